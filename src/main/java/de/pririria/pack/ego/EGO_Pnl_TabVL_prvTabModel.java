/*
 * Read-only table model that serves rows straight from an EGO_Values source, using the header
 * array passed in by the panel both for column names and for the column count. The row count is
 * the source size, or 0 when no source is set.
 */
package de.pririria.pack.ego;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

class EGO_Pnl_TabVL_prvTabModel extends AbstractTableModel{


    // Klassenobjekte:
    private transient ResourceBundle        res;
    private transient EGO_RootNat           egoRoot;
    private transient EGO_Values            egoData;
    private transient String                strHeadLine[];


    //   Konstanten:
	private static final int N_COL_INDEX = 0;
	private static final int N_COL_PLACE = 1;
	private static final int N_COL_VALUE = 2;
	private static final int N_COL_AVG   = 3;
	/**
	 * The minimum column shares position 2 with the single value column, so the MMA branch of
	 * getValueAt handles it through the N_COL_VALUE case.
	 */
	private static final int N_COL_MIN   = N_COL_VALUE;
	private static final int N_COL_MAX   = 4;



	// öffentliche Funktionen:
	public String getColumnName(int n){
		return strHeadLine[n];
	}

	public int getRowCount(){
		if(egoData != null) {
			return egoData.getSrcSize();
		}
  		return 0;
    }

	public int getColumnCount(){
		return strHeadLine.length;
	}

	public Class getColumnClass(int nCol){
		// Every column reports String, so the table picks its Object renderer for all cells,
		// including the Integer index column.
		return (new String("")).getClass();
	}

	public boolean isCellEditable(int nRow, int nCol){
		return false;
	}

    public Object getValueAt(int nRow, int nCol){

		// Fehlerabfrage:
		if(egoData == null) {
		    return null;
		}

        // nach Tabellen-Typ unterscheiden:
		if(egoData.getSrcIsMMA() != true){
			// Plain list: column 2 reads series 0, and any higher column falls through to the
			// final null.
			switch(nCol){
	            case N_COL_INDEX:  return new Integer(nRow);
				case N_COL_PLACE:  return egoData.getSrcStrPlaceAt(nRow);
				case N_COL_VALUE:  return egoData.getSrcStrValueAt(0, nRow);
			}

		}else{
			// MMA list: column 2 (headed minimum) reads series 1, column 3 (average) reads series
			// 0 and column 4 (maximum) reads series 2.
			switch(nCol){
	            case N_COL_INDEX:  return new Integer(nRow);
				case N_COL_PLACE:  return egoData.getSrcStrPlaceAt(nRow);
				case N_COL_VALUE:   return egoData.getSrcStrValueAt(1, nRow);
				case N_COL_AVG:   return egoData.getSrcStrValueAt(0, nRow);
				case N_COL_MAX:   return egoData.getSrcStrValueAt(2, nRow);
			}
		}
		return null;
	}

	/**
	 * Left empty because isCellEditable always returns false, so the table never writes values
	 * back.
	 */
	public void setValueAt(Object objValue, int nRow, int nCol){
	}

    public EGO_Pnl_TabVL_prvTabModel(EGO_RootNat egoRoot_asR, EGO_Values egoData_asR, ResourceBundle res_asR, String strHead_asR[]) {

        egoRoot         = egoRoot_asR;
        egoData         = egoData_asR;
        res             = res_asR;
        strHeadLine     = strHead_asR;

    }

}
