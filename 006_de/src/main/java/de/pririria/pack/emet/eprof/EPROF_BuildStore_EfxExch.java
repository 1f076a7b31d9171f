/*
 * Turns an exchanger profile buffer into an EPROF_Store: it reads register names, scalers, units,
 * capture period and column data from the property buffer, keeps only the columns judged to be
 * measured values, and cuts the rows to the requested time range. It then derives per-row
 * day-change and header flags, scales every value, sets the start and end time stamps, hashes the
 * raw bytes into a hex signature and records each place where a time stamp falls below its
 * predecessor. Each private helper reads one part of the buffer passed in by
 * convertProfileToStorage. The store is filled step by step, and the signature needs the raw bytes
 * set first.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.ecc.ECC_Hash;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.ecosem.ECOSEM_ScalerUnit;
import de.pririria.pack.emet.ecosem.ECOSEM_Tools;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * With this class you can convert an data profile of an file exchanger (EFX EXCH) in an EPROF_Store object.<br>
 */

public class EPROF_BuildStore_EfxExch
{

/** 
 * convert a profile of an EFX exchanger file
 *
 * @param bRawData_ap raw data
 * @param lZstFrom_ap time stamp (in millisecending beginning 1970) start -> profile get cutted matching this time stamp
 * @param lZstTo_ap time stamp (in millisecending beginning 1970) end -> profile get cutted matching this time stamp
 * @param nKzSystem_ap system kennzeichen				
 * @param res_ap resource
 * @param obj_ap object
 * @param eaoCosBuffer_ap EAO profile buffer
 * @exception EPROF_Exception error converting profile
 * @return Store
 */

 public static EPROF_Store convertProfileToStorage (byte[] bRawData_ap, long lZstFrom_ap, long lZstTo_ap, int nKzSystem_ap, ResourceBundle res_ap, Object obj_ap, EAO_PropEntry eaoCosBuffer_ap) throws EPROF_Exception								
	{
		// The store is filled field by field below and handed back at the end; the helper that
		// computes the signature returns the same store object.
		EPROF_Store eprofStore = new EPROF_Store ( );
		Vector vecCSVData = ( Vector ) null;
		Vector vecCSVData_Type = ( Vector ) null;
		Vector vecCSVData_Cont = ( Vector ) null;

		String[] strArrLogName = ( String[] ) null;
		String[] strArrScaler = ( String[] ) null;
		String[] strArrUnit = ( String[] ) null;
		boolean[] bArrDayChange = ( boolean[] ) null;
		boolean[] bArrHeaderNewDay = ( boolean[] ) null;
		boolean[] bArrIsHeader = ( boolean[] ) null;
		byte[] byArrLogName = ( byte[] ) null;
		ECOSEM_LogName ecosemLogName = ( ECOSEM_LogName ) null;	
		String strLogName = ( String ) null;			
		
		ECOSEM_ScalerUnit ecosemScalerUnit = ( ECOSEM_ScalerUnit ) null;
		String[] strArrValUnit = ( String[] ) null; 
		boolean[] bArrIsMetValue = ( boolean[] ) null;
		
		int nIdxZst_Hdr = -1;
		int nIdxZst_Data = -1;
		int nIdxEvent_Hdr = -1;
		int nIdxEvent_Data = -1;
		
		long[] lArrZst = ( long[] ) null;
		long[] lArrZst_Tmp = ( long[] ) null;
		String[] strArrEvent = ( String[] ) null;
		String[] strArrEvent_Tmp = ( String[] ) null;
		long[] lArrEvent_Tmp = ( long[] ) null;
		double[][] dbl2ArrValues = ( double[][] ) null;
		double[][] dbl2ArrValues_Tmp = ( double[][] ) null;
		double[] dblArrValues_Tmp = ( double[] ) null;
		long[] lArrValues_Tmp = ( long[] ) null;
		
		int nI = 0;
		int nJ = 0;
		int nN = 0;
		
		int nCntMp = 0;
		
		int nType = 0;

		Vector vecCutdProf = ( Vector ) null;
		Vector vecProfToCut = ( Vector ) null;

		long lPrevZst = 0L;

		String strPrevEvent = ( String ) null;
		
		int nHour = 0;
		int nMinute = 0;
		int nSecond = 0;
		
		Vector vecEcosemScalUnit = ( Vector ) null;

		String strRawData = ( String ) null;
		int[] nArrDigAroundDp_tmp = ( int[] ) null;

		Vector vecZstNew_ClockBack = ( Vector ) null;
		Vector vecIdxNew_ClockBack = ( Vector ) null;
		Vector vecZstOld_ClockBack = ( Vector ) null;
		Vector vecIdxOld_ClockBack = ( Vector ) null;

		boolean bFoundValTyp_ZST = false;

		EAO_PropEntry eaoEntry_Main = ( EAO_PropEntry ) null;
		EAO_PropEntry eaoEntry_PeriodLen = ( EAO_PropEntry ) null;
		EAO_PropEntry eaoEntry_Names = ( EAO_PropEntry ) null;
		EAO_PropEntry eaoEntry_OBIS_KZ = ( EAO_PropEntry ) null;
		EAO_PropEntry eaoEntry_Scaler = ( EAO_PropEntry ) null;
		EAO_PropEntry eaoEntry_Unit = ( EAO_PropEntry ) null;
		Vector vecCosemBuffer = ( Vector ) null;
		
		eprofStore.nKzSystem = nKzSystem_ap;		

		// The bytes are decoded with the platform default charset and encoded again further down
		// as the store's raw data, so the signature covers those re-encoded bytes.
		strRawData = new String ( bRawData_ap );
		
		// Get and set names from profile buffer	

		try
		{	
			// Names, scalers and units are all read from the same list entry of the buffer, so the
			// three arrays have equal length and share their indexes. Any failure inside a helper
			// is wrapped in code 0063 with the cause's text.
			strArrLogName = getObisNames ( eaoCosBuffer_ap );
		}
		catch ( Exception eEfx_1 )
		{
			throw new EPROF_Exception ( "0063_EPROF_BUISTOEFXEXCH_CPTS",  eEfx_1.toString() );
		}

		// A helper gives null when a list element fails its self-lookup check; each array gets its
		// own error code for that case.
		if ( strArrLogName == null )
		{
			throw new EPROF_Exception ( "0068_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_LOGNAME" );
		}
		
		// Get and set scaler from profile buffer	

		try
		{	
			strArrScaler = getScaler ( eaoCosBuffer_ap );
		}
		catch ( Exception eEfx_2 )
		{
			throw new EPROF_Exception ( "0063_EPROF_BUISTOEFXEXCH_CPTS",  eEfx_2.toString() );
		}

		if ( strArrScaler == null )
		{
			throw new EPROF_Exception ( "0069_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_SCALER" );
		}
		
		// Get and set units from profile buffer	

		try
		{	
			strArrUnit = getUnit ( eaoCosBuffer_ap );
		}
		catch ( Exception eEfx_3 )
		{
			throw new EPROF_Exception ( "0063_EPROF_BUISTOEFXEXCH_CPTS",  eEfx_3.toString() );
		}

		if ( strArrUnit == null )
		{
			throw new EPROF_Exception ( "0070_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_UNIT" );
		}
		
		// Get and set capture period

		try
		{
			// Integer division gives whole minutes, e.g. 900 becomes 15. Any value under 60 leaves
			// a period length of 0.
			eprofStore.nMinutesPeriodLength = getCaptPeriod ( eaoCosBuffer_ap ) / 60;
		}
		catch ( Exception eEfx_4 )
		{
			throw new EPROF_Exception ( "0063_EPROF_BUISTOEFXEXCH_CPTS",  eEfx_4.toString() );
		}	

		// Get data as Vector from profile buffer	

		try
		{
			vecCSVData = getDataVec ( eaoCosBuffer_ap );
		}
		catch ( Exception eEfx_4 )
		{
			throw new EPROF_Exception ( "0063_EPROF_BUISTOEFXEXCH_CPTS",  eEfx_4.toString() );
		}

		// Element 1 holds each column's type code as a String and element 2 holds each column's
		// value array, both indexed like the log names; element 0 is not used here.
		vecCSVData_Type = ( Vector ) vecCSVData.elementAt ( 1 );
		vecCSVData_Cont = ( Vector ) vecCSVData.elementAt ( 2 );
			
		// Filter value entries
			
		bArrIsMetValue = new boolean [ strArrLogName.length ];
		// The flags start false, and only the loop below sets true for the columns that count as
		// measured values.
		for ( nI = 0; nI < strArrLogName.length; nI++ )
		{
			bArrIsMetValue [ nI ] = false;
		}
			
		for ( nI = 0; nI < strArrLogName.length; nI++ )
		{
			try
			{
				ecosemLogName = new ECOSEM_LogName ( strArrLogName [ nI ] );	
			}
			catch ( Exception eCosLog )
			{
				throw new EPROF_Exception ( "0072_EPROF_BUISTOEFXEXCH_CPTS_LOGNAME" );
			}

			// A column counts when its A group is at least 1 and its D group passes isMessArt for
			// any of the three codes under this store's system mark. Each hit also raises
			// nCountMes, which sizes every per-value array that follows.
			if ( 
					( ecosemLogName.get_A() >= 1 ) &&
					(
						( EPROF_Tools.isMessArt ( ecosemLogName.get_D(), 1000, eprofStore.nKzSystem ) == true ) ||
						( EPROF_Tools.isMessArt ( ecosemLogName.get_D(), 1001, eprofStore.nKzSystem ) == true ) ||
						( EPROF_Tools.isMessArt ( ecosemLogName.get_D(), 1002, eprofStore.nKzSystem ) == true )
					) 	
			)
			{
				bArrIsMetValue [ nI ] = true;
				eprofStore.nCountMes++;
			}						
		}
		
		//Fill array of EDIS names
		
		eprofStore.strArrEDIS = new String [ eprofStore.nCountMes ];  
		// The arrays for EDIS names, units, digit counts and rollover values all have one slot per
		// selected column, in header order.
		for ( nI=0; nI<eprofStore.nCountMes; nI++)
		{
			eprofStore.strArrEDIS [ nI ] = null;
		}
		
		//Fill array of units
		
		eprofStore.strArrUnit = new String [ eprofStore.nCountMes ];
		for ( nI=0; nI<eprofStore.nCountMes; nI++)
		{
			eprofStore.strArrUnit [ nI ] = null;
		}

		eprofStore.nArrDigAroundDp = new int [ eprofStore.nCountMes ][ 2 ];
		for ( nI = 0; nI < eprofStore.nCountMes; nI++ )
		{
			for ( nJ = 0; nJ < 2; nJ++ )
			{
				eprofStore.nArrDigAroundDp [ nI ][ nJ ] = 0;
			}
		}

		eprofStore.dArrRollOverValue = new double [ eprofStore.nCountMes ];
		for ( nI = 0; nI < eprofStore.nCountMes; nI++ )
		{
			eprofStore.dArrRollOverValue [ nI ] = 0.0;
		}

		// The clock-back arrays stay null unless a backward step is found near the end.
		eprofStore.lArrZstNew_ClockBack = null;
		eprofStore.lArrZstOld_ClockBack = null;
		eprofStore.nArrIdxNew_ClockBack = null;
		eprofStore.nArrIdxOld_ClockBack = null;

			
		// nN counts only the selected columns, so slot nN of each store array matches the nN-th
		// flagged header.
		nN = 0;
		for ( nI = 0; nI < strArrLogName.length; nI++ )
		{
			if ( bArrIsMetValue [ nI ] == true )
			{
				// Fill array of names
				try
				{
					ecosemLogName = new ECOSEM_LogName ( strArrLogName [ nI ] );
				}
				catch ( Exception eCosLog )
				{
					throw new EPROF_Exception ( "0072_EPROF_BUISTOEFXEXCH_CPTS_LOGNAME" );
				}
				eprofStore.strArrEDIS [ nN ] = ecosemLogName.getLogNameString();
				nN++;
			}
		}

		vecEcosemScalUnit = new Vector ( );
		nN = 0;
		// The loop bound is the unit count, which equals the log-name count because both come from
		// the same list.
		for ( nI = 0; nI < strArrUnit.length; nI++ )
		{
			if ( bArrIsMetValue [ nI ] == true )				
			{
				// Fill array of units
				ecosemScalerUnit = new ECOSEM_ScalerUnit ( Integer.parseInt ( strArrScaler [ nI ] ), Integer.parseInt ( strArrUnit [ nI ] ) );
				// Passing 1 only serves to get the unit text at index 1. The scaler-unit object is
				// kept in vecEcosemScalUnit so that row nN can be scaled later.
				strArrValUnit = ecosemScalerUnit.getValueAndUnitAsString( 1L );
				eprofStore.strArrUnit [ nN ] = strArrValUnit [ 1 ];
				vecEcosemScalUnit.addElement ( ecosemScalerUnit );
				nN++;
			}
		}
						
		//Get actual position of ZST - S - DATETIME

		for ( nI = 0; nI < strArrLogName.length; nI++ )
		{
			// The time-stamp column is the one whose name equals the resource text for this key;
			// with several matches the last one wins. ResourceBundle.getString throws if the key
			// is missing.
			if ( strArrLogName [ nI ].equals ( res_ap.getString ( "STR_PROF_LOG_NAME_0_0_1_0_0_255_SELMAPILOT" ) ) )
			{
				nIdxZst_Hdr = nI;
			}
		}
		
		// Header index and data index are the same because the type and content vectors are
		// indexed like the names.
		if ( nIdxZst_Hdr == -1 )
		{
			throw new EPROF_Exception ( "0064_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_ZST" );
		}
		else
		{
			nIdxZst_Data = nIdxZst_Hdr;
		}
			
		nType = Integer.parseInt ( ( String ) vecCSVData_Type.elementAt ( nIdxZst_Data ) );
			
		// Only type code 7 is accepted for time stamps, and its content must be a long[]. Its
		// length nCntMp sets the row count for the value matrix.
		switch ( nType )
		{
			case 7:
			lArrZst_Tmp = ( long[] ) vecCSVData_Cont.elementAt( nIdxZst_Data );
			nCntMp = lArrZst_Tmp.length;
			break;	

			default:
			throw new EPROF_Exception ( "0066_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_ZST" );
		}
		
		//Get actual position of EVENT
		
		for ( nI = 0; nI < strArrLogName.length; nI++ )
		{
				
			// The event column is found the same way as the time-stamp column, with the last match
			// winning.
			if ( strArrLogName [ nI ].equals ( res_ap.getString ( "STR_PROF_LOG_NAME_0_0_96_240_12_255_SELMAPILOT" ) ) )
			{
				nIdxEvent_Hdr = nI;
			}
		}
		
		if ( nIdxEvent_Hdr == -1 )
		{
			throw new EPROF_Exception ( "0065_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_EVENT" );				
		}
		else
		{
			nIdxEvent_Data = nIdxEvent_Hdr;
		}
			
	
		//Check type of events (could be Strings or longs)

		nType = Integer.parseInt ( ( String ) vecCSVData_Type.elementAt ( nIdxEvent_Data ) );
			
		// With type 1, the String[] taken from the buffer is overwritten in place with the
		// formatted strings. With type 2, the longs are turned into new Strings first. Both paths
		// pass every entry through formatValue with width 8 and fill character '0'.
		switch ( nType )
		{
			case 1:
			strArrEvent_Tmp = ( String[] ) vecCSVData_Cont.elementAt ( nIdxEvent_Data );
			for ( nI = 0; nI < strArrEvent_Tmp.length; nI++ )
			{
				strArrEvent_Tmp [ nI ] = ECOSEM_Tools.formatValue ( strArrEvent_Tmp [ nI ], 8, '0' );
			}
			break;

			case 2:
			lArrEvent_Tmp = ( long[] ) vecCSVData_Cont.elementAt ( nIdxEvent_Data );
			strArrEvent_Tmp = new String [ lArrEvent_Tmp.length ];
			for ( nI = 0; nI < lArrEvent_Tmp.length; nI++ )
			{
				strArrEvent_Tmp [ nI ] = Long.toString( lArrEvent_Tmp [ nI ] );
				strArrEvent_Tmp [ nI ] = ECOSEM_Tools.formatValue ( strArrEvent_Tmp [ nI ], 8, '0' );
			}
			break;

			default:
			throw new EPROF_Exception ( "0074_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_STATE" );
		}
		
		//Test status word
		
		nI = 0;
		// Each event string must be accepted by EPROF_Status.getStatusBits. The first one that is
		// rejected aborts the whole conversion with code 0073.
		while ( nI < strArrEvent_Tmp.length )
		{
			try
			{
				EPROF_Status.getStatusBits ( strArrEvent_Tmp [ nI ] ); 
			}
			catch ( Exception eTstStatus )
			{
				throw new EPROF_Exception ( "0073_EPROF_BUISTOEFXEXCH_CPTS_CSV_NO_STATUSWORD" );	
			}
			nI++;
		} 								       				
		       
		//Write values/status in array to cut
		
		dbl2ArrValues_Tmp = new double [ eprofStore.nCountMes ][ nCntMp ];
		// Each selected column becomes one row of the matrix, in header order. Each column is
		// expected to hold no more entries than the time-stamp column, since rows are sized to
		// nCntMp.
		nN = 0;
		for ( nI = 0; nI < strArrLogName.length; nI++ )
		{
			if ( bArrIsMetValue [ nI ] == true )
			{
				nType = Integer.parseInt ( ( String ) vecCSVData_Type.elementAt ( nI ) );
				switch ( nType )
				{
					// Type 2 longs are copied into the preallocated row as doubles.
					case 2:
					lArrValues_Tmp = ( long[] ) vecCSVData_Cont.elementAt ( nI );
					for ( nJ = 0; nJ < lArrValues_Tmp.length; nJ++ )
					{
						dbl2ArrValues_Tmp [ nN ][ nJ ] = ( double )  ( lArrValues_Tmp [ nJ ] );
					}
					break;

					case 3:
					// Type 3 replaces the preallocated row with the buffer's own double[], so the
					// row length is then that array's length.
					dbl2ArrValues_Tmp [ nN ] = ( double[] ) vecCSVData_Cont.elementAt ( nI );
					break;

					default:
					throw new EPROF_Exception ( "0075_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_METVALS" );
				}
				
				nN++;
				
			}		
		}	
		
		// The cutter receives and returns a three-element vector of time stamps, events and value
		// matrix, which is read back below by the same indexes.
		vecProfToCut = new Vector ( );
		vecProfToCut.addElement ( lArrZst_Tmp );
		vecProfToCut.addElement ( strArrEvent_Tmp );
		vecProfToCut.addElement ( dbl2ArrValues_Tmp );
		vecCutdProf = EPROF_Cut.cutProf_EfxExch ( vecProfToCut, lZstFrom_ap, lZstTo_ap, null );
				
		lArrZst = ( long[] ) vecCutdProf.elementAt ( 0 );
		strArrEvent = (String[]) vecCutdProf.elementAt ( 1 );
		dbl2ArrValues = (double[][]) vecCutdProf.elementAt ( 2 );
		
		//Set flag "DayChange" for each time stamp
					
		bArrDayChange = new boolean [ lArrZst.length ];
		for ( nI = 0; nI < bArrDayChange.length; nI++ )
		{
			bArrDayChange [ nI ] = false;
		}
		// Starting from time 0 flags the first row as a day change unless it falls on the same
		// calendar date as time 0. Any later row is flagged when its day, month or year differs
		// from the row before.
		lPrevZst = ( long ) 0L;		
		for ( nI = 0; nI < lArrZst.length; nI++ )
		{
			if ( ( ECA_Tools.getDay ( lArrZst [ nI ] ) != ECA_Tools.getDay ( lPrevZst ) )					
					|| ( ECA_Tools.getMonth ( lArrZst [ nI ] ) != ECA_Tools.getMonth ( lPrevZst ) )
					|| ( ECA_Tools.getYear ( lArrZst [ nI ] ) != ECA_Tools.getYear ( lPrevZst ) )			
			  )
			{
				bArrDayChange [ nI ] = true;
			}								
			lPrevZst = lArrZst [ nI ]; 
			
		}
		
		//Set flag "IsHeader" if necessary for event
		
		bArrIsHeader = new boolean [ lArrZst.length ];
		for ( nI = 0; nI < bArrIsHeader.length; nI++ )
		{
			bArrIsHeader [ nI ] = false;
		}
		// Starting with an empty string marks the first row as a header unless its event string is
		// empty. After that, a row is a header when its event differs from the previous row's
		// event.
		strPrevEvent = ( String ) new String ( );
		for ( nI = 0; nI < strArrEvent.length; nI++ )
		{
			if ( strArrEvent [ nI ].equals ( strPrevEvent ) == false )
			{
				bArrIsHeader [ nI ] = true;
			}
			strPrevEvent = strArrEvent [ nI ];
		}

		//Set flag "IsHeader" if necessary for schedule
		for ( nI = 0; nI < lArrZst.length; nI++ )
		{
			// A day change stamped exactly at 00:00:00 moves the header to the following row, if
			// there is one and the row is not already a header. A day change at any other time
			// marks the row itself.
			if ( bArrDayChange [ nI ] == true )
			{
				nHour = ECA_Tools.getHour ( lArrZst [ nI ] );
				nMinute = ECA_Tools.getMinute ( lArrZst [ nI ] );
				nSecond = ECA_Tools.getSecond ( lArrZst [ nI ] );
				// For example, with a day change at 00:00:00 on row 3 and row 3 not a header, row
				// 4 becomes a header. With the change at 00:15:00, row 3 itself becomes a header.
				if ( ( nHour == 0 ) && ( nMinute == 0 ) && ( nSecond == 0 ) )
				{
					if ( ( bArrIsHeader [ nI ] == false ) && ( nI < ( lArrZst.length - 1 ) ) )
					{
						bArrIsHeader [ nI + 1 ] = true;
					}
				}
				else
				{
					bArrIsHeader [ nI ] = true;
				}
			}
		}

		//Set flag "Header new day" if necessary for schedule
		bArrHeaderNewDay  = new boolean [ lArrZst.length ];
		for ( nI = 0; nI < bArrDayChange.length; nI++ )
		{
			bArrHeaderNewDay  [ nI ] = false;
		}
		// The new-day header goes on the day-change row when it is a header. Otherwise it goes on
		// the next row, but only when that row is a header.
		for ( nI = 0; nI < lArrZst.length; nI++ )
		{
			if ( bArrDayChange [ nI ] == true )
			{
				if ( bArrIsHeader [ nI ] == true )
				{
					bArrHeaderNewDay [ nI ] = true;
				}
				else
				{
					if ( ( ( nI + 1 ) < lArrZst.length ) && ( bArrIsHeader [ nI + 1 ] == true ) )
					{
							bArrHeaderNewDay [ nI + 1 ] = true;
					}
				}
			}
		}		

		// Row nI of the cut matrix pairs with element nI of vecEcosemScalUnit, because both were
		// built in the same order of selected columns. With no selected columns, the loop does not
		// run.
		for ( nI = 0; nI < dbl2ArrValues.length; nI++ )
		{
			ecosemScalerUnit = ( ECOSEM_ScalerUnit ) vecEcosemScalUnit.elementAt ( nI );

			// The inner bound uses the length of row 0 for every row.
			for ( nJ = 0; nJ < dbl2ArrValues [ 0 ].length; nJ++ )
			{
				strArrValUnit = ecosemScalerUnit.getValueAndUnitAsString ( dbl2ArrValues [ nI ][ nJ ] );
				
				// For each column, the store keeps the largest number of digits seen before and
				// after the decimal point over all its scaled values.
				nArrDigAroundDp_tmp = EPROF_Tools.getCountDigitsAroundDp ( strArrValUnit [ 0 ] );	
				if ( nArrDigAroundDp_tmp [ 0 ] > eprofStore.nArrDigAroundDp [ nI ][ 0 ] )
				{
					eprofStore.nArrDigAroundDp [ nI ][ 0 ] = nArrDigAroundDp_tmp [ 0 ];
				}					
				if ( nArrDigAroundDp_tmp [ 1 ] > eprofStore.nArrDigAroundDp [ nI ][ 1 ] )
				{
					eprofStore.nArrDigAroundDp [ nI ][ 1 ] = nArrDigAroundDp_tmp [ 1 ];
				}
				
				// The unscaled value is replaced by its scaled text parsed back to a double, so
				// the store holds scaled values.
				dbl2ArrValues [ nI ][ nJ ] = Double.parseDouble ( strArrValUnit [ 0 ] );
			}
		}
		
		//Set array with rollover values		
		for ( nI = 0; nI < eprofStore.nCountMes; nI++ )
		{
			eprofStore.dArrRollOverValue [ nI ] = 0.0;
		}
		
		//Test status bits of the first entry
		
		if (
				( EPROF_Status.isStatusBitTrue ( strArrEvent [ 0 ], 2 ) != true ) &&
				( EPROF_Status.isStatusBitTrue ( strArrEvent [ 0 ], 5 ) != true ) &&
				( EPROF_Status.isStatusBitTrue ( strArrEvent [ 0 ], 7 ) != true ) &&
				( EPROF_Status.isStatusBitTrue ( strArrEvent [ 0 ], 6 ) != true )
		)
		{
			// The first row needs at least one entry after cutting. When none of status bits 2, 5,
			// 6 and 7 is set in its event, the start moves back by one period: with a period of 15
			// minutes, that is 900000 ms before the first stamp.
			eprofStore.lZstStart = lArrZst [ 0 ] - ( eprofStore.nMinutesPeriodLength * 60 * 1000 );	// calc start of prev. period
		}
		else
		{
			// When any of those bits is set, the profile starts at the first stamp itself, and the
			// end below is always the last stamp.
			eprofStore.lZstStart = lArrZst [ 0 ];
		}
		
		//Set actual time stamp
		
		eprofStore.lZstEnd = lArrZst [ lArrZst.length - 1 ];

		//Set profile (raw data) as byte field
	
		eprofStore.byArrProfRawData = strRawData.getBytes( );

		// Calculate signature with ripemd160
	
		try
		{
			// This needs byArrProfRawData set just before. It returns the same store with the
			// signature fields filled; its EPROF_Exception is passed on unchanged.
			eprofStore = getSignature_RIPEMD_160 ( eprofStore );
		}
		catch ( EPROF_Exception eSig )
		{
			throw eSig;
		}
		
		//Get DateTimeNews and DateTimeOld and index for clock back
		vecZstNew_ClockBack = new Vector ( );
		vecIdxNew_ClockBack = new Vector ( );
		vecZstOld_ClockBack = new Vector ( );
		vecIdxOld_ClockBack = new Vector ( );
		
		// Each backward step records its pair. For stamps t, t+15min and t+5min, the new values
		// are t+5min at index 2 and the old values are t+15min at index 1.
		for ( nI = 0; nI < lArrZst.length; nI++ )
		{
			if ( nI > 0 )
			{
				if ( lArrZst [ nI ] < lArrZst [ nI - 1 ] )
				{
					vecZstNew_ClockBack.addElement ( new Long ( lArrZst [ nI ] ) );
					vecIdxNew_ClockBack.addElement ( new Integer ( nI ) );
					vecZstOld_ClockBack.addElement ( new Long ( lArrZst [ nI - 1 ] ) );
					vecIdxOld_ClockBack.addElement ( new Integer ( nI - 1 ) );
				}
			}
		}
		// The four vectors grow together, so they always have the same size and their lists line
		// up entry for entry.
		if ( vecZstNew_ClockBack.size ( ) > 0 )
		{
			eprofStore.lArrZstNew_ClockBack = new long[ vecZstNew_ClockBack.size ( ) ];
			eprofStore.nArrIdxNew_ClockBack = new int[ vecIdxNew_ClockBack.size ( ) ];
			eprofStore.lArrZstOld_ClockBack = new long[ vecZstOld_ClockBack.size ( ) ];
			eprofStore.nArrIdxOld_ClockBack = new int[ vecIdxOld_ClockBack.size ( ) ];
			for ( nI = 0; nI < vecZstNew_ClockBack.size ( ); nI++ )
			{
				eprofStore.lArrZstNew_ClockBack [ nI ] = ( ( Long ) vecZstNew_ClockBack.elementAt ( nI ) ).longValue ( );
				eprofStore.nArrIdxNew_ClockBack [ nI ] = ( ( Integer ) vecIdxNew_ClockBack.elementAt ( nI ) ).intValue ( );
				eprofStore.lArrZstOld_ClockBack [ nI ] = ( ( Long ) vecZstOld_ClockBack.elementAt ( nI ) ).longValue ( );
				eprofStore.nArrIdxOld_ClockBack [ nI ] = ( ( Integer ) vecIdxOld_ClockBack.elementAt ( nI ) ).intValue ( );	
			}
		}
		
		//Add datas to table with profile entries
		
		eprofStore.vecProfile = new Vector ( );
		
		eprofStore.vecProfile.addElement ( lArrZst ); 			//Add C_PROF_ENTRY_ZST
		eprofStore.vecProfile.addElement ( strArrEvent ); 		//Add C_PROF_ENTRY_KZ_EVENT
		eprofStore.vecProfile.addElement ( bArrIsHeader );		//Add C_PROF_ENTRY_IS_HEADER
		eprofStore.vecProfile.addElement ( bArrHeaderNewDay );	//Add C_PROF_ENTRY_HDR_NEWDAY
		eprofStore.vecProfile.addElement ( dbl2ArrValues );		//Add C_PROF_ENTRY_METVAL 

		return ( eprofStore );
	}

	// Get datas from profile buffer
	
	/**
	 * get dataVec from EPROF buffer
	 *
	 * @param eaoPropEntry_Main_ap EAO property 
	 *
	 * @exception Exception
	 * @return Vector elements:
	 *	1: Vector -> types
	 *	2: Vector -> arrays of values
	 *
	 */
	private static Vector getDataVec ( EAO_PropEntry eaoPropEntry_Main_ap )	throws Exception				
	{
		Vector vecRes = ( Vector ) null;

		EAO_PropEntry eaoPropEntry_BufferData = ( EAO_PropEntry ) null;
		 
		try
		{
			// Throws if the key is absent or the entry has no vector value, and the caller then
			// turns that into code 0063. The vector is returned as stored, not copied here.
			eaoPropEntry_BufferData = eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.2*0" );
		   	vecRes = eaoPropEntry_BufferData.getVectorValue( );			
		}
		catch ( Exception e) 
		{
			throw e;
		}
       	return vecRes;
	}
	
	/**
	 * get capture period
	 *
	 * @param eaoPropEntry_Main_ap EAO property 
	 *
	 * @exception Exception.
	 * @return capture period.
	 *
	 */
	private static int getCaptPeriod ( EAO_PropEntry eaoPropEntry_Main_ap ) 
		throws Exception				
	{ 
		try
		{ 
			// The entry under this key is read as an int through getValueAsInt(false).
			return eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.3*0" ).getValueAsInt( false ); 
		}
		catch ( Exception e) 
		{ 
			throw e; 
		}
	}
	
	/**
	 * get obis name
	 *
	 * @param eaoPropEntry_Main_ap EAO property 
	 *
	 * @exception Exception
	 * @return obis
	 *
	 */
	private static String[] getObisNames ( EAO_PropEntry eaoPropEntry_Main_ap )
		throws Exception				
	{
		String[] strArrRes = ( String[] ) null;

		EAO_PropEntry eaoPropEntry_BufferName = ( EAO_PropEntry ) null;
		EAO_PropEntry eaoPropEntry_CosemRegName = ( EAO_PropEntry ) null;	
		EAO_PropEntry eaoPropEntry_CosemReg = ( EAO_PropEntry ) null;
		Vector vCosReg = ( Vector ) null;

		try
		{
			// Each element of this list describes one column, and the list order fixes the column
			// order used throughout the conversion.
			eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.4*0");
			vCosReg	= eaoPropEntry_BufferName.getVectorValue();
			strArrRes = new String [ vCosReg.size ( ) ];
			for ( int i = 0; i < vCosReg.size ( ) ; i++ )
			{
				eaoPropEntry_CosemReg = ( EAO_PropEntry ) vCosReg.elementAt( i );
				// The element must come back as the same object when looked up under this key. If
				// it does not, the method returns null, and the caller maps that to code 0068.
				if ( eaoPropEntry_CosemReg != eaoPropEntry_CosemReg.getPropEntry ( "0-128:129.1.0*0" ) )
				{
					return null;
				}
															
				// The name text is taken as-is from the element's name entry.
				eaoPropEntry_CosemRegName = eaoPropEntry_CosemReg.getPropEntry ( "0-128:129.1.1*0" );

				//obis
				
				strArrRes [ i ] = eaoPropEntry_CosemRegName.getStrValue();
			}		
		} 
		catch (Exception e) 
		{ 
			throw e; 
		}
		
		return strArrRes;
		
	}

	/**
	 * get scaler
	 *
	 * @param eaoPropEntry_Main_ap EAO property
	 *
	 * @exception Exception
	 * @return scaler
	 *
	 */
	private static String[] getScaler ( EAO_PropEntry eaoPropEntry_Main_ap )
		throws Exception				
	{
		String[] strArrRes = ( String[] ) null;

		EAO_PropEntry eaoPropEntry_BufferName = ( EAO_PropEntry ) null;
		EAO_PropEntry eaoPropEntry_CosemRegScaler = ( EAO_PropEntry ) null;	
		EAO_PropEntry eaoPropEntry_CosemReg = ( EAO_PropEntry ) null;
		Vector vCosReg = ( Vector ) null;

		try
		{
			// This walks the same list as getObisNames, so index i refers to the same column, and
			// a failed self-lookup gives null, which the caller maps to code 0069.
			eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.4*0" );
			vCosReg	= eaoPropEntry_BufferName.getVectorValue ( );
			strArrRes = new String [ vCosReg.size ( ) ];
			for ( int i = 0; i < vCosReg.size ( ) ; i++ ) 
			{
				eaoPropEntry_CosemReg = ( EAO_PropEntry ) vCosReg.elementAt( i );
				if ( eaoPropEntry_CosemReg != eaoPropEntry_CosemReg.getPropEntry ( "0-128:129.1.0*0" ) )
				{
					return null;
				}
															
				// Scalers are returned as text, and the caller parses them with Integer.parseInt.
				eaoPropEntry_CosemRegScaler = eaoPropEntry_CosemReg.getPropEntry( "0-128:129.1.3*0" );

				//scaler
				
				strArrRes [ i ] = eaoPropEntry_CosemRegScaler.getStrValue();
			}
		}
		catch (Exception e) 
		{ 
			throw e; 
		}
		
		return strArrRes;		
	}

	/**
	 * get unit
	 *
	 * @param eaoPropEntry_Main_ap EAO property
	 *
	 * @exception Exception
	 * @return unit
	 *
	 */
	private static String[] getUnit ( EAO_PropEntry eaoPropEntry_Main_ap )
		throws Exception				
	{
		String[] strArrRes = ( String[] ) null;

		EAO_PropEntry eaoPropEntry_BufferName = ( EAO_PropEntry ) null;
		EAO_PropEntry eaoPropEntry_CosemRegUnit = ( EAO_PropEntry ) null;	
		EAO_PropEntry eaoPropEntry_CosemReg = ( EAO_PropEntry ) null;
		Vector vCosReg = ( Vector ) null;

		try
		{
			// This walks the same list again, and a failed self-lookup gives null, which the
			// caller maps to code 0070.
			eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.4*0" );
			vCosReg	= eaoPropEntry_BufferName.getVectorValue ( );
			strArrRes = new String [ vCosReg.size ( ) ];
			for ( int i = 0; i < vCosReg.size ( ); i++ ) 
			{
				eaoPropEntry_CosemReg = ( EAO_PropEntry ) vCosReg.elementAt( i );
				if ( eaoPropEntry_CosemReg != eaoPropEntry_CosemReg.getPropEntry ( "0-128:129.1.0*0" ) )
				{
					return null;
				}
															
				// Units are returned as text and parsed with Integer.parseInt by the caller,
				// together with the matching scaler.
				eaoPropEntry_CosemRegUnit = eaoPropEntry_CosemReg.getPropEntry( "0-128:129.1.2*0" );

				//unit
				
				strArrRes [ i ] = eaoPropEntry_CosemRegUnit.getStrValue();
			}		
		} 
		catch (Exception e) 
		{ 
			throw e; 
		}

		return strArrRes;
	}	

	/**
	 * get signature RIPEMD160 as String
	 *
	 * @param eprofStore_ap single profile store
	 * @exception EPROF_Exception error getting code with ripemd160 algorithm
	 * @return single profile store containing hashcode
	 */
	private static EPROF_Store getSignature_RIPEMD_160 ( EPROF_Store eprofStore_ap )
					throws EPROF_Exception
	{							
		ECC_Hash eccHash = ( ECC_Hash ) null;
		int nC = 0;
		
		// This lookup table gives the upper-case hex digit for each nibble value from 0 to 15.
		String[] strArrHex = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };
										
		byte byTemp;								// temporarily byte value  
		String strHex = ( String ) null;		// hex digits of the current byte  
								
		// A null store is returned as is, without hashing.
		if ( eprofStore_ap != null )
		{									
			try 
			{
				eccHash = new ECC_Hash ( eprofStore_ap.byArrProfRawData );

				// The hash covers byArrProfRawData, so that field must be set before this call. If
				// the hash is null, strProfSignature is left untouched.
				eprofStore_ap.byArrProfSignature = eccHash.getHashcode ( 0 );	
				
				// Each byte becomes exactly two hex characters, so the text is twice the length of
				// the hash.
				if ( eprofStore_ap.byArrProfSignature != null )
				{							
					//create new String Objekt									
					eprofStore_ap.strProfSignature = new String ();	
		
					//gehe alle byte in byArrProfSignature durch und wandle diese in hex-zahlendarstellung
					
					for ( nC = 0; nC < eprofStore_ap.byArrProfSignature.length; nC++ )
					{								
						// iterate with byte 
		
						// convert high nibble to hex-String (shift right 4 digits)
	
						byTemp = eprofStore_ap.byArrProfSignature [ nC ];
	
						// The shift binds before the mask, and the mask strips the sign bits that
						// the shift brings in. For byte 0xA7 (-89), the shift gives -6 and the
						// mask gives 10, so the digit is "A".
						byTemp = ( byte ) ( byTemp >> 4 & 0x0F );
					
						strHex = strArrHex [ byTemp ];
	
						// convert low nibble to hex-String
	
						byTemp = eprofStore_ap.byArrProfSignature [ nC ];
					
						// The low nibble of 0xA7 is 7, so the pair for this byte is "A7".
						byTemp = ( byte ) ( byTemp & 0x0F );
				
						strHex += strArrHex [ byTemp ];
								
						// Resultat als String speichern
		
						eprofStore_ap.strProfSignature += ( strHex );
					}	
				}
			}
			catch ( Exception ex )
			{
				throw new EPROF_Exception ( "0067_EPROF_BUISTOEFXEXCH_SELMA_GSR160_CALC_SIGNATURE" );						
			}
		}		
		return ( eprofStore_ap );
	}	
}
