/*
 * Shows a load profile's calculated table in a tab, with a source info field and Grafik and Export
 * buttons. this_ancestorAdded takes the loaded profile from the shared context, puts a table
 * worker into the editor, sets a wait cursor, fires a Busy event and creates an ALG_Thread_Wait
 * holding a hidden button. That button's action creates the table context and starts
 * ALG_Thread_CalcProfileTable with a second hidden button, whose action re-enables the buttons,
 * fires Ready and restores the cursor. Printing reads the table context filled by that
 * calculation. Graphic dialogs opened here are collected so that this_ancestorRemoved can dispose
 * them.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.emet.eprof.EPROF_SYM2_ErrBox;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.eprof.EPROF_TablWorker;
import de.pririria.pack.emet.eprof.EPROF_TableKtxt;
import de.pririria.pack.epr.EPR_ObjCmd;
import de.pririria.pack.epr.EPR_ObjLine;
import de.pririria.pack.epr.EPR_ObjStr;
import de.pririria.pack.epr.EPR_ObjTable;
import de.pririria.pack.epr.EPR_PageInfo;
import de.pririria.pack.epr.EPR_Print;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTable_Elmt;
import de.pririria.pack.eso.ESO_Pnl_TableEditor;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;

/**
 * Die Registerkarte einer Ergebnis-Tabelle im ALG Assistenten-Dialog.
 */
public class ALG_Pnl_ProfileTable extends ESO_JPanel
{
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    ESO_JPanel jPanel1 = new ESO_JPanel();
    ESO_JPanel jPanel3 = new ESO_JPanel();
    /**
     * Created in jbInit and empty at first; this_ancestorAdded gives it an EPROF_TablWorker, or
     * resets it to null if building the worker throws.
     */
    ESO_Pnl_TableEditor PNL_Table = null;
    JButton PUB_Print = new javax.swing.JButton();
    JButton PUB_Grafik = new javax.swing.JButton();
    JButton PUB_Export = new javax.swing.JButton();
    /**
     * PUB_DummyThreadReady and PUB_DummyThreadWaitReady are never placed in the layout; they only
     * carry action listeners and are handed to ALG_Thread_CalcProfileTable and ALG_Thread_Wait, so
     * the next step runs once an action reaches them.
     */
    JButton PUB_DummyThreadReady = new javax.swing.JButton();
    JButton PUB_DummyThreadWaitReady = new javax.swing.JButton();
    JTextField TF_Info = new javax.swing.JTextField();
    JLabel LBL_Info = new javax.swing.JLabel();
    JTextArea TXTAREA_Wait;
	/**
	 * Profile taken from the context in this_ancestorAdded; it feeds the calculation, and
	 * PUB_Print_actionPerformed reads its channel count.
	 */
	EPROF_Store eprofStore;
	ALG_MainKtxt algKtxt;		
	ResourceBundle res;
	/**
	 * Assigned only in PUB_DummyThreadWaitReady_actionPerformed, so it is null until the first
	 * calculation starts; Print is enabled only in PUB_DummyThreadReady_actionPerformed.
	 */
	EPROF_TableKtxt kTxt;
	ALG_Dlg_Prof_Grafik dlgProfGrafik = null;
	/**
	 * Captured at the end of jbInit and restored when the calculation reports ready, which undoes
	 * the wait cursor set in this_ancestorAdded.
	 */
	Cursor cursorOld;
	private boolean bShowPubGrafik = true;
	/**
	 * Graphic dialogs for this_ancestorRemoved to dispose; this may be a vector the caller passed
	 * in, and a null value turns the tracking off.
	 */
	private Vector vecDlgGrafik = null;
	private JDialog dialogParent = null;
	/**
	 * Kept so that the same listener instance can be removed from PNL_Table and added again
	 * without being registered twice.
	 */
	private PropertyChangeListener thisPCL = null;
	
	/**
	 * Die Methode liefert die Instanz einer Ergebnis-Registerkarte (das JPanel).
	 * 
	 * @param algKtxt_ap
	 */
	public ALG_Pnl_ProfileTable(ALG_MainKtxt algKtxt_ap)
	{
		// Any exception from jbInit is only printed, which can leave a partly built panel; this
		// constructor owns a fresh dialog vector.
		try
		{
			algKtxt = algKtxt_ap;
			
			bShowPubGrafik = true;
			dialogParent = null;
			
			vecDlgGrafik = new Vector();
			
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public ALG_Pnl_ProfileTable(ALG_MainKtxt algKtxt_ap, boolean bShowPubGrafik_ap, Vector vecDlgGrafik_ap)
	{
		try
		{
			algKtxt = algKtxt_ap;
			bShowPubGrafik = bShowPubGrafik_ap;
			// The caller's vector is stored by reference, so dialogs opened here are added to it,
			// and this_ancestorRemoved empties it.
			vecDlgGrafik = vecDlgGrafik_ap;
			dialogParent = null;
			
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public ALG_Pnl_ProfileTable(ALG_MainKtxt algKtxt_ap, 
								boolean bShowPubGrafik_ap, 
								Vector vecDlgGrafik_ap,
								JDialog dialogParent_ap)
	{
		try
		{
			algKtxt = algKtxt_ap;
			bShowPubGrafik = bShowPubGrafik_ap;
			vecDlgGrafik = vecDlgGrafik_ap;
			// With a non-null parent, PUB_Grafik_actionPerformed creates the graphic dialog with
			// this dialog as its owner.
			dialogParent = dialogParent_ap;
			
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public ALG_Pnl_ProfileTable(ALG_MainKtxt algKtxt_ap, JDialog dialogParent_ap)
	{
		try
		{
			// vecDlgGrafik keeps its null initial value here, so graphic dialogs opened from this
			// panel are neither collected nor disposed on removal.
			algKtxt = algKtxt_ap;
			bShowPubGrafik = true;
			dialogParent = dialogParent_ap;
			
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{
		/// Die Resources der Sprachklasse für diese Instanz zur Verfügung stellen.
		res = algKtxt.res_na;

        this.setLayout(borderLayout1);

        thisPCL = new ALG_Pnl_ProfileTable_this_propertyChangeAdapter(this);
        this.addPropertyChangeListener(thisPCL);
        //
        // Hier kommen alle Tabellen(Editoren) rein.
        PNL_Table = new ESO_Pnl_TableEditor();
        // The editor stays empty until this_ancestorAdded finds a loaded profile.
        PNL_Table.setContentIntoPanel(null);
        PNL_Table.setEsoHelpDlg(algKtxt.emuDlgHelp, "STR_HLP_ALG_Pnl_ProfileTable");
        //
        // Print, Grafik ...
        PUB_Print.setText(ESO_Ui_Controller.getStrButPrint());
        PUB_Print.addActionListener(new ALG_Pnl_ProfileTable_PUB_Print_actionAdapter(this));
        // All three buttons start disabled and are enabled only after the calculation reports
        // ready.
        PUB_Print.setEnabled(false);
        //
        PUB_Grafik.setText(res.getString("STR_PPRT_GRAFIK"));
        PUB_Grafik.addActionListener(new ALG_Pnl_ProfileTable_PUB_Grafik_actionAdapter(this));
        PUB_Grafik.setEnabled(false);
        // The button is added to jPanel1 below only when bShowPubGrafik is true.
        PUB_Grafik.setVisible(bShowPubGrafik);
        //
        PUB_Export.setText(res.getString("STR_PPRT_EXPORT"));
        PUB_Export.addActionListener(new ALG_Pnl_ProfileTable_PUB_Export_actionAdapter(this));
        PUB_Export.setEnabled(false);
        //
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(flowLayout1);
        //
        TF_Info.setBorder(BorderFactory.createEtchedBorder());
        TF_Info.setEditable(false);
        //
        jPanel3.setLayout(borderLayout3);
        LBL_Info.setText(res.getString("STR_PPRT_LASTGANGQUELLE")+": ");
        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        this.addAncestorListener(new ALG_Pnl_ProfileTable_this_ancestorAdapter(this));
        //
        PUB_DummyThreadReady.addActionListener(new ALG_Pnl_ProfileTable_PUB_DummyThreadReady_actionAdapter(this));
        PUB_DummyThreadWaitReady.addActionListener(new ALG_Pnl_ProfileTable_PUB_DummyThreadWaitReady_actionAdapter(this));
        //
        // Feste Komponenten ins Layout setzen
        this.add(PNL_Table, BorderLayout.CENTER);
        this.add(jPanel1, BorderLayout.SOUTH);
        if (bShowPubGrafik)
        {
        	jPanel1.add(PUB_Grafik, null);
        }
        jPanel1.add(PUB_Export, null);
        this.add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(TF_Info, BorderLayout.CENTER);
        jPanel3.add(LBL_Info, BorderLayout.WEST);
        //
        cursorOld = this.getCursor();
        //
        // Mit diesem KeyBinding wird zum HilfeSystem verzweigt.
		super.setKeyBinding("F1", new AbstractAction()
			{
				public void actionPerformed(ActionEvent e)
				{
					if(algKtxt.emuDlgHelp != null)
					{
						algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_ProfileTable");
					}
				}
			}
		);
	}

	/**
	 * Sobald das Panel angezeigt wird, wird der geladene Lastgang dargestellt
	 * und die Berechnung der Tabellendaten angestoßen.
	 * 
	 * @param e
	 */
	void this_ancestorAdded(AncestorEvent e)
	{
		// The profile name and the profile object must both be non-null; otherwise the info field
		// reports that no profile is loaded and the buttons stay disabled.
		if( (algKtxt.clKtxt.strLoadProf != null) && (algKtxt.clKtxt.objLoadProf != null) )
		{
			eprofStore = algKtxt.clKtxt.objLoadProf;

			try
			{
				// The return inside the try also skips the info text, the wait cursor and the
				// calculation, so an empty profile fires no Busy event.
				if (algKtxt.clKtxt.objLoadProf.bIsEmpty == true)
				{
					// es liegen keine Ableseergebnisse vor, die Berechnung wird übersprungen
					PUB_Grafik.setEnabled(false);
	        		PUB_Print.setEnabled(false);
	        		PUB_Export.setEnabled(false);

	        		ESO_Dlg_ErrorMsg.showMessage(algKtxt.frParent,
	                      	 					 res.getString("ALG_Pnl_ProfileTable.STR.NoRPsAvail"),
	                      	 					 res.getString("ALG_Pnl_ProfileTable.STR.Note"),
	                      	 					 0,
	                      	 					 1);
	                return;
				}
				PNL_Table.setContentIntoPanel(new EPROF_TablWorker(eprofStore, algKtxt.frParent, false));
				// Removing before adding keeps exactly one registration even when this method runs
				// again.
				PNL_Table.removePropertyChangeListener(thisPCL);
				PNL_Table.addPropertyChangeListener(thisPCL);
			}
			catch(Exception ee)
			{
				// After a failed worker the table stays empty, but the steps below still start the
				// calculation.
				PNL_Table.setContentIntoPanel(null);
				ee.printStackTrace();
			}
			
			TF_Info.setText(algKtxt.clKtxt.strLoadProf);
			
            PUB_Grafik.setEnabled(false);
            PUB_Print.setEnabled(false);
            PUB_Export.setEnabled(false);
			// The wait cursor stays until PUB_DummyThreadReady_actionPerformed restores cursorOld.
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
			TXTAREA_Wait = new JTextArea("\n" + 
					  "  " + res.getString("STR_PPRT_DATEN_WERDEN_BEARBEITET") + ".  " +
					  res.getString("STR_PPRT_BITTE_WARTEN"));
			TXTAREA_Wait.setEditable(false);
			
			// This Busy event is paired with the Ready event fired in
			// PUB_DummyThreadReady_actionPerformed.
			this.firePropertyChange("An_ALG_Dlg_WizzMain->Busy", null, null);

			// Only an action on PUB_DummyThreadWaitReady leads to
			// PUB_DummyThreadWaitReady_actionPerformed, which starts the table calculation.
			new ALG_Thread_Wait(1, PUB_DummyThreadWaitReady);
		}			
		else
		{
			TF_Info.setText(res.getString("STR_PPRT_KEIN_LASTGANG_GELADEN"));
			PUB_Print.setEnabled(false);
			PUB_Grafik.setEnabled(false);
			PUB_Export.setEnabled(false);
		}
	}

	/**
	 * Mit dieser Methode koennen die Events, die im Panel PNL_Table stattfinden
	 * erkannt werden.
	 * 
	 * @param e
	 */
	void this_propertyChange(PropertyChangeEvent e)
	{
		ALG_Dlg_TlzShowErrCode dlg = null;
		ALG_Pnl_TlzShowErrCode pnl = null;
		EAO_LogEntryHelper eaoLeh = null;
		PropertyChangeEvent pceHlp = null;

		// Only events forwarded from the table editor are handled: their old value carries the
		// original event, here a table click whose new value is the clicked ESO_JTable_Elmt.
		if(e.getPropertyName().equals("ESO_All_Panels.ForwardedEvent"))
		{
			if(e.getOldValue() != null)
			{
				pceHlp = (PropertyChangeEvent)e.getOldValue();
				if(pceHlp.getPropertyName().equals("ESO_JTable.Mouse.Clicked"))
				{
					if(pceHlp.getNewValue() != null)
					{
						// The class test is exact, so subclasses of EAO_LogEntryHelper do not
						// match.
						if( ((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement.getClass().equals(new EAO_LogEntryHelper().getClass()))
						{
							// Only the entry with this exact timestamp opens the error code
							// dialog; clicks on any other row do nothing.
							if(((EAO_LogEntryHelper)((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement).getLLogEntryTimestamp() == -1122334455L)
							{
								// Es ist die -Tlz-ErrorCode-Zeile
								dlg = new ALG_Dlg_TlzShowErrCode(algKtxt, algKtxt.frParent, res.getString("ALG_Dlg_TlzShowErrCode.STR.Title"));

								pnl = (ALG_Pnl_TlzShowErrCode)dlg.getPanToShow();
								// The log entry object must be an EPROF_SYM2_ErrBox here, or the
								// cast throws ClassCastException.
								pnl.setErrorCodes(((EPROF_SYM2_ErrBox)((EAO_LogEntryHelper)((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement).getObjLogEntry()).getErrCode());
								
								// The dialog size comes from resource strings, and a non-numeric
								// value throws NumberFormatException.
								dlg.showAndLocate(Integer.parseInt(res.getString("ALG_Dlg_TlzShowErrCode.INT.SizeX")),
										 		  Integer.parseInt(res.getString("ALG_Dlg_TlzShowErrCode.INT.SizeY")));
							}
						}
					}
				}
			}		
		}
	}

	/**
	 * Wird nach der Kalkulation der kTxt aufgerufen.
	 * Es wird auch der Cursor zurückgesetzt.
	 * 
	 * @param e
	 */
	void PUB_DummyThreadReady_actionPerformed(ActionEvent e)
	{
		// Runs when an action reaches PUB_DummyThreadReady, which was handed to the calculation
		// thread; kTxt exists by now, so Print can be enabled.
		PUB_Print.setEnabled(true);
		PUB_Grafik.setEnabled(true);
		PUB_Export.setEnabled(true);
		
		this.firePropertyChange("An_ALG_Dlg_WizzMain->Ready", null, null);
		this.setCursor(cursorOld);
	}

	/**
	 * Druckt die Lastgang Tabelle.
	 * 
	 * @param e
	 */
	void PUB_Print_actionPerformed(ActionEvent e)
	{
		EPR_PageInfo eprPageInfo = null;
		Vector vecPrintObj = new Vector();
		int nEprPrnOrientation;
		//
		// Das Seitenformat wird nach der Anzahl der Profilkanale bestimmt.
		try
		{
			// Example: a store with 6 channels gives orientation 0, and one with 3 or 4 gives 1;
			// any exception, such as a null store, falls back to 1.
			if(eprofStore.nCountMes > 4)
			{
				nEprPrnOrientation = 0;
			}
			else
			{
				nEprPrnOrientation = 1;
			}
		}
		catch(Exception ee)
		{
			nEprPrnOrientation = 1;
		}
		eprPageInfo = new EPR_PageInfo(nEprPrnOrientation,
 							           Integer.MIN_VALUE,
 							           Integer.MIN_VALUE,
 							           Integer.MIN_VALUE,
 							           Integer.MIN_VALUE);

		// The print job is a vector of objects in this order: source title, line, command object,
		// then the table.
		EPR_ObjStr eprObjStr = new EPR_ObjStr(res.getString("STR_PPRT_LASTGANGQUELLE")  + ": " + 
													 algKtxt.clKtxt.strLoadProf,
											  0,
											  20,
											  false,
											  new Font("Arial", Font.BOLD, 10),
											  Color.black,
											  Integer.MIN_VALUE);
		vecPrintObj.addElement(eprObjStr);

		EPR_ObjLine eprObjLine = new EPR_ObjLine(0,
											     -5,
												 Integer.MAX_VALUE,
												 -5,
												 false,
												 0,
												 3,
												 Color.black,
												 Integer.MIN_VALUE);
		vecPrintObj.addElement(eprObjLine);

		EPR_ObjCmd eprObjCmd = new EPR_ObjCmd(1);	
		vecPrintObj.addElement(eprObjCmd);
		// Needs kTxt from a started calculation for both the header and the swapped data rows.
		EPR_ObjTable eprObjTable = new EPR_ObjTable(kTxt.getObjHeader_AsStrings(),
										 		    new Font("Arial", Font.BOLD, 10),
										   		    Color.black,
										   		    kTxt.getSwapedDataColsAndRows_AsStrings(),
										   		    new Font("Arial", Font.PLAIN, 10),
										   		    Color.black,
										   		    Color.black,
										   		    0,
										   		    -5,
										   		    true,
										   		    Integer.MIN_VALUE);
		vecPrintObj.addElement(eprObjTable);
		//
		EPR_Print eprPrint = new EPR_Print(vecPrintObj, eprPageInfo, true);
			try
			{
				// A printing error is shown in an error dialog instead of being passed on.
				eprPrint.startPrinting(true);
	  		}
	  		catch(Exception print_e)
	  		{
	  			ESO_Dlg_ErrorMsg.showError(this, print_e.toString(), res.getString("STR_PPRT_FEHLER") + "! " + res.getString("STR_PPRT_VORGANG_DRUCKEN"));
	  		}
	}

	/**
	 * Öffnet den Grafik-Dialog zum Lastgang.
	 * 
	 * @param e
	 */
	void PUB_Grafik_actionPerformed(ActionEvent e)
	{
    	// Each click creates a new non-modal dialog, and earlier ones stay open.
    	if (dialogParent == null)
    		dlgProfGrafik = new ALG_Dlg_Prof_Grafik(algKtxt, false);
    	else
    		dlgProfGrafik = new ALG_Dlg_Prof_Grafik(algKtxt, false, dialogParent);

    	// Size and position come from resource strings; a non-numeric entry throws
    	// NumberFormatException before the dialog is shown.
    	int nX = Integer.valueOf(res.getString("INT_DlgProfGrafik_SizeX")).intValue();
    	int nY = Integer.valueOf(res.getString("INT_DlgProfGrafik_SizeY")).intValue();
    	int nPosX = Integer.valueOf(res.getString("INT_DlgProfGrafik_PosX")).intValue() ;
    	int nPosY = Integer.valueOf(res.getString("INT_DlgProfGrafik_PosY")).intValue() ;

        dlgProfGrafik.setModal(false);
        dlgProfGrafik.setSize(nX, nY);
        dlgProfGrafik.setLocation(nPosX, nPosY);
        // Tracking lets this_ancestorRemoved dispose the dialog; when the vector is null the
        // dialog is left open.
        if (vecDlgGrafik != null)
        	vecDlgGrafik.addElement(dlgProfGrafik);
        dlgProfGrafik.show();
	}

	/**
	 * Startet den Export.
	 * 
	 * @param e
	 */
	void PUB_Export_actionPerformed(ActionEvent e)
	{
		// The export gets only the shared context and the load-profile export type, not this
		// panel's table.
		new ALG_Export(algKtxt).runExport(ALG_Export.N_EXPORT_LP);
	}

	/**
	 * Entfernt alle Dialoge der Dlg_Grafik.
	 * 
	 * @param e
	 */
	void this_ancestorRemoved(AncestorEvent e)
	{
		// Disposes every tracked dialog, skipping null entries, then empties the vector, which
		// also empties a vector the caller shared.
		if (vecDlgGrafik != null)
		{
			for (int i = 0; i < vecDlgGrafik.size(); i++)
			{
				ALG_Dlg_Prof_Grafik algDlgProfGrafik = (ALG_Dlg_Prof_Grafik)vecDlgGrafik.elementAt(i);
				if (algDlgProfGrafik != null)
				{
					algDlgProfGrafik.dispose();
				}
			}
			vecDlgGrafik.removeAllElements();
		}
	}

	/**
	 * Startet die Berechnung der Tabellendaten.
	 * 
	 * @param e
	 */
	void PUB_DummyThreadWaitReady_actionPerformed(ActionEvent e)
	{
		// Each calculation gets a fresh table context, which replaces the one used for printing
		// before; the thread receives PUB_DummyThreadReady for the next step.
		kTxt = new EPROF_TableKtxt();
		new ALG_Thread_CalcProfileTable(kTxt,
							 			eprofStore,
							 			PUB_DummyThreadReady,
							 			algKtxt.res_na);
	}
}
