/*
 * Provides a Swing panel for editing an ordered list of named color entries held as EMU_Choice
 * objects. The list is copied into emuColors and shown through a table model. Five buttons below
 * the table move, add, remove or recolor the selected row, and each button reaches its handler
 * through a small adapter class. The table also has a button column whose cell editor opens a
 * color dialog for its row. Constructing the panel with a color array builds the table through
 * jbInit and updateScreen(true). getEmuColors reads the edited list back, taking it from the model
 * once the model exists.
 */
package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.table.DefaultTableCellRenderer;

public class EMU_Pnl_ColorChooser extends JPanel implements EMU_Finals
{
  /**
   * Prefix for the name of a placeholder entry used when copying an input entry fails;
   * setEmuColors appends the failing index, e.g. index 3 gives "Error in EMU_Choice-Object, Line:
   * 3".
   */
  public static String strDefaultError = "Error in EMU_Choice-Object, Line: ";
  /**
   * Default palette of thirteen entries, each pairing a display name, a color id from EMU_Finals
   * and a Color; getDefaultColors hands out getCopy() results of these entries.
   */
  public static EMU_Choice[] oListCol = {	       
			new EMU_Choice("Cyan", COLID_CYAN, Color.cyan),
			new EMU_Choice("Gelb", COLID_YELLOW, Color.yellow),
			new EMU_Choice("Hell Rot", COLID_LIGHT_RED, new Color(255, 96, 32)),
			new EMU_Choice("Grün", COLID_GREEN, Color.green),
			new EMU_Choice("Hell Blau", COLID_LIGHT_BLUE, new Color(96, 128, 255)),
			new EMU_Choice("Rot", COLID_RED, Color.red),
			new EMU_Choice("Magenta", COLID_MAGENTA, Color.magenta),
			new EMU_Choice("Blau", COLID_BLUE, Color.blue),
			new EMU_Choice("Weiss", COLID_WHITE, Color.white),
			new EMU_Choice("Hell grau", COLID_LIGHT_GRAY, Color.lightGray),
			new EMU_Choice("Dunkel grau", COLID_DARK_GRAY, Color.darkGray),
			new EMU_Choice("Schwarz", COLID_BLACK, Color.black),
			new EMU_Choice("Hintergrund", COLID_BGROUND, new Color(32, 32, 128))
			};
	  
  /**
   * True only when the panel is built with a color array; jbInit then creates the table and
   * applies the configurable button labels, which the no-argument constructor skips.
   */
  private boolean bIsLife = false;
  /**
   * Working list shown by the table; the move buttons swap its entries in place, while add and
   * remove replace it and pass the new array to the model.
   */
  private EMU_Choice[] emuColors = null;
  //for frame
  protected Frame frParent = null;
  /**
   * Title of every color dialog; the button cell editor reads it together with frParent.
   */
  protected String strTitle = "Bitte die Farbe festlegen ...";
  /**
   * Name given to entries created by the new-entry button.
   */
  private String strNewCol = "Neue Farbe";
  //Text for editor-gui
  private String strName = "Name";
  private String strColorCol = "Farbe";
  private String strColorTxt = "Farbwert";
  private String strChange = "Farbe bearbeiten"; //column-header
  
  protected String strChangeBut = "Farbdialog ..."; //a button in the column
  private String strButChange = "Farbe ändern ..."; //a button below table
  private String strButDel = "Eintrag entfernen";
  private String strButNew = "Eintrag hinzufügen ...";
  private String strButUp = "Eintrag nach oben";
  private String strButDown = "Eintrag nach unten";

  private EMU_Pnl_ColorChooser_prvButCellEdi prvButCellEditor = null;
  private EMU_Pnl_ColorChooser_prvColCellRen prvColCellRen = null;
  
  /**
   * Column headers handed to the table model; each column-name setter overwrites its slot so the
   * header follows the field.
   */
  private transient String[] strHeadLine = {
      strName,
      strColorCol,
      strColorTxt,
      strChange
    };

  //table with the data
  private transient EMU_Pnl_ColorChooser_prvTabModel tmColors = null;
  private transient JTable tabColors = null;

  //constants for the table
  private static final int N_COL_NAME = 0;
  /**
   * Together with N_COL_NAME = 0, these index the model's columns: color swatch, color text and
   * the dialog-button column.
   */
  private static final int N_COL_COLC = 1;
  private static final int N_COL_COLT = 2;
  private static final int N_COL_TODO = 3;

  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane = new JScrollPane();
  JPanel jPanSouth = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton jButUp = new JButton();
  JButton jButDown = new JButton();
  JButton jButNew = new JButton();
  JButton jButDel = new JButton();
  JButton jButChange = new JButton();

  /**
   * Leaves bIsLife false, so jbInit lays out the buttons with their default labels but creates no
   * table or model.
   */
  public EMU_Pnl_ColorChooser()
  {
    try
    {
      jbInit();
    } catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * setEmuColors must run before jbInit, because updateScreen(true) hands emuColors to the new
   * model and renderers; tmColors is still null at that point, so setEmuColors only copies.
   */
  public EMU_Pnl_ColorChooser(EMU_Choice[] colors, Frame parent)
  {
    frParent = parent;
    setEmuColors(colors);
    bIsLife = true;
    try
    {
      jbInit();
    } catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Returns a new array holding getCopy() of each palette entry, so callers can edit it without
   * touching oListCol; if oListCol is null, a one-entry array with only the background color is
   * returned.
   */
  public static EMU_Choice[] getDefaultColors()
  {
    if(oListCol != null)
    {
      int nSize = oListCol.length;
      EMU_Choice[] emuColList =  new EMU_Choice[nSize];
      for(int n=0; n<nSize; n++)
      {
        emuColList[n] = oListCol[n].getCopy();
      }
      return emuColList;
    }
    
    EMU_Choice[] emuColList = new EMU_Choice[1];
    emuColList[0] = new EMU_Choice("Hintergrund", COLID_BGROUND, new Color(32, 32, 128));
    return emuColList;
  }

  /**
   * Once the table exists, the model's array is the current state, since add and remove hand the
   * model new arrays; before that, the array built by setEmuColors is returned.
   */
  public EMU_Choice[] getEmuColors()
  {
    if(tmColors!=null)
    {
      return tmColors.getEmuColors();
    }
    
    return emuColors;
  }

  /**
   * Fills a new array with getCopy() of each entry; an entry whose getCopy throws, such as a null
   * slot, becomes a white placeholder named strDefaultError plus its index. A null argument yields
   * an empty list. The model, if built, receives the new array.
   */
  public void setEmuColors(EMU_Choice[] colors)
  {
    if(colors != null)
    {
      int nSize = colors.length;
      this.emuColors = new EMU_Choice[nSize];
    
      for(int n=0; n< emuColors.length; n++)
      {
        try
        {
          emuColors[n] = colors[n].getCopy();
        }catch(Exception e)
        {
          emuColors[n] = new EMU_Choice(new String(strDefaultError+n),COLID_WHITE, Color.white);
        }
      }
    }else
    {
      emuColors = new EMU_Choice[0];
    }

    if(tmColors!=null)
    {
      tmColors.setEmuColors(emuColors);
    }
  }

  public String getColumnName()
  {
    return strName;
  }
  
  /**
   * Header setters write both the field and its strHeadLine slot, then report a structure change
   * so the table rebuilds its columns with the new header; they use tmColors, so they need a panel
   * built with colors.
   */
  public void setColumnName(String newValue)
  {
    strName = newValue;
    strHeadLine[0] = strName;
    tmColors.fireTableStructureChanged();
  }
  
  public String getColumnColCol()
  {
    return strColorCol;
  }
  
  public void setColumnColCol(String newValue)
  {
    strColorCol = newValue;
    strHeadLine[1] = strColorCol;
    tmColors.fireTableStructureChanged();
  }
  
  public String getColumnColTxt()
  {
    return strColorTxt;
  }
  
  public void setColumnColTxt(String newValue)
  {
    strColorTxt = newValue;
    strHeadLine[2] = strColorTxt;
    tmColors.fireTableStructureChanged();
  }
  
  public String getColumnChange()
  {
    return strChange;
  }
  
  public void setColumnChange(String newValue)
  {
    strChange = newValue;
    strHeadLine[3] = strChange;
    tmColors.fireTableStructureChanged();
  }
  
  public String getStrChangeBut()
  {
    return strChangeBut;
  }
  
  /**
   * Also reports a structure change, so the table rebuilds and repaints its columns.
   */
  public void setStrChangeBut(String newValue)
  {
    strChangeBut = newValue;
    tmColors.fireTableStructureChanged();
  }

  public String getStrNewCol()
  {
    return strNewCol;
  }
   
  /**
   * Affects only entries created later by the new-entry button.
   */
  public void setStrNewCol(String newValue)
  {
    strNewCol = newValue;
  }
    
  public String getStrButNew()
  {
    return strButNew;
  }
  
  /**
   * Button-label setters update the field and the visible button together.
   */
  public void setStrButNew(String newValue)
  {
    strButNew = newValue;
    jButNew.setText(strButNew);
  }
  
  public String getStrButDel()
  {
    return strButDel;
  }
  
  public void setStrButDel(String newValue)
  {
    strButDel = newValue;
    jButDel.setText(strButDel);
  }
  
  public String getStrButChange()
  {
    return strButChange;
  }
  
  public void setStrButChange(String newValue)
  {
    strButChange = newValue;
    jButChange.setText(strButChange);
  }
  
  public String getStrButDown()
  {
    return strButDown;
  }
  
  public void setStrButDown(String newValue)
  {
    strButDown = newValue;
    jButDown.setText(strButDown);
  }
  
  public String getStrButUp()
  {
    return strButUp;
  }
  
  public void setStrButUp(String newValue)
  {
    strButUp = newValue;
    jButUp.setText(strButUp);
  }

  /**
   * When the panel leaves its ancestor hierarchy, this forwards to the button cell editor's
   * componentHidden.
   */
  void this_ancestorRemoved(AncestorEvent e)
  {
    if(prvButCellEditor != null)
    { prvButCellEditor.componentHidden(null); }
  }

  /**
   * Each time the panel is added to a hierarchy after the table exists, the column widths are
   * refit to the current content.
   */
  void this_ancestorAdded(AncestorEvent e)
  {
    if(tabColors != null)
    { updateScreen(false); }
  }

  /**
   * Swaps the selected entry with the one above it in the working array, keeps the moved entry
   * selected and repaints both rows; e.g. with row 2 selected, entries 1 and 2 swap and row 1
   * becomes selected. With row 0 or no selection, nothing changes.
   */
  void jButUp_actionPerformed(ActionEvent e)
  {
    int nRow = -1;
    EMU_Choice emuColSwap = null;

    nRow = tabColors.getSelectedRow();

    if((nRow>=0)&&(emuColors.length>nRow))
    {
      emuColSwap = emuColors[nRow];
      if(nRow > 0)
      {
        emuColors[nRow] = emuColors[nRow-1];
        emuColors[nRow-1] = emuColSwap;
        tabColors.setRowSelectionInterval(nRow-1, nRow-1);
        tmColors.fireTableRowsUpdated(nRow-1, nRow);
      }
    }
  }

  /**
   * Mirror of the up move: with row 2 of 5 selected, it swaps with row 3 and row 3 becomes
   * selected; the last row stays put.
   */
  void jButDown_actionPerformed(ActionEvent e)
  {
    int nRow = -1;
    EMU_Choice emuColSwap = null;

    nRow = tabColors.getSelectedRow();

    if((nRow>=0)&&(emuColors.length>nRow))
    {
      emuColSwap = emuColors[nRow];
      if(nRow < emuColors.length-1)
      {
        emuColors[nRow] = emuColors[nRow+1];
        emuColors[nRow+1] = emuColSwap;
        tabColors.setRowSelectionInterval(nRow+1, nRow+1);
        tmColors.fireTableRowsUpdated(nRow, nRow+1);
      }
    }
  }

  /**
   * Removes the selected entry by copying into an array one shorter: for 5 entries and row 2,
   * slots 0–1 keep their entries and slots 2–3 take the old entries 3–4.
   */
  void jButDel_actionPerformed(ActionEvent e)
  {
    int nRow = -1;
    EMU_Choice[] emuNewColors = null;

    nRow = tabColors.getSelectedRow();

    if((nRow>=0)&&(emuColors.length>nRow))
    {
      if(emuColors.length>0)
      {
        emuNewColors = new EMU_Choice[emuColors.length-1];
        int n=0;

        for(n=0;   n<nRow               ; n++){emuNewColors[n] = emuColors[n];  }
        for(n=nRow;n<emuNewColors.length; n++){emuNewColors[n] = emuColors[n+1];}
      }else
      { emuNewColors = new EMU_Choice[0]; }

      emuColors = emuNewColors;
      tmColors.setEmuColors(emuColors);
      tmColors.fireTableRowsDeleted(nRow, nRow);
      // Selection moves to the previous row; after deleting row 0 no row is selected here, and the
      // following call sets the button states to match.
      if(nRow > 0)
      { tabColors.setRowSelectionInterval(nRow-1, nRow-1); }
      tabColors_mouseClicked(null);
    }
  }

  /**
   * Opens a modal color dialog seeded with the selected entry's color, or black when objChoice is
   * null or not a Color (the failed cast is swallowed). Cancel returns null and leaves the entry
   * unchanged; OK stores the color in the entry itself and repaints the row.
   */
  void jButChange_actionPerformed(ActionEvent e)
  {
    Color colToChange = null;
    JDialog jColBox = null;

    int nRow = -1;

    nRow = tabColors.getSelectedRow();

    if((nRow>=0)&&(emuColors.length>nRow))
    {
      try
      {
        colToChange = (Color)(emuColors[nRow].objChoice);
      }catch(Exception e1){}

      if(colToChange==null)
      { colToChange = new Color(0,0,0); }

      colToChange = JColorChooser.showDialog(frParent,
                                      strTitle,
                                      colToChange);

      if(colToChange!=null)
      {
        emuColors[nRow].objChoice = colToChange;
        tmColors.fireTableRowsUpdated(nRow, nRow);
      }
    }
  }

  /**
   * Asks for a color first, starting at white; cancelling adds nothing. The new entry, named
   * strNewCol, is inserted in front of the selected row, or appended when no row is selected.
   */
  void jButNew_actionPerformed(ActionEvent e)
  {
    int nRow = -1;
    EMU_Choice[] emuNewColors = null;
    EMU_Choice emuNewColor = null;
    Color colNew = null;

    colNew = JColorChooser.showDialog(frParent,
                                      strTitle,
                                      Color.white);

    if(colNew==null)
    { return; }

    emuNewColor = new EMU_Choice(strNewCol, colNew);

    emuNewColors = new EMU_Choice[emuColors.length+1];

    nRow = tabColors.getSelectedRow();

    // Insertion example: with 3 entries and row 1 selected, new slot 0 = old 0, 1 = new entry, 2 =
    // old 1 and 3 = old 2; nRow stays 1, so the new entry is selected.
    if((nRow>=0)&&(emuColors.length>nRow))
    {
      int n=0;

      for(n=0;   n<nRow          ; n++){emuNewColors[n] = emuColors[n];}

      emuNewColors[n++] = emuNewColor;

      for(          ;                n<emuNewColors.length; n++){emuNewColors[n] = emuColors[n-1];}
    }else
    {
      int n=0;

      for(           ;              n<emuColors.length; n++){emuNewColors[n] = emuColors[n];}
      emuNewColors[n] = emuNewColor;
      nRow = emuNewColors.length-1;
    }

    emuColors = emuNewColors;
    tmColors.setEmuColors(emuColors);
    tmColors.fireTableRowsInserted(nRow, nRow);
    // In the append branch nRow is the index of the new last entry, so the last row is selected.
    if(nRow == emuNewColors.length)
    { tabColors.setRowSelectionInterval(nRow-1, nRow-1); }
    else
    { tabColors.setRowSelectionInterval(nRow, nRow); }
    // Syncs the button states with the new selection.
    tabColors_mouseClicked(null);
  }

  /**
   * Enables the four row buttons only while a row is selected and never touches the new-entry
   * button; it is also called with null after the selection is changed in code.
   */
  void tabColors_mouseClicked(MouseEvent e)
  {
    if(tabColors.getSelectedRow()>=0)
    {
      jButDown.setEnabled(true);
      jButUp.setEnabled(true);
      jButDel.setEnabled(true);
      jButChange.setEnabled(true);
    }else
    {
      jButDown.setEnabled(false);
      jButUp.setEnabled(false);
      jButDel.setEnabled(false);
      jButChange.setEnabled(false);
    }
  }

  /**
   * Sets default labels first. In the live case, updateScreen(true) must create tabColors before
   * its mouse listener is added, and the configurable labels then replace the defaults.
   */
  private void jbInit() throws Exception
  {
    addAncestorListener(new EMU_Pnl_ColorChooser_this_ancestorAdapter(this));
    this.setLayout(borderLayout1);
    jPanSouth.setLayout(flowLayout1);
    jButUp.setText("n oben");
    jButUp.addActionListener(new EMU_Pnl_ColorChooser_jButUp_actionAdapter(this));
    jButDown.setText("n unten");
    jButDown.addActionListener(new EMU_Pnl_ColorChooser_jButDown_actionAdapter(this));
    jButNew.setText("Neu");
    jButNew.addActionListener(new EMU_Pnl_ColorChooser_jButNew_actionAdapter(this));
    jButDel.setText("Entfernen");
    jButDel.addActionListener(new EMU_Pnl_ColorChooser_jButDel_actionAdapter(this));
    jButChange.setText("Bearbeiten");
    jButChange.addActionListener(new EMU_Pnl_ColorChooser_jButChange_actionAdapter(this));
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(10);
    flowLayout1.setVgap(10);
    this.add(jScrollPane, BorderLayout.CENTER);
    this.add(jPanSouth, BorderLayout.SOUTH);
    jPanSouth.add(jButUp, null);
    jPanSouth.add(jButDown, null);
    jPanSouth.add(jButNew, null);
    jPanSouth.add(jButDel, null);
    jPanSouth.add(jButChange, null);
    if(bIsLife)
    {
      updateScreen(true);
      this.tabColors.addMouseListener(new EMU_Pnl_ColorChooser_tabColors_mouseAdapter(this));
      jButUp.setText(strButUp);
      jButDown.setText(strButDown);
      jButChange.setText(strButChange);
      jButDel.setText(strButDel);
      jButNew.setText(strButNew);
    }
  }

  /**
   * With bVirgin true, builds the model, table and cell renderers from emuColors; otherwise refits
   * the name, text and button column widths. Either way the button states are synced, which on a
   * fresh table disables the row buttons because no row is selected.
   */
  private void updateScreen(boolean bVirgin)
  {
    if(bVirgin)
    {
      tmColors = new EMU_Pnl_ColorChooser_prvTabModel(emuColors, strHeadLine);
      tabColors = new JTable(tmColors);
      tabColors.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jScrollPane.setViewportView(tabColors);
      // Centres the default renderer registered for the name column's class; every column
      // reporting that class shares this renderer.
      DefaultTableCellRenderer defTabCR = ((DefaultTableCellRenderer)tabColors.getDefaultRenderer(tabColors.getColumnClass(N_COL_NAME)));
      defTabCR.setHorizontalAlignment(SwingConstants.CENTER);
      prvButCellEditor = new EMU_Pnl_ColorChooser_prvButCellEdi(emuColors, this);
      // Renderer and editor are registered by column class, so they cover each column whose class
      // matches the button column; the swatch renderer below is registered the same way for the
      // color column's class.
      tabColors.setDefaultRenderer(tabColors.getColumnClass(N_COL_TODO), prvButCellEditor);
      tabColors.setDefaultEditor(tabColors.getColumnClass(N_COL_TODO), prvButCellEditor);
      prvColCellRen = new EMU_Pnl_ColorChooser_prvColCellRen(emuColors, this);
      tabColors.setDefaultRenderer(tabColors.getColumnClass(N_COL_COLC), prvColCellRen);
    }else
    {
      // change colum-widths
      tabColors.getColumnModel().getColumn(N_COL_NAME).setWidth(EMU_Tools.getWithToFitTableColumn(tabColors, N_COL_NAME));
      tabColors.getColumnModel().getColumn(N_COL_COLT).setWidth(EMU_Tools.getWithToFitTableColumn(tabColors, N_COL_COLT));
      tabColors.getColumnModel().getColumn(N_COL_TODO).setWidth(EMU_Tools.getWithToFitTableColumn(tabColors, N_COL_TODO));

      // Widths from EMU_Tools are set first, then sizeColumnsToFit lets the table share out the
      // remaining space around each resized column.
      tabColors.sizeColumnsToFit(N_COL_NAME);
      tabColors.sizeColumnsToFit(N_COL_COLT);
      tabColors.sizeColumnsToFit(N_COL_TODO);
    }

    tabColors_mouseClicked(null);
  }
}
