/*
 * Converts a profile's hex status strings into a boolean array indexed by bit (index 0 is the
 * least significant bit) and back. It also turns set bits into lists of texts looked up in a
 * ResourceBundle through the key tables of EPROF_Finals. The String overloads parse with
 * getStatusBits and then delegate to the array overloads. They rewrap any failure in an
 * EPROF_Exception carrying an error code and the original exception's text.
 */
package de.pririria.pack.emet.eprof;

import java.util.ResourceBundle;

public class EPROF_Status
{



public static  boolean[] getStatusBits (String strStatus_ap) throws EPROF_Exception
{
	boolean[] 	bArrStatus;
	String 			strStatus;
	String			strStatusBits;
	
	bArrStatus = null;
	strStatus = null;
	strStatusBits = null;
	
	if (strStatus_ap == null || strStatus_ap.length()==0) 
		throw new EPROF_Exception("0049_EPROF_STATUS_GSB_NOSTATSTRING");
	
	// Each hex digit carries four bits, so a string longer than INT_MAXEVENTBITS/4 digits cannot
	// fit the array.
	if (strStatus_ap.length() > EPROF_Finals.INT_MAXEVENTBITS/4)
	  throw new EPROF_Exception("0051_EPROF_STATUS_GSB_STRSIZE");
	 
	strStatus = new String (strStatus_ap);
	
	bArrStatus = new boolean[EPROF_Finals.INT_MAXEVENTBITS];
	
	for (int i=0; i<EPROF_Finals.INT_MAXEVENTBITS; i++) bArrStatus[i] = false;

	long lStatus;
	
	try
	{
		lStatus = Long.valueOf(strStatus,16).longValue();
	}
	catch (Exception e)
	{
		throw new EPROF_Exception("0050_EPROF_STATUS_GSB_STAT_NOHEX");
	}
  
	strStatusBits = Long.toBinaryString(lStatus);	

	// lowest bit is the last character of the binary string
	for (int i = strStatusBits.length()-1, j=0; i >= 0; i--, j++)
	{
		if (strStatusBits.charAt(i) == '1') bArrStatus[j] = true;  
	}
	
	return bArrStatus;
	
}


/**
 * Returns one text per set bit in ascending bit order, using the keys in STR_ARR_EREIGNISSE. With
 * no bit set it returns a single text for the key STR_PROF_EVENT_UNGEST_BETR.
 */
public static String[] getStatusStrings (
																			boolean[] bArrStatus_ap,
																			ResourceBundle res_ap) throws EPROF_Exception
{

	int							nCntStat;
	String[]				strArrStatus;
	
	strArrStatus = null;

	
	if (bArrStatus_ap == null || bArrStatus_ap.length == 0) 
		throw new EPROF_Exception("0052_EPROF_STATUS_GSS_NOSTATBITS");
	if (bArrStatus_ap.length > EPROF_Finals.INT_MAXEVENTBITS)
	  throw new EPROF_Exception("0053_EPROF_STATUS_GSS_BITF_LARGE");
	 
	nCntStat = 0;
	for (int i=0; i<EPROF_Finals.INT_MAXEVENTBITS; i++)
		if (bArrStatus_ap[i]) nCntStat++;
	
	int j;
	
	if (nCntStat != 0)
	{
		strArrStatus = new String[nCntStat];
		
		j = 0;
		for (int i=0; i<EPROF_Finals.INT_MAXEVENTBITS; i++)
		{
			if (bArrStatus_ap[i])
			 {
		  	strArrStatus[j] = res_ap.getString(EPROF_Finals.STR_ARR_EREIGNISSE[i]);	
		   	j++;
			 }
		}
	}
	else
	{
		strArrStatus = new String[1];
		strArrStatus[0] = res_ap.getString("STR_PROF_EVENT_UNGEST_BETR");
	}
	
	return strArrStatus;
}


/**
 * Same as getStatusStrings but looks up keys from STR_ARR_EREIGNISSE_SHORT.
 */
public static String[] getStatusStringsShort (
																			boolean[] bArrStatus_ap,
																			ResourceBundle res_ap) throws EPROF_Exception
{

	int							nCntStat;
	String[]				strArrStatus;
	
	strArrStatus = null;

	
	if (bArrStatus_ap == null || bArrStatus_ap.length == 0) 
		throw new EPROF_Exception("0052_EPROF_STATUS_GSS_NOSTATBITS");
	if (bArrStatus_ap.length > EPROF_Finals.INT_MAXEVENTBITS)
	  throw new EPROF_Exception("0053_EPROF_STATUS_GSS_BITF_LARGE");
	 
	nCntStat = 0;
	for (int i=0; i<EPROF_Finals.INT_MAXEVENTBITS; i++)
		if (bArrStatus_ap[i]) nCntStat++;
	
	int j;
	
	if (nCntStat != 0)
	{
		strArrStatus = new String[nCntStat];
		
		j = 0;
		for (int i=0; i<EPROF_Finals.INT_MAXEVENTBITS; i++)
		{
			if (bArrStatus_ap[i])
			 {
		  	strArrStatus[j] = res_ap.getString(EPROF_Finals.STR_ARR_EREIGNISSE_SHORT[i]);	
		   	j++;
			 }
		}
	}
	else
	{
		strArrStatus = new String[1];
		strArrStatus[0] = res_ap.getString("STR_PROF_EVENT_UNGEST_BETR");
	}
	
	return strArrStatus;
}






public static  String[] getStatusStrings (
																			String strStatus_ap,
																			ResourceBundle res_ap)  throws EPROF_Exception
{
	try
	{
		return (getStatusStrings(getStatusBits(strStatus_ap),res_ap));
	}
	catch (Exception e)
	{
	 // Even an EPROF_Exception from getStatusBits is rewrapped, so callers see code 0080 with the
	 // first cause in its text.
	 throw new EPROF_Exception ("0080_EPROF_STATUS_GSS_ERROR",e.toString());
	}				
}

public static  String[] getStatusStringsShort (
																			String strStatus_ap,
																			ResourceBundle res_ap)  throws EPROF_Exception
{
	try
	{
		return (getStatusStringsShort(getStatusBits(strStatus_ap),res_ap));
	}
	catch (Exception e)
	{
	 throw new EPROF_Exception ("0080_EPROF_STATUS_GSS_ERROR",e.toString());	
	}				
}



/**
 * An index at or beyond the array length throws 0060; a null or empty array throws 0059.
 */
public static boolean isStatusBitTrue (boolean bArrStatus_ap[],
															 int nBitToCheck_ap) throws EPROF_Exception
{
	if (bArrStatus_ap != null && bArrStatus_ap.length != 0)
	{
		if (nBitToCheck_ap >= bArrStatus_ap.length)
		  throw new EPROF_Exception ("0060_EPROF_STATUS_ISBT_BIT_NOT_EXIST");
		else  return (bArrStatus_ap[nBitToCheck_ap]);
	}
	else throw new EPROF_Exception ("0059_EPROF_STATUS_ISBT_PARAM_EMPTY");
	
}


public static boolean isStatusBitTrue (String strStatus_ap, 
															 int nBitToCheck_ap) throws EPROF_Exception
{
	boolean[] bArrBits;
	if (strStatus_ap != null && strStatus_ap.length() != 0)
	{
		try
		{
			bArrBits = getStatusBits(strStatus_ap);
			// An index outside the parsed array raises an exception that is rewrapped as 0058.
			return (bArrBits[nBitToCheck_ap]);
		}
	  catch (Exception e)
	  {
	  	throw new EPROF_Exception ("0058_EPROF_STATUS_ISBT_ERROR",e.toString());
	  }				
	}
	else throw new EPROF_Exception ("0059_EPROF_STATUS_ISBT_PARAM_EMPTY");
	
}


/**
 * Parses, changes one bit and re-encodes. Because getStatusBits returns INT_MAXEVENTBITS flags,
 * the result is padded to INT_MAXEVENTBITS/4 hex digits.
 */
public static String setStatusBit (String strStatus_ap, 
									   										 int nBitPos_ap, 
									   										 boolean bNewCont_ap) throws Exception
{
	boolean[] bArrStatus;
	String 		strRes;
	
	strRes = null;
	bArrStatus = null;
	
	try
	{
		bArrStatus = getStatusBits(strStatus_ap);
		
		// Only positions 0 to length-1 are written. Any other position returns the status
		// re-encoded but unchanged.
		if (nBitPos_ap >= 0 && nBitPos_ap < bArrStatus.length)
			bArrStatus[nBitPos_ap] = bNewCont_ap;

		return getBitArrAsHexString (bArrStatus);	
	}
	catch (Exception e) 
	{ throw (e); }
}


/**
 * Builds a binary string by prepending each flag, so index 0 ends up as the last character, then
 * converts it to hex. Example: flags {true,false,false,true,false,false,false,false} give
 * "00001001", which is 9, printed "9" and padded to "09". A null or empty array returns null.
 */
public static  String getBitArrAsHexString(boolean[] bArr_ap)
{
	String 			 strRes;
	String			 strTmp;
	
	strRes = null;
	strTmp = null;
	
	if (bArr_ap != null && bArr_ap.length != 0)
	{
		strTmp = new String();
		
		// build the binary string with the lowest bit at the end
		for (int i=0, j=0; i<bArr_ap.length; i++)
		{
			if (bArr_ap[i])
				strTmp =  new StringBuffer("1").append(strTmp).toString();
		  else
		  	strTmp =  new StringBuffer("0").append(strTmp).toString();		
		}
		long lStatus = Long.valueOf(strTmp,2).longValue();

		strRes = Long.toHexString(lStatus);
		
		// pad with leading zeros to one hex digit per four bits
		int nCntDigits = (int) (bArr_ap.length / 4);
		
		while (strRes.length() < nCntDigits)
		 strRes = new StringBuffer("0").append(strRes).toString();
		 
		return strRes;
				
		
	}
	else return null;	

}
}
