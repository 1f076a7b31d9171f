package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_TreeLoad;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.eco.ECO_PropSerial;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.eco.ECO_ProtoSuiteAdapter;
import de.pririria.pack.emu.EMU_NewName;
import de.pririria.pack.emu.EMU_ResLink;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JTree;
import de.pririria.pack.eso.ESO_K2P_Prop1107;
import de.pririria.pack.eso.ESO_K2P_PropIP;
import de.pririria.pack.eso.ESO_K2P_PropSML;
import de.pririria.pack.eso.ESO_K2P_PropSerial;
import de.pririria.pack.eso.ESO_PropertySet;
import de.pririria.pack.eso.ESO_PropertySetAdapter;
import de.pririria.pack.eso.ESO_PropsChangeListener;
import de.pririria.pack.eso.ESO_PropsMeta;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_TreeModel;
import de.aldavel.apps.alg.base.ABA_ResLink;
import de.aldavel.apps.alg.base.ABA_ResPar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * ALG_K2P_Lgang.java
 * Description: Ein K2P-Handler für einen Lastprofileingang. Zeigt die Eigenschaften des Lastganges
 *		an, welche sich nur auf den Eingang des Lastprofils beziehen. Weiter werden hier die
 *		PopUp-Einträge für das Anlegen eines neuen Einganges und das Löschen eines Einganges mitsamt den
 *		dazugehörigen Parametern angezeigt. An "diese Stelle" im Baum werden die K2P-Handler 
 *		aller Parameter des Einganges angehängt.
 */
public class ALG_K2P_Lgang extends ESO_PropertySetAdapter implements ActionListener, ESO_PropsChangeListener
{
private ALG_MainKtxt	algKtxt=null;
private ESO_TreeModel		esoTmMain=null; //Neuer Parent für die Props-Tree-Entries

private ESO_JTree		esoTree=null;
private EAO_TreeLoad		etResDef=null; //Ediform des Baums, extra gehalten für das Update

  //Allgemeiner Krams
  private javax.swing.JPopupMenu 	jPopupNew=null;
  private javax.swing.JMenuItem		jMenItemNew=null; //PopUp-Eintrag "Neu ..."
  private javax.swing.JPopupMenu 	jPopupDel=null;
  private javax.swing.JMenuItem		jMenItemDel=null; //PopUp-Eintrag "Löschen ..."


public ALG_K2P_Lgang(ALG_MainKtxt algKtxt, ESO_JTree esoTree)
{
super(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.PropsName"),
	ESO_ResTexte.getIconMw("ALG_K2P_Lgang.STR.PropsIcon"),
	ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.PropsHelp"));
this.algKtxt=algKtxt;
this.esoTree=esoTree;

  jPopupNew=new JPopupMenu();
  jMenItemNew= new JMenuItem(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.PopUpEntry_New"));
  jPopupNew.add(jMenItemNew);
  jMenItemNew.addActionListener(this);

  jPopupDel=new JPopupMenu();
  jMenItemDel=new JMenuItem(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.PopUpEntry_Del"));
  jPopupDel.add(jMenItemDel);
  jMenItemDel.addActionListener(this);

  // Only the New entry goes on this node. The Delete popup is set on each entry handler in
  // getEdiForLgang.
  super.setPropsPopup(jPopupNew); 

// esoTmMain is still null here, so rebuild only fills etResDef.
rebuild();
}



  public void actionPerformed(ActionEvent e)
  {
    //Neu
    if(jMenItemNew==e.getSource())
    {
    Vector	vLgang=algKtxt.clKtxt.vLdProfs;
    String	strHlp;
    // EMU_NewName keeps its prefix and counter in static fields shared by all callers. Both are
    // saved here, set for this list and restored right after the name is made. The counter starts
    // at 1 for each new name search.
    int		nUniqueNo=EMU_NewName.nNewNameUniqueNo;
      //Neuen name generieren
      EMU_NewName.nNewNameUniqueNo=1;
      strHlp=EMU_NewName.strNewNamePrefix;
      EMU_NewName.strNewNamePrefix=ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.NewNamePrefix");
    ABA_ResLink	abaResLink=new ABA_ResLink(EMU_NewName.getStrNewNameUnique(vLgang),
      true, new String(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.NewSrc_DefaultFile")),0);
      // The name was already taken while the ABA_ResLink was built, so restoring now leaves other
      // users of EMU_NewName as they were.
      EMU_NewName.strNewNamePrefix=strHlp;
      EMU_NewName.nNewNameUniqueNo=nUniqueNo;

      // The data model is updated before the trees. If adding to the trees throws, the entry stays
      // in vLdProfs and the error is only printed.
      algKtxt.clKtxt.newResEntry(abaResLink,vLgang);
      try //Add to tree
      {
      EAO_TreeLoad	etHlp=getEdiForLgang(abaResLink,vLgang);
        etResDef.addTreeChild(etHlp);
      // Needs esoTmMain, which exists only after getEsoTreeModel has been called.
      ESO_TreeModel	eTmNode=esoTmMain.addChild(this,etHlp.getObjPayload());
        esoTree.setSelectionPath(eTmNode.getTreePath());
      }
      catch(Exception ee) {ee.printStackTrace();}
    }

    //Löschen
    if(jMenItemDel==e.getSource())
    {
    // Assumes the selected node's payload is an entry handler. The delete popup is set only on
    // those, in getEdiForLgang.
    ESO_TreeModel	eTmNode=(ESO_TreeModel)esoTree.getSelectionPath().getLastPathComponent();
    ESO_PropertySet	esoPset=(ESO_PropertySet)eTmNode.getObjPayload();
    String		strHlp=esoPset.getPropsName();
      if(ESO_Dlg_ErrorMsg.showQuestion(algKtxt.frParent,
          (new StringBuffer(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.DelEntry_Abfrage_Beg"))).
              append(strHlp).
              append(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.DelEntry_Abfrage_End")).
              toString(),
          ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.DelEntry_Abfrage_Title")))
      {//Entfernen des Eintrags
        // The entry is removed from the edit tree, the data model and the display tree, in that
        // order. The data model entry is found by name, so names in vLdProfs must stay unique, as
        // the generated names are.
        etResDef.removeChildWithPayload(esoPset);
      Vector	vLgang=algKtxt.clKtxt.vLdProfs;
        algKtxt.clKtxt.delResEntry(esoPset.getPropsName(),vLgang);
        esoTmMain.removeChild(this,eTmNode);
      }
    }
  }



public void prepareCall_getPropsFromObj(ESO_PropsMeta ePm)
{
}


public void doneCall_setPropsIntoObj(ESO_PropsMeta ePm)
{
Vector	vLgList;

  //Zuerst das Datenmodel anpassen
  algKtxt.clKtxt.vLdProfs=new Vector();
  // vLdProfs is replaced by a new vector in the order of the edit tree's children, so entries no
  // longer in etResDef drop out. Handlers keep the old vector until rebuild below.
  vLgList=etResDef.getTreeChildren();
  int		n;
  EAO_TreeLoad	eaotHlp;
  ALG_K2P_ResLink	algK2pRl;
  EMU_ResLink	emuRl;
    for(n=0; n<vLgList.size(); n++)
    {
      eaotHlp=(EAO_TreeLoad)vLgList.elementAt(n);
      algK2pRl=(ALG_K2P_ResLink)eaotHlp.getObjPayload();
      emuRl=algK2pRl.getEmuResLink();

    ABA_ResPar abaRP=(ABA_ResPar)emuRl.objResPara;
    ECO_ProtoSuite	ecoPS=abaRP.ecoProtoSuite;

      algKtxt.clKtxt.vLdProfs.add(emuRl);

      // File entries carry no protocol suite. Other entries get an empty suite if they had none,
      // so the switch always has one to fill.
      if(emuRl.bResIsFile) //Keine Protokolleigenschaften
        abaRP.ecoProtoSuite=null;
      else if(ecoPS==null)
         abaRP.ecoProtoSuite=new ECO_ProtoSuiteAdapter();

      ecoPS=abaRP.ecoProtoSuite;
      if(ecoPS==null) continue; //Ist nur für Files so (Weil es "ECO_ProtoSuite" nie nur mit "null" geben wird!).

      //Wenn notwendig Protokolleigenschaften setzen
      switch(abaRP.nProtocol)
      {
        // Each case clears the property sets its protocol does not use and creates missing ones,
        // keeping existing ones. 2 keeps only 1107, 4 keeps SML plus serial, 5 keeps SML plus IP.
        case 2: //1107
          ecoPS.setPropsIp(null);
          ecoPS.setPropsSerial(null);
          ecoPS.setPropsSml(null);
          if(ecoPS.getProps1107()==null)
            ecoPS.setProps1107(new ECO_Prop1107());
          break;

        case 4: //TLZ seriell
          ecoPS.setProps1107(null);
          ecoPS.setPropsIp(null);
          if(ecoPS.getPropsSml()==null)
          {//Default Öffnungsprofil setzen
          // A new SML set starts with the default open client id and file id.
          ECO_PropSML  ecoPropSml=new ECO_PropSML();
            ecoPropSml.strOpenClnId=ECO_PropSML.strDefOpenClnId;
            ecoPropSml.strOpenReqFileId=ECO_PropSML.strDefOpenFileId;
            ecoPS.setPropsSml(ecoPropSml);
          }
          if(ecoPS.getPropsSerial()==null)
            ecoPS.setPropsSerial(new ECO_PropSerial());
          break;

        case 5: //TLZ IP
          ecoPS.setProps1107(null);
          ecoPS.setPropsSerial(null);
          if(ecoPS.getPropsSml()==null)
          {//Default Öffnungsprofil setzen
          ECO_PropSML  ecoPropSml=new ECO_PropSML();
            ecoPropSml.strOpenClnId=ECO_PropSML.strDefOpenClnId;
            ecoPropSml.strOpenReqFileId=ECO_PropSML.strDefOpenFileId;
            ecoPS.setPropsSml(ecoPropSml);
          }
          if(ecoPS.getPropsIp()==null)
            ecoPS.setPropsIp(new ECO_PropIP());
          break;

        default:
          // Any other protocol gets a fresh, empty suite, which drops all earlier property sets.
          abaRP.ecoProtoSuite=new ECO_ProtoSuiteAdapter();
      }//switch()
    }//for()

  // Recreates the entry handlers and their child nodes, so they match the new protocols and refer
  // to the new vLdProfs vector.
  rebuild();
}


 //----------------------------------------------------------------------------------------------
 /**
 * Liefert Subtree des translatierten DefinitionsArrays
 *
 * @param    eTmParent  Ranghöherer Knoten des Model
 * @return      Subtree-Knoten mit je Lgang einen 
 *              Knoten mit den Lgang-Eigenschaften und darunter je nach Protokoll der Varianten
 *              Eigenschaften-Datenstrukturen.
 */
public ESO_TreeModel getEsoTreeModel(ESO_TreeModel eTmParent)
{
    // Each call creates a new node and stores it in esoTmMain. rebuild relies on this to swap the
    // subtree.
    esoTmMain=new ESO_TreeModel();
    esoTmMain.setEsoTreeParent(eTmParent);
    esoTmMain.setObjPayload(this);

  // Mirrors etResDef two levels deep: one node per entry, and below it that entry's protocol
  // property nodes.
  Vector	vLgList=etResDef.getTreeChildren();
    if(vLgList==null) return esoTmMain;
  int 		n, nN;
  EAO_TreeLoad	etLg;
  ESO_PropertySet	esoK2p;
    for(n=0; n<vLgList.size(); n++)
    {
      etLg=(EAO_TreeLoad)vLgList.elementAt(n);
      esoK2p=(ESO_PropertySet)etLg.getObjPayload();
    ESO_TreeModel etmLgang=new ESO_TreeModel();
      etmLgang.setObjPayload(esoK2p);
      etmLgang.setEsoTreeParent(esoTmMain);
      esoTmMain.addChild(this,etmLgang);

    Vector	vLgChildren=etLg.getTreeChildren();
    EAO_TreeLoad	etProto;

      if(vLgChildren==null) continue;
      for(nN=0; nN<vLgChildren.size(); nN++)
      {
        etProto=(EAO_TreeLoad)vLgChildren.elementAt(nN);
        esoK2p=(ESO_PropertySet)etProto.getObjPayload();

      ESO_TreeModel etmProto=new ESO_TreeModel();
        etmProto.setObjPayload(esoK2p);
        etmProto.setEsoTreeParent(etmLgang);
        etmLgang.addChild(this,etmProto);
      }//for()
    }//for()
return esoTmMain;
}//getEsoTreeModel()




/**
 * Erstellt den Subbaum der K2P-Eigenschaften für einen ALG_K2P_Lgang.
 *
 * @param emuRlLgang       [in] Eintrag des Vectors vResDefLgang.
 * @param vResDefLgang     [in] Hierin ist 'emuRlLgang' enthalten.
 * @return                       Tree, wobei oben der ALG_K2P_ResLink angehängt ist, dann je nach Protokoll
                                 ESO-K2P-Eigenschaften, alles also übergebene Element in verschiedenen
                                 Form (ESO-K2P ...) 
 */
private EAO_TreeLoad getEdiForLgang(EMU_ResLink emuRlLgang, Vector vResDefLgang) throws Exception
{//....................................................................................................
  //Parameterprüfung
  if(emuRlLgang==null || vResDefLgang==null)
      throw new java.lang.NullPointerException();

// The last argument, true, marks the entry as a load profile, so ALG_K2P_ResLink adds its private
// property rows.
ALG_K2P_ResLink algK2pRl=new ALG_K2P_ResLink(emuRlLgang, vResDefLgang,
    0, "ALG_K2P_Lgang.STR.IconPerLgang", "ALG_K2P_Lgang.STR.HelpTextPerLgang",
    new ALG_RemFileChooser(algKtxt, null,emuRlLgang.getStrResName()),true);
  algK2pRl.setPropsPopup(jPopupDel);

  // Registers this handler as the entry's change listener.
  algK2pRl.setPropsChangeListener(this);

EAO_TreeLoad etResult=new EAO_TreeLoad();
  etResult.setObjPayload(algK2pRl);

  // Child order per protocol: 2 gives 1107; 4 gives SML then serial; 5 gives SML then IP. File
  // entries get no children.
  if(!emuRlLgang.bResIsFile)
  {//Protokoll-Eigenschaften nur für nicht-Dateien sinnvoll
  ECO_ProtoSuite	ecoPS=((ABA_ResPar)emuRlLgang.objResPara).ecoProtoSuite;
  int			nType=((ABA_ResPar)emuRlLgang.objResPara).nProtocol;
  ESO_PropertySet	esoK2p=null;

    switch(nType)
    {
      case 2: //1107
        esoK2p=new ESO_K2P_Prop1107(ecoPS,null,
          "ALG_K2P_Lgang.STR.IconPer1107","ALG_K2P_Lgang.STR.HelpTextPer1107");
      EAO_TreeLoad etHlp=new EAO_TreeLoad();
        etHlp.setObjPayload(esoK2p);
        etResult.addTreeChild(etHlp);
      break;

      case 4: //TLZ seriell
        esoK2p=new ESO_K2P_PropSML(ecoPS,null,
          "ALG_K2P_Lgang.STR.IconPerSml","ALG_K2P_Lgang.STR.HelpTextPerSml");
          etHlp=new EAO_TreeLoad();
          etHlp.setObjPayload(esoK2p);
          etResult.addTreeChild(etHlp);

         esoK2p=new ESO_K2P_PropSerial(ecoPS,null,
          "ALG_K2P_Lgang.STR.IconPerSerial","ALG_K2P_Lgang.STR.HelpTextPerSerial");
        etHlp=new EAO_TreeLoad();
          etHlp.setObjPayload(esoK2p);
          etResult.addTreeChild(etHlp);
      break;

      case 5: //TLZ IP
        esoK2p=new ESO_K2P_PropSML(ecoPS,null,
          "ALG_K2P_Lgang.STR.IconPerSml","ALG_K2P_Lgang.STR.HelpTextPerSml");
        etHlp=new EAO_TreeLoad();
          etHlp.setObjPayload(esoK2p);
          etResult.addTreeChild(etHlp);

         esoK2p=new ESO_K2P_PropIP(ecoPS,null,
          "ALG_K2P_Lgang.STR.IconPerIp","ALG_K2P_Lgang.STR.HelpTextPerIp");
        etHlp=new EAO_TreeLoad();
          etHlp.setObjPayload(esoK2p);
          etResult.addTreeChild(etHlp);
      break;

      default:
        // Unknown protocols throw here. rebuild catches this and leaves that entry out of
        // etResDef.
        throw new Exception(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.ErrProtocolUnsupported"));
    }//switch()
  }


return etResult;
}//getEdiForLgang()



/**
 * Erstellt den K2P-Tree der äußeren Lastprofileingänge anhand einer Index-Liste (Resourcen-
 * Definitionsliste) und ersetzt, falls schon vorhanden, den Subtree im Baum.
 */
private void rebuild()
{//....................................................................................................
Vector	vHlp=algKtxt.clKtxt.vLdProfs;

  // Built from scratch each time. An entry that fails is printed and skipped, and the rest still
  // load.
  etResDef=new EAO_TreeLoad();
    
  for(int n=0; n<vHlp.size(); n++)
  {
    try
    {
    EAO_TreeLoad etHlp=getEdiForLgang((EMU_ResLink)vHlp.elementAt(n),vHlp);
      etResDef.addTreeChild(etHlp);
    }
    catch(Exception e){e.printStackTrace();}
  }

  //Tree ersetzen
  if(esoTmMain!=null)
  {
  // Reached only after getEsoTreeModel has set esoTmMain. The call from the constructor only
  // builds etResDef and leaves the display tree alone.
  ESO_TreeModel eTmRoot=esoTmMain.getEsoTreeParent();
  // Java evaluates arguments left to right, so the old esoTmMain is passed as the node to replace
  // before getEsoTreeModel stores the new node in that field.
  TreePath	tP=eTmRoot.replaceChild(this,esoTmMain,getEsoTreeModel(eTmRoot));
    esoTree.setSelectionPath(tP);
  }
}//rebuild()


}//class ALG_K2P_Lgang
