/*
 * Loads the KCS_Default bundle once, at class initialization, and registers it through
 * EAO_ResTexte.addBundle.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

public class KCS_ResTexte extends EAO_ResTexte {
    public static ResourceBundle resDefKos = EAO_ResTexte.addBundle( ResourceBundle.getBundle ( "de/aldavel/apps/koala/comserv/KCS_Default" ) );
    }
