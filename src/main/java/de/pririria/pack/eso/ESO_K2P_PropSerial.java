/*
 * Adapts a serial channel definition (ECO_PropSerial) to and from the generic property editor.
 * getPropsFromObj turns the stored settings into an ordered list of EAO_PropEntry items: text
 * fields, combo boxes and check boxes, each paired with a default. setPropsIntoObj reads an edited
 * list back by position, validates it, and only then writes into the same ECO_PropSerial held by
 * the base class. Both methods must keep the same entry order. The entry count recorded by the
 * last getPropsFromObj call is the minimum length setPropsIntoObj accepts.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_Finals;
import de.pririria.pack.eco.ECO_PropSerial;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.emu.EMU_Choice;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
* Diese Klasse stellt die Eigenschaften einer seriellen Kanaldefinition zum Editieren
* bereit (Kommunikations-Port-Alias, Betriebssystem-Portname, Uebertragungsgeschwindigkeit, etc.).
* Dies geschieht durch einen Uebersetzungsschritt in eine generischere Form, die in
* einem Property-Editor angezeigt und dort bearbeitet werden kann.
*/
public class  ESO_K2P_PropSerial  extends ESO_PropertySet
{
  /**
   * Serial property objects of the current context, used only to check that a changed alias is not
   * already taken; may stay null.
   */
  private Vector vResList = null;
  /**
   * Number of entries produced by the most recent getPropsFromObj call, 0 until it has run.
   */
  private int nAnzEleLocal = 0;

/**
 * Creates a fresh default serial definition with name and icon from the resource texts. If the
 * resource lookup throws, the remaining setters in that block are skipped silently, but the editor
 * panel is still created.
 */
public ESO_K2P_PropSerial()
{
  try
  {super.setProps(new ECO_PropSerial());
   super.setPropsName(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.NewDevParName"));
   super.setPropsIcon(ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16ComPort"));
  }
  catch(Exception e) {}

  // Den Editor instantiieren
  try
  {esoPropsEditor = new ESO_Pnl_PropEditor();
  }
  catch(Exception eE)
  {eE.printStackTrace();
  }
}


/**
 * Wraps an existing serial definition. The display name joins alias and OS port name, e.g. alias
 * "K1" and OS name "COM3" give "K1  (COM3)" with two spaces. vResList is kept as given and must
 * already hold ECO_PropSerial objects.
 */
public ESO_K2P_PropSerial(ECO_PropSerial ecoProp, Vector vResList, String strKeyIcon, String strKeyHelp)
{
  super(ecoProp.strAlias + "  (" + ecoProp.strOsName + ")",
        ESO_ResTexte.getIconMw(strKeyIcon), ESO_ResTexte.getStringMw(strKeyHelp));


  super.setProps(ecoProp);
  this.vResList = vResList;

  // Den Editor instantiieren
  try
  {esoPropsEditor = new ESO_Pnl_PropEditor();
  }
  catch(Exception eE)
  {eE.printStackTrace();
  }
}


/**
 * Takes the serial part of a protocol suite and builds the alias-check list from a list of suites
 * instead of serial definitions.
 */
public ESO_K2P_PropSerial(ECO_ProtoSuite ecoProtoSuite, Vector vResList, String strKeyIcon, String strKeyHelp)
{
  super(ecoProtoSuite.getPropsSerial().strAlias + "  (" + ecoProtoSuite.getPropsSerial().strOsName + ")",
        ESO_ResTexte.getIconMw(strKeyIcon), ESO_ResTexte.getStringMw(strKeyHelp));


  // Die seriellen Eigenschaften der Protokoll-Suiten fuer die Alias-Pruefung sammeln
  Vector vPropList = null;
  // With no suite list, vPropList stays null and that null is what the alias check later receives.
  if(null != vResList)
  { vPropList = new Vector();
    // Each element is cast to ECO_ProtoSuite, and suites without serial properties are left out,
    // so the list may be shorter than vResList.
    for(int n=0; n < vResList.size(); n++)
    {ECO_PropSerial ecoProp = ((ECO_ProtoSuite)vResList.elementAt(n)).getPropsSerial();
    if(null != ecoProp)
      vPropList.add(ecoProp);
    }
  }

  ECO_PropSerial ecoProp = ecoProtoSuite.getPropsSerial();
  super.setProps(ecoProp);
  this.vResList = vPropList;

  // Den Editor instantiieren
  try
  {esoPropsEditor = new ESO_Pnl_PropEditor();
  }
  catch(Exception eE)
  {eE.printStackTrace();
  }
}


/**
 * Builds eleven entries in a fixed order: alias, OS name, baud, DTR, RTS, handshake, data bits,
 * stop bits, parity, modem use, modem parameter file and number to call. Every entry after baud
 * carries a detail constraint.
 */
@Override
public Vector getPropsFromObj() throws Exception
{Vector vRes = new Vector();

   ECO_PropSerial  ecoProp = (ECO_PropSerial) super.getProps();

   vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkAliasName"),
                              EAO_String.getStrNN(ecoProp.strAlias), false));
   vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkOsName"),
                              EAO_String.getStrNN(ecoProp.strOsName), false));

   // The first combo is preselected with the current baud from the OPTSIO_BAUD options, and the
   // second with DEFSIO_BAUD as the entry's default. Both get the same renderer so they display
   // alike.
   JComboBox jCbo = EMU_Choice.getCbox(ecoProp.nBaud, ECO_Finals.OPTSIO_BAUD);
   jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
   JComboBox jCboDef = EMU_Choice.getCbox(ECO_Finals.DEFSIO_BAUD, ECO_Finals.OPTSIO_BAUD);
   jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
   vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkBaudrate"), jCbo, jCboDef, false));

   // DTR is shown as a check box. Its default box comes from DEFSIO_DTR, and the detail flag marks
   // it as a detail attribute.
   EAO_PropEntry eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkDtrState"),
                                           new JCheckBox("", ecoProp.bDtrState.booleanValue()),
                                           new JCheckBox("", ECO_Finals.DEFSIO_DTR.booleanValue()), false);
   EAO_PropConstraints eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkRtsState"),
                             new JCheckBox("", ecoProp.bRtsState.booleanValue()),
                             new JCheckBox("", ECO_Finals.DEFSIO_RTS.booleanValue()), false);
   eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   jCbo = EMU_Choice.getCbox(ecoProp.nHandshake, ECO_Finals.OPTSIO_HS);
   jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
   jCboDef = EMU_Choice.getCbox(ECO_Finals.DEFSIO_HS, ECO_Finals.OPTSIO_HS);
   jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
   eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkHandshake"), jCbo, jCboDef, false);
   eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   jCbo = EMU_Choice.getCbox(ecoProp.nAnzDatBits, ECO_Finals.OPTSIO_DATBIT);
   jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
   jCboDef = EMU_Choice.getCbox(ECO_Finals.DEFSIO_BITANZ, ECO_Finals.OPTSIO_DATBIT);
   jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
   eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkAnzDatBits"), jCbo, jCboDef, false);
   eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   jCbo = EMU_Choice.getCbox(ecoProp.nAnzStoBits, ECO_Finals.OPTSIO_STOBIT);
   jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
   jCboDef = EMU_Choice.getCbox(ECO_Finals.DEFSIO_STOANZ, ECO_Finals.OPTSIO_STOBIT);
   jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
   eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkAnzStoBits"), jCbo, jCboDef, false);
   eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   jCbo = EMU_Choice.getCbox(ecoProp.nTypParity, ECO_Finals.OPTSIO_PARITY);
   jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
   jCboDef = EMU_Choice.getCbox(ECO_Finals.DEFSIO_PARITY, ECO_Finals.OPTSIO_PARITY);
   jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
   eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkParity"), jCbo, jCboDef, false);
   eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkUseModem"),
                             new JCheckBox("", ecoProp.bUseModem.booleanValue()),
                             new JCheckBox("", ECO_Finals.DEFSIO_MOD_USE.booleanValue()), false);
   eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   // Null strings become non-null via getStrNN. The default for the modem parameter file is
   // "STANDARD", and for the number to call it is "0".
   eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkModemParFileName"),
                             EAO_String.getStrNN(ecoProp.strModemPar), "STANDARD", false);
   eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.RemarkModemNumToCall"),
                             EAO_String.getStrNN(ecoProp.strModemTel), "0", false);
   eaoPc = new EAO_PropConstraints();
   eaoPc.setBIsDetail(true);
   eaoPe.setEaoConstraints(eaoPc);
   vRes.add(eaoPe);

   // Stored so setPropsIntoObj can reject a list shorter than the one handed out here.
   nAnzEleLocal = vRes.size();
   return vRes;
}


/**
 * Reads the edited list back by position, in the same order as getPropsFromObj builds it. The
 * method returns false for a null or too-short list, and throws on invalid values or an alias
 * already in use.
 */
@Override
public boolean setPropsIntoObj(Vector vNewProps) throws Exception
{int n = 0;

   // n is 0 here, so this rejects a null list or one smaller than nAnzEleLocal.
   if(vNewProps == null  ||  n + nAnzEleLocal > vNewProps.size())
     return false;


   ECO_PropSerial ecoProp = (ECO_PropSerial) super.getProps();

   // Each read advances n by one, so inserting or reordering entries in getPropsFromObj requires
   // the same change here.
   String  strAlias = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
   String  strOsName = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();

   // The selected item's text is mapped back to its number through the same option table used to
   // build the combo. A negative result is rejected by the check below.
   int  nBaudrate = EMU_Choice.getInt(
                    ((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),
                     ECO_Finals.OPTSIO_BAUD);
   boolean  bDtrState = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
   boolean  bRtsState = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();

   int  nHandshake = EMU_Choice.getInt(
                     ((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),
                      ECO_Finals.OPTSIO_HS);
   int  nAnzDatBits = EMU_Choice.getInt(
                      ((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),
                       ECO_Finals.OPTSIO_DATBIT);
   int  nAnzStoBits = EMU_Choice.getInt(
                      ((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),
                       ECO_Finals.OPTSIO_STOBIT);
   int  nParity = EMU_Choice.getInt(
                  ((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),
                   ECO_Finals.OPTSIO_PARITY);
   boolean  bUseModem = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
   String strModemPar = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
   String strModemTel = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();


   // Every value is checked before any field is written, so a thrown exception leaves the stored
   // definition unchanged.
   if( strAlias == null  ||  strOsName == null  ||
       strModemPar == null ||
       strModemTel == null ||
       nHandshake < 0  ||  nAnzDatBits < 0 ||
       nAnzStoBits < 0 ||  nParity < 0 ||
       nBaudrate < 0)
     throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.ErrorParameters"));


   // Wenn der jeweilige Alias geändert wurde,
   // sicherstellen, dass er innerhalb des aktuellen Kontexts noch nicht verwendet wird
   //
   if(!strAlias.equals(ecoProp.strAlias))
     if(!ecoProp.isAliasUnique(strAlias, vResList))
       throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_PropSerial.STR.ErrorAliasInUse"));

   // Reached only after validation and the alias check have passed. From here all twelve fields
   // are overwritten together.
   ecoProp.strAlias = strAlias;

   ecoProp.strOsName = strOsName;
   // The fields hold wrapper objects, as the booleanValue calls in getPropsFromObj show, so the
   // primitives are boxed again.
   ecoProp.nBaud = new Integer(nBaudrate);
   ecoProp.nHandshake = new Integer(nHandshake);
   ecoProp.nAnzDatBits = new Integer(nAnzDatBits);
   ecoProp.nAnzStoBits = new Integer(nAnzStoBits);
   ecoProp.nTypParity = new Integer(nParity);
   ecoProp.bDtrState = new Boolean(bDtrState);
   ecoProp.bRtsState = new Boolean(bRtsState);
   ecoProp.bUseModem = new Boolean(bUseModem);
   ecoProp.strModemPar = strModemPar;
   ecoProp.strModemTel = strModemTel;

// true signals the edited values were accepted and stored.
return true;
}

}
