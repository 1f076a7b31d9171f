package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_SimpleCb;
import de.pririria.pack.emu.EMU_IfaTableHandler;
import de.pririria.pack.emu.EMU_ResTexte;

import java.util.Arrays;
import java.util.Vector;

public class ESO_Tm_PropEditor
        extends ESO_Tm_TableEditor
        implements EMU_IfaTableHandler {
    // member constants //
    /** 
     * index of column containing property names 
     */
    static public final int N_COL_NAMES = 0;
    /** 
     * index of column containing property values
     */
    static public final int N_COL_VALUES = 1;
    /**
     * number of columns in property editor table instances
     */
    static public final int N_COL = 2;

    // member variables //
    /** 
     * vector containing properties from outside the editor
     */
    private Vector  vProps = null;

    /** 
     * vector containing properties currently visible in the editor
     */
    private Vector  vPropsInUse = null;

    /** 
     * (mapping) vector containing index values of _vProps in _vPropsInUse 
     */
    private Vector  vPropsIndex = null;

    /** 
     * define if detailes (hidden properties) visible
     */
    private boolean bDetailed = false;

    /** 
     * (encapsulated) callback function to add a new properties to this editor instance
     */
    private EAO_SimpleCb eaoCbGetNewProp = null;

    // constructors //
    /** 
     * constructor
     * @param  vProps_asR vector containing all properties to be edited
     */
    public ESO_Tm_PropEditor(Vector vProps_asR)
    { super.setEmuTabHandler(this);
      // The handler is registered before the properties are loaded, because setVProps fires a
      // table change event.
      setVProps(vProps_asR);
    };

    /** 
     * constructor with line numbers
     * @param  vProps_asR vector containing all properties to be edited
     * @param  bShowLineNums_asV true, if row header (line numbers) shall be visible
     */
    public ESO_Tm_PropEditor(Vector vProps_asR, boolean bShowLineNums_asV)
    { super.setEmuTabHandler(this);
      // bHasLineNums is set before setVProps, so it is already in place when the change event
      // fires.
      bHasLineNums = bShowLineNums_asV;
      setVProps(vProps_asR);
    }

    /**
     * constructor using callback function
     * @param  vProps_asR vector containing all properties to be edited
     * @param  bShowLineNums_asV true, if row header (line numbers) shall be visible
     * @param  eaoSimpleCbGetNewProp callback to get new properties to be displayed
     */
    public ESO_Tm_PropEditor(Vector vProps_asR, boolean bShowLineNums_asV,
                             EAO_SimpleCb eaoSimpleCbGetNewProp)
    { super.setEmuTabHandler(this);
      bHasLineNums = bShowLineNums_asV;
      setVProps(vProps_asR);
      eaoCbGetNewProp = eaoSimpleCbGetNewProp;
    }

    /**
     * This returns the stored vector itself, including entries hidden from the table.
     */
    public Vector getVProps()
    { return(vProps);
    };

    /**
     * set new vector of external properties and initiate viewable prop's (depending on detail constraints)
     * fires TableDataChanged event
     * @param props external property vector to reference from editor
     */
    public void  setVProps(Vector props)
    { vProps = props;
      // A null vector gives empty views, and no change event is fired for it.
      if (vProps == null)
      { vPropsInUse = new Vector();
        vPropsIndex = new Vector();
        return;
      }
      vPropsInUse = new Vector();
      vPropsIndex = new Vector();
      // Without detail mode, entries whose constraints are marked as detail are left out. An entry
      // with no constraints, or one that throws while being read (for example an element that is
      // not an EAO_PropEntry), is always shown. vPropsIndex keeps, per visible row, the position
      // of that entry in vProps.
      for (int n = 0; n < vProps.size(); n++)
      { try
        { EAO_PropConstraints   eaoPc = ((EAO_PropEntry)vProps.elementAt(n)).getEaoConstraints();
          if (!bDetailed)
          { if (eaoPc == null || (eaoPc != null && eaoPc.isDetail() == false))
            { vPropsInUse.add(vProps.elementAt(n));
              vPropsIndex.add(new Integer(n));
            }
          }
          else
          { vPropsInUse.add(vProps.elementAt(n));
            vPropsIndex.add(new Integer(n));
          }
        }
        catch (Exception e)
        { vPropsInUse.add(vProps.elementAt(n));
          vPropsIndex.add(new Integer(n));
        }
      }
      fireTableDataChanged();
    }

    /**
     * define if detailes (hidden properties) visible
     * @param bNewState true to display hidden props
     */
    public void setDetailed(boolean  bNewState)
    { bDetailed = bNewState;
      // The visible rows are rebuilt from vProps, so row numbers handed out before this call may
      // point at other entries afterwards.
      setVProps(vProps);
    }

    /** 
     * return state of detailed - property view state
     * @return true, if detailed (hidden props) are visible
     */
    public boolean isDetailed()
    {  return(bDetailed);  }

  // methods of superclass //
    /** 
     * return number of editable columns in editor. All properties 
     * are displayed at once (2 columns, one for names and another for values)
     * @return number of columns in editable object
     */
    public int getNumOfCols()
    { return(2);
    }

    /** 
     * return number of editable rows in editor instance
     * @return number of rows in editable object
     */
    public int getNumOfRows()
    { if (vPropsInUse == null)
      return(0);
      // Only visible rows are counted. Hidden detail entries in vProps are not part of this
      // number.
      return(vPropsInUse.size());
    }

    /** 
     * retrieve cell contents at position given by nRow and nCol
     * @param   nRow  current row index
     * @param   nCol  current column index
     * @return  cell contents at specified position
     * @throws  Exception if kind of exception may be thrown
     */
    public Object getCellAt(int  nRow, int  nCol)
    throws Exception
    { switch(nCol)
      { case N_COL_NAMES :
          try
          { return(((EAO_PropEntry)vPropsInUse.elementAt(nRow)).getStrId());
          }
          catch (Exception e)
          { return(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrorRow")+nRow);
          }

        case N_COL_VALUES :
          try
          { EAO_PropEntry eaoPe = (EAO_PropEntry)vPropsInUse.elementAt(nRow);
            // An entry that reports itself invalid shows a fixed message instead of its value.
            if (eaoPe.isValid())
              return(((EAO_PropEntry)vPropsInUse.elementAt(nRow)).getObjValue());
            return(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.EaoPeInvalid"));
          }
          catch (Exception e)
          { return(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrorRow")+nRow);
          }

         default :
           return(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrorColumn"));
      }
    }

    /** 
     * set new contents at specified position. Only value cells are editable.
     * There is no check if value fits to type of selected value.
     * @param   nRow  current row index
     * @param   nCol  current column index
     * @param   objValue the new value to set at specified cell
     * @throws  Exception if kind of exception may be thrown
     */
    public void setCellAt(int  nRow, int  nCol, Object objValue)
    throws Exception
    { if (N_COL_VALUES == nCol)
      { try 
        { ((EAO_PropEntry)vPropsInUse.elementAt(nRow)).setObjValue(objValue);
          ((EAO_PropEntry)vProps.elementAt((Integer)vPropsIndex.elementAt(nRow)))
                                          .setObjValue(objValue);
        }
        catch (Exception e)
        { e.printStackTrace();
        }
      }
    }

    /** 
     * delete number of rows in property editor
     * @param   nRowFirst  index number of first row to be deleted
     * @param   nCountToDelete number of rows to be deleted
     * @throws  Exception if kind of exception may be thrown
     */
    public void deleteRows(int  nRowFirst, int  nCountToDelete)
	throws Exception
    { if (nRowFirst >= getNumOfRows() || nRowFirst < 0)
      return;
    // The count is trimmed to the rows that exist. With 10 rows, deleteRows(8, 5) removes rows 8
    // and 9 only. A zero or negative count returns without change.
    if (nRowFirst + nCountToDelete > getNumOfRows())
      nCountToDelete = getNumOfRows() - nRowFirst;
    if (nCountToDelete <= 0)
      return;
    // Rows are removed from the end of the range backwards, so each removal leaves the indices
    // still to be removed unchanged. vProps loses the entry at the row's index there, and the
    // indexes of the rows below move up by one.
    for (int nRow = nRowFirst + nCountToDelete -1; nRow >= nRowFirst; nRow--)
    { int nFull = (Integer)vPropsIndex.elementAt(nRow);
      vPropsInUse.removeElementAt(nRow);
      vProps.removeElementAt(nFull);
      vPropsIndex.removeElementAt(nRow);
      shiftIndexes(nRow, -1);
    }
    }

    /** 
     * insert number of empty rows 
     * @param   nRowBefore row index before to insert rows
     * @param   nNumOfRowsToInsert number of rows to be inserted
     * @throws  Exception if kind of exception may be thrown
     */
    public void insertEmptyRows(int  nRowBefore, int  nNumOfRowsToInsert)
    throws Exception
    { if (nRowBefore > getNumOfRows())
      nRowBefore = getNumOfRows();
    if (nRowBefore < 0)
      nRowBefore = 0;
    // Zero or negative counts insert nothing. The position is clamped to 0..row count first.
    if (nNumOfRowsToInsert <= 0)
      return;
    // Without a callback (one- and two-argument constructors) a default EAO_PropEntry is inserted.
    for (int nRow = nRowBefore; nRow < nRowBefore + nNumOfRowsToInsert; nRow++)
    { EAO_PropEntry eaoPeNew = (eaoCbGetNewProp != null) ? (EAO_PropEntry)eaoCbGetNewProp.runCallback(new Integer(nRow)) : new EAO_PropEntry();
      insertPropAt(eaoPeNew, nRow);
    }
    }

    /** 
     * delete column(s), operation is not supported by properties editor
     * @param   nColFirst  column to be removed
     * @param   nCountToDelete count of columns to be deleted
     * @throws  Exception if kind of exception may be thrown
     */
    public void deleteCols(int  nColFirst, int  nCountToDelete)
    throws Exception
    { // not implemented
    }

    /** 
     * insert empty columns, operation is not supported by properties editor
     * @param   nColBefore column position before to insert empty column(s)
     * @param   nNumOfColsToInsert number of empty columns to insert
     * @throws  Exception if kind of exception may be thrown
     */
    public void insertEmptyCols(int  nColBefore, int  nNumOfColsToInsert)
    throws Exception
    { // not implemented
    }

    /** 
     * get final state of cell at nRow and Col. In props editor
     * only value cells are editable and thus check must return false for names
     * @param   nRow  current row index
     * @param   nCol  current column index
     * @return  true if cell contents are not final
     */
    public boolean isCellNotFinal(int  nRow, int  nCol)
    { if (N_COL_VALUES == nCol)
      try
      { return(!((EAO_PropEntry)vPropsInUse.elementAt(nRow)).isFinal());
      }
      catch (Exception e)
      { e.printStackTrace();
      }
    // The name column, and any row whose entry cannot be read, reports the cell as final.
    return(false);
    }

    /** 
     * set final state of cell at specified position. The operation is not supported
     * by properties editor and will always throw an exception
     * @param   nRow  current row index
     * @param   nCol  current column index
     * @param   bNewState new state for final of cell
     * @throws  Exception if kind of exception shall be thrown
     */
    public void setCellNotFinal(int  nRow, int  nCol, boolean bNewState)
    throws Exception
    { throw new Exception(EMU_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrSetCellNotFinalNotImplemented")+
                          nRow+" <> [0.."+getRowCount()+"], "+nCol+" <> [0.."+getColumnCount()+"]");
    }

    /** 
     * return column headline string. The properties editor table
     * has only fixed column headers
     * @param   nCol  current column index
     * @return  string with column headline
     * @throws  Exception if kind of exception may be thrown
     */
    public String getStrHeadline(int  nCol)
    throws Exception
    { switch (nCol)
      { case N_COL_NAMES :
          return(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.TabHeadProperties"));

        case N_COL_VALUES :
          return(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.TabHeadContents"));

        default :
          return(ESO_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrorRow"));
      }
    }

    /** 
     * set new headline string for nCol index. The properties editor table
     * has only fixed column headers and hence setting new values of headline
     * will always throw an exception
     * @param   nCol  current column index
     * @param   strHeadline string with new column headline
     * @throws  Exception if kind of exception shall be thrown
     */
    public void setStrHeadline(int  nCol,
                               String strHeadline)
    throws Exception
    { throw new Exception(EMU_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrSetStrHeadlineNotImplemented")+
                          nCol+" <> [0.."+getColumnCount()+"]");
    }

    /** 
     * append new row(s) to the current table
     * @param   objNewRows two dimensional (Object)-array with cell 
     * contents to append to current table
     * @throws  Exception if kind of exception may be thrown
     */
    public void appendCells(Object[][] objNewRows)
    throws Exception
    { insertCells(objNewRows, getNumOfRows());
    }

    /** 
     * return cell values of specified rows. Warning : The method returns a copy of all cells
     * @param   nSelectedRows array with selected row numbers
     * @return  cell contents in a two dimensional object array
     * @throws  Exception if kind of exception may be thrown
     */
    public Object[][] getCells(int[] nSelectedRows)
    throws Exception
    { if (nSelectedRows == null)
      throw new NullPointerException();

      // The outer array is new, but each cell comes from getCellAt. A bad row index therefore
      // yields error text in the result rather than an exception.
      int nNewRows = nSelectedRows.length;
      int nNewCols = getNumOfCols();
      Object[][]  objResult = new Object[nNewRows][nNewCols];

      for (int nRows = 0; nRows < nNewRows; nRows++)
      for (int nCols = 0; nCols < nNewCols; nCols++)
       objResult[nRows][nCols] = getCellAt(nSelectedRows[nRows],nCols);
     return(objResult);
    }

    /** 
     * insert new row(s) to the current table
     * @param  objNewRows two dimensional (Object)-array with cell 
     * contents to insert in current table
     * @param  nInsertPosition position in table where new rows shall be inserted. 
     * If insert position is greater than current table size, cells are appended
     * @throws Exception if kind of exception may be thrown
    */
    public void  insertCells(Object[][] objNewRows, int  nInsertPosition)
    throws Exception
    { if (objNewRows == null || objNewRows.length <= 0 ||
          objNewRows[0] == null || 2 != objNewRows[0].length)
      return;

      EAO_PropEntry eaoPeToInsert = null;
      // The position is clamped to 0..row count. Anything past the end appends, which is what
      // appendCells relies on.
      if (nInsertPosition < 0)
      nInsertPosition = 0;
      if (nInsertPosition >= getNumOfRows())
      nInsertPosition = getNumOfRows();

      int nNewRows = objNewRows.length;
      int nNewCols = objNewRows[0].length;

      if (nNewCols != getNumOfCols())
      throw new Exception(EMU_ResTexte.getStringMw("ESO_Tm_PropEditor.STR.ErrInsertRows_NumOfCols"));
      for (int nRows = 0; nRows < nNewRows; nRows++)
      { String strPeName = (String)objNewRows[nRows][0];
        Object objPeVal = objNewRows[nRows][1];

        // try to detect type of property value
        eaoPeToInsert = null;
        // The value's type is tried in a fixed order: String, Boolean, Integer, Long, Float,
        // Double, then a plain Object entry. A failing cast leaves eaoPeToInsert null for the next
        // try. A null value passes the String cast, so it reaches the String constructor first.
        try
        { eaoPeToInsert = new EAO_PropEntry(strPeName, (String)objPeVal, false);
        }
        catch (Exception e)
        { // exception throwed if objPeVal is not a string
        }

        if (eaoPeToInsert == null)
        { try
          { eaoPeToInsert = new EAO_PropEntry(strPeName, ((Boolean)objPeVal).booleanValue(), false);
          }
          catch (Exception e)
          { // exception thrown if objPeVal is not a boolean
          }
        }

        if (eaoPeToInsert == null)
        { try
          { eaoPeToInsert = new EAO_PropEntry(strPeName, ((Integer)objPeVal).intValue(), false);
          }
          catch (Exception e)
          { // exception thrown if objPeVal is not an integer
          }
        }

        if (eaoPeToInsert == null)
        { try
          { eaoPeToInsert = new EAO_PropEntry(strPeName, ((Long)objPeVal).longValue(), false);
          }
          catch (Exception e)
          { // exception thrown if objPeVal is not a long
          }
        }

        if (eaoPeToInsert == null)
        { try
          { eaoPeToInsert = new EAO_PropEntry(strPeName, ((Float)objPeVal).floatValue(), false);
          }
          catch (Exception e)
          { // exception thrown if objPeVal is not a float
          }
        }

        if (eaoPeToInsert == null)
        { try
          { eaoPeToInsert = new EAO_PropEntry(strPeName, ((Double)objPeVal).doubleValue(), false);
          }
          catch (Exception e)
          { // exception thrown if objPeVal is not a double
          }
        }

        if (eaoPeToInsert == null)
        eaoPeToInsert = new EAO_PropEntry(strPeName, objPeVal, false);

        // The position moves on after each row, so the new rows keep their input order. Two rows
        // inserted at 3 land at 3 and 4.
        insertPropAt(eaoPeToInsert, nInsertPosition++);
     }
    };

    /** 
     * delete selected rows from table
     * @param  nSelectedRows array containing row ids to delete
     * @throws Exception if kind of exception may be thrown
     */
    public void  deleteCells(int[] nSelectedRows)
    throws Exception
    { if (nSelectedRows == null)
      return;
      // The caller's array is copied before sorting so that its order is left as it was. An empty
      // array passes through: nCount stays 1, which differs from length 0, and the reverse loop
      // below has nothing to delete.
      int[] nLocalSelRows = new int[nSelectedRows.length];
      System.arraycopy(nSelectedRows, 0, nLocalSelRows, 0, nSelectedRows.length);
      Arrays.sort(nLocalSelRows);
      // nCount is 1 plus the number of neighbouring pairs in the sorted copy that differ by
      // exactly one. Only one unbroken run makes it equal the length. For {5,3,4}, sorted {3,4,5},
      // nCount is 3, so one deleteRows(3, 3) call follows. For {1,4,5}, nCount is 2.
      int nCount = 1;
      int n = 0;
      for (n = 1; n < nLocalSelRows.length; n++)
      { if (1 + nLocalSelRows[n - 1] == nLocalSelRows[n])
        nCount++;
      }

      // Scattered or duplicate selections are deleted one row at a time from the highest index
      // down, so the lower indices still point at the same rows. The duplicate pair {2,2} gives
      // nCount 1 and deletes row 2 twice.
      if (nCount != nLocalSelRows.length)
      { for (n = nLocalSelRows.length - 1; n >= 0; n--)
        this.deleteRows(nLocalSelRows[n], 1);
        return;
      }
      this.deleteRows(nLocalSelRows[0], nCount);
    }

    /** 
     * return metadata of specified row and column. This special implementation retrieves the
     * props constraints object from cell position if applicable, else null is returned
     * @param  nRow row index of cell to retrieve metadata
     * @param  nCol col index of cell to retrieve metadata
     * @return  Object associated with specified cell
     */
    public Object getCellMetaAt(int  nRow, int  nCol)
    { try
      { return(((EAO_PropEntry)vPropsInUse.elementAt(nRow)).getEaoConstraints());
      }
      catch (Exception e)
      { return(null);
      }
    }

    /**
     * insert an entry before the visible row nRow; in vProps it goes before that row's entry, or
     * at the end, and the indexes of the rows below move down by one
     */
    private void insertPropAt(EAO_PropEntry eaoPe, int  nRow)
    { int nFull = (nRow < vPropsIndex.size()) ? (Integer)vPropsIndex.elementAt(nRow) : vProps.size();
      vPropsInUse.insertElementAt(eaoPe, nRow);
      vProps.insertElementAt(eaoPe, nFull);
      vPropsIndex.insertElementAt(new Integer(nFull), nRow);
      shiftIndexes(nRow + 1, 1);
    }

    /** add nDelta to the vProps indexes of the visible rows from nFrom on */
    private void shiftIndexes(int  nFrom, int  nDelta)
    { for (int n = nFrom; n < vPropsIndex.size(); n++)
        vPropsIndex.setElementAt(new Integer((Integer)vPropsIndex.elementAt(n) + nDelta), n);
    }

}
