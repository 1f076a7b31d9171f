package de.aldavel.apps.alg.appserv;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * Ressource-Texte des ALG- (TAURUS-) Servers, beim Laden der Klasse
 * in den Grundbestand eingetragen.
 */

public class A4A_ResTexte   extends EAO_ResTexte
{
    /**
     * The bundle is registered when this class initialises, which A4A_Main forces by creating an
     * instance.
     */
    public  static  ResourceBundle  resDefA4a       = addBundle(ResourceBundle.getBundle(A4A_Finals.RES_DEFAULT));


    public A4A_ResTexte()
    {
    }
}
