/*
 * Runs one background exchange asking the application server to save the ABA_ClKtxt named by
 * clKtxt.strKtxtName; the request carries that name and the ids from algMk but no object. The
 * constructor copies its references from the owning ALG_MainKtxt and starts the thread. The run
 * method switches auto-linking off and sends the request, then waits for a reply, retrying once,
 * and hands it to getMessage_res. It then sends a closing packet and closes the socket. Finally it
 * reports errors, clears algMk.bClKtxtSaving, records the outcome in bClKtxtSaved and restores
 * auto-linking if it was on before.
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
 * KARTEN SAVE THREAD (ALG_ClKtxtSave).
 * <pre>
 * This Thread is used by class ALG_MainKtxt
 * to ask the application server to save the ClKtxt.
 * </pre>
 * <b>Syntax:</b>
 *
 * <pre>
 * - fully java implemented -
 * </pre>
 *
 * <pre>
 * Position within a dependency hierarchy:
 * ESO_JPanel --- ALG_MainKtxt --- ALG_ClKtxtSave
 * </pre>
 *
 */
class
    ALG_ClKtxtSave
    extends
    Thread
    {

    ///////////////////////////////////////////////////////////
    // ATTRIBUTES
    ///////////////////////////////////////////////////////////

    private
        ResourceBundle              res = null;
    /**
     * Supplies STR_ProgName for log lines and dialog titles; res, above, holds the
     * STR_CLKTXT_SAVE_* texts. Both come from algMk.
     */
    private
        ResourceBundle              ini = null;

    /**
     * Owner providing the ids and parent frame and receiving the saving flags.
     */
    private
        ALG_MainKtxt                algMk = null;
    /**
     * The same object as algMk.clKtxt; it provides connection settings, the debug switch and the
     * name to save.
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
    ALG_ClKtxtSave(
            ALG_MainKtxt    algMk_asRef,
            boolean         bErrMsg_asVal)
    {
        // start() is the final step, so run begins only after every field is set; starting the
        // thread again is not allowed by Thread.
        super();
        // SET  classwide  ATTRIBUTES
        this.algMk = algMk_asRef;
        this.bErrMsg = bErrMsg_asVal;
        this.clKtxt = algMk.clKtxt;
        // SET  environment  ATTRIBUTES
        this.res = algMk.res_mw;
        this.ini = algMk.res_ini;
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
        // One-element array that lets getMessage_res return an error text; the save counts as done
        // only if it stays null.
        String[] strError = new String[1];
        Object objCmdPar = null;

        // The auto-link state is saved before being switched off, so the end of run can put it
        // back as it was.
        bAuto = clKtxt.bAutoLinking;
        clKtxt.setAutoLink(false, null);
        // A null socket skips the exchange and is reported with the STR_CLKTXT_SAVE_SOCKET text.
        sckAs = EPOS_SockClient.newSockClient(
                clKtxt.strAppsHost, clKtxt.nAppsPort, clKtxt.nAppsTime);
        if (sckAs != null) {
            // BUILD & SEND  request
            try {
                // Only the name and ids are sent; the object parameter is null, so the content
                // saved is whatever the server already holds under that name.
                byte[] bytFrame = EPOS_AppLayer04.setMessage_req(
                        clKtxt.bDebugEpos,
                        (byte) -1,
                        algMk.strKtxtId,
                        algMk.strServId,
                        clKtxt.strKtxtName,
                        (byte) 4,
                        null);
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
                // A missing reply is waited for once more with twice the timeout, e.g. 3000 then
                // 6000, so at most three times nAppsTime in all.
                if (bytFrame == null) {
                    // SECOND  TRY
                    bytFrame = EPOS_LinkLayer.receive(
                            sckAs.getInputStream(),
                            2 * clKtxt.nAppsTime,
                            clKtxt.bDebugEpos);
                }
                // The reply frame is passed with the same ids and strError; any problem
                // getMessage_res reports lands in strError[0].
                if (bytFrame != null) {
                    // GET  message's  Command Parameter
                    objCmdPar = EPOS_AppLayer04.getMessage_res(
                            strError,
                            clKtxt.bDebugEpos,
                            algMk.strKtxtId,
                            algMk.strServId,
                            (byte) -124,
                            true,
                            bytFrame);
                } else {
                    strError[0] = res.getString("STR_CLKTXT_SAVE_RECV");
                }
                // Success needs a reply and no error text; an exception before this point leaves
                // bResult false.
                if (strError[0] == null) {
                    bResult = true;
                }
            } catch (Exception ee) {
                // An exception is only printed; unless strError[0] was already set, no dialog
                // follows even though the save failed.
                System.out.println(ini.getString("STR_ProgName")
                        + res.getString("STR_CLKTXT_SAVE_TITLE")
                        + " --> " + ee);
            }
            // CLOSE  connection
            try {
                // The closing packet is sent before closing; its failure is ignored so the socket
                // close below still runs.
                EPOS_LinkLayer.send(
                        sckAs.getOutputStream(),
                        EPOS_Finals.ALG_LL_PACKET_BYE,
                        clKtxt.nAppsTime,
                        clKtxt.bDebugEpos);
            } catch (Exception ee) {
            }
            // Closed in its own try so that a failed closing packet cannot skip it.
            try {
                sckAs.close();
            } catch (Exception ee) {
            }
            sckAs = null;
        } else {
            strError[0] = res.getString("STR_CLKTXT_SAVE_SOCKET");
        }

        //  ERROR  HANDLING
        if (strError[0] != null) {
            // Every error text is printed, and shown as a dialog only when bErrMsg is set.
            System.out.println(ini.getString("STR_ProgName")
                    + res.getString("STR_CLKTXT_SAVE_TITLE")
                    + " --> " + strError[0]);
            if (bErrMsg) {
                ESO_Dlg_ErrorMsg.showError(algMk.frParent, strError[0],
                        ini.getString("STR_ProgName") + res.getString(
                                "STR_CLKTXT_SAVE_TITLE"));
            }
        }
        // The saving flag is cleared in every case, and bClKtxtSaved records this attempt's
        // result, replacing any earlier one.
        algMk.bClKtxtSaving = false;
        algMk.bClKtxtSaved = bResult;
        // Auto-linking is restored only if it was on when run began.
        if (bAuto) {
            clKtxt.setAutoLink(true, res);
        }
        return;
    }
}
