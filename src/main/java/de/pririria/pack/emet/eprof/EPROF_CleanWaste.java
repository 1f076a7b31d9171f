/*
 * Holds one line that the profile cleaner had to trim: its line number, the raw line, the kept
 * part with CRLF, and the cut-off bytes in front of and behind it. The constructor only stores
 * values, the getters only return them, and getClone builds a new object from the same values.
 */
package de.pririria.pack.emet.eprof;

import java.io.Serializable;

public class EPROF_CleanWaste implements Serializable {

	/**
	 * Counted from 1 over every line end in the raw profile, empty lines included.
	 */
	private int nLineNumber;
	private String strOri = null;
	private String strAfterClean = null;	
	/**
	 * Either waste field may be null, for example when the cut-off bytes held STX or ETX.
	 */
	private String strWasteAtBegin = null;
	private String strWasteAtEnd = null;
	
	/* ctor
	 * 
	 *  ===> Just parameters will be set for the object! 
	 *  */
	public EPROF_CleanWaste(int intLineNumber, String strOri, String strAfterClean, String strWasteAtBegin, String strWasteAtEnd) {
		nLineNumber = intLineNumber;
		this.strOri = strOri;
		this.strAfterClean = strAfterClean; 
		this.strWasteAtBegin = strWasteAtBegin;
		this.strWasteAtEnd = strWasteAtEnd;
	}

	/* getters
	 * 
	 *  */
	public int getNLineNumber(){
		return nLineNumber;
	}
	
	public String getStrOri() {
		return strOri;
	}	
	
	public String getStrAfterClean(){
		return strAfterClean;
	}
	
	public String getStrWasteAtBegin() {
		return strWasteAtBegin;
	}

	public String getStrWasteAtEnd() {
		return strWasteAtEnd;
	}
	
	/* Returns a clone!
	 * */
	public EPROF_CleanWaste getClone(){
		EPROF_CleanWaste ocCopy = null;
		
		// Each non-null string is copied with new String, and null fields stay null.
		ocCopy = new EPROF_CleanWaste(nLineNumber,
				strOri == null ? null : new String(strOri),
				strAfterClean == null ? null : new String(strAfterClean),
				strWasteAtBegin == null ? null : new String(strWasteAtBegin),
				strWasteAtEnd == null ? null : new String(strWasteAtEnd)); 
		
		return ocCopy;
	}

}
