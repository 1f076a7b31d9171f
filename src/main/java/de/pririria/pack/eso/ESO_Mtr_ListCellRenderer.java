/*
 * Renders list cells by building a new JLabel on each call and choosing its text from the exact
 * runtime class of the value. Colors come from ESO_Ui_Controller: the editable colors by default,
 * replaced by the selection colors and then by the focus colors. Alignment, text positions and
 * fixed texts are read from ESO_ResTexte once, when the renderer is created. Strings, numbers,
 * booleans, colors, fonts, vectors, combo boxes and the package's own choice and entry types
 * become label text, while a JButton or JCheckBox value is styled and returned itself instead of a
 * label.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_Choice;
import de.pririria.pack.emu.EMU_ObjChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.plaf.BorderUIResource;

public class ESO_Mtr_ListCellRenderer extends ESO_JPanel implements ListCellRenderer {

	/**
	 * Holds only the label of the latest call; it is replaced each time.
	 */
	private JLabel jLabCell = null;			// allgemeine Zelle
	/**
	 * Looked up once per renderer instance; later lookups do not reach an existing renderer.
	 */
	private String strTrue = ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.True");
	private String strFalse = ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.False");
	private String strXgap = ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.SpaceVorText");
	private String strEmpty = ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.ErsatzWennZelleLeer");

	// Vorgaben für Ausrichtung und Abstände aus den Ressourcen
	private int nHorizontalAlignment = ESO_ResTexte.getIntMw ("ESO_Mtr_ListCellRenderer.INT.DefaultHorizontalAlignment");
	/**
	 * These go straight to JLabel setters, which throw IllegalArgumentException for values outside
	 * the allowed SwingConstants keys.
	 */
	private int nHorizontalTextPosition = ESO_ResTexte.getIntMw ("ESO_Mtr_ListCellRenderer.INT.DefaultHorizontalTextPosition");
	private int nVerticalTextPosition = ESO_ResTexte.getIntMw ("ESO_Mtr_ListCellRenderer.INT.DefaultVerticalTextPosition");
	/**
	 * Used only for EMU_ObjChooser cells, which carry an icon.
	 */
	private int nIconToTextGap = ESO_ResTexte.getIntMw ("ESO_Mtr_ListCellRenderer.INT.IconToTextGap");

	private Color colFgSelNode = null;
	private Color colBgSelNode = null;

	public ESO_Mtr_ListCellRenderer () {
		updateEsoUi (0, null);
	}

	public int getNHorizontalAlignment () {
		return nHorizontalAlignment;
	}
	/**
	 * Setters take effect from the next rendered cell, since each call reads these fields.
	 */
	public void setNHorizontalAlignment (int nNew) {
		nHorizontalAlignment = nNew;
	}
	public int getNHorizontalTextPosition () {
		return nHorizontalTextPosition;
	}
	public void setNHorizontalTextPosition (int nNew) {
		nHorizontalTextPosition = nNew;
	}
	public int getNVerticalTextPosition () {
		return nVerticalTextPosition;
	}
	public void setNVerticalTextPosition (int nNew) {
		nVerticalTextPosition = nNew;
	}

	// Liefert eine Komponente, die für die zu untersuchende Zelle sorgt!
	public Component getListCellRendererComponent (JList jList,
			Object objValue,
			int nIndex,
			boolean bIsSelected,
			boolean bHasFocus) {

		Color colFg = ESO_Ui_Controller.getColFgEditable ();
		Color colBg = ESO_Ui_Controller.getColBgEditable ();
		// A fresh label keeps state from leaking between rows; for example, an icon set for an
		// EMU_ObjChooser row never shows on the next row.
		jLabCell = new JLabel ();									// in jLabCell wird das Ergebnis landen, also immer neu ...
		if (bIsSelected) {
			jLabCell.setBorder (BorderUIResource.getRaisedBevelBorderUIResource ());				// ausgewählt, heben!
			colBg = ESO_Ui_Controller.getColBgIsSelected ();
			colFg = ESO_Ui_Controller.getColFgIsSelected ();
		}
		// Checked after selection, so a selected row that also has focus gets the focus colors.
		if (bHasFocus) {
			jLabCell.setBorder (BorderUIResource.getRaisedBevelBorderUIResource ());				// hat Fokus, heben!
			colBg = ESO_Ui_Controller.getColBgHasFocus ();
			colFg = ESO_Ui_Controller.getColFgHasFocus ();
		}
		// A JLabel is not opaque by default and would not paint the background color without this.
		jLabCell.setOpaque (true);
		jLabCell.setBackground (colBg);
		jLabCell.setForeground (colFg);
		jLabCell.setHorizontalAlignment (nHorizontalAlignment);
		jLabCell.setHorizontalTextPosition (nHorizontalTextPosition);
		jLabCell.setVerticalTextPosition (nVerticalTextPosition);

		// A null value therefore shows just the leading gap text.
		if (objValue == null) { objValue = new String (); }		// erzeuge ggf. einen Datentyp
		// The comparison is by exact class. An Integer, for example, is not Long, so it ends in
		// the unknown branch and is shown by its toString text.
		if (objValue.getClass () == String.class) {
			try {
				// If a branch throws, the exception is printed and control falls to the final
				// return with a label that may have no text.
				jLabCell.setText (strXgap + (String) objValue);
				return jLabCell;				// Erfolg!
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == Long.class) {
			try {
				jLabCell.setText (strXgap + ((Long) objValue).toString ());
				return jLabCell;				// Erfolg!
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == Double.class) {
			try {
				jLabCell.setText (strXgap + ((Double) objValue).toString ());
				return jLabCell;				// Erfolg!
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == Boolean.class) {
			try {
				if ((Boolean) objValue) { jLabCell.setText (strXgap + strTrue); }
				else {jLabCell.setText (strXgap + strFalse); }
				return jLabCell;				// Erfolg!
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == Color.class) {
			try {
				jLabCell.setBackground ((Color) objValue);
				// Each channel is inverted by complementing and masking to 0..255, which equals
				// 255 minus the value; red 255,0,0 gets text in 0,255,255, so the text stays
				// readable on its own color.
				jLabCell.setForeground (new Color ((~((Color) objValue).getRed ()) & (0xFF),
						(~((Color) objValue).getGreen ()) & (0xFF),
						(~((Color) objValue).getBlue ()) & (0xFF)));
				jLabCell.setText (strXgap +
						ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.Farbwert") +
						ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.R_gleich") +
						((Color) objValue).getRed () +
						ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.G_gleich") +
						((Color) objValue).getGreen () +
						ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.B_gleich") +
						((Color) objValue).getBlue ());
				return jLabCell;				// Erfolg!
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == Font.class) {
			try {
				jLabCell.setText (strXgap +
						ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.Schriftart") + ((Font) objValue).getFontName () +
						ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.Schriftsize") + ((Font) objValue).getSize ());
				return jLabCell;				// Erfolg!
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == JButton.class) {
			// The value component itself is returned, so these calls change the caller's button;
			// because the test is on the exact class, a JButton subclass goes to the unknown
			// branch.
			try {
				((JButton) objValue).setHorizontalAlignment (nHorizontalAlignment);
				((JButton) objValue).setHorizontalTextPosition (nHorizontalTextPosition);
				((JButton) objValue).setVerticalTextPosition (nVerticalTextPosition);
				((JButton) objValue).setBackground (colBg);
				((JButton) objValue).setForeground (colFg);
				return (Component) objValue;				// Erfolg!
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == JCheckBox.class) {
			// Same treatment as JButton: the check box itself is styled and returned, without the
			// raised border used for labels.
			try {
				((JCheckBox) objValue).setHorizontalAlignment (nHorizontalAlignment);
				((JCheckBox) objValue).setHorizontalTextPosition (nHorizontalTextPosition);
				((JCheckBox) objValue).setVerticalTextPosition (nVerticalTextPosition);
				((JCheckBox) objValue).setBackground (colBg);
				((JCheckBox) objValue).setForeground (colFg);
				return (Component) objValue;				// Erfolg!
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == Vector.class) {
			try {
				// Only the first element is shown; an empty vector or a null first element shows
				// strEmpty.
				if (((Vector) objValue).size () > 0 && ((Vector) objValue).elementAt (0) != null) {
					jLabCell.setText (strXgap + ((Vector) objValue).elementAt (0).toString ());
				} else {
					jLabCell.setText (strXgap + strEmpty);
				}
				return jLabCell;							
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == EMU_ObjChooser.class) {
			try {
				jLabCell.setText (strXgap + ((EMU_ObjChooser) objValue).toString ());	// Auf keinen Fall das Label, sondern kurzen Text und Icon
				try {
					// A failing icon lookup or cast is ignored, leaving the text without an icon.
					jLabCell.setIcon ((Icon) ((EMU_ObjChooser) objValue).toIcon ());
					// TRAILING overrides the configured text position so the text follows the icon
					// in this cell.
					jLabCell.setHorizontalTextPosition (SwingConstants.TRAILING);
					jLabCell.setIconTextGap (nIconToTextGap);
				} catch (Exception e) {}
				return jLabCell;							
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == EMU_Choice.class) {
			try {
				// A null strRemark is shown as the text null by string concatenation.
				jLabCell.setText (strXgap + ((EMU_Choice) objValue).strRemark);
				return jLabCell;							
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == JComboBox.class) {
			try {
				// A null selected item shows strEmpty.
				Object objSel = ((JComboBox) objValue).getSelectedItem ();
				jLabCell.setText (strXgap + (objSel == null ? strEmpty : objSel.toString ()));
				return jLabCell;							
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else
		if (objValue.getClass () == EAO_PropEntry.class) {
			try {
				// Only the entry's id is shown, not its value.
				jLabCell.setText (strXgap + ((EAO_PropEntry) objValue).getStrId ());
				return jLabCell;							
			} catch (Exception e) {
				e.printStackTrace ();
			}
		} else {
			// For an unknown class, a message is printed and its toString text is shown.
			System.out.println (ESO_ResTexte.getStringMw ("ESO_Mtr_ListCellRenderer.STR.SysOutFehler_ClassUnknown"));
			jLabCell.setText (strXgap + objValue.toString ());
		}
		// Reached after the unknown branch or a failed try; the label then has its colors and
		// alignment set.
		return jLabCell;					// Ersatz: Label
	}

}
