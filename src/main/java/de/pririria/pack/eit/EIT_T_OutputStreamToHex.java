package de.pririria.pack.eit;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * creates an One Line or Multiple Line representation of a Data-Stream<br>
 */
public class EIT_T_OutputStreamToHex extends FilterOutputStream {

	/**
	 * the const to create an space between two char's
	 */
	protected boolean flgFillerNeeded = false;
	
	/**
	 * after 8 char's a line is finished. 
	 * This happens only, when there is the Flag flgCharCounter is true.
	 */
	protected boolean flgCharCounter = false;
	
	/**
	 * a counter ti count the char's in one line.
	 * When the count reaches "8" the line ist closed.
	 * This happens only, when there is the Flag flgCharCounter is true.
	 */
	protected int nCharCount = 0;


	/**
	 * The standard constructur creates an Object.
	 * @param out
	 * @throws java.lang.Exception
	 */
	public EIT_T_OutputStreamToHex(OutputStream out) throws Exception {
		super(out);
	}

	
	public void write(byte[] b, int off, int len) throws java.io.IOException {
		// Each byte is routed through write(int), so line breaks and separators stay the same
		// whichever write is used.
		for(int i = off; i < (off + len); i++) {
			write(b[i]);
		}
	}

	 /**
	 * writes the incoming byte in HexDezimal-Form
	 */
	public void write(int b) throws java.io.IOException {
		String strOut;
		String strCRLF = "";
		if(flgCharCounter) {
			// With the counter on, every ninth byte starts a new line, giving 8 values per line;
			// the break goes before that value, so no line ends with "\n".
			if(nCharCount >= 8) {
				strCRLF = "\n";
				nCharCount = 0;
				// Resetting the filler flag keeps the space off the start of the new line.
				flgFillerNeeded = false;
			}
			nCharCount++;
		}
		// Masking turns negative bytes into 0..255, e.g. -1 becomes "ff", and a single digit is
		// zero-padded so 0x0A prints as "0x0a".
		strOut = Integer.toHexString(b & 0xFF);
		if(2 > strOut.length())
			strOut = '0' + strOut;
		if(flgFillerNeeded)
			strOut = " 0x" + strOut;
		else {
			flgFillerNeeded = true;
			strOut = strCRLF + "0x" + strOut;
		}	
		byte[] bResult = strOut.getBytes();
		for(int i = 0; i < bResult.length; i++)	
			super.write(bResult[i]);
	}

	public void close() throws java.io.IOException {
		super.close();
	}

	public boolean isFlgCharCounter() {
		return flgCharCounter;
	}
	
	public void setFlgCharCounter(boolean flgCharCounter) {
		this.flgCharCounter = flgCharCounter;
	}
    
}
