/*
 * Reads bytes as a sequence of segments: each EFX_UnEdiBaseSegment takes bytes from the current
 * offset, and the result holds the object that createSpecialization builds with the class prefix
 * and suffix. Progress in percent goes to objToInform, which can stop the loop early. Converting
 * back to bytes always throws.
 */
package de.pririria.pack.efx;

import java.util.Vector;

public class EFX_ExchangeUnEdi 
extends EFX_ExchangeAdapter implements EFX_UnEdi {
	/**
	 * Passed to createSpecialization for each segment; both start as null here.
	 */
	protected String strClassPrefix = null,
					 strClassSuffix = null;
	
	public String getMode() {
		return EFX_ResTexte.getStringMw("EFX_ExchangeUnEdi.STR.FormatDescription");
	}
	
	
	public int getVecMode() {
		return 4;
	}


	public boolean isBIndeterminate () {
		return false;
	}


	/**
	 * Null input throws, while empty input returns null rather than an empty vector.
	 */
	public Vector convToVec(byte[] bytInput, EFX_Abort objToInform) throws Exception {
		Vector vResult = new Vector();
		int nBytIdx = 0;
		EFX_UnEdiBaseSegment efxUnEdiBase;
		boolean bAbort = false;
		
		if (bytInput == null) throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdi.STR.convToVec_bytInput_isNull"));
		if (bytInput.length<=0) return null;
		while ((! bAbort) && (nBytIdx < bytInput.length)) {
			// Each segment gets the list of segments built so far.
			efxUnEdiBase = new EFX_UnEdiBaseSegment (vResult);
			nBytIdx += efxUnEdiBase.setContent(bytInput, nBytIdx);
			vResult.add (efxUnEdiBase.createSpecialization(strClassPrefix, strClassSuffix));
			// Progress is the share of bytes read; for example 250 of 1000 bytes gives 25.
			if (objToInform != null) bAbort = objToInform.getAbort ((nBytIdx*100)/bytInput.length);
		}
		
		return vResult;
	}

	public byte[] convToByt(Vector vInput_asR, EFX_Abort objToInform) throws Exception {
		throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdi.STR.NotImplemented"));
	}	

	
}
