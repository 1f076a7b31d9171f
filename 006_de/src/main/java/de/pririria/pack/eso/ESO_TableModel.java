/*
 * Abstract Swing table model that adds an editable flag for subclasses to consult.
 */
package de.pririria.pack.eso;

import javax.swing.table.AbstractTableModel;

public abstract class ESO_TableModel extends AbstractTableModel implements ESO_Finals {
    private boolean	bEditable	=   false;

    public boolean isEditable() {
        return bEditable;
    }


    public void setEditable(boolean bNew) {
        bEditable = bNew;
    }


    public void setValueAt(Object objValue, int nRow, int nCol) {
        super.setValueAt(objValue, nRow, nCol);
        // Notifies listeners about this one cell so views redraw it.
        super.fireTableCellUpdated(nRow, nCol);
    }


}
