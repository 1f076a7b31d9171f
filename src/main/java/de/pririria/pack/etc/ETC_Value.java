package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_UnitHelper;

/**
 * <p> ETC_Value:<br>
 * Container class used for passing a value with its id, scaler, unit and signature.</p>
 */
public class ETC_Value {
	//element did not hold any values
    public final static long    L_UNUSED = Long.MAX_VALUE;
    /**
     * Sentinels for unset values; getDValue does not check for them.
     */
    public final static int     N_UNUSED = Integer.MAX_VALUE;

	private String 	 	strId         	 = "255-255:255.255.255*255";
	private String 		strValue 		 = null;
	private long   		lValue         	 = L_UNUSED;
	private int    		nScaler          = N_UNUSED;
	/**
	 * -1 until setNUnit is called.
	 */
	private int         nUnit         	 = -1;
	private byte[]      bytSignature     = null;

	
	// 0 - not set, 1 - text (strValue), 2 - number (lValue / nScaler)
	private int			nContentType	 = 0;


	//Signature if made, otherwise null
	public byte[] getBytSignature() {
		return bytSignature;
	}
	public void setBytSignature(byte[] bytSignature) {
		this.bytSignature = bytSignature;
	}

	//as needed
	public int getNType() {
		return nContentType;
	}

	//main value
	public long getLValue() {
		return lValue;
	}
	/**
	 * Either numeric setter switches the content to number; setting only lValue leaves nScaler at
	 * N_UNUSED.
	 */
	public void setLValue(long value) {
		lValue = value;
		nContentType = 2;
	}

	//scaler which is applied to LValue (or ignored) for final dValue
	public int getNScaler() {
		return nScaler;
	}

	public void setNScaler(int scaler) {
		nScaler = scaler;
		nContentType = 2;
	}

	//one-stop-get of Value, used as long or double
	public double getDValue(boolean bUseScaler) {
		if (2 == nContentType) {
			if (bUseScaler) {
				// Example: lValue 12345 with nScaler -2 gives 123.45.
				return ((double)lValue) * Math.pow(10,(double)nScaler);
			} else {
				return ((double)lValue);
			}
		} else {
			// Text or unset content gives 0.0.
			return 0.0;
		}
	}

	public int getNUnit() {
		return nUnit;
	}

	//returns the applicable unit with/without scaler-prefix
	public String getStrUnit(boolean bUseScaler) {
		if ((2 == nContentType) && (bUseScaler)) {
			return EAO_UnitHelper.getStrUnit(nUnit, nScaler);
		} else {
			return EAO_UnitHelper.getStrUnitWithoutPrefix(nUnit);
		}
	}

	public void setNUnit(int unit) {
		nUnit = unit;
	}

	public String getStrId() {
		return strId;
	}

	public void setStrId(String strId) {
		this.strId = strId;
	}

	/***********************************************************************************
	 * for further comments see getLValue() / getDValue() 
	 * <br>special: for text content getDValue() returns 0.0
	 ************************************************************************************/
	public String getStrValue(boolean bShowUnit) {
		if (1 == nContentType) {
			if (null == strValue) {
				// Text content without a string yields an empty string.
				return new String();
			}
			if (bShowUnit) {
				return new String(strValue +" "+getStrUnit(false));
			} else {
				return strValue;
			}
		} else {
			// Unset content (type 0) also takes this path, with the default id and sentinel
			// values.
			return EAO_UnitHelper.getStrValUnit(new EAO_PropEntry(strId, lValue), nUnit, nScaler);
		}
	}

	public void setStrValue(String strValue) {
		this.strValue = strValue;
		// The last setter decides the type: setStrValue after setLValue switches to text although
		// lValue is kept.
		nContentType = 1;
	}
}
