/*
 * Restricts a Swing text document to a decimal number that stays within configurable lower and
 * upper limits, optionally with a leading minus sign. insertString() first screens each inserted
 * character, then builds the text as it would look after the insertion and parses it, beeping and
 * dropping the insertion on any rejection.
 */
package de.pririria.pack.eso;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;


public class ESO_Dm_Double extends PlainDocument
{		
	/**
	 * N_POS_VAL refuses '-'; the other two modes both accept a '-' inserted at offset 0, and
	 * neither forces a sign, which is left to the limits.
	 */
	public static final int N_POSNEG_VAL = 0;
	public static final int N_POS_VAL = 1;
	public static final int N_NEG_VAL = 2;
	
	private int nAllowedSign = 0; 
    private double dLowerLimit = Double.NEGATIVE_INFINITY;
    private double dUpperLimit = Double.POSITIVE_INFINITY;
	
	public ESO_Dm_Double(
		final int nSign_in,
		final double dLowerLimit_in,
		final double dUpperLimit_in) 
	{
		setNAllowedSign(nSign_in);
		setDLowerLimit(dLowerLimit_in);
		setDUpperLimit(dUpperLimit_in);
	}
	
	public double getDLowerLimit()
	{
	    return dLowerLimit;
	}
	
	public void setDLowerLimit(final double dNew_in)
	{
	    this.dLowerLimit = dNew_in;
	}

	public double getDUpperLimit()
	{
	    return dUpperLimit;
	}
	
	public void setDUpperLimit(final double dNew_in)
	{
	    this.dUpperLimit = dNew_in;
	}

	
	public int getNAllowedSign()
	{
		return nAllowedSign;
	}
	
	public void setNAllowedSign(final int nNew_in)
	{
		nAllowedSign = nNew_in;
	}
	
	public void insertString(
		final int offs, 
		final String str,
		final AttributeSet a)
	throws BadLocationException 
	{
		String strToCheck = null;
		String strTemp = null;
		char arChars_a[] = null;
		double dCheck = 0.0d;
		
		// A null string or a negative offset is ignored without a beep.
		if(str == null || offs < 0)
		{
			return;
		}
		
		arChars_a = str.toCharArray();
		
		
		// Digits and '.' always pass; any other character passes only when it is '-', negatives
		// are allowed and the insertion starts at offset 0.
		for(int i = 0; i < arChars_a.length; i++)
		{
			if(!(Character.isDigit(arChars_a[i]) || arChars_a[i] == '.'))
			{
			    if(!(nAllowedSign == N_POSNEG_VAL || nAllowedSign == N_NEG_VAL))
				{
				    Toolkit.getDefaultToolkit().beep();
					return;
				}
				else if(arChars_a[i] != '-')
				{
				    Toolkit.getDefaultToolkit().beep();
					return;
				}
				else if(offs != 0)
				{
				    Toolkit.getDefaultToolkit().beep();
					return;
				}
			}
		}
		strTemp =  super.getText(0, super.getLength());
		// The candidate is the full text after insertion, e.g. "12" with "3" inserted at offset 1
		// becomes "132".
		strToCheck = new StringBuffer(strTemp.substring(0, offs)).append(str).append(strTemp.substring(offs)).toString();
		
		try
		{
			dCheck = Double.parseDouble(strToCheck);
			// Example: with an upper limit of 100, typing "3" after "12" yields 123 and is
			// refused.
			if(dCheck < dLowerLimit || dCheck > dUpperLimit)
			{
				Toolkit.getDefaultToolkit().beep();
				return;
			}
		}
		catch(Exception exc)
		{
			// Unparsable text such as a lone "-" is kept only when the insertion begins with '-'
			// and that is the sole '-' in the result, so a negative number can be started.
			if(arChars_a[0] != '-' || strToCheck.lastIndexOf('-') != 0 || arChars_a[0] == '.')
			{
		        Toolkit.getDefaultToolkit().beep();
				return;
			}
		}
		super.insertString(offs, new String(arChars_a), a);
	}	
}
