package de.pririria.pack.eso;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * <code>ESO_JTextField</code> is a JTextField with some extended
 * and dynamic features like centralized GUI-modification support.
 */
public class ESO_JTextField extends JTextField implements ESO_Ui_Globals, ESO_Finals {

  /**
   * Creates an instance.
   */
  public ESO_JTextField() {
    super();
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
    //update for the L&F
    setDefaultLnF();
  }

  /**
   * Creates an instance.
   */
  public ESO_JTextField(Document doc, String str, int nCol) {
    super(doc, str, nCol);
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
    //update for the L&F
    setDefaultLnF();
  }

  /**
   * Creates an instance.
   */
  public ESO_JTextField(int nCol) {
    super(nCol);
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
    //update for the L&F
    setDefaultLnF();
  }

  /**
   * Creates an instance.
   */
  public ESO_JTextField(String str) {
    super(str);
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
    //update for the L&F
    setDefaultLnF();
  }

  /**
   * Creates an instance.
   */
  public ESO_JTextField(String str, int nCol) {
    super(str, nCol);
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
   * Colours are recomputed for any notification, whatever nIdChanged and objNew are.
   */
  public void updateEsoUi(int nIdChanged, Object objNew) {
    //update for the L&F
    setDefaultLnF();
  }

  /**
   * Enables the <code>ESO_JTextField</code> to be editable
   * or not.
   * @param bNewState true is editable, false is not.
   */
  public void setEditable(boolean bNewState) {
    // The colours depend on isEditable, so they are set only after the superclass has stored the
    // new state. Set earlier, they would reflect the old state.
    super.setEditable(bNewState);
    setDefaultLnF();
  }

  /**
   * Enables or disables the <code>ESO_JTextField</code> and updates its colours.
   * @param bNewState true is enabled, false is disabled.
   */
  public void setEnabled(boolean bNewState) {
    super.setEnabled(bNewState);
    setDefaultLnF();
  }

  /**
   * Sets the current LnF-defaults for this JTextField.
   */
  private void setDefaultLnF() {
    // Disabled takes precedence over editable. A disabled field gets the disabled colours even
    // when editable. An enabled field gets the editable or the not-editable pair.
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
