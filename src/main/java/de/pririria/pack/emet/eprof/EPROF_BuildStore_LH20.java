/*
 * Builds an EPROF_Store from an LZQ-style log. The raw bytes are cleaned into lines and cut to the
 * from-to range, then joined back into one byte array whose MD160-type hash becomes a hex
 * signature. Each line is then parsed. A line starting with 'P' is a header whose time and status
 * apply to the following value lines starting with '('. Each value line after the first under a
 * header advances the time by one period. Progress is counted through initProgInfo and
 * incProgInfo, and the method returns null whenever incProgInfo reports that the counter passed
 * its limit.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_ProgressInfo;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.ecc.ECC_Hash;

import java.util.ResourceBundle;
import java.util.Vector;

public class EPROF_BuildStore_LH20 {
    /**
     * Equals the seven incProgInfo calls in convertProfileToStorage. Starting from 0, seven
     * increments reach 7, which does not exceed 7.
     */
    public static final int N_MAXPROGRSTEP               = 7;

    public static EPROF_Store convertProfileToStorage( byte[]               bLine,
    			                                      EAO_Timestamp              eaoTsFrom_ap,
								                          EAO_Timestamp              eaoTsTo_ap,
								                          int                   nKzSystem_ap,
								                          ResourceBundle        res_ap,
	                                                      int                   nProtocol_ap,
	                                                      EAO_ProgressInfo           eaoProgInfo_ap )
	                                                      throws EPROF_Exception {
		byte[] bArrToSignature = null;
		byte[] byArrTemp       = null;

        EPROF_Store          eprofStore                  = null;
        EPROF_Header         eprofHeaderObj              = null;
        boolean              bFirstHeaderHasGone         = false;
        boolean              bFirstValueLineHasGone      = false;
        boolean              bNewHeader                  = false;
        long                 lHeaderZst                  = 0;
        long                 lPrevHeaderZst              = 0;
        int                  i                           = 0;
		int                  j						       = 0;
		int    				 nCountBytes				   = 0;
		int    				 n						   = 0;
        int                  nLengthTemp                 = 0;

        long                 [] lArrStoreZst             = null;
        String               [] strArrStoreEvent         = null;
        boolean		         [] bArrStoreIsHeader        = null;
        boolean		         [] bArrStoreIsNewDay        = null;
        double               [][] dArrMetValues          = null;

        long                 [] lArrStoreZst_Tmp         = null;
        String               [] strArrStoreEvent_Tmp     = null;
        boolean		         [] bArrStoreIsHeader_Tmp    = null;
        boolean		         [] bArrStoreIsNewDay_Tmp    = null;
        double               [][] dArrMetValues_Tmp      = null;

        String               [] strArrVal                = null;
        int                  nCountPeriods               = 0;
        long                 lZstToUse                   = 0;
        String               strStatusWord               = null;
        boolean              bNewDay                     = false;
        int                  nLineCount                  = 0;
		String               strTemp                     = null;
		Vector               vecLines                    = null;
		String               strRes                      = null;
		String               strHex                      = null;
		int                  [] nArrDigitsAroundDp       = null;
		int                  c;

		int					 nVKS					  = 0;
		
        Vector				 vecZstNew_ClockBack 	  = null;
        Vector				 vecZstOld_ClockBack 	  = null;
		Vector				 vecIdxNew_ClockBack	  = null;
		Vector				 vecIdxOld_ClockBack	  = null;

		// Stays -1 until the first header sets the start of the load-profile calculation.
		long				 lZstLpCalcStart		  = -1l;

		Vector				 vecRes_Clean			  = null;
		Vector                    vecWasteObj          = null;
		
		// Maps a nibble value 0..15 to its uppercase hex digit for the signature string.
		String[]     strArrHex                    = { "0","1","2","3","4","5","6","7",
		                                              "8","9","A","B","C","D","E","F" };
		byte                 byTemp;
			
		// Runs before the null and length checks, and a null bundle fails here on getString.
		initProgInfo(eaoProgInfo_ap,res_ap.getString("EPROF_BUILDSTORE_LH20.STR.NAME_PROGRESS"),N_MAXPROGRSTEP);

        //Parameterprüfung
        if (bLine == null)
            throw new EPROF_Exception("0001_PROF_PTO_CPTS_NULL_BARRAY");
        if (bLine.length == 0)
            throw new EPROF_Exception("0002_PROF_PTO_CPTS_EMTY_BARRAY");

		if (incProgInfo(eaoProgInfo_ap)) return( null );

		//führe notwendiges Säubern aus
		try {
			// Element 0 of the result holds the cleaned lines as byte arrays, and element 1 holds
			// the removed parts, which are kept in vecCleanWaste.
			vecRes_Clean = EPROF_Clean.cleanProf(bLine);
			vecLines = (Vector)vecRes_Clean.elementAt(0);
			vecWasteObj = (Vector)vecRes_Clean.elementAt(1);
		} catch ( Exception ee ) {
			throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR",ee.toString());			
		}

		if (incProgInfo(eaoProgInfo_ap)) return( null );

		//führe notwendiges Zuschneiden auf Von-Bis aus
		try {
			// Timestamps are read inside the try, so a failure here, including a null bound,
			// surfaces as 0042 with the cause text.
			vecLines = EPROF_Cut.cutProf_LH20(vecLines,eaoTsFrom_ap.getLTimestamp(),eaoTsTo_ap.getLTimestamp(),nProtocol_ap);
		} catch ( Exception eee ) {
			throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR",eee.toString());
		}
		
		if (incProgInfo(eaoProgInfo_ap)) return( null );

		// This takes two passes: the first sums the line lengths, and the second copies the lines
		// end to end. For example, lines of 12 and 30 bytes give a 42-byte array.
		nCountBytes = 0;
		n           = 0;
		for ( i=0;i<vecLines.size();i++ )
			nCountBytes+=((byte[])vecLines.elementAt(i)).length;
		bLine = new byte[nCountBytes];
		for ( i=0;i<vecLines.size();i++ ) {
			nLengthTemp = ((byte[])vecLines.elementAt(i)).length;
			for (j=0;j<nLengthTemp;j++) {
				bLine[n] = ((byte[])vecLines.elementAt(i))[j];
				n++;
			}
		}
		
		//Signatur
		bArrToSignature = new byte[bLine.length];
		// The hash gets its own copy, separate from the array stored as byArrProfRawData.
		for (j=0;j<bLine.length;j++) {
			bArrToSignature[j] = bLine[j];
		}

        eprofStore = new EPROF_Store();
        eprofStore.vecCleanWaste = vecWasteObj;
        eprofStore.nKzSystem = nKzSystem_ap;
        eprofStore.byArrProfRawData = bLine;
        
        if ( incProgInfo(eaoProgInfo_ap) ) return( null );

        // The store was created just above, so this block always runs when that point is reached.
        if ( eprofStore != null ) {
            try {
                ECC_Hash  eccHash  = new ECC_Hash(bArrToSignature);
                eprofStore.byArrProfSignature = eccHash.getHashcode(ECC_Hash.N_HTYP_MD160);
                if (eprofStore.byArrProfSignature != null) {
                    strRes = new String();
                    // Each byte becomes two hex digits. For 0xA7 (-89), shifting right by 4 gives
                    // 0xFA with its sign bits, and the 0x0f mask leaves 0x0A, giving "A". The low
                    // nibble is 7, so the pair is "A7".
                    for (c=0;c<eprofStore.byArrProfSignature.length;c++) {
                        byTemp = eprofStore.byArrProfSignature[c];
                        byTemp = (byte)( ( byTemp >> 4 ) & 0x000f );
                        strHex = strArrHex[byTemp];
                        byTemp = eprofStore.byArrProfSignature[c];
                        byTemp &= 0x000f;
                        strHex += strArrHex[byTemp];
                        strRes += strHex;
                    }
                    eprofStore.strProfSignature = strRes;
                }
            } catch ( Exception e ) {
                // Any failure while hashing or formatting becomes 0025, and the cause is not
                // passed on.
                throw new EPROF_Exception("0025_PROF_PTO_CPTS_CALC_SIGNATURE");
            }
        }
		if ( incProgInfo(eaoProgInfo_ap) ) return( null );
        //Bilde Profil aus Logeinträgen ---------------------------------------
        lArrStoreZst_Tmp         = new long[vecLines.size()];
        strArrStoreEvent_Tmp     = new String[vecLines.size()];
        bArrStoreIsHeader_Tmp    = new boolean[vecLines.size()];
        bArrStoreIsNewDay_Tmp    = new boolean[vecLines.size()];
        bFirstHeaderHasGone      = false;
		bFirstValueLineHasGone   = false;
        bNewHeader               = false;
        nCountPeriods            = 0;

		mainloop:
		for (nLineCount=0;nLineCount<vecLines.size();nLineCount++) {											   
			//Zeilenende entfernen
			strTemp = new String((byte[])vecLines.elementAt(nLineCount));
			// Only a trailing CRLF is stripped. A line that is empty after stripping ends the
			// whole loop, and any later lines are ignored.
			if ( strTemp.endsWith(EPROF_Finals.STR_CRLF) )
				strTemp = strTemp.substring(0,strTemp.length()-2);	//länge -2! nicht -1, da nur nach CRLF kommt(!), nichts weiter
			if ( strTemp.length() == 0 ) {
				break;
			}
			// The empty case was handled above, so index 0 exists for isHeader and isDataLine.
			byArrTemp = strTemp.getBytes();
            if ( isHeader(byArrTemp) == true ) {     //neues Profilheader?
                //ja
                try {
                    eprofHeaderObj = new EPROF_Header();
                    eprofHeaderObj.convertLineToHeaderObj(byArrTemp);
                    // Only the first header sizes the value matrix (nCountMes by line count) and
                    // fixes the EDIS codes, the units, the period length and the count of values.
                    if (bFirstHeaderHasGone == false) {
                        dArrMetValues_Tmp = new double[eprofHeaderObj.nCountMes][vecLines.size()];
                        eprofStore.strArrEDIS = new String[eprofHeaderObj.nCountMes];
                        eprofStore.strArrUnit = new String[eprofHeaderObj.nCountMes];
                        for (i=0;i<(eprofHeaderObj.nCountMes);i++) {
                            eprofStore.strArrEDIS[i] = eprofHeaderObj.strEDIS[i];
                            eprofStore.strArrUnit[i] = eprofHeaderObj.strUnit[i];
                        }
                        eprofStore.nMinutesPeriodLength = eprofHeaderObj.nPeriodLength;
                        eprofStore.nCountMes            = eprofHeaderObj.nCountMes;
                        // If status bit 2, 5, 6 or 7 is set, the calculation starts at the header
                        // time. Otherwise it starts one period earlier; for example, with a
                        // 15-minute period it starts 900000 ms before the header.
                        if (EPROF_Status.isStatusBitTrue(eprofHeaderObj.strStatus, 2) ||
                            EPROF_Status.isStatusBitTrue(eprofHeaderObj.strStatus, 5) ||
                            EPROF_Status.isStatusBitTrue(eprofHeaderObj.strStatus, 7) ||
                            EPROF_Status.isStatusBitTrue(eprofHeaderObj.strStatus, 6) )
                                lZstLpCalcStart = eprofHeaderObj.lDateTime;
                            else
                                lZstLpCalcStart = eprofHeaderObj.lDateTime - eprofHeaderObj.nPeriodLength * 60 * 1000;
                            bFirstHeaderHasGone = true;
                        }
                } catch (Exception e1) {
                    throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR",e1.toString());
                }
                strStatusWord = eprofHeaderObj.strStatus;
                lHeaderZst = eprofHeaderObj.lDateTime;
                // A header counts as a new day when its day, month or year differs from the
                // previous header's. The flag is consumed by the next value line only.
                if ( ( ECA_Tools.getDay(eprofHeaderObj.lDateTime) != 
                        ECA_Tools.getDay(lPrevHeaderZst) ) || 
                     ( ECA_Tools.getMonth(eprofHeaderObj.lDateTime) != 
							ECA_Tools.getMonth(lPrevHeaderZst) ) ||
					 ( ECA_Tools.getYear(eprofHeaderObj.lDateTime) != 
							ECA_Tools.getYear(lPrevHeaderZst) ) )
							bNewDay = true;
				else
					bNewDay = false;
				lPrevHeaderZst = lHeaderZst;
                bNewHeader = true;
            }
            else
            //nein, noch keines -> ist Profilzeile mit Messwerten ---------------
            //Zeilen prüfen, ausser Header
            if ( isDataLine(byArrTemp) == true ) {//hat es auch Messdaten?
                //ja, zerlege
                try {
                    strArrVal = getDataFromLpLine(byArrTemp);
                } catch ( Exception e2 ) {
                    throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR",e2.toString());
                }

				// The first value line fixes, for each column, the digit counts that EPROF_Tools
				// returns, together with a roll-over value of 10 raised to the count at index 0.
				// For example, 5 gives 100000.
				if (bFirstValueLineHasGone == false) {
					eprofStore.nArrDigAroundDp = new int[strArrVal.length][2];
					for (i=0;i<strArrVal.length;i++) {
						nArrDigitsAroundDp = EPROF_Tools.getCountDigitsAroundDp(strArrVal[i]);
						// A null result leaves both counts at 0, which makes the roll-over value
						// 1.
						if ( nArrDigitsAroundDp != null ) {
							eprofStore.nArrDigAroundDp[i][0] = nArrDigitsAroundDp[0];
							eprofStore.nArrDigAroundDp[i][1] = nArrDigitsAroundDp[1];
						}
					}
					//Abschätzen des Überlauf-Wertes
					eprofStore.dArrRollOverValue = new double[strArrVal.length];
					for (i=0;i<strArrVal.length;i++) {
				        nVKS                         = eprofStore.nArrDigAroundDp[i][0];
						eprofStore.dArrRollOverValue[i] = Math.pow( 10, nVKS );
					}
					bFirstValueLineHasGone = true;
				}

				// Only the first nCountMes tokens are parsed, using the count of the header in
				// force. A line with fewer tokens throws outside the try.
				for (i=0;i<eprofHeaderObj.nCountMes;i++) {
					dArrMetValues_Tmp[i][nCountPeriods] = Double.valueOf(strArrVal[i]).doubleValue();
				}
                // The first value line after a header takes the header time and the header flag.
                // Each later line adds one period. For example, a header at 08:00 with a 15-minute
                // period gives 08:00, 08:15 and 08:30.
                if (bNewHeader == true) {
                        lZstToUse = lHeaderZst;
                        bArrStoreIsHeader_Tmp[nCountPeriods] = true;
                        bNewHeader = false;
                }
                else {
                    bArrStoreIsHeader_Tmp[nCountPeriods] = false;
                    lZstToUse += (long)(eprofHeaderObj.nPeriodLength * 60 * 1000);
                }
                lArrStoreZst_Tmp[nCountPeriods]         = lZstToUse;
                // Every row repeats the status word of the header in force.
                strArrStoreEvent_Tmp[nCountPeriods]     = strStatusWord;
                // bNewDay is cleared after use, so only the first value row after a header that
                // changed the day is flagged.
                if (bNewDay == true) {
                    bArrStoreIsNewDay_Tmp[nCountPeriods] = true;
                    bNewDay  = false;
                }
                else {
                    bArrStoreIsNewDay_Tmp[nCountPeriods] = false;
                }
                nCountPeriods++;
                continue;
            }    // end if (is record has values ...
            else {
            //wo bitte ist hier eine gültige Zeile?
            throw new EPROF_Exception("0015_PROF_PTO_CPTS_LINE_FIRST_CHAR");
          }
        }

        if (incProgInfo(eaoProgInfo_ap)) {
            return(null);
        }

        // A range that leaves no value lines is an error rather than an empty store.
        if (nCountPeriods == 0)
            throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR","no value lines");

        // These are the final arrays, trimmed to exactly nCountPeriods entries from the oversized
        // temporary ones.
        lArrStoreZst     = new long[nCountPeriods];
        strArrStoreEvent = new String[nCountPeriods];
        bArrStoreIsHeader= new boolean[nCountPeriods];
        bArrStoreIsNewDay= new boolean[nCountPeriods];
        dArrMetValues    = new double[eprofStore.nCountMes][nCountPeriods];
        
        vecZstNew_ClockBack = new Vector();
        vecIdxNew_ClockBack = new Vector();
        vecZstOld_ClockBack = new Vector();
        vecIdxOld_ClockBack = new Vector();
        
        for (i=0;i<nCountPeriods;i++) {
            lArrStoreZst[i]      = lArrStoreZst_Tmp[i];
            strArrStoreEvent[i]  = strArrStoreEvent_Tmp[i];
            bArrStoreIsHeader[i] = bArrStoreIsHeader_Tmp[i];
            bArrStoreIsNewDay[i] = bArrStoreIsNewDay_Tmp[i];
            for (j=0;j<eprofStore.nCountMes;j++) {
                dArrMetValues[j][i]  = dArrMetValues_Tmp[j][i];
            }
            // Each row whose time is earlier than the row before is recorded with both times and
            // both indices. For example, the times 10:00, 10:15, 09:45 give new index 2 and old
            // index 1.
            if ( (i > 0)&& (lArrStoreZst[i] < lArrStoreZst[i-1]) ) {
                vecZstNew_ClockBack.addElement(new Long(lArrStoreZst[i]));
                vecIdxNew_ClockBack.addElement(new Integer(i));
                vecZstOld_ClockBack.addElement(new Long(lArrStoreZst[i-1]));
                vecIdxOld_ClockBack.addElement(new Integer(i-1));
            }
        }

		// The order is fixed: 0 times, 1 status words, 2 header flags, 3 new-day flags, 4 values
		// indexed as [measurement][period]. EPROF_BuildStore reads indices 1 and 2.
		eprofStore.vecProfile = new Vector();
		eprofStore.vecProfile.addElement(lArrStoreZst);
		eprofStore.vecProfile.addElement(strArrStoreEvent);
		eprofStore.vecProfile.addElement(bArrStoreIsHeader);
		eprofStore.vecProfile.addElement(bArrStoreIsNewDay);
		eprofStore.vecProfile.addElement(dArrMetValues);

		// The start comes from the first header's calculation start, and the end is the time of
		// the last value row.
		eprofStore.lZstStart = lZstLpCalcStart;
		eprofStore.lZstEnd   = lArrStoreZst[lArrStoreZst.length-1];

        if (incProgInfo(eaoProgInfo_ap)) {
            return(null);
        }
        
		// The clock-back arrays are filled only when at least one backward step was found. Both
		// branches return the same store.
		if (vecZstNew_ClockBack.size() > 0) {
			eprofStore.lArrZstNew_ClockBack = new long[vecZstNew_ClockBack.size()];
			eprofStore.nArrIdxNew_ClockBack = new int[vecIdxNew_ClockBack.size()];
			eprofStore.lArrZstOld_ClockBack = new long[vecZstOld_ClockBack.size()];
			eprofStore.nArrIdxOld_ClockBack = new int[vecIdxOld_ClockBack.size()];
			for (i=0;i<vecZstNew_ClockBack.size();i++) {
				eprofStore.lArrZstNew_ClockBack[i] = ((Long)vecZstNew_ClockBack.elementAt(i)).longValue();
				eprofStore.nArrIdxNew_ClockBack[i] = ((Integer)vecIdxNew_ClockBack.elementAt(i)).intValue();
				eprofStore.lArrZstOld_ClockBack[i] = ((Long)vecZstOld_ClockBack.elementAt(i)).longValue();
				eprofStore.nArrIdxOld_ClockBack[i] = ((Integer)vecIdxOld_ClockBack.elementAt(i)).intValue();
			}
			return(eprofStore);
		}
		else {
			return(eprofStore);
		}
	} //convertProfileToStorage

	/**
	 * Resets the counter to 0 with the given upper bound. A null object is ignored.
	 */
	private static void initProgInfo(EAO_ProgressInfo eaoProcInfo_ap,String strProgrName,int nMaxStep_ap) {
		if (eaoProcInfo_ap == null) return;

		eaoProcInfo_ap.strTaskRunning = strProgrName;
		eaoProcInfo_ap.nBegOfTasks = 0;
		eaoProcInfo_ap.nTaskRunning = 0;
		eaoProcInfo_ap.nEndOfTasks = nMaxStep_ap;
	}

	/**
	 * Counts one step and yields the thread. It returns true only when the counter exceeds
	 * nEndOfTasks, and always returns false for null.
	 */
	private static boolean incProgInfo(EAO_ProgressInfo eaoProcInfo_ap) {
		if (eaoProcInfo_ap == null) return(false);

		eaoProcInfo_ap.nTaskRunning++;
		Thread.yield();	//erlaubt Threadswitch

		if (eaoProcInfo_ap.nTaskRunning > eaoProcInfo_ap.nEndOfTasks)
			return(true);
		return(false);
	}
	
	/**
	 * Only the first byte decides, so a zero-length array would throw here.
	 */
	private static boolean isHeader(byte[] bLine) {
		if (bLine[0] == 'P') return(true);
		return(false);
	}
	    
	private static boolean isDataLine(byte[] bLine) {
		if (bLine[0] == '(') return(true);
		return(false);
	}
	
    /**
     * Splits the line with EPROF_Tools.tokenizeLine and accepts only digits and '.'. A sign or an
     * exponent gives 0020, while a token such as "1.2.3" passes this test.
     */
    private static String[] getDataFromLpLine(byte[] bLine_ap) throws EPROF_Exception {
        int         i,j;
        String      strLine = new String(bLine_ap);
		String[]	strTokens = EPROF_Tools.tokenizeLine(strLine);

		//Sind die Tokens alle numerisch?
		for (i=0;i<strTokens.length;i++) {
			for (j=0;j<strTokens[i].length();j++) {
				if ( ( ( strTokens[i].charAt(j) < '0'   ) ||
					   ( strTokens[i].charAt(j) > '9'   ) ) &&
					   ( strTokens[i].charAt(j) != '.'    ) )
						throw new EPROF_Exception("0020_PROF_PTO_COLTD_VALUE_DATA");
			}
		}

		return(strTokens);
    }

	}
