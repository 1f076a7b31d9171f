package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_Tools;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.event.AncestorEvent;

public class ESO_Pnl_Modules
    extends ESO_JPanel
{
  /**
   * Module descriptions, one per table row, handed on to the model as they are.
   */
  private EMU_PackInfo[] packList = null;
  private String strTitle = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultTitle");
  private String strColName = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColPakName");
  private String strColCopyright = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColCopyright");
  private String strColLastbuilt = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColVersion");
  private String strColLoadPath = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColLoadPath");
  private String strColJavaName = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColJavaRoot");
  private String strColIsSealed = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColIsSealed");
  /**
   * Protected because the table model reads it as the title of the license dialog.
   */
  protected String strColLicense = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultHeadlineColLicenseText");
  protected String strButLicense = ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultButtonTextShowLicense");
  private ESO_Pnl_Message pnlPackList = null;
  /**
   * Built from the fields above, which works because instance initializers run in textual order.
   * Its positions must match the N_COL_ indices and the model's column switches. The model keeps
   * this same array, so writing into it changes the headers the model reports.
   */
  private transient String[] strHeadLine = {strColName, strColLastbuilt, strColCopyright, strColLoadPath, strColJavaName, strColLicense, strColIsSealed};
  private transient ESO_Pnl_Modules_prvTabModel tmPackList = null;
  private transient ESO_JTable tabPackList = null;
  private transient ESO_Mtr_TableCellRenderer tabCR = null;
  private transient ESO_Mte_TableCellEditor tabCE = null;

  /**
   * Column indices into strHeadLine and into the table's column model. 5 and 6 are hard-coded with
   * the same meaning in the model's getColumnClass and isCellEditable.
   */
  protected static final int N_COL_NAME = 0;
  protected static final int N_COL_LABU = 1;
  protected static final int N_COL_CORI = 2;
  protected static final int N_COL_LOAD = 3;
  protected static final int N_COL_JANA = 4;
  protected static final int N_COL_LIZE = 5;
  protected static final int N_COL_SEAL = 6;




  /**
   * Konstruktor.
   * @param packList_asR Liste der Module
   */
  public ESO_Pnl_Modules(EMU_PackInfo[] packList_asR) {
    // The list is only stored here, and jbInit hands it to the model. A null list makes the
    // model's constructor throw; the exception is caught below and printed, and the table fields
    // stay null.
    packList = packList_asR;
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Holt die Message-Pane, wo die Modul-Liste drauf ist.
   * @return  Modul-Liste
   */
  public ESO_Pnl_Message getPnlPackList() {
    return pnlPackList;
  }
  /**
   * Holt Text für Spaltenüberschrift Modulname
   * @return  Text
   */
  public String getStrColName() {
    return strColName;
  }
  /**
   * Setzt Text für Spaltenüberschrift Modulname
   * @param strNew_asR  Neuer Text
   */
  public void setStrColName(String strNew_asR) {
    strColName = strNew_asR;
    // Writes into the array shared with the model, fires a structure change so the table picks up
    // the new header, then refits the widths. Needs a completed construction, because tmPackList
    // is dereferenced.
    strHeadLine[N_COL_NAME] = strColName;
    tmPackList.fireTableStructureChanged();
    updateScreen(false);
  }
  /**
   * Holt Text für Spaltenüberschrift Copyright
   * @return  Text
   */
  public String getStrColCopyright() {
    return strColCopyright;
  }
  /**
   * Setzt Text für Spaltenüberschrift Copyright
   * @param strNew_asR  Neuer Text
   */
  public void setStrColCopyright(String strNew_asR) {
    strColCopyright = strNew_asR;
    strHeadLine[N_COL_CORI] = strColCopyright;
    tmPackList.fireTableStructureChanged();
    updateScreen(false);
  }
  /**
   * Holt Text für Spaltenüberschrift letzte Änderung
   * @return  Text
   */
  public String getStrColLastbuilt() {
    return strColLastbuilt;
  }
  /**
   * Setzt Text für Spaltenüberschrift letzte Änderung
   * @param strNew_asR  Neuer Text
   */
  public void setStrColLastbuilt(String strNew_asR) {
    strColLastbuilt = strNew_asR;
    strHeadLine[N_COL_LABU] = strColLastbuilt;
    tmPackList.fireTableStructureChanged();
    updateScreen(false);
  }
  /**
       * Holt Text für Spaltenüberschrift Lade-Pfad des Moduls
       * @return  Text
       */
  public String getStrColLoadPath() {
    return strColLoadPath;
  }
  /**
   * Setzt Text für Spaltenüberschrift Lade-Pfad des Moduls
   * @param strNew_asR  Neuer Text
   */
  public void setStrColLoadPath(String strNew_asR) {
    strColLoadPath = strNew_asR;
    strHeadLine[N_COL_LOAD] = strColLoadPath;
    tmPackList.fireTableStructureChanged();
    updateScreen(false);
  }
  /**
   * Holt Text für Spaltenüberschrift Java-Name des Moduls
   * @return  Text
   */
  public String getStrColJavaName() {
    return strColJavaName;
  }
  /**
   * Setzt Text für Spaltenüberschrift Java-Name des Moduls
   * @param strNew_asR  Neuer Text
   */
  public void setStrColJavaName(String strNew_asR) {
    strColJavaName = strNew_asR;
    strHeadLine[N_COL_JANA] = strColJavaName;
    tmPackList.fireTableStructureChanged();
    updateScreen(false);
  }
  /**
   * Holt Text für Spaltenüberschrift Sealed
   * @return  Text
   */
  public String getStrColIsSealed() {
    return strColIsSealed;
  }
  /**
   * Setzt Text für Spaltenüberschrift Sealed
   * @param strNew_asR  Neuer Text
   */
  public void setStrColIsSealed(String strNew_asR) {
    strColIsSealed = strNew_asR;
    strHeadLine[N_COL_SEAL] = strColIsSealed;
    tmPackList.fireTableStructureChanged();
    updateScreen(false);
  }
  /**
   * Holt Text für Spaltenüberschrift Lizenz-Text
   * @return  Text
   */
  public String getStrColLicense() {
    return strColLicense;
  }
  /**
   * Setzt Text für Spaltenüberschrift Lizenz-Text
   * @param strNew_asR  Neuer Text
   */
  public void setStrColLicense(String strNew_asR) {
    strColLicense = strNew_asR;
    strHeadLine[N_COL_LIZE] = strColLicense;
    tmPackList.fireTableStructureChanged();
    updateScreen(false);
  }
  /**
   * Holt Text für Knöpfchen
   * @return  Text
   */
  public String getStrButLicense() {
    return strButLicense;
  }
  /**
   * Setzt Text für Knöpfchen
   * @param strNew_asR  Neuer Text
   */
  public void setStrButLicense(String strNew_asR) {
    strButLicense = strNew_asR;
    // Unlike the column setters, this writes nothing into strHeadLine and refits no widths. It
    // only stores the text and fires a structure change.
    tmPackList.fireTableStructureChanged();
  }


  void this_ancestorRemoved(AncestorEvent e) {

  }

  void this_ancestorAdded(AncestorEvent e) {
    // Refits the column widths when an ancestor event reports the panel added.
    updateScreen(false);
  }
  /**
   * Field initializers run before the constructor body, so this layout already exists when jbInit
   * uses it.
   */
  BorderLayout borderLayout1 = new BorderLayout();

  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    // The build pass must come first, because the fitting pass dereferences the table it creates.
    updateScreen(true);
    updateScreen(false);
  }

  private void updateScreen(boolean bVirgin) {
    if (bVirgin) {
      // The model gets the same strHeadLine array and a back-reference to this panel, which it
      // uses for the license dialog.
      tmPackList = new ESO_Pnl_Modules_prvTabModel(packList, strHeadLine, this);
      tabPackList = new ESO_JTable(tmPackList);
      // With auto-resize off, each column keeps the width fitted later, and the scroll pane
      // scrolls sideways when the columns together are wider than the view.
      tabPackList.setAutoResizeMode(ESO_JTable.AUTO_RESIZE_OFF);
      tabPackList.setRowSelectionAllowed(false);

      JScrollPane panScroll = new JScrollPane();
      panScroll.setViewportView(tabPackList);
      ESO_JPanel panPackList = new ESO_JPanel();
      panPackList.setLayout(new BorderLayout());
      panPackList.add(panScroll, BorderLayout.CENTER);
      // The wrapper panel asks for the table's own preferred size, taken before any width fitting.
      panPackList.setPreferredSize(tabPackList.getPreferredSize());

      pnlPackList = new ESO_Pnl_Message(panPackList, strTitle);
      this.add(pnlPackList, BorderLayout.CENTER);

      tabCE = new ESO_Mte_TableCellEditor();
      tabCR = new ESO_Mtr_TableCellRenderer();
      // One renderer serves every value class the model declares or returns. That is String for
      // most columns, JButton for the license column and Boolean for the sealed column, whose
      // values are actually JCheckBox instances.
      tabPackList.setDefaultRenderer(String.class, tabCR);
      tabPackList.setDefaultRenderer(Boolean.class, tabCR);
      tabPackList.setDefaultRenderer(JButton.class, tabCR);
      tabPackList.setDefaultRenderer(JCheckBox.class, tabCR);

      // Only JButton columns get this editor. The model marks only the license column editable,
      // and only in rows whose license is non-null.
      tabPackList.setDefaultEditor(JButton.class, tabCE);

    } else {
      // Each column's width is set to the value EMU_Tools computes for it; sizeColumnsToFit is
      // then called once per column.
      tabPackList.getColumnModel().getColumn(N_COL_NAME).setWidth(EMU_Tools.getWithToFitTableColumn(tabPackList, N_COL_NAME));
      tabPackList.getColumnModel().getColumn(N_COL_CORI).setWidth(EMU_Tools.getWithToFitTableColumn(tabPackList, N_COL_CORI));
      tabPackList.getColumnModel().getColumn(N_COL_LABU).setWidth(EMU_Tools.getWithToFitTableColumn(tabPackList, N_COL_LABU));
      tabPackList.getColumnModel().getColumn(N_COL_LOAD).setWidth(EMU_Tools.getWithToFitTableColumn(tabPackList, N_COL_LOAD));
      tabPackList.getColumnModel().getColumn(N_COL_JANA).setWidth(EMU_Tools.getWithToFitTableColumn(tabPackList, N_COL_JANA));
      tabPackList.getColumnModel().getColumn(N_COL_LIZE).setWidth(EMU_Tools.getWithToFitTableColumn(tabPackList, N_COL_LIZE));
      tabPackList.getColumnModel().getColumn(N_COL_SEAL).setWidth(EMU_Tools.getWithToFitTableColumn(tabPackList, N_COL_SEAL));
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
