package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/** dient dem Umschalten der Baudrate mit variabler Baudrate. <br><br>
    Umgebungbindung: umgebungsunabhängig!
  */
public class EM7_ClnStateSwBaud implements ESM_State, EM7_Finals
{
  private EM7_ClientKtxt clnKtxt = null;
  /**
   * The index is the baud-rate character minus '0'; '0' through '7' give 300 through 38400, each
   * step doubling.
   */
  private static final int [] N_BAUDTABLE = { 300, 600, 1200, 2400, 4800, 9600, 19200, 38400 };

  /* Fehlertexte und Datenbereich */
  private final static String ERR_SIO_GLOBAL = "EM7_ClnStateSwBaud.STR.0000_SioError";
  private final static String ERR_DONE_OK = "EM7_ClnStateSwBaud.STR.0001_Okay";

//------------------------------------------------------------------------------------------------

/** relexiver Constructor, versorgt den Strukturzustand mit dem Client-Kontext. 
  *
  *  @param clientKtxt Client-Kontext
  */
  public EM7_ClnStateSwBaud (EM7_ClientKtxt clientKtxt )	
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
   clnKtxt.addLogLine ("'EM7_ClnStateSwBaud ()' --> startet!");
   // Waits lWaitBeforeSb milliseconds before switching, before the try, so an interrupt here is
   // not wrapped.
   Thread.sleep (clnKtxt.lWaitBeforeSb);
   try
   { // prepare/switch baudrate ...
     // Precondition: the character must be '0'..'7'. Example: '5' (0x35) minus 0x30 gives index 5,
     // which is 9600 baud. Any other character overflows the table, and that error is rethrown
     // below as an SioError.
     int n = clnKtxt.bytQtBaudrateChr - 0x30;
     clnKtxt.getEcoSio ().setBaudrate (new Integer (N_BAUDTABLE [n]));
   }
   catch (Exception e)
   {
     throw new EM7_Exception (new StringBuffer ()
                               .append (ERR_SIO_GLOBAL)
                               .append (" -> ")
                               .append (e.getMessage()).toString());
   }
   clnKtxt.addLogLine ("'EM7_ClnStateSwBaud ()' <-- done!");
   return ERR_DONE_OK;
 }

}
