package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.emu.EMU_IfaTableHandler;

/**
* Klasse umhuellt einen EMU_IfaTableHandler und erzeugt daraus ein
* TableModel fuer den Tabellen-Editor
*
*/
public class ESO_Tm_TableEditor extends ESO_TableModel
{
    private EMU_IfaTableHandler emuTabHandler = null;
    
    protected boolean bHasLineNums = false;
    
/**
* empty table data
*/
    protected ESO_Tm_TableEditor()
    {
    };

/**
* Konstruktor mit Tabellen-Handler
*/
    public ESO_Tm_TableEditor(EMU_IfaTableHandler tabHandler)
    {
        setEmuTabHandler(tabHandler);
    };

/**
* Konstruktor mit Tabellen-Handler und optionaler Zeilennummern-Spalte
*/
     public ESO_Tm_TableEditor(EMU_IfaTableHandler tabHandler, boolean hasLineNums)
    {
        setEmuTabHandler(tabHandler);
        bHasLineNums = hasLineNums;
    };

/**
* return constraints for requested table cell
*/
    public EAO_PropConstraints getEaoConstraints(int nRow, int nCol)
    {
        try
        {
            return (EAO_PropConstraints)emuTabHandler.getCellMetaAt(nRow, nCol);
        }
        catch (Exception E2)
        {
            return null;
        }
    };

/**
* return cut and paste properties of the requested cell, null if there are none
*/
    public ESO_CutAndPasteProp getCutAndPasteProperties(int nRow, int nCol)
    {
        try
        {
            // Returns null both when the cell has no constraints and when its formatter properties
            // are not an ESO_CutAndPasteProp.
            return (ESO_CutAndPasteProp)getEaoConstraints(nRow, nCol).getObjFormatterProps();
        }
        catch (Exception E)
        {
            return null;
        }
    };

/**
* return the emu table handler
*/
    public EMU_IfaTableHandler getEmuTabHandler()
    {
        return emuTabHandler;
    }

/**
* store the emu table handler
*/
    public void setEmuTabHandler(EMU_IfaTableHandler emuTabHandler)
    {
        // A null handler is accepted; the model then reports 0 rows and 0 columns.
        this.emuTabHandler = emuTabHandler;
        
        if (emuTabHandler == null)
           return;
    }
    
    
    

    /************************************************************************
    * INHERITED-from-TableModel
    ************************************************************************/

/**
* return number of columns in the table
*/
    public int getColumnCount()
    {
        if (emuTabHandler == null)
           return 0;
        
        // With line numbers on, column 0 is the line-number column and every handler column moves
        // one to the right. A handler with no columns still yields 0, not a lone line-number
        // column.
        if (bHasLineNums)
        {
            if (emuTabHandler.getNumOfCols() > 0)
            {
                return 1 + emuTabHandler.getNumOfCols();
            }
        }

        return emuTabHandler.getNumOfCols();
    }
    
/**
* return number of rows of the table
*/
    public int getRowCount()
    {
        if (emuTabHandler == null)
           return 0;
        
        return emuTabHandler.getNumOfRows();
    }

/**
* return value of the cell requested ...
*/
    public Object getValueAt(int nRow, int nCol)
    {
        try
        {	
            if (bHasLineNums)
            {
                if (nCol > 0)
                {
                    return emuTabHandler.getCellAt(nRow, nCol - 1);
                }
                else
                {
                    // Line numbers are 1-based text, so row 0 shows "1".
                    return Integer.toString(nRow + 1);
                }
            }
            else
            {
                return emuTabHandler.getCellAt(nRow, nCol);
            }
        }
        catch (Exception E)
        {
            // Any failure, including a null handler or an out-of-range index, shows a localized
            // placeholder text instead of throwing.
            return new String(ESO_ResTexte.getStringMw("ESO_Tm_TableEditor.STR.NoTableDate_ValueUndefined"));
        }
    }
    
/**
* ueberschreiben und die geaenderten daten in uns uebernehmen
*/
    public void setValueAt(Object objValue, int nRow, int nCol)
    {
        try
        {	
            if (bHasLineNums)
            {
                if (nCol > 0)
                {
                    // A write to column 0 reaches no handler cell, yet super.setValueAt below
                    // still runs for it.
                    emuTabHandler.setCellAt(nRow, nCol - 1, objValue);
                }
            }
            else
            {
                emuTabHandler.setCellAt(nRow, nCol, objValue);
            }
            
            //informiere auch die abgeleitete TM...
            super.setValueAt(objValue, nRow, nCol);
	}
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
/**
* return if cell of requested coordinates is editable
*/
    public boolean isCellEditable(int nRow, int nCol)
    {
        try
        {
            if (bHasLineNums)
            {
                if (nCol > 0)
                {
                    return emuTabHandler.isCellNotFinal(nRow, nCol - 1);
                }
                else
                {
                    // The line-number column is never editable.
                    return false;
                }
            }
            else
            {
                return emuTabHandler.isCellNotFinal(nRow, nCol);
            }
        }
        catch (Exception E)
        {
            return false;
        }
    }
    
/**
* return name of column requested by number
*/
    public String getColumnName(int nCol)
    {
        try
        {	
            if (bHasLineNums)
            {
                if (nCol > 0)
                {
                    return emuTabHandler.getStrHeadline(nCol - 1);
                }
                else
                {
                    // Column 0 gets a localized heading of its own, since the handler has no
                    // headline for it.
                    return ESO_ResTexte.getStringMw("ESO_Tm_TableEditor.STR.HeadlineForLineNum");
                }
            }
            else
            {
                return emuTabHandler.getStrHeadline(nCol);
            }
        }
        catch(Exception E)
        {
            return new String(ESO_ResTexte.getStringMw("ESO_Tm_TableEditor.STR.NoTableDate_HeadlineUndefined"));
        }
    }
    
/**
* append the passed rows to the selected table
*/
    public void appendRows(Object[][] objNewRows)
    throws Exception
    {
        emuTabHandler.appendCells(objNewRows);
        // Handler exceptions reach the caller before any event fires; on success a full structure
        // change is sent, since the row count changed.
        fireTableStructureChanged();
    }

/**
* retrieve the requested rows from the selected table
*/
    public Object[][] getRows(int[] nSelectedRows)
    throws Exception
    {
        return emuTabHandler.getCells(nSelectedRows);
    }

/**
* insert the passed rows into the selected table
*/
    public void insertRows(Object[][] objNewRows, int nInsertPosition)
    throws Exception
    {
        // A null row array inserts one empty row at the given position.
        if (objNewRows != null)
           emuTabHandler.insertCells(objNewRows, nInsertPosition);
        else
           emuTabHandler.insertEmptyRows(nInsertPosition, 1);
        fireTableStructureChanged();
    }
    
/**
* remove the requested rows from the selected table
*/
    public void removeRows(int[] nSelectedRows)
    throws Exception
    {
        // Nothing is fired if the handler throws, so the view keeps its old rows.
        emuTabHandler.deleteCells(nSelectedRows);
        fireTableStructureChanged();
    }
}
