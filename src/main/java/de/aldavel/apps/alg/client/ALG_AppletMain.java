/*
 * Builds an applet's menu bar and sends each menu choice to a modal dialog or export that works on
 * one shared context, algMainKtxt, and its persisted profile clKtxt. A static block loads the text
 * and product bundles first, because field initializers and the constructor read them. The
 * constructor reads applet parameters and loads the profile saved as "LASTKTXT". It then asks for
 * licence acceptance when user or system data differ from the stored copies, trims the menus by
 * feature range and restores look-and-feel and screen size. actionPerformed ends each event with
 * makeMenu, which rebuilds the profile-dependent entries, and exitOkay saves the profile under the
 * same name.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_ResTexte;
import de.pririria.pack.ecc.ECC_Info;
import de.pririria.pack.eco.ECO_Info;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.efx.EFX_ResTexte;
import de.pririria.pack.ego.EGO_ResTexte;
import de.pririria.pack.emu.EMU_ResTexte;
import de.pririria.pack.emu.EMU_System;
import de.pririria.pack.epos.EPOS_ResTexte;
import de.pririria.pack.eso.ESO_Dlg_About;
import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_Dlg_Help;
import de.pririria.pack.eso.ESO_JApplet;
import de.pririria.pack.eso.ESO_Pnl_Login;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_Ui_Controller;
import de.pririria.pack.exe.EXE_ResTexte;
import de.aldavel.apps.alg.base.ABA_ClKtxt;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ALG_AppletMain
	extends ESO_JApplet
	implements ActionListener
{
	//---- 0 ---------------------------------------------------------------
	//===Resourcen=============================================================
	//=========================================================================
	//---------------------------------
	//	...persisted
	//---------------------------------
	
	//	Menueintraege
		static ResourceBundle				res, ini;
		
		/**
		 * Runs once, when the class loads. The ALG bundles go into ALG_ResTexte and the error
		 * texts into ESO_Dlg_ErrorMsg. The other resource classes are instantiated only for the
		 * effect of their constructors; the objects are discarded. Any Exception or Error inside
		 * the try is printed and loading carries on.
		 */
		static
		 {
			//===ALG ======================================================
			//=============================================================
			    try
			     {
				ALG_ResTexte.resMw	= ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteMW");
				ALG_ResTexte.resPd	= ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_Produkt");
				ALG_ResTexte.resNa	= ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteNA");

				new EMU_ResTexte();
				new EPOS_ResTexte();
				new ESO_ResTexte ();
				   
				ESO_Dlg_ErrorMsg .resMessages = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteERR");
				
				new EFX_ResTexte ();
				new EXE_ResTexte ();
				new EGO_ResTexte ();
			     }
			    catch (Exception e)
			     { e.printStackTrace();
			     }
			    catch (Error e)
			     { e.printStackTrace();
			     }

			//===de.pririria.pack.eco.ECO_PropSML===========================
			//===========================================================
			    ECO_PropSML.strDefOpenClnId = "TAURUS";
			    // Defaults for ECO_PropSML, set as static fields before any instance of this class
			    // exists.
			    ECO_PropSML.strDefOpenFileId= "ALDAVEL";
			    ECO_PropSML.nDefProto       = 1;
			    
			//===Texte und Produkt-Einstellungen=========================
			//===========================================================
				res = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteMW");
				// res and ini are loaded outside the try, so a missing bundle here makes class
				// initialization fail instead of being printed. Instance field initializers such
				// as menScreenSize, and the constructor, read these two bundles.
				ini = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_Produkt");
		 }

		/**
		 * Installed as the applet's menu bar. Range 3 later removes several top-level menus from
		 * it.
		 */
		private JMenuBar	  menBar;

	//	Hauptebene
		private JMenu		  menMainFile;
		private JMenuItem	  menEnd, menProp;
		
		private JMenu		  menMainAuto;
		private JMenuItem	  menWizzRnung, menWizzMax;
		
		private JMenu		  menMainTarif;	
		/**
		 * Twenty fixed tariff slots, created hidden. makeMenu shows one slot per entry of
		 * clKtxt.vSuProgs and labels it with that entry's alias, so a slot's index is also the
		 * list index of its tariff.
		 */
		private JMenuItem	  menTarifNeu, menTarife[];
		
		private JMenu		  menMainRead;
		/**
		 * Twenty fixed read slots, filled by makeMenu from clKtxt.vLdProfs. The index of the
		 * chosen slot is handed to the read dialog as algMainKtxt.nLdRead.
		 */
		private JMenuItem	  menRead[];

		private JMenu		  menMainBiBo;
		private JMenuItem	  menBoundary;
		
		private JMenu		  menMainShow, menSubShow, menSubLG, menSubAW;
		private JMenuItem	  menGraph, menTab, menExportLp, menTabAW, menExportAw, menCheckMax, menSpecTupl, menTlzPara;
		
		private JMenu		  menMainExtras, menSubSym2Log;
		/**
		 * Twenty slots under the Sym2Log submenu, filled from the same vLdProfs list as menRead. A
		 * choice sets algMainKtxt.nLogChoosed.
		 */
		private JMenuItem	  menSrc[];

		private JMenu		  menMainView, menLanguage, menLookFeel;
		private JRadioButtonMenuItem
					  			menLangDE, menLangUK;
		private JRadioButtonMenuItem
				      			menLookAuto, menLookMetal, menLookWin, menLookMotif;
		private ButtonGroup	  groupLanguage, groupLookFeel;
		/**
		 * These items are built during instance initialization, before the constructor body runs,
		 * so they depend on res having been set by the static block.
		 */
		private JMenu         menScreenSize   = new JMenu(res.getString("ALG_AppletMain.STR.SubMenu_ScreenSize"));
		private JRadioButtonMenuItem
                              menSzAuto       = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_Auto"))
                            , menSz1024_0768  = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_1024_0768"))
                            , menSz1280_1024  = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_1280_1024"))
                            , menSz1680_1050  = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_1680_1050"))
                            , menSz1920_1200  = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_1920_1200"))
                              ;
        /**
         * The constructor creates this group and adds all five screen-size radio items, so only
         * one of them stays selected.
         */
        private              ButtonGroup groupScreenSize  = null;

		private JMenu		  menMainHelp;
		private JMenuItem	  menAbout, menContent;
		
		/**
		 * A blank item with no listener, placed on the bar between Extras and View.
		 */
		private JMenuItem	  menDummy;

	//	eigen definierte Applikations-spezifische Objekte
		private ALG_MainKtxt  algMainKtxt;
		
		/**
		 * Created on first use in actionPerformed and reused after that; its size and texts are
		 * set only at creation.
		 */
		private ESO_Dlg_About	algDlgAbout;
		private ESO_Dlg_Help	algDlgHelp;
		
		/**
		 * The dialogs held in these fields are created on first request and then reused.
		 * algDlgProp is the exception: actionPerformed clears it and builds a new one on every
		 * opening.
		 */
		private ALG_Dlg_MakeTarifPrg
                                algDlgTwahl;

		private ALG_Dlg_Lastgang_Tabelle
                                algDlgAusTab;

		private ALG_Dlg_Properties
                                algDlgProp;

		private ALG_Dlg_Auslesen
				                algDlgRead;

		private ALG_Dlg_ChsBllBrds
				                algDlgBillBound;
		
		private ALG_Dlg_AbrDaten_Tabelle
                                algDlgAwerte;

		private ALG_Dlg_WizzMain
                                algDlgWizzMain;

		private ALG_Dlg_Prof_Grafik
                                algDlgAusGraf;

		/**
		 * Help location taken from STR_HelpPath, or from the classpath resource "/help" when that
		 * yields nothing. It is passed to the shared help dialog.
		 */
		URL	                	urlHelp;

	//---- 3 ---------------------------------------------------------------
	//===Resourcen=============================================================
	//=========================================================================
		private static final String   	RESKEY_LIZENZ_TITLE	    = "STR_CLN_LIZENZ_TIT"   // "...durch's Klicken auf ..."
										, RESKEY_LIZENZ_OKAY	= "STR_CLN_LIZENZ_OK"    // "Akzeptieren"           "Okay"	
										, RESKEY_LIZENZ_ABORT   = "STR_CLN_LIZENZ_ABO"   // "Zurückweisen"          "Abort"	
										, RESKEY_LIZENZ_MSGTITLE= "STR_CLN_LIZENZ_MTT"   // "...der Lizenzbedingung:"
										, RESKEY_LIZENZ_MSG     = "STR_CLN_LIZENZ_MSG"   // "Die Software ... benötigt ..."
										, RESKEY_LIZENZ_SEP     = "STR_CLN_LIZENZ_SEP"   // "\n\n"
										, RESKEY_LIZENZ_JRE     = "STR_CLN_LIZENZ_JRE"
										, RESKEY_LIZENZ_ECC     = "STR_CLN_LIZENZ_ECC"
										, RESKEY_LIZENZ_ECO     = "STR_CLN_LIZENZ_ECO"
										, RESKEY_LIZENZ_NAV     = "STR_CLN_LIZENZ_NAV"   // "Lizenz nicht aufrufbar."
										, RESKEY_LIZENZ_LAB     = "STR_CLN_LIZENZ_LAB"   // "Benutzername"
										, RESKEY_LIZENZ_ICON    = "STR_CLN_LIZENZ_ICO"   ;

	//---- 4 ---------------------------------------------------------------
	//===Konstruktor===========================================================
	//=========================================================================
	public ALG_AppletMain(JApplet callerApplet)
	 {
//		Einstieg
		String		strHlp= null;
		// Feature range for the menus. It stays 0, the full set, unless the RANGE parameter or
		// INT_ProductRange supplies another value.
		int			nRangeLocal= 0;
		
//		Resource-System ******************************************************
		/***/
			
			/**/ try
			/**/  {
			/**/	ESO_ResTexte.resMw = res;
			/**/	ESO_ResTexte.resPd = ini;
			/**/	ESO_ResTexte.resNa = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteNA");
			/**/	
			/**/	ESO_ResTexte.init  ();
			/**/  }
			/**/ catch (Exception e)
			/**/  { e.printStackTrace();
			/**/  }

			/**/ try
			/**/  {
			/**/	new EMU_ResTexte();
			/**/  }
			/**/ catch (Exception e)
			/**/  { e.printStackTrace();
			/**/  }

		/***/

	//---- 7 ---------------------------------------------------------------
	//===Einstieg===========================================================
	//=========================================================================

	//===MainKtxt===============================================================
		algMainKtxt = new ALG_MainKtxt();
		
		algMainKtxt.updateEPL();

	//===ExcParent==============================================================
		ESO_Dlg_ErrorMsg.resMessages = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteERR");
		
        // The calling applet and its enclosing frame are stored on the context. frParent becomes
        // the owner of the licence, help, editor and properties dialogs built in this class.
        algMainKtxt.applet	 = callerApplet;
        algMainKtxt.frParent = JOptionPane.getFrameForComponent(algMainKtxt.applet.getContentPane());
		// Closing the frame reaches this_windowEvents through the adapter, and from there
		// exitOkay.
		algMainKtxt.frParent.addWindowListener
		 (
			new ALG_AppletMain_this_windowAdapter(this)
		 );
        // Browser mode is the default. The run type becomes RUNTYP_PROG only when the parameter
        // EMU_VIRTUAL_APPLET_FRAME carries its own name as its value. In that mode exitOkay ends
        // the JVM instead of clearing the applet.
        algMainKtxt.nRunTyp = ALG_MainFinals.RUNTYP_BROWSER;
		strHlp= algMainKtxt.applet.getParameter("EMU_VIRTUAL_APPLET_FRAME");
		if ( null != strHlp )
		 {
		   if (strHlp.equals("EMU_VIRTUAL_APPLET_FRAME"))
		    { algMainKtxt.nRunTyp = ALG_MainFinals.RUNTYP_PROG;
		    }
		 }

	//===Look&Feel==============================================================
	/***/
			try
			 {
                // Registers the main class and the parent frame with the UI controller, then
                // applies the controller's current look-and-feel. The profile's own choice is
                // applied again further down, once the profile is loaded.
                ESO_Ui_Controller.setClassAppMain(this.getClass());
                ESO_Ui_Controller.setCParent(algMainKtxt.frParent);
                
	            ESO_Ui_Controller.initNewLnF(true, ESO_Ui_Controller.getLnF());
			 }
			catch (Exception ee)
			 {
				ee.printStackTrace();
			 }
	/***/

	//===Aufrufparameter========================================================
    //---- Host, Port, Timeout etc. aus den Applet-Parametern.
	//---- HOST:
			strHlp= algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_HOST"));
			// Parameter names come from res. An absent parameter leaves the context's default
			// host.
			if (strHlp != null)
			 { algMainKtxt.clKtxt.strAppsHost = strHlp;
			 }
	//---- PORT:
			strHlp= algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_PORT"));
			// Non-numeric text becomes 0 and is ignored, like any value outside 1 to
			// APPS_MAX_PORT. For example, "8080" is kept when APPS_MAX_PORT is at least 8080,
			// while "abc" or "0" leave the default port.
			if (strHlp != null)
			 {
			 	int nHlp;
				try     { nHlp = Integer.valueOf(strHlp); }
			 	catch  (NumberFormatException e)         { nHlp= 0;              }
			 	if (nHlp > 0 && ALG_MainFinals.APPS_MAX_PORT >= nHlp)           { algMainKtxt.clKtxt.nAppsPort = nHlp;       }
			 }
	//---- TIMEOUT:
			strHlp= algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_TIME"));
			// Any positive integer is taken as the timeout. Zero, a negative number or non-numeric
			// text keeps the default.
			if (strHlp != null)
			 {
			 	int nHlp;
				try     { nHlp = Integer.valueOf(strHlp); }
			 	catch  (NumberFormatException e)         { nHlp= 0;              }
			 	if (nHlp > 0)                            { algMainKtxt.clKtxt.nAppsTime = nHlp;       }
			 }
    //---- Das Logging kann uebersteuert werden:
    //---- ab 5: ALNK-Debugging, ab 6: zusaetzlich EPOS-Debugging
			strHlp= algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_DLEV"));
			// A positive level is stored in nDebug. Level 5 sets only bDebugAlnk, 6 or more sets
			// both flags, and 1 to 4 leave both flags as they were.
			if (strHlp != null)
			 {
			 	int nHlp;
				try     { nHlp = Integer.valueOf(strHlp); }
			 	catch  (NumberFormatException e)         { nHlp= 0;              }
			 	if (nHlp > 0)                            { algMainKtxt.clKtxt.nDebug      = nHlp;
			 	                                           if ( 0 >= nHlp )
								                            { algMainKtxt.clKtxt.bDebugAlnk = false;
										  	                  algMainKtxt.clKtxt.bDebugEpos = false;
										  	                }
										   if ( 5 <= nHlp )
										    { algMainKtxt.clKtxt.bDebugAlnk = true;
										      algMainKtxt.clKtxt.bDebugEpos = false;
										    }
										   if ( 6 <= nHlp )
										    { algMainKtxt.clKtxt.bDebugAlnk = true;
										      algMainKtxt.clKtxt.bDebugEpos = true;
										    }
			 	                                         }
			 }
    //---- Umfang der freigeschalteten Features: aus dem Parameter,
    //---- sonst aus 'INT_ProductRange'.
			strHlp= algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_RANGE"));
			// -1 marks "no usable parameter". A missing, unparsable or negative value falls back
			// to INT_ProductRange from ini. If that read fails too, the exception is printed and
			// nRangeLocal stays 0.
			int	nHlpParm= -1;
			if (strHlp != null)
			 {
			 	try     { nHlpParm = Integer.valueOf(strHlp); }
			 	catch  (NumberFormatException e)             { nHlpParm= -1;    }
			 }
			if (nHlpParm >= 0)	{ nRangeLocal= nHlpParm;                }
			else
			 {
			    try                            { nRangeLocal = Integer.valueOf(ini.getString("INT_ProductRange"));
			                                   }
			    catch (Exception e)            { e.printStackTrace();
			                                   }
			 }

		// Current user and system data. They are later compared with the copies stored in the
		// profile to decide whether the licence dialog appears. A failure here is swallowed and
		// leaves the fields unset.
		try
		 { algMainKtxt.strUserName= System.getProperty("user.name");
		   algMainKtxt.strUserHome= System.getProperty("user.home");
		   algMainKtxt.strOsName  = System.getProperty("os.name");
		   algMainKtxt.strOsVer   = System.getProperty("os.version");
		   algMainKtxt.strOsArch  = System.getProperty("os.arch");
		 }
		catch (Exception e)
		 {
		 }

	//===Profil=================================================================
		algMainKtxt.clKtxt.nAutoTime   = ALG_MainFinals.AUTO_LINK;
		// The profile is loaded under the same name that exitOkay saves under, so the last
		// session's state comes back. Progress is tracked by bShKtxtLoading and bShKtxtLoaded,
		// which are polled after the menus are built.
		algMainKtxt.clKtxt.strKtxtName = "LASTKTXT";
		algMainKtxt.loadClKtxt                (false);

	//===GUI aufbauen===============================================================
	//---MenueBar--------------------------------------------
			menBar = new JMenuBar();
			// Every item below registers this object as its listener, so actionPerformed tells the
			// items apart by comparing the event source by identity.
			setJMenuBar(menBar);		
		//---HauptWahl0-------------------------------------------
			menMainFile= new JMenu(res.getString("STR_MM_File"));	
			menEnd     = new JMenuItem(res.getString("STR_MI_End"));		
			menProp    = new JMenuItem(res.getString("STR_MI_Prop"));		
			menMainFile.add(menProp);
			menMainFile.add(menEnd);
			menBar.add(menMainFile);
			
			menEnd.addActionListener (this);
			menProp.addActionListener(this);
			
		//---HauptWahl0-------------------------------------------
			menMainAuto= new JMenu(res.getString("STR_MM_Auto"));	
			menWizzRnung = new JMenuItem(res.getString("STR_MI_Rnung"));		
			menWizzMax   = new JMenuItem(res.getString("STR_MI_Max"));		
			menMainAuto.add(menWizzRnung);
			menMainAuto.add(menWizzMax);
			menBar.add(menMainAuto);
			
			menWizzRnung.addActionListener(this);
			menWizzMax.addActionListener  (this);
			// Auto starts disabled. makeMenu enables it once read profiles and tariff programs
			// together number at least two.
			menMainAuto.setEnabled        (false);

		//---HauptWahl1-------------------------------------------
			menMainTarif= new JMenu(res.getString("STR_MM_Tarif"));	
			menTarifNeu = new JMenuItem(res.getString("STR_MI_Tarif"));
			menTarife   = new JMenuItem[20];
			for (int n=0; n<20; n++)
			 {
				menTarife[n] = new JMenuItem("");
				menTarife[n].addActionListener(this);
				// Slots stay hidden until makeMenu gives them a label from the profile.
				menTarife[n].setVisible       (false);
				menMainTarif.add(menTarife[n]);
			 }
			menBar.add(menMainTarif);
			// The new-tariff item is added after the twenty slots, so it is always the last entry
			// of the tariff menu.
			menMainTarif.add(menTarifNeu);
			menTarifNeu.addActionListener(this);
		//---HauptWahl__-------------------------------------------
			menMainRead = new JMenu(res.getString("STR_MM_Read"));
			menRead     = new JMenuItem[20];
			for (int n=0; n<20; n++)
			 {
				menRead[n] = new JMenuItem("");
				menRead[n].addActionListener(this);
				menRead[n].setVisible       (false);
				menMainRead.add(menRead[n]);
			 }
			menBar.add(menMainRead);
			// Read, BiBo and Show start disabled. makeMenu enables each of them once the profile
			// supplies what it needs.
			menMainRead.setEnabled(false);		

		//---HauptWahl__-------------------------------------------
			menMainBiBo = new JMenu(res.getString("STR_MM_BiBo"));	
			menBoundary = new JMenuItem(res.getString("STR_MI_BiBo"));
			menMainBiBo.add(menBoundary);
			menBar.add(menMainBiBo);
		
			menBoundary.addActionListener(this);
			menMainBiBo.setEnabled       (false);
	
		//---HauptWahl2-------------------------------------------
			menMainShow = new JMenu(res.getString("STR_MM_Show"));
			// makeMenu sets this label to the loaded profile's name. The remaining show items are
			// attached later by the range switch.
			menSubShow  = new JMenu("");
			menSubLG    = new JMenu(res.getString("STR_SM_LG"));
			menSubAW    = new JMenu(res.getString("STR_SM_AW"));

			menGraph    = new JMenuItem(res.getString("STR_MI_Graf"));
			menTab      = new JMenuItem(res.getString("STR_MI_Tab"));
			menExportLp = new JMenuItem(res.getString("STR_MI_ExpL"));
			menTabAW    = new JMenuItem(res.getString("STR_MI_AW"));
			menExportAw = new JMenuItem(res.getString("STR_MI_ExpA"));
			menCheckMax = new JMenuItem(res.getString("STR_MI_CkMax"));
			menSpecTupl = new JMenuItem(res.getString("STR_MI_SpecTpl"));
			menTlzPara  = new JMenuItem(res.getString("STR_MI_TlzPara"));

			menMainShow.add( menSubShow);
			menSubShow.add ( menSubLG);
			menSubLG.add   ( menGraph);
			menSubLG.add   ( menTab);
			menBar.add(menMainShow);
			menMainShow.setEnabled(false);

			menTab.addActionListener     (this);
			menGraph.addActionListener   (this);
			menExportLp.addActionListener(this);
			menTabAW.addActionListener   (this);
			menExportAw.addActionListener(this);
			menCheckMax.addActionListener(this);
			menSpecTupl.addActionListener(this);
			// Listeners are attached even to items that the chosen range never places in a menu;
			// such items simply never fire.
			menTlzPara.addActionListener (this);

		//---HauptWahl3-------------------------------------------
			menMainExtras = new JMenu(res.getString("STR_MM_Extras"));
			menSubSym2Log = new JMenu(res.getString("STR_SM_SYM2_LOG"));

			menMainExtras.add( menSubSym2Log);
			menBar.add(menMainExtras);
			// Extras is enabled from the start. Its Sym2Log entries come from makeMenu.
			menMainExtras.setEnabled(true);

			menSrc = new JMenuItem[20];
			for (int n=0; n<20; n++)
			 {
				menSrc[n] = new JMenuItem("");
				menSrc[n].addActionListener(this);
				menSrc[n].setVisible       (false);
				menSubSym2Log.add(menSrc[n]);
			 }

		//---Horizontal:Kontinuierliches Teil---------------------
			menDummy = new JMenuItem("   ");
			menBar.add(menDummy);

		//---HauptWahlH1-------------------------------------------
			menMainView = new JMenu(res.getString("STR_MM_View"));
			menLanguage = new JMenu(res.getString("STR_SM_Slang"));
			menLangDE = new JRadioButtonMenuItem(res.getString("STR_MI_DE"));
			menLangUK = new JRadioButtonMenuItem(res.getString("STR_MI_UK"));
			menLookFeel = new JMenu(res.getString("STR_SM_Look"));
			menLookAuto = new JRadioButtonMenuItem(res.getString("STR_MI_Auto"));
			menLookMetal= new JRadioButtonMenuItem(res.getString("STR_MI_Metal"));
			menLookWin= new JRadioButtonMenuItem(res.getString("STR_MI_Win"));
			menLookMotif= new JRadioButtonMenuItem(res.getString("STR_MI_Motif"));

			// Each ButtonGroup keeps a single selection among its radio items: one group for
			// language, one for look-and-feel and one for screen size.
			groupLanguage = new ButtonGroup();

			groupLanguage.add(menLangDE);
			groupLanguage.add(menLangUK);

			groupLookFeel = new ButtonGroup();

			groupLookFeel.add(menLookMetal);
			groupLookFeel.add(menLookWin);
			groupLookFeel.add(menLookMotif);
			groupLookFeel.add(menLookAuto) ;

			groupScreenSize = new ButtonGroup();
			groupScreenSize.add(menSzAuto);
			groupScreenSize.add(menSz1024_0768);
			groupScreenSize.add(menSz1280_1024);
			groupScreenSize.add(menSz1680_1050);
			groupScreenSize.add(menSz1920_1200);

			menMainView.add(menLanguage);
			menLanguage.add(menLangDE);
			menLanguage.add(menLangUK);

			menMainView.add(menLookFeel);
			menLookFeel.add(menLookAuto);
			menLookFeel.add(menLookMetal);
			menLookFeel.add(menLookWin);
			menLookFeel.add(menLookMotif);
			
			menMainView.add(menScreenSize);
			menScreenSize.add(menSzAuto);
			menScreenSize.add(menSz1024_0768);
			menScreenSize.add(menSz1280_1024);
			menScreenSize.add(menSz1680_1050);
			menScreenSize.add(menSz1920_1200);
			
			menBar.add(menMainView);

			menLangDE.addActionListener(this);
			menLangUK.addActionListener(this);

			menLookAuto.addActionListener(this);
			menLookMetal.addActionListener(this);
			menLookWin.addActionListener(this);
			menLookMotif.addActionListener(this);
			
			menSzAuto.addActionListener(this);
			menSz1024_0768.addActionListener(this);
			menSz1280_1024.addActionListener(this);
			menSz1680_1050.addActionListener(this);
			menSz1920_1200.addActionListener(this);

			// German is preselected and both language items are disabled, so the language cannot
			// be switched from this menu.
			menLangDE.setSelected(true);
			menLangDE.setEnabled(false);
			menLangUK.setEnabled(false);

			// The Windows look is offered only when os.name contains WINDOWS, ignoring case. For
			// example, on "Linux" indexOf returns -1 and the item is disabled.
			if ( -1 == System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") )
			    { menLookWin .setEnabled(false)
			    ;
			    }
			
		//---Horizontal:letzter Eintrag--------------------------------------
			menMainHelp = new JMenu(res.getString("STR_MM_Help"));	
			menAbout    = new JMenuItem(res.getString("STR_MI_About"));		
			menContent  = new JMenuItem(res.getString("STR_MI_Content"));		
			menMainHelp.add(menAbout);
			menMainHelp.add(menContent);
			menBar.add(menMainHelp);
			
			menAbout.addActionListener  (this);
			menContent.addActionListener(this);

	//===in der GUI___________________________________________________________
	//===ClKtxt__________________________________________________________________
			while (algMainKtxt.clKtxt.bShKtxtLoading)
			 {
			 	// Blocks until the profile loader clears bShKtxtLoading, sleeping STD_SLEEP
			 	// between checks. If loading did not succeed, the profile name becomes DEFAULT.
			 	try     { Thread.sleep(ALG_MainFinals.STD_SLEEP); }
			 	catch   (Exception e       ) {}
			 }
			if (!algMainKtxt.clKtxt.bShKtxtLoaded)	
			 { algMainKtxt.clKtxt.strKtxtName = "DEFAULT";
			 }

	//===Translations__________________________________________________________
			if (null == algMainKtxt.clKtxt.vArrPropKey)
 			 { algMainKtxt.clKtxt.vArrPropKey= new Vector();
			   algMainKtxt.clKtxt.vArrPropVal= new Vector();

			 }

			// vResDyn holds the profile's own key and value vectors rather than copies, so both
			// sides see any change. Missing vectors were replaced by empty ones just above, so
			// neither slot is null.
			EAO_ResTexte.vResDyn    = new Vector[2];
			EAO_ResTexte.vResDyn[0] = algMainKtxt.clKtxt.vArrPropKey;
			EAO_ResTexte.vResDyn[1] = algMainKtxt.clKtxt.vArrPropVal;

	//===Prüfen, ob die Lizenz nicht ausdrücklich akzeptiert wurde============================
			if (   null == algMainKtxt.strUserName
			    || null == algMainKtxt.strUserHome
			    || null == algMainKtxt.strOsName
			    || null == algMainKtxt.strOsVer
			    || null == algMainKtxt.strOsArch
			    || !algMainKtxt.strUserName.equals(algMainKtxt.clKtxt.strUserName) 
			    || !algMainKtxt.strUserHome.equals(algMainKtxt.clKtxt.strUserHome) 
			    || !algMainKtxt.strOsName.equals  (algMainKtxt.clKtxt.strOsName)   
			    || !algMainKtxt.strOsVer.equals   (algMainKtxt.clKtxt.strOsVer)    
			    || !algMainKtxt.strOsArch.equals  (algMainKtxt.clKtxt.strOsArch)    
			   )
			 {
			    // Reached when any current user or system value is null or differs from the copy
			    // stored in the profile, for example on first start or after a change of user or
			    // OS. The system look-and-feel is set for the dialog; the profile's choice
			    // replaces it further down.
			    try
			     {
			    	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			     }
			    catch(Exception exc)
			     {
			     }
			     
				String		strJreLizenz;
				try
				 {
					// The JRE licence text is read from the URL supplied by EMU_System. Any
					// failure along the way substitutes the RESKEY_LIZENZ_NAV text.
					URL         urlJreLizenz = (URL)EMU_System.getSysInfoJRE().getLicense();
					InputStream isJreLizenz  = (InputStream)urlJreLizenz.getContent();
					byte        bytJreLizenz []   = new byte[isJreLizenz.available()];
					/**/        isJreLizenz.read(bytJreLizenz);
					/**/        isJreLizenz.close();
					/**/        strJreLizenz = new String(bytJreLizenz);
				 }
				catch (Exception e)
				 {
					strJreLizenz = ini.getString(RESKEY_LIZENZ_NAV);
				 }
				// The message is built as the intro, then the JRE, ECC and ECO sections. Each
				// heading and each text is separated by the RESKEY_LIZENZ_SEP string.
				strHlp = new StringBuffer()
				              .append(ini.getString(RESKEY_LIZENZ_MSG)            )
				              .append(ini.getString(RESKEY_LIZENZ_SEP)            )
				              .append(ini.getString(RESKEY_LIZENZ_JRE)            )
		              	      .append(ini.getString(RESKEY_LIZENZ_SEP)            )
		  			          .append(strJreLizenz                                )
				              .append(ini.getString(RESKEY_LIZENZ_SEP)            )
			            	  .append(ini.getString(RESKEY_LIZENZ_ECC)            )
		              	      .append(ini.getString(RESKEY_LIZENZ_SEP)            )
		  			          .append(ECC_Info.getLicense()                       )
				              .append(ini.getString(RESKEY_LIZENZ_SEP)            )
	            			  .append(ini.getString(RESKEY_LIZENZ_ECO)            )
	              	      	  .append(ini.getString(RESKEY_LIZENZ_SEP)            )
	  			          	  .append(ECO_Info.getLicense()                       )
						  .toString();

				// The panel shows the licence text together with the current user name. Its title,
				// label and icon come from ini.
				ESO_Pnl_Login pnlLizenz = new ESO_Pnl_Login
				( 1
			 	, ini.getString(RESKEY_LIZENZ_MSGTITLE)
			 	, strHlp
			 	, ini.getString(RESKEY_LIZENZ_ICON)
				, this.getClass()
				);
				pnlLizenz.setLblUserName(ini.getString(RESKEY_LIZENZ_LAB));
				pnlLizenz.setUserName   (algMainKtxt.strUserName);
				ESO_Dlg_Box dlgBox;
				dlgBox = new ESO_Dlg_Box
				 ( algMainKtxt.frParent
				 , pnlLizenz
				 , ini.getString(RESKEY_LIZENZ_TITLE)
				 , ini.getString(RESKEY_LIZENZ_OKAY)
				 , ini.getString(RESKEY_LIZENZ_ABORT)
				 , null
				 );
				// Dialog size comes from res. A non-numeric value throws here, and nothing in the
				// constructor catches it.
				int nX = Integer.valueOf(res.getString("INT_DlgLizenz_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgLizenz_SizeY")).intValue();
				dlgBox.setSize(nX, nY);
				dlgBox.setCompForFocusButAbo();
				dlgBox.showAndLocate();
				// Any result other than acceptance ends the JVM with status 0, so the rest of
				// construction runs only after the licence is accepted.
				if (!dlgBox.isOkay())
				 { System.exit(0)
				 ;
				 }
				dlgBox   = null;
				pnlLizenz= null;
				
				
				// The accepted values are copied into the profile, which exitOkay persists, so the
				// next start with the same data skips the dialog. A null value makes new String
				// throw, and a placeholder text is stored instead.
				try                 { algMainKtxt.clKtxt.strUserName = new String(algMainKtxt.strUserName);
				                    }
				catch (Exception e) { algMainKtxt.clKtxt.strUserName = "?User-Name?";
				                    }
				try                 { algMainKtxt.clKtxt.strUserHome = new String(algMainKtxt.strUserHome);
				                    }
				catch (Exception e) { algMainKtxt.clKtxt.strUserHome = "?User-Home?";
				                    }
				try                 { algMainKtxt.clKtxt.strOsName = new String(algMainKtxt.strOsName);
				                    }
				catch (Exception e) { algMainKtxt.clKtxt.strOsName = "?OS-Name?";
				                    }
				try                 { algMainKtxt.clKtxt.strOsVer = new String(algMainKtxt.strOsVer);
				                    }
				catch (Exception e) { algMainKtxt.clKtxt.strOsVer = "?OS-Version?";
				                    }
				try                 { algMainKtxt.clKtxt.strOsArch = new String(algMainKtxt.strOsArch);
				                    }
				catch (Exception e) { algMainKtxt.clKtxt.strOsArch = "?OS-Architecture?";
				                    }
			 }

		
	//===Visibilities bestimmen================================================
		try
		 { 
		 	// The value 14102002 turns on bShowTrafoFactors and is then treated as range 0.
		 	if ( 14102002 == nRangeLocal )
		 	 { algMainKtxt.bShowTrafoFactors = true;
		 	   nRangeLocal = 0;
		 	 }
		 	 
		 	// Range 1 puts the billing table directly under the show submenu. Ranges 2 and 0 nest
		 	// it with the billing export in the AW submenu; range 2 also disables properties, the
		 	// billing export and the max wizard. Range 3 keeps only File, Auto, View and Help. Any
		 	// other value behaves like 0, and every range except 1 sets bShowSignature.
		 	algMainKtxt.clKtxt.nRange= nRangeLocal;
			switch (algMainKtxt.clKtxt.nRange)
			 { case 1:
			   		 menSubShow.add    (menTabAW);
			   		 menTabAW.setText  (res.getString("STR_SM_AW"));
			   		 menSubShow.add    (menCheckMax);
			   		 menSubShow.add    (menSpecTupl);
			   		 menSubShow.add    (menTlzPara);
			   	   break;	
			   	      
			   case 2:
			   		 algMainKtxt.bShowSignature = true;
		             menSubLG.add      (menExportLp);
		             menSubShow.add    (menSubAW);
		             menSubAW.add      (menTabAW);
		             menSubAW.add      (menExportAw);
     		         menSubShow.add    (menCheckMax);
		             menSubShow.add    (menSpecTupl);
		             menSubShow.add    (menTlzPara);
		             menProp.setEnabled(false);
		             menExportAw.setEnabled(false);
		             menWizzMax.setEnabled(false);
                   break;

			   case 3: // reduzierte Menues, startet direkt den Assistenten
			   		 algMainKtxt.bShowSignature = true;
		             menBar.remove(menMainTarif);
		             menBar.remove(menMainRead);
		             menBar.remove(menMainBiBo);
		             menBar.remove(menMainShow);
		             menBar.remove(menMainExtras);
		             menWizzMax.setEnabled(false);
                   break;

			   case 0: // voller Umfang
			   default:
			   		 algMainKtxt.bShowSignature = true;
		             menSubLG.add      (menExportLp);
		             menSubShow.add    (menSubAW);
		             menSubAW.add      (menTabAW);
		             menSubAW.add      (menExportAw);
     		         menSubShow.add    (menCheckMax);
		             menSubShow.add    (menSpecTupl);
		             menSubShow.add    (menTlzPara);
                   break;
                   
			 }
		 }
		catch (Exception ee)
		 { ee.printStackTrace();
		   // An exception while arranging the menus ends the JVM with status 1.
		   System.exit(1);
		 }

	//===Look&Feel bestimmen===================================================
	    ESO_Ui_Controller.reloadFromProperties();	          
	    // Applies the profile's look-and-feel code. Codes 0 (auto), 1 (Windows), 2 (Metal) and 3
	    // (Motif) select the matching radio item; any other code leaves none selected.
	    ESO_Ui_Controller.initNewLnF(true, algMainKtxt.clKtxt.nLnF);
		switch ( algMainKtxt.clKtxt.nLnF )
		 { case 0 : menLookAuto.setSelected(true)
		 							  ;
		 							  break;							   		
		   case 1 : menLookWin.setSelected(true)
		 							  ;
		 							  break;
		   case 2 : menLookMetal.setSelected(true)
		   							  ;
		   							  break;
		   case 3 : menLookMotif.setSelected(true)
		   							  ;
		   							  break;
		 }
		
	//===Bildschirm-Groeße bestimmen========================================================
        Dimension dimScrSize = Toolkit.getDefaultToolkit().getScreenSize();
        // UI scaling is reapplied from the stored nScreenSize only when the screen dimensions
        // differ from those saved last time. For example, a profile saved at 1280x1024 and opened
        // on 1920x1200 triggers it. The current size and resolution are then stored for the next
        // comparison.
        if (   dimScrSize.width  != algMainKtxt.clKtxt.nLastScrWidth
            || dimScrSize.height != algMainKtxt.clKtxt.nLastScrHeight
           )
         { ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
         }
        algMainKtxt.clKtxt.nLastScrWidth      = dimScrSize.width;
        algMainKtxt.clKtxt.nLastScrHeight     = dimScrSize.height;
        algMainKtxt.clKtxt.nLastScrResolution = Toolkit.getDefaultToolkit().getScreenResolution();
     
    
		// Codes 3, 6, 8 and 9 select the fixed sizes; 0 and any other code select Auto.
		// actionPerformed writes these same codes.
		switch (algMainKtxt.clKtxt.nScreenSize)
		 { case 3 : menSz1024_0768.setSelected(true);
		                                    break;
		   case 6 : menSz1280_1024.setSelected(true);
		                                    break;
		   case 8 : menSz1680_1050.setSelected(true);
		                                    break;
		   case 9 : menSz1920_1200.setSelected(true);
		                                    break;
		   default                          : menSzAuto.setSelected(true)
		                                    ;
		                                    break;
		 }
		
	//===Dialoge initialisieren===============================================
		int	nX; int nY;

	//---ABOUT------------------------------------------------------
	//---HILFE------------------------------------------------------
			nX = Integer.valueOf(res.getString("INT_DlgHlp_SizeX")).intValue();
			nY = Integer.valueOf(res.getString("INT_DlgHlp_SizeY")).intValue();

			URL	urlLogo;
			try
			 { // das Logo wird hier nicht weiter verwendet
			   urlLogo= getClass().getResource(ini.getString("STR_UserLogo"));
			 }
			catch (Exception eeee)
			 { urlLogo = null;
			 }
			// A missing STR_HelpPath key or resource falls back to the classpath folder /help. If
			// that also fails, null is passed on to the help dialog.
			try
			 { urlHelp= getClass().getResource(ini.getString("STR_HelpPath"));
			 }
			catch (Exception eeee)
			 { urlHelp = null;
			 }
			if (null == urlHelp)
			 { try
			    { urlHelp= getClass().getResource("/help");
			    }
			   catch (Exception eeee)
			    { urlHelp= null;
			    }
			 }
			algMainKtxt.emuDlgHelp = 
			 new ESO_Dlg_Help
			 ( algMainKtxt.frParent
			 , new StringBuffer()
			         .append(ini.getString("STR_ProgName"))
			         .append(res.getString("STR_DlgHlp_Titel"))
			         .toString()
			 , urlHelp
			 );

			algMainKtxt.emuDlgHelp.setModal      (true);
			algMainKtxt.emuDlgHelp.setSize       (nX, nY);
			algMainKtxt.emuDlgHelp.setLocationRelativeTo(getContentPane());

	//---LgEditor_________________________________________________
			
			nX = Integer.valueOf(res.getString("INT_DlgLgEdi_SizeX")).intValue();
			nY = Integer.valueOf(res.getString("INT_DlgLgEdi_SizeY")).intValue();

			// The load-profile editor is kept on the shared context. This class only creates,
			// sizes and places it; it never opens it.
			algMainKtxt.algDlgLgEditor = new ALG_Dlg_LastgangEditor
				(algMainKtxt, algMainKtxt.frParent
				, new StringBuffer()
		         .append(ini.getString("STR_ProgName"))
		         .append(res.getString("STR_DlgLgEdi_Titel"))
		         .toString()
				);

			algMainKtxt.algDlgLgEditor.setModal      (true);
			algMainKtxt.algDlgLgEditor.setSize       (nX, nY);
			algMainKtxt.algDlgLgEditor.setLocationRelativeTo(getContentPane());

			// Key events reach this_keyPressed through the adapter, which gives F1 help.
			this.addKeyListener(new ALG_AppletMain_this_keyAdapter(this));

	//===Menues regenerieren=================================================
		makeMenu();
		
	//===Selbst-Start============================================================
		if ( 3 == algMainKtxt.clKtxt.nRange )
		 { SwingUtilities.invokeLater
			( new Runnable() 
			  { public void run()
				 { ALG_AppletMain.this.actionPerformed(new ActionEvent(menWizzRnung, 0, "")
				 );
				 }
			  }
			);
		 }
	 }
	//_______________________________________________________________________

	//---15-----------------------------------------------------------------
	//===Actionlistener======================================================
	//=======================================================================
	
		public void actionPerformed(ActionEvent e){
		//==================================================

			int nFound= -1;
			// Handles every menu item with a chain of independent if blocks that compare the
			// source by identity, so a source triggers only the blocks written for it. Dialog
			// blocks disable their item while the modal dialog is shown and re-enable it after
			// show returns. makeMenu runs at the end, whatever the source was.
			boolean bUpdateUI = false;

			Object quelle= e.getSource();

			//---Menpunkte_einfach-------------------------------------------
			if ( quelle == menEnd )
			{
				// The user may decline; exitOkay then returns and the event goes on to makeMenu as
				// usual.
				exitOkay();
			}

		//---Menpunkte_einfach-------------------------------------------
			if ( quelle == menAbout)
			 {
				// The item stays disabled while the modal dialog is open, so a second opening
				// cannot start. The dialog is built once; later clicks only reposition and show
				// it.
				menAbout.setEnabled(false);
				if ( algDlgAbout == null)
				 {
					int nX = Integer.valueOf(res.getString("INT_DlgAbo_SizeX")).intValue();
					int nY = Integer.valueOf(res.getString("INT_DlgAbo_SizeY")).intValue();

					URL	urlLogo;
					try
					 {
					   urlLogo= getClass().getResource(ini.getString("STR_AboutLogo"));
					 }
					catch (Exception eeee)
					 { urlLogo = null;
					 }
					 
					// The bottom text is the STR_DlgAbo_Stand label followed by fixed stamp text.
					String strHlp= new StringBuffer()
							  .append(res.getString("STR_DlgAbo_Stand"))
							  .append(" ")
							  .append(" 05-Aug.-2010 ")
							  .append(", ")
							  .append(" 2.04 ")
							  .toString();

					algDlgAbout = new ESO_Dlg_About
					 ( algMainKtxt.frParent
					 , new StringBuffer()
					         .append(ini.getString("STR_ProgName"))
					         .append(res.getString("STR_DlgAbo_Titel"))
					         .toString()
					 );
					algDlgAbout.setUrlTopIcon   (urlLogo);
					algDlgAbout.setStrTopText   (res.getString("STR_DlgAbo_Cmment"));
					algDlgAbout.setStrBottomIcon(strHlp);
					algDlgAbout.setStrBottomText(ini.getString("STR_Copyright"));
					algDlgAbout.setPackList     (algMainKtxt.epl);

					algDlgAbout.setSize    (nX, nY);
				}
				algDlgAbout.setModal   (true);
				algDlgAbout.setLocationRelativeTo(getContentPane());
				algDlgAbout.show();
				menAbout.setEnabled(true);
			}

		//---Menpunkte_einfach-------------------------------------------
			if ( quelle == menContent)
			 {
				menContent.setEnabled(false);
				algDlgHelp = algMainKtxt.emuDlgHelp;
				// The help dialog keeps its own size unless it is smaller than the content pane.
				// For example, 600x400 inside a 1024x700 pane grows to 1024x700.
				int nX = algDlgHelp.getWidth();
				int nY = algDlgHelp.getHeight();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }

				algDlgHelp.setSize(nX, nY);
				algDlgHelp.setLocationRelativeTo(getContentPane());
				algDlgHelp.showHelp("STR_HLP_AppletMain_Index");

				menContent.setEnabled(true);
			 }

		//---menAutoRnung-------------------------------------------
			if ( quelle == menWizzRnung)
			 {
				// Both wizard items share one dialog. nWizardId tells it which wizard to run: 1
				// here and 0 for menWizzMax. makeMenu resets it to -1 afterwards.
				menWizzRnung.setEnabled(false);
				if ( algDlgWizzMain == null)
				 {
					algDlgWizzMain = new ALG_Dlg_WizzMain
						(algMainKtxt);
				}

				// The size comes from res and is raised, axis by axis, to the content pane bounds.
				// Most dialogs below follow the same rule.
				int nX = Integer.valueOf(res.getString("INT_DlgWizz_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgWizz_SizeY")).intValue();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				algDlgWizzMain.setModal(true);
				algDlgWizzMain.setSize (nX,nY);
				algDlgWizzMain.setLocationRelativeTo(getContentPane());
	    		algMainKtxt.nWizardId= 1;
				algDlgWizzMain.show ();

				menWizzRnung.setEnabled(true);
			 }

		//---menAutoMax-------------------------------------------
			if ( quelle == menWizzMax)
			 {
				menWizzMax.setEnabled(false);
				if ( algDlgWizzMain == null)
				 {
					algDlgWizzMain = new ALG_Dlg_WizzMain
						(algMainKtxt);
				}

				int nX = Integer.valueOf(res.getString("INT_DlgWizz_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgWizz_SizeY")).intValue();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				algDlgWizzMain.setModal(true);
				algDlgWizzMain.setSize (nX,nY);
				algDlgWizzMain.setLocationRelativeTo(getContentPane());
	    		algMainKtxt.nWizardId= 0;
				algDlgWizzMain.show ();

				menWizzMax.setEnabled(true);
			 }

		//---Tarif-------------------------------------------------------
			if ( quelle == menTarifNeu)
			 {
				menTarifNeu.setEnabled(false);
				algMainKtxt.nSuChoosed= ALG_MainFinals.EMPTY;
			 }

			nFound= -1;
			// Finds the index of the clicked tariff slot. Setting n to 20 ends the loop after a
			// hit.
			for (int n=0; n<20; n++)
			 {
				if ( quelle == menTarife[n])
				 {
					nFound= n;
					n     = 20;
					// The clicked slot is disabled while its dialog is open.
					menTarife[nFound].setEnabled(false);
				 }
				algMainKtxt.nSuChoosed= nFound;
			 }

			// One tariff dialog serves both new and existing tariffs.
			if (nFound >= 0 || quelle == menTarifNeu)
			 {
				if ( algDlgTwahl == null)
				 {
					algDlgTwahl = new ALG_Dlg_MakeTarifPrg
						(algMainKtxt);
				}

				int nX = Integer.valueOf(res.getString("INT_DlgTaus_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgTaus_SizeY")).intValue();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }

				algDlgTwahl.setSize (nX,nY);
				algDlgTwahl.setLocationRelativeTo(getContentPane());
				algDlgTwahl.setModal(true);
				algDlgTwahl.show ();

				// nFound decides which item is re-enabled: the tariff slot when an existing tariff
				// was chosen, otherwise the new-tariff item.
				if (nFound >= 0)
				 {
					menTarife[nFound].setEnabled(true);
				 }
				else
				 {
				 	menTarifNeu.setEnabled(true);
				 }
			 }
		//---Menpunkte_komplex-------------------------------------------
			if ( quelle == menTab)
			 {
				menTab.setEnabled(false);
				if ( algDlgAusTab == null)
				 {
					algDlgAusTab = new ALG_Dlg_Lastgang_Tabelle
						(algMainKtxt);
				}
			
				int nX = Integer.valueOf(res.getString("INT_DlgLgTab_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgLgTab_SizeY")).intValue();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				algDlgAusTab.setModal(true);
				algDlgAusTab.setSize (nX,nY);
				algDlgAusTab.setLocationRelativeTo(getContentPane());
				algDlgAusTab.show ();

				menTab.setEnabled(true);
			 }

			if ( quelle == menGraph)
			 {
				menGraph.setEnabled(false);

				int nX = Integer.valueOf(res.getString("INT_DlgLgGrf_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgLgGrf_SizeY")).intValue();

				if (algDlgAusGraf == null)
				 { algDlgAusGraf = new ALG_Dlg_Prof_Grafik(algMainKtxt);
				 }

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				algDlgAusGraf.setModal(true);
				algDlgAusGraf.setSize (nX,nY);
				algDlgAusGraf.setLocationRelativeTo(getContentPane());
				algDlgAusGraf.show ();

				menGraph.setEnabled(true);
			 }

			if ( quelle == menTabAW)
			 {
				menTabAW.setEnabled(false);
				if ( algDlgAwerte == null)
				 {
					algDlgAwerte = new ALG_Dlg_AbrDaten_Tabelle
						(algMainKtxt);
				}

				int nX = Integer.valueOf(res.getString("INT_DlgAwert_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgAwert_SizeY")).intValue();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				algDlgAwerte.setModal (true);
				algDlgAwerte.setSize  (nX,nY);
				algDlgAwerte.setLocationRelativeTo(getContentPane());
				algDlgAwerte.show ();

				menTabAW.setEnabled(true);
			 }
	
			if ( quelle == menBoundary)
			 {
				menBoundary.setEnabled(false);
				if (algDlgBillBound == null)
				 { algDlgBillBound = new ALG_Dlg_ChsBllBrds(algMainKtxt);
				 }

				int nX = Integer.valueOf(res.getString("INT_DlgBiBo_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgBiBo_SizeY")).intValue();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				algDlgBillBound.setModal(true);
				algDlgBillBound.setSize (nX,nY);
				algDlgBillBound.setLocationRelativeTo(getContentPane());
				algDlgBillBound.show ();

				menBoundary.setEnabled(true);
			 }

		//---Menpunkt_Read-----------------------------------------------
			nFound= -1;
			// Same search over the read slots; setting n to 20 stops it at the first hit.
			for (int n=0; n<20; n++)
			 {
				if ( quelle == menRead[n])
				 {
					nFound= n;
					n     = 20;
				 }
			 }

			if (nFound >= 0)
			 {
				menRead[nFound].setEnabled(false);
				// Created once. The same read dialog serves every read slot, which are told apart
				// only by the nLdRead value set just before the dialog is shown.
				if ( algDlgRead == null)
				 {
					algDlgRead = new ALG_Dlg_Auslesen
						(algMainKtxt);
				}

				algMainKtxt.nLdRead = nFound;
				int nX = Integer.valueOf(res.getString("INT_DlgRead_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgRead_SizeY")).intValue();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				algDlgRead.setModal (true);
				algDlgRead.setSize  (nX,nY);
				algDlgRead.setLocationRelativeTo(getContentPane());
				algDlgRead.show();
				menRead[nFound].setEnabled(true);
			 }
			if ( quelle == menProp)
			 {
				// The field is cleared first, so a new properties dialog is constructed on every
				// opening. The res values act as a minimum size that the content pane can raise.
				menProp.setEnabled(false);
				algDlgProp = null;
				if ( algDlgProp == null)
				 {
					algDlgProp = new ALG_Dlg_Properties(algMainKtxt, algMainKtxt.frParent
					, new StringBuffer()
							  .append(ini.getString("STR_ProgName"))
							  .append(res.getString("ALG_AppletMain.STR.DlgPropertiesTitle"))
							  .toString()
					);
				 }
				int nX = Integer.valueOf(res.getString("ALG_AppletMain.INT.DlgPropertiesMinSizeX")).intValue();
				int nY = Integer.valueOf(res.getString("ALG_AppletMain.INT.DlgPropertiesMinSizeY")).intValue();

				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				algDlgProp.setSize   (nX,nY);
				algDlgProp.setModal  (true);
				algDlgProp.setLocationRelativeTo(getContentPane());
				algDlgProp.show      ();
				menProp.setEnabled(true);
			 }

			if ( quelle == menExportLp)
			 {
				menExportLp.setEnabled(false);
				// Each export runs synchronously through a fresh ALG_Export. N_EXPORT_LP serves
				// the LG submenu item and N_EXPORT_BILL the AW one.
				new ALG_Export(algMainKtxt).runExport(ALG_Export.N_EXPORT_LP);
				menExportLp.setEnabled(true);
			 }

			if ( quelle == menExportAw)
			 {
				menExportAw.setEnabled(false);
				new ALG_Export(algMainKtxt).runExport(ALG_Export.N_EXPORT_BILL);
				menExportAw.setEnabled(true);
			 }

	    //---Look&Feel_Auswahl------------------------------------
			if ( quelle == menLookAuto)
			 {
				// Look codes written to the profile are 0 auto, 2 Metal, 1 Windows and 3 Motif.
				// The single initNewLnF call below applies whichever code was chosen; the radio
				// group already shows the selection.
				algMainKtxt.clKtxt.nLnF = 0;
				bUpdateUI = true;
			 }
			if ( quelle == menLookMetal)
			 {
				algMainKtxt.clKtxt.nLnF = 2;
				bUpdateUI = true;
			 }
			if ( quelle == menLookWin)
			 {
				algMainKtxt.clKtxt.nLnF = 1;
				bUpdateUI = true;
			 }
			if ( quelle == menLookMotif)
			 { algMainKtxt.clKtxt.nLnF = 3;
			   bUpdateUI = true;
			 }
			if ( bUpdateUI )
			 { ESO_Ui_Controller.initNewLnF (true, algMainKtxt.clKtxt.nLnF);
			 }

		//---ScrSize--------------------------------------------------
			if (quelle == menSzAuto)
             { algMainKtxt.clKtxt.nScreenSize = 0;
               // Screen-size codes 0, 3, 6, 8 and 9 go into the profile and are applied at once.
               // The constructor maps them back to these items on the next start.
               ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
             }
            if (quelle == menSz1024_0768)
             { algMainKtxt.clKtxt.nScreenSize = 3;
               ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
             }
            if (quelle == menSz1280_1024)
             { algMainKtxt.clKtxt.nScreenSize = 6;
               ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
             }
            if (quelle == menSz1680_1050)
             { algMainKtxt.clKtxt.nScreenSize = 8;
               ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
             }
            if (quelle == menSz1920_1200)
             { algMainKtxt.clKtxt.nScreenSize = 9;
               ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
             }
		
		//---Check Max-Tupel---------------------------------------
			if (quelle == menCheckMax)
			 {
				menCheckMax.setEnabled(false);
				// The check-max, special-tuple, TLZ-status and Sym2Log dialogs are built anew on
				// each choice instead of being cached in fields.
				ALG_Dlg_Tlz_CheckMax dlgCheckMax = new ALG_Dlg_Tlz_CheckMax
				( algMainKtxt
			    , algMainKtxt.frParent
			    , res.getString("ALG_AppletMain.STR.TitleDlgCheckMax")
			    );
			    // showAndLocate receives the res size unchanged, without widening to the content
			    // pane.
			    int nX = Integer.valueOf(res.getString("INT_DlgChckMax_SizeX")).intValue();
			    int nY = Integer.valueOf(res.getString("INT_DlgChckMax_SizeY")).intValue();
			    dlgCheckMax.setModal     (true);
			    dlgCheckMax.showAndLocate(nX, nY);
				menCheckMax.setEnabled(true);
			 }

			if (quelle == menSpecTupl)
			 {
				menSpecTupl.setEnabled(false);
				// The special-tuple dialog also takes the res size unchanged, with no widening.
				ALG_Dlg_Table_TlzSpecTupl dlgTblTupel = new ALG_Dlg_Table_TlzSpecTupl(algMainKtxt);
 			    int nX = Integer.valueOf(res.getString("INT_DlgSpecTupl_SizeX")).intValue();
			    int nY = Integer.valueOf(res.getString("INT_DlgSpecTupl_SizeY")).intValue();
				dlgTblTupel.setSize(nX,nY);
			    dlgTblTupel.setLocationRelativeTo(getContentPane());
			    dlgTblTupel.setModal        (true); // immer zum Schluss ...
			    dlgTblTupel.show();
				menSpecTupl.setEnabled(true);
			 }

			if (quelle == menTlzPara)
			 {
				menTlzPara.setEnabled(false);
				ALG_Dlg_Tlz_ShowStatus dlgTlzStatus = new ALG_Dlg_Tlz_ShowStatus
				( algMainKtxt
			    , algMainKtxt.frParent
			    , res.getString("STR_DlgTlzPara_Titel")
			    );
			    int nX = Integer.valueOf(res.getString("INT_DlgTlzPara_SizeX")).intValue();
			    int nY = Integer.valueOf(res.getString("INT_DlgTlzPara_SizeY")).intValue();
				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
			    dlgTlzStatus.setSize(nX,nY);
			    dlgTlzStatus.setLocationRelativeTo(getContentPane());
			    dlgTlzStatus.setModal(true); // immer zum Schluss ...
			    dlgTlzStatus.show();
				menTlzPara.setEnabled(true);
			 }

			//---Menpunkt_Src-----------------------------------------------
			nFound= -1;
			// The index found here matches the vLdProfs entry whose alias labels the item. It is
			// passed on as nLogChoosed.
			for (int n=0; n<20; n++)
			 {
				if ( quelle == menSrc[n])
				 {
					nFound= n;
					n     = 20;
				 }
			 }

			if (nFound >= 0)
			 {
				menSrc[nFound].setEnabled(false);
				algMainKtxt.nLogChoosed= nFound;
				ALG_Dlg_Table_Sym2Log dlgSym2Log = new ALG_Dlg_Table_Sym2Log(algMainKtxt);
				int nX = Integer.valueOf(res.getString("INT_DlgSym2ShowLog_SizeX")).intValue();
				int nY = Integer.valueOf(res.getString("INT_DlgSym2ShowLog_SizeY")).intValue();
				Rectangle rectHlp= getContentPane().getBounds();
				if (rectHlp != null)
				 {
					if (nX < rectHlp.width)
					 { nX=rectHlp.width; }
					if (nY < rectHlp.height)
					 { nY=rectHlp.height; }
				 }
				dlgSym2Log.setSize(nX,nY);
				dlgSym2Log.setLocationRelativeTo(getContentPane());
				dlgSym2Log.setModal(true); // immer zum Schluss ...
				dlgSym2Log.show();
				menSrc[nFound].setEnabled(true);
			 }

	//	Menues regenerieren
		makeMenu();
	 }
	//_______________________________________________________________________

	//---15-----------------------------------------------------------------
	//===Implementierungen=====================================================
	//=========================================================================

		public void exitOkay ()
		 {
			// Ends the session only after the user confirms. The profile is saved under LASTKTXT,
			// the name the constructor loads, and the method waits on bShKtxtSaving so the save
			// finishes before the JVM ends in program mode. In browser mode the applet's
			// components are removed instead.
			if ( !ESO_Dlg_ErrorMsg.showQuestion
							(algMainKtxt.frParent
							,res.getString("STR_ExitOkay_Frage")
							,new StringBuffer()
							 .append(ini.getString("STR_ProgName"))
							 .append(res.getString("STR_ExitOkay_Pname"))
							 .toString()
							) )
			 {	return;
			 }
			algMainKtxt.clKtxt.strKtxtName = "LASTKTXT";
			algMainKtxt.saveClKtxt        (false);
			while (algMainKtxt.clKtxt.bShKtxtSaving)
			 {
			 	try {Thread.sleep(ALG_MainFinals.STD_SLEEP);} catch(Exception e){}
			 }
			if (algMainKtxt.nRunTyp == ALG_MainFinals.RUNTYP_PROG)
			 { System.exit(0);
			 }
		 	else
		     { algMainKtxt.applet.removeAll ();
		     }
		  }

	//---22-----------------------------------------------------------------
		void this_keyPressed(KeyEvent e)
		{
		//---Filter------------------------------------------------------
			if (KeyEvent.VK_F1 == e.getKeyCode())
			 {
				// F1 opens the help index when the help dialog exists; all other keys are ignored.
				if (algMainKtxt.emuDlgHelp == null)
				 {
				 }
				else
				 {
					algMainKtxt.emuDlgHelp.setLocationRelativeTo(getContentPane());
					algMainKtxt.emuDlgHelp.showHelp("STR_HLP_AppletMain_Index");
				 }
			}
		}

		/**
		 * Acts only on WINDOW_CLOSING, which sends the frame's close button through the same
		 * confirmation and save as the End item.
		 */
		void this_windowEvents(WindowEvent e)
		 {
			if ( e.getID() == WindowEvent.WINDOW_CLOSING )
			 { exitOkay ();
			 }
		 }

		//	Menues aufbauen
	private void makeMenu()
	{
		// Rebuilds the profile-dependent menu state from clKtxt. It is called at the end of
		// construction and after every action. nWizard counts read profiles plus tariff programs
		// to decide whether Auto is enabled.
		boolean bSubAW = false;
		int nWizard= 0;
		
		ABA_ClKtxt        clKtxt= algMainKtxt.clKtxt;
		
	//---Auslesen----------------------------------------------------
	//=> 'MainRead'
		boolean bFound=false;
		int     nMax;
		int     n;
		
		for (n=0; n<20; n++)
		 { menRead[n].setVisible(false);
		 }
		// Shows entries up to a cap of 20 slots. For example, 3 profiles give nMax 2 and show
		// slots 0 to 2, while 25 profiles give nMax 24, which is cut to 19. Slot n always carries
		// the alias of list entry n, so click indexes match list indexes.
		nMax = clKtxt.vLdProfs.size()-1;
		if (20 <= nMax)
		 { nMax= 19; }
		for (n=nMax; n>=0; n--)
		 {
			menRead[n].setText   (((ABA_ResLink)clKtxt.vLdProfs.get (n)).strResAlias);
			menRead[n].setVisible(true);
			bFound = true;
			nWizard++;
		 }
		// Read is enabled only when at least one profile exists.
		menMainRead.setEnabled(bFound);
		
	//---Tarif-------------------------------------------------------
	//=> 'MainTarif'
		bFound= false;
		for (n=0; n<20; n++)
		 { menTarife[n].setVisible(false);
		 }
		nMax = clKtxt.vSuProgs.size()-1;
		if (20 <= nMax)
		 { nMax= 19; }
		for (n=nMax; n>=0; n--)
		 {
			menTarife[n].setText   (((ABA_ResLink)clKtxt.vSuProgs.get(n)).strResAlias);
			menTarife[n].setVisible(true);
			bFound = true;
			nWizard++;
		 }
		// Auto needs at least two entries across read profiles and tariffs together. For example,
		// one profile and one tariff enable it, but a single profile alone does not.
		if ( 2 <= nWizard )
		 { menMainAuto.setEnabled(true);
		 }
		else
		 { menMainAuto.setEnabled(false);
		 }
		 
	//---Profil_Darstellung___________
		bFound= false;
		bSubAW= false;
		
		// Show is enabled only when a profile is loaded, and that profile's name labels the show
		// submenu. BiBo additionally needs a calendar.
		if (clKtxt.strLoadProf != null)
		 {
			bFound= true;
			menSubShow.setText(clKtxt.strLoadProf);
		 	if (clKtxt.strCalendar != null)
		 	 { bSubAW= true;
		 	 }
		 }
		menMainShow.setEnabled  (bFound);
		
		menMainBiBo.setEnabled  (bSubAW);
		
		// The billing table and the AW submenu also need valid billing start and end timestamps.
		// The billing export needs a tariff storage object as well.
		if ( bSubAW )
		 {
			if (   !clKtxt.eaoTsBillStart.isValid()
			    || !clKtxt.eaoTsBillEnd.isValid()
			   )
			 { bSubAW = false;
			 }
		 }
		menTabAW.setEnabled     (bSubAW);
		menSubAW.setEnabled     (bSubAW);

		menExportAw.setEnabled  (false);
		if (   bSubAW
			&& null != clKtxt.objTarifStorage
		   )
		 { menExportAw.setEnabled(true);
		 }

		menCheckMax.setEnabled(false);
		menSpecTupl.setEnabled(false);
		menTlzPara .setEnabled(false);
		// TLZ status needs a loaded profile flagged bIsTlz. Check-max also needs a reference time
		// base, and special tuples need a non-null tuple vector.
		if ( clKtxt.objLoadProf       != null 
			&& clKtxt.objLoadProf.bIsTlz
		   )
		 { menTlzPara.setEnabled(true);
		   if (clKtxt.objLoadProf.bTlzHasRefTimeBase)
		    { menCheckMax.setEnabled(true);
		    }
		   if (clKtxt.objLoadProf.vecTLZSonderTupel != null)
		    { menSpecTupl.setEnabled(true);
		    }
		 }

		//---Sym2Log-Quellen___________
		bFound= false;
		for (n=0; n<20; n++)
		 { menSrc[n].setVisible(false);
		 }
		// Sym2Log sources come from the same vLdProfs list and use the same cap as the read menu.
		nMax = clKtxt.vLdProfs.size()-1;
		if (20 <= nMax)
		 { nMax= 19; }
		for (n=nMax; n>=0; n--)
		 {
			menSrc[n].setText   (((ABA_ResLink)clKtxt.vLdProfs.get(n)).strResAlias);
			menSrc[n].setVisible(true);
			bFound = true;
			nWizard++;
		 }
		
		// Resets per-action state: no wizard is selected and the abort flag is cleared, ready for
		// the next menu action.
		algMainKtxt.nWizardId= -1;
		algMainKtxt.clKtxt.bActionAbort = false;
	 }
 }
