package de.pririria.pack.emet.em7;

/** Listener für Änderungen in den empfangenen Daten des EM7-Protokolls. <p>

    Umgebungbindung umgebungsunabhängig!
 */
public interface EM7_IfNotifier extends EM7_Finals
{
//------------------------------------------------------------------------------------------------

/** liefert eine Nachricht mit empfangenen Daten an die Anwendung ab. <br>
* 
* @param clnKtxt der Bsp-Kontext, der die Daten empfangen hat.
* @param bytData als Array von bytes abgelegte Daten.
* @exception Exception allgemeine Exception.
*/
  boolean dataReceived (EM7_ClientKtxtBase clnKtxt, byte [] bytData) throws Exception;
  
//------------------------------------------------------------------------------------------------

/** liefert eine Nachricht mit gesendeten Daten an die Anwendung ab. <br>
* 
* @param clnKtxt der Bsp-Kontext, der die Daten gesendet hat.
* @param bytData als Array von bytes abgelegte Daten.
* @exception Exception allgemeine Exception.
*/
  void dataSend (EM7_ClientKtxtBase clnKtxt, byte [] bytData) throws Exception;
  
//------------------------------------------------------------------------------------------------

/** meldet der Anwendung das abgeschlossene Öffnen. <br>
* 
* @param clnKtxt der betroffene Bsp-Kontext.
* @exception Exception allgemeine Exception.
*/
  void openDone (EM7_ClientKtxtBase clnKtxt) throws Exception;
}
