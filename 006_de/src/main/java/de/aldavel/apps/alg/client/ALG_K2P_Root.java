package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_PropertySetAdapter;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_TreeModel;

/***********************************
*
* The data model for the Property-Set of the root.
*
*
*/

public class ALG_K2P_Root extends ESO_PropertySetAdapter {

    // Variables / Attributes
    private ALG_MainKtxt algKtxt = null;
    private ESO_TreeModel esoTm = null;


    // Constructors
    /**
     * <b>ALG_K2P_Root</b><br/>Ublicher Konstruktor
     * @param algKtxt
     * @param esoTm
     */
    public ALG_K2P_Root (ALG_MainKtxt algKtxt, ESO_TreeModel esoTm) {

        // Name and help come from getStringMw, but the icon from getIconPd, unlike ALG_K2P_Lgang,
        // which uses getIconMw.
        super(  ESO_ResTexte.getStringMw("ALG_K2P_Root.STR.RootOfPropsName"),       // Name im Frame d. Prop-Set
                ESO_ResTexte.getIconPd("ALG_K2P_Root.STR.RootOfPropsIcon"),         // Icon at the left sight of vector
                ESO_ResTexte.getStringMw("ALG_K2P_Root.STR.RootOfPropsHelp") );     // balloon at Property-Table's table title
        
        // Both references are only stored; nothing in this class reads them.
        this.algKtxt = algKtxt;
        this.esoTm = esoTm;
        
    }

}
