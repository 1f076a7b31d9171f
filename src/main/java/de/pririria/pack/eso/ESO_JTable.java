package de.pririria.pack.eso;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * PRIRIRIA-Jtable mit einigen Default-Einstellungen
 */
public class ESO_JTable extends JTable
    implements ESO_Ui_Globals, ESO_TableModelListener, MouseListener {
    /**
     * Row height is the label font size plus this resource value. For example, a 12-point font
     * with an adder of 4 gives 16-pixel rows.
     */
    private static final int
        N_ADDER_FOR_ROW_HEIGHT = ESO_ResTexte.getIntMw("ESO_JTable.INT.RowHeightAdder");
    private boolean bAutoScrolling = false;
      // soll die Tabelle automatisch an die Zelle, die von der Eingabe-Taste
      // (Enter, Return) "verlassen" wurde, scrollen ?

    private JPopupMenu jPopupCell = null;
    private boolean bKeyShiftPressed = false;

/**
 * Every constructor registers the table with ESO_Ui_Controller, which finalize undoes. It also
 * installs this table as its own mouse listener for shift state, click events and the popup.
 */
public ESO_JTable () {
  super ();
  ESO_Ui_Controller.addEsoUiObj (this);
  adjustCellHeight (ESO_Ui_Controller.getFntLabel ());
  registerHandler ();
}
public ESO_JTable (TableModel tm) {
  super (tm);
  ESO_Ui_Controller.addEsoUiObj (this);
  adjustCellHeight (ESO_Ui_Controller.getFntLabel ());
  registerHandler ();
}
public ESO_JTable (TableModel tm, JPopupMenu jPopupCell) {
  super (tm);
  ESO_Ui_Controller.addEsoUiObj (this);
  adjustCellHeight (ESO_Ui_Controller.getFntLabel ());
  this.jPopupCell = jPopupCell;
  registerHandler ();
}

public ESO_JTable (Vector vColNames) {
  super (new Vector (), vColNames);
  ESO_Ui_Controller.addEsoUiObj (this);
  adjustCellHeight (ESO_Ui_Controller.getFntLabel ());
  registerHandler ();
}

protected void finalize () throws Throwable {
  // de-register UI-object
  ESO_Ui_Controller.removeEsoUiObj (this);
  super.finalize ();
}

public boolean isKeyShiftPressed () {
  // war beim letzten mouseClicked / mouseEntered / mouseExited / mousePressed / mouseReleased-Event die SHIFT-Taste gedrückt ?
  return bKeyShiftPressed;
}

/**
 * Fires "ESO_JTable.Val.Changed" once per settled, non-empty selection. Adjusting steps and empty
 * selections fire nothing. The cell value (null without a selected column) is sent as the old
 * value, and the new value is always null.
 */
public void valueChanged (ListSelectionEvent e) {
  super.valueChanged (e);

  if (e.getValueIsAdjusting ()) {
    return;
  }
  ListSelectionModel lsm = (ListSelectionModel) e.getSource ();
  if (lsm.isSelectionEmpty ()) {
    return;
  }
  // Find out which indexes are selected.
  int nFirstSelRow = getSelectedRow ();
  int nFirstSelCol = getSelectedColumn ();
  // getSelectedRow and getSelectedColumn give the lowest selected indexes, so with several cells
  // selected only that cell's value is sent.
  Object objFirstSelected = null;
  if ((nFirstSelRow >= 0) && (nFirstSelCol >= 0)) {
    objFirstSelected = getValueAt (nFirstSelRow, nFirstSelCol);
  }
  // firePropertyChanged
  firePropertyChange ("ESO_JTable.Val.Changed", objFirstSelected, null);
}

protected JTableHeader createDefaultTableHeader () {
  return new ESO_JTableHeader (getColumnModel ());
}

public void adjustCellHeight (Font fntLabel) {
  // Tabellenzellenhöhe anpassen
 if (fntLabel != null) {
   // A null font leaves the current row height unchanged.
   int nH = fntLabel.getSize () + N_ADDER_FOR_ROW_HEIGHT;
   setRowHeight (nH);
 }
}

public boolean isAutoScrolling () {
  return bAutoScrolling;
  // soll die Tabelle automatisch an die Zelle, die von der Eingabe-Taste
  // (Enter, Return) "verlassen" wurde, scrollen ?
}

public void setAutoScrolling (boolean bNew) {
  bAutoScrolling = bNew;
  // soll die Tabelle automatisch an die Zelle, die von der Eingabe-Taste
  // (Enter, Return) "verlassen" wurde, scrollen ?
}

/**
 * Exceptions are printed and swallowed, so the caller gets no sign of failure.
 */
public void showCell (int nRow, int nCol) {
  // eine bestimmte Zelle darstellen, indem ggf. gescrollt wird
  try {
    Rectangle rcCell = getCellRect (nRow, nCol, false);
    scrollRectToVisible (rcCell);
  } catch (Exception e) {
    e.printStackTrace ();
    return;
  }
}

/**
 * Scrolls only for a single-row event. A whole-row event (column -1) scrolls to the row's first
 * column; multi-row ranges never scroll.
 */
public void tableChanged(TableModelEvent e) {
  super.tableChanged (e);

  if (bAutoScrolling) {
    // an die Zelle, die von der Eingabe-Taste
    //  (Enter, Return) "verlassen" wurde, scrollen
    int nCol = e.getColumn ();
    int nRow = e.getFirstRow ();
    if ((nRow >= 0) && (nRow == e.getLastRow ())) {
      // genau eine Zelle wurde verändert
      showCell (nRow, Math.max (nCol, 0));
    }
  } // if bAutoScrolling
}

public void setEnabled (boolean bNewState) {
  // An unchanged state returns early, leaving the model's editable flag and the display untouched.
  if (bNewState == super.isEnabled ()) {
    return;
  }
  super.setEnabled(bNewState);
  try {
    // A model that is not an ESO_TableModel throws here and is silently caught, so only the Swing
    // enabled state changes.
    ESO_TableModel etmData = (ESO_TableModel) getModel ();
    etmData.setEditable(bNewState);
    TableModelEvent tmEvent = new TableModelEvent (etmData);
    // Calls JTable's handler directly, so this class's auto-scroll is skipped. The all-rows event
    // redraws the cells with the new editable flag.
    super.tableChanged(tmEvent);
  } catch (Exception e) {
  }
}

/**
 * Fires "ESO_JTable.Mouse.Clicked" with a null old value, so it is never suppressed. The element
 * describes the selected cell, not the clicked point. Without a selection, row and column stay -1
 * and objElement stays null.
 */
public void mouseClicked (MouseEvent e) {
  // MouseListener

  ESO_JTable_Elmt esoTblElement = null;

  // isKeyShiftPressed reports the shift state of the last event of this listener only; motion and
  // drag events do not update it.
  bKeyShiftPressed = e.isShiftDown ();

  // firePropertyChanged
  esoTblElement = new ESO_JTable_Elmt ();
  esoTblElement.nCol = getSelectedColumn ();
  esoTblElement.nRow = getSelectedRow ();
  // ohne Auswahl bleibt objElement null
  if ((esoTblElement.nRow >= 0) && (esoTblElement.nCol >= 0)) {
    esoTblElement.objElement = getValueAt (
        esoTblElement.nRow,
        esoTblElement.nCol);
  }
  firePropertyChange ("ESO_JTable.Mouse.Clicked", null, esoTblElement);
}

public void mouseEntered (MouseEvent e) {
  // MouseListener
  bKeyShiftPressed = e.isShiftDown ();
}

public void mouseExited (MouseEvent e) {
  // MouseListener
  bKeyShiftPressed = e.isShiftDown ();
}

public void mousePressed (MouseEvent e) {
  // MouseListener
  bKeyShiftPressed = e.isShiftDown ();
  // Checked on both press and release because platforms differ in which of the two is the popup
  // trigger.
  maybeShowPopup (e);
}

public void mouseReleased (MouseEvent e) {
  // MouseListener
  bKeyShiftPressed = e.isShiftDown ();
  maybeShowPopup (e);
}

public void updateEsoUi (int nIdChanged, Object objNew) {
}

private void maybeShowPopup(MouseEvent e) {
  // Without a menu from the three-argument constructor, no popup is ever shown.
  if ((jPopupCell == null) || (e == null) || (e.getComponent () == null)) {
    return;
  }

  if (e.isPopupTrigger()) {
    jPopupCell.show(e.getComponent(),
               e.getX(), e.getY());
  }
}

private void registerHandler () {
  addMouseListener(this);
}

}
