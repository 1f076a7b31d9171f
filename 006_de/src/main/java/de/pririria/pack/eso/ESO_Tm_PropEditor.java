package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_SimpleCb;
import de.pririria.pack.emu.EMU_IfaTableHandler;
import de.pririria.pack.emu.EMU_ResTexte;

import java.util.Arrays;
import java.util.Vector;

/**
 * Editor for a Vector with EAO_PropEntrys
 *
 */
public class ESO_Tm_PropEditor extends ESO_Tm_TableEditor implements EMU_IfaTableHandler {

  /** Column holding the property names. */
  public static final int N_COL_NAMES = 0;
  /** Column holding the property values. */
  public static final int N_COL_VALUES = 1;

  /** Number of displayed Columns in the actual kind of View. */
  public static final int N_COL = 2;

  private Vector vProps = null;
  private Vector vPropsInUse = null;
  /**
   * shows index in vProps relativ to vPropsInUse (for detailed not detailed properties)
   */
  private Vector vPropsIndex = null;

  private boolean bDetailed = false;
  /**
   * Callback delivering a new property entry for inserted empty rows.
   */
  private EAO_SimpleCb eaoCbGetNewProp = null;

  /**
   * @param vProps_asR
   */
  public ESO_Tm_PropEditor(Vector vProps_asR) {
    super();
    super.setEmuTabHandler(this);
    this.setVProps(vProps_asR);
  }

  /**
   * @param vProps_asR
   * @param bShowLineNums_asV
   */
  public ESO_Tm_PropEditor(Vector vProps_asR, boolean bShowLineNums_asV) {
    super();
    super.setEmuTabHandler(this);
    this.bHasLineNums = bShowLineNums_asV;
    this.setVProps(vProps_asR);
  }

  /**
   * @param vProps_asR
   * @param bShowLineNums_asV
   * @param eaoSimpleCbGetNewProp
   */
  public ESO_Tm_PropEditor(Vector vProps_asR, boolean bShowLineNums_asV, EAO_SimpleCb eaoSimpleCbGetNewProp) {
    super();
    super.setEmuTabHandler(this);
    this.bHasLineNums = bShowLineNums_asV;
    this.setVProps(vProps_asR);
    // Only this constructor sets the callback that insertEmptyRows uses to create new entries.
    this.eaoCbGetNewProp = eaoSimpleCbGetNewProp;
  }

  /**
   * @return the vProps
   */
  public Vector getVProps() {
    return vProps;
  }

  /**
   * @param props the vProps to set
   */
  public void setVProps(Vector props) {
    vProps = props;
    int n;
    if(vProps == null) {
      vPropsInUse = new Vector();
      vPropsIndex = new Vector();
      return;
    }

    this.vPropsInUse = new Vector();
    this.vPropsIndex = new Vector();
    for(n = 0; n < vProps.size(); n++) {
      try {
        // An element that is not an EAO_PropEntry throws here and is still shown by the catch
        // below.
        EAO_PropConstraints eaoPc = ((EAO_PropEntry) this.vProps.elementAt(n)).getEaoConstraints();
        if(!bDetailed) {
          // Hide detail properties when not in detailed view
          if(eaoPc != null) {
            if(eaoPc.isDetail()) {
              continue;
            }
          }
        }
        this.vPropsInUse.add(this.vProps.elementAt(n));
        // The index records the element's position in vProps, so an edit on a visible row can
        // reach the full vector.
        this.vPropsIndex.add(new Integer(n));
      }
      catch(Exception e) {
        // Show anyway
        this.vPropsInUse.add(this.vProps.elementAt(n));
        this.vPropsIndex.add(new Integer(n));
      }
    }
    // Listeners are told that every row may have changed. The null path above returns without this
    // call.
    this.fireTableDataChanged();
  } // end setVProps

  /**
   * @param bNewState
   */
  public void setDetailed(boolean bNewState) {
    // Changing the flag alone does not change the rows; the rebuild below does. Visible row
    // numbers can shift after a toggle.
    this.bDetailed = bNewState;
    // Refresh
    this.setVProps(this.vProps);
  }

  /**
   * @return whether detail properties are shown
   */
  public boolean isDetailed() {
    return bDetailed;
  }

  // ---- ifaTableHandler implementation -----------------

  /**
   * Returns the number of Columns this editor handles.
   */
  public int getNumOfCols() {
    return N_COL;
  }

  /**
   * Return the current number of rows inside the handled Table.
   */
  public int getNumOfRows() {
    if(this.vPropsInUse == null) return 0;
    return this.vPropsInUse.size();
  }

  /**
   * Get the Object at position nRow, nCol.
   * 
   * @param nRow
   * @param nCol
   * @return Object
   * @exception Exception
   */
  public Object getCellAt(int nRow, int nCol) throws Exception {
    switch(nCol) {
      case N_COL_NAMES:
        try {
          return ((EAO_PropEntry) this.vPropsInUse.elementAt(nRow)).getStrId();
        }
        catch(Exception e) {
          // A failing row shows an error text followed by the row number instead of throwing.
          return new StringBuffer(String.valueOf(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrorRow"))).append(nRow)
              .toString();
        }
      case N_COL_VALUES:
        try {
          // Wenn der PropEntry ungueltig ist wird der Fehler moeglicherweise verschatet so zeigen wir lieber was an.
          EAO_PropEntry eaoPe = (EAO_PropEntry) this.vPropsInUse.elementAt(nRow);
          // Invalid entries show a message in place of their value.
          if(eaoPe.isValid()) {
            return ((EAO_PropEntry) this.vPropsInUse.elementAt(nRow)).getObjValue();
          }
          else {
            return ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.EaoPeInvalid");
          }
        }
        catch(Exception e) {
          return new StringBuffer(String.valueOf(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrorRow"))).append(nRow)
              .toString();
        }
    }
    // A column outside 0..1 returns an error text, not an exception.
    return ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrorColumn");
  }

  /**
   * Set the Object at position nRow, nCol.
   * 
   * @param nRow
   * @param nCol
   * @param objValue
   * @exception Exception
   */
  public void setCellAt(int nRow, int nCol, Object objValue) throws Exception {

    if(N_COL_VALUES == nCol) {
      try {
        ((EAO_PropEntry) this.vPropsInUse.elementAt(nRow)).setObjValue(objValue);

        // Due to Index Rel to vProps
        ((EAO_PropEntry) this.vProps.elementAt(((Integer) this.vPropsIndex.elementAt(nRow)).intValue()))
            .setObjValue(objValue);
      }
      catch(Exception e) {
        // Failures are printed, not thrown, so the caller cannot see a failed edit.
        e.printStackTrace();
      }
    }
  }

  /**
   * Delete cells, where >nFirst< marks the first row to delete and >nCount< the number of rows to delete.
   * 
   * @param nRowFirst
   * @param nCountToDelete
   * @exception Exception
   */
  public void deleteRows(int nRowFirst, int nCountToDelete) throws Exception {
    int nRow;

    // A start row outside the visible rows is ignored without an error.
    if(nRowFirst >= this.getNumOfRows() || nRowFirst < 0) {
      return;
    }
    // Clamp the number of rows to delete.
    if((nRowFirst + nCountToDelete) > this.getNumOfRows()) {
      // A count reaching past the end is cut to the rows that exist. With 5 rows, nRowFirst 3 and
      // nCountToDelete 4, it becomes 2.
      nCountToDelete = this.getNumOfRows() - nRowFirst;
    }

    // A zero or negative count, as given or after clamping, deletes nothing.
    if(nCountToDelete <= 0) return;

    // Rows are removed from the highest index down, so each removal leaves the indexes still to be
    // removed unchanged. For nRowFirst 2 and nCountToDelete 3, rows 4, 3 and 2 are removed in that
    // order.
    for(nRow = (nRowFirst + nCountToDelete) - 1; nRow >= nRowFirst; nRow--) {
      int nFull = ((Integer) this.vPropsIndex.elementAt(nRow)).intValue();
      this.vPropsInUse.removeElementAt(nRow);
      this.vProps.removeElementAt(nFull);
      this.vPropsIndex.removeElementAt(nRow);
      this.shiftIndexes(nRow, -1);
    }
  }

  /**
   * Insert some empty rows at position nAtPosition. The rows already inside remain unchanged.
   * 
   * @param nRowBefore
   * @param nNumOfRowsToInsert
   * 
   * @exception Exception
   */
  public void insertEmptyRows(int nRowBefore, int nNumOfRowsToInsert) throws Exception {
    EAO_PropEntry eaoPeNew = null;
    int nRow;

    // The insert position is clamped to 0..getNumOfRows().
    if(nRowBefore > this.getNumOfRows()) {
      nRowBefore = this.getNumOfRows();
    }
    if(nRowBefore < 0) {
      nRowBefore = 0;
    }
    if(nNumOfRowsToInsert <= 0) return;

    // The callback receives the target row number and must return an EAO_PropEntry, otherwise the
    // cast throws. Without a callback (one- and two-argument constructors) a default EAO_PropEntry
    // is inserted.
    for(nRow = nRowBefore; nRow < (nRowBefore + nNumOfRowsToInsert); nRow++) {
      // Get a default valid Object
      eaoPeNew = (this.eaoCbGetNewProp != null) ? (EAO_PropEntry) this.eaoCbGetNewProp.runCallback(new Integer(nRow)) : new EAO_PropEntry();

      this.insertPropAt(eaoPeNew, nRow);
    }
  }

  /**
   * Delete cols, where >nFirst< marks the first col to delete and >nCount< the number of columns to delete.
   * Not supported; does nothing.
   * 
   * @param nColFirst
   * @param nCountToDelete
   * @exception Exception
   */
  public void deleteCols(int nColFirst, int nCountToDelete) throws Exception {

  }

  /**
   * Insert some empty columns at position nAtPosition. Not supported; does nothing.
   * 
   * @param nColBefore
   * @param nNumOfColsToInsert
   * 
   * @exception Exception
   */
  public void insertEmptyCols(int nColBefore, int nNumOfColsToInsert) throws Exception {

  }

  /**
   * Ask if the cell at row nRow, col nCol is not final. Only the value column can be editable.
   * 
   * @param nRow
   * @param nCol
   * @return boolean
   */
  public boolean isCellNotFinal(int nRow, int nCol) {

    if(N_COL_VALUES == nCol) {
      try {
        // Only value cells of entries that are not final are editable. Any failure counts as not
        // editable.
        return (!((EAO_PropEntry) this.vPropsInUse.elementAt(nRow)).isFinal());
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Set whether the cell at row nRow, col nCol is not final. Not supported, always throws.
   * 
   * @param nRow
   * @param nCol
   * @param bVal
   * @exception Exception
   */
  public void setCellNotFinal(int nRow, int nCol, boolean bVal) throws Exception {
    throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrSetCellNotFinalNotImplemented"))).append(nRow).append(" <> [0..").append(this.getRowCount())
        .append("], ").append(nCol).append(" <> [0..").append(this.getColumnCount()).append("]").toString());
  }

  /**
   * Get the String for nCol.
   * 
   * @param nCol
   * @return String
   * @exception Exception
   */
  public String getStrHeadline(int nCol) throws Exception {
    switch(nCol) {
      case N_COL_NAMES:
        return ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.TabHeadProperties");
      case N_COL_VALUES:
        return ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.TabHeadContents");
    }
    // An unknown column gets the row error text as its headline.
    return ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrorRow");
  }

  /**
   * Set the String for nCol. Not supported, always throws.
   * 
   * @param nCol
   * @param strHeadline
   * @exception Exception
   */
  public void setStrHeadline(int nCol, String strHeadline) throws Exception {
    throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrSetStrHeadlineNotImplemented"))).append(nCol).append(" <> [0..").append(this.getColumnCount())
        .append("]").toString());
  }

  /**
   * Call insertCells(Object[][], int) with nInsertPosition = this.getNumOfRows();
   * 
   * @param objNewRows
   * @exception Exception
   */
  public void appendCells(Object[][] objNewRows) throws Exception {
    // Appending is inserting at the current row count.
    insertCells(objNewRows, this.getNumOfRows());
  }

  /**
   * Get cells which are marked with >selectedRows<.
   * 
   * @param nSelectedRows
   * @return Object[][]
   * @exception Exception
   */
  public Object[][] getCells(int[] nSelectedRows) throws Exception {
    // A null selection throws here, while deleteCells returns quietly on null.
    if(nSelectedRows == null) throw new NullPointerException();

    int nRows;
    int nCols, nNewRows, nNewCols;

    nNewRows = nSelectedRows.length;
    nNewCols = this.getNumOfCols();

    Object[][] objResult = new Object[nNewRows][nNewCols];

    for(nRows = 0; nRows < nNewRows; nRows++) {
      for(nCols = 0; nCols < nNewCols; nCols++) {
        // getCellAt returns error texts for bad rows, so the result can hold such strings instead
        // of values.
        objResult[nRows][nCols] = this.getCellAt(nSelectedRows[nRows], nCols);
      }
    }
    return objResult;
  }

  /**
   * Insert rows in the contents.
   * 
   * @param objNewRows
   * @param nInsertPosition
   * @exception Exception
   */
  public void insertCells(Object[][] objNewRows, int nInsertPosition) throws Exception {
    EAO_PropEntry eaoPeToInsert = null;
    int nRows = 0;
    int nNewRows, nNewCols;
    String strPeName = null;
    Object objPeVal = null;

    // Input whose first row does not have exactly 2 columns is ignored without an error.
    if(objNewRows != null && objNewRows.length > 0 && objNewRows[0] != null && 2 == objNewRows[0].length) {

      // The insert position is clamped to 0..getNumOfRows(), so a position past the end appends.
      if(nInsertPosition < 0) nInsertPosition = 0;
      if(nInsertPosition >= this.getNumOfRows()) {
        nInsertPosition = this.getNumOfRows();
      }

      nNewRows = objNewRows.length;
      nNewCols = objNewRows[0].length;

      if(nNewCols != this.getNumOfCols()) {
        throw new Exception(EMU_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrInsertRows_NumOfCols"));
      }

      // Insert
      for(nRows = 0; nRows < nNewRows; nRows++) {
        // A name that is not a String throws ClassCastException out of this method.
        strPeName = (String) objNewRows[nRows][N_COL_NAMES];
        objPeVal = objNewRows[nRows][N_COL_VALUES];

        // Get the correct type out of the supplied Object
        eaoPeToInsert = null;
        // The typed constructors are tried in the order String, Boolean, Integer, Long, Float,
        // Double. A failed cast leaves the entry null, so the next type is tried. A null value
        // passes the String cast and reaches the String constructor first.
        if(eaoPeToInsert == null) {
          try {
            eaoPeToInsert = new EAO_PropEntry(strPeName, (String) objPeVal, false);
          }
          catch(Exception e) {
          }
        }
        if(eaoPeToInsert == null) {
          try {
            eaoPeToInsert = new EAO_PropEntry(strPeName, ((Boolean) objPeVal).booleanValue(), false);
          }
          catch(Exception e) {
          }
        }
        if(eaoPeToInsert == null) {
          try {
            eaoPeToInsert = new EAO_PropEntry(strPeName, ((Integer) objPeVal).intValue(), false);
          }
          catch(Exception e) {
          }
        }
        if(eaoPeToInsert == null) {
          try {
            eaoPeToInsert = new EAO_PropEntry(strPeName, ((Long) objPeVal).longValue(), false);
          }
          catch(Exception e) {
          }
        }
        if(eaoPeToInsert == null) {
          try {
            eaoPeToInsert = new EAO_PropEntry(strPeName, ((Float) objPeVal).floatValue(), false);
          }
          catch(Exception e) {
          }
        }
        if(eaoPeToInsert == null) {
          try {
            eaoPeToInsert = new EAO_PropEntry(strPeName, ((Double) objPeVal).doubleValue(), false);
          }
          catch(Exception e) {
          }
        }

        // Values of any other type end up in the generic Object constructor.
        if(eaoPeToInsert == null) {
          // Well, now the sorry rescue
          eaoPeToInsert = new EAO_PropEntry(strPeName, objPeVal, false);
        }

        // The position is advanced after each insert, so the new rows keep their input order.
        // Inserting 2 rows at position 1 places them at 1 and 2.
        this.insertPropAt(eaoPeToInsert, nInsertPosition++);
      }
    }
  } // end insertCells

  /**
   * Delete cells which are marked with >selectedRows<.
   * 
   * @param nSelectedRows
   * @exception Exception
   */
  public void deleteCells(int[] nSelectedRows) throws Exception {
    if(nSelectedRows == null) return;

    int n, nCount;

    // Sort nSelectedRows to save optimal deletion

    int[] nLocalSelRows = new int[nSelectedRows.length];
    // The sort works on a copy, so the caller's array keeps its order.
    System.arraycopy(nSelectedRows, 0, nLocalSelRows, 0, nSelectedRows.length);
    Arrays.sort(nLocalSelRows);

    // nCount ends equal to the array length only if the sorted rows form one gap-free run. For
    // {3,4,5} it is 3; for {3,5} it is 1; duplicates such as {2,2} break the run.
    nCount = 1;
    for(n = 1; n < nLocalSelRows.length; n++) {
      if((1 + nLocalSelRows[n - 1]) == nLocalSelRows[n]) {
        nCount++;
      }
    }

    // An empty selection leaves nCount at 1, which differs from length 0, so the loop below runs
    // zero times.
    if(nCount != nLocalSelRows.length) {
      //
      // Diese Funktion ist ueber die Marken in >nLocalSelRows<
      // nicht in der Lage alle zu loeschenden Zeilen zusammen in
      // einem einzelnen Aufruf zu klarzuschieben, wir loeschen
      // und gehen solange runter bis wir alles beisammen haben,
      // so - aus...
      //
      for(n = (nLocalSelRows.length - 1); n >= 0; n--) {
        // Deleting from the highest selected row down keeps the lower selected indexes pointing at
        // the same rows.
        this.deleteRows(nLocalSelRows[n], 1);
      }
    }
    else {
      //
      // Nehmen wir ruhig die Funktion, das geht
      // allemal schneller, vielleicht...
      //
      this.deleteRows(nLocalSelRows[0], nCount);
    }

  }

  public Object getCellMetaAt(int nRow, int nCol) {
    try {
      return ((EAO_PropEntry) this.vPropsInUse.elementAt(nRow)).getEaoConstraints();
    }
    catch(Exception e) {
      // A missing row yields null rather than an exception.
      return null;
    }
  }

  private void insertPropAt(EAO_PropEntry eaoPe, int nRow) {
    int nFull = (nRow < this.vPropsIndex.size()) ? ((Integer) this.vPropsIndex.elementAt(nRow)).intValue()
        : this.vProps.size();
    this.vPropsInUse.insertElementAt(eaoPe, nRow);
    this.vProps.insertElementAt(eaoPe, nFull);
    this.vPropsIndex.insertElementAt(new Integer(nFull), nRow);
    this.shiftIndexes(nRow + 1, 1);
  }

  private void shiftIndexes(int nFrom, int nDelta) {
    for(int n = nFrom; n < this.vPropsIndex.size(); n++) {
      this.vPropsIndex.setElementAt(new Integer(((Integer) this.vPropsIndex.elementAt(n)).intValue() + nDelta), n);
    }
  }


}
