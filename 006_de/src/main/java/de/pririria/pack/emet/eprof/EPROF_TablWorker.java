/*
 * Presents a stored load profile as an editable table with one timestamp column, one column per
 * measurement and one status column. The profile is a Vector of five parallel arrays: timestamps,
 * hex status strings, header flags, new-day flags, and values indexed by measurement then row.
 * Edits and row inserts or deletes act only on a deep copy held in the worker. applyChanges hands
 * that copy to the store, takes a fresh copy and rebuilds the store, while cancelChanges discards
 * edits by copying the store's profile again.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_HexTextField;
import de.pririria.pack.emu.EMU_IfaTableHandler;
import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.eso.ESO_Tf_Double;
import de.pririria.pack.eso.ESO_Tf_Timestamp;

import java.awt.Frame;
import java.util.ResourceBundle;
import java.util.Vector;

 
 
public class EPROF_TablWorker implements EMU_IfaTableHandler
{
	/**
	 * Resource key for the timestamp column heading, which falls back to "Zeitstempel" when the
	 * text is not found.
	 */
	public static final String RESKEY_PROF_ZST = "STR_PROF_ZST";
	/**
	 * Resource key for the status column heading, which falls back to "Status".
	 */
	public static final String RESKEY_PROF_STATUS = "STR_PROF_STATUS";
	
	/**
	 * Store whose profile is copied in and which receives the working copy on applyChanges;
	 * rebuildStore may replace the reference.
	 */
	private EPROF_Store eprofStore = null;
	/**
	 * Working deep copy of the profile that every cell and row operation reads and writes.
	 */
	private Vector vecProfile_Work = null;
	/**
	 * Row count, kept equal to the length of the working timestamp array after each insert or
	 * delete.
	 */
	private int nRows = 0;
	private int nCols = 0;
	private Frame frameParent = null;
	private ResourceBundle res = null;
	/**
	 * Editability per column; the row argument of the editability methods is ignored.
	 */
	private boolean[] bArrIsEditable = null;
	
	
	/**
	 * Rejects a missing store or profile, and reads the row count from the timestamp array at
	 * index 0. For example, nCountMes = 3 gives 5 columns: 0 timestamp, 1 to 3 values, 4 status.
	 */
	public EPROF_TablWorker(EPROF_Store eprofStore_ap, Frame frame_ap) throws Exception
	{
		if((eprofStore_ap != null) && (eprofStore_ap.vecProfile != null))
		{
			this.eprofStore = eprofStore_ap;
			
			this.frameParent = frame_ap;
			
			this.res = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
			
			// timestamp column, one column per measurement, status column
			this.nCols = 1 + this.eprofStore.nCountMes + 1;

			this.nRows = ((long[])this.eprofStore.vecProfile.elementAt(0)).length;
									
			this.bArrIsEditable = new boolean[this.nCols];
			
			for(int i=0; i<this.nCols; i++)
			{
				this.bArrIsEditable[i] = true;
			}
			
			// Edits go to this copy, so the store stays unchanged until applyChanges.
			this.vecProfile_Work = this.getVecProfileClone(eprofStore_ap.vecProfile);
			
			// The timestamp and status columns start read-only, while every value column stays
			// editable.
			this.bArrIsEditable[0] = false;
			this.bArrIsEditable[this.nCols - 1] = false;
		}
        else
        {
        	throw new Exception("Kein Lastgang vorhanden");
        }
	}


	/**
	 * Changing columns or moving blocks of cells is refused with an exception, because the column
	 * layout is fixed by the measurement count.
	 */
	public void insertEmptyCols(int nColBefore_ap, int nNumOfColsToInsert_ap) throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}
	
	
	public void appendCells(Object[][] objNewRows_ap) throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}
		
	
	public void insertCells(Object[][] objNewRows_ap, int nInsertposition_ap) throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}


	public void deleteCols(int nColFirst_ap, int nCountToDelete_ap) throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}


	public void deleteCells(int[] nSelectedRows_ap) throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}


	public Object[][] getCells(int[] nSelectedRows_ap) throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}


	/**
	 * No cell metadata is kept, so this returns null for every cell.
	 */
	public Object getCellMetaAt(int nRow_ap, int nCol_ap)
	{
		return null;
	}


	/**
	 * Inserts blank rows so that they occupy positions nRowBefore_ap onward, which pushes the old
	 * row at that index down. For example, with 4 rows, nRowBefore_ap = 1 and a count of 2, the
	 * new length is 6, rows 1 and 2 are blank and old rows 0 to 3 land at 0, 3, 4 and 5.
	 */
	public void insertEmptyRows(int nRowBefore_ap, int nNumOfRowsToInsert_ap) throws Exception
	{
		long[] lArrZstOld = (long[])null;
		String[] strArrStatusOld = (String[])null;
		boolean[] bArrIsHeaderOld = (boolean[])null;
		boolean[] bArrNewDayOld = (boolean[])null;
		double[][] dbl2ArrValOld = (double[][])null;
		
		long[] lArrZstNew = (long[])null;
		String[] strArrStatusNew = (String[])null;
		boolean[] bArrIsHeaderNew = (boolean[])null;
		boolean[] bArrNewDayNew = (boolean[])null;
		double[][] dbl2ArrValNew = (double[][])null;
		
		// Only an existing row index is accepted, so rows can't be appended after the last one.
		if((nRowBefore_ap < 0) || (nRowBefore_ap > (nRows-1)))
		{
			throw new Exception("Angegebene Zeile existiert nicht");
		}
				
		if(nNumOfRowsToInsert_ap == 0)
		{
			return;
		}
		
		if(this.vecProfile_Work != null)
		{
			lArrZstOld = (long[])this.vecProfile_Work.elementAt(0);
			strArrStatusOld = (String[])this.vecProfile_Work.elementAt(1);
			bArrIsHeaderOld = (boolean[])this.vecProfile_Work.elementAt(2);
			bArrNewDayOld = (boolean[])this.vecProfile_Work.elementAt(3);
			dbl2ArrValOld = (double[][])this.vecProfile_Work.elementAt(4);
		}
						
		int nOldArrLen = nRows;
		int nNewArrLen = nRows + nNumOfRowsToInsert_ap;
		int nIdxInsStart = nRowBefore_ap;
		int nIdxInsEnd = nIdxInsStart + nNumOfRowsToInsert_ap - 1;
		
		lArrZstNew = new long[nNewArrLen];
		strArrStatusNew = new String[nNewArrLen];
		bArrIsHeaderNew = new boolean[nNewArrLen];
		bArrNewDayNew = new boolean[nNewArrLen];
		// The outer length is the measurement count, and each inner array grows to the new row
		// count.
		dbl2ArrValNew = new double[dbl2ArrValOld.length][nNewArrLen];
		
		int i = 0;
		
		for(int j = 0; j < nNewArrLen; j++)
		{
			if((j >= nIdxInsStart) && (j <= nIdxInsEnd))
			{
				lArrZstNew[j] = 0;
				// A blank row gets timestamp 0, an all-zero status string, both flags false and
				// value 0.0 in every measurement.
				strArrStatusNew[j] = new String("00000000");
				bArrIsHeaderNew[j] = false;
				bArrNewDayNew[j] = false;
				
				for(int k=0; k<dbl2ArrValOld.length; k++)
				{
					dbl2ArrValNew[k][j] = 0.0;
				}
			}
			else
			{
				// i walks the old arrays and advances only on copied rows, so old rows keep their
				// order around the inserted block.
				lArrZstNew[j] = lArrZstOld[i];
				strArrStatusNew[j] = strArrStatusOld[i];
				bArrIsHeaderNew[j] = bArrIsHeaderOld[i];
				bArrNewDayNew[j] = bArrNewDayOld[i];
				
				for(int k=0; k<dbl2ArrValOld.length; k++)
				{
					dbl2ArrValNew[k][j] = dbl2ArrValOld[k][i];
				}
			
				i++;
			}
		}

		// The Vector is refilled in the same index order 0 to 4 that every other method casts
		// against.
		this.vecProfile_Work.removeAllElements();
		this.vecProfile_Work.addElement(lArrZstNew);
		this.vecProfile_Work.addElement(strArrStatusNew);
		this.vecProfile_Work.addElement(bArrIsHeaderNew);
		this.vecProfile_Work.addElement(bArrNewDayNew);
		this.vecProfile_Work.addElement(dbl2ArrValNew);
						
		this.nRows = ((long[])this.vecProfile_Work.elementAt(0)).length;
	}
	

	/**
	 * Removes a run of rows starting at nRowFirst_ap and compacts the rest into new arrays in the
	 * same five-element layout.
	 */
	public void deleteRows(int nRowFirst_ap, int nCountToDelete_ap) throws Exception
	{
		long[] lArrZstOld = (long[])null;
		String[] strArrStatusOld = (String[])null;
		boolean[] bArrIsHeaderOld = (boolean[])null;
		boolean[] bArrNewDayOld = (boolean[])null;
		double[][] dbl2ArrValOld = (double[][])null;
		
		long[] lArrZstNew = (long[])null;
		String[] strArrStatusNew = (String[])null;
		boolean[] bArrIsHeaderNew = (boolean[])null;
		boolean[] bArrNewDayNew = (boolean[])null;
		double[][] dbl2ArrValNew = (double[][])null;

		if((nRowFirst_ap < 0) || (nRowFirst_ap > (nRows-1)))
		{
			throw new Exception("Angegebene Zeile existiert nicht");
		}
				
		if(nCountToDelete_ap == 0)
		{
			return;
		}
		
		lArrZstOld = (long[])this.vecProfile_Work.elementAt(0);
		strArrStatusOld = (String[])this.vecProfile_Work.elementAt(1);
		bArrIsHeaderOld = (boolean[])this.vecProfile_Work.elementAt(2);
		bArrNewDayOld = (boolean[])this.vecProfile_Work.elementAt(3);
		dbl2ArrValOld = (double[][])this.vecProfile_Work.elementAt(4);

		int nOldArrLen = nRows;
		
		// A count that runs past the end is cut down to the rows left. For example, with 5 rows,
		// nRowFirst_ap = 3 and a count of 10, 2 rows are deleted and 3 remain.
		if(nCountToDelete_ap > (nRows - nRowFirst_ap))
		{
			nCountToDelete_ap = nRows - nRowFirst_ap;
		}
		
		int nNewArrLen = nRows - nCountToDelete_ap;
		
		if(nNewArrLen < 0)
		{
			nNewArrLen = 0;
		}
		
		int nIdxDelStart = nRowFirst_ap;
		int nIdxDelEnd = nIdxDelStart + nCountToDelete_ap - 1;
		
		lArrZstNew = new long[nNewArrLen];
		strArrStatusNew = new String[nNewArrLen];
		bArrIsHeaderNew = new boolean[nNewArrLen];
		bArrNewDayNew = new boolean[nNewArrLen];
		dbl2ArrValNew = new double[dbl2ArrValOld.length][nNewArrLen];
		
		int j=0;
		
		for(int i = 0; i < nOldArrLen; i++)
		{
			// j moves only for kept rows, so the rows after the deleted run shift up without gaps.
			if((i < nIdxDelStart) || (i > nIdxDelEnd))
			{
				lArrZstNew[j] = lArrZstOld[i];
				strArrStatusNew[j] = strArrStatusOld[i];
				bArrIsHeaderNew[j] = bArrIsHeaderOld[i];
				bArrNewDayNew[j] = bArrNewDayOld[i];
				
				for(int k = 0; k<dbl2ArrValOld.length; k++)
				{
					dbl2ArrValNew[k][j] = dbl2ArrValOld[k][i];
				}
			
				j++;	
			}
		}

		this.vecProfile_Work.removeAllElements();
		this.vecProfile_Work.addElement(lArrZstNew);
		this.vecProfile_Work.addElement(strArrStatusNew);
		this.vecProfile_Work.addElement(bArrIsHeaderNew);
		this.vecProfile_Work.addElement(bArrNewDayNew);
		this.vecProfile_Work.addElement(dbl2ArrValNew);
						
		this.nRows = ((long[])this.vecProfile_Work.elementAt(0)).length;
	}
	
	
	/**
	 * Returns a freshly built editor component per cell rather than the raw value, and which kind
	 * it is depends on the column. Column c between the ends reads measurement c-1.
	 */
	public Object getCellAt(int nRow_ap, int nCol_ap) throws Exception
	{
		EAO_PropEntry eaoPropEntry = null;
		EAO_PropConstraints eaoPropConstr = null;
		ESO_Tf_Timestamp ecaZstTxtField = null;
		ESO_Tf_Double emuDblTxtField = null;
		EMU_HexTextField emuHexTxtField = null;
		Object[] objArr_Tmp = (Object[])null;
		String strDbl = null;
		
		if((nCol_ap < 0) || (nCol_ap > (nCols - 1)))
		{
			throw new Exception("Angegebene Spalte existiert nicht");
		}
			
		if ((nRow_ap < 0) || (nRow_ap > (this.nRows - 1)))
		{
			throw new Exception("Angegebene Zeile existiert nicht");
		}
		
		if(nCol_ap == 0)
		{
			ecaZstTxtField = new ESO_Tf_Timestamp(
				new String("%D.%M.%Y  %h:%m:%s"), true,
				((long[])this.vecProfile_Work.elementAt(0))[nRow_ap],
				Long.MIN_VALUE, Long.MAX_VALUE);
			return ecaZstTxtField;
		}
		
		if(nCol_ap == (nCols - 1))
		{
			emuHexTxtField = new EMU_HexTextField();
			// The status string is parsed as a hexadecimal number for the hex field.
			emuHexTxtField.setValue(Long.valueOf(((String[])this.vecProfile_Work.elementAt(1))[nRow_ap], 16));
			return emuHexTxtField;
		}
		
		if((nCol_ap > 0) && (nCol_ap < (nCols - 1)))
		{
			// The value is formatted with "%f" through EMU_Tools.sprintf and then placed as text.
			emuDblTxtField = new ESO_Tf_Double(1);
			
			objArr_Tmp = new Object[1];
			objArr_Tmp[0] = new Double(((double[][])this.vecProfile_Work.elementAt(4))[nCol_ap - 1][nRow_ap]);
			
			
			strDbl = EMU_Tools.sprintf("%f", objArr_Tmp);
			emuDblTxtField.setText(strDbl);
			return emuDblTxtField;
		}
		
		return eaoPropEntry;
	}
					
	
	/**
	 * Writes a component's content back into the working copy, with the column choosing the
	 * expected component type. A failed cast or number parse is printed and rethrown as a plain
	 * Exception carrying a type message.
	 */
	public void setCellAt(int nRow_ap, int nCol_ap, Object obj2Set_ap) throws Exception
	{
		EAO_PropEntry eaoPropEntry = null;
		ESO_Tf_Timestamp ecaZstTxtField = null;
		ESO_Tf_Double emuDblTxtField = null;
		EMU_HexTextField emuHexTxtField = null;
		String strStatus = null;
		
		if((nCol_ap < 0) || (nCol_ap > (nCols - 1)))
		{
			throw new Exception("Angegebene Spalte existiert nicht");
		}
		
		if ((nRow_ap < 0) || (nRow_ap > (this.nRows - 1)))
		{
			throw new Exception("Angegebene Zeile existiert nicht");
		}
		
		if(obj2Set_ap == null)
		{
			throw new Exception("Kein Object \u00fcbergeben");
		}
		
		if(nCol_ap == 0)
		{
			try
			{
				ecaZstTxtField = (ESO_Tf_Timestamp)obj2Set_ap;
				((long[])this.vecProfile_Work.elementAt(0))[nRow_ap] = ecaZstTxtField.getLTimestamp();
			}
			

			catch(Exception e)
			{
				e.printStackTrace();
				throw new Exception("Object ist nicht vom Typ 'ECA_ZstTextField'");
			}
				
		}
		
		if(nCol_ap == (nCols - 1))
		{
			try
			{
				emuHexTxtField = (EMU_HexTextField)obj2Set_ap;
				((String[])this.vecProfile_Work.elementAt(1))[nRow_ap] = emuHexTxtField.getText();
			}
			
			catch(Exception e)
			{
				e.printStackTrace();
				throw new Exception("Object ist nicht vom Typ 'EMU_HexTextField'");
			}
		}
		
		if((nCol_ap > 0) && (nCol_ap < (nCols - 1)))
		{
			try
			{
				emuDblTxtField = (ESO_Tf_Double)obj2Set_ap;
				((double[][])this.vecProfile_Work.elementAt(4))[nCol_ap - 1][nRow_ap] = Double.parseDouble(emuDblTxtField.getText());
			
				// flag the row status after the value was edited
				strStatus = ((String[])this.vecProfile_Work.elementAt(1))[nRow_ap];
				// setStatusBit is called with position 32 on the row's status string, and the
				// result replaces the string in the working copy.
				strStatus = EPROF_Status.setStatusBit(strStatus, 32, true);
				((String[])this.vecProfile_Work.elementAt(1))[nRow_ap] = strStatus;
			}
			
			catch(Exception e)
			{				
				e.printStackTrace();
				throw new Exception("Object ist nicht vom Typ 'EMU_DblTextField'");
			}
		}
	}

	
	public int getNumOfRows()
	{
		return this.nRows;
	}
	
	
	public int getNumOfCols()
	{
		return this.nCols;
	}


	/**
	 * Value columns are headed by the store's EDIS name and unit at index c-1, giving for example
	 * "X [kWh]" for the entries "X" and "kWh".
	 */
	public String getStrHeadline(int nCol_ap) throws Exception
	{
		String strRes = null;
		
		if((nCol_ap < 0) || (nCol_ap > (this.nCols - 1)))
		{
			throw new Exception("Angegebene Spalte existiert nicht");
		}
		
		if(nCol_ap == 0)
		{
			return EPROF_Tools.getResText(EPROF_TablWorker.RESKEY_PROF_ZST, this.res, "Zeitstempel");
		}
		
		if(nCol_ap == (this.nCols - 1))
		{
			return EPROF_Tools.getResText(EPROF_TablWorker.RESKEY_PROF_STATUS, this.res, "Status");
		}
		
		if((nCol_ap > 0) && (nCol_ap < (this.nCols-1)))
		{
			return new String(this.eprofStore.strArrEDIS[nCol_ap - 1] + " [" + this.eprofStore.strArrUnit[nCol_ap - 1] + "]");
		}
		
		return null;
	}

	
	public void setStrHeadline(int nCol_ap, String strheadline_ap) throws Exception
	{
		throw new Exception("Funktion wird nicht unterstützt");
	}


	/**
	 * Editability depends only on the column, and out-of-range columns report false.
	 */
	public boolean isCellEditable(int nRow_ap, int nCol_ap)
	{
		boolean bIsEditable = true;
		
		if((nCol_ap < 0) || (nCol_ap > this.nCols - 1))
		{
			return false;
		}

		return this.bArrIsEditable[nCol_ap];
	}
	
	
	public boolean isCellNotFinal(int nRow_ap, int nCol_ap)
	{
		return this.isCellEditable(nRow_ap, nCol_ap);
	}
	

	/**
	 * Only flags for columns 0 through nCols-2 can be changed, so the status column's flag stays
	 * false.
	 */
	public void setCellEditable(int nRow_ap, int nCol_ap, boolean bIsEditable_ap)
	{
		if((nCol_ap < 0) || (nCol_ap >= this.nCols -1))
		{
			return;
		}
		
		this.bArrIsEditable[nCol_ap] = bIsEditable_ap;
	}


	public void setCellNotFinal(int nRow_ap, int nCol_ap, boolean bIsEditable_ap)
	{
		this.setCellEditable(nRow_ap, nCol_ap, bIsEditable_ap);
	}
	
	
	/**
	 * The store takes the working Vector itself, and a new copy becomes the working data so that
	 * later edits don't reach the store before the next apply. A failure in rebuildStore is only
	 * printed, and the store keeps the profile already assigned to it.
	 */
	public void applyChanges()
	{
		this.eprofStore.vecProfile = this.vecProfile_Work;
		
		this.vecProfile_Work = this.getVecProfileClone(this.eprofStore.vecProfile);
		
		try
		{
			this.eprofStore = EPROF_RebuildStore.rebuildStore(this.eprofStore);
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Restores the working data from the store and resets the row count, since inserts or deletes
	 * may have changed it.
	 */
	public void cancelChanges()
	{
		this.vecProfile_Work = this.getVecProfileClone(this.eprofStore.vecProfile);
		
		this.nRows = ((long[])this.eprofStore.vecProfile.elementAt(0)).length;
	}


		

	/**
	 * Builds a deep copy of the five profile arrays, copying elements one by one and creating new
	 * String objects for the status entries. A null profile yields null.
	 */
	private Vector getVecProfileClone(Vector vecProfile_ap)
	{
		Vector vecClone = null;
		
		long[] lArrTmp = (long[])null;
		double[][] dbl2ArrTmp = (double[][])null;
		String[] strArrTmp = (String[])null;
		boolean[] bArrTmp = (boolean[])null;
	
		long[] lArrStore = (long[])null;
		double[][] dbl2ArrStore = (double[][])null;
		String[] strArrStore = (String[])null;
		boolean[] bArrStore = (boolean[])null;
		
		
		if(vecProfile_ap == null)
		{
			return null;
		}
		
		vecClone = new Vector();
		
		lArrStore = (long[])vecProfile_ap.elementAt(0);
		lArrTmp = new long[lArrStore.length];
		
		for(int i = 0; i < lArrStore.length; i++)
		{
			lArrTmp[i] = lArrStore[i];
		}
		
		vecClone.addElement(lArrTmp);
		
		strArrStore = (String[])vecProfile_ap.elementAt(1);
		strArrTmp = new String[strArrStore.length];
		
		for(int i = 0; i < strArrStore.length; i++)
		{					
			strArrTmp[i] = new String(strArrStore[i]);
		}
		
		vecClone.addElement(strArrTmp);
		
		bArrStore = (boolean[])vecProfile_ap.elementAt(2);
		bArrTmp = new boolean[bArrStore.length];
		
		for(int i = 0; i < bArrStore.length; i++)
		{
			bArrTmp[i] = bArrStore[i];
		}
		
		vecClone.addElement(bArrTmp);
		
		bArrStore = (boolean[])vecProfile_ap.elementAt(3);
		bArrTmp = new boolean[bArrStore.length];
		
		for(int i = 0; i < bArrStore.length; i++)
		{
			bArrTmp[i] = bArrStore[i];
		}
		
		vecClone.addElement(bArrTmp);
		
		dbl2ArrStore = (double[][])vecProfile_ap.elementAt(4);
		// Every measurement row is sized and copied using the length of the first row, which holds
		// because insert and delete give every row the same length.
		dbl2ArrTmp = new double[dbl2ArrStore.length][dbl2ArrStore[0].length];
		
		for(int i=0; i<dbl2ArrStore.length; i++)
		{
			for(int j=0; j<dbl2ArrStore[0].length; j++)
			{
				dbl2ArrTmp[i][j] = dbl2ArrStore[i][j];
			}
		}
		
		vecClone.addElement(dbl2ArrTmp);
		
		return vecClone;
	}
}
