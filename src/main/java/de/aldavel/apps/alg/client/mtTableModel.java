/*
 * Table model that shows and edits an array of EACAL_MT_P entries, one row per entry, with column
 * titles taken from the constructor array. getValueAt turns the stored indices into texts from the
 * EACAL_Finals tables and formats the two limits with three decimals. setValueAt maps the edited
 * text back to an index or number and fires cell updates, also for dependent columns such as the
 * unit. The array is held by reference, so edits change the caller's entries directly.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_MT_P;
import de.pririria.pack.emu.EMU_Tools;

import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

class mtTableModel extends AbstractTableModel {
   private String[]        columnNames    = null;
   /**
    * Rows of the table; null gives zero rows in getRowCount, while every other method indexes it
    * directly.
    */
   private EACAL_MT_P[]    eacalMtArr     = null;
   private JComboBox[]     comboArrUnit   = null;

   public mtTableModel(String[] columnNames_ap, EACAL_MT_P[] eacalMtArr_ap) {
      super();

      columnNames = columnNames_ap;
      eacalMtArr = eacalMtArr_ap;
   }

   public int getColumnCount() {
      return columnNames.length;
   }

   public int getRowCount() {
      if(eacalMtArr != null) return eacalMtArr.length;
      else return 0;
   }

   public String getColumnName(int col) {
      return columnNames[col];
   }

   public Object getValueAt(int row, int col) {

      switch(col) {
         case 0:{
            // Shows the program number with an MT prefix, e.g. 5 becomes "MT5".
            return new String("MT" + Integer.toString(eacalMtArr[row].nMTP_PrgNr));
         }
         case 1:{
            if(eacalMtArr[row].strMTP_Name == null) return new String("");
            else return eacalMtArr[row].strMTP_Name;
         }
         case 2:{
            // An index of -1 means no measurement group is chosen; otherwise the first entry of
            // that group's row in STRARR_MT_P_MESSGR is its display name.
            if(eacalMtArr[row].mtpElement.nIdxMessGr == -1) return new String("");
            else return EACAL_Finals.STRARR_MT_P_MESSGR[eacalMtArr[row].mtpElement.nIdxMessGr][0];
         }
         case 3:{
            if(eacalMtArr[row].mtpElement.nIdxGrtrSmlr_1 == -1) return new String("");
            else return EACAL_Finals.STRARR_MT_GRTRSMLR[eacalMtArr[row].mtpElement.nIdxGrtrSmlr_1];
         }
         case 4:{
            // sprintf takes its arguments as an array, so the single minimum is wrapped; "%.3f"
            // shows e.g. 1.5 as 1.500.
            Double[] dblObj1 = new Double[1];
            dblObj1[0] = new Double(eacalMtArr[row].mtpElement.dblValMin);
            return EMU_Tools.sprintf("%.3f", dblObj1);
         }
         case 5:{
            if(eacalMtArr[row].mtpElement.nIdxAndOr == -1) return new String("");
            else return EACAL_Finals.STRARR_MT_ANDOR[eacalMtArr[row].mtpElement.nIdxAndOr];
         }
         case 6:{
            if(eacalMtArr[row].mtpElement.nIdxGrtrSmlr_2 == -1) return new String("");
            else return EACAL_Finals.STRARR_MT_GRTRSMLR[eacalMtArr[row].mtpElement.nIdxGrtrSmlr_2];
         }
         case 7:{
            // With AndOr index 2 the second comparison is not used, so the maximum is shown blank,
            // matching the reset done in setValueAt.
            if(eacalMtArr[row].mtpElement.nIdxAndOr == 2) return new String("");
            Double[] dblObj2 = new Double[1];
            dblObj2[0] = new Double(eacalMtArr[row].mtpElement.dblValMax);
            return EMU_Tools.sprintf("%.3f", dblObj2);
         }
         case 8:{
            if(eacalMtArr[row].mtpElement.strUnit == null) return new String("");
            else return eacalMtArr[row].mtpElement.strUnit;
         }
      }
      // Column numbers outside 0 to 8 yield null.
      return null;
   }

   public void setValueAt(Object obj, int row, int col) {
      int      i, j;
      String   strTmp = null;

      // A null edit is ignored and no update event is fired.
      if(obj == null) return;

      switch(col) {
         case 1:{
            eacalMtArr[row].strMTP_Name = (String)obj;
            fireTableCellUpdated(row, col);
            break;
         }
         case 2:{
            strTmp = (String)obj;
            // Starts at 1, so entry 0 of STRARR_MT_P_MESSGR can never be selected; a text that
            // matches no group leaves both the index and the unit unchanged.
            for(i = 1; i<EACAL_Finals.STRARR_MT_P_MESSGR.length; i++) {
               if(EACAL_Finals.STRARR_MT_P_MESSGR[i][0].equals(strTmp)) {
                  eacalMtArr[row].mtpElement.nIdxMessGr = i;
                  // Einheiten überprüfen
                  if(eacalMtArr[row].mtpElement.strUnit == null || eacalMtArr[row].mtpElement.strUnit.length() == 0) {
                     eacalMtArr[row].mtpElement.strUnit = EACAL_Finals.STRARR_MT_P_MESSGR[i][1];
                  }
                  else {
                     // Otherwise the unit keeps its column but moves to the new group: if it
                     // equals column 1, 2 or 3 of any group j, it is replaced by the same column
                     // of the selected group, so a unit from column 2 of the old group becomes
                     // column 2 of the new one. A unit found in no group stays as typed.
                     for(j = 1; j<EACAL_Finals.STRARR_MT_P_MESSGR.length; j++) {
                        if(eacalMtArr[row].mtpElement.strUnit.equals(EACAL_Finals.STRARR_MT_P_MESSGR[j][1])) {
                           eacalMtArr[row].mtpElement.strUnit = EACAL_Finals.STRARR_MT_P_MESSGR[eacalMtArr[row].mtpElement.nIdxMessGr][1];
                        }
                        if(eacalMtArr[row].mtpElement.strUnit.equals(EACAL_Finals.STRARR_MT_P_MESSGR[j][2])) {
                           eacalMtArr[row].mtpElement.strUnit = EACAL_Finals.STRARR_MT_P_MESSGR[eacalMtArr[row].mtpElement.nIdxMessGr][2];
                        }
                        if(eacalMtArr[row].mtpElement.strUnit.equals(EACAL_Finals.STRARR_MT_P_MESSGR[j][3])) {
                           eacalMtArr[row].mtpElement.strUnit = EACAL_Finals.STRARR_MT_P_MESSGR[eacalMtArr[row].mtpElement.nIdxMessGr][3];
                        }
                     }
                  }
               }
            }
            fireTableCellUpdated(row, col);
            // The unit column is redrawn too, because the steps above may have changed the unit.
            fireTableCellUpdated(row, 8);
            break;
         }
         case 3:{
            strTmp = (String)obj;
            // No break: if several entries are equal the last one wins, and text with no match
            // keeps the old index.
            for(i = 0; i<EACAL_Finals.STRARR_MT_GRTRSMLR.length; i++) {
               if(EACAL_Finals.STRARR_MT_GRTRSMLR[i].equals(strTmp)) {
                  eacalMtArr[row].mtpElement.nIdxGrtrSmlr_1 = i;
               }
            }
            fireTableCellUpdated(row, col);
            break;
         }
         case 4:{
            strTmp = (String)obj;
            try {
               eacalMtArr[row].mtpElement.dblValMin = Double.parseDouble(strTmp);
            } catch(Exception eVal1) {
               // Text that does not parse as a double, e.g. "abc", sets the minimum to 0.0 instead
               // of keeping the old value.
               eacalMtArr[row].mtpElement.dblValMin = 0.0;
            }
            fireTableCellUpdated(row, col);
            break;
         }
         case 5:{
            strTmp = (String)obj;
            for(i = 0; i<EACAL_Finals.STRARR_MT_ANDOR.length; i++) {
               if(EACAL_Finals.STRARR_MT_ANDOR[i].equals(strTmp)) {
                  eacalMtArr[row].mtpElement.nIdxAndOr = i;
               }
            }
            fireTableCellUpdated(row, col);
            // Für AndOr-Index 2 den 2. Vergleichs-Block zurücksetzen
            if(eacalMtArr[row].mtpElement.nIdxAndOr == 2) {
               eacalMtArr[row].mtpElement.nIdxGrtrSmlr_2 = -1;
               eacalMtArr[row].mtpElement.dblValMax = 0.0;
               fireTableCellUpdated(row, 6);
               fireTableCellUpdated(row, 7);
            }
            break;
         }
         case 6:{
            strTmp = (String)obj;
            for(i = 0; i<EACAL_Finals.STRARR_MT_GRTRSMLR.length; i++) {
               if(EACAL_Finals.STRARR_MT_GRTRSMLR[i].equals(strTmp)) {
                  eacalMtArr[row].mtpElement.nIdxGrtrSmlr_2 = i;
               }
            }
            fireTableCellUpdated(row, col);
            break;
         }
         case 7:{
            strTmp = (String)obj;
            try {
               eacalMtArr[row].mtpElement.dblValMax = Double.parseDouble(strTmp);
            } catch(Exception eVal2) {
               eacalMtArr[row].mtpElement.dblValMax = 0.0;
            }
            fireTableCellUpdated(row, col);
            break;
         }
         case 8:{
            // The unit is stored as typed, without checking it against the units of the chosen
            // group.
            eacalMtArr[row].mtpElement.strUnit = (String)obj;
            fireTableCellUpdated(row, col);
            break;
         }
      }
   }

   /**
    * Bit n of the mask stands for column n: column 0 gives 1 & 0x1fe = 0 and is read-only, column
    * 3 gives 8 and is editable, and column 9 gives 512, which lies outside the mask, so it is
    * read-only.
    */
   public boolean isCellEditable(int row, int col) {
      // Bitmaske der editierbaren Spalten (1 bis 8)
      if((0x1fe & (int)Math.pow(2, col)) == 0)
         return false;
      else
         return true;
   }
} // class mtTableModel
