package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JTable;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * TableModel mit Spaltennamen, Datenfeld und Editiermaske.
 *
 * @see ALG_Dlg_TablModel_Intrfce
 */
public class ALG_Dlg_TableModel extends AbstractTableModel {
    private String[] columnNames = null;
    private Object[][] data = null;
    /**
     * Angabe welche Spalte editierbar ist
     */
    private int nEditMask = 0;
    /** Klasse zur Meldung, wenn sich Werte im Model aendern */
    private ALG_Dlg_TablModel_Intrfce classValChanged = null;
/**
 * Konstruktor mit String-Spaltennamen und Datenfelldimension.
 * @param data_ap Object[][]
 * @param columnNames_ap String[]
 * @param nEditMask_ap int
 */
public ALG_Dlg_TableModel(Object[][] data_ap, String[] columnNames_ap, int nEditMask_ap) {
  super();
  /* Spaltennamen setzen */
  columnNames = columnNames_ap;
  /* Werte setzen */
  data = data_ap;
  /* Editiermaske setzen */
  nEditMask = nEditMask_ap;
  /* keine Klasse uebergeben */
  classValChanged = null;
}
/**
 * Konstruktor mit String-Spaltennamen, Datenfelldimension
 * und Klassenreferenz.
 * @param data_ap Object[][]
 * @param columnNames_ap String[]
 * @param nEditMask_ap int
 * @param classValChanged_ap ALG_Dlg_TablModel_Intrfce
 */
public ALG_Dlg_TableModel(Object[][] data_ap, String[] columnNames_ap, int nEditMask_ap, ALG_Dlg_TablModel_Intrfce classValChanged_ap) {
  super();
  /* Spaltennamen setzen */
  columnNames = columnNames_ap;
  /* Werte setzen */
  data = data_ap;
  /* Editiermaske setzen */
  nEditMask = nEditMask_ap;
  /* Referenz muss ALG_Dlg_TablModel_Intrfce erfuellen */
  classValChanged = classValChanged_ap;
}
/**
 * Fuer die Tabelle die Anzahl der Spalten
 * @return int
 */
public int getColumnCount() {
   // The column count comes from the names array, so rows shorter than it yield null through
   // getValueAt.
   return columnNames.length;
}
/**
 * Fuer die Tabelle die Anzahl der Reihen (Laenge des Datenfelds)
 * @return int
 */
public int getRowCount() {
    return data.length;
}
/**
 * Liefert die col-te Spaltenueberschrift
 * @return java.lang.String
 * @param col int
 */
public String getColumnName(int col) {
    return columnNames[col];
}
/**
 * Liefert den Eintrag in Zeile "row", Spalte "col"
 * @return Object
 * @param row int
 * @param col int
 */
public Object getValueAt(int row, int col) {
    // Bad indices or a null row give null instead of an exception.
    try { return data[row][col]; } catch(Exception e) { return null; }
}
/**
 * Setzen des col-ten Wertes in der row-ten Zeile
 * @param value Object
 * @param row int
 * @param col int
 */
public void setValueAt(Object value, int row, int col) {
	// On any exception the method returns silently, so the registered class and the table
	// listeners are not notified. The registered class is told before the table event fires.
	try {
    data[row][col] = value;
    /* Registrierte Klasse ueber die Aenderung informieren */
    if(classValChanged!=null) classValChanged.valChanged();
    fireTableCellUpdated(row, col);
	} catch(Exception e) { return; }
}
/**
 * <P>
 * Das Bit 2^col in der Editiermaske gibt an,
 * ob die Spalte editiert werden darf.
 * </P>
 * @return true/false gibt an ob Spalte editiert werden darf
 * @param row int
 * @param col int
 */
public boolean isCellEditable(int row, int col) { 
  // Column col maps to bit 2^col. For example, col 2 gives 4, and nEditMask 5 (binary 101) makes
  // columns 0 and 2 editable.
  int nMaskComp = (int)Math.pow(2.0, col);
  /* Bit der Spalte in der Maske testen */
  if((nMaskComp&nEditMask)==0) return false;
  return true;
}
/**
 * <P>
 * Einstellen der Breite der ersten Spalte bezogen auf die Gesamtbreite.
 * </P>
 *
 * @param table ESO_JTable
 * @param nWidth int
 * @param nFirstColInPercent int
 */
public void initFirstColumnSize(ESO_JTable table, int nWidth, int nFirstColInPercent) {
  TableColumn column = null;
  // With fewer than two columns the exception is swallowed, and column 0 may already have been
  // resized.
  try {
    /* Erste Spalte auf den angegebenen Anteil der Gesamtbreite dehnen */
    column = table.getColumnModel().getColumn(0);
    // The division happens first. For nWidth 750 and 30 percent: 750/100=7, so 7*30=210 and
    // 7*70=490, which leaves 50 pixels unassigned.
    column.setPreferredWidth(nWidth/100*nFirstColInPercent);
    /* Und die restliche Spalte auf den verbleibenden Rest dehnen */
    column = table.getColumnModel().getColumn(1);
    column.setPreferredWidth(nWidth/100*(100-nFirstColInPercent));
  }
  catch (Exception e) {
    return;
  }
}
}
