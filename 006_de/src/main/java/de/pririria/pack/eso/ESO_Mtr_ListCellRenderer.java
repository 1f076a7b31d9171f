/*
 * Swing list cell renderer that turns each list value into the component the list paints: a fresh
 * label for text-like values, or the value itself when it is a button or check box. Colours come
 * from ESO_Ui_Controller according to selection and focus. Alignment and text positions start from
 * resource settings read through ESO_ResTexte and can be changed with the setters before a list
 * repaints. Values are matched by exact class, so a subclass of a listed type lands in the final
 * fallback branch.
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

/**
* Renders list cells for a fixed set of value types.
*/
public class ESO_Mtr_ListCellRenderer extends ESO_JPanel implements ListCellRenderer
{
	/**
	 * Replaced by a new label on every render call, so a label returned earlier keeps its own text
	 * and colours.
	 */
	private JLabel jLabCell = null;
	private String strTrue = ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.True");
	private String strFalse = ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.False");
	/**
	 * Prefixed to every text this renderer sets, including the text for null values.
	 */
	private String strXgap = ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.SpaceVorText");
	/**
	 * Shown for a Vector that is empty or whose first element is null.
	 */
	private String strEmpty = ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.ErsatzWennZelleLeer");

	private int nHorizontalAlignment = ESO_ResTexte.getIntMw("ESO_Mtr_ListCellRenderer.INT.DefaultHorizontalAlignment");
	private int nHorizontalTextPosition = ESO_ResTexte.getIntMw("ESO_Mtr_ListCellRenderer.INT.DefaultHorizontalTextPosition");
	private int nVerticalTextPosition = ESO_ResTexte.getIntMw("ESO_Mtr_ListCellRenderer.INT.DefaultVerticalTextPosition");
	private int nIconToTextGap = ESO_ResTexte.getIntMw("ESO_Mtr_ListCellRenderer.INT.IconToTextGap");

	private Color colFgSelNode = null;
	private Color colBgSelNode = null;
    
/**
* Constructor.
*/
	public ESO_Mtr_ListCellRenderer()
	{
		super();
		updateEsoUi(0, null);
	}

/**
* get the HorizontalAlignment as <code>int</code>. 
*/
	public int getNHorizontalAlignment()
	{
		return nHorizontalAlignment;
	}

/**
* set the HorizontalAlignment as <code>int</code>. 
* @param	nNew	HorizontalAlignment as <code>int</code>. 
*/
	public void setNHorizontalAlignment(int nNew)
	{
		// Takes effect at the next render call. The value is passed unchecked to
		// JLabel.setHorizontalAlignment outside any try block, so an invalid constant throws
		// there.
		nHorizontalAlignment = nNew;
	}

/**
* get the HorizontalTextPosition as <code>int</code>. 
*/
	public int getNHorizontalTextPosition()
	{
		return nHorizontalTextPosition;
	}
	
/**
* set the HorizontalTextPosition as <code>int</code>. 
* @param	nNew	HorizontalTextPosition as <code>int</code>. 
*/
	public void setNHorizontalTextPosition(int nNew)
	{
		nHorizontalTextPosition = nNew;
	}

/**
* get the VerticalTextPosition as <code>int</code>. 
*/
	public int getNVerticalTextPosition()
	{
		return nVerticalTextPosition;
	}
	
/**
* set the VerticalTextPosition as <code>int</code>. 
* @param	nNew	VerticalTextPosition as <code>int</code>. 
*/
	public void setNVerticalTextPosition(int nNew)
	{
		nVerticalTextPosition = nNew;
	}

/**
* Callback to render the components...
* @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
* @param		value			the object to be rendered 
* @return  	java.awt.Component
*/
	public Component getListCellRendererComponent(final JList list, Object value, final int index, boolean isSelected, boolean cellHasFocus)
	{
		// These editable colours stay in use only when the cell is neither selected nor focused.
		Color colFg = ESO_Ui_Controller.getColFgEditable();
		Color colBg = ESO_Ui_Controller.getColBgEditable();
		jLabCell = new JLabel();

		if (isSelected)
		{
			jLabCell.setBorder(javax.swing.plaf.BorderUIResource.getRaisedBevelBorderUIResource());
			colBg = ESO_Ui_Controller.getColBgIsSelected();
			colFg = ESO_Ui_Controller.getColFgIsSelected();
		}
		// Checked after selection, so when a cell is both selected and focused the focus colours
		// win.
		if (cellHasFocus)
		{
			jLabCell.setBorder(javax.swing.plaf.BorderUIResource.getRaisedBevelBorderUIResource());
			colBg = ESO_Ui_Controller.getColBgHasFocus();
			colFg = ESO_Ui_Controller.getColFgHasFocus();
		}
		// A JLabel is not opaque by default, and without this the background colour would not be
		// painted.
		jLabCell.setOpaque(true);
		jLabCell.setBackground(colBg);
		jLabCell.setForeground(colFg);
        jLabCell.setHorizontalAlignment(nHorizontalAlignment);
        jLabCell.setHorizontalTextPosition(nHorizontalTextPosition);
        jLabCell.setVerticalTextPosition(nVerticalTextPosition);

		// A missing value is rendered as an empty string
		if (value == null) value = new String();

		// Because of the null replacement above, a null value also ends here and shows only the
		// gap prefix. Each branch compares exact classes and returns at once, so the order of
		// branches matters only for the fallback.
		if (value.getClass() == String.class) {
			try {
				jLabCell.setText(strXgap + ((String)value));
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}	
		}
		if (value.getClass() == Long.class) {
			try {
				jLabCell.setText(strXgap + ((Long)value).toString());
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}	
		}
		if (value.getClass() == Double.class) {
			try {
				jLabCell.setText(strXgap + ((Double)value).toString());
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}	
		}
		if (value.getClass() == Boolean.class) {
			try {
				// Shows the true or false text taken from resources instead of the literal value.
				if (((Boolean)value).booleanValue() == true)
					jLabCell.setText(strXgap + strTrue);
				else
					jLabCell.setText(strXgap + strFalse);
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		if (value.getClass() == Color.class) {
			try {
				jLabCell.setBackground((Color)value);
				// Text colour is each channel inverted within 0..255 so it contrasts with the
				// background. For example, (200, 30, 0) gives (55, 225, 255). The value's alpha is
				// not carried over.
				jLabCell.setForeground(new Color( (~((Color)value).getRed()) & 0xFF,
												  (~((Color)value).getGreen()) & 0xFF,
												  (~((Color)value).getBlue()) & 0xFF));
				jLabCell.setText(strXgap +
								 ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.Farbwert") +
								 ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.R_gleich") +
								 ((Color)value).getRed() +
								 ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.G_gleich") +
								 ((Color)value).getGreen() +
								 ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.B_gleich") +
								 ((Color)value).getBlue());
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}	
		if (value.getClass() == Font.class) {
			try {
				jLabCell.setText(strXgap +
								 ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.Schriftart") +
								 ((Font)value).getFontName() +
								 ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.Schriftsize") +
								 ((Font)value).getSize());
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		// The button itself is returned, so its alignment and colours are changed in place and
		// stay changed after rendering. The label built above is discarded.
		if (value.getClass() == JButton.class) {
			try {
				((JButton)value).setHorizontalAlignment(nHorizontalAlignment);
				((JButton)value).setHorizontalTextPosition(nHorizontalTextPosition);
				((JButton)value).setVerticalTextPosition(nVerticalTextPosition);
				((JButton)value).setBackground(colBg);
				((JButton)value).setForeground(colFg);
				return (Component)value;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		// Same as the button branch: the caller's check box is modified and returned as the cell.
		if (value.getClass() == JCheckBox.class) {
			try {
				((JCheckBox)value).setHorizontalAlignment(nHorizontalAlignment);
				((JCheckBox)value).setHorizontalTextPosition(nHorizontalTextPosition);
				((JCheckBox)value).setVerticalTextPosition(nVerticalTextPosition);
				((JCheckBox)value).setBackground(colBg);
				((JCheckBox)value).setForeground(colFg);
				return (Component)value;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		if (value.getClass() == Vector.class) {
			try {
				// Only the first element of the Vector is shown.
				if (((Vector)value).size() > 0 && ((Vector)value).elementAt(0) != null)
					jLabCell.setText(strXgap + ((Vector)value).elementAt(0).toString());
				else
					jLabCell.setText(strXgap + strEmpty);
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		if (value.getClass() == EMU_ObjChooser.class) {
			try {
				jLabCell.setText(strXgap +  ((EMU_ObjChooser)value).toString());
				// The text is already set, so if building or casting the icon fails, the cell
				// still shows the text without an icon.
				try
				{
					jLabCell.setIcon((Icon)((EMU_ObjChooser)value).toIcon());
					// Overrides the configured horizontal text position for this cell, so the text
					// follows the icon.
					jLabCell.setHorizontalTextPosition(JLabel.TRAILING);
					jLabCell.setIconTextGap(nIconToTextGap);
				}
				catch (Exception e) {
					// the icon is optional; the text alone is rendered
				}
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		if (value.getClass() == EMU_Choice.class) {
			try {
				// Reads the public strRemark field directly. A null remark is shown as the text
				// "null" after the gap.
				jLabCell.setText(strXgap + ((EMU_Choice)value).strRemark);
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		if (value.getClass() == JComboBox.class) {
			try {
				// Shows the combo box's current selection. No selection gives an empty text after
				// the gap.
				Object objSel = ((JComboBox)value).getSelectedItem();
				jLabCell.setText(strXgap + (objSel == null ? "" : objSel.toString()));
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		if (value.getClass() == EAO_PropEntry.class) {
			try {
				jLabCell.setText(strXgap +  ((EAO_PropEntry)value).getStrId());
				return jLabCell;
			} catch (Exception e) {
				e.printStackTrace(); return null;
			}
		}
		// This is reached only when no branch matched, and the value's string form is shown.
		System.out.println(ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.SysOutFehler_ClassUnknown"));
		// Fallback for any other class, including subclasses of the types above. A message is
		// printed to standard output and the value's string form is shown.
		jLabCell.setText(strXgap + value.toString());
		return jLabCell;
	}
}
