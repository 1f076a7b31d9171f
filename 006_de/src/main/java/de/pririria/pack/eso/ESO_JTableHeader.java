package de.pririria.pack.eso;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * <code>ESO_JTableHeader</code> is a special JTableHeader
 * with some extended and dynamic features like centralized
 * GUI-modification support.<br><br>
 * For a more comprehensive explanation of this component
 * see <code>ESO_JTable</code>.
 *
 * @see ESO_JTable
 */
public class ESO_JTableHeader extends JTableHeader implements ESO_Ui_Globals {

  /**
   * The value to parse from resources for an adder for
   * table row-height.
   */
  private static final int N_ADDER_FOR_ROW_HEIGHT =
    ESO_ResTexte.getIntMw("ESO_JTable.INT.RowHeightAdder");

  /**
   * Creates an instance.
   */
  public ESO_JTableHeader() {
    // Registers with the controller, which delivers UI changes through updateEsoUi.
    super();
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
  }

  /**
   * Creates an instace with the given TableColumnModel.
   * @param tm the mode for displaying and selecting columns.
   */
  public ESO_JTableHeader(TableColumnModel tm) {
    super(tm);
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
  }

  /**
   * Deregistration happens only here. It runs before the superclass finalizer.
   */
  protected void finalize() throws Throwable {
    //remove from controller
    ESO_Ui_Controller.removeEsoUiObj(this);
    super.finalize();
  }

  /**
   * Ignores every controller notification; the header keeps its current look.
   */
  public void updateEsoUi(int nIdChanged, Object objNew) {}
}
