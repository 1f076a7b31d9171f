/*
 * Table header that registers itself with ESO_Ui_Controller when constructed and removes itself
 * when finalized.
 */
package de.pririria.pack.eso;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * PRIRIRIA-JTableHeader mit einigen Default-Einstellungen
 */
public class ESO_JTableHeader extends JTableHeader
    implements ESO_Ui_Globals {
    private static final int
        N_ADDER_FOR_ROW_HEIGHT = ESO_ResTexte.getIntMw("ESO_JTable.INT.RowHeightAdder");

public ESO_JTableHeader () {
  super ();
  ESO_Ui_Controller.addEsoUiObj (this);
}
public ESO_JTableHeader (TableColumnModel tm) {
  super (tm);
  ESO_Ui_Controller.addEsoUiObj (this);
}

/**
 * Removal from the controller happens only when the garbage collector finalizes this header.
 */
protected void finalize () throws Throwable {
  // de-register UI-object
  ESO_Ui_Controller.removeEsoUiObj (this);
  super.finalize ();
}

/**
 * Left empty, so notifications passed to this header change nothing.
 */
public void updateEsoUi (int nIdChanged, Object objNew) {
}

}
