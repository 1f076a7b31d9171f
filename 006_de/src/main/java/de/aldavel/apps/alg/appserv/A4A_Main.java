/*
 * Program entry for the server: reads up to six command-line arguments over built-in defaults,
 * prints a banner, and either prints the accepted settings and runs the client listener or prints
 * usage text and exits with EXIT_FAIL. The settings are copied into one A4A_MainKtxt context,
 * which is then passed to A4A_Look4Client; that constructor blocks for the whole server run, and
 * the process exits with EXIT_OKAY once it returns.
 */
package de.aldavel.apps.alg.appserv;

import de.pririria.pack.eco.ECO_Prop1107;

import java.util.ResourceBundle;

public class A4A_Main implements A4A_MainFinals
{
  static ResourceBundle res  = ResourceBundle.getBundle(RES_TEXTE);
  /**
   * Holds the single shared context; it is filled in main before the listener is created.
   */
  private static A4A_MainKtxt a4aKtxt   = null;


  // ------------------------------------------
  // Hauptprogramm:
  // ------------------------------------------
  public static void main(String[] args)
  {
    boolean bArgOk    = false;

    String  strHost   = AS_HOST;
    int nPort     = AS_PORT;
    int nTimeout    = AS_TIME;
    int nMaxClients   = AS_MAX_CL;
    String  strRunAsCs  = null;
    // Default debug level 3, high enough for the listener's messages, which need a level above 1.
    int nDebug    = DEBUG_LEV_2;


    // ----------------------------------------
    // Internes DataKontext initialisieren:
    // ----------------------------------------
    a4aKtxt       = new A4A_MainKtxt();
    a4aKtxt.updateEPL();


    // -----------------------------------------
    // Servicestring aus der Kommandozeile
    // rekonstruieren (defaultmaessig ist alles
    // ok, wenn kein Parameter mitgegeben wurde)
    // -----------------------------------------
    if(args.length == 0)
    {
      // With no arguments all defaults from A4A_MainFinals are used.
      bArgOk  = true;
    }


    // --------------------------------------------
    // Host und Port muessen da sein, Rest ist optional:
    // --------------------------------------------
    else
    {
      // Exactly one argument leaves bArgOk false, so a host alone is rejected and the usage text
      // is printed.
      if(2 <= args.length)
      {
        bArgOk  = true;

        strHost   = args[0];
        try
        {
          // A non-numeric value, for example "abc", clears bArgOk; the remaining arguments are
          // still read, but the usage text is printed at the end.
          nPort   = Integer.valueOf(args[1]).intValue();
        }
        catch(NumberFormatException e)
        {
          bArgOk  = false;
        }
      }

      // The optional arguments are positional: third is the client limit, fourth the timeout,
      // fifth the debug level, sixth the run-as switch.
      if(3 <= args.length)
      {
        try
        {
          nMaxClients   = Integer.valueOf(args[2]).intValue();
        }
        catch(NumberFormatException e)
        {
          bArgOk  = false;
        }
      }

      if(4 <= args.length)
      {
        try
        {
          nTimeout  = Integer.valueOf(args[3]).intValue();
        }
        catch(NumberFormatException e)
        {
          bArgOk  = false;
        }
      }

      if(5 <= args.length)
      {
        try
        {
          nDebug  = Integer.valueOf(args[4]).intValue();
        }
        catch(NumberFormatException e)
        {
          bArgOk  = false;
        }
      }

      if(6 <= args.length)
      {
        // Only the presence of the sixth argument matters; its value is not read beyond the null
        // check below.
        strRunAsCs  = args[5];
      }
    }


    // -----------------------------------------
    // Lauffaehigkeit checken:
    // -----------------------------------------
    System.out.println(" ");
    System.out.println(" ");
    System.out.println("  " +res.getString("STR_A4A_HEAD_1A") +LASTBUILT
        +res.getString("STR_A4A_HEAD_1B"));
    System.out.println(" " +res.getString("STR_A4A_HEAD_2"));
    System.out.println("");

    if(bArgOk)
    {
      System.out.println("  " +res.getString("STR_A4A_OKAY_1A") +" " +nDebug
          +res.getString("STR_A4A_OKAY_1B"));
      System.out.println(" " +res.getString("STR_A4A_OKAY_2"));
      System.out.println("  " +res.getString("STR_A4A_OKAY_3") +" "+strHost);
      System.out.println("  " +res.getString("STR_A4A_OKAY_4") +" " +nPort);
      System.out.println("  " +res.getString("STR_A4A_OKAY_5") +" " +nMaxClients);
      System.out.println("  " +res.getString("STR_A4A_OKAY_6A") +" " +nTimeout +" "
          +res.getString("STR_A4A_OKAY_6B"));


      if(strRunAsCs != null)
      {
        System.out.println("  " +res.getString("STR_A4A_OKAY_7A") +" "
            +res.getString("STR_A4A_OKAY_7C"));
        // With the sixth argument the context gets an ECO_Prop1107 instance; otherwise the field
        // is set to null explicitly.
        a4aKtxt.ecoProp1107 = new ECO_Prop1107();
      }
      else
      {
        System.out.println("  " +res.getString("STR_A4A_OKAY_7A") +" "
            +res.getString("STR_A4A_OKAY_7B"));
        a4aKtxt.ecoProp1107 = null;
      }

      System.out.println("  " +res.getString("STR_A4A_OKAY_END"));
      System.out.println("");


      // The values are copied into the context only after validation, so the listener sees either
      // defaults or fully parsed values; the listener itself uses the port but not the host.
      a4aKtxt.strHost   = strHost;
      a4aKtxt.nPort   = nPort;
      a4aKtxt.nTime   = nTimeout;
      a4aKtxt.nMaxClients = nMaxClients;
      a4aKtxt.nDebug    = nDebug;

      // --------------------------------------------
      // -> Auf Clients warten und diese
      // bedienen...
      // --------------------------------------------
      new A4A_Look4Client(a4aKtxt);

      // Reached when the listener constructor returns, on quit as well as after a socket error.
      System.exit(EXIT_OKAY);
    }

    // Only reached when the arguments were rejected, since the accepted path ends in System.exit
    // above.
    System.out.println("  " +res.getString("STR_A4A_FAIL_1"));
    System.out.println(" " +res.getString("STR_A4A_FAIL_2"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_3"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_4"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_5"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_6"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_7"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_8"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_9"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_10"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_11"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_12"));
    System.out.println("  " +res.getString("STR_A4A_FAIL_13"));
    System.exit(EXIT_FAIL);
  }
}
