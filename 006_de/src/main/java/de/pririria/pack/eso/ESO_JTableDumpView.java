package de.pririria.pack.eso;

import javax.swing.event.TableModelEvent;

/**
 * <code>ESO_JTableDumpView</code> is an extended JTable,
 * which shall be used to show byte-arrays in a hexadecimal-view.
 * This implementation uses the <code>ESO_Tm_SimpleData</code>-TableModel
 * with <code>ESO_Mtr_TableCellRenderer</code>-Renderes.
 *
 */
public class ESO_JTableDumpView extends ESO_JTable {

  /**
   * Creates an instance with the given data to show in a
   * dump-view.
   * @param bytBufToDump the byte[]-data to show as dump-results.
   */
  public ESO_JTableDumpView(byte[] bytBufToDump) {
    super(new ESO_Tm_SimpleData(bytBufToDump));
    setDefaultRenderer();
  }

  /**
   * Creates an instance with the given data to show in a
   * dump-view.
   * @param bytBufToDump the byte[]-data to show as dump-results.
   * @param nMode the dump-mode passed to the table model.
   */
  public ESO_JTableDumpView(byte[] bytBufToDump, int nMode) {
    super(new ESO_Tm_SimpleData(bytBufToDump, nMode));
    setDefaultRenderer();
  }

  /**
   * Creates an instance with the given data to show in a
   * dump-view.
   * @param bytBufToDump the byte[]-data to show as dump-results.
   * @param nMode the dump-mode passed to the table model.
   * @param nMaxAnz max. number passed to the table model.
   */
  public ESO_JTableDumpView(byte[] bytBufToDump, int nMode, int nMaxAnz) {
    super(new ESO_Tm_SimpleData(bytBufToDump, nMode, nMaxAnz));
    setDefaultRenderer();
  }

  /**
   * JTable can rebuild its columns from the model when the structure changes, which drops
   * per-column renderers. They are set again after the super call, because before it the old
   * columns would still be in place.
   */
  public void tableChanged(TableModelEvent tabModEvent) {
    super.tableChanged(tabModEvent);
    setDefaultRenderer();
  }

  /**
   * Each column gets its own new ESO_Mtr_TableCellRenderer instance. Columns are counted from the
   * model, so the table's column model must have at least as many columns.
   */
  private void setDefaultRenderer() {
    for(int n = 0; n < getModel().getColumnCount(); n++) {
      getColumnModel().getColumn(n).setCellRenderer(
        new ESO_Mtr_TableCellRenderer());
    }
  }
}
