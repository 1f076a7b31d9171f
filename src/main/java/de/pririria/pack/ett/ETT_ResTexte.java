package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 *      provides localized strings of resource bundle "ETT_Default"
 */
public class ETT_ResTexte extends EAO_ResTexte
    implements ETT_Finals {

    //must stay instantiated as long as we make use of the bundle:
    private static ResourceBundle resDefEtt = EAO_ResTexte.addBundle(
        ResourceBundle.getBundle("de/pririria/pack/ett/ETT_Default")
    );
}
