package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * Klasse zum Beziehen von lokalisierten Textmeldungen
 *
 */
public class EIT_ResTexte extends EAO_ResTexte implements EIT_Finals
{

	/**
	 * Bundle mit Default-Einstellungen
	 */
	private static ResourceBundle	resDefEit	= addBundle( ResourceBundle.getBundle( "de/pririria/pack/eit/EIT_Default" ) );

}
