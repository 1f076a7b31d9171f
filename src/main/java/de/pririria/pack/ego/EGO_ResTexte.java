package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_ResTexte;

import java.util.ResourceBundle;

/**
 * Hier werden die String-Resourcen für EGO verwaltet:
 */

public class EGO_ResTexte extends ESO_ResTexte {

    /**
     * Loaded when the class is initialised; a missing bundle makes getBundle throw at that point.
     */
    private static ResourceBundle  resDefEgo =
          ESO_ResTexte.addBundle(ResourceBundle.getBundle("de/pririria/pack/ego/EGO_Default"));

}
