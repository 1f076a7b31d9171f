package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/** schließt die Verbindung über die Schnittstelle wieder. <br><br>
    Umgebungbindung: umgebungsunabhängig!
  */
public class EM7_ClnStateSioClose implements ESM_State
{
  /**
   * Shared with the open state, which sets bSioNeedsClose after a successful open.
   */
  private EM7_ClientKtxt clnKtxt = null;
  
  /* Fehlertexte und Datenbereich */
  private final static String ERR_SIO_GLOBAL = "EM7_ClnStateSioClose.STR.0000_SioError";
  private final static String ERR_DONE_OK    = "EM7_ClnStateSioClose.STR.0001_Okay";
  private final static String ERR_DONE_NO_SIO = "EM7_ClnStateSioClose.STR.0002_NotOpened";

//------------------------------------------------------------------------------------------------

/** relexiver Constructor, versorgt den Strukturzustand mit dem Client-Kontext. 
  *
  *  @param clientKtxt Client-Kontext
  */
  public EM7_ClnStateSioClose (EM7_ClientKtxt clientKtxt )	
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
  * @exception EM7_Exception im Fehlerfall kann ein Fehler geworfen werden.
  */
 public String doOneStep (ESM_StateKtxt stmKtxt)	throws EM7_Exception
 { 
   clnKtxt.addLogLine ("'EM7_ClnStateSioClose ()' --> startet!");
   clnKtxt.addSettingsToLog ();
   // Without an open (or after a close that succeeded) the port is left alone and NotOpened is
   // returned, so running this step twice is harmless.
   if (!clnKtxt.bSioNeedsClose)
   { // SIO was not opened
     clnKtxt.addLogLine ("'EM7_ClnStateSioClose ()' <-- nothing to do!");
     return ERR_DONE_NO_SIO;
   }
   try
   { // close SIO ...
     clnKtxt.sioClose ();
     // Cleared only after sioClose succeeds; if the close throws, the flag stays true and a later
     // close step tries again.
     clnKtxt.bSioNeedsClose = false;
   }
   catch (Exception e)
   {
     // Only the cause's message text is kept; its type and stack trace are lost.
     throw new EM7_Exception (new StringBuffer ()
                               .append (ERR_SIO_GLOBAL)
                               .append (" -> ")
                               .append (e.getMessage()).toString());
   }
   clnKtxt.addLogLine ("'EM7_ClnStateSioClose ()' <-- done!");
   return ERR_DONE_OK;
 }

}
