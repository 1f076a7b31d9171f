package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 *  <b>Klasse zur Verwaltung von<br>
 *  Resource-Strings des</b>
 *  Packages EST
 *
 *  Abbildung des Resourcebuendels fuer die Default-Texte.
 */
public class EST_ResTexte	extends EAO_ResTexte	{


	/**
	 *	Konstanten - default locale
	 */
	static private ResourceBundle resDefEst = addBundle(ResourceBundle.getBundle("de/pririria/pack/est/EST_Default" ));
	
	
}
