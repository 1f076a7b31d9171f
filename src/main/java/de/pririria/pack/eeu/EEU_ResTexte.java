package de.pririria.pack.eeu;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * Helper class which introduces local text-related resource file.
 */
public class EEU_ResTexte extends EAO_ResTexte implements EEU_Finals {
	/**
	 * This is loaded once, when the class is initialized. A missing EEU_Default bundle throws
	 * MissingResourceException and makes that initialization fail.
	 */
	private static ResourceBundle resDefEeu = addBundle(ResourceBundle.getBundle("de/pririria/pack/eeu/EEU_Default"));
}
