package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_Obis;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * KOB_TC_CsvSerializer.
 */
public class KOB_TC_CsvSerializer implements EAO_Exchange, EAO_Abort {

	/**
	 * These flags belong to the instance and are shared by every conversion run on it.
	 */
	private boolean bAbort = false;
	private boolean bDone = false;
	
	//###############################################################################################
	/**
	 * Importiert Testfaelle aus CSV-Bytes.
	 * @param bytInput Byte from CsvExport
	 * @return Vector mit dem Vector der KOB_TestCase-Unterknoten, oder null
	 */
	public Vector convToVec(byte[] bytInput, EAO_Abort objToInform) throws Exception {
		
		Vector vResult = null;
		
		try {
			// Both flags are reset at the start of each conversion, so calling setAbort before a
			// call has no effect on it.
			bDone = false;
			bAbort = false;
			KOB_TestCase kobTc = KOB_TestCase.csvImport(new ByteArrayInputStream(bytInput));
			// If csvImport returns null, null is returned instead of a vector.
			if (kobTc != null) {
				vResult = new Vector();
				// The result holds a single element, the child vector of the imported root, and
				// not the root itself.
				vResult.add(kobTc.getVecSub());
			}
			bDone = true;
			
			return vResult;
		}
		catch (Exception ex) {
			bDone = true;
			
			// Only the message is kept, prefixed with the resource text, and the original
			// exception is not attached. The stack trace is printed only when the exception has no
			// message.
			if (ex.getMessage() != null) {
				throw new Exception(KOB_ResTexte.getStringMw("KOB_TC_CsvSerializer.STR.ErrConvToVecDetails") + ex.getMessage());
			}
			else { 
				ex.printStackTrace();
				throw new Exception(KOB_ResTexte.getStringMw("KOB_TC_CsvSerializer.STR.ErrConvToVecDetails") + ex.toString());
			}
		}

	} // convToVec
	
	//###############################################################################################
	/**
	 * Exportiert Testfaelle als CSV-Bytes.
	 * @param vInput Vector, dessen erstes Element ein Vector mit KOB_TestCase ist
	 * @return byte[]
	 */
	public byte[] convToByt(Vector vInput, EAO_Abort objToInform) throws Exception {
		
		byte[] bytResult = (byte[]) null;

		try {
			bDone = false;
			bAbort = false;
			
			// Null or empty input yields an empty byte array, never null.
			if (vInput != null && vInput.size() > 0) {
				// Only the first element is read. It must be a Vector of KOB_TestCase, otherwise
				// the ClassCastException is rethrown as a conversion error.
				vInput = (Vector) vInput.firstElement();
				// A new root collects the nodes so that csvExport sees them as children of a
				// single test case.
				KOB_TestCase kobTc = new KOB_TestCase();
				for (int n = 0; n < vInput.size(); n++) {
					kobTc.addSub( (KOB_TestCase) vInput.elementAt(n));
				}
				bytResult = KOB_TestCase.csvExport(kobTc);
			}
			else {
				bytResult = new byte[0];
			}
			
			bDone = true;
			return bytResult;
		}
		catch (Exception ex) {
			bDone = true;
			
			if (ex.getMessage() != null) {
				throw new Exception(KOB_ResTexte.getStringMw("KOB_TC_CsvSerializer.STR.ErrConvToBytDetails") + ex.getMessage());
			}
			else { 
				ex.printStackTrace();
				throw new Exception(KOB_ResTexte.getStringMw("KOB_TC_CsvSerializer.STR.ErrConvToBytDetails") + ex.toString());
			}
		}
	} // convToByt
	
	//###############################################################################################
	/**
	 * Hinweis auf Modustyp.
	 * @return String
	 */
	public String getStrConvModeHelp() {
		return KOB_ResTexte.getStringMw("KOB_TC_CsvSerializer.STR.MsgConvModeHelp");
	}
	//###############################################################################################
	/**
	 * Modusbezeichnung.
	 * @return String
	 */
	public String getStrConvModeName() {
		return KOB_ResTexte.getStringMw("KOB_TC_CsvSerializer.STR.MsgConvModeName");
	}
	//###############################################################################################
	/**
	 * ModusIdentifikator.
	 * @return int
	 */
	public int getNConvMode() {
		return EAO_Obis.N_EAO_OBIS_ID_EXCHANGE_CSV_KOB_TC;
	}
	
	//###############################################################################################
	/**
	 *   isBIndeterminate
	 * @return boolean
	 */
	public boolean isBIndeterminate() {
		return true;
	}

	//###############################################################################################
	/**
	 * Abort erfragen.
	 * @param objKtxt.
	 * @param lPercentDone.
	 * @param strJustDoing
	 * @return boolean
	 */
	public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing) {
		
		// Always false, so no conversion ever stops on request.
		return false; // cancel not really supported
	
	} // getAbort
	//###############################################################################################
	/**
	 * Setzt das Abbruch-Flag, ohne zu warten.
	 * @param bWait wird nicht ausgewertet
	 * @return boolean true, wenn die letzte Konvertierung beendet ist
	 */
	public boolean setAbort(boolean bWait) {
		
		bAbort = true;
		
		// False before the first conversion. True after one ends, even a failed one, because the
		// catch blocks also set bDone.
		return bDone;
		
	} // setAbort
	
	
	//###############################################################################################
	/**
	 * toString.
	 * @return String
	 * @see  java.lang.Object#toString()
	 */
	public String toString() {
		return getStrConvModeName();
	}
} // KOB_TC_CsvSerializer
//////////////////////////////////////////////////////////////////////////////////////////////
// Datei-Ende
//////////////////////////////////////////////////////////////////////////////////////////////
