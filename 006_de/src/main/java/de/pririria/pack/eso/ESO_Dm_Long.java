/*
 * Restricts a Swing text document to a whole number within configurable long limits, optionally
 * with a leading minus sign. insertString() screens each inserted character, splices the insertion
 * into the current text, parses the result with Long.parseLong() and compares it against the
 * limits; any rejection beeps and leaves the document unchanged.
 */
package de.pririria.pack.eso;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;


public class ESO_Dm_Long extends PlainDocument
{		
	/**
	 * N_POS_VAL refuses '-'; the other two modes both accept a '-' inserted at offset 0, and
	 * neither forces a sign, which is left to the limits.
	 */
	public static final int N_POSNEG_VAL = 0;
	public static final int N_POS_VAL = 1;
	public static final int N_NEG_VAL = 2;
	
	private int nAllowedSign = 0; 
    /**
     * These defaults span the full long range, but the constructor always replaces them.
     */
    private long lLowerLimit = Long.MIN_VALUE;
    private long lUpperLimit = Long.MAX_VALUE;
	
	public ESO_Dm_Long(
		final int nSign_in,
		final long lLowerLimit_in,
		final long lUpperLimit_in) 
	{
		setNAllowedSign(nSign_in);
		setLLowerLimit(lLowerLimit_in);
		setLUpperLimit(lUpperLimit_in);
	}
	
	public long getLLowerLimit()
	{
	    return lLowerLimit;
	}
	
	public void setLLowerLimit(final long lNew_in)
	{
	    this.lLowerLimit = lNew_in;
	}

	public long getLUpperLimit()
	{
	    return lUpperLimit;
	}
	
	public void setLUpperLimit(final long lNew_in)
	{
	    this.lUpperLimit = lNew_in;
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
		long lCheck = 0;
		
		// A null string or a negative offset is ignored without a beep.
		if(str == null || offs < 0)
		{
			return;
		}
		
		arChars_a = str.toCharArray();
		
		
		for(int i = 0; i < arChars_a.length; i++)
		{
			// Only digits pass freely; '-' passes when negatives are allowed and the insertion
			// starts at offset 0, so "5-" pasted at offset 0 gets through this loop but is refused
			// after parsing fails.
			if(!Character.isDigit(arChars_a[i]))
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
		// The candidate is the full text after insertion, e.g. "42" with "7" at offset 1 becomes
		// "472".
		strToCheck = new StringBuffer(strTemp.substring(0, offs)).append(str).append(strTemp.substring(offs)).toString();
		
		try
		{
			lCheck = Long.parseLong(strToCheck);
			// Example: with limits 0 to 999, appending "1" to "472" gives 4721, which is refused.
			if(lCheck < lLowerLimit || lCheck > lUpperLimit)
			{
				Toolkit.getDefaultToolkit().beep();
				return;
			}
		}
		catch(Exception exc)
		{
			// parseLong fails on "-" and on values outside the long range. Such text is kept only
			// when the insertion starts with '-' and the text holds no further '-', so a lone "-"
			// can begin a negative number.
			if(arChars_a[0] != '-' || strToCheck.indexOf('-', 1) != -1)
			{
		        Toolkit.getDefaultToolkit().beep();
				return;
			}
		}
		// Reached only when the parse succeeded within the limits or the catch accepted a leading
		// '-'.
		super.insertString(offs, new String(arChars_a), a);
	}	
}
