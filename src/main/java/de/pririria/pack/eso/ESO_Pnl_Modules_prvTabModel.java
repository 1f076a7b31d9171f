/*
 * Table model behind ESO_Pnl_Modules. Rows come from the pack array and column names from the
 * panel's shared header array, while getColumnClass decides which renderer or editor the table
 * uses for each column. The constructor builds one JButton per row with this model as its
 * listener. A click finds the row by button identity and opens a modal license dialog sized from
 * the panel's parent. The data is read-only, because setValueAt ignores its input.
 */
package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_PackInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.table.AbstractTableModel;

class ESO_Pnl_Modules_prvTabModel 
  extends AbstractTableModel
  implements ActionListener
{

  private transient       EMU_PackInfo[]  packList;
  private transient       String[]        strHeadLine;
  /**
   * Indexed like packList: butLicense[n] belongs to packList[n].
   */
  private transient       JButton[]       butLicense                 = null;
  private transient       ESO_Pnl_Modules pnlModules                 = null;

  public String getColumnName(int n)
  {
    return strHeadLine[n];
  }


  public int getRowCount()
  {
    // A null pack list yields zero rows.
    if(packList != null) 
      return packList.length; 
    else
      return 0;
  }


  public int getColumnCount()
  {
    return strHeadLine.length;
  }


  public Class getColumnClass(int nCol)
  {
    switch(nCol)
    {
      // For example, column 6 (sealed) reports Boolean and column 5 (license) reports JButton,
      // which selects the renderer and editor registered for those classes.
      case ESO_Pnl_Modules.N_COL_SEAL: return java.lang.Boolean.class;
      case ESO_Pnl_Modules.N_COL_LIZE: return javax.swing.JButton.class;
      default                        : return java.lang.String.class;
    }
  }


  public boolean isCellEditable(int nRow, int nCol)
  {
    // Only a license cell with a non-null license is editable, and that is what lets the button
    // editor receive the click.
    if((nCol == ESO_Pnl_Modules.N_COL_LIZE) && 
       (packList[nRow].getLicense() != null))
      return true;
    
    return false;
  }
 

  public Object getValueAt(int nRow, int nCol)
  {
    JCheckBox jCbox = null;

    switch(nCol)
    {
      case ESO_Pnl_Modules.N_COL_NAME: return packList[nRow].getName();
      case ESO_Pnl_Modules.N_COL_LABU: return packList[nRow].getLastbuilt();
      case ESO_Pnl_Modules.N_COL_CORI: return packList[nRow].getCopyright();
      case ESO_Pnl_Modules.N_COL_LOAD: return packList[nRow].getLoadPath();
      case ESO_Pnl_Modules.N_COL_JANA: return packList[nRow].getJavaName();
      // Rows with a license return their prebuilt button; the others return the placeholder text
      // from the resources.
      case ESO_Pnl_Modules.N_COL_LIZE: 
        if(packList[nRow].getLicense() != null)
          return butLicense[nRow];
        else
          return new String(ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultDummyIfNoButton"));
      // Every call builds a new checkbox, set from isSealed.
      case ESO_Pnl_Modules.N_COL_SEAL: jCbox = new JCheckBox(); 
                                       jCbox.setSelected(packList[nRow].isSealed());
                                       return jCbox;
    }

    // Reached only for a column index outside 0 to 6.
    return null;
  }


  public void setValueAt(Object obj, int nRow, int nCol)
  {
  }


  public void actionPerformed(ActionEvent e)
  {
    ESO_Dlg_Box esoDlgBox = null;
    ESO_Pnl_License esoPnlMsg = null;

    // The loop does not stop at a match; it scans every button.
    for(int n = 0; n < butLicense.length; n++)
    {
      if(butLicense[n] == e.getSource())
      {
        // A license whose class is exactly java.net.URL is shown from that URL; any other license
        // is shown as its toString text.
        if((packList[n].getLicense() != null) && 
           (java.net.URL.class == packList[n].getLicense().getClass()))
          esoPnlMsg = new ESO_Pnl_License((java.net.URL) packList[n].getLicense(), 
                                          ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.TitleLicense") +
                                          " " + packList[n].getName());
        else
          esoPnlMsg = new ESO_Pnl_License(packList[n].getLicense().toString(), 
                                 ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.TitleLicense") +
                                 " " + packList[n].getName());
        esoDlgBox        = ESO_Dlg_Box.createDialog(pnlModules.getCParent(), 
                                                    esoPnlMsg, 
                                                    pnlModules.strColLicense,
                                                    ESO_Ui_Controller.getStrButOk(),
                                                    null, null);
        // The dialog takes three quarters of the parent's width and half its height, e.g. a
        // 1200x800 parent gives 900x400.
        esoDlgBox.setSize((int)(0.75 * pnlModules.getCParent().getSize().getWidth()), 
                          (int)(0.50 * pnlModules.getCParent().getSize().getHeight()));
        esoDlgBox.setLocationRelativeTo(pnlModules.getCParent());
        // Modal is set before setVisible, so setVisible blocks until the dialog closes, and
        // dispose runs after that.
        esoDlgBox.setModal(true);
        esoDlgBox.setVisible(true);
        esoDlgBox.dispose();
      }
    }
  }


  public ESO_Pnl_Modules_prvTabModel(EMU_PackInfo[] packList_asR, 
                                     String[] strHead_asR, 
                                     ESO_Pnl_Modules pnlModules_asR)
  {
    packList    = packList_asR;
    strHeadLine = strHead_asR;
    pnlModules  = pnlModules_asR;

    // Labels come from the resource key, not from the panel's strButLicense; packList must be
    // non-null at this point.
    butLicense  = new JButton[packList.length];
    for(int n = 0; n < packList.length; n++)
    {
      JButton jBut = new JButton(ESO_ResTexte.getStringMw("ESO_Pnl_Modules.STR.DefaultButtonTextShowLicense"));
      jBut.addActionListener(this);
      butLicense[n] = jBut;
    }
  }
}
