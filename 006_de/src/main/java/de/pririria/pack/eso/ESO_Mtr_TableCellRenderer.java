/*
 * Builds the Swing component that a JTable shows for one cell, so a single renderer can display
 * plain values, colours, fonts, Swing widgets and the package's own entry types. Each call first
 * picks foreground and background colours from ESO_Ui_Controller according to editability,
 * selection and focus, and applies them with the configured alignment to a fresh JLabel. The cell
 * value then goes through exact-class tests and, after those, a chain of casts in which each
 * failed cast falls into the next catch block. Most branches return the prepared label with a text
 * built from a prefix resource string, but some return the value itself, a formatter field or a
 * dump view. When a branch throws, the method usually prints the stack trace and returns null.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emu.EMU_IfaChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.TableCellRenderer;

/**
 * <p>Title: ESO_Mtr_TableCellRenderer</p>
 * <p>Description: TableCellRenderer fr Tabellenzellen</p>
 */

public class ESO_Mtr_TableCellRenderer extends ESO_JPanel
                                       implements TableCellRenderer {
  /**
   * Label rebuilt on every render call; the JLabel branch points it at the cell value itself, so
   * between calls it may reference a component owned by the table model.
   */
  private JLabel jLabCell = null;
  /**
   * Holds the last JTextField seen, either a cell value or a property entry's formatter; it is
   * only read within the same call that set it.
   */
  private JTextField jTfCell = null;

  /** Textblock links von t=true; */
  private String strTrue = ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.True");

  /** Textblock links von t=false; */
  private String strFalse = ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.False");

  /** Textblock vor alle */
  private String strXgap = ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.SpaceVorText");

  /** Textblock wennt leer*/
  private String strEmpty = ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.ErsatzWennZelleLeer");

   /** Auswirkung der SwingConstants auf den Inhalt */
  private int nHorizontalAlignment = ESO_ResTexte.getIntMw("ESO_Mtr_TableCellRenderer.INT.DefaultHorizontalAlignment");

  /** Position des Textes*/
  private int nHorizontalTextPosition = ESO_ResTexte.getIntMw("ESO_Mtr_TableCellRenderer.INT.DefaultHorizontalTextPosition");

  /* vertikale Textposition */
  private int nVerticalTextPosition = ESO_ResTexte.getIntMw("ESO_Mtr_TableCellRenderer.INT.DefaultVerticalTextPosition");



  /** Konstruktor für den Tablecellrenderer
   * @see #updateEsoUi()
   */
  public ESO_Mtr_TableCellRenderer() {
    // The resource-backed fields above are already initialised at this point, since field
    // initialisers run before the constructor body continues.
    super();
    // updateEsoUi has an empty body, so this call changes nothing.
    this.updateEsoUi();
  }



  /*~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ Methoden ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~*/

  /* (nicht-javadoc)
   * @see de.pririria.pack.eso.ESO_JPanel#updateEsoUi()
   *
   * derzeit ohne Wirkung
   *
   */
  public void updateEsoUi() {
  }


  /*======================================================================*/

  /* Getter& Setter */
  public int getNHorizontalAlignment(){
    // The three alignment values are read on every render call, so a change through these setters
    // affects the next painted cell without rebuilding the renderer.
    return this.nHorizontalAlignment;
  }

  public void setNHorizontalAlignment(int nNew){
    this.nHorizontalAlignment = nNew;
  }

  public int getNHorizontalTextPosition(){
    return this.nHorizontalTextPosition;
  }

  public void setNHorizontalTextPosition(int nNew){
    this.nHorizontalTextPosition=nNew;
  }

  public int getNVerticalTextPosition(){
    return this.nVerticalTextPosition;
  }

  public void setNVerticalTextPosition(int nNew){
    this.nVerticalTextPosition=nNew;
  }

  /*======================================================================*/

  /**Dies ist das eigentlcihe Herzst&uuml;ck des TableCellRenderer
  * Vor z.B. jede Zelle kommt ein Leerzeichen
      * @param JTable jTable JTable
      * @param Object objValue Object
      * @param boolean bIsSelected boolean
      * @param boolean bHasFocus boolean
      * @param int nRow row
      * @param int nCol column
      * @return Component
      **/
    public java.awt.Component getTableCellRendererComponent(JTable jTable,
                                                            Object objValue,
                                                            boolean bIsSelected,
                                                            boolean bHasFocus,
                                                            int nRow,
                                                            int nCol) {
    // Fallback colours, kept only if isCellEditable throws below.
    Color colFg = ESO_Ui_Controller.getColFgRemText();
    Color colBg = ESO_Ui_Controller.getColBgRemText();
    EMU_IfaChooser  emuChooser = null;
    EAO_PropEntry eaoPe = null;
    EAO_LogEntry eaoLe = null;
    ESO_JLabTextField esoLabTf = null;
    EAO_Timestamp eaoTs = null;
    EAO_PropConstraints eaoPc = null;
    byte[] bytBuf = (byte[]) null;

    // A new label per call stops text, border or colours from the previous cell carrying over to
    // this one.
    this.jLabCell = new JLabel();

    try{
      // The editable check comes first so selection and focus, tested later, can override its
      // colours.
      if (jTable.isCellEditable(nRow, nCol)){
        colBg = ESO_Ui_Controller.getColBgEditable();
        colFg = ESO_Ui_Controller.getColFgEditable();
      }else{
        colBg = ESO_Ui_Controller.getColBgNotEditable();
        colFg = ESO_Ui_Controller.getColFgNotEditable();
      }
    }catch(Exception e){
      e.printStackTrace();
    }

    // ist Zelle selektiert??
    if (bIsSelected){
      // Selection gives a raised bevel border and its own colours.
      jLabCell.setBorder(BorderUIResource.getRaisedBevelBorderUIResource());
      colBg = ESO_Ui_Controller.getColBgIsSelected();
      colFg = ESO_Ui_Controller.getColFgIsSelected();
    }

    // Focus??
    if (bHasFocus){
      // Focus is tested after selection, so a focused and selected cell ends up with the focus
      // colours.
      jLabCell.setBorder(BorderUIResource.getRaisedBevelBorderUIResource());
      colBg = ESO_Ui_Controller.getColBgHasFocus();
      colFg = ESO_Ui_Controller.getColFgHasFocus();
    }

    // setzt die Label-Farben und -Ausrichtung
    jLabCell.setOpaque(true);
    // These colours and alignments apply to the label branches; branches that return another
    // component take only what they set themselves.
    jLabCell.setBackground(colBg);
    jLabCell.setForeground(colFg);
    jLabCell.setHorizontalAlignment(
      this.nHorizontalAlignment
    );
    jLabCell.setHorizontalTextPosition(
      this.nHorizontalTextPosition
    );
    jLabCell.setVerticalTextPosition(
      this.nVerticalTextPosition
    );


    /* Instanzvergleich mit allen mglichen bergebenen Klassen */

    // Cell ist null
    if (objValue == (Object) null){
      // A null value becomes an empty String, so it is shown as just the prefix text and not as
      // the empty-cell replacement text.
      objValue = (Object) new String();
    }

    // String
    if (objValue.getClass() == String.class) {
      try{
        // Every label text starts with strXgap so all cells share the same leading gap.
        jLabCell.setText(strXgap+(String)objValue);
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;
      }

    // Character
    }else if (objValue.getClass() == Character.class) {
      try{
        jLabCell.setText(strXgap+(Character)objValue);
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;
      }

    // Integer
    }else if (objValue.getClass() == Integer.class) {
      try{
        jLabCell.setText(strXgap+((Integer)objValue).toString());
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }

    // Long
    }else if (objValue.getClass() == Long.class) {
      try{
        jLabCell.setText(strXgap+((Long)objValue).toString());
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }


    // Float
    }else if (objValue.getClass() == Float.class) {
      try{
        jLabCell.setText(strXgap+((Float)objValue).toString());
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }

    // Double
    }else if (objValue.getClass() == Double.class) {
      try{
        jLabCell.setText(strXgap+((Double)objValue).toString());
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }

    // Boolean
    }else if (objValue.getClass() == Boolean.class) {
      try{
        // Booleans are shown as the resource texts strTrue or strFalse, not as true or false.
        if ( ((Boolean)objValue).booleanValue()){
          jLabCell.setText(strXgap+strTrue);
        }else{
          jLabCell.setText(strXgap+strFalse);
        }
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }


    // Color
    }else if (objValue.getClass() == Color.class) {
      try{
        // The cell background is the colour itself and the text uses the inverted colour, so the
        // text stays readable.
        jLabCell.setBackground((Color)objValue);
        // Each channel is inverted with (~c) & 0xFF, which equals 255 - c; for example (200, 30,
        // 100) gives (55, 225, 155).
        jLabCell.setForeground(new Color((~((Color)objValue).getRed())&0xFF,
                                        (~((Color)objValue).getGreen())&0xFF,
                                        (~((Color)objValue).getBlue())&0xFF));

        // The text joins resource labels with the raw channel values, for example prefix, colour
        // label, then R, G and B with 200, 30 and 100.
        jLabCell.setText(strXgap+ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.Farbwert")+
                                  ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.R_gleich")+((Color)objValue).getRed()+
                                  ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.G_gleich")+((Color)objValue).getGreen()+
                                  ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.B_gleich")+((Color)objValue).getBlue());
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }

    // Font
    }else if (objValue.getClass() == Font.class) {
      try{
        // Only the font name and point size are shown; style is not included.
        jLabCell.setText(strXgap+ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.Schriftart")+
                                (((Font)objValue).getFontName())+
                                ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.Schriftsize")+
                                (((Font)objValue).getSize()));
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }


    // JButton
    }else if (objValue.getClass() == JButton.class) {
      // The button from the model is returned as the renderer component, and its alignment and
      // colours are changed on that same object.
      try{
        ((JButton) objValue).setHorizontalAlignment(nHorizontalAlignment);
        ((JButton) objValue).setHorizontalTextPosition(nHorizontalTextPosition);
        ((JButton) objValue).setVerticalTextPosition(nVerticalTextPosition);
        ((JButton) objValue).setBackground(colBg);
        ((JButton) objValue).setForeground(colFg);
        return (Component) (JButton)objValue;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }



    // JCheckBox
    }else if (objValue.getClass() == JCheckBox.class) {
      // Same in-place handling as the button branch, so the check box keeps its own selected state
      // when painted.
      try{
        ((JCheckBox) objValue).setHorizontalAlignment(nHorizontalAlignment);
        ((JCheckBox) objValue).setHorizontalTextPosition(nHorizontalTextPosition);
        ((JCheckBox) objValue).setVerticalTextPosition(nVerticalTextPosition);
        ((JCheckBox) objValue).setBackground(colBg);
        ((JCheckBox) objValue).setForeground(colFg);
        return (Component) (JCheckBox)objValue;
      }catch(Exception e){
        e.printStackTrace();
        return null;

      }


    // JComboBox -> toString()
    }else if (objValue.getClass() == JComboBox.class) {
      try{
        // If nothing is selected, getSelectedItem gives null and the empty-cell text is shown.
        Object objSel = ((JComboBox) objValue).getSelectedItem();
        // Only the selected item is shown; the other entries in the combo box are ignored.
        jLabCell.setText(strXgap+(objSel == null ? strEmpty : objSel.toString()));
        return (Component) jLabCell;
      }catch(Exception e){
        e.printStackTrace();
        return null;
      }

    // JLabel
    }else{

      // JLabel
      try{
        // Here a failed cast throws ClassCastException, and the catch moves on to the next
        // candidate type. On success the label created above, with its colours, is replaced by the
        // caller's label.
        this.jLabCell = (JLabel) objValue;
        return (Component) jLabCell;
      }catch (Exception e){


        // JTextField
        try{
          // Only the text is copied into the prepared label, so the field itself is never painted.
          this.jTfCell = (JTextField) objValue;
          jLabCell.setText(strXgap+jTfCell.getText());
          return (Component) jLabCell;
        }catch (Exception e1){


          //EMU_IfaChooser
          try{
            emuChooser = (EMU_IfaChooser) objValue;
            try{
              // The chooser is shown through its toString result.
              jLabCell.setText(strXgap+emuChooser.toString());
              return (Component) jLabCell;
            }catch (Exception e2){
              e2.printStackTrace();
              return null;
            }
          }catch (Exception e2){


            // EAO_PropEntry
            try{
              // A property entry whose constraints supply a JTextField formatter is shown through
              // that field. If the cast fails or the constraints or formatter are null, the label
              // path in the catch is used.
              eaoPe = (EAO_PropEntry) objValue;

              // prppriertes Objekt?
              eaoPc = eaoPe.getEaoConstraints();
              try{
                // The formatter component is returned as it is, without the colours or alignment
                // worked out above.
                jTfCell =  (JTextField) eaoPc.getObjFormatter();
                if (jTfCell == null) throw new NullPointerException();
                return (Component) jTfCell;
              }catch (Exception e3){

                // invalider Inhalt?
                if (eaoPe.isValid()){
                  // A valid entry shows its string value; an invalid one shows a fixed resource
                  // text.
                  jLabCell.setText(strXgap+eaoPe.getStrValue());
                }else{
                  jLabCell.setText(strXgap+ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.EaoPeInvalid"));
                }

                return (Component) jLabCell;
              }
            }catch(Exception e3){


              // EAO_LogEntry
              try{
                // If this cast fails, the catch goes on to the ESO_JLabTextField check.
                eaoLe = (EAO_LogEntry) objValue;

                // Object enhalten?
                try{
                  // A log entry whose object is missing or is not a byte array leaves bytBuf null,
                  // so it takes the text path.
                  bytBuf = (byte[]) eaoLe.getObjLogEntry();
                }catch(Exception e4){
                  bytBuf = (byte[]) null;
                }

                // A byte payload is shown as a table dump inside a scroll pane instead of as text,
                // and no cell colours are applied.
                if(bytBuf != null){

                  // Dump in Tabelle?
                  return (Component) (JScrollPane) new JScrollPane(new ESO_JTableDumpView(bytBuf));
                }else{
                  jLabCell.setText(strXgap+eaoLe.getStrLogEntry());

                  // einfrben je nach Typ des Log-Eintrags
                  switch(eaoLe.getLogEntryType()){
                    case 2:
                      jLabCell.setBackground(Color.green);
                      jLabCell.setForeground(Color.black);
                      break;

                    case 3:
                      jLabCell.setBackground(Color.yellow);
                      jLabCell.setForeground(Color.black);
                      break;

                    case 4:
                      jLabCell.setBackground(Color.red);
                      jLabCell.setForeground(Color.white);
                      break;

                    case 50:
                      jLabCell.setBackground(Color.cyan);
                      jLabCell.setForeground(Color.black);
                      break;

                    default:
                  }

                  return (Component) jLabCell;
                }
              }catch(Exception e4){


                /* ESO_JLabTextField */
                try{
                  // If this cast fails, the code tests next for an exact Vector class.
                  esoLabTf = (ESO_JLabTextField) objValue;
                  jLabCell.setText(strXgap+esoLabTf.getText());
                  return (Component) jLabCell;
                }catch(Exception e5){

                  // Vector -> erster Inhalt zurck
                  if(objValue.getClass() == Vector.class){
                    try{
                      // Only the first element is shown. An empty Vector shows strEmpty, and a
                      // null first element throws on toString, so the call returns null.
                      if(((Vector)objValue).size() > 0){
                        jLabCell.setText(strXgap+((Vector)objValue).elementAt(0).toString());
                      }else{
                        jLabCell.setText(strXgap+strEmpty);
                      }
                      return (Component) jLabCell;
                    }catch(Exception e6){
                      e6.printStackTrace();
                      return null;
                    }


                  // EAO_Timestamp
                  }else{
                    try{
                      // The timestamp is the last candidate; a value that fits none of the types
                      // ends in this cast's catch block.
                      eaoTs = (EAO_Timestamp) objValue;
                      if (eaoTs.isValid()){
                        jLabCell.setText(strXgap+eaoTs.toString());
                      }else{
                        jLabCell.setText(strXgap+ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.EaoTsInvalid"));
                      }
                      return (Component) jLabCell;
                    }catch(Exception e6){
                      // Unknown value types print a resource message to standard output instead of
                      // a stack trace, and the table gets null.
                      System.out.println(ESO_ResTexte.getStringMw("ESO_Mtr_TableCellRenderer.STR.SysOutFehler_ClassUnknown"));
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
  }
}
