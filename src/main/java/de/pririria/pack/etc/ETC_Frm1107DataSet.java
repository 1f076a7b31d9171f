/*
 * Checks one IEC 1107 data set held as raw bytes, laid out as an optional OBIS code, then "(", the
 * value and a closing ")". validate() takes the text before the first "(" as the found OBIS and
 * passes the bytes between the parentheses to the superclass value check. It then compares the
 * found OBIS with the configured code and mask, and merges any OBIS errors with the value result.
 * The VV fields let the expected OBIS carry a counter: in USE_VV mode setBytVV wraps it and
 * getStrObis builds the code from it, while in SET_VV mode validate reads it from the parsed
 * value. Two static helpers cut the next "(...)" block from a stream and read the address before
 * the first "(".
 */
package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;

public class ETC_Frm1107DataSet extends ETC_Frm1107Value
{
	//static definitions
	public static final String	STR_OBISMASK_ALL_MANDATORY	= "000000000000";
	public static final int		N_1107_DATASET_MIN_SIZE		= 2; //"()" mindestens
	/**
	 * 0x28 and 0x29 are the ASCII codes for "(" and ")".
	 */
	public static final byte	BYT_1107_LP					= 0x28;
	public static final byte	BYT_1107_RP					= 0x29;
	/**
	 * These are the modes for nObisCmd: plain, counter applied to the expected OBIS, or counter
	 * taken from each validated value.
	 */
	public static final int	N_OBIS_CMD_UNUSED	= 0;
	public static final int	N_OBIS_CMD_USE_VV	= 1;
	public static final int	N_OBIS_CMD_SET_VV	= 2;


	//Structure members
	private int	nObisCmd = N_OBIS_CMD_UNUSED; //use vv coding E=+-1, F=+-...
	private byte	bytVV = 0x00;
	private int	nOfsVV = 0;
	/**
	 * setBytVV divides by this value in USE_VV mode, so it must not be zero there.
	 */
	private int	nBytVVModulo = 100; //Default, when unused
	private String strObis = null; //Lets you see if not any assignment
	private int	nObisOption = 0; //Default, if not assigned
	private String strObisMask = STR_OBISMASK_ALL_MANDATORY; //mask of strObis
	private int	nDataSetOption = 0; //Default, if not assigned

	//List of temporary into validate() found values
	private String				strObisFound = null;
	private EAO_PropEntry			eaoPeDataSetFound = null;


	public ETC_Frm1107DataSet()
	{
		super();
		strDefaultMsgOk = ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ValidateOk" );
	}

	/**
	 * A null reference returns right after super(), so in that case strDefaultMsgOk is not set
	 * here.
	 */
	public ETC_Frm1107DataSet( ETC_Frm1107DataSet objRef )
	{
		super();

		if ( objRef == null )
			return;

		ETC_Frm1107DataSet.copy( objRef, this );
		strDefaultMsgOk = ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ValidateOk" );
	} //copy constructor

	public int getNObisCmd()
	{
		return( nObisCmd );
	}

	public void setNObisCmd( int obisCmd )
	{
		this.nObisCmd = obisCmd;
		super.invalidate();
	}

	public byte getBytVV()
	{
		return( bytVV );
	}

	/**
	 * In USE_VV mode the counter is shifted by nOfsVV and wrapped into 0..modulo-1. For example,
	 * offset 5, modulo 100 and input -10 give -5, and -5 % 100 = -5, which becomes 95. Offset and
	 * modulo must be set before this call, because it is the only place they are applied.
	 */
	public void setBytVV( byte bytNewVV )
	{
		super.invalidate();
		if ( N_OBIS_CMD_USE_VV == nObisCmd )
		{
			int nHlp = (int)bytNewVV;
			// Apply offset.
			nHlp += nOfsVV;
			// Apply modulo.
			nHlp = nHlp % nBytVVModulo;
			// If negative, shift back into range.
			if ( 0 > nHlp )
				nHlp = nHlp + nBytVVModulo;
			this.bytVV = (byte)nHlp;
			return;
		} //if

		// In the other modes the byte is stored unchanged.
		this.bytVV = bytNewVV;
	}

	public int getNOfsVV()
	{
		return( nOfsVV );
	}

	/**
	 * Unlike the other setters, this does not invalidate and does not rework the stored bytVV;
	 * only the next setBytVV uses the new offset.
	 */
	public void setNOfsVV( int nNewOfsVV )
	{
		this.nOfsVV = nNewOfsVV;
	}

	public int getNBytVVModulo()
	{
		return( nBytVVModulo );
	}

	public void setNBytVVModulo( int nNewBytVVModulo )
	{
		this.nBytVVModulo = nNewBytVVModulo;
	}

	public int getNObisOption()
	{
		return( nObisOption );
	}

	public void setNObisOption( int obisOption )
	{
		this.nObisOption = obisOption;
		super.invalidate();
	}

	public int getNDataSetOption()
	{
		return( nDataSetOption );
	}

	public void setNDataSetOption( int dataSetOption )
	{
		this.nDataSetOption = dataSetOption;
		super.invalidate();
	}

	/**
	 * In USE_VV mode the expected code is built from strObis and the counter and then formatted
	 * for display. If that fails, a localized error text is returned instead of null, and validate
	 * compares against that text.
	 */
	public String getStrObis()
	{
		if ( N_OBIS_CMD_USE_VV == nObisCmd )
		{
			String strHlp = EAO_ObisHelper.getStrObisNibbles( strObis, 10, bytVV );
			if ( strHlp != null )
				strHlp = EAO_ObisHelper.getStrObisDisplay( strHlp, true, true );
			if ( strHlp != null )
				return( strHlp );
			return( ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrObisCode" ) );   //Ungueltiger Obis
		}
		return( strObis );
	}

	public void setStrObis( String strObis )
	{
		this.strObis = strObis;
		super.invalidate();
	}

	public String getStrObisMask()
	{
		return( strObisMask );
	}

	public void setStrObisMask( String strObisMask )
	{
		this.strObisMask = strObisMask;
		super.invalidate();
	}

	public String getStrObisFound()
	{
		return( strObisFound );
	}

	public EAO_PropEntry getEaoPeDataSetFound()
	{
		return( eaoPeDataSetFound );
	}


	/**
	 * Returns null for a null source and creates a new object when etcDst is null. A null string
	 * in the source leaves the target's own string unchanged. eaoPeDataSetFound is not copied.
	 */
	public static ETC_Frm1107DataSet copy( ETC_Frm1107DataSet etcSrc, ETC_Frm1107DataSet etcDst )
	{
		if ( etcSrc == null )
			return ( null );

		ETC_Frm1107DataSet etcCopy = etcDst;
		if ( etcCopy == null )
			etcCopy = new ETC_Frm1107DataSet();

		ETC_Frm1107Value.copy( etcSrc, etcCopy );

		etcCopy.nDataSetOption = etcSrc.nDataSetOption;
		etcCopy.nObisCmd = etcSrc.nObisCmd;
		etcCopy.nObisOption = etcSrc.nObisOption;
		etcCopy.nOfsVV = etcSrc.nOfsVV;
		etcCopy.nBytVVModulo = etcSrc.nBytVVModulo;
		etcCopy.bytVV = etcSrc.bytVV;

		if ( etcSrc.strObis != null )
			etcCopy.strObis = new String( etcSrc.strObis );

		if ( etcSrc.strObisFound != null )
			etcCopy.strObisFound = new String( etcSrc.strObisFound );

		if ( etcSrc.strObisMask != null )
			etcCopy.strObisMask = new String( etcSrc.strObisMask );

		return ( etcCopy );
	}


	/**
	 * Clears the previous result first. Framing errors (too short, no "(", last byte not ")") set
	 * result code 4 and return before the value is checked. Input that is not a byte[] ends in an
	 * Exception.
	 */
	public void validate( Object objToValidate )
		throws Exception
	{
		int nActIndex;
		int nRawLength;

		super.setEtcResult( null );

		if ( objToValidate == null )
			throw ( new NullPointerException() );

		try
		{
			// A failing cast throws ClassCastException, which the catch turns into a
			// message-bearing Exception.
			bytRawData = (byte[])objToValidate;
			nRawLength = bytRawData.length;
		}
		catch ( Exception e )
		{
			throw( new Exception( ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateNotAllowedFor" ) + objToValidate ) );
		}

		if ( N_1107_DATASET_MIN_SIZE > nRawLength )
		{
			ETC_Result etcResult = new ETC_Result();
			etcResult.setNResult( 4 );
			etcResult.setStrResult( ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateMinSize" ) + nRawLength );
			super.setEtcResult( etcResult );
			return;
		}

		// Look for the common IEC 1107 Prefix "("...
		for ( nActIndex = 0; ((nActIndex < nRawLength) && (BYT_1107_LP != bytRawData[nActIndex])); ++nActIndex )
			;
		// The scan reached the end without finding "(".
		if ( nActIndex == nRawLength )
		{
			ETC_Result etcResult = new ETC_Result();
			etcResult.setNResult( 4 );
			etcResult.setStrResult( ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateMissingLp" ) );
			super.setEtcResult( etcResult );
			return;
		}

		int nBegValue; //Begin of Value
		// For "1.8.0(123)" the prefix "1.8.0" becomes strObisFound. With no prefix, any value from
		// an earlier call is cleared.
		if ( 0 != nActIndex )
		{
			byte[] bytHlp = new byte[nActIndex];
			System.arraycopy( bytRawData, 0, bytHlp, 0, bytHlp.length );
			strObisFound = new String( bytHlp );
		} //then
		else
			strObisFound = null;

		nBegValue = nActIndex + 1; //Value is always behind Obis

		// Look for the common IEC 1107 Suffix ")"...
		nActIndex = nRawLength - 1;
		// Only the final byte is checked, so anything between "(" and the last ")" counts as
		// value; "1.8.0(12*kWh)" yields "12*kWh".
		if ( BYT_1107_RP != bytRawData[nActIndex] )
		{
			ETC_Result etcResult = new ETC_Result();
			etcResult.setNResult( 4 );
			etcResult.setStrResult(
				ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateMissingRp" ) +
				EAO_String.toHexString( BYT_1107_RP ) +
				" / " +
				EAO_String.toHexString( bytRawData[nActIndex] ) );
			super.setEtcResult( etcResult );
			return;
		} //if Suffix not right
		else
			// Do analyze the Value.
		{
			int nEndUnit = nActIndex - 1; //behind Value is always Suffix
			// The "(" always comes before the final ")", so the length is never negative. "()"
			// gives nBegValue 1, nEndUnit 0 and an empty value.
			byte[] bytHlp = new byte[nEndUnit - nBegValue + 1];
			System.arraycopy( bytRawData, nBegValue, bytHlp, 0, bytHlp.length );
			super.validate( bytHlp );
		}

		// Validate gained results...
		//------------------------------------------------------------------
		ETC_Result etcResVal = super.getEtcResult();
		ETC_Result etcResult = null;
		if ( N_OBIS_CMD_SET_VV == nObisCmd )
		{
			// A value that is not a decimal byte throws NumberFormatException out of validate.
			bytVV = Byte.parseByte( super.getStrValueFound() );
		} //then

		// An option of 1 skips every OBIS check; any other value checks.
		if ( 1 != nObisOption ) //not Unused
		{
			// The OBIS is compared only when both code and mask are configured. Otherwise the
			// found OBIS, or its absence, is reported with the milder code 3.
			if ( (strObis != null) &&
				 (strObisMask != null) )
			{
				// Check OBIS format as specified.
				String strHlp = EAO_ObisHelper.getStrMaskNibbles( strObisFound );
				// The nibble mask of the found code must equal strObisMask exactly.
				if ( (strHlp == null) || (!strHlp.equals( strObisMask )) )
				{
					String strErr = ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateObisMask" ) +
						strObisMask + ", " + strHlp;
					etcResult = addError( strErr, 4, etcResult );
				}

				strHlp = EAO_ObisHelper.getStrObisNibbles( strObisFound );
				// The comparison uses getStrObis(), so in USE_VV mode the current counter is part
				// of the expected code.
				if ( (strHlp == null) ||
					 (!EAO_ObisHelper.isEqual( strObisFound, getStrObis() )) )
				{
					String strErr = ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateObisFormat" ) +
						getStrObis() + ", " + strObisFound;
					etcResult = addError( strErr, 4, etcResult );
				}
			} //then check meters OBIS
			else
			{
				String strErr;
				if ( strObisFound != null )
					strErr = ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.MsgValidateObisUnknown" ) +
						strObisFound;
				else
					strErr = ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.MsgValidateObisUnknown" ) +
						ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.MsgValidateNoObis" );
				etcResult = addError( strErr, 3, etcResult );
			} //else check if OBIS needed
		} //if not Unused

		// With no OBIS errors the value result stands alone. Otherwise the OBIS result becomes the
		// parent and the value result is attached as its child before takeBadOne is applied.
		if ( etcResult == null )
			etcResult = etcResVal;
		else
		{
			etcResult.addTreeChild( etcResVal );
			ETC_Result.takeBadOne( etcResult, etcResVal );
		} //else OBIS errors found

		super.setEtcResult( etcResult );
	} //method()


	/**
	 * Returns the bytes from nOfs through the first ")" that follows the first "(", leading bytes
	 * included. For "A(1)B(2)" offset 0 gives "A(1)", and offset 4 then gives "B(2)". The
	 * minimum-size check uses only the bytes left after nOfs.
	 */
	public static byte[] getBytNextDataSet( byte[] bytIn, int nOfs )
		throws Exception
	{
		int nRawLength;
		byte[] bytResult = (byte[])null;
		boolean bBegFound = false;
		boolean bEndFound = false;

		if ( bytIn == null )
			throw ( new NullPointerException() );

		// Ofs must be a valid index to start working with.
		if ( (nOfs < 0) ||
			 (nOfs >= bytIn.length) )
			// then
			throw ( new ArrayIndexOutOfBoundsException() );

		int nActIndex = nOfs;
		nRawLength = bytIn.length - nOfs;
		// Minimal DataSet size 2, for: "()".
		if ( N_1107_DATASET_MIN_SIZE > nRawLength )
		{
			throw( new Exception( ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateMinSize" ) + nRawLength ) );
		}

		for (
			nActIndex = nOfs, nRawLength = bytIn.length;
			nActIndex < nRawLength;
			++nActIndex )
		{
			// Look for the common IEC 1107 Prefix "("...
			if ( !bBegFound )
			{
				if ( BYT_1107_LP == bytIn[nActIndex] )
					bBegFound = true;
			} //then not found LP
			else
			{
				// Look for the common IEC 1107 Suffix ")"...
				if ( !bEndFound )
				{
					if ( BYT_1107_RP == bytIn[nActIndex] )
					{
						bEndFound = true;
						// Stepping past ")" makes the copied length include it.
						++nActIndex; // Add the RP for the for-loops results.
						break;
					}
				} //then not found RP
			} //else found LP
		} //for

		// Check if RP and LP found.
		if ( !bBegFound )
			throw( new Exception( ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateNoLeftParenthesis" ) ) );

		if ( !bEndFound )
			throw( new Exception( ETC_ResTexte.getStringMw( "ETC_Frm1107DataSet.STR.ErrValidateNoRightParenthesis" ) ) );

		// Get the wanted block as (byte)array.
		bytResult = new byte[nActIndex - nOfs];
		System.arraycopy( bytIn, nOfs, bytResult, 0, bytResult.length );
		return ( bytResult );
	} //method()


	/**
	 * Returns the bytes before the first "(" as a string, or null when there is no "(" or it is
	 * the first byte.
	 */
	public static String getStrAdressFromRaw( byte[] bytIn )
		throws Exception
	{
		if ( bytIn == null )
			throw ( new NullPointerException() );

		int n;
		for ( n = 0; ((n < bytIn.length) && (BYT_1107_LP != bytIn[n])); ++n )
			;

		if ( (n == bytIn.length) || (n == 0) )
			return ( null ); //no Address found

		byte[] bytHlp = new byte[n];
		System.arraycopy( bytIn, 0, bytHlp, 0, bytHlp.length );

		return ( new String( bytHlp ) );
	}

} //class
