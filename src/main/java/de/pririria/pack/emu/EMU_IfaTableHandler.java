package de.pririria.pack.emu;

/**
 * Interface to handle tabular data.<br>
 * The class provides the following information by methods:<br>
 * <ul>
 * <li>Number of columns</li>
 * <li>Number of rows</li>
 * <li>Any cell content</li>
 * </ul>
 */
public interface EMU_IfaTableHandler
{
  //konstante Herausgabewerte

  /** Get number of columns */
  public int getNumOfCols();


  /** Get number of rows
   *
   */
  public int getNumOfRows();

  //Bearbeitung der Daten

  /** Get the cell at position row,col
   * @param nRow_p (starting from 0)
   * @param nCol_p (starting from 0)
   */
  public Object getCellAt(int nRow_p, int nCol_p)throws Exception;

  /** Put the new content there
   * @param nRow_p (starting from 0)
   * @param nCol_p (starting from 0)
   */
  public void setCellAt(int nRow_p, int nCol_p, Object objNew)throws Exception;

  /** Delete rows beginning from nRow_p
   * @param nRow_p (starting from 0)
   * @param nNumDel_p number of rows to delete
   */
  public void deleteRows(int nRow_p, int nNumDel_p)throws Exception;

  /** Put x new empty rows where row y steps in
   * @param nRow_p (starting from 0)
   * @param nNumIns_p number of rows to insert
   */

  public void insertEmptyRows(int nRow_p,int nNumIns_p)throws Exception;

  /** Delete the data (beginning from nCol_p)
   * @param nCol_p (starting from 0)
   * @param nNumDel_p number of columns to delete
   */
  public void deleteCols(int nCol_p, int nNumDel_p)throws Exception;

  /** Put x new empty cols where col y steps in
   * @param nCol_p (starting from 0)
   * @param nNumIns_p number of columns to insert
   */
  public void insertEmptyCols(int nCol_p,int nNumIns_p)throws Exception;

  /** Check the editable state of a cell
   * @param nRow_p (starting from 0)
   * @param nCol_p (starting from 0)
   */
  public boolean isCellNotFinal(int nRow_p, int nCol_p)throws Exception;

  /** Set the editable state of a cell
   * @param nRow_p (starting from 0)
   * @param nCol_p (starting from 0)
   */
  public void setCellNotFinal(int nRow_p, int nCol_p,boolean bFinalOff)throws Exception;

	/** Get the headline String
	 * @param nCol_p Number of column
	 */
	public String getStrHeadline(int nCol_p)throws Exception;

	/** Set the headline String
	 * @param nCol_p Number of column
	 * @param strHeadline_p The Meta-Data to be set for the headline
	 */
	public void setStrHeadline(int nCol_p,String strHeadline_p)throws Exception;

	/** Add one or more rows containing the given data to the end of the data storage.
	 * @param objArrData_p array of rows * columns
	 */
	public void appendCells(Object[][] objArrData_p)throws Exception;

	/**
	 * Get an Object array with all the content rows that are given by an array of
	 * related row numbers.
	 *
	 *@param nArrRows_p Array of int's pointing to data rows of interest.
	 *@return Array of rows * columns with data contents for the given rows
	 */
	public Object[][] getCells(int[] nArrRows_p)throws Exception;

	/**Insert content before row nRow_p.
	 *Shift the following content rows by number of inserted rows.
	 *
	 * @param nRow_p row number to insert before (starting from 0)
	 * @param objArrData_p array of rows * columns
	 */

	public void insertCells (Object[][] objArrData_p, int nRow_p)throws Exception;

	/** Delete the content rows given by their row numbers.
	 *Shift the following content rows by number of deleted rows.*/
	public void deleteCells(int[] nLinesArray_p)throws Exception;

	/**Get the meta data object of a specific cell.*/
	public Object getCellMetaAt(int nRow_p, int nCol_p);


}
/******************************* EOF ***********************************/
