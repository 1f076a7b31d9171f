/*
 * Wraps one ECO_Prop1107 settings object as a property set for the ESO property editor.
 * getPropsFromObj turns its fields into an ordered Vector of EAO_PropEntry rows, each holding a
 * label, the current value and usually a default. setPropsIntoObj reads an edited Vector back by
 * the same positions, validates it and writes the fields. The three constructors differ in how the
 * name, icon, help text and alias comparison list are set up. Because both methods index the
 * Vector by position, their entry order must be changed together.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_Finals;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.emu.EMU_Choice;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * Property set for one ECO_Prop1107 held by ESO_PropertySet through setProps and getProps. This
 * class adds the list used for alias checks and the mapping between fields and editor rows.
 */
public class ESO_K2P_Prop1107 extends ESO_PropertySet
{
  /**
   * Passed to isAliasUnique when the alias changes. It is null after the no-argument constructor
   * and the caller's Vector as given after the ECO_Prop1107 constructor. After the ECO_ProtoSuite
   * constructor it is a newly built Vector of extracted properties, or null if that constructor
   * got null.
   */
  private Vector vResList = null;
  
  /**
   * Creates a property set around a new ECO_Prop1107, with name and icon taken from resource keys.
   */
  public ESO_K2P_Prop1107()
  {
    super();
    
    // The props must be set before anything reads them through getProps, which getEcoProp1107 and
    // both interface methods do.
    super.setProps(new ECO_Prop1107());
    // Unlike the other constructors, the name here comes from a fixed resource key and reflects no
    // alias until setPropsIntoObj sets one.
    super.setPropsName(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.NameProp1107"));
    super.setPropsIcon( ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16ComPort") );
    
    // Editor creation failures are printed and swallowed, so construction completes even when
    // esoPropsEditor was not assigned here; the other two constructors do the same.
    try { esoPropsEditor = new ESO_Pnl_PropEditor(); }
    catch( Exception e ) { e.printStackTrace(); }
  }

  /**
   * Wraps an existing ECO_Prop1107; the displayed name is built from its current alias and OS
   * name. For example, alias Port A and OS name COM1 give "Port A  (COM1)", with two spaces before
   * the parenthesis.
   */
  public ESO_K2P_Prop1107( ECO_Prop1107 ecoProp, Vector vResList, String strKeyIcon, String strKeyHelp )
  {
    super( ecoProp.strAlias + "  ("+ ecoProp.strOsName +")",
           ESO_ResTexte.getIconMw(strKeyIcon),
           ESO_ResTexte.getStringMw(strKeyHelp) );
    
    super.setProps( ecoProp );
    // Stored as given, without checking its element types; its contents are later handed to
    // isAliasUnique unchanged.
    this.vResList = vResList;
    try { esoPropsEditor = new ESO_Pnl_PropEditor(); }
    catch( Exception e ) { e.printStackTrace(); }
  }
  
  /**
   * Wraps the 1107 properties of one protocol suite and derives the alias-check list from a list
   * of suites instead of using that list directly.
   */
  public ESO_K2P_Prop1107( ECO_ProtoSuite ecoProtoSuite, Vector vResList, String strKeyIcon, String strKeyHelp )
  {
    // getProps1107 is called twice here and again below; a null result throws NullPointerException
    // at this point.
    super( ecoProtoSuite.getProps1107().strAlias + "  ("+ ecoProtoSuite.getProps1107().strOsName +")",
           ESO_ResTexte.getIconMw(strKeyIcon),
           ESO_ResTexte.getStringMw(strKeyHelp) );
    /* Collect the 1107 properties of all protocol suites */
    Vector vPropList = null;
    int n;
    // With a null suite list the alias-check list stays null rather than becoming an empty Vector.
    if( null != vResList )
    {
      vPropList = new Vector();
      // Each element is cast to ECO_ProtoSuite, so a Vector holding any other type throws
      // ClassCastException. Suites without 1107 properties are skipped, so three suites of which
      // one returns null yield a list of two.
      for( n = 0; n < vResList.size(); n++ )
      {
        ECO_Prop1107 ecoProp = ((ECO_ProtoSuite)vResList.elementAt(n)).getProps1107();
        
        if( null != ecoProp )
          vPropList.add( ecoProp );
      }
    }
  
    ECO_Prop1107 ecoProp = ecoProtoSuite.getProps1107();
    super.setProps( ecoProp );
    this.vResList = vPropList;
    try { esoPropsEditor = new ESO_Pnl_PropEditor(); }
    catch( Exception e ) { e.printStackTrace(); }
  }
  
  /**
   * Typed access to the stored props; the cast holds while setProps was given an ECO_Prop1107,
   * which all three constructors do.
   */
  public ECO_Prop1107 getEcoProp1107()
  {
    return (ECO_Prop1107)super.getProps();
  }

  /*============================================================*/
  /* interface elements for ESO_PropertySet
  /*------------------------------------------------------------*/
  
  @Override
  public Vector getPropsFromObj() throws Exception
  {
    // Rows are appended in a fixed order that setPropsIntoObj relies on: alias, OS name, baud rate
    // and strGerAdr, then 36 further settings ending with the remark. That makes 40 rows in total.
    Vector vRes = new Vector();
    ECO_Prop1107 ecoProp = (ECO_Prop1107)super.getProps();
    
    // The label of each row comes from a resource key. The last constructor argument is false for
    // every row except the final remark row.
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkAliasName"),           EAO_String.getStrNN(ecoProp.strAlias), false));
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkOsName"),             EAO_String.getStrNN(ecoProp.strOsName), false));
    // Each choice setting gets two combo boxes built from the same option table, one selected at
    // the current value and one at the default, both using ESO_Mtr_ListCellRenderer.
    // setPropsIntoObj maps the selected item's text back through the same table.
    JComboBox jCbo = EMU_Choice.getCbox(ecoProp.nBaud, ECO_Finals.OPT1107_BAUD);
    jCbo.setRenderer(new ESO_Mtr_ListCellRenderer() );
    JComboBox jCboDef = EMU_Choice.getCbox(ECO_Finals.DEF1107_BAUD, ECO_Finals.OPT1107_BAUD);
    jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer() );
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkBaudrate"),          jCbo, jCboDef, false));
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkGerAdr"),            EAO_String.getStrNN(ecoProp.strGerAdr), ECO_Finals.DEF1107_GERADR, false));
    // Boolean settings appear as a pair of unlabeled check boxes, current and default;
    // booleanValue throws NullPointerException if the stored Boolean is null.
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseP0"),             new JCheckBox("", ecoProp.bUsePw_P0.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_USE_PW_P0.booleanValue() ), false));
    // The password row takes a literal string as its default instead of an ECO_Finals constant, as
    // do the two modem text rows further down.
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkPassword"),           EAO_String.getStrNN(ecoProp.strPw_P0), "00000000", false));
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseCleanUp"),         new JCheckBox("", ecoProp.bUseCleanUp.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_USE_CLEANUP.booleanValue() ), false));
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseEchoAutomatik"),  new JCheckBox("", ecoProp.bEchoAutomatik.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_ECHOAUTO.booleanValue() ), false));
    vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseEchoFilter"),     new JCheckBox("", ecoProp.bEchoFilter.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_ECHOSTATE.booleanValue() ), false));
    // From this row on, each entry gets its own EAO_PropConstraints with the detail flag set; the
    // nine rows above carry no constraints. Echo time is the only numeric row built without a
    // default value.
    EAO_PropEntry eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkEchoTime"), ecoProp.nEchoTime.longValue(), false);
    EAO_PropConstraints eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkDtrState"),           new JCheckBox("", ecoProp.bDtrState.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_DTR.booleanValue() ), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkRtsState"),            new JCheckBox("", ecoProp.bRtsState.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_RTS.booleanValue() ), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    // Integer fields are widened to long for the entry and narrowed back with an int cast when
    // setPropsIntoObj reads them.
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkDtrTime"),             ecoProp.nDtrTime.longValue(), ECO_Finals.DEF1107_DTR_TIME.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkNumOfRetries"),        ecoProp.nNumOfRetries.longValue(), ECO_Finals.DEF1107_NUM_OR.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    // The protocol combo sits between the retry count and the Bcc flag, and its read in
    // setPropsIntoObj sits at the same position.
    jCbo = EMU_Choice.getCbox(ecoProp.nProto, ECO_Finals.OPT1107_PROTOS);
    jCbo.setRenderer(new ESO_Mtr_ListCellRenderer() );
    jCboDef = EMU_Choice.getCbox(ECO_Finals.DEF1107_PROTO, ECO_Finals.OPT1107_PROTOS);
    jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer() );
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkProtocol"),            jCbo, jCboDef, false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseBcc"),              new JCheckBox("", ecoProp.bUseBcc.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_USE_BCC.booleanValue() ), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseB0"),               new JCheckBox("", ecoProp.bUseB0.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_USE_B0.booleanValue() ), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitAckFollowsB0"),   new JCheckBox("", ecoProp.bAckB0.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_ACK_B0.booleanValue() ), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseBreak"),            new JCheckBox("", ecoProp.bUseBreak.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_USE_BREAK.booleanValue() ), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkBreakDuration"),       ecoProp.nBreakDuration.longValue(), ECO_Finals.DEF1107_BRK_DURATION.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkBreakTrailer"),        ecoProp.nBreakTrailer.longValue(), ECO_Finals.DEF1107_BRK_TRAILER.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeSb"),       ecoProp.nWaitBeforeSb.longValue(), ECO_Finals.DEF1107_WAITSB.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkToutFirst"),           ecoProp.nToutFirst.longValue(), ECO_Finals.DEF1107_TOUTFIRST.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkToutNext"),            ecoProp.nToutNext.longValue(), ECO_Finals.DEF1107_TOUTNEXT.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkToutResp"),            ecoProp.nToutResp.longValue(), ECO_Finals.DEF1107_TOUTRESP.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeOpen"),      ecoProp.nWaitBeforeOpen.longValue(), ECO_Finals.DEF1107_WAITOPEN.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeCmd"),       ecoProp.nWaitBeforeCmd.longValue(), ECO_Finals.DEF1107_WAITCMD.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeQt"),        ecoProp.nWaitBeforeQt.longValue(), ECO_Finals.DEF1107_WAITQT.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBetweenSendChrQt"), ecoProp.nWaitBetweenSendChrQt.longValue(), ECO_Finals.DEF1107_WAIT_SENDCHR_QT.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkToutAbort"),           ecoProp.nToutAbo.longValue(), ECO_Finals.DEF1107_TOUTABO.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseWaitBeforeSendChr"),  new JCheckBox("", ecoProp.bUseWaitBeforeSendChr.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_USE_WAIT_SENDCHR.booleanValue() ), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeSendChr"),    ecoProp.nWaitBeforeSendChr.longValue(), ECO_Finals.DEF1107_WAIT_SENDCHR.longValue(), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    // Data bits, stop bits, parity and handshake pair the OPTSIO option tables with DEF1107
    // defaults, each built the same way as the baud rate combos.
    jCbo = EMU_Choice.getCbox(ecoProp.nAnzDatBits, ECO_Finals.OPTSIO_DATBIT);
    jCbo.setRenderer(new ESO_Mtr_ListCellRenderer() );
    jCboDef = EMU_Choice.getCbox(ECO_Finals.DEF1107_DATBIT, ECO_Finals.OPTSIO_DATBIT);
    jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer() );
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkAnzDatBits"),           jCbo, jCboDef, false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    jCbo = EMU_Choice.getCbox(ecoProp.nAnzStoBits, ECO_Finals.OPTSIO_STOBIT);
    jCbo.setRenderer(new ESO_Mtr_ListCellRenderer() );
    jCboDef = EMU_Choice.getCbox(ECO_Finals.DEF1107_STOBIT, ECO_Finals.OPTSIO_STOBIT);
    jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer() );
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkAnzStoBits"),           jCbo, jCboDef, false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    jCbo = EMU_Choice.getCbox(ecoProp.nTypParity, ECO_Finals.OPTSIO_PARITY);
    jCbo.setRenderer(new ESO_Mtr_ListCellRenderer() );
    jCboDef = EMU_Choice.getCbox(ECO_Finals.DEF1107_PARITY, ECO_Finals.OPTSIO_PARITY);
    jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer() );
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkParityBit"),            jCbo, jCboDef, false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
      jCbo = EMU_Choice.getCbox(ecoProp.nHandshake, ECO_Finals.OPTSIO_HS);
      jCbo.setRenderer(new ESO_Mtr_ListCellRenderer() );
      jCboDef = EMU_Choice.getCbox(ECO_Finals.DEF1107_HANDSHAKE, ECO_Finals.OPTSIO_HS);
      jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer() );
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWayOfHandshake"),       jCbo, jCboDef, false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    // The modem settings are the last editable rows before the remark.
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseModem"),             new JCheckBox("", ecoProp.bUseModem.booleanValue() ), new JCheckBox("", ECO_Finals.DEF1107_MOD_USE.booleanValue() ), false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkModemParFileName"),     EAO_String.getStrNN(ecoProp.strModemPar), "STANDARD", false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkModemNumToCall"),       EAO_String.getStrNN(ecoProp.strModemTel), "0", false);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    // The remark row is the 40th and last entry, and the only one with a true flag.
    // setPropsIntoObj stops reading after the 39th entry, the modem number.
    eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkJustARemark"),          EAO_String.getStrNN(ecoProp.strRemark), true);
    eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(true);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);
    
    // A new Vector with new Swing components is built on each call, so every call reflects the
    // props as they are at that moment.
    return vRes;
  }

  /**
   * Writes an edited row Vector back into the props by reading all values by position, then
   * validating them and checking alias uniqueness before assigning anything. An exception from
   * reading, validation or the alias check leaves the props and the display name unchanged.
   * Returns true after a full write.
   */
  @Override
  public boolean setPropsIntoObj( Vector vNewProps ) throws Exception
  {
    ECO_Prop1107 ecoProp = (ECO_Prop1107)super.getProps();
    int n = 0;
    
    // A Vector with fewer than 39 entries throws ArrayIndexOutOfBoundsException from elementAt
    // during the reads below, before any field is written.
    if( null != vNewProps && 2 <= vNewProps.size() )
    {
      // n walks the rows in the order getPropsFromObj appended them. Each n++ consumes one row, so
      // adding or removing a row on either side shifts every later read.
      n = 0;
      String    strAlias = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
      String    strOsName = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
      // The baud value is recovered by looking up the selected item's text in OPT1107_BAUD, the
      // same table the combo was built from.
      int       nBaudrate = EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(), ECO_Finals.OPT1107_BAUD);
      
      String    strGerAdr = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
      // A ClassCastException arises here if the row at this position does not hold a JCheckBox,
      // which happens once the order drifts from getPropsFromObj.
      boolean   bPw_P0 = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      String    strPw_P0 = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
      boolean   bUseCleanUp = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      boolean   bEchoAutomatik = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      boolean   bEchoFilter = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      // Numeric rows are read as long and cast to int, which keeps only the low 32 bits. For
      // example, 4294967297 becomes 1, and 2147483648 becomes -2147483648, which the negative
      // check below then rejects.
      int       nEchoTime = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      boolean   bDtrState = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      boolean   bRtsState = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      int       nDtrTime = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nNumOfRetries = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nProto = EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(), ECO_Finals.OPT1107_PROTOS);
      boolean   bUseBcc = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      boolean   bUseB0 = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      boolean   bAckB0 = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      boolean   bUseBreak = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      int       nBreakDuration = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nBreakTrailer = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nWaitBeforeSb = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nToutFirst = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nToutNext = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nToutResp = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nWaitBeforeOpen = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nWaitBeforeCmd = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nWaitBeforeQt = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nWaitBetweenSendChrQt = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nToutAbo = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      boolean   bUseWaitBeforeSendChr = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      int       nWaitBeforeSendChr = (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
      int       nAnzDatBits = EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(), ECO_Finals.OPTSIO_DATBIT);
      int       nAnzStoBits = EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(), ECO_Finals.OPTSIO_STOBIT);
      int       nTypParity = EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(), ECO_Finals.OPTSIO_PARITY);
      int       nHandshake = EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(), ECO_Finals.OPTSIO_HS);
      boolean   bUseModem = ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
      String    strModemPar = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
      // Last row read; the remark row that follows is left unread.
      String    strModemTel = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
      
      
      /* Check values */
      if( null == strAlias || null == strOsName || null == strGerAdr || null == strPw_P0 || null == strModemPar || null == strModemTel ||
           0 > nBaudrate || 0 > nNumOfRetries || 0 > nProto || 0 > nEchoTime || 0 > nDtrTime ||
           0 > nWaitBeforeSb || 0 > nWaitBeforeOpen || 0 > nWaitBeforeCmd || 0 > nWaitBeforeQt || 0 > nToutFirst ||
           0 > nToutNext || 0 > nToutResp || 0 > nBreakDuration || 0 > nBreakTrailer || 0 > nToutAbo ||
           0 > nWaitBeforeSendChr || 0 > nWaitBetweenSendChrQt )
      {
        // Any null string or negative number rejects the whole write. Zero is accepted for every
        // numeric value, and the boolean values are not checked.
        throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.ErrorParameters"));
      }
      
      /* Check if name is already in use */
      if( false == strAlias.equals(ecoProp.strAlias) )
      {
        // Uniqueness is checked only when the alias differs from the stored one, so keeping the
        // current alias never collides with the object's own entry in vResList.
        if( false == ecoProp.isAliasUnique(strAlias, this.vResList) )
          throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.ErrorAliasInUse"));
      }
      
      /* Set properties */
      ecoProp.strAlias = strAlias;
      ecoProp.strOsName = strOsName;
      // Everything has passed the checks by now, so the fields are overwritten in sequence;
      // primitive results are boxed into new Integer and Boolean objects.
      ecoProp.nBaud = new Integer(nBaudrate);

      ecoProp.strGerAdr = strGerAdr;
      ecoProp.bUsePw_P0 = new Boolean(bPw_P0);
      ecoProp.strPw_P0 = strPw_P0;
      ecoProp.bUseCleanUp = new Boolean(bUseCleanUp);
      ecoProp.bEchoAutomatik = new Boolean(bEchoAutomatik);
      ecoProp.bEchoFilter = new Boolean(bEchoFilter);
      ecoProp.nEchoTime = new Integer(nEchoTime);
      ecoProp.bDtrState = new Boolean(bDtrState);
      ecoProp.bRtsState = new Boolean(bRtsState);
      ecoProp.nDtrTime = new Integer( nDtrTime );
      ecoProp.nNumOfRetries = new Integer(nNumOfRetries);
      ecoProp.nProto = new Integer(nProto);
      ecoProp.bUseBcc = new Boolean(bUseBcc);
      ecoProp.bUseB0 = new Boolean(bUseB0);
      ecoProp.bAckB0 = new Boolean(bAckB0);
      ecoProp.bUseBreak = new Boolean(bUseBreak);
      ecoProp.nBreakDuration = new Integer(nBreakDuration);
      ecoProp.nBreakTrailer = new Integer(nBreakTrailer);
      ecoProp.nWaitBeforeSb = new Integer(nWaitBeforeSb);
      ecoProp.nWaitBeforeOpen = new Integer(nWaitBeforeOpen);
      ecoProp.nWaitBeforeCmd = new Integer(nWaitBeforeCmd);
      ecoProp.nWaitBeforeQt = new Integer(nWaitBeforeQt);
      ecoProp.nToutFirst = new Integer(nToutFirst);
      ecoProp.nToutNext = new Integer(nToutNext);
      ecoProp.nToutResp = new Integer(nToutResp);
      ecoProp.nWaitBetweenSendChrQt = new Integer(nWaitBetweenSendChrQt);
      ecoProp.nToutAbo = new Integer(nToutAbo);
      ecoProp.bUseWaitBeforeSendChr = new Boolean(bUseWaitBeforeSendChr);
      ecoProp.nWaitBeforeSendChr = new Integer(nWaitBeforeSendChr);
      ecoProp.nAnzDatBits = new Integer(nAnzDatBits);
      ecoProp.nAnzStoBits = new Integer(nAnzStoBits);
      ecoProp.nTypParity = new Integer(nTypParity);
      ecoProp.nHandshake = new Integer(nHandshake);
      ecoProp.bUseModem = new Boolean(bUseModem);
      ecoProp.strModemPar = strModemPar;
      ecoProp.strModemTel = strModemTel;
      
      // The display name is rebuilt with the same pattern the constructors use, so a renamed alias
      // such as Port B on COM1 shows as "Port B  (COM1)".
      super.setPropsName(strAlias +"  ("+ strOsName +")");
      
      return true;
    } 
      
    // Reached only for a null, empty or single-entry Vector, with the props untouched.
    return false;
  }
}
