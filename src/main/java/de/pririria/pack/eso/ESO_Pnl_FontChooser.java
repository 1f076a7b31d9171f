/*
 * Lets the user pick a font by family, style and size and shows the result. Three combo boxes sit
 * in a grid at the top, a label in the centre states the current choice, and a read-only text area
 * at the bottom previews it. The combos are built lazily, and their lists are filled only once all
 * three exist. Every selection change reaches itemStateChanged, which rebuilds the font from the
 * three selections. setFntSelected works the other way: it moves the combos to a given font and
 * then rebuilds.
 */
package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_Choice;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;


public class  ESO_Pnl_FontChooser
extends ESO_JPanel
implements ItemListener
{




  /**
   * Font built from the current combo selections, or null while they don't form a usable
   * selection. updatePanContent recomputes it, so a value passed in is not kept as it was given.
   */
  private   Font               fntSelected     = null;
  private   JLabel                   jLabFont        = new JLabel(ESO_ResTexte.getStringMw(""));
  private   JPanel                   jPanOptListen   = null;
  private   JLabel                   jLabTitleFontName = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.TitleFontName"));
  private   JLabel                   jLabTitleFontStyle = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.TitleFontStyle"));
  private   JLabel                   jLabTitleFontSize = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.TitleFontSize"));
  private   JComboBox                jCboFontName    = null;
  private   JComboBox                jCboFontStyle   = null;
  private   JComboBox                jCboFontSize    = null;
  private   JTextArea                jTxtAreaDemo    = null;
  /**
   * Style choices pair display text with java.awt style flags; bold italic is the sum of the two
   * flags, 1 + 2 = 3.
   */
  private static EMU_Choice emuOptListFntStyles[] = { new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntStyle_Plain"),Font.PLAIN),
                                                      new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntStyle_Bold"),Font.BOLD),
                                                      new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntStyle_Italic"),Font.ITALIC),
                                                      new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntStyle_BoldItalic"),Font.BOLD + Font.ITALIC) };
  /**
   * Fixed size steps in points, from 6 to 20; only these sizes can be chosen or shown as selected.
   */
  private static EMU_Choice emuOptListFntSizes[] = { new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntSize_06"),6),
                                                     new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntSize_08"),8),
                                                     new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntSize_10"),10),
                                                     new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntSize_12"),12),
                                                     new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntSize_14"),14),
                                                     new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntSize_16"),16),
                                                     new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntSize_18"),18),
                                                     new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.OptListFntSize_20"),20)
                                                     };





  public ESO_Pnl_FontChooser()
  {

    super();
    initialize();
    return;
  }


  public Font getFntSelected()
  {
    return fntSelected;
  }


  /**
   * The given font only preselects the combos; updatePanContent then replaces fntSelected with a
   * font rebuilt from the selections. Passing null makes updateFontLists clear and refill every
   * list instead of selecting anything.
   */
  public void setFntSelected(Font fntSelected)
  {
    this.fntSelected = fntSelected;
    updateFontLists(fntSelected);
    updatePanContent();
    return;
  }


  /**
   * Runs for any of the three combos, including the selection changes caused while their lists are
   * cleared and refilled.
   */
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    updatePanContent();
    return;
  }


  /**
   * Applies the global background colour held by ESO_Ui_Controller to this panel only, not to its
   * child panels.
   */
  public void updateEsoUi()
  {
    setBackground(ESO_Ui_Controller.getColBgGlobal());
    return;
  }


  /**
   * The preview area is created after getJPanOptListen has built and filled the combos. The events
   * from that first fill therefore find jTxtAreaDemo null, and the preview keeps its default font
   * until the next change.
   */
  private void initialize()
  {
    try
    {
      this.setLayout(new BorderLayout());
      jLabFont.setHorizontalAlignment(SwingConstants.LEFT);
      this.setSize(524, 214);
      this.add(getJPanOptListen(), BorderLayout.NORTH);
      this.add(jLabFont, BorderLayout.CENTER);
      this.add(getJTxtAreaDemo(), BorderLayout.SOUTH);
    }
    catch (Throwable e)
    {
        e.printStackTrace();
    }

    return;
  }


  /**
   * Builds a 3x3 grid: the first row holds the titles, the second the combos, and the third three
   * blank labels as spacing. Each combo is wrapped in its own BorderLayout panel so that it
   * stretches across its cell.
   */
  private JPanel getJPanOptListen()
  {
    JPanel                           jPnlHlp       = null;
    if (jPanOptListen == null)
    {
      try
      {
        GridLayout gridLayout = new GridLayout();
        gridLayout.setRows(3);
        gridLayout.setColumns(3);
        gridLayout.setHgap(20);
        gridLayout.setVgap(5);
        jPanOptListen = new JPanel();
        jPanOptListen.setLayout(gridLayout);
        jPanOptListen.add(jLabTitleFontName);
        jPanOptListen.add(jLabTitleFontStyle);
        jPanOptListen.add(jLabTitleFontSize);
        jPnlHlp = new JPanel();
        jPnlHlp.setLayout(new BorderLayout());
        // Creation order is name, style, size. updateFontLists does nothing until all three combos
        // exist, so the lists are filled during getJCboFontSize.
        jPnlHlp.add(getJCboFontName(),BorderLayout.CENTER);
        jPanOptListen.add(jPnlHlp);
        jPnlHlp = new JPanel();
        jPnlHlp.setLayout(new BorderLayout());
        jPnlHlp.add(getJCboFontStyle(),BorderLayout.CENTER);
        jPanOptListen.add(jPnlHlp);
        jPnlHlp = new JPanel();
        jPnlHlp.setLayout(new BorderLayout());
        jPnlHlp.add(getJCboFontSize(),BorderLayout.CENTER);
        jPanOptListen.add(jPnlHlp);
        jPanOptListen.add( new JLabel(" "));
        jPanOptListen.add( new JLabel(" "));
        jPanOptListen.add( new JLabel(" "));
      }
      catch (Throwable e)
      {
          e.printStackTrace();
      }
    }
    return jPanOptListen;
  }


  private JComboBox getJCboFontName()
  {
    if (jCboFontName == null)
    {
      try
      {
        jCboFontName = new JComboBox();
        jCboFontName.setRenderer(new ESO_Mtr_ListCellRenderer());
        jCboFontName.addItemListener(this);

        // Has no effect unless the other two combos already exist; with the order used in
        // getJPanOptListen, only the call from getJCboFontSize fills the lists.
        updateFontLists(null);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return jCboFontName;
  }


  private JComboBox getJCboFontStyle()
  {
    if (jCboFontStyle == null)
    {
      try
      {
        jCboFontStyle = new JComboBox();
        jCboFontStyle.setRenderer(new ESO_Mtr_ListCellRenderer());
        jCboFontStyle.addItemListener(this);
        updateFontLists(null);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return jCboFontStyle;
  }


  private JComboBox getJCboFontSize()
  {
    if (jCboFontSize == null)
    {
      try
      {
        jCboFontSize = new JComboBox();
        jCboFontSize.setRenderer(new ESO_Mtr_ListCellRenderer());
        jCboFontSize.addItemListener(this);
        updateFontLists(null);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return jCboFontSize;
  }


  private JTextArea getJTxtAreaDemo()
  {
    if (jTxtAreaDemo == null)
    {
      try
      {
        jTxtAreaDemo = new JTextArea();
        jTxtAreaDemo.setRows(3);
        jTxtAreaDemo.setText(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.PreviewText"));
        jTxtAreaDemo.setLineWrap(true);
        jTxtAreaDemo.setWrapStyleWord(true);
        jTxtAreaDemo.setEditable(false);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return jTxtAreaDemo;
  }


  /**
   * Reads the three selections and builds a Font from them. While the style or size combo has no
   * selection, the cast yields null and reading nChoice throws. The catch turns that into a null
   * font, and the label then shows the nothing-chosen text.
   */
  private void updatePanContent()
  {
    String                           strFntName    = null;
    int                              nFntStyle     = 0;
    int                              nFntSize      = 0;
    // Guard needed because each combo gets its listener as soon as it is created, before its
    // siblings exist.
    if (jCboFontName!=null && jCboFontStyle!=null && jCboFontSize!= null)
    {
      try
      {
        strFntName = (String)jCboFontName.getSelectedItem();
        nFntStyle = ((EMU_Choice)jCboFontStyle.getSelectedItem()).nChoice;
        nFntSize = ((EMU_Choice)jCboFontSize.getSelectedItem()).nChoice;
        fntSelected = new Font(strFntName, nFntStyle, nFntSize);
      }
      catch (Exception e)
      {
        fntSelected = null;
      }
      if (fntSelected!=null)
      {
        // The label shows the prefix text, then the font's face name, then the size in brackets,
        // so a size of 14 ends with " [14]". The size is taken from the combo value, not from the
        // font object.
        jLabFont.setText(new StringBuffer(String.valueOf(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.JustChoosed")))
            .append(fntSelected.getFontName())
            .append(" [").append(nFntSize).append("]")
            .toString());
        if (jTxtAreaDemo!=null)
        {
          jTxtAreaDemo.setFont(fntSelected);
        }
      }
      else
      {
        jLabFont.setText(ESO_ResTexte.getStringMw("ESO_Pnl_FontChooser.STR.NothingChoosed"));
      }
    }
    return;
  }


  /**
   * Refills all three lists when fntToSelect is null or the name list is still empty, so the first
   * call with a real font still loads the lists before selecting. Family names come from the local
   * graphics environment, so the name list depends on the fonts installed on the machine.
   */
  private void updateFontLists(Font fntToSelect)
  {
    if (jCboFontName != null && jCboFontStyle != null && jCboFontSize != null)
    {
      if ((fntToSelect == null)
          || (fntToSelect != null && jCboFontName.getItemCount() <= 0)
         )
      {
        jCboFontName.removeAllItems();
        jCboFontSize.removeAllItems();
        jCboFontStyle.removeAllItems();

        GraphicsEnvironment gE = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String strFntList[] = gE.getAvailableFontFamilyNames();
        for (int n=0;n<strFntList.length; n++)
        {
          jCboFontName.addItem(strFntList[n]);
        }
        EMU_Choice.loadCbox(jCboFontStyle, emuOptListFntStyles);
        EMU_Choice.loadCbox(jCboFontSize,emuOptListFntSizes);
      }
      
      if (fntToSelect != null)
      {
        // Selects the family by name, which has to match one of the installed family names. Style
        // and size are looked up among the fixed choices by their numeric value.
        jCboFontName.setSelectedItem(fntToSelect.getFamily());
        jCboFontStyle.setSelectedItem(EMU_Choice.getObj(fntToSelect.getStyle(), emuOptListFntStyles));
        jCboFontSize.setSelectedItem(EMU_Choice.getObj(fntToSelect.getSize(), emuOptListFntSizes));
      }

    }
    return;
  } 

}
