package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * Diese Klasse ist dazu geeignet, Texte, Meldungen etc. in verschiedenen Sprachen
 * zu pflegen.
 * Die eigentlichen Texte müssen in Property-Files verwaltet werden.<br>
 * <p><em>Beispiel:</em> <br><br>
 *
 *    Inhalt einer Property-Datei EFX_Default_en.<br>
 *  <em> myKey1 = Look at the message<br>
 *       myKey2 = Error occured</em><br><br>
 *
 *  <strong>Aufruf:</strong> <br>
 *  <p>
 *  <table><tr><td>
 *  <pre>
 *  System.out.println(EFX_ResTexte.getStringMw("myKey1"));</pre>
 *  </td></tr><tr><td>
 *  <pre>Ausgabe: Look at the message</pre>
 *  </td></tr></table>
 *  </p>
 *
 * @see		ResourceBundle
 */

public class EFX_ResTexte extends EAO_ResTexte
{
    // das Bundle dieses Pakets wird beim Laden der Klasse registriert
    private static ResourceBundle resDefEfx = EAO_ResTexte.
            addBundle(ResourceBundle.getBundle("de/pririria/pack/efx/EFX_Default"));

}
