package de.pririria.pack.eao;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Vector;

/**
 * This class contains pure static string methods.
 */
public class EAO_String
{
	/** In case of real input strings this key word has to passed over intead of the empty string. */
	public static final String STR_KEY_INPUT_EMPTY = "__EMPTY__";


	/** Maximal number of bytes to show in hexadecimal dumps. */
	public static final int N_MAXSIZEHEXDUMP = 32;
	/** Maximal number of bytes to show in hexadecimal dumps. */
	public static int nMaxSizeHexDump = N_MAXSIZEHEXDUMP;


	/** Last character of ctrl chars. */
	public static final char CHR_LAST_LOWER_CTRL = 0x1f;
	/** CR. */
	public static final char CHR_CTRL_LF = 0x0d;
	/** LF. */
	public static final char CHR_CTRL_CR = 0x0a;
	/** Array to change ctrl characters into readable names of them. */
	public static final String[]STR_CTRL_CHRS = {"[NUL]", "[SOH]", "[STX]", "[ETX]", "[EOT]", "[ENQ]", "[ACK]", "[BEL]", "[ BS]", "[ HT]", "[ LF]", "[ VT]", "[ FF]" , "[ CR]", "[ SO]", "[ SI]", "[DEL]", "[DC1]", "[DC2]", "[DC3]", "[DC4]", "[NAK]", "[SYN]", "[ETB]", "[CAN]", "[ EM]", "[EOF]", "[ESC]", "[ FS]", "[ GD]", "[ RS]", "[ US]"};

	/** Separator between path and file extension. */
	public static final String STR_EXT_SEPARATOR = ".";


	/**
	 * This method is a manner to use strings with there value or an empty string (instead of null
	 * strings).
	 * @param strSrc	To proof and (if necessary) to replace.
	 * @return			The input string or an empty string.
	 */
	public static String getStrNN(String strSrc)
	{
		if (null == strSrc)
			return new String();
		// A new String object is returned even for non-null input.
		return(new String(strSrc));
	}


	/**
	 * Get printable string from input.
	 *  @param	bytIn	Hex byte array (2 bytes(Asci) = 1 byte binary).
	 *  @return			Printable string.
	 *  @throws Exception
	 */
	public static String getStrFromHex(byte[] bytIn) throws Exception
	{
		if (null == bytIn)
			return null;
		// The decoded bytes are turned into text with the platform default charset.
		return(new String(getBytFromHex(bytIn)));
	}


	/**
	 * Get printable string from input.
	 *  @param	strIn	Hex string (2 bytes(Asci) = 1 byte binary).
	 *  @return			Printable string.
	 * 	@throws Exception
	 */
	public static String getStrFromHex(String strIn) throws Exception
	{
		if (null == strIn)
			return null;
		return(new String(getBytFromHex(strIn)));
	}

	/**
	 * Get binary byte array from hex string (String: each 2 chars represent on byte as hex value).
	 * @param strIn		Input string with 2 chars per byte (= 0x43('C') -> "43").
	 * @return			Resulting byte array.
	 * @throws Exception
	 */
	public static byte[] getBytFromHex(String strIn) throws Exception
	{
		if (null == strIn)
			return null;

		return(getBytFromHex (strIn.getBytes()));
	}

	/**
	 * Get binary byte array from hex string (String: each 2 chars represent on byte as hex value).
	 * @param bytIn		Input bytes with 2 chars per byte (= 0x43('C') -> "43").
	 * @return			Resulting byte array.
	 * @throws Exception
	 */
	public static byte[] getBytFromHex(byte[] bytIn) throws Exception
	{
		if (null == bytIn)
			return null;

		// Two hex characters make one byte, so an odd count cannot be decoded.
		if (bytIn.length % 2 != 0)
			throw(new Exception(EAO_ResTexte.getStringMw("EAO_String.STR.ErrBytFromHex_Size")));

		byte[] bytHlp = new byte[bytIn.length/2];
		byte[] bytHex = new byte[2];
		String strHlp = null;

		for (int n = 0; n < bytHlp.length; n++)
		{
			bytHex[0] = bytIn[2 * n];
			bytHex[1] = bytIn[2 * n + 1];
			strHlp = new String(bytHex);
			// Each pair is parsed in base 16 and then narrowed, so "FF" gives -1. A pair that is
			// not hex throws NumberFormatException.
			bytHlp[n] = (byte)Integer.parseInt(strHlp, 16);
		}
		return(bytHlp);
	}

	/**
	 * Get string without special control character.
	 * @param	strIn	String from which you want to get the string WITHOUT the indicated chracter.
	 * @param	chrEsc	Character which has to be ommitted without representing string.
	 * @return			The given string without the indicated character.
	 */
	public static String getStrWithoutEsc(String strIn, char chrEsc)
	{
		String strResult = new String();
		int n = 0;
		int nBeg = 0;

		if (null == strIn)
			return null;
		while (n < strIn.length())
		{
			// Every occurrence of chrEsc is removed. For example, "x;y;" with ';' gives "xy". A
			// character at the end leaves nBeg at the length, and the next pass copies "".
			n = strIn.indexOf(chrEsc, nBeg);
			if (0 > n)
			{
				strResult += strIn.substring(nBeg);
				break;
			}
			strResult += strIn.substring(nBeg, n);
			nBeg = n+1;
		}
		return(strResult);
	}

	/**
	 * Get string without special control character.
	 * @param	bytIn	String from which you want to get the string WITHOUT the indicated chracter.
	 * @param	chrEsc	Character which has to be ommitted without representing string.
	 * @return			The given string without the indicated character.
	 */
	public static String getStrWithoutEsc(byte[] bytIn, char chrEsc)
	{
		if (null == bytIn)
			return null;
		return(getStrWithoutEsc(new String(bytIn), chrEsc));
	}


	/**
	 * Replaces ctrl characters with there special representation and also hex representation for.
	 * @param	strIn		Input string to check.
	 * @param	bAllowCrLf	True means that CR and LF are kept unchanged.
	 * @param	bShowHex	True means that the hex code of each ctrl character is shown instead of a representative name.
	 * @return				Resulting string with represented string in case of bShowHex is false.
	 * 						In any false case the original input string will be returned.
	 */
	public static String getStrCtrlChrReplaced(String strIn, boolean bAllowCrLf, boolean bShowHex)
	{
		String strResult = new String();
		int nIn = 0;
		int nInBeg = 0;

		if (null == strIn)
			return null;

		try
		{
			while (nIn < strIn.length())
			{
				// nIn is already advanced, so the current character sits at nIn-1. nInBeg marks
				// the start of plain text not yet copied.
				char chrInUse = strIn.charAt(nIn++);
				// Characters above 0x1f pass unchanged, including 0x7f. With bAllowCrLf, codes
				// 0x0a and 0x0d also pass, since both constants are checked.
				if (CHR_LAST_LOWER_CTRL < chrInUse || (bAllowCrLf && (CHR_CTRL_LF == chrInUse || CHR_CTRL_CR == chrInUse)))
					continue;
				// STR_CTRL_CHRS is indexed by the character code and holds one name per code 0 to
				// 0x1f. For example, "a\tb" becomes "a[ HT]b", or "a[0x09]b" with bShowHex.
				if (!bShowHex && chrInUse >= 0 && STR_CTRL_CHRS.length > chrInUse)
					strResult += strIn.substring(nInBeg, nIn-1) + STR_CTRL_CHRS[chrInUse];
				else
					strResult += strIn.substring(nInBeg, nIn-1) + "[0x" + toHexString((byte)chrInUse) + "]";
				nInBeg = nIn;
			}
			// Copies the plain text after the last replaced character, or the whole input if
			// nothing was replaced.
			if (nInBeg < strIn.length())
				strResult += strIn.substring(nInBeg, strIn.length());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			strResult = strIn;
		}
		return(strResult);
	}


	/**
	 * Get a string in which the input string 'strIn' is devided by the delimenter string 'strDelimeter' after 'nMaxLength'
	 * characters for each block.
	 * @param strIn				String for which delimeter should be inserted.
	 * @param strDelimiter		Delimeter string, which should be placed inside the input string 'strIn'.
	 * @param nMaxLength		Maximal length of a block of characters just before a 'strDelimeter' in the input string.
	 * @return					Resulting string, in case of null input, null or empty delimeter or non-positive length
	 * 							null is returned. In case of an error the input string is returned.
	 */
	public static String getStrWithDelimiters(String strIn, String strDelimiter, int nMaxLength)
	{
		String strResult = new String();
		int nNextDel = 0;
		int nBegIdx = 0;

		if (null == strIn || null == strDelimiter || 0 >= strDelimiter.length() || 0 >= nMaxLength)
			return null;
		try
		{
			while (nBegIdx < strIn.length())
			{
				// The search starts one past the block start, so a delimiter sitting at nBegIdx
				// stays in this block and counts toward its length. For example, "ab-cdefg" with
				// "-" and 3 gives "ab-cd-efg", and "abcdefg" gives "abc-def-g".
				nNextDel = strIn.indexOf(strDelimiter, nBegIdx+1);
				if (0 > nNextDel)
					nNextDel = strIn.length();
				// The block up to the next delimiter is longer than allowed, so it is cut after
				// nMaxLength characters and a delimiter is inserted. The rest is handled in the
				// next pass.
				if (nMaxLength < nNextDel - nBegIdx)
				{
					if (nMaxLength > strIn.length()-nBegIdx) // next block is smaller than max size until nex deleimiter string
					{
						nMaxLength = strIn.length() - nBegIdx;
						strResult += strIn.substring(nBegIdx, nBegIdx + nMaxLength);
					}
					else
						strResult += strIn.substring(nBegIdx, nBegIdx + nMaxLength) + strDelimiter;
					nBegIdx += nMaxLength;
					continue;
				}
				// The block fits and ends at an existing delimiter. That delimiter is not copied
				// here but starts the next block.
				if (nNextDel < strIn.length())
				{
					String strHlp = strIn.substring(nBegIdx, nNextDel);
					strResult += strHlp;
					nBegIdx += strHlp.length();
					continue;
				}
				String strHlp = strIn.substring(nBegIdx);
				strResult += strHlp;
				nBegIdx += strHlp.length();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			strResult = strIn;
		}
		return(strResult);
	}


	/**
	 * Modifies a string, in order to make it XML compliant.
	 * Inserts appropriate escape sequences.
	 * @param strIn		String to modify.
	 * @return			Resulting string.
	 */
	public static String getStrXmlCompliant(String strIn)
	{
		if (null == strIn)
			return null;

		// '&' is replaced first, so the ampersands of the entities inserted after it stay as they are.
		String strResult = strIn.replaceAll("[&]", "&amp;");
		strResult = strResult.replaceAll("[<]", "&lt;");
		strResult = strResult.replaceAll("[>]", "&gt;");
		strResult = strResult.replaceAll("[\"]", "&quot;");
		strResult = strResult.replaceAll("[']", "&apos;");

		return(strResult);
	}

	/**
	 * Gets an URI that corresponds to the input string.
	 * @param strIn		String for which to return the URI.
	 * @return			Resulting string.
	 */
	public static String getStrAsUri(String strIn)
	{
		if (null == strIn)
			return null;

		try
		{
			// A string that already parses as a URI is returned as is. For example, "C:/dir/f.txt"
			// parses, with "C" as its scheme.
			new URI(strIn);
			return(strIn);
		}
		catch (Exception e)
		{
			try
			{
				// Backslashes become slashes and "file:/" is prefixed. For example, "C:\dir\f.txt"
				// becomes "file:/C:/dir/f.txt". If this still fails, the input is returned.
				String strHlp = "file:/"+strIn.replace('\\', '/');
				new URI(strHlp);
				return(strHlp);
			}
			catch (Exception e1)
			{}

			return(strIn);
		}
	}


	/**
	 * Use this method to format a string of hex values like [xx ] and provide line seperators if needed.
	 * @param bytesIn		Array of bytes to show with hex representation.
	 * @param nLineLength	After specified number of 'xx ' a newline will be added f nLineLength > 0. If nLineLength < 0
	 * 						only the first nLineLength bytes will be shown (best useful for binary textual data with large
	 * 						size). If nLineLength == 0 (an appropriate init value) the class's static maximum is used to
	 * 						limit the display to maxlength size. In every other case the given 'nLineLength' value is used.
	 * @param strPrefix		Each new line will get this prefix.
	 * @return				Resulting hex dump of 'bytesIn'.
	 */
	public static String toHexDump(byte[] bytesIn, int nLineLength, String strPrefix)
	{
		String strResult = new String();

		if (null == bytesIn)
			return "NULL";

		if (null != strPrefix)
			strResult = strPrefix;

		// Zero selects the class-wide limit as a negative value, so the output is truncated
		// instead of wrapped. nMaxSizeHexDump is public and shared by all callers.
		if (0 == nLineLength)
			nLineLength = -nMaxSizeHexDump;

		for (int n = 0; n < bytesIn.length; n++)
		{
			strResult = strResult + toHexString(bytesIn[n], 2) + " ";
			// Wrapping happens after every nLineLength bytes, and each new line starts with
			// strPrefix when one is given.
			if (0 < nLineLength && 0 == (n+1)%nLineLength)
				if (null != strPrefix)
					strResult = strResult + "\n" + strPrefix;
				else
					strResult = strResult + "\n";
			// The break comes after the byte at index -nLineLength - 1 is appended, so a limit of
			// 32 shows up to 32 bytes, followed by " ..." only when more bytes remain.
			if (0 > nLineLength && n+1 >= -nLineLength && n+1 < bytesIn.length)
			{
				strResult += " ...";
				break;
			}
		}

		return(strResult);
	}

	/**
	 * Converts a given byte value to a hex string.
	 * @param bytIn	Value to convert.
	 * @return		Resulting string.
	 */
	public static String toHexString(byte bytIn)
	{
		return(toHexString(bytIn, 2));
	}

	/**
	 * Converts a given short value to a hex string.
	 * @param sIn	Value to convert.
	 * @return		Resulting string.
	 */
	public static String toHexString(short sIn)
	{
		return(toHexString(sIn, 4));
	}

	/**
	 * Converts a given integer value to a hex string.
	 * @param nIn	Value to convert.
	 * @return		Resulting string.
	 */
	public static String toHexString(int nIn)
	{
		return(toHexString(nIn, 8));
	}

	/**
	 * Converts a given long value to a hex string.
	 * @param lIn	Value to convert.
	 * @return		Resulting string.
	 */
	public static String toHexString(long lIn)
	{
		return(toHexString(lIn, 16));
	}

	/**
	 * Convert byte array to string, where each byte was one represented
	 * by two figures in hex value.
	 * @param bytIn	Byte array to convert.
	 * @return		Resulting string OR "NULL" in case of null byte array.
	 */
	public static String toHexString(byte[] bytIn)
	{
	    if (null == bytIn)
	    	return("NULL");
		int n = 2 * bytIn.length;
		StringBuffer strBuf = new StringBuffer(n);
		// A whole 8-byte block is only taken here while at least one more byte follows it. The
		// last block, even when complete, goes through the byte loop below, which yields the same
		// digits.
		for (n = 8; n < bytIn.length; n += 8)
		{
			// Packs bytes n-8 to n-1 into one long, most significant first, so a single 16-digit
			// call covers eight bytes. For example, bytes 01 02 03 04 05 06 07 08 give
			// "0102030405060708".
			long lHlp = (0xFFL & bytIn[n-8])<<56 | (0xFFL & bytIn[n-7])<<48 | (0xFFL & bytIn[n-6])<<40 | (0xFFL & bytIn[n-5])<<32 | (0xFFL & bytIn[n-4])<<24 | (0xFFL & bytIn[n-3])<<16 | (0xFFL & bytIn[n-2])<<8 | (0xFFL & bytIn[n-1]);
			strBuf.append(toHexString(lHlp, 16));
		}
		// n-8 is the first byte not yet written. For 3 bytes the block loop never runs and this
		// loop starts at 0. An empty array gives "".
		for (n -= 8; n < bytIn.length; /*no inc here*/)
			strBuf.append(toHexString(bytIn[n++]));
	    return(strBuf.toString());
	}

	/**
	 * Convert long number to string, whereby 'digits' denotes the number of
	 * hex chars to be returned.
	 * @param lIn		The long value to be converted.
	 * @param nDigits	The number of digits found in the output.
	 * @return			The resulting string (if needed each digit is a 2char hex value).
	 */
	public static String toHexString(long lIn, int nDigits)
	{
		// The fifteen zeros make the string at least 16 characters for any value, so the last
		// nDigits form a zero-padded hex field. For example, byte 0x0A gives "0A". A negative byte
		// such as -1 is sign-extended to sixteen F's, and "FF" remains. If nDigits exceeds the
		// padded length, the whole string is returned, shorter than nDigits.
		String strResult = "000000000000000" + Long.toHexString(lIn).toUpperCase();
		int n = strResult.length()-nDigits;

		if (0 > n)
			n = 0;
		return(strResult.substring(n));
	}


	/**
	 * Convert byte value to a dez string.
	 * @param bytIn		Byte value to convert.
	 * @param nDigits	Number of ciphers to represent the string.
	 * @return			Resulting string.
	 */
	public static String toDezString(byte bytIn, int nDigits)
	{
		return(toDezString((long)bytIn, nDigits));
	}

	/**
	 * Convert short value to a dez string.
	 * @param sIn		Short value to convert.
	 * @param nDigits	Number of ciphers to represent the string.
	 * @return			Resulting string.
	 */
	public static String toDezString(short sIn, int nDigits)
	{
		return(toDezString((long)sIn, nDigits));
	}

	/**
	 * Convert int value to a dez string.
	 * @param nIn		Int value to convert.
	 * @param nDigits	Number of ciphers to represent the string.
	 * @return			Resulting string.
	 */
	public static String toDezString(int nIn, int nDigits)
	{
		return(toDezString((long)nIn, nDigits));
	}

	/**
	 * Convert long number to a dez string.
	 * @param lIn		Long number.
	 * @param nDigits	Number of ciphers to represent the string of the long number.
	 * @return			Resulting string.
	 */
	public static String toDezString(long lIn, int nDigits)
	{
		String strResult;
		if (0 <= lIn)
		{
			strResult = "00000000000000000000000000000000" + Long.toString(lIn);
			while (nDigits > strResult.length())
				strResult = "00000000000000000000000000000000" + strResult;
		}
		else
		{
			strResult = "00000000000000000000000000000000" + Long.toString(-lIn);
			while (nDigits > strResult.length())
				strResult = "00000000000000000000000000000000" + strResult;
		}

		// Only the last nDigits digits are kept, and the minus sign is not counted. For example,
		// 12345 with 3 gives "345", and -7 with 3 gives "-007". An nDigits of zero or less gives
		// "" (or "-" for negatives).
		int n = strResult.length()-nDigits;
		if (0 > n)
			n = 0;
		if (0 > lIn)
			return("-" + strResult.substring(n));
		return(strResult.substring(n));
	}


	/**
	 * Resolve you string from hex reprentation into there binary byte array (2 chars into one byte).
	 * @param strIn	Input to transform especially if it is a hexadecimal code.
	 * @return		Resulting Byte array.
	 * @throws Exception
	 */
	public static byte[] toBytArray(String strIn) throws Exception
	{
		if (null == strIn)
			return(null);
		// "NULL" is what toHexString(byte[]) and toHexDump produce for a null array, so it maps
		// back to null.
		if ("NULL".equals(strIn))
			return(null);
		int n = strIn.length();
		// The length is halved and rounded down, so a trailing odd character is ignored. For
		// example, "414" gives one byte, 0x41.
		byte[] bytResult = new byte[n / 2];
		for (n = 0; n < bytResult.length; n++)
		{
			String strHlp = strIn.substring(2 * n, 2 * n + 2);
			strHlp = "0x" + strHlp;
			// Integer.decode reads the pair with the added "0x" as hex. A pair that is not hex
			// throws NumberFormatException.
			bytResult[n] = (byte)( (byte)0xFF & (byte)Integer.decode(strHlp).intValue());
		}
		return(bytResult);
	}

    /**
     * Get a String vector as byte[]. The String and vector are concatenated.
     * @param vStrList          The vector of Strings to concatenate and to return.
     * @return                  Resulting byte array OR an array with zero size
	 * @throws Exception
     */
    public static byte[] toBytArray(Vector vStrList) throws Exception
    {
    	byte[] bytResult = null;
		Vector vHlp = new Vector();
    	int nLength = 0;
        if (null == vStrList)
    		return(null);
        if (0 == vStrList.size())
        	return(new byte[0]);

        // 1. concat string to byte[]
        for (int n = 0; n < vStrList.size(); n++)
        {
        	// Every element must be a String, or the cast throws. Bytes use the platform default
        	// charset.
        	byte[] bytHlp = ((String)vStrList.elementAt(n)).getBytes();
        	nLength += bytHlp.length;
        	vHlp.add(bytHlp);
        }

        // 2. concat bytes to byte[]
        bytResult = new byte[nLength];
        int nNextIdx = 0;
        byte[] bytHlp;
        for (int n = 0; n < vHlp.size(); n++)
        {
        	bytHlp = (byte[])vHlp.elementAt(n);
        	System.arraycopy(bytHlp, 0, bytResult, nNextIdx, bytHlp.length);
        	nNextIdx += bytHlp.length;
        }
        return(bytResult);
    }

    /**
     * Get byte array from input string. If you indicate a hex string you can set 'boolean bIsHex = true'.
     * A string starting with "0x" is always interpreted as hex value.
     * @param strIn				String to convert into byte array.
     * @param bIsHex			True means that the input string has to be interpreted as hex value.
     * @return					Resulting byte array.
     * @throws Exception
     */
    public static byte[] toBytArray(String strIn, boolean bIsHex) throws Exception
    {
    	if (null == strIn)
    		return(null);
   	    // A leading lower-case "0x" forces hex decoding even when bIsHex is false. "0X" is not
   	    // recognised.
   	    if (strIn.startsWith("0x"))
       		return(toBytArray(strIn.substring(2)));
       	if (bIsHex)
       		return(toBytArray(strIn));
       	else
   			return(strIn.getBytes());
    }


    /**
     * This method converts a 'long' value to an appropriate byte array.
     * @param lIn		Long value to convert.
     * @return			Resulting byte array (may have more bytes than needed to reflect the correct value).
     */
    public static byte[] toBytArray(long lIn)
    {
    	byte[] bytResult = new byte[8];
    	// Big-endian, always 8 bytes. For example, 0x0102 gives 00 00 00 00 00 00 01 02.
    	bytResult[0] = (byte)(lIn>>56);
    	bytResult[1] = (byte)(lIn>>48);
    	bytResult[2] = (byte)(lIn>>40);
    	bytResult[3] = (byte)(lIn>>32);
    	bytResult[4] = (byte)(lIn>>24);
    	bytResult[5] = (byte)(lIn>>16);
    	bytResult[6] = (byte)(lIn>>8);
    	bytResult[7] = (byte)(lIn&0xFF);
    	return(bytResult);
    }



	/**
	 * Get dump as text of a byte array.
	 * @param bytToDump		A byte array which should be dumped as chars or STX (so it is not recommended to use this dump method for binary data).
	 * @return				The Hex dump of 'bytToDump' between single quotes + second part of hex dump (to have printable dump even if the string starting with "0x").
	 */
	public static String toStrDump(byte[] bytToDump)
	{
		if (null == bytToDump)
			return("NULL");
		// Both the text part and the hex part use the platform default charset.
		return("'" + new String(bytToDump) + "'" + " <=> 0x" + "'" + toHexString(bytToDump) + "'");
	}


	/**
	 * Get dump as String from a string, which contains leading '0x' (which means a possible dump from string to byte transformation.
	 * @param strToDump		Input string to dump.
	 * @return				The Hex dump of 'strToDump' between single quotes + second part of hex dump.
	 */
	public static String toStrDump(String strToDump)
	{
		if (null == strToDump)
			return("NULL");
		return("'" + new String(strToDump) + "'" + " <=> 0x" + "'" + toHexString(strToDump.getBytes()) + "'");
	}


	/**
	 * Get file/path name out of the input string composed by the path and the filename itself.
	 * If the file name is an absolute path it is returned as it is.
	 *	@param strSeparator    	Path separator (null means the system's file separator).
	 *	@param strPrefix       	Path name (in full size).
	 *  @param strPostfix       File name.
	 *  @return                 Combined path name (normally with added path separator.
	 */
	public static String getStrAsPath(String strSeparator, String strPrefix, String strPostfix)
	{
		if ((null == strPrefix) && (null == strPostfix))
			return("");
		if (null == strPrefix)
			return(new String(strPostfix));
		if (null == strPostfix)
			return(new String(strPrefix));
		if (null == strSeparator)
			strSeparator = File.separator;
		// An empty separator joins both parts directly.
		if (0 >= strSeparator.length())
			return(strPrefix + strPostfix);
		// Only one separator is removed from the end of the prefix and one from the start of the
		// postfix. For example, "/" with "a/" and "/b" gives "a/b".
		if (strPrefix.endsWith(strSeparator))
		{
			int n = strPrefix.length()-strSeparator.length();
			strPrefix = strPrefix.substring(0, n);
		}
		try
		{
			File file = new File(strPostfix);
			// An absolute postfix replaces the prefix entirely. What counts as absolute follows
			// the running platform's File rules.
			if (file.isAbsolute())
				return(strPostfix);
		}
		catch (Exception e)
		{
			;
		}
		if (strPostfix.startsWith(strSeparator))
		{
			int n = strSeparator.length();
			strPostfix = strPostfix.substring(n);
		}
		return(strPrefix+strSeparator+strPostfix);
	}


	/**
	 * Get file name out of the input string containing maybe a path.
	 * Sure there should be a path separator in the given string 'strIn' maybe file.separator() otherwise the 'strIn'
	 * is returned.
	 *	@param strSeparator     Path separator.
	 *  @param strIn            String containing a path plus a file or a file.
	 *  @return                 Resulting filename or in case of wrong separator the input string (too).
	 */
	public static String getStrFilename(String strSeparator, String strIn)
	{
		if (null == strIn)
			return("");
		if (null == strSeparator)
			strSeparator = File.separator;
		int n = strIn.lastIndexOf(strSeparator);
		// The other slash is tried only when the given separator is one of the two slashes and is
		// not found.
		if (0 > n && strSeparator.equals("\\"))
		{
			strSeparator = "/";
			n = strIn.lastIndexOf(strSeparator);
		}
		else if (0 > n && strSeparator.equals("/"))
		{
			strSeparator = "\\";
			n = strIn.lastIndexOf(strSeparator);
		}
		if (0 <= n)
		{
			try
			{
				// Returns the text after the last separator, so a string ending in a separator
				// gives "".
				return(strIn.substring(n+1, strIn.length()));
			}
			catch (Exception e)
			{
				return("");
			}
		}
		return(strIn);
	}


	/**
	 * Get file name without extension out of the input string.
	 * Sure there should be a path separator and a file separator in the given string 'strIn' otherwise the 'strIn'
	 * is returned.
	 *	@param strPathSeparator	Path name separator.
	 * 	@param strFileSeparator	File name separator which separates the name and the extension.
	 *  @param strIn            String containing a path plus a file AND an extension.
	 *  @return                 Return the file name without the file extension (and in case of wrong separator the input string too).
	 */
	public static String getStrFilename(String strPathSeparator, String strFileSeparator, String strIn)
	{
		if (null == strIn)
			return("");
		String strFilename = getStrFilename(strPathSeparator, strIn);
		if (null == strFileSeparator)
			return(strFilename);
		// The last separator is used, so "a.tar.gz" with "." gives "a.tar". A name without the
		// separator is returned whole.
		int n = strFilename.lastIndexOf(strFileSeparator);
		if (0 <= n)
		{
			try
			{
				return(strFilename.substring(0, n));
			}
			catch (Exception e)
			{
				return("");
			}
		}
		return(strFilename);
	}


	/**
	 * Changes the extension (not starting with '.') of a file (and returns it). If no extension
	 * was found, the file name is returned unchanged.
	 * @param strFname	Filename which have an extension 'to be' replaced.
	 * @param strNewExt Extension which should replace the existing one.
	 * @return			Filenameafte the extension change.
	 */
	public static String getStrFilenameWithReplacedExt(String strFname, String strNewExt)
	{
		// A null name gives an empty string, not null.
		if (null == strFname)
			return(strFname = new String());
		if (null == strNewExt)
			return(strFname);

		int n = strFname.lastIndexOf(STR_EXT_SEPARATOR);
		if (0 <= n)
		{
			try
			{
				// The separator is kept when strNewExt lacks its own dot. For
				// example, "f.txt" with ".bak" or "bak" gives "f.bak".
				return(strFname.substring(0, strNewExt.startsWith(STR_EXT_SEPARATOR) ? n : n + 1) + strNewExt);
			}
			catch (Exception e)
			{
				return(strFname);
			}
		}

		return(strFname);
	}


	/**
	 * Get file extension out of the input string.
	 * Sure there should be a file separator in the given string 'strIn' otherwise
	 * an empty string is returned.
	 *	@param strFileSeparator	File name separator which separates the name and the extension.
	 *  @param strIn            String containing a path plus a file AND an extension.
	 *  @return                 File extension or an empty string in the case of wrong separator in the input string.
	 */
	public static String getStrFileExt(String strFileSeparator, String strIn)
	{
		if ((null == strIn) || (null == strFileSeparator))
			return("");
		int n = strIn.lastIndexOf(strFileSeparator);
		if (0 <= n)
		{
			try
			{
				return(strIn.substring(n+1, strIn.length()));
			}
			catch (Exception e)
			{
				return("");
			}
		}
		return("");
	}


	/**
	 * Get path namt out of the input string containing maybe a file.
	 * Sure there should be a path separator in the given string 'strIn' maybe file.separator() otherwise the 'strIn'
	 * is returned.
	 *	@param strSeparator     Path separator.
	 *  @param strIn            String containing a path plus a file or a file.
	 *  @return                 Resulting path name or in case of wrong separator the input string (too).
	 */
	public static String getStrPathname(String strSeparator, String strIn)
	{
		if (null == strIn)
			return("");
		if (null == strSeparator)
			strSeparator = File.separator;
		int n = strIn.lastIndexOf(strSeparator);
		if (0 > n && strSeparator.equals("\\"))
		{
			strSeparator = "/";
			n = strIn.lastIndexOf(strSeparator);
		}
		else if (0 > n && strSeparator.equals("/"))
		{
			strSeparator = "\\";
			n = strIn.lastIndexOf(strSeparator);
		}
		if (0 <= n)
		{
			try
			{
				// The result keeps the trailing separator. For example, "a/b/c.txt" gives "a/b/".
				return(new String(strIn.substring(0, n+1)));
			}
			catch (Exception e)
			{
				return("");
			}
		}
		// Without any separator the input is returned, not an empty path.
		return(strIn);
	}


	/**
	 * Replace external description of strings with there internal representation in the given application.
	 * This method is mainly needed because string values coming from outside (files, etc.) cannot handle
	 * byte values for binary data or escape sequences as other literals.
	 * Replacement methods used:
	 * - null: These strings should be valued strings.
	 * - __EMPTY__: Those is internally replaced by the empty string.
	 * - 0x..: The value of this given string is interpreted as byte array and used in string format.
	 * - in any other case: The given string will be returned as it is.
	 * @param strIn			The string as it is read from outside.
	 * @return				NULL in case of null or empty input, the given string in most cases or either an empty string in case of
	 * 						'__EMPTY__' or an array of bytes which represent a string in case of an hex string shown as '0x..'.
	 */
	public static String getStrFromInputStr(String strIn)
	{
		if (null == strIn)
			return null;
		// Empty input yields null, while "__EMPTY__" in any letter case is the way to ask for an
		// empty string.
		if (0 == strIn.length())
			return null;

		if (STR_KEY_INPUT_EMPTY.equalsIgnoreCase(strIn))
			return(new String());

		// At least two characters must follow "0x" for the input to be decoded as hex. "0x" or
		// "0x4" is returned as given. If the hex does not decode, the input is returned unchanged.
		if (4 <= strIn.length() && strIn.startsWith("0x"))
			try
			{
				return(new String(toBytArray(strIn.substring(2))));
			}
			catch (Exception e)
			{
				return(new String(strIn));
			}
		return(new String(strIn));
	}


	/**
	 * This method returns the given error text and the message of the given exception as an available
	 * string.
	 * @param strIntro			Intro text.
	 * @param eContent			Exception which message should be returned.
	 * @return					The given intro text and the detailed error message of the exception as a single string.
	 */
	public static String getStrErrorMsg(String strIntro, Throwable eContent)
	{
		String strResult = new String();

		if ((null == strIntro) && (null == eContent))
			return(strResult);

		if (null != eContent)
		{
			strResult = eContent.getMessage();
			// The exception's own toString is used when its message is null or empty.
			if (null == strResult || 0 >= strResult.length())
				strResult = eContent.toString();
		}
		if (null != strIntro)
		{
			// Exactly one space joins intro and message. With only an intro, the result is the
			// intro followed by a space.
			if (!strIntro.endsWith(" "))
				strResult = strIntro + " " + strResult;
			else
				strResult = strIntro + strResult;
		}

		return(strResult);
	}


	/**
	 * Converts a double to a string in correct fractional value.
	 * @param dVal			Value to display.
	 * @param nPrecision	Precision in digets after comma.
	 * @return				Resulting String (length plus precision digets after comma).
	 */
	public static String getStrForDouble(double dVal, int nPrecision)
	{
		String strResult = null;
		if (0 < nPrecision)
		{
		    // Adds half a unit of the last kept digit, then splits into integer and fractional
		    // parts. For example, 3.14159 with precision 2 becomes 3.14659, giving "3" and
		    // fraction digits 14, so "3.14". A negative value is rounded by its magnitude and
		    // gets a leading minus, unless it rounds to zero.
		    double dFactor = Math.pow(10, nPrecision);
		    long lFactor = (long)dFactor;
		    double dRound = 0.5 / dFactor;
		    String strSign = (-dRound >= dVal) ? "-" : "";
		    dVal = Math.abs(dVal) + dRound;
		    double dHlp = dVal*lFactor;
		    long lHlp = (long)dHlp;
		    dHlp = (double)lHlp;
		    dHlp /= lFactor;
		    lHlp = (long)dHlp;
		    strResult = strSign + Long.toString(lHlp);
		    dHlp = dVal - lHlp;
		    dHlp *= lFactor;
		    lHlp = (long)dHlp;
		    // fractional digits padded with leading zeros to the precision
		    strResult += "." + toDezString(lHlp, nPrecision);
		}
		else
		{
		    // With no fractional digits the value is rounded by adding 0.5 and truncating, so 2.5
		    // gives "3".
		    double dRound = 0.5;
		    double dHlp = dRound + dVal;
		    long lHlp = (long)dHlp;
		    strResult = Long.toString(lHlp);
		}
		return(strResult);
	}


	/**
	 * Get the given string in above described format.
	 * @param strToFormat			Must have english style of float which means '.' as dezimal seperator OR NULL or empty String in order to set a formatted 0 value (fillup with zeros if needed).
	 * @param nLeadingDecimals		Total number of digits (dez) before the '.', missing ones are filled up with leading zeros.
	 * @param nTrailingDecimals		Number of numbers (dez) after the floating '.', zero = no dezimal seperator and no trailing digits.
	 * @param bCutLeadingDecimals	Not used.
	 * @return						Formatted string.
	 */
	public static String getStrFormatted(String strToFormat, int nLeadingDecimals, int nTrailingDecimals, boolean bCutLeadingDecimals)
	{
		final char CHR_DOT		= '.';
		final String STR_DOT	= ".";
		final char CHR_ZERO		= '0';
		final String STR_ZERO	= "0";
		final char CHR_NINE		= '9';

		int	nLeading	= 0;
		int	nTrailing	= 0;

		// Empty input yields zeros in the requested layout. For example, 3 and 2 give "000.00".
		if (null == strToFormat || 0 >= strToFormat.length())
		{
			if (0 > nLeadingDecimals && 0 > nTrailingDecimals)
				return(new String());
			String strValue = new String();
			for (int n = 0; n < nLeadingDecimals; n++)
				strValue += STR_ZERO;
			if (0 < nTrailingDecimals)
			{
				strValue += STR_DOT;
				for (int n = 0; n < nTrailingDecimals; n++)
					strValue += STR_ZERO;
			}
			return(strValue);
		}

		// trim all spaces
		strToFormat = strToFormat.trim();

		// get leading digets
		int nIdx = strToFormat.indexOf(CHR_DOT);
		if (0 > nIdx)
			nIdx = strToFormat.length();
		String strValue = new String();
		// Only the digits before the first non-digit are copied. Signs and other characters stop
		// the copy.
		for (int n = 0; n < nIdx; /*no inc here*/)
		{
			char chrHlp = strToFormat.charAt(n);
			if (CHR_ZERO <= chrHlp && CHR_NINE >= chrHlp)
			{
				strValue += Character.toString(chrHlp);
				n++;
				nLeading++;
			}
			else
			{
				break;
			}
		}

		// get trailing digets
		if (0 != nTrailingDecimals)
		{
			strValue += STR_DOT;
			for (int n = nIdx+1; n < strToFormat.length(); /*no inc here*/)
			{
				char chrHlp = strToFormat.charAt(n);
				if (CHR_ZERO <= chrHlp && CHR_NINE >= chrHlp)
				{
					strValue += Character.toString(chrHlp);
					n++;
					nTrailing++;
				}
				else
				{
					break;
				}
			}
		}

		// add thrailing and leading none decimals
		if (0 < nLeadingDecimals)
		{
			// Digits beyond nLeadingDecimals or nTrailingDecimals are kept, not cut. For example,
			// "12.5" with 4 and 3 gives "0012.500".
			for (int n = 0; n < nLeadingDecimals-nLeading; n++)
				strValue = STR_ZERO + strValue;
		}
		if (0 < nTrailingDecimals)
		{
			for (int n = 0; n < nTrailingDecimals-nTrailing; n++)
				strValue += STR_ZERO;
		}

		return(strValue);
	}


	/**
	 * Translates the constant internal value type in the corresponding readable string
	 * value type.
	 * @param nValType      Value type.
	 * @return              Representing string.
	 */
	public static String getStrForValType(int nValType)
	{
		String strResult = null;
		// Several codes share one text, for example 5, 8 and 42 for dates. Codes not listed fall
		// to the unknown text.
		switch (nValType)
		{
		case 1:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_String");
		}
		break;
		case 2:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Long");
		}
		break;
		case 3:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Double");
		}
		break;
		case 4:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Boolean");
		}
		break;
		case 5:
		case 8:
		case 42:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Date");
		}
		break;
		case 6:
		case 9:
		case 43:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Time");
		}
		break;
		case 7:
		case 10:
		case 41:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Timestamp");
		}
		break;
		case 19:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Integer");
		}
		break;
		case 20:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Float");
		}
		break;
		case 24:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Byte");
		}
		break;
		case 25:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Short");
		}
		break;
		case 26:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_ByteArray");
		}
		break;
		case 27:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_UnsignedShort");
		}
		break;
		case 28:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_UnsignedInteger");
		}
		break;
		case 29:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_UnsignedLong");
		}
		break;
		case 30:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_Z4");
		}
		break;
		case 31:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_ZS5");
		}
		break;
		case 32:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_Z6");
		}
		break;
		case 33:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_ZS7");
		}
		break;
		case 34:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_ZST10");
		}
		break;
		case 35:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_ZSTS11");
		}
		break;
		case 36:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_ZST12");
		}
		break;
		case 37:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_ZSTS13");
		}
		break;
		case 38:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_D6");
		}
		break;
		case 39:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Edis_DS7");
		}
		break;
		case 40:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Tlz_SI");
		}
		break;
		default:
		{
			strResult = EAO_ResTexte.getStringMw("EAO_String.STR.ValType_Unknown");
		}
		break;
		}
		return(strResult);
	}



	/**
	 * Compares the the string parameter and the byte array parameter for equality.
	 * The check is also applied within an hex string.
	 * - If anybody of them is null the result is always false. Also if both are null.
	 * - If the byte array is equal to the input string representated in a byte array it is true.
	 * - Special: If the parameter string is a hex value in string format (so it starts with 0x) it is also check as hex value if parameter byte array is representing the content of it.
	 * @param strToComp		String parameter.
	 * @param bytToComp		Byte array parameter.
	 * @return				true in any of the mentioned above cases and true if both have the same string representation.
	 *						false in any other case.
	 */
	public static boolean equals(String strToComp, byte[] bytToComp)
	{
		if ((null == strToComp) || (null == bytToComp))
			return (false);

		try
		{
			// The comparison goes through toBytArray(str, false), so "0x4142" equals {0x41, 0x42}.
			// Any other string is compared by its bytes in the platform default charset.
			return (Arrays.equals(toBytArray(strToComp, false), bytToComp));
		}
		catch (Exception e)
		{
			return (false);
		}
	}


	/**
	 * The two input strings will be trimmed (on start and end) and then compared for equality.
	 * If is also true if the input strings are the same or if there trimmed follower are equal.
	 * @param str1	Input string one.
	 * @param str2	Input string two.
	 * @return		true if the string are equal, without space at the beginning and the end, like str1.trim().equals(str2.trim()).
	 */
	public static boolean equalsTrimmed(String str1, String str2)
	{
		// Either argument being null gives false, even when both are null.
		if ((null == str1) || (null == str2))
			return(false);
		str1 = str1.trim();
		str2 = str2.trim();

		return(str1.equals(str2));
	}



}
