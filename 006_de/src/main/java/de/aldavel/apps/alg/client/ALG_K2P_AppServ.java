/*
 * Presents the ALG server's connection settings as a property set for the generic property editor.
 * getPropsFromObj builds six entries from the shared main context: host, port, auto-link flag,
 * auto-link repeat time, server id and context id. Each entry holds a label, a current value, a
 * default and a boolean flag. setPropsIntoObj reads back only entries 0 and 1 by index, so the
 * entry order in getPropsFromObj must stay as it is. A changed host or port is applied with
 * auto-linking paused and the context marked as not loaded.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eso.ESO_Pnl_PropEditor;
import de.pririria.pack.eso.ESO_PropertySet;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_TreeModel;

import java.util.Vector;

/**
 * Klasse, die direkten Editzugriff auf die Eigenschaften des ALG-Servers darstellt <br>
 */
public class ALG_K2P_AppServ extends ESO_PropertySet {

    /**
     * Verweis auf das Hauptobjekt <br>
     */
    private ALG_MainKtxt algKtxt = null;

    /**
     * Verweis auf das Baummodell <br>
     */
    private ESO_TreeModel esoTm = null;

    /**
     * Konstruktor <br>
     */
    public ALG_K2P_AppServ(ALG_MainKtxt algKtxt, ESO_TreeModel esoTm) {

        // The superclass gets the set's name, icon and help text from the resources.
        super(ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.AppPropsName"), ESO_ResTexte
                .getIconMw("ALG_K2P_AppServ.STR.AppPropsIcon"), ESO_ResTexte
                .getStringMw("ALG_K2P_AppServ.STR.AppPropsHelp"));

        this.algKtxt = algKtxt;
        this.esoTm = esoTm;

        // Property-Editor anlegen
        try {
            // esoPropsEditor is an inherited field. If creating the editor throws, only a stack
            // trace is printed and this constructor leaves the field unassigned.
            esoPropsEditor = new ESO_Pnl_PropEditor();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Auszulesende Daten zu esoPropsViewer rumreichen
     * 
     * @return Vector(EAO_PropEntry)
     */
    public Vector getPropsFromObj() throws Exception {

        Vector vRes = new Vector();

        // Entry 0 holds the current host, with "localhost" as its default; setPropsIntoObj reads
        // the host back from this index.
        vRes
                .add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryHostname"),
                        new String(algKtxt.clKtxt.strAppsHost), new String("localhost"), false));
        // Entry 1 holds the port, with 21099 as its default; it is read back as a long and cast to
        // int.
        vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryPortAddr"),
                algKtxt.clKtxt.nAppsPort, (long) 21099, false));
        // The auto-link state is used as both value and default, and setPropsIntoObj does not
        // apply changes to it.
        vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryAutoLink"),
                new Boolean(algKtxt.clKtxt.bAutoLinking), new Boolean(algKtxt.clKtxt.bAutoLinking),
                true));
        // The repeat time is a fixed 2000 for both value and default, not read from the context.
        vRes
                .add(new EAO_PropEntry(ESO_ResTexte
                        .getStringMw("ALG_K2P_AppServ.STR.EntryAutoLinkRepTime"), (long) 2000,
                        (long) 2000, true));
        vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryServerId"),
                new String(algKtxt.strServId), new String(algKtxt.strServId), true));
        vRes.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ALG_K2P_AppServ.STR.EntryKtxtId"),
                new String(algKtxt.strKtxtId), new String(algKtxt.strKtxtId), true));

        return vRes;
    }

    /**
     * Neue Einstellungen UMSETZEN <br>
     * 
     * @return boolean: erfolgreich oder nicht
     * @param vNewProps (Vector): Vektor mit EAO_PropEntry
     */
    public boolean setPropsIntoObj(Vector vNewProps) throws Exception {

        // Fewer than two entries cannot hold both host and port, so nothing is applied.
        if( vNewProps == null || 2 > vNewProps.size()) {
            return false;
        }
        String strHost = new String(((EAO_PropEntry) vNewProps.elementAt(0)).getStrValue());
        int nPort = (int) ((EAO_PropEntry) vNewProps.elementAt(1)).getLongValue();
        // A port of 0 or below rejects the whole change. For example, port 0 with a new host
        // returns false and keeps the old host.
        if( strHost == null || nPort <= 0) {
            return false;
        }

        // Veraendert (also umsetzen) oder nicht
        if( strHost.equals(algKtxt.clKtxt.strAppsHost) && nPort == algKtxt.clKtxt.nAppsPort) {
            // When host and port are unchanged, false is returned and auto-linking is left running
            // untouched.
            return false;

        } else {

            // Unbedingt: Stoppen
            boolean bWasAutoLinking = algKtxt.clKtxt.bAutoLinking;
            // Auto-linking is switched off before host and port change. Its previous state was
            // saved in the line above so it can be restored.
            algKtxt.clKtxt.setAutoLink(false, ESO_ResTexte.resMw);

            // Kontext als nicht geladen markieren
            algKtxt.bClKtxtLoaded = false;

            // Umsetzen
            algKtxt.clKtxt.strAppsHost = strHost;
            // Both values are written only while auto-linking is off and the context is marked as
            // not loaded.
            algKtxt.clKtxt.nAppsPort = nPort;

            // wieder restarten...
            if( bWasAutoLinking) {
                // The link is restarted only if it was running before, so a stopped link stays
                // stopped.
                algKtxt.clKtxt.setAutoLink(true, ESO_ResTexte.resMw);
            }

            // true signals that host or port actually changed.
            return true;
        }
    }

} // class
