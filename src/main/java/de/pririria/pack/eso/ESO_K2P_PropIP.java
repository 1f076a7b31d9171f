/*
 * Lets a user edit the IP connection settings of one ECO_PropIP through the superclass's property
 * editor. Each constructor attaches the properties to the superclass, sets a display name and
 * icon, and creates an ESO_Pnl_PropEditor. getPropsFromObj flattens the fields into an ordered
 * list of fifteen EAO_PropEntry items and records that count. setPropsIntoObj reads the edited
 * list back by the same positions, validates it and writes it into the properties. The two methods
 * must keep the same entry order, and getPropsFromObj must run first so the recorded count is set
 * for the size check.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_Finals;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.emu.EMU_Choice;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Dieses K2P enthält die Konfigurationsdaten für den Betrieb über <b>IP</b>.
 * Implementiert lediglich die protokoll-abhängigen Felder.
 */
public class ESO_K2P_PropIP extends ESO_PropertySet {
	
	/**
	 * <p><b>AUSSCHLIESSLICH wenn nicht im neu-anlage-modus !!!</b>
	 * <p>Liste der bereits vorhandenen Einträge für die Überprüfung, ob der Alias neu ist bzw. schon verwendet wird.
	 */
	private Vector vResList = null;

	/**
	 * Anzahl der Properties eines K2P von diesem Typ. 
	 * @see getPropsFromObj()
	 */
	private int nAnzEleLocal = 0;

	/**
	 * <code>ESO_K2P_PropIP()</code> Konstruktor für eine neue IP-Property.
	 */
	public ESO_K2P_PropIP() {
		super();
		try {
			// Any exception while setting the new properties, name or icon is caught and ignored,
			// so construction still goes on to create the editor panel.
			super.setProps(new ECO_PropIP());
			super.setPropsName(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.NewDevParName"));
			super.setPropsIcon(ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16IpPort"));
		} catch (Exception e) {}
		try {
			esoPropsEditor = new ESO_Pnl_PropEditor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <code>ESO_K2P_PropIP()</code> Konstruktor für eine vorhandene IP-Property.
	 */
	public ESO_K2P_PropIP(ECO_PropIP ecoProp, Vector vResList,String strKeyIcon,String strKeyHelp) {
		// The display text is the alias, two spaces, then the host name in parentheses, for
		// example alias "dev" and host "srv" give "dev  (srv)"; ecoProp must be non-null here.
		super( ecoProp.strAlias + "  (" + ecoProp.strOsName + ")",
			   ESO_ResTexte.getIconMw(strKeyIcon),
			   ESO_ResTexte.getStringMw(strKeyHelp));
		super.setProps(ecoProp);
		// Kept as given and later passed to isAliasUnique in setPropsIntoObj when the alias is
		// changed.
		this.vResList = vResList;
		try {
			esoPropsEditor = new ESO_Pnl_PropEditor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <code>ESO_K2P_PropIP()</code> Konstruktor für die IP-Property einer Protokoll-Suite.
	 */
	public ESO_K2P_PropIP(ECO_ProtoSuite ecoProtoSuite,Vector vResList,String strKeyIcon,String strKeyHelp) {
		// getPropsIp is read directly, so the suite and its IP properties must be non-null for the
		// name to be built.
		super( ecoProtoSuite.getPropsIp().strAlias + "  (" + ecoProtoSuite.getPropsIp().strOsName + ")",
			   ESO_ResTexte.getIconMw(strKeyIcon),
			   ESO_ResTexte.getStringMw(strKeyHelp));
		// IP-Properties der vorhandenen Protokoll-Suiten für die Alias-Prüfung sammeln
		Vector vPropList = null;
		// With a null vResList the stored comparison list also stays null.
		if( vResList != null ) {
			vPropList = new Vector();
			for( int n=0; n<vResList.size(); n++ ) {
				// Every element of vResList must be an ECO_ProtoSuite or the cast throws; suites
				// without IP properties are skipped.
				ECO_PropIP ecoProp = ((ECO_ProtoSuite)vResList.elementAt(n)).getPropsIp();
				if( ecoProp != null ) vPropList.add(ecoProp);
			}
		}
		ECO_PropIP ecoProp = ecoProtoSuite.getPropsIp();
		super.setProps(ecoProp);
		// The derived list of ECO_PropIP is stored instead of the suites, so the alias check
		// compares against IP properties just like the other constructors.
		this.vResList = vPropList;
		try {
			esoPropsEditor = new ESO_Pnl_PropEditor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <code>getPropsFromObj()</code> Erfragt vom Propertiesobjekt die protokoll-spezifischen Felder.
	 * @return Vector mit EAO_PropEntry's.
	 */
	@Override
	public Vector getPropsFromObj() throws Exception {
		Vector vRes = new Vector();
		ECO_PropIP ecoProp = (ECO_PropIP)super.getProps();
		
		// The position of each entry added here is the index setPropsIntoObj reads it from: 0
		// alias, 1 host name, then protocol, port and the rest.
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkAliasName"),EAO_String.getStrNN( ecoProp.strAlias ),false)); 
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkHostname"),EAO_String.getStrNN( ecoProp.strOsName  ),false)); 

		// The first combo holds the current protocol and the second one the default protocol, both
		// drawn from the same option table OPTIP_PROTO.
		JComboBox jCbo        = EMU_Choice.getCbox( ecoProp.nProto,ECO_Finals.OPTIP_PROTO);
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		JComboBox jCboDef = EMU_Choice.getCbox( ECO_Finals.DEFIP_PROTO,ECO_Finals.OPTIP_PROTO);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		EAO_PropEntry eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkProtocol"),jCbo,jCboDef,false);
		EAO_PropConstraints eaoPc = new EAO_PropConstraints();
		// Marked as a detail entry; from here on every entry except the port carries this flag,
		// while alias, host name and port do not.
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe); 

		// nIpSrvPort and DEFIP_PORT are Integer objects unboxed with intValue, so both must be
		// non-null.
		vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkPortnumber"),ecoProp.nIpSrvPort.intValue(),ECO_Finals.DEFIP_PORT.intValue(),false)); 
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkConnectTimeout"),ecoProp.nConnectTimeout,ECO_Finals.DEFPROTO_TOUT_CONNECT,false); 
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe); 

		// Alle Details...
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkUseDetails"),ecoProp.bUseDetails,false,false);
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkDetailSendBufSize"),ecoProp.nSendBufSize,ECO_Finals.DEFIP_SEND_BUF_SIZE,false); 
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe); 
		
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkDetailRecvBufSize"),ecoProp.nRecvBufSize,ECO_Finals.DEFIP_RECV_BUF_SIZE,false); 
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe); 		

		jCbo  = EMU_Choice.getCbox(ecoProp.nIpToS,ECO_Finals.OPTIP_TOS);
		jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());
		jCboDef = EMU_Choice.getCbox(ECO_Finals.DEFIP_TOS,ECO_Finals.OPTIP_TOS);
		jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkIpToS"),jCbo,jCboDef,false); 
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkSocketTimeout"),ecoProp.nSoTimeout,ECO_Finals.DEFIP_SO_TIMEOUT,false);
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe); 

		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkTcpKeepAlive"),ecoProp.bTcpKeepAlive,false,false);
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkTcpNoDelay"),ecoProp.bTcpNoDelay,false,false);
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkTcpLinger"),ecoProp.bTcpSoLinger,false,false);
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.RemarkTcpLingerTime"),ecoProp.nTcpSoLingerTime,ECO_Finals.DEFIP_TCP_LINGERTIME,false);
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);

		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.UdpBroadcast"),ecoProp.bUdpBroadcast,false,false);
		eaoPc = new EAO_PropConstraints();
		eaoPc.setBIsDetail(true);
		eaoPe.setEaoConstraints(eaoPc);
		vRes.add(eaoPe);
		
		// Records the fifteen entries so setPropsIntoObj can reject a shorter list.
		nAnzEleLocal = vRes.size();
		return vRes;
	}

	/**
	 * <code>setPropsIntoObj()</code> Schreibt die zurückkommenden Properties in das Propertiesobjekt.
	 * @param vNewProps Vector mit EAO_PropEntry's.
	 * @return <b>true</b> = alles ok.<br><b>false</b> = falsche Anzahl von erfragten Elementen.
	 */
	@Override
	public boolean setPropsIntoObj(Vector vNewProps) throws Exception {
		int n = 0;
		// Returns false rather than throwing when the list is null or shorter than the recorded
		// count, for example fourteen entries against fifteen recorded.
		if( vNewProps==null || (n + nAnzEleLocal) > vNewProps.size() ) return false;
		ECO_PropIP ecoProp = (ECO_PropIP)super.getProps();				
		// Each read advances n by one, so the sequence must match the add order in getPropsFromObj
		// exactly.
		String strAlias   	 = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getStrValue();
		String strIpSrvName  = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getStrValue();
		// The selected combo item's text is mapped back to its numeric code through the same
		// OPTIP_PROTO table that built the combo.
		int    nIpSrvProto   = EMU_Choice.getInt(( (JComboBox)((EAO_PropEntry)(vNewProps.elementAt(n++))).getObjValue() ).getSelectedItem().toString(),ECO_Finals.OPTIP_PROTO);
		int    nIpSrvPort    = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getIntValue();
		int    nConnectTout  = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getIntValue();
		boolean bUseDetails  = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getBooleanValue();
		int    nSendBufSize  = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getIntValue();
		int    nRecvBufSize  = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getIntValue();
		// The type-of-service value is recovered the same way, through OPTIP_TOS.
		int    nIpToS        = EMU_Choice.getInt(( (JComboBox)((EAO_PropEntry)(vNewProps.elementAt(n++))).getObjValue() ).getSelectedItem().toString(),ECO_Finals.OPTIP_TOS);
		int    nSoTout		 = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getIntValue();
		boolean bTcpKeepAlive= ((EAO_PropEntry)(vNewProps.elementAt(n++))).getBooleanValue();
		boolean bTcpNoDelay  = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getBooleanValue();
		boolean bTcpLinger   = ((EAO_PropEntry)(vNewProps.elementAt(n++))).getBooleanValue();
		int    nTcpLingerTime= ((EAO_PropEntry)(vNewProps.elementAt(n++))).getIntValue();
		boolean bUdpBroadcast= ((EAO_PropEntry)(vNewProps.elementAt(n++))).getBooleanValue();
		// Every value is read before any check, and the properties are only written after both
		// checks, so an exception leaves the object unchanged.
		if( strAlias==null || strIpSrvName==null ) throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.ErrorParameters"));
		// Uniqueness is only checked when the alias differs from the stored one, so keeping the
		// current alias never fails this test.
		if( !strAlias.equals(ecoProp.strAlias) ) if( !ecoProp.isAliasUnique(strAlias,vResList) ) throw new Exception(ESO_ResTexte.getStringMw("ESO_K2P_PropIP.STR.ErrorAliasInUse")); 
		ecoProp.strAlias      = strAlias;
		ecoProp.strOsName     = strIpSrvName;
		// Port, protocol and type of service are stored as Integer objects, while the remaining
		// fields take the primitive values directly.
		ecoProp.nIpSrvPort    = new Integer(nIpSrvPort);
		ecoProp.nProto        = new Integer(nIpSrvProto);
		ecoProp.nConnectTimeout = nConnectTout;
		ecoProp.bUseDetails   = bUseDetails;
		ecoProp.nSendBufSize  = nSendBufSize;
		ecoProp.nRecvBufSize  = nRecvBufSize;
		ecoProp.nIpToS        = new Integer(nIpToS);
		ecoProp.nSoTimeout	  = nSoTout;
		ecoProp.bTcpKeepAlive = bTcpKeepAlive;
		ecoProp.bTcpNoDelay   = bTcpNoDelay;
		ecoProp.bTcpSoLinger  = bTcpLinger;
		ecoProp.nTcpSoLingerTime = nTcpLingerTime;
		ecoProp.bUdpBroadcast = bUdpBroadcast;
		// Reaching this point means every field was written; validation failures throw instead of
		// returning false.
		return true;
	}
	
}
