package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_Pnl_ProgBar;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JLabel;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Ui_Controller;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog that reads the selected source through ALG_Thread_ProfileLoader and shows the
 * result in a table. While a read runs, Close, Help, Start and the window cross are blocked and
 * only Stop stays active. The finish handler re-enables all of them.
 */
public class ALG_Dlg_Table_Sym2Log
    extends JDialog
{

  // BorderLayouts zur Benutzung
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  GridLayout gridLayout1 = new GridLayout();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  
  // Objekt der Quelle
  ESO_JLabel LBL_SrcName = new ESO_JLabel();
  /** Fortschrittsanzeigeleiste. */
  EMU_Pnl_ProgBar emu_Pnl_ProgBar;
  
  // PNLs zum Einsatz
  ESO_JPanel PNL_Buttons = new ESO_JPanel(); // interne Buttons
  ESO_JPanel PNL_Center = new ESO_JPanel(); // Hauptfenster
  ESO_JPanel pnlSteuerungFortschr = new ESO_JPanel(); // Teil mit Steuerung und Fortschritt
  ESO_JPanel PNL_Steuerung = new ESO_JPanel(); // Steuerung
  ESO_JPanel PNL_Fortschritt = new ESO_JPanel(); // Fortschritt
  ESO_JPanel jPanel1_progressBar = new ESO_JPanel(); // Schutzbehälter für ProgressBar
  ESO_JPanel PNL_SrcName = new ESO_JPanel(); // Name der Quelle
  ESO_JPanel PNL_Table = new ESO_JPanel(); // Tabelle zur Anzeige
  
  // Buttons
  JButton PUB_Ausl_Start = new JButton(); // Start Lesen
  JButton PUB_Ausl_Stop = new JButton(); // Lesen abbrechen
  JButton PUB_Exit = new JButton(); // Dialog schliessen
  JButton PUB_Help = new JButton(); // Hilfe
  /**
   * Never placed in a panel. It is handed to the loader as the finish target, and its action
   * handler restores the buttons and builds the table.
   */
  JButton PUB_ThreadDummy = new JButton(); // Aufrufer für "Fertig" des Threads
  
  /** Resourcenbündel mit allen str. */
  ResourceBundle res;
  
  /** PNL in das PNL_Table gesteckt wird. */
  ALG_Pnl_Table_Sym2Log algPnlTablSym2Log;
  
  /** der Toolbox. */
  ALG_MainKtxt algKtxt;
  
  /**
   * One-slot holder passed to the loader as the same array object. The finish handler shows slot 0
   * as the error text, and treats null there as a successful read.
   */
  String [] strArrErrLoad;
  
  /** Zum Abbrechen für die Threads. */
  boolean [] bArrAbort = new boolean[2];
  
  /** Abbruch des Lesens (Button "Stop"), wird nach Beenden des Lesens abgefragt. */
  boolean bAbortReading = false;
  
  /** String, mit Quellnamen für LBL_SrcName der TLZ und nachfolgende Lesevorgänge. */
  String [] strArrSrcName = new String[1];
  
  /** "Schalter" für das Schließen über das Kreuz.
   *
   * Ist er true, kann der Dialog über die Fensterschaltfläche oben rechts geschlossen werden, ansonsten nicht.
   */
  private boolean bCloseByCrossAllowed = true;
  
  /** Constructor mit Übergabe der Toolbox als Objekt.
   *
   * @param algKtxt_ap Instanz des Containerobjektes mit allen Dialogen.
   */
  public ALG_Dlg_Table_Sym2Log(ALG_MainKtxt algKtxt_ap)
  {
    // super must come first in a constructor. A null algKtxt_ap fails here, outside the try.
    super(algKtxt_ap.frParent);
    try {
      algKtxt = algKtxt_ap;
      // Any exception from jbInit is only printed, so the dialog can be returned half built, for
      // example without buttons or table.
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  } // Ende von ALG_Dlg_Table_Sym2Log ----------------------------------------
  
  /** Diese Methode wird in Erbe von Constructor benutzt.
   *
   * @exception java.lang.Exception
   */
  private void jbInit()
      throws Exception
  {
    // res must be set first, because every title and button text below is looked up in it.
    res = algKtxt.res_na;
    // ProgBar allgemein einstellen
    emu_Pnl_ProgBar = new EMU_Pnl_ProgBar(0, null, null, null, null);
    // A fresh dialog starts with the bar at 0.
    emu_Pnl_ProgBar.setBarStatus(0);
    
    // Dialogtitelzeile und Titel der PNL
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                     new Color(134, 134, 134)),
                                     res.getString("ALG_Dlg_Table_Sym2Log.STR.StartStop") + ":");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                     new Color(134, 134, 134)),
                                     res.getString("ALG_Dlg_Table_Sym2Log.STR.Progress") + ":");
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                     new Color(134, 134, 134)),
                                     res.getString("ALG_Dlg_Table_Sym2Log.STR.Handling") + ":");
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                     new Color(134, 134, 134)),
                                     res.getString("ALG_Dlg_Table_Sym2Log.STR.SrcName") + ":");
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                     new Color(134, 134, 134)),
                                     res.getString("ALG_Dlg_Table_Sym2Log.STR.Table") + ":");
    setTitle(res.getString("ALG_Dlg_Table_Sym2Log.STR.DlgTitle"));
    // Forwards to this_propertyChange, which is empty.
    addPropertyChangeListener(new ALG_Dlg_Table_Sym2Log_this_propertyChangeAdapter(this));
    // Key presses on the dialog reach this_keyPressed, which opens help on F1.
    addKeyListener(new ALG_Dlg_Table_Sym2Log_this_keyAdapter(this));
    // grobes Layout
    getContentPane().setLayout(borderLayout1);
    
    // call, wenn auszulesende Quelle angezeigt wird
    addComponentListener(new ALG_Dlg_Table_Sym2Log_this_componentAdapter(this));
    PUB_Ausl_Start.addActionListener(new ALG_Dlg_Table_Sym2Log_PUB_Ausl_Start_actionAdapter(this)); // Auslesen starten
    PUB_Ausl_Start.setText(res.getString("ALG_Dlg_Table_Sym2Log.STR.StartReading"));
    PUB_Ausl_Start.setEnabled(true);
    PUB_Ausl_Stop.setText(res.getString("ALG_Dlg_Table_Sym2Log.STR.StopReading"));
    PUB_Ausl_Stop.addActionListener(new ALG_Dlg_Table_Sym2Log_PUB_Ausl_Stop_actionAdapter(this));
    // Start enabled with Stop disabled is the idle state. The start handler and the finish handler
    // swap the two.
    PUB_Ausl_Stop.setEnabled(false);
    PNL_Steuerung.setBorder(titledBorder1);
    PNL_Steuerung.setLayout(flowLayout1);
    PNL_Steuerung.add(PUB_Ausl_Stop, null);
    PNL_Steuerung.add(PUB_Ausl_Start, null);
    jPanel1_progressBar.add(emu_Pnl_ProgBar, BorderLayout.NORTH); // notwendig für Justierung der ProgBar
    PNL_Fortschritt.setBorder(titledBorder2);
    PNL_Fortschritt.add(jPanel1_progressBar, null);
    // Teil mit Steuerung und Fortschrittsanzeige füllen
    gridLayout1.setColumns(2);
    // Rows keep the default of 1. With a non-zero row count GridLayout ignores the column setting,
    // so the two sub-panels sit side by side.
    pnlSteuerungFortschr.setLayout(gridLayout1);
    pnlSteuerungFortschr.setBorder(titledBorder3);
    pnlSteuerungFortschr.add(PNL_Steuerung, null);
    pnlSteuerungFortschr.add(PNL_Fortschritt, null);
    // Tabelle mit Inhalt zur Anzeige initialisieren und reinstecken
    algPnlTablSym2Log = new ALG_Pnl_Table_Sym2Log(algKtxt, this);
    PNL_Table.setBorder(titledBorder5);
    PNL_Table.setLayout(borderLayout5);
    PNL_Table.add(algPnlTablSym2Log, BorderLayout.CENTER);
    // mittlerer PNL mit Steuerung, Fortschritt und Tabelle
    PNL_Center.setLayout(borderLayout3);
    PNL_Center.add(pnlSteuerungFortschr, BorderLayout.SOUTH); // <--- Teil mit Steuerung und Fortschrittsanzeige
    PNL_Center.add(PNL_Table, BorderLayout.CENTER); // <--- Tabelle mit Inhalt zur Anzeige
    PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
    
    PNL_Buttons.add(PUB_Help, null); // <--- Hilfe-Button
    PNL_Buttons.add(PUB_Exit, null); // <--- Schliessen-Button
    
    // nLogChoosed indexes vLdProfs, and the element must be an ABA_ResLink. A bad index or type
    // throws here, and the constructor catch then leaves the rest of the layout unbuilt.
    strArrSrcName[0] = ((ABA_ResLink)algKtxt.clKtxt.vLdProfs.get(algKtxt.nLogChoosed)).strResAlias;
    LBL_SrcName.setText(" " + strArrSrcName[0]);
    // Style 1 is Font.BOLD. The leading space in the text acts as a small inset.
    LBL_SrcName.setFont(new Font("Dialog", 1, 18));
    PNL_SrcName.setBorder(titledBorder4);
    PNL_SrcName.setLayout(borderLayout4);
    PNL_SrcName.add(LBL_SrcName, BorderLayout.CENTER);
    
    PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
    PUB_Exit.addActionListener(new ALG_Dlg_Table_Sym2Log_PUB_Exit_actionAdapter(this));
    PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
    PUB_Help.addActionListener(new ALG_Dlg_Table_Sym2Log_PUB_Help_actionAdapter(this));
    // The dummy button gets a listener but no place in the layout. It only serves as the loader's
    // completion callback.
    PUB_ThreadDummy.addActionListener(new ALG_Dlg_Table_Sym2Log_PUB_ThreadDummy_actionAdapter(this));
    
    getContentPane().add(PNL_SrcName, BorderLayout.NORTH);
    
    getContentPane().add(PNL_Center, BorderLayout.CENTER);
    getContentPane().add(PNL_Buttons, BorderLayout.SOUTH);
    // Modal, so setVisible(true) blocks the caller until the dialog is disposed.
    setModal(true);
    // objects für ProgBar
    strArrErrLoad = new String[1];
    // The loader receives these same array objects, so values set here and by Stop are what it
    // sees.
    strArrErrLoad[0] = null;
    bArrAbort[0] = false; // für Abbruch
    bArrAbort[1] = false; // für Abbruch
  } // Ende von jbInit() -----------------
  
  /** Beside be handled by Button "Exit" on bottom of dialog, window has to be able to closed by cross on top right of window.
   *
   * @param e entsprechendes WindowEvent
   */
  protected void processWindowEvent(WindowEvent e)
  {
    // 201 is WindowEvent.WINDOW_CLOSING. super is not called, so every window event is handled
    // only here, and exitDlg ignores closing while a read runs.
    if(e.getID()==201)
    {
      exitDlg();
    } // if
  } // Ende von processWindowEvent ------------
  
  /** Call, wenn Click auf Button "Schliessen".
   *
   * @param e entsprechendes ActionEvent.
   */
  void PUB_Exit_actionPerformed(ActionEvent e)
  {
    // Exit is disabled from Start until the finish handler runs, so this path cannot close the
    // dialog mid-read.
    ALG_Dlg_Tools.shakeDialog(this);
    dispose();
  } // Ende von PUB_Exit_actionPerformed -------------------
  
  /** Call, when dialog has to be shown.
   *
   * User could change source, and table has to be reloaded in that case.
   * Components of table are removed.
   *
   * @param e entsprechendes ComponentEvent.
   */
  void this_componentShown(ComponentEvent e)
  { // die angezeigten Komponenten werden entfernt und vom Benutzer wird erwartet <Start> zu drücken
    // Runs on every show, so a table from an earlier opening never survives and the user has to
    // press Start again.
    PNL_Table.removeAll();
    // Repaints at once instead of queuing, so the cleared area is visible before anything else
    // happens.
    PNL_Table.paintImmediately(PNL_Table.getBounds());
  } // ENde von this_componentShown ------------------
  
  /** Call, wenn auf Button "Start" gedrückt wird (Reading is started.)
   *
   * Für den Lesevorgang wird nun ein Thread erzeugt.
   *
   * @param e entsprechendes ActionEvent.
   */
  void PUB_Ausl_Start_actionPerformed(ActionEvent e)
  {
    // Buttons umsetzen
    PUB_Exit.setEnabled(false);
    PUB_Help.setEnabled(false);
    PUB_Ausl_Start.setEnabled(false);
    PUB_Ausl_Stop.setEnabled(true);
    // Cleared per run, otherwise an earlier Stop would make the next finished read report a user
    // abort.
    bAbortReading = false;
    // Schließen über Kreuz gesperrt, solange gelesen wird
    bCloseByCrossAllowed = false;
    // remove components for new build up of table
    PNL_Table.removeAll();
    // Repaints immediately so the old table is gone before the loader starts.
    PNL_Table.paintImmediately(PNL_Table.getBounds());
    
    // Clearing both slots keeps an abort flag left over from a previous Stop from ending this run.
    bArrAbort[0] = false; // für Abbruch
    bArrAbort[1] = false; // für Abbruch
    // Read again on every start, because the selected source may have changed since the dialog was
    // built.
    strArrSrcName[0] = ((ABA_ResLink)algKtxt.clKtxt.vLdProfs.get(algKtxt.nLogChoosed)).strResAlias;
    // Thread inizieren und starten
    new ALG_Thread_ProfileLoader(algKtxt, strArrSrcName[0], strArrErrLoad, PUB_ThreadDummy,
                                 bArrAbort, emu_Pnl_ProgBar, ALG_Thread_ProfileLoader.N_KIND_OF_PROF__SYM2LOG);
  } // Ende von PUB_Ausl_Start_actionPerformed -----------------------------
  
  /** Call, wenn auf Button "Stop" gedrückt wird. (Reading should be stopped.)
   *
   * @param e entsprechendes ActionEvent.
   */
  void PUB_Ausl_Stop_actionPerformed(ActionEvent e)
  {
    // bAbortReading is checked only by the finish handler after the loader ends. The loader gets
    // slot 1 of bArrAbort, which is set here.
    bAbortReading = true;
    bArrAbort[0] = false; // für Abbruch
    bArrAbort[1] = true; // für Abbruch
  } // Ende von PUB_Ausl_Stop_actionPerformed -----------------------------------------
  
  /** Call, when clicked on Button "Help".
   *
   * @param e Instance of ActionEvent.
   */
  void PUB_Help_actionPerformed(ActionEvent e)
  {
    if(algKtxt.emuDlgHelp != null)
    {
      algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Tlz_LogBook");
    } // if
  } // Ende von PUB_Help_actionPerformed ------------------------------
  
  /** Call, nach Ausführen eines Threads.
   *
   * Es wird ermittelt, ob ein Abbruch seitens des Benutzer vorliegt, ob es
   * zu einem Fehler kam und bei vorfinden von brauchbaren Daten in der
   * Toolbox, wird die Tabelle zur Anzeige neu aufgebaut.
   * Ist der Fortschrittsbalken von Zeit zu Zeit durch veränderte Anzeigeobjekte nicht mehr
   * so recht sichtbar, bietet sich ein erneutes "Aufblasen" des Fensters um einen Pixel an.
   *
   * @param e entsprechendes ActionEvent.
   */
  void PUB_ThreadDummy_actionPerformed(ActionEvent e)
  {
    String strCheckErr = null; // result aus einem check einer Funktion
    
    // The idle state is restored first, so the dialog stays usable when an error message follows.
    PUB_Exit.setEnabled(true);
    PUB_Help.setEnabled(true);
    PUB_Ausl_Start.setEnabled(true);
    PUB_Ausl_Stop.setEnabled(false);
    // Schließen über Kreuz wieder erlaubt
    bCloseByCrossAllowed = true;
    // reset table each time after reading
    PNL_Table.removeAll();
    
    // Ob Anwender über Stop-Button abgebrochen hat!
    if(bAbortReading)
    {
      // On a user abort the table stays empty and the size nudge at the end is skipped.
      ESO_Dlg_ErrorMsg.showError(this, res.getString("ALG_DLG_TABLE_SYM2LOG.STR.USER_ABORT"),
                                  res.getString("ALG_DLG_TABLE_SYM2LOG.STR.ERR_READ"));
      return; // zurück
    } // if
    
    // Falls Fehler bei Lesen oder kein Logbuch genutzt
    // wurde, wird Fehler angezeigt
    if(strArrErrLoad[0] == null && algKtxt.objLogBook != null)
    {
      // check, ob Logbuch brauchbar ist:
      strCheckErr = checkLog(algKtxt);
      if(strCheckErr == null)
      {
        // new PNL mit Inhalt zur Anzeige
        algPnlTablSym2Log = new ALG_Pnl_Table_Sym2Log(algKtxt, this);
        // Single-argument add on the BorderLayout of PNL_Table places the panel in CENTER.
        PNL_Table.add(algPnlTablSym2Log);
      } // if
      // Fehler wegen Logbuch gefunden, es werden keine Daten für TBL bereitgestellt
      else
      {
        ESO_Dlg_ErrorMsg.showError(this, strCheckErr,
                                    res.getString("ALG_DLG_TABLE_SYM2LOG.STR.ERR_READ"));
      } // else
    } // if
    else // Fehler aufgetreten
    {
      ESO_Dlg_ErrorMsg.showError(this, strArrErrLoad[0],
                                  res.getString("ALG_DLG_TABLE_SYM2LOG.STR.ERR_READ"));
    } // else
    // verändere Fenstergröße, wenn PNL_Table Inhalt mit Fortschrittsanzeige zusammenstösst
    setSize(this.getSize().width - 1, this.getSize().height - 1);
    // und wieder VErgrößern zurück auf Originalmaß
    setSize(this.getSize().width + 1, this.getSize().height + 1);
  } // Ende von PUB_ThreadDummy_actionPerformed -------------------------------------------------------
  
  /** Call for validation of vector for information about readability of LogBook.
   *
   * If errors are detected return and display of error and abort of reading is the result.
   * Until now, only version of binary file, BCC and count of inverifying are checked,
   * not Codepage at moment.
   * If check go well, every thing may be fine - no error message is delivered.
   *
   * @param algKtxt_ap Toolbox.
   * @return Error if occurs or <code>null</code> if everthing goes well.
   */
  private String checkLog (ALG_MainKtxt algKtxt_ap)
  {
    String strRes = null; // result of this function
    EAO_PropEntry eaoPropE_Hlp = null; // Container for handling the data
    Vector vecHlp = null;
    Vector vecValue = null;
    String strArrHlp[] = (String [])null; // to be used for inspection if it is a Array with (format) Strings
    // objLogBook must be a Vector whose first element is an EAO_PropEntry. An empty Vector throws
    // ArrayIndexOutOfBoundsException here, and this method does not catch it.
    eaoPropE_Hlp = (EAO_PropEntry)((Vector)algKtxt_ap.objLogBook).elementAt(0);
    // Inhalt aller Klassen des Log-Eintrages
    try
    {
      vecHlp = eaoPropE_Hlp.getVectorValue();
    }
    catch(Exception e)
    {
      // The exception message, or the exception text when it has none, becomes the error text the
      // caller shows.
      strRes = (e.getMessage() != null) ? e.getMessage() : e.toString();
      return strRes;
    }
    // erster Eintrag enthält die Werte des Log-Eintrages
    vecValue = (Vector)vecHlp.elementAt(0);
    // Exactly five values are required. Four or six are rejected before any index below is used.
    if(vecValue.size() != 5)
    {
      strRes = new String(res.getString("ALG_Dlg_Table_Sym2Log.Err.InvalidLogBook"));
      return strRes;
    } // Ende von if
    // Überführen nach String-Array
    strArrHlp = new String [vecValue.size()];
    for(int i = 0; i < vecValue.size(); i++)
    {
      // Every value must be a String, otherwise this cast throws ClassCastException.
      strArrHlp[i] = (String)vecValue.elementAt(i);
    } // Ende von for
    // Kennungen der Einträge 2 bis 4 prüfen
    if(strArrHlp[2].indexOf(res.getString("ALG_Dlg_Table_Sym2Log.STR.OBIS_BinaryVersion")) < 0 ||
       strArrHlp[3].indexOf(res.getString("ALG_Dlg_Table_Sym2Log.STR.OBIS_CntInvVerify")) < 0 ||
       strArrHlp[4].indexOf(res.getString("ALG_Dlg_Table_Sym2Log.STR.OBIS_BinaryBcc")) < 0)
    {
      // Entries 2 to 4 only need to contain their configured identifiers (indexOf, not equals).
      // Entries 0 and 1 are not checked.
      strRes = new String(res.getString("ALG_Dlg_Table_Sym2Log.Err.InvalidLogBook"));
    } // Ende von if
    // null means the log book passed every check.
    return strRes;
  } // Ende von checkLog ---------
  
  /** Call, wenn einen Taste gedrückt wird.
   *
   * @param e entsprechendes KeyEvent.
   */
  void this_keyPressed(KeyEvent e)
  {
    // 112 is KeyEvent.VK_F1. It opens the same help topic as the Help button.
    if(  112 == e.getKeyCode() && algKtxt.emuDlgHelp != null)
    {
      algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Tlz_LogBook");
    } // if
    
  } // Ende von this_keyPressed ---------------
  
  /** Call from PropertyChange.
   *
   * !!! not in use right now.
   *
   * @param e entsprechendes PropertyChangeEvent.
   */
  void this_propertyChange(PropertyChangeEvent e)
  {
  } // Ende von this_propertyChange ---------------------------
  
  /** Call when dialog is going to be closed.
   *
   * Closes the dialog unless closing by cross is blocked while reading.
   */
  private void exitDlg()
  {
    // Blocked from Start until the finish handler runs. A close request during a read is dropped,
    // not queued.
    if(!bCloseByCrossAllowed)
    {
      return;
    } // if
    dispose();
  } // Ende von exitDlg ------------
  
} // Ende von ALG_Dlg_Table_Sym2Log
    
//+++ End Of File ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
