package de.pririria.pack.eso;

/**<p>Hook-Interface: die implementierende Klasse liefert das anzuzeigende bzw. zu loggende Objekt.</p>
 * <p>im Normalfall MUSS die Methode {@link #getObjToShow(Object, int)} implementiert werden.</p>
 */
public interface ESO_Hk_Logger {

	/** <p>liefert das Objekt, das angezeigt bzw. geloggt werden soll.</p>
	 * @param obCaller Object which calls
	 * @param nFL Flag, steuert die Art der Formatierung
	 * @return das anzuzeigende Objekt */
	public Object getObjToShow(Object obCaller, int nFL);

}
