import de.pririria.pack.emu.EMU_SockClient;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;

import java.net.Socket;
import java.util.ResourceBundle;

/** Klasse: <code>ASS_MainStop</code>.
  * <br>
  * Die Klasse <code>ASS_MainStop</code> beendet den AS4ALG-Server, indem
  * sie ihm ein QUIT-Paket sendet.
  * <br><br>
  * <b>Argumentliste:</b>
  * <ol>
  *   <li><code><a href="ASS_Finals.html#AS_HOST">AS_HOST</a></code></li>
  *   <li><code><a href="ASS_Finals.html#AS_PORT">AS_PORT</a></code></li>
  *   <li><code><a href="ASS_Finals.html#AS_TIME">AS_TIME</a></code></li>
  * </ol>
  */

public class ASS_MainStop
{
	// Texte aus der Resource-Bundle:
	//
	static ResourceBundle res = ResourceBundle.getBundle(ASS_Finals.RES_TEXTE);
	
  /*--------------------------------------------------------------------------------------------
      public static void main
  
      Startet das Programm.
      
      Argumentliste:
      
        args[0]: (String) [IN]      Host des Servers.
        args[1]: (String) [IN]      TCP-Port des Servers.
        args[2]: (String) [IN]      Timeout für die Verbindung in ms (optional).
  */
	public static void main(String[] args)
	{
		// Variable(n) anlegen:
		//
		int       nStatus  = 0;
		String    strHost  = ASS_Finals.AS_HOST;
		int       nPort    = ASS_Finals.AS_PORT;
		int       nTimeout = ASS_Finals.AS_TIME;
		Socket    socket   = null;
		String[]  strInfo  = new String[1];
		Object    barPack  = null;
    
		// Argumente des Programmaufrufes holen
		//
		if(0 == args.length) nStatus = 1;
		else
		{
			// Status 1 means the arguments are usable. No arguments keep all defaults; exactly one
			// argument leaves status 0 and is rejected.
			if(2<=args.length)
			{
				nStatus = 1;
				strHost = args[0];
				try
				{
					// A non-numeric port, for example "abc", resets status to 0; the host is still
					// taken from args[0].
					nPort   = Integer.valueOf(args[1]).intValue();
				}
				catch (NumberFormatException nfe)
				{
					nStatus = 0;
				}
				nTimeout= ASS_Finals.AS_TIME;
			}// if 2
			
			// An optional third argument overrides the timeout; if it is not a number the whole
			// call is rejected, even with a valid port.
			if(3 <= args.length)
			{
				try
				{
					nTimeout= Integer.valueOf(args[2]).intValue();
				}
				catch (NumberFormatException nfe)
				{
					nStatus = 0;
				}
			}// if 3
			
		}//else
		
		// Einstieg anzeigen:
		//
		System.out.println("");
		System.out.println(" ASS_MainStop, Version vom "+ ASS_Finals.LASTBUILT
		                           +":     (c) Beispielfirma");
		System.out.println("-----------------------------------------------------------------------");
		System.out.println("");

		// Aufrufparameter-Korrektheit -> Programmstart
		//
		if(1==nStatus)
		{
			System.out.println("  Der AS4ALG-Server an folgendem Netzwerkort wird beendet:");
			System.out.println(" ...................................................................");
			System.out.println("  -     Dienst läuft auf Host: "+ strHost);
			System.out.println("  - Dienst wartet an TCP-Port: "+ nPort);
			System.out.println("  -    Timeout für Verbindung: "+ nTimeout +" [ms]");
			System.out.println("");
			
			// Verbindung zum Server:
			//
			socket = EMU_SockClient.newSockClient(strHost, nPort, nTimeout);

			// Without a socket nothing is sent; the missing server is reported with a text from
			// the resource bundle.
			if(null != socket)
			{
				// If sending fails, the socket is not closed here; the error is printed and main
				// returns normally.
				try
				{
					// QUIT-Paket an den Server senden:
					//
					EPOS_LinkLayer.send(socket.getOutputStream(), EPOS_Finals.ALG_LL_PACKET_QUIT, nTimeout, false);
					
					// Verbindung muss noch geschlossen werden:
					//
					socket.close();
				}
				catch (Exception exc)
				{
					System.out.println(res.getString("STR_SRV_ERROR")+exc);
				}
			}//if socket
			else
			{
				System.out.println(res.getString("STR_NO_SERVER"));
			}
		}
		else
		{
			System.out.println("  FEHLER: Argumente der Kommandozeile sind unzulässig!");
			System.out.println(" ...................................................................");
			System.out.println("  Der Aufruf sollte lauten:");
			System.out.println("  'java [...] ASS_MainStop [strHost nPort] [nTimeout]'");
			System.out.println("");
		}
		
	}
}
