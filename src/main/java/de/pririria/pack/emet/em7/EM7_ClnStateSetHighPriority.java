package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/** setzt die Priorität des aktuellen Threads auf den Höchstwert. <br><br>
    Umgebungbindung: umgebungsunabhängig!
  */
public class EM7_ClnStateSetHighPriority implements ESM_State, EM7_Finals
{
  /**
   * Set once by the constructor; every step reads its logging and settings from this client
   * context.
   */
  private EM7_ClientKtxt clnKtxt = null;

  /* Fehlertexte und Datenbereich */
  private final static String ERR_DONE_OK = "EM7_ClnStateSetHighPriority.STR.0001_Okay";

//------------------------------------------------------------------------------------------------

/** relexiver Constructor, versorgt den Strukturzustand mit dem Client-Kontext. 
  *
  *  @param clientKtxt Client-Kontext
  */
  public EM7_ClnStateSetHighPriority (EM7_ClientKtxt clientKtxt )	
 {
 	clnKtxt = clientKtxt;
 }


//------------------------------------------------------------------------------------------------

/** führt im Strukturzustand einen Behandlungsschritt durch. <br>
  *
  * @param stmKtxt Modus-Kontext.
  *
  * @return Information über den vom Strukturzustand durchgeführten Verarbeitungsschritt. <br>
  *   Die Information kann für die Zustandsübergangsbehandlung verwendet werden.
  *
  * @exception Exception im Fehlerfall kann ein Fehler geworfen werden.
  */
 public String doOneStep (ESM_StateKtxt stmKtxt)	throws Exception
 { 
   // Logs the priority before the change, so the log shows what the thread ran with until now.
   clnKtxt.addLogLine ( new StringBuffer ()
                         .append ("'EM7_ClnStateSetHighPriority ()' --> startet, old value: ")
                         .append ( Thread.currentThread().getPriority() ).toString());
// Zwangsweise die Threadpriority auf den absolut höchsten Wert stellen !
  Thread.currentThread ().setPriority (Thread.MAX_PRIORITY);
  // Reads the priority back rather than logging MAX_PRIORITY, because setPriority is capped by the
  // thread group's maximum and may end lower. Nothing here restores the old priority.
  clnKtxt.addLogLine ( new StringBuffer ()
                         .append ("'EM7_ClnStateSetHighPriority ()' <--   done,  new value: ")
                         .append ( Thread.currentThread().getPriority() ).toString());
  
  // Returned on every run; the state never reports a failure.
  return ERR_DONE_OK;
 }

}
