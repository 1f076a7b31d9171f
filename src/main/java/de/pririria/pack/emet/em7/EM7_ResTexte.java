/*
 * Loads the EM7_Finals.RES_DEFAULT resource bundle during class initialization and passes it to
 * EAO_ResTexte.addBundle.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/** Erweiterung der Resource-Texte, plus Basis-Ressourcen.
  */
public class EM7_ResTexte extends EAO_ResTexte
{
  private static ResourceBundle resDefEm7 = EAO_ResTexte.addBundle (ResourceBundle.getBundle (EM7_Finals.RES_DEFAULT));
}
