package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_ProgressInfo;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.ecc.ECC_Hash;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.ecosem.ECOSEM_ScalerUnit;
import de.pririria.pack.emet.ecosem.ECOSEM_Tools;
import de.pririria.pack.emu.EMU_Tools;

import java.math.BigDecimal;
import java.util.ResourceBundle;
import java.util.Vector;

/*
** Builds the internal store (profile) of a TLZ load profile from the EDIS buffer structure.
*/
public class EPROF_BuildStore_Tlz {

	// Number of progress steps of convertProfileToStorage
	public static final int N_MAXPROGRSTEP = 37;



	private static final int N_IDX_PROPVEC_LP_DATA      	   = 0;	
	private static final int N_IDX_PROPVEC_LP_SPECTUP   	   = 1;	
	private static final int N_IDX_PROPVEC_LP_PUBKEY   		   = 2;	
	private static final int N_IDX_PROPVEC_LP_REFSIZST 		   = 3;	


	// ######################################################################################################
	/**
		*
	* Convert bRawData_ap (load profile raw data)
	* into internal storage (EPROF_Store).
	*
	*
	* @return EPROF_Store, or null when the progress info signals an abort
	* @param  bRawData_ap Profile raw data from reading
	* @param eaoTsFrom_ap reading interval, start
	* @param eaoTsTo_ap reading interval, end
	* @param nKzSystem_ap system identifier used to check the measurement kinds
	* @param res_ap ResouceBundle configured by EPROF_Manager
	*
	* @param	nProtocol_ap	protocol
	* @param	vecEntrys_ap	PropEntries: 0 = profile buffer, 1 = optional special tuples,
	*							2 = optional public key, 3 = optional reference timebase
	* @param	lOffsUtcLocForTlz_ap	Offset UTC and localtime in milliseconds.
	*									-1: need not be used for TLZ.
	* @param	bUseOffsUtcLocForTlz_ap	whether the offset is applied
	* @param	eaoProgInfo_ap	Current Process and process step is refreshed, when != null.
	*
	* @throws EPROF_Exception raised after error
	*/
	public static EPROF_Store convertProfileToStorage(
			byte[] bRawData_ap,
			EAO_Timestamp eaoTsFrom_ap,
			EAO_Timestamp eaoTsTo_ap,
			int nKzSystem_ap,
			ResourceBundle res_ap,
			int nProtocol_ap,
			Vector vecEntrys_ap,
			long lOffsUtcLocForTlz_ap,
			boolean bUseOffsUtcLocForTlz_ap,
			EAO_ProgressInfo eaoProgInfo_ap)
	throws EPROF_Exception {

		EPROF_Store eprofStore = new EPROF_Store();

		Vector vecCSVData 		   		  =	null;
		Vector vecCSVData_Type 		  	  = null;
		Vector vecCSVData_Cont 		  	  = null;
		String[] strArrLogName 		   	  = (String[])null;
		String[] strArrScaler		      = (String[])null;
		String[] strArrUnit				  = (String[])null;
		boolean[] bArrDayChange			  = (boolean[])null;
		boolean[] bArrHeaderNewDay		  = (boolean[])null;
		boolean[] bArrIsHeader			  = (boolean[])null;
		ECOSEM_LogName ecosemLogName	  =  null;
		ECOSEM_ScalerUnit ecosemScalerUnit =  null;
		String[] strArrValUnit			  = (String[])null;
		boolean[] bArrIsMetValue		  = (boolean[])null;

		int nIdxZst_Hdr = -1;
		int nIdxZst_Data = -1;
		int nIdxSI_Data = -1;

		int nIdxEvent_Hdr = -1;
		int nIdxEvent_Data = -1;

		long[] lArrZst = (long[])null;
		long[] lArrZst_Tmp = (long[])null;
		long[] lArrZstDummy = (long[])null;

		long[] lArrSI = (long[])null;
		String[] strArrSI_Tmp = (String[])null;

		String[] strArrZst_Tmp = (String[])null;


		String[] strArrEvent = (String[])null;
		String[] strArrEvent_Tmp = (String[])null;
		long[] lArrEvent_Tmp = (long[])null;

		double[][] dbl2ArrValues = (double[][])null;
		double[][] dbl2ArrValues_Tmp = (double[][])null;

		long[] lArrValues_Tmp = (long[])null;
		String[] strArrValues_Tmp = (String[])null;

		int nCntMp = 0;
		int nType = 0;         // Datatyp

		Vector vecCutdProf = null;
        Vector vecProfToCut = null;  // zu schneidende Profile - Liste
        long   lPrevZst = 0;
        String strPrevEvent = null;


        // day change - helpvars
        int nHour = 0;
        int nMinute = 0;
        int nSecond = 0;

        // ECOSEM Types
        Vector vecEcosemScalUnit  =  null;

        // Raw Data
        byte[] byArrRawData = (byte[])null;

		// Vectoren für Zeitumstellung
		int[] nArrDigAroundDp_tmp = (int[])null;
		Vector vecZstNew_ClockBack = null;
		Vector vecIdxNew_ClockBack = null;
		Vector vecZstOld_ClockBack = null;
  		Vector vecIdxOld_ClockBack = null;

		// TLZ-Sonderregister-Hilfsvars
		String[] strArrSignat1 = (String[])null;
		int[] nArrSignatOK1 = (int[])null;
		String[] strArrSignat2 = (String[])null;
		int[] nArrSignatOK2 = (int[])null;
		String[] strArrErrorCode = (String[])null;


		int nIdx=-1;
		String[] strArrTmp = (String[])null;

		Long lTmp = null;

		EAO_PropEntry eaoCosBuffer				= null;
		EAO_PropEntry eaoBuffTlZSondTup			= null;

		boolean bFound = false;

		Object[] objArr_Tmp = new Object[1];

		boolean bUseOffsUtcLoc = false;


		// The step count must equal the number of incProgInfo calls below. Also, res_ap must
		// contain the progress name key, because ResourceBundle.getString throws
		// MissingResourceException when a key is absent.
		initProgInfo(eaoProgInfo_ap,
					res_ap.getString("EPROF_BUILDSTORE_TLZ.STR.NAME_PROGRESS"),
					N_MAXPROGRSTEP);
		if (incProgInfo(eaoProgInfo_ap)) return null;	// getPublicKey_Prof





		// Wurde ein Objekt mit TLZ-Parametern mitübergeben ?
		if (vecEntrys_ap.size() > 2) {
			// The optional public key comes from element 2. A missing entry inside it gives null
			// rather than an exception, because getTlzPublicKey_Prof catches its own errors.
			if (vecEntrys_ap.elementAt(N_IDX_PROPVEC_LP_PUBKEY) != null) {
				try {
					eprofStore.byArrTlzPublicKey_Prof =
						getTlzPublicKey_Prof((EAO_PropEntry)vecEntrys_ap.elementAt(N_IDX_PROPVEC_LP_PUBKEY));
				} catch (Exception e) {
					throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", e.toString());
				}
			} else {
				eprofStore.byArrTlzPublicKey_Prof = null;
			}
		} else {
			eprofStore.byArrTlzPublicKey_Prof = null;
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// getTlzTimeBase_Prof

		// The optional profile time base (element 3) also controls whether the UTC/local offset is
		// applied. bUseOffsUtcLoc becomes true only when this entry is present and the caller's
		// flag is set. Without element 3, no offset is added to the Zst, the meter time base or
		// the special-tuple Zst.
		if (vecEntrys_ap.size() > 3) {
			if (vecEntrys_ap.elementAt(N_IDX_PROPVEC_LP_REFSIZST) != null) {
				try {
					eprofStore.eaoTbTlz_Prof = getTlzTimeBase_Prof((EAO_PropEntry)vecEntrys_ap.elementAt(N_IDX_PROPVEC_LP_REFSIZST),
																	lOffsUtcLocForTlz_ap);
					bUseOffsUtcLoc = false;
					if (bUseOffsUtcLocForTlz_ap)
					{
						bUseOffsUtcLoc = true;
					}
				} catch (Exception e) {
					throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", e.toString());
				}
			} else {
				eprofStore.eaoTbTlz_Prof = null;
				bUseOffsUtcLoc = false;
			}
		} else {
			eprofStore.eaoTbTlz_Prof = null;
			bUseOffsUtcLoc = false;
		}

		// Element 0 is mandatory: elementAt throws on an empty vector, and a null entry fails at
		// the first lookup on it.
		eaoCosBuffer			     = (EAO_PropEntry)vecEntrys_ap.elementAt(0);
		// This must be set before the classification loop, because isMessArt reads the system
		// identifier from the store.
		eprofStore.nKzSystem		 = nKzSystem_ap;
		if (bRawData_ap != null) {
			// The store gets its own copy of the raw data, so later changes to the caller's array
			// do not alter the stored data or its hash. Null raw data leaves the store field null.
			byArrRawData = new byte[bRawData_ap.length];
			for (int i=0;i<bRawData_ap.length;i++) {
				 byArrRawData[i] = bRawData_ap[i];
			}
		}


        if (incProgInfo(eaoProgInfo_ap)) return null;

		// 1.1 Store Raw-Data
		eprofStore.byArrProfRawData = byArrRawData;


		if (incProgInfo(eaoProgInfo_ap)) return null;

		// 1.2 Calc Signature, RIPEMD 160
		try {
			eprofStore = getSignature_RIPEMD_160(eprofStore);
		} catch (EPROF_Exception eSig) {
			throw eSig;
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// getServerId


		try {
			   eprofStore.byArrTlzServerId =
			   		getTlzServerId(eaoCosBuffer);
		} catch (Exception eEfx_1) {
			   throw new EPROF_Exception( "0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx_1.toString());
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// getTimeBase


		try {
			eprofStore.eaoTbTlz =
				getTlzTimeBase(eaoCosBuffer,
								lOffsUtcLocForTlz_ap,
								bUseOffsUtcLoc);
		} catch (Exception eEfx_1) {
			   throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_1.toString());
		}
		if (incProgInfo(eaoProgInfo_ap)) return null;	// getPublicKey
		try {
			  eprofStore.byArrTlzPublicKey = getTlzPublicKey(eaoCosBuffer);
		} catch (Exception eEfx_1) {
			   throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_1.toString());
		}


		if (incProgInfo(eaoProgInfo_ap)) return null;	// getTsReadTime
		try {
			  eprofStore.eaoTsReadOutTime = getTlzTsReadOut(eaoCosBuffer);
		} catch (Exception eEfx_1) {
			   throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_1.toString());
		}

		/*
		* TlZSondertupel in EDIS-Objekt-Variante
		*/
		if (incProgInfo(eaoProgInfo_ap)) return null;
			if (vecEntrys_ap.size() > 1) {
				if (vecEntrys_ap.elementAt(N_IDX_PROPVEC_LP_SPECTUP) != null) {
					eaoBuffTlZSondTup = (EAO_PropEntry)vecEntrys_ap.elementAt(N_IDX_PROPVEC_LP_SPECTUP);

					try {
						eprofStore = getVecTlzSondTup(
											eaoBuffTlZSondTup,
											eprofStore,
											lOffsUtcLocForTlz_ap,
											bUseOffsUtcLoc,
											res_ap);
					} catch (Exception e) {
						throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", e.toString());
					}
				}
		}



		// Leeres Profil: ein Inhaltsvektor ist null
		try {
		   	   // Only element 2 (content) is used at this point. Element 1 (types) is read after
		   	   // the second fetch below.
		   	   vecCSVData = getDataVec(eaoCosBuffer);
		} catch (Exception eEfx_4) {
			       throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_4.toString());
		}
		vecCSVData_Cont = (Vector)vecCSVData.elementAt(2);
		eprofStore.bIsEmpty = false;



		// A null content column marks an empty profile. Such a store returns early with vecProfile
		// and vecTLZSpecial null, but it keeps the raw data, hash, server id, public keys, time
		// bases, readout time and any special tuples already set above. The data vector is fetched
		// again later for the normal path.
		if (null != vecCSVData_Cont)
		{
			for (int i=0;i<vecCSVData_Cont.size();i++)
			{
				if (vecCSVData_Cont.elementAt(i) == null)
				{
					eprofStore.bIsEmpty = true;
					eprofStore.vecProfile       = null;
					eprofStore.vecTLZSpecial   = null;
					return eprofStore;
				}
			}
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// getObisNames

		// Reihenfolge der OBIS-Codes
		try {
			      strArrLogName = getObisNames(eaoCosBuffer);
		} catch (Exception eEfx_1) {
			      throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_1.toString());
		}
		if (null == strArrLogName) {
			   throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_LOGNAME");
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// getScaler

		try {
			 strArrScaler = getScaler(eaoCosBuffer);
		} catch (Exception eEfx_2) {
			 throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_2.toString());
		}
		if (null == strArrScaler) {
			   throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_SCALER");
		}


		if (incProgInfo(eaoProgInfo_ap)) return null;	// getUnit
		try {
			strArrUnit = getUnit(eaoCosBuffer);
		} catch (Exception eEfx_3) {
			 throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_3.toString());
		}
		if (null == strArrUnit) {
			   throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_UNIT");
		}


		if (incProgInfo(eaoProgInfo_ap)) return null;	// getCaptPeriod
		try {
			 // The capture period arrives in seconds. Integer division drops the remainder: 900 s
			 // gives 15, 90 s gives 1, and anything under 60 gives 0.
			 eprofStore.nMinutesPeriodLength = getCaptPeriod(eaoCosBuffer)/60;
		} catch (Exception eEfx_4) {
			 throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_4.toString());
		}



		if (incProgInfo(eaoProgInfo_ap)) return null;	// getDataVec


		try {
		   	   vecCSVData = getDataVec(eaoCosBuffer);
		} catch (Exception eEfx_4) {
			       throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", eEfx_4.toString());
		}

		// Daten-Typ und Content
		vecCSVData_Type = (Vector)vecCSVData.elementAt(1);
		vecCSVData_Cont = (Vector)vecCSVData.elementAt(2);



		if (incProgInfo(eaoProgInfo_ap)) return null;	// init

		// Set default values for the complete store
		bArrIsMetValue = new boolean[strArrLogName.length];
		int i;
		for (i=0;i<strArrLogName.length;i++)
		{
			bArrIsMetValue[i] = false;
		}



		for (i=0;i<strArrLogName.length;i++)
		{
			try
			{
				ecosemLogName = new ECOSEM_LogName(strArrLogName[i]);
			} catch (Exception eCosLog) {
			   	throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_LOGNAME");
			}

			// Abfrage, ob EDIS- oder VIM- oder WIM-Messart
			if (ecosemLogName.get_A() >= 1)
			{
				// A column counts as a measured value only when group A is at least 1 and group D
				// is one of the three measurement kinds for nKzSystem. Only these columns go into
				// strArrEDIS, strArrUnit, vecEcosemScalUnit and the value rows. Each of those is
				// filled through a counter n that advances only for such columns, so the n-th
				// entry of each refers to the same register.
				if (EPROF_Tools.isMessArt(ecosemLogName.get_D(), 1000, eprofStore.nKzSystem) ||
					EPROF_Tools.isMessArt(ecosemLogName.get_D(), 1001, eprofStore.nKzSystem) ||
					EPROF_Tools.isMessArt(ecosemLogName.get_D(), 1002, eprofStore.nKzSystem))
				{
					bArrIsMetValue[i] = true;

					// Count them
					eprofStore.nCountMes++;
				}
			}
		} // OBIS_Names for this selection

		// --- Nun sind die Werte für die Anzahl der Messwerte gespeichert ---

		if (incProgInfo(eaoProgInfo_ap)) return null;	// init

		// Set default value
		eprofStore.strArrEDIS = new String[eprofStore.nCountMes];
		for (i=0;i<eprofStore.nCountMes;i++)
		{
			eprofStore.strArrEDIS[i] = null;
		}

		eprofStore.strArrUnit = new String[eprofStore.nCountMes];
		for (i=0;i<eprofStore.nCountMes;i++)
		{
			eprofStore.strArrUnit[i] = null;
		}

		// DigitsAroundDp represent significatn digits
		eprofStore.nArrDigAroundDp = new int[eprofStore.nCountMes][2];
		for (i=0;i<eprofStore.nCountMes;i++)
		{
			for (int j=0;j<2;j++)
			{
				eprofStore.nArrDigAroundDp[i][j] = 0;
			}
		}


		eprofStore.dArrRollOverValue = new double[eprofStore.nCountMes];
		for (i=0;i<eprofStore.nCountMes;i++)
		{
			eprofStore.dArrRollOverValue[i] = 0.0;
		}

		eprofStore.lArrZstNew_ClockBack = (long[])null;
		eprofStore.lArrZstOld_ClockBack = (long[])null;
		eprofStore.nArrIdxNew_ClockBack = (int[])null;
		eprofStore.nArrIdxOld_ClockBack =  (int[])null;

		// Done
		if (incProgInfo(eaoProgInfo_ap)) return null;	// log-names



		// Set log-names
		int n = 0;
		for (i=0;i<strArrLogName.length;i++)
		{
			// Nur Messwerte übernehmen
			if (bArrIsMetValue[i])
			{

				try
				{
					ecosemLogName = new ECOSEM_LogName(strArrLogName[i]);
				} catch (Exception eCosLog) {
			   		throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_LOGNAME");
				}

				eprofStore.strArrEDIS[n] = ecosemLogName.getLogNameString();
				n++;
			}
		} // OBIS_Names for this selection


		if (incProgInfo(eaoProgInfo_ap)) return null;	// units

		vecEcosemScalUnit = new Vector();

		// Set units
		n = 0;
		// Names, scalers and units come from the same register list in the same order, so the
		// three arrays have equal length and index i refers to the same register in each.
		for (i=0;i<strArrUnit.length;i++)
		{
			// Nur Messwerte übernehmen
			if (bArrIsMetValue[i])
			{
				ecosemScalerUnit = new ECOSEM_ScalerUnit(Integer.parseInt(strArrScaler[i]),
														 Integer.parseInt(strArrUnit[i]));



				eprofStore.strArrUnit[n] = ecosemScalerUnit.getSiUnitAsString();

				// The "k" prefix matches the division of every value by 1000 further down. The two
				// must change together.
				eprofStore.strArrUnit[n] = new String(
												new StringBuffer("k").append(
												eprofStore.strArrUnit[n]
											   ).toString()
							   			   );

				vecEcosemScalUnit.addElement(ecosemScalerUnit);
				n++;
			}
		} // OBIS_Names for this selection


		if (incProgInfo(eaoProgInfo_ap)) return null;	// SI and Zst

		// nIdx contains SI of current Register block
		for (i=0;i<strArrLogName.length;i++)
		{
			// These search loops have no break, so with duplicate log names the last matching
			// column wins. The SI column is mandatory; without it there is no record count.
			if (strArrLogName[i].equals("8181C7810104"))
				nIdxSI_Data = i;
		}
		if (-1 == nIdxSI_Data)
			    throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_SI");

		nType = Integer.parseInt((String)vecCSVData_Type.elementAt(nIdxSI_Data));
		switch (nType) {
			// Datentyp String
			case 1:
				   strArrSI_Tmp = (String[])vecCSVData_Cont.elementAt(nIdxSI_Data);
				   lArrSI       = new long[strArrSI_Tmp.length];
				   for (int k=0;k<strArrSI_Tmp.length;k++)
				   {
				   		// Long.decode accepts decimal, 0x/# hexadecimal and leading-zero octal
				   		// text. A malformed entry throws NumberFormatException, which is not
				   		// wrapped in an EPROF_Exception.
				   		lTmp = Long.decode(strArrSI_Tmp[k]);
					   	lArrSI[k] = lTmp;
				   }
				   break;
			// Datentyp nicht unterstützt
			default:
			          throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NODATATYPE_STRING");
		}  // Die Anzahl der Messperioden ergibt sich aus der SI-Spalte
		// The SI column sets the record count. The value rows are sized from it, so a value column
		// longer than the SI column throws, and a shorter one leaves its trailing slots at 0.0.
		nCntMp = lArrSI.length;



		// nIdx contains now the Zst of current Register block

		for (i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810103"))
				nIdxZst_Hdr = i;
		}
		if (-1 == nIdxZst_Hdr)
		{
			throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_ZST");
		}
		else
		{
			// Die Daten bestimmen
			nIdxZst_Data = nIdxZst_Hdr;
		}

		nType = Integer.parseInt((String)vecCSVData_Type.elementAt(nIdxZst_Data));
		switch (nType) {
			// Datentyp String
			case 1:
				   strArrZst_Tmp = (String[])vecCSVData_Cont.elementAt(nIdxZst_Data);
				   lArrZst_Tmp   = new long[strArrZst_Tmp.length];
				   for (int k=0;k<strArrZst_Tmp.length;k++)
				   {
				   		lTmp = Long.decode(strArrZst_Tmp[k]);
					   	lArrZst_Tmp[k] = lTmp;

					   	// Zeitstempel von Sekunden in Millisekunden umrechnen (-1 = ungültig)
					   	if (strArrLogName[nIdxZst_Data].equals("8181C7810103"))
					   	{
							// Zst arrive in seconds and are stored in milliseconds. -1 stays -1 as
							// the invalid marker: 1000 becomes 1000000.
							if (lArrZst_Tmp[k] != -1) lArrZst_Tmp[k] = lArrZst_Tmp[k]*1000;
						}

					   	// Offset UTC <-> Local hier bereits eingerechnet
					   	if (lOffsUtcLocForTlz_ap != -1)
					   	{
						   	if (bUseOffsUtcLoc)
						   	{
							   	// The offset is in milliseconds and is added after the conversion:
							   	// 1000000 + 3600000 = 4600000. It is applied here, before the
							   	// day-change and header passes, so day boundaries follow the
							   	// shifted time.
							   	if (lArrZst_Tmp[k] != -1) lArrZst_Tmp[k] += lOffsUtcLocForTlz_ap;
							}
						}
				   }
				   break;
			// Datentyp nicht unterstützt
			default:
			          throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NODATATYPE_STRING");
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// Signatur 1

		nIdx = -1;
		for (i=0;i<strArrLogName.length;i++)
		{
			// The signature columns are optional and stay null when missing, and vecTLZSpecial
			// keeps these nulls. The log names come from res_ap, so a missing key throws
			// MissingResourceException.
			if (strArrLogName[i].equals(
				res_ap.getString("STR_PROF_LOG_NAME_SIGNAT_1")
					))
				nIdx = i;
		}
		if (-1 == nIdx)
		{
			strArrSignat1 = (String[])null;
		}
		else
		{
			nType = Integer.parseInt((String)vecCSVData_Type.elementAt(nIdx));
			switch (nType) {
				case 1:
						strArrSignat1	= (String[])vecCSVData_Cont.elementAt(nIdx);
					   	break;
				default:
				       	throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NODATATYPE_STRING");
			}
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// Signatur 2
		nIdx=-1;
		for (i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
										res_ap.getString("STR_PROF_LOG_NAME_SIGNAT_2")
									   ))
				nIdx = i;
		}
		if (-1 == nIdx)
		{
			strArrSignat2 = (String[])null;
		}
		else
		{
			nType = Integer.parseInt((String)vecCSVData_Type.elementAt(nIdx));
			switch (nType) {
				case 1:
						strArrSignat2	= (String[])vecCSVData_Cont.elementAt(nIdx);
					   	break;
				default:
				       	throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NODATATYPE_STRING");
			}
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// Signatur_ok 1
		nIdx=-1;
		for (i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810101"))
				nIdx = i;
		}
		// Unlike the signatures, both signature-ok columns, the error code column and the status
		// column are mandatory. Entries must parse as int.
		if (-1 == nIdx)
			throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_CHECKSIGNAT1");
		nType = Integer.parseInt((String)vecCSVData_Type.elementAt(nIdx));
		switch (nType) {
			case 1:
					strArrTmp	= (String[])vecCSVData_Cont.elementAt(nIdx);
					nArrSignatOK1 = new int[strArrTmp.length];
					for (int k=0;k<strArrTmp.length;k++)
					{
						nArrSignatOK1[k] = Integer.parseInt(strArrTmp[k]);
					}
				   	break;
			default:
			       	throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NODATATYPE_STRING");
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// Signatur_ok 2
		nIdx=-1;
		for (i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810102"))
				nIdx = i;
		}
		if (-1 == nIdx)
			throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_CHECKSIGNAT2");
		nType = Integer.parseInt((String)vecCSVData_Type.elementAt(nIdx));
		switch (nType) {
			case 1:
					strArrTmp	= (String[])vecCSVData_Cont.elementAt(nIdx);
					nArrSignatOK2 = new int[strArrTmp.length];
					for (int k=0;k<strArrTmp.length;k++)
					{
						nArrSignatOK2[k] = Integer.parseInt(strArrTmp[k]);
					}
				   	break;
			default:
			       	throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NODATATYPE_STRING");
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// Error_Code
		nIdx=-1;
		for (i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810107"))
				nIdx = i;
		}
		if (-1 == nIdx)
			throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_ERRCODE");
		nType = Integer.parseInt((String)vecCSVData_Type.elementAt(nIdx));
		switch (nType) {
			case 1:
					strArrTmp	= (String[])vecCSVData_Cont.elementAt(nIdx);
					strArrErrorCode = new String[strArrTmp.length];
					for (int k=0;k<strArrTmp.length;k++)
					{
						strArrErrorCode[k] = strArrTmp[k];
					}
				   	break;
			default:
			       	throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NODATATYPE_STRING");
		}



		if (incProgInfo(eaoProgInfo_ap)) return null;	// Status

		for (i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810105"))
				nIdxEvent_Hdr = i;
		}
		if (-1 == nIdxEvent_Hdr)
		{
			throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_STATE");
		}
		else
		{
			// Die Daten bestimmen
			nIdxEvent_Data = nIdxEvent_Hdr;
		}

		nType = Integer.parseInt((String)vecCSVData_Type.elementAt(nIdxEvent_Data));
		switch (nType) {
			case 1:
				   strArrEvent_Tmp = (String[])vecCSVData_Cont.elementAt(nIdxEvent_Data);

				   lArrEvent_Tmp   = new long[strArrEvent_Tmp.length];
				   // Status werden als 8-stelliger String abgespeichert.
				   for (int k=0;k<strArrEvent_Tmp.length;k++)
				   {
				   		// Type 1 status text is decoded as a number and rendered as lower-case hex
				   		// before padding. Example: "0x1A" becomes "1a", then "0000001a".
				   		lTmp = Long.decode(strArrEvent_Tmp[k]);
					   	lArrEvent_Tmp[k] = lTmp;
					   	strArrEvent_Tmp[k] = Long.toHexString(lArrEvent_Tmp[k]);
				   }
				   // Nun sind noch vorne Nullen einzufügen bis die Zahl 8 Stellen hat
				   for (i=0;i<strArrEvent_Tmp.length;i++)
				   {
				   		strArrEvent_Tmp[i] = ECOSEM_Tools.formatValue(strArrEvent_Tmp[i],8,'0');
				   }
				   break;
			case 2:
                   	// Type 2 status values are rendered in decimal before padding. Example: 26
                   	// becomes "26", then "00000026".
                   	lArrEvent_Tmp = (long[])vecCSVData_Cont.elementAt(nIdxEvent_Data);

				   	strArrEvent_Tmp   = new String[lArrEvent_Tmp.length];
					for (i=0;i<lArrEvent_Tmp.length;i++)
                       	strArrEvent_Tmp[i] = Long.toString(lArrEvent_Tmp[i]);

					for (i=0;i<lArrEvent_Tmp.length;i++)
                       	strArrEvent_Tmp[i] = ECOSEM_Tools.formatValue(strArrEvent_Tmp[i],8,'0');

                   break;
			// Datentyp nicht unterstützt
			default:
			          throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_WRONGTYPE_STATE");
		}

		// Prüfen, ob es sich wirklich um Statusworte handelt
		for (i=0;i<strArrEvent_Tmp.length;i++)
		{
			try
			{
				// Every padded status string must be accepted by getStatusBits. One rejected entry
				// fails the whole conversion.
				EPROF_Status.getStatusBits(strArrEvent_Tmp[i]);
			} catch (Exception eTstStatus) {
				throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_CSV_NO_STATUSWORD");
			}
		}






		// Status finished
		if (incProgInfo(eaoProgInfo_ap)) return null;	// Messwerte


		// Last but not the least MET - Values
		dbl2ArrValues_Tmp = new double[eprofStore.nCountMes][nCntMp];

		n=0;
		for (i=0;i<strArrLogName.length;i++)
		{
			// Nur Messwerte übernehmen
			if (bArrIsMetValue[i])
			{
				nType = Integer.parseInt((String)vecCSVData_Type.elementAt(i));

				switch (nType) {
					// Datentyp String
					case 1:
						   strArrValues_Tmp = (String[])vecCSVData_Cont.elementAt(i);
						   // Now copy
						   for (int j=0;j<strArrValues_Tmp.length;j++)
						   {
					  				dbl2ArrValues_Tmp[n][j] = Double.parseDouble(strArrValues_Tmp[j]);
					  				objArr_Tmp[0] = new Double(dbl2ArrValues_Tmp[n][j]);
									// Conversion to kilo units goes through decimal text, so the
									// three-place shift is exact in decimal. Example: 12345.0
									// becomes 12.345. Only columns flagged as measured values
									// reach this point, one row per column.
									BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f",objArr_Tmp));
									bigDec = bigDec.movePointLeft( 3 );		  // Umrechnung in k-Einheit
									dbl2ArrValues_Tmp[n][j] = Double.parseDouble(bigDec.toString());

						   }
						   break;
					// Datentyp Long
					case 2:
						   lArrValues_Tmp = (long[])vecCSVData_Cont.elementAt(i);
						   // Now copy
						   for (int j=0;j<lArrValues_Tmp.length;j++)
						   {
					  				// Type 2 columns hold long values and are widened to double
					  				// before the same kilo conversion.
					  				dbl2ArrValues_Tmp[n][j] = lArrValues_Tmp[j];
					  				objArr_Tmp[0] = new Double(dbl2ArrValues_Tmp[n][j]);
									BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f",objArr_Tmp));
									bigDec = bigDec.movePointLeft( 3 );		  // Umrechnung in k-Einheit
									dbl2ArrValues_Tmp[n][j] = Double.parseDouble(bigDec.toString());
						   }
						   break;
					// Datentyp nicht unterstützt
					default:
					          throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS_WRONGTYPE_METVALS");
				}
				n++;
			}
		} // for i=0...

		if (incProgInfo(eaoProgInfo_ap)) return null;	// Dummy-Zst

		// Dummy-Zst aus SI generieren
		lArrZstDummy = getArrZstDummy(lArrSI);

		//**** Feststellen, ob mindestens ein gültiger ZST vorhanden ist.
		bFound = false;
		eprofStore.bTlzHasRefTimeBase = false;		// default: Keine Ref. tlz-basis
		// bTlzHasRefTimeBase is true when at least one Zst is valid. bTlzMissingZsts is true only
		// when there is a reference time base and at least one Zst is -1. If all Zst are -1, both
		// stay false.
		for (i=0;i<lArrZst_Tmp.length;i++)
		{
			if (lArrZst_Tmp[i] != -1)
			{
				bFound = true;
				break;
			}
		}
		if (bFound)
		{
			eprofStore.bTlzHasRefTimeBase = true;
		}

		//**** Feststellen, ob die ZST-Basis auch vollständig ist.
		bFound = false;
		eprofStore.bTlzMissingZsts   = false;		// default: Keine fehlenden ZST
		if (eprofStore.bTlzHasRefTimeBase)
		{
			for (i=0;i<lArrZst_Tmp.length;i++)
			{
				if (lArrZst_Tmp[i] == -1)
				{
					bFound = true;
					break;
				}
			}
		}
		if (bFound)
		{
			eprofStore.bTlzMissingZsts = true;		// Es fehlt was
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;

		// Ergebnisse übernehmen
		lArrZst     = lArrZst_Tmp;
		strArrEvent = strArrEvent_Tmp;
		dbl2ArrValues = dbl2ArrValues_Tmp;


		if (incProgInfo(eaoProgInfo_ap)) return null;	// day change


		// First found all entries with changing day
		bArrDayChange = new boolean[lArrZst.length];
		for (i=0;i<bArrDayChange.length;i++)
		{
			bArrDayChange[i] = false;
		}
		lPrevZst = 0;


		// The comparison starts from time value 0, so the first entry counts as a day change
		// unless its date equals the date of that value. The date is compared field by field, so
		// 31st to 1st of the next month counts as a change.
		for (i=0;i<lArrZst.length;i++)
		{
			if (    (ECA_Tools.getDay(lArrZst[i]) != ECA_Tools.getDay(lPrevZst)  	) ||
					(ECA_Tools.getMonth(lArrZst[i]) != ECA_Tools.getMonth(lPrevZst) ) ||
					(ECA_Tools.getYear(lArrZst[i]) != ECA_Tools.getYear(lPrevZst)   )
				)
			{
				bArrDayChange[i]=true;
			}
			lPrevZst = lArrZst[i];
		}


		if (incProgInfo(eaoProgInfo_ap)) return null;	// header


		// Header setzen, wenn sich das Event gegenüber dem vorigen Eintrag geändert hat
		bArrIsHeader = new boolean[lArrZst.length];
		for (i=0;i<bArrIsHeader.length;i++)
		{
			bArrIsHeader[i] = false;
		}
		strPrevEvent = new String();
		// A header starts wherever the status text differs from the previous entry.
		for (i=0;i<strArrEvent.length;i++)
		{
			if (!strArrEvent[i].equals(strPrevEvent))
			{
				bArrIsHeader[i] = true;
			}
			strPrevEvent = strArrEvent[i];
		}

		// Beginnt der neue Tag genau um 00:00:00, wird der Header auf den folgenden
		// Eintrag verschoben, sofern der Eintrag noch kein Header ist;
		// sonst wird der Eintrag des Tageswechsels selbst Header.

		for (i=0;i<lArrZst.length;i++)
		{
			if (bArrDayChange[i])
			{
				nHour   = ECA_Tools.getHour(lArrZst[i]);
				nMinute = ECA_Tools.getMinute(lArrZst[i]);
				nSecond = ECA_Tools.getSecond(lArrZst[i]);
				// A day change exactly at 00:00:00 puts the day's header on the next entry
				// instead. If the midnight entry is already a header through a status change, it
				// stays one and the next entry is not marked.
				if (nHour==0 && nMinute==0 && nSecond==0)
				{
					// The length guard keeps a midnight entry in last position from writing past
					// the end.
					if (!bArrIsHeader[i] && i<lArrZst.length-1)
					{
						bArrIsHeader[i+1] = true;
					}
				}
				else
				{
					bArrIsHeader[i] = true;
				}
			}
		}


		if (incProgInfo(eaoProgInfo_ap)) return null;	// header new day

		bArrHeaderNewDay = new boolean[lArrZst.length];
		for (i=0;i<bArrDayChange.length;i++)
		{
			bArrHeaderNewDay[i] = false;
		}
		for (i=0;i<lArrZst.length;i++)
		{
			// The new-day flag goes on whichever of the day-change entry or its successor ended up
			// carrying the header. If neither carries one, no flag is set for that day.
			if (bArrDayChange[i])
			{
				if (bArrIsHeader[i])
				{
					bArrHeaderNewDay[i] = true;
				}
				else
				{
					if (i+1<lArrZst.length && bArrIsHeader[i+1])
					{
						bArrHeaderNewDay[i+1] = true;
					}
				}
			}
		}



		if (incProgInfo(eaoProgInfo_ap)) return null;	// digits around dp
		// Werte formatieren und die Stellen um den Dezimalpunkt bestimmen


		for (i=0;i<dbl2ArrValues.length;i++)
		{
			ecosemScalerUnit = (ECOSEM_ScalerUnit)vecEcosemScalUnit.elementAt(i);

			// Per measured channel, the widest integer part and the widest fractional part over
			// all records are kept, and each value is replaced by its formatted text parsed back.
			// Row i uses the i-th ScalerUnit, which relies on both being filled in the same
			// measured-value order. With no measured values the outer loop is skipped, so element
			// 0 is never read.
			for (int j=0;j<dbl2ArrValues[0].length;j++)
			{
				strArrValUnit = ecosemScalerUnit.getValueAndUnitAsStringKeepSi(dbl2ArrValues[i][j]);

				nArrDigAroundDp_tmp = EPROF_Tools.getCountDigitsAroundDp(strArrValUnit[0]);
				if (nArrDigAroundDp_tmp[0] > eprofStore.nArrDigAroundDp[i][0])
					eprofStore.nArrDigAroundDp[i][0] = nArrDigAroundDp_tmp[0];
				if (nArrDigAroundDp_tmp[1] > eprofStore.nArrDigAroundDp[i][1])
					eprofStore.nArrDigAroundDp[i][1] = nArrDigAroundDp_tmp[1];
				// overwrite value with correct engineering format
				dbl2ArrValues[i][j] = Double.parseDouble(strArrValUnit[0]);
			}
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// roll over

		// Init helper array
		for (i=0;i<eprofStore.nCountMes;i++)
		{
			// Roll-over values are reset to zero for every channel before the store is returned.
			eprofStore.dArrRollOverValue[i] = 0.0;
		}

		if (incProgInfo(eaoProgInfo_ap)) return null;	// start / end

		// Start and end are taken from the first and last records as stored, so lZstStart or
		// lZstEnd can be -1 when those records have no valid Zst. An empty SI or Zst column throws
		// here.
		eprofStore.lZstStart = lArrZst[0];
		eprofStore.lSiStart  = lArrSI[0];
		eprofStore.lZstEnd = lArrZst[lArrZst.length-1];
		eprofStore.lSiEnd  = lArrSI[lArrSI.length-1];
		if (incProgInfo(eaoProgInfo_ap)) return null;



		if (incProgInfo(eaoProgInfo_ap)) return null;	// vecProfile
		eprofStore.vecProfile = new Vector();
		// Fixed layout of vecProfile: 0 = Zst long[], 1 = status String[], 2 = header flags, 3 =
		// new-day header flags, 4 = values double[nCountMes][nCntMp]. convStoreByDummyZst and
		// delRpWithNoZST read and replace elements by these indices, so the order must not change.
		eprofStore.vecProfile.addElement(lArrZst);
		eprofStore.vecProfile.addElement(strArrEvent);
		eprofStore.vecProfile.addElement(bArrIsHeader);
		eprofStore.vecProfile.addElement(bArrHeaderNewDay);
		eprofStore.vecProfile.addElement(dbl2ArrValues);


		if (incProgInfo(eaoProgInfo_ap)) return null;	// vecTLZSpecial
		// TLZ-Spezialregister
		eprofStore.vecTLZSpecial = new Vector();
		// Fixed layout of vecTLZSpecial: 0 = SI, 1 = signature 1, 2 = signature-ok 1, 3 =
		// signature 2, 4 = signature-ok 2, 5 = error code, 6 = dummy Zst. Indices 1 and 3 are null
		// when their optional columns are missing. delRpWithNoZST depends on this order.
		eprofStore.vecTLZSpecial.addElement(lArrSI);
		eprofStore.vecTLZSpecial.addElement(strArrSignat1);
		eprofStore.vecTLZSpecial.addElement(nArrSignatOK1);
		eprofStore.vecTLZSpecial.addElement(strArrSignat2);
		eprofStore.vecTLZSpecial.addElement(nArrSignatOK2);
		eprofStore.vecTLZSpecial.addElement(strArrErrorCode);
		// Dummy-Zst-Reihe
		eprofStore.vecTLZSpecial.addElement(lArrZstDummy);

		return eprofStore;
	}




	public static EPROF_Store convStoreByDummyZst(
			EPROF_Store eprofStore_ap
	) throws EPROF_Exception {
		/*
		* Wandelt in einem bestehenden Ladeprofilspeicher die Zst-Werte
		* in solche auf Basis der SI (Dummy-Zst) und baut die Header-Vektoren neu auf.
		*/

		long[] lArrZst   = (long[])null;		// Referenz auf vecProfile[0]
		String[] strArrEvent = (String[])null;	// Referenz auf vecProfile[1]

		boolean[] bArrDayChange = (boolean[])null;	// Wird je Set neu aufgebaut
		boolean[] bArrIsHeader = (boolean[])null;
		boolean[] bArrHeaderNewDay = (boolean[])null;

		long lPrevZst   = -1;
		String strPrevEvent = null;

		int nHour = 0;
		int nMinute = 0;
		int nSecond = 0;



		try
		{
			// Dummy-Zst im Store setzen
			eprofStore_ap.setTlzDummyZST();
			// The Zst array is read only after setTlzDummyZST. Day changes and headers are
			// therefore rebuilt from whatever that call leaves in vecProfile element 0. lSiStart
			// and lSiEnd are left unchanged.
			lArrZst = (long[])eprofStore_ap.vecProfile.elementAt(0);
			strArrEvent = (String[])eprofStore_ap.vecProfile.elementAt(1);


			// First found all entries with changing day
			bArrDayChange = new boolean[lArrZst.length];
			for (int i=0;i<bArrDayChange.length;i++)
			{
				bArrDayChange[i] = false;
			}
			lPrevZst = 0;

			for (int i=0;i<lArrZst.length;i++)
			{
				if (    (ECA_Tools.getDay(lArrZst[i]) != ECA_Tools.getDay(lPrevZst)  	) ||
						(ECA_Tools.getMonth(lArrZst[i]) != ECA_Tools.getMonth(lPrevZst) ) ||
						(ECA_Tools.getYear(lArrZst[i]) != ECA_Tools.getYear(lPrevZst)   )
					)
				{
					bArrDayChange[i]=true;
				}
				lPrevZst = lArrZst[i];
			}

			// Header setzen, wenn sich das Event gegenüber dem vorigen Eintrag geändert hat
			bArrIsHeader = new boolean[lArrZst.length];
			for (int i=0;i<bArrIsHeader.length;i++)
			{
				bArrIsHeader[i] = false;
			}
			strPrevEvent = new String();
			for (int i=0;i<strArrEvent.length;i++)
			{
				if (!strArrEvent[i].equals(strPrevEvent))
				{
					bArrIsHeader[i] = true;
				}
				strPrevEvent = strArrEvent[i];
			}

			// Beginnt der neue Tag genau um 00:00:00, wird der Header auf den folgenden
			// Eintrag verschoben, sofern der Eintrag noch kein Header ist;
			// sonst wird der Eintrag des Tageswechsels selbst Header.

			for (int i=0;i<lArrZst.length;i++)
			{
				if (bArrDayChange[i])
				{
					nHour   = ECA_Tools.getHour(lArrZst[i]);
					nMinute = ECA_Tools.getMinute(lArrZst[i]);
					nSecond = ECA_Tools.getSecond(lArrZst[i]);
					if (nHour==0 && nMinute==0 && nSecond==0)
					{
						if (!bArrIsHeader[i] && i<lArrZst.length-1)
						{
							bArrIsHeader[i+1] = true;
						}
					}
					else
					{
						bArrIsHeader[i] = true;
					}
				}
			}

			bArrHeaderNewDay = new boolean[lArrZst.length];
			for (int i=0;i<bArrDayChange.length;i++)
			{
				bArrHeaderNewDay[i] = false;
			}
			for (int i=0;i<lArrZst.length;i++)
			{
				if (bArrDayChange[i])
				{
					if (bArrIsHeader[i])
					{
						bArrHeaderNewDay[i] = true;
					}
					else
					{
						if (i+1<lArrZst.length && bArrIsHeader[i+1])
						{
							bArrHeaderNewDay[i+1] = true;
						}
					}
				}
			}

			eprofStore_ap.lZstStart = lArrZst[0];
			eprofStore_ap.lZstEnd = lArrZst[lArrZst.length-1];
			eprofStore_ap.vecProfile.setElementAt(bArrIsHeader,2);
			eprofStore_ap.vecProfile.setElementAt(bArrHeaderNewDay,3);

			return eprofStore_ap;
		} catch (Exception e){
			      // Exceptions are printed and passed on to the caller as EPROF_Exception.
			      e.printStackTrace();
			      throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", e.toString());
		}
	}


	public static EPROF_Store delRpWithNoZST(
			EPROF_Store eprofStore_ap
	) throws EPROF_Exception {
		/*
		* Entfernt aus einem bestehenden Ladeprofilspeicher alle Eintraege mit
		* ungültigem (-1) Zst, baut die Header-Vektoren neu auf und
		* ermittelt Anfang und Ende der gültigen Zst-Bereiche.
		*/

		long[] lArrZstOri 				= (long[])null;		// ungefilterte Zst mit -1
		int	nCountRpOri					= 0;				// Anzahl aller Records
		int nCountValidMp				= 0;				// Anzahl der Records mit gueltigem Zst
		boolean[] bArrZstValid			= (boolean[])null;	// Flag, ob gueltig/nicht

		// Hilfsvektoren zur Zusammensetzung
		long[] lArrHlp					= (long[])null;
		String[] strArrHlp				= (String[])null;
		int[] nArrHlp					= (int[])null;
		boolean[] bArrHlp				= (boolean[])null;
		double[][] d2ArrHlp			    = (double[][])null;

		// Gefilterte Vektoren
		long[] lArrStore				= (long[])null;		// gefilterte Zst
		String[] strArrStore			= (String[])null;
		int[] nArrStore					= (int[])null;
		boolean[] bArrStore				= (boolean[])null;
		double[][] d2ArrStore  			= (double[][])null;


		// vecProfile
		long[] lArrZst = (long[])null;			// Referenz auf vecProfile[0]
		String[] strArrEvent = (String[])null;	// Referenz auf vecProfile[1]


		boolean[] bArrDayChange = (boolean[])null;	// Wird je Set neu aufgebaut
		boolean[] bArrIsHeader = (boolean[])null;
		boolean[] bArrHeaderNewDay = (boolean[])null;

		long lPrevZst   = -1;
		String strPrevEvent = null;

		int nHour = 0;
		int nMinute = 0;
		int nSecond = 0;

		// Anfaenge und Enden der gueltigen Zst-Bereiche
		Vector vecValidZstStart = null;
		Vector vecValidZstEnd	= null;


		try
		{
			// Feststellen, welche Records einen gueltigen Zst haben

			lArrZstOri = (long[])eprofStore_ap.vecProfile.elementAt(0);

			// A record counts as valid only when its Zst differs from -1, the marker set when
			// decoding. Every per-record array below is compacted with the same flags in the same
			// order, so index k still refers to one record across all of them.
			bArrZstValid  = new boolean[lArrZstOri.length];
			nCountRpOri   = lArrZstOri.length;
			nCountValidMp = 0;

			for (int i=0;i<nCountRpOri;i++)
			{
				bArrZstValid[i] = false;

				if (lArrZstOri[i] != -1)
				{
					bArrZstValid[i] = true;
					nCountValidMp++;
				}
			}

			/*
			* Nun werden alle Vektoren, die den Umfang der Register entwickeln,
			* in eine neue Fassung gebracht, bei der keine Zst-ungueltigen Eintraege enthalten sein
			* duerfen
			*/

			// Alles, was sich in vecProfile[] befindet
			lArrHlp = (long[])eprofStore_ap.vecProfile.elementAt(0);
			lArrStore =  new long[nCountValidMp];
			int nIdx  =  0;
			for (int i=0;i<nCountRpOri;i++)
			{
				if (bArrZstValid[i])
				{
					lArrStore[nIdx] = lArrHlp[i];
					nIdx++;
				}
			}
			// Jetzt gefilterten Vector wieder einsetzen
			eprofStore_ap.vecProfile.setElementAt(lArrStore,0);

			strArrHlp = (String[])eprofStore_ap.vecProfile.elementAt(1);
			strArrStore =  new String[nCountValidMp];
			nIdx  =  0;
			for (int i=0;i<nCountRpOri;i++)
			{
				if (bArrZstValid[i])
				{
					strArrStore[nIdx] = strArrHlp[i];
					nIdx++;
				}
			}
			// Jetzt gefilterten Vector wieder einsetzen
			eprofStore_ap.vecProfile.setElementAt(strArrStore,1);


			bArrHlp = (boolean[])eprofStore_ap.vecProfile.elementAt(2);
			bArrStore =  new boolean[nCountValidMp];
			nIdx  =  0;
			for (int i=0;i<nCountRpOri;i++)
			{
				if (bArrZstValid[i])
				{
					bArrStore[nIdx] = bArrHlp[i];
					nIdx++;
				}
			}
			// Jetzt gefilterten Vector wieder einsetzen
			eprofStore_ap.vecProfile.setElementAt(bArrStore,2);

			bArrHlp = (boolean[])eprofStore_ap.vecProfile.elementAt(3);
			bArrStore =  new boolean[nCountValidMp];
			nIdx  =  0;
			for (int i=0;i<nCountRpOri;i++)
			{
				if (bArrZstValid[i])
				{
					bArrStore[nIdx] = bArrHlp[i];
					nIdx++;
				}
			}
			// Jetzt gefilterten Vector wieder einsetzen
			eprofStore_ap.vecProfile.setElementAt(bArrStore,3);


			d2ArrHlp = (double[][])eprofStore_ap.vecProfile.elementAt(4);
			d2ArrStore =  new double[d2ArrHlp.length][nCountValidMp];
			for (int i=0;i<d2ArrHlp.length;i++)
			{
				nIdx  =  0;
				for (int j=0;j<nCountRpOri;j++)
				{
					if (bArrZstValid[j])
					{
						d2ArrStore[i][nIdx] = d2ArrHlp[i][j];
						nIdx++;
					}
				}
			}

			// Jetzt gefilterten Vector wieder einsetzen
			eprofStore_ap.vecProfile.setElementAt(d2ArrStore,4);

			/*
			* Nun die gleichen Bereinigungen fuer die TLZ-Spezialregister
			*/
			lArrHlp = (long[])eprofStore_ap.vecTLZSpecial.elementAt(0);
			lArrStore =  new long[nCountValidMp];
			nIdx  =  0;
			for (int i=0;i<nCountRpOri;i++)
			{
				if (bArrZstValid[i])
				{
					lArrStore[nIdx] = lArrHlp[i];
					nIdx++;
				}
			}
			// Jetzt gefilterten Vector wieder einsetzen
			eprofStore_ap.vecTLZSpecial.setElementAt(lArrStore,0);


			// Elements 1 to 5 can be null when the optional signature columns are missing, so each
			// one is filtered only when present. Element 0 (SI) is always set by
			// convertProfileToStorage. Every present array must be at least as long as the Zst
			// array, or indexing throws.
			if (eprofStore_ap.vecTLZSpecial.elementAt(1) != null)
			{
				strArrHlp = (String[])eprofStore_ap.vecTLZSpecial.elementAt(1);
				strArrStore = new String[nCountValidMp];
				nIdx   =  0;
				for (int i=0;i<nCountRpOri;i++)
				{
					if (bArrZstValid[i])
					{
						strArrStore[nIdx] = strArrHlp[i];
						nIdx++;
					}
				}
				// Jetzt gefilterten Vector wieder einsetzen
				eprofStore_ap.vecTLZSpecial.setElementAt(strArrStore,1);
			}

			if (eprofStore_ap.vecTLZSpecial.elementAt(2) != null)
			{
				nArrHlp = (int[])eprofStore_ap.vecTLZSpecial.elementAt(2);
				nArrStore = new int[nCountValidMp];
				nIdx   =  0;
				for (int i=0;i<nCountRpOri;i++)
				{
					if (bArrZstValid[i])
					{
						nArrStore[nIdx] = nArrHlp[i];
						nIdx++;
					}
				}
				// Jetzt gefilterten Vector wieder einsetzen
				eprofStore_ap.vecTLZSpecial.setElementAt(nArrStore,2);

			}

			if (eprofStore_ap.vecTLZSpecial.elementAt(3) != null)
			{
				strArrHlp = (String[])eprofStore_ap.vecTLZSpecial.elementAt(3);
				strArrStore = new String[nCountValidMp];
				nIdx   =  0;
				for (int i=0;i<nCountRpOri;i++)
				{
					if (bArrZstValid[i])
					{
						strArrStore[nIdx] = strArrHlp[i];
						nIdx++;
					}
				}
				// Jetzt gefilterten Vector wieder einsetzen
				eprofStore_ap.vecTLZSpecial.setElementAt(strArrStore,3);

			}

			if (eprofStore_ap.vecTLZSpecial.elementAt(4) != null)
			{
				nArrHlp = (int[])eprofStore_ap.vecTLZSpecial.elementAt(4);
				nArrStore = new int[nCountValidMp];
				nIdx   =  0;
				for (int i=0;i<nCountRpOri;i++)
				{
					if (bArrZstValid[i])
					{
						nArrStore[nIdx] = nArrHlp[i];
						nIdx++;
					}
				}
				// Jetzt gefilterten Vector wieder einsetzen
				eprofStore_ap.vecTLZSpecial.setElementAt(nArrStore,4);

			}

			if (eprofStore_ap.vecTLZSpecial.elementAt(5) != null)
			{
				strArrHlp = (String[])eprofStore_ap.vecTLZSpecial.elementAt(5);
				strArrStore = new String[nCountValidMp];
				nIdx   =  0;
				for (int i=0;i<nCountRpOri;i++)
				{
					if (bArrZstValid[i])
					{
						strArrStore[nIdx] = strArrHlp[i];
						nIdx++;
					}
				}
				// Jetzt gefilterten Vector wieder einsetzen
				eprofStore_ap.vecTLZSpecial.setElementAt(strArrStore,5);

			}

			if (eprofStore_ap.vecTLZSpecial.elementAt(6) != null)
			{
				lArrHlp = (long[])eprofStore_ap.vecTLZSpecial.elementAt(6);
				lArrStore = new long[nCountValidMp];
				nIdx   =  0;
				for (int i=0;i<nCountRpOri;i++)
				{
					if (bArrZstValid[i])
					{
						lArrStore[nIdx] = lArrHlp[i];
						nIdx++;
					}
				}
				// Jetzt gefilterten Vector wieder einsetzen
				eprofStore_ap.vecTLZSpecial.setElementAt(lArrStore,6);

			}

			/*
			* Nun darf die ZST - Angabe des Ladeprofils korrigiert werden
			*/
			lArrHlp = (long[])eprofStore_ap.vecProfile.elementAt(0);
			// With no valid Zst the arrays have length 0, and index 0 throws here. The catch below
			// then reports this to the caller as an EPROF_Exception.
			eprofStore_ap.lZstStart = lArrHlp[0];
			eprofStore_ap.lZstEnd = lArrHlp[lArrHlp.length-1];

			lArrHlp = (long[])eprofStore_ap.vecTLZSpecial.elementAt(0);
			eprofStore_ap.lSiStart = lArrHlp[0];
			eprofStore_ap.lSiEnd = lArrHlp[lArrHlp.length-1];

			/*
			* Nun werden die Header-Vektoren komplett neu erstellt
			*/

			lArrZst = (long[])eprofStore_ap.vecProfile.elementAt(0);
			strArrEvent = (String[])eprofStore_ap.vecProfile.elementAt(1);


			// First found all entries with changing day
			bArrDayChange = new boolean[lArrZst.length];
			for (int i=0;i<bArrDayChange.length;i++)
			{
				bArrDayChange[i] = false;
			}
			lPrevZst = 0;

			for (int i=0;i<lArrZst.length;i++)
			{
				if (    (ECA_Tools.getDay(lArrZst[i]) != ECA_Tools.getDay(lPrevZst)  	) ||
						(ECA_Tools.getMonth(lArrZst[i]) != ECA_Tools.getMonth(lPrevZst) ) ||
						(ECA_Tools.getYear(lArrZst[i]) != ECA_Tools.getYear(lPrevZst)   )
					)
				{
					bArrDayChange[i]=true;
				}
				lPrevZst = lArrZst[i];
			}

			// Header setzen, wenn sich das Event gegenüber dem vorigen Eintrag geändert hat
			bArrIsHeader = new boolean[lArrZst.length];
			for (int i=0;i<bArrIsHeader.length;i++)
			{
				bArrIsHeader[i] = false;
			}
			strPrevEvent = new String();
			for (int i=0;i<strArrEvent.length;i++)
			{
				if (!strArrEvent[i].equals(strPrevEvent))
				{
					bArrIsHeader[i] = true;
				}
				strPrevEvent = strArrEvent[i];
			}

			// Beginnt der neue Tag genau um 00:00:00, wird der Header auf den folgenden
			// Eintrag verschoben, sofern der Eintrag noch kein Header ist;
			// sonst wird der Eintrag des Tageswechsels selbst Header.

			for (int i=0;i<lArrZst.length;i++)
			{
				if (bArrDayChange[i])
				{
					nHour   = ECA_Tools.getHour(lArrZst[i]);
					nMinute = ECA_Tools.getMinute(lArrZst[i]);
					nSecond = ECA_Tools.getSecond(lArrZst[i]);
					if (nHour==0 && nMinute==0 && nSecond==0)
					{
						if (!bArrIsHeader[i] && i<lArrZst.length-1)
						{
							bArrIsHeader[i+1] = true;
						}
					}
					else
					{
						bArrIsHeader[i] = true;
					}
				}
			}

			bArrHeaderNewDay = new boolean[lArrZst.length];
			for (int i=0;i<bArrDayChange.length;i++)
			{
				bArrHeaderNewDay[i] = false;
			}
			for (int i=0;i<lArrZst.length;i++)
			{
				if (bArrDayChange[i])
				{
					if (bArrIsHeader[i])
					{
						bArrHeaderNewDay[i] = true;
					}
					else
					{
						if (i+1<lArrZst.length && bArrIsHeader[i+1])
						{
							bArrHeaderNewDay[i+1] = true;
						}
					}
				}
			}
			// Nun nur die Header-Vektoren in den Store wiedereinfügen
			eprofStore_ap.vecProfile.setElementAt(bArrIsHeader,2);
			eprofStore_ap.vecProfile.setElementAt(bArrHeaderNewDay,3);

			/*
			* Anfang und Ende der gueltigen Zst-Bereiche im Store hinterlegen
			* (lArrTlzValidZstStart, lArrTlzValidZstEnd)
			*/
			vecValidZstStart = new Vector();
			vecValidZstEnd = new Vector();

			// Derives the valid Zst ranges from the unfiltered validity flags. A start is recorded
			// at index 0 if it is valid, and at each invalid-to-valid step. An end is recorded at
			// each valid-to-invalid step, using the previous Zst, and at the last index when it
			// is valid. Example: flags T,T,F,T,T over Zst a,b,-1,d,e give
			// starts a,d and ends b,e. Flags T,F,T give starts a,c and ends a,c.
			// A single valid entry gives one start and one end.
			for (int i=0;i<bArrZstValid.length;i++)
			{
				if (i == 0)
				{
					// gleich ab Start gueltig
					if (bArrZstValid[i])
					{
						vecValidZstStart.addElement(new Long(lArrZstOri[i]));
					}

				}
				else
				{
					// Bis dato invalid, nun wirds aber anders
					if (bArrZstValid[i]  && !bArrZstValid[i-1])
					{
						vecValidZstStart.addElement(new Long(lArrZstOri[i]));
					}

					// Wechsel von gueltig auf ungueltig
					if (!bArrZstValid[i] && bArrZstValid[i-1])
					{
						vecValidZstEnd.addElement(new Long(lArrZstOri[i-1]));
					}

				}

				if (i==bArrZstValid.length-1)
				{
					// ganz am Ende, wenn der aktuelle okay ist, kommt ein Ende rein
					if (bArrZstValid[i])
					{
						vecValidZstEnd.addElement(new Long(lArrZstOri[i]));
					}
				}

			}


			if (vecValidZstStart.size()>0)
			{
				eprofStore_ap.lArrTlzValidZstStart = new long[vecValidZstStart.size()];

				for (int i=0;i<vecValidZstStart.size();i++)
				{
						eprofStore_ap.lArrTlzValidZstStart[i] = ((Long)vecValidZstStart.elementAt(i)).longValue();
				}

			}
			else
			{
				eprofStore_ap.lArrTlzValidZstStart = (long[])null;
			}

			if (vecValidZstEnd.size()>0)
			{
				eprofStore_ap.lArrTlzValidZstEnd = new long[vecValidZstEnd.size()];

				for (int i=0;i<vecValidZstEnd.size();i++)
				{
						eprofStore_ap.lArrTlzValidZstEnd[i] = ((Long)vecValidZstEnd.elementAt(i)).longValue();
				}

			}
			else
			{
				eprofStore_ap.lArrTlzValidZstEnd = (long[])null;
			}

			return eprofStore_ap;

		} catch (Exception e) {
			// Any failure is printed and passed on to the caller as EPROF_Exception.
			e.printStackTrace();
			throw new EPROF_Exception( "EPROF_BuildStore_Tlz.ERR.CPTS", e.toString());
		}
	}


	// =========================================================================
	// === Helpfunctions.
	// =========================================================================
	private static void initProgInfo(EAO_ProgressInfo eaoProcInfo_ap,String strProgrName, int nMaxStep_ap)
	{
		if ( null == eaoProcInfo_ap) return;
		eaoProcInfo_ap.strTaskRunning = strProgrName;
		eaoProcInfo_ap.nBegOfTasks    = 0;
		eaoProcInfo_ap.nTaskRunning   = 0;
		eaoProcInfo_ap.nEndOfTasks    = nMaxStep_ap;
	}

	/**
	 * Advances the step counter and returns true once it passes nEndOfTasks, and the caller then
	 * returns null. convertProfileToStorage calls this exactly 37 times, matching N_MAXPROGRSTEP,
	 * so a normal run ends with nTaskRunning == nEndOfTasks. Adding a call without raising
	 * N_MAXPROGRSTEP makes the last call return true, so a complete conversion yields null. With
	 * null progress info this never aborts.
	 */
	private static boolean incProgInfo(EAO_ProgressInfo eaoProcInfo_ap)
	{
		if ( null == eaoProcInfo_ap) return false;
		eaoProcInfo_ap.nTaskRunning++;
		Thread.yield();

		if ( eaoProcInfo_ap.nTaskRunning > eaoProcInfo_ap.nEndOfTasks) return true;
								return false;
	}

	/**
	 * Gets capture period
	 * @param eaoPropEntry_Main_ap reference to entry
	 * @throws java.lang.Exception error on reading value
	 * @return capture period in seconds
	 */
	private static int getCaptPeriod(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception
	{
		    try
		    {
				   return eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.3*0").getValueAsInt(false);
			} catch (Exception e) {
				   throw e;
			}
	}


	/**
	* Gets string-encoded OBIS-names.
	*
	* @param  eaoPropEntry_Main_ap Object-tree filled with buffer
	* property datas
	* @return String[]	String-array with OBIS-names
	* @exception Exception Thrown in case of error
	*/
	private static String[] getObisNames(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception {
		   String[]         strArrRes         = (String[])null;
		   EAO_PropEntry    eaoPropEntry_BufferName   = null;
		   EAO_PropEntry    eaoPropEntry_CosemRegName = null;
		   EAO_PropEntry    eaoPropEntry_CosemReg = null;
		   Vector vCosReg = null;

		   try
		   {
				// The names, scalers and units are read from the same register list, each element
				// being checked by looking up its own entry. If the lookup on any element does not
				// return that element itself, the whole result is null, and the caller turns that
				// into a missing-column exception. An empty list gives an empty array, not null.
				eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.4*0");
				vCosReg = eaoPropEntry_BufferName.getVectorValue();
				// CosEM-Buffer may be empty
				strArrRes = new String[vCosReg.size()];

				for (int i=0;i<vCosReg.size();i++)
				{
					  	eaoPropEntry_CosemReg = (EAO_PropEntry)vCosReg.elementAt(i);
					  	if (   eaoPropEntry_CosemReg !=
						   			eaoPropEntry_CosemReg.getPropEntry("0-128:129.1.0*0")
						  ) return null;
					  	eaoPropEntry_CosemRegName =
							  eaoPropEntry_CosemReg.getPropEntry("0-128:129.1.1*0");
						strArrRes[i] = eaoPropEntry_CosemRegName.getStrValue();
				}

				return strArrRes;
		   } catch (Exception e) {
				   throw e;
		   }
	 }

	/**
	 * Gets scaler of CosEm
	 * @param eaoPropEntry_Main_ap reference to EAO_PropEntry
	 * @throws java.lang.Exception error on fething value
	 * @return Array, containing scalers for the CosEM
	 */
	private static String[] getScaler(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception
	{
		   String[]         strArrRes         = (String[])null;
		   EAO_PropEntry    eaoPropEntry_BufferName   = null;
		   EAO_PropEntry    eaoPropEntry_CosemRegScaler = null;
		   EAO_PropEntry    eaoPropEntry_CosemReg = null;
		   Vector vCosReg = null;

		   try
		   {
				eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.4*0");
				vCosReg = eaoPropEntry_BufferName.getVectorValue();
				// CosEM-Buffer may be empty
				strArrRes = new String[vCosReg.size()];

				for (int i=0;i<vCosReg.size();i++)
				{
					  	eaoPropEntry_CosemReg = (EAO_PropEntry)vCosReg.elementAt(i);
					  	if (   eaoPropEntry_CosemReg !=
						   			eaoPropEntry_CosemReg.getPropEntry("0-128:129.1.0*0")
						  ) return null;
					  	eaoPropEntry_CosemRegScaler =
							  eaoPropEntry_CosemReg.getPropEntry("0-128:129.1.3*0");
						strArrRes[i] = eaoPropEntry_CosemRegScaler.getStrValue();
				}

				return strArrRes;
		   } catch (Exception e) {
				   throw e;
		   }
	}

	/**
	 * Gets unit of CosEm
	 * @param eaoPropEntry_Main_ap reference to EAO_PropEntry
	 * @throws java.lang.Exception error on fething value
	 * @return Array, containing units for the CosEM
	 */
	private static String[] getUnit(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception
	{
		   String[]         strArrRes         = (String[])null;
		   EAO_PropEntry    eaoPropEntry_BufferName   = null;
		   EAO_PropEntry    eaoPropEntry_CosemRegUnit = null;
		   EAO_PropEntry    eaoPropEntry_CosemReg = null;
		   Vector vCosReg = null;

		   try
		   {
				eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.4*0");
				vCosReg = eaoPropEntry_BufferName.getVectorValue();
				// CosEM-Buffer may be empty
				strArrRes = new String[vCosReg.size()];

				for (int i=0;i<vCosReg.size();i++)
				{
					  	eaoPropEntry_CosemReg = (EAO_PropEntry)vCosReg.elementAt(i);
					  	if (   eaoPropEntry_CosemReg !=
						   			eaoPropEntry_CosemReg.getPropEntry("0-128:129.1.0*0")
						  ) return null;
					  	eaoPropEntry_CosemRegUnit =
							  eaoPropEntry_CosemReg.getPropEntry("0-128:129.1.2*0");
						strArrRes[i] = eaoPropEntry_CosemRegUnit.getStrValue();
				}

				return strArrRes;
		   } catch (Exception e) {
				   throw e;
		   }
	}

  	/**
  	* Gets profile read out from EDIS-parameters.
  	*
  	*	@params eaoPropEntry_Main_ap EDIS-bytestream as
  	*	EAO.object-tree
   	*	@return Vector with Vectors for ...
   	*		...ObisNames
   	*		...Datatype
   	*		...Data
  	*
  	* @exception Exception is thrown in case of error
  	*/
	private static Vector getDataVec(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception {
		   Vector          vecRes          = null;
		   EAO_PropEntry   eaoPropEntry_BufferData  = null;

		   try
		   {
				// The result holds names, types and content at indices 0, 1 and 2. A type "1"
				// column holds String[] and a type "2" column holds long[]; callers cast on that
				// basis.
				eaoPropEntry_BufferData  = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.2*0");

				vecRes = eaoPropEntry_BufferData.getVectorValue();
				return vecRes;

		   } catch (Exception e) {
				   throw e;
		   }
	 }


  	/**
	*
  	* Gets server-ID.
	*
  	*	@params eaoPropEntry_Main_ap Meter parameters as
  	*	EAO.object-tree
  	*
	* @return byArrRes, or null when not available
  	*
  	* @exception Exception is thrown in case of error
  	*/
	private static byte[] getTlzServerId(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception
	{

		byte[]	byArrRes = (byte[])null;
		EAO_PropEntry eaoPropEntryHlp = null;

		try
		{
			// Lookup or conversion failures give null instead of an exception. The same holds for
			// the public key, readout time and both time bases, so the outer catches in
			// convertProfileToStorage fire only on unexpected errors.
			eaoPropEntryHlp = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.2*1");
			byArrRes = eaoPropEntryHlp.getByteArrayValue();
		} catch (Exception e) {
			// Kein kontextbehafteter Fehler hier, da diese nicht immer erforderlich sein muß
			return (byte[])null;
		}

		return byArrRes;
	}

 	/**
	*
  	* Gets Timebase-entry from meter.
	*
  	*	@params eaoPropEntry_Main_ap Meter parameters as
  	*	EAO.object-tree
  	*
	* @return timebase, or null when not available
  	*
  	* @exception Exception is thrown in case of error
  	*/
	private static EAO_TimeBase getTlzTimeBase(EAO_PropEntry eaoPropEntry_Main_ap,
											   long lOffsUtcLocForTlz_ap,
											   boolean bUseOffsUtcLocForTlz_ap
	)
	throws Exception
	{

		EAO_TimeBase eaoTbRes = null;
		EAO_PropEntry eaoPropEntryHlp = null;

		try
		{

			eaoPropEntryHlp = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.3*1");
			eaoTbRes = (EAO_TimeBase)eaoPropEntryHlp.getObjValue();

			// Offset UTC <-> Local hier bereits eingerechnet
			if (lOffsUtcLocForTlz_ap != -1)
			{
				if (bUseOffsUtcLocForTlz_ap)
				{
					// The offset comes in milliseconds and is applied in whole seconds: 3600000 ms
					// becomes 3600. It is added only when the offset is not -1 and the use flag is
					// set.
					eaoTbRes.addOffsetToTime((int)(lOffsUtcLocForTlz_ap/1000));
				}
			}
		} catch (Exception e) {
			// Kein kontextbehafteter Fehler hier, da diese nicht immer erforderlich sein muß
			return null;
		}

		return eaoTbRes;
	}

  	/**
	*
  	* Gets publickey.
	*
  	*	@params eaoPropEntry_Main_ap Meter parameters as
  	*	EAO.object-tree
  	*
	* 	@return byte array containing public-key, or null when not available
  	*
  	* @exception Exception is thrown in case of error
  	*/
	private static byte[] getTlzPublicKey(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception
	{
		byte[]	byArrRes = (byte[])null;
		EAO_PropEntry eaoPropEntryHlp = null;

		try
		{
			eaoPropEntryHlp = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.4*1");
			byArrRes = eaoPropEntryHlp.getByteArrayValue();

		} catch (Exception e) {
			// Kein kontextbehafteter Fehler hier, da diese nicht immer erforderlich sein muß
			return (byte[])null;
		}

		return byArrRes;
	}

	/**
	*
  	* Gets time stamp of current reading.
	*
  	*	@params eaoPropEntry_Main_ap Meter parameters as
  	*	EAO.object-tree
  	*
	* 	@return timestamp of the readout, or null when not available
  	*
  	* @exception Exception is thrown in case of error
  	*/
	private static EAO_Timestamp getTlzTsReadOut(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception
	{
		EAO_Timestamp eaoTsRes = null;
		EAO_PropEntry eaoPropEntryHlp = null;

		try
		{
			eaoPropEntryHlp = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.5*1");
			eaoTsRes = (EAO_Timestamp)eaoPropEntryHlp.getObjValue();

		} catch (Exception e) {
			return null;
		}

		return eaoTsRes;
	}

	/*************************************************************************************************************
		* Berechnet den RIPEMD-160-Hash der Rohdaten und legt ihn als Bytes und als Hex-String im Store ab.
		*************************************************************************************************************/
	private static EPROF_Store getSignature_RIPEMD_160(
			EPROF_Store eprofStore_ap
	) throws EPROF_Exception
	{

		ECC_Hash eccHash = null;
		String[] strArrHex = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
		String strHex = null;
		byte byTemp;

		if (eprofStore_ap != null)
		{
			try
			{
				// Use RIPEMD-160
				eccHash = new ECC_Hash(eprofStore_ap.byArrProfRawData);
				eprofStore_ap.byArrProfSignature = eccHash.getHashcode(ECC_Hash.N_HTYP_MD160);

				// Prepare byte array for printing via text-file.
				if (eprofStore_ap.byArrProfSignature != null)
				{
					eprofStore_ap.strProfSignature = new String();
					for (int c=0;c<eprofStore_ap.byArrProfSignature.length;c++)
					{

						byTemp = eprofStore_ap.byArrProfSignature[c];
						// The mask after the shift keeps the index in 0..15 even for negative
						// bytes, where >> sign-extends. Example: byte 0xAB (-85) gives the high
						// nibble 0x0A and the low nibble 0x0B, so "AB". Output is upper case, two
						// characters per hash byte.
						byTemp = (byte)((byTemp>>4) & 0x0F);

						strHex = strArrHex[byTemp];

						byTemp = eprofStore_ap.byArrProfSignature[c];
						byTemp = (byte)(byTemp & 0x0F);

						strHex = strHex + strArrHex[byTemp];
						eprofStore_ap.strProfSignature += strHex;

					}

					return eprofStore_ap;
				}

			} catch (Exception e) {
				// Any failure while hashing or formatting is reported with this fixed code, and
				// the original exception text is dropped.
				throw new EPROF_Exception( "0067_EPROF_BUISTOEFXEXCH_SELMA_GSR160_CALC_SIGNATURE");
			}
		}


		return eprofStore_ap;
	}


	/****************************************************************************************
	* Implementiert die Generierung von Dummy-Zst zu den SI-Tics, wenn seitens des
	* Messgeraets-LPs keine ZST vorhanden sind
	*************************************************************************************/
	private static long[] getArrZstDummy(
			long[] lArrSi_ap
	)
	{
		long[] lArrRes = (long[])null;

		long lRef_01012000_000000 = 0l; 		// Referenz 01.01.2000 00:00:00
		long lOffsZstSi = 0l;				// SI des ersten Eintrags in Millisekunden
		// A null SI array gives null, not an empty array.
		if (lArrSi_ap == null)
		{
			return (long[])null;
		}

		lArrRes = new long[lArrSi_ap.length];
		lRef_01012000_000000 = ECA_Tools.getDate(1, 1, 2000, 0, 0, 0);
		// Dummy Zst keep the SI spacing in seconds, shifted so that the first entry lands on the
		// reference date. Example: SI 500, 1400 give ref and ref + 900000 ms. A non-null empty
		// array throws at index 0, so the SI column must have at least one entry.
		lOffsZstSi = lArrSi_ap[0]*1000;
		for (int i=0;i<lArrSi_ap.length;i++)
		{
			lArrRes[i] = lArrSi_ap[i]*1000 - lOffsZstSi + lRef_01012000_000000;
		}

		return lArrRes;
	}


	/****************************************************************************************
	* Implementiert das Auslesen der möglichen besonderen TLZ-Sondertupel.
	*************************************************************************************/
	private static EPROF_Store getVecTlzSondTup(
			EAO_PropEntry eaoBuffer_ap,
			EPROF_Store eprof_Store_ap,
			long lOffsUtcLoc_ap,					// -1 = Feature not active or -> not needed
			boolean bUseOffsUtcLoc_ap,				// False = Do not use
			ResourceBundle res_ap
	) throws Exception
	{

		Vector vecCSVData 		   		  =	null;
		Vector vecCSVData_Type 		  	  = null;
		Vector vecCSVData_Cont 		  	  = null;

		String[] strArrLogName 		   	  = (String[])null;
		String[] strArrScaler		      = (String[])null;
		String[] strArrUnit				  = (String[])null;

		ECOSEM_LogName ecosemLogName	  =  null;
		ECOSEM_ScalerUnit ecosemScalerUnit =  null;
		String[] strArrValUnit			  = (String[])null;

		long[] lArrEvent_Tmp = (long[])null;
		Long lTmp = null;

		// Sonderregister 1, logname
		String[] strArr_Name_Sp1			 = (String[])null;

		// Sonderregister 2, SI
		long[]   lArr_Si_Sp2				 = (long[])null;

		// Sonderregister 3, Zeitstempel
		long[]   lArr_Zst_Sp3				 = (long[])null;


		// Sonderregister 4, Zähler 1_8_1
		double[] dArr_1_8_Sp4				=(double[])null;

		// Sonderregister 5, Zähler 2_8_1
		double[] dArr_2_8_Sp5				=(double[])null;

		// Sonderregister 6, Zähler 5_8_1
		double[] dArr_5_8_Sp6				=(double[])null;

		// Sonderregister 7, Zähler 6_8_1
		double[] dArr_6_8_Sp7				=(double[])null;

		// Sonderregister 8, Zähler 7_8_1
		double[] dArr_7_8_Sp8				=(double[])null;

		// Sonderregister 9, Zähler 8_8_1
		double[] dArr_8_8_Sp9				=(double[])null;

		// Sonderregister 10, Status
		String[] strArr_Event_Sp10			 = (String[])null;

		// Sonderregister 11, Signatur 1
		String[] strArr_Signat1_Sp11			 = (String[])null;

		// Sonderregister 12, Signatur 1 correct
		int[] nArr_SignatOK1_Sp12			 = (int[])null;

		// Sonderregister 13, Signatur 2
		String[] strArr_Signat2_Sp13			 = (String[])null;

		// Sonderregister 14, Signatur 2 correct
		int[] nArr_SignatOK2_Sp14			 = (int[])null;

		// Sonderregister 15, Errorcode
		String[] strArr_ErrCode_Sp15		 = (String[])null;

		String[] strArrObis_V1				 = (String[])null;
		String[] strArrUnit_V2				 = (String[])null;
		String[] strArrHlp					 = (String[])null;

		Vector vecHlp = null;
		int nIdx=-1;
		Object[] objArr_Tmp = new Object[1];

		// Vorbereitungscheck
		if (eaoBuffer_ap == null)
		{
			// Without a special-tuple buffer the store is returned unchanged and vecTLZSonderTupel
			// is not created.
			return eprof_Store_ap;
		}


		try
		{
			strArrLogName = getObisNames(eaoBuffer_ap);
		} catch (Exception eEfx_1) {
			      throw new EPROF_Exception( "0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx_1.toString());
		}

		try
		{
			 strArrScaler = getScaler(eaoBuffer_ap);
		} catch (Exception eEfx_2) {
			 throw new EPROF_Exception( "0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx_2.toString());
		}

		try
		{
			strArrUnit = getUnit(eaoBuffer_ap);
		} catch (Exception eEfx_3) {
			 throw new EPROF_Exception( "0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx_3.toString());
		}

		try
		{
			vecCSVData = getDataVec(eaoBuffer_ap);
		} catch (Exception eEfx_4) {
		       throw new EPROF_Exception( "0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx_4.toString());
		}

		vecCSVData_Type = (Vector)vecCSVData.elementAt(1);
		vecCSVData_Cont = (Vector)vecCSVData.elementAt(2);



		// ################################################################
		// ### TLZ-Sondertupelabfrage ######################################
		// ################################################################


		// Tabelle aufbauen
		strArrObis_V1  = new String[Math.max(strArrLogName.length+1, 15)];
		// Slots 0 to 14 are always written once the name tuple is found, so both arrays hold
		// at least 15 slots. Unit slots
		// are filled only for the six counter tuples (3 to 8).
		strArrUnit_V2  = new String[Math.max(strArrUnit.length+1, 15)];

		// Abgrasen alle Tupel-Werte ..............................


		//----------------------------------------------------------
		// Tupel 1, Name
		//----------------------------------------------------------
		nIdx = -1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810106"))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			// Ohne Inhalt keine Sondertupel
			if (vecCSVData_Cont.elementAt(nIdx) == null)
			{
				// A name tuple without content also means no special tuples: the store is returned
				// unchanged.
				return eprof_Store_ap;
			}

			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[0] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			strArr_Name_Sp1 = new String[strArrHlp.length];
			for (int i=0;i<strArrHlp.length;i++)
			{
				strArr_Name_Sp1[i] = new String(strArrHlp[i]);
			}
		}
		else
		{
			// Ohne Namens-Tupel keine Sondertupel
			return eprof_Store_ap;
		}

		//----------------------------------------------------------
		// Tupel SI
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810104"))
				nIdx = i;
		}

		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[1] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			lArr_Si_Sp2 = new long[strArrHlp.length];
			for (int i=0;i<strArrHlp.length;i++)
			{
				   	lTmp = Long.decode(strArrHlp[i]);
				   	lArr_Si_Sp2[i] = lTmp;
			}
		}
		else
		{
			strArrObis_V1[1] = (String)null;
			strArrUnit_V2[1] = (String)null;
			lArr_Si_Sp2 = (long[])null;
		}

		//----------------------------------------------------------
		// Tupel Zeitstempel
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810103"))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[2] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			lArr_Zst_Sp3 = new long[strArrHlp.length];
			for (int i=0;i<strArrHlp.length;i++)
			{
				   	lTmp = Long.decode(strArrHlp[i]);
					lArr_Zst_Sp3[i] = lTmp;

					// Offset UTC <-> Local hier bereits eingerechnet
					if (lOffsUtcLoc_ap != -1)
					{
						if (bUseOffsUtcLoc_ap)
						{
						   	// The tuple Zst are kept as decoded, without conversion to
						   	// milliseconds. Only non-negative entries receive the offset, in
						   	// whole seconds, so negative markers stay as they are.
						   	if (lArr_Zst_Sp3[i] >= 0)
						   	{
							   	lArr_Zst_Sp3[i] += lOffsUtcLoc_ap/1000;
							}
						}
					}
			}
		}
		else
		{
			strArrObis_V1[2] = (String)null;
			strArrUnit_V2[2] = (String)null;
			lArr_Zst_Sp3 = (long[])null;
		}

		//----------------------------------------------------------
		// Tupel 1_8_1
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
									res_ap.getString("STR_PROF_LOG_NAME_TLZ_1_8_1")
									))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[3] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			dArr_1_8_Sp4 = new double[strArrHlp.length];
			   	// For the counter tuples the value is first formatted through the scaler and then
			   	// divided by 1000. The unit slot is "k" plus the unit text of the last value.
			   	ecosemScalerUnit = new ECOSEM_ScalerUnit(Integer.parseInt(strArrScaler[nIdx]),
													 Integer.parseInt(strArrUnit[nIdx]));
			for (int i=0;i<strArrHlp.length;i++)
			{
				   	dArr_1_8_Sp4[i] = Double.parseDouble(strArrHlp[i]);
					strArrValUnit = ecosemScalerUnit.getValueAndUnitAsStringKeepSi(dArr_1_8_Sp4[i]);
					objArr_Tmp[0] = new Double(strArrValUnit[0]);
					BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f",objArr_Tmp));
					bigDec = bigDec.movePointLeft( 3 );		  // Umrechnung in k-Einheit
					dArr_1_8_Sp4[i] = Double.parseDouble(bigDec.toString());


			}
			strArrUnit_V2[3] = new String(
												new StringBuffer("k").append(
												strArrValUnit[1]
									   			).toString()
									  			);

		}
		else
		{
			strArrObis_V1[3] = (String)null;
			strArrUnit_V2[3] = (String)null;
			dArr_1_8_Sp4 = (double[])null;
		}

		//----------------------------------------------------------
		// Tupel 2_8_1
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
										res_ap.getString("STR_PROF_LOG_NAME_TLZ_2_8_1")
									   ))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[4] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			dArr_2_8_Sp5 = new double[strArrHlp.length];
			   	ecosemScalerUnit = new ECOSEM_ScalerUnit(Integer.parseInt(strArrScaler[nIdx]),
													 Integer.parseInt(strArrUnit[nIdx]));
			for (int i=0;i<strArrHlp.length;i++)
			{
				   	dArr_2_8_Sp5[i] = Double.parseDouble(strArrHlp[i]);
					strArrValUnit = ecosemScalerUnit.getValueAndUnitAsStringKeepSi(dArr_2_8_Sp5[i]);
					objArr_Tmp[0] = new Double(strArrValUnit[0]);
					BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f",objArr_Tmp));
					bigDec = bigDec.movePointLeft( 3 );		  // Umrechnung in k-Einheit
					dArr_2_8_Sp5[i] = Double.parseDouble(bigDec.toString());
			}
			strArrUnit_V2[4] = new String(
												new StringBuffer("k").append(
												strArrValUnit[1]
									   			).toString()
									  			);

		}
		else
		{
			strArrObis_V1[4] = (String)null;
			strArrUnit_V2[4] = (String)null;
			dArr_2_8_Sp5 = (double[])null;
		}

		//----------------------------------------------------------
		// Tupel 5_8_1
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
										   res_ap.getString("STR_PROF_LOG_NAME_TLZ_5_8_1")
										   ))
				nIdx = i;
		}

		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[5] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			dArr_5_8_Sp6 = new double[strArrHlp.length];
			   	ecosemScalerUnit = new ECOSEM_ScalerUnit(Integer.parseInt(strArrScaler[nIdx]),
													 Integer.parseInt(strArrUnit[nIdx]));
			for (int i=0;i<strArrHlp.length;i++)
			{
				   	dArr_5_8_Sp6[i] = Double.parseDouble(strArrHlp[i]);
					strArrValUnit = ecosemScalerUnit.getValueAndUnitAsStringKeepSi(dArr_5_8_Sp6[i]);
					objArr_Tmp[0] = new Double(strArrValUnit[0]);
					BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f",objArr_Tmp));
					bigDec = bigDec.movePointLeft( 3 );		  // Umrechnung in k-Einheit
					dArr_5_8_Sp6[i] = Double.parseDouble(bigDec.toString());
			}
			strArrUnit_V2[5] = new String(
												new StringBuffer("k").append(
												strArrValUnit[1]
									   			).toString()
									  			);

		}
		else
		{
			strArrObis_V1[5] = (String)null;
			strArrUnit_V2[5] = (String)null;
			dArr_5_8_Sp6 = (double[])null;

		}

		//++++++++++++++++++
		// Tupel 6_8_1
		//++++++++++++++++++
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
										   res_ap.getString("STR_PROF_LOG_NAME_TLZ_6_8_1")
										   ))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[6] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			dArr_6_8_Sp7 = new double[strArrHlp.length];
			   	ecosemScalerUnit = new ECOSEM_ScalerUnit(Integer.parseInt(strArrScaler[nIdx]),
													 Integer.parseInt(strArrUnit[nIdx]));
			for (int i=0;i<strArrHlp.length;i++)
			{
				   	dArr_6_8_Sp7[i] = Double.parseDouble(strArrHlp[i]);
					strArrValUnit = ecosemScalerUnit.getValueAndUnitAsStringKeepSi(dArr_6_8_Sp7[i]);
					objArr_Tmp[0] = new Double(strArrValUnit[0]);
					BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f",objArr_Tmp));
					bigDec = bigDec.movePointLeft( 3 );		  // Umrechnung in k-Einheit
					dArr_6_8_Sp7[i] = Double.parseDouble(bigDec.toString());

			}
			strArrUnit_V2[6] = new String(
												new StringBuffer("k").append(
												strArrValUnit[1]
									   			).toString()
									  			);

		}
		else
		{
			strArrObis_V1[6] = (String)null;
			strArrUnit_V2[6] = (String)null;
			dArr_6_8_Sp7 = (double[])null;
		}

		//++++++++++++++++++
		// Tupel 7_8_1
		//++++++++++++++++++
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
										   res_ap.getString("STR_PROF_LOG_NAME_TLZ_7_8_1")
										   ))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[7] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			dArr_7_8_Sp8 = new double[strArrHlp.length];
			   	ecosemScalerUnit = new ECOSEM_ScalerUnit(Integer.parseInt(strArrScaler[nIdx]),
													 Integer.parseInt(strArrUnit[nIdx]));
			for (int i=0;i<strArrHlp.length;i++)
			{
				   	dArr_7_8_Sp8[i] = Double.parseDouble(strArrHlp[i]);
					strArrValUnit = ecosemScalerUnit.getValueAndUnitAsStringKeepSi(dArr_7_8_Sp8[i]);
					objArr_Tmp[0] = new Double(strArrValUnit[0]);
					BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f",objArr_Tmp));
					bigDec = bigDec.movePointLeft( 3 );		  // Umrechnung in k-Einheit
					dArr_7_8_Sp8[i] = Double.parseDouble(bigDec.toString());
			}
			strArrUnit_V2[7] = new String(
								  		new StringBuffer("k").append(
												strArrValUnit[1]
									   		).toString()
									 );

		}
		else
		{
			strArrObis_V1[7] = (String)null;
			strArrUnit_V2[7] = (String)null;
			dArr_7_8_Sp8 = (double[])null;
		}

		//++++++++++++++++++
		// Tupel 8_8_1
		//++++++++++++++++++
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
										res_ap.getString("STR_PROF_LOG_NAME_TLZ_8_8_1")
									   ))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[8] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			dArr_8_8_Sp9 = new double[strArrHlp.length];
			   	ecosemScalerUnit = new ECOSEM_ScalerUnit(Integer.parseInt(strArrScaler[nIdx]),
													 Integer.parseInt(strArrUnit[nIdx]));
			for (int i=0;i<strArrHlp.length;i++)
			{
					dArr_8_8_Sp9[i] = Double.parseDouble(strArrHlp[i]);
					strArrValUnit = ecosemScalerUnit.getValueAndUnitAsStringKeepSi(dArr_8_8_Sp9[i]);
					objArr_Tmp[0] = new Double(strArrValUnit[0]);
					BigDecimal bigDec = new BigDecimal(EMU_Tools.sprintf("%f",objArr_Tmp));
					bigDec = bigDec.movePointLeft( 3 );		  // Umrechnung in k-Einheit
					dArr_8_8_Sp9[i] = Double.parseDouble(bigDec.toString());

			}
			strArrUnit_V2[8] = new String(
												new StringBuffer("k").append(
												strArrValUnit[1]
									   			).toString()
									  			);


		}
		else
		{
			strArrObis_V1[8] = (String)null;
			strArrUnit_V2[8] = (String)null;
			dArr_8_8_Sp9 = (double[])null;
		}

		//----------------------------------------------------------
		// Tupel Events
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810105"))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[9] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			strArr_Event_Sp10   = new String[strArrHlp.length];
			lArrEvent_Tmp = new long[strArrHlp.length];
			for (int i=0;i<strArrHlp.length;i++)
			{
				   	lTmp = Long.decode(strArrHlp[i]);
					lArrEvent_Tmp[i] = lTmp;
					strArr_Event_Sp10[i] = Long.toHexString(lArrEvent_Tmp[i]);
					// Nun sind noch vorne Nullen einzufügen bis die Zahl 8 Stellen hat
					strArr_Event_Sp10[i] = ECOSEM_Tools.formatValue(strArr_Event_Sp10[i],8,'0');
			}
		}
		else
		{
			strArrObis_V1[9] = (String)null;
			strArrUnit_V2[9] = (String)null;
			strArr_Event_Sp10 = (String[])null;
		}

		//----------------------------------------------------------
		// Tupel-Signatur 1
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
				res_ap.getString("STR_PROF_LOG_NAME_SIGNAT_1_SONDTUPL")
					))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[10] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			strArr_Signat1_Sp11 = new String[strArrHlp.length];
			for (int i=0;i<strArrHlp.length;i++)
			{
				strArr_Signat1_Sp11[i] = new String(strArrHlp[i]);
			}
		}
		else
		{
			strArrObis_V1[10] = (String)null;
			strArrUnit_V2[10] = (String)null;
			strArr_Signat1_Sp11 = (String[])null;
		}

		//----------------------------------------------------------
		// Tupel-Signaturprüfung 1
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810101"))
				nIdx = i;
		}
		// Sollte es keine 1. Signatur geben, ist dieses hier ebenfalls entbehrlich
		if (-1 != nIdx && strArr_Signat1_Sp11 != null)
		{
			// A signature-ok tuple is read only when its signature tuple exists. Otherwise its
			// slot stays null even if the column is present.
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[11] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			// Als int
			nArr_SignatOK1_Sp12 = new int[strArrHlp.length];
			// Nun von String nach int
			for (int i=0;i<strArrHlp.length;i++)
			{
				nArr_SignatOK1_Sp12[i] = Integer.parseInt(strArrHlp[i]);
			}
		}
		else
		{
			strArrObis_V1[11] = (String)null;
			strArrUnit_V2[11] = (String)null;
			nArr_SignatOK1_Sp12 = (int[])null;
		}

		//----------------------------------------------------------
		// Tupel-Signatur 2
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals(
				res_ap.getString("STR_PROF_LOG_NAME_SIGNAT_2_SONDTUPL")
					))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[12] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			strArr_Signat2_Sp13 = new String[strArrHlp.length];
			for (int i=0;i<strArrHlp.length;i++)
			{
				strArr_Signat2_Sp13[i] = new String(strArrHlp[i]);
			}
		}
		else
		{
			strArrObis_V1[12] = (String)null;
			strArrUnit_V2[12] = (String)null;
			strArr_Signat2_Sp13 = (String[])null;
		}

		//----------------------------------------------------------
		// Tupel-Signaturprüfung 2
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810102"))
				nIdx = i;
		}
		// Sollte es keine 2. Signatur geben, ist dieses hier ebenfalls entbehrlich
		if (-1 != nIdx && strArr_Signat2_Sp13 != null)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[13] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			// Als int
			nArr_SignatOK2_Sp14 = new int[strArrHlp.length];
			// Nun von String nach int
			for (int i=0;i<strArrHlp.length;i++)
			{
				nArr_SignatOK2_Sp14[i] = Integer.parseInt(strArrHlp[i]);
			}
		}
		else
		{
			strArrObis_V1[13] = (String)null;
			strArrUnit_V2[13] = (String)null;
			nArr_SignatOK2_Sp14 = (int[])null;
		}


		//----------------------------------------------------------
		// Tupel Fehlercode
		//----------------------------------------------------------
		nIdx=-1;
		for (int i=0;i<strArrLogName.length;i++)
		{
			if (strArrLogName[i].equals("8181C7810107"))
				nIdx = i;
		}
		if (-1 != nIdx)
		{
			ecosemLogName = new ECOSEM_LogName(strArrLogName[nIdx]);
			strArrObis_V1[14] = ecosemLogName.getLogNameString();
			strArrHlp = (String[])vecCSVData_Cont.elementAt(nIdx);
			strArr_ErrCode_Sp15 = new String[strArrHlp.length];
			for (int i=0;i<strArrHlp.length;i++)
			{
				strArr_ErrCode_Sp15[i] = new String(strArrHlp[i]);
			}
		}
		else
		{
			strArrObis_V1[14] = (String)null;
			strArrUnit_V2[14] = (String)null;
			strArr_ErrCode_Sp15 = (String[])null;
		}





		// Speichern aller Register im ProfStore und Abschluss der Routine
		eprof_Store_ap.vecTLZSonderTupel = new Vector();
		// The layout of vecTLZSonderTupel: 0 = log names by slot, 1 = units by slot, 2 = a Vector
		// of the 15 tuple arrays in slot order. Missing tuples appear as null entries, so
		// positions never shift.
		eprof_Store_ap.vecTLZSonderTupel.addElement(strArrObis_V1);
		eprof_Store_ap.vecTLZSonderTupel.addElement(strArrUnit_V2);
		vecHlp = new Vector();

		vecHlp.addElement(strArr_Name_Sp1);
		vecHlp.addElement(lArr_Si_Sp2);
		vecHlp.addElement(lArr_Zst_Sp3);
		vecHlp.addElement(dArr_1_8_Sp4);
		vecHlp.addElement(dArr_2_8_Sp5);
		vecHlp.addElement(dArr_5_8_Sp6);
		vecHlp.addElement(dArr_6_8_Sp7);
		vecHlp.addElement(dArr_7_8_Sp8);
		vecHlp.addElement(dArr_8_8_Sp9);

		vecHlp.addElement(strArr_Event_Sp10);

		vecHlp.addElement(strArr_Signat1_Sp11);
		vecHlp.addElement(nArr_SignatOK1_Sp12);
		vecHlp.addElement(strArr_Signat2_Sp13);
		vecHlp.addElement(nArr_SignatOK2_Sp14);
		vecHlp.addElement(strArr_ErrCode_Sp15);

		eprof_Store_ap.vecTLZSonderTupel.addElement(vecHlp);


		return eprof_Store_ap;

	}

 	/**
	*
  	* Gets publickey of the profile.
	*
  	*	@params eaoPropEntry_Main_ap Meter parameters as
  	*	EAO.object-tree
  	*
	* 	@return byte array containing public-key, or null when not available
  	*
  	* @exception Exception is thrown in case of error
  	*/
	private static byte[] getTlzPublicKey_Prof(EAO_PropEntry eaoPropEntry_Main_ap)
	throws Exception
	{
		byte[]	byArrRes = (byte[])null;
		EAO_PropEntry eaoPropEntryHlp = null;

		try
		{
			// The profile public key is optional. Any lookup failure gives null.
			eaoPropEntryHlp = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.1*6");
			byArrRes = eaoPropEntryHlp.getByteArrayValue();

		} catch (Exception e) {
			// Kein kontextbehafteter Fehler hier, da diese nicht immer erforderlich sein muß
			return (byte[])null;
		}

		return byArrRes;
	}

 	/**
	*
  	* Gets timebase of the profile.
  	*
  	* @return timebase, or null when not available
  	*
  	* @exception Exception is thrown in case of error
  	*
  	*/
	private static EAO_TimeBase getTlzTimeBase_Prof(
		EAO_PropEntry eaoPropEntry_Main_ap,
		long lOffsUtcLoc_ap
	)
	throws Exception
	{

		EAO_TimeBase eaoTbRes = null;
		EAO_PropEntry eaoPropEntryHlp = null;


		try
		{

			// Unlike the meter time base, this applies the offset whenever it is not -1,
			// regardless of the caller's use flag.
			eaoPropEntryHlp = eaoPropEntry_Main_ap.getPropEntry("0-128:129.0.1*5");
			eaoTbRes = (EAO_TimeBase)eaoPropEntryHlp.getObjValue();

			// Offset UTC <-> Local hier bereits eingerechnet
			if (lOffsUtcLoc_ap != -1) eaoTbRes.addOffsetToTime((int)(lOffsUtcLoc_ap/1000));


			return eaoTbRes;

		} catch (Exception e) {
			// Kein kontextbehafteter Fehler hier, da diese nicht immer erforderlich sein muß
			return (EAO_TimeBase)null;
		}




	}

}
