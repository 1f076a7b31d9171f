package de.pririria.pack.emet.ecosem;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * This class represents the combination of scaler and unit, 
 * which is typically used by data elements of a COSEM object 
 * for measurement data and quantities. 
 * Together with the scaler value the unit defines how the 
 * corresponding raw value has to be converted to get 
 * the real measured or required quantity. Two functions to convert 
 * the values are available and short description of the unit 
 * can be get as text.
 */
public class ECOSEM_ScalerUnit implements Serializable {

	/**
	 * This scaler is coded in the same way like 
	 * the <code>decimaldigits</code> information of an 
	 * <code>EDIS register</code>. 
	 * A raw value has to be multiplied with the 
	 * factor 10 with the power of <code>nScaler</code> 
	 */
	public int 					nScaler = 0;
	
	/**
	 * Index of the unit in <code>enStrUnit</code>
	 */
	public int					nUnit = 0;
	

	/**
	* these are COSEM units defined by DLMS. 
	* Indexes of these Strings equal numbers of DLMS-units in decimal-format. 
	* So enStrUnit[30] is "Wh", 
	* because DLMS-unit for Wh has value 30 (0x1E). 
	* Definition of DLMS is in the Blue Book.
	**/
	final static public String[] enStrUnit = {
		"---","a","mo","wk","d","h","min.","s","°","°C","currency","m","m/s","m3","m3","m3/h","m3/h","m3/d","m3/d",
		"l","kg","N","Nm","Pa","bar","J","J/h","W","VA","var","Wh","VAh","varh",
		"A","C","V","V/m","F","Ohm","Ohmm2/m","Wb","T","A/m",
		"H","Hz","Rac","Rre","Rap","V2h","A2h","kg/s","S"};

	/**
	 * Construktor.
	 */
	public ECOSEM_ScalerUnit() {
		nScaler = 0;
		nUnit = 0;
	}

	/**
	 * Construktor.
	 * @param nScaler_ap		Scalar of the new <code>ScalerUnit</code>
	 * @param nUnit_ap			Unit of the new <code>ScalerUnit</code>
	 */
	public ECOSEM_ScalerUnit(int nScaler_ap, int nUnit_ap) {
		nScaler = nScaler_ap;
		nUnit = nUnit_ap;
	}

	/**
	 * Construktor.
	 * Creates a <code>ECOSEM_ScalerUnit</code> whit values derived from 
	 * <code>ecosemScalUnit_ap</code>
	 * @param ecosemScalUnit_ap	scaler and unit to copy
	 */
	public ECOSEM_ScalerUnit(ECOSEM_ScalerUnit ecosemScalUnit_ap) {
		// A null argument throws NullPointerException.
		this.nScaler = ecosemScalUnit_ap.nScaler;
		this.nUnit = ecosemScalUnit_ap.nUnit;
	}
	
	/**
	* Converts <code>lValue_ap</code> multiplied with (10^nScaler) into a string array. 
	* Element[0] holds the value, Element[1] the unit with the matching prefix. 
	* Returns null if the unit is unknown.
	*/
	public String[] getValueAndUnitAsString(long lValue_ap) 
	{
		String strTemp=null, strValue = null;
		int nTempScaler = 0;
		int nCountDecimals = 0;
		String[] strResult = new String[2];				// Variable for the result string array
		
		nTempScaler = nScaler;
		nCountDecimals = 0;						// Counts the number of decimals
		// Raises the scaler to the next multiple of 3 that is not negative, and counts each step
		// as one decimal to insert. Afterwards nTempScaler is 0, 3, 6 and so on. For example,
		// nScaler -2 gives 0 and 2 decimals, nScaler 1 gives 3 and 2 decimals, and nScaler 4 gives
		// 6 and 2 decimals.
		while(nTempScaler %3 != 0 || nTempScaler < 0) 
		{
			nTempScaler++;
			nCountDecimals++;
		}
		strTemp = new String(Long.toString(lValue_ap));
		// Checks if value must be devided by 10 with the power of nCountDecimals so it will get "fliting" i.e. 0.5
		if(nCountDecimals != 0) 
		{
			// Adds "0" so strValue.length is larger than nCountDecimals
			String strSign = strTemp.startsWith("-") ? "-" : "";
			strTemp = strTemp.substring(strSign.length());
			while(strTemp.length() <= nCountDecimals) 
			{
				// Value 5 with 2 decimals becomes "005", so the split below yields "0.05" rather
				// than ".05".
				strTemp = new StringBuffer("0").append(strTemp).toString();
			}
			// Example: 12345 with nScaler 1 gives "123" + "." + "45" with prefix k, i.e. 123.45
			// kWh for the 123450 Wh the raw value stands for.
			strValue = new String(strSign + strTemp.substring(0,strTemp.length()-nCountDecimals));
			strValue = new StringBuffer(strValue).append(".").toString();
			strValue = new StringBuffer(strValue).append(strTemp.substring(strTemp.length()-nCountDecimals)).toString();
		}
		else 
		{
			// If value = 0 nothing to do here
			// Cuts trailing zeroes in groups of three
			strValue = strTemp;
			if(lValue_ap == 0)
				;
			else
			{
				// Only reached when nScaler is a non-negative multiple of 3. Each cut of "000"
				// moves the value up one prefix, so 12000 with nScaler 0 becomes "12" with k. The
				// string ends with the group here, so lastIndexOf finds that trailing group.
				while (strValue.endsWith("000")) 
				{
					strValue = new String(strValue.substring(0,strValue.lastIndexOf("000")));
					nTempScaler += 3;				// Increase scaler by 3 because there was 3 zeroes cutten
				}
			}
		}
		
		strResult[0] = new String(strValue);				// add "small-" value as first element of result-string-array
		
		// Adds unit to prefix the make big or small values smart
		try
		{
			// A negative nUnit or one beyond the table throws ArrayIndexOutOfBoundsException,
			// which is caught as its superclass, so the caller gets null.
			strTemp = new String(enStrUnit[this.nUnit]);		// Unit-->String
		}
		catch (IndexOutOfBoundsException ie) 
		{
			return null;
		}
		
		String strUnit;
		// Unit without preheader for two cases
		if(nTempScaler == 0 || nTempScaler % 3 != 0 || nTempScaler < 0)
		{
			strUnit = new String(strTemp);
		}
		else
		{
			// add prefix to unit string
			switch(nTempScaler) {
				case 12:
					strUnit = new StringBuffer("T").append(strTemp).toString();
					break;
				case 9:
					strUnit = new StringBuffer("G").append(strTemp).toString();
					break;
				case 6:
					strUnit = new StringBuffer("M").append(strTemp).toString();
					break;
				case 3:
					strUnit = new StringBuffer("k").append(strTemp).toString();
					break;
				case -3:
					strUnit = new StringBuffer("m").append(strTemp).toString();
					break;
				case -6:
					strUnit = new StringBuffer("u").append(strTemp).toString();
					break;
				case -9:
					strUnit = new StringBuffer("n").append(strTemp).toString();
					break;
				case -12:
					strUnit = new StringBuffer("p").append(strTemp).toString();
					break;
				// Reached when nTempScaler is 15 or more.
				default:
					strUnit = new StringBuffer(strTemp).append(" * ").append(BigInteger.TEN.pow(nTempScaler).toString()).toString();
					break;
				
			}
		}
		
		strResult[1] = new String(strUnit);				// add unit as second element of result-string-array
		return strResult;	
	}
	
	/**
	* Converts <code>dblValue_ap</code> multiplied with (10^nScaler) into a string array. 
	* Element[0] holds the value, Element[1] the unit with the matching prefix. 
	* Returns null if the unit is unknown.
	*/
	public String[] getValueAndUnitAsString(double dblValue_ap) 
	{
		String strTemp=null, strValue = null;
		int nTempScaler = 0;
		int nCountDecimals = 0;
		String[] strResult = new String[2];				// Variable for the result string array
		
		nTempScaler = nScaler;
		nCountDecimals = 0;						// Counts the number of decimals
		while(nTempScaler % 3 != 0 || nTempScaler < 0) 
		{
			nTempScaler++;
			nCountDecimals++;
		}
		
		// Checks if value must be devided by 10 with the power of nCountDecimals so it will get "fliting" i.e. 0.5
		if(nCountDecimals != 0) 
		{
			// Same split as in the long version, but done by division: 12345.0 with nScaler -2
			// gives 123.45 and no prefix.
			dblValue_ap = dblValue_ap/Math.pow(10, nCountDecimals);
		}

		// Double.toString switches to exponent form below 0.001 and from 10^7 upward, e.g.
		// "1.0E7". No trailing zeros are cut here, so the prefix depends only on nScaler.
		strValue = Double.toString(dblValue_ap);
		
		strResult[0] = new String(strValue);			// add "small-" value as first element of result-string-array
		
		// Adds unit to prefix the make big or small values smart

		try
		{
			strTemp = new String(enStrUnit[this.nUnit]);		// Unit-->String
		}
		catch (IndexOutOfBoundsException ie) 
		{
			return null;
		}

		String strUnit;
		// Unit without preheader for two cases
		if(nTempScaler == 0 || nTempScaler % 3 != 0 || nTempScaler < 0)
		{
			strUnit = new String(strTemp);
		}
		else
		{
			// add prefix to unit string
			switch(nTempScaler) {
				case 12:
					strUnit = new StringBuffer("T").append(strTemp).toString();
					break;
				case 9:
					strUnit = new StringBuffer("G").append(strTemp).toString();
					break;
				case 6:
					strUnit = new StringBuffer("M").append(strTemp).toString();
					break;
				case 3:
					strUnit = new StringBuffer("k").append(strTemp).toString();
					break;
				case -3:
					strUnit = new StringBuffer("m").append(strTemp).toString();
					break;
				case -6:
					strUnit = new StringBuffer("u").append(strTemp).toString();
					break;
				case -9:
					strUnit = new StringBuffer("n").append(strTemp).toString();
					break;
				case -12:
					strUnit = new StringBuffer("p").append(strTemp).toString();
					break;
				default:
					strUnit = new StringBuffer(strTemp).append(" * ").append(BigInteger.TEN.pow(nTempScaler).toString()).toString();
					break;
				
			}
		}
		
		
		strResult[1] = new String(strUnit);				// add unit as second element of result-string-array
		return strResult;
	}
	

}
