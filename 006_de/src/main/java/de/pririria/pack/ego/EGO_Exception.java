package de.pririria.pack.ego;

import java.util.ResourceBundle;

/**
* Exception Class for EGO
*/
class EGO_Exception extends Exception {
	/** String to return at no short exception string rep*/
	private String strMessage = "FFFF_EGO_Error_Unkown";

	/**
	* Default Ctor
	*/
	public EGO_Exception() {
	}

	/**
	* Instantiate an Ausnahme
	* @param strId	The message/id
	*/
	public EGO_Exception(String strId) {
		super(strId);
		// The message text and the message passed to the superclass are both the bare id.
		strMessage = strId;
	}

	/**
	* Instantiate an Ausnahme
	* @param strId	The message/id
	* @param strTxt	Optional text for more detail
	*/
	public EGO_Exception(String strId, String strTxt) {
		super(strId);
		// Example: id "E1" and text "x" give "E1 --> x", while the superclass keeps only "E1".
		strMessage = strId + " --> " + strTxt;
	}

	/**
	* Instantiate an Ausnahme
	* @param resMsg	The resource bundle with the text parts
	* @param strId	The message/id
	*/
	public EGO_Exception(ResourceBundle resMsg, String strId) {
		super(strId);
		// getString throws MissingResourceException if the id is not in the bundle.
		strMessage = resMsg.getString(strId);
	}

	/**
	* Instantiate an Ausnahme
	* @param resMsg	The resource bundle with the text parts
	* @param strId	The message/id
	* @param strTxt	Optional text for more detail
	*/
	public EGO_Exception(ResourceBundle resMsg, String strId, String strTxt) {
		super(strId);
		strMessage = resMsg.getString(strId) + " --> " + strTxt;
	}

	/**
	* Get a meaning full text to the user
	* @return	The stored message
	*/
	public String getMessage() {
		// Returns the stored text rather than the superclass message. The default constructor
		// leaves the fixed placeholder text.
		return strMessage;
	}
	
}
