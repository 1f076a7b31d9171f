package de.pririria.pack.eso;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * PRIRIRIA-TextField mit einigen Default-Einstellungen
 */
public class ESO_JTextField extends JTextField
    implements ESO_Ui_Globals, ESO_Finals {
  public ESO_JTextField () {
    super ();
    ESO_Ui_Controller.addEsoUiObj (this);
    setDefaultLnF ();
  }

  public ESO_JTextField (Document doc, String str, int nCol) {
    super (doc, str, nCol);
    ESO_Ui_Controller.addEsoUiObj (this);
    setDefaultLnF ();
  }

  public ESO_JTextField (int nCol) {
    super (nCol);
    ESO_Ui_Controller.addEsoUiObj (this);
    setDefaultLnF ();
  }

  public ESO_JTextField (String str) {
    super (str);
    ESO_Ui_Controller.addEsoUiObj (this);
    setDefaultLnF ();
  }

  public ESO_JTextField (String str, int nCol) {
    super (str, nCol);
    ESO_Ui_Controller.addEsoUiObj (this);
    setDefaultLnF ();
  }

  protected void finalize () throws Throwable {
    // de-register UI-object
    ESO_Ui_Controller.removeEsoUiObj (this);
    super.finalize ();
  }

  /**
   * Reapplies the colours when the controller reports a change, for example of the colour scheme.
   */
  public void updateEsoUi (int nIdChanged, Object objNew) {
    // update the UI
    // e.g. colorschemes and/or fonts
    setDefaultLnF ();
  }

  /**
   * The colours depend on the editable state, so they are recomputed after every change.
   */
  public void setEditable (boolean bNewState) {
    super.setEditable (bNewState);
    setDefaultLnF ();
  }

  /**
   * The colours depend on the enabled state as well, so they are recomputed after every change.
   */
  public void setEnabled (boolean bNewState) {
    super.setEnabled (bNewState);
    setDefaultLnF ();
  }

  /**
   * Disabled takes precedence: a disabled field gets the disabled colours whatever isEditable
   * says.
   */
  private void setDefaultLnF () {
    if (isEnabled ()) {
      if (isEditable ()) {
        setBackground (ESO_Ui_Controller.getColBgEditable ());
        setForeground (ESO_Ui_Controller.getColFgEditable ());
      } else {
        setBackground (ESO_Ui_Controller.getColBgNotEditable ());
        setForeground (ESO_Ui_Controller.getColFgNotEditable ());
      }
    } else {
      setBackground (ESO_Ui_Controller.getColBgDisabled ());
      setForeground (ESO_Ui_Controller.getColFgDisabled ());
    }
  }

  }
