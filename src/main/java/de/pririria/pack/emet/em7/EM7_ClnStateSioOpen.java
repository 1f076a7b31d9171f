package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/** bildet den Behandlungszustand zur Öffnung der Schnittstelle ab. <br><br>
    Umgebungbindung: umgebungsunabhängig!
  */
public class EM7_ClnStateSioOpen implements ESM_State
{
  private EM7_ClientKtxt clnKtxt = null;

  /* Fehlertexte und Datenbereich */
  private final static String ERR_SIO_GLOBAL = "EM7_ClnStateSioOpen.STR.0000_SioError";
  private final static String ERR_DONE_OK    = "EM7_ClnStateSioOpen.STR.0001_Okay";

//------------------------------------------------------------------------------------------------

/** relexiver Constructor, versorgt den Strukturzustand mit dem Client-Kontext. 
  *
  *  @param clientKtxt Client-Kontext
  */
  public EM7_ClnStateSioOpen (EM7_ClientKtxt clientKtxt )	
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
   clnKtxt.addLogLine ("'EM7_ClnStateSioOpen ()' --> startet!");
   try
   { // open SIO ...
     // Any failure from here to the sleep, including an interrupt, leaves as an EM7_Exception with
     // the SioError prefix.
     clnKtxt.sioOpen ();
     clnKtxt.addLogLine ("'EM7_ClnStateSioOpen ()' --> SIO opened!");
     clnKtxt.addSettingsToLog ();
     // Marks the port for the close state. It is set before the sleep, so an interrupted setup
     // wait still leads to a close.
     clnKtxt.bSioNeedsClose = true;
     // Waits lSetupTime milliseconds after opening so the line can settle (DTR setup, per the log
     // line) before anything is sent.
     Thread.sleep(clnKtxt.lSetupTime);
   }
   catch (Exception e)
   {
     throw new EM7_Exception (new StringBuffer ()
                               .append (ERR_SIO_GLOBAL)
                               .append (" -> ")
                               .append (e.getMessage()).toString());
   }
   clnKtxt.addLogLine ("'EM7_ClnStateSioOpen ()' <-- done, including DTR-Setup-Time!");
   return ERR_DONE_OK;
 }

}
