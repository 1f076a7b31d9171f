package de.pririria.pack.emu;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text input field for long (64 Bit).<br>
 */
public class EMU_LongTextField extends JTextField {


  //
  // Constants
  //

  /**
   * Used to restrict text input to positive values.<br>
   */
  public final static int N_POS_VAL = 1;

  /**
   * Used to allow text input of positive and negative values.<br>
   */
  public final static int N_POSNEG_VAL = 2;


    //
    //  Constructors
    //

    /**
     * Creates a text field where allowed values for sign-support and lower
     * and upper bounds are defined.
     *
     * @param nSign_ap   support of negative values.
     * @param lLowerLimit_ap   supported lower numeric value.
     * @param lUpperLimit_ap   supported upper numeric value.
     */
    public EMU_LongTextField(int nSign_ap,
                             long lLowerLimit_ap, long lUpperLimit_ap) {

      // The limit accessors below cast the document to LongDoc, so this field must keep a LongDoc;
      // setting another document type makes them throw ClassCastException.
      LongDoc lDoc = new LongDoc(nSign_ap, lLowerLimit_ap, lUpperLimit_ap);
      super.setDocument(lDoc);
    }

    /**
     * Constructor for sign support set.<br>
     *
     * @param nSign_ap   support of negative values.
     */
    public EMU_LongTextField(int nSign_ap) {

      // The full long range leaves only the sign setting to restrict input.
      this(nSign_ap, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /**
     * Creates a text field for input of negative and positive
     * long values.<br>
     *
     * @see #EMU_LongTextField(int, long, long)
     */
    public EMU_LongTextField() {

      this(EMU_LongTextField.N_POSNEG_VAL, Long.MIN_VALUE, Long.MAX_VALUE);
    }


    //
    // Methods
    //

    /**
     * Sets lower limit (changing limit during use issued).<br>
     *
     * @param lLowerLimit_ap   supported lower numeric value.
     */
    public void setLowerLimit(long lLowerLimit_ap) {
      ((LongDoc)super.getDocument()).setLowerLimit(lLowerLimit_ap);
    }

    /**
     * Sets upper limit (changing limit during use issued).<br>
     *
     * @param lUpperLimit_ap   supported upper numeric value.
     */
    public void setUpperLimit(long lUpperLimit_ap) {
       ((LongDoc)super.getDocument()).setUpperLimit(lUpperLimit_ap);
    }


    /**
     * Returns lower limit value.<br>
     *
     * @return lower limit value.
     */
    public long getLowerLimit() {
      return ( (LongDoc) super.getDocument()).getLowerLimit();
    }

    /**
     * Returns upper limit value.<br>
     *
     * @return upper limit value.
     */
    public long getUpperLimit() {
     return ( (LongDoc) super.getDocument()).getUpperLimit();
    }




  //
  // Subclasses
  //

  /**
   * Document accepting only long values within the configured limits.<br>
   */
  static class LongDoc extends PlainDocument {

    /**
     * Used sign support to check entered number.<br>
     */
    private int nSign;

    /**
     * Used lower limit to check entered number.<br>
     */
    private long lLowerLimit;

    /**
     * Used upper limit to check entered number.<br>
     */
    private long lUpperLimit;


    //
    // Constructors
    //

    /**
     * Constructor with all relevant parameters.<br>
     *
     * @param nSign_ap   sign support; used definitons:
     *                   {@link EMU_LongTextField#N_POSNEG_VAL} or
     *                   {@link EMU_LongTextField#N_POS_VAL}.
     * @param lLowerLimit_ap   lower limit for checks.
     * @param lUpperLimit_ap   upper limit for checks.
     */
    public LongDoc(int nSign_ap, long lLowerLimit_ap, long lUpperLimit_ap) {
      nSign        = nSign_ap;
      lLowerLimit  = lLowerLimit_ap;
      lUpperLimit  = lUpperLimit_ap;
    }

    //
    // Methods
    //


    /**
     * Called inserting a new string.<br>
     *
     * @param offs   position of string.
     * @param str    string to insert.
     * @param attrs  inserted attributes.
     */
    public void insertString( int offs, String str, AttributeSet attrs )
    throws BadLocationException {

      char[] chArr    = null;
      String strToCheck = null;
      String strTemp    = null;
      long   lCheck     = 0;

      if (str == null) {
        return;
      }

      chArr = str.toCharArray();

      // Any non-digit is refused unless negatives are allowed, the character is '-' and the
      // insertion starts at offset 0.
      for (int i = 0; i < chArr.length; i++) {
        if (!(Character.isDigit(chArr[i]))) {

          // Any sign value other than N_POSNEG_VAL, including N_POS_VAL, refuses '-'.
          if (nSign != EMU_LongTextField.N_POSNEG_VAL) {
            // nur positive und keine negativen Werte
            Toolkit.getDefaultToolkit().beep();
            return;

          } else if (chArr[i] != '-') {
            Toolkit.getDefaultToolkit().beep();
            return;

          } else if (offs != 0) {
            // negativer Wert nur am Anfang erlaubt
            Toolkit.getDefaultToolkit().beep();
            return;

          }

        }
      }


      // Begrenzung beachten
      strTemp = super.getText(0, super.getLength());

      // The limits are checked on the text as it would look after insertion. For example, existing
      // "12" with "5" inserted at offset 1 gives "152".
      strToCheck = strTemp.substring(0, offs) +
                   str +
                   strTemp.substring(offs);

      try {
        // A positive value short of the lower limit is kept while a further digit can still
        // bring it into range. With limits 100..999, a first keystroke "1" may start "150".
        lCheck = Long.parseLong(strToCheck);

        if ( ((lCheck < lLowerLimit) && ((lCheck <= 0) || (lCheck > lUpperLimit / 10))) ||
            (lCheck > lUpperLimit)) {
          Toolkit.getDefaultToolkit().beep();
          return;

        }

      } catch (Exception e) {
        // Parsing fails for a lone "-" and for numbers beyond the long range. Only a lone "-" is
        // kept, so a sign can be typed before the digits.
        if (!strToCheck.equals("-")) {
          Toolkit.getDefaultToolkit().beep();
          return;
        }
      }

      // This inserts the same characters as str.
      super.insertString( offs, new String(chArr), attrs );
    }



    /**
     * Sets lower limit (changing limit during use issued).<br>
     *
     * @param lLowerLimit_ap   supported lower numeric value.
     */
    public void setLowerLimit(long lLowerLimit_ap) {
      // A new limit applies only to later insertions; text already in the field is not checked
      // again.
      this.lLowerLimit = lLowerLimit_ap;
    }



    /**
     * Sets upper limit (changing limit during use issued).<br>
     *
     * @param lUpperLimit_ap   supported upper numeric value.
     */
    public void setUpperLimit(long lUpperLimit_ap) {
       this.lUpperLimit = lUpperLimit_ap;
    }


    /**
     * Returns lower limit value.<br>
     *
     * @return lower limit value.
     */
    public long getLowerLimit() {
      return this.lLowerLimit;
    }



    /**
     * Returns upper limit value.<br>
     *
     * @return upper limit value.
     */
    public long getUpperLimit() {
      return this.lUpperLimit;
    }
  }

}
