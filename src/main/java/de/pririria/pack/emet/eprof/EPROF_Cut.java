/*
 * Trims load profiles to a time window in two shapes: a list of byte lines, where header lines
 * start with 'P' and give the start time and period for the data lines below them, and a
 * three-part vector of timestamp, event and value arrays. For lines, a timestamp is first derived
 * for every line; then lines before the window are dropped, with a header restamped so the kept
 * data still has one, and lines after the window are removed, all inside the caller's vector. The
 * array shape is copied into fresh arrays instead. Bounds of Long.MIN_VALUE and Long.MAX_VALUE
 * return the input unchanged.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Tools;

import java.util.Vector;

public class EPROF_Cut {
	

	/**
	 * Edits vecLines_ap in place and returns that same vector; a window starting before the first
	 * line or ending after the last needs no cut on that side.
	 */
	public static Vector cutProf_LH20( Vector vecLines_ap, long lZstFrom_ap,
			long lZstTo_ap, int nProtocol_ap ) throws EPROF_Exception {
		
		EPROF_Header eprofHeaderObj = null;
		long lZstLastHeader=0, lPeriodLengthLastHeader=0, lZstData=0, lZstTmp=0;
		boolean bIsHeader = false;
		int nIdxFound = -1, nIdxDelFromLpBegin;
		boolean bCutStart = false, bCutEnd = false, bIdxIsLine = false;
		String strOldHeader = null, strNewHeader = null;
		
		if(lZstFrom_ap==Long.MIN_VALUE && lZstTo_ap ==Long.MAX_VALUE){
			return vecLines_ap;
			
		}
		
		
		// time stamp and header flag for every line
		Vector vecZSTs = new Vector();
		Vector vecIsHeader = new Vector();
		for (int i=0; i< vecLines_ap.size(); i++) {
			byte[] bArrTemp = (byte[])vecLines_ap.elementAt(i);
			if(isHeader(bArrTemp)){
				try {
					eprofHeaderObj = new EPROF_Header();
					eprofHeaderObj.convertLineToHeaderObj(bArrTemp);	
				} catch (Exception except) {
					if (except instanceof EPROF_Exception) throw (EPROF_Exception)except;
					throw new EPROF_Exception(except.toString());
				}
				
				lZstLastHeader = eprofHeaderObj.lDateTime;
				// Converts the period from minutes to milliseconds, e.g. 15 gives 900000, the step
				// between consecutive data lines.
				lPeriodLengthLastHeader = eprofHeaderObj.nPeriodLength*1000*60;
				Long lObjZst = new Long(eprofHeaderObj.lDateTime);
				vecZSTs.addElement(lObjZst);
				Boolean bObjIsHeader = new Boolean(true);
				vecIsHeader.addElement(bObjIsHeader);
				
			}else{
				if(isHeader((byte[])vecLines_ap.elementAt(i-1))){
					lZstData = eprofHeaderObj.lDateTime;
				}else{
					lZstData += lPeriodLengthLastHeader;
				}
				
				Long lObjZst = new Long(lZstData);
				vecZSTs.addElement(lObjZst);
				
				Boolean bObjIsHeader = new Boolean(false);
				vecIsHeader.addElement(bObjIsHeader);
			}
		}
		
		
		lZstTmp = ((Long)vecZSTs.elementAt(0)).longValue();
		// Only a start strictly after the first line's time needs a front cut, so the line found
		// below is never index 0 and nIdxFound-1 stays valid.
		if(lZstFrom_ap >= lZstTmp && lZstFrom_ap != lZstTmp){
			bCutStart = true;
		}else{
			bCutStart = false;
		}

		lZstTmp = ((Long)vecZSTs.elementAt(vecZSTs.size()-1)).longValue();
		if(lZstFrom_ap > lZstTmp){
			throw new EPROF_Exception("0038_PTO_CUTPROF_STARTZST_BEHIND_LP");
		}


		lZstTmp = ((Long)vecZSTs.elementAt(vecZSTs.size()-1)).longValue();
		if(lZstTo_ap <= lZstTmp && lZstTo_ap != lZstTmp){
			bCutEnd = true;
		}else{
			bCutEnd = false;
		}

		lZstTmp = ((Long)vecZSTs.elementAt(0)).longValue();
		if(lZstTo_ap < lZstTmp){
			throw new EPROF_Exception("0039_PTO_CUTPROF_ENDZST_BEFORE_LP");
		}

			
		if(bCutStart==true){
			nIdxFound = -1;
			// Finds the first line stamped at or after the start; an exact match sets bIdxIsLine.
			for(int i=0; i<vecZSTs.size(); i++){
				lZstTmp = ((Long)vecZSTs.elementAt(i)).longValue();
				bIsHeader = ((Boolean)vecIsHeader.elementAt(i)).booleanValue();

				if( lZstFrom_ap == lZstTmp ){
					nIdxFound = i;
					bIdxIsLine = true;
					break;
				} else if ( lZstFrom_ap < lZstTmp ){
					nIdxFound = i;
					bIdxIsLine = false;
					break;
				}
			}
			if(nIdxFound != -1){
				// When a data line is found without an exact match, the line just before it is
				// overwritten with the nearest preceding header, restamped to the found line's time.
				// The found line then becomes the first data line under a header.
				if(bIdxIsLine==false && ((Boolean)vecIsHeader.elementAt(nIdxFound)).booleanValue() == false){
					
					for(int j=nIdxFound; j>=0; j--){
						if( ((Boolean)vecIsHeader.elementAt(j)).booleanValue() == true ){
							strOldHeader = new String( (byte[])vecLines_ap.elementAt(j) );
							break;
						} 
					}
					
					strNewHeader = replaceZstInHeader(strOldHeader, ((Long)vecZSTs.elementAt(nIdxFound)).longValue() );
					// Example: lines header, 10:00, 10:15, 10:30 with start 10:20 find index 3, so
					// index 2 becomes the header restamped to 10:30 and the two lines before it
					// are dropped.
					vecLines_ap.setElementAt( strNewHeader.getBytes(), nIdxFound-1 );
					
					nIdxDelFromLpBegin = nIdxFound-1;

					
				}else if( ((Boolean)vecIsHeader.elementAt(nIdxFound)).booleanValue() == false ){

					// An exact match on a data line gets the same restamping as the inexact case,
					// so the kept data still sits under a header.
					for(int j=nIdxFound; j>=0; j--){
						if( ((Boolean)vecIsHeader.elementAt(j)).booleanValue() == true ){
							strOldHeader = new String( (byte[])vecLines_ap.elementAt(j) );
							break;
						} 
					}
					
					strNewHeader = replaceZstInHeader(strOldHeader, ((Long)vecZSTs.elementAt(nIdxFound)).longValue() );
					vecLines_ap.setElementAt( strNewHeader.getBytes(), nIdxFound-1 );
					nIdxDelFromLpBegin = nIdxFound-1;
					
					
				} else{

					// A found header line, matched exactly or not, keeps that header unchanged and
					// drops only what lies before it.
					nIdxDelFromLpBegin = nIdxFound;
				}
				
				// vecZSTs and vecIsHeader are trimmed along with the lines so their indexes stay
				// aligned for the end cut.
				for(int i=0; i< nIdxDelFromLpBegin; i++){
					vecLines_ap.removeElementAt(0);
					vecZSTs.removeElementAt(0);
					vecIsHeader.removeElementAt(0);
				}
			}

		}
		
		if(bCutEnd==true){			
			nIdxFound = -1;
			// Scans backwards for the last line stamped at or before the end, then removes every
			// line after it.
			for(int i=vecZSTs.size()-1; i>=0; i--){
				lZstTmp = ((Long)vecZSTs.elementAt(i)).longValue();
				bIsHeader = ((Boolean)vecIsHeader.elementAt(i)).booleanValue();
				
				if(lZstTo_ap == lZstTmp){
					nIdxFound = i;
					break;
				}else if(lZstTo_ap > lZstTmp){
					nIdxFound = i;
					break;
				}
			}

			if(nIdxFound != -1){
				int k = vecLines_ap.size()-1;
				for(int i=k; i>nIdxFound; i--){
					vecLines_ap.removeElementAt(i);
				}
				
				return vecLines_ap;
			}else{
				return vecLines_ap;
			}

		}else{
			return vecLines_ap;
		}

	}

	/**
	 * Expects a long[] of ascending timestamps, a String[] of events at the same indexes and a
	 * double[][] indexed as [channel][timestamp index]; returns a new vector with copies of the
	 * entries inside the window and leaves the input untouched.
	 */
	public static Vector cutProf_EfxExch(	Vector vecToCut_ap,
														long lZstFrom_ap,
														long lZstTo_ap,
														int nProtocol_ap ) throws EPROF_Exception {
		
		Vector vecRes = null;
		long[] 		lArrZst 				= (long[])null;
		String[]	strArrEvent 			= (String[])null;
		double[][]	dbl2ArrVal 				= (double[][])null;
		
		long[] 		lArrZst_res 			= (long[])null;
		String[]	strArrEvent_res 		= (String[])null;
		double[][]	dbl2ArrVal_res 			= (double[][])null;

		long lProfStartZst = -1, lProfEndZst = -1;
		int nIdxProfStart = -1, nIdxProfEnd = -1, nMpCntToUse = -1;
		

		if(lZstFrom_ap==Long.MIN_VALUE && lZstTo_ap ==Long.MAX_VALUE){
			return vecToCut_ap;
			
		}
		

		
		
		lArrZst 		= (long[])	vecToCut_ap.elementAt(0);
		strArrEvent 	= (String[])vecToCut_ap.elementAt(1);
		dbl2ArrVal 		= 			(double[][])vecToCut_ap.elementAt(2);
		
		
		lProfStartZst 	= lArrZst[0];
		lProfEndZst 	= 	lArrZst[lArrZst.length-1];
	

		
		if(lZstFrom_ap > lProfEndZst){
			throw new EPROF_Exception("0038_PTO_CUTPROF_STARTZST_BEHIND_LP");
		}
		if(lZstTo_ap < lProfStartZst){
			throw new EPROF_Exception("0039_PTO_CUTPROF_ENDZST_BEFORE_LP");
		}
		
			
		for(int i=0; i<lArrZst.length; i++){
			if(lArrZst[i] >= lZstFrom_ap){
				nIdxProfStart = i;
				break;
			}
		}
		
		// Keeps overwriting, so it ends on the last timestamp at or before the end.
		for(int i=0; i<lArrZst.length; i++){
			if(lArrZst[i] <= lZstTo_ap ){
				nIdxProfEnd = i;
			}
		}

		// Example: stamps 0, 10, 20, 30 with window 5..25 give start 1, end 2 and two entries,
		// while a window 3..7 between 0 and 10 gives start 1, end 0 and empty arrays.
		nMpCntToUse =nIdxProfEnd-nIdxProfStart+1;
		lArrZst_res = new long[nMpCntToUse] ;
		strArrEvent_res =  new String[nMpCntToUse];
		dbl2ArrVal_res = new double[dbl2ArrVal.length][nMpCntToUse];
		

		int n=0;
		for(int i=nIdxProfStart; i<=nIdxProfEnd; i++){
				lArrZst_res[n] = lArrZst[i];		
				strArrEvent_res[n] = strArrEvent[i];	
				for(int j=0; j<dbl2ArrVal.length; j++){
					dbl2ArrVal_res[j][n] = dbl2ArrVal[j][i];	
				}
			n++;
		}

		vecRes = new Vector();
		vecRes.addElement(lArrZst_res);
		vecRes.addElement(strArrEvent_res);
		vecRes.addElement(dbl2ArrVal_res);

		return vecRes;
	}

	
	
	
	
	/**
	 * Rewrites only the text between the first '(' and the first ')' with lNewZst_ap as year,
	 * month, day, hour, minute and, for some lengths, seconds; the rest of the header is kept as
	 * it was.
	 */
	private static String replaceZstInHeader(	String strHeader_ap, long lNewZst_ap ){
		
		String strHeaderRes = null;
		String strZst = null;
		String strZstNew = null;
		
		if ( strHeader_ap == null ){
			return null;
		}
		
		int nIdxBrakOpen = strHeader_ap.indexOf("(");
		int nIdxBrakClose = strHeader_ap.indexOf(")");
	
		strZst = strHeader_ap.substring(nIdxBrakOpen+1, nIdxBrakClose);
		
		
		ECA_Tools ecaTools = new ECA_Tools( lNewZst_ap );
		String strNewYear = ecaTools.getStrYear();
		// Drops the first two characters of the year, so a year of 2023 becomes 23.
		strNewYear = strNewYear.substring(2);
		String strNewMonth = ecaTools.getStrMonth();
		String strNewDay = ecaTools.getStrDay();
		String strNewHour = ecaTools.getStrHour();
		String strNewMinute = ecaTools.getStrMinute();
		String strNewSecond = ecaTools.getStrSecond();
		
		// odd lengths keep a leading prefix character, 12/13 include seconds
		switch(strZst.length()){
		case 12: case 13: case 10: case 11:

			if(strZst.length()==11){
				strZstNew = new StringBuffer(strZst.substring(0, 1)).append(strNewYear).append(strNewMonth).append(strNewDay).append( strNewHour ).append( strNewMinute ).toString();
				
			}else if(strZst.length()==13){
				strZstNew = new StringBuffer(strZst.substring(0, 1)).append(strNewYear).append(strNewMonth).append(strNewDay).append( strNewHour ).append( strNewMinute ).append( strNewSecond ).toString();
				
			}else if(strZst.length()==10){
				strZstNew = new StringBuffer(strNewYear).append(strNewMonth).append(strNewDay).append( strNewHour ).append( strNewMinute ).toString();
				
			}else if(strZst.length()==12){
				strZstNew = new StringBuffer(strNewYear).append(strNewMonth).append(strNewDay).append( strNewHour ).append( strNewMinute ).append( strNewSecond ).toString();
			}
			
			break;
			
		default: 
			break;			
		}
		

		strHeaderRes = strHeader_ap.substring(0, nIdxBrakOpen+1);
		strHeaderRes = new StringBuffer(strHeaderRes).append(strZstNew).toString();
		// Appends from the ')' itself, so the closing bracket and everything after it survive.
		strHeaderRes = new StringBuffer(strHeaderRes).append(strHeader_ap.substring(nIdxBrakClose)).toString();
		
		
		return strHeaderRes;
	}

	
	// header lines start with 'P'
	private static boolean isHeader(byte[] bLine){
		
		if(bLine[0] == 80){
			return true;
		}
		
		return false;
	}
	
	// data lines start with '('
	private static boolean isDataLine(byte[] bLine){
		
		if(bLine[0] == 40){
			return true;
		}
		
		return false;
	}
}
