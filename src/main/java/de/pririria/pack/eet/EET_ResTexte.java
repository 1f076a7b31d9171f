package de.pririria.pack.eet;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

public class EET_ResTexte extends EAO_ResTexte implements EET_Finals {

    /**
     * Loading this class registers the EET default bundle through EAO_ResTexte.addBundle.
     */
    private static ResourceBundle resDefEet = EAO_ResTexte.addBundle(ResourceBundle.getBundle(EET_Finals.RES_DEFAULT));

}
