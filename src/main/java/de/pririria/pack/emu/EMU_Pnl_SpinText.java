/*
 * Wraps a JSpinner on a SpinnerNumberModel in a panel with a titled etched border, keeping
 * minimum, maximum, step and current value both in fields and in the model. Every model change,
 * from the user or from the setters, reaches stateChanged, which passes the value to checkBounds.
 * checkBounds fires STR_PCE_EMUSPINTEXT_VALUECHANGED with the last reported and the new value, or
 * clamps an out-of-range value, beeps, shows a modal error dialog and fires anyway. The bound
 * setters clamp the current value before changing the model's range, and focus and enabled state
 * given to the panel go to the spinner.
 */
package de.pririria.pack.emu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p><b>Beschreibung:</b> zeichnet eine Zahl mit Spin button.</p>
 */

public class EMU_Pnl_SpinText extends JPanel implements ChangeListener
{
  //---------------------------------------------------------------------------
  // Konstruktorsteuerungs- und weitere Konstanten:
  //---------------------------------------------------------------------------

  public static final String STR_PCE_EMUSPINTEXT_VALUECHANGED
    = "PCE_EMUSPINTEXT_VALUECHANGED";

  //---------------------------------------------------------------------------
  // Localer Konstruktor Manager
  //---------------------------------------------------------------------------

  private JSpinner    jSpinner          = null;
  /**
   * Holds the value getValue reports; the fields below mirror its bounds for setValue and
   * checkBounds.
   */
  private SpinnerNumberModel spinnerNumberModel = null;

  TitledBorder titledBorder1 = null;

  private int nValAkt;
  /**
   * Last value reported as new in a change event; it becomes the old value of the next one.
   */
  private int nValOld;
  private int nValMin = 0;
  private int nValMax = 20;
  private int nValStep = 1;

  private String strLabel;
  private String strName;
  private int    nDigits;

  private String strOldTxtVal = null;
  private boolean bErrMsgIsShown = false;

  /**
   * Hauptkonstruktor.
   *
   * @param strName_ap
   * @param strLabel_ap
   * @param nDigits_ap
   * @param nValMin_ap
   * @param nValMax_ap
   * @param nValStep_ap
   * @param nValStart_ap
   */
  public EMU_Pnl_SpinText(
    String strName_ap, String strLabel_ap, int nDigits_ap,
    int nValMin_ap,    int nValMax_ap,
    int nValStep_ap,   int nValStart_ap)
  {
    this.strName    = strName_ap;
    this.strLabel   = strLabel_ap;
    this.nDigits    = nDigits_ap;
    this.nValMin    = nValMin_ap;
    this.nValMax    = nValMax_ap;
    this.nValStep   = nValStep_ap;
    this.nValAkt    = nValStart_ap;
    this.nValOld    = this.nValAkt;

    try { this.jbInit(); } catch (Exception ex) { ex.printStackTrace(); }
  }

  /**
   * Verk\u00fcrzter Konstruktor.
   *
   * @param strName_ap
   * @param strLabel_ap
   * @param nDigits_ap
   */
  public EMU_Pnl_SpinText(String strName_ap, String strLabel_ap, int nDigits_ap)
  {
    // Full int range, so checkBounds never finds a value out of bounds.
    this(strName_ap, strLabel_ap, nDigits_ap,
      Integer.MIN_VALUE,          // Min-Wert
      Integer.MAX_VALUE,          // Max-Wert
      1,                          // Stepwert
      0                           // Startwert
      );
  }

  /**
   * Default-Konstruktor.
   */
  public EMU_Pnl_SpinText()
  {
    // A null label gives a border without title.
    this("EMU_Pnl_SpinText",
      null, // Default: kein Part Label
      2,    // 0..99
      0, 20, 1, 0 // 0..20
      );
  }

  //---------------------------------------------------------------------------
  // Component initialization
  //---------------------------------------------------------------------------
  void jbInit() throws Exception
  {
    this.titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)));
    //----------------------------------------
    this.setBorder(titledBorder1);
    //----------------------------------------
    this.addFocusListener(new EMU_Pnl_SpinText_this_focusAdapter(this));
    //----------------------------------------
    spinnerNumberModel = new SpinnerNumberModel(this.nValAkt, this.nValMin, this.nValMax, this.nValStep);
    // The model built above needs min <= start <= max, or its constructor throws
    // IllegalArgumentException, which the calling constructor only prints.
    jSpinner = new JSpinner(spinnerNumberModel);
    // Registered before the final setValue, which the model ignores for an unchanged value, so
    // construction fires no change event.
    jSpinner.addChangeListener(this);
    //----------------------------------------
    this.add(jSpinner, null);
    //----------------------------------------
    this.titledBorder1.setTitle(this.strLabel);
    //----------------------------------------
    this.spinnerNumberModel.setValue(new Integer(this.nValAkt));
  }

  //---------------------------------------------------------------------------
  // Toplevel Menu Methoden
  //---------------------------------------------------------------------------

  /**
   * setLabel
   *
   * @param strLabel_ap String
   */
  public void setLabel(String strLabel_ap)
  {
    titledBorder1.setTitle(strLabel_ap);
  }

  /**
   * getLabel
   *
   * @return String
   */
  public String getLabel() { return titledBorder1.getTitle(); }

  //---------------------------------------------------------------------------
  // PropertyChanged-Ableitungen
  //---------------------------------------------------------------------------

  /**
   * setValue
   *
   * @param nVal_ap int
   * @return boolean
   */
  public boolean setValue(int nVal_ap)
  {
    // Out-of-range values are refused without change, e.g. 25 with bounds 0..20 returns false.
    // Setting nValOld first gives the model's event equal old and new values, which
    // Component.firePropertyChange drops, so this call notifies no listener.
    if (nVal_ap<=this.nValMax && nVal_ap>=this.nValMin)
    {
      this.nValAkt = nVal_ap;
      this.nValOld = nVal_ap;
      spinnerNumberModel.setValue(new Integer(this.nValAkt));
      return true;
    }
    else return false;
  }

  /**
   * getValue
   *
   * @return int
   */
  public int getValue()  { return spinnerNumberModel.getNumber().intValue(); }

  /**
   * setMaxValue
   *
   * @param nValMax_ap int
   */
  public void setMaxValue(int nValMax_ap)
  {
    // The field and the model's maximum both change.
    this.nValMax = nValMax_ap;
    // Example: value 15, last reported as 15, and new maximum 10 gives value 10, and the model
    // change reports 15 to 10 to listeners.
    if (this.nValAkt>this.nValMax)
    {
      this.nValAkt = this.nValMax;
      spinnerNumberModel.setValue(new Integer(this.nValAkt));
    }
    // Set after the value is clamped, so the stateChanged it fires finds the value in range.
    spinnerNumberModel.setMaximum(new Integer(this.nValMax));
  }

  /**
   * getMaxValue
   *
   * @return int
   */
  public int getMaxValue() { return this.nValMax; }

  /**
   * setMinValue
   *
   * @param nValMin_ap int
   */
  public void setMinValue(int nValMin_ap)
  {
    // Mirrors setMaxValue: a value below the new minimum is raised to it before the model's
    // minimum changes.
    this.nValMin = nValMin_ap;
    if (this.nValAkt<this.nValMin)
    {
      this.nValAkt = this.nValMin;
      spinnerNumberModel.setValue(new Integer(this.nValAkt));
    }
    spinnerNumberModel.setMinimum(new Integer(this.nValMin));
  }

  /**
   * getMinValue
   *
   * @return int
   */
  public int getMinValue() { return this.nValMin; }

  /**
   * setStepValue
   *
   * @param nValStep_ap int
   */
  public void setStepValue(int nValStep_ap)
  {
    this.nValStep = nValStep_ap;
    // Only the arrow step changes; the current value is not realigned to it.
    spinnerNumberModel.setStepSize(new Integer(this.nValStep));
  }

  /**
   * getStepValue
   *
   * @return int
   */
  public int getStepValue() { return this.nValStep; }

  //---------------------------------------------------------------------------
  // Altzeug Header
  //---------------------------------------------------------------------------

  /**
   * setEnabled
   *
   * @param bEnable_ap boolean
   */
  public void setEnabled(boolean bEnable_ap)
  {
    // Only the inner spinner is enabled or disabled, and isEnabled reports the spinner, not the
    // panel.
    this.jSpinner.setEnabled(bEnable_ap);
  }

  /**
   * isEnabled
   *
   * @return boolean
   */
  public boolean isEnabled()
  {
    return this.jSpinner.isEnabled();
  }

  //---------------------------------------------------------------------------
  // Altzeug Footer
  //---------------------------------------------------------------------------

  /**
   * this_focusGained
   *
   * @param e FocusEvent
   */
  void this_focusGained(FocusEvent e)
  {
    // Focus the panel receives through its focus adapter is passed on to the spinner.
    this.jSpinner.requestFocus();
  }

  /**
   * setNextFocusableComponent
   *
   * @param c_ap Component
   */
  public void setNextFocusableComponent(Component c_ap)
  {
    this.jSpinner.setNextFocusableComponent(c_ap);
  }

  /**
   * stateChanged
   *
   * @param e ChangeEvent
   */
  public void stateChanged(ChangeEvent e)
  {
    // Also runs again when checkBounds writes a clamped value back into the model.
    this.nValAkt = spinnerNumberModel.getNumber().intValue();
    this.checkBounds(this.nValAkt);
  }

  /**
   * toString
   *
   * @return String
   */
  public String toString()
  {
    return this.strName;
  }

  //---------------------------------------------------------------------------
  /**
   * checkBounds
   *
   * @param nValCheck_ap int: zu pruefender Wert
   */
  private void checkBounds(int nValCheck_ap)
  //---------------------------------------------------------------------------
  {
    // Bounds geprueft und Ok ?
    if (nValCheck_ap<=this.nValMax && nValCheck_ap>=this.nValMin)
    {
      // Example: from 4 to 5 the event carries 4 and 5, and nValOld becomes 5 for the next change.
      firePropertyChange(STR_PCE_EMUSPINTEXT_VALUECHANGED
        ,new Integer(this.nValOld)
        ,new Integer(nValCheck_ap)
        );
      this.nValOld = this.nValAkt;
    }
    else
    {
      // The value is set to the bound it crossed; writing it to the model re-enters stateChanged
      // with the clamped, in-range value.
      if (nValCheck_ap>this.nValMax) this.nValAkt = this.nValMax;
      if (nValCheck_ap<this.nValMin) this.nValAkt = this.nValMin;
      spinnerNumberModel.setValue(new Integer(this.nValAkt));

      // Fehlermeldung
      java.awt.Toolkit.getDefaultToolkit().beep();
      // The dialog is modal with one button, so the following event is fired only after the user
      // closes it.
      JOptionPane.showConfirmDialog(
        this
        ,"Wert liegt au\u00dferhalb der Grenzen !"
          +"\nMinimaler Wert: "+this.nValMin
          +"\n"+"Maximaler Wert"+": "+this.nValMax
        ,"Fehler"
        ,JOptionPane.DEFAULT_OPTION // kein Cancel
        ,JOptionPane.ERROR_MESSAGE
        );

      // Trotzdem senden (outofbounds)
      firePropertyChange(STR_PCE_EMUSPINTEXT_VALUECHANGED
        ,new Integer(this.nValOld)
        ,new Integer(this.nValAkt)
        );

    }
  } // checkBounds()
} // Class
