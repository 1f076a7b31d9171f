package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_PropertySetAdapter;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_TreeModel;

/**
 * Simpler K2P-Handler für die Behandlung der Properties der Root, 
 * d.h. des Branch, an welchem alles dranhängt.
 */
public class ALG_K2P_Root extends ESO_PropertySetAdapter
{
private ALG_MainKtxt		algKtxt=null;
private ESO_TreeModel		esoTm=null;


/**
 * Passes no icon to the base class. Name and help text come from resource keys, and both arguments
 * are only stored.
 */
public ALG_K2P_Root(ALG_MainKtxt algKtxt, ESO_TreeModel esoTm)
{
super(ESO_ResTexte.getStringMw("ALG_K2P_Root.STR.RootOfPropsName"), null,
      ESO_ResTexte.getStringMw("ALG_K2P_Root.STR.RootOfPropsHelp"));
this.algKtxt=algKtxt;
this.esoTm=esoTm;
}


}//class ALG_K2P_Root
