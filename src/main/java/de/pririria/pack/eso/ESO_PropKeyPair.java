/*
 * Holds one keyword and replacement pair read by ESO_PropKeyList, together with the two property
 * keys they came from. Fields start empty and every setter stores an empty string in place of
 * null, so getters never return null; ESO_PropKeyList relies on this when it calls startsWith on
 * the keyword.
 */
package de.pririria.pack.eso;

public class ESO_PropKeyPair {
	private String strKeyForKeyword     = "";
	private String strKeyword           = "";
	private String strKeyForReplacement = "";
	private String strReplacement       = "";

	public String getStrKeyForKeyword() {
		return (strKeyForKeyword);
	}

	public void setStrKeyForKeyword(String strKeyForKeyword) {
		if (strKeyForKeyword == null) {
			strKeyForKeyword = "";
		}
		this.strKeyForKeyword = strKeyForKeyword;
	}

	public String getStrKeyForReplacement() {
		return (strKeyForReplacement);
	}

	public void setStrKeyForReplacement(String strKeyForReplacement) {
		if (strKeyForReplacement == null) {
			strKeyForReplacement = "";
		}
		this.strKeyForReplacement = strKeyForReplacement;
	}

	public String getStrKeyword() {
		return (strKeyword);
	}


	/**
	 * An empty keyword, used as a regular expression, matches only an empty search text.
	 */
	public void setStrKeyword(String strKeyword) {
		if (strKeyword == null) {
			strKeyword = "";
		}
		this.strKeyword = strKeyword;
	}

	public String getStrReplacement() {
		return (strReplacement);
	}


	public void setStrReplacement(String strReplacement) {
		if (strReplacement == null) {
			strReplacement = "";
		}
		this.strReplacement = strReplacement;
	}
}
