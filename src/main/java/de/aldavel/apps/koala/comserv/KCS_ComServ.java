package de.aldavel.apps.koala.comserv;

import de.pririria.pack.epos.EPOS_IpretAdapter;

import java.util.Vector;

/** Server-Klasse für COM-Server-Verbindungen.
 *  Alle Parameter (Kommandoliste, Adapter, Anzahl Clients, Debug-Level sowie
 *  Host, Port, Timeout und Debug-Level für den <tt>ShKtxtServer</tt>)
 *  werden aus dem übergebenen <tt>KCS_KoKo</tt> übernommen.
 */
public class KCS_ComServ extends EPOS_IpretAdapter
{
  private Vector vCmdList = new Vector();
  
  private KCS_KoKo kcsKtxt = null;

  public KCS_ComServ(KCS_KoKo kcsKtxt)
  {
   this.kcsKtxt = kcsKtxt;
   
   vCmdList.add(new KCS_ComServCmd_GetIec1107(kcsKtxt));
   vCmdList.add(new KCS_ComServCmd_GetSmlFile(kcsKtxt));
   vCmdList.add(new KCS_ComServCmd_Ipt(kcsKtxt));
   vTodoList = vCmdList;
   
   eposALtoUse = kcsKtxt.eposAL;
   eposLLtoUse = kcsKtxt.eposLL;
   
   super.setMaxClients(kcsKtxt.nMaxClients);
   // The same debug level from kcsKtxt drives both this adapter and the ShKtxtServer.
   super.setNDebugLevel(kcsKtxt.nDebug);
   
   strNewShKtxtSrvHost = kcsKtxt.strHost;
   nNewShKtxtSrvPort = kcsKtxt.nPort;
   nNewShKtxtSrvTimeout = kcsKtxt.nTime;
   nNewShKtxtSrvDebugLevel = kcsKtxt.nDebug;
   
   return;
  }

}
