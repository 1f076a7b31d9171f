/*
 * Presents eight parallel vectors as the columns of an editable Swing table, one row per vector
 * index. The constructor stores the caller's vectors and header array by reference. getValueAt
 * reads, and setValueAt writes, the element at the row index of the vector the column selects, so
 * table edits land directly in the caller's vectors. The row count comes from the name vector
 * alone and the column count from the header array.
 */
package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Choice;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class EGO_Pnl_PropValues_prvTabModel extends AbstractTableModel {
  private transient EGO_Base     egoBase;

  /**
   * Parallel vectors indexed by row. Each must hold at least as many elements as vecVal_strName,
   * because rows are counted from that vector only and a shorter vector makes elementAt throw for
   * the missing rows.
   */
  private transient Vector vecVal_strName;
  private transient Vector vecVal_colName;
  private transient Vector vecVal_bVisible;
  private transient Vector vecVal_typGraph;
  private transient Vector vecVal_colGraph;
  private transient Vector vecVal_fTypLine;
  private transient Vector vecVal_nWidthLine;
  private transient Vector vecVal_typMark;

  private String[]  strHeadLine=null;

  /**
   * Column indices checked by isCellEditable. getValueAt, setValueAt and getColumnClass use the
   * same order with literal numbers, so column 5 is the mark vector and column 6 the line-type
   * vector.
   */
  public    static final int    N_COL_NAME  =0;
  public    static final int    N_COL_COLTXT=1;
  public    static final int    N_COL_VISIBLE=2;
  public    static final int    N_COL_GRAPH=3;
  public    static final int    N_COL_COLOR=4;
  public    static final int    N_COL_MARK =5;
  public    static final int    N_COL_LINE_T=6;
  public    static final int    N_COL_LINE_W=7;

  public String getColumnName  (int n) {return strHeadLine[n];};
  /**
   * A null name vector means an empty table with zero rows.
   */
  public int    getRowCount    ()      {
             if (vecVal_strName!=null)  return vecVal_strName.size();
             else                       return 0;
            };
  public int    getColumnCount ()      {return strHeadLine.length;};
  /**
   * JTable picks its renderer and editor from this class. Column 0 is String, column 2 is Boolean
   * (shown as a check box), columns 1 and 3 to 6 use EMU_Choice, column 7 is Integer, and any
   * index outside 0 to 7 yields null.
   */
  public Class  getColumnClass(int nCol)
  {
      float[] fDummy=new float[1];
      switch (nCol) {
        case 0:     return (new String("")).getClass();
        case 1:     return (new EMU_Choice("",0)).getClass();
        case 2:     return (new Boolean(false)).getClass();
        case 3:     return (new EMU_Choice("",0)).getClass();
        case 4:     return (new EMU_Choice("",0)).getClass();
        case 5:     return (new EMU_Choice("",0)).getClass();
        case 6:     return (new EMU_Choice("",0)).getClass();
        case 7:     return (new Integer(0)).getClass();
        default:    return null;
      }
  };

  /**
   * Every column from 0 to 7 is editable in every row; the row index is not consulted.
   */
  public boolean isCellEditable (int nRow, int nCol)
  {
    switch (nCol) {
      case N_COL_NAME:   return true;
      case N_COL_COLTXT: return true;
      case N_COL_VISIBLE:return true;
      case N_COL_GRAPH:  return true;
      case N_COL_COLOR:  return true;
      case N_COL_MARK:   return true;
      case N_COL_LINE_T: return true;
      case N_COL_LINE_W: return true;
      default:           return false;
    }
  };
 public Object getValueAt (int nRow, int nCol)
  {
     switch (nCol)
     {
       case 0:
          return (vecVal_strName.elementAt(nRow));
       case 1:
          return (vecVal_colName.elementAt(nRow));
       case 2:
          return (vecVal_bVisible.elementAt(nRow));
       case 3:
          return (vecVal_typGraph.elementAt(nRow));
       case 4:
          return (vecVal_colGraph.elementAt(nRow));
       case 5:
          return (vecVal_typMark .elementAt(nRow));
       case 6:
          return (vecVal_fTypLine.elementAt(nRow));
       case 7:
          return (vecVal_nWidthLine.elementAt(nRow));
       default:
          return null;
     }
  };
 public void setValueAt (Object obj, int nRow, int nCol)
  {
    // With no name vector the write is silently dropped.
    if (vecVal_strName!=null)
      switch (nCol)
      {
        case 0:
          vecVal_strName   .setElementAt(obj, nRow);    break;
        case 1:
          vecVal_colName   .setElementAt(obj, nRow);    break;
        case 2:
          vecVal_bVisible  .setElementAt(        obj, nRow); break;
        case 3:
          vecVal_typGraph  .setElementAt(        obj, nRow); break;
        case 4:
          vecVal_colGraph  .setElementAt(        obj, nRow); break;
        case 5:
          vecVal_typMark   .setElementAt(        obj, nRow); break;
        case 6:
          vecVal_fTypLine  .setElementAt(        obj, nRow); break;
        // The width column stores an Integer parsed from the value's text, so an editor value of
        // "3" becomes Integer 3, and text that is not a whole number throws NumberFormatException.
        case 7:
          vecVal_nWidthLine.setElementAt(new Integer(obj.toString())
                                                   , nRow); break;
      };
  };

  public EGO_Pnl_PropValues_prvTabModel(EGO_Base egoBase_asRef,
                Vector vecVal_strName_asRef, Vector vecVal_colName_asRef,
                Vector vecVal_bVisible_asRef,Vector vecVal_typGraph_asRef,
                Vector vecVal_colGraph_asRef,Vector vecVal_typMark_asRef,
                Vector vecVal_fTypLine_asRef,Vector vecVal_nWidthLine_asRef,
                String[] strHead_asVal)
  {
    egoBase           = egoBase_asRef;
    vecVal_strName    = vecVal_strName_asRef;
    vecVal_colName    = vecVal_colName_asRef;
    vecVal_bVisible   = vecVal_bVisible_asRef;
    vecVal_typGraph   = vecVal_typGraph_asRef;
    vecVal_colGraph   = vecVal_colGraph_asRef;
    vecVal_typMark    = vecVal_typMark_asRef;
    vecVal_fTypLine   = vecVal_fTypLine_asRef;
    vecVal_nWidthLine = vecVal_nWidthLine_asRef;
    strHeadLine       = strHead_asVal;
  };

}
