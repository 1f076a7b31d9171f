/*
 * Checked exception whose message text comes from a resource bundle loaded once when the class
 * loads; getMessage returns that looked-up text rather than the id passed to super.
 */
package de.pririria.pack.emet.eprof;

import java.util.ResourceBundle;

public class EPROF_Exception extends Exception {

	static ResourceBundle res;
	static {
		res = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
	}

	private String strMessage = "FFFF_PROF_Error_Unkown";


	public EPROF_Exception() {
		super();
	}

	public EPROF_Exception(String strId) {
		super(strId);
		// A missing key makes ResourceBundle.getString throw MissingResourceException while the
		// exception is being built.
		strMessage = res.getString(strId);
	}

	public EPROF_Exception(String strId, String strTxt) {
		super(res.getString(strId) + strTxt);
		strMessage = res.getString(strId) + ":-->:" + strTxt;
	}


	public String getMessage() {
		return strMessage;
	}
}
