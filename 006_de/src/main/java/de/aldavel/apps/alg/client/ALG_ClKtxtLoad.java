/*
 * Runs one background exchange that fetches an ABA_ClKtxt from the application server by the name
 * in clKtxt.strKtxtName and takes it over into the object held by ALG_MainKtxt. The constructor
 * copies its references from algMk and starts the thread. The run method switches auto-linking off
 * and sends the request, then waits for the reply, retrying once. On success it adopts the
 * returned ids and content; then it sends a closing packet and closes the socket. Finally it
 * reports errors, clears algMk.bClKtxtLoading, records the outcome in bClKtxtLoaded and turns
 * auto-linking on only after a successful load.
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
 * KARTEN LOAD THREAD (ALG_ClKtxtLoad).
 * <pre>
 * This Thread is used by class ALG_MainKtxt
 * to load the ClKtxt from the application server
 * to the Panels of ALG's workbench.
 * </pre>
 * <b>Syntax:</b>
 *
 * <pre>
 * - fully java implemented -
 * </pre>
 *
 * <pre>
 * Position within a dependency hierarchy:
 * ESO_JPanel --- ALG_MainKtxt --- ALG_ClKtxtLoad
 * </pre>
 *
 */
class
    ALG_ClKtxtLoad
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
     * STR_CLKTXT_LOAD_* texts. Both come from algMk.
     */
    private
        ResourceBundle              ini = null;

    /**
     * Owner whose ids are replaced by a successful load and whose loading flags are set at the end
     * of run.
     */
    private
        ALG_MainKtxt                algMk = null;
    /**
     * The same object as algMk.clKtxt; it provides connection settings and the name to load, and
     * receives the loaded content.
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
    ALG_ClKtxtLoad(
            ALG_MainKtxt    algMk_asRef,
            boolean               bErrMsg_asVal)
    {
        // start() comes after every field is assigned, so run never begins with an unset field;
        // the thread must not be started a second time.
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
        Socket sckAs = null;
        // One-element array through which getMessage_res can return an error text; a non-null
        // entry means the load failed.
        String[] strError = new String[1];
        ABA_ClKtxt clKtxtNew = null;

        // Unlike the link and save threads, the earlier auto-link state is not kept: it is
        // switched on again only if the load succeeds.
        clKtxt.setAutoLink(false, null);
        // A null socket skips the exchange and is reported with the STR_CLKTXT_LOAD_SOCKET text.
        sckAs = EPOS_SockClient.newSockClient(
                clKtxt.strAppsHost, clKtxt.nAppsPort, clKtxt.nAppsTime);
        if (sckAs != null) {
            // BUILD & SEND  request
            try {
                // The request names the ABA_ClKtxt to load through clKtxt.strKtxtName and carries
                // no object parameter.
                byte[] bytFrame = EPOS_AppLayer04.setMessage_req(
                        clKtxt.bDebugEpos,
                        (byte) -1,
                        algMk.strKtxtId,
                        algMk.strServId,
                        clKtxt.strKtxtName,
                        (byte) 2,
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
                // No reply on the first wait leads to a second wait of twice the timeout; with
                // nAppsTime 3000 that is 6000 more, three times nAppsTime in all.
                if (bytFrame == null) {
                    // SECOND  TRY
                    bytFrame = EPOS_LinkLayer.receive(
                            sckAs.getInputStream(),
                            2 * clKtxt.nAppsTime,
                            clKtxt.bDebugEpos);
                }
                // The returned parameter is cast to ABA_ClKtxt; a reply holding another type
                // raises ClassCastException, which the catch below prints, leaving bResult false.
                if (bytFrame != null) {
                    // GET  message's  Command Parameter
                    clKtxtNew = (ABA_ClKtxt) EPOS_AppLayer04.
                            getMessage_res(
                                    strError,
                                    clKtxt.bDebugEpos,
                                    algMk.strKtxtId,
                                    algMk.strServId,
                                    (byte) -126,
                                    true,
                                    bytFrame);
                } else {
                    strError[0] = res.getString("STR_CLKTXT_LOAD_RECV");
                }
                // Only when no error text was set is the reply taken over and the load marked
                // successful.
                if (strError[0] == null) {
                    // The ids from the loaded object replace algMk's, so later link and save
                    // requests, which read algMk.strKtxtId and strServId, use the loaded ones.
                    algMk.strKtxtId = clKtxtNew.strKtxtIdent;
                    algMk.strServId = clKtxtNew.strServIdent;
                    // The existing object is kept and setContent is called on it, so this.clKtxt
                    // and every other holder of that reference stay on the same instance.
                    algMk.clKtxt.setContent(clKtxtNew);
                    algMk.clKtxt.bActionAbort = false;
                    bResult = true;
                }
            } catch (Exception ee) {
                // An exception is only printed; bResult stays false, and unless strError[0] was
                // already set no dialog appears.
                System.out.println(ini.getString("STR_ProgName")
                        + res.getString("STR_CLKTXT_LOAD_TITLE")
                        + " --> " + ee);
            }
            // CLOSE  connection
            try {
                // The closing packet is sent first; its failure is ignored so the socket is still
                // closed just after.
                EPOS_LinkLayer.send(
                        sckAs.getOutputStream(),
                        EPOS_Finals.ALG_LL_PACKET_BYE,
                        clKtxt.nAppsTime,
                        clKtxt.bDebugEpos);
            } catch (Exception ee) {
            }
            try {
                sckAs.close();
            } catch (Exception ee) {
            }
            sckAs = null;
        } else {
            strError[0] = res.getString("STR_CLKTXT_LOAD_SOCKET");
        }

        //  ERROR  HANDLING
        if (strError[0] != null) {
            // Every error text is printed, and shown as a dialog only when bErrMsg is set.
            System.out.println(ini.getString("STR_ProgName")
                    + res.getString("STR_CLKTXT_LOAD_TITLE")
                    + " --> " + strError[0]);
            if (bErrMsg) {
                ESO_Dlg_ErrorMsg.showError(algMk.frParent, strError[0],
                        ini.getString("STR_ProgName") + res.getString(
                                "STR_CLKTXT_LOAD_TITLE"));
            }
        }
        // The loading flag is always cleared, while bClKtxtLoaded records whether this attempt
        // succeeded, overwriting any earlier result.
        algMk.bClKtxtLoading = false;
        algMk.bClKtxtLoaded = bResult;
        if (bResult) {
            // Auto-linking resumes only after a successful load; after a failed one it stays off.
            clKtxt.setAutoLink(true, res);
        }
        return;
    }
}
