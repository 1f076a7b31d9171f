/*
 * Polls a server over TCP until it is reachable, then sends it one BYE link-layer packet, closes
 * the socket and prints a success message. Host, port and timeout start from the ASW_Finals values
 * and can be overridden on the command line. Unusable arguments print a usage hint instead of
 * connecting. Status lines come from the ASW_Texte resource bundle.
 */
import de.pririria.pack.emu.EMU_SockClient;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;

import java.net.Socket;
import java.util.ResourceBundle;

//######################################################################
/**
 * Hauptprogramm.
 */
public class ASW_MainWait
{
  /**
   * getBundle throws MissingResourceException when ASW_Texte cannot be found, so the class fails
   * to initialise before main runs.
   */
  static ResourceBundle res = ResourceBundle.getBundle( ASW_Finals.RES_TEXTE);

  //------------------------------------------------------------
  public static void main(String[] args)
  {
    Socket         sock;

    boolean bStartWgtInfo = false;
    boolean ok;
    String  strHost = ASW_Finals.AS_HOST;
    int     nPort   = ASW_Finals.AS_PORT;
    int     nTimeout = ASW_Finals.AS_TIME;


    String       strData = null;
    String[]     strArgvRest = new String[1];
    Object       ret_table = null;


    //---------------------------------------------------
    // Argumente uebernehmen
    ok = false;
    // No arguments keep the defaults; one argument leaves ok false; two set host and port; a third
    // also sets the timeout; further ones are ignored. For "srv 4000" the port becomes 4000 and
    // the timeout stays 2000 ms, while a non-numeric port or timeout makes ok false.
    if (0 == args.length)
    {
      // keine zusaetzlichen Argumente: Standardwerte
      ok = true;
    }
    else
    {
      if (2 <= args.length)
      {
        ok = true;
        strHost = args[0];
        try
        {
          nPort   = Integer.valueOf( args[1]).intValue();
        }
        catch (NumberFormatException e)
        {
          ok = false;
        }
        nTimeout = ASW_Finals.AS_TIME;
      }
      if (3 <= args.length)
      {
        try
        {
          nTimeout = Integer.valueOf( args[2]).intValue();
        }
        catch (NumberFormatException e)
        {
          ok = false;
        }
      }
    } // of else


    //---------------------------------------------------
    // verbose
    System.out.println( "" );
    System.out.println( " ASW_MainWait, Version vom " + ASW_Finals.LASTBUILT + ":     " +
                           "(c) Acme" );
    System.out.println( "-----------------------------------------------------------------------" );
    System.out.println( "" );


    //---------------------------------------------------
    // Server ansprechen
    if (true == ok)
    {
      System.out.println( "  Der AS4ALG-Server wird an folgendem Netzwerkort gesucht:" );
      System.out.println( " ...................................................................");
      System.out.println( "  -     Dienst läuft auf Host: " + strHost );
      System.out.println( "  - Dienst wartet an TCP-Port: " + nPort );
      System.out.println( "  -    Timeout für Verbindung: " + nTimeout + " [ms]" );
      System.out.println( "" );
      System.out.println( "  Falls keine Verbindung zu Stande kommt, kann der Programmlauf mit" );
      System.out.println( "   Ctrl-C beendet werden!" );
      System.out.println( "" );

      // Each pass opens a fresh socket, with no retry limit or pause between attempts, so an
      // unreachable server keeps the loop printing until the user stops the program.
      while (false == bStartWgtInfo)
      {
        // A null socket counts as no server found; the message is printed and the next attempt
        // follows at once.
        sock = EMU_SockClient.newSockClient( strHost, nPort, nTimeout);
        if (null != sock)
        {
          try
          {
            // The attempt succeeds only if both the send and the close finish without an
            // exception; the flag is set last, so a failure in either keeps the loop running.
            EPOS_LinkLayer.send( sock.getOutputStream(), EPOS_Finals.ALG_LL_PACKET_BYE, nTimeout, false);
            sock.close();
            bStartWgtInfo = true;
          }
          catch (Exception e)
          {
            System.out.println( res.getString( "STR_SRV_ERROR") + e);
            try
            {
              sock.close();
            }
            catch (Exception e2)
            {
            }
          }
        }
        else
        {
          System.out.println( res.getString( "STR_NO_SERVER"));
        }
      } // of while (false == bStartWgtInfo)
      if (true == bStartWgtInfo)
      {
        System.out.println( res.getString( "STR_SERVER_OK") );
        System.out.println("");
      }
    } // of if (true == ok)

    else
    {
      System.out.println( "  FEHLER: Argumente der Kommandozeile sind unzulässig!");
      System.out.println( " ...................................................................");
      System.out.println( "  Der Aufruf sollte lauten:");
      System.out.println( "  'java [...] ASW_MainWait [strHost nPort] [nTimeout]'");
      System.out.println( "");
    }
  } // of public static void main (String[] args)
}
