/*
 * Builds the main window of a Swing applet, or of a framed application: it loads the resource
 * bundles, reads launch parameters into a shared ALG_MainKtxt context, asks for license
 * confirmation when the current user or system values differ from the stored ones, and assembles a
 * menu bar whose shape depends on a product range value. Every menu item reports to one
 * actionPerformed, which opens modal dialogs that all receive the same context. Each call then
 * ends in makeMenu, which rebuilds the read and tariff entries and the enabled state of the menus
 * from that context. The stored context is loaded under the name LASTKTXT at start, and exitOkay
 * saves it under the same name. The static block must complete before any instance exists, because
 * the field initializers and the constructor read res and ini.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_ResTexte;
import de.pririria.pack.ecc.ECC_Info;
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


/**
 * Owns the menu bar and is the listener for every item on it. Its algMainKtxt instance carries the
 * applet, the parent frame, the loaded process parameters and the dialog state to each dialog it
 * opens.
 */
public class ALG_AppletMain extends ESO_JApplet implements ActionListener
{

   /**
    * Texts of the main window. They are loaded in the static block, and the screen-size field
    * initializers below already read them when an instance is created.
    */
   static ResourceBundle res;
   /**
    * Product settings bundle: program name, default range, logos, help path and all license texts
    * used in the constructor.
    */
   static ResourceBundle ini;

   // misc
   private JMenuBar menBar;
   // zeile 1
   private JMenu menMainFile;
   private JMenuItem menEnd;
   private JMenuItem menProp;
   // zeile 2
   private JMenu    menMainAuto;
   private JMenuItem menWizzRnung;
   private JMenuItem menWizzMax;
   // zeile 3
   private JMenu  menMainTarif;
   private JMenuItem menTarifNeu;
   /**
    * Twenty placeholder items, created hidden in the constructor. makeMenu shows one per stored
    * tariff program and labels it with that program's alias.
    */
   private JMenuItem menTarife[];
   // zeile 4
   private JMenu menMainRead;
   /**
    * Twenty hidden placeholders for readable profiles. makeMenu fills them from the context's
    * vLdProfs list, and actionPerformed maps a click back to the slot index.
    */
   private JMenuItem menRead[];
   // zeile 5
   private JMenu menMainBiBo;
   private JMenuItem menBoundary;
   // zeile 6
   private JMenu menMainShow;
   private JMenu menSubShow;
   private JMenu menSubLG;
   private JMenuItem menGraph;
   private JMenuItem menTab;
   private JMenuItem menExportLp;
   private JMenu menSubAW;
   private JMenuItem menTabAW;
   private JMenuItem menExportAw;
   // zeile 7
   private JMenu menMainView;
   private JMenu      menLanguage;
   private JRadioButtonMenuItem menLangDE;
   private JRadioButtonMenuItem menLangUK;
   private ButtonGroup groupLanguage;
   private JMenu      menLookFeel;
   private JRadioButtonMenuItem menLookAuto;
   private JRadioButtonMenuItem menLookMetal;
   private JRadioButtonMenuItem menLookWin;
   private JRadioButtonMenuItem menLookMotif;
   private ButtonGroup groupLookFeel;
   // zeile 8
   private JMenu    menMainHelp;
   private JMenuItem menAbout;
   private JMenuItem menContent;
   private JMenuItem menDummy;           // Abstandhalter in der Menueleiste
   /**
    * Context shared with every dialog. Its clKtxt member is what is loaded at start and saved by
    * exitOkay.
    */
   private ALG_MainKtxt algMainKtxt;
   private ESO_Dlg_About algDlgAbout;
   private ESO_Dlg_Help algDlgHelp;
   /**
    * Most dialogs below are created on first use and then reused, so state kept inside a dialog
    * survives between openings. The properties dialog is the exception and is rebuilt on each
    * call.
    */
   private ALG_Dlg_MakeTarifPrg algDlgTwahl;
   private ALG_Dlg_Lastgang_Tabelle algDlgAusTab;
   private ALG_Dlg_Properties algDlgProp;
   private ALG_Dlg_Auslesen algDlgRead;
   private ALG_Dlg_ChsBllBrds algDlgBillBound;
   private ALG_Dlg_AbrDaten_Tabelle algDlgAwerte;
   private ALG_Dlg_WizzMain algDlgWizzMain;
   private ALG_Dlg_Prof_Grafik algDlgAusGraf;

   /**
    * Resolved in the constructor from STR_HelpPath, falling back to the /help resource. It stays
    * null if neither resource exists.
    */
   URL urlHelp;

   /**
    * Built per instance after the static block has set res. The constructor adds the five size
    * items to one ButtonGroup, so only one of them is selected at a time.
    */
   private JMenu menScreenSize = new JMenu(res.getString("ALG_AppletMain.STR.SubMenu_ScreenSize"));
   private JRadioButtonMenuItem menSzAuto      = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_Auto"     ));
   private JRadioButtonMenuItem menSz1024_0768 = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_1024_0768"));
   private JRadioButtonMenuItem menSz1280_1024 = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_1280_1024"));
   private JRadioButtonMenuItem menSz1680_1050 = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_1680_1050"));
   private JRadioButtonMenuItem menSz1920_1200 = new JRadioButtonMenuItem(res.getString("ALG_AppletMain.STR.MenuEntry_Sz_1920_1200"));
   private ButtonGroup groupScreenSize = null;

   /**
    * Key handed to the help dialog to open its index page, both from the Help menu and from F1.
    */
   private static final String RESKEY_DLGHLP_INDEX      = "STR_HLP_AppletMain_Index";

   /**
    * Keys into ini for the license dialog: title, both buttons, message parts, separator, JRE and
    * ECC headings, a fallback text for when the JRE license can't be read, the user label and the
    * icon.
    */
   private static final String RESKEY_LIZENZ_TITLE   = "STR_CLN_LIZENZ_TIT"; 
   private static final String RESKEY_LIZENZ_OKAY    = "STR_CLN_LIZENZ_OK";  
   private static final String RESKEY_LIZENZ_ABORT   = "STR_CLN_LIZENZ_ABO"; 
   private static final String RESKEY_LIZENZ_MSGTITLE  = "STR_CLN_LIZENZ_MTT"; 
   private static final String RESKEY_LIZENZ_MSG       = "STR_CLN_LIZENZ_MSG"; 
   private static final String RESKEY_LIZENZ_SEP       = "STR_CLN_LIZENZ_SEP"; 
   private static final String RESKEY_LIZENZ_JRE       = "STR_CLN_LIZENZ_JRE"; 
   private static final String RESKEY_LIZENZ_ECC       = "STR_CLN_LIZENZ_ECC"; 
   private static final String RESKEY_LIZENZ_NAV       = "STR_CLN_LIZENZ_NAV"; 
   private static final String RESKEY_LIZENZ_LAB       = "STR_CLN_LIZENZ_LAB"; 
   private static final String RESKEY_LIZENZ_ICON   = "STR_CLN_LIZENZ_ICO"; 


   /**
    * Fills the shared text holders of this package and of the other packages before any instance
    * is built. Failures inside the try are only printed. res and ini are loaded outside it, so a
    * missing bundle there makes class initialization fail.
    */
   static
   {
      try
      {
         ALG_ResTexte.resMw = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteMW");
       
         ALG_ResTexte.resPd = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_Produkt");
      
         ALG_ResTexte.resNa = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteNA");
       
         // Initialisiere Resource-Bundle der uebergeordneten Packages

         new EMU_ResTexte();
       
         new EPOS_ResTexte();
      
         new ESO_ResTexte();
      
         // Error and question dialogs take their messages from this application's own error
         // bundle.
         ESO_Dlg_ErrorMsg.resMessages = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteERR");

         new EFX_ResTexte();
         new EGO_ResTexte();
      }
      catch(Exception e) { e.printStackTrace(); }
      catch(Error e)     { e.printStackTrace(); }
      
      // res and ini name the same bundles as ALG_ResTexte.resMw and resPd, and are loaded here so
      // they are set even when the try above stops early.
      res = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteMW");
      ini = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_Produkt");
   }



   /**
    * Builds the whole UI in a fixed order: texts, context, run mode, first look and feel, launch
    * parameters, stored context, menus, license check, range-specific menus, the stored look and
    * feel and screen size, the shared dialogs, and finally the first makeMenu pass. callerApplet
    * supplies both the parameters and the content pane whose frame becomes the owner of all
    * dialogs.
    */
   public ALG_AppletMain(JApplet callerApplet)
   {
      // Control defaults

      String strHlp = null;
      int n;
      int nRangeLocal;

      // Range 0 is the starting value until the applet parameter or INT_ProductRange from ini
      // replaces it.
      nRangeLocal = 0;


      try
      {
         // The ESO package is given this application's bundles before init, so its shared dialogs
         // show these texts.
         ESO_ResTexte.resMw = res;
         ESO_ResTexte.resPd = ini;
         ESO_ResTexte.resNa = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteNA");

         ESO_ResTexte.init();
      }
      catch(Exception e) { e.printStackTrace(); }

      try
      {
         // Initialisiere Resource-Bundle der uebergeordneten Packages

         new EMU_ResTexte();
      }
      catch(Exception e) { e.printStackTrace(); }

      // updateEPL fills the package list that the About dialog later shows through setPackList.
      algMainKtxt = new ALG_MainKtxt();

      // fuelle Package-List for About
      algMainKtxt.updateEPL();

      
      ESO_Dlg_ErrorMsg.resMessages = ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteERR");

      algMainKtxt.applet = callerApplet;
      // The frame that contains the applet's content pane owns every dialog. The adapter on it
      // forwards window events to this_windowEvents.
      algMainKtxt.frParent = JOptionPane.getFrameForComponent(algMainKtxt.applet.getContentPane());
      algMainKtxt.frParent.addWindowListener( new ALG_AppletMain_this_windowAdapter(this));

      // Type for applet mode
      algMainKtxt.nRunTyp = 2;

      // The run type starts at 2 for applet mode. Only a parameter whose value equals
      // EMU_VIRTUAL_APPLET_FRAME switches it to 0, and with 0 exitOkay ends the JVM instead of
      // clearing the applet.
      strHlp = algMainKtxt.applet.getParameter("EMU_VIRTUAL_APPLET_FRAME");
      if ( strHlp != null )
      {
         if ( strHlp.equals("EMU_VIRTUAL_APPLET_FRAME") )
         {
            // laeuft als Frame
            algMainKtxt.nRunTyp = 0;
         }
      }

      try
      {
         // The controller needs the main class and the parent frame before initNewLnF. This first
         // pass uses the controller's current look and feel; the one stored in the context is
         // applied again after loading.
         ESO_Ui_Controller.setClassAppMain(this.getClass());
         ESO_Ui_Controller.setCParent(algMainKtxt.frParent); // notwendiger Init-Default
                  
         // 2. Initialisierung nach Festlegung des Main/a.parent
         ESO_Ui_Controller.initNewLnF(true, ESO_Ui_Controller.getLnF());
      }
      catch (Exception e) { e.printStackTrace(); }

      // Server-Angaben aus den Applet-Parametern
      strHlp = algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_HOST"));
      // Host, port, timeout and debug level come from applet parameters whose names are looked up
      // in res. A missing parameter keeps the context's existing value.
      if ( strHlp != null )
      {
         algMainKtxt.clKtxt.strAppsHost = strHlp;
      }
      strHlp = algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_PORT"));
      if ( strHlp != null )
      {
         // Remote-Port
         n = 0;
         // The port is accepted only in 1..65535. For example, "8080" is stored, while "0",
         // "70000" or "abc" (which parses as 0) leave the previous port.
         try { n = Integer.valueOf(strHlp).intValue(); } catch ( NumberFormatException e ) { n = 0; }
         if ( (n > 0) && (65535 >= n) )
         {
            algMainKtxt.clKtxt.nAppsPort = n;
         }
      }
      strHlp = algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_TIME"));
      if ( strHlp != null )
      {
         // Time-Out
         n = 0;
         // Only a positive timeout is stored. Zero, negative or unparsable text keeps the previous
         // value.
         try { n = Integer.valueOf(strHlp).intValue(); } catch ( NumberFormatException e ) { n = 0; }
         if ( n > 0 )
         {
            algMainKtxt.clKtxt.nAppsTime = n;
         }
      }

      // DebugLevel?
      strHlp = algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_DLEV"));
      if ( strHlp != null )
      {
         n = 0;
         // Only positive levels are stored. Levels 1 to 4 leave both debug flags as they were, 5
         // sets bDebugAlnk true and bDebugEpos false, and 6 or more sets both true.
         try { n = Integer.valueOf(strHlp).intValue(); } catch ( NumberFormatException e ) { n = 0; }
         if ( n > 0 )
         {
            algMainKtxt.clKtxt.nDebug = n;

            if (n <= 0) { algMainKtxt.clKtxt.bDebugAlnk = false; algMainKtxt.clKtxt.bDebugEpos = false; }
            if (5 <= n) { algMainKtxt.clKtxt.bDebugAlnk = true;  algMainKtxt.clKtxt.bDebugEpos = false; }
            if (6 <= n) { algMainKtxt.clKtxt.bDebugAlnk = true;  algMainKtxt.clKtxt.bDebugEpos = true;  }
         }
      }

      // gewuenschte Anwendungs-Reichweite?
      strHlp = algMainKtxt.applet.getParameter(res.getString("STR_HTML_KEY_RANGE"));

      {
         // -1 marks a missing or unparsable parameter. Any value from 0 up is taken as given;
         // otherwise INT_ProductRange from ini is used, and if that fails too, nRangeLocal stays
         // 0.
         n = -1;
         if ( strHlp != null )
         {
            try { n = Integer.valueOf(strHlp).intValue(); } catch ( NumberFormatException e ) { n = -1; }
         }
      
         if ( n >= 0 )
         {
            nRangeLocal = n;
         }
         else
         {
            try { nRangeLocal = Integer.valueOf(ini.getString("INT_ProductRange")).intValue(); }
            catch(Exception e) { e.printStackTrace(); }
         }
      }

      // user properties
      try
      {
         // The current user and system values, compared further down with the copies stored in the
         // context. An exception here leaves the remaining fields as they were.
         algMainKtxt.strUserName = System.getProperty("user.name");
         algMainKtxt.strUserHome = System.getProperty("user.home");
         algMainKtxt.strOsName   = System.getProperty("os.name");
         algMainKtxt.strOsVer    = System.getProperty("os.version");
         algMainKtxt.strOsArch   = System.getProperty("os.arch");
      }
      catch (Exception ee)
      {}
      

      algMainKtxt.clKtxt.nAutoTime = 2000;

      // Versuche, die letzte Prozess-Parameter-Liste zu laden
      algMainKtxt.clKtxt.strKtxtName = "LASTKTXT";
      // Loads the context that exitOkay saved under LASTKTXT. Its values are only read after the
      // wait loop further down.
      algMainKtxt.loadClKtxt(false);



      // Build UI-Menue

      // Menue-Leiste
      menBar = new JMenuBar();

      // The bar is attached before it is filled. Menus added or removed later, including by the
      // range switch, show up in the same bar.
      setJMenuBar(menBar);


      // Titel
      menMainFile   = new JMenu(res.getString("STR_MM_File"));
      menEnd        = new JMenuItem(res.getString("STR_MI_End"));
      menProp = new JMenuItem(res.getString("STR_MI_Prop"));

      menMainFile.add(menProp);
      menMainFile.add(menEnd);
      menBar.add(menMainFile);

      menEnd.addActionListener(this);
      menProp.addActionListener(this);


      // autom. Funktionen
      menMainAuto = new JMenu(res.getString("STR_MM_Auto"));
      // The wizard entries. The whole menu starts disabled, and makeMenu enables it once at least
      // two profiles or tariff programs exist.
      menWizzRnung = new JMenuItem(res.getString("STR_MI_Rnung"));
      menWizzMax = new JMenuItem(res.getString("STR_MI_Max"));

      menMainAuto.add(menWizzRnung);
      menMainAuto.add(menWizzMax);
      menBar.add(menMainAuto);

      menWizzRnung.addActionListener(this);
      menWizzMax.addActionListener(this);

      // gerade noch nicht
      menMainAuto.setEnabled(false);


      // Menues in Feldern halten (max.)

      final int nMaxProcs = 20;

      // Tarif-MenuItems

      menMainTarif = new JMenu(res.getString("STR_MM_Tarif" ));
      menTarifNeu = new JMenuItem(res.getString("STR_MI_Tarif" ));

      // nMaxProcs fixes the slot count at 20. makeMenu and actionPerformed loop over the literal
      // 20, so both places must change together.
      menTarife = new JMenuItem[nMaxProcs];

      for (n = 0; n < nMaxProcs; n++)
      {
         menTarife[n] = new JMenuItem("");
         menTarife[n].addActionListener(this);
         menTarife[n].setVisible(false);
         menMainTarif.add(menTarife[n]);
      }

      menBar.add(menMainTarif);
      // The new-tariff item is added after the twenty slots, so it sits below any tariffs that are
      // shown.
      menMainTarif.add(menTarifNeu);

      menTarifNeu.addActionListener(this);


      // Auslesen-MenuItems
      menMainRead = new JMenu(res.getString("STR_MM_Read"));

      // Read slots are built like the tariff slots but without a "new" entry. makeMenu decides
      // whether the menu is enabled.
      menRead = new JMenuItem[nMaxProcs];

      for (n = 0; n < nMaxProcs; n++)
      {
         menRead[n] = new JMenuItem("");
         menRead[n].addActionListener(this);
         menRead[n].setVisible(false);
         menMainRead.add(menRead[n]);
      }

      menBar.add(menMainRead);

      // Auslesen gleich noch nicht
      menMainRead.setEnabled(false);


      // BillBound
      menMainBiBo = new JMenu(res.getString("STR_MM_BiBo"));
      // BillBound starts disabled. makeMenu enables it only when both a loaded profile and a
      // calendar are present in the context.
      menBoundary = new JMenuItem(res.getString("STR_MI_BiBo"));

      menMainBiBo.add(menBoundary);
      menBar.add(menMainBiBo);

      menBoundary.addActionListener(this);

      // BillBound gerade noch nicht
      menMainBiBo.setEnabled(false);


      // show NV
      menMainShow   = new JMenu(res.getString("STR_MM_Show"));
      // This submenu has an empty label until makeMenu sets it to the name of the loaded profile.
      // Only graph and table are added here; LG export and the AW entries are placed by the range
      // switch.
      menSubShow   = new JMenu("");
      menSubLG   = new JMenu(res.getString("STR_SM_LG"));
      menSubAW   = new JMenu(res.getString("STR_SM_AW"));

      menGraph = new JMenuItem(res.getString("STR_MI_Graf"));
      menTab         = new JMenuItem(res.getString("STR_MI_Tab"));
      menExportLp  = new JMenuItem(res.getString("STR_MI_ExpL"));
      menTabAW = new JMenuItem(res.getString("STR_MI_AW" ));
      menExportAw   = new JMenuItem(res.getString("STR_MI_ExpA"));



      menMainShow.add(menSubShow);
      menSubShow.add(menSubLG);
      menSubLG.add(menGraph);
      menSubLG.add(menTab);
      menBar.add(menMainShow);
      
      // daran darf (und muss) noch nicht gedacht werden
      menMainShow.setEnabled(false);
      
      
      // Listeners are attached to every item, including items that the range switch may leave out
      // of the menu.
      menTab.addActionListener(this);
      menGraph.addActionListener(this);
      menExportLp.addActionListener(this);
      menTabAW.addActionListener(this);
      menExportAw.addActionListener(this);


      // View
      menDummy = new JMenuItem( "   " );
      // A blank item used only as a spacer in the bar.
      menBar.add( menDummy );


      menMainView   = new JMenu(res.getString( "STR_MM_View" ));
      menLanguage   = new JMenu(res.getString( "STR_SM_Slang" ));
      menLangDE     = new JRadioButtonMenuItem(res.getString( "STR_MI_DE" ));
      menLangUK     = new JRadioButtonMenuItem(res.getString( "STR_MI_UK" ));
      menLookFeel   = new JMenu(res.getString( "STR_SM_Look" ));
      menLookAuto   = new JRadioButtonMenuItem(res.getString( "STR_MI_Auto" ));
      menLookMetal  = new JRadioButtonMenuItem(res.getString( "STR_MI_Metal" ));
      menLookWin    = new JRadioButtonMenuItem(res.getString( "STR_MI_Win" ));
      menLookMotif  = new JRadioButtonMenuItem(res.getString( "STR_MI_Motif" ));

      // Zur Zeit erfolgt keine Umschaltung der Sprache

      groupLanguage = new ButtonGroup();
      // The language items are grouped and DE is preselected, but both are disabled below, so the
      // language can't be switched from the menu.
      groupLanguage.add(menLangDE);
      groupLanguage.add(menLangUK);

      groupLookFeel = new ButtonGroup();
      groupLookFeel.add(menLookMetal);
      groupLookFeel.add(menLookWin);
      groupLookFeel.add(menLookMotif);
      groupLookFeel.add(menLookAuto);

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


      menLangDE.setSelected(true);
      
      menLangDE.setEnabled(false);
      menLangUK.setEnabled(false);

      // The Windows look is disabled on any OS whose name, compared in upper case, doesn't contain
      // WINDOWS.
      if (-1 == System.getProperty("os.name").toUpperCase().indexOf("WINDOWS"))
      {
         // wenn kein Windows, dann auch nciht WinLook
         menLookWin.setEnabled(false);
      }


      // Help
      menMainHelp = new JMenu(res.getString("STR_MM_Help"));

      menAbout = new JMenuItem(res.getString("STR_MI_About"));
      menContent = new JMenuItem(res.getString("STR_MI_Content"));

      menMainHelp.add(menAbout);
      menMainHelp.add(menContent);
      menBar.add(menMainHelp);


      menAbout.addActionListener(this);
      menContent.addActionListener(this);


      // Polls every 100 ms until the context clears bClKtxtLoading. There is no time limit, so the
      // constructor stays here for as long as the flag is set.
      while ( algMainKtxt.bClKtxtLoading )
      {
         try { Thread.sleep(100); } catch ( Exception e ) { }
      }
      
      // If nothing was loaded, the context keeps its defaults and takes the name DEFAULT.
      if (! algMainKtxt.bClKtxtLoaded)
      {
         // Voreinstellung:
         algMainKtxt.clKtxt.strKtxtName = "DEFAULT";
      }
      
      // es muss ein valider Vektor vorliegen!
      if ( algMainKtxt.clKtxt.vArrPropKey == null )
      {
         // Both vectors are created together, so keys and values are non-null from here on.
         algMainKtxt.clKtxt.vArrPropKey = new Vector();
         algMainKtxt.clKtxt.vArrPropVal = new Vector();
      }
      
      // ab jetzt werden die Properties (falls schon geladen) abgefragt
      EAO_ResTexte.vResDyn = new Vector[2];
      
      // EAO_ResTexte receives references to the same two vectors, with keys at index 0 and values
      // at index 1, so entries later added to them are visible there.
      EAO_ResTexte.vResDyn[0] = algMainKtxt.clKtxt.vArrPropKey;
      EAO_ResTexte.vResDyn[1] = algMainKtxt.clKtxt.vArrPropVal;
      


      // Angemeldeter Lizenznehmer (User, Rechner, OS)
      
      if (
            (algMainKtxt.strUserName == null) || (algMainKtxt.strUserHome == null) || (algMainKtxt.strOsName == null)
            || (algMainKtxt.strOsVer == null) || (algMainKtxt.strOsArch == null) ||
            (! algMainKtxt.strUserName.equals(algMainKtxt.clKtxt.strUserName))   ||
            (! algMainKtxt.strUserHome.equals(algMainKtxt.clKtxt.strUserHome))   ||
            (! algMainKtxt.strOsName.equals(algMainKtxt.clKtxt.strOsName))       ||
            (! algMainKtxt.strOsVer.equals(algMainKtxt.clKtxt.strOsVer))         ||
            (! algMainKtxt.strOsArch.equals(algMainKtxt.clKtxt.strOsArch))
      )
      {
         // Runs when any current user or system value is null or differs from the stored copy, for
         // example when nothing is stored yet, since equals with null is false. The system look
         // and feel is set only for this dialog; the stored one is applied again further down.
         try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
         catch (Exception ee) { }


         // get license data of jre

         String strJreLizenz;

         try
         {
            // Reads the JRE license through EMU_System into a string, taking as many bytes as
            // available() reports and decoding them with the platform charset. Any exception
            // substitutes the NAV text from ini.
            URL urlJreLizenz = (URL) EMU_System.getSysInfoJRE().getLicense();
            InputStream isJreLizenz = (InputStream) urlJreLizenz.getContent();
            byte[] bytJreLizenz = new byte[isJreLizenz.available()];
            isJreLizenz.read(bytJreLizenz);
            isJreLizenz.close();
            strJreLizenz = new String(bytJreLizenz);
         }
         catch(Exception e) { strJreLizenz = ini.getString(RESKEY_LIZENZ_NAV); }


         // The message consists of the intro text, then the JRE heading and license, then the ECC
         // heading and license, with the ini separator between each part.
         strHlp = new StringBuffer(ini.getString(RESKEY_LIZENZ_MSG))
                  .append(ini.getString(RESKEY_LIZENZ_SEP))
                  .append(ini.getString(RESKEY_LIZENZ_JRE))
                  .append(ini.getString(RESKEY_LIZENZ_SEP))
                  .append(strJreLizenz)
                  .append(ini.getString(RESKEY_LIZENZ_SEP))
                  .append(ini.getString(RESKEY_LIZENZ_ECC))
                  .append(ini.getString(RESKEY_LIZENZ_SEP))
                  .append(ECC_Info.getLicense())
                  
                  .toString();

         // The panel shows the license message and prefills the current user name next to the LAB
         // label.
         ESO_Pnl_Login pnlLizenz = new ESO_Pnl_Login(1,
                                                     ini.getString(RESKEY_LIZENZ_MSGTITLE),
                                                     strHlp,
                                                     ini.getString(RESKEY_LIZENZ_ICON),
                                                     this.getClass());
         pnlLizenz.setLblUserName(ini.getString(RESKEY_LIZENZ_LAB));
         pnlLizenz.setUserName(algMainKtxt.strUserName);

         ESO_Dlg_Box dlgBox = new ESO_Dlg_Box(algMainKtxt.frParent,
                                              pnlLizenz,
                                              ini.getString(RESKEY_LIZENZ_TITLE),
                                              ini.getString(RESKEY_LIZENZ_OKAY),
                                              ini.getString(RESKEY_LIZENZ_ABORT),
                                              null);

         // The dialog size comes from res. A non-numeric entry throws here and aborts the
         // constructor.
         int nX = Integer.valueOf(res.getString("INT_DlgLizenz_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgLizenz_SizeY")).intValue();
         dlgBox.setSize(nX, nY);

         dlgBox.setCompForFocusButAbo();
         dlgBox.showAndLocate();
         
         // Declining ends the JVM with status 0, in applet mode as well.
         if ( ! dlgBox.isOkay() ) { System.exit(0); }

         dlgBox = null;
         pnlLizenz = null;

         // Copies the current values into the stored context, so the check passes on the next run
         // once exitOkay has saved it. Each copy falls back to a placeholder text if it throws.
         try { algMainKtxt.clKtxt.strUserName = new String(algMainKtxt.strUserName); }
         catch (Exception ee) { algMainKtxt.clKtxt.strUserName = "?User-Name?"; }

         try { algMainKtxt.clKtxt.strUserHome = new String(algMainKtxt.strUserHome); }
         catch (Exception ee) { algMainKtxt.clKtxt.strUserHome = "?User-Home?"; }
         
         try { algMainKtxt.clKtxt.strOsName   = new String(algMainKtxt.strOsName  ); }
         catch (Exception ee) { algMainKtxt.clKtxt.strOsName   = "?OS-Name?"; }
         
         try { algMainKtxt.clKtxt.strOsVer    = new String(algMainKtxt.strOsVer   ); }
         catch (Exception ee) { algMainKtxt.clKtxt.strOsVer    = "?OS-Version?"; }
         
         try { algMainKtxt.clKtxt.strOsArch   = new String(algMainKtxt.strOsArch  ); }
         catch (Exception ee) { algMainKtxt.clKtxt.strOsArch   = "?OS-Architecture?"; }

      } // if ... userName/Home  geaendert
      
      
	   
	   
      // -----------------------------
      // Menueaufbau aktualisieren
      // -----------------------------

     
      // show or remove Menues depending on selected range

      try
      {
         // Sonderwert: Trafo-Faktoren anzeigen, sonst wie Reichweite 0
         if ( 14102002 == nRangeLocal )
         {
            // This special range value only switches on the trafo factors and is then handled as
            // range 0.
            algMainKtxt.bShowTrafoFactors = true;
            nRangeLocal = 0;
         }


         // The range is stored in the context, so dialogs can read it, and it is checked again at
         // the end of the constructor.
         algMainKtxt.clKtxt.nRange = nRangeLocal; // default is 0
 

         switch ( algMainKtxt.clKtxt.nRange )
         {
            // Range 1: the AW table item goes straight into the show submenu under the AW label.
            // There is no LG export and no AW submenu.
            case 1:
                   // show reduced submenus

                   menSubShow.add(menTabAW);
                   menTabAW.setText(res.getString("STR_SM_AW"));

                   break;
         
            case 2:
                   // Range 2: the full show submenus, but properties, AW export and the max wizard
                   // are disabled.
                   algMainKtxt.bShowSignature = true;

                   // show other limited submenu
                   menSubLG.add(menExportLp);
                   menSubShow.add(menSubAW);
                   menSubAW.add(menTabAW);
                   menSubAW.add(menExportAw);

                   menProp.setEnabled(false);
                   menExportAw.setEnabled(false);
                   menWizzMax.setEnabled(false);

                   break;
         
            // Range 3: the tariff, read, billbound and show menus are removed from the bar, and
            // the end of the constructor opens the wizard by itself.
            case 3:
                   // remove unneccessary Menues

                   algMainKtxt.bShowSignature = true;
         
                   menBar.remove(menMainTarif);
                   menBar.remove(menMainRead);
                   menBar.remove(menMainBiBo);
                   menBar.remove(menMainShow);

                   // autom. Prozesse generieren
                   menWizzMax.setEnabled(false);


                   break;
         
            // Covers range 0 and any value not listed: the full set of submenus, with the
            // signature shown.
            default:
                   
                   algMainKtxt.bShowSignature = true;

                   // show all submenus

                   menSubLG.add(menExportLp);
                   menSubShow.add(menSubAW);
                   menSubAW.add(menTabAW);
                   menSubAW.add(menExportAw);

                   break;

         } // switch(nRangeLocal)
      }
      catch (Exception e)
      {
         // Any exception while arranging the menus ends the JVM with status 1.
         e.printStackTrace();

         System.exit(1);
      }





      // Controller initialisieren
      ESO_Ui_Controller.reloadFromProperties();
      // Applies the look and feel stored in the context. Codes 0 auto, 1 Windows, 2 Metal and 3
      // Motif match the ones set in actionPerformed.
      ESO_Ui_Controller.initNewLnF(true, algMainKtxt.clKtxt.nLnF);

      // Re-Set Radio-Item Looknfeel
      switch (algMainKtxt.clKtxt.nLnF)
      {
         case 0: menLookAuto.setSelected(true);    break;
         case 1: menLookWin.setSelected(true);     break;
         case 2: menLookMetal.setSelected(true);   break;
         case 3: menLookMotif.setSelected(true);   break;

         // For any other code no look-and-feel item is selected.
         default:                                  break;

      } // switch


      // Bildschirmgroesse seit letztem Lauf geaendert?
      Dimension dimScrSize = Toolkit.getDefaultToolkit().getScreenSize();

      // The screen-size setting is applied again only when the screen's dimensions differ from the
      // stored last run, for example 1280x1024 stored and 1920x1200 now. The current width, height
      // and resolution are then stored for the next comparison.
      if (     (dimScrSize.width != algMainKtxt.clKtxt.nLastScrWidth)
            || (dimScrSize.height != algMainKtxt.clKtxt.nLastScrHeight) )
      {
         ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
      }

      algMainKtxt.clKtxt.nLastScrWidth = dimScrSize.width;
      algMainKtxt.clKtxt.nLastScrHeight = dimScrSize.height;
      algMainKtxt.clKtxt.nLastScrResolution = Toolkit.getDefaultToolkit().getScreenResolution();

      // Size codes 3, 6, 8 and 9 select their items. Code 0, or any other code, selects Auto in
      // the menu without changing nScreenSize.
      switch(algMainKtxt.clKtxt.nScreenSize)
      {
         case 3: menSz1024_0768.setSelected(true);        break;
         case 6: menSz1280_1024.setSelected(true);        break;
         case 8: menSz1680_1050.setSelected(true);        break;
         case 9: menSz1920_1200.setSelected(true);        break;

         default:
              menSzAuto.setSelected(true);
              break;

      } // switch (algMainKtxt.clKtxt.nScreenSize)







      // Help-Dialog
      int nX = Integer.valueOf(res.getString("INT_DlgHlp_SizeX")).intValue();
      // Default help dialog size. The Help menu later only enlarges it to the content pane.
      int nY = Integer.valueOf(res.getString("INT_DlgHlp_SizeY")).intValue();

      // Anwendungslogo

      {
         URL urlLogo = null;
         try { urlLogo = this.getClass().getResource(ini.getString("STR_UserLogo")); } catch ( Exception ee ) { urlLogo = null; }
      }


      // Looks up the configured help path first, then the /help resource. Both lookups may leave
      // urlHelp null.
      try { urlHelp = this.getClass().getResource(ini.getString("STR_HelpPath")); } catch ( Exception ee ) { urlHelp = null; }
      
      if ( urlHelp == null )
      {
         // Standard-Hilfepfad verwenden
         try { urlHelp = this.getClass().getResource("/help"); } catch ( Exception ee ) { urlHelp = null; }
      }

      // The single help dialog lives in the context, so the Help menu and F1 use the same
      // instance.
      algMainKtxt.emuDlgHelp = new ESO_Dlg_Help(algMainKtxt.frParent,
                                            new StringBuffer(ini.getString("STR_ProgName"))
                                                       .append(res.getString("STR_DlgHlp_Titel"))
                                                       .toString(),
                                                       urlHelp
                                                         );
      algMainKtxt.emuDlgHelp.setModal(true);
      algMainKtxt.emuDlgHelp.setSize(nX, nY);
      algMainKtxt.emuDlgHelp.setLocationRelativeTo(getContentPane());

      // Lastgang Editor
      nX = Integer.valueOf(res.getString("INT_DlgLgEdi_SizeX")).intValue();
      nY = Integer.valueOf(res.getString("INT_DlgLgEdi_SizeY")).intValue();
      // The profile editor is built once here and stored in the context. This class does not open
      // it itself.
      algMainKtxt.algDlgLgEditor = new ALG_Dlg_LastgangEditor(algMainKtxt,
                                            algMainKtxt.frParent,
                                            new StringBuffer(ini.getString("STR_ProgName"))
                                                       .append(res.getString("STR_DlgLgEdi_Titel"))
                                                       .toString());
      algMainKtxt.algDlgLgEditor.setModal(true);
      algMainKtxt.algDlgLgEditor.setSize(nX, nY);
      algMainKtxt.algDlgLgEditor.setLocationRelativeTo(getContentPane());




      // F1 oeffnet die Hilfe
      addKeyListener(new ALG_AppletMain_this_keyAdapter(this));


      // Systemmenues aktivieren/desaktivieren
      makeMenu();





      // In range 3 the wizard starts through a synthetic event from menWizzRnung. The event is
      // queued with invokeLater, so it runs on the event thread after the constructor has
      // returned.
      if ( algMainKtxt.clKtxt.nRange == 3 )
      {
         SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                   // force "as action event Wizzard Auslesen" directly
                   ALG_AppletMain.this.actionPerformed(new ActionEvent(menWizzRnung, 0, ""));
                }
            
            } // Runnable anonymous class
         );
      }



   }

   
   
   /**
    * Dispatches by comparing the event source with each item. The checks are not exclusive, so
    * every matching block runs, and each call ends with makeMenu. The dialog branches share one
    * pattern: disable the item, create the dialog if needed, size it to at least the content pane,
    * show it modally, and re-enable the item once show returns.
    */
   public void actionPerformed(ActionEvent e)
   {
      int nFound = -1;

      boolean bUpdateUI = false;


      Object quelle = e.getSource();

      if (quelle == menEnd)
      {
         // exitOkay returns if the user cancels, and dispatch then carries on with the remaining
         // checks.
         exitOkay();
      }

      if (quelle == menAbout)
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menAbout.setEnabled(false);

         if (algDlgAbout == null)
         {
            // The About dialog is built on first use only. Its texts, logo and package list stay
            // fixed from then on.
            int nX = Integer.valueOf(res.getString("INT_DlgAbo_SizeX")).intValue();
            int nY = Integer.valueOf(res.getString("INT_DlgAbo_SizeY")).intValue();

            URL urlLogo;
            try { urlLogo = this.getClass().getResource(ini.getString("STR_AboutLogo")); } catch ( Exception ee ) { urlLogo = null; }
            

            String strHlp = " 12-M\u00e4rz-2007 ";

            // The bottom line joins the STR_DlgAbo_Stand label with the fixed build strings
            // defined just above.
            strHlp = new StringBuffer(res.getString("STR_DlgAbo_Stand")).append(" ")
                                 .append(strHlp)
                                 .append(", ")
                                 .append(" 1.64 ")
                                 .toString();


            algDlgAbout = new ESO_Dlg_About(algMainKtxt.frParent,
                                                   new StringBuffer(ini.getString("STR_ProgName"))
                                                              .append(res.getString("STR_DlgAbo_Titel"))
                                                              .toString());
            
            algDlgAbout.setUrlTopIcon(urlLogo);

            algDlgAbout.setStrTopText(res.getString("STR_DlgAbo_Cmment"));
            algDlgAbout.setStrBottomIcon(strHlp);
            algDlgAbout.setStrBottomText(ini.getString("STR_Copyright"));
            algDlgAbout.setPackList(algMainKtxt.epl);

            algDlgAbout.setSize(nX, nY);
         }

         algDlgAbout.setModal(true);
         
         algDlgAbout.setLocationRelativeTo(this.getContentPane());

         algDlgAbout.show();

         menAbout.setEnabled(true);
      }


      if (quelle == menContent)
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menContent.setEnabled(false);


         // 1. Hilfe-Dialog aus dem Kontext holen
         algDlgHelp = algMainKtxt.emuDlgHelp;

         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Mindestgroesse festlegen
         int nX = algDlgHelp.getWidth();
         // The help dialog's own current size serves as the minimum, so it can only grow. For
         // example, 600x400 against a 1024x700 pane becomes 1024x700 and stays at that size on
         // later calls.
         int nY = algDlgHelp.getHeight();

         // Momentane Groesse des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();

         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }

         algDlgHelp.setSize(nX, nY);


         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgHelp.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren

         algDlgHelp.showHelp(RESKEY_DLGHLP_INDEX);

         menContent.setEnabled(true);
      }


      if ( quelle == menWizzRnung )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menWizzRnung.setEnabled(false);


         // 1. Dialog nur bei Bedarf aufbauen
         if ( algDlgWizzMain == null )
         {
            algDlgWizzMain = new ALG_Dlg_WizzMain(algMainKtxt);
         }

         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("INT_DlgWizz_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgWizz_SizeY")).intValue();

         // Momentane Groesse des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();

         // Each axis is widened separately to the content pane. For example, a configured 800x600
         // against a 1024x500 pane gives 1024x600.
         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }

         algDlgWizzMain.setModal(true);
         algDlgWizzMain.setSize(nX, nY);




         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgWizzMain.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren, modal - kehrt erst nach Abarbeiten des Fensters zurueck.


         // Wizzard-Art festlegen
         algMainKtxt.nWizardId = 1;



         // Before the modal show, nWizardId is set to 1 for this item (menWizzMax uses 0) so the
         // dialog can read it. makeMenu resets it to -1 afterwards.
         algDlgWizzMain.show();

         menWizzRnung.setEnabled(true);

      } // if ( quelle == menWizzRnung )




      if ( quelle == menWizzMax )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menWizzMax.setEnabled(false);


         // 1. Dialog nur bei Bedarf aufbauen
         if ( algDlgWizzMain == null )
         {
            algDlgWizzMain = new ALG_Dlg_WizzMain(algMainKtxt);
         }

         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("INT_DlgWizz_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgWizz_SizeY")).intValue();

         // Momentane Größe des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();

         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }

         algDlgWizzMain.setModal(true);
         algDlgWizzMain.setSize(nX, nY);




         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgWizzMain.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren, modal - kehrt erst nach Abarbeiten des Fensters zurueck.


         // Wizzard-Art festlegen
         algMainKtxt.nWizardId = 0;



         // The same dialog instance as menWizzRnung, told apart only by nWizardId 0.
         algDlgWizzMain.show();


         menWizzMax.setEnabled(true);

      } // if ( quelle == menWizzMax )







      // A new tariff uses nSuChoosed -1, meaning no list entry. The loop below writes the same
      // value again.
      if ( quelle == menTarifNeu )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menTarifNeu.setEnabled(false);

         // neu und nicht aus Liste auswaehlen
         algMainKtxt.nSuChoosed = -1;
      }


      // Tarif aus Liste gewaehlt?
      nFound = -1;

      // Searches the 20 tariff slots, and setting n to 20 ends the loop after a hit. nSuChoosed is
      // written on each pass, so afterwards it equals nFound: the slot index, or -1 for the new
      // item or any other source.
      for ( int n = 0; n < 20; n++ )
      {
         if ( quelle == menTarife[n] )
         {
            nFound = n;
            n = 20;

            menTarife[nFound].setEnabled(false);
         }

         // Index der gefundenen Menue-Entry in Array
         algMainKtxt.nSuChoosed = nFound;

      } // for


      // New and existing tariffs share one dialog, which tells them apart through nSuChoosed.
      if ( (nFound >= 0) || (quelle == menTarifNeu) )
      {


         // 1. Dialog nur bei Bedarf aufbauen
         if ( algDlgTwahl == null )
         {
            algDlgTwahl = new ALG_Dlg_MakeTarifPrg(algMainKtxt);
         }

         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("INT_DlgTaus_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgTaus_SizeY")).intValue();

         // Momentane Größe des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();

         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }

         algDlgTwahl.setSize(nX, nY);


         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgTwahl.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren, modal - kehrt erst nach Abarbeiten des Fensters zurueck.

         algDlgTwahl.setModal(true);

         algDlgTwahl.show();

         // 4. Menue wieder freigeben
         if (nFound >= 0)
         {
            // Re-enables whichever item opened the dialog: the chosen slot or the new-tariff item.
            menTarife[nFound].setEnabled(true);
         }
         else
         {
            menTarifNeu.setEnabled(true);
         }

      } // if ( quelle == menTarife[...]  


      // LG anschauen
      if ( quelle == menTab )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menTab.setEnabled(false);


         // 1. Dialog nur bei Bedarf aufbauen
         if ( algDlgAusTab == null )
         {
            algDlgAusTab = new ALG_Dlg_Lastgang_Tabelle(algMainKtxt);
         }

         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("INT_DlgLgTab_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgLgTab_SizeY")).intValue();

         // Momentane Größe des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();

         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }

         algDlgAusTab.setModal(true);
         algDlgAusTab.setSize(nX, nY);




         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgAusTab.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren, modal - kehrt erst nach Abarbeiten des Fensters zurueck.

         algDlgAusTab.show();


         menTab.setEnabled(true);

      } // if ( quelle == menTab )


      // zeigen...
      if ( quelle == menGraph )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menGraph.setEnabled(false);


         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("INT_DlgLgGrf_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgLgGrf_SizeY")).intValue();





         // 1. Dialog nur bei Bedarf aufbauen
         if ( algDlgAusGraf == null )
         {
            algDlgAusGraf = new ALG_Dlg_Prof_Grafik(algMainKtxt);
         }



         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Momentane Größe des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();

         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }

         algDlgAusGraf.setModal(true);
         algDlgAusGraf.setSize(nX, nY);




         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgAusGraf.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren, modal - kehrt erst nach Abarbeiten des Fensters zurueck.


         algDlgAusGraf.show();


         menGraph.setEnabled(true);

      } // if ( quelle == menGraph )




      // AW anschauen
      if ( quelle == menTabAW )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menTabAW.setEnabled(false);


         // 1. Dialog nur bei Bedarf aufbauen
         if ( algDlgAwerte == null )
         {
            algDlgAwerte = new ALG_Dlg_AbrDaten_Tabelle(algMainKtxt);
         }

         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("INT_DlgAwert_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgAwert_SizeY")).intValue();


         // Momentane Größe des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();

         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }


         algDlgAwerte.setModal(true);
         algDlgAwerte.setSize(nX, nY);




         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgAwerte.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren, modal - kehrt erst nach Abarbeiten des Fensters zurueck.


         algDlgAwerte.show();


         menTabAW.setEnabled(true);

      } // if ( quelle == menTabAW )











      // BillBound
      if ( quelle == menBoundary )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menBoundary.setEnabled(false);


         // 1. Dialog nur bei Bedarf aufbauen
         if ( algDlgBillBound == null )
         {
            algDlgBillBound = new ALG_Dlg_ChsBllBrds(algMainKtxt);
         }

         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("INT_DlgBiBo_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgBiBo_SizeY")).intValue();


         // Momentane Größe des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();
         
         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }
         algDlgBillBound.setModal(true);
         algDlgBillBound.setSize(nX, nY);




         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgBillBound.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren, modal - kehrt erst nach Abarbeiten des Fensters zurueck.


         algDlgBillBound.show();


         menBoundary.setEnabled(true);

      } // if ( quelle == menBoundary )







      // Auslesen
      nFound = -1;

      // The slot index matches the profile's index in vLdProfs, because makeMenu fills slot n from
      // element n.
      for ( int n = 0; n < 20; n++ )
      {
         if ( quelle == menRead[n] )
         {
            nFound = n;
            n = 20;
         }
      } // for


      // The chosen index is handed to the dialog as nLdRead before it is shown.
      if ( nFound >= 0 )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menRead[nFound].setEnabled(false);


         // 1. Dialog nur bei Bedarf aufbauen
         if ( algDlgRead == null )
         {
            algDlgRead = new ALG_Dlg_Auslesen(algMainKtxt);
         }

         // Index des ausgelesenen Profils
         algMainKtxt.nLdRead = nFound;


         // 2. Groesse auf mind. Gruoesse des Elternfensters setzen

         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("INT_DlgRead_SizeX")).intValue();
         int nY = Integer.valueOf(res.getString("INT_DlgRead_SizeY")).intValue();

         // Momentane Größe des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();
         
         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }

         algDlgRead.setModal(true);
         algDlgRead.setSize(nX, nY);




         // 2.1 Zentriere relativ zu gerade anzeigendem Fenster

         algDlgRead.setLocationRelativeTo(getContentPane());


         // 3. Dialog ausfuehren, modal - kehrt erst nach Abarbeiten des Fensters zurueck.


         algDlgRead.show();


         // 4. Menue wieder freigeben
         menRead[nFound].setEnabled(true);

      } // if ( quelle == menRead[...]  




      if (quelle == menProp)
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menProp.setEnabled(false);

         // Dialog jedes Mal neu aufbauen
         algDlgProp = null;

         // Because the field is cleared just above, this branch runs on every call, so the
         // properties dialog always starts from the current context.
         if (algDlgProp == null)
         {
            algDlgProp = new ALG_Dlg_Properties( algMainKtxt
                                             , algMainKtxt.frParent
                                             , new StringBuffer(ini.getString("STR_ProgName"))
                                                          .append(res.getString("ALG_AppletMain.STR.DlgPropertiesTitle"))
                                                          .toString());
         }

         // Mindestgroesse festlegen
         int nX = Integer.valueOf(res.getString("ALG_AppletMain.INT.DlgPropertiesMinSizeX")).intValue();
         int nY = Integer.valueOf(res.getString("ALG_AppletMain.INT.DlgPropertiesMinSizeY")).intValue();

         // Momentane Größe des Unterpanels holen und ggf. Mindestgroesse verbreitern
         Rectangle rectHlp = getContentPane().getBounds();

         if (rectHlp != null)
         {
            if (nX < rectHlp.width)  { nX = rectHlp.width; }
            if (nY < rectHlp.height) { nY = rectHlp.height; }
         }

         // Same minimum-size rule as the other dialogs, with the minimum taken from the
         // ALG_AppletMain.INT keys.
         algDlgProp.setSize(nX, nY);
         algDlgProp.setModal(true);
         algDlgProp.setLocationRelativeTo(getContentPane());

         algDlgProp.show();

         menProp.setEnabled(true);


      } // if ( quelle == menProp )



      if ( quelle == menExportLp )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menExportLp.setEnabled(false);

         // runExport(true) serves this item and runExport(false) serves menExportAw. The item
         // stays disabled until the call returns.
         new ALG_Export(algMainKtxt).runExport(true);



         menExportLp.setEnabled(true);

      } // if ( quelle == menExportLp )



      if ( quelle == menExportAw )
      {
         // 0. Falls Parallel-Aktivitaet entsprechend setzen
         menExportAw.setEnabled(false);

         new ALG_Export(algMainKtxt).runExport(false);



         menExportAw.setEnabled(true);

      } // if ( quelle == menExportAw )






      // Each look-and-feel item only records its code. The single initNewLnF below then applies
      // it, and the code is saved with the context at exit.
      if ( quelle == menLookAuto )
      {
         algMainKtxt.clKtxt.nLnF = 0;
         bUpdateUI = true;
      }

      if ( quelle == menLookMetal )
      {
         algMainKtxt.clKtxt.nLnF = 2;
         bUpdateUI = true;
      }

      if ( quelle == menLookWin )
      {
         algMainKtxt.clKtxt.nLnF = 1;
         bUpdateUI = true;
      }

      if ( quelle == menLookMotif )
      {
         algMainKtxt.clKtxt.nLnF = 3;
         bUpdateUI = true;
      }

      if ( bUpdateUI )
      {
         ESO_Ui_Controller.initNewLnF(true, algMainKtxt.clKtxt.nLnF);
      }


      // Screen-size codes 0, 3, 6, 8 and 9 are stored in the context and applied at once. The
      // constructor maps the same codes back to the menu items.
      if ( quelle == menSzAuto )
      {
         algMainKtxt.clKtxt.nScreenSize = 0;
         ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
      }

      if ( quelle == menSz1024_0768 )
      {
         algMainKtxt.clKtxt.nScreenSize = 3;
         ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
      }

      if ( quelle == menSz1280_1024 )
      {
         algMainKtxt.clKtxt.nScreenSize = 6;
         ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
      }

      if ( quelle == menSz1680_1050 )
      {
         algMainKtxt.clKtxt.nScreenSize = 8;
         ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
      }

      if ( quelle == menSz1920_1200 )
      {
         algMainKtxt.clKtxt.nScreenSize = 9;
         ESO_Ui_Controller.initUiScreenSize(algMainKtxt.clKtxt.nScreenSize, true);
      }


      // Menue aktualisieren
      makeMenu();

   }


   /**
    * Asks for confirmation, saves the context under LASTKTXT, waits for the save to finish, and
    * then ends the program in frame mode or clears the applet otherwise.
    */
   public void exitOkay()
   {
      boolean bFrage = ESO_Dlg_ErrorMsg.showQuestion( algMainKtxt.frParent
                                          , res.getString("STR_ExitOkay_Frage")
                                          ,  new StringBuffer(ini.getString("STR_ProgName"))
                                                       .append(res.getString("STR_ExitOkay_Pname"))
                                                       .toString()
                                           );

      if ( ! bFrage )
      {
          // Cancelling leaves everything unchanged, and the context is not saved.
          return;   // Abbruch
      }

      // Speichere Liste der Prozess-Parameter permanent Programm-Ende
      algMainKtxt.clKtxt.strKtxtName = "LASTKTXT";
      // The name must be LASTKTXT, because the constructor loads that name at the next start.
      algMainKtxt.saveClKtxt(false);



      // Polls every 100 ms until bClKtxtSaving clears, so the program isn't ended before the save
      // has finished.
      while ( algMainKtxt.bClKtxtSaving )
      {
         try { Thread.sleep(100); } catch ( Exception e ) { }
      }
 
      // als Frame: Programm beenden, sonst Applet leeren
      if ( algMainKtxt.nRunTyp == 0 )
      {
         // Frame mode, run type 0, ends the JVM. Applet mode only removes the applet's components.
         System.exit(0);
      }
      else
      {
         algMainKtxt.applet.removeAll();
      }
   }



   /**
    * Only F1 is handled: it opens the help index page centred on the content pane. All other keys
    * are ignored.
    */
   void this_keyPressed(KeyEvent e)
   {
      // F1: Hilfe anzeigen
      if (KeyEvent.VK_F1 == e.getKeyCode())
      {
         // The help dialog exists only once the constructor has built it. Before that, F1 does
         // nothing.
         if (algMainKtxt.emuDlgHelp != null)
         {
            algMainKtxt.emuDlgHelp.setLocationRelativeTo(this.getContentPane());

            algMainKtxt.emuDlgHelp.showHelp(RESKEY_DLGHLP_INDEX);
         }

         return;
      }
   }


   /**
    * Closing the window goes through exitOkay, so the same question and save apply as for the End
    * item.
    */
   void this_windowEvents(WindowEvent e)
   {
       if (e.getID() == WindowEvent.WINDOW_CLOSING)
       {
           exitOkay();
       }
   }


   /**
    * Rebuilds the dynamic menus from the context after every action and once at the end of the
    * constructor. It also resets nWizardId and bActionAbort, so these last only for the duration
    * of a single action.
    */
   private void makeMenu()
   {
      int n;
      int nWizard;
      int nMax;
      boolean bSubAW = false;


      nWizard = 0;

      ABA_ClKtxt clKtxt = algMainKtxt.clKtxt;
      boolean bFound = false;

      
      // Auslesen-Menues
      for ( n = 0; n < 20; n++ ) { menRead[n].setVisible(false); }


      // The shown count is capped at 20. For example, 25 profiles give nMax 24, clamped to 19, so
      // slots 0..19 are shown; an empty list gives -1, no loop pass, and a disabled menu.
      nMax = clKtxt.vLdProfs.size() - 1;
      if ( 20 <= nMax ) { nMax = 19; }

      // Each shown profile and, below, each shown tariff adds one to nWizard.
      for ( n = nMax; n >= 0; n-- )
      {
         menRead[n].setText((((ABA_ResLink)clKtxt.vLdProfs.get(n)).strResAlias));

         menRead[n].setVisible(true);
         
         bFound = true;
         nWizard++;

      } // for

      menMainRead.setEnabled(bFound);




      // menue build of Tariff programmers
      bFound = false;
      
      for ( n = 0; n < 20; n++ ) { menTarife[n].setVisible(false); }


      nMax = clKtxt.vSuProgs.size() - 1;
      if ( 20 <= nMax ) { nMax = 19; }
    
      for ( n = nMax; n >= 0; n-- )
      {
         menTarife[n].setText((((ABA_ResLink)clKtxt.vSuProgs.get(n)).strResAlias));
      
         menTarife[n].setVisible(true);
         
         bFound = true;
         nWizard++;

      } // for

     
      // The auto menu is enabled once profiles and tariffs together reach two, for example one
      // profile plus one tariff program.
      if ( 2 <= nWizard )
      {
         menMainAuto.setEnabled(true);
      }
      else
      {
         menMainAuto.setEnabled(false);
      }



      // include and enable show and export
      bFound = false;
      bSubAW = false;

      // The show menu needs a loaded profile, whose name becomes the submenu label. The AW entries
      // and BillBound also need a calendar.
      if ( clKtxt.strLoadProf != null ) // loaded
      {
         bFound = true;

         menSubShow.setText(clKtxt.strLoadProf);
         


         if ( clKtxt.strCalendar != null )
         {
            bSubAW = true;
         }

      } // if ( clKtxt.strLoadProf != null )

      menMainShow.setEnabled(bFound);

      menMainBiBo.setEnabled(bSubAW);


      if ( bSubAW )
      {
         // datenlos sinnlose menues vermeiden
         if ( ( clKtxt.lBillStart == -1) || ( clKtxt.lBillStart == -1) )
         {
            // A bill start of -1 means no billing data, so the AW table and the AW submenu are
            // disabled.
            bSubAW = false;
         }
      }


      menTabAW.setEnabled(bSubAW);

      menSubAW.setEnabled(bSubAW);

      // AW export additionally needs stored tariff data in objTarifStorage.
      menExportAw.setEnabled(false);
      if ( bSubAW )
      {
         if ( clKtxt.objTarifStorage != null )
         {
            menExportAw.setEnabled(true);
         }
      }





      // Cleared after each action, so a later dialog doesn't see a wizard id or an abort request
      // left over from an earlier one.
      algMainKtxt.nWizardId           = -1;

      algMainKtxt.clKtxt.bActionAbort = false;

   }



}
