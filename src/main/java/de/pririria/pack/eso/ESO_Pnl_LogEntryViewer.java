/*
 * Builds the full view of one log entry: a header label with remark text and timestamp, the byte
 * content as a scrollable dump table with index display, a save button below and an optional icon
 * button on the left. Pressing save opens a file chooser in the directory any viewer used last,
 * writes byte array content to the chosen path through EMU_BinFile and shows an error dialog when
 * the write returns an error text. Unlike the compact panel it applies no decoration, so remark
 * and icon appear only if already set on the entry.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.emu.EMU_LocDirNew;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class ESO_Pnl_LogEntryViewer extends ESO_JPanel {
//String to save the last selected directory:
public static String strDirToSaveAction = null;

private ESO_LogEntry esoLe = null;
private ESO_JTable esoTab = null;
private JLabel jLabTimestamp = null;
private JButton jButIcon = null;
private JButton jButSave = null;


/**
 * Wraps the raw entry in ESO_LogEntryHelper; no default remark or icon is filled in here.
 */
public ESO_Pnl_LogEntryViewer(EAO_LogEntry eaoLe) {
  esoLe = new ESO_LogEntryHelper(eaoLe);
  initialize();
}


public ESO_Pnl_LogEntryViewer(ESO_LogEntry esoLe) {
  this.esoLe = esoLe;
  initialize();
}



/**
 * Build errors are printed and swallowed, leaving the parts added so far.
 */
private void initialize() {
  BorderLayout bL = new BorderLayout();
  try {
    this.setLayout(bL);
    bL.setVgap(5);
    bL.setHgap(5);
    this.add(getJLabTimestamp(),BorderLayout.NORTH);
    this.add(getLogContent(),BorderLayout.CENTER);
    this.add(getJButSave(),BorderLayout.SOUTH);

    if(esoLe.getIcoRemark() != null)
      this.add(getJButIcon(),BorderLayout.WEST);
  }
  catch(Exception e) {e.printStackTrace();}
}



/**
 * Unlike the compact panel, the timestamp is always shown here, whatever its value, with the
 * ambiguity note appended when the entry flags it.
 */
private JLabel getJLabTimestamp() {
  if(jLabTimestamp == null) {
    if(esoLe.getStrRemark() != null) {
      if(!esoLe.getBLogEntryTimestampAmbigous()) {
        jLabTimestamp = new JLabel(esoLe.getStrRemark() + esoLe.getStrLogEntryTimestamp());
      }
      else {
        jLabTimestamp = new JLabel(esoLe.getStrRemark() + esoLe.getStrLogEntryTimestamp() + ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.TimestampIsAmbiguos"));
      }
    }

    else {
      if(!esoLe.getBLogEntryTimestampAmbigous()) {
        jLabTimestamp = new JLabel(esoLe.getStrLogEntryTimestamp());
      }
      else {
        jLabTimestamp = new JLabel(esoLe.getStrLogEntryTimestamp() + ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.TimestampIsAmbiguos"));
      }
    }
  }
  return jLabTimestamp;
}



private JButton getJButIcon() {
  if(jButIcon == null) {
    if(esoLe.getIcoRemark() != null) {
      jButIcon = new JButton(esoLe.getIcoRemark());
      // The button is 5 pixels larger than the icon in each direction, and the icon is aligned to
      // its top.
      jButIcon.setPreferredSize(new Dimension(esoLe.getIcoRemark().getIconWidth() + 5, esoLe.getIcoRemark().getIconHeight() + 5));
      jButIcon.setVerticalAlignment(JButton.TOP);
    }
    else
      jButIcon = new JButton();
  }
  return jButIcon;
}


private JButton getJButSave() {
  if(jButSave == null)
    { jButSave = new JButton(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.ButSave"));
      // The listener only forwards the click; the save logic lives in doActionCalledByButSave.
      jButSave.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          doActionCalledByButSave();
        }
      });
    }
  return jButSave;
}

//////////////////////////
// Shows the log content
//////////////////////////
private JComponent getLogContent() {
  // try if the content consists of bytes?
  try {
    // Arguments 0 and -1 are passed here instead of the compact panel's 1 and element limit; the
    // model is cast to ESO_Tm_SimpleData to turn on index display, and the table is wrapped in a
    // scroll pane. Null content gives the empty byte list note, and a failed byte[] cast lands in
    // the catch below.
    if(esoLe.getObjLogEntry() != null) {
      esoTab = new ESO_JTableDumpView((byte[]) esoLe.getObjLogEntry(), 0, -1);
      ((ESO_Tm_SimpleData) esoTab.getModel()).setShowIndex(true);
      return new JScrollPane(esoTab);
    }
    else {
      return new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.ByteListEmpty"));
    }
  }

  // content is not a byte list -> show a placeholder
  catch(Exception e) {
    return new JLabel("?");
  }
}



/**
 * The chooser needs an owner: the parent from ESO_Ui_Controller is first cast to Frame, and if
 * that throws, the same parent is used as a JDialog. A null start directory becomes an empty
 * string before it is passed on.
 */
private void doActionCalledByButSave() {
  ESO_Dlg_Chooser dlgFileChooser;

  if(strDirToSaveAction == null)
    strDirToSaveAction = "";

  // Create the FileChooser:
  try {
    dlgFileChooser = new ESO_Dlg_Chooser((Frame) ESO_Ui_Controller.getCParent(), null, strDirToSaveAction,
                                         ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.DlgTitleSaveChooser")); }

  catch(Exception e) {
    dlgFileChooser = new ESO_Dlg_Chooser((JDialog) ESO_Ui_Controller.getCParent(), null, strDirToSaveAction,
                                         ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.DlgTitleSaveChooser"));
  }

  // Gives the chooser a new-folder action that asks for the folder name through an input dialog
  // owned by the chooser.
  dlgFileChooser.setNewDirChooser(new EMU_LocDirNew(

                                                    new ESO_Dlg_Input(dlgFileChooser,
                                                                      ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.DlgTitleNewFolder"),
                                                                      ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.MsgNewFolder"),
                                                                      ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.LabelNewFolder"),
                                                                      null,
                                                                      ESO_Ui_Controller.getStrButOk(),
                                                                      ESO_Ui_Controller.getStrButCancel(),
                                                                      null)

                                                    ) );

  // Results are read only if isOkay reports OK afterwards; otherwise nothing is saved and the
  // remembered directory stays as it was.
  dlgFileChooser.showAndLocate();

  // if the user wants to save the log entry -> open a file and save it.
  if(dlgFileChooser.isOkay()) {
    // get chosen path:
    String strFileAndPath = dlgFileChooser.getChoosedPath();
    // save the last directory chosen to open another new dialog at the same directory next time:
    strDirToSaveAction = dlgFileChooser.getChoosedDir();

    // A null path is turned into an empty string before it reaches the writer.
    if(strFileAndPath == null)
      strFileAndPath = "";

    // The content is cast back to byte[] for writing. A non-null return is an error text, which is
    // shown in an error dialog. Content that is not a byte array is reported as a saving error.
    String strErr;
    if(esoLe.getObjLogEntry() == null || esoLe.getObjLogEntry() instanceof byte[])
      strErr = EMU_BinFile.write((byte[]) esoLe.getObjLogEntry(),
                                      strFileAndPath,
                                      ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.ErrOpenFileToSave"),
                                      ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.ErrOpenFileSaving"));
    else
      strErr = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.ErrOpenFileSaving");

    if(strErr != null)
      ESO_Dlg_ErrorMsg.showError(ESO_Ui_Controller.getCParent(), strErr, ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.DlgTitleSaveErr"));
  }

}


}
