package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Finals;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_IfaChooserFilter;
import de.pririria.pack.emu.EMU_IfaChooserNew;
import de.pririria.pack.emu.EMU_LocFileChooser;
import de.pririria.pack.emu.EMU_ObjChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel zur Auswahl eines Objektes (z.B. eines Verzeichnisses);<br>
 * Beispiel: file chooser.<br>
 * <br>
 * Informationen zum gerade ausgewaehlten Objekt/Verzeichnis werden
 * mittels {@link de.pririria.pack.emu.EMU_IfaChooser#setChoosed EMU_IfaChooser.setChoosed()}
 * an das uebergebene {@link de.pririria.pack.emu.EMU_IfaChooser EMU_IfaChooser}-Objekt uebermittelt.<br>
 * <br>
 */
public class ESO_Pnl_Chooser extends ESO_Pnl_Editor {
    /**
     * Achtung: Konstante mit Name "Choosed" im Namen.<br>
     * <br>
     * Wird ausgeloest, wenn eine Auswahl bestaetigt wurde.<br>
     * <br>
     * Der Inhalt des TEXTFELDes kann z.B. mit getEaoPeToEdit().getStrValue() bzw. getResult() erhalten werden.
     */
    public static final String MSG_DISPOSE = "ESO_Pnl_Chooser.Choosed";
    /** Ereignis wird fuer "cancel" mit null-Parametern ausgeloest. */
    public static final String MSG_CANCEL = "ESO_Pnl_Chooser.Cancelled";
    
    /** 
     * Statischer Merker fuer die Checkbox.<br>
     * Wird beim Entfernen des Panels dem Wert ihres Gui-Objektes gleichgestellt.<br> 
     * Beim naechsten Oeffnen dieses Panels wird der Wert dieses Merkers verwendet.<br> 
     * <br> 
     * Default: true<br> 
     */ 
    public static boolean bChkBoxUsePath = true; 

	/** Hilfe beim Suchen von Aenderungen. */ 
    private String strLastDir = null;
    
    /** Normalerweise das aktuelle Verzeichnis; koennte aber auch der aktuelle Pfad sein. */
    private String strDir = "";
    /** Normalerweise der aktuelle Dateiname, koennte aber (je nach Chooser) auch der letzte Ordnername sein. */
    private String strName = "";
    /** True, wenn die Eingabe mit einer der Wurzeln beginnt. */ 
    private boolean bIsAbsolut = false; 

    /** Separator, z.B. '/' */
    private String strPathSep = null;
    /** Optionaler Filter. */ 
    private EMU_IfaChooserFilter objFilter = null; 
    /** Optionale Filter. */
    private Vector vFilter = new Vector();
    /** True: Filter wird auf alle Eintraege angewendet; false: nur auf Blaetter, Knoten bleiben erhalten. */
    private boolean bFilterAll = false;
    /** Liste der Wurzeln; wird beim ersten Auswerten einer Eingabe vom Chooser geholt. */
    private Vector vRoots = null;
    /** Liste der anzuzeigenden Objekte; Ergebnis des Auswaehlens des aktuellen Verzeichnisses durch den Chooser. */
    private Vector vList = null;
    /** Eintrag des letzten Einfachklicks in der Liste. */
    private EMU_ObjChooser objClicked = null;
    
    /** Referenz zum Chooser. */
    private EMU_IfaChooser objSrc = null; 
    /** Optionales Objekt zum Anlegen neuer Knoten. */
    private EMU_IfaChooserNew objNew = null;
    
    /** True: manuelle Eingabe im Textfeld erlaubt. */
    private boolean bManualEdit = true;
    /** Wenn = true, dann wird beim Source bei jedem Listenwechsel nachgefragt, ob dieser Baum editierbar ist. */
    private boolean bUseSubTreeEditable = true;
    /** Wird true, wenn beim Auswerten der Eingabe ein Fehler auftrat. */
    private boolean bBlockedByError = false;
    
    /** Steuert, ob eine Selektion in der Liste ins Textfeld uebernommen wird. */
    private boolean bFollowChooser = true;
    /** Schalter fuer die Darstellung der Startzeile (inkl. deren Label); default true */
    private boolean bShowStart = true;
    
    private String strKotaZuSu = ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.StartSearchAt");
    private String strKotaGewa = ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.JustChoosed");
    private String strKotaFilter = ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.SelectFilter");
    private String strMsgE = ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.MsgExternalError");
    private String strErrT = ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.MsgExternalTitle");
    private String strDefaultNewDirName = ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.NewDirName");
    private String strDefaultButNew = ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.ButNew");
    private Icon icoUp = ESO_Ui_Controller.getIcoFsysUp();
    private Icon icoRoot = ESO_Ui_Controller.getIcoFsysRoot();
    private Icon icoNode = ESO_Ui_Controller.getIcoFsysNode();
    private Icon icoLeaf = ESO_Ui_Controller.getIcoFsysLeaf();
    private Color colFgNorm = ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.FgNormal");
    private Color colBgNorm = ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.BgNormal");
    private Color colFgSel = ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.FgSelected");
    private Color colBgSel = ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.BgSelected");
    private Color colFgSelNode = ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.FgSelectedNode");
    private Color colBgSelNode = ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.BgSelectedNode");
    
    private static final int N_GAP_X = ESO_ResTexte.getIntMw("ESO_Pnl_Chooser.INT.BorderLayoutGapX");
    private static final int N_GAP_Y = ESO_ResTexte.getIntMw("ESO_Pnl_Chooser.INT.BorderLayoutGapY");
    private static final int N_PNL_WIDTH = ESO_ResTexte.getIntMw("ESO_Pnl_Chooser.INT.PnlWidth");
    private static final int N_PNL_HEIGHT = ESO_ResTexte.getIntMw("ESO_Pnl_Chooser.INT.PnlHeight");
    
    private ESO_JPanel ePnlList = null;
    private JList jLstList = null;
    private JScrollPane jSpList = null;
    private ESO_JPanel ePnlTop = null;
    private ESO_JPanel ePnlBottom = null;
    private ESO_JPanel ePnlStart = null;
    private ESO_JTextField eTfChoosed = null;
    private ESO_JLabel eLabStart = null;
    private ESO_JLabel eLabStartComment = null;
    private JCheckBox jChkBoxUsePath = null;
    private ESO_JLabel eLabChoosed = null;
    private ESO_JPanel ePnlButNew = null;
    private JButton jButNew = null;
    private ESO_JPanel ePnlFilter = null;
    private JComboBox jCbFilter = null;
    private boolean bCbFilterChanged = true;
    private ESO_JLabel eLabFilter = null;
    
    private WindowListener winListener = null;
    
    /**
     * Erzeugt Panel.
     *
     * @param strStart Pfad, von dem aus aufgesetzt werden soll; bei null oder laenge=0 wird <code>objSrc.getCurrent().objToStore</code> verwendet.
     * @param objLoc_asRef Referenz zum gewuenschten Chooser-Objekt; bei null wird ein {@link de.pririria.pack.emu.EMU_LocFileChooser EMU_LocFileChooser} verwendet.
     */
    public ESO_Pnl_Chooser(String strStart, EMU_IfaChooser objLoc_asRef) {
    	super();
        if (null != objLoc_asRef) { 
	        objSrc = objLoc_asRef;
        } else {
	        objSrc = new EMU_LocFileChooser();
        }
        if (null == strStart
        ||  0 >= strStart.length())
        try {
	        strStart = (String) objSrc.getCurrent().objToStore;
        } catch (Exception e) { e.printStackTrace(); strStart = ""; }
        initialize();
        eTfChoosed.setText( strStart );
    }

    public ESO_Pnl_Chooser() {
      	this( null, null );
    }

    /**
     * Hineinreichen der Definitionsinformation an die Pe.<br>
     * <br>
     * Nur Eintraege vom Typ 1 sind erlaubt, sonst wird eine Exception geworfen.<br>
     * 
     * @param eaoPe2Edit_asV Zu bearbeitende Property.
     */
    public void setEaoPeToEdit(EAO_PropEntry eaoPe2Edit_asV) throws Exception {
        if (null != eaoPe2Edit_asV
        && EAO_Finals.N_VALTYP_STRING == eaoPe2Edit_asV.getNType()) {
        	// [allgemeine Init]
        	super.setEaoPeToEdit( eaoPe2Edit_asV );
        	// [NT spez]
            // lese Wert
        	if (null != winListener) {
	            setListBoxToDir( parseAndSetNewInput(eaoPe2Edit_asV.getStrValue()), true );
	            updateScreen();
        	} else {
	            eTfChoosed.setText( eaoPe2Edit_asV.getStrValue() );
        	}
        } else {
            throw new Exception( ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.ErrObj2EditNotAllowed") );
        }
        return;
    }

	/**
	 * Rueckgabe der Definitionsinformation der PE; bei Typ 1 wird das aktuelle Ergebnis als Wert eingetragen.
	 * 
	 * @return Die Property.
	 */
	public EAO_PropEntry getEaoPeToEdit() throws Exception {
    	EAO_PropEntry eaoPe = super.getEaoPeToEdit();
        if (null != eaoPe
        && EAO_Finals.N_VALTYP_STRING == eaoPe.getNType()) {
            eaoPe.setStrValue( getResult() );
        }
		return eaoPe;
	}   
    
    /**
     * Setzt das Set von Eigenschaften, das alternativ in den Anzeigen verwendet werden soll.<br>
     * <br>
     * Es liegt in der Verantwortung des Nutzers, dass der uebergebene Parameter einen der 
     * Ziel-Klasse kompatiblen Typen hat.<br>
     * <br>
     *
     * Derzeit wird uebernommen: {@link de.pririria.pack.eso.ESO_BasicProperties ESO_BasicProperties()}<br>
     * 
     */            
    public void setObjEditorProps(Object objNewEdiProps_asR) throws Exception {
        super.setObjEditorProps(objNewEdiProps_asR);
    	ESO_BasicProperties esoBP = null;
    	try {
    		esoBP = (ESO_BasicProperties)objNewEdiProps_asR;
	    	Vector vHlp = esoBP.getVFilter();
	    	if (null != vHlp) {
	    		for (int n=0; n<vHlp.size(); n++) {
	    			addFilter( (EMU_IfaChooserFilter)vHlp.elementAt(n) );
	    		}
	    	}
    	} catch (Exception e) {
    		// ungueltiger oder fehlender Parameter wird ignoriert
    	}
    	return;
    }

	/**
	 * Rueckgabe des optionalen Objektes zum Anlegen neuer Knoten.
	 * 
	 * @return Das Zusatzobjekt oder <code>null</code> wenn dieses nicht gesetzt wurde.
	 */
	public EMU_IfaChooserNew getNewDirChooser() {
		return this.objNew;
	}

	/**
	 * Setzt das optionale Objekt zum Anlegen neuer Knoten.
	 * <br>
	 * Ohne dieses wird der Knopf fuer Neuanlage nicht angezeigt.<br>
	 * <br>
	 * Default: null<br>
	 * <br>
	 * 
	 * @param objNew_asR Referenz zum neuen Objekt
	 */
	public void setNewDirChooser( EMU_IfaChooserNew objNew_asR ) {
		objNew = objNew_asR;
		updateScreen();
		return;
	}
	
	/**
	 * Rueckgabe des aktuellen Filters.
	 * 
	 * @return Der aktuelle Filter oder <code>null</code> wenn dieser nicht gesetzt wurde.
	 */
	public EMU_IfaChooserFilter getFilter() {
		return this.objFilter;
	}

	/**
	 * Fuegt einen neuen Filter zu {@link #vFilter vFilter} hinzu und macht diesen aktuell.<br>
	 * <br>
	 * Das Hinzufuegen kann eine Aktualisierung der Anzeige zur Folge haben.<br>
	 * <br>
	 * @param objNew_asR Referenz zum neuen Objekt
	 * @see #removeFilter( EMU_IfaChooserFilter )
	 */
	public void addFilter( EMU_IfaChooserFilter objNew_asR ) {
		this.objFilter = objNew_asR;
		if (null != objNew_asR) {
			removeFilter( objNew_asR );
			this.vFilter.add( objNew_asR );
		}
		bCbFilterChanged = true;
		updateScreen();
		return;
	}
	
	/**
	 * Loescht aus {@link #vFilter vFilter} den uebergebenen Filter.<br>
     * <br>
     * Ist der geloeschte Filter auch {@link #objFilter objFilter}, so wird letzterer ebenfalls geloescht (heisst: null).<br>
     * <br>
     * Ein Aufruf mit null als Parameter entfernt alle Filter.<br>
	 * 
	 * @param objToDel_asR Referenz zum zu loeschenden Objekt oder null
	 */
	public void removeFilter( EMU_IfaChooserFilter objToDel_asR ) {
		// loesche alle
		if (null == objToDel_asR) {
			this.objFilter = null;
			this.vFilter.removeAllElements();
			bCbFilterChanged = true;
			updateScreen();
			return;
		}
		// loesche den, der uebergeben wurde, falls man den findet
		for (int n=0; n<this.vFilter.size(); n++) {
			EMU_IfaChooserFilter emuFilter = (EMU_IfaChooserFilter)this.vFilter.elementAt(n);
			if (emuFilter.equals( objToDel_asR )) {
				this.vFilter.remove(n);
				if (emuFilter.equals( objFilter )) {
					objFilter = null;
				}
				bCbFilterChanged = true;
				updateScreen();
				return;
			}
		}
		return;
	}
	
	/**
	 * Rueckgabe {@link #vFilter vFilter}.<br>
	 * 
	 * @return Vector der Filter.
	 */
	public Vector getVFilter() {
		return this.vFilter;
	}
	
    /**
	 * Rueckgabe {@link #bFilterAll bFilterAll} (siehe Setter).
     * 
	 * @return true: Filter wird auf alle Eintraege angewendet.
	 */
	public boolean isFilterAll() {
		return bFilterAll;
	}

	/**
	 * Setzen {@link #bFilterAll bFilterAll}.<br>
	 * <br>
	 * Bei true wird der Filter auf alle Eintraege angewendet, sonst nur auf Blaetter.<br>
	 *
	 * @param bNew_asV Neuer Wert.
	 */
	public void setFilterAll( boolean bNew_asV ) {
        bFilterAll = bNew_asV;
		if (isVisible())
		updateScreen();
		return;
	}
    
	/**
	 * Rueckgabe des direkt genutzten Chooser-Objektes.<br>
	 * <br>
	 *
	 * @return Das besagte Chooser-Objekt.
	 */
	public EMU_IfaChooser getChooser() {
		return this.objSrc;
	}
	
	/**
	 * Rueckgabe des Namens, der beim Erzeugen eines neuen Verzeichnisses vorgeschlagen wird.<br>
	 * Default: aus den Textressourcen.
	 * 
	 * @return Der vorgeschlagene Name.
	 */
	public String getDefaultNewDirName() {
		return strDefaultNewDirName;
	}

	/**
	 * Setzt den Text, der bei Aufruf des {@link de.pririria.pack.emu.EMU_IfaChooserNew EMU_IfaChooserNew}-Objektes beim Erzeugen
	 * eines neuen Verzeichnisses vorgeschlagen werden soll.<br>
	 * <br>
	 * Default: geholt aus den Ressourcen<br>
	 * <br>
	 * 
	 * @param strNew_asR Vorschlag fuer den Namen des Unterpfades (z.B. Unterverzeichnisse).
	 */                
	public void setDefaultNewDirName( String strNew_asR ) {
		strDefaultNewDirName = strNew_asR;
		return;
	}

	/**
	 * Rueckgabe des Wertes des Flags, ob der Nutzer Eingaben im Textfeld machen darf.
	 * 
	 * @return Wahrheitswert.
	 */
	public boolean isManualEdit() {
		return this.bManualEdit;
	}

	/**
	 * Steuert, ob die Auswahl auch ueber das Textfeld (inkl. Checkbox) erfolgen darf.<br>
	 * <br>
	 * Default: true<br>
	 * <br>
	 * Nach dem Aufruf wird {@link #bUseSubTreeEditable bUseSubTreeEditable} auf false gesetzt,
	 * so dass der Wert nicht mehr vom Chooser ueberschrieben wird.<br>
	 * 
	 * @param bNew_asV Neuer Wert des Flags.
	 */
	public void setManualEdit( boolean bNew_asV ) {
		bManualEdit = bNew_asV;
		bUseSubTreeEditable = false;
		if (isVisible())
		updateScreen();
		return;
	}
	
	/**
	 * Rueckgabe des Wertes (siehe Setter).<br>
	 *
	 * @return true: Startzeile im oberen Bereich soll angezeigt werden.
	 */
	public boolean isShowStart() {
		return bShowStart;
	}

	/**
	 * Aktiviert/Deaktiviert die Darstellung der Startzeile zusammen mit deren Label.<br>
	 * <br>
	 * Default: true<br>
	 * <br>
	 * 
	 * @param bNew_asV Neuer Wert.
	 */
	public void setShowStart( boolean bNew_asV ) {
		bShowStart = bNew_asV;
		if (isVisible())
		updateScreen();
		return;
	}
	
	/**
	 * Rueckgabe die Referenz zum (aktuell verwendeten) Icon fuer die Wurzel.
	 * 
	 * @return Referenz zu besagtem Icon.
	 */
	public Icon getIcoRoot() {
		return this.icoRoot;
	}
	/**
	 * Setzt das Icon fuer die Wurzel.<br>
	 * 
	 * @param icoNew_asR Das Icon.
	 */
	public void setIcoRoot( Icon icoNew_asR ) {
		icoRoot = icoNew_asR;
		updateScreen();
		return;
	}
	
    /**
	 * Rueckgabe der Referenz zum (aktuell verwendeten) Icon fuer den Verweis auf den uebergeordneten Knoten.
	 *
	 * @return Referenz zu besagtem Icon.
	 */
	public Icon getIcoUp() {
		return this.icoUp;
	}
	/**
	 * Setzt das Icon fuer den Verweis auf den uebergeordneten Knoten.<br>
	 *
	 * @param icoNew_asR Das Icon.
	 */
	public void setIcoUp( Icon icoNew_asR ) {
		icoUp = icoNew_asR;
		updateScreen();
		return;
	}
	
    /**
	 * Rueckgabe der Referenz zum (aktuell verwendeten) Icon fuer den Node.
	 *
	 * @return Referenz zu besagtem Icon.
	 */
	public Icon getIcoNode() {
		return this.icoNode;
	}
	/**
	 * Setzt das Icon fuer Knoten.<br>
	 *
	 * @param icoNew_asR Das Icon.
	 */
	public void setIcoNode( Icon icoNew_asR ) {
		icoNode = icoNew_asR;
		updateScreen();
		return;
	}

    /**
	 * Rueckgabe der Referenz zum (aktuell verwendeten) Icon fuer das Blatt.
	 *
	 * @return Referenz zu besagtem Icon.
	 */
	public Icon getIcoLeaf() {
		return this.icoLeaf;
	}
	/**
	 * Setzt das Icon fuer Blaetter.<br>
	 *
	 * @param icoNew_asR Das Icon.
	 */
	public void setIcoLeaf( Icon icoNew_asR ) {
		icoLeaf = icoNew_asR;
		updateScreen();
		return;
	}
	
    /**
	 * Rueckgabe der Vordergrundfarbe fuer nicht gewaehlte Eintraege.
	 *
	 * @return Die Farbe.
	 */
	public Color getColFgNorm() {
		return this.colFgNorm;
	}
	/**
	 * Setzt die Vordergrundfarbe fuer nicht gewaehlte Eintraege.<br>
	 * <br>
	 *
	 * @param colNew_asR Die Farbe.
	 */
	public void setColFgNorm( Color colNew_asR ) {
		colFgNorm = colNew_asR;
		updateScreen();
		return;
	}
	
    /**
	 * Rueckgabe der Hintergrundfarbe fuer nicht gewaehlte Eintraege.
	 *
	 * @return Die Farbe.
	 */
	public Color getColBgNorm() {
		return this.colBgNorm;
	}
	/**
	 * Setzt die Hintergrundfarbe fuer nicht gewaehlte Eintraege.<br>
	 * <br>
	 *
	 * @param colNew_asR Die Farbe.
	 */
	public void setColBgNorm( Color colNew_asR ) {
		colBgNorm = colNew_asR;
		updateScreen();
		return;
	}
	
	/**
	 * Rueckgabe der Vordergrundfarbe fuer gewaehlte Eintraege.
	 *
	 * @return Die Farbe.
	 */
	public Color getColFgSel() {
		return this.colFgSel;
	}
	/**
	 * Setzt die Vordergrundfarbe fuer gewaehlte Eintraege.<br>
	 * <br>
	 *
	 * @param colNew_asR Die Farbe.
	 */
	public void setColFgSel( Color colNew_asR ) {
		colFgSel = colNew_asR;
		updateScreen();
		return;
	}
	
	/**
	 * Rueckgabe der Hintergrundfarbe fuer gewaehlte Eintraege.
	 *
	 * @return Die Farbe.
	 */
	public Color getColBgSel() {
		return this.colBgSel;
	}
	/**
	 * Setzt die Hintergrundfarbe fuer gewaehlte Eintraege.<br>
	 * <br>
	 *
	 * @param colNew_asR Die Farbe.
	 */
	public void setColBgSel( Color colNew_asR ) {
		colBgSel = colNew_asR;
		updateScreen();
		return;
	}

    /**
	 * Rueckgabe der Vordergrundfarbe fuer gewaehlte Knoten.
	 *
	 * @return Die Farbe.
	 */
	public Color getColFgSelNode() {
		return this.colFgSelNode;
	}
	/**
	 * Setzt die Vordergrundfarbe fuer gewaehlte Knoten.<br>
	 * <br>
	 *
	 * @param colNew_asR Die Farbe.
	 */
	public void setColFgSelNode( Color colNew_asR ) {
		colFgSelNode = colNew_asR;
		updateScreen();
		return;
	}
	
	/**
	 * Rueckgabe der Hintergrundfarbe fuer gewaehlte Knoten.
	 *
	 * @return Die Farbe.
	 */
	public Color getColBgSelNode() {
		return this.colBgSelNode;
	}
	/**
	 * Setzt die Hintergrundfarbe fuer gewaehlte Knoten.<br>
	 * <br>
	 *
	 * @param colNew_asR Die Farbe.
	 */
	public void setColBgSelNode( Color colNew_asR ) {
		colBgSelNode = colNew_asR;
		updateScreen();
		return;
	}

	/**
	 * Rueckgabe des Wertes des Flags, der den Error charakterisiert (bei true).
	 * 
	 * @return Wahrheitswert.
	 */
	public boolean isBlockedByError() {
		return this.bBlockedByError;
	}

	/**
	 * Setzt den Fehlerzustand.<br>
	 * <br>
	 * Im Falle von true wird bei der naechsten Aktualisierung die Bedienung gesperrt und ein leeres Ergebnis an den Chooser geschickt.<br>
	 * <br>
	 * 
	 * @param bNew_asV Neuer Wert des Flags.
	 */
	public void setBlockedByError( boolean bNew_asV ) {
		bBlockedByError = bNew_asV;
		return;
	}
	
	/**
	 * Rueckgabe der gewaehlten Datei, bei aktivierter Checkbox mit dem Pfad ({@link #strDir strDir}).<br>
	 * <br>
	 * Reihenfolge: ggf. Pfad + Name.<br>
	 * <br>
	 * 
	 * @return Name+Pfad; null wenn nichts gewaehlt wurde.
	 */
	public String getResult() {
        if ((null == strDir || 0 >= strDir.length())
        && (null == strName || 0 >= strName.length())) {
            return null;
        }
        if ((null == strName || 0 >= strName.length()) && jChkBoxUsePath.isSelected()) {
            return strDir;
        }
        if (null == strDir || 0 >= strDir.length()) return strName;
        if (!jChkBoxUsePath.isSelected()
        || strName.startsWith(strDir)) {
            return strName;
        }
        if (strDir.endsWith( strPathSep )) {
        	return strDir + strName;
        } else {
        	return strDir + strPathSep + strName;
        }
	}

	/**
	 * Rueckgabe des gewaehlten <b>neuen</b> Verzeichnisses.
	 * 
	 * @return Verzeichnis.
	 */
	public String getChoosedDir() {
		return strDir;
	}
	
	/**
	 * Rueckgabe des gewaehlten Namens ohne Pfad; leer wenn noch kein Name gewaehlt wurde (z.B. nur Pfade).<br>
	 * <br>
	 * 
	 * @return Wert.
	 */
	public String getChoosedFile() {
		return strName;
	}
	

    /**
     * Initialisiert Layout und Unterelemente des Panels.
     */
    private void initialize() {
		BorderLayout bl = new BorderLayout();
		bl.setHgap(N_GAP_X); bl.setVgap(N_GAP_Y);
        setLayout( bl );
        this.setPreferredSize(new java.awt.Dimension( N_PNL_WIDTH,N_PNL_HEIGHT ));
        add(getEPnlTop(), java.awt.BorderLayout.NORTH);
        add(getEPnlList(), java.awt.BorderLayout.CENTER);
        add(getEPnlBottom(), java.awt.BorderLayout.SOUTH);
        addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent e) { doActionAncestorAdded(e); }
            public void ancestorMoved(AncestorEvent e) { }
            public void ancestorRemoved(AncestorEvent e) { doActionAncestorRemoved(e); }
        });
    }

    
	private void doActionListValChanged(ListSelectionEvent e) {
		if (null == jLstList.getSelectedValue()) return;
		EMU_ObjChooser objChooser = (EMU_ObjChooser) jLstList.getSelectedValue();
		// bei Blaettern das Textfeld darauf nachziehen
		if (bFollowChooser
		&&  objChooser.bLeaf ) {
			parseAndSetNewInput( objChooser.toString() );
			updateScreen();
		}
		bFollowChooser = true;
		return;
	}
	
    private void doActionListMouseClicked(MouseEvent e) {
        // verzeichnisselektion ermitteln
        JList lstSrc = null;
        if (1 != e.getClickCount()
        && 2 != e.getClickCount() ) {
            return;
        }
        lstSrc = (JList)e.getSource();
        EMU_ObjChooser objChooser = null;
        objChooser = (EMU_ObjChooser) lstSrc.getSelectedValue();
        if (null == objChooser) return;
        // Verzeichniswechsel erfolgte bereits beim ersten Klick: der zweite Klick zaehlt nur auf demselben Eintrag
        if (2 == e.getClickCount() && objChooser != objClicked) return;
        objClicked = objChooser;
	    // gewaehlten Eintrag auswerten und Liste ggf. auf das neue Verzeichnis setzen
	    setListBoxToDir( parseAndSetNewInput(objChooser.toString()), false );
	    updateScreen();
	    // Wenn 2fach&Datei gewaehlt, dann ENDE
	    // sonst nur Verzeichniswechsel ohne weiteres Handling (s.o.)
	    if (2 == e.getClickCount()
	    && null != eTfChoosed.getText()
	    && 0 < eTfChoosed.getText().length()
	    && objChooser.bLeaf ) {
			try { getEaoPeToEdit(); } catch (Exception e1) { } // Fehler hier ignorieren
	        firePropertyChange( MSG_DISPOSE, null, null );
			return;
	    }
        return;
    }
    
	
    private void doActionEtfMouseExited(MouseEvent e) {
        parseAndSetNewInput( eTfChoosed.getText() );
        updateScreen();
        return;
    }
    
    
    private void doActionEtfChoosed(ActionEvent e) {
        // in Etf-TF: Wenn ENTER gedrueckt, so kann das Dialogergebnis uebernommen werden
        if (bBlockedByError
        || 0 == vList.size()) {
            parseAndSetNewInput( eTfChoosed.getText() );
            // bei leerer Liste muss die ListBox auf das neue Verzeichnis aktualisiert werden
            if (0 == vList.size()) {
                setListBoxToDir( strDir, true );
            }
            updateScreen();
        } else {
        	parseAndSetNewInput( eTfChoosed.getText() );
        	try { getEaoPeToEdit(); } catch (Exception e1) { } // Fehler hier ignorieren
            firePropertyChange( MSG_DISPOSE, null, null );
        }
        return;
    }
    private void doActionEtfFocusLost(FocusEvent e) {
        if (e.isTemporary()) return;
        parseAndSetNewInput( eTfChoosed.getText() );
        updateScreen();
        return;
    }
    
    
    private void doActionAncestorAdded(AncestorEvent e) {
	   	if (null != winListener) {
	   		super.removeWindowListener( winListener );
	   	}
        winListener = new WindowAdapter() {
            public void windowActivated(WindowEvent ee) {
                Timer timer = new Timer(500, new ActionListener() { 
                    public void actionPerformed(ActionEvent eee) {
                        jLstList.requestFocusInWindow(); // verzoegert den Fokus auf die Liste setzen
                    }
                });
                timer.setRepeats( false );
                timer.start();
           }
        };
    	super.addWindowListener( winListener );
	    setListBoxToDir( parseAndSetNewInput(eTfChoosed.getText()), true );
	    updateScreen();
    }
    private void doActionAncestorRemoved(AncestorEvent e) {
	   	if (null != winListener) {
	   		super.removeWindowListener( winListener );
	   	}
	   	winListener = null;
        bChkBoxUsePath = jChkBoxUsePath.isSelected();
    }
    
    
    private void doActionButNew( ActionEvent e ) {
    	String strHlp = null;
        if (null != objNew) {
	        try {
		        strHlp = objNew.getInputText( strDefaultNewDirName );
		    	if (null == strHlp) return;
		        strHlp = objNew.setNewPart( strDir, strHlp, vRoots );
		        setListBoxToDir( parseAndSetNewInput(strHlp), true );
			    updateScreen();
		    } catch (Exception ee) {
		    	strHlp = ESO_ResTexte.getStringMw(ee.getMessage());
		        ESO_Dlg_ErrorMsg.showError(this, strMsgE +"\n"+ strHlp, strErrT);
		    }
        }
    }
    
    private void doActionFilterValChanged( ActionEvent e ) { 
    	if (null != jCbFilter.getSelectedItem()) {
    		objFilter = (EMU_IfaChooserFilter) jCbFilter.getSelectedItem();
    	}
    	setListBoxToDir( parseAndSetNewInput( strDir+strName ), true );
    	updateScreen();
        return;
    }
    
    private void doActionRetPressed(ActionEvent e) { 
    	EMU_ObjChooser objChoosed = (EMU_ObjChooser) jLstList.getSelectedValue();
    	if (null == objChoosed) return;
    	if (objChoosed.bLeaf) {
			try { getEaoPeToEdit(); } catch (Exception e1) { } // Fehler hier ignorieren
	        firePropertyChange( MSG_DISPOSE, null, null );
    	} else {
    		setListBoxToDir( parseAndSetNewInput(objChoosed.toString()), false );
    		updateScreen();
    	}
    	return;
    }
    private void doActionEscPressed(ActionEvent e) { 
        firePropertyChange( MSG_CANCEL, null, null );
        return;
    }
    

    private ESO_JPanel getEPnlButNew() {
        if (null == ePnlButNew) {
    		BorderLayout bl = new BorderLayout();
    		bl.setHgap(N_GAP_X); bl.setVgap(N_GAP_Y);
	        ePnlButNew = new ESO_JPanel( bl );
	        ePnlButNew.add(new ESO_JLabel(""), java.awt.BorderLayout.NORTH);
	        ePnlButNew.add(new ESO_JLabel(""), java.awt.BorderLayout.SOUTH);
	        ePnlButNew.add(new ESO_JLabel(""), java.awt.BorderLayout.EAST);
	        ePnlButNew.add(new ESO_JLabel(""), java.awt.BorderLayout.WEST);
	        ePnlButNew.add(getJButNew(), java.awt.BorderLayout.CENTER);
        }
        return ePnlButNew;
    }
    private JButton getJButNew() {
        if (null == jButNew) {
	        jButNew = new JButton();
	        jButNew.addActionListener(new ActionListener(){
	        	public void actionPerformed(ActionEvent e) {
	        		doActionButNew(e);
	        	}
	        });
        }
        if (null != objNew) {
	        jButNew.setText( strDefaultButNew );
	        jButNew.setVisible(true);
        } else {
	        jButNew.setVisible( false );
        }
        return jButNew;
    }
    private ESO_JPanel getEPnlTop() {
        if (null == ePnlTop) {
    		BorderLayout bl = new BorderLayout();
    		bl.setHgap(N_GAP_X); bl.setVgap(N_GAP_Y/4);
	        ePnlTop = new ESO_JPanel( bl );
	        ePnlTop.add(getEPnlStart(), java.awt.BorderLayout.CENTER);
	        ePnlTop.add(getEPnlFilter(), java.awt.BorderLayout.WEST);
        }
        return ePnlTop;
    }
    
    private ESO_JPanel getEPnlStart() {
        if (null == ePnlStart) {
    		BorderLayout bl = new BorderLayout();
    		bl.setHgap(N_GAP_X); bl.setVgap(N_GAP_Y/4);
	        ePnlStart = new ESO_JPanel( bl );
	        ePnlStart.add(getELabStartComment(), java.awt.BorderLayout.NORTH);
	        ePnlStart.add(getELabStart(), java.awt.BorderLayout.CENTER);
            ePnlStart.add(getChkBoxUsePath(), java.awt.BorderLayout.SOUTH);
	    }
        return ePnlStart;
    }
    
    private ESO_JLabel getELabStartComment() {
        if (null == eLabStartComment) {
 	        eLabStartComment = new ESO_JLabel();
        }
        if (null != strKotaZuSu) {
            eLabStartComment.setText( strKotaZuSu );
            eLabStartComment.setVisible( true );
        } else {
            eLabStartComment.setVisible( false );
        }
    	return eLabStartComment;
    }

    private ESO_JLabel getELabStart() {
        if (null == eLabStart) {
 	        eLabStart = new ESO_JLabel();
        }
        if (null != strDir) {
            eLabStart.setText( strDir );
        } else {
            eLabStart.setText( "" );
        }
		eLabStart.setVisible( getELabStartComment().isVisible() );
   		return eLabStart;
    }

    private JCheckBox getChkBoxUsePath() {
        if (null == jChkBoxUsePath) {
            jChkBoxUsePath = new JCheckBox( ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.RemCboxUsePath"), bChkBoxUsePath);
        }
    	jChkBoxUsePath.setVisible( getELabStartComment().isVisible());
   		return jChkBoxUsePath;
    }
    private ESO_JPanel getEPnlBottom() {
        if (null == ePnlBottom) {
    		BorderLayout bl = new BorderLayout();
    		bl.setHgap(N_GAP_X); bl.setVgap(N_GAP_Y/4);
	        ePnlBottom = new ESO_JPanel( bl );
	        ePnlBottom.add(getELabChoosed(), java.awt.BorderLayout.NORTH);
	        ePnlBottom.add(getETfChoosed(), java.awt.BorderLayout.CENTER);
	        ePnlBottom.add(getEPnlButNew(), java.awt.BorderLayout.SOUTH);
	    }
    	return ePnlBottom;
    }
    private ESO_JLabel getELabChoosed() {
        if (null == eLabChoosed) {
 	        eLabChoosed = new ESO_JLabel();
        }
        if (null != strKotaGewa) {
            eLabChoosed.setText( strKotaGewa );
            eLabChoosed.setVisible( true );
        } else {
            eLabChoosed.setText( "" );
            eLabChoosed.setVisible( false );
        }
   		return eLabChoosed;
    }
    
    private ESO_JTextField getETfChoosed() {
        if (null == eTfChoosed) {
            eTfChoosed = new ESO_JTextField();
            eTfChoosed.setBackground( SystemColor.activeCaptionBorder );
            eTfChoosed.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                   doActionEtfChoosed(e);
               }
            });
            eTfChoosed.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    doActionEtfFocusLost(e);
                }
            });
            eTfChoosed.addMouseListener(new MouseAdapter() {
                public void mouseExited(MouseEvent e) {
                    doActionEtfMouseExited(e);
                }
            });
            eTfChoosed.setCaretPosition( 0 );
        }
        if (null != strName) {
            eTfChoosed.setText( strName );
        } else {
            eTfChoosed.setText( "" );
        }
        if (bManualEdit) {
            eTfChoosed.setEnabled( true );
            eTfChoosed.setBackground( ESO_Ui_Controller.getColBgEditable() );
            eTfChoosed.setForeground( ESO_Ui_Controller.getColFgEditable() );
        } else {
            eTfChoosed.setEnabled( false );
            eTfChoosed.setBackground( ESO_Ui_Controller.getColBgNotEditable() );
            eTfChoosed.setForeground( ESO_Ui_Controller.getColFgNotEditable() );
        }
		eTfChoosed.setVisible( getELabChoosed().isVisible() );
        return eTfChoosed;
    }

    private ESO_JPanel getEPnlList() {
        if (null == ePnlList) {
    		BorderLayout bl = new BorderLayout();
    		bl.setHgap(N_GAP_X); bl.setVgap(N_GAP_Y);
	        ePnlList = new ESO_JPanel( bl );
	        ePnlList.add(getJSpList(), java.awt.BorderLayout.CENTER);
	    }
    	return ePnlList;
    }
    private JScrollPane getJSpList() {
        if (null == jSpList) {
            jSpList = new JScrollPane();
            jSpList.setAutoscrolls(true);
            jSpList.getViewport().add(getJLstList(), null);
        }
        return jSpList;
    }
    
    private JList getJLstList() {
    	String strLocalId = null;
        if (null == jLstList) {
            jLstList = new JList();
            jLstList.addMouseListener(new MouseAdapter() {
               public void mouseClicked(MouseEvent e) {
                   doActionListMouseClicked(e);
               }
            });
            jLstList.addListSelectionListener(new ListSelectionListener() {
               public void valueChanged(ListSelectionEvent e) {
                  doActionListValChanged(e);
               }
            });
            // Tastenbelegung fuer ENTER und ESCAPE im ganzen Fenster
            strLocalId = "ENTER_"+System.currentTimeMillis();
            jLstList.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), strLocalId);
            jLstList.getActionMap().put(strLocalId, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    doActionRetPressed(e);
                }
            });
            strLocalId = "ESCAPE_"+System.currentTimeMillis();
            jLstList.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), strLocalId);
            jLstList.getActionMap().put(strLocalId, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    doActionEscPressed(e);
                }
            });
        }
        return jLstList;
    }
    private ESO_JPanel getEPnlFilter() {
        if (null == ePnlFilter) {
    		BorderLayout bl = new BorderLayout();
    		bl.setHgap(N_GAP_X); bl.setVgap(N_GAP_Y/4);
	        ePnlFilter = new ESO_JPanel( bl );
            ePnlFilter.add(getELabFilter(), java.awt.BorderLayout.NORTH);
            ePnlFilter.add(getJCbFilter(), java.awt.BorderLayout.SOUTH);
        }
        // Combobox nur nach Aenderung des Filtervektors neu bestuecken; der zuletzt hinzugefuegte Filter wird selektiert
        if (null != vFilter
        && 0 < vFilter.size()) {
        	int n;
        	if (bCbFilterChanged) {
        		bCbFilterChanged = false;
        		jCbFilter.removeAllItems();
		        for (n=0; n<vFilter.size(); n++) {
        			jCbFilter.addItem( vFilter.elementAt(n) );
        		}
		    	if (0 < n) {
		    		jCbFilter.setSelectedIndex( n-1 );
		    	}
        	}
	        ePnlFilter.setVisible( true );
        } else {
	        ePnlFilter.setVisible( false );
	        objFilter = null;
        }
        return ePnlFilter;
    }
    private JComboBox getJCbFilter() {
        if (null == jCbFilter) {
            jCbFilter = new JComboBox();
            jCbFilter.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                   doActionFilterValChanged(e);
               }
            });
        }
        return jCbFilter;
    }
    private ESO_JLabel getELabFilter() {
        if (null == eLabFilter) {
	        eLabFilter = new ESO_JLabel();
        }
        if (null != strKotaFilter) {
            eLabFilter.setText( strKotaFilter );
            eLabFilter.setVisible( true );
        } else {
            eLabFilter.setText( "" );
            eLabFilter.setVisible( false );
        }
    	return eLabFilter;
    }
   

    /**
     * Gui aktualisieren.
     */
    private void updateScreen() {
		// nie vor dem Rendern !!!
		if (null == winListener) return;
		// im Fehlerfall Bedienung sperren
	    if (bBlockedByError) {
	        jButNew.setEnabled( false );
	        jLstList.setEnabled( false );
	        eTfChoosed.setEnabled( false );
	        strDir = "";
	        strName = "";
            try { objSrc.setChoosed( new EMU_ObjChooser(getResult()) ); }
            catch (Exception e) { }
	    	return;
	    }
	    getJButNew();
	    getEPnlFilter();
	    if (null != jChkBoxUsePath
	    && jChkBoxUsePath.isVisible()) {
	    	jChkBoxUsePath.setEnabled( bManualEdit );
	    }
    	if (null != vList) {
		    EMU_ObjChooser objToSelect = null;
		    String strNameWithoutPath = EAO_String.getStrFilename(null, strName);
	        for (int n=0; n<vList.size(); n++) {
	        	EMU_ObjChooser objChooser = (EMU_ObjChooser) vList.elementAt(n); 
			    if (null != strNameWithoutPath
	            && strNameWithoutPath.equals(objChooser.strAlias) ) {
			    	objToSelect = objChooser;
			        break;
			    }
	        }
		    if (null != objToSelect) {
		        bFollowChooser = false;
		        jLstList.setSelectedValue(objToSelect, true);
		        jLstList.ensureIndexIsVisible( jLstList.getSelectedIndex()+1 );
		        jLstList.requestFocusInWindow();
		    }
		}
	    // relevante Gui-Elemente
	    getELabStart();
	    getEPnlStart().setVisible( bShowStart );
	    getETfChoosed();
	    try {
		    objSrc.setChoosed( new EMU_ObjChooser(getResult()) );
	    } catch (Exception e) { }
	}
    
    
    private String parseAndSetNewInput( String strNew ) {
        String strNewDir = null;
        String strNewName = null;
        boolean bIsLeaf = false;
        boolean bIsRoot = false;
        // nie vor dem Rendern !!!
		if (null == winListener) return "";
        bFollowChooser = true;
        bIsAbsolut = false;
		if (null == strNew) return "";
        strNew = strNew.trim();
        if (0 >= strNew.length()) return "";
        try {
            if ((null != strNew)
            && (0 < strNew.length() )) {
                // Rauskriegen, ob eingegebener Pfad auf ein Blatt zeigt
                // und ob der Pfad absolut angegeben ist oder nicht.
            	// also koennen auch Pfade  y/z  /y/z  k:/x oder /k/ ankommen
                
                // Vorher noch die Wurzeln holen
                if (null == vRoots) {
                    if (null == vRoots) vRoots = objSrc.getRootList();
                    if (null == vRoots) vRoots = new Vector();
                }
                // Standardbehandlung
                EMU_ObjChooser objChooser = new EMU_ObjChooser( strNew );
                if (null == strPathSep) {
                	strPathSep = objSrc.getSeparator( objChooser );
                }
                // Fall ".." handeln
                if (objSrc.isParentPointer(objChooser)) {
                	strName = "";
                	return strNew;
                }
                // absolut, wenn eine Wurzel am Anfang steht
                for (int nN=0; nN<vRoots.size(); nN++) {
                	String strTst = ((EMU_ObjChooser)vRoots.elementAt(nN)).toString();
                    if (strNew.startsWith( strTst )) {
                        bIsAbsolut = true;
                    }
                    if (strTst.equalsIgnoreCase( strNew )) {
                        bIsRoot = true;
                    }
                 }
                // wenn relativ, dann schwierig
                // Nur erlaubt: "name"
                if (!bIsAbsolut) {
                	// enthaelt der Eintrag einen "/" oder "\", wird er unveraendert als Name uebernommen
	
                    int nHlpPos = strNew.lastIndexOf( "\\" );
                    if (0 >= nHlpPos) {
                        nHlpPos = strNew.lastIndexOf( "/" );
                    }
                    if (0 < nHlpPos) {
                        bIsAbsolut = false;
                        strDir = "";
                        strName = strNew;
                        bFollowChooser = false; // weil Eintrag auf Dateiname, den man nicht hier findet
                        return strDir;
                    }
                    // sonst als relativ hinnehmen und aktuelles Verzeichnis voranstellen
                    if (strDir.endsWith( strPathSep )) {
                        strNew = strDir + strNew;
                    } else {
                        strNew = strDir +strPathSep+ strNew;
                    }
                    // hier ergibt sich ein neues Objekt
                    objChooser = new EMU_ObjChooser( strNew );
                    bIsLeaf = objSrc.isLeaf( objChooser );
                    // durch das vorangestellte Verzeichnis kann der Pfad nun absolut sein
	 	            for (int nN=0; nN<vRoots.size(); nN++) {
	            	    String strTst = ((EMU_ObjChooser) vRoots.elementAt(nN)).toString();
	                    if (strNew.startsWith( strTst )) {
	                        bIsAbsolut = true;
	                        break;
	                    }
	                 }
	
	            } else {
	                bIsLeaf = objSrc.isLeaf( objChooser );
	            }
            }
        // Wenn der Chooser einen Fehler meldet -> FEHLER anzeigen und sperren
        } catch (Exception e) {
            String strErr = ESO_ResTexte.getStringMw(e.getMessage());
            bBlockedByError = true;
            ESO_Dlg_ErrorMsg.showError(this, strMsgE +"\n"+ strErr, strErrT);
            return "";
        }
        // Knoten enden immer mit dem Separator
        if (!bIsLeaf && !strNew.endsWith( strPathSep )) {
            strNew += strPathSep;
        }
        int n = strNew.lastIndexOf( strPathSep );
        // dann Aufteilen des Strings in Verzeichnis und Name
        if (!bIsRoot) {
            if (-1 == n) {
                strNewName = strNew;
                bFollowChooser = false; // weil Eintrag auf Dateiname, den man nicht hier findet
            } else {
                if (1 <= n) strNewDir = strNew.substring( 0, n+1 ); 
                if ((n+1) < strNew.length()) {
                    strNewName = strNew.substring(n+1);
                    bFollowChooser = false; // weil Eintrag auf Dateiname, den man nicht hier findet
                }
            }
        } else {
        	 strNewName = null;
        	 strNewDir = strNew;
        	 bFollowChooser = true;
        }
        // Zuweisung
        if (null != strNewDir) strDir = strNewDir;
        if (null != strNewName) strName = strNewName;
        // und Rueckgabe des neuen aktuellen Pfades
         return strDir;
    }

    private void setListBoxToDir( String strNewStart, boolean bForce ) {
    	EMU_ObjChooser objChooser = null;
        boolean bIsRoot = false;
		// nie vor dem Rendern !!!
		if (null == winListener) return;
        try {
            if (null != strNewStart) {
            	// bei Nix tun abbrechen
            	if (!bForce
            	&&  strNewStart.equals( strLastDir )) return;
            	// Standardfall
            	vList = null;
            	if (0 == strNewStart.length()) {
		            vList = objSrc.getSubTree( objSrc.getCurrent() );
		            strDir = objSrc.getCurrent().toString();
            	} else {
	            	objChooser = new EMU_ObjChooser(strNewStart);
		            if (objSrc.isParentPointer( objChooser )) {
		            	objChooser = objSrc.getParent( new EMU_ObjChooser(strDir) );
		                if (null == objChooser) {
		                	vList = vRoots;
		                	strDir = strPathSep;
		                } else {
				            vList = objSrc.getSubTree( objChooser );
				            strDir = objChooser.toString();
		                }
		            } else {
		            	// letzte Chance ... Wurzel ist aktiv gemeint
		            	if (strNewStart.equals( strPathSep )) {
		            		strDir = strPathSep;
		            		vList = vRoots;
		            		bIsRoot = true;
		            		bIsAbsolut = true;
		            	}
		                // weder Wurzel noch absoluter Pfad: dir+file wandert in den Namen, Liste bleibt leer
		                if (!bIsRoot && !bIsAbsolut) {
		                    // Geht nun in Gui-Zeile
		                    if (0 < strDir.length()) {
		                        strName = strDir + strName;
		                    }
		                    strDir = "";
		                    strLastDir = "";
	                        vList = new Vector();
	                        jLstList.setListData(vList);
		                    return;
		                }
		                vList = objSrc.getSubTree( objChooser );
		            }
            	}
	            if (bUseSubTreeEditable) {
	            	bManualEdit = objSrc.isSubTreeEditable( objChooser );
	            }
				// vList hier gefuellt -> Updaten der Dateiauswahlbox
	            // Optionales Filtern
	            if (null != objFilter) {
	            	Vector vDir = null;
	                Vector vFile = null;
	                if (!bFilterAll) {
	                    vDir = new Vector();
	                    vFile = new Vector();
	                    for (int n=0; n<vList.size(); n++) {
	                        EMU_ObjChooser objHlp = (EMU_ObjChooser)vList.elementAt(n);
	                        if (objHlp.bLeaf) {
	                            vFile.add( objHlp );
	                        } else {
	                            vDir.add( objHlp );
	                        }
	                    }
	                    vList = vFile;
	                }
	                vList = objFilter.getVFiltered( vList );
	                // dann ggf. die Verzeichnisse wieder vorne einfuegen
	                if (null != vDir) {
	                	for (int n=vDir.size()-1; 0<=n; n--) {
	                		vList.insertElementAt( vDir.elementAt(n), 0 );
	                	}
	                }
	            }
	            // ersatzicons referenzieren
	            for (int n=0; n<vList.size(); n++) {
	                try {
	                    objChooser = (EMU_ObjChooser)vList.elementAt(n);
	                    if (null == objChooser.toIcon()) {
	                        if (objChooser.bRoot) {
	                        	objChooser.objIcon = icoRoot;
	                        } else {
	                        	if (objChooser.bLeaf) {
	                        		objChooser.objIcon = icoLeaf;
	                        	} else {
	                        		objChooser.objIcon = icoNode;
	                        	}
			 	            	if (objSrc.isParentPointer( objChooser )) {
	                    			objChooser.objIcon = icoUp; 
	                    		}
	                        }
	                    }
	                } catch (Exception e) {}
	            }
				bFollowChooser = false;
	            jLstList.setListData( vList );
				jLstList.setCellRenderer( new ESO_Mtr_ListCellRenderer() );
	            if (0 < vList.size()) {
		        	bFollowChooser = false;
		            jLstList.setSelectedIndex(0);
			        jLstList.ensureIndexIsVisible( jLstList.getSelectedIndex() );
	            }
	        } else {
	            vList = new Vector();
	            jLstList.setListData(vList);
			}
        } catch (Exception e ) {
			e.printStackTrace();
			if (null == vList) vList = new Vector();
        }
        strLastDir = strDir;
    }

    
}
