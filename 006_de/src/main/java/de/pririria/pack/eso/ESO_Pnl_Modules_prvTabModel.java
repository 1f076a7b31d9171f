/*
 * Supplies the module table's cells from an array of module descriptions and opens a license
 * dialog when a row's button is clicked. The constructor makes one button per module, and each
 * button sends its clicks to this model. getValueAt hands out that button for rows that have a
 * license. actionPerformed finds the clicked row by button identity and shows the license in a
 * modal dialog sized from the owning panel's parent.
 */
package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_PackInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.table.AbstractTableModel;

class ESO_Pnl_Modules_prvTabModel
    extends AbstractTableModel
    implements ActionListener {

  private transient EMU_PackInfo[] packList;
  private transient String[] strHeadLine;
  private transient javax.swing.JButton[] butLicense = null;
  private transient ESO_Pnl_Modules pnlModules = null;



  /**
   * Überschreibt getColumnName.
   * @param  n
   * @return String
   */
  public String getColumnName(int n) {
    // Reads the header array shared with the owning panel, so the panel's setters change what is
    // returned here.
    return strHeadLine[n];
  }
  /**
   * Überschreibt getRowCount.
   * @return int
   */
  public int getRowCount() {
    // A null list gives zero rows.
    if (packList != null)
      return packList.length;
    else
      return 0;
  }
  /**
   * Überschreibt getColumnCount.
   * @return int
   */
  public int getColumnCount() {
    return strHeadLine.length;
  }
  /**
   * Überschreibt getColumnClass.
   * @param  nCol
   * @return Class
   */
  public Class getColumnClass(int nCol) {
    switch(nCol) {
      // Columns 5 and 6 match the panel's N_COL_LIZE and N_COL_SEAL.
      case 5: return JButton.class;
      case 6: return Boolean.class;
      default: return String.class;
    }
  }
  /**
   * Überschreibt isCellEditable.
   * @param  nRow
   * @param  nCol
   * @return boolean
   */
  public boolean isCellEditable(int nRow, int nCol) {
    // Only the license cells of rows that have a license are editable, which is what lets a click
    // reach the cell editor.
    if ((nCol == 5) && (packList[nRow].getLicense() != null )) {
      return true;
    } else {
      return false;
    }
  }
  /**
   * Überschreibt getValueAt.
   * @param  nRow
   * @param  nCol
   * @return Object
   */
  public Object getValueAt(int nRow,int nCol) {
      JCheckBox jCbox = null;
      switch(nCol) {
          case 0: return packList[nRow].getName();
          case 1: return packList[nRow].getLastbuilt();
          case 2: return packList[nRow].getCopyright();
          case 3: return packList[nRow].getLoadPath();
          case 4: return packList[nRow].getJavaName();
          // Rows with a license get their prebuilt button, the same instance on every call; other
          // rows get a resource text instead.
          case 5: if (packList[nRow].getLicense() != null)
                    return (JButton)(butLicense[nRow]);
                  else {
                    return new String(ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultDummyIfNoButton"));
                  }
          // A new check box is built on each call, selected when the module is sealed.
          case 6: jCbox = new JCheckBox(); jCbox.setSelected(packList[nRow].isSealed()); return jCbox;
          default: return null;
      }
  }
  /**
   * Überschreibt setValueAt.
   * @param  value
   * @param  nRow
   * @param  nCol
   */
  public void setValueAt(Object value, int nRow, int nCol) {
  }
  /**
   * Klick-Event-Handler für LicenseButton.
   * @param  e
   */
  public void actionPerformed(ActionEvent e) {
      ESO_Dlg_Box esoDlgBox = null;
      ESO_Pnl_License esoPnlMsg = null;
      for (int n = 0; n < butLicense.length; n++) {
        if (butLicense[n] == e.getSource()) {
          // When the license is a URL, the URL itself is passed; any other license object is shown
          // through its toString().
          if ((packList[n].getLicense() != null) &&
              (URL.class == packList[n].getLicense().getClass())) {
            esoPnlMsg = new ESO_Pnl_License((URL)(packList[n].getLicense()),
                                            ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.TitleLicense") + " " + packList[n].getName());
          } else {
            esoPnlMsg = new ESO_Pnl_License(packList[n].getLicense().toString(),
                                            ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.TitleLicense") + " " + packList[n].getName());
          }
          // The dialog's title is the panel's license column header.
          esoDlgBox = ESO_Dlg_Box.createDialog(pnlModules.getCParent(),esoPnlMsg
                                      ,pnlModules.strColLicense
                                      ,ESO_Ui_Controller.getStrButOk()
                                      ,null,null);
          // The dialog takes three quarters of the parent's width and half its height, so an
          // 800x400 parent gives 600x200.
          esoDlgBox.setSize((int)(0.75 * pnlModules.getCParent().getSize().getWidth()),  (int)(0.5 * pnlModules.getCParent().getSize().getHeight()));
          esoDlgBox.setLocationRelativeTo(pnlModules.getCParent());
          esoDlgBox.setModal(true);
          // Because the dialog is modal, setVisible blocks until it closes, so dispose runs only
          // afterwards.
          esoDlgBox.setVisible(true);
          esoDlgBox.dispose();
        }
      }
  }



  /**
   * Konstruktor.
   * @param  packList_asR Liste der Module
   * @param  strHead_asR Spaltenüberschriften
   * @param  pnlModules_asR Parent
   */
  public ESO_Pnl_Modules_prvTabModel(EMU_PackInfo[] packList_asR, String[] strHead_asR, ESO_Pnl_Modules pnlModules_asR) {
    packList = packList_asR;
    strHeadLine = strHead_asR;
    pnlModules = pnlModules_asR;
    // One button is made per module, even when its license is null; getValueAt then never hands
    // that button out.
    butLicense = new javax.swing.JButton[packList.length];
    for (int n = 0; n < packList.length; n++) {
      JButton jBut = new javax.swing.JButton(ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultButtonTextShowLicense"));
      jBut.addActionListener(this);
      butLicense[n] = jBut;
    }
  }
}
