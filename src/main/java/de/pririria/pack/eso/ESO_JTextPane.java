/*
 * Text pane that registers with ESO_Ui_Controller and takes its colours from the controller.
 * setDefaultLnF chooses disabled, editable or read-only colours and runs at construction, on each
 * updateEsoUi call and after each setEditable; setEnabled is not overridden here, so changing only
 * the enabled state does not recolour the pane.
 */
package de.pririria.pack.eso;

import javax.swing.JTextPane;

/**
 * PRIRIRIA-TextPane mit einigen Default-Einstellungen
 */
public class ESO_JTextPane extends JTextPane
    implements ESO_Ui_Globals, ESO_Finals {
  public ESO_JTextPane () {
    super ();
    ESO_Ui_Controller.addEsoUiObj (this);
    setDefaultLnF ();
  }

  protected void finalize () throws Throwable {
    // de-register UI-object
    ESO_Ui_Controller.removeEsoUiObj (this);
    super.finalize ();
  }

  public void updateEsoUi (int nIdChanged, Object objNew) {
    // update the UI
    // e.g. colorschemes and/or fonts
    setDefaultLnF ();
  }

  /**
   * Super is called first so that setDefaultLnF reads the new editable state.
   */
  public void setEditable (boolean bNewState) {
    super.setEditable (bNewState);
    setDefaultLnF ();
  }

  /**
   * Disabled takes precedence: a disabled pane gets the disabled colours whatever isEditable
   * returns.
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
