/*
 * Starts the client from the command line. A static initializer loads the text bundle and the
 * product bundle, and main reads host, port, timeout and debug level from the arguments and prints
 * a banner. Before opening the applet inside a frame, main checks a checksum over the product
 * properties file. The bundles res and ini must exist before main runs, because main, the banner
 * and checkLicense all read keys from them. If the checksum fails or an argument does not parse,
 * main prints failure texts and exits with status 1; otherwise the arguments are passed on to the
 * frame as key/value pairs.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.ecc.ECC_Hash;
import de.pririria.pack.emu.EMU_AppletFrame;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.emu.EMU_ResTexte;
import de.pririria.pack.epos.EPOS_ResTexte;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_Tk;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

/************************************************************************
 *  Klasse: ALG_Prog
 -----------------------------------------------------------------------
 *  Hauptprogramm
 ***********************************************************************/

public class ALG_Prog  //######################################################################
{

/**
 * Text bundle for the console messages and for the expected checksum; main also installs it as
 * ESO_ResTexte.resMw.
 */
public static transient ResourceBundle res;
/**
 * Product bundle with the icon path, program name, title and client file name; main also installs
 * it as ESO_ResTexte.resPd.
 */
public static transient ResourceBundle ini;






static {
  	/* die aldavel-Resource-Bundles initialisieren */  
	try {
		// Any Exception or Error from these constructors is only printed, so the getBundle calls
		// below still run; those calls sit outside the try, so a missing bundle aborts class
		// initialization.
		new ESO_ResTexte();
		new EMU_ResTexte();
		new EPOS_ResTexte();
	} catch (Exception e) {
		e.printStackTrace ();
	} catch (Error e) {
		e.printStackTrace ();
	}  
    res = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteMW");				// Mindware-Texte
    ini = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_Produkt");			// Mindware-Ini-Datei
  }

//#############################################################################
public static void main(String[] args)
//#############################################################################
{
	/* Argumenten-ganzzahlige-Werte : */
	int nPort = 21099;			// Portnummer
	// Each default applies when its argument is not given: port 21099, timeout 5000 ms, debug
	// level 2, host localhost.
	int nTimeout = 5000;		// Timeout
	int nDebug = 2;				// Ausgabe im Konsolenfenster

	/* andere Werte : */
	String strHost = "localhost";	// Hostname
	boolean bArgOk = false;			// Flag, dass alles ok ist
	String[][] strArgList = null;	// Parameter-Liste (fuer Verwendung im Applet)
	boolean bLizenz;				// Lizenz gueltig

	/* Dateinamen : */
	URL urlLogo = null;		// Icon-Bild
	URL urlIni = null;

  	/* die aldavel-Resource-Bundles resetten, die im Statischen Teil schon initialisiert wurden */  
	try {
		// Replaces the bundles installed in the static part with this program's own, then init()
		// is called so ESO_ResTexte uses them; a failure is printed and startup continues.
		ESO_ResTexte.resMw = res;
		ESO_ResTexte.resPd = ini;
		ESO_ResTexte.resNa = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteNA");
		ESO_ResTexte.init();
	} catch (Exception e) {
		e.printStackTrace ();
	}  

	try {
		// A throwaway instance is created only to reach getClass; if reading STR_MainIcon throws,
		// the program exits with status 1.
		urlLogo = (new ALG_Prog()).getClass().getResource (ini.getString ("STR_MainIcon"));
	} catch (Exception ee) {
        System.exit (1);
    }
	try {
		// This properties file is the data that checkLicense hashes.
		urlIni = (new ALG_Prog()).getClass().getResource ("/de/aldavel/apps/alg/client/ALG_Produkt.properties");
	} catch (Exception ee) {
        System.exit (1);
    }
	

	/* Voreinstellungen : */
	if (args.length == 0) {
		/* leer, dann dummy-OK-Flag setzen */
		bArgOk = true;
	}
	else {
		/* Parameter aus Kommandozeile holen */
		/* 1. Hostname */
		if (2 <= args.length) {
			// Host and port count only as a pair: with exactly one argument, e.g. "myhost", bArgOk
			// stays false and main ends in the failure branch.
			bArgOk = true;
			strHost= args[0];

			/* 2. Port als ganze Zahl */
			try {
				// A port that is not an integer, e.g. "abc", clears bArgOk; the timeout is then
				// reset to its 5000 default.
				nPort = Integer.valueOf(args[1]).intValue();
			} catch (NumberFormatException e) {
				bArgOk = false;
			}
			nTimeout = 5000;
		}

		if (3 <= args.length) {
			/* 3. Timeout (Millisekunden) */
			try {
				// Later checks can only clear the flag, so one bad value among several still fails
				// the start.
				nTimeout = Integer.valueOf(args[2]).intValue();
			} catch (NumberFormatException e) {
				bArgOk = false;
			}
		}

		if (4 <= args.length) {
			/* 4. Debuglevel */
			try {
				nDebug = Integer.valueOf(args[3]).intValue();
			} catch (NumberFormatException e) {
				bArgOk = false;
			}
		}
	}

	/* Gruss-Blah-Fasel */
	System.out.println(" ");
	System.out.println(" ");
	System.out.println("  " + ini.getString ("STR_ProgName") + res.getString ("STR_ALG_HEAD_1A") + " 12-M\u00e4rz-2007 ");
	System.out.println("  " + res.getString ("STR_ALG_HEAD_1B") + "   " + ini.getString ("STR_Copyright"));
	System.out.println(" " + res.getString ("STR_ALG_HEAD_2"));
	System.out.println("");

    /* Lizenz pruefen */
    bLizenz = checkLicense (urlIni);

	// Both the checksum and every parsed argument must be valid; the debug level is only printed
	// here and reaches the applet only as its raw string.
	if (bLizenz && bArgOk) {
		System.out.println("  " + res.getString ("STR_ALG_OKAY_1A") + " " + nDebug + " " + res.getString ("STR_ALG_OKAY_1B"));
		System.out.println(" " + res.getString ("STR_ALG_OKAY_2"));
		System.out.println("  " + res.getString ("STR_ALG_OKAY_3") + " " + strHost);  
		System.out.println("  " + res.getString ("STR_ALG_OKAY_4") + " " + nPort);  
		System.out.println("  " + res.getString ("STR_ALG_OKAY_5A") + " " + nTimeout + " " + res.getString ("STR_ALG_OKAY_5B"));  
		System.out.println("  " + res.getString ("STR_ALG_OKAY_6"));  
		System.out.println("");

		/* Startroutine ausfuehren */
		/* Applet-Frame erzeugen, mit Titel  */
		Toolkit tk = Toolkit.getDefaultToolkit();
		// The frame is sized to the full screen.
		Dimension dim = ESO_Tk.getScreenSize();
		Image img = tk.getImage(urlLogo);

		if (0 < args.length) {  
			// Row 0 holds key names from res, row 1 the raw argument strings, one column per
			// argument position; column k is filled only when at least k+1 arguments exist. With
			// three arguments, columns 0 to 2 hold host, port and timeout. A fifth argument is not
			// parsed by main and is only passed through.
			strArgList = new String[2][args.length];

			if (2 <= args.length) {
				strArgList[0][0] = res.getString ("STR_HTML_KEY_HOST");
				strArgList[1][0] = strHost;
				strArgList[0][1] = res.getString ("STR_HTML_KEY_PORT");
				strArgList[1][1] = args[1];
			}
			if (3 <= args.length) {
				strArgList[0][2] = res.getString ("STR_HTML_KEY_TIME");
				strArgList[1][2] = args[2];
			}
			if (4 <= args.length) {
				strArgList[0][3] = res.getString ("STR_HTML_KEY_DLEV");
				strArgList[1][3] = args[3];
			}
			if (5 <= args.length) {
				strArgList[0][4] = res.getString ("STR_HTML_KEY_RANGE");
				strArgList[1][4] = args[4];
			}
		}
		// strArgList stays null when no arguments were given.
		new EMU_AppletFrame(new ALG_Applet(), img, ini.getString ("STR_MainTitel"), dim.width, dim.height, strArgList);
	}
	else {
		System.out.println("  " + res.getString ("STR_ALG_FAIL_1"));
		System.out.println(" " + res.getString ("STR_ALG_FAIL_2"));
		System.out.println("  " + res.getString ("STR_ALG_FAIL_3"));
		System.out.println(
				"  " + res.getString ("STR_ALG_FAIL_4") + " " + ini.getString ("STR_ClientFile") + " " + res.getString ("STR_ALG_FAIL_5"));
		System.out.println("");
        System.exit (1);                                                            // Bei Lizenz- oder Argumentfehler beenden
	}

}


/***********************************************************************
 * Funktion : ueberpruefen, ob Datei gueltige Daten enthaelt
 -----------------------------------------------------------------------
 * in       : urlFile = Verweis auf Lizenzdatei
-----------------------------------------------------------------------
 * Funktionsergebnis : true, wenn Lizenz gueltig, sonst false
 ***********************************************************************/
private static boolean checkLicense (URL urlFile)
{
  /* Attribute */
  byte[] bytToCheck;                // ladbare Daten
  // One-slot out-parameter: a non-null slot 0 after loading counts as failure, and its text is
  // printed.
  String[] strResult;               // Fehlermeldung
  ECC_Hash objHash;                 // Hash-Objekt
  byte[] bytResult;                 // berechneter Hashcode
  int nCsumIst;                     // tatsaechliche Checksumme zum Hashcode
  int nCsumSoll;                    // geforderte Checksumme zum Hashcode
  String strChecksum;               // Property-String mit Checksumme



  bytToCheck = null;
  strResult = new String[1];

  /* Daten laden */
  bytToCheck = EMU_BinFile.load (strResult, urlFile);
  if (strResult[0] != null) {
    System.out.println(strResult[0]);
    System.out.println(" ");
    return false;
  }

  /* Hash-Code berechnen */
  objHash = new ECC_Hash (bytToCheck);
  try {
    // Any exception while hashing counts as an invalid license.
    bytResult = objHash.getHashcode (0);
  } catch (Exception e) {
    e.printStackTrace();
    System.out.println(" ");
    return false;
  }

  /* Checksumme pruefen */
  nCsumIst = ECC_Hash.getChecksum (bytResult);
  try {
    strChecksum = res.getString ("STR_ALG_USR_VER");

    // The expected checksum is integer text under STR_ALG_USR_VER in the text bundle; a missing
    // key or non-numeric text prints the exception message and returns false.
    nCsumSoll = (new Integer (strChecksum)).intValue();
  } catch (Exception e) {
    System.out.println(res.getString ("STR_ALG_USR_ERR") + e.getMessage());
    System.out.println(" ");
    return false;
  }

  // Only an exact match between the computed and the expected checksum returns true.
  if (nCsumSoll != nCsumIst) {
    System.out.println(res.getString ("STR_ALG_USR_MSG"));
    System.out.println(" ");
    return false;
  }

  return true;
}


}  //######################################################################
