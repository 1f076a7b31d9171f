package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_ResTexteProxy;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;

/**
 * Proxy zur Kapselung des jeweiligen Systemaufrufs fuer
 * den Zugriff auf RessourceEintraege
 */

public interface ESO_ResTexteProxy
		extends EAO_ResTexteProxy {
	/**
	 * Adds typed color, icon and font lookups by key to EAO_ResTexteProxy.
	 */
	public Color getCol(String strKey);

	public ImageIcon getIco(String strKey);

	public Font getFnt(String strKey);

}
