package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**************************************************************************************
 * EPOS_ResTexte - EPOS_ResTexte.java
 *------------------------------------------------------------------------------------
 * <p>Description:	EPOS_ResTexte represents a special resource bundle.
 *  It can be used for windows that whish a different not default resource bundle</p>
 *------------------------------------------------------------------------------------
 ***************************************************************************************/
public class EPOS_ResTexte extends EAO_ResTexte
	{
	/**
	 * Adds the EPOS_Default bundle to EAO_ResTexte once, when this class is initialized; getBundle
	 * throws MissingResourceException if absent, failing that initialization.
	 */
	private static ResourceBundle resDefEpos = EAO_ResTexte.addBundle(ResourceBundle.getBundle("de/pririria/pack/epos/EPOS_Default"));
	/**
	 * Constructor for EPOS_ResTexte.
	 */
	public	EPOS_ResTexte()
		{ super();	}
	}
