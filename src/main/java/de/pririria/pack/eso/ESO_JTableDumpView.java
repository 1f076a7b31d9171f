/*
 * Shows a byte buffer as a table: each constructor wraps the buffer, optionally with a mode and a
 * maximum count, in an ESO_Tm_SimpleData model, then gives every column its own
 * ESO_Mtr_TableCellRenderer, which tableChanged applies again after each model event.
 */
package de.pririria.pack.eso;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;

public class ESO_JTableDumpView extends ESO_JTable {
    public ESO_JTableDumpView (byte[] bytBufToDump) {
        super (new ESO_Tm_SimpleData (bytBufToDump));
        setDefaultRenderer ();
    }

    public ESO_JTableDumpView (byte[] bytBufToDump, int nMode) {
        super (new ESO_Tm_SimpleData (bytBufToDump, nMode));
        setDefaultRenderer ();
    }

    public ESO_JTableDumpView (byte[] bytBufToDump, int nMode, int nMaxAnz) {
        super (new ESO_Tm_SimpleData (bytBufToDump, nMode, nMaxAnz));
        setDefaultRenderer ();
    }

    /**
     * Superclass handling runs first because it can recreate the columns from the model, and only
     * then are the renderers set again.
     */
    public void tableChanged(TableModelEvent tabModEvent) {
        super.tableChanged (tabModEvent);
        setDefaultRenderer ();
    }

/**
 * Uses the model's column count and creates one renderer instance per column instead of sharing
 * one.
 */
private void setDefaultRenderer () {
    // für jede Spalte einen eigenen TableCellRenderer einstellen
    int nSpalten = getModel ().getColumnCount ();
    for (int n = 0; n < nSpalten; n++) {
        TableCellRenderer rndTableCellRenderer = new ESO_Mtr_TableCellRenderer();
        getColumnModel ().getColumn (n).setCellRenderer (rndTableCellRenderer);
    }
} // setDefaultRenderer
}
