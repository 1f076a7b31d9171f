package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
* Basisklasse fuer Property-Sets; beinhaltet die Basismethoden zum
* Setzen/Holen der Rohwerte und einfachste Verarbeitungsfunktionen.
*/
public abstract class ESO_PropertySet implements ESO_PropsMeta {


  /**
   * Default name from the resource texts, replaced only by a non-null name.
   */
  protected String strName = ESO_ResTexte.getStringMw ("ESO_PropertySet.STR.NoName");                    // Name des Property-Sets
  protected ImageIcon icoName = null;		 	  // optionales Icon
  protected String strHelp = null;					  // optionaler Hilfe-Text zu Proptype

  protected ESO_PropsEditor esoPropsEditor = null;       // Properties-Editor
  protected JPopupMenu esoPropsPopup = null;	  // Popup-Handler
  protected ESO_PropsChangeListener esoPropsChangeListener = null;  // Listener-Objekt fuer Properties-Edits

  protected ESO_JPanel ePnlViewer = null;
  protected Object objProps = null;					        // Properties selbst



//==============================================================================================
//==============================================================================================
//  Konstruktoren
//==============================================================================================
//==============================================================================================




public ESO_PropertySet() {
}



/** Konstruktor
 *  @param strName_asR Optionaler Name
 *  @param icoName_asR Optionales Icon
 *  @param strHelp_asR Optionale Hilfe
 */
public ESO_PropertySet (String strName_asR, ImageIcon icoName_asR, String strHelp_asR) {
  super();
  icoName = icoName_asR;
  // Null arguments keep the defaults: the resource name and no help text.
  if (strName_asR != null) strName = new String (strName_asR);
  if (strHelp_asR != null) strHelp = new String (strHelp_asR);
}



//==============================================================================================
//==============================================================================================
//  Implementierte Methoden aus ESO_PropsMeta
//==============================================================================================
//==============================================================================================


  /**  Getter fuer Hilfetext
   *  @return String
   */
  public String getPropsHelp() {
    return strHelp;
  }



  /**  Setter fuer Hilfetext
   *  @param strNew String
   */
  public void setPropsHelp (String strNew) {
    // Null is ignored and the old text stays, unlike setPropsIcon, which accepts null.
    if (strNew != null) strHelp = strNew;
  }



  /**  Getter fuer Info-Icon
   *  @return ImageIcon
   */
  public ImageIcon getPropsIcon() {
    return icoName;
  }



  /**  Setter fuer Info-Icon
   *  @param icoNew ImageIcon
   */
  public void setPropsIcon (ImageIcon icoNew) {
    icoName = icoNew;
  }



  /**  Getter fuer Info-Text
   *  @return String
   */
  public String getPropsName() {
    return strName;
  }



  /**  Setter fuer Info-Text
   *  @param strNew String
   */
  public void setPropsName (String strNew) {
    // Null is ignored and the previous name stays.
    if (strNew != null) strName = strNew;
  }



  /**  Getter fuer Properties-Editor
   *  @return ESO_PropsEditor
   */
  public ESO_PropsEditor getPropsEditor() {
    return esoPropsEditor;
  }



  /**  Getter fuer Popup-Handler
   *  @return JPopupMenu
   */
  public JPopupMenu getPropsPopup() {
    return esoPropsPopup;
  }


  /**  Setter fuer Popup-Handler
   *  @param newMenu Ein JPopupMenu
   */
  public void setPropsPopup (JPopupMenu newMenu) {
    esoPropsPopup = newMenu;
  }




  /**  Getter fuer Listener Properties-Edits
   *  @return ESO_PropsChangeListener
   */
  public ESO_PropsChangeListener getPropsChangeListener() {
    return esoPropsChangeListener;
  }



  /**  Setter fuer Listener Properties-Edits
   *  @param newListener Instanz der Klasse ESO_PropsChangeListener
   */
  public void setPropsChangeListener (ESO_PropsChangeListener newListener) {
    esoPropsChangeListener = newListener;
  }




  /**  Prueft auf Konsistenzbedingungen der uebergebenen Property-Werte
   *  @param vNewProps Ein Vektor von neuen Werten
   *  @return Eine boolsche Angabe, ob Properties zulaessig sind
   */
  public boolean checkPropsDependencies (Vector vNewProps) throws Exception{return true;}



  /**  Erstellt logische Sequenz zu uebergebenen Konsistenzveraenderungen
   *  @param vProps Ein Property-Werte-Vektor
   *  @param objItemOld Ein alter Wert
   *  @param objItemNew Ein neuer Wert
   *  @return Vektor der Folgeaenderungen; hier immer null
   */
  public Vector checkPropChangeConsequences (Vector vProps, Object objItemOld, Object objItemNew) throws Exception {return null;}




  /**  Liefert Default-Komponente von Eigenschaften
   *  @param vProps Das aktuelle Eigenschaftenset
   *  @return Default-Werte-Set von Eigenschaften
   */
  public Vector getPropsDefault (Vector vProps) throws Exception {
    // Null input gives null rather than an empty vector. The result keeps the length and order of
    // the input.
    Vector vRes = new Vector();
    if (vProps == null) return null;
    for (int n=0; n<vProps.size(); n++) {
      try {
        // Entries are reset in place, so the caller's vector sees the same default values.
        // Elements that are not EAO_PropEntry are passed through unchanged.
        EAO_PropEntry eaoPe = (EAO_PropEntry)vProps.elementAt (n); eaoPe.setDefault();
        vRes.add (eaoPe);
      } catch (java.lang.Exception e) {vRes.add (vProps.elementAt (n));}
    }
    return vRes;
  }




  /**  Getter fuer einen optionalen Viewer
   *  @return ESO_JPanel
   */
  public ESO_JPanel getEPnlViewer() {
    return ePnlViewer;
  }



  /**  Setter fuer einen optionalen Viewer
   *  @param ePnlViewer Ein ESO_JPanel
   */
  public void setEPnlViewer (ESO_JPanel ePnlViewer) {
    this.ePnlViewer = ePnlViewer;
  }



  /**  Getter fuer Objekt-Properties als generische Tpyen des jeweiligen Objektes
   *  @return Object
   */
  public Object getProps() {
    return objProps;
  }




  /**  Setter fuer Objekt-Properties als generische Tpyen des jeweiligen Objektes
   *  @param objProps EAO_PropEntry oder Vector
   */
  public void setProps (Object objProps) {
    // Accepts any object without a type check.
    this.objProps = objProps;
  }



} // end of class ESO_PropertySet
