/*
 * Turns a stored load profile into a column-oriented table of headers, per-column type codes and
 * cell data, either as display strings or as typed Long, Double and String values. getTable reads
 * timestamps, measurement series and status strings from the store's profile vector and, for TLZ
 * profiles, a seconds index, signatures, signature checks and error codes from a second vector.
 * The column count is fixed first from the mode and the available signatures, and every later
 * block writes at an index derived from the same counts, so sizing and placement formulas must
 * change together. The result is an EPROF_TableKtxt whose objData holds one array per column.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Sprintf;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Keeps only resource keys and the static builder, so no state is carried between calls.
 */
public class EPROF_Table {
    /**
     * getTable passes each of these keys to EPROF_Tools.getResText together with a default text or
     * pattern; the first two select the date and time patterns used in string mode.
     */
    public  static final String RESKEY_PROF_TABLE_FORMAT_DATE= "STR_PROF_TABLE_FORMAT_DATE";
    public  static final String RESKEY_PROF_TABLE_FORMAT_TIME= "STR_PROF_TABLE_FORMAT_TIME";
    /**
     * Keys for the column headers, one per kind of column built below.
     */
    public  static final String RESKEY_PROF_DATUM= "STR_PROF_DATUM";
    public  static final String RESKEY_PROF_UHRZEIT= "STR_PROF_UHRZEIT";
    public  static final String RESKEY_PROF_ZST= "STR_PROF_ZST";
    public  static final String RESKEY_PROF_STATUS= "STR_PROF_STATUS";
    public  static final String RESKEY_PROF_SEKIDX= "STR_PROF_SEKIDX";
    public  static final String RESKEY_PROF_SIGNATUR1= "STR_PROF_SIGNATUR1";
    public  static final String RESKEY_PROF_CHECKSIGNATUR1= "STR_PROF_CHECKSIGNATUR1";
    public  static final String RESKEY_PROF_SIGNATUR2= "STR_PROF_SIGNATUR2";
    public  static final String RESKEY_PROF_CHECKSIGNATUR2= "STR_PROF_CHECKSIGNATUR2";
    public  static final String RESKEY_PROF_ERRORCODE= "STR_PROF_ERRORCODE";

     /**
      * Returns null when the store or its profile vector is null; otherwise sizes the table from
      * the timestamp array and fills it column by column. With bStringOrNot_ap true, date and time
      * become two string columns and measurements formatted strings; with false, one Long
      * timestamp column and Double measurements. Failures while filling are rethrown as
      * EPROF_Exception, but failures during sizing and allocation, such as an empty profile vector
      * or a wrong array type at index 0, propagate unwrapped.
      */
     public static EPROF_TableKtxt  getTable (EPROF_Store eprofStore_ap, boolean bStringOrNot_ap,
            ResourceBundle res_ap) throws EPROF_Exception {
        int nCol = 0;
        int i = 0, idx = 0, nColEvent = 0;
        int nMess = 0;
        EPROF_TableKtxt    eprofTabKtxt = null;

        String[]         strArrDate = (String[]) null;
        String[]         strArrTime = (String[]) null;
        String[]         strArrSekIdx = (String[]) null;
        String[]         strArrHlp = (String[]) null;
        String             strHlp = null;
        int[]            nArrTemp = null;
        long[]           lArrTemp = null;
        double[][]       d2ArrMess = (double[][]) null;
        Vector         vecProf = null;
        Vector         vecTlZSpecial = null;
        int             nDataRows = 0;            /* Anzahl Datenzeilen Profil*/
        int             nDataCols = 0;            /* Anzahl Datenspalten Profil*/
        boolean         bIsTlz = false;
        boolean         bTlZSignat1Avail = false;
        boolean         bTlZSignat2Avail = false;
        int             nOffsIdx = 0;               /* wg. SekIdx*/

        if (eprofStore_ap != null) {
            if (eprofStore_ap.vecProfile != null) {
                vecProf = eprofStore_ap.vecProfile;
                vecTlZSpecial = eprofStore_ap.vecTLZSpecial;
                bIsTlz = eprofStore_ap.bIsTlz;

                eprofTabKtxt = new EPROF_TableKtxt ();
                // The row count comes from the timestamp array at profile index 0; every column is
                // preallocated with this length, and loops bounded by it assume the other source
                // arrays are at least as long.
                nDataRows = ((long[]) vecProf.elementAt(0)).length;

                // Spalteninfos anlegen
                if (bStringOrNot_ap) {
                    if (bIsTlz) {
                        // String TLZ layout: seconds index, date, time, one column per
                        // measurement, status and error code; for example nCountMes 2 gives
                        // 3+2+1+1 = 7 columns, and 11 once both signature pairs are added.
                        nDataCols = 3 + eprofStore_ap.nCountMes + 1 + 1;
                        // Availability of each signature pair is decided from profile vector
                        // elements 1 and 3; the flags set here later decide both the column
                        // positions and whether the signature blocks run at all.
                        if (eprofStore_ap.vecProfile.elementAt(1) != null) {
                              // Signatur1 und Check Signatur1
                            nDataCols += 2;
                            bTlZSignat1Avail = true;
                        }
                        if (eprofStore_ap.vecProfile.elementAt(3) != null) {
                              // Signatur2 und Check Signatur2
                            nDataCols += 2;
                            bTlZSignat2Avail = true;
                        }
                    }
                    else {
                        // Non-TLZ string layout: date, time, measurements and status, with no
                        // error code column.
                        nDataCols = 2 + eprofStore_ap.nCountMes + 1;
                    }
                }
                else {
                    if (bIsTlz) {
                        // Typed layouts use one timestamp column instead of date and time, so each
                        // count is one lower than in string mode; for example TLZ with nCountMes 2
                        // and only signature 1 gives 2+2+1+1+2 = 8.
                        nDataCols = 2 + eprofStore_ap.nCountMes + 1 + 1;
                        if (eprofStore_ap.vecProfile.elementAt(1) != null) {
                              // Signatur1 und Check Signatur1
                            nDataCols += 2;
                            bTlZSignat1Avail = true;
                        }
                        if (eprofStore_ap.vecProfile.elementAt(3) != null) {
                              // Signatur2 und Check Signatur2
                            nDataCols += 2;
                            bTlZSignat2Avail = true;
                        }
                    }
                    else {
                        nDataCols = 1 + eprofStore_ap.nCountMes + 1;
                    }
                }

                eprofTabKtxt.objHeader = new Object[nDataCols];
                // Each column starts as a null-filled array of nDataRows cells; several blocks
                // below replace a whole column with a source array instead of copying into it, so
                // such columns share that array and take its length.
                eprofTabKtxt.objData = new Object[nDataCols] [nDataRows];
                eprofTabKtxt.nDataTyp = new int[nDataCols];


                // jetzt die Tabelle holen
                try {
                    /* Handling fuer TLZ-Sekundenindex*/
                    /* Sekundenindex anlegen (nur bei TLZ !)*/
                      if (bIsTlz) {
                        // Typed mode stores the seconds index as Long objects, copying only
                        // nDataRows entries, and fills zeros when the store has no index array.
                        if (!bStringOrNot_ap) {
                            eprofTabKtxt.objHeader[0] = EPROF_Tools.getResText(RESKEY_PROF_SEKIDX, res_ap, "Sekundenindex");
                            eprofTabKtxt.nDataTyp[0] =      2;

                            if (vecTlZSpecial.elementAt(0) != null) {
                                lArrTemp = (long[]) vecTlZSpecial.elementAt(0);
                                for (i = 0; i < nDataRows; i++) {
                                    eprofTabKtxt.objData[0][i] = new Long (lArrTemp[i]);
                                }
                            }
                            else {
                                    // Sekundenindizes auf 0 setzen
                                for (i = 0; i < nDataRows; i++) {
                                    eprofTabKtxt.objData[0][i] = new Long (0L);
                                }
                            }
                        }
                        else {
                            eprofTabKtxt.objHeader[0] = EPROF_Tools.getResText(RESKEY_PROF_SEKIDX, res_ap, "Sekundenindex");
                            eprofTabKtxt.nDataTyp[0] =  1;

                            // String mode converts every entry of the index array, so this column
                            // takes the index array's length rather than nDataRows; without an
                            // index every row shows ---.
                            if (vecTlZSpecial.elementAt(0) != null) {
                                lArrTemp = (long[]) vecTlZSpecial.elementAt(0);
                                strArrSekIdx = new String[lArrTemp.length];
                                for (i = 0; i < lArrTemp.length; i++) {
                                    strArrSekIdx[i] = new String (String.valueOf (lArrTemp[i]));
                                }
                            }
                            else {
                                strArrSekIdx = new String[nDataRows];
                                for (i = 0; i < nDataRows; i++) {
                                    strArrSekIdx[i] = "---";
                                }
                            }
                            eprofTabKtxt.objData[0] = strArrSekIdx;
                        }
                    }


                    lArrTemp = (long[]) vecProf.elementAt(0); // Zeitstempelfeld holen

                    nOffsIdx = (bIsTlz) ? 1 : 0;   // Offset "wegen" TLZ-Sekundenindex

                    // Date and time strings come from the same timestamp formatted with two
                    // resource patterns, which default to %D.%M.%Y and %h:%m:%s and are looked up
                    // again for every row.
                    if (bStringOrNot_ap) {
                        eprofTabKtxt.objHeader[0+nOffsIdx] = EPROF_Tools.getResText(RESKEY_PROF_DATUM, res_ap, "Datum");
                        eprofTabKtxt.objHeader[1+nOffsIdx] = EPROF_Tools.getResText(RESKEY_PROF_UHRZEIT, res_ap, "Uhrzeit");

                        eprofTabKtxt.nDataTyp[0+nOffsIdx] = 1;
                        eprofTabKtxt.nDataTyp[1+nOffsIdx] = 1;

                        strArrDate = new String[lArrTemp.length];
                        strArrTime = new String[lArrTemp.length];
                        for (idx = 0 ; idx < lArrTemp.length ; idx++) {
                            strArrDate[idx] = ECA_Sprintf.toStringWithoutLocale (lArrTemp[idx], EPROF_Tools.getResText(RESKEY_PROF_TABLE_FORMAT_DATE, res_ap,  "%D.%M.%Y"));
                            strArrTime[idx] = ECA_Sprintf.toStringWithoutLocale (lArrTemp[idx], EPROF_Tools.getResText(RESKEY_PROF_TABLE_FORMAT_TIME, res_ap,  "%h:%m:%s"));
                            eprofTabKtxt.objData[0+nOffsIdx] = strArrDate;
                            eprofTabKtxt.objData[1+nOffsIdx] = strArrTime;
                        }
                    }
                    else {
                        // Typed mode keeps the raw long timestamp as a Long in a single column.
                        eprofTabKtxt.objHeader[0+nOffsIdx] = EPROF_Tools.getResText(RESKEY_PROF_ZST, res_ap, "Zeitstempel");
                        eprofTabKtxt.nDataTyp[0+nOffsIdx] = 7;
                        for (i = 0; i < lArrTemp.length; i++) {
                                eprofTabKtxt.objData[0+nOffsIdx] [i] = new Long (lArrTemp[i]);
                        }
                    }

                    d2ArrMess = (double[][]) vecProf.elementAt(4); // Messwertfeld holen

                    // Measurement nMess goes to column 2+nOffsIdx+nMess in string mode and
                    // 1+nOffsIdx+nMess in typed mode, right after the time columns; for example
                    // TLZ string mode puts measurement 0 at column 3.
                    for (nMess = 0; nMess < eprofStore_ap.nCountMes; nMess++) {

                        if (bStringOrNot_ap) {
                            for (i = 0; i < d2ArrMess[nMess].length; i++) {
                                // In string mode header and type are written inside the row loop,
                                // so a measurement series with no rows leaves its header null and
                                // its type 0. The header is name, space and unit in brackets, so
                                // name X with unit Y gives X [Y].
                                eprofTabKtxt.objHeader[2+nOffsIdx + nMess]  = new StringBuffer (String.valueOf (eprofStore_ap.strArrEDIS [nMess]))
                                            .append (" ")
                                            .append ("[")
                                            .append (eprofStore_ap.strArrUnit [nMess])
                                            .append ("]")
                                            .toString();
                                eprofTabKtxt.nDataTyp[2+nOffsIdx+nMess] = 1;
                                // Each value is formatted with the two per-measurement digit
                                // settings from nArrDigAroundDp.
                                eprofTabKtxt.objData[2+nOffsIdx + nMess][i] = EPROF_Tools.convertDblVal2String (d2ArrMess[nMess][i], eprofStore_ap.nArrDigAroundDp [nMess] [0], eprofStore_ap.nArrDigAroundDp [nMess] [1]);
                            }
                        }
                        else {
                            eprofTabKtxt.objHeader[1+nOffsIdx+nMess]  = new StringBuffer (String.valueOf (eprofStore_ap.strArrEDIS [nMess]))
                                        .append (" ")
                                        .append ("[")
                                        .append (eprofStore_ap.strArrUnit [nMess])
                                        .append ("]")
                                        .toString();
                            eprofTabKtxt.nDataTyp[1+nOffsIdx+nMess] = 3;
                            // Rows are bounded by the series' own length, so a series shorter than
                            // nDataRows leaves its trailing cells null.
                            for (i = 0; i < d2ArrMess[nMess].length; i++) {
                                eprofTabKtxt.objData[1+nOffsIdx+nMess][i] = new Double (d2ArrMess[nMess][i]);
                            }
                        }

                    }   // for nMess

                    /* Status-Spalte*/
                    if (bStringOrNot_ap) {
                        // Status follows the last measurement: for TLZ string mode with nCountMes
                        // 2 this is 2+1+2 = 5.
                        nColEvent = 2 + nOffsIdx + eprofStore_ap.nCountMes;
                    }
                    else {
                        nColEvent = 1 + nOffsIdx + eprofStore_ap.nCountMes;
                    }

                    eprofTabKtxt.objHeader[nColEvent] = EPROF_Tools.getResText(RESKEY_PROF_STATUS, res_ap, "Status");
                    eprofTabKtxt.nDataTyp[nColEvent] = 1;

                    // The event strings are shortened in place, so the truncation also changes the
                    // array held by the store, and that same array then becomes the status column.
                    // A null entry throws here and ends up as EPROF_Exception.
                    strArrHlp = (String[]) vecProf.elementAt(1); // Eventfeld holen
                    for (i = 0; i < strArrHlp.length; i++) {
                        strHlp = strArrHlp[i];
                        // Dropping the first character until at most 8 remain keeps the last 8, so
                        // a 12-character value loses its first 4; shorter values are unchanged.
                        while (strHlp.length() > 8) {
                            strHlp = strHlp.substring(1);
                        }
                        strArrHlp[i] = strHlp; // auf die letzten 8 Zeichen gekuerzt
                    }
                    eprofTabKtxt.objData[nColEvent] = strArrHlp;

                    /*
                        TlZ-Spezial:                Index - Signatur 1 - CheckSignatur 1  - Signatur 2 -  CheckSignatur 2  - Fehlercode
                        vecTlZSpecial[0]        Index
                        vecTlZSpecial[1]        String          strSignat1
                        vecTlZSpecial[2]        int             nCheckSignat
                        vecTlZSpecial[3]        String          strSignat2
                        vecTlZSpecial[4]        int             nCheckSignat
                    */
                    if (bIsTlz) {
                        // Signature 1 sits right after status and its check column after that, for
                        // example columns 6 and 7 for TLZ string mode with nCountMes 2.
                        if (bTlZSignat1Avail) {
                            if (bStringOrNot_ap) {
                                nCol = 3 + nOffsIdx + eprofStore_ap.nCountMes;
                            }
                            else {
                                nCol = 2 + nOffsIdx + eprofStore_ap.nCountMes;
                            }

                            eprofTabKtxt.objHeader[nCol] = EPROF_Tools.getResText(RESKEY_PROF_SIGNATUR1, res_ap, "Signatur 1");
                            eprofTabKtxt.nDataTyp[nCol] = 1;
                            // Without signature data the column shows --- per row; otherwise the
                            // store's array is used directly as the column.
                            if (vecTlZSpecial.elementAt(1) == null) {
                                strArrHlp = new String[nDataRows];
                                for (i = 0; i < nDataRows; i++) {
                                    strArrHlp[i] = "---";
                                }
                                eprofTabKtxt.objData[nCol] = strArrHlp;
                            }
                            else {
                                eprofTabKtxt.objData[nCol] = (String[]) vecTlZSpecial.elementAt(1);
                            }

                            if (bStringOrNot_ap) {
                                nCol = 4 + nOffsIdx + eprofStore_ap.nCountMes;
                            }
                            else {
                                nCol = 3 + nOffsIdx + eprofStore_ap.nCountMes;
                            }

                            eprofTabKtxt.objHeader[nCol] = EPROF_Tools.getResText(RESKEY_PROF_CHECKSIGNATUR1, res_ap, "Check Signatur 1");
                            eprofTabKtxt.nDataTyp[nCol] = 1;
                            // Check values are converted to decimal strings for nDataRows rows;
                            // with no check array the column keeps its null cells.
                            if (vecTlZSpecial.elementAt(2) != null) {
                                nArrTemp = (int[]) vecTlZSpecial.elementAt(2);
                                for (i = 0; i < nDataRows; i++) {
                                    eprofTabKtxt.objData[nCol] [i] = new String (Integer.toString(nArrTemp[i]));
                                }
                            }
                        }   // Signat1

                        // Signature 2 moves two columns to the right when signature 1 is present;
                        // with both in TLZ string mode and nCountMes 2 it lands at 8 and its check
                        // at 9.
                        if (bTlZSignat2Avail) {
                            if (bStringOrNot_ap) {
                                if (bTlZSignat1Avail) {
                                    nCol = 5 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                                else {
                                    nCol = 3 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                            }
                            else {
                                if (bTlZSignat1Avail) {
                                    nCol = 4 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                                else {
                                    nCol = 2 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                            }
                            eprofTabKtxt.objHeader[nCol] = EPROF_Tools.getResText(RESKEY_PROF_SIGNATUR2 , res_ap, "Signatur 2");
                            eprofTabKtxt.nDataTyp[nCol] = 1;
                            if (vecTlZSpecial.elementAt(3) == null) {
                                strArrHlp = new String[nDataRows];
                                for (i = 0; i < nDataRows; i++) {
                                    strArrHlp[i] = "---";
                                }
                                eprofTabKtxt.objData[nCol] = strArrHlp;
                            }
                            else {
                                eprofTabKtxt.objData[nCol] = (String[]) vecTlZSpecial.elementAt(3);
                            }

                            if (bStringOrNot_ap) {
                                if (bTlZSignat1Avail) {
                                    nCol = 6 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                                else {
                                    nCol = 4 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                            }
                            else {
                                if (bTlZSignat1Avail) {
                                    nCol = 5 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                                else {
                                    nCol = 3 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                            }

                            eprofTabKtxt.objHeader[nCol] = EPROF_Tools.getResText(RESKEY_PROF_CHECKSIGNATUR2, res_ap, "Check Signatur 2");
                            eprofTabKtxt.nDataTyp[nCol] = 1;
                            if (vecTlZSpecial.elementAt(4) != null) {
                                nArrTemp = (int[]) vecTlZSpecial.elementAt(4);
                                for (i = 0; i < nDataRows; i++) {
                                    eprofTabKtxt.objData[nCol] [i] = new String (Integer.toString(nArrTemp[i]));
                                }
                            }
                        }   // Signat2

                        // The error code is the last column, after status and whichever signature
                        // pairs exist; each branch equals nDataCols minus 1, for example 7+1+2 =
                        // 10 of 11 columns in the string example above.
                        if (bStringOrNot_ap) {
                            if (bTlZSignat1Avail) {
                                if (bTlZSignat2Avail) {
                                    nCol = 7 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                                else {
                                    nCol = 5 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                            }
                            else {
                                if (bTlZSignat2Avail) {
                                    nCol = 5 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                                else {
                                    nCol = 3 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                            }
                        }
                        else {
                            if (bTlZSignat1Avail) {
                                if (bTlZSignat2Avail) {
                                    nCol = 6 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                                else {
                                    nCol = 4 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                            }
                            else {
                                if (bTlZSignat2Avail) {
                                    nCol = 4 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                                else {
                                    nCol = 2 + nOffsIdx + eprofStore_ap.nCountMes;
                                }
                            }
                        }
                        eprofTabKtxt.objHeader[nCol] = EPROF_Tools.getResText(RESKEY_PROF_ERRORCODE, res_ap, "Fehlercode");
                        eprofTabKtxt.nDataTyp[nCol] = 1;
                        // Error codes are copied cell by cell for nDataRows rows, so the source
                        // must have at least that many entries; without it the cells stay null.
                        if (vecTlZSpecial.elementAt(5) != null) {
                            strArrHlp = (String[]) vecTlZSpecial.elementAt(5);
                            for (i = 0; i < nDataRows; i++) {
                                eprofTabKtxt.objData[nCol] [i] = strArrHlp[i];
                            }
                        }
                    }   // TLZ-Ende
                }
                catch (Exception e) {
                    // Any failure while filling, including casts, index errors and null event
                    // strings, surfaces under this one error code with the original exception
                    // text.
                    throw new EPROF_Exception ("0041_EPRFTABLE_GTTBL_ERROR", e.toString());
                }
            }
        }

        return eprofTabKtxt;
    }

}
