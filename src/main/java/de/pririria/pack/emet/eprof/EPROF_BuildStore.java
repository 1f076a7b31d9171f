/*
 * Turns a raw profile byte array into an EPROF_Store by choosing one of three builders, then runs
 * a fixed series of EPROF_Check checks on the result and records which status bits the header rows
 * used. The system code string is first reduced to 1 or 2. A non-empty entry vector selects the
 * TLZ builder for protocols 4 and 5 and the EfxExch builder for any other protocol. With no
 * entries, the LH20 builder is used. Any exception, including one from a builder or a check, is
 * rethrown as EPROF_Exception 0085 carrying the original message.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_ProgressInfo;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Timestamp;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Bildet die rohen Profildaten, die bei unterschiedlichen Kommunikationsarten
 * als byte-rohes Array vorliegen, in das einheitliche, konsistente Speicherformat um.
 */
public class EPROF_BuildStore {
	
	/**
	 * Static, so every call of convertProfileToStorage hands the same progress object to whichever
	 * builder it selects.
	 */
	public static EAO_ProgressInfo eaoProgInfo = new EAO_ProgressInfo();
	
    public static EPROF_Store convertProfileToStorage(byte[] bLine_ap,EAO_Timestamp eaoTsFrom_ap,EAO_Timestamp eaoTsTo_ap,int nProtocol_ap,Vector vecEntrys_ap,String strKzSystem_ap,int nObis_A_ap,int nObis_B_ap,long lOffsUtcLocForTlz_ap, boolean bUseOffsUtcLocForTlz_ap) throws EPROF_Exception {
        ResourceBundle res          = null;

        EPROF_Store    eprofStore  = null;

        boolean[] bArrIsHeader_LP  = null;
        String[]  strArrStatus_LP  = null;
        int       nIdxMp           = 0;
        int       i                = 0;

        EAO_PropEntry eaoPropEntry = null;
        boolean       bIsTlz       = false;
        
        int           nKzSystem    = 0;

		try {
			// Loaded before the input checks; the builders and most checks receive it for their
			// texts.
			res = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");

			if (bLine_ap == null)
				throw new EPROF_Exception("0001_PROF_PTO_CPTS_NULL_BARRAY");
	
			if (bLine_ap.length == 0)
				throw new EPROF_Exception("0002_PROF_PTO_CPTS_EMTY_BARRAY");
	
	        // Only "0-128:130.0.1*0" gives 1; null, "0-128:130.0.2*0" and any other string all
	        // give 2.
	        if (strKzSystem_ap == null) {
	            nKzSystem = 2;
	        }
	        else {
	            if (strKzSystem_ap.equals("0-128:130.0.1*0")) {
	                nKzSystem = 1;
	            }
	            else if (strKzSystem_ap.equals("0-128:130.0.2*0")) {
	                nKzSystem = 2;
	            }
	            else {  //unbekannt->Default
	                nKzSystem = 2;
	            }
	        }
	        
	        // A null or empty vector sends the data down the LZQ branch below instead.
	        if (( vecEntrys_ap != null ) &&
	            ( vecEntrys_ap.size() != 0 )) {    //ist EFX-Profil
	            
	            //Standardentry ist der erste Eintrag
				eaoPropEntry   = (EAO_PropEntry)vecEntrys_ap.elementAt(0);

	            try {
                    bIsTlz = false;
	                if ( ( nProtocol_ap == 5 ) ||
	                     ( nProtocol_ap == 4 ) ) {  //Protokolle mit TLZ-Profil
	                    eprofStore = EPROF_BuildStore_Tlz.convertProfileToStorage( bLine_ap, eaoTsFrom_ap, eaoTsTo_ap, nKzSystem, res, nProtocol_ap, vecEntrys_ap, lOffsUtcLocForTlz_ap, bUseOffsUtcLocForTlz_ap, eaoProgInfo );
						bIsTlz = true;
		            }
	                else {
	                    eprofStore = EPROF_BuildStore_EfxExch.convertProfileToStorage( bLine_ap, eaoTsFrom_ap, eaoTsTo_ap, nKzSystem, res, nProtocol_ap, eaoPropEntry, eaoProgInfo );
	                }
					// bIsTlz is written only when the builder returned a store, and it is true
					// only on the protocol 4/5 branch.
					if (eprofStore != null) {
						eprofStore.bIsTlz = bIsTlz;
					}
				} catch ( Exception eefx ) {
					throw eefx;
				}
			}
	        else {                              //ist LZQ-Profil  
                try {
	                eprofStore = EPROF_BuildStore_LH20.convertProfileToStorage(bLine_ap,eaoTsFrom_ap,eaoTsTo_ap,nKzSystem,res,nProtocol_ap, eaoProgInfo);
					if (eprofStore != null) {
						eprofStore.bIsTlz = false;
					}
                } catch (Exception elh) {
                    throw elh;
                }
	        }
	
	        // The checks run in this fixed order on the finished store, each raising an exception
	        // that ends in the 0085 wrapper below.
	        EPROF_Check.checkOnDiffObisAB(eprofStore);
	        EPROF_Check.checkOnEqulObisCD(eprofStore);
	        EPROF_Check.checkOnValidUnits(eprofStore,res);
	        EPROF_Check.checkOnClockBack(eprofStore,res);
	        EPROF_Check.checkOnNegValues(eprofStore,res);
	        EPROF_Check.checkOnFallingEnergy(eprofStore,res);
	        EPROF_Check.checkRP(eprofStore, res);

	        
	        //Welche Bits der Ereignisbytes wurden im Profil benutzt?
	        //eprofStore.vecProfile: lZstArr,strEvntArr,bArrIsHeader,bArrIsNewDayArr,dMetVal2dArr
	        bArrIsHeader_LP = (boolean[])eprofStore.vecProfile.elementAt(2);
	        // Index 1 of vecProfile holds the status strings and index 2 the header flags, in the
	        // layout the builders fill.
	        strArrStatus_LP = (String[])eprofStore.vecProfile.elementAt(1);
	        
	        // A fresh array of INT_MAXEVENTBITS entries starts all false, so bits from an earlier
	        // conversion never carry over.
	        eprofStore.bArrUsedStatusBits    = new boolean[ EPROF_Finals.INT_MAXEVENTBITS ];
	        
	        // create only the combination of all bytes that had been used.
	        // if one byte, not only the used bits will be set 
	        for (nIdxMp=0; nIdxMp<strArrStatus_LP.length; nIdxMp++) {
	            // Only header rows contribute, and their bits are OR-ed, so a bit ends true if the
	            // status of any header row set it.
	            if (bArrIsHeader_LP[nIdxMp] == true) {
	                for (i=0; i<eprofStore.bArrUsedStatusBits.length; i++) {
	                    eprofStore.bArrUsedStatusBits[i] = 
	                    	eprofStore.bArrUsedStatusBits[i] |
	                        ((EPROF_Status.getStatusBits(strArrStatus_LP[nIdxMp]))[i]);
	                }
	            }
	        }
	
			// A and B are written after the checks, so checkOnDiffObisAB sees whatever values the
			// builder left in the store.
			eprofStore.nObis_A = nObis_A_ap;
			eprofStore.nObis_B = nObis_B_ap;
		} catch ( Exception e ) {
			throw new EPROF_Exception("0085_EPRBULDST_CPTS_ERROR_ERROR",e.getMessage());			
		}
        
        return(eprofStore);
    } //convertProfileToStorage
} //class EPROF_BuildStore
