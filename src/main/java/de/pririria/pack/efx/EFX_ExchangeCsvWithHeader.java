/*
 * Splits CSV bytes into a header block and a data part: it parses header lines one at a time, then
 * passes the remaining bytes to EFX_ExchangeCsv's convToVec. The header ends at an empty line or
 * at a line whose first cell equals the start-of-data key, and setKeyIsPartOfData decides whether
 * that key line is parsed again as data. The result is a vector of two elements: the header lines
 * and the parsed data. Converting back to bytes is not supported, and main loads and saves a test
 * file with fixed settings.
 */
package de.pririria.pack.efx;

import java.util.Vector;

public class EFX_ExchangeCsvWithHeader 
extends EFX_ExchangeCsv {
	
	/**
	 * With null, only an empty line ends the header.
	 */
	private String strKeyBegData = null;
	private boolean bKeyIsPartOfData = false;
		
	public String getMode() {
		return EFX_ResTexte.getStringMw("STR_EFX_MODE_CSVWH");
	}

	public int getVecMode() {
		return 2;
	}
	
	public void setKeyBegData(String strNew) {
		strKeyBegData = strNew;
	}

	public String getKeyBegData() {
		return strKeyBegData;
	}
	
	public void setKeyIsPartOfData(boolean bNew) {
		bKeyIsPartOfData = bNew;
	}
	
	public boolean getKeyIsPartOfData() {
		return bKeyIsPartOfData;
	}
	
	
	public Vector convToVec(byte[] bytInput, EFX_Abort objToInform) throws Exception {
		return convToVec(bytInput, objToInform, null);
	}
	
	/**
	 * parseOneLine fills the inherited vLine and returns the character index after the line;
	 * nNextLine stays a character index until it is changed to a byte offset below.
	 */
	public Vector convToVec(byte[] bytInput, EFX_Abort objToInform, int [] nTypes2Use) throws Exception {
		Vector vResult = new Vector();
		Vector vHeader = new Vector();
		Vector vDaten = null;
		int nHlp;
		byte bytDaten[];
		boolean bGetHeader = true;
		int nNextLine = 0;
		
		if ((bytInput == null) || (bytInput.length == 0)) {
			throw new EFX_Exception (EFX_ResTexte.getStringMw("STR_EFXERR_SRCNULL"));
		}
		
		String strInput = new String(bytInput);

		// collect header lines until an empty line or the start-of-data key
		while (bGetHeader) {
			nHlp = parseOneLine(nNextLine, strInput);
			if ((vLine == null) || (vLine.size() <= 0)) bGetHeader = false;
			else {
				// The line is copied because the next parseOneLine call reuses vLine.
				vHeader.add(new Vector(vLine));
				if (strKeyBegData != null) {
					String strHlp = (String) vLine.get(0);
					if (strKeyBegData.equals(strHlp)) {
						bGetHeader = false;
						// Going back to the key line's start makes the data part begin with the
						// key line itself.
						if (bKeyIsPartOfData) nHlp = nNextLine;
					}
				}
				nNextLine = nHlp;
			}
		}
		
		// If the header ended on an empty line, no data is parsed and element 1 of the result is
		// null.
		if ((vLine != null) && (vLine.size() > 0)) {
			// Byte offset of the data: the shortest byte prefix that decodes to the header's
			// characters (re-encoding the text would miscount bytes the charset cannot decode).
			int nByteOfs = 0;
			while ((nByteOfs < bytInput.length) && (new String(bytInput, 0, nByteOfs).length() < nNextLine)) nByteOfs++;
			nNextLine = nByteOfs;
			// Copies every byte from the data offset to the end.
			int n = bytInput.length - nNextLine;
	    	bytDaten = new byte [n];
    		for (n = 0; n < bytDaten.length ; n++) {
    			bytDaten[n] = bytInput[nNextLine+n];
    		}

    		vDaten = super.convToVec(bytDaten, objToInform, nTypes2Use);
		}
		
		vResult.add(vHeader);
		vResult.add(vDaten);
		
		return vResult;	
	}
	
	
	/**
	 * Stores the input in vLoad and rejects null input or input with fewer than two elements using
	 * separate messages; otherwise it throws the not-implemented error, so it never returns bytes.
	 */
	public byte[] convToByt(Vector vInput_asR, EFX_Abort objToInform) throws Exception {
		byte[] bytResult = (byte []) null;
		vLoad = vInput_asR;
		
		if (vLoad == null) {
			throw new EFX_Exception (EFX_ResTexte.getStringMw("STR_EFXERR_SRCNULL"));
		}
		if (2 > vLoad.size()) {	
			throw new EFX_Exception (EFX_ResTexte.getStringMw("STR_EFXERR_CSV_SRCSIZE"));
		} else {
			// conversion back to bytes is not supported
    		if (vLine == vLine) {
				throw new EFX_Exception (EFX_ResTexte.getStringMw("STR_EFXERR_NOTIMPL"));
			}
		}
		return bytResult;
	}



	/**
	 * Test run that reads "TEST_IN_SELMA.csv" with the "buffer" key, '-' date and ' ' group
	 * separators, then writes "TEST_OUT.csv".
	 */
	public static void main (String [] args) {

		
			EFX_ExchangeCsvWithHeader efxToTest = null;
		
		  efxToTest = new EFX_ExchangeCsvWithHeader();
	      try {
			new EFX_ResTexte();
		  	efxToTest.setKeyBegData("buffer");
			efxToTest.setNoHeadline(true);
			efxToTest.setFrmTimeStamp("%Y-%M-%D %h:%m:%s");
			efxToTest.setTrennDate('-');
			efxToTest.setTrennTime(':');
			efxToTest.setTrennGroup(' ');
			efxToTest.load ("TEST_IN_SELMA.csv");
			
			efxToTest.save ("TEST_OUT.csv");
	    	
	      } catch (Exception e) {
			System.out.println (new StringBuffer("EXCEPTION in EFX: ").append(e).toString());
			e.printStackTrace();
			
	      } 
		
	}

}
