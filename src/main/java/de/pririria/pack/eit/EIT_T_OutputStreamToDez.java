package de.pririria.pack.eit;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * creates an One Line representation of a Data-Stream<br>
 */
public class EIT_T_OutputStreamToDez extends FilterOutputStream {

	/**
	 * a separator is needed in front of every value after the first one.
	 */
	protected boolean flgFillerNeeded = false;

	/**
	 * The standard constructur creates an Object.
	 * @param out
	 * @throws java.lang.Exception
	 */
	public EIT_T_OutputStreamToDez(OutputStream out) throws Exception {
		super(out);
	}

	// Method in FilterOutputStream
	/**
	 * Write a packet of data from the byte array.
	 */
	public void write(byte[] b, int off, int len) throws java.io.IOException {
		for(int i = off; i < (off + len); i++) {
			// Every byte goes through write(int), so the array variant adds the same separators as
			// single writes.
			write(b[i]);
		}
	}

	// Method in FilterOutputStream
	/**
	 * writes the incoming byte in signed decimal form
	 */
	public void write(int b) throws java.io.IOException {
		String strOut;
		// Values are written as signed decimals separated by two spaces, e.g. bytes 1 and 0xFF
		// give "1  -1".
		if(flgFillerNeeded)
			strOut = "  " + Byte.toString((byte)b);
		else {
			strOut = Byte.toString((byte)b);
			flgFillerNeeded = true;
		}
		byte[] bResult = strOut.getBytes();
		for(int i = 0; i < bResult.length; i++)
			super.write(bResult[i]);
	}

	// Method in FilterOutputStream	
	public void close() throws java.io.IOException {
		String strOut;
		// Closing appends "]" before the underlying stream is closed.
		strOut = "]";
		byte[] bResult = strOut.getBytes();
		for(int i = 0; i < bResult.length; i++)	
			super.write(bResult[i]);
		super.close();
	}
    
}
