/*
 * Abstract table model with an editable flag, off by default, which this class itself never reads.
 */
package de.pririria.pack.eso;

import javax.swing.table.AbstractTableModel;

public abstract class ESO_TableModel
    extends AbstractTableModel
    implements ESO_Finals
{
	private     boolean bEditable = false;

	public boolean isEditable() {
		return bEditable;
	}

	public void setEditable(boolean bNew) {
		bEditable = bNew;
	}

 	public  void setValueAt(Object objValue, int nRow, int nCol)
   	{

        // AbstractTableModel's setValueAt does nothing, so subclasses must store the value; the
        // event then reports that one cell.
        super.setValueAt(objValue, nRow, nCol);

        super.fireTableCellUpdated(nRow, nCol);
	}
}
