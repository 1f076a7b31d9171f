/*
 * Converts a buffered profile, held as an EAO_PropEntry tree, into an EPROF_Store that holds the
 * time window, status words, header flags and scaled measured values. convertProfileToStorage
 * reads per-column log names, scalers and units through the three register lookups, then the
 * capture period and the column data vector. It keeps only the measurement columns that pass the
 * log-name check and finds the timestamp and status-word columns by comparing names with
 * resource-bundle strings. It cuts the profile to the requested window with EPROF_Cut, then
 * derives day-change and header flags, scaled values with digit counts, start and end times, a
 * RIPEMD-160 signature of the raw bytes, and the positions where timestamps step backwards. A
 * shared EAO_ProgressInfo is advanced between stages, and the method returns null as soon as its
 * step counter passes the maximum.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_ProgressInfo;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.ecc.ECC_Hash;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.ecosem.ECOSEM_ScalerUnit;
import de.pririria.pack.emet.ecosem.ECOSEM_Tools;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Die Klasse <b>EPROF_BuildStore_EfxExch</b> stellt Methoden
 * zum generieren von <b>EPROF_Store</b>s aus einem EFX_Exch-Messprofil zur Verfuegung. Die Funktionen
 * werden bei der Erstellung von <b>EPROF_Store</b>s aufgerufen.<br>
 */
public class EPROF_BuildStore_EfxExch {

    //Anzahl der Schritte der Fortschrittsanzeige
    public static final int N_MAXPROGRSTEP = 22;

    /**
     * Erzeugt einen EPROF_Store aus einem EFX_Exch-Profil.
     *
     * @param   bRawData_ap       Ursprung-Rohdaten.
     * @param   eaoTsFrom_ap      Beginn des Zeit-Fensters
     * @param   eaoTsTo_ap        Ende des Zeit-Fensters
     * @param   nKzSystem_ap      Systemkennzeichen.
     * @param   res_ap            ResourceBundle mit Strings
     * @param   nProtocol_ap      Protokoll-Kennzeichen fuer das Begrenzen des Profils.
     * @param   eaoCosBuffer_ap   Profil-Daten als EAO_PropEntry.
     * @param   eaoProgInfo_ap    Fortschrittsanzeige.
     *
     * @return  der erzeugte EPROF_Store oder null, wenn die Fortschrittsanzeige abbricht.
     *
     * @exception  EPROF_Exception  Allgemeiner Fehler ("<i>Beschreibung</i>").
     */
    public static EPROF_Store convertProfileToStorage (byte[]               bRawData_ap,
                                                       EAO_Timestamp        eaoTsFrom_ap,
                                                       EAO_Timestamp        eaoTsTo_ap,
                                                       int                  nKzSystem_ap,
                                                       ResourceBundle       res_ap,
                                                       int                  nProtocol_ap,
                                                       EAO_PropEntry        eaoCosBuffer_ap,
                                                       EAO_ProgressInfo     eaoProgInfo_ap)
    throws EPROF_Exception {

        //RETURN_STORAGE
        EPROF_Store eprofStore = new EPROF_Store ();

        //VECTOR_FOR_TP3
        Vector vecCSVData = null;

        //Typ der Daten je Spalte (als String)
        //1 = String[], 2 = long[], 3 = double[], 7 = long[] (Zeitstempel)
        Vector vecCSVData_Type = null;

        //Inhalt (Object[])
        Vector  vecCSVData_Cont = null;

        //LOG_NAME
        String[] strArrLogName = null;

        //Scaler je Spalte
        String[] strArrScaler = null;
       
        //Einheit je Spalte
        String[] strArrUnit = null;
    
        // One flag per entry of the cut profile, set where the entry's calendar date differs from
        // the previous entry's date.
        boolean[] bArrDayChange = null;

        // Marks the header entry that opens each new day, derived later from bArrDayChange and
        // bArrIsHeader.
        boolean[] bArrHeaderNewDay = null;

        // One flag per entry of the cut profile, set where the status word changes or a new day
        // begins.
        boolean[] bArrIsHeader = null;

        ECOSEM_LogName ecosemLogName = null;
        ECOSEM_ScalerUnit ecosemScalerUnit = null;
        String[] strArrValUnit = null;

        // One flag per buffer column; the order of the selected columns fixes the index n shared
        // by strArrEDIS, strArrUnit, vecEcosemScalUnit and the rows of the value matrix.
        boolean[] bArrIsMetValue = null;

        // Header and data indexes are kept apart but set equal below, because column i of the log
        // names is assumed to be column i of the data vector.
        int nIdxZst_Hdr = -1;
        int nIdxZst_Data = -1;
        int nIdxEvent_Hdr = -1;
        int nIdxEvent_Data = -1;

        long[] lArrZst = null;  //s.u. lArrZst_Tmp
        long[] lArrZst_Tmp = null;
        String[] strArrEvent = null;  //s.u. lArrEvent_Tmp
        String[] strArrEvent_Tmp = null;
        long[] lArrEvent_Tmp = null;
        
        double[][] dbl2ArrValues = null;
        double[][] dbl2ArrValues_Tmp = null;

        long[] lArrValues_Tmp = null;

        // Entry count taken from the timestamp column; it sets the width of every row of the uncut
        // value matrix.
        int nCntMp = 0;

        int nType = 0;

        int i = 0;
        int j = 0;
        int n = 0;

        Vector vecCutdProf  = null;
        Vector vecProfToCut = null;

        long lPrevZst = 0;
        String strPrevEvent = null;

        int nHour = 0;
        int nMinute = 0;
        int nSecond = 0;

        Vector vecEcosemScalUnit = null;

        byte[] byArrRawData = null;

        int[] nArrDigAroundDp_tmp = null;

        // Four parallel lists: element k of each describes the same backward step in time.
        Vector vecZstNew_ClockBack = null;
        Vector vecIdxNew_ClockBack = null;
        Vector vecZstOld_ClockBack = null;
        Vector vecIdxOld_ClockBack = null;


        // Sets the progress range to 0..22, which matches the 22 incProgInfo calls below; null is
        // returned only if the counter or the end value is changed from outside during the run.
        initProgInfo (eaoProgInfo_ap,
                      res_ap.getString("EPROF_BUILDSTORE_EFXEXCH.STR.NAME_PROGRESS"),
                      N_MAXPROGRSTEP);
        

        eprofStore.nKzSystem = nKzSystem_ap;

        // Byte-by-byte copy so the store holds its own array; with null input byArrProfRawData
        // stays null and that null goes on to the hash.
        if (bRawData_ap != null) {
            byArrRawData = new byte[bRawData_ap.length];
            for (i = 0; i < bRawData_ap.length; i++) {
                byArrRawData[i] = bRawData_ap[i];
            }
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }
       
        // A null result, as opposed to an exception, means some register entry failed the
        // self-lookup check in getObisNames.
        try {
            //0-128_129.0.4*0
            strArrLogName = getObisNames (eaoCosBuffer_ap);
        } catch (Exception eEfx) {
            throw new EPROF_Exception("0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx.toString());
        }

        if (strArrLogName == null) {
            throw new EPROF_Exception("0068_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_LOGNAME");
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }
        
        //=== Scaler ===
        try {
            // Scalers come back as strings in the same column order as the log names; they are
            // parsed with Integer.parseInt further down.
            strArrScaler = getScaler (eaoCosBuffer_ap);
        } catch (Exception eEfx) {
            throw new EPROF_Exception("0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx.toString());
        }
        if (strArrScaler == null) {
            throw new EPROF_Exception("0069_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_SCALER");
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }
        
        try {
            strArrUnit = getUnit (eaoCosBuffer_ap);
        } catch (Exception eEfx) {
            throw new EPROF_Exception("0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx.toString());
        }
        if (strArrUnit == null) {
            throw new EPROF_Exception("0070_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_UNIT");
        }
        
        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        try {
            // Integer division, so a capture period of 900 gives 15 and one of 90 gives 1.
            eprofStore.nMinutesPeriodLength = getCaptPeriod (eaoCosBuffer_ap) / 60;
        } catch (Exception eEfx) {
            throw new EPROF_Exception("0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx.toString());
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        try {
            //=== TP3 ===
            vecCSVData = getDataVec (eaoCosBuffer_ap);
        } catch (Exception eEfx) {
            throw new EPROF_Exception("0063_EPROF_BUISTOEFXEXCH_CPTS", eEfx.toString());
        }

        // The data vector carries column types at index 1 and column contents at index 2; index 0
        // is not read here.
        vecCSVData_Type = (Vector)vecCSVData.elementAt(1);
        vecCSVData_Cont = (Vector)vecCSVData.elementAt(2);

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //=== Welche Messwerte werden verwendet ===
        bArrIsMetValue = new boolean[strArrLogName.length];
        // Every column starts unselected; the next loop sets the flag only for the channels it
        // keeps.
        for (i = 0; i < strArrLogName.length; i++)
        {
            bArrIsMetValue[i] = false;
        }

        // A column is kept when its A value is at least 1 and its D value passes
        // EPROF_Tools.isMessArt for one of the codes 1000, 1001 or 1002 under the current system
        // flag; each hit raises nCountMes.
        for (i = 0; i < strArrLogName.length; i++)
        {
            try {
                // A log name that ECOSEM_LogName cannot parse aborts the conversion with code
                // 0072.
                ecosemLogName = new ECOSEM_LogName (strArrLogName[i]);
            } catch (Exception eCosLog) {
                throw new EPROF_Exception("0072_EPROF_BUISTOEFXEXCH_CPTS_LOGNAME");
            }
            if (ecosemLogName.get_A() >= 1) { //Nur Kanaele ab 1
                if ((EPROF_Tools.isMessArt (ecosemLogName.get_D(), 1000, eprofStore.nKzSystem)) ||
                    (EPROF_Tools.isMessArt (ecosemLogName.get_D(), 1001, eprofStore.nKzSystem)) ||
                    (EPROF_Tools.isMessArt (ecosemLogName.get_D(), 1002, eprofStore.nKzSystem))) {
                    bArrIsMetValue[i] = true;
                    (eprofStore.nCountMes)++;
                }
            }
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        // All per-measurement arrays are sized by nCountMes, so they stay aligned with the
        // selected columns.
        eprofStore.strArrEDIS = new String[eprofStore.nCountMes];
        for (i = 0; i < eprofStore.nCountMes; i++)
        {
            eprofStore.strArrEDIS[i] = null;
        }

        eprofStore.strArrUnit = new String[eprofStore.nCountMes];
        for (i = 0; i < eprofStore.nCountMes; i++)
        {
            eprofStore.strArrUnit[i] = null;
        }

        // Per channel: [0] holds the most digits seen before the decimal point and [1] the most
        // after it, both raised in the scaling loop below.
        eprofStore.nArrDigAroundDp = new int[eprofStore.nCountMes][2];
        for (i = 0; i < eprofStore.nCountMes; i++)
        {
            for (j = 0; j < 2; j++)
            {
                eprofStore.nArrDigAroundDp[i][j] = 0;
            }
        }

        eprofStore.dArrRollOverValue = new double [eprofStore.nCountMes];
        for (i = 0; i < eprofStore.nCountMes; i++)
        {
            eprofStore.dArrRollOverValue[i] = 0;
        }

        // The clock-back arrays stay null unless at least one backward timestamp step is found
        // further down.
        eprofStore.lArrZstNew_ClockBack = null;
        eprofStore.lArrZstOld_ClockBack = null;
        eprofStore.nArrIdxNew_ClockBack = null;
        eprofStore.nArrIdxOld_ClockBack = null;
       
        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //Ermittlung der EDIS-Strings
        n = 0;
        // Second pass over the names: n advances only for selected columns, so strArrEDIS[n] lines
        // up with row n of the value matrix.
        for (i = 0; i < strArrLogName.length; i++)
        {
            if (bArrIsMetValue[i] == true)
            {
                try {
                    ecosemLogName = new ECOSEM_LogName (strArrLogName[i]);
                } catch (Exception eCosLog) {
                    throw new EPROF_Exception("0072_EPROF_BUISTOEFXEXCH_CPTS_LOGNAME");
                }
                eprofStore.strArrEDIS[n] = ecosemLogName.getLogNameString();
                n++;
            }
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //Ecosem Scaler-Units
        vecEcosemScalUnit = new Vector();
        n = 0;
        // strArrUnit, strArrScaler and bArrIsMetValue all come from the same register list, so
        // they share one length; a scaler or unit that is not numeric makes Integer.parseInt throw
        // NumberFormatException, which is not wrapped in EPROF_Exception.
        for (i = 0; i < strArrUnit.length; i++)
        {
            if (bArrIsMetValue[i] == true)
            {
                ecosemScalerUnit = new ECOSEM_ScalerUnit (Integer.parseInt(strArrScaler[i]),
                                                          Integer.parseInt(strArrUnit[i]));
                // Formats the value 1 only to obtain the unit text at index 1; the value text at
                // index 0 is ignored here.
                strArrValUnit = ecosemScalerUnit.getValueAndUnitAsString (1L);
                eprofStore.strArrUnit[n] = strArrValUnit[1];
                vecEcosemScalUnit.addElement (ecosemScalerUnit);
                n++;
            }
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //=== Spalte des Zeitstempels ermitteln ===
        for (i = 0; i < strArrLogName.length; i++) {
            // The loop does not break, so if the name occurs more than once the last matching
            // column is used.
            if (strArrLogName[i].equals(res_ap.getString("STR_PROF_LOG_NAME_0_0_1_0_0_255_SELMAPILOT"))) {
                nIdxZst_Hdr = i;
            }
        }

        if (-1 == nIdxZst_Hdr) {
            throw new EPROF_Exception("0064_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_ZST");
        } else {
            nIdxZst_Data = nIdxZst_Hdr;
        }

        //== Sophisticated check if Data-Type of ZST is 7 (64-Bit) ===
        nType = Integer.parseInt ((String)vecCSVData_Type.elementAt(nIdxZst_Data));
        // The timestamp column must have type 7 (long[]); any other type aborts with code 0066.
        switch (nType)
        {
            case 7:
                    lArrZst_Tmp = (long[])vecCSVData_Cont.elementAt(nIdxZst_Data);
                    nCntMp = lArrZst_Tmp.length;
                    break;
            default:
                    throw new EPROF_Exception("0066_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_ZST");

        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //=== Ermittlung Energy-Statusword ===
        
        for (i = 0; i < strArrLogName.length; i++) {
            // Same search for the status-word column; again the last match wins.
            if (strArrLogName[i].equals(res_ap.getString("STR_PROF_LOG_NAME_0_0_96_240_12_255_SELMAPILOT"))) {
                nIdxEvent_Hdr = i;
            }
        }
        if (-1 == nIdxEvent_Hdr) {
            throw new EPROF_Exception("0065_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_EVENT");
        } else {
            nIdxEvent_Data = nIdxEvent_Hdr;
        }

        //== Sophisticated check if Data-Type of EVENT is 1 (String) or 2 (64-Bit)===
        nType = Integer.parseInt ((String)vecCSVData_Type.elementAt(nIdxEvent_Data));
        switch (nType)
        {
            // The String[] taken from the data vector is padded in place, so the vector's own
            // array changes as well.
            case 1: //== intpret Stateword as String  ===
                    strArrEvent_Tmp = (String[])vecCSVData_Cont.elementAt(nIdxEvent_Data);
                    for (i = 0; i < strArrEvent_Tmp.length; i++) {
                        strArrEvent_Tmp[i] = ECOSEM_Tools.formatValue (strArrEvent_Tmp[i], 8, '0');
                    }
                    break;
            // Long values are turned into decimal strings and padded to width 8 with '0' like the
            // string case, so later code only ever sees String status words.
            case 2: //== intpret Stateword as long ===
                    lArrEvent_Tmp = (long[])vecCSVData_Cont.elementAt(nIdxEvent_Data);
                    strArrEvent_Tmp = new String[lArrEvent_Tmp.length];
                    for (i = 0; i < lArrEvent_Tmp.length; i++) {
                        strArrEvent_Tmp[i] = Long.toString (lArrEvent_Tmp[i]);
                        strArrEvent_Tmp[i] = ECOSEM_Tools.formatValue (strArrEvent_Tmp[i], 8, '0');
                    }
                    break;
            default:
                    throw new EPROF_Exception("0074_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_STATE");
        }

        //Pruefen, ob jedes Statuswort auswertbar ist
        for (i = 0; i < strArrEvent_Tmp.length; i++) {
            // Any status word that EPROF_Status.getStatusBits rejects stops the whole conversion
            // with code 0073.
            try {
                EPROF_Status.getStatusBits (strArrEvent_Tmp[i]);
            } catch (Exception eTstStatus) {
                throw new EPROF_Exception("0073_EPROF_BUISTOEFXEXCH_CPTS_CSV_NO_STATUSWORD");
            }
        }


        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //=== Messwerte ausphasen ===
        dbl2ArrValues_Tmp = new double[eprofStore.nCountMes][nCntMp];

        // n counts only selected columns, giving row n of the matrix the same channel as
        // strArrEDIS[n] and vecEcosemScalUnit element n.
        n = 0;
        for (i = 0; i < strArrLogName.length; i++) {
           
            if (bArrIsMetValue[i]) {
                nType = Integer.parseInt ((String)vecCSVData_Type.elementAt(i));
               
                switch (nType) {
                    // Long columns are widened into the preallocated row; a column shorter than
                    // nCntMp leaves the rest of that row at 0.
                    case 2: lArrValues_Tmp = (long[])vecCSVData_Cont.elementAt(i);
                            for (j = 0; j < lArrValues_Tmp.length; j++)
                            {
                                dbl2ArrValues_Tmp[n][j] = (double)lArrValues_Tmp[j];
                            }
                            break;
                    // Double columns replace the row with the array from the data vector, so that
                    // row's length is the column's own length and not nCntMp.
                    case 3: dbl2ArrValues_Tmp[n] = (double[])vecCSVData_Cont.elementAt(i);
                            break;
                    default:
                            throw new EPROF_Exception("0075_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_METVALS");
                }
                n++;
            }
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //=== Profil begrenzen ===

        vecProfToCut = new Vector();
        // The cut input and output use the same layout: 0 timestamps, 1 status words, 2 value
        // matrix with one row per channel.
        vecProfToCut.addElement (lArrZst_Tmp);
        vecProfToCut.addElement (strArrEvent_Tmp);
        vecProfToCut.addElement (dbl2ArrValues_Tmp);
        
        // The window bounds are passed as long timestamps; nProtocol_ap is handed on unchanged to
        // EPROF_Cut.
        vecCutdProf = EPROF_Cut.cutProf_EfxExch(vecProfToCut,
                                                eaoTsFrom_ap.getLTimestamp(),
                                                eaoTsTo_ap.getLTimestamp(),
                                                nProtocol_ap);

        // Everything from here on works only on the cut arrays; the uncut temporaries are no
        // longer read.
        lArrZst      = (long[])vecCutdProf.elementAt (0);
        strArrEvent  = (String[])vecCutdProf.elementAt (1);
        dbl2ArrValues = (double[][])vecCutdProf.elementAt (2);

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //=== Tageswechsel ermitteln ===
       
       
        bArrDayChange = new boolean [lArrZst.length];
        for (i = 0; i < bArrDayChange.length; i++)
        {
            bArrDayChange [i] = false;
        }

        // Starting from timestamp 0 means the first entry is flagged whenever its date differs
        // from the date ECA_Tools reports for 0.
        lPrevZst = 0;
        for (i = 0; i < lArrZst.length; i++)
        {
            if ((ECA_Tools.getDay(lArrZst[i]) != ECA_Tools.getDay(lPrevZst)) ||
                (ECA_Tools.getMonth(lArrZst[i]) != ECA_Tools.getMonth(lPrevZst)) ||
                (ECA_Tools.getYear(lArrZst[i]) != ECA_Tools.getYear(lPrevZst)))
            {
                bArrDayChange [i] = true;
            }
            lPrevZst = lArrZst[i];
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        bArrIsHeader = new boolean[lArrZst.length];
        for (i = 0; i < bArrIsHeader.length; i++)
        {
            bArrIsHeader[i] = false;
        }

        // A status word that differs from the one before makes its entry a header, so each run of
        // equal words starts with one header.
        strPrevEvent = new String();
        for (i = 0; i < strArrEvent.length; i++)
        {
            if (strArrEvent[i].equals(strPrevEvent) == false)
            {
                bArrIsHeader [i] = true;
            }
            strPrevEvent = strArrEvent [i];
        }

        
        // If the first entry of a new date lies exactly at 00:00:00 and is not already a header,
        // the next entry is marked instead, which ends the loop at the last index; any other first
        // entry of a day is marked itself, e.g. a day change at 00:15:00 marks that entry.
        for (i = 0; i < lArrZst.length; i++) {
           if (bArrDayChange[i]) {
                nHour = ECA_Tools.getHour (lArrZst[i]);
                nMinute = ECA_Tools.getMinute (lArrZst[i]);
                nSecond = ECA_Tools.getSecond (lArrZst[i]);
                if ((nHour == 0) && (nMinute == 0) && (nSecond == 0)) {
                    if ((bArrIsHeader[i] == false) && (i < lArrZst.length - 1)) {
                        bArrIsHeader[i + 1] = true;
                    }
                } else {
                    bArrIsHeader[i] = true;
                }
            }
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        // Sized by lArrZst but cleared over bArrDayChange, which has the same length.
        bArrHeaderNewDay = new boolean[lArrZst.length];
        for (i = 0; i < bArrDayChange.length; i++)
        {
            bArrHeaderNewDay[i] = false;
        }

        // On a day change the flag goes to the entry itself if it is a header, otherwise to the
        // next entry only when that one is a header; no flag is set when neither is.
        for (i = 0; i < lArrZst.length; i++)
        {
            if (bArrDayChange[i])
            {
                if (bArrIsHeader[i])
                {
                    bArrHeaderNewDay[i] = true;
                } else {
                    if ((i + 1) < lArrZst.length)
                    {
                        if (bArrIsHeader[i+1])
                        {
                            bArrHeaderNewDay[i+1] = true;
                        }
                    }
                }
            }
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        // Row i uses scaler-unit i, which holds because both were filled in the same order of
        // selected columns.
        for (i = 0; i < dbl2ArrValues.length; i++)
        {
            ecosemScalerUnit = (ECOSEM_ScalerUnit)vecEcosemScalUnit.elementAt(i);
            // The inner bound is the length of row 0, so every row is walked to that width.
            for (j = 0; j < dbl2ArrValues[0].length; j++)
            {
                // Each raw value is formatted with its scaler and unit; the value text at index 0
                // feeds both the digit count and the stored number.
                strArrValUnit = ecosemScalerUnit.getValueAndUnitAsString (dbl2ArrValues[i][j]);
                    
                //Stellen vor und nach dem Dezimalpunkt der Messwerte ermitteln
                
                nArrDigAroundDp_tmp = EPROF_Tools.getCountDigitsAroundDp (strArrValUnit[0]);
               
                // Running maximum per channel: counts of [2,1] followed by [1,3] leave [2,3].
                if (nArrDigAroundDp_tmp[0] > eprofStore.nArrDigAroundDp[i][0])
                {
                    eprofStore.nArrDigAroundDp[i][0] = nArrDigAroundDp_tmp[0];
                }
                if (nArrDigAroundDp_tmp[1] > eprofStore.nArrDigAroundDp[i][1])
                {
                    eprofStore.nArrDigAroundDp[i][1] = nArrDigAroundDp_tmp[1];
                }

                // Parsing the formatted text back replaces the raw value with the scaled one in
                // place.
                dbl2ArrValues[i][j] = Double.parseDouble (strArrValUnit[0]);
            }
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        // Roll-over values end at zero for every channel; nothing in this conversion sets another
        // value.
        for (i = 0; i < eprofStore.nCountMes; i++)
        {
            eprofStore.dArrRollOverValue[i] = 0;
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //Start um eine Periode vorverlegen, wenn die Statusbits 2, 5, 6 und 7 des ersten Eintrags nicht gesetzt sind
        if ((!EPROF_Status.isStatusBitTrue (strArrEvent[0], 2)) &&
             (!EPROF_Status.isStatusBitTrue (strArrEvent[0], 5)) &&
             (!EPROF_Status.isStatusBitTrue (strArrEvent[0], 7)) &&
             (!EPROF_Status.isStatusBitTrue (strArrEvent[0], 6)) ) {
            // With a 15-minute period the start lies 15 * 60 * 1000 = 900000 ms before the first
            // timestamp; when any of those four bits is set the first timestamp itself is the
            // start.
            eprofStore.lZstStart    = lArrZst[0] - eprofStore.nMinutesPeriodLength * 60 * 1000;
        } else {
            eprofStore.lZstStart    = lArrZst[0];
        }
        // The end is the last entry of the cut profile, not the end of the requested window.
        eprofStore.lZstEnd      = lArrZst[lArrZst.length-1];

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        // The raw bytes must be stored before hashing, because getSignature_RIPEMD_160 reads them
        // from the store.
        eprofStore.byArrProfRawData = byArrRawData;
        try {
            // The same store object comes back with its signature fields set; hash failures
            // already arrive as EPROF_Exception with code 0067.
            eprofStore = getSignature_RIPEMD_160 (eprofStore);
        } catch (EPROF_Exception eSig) {
            throw eSig;
        }

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        //Uhrzeitumstellungen
        vecZstNew_ClockBack = new Vector();
        vecIdxNew_ClockBack = new Vector();
        vecZstOld_ClockBack = new Vector();
        vecIdxOld_ClockBack = new Vector();

        // A backward step is any timestamp smaller than its predecessor; e.g. if entry 5 is
        // earlier than entry 4, new index 5 and old index 4 are recorded together with both times.
        for (i = 0; i < lArrZst.length; i++) {
            if ((i > 0) && (lArrZst[i] < lArrZst[i-1])) {
                //Uhrzeit-Umstellung
                vecZstNew_ClockBack.addElement (new Long(lArrZst[i]));
                vecIdxNew_ClockBack.addElement (new Integer(i));
                vecZstOld_ClockBack.addElement (new Long(lArrZst[i-1]));
                vecIdxOld_ClockBack.addElement (new Integer(i-1));
            }
        }

        // The lists are copied into primitive arrays only when a step was found, so the store
        // fields stay null otherwise.
        if (vecZstNew_ClockBack.size() > 0) {
            eprofStore.lArrZstNew_ClockBack = new long [vecZstNew_ClockBack.size()];
            eprofStore.nArrIdxNew_ClockBack = new int  [vecIdxNew_ClockBack.size()];
            eprofStore.lArrZstOld_ClockBack = new long [vecZstOld_ClockBack.size()];
            eprofStore.nArrIdxOld_ClockBack = new int  [vecIdxOld_ClockBack.size()];
            for (i = 0; i < vecZstNew_ClockBack.size(); i++) {
                eprofStore.lArrZstNew_ClockBack[i] = ((Long)vecZstNew_ClockBack.elementAt(i)).longValue();
                eprofStore.nArrIdxNew_ClockBack[i] = ((Integer)vecIdxNew_ClockBack.elementAt(i)).intValue();
                eprofStore.lArrZstOld_ClockBack[i] = ((Long)vecZstOld_ClockBack.elementAt(i)).longValue();
                eprofStore.nArrIdxOld_ClockBack[i] = ((Integer)vecIdxOld_ClockBack.elementAt(i)).intValue();
            }
        }
        

        //STEP
        if (incProgInfo(eaoProgInfo_ap) == true)
        {
            return null;
        }

        // Final profile layout: 0 timestamps, 1 status words, 2 header flags, 3 new-day header
        // flags, 4 scaled value matrix, all indexed by entry.
        eprofStore.vecProfile = new Vector();
        eprofStore.vecProfile.addElement (lArrZst);
        eprofStore.vecProfile.addElement (strArrEvent);
        eprofStore.vecProfile.addElement (bArrIsHeader);
        eprofStore.vecProfile.addElement (bArrHeaderNewDay);
        eprofStore.vecProfile.addElement (dbl2ArrValues);

        return eprofStore;
    }


    //Initialisiert ein Objekt fuer das Anzeigen einer Fortschrittsanzeige
    private static void initProgInfo (EAO_ProgressInfo  eaoProcInfo_ap,
                                      String            strProgrName_ap,
                                      int               nMaxStep_ap)
    {
        // A null progress object makes both progress helpers do nothing, and incProgInfo then
        // never requests an abort.
        if (eaoProcInfo_ap == null)
        {
            return;
        }

        // Counting starts at 0 and ends at nMaxStep_ap, so exactly that many incProgInfo calls fit
        // before an abort is signalled.
        eaoProcInfo_ap.strTaskRunning = strProgrName_ap;
        eaoProcInfo_ap.nBegOfTasks = 0;
        eaoProcInfo_ap.nTaskRunning = 0;
        eaoProcInfo_ap.nEndOfTasks = nMaxStep_ap;
    }

    //Inkrementiert die Anzahl der verbrauchten Schritte und gibt true zurueck, wenn die
    //maximale Anzahl ueberschritten ist, sonst false
    private static boolean incProgInfo (EAO_ProgressInfo eaoProcInfo_ap)
    {
        if (eaoProcInfo_ap == null)
        {
            return false;
        }

        // The counter is raised before the comparison, so the call that pushes it to nEndOfTasks +
        // 1 is the first to return true.
        eaoProcInfo_ap.nTaskRunning++;
        //gibt anderen Threads Rechenzeit
        Thread.yield(); 

        // With 22 steps, calls 1 to 22 return false; only a counter or end value changed from
        // outside the method makes this true earlier.
        if (eaoProcInfo_ap.nTaskRunning > eaoProcInfo_ap.nEndOfTasks)
        {
            return true;
        }
        return false;
    }

    /**
     * Reads the capture-period entry as an int; the caller divides it by 60 to fill
     * nMinutesPeriodLength, and any exception is passed on unchanged.
     */
    private static int getCaptPeriod (EAO_PropEntry eaoPropEntry_Main_ap) throws Exception {
    
        try {
            //current_record->capture_period
            return eaoPropEntry_Main_ap.getPropEntry( "0-128:129.0.3*0").getValueAsInt (false);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Collects the name of each register entry listed under the buffer-name entry, in list order,
     * which sets the column order for the whole conversion.
     */
    private static String[] getObisNames (EAO_PropEntry eaoPropEntry_Main_ap) throws Exception {
        String[] strArrRes = null;
       
        EAO_PropEntry eaoPropEntry_BufferName = null;
        EAO_PropEntry eaoPropEntry_CosemRegName = null;
        EAO_PropEntry eaoPropEntry_CosemReg = null;
        Vector  vCosReg = null;

        try {
            eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.4*0"); //buffer_name
            
            vCosReg = eaoPropEntry_BufferName.getVectorValue();

            // The result array has one slot per register entry and is returned only when every
            // entry passes the check below.
            strArrRes = new String [vCosReg.size()];
            for (int i = 0; i < vCosReg.size(); i++) {
                eaoPropEntry_CosemReg = (EAO_PropEntry)vCosReg.elementAt(i);
                // Each register entry must return itself, by reference, when asked for its own
                // identifying key; the first one that does not makes the whole method return null.
                if (eaoPropEntry_CosemReg != eaoPropEntry_CosemReg.getPropEntry( "0-128:129.1.0*0")) {
                    return null;
                }
                eaoPropEntry_CosemRegName = eaoPropEntry_CosemReg.getPropEntry( "0-128:129.1.1*0"); //Name
                strArrRes[i] = eaoPropEntry_CosemRegName.getStrValue();
            }
        } catch (Exception e) {
            throw e;
        }
        return strArrRes;
    }

    /**
     * Same walk as getObisNames, but takes each register's scaler text; it returns null on the
     * same identity check.
     */
    private static String[] getScaler (EAO_PropEntry eaoPropEntry_Main_ap) throws Exception {
        String[] strArrRes = null;
       
        EAO_PropEntry eaoPropEntry_BufferName = null;
        EAO_PropEntry eaoPropEntry_CosemRegScaler = null;
        EAO_PropEntry eaoPropEntry_CosemReg = null;
        Vector  vCosReg = null;

        try {
            eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.4*0"); //buffer_name
            
            vCosReg = eaoPropEntry_BufferName.getVectorValue();

            strArrRes = new String [vCosReg.size()];
            for (int i = 0; i < vCosReg.size(); i++) {
                eaoPropEntry_CosemReg = (EAO_PropEntry)vCosReg.elementAt(i);
                if (eaoPropEntry_CosemReg != eaoPropEntry_CosemReg.getPropEntry( "0-128:129.1.0*0")) {
                    return null;
                }
                // Register i's scaler lands in slot i, matching the log name at the same index.
                eaoPropEntry_CosemRegScaler = eaoPropEntry_CosemReg.getPropEntry( "0-128:129.1.3*0"); //Scaler
                strArrRes[i] = eaoPropEntry_CosemRegScaler.getStrValue();
            }
        } catch (Exception e) {
            throw e;
        }
        return strArrRes;
    }

    /**
     * Same walk again, taking each register's unit text; the caller parses it as an integer unit
     * code.
     */
    private static String[] getUnit (EAO_PropEntry eaoPropEntry_Main_ap) throws Exception {
        String[] strArrRes = null;
       
        EAO_PropEntry eaoPropEntry_BufferName = null;
        EAO_PropEntry eaoPropEntry_CosemRegUnit = null;
        EAO_PropEntry eaoPropEntry_CosemReg = null;
        Vector  vCosReg = null;

        try {
            eaoPropEntry_BufferName = eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.4*0"); //buffer_name
            
            vCosReg = eaoPropEntry_BufferName.getVectorValue();

            strArrRes = new String [vCosReg.size()];
            for (int i = 0; i < vCosReg.size(); i++) {
                eaoPropEntry_CosemReg = (EAO_PropEntry)vCosReg.elementAt(i);
                if (eaoPropEntry_CosemReg != eaoPropEntry_CosemReg.getPropEntry( "0-128:129.1.0*0")) {
                    return null;
                }
                // Register i's unit lands in slot i, matching the log name and scaler at the same
                // index.
                eaoPropEntry_CosemRegUnit = eaoPropEntry_CosemReg.getPropEntry( "0-128:129.1.2*0"); //Einheit
                strArrRes[i] = eaoPropEntry_CosemRegUnit.getStrValue();
            }
        } catch (Exception e) {
            throw e;
        }
        return strArrRes;
    }

    /**
     * Returns the buffer-data entry's vector as it is; the caller casts its elements 1 and 2
     * without checking them.
     */
    private static Vector getDataVec (EAO_PropEntry eaoPropEntry_Main_ap) throws Exception {
        Vector vecRes = null;
    
        EAO_PropEntry eaoPropEntry_BufferData = null; //buffer_data

        try {
            eaoPropEntry_BufferData = eaoPropEntry_Main_ap.getPropEntry ( "0-128:129.0.2*0"); //buffer_data
            
            vecRes = eaoPropEntry_BufferData.getVectorValue();

        } catch (Exception e) {
            throw e;
        }
        return vecRes;
    }

    /**
     * Hashes the store's raw bytes with ECC_Hash as RIPEMD-160 and keeps both the byte signature
     * and its hex text; a null store is returned unchanged.
     */
    private static EPROF_Store getSignature_RIPEMD_160 (EPROF_Store eprofStore_ap)
    throws EPROF_Exception {
        
        ECC_Hash eccHash = null;
        // Lookup table from nibble value 0..15 to an uppercase hex digit.
        String[] strArrHex = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
        String strHex = null;

        byte byTemp = 0;
        int c = 0;
        
        if (eprofStore_ap != null) {
            try {
                eccHash = new ECC_Hash (eprofStore_ap.byArrProfRawData);
                eprofStore_ap.byArrProfSignature = eccHash.getHashcode (ECC_Hash.N_HTYP_MD160);

                if (eprofStore_ap.byArrProfSignature != null) {
                        eprofStore_ap.strProfSignature = new String();
                        for (c = 0; c < eprofStore_ap.byArrProfSignature.length; c++)
                        {
                            byTemp = eprofStore_ap.byArrProfSignature[c];
                            // Masking after the shift keeps the index in 0..15 for negative bytes:
                            // byte 0xA7 (-89) gives high nibble 10 and low nibble 7, so "A7" is
                            // appended.
                            byTemp = (byte)((byTemp >> 4) & 0x0F);
                            strHex = strArrHex [byTemp];

                            byTemp = eprofStore_ap.byArrProfSignature[c];
                            byTemp = (byte)(byTemp & 0x0F);
                            strHex = strHex + strArrHex [byTemp];

                            // Two characters per byte, high nibble first, so a 20-byte digest
                            // yields 40 hex characters.
                            eprofStore_ap.strProfSignature = eprofStore_ap.strProfSignature + strHex;
                        }
                } else {
                    // A null hash result leaves strProfSignature as it was and returns the store
                    // without an error.
                    return eprofStore_ap;
                }
            } catch (Exception e) {
                // Any failure while hashing or formatting becomes code 0067, and the original
                // exception text is dropped.
                throw new EPROF_Exception("0067_EPROF_BUISTOEFXEXCH_SELMA_GSR160_CALC_SIGNATURE");
            }
        }
        return eprofStore_ap;
    }
}
