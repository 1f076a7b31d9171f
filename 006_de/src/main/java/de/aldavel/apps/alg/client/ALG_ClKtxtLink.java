/*
 * Runs one background exchange that sends the current ABA_ClKtxt object to the application server
 * and reports any failure. The constructor copies its references from the owning ALG_MainKtxt and
 * then starts the thread. The run method switches auto-linking off, opens a socket and sends one
 * request frame that carries clKtxt itself. It waits for a reply, retrying once, then sends a
 * closing packet and closes the socket. Afterwards it prints any error and, if asked, shows it in
 * a dialog, clears algMk.bClKtxtLinking and turns auto-linking back on only if it was on before.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.aldavel.apps.alg.base.ABA_ClKtxt;

import java.net.Socket;
import java.util.ResourceBundle;


/**
 * KARTEN LINK THREAD (ALG_ClKtxtLink).
 * <pre>
 * This Thread is used by class ALG_MainKtxt
 * to send the ClKtxt to the application server
 * - while project is running.
 * </pre>
 * <b>Syntax:</b>
 *
 * <pre>
 * - fully java implemented -
 * </pre>
 *
 * <pre>
 * Position within a dependency hierarchy:
 * ESO_JPanel --- ALG_MainKtxt --- ALG_ClKtxtLink
 * </pre>
 *
 */
class
    ALG_ClKtxtLink
    extends
    Thread
    {

    ///////////////////////////////////////////////////////////
    // ATTRIBUTES
    ///////////////////////////////////////////////////////////

    private
        ResourceBundle              res = null;
    /**
     * Supplies STR_ProgName, the prefix of every log line and dialog title; res, above, holds the
     * STR_CLKTXT_LINK_* texts. Both bundles come from algMk in the constructor.
     */
    private
        ResourceBundle              ini = null;

    /**
     * Owner whose ids, parent frame and bClKtxtLinking flag run reads or writes.
     */
    private
        ALG_MainKtxt                algMk = null;
    /**
     * The same object as algMk.clKtxt; it provides host, port, timeout and debug switch, and is
     * itself the payload sent to the server.
     */
    private
        ABA_ClKtxt                  clKtxt = null;

    /**
     * When true, an error is also shown in a dialog over algMk.frParent; when false it is only
     * printed.
     */
    private
        boolean                     bErrMsg = false;


    ///////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ///////////////////////////////////////////////////////////

    /**
     * [CONSTRUCTOR]
     * <pre>
     * This class's constructor.
     * </pre>
     *
     */
    ALG_ClKtxtLink(
            ALG_MainKtxt    algMk_asRef,
            boolean         bErrMsg_asVal)
    {
        // start() is called as the last step, so run only begins once every field has been
        // assigned; callers must not start this thread again, since a Thread can be started only
        // once.
        super();
        // SET  classwide  ATTRIBUTES
        this.algMk = algMk_asRef;
        this.bErrMsg = bErrMsg_asVal;
        this.clKtxt = this.algMk.clKtxt;
        // SET  environment  ATTRIBUTES
        this.res = this.algMk.res_mw;
        this.ini = this.algMk.res_ini;
        // STARTS  Thread  processing
        this.start();
    }

    ///////////////////////////////////////////////////////////
    // METHODS
    ///////////////////////////////////////////////////////////

    // ---------------------
    // --- UI - Driver ---
    //----------------------
    /**
     * [PUBLIC]
     *
     * This Thread's main.
     *
     */
    public void run() {
        boolean bResult = false;
        boolean bAuto = false;
        Socket sckAs = null;
        // A one-element array, so that getMessage_res can hand an error text back through
        // strError[0]; any non-null entry at the end counts as failure.
        String[] strError = new String[1];
        Object objCmdPar = null;

        // Remember the auto-link state before switching it off for the duration of the exchange,
        // so that the end of run can restore it exactly.
        bAuto = clKtxt.bAutoLinking;
        clKtxt.setAutoLink(false, null);
        // A null socket is treated as a connection failure and reported with the
        // STR_CLKTXT_LINK_SOCKET text instead of attempting any exchange.
        sckAs = EPOS_SockClient.newSockClient(
                clKtxt.strAppsHost, clKtxt.nAppsPort, clKtxt.nAppsTime);
        if (sckAs != null) {
            // BUILD & SEND  request
            try {
                // The request is built from the current ids in algMk and carries the clKtxt object
                // as its parameter.
                byte[] bytFrame = EPOS_AppLayer04.setMessage_req(
                        clKtxt.bDebugEpos,
                        (byte) -1,
                        algMk.strKtxtId,
                        algMk.strServId,
                        null,
                        (byte) 3,
                        clKtxt);
                EPOS_LinkLayer.send(
                        sckAs.getOutputStream(),
                        bytFrame,
                        clKtxt.nAppsTime,
                        clKtxt.bDebugEpos);
                // RECEIVE  response
                bytFrame = EPOS_LinkLayer.receive(
                        sckAs.getInputStream(),
                        clKtxt.nAppsTime,
                        clKtxt.bDebugEpos);
                // A missing reply gets one more wait with double the timeout; with nAppsTime 3000
                // the second wait is 6000, so the longest total wait is three times nAppsTime.
                if (bytFrame == null) {
                    // SECOND  TRY
                    bytFrame = EPOS_LinkLayer.receive(
                            sckAs.getInputStream(),
                            2 * clKtxt.nAppsTime,
                            clKtxt.bDebugEpos);
                }
                // The reply frame goes to getMessage_res together with the same ids and strError,
                // whose entry the error handling below reads.
                if (bytFrame != null) {
                    // GET  message's  Command Parameter
                    objCmdPar = EPOS_AppLayer04.getMessage_res(
                            strError,
                            clKtxt.bDebugEpos,
                            algMk.strKtxtId,
                            algMk.strServId,
                            (byte) -125,
                            true,
                            bytFrame);
                } else {
                    strError[0] = res.getString("STR_CLKTXT_LINK_RECV");
                }
            } catch (Exception ee) {
                // An exception is only printed; strError[0] keeps whatever it held, so if it is
                // still null no error dialog follows.
                System.out.println(ini.getString("STR_ProgName")
                        + res.getString("STR_CLKTXT_LINK_TITLE")
                        + " --> " + ee);
            }
            // CLOSE  connection
            try {
                // The closing packet is sent before the socket is closed; any failure here is
                // swallowed so that closing is still attempted.
                EPOS_LinkLayer.send(
                        sckAs.getOutputStream(),
                        EPOS_Finals.ALG_LL_PACKET_BYE,
                        clKtxt.nAppsTime,
                        clKtxt.bDebugEpos);
                sckAs.close();
            } catch (Exception ee) {
            } finally {
                try {
                    sckAs.close();
                } catch (Exception ee) {
                }
            }
            sckAs = null;
        } else {
            strError[0] = res.getString("STR_CLKTXT_LINK_SOCKET");
        }

        //  ERROR  HANDLING
        if (strError[0] != null) {
            // Any error text, whether from the socket, a missing reply or getMessage_res, is
            // printed, and shown as a dialog only when bErrMsg is set.
            System.out.println(ini.getString("STR_ProgName")
                    + res.getString("STR_CLKTXT_LINK_TITLE")
                    + " --> " + strError[0]);
            if (bErrMsg) {
                ESO_Dlg_ErrorMsg.showError(algMk.frParent, strError[0],
                        ini.getString("STR_ProgName") + res.getString(
                                "STR_CLKTXT_LINK_TITLE"));
            }
        }
        // Reset on success and on failure alike, once the exchange has ended.
        algMk.bClKtxtLinking = false;
        // Auto-linking comes back only if it was on at the start, so a link begun with it off
        // leaves it off.
        if (bAuto) {
            clKtxt.setAutoLink(true, res);
        }
        return;
    }
}
