package de.pririria.pack.eso;

/**
 * so eine Art Spezialversion von ESO_Pnl_Message (also einfach nur ein
 * fertiges Fensterchen).
 *
 * @see ESO_Pnl_Message
 */

public class ESO_Pnl_WaitMsg extends ESO_Pnl_Message {
	/**
	 * no special behaviour; all fixed content is taken from
	 * <code>ESO_ResTexte</code> default content...
	 * 
	 * @see ESO_ResTexte for more details
	 */
	public ESO_Pnl_WaitMsg() {
		// Body text comes before head text in this super call; the three entries are looked up
		// through the Mw getters on every construction.
		super(ESO_ResTexte.getStringMw("ESO_Pnl_WaitMsg.STR.BodyText"), ESO_ResTexte.getStringMw("ESO_Pnl_WaitMsg.STR.HeadText"),
				ESO_ResTexte.getIconMw("ESO_Pnl_WaitMsg.STR.IconRunner"));
	}
}
