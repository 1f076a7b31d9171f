package de.aldavel.apps.alg.client;

import de.pririria.pack.emu.EMU_IfaTableHandler;
import de.pririria.pack.eso.ESO_JTextField;
import de.pririria.pack.eso.ESO_Tf_Timestamp;

import java.util.ResourceBundle;

//! Read-only table of billing ranges: number, start and end timestamp.

class ALG_Dlg_Tlz_ChoBillRange_TablWorker implements EMU_IfaTableHandler {

  //*********************** Attributes ************************//


  //Anzahl der angezeigten Zeilen
  private int nRows = 0;

  //Anzahl der angezeigten Spalten: Bereich, Start, Ende
  private int nCols = 0;

  //Start- und Endzeitpunkte der Bereiche
  private long[] lArrStart = null;
  private long[] lArrEnd = null;

  private ResourceBundle res = null;

  //****************************** Constructors ************************//

  /*!
   * \brief
   *    Typical, main Constructor
   * \param algKtxt_ap:
   *    Current application context
   * \details
   *    Leaves the table empty if one of the arrays is null.
   */
  public ALG_Dlg_Tlz_ChoBillRange_TablWorker(ALG_MainKtxt algKtxt_ap, long[] lArrStart_ap, long[] lArrEnd_ap) throws Exception {
    // If either array is null, nRows and nCols stay 0 and res stays null. Then every cell and
    // headline request returns null.
    if ( lArrStart_ap != null && lArrEnd_ap != null ){
      res = algKtxt_ap.res_na;
      lArrStart = lArrStart_ap;
      lArrEnd = lArrEnd_ap;
      nCols = 3;
      // The row count comes from the start array. lArrEnd must be at least as long, or column 2
      // throws ArrayIndexOutOfBoundsException.
      nRows = lArrStart_ap.length;
    }
  }


  //****************************** methodes ************************//

  // The table is read-only: the modifying methods do nothing.

  public void insertEmptyCols(int nColBefore_ap, int nNumOfColsToInsert_ap) throws Exception {
  }

  public void appendCells(Object[][] objNewRows_ap) throws Exception {
  }

  public void insertCells(Object[][] objNewRows_ap, int nInsertposition_ap) throws Exception {
  }

  public void deleteCells(int[] nSelectedRows_ap) throws Exception {
  }


  public Object[][] getCells(int[] nSelectedRows_ap) throws Exception{
    //noch nicht implementiert
    return null;
  }


  public Object getCellMetaAt(int nRow_ap, int nCol_ap){
    return null;
  }

  public void insertEmptyRows(int nRowBefore_ap, int nNumOfRowsToInsert_ap) throws Exception {
  }


  public void deleteRows(int nRowFirst_ap, int nCountToDelete_ap) throws Exception {
  }

  public void deleteCols(int nColFirst_ap, int nCountToDelete_ap) throws Exception {
  }


  /*
   * Liefert die Zelle als Komponente: Spalte 0 die Nummer des Bereichs,
   * Spalte 1 und 2 Start- und Endzeitpunkt; null außerhalb der Tabelle.
   */
  public Object getCellAt(int nRow_ap, int nCol_ap) throws Exception {
  
    ESO_Tf_Timestamp ecaZstTxtField = null;
    ESO_JTextField eJTextField = null;
  
    // Requests outside the table return null instead of throwing.
    if (nCol_ap < 0 || nCol_ap > nCols -1) {return null;}
    if (nRow_ap < 0 || nRow_ap > nRows -1) {return null;}
  
    if (nCol_ap == 0) {
        eJTextField = new ESO_JTextField();
        // Range numbers are shown one-based: row 0 displays "1", row 4 displays "5".
        eJTextField.setText(Integer.toString(nRow_ap+1));
        return eJTextField;
    }
  
    if (nCol_ap == 1) {
        // A new field is created on every call; the bounds passed are 0 and Long.MAX_VALUE.
        ecaZstTxtField = new ESO_Tf_Timestamp( new String("%D.%M.%Y  %h:%m:%s"), true ,
        lArrStart[ nRow_ap ], 0, Long.MAX_VALUE );
        return ecaZstTxtField;
    }
  
    if (nCol_ap == 2) {
        ecaZstTxtField = new ESO_Tf_Timestamp( new String("%D.%M.%Y  %h:%m:%s"), true ,
        lArrEnd[ nRow_ap ], 0, Long.MAX_VALUE );
        return ecaZstTxtField;
    }
  
    return null;
  }

  public void setCellAt(int nRow_ap, int nCol_ap,
    Object obj2Set_ap)
    throws Exception {
  }

  /**
   * Number of rows and columns of the table.
   */

  public int getNumOfRows(){
    return nRows;
  }

  public int getNumOfCols(){
    return nCols;
  }


  public String getStrHeadline(int nCol_ap) throws Exception {

    // The range check also covers the empty table, where nCols is 0 and res is null.
    if (nCol_ap < 0 || nCol_ap > nCols -1) {return null;}
  
    if (nCol_ap == 0) {
      // ResourceBundle.getString throws MissingResourceException if the key is absent.
      return res.getString("ALG_Dlg_Tlz_ChoBillRange_TablWorker.STR.Bereich");
    }
    if (nCol_ap == 1) {
      return res.getString("ALG_Dlg_Tlz_ChoBillRange_TablWorker.STR.Start");
    }
    if (nCol_ap == 2) {
      return res.getString("ALG_Dlg_Tlz_ChoBillRange_TablWorker.STR.Ende");
    }
    return null;
  }


  public void setStrHeadline(int nCol_ap,
    String strheadline_ap)  throws Exception{
  }
  

  public boolean isCellEditable(int nRow_ap, int nCol_ap){
    return false;
  }

  public boolean isCellNotFinal(int nRow_ap, int nCol_ap){
    // Mirrors isCellEditable, so every cell is reported as final.
    return this.isCellEditable(nRow_ap, nCol_ap);
  }

  public void setCellEditable(int nRow_ap, int nCol_ap, boolean bIsEditable_ap){
  }

  public void setCellNotFinal(int nRow_ap, int nCol_ap, boolean bIsEditable_ap){
  }


  //! Nothing to apply, the table is read-only.
  public void applyChanges() {
  }


  //! Nothing to discard, the table is read-only.
  public void cancelChanges() {
  }



}
