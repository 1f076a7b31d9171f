package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_Tools;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.event.AncestorEvent;

public class ESO_Pnl_Modules extends ESO_JPanel
{
  /**
   * Pack entries shown as rows; the constructor passes this reference unchanged to the table
   * model, which indexes rows by it.
   */
  private                        EMU_PackInfo[] packList                     = null;

  /**
   * Title of the surrounding ESO_Pnl_Message; no setter exists, so it keeps its resource value.
   */
  private                        String       strTitle                   = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultTitle");
  private                        String       strColName                 = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColPakName");
  private                        String       strColCopyright            = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColCopyright");
  private                        String       strColLastbuilt            = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColVersion");
  private                        String       strColLoadPath             = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColLoadPath");
  private                        String       strColJavaName             = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColJavaRoot");
  private                        String       strColIsSealed             = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColIsSealed");
  /**
   * The table model reads this field directly as the title of the license dialog.
   */
  protected                      String       strColLicense              = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColLicenseText");
  /**
   * Only stored and returned here; the license buttons take their label from the resource key when
   * the model builds them.
   */
  protected                      String       strButLicense              = ESO_ResTexte.
                                                                             getStringMw("ESO_Pnl_Modules.STR.DefaultButtonTextShowLicense");

  /**
   * Outer titled panel that holds the scroll pane, returned by getPnlPackList.
   */
  private                        ESO_Pnl_Message pnlPackList               = null;

  private transient              String[]       strHeadLine                = { strColName, strColLastbuilt, 
                                                                                           strColCopyright,
                                                                                           strColLoadPath,
                                                                                           strColJavaName,
                                                                                           strColLicense,
                                                                                           strColIsSealed };
  /**
   * Created only in updateScreen(true); it is null until then and stays null if jbInit fails, so
   * the header setters would throw NullPointerException.
   */
  private transient              ESO_Pnl_Modules_prvTabModel tmPackList              = null;
  private transient              ESO_JTable     tabPackList                = null;
  private transient              ESO_Mtr_TableCellRenderer tabCR                      = null;
  private transient              ESO_Mte_TableCellEditor   tabCE                      = null;

  /**
   * These indices are used here and in the table model's switches; they must match the order of
   * strHeadLine, 0 to 6.
   */
  protected                      static final int N_COL_NAME               = 0;
  protected                      static final int N_COL_LABU               = 1;
  protected                      static final int N_COL_CORI               = 2;
  protected                      static final int N_COL_LOAD               = 3;
  protected                      static final int N_COL_JANA               = 4;
  protected                      static final int N_COL_LIZE               = 5;
  protected                      static final int N_COL_SEAL               = 6;
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Any exception from jbInit is printed and swallowed, so a failure leaves a partly built panel
   * instead of failing construction.
   */
  public ESO_Pnl_Modules(EMU_PackInfo[] packList_asR)
  {
    packList = packList_asR;
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  public ESO_Pnl_Message getPnlPackList()
  {
    return pnlPackList;
  }


  public String getStrColName()  
  { 
    return strColName; 
  }


  /**
   * Updates the field and the shared array slot, then fireTableStructureChanged makes the JTable
   * rebuild its columns, reading the names through the model's getColumnName. The following
   * setters repeat this with their own index.
   */
  public void setStrColName(String strNew_asR) 
  { 
    strColName = strNew_asR; 
    strHeadLine[N_COL_NAME] = strColName; 
    tmPackList.fireTableStructureChanged(); 
    updateScreen(false); 
  }


  public String getStrColCopyright()   
  { 
    return strColCopyright; 
  }


  public void setStrColCopyright(String strNew_asR) 
  { 
    strColCopyright = strNew_asR; 
    strHeadLine[N_COL_CORI] = strColCopyright; 
    tmPackList.fireTableStructureChanged(); 
    updateScreen(false); 
  }


  public String getStrColLastbuilt()   
  { 
    return strColLastbuilt; 
  }


  public void setStrColLastbuilt(String strNew_asR) 
  { 
    strColLastbuilt = strNew_asR; 
    strHeadLine[N_COL_LABU] = strColLastbuilt; 
    tmPackList.fireTableStructureChanged(); 
    updateScreen(false); 
  }


  public String getStrColLoadPath()   
  { 
    return strColLoadPath; 
  }


  public void setStrColLoadPath(String strNew_asR) 
  { 
    strColLoadPath = strNew_asR; 
    strHeadLine[N_COL_LOAD] = strColLoadPath; 
    tmPackList.fireTableStructureChanged(); 
    updateScreen(false); 
  }


  public String getStrColJavaName()   
  { 
    return strColJavaName; 
  }


  public void setStrColJavaName(String strNew_asR) 
  { 
    strColJavaName = strNew_asR; 
    strHeadLine[N_COL_JANA] = strColJavaName; 
    tmPackList.fireTableStructureChanged(); 
    updateScreen(false); 
  }


  public String getStrColIsSealed()   
  { 
    return strColIsSealed; 
  }


  public void setStrColIsSealed(String strNew_asR) 
  { 
    strColIsSealed = strNew_asR; 
    strHeadLine[N_COL_SEAL] = strColIsSealed; 
    tmPackList.fireTableStructureChanged(); 
    // Each header setter also refits the column widths after the rebuild.
    updateScreen(false); 
  }


  public String getStrColLicense()   
  { 
    return strColLicense; 
  }


  public void setStrColLicense(String strNew_asR) 
  { 
    strColLicense = strNew_asR; 
    strHeadLine[N_COL_LIZE] = strColLicense; 
    tmPackList.fireTableStructureChanged(); 
    updateScreen(false); 
  }


  public String getStrButLicense()   
  { 
    return strButLicense; 
  }


  /**
   * Fires a structure change but alters no column header and does not relabel the existing
   * buttons; unlike the header setters it does not refit widths.
   */
  public void setStrButLicense(String strNew_asR) 
  { 
    strButLicense = strNew_asR; 
    tmPackList.fireTableStructureChanged(); 
 }


  void this_ancestorRemoved(AncestorEvent e)
  {

  }

  /**
   * Only the width refit runs here; the table and its model are built once, in jbInit.
   */
  void this_ancestorAdded(AncestorEvent e)
  {
    updateScreen(false);
  }

  /**
   * The order matters: updateScreen(false) reads tabPackList, which only updateScreen(true)
   * creates.
   */
  private void jbInit() throws Exception
  {
    setLayout(borderLayout1);

    updateScreen(true);
    updateScreen(false);
  }


  /**
   * bVirgin true builds the model, table, scroll pane and renderers; false only refits the seven
   * column widths of the existing table and throws if it runs first.
   */
  private void updateScreen(boolean bVirgin)
  {
    if(bVirgin)
    {
      tmPackList      = new ESO_Pnl_Modules_prvTabModel(packList, strHeadLine, this);
      tabPackList     = new ESO_JTable(tmPackList);
      // With auto-resize off, columns keep the widths set in updateScreen(false), and the scroll
      // pane scrolls sideways instead of squeezing them into the viewport.
      tabPackList.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      tabPackList.setRowSelectionAllowed(false);

      JScrollPane panScroll = new JScrollPane();
      panScroll.setViewportView(tabPackList);

      ESO_JPanel panPackList = new ESO_JPanel();
      panPackList.setLayout(new BorderLayout());
      panPackList.add(panScroll, BorderLayout.CENTER);
      // The preferred size is taken from the table once, right after it is created; later header
      // or width changes do not update it.
      panPackList.setPreferredSize(tabPackList.getPreferredSize());

      pnlPackList            = new ESO_Pnl_Message(panPackList, strTitle);
      add(pnlPackList, BorderLayout.CENTER);

      tabCE = new ESO_Mte_TableCellEditor();
      tabCR = new ESO_Mtr_TableCellRenderer();
      // The table picks a renderer by the class that the model's getColumnClass reports: String
      // for most columns, Boolean for sealed, JButton for license. The single tabCR instance
      // serves all of them.
      tabPackList.setDefaultRenderer(java.lang.String.class,   tabCR);
      tabPackList.setDefaultRenderer(java.lang.Boolean.class, tabCR);
      tabPackList.setDefaultRenderer(javax.swing.JButton.class, tabCR);
      tabPackList.setDefaultRenderer(javax.swing.JCheckBox.class, tabCR);
      // Only JButton cells get an editor, so a click reaches a license button only where the
      // model's isCellEditable allows it, i.e. rows with a license.
      tabPackList.setDefaultEditor  (javax.swing.JButton.class, tabCE);
    }
    else
    {
      // Each column gets the width that EMU_Tools.getWithToFitTableColumn returns for its index;
      // every index from 0 to 6 is set once.
      tabPackList.getColumnModel().getColumn(N_COL_NAME).setWidth(EMU_Tools.
                                             getWithToFitTableColumn(tabPackList, N_COL_NAME));
      tabPackList.getColumnModel().getColumn(N_COL_CORI).setWidth(EMU_Tools.
                                             getWithToFitTableColumn(tabPackList, N_COL_CORI));
      tabPackList.getColumnModel().getColumn(N_COL_LABU).setWidth(EMU_Tools.
                                             getWithToFitTableColumn(tabPackList, N_COL_LABU));
      tabPackList.getColumnModel().getColumn(N_COL_LOAD).setWidth(EMU_Tools.
                                             getWithToFitTableColumn(tabPackList, N_COL_LOAD));
      tabPackList.getColumnModel().getColumn(N_COL_JANA).setWidth(EMU_Tools.
                                             getWithToFitTableColumn(tabPackList, N_COL_JANA));
      tabPackList.getColumnModel().getColumn(N_COL_LIZE).setWidth(EMU_Tools.
                                             getWithToFitTableColumn(tabPackList, N_COL_LIZE));
      tabPackList.getColumnModel().getColumn(N_COL_SEAL).setWidth(EMU_Tools.
                                             getWithToFitTableColumn(tabPackList, N_COL_SEAL));
      // After the widths are set, sizeColumnsToFit is called once per column index, in the same
      // order.
      tabPackList.sizeColumnsToFit(N_COL_NAME);
      tabPackList.sizeColumnsToFit(N_COL_CORI);
      tabPackList.sizeColumnsToFit(N_COL_LABU);
      tabPackList.sizeColumnsToFit(N_COL_LOAD);
      tabPackList.sizeColumnsToFit(N_COL_JANA);
      tabPackList.sizeColumnsToFit(N_COL_LIZE);
      tabPackList.sizeColumnsToFit(N_COL_SEAL);
    }
  }
}
