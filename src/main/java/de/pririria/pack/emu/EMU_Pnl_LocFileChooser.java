/*
 * Builds a file-location chooser: a read-only path field on top, an EMU_TreeView in the center
 * and, below, a name field, a type combo box and OK, Cancel and Help buttons. The constructor runs
 * jbInit before go, since go hands the property-change listener made in jbInit to the tree view.
 * That listener, registered on the panel and on the tree view, feeds this_propertyChange, which
 * keeps strPathName and strFileName in step with tree and list selections. OK, or Enter in the
 * name field, splits the typed text into path and name and shows an error dialog when either is
 * missing.
 */
package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class EMU_Pnl_LocFileChooser extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Placeholder that go replaces with the EMU_TreeView; only that replacement is added to the
	 * center of this panel.
	 */
	JPanel PNL_TreeView = new JPanel();
	JPanel PNL_South = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel PNL_Name = new JPanel();
	JPanel PNL_Typ = new JPanel();
	JPanel PNL_Path = new JPanel();
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JTextField TXT_FIELD_Dateiname = new JTextField();
	JTextField TXT_FIELD_Path = new JTextField();
	GridLayout gridLayout1 = new GridLayout();
	JComboBox COMBO_Dateityp = new JComboBox();
	JLabel LBL_DateiName = new JLabel();
	JLabel LBL_DateiTyp = new JLabel();
	Border border1;
	TitledBorder titledBorder2;
	JLabel LBL_Path = new JLabel();
	BorderLayout borderLayout4 = new BorderLayout();
	JButton PUB_OK = new JButton();
	JButton PUB_Cancel = new JButton();
	JButton PUB_Help = new JButton();

	/*
	Membervariablen
	*******************************************************************************************************/
	private File fileStart;
	/**
	 * Current name and path of the selection, written by property changes, key presses and OK, and
	 * null until one of these supplies a value.
	 */
	private String strFileName = null;
	private String strPathName = null;
	/**
	 * Single listener shared by this panel and the tree view; it exists only after jbInit, which
	 * is why go must follow it.
	 */
	private PropertyChangeListener propChangeListener;
	private String strLabelPath;
	private String strLabelName;
	private String strLabelFilter;
	private String strButtonOK;

	/*
	Konstruktoren und Methoden
	*******************************************************************************************************/

	//Construct the panel
	public EMU_Pnl_LocFileChooser(String strLabelPath_ap, String strLabelName_ap, String strLabelFilter_ap, String strButtonOK_ap, File fileStart_ap) {
		super();
		try {
			strLabelPath = strLabelPath_ap;
			strLabelName = strLabelName_ap;
			strLabelFilter = strLabelFilter_ap;
			strButtonOK = strButtonOK_ap;
			fileStart = fileStart_ap;
			strPathName = null;
			strFileName = null;
			// go needs propChangeListener from jbInit, so the order matters; an exception in
			// either is only printed, leaving the panel partly built.
			jbInit();
			go();

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//Component initialization
	void jbInit() throws Exception{
		/* Anlagen */
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178));
		titledBorder2 = new TitledBorder(border1,"Name:");
		/* Anbinden... */
		this.setLayout(borderLayout1);
		PNL_South.setLayout(gridLayout1);
		// Three rows of one column hold, in the order added below, the name panel, the type panel
		// and the button row.
		gridLayout1.setRows(3);
		gridLayout1.setColumns(1);
		PNL_Typ.setLayout(borderLayout3);
		LBL_DateiName.setText(strLabelName);
		LBL_DateiTyp.setText(strLabelFilter);
		PNL_TreeView.setBorder(BorderFactory.createEtchedBorder());
		PNL_Name.setLayout(borderLayout2);
		PUB_OK.setHorizontalAlignment(SwingConstants.LEADING);
		PUB_OK.setText(strButtonOK);
		PUB_OK.addActionListener(new EMU_Pnl_Chooser_Na_PUB_OK_actionAdapter(this));
		PUB_Cancel.setText("Abbrechen");
		PUB_Cancel.addActionListener(new EMU_Pnl_Chooser_Na_PUB_Cancel_actionAdapter(this));
		PUB_Help.setText("Hilfe");
		PUB_Help.addActionListener(new EMU_Pnl_Chooser_Na_PUB_Help_actionAdapter(this));
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		PNL_Name.setBorder(BorderFactory.createEtchedBorder());
		PNL_Typ.setBorder(BorderFactory.createEtchedBorder());
		TXT_FIELD_Dateiname.addKeyListener(new EMU_Pnl_Chooser_Na_TXT_FIELD_Dateiname_keyAdapter(this));
		COMBO_Dateityp.addActionListener(new EMU_Pnl_Chooser_Na_COMBO_Dateityp_actionAdapter(this));
		TXT_FIELD_Dateiname.addActionListener(new EMU_Pnl_Chooser_Na_TXT_FIELD_Dateiname_actionAdapter(this));

		PNL_Path.setLayout(borderLayout4);
		LBL_Path.setText(strLabelPath);
		// Read-only, so the path changes only through tree events or a typed name containing a
		// separator.
		TXT_FIELD_Path.setEditable(false);
		PNL_Path.setBorder(BorderFactory.createEtchedBorder());

		this.add(PNL_South, BorderLayout.SOUTH);
		PNL_South.add(PNL_Name, null);
		PNL_Name.add(LBL_DateiName, BorderLayout.NORTH);
		PNL_Name.add(TXT_FIELD_Dateiname, BorderLayout.CENTER);
		PNL_South.add(PNL_Typ, null);
		PNL_Typ.add(LBL_DateiTyp, BorderLayout.NORTH);
		PNL_Typ.add(COMBO_Dateityp, BorderLayout.CENTER);
		PNL_South.add(jPanel1, null);
		jPanel1.add(PUB_OK, null);
		jPanel1.add(PUB_Cancel, null);
		jPanel1.add(PUB_Help, null);
		PNL_Path.add(LBL_Path,  BorderLayout.NORTH);
		PNL_Path.add(TXT_FIELD_Path,  BorderLayout.CENTER);
		this.add(PNL_Path, BorderLayout.NORTH);
		// Listener an sich selbst anbinden
		propChangeListener = new EMU_Pnl_Chooser_Na_this_propertyChangeAdapter(this);
		// Listening on itself lets property changes fired on this panel reach this_propertyChange.
		this.addPropertyChangeListener(propChangeListener);
	}
	void go() {
		EMU_FileNode treeNode;
		boolean bShowRoot;
		
		// Gewurstel wegen moeglicher nicht vorhandener Startinfo
		if (fileStart != null) {
			treeNode = new EMU_FileNode(fileStart, null);
			bShowRoot = true;
			strPathName = fileStart.toString();
			TXT_FIELD_Path.setText(strPathName);
		}
		else {
			treeNode = new EMU_FileNode(new File(""), null);
			bShowRoot = false;
		}
		// Anlage
		PNL_TreeView = new EMU_TreeView(treeNode, propChangeListener, null, bShowRoot);
		PNL_TreeView.addPropertyChangeListener(propChangeListener);
		
		// Anbinden
		this.add(PNL_TreeView, BorderLayout.CENTER);
	}

	// Eigenentwicklung
	// Kommunikation mit TreeView
	void this_propertyChange(PropertyChangeEvent e) {
		// Start Debug
		System.out.println("EMU_Pnl_LocFileChooser-->this_propertyChange: " + "e.getPropertyName(): " + e.getPropertyName());
		// Ende Debug
		if (e.getPropertyName().equals("EMU_TreeView_NodeInfo")) {
			// A new tree node becomes the path, and the name is cleared in field and variable so
			// an earlier file name is not paired with the new path.
			strPathName = e.getNewValue().toString();
			TXT_FIELD_Path.setText(strPathName);
			TXT_FIELD_Dateiname.setText("");
			strFileName = null;
			}
		if (e.getPropertyName().equals("EMU_PnlList_ElementSelected")) {
			// Nach listselectionevent der untergeordeten Struktur
			strFileName = (e.getNewValue() == null) ? null : e.getNewValue().toString();
			TXT_FIELD_Dateiname.setText(strFileName);
			}
	}

	// Bereich Important Methods...
	void PUB_OK_actionPerformed(ActionEvent e) {
		String strTemp = null;
		String strError = null;
		String[] strArrPathFile = (String[])null;
		// Extrahiere Namen und Pfad
		strTemp = TXT_FIELD_Dateiname.getText();
		// Start Debug
		System.out.println("EMU_Pnl_LocFileChooser-->PUB_OK_actionPerformed: " + "strTemp : " + strTemp);
		// Ende Debug
		strArrPathFile =  split2PathAndFile(strTemp);
		// The path is replaced only when the text contains a separator, so a bare name such as
		// c.txt keeps the tree's path; the name is always replaced and is null for text ending in
		// a separator.
		if (strArrPathFile[0] != null)
			strPathName = strArrPathFile[0];
		strFileName = strArrPathFile[1];
		// Start Debug
		System.out.println("EMU_Pnl_LocFileChooser-->PUB_OK_actionPerformed: " + "Pfad : " + strArrPathFile[0]);
		System.out.println("EMU_Pnl_LocFileChooser-->PUB_OK_actionPerformed: " + "Name : " + strArrPathFile[1]);
		// Ende Debug

		// Pruefe Inhalte...
		if (strFileName == null) {
			strError = new String("Bitte einen Dateinamen angeben");
			}
		else if (strFileName.length() == 0) {
			strError = new String("Bitte einen Dateinamen angeben");
			}
		// Path is checked after name, so when both are missing the path message overwrites the
		// name message and is the one shown.
		if (strPathName == null) {
			strError = new String("Bitte einen Pfad angeben");
			}
		else if (strPathName.length() == 0) {
			strError = new String("Bitte einen Pfad angeben");
			}

		// The message gets a trailing exclamation mark and appears in an error dialog titled
		// Fehler.
		if (strError != null) {
			// Fehlermeldung bringen
			JOptionPane.showConfirmDialog(  this
                                    	  ,	strError + "!"
                                    	  ,	"Fehler"
                                    	  ,	JOptionPane.DEFAULT_OPTION
                                    	  ,	JOptionPane.ERROR_MESSAGE);
			}
	}

	void PUB_Cancel_actionPerformed(ActionEvent e) {
	}
	void PUB_Help_actionPerformed(ActionEvent e) {
	}
	void TXT_FIELD_Dateiname_keyPressed(KeyEvent e) {
		// keyPressed arrives before the key's character enters the field, so this value lags one
		// key behind; OK rereads the field and does not rely on it.
		strFileName = TXT_FIELD_Dateiname.getText();
		// Enter goes through doClick, so it runs the same PUB_OK_actionPerformed validation as a
		// mouse click.
		if (KeyEvent.VK_ENTER == e.getKeyCode()) {
			// Einen PUB-OK-Klick simulieren
			PUB_OK.doClick();
		}
	}
	void COMBO_Dateityp_actionPerformed(ActionEvent e) {
	}
	void TXT_FIELD_Dateiname_actionPerformed(ActionEvent e) {}
	
	// Eigenentwicklung
	private String[] split2PathAndFile(String strPathAndFile_ap) {
		// Returns {path, name}, and either part may be null. The path keeps its trailing
		// separator. With '/' as separator: "a/b/c.txt" gives {"a/b/", "c.txt"}, "c.txt" gives
		// {null, "c.txt"}, "a/b/" gives {"a/b/", null}, "/a/c.txt" gives {"/a/", "c.txt"}, and null
		// gives {null, null}.
		String[] strArrRes	= new String[2];
		// Only the platform's File.separator counts, so with '\' as separator a '/' stays part of
		// the name.
		int nPos 			= 0;
		strArrRes[0] = null;
		strArrRes[1] = null;
		// Sicherheit
		if (strPathAndFile_ap == null)
			return strArrRes;
		// Es ist nicht sicher, wo der Trenner ist...
		nPos = strPathAndFile_ap.indexOf(java.io.File.separator);
		
		if (-1 == nPos) {
			// Nur ein Dateiname
			strArrRes[0] = null;
			strArrRes[1] = strPathAndFile_ap;
			return strArrRes;
		}
		else {
			// Ermittle den letzten...
			for (int i = strPathAndFile_ap.length(); i > 0; i--) {
				if (strPathAndFile_ap.charAt(i-1) == java.io.File.separatorChar) {
					nPos = i - 1;
					break;
				}
			}
			// Auslesen
			strArrRes[0] = strPathAndFile_ap.substring(0,nPos+1);
			// A separator in the last position leaves no name: for a/b/ nPos is 3, which equals
			// length 4 minus 1.
			if (nPos == strPathAndFile_ap.length()-1)
				// Zeichen hinter dem Trenner...
				strArrRes[1] = null;
			else	
				strArrRes[1] = strPathAndFile_ap.substring(nPos+1);
		}
		return strArrRes;
	}
}
