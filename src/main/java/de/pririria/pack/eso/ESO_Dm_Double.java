package de.pririria.pack.eso;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Defines a PlainDocument Model for double values.
 *
 * @see javax.swing.text.PlainDocument
 */
public class ESO_Dm_Double
    extends PlainDocument {
	/**
	 * Values for setNAllowedSign. N_POS_VAL refuses every '-', while the other two accept it at
	 * offset 0.
	 */
	public static final int N_POSNEG_VAL = 0;
	public static final int N_POS_VAL = 1;
	public static final int N_NEG_VAL = 2;

  /**
   * Defaults mean any sign and no range limit. The constructor overrides all three, and lower <=
   * upper is not checked.
   */
  private int nAllowedSign = N_POSNEG_VAL;
  private double dLowerLimit = Double.NEGATIVE_INFINITY;
  private double dUpperLimit = Double.POSITIVE_INFINITY;

  /**
  * Constructor.
  */
  public ESO_Dm_Double(int nSign, double dLowerLimit, double dUpperLimit) {
  	setNAllowedSign(nSign);
  	setDLowerLimit(dLowerLimit);
  	setDUpperLimit(dUpperLimit);
  }

  /**
  * Get the (new) lower limit value.
  */
  public double getDLowerLimit() {
  	return(dLowerLimit);
  }

  /**
  * Set the (new) lower limit value.
  */
  public void setDLowerLimit(double dNew) {
  	dLowerLimit = dNew;
  }

  /**
  * Get the (new) upper limit value.
  */
  public double getDUpperLimit() {
  	return(dUpperLimit);
  }

  /**
  * Set the (new) upper limit value.
  */
  public void setDUpperLimit(double dNew) {
  	dUpperLimit = dNew;
  }

  /**
  *	Get the allowed sign data.
  */
  public int getNAllowedSign() {
  	return(nAllowedSign);
  }

  /**
  * Set the allowed sign data.
  */
  public void setNAllowedSign(int nNew) {
  	nAllowedSign = nNew;
  }

  /**
   *  Overridden superclass method.
   */
   public void insertString(int offs, String str, AttributeSet attrs)
     throws BadLocationException
   {
      char	array[];
      String strToCheck = null;
      String	strTemp = null;
  		double dCheck = 0;

      // A null string or negative offset is dropped without a beep.
      if(str == null || offs < 0) return;

      array = str.toCharArray();

      //	Check for unallowed characters
      for(int i = 0; i < array.length; i++)
        if(Character.isDigit(array[i]) || (array[i] == '.'))
        	;
        else if (nAllowedSign == N_POSNEG_VAL || nAllowedSign == N_NEG_VAL){
      		// '-' is accepted only when inserting at offset 0; anywhere else it beeps and nothing
      		// is inserted.
      		if(array[i] == '-'){
      			if(offs != 0){
		          Toolkit.getDefaultToolkit().beep();
		          return;
      			}
      		}
      		else{
        	  Toolkit.getDefaultToolkit().beep();
        	  return;
      		}
      	}
      	else{
          Toolkit.getDefaultToolkit().beep();
          return;
        }

  		strTemp = super.getText(0,super.getLength());
      // The whole resulting text is checked, not just the inserted piece. Example: "12" with "5"
      // inserted at 1 gives "152".
      strToCheck = strTemp.substring(0,offs)+str+strTemp.substring(offs);
      
		try{
			// The range applies to every intermediate text. Example: limits 0..100 refuse "125",
			// and a lower limit of 10 refuses a first typed "1".
			dCheck = Double.parseDouble(strToCheck);
			// Check for range
			if((dCheck < dLowerLimit) || (dCheck > dUpperLimit)){
		   	Toolkit.getDefaultToolkit().beep();
		   	return;
			}
		}
		catch(Exception e){
			// Text that does not parse is kept only if the inserted piece starts with '-' and the
			// resulting text holds no other '-', so a lone "-" can be typed first. "." or "1.2." is refused.
			if((array[0] != '-') || (array[0] == '.') || (strToCheck.lastIndexOf('-') != 0)){
		   	Toolkit.getDefaultToolkit().beep();
		   	return;
			}
		}

      //	The string seem now to be valid
      super.insertString(offs, new String(array), attrs);
	}
}
