package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * Supplies the message texts looked up by key, such as the chkReqFile errors.
 */
public class EEC_ResTexte extends EAO_ResTexte implements EEC_Finals {

	/** 
	 * Default language used by the resource files for this package. The Default must be built in
	 */
	private static ResourceBundle resDefEec=addBundle(
			ResourceBundle.getBundle("de/pririria/pack/eec/EEC_Default")
		);

}
