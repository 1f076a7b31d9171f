/*
 * Renders JTable cells by turning each cell value into a Swing component, usually a new JLabel
 * holding a resource-driven prefix plus a text form of the value. Colors are chosen first from the
 * cell's state (editable or not, selected, focused). The value's type then picks a branch: first
 * exact class matches for strings, numbers, booleans, colors, fonts and some Swing components,
 * then a chain of casts where each ClassCastException moves on to the next candidate type. Texts
 * and default alignments are read from ESO_ResTexte when an instance is built, and the alignment
 * setters change them for all later renders. Many failures inside a branch print a stack trace and
 * return null instead of a component.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emu.EMU_IfaChooser;

import javax.swing.table.TableCellRenderer;

/**
 * One instance serves every cell it is registered for, so the label and text field held here are
 * scratch state overwritten on each call, not storage per cell.
 */
public class ESO_Mtr_TableCellRenderer extends ESO_JPanel implements TableCellRenderer {

    /*   F E L D E R   */

    private javax.swing.JLabel jLabCell = null;
    /**
     * Holds the last text field seen, either a value copied into the label or a formatter returned
     * as the cell component.
     */
    private javax.swing.JTextField jTfCell = null;

    /**
     * Read once per instance. strTrue and strFalse replace Boolean values, strXgap goes in front
     * of every text the label shows, and strEmpty stands in for a combo box with no selection or
     * for an empty Vector.
     */
    private String strTrue = ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.True");
    private String strFalse = ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.False");
    private String strXgap = ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.SpaceVorText");
    private String strEmpty = ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.ErsatzWennZelleLeer");

    /**
     * Layout defaults applied on every render to the label, and to JButton and JCheckBox values.
     */
    private int nHorizontalAlignment = ESO_ResTexte.getIntMw ("ESO_Mtr_TableCellRenderer.INT.DefaultHorizontalAlignment");
    private int nHorizontalTextPosition = ESO_ResTexte.getIntMw ("ESO_Mtr_TableCellRenderer.INT.DefaultHorizontalTextPosition");
    private int nVerticalTextPosition = ESO_ResTexte.getIntMw ("ESO_Mtr_TableCellRenderer.INT.DefaultVerticalTextPosition");

    /*   K O N S T R U K T O R   */

    public ESO_Mtr_TableCellRenderer() {

        super();

        // Field initializers have already run at this point, so the resource strings and
        // alignments are set before updateEsoUi is called.
        this.updateEsoUi();

    }

    /*   S E T T E R   &   G E T T E R   */

    public int getNHorizontalAlignment() {
        return nHorizontalAlignment;
    }
    /**
     * The value reaches JLabel, JButton and JCheckBox alignment setters. These accept only
     * SwingConstants alignment keys and throw IllegalArgumentException for anything else, and for
     * the label that happens outside any try block.
     */
    public void setNHorizontalAlignment(int nNew) {
        nHorizontalAlignment = nNew;
    }
    public int getNHorizontalTextPosition() {
        return nHorizontalTextPosition;
    }
    public void setNHorizontalTextPosition(int nNew) {
        nHorizontalTextPosition = nNew;
    }
    public int getNVerticalTextPosition() {
        return nVerticalTextPosition;
    }
    public void setNVerticalTextPosition(int nNew) {
        nVerticalTextPosition = nNew;
    }

    /*   M E T H O D E N   */

    @Override
    public java.awt.Component getTableCellRendererComponent (javax.swing.JTable jTable, java.lang.Object objValue, boolean bIsSelected, boolean bHasFocus, int nRow, int nCol) { 

        // These remaining-text colors survive only if isCellEditable throws below; that exception
        // is printed and rendering goes on with them.
        java.awt.Color colFg = ESO_Ui_Controller.getColFgRemText();
        java.awt.Color colBg = ESO_Ui_Controller.getColBgRemText();

        EMU_IfaChooser emuChooser = null;
        EAO_PropEntry eaoPe = null;
        EAO_LogEntry eaoLe = null;
        ESO_JLabTextField esoLabTf = null;
        EAO_Timestamp eaoTs = null;
        EAO_PropConstraints eaoPc = null;
        byte[] bytBuf = (byte[])null;

        // A new label on each call keeps the border, tooltip and colors of the previous cell from
        // carrying over to this one.
        jLabCell = new javax.swing.JLabel();

        try {
            if (jTable.isCellEditable (nRow, nCol)) {
                colBg = ESO_Ui_Controller.getColBgEditable();
                colFg = ESO_Ui_Controller.getColFgEditable();
            }else{
                colBg = ESO_Ui_Controller.getColBgNotEditable();
                colFg = ESO_Ui_Controller.getColFgNotEditable();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Selection overrides the editable colors, and focus, checked next, overrides selection.
        // Both add the raised bevel border, which the new label otherwise lacks.
        if (bIsSelected) {
            jLabCell.setBorder (javax.swing.plaf.BorderUIResource.getRaisedBevelBorderUIResource());
            colBg = ESO_Ui_Controller.getColBgIsSelected();
            colFg = ESO_Ui_Controller.getColFgIsSelected();
        }

        if (bHasFocus) {
            jLabCell.setBorder (javax.swing.plaf.BorderUIResource.getRaisedBevelBorderUIResource());
            colBg = ESO_Ui_Controller.getColBgHasFocus();
            colFg = ESO_Ui_Controller.getColFgHasFocus();
        }

        // Without opaque set, a JLabel does not paint its background, so colBg would never show.
        jLabCell.setOpaque (true);
        jLabCell.setBackground (colBg);
        jLabCell.setForeground (colFg);
        jLabCell.setHorizontalAlignment (nHorizontalAlignment);
        jLabCell.setHorizontalTextPosition (nHorizontalTextPosition);
        jLabCell.setVerticalTextPosition (nVerticalTextPosition);

        if (objValue == null) {
            // A null value becomes an empty String, so it takes the String branch and shows only
            // the prefix.
            objValue = new String();
        }

        // The getClass() comparisons match exact classes only. A subclass of JButton, for example,
        // skips its branch and goes through the cast chain in the final else.
        if (objValue.getClass() == String.class) {
            try {
                jLabCell.setText (strXgap + (String)objValue);
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == Character.class) {
            try {
                jLabCell.setText (strXgap + (Character)objValue);
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == Integer.class) {
            try {
                // Numbers use their toString form, so a Double of 2.5 shows as the prefix followed
                // by 2.5.
                jLabCell.setText (strXgap + ((Integer)objValue).toString());
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == Long.class) {
            try {
                jLabCell.setText (strXgap + ((Long)objValue).toString());
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == Float.class) {
            try {
                jLabCell.setText (strXgap + ((Float)objValue).toString());
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == Double.class) {
            try {
                jLabCell.setText (strXgap + ((Double)objValue).toString());
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == Boolean.class) {
            try {
                if (((Boolean)objValue).booleanValue()) {
                    jLabCell.setText (strXgap + strTrue);
                }else{
                    jLabCell.setText (strXgap + strFalse);
                }
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == java.awt.Color.class) {
            try {
                // The value's own color replaces the state background.
                jLabCell.setBackground ((java.awt.Color)objValue);
                // Each channel is complemented: ~c & 0xff equals 255 - c, so a cell color of (200,
                // 30, 0) gets its text drawn in (55, 225, 255).
                jLabCell.setForeground (new java.awt.Color(~(((java.awt.Color)objValue).getRed())&0x000000ff, ~(((java.awt.Color)objValue).getGreen())&0x000000ff, ~(((java.awt.Color)objValue).getBlue())&0x000000ff));
                jLabCell.setText (strXgap + ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.Farbwert")+ ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.R_gleich") + ((java.awt.Color)objValue).getRed()+ ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.G_gleich") + ((java.awt.Color)objValue).getGreen()+ ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.B_gleich") + ((java.awt.Color)objValue).getBlue());
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == java.awt.Font.class) {
            try {
                // Shows the font name and point size, each after its own resource label text.
                jLabCell.setText (strXgap + ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.Schriftart") + ((java.awt.Font)objValue).getFontName() + ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.Schriftsize") + ((java.awt.Font)objValue).getSize());
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else if (objValue.getClass() == javax.swing.JButton.class) {
            // The value component itself is restyled and returned rather than copied into the
            // label, so it keeps the state colors of its latest render wherever else it is shown.
            try {
                ((javax.swing.JButton)objValue).setHorizontalAlignment (nHorizontalAlignment);
                ((javax.swing.JButton)objValue).setHorizontalTextPosition (nHorizontalTextPosition);
                ((javax.swing.JButton)objValue).setVerticalTextPosition (nVerticalTextPosition);
                ((javax.swing.JButton)objValue).setBackground (colBg);
                ((javax.swing.JButton)objValue).setForeground (colFg);
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return (javax.swing.JButton)objValue;
        }else if (objValue.getClass() == javax.swing.JCheckBox.class) {
            try {
                ((javax.swing.JCheckBox)objValue).setHorizontalAlignment (nHorizontalAlignment);
                ((javax.swing.JCheckBox)objValue).setHorizontalTextPosition (nHorizontalTextPosition);
                ((javax.swing.JCheckBox)objValue).setVerticalTextPosition (nVerticalTextPosition);
                ((javax.swing.JCheckBox)objValue).setBackground (colBg);
                ((javax.swing.JCheckBox)objValue).setForeground (colFg);
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return (javax.swing.JCheckBox)objValue;
        }else if (objValue.getClass() == javax.swing.JComboBox.class) {
            try {
                // A combo box with no selection shows strEmpty.
                Object objSel = ((javax.swing.JComboBox)objValue).getSelectedItem();
                jLabCell.setText (strXgap + (objSel == null ? strEmpty : objSel.toString()));
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return jLabCell;
        }else{
            // Unbekannte Klasse, welche noch nicht anderweitig erkannt wurde...
            try {
                // Cast chain: each failed cast throws ClassCastException, and its catch tries the
                // next type in this order: JLabel, JTextField, EMU_IfaChooser, EAO_PropEntry,
                // EAO_LogEntry, ESO_JLabTextField, exact Vector, EAO_Timestamp. A JLabel value is
                // returned as it is, without the state colors or alignment computed above.
                jLabCell = (javax.swing.JLabel)objValue;
                return jLabCell;
            }catch (Exception e) {
                try {
                    jTfCell = (javax.swing.JTextField)objValue;
                    // The field's text and tooltip are copied into the label rather than returning
                    // the field itself.
                    jLabCell.setText (strXgap + jTfCell.getText());
                    jLabCell.setToolTipText(jTfCell.getToolTipText());
                    return jLabCell;
                }catch (Exception e1) {
                    try {
                        emuChooser = (EMU_IfaChooser)objValue;
                        try {
                            jLabCell.setText (strXgap + emuChooser.toString());
                            return jLabCell;
                        }catch (Exception e2) {
                            e2.printStackTrace();
                            return null;
                        }
                    }catch (Exception e2) {
                        try {
                            // If getEaoConstraints throws, the catch after the enclosing try
                            // handles it, so the value goes on to the EAO_LogEntry cast instead of
                            // being shown as a property entry.
                            eaoPe = (EAO_PropEntry)objValue;
                            eaoPc = eaoPe.getEaoConstraints();
                            try {
                                // Any failure here, including a null constraints object, falls
                                // back to the text label below. A null formatter falls back the
                                // same way.
                                jTfCell = (javax.swing.JTextField)java.util.Objects.requireNonNull (eaoPc.getObjFormatter());
                                return jTfCell;
                            }catch (Exception e3) {
                                // Valid entries show their string value. Invalid ones show a fixed
                                // resource text.
                                if (eaoPe.isValid()) {
                                    jLabCell.setText (strXgap + eaoPe.getStrValue());
                                }else{
                                    jLabCell.setText (strXgap + ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.EaoPeInvalid"));
                                }
                                return jLabCell;
                            }
                        }catch (Exception e3) {
                            try {
                                eaoLe = (EAO_LogEntry)objValue;
                                try {
                                    // A payload that is not a byte array makes this cast throw.
                                    // Like a null payload, that leaves bytBuf null and selects the
                                    // text display.
                                    bytBuf = (byte[])(eaoLe.getObjLogEntry());
                                }catch (Exception e4) {
                                    bytBuf = (byte[])null;
                                }
                                if (bytBuf != null) {
                                    // Byte payloads get a scrollable dump table instead of a
                                    // label, so none of the state colors apply to them.
                                    return new javax.swing.JScrollPane (new ESO_JTableDumpView (bytBuf));
                                }
                                jLabCell.setText (strXgap + eaoLe.getStrLogEntry());
                                // Type colors replace the state, selection and focus colors.
                                // Unknown, remark and any other type values keep the colors chosen
                                // above.
                                switch (eaoLe.getLogEntryType()) {
                                    case EAO_LogEntry.N_TYPE_OK:
                                        jLabCell.setBackground (java.awt.Color.GREEN);
                                        jLabCell.setForeground (java.awt.Color.BLACK);
                                        break;
                                    case EAO_LogEntry.N_TYPE_WARNING:
                                        jLabCell.setBackground (java.awt.Color.YELLOW);
                                        jLabCell.setForeground (java.awt.Color.BLACK);
                                        break;
                                    case EAO_LogEntry.N_TYPE_ERROR:
                                        jLabCell.setBackground (java.awt.Color.RED);
                                        jLabCell.setForeground (java.awt.Color.WHITE);
                                        break;
                                    case EAO_LogEntry.N_TYPE_USR_ACTION:
                                        jLabCell.setBackground (java.awt.Color.CYAN);
                                        jLabCell.setForeground (java.awt.Color.BLACK);
                                        break;

                                    case EAO_LogEntry.N_TYPE_UNKNOWN:
                                    case EAO_LogEntry.N_TYPE_REMARK:
                                    default:
                                        break;
                                }
                                return jLabCell;
                            }catch (Exception e4) {
                                try {
                                    esoLabTf = (ESO_JLabTextField)objValue;
                                    jLabCell.setText (strXgap + esoLabTf.getText());
                                    return jLabCell;
                                }catch (Exception e5) {
                                    // Only an exact Vector matches. An empty Vector or a null
                                    // first element shows the replacement text.
                                    if (objValue.getClass() == java.util.Vector.class) {
                                        try {
                                            if (((java.util.Vector)objValue).size() > 0 && ((java.util.Vector)objValue).elementAt(0) != null) {
                                                jLabCell.setText (strXgap + ((java.util.Vector)objValue).elementAt(0).toString());
                                            }else{
                                                jLabCell.setText (strXgap + strEmpty);
                                            }
                                            return jLabCell;
                                        }catch (Exception e6) {
                                            e6.printStackTrace();
                                            return null;
                                        }
                                    }

                                    // Reached by any value that is not exactly a Vector. If this
                                    // last cast fails, or isValid throws, the value counts as
                                    // unknown, a message is printed, and null is returned.
                                    try {
                                        eaoTs = (EAO_Timestamp)objValue;
                                        if (eaoTs.isValid()) {
                                            jLabCell.setText (strXgap + eaoTs.toString());
                                        }else{
                                            jLabCell.setText (strXgap + ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.EaoTsInvalid"));
                                        }
                                        return jLabCell;
                                    }catch (Exception e6) {
                                        // Unbekannte Klasse, welche noch nicht anderweitig erkannt wurde...
                                        System.out.println(ESO_ResTexte.getStringMw ("ESO_Mtr_TableCellRenderer.STR.SysOutFehler_ClassUnknown"));
                                        return null;
                                    }
                                } 
                            }
                        }
                    }
                }  
            }
        }
    }

    public void updateEsoUi() {

    }

}
