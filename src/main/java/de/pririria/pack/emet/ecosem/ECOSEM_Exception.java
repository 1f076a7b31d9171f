package de.pririria.pack.emet.ecosem;

import java.util.ResourceBundle;

// Job :        Die Klasse ECOSEM_Exception
//
// Konstruktor: ECOSEM_Exception()
//              Default-Konstruktor
//
//              ECOSEM_Exception(String  strId)
//              wobei strId -> Schluessel des Textes in ECOSEM_Texte
//
//              ECOSEM_Exception(String  strId, String  strTxt)
//              wobei strId -> Schluessel des Textes in ECOSEM_Texte
//                    strTxt -> Zusatztext
//
// Eigenschaften:
//              strMessage
//              Beschreibender Text
//

public class ECOSEM_Exception extends Exception {
	
	/**
	 * Loaded once when the class initialises; a missing bundle makes the class unusable.
	 */
	private static ResourceBundle res = ResourceBundle.getBundle("de/pririria/pack/emet/ecosem/ECOSEM_Texte");
	private String strMessage = "FFFF_COSEM_Error_Unkown";
	
	public ECOSEM_Exception() {
		super();
	}
	
	public ECOSEM_Exception(String strId) {
		super(strId);
		// An unknown key throws from here. The key stays as the base message, but getMessage
		// returns the resolved text instead.
		this.strMessage = res.getString(strId);
	}
	
	
	public ECOSEM_Exception(String strId, String strTxt) {
		super(strId);
		// The message reads "<text> --> <extra text>".
		this.strMessage = res.getString(strId) + " --> " + strTxt;
	}
	
	
	public String getMessage() {
		return this.strMessage;
	}
}
