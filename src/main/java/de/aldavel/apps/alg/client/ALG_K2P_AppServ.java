/*
 * Exposes the application server connection settings held in the shared context as an editable
 * property list, and writes edited values back. getPropsFromObj builds six entries from the
 * context in a fixed order. setPropsIntoObj reads them back by position and applies only host and
 * port. Changing either switches auto linking off around the update and clears the context's
 * loaded flag.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eso.ESO_Pnl_PropEditor;
import de.pririria.pack.eso.ESO_PropertySet;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_TreeModel;

import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////
/**
 *  Property set for the application server connection settings.
 *
 */
public class ALG_K2P_AppServ extends ESO_PropertySet {

	private ALG_MainKtxt algKtxt = null;
    private ESO_TreeModel esoTm = null;



	public ALG_K2P_AppServ( ALG_MainKtxt algKtxt_ap, ESO_TreeModel esoTm_ap ) {

		super(
			ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.AppPropsName"),
			ESO_ResTexte.getIconMw("ALG_K2P_AppServ.STR.AppPropsIcon"),
			ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.AppPropsHelp")
		);

		algKtxt = algKtxt_ap;
        esoTm = esoTm_ap;

		// A failure to create the editor is only printed, and the property set is still
		// constructed.
		try {
			esoPropsEditor = new ESO_Pnl_PropEditor();
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}// --- end of ( constructor ) -------------------------------------------------------




    ///////////////////////////////////////////////////////////////////////////
    // ESO_PropertySet
    @Override
    public Vector getPropsFromObj() throws Exception
	{

		// The entry order is the contract with setPropsIntoObj, which reads the host at index 0
		// and the port at index 1.
		Vector vRes = new Vector();

			vRes.add(new EAO_PropEntry( // 0
				ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryHostname"),
				new String(algKtxt.clKtxt.strAppsHost),
				new String("localhost"),
				false
			));
			// The port default comes from ALG_MainFinals, whereas the host default is the literal
			// localhost. Entries 2 to 5 use the current value as their default, except entry 3,
			// which shows the AUTO_LINK constant for both.
			vRes.add(new EAO_PropEntry( // 1
				ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryPortAddr"),
				algKtxt.clKtxt.nAppsPort,
				(long)ALG_MainFinals.APPS_PORT,
				false
			));
		// 2
		vRes.add(new EAO_PropEntry(
			ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryAutoLink"),
			new Boolean(algKtxt.clKtxt.bAutoLinking),
			new Boolean(algKtxt.clKtxt.bAutoLinking),
			true
		));

		// 3
		vRes.add(new EAO_PropEntry(
			ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryAutoLinkRepTime"),
			(long)ALG_MainFinals.AUTO_LINK,
			(long)ALG_MainFinals.AUTO_LINK,
			true
		));
		// 4
		vRes.add(new EAO_PropEntry(
			ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryServerId"),
			new String(algKtxt.clKtxt.strServIdent),
			new String(algKtxt.clKtxt.strServIdent),
			true
		));

		// 5
		vRes.add(new EAO_PropEntry(
			ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryKtxtId"),
			new String(algKtxt.clKtxt.strKtxtIdent),
			new String(algKtxt.clKtxt.strKtxtIdent),
			true
		));

		return vRes;

	}// --- end of method getPropsFromObj ----------------------------------------------------




    ///////////////////////////////////////////////////////////////////////////
    // ESO_PropertySet
    @Override
    public boolean setPropsIntoObj(Vector vNewProps) throws Exception {

		// Fewer than two entries means host or port is missing, so nothing is applied.
		if(vNewProps == null || 2 > vNewProps.size())
			return false;
		String strHost = new String(((EAO_PropEntry)vNewProps.elementAt(0)).getStrValue());
		long lPort = ((EAO_PropEntry)vNewProps.elementAt(1)).getLongValue();
		int nPort = (int)lPort;
		// The range is checked on the long value before the cast. Ports outside 1 to 65535 are
		// rejected and return false.
		if( strHost != null && lPort > 0 && lPort <= ALG_MainFinals.APPS_MAX_PORT )
		{
			// The method returns true only for a real change. For example, the same host with port
			// 8080 edited to 8081 is applied and returns true, while unchanged values return
			// false.
			if( !strHost.equals(algKtxt.clKtxt.strAppsHost) || nPort != algKtxt.clKtxt.nAppsPort )
			{
				// Auto link is switched off before host and port change. It is switched back on
				// afterwards only if it was running before.
				boolean bAutoLink = algKtxt.clKtxt.bAutoLinking;
				algKtxt.clKtxt.setAutoLink(false);
				// The loaded flag is cleared together with the address change, so the context no
				// longer counts as loaded.
				algKtxt.clKtxt.bShKtxtLoaded=false;
				algKtxt.clKtxt.strAppsHost = strHost;
				algKtxt.clKtxt.nAppsPort = nPort;
				if( bAutoLink )
					algKtxt.clKtxt.setAutoLink(true);
				return true;
			}
		}
		return(false);

	}// --- end of method setPropsIntoObj ----------------------------------------------------




}
