/*
 * Table model over an array of EACAL_Cross_Element rows, each linking a tariff action and an MT
 * amount to a target number and a target text. getValueAt shows an empty cell for any field that
 * is -1 or null. It fills the connector columns 1 and 3 with the AND and IS texts given to the
 * constructor only when the fields around them are set. setValueAt writes edits back into the row
 * elements. Because the connector columns are derived, it redraws column 3 whenever column 0, 2 or
 * 4 changes, and column 1 whenever column 0 or 2 changes.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Cross_Element;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_Store;

import javax.swing.table.AbstractTableModel;

class rtTableModel extends AbstractTableModel {
   private String[]        columnNames    = null;
   private EACAL_Cross_Element[]    eacalRtElArr   = null;
   private String          str_AND        = null;
   private String          str_IS         = null;
   /**
    * Text of the choice meaning "no action"; setValueAt treats it like empty input in columns 0
    * and 2.
    */
   private String          str_NoTarif    = null;

   public rtTableModel(String[] columnNames_ap, EACAL_Cross_Element[] eacalRtElArr_ap,
                        String str_AND_ap, String str_IS_ap, String str_NoTarif_ap) {
      super();

      columnNames = columnNames_ap;
      eacalRtElArr = eacalRtElArr_ap;
      str_AND = str_AND_ap;
      str_IS = str_IS_ap;
      str_NoTarif = str_NoTarif_ap;
   }

   public int getColumnCount() {
      return columnNames.length;
   }

   public int getRowCount() {
      if(eacalRtElArr != null) {
         return eacalRtElArr.length;
      }
      else {
         return 0;
      }
   }

   public String getColumnName(int col){
      return columnNames[col];
   }

   public Object getValueAt(int row, int col){

      switch(col) {
         case 0:{
            if(eacalRtElArr[row].nIdxAllTarifs == -1) return new String("");
            else return EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalRtElArr[row].nIdxAllTarifs];
         }
         case 1:{
            // The AND text appears only when both the action and the amount are set.
            if(eacalRtElArr[row].nIdxAllTarifs == -1 || eacalRtElArr[row].nTarif_Amount == -1) return new String("");
            else return str_AND;
         }
         case 2:{
            if(eacalRtElArr[row].nTarif_Amount == -1) return new String("");
            return new String("MT" + Integer.toString(eacalRtElArr[row].nTarif_Amount));
         }
         case 3:{
            // The IS text appears as soon as any one of action, amount or target is set.
            if(eacalRtElArr[row].nIdxAllTarifs == -1 &&
               eacalRtElArr[row].nTarif_Amount == -1 &&
               eacalRtElArr[row].nTarif_Target == -1) return new String("");
            else return str_IS;
         }
         case 4:{
            if(eacalRtElArr[row].nTarif_Target == -1) return new String("");
            else return Integer.toString(eacalRtElArr[row].nTarif_Target);
         }
         case 5:{
            if(eacalRtElArr[row].strTarif_Target == null) return new String("");
            else return eacalRtElArr[row].strTarif_Target;
         }
      }
      return null;
   }

   public void setValueAt(Object obj, int row, int col){
      String   strTmp = null;
      int      i;

      if(obj == null) return;

      switch(col) {
         case 0:{
            // Empty text or str_NoTarif clears the action and both time values.
            if(! ((String)obj).equals("") && ! ((String)obj).equals(str_NoTarif)) {
               // Breaks at the first match, so i holds the index that the store checks below use.
               for(i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++) {
                  if(EACAL_Finals.STR_ARRAY_ALL_ACTION[i].equals((String)obj)) {
                     eacalRtElArr[row].nIdxAllTarifs = i;
                     break;
                  }
               }
               // An energy action sets the energy time value from the store and clears the maximum
               // one; a maximum action does the reverse.
               if(EACAL_Store.isIdxEnergy(i)) {
                  eacalRtElArr[row].nTarif_Time_E = EACAL_Store.getTarifVal(i);
                  eacalRtElArr[row].nTarif_Time_M = -1;
               }
               if(EACAL_Store.isIdxMaximum(i)) {
                  eacalRtElArr[row].nTarif_Time_M = EACAL_Store.getTarifVal(i);
                  eacalRtElArr[row].nTarif_Time_E = -1;
               }
            }
            else {
               eacalRtElArr[row].nIdxAllTarifs = -1;
               eacalRtElArr[row].nTarif_Time_E = -1;
               eacalRtElArr[row].nTarif_Time_M = -1;
            }
            fireTableCellUpdated(row, col);
            // Columns 1 and 3 depend on the action, so they are redrawn too.
            fireTableCellUpdated(row, 1);
            fireTableCellUpdated(row, 3);
            break;
         }
         // Columns 1 and 3 hold no data of their own; an edit there only triggers a redraw.
         case 1:{
            fireTableCellUpdated(row, col);
            break;
         }
         case 2:{
            strTmp = (String)obj;
            if(! ((String)obj).equals("") && ! ((String)obj).equals(str_NoTarif)) {
               // Strips the MT prefix used in the display, e.g. "MT12" stores 12; text without a
               // whole number after the prefix makes Integer.parseInt throw NumberFormatException
               // out of this method.
               strTmp = strTmp.substring("MT".length());
               eacalRtElArr[row].nTarif_Amount = Integer.parseInt(strTmp);
            }
            else {
               eacalRtElArr[row].nTarif_Amount = -1;
            }
            fireTableCellUpdated(row, col);
            fireTableCellUpdated(row, 1);
            fireTableCellUpdated(row, 3);
            break;
         }
         case 3:{
            fireTableCellUpdated(row, col);
            break;
         }
         case 4:{
            // Empty text means no target and is stored as -1; any other text must be a whole
            // number, or Integer.parseInt throws.
            if(obj == null || ((String)obj).length() == 0) {
               eacalRtElArr[row].nTarif_Target = -1;
            }
            else {
               eacalRtElArr[row].nTarif_Target = Integer.parseInt((String)obj);
            }
            fireTableCellUpdated(row, col);
            fireTableCellUpdated(row, 3);
            break;
         }
         case 5:{
            if(obj == null || ((String)obj).length() == 0) {
               // Empty text is stored as null, so getValueAt shows the cell blank.
               eacalRtElArr[row].strTarif_Target = null;
            }
            else {
               eacalRtElArr[row].strTarif_Target = (String)obj;
            }
            fireTableCellUpdated(row, col);
            break;
         }
      }  // <END> switch(col)
   }

   /**
    * 0x35 is binary 110101, so column 1 gives 2 & 0x35 = 0 and is read-only, while column 2 gives
    * 4 and is editable.
    */
   public boolean isCellEditable(int row, int col) {
      // Bitmaske der editierbaren Spalten (0, 2, 4, 5)
      if((0x35 & (int)Math.pow(2, col)) == 0)
         return false;
      else
         return true;
   }
}  // <END> class rtTableModel
