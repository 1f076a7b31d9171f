package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eca.ECA_Pnl_CalInput;
import de.pririria.pack.eca.ECA_Tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Edits a working copy of the given timestamp. The original reference is replaced only when
 * getEaoTsToEdit is called. Ticking the reset checkbox makes the result carry -1 instead of a
 * time.
 */
public class ESO_Pnl_Timestamp extends ESO_JPanel {

  private EAO_Timestamp eaoTsToEdit = null;			       // Original-Timestamp
  private EAO_Timestamp eaoTs = null;				               // Timestamp, der gerade bearbeitet wird
  /**
   * Slots hold day, month, year, hour, minute, second and week, in that order. This same array
   * instance is handed to the calendar editor, and getEaoTs reads slots 0 to 5 back from it.
   */
  private int[] nArrTs = new int[7];					       // temporaerer Zwischenspeicher des Timestamps; dieses Array wird den Edit-Panels uebergeben
  private ECA_Pnl_CalInput ePnlCalEditor = null;	       // JPanel-Editor: Kalender-Editor (Datum/Zeit)
  private ESO_JPanel ePnlSiEditor = null;		       // JPanel-Editor: SI-Zeitformat - Editor (bisher nur als Platzhalter)
  private Component ePnlEditorInUse = null;			       // JPanel-Editor: derzeit verwendetes Edit-Panel

  private ESO_JPanel ePnlCtrl = null;
  private JCheckBox jCbxTsReset = null;
  private JButton jButSetSysTime = null;

  private PropertyChangeListener pceListener = null;	    // Listener uebers Gesamtpanel




  /** Konstruktor des Panels
   *  @param eaoTs2Edit_ Ein Timestamp
   */
  public ESO_Pnl_Timestamp (EAO_Timestamp eaoTs2Edit_) {
    super();
    // Must run before initialize, which reads the OBIS reference of eaoTsToEdit. The calendar
    // editor does not exist yet at this point, so setEaoTs skips its setValues call.
    setEaoTsToEdit (eaoTs2Edit_);
    initialize();
  }


  /** Konstruktor
   *  @param eaoTs2Edit_ Ein Timestamp
   *  @param pceListener_ Listener des Panels (wird in der derzeitigenm Version nicht genutzt)
   */
  public ESO_Pnl_Timestamp (EAO_Timestamp eaoTs2Edit_, PropertyChangeListener pceListener_) {
    super();
    setEaoTsToEdit (eaoTs2Edit_);
    // Only stored; nothing in this class reads it.
    pceListener = pceListener_;
    initialize();
  }




//==============================================================================================
//==============================================================================================
//  Getters & Setters
//==============================================================================================
//==============================================================================================

  /**  Aktueller Timestamp (wird intern erstellt)
   *  @return EAO_Timestamp
   */
  public EAO_Timestamp getEaoTs () {
    // The week slot is not used when rebuilding the time; -1 stands for a discarded timestamp.
    if (!jCbxTsReset.isSelected())
      eaoTs.setLTimestamp (ECA_Tools.getDate (nArrTs[0], nArrTs[1], nArrTs[2], nArrTs[3], nArrTs[4], nArrTs[5]));
    else
      eaoTs.setLTimestamp (-1);
    return eaoTs;
  }


  /**  Getter fuer den EAO_Timestamp, der bearbeitet wird
   *  @return EAO_Timestamp
   */
  public EAO_Timestamp getEaoTsToEdit () {
    // Commits the current edit state by overwriting the original reference with a freshly built
    // working copy.
    eaoTsToEdit = getEaoTs();
    return eaoTsToEdit;
  }


  /**  Setter fuer den EAO_Timestamp, der bearbeitet wird
   *  @param eaoTs2Edit Ein Timestamp
   */
  public void setEaoTsToEdit (EAO_Timestamp eaoTs2Edit) {
    // Rejected here because setEaoTs and initialize both dereference the original.
    if (eaoTs2Edit == null) throw new java.lang.NullPointerException();
    eaoTsToEdit = eaoTs2Edit;
    setEaoTs (eaoTsToEdit);
  }




//==============================================================================================
//==============================================================================================
//  Private Methoden
//==============================================================================================
//==============================================================================================

/** Initialisierung des Panels; der SI-Editor wird nur fuer eine bestimmte OBIS-Kennung verwendet */
protected void initialize() {
  try {
    setLayout (new BorderLayout());
    this.add (getEPnlCtrl(), BorderLayout.NORTH);
    // Any OBIS reference other than this one exact value gets the calendar editor; only that value
    // reaches the SI placeholder.
    if (eaoTsToEdit.getNRefAsObis() != -2113862144) { ePnlEditorInUse = getEPnlCalEditor(); this.add (ePnlEditorInUse, BorderLayout.CENTER); return; }
    if (eaoTsToEdit.getNRefAsObis() != -2113862144) { return; }
    ePnlEditorInUse = getEPnlSiEditor(); this.add (ePnlEditorInUse, BorderLayout.CENTER); return; }
  catch (Throwable e) {e.printStackTrace();}
}



  /**  Singleton Kalender-Editor
   *  @return ECA_Pnl_CalInput
   */
  private JPanel getEPnlCalEditor() {
    if (ePnlCalEditor == null) ePnlCalEditor = new ECA_Pnl_CalInput ("%D-%M-%Y/%h:%m:%s", 2, 1, nArrTs);
    return ePnlCalEditor;

  }   // end of getEPnlCalEditor



  /**  Singleton SI-Editor
   *  @return ESO_JPanel
   */
  private JPanel getEPnlSiEditor() {
    if (ePnlSiEditor == null) ePnlSiEditor = new ESO_JPanel();
    return ePnlSiEditor;

  }   // end of getEPnlSiEditor



  /**  Singleton Steuer-Panel mit Reset-CheckBox und Systemzeit-Button
   *  @return JPanel
   */
  private JPanel getEPnlCtrl() {
    if (ePnlCtrl == null) {
      ePnlCtrl = new ESO_JPanel (new GridBagLayout());
      GridBagConstraints gridBagCo = new GridBagConstraints();
      gridBagCo.fill = GridBagConstraints.HORIZONTAL;
      gridBagCo.weightx = 0.8;
      gridBagCo.gridx = 0;
      gridBagCo.gridy = 0;
      gridBagCo.insets = new Insets (0, 0, 5, 5);
      gridBagCo.anchor = GridBagConstraints.WEST;
      ePnlCtrl.add (getJCbxTsReset(), gridBagCo);

      gridBagCo = new GridBagConstraints();
      gridBagCo.fill = GridBagConstraints.HORIZONTAL;
      gridBagCo.weightx = 0.8;
      gridBagCo.gridx = 1;
      gridBagCo.gridy = 0;
      gridBagCo.insets = new Insets (0, 0, 5, 5);
      gridBagCo.anchor = GridBagConstraints.EAST;
      ePnlCtrl.add (getJButSetSysTime(), gridBagCo);

    }
    return ePnlCtrl;

  }   // end of getEPnlCtrl



  /** Singleton fuer die Reset-CheckBox */
  private JCheckBox getJCbxTsReset() {
    if (jCbxTsReset == null) {
      jCbxTsReset = new JCheckBox();
      jCbxTsReset.addActionListener (
        new ActionListener() {
          @Override public void actionPerformed (ActionEvent e) {
            doActionCalledByCbxTsReset();
          }
        }
      );
      jCbxTsReset.setSelected (false);
      jCbxTsReset.setText (ESO_ResTexte.getStringMw ("ESO_Pnl_Timestamp.STR.CbxTsReset"));
    }
    return jCbxTsReset;
  }



  /** Singleton fuer den Systemzeit-Button */
  private JButton getJButSetSysTime() {
    if (jButSetSysTime == null) {
      jButSetSysTime = new JButton();
      jButSetSysTime.addActionListener (
        new ActionListener() {
          @Override public void actionPerformed (ActionEvent e) {
            doActionCalledByButSetSysTime();
          }
        }
      );
      jButSetSysTime.setSelected (false);
      jButSetSysTime.setText (ESO_ResTexte.getStringMw ("ESO_Pnl_Timestamp.STR.ButSetSysTime"));
    }
    return jButSetSysTime;

  }   // end of getJButSetSysTime



  /**  (Re-)setzt den Timestamp, bzw. verwirft ihn bei Haekchen in der CheckBox */
  private void doActionCalledByCbxTsReset() {
    if (jCbxTsReset.isSelected()) {
      // Replaces the working copy with a blank timestamp that keeps only the reference and type of
      // the original. Unticking later does not bring the previous time back.
      setEaoTs (null);
      ePnlEditorInUse.setVisible (false);
    }
    else
      ePnlEditorInUse.setVisible (true);
  }



  /** Traegt Systemzeit ein */
  private void doActionCalledByButSetSysTime() {
    if (!jCbxTsReset.isSelected()) {
      // Goes back through setEaoTs so the array and the calendar editor are refilled; eaoTs is a
      // new copy afterwards. Does nothing while reset is ticked.
      eaoTs.setLTimestamp (EAO_TimeHelper.getLUtcBySysTime()); setEaoTs (eaoTs);
    }
  }



  /** Timestamp wird gesetzt bzw. initialisiert
   *  @param eaoTsNew Ein EAO_Timestamp
   */
  private void setEaoTs (EAO_Timestamp eaoTsNew) {
    // Null means start blank, but keep the OBIS reference and type of the original.
    if (eaoTsNew == null) {
      eaoTsNew = new EAO_Timestamp();
      eaoTsNew.setNRefAsObis (eaoTsToEdit.getNRefAsObis());
      eaoTsNew.setNType (eaoTsToEdit.getNType());
    }
    try {
      // A copy, so edits never reach the original until getEaoTsToEdit. If copying throws, eaoTs
      // keeps its previous object.
      eaoTs = (EAO_Timestamp)EAO_Toolkit.getCopy (eaoTsNew);
    } catch (Exception e) {e.printStackTrace();}
    // Unset markers (-1 reference, 0 type) are replaced with fixed defaults.
    if (eaoTs.getNRefAsObis() == -1) eaoTs.setNRefAsObis (-2113862656);
    if (eaoTs.getNType() == 0) eaoTs.setNType (7);
    nArrTs[0] = ECA_Tools.getDay (eaoTs.getLTimestamp());
    nArrTs[1] = ECA_Tools.getMonth (eaoTs.getLTimestamp());
    nArrTs[2] = ECA_Tools.getYear (eaoTs.getLTimestamp());
    nArrTs[3] = ECA_Tools.getHour (eaoTs.getLTimestamp());
    nArrTs[4] = ECA_Tools.getMinute (eaoTs.getLTimestamp());
    nArrTs[5] = ECA_Tools.getSecond (eaoTs.getLTimestamp());
    nArrTs[6] = ECA_Tools.getWeek (eaoTs.getLTimestamp());
    // Null while the constructor runs, since the editor is built later in initialize.
    if (ePnlCalEditor != null) ePnlCalEditor.setValues();
  }




}   // end of class ESO_Pnl_Timestamp
