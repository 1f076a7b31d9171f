package de.pririria.pack.eso;

import java.awt.Color;
import java.awt.Font;

/**<p>Dieses {@code interface} ist ein <b>zentraler</b> Bereich fuer Konstanten.</p>
 */
public interface ESO_Finals {

//	----------------------------------------------------------------------------
//
//	--KONSTANTEN
//
//	----------------------------------------------------------------------------

	/** das Erstellungsdatum - <i>mit</i> Leerzeichen am Anfang und am Ende */
	public static final String LASTBUILT = " 05-Aug.-2010 ";
	/** der Projektname - <i>mit</i> fuehrendem Leerzeichen */
	public static final String PACK_NAME = " ESO - Acme-Swing-Objects";
	/** das Copyright - <i>mit</i> Leerzeichen am Anfang und am Ende */
	public static final String COPYRIGHT = " (C) Acme Software, Sampletown, 2004 ff. ";
	
	/** der Ressourcenname fuer defaults */
	public static final String RES_DEFAULT = "de/pririria/pack/eso/ESO_Default";
	
	/** Index des Keys */
	public static final int N_KEY = 0;
	/** Index des Wertes */
	public static final int N_VAL = 1;



//	----------------------------------------------------------------------------
//	--Strings fuer PCEs von / in ESO-Panels

	/** String fuer PCE: Aktion-Ok */
	public static final String STR_PCE_PNL_ALL_ACTION_OK	 = "ESO_All_Panels.Action.OK";
  /** String fuer PCE: hereby a event forwarded */
	public static final String STR_PCE_PNL_ALL_FORWARDED_EVENT   = "ESO_All_Panels.ForwardedEvent";
  /** String fuer PCE: indicates the content of a panel is changed */
	public static final String STR_PCE_PNL_ALL_CONTENT_CHANGED = "ESO_All_Panels.ContentChanged";




	/** String fuer PCE: Dialog Aktion-Ok */
	public static final String STR_PCE_DLG_BOX_BUT_OK   	 = "ESO_Dlg_Box.But.Ok";
	/** String fuer PCE: Dialog Aktion-Cancel */
	public static final String STR_PCE_DLG_BOX_BUT_CANCEL	 = "ESO_Dlg_Box.But.Cancel";
	/** String fuer PCE: Dialog Aktion-Help */
	public static final String STR_PCE_DLG_BOX_BUT_HELP		 = "ESO_Dlg_Box.But.Help";

	/** PCE-String: Property-Panel, OK-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_OK = "ESO_Pnl_Properties.But.Ok";
	/** PCE-String: Property-Panel, Cancel-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_CANCEL = "ESO_Pnl_Properties.But.Cancel";
	/** PCE-String: Property-Panel, Apply-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_APPLY = "ESO_Pnl_Properties.But.Apply";
	/** PCE-String: Property-Panel, Default-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_DEFAULTS = "ESO_Pnl_Properties.But.Defaults";
	/** PCE-String: Property-Panel, Load-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_LOAD = "ESO_Pnl_Properties.But.Load";
	/** PCE-String: Property-Panel, Save-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_SAVE = "ESO_Pnl_Properties.But.Save";
	/** PCE-String: Property-Panel, Help-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_HELP = "ESO_Pnl_Properties.But.Help";
	/** PCE-String: Property-Panel, Details-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_DETAILS = "ESO_Pnl_Properties.But.Details";
	/** PCE-String: Property-Panel, No-Details-Button geklickt */
	public static final String STR_PCE_PNL_PROPERTIES_BUT_NODETAILS = "ESO_Pnl_Properties.But.NoDetails";

	/** PCE-String: Trees, Wert (= Knoten) hat sich geaendert */
	public static final String STR_PCE_TREE_VAL_CHANGED		= "ESO_JTree.Val.Changed";
	/** PCE-String: Trees, Menu wurde aufgerufen */
	public static final String STR_PCE_TREE_MENU_RAISED		= "ESO_JTree.Menu.Raised";
	/** PCE-String: Trees, ein Knoten wurde einmal geklickt */
	public static final String STR_PCE_TREE_VAL_CLICKED		= "ESO_JTree.Val.Clicked";
	/**PCE-String: Trees, Knoteninhalt wurde veraendert */
	public static final String STR_PCE_TREE_NODE_CHANGED	= "ESO_JTree.Node.Changed";
	/** PCE-String: Trees, neuer Knoten wurde eingefuegt */
	public static final String STR_PCE_TREE_NODE_INSERTED	= "ESO_JTree.Node.Inserted";
	/** PCE-String: Trees, ein Knoten wurde gelöscht */
	public static final String STR_PCE_TREE_NODE_REMOVED	= "ESO_JTree.Node.Removed";
	/** PCE-String: Trees, Knotenaufbau wurde grundlegend veraendert */
	public static final String STR_PCE_TREE_STRUCT_CHANGED  = "ESO_JTree.Struct.Changed";

	/** PCE-String: Table, Wert (= Zelle) hat sich geaendert */
	public static final String STR_PCE_TABLE_VAL_CHANGED    = "ESO_JTable.Val.Changed";
	/** PCE-String: Table, Maus wurde geklickt */
	public static final String STR_PCE_TABLE_MOUSE_CLICKED  = "ESO_JTable.Mouse.Clicked";


	/** PCE-String: PROPERTY-Panel wurde ueber changed-propertys geaendert */
	public static final String STR_PCE_PNL_PROPERTIES_PROPCHANGED = "ESO_Pnl_Properties.PropChanged";
	/** PCE-String: MenteTableCellEditor wurde ueber changed-propertys geaendert */
	public static final String STR_PCE_MTE_TABCELLEDI_PROPCHANGED = "ESO_Mte_TableCellEditor.PropChanged";

	/** PCE-String: Pnl-Chooser, ein Eintrag wurde ausgewaehlt */
	public static final String STR_PCE_PNL_CHOOSER_CHOOSED = "ESO_Pnl_Chooser.Choosed";
	/** PCE-String: Pnl-Chooser, bei Auswahl abgebrochen */
	public static final String STR_PCE_PNL_CHOOSER_CANCELLED = "ESO_Pnl_Chooser.Cancelled";
	
	/** PCE-String: Pnl_Export, Daten fertig exportiert */
	public static final String STR_PCE_PNL_EXPORT_DONE				 = "ESO_Pnl_Export.Done";

	/** PCE-String: Pnl_ExImPort, Daten fertig exportiert */
	public static final String STR_PCE_PNL_EXIMPORT_DONE             = "ESO_Pnl_ExImPort.Done";
	/** PCE-String: Pnl_ExImPort, das Panel wurde geschlossen */
	public static final String STR_PCE_PNL_EXIMPORT_CLOSED           = "ESO_Pnl_ExImPort.Closed";
	

	
	//---GENERELLES ZUM JToolBar:
	/** PCE-String: PROPERTY-name von JToolBar's - {@code orientation} */
	public static final String  STR_PCE_JTB_ORIENTATION						   ="orientation";
	/** PCE-String: PROPERTY-name von JToolBar's - {@code ancestor} */
	public static final String STR_PCE_JTB_ANCESTOR                  	                   ="ancestor";



	/** PCE-String: ein Datum wurde geändert -{@link de.pririria.pack.eso.ESO_Tf_Timestamp ESO_Tf_Timestamp} */
	public static final String STR_PCE_TF_TIMESTAMP_VAL_CHANGED  	                   ="ESO_Tf_Timestamp.Val.Changed";


	/** PCE-String: Dumpviewer, Zellen werden eingefärbt
	 * @see de.pririria.pack.eso.ESO_Pnl_DumpViewer */
	public static final String STR_PCE_PNL_DUMPVIEWER_MARK_CELLS 	 ="ESO_Pnl_DumpViewer.Msg.MarkCells";
	/** PCE-String: Dumpviewer, die Zelle wurde ausgewählt
	 * @see de.pririria.pack.eso.ESO_Pnl_DumpViewer */
	public static final String STR_PCE_PNL_DUMPVIEWER_CELL_SELECTED 	 ="ESO_Pnl_DumpViewer.Msg.CellSelected";
	/** PCE-String: Dumpviewer, das Byte wurde ausgewählt
	 * @see de.pririria.pack.eso.ESO_Pnl_DumpViewer */
	public static final String STR_PCE_PNL_DUMPVIEWER_BYTE_SELECTED 	 ="ESO_Pnl_DumpViewer.Msg.ByteSelected";


	/** PCE-String: nachricht an {@code ESO_Progress} gerichtet: SetzeBar */
	public static final String STR_PCE_PROGRESS_SET_STATE            ="ESO_Progress_PCE.SetBarState";
	/** PCE-String: nachricht an {@code ESO_StatusPanel} gerichtet: SetzeStatus */
	public static final String STR_PCE_STATUS_SET_STATE              ="ESO_Status_PCE.SetState";



	/** PCE-String: nachricht an {@code ESO_ReqInput_Panel} gerichtet: new Tree-Element */
	public static final String STR_PCE_PNL_REQINPUT_ADD              ="ESO_ReqInput_PCE.AddTreeElement";
	/** PCE-String: nachricht an {@code ESO_ReqInput_Panel} gerichtet: delete Tree-Element */
	public static final String STR_PCE_PNL_REQINPUT_DEL              ="ESO_ReqInput_PCE.DelTreeElement";


	//---Verschiedenes fuer Buttons usw.

	/** Action fuer Buttons: OKEY */
	public static final String STR_BUT_ACMD_OK	     		= "OK";
	/** Action fuer Buttons: CANCEL */
	public static final String STR_BUT_ACMD_CANCEL	     	= "CANCEL";
	/** Action fuer Buttons: APPLY */
	public static final String STR_BUT_ACMD_APPLY	    	= "APPLY";
	/** Action fuer Buttons: DEFAULT */
	public static final String STR_BUT_ACMD_DEFAULT	    	= "SET-DEFAULT";
	/** Action fuer Buttons: YES */
	public static final String STR_BUT_ACMD_YES	        	= "YES";
	/** Action fuer Buttons: NO */
	public static final String STR_BUT_ACMD_NO	        	= "NO";
	/** Action fuer Buttons: HELP */
	public static final String STR_BUT_ACMD_HELP	     	= "HELP";
	/** Action fuer Buttons: LOAD */
	public static final String STR_BUT_ACMD_LOAD	     	= "LOAD";
	/** Action fuer Buttons: SAVE */
	public static final String STR_BUT_ACMD_SAVE	     	= "SAVE";
	/** Action fuer Buttons: REJECT */
	public static final String STR_BUT_ACMD_REJECT	    	= "REJECT";
	/** Action fuer Buttons: CLOSE */
	public static final String STR_BUT_ACMD_CLOSE	    	= "CLOSE";
	/** Action fuer Buttons: ReSAVE */
	public static final String STR_BUT_ACMD_RESAVE	    	= "RESAVE";
	/** Action fuer Buttons: PRINT */
	public static final String STR_BUT_ACMD_PRINT	    	= "PRINT";
	/** Action fuer Buttons: NEW */
	public static final String STR_BUT_ACMD_NEW				= "NEW";
	/** Action fuer Buttons: Details */
	public static final String STR_BUT_ACMD_DETAILS			= "DETAILS";
	/** Action fuer Buttons: No-Details */
	public static final String STR_BUT_ACMD_NODETAILS	    	= "NO-DETAILS";



//	----------------------------------------------------------------------------
//	--L&F (Art des Fensterlayouts):
	/** L&F: es wird nach Vorgabe {@code auto} eingestellt */
	public static final int LNF_AUTO = 0;
	/** L&F: es wird nach Vorgabe 'Windows' eingestellt */
	public static final int LNF_WIN = 1;
	/** L&F: es wird nach Vorgabe 'Metal' eingestellt */
	public static final int LNF_MET = 2;
	/** L&F: es wird nach Vorgabe 'Motif' eingestellt */
	public static final int LNF_MOT = 3;

//	----------------------------------------------------------------------------
//	--Standard-Groessen fuer Fenster:
	/** Groesse: automatische Groessenwahl */
	public static final int SZ_AUTO = 0;
	/** Groesse: VGA (640/480) */
	public static final int SZ_0640_0480 = 1;
	/** Groesse: SVGA (800/600) */
	public static final int SZ_0800_0600 = 2;
	/** Groesse: XGA (1024/768) */
	public static final int SZ_1024_0768 = 3;
	/** Groesse: XGA-Breitbildformat (1280/768) */
	public static final int SZ_1280_0768 = 4;
	/** Groesse: XGA-Breitbildformat (1280/800 - 16:10) */
	public static final int SZ_1280_0800 = 5;
	/** Groesse: SXGA (1280/1024) */
	public static final int SZ_1280_1024 = 6;
	/** Groesse: SXGA-Breitbildformat (1440/900 - 16:10) */
	public static final int SZ_1440_0900 = 7;
	/** Groesse: WSXGA-Breitbildformat (1680/1050 - 16:10) */
	public static final int SZ_1680_1050 = 8;
	/** Groesse: WUXGA (1920/1200 - 16:10) */
	public static final int SZ_1920_1200 = 9;

	
	
	
	
	
	
	
//	----------------------------------------------------------------------------
//	Strings fuer
//	a) Gesamter Hintergrund im Basis-Panel
//	b) Hintergrund bei Eingabezeilen        ... { aktiv, nicht-aktiv }
//  c) Vordergrund als Text bei Eingabezeilen  ,,
	/** Key fuer hintergrundfarbe zB. fuer BasisPanel */
	public static final String KEY_COL_BG_GLOBAL	   	= "ESO_Ui_Global.COL.BgGlobal";
	/** hintergrundfarbe default */
	public static final Color COL_BG_GLOBAL_DEFAULT		= ESO_ResTexte.getColorMw(KEY_COL_BG_GLOBAL + "Default");

	/** Key fuer eigentliche Datenanzeige-Panel [Hintergrund] */
	public static final String KEY_COL_BG_EDITABLE		= "ESO_Ui_Global.COL.BgEditable";
	/** hintergrundfarbe default */
	public static final Color COL_BG_EDITABLE_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_BG_EDITABLE + "Default");

	/** Key fuer eigentliche Datenanzeige-Panel [Text] */
	public static final String KEY_COL_FG_EDITABLE		= "ESO_Ui_Global.COL.FgEditable";
	/** Vordergrundfarbe default */
	public static final Color COL_FG_EDITABLE_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_FG_EDITABLE + "Default");

	/** Key fuer Datenanzeige-Bereiche, die NICHT KORRIGIERT werden duerfen */
	public static final String KEY_COL_BG_NOTEDITABLE	= "ESO_Ui_Global.COL.BgNotEditable";
	/** hintergrundfarbe default */
	public static final Color COL_BG_NOTEDITABLE_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_BG_NOTEDITABLE + "Default");

	/** Key fuer Datenanzeige-Bereiche (Schriftfarbe), die NICHT KORRIGIERT werden duerfen */
	public static final String KEY_COL_FG_NOTEDITABLE	= "ESO_Ui_Global.COL.FgNotEditable";
	/** Vordergrundfarbe default */
	public static final Color COL_FG_NOTEDITABLE_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_FG_NOTEDITABLE + "Default");

	/** Key fuer Bemerkungen */
	public static final String KEY_COL_BG_REMTEXT		= "ESO_Ui_Global.COL.BgRemText";
	/** Hintergrundfarbe default */
	public static final Color COL_BG_REMTEXT_DEFAULT		= ESO_ResTexte.getColorMw(KEY_COL_BG_REMTEXT + "Default");


	/** Key fuer Bemerkungen (Schriftfarbe) */
	public static final String KEY_COL_FG_REMTEXT		= "ESO_Ui_Global.COL.FgRemText";
	/** Vordergrundfarbe default */
	public static final Color COL_FG_REMTEXT_DEFAULT		= ESO_ResTexte.getColorMw(KEY_COL_FG_REMTEXT + "Default");

	/** Key fuer wenn Zeile selektiert ist */
	public static final String KEY_COL_BG_ISSELECTED	= "ESO_Ui_Global.COL.BgIsSelected";
	/** hintergrundfarbe default */
	public static final Color COL_BG_ISSELECTED_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_BG_ISSELECTED + "Default");

	/** Key fuer wenn Zeile selektiert ist (Schriftfarbe) */
	public static final String KEY_COL_FG_ISSELECTED	= "ESO_Ui_Global.COL.FgIsSelected";
	/** vordergrundfarbe default */
	public static final Color COL_FG_ISSELECTED_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_FG_ISSELECTED + "Default");

	/** Key fuer wenn Zeile Fokus hat */
	public static final String KEY_COL_BG_HASFOCUS	= "ESO_Ui_Global.COL.BgHasFocus";
	/** hintergrundfarbe default */
	public static final Color COL_BG_HASFOCUS_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_BG_HASFOCUS + "Default");

	/** Key fuer wenn Zeile Fokus hat (Schriftfarbe) */
	public static final String KEY_COL_FG_HASFOCUS	= "ESO_Ui_Global.COL.FgHasFocus";
	/** vordergrundfarbe default */
	public static final Color COL_FG_HASFOCUS_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_FG_HASFOCUS + "Default");

	/** Key fuer enabled -hintergrundfarbe */
	public static final String KEY_COL_BG_ENABLED = "ESO_Ui_Global.COL.BgEnabled";
	/** hintergrundfarbe default */
	public static final Color COL_BG_ENABLED_DEFAULT = ESO_ResTexte.getColorMw(KEY_COL_BG_ENABLED + "Default");

	/** Key fuer enabled -vordergrundfarbe */
	public static final String KEY_COL_FG_ENABLED = "ESO_Ui_Global.COL.FgEnabled";
	/** vordergrundfarbe default */
	public static final Color COL_FG_ENABLED_DEFAULT = ESO_ResTexte.getColorMw(KEY_COL_FG_ENABLED + "Default");

	/** Key fuer disabled-hintergrundfarbe */
	public static final String KEY_COL_BG_DISABLED = "ESO_Ui_Global.COL.BgDisabled";
	/** hintergrundfarbe default */
	public static final Color COL_BG_DISABLED_DEFAULT = ESO_ResTexte.getColorMw(KEY_COL_BG_DISABLED + "Default");

	/** Key fuer disabled-vordergrundfarbe */
	public static final String KEY_COL_FG_DISABLED = "ESO_Ui_Global.COL.FgDisabled";
	/** vordergrundfarbe default */
	public static final Color COL_FG_DISABLED_DEFAULT = ESO_ResTexte.getColorMw(KEY_COL_FG_DISABLED + "Default");

	/** Key fuer Hintergrundfarbe bei Dialog-Headline */
	public static final String KEY_COL_BG_HEADLINE		= "ESO_Ui_Global.COL.BgHeadline";
	/** Hintergrundfarbe default */
	public static final Color COL_BG_HEADLINE_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_BG_HEADLINE + "Default");

	/** Key fuer Vordergrundfarbe bei Dialog-Headline */
	public static final String KEY_COL_FG_HEADLINE		= "ESO_Ui_Global.COL.FgHeadline";
	/** Vordergrundfarbe default */
	public static final Color COL_FG_HEADLINE_DEFAULT	= ESO_ResTexte.getColorMw(KEY_COL_FG_HEADLINE + "Default");


//	----------------------------------------------------------------------------
//	Strings fuer Fonts
//	a) Labels fuer beschreibungen zB. Nachname
//	b) Knoepfe
//	c) UeberschriftsZeilen
	/** Key fuer Labels fuer normal-schrift */
	public static final String KEY_FNT_LABEL 			 = "ESO_Ui_Global.FNT.Label";
	/** Default: Labels fuer normal-schrift-size-2 */
	public static final Font FNT_LABEL_DEFAULT_SIZE_2   = ESO_ResTexte.getFontMw(KEY_FNT_LABEL + "DefaultSize2");
	/** Default: Labels fuer normal-schrift-size-4 */
	public static final Font FNT_LABEL_DEFAULT_SIZE_4   = ESO_ResTexte.getFontMw(KEY_FNT_LABEL + "DefaultSize4");
	/** Default: Labels fuer normal-schrift-size-6 */
	public static final Font FNT_LABEL_DEFAULT_SIZE_6   = ESO_ResTexte.getFontMw(KEY_FNT_LABEL + "DefaultSize6");
	/** Default: Labels fuer normal-schrift-size-8 */
	public static final Font FNT_LABEL_DEFAULT_SIZE_8   = ESO_ResTexte.getFontMw(KEY_FNT_LABEL + "DefaultSize8");
	/** Font-group fuer buttons */
	public static final String KEY_FNT_BUTTON 			= "ESO_Ui_Global.FNT.Button";
	/** Default: SIZE=2 buttons */
	public static final Font FNT_BUTTON_DEFAULT_SIZE_2  = ESO_ResTexte.getFontMw(KEY_FNT_BUTTON + "DefaultSize2");
	/** Default: SIZE=4 buttons */
	public static final Font FNT_BUTTON_DEFAULT_SIZE_4  = ESO_ResTexte.getFontMw(KEY_FNT_BUTTON + "DefaultSize4");
	/** Default: SIZE=6 buttons */
	public static final Font FNT_BUTTON_DEFAULT_SIZE_6  = ESO_ResTexte.getFontMw(KEY_FNT_BUTTON + "DefaultSize6");
	/** Default: SIZE=8 buttons */
	public static final Font FNT_BUTTON_DEFAULT_SIZE_8  = ESO_ResTexte.getFontMw(KEY_FNT_BUTTON + "DefaultSize8");
	/** Font-Gruppe fuer DialogHeadlines */
	public static final String KEY_FNT_HEADLINE 		= "ESO_Ui_Global.FNT.Headline";
	/** DialogHeadline-FontSize 2 */
	public static final Font FNT_HEADLINE_DEFAULT_SIZE_2= ESO_ResTexte.getFontMw(KEY_FNT_HEADLINE + "DefaultSize2");
	/** DialogHeadline-FontSize 4 */
	public static final Font FNT_HEADLINE_DEFAULT_SIZE_4= ESO_ResTexte.getFontMw(KEY_FNT_HEADLINE + "DefaultSize4");
	/** DialogHeadline-FontSize 6 */
	public static final Font FNT_HEADLINE_DEFAULT_SIZE_6= ESO_ResTexte.getFontMw(KEY_FNT_HEADLINE + "DefaultSize6");
	/** DialogHeadline-FontSize 8 */
	public static final Font FNT_HEADLINE_DEFAULT_SIZE_8= ESO_ResTexte.getFontMw(KEY_FNT_HEADLINE + "DefaultSize8");


//	----------------------------------------------------------------------------
//	Allgemein gebraeuchliche Strings fuer Bezeichnungen von Buttons, Labels oder Mittelungen
//	a) ok-Button usw
	/** Zeichenkette fuer ok-Modus */
	public static final String  KEY_STR_BUT_OK       = "ESO_Ui_Global.STR.ButOk";
	/** Default: Zeichenkette fuer ok-Modus */
	public static final String  STR_BUT_OK_DEFAULT   = ESO_ResTexte.getStringMw(KEY_STR_BUT_OK + "Default");

	/** Zeichenkette fuer Cancel-Modus */
	public static final String  KEY_STR_BUT_CANCEL= "ESO_Ui_Global.STR.ButCancel";
	/** Default: Zeichenkette fuer cancel-Modus */
	public static final String  STR_BUT_CANCEL_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_CANCEL + "Default");

	/** Zeichenkette fuer Apply-Modus */
	public static final String  KEY_STR_BUT_APPLY= "ESO_Ui_Global.STR.ButApply";
	/** Default: Zeichenkette fuer apply-Modus */
	public static final String  STR_BUT_APPLY_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_APPLY + "Default");

	/** Zeichenkette fuer DEFAULT-Modus */
	public static final String  KEY_STR_BUT_DEFAULT= "ESO_Ui_Global.STR.ButDefault";
	/** Default: fuer default-Modus */
	public static final String  STR_BUT_DEFAULT_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_DEFAULT + "Default");

	/** Zeichenkette fuer Yes-Modus */
	public static final String  KEY_STR_BUT_YES= "ESO_Ui_Global.STR.ButYes";
	/** Default: fuer yes-Modus */
	public static final String  STR_BUT_YES_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_YES + "Default");

	/** Zeichenkette fuer No-Modus */
	public static final String  KEY_STR_BUT_NO= "ESO_Ui_Global.STR.ButNo";
	/** Default: fuer no-Modus */
	public static final String  STR_BUT_NO_DEFAULT= ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButNoDefault");

	/** Zeichenkette fuer Help-Modus */
	public static final String  KEY_STR_BUT_HELP= "ESO_Ui_Global.STR.ButHelp";
	/** Default: fuer help-Modus */
	public static final String  STR_BUT_HELP_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_HELP + "Default");

	/** Zeichenkette fuer Load-Modus */
	public static final String  KEY_STR_BUT_LOAD= "ESO_Ui_Global.STR.ButLoad";
	/** Default: fuer Load-Modus */
	public static final String  STR_BUT_LOAD_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_LOAD + "Default");

	/** Zeichenkette fuer save-Modus */
	public static final String  KEY_STR_BUT_SAVE= "ESO_Ui_Global.STR.ButSave";
	/** Default: fuer save-Modus */
	public static final String  STR_BUT_SAVE_DEFAULT=
		ESO_ResTexte.getStringMw(KEY_STR_BUT_SAVE + "Default");

	/** Zeichenkette fuer close-Modus */
	public static final String  KEY_STR_BUT_CLOSE= "ESO_Ui_Global.STR.ButClose";
	/** Default: fuer close-Modus */
	public static final String  STR_BUT_CLOSE_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_CLOSE + "Default");

	/** Zeichenkette fuer reject-Modus */
	public static final String  KEY_STR_BUT_REJECT= "ESO_Ui_Global.STR.ButReject";
	/** Default: fuer reject-Modus */
	public static final String  STR_BUT_REJECT_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_REJECT + "Default");

	/** Zeichenkette fuer RESAVE-Modus */
	public static final String  KEY_STR_BUT_RESAVE= "ESO_Ui_Global.STR.ButResave";
	/** Default: fuer resave-Modus */
	public static final String  STR_BUT_RESAVE_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_RESAVE + "Default");

	/** Zeichenkette fuer PRINT-Modus */
	public static final String  KEY_STR_BUT_PRINT= "ESO_Ui_Global.STR.ButPrint";
	/** Default: fuer print-Modus */
	public static final String  STR_BUT_PRINT_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_PRINT + "Default");

	/** Zeichenkette fuer new-Modus */
	public static final String  KEY_STR_BUT_NEW= "ESO_Ui_Global.STR.ButNew";
	/** Default: fuer NEW-modus */
	public static final String  STR_BUT_NEW_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_NEW + "Default");

	/** Zeichenkette fuer DEL-Modus */
	public static final String  KEY_STR_BUT_DEL= "ESO_Ui_Global.STR.ButDel";
	/** Default: fuer DEL-modus */
	public static final String  STR_BUT_DEL_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_DEL + "Default");

	/** Zeichenkette fuer DETAILS-Modus */
	public static final String  KEY_STR_BUT_DETAILS= "ESO_Ui_Global.STR.ButDetails";
	/** Default: fuer DETAILS-modus */
	public static final String  STR_BUT_DETAILS_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_DETAILS + "Default");

	/** Zeichenkette fuer NoDETAILS-Modus */
	public static final String  KEY_STR_BUT_NODETAILS= "ESO_Ui_Global.STR.ButNoDetails";
	/** Default: fuer NoDETAILS-modus */
	public static final String  STR_BUT_NODETAILS_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_BUT_NODETAILS + "Default");


	/** Zeichenkette - das Disabled-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_DISABLED       = "ESO_Ui_Global.STR.Icon16Disabled";
	/** Default: Pfad zum Disabled-Icon */
	public static final String STR_ICO16_DISABLED_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO16_DISABLED + "Default");
	/** Zeichenkette - das Enabled-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_ENABLED    = "ESO_Ui_Global.STR.Icon16Enabled";
	/** Default: Pfad zum Enabled-Icon */
	public static final String STR_ICO16_ENABLED_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO16_ENABLED + "Default");


	/** Zeichenkette - das Filesystem-ROOT-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_FSYS_ROOT       = "ESO_Ui_Global.STR.Icon16FilesystemRoot";
	/** Default: Pfad zum ROOT-Icon */
	public static final String STR_ICO16_FSYS_ROOT_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO16_FSYS_ROOT + "Default");
	/** Zeichenkette - das Node-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_FSYS_NODE    = "ESO_Ui_Global.STR.Icon16FilesystemNode";
	/** Default: Pfad zum Node-Icon */
	public static final String STR_ICO16_FSYS_NODE_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO16_FSYS_NODE + "Default");
	/** Zeichenkette - das Leaf-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_FSYS_LEAF    = "ESO_Ui_Global.STR.Icon16FilesystemLeaf";
	/** Default: Pfad zum Leaf-Icon */
	public static final String STR_ICO16_FSYS_LEAF_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO16_FSYS_LEAF + "Default");


	/** Zeichenkette - das Icon (Verzweigung 1 Ebene aufwärts) in 16 x 16 */
	public static final String KEY_STR_ICO16_FSYS_UP = "ESO_Ui_Global.STR.Icon16FilesystemUp";
	/** Default: Pfad zum Icon (Verzweigung 1 Ebene aufwärts) */
	public static final String STR_ICO16_FSYS_UP_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO16_FSYS_UP + "Default");

	/** Zeichenkette - das Icon (neues Verzeichnis) in 16 x 16 */
	public static final String KEY_STR_ICO16_FSYS_NEWDIR = "ESO_Ui_Global.STR.Icon16FilesystemNewDir";
	/** Default: Pfad zum Icon (neues Verzeichnis) */
	public static final String STR_ICO16_FSYS_NEWDIR_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO16_FSYS_NEWDIR + "Default");

	/** Zeichenkette - das Property-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_PROPERTY       = "ESO_Ui_Global.STR.Icon16Property";
	/** Default: Pfad zum Properties-Icon */
	public static final String STR_ICO16_PROPERTIES_DEFAULT= ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.Icon16PropertiesDefault");


	/**  Zeichenkette - das Fragezeichen-Icon in 32 x 32 */
	public static final String KEY_STR_ICO32_QUESTION = "ESO_Ui_Global.STR.Icon32Question";
	/** Default: Pfad zum Fragezeichen-Icon */
	public static final String STR_ICO32_QUESTION_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO32_QUESTION + "Default");

	/** Zeichenkette - das Warn-Icon in 32 x 32 */
	public static final String KEY_STR_ICO32_WARNING    = "ESO_Ui_Global.STR.Icon32Warning";
	/** Default: Pfad zum Warn-Icon */
	public static final String STR_ICO32_WARNING_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO32_WARNING + "Default");

	/** Zeichenkette - das Fehler-Icon in 32 x 32 */
	public static final String KEY_STR_ICO32_ERROR    = "ESO_Ui_Global.STR.Icon32Error";
	/** Default: Pfad zum Error-Icon */
	public static final String STR_ICO32_ERROR_DEFAULT=  ESO_ResTexte.getStringMw(KEY_STR_ICO32_ERROR + "Default");

	/** Zeichenkette - das Properties-Icon in 32 x 32 */
	public static final String KEY_STR_ICO32_PROPERTIES    = "ESO_Ui_Global.STR.Icon32Properties";
	/** Default: Pfad zum Properties-Icon */
	public static final String STR_ICO32_PROPERTIES_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO32_PROPERTIES + "Default");


	/** Zeichenkette - das Okay-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_OKAY = "ESO_Ui_Global.STR.Icon16Okay";
	/** Default: Pfad zum Okay-Icon */
	public static final String STR_ICO16_OKAY_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO16_OKAY + "Default");

	/** Zeichenkette - das Cautious-Okay-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_OK_CAUTION = "ESO_Ui_Global.STR.Icon16OkayCaution";
	/** Default: Pfad zum Cautious-Okay-Icon */
	public static final String STR_ICO16_OK_CAUTION_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO16_OK_CAUTION + "Default");

	/** Zeichenkette - das Warn-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_WARNING=  "ESO_Ui_Global.STR.Icon16Warning";
	/** Default: Pfad zum Warn-Icon */
	public static final String STR_ICO16_WARNING_DEFAULT= ESO_ResTexte.getStringMw(KEY_STR_ICO16_WARNING + "Default");


	/** Zeichenkette - das Fehler-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_ERROR = "ESO_Ui_Global.STR.Icon16Error";
	/** Default: Pfad zum Error-Icon */
	public static final String STR_ICO16_ERROR_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO16_ERROR + "Default");

	/** Zeichenkette - das Remark-Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_REMARK = "ESO_Ui_Global.STR.Icon16Remark";
	/** Default: Pfad zum Remark-Icon */
	public static final String STR_ICO16_REMARK_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO16_REMARK + "Default");

	//---V E R S C H I E D E N E S

	/** Zeichenkette - das Com-Port -  Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_COMPORT = "ESO_Ui_Global.STR.Icon16ComPort";
	/** Default: Pfad zum Com-Port - Icon */
	public static final String STR_ICO16_COMPORT_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO16_COMPORT + "Default");

	/** Zeichenkette - das Ip-Port -  Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_IPPORT = "ESO_Ui_Global.STR.Icon16IpPort";
	/** Default: Pfad zum Ip-Port - Icon */
	public static final String STR_ICO16_IPPORT_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO16_IPPORT + "Default");

	/** Zeichenkette - das Device -  Icon in 16 x 16 */
	public static final String KEY_STR_ICO16_DEVICE= "ESO_Ui_Global.STR.Icon16Device";
	/** Default: Pfad zum Device - Icon */
	public static final String STR_ICO16_DEVICE_DEFAULT = ESO_ResTexte.getStringMw(KEY_STR_ICO16_DEVICE + "Default");


//	----------------------------------------------------------------------------
//	Strings zum vorgeben der maximalen Fenstergroessen
	/** Key-Zeichenkette fuer maximale X-Fenstergrosse */
	public static final String KEY_INT_VIEWSIZE_X			 = "ESO_Ui_Global.INT.MaxViewsize_X";
	/** Default: maximale X-Fenstergrosse */
	public static final int INT_VIEWSIZE_X_DEFAULT= ESO_ResTexte.getIntMw(KEY_INT_VIEWSIZE_X + "_Default");
	/** Key-Zeichenkette fuer maximale Y-Fenstergroesse */
	public static final String KEY_INT_VIEWSIZE_Y			 = "ESO_Ui_Global.INT.MaxViewsize_Y";
	/** Default: maximale Y-Fenstergrosse */
	public static final int INT_VIEWSIZE_Y_DEFAULT= ESO_ResTexte.getIntMw(KEY_INT_VIEWSIZE_Y + "_Default");

}
