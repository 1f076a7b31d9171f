package de.pririria.pack.emu;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * <li> class extends JTextField with possibilities to lock occord
 * <li> works after the mechanismus of class EMU_HexTextField
 * <p>
 */
public class EMU_FloatTextField extends JTextField {

	//..... Constants

	public static final int N_POS_VAL = 1;
	/**
	 * With N_POS_VAL a '-' is always refused. With N_POSNEG_VAL it passes the filter only when
	 * inserted at offset 0.
	 */
	public static final int N_POSNEG_VAL = 2;

	//..... Constructors

	public EMU_FloatTextField (int nSign_ap, float fLowerLimit_ap, float fUpperLimit_ap) {

		// local Variables

		FloatDoc       fDoc = null;

		// Program

		fDoc = new FloatDoc(nSign_ap, fLowerLimit_ap, fUpperLimit_ap);
		super.setDocument(fDoc);
	}

	/**
	 * Constructor with default limited range -max to max
	 */
	public EMU_FloatTextField (int nSign_ap) {
		// Infinite limits mean no finite parsed value fails the range check.
		this(nSign_ap, Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY);
	}

	/**
	 * Constructor with default limited range -max to max and nSign = N_POSNEG_VAL
	 */
	public EMU_FloatTextField () {
		this(N_POSNEG_VAL, Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY);
	}

	//..... Methods

	public void setLowerLimit (float fLowerLimit_ap) {
		((FloatDoc)super.getDocument()).setLowerLimit(fLowerLimit_ap);
	}

	public void setUpperLimit (float fUpperLimit_ap) {
		((FloatDoc)super.getDocument()).setUpperLimit(fUpperLimit_ap);
	}

	public float getLowerLimit () {
		return ((FloatDoc)super.getDocument()).getLowerLimit();
	}

	public float getUpperLimit () {
		return ((FloatDoc)super.getDocument()).getUpperLimit();
	}

	//..... Helper-Class

	static class FloatDoc extends PlainDocument {

		// local Members

		private int nSign;
		private float fLowerLimit;
		private float fUpperLimit;

		// Constructor

		public FloatDoc (int nSign_ap, float fLowerLimit_ap, float fUpperLimit_ap) {
			nSign = nSign_ap;
			fLowerLimit = fLowerLimit_ap;
			fUpperLimit = fUpperLimit_ap;
		}

		// Methods

		public void insertString (int offs, String text, AttributeSet attributes)
			throws BadLocationException {

			// local Variables

			String        strToCheck = null;
			String        strTemp = null;
			float         fCheck = 0.0f;
			char[]        chArr = null;

			long          i;

			// Program

			if (text == null) return;

			chArr = text.toCharArray();

			// Each inserted character is checked first; one disallowed character refuses the whole
			// insertion with a beep.
			for(i = 0; i < chArr.length; i++) {

				// for float
				// digit
				// point

				if(Character.isDigit(chArr[(int)i]) || chArr[(int)i] == '.') continue;

				// of negative values

				if(nSign == N_POSNEG_VAL) {

					// minus-sign only for first char

					if(chArr[(int)i] == '-' && offs == 0) continue;
				}

				// other not permitted

				Toolkit.getDefaultToolkit().beep();
				return;
			}

			// correctly digit

			strTemp = super.getText(0, super.getLength());
			// The full text after insertion is checked, not the fragment. With a lower limit of 5,
			// the first digit of "10" is refused because "1" is below 5.
			strToCheck = strTemp.substring(0, offs) + text + strTemp.substring(offs);

			try {
				fCheck = Float.parseFloat(strToCheck);
				if (fCheck < fLowerLimit || fCheck > fUpperLimit) {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
			} catch (Exception e) {
				// Unparsable text is kept only when the inserted text starts with '-' and the text
				// holds no other '-'. So "-" into an empty field is accepted, while "." into an
				// empty field and "-" before "-5" beep.
				if (chArr[0] != '-' || chArr[0] == '.' || strToCheck.lastIndexOf('-') != 0) {
					Toolkit.getDefaultToolkit().beep();
					return;
				}
			}
			super.insertString(offs, new String(chArr), attributes);
		}

		public void setLowerLimit (float fLowerLimit_ap) {
			fLowerLimit = fLowerLimit_ap;
		}

		public void setUpperLimit (float fUpperLimit_ap) {
			fUpperLimit = fUpperLimit_ap;
		}

		public float getLowerLimit () {
			return fLowerLimit;
		}

		public float getUpperLimit () {
			return fUpperLimit;
		}
	}

} // EMU_FloatTextField  -  End
// de/pririria/pack/emu/EMU_FloatTextField
