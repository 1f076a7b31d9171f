/*
 * Shows one load profile from an EPROF_Store as an editable table with rows, columns, headings and
 * cell editors. The constructor deep-copies the store's profile vector and its TLZ side vector
 * into working copies. Reads, edits and row inserts or deletes touch only those copies.
 * applyChanges writes the copies back into the store and rebuilds it; cancelChanges re-clones from
 * the store and discards the edits. In TLZ mode the column layout gains a second-index column,
 * optional signature columns and an evaluation column, so every column method first works out the
 * same start and end offsets.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_HexTextField;
import de.pririria.pack.emu.EMU_IfaTableHandler;
import de.pririria.pack.emu.EMU_LongTextField;
import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.eso.ESO_Tf_Double;
import de.pririria.pack.eso.ESO_Tf_Timestamp;

import java.awt.Frame;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

public class EPROF_TablWorker
implements EMU_IfaTableHandler
{
	/**
	 * Resource keys for column headings and evaluation texts; each lookup through
	 * EPROF_Tools.getResText also passes a fallback text.
	 */
	public static final String RESKEY_PROF_ZST = "STR_PROF_ZST";
	
	public static final String RESKEY_PROF_STATUS = "STR_PROF_STATUS";
	
	public static final String RESKEY_PROF_SEKIDX = "STR_PROF_SEKIDX";
	
	public static final String RESKEY_PROF_SIGNATUR1 = "STR_PROF_SIGNATUR1";
	
	public static final String RESKEY_PROF_SIGNATUR2 = "STR_PROF_SIGNATUR2";
	
	public static final String RESKEY_PROF_BEWERTUNG = "EPROF_TablWorker.STR.Bewertung";
	
	public static final String RESKEY_PROF_OK = "EPROF_TablWorker.STR.OK";
	
	public static final String RESKEY_PROF_NOTOK = "EPROF_TablWorker.STR.NOTOK";
	
	/**
	 * Source store; applyChanges replaces it with the rebuilt store, and cancelChanges reads from
	 * it.
	 */
	private EPROF_Store eprofStore = null;
	/**
	 * Working profile with five slots: 0 timestamps (long[]), 1 hex status strings (String[]), 2
	 * header flags and 3 new-day flags (boolean[]), 4 measurement values (double[][], indexed by
	 * measurement and then by row).
	 */
	@SuppressWarnings("rawtypes")
	private Vector vecProfile_Work = null;
	/**
	 * Working TLZ vector: 0 second index (long[]), 1 and 3 signature strings, 2 and 4 their int
	 * states, 5 result strings, 6 a further long[]. Slots 1 to 6 may be null.
	 */
	@SuppressWarnings("rawtypes")
	private Vector vecTlzSpec_Work = null;
	/**
	 * Row count, kept equal to the length of working slot 0 after each insert, delete or cancel.
	 */
	private int nRows = 0;
	/**
	 * Fixed at construction; no method changes the column layout.
	 */
	private int nCols = 0;
	private ResourceBundle res = null;
	/**
	 * Per-column edit flags; row numbers are ignored, so a flag covers the whole column.
	 */
	private boolean[] bArrIsEditable = null;
	/**
	 * When false, isCellEditable returns false for every cell, whatever bArrIsEditable holds.
	 */
	private boolean bGlobalEditable = true;
	/**
	 * Set when TLZ slot 1 or 3 of the store is non-null; each adds one signature column before the
	 * evaluation column.
	 */
	private boolean bTlZSignat1Avail = false;
	private boolean bTlZSignat2Avail = false; 
	
	/**
	 * Editable variant; delegates with bGlobalEdit_ap set to true.
	 */
	public EPROF_TablWorker(EPROF_Store eprofStore_ap, Frame frame_ap)
	throws Exception
	{
		this(eprofStore_ap, frame_ap, true);
	}
	
	/**
	 * Throws when there is no store or no profile vector, so every later method can assume
	 * eprofStore.vecProfile exists.
	 */
	public EPROF_TablWorker(EPROF_Store eprofStore_ap, Frame frame_ap, boolean bGlobalEdit_ap)
	throws Exception
	{
		super();
		if (eprofStore_ap == null
			|| eprofStore_ap.vecProfile == null)
		{
			throw new Exception("Kein Lastgang vorhanden");	
		}
		eprofStore = eprofStore_ap;
		bGlobalEditable = bGlobalEdit_ap;
		res = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
		// Timestamp column, one column per measurement, and the status column. With 3 measurements
		// that gives 5; TLZ adds the second index and the evaluation column (7), plus one per
		// signature (up to 9).
		nCols = 1 + eprofStore.nCountMes + 1;
		if (eprofStore.bIsTlz)
		{
			nCols += 2;
			// Signature presence is read from the store's slots 1 and 3 only here; the flags never
			// change afterwards.
			if (eprofStore.vecTLZSpecial.elementAt(1) != null)
			{
				nCols++;
				bTlZSignat1Avail = true;
			}
			if (eprofStore.vecTLZSpecial.elementAt(3) != null)
			{
				nCols++;
				bTlZSignat2Avail = true;
			}
		}
		// An empty store gives zero rows even if slot 0 holds an array.
		if (eprofStore.bIsEmpty)
		{
			nRows = 0;	
		}
		else
		{
			nRows = ((long []) eprofStore.vecProfile.elementAt(0)).length;	
		}
		bArrIsEditable = new boolean[nCols];
		for (int i=0; i<nCols; i++)
		{
			bArrIsEditable[i] = true;
		}
		// Deep copies, so edits never reach the store's arrays before applyChanges.
		vecProfile_Work = getVecProfileClone(eprofStore_ap.vecProfile);
		vecTlzSpec_Work = getVecTlZSpecialClone(eprofStore_ap.vecTLZSpecial);
		// Only measurement columns stay editable. For TLZ with both signatures and 3 measurements
		// (9 columns), columns 0, 1, 8, 7, 6 and 5 are locked, leaving 2 to 4.
		if (eprofStore.bIsTlz)
		{
			bArrIsEditable[0] = false;
			bArrIsEditable[1] = false;
			bArrIsEditable[nCols-1] = false;
			bArrIsEditable[nCols-2] = false;
			if (this.bTlZSignat1Avail || this.bTlZSignat2Avail)
			{
				bArrIsEditable[nCols-3] = false;
			}
			if (this.bTlZSignat1Avail && this.bTlZSignat2Avail)
			{
				bArrIsEditable[nCols-4] = false;
			}
		}
		else
		{
			bArrIsEditable[0] = false;
			bArrIsEditable[nCols-1] = false;
		}
	}
	
	/**
	 * Column operations and cell-block copy or paste are not supported; these methods always
	 * throw.
	 */
	public void insertEmptyCols(int nColBefore_ap, int nNumOfColsToInsert_ap) 
	throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}
	
	public void appendCells(Object [][] objNewRows_ap)
	throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}
	
	public void insertCells(Object [][] objNewRows_ap, int nInsertposition_ap)
	throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}	
	
	public void deleteCols(int nColFirst_ap, int nCountToDelete_ap) 
	throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}
	
	public void deleteCells(int [] nSelectedRows_ap)
	throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}
	
	public Object [][] getCells(int [] nSelectedRows_ap)
	throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}
	
	/**
	 * No per-cell metadata is kept.
	 */
	public Object getCellMetaAt(int nRow_ap, int nCol_ap)
	{
		return null;	
	}
	
	/**
	 * Inserts nNumOfRowsToInsert_ap blank rows so that the old row nRowBefore_ap follows them. The
	 * profile arrays are rebuilt, and in TLZ mode the side arrays are shifted the same way to keep
	 * row indices aligned.
	 */
	public void insertEmptyRows(int nRowBefore_ap, int nNumOfRowsToInsert_ap)
	throws Exception
	{
		int nIdxInsStart = 0;
		int nIdxInsEnd = 0;
		long [] lArrZstOld = (long[]) null;
		String [] strArrStatusOld = (String[]) null;
		boolean [] bArrIsHeaderOld = (boolean[]) null;
		boolean [] bArrNewDayOld = (boolean[]) null;
		double [][] dbl2ArrValOld = (double[][]) null;
		long [] lArrZstNew = (long[]) null;
		String [] strArrStatusNew = (String[]) null;
		boolean [] bArrIsHeaderNew = (boolean[]) null;
		boolean [] bArrNewDayNew = (boolean[]) null;
		double [][] dbl2ArrValNew = (double[][])  null;
		// The anchor must be an existing row, so nothing can be inserted into a table with zero
		// rows.
		if (nRowBefore_ap < 0
			|| nRowBefore_ap > (nRows-1))
		{
			throw new Exception("Angegebene Zeile existiert nicht");	
		}
		if (nNumOfRowsToInsert_ap == 0)
		{
			return;
		}
		if (this.vecProfile_Work != null)
		{
			lArrZstOld = (long [])vecProfile_Work.elementAt(0);
			strArrStatusOld = (String [])vecProfile_Work.elementAt(1);
			bArrIsHeaderOld = (boolean [])vecProfile_Work.elementAt(2);
			bArrNewDayOld = (boolean [])vecProfile_Work.elementAt(3);
			dbl2ArrValOld = (double [][])vecProfile_Work.elementAt(4);
		}
		// Example: with 3 rows, inserting 2 before row 1 gives length 5 and inserted indices 1 to
		// 2. New row j=0 takes old 0, j=1 and j=2 are blank, and j=3 and j=4 take old rows 1 and
		// 2.
		int nNewArrLen = this.nRows + nNumOfRowsToInsert_ap;
		nIdxInsStart = nRowBefore_ap;
		nIdxInsEnd = nIdxInsStart + (nNumOfRowsToInsert_ap) - 1;
		lArrZstNew = new long[nNewArrLen];
		strArrStatusNew = new String[nNewArrLen];
		bArrIsHeaderNew = new boolean[nNewArrLen];
		bArrNewDayNew = new boolean[nNewArrLen];
		dbl2ArrValNew = new double[dbl2ArrValOld.length][nNewArrLen];
		int i=0;
		for (int j=0; j<nNewArrLen; j++)
		{
			if (j < nIdxInsStart
				|| j > nIdxInsEnd) // A) Die normalen Zeilen - kopieren
			{
				lArrZstNew[j] = lArrZstOld[i];
				strArrStatusNew[j] = strArrStatusOld[i];
				bArrIsHeaderNew[j] = bArrIsHeaderOld[i];
				bArrNewDayNew[j] = bArrNewDayOld[i];
				for (int k=0; k<dbl2ArrValOld.length; k++)
				{
					dbl2ArrValNew[k][j] = dbl2ArrValOld[k][i];	
				}
				i++;
			}
			else // B) Die "eingefuegten" Zeilen
			{
				lArrZstNew[j] = 0L;
				// A blank row gets an all-zero eight-digit status, a zero timestamp and zero
				// values.
				strArrStatusNew[j] = new String("00000000");
				bArrIsHeaderNew[j] = false;
				bArrNewDayNew[j] = false;
				for (int k=0; k<dbl2ArrValOld.length; k++)
				{
					dbl2ArrValNew[k][j] = 0.0d;
				}
			}
		}
		// The same Vector object is refilled in slot order, because getCellAt and setCellAt read
		// slots by position.
		vecProfile_Work.removeAllElements();
		vecProfile_Work.addElement(lArrZstNew);
		vecProfile_Work.addElement(strArrStatusNew);
		vecProfile_Work.addElement(bArrIsHeaderNew);
		vecProfile_Work.addElement(bArrNewDayNew);
		vecProfile_Work.addElement(dbl2ArrValNew);
		this.nRows = ((long [])vecProfile_Work.elementAt(0)).length;
		// Every non-null side array gets the same number of entries at the same start index; null
		// slots stay null.
		if (eprofStore.bIsTlz && vecTlzSpec_Work != null)
		{
			for (int k=0; k<vecTlzSpec_Work.size(); k++)
			{
				vecTlzSpec_Work.setElementAt(getArrWithEmptyRows(vecTlzSpec_Work.elementAt(k), nIdxInsStart, nNumOfRowsToInsert_ap), k);
			}
		}
	}
	
	/**
	 * Removes up to nCountToDelete_ap rows starting at nRowFirst_ap from the working profile and,
	 * in TLZ mode, from every side array.
	 */
	public void deleteRows(int nRowFirst_ap, int nCountToDelete_ap)
	throws Exception
	{
		int nIdxDelStart = 0;
		int nIdxDelEnd = 0;
		long [] lArrZstOld = (long[]) null;
		String [] strArrStatusOld = (String[]) null;
		boolean [] bArrIsHeaderOld = (boolean[]) null;
		boolean [] bArrNewDayOld = (boolean[]) null;
		double [][] dbl2ArrValOld = (double[][]) null;
		long [] lArrZstNew = (long[]) null;
		String [] strArrStatusNew = (String[]) null;
		boolean [] bArrIsHeaderNew = (boolean[]) null;
		boolean [] bArrNewDayNew = (boolean[]) null;
		double [][] dbl2ArrValNew = (double[][])  null;
		if (nRowFirst_ap < 0
			|| nRowFirst_ap > (nRows-1))
		{
			throw new Exception("Angegebene Zeile existiert nicht");	
		}
		if (nCountToDelete_ap == 0)
		{
			return;
		}
		lArrZstOld = (long [])vecProfile_Work.elementAt(0);
		strArrStatusOld = (String [])vecProfile_Work.elementAt(1);
		bArrIsHeaderOld = (boolean [])vecProfile_Work.elementAt(2);
		bArrNewDayOld = (boolean [])vecProfile_Work.elementAt(3);
		dbl2ArrValOld = (double [][])vecProfile_Work.elementAt(4);
		int nOldArrLen = this.nRows;
		// Clamps the count to the rows from the start row to the end. Example: with 5 rows,
		// deleting 10 from row 3 removes min(10, 2) = 2 rows and leaves 3.
		int nNewArrLen = this.nRows - Math.min(nCountToDelete_ap, this.nRows - nRowFirst_ap);
		if (nNewArrLen < 0)
		{
			nNewArrLen = 0;
		}
		nIdxDelStart = nRowFirst_ap;
		// The end index may lie past the last row; the copy loop only checks membership, so the
		// surplus does nothing.
		nIdxDelEnd = nIdxDelStart + (nCountToDelete_ap) - 1;
		lArrZstNew = new long[nNewArrLen];
		strArrStatusNew = new String[nNewArrLen];
		bArrIsHeaderNew = new boolean[nNewArrLen];
		bArrNewDayNew = new boolean[nNewArrLen];
		dbl2ArrValNew = new double[dbl2ArrValOld.length][nNewArrLen];
		for (int i=0, j=0; i<nOldArrLen; i++)
		{
			if (i < nIdxDelStart
				|| i > nIdxDelEnd) // A) Die normalen Zeilen - kopieren
			{
				lArrZstNew[j] = lArrZstOld[i];
				strArrStatusNew[j] = strArrStatusOld[i];
				bArrIsHeaderNew[j] = bArrIsHeaderOld[i];
				bArrNewDayNew[j] = bArrNewDayOld[i];
				for (int k=0; k<dbl2ArrValOld.length; k++)
				{
					dbl2ArrValNew[k][j] = dbl2ArrValOld[k][i];	
				}
				j++;
			}
		}
		vecProfile_Work.removeAllElements();
		vecProfile_Work.addElement(lArrZstNew);
		vecProfile_Work.addElement(strArrStatusNew);
		vecProfile_Work.addElement(bArrIsHeaderNew);
		vecProfile_Work.addElement(bArrNewDayNew);
		vecProfile_Work.addElement(dbl2ArrValNew);
		this.nRows = ((long [])vecProfile_Work.elementAt(0)).length;
		// getArrWithoutRows applies the same clamping, so the side arrays shrink by the same
		// amount as the profile.
		if (eprofStore.bIsTlz && vecTlzSpec_Work != null)
		{
			for (int k=0; k<vecTlzSpec_Work.size(); k++)
			{
				vecTlzSpec_Work.setElementAt(getArrWithoutRows(vecTlzSpec_Work.elementAt(k), nIdxDelStart, nIdxDelEnd), k);
			}
		}
	}
	
	/**
	 * Builds a fresh editor object for one cell, chosen by column position. TLZ-only columns are
	 * handled first, then the timestamp, status and measurement columns via the offsets.
	 * Out-of-range indices give null.
	 */
	public Object getCellAt(int nRow_ap, int nCol_ap) 
	throws Exception
	{	
		EAO_PropEntry eaoPropEntry = null;
		EAO_LogEntryHelper eaoLogEntryHlpr = null;
		EMU_LongTextField emuLongTxtField = null;
		ESO_Tf_Timestamp ecaZstTxtField = null;	
		ESO_Tf_Double emuDblTxtField = null;
		EMU_HexTextField emuHexTxtField = null;
		Object [] objArr_Tmp = (Object [])null;
		String strDbl = null;
		int nOffsColStart = 0;
		int nOffsColEnd = 0;
		String strHlp = null;
		int nStateSignat = -1;
		EPROF_SYM2_ErrBox eprofSym2ErrBox = null;
		if (nCol_ap < 0
			|| nCol_ap > (nCols-1))
		{
			return null;		
		}
		if (nRow_ap < 0
			|| nRow_ap > (nRows-1))
		{
			return null;	
		}
		// Start offset 1 accounts for the second-index column. The end offset counts the
		// evaluation column plus each signature column, so the status column is always at
		// nCols-1-nOffsColEnd.
		if (eprofStore.bIsTlz)
		{
			nOffsColStart = 1;
			nOffsColEnd = 1;
			if (this.bTlZSignat1Avail || this.bTlZSignat2Avail)
			{
				nOffsColEnd = 2;
			}
			if (this.bTlZSignat1Avail && this.bTlZSignat2Avail)
			{
				nOffsColEnd = 3;
			}
		}
		else
		{
			nOffsColStart = 0;
			nOffsColEnd = 0;
		}
		if (eprofStore.bIsTlz)
		{
			// The second index comes from TLZ slot 0 and is shown as a plain long.
			if (nCol_ap == 0) // Sekundenindex
			{
				emuLongTxtField = new EMU_LongTextField();
				emuLongTxtField.setText(
					Long.toString( ((long []) (this.vecTlzSpec_Work.elementAt(0)))[nRow_ap] ));
				return emuLongTxtField;
			}
			// The row's result string counts as OK when the resource text contains it as a
			// substring. The same test picks both the label and the log entry type (2 for OK, 4
			// otherwise).
			if (nCol_ap == (nCols - 1)) // Für TLZ: Bewertung des Symbole-Ergebnisses
			{
				eaoLogEntryHlpr = new EAO_LogEntryHelper();
				strHlp = ((String []) (this.vecTlzSpec_Work.elementAt(5)))[nRow_ap];
				if (res.getString("EPROF_Default.STR.ERRCODE_SML_OK").indexOf(strHlp) != -1)
				{
					eprofSym2ErrBox = new EPROF_SYM2_ErrBox(EPROF_Tools.getResText(EPROF_TablWorker.RESKEY_PROF_OK,
						res, "OK"), strHlp);
				}
				else	
				{
					eprofSym2ErrBox = new EPROF_SYM2_ErrBox(EPROF_Tools.getResText(EPROF_TablWorker.RESKEY_PROF_NOTOK,
						res, "Abweichung"), strHlp);
				}
				eaoLogEntryHlpr.setObjLogEntry(eprofSym2ErrBox);
				// Each TLZ column sets its own fixed constant as the entry timestamp, and
				// signature 1 uses the same constant in both places it appears.
				eaoLogEntryHlpr.setLLogEntryTimestamp(-1122334455L); 
				if (res.getString("EPROF_Default.STR.ERRCODE_SML_OK").indexOf(strHlp) != -1)
				{
					eaoLogEntryHlpr.setLogEntryType(2);
				}
				else	
				{
					eaoLogEntryHlpr.setLogEntryType(4);
				}
				return eaoLogEntryHlpr;
			}	
			// This column exists only when both signatures are present; its state is read from
			// slot 2.
			if (nCol_ap == (nCols - 3) && this.bTlZSignat1Avail && this.bTlZSignat2Avail) // Für TLZ: Signatur 1
			{
				eaoLogEntryHlpr = new EAO_LogEntryHelper();
				strHlp = ((String []) (this.vecTlzSpec_Work.elementAt(1)))[nRow_ap];
				eaoLogEntryHlpr.setObjLogEntry(strHlp);
				eaoLogEntryHlpr.setLLogEntryTimestamp(-2233445566L); 
				nStateSignat = ((int []) (this.vecTlzSpec_Work.elementAt(2)))[nRow_ap];
				// States -1, 0 and 1 map to types 3, 2 and 4; any other state leaves the type
				// unset.
				switch (nStateSignat)
				{
					case -1: eaoLogEntryHlpr.setLogEntryType(3); break;
					case 0: eaoLogEntryHlpr.setLogEntryType(2); break;
					case 1: eaoLogEntryHlpr.setLogEntryType(4); break;
					default:
				}
				return eaoLogEntryHlpr;
			}
			// The single signature column, or the second of two, shows signature 2 with its state
			// from slot 4 when present, otherwise signature 1 from slot 2.
			if (nCol_ap == (nCols - 2) && (this.bTlZSignat1Avail || bTlZSignat2Avail)) // Für TLZ: Signatur 2, sonst Signatur 1
			{
				eaoLogEntryHlpr = new EAO_LogEntryHelper();
				if (this.bTlZSignat2Avail)
				{
					strHlp = ((String []) (this.vecTlzSpec_Work.elementAt(3)))[nRow_ap]; // Signatur 2
					eaoLogEntryHlpr.setLLogEntryTimestamp(-3344556677L); 
				}
				else
				{
					strHlp = ((String []) (this.vecTlzSpec_Work.elementAt(1)))[nRow_ap]; // Signatur 1
					eaoLogEntryHlpr.setLLogEntryTimestamp(-2233445566L); 
				}
				eaoLogEntryHlpr.setObjLogEntry(strHlp);
				if (this.bTlZSignat2Avail)
				{
					nStateSignat = ((int []) (this.vecTlzSpec_Work.elementAt(4)))[nRow_ap];
				}
				else
				{
					nStateSignat = ((int []) (this.vecTlzSpec_Work.elementAt(2)))[nRow_ap];
				}
				switch (nStateSignat)
				{
					case -1: eaoLogEntryHlpr.setLogEntryType(3); break;
					case 0: eaoLogEntryHlpr.setLogEntryType(2); break;
					case 1: eaoLogEntryHlpr.setLogEntryType(4); break;
					default:
				}
				return eaoLogEntryHlpr;
			}
		}
		// The timestamp is shown as day.month.year and hour:minute:second, bounded from 0 to
		// Long.MAX_VALUE.
		if (nCol_ap == (0 + nOffsColStart)) // Zeitstempel
		{
			ecaZstTxtField = 
				new ESO_Tf_Timestamp(new String("%D.%M.%Y  %h:%m:%s"),
					true, ((long []) (this.vecProfile_Work.elementAt(0)))[nRow_ap],
					0L, Long.MAX_VALUE);
			// A timestamp that reads back as -1 shows "-----" in place of a date.
			if (ecaZstTxtField.getTimestamp().getLTimestamp() == -1L)
			{
				ecaZstTxtField.setStrReplacement("-----");
				ecaZstTxtField.setBShowTimestamp(false);
			}
			return ecaZstTxtField;
			
		}
		// The status string is parsed as hexadecimal into a hex field.
		if (nCol_ap == (nCols - 1 - nOffsColEnd)) // Status
		{
			emuHexTxtField = new EMU_HexTextField();
			strHlp = ((String []) (this.vecProfile_Work.elementAt(1)))[nRow_ap];
			// Keeps only the last 8 characters. For example, a 10-character status drops its first
			// 2 before parsing.
			while (strHlp.length() > 8)
			{
				strHlp = strHlp.substring(1);
			}
			emuHexTxtField.setValue(Long.valueOf(strHlp,16));
			return emuHexTxtField;			
		}
		// The measurement index is nCol_ap-1-nOffsColStart; in TLZ mode column 2 maps to
		// measurement 0.
		if (nCol_ap > (0 + nOffsColStart)
			&& nCol_ap < (nCols - 1 - nOffsColEnd) ) // Messwerte
		{
			emuDblTxtField = new ESO_Tf_Double(0);
			objArr_Tmp = new Object[1];
			objArr_Tmp[0] = 
				new Double(((double [][]) (this.vecProfile_Work.elementAt(4)))[nCol_ap - 1 - nOffsColStart][nRow_ap]);
			// The second entry of the digit table row sets the decimals; a value of 3 builds the
			// format "%.3f".
			strDbl = EMU_Tools.sprintf(
				new StringBuffer("%.")
					.append(eprofStore.nArrDigAroundDp[nCol_ap - 1 - nOffsColStart][1])
					.append("f")
					.toString(), 
				objArr_Tmp);
			emuDblTxtField.setText(strDbl);
			return emuDblTxtField;	
		}
		return eaoPropEntry;
	}
	
	/**
	 * Writes only measurement columns; other columns, out-of-range indices and null objects are
	 * ignored. The object must be an ESO_Tf_Double whose text parses as a double.
	 */
	public void setCellAt(int nRow_ap, int nCol_ap, Object obj2Set_ap)
	throws Exception
	{
		ESO_Tf_Double emuDblTxtField = null;
		String strStatus = null;
		int nOffsColStart = 0;
		int nOffsColEnd = 0;
		if (nCol_ap < 0
			|| nCol_ap > (nCols-1))
		{
			return;		
		}
		if (nRow_ap < 0
			|| nRow_ap > (nRows-1))
		{
			return;	
		}	
		if (obj2Set_ap == null)
		{
			return;	
		}
		if (eprofStore.bIsTlz)
		{
			nOffsColStart = 1;
			nOffsColEnd = 1;
			if (this.bTlZSignat1Avail || bTlZSignat2Avail)
			{
				nOffsColEnd = 2;
			}
			if (this.bTlZSignat1Avail && this.bTlZSignat2Avail)
			{
				nOffsColEnd = 3;
			}
		}
		else
		{
			nOffsColStart = 0;
			nOffsColEnd = 0;
		}		
		// Uses the same offsets as getCellAt, so cell positions match what was displayed.
		if (nCol_ap > (0 + nOffsColStart)
			&& nCol_ap < (nCols - 1 - nOffsColEnd) ) 
		{
			try
			{
				emuDblTxtField = (ESO_Tf_Double) obj2Set_ap;
				//Wenn ein Eintrag geändert wurde, dann muss am Status die entsprechende
				//"isChanged"-Markierung erfolgen
				if (((double [][]) (this.vecProfile_Work.elementAt(4)))[nCol_ap - 1 - nOffsColStart][nRow_ap]
					!= Double.parseDouble(emuDblTxtField.getText()))
				{
					((double [][]) (this.vecProfile_Work.elementAt(4)))[nCol_ap - 1 - nOffsColStart][nRow_ap] 
						= Double.parseDouble(emuDblTxtField.getText());
					// A changed value sets bit 62 in the row's status string; an equal value
					// leaves the status untouched.
					strStatus = ((String []) (this.vecProfile_Work.elementAt(1)))[nRow_ap];
					strStatus = EPROF_Status.setStatusBit(strStatus, 62, true);
					((String []) (this.vecProfile_Work.elementAt(1)))[nRow_ap] = strStatus;
				}
			}
			catch (Exception e)
			{
				// A failed cast and a failed parse both end up here and are rethrown with the same
				// message.
				e.printStackTrace();
				throw new Exception("Object ist nicht vom Typ 'EMU_DblTextField'");
			}
		}
		return;
	}
	
	
	public int getNumOfRows()
	{
		return nRows;
	}
	
	public int getNumOfCols()
	{ 
		return nCols;
	}

	/**
	 * Returns the heading for a column by the same layout logic as getCellAt, using resource texts
	 * with built-in fallbacks, or null when out of range.
	 */
	public String getStrHeadline(int nCol_ap)
	throws Exception
	{
		int nOffsColStart = 0;
		int nOffsColEnd = 0;
		if (nCol_ap < 0
			|| nCol_ap > (nCols-1))
		{
			return null;		
		}
		if (eprofStore.bIsTlz)
		{
			nOffsColStart = 1;
			nOffsColEnd = 1;
			if (this.bTlZSignat1Avail || this.bTlZSignat2Avail)
			{
				nOffsColEnd = 2;
			}
			if (this.bTlZSignat1Avail && this.bTlZSignat2Avail)
			{
				nOffsColEnd = 3;
			}
		}
		else
		{
			nOffsColStart = 0;
			nOffsColEnd = 0;
		}
		if (eprofStore.bIsTlz)
		{
			if (nCol_ap == 0) // Sekundenindex
			{
				return EPROF_Tools.getResText(RESKEY_PROF_SEKIDX, res, "Sekundenindex");
			}
			if (nCol_ap == (nCols - 1)) // Für TLZ: Bewertung des Symbole-Ergebnisses
			{
				return EPROF_Tools.getResText(RESKEY_PROF_BEWERTUNG, res, "Bewertung");
			}	
			if (nCol_ap == (nCols - 3) && this.bTlZSignat1Avail && this.bTlZSignat2Avail) // Für TLZ: Signatur 1
			{
				return EPROF_Tools.getResText(RESKEY_PROF_SIGNATUR1, res, "Signatur 1");
			}
			if (nCol_ap == (nCols - 2) && (this.bTlZSignat1Avail || bTlZSignat2Avail)) // Für TLZ: Signatur 2, sonst Signatur 1
			{
				if (this.bTlZSignat2Avail)
				{
					return EPROF_Tools.getResText(RESKEY_PROF_SIGNATUR2, res, "Signatur 2");
				}
				else	
				{
					return EPROF_Tools.getResText(RESKEY_PROF_SIGNATUR1, res, "Signatur 1");
				}
			}
		}
		if (nCol_ap == (0 + nOffsColStart)) // Zeitstempel
		{
			return EPROF_Tools.getResText(RESKEY_PROF_ZST, res, "Zeitstempel");
		}
		if (nCol_ap == (nCols - 1 - nOffsColEnd)) // Status
		{
			return EPROF_Tools.getResText(RESKEY_PROF_STATUS, res, "Status");
		}
		if (nCol_ap > (0 + nOffsColStart)
			&& nCol_ap < (nCols - 1 - nOffsColEnd) ) // Messwerte
		{
			// A measurement heading is its EDIS string followed by the unit in square brackets.
			return new String(new StringBuffer(String.valueOf(eprofStore.strArrEDIS[nCol_ap - 1 - nOffsColStart]))
				.append(" [")
				.append(eprofStore.strArrUnit[nCol_ap - 1 - nOffsColStart])
				.append("]")
				.toString());
		}
		return null;
	}
	
	public void setStrHeadline(int nCol_ap, String strheadline_ap) 
	throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}
	
	/**
	 * The global flag is checked first; otherwise the column's flag decides, and the row is
	 * ignored.
	 */
	public boolean isCellEditable(int nRow_ap, int nCol_ap)
	{
		if (this.bGlobalEditable == false)
		{	// Global nicht editierbar => Alles final/non-editable
			return false;
		}
		if (nCol_ap < 0
			|| nCol_ap > (nCols - 1))
		{
			return false;
		}
		return bArrIsEditable[nCol_ap];
	}
	
	/**
	 * Same result as isCellEditable.
	 */
	public boolean isCellNotFinal(int nRow_ap, int nCol_ap)
	{
		return isCellEditable(nRow_ap, nCol_ap);
	}
	
	/**
	 * The bound check is >= nCols-1, so the last column's flag cannot be changed here; the row
	 * argument is ignored.
	 */
	public void setCellEditable(int nRow_ap, int nCol_ap, boolean bIsEditable_ap)
	{
		if (nCol_ap < 0
			|| nCol_ap >= (nCols - 1))
		{
			return;
		}
		bArrIsEditable[nCol_ap] = bIsEditable_ap;
		return;
	}
	
	
	/**
	 * Same effect as setCellEditable.
	 */
	public void setCellNotFinal(int nRow_ap, int nCol_ap, boolean bIsEditable_ap)
	{
		setCellEditable(nRow_ap, nCol_ap, bIsEditable_ap);
	}
	
	/**
	 * Commits the edits: the store takes the working vectors, fresh copies become the new working
	 * state, and the store is rebuilt.
	 */
	public void applyChanges()
	{
		eprofStore.vecProfile = vecProfile_Work;
		eprofStore.vecTLZSpecial = vecTlzSpec_Work;
		// Re-cloning after the hand-over keeps later edits from changing arrays the store now
		// owns.
		vecProfile_Work = getVecProfileClone(eprofStore.vecProfile);
		vecTlzSpec_Work = getVecTlZSpecialClone(eprofStore.vecTLZSpecial);
		try
		{
			// If the rebuild throws, the trace is printed and the store set above is kept.
			eprofStore = EPROF_RebuildStore.rebuildStore(eprofStore);
		}
		catch (Exception e)
		{
			e.printStackTrace();			
		}
	}
	
	/**
	 * Discards the edits by re-cloning from the store and resetting the row count from its
	 * timestamp array.
	 */
	public void cancelChanges()
	{
		vecProfile_Work = getVecProfileClone(eprofStore.vecProfile);
		vecTlzSpec_Work = getVecTlZSpecialClone(eprofStore.vecTLZSpecial);
		nRows = ((long []) this.eprofStore.vecProfile.elementAt(0)).length;
	}

	/**
	 * Returns a new array of the same component type without indices start to end inclusive,
	 * clamped to the array. Null stays null.
	 */
	private Object getArrWithoutRows(Object objArr_ap, int nIdxDelStart_ap, int nIdxDelEnd_ap)
	{
		if (objArr_ap == null)
		{
			return null;
		}
		int nLen = Array.getLength(objArr_ap);
		int nStart = Math.min(nIdxDelStart_ap, nLen);
		// Example: length 5, delete 3 to 12 gives start 3 and end min(13, 5) = 5, so a new length
		// of 3 that keeps entries 0 to 2.
		int nEnd = Math.max(nStart, Math.min(nIdxDelEnd_ap + 1, nLen));
		Object objNew = Array.newInstance(objArr_ap.getClass().getComponentType(), nLen - (nEnd - nStart));
		System.arraycopy(objArr_ap, 0, objNew, 0, nStart);
		System.arraycopy(objArr_ap, nEnd, objNew, nStart, nLen - nEnd);
		return objNew;
	}

	// Inserted entries are 0, false or, in String arrays, "" (the clones copy every String).
	private Object getArrWithEmptyRows(Object objArr_ap, int nIdxInsStart_ap, int nCountToInsert_ap)
	{
		if (objArr_ap == null)
		{
			return null;
		}
		// Example: length 4, insert 2 at index 1 gives length 6. Entry 0 is copied, indices 1 to 2
		// are blank, and old entries 1 to 3 move to 3 to 5. A start past the end is clamped, so
		// the blank entries are appended.
		int nLen = Array.getLength(objArr_ap);
		int nStart = Math.min(nIdxInsStart_ap, nLen);
		Object objNew = Array.newInstance(objArr_ap.getClass().getComponentType(), nLen + nCountToInsert_ap);
		System.arraycopy(objArr_ap, 0, objNew, 0, nStart);
		System.arraycopy(objArr_ap, nStart, objNew, nStart + nCountToInsert_ap, nLen - nStart);
		if (objNew instanceof String[])
		{
			Arrays.fill((String[])objNew, nStart, nStart + nCountToInsert_ap, "");
		}
		return objNew;
	}

	/**
	 * Deep-copies the five profile slots in order: each array is new and each status String is
	 * newly created. Returns null for a null input.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Vector getVecProfileClone(Vector vecProfile_ap)
	{
		Vector vecClone = null;
		long [] lArrTmp = (long [])null;
		double [][] dbl2ArrTmp = (double [][])null;
		String [] strArrTmp = (String [])null;
		boolean [] bArrTmp = (boolean [])null;		
		long [] lArrStore = (long [])null;
		double [][] dbl2ArrStore = (double [][])null;
		String [] strArrStore = (String [])null;
		boolean [] bArrStore = (boolean [])null;		
		if (vecProfile_ap == null)
		{
			return null;	
		}
		vecClone = new Vector();
		lArrStore = (long [])vecProfile_ap.elementAt(0); // Zeitstempel
		lArrTmp = new long[lArrStore.length];
		for (int i=0; i<lArrStore.length; i++)
		{
			lArrTmp[i] = lArrStore[i];
		}
		vecClone.addElement(lArrTmp);
		strArrStore = (String [])vecProfile_ap.elementAt(1); // Status
		strArrTmp = new String[strArrStore.length];
		for (int i=0; i<strArrStore.length; i++)
		{
			strArrTmp[i] = new String(strArrStore[i]);
		}
		vecClone.addElement(strArrTmp);
		bArrStore = (boolean [])vecProfile_ap.elementAt(2); // Header
		bArrTmp = new boolean[bArrStore.length];
		for (int i=0; i<bArrStore.length; i++)
		{
			bArrTmp[i] = bArrStore[i];
		}
		vecClone.addElement(bArrTmp);
		bArrStore = (boolean [])vecProfile_ap.elementAt(3); // Neuer Tag
		bArrTmp = new boolean[bArrStore.length];
		for (int i=0; i<bArrStore.length; i++)
		{
			bArrTmp[i] = bArrStore[i];
		}
		vecClone.addElement(bArrTmp);
		dbl2ArrStore = (double [][])vecProfile_ap.elementAt(4); // Messwerte
		// Every measurement row is sized from measurement 0, so all measurement arrays are assumed
		// to have the same length.
		dbl2ArrTmp = new double[dbl2ArrStore.length][dbl2ArrStore[0].length];
		for (int i=0; i<dbl2ArrStore.length; i++)
		{
			for (int j=0; j<dbl2ArrStore[0].length; j++)
			{
				dbl2ArrTmp[i][j] = dbl2ArrStore[i][j];	
			}
		}
		vecClone.addElement(dbl2ArrTmp);
		return vecClone;
	}
	
	/**
	 * Deep-copies all seven TLZ slots in order. Slot 0 must be present, and any later slot that is
	 * null stays null, so slot positions never shift. Returns null for a null input.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Vector getVecTlZSpecialClone(Vector vecTlZSpecial_ap)
	{
		Vector vecClone = null;
		long [] lArrTmp = (long [])null;
		String [] strArrTmp = (String [])null;
		int [] nArrTmp = (int [])null;
		long [] lArrStore = (long [])null;
		String [] strArrStore = (String [])null;
		int [] nArrStore = (int [])null;
		if (vecTlZSpecial_ap == null)
		{
			return null;	
		}
		vecClone = new Vector();
		// 0.) Sekundenindex
		lArrStore = (long [])vecTlZSpecial_ap.elementAt(0);
		// The second index is copied element by element; slots 1 to 6 follow the same pattern
		// behind a null check.
		lArrTmp = new long[lArrStore.length];
		for (int i=0; i<lArrStore.length; i++)
		{
			lArrTmp[i] = lArrStore[i];
		}
		vecClone.addElement(lArrTmp);
		// 1.) Signatur[1]
		if (vecTlZSpecial_ap.elementAt(1) != null)
		{
			strArrStore = (String [])vecTlZSpecial_ap.elementAt(1);
			strArrTmp = new String[strArrStore.length];
			for (int i=0; i<strArrStore.length; i++)
			{
				strArrTmp[i] = new String(strArrStore[i]);
			}
		}
		else
		{
			strArrTmp = (String [])null;	
		}
		vecClone.addElement(strArrTmp);
		// 2.) Status[1]
		if (vecTlZSpecial_ap.elementAt(2) != null)
		{
			nArrStore = (int [])vecTlZSpecial_ap.elementAt(2);
			nArrTmp = new int[nArrStore.length];
			for (int i=0; i<nArrStore.length; i++)
			{
				nArrTmp[i] = nArrStore[i];
			}
		}
		else
		{
			nArrTmp = (int [])null;	
		}
		vecClone.addElement(nArrTmp);	
		// 3.) Signatur[2]
		if (vecTlZSpecial_ap.elementAt(3) != null)
		{
			strArrStore = (String [])vecTlZSpecial_ap.elementAt(3);
			strArrTmp = new String[strArrStore.length];
			for (int i=0; i<strArrStore.length; i++)
			{
				strArrTmp[i] = new String(strArrStore[i]);
			}
		}
		else
		{
			strArrTmp = (String [])null;	
		}
		vecClone.addElement(strArrTmp);		
		// 4.) Status[2]
		if (vecTlZSpecial_ap.elementAt(4) != null)
		{
			nArrStore = (int [])vecTlZSpecial_ap.elementAt(4);
			nArrTmp = new int[nArrStore.length];
			for (int i=0; i<nArrStore.length; i++)
			{
				nArrTmp[i] = nArrStore[i];
			}
		}
		else
		{
			nArrTmp = (int [])null;	
		}
		vecClone.addElement(nArrTmp);		
		// 5.) Symbole-Ergebnis
		if (vecTlZSpecial_ap.elementAt(5) != null)
		{
			strArrStore = (String [])vecTlZSpecial_ap.elementAt(5);
			strArrTmp = new String[strArrStore.length];
			for (int i=0; i<strArrStore.length; i++)
			{
				strArrTmp[i] = new String(strArrStore[i]);
			}
			vecClone.addElement(strArrTmp);
		}
		else
		{
			vecClone.addElement(null);
		}
		// 6.) Sekundenindex[Abw]
		if (vecTlZSpecial_ap.elementAt(6) != null)
		{
			lArrStore = (long [])vecTlZSpecial_ap.elementAt(6);
			lArrTmp = new long[lArrStore.length];
			for (int i=0; i<lArrStore.length; i++)
			{
				lArrTmp[i] = lArrStore[i];
			}
			vecClone.addElement(lArrTmp);
		}
		else
		{
			vecClone.addElement(null);
		}
		return vecClone;
	}
}
