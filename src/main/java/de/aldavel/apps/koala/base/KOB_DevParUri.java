package de.aldavel.apps.koala.base;

/**
 * <p>
 * KOB_DevParUri is valid for URI dump.
 * </p>
 */
public class KOB_DevParUri extends KOB_DevPar {

	private String strUriSrc = null;
	/**
	 * This defaults to true until setBAskAtRuntime changes it.
	 */
	private boolean bAskAtRuntime = true;

	public KOB_DevParUri() {
		// This is a fixed code passed to KOB_DevPar, distinct from the one KOB_DevParSml uses.
		super(KOB_Prop.N_ID_LL_URI);
	}

	/**
	 * <p>
	 * Get the value of the field strUriSrc.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return - The URI source.
	 */
	public String getStrUriSrc(boolean bAllowNull) {
		if (!bAllowNull && (this.strUriSrc == null)) {
			return new String(); // Return an empty string instead of null.
		} else {
			return this.strUriSrc;
		}
	}

	/**
	 * <p>
	 * Set the field for the URI source.
	 * </p>
	 * 
	 * @param strNewUriSrc
	 *            - New URI source.
	 */
	public void setStrUriSrc(String strNewUriSrc) {
		// Unlike the SML setters, an empty string is kept as it is and not turned into null.
		this.strUriSrc = strNewUriSrc;
	}

	/**
	 * <p>
	 * Get whether to ask at runtime.
	 * </p>
	 * 
	 * @return - See above.
	 */
	public boolean getBAskAtRuntime() {
		return bAskAtRuntime;
	}

	/**
	 * <p>
	 * Set whether to ask at runtime.
	 * </p>
	 * 
	 * @param bNewState
	 *            - New state.
	 */
	public void setBAskAtRuntime(boolean bNewState) {
		this.bAskAtRuntime = bNewState;
	}
}
