package de.pririria.pack.exe;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * Texte und Werte des Pakets EXE (Examplecorp-Xml-Exchange).
 * Die eigentlichen Texte werden im Property-File EXE_Default verwaltet;
 * das Bundle wird beim Laden der Klasse bei EAO_ResTexte registriert.
 *
 * @see		ResourceBundle
 */
public class EXE_ResTexte extends EAO_ResTexte
    implements EXE_Finals {

    //must stay instantiated as long as we make use of the bundle:
    private static ResourceBundle resDefExe = EAO_ResTexte.addBundle(
        ResourceBundle.getBundle(EXE_Finals.RES_DEFAULT)
    );

}
