package de.aldavel.apps.alg.client;

import de.pririria.pack.ecc.ECC_Hash;
import de.pririria.pack.emu.EMU_AppletFrame;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.emu.EMU_ResTexte;
import de.pririria.pack.epos.EPOS_ResTexte;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_Tk;
import de.pririria.pack.exe.EXE_ResTexte;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * Console entry point. It loads the text and product bundles, parses the arguments and checks the
 * checksum of the product properties, then opens ALG_Applet in a frame.
 */
public class ALG_Prog 
{
	public static transient ResourceBundle 	res		= null;
	public static transient ResourceBundle 	ini		= null;

	// STATISCHER INITIALISIERER: HIER die statischen Variablen initialisieren
	//
	static
	{
		// The four text classes are instantiated before the bundles are loaded. Any Exception or
		// Error here is only printed, so class initialisation goes on.
		try
		{
			new ESO_ResTexte();
			new EMU_ResTexte();
			new EXE_ResTexte();
			new EPOS_ResTexte();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		}
		// If a bundle is missing, getBundle throws MissingResourceException. Inside a static
		// initializer that becomes ExceptionInInitializerError, and the class cannot be used at
		// all.
		res = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteMW");//$NON-NLS-1$
		ini = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_Produkt");//$NON-NLS-1$
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: MAIN
	//
	public static void main(String[] args) 
	{
		boolean			bArgOk		= false;
		boolean			bLizenz		= false;
		
		String			strHost		= "localhost";
		int				nPort		= ALG_MainFinals.APPS_PORT;
		int				nTimeout	= ALG_MainFinals.APPS_TIME;
		String[][]		strArgList	= null;
		int				nDebug		= 2;

		URL				urlLogo		= null;
		URL				urlIni		= null;
			
		// 0. Initialisierung der im Paket ESO verwendeten Ressourcen (ABHaengig vom executierten Programmcode!)
		//    -------------------------------------------------------------------------------------------------
		try
		{
			// These must be set before ESO_ResTexte.init() and before any getStringMw/getStringPd
			// lookup, such as the messages in ALG_RemFileChooser.
			ESO_ResTexte.resMw = res;
			ESO_ResTexte.resPd = ini;
			ESO_ResTexte.resNa = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteNA");//$NON-NLS-1$

			//--- Initialisierung
			ESO_ResTexte.init();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
				
		//1.0 Ermittle Laufzeit-Logo der Anwendung
		try
		{
			// If the STR_MainIcon key is missing, the process exits with code 1 before anything is
			// printed.
			urlLogo		= new ALG_Prog().getClass().getResource(ini.getString("STR_MainIcon"));//$NON-NLS-1$
		}
		catch (Exception ee)
		{
			System.exit(1);
		}
		
		//1.1 Ermittle Properties-Datei der Anwendung
		try
		{
			// This is the file whose checksum checkLicense verifies.
			urlIni			= new ALG_Prog().getClass().getResource("/de/aldavel/apps/alg/client/ALG_Produkt.properties");//$NON-NLS-1$
		}
		catch (Exception ee)
		{
			System.exit(1);
		}
		
		//2. Lese und analysiere Startparameter
		if (args.length == 0)
		{
		    bArgOk = true;
		}
		else
		{
		    if (2 <= args.length)//PortNr.
		    {
		        bArgOk = true;//Noch Ok
		        
		        strHost = args[0];

		        try {
		            // A non-numeric port, timeout or level clears bArgOk. The remaining arguments
		            // are still parsed.
		            nPort = Integer.valueOf(args[1]).intValue();
		        } catch (NumberFormatException e) {
		            bArgOk = false;//Nicht Ok!
		        }
		        
		        nTimeout = ALG_MainFinals.APPS_TIME;//Default Timeout Wert
		    }
		    if (3 <= args.length)//Timeout [ms]
		    {
		        try {
		            nTimeout = Integer.valueOf(args[2]).intValue();
		        } catch (NumberFormatException e) {
		            bArgOk = false;//Nicht Ok!
		        }
		    }
			if (4 <= args.length)//Client-Debug-Level
			{
			    try {
			        nDebug = Integer.valueOf(args[3]).intValue();
			    } catch (NumberFormatException e) {
			        bArgOk = false;//Nicht Ok!
			    }
			}
		}

		//3. Ausgabe zum Start des Programms
		//    -------------------------------------------------------------------------------------
		System.out.println(" ");//$NON-NLS-1$
		System.out.println(" ");//$NON-NLS-1$
		System.out.println("  " + ini.getString("STR_ProgName") + res.getString("STR_ALG_HEAD_1A") + " 05-Aug.-2010 ");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		System.out.println("  " + res.getString("STR_ALG_HEAD_1B") + "   " + ini.getString("STR_Copyright"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		System.out.println(" " + res.getString("STR_ALG_HEAD_2"));//$NON-NLS-1$ //$NON-NLS-2$
		System.out.println("");//$NON-NLS-1$
		
		//4. Pruefe, ob die Applikation ueberhaupt gestartet werden soll
		bLizenz	= checkLicense(urlIni);
		//5. Pruefe vor dem Start, ob dieses Programm gestartet werden darf!
		if  ( ( bLizenz	) &&
			  ( bArgOk	)
			)
		{
			//Konsole-Ausgabe
			System.out.println("  " + res.getString("STR_ALG_OKAY_1A") + " " + nDebug + " " + res.getString("STR_ALG_OKAY_1B"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			System.out.println(" " + res.getString("STR_ALG_OKAY_2"));//$NON-NLS-1$ //$NON-NLS-2$
			System.out.println("  " + res.getString("STR_ALG_OKAY_3") + " " + strHost);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			System.out.println("  " + res.getString("STR_ALG_OKAY_4") + " " + nPort);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			System.out.println("  " + res.getString("STR_ALG_OKAY_5A") + " " + nTimeout + " " + res.getString("STR_ALG_OKAY_5B"));//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			System.out.println("  " + res.getString("STR_ALG_OKAY_6"));//$NON-NLS-1$ //$NON-NLS-2$
			System.out.println("");//$NON-NLS-1$

			//6. Bestimme Bildschirmparameter
			Toolkit tk			= Toolkit.getDefaultToolkit();
			Dimension dim		= ESO_Tk.getScreenSize();
			Image img			= tk.getImage(urlLogo);

			//7. Erstelle Datenstruktur, die alle Aufrufargumente enthaelt
			if (args.length > 0)
			{
				// Row 0 holds the keys and row 1 the values, one column per argument. Example: "h
				// 21099 3000" gives {{HOST,PORT,TIME},{h,21099,3000}}. Columns past index 4 stay
				// null.
				strArgList = new String[2][ args.length ];
				if (2 <= args.length) {
					strArgList[0][0] = res.getString("STR_HTML_KEY_HOST");//$NON-NLS-1$
					strArgList[1][0] = strHost;
					strArgList[0][1] = res.getString("STR_HTML_KEY_PORT");//$NON-NLS-1$
					strArgList[1][1] = args[1];
				}
				if (3 <= args.length) {
					strArgList[0][2] = res.getString("STR_HTML_KEY_TIME");//$NON-NLS-1$
					strArgList[1][2] = args[2];
				}
				if (4 <= args.length) {
					strArgList[0][3] = res.getString("STR_HTML_KEY_DLEV");//$NON-NLS-1$
					strArgList[1][3] = args[3];
				}
				if (5 <= args.length) {
					strArgList[0][4] = res.getString("STR_HTML_KEY_RANGE");//$NON-NLS-1$
					strArgList[1][4] = args[4];
				}
			}

			//8. Erzeuge Applikation
			new EMU_AppletFrame(new ALG_Applet(), img, ini.getString("STR_MainTitel"), dim.width, dim.height, strArgList);//$NON-NLS-1$
		}
		else
		{
			System.out.println("  " + res.getString("STR_ALG_FAIL_1"));//$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(" " + res.getString("STR_ALG_FAIL_2"));//$NON-NLS-1$ //$NON-NLS-2$
			System.out.println("  " + res.getString("STR_ALG_FAIL_3"));//$NON-NLS-1$ //$NON-NLS-2$
			System.out.println("  " + res.getString("STR_ALG_FAIL_4") + " " + ini.getString("STR_ClientFile") + " " + res.getString("STR_ALG_FAIL_5"));//$NON-NLS-1$ //$NON-NLS-2$
			System.out.println("");//$NON-NLS-1$
			// Exit code 1 covers both a failed checksum and invalid arguments.
			System.exit(1);
		}
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: CHECKLICENSE
	//
	private static boolean checkLicense(URL urlFile)
	{
		byte[]		bytToCheck 	= null;
		String[]	strResult	= new String[1];
		ECC_Hash	objHash		= null;
		byte[]		bytResult	= null;
		int			nCsumIst	= -1;
		int			nCsumSoll	= -1;
		String		strChecksum	= null;

		//1. Laden der Datei in den Hauptspeicher
		bytToCheck = EMU_BinFile.load(strResult, urlFile);
		// load reports failure through strResult[0], not by throwing. Non-null means the file
		// could not be read.
		if (strResult[0] != null)
		{
			System.out.println(strResult[0]);
			System.out.println(" ");//$NON-NLS-1$
			return (false);
		}

		//2. Hashwert der geladenen Datei berechnen
		objHash = new ECC_Hash(bytToCheck);
		try
		{
			bytResult = objHash.getHashcode(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(" ");//$NON-NLS-1$
			return (false);
		}

		//3. Checksumme auf echtheit pruefen
		nCsumIst = ECC_Hash.getChecksum(bytResult);
		try
		{
			strChecksum = res.getString("STR_ALG_USR_VER");//$NON-NLS-1$
			// A missing key or a non-integer value is printed and counts as failure.
			nCsumSoll	= (new Integer(strChecksum)).intValue();
		}
		catch(Exception e)
		{
			System.out.println(res.getString("STR_ALG_USR_ERR")+e.getMessage());//$NON-NLS-1$
			System.out.println(" ");//$NON-NLS-1$
			return(false);
		}
		if (nCsumSoll != nCsumIst)
		{
			System.out.println(res.getString("STR_ALG_USR_MSG")+" "+new String("???"));//$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(" ");//$NON-NLS-1$
			return(false);
		}
		else
		{
			return (true);
		}
	}
	
}
