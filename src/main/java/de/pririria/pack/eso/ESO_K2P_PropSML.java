/*
 * Turns an SML parameter set, held as the superclass's properties, into an ordered list of
 * editable property rows and writes edited rows back into it. getPropsFromObj builds fourteen
 * EAO_PropEntry rows: the alias, a dialect combo box, open and command identifiers and
 * credentials, and two timeouts, with many marked as detail rows. setPropsIntoObj reads a Vector
 * by position in exactly that order, so the two methods must change together. It rejects null
 * values and aliases already used in vResList, then assigns every field. The row count recorded by
 * getPropsFromObj sets the minimum size setPropsIntoObj accepts.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_Finals;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.emu.EMU_Choice;

import java.util.Vector;

import javax.swing.JComboBox;

public class ESO_K2P_PropSML extends ESO_PropertySet {
	
	/**
	 * Other SML property sets checked by isAliasUnique when the alias changes; stays null with the
	 * no-argument constructor or a null list.
	 */
	private Vector vResList = null;
	/**
	 * Number of rows produced by the last getPropsFromObj call (14); setPropsIntoObj returns false
	 * for a shorter Vector.
	 */
	private int nAnzEleLocal = 0; 

	
	/**
	 * Panel zum einfügen eines neunen Models
	 */
	public ESO_K2P_PropSML() {
		super();
		// Exceptions while creating the default properties, name or icon are dropped silently,
		// leaving whatever the superclass constructor set.
		try {
			super.setProps(new ECO_PropSML());
			super.setPropsName(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.NewDevParName"));
			super.setPropsIcon(ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Device"));
		}
		catch(Exception ex) {	}
		try {
			esoPropsEditor = new ESO_Pnl_PropEditor();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	
	
	/**
	 * Panel zum bearbeiten von expliziten Modeln
	 */
	public ESO_K2P_PropSML(ECO_PropSML ecoProp, Vector srResList, String strKeyIcon, String strKeyHelp) {
		// The alias of the given properties becomes the panel name; icon and help text are looked
		// up through the resource keys.
		super(	ecoProp.strAlias,
				ESO_ResTexte.getIconMw(strKeyIcon),
				ESO_ResTexte.getStringMw(strKeyHelp));
		super.setProps(ecoProp);	
		vResList = srResList;
		try {
			esoPropsEditor = new ESO_Pnl_PropEditor();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	
	
	/**
	 * Panel zum bearbeiten von expliziten Modeln
	 */
	public ESO_K2P_PropSML(ECO_ProtoSuite ecoProtoSuite, Vector srResList, String strKeyIcon, String strKeyHelp) {
		super(	ecoProtoSuite.getPropsSml().strAlias,
				ESO_ResTexte.getIconMw(strKeyIcon),
				ESO_ResTexte.getStringMw(strKeyHelp));
		// collect the SML properties of all protocol suites for the alias check
		Vector vSmlList = null;
		// Only suites with SML properties go into the list. For example, three suites where one
		// returns null give two entries. Every element must be an ECO_ProtoSuite or the cast
		// fails.
		if(srResList != null)	{
			vSmlList = new Vector();
			for(int n=0; n<srResList.size();n++) {
				ECO_PropSML esoPropSML = ((ECO_ProtoSuite)srResList.elementAt(n)).getPropsSml();
				if(esoPropSML != null) vSmlList.add(esoPropSML);
			}
		}
		ECO_PropSML ecoPropSML = ecoProtoSuite.getPropsSml();
		super.setProps(ecoPropSML);
		// The suite's own SML properties stay in this list, which is why setPropsIntoObj skips the
		// uniqueness check when the alias is unchanged.
		vResList = vSmlList;
		try {
			esoPropsEditor = new ESO_Pnl_PropEditor();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	

	@Override
	public Vector getPropsFromObj() throws Exception {
		Vector vRes = new Vector();
		EAO_PropEntry eaoPe = null;
		JComboBox jCbo = null;
		JComboBox jCboDef = null;
		EAO_PropConstraints eaoPc = null;
		
		ECO_PropSML ecoPropSML = (ECO_PropSML)super.getProps();
		vRes.add (new EAO_PropEntry	(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkAliasName"), 
				EAO_String.getStrNN(ecoPropSML.strAlias), false)); 
		
		
		// The first box is preselected from the current dialect and the second from the class
		// default; both use the same option list that setPropsIntoObj maps back through.
		jCbo = EMU_Choice.getCbox(ecoPropSML.nProto, ECO_Finals.OPTSML_DIALECTS);
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		jCboDef = EMU_Choice.getCbox(ECO_PropSML.nDefProto, ECO_Finals.OPTSML_DIALECTS);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		eaoPe = new EAO_PropEntry 
				(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkSmlDialect"), 
				jCbo, jCboDef, false);
		// The detail flag goes on the constraints of this row only; rows built without
		// constraints, such as the server id and password rows, are not marked as detail.
		eaoPc = new EAO_PropConstraints(); eaoPc.setBIsDetail(true); eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry 
				(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkOpenReqFileId"), 
				EAO_String.getStrNN(ecoPropSML.strOpenReqFileId), EAO_String.getStrNN(ECO_PropSML.strDefOpenFileId), false);
		eaoPc = new EAO_PropConstraints(); eaoPc.setBIsDetail(true); eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		eaoPe = new EAO_PropEntry 
				(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkOpenClientId"), 
				EAO_String.getStrNN(ecoPropSML.strOpenClnId), EAO_String.getStrNN(ECO_PropSML.strDefOpenClnId), false);
		eaoPc = new EAO_PropConstraints(); eaoPc.setBIsDetail(true); eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		// Unlike the file and client ids, the server id row has no detail flag and an empty
		// default.
		eaoPe = new EAO_PropEntry 
				(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkOpenServerId"), 
				EAO_String.getStrNN(ecoPropSML.strOpenSrvId), "", false);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry 
				(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkOpenUser"), 
				EAO_String.getStrNN(ecoPropSML.strOpenUser), "", false);
		eaoPc = new EAO_PropConstraints(); eaoPc.setBIsDetail(true); eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry 
				(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkOpenPass"), 
				EAO_String.getStrNN(ecoPropSML.strOpenPass), "", false);
		vRes.add(eaoPe);

		eaoPe = new EAO_PropEntry 
			(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkCmd2OpIdUser"), 
			EAO_String.getStrNN(ecoPropSML.strCmd2OpIdUser), "", false);
		eaoPc = new EAO_PropConstraints(); eaoPc.setBIsDetail(true); eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		eaoPe = new EAO_PropEntry 
			(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkCmd2OpIdPass"), 
			EAO_String.getStrNN(ecoPropSML.strCmd2OpIdPass), "", false);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry 
			(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkCmdServerId"), 
			EAO_String.getStrNN(ecoPropSML.strCmdSrvId), "", false);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry 
				(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkCmdUser"), 
				EAO_String.getStrNN(ecoPropSML.strCmdUser), "", false);
		eaoPc = new EAO_PropConstraints(); eaoPc.setBIsDetail(true); eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		eaoPe = new EAO_PropEntry 
				(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkCmdPass"), 
				EAO_String.getStrNN(ecoPropSML.strCmdPass), "", false);
		vRes.add(eaoPe);

		// The timeouts are integer rows with defaults from ECO_Finals, read back with getIntValue.
		eaoPe = new EAO_PropEntry 
		(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkResponseTimeout"), 
				ecoPropSML.nResponseTimeout, ECO_Finals.DEFSML_RESPONSE_TOUT, false);
		eaoPc = new EAO_PropConstraints(); eaoPc.setBIsDetail(true); eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry 
			(ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.RemarkInterChrTimeout"), 
			ecoPropSML.nInterChrTimeout, ECO_Finals.DEFSML_INTERCHR_TOUT, false);
		eaoPc = new EAO_PropConstraints(); eaoPc.setBIsDetail(true); eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		// Records the row count that setPropsIntoObj compares against.
		nAnzEleLocal = vRes.size();
		return vRes;
	}

	

	@Override
	public boolean setPropsIntoObj(Vector vNewProps) throws Exception {
		int n = 0;
		// The size guard uses the count from the last getPropsFromObj, so the Vector must come
		// from that call's rows in the same order.
		if(	vNewProps == null ||
			n + nAnzEleLocal> vNewProps.size())	return false;
		ECO_PropSML ecoPropSML = (ECO_PropSML)super.getProps();
		String strAlias = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		// The selected item's text is converted back to its dialect value by looking it up in
		// OPTSML_DIALECTS.
		int nDialect = EMU_Choice.getInt(
				((JComboBox)((EAO_PropEntry)vNewProps.elementAt(n++)).getObjValue()).getSelectedItem().toString(), 
				ECO_Finals.OPTSML_DIALECTS);
		String strOpenReqFileId = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strOpenClientId = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strOpenServerId = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strOpenUser = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strOpenPass = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strCmd2OpIdUser = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strCmd2OpIdPass = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strCmdServerId = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strCmdUser = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		String strCmdPass = ((EAO_PropEntry)vNewProps.elementAt(n++)).getStrValue();
		int nResponseTout = ((EAO_PropEntry)vNewProps.elementAt(n++)).getIntValue();
		int nInterChrTout = ((EAO_PropEntry)vNewProps.elementAt(n++)).getIntValue();
		// All values are read and checked before any field is assigned, so a null string leaves
		// the properties untouched and raises a localized error.
		if(	strAlias == null ||
			strOpenReqFileId == null ||
			strOpenClientId == null ||
			strOpenServerId == null ||
			strOpenUser == null ||
			strOpenPass == null ||
			strCmd2OpIdUser == null ||
			strCmd2OpIdPass == null ||
			strCmdServerId == null ||
			strCmdUser == null ||
			strCmdPass == null
			)	throw new Exception (ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.ErrorParameters"));
		// An unchanged alias passes without a lookup. A new alias must not appear among the other
		// sets in vResList.
		if(	!strAlias.equals(ecoPropSML.strAlias) &&
			!ecoPropSML.isAliasUnique(strAlias, vResList))  throw new Exception (ESO_ResTexte.getStringMw("ESO_K2P_PropSML.STR.ErrorAliasInUse"));
		
		// From here on, no further checks run, so every field is replaced together.
		ecoPropSML.strAlias = strAlias;
		ecoPropSML.strOpenReqFileId = strOpenReqFileId;
		ecoPropSML.strOpenClnId = strOpenClientId;
		ecoPropSML.strOpenSrvId = strOpenServerId;
		ecoPropSML.strOpenUser = strOpenUser;
		ecoPropSML.strOpenPass = strOpenPass;
		ecoPropSML.strCmdSrvId = strCmdServerId;
		ecoPropSML.strCmdUser = strCmdUser;
		ecoPropSML.strCmdPass = strCmdPass;
		ecoPropSML.strCmd2OpIdUser = strCmd2OpIdUser;
		ecoPropSML.strCmd2OpIdPass = strCmd2OpIdPass;
		ecoPropSML.nResponseTimeout = nResponseTout;
		ecoPropSML.nInterChrTimeout = nInterChrTout;
		// The dialect value is stored as a boxed Integer.
		ecoPropSML.nProto = new Integer(nDialect);
		return true;
	}
}
