/*
 * Moves the settings held in A4A_KoKo into the inherited fields of EPOS_IpretAdapter, registers
 * itself back in the settings object and installs A4A_ServerCmd_Tools as its command. It also
 * publishes the server name, version, build stamp and package list through an EPOS_SrvInfo.
 */
package de.aldavel.apps.alg.appserv;

import de.pririria.pack.epos.EPOS_IpretAdapter;
import de.pririria.pack.epos.EPOS_SrvInfo;

import java.util.Vector;

/**
 * ALG- (TAURUS-) App- und CURV-Server<br>
 *
 */

public class A4A_Server   extends EPOS_IpretAdapter
{
    private Vector                  vCmdList    = new Vector();

        private A4A_KoKo                    a4aKtxt         = null;

            /**
        * Richtet den Interpreter mit den Werten aus dem uebergebenen Kontext ein.
        * <br/><br/>
        */
        public          A4A_Server(A4A_KoKo    cfKtxt)
    {
        a4aKtxt             = cfKtxt;
        a4aKtxt.eposIP          = this;

        vCmdList.add(new A4A_ServerCmd_Tools(a4aKtxt));

        // vTodoList refers to the same Vector as vCmdList, not a copy. It holds the one tools
        // command added above.
        vTodoList       = vCmdList;

        eposALtoUse     = a4aKtxt.eposAL;
        eposLLtoUse     = a4aKtxt.eposLL;

        super.setMaxClients(a4aKtxt.nAsMaxClients);
        super.setNDebugLevel(a4aKtxt.nAsDebugLevel);

        strNewShKtxtSrvHost     = a4aKtxt.strAsHost;
        nNewShKtxtSrvPort       = a4aKtxt.nAsPort;
        nNewShKtxtSrvTimeout    = a4aKtxt.nAsTout;
        nNewShKtxtSrvDebugLevel = a4aKtxt.nAsDebugLevel;

        EPOS_SrvInfo    eposSi  = new EPOS_SrvInfo();

            eposSi.emuPackInfo      = a4aKtxt.eplAS;
        eposSi.strSrvVersion    = A4A_Finals.VERSION;
        eposSi.strSrvLastbuilt  = A4A_Finals.LASTBUILT;
        eposSi.strSrvName       = A4A_Finals.PACK_NAME;

        eposSrvInfo     = eposSi;
    }
}
