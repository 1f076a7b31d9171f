/*
 * Draws each JTree cell by picking a component from the runtime class of the node value, after
 * unwrapping an ESO_TreeModel to its payload. Each call first works out foreground and background
 * colors from the tree's enabled state, the selection and the focus. It then builds a fresh JLabel
 * with the configured alignment and text positions, and fills it with text, an icon or colors
 * according to the value's class. JButton and JCheckBox values are restyled and returned
 * themselves, and log entries get a dedicated panel. Texts, the gap prefix and the layout numbers
 * come from ESO_ResTexte once per instance, and the setters change them for later renders.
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
import javax.swing.SwingConstants;
import javax.swing.tree.TreeCellRenderer;

/**
 * Serves as the JTree cell renderer, and the same instance is reused for every row, so per-row
 * state lives only in locals and in the freshly created label.
 */
public class ESO_Mtr_TreeCellRenderer
    extends  ESO_JPanel
    implements TreeCellRenderer

 {


  /**
   * Replaced by a new JLabel on every call to getTreeCellRendererComponent, so it only ever holds
   * the label of the most recent render.
   */
  private JLabel jLabCell = null;

  /**
   * Put in front of the text in every branch except the unknown-class fallback, which shows the
   * bare toString.
   */
  private String strXgap     = ESO_ResTexte.getStringMw("ESO_Mtr_TreeCellRenderer.STR.SpaceVorText");
  /**
   * Shown only in the Vector branch, when the vector is empty or its first element is null.
   */
  private String strEmpty    = ESO_ResTexte.getStringMw("ESO_Mtr_TreeCellRenderer.STR.ErsatzWennZelleLeer");
  private String strTrue     = ESO_ResTexte.getStringMw("ESO_Mtr_TreeCellRenderer.STR.True");
  private String strFalse    = ESO_ResTexte.getStringMw("ESO_Mtr_TreeCellRenderer.STR.False");

  /**
   * These three settings are applied to every new label and to JButton or JCheckBox values, so a
   * setter takes effect from the next render on.
   */
  private int nHorizontalAlignment     = ESO_ResTexte.getIntMw("ESO_Mtr_TreeCellRenderer.INT.DefaultHorizontalAlignment");
  private int nHorizontalTextPosition  = ESO_ResTexte.getIntMw("ESO_Mtr_TreeCellRenderer.INT.DefaultHorizontalTextPosition");
  private int nVerticalTextPosition    = ESO_ResTexte.getIntMw("ESO_Mtr_TreeCellRenderer.INT.DefaultVerticalTextPosition");

  /**
   * Gap between icon and text, applied only in the EMU_ObjChooser and ESO_PropsMeta branches when
   * an icon was set.
   */
  private int nIconToTextGap = ESO_ResTexte.getIntMw("ESO_Mtr_TreeCellRenderer.INT.IconToTextGap");

  /**
   * Passed unchanged to each ESO_Pnl_LogEntry built for a log-entry node.
   */
  private int nMaxTabElements = ESO_ResTexte.getIntMw("ESO_Mtr_TreeCellRenderer.INT.MaxTabElements");





  public ESO_Mtr_TreeCellRenderer()
   {
    super();
    updateEsoUi(0, null);
   } // public ESO_Mtr_TreeCellRenderer()






  public int getNHorizontalAlignment()
   {
    return nHorizontalAlignment;
   } /* getNHorizontalAlignment */




  public void setNHorizontalAlignment(int nNew)
   {
    nHorizontalAlignment = nNew;
   } /* setNHorizontalAlignment */





  public int getNHorizontalTextPosition()
   {
    return nHorizontalTextPosition;
   } /* getNHorizontalTextPosition */




  public void setNHorizontalTextPosition(int nNew)
   {
    nHorizontalTextPosition = nNew;
   } /* setNHorizontalTextPosition */





  public int getNVerticalTextPosition()
   {
    return nVerticalTextPosition;
   } /* getNVerticalTextPosition */




  public void setNVerticalTextPosition(int nNew)
   {
    nVerticalTextPosition = nNew;
   } /* setNVerticalTextPosition */





  /**
   * Returns a label for most value types, but the value itself for JButton and JCheckBox and a new
   * panel for EAO_LogEntry. Any exception inside a branch is printed and the method returns null.
   */
  public Component getTreeCellRendererComponent(JTree jTree, Object objValue, boolean bIsSelected, boolean bIsExpanded, boolean bIsLeaf, int nRow, boolean bHasFocus)
   {
    Object objHlp = objValue;

    // Starts from the editable colors, and the checks below override them in order, so the later
    // one wins. For a focused, selected row the focus colors are used, and on a disabled tree only
    // the background changes, unless selection or focus replace it again.
    Color colFg = ESO_Ui_Controller.getColFgEditable();
    Color colBg = ESO_Ui_Controller.getColBgEditable();

    ESO_PropsMeta esoPropsMeta = null;
    EAO_LogEntry eaoLogEntry = null;

    /** bei fehlender Darstellung eines speziellen Klassentyps kann
        dieser Wert statt der Zelldarstellung eingesetzt werden
        oder das Label kann konstruiert werden
     */
    jLabCell = new JLabel();

    // Farben einstellen
    if (jTree.isEnabled() == false)
     {
      colBg = ESO_Ui_Controller.getColBgDisabled();
     }
    if (bIsSelected == true)
     {
      colBg = ESO_Ui_Controller.getColBgIsSelected();
      colFg = ESO_Ui_Controller.getColFgIsSelected();
     }
    if (bHasFocus == true)
     {
      colBg = ESO_Ui_Controller.getColBgHasFocus();
      colFg = ESO_Ui_Controller.getColFgHasFocus();
     }
    jLabCell.setOpaque(true);
    jLabCell.setBackground(colBg);
    jLabCell.setForeground(colFg);
    jLabCell.setHorizontalAlignment(nHorizontalAlignment);
    jLabCell.setHorizontalTextPosition(nHorizontalTextPosition);
    jLabCell.setVerticalTextPosition(nVerticalTextPosition);

    // Sonderfall Payload im Baum ??
    if (objHlp == null)  objHlp = new String("");
    // The test compares exact classes and unwraps only one level, and a null payload again becomes
    // an empty string.
    if (objHlp.getClass() == ESO_TreeModel.class)
     {
      // is already a ESO_TreeModel: dessen Payload darstellen
      objHlp = ((ESO_TreeModel)objHlp).getObjPayload();
      if (objHlp == null)  objHlp = new String("");
     }

    // Klassen-spezifische Ausgaben ausfuehren
    if (objHlp.getClass().getName().equals("javax.swing.JLabel") == true)
     {

      // Klassen-Darstellung
      try
       {
        // All branches match by exact class name, so a subclass of JLabel, String's siblings or
        // Vector skips them and reaches the cast attempts further down. The icon is copied only
        // when present, because the fresh label has none.
        jLabCell.setText(strXgap + ((JLabel)objHlp).getText());
        if (((JLabel)objHlp).getIcon() != null)  jLabCell.setIcon(((JLabel)objHlp).getIcon());
        return jLabCell;
       }
      catch (Exception ex)
       {
        ex.printStackTrace();
        return null;
       }
     } // if (objHlp.getClass().getName().equals("javax.swing.JLabel") == true)

    else if (objHlp.getClass().getName().equals("java.lang.String") == true)
          {
           try
            {
             jLabCell.setText(strXgap + (String)objHlp);
             return jLabCell;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (...objHlp.getClass().getName().equals("java.lang.String") == true)

    else if (objHlp.getClass().getName().equals("java.lang.Long") == true)
          {
           try
            {
             jLabCell.setText(strXgap + ((Long)objHlp).toString());
             return jLabCell;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("java.lang.Long") == true)

    else if (objHlp.getClass().getName().equals("java.lang.Double") == true)
          {
           try
            {
             jLabCell.setText(strXgap + ((Double)objHlp).toString());
             return jLabCell;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("java.lang.Double") == true)

    else if (objHlp.getClass().getName().equals("java.lang.Boolean") == true)
          {
           try
            {
             // The Boolean is shown through the resource strings strTrue and strFalse, not through
             // Boolean.toString.
             if (((Boolean)objHlp).booleanValue() == true)  jLabCell.setText(strXgap + strTrue);
             else  jLabCell.setText(strXgap + strFalse);
             return jLabCell;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("java.lang.Boolean") == true)

    else if (objHlp.getClass().getName().equals("java.awt.Color") == true)
          {
           try
            {
             // The color itself becomes the background, and the foreground is its per-channel
             // complement, since ~c & 0xff equals 255 - c. For example, (200, 30, 0) gives the
             // text color (55, 225, 255).
             jLabCell.setBackground((Color)objHlp);
             jLabCell.setForeground(new Color(~(((Color)objHlp).getRed()) & 0x000000ff, ~(((Color)objHlp).getGreen()) & 0x000000ff, ~(((Color)objHlp).getBlue()) & 0x000000ff));
             // Labels reuse resource keys of ESO_Mtr_ListCellRenderer, so both renderers show the
             // same wording.
             jLabCell.setText(strXgap +
                              ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.Farbwert") +
                              ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.R_gleich") + ((Color)objHlp).getRed() +
                              ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.G_gleich") + ((Color)objHlp).getGreen() +
                              ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.B_gleich") + ((Color)objHlp).getBlue()
                             );
             return jLabCell;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("java.awt.Color") == true)

    else if (objHlp.getClass().getName().equals("java.awt.Font") == true)
          {
           try
            {
             // Shows the font's face name followed by its integer point size.
             jLabCell.setText(strXgap +
                              ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.Schriftart") +
                              ((Font)objHlp).getFontName() +
                              ESO_ResTexte.getStringMw("ESO_Mtr_ListCellRenderer.STR.Schriftsize") +
                              ((Font)objHlp).getSize()
                             );
             return jLabCell;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("java.awt.Font") == true)

    else if (objHlp.getClass().getName().equals("javax.swing.JButton") == true)
          {
           // The node's own JButton object is changed and returned, so its alignment and colors
           // stay set on that object after the render and are overwritten on the next one.
           try
            {
             ((JButton)objHlp).setHorizontalAlignment(nHorizontalAlignment);
             ((JButton)objHlp).setHorizontalTextPosition(nHorizontalTextPosition);
             ((JButton)objHlp).setVerticalTextPosition(nVerticalTextPosition);
             ((JButton)objHlp).setBackground(colBg);
             ((JButton)objHlp).setForeground(colFg);
             return (Component)objHlp;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("javax.swing.JButton") == true)

    else if (objHlp.getClass().getName().equals("javax.swing.JCheckBox") == true)
          {
           // As with JButton, the node's JCheckBox object is restyled in place and returned as the
           // cell component.
           try
            {
             ((JCheckBox)objHlp).setHorizontalAlignment(nHorizontalAlignment);
             ((JCheckBox)objHlp).setHorizontalTextPosition(nHorizontalTextPosition);
             ((JCheckBox)objHlp).setVerticalTextPosition(nVerticalTextPosition);
             ((JCheckBox)objHlp).setBackground(colBg);
             ((JCheckBox)objHlp).setForeground(colFg);
             return (Component)objHlp;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("javax.swing.JCheckBox") == true)

    else if (objHlp.getClass().getName().equals("java.util.Vector") == true)
          {
           try
            {
             // Only the first element is shown, and an empty vector shows strEmpty. A null first
             // element also shows strEmpty.
             if ((((Vector)objHlp).size() > 0) && (((Vector)objHlp).elementAt(0) != null))  jLabCell.setText(strXgap + ((Vector)objHlp).elementAt(0).toString());
             else  jLabCell.setText(strXgap + strEmpty);
             return jLabCell;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("java.util.Vector") == true)

    else if (objHlp.getClass().getName().equals("de.pririria.pack.emu.EMU_ObjChooser") == true)
          {
           try
            {
             jLabCell.setText(strXgap + ((EMU_ObjChooser)objHlp).toString());
             try
              {
               // Any exception from toIcon or the Icon cast is swallowed, leaving a text-only
               // label without the trailing text position or the icon gap.
               jLabCell.setIcon((Icon)((EMU_ObjChooser)objHlp).toIcon());
               jLabCell.setHorizontalTextPosition(SwingConstants.TRAILING);
               jLabCell.setIconTextGap(nIconToTextGap);
              }
             catch (Exception ex)
              {
              }
             return jLabCell;
            } // try
           catch (Exception ex)
            {
             ex.printStackTrace();
             return null;
            } // catch (Exception ex)
          } // else if (objHlp.getClass().getName().equals("de.pririria.pack.emu.EMU_ObjChooser") == true)

    else {
          // eigene Einbindungen abfragen

          // Meta-Variante ?
          try
           {
            // A failed cast throws ClassCastException and leaves the variable null, so this works
            // as a type test, with no message for values of other types.
            esoPropsMeta = (ESO_PropsMeta)objHlp;
           } // try
          catch(Exception exPropsMeta)
           {
            // tut nix !
           } // catch(Exception exPropsMeta)
          if (esoPropsMeta != null)
           {
            try
             {
              jLabCell.setText(strXgap + esoPropsMeta.getPropsName());
              try
               {
                // As in the EMU_ObjChooser branch, a failing icon lookup is ignored and the name
                // alone is shown.
                jLabCell.setIcon(esoPropsMeta.getPropsIcon());
                jLabCell.setHorizontalTextPosition(SwingConstants.TRAILING);
                jLabCell.setIconTextGap(nIconToTextGap);
               }
              catch (Exception ex)
               {
               }
              return jLabCell;
             } // try
            catch(Exception exPropsMeta)
             {
              exPropsMeta.printStackTrace();
              return null;
             } // catch(Exception exPropsMeta)
           } // if (esoPropsMeta != null)

          // LogEntry-Variante ?
          try
           {
            // Checked after ESO_PropsMeta, so a value that is both is drawn as a property entry.
            eaoLogEntry = (EAO_LogEntry)objHlp;
           } // try
          catch(Exception exLogEntry)
           {
            // tut nix !
           } // catch(Exception exLogEntry)
          if (eaoLogEntry != null)
           {
            try
             {
              // Panel zur Darstellung des Log-Eintrags
              JPanel jPanHlp = new ESO_Pnl_LogEntry(eaoLogEntry, nMaxTabElements);
              jPanHlp.setBackground(colBg);
              return jPanHlp;
             } // try
            catch(Exception exLogEntry)
             {
              exLogEntry.printStackTrace();
              return null;
             } // catch(Exception exLogEntry)
           } // if (eaoLogEntry != null)


          // Also compared by exact class name, so subclasses of DefaultMutableTreeNode fall
          // through to the unknown-class output below.
          if (objHlp.getClass().getName().equals("javax.swing.tree.DefaultMutableTreeNode") == true)
           {
            // Standard-Darstellung eines Baum-Nodes wird verwendet
            try
             {
              jLabCell.setText(strXgap + objHlp.toString());
              return jLabCell;
             } // try javax.swing.tree.DefaultMutableTreeNode
            catch (Exception exTest)
             {
              exTest.printStackTrace();
              return null;
             } // catch (Exception exTest)
           } // if (objHlp.getClass().getName().equals("javax.swing.tree.DefaultMutableTreeNode") == true)

          // Kenne ich nicht
          System.out.println(ESO_ResTexte.getStringMw("ESO_Mtr_TreeCellRenderer.STR.SysOutFehler_ClassUnknown"));
          // Every unknown value prints a line to standard output on each repaint, and its text is
          // shown without the strXgap prefix.
          jLabCell.setText(objHlp.toString());
          return jLabCell;
         } // else: eigene Einbindungen in Abfrage der Klassenspezifischen Ausgaben

   } /* getTreeCellRendererComponent */




} // public class ESO_Mtr_TreeCellRenderer
