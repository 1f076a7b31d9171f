package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ObjChooser;
import de.pririria.pack.emu.EMU_ResLink;

import java.util.Vector;

import javax.swing.JCheckBox;

/**
* Diese Klasse stellt die Eigenschaften von Ressourcen-Verweisen (Datei oder Host)
* zum Editieren bereit.
* <BR>Dies geschieht durch einen &Uuml;bersetzungsschritt in eine generischere Form, die in
* einem Property-Editor angezeigt und dort bearbeitet werden kann.
* <BR>Im Modus <CODE>N_SHOW_FILE</CODE> entf&auml;llt die Auswahl des Ressourcen-Typs.
*/
public class ESO_K2P_ResLink extends ESO_PropertySet
{
/**
 * Values for nMode: N_SHOW_ALL offers the choice between file and host, while N_SHOW_FILE shows
 * only the alias and the file name.
 */
public static final int N_SHOW_ALL = 0;
public static final int N_SHOW_FILE = 1;

  private   EMU_ResLink           emuRl = null;

  private   Vector                vResList = null;
  private   int                   nMode = 0;
  private   EMU_IfaChooser        emuChooser = null;
  private   Vector                vSendPropsFromObj = null;
  private   boolean               bResIsFile = false;       // Zwischenspeicher für den aktuellen Resourcen-Typ

  /**
   * Stays -1 until a layout with the type check box is built; N_SHOW_FILE never sets it.
   */
  private   int                   nVecSend = -1;              // Verweis auf die aktuelle vSendPropsFromObj-Belegung
  /**
   * Position 2 holds the type check box in both layouts. File layout: alias, file name, check box.
   * Host layout: alias, host, check box, port.
   */
  private   static final int      N_IDX_RES_IS_FILE = 2;      // Index im Standard-vSendPropsFromObj
  // Moegliche Werte fuer nVecSend
  //
  private   static final int      N_VEC_SEND_FILE = 0;
  private   static final int      N_VEC_SEND_HOST = 1;


public ESO_K2P_ResLink(EMU_ResLink emuResLink, Vector vResList, int nMode,
                       String strKeyIcon, String strKeyHelp)
{
  // The alias is passed to the superclass as the initial name.
  super(emuResLink.strResAlias,
        ESO_ResTexte.getIconMw(strKeyIcon), ESO_ResTexte.getStringMw(strKeyHelp));

  this.emuRl = emuResLink;
  this.vResList = vResList;
  this.nMode = nMode;

  // Den Editor instantiieren
  try
  {esoPropsEditor = new ESO_Pnl_PropEditor();
  }
  catch(Exception eE)
  {eE.printStackTrace();
  }
}


public ESO_K2P_ResLink(EMU_ResLink emuResLink, Vector vResList, int nMode,
                       String strKeyIcon, String strKeyHelp,
                       EMU_IfaChooser emuChooser)
{
  super(emuResLink.strResAlias,
        ESO_ResTexte.getIconMw(strKeyIcon), ESO_ResTexte.getStringMw(strKeyHelp));

  this.emuRl = emuResLink;
  this.vResList = vResList;
  this.nMode = nMode;
  this.emuChooser = emuChooser;

  // Den Editor instantiieren
  try
  {esoPropsEditor = new ESO_Pnl_PropEditor();
  }
  catch(Exception eE)
  {eE.printStackTrace();
  }
}


public EMU_ResLink getEmuResLink()
{return emuRl;
}


/*****************************************************************************
* Gibt die Ressourcen-Verweis-Konfiguration als generische Objektliste zur Anzeige zurueck.
* Dies geschieht durch Kapselung in EAO_PropEntry-Objekten.
*
* @exception Exception Passende Message und Cause fuer moegliche Interpretations-Exceptions.
*/
@Override
public Vector getPropsFromObj() throws Exception
{ // Detaillierte Angaben anfordern, vom derzeitigen Resourcen-Typ abhängig
  //
  if(emuRl.bResIsFile)
    setSendPropsFromObjForFile();
  else
    setSendPropsFromObjForHost();

 // The layout follows emuRl.bResIsFile, not the cached bResIsFile. setPropsIntoObj later checks
 // the length of the returned vector.
 return vSendPropsFromObj;
}


/*****************************************************************************
* Übernimmt Veränderungen an der (angezeigten) Ressourcen-Verweis-Konfiguration
* in sich.
*
* @param vNewProps Veraenderte Objektliste mit der Konfiguration.
* @return  true, wenn die Parameter akzeptiert wurden (verändert und in sich gespeichert).
* @exception Exception Passende Message und Cause fuer moegliche Interpretations-Exceptions.
*/
@Override
public boolean setPropsIntoObj(Vector vNewProps) throws Exception
{JCheckBox jChkBox = null;
 int       nPort = 0;
 int       n = 0;

   // A layout from getPropsFromObj or checkPropChangeConsequences must exist first. A null or
   // shorter list returns false without any change.
   if(vNewProps != null  &&  vNewProps.size() >= vSendPropsFromObj.size())
   {
     String  strAlias = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
     String  strSrc = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();

     if( strAlias == null  ||  strSrc == null )
       throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.ErrorAliasOrSourceNull"));
     // An empty alias or source is refused as well as a null one.
     if( strAlias.length() <= 0  ||  strSrc.length() <= 0 )
       throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.ErrorAliasOrSourceToShort"));


     // Wenn der jeweilige Alias geändert wurde,
     // sicherstellen, dass er innerhalb des aktuellen Kontexts noch nicht verwendet wird
     //
     if( !strAlias.equals(emuRl.strResAlias) )
       if( !emuRl.isAliasUnique(strAlias, vResList) )
         throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.ErrorAliasInUse"));


     // Ist die Auswahl der abhaengigen Attribute gar nicht zulaessig?
     //
     if(N_SHOW_FILE == nMode)
     { // Aendern
       // In N_SHOW_FILE only the alias and the source are stored; bResIsFile and nResPort keep
       // their values.
       emuRl.strResAlias = strAlias;
       emuRl.setStrResName(strSrc);
       // strName follows the new alias.
       strName = strAlias;
     }
     else
     {
       jChkBox = (JCheckBox) ((EAO_PropEntry)vNewProps.elementAt(N_IDX_RES_IS_FILE)).getObjValue();

       // The port sits at index 3 only in the host layout, because the file layout has no port
       // entry.
       if(N_VEC_SEND_HOST == nVecSend)
         nPort = ((EAO_PropEntry)vNewProps.elementAt(3)).getIntValue();


       // This check runs before anything is written, so a failure leaves emuRl unchanged.
       if(jChkBox == null)
         throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.ErrorCheckBoxNull"));

       // Aendern
       emuRl.strResAlias = strAlias;
       emuRl.setStrResName(strSrc);
       emuRl.bResIsFile = jChkBox.isSelected();
       strName = strAlias;
       if(N_VEC_SEND_HOST == nVecSend)
         emuRl.nResPort = nPort;
     }

     // Ok
     return true;
   }


return false;
}


/**
 * Points the object chooser back at ..\data\ before the inherited defaults are applied.
 */
@Override
public Vector getPropsDefault(Vector vProps) throws Exception
{
  // Den Objekt-Auswahldialog entsprechend aufbereiten
  if(emuChooser != null)
    emuChooser.setChoosed(new EMU_ObjChooser("..\\data\\"));

  return super.getPropsDefault(vProps);
}


/*****************************************************************************
* Wenn durch eine Eigenschafts-Aenderung Konsequenzen in den Attributen
* selbst resultieren (zum Beispiel in der Auswahl oder der Beachtung von anderen Attributen),
* wird ein <CODE>Vector</CODE> mit den neuen zu verwendenden Attributen zurueckgegeben.
* Ansonsten wird <CODE>null</CODE> zurueckgegeben.
*
* @param vProps Aktuelle Attribut-Belegung.
* @param objItemOld Alter Item-Inhalt.
* @param objItemNew Neuer Item-Inhalt.
* @return  Veraenderte Objektliste der Konfiguration oder <CODE>null</CODE>, wenn keine
*          Konsequenzen in den Attributen zu verzeichnen sind.
* @exception Exception Passende Message und Cause fuer moegliche Interpretations-Exceptions.
*/
@Override
public Vector checkPropChangeConsequences(Vector vProps, Object objItemOld, Object objItemNew) throws Exception
{
  if(vProps == null  || objItemOld == null  || objItemNew == null)
    return null;

  // This is an identity comparison. Only a change to the type check box object of the current list
  // rebuilds the layout, and every other change returns null. objItemNew must then be a JCheckBox.
  if( N_IDX_RES_IS_FILE < vProps.size()  &&
      objItemOld == ((EAO_PropEntry)vProps.elementAt(N_IDX_RES_IS_FILE)).getObjValue() )
  {
    // Detaillierte Angaben anfordern, abhängig vom neu ausgewählten Typ
    //
    bResIsFile = ((JCheckBox)objItemNew).isSelected();

    if(bResIsFile)
    {setSendPropsFromObjForFile();
     // The new layout is passed through getPropsDefault, which also resets the chooser.
     vSendPropsFromObj = getPropsDefault(vSendPropsFromObj);
    }
    else
    {setSendPropsFromObjForHost();
     vSendPropsFromObj = getPropsDefault(vSendPropsFromObj);
    }
    return vSendPropsFromObj;
  }


return null;
}


/**
 * File layout: the alias, then a text field for the file name when no chooser is given, else the
 * chooser.
 */
private void setSendPropsFromObjForFile()
{Vector  vRes = new Vector();

   vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.RemarkResAlias"),
                              emuRl.strResAlias, false));
   if(emuChooser == null)
   { // Es wurde kein Objekt-Auswahldialog angegeben
     vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.RemarkResFilename"),
                                emuRl.getStrResName(), "..\\data\\", false));
   }
   else
   { // Auswahl ueber den uebergebenen Objekt-Auswahldialog
     vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.RemarkResFilename"),
                                emuChooser, false));
   }


   // Returns before nVecSend is set, so in this mode nVecSend keeps its previous value.
   if(N_SHOW_FILE == nMode)
   { // Ohne Auswahl des Ressourcen-Typs
     vSendPropsFromObj = vRes;
     return;
   }


   // A checked box means file; the host layout starts with it unchecked.
   vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.RemarkResIsFile"),
                              new JCheckBox("", true),
                              new JCheckBox("", true), false));
   vSendPropsFromObj = vRes;
   nVecSend = N_VEC_SEND_FILE;
}


/**
 * The host layout always includes the type box and a port entry marked as detail, with 21100 as
 * its default. nVecSend tells setPropsIntoObj to read the port.
 */
private void setSendPropsFromObjForHost()
{Vector  vRes = new Vector();

   vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.RemarkResAlias"),
                              emuRl.strResAlias, false));

   vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.RemarkResHost"),
                              emuRl.getStrResName(), "localhost", false));
   vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.RemarkResIsFile"),
                              new JCheckBox("", false), false));

   EAO_PropEntry eaoPe =
   new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_ResLink.STR.RemarkResPort"),
                     emuRl.nResPort,
                     EMU_ResLink.N_DEF_RESPORT, false);
   EAO_PropConstraints eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   vSendPropsFromObj = vRes;
   nVecSend = N_VEC_SEND_HOST;
}

}
