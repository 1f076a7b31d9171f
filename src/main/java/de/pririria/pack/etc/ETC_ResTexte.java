package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * ResourceBundle für alle Texte zur Übersetzung für das <i>de.pririria.pack.etc</i> Package.
 */
public class ETC_ResTexte extends EAO_ResTexte {

	/**
	 * Registers the package bundle once, when the class is first loaded.
	 */
	private static ResourceBundle resDefEtc=EAO_ResTexte.addBundle(ResourceBundle.getBundle("de/pririria/pack/etc/ETC_Default"));
}
