package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * KOB_ResTexte - Hilfsklasse fuer globales Textversorgen der Koala-Klasse.
 * <p>
 * <b>Konventionen:</b>
 * <ol>
 * <li> Per Konvention ist jedem Resource-orientierten Zugriff der Klassenname voranzustellen!
 * </ol>
 */
public class KOB_ResTexte extends EAO_ResTexte {
	   
	   /** 
	    * Add additional Resources-Bundles within this Object
	    */
	   public static ResourceBundle resDefKob = addBundle( ResourceBundle.getBundle( "de/aldavel/apps/koala/base/KOB_Default" ) );

}//KOB_ResTexte
////////////////////////////////////////////////////////////////////////////////////////////////
// Datei-Ende
////////////////////////////////////////////////////////////////////////////////////////////////
