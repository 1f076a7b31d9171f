/*
 * Builds a compact Swing panel for one log entry: a header label with remark text and timestamp at
 * the top, the entry's content in the centre, a small spacer below and, when the entry has an
 * icon, an icon button on the left. Before any part is built, setEsoLeDecoration fills in a
 * default remark text and icon chosen by the entry's type, and the header and icon button then
 * read those values from the same entry. The content is shown as a byte dump table when it is a
 * byte array, as one joined line when it is a string array, and otherwise through its toString.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ESO_Pnl_LogEntry extends ESO_JPanel {

/**
 * Default icon and text pairs, one per log entry type, looked up by key through ESO_ResTexte once
 * when the class is loaded; they are public and not final, so reassigning one changes every later
 * decoration.
 */
public static Icon icoDecorationUnknown = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeUnknown");
public static String strDecorationUnknown = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeUnknown");
public static Icon icoDecorationRemark = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeRemark");
public static String strDecorationRemark = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeRemark");
public static Icon icoDecorationParameter = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeParameter");
public static String strDecorationParameter = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeParameter");
public static Icon icoDecorationOk = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeOk");
public static String strDecorationOk = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeOk");
public static Icon icoDecorationError = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeError");
public static String strDecorationError = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeError");
public static Icon icoDecorationException = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeException");
public static String strDecorationException = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeException");
public static Icon icoDecorationWarning = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeWarning");
public static String strDecorationWarning = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeWarning");
public static Icon icoDecorationIOEvent = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeIOEvent");
public static String strDecorationIOEvent = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeIOEvent");
public static Icon icoDecorationIOParameter = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeIOParameter");
public static String strDecorationIOParameter = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeIOParameter");
public static Icon icoDecorationIOSend = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeIOSend");
public static String strDecorationIOSend = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeIOSend");
public static Icon icoDecorationIORecv = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeIORecv");
public static String strDecorationIORecv = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeIORecv");


/**
 * Entry being shown; decoration writes into it in place, so the defaults set here are also seen by
 * any other holder of the same object.
 */
private ESO_LogEntry esoLe = null;
private ESO_JTable esoTab = null;
private ESO_Tm_SimpleData esoTm = null;

private JLabel jLabTimestamp = null;
private JLabel jLabDummy = null;
private JButton jButIcon = null;

/**
 * Passed unchanged to the dump table; it is set before initialize runs because the table is built
 * there.
 */
private int nMaxTabElements = -1;



/**
 * Wraps the raw entry in ESO_LogEntryHelper so the rest of the panel works on ESO_LogEntry only.
 */
public ESO_Pnl_LogEntry(EAO_LogEntry eaoLe, int nMaxAnz) {
  esoLe = new ESO_LogEntryHelper(eaoLe);
  nMaxTabElements = nMaxAnz;
  initialize();
}


/**
 * Uses the given entry directly, without wrapping, so decoration changes this very object.
 */
public ESO_Pnl_LogEntry(ESO_LogEntry esoLe, int nMaxAnz) {
  this.esoLe = esoLe;
  nMaxTabElements = nMaxAnz;
  initialize();
}



/**
 * Fills in only what is missing: remark text and icon are set just when they are null, so values
 * set beforehand win over the type defaults. Only the send and receive types also get
 * ESO_Pnl_LogEntryViewer as viewer class when none is set, and any type not listed takes the
 * unknown defaults. A null entry is ignored.
 */
public static void setEsoLeDecoration(ESO_LogEntry esoLe) {
  if(esoLe == null)
    return;

  int nType = esoLe.getLogEntryType();
  switch (nType) {
    case EAO_LogEntry.N_TYPE_IO_EVENT :
                                  if(esoLe.getStrRemark() == null)
                                    esoLe.setStrRemark(strDecorationIOEvent);
                                  if(esoLe.getIcoRemark() == null)
                                    esoLe.setIcoRemark(icoDecorationIOEvent);
                                  break;

    case EAO_LogEntry.N_TYPE_IO_PARAMETER :
                                      if(esoLe.getStrRemark() == null)
                                        esoLe.setStrRemark(strDecorationIOParameter);
                                      if(esoLe.getIcoRemark() == null)
                                        esoLe.setIcoRemark(icoDecorationIOParameter);
                                      break;

    case EAO_LogEntry.N_TYPE_IO_DATA_SEND :
                                  if(esoLe.getStrRemark() == null)
                                    esoLe.setStrRemark(strDecorationIOSend);
                                  if(esoLe.getIcoRemark() == null)
                                    esoLe.setIcoRemark(icoDecorationIOSend);
                                  if(esoLe.getViewerClass() == null)
                                    esoLe.setViewerClass(ESO_Pnl_LogEntryViewer.class);
                                  break;

    case EAO_LogEntry.N_TYPE_IO_DATA_RECV :
                                  if(esoLe.getStrRemark() == null)
                                    esoLe.setStrRemark(strDecorationIORecv);
                                  if(esoLe.getIcoRemark() == null)
                                    esoLe.setIcoRemark(icoDecorationIORecv);
                                  if(esoLe.getViewerClass() == null)
                                    esoLe.setViewerClass(ESO_Pnl_LogEntryViewer.class);
                                  break;

    case EAO_LogEntry.N_TYPE_OK : if(esoLe.getStrRemark() == null)
                                esoLe.setStrRemark(strDecorationOk);
                              if(esoLe.getIcoRemark() == null)
                                esoLe.setIcoRemark(icoDecorationOk);
                              break;

    case EAO_LogEntry.N_TYPE_ERROR : if(esoLe.getStrRemark() == null)
                                   esoLe.setStrRemark(strDecorationError);
                                 if(esoLe.getIcoRemark() == null)
                                   esoLe.setIcoRemark(icoDecorationError);
                                 break;

    case EAO_LogEntry.N_TYPE_EXCEPTION : if(esoLe.getStrRemark() == null)
                                       esoLe.setStrRemark(strDecorationException);
                                     if(esoLe.getIcoRemark() == null)
                                       esoLe.setIcoRemark(icoDecorationException);
                                     break;

    case EAO_LogEntry.N_TYPE_REMARK : if(esoLe.getStrRemark() == null)
                                    esoLe.setStrRemark(strDecorationRemark);
                                  if(esoLe.getIcoRemark() == null)
                                    esoLe.setIcoRemark(icoDecorationRemark);
                                  break;

    case EAO_LogEntry.N_TYPE_PARAMETER : if(esoLe.getStrRemark() == null)
                                       esoLe.setStrRemark(strDecorationParameter);
                                     if(esoLe.getIcoRemark() == null)
                                       esoLe.setIcoRemark(icoDecorationParameter);
                                     break;

    case EAO_LogEntry.N_TYPE_WARNING : if(esoLe.getStrRemark() == null)
                                     esoLe.setStrRemark(strDecorationWarning);
                                   if(esoLe.getIcoRemark() == null)
                                     esoLe.setIcoRemark(icoDecorationWarning);
                                   break;

    default : if(esoLe.getStrRemark() == null)
                esoLe.setStrRemark(strDecorationUnknown);
              if(esoLe.getIcoRemark() == null)
                esoLe.setIcoRemark(icoDecorationUnknown);
              break;
  }
}


/**
 * Decoration must run before the header and icon button are built, because both read the remark
 * text and icon it may fill in. Any exception while building is printed and swallowed, leaving the
 * panel with whatever parts were already added.
 */
private void initialize() {
  BorderLayout bL = new BorderLayout();
  try {
    this.setLayout(bL);
    bL.setVgap(5);
    bL.setHgap(5);
    setEsoLeDecoration(esoLe);
    this.add(getJLabTimestamp(),BorderLayout.NORTH);
    this.add(getLogContent(),BorderLayout.CENTER);
    this.add(getJLabDummy(),BorderLayout.SOUTH);

    // After decoration the icon is null only if the looked-up default icon is null, so the button
    // is normally present.
    if(esoLe.getIcoRemark() != null)
      this.add(getJButIcon(),BorderLayout.WEST);
  }
  catch(Exception e) {e.printStackTrace();}
}



/**
 * Built once and cached. A timestamp above zero follows the remark text directly, with no
 * separator added here, and the ambiguity note is appended when the entry flags its timestamp; a
 * timestamp of zero or below leaves only the remark, or a single space when there is no remark
 * either.
 */
private JLabel getJLabTimestamp() {
  if(jLabTimestamp == null) {
    if(0L < esoLe.getLLogEntryTimestamp()) {
      if(esoLe.getStrRemark() != null) {
        if(!esoLe.getBLogEntryTimestampAmbigous()) {
          jLabTimestamp = new JLabel(esoLe.getStrRemark() + esoLe.getStrLogEntryTimestamp());
        }
        else {
          jLabTimestamp = new JLabel(esoLe.getStrRemark() + esoLe.getStrLogEntryTimestamp() + ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TimestampIsAmbiguos"));
        }
      }

      else {
        if(!esoLe.getBLogEntryTimestampAmbigous()) {
          jLabTimestamp = new JLabel(esoLe.getStrLogEntryTimestamp());
        }
        else {
          jLabTimestamp = new JLabel(esoLe.getStrLogEntryTimestamp() + ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TimestampIsAmbiguos"));
        }
      }
    }
    else {
      if(esoLe.getStrRemark() != null)
        jLabTimestamp = new JLabel(esoLe.getStrRemark());
      else
        jLabTimestamp = new JLabel(" ");
    }
  }
  return jLabTimestamp;
}



/**
 * The preferred size adds 5 pixels to each icon dimension, so a 16 by 16 icon gives a 21 by 21
 * button.
 */
private JButton getJButIcon() {
  if(jButIcon == null) {
    if(esoLe.getIcoRemark() != null) {
      jButIcon = new JButton(esoLe.getIcoRemark());
      jButIcon.setPreferredSize(new Dimension(esoLe.getIcoRemark().getIconWidth() + 5, esoLe.getIcoRemark().getIconHeight() + 5));
    }
    else
      jButIcon = new JButton();
  }
  return jButIcon;
}



/**
 * Empty 5 by 5 label that keeps a little space under the content.
 */
private JLabel getJLabDummy() {
  if(jLabDummy == null) {
    jLabDummy = new JLabel("");
    jLabDummy.setPreferredSize(new Dimension(5,5));
  }
  return jLabDummy;
}

//////////////////////////
// Shows the log content
//////////////////////////
private JComponent getLogContent() {
  // try if the content consists of bytes?
  try {
    // The content type is found by trying casts: a failing byte[] cast throws ClassCastException
    // and sends control to the string-array attempt, whose failing cast falls through to toString.
    // An exception from building the dump table takes the same path. Null content stops here with
    // the empty byte list note.
    if(esoLe.getObjLogEntry() != null) {
      // The dump table gets 1 and the panel's element limit as its extra arguments; it is kept in
      // esoTab as well as returned.
      esoTab = new ESO_JTableDumpView((byte[]) esoLe.getObjLogEntry(), 1, nMaxTabElements);
      return esoTab;
    }
    else {
      return new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.ByteListEmpty"));
    }
  }

  // try if the content consists of strings?
  catch(Exception e) {
    try {
      if(esoLe.getObjLogEntry() != null) {
        String[] strList = (String[]) esoLe.getObjLogEntry();
        String strToShow = new String();
        // Each element is followed by a comma and a space, so {"a","b"} becomes "a, b, " with a
        // trailing separator.
        for(int n=0; n < strList.length; n++)
          strToShow += strList[n] + ", ";

        return new JLabel(strToShow);
      }
      else {
        return new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.StringListEmpty"));
      }
    }

    // otherwise show toString -> if there is no content -> show a note
    catch(Exception ex) {
      if(esoLe.getObjLogEntry() != null)
        return new JLabel(esoLe.getObjLogEntry().toString());
      else
        return new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.ContentNull"));
    }
  }
}


}
