package de.pririria.pack.eso;

import java.util.Vector;

import javax.swing.ImageIcon;

/** Adapter zur Verhinderung des Zwangs zur vollstaendigen Methodenimplementierung von Verbindungsobjekten aus customisierten Client-Awendungen heraus;
 *  empfehlenswert zu nutzen als abstract-Methodenimplementierung mit ausgewaehlten Methoden-Overrides.
 */
public class ESO_PropertySetAdapter extends ESO_PropertySet {


  /** Konstruktor
   *  @param strName_asR Optionaler Name
   *  @param icoName_asR Optionales Icon
   *  @param strHelp_asR Optionale Hilfe
   */
  public ESO_PropertySetAdapter (String strName_asR, ImageIcon icoName_asR, String strHelp_asR) {
    // Subclasses override only the methods they need; every other method keeps a neutral result.
    super (strName_asR, icoName_asR, strHelp_asR);
  }



//==============================================================================================
//==============================================================================================
//  Implementierte Methoden durch neu definierte/erweiterte Funktionen
//==============================================================================================
//==============================================================================================


  /**  Liest die aktuellen Werte aus dem Impl.-Objekt aus und gibt diese als Vector aus (jeweils als EAO_PropEntry)
   *  @return Vector gefuellt mit EAO_PropEntry; falls der Vektor keine Gueltigkeit besitzt, wird null returniert
   */
  public Vector getPropsFromObj() throws Exception {
    // Null means no valid property vector is available.
    return null;
  }



/**  Anfuehrungsfunktion: (Re-)schreiben von Properties
 *  @param vNewProps Vector (enthaelt standardisiert EAO_PropEntrys)
 *  @return boolsche Angabe, ob Prozess erfolgreich war
 */
  public boolean setPropsIntoObj (Vector vNewProps) throws Exception {
    // False reports that nothing was written.
    return false;
  }



  /**  Liest Default-Komponente von Eigenschaften aus
   *  @return Default-Werte-Set von Eigenschaften
   */
  public Vector getPropsDefault() throws Exception {
    // This no-argument overload is separate from the inherited getPropsDefault(Vector), which
    // still resets entries.
    return null;
  }




} // end of class ESO_PropertySetAdapter
