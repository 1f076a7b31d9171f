/*
 * Registers the client text bundle ALG_TexteMW with EAO_ResTexte when the class is initialised, so
 * shared text lookups can use it. A missing bundle makes class initialisation fail.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_ResTexte;
import de.pririria.pack.eso.ESO_ResTexte;

import java.util.ResourceBundle;

public class ALG_ResTexte extends ESO_ResTexte {

	/***************************************************************************
	 *                               Interne Variable f. ALG_ResTexte          *
	 ***************************************************************************
	 */

	// - Verweise auf "Ressourcenblöcke"
	public static ResourceBundle resDefAlg =   EAO_ResTexte.addBundle( ResourceBundle.getBundle( "de/aldavel/apps/alg/client/ALG_TexteMW" ) ) ;

}
