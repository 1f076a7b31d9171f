package de.pririria.pack.emet.ecosem;

import de.pririria.pack.emu.EMU_Tools;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * nScaler is the power of ten applied to a raw value, and nUnit is the position in enStrUnit, so
 * its entries must not be reordered. Any nUnit outside 0..51, negative included, makes the string
 * methods return null, since ArrayIndexOutOfBoundsException is an IndexOutOfBoundsException.
 */
public class ECOSEM_ScalerUnit implements Serializable
{
	//Item members
	public int nScaler;
	public int nUnit;

	//--------------------------------------------------------------------
	//  enStrUnit : array of all units
	//--------------------------------------------------------------------
	public static final	String enStrUnit[]= { // define array for units as string
		"---", "a", "mo", "wk", "d", "h", "min.", "s", 
		"°", "°C", "currency", "m", "m/s", "m3", "m3", "m3/h",
		"m3/h", "m3/d", "m3/d", "l", "kg", "N", "Nm", "Pa", 
		"bar", "J", "J/h", "W", "VA", "var", "Wh", "VAh", 
		"varh", "A", "C", "V", "V/m", "F", "Ohm", "Ohmm2/m",
		"Wb","T" , "A/m", "H","Hz", "Rac", "Rre", "Rap",
		"V2h", "A2h", "kg/s", "S"
	};

	//constructor
	public ECOSEM_ScalerUnit()
	{
		//set given values
		nScaler = 0;
		nUnit = 0;
	}

	//constructor
	public ECOSEM_ScalerUnit(int nScaler_ap, int nUnit_ap)
	{
		//set given values
		nScaler = nScaler_ap;
		nUnit = nUnit_ap;
	}

	//constructor
	public ECOSEM_ScalerUnit(ECOSEM_ScalerUnit ecosemScalUnit_ap)
	{
		this.nScaler = ecosemScalUnit_ap.nScaler;
		this.nUnit = ecosemScalUnit_ap.nUnit;
	}

	//--------------------------------------------------------------------
	// getValueAndUnitAsString
	//   create value and unit as String
	//--------------------------------------------------------------------
	// parameter:
	//   lValue_ap   : long value
	// return:
	//   String[]    : [0] value as string
	//							 [1] unit as string
	//--------------------------------------------------------------------
	public	String[] getValueAndUnitAsString( long lValue_ap )
	{
		String	strTemp = null;
		String  strValue = null;
		int		nTempScaler = 0;
		int		nCountDecimals = 0;
		String[] strResult = new String[2]; // result array

		// Raise the exponent to the next multiple of 3 that is at least 3, counting each step as
		// one decimal place. Scaler -1 ends at 3 with 4 decimals, so 12345 with unit Wh gives
		// "1.2345" and "kWh". Scaler 0 gives 3 decimals and "k".
		nTempScaler = nScaler;
		nCountDecimals = 0;

		// calc exponent for the next multiple of 3
		while( ((nTempScaler % 3) != 0) || (nTempScaler < 1) ){
			nTempScaler++;
			nCountDecimals++;
		}

		// create value as string
		strTemp = Long.toString(lValue_ap);
		
		// Left-pad so one digit stays before the point, e.g. 5 with 3 decimals becomes "0005" and
		// then "0.005". Zeros after the point are kept, so 1000 gives "1.000".
		if (nCountDecimals != 0) {
			// create string with decimals
			String strSign = strTemp.startsWith("-") ? "-" : "";
			strTemp = strTemp.substring(strSign.length());
			while (strTemp.length() <= nCountDecimals) {
				// fill up with zeroes for decimal points
				strTemp =  "0" + strTemp;
			}
			
			strValue = strSign + strTemp.substring( 0, (strTemp.length() - nCountDecimals));
			strValue += ".";
			strValue += strTemp.substring( (strTemp.length() - nCountDecimals) );

		} else {
			// create exact string
			strValue = strTemp;
			
			// Only an exact scaler, a multiple of 3 that is at least 3, gets here. Each trailing
			// "000" moves up one prefix, e.g. 5000000 with scaler 3 gives "5" and "GWh". Zero is
			// skipped and keeps the scaler's prefix.
			if (lValue_ap != 0) {
				while (strValue.endsWith("000")) {
					strValue = strValue.substring(0, strValue.lastIndexOf("000"));
					nTempScaler += 3;
				}
			}
		}

		strResult[0] = new String(strValue);

		// get unit as string
		try {
			strTemp = enStrUnit[nUnit];  // unit without prefix
		} catch (IndexOutOfBoundsException ie) {
			return null;
		}

		String strUnit;
		switch( nTempScaler ) {
			case -12 : strUnit = "p" + strTemp;
					   break;
			case -9 :  strUnit = "n" + strTemp;
					   break;
			case -6 :  strUnit = "u" + strTemp;
					   break;
			case -3 :  strUnit = "m" + strTemp;
					   break;
			case  0 :  strUnit = strTemp;
					   break;
			case  3 :  strUnit = "k" + strTemp;
					   break;
			case  6 :  strUnit = "M" + strTemp;
					   break;
			case  9 :  strUnit = "G" + strTemp;
					   break;
			case 12 :  strUnit = "T" + strTemp;
					   break;
			// Exponents above 12 have no prefix, and the unit is followed by a multiplier built
			// from the final exponent.
			default :  strUnit = strTemp + " * " + Long.toString((long) Math.pow(10.0, nTempScaler));
		}

		strResult[1] = new String(strUnit);

		return strResult;
	}

	//--------------------------------------------------------------------
	// getValueAndUnitAsString
	//   create value and unit as String
	//--------------------------------------------------------------------
	// parameter:
	//   dblValue_ap   : double value
	// return:
	//   String[]    : [0] value as string
	//							 [1] unit as string
	//--------------------------------------------------------------------
	public	String[] getValueAndUnitAsString( double dblValue_ap )
	{
		String	strTemp = null;
		String  strValue = null;
		int		nTempScaler = 0;
		int		nCountDecimals = 0;
		String[] strResult = new String[2]; // result array

		nTempScaler = nScaler;
		nCountDecimals = 0;

		// calc exponent for the next multiple of 3
		while( ((nTempScaler % 3) != 0) || (nTempScaler < 1) ){
			nTempScaler++;
			nCountDecimals++;
		}

		// Same exponent search as the long version, but the value is divided instead of padded and
		// no "000" groups are stripped. Double.toString may give exponent notation, e.g. 1.0E-4,
		// for results below 0.001 or from 10^7 up.
		if (nCountDecimals != 0) {
			// shift nCountDecimals for decimal points
			dblValue_ap /= Math.pow(10, nCountDecimals);
		} 
		
		// create value as string
		strValue = Double.toString(dblValue_ap);

		strResult[0] = new String(strValue);

		// get unit as string
		try {
			strTemp = enStrUnit[nUnit];  // unit without prefix
		} catch (IndexOutOfBoundsException ie) {
			return null;
		}

		String strUnit;
		switch( nTempScaler ) {
			case -12 : strUnit = "p" + strTemp;
					   break;
			case -9 :  strUnit = "n" + strTemp;
					   break;
			case -6 :  strUnit = "u" + strTemp;
					   break;
			case -3 :  strUnit = "m" + strTemp;
					   break;
			case  0 :  strUnit = strTemp;
					   break;
			case  3 :  strUnit = "k" + strTemp;
					   break;
			case  6 :  strUnit = "M" + strTemp;
					   break;
			case  9 :  strUnit = "G" + strTemp;
					   break;
			case 12 :  strUnit = "T" + strTemp;
					   break;
			default :  strUnit = strTemp + " * " + Long.toString((long) Math.pow(10.0, nTempScaler));
		}

		strResult[1] = new String(strUnit);

		return strResult;
	}

	//--------------------------------------------------------------------
	// getValueAndUnitAsStringKeepSi
	//   create value and unit as String in the SI-unit
	//--------------------------------------------------------------------
	// parameter:
	//   dblValue_ap   : double value
	// return:
	//   String[]    : [0] value as string
	//							 [1] unit as string
	//--------------------------------------------------------------------
	public	String[] getValueAndUnitAsStringKeepSi( double dblValue_ap ) {
		String[] strResult = new String[2]; // result array

		//the returned value should not hold trailing zeros but doesn't have to be truncated
		//create strValue using BigDecimal
		Object[] objArr_Tmp = new Object[1];
		objArr_Tmp[0] = new Double(dblValue_ap);
		// Shifting the point by nScaler gives the value in the plain unit from enStrUnit, with no
		// prefix. BigDecimal makes the shift an exact decimal move.
		BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f", objArr_Tmp));
		if(nScaler > 0)
			bigDec = bigDec.movePointRight(nScaler);
		if(nScaler < 0)
			bigDec = bigDec.movePointLeft(-nScaler);

		strResult[0] = bigDec.toString();
		// truncate the trailing zeros
		boolean bLoop = true;
		// Drop trailing zeros but keep one digit after the point: "0.12500000" becomes "0.125" and
		// "2.000" becomes "2.0".
		while(bLoop) {
			if(strResult[0].endsWith("0") && (strResult[0].indexOf('.') >= 0) && (strResult[0].charAt(strResult[0].length() - 2 ) !='.'))
				strResult[0] = strResult[0].substring(0, strResult[0].length() - 1 );
			else
				bLoop = false;
		}

		// get unit as string
		try {
			strResult[1] = enStrUnit[nUnit];  // unit as string
		} catch (IndexOutOfBoundsException ie) {
			return null;
		}

		return strResult;
	}

	//--------------------------------------------------------------------
	// getSiUnitAsString
	//   create unit as String in the SI-unit
	//--------------------------------------------------------------------
	// return:
	//   String		 : unit as string
	//--------------------------------------------------------------------
	public	String getSiUnitAsString( ) {
		// get unit as string
		try {
			// Null for an nUnit outside enStrUnit.
			return enStrUnit[nUnit];  // unit as string
		} catch (IndexOutOfBoundsException ie) {
			return null;
		}
	}
} //class
