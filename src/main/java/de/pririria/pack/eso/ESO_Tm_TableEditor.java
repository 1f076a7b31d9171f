package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.emu.EMU_IfaTableHandler;

/**
 * ESO_Tm_TableEditor stellt das Tabellen-Model f체r die Tabellen-Darstellung
 * zur 체bergabe an den TableEditor zur Verf체gung.
 */
public class ESO_Tm_TableEditor extends ESO_TableModel {

	/**
	 * May be null. The table then reports zero rows and columns, and cell access ends in the catch
	 * blocks.
	 */
	private EMU_IfaTableHandler emuTabHandler = null;
	/**
	 * When true, model column 0 shows row numbers and handler column k appears as model column
	 * k+1, so every cell method subtracts 1 from nCol.
	 */
	protected boolean bHasLineNums = false;
	
	//*************************************************************************
	/**
	 * Gr체ndet ein neues ESO_TableModel mit der vorgegebenen EMU_IfaTableHandler-Implementierung.
	 */
	public ESO_Tm_TableEditor(EMU_IfaTableHandler emuTabHandler) {
		
		this.setEmuTabHandler(emuTabHandler);
	}

	//*************************************************************************
	/**
	 * Gr체ndet ein neues ESO_TableModel mit der vorgegebenen EMU_IfaTableHandler-Implementierung,
	 * optional mit einer vorangestellten Spalte fuer Zeilennummern.
	 */
	public ESO_Tm_TableEditor(EMU_IfaTableHandler emuTabHandler, boolean bHasLineNums) {
		
		this.setEmuTabHandler(emuTabHandler);
		this.bHasLineNums = bHasLineNums;
	}

	//*************************************************************************
	/**
	 * Gibt die EAO_Constraints eine spezifischen Zelle zurueck.<br>
	 * @param nRow Die Zeile der Zelle, deren Constraints benoetigt werden.
	 * @param nCol Die Spalte der Zelle, deren Constraints benoetigt werden.
	 * @return EAO_Constraints der Zelle bzw. null.
	 */
	public EAO_PropConstraints getEaoConstraints(	int nRow,
																								int nCol )
	{
		try
		{
			// A null handler or a meta object of another type ends in the catch and gives null.
			if ( this.bHasLineNums )
				return nCol > 0 ? (EAO_PropConstraints) emuTabHandler.getCellMetaAt( nRow, nCol-1 ) : null;
			return (EAO_PropConstraints) emuTabHandler.getCellMetaAt( nRow, nCol );
		}
		catch ( Exception e )
		{
			return null;
		}
	}

	//*************************************************************************
	/**
	 * Gibt die ESO_CutAndPasteProp einer spezifischen Zelle zurueck.<br>
	 * @param nRow Die Zeile der Zelle, deren ESO_CutAndPasteProp benoetigt werden.
	 * @param nCol Die Spalte der Zelle, deren ESO_CutAndPasteProp benoetigt werden.
	 * @return ESO_CutAndPasteProp der Zelle bzw. null.
	 */
	public ESO_CutAndPasteProp getCutAndPasteProperties(	int nRow,
																												int nCol )
	{
		try
		{
			// A null from getEaoConstraints raises an exception here, which is also turned into
			// null.
			return (ESO_CutAndPasteProp) this.getEaoConstraints( nRow, nCol ).getObjFormatterProps();
		}
		catch ( Exception e )
		{
			return null;
		}
	}

 	//*************************************************************************
	public EMU_IfaTableHandler getEmuTabHandler()
	{
		return emuTabHandler;
	}

	public void setEmuTabHandler( EMU_IfaTableHandler emuTabHandler )
	{
		this.emuTabHandler = emuTabHandler;
		if ( emuTabHandler == null )
			return;
	}
	
	//*************************************************************************
	//*************************************************************************
	/**
	 * Gibt die Anzahl der Spalten zurueck.
	 */
	public int getColumnCount() {
		if ( this.emuTabHandler == null )
			return 0;
		
		// The row-number column is added only if the handler has columns. For example, 3 handler
		// columns give 4, but 0 give 0.
		if (	this.bHasLineNums 
					&& this.emuTabHandler.getNumOfCols() > 0 	)
		{
			return 1 + this.emuTabHandler.getNumOfCols(); // fuer 1. Spalte mit Zeilennummern 
		}
		else
		{
			return this.emuTabHandler.getNumOfCols();
		}
	}

	//*************************************************************************
	/**
	 * Gibt die Anzahpl der Zeilen zurueck.
	 */
	public int getRowCount() {
		if ( this.emuTabHandler == null )
			return 0;
		
		return this.emuTabHandler.getNumOfRows();
	}

	//*************************************************************************
	/**
	 * Gibt den Inhalt einer spezifischen Zelle zurueck.
	 */
	public Object getValueAt(	int nRow,
														int nCol)
	{
		try
		{
			if ( this.bHasLineNums )
			{
				if ( nCol > 0 )
					return this.emuTabHandler.getCellAt( nRow, nCol-1 );
				// Row index 0 shows as "1".
				return Integer.toString( nRow + 1 );
			}
			
			return this.emuTabHandler.getCellAt( nRow, nCol );
		}
		catch ( Exception e )
		{
			// Any failure, such as a null handler or an index out of range, shows a resource text
			// instead of throwing into the table.
			return
				new String ( ESO_ResTexte.getStringMw( "ESO_Tm_TableEditor.STR.NoTableDate_ValueUndefined" ) );
		}
	}

	//*************************************************************************
	/**
	 * setzt den Inhalt einer spezifischen Zelle.
	 */
	public void setValueAt(	Object objValue,
													int nRow,
													int nCol )
	{
		try
		{
			if ( this.bHasLineNums )
			{
				// Edits to the row-number column are not passed to the handler, yet they still
				// reach super.setValueAt below.
				if ( nCol > 0 )
					this.emuTabHandler.setCellAt( nRow, nCol-1, objValue );
			}
			else
				this.emuTabHandler.setCellAt( nRow, nCol, objValue );
			
			// Called with the unshifted model column, and only if the handler write did not throw.
			// Any failure is printed.
			super.setValueAt( objValue, nRow, nCol );
			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	//*************************************************************************
	/**
	 * Erlaubt/verbietet die Editierung einer spezifischen Zelle.
	 */
	public boolean isCellEditable(	int nRow,
																	int nCol)
	{
		try
		{
			// The model-wide editable flag overrides the per-cell state.
			if ( !super.isEditable() )
				return false;
			
			if ( this.bHasLineNums )
			{
				if ( nCol > 0 )
					return this.emuTabHandler.isCellNotFinal( nRow, nCol-1 );
				else
					return false;
			}
			else
				return this.emuTabHandler.isCellNotFinal( nRow, nCol );
		}
		catch ( Exception e )
		{
			return false;
		}
	}

	//*************************************************************************
	/**
	 * Gibt den Namen der spezifischen Spalte zurueck.
	 */
	public String getColumnName(int nCol)
	{
		try
		{
			if ( this.bHasLineNums )
			{
				if ( nCol > 0 )
					return this.emuTabHandler.getStrHeadline( nCol-1 );
				else
					return ESO_ResTexte.getStringMw( "ESO_Tm_TableEditor.STR.HeadlineForLineNum" );
			}
			
			return this.emuTabHandler.getStrHeadline( nCol );
		}
		catch ( Exception e )
		{
		return
				new String ( ESO_ResTexte.getStringMw( "ESO_Tm_TableEditor.STR.NoTableDate_HeadlineUndefined" ) );
		}
	}

	//*************************************************************************
	/**
	 * Haengt einen Zeilen offen hinten an.
	 * @param objNewRows Die neuen Zeilen.
	 * @throws Exception Generelle Fehler, evtl. Fehler uebernommen von EMU_IfaTableHandler.appendCells(...).
	 */
	public void appendRows(Object[][] objNewRows ) throws Exception
	{
		this.emuTabHandler.appendCells(objNewRows);
		// Fired only after the handler call returned. If it throws, listeners hear nothing.
		this.fireTableStructureChanged();
	}

	//*************************************************************************
	/**
	 * Gibt Zeilen zurueck.
	 * @param nSelectedRows Liste der Indexe der anzubenden Zeilen.
	 * @return Container fuer Zeilen-Sachverhalte ([l][c]).
	 * @throws Exception Generelle Fehler, evtl. Fehler uebernommen von EMU_IfaTableHandler.getCells(...).
	 */
	public Object[][] getRows(int[] nSelectedRows) throws Exception
	{
		// Indexes are handler row indexes. Rows are never shifted by the row-number column.
		return this.emuTabHandler.getCells(nSelectedRows);
	}

	//*************************************************************************
	/**
	 * Fuegt in einem offenen Zeilen-Issue Zeilen vor einer bestimmten Zeile ein.
	 * Ist objNewRows null, wird 1 Zeile eingefuegt.
	 * @param objNewRows Die neuen Zeilen.
	 * @param nInsertPosition Position, an der eingefuegt werden soll.
	 * @throws Exception Generelle Fehler, evtl. Fehler uebernommen von EMU_IfaTableHandler.insertCells(...).
	 */
	public void insertRows(Object[][] objNewRows, int nInsertPosition) throws Exception
	{
		// A null array inserts one empty row at nInsertPosition.
		if (objNewRows != null)
			this.emuTabHandler.insertCells(objNewRows, nInsertPosition);
		else
			this.emuTabHandler.insertEmptyRows(nInsertPosition, 1);
		
		this.fireTableStructureChanged();
	}

	//*************************************************************************
	/**
	 * Entfernt Zeilen eines offenen Zeilen-Issue.
	 * @param nSelectedRows Liste der Indexe der zu entfernenden Zeilen.
	 * @throws Exception Generelle Fehler, evtl. Fehler uebernommen von EMU_IfaTableHandler.deleteCells(...).
	 */
	public void removeRows(int[] nSelectedRows) throws Exception
	{
		this.emuTabHandler.deleteCells(nSelectedRows);
		this.fireTableStructureChanged();
	}

	//*************************************************************************
	protected ESO_Tm_TableEditor()
	{
	}
}
