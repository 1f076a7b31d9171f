/*
 * Builds the component a JTree paints for one node by testing the node value's runtime class in a
 * fixed order and returning on the first match. Each call makes a new JLabel and colours it from
 * the tree's enabled state and the cell's selected and focus flags. It then unwraps null and
 * ESO_TreeModel values and checks for an exact class match against plain value types. A JButton or
 * JCheckBox value is restyled and returned itself, ESO_PropsMeta and EAO_LogEntry are matched by
 * cast, and anything else falls back to its toString(). Texts, alignments and gaps come from
 * ESO_ResTexte when the renderer is constructed, and the setters only affect later calls.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.emu.EMU_ObjChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.plaf.BorderUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * ESO_Mtr_TreeCellRenderer<p>
 * provides generalized TreeCellRendering for values of the following classes,
 * checked in this sequence:
 * <ul>
 *   <li><b>ESO_TreeModel</b> (its payload is rendered)</li>
 *   <li><b>JLabel</b></li>
 *   <li><b>String</b></li>
 *   <li><b>Long</b></li>
 *   <li><b>Double</b></li>
 *   <li><b>Boolean</b></li>
 *   <li><b>Color</b></li>
 *   <li><b>Font</b></li>
 *   <li><b>JButton</b></li>
 *   <li><b>JCheckBox</b></li>
 *   <li><b>Vector</b></li>
 *   <li><b>EMU_ObjChooser</b></li>
 *   <li><b>ESO_PropsMeta</b></li>
 *   <li><b>EAO_LogEntry</b></li>
 *   <li><b>DefaultMutableTreeNode</b></li>
 * </ul>
 * Any other value is rendered by its toString().
 */
public class ESO_Mtr_TreeCellRenderer extends ESO_JPanel implements TreeCellRenderer {
  /**
   * Surface & Content & attributes
   */

  private JLabel    jLabCell            = null;
  /**
   * Prefix put before every label text this renderer sets, except in the final fallback for
   * unknown classes.
   */
  private String    strXgap             = ESO_ResTexte.getStringMw(
                                          "ESO_Mtr_TreeCellRenderer.STR.SpaceVorText");
  /**
   * Shown only for a Vector that is empty or whose first element is null.
   */
  private String    strEmpty            = ESO_ResTexte.getStringMw(
                                          "ESO_Mtr_TreeCellRenderer.STR.ErsatzWennZelleLeer");
  /**
   * Label texts for Boolean values, chosen by the value's truth.
   */
  private String    strTrue             = ESO_ResTexte.getStringMw(
                                          "ESO_Mtr_TreeCellRenderer.STR.True");
  private String    strFalse            = ESO_ResTexte.getStringMw(
                                          "ESO_Mtr_TreeCellRenderer.STR.False");

  /**
   * Constants & defaults
   */

  private int       nHorizontalAlignment
                      = ESO_ResTexte.getIntMw(
                          "ESO_Mtr_TreeCellRenderer.INT.DefaultHorizontalAlignment");
  /**
   * Alignment settings are read once per instance; the setters change them for every cell rendered
   * afterwards.
   */
  private int       nHorizontalTextPosition
                      = ESO_ResTexte.getIntMw(
                          "ESO_Mtr_TreeCellRenderer.INT.DefaultHorizontalTextPosition");
  private int       nVerticalTextPosition
                      = ESO_ResTexte.getIntMw(
                          "ESO_Mtr_TreeCellRenderer.INT.DefaultVerticalTextPosition");
  /**
   * Gap between icon and text, used only when an EMU_ObjChooser or ESO_PropsMeta value supplies an
   * icon.
   */
  private int       nIconToTextGap      = ESO_ResTexte.getIntMw(
                                          "ESO_Mtr_TreeCellRenderer.INT.IconToTextGap");
  /**
   * Passed only to ESO_Pnl_LogEntry when an EAO_LogEntry is rendered.
   */
  private int       nMaxTabElements     = ESO_ResTexte.getIntMw(
                                          "ESO_Mtr_TreeCellRenderer.INT.MaxTabElements");

  /**
   * <b>ESO_Mtr_TreeCellRenderer</b><p>
   * Default-constructor of our class.
   */
  public ESO_Mtr_TreeCellRenderer() {
    super();

    updateEsoUi(0, null);
  }

  public int getNHorizontalAlignment() {
    return(nHorizontalAlignment);
  }

  public void setNHorizontalAlignment(int nNew) {
    nHorizontalAlignment        = nNew;
  }

  public int getNHorizontalTextPosition() {
    return(nHorizontalTextPosition);
  }

  public void setNHorizontalTextPosition(int nNew) {
    nHorizontalTextPosition     = nNew;
  }

  public int getNVerticalTextPosition() {
    return(nVerticalTextPosition);
  }

  public void setNVerticalTextPosition(int nNew) {
    nVerticalTextPosition       = nNew;
  }

  /**
   * <b>getTreeCellRendererComponent</b><p>
   * @param          jTree                the tree currently being asked
   * @param          objValue             the value
   * @param          bIsSelected          boolean indicating cell is selected
   * @param          bIsExpanded          boolean indicating cell is expanded
   * @param          bIsLeaf              boolean indicating whether the cell is a leaf
   * @param          nRow                 Int row-position of the cell
   * @param          bHasFocus            boolean indicating whether the cell is currently in focus
   */
  public Component getTreeCellRendererComponent(JTree jTree,
      Object objValue, boolean bIsSelected, boolean bIsExpanded,
      boolean bIsLeaf, int nRow, boolean bHasFocus) {

    // Stays null unless the cast further down succeeds, which is how the ESO_PropsMeta branch is
    // chosen.
    ESO_PropsMeta esoPropsMeta = null;

    Color	colFg = ESO_Ui_Controller.getColFgEditable(),
		colBg = ESO_Ui_Controller.getColBgEditable();

    EAO_LogEntry eaoLogEntry = null;

    // A fresh label per call means no icon, border or text from an earlier cell can leak into this
    // one.
    jLabCell = new JLabel();

   // Only the background marks a disabled tree, and the selection and focus steps below can still
   // override it.
   if (!jTree.isEnabled()) {
	colBg = ESO_Ui_Controller.getColBgDisabled();
   }

    // edit of Color for specific modes

    if (bIsSelected) {

	jLabCell.setBorder(BorderUIResource.getRaisedBevelBorderUIResource());

	colBg = ESO_Ui_Controller.getColBgIsSelected();
	colFg = ESO_Ui_Controller.getColFgIsSelected();
    }

    // Focus is applied after selection, so a focused and selected cell takes the focus colours.
    if (bHasFocus) {

	jLabCell.setBorder(BorderUIResource.getRaisedBevelBorderUIResource());

	colBg = ESO_Ui_Controller.getColBgHasFocus();
	colFg = ESO_Ui_Controller.getColFgHasFocus();
    }

    // A JLabel does not paint its background unless it is opaque, so without this the colours
    // above would not show.
    jLabCell.setOpaque(true);
    jLabCell.setBackground(colBg);
    jLabCell.setForeground(colFg);

    // These apply to every label branch; the icon branches later force the horizontal text
    // position to TRAILING.
    jLabCell.setHorizontalAlignment(nHorizontalAlignment);
    jLabCell.setHorizontalTextPosition(nHorizontalTextPosition);
    jLabCell.setVerticalTextPosition(nVerticalTextPosition);

    /**
     * Capture null
     */
    if (objValue == null) {
      // A null value becomes an empty String, so it is rendered by the String branch and shows
      // only the prefix.
      objValue = (Object)new String();
    }

    /**
     * Capture ESO_TreeModel as transmitter and change productive Object
     */
    if (objValue.getClass() == ESO_TreeModel.class) {
      // Only an exact ESO_TreeModel is unwrapped; its payload then runs through the same class
      // tests as a direct value.
      objValue = ((ESO_TreeModel)objValue).getObjPayload();
      if (objValue == null) {
        objValue = (Object)new String();
      }
    }
    /**
     * Capture JLabel
     */
    if (objValue.getClass() == JLabel.class) {
      try {
        // Text and icon are copied from the given JLabel; the label itself is never returned, so
        // the cell keeps this renderer's colours and border.
        jLabCell.setText(this.strXgap + ((JLabel)objValue).getText());
        if (((JLabel)objValue).getIcon() != null) {
          jLabCell.setIcon(((JLabel)objValue).getIcon());
        }
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        // Every branch returns null if building its component throws, after printing the stack
        // trace.
        return(null);
      }
    }

    /**
     * Capture String
     */
    if (objValue.getClass() == String.class) {
      try {
        jLabCell.setText(this.strXgap + (String)objValue);
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture Long
     */
    if (objValue.getClass() == Long.class) {
      try {
        jLabCell.setText(this.strXgap + ((Long)objValue).toString());
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture Double
     */
    if (objValue.getClass() == Double.class) {
      try {
        jLabCell.setText(this.strXgap + ((Double)objValue).toString());
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture Boolean
     */
    if (objValue.getClass() == Boolean.class) {
      try {
        if (((Boolean)objValue).booleanValue() == true) {
          jLabCell.setText(this.strXgap + this.strTrue);
        }
        else {
          jLabCell.setText(this.strXgap + this.strFalse);
        }
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture Color
     */
    if (objValue.getClass() == Color.class) {
      try {
        // The cell shows the colour itself as background, with the text in its inverse: each
        // channel becomes 255 minus its value, so (200, 30, 0) gets text colour (55, 225, 255).
        jLabCell.setBackground((Color)objValue);
        jLabCell.setForeground(new Color((~((Color)objValue).getRed()) & 0xff,
            (~((Color)objValue).getGreen()) & 0xff,
            (~((Color)objValue).getBlue()) & 0xff
        ));

        // Text is assembled from resource strings and the three channel values, for example
        // prefix, colour label, then R, G and B numbers in that order.
        jLabCell.setText(this.strXgap + ESO_ResTexte.getStringMw(
            "ESO_Mtr_ListCellRenderer.STR.Farbwert") + ESO_ResTexte.getStringMw(
            "ESO_Mtr_ListCellRenderer.STR.R_gleich") + ((Color)objValue).getRed()
            + ESO_ResTexte.getStringMw(
            "ESO_Mtr_ListCellRenderer.STR.G_gleich") +
            ((Color)objValue).getGreen()
            + ESO_ResTexte.getStringMw(
            "ESO_Mtr_ListCellRenderer.STR.B_gleich") + ((Color)objValue).getBlue());

        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture Font
     */
    if (objValue.getClass() == Font.class) {
      try {
        // Shows the font name and its point size, joined by resource texts.
        jLabCell.setText(this.strXgap + ESO_ResTexte.getStringMw(
            "ESO_Mtr_ListCellRenderer.STR.Schriftart") +
            ((Font)objValue).getFontName()
            + ESO_ResTexte.getStringMw(
            "ESO_Mtr_ListCellRenderer.STR.Schriftsize")
            + ((Font)objValue).getSize());
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture JButton
     */
    if (objValue.getClass() == JButton.class) {
      try {
        ((JButton)objValue).setHorizontalAlignment(nHorizontalAlignment);
        ((JButton)objValue).setHorizontalTextPosition(nHorizontalTextPosition);
        ((JButton)objValue).setVerticalTextPosition(nVerticalTextPosition);
        ((JButton)objValue).setBackground(colBg);
        ((JButton)objValue).setForeground(colFg);
        // The caller's own button is returned after taking this cell's alignment and colours, so
        // those settings stay on that button after painting.
        return((Component)objValue);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture JCheckBox
     */
    if (objValue.getClass() == JCheckBox.class) {
      try {
        ((JCheckBox)objValue).setHorizontalAlignment(nHorizontalAlignment);
        ((JCheckBox)objValue).setHorizontalTextPosition(nHorizontalTextPosition);
        ((JCheckBox)objValue).setVerticalTextPosition(nVerticalTextPosition);
        ((JCheckBox)objValue).setBackground(colBg);
        ((JCheckBox)objValue).setForeground(colFg);
        // As with JButton, the value itself is restyled and returned, not a label.
        return((Component)objValue);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture Vector
     */
    if (objValue.getClass() == Vector.class) {
      try {
        if (((Vector)objValue).size() > 0 && ((Vector)objValue).elementAt(0) != null) {
          // Only the first element is shown; an empty Vector or a null first element shows strEmpty.
          jLabCell.setText(this.strXgap + ((Vector)objValue).elementAt(0).toString());
        }
        else {
          jLabCell.setText(this.strXgap + this.strEmpty);
        }
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture EMU_ObjChooser
     */
    if (objValue.getClass() == EMU_ObjChooser.class) {
      try {
        jLabCell.setText(this.strXgap + ((EMU_ObjChooser)objValue).toString());
        try {
          // The inner try lets a failing toIcon() or Icon cast leave the cell with text only
          // instead of returning null.
          jLabCell.setIcon((Icon)((EMU_ObjChooser)objValue).toIcon());
          /**
           * Text trails the icon, so the icon comes first.
           */
          jLabCell.setHorizontalTextPosition(JLabel.TRAILING);
          jLabCell.setIconTextGap(this.nIconToTextGap);
        }
        catch(Exception e) {
        }
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    /**
     * Capture ESO_PropsMeta
     */
    try {
      // A value that is not an ESO_PropsMeta throws ClassCastException here, which is swallowed,
      // leaving esoPropsMeta null. Unlike the tests above, subclasses also match.
      esoPropsMeta = (ESO_PropsMeta)objValue;
    }
    catch(Exception e) {
      // Capture no ESO_PropsMeta
    }

    if (esoPropsMeta != null) {
      try {
        jLabCell.setText(this.strXgap + esoPropsMeta.getPropsName());
        try {
          // Errors from the icon are swallowed so the name still renders.
          jLabCell.setIcon(esoPropsMeta.getPropsIcon());
          /**
           * Text trails the icon, so the icon comes first.
           */
          jLabCell.setHorizontalTextPosition(JLabel.TRAILING);
          jLabCell.setIconTextGap(this.nIconToTextGap);
        }
        catch(Exception e) {
        }
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }
    /**
     * Capture EAO_LogEntry
     */
    try {
      // Same cast test as for ESO_PropsMeta; only values that reach this point and are
      // EAO_LogEntry instances get the panel.
      eaoLogEntry = (EAO_LogEntry)objValue;
    }
    catch(Exception e) {
      // Capture no EAO_LogEntry
    }

    if (eaoLogEntry != null) {
      try {
        // A log entry gets its own panel rather than a label, so selection and focus only reach it
        // through the background set next.
        JPanel jPanHlp = new ESO_Pnl_LogEntry(eaoLogEntry, this.nMaxTabElements);
        jPanHlp.setBackground(colBg);
        return((Component)jPanHlp);
      }
      catch(Exception e) {
	e.printStackTrace();
	return(null);
      }
    }

    /**
     * Last hope: Capture DefaultMutableTreeNode
     */
    if (objValue.getClass() == DefaultMutableTreeNode.class) {
      try {
        // Only an exact DefaultMutableTreeNode lands here, and its toString() supplies the text.
        jLabCell.setText(this.strXgap + objValue.toString());
        return((Component)jLabCell);
      }
      catch(Exception e) {
        e.printStackTrace();
        return(null);
      }
    }

    else {
    // Unknown classes print a notice to standard output on every paint of such a cell.
    System.out.println(ESO_ResTexte.getStringMw(
        "ESO_Mtr_TreeCellRenderer.STR.SysOutFehler_ClassUnknown"));
    // Unlike every other branch the prefix is not added here, and the label keeps the colours and
    // alignment set above.
    jLabCell.setText(objValue.toString());
    return((Component)jLabCell);
    }
  }
}
