package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ResLink;
import de.pririria.pack.eso.ESO_K2P_ResLink;
import de.pririria.pack.eso.ESO_Mtr_ListCellRenderer;
import de.pririria.pack.eso.ESO_ResTexte;
import de.aldavel.apps.alg.base.ABA_ResLink;
import de.aldavel.apps.alg.base.ABA_ResPar;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class ALG_K2P_ResLink extends ESO_K2P_ResLink
{
/**
 * Index of the first private row. It is set in getPropsFromObj and checkPropChangeConsequences,
 * and setPropsIntoObj reads at this offset, so its vector must come from the latest of those
 * calls.
 */
private int	nSuperVecLen=0; //Anzahl der Einträge der Basisklasse, dahinter folgen die eigenen

private boolean	bResIsLprof=false;

  public ALG_K2P_ResLink(EMU_ResLink emuResLink, Vector vResList, int nMode,
    String strKeyIcon, String strKeyHelp, EMU_IfaChooser emuChooser, boolean bResIsLprof)
  {
  super(emuResLink, vResList, nMode, strKeyIcon, strKeyHelp, emuChooser);
  this.bResIsLprof=bResIsLprof; //ResLink ist ein LProfil, kein Hilfsfile
  }



public Vector getPropsFromObj() throws Exception
{
Vector	vRes=super.getPropsFromObj();

  if(vRes==null) vRes=new Vector();
  nSuperVecLen=vRes.size();

  if(bResIsLprof)
    addPrivatePropElements(vRes);

return vRes;
}






public boolean setPropsIntoObj(Vector vNewProps) throws Exception
{
  if(super.setPropsIntoObj(vNewProps)==false) return false;
  // The private rows are the system pattern, the protocol (combo or checkbox), the medium and the
  // channel. Fewer than three rows after the base rows are rejected. Only the first two are read
  // back here.
  if(!bResIsLprof) return true;
  if(3+nSuperVecLen>vNewProps.size()) return false;

ABA_ResPar abaResPar=(ABA_ResPar)super.getEmuResLink().objResPara;
int nn=0;
 String strKzSystem=abaResPar.strKzSystem;
 int nProtocol=abaResPar.nProtocol;
 javax.swing.JComboBox cBox;


 //Kennzahlenmuster holen
 cBox=(javax.swing.JComboBox)((EAO_PropEntry)vNewProps.elementAt(nSuperVecLen+nn++)).getObjValue();
 strKzSystem=((EAO_PropEntry)cBox.getSelectedItem()).getStrValue();

 //Protokoll
  if(super.getEmuResLink().bResIsFile==false)
  {
    // If this read fails, nProtocol keeps its stored value.
    try{
      cBox= (javax.swing.JComboBox)((EAO_PropEntry)vNewProps.elementAt(nSuperVecLen+nn++)).getObjValue();
      nProtocol=((EAO_PropEntry)cBox.getSelectedItem()).getIntValue();
    }catch(Exception e){}
  }
  else
  {//Bei Dateien wird das Protokoll nur mit einer Checkbox gewählt
    try{
    boolean bProtoTlz=((javax.swing.JCheckBox)((EAO_PropEntry)vNewProps.elementAt(nSuperVecLen+nn++)).getObjValue()).isSelected();
    // Checked maps to 4 and unchecked to 2. For example, a file with protocol 5 shows as checked
    // and is saved back as 4.
    if(bProtoTlz) nProtocol=4;
      else                 nProtocol=2;
    }catch(Exception e){}
  }


  //Ab hier nur noch übertragen, ob alles okay war
  if(strKzSystem==null) return false;

  abaResPar.strKzSystem=strKzSystem;
  abaResPar.nProtocol=nProtocol;

return true;
}






  //----------------------------------------------------------------------------------------------
  /**
   * Wird aufgerufen, wenn sich zwischen der Bedienung der EAO_PropEntry die Werte geändert
   * haben, bevor setPropsIntoObject() aufgerufen wird. 
   *
   * @return        Daten für die Rückinformation, welche Folgen zu erwarten sind. 
   * @param vProps             [in] Zeigt nach der Änderung an.
   * @param objItemOld         [in] ESO-Property, welche geändert wurde.
   * @param objItemNew         [in] EAO-Property,welche geändert wurde.
   */
public Vector checkPropChangeConsequences(Vector vProps, Object objItemOld, Object objItemNew) throws Exception
{
 if(vProps==null || objItemOld==null || objItemNew==null) return null;

Vector vRes=super.checkPropChangeConsequences(vProps, objItemOld, objItemNew);

  if(vRes!=null) //Privates einfügen
  {
    // The private rows are appended to the base result, so the offset is reset to the size of that
    // result.
    nSuperVecLen=vRes.size();
    if(bResIsLprof)
      addPrivatePropElements(vRes);
  }

return vRes;
}



private JComboBox getCboxKzSysteme(String strChoosed)
{
// A null or unknown value leaves the first item selected, because the default Swing combo model
// selects the first item added.
JComboBox cBox=new JComboBox();

  cBox.addItem(new EAO_PropEntry(
    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.KzSystemObis"),
    "0-128:130.0.2*0"));
  if("0-128:130.0.2*0".equals(strChoosed))
    cBox.setSelectedIndex(0);
  cBox.addItem(new EAO_PropEntry(
    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.KzSystemEdis"),
    "0-128:130.0.1*0"));
  if("0-128:130.0.1*0".equals(strChoosed))
    cBox.setSelectedIndex(1);


return cBox;
}





private JComboBox getCboxProtocols(int nProtoChoosed)
{
// Only protocols 2 and 4 are offered. Any other value, such as 5, shows item 2 selected and is
// written back as 2 unless changed.
JComboBox cBox=new JComboBox();

  cBox.addItem(new EAO_PropEntry(
    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.ProtoVDEW"),
    2));
  if(2==nProtoChoosed)
    cBox.setSelectedIndex(0);
  cBox.addItem(new EAO_PropEntry(
    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.ProtoTLZ_Serial"),
    4));
  if(4==nProtoChoosed)
    cBox.setSelectedIndex(1);


return cBox;
}




private void addPrivatePropElements(Vector vProps)
{

ABA_ResPar resPar=(ABA_ResPar)super.getEmuResLink().objResPara;
String	strKzSystem=resPar.strKzSystem;
int	nProtocol=resPar.nProtocol;
javax.swing.JComboBox jCbo=getCboxKzSysteme(strKzSystem);
  
  jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());

// The second combo holds the default selection, which is the first pattern.
JComboBox jCboDef=getCboxKzSysteme("0-128:130.0.2*0");
  jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());

  vProps.add(new EAO_PropEntry(
    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.KzSystem"),
    jCbo, jCboDef, false));

  //Protokoll, das wird in abgewandelter Form dahinter gesetzt, wenn die Resource KEINE Datei ist
  //Im Fall, daß es eine Datei ist, muß ein Boolean Value zum Setzen des Protokolls her.
  if(super.getEmuResLink().bResIsFile==false)
  {
    jCbo=getCboxProtocols(nProtocol);
    jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
    jCboDef=getCboxProtocols(2);
    jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
    vProps.add(new EAO_PropEntry(
          ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.Protocol"),
          jCbo,jCboDef,false));
  }
  else
  {
  boolean	bProtoTlz=false;
  
    // Both TLZ protocols show as checked.
    if(4==nProtocol
      || 5==nProtocol)
       bProtoTlz=true;
    vProps.add(new EAO_PropEntry(
          ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.TlzProto"),
          new javax.swing.JCheckBox("",bProtoTlz), new javax.swing.JCheckBox("",false), false));
  }

  //Auf dem Client wird noch die Auswahl des Kommunikationsmedium und des Kanals getroffen
  vProps.add(new EAO_PropEntry(
    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.ObisMedium"),
    ((ABA_ResLink)super.getEmuResLink()).nObisDefaultMedium));
  vProps.add(new EAO_PropEntry(
    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.ObisKanal"),
    ((ABA_ResLink)super.getEmuResLink()).nObisDefaultChannel));



}//addPrivatePropElements()


}// Class: ALG_K2P_ResLink
