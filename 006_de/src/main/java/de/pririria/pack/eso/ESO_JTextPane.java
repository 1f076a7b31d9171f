package de.pririria.pack.eso;

import javax.swing.JTextPane;

/**
 * <code>ESO_JTextPane</code> is a JTextPane with some extended
 * and dynamic features like centralized GUI-modification support.
 */
public class ESO_JTextPane extends JTextPane implements
                                ESO_Ui_Globals, ESO_Finals {

  /**
   * Creates an instance.
   */
  public ESO_JTextPane() {
    super();
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
    //update for the L&F
    setDefaultLnF();
  }

  protected void finalize() throws Throwable {
    //remove from controller
    ESO_Ui_Controller.removeEsoUiObj(this);
    super.finalize();
  }

  /**
   * Colours are recomputed for any notification, whatever its id or value.
   */
  public void updateEsoUi(int nIdChanged, Object objNew) {
    //update for the L&F
    setDefaultLnF();
  }

  /**
   * Enables the <code>ESO_JTextPane</code> to be editable
   * or not.
   * @param bNewState true is editable, false is not.
   */
  public void setEditable(boolean bNewState) {
    // The colours are applied after super stores the new state, so isEditable already returns
    // bNewState.
    super.setEditable(bNewState);
    setDefaultLnF();
  }

  /**
   * Sets the current LnF-defaults for this JTextPane.
   */
  private void setDefaultLnF() {
    // Three colour pairs. The disabled pair wins over the editable state.
    if(isEnabled()) {
      if(isEditable()) {
        setBackground(ESO_Ui_Controller.getColBgEditable());
        setForeground(ESO_Ui_Controller.getColFgEditable());
      }
      else {
        setBackground(ESO_Ui_Controller.getColBgNotEditable());
        setForeground(ESO_Ui_Controller.getColFgNotEditable());
      }
    }
    else {
      setBackground(ESO_Ui_Controller.getColBgDisabled());
      setForeground(ESO_Ui_Controller.getColFgDisabled());
    }
  }

}
