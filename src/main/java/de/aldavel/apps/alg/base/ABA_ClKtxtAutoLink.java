/*
 * Background thread that repeatedly waits, opens a socket to the context's host, sends one request
 * frame, reads the reply, sends a goodbye and closes. It shares state only through the owning
 * ABA_ClKtxt: it reads bAutoLink as the run request and writes bAutoLinking. It sets bAutoLinking
 * true after each completed round and false when it ends. Any socket, send, receive or decoding
 * failure ends the thread and clears both flags, which also releases a caller waiting in
 * setAutoLink.
 */
package de.aldavel.apps.alg.base;

import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;

import java.net.Socket;
import java.util.ResourceBundle;

class ABA_ClKtxtAutoLink extends Thread
{
    private final static int N_SLEEP = 100;
    private final static int N_TIME  = 5;
    private ABA_ClKtxt clKtxt;
    private ResourceBundle res;


    /**
     * The thread starts from the constructor, so both fields are assigned before start(). Without
     * a bundle, link tracing is forced off because its messages are read from res.
     */
    ABA_ClKtxtAutoLink(ABA_ClKtxt ktxt, ResourceBundle bundle)
    {
        this.clKtxt = ktxt;
		res = bundle;
		if (res == null)
			this.clKtxt.bDebugAlnk = false;
        start();
    }

    @Override
	public void run()
    {
        Socket sckAs = null;
        String strError[] = new String[1];
        Object objCmdPar = null;
        int n = 0;
        byte[] bytFrame;

        while (true)
        {
            // Checked once per round, so a stop request made during an exchange takes effect only
            // after it.
            if (!clKtxt.bAutoLink)
            {
                clKtxt.bAutoLinking = false;
                clKtxt.bAutoLink = false;
                return;
            }
            // wait the auto link interval in small steps, so a stop request is noticed early
            n = clKtxt.nAutoTime / N_SLEEP + 1;
            while (n-- > 0)
            {
                try
                {
                    Thread.sleep(N_SLEEP);
                }
                catch (Exception e) {}
                if (clKtxt.bAutoLink)
                	continue;
                
                clKtxt.bAutoLinking = false;
                return;
            }
            
            
            // Uses five times nAppsTime as the timeout, e.g. 5000 for nAppsTime 1000; null ends
            // the thread.
            sckAs = EPOS_SockClient
                 .newSockClient(clKtxt.strAppsHost, clKtxt.nAppsPort, N_TIME * clKtxt.nAppsTime);
            if (sckAs == null)
            {
                if (clKtxt.bDebugAlnk)
                    System.out.println(res.getString("STR_ABA_CK_ALNK_SOCK"));
                clKtxt.bAutoLinking = false;
                clKtxt.bAutoLink = false;
                return;
            }
            

            try
            {
                bytFrame = EPOS_AppLayer04.setMessage_req(clKtxt.bDebugEpos,
                						(byte)-1, clKtxt.strKtxtIdent, clKtxt.strServIdent,
                						null, (byte)3, clKtxt);
                EPOS_LinkLayer.send(sckAs.getOutputStream(), bytFrame,
                						clKtxt.nAppsTime, clKtxt.bDebugEpos);
                bytFrame = EPOS_LinkLayer.receive(sckAs.getInputStream(),
                						clKtxt.nAppsTime, clKtxt.bDebugEpos);
	                // One retry with twice the timeout before the reply is given up.
	                if (bytFrame == null)
	                	bytFrame = EPOS_LinkLayer.receive(sckAs.getInputStream(),
	                						2 * clKtxt.nAppsTime, clKtxt.bDebugEpos);
                if (bytFrame == null)
                {
                    if (clKtxt.bDebugAlnk)
                        System.out.println(res.getString("STR_ABA_CK_ALNK_RECV"));
                    try { sckAs.close(); } catch (Exception e) {}
                    clKtxt.bAutoLinking = false;
                    clKtxt.bAutoLink = false;
                    return;
                }
                objCmdPar = EPOS_AppLayer04.
                            getMessage_res(strError, clKtxt.bDebugEpos,
                            		clKtxt.strKtxtIdent, clKtxt.strServIdent,
                            		(byte)0x83, true, bytFrame);
            }
            catch (Exception e)
            {
                if (clKtxt.bDebugAlnk)
                    System.out.println(res.getString("STR_ABA_CK_ALNK_HARD") +
                    				" --> " + e);
                try { sckAs.close(); } catch (Exception e2) {}
                clKtxt.bAutoLinking = false;
                clKtxt.bAutoLink = false;
                return;
            }
            // The goodbye and close are best effort; a failure here does not stop polling.
            try
            {
                EPOS_LinkLayer.send(sckAs.getOutputStream(),
                    						EPOS_Finals.ALG_LL_PACKET_BYE,
                    						clKtxt.nAppsTime, clKtxt.bDebugEpos);
                sckAs.close();
            }
            catch (Exception e) {}
            sckAs = null;
            // Marks a completed round; this is what lets setAutoLink(true) return.
            clKtxt.bAutoLinking = true;
        }
    }
}
