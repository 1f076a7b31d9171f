package de.pririria.pack.eso;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Defines a PlainDocument Model for long values.
 *
 * @see javax.swing.text.PlainDocument
 */
public class ESO_Dm_Long
    extends PlainDocument {
	/**
	 * Values for setNAllowedSign. N_POS_VAL refuses every '-', while the other two accept it at
	 * offset 0.
	 */
	public static final int N_POSNEG_VAL = 0;
	public static final int N_POS_VAL = 1;
	public static final int N_NEG_VAL = 2;

  private int nAllowedSign = N_POSNEG_VAL;
  /**
   * Defaults cover the whole long range. The constructor overrides both limits and does not check
   * their order.
   */
  private long lLowerLimit = Long.MIN_VALUE;
  private long lUpperLimit = Long.MAX_VALUE;

  /**
  * Constructor.
  */
  public ESO_Dm_Long(int nSign, long lLowerLimit, long lUpperLimit)
  {
  	setNAllowedSign(nSign);
  	setLLowerLimit(lLowerLimit);
  	setLUpperLimit(lUpperLimit);
  }

  /**
  * Get the (new) lower limit value.
  */
  public long getLLowerLimit() {
  	return(lLowerLimit);
  }

  /**
  * Set the (new) lower limit value.
  */
  public void setLLowerLimit(long lNew) {
  	lLowerLimit = lNew;
  }

  /**
  * Get the (new) upper limit value.
  */
  public long getLUpperLimit() {
  	return(lUpperLimit);
  }

  /**
  * Set the (new) upper limit value.
  */
  public void setLUpperLimit(long lNew) {
  	lUpperLimit = lNew;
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
  		long lCheck = 0;

      // A null string or negative offset is dropped without a beep.
      if(str == null || offs < 0) return;

      array = str.toCharArray();

      //	Check for unallowed characters
      for(int i = 0; i < array.length; i++)
        if(Character.isDigit(array[i]));
        else if (nAllowedSign == N_POSNEG_VAL || nAllowedSign == N_NEG_VAL){
      		// Only digits and '-' pass; '.' is always refused. '-' is accepted only when inserting
      		// at offset 0.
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
      // The whole resulting text is parsed. Example: "45" with "3" inserted at 2 gives "453",
      // checked against both limits.
      strToCheck = strTemp.substring(0,offs)+str+strTemp.substring(offs);
      
  		try{
  			// Values beyond the long range throw here. Example: "9223372036854775808" is refused
  			// unless the piece starts with '-'.
  			lCheck = Long.parseLong(strToCheck);
  			// Check for range
  			if((lCheck < lLowerLimit) || (lCheck > lUpperLimit)){
  		   	Toolkit.getDefaultToolkit().beep();
  		   	return;
  			}
  		}
  		catch(Exception e){
  			// Unparseable text survives only when the piece starts with '-' and the resulting text
  			// holds no other '-', which allows typing a lone "-" before the digits.
  			if(array[0] != '-' || strToCheck.lastIndexOf('-') != 0){
  		   	Toolkit.getDefaultToolkit().beep();
  		   	return;
  			}
  		}

      //	The string seems now to be valid
      super.insertString(offs, new String(array), attrs);
   }
}
