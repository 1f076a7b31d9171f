package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.emet.eprof.EPROF_Check_TlzSpecTupl;
import de.pririria.pack.emet.eprof.EPROF_SYM2_ErrBox;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.eprof.EPROF_TablWorker_TlzSpecTupl;
import de.pririria.pack.emet.eprof.EPROF_TableKtxt;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTable_Elmt;
import de.pririria.pack.eso.ESO_Pnl_TableEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;

/**
 * Das Panel zur Anzeige der TableTlzSpecTupl im ALG_Dlg_Table
 * 
 */
public class ALG_Pnl_Table_TlzSpecTupel extends ESO_JPanel 
{
  
  BorderLayout    borderLayout1 = new BorderLayout();
  
  BorderLayout    borderLayout2 = new BorderLayout();
  
  BorderLayout    borderLayout3 = new BorderLayout();
  
  BorderLayout    borderLayout4 = new BorderLayout();
  
  FlowLayout      flowLayout1 = new FlowLayout();

  ESO_JPanel      jPanel1 = new ESO_JPanel();
  ESO_JPanel      jPanel3 = new ESO_JPanel();
  ESO_JPanel      jPanel4 = new ESO_JPanel();
  ESO_JPanel      jPanel5 = new ESO_JPanel();

  ESO_Pnl_TableEditor PNL_Table = null;
  JButton PUB_Export = new JButton();
  JButton PUB_Details = new JButton();
  JButton PUB_DummyThreadReady = new JButton();
  JButton PUB_DummyThreadWaitReady = new JButton();
  JTextField TF_Info = new JTextField();
  JTextField TF_Konsens = new JTextField();
  JLabel LBL_Info = new JLabel();
  JLabel LBL_Konsens = new JLabel();

  /** Objekt mit allen Daten eines globalen EPROF-Lastgangs */
  EPROF_Store eprofStore;
  
  /** Referenz auf den Launcher */
  ALG_MainKtxt algKtxt;

  /** Benoetigt fuer Internationalisierung */
  ResourceBundle res;

  /** Ein Interface, das in den Tabellen gemeinsam genutzt
   * werden kann
   */
  EPROF_TableKtxt kTxt;
  
  /** Ein Standard-Dialog, auf dem das Panel
   *  angezeigt wird
   */
  private JDialog dialogParent = null;

  /** PropertyChangeListener dieses Panels */
  private PropertyChangeListener thisPCL;
  
  /**Ergebnis der Pruefung */
  private String strChekTlzSpecTupl = null;
   
  //------------------------------------------------
  //------ cco Konstruktor(en) ---------------------
  //------------------------------------------------
  /**
   * Konstruktor.
   * @param algKtxt_ap Hauptklasse des Programms. wird gebraucht
   */
  public ALG_Pnl_Table_TlzSpecTupel(ALG_MainKtxt algKtxt_ap)
  {
    // algKtxt must be set before jbInit, which reads res_na and emuDlgHelp from it. Any exception
    // from jbInit is only printed, so the panel can end up partly built.
    try 
    {
      algKtxt = algKtxt_ap; // Verweis auf den Launcher
      dialogParent = null;
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  public ALG_Pnl_Table_TlzSpecTupel(ALG_MainKtxt algKtxt_ap, JDialog dialogParent_ap)
  {
    try 
    {
      algKtxt = algKtxt_ap; // Verweis auf den Launcher
      dialogParent = dialogParent_ap;
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  //------------------------------------------------
  //------ ccl Klassenmethoden ---------------------
  //------------------------------------------------
  /**
   * Initialisierung der Klasse
   */
  private void jbInit() throws Exception 
  {
	// Resourcenzugriff  
	res = algKtxt.res_na;
	  
    // den PropertyChangeListener dieses Panels erzeugen
    thisPCL = new ALG_Pnl_Table_TlzSpecTupel_this_propertyChangeAdapter(this);
    
    // Layout
    this.setLayout(borderLayout1);
    // The same listener is later also put on PNL_Table in this_ancestorAdded, so events from both
    // end up in this_propertyChange.
    this.addPropertyChangeListener(thisPCL);
    
    // Tabelle nehmen
    PNL_Table = new ESO_Pnl_TableEditor();
    // The table starts empty. Its content is built only when the panel gets an ancestor.
    PNL_Table.setContentIntoPanel(null);
    PNL_Table.setEsoHelpDlg(algKtxt.emuDlgHelp, "STR_HLP_ALG_Dlg_Table_TlzSpecTupl");

    // Button zum Exportieren
    PUB_Export.setText(res.getString("STR_PPRT_EXPORT"));
    PUB_Export.addActionListener(new ALG_Pnl_Table_TlzSpecTupel_PUB_Export_actionAdapter(this));
    // Export stays off until this_ancestorAdded finds a loaded load profile.
    PUB_Export.setEnabled(false);

    // jPanel1
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    jPanel1.setLayout(flowLayout1);

    // TF_Info
    TF_Info.setBorder(BorderFactory.createEtchedBorder());
    TF_Info.setEditable(false);

    // jPanel3
    jPanel3.setLayout(borderLayout3);

    // LBL_Info
    LBL_Info.setText(res.getString("STR_PPRT_LASTGANGQUELLE")+ ": ");
    jPanel3.setBorder(BorderFactory.createEtchedBorder());
    
    // Every time the panel is placed into a shown hierarchy, the table is rebuilt and the check is
    // run again.
    this.addAncestorListener(new ALG_Pnl_Table_TlzSpecTupel_this_ancestorAdapter(this));
    this.add(PNL_Table, BorderLayout.CENTER);
    LBL_Konsens.setText(res.getString("ALG_Pnl_Table_TlzSpecTupel.STR.Konsens")+ ": ");
    PUB_Details.setText(res.getString("ALG_Pnl_Table_TlzSpecTupel.STR.Details"));
    PUB_Details.addActionListener(new ALG_Pnl_Table_TlzSpecTupel_PUB_Details_actionAdapter(this));
    // Details is switched on only when the check returns a message.
    PUB_Details.setEnabled(false);
    TF_Konsens.setHorizontalAlignment(SwingConstants.CENTER);
    jPanel5.setLayout(borderLayout4);
    jPanel5.add(LBL_Konsens, BorderLayout.WEST);
    jPanel5.add(TF_Konsens, BorderLayout.CENTER);
    jPanel5.add(PUB_Details, BorderLayout.EAST);
    // Two rows: the consensus row on top, the export row below.
    GridLayout gridLayout1 = new GridLayout();
    gridLayout1.setRows(2);
    jPanel4.setLayout(gridLayout1);
    jPanel4.add(jPanel5);
    jPanel4.add(jPanel1);
    this.add(jPanel4, BorderLayout.SOUTH);
    jPanel1.add(PUB_Export, null);
    this.add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(TF_Info, BorderLayout.CENTER);
    jPanel3.add(LBL_Info, BorderLayout.WEST);
    
    // Taste <F1> zeigt die Hilfe
    super.setKeyBinding("F1", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e) 
      {
        // With no help dialog, F1 does nothing.
        if(algKtxt.emuDlgHelp != null)
          algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Table_TlzSpecTupl");
      }
    });

  } // jbInit()

  
  //------------------------------------------------
  //------ ccl Methoden des Listener ---------------
  //------------------------------------------------
  /**
   * Bestimmte Initialisierungen moeglich machen, wenn das Objekt fertig
   * montiert ist. Dabei wird der Tabelleninhalt frisch erzeugt.
   * @param e AncestorEvent, das einen Ancestor = Panel/Dialog, also
   *        irgendwo in der Vorfahrenkette darstellt.
   */
  void this_ancestorAdded(AncestorEvent e) 
  {
    EPROF_Check_TlzSpecTupl eprofCheckTlzSpecTupl; // Pruefroutine
    
    // A table is shown only when both the profile name and the profile object are present.
    if (algKtxt.clKtxt.strLoadProf != null && algKtxt.clKtxt.objLoadProf != null)
    { // ein Lastgang existiert (Einlesen erfolgreich)
      
      // Kontextobject
      eprofStore = algKtxt.clKtxt.objLoadProf;
      
      // Tabelle erstellen und anzeigen
      try 
      {
        // A new worker is created on each call, so the table shows the profile that is current at
        // that moment.
        PNL_Table.setContentIntoPanel(new EPROF_TablWorker_TlzSpecTupl(eprofStore,algKtxt.frParent));
        // Removing before adding keeps a single registration of thisPCL when the panel is shown
        // more than once.
        PNL_Table.removePropertyChangeListener(thisPCL); // ist denn schon da?
        PNL_Table.addPropertyChangeListener(thisPCL);
      }
      catch (Exception e1)
      {
        // If the table cannot be built, it is cleared. The info text, the export button and the
        // check below still run.
        PNL_Table.setContentIntoPanel(null);
        e1.printStackTrace();
      }

      // Textfeld beschriften
      TF_Info.setText(algKtxt.clKtxt.strLoadProf);
      
      // Button aktivieren
      PUB_Export.setEnabled (true); // ein gueltiger Lastgang vorhanden

      // Pruefroutine
      eprofCheckTlzSpecTupl = new EPROF_Check_TlzSpecTupl(eprofStore);
      try
      {
        // null means the check passed. A non-null result is the detail text that PUB_Details shows
        // later. If check throws, the consensus field is cleared and Details is switched off.
        strChekTlzSpecTupl = eprofCheckTlzSpecTupl.check(); // Die eigentliche Pruefung
        if(strChekTlzSpecTupl != null) // Problem erkannt
        {
          PUB_Details.setVisible(true); // sichtbar machen
          PUB_Details.setEnabled(true); // aktivieren
          TF_Konsens.setText(res.getString("ALG_Pnl_Table_TlzSpecTupel.STR.Fail")); // Fehlschlag
          TF_Konsens.setBackground(Color.RED);
          TF_Konsens.setForeground(Color.WHITE);
        }
        else // kein Problem, also OK
        {
          PUB_Details.setVisible(false); // unsichtbar machen
          PUB_Details.setEnabled(false); // deaktivieren
          TF_Konsens.setText(res.getString("ALG_Pnl_Table_TlzSpecTupel.STR.OK")); // Konsens
          TF_Konsens.setBackground(Color.GREEN); // gruenes Signal
          TF_Konsens.setForeground(Color.BLACK);
        }
      }
      catch (Exception eee)
      {
        clearKonsens();
        eee.printStackTrace();
      }
    }
    else
    { // kein Lastgang zum Anzeigen
      
      // Textfeld beschriften
        TF_Info.setText(res.getString("STR_PPRT_KEIN_LASTGANG_GELADEN"));
        
        // Button deaktivieren
        PUB_Export.setEnabled (false); // kein gueltiger Lastgang vorhanden

        // Tabelle und Pruefergebnis leeren
        PNL_Table.setContentIntoPanel(null);
        clearKonsens();
    }
    
  } // this_ancestorAdded(AncestorEvent e)

  /**
   * Wird aufgerufen, wenn das Objekt demontiert ist; hier ist nichts zu tun.
   * @param e AncestorEvent, das einen Ancestor = Panel/Dialog, also
   *        irgendwo in der Vorfahrenkette darstellt.
   */
  void this_ancestorRemoved(AncestorEvent e) 
  {
    
  } // this_ancestorRemoved(AncestorEvent e)

  /**
   * Setzt das Pruefergebnis und seine Anzeige zurueck
   */
  private void clearKonsens()
  {
    strChekTlzSpecTupl = null;
    PUB_Details.setEnabled(false);
    TF_Konsens.setText("");
    TF_Konsens.setBackground(UIManager.getColor("TextField.background"));
    TF_Konsens.setForeground(UIManager.getColor("TextField.foreground"));
  }

  /**
   * Verarbeiten der Signale, die aus den Eigenschaften der Objekt-Elemente des
   * Tabellen-Panels stammen
   * @param e PropertyChangeEvent, ggf. mit weitergeleitetem Ereignis
   */
  void this_propertyChange(PropertyChangeEvent e)
  {
    // Opens the error-code dialog when a row in the table is clicked.
    ALG_Dlg_TlzShowErrCode dlg = null;
    ALG_Pnl_TlzShowErrCode pnl = null;
    EAO_LogEntryHelper eaoLeh = null;
    PropertyChangeEvent pceHlp = null;
    //------------------------------------------------------------
    if (e.getPropertyName().equals ("ESO_All_Panels.ForwardedEvent") && e.getOldValue() != null)
    {
      pceHlp = (PropertyChangeEvent) e.getOldValue();
      // The clicked element must have exactly the class EAO_LogEntryHelper, because getClass
      // excludes subclasses, and must carry the marker timestamp -1122334455L. Its log entry is
      // then cast to EPROF_SYM2_ErrBox, and the dialog size is parsed from the resource bundle as
      // integers.
      if(  pceHlp.getPropertyName().equals ("ESO_JTable.Mouse.Clicked") &&
          pceHlp.getNewValue() != null &&
          ((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement.getClass().equals(new EAO_LogEntryHelper().getClass()) && // ist das ein EAO_LogEntryHelper?
          ((EAO_LogEntryHelper)((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement).getLLogEntryTimestamp() == -1122334455L) // Kennung eines Fehlercode-Eintrags
      { // Anzeigen der Codes
       
        // Dialog erstellen
        dlg = new ALG_Dlg_TlzShowErrCode(algKtxt,algKtxt.frParent,res.getString("ALG_Dlg_TlzShowErrCode.STR.Title"));
        
        // Panel rausholen usw.
        pnl = (ALG_Pnl_TlzShowErrCode) dlg.getPanToShow();
       
        // Codes setzen
        pnl.setErrorCodes(((EPROF_SYM2_ErrBox)((EAO_LogEntryHelper)((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement).getObjLogEntry()).getErrCode()) ;
       
        // Dialog anzeigen
        dlg.showAndLocate(Integer.parseInt(res.getString("ALG_Dlg_TlzShowErrCode.INT.SizeX")),
                          Integer.parseInt(res.getString("ALG_Dlg_TlzShowErrCode.INT.SizeY")));
      }
    }
  }

  /**
   * Export des Lastgangs
   * @param e Ereignis, das hier nicht gebraucht wird
   */
  void PUB_Export_actionPerformed(ActionEvent e) 
  {
    new ALG_Export(algKtxt).runExport(ALG_Export.N_EXPORT_TLZ_SONDTUPL);
  }

  /**
   * Anzeigen der Details
   * @param e Ereignis, das hier nicht gebraucht wird
   */
  void PUB_Details_actionPerformed(ActionEvent e) 
  {
	// Shows the text from the last check. The button is enabled only while that text is non-null.
	ESO_Dlg_ErrorMsg.showMessage(this,strChekTlzSpecTupl,res.getString("ALG_Pnl_Table_TlzSpecTupel.STR.DetailFail"),0,0);
  }


}
