package de.pririria.pack.emu;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * <li> class extends JTextField with possibilities to lock occord
 * <em> pack internal, but can used outside, too </em>
 * <p>
 */
public class EMU_HexTextField extends JTextField {

	//..... Members

	private char[]          chArrHex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	//..... Constructors

	public EMU_HexTextField (long lLowerLimit_ap, long lUpperLimit_ap) {

		// local Variables

		HexDoc       hDoc = null;

		// Program

		hDoc = new HexDoc(lLowerLimit_ap, lUpperLimit_ap);
		super.setDocument(hDoc);
	}

	public EMU_HexTextField () {
		// The full long range is the default, so only characters are checked until limits are set.
		this(Long.MIN_VALUE, Long.MAX_VALUE);
	}

	//..... Methods

	public void setLowerLimit (long lLowerLimit_ap) {
		((HexDoc)super.getDocument()).setLowerLimit(lLowerLimit_ap);
	}

	public void setUpperLimit (long lUpperLimit_ap) {
		((HexDoc)super.getDocument()).setUpperLimit(lUpperLimit_ap);
	}

	public long getLowerLimit () {
		return ((HexDoc)super.getDocument()).getLowerLimit();
	}

	public long getUpperLimit () {
		return ((HexDoc)super.getDocument()).getUpperLimit();
	}

	/**
	 * the instance reference will new initialized with lValue_ap
	 *
	 * @param    lValue_ap new value of instance
	 */
	public void setValue (long lValue_ap) {
		// setText passes through HexDoc.insertString. The lowercase digits from Long.toHexString are
		// uppercased there, and the limits apply.
		setText(Long.toHexString(lValue_ap));
	}

	/**
	 * Gets the value of the textfield<br>
	 *
	 * @return  value of the textfield
	 */
	public long getValue () {

		// local Variables

		long               lRes = 0;
		String             strToCheck = null;

		int                j;

		// Program

		strToCheck = super.getText();
		if (strToCheck == null)
			return 0;

		// Each character adds one hex digit by shifting 4 bits, e.g. "1F" gives 1*16+15 = 31.
		// Empty text gives 0. More than 16 digits overflow the long.
		for (j = 0; j < strToCheck.length(); j++) {
			lRes <<= 4;
			lRes += (long)Character.getNumericValue(strToCheck.charAt(j));
		}

		return lRes;
	}

	//..... Helper-Class

	static class HexDoc extends PlainDocument {

		// local Members

		private long lLowerLimit;
		private long lUpperLimit;

		// Constructor

		public HexDoc (long lLowerLimit_ap, long lUpperLimit_ap) {
			lLowerLimit = lLowerLimit_ap;
			lUpperLimit = lUpperLimit_ap;
		}

		// Methods

		public void insertString (int offs, String text, AttributeSet attributes)
			throws BadLocationException {

			// local Variables

			String        strToCheck = null;
			String        strTemp = null;
			char[]        chArr = null;
			long          lCheck = 0;

			long          i;
			int           j;

			// Program

			if (text == null) return;

			chArr = text.toCharArray();

			for(i = 0; i < chArr.length; i++) {
				// Uppercasing comes before the check, so lowercase input is accepted and stored in
				// uppercase.
				chArr[(int)i] = Character.toUpperCase(chArr[(int)i]);
				if(!Character.isDigit(chArr[(int)i]) && chArr[(int)i] != 'A' && chArr[(int)i] != 'B' && chArr[(int)i] != 'C' && chArr[(int)i] != 'D' && chArr[(int)i] != 'E' && chArr[(int)i] != 'F') {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
			}

			// correctly digit

			strTemp = super.getText(0, super.getLength());
			// The candidate uses the original text. getNumericValue yields the same value for 'a'
			// and 'A'.
			strToCheck = strTemp.substring(0, offs) + text + strTemp.substring(offs);

			lCheck = 0;
			for (j = 0; j < strToCheck.length(); j++) {
				if ((lCheck >>> 60) != 0) {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				lCheck <<= 4;
				lCheck += (long)Character.getNumericValue(strToCheck.charAt(j));
			}

			// The limits are checked on every keystroke against the whole text, so a value can
			// only be typed in if each prefix also lies within them.
			if (lCheck < lLowerLimit || lCheck > lUpperLimit) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}

			super.insertString(offs, new String(chArr), attributes);
		}

		public void setLowerLimit (long lLowerLimit_ap) {
			lLowerLimit = lLowerLimit_ap;
		}

		public void setUpperLimit (long lUpperLimit_ap) {
			lUpperLimit = lUpperLimit_ap;
		}

		public long getLowerLimit () {
			return lLowerLimit;
		}

		public long getUpperLimit () {
			return lUpperLimit;
		}
	}

} // EMU_HexTextField  -  End
// de/pririria/pack/emu/EMU_HexTextField
