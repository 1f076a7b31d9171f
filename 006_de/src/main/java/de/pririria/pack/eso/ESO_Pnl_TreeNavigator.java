package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Tree;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**
 * Panel that shows an ESO_JTree in a scroll pane with an optional headline. Selection events of
 * the tree are re-fired under the same property name, with the selected ESO_PropsMeta as the new
 * value.
 */
public class ESO_Pnl_TreeNavigator extends ESO_JPanel {

  private ESO_JTree esoTree = null;
  private ESO_TreeModel esoTm = null;
  private String strHeadline = null;
  private ESO_PropsMeta ePm = null;
  private TreePath tPselected = null;

  ESO_Dlg_Help esoHelpDlg = null;			// Optionale Hilfe-Dialogpanel
  String strHelpSite = null;				// optionale Hilfe-Seite

  private PropertyChangeListener esoTreePceListener = null;	// Listener-Obj fuer Baum-GUI

  private ESO_JPanel ePanPropTree = null;
  private JScrollPane jScrollPanTree = null;
  private JLabel jLabHeadline = null;

  /**
   * Read once, when the class is loaded.
   */
  private static final int N_PNL_WIDTH = ESO_ResTexte.getIntMw ("ESO_Pnl_TreeNavigator.INT.PnlWidth");
  private static final int N_PNL_HEIGHT = ESO_ResTexte.getIntMw ("ESO_Pnl_TreeNavigator.INT.PnlHeight");




/** Konstruktor
 *  Einfaches JPanel, das einen ESO_JTree als Navigator enthaelt
 */
public ESO_Pnl_TreeNavigator() {
  try {
    initialize();
  } catch (Exception e) {e.printStackTrace();}
}



/** Konstruktor
 *  Einfaches JPanel, das einen ESO_JTree als Navigator enthaelt
 *  @param eTm Das (Daten-) Modell fuer den Baum in Form eines ESO_TreeModel
 *  @see #setEsoTreeModel(ESO_TreeModel)
 */
public ESO_Pnl_TreeNavigator (ESO_TreeModel eTm) {
  try {
        // Order matters: setEsoTreeModel uses the tree and the tree panel created by initialize.
        // Exceptions are only printed, so the panel can end up partly built.
        initialize();
        setEsoTreeModel (eTm);
  } catch (Exception e) {e.printStackTrace();}
}



/** Konstruktor
 *  Einfaches JPanel, das einen ESO_JTree als Navigator enthaelt
 *  @param eTm Das (Daten-) Modell fuer den Baum in Form eines ESO_TreeModel
 *  @param eDlgHlp Hilfe-Dialogklasse
 *  @param strHlpKey optionaler Verweis auf die Hilfe-Seite
 */
public ESO_Pnl_TreeNavigator (ESO_TreeModel eTm, ESO_Dlg_Help eDlgHlp, String strHlpKey) {
  try {
    // Help is kept only when both the dialog and the key are given. No F1 binding is made here,
    // unlike in setEsoHelpDlg.
    if ((eDlgHlp != null) && (strHlpKey != null)) {esoHelpDlg = eDlgHlp; strHelpSite = strHlpKey;}
    initialize();
    setEsoTreeModel (eTm);
  } catch (Exception e) {e.printStackTrace();}
}



/** Konstruktor
 *  Einfaches JPanel, das einen ESO_JTree als Navigator enthaelt
 *  @param eaoTree Ein Objekt vom Typ EAO_Tree mit den zugrundeliegenden Daten
 */
public ESO_Pnl_TreeNavigator (EAO_Tree eaoTree) {
  try {
    initialize();
    setEsoTreeModel (new ESO_TreeModel (eaoTree));
  } catch (Exception e) {e.printStackTrace();}
}




/** Aktiviert bzw. deaktiviert das Panel samt Baum
 *  @param bNewState true falls Panel aktiviert werden soll, false sonst
 *  @see java.awt.Component#setEnabled (boolean)
 */
 @Override public void setEnabled (boolean bNewState) {
  super.setEnabled (bNewState);
  esoTree.setEnabled (bNewState);
}




/**  Getter fuer den Info-Text
 *  @return String
 */
public String getStrHeadline() {
  return strHeadline;
}




/**  Setter fuer den Info-Text
 *  @param strNew String
 */
public void setStrHeadline (String strNew) {
  strHeadline = strNew;
  // The old label is removed first, so at most one headline sits in NORTH; passing null just
  // removes it.
  if (jLabHeadline != null) {remove (jLabHeadline); jLabHeadline = null;}
  if (strHeadline != null) {
    jLabHeadline = new JLabel (new StringBuffer(" ").append(strHeadline).append(" ").toString());
    jLabHeadline.setBackground (ESO_Ui_Controller.getColBgRemText());
    jLabHeadline.setForeground (ESO_Ui_Controller.getColFgRemText());
    jLabHeadline.setFont (ESO_Ui_Controller.getFntHeadline());
    jLabHeadline.setOpaque (true);
    jLabHeadline.setHorizontalAlignment (SwingConstants.CENTER);
    add (jLabHeadline, BorderLayout.NORTH);
  }
  // Needed so the layout picks up the added or removed label.
  revalidate();

}


/**  Setter fuer den implementierten Hilfe-Dialog
 *  @param esoDlg Hilfe-Dialog, von ESO_Dlg_Help abgeleitet
 *  @param strKey Schluessel der Hilfe-Seite
 */
public void setEsoHelpDlg (ESO_Dlg_Help esoDlg, String strKey) {
  // A dialog without a key is ignored and the previous help stays. A null dialog clears both
  // fields; any earlier F1 binding remains, but its action then does nothing.
  if ((esoDlg != null) && (strKey == null)) return;
  if (esoDlg == null) {esoHelpDlg = null; strHelpSite = null;}
  else {
    esoHelpDlg = esoDlg; strHelpSite = strKey;
    // Every call registers a new F1 action.
    super.setKeyBinding ("F1", new javax.swing.AbstractAction() { public void actionPerformed (java.awt.event.ActionEvent e) {if ((esoHelpDlg != null) && (strHelpSite != null)) esoHelpDlg.showHelp (strHelpSite);}});
  }
}



/**  Getter fuer den implementierten Hilfe-Dialog
 *  @return ESO_Dlg_Help
 */
public ESO_Dlg_Help getEsoHelpDlg() {
  return esoHelpDlg;
}



/**  Getter fuer den implementierten Hilfe-Seiten-Key
 *  @return String
 */
public String getStrHelpSite() {
  return strHelpSite;
}



/**  Getter fuer das derzeit selektierte Baum-Element
 *  @return ESO_PropsMeta
 */
public ESO_PropsMeta getSelectedElement() {
  return ePm;
}




/**  Getter fuer den derzeit selektierten Pfad
 *  @return TreePath derzeit selektierter Objekt-Knoten
 */
public TreePath getSelectedPath() {
  return tPselected;
}




/**  Getter fuer das im Scrollpane angezeigte Dataset
 *  @return ESO_TreeModel
 */
public ESO_TreeModel getEsoTreeModel() {
  return esoTm;
}



/**  Setter fuer das im Scrollpane angezeigte Dataset
 *  @param eTm ESO_TreeModel
 */
public void setEsoTreeModel (ESO_TreeModel eTm) {
  // Passing the current tree back through setEsoTree re-adds it to the panel. Its listener is
  // removed and added again, so it is never registered twice.
  esoTm = eTm; esoTree.setEsoTmRoot (esoTm); setEsoTree (esoTree);
}



/**  Initialisiert und returniert das JTree-Objekt
 *  @return ESO_JTree
 */
public ESO_JTree getEsoTree() {
  if (esoTree == null) try {
	  esoTree = new ESO_JTree();
    esoTree.setCellRenderer (new ESO_Mtr_TreeCellRenderer());
  } catch (Throwable e) {e.printStackTrace();}
  return esoTree;
}




/**  Setter fuer das ESO_JTree
 *  @param esoTree ESO_JTree
 */
public void setEsoTree (ESO_JTree esoTree) {
  // Detaches the listener from the old tree first, so the old tree stops forwarding events here.
  if ((esoTreePceListener != null) && (this.esoTree != null)) this.esoTree.removePropertyChangeListener (esoTreePceListener);
  this.esoTree = esoTree;
  ePanPropTree.removeAll(); ePanPropTree.add (this.esoTree, BorderLayout.CENTER);
  this.esoTree.addPropertyChangeListener (esoTreePceListener);
}



/**  Initialisiert und returniert das Panel, das den Baum enthaelt
 *  @return ESO_JPanel
 */
protected JPanel getEPanPropTree() {
  if (ePanPropTree == null) try {
    ePanPropTree = new ESO_JPanel();
    ePanPropTree.setLayout (new BorderLayout());
    ePanPropTree.add (getEsoTree(), BorderLayout.CENTER);
  } catch (Throwable e) {e.printStackTrace();}
  return ePanPropTree;
}




/** Aktualisiert Farben und Schrift der Oberflaeche */
public void updateEsoUi (int nIdChanged, Object objNew) {
    setBackground (ESO_Ui_Controller.getColBgGlobal());
    if (jLabHeadline != null) {
      jLabHeadline.setBackground (ESO_Ui_Controller.getColBgRemText());
      jLabHeadline.setForeground (ESO_Ui_Controller.getColFgRemText());
      jLabHeadline.setFont (ESO_Ui_Controller.getFntHeadline());
    };
}




/** Basisinitialisierung des Panels */
private void initialize() {

  setLayout (new BorderLayout());
  setMinimumSize (new java.awt.Dimension (N_PNL_WIDTH, N_PNL_HEIGHT));
  add (getJScrollPane(), BorderLayout.CENTER);

  // Listener-Obj; Implementierung: entsprechende Behandlung/Weitergabe innerer Attribut-Propertychange-Events
  esoTreePceListener = new java.beans.PropertyChangeListener() {
    @Override public void propertyChange (java.beans.PropertyChangeEvent e) {
      doActionCalledByEsoTree (e);
    }
  };   // end of esoTreePceListener

}   // end of initialize





private JScrollPane getJScrollPane() {
  if (jScrollPanTree == null) {
    try {
      jScrollPanTree = new JScrollPane();
      jScrollPanTree.setViewportView (getEPanPropTree());
    } catch (Throwable e) {e.printStackTrace();}
  }
  return jScrollPanTree;
}




/** Behandlung der Events des untergeordneten Baums */
private void doActionCalledByEsoTree (java.beans.PropertyChangeEvent e) {	// GUI-Baum
  Object objPayload = null;
  JPopupMenu jPopup = null;
  ESO_PropsChangeListener ePcl = null;


  // ePm is reset first, so an empty selection or a payload that is not ESO_PropsMeta yields null.
  // With a null old value, the event is never dropped as unchanged.
  if (e.getPropertyName().equals ("ESO_JTree.Val.Changed") || e.getPropertyName().equals ("ESO_JTree.Val.Clicked")) {		// Listener bei Wertdatenaenderung im Baum
    ePm = null; tPselected = null;
    TreePath treePath = esoTree.getSelectionPath(); tPselected = treePath;
    if (treePath != null) {
        ESO_TreeModel eTm = (ESO_TreeModel)treePath.getLastPathComponent(); objPayload = eTm.getObjPayload();
    }
    // A failed cast is only printed; ePm stays null.
    if (objPayload != null) try {ePm = (ESO_PropsMeta)objPayload;} catch (Exception ee) {ee.printStackTrace();};	// Werte-Cast
    firePropertyChange (e.getPropertyName(), null, ePm);
  } else

  if (e.getPropertyName().equals ("ESO_JTree.Node.Changed")
      || e.getPropertyName().equals ("ESO_JTree.Node.Inserted")
      || e.getPropertyName().equals ("ESO_JTree.Node.Removed")
      || e.getPropertyName().equals ("ESO_JTree.Struct.Changed")) {
    // After structural changes the previous selection path may no longer exist, so selection and
    // cached values are dropped.
    esoTree.clearSelection();		// Selection in GUI loeschen
    ePm = null; tPselected = null;
    firePropertyChange (e.getPropertyName(), null, null);	// Change-Event an eigene Listener weiterreichen
  } else

  if (e.getPropertyName().equals ("ESO_JTree.Menu.Raised")) {
    ePm = null; tPselected = null;
    TreePath treePath = esoTree.getSelectionPath(); tPselected = treePath;
    if (treePath != null) {
        ESO_TreeModel eTm = (ESO_TreeModel)treePath.getLastPathComponent(); objPayload = eTm.getObjPayload();
    }
    if (objPayload != null) try {
      ePm = (ESO_PropsMeta)objPayload; jPopup = ePm.getPropsPopup();
    } catch (Exception ee) {ee.printStackTrace();};	// Werte-Cast
    // The new value of this event must be a MouseEvent. The popup opens at its position, relative
    // to its source component; no event is re-fired.
    if (jPopup != null) {java.awt.event.MouseEvent mE = (java.awt.event.MouseEvent)e.getNewValue(); jPopup.show (mE.getComponent(), mE.getX(), mE.getY());}
  }

}




}   // end of class ESO_Pnl_TreeNavigator
