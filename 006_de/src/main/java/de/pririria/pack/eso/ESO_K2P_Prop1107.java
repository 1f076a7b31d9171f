/*
 * Presents one ECO_Prop1107 configuration as an editable property list and writes edited values
 * back into it. getPropsFromObj turns each field into an EAO_PropEntry that holds the current
 * value and usually a default, as a text value, a long, a JCheckBox or a JComboBox, and marks the
 * entries from echo time onward as detail entries. setPropsIntoObj reads a vector of the same
 * shape back purely by position, validates it, checks that a changed alias is unique against
 * vResList, then overwrites the object's fields and refreshes the display name. The two methods
 * must therefore list the fields in the same order. Both constructors also create the
 * ESO_Pnl_PropEditor held by the superclass.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eco.ECO_Finals;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.emu.EMU_Choice;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * Property set for one ECO_Prop1107 entry, kept by the superclass through setProps/getProps and
 * cast back in every method here.
 */
public class ESO_K2P_Prop1107 extends ESO_PropertySet
{
	/**
	 * List of sibling entries passed to isAliasUnique when the alias changes; only the
	 * four-argument constructor sets it, so an instance made with the no-argument constructor
	 * passes null.
	 */
	private Vector vResList= null;

	
//construktor
	public ESO_K2P_Prop1107()
	{
		// Starts from a fresh ECO_Prop1107 and takes the name and icon from resource keys instead
		// of from the data.
		super.setProps(new ECO_Prop1107());
		super.setPropsName(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.NameProp1107"));
		super.setPropsIcon(ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16ComPort"));
		try
		{
			// A failure to build the editor panel is only printed, so construction still completes
			// and no editor is assigned here.
			this.esoPropsEditor= new ESO_Pnl_PropEditor();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

//constructor mit vorhandenen Daten
	public ESO_K2P_Prop1107(ECO_Prop1107 ecoProp,Vector vResList,String strKeyIcon,String strKeyHelp)
	{
		// The display name is built as OS name, two spaces, then the alias in parentheses, e.g.
		// "COM1" and "Z1" give "COM1  (Z1)"; setPropsIntoObj rebuilds it the same way. ecoProp is
		// dereferenced here, so a null argument throws NullPointerException before the superclass
		// constructor runs.
		super((ecoProp.strOsName+"  ("+ecoProp.strAlias+")"),ESO_ResTexte.getIconMw(strKeyIcon),ESO_ResTexte.getStringMw(strKeyHelp));
		// The passed object itself is installed, so edits made through setPropsIntoObj land in the
		// caller's ECO_Prop1107.
		super.setProps(ecoProp);
		this.vResList= vResList;
		try
		{
			this.esoPropsEditor= new ESO_Pnl_PropEditor();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

//Zugriff auf die Daten
	public ECO_Prop1107 getEcoProp1107()
	{
		// Returns the same object the superclass holds, cast to its concrete type.
		return (ECO_Prop1107)super.getProps();
	}

//hole die Properties
	public Vector getPropsFromObj() throws Exception
	{
		// The order in which entries are added to vRes is the contract setPropsIntoObj relies on:
		// it reads index 0 as alias, 1 as OS name, and so on. Adding, removing or reordering an
		// entry here needs the same change there.
		Vector vRes= new Vector();
		JComboBox jCbo= null;
		JComboBox jCboDef= null;
		EAO_PropConstraints eaoPc= null;
		EAO_PropEntry eaoPe= null;
		ECO_Prop1107 ecoProp= (ECO_Prop1107)super.getProps();

		
	//alias und os name
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkAliasName"),ecoProp.strAlias,true));
		// Alias and OS name are passed with no default value, unlike most later entries.
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkOsName"),ecoProp.strOsName,false));

	//baudrate
		jCbo= EMU_Choice.getCbox(ecoProp.nBaud,ECO_Finals.OPT1107_BAUD);
		// Each combo pair gets the same renderer, so the current-value box and the default box
		// display their items alike.
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		// The second combo is built from the default constant over the same option list and is
		// handed to the entry as its default.
		jCboDef= EMU_Choice.getCbox(ECO_Finals.DEF1107_BAUD,ECO_Finals.OPT1107_BAUD);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkBaudrate"),jCbo,jCboDef,false));

	//geräteadresse
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkGerAdr"),ecoProp.strGerAdr,ECO_Finals.DEF1107_GERADR,false));

	//useP0
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseP0"),new JCheckBox("",ecoProp.bUsePw_P0.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_USE_PW_P0.booleanValue()),false));

	//password
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkPassword"),ecoProp.strPw_P0,"00000000",false));
	
	//use cleanup
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseCleanUp"),new JCheckBox("",ecoProp.bUseCleanUp.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_USE_CLEANUP.booleanValue()),false));
		
	//use EchoAutomatik
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseEchoAutomatik"),new JCheckBox("",ecoProp.bEchoAutomatik.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_ECHOAUTO.booleanValue()),false));

	//use EchoFilter
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseEchoFilter"),new JCheckBox("",ecoProp.bEchoFilter.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_ECHOSTATE.booleanValue()),false));

	//echo time
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkEchoTime"),ecoProp.nEchoTime.longValue(),false);
		// From the echo time entry onward every entry gets an EAO_PropConstraints with the detail
		// flag set; the nine entries before it carry no constraints. The echo time entry is also
		// built without a default value, unlike the other numeric entries.
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//dtr
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkDtrState"),new JCheckBox("",ecoProp.bDtrState.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_DTR.booleanValue()),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//rts
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkRtsState"),new JCheckBox("",ecoProp.bRtsState.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_RTS.booleanValue()),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//dtr time
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkDtrTime"),ecoProp.nDtrTime.longValue(),ECO_Finals.DEF1107_DTR_TIME.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//protocoll
		jCbo= EMU_Choice.getCbox(ecoProp.nProto,ECO_Finals.OPT1107_PROTOS);
		// Protocol choices come from OPT1107_PROTOS; setPropsIntoObj maps the selected item text
		// back to a number through the same table.
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		jCboDef= EMU_Choice.getCbox(ECO_Finals.DEF1107_PROTO,ECO_Finals.OPT1107_PROTOS);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkProtocol"),jCbo,jCboDef,false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//use bcc
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseBcc"),new JCheckBox("",ecoProp.bUseBcc.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_USE_BCC.booleanValue()),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//use b0
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseB0"),new JCheckBox("",ecoProp.bUseB0.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_USE_B0.booleanValue()),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//ack b0
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitAckFollowsB0"),new JCheckBox("",ecoProp.bAckB0.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_ACK_B0.booleanValue()),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//use brk
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseBreak"),new JCheckBox("",ecoProp.bUseBreak.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_USE_BREAK.booleanValue()),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//brk duration
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkBreakDuration"),ecoProp.nBreakDuration.longValue(),ECO_Finals.DEF1107_BRK_DURATION.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//brk trailer
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkBreakTrailer"),ecoProp.nBreakTrailer.longValue(),ECO_Finals.DEF1107_BRK_TRAILER.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//wait befor sb
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeSb"),ecoProp.nWaitBeforeSb.longValue(),ECO_Finals.DEF1107_WAITSB.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//tout first
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkToutFirst"),ecoProp.nToutFirst.longValue(),ECO_Finals.DEF1107_TOUTFIRST.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//tout next
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkToutNext"),ecoProp.nToutNext.longValue(),ECO_Finals.DEF1107_TOUTNEXT.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//tout resp
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkToutResp"),ecoProp.nToutResp.longValue(),ECO_Finals.DEF1107_TOUTRESP.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//wait before cmd
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeCmd"),ecoProp.nWaitBeforeCmd.longValue(),ECO_Finals.DEF1107_WAITCMD.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//wait befor qt
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeQt"),ecoProp.nWaitBeforeQt.longValue(),ECO_Finals.DEF1107_WAITQT.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//wait between SendChr
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBetweenSendChrQt"),ecoProp.nWaitBetweenSendChrQt.longValue(),ECO_Finals.DEF1107_WAIT_SENDCHR_QT.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//tout abo
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkToutAbort"),ecoProp.nToutAbo.longValue(),ECO_Finals.DEF1107_TOUTABO.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//use wait before send char
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseWaitBeforeSendChr"),new JCheckBox("",ecoProp.bUseWaitBeforeSendChr.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_USE_WAIT_SENDCHR.booleanValue()),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//wait befor send char
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWaitBeforeSendChr"),ecoProp.nWaitBeforeSendChr.longValue(),ECO_Finals.DEF1107_WAIT_SENDCHR.longValue(),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//anzdatbits
		jCbo= EMU_Choice.getCbox(ecoProp.nAnzDatBits,ECO_Finals.OPTSIO_DATBIT);
		// Data bits, stop bits, parity and handshake use the shared OPTSIO_ option tables rather
		// than OPT1107_ ones, each paired with its DEF1107_ default.
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		jCboDef= EMU_Choice.getCbox(ECO_Finals.DEF1107_DATBIT,ECO_Finals.OPTSIO_DATBIT);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkAnzDatBits"),jCbo,jCboDef,false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//anzstobits
		jCbo= EMU_Choice.getCbox(ecoProp.nAnzStoBits,ECO_Finals.OPTSIO_STOBIT);
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		jCboDef= EMU_Choice.getCbox(ECO_Finals.DEF1107_STOBIT,ECO_Finals.OPTSIO_STOBIT);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkAnzStoBits"),jCbo,jCboDef,false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//typ parity
		jCbo= EMU_Choice.getCbox(ecoProp.nTypParity,ECO_Finals.OPTSIO_PARITY);
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		jCboDef= EMU_Choice.getCbox(ECO_Finals.DEF1107_PARITY,ECO_Finals.OPTSIO_PARITY);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkParityBit"),jCbo,jCboDef,false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//handshake
		jCbo= EMU_Choice.getCbox(ecoProp.nHandshake,ECO_Finals.OPTSIO_HS);
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		jCboDef= EMU_Choice.getCbox(ECO_Finals.DEF1107_HANDSHAKE,ECO_Finals.OPTSIO_HS);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkWayOfHandshake"),jCbo,jCboDef,false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//Modemparameter
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkUseModem"),new JCheckBox("",ecoProp.bUseModem.booleanValue()),new JCheckBox("",ECO_Finals.DEF1107_MOD_USE.booleanValue()),false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		// The modem parameter file name defaults to "STANDARD"; this text entry and the telephone
		// number entry that follows are string entries, read back with getStrValue.
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkModemParFileName"),ecoProp.strModemPar,"STANDARD",false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		// The number to call defaults to the string "0".
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkModemNumToCall"),ecoProp.strModemTel,"0",false);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

	//Bemerkung
		eaoPe= new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.RemarkJustARemark"),ecoProp.strRemark,true);
		eaoPc= new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		// The returned vector contains fresh Swing components on every call, so each call yields
		// an independent editable copy.
		return vRes;
	} //hole die Properties

//setze die Properties zurück
	public boolean setPropsIntoObj(Vector vNewProps) throws Exception
	{
		// Read cursor into vNewProps; each read post-increments it, so the k-th read takes element
		// k, matching the order getPropsFromObj builds.
		int n= 0;
		ECO_Prop1107 ecoProp= (ECO_Prop1107)super.getProps();
		String strAlias= null;
		String strOsName= null;
		int nBaudrate= 0;
		String strGerAdr= null;
		// These starting values are all overwritten by the reads below before anything is checked
		// or stored.
		boolean bPw_P0= true;
		String strPw_P0= null;
		boolean bUseCleanUp= true;
		boolean bEchoAutomatik= true;
		boolean bEchoFilter= true;
		int nEchoTime= 0;
		boolean bDtrState= false;
		boolean bRtsState= false;
		int nDtrTime= 0;
		int nProto= 0;
		boolean bUseBcc= false;
		boolean bUseB0= false;
		boolean bAckB0= false;
		boolean bUseBreak= true;
		int nBreakDuration= 0;
		int nBreakTrailer= 0;
		int nWaitBeforeSb= 0;
		int nToutFirst= 0;
		int nToutNext= 0;
		int nToutResp= 0;
		int nWaitBeforeCmd= 0;
		int nWaitBeforeQt= 0;
		int nToutAbo= 0;
		boolean bUseWaitBeforeSendChr= false;
		int nWaitBeforeSendChr= 0;
		int nWaitBetweenSendChrQt= 0;
		int nAnzDatBits= 0;
		int nAnzStoBits= 0;
		int nTypParity= 0;
		int nHandshake= 0;
		boolean bUseModem= false;
		String strModemPar= null;
		String strModemTel= null;


		// Only null or fewer than two entries return false. A vector shorter than the 37 elements
		// read below makes elementAt throw ArrayIndexOutOfBoundsException, and an element of the
		// wrong kind at a position throws ClassCastException; both leave the method through its
		// throws clause before any field is changed.
		if((vNewProps==null)||(2>vNewProps.size())) return false;

		strAlias= ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		strOsName= ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		// The selected item's text is looked up in OPT1107_BAUD to get the stored number; a
		// negative result is rejected by the check further down.
		nBaudrate= EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),ECO_Finals.OPT1107_BAUD);
		strGerAdr= ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		bPw_P0= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		strPw_P0= ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		bUseCleanUp= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		bEchoAutomatik= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		bEchoFilter= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		// The entry's long is narrowed to int by the cast. 2147483648 becomes -2147483648 and then
		// fails the non-negative check, but 4294967301 wraps to 5 and passes.
		nEchoTime= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		bDtrState= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		bRtsState= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		nDtrTime= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		// The protocol number comes from the selected text looked up in OPT1107_PROTOS, the table
		// getPropsFromObj used to fill the combo.
		nProto= EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),ECO_Finals.OPT1107_PROTOS);
		bUseBcc= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		bUseB0= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		bAckB0= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		bUseBreak= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		nBreakDuration= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		nBreakTrailer= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		nWaitBeforeSb= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		nToutFirst= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		nToutNext= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		nToutResp= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		nWaitBeforeCmd= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		nWaitBeforeQt= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		// Index 26 is the wait between send characters and index 27 is the abort timeout, the
		// order getPropsFromObj adds them, even though the fields are assigned in another order
		// below.
		nWaitBetweenSendChrQt= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		nToutAbo= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		bUseWaitBeforeSendChr= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		nWaitBeforeSendChr= (int)((EAO_PropEntry)vNewProps.elementAt(n++)).getLongValue();
		// Of the combo values, only baud rate and protocol are tested for being non-negative
		// below; these four are stored as getInt returns them.
		nAnzDatBits= EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),ECO_Finals.OPTSIO_DATBIT);
		nAnzStoBits= EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),ECO_Finals.OPTSIO_STOBIT);
		nTypParity= EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),ECO_Finals.OPTSIO_PARITY);
		nHandshake= EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(),ECO_Finals.OPTSIO_HS);
		// The last three reads cover the modem checkbox and the two modem strings at indices 34 to
		// 36.
		bUseModem= ((JCheckBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).isSelected();
		strModemPar= ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		strModemTel= ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();


		// Validation is all-or-nothing: unless every string is non-null and every listed number is
		// non-negative, no field of ecoProp is touched and an exception with a localized message
		// is thrown instead of returning false.
		if( (strAlias!=null)&&(strOsName!=null)&&(strGerAdr!=null)&&(strPw_P0!=null)&&(strModemPar!=null)&&(strModemTel!=null)&&
			(nBaudrate>=0)&&(nProto>=0)&&(nEchoTime>=0)&&(nDtrTime>=0)&&(nWaitBeforeSb>=0)&&(nWaitBeforeCmd>=0)&&(nWaitBeforeQt>=0)&&
			(nToutFirst>=0)&&(nToutNext>=0)&&(nToutResp>=0)&&(nBreakDuration>=0)&&(nBreakTrailer>=0)&&(nToutAbo>=0)&&(nWaitBeforeSendChr>=0)&&(nWaitBetweenSendChrQt>=0) )
		{
			// The uniqueness test runs only when the alias differs from the stored one, so keeping
			// an entry's own alias never counts as a clash; a clash throws before any assignment.
			if( (!strAlias.equals(ecoProp.strAlias))&&(!ecoProp.isAliasUnique(strAlias,this.vResList)) )
				throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.ErrorAliasInUse"));

			// Fields are written only after every check has passed, so a failed call leaves
			// ecoProp unchanged. Each numeric and boolean field receives a new wrapper object.
			ecoProp.strAlias= strAlias;
			ecoProp.strOsName= strOsName;
			ecoProp.nBaud= new Integer(nBaudrate);
			ecoProp.strGerAdr= strGerAdr;
			ecoProp.bUsePw_P0= new Boolean(bPw_P0);
			ecoProp.strPw_P0= strPw_P0;
			ecoProp.bUseCleanUp= new Boolean(bUseCleanUp);
			ecoProp.bEchoAutomatik= new Boolean(bEchoAutomatik);
			ecoProp.bEchoFilter= new Boolean(bEchoFilter);
			ecoProp.nEchoTime= new Integer(nEchoTime);
			ecoProp.bDtrState= new Boolean(bDtrState);
			ecoProp.bRtsState= new Boolean(bRtsState);
			ecoProp.nDtrTime= new Integer(nDtrTime);
			ecoProp.nProto= new Integer(nProto);
			ecoProp.bUseBcc= new Boolean(bUseBcc);
			ecoProp.bUseB0= new Boolean(bUseB0);
			ecoProp.bAckB0= new Boolean(bAckB0);
			ecoProp.bUseBreak= new Boolean(bUseBreak);
			ecoProp.nBreakDuration= new Integer(nBreakDuration);
			ecoProp.nBreakTrailer= new Integer(nBreakTrailer);
			ecoProp.nWaitBeforeSb= new Integer(nWaitBeforeSb);
			ecoProp.nWaitBeforeCmd= new Integer(nWaitBeforeCmd);
			ecoProp.nWaitBeforeQt= new Integer(nWaitBeforeQt);
			ecoProp.nToutFirst= new Integer(nToutFirst);
			ecoProp.nToutNext= new Integer(nToutNext);
			ecoProp.nToutResp= new Integer(nToutResp);
			ecoProp.nWaitBetweenSendChrQt= new Integer(nWaitBetweenSendChrQt);
			ecoProp.nToutAbo= new Integer(nToutAbo);
			ecoProp.bUseWaitBeforeSendChr= new Boolean(bUseWaitBeforeSendChr);
			ecoProp.nWaitBeforeSendChr= new Integer(nWaitBeforeSendChr);
			ecoProp.nAnzDatBits= new Integer(nAnzDatBits);
			ecoProp.nAnzStoBits= new Integer(nAnzStoBits);
			ecoProp.nTypParity= new Integer(nTypParity);
			ecoProp.nHandshake= new Integer(nHandshake);
			ecoProp.bUseModem= new Boolean(bUseModem);
			ecoProp.strModemPar= strModemPar;
			ecoProp.strModemTel= strModemTel;
			// Rebuilds the display name in the constructor's "OS name  (alias)" format so the
			// shown label follows the edited values.
			super.setPropsName(strOsName+"  ("+strAlias+")"); //anzeigename anpassen
			// Returning true signals that the values were accepted and stored.
			return true;
		}
		else throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_Prop1107.STR.ErrorParameters"));
	} //setze die Properties zurück
} //end of class
