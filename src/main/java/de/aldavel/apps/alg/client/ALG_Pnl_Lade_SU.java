package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Pnl_Chooser;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

/**
 * Diese Klasse stellt eine Bedienoberflaeche zum Laden von Service-Unterbrechungen dar.
 *
 */
public class ALG_Pnl_Lade_SU extends ESO_JPanel
{

	// Variablen
	// -----------------------------------------------------------------------------------
	static final boolean DEBUG = true;
	ResourceBundle res;

	// Rueckmeldung des Lade-Threads
	JButton 	PUB_ThreadDummy = new JButton();

	/** Abstraktions-Klasse des Programms */
	ALG_MainKtxt 	algKtxt;

	/**
	 * Dateiname der Servicezeiten-Datei.
	 */
	String[] SourceName = new String[1];
	/** Fehler-Status mit Fehlermeldung. */
	String[] strArrErrorLoadSU;

	/**
	 * Datei-Auswahl.
	 */	   
	ESO_Pnl_Chooser esoPnlChooser = null;

	// GUI-Komponenten des Programms
	// -----------------------------------------------------------------------------------
	ESO_JPanel jPanel1 = new ESO_JPanel();
	ESO_JPanel PNL_Steuerung = new ESO_JPanel();
	ESO_JPanel PNL_Status = new ESO_JPanel();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea TXTAREA_Status = new JTextArea();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	GridLayout gridLayout1 = new GridLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton PUB_LoadSU_Start = new JButton();

// Konstruktoren
// -----------------------------------------------------------------------------------
	/**
	 *  Konstruktor.
	*/
	public ALG_Pnl_Lade_SU(ALG_MainKtxt alg_Ktxt, String[] SourceName)
	{
		try
		{
			algKtxt = alg_Ktxt;
			// Stores the caller's array itself, so setSourceName writes into the same array the
			// caller holds.
			this.SourceName = SourceName;
			jbInit();
		}
		catch (Exception ex)
		{
			// A failure in jbInit is only printed, so the panel may stay partly built.
			ex.printStackTrace();
		}
	}

	/**
	 *  Konstruktor.
	*/
	public ALG_Pnl_Lade_SU(ALG_MainKtxt alg_Ktxt_ap, ESO_Pnl_Chooser esoPnlChooser_ap)
	{
		try
		{
			algKtxt = alg_Ktxt_ap;
			// SourceName keeps its empty one-element array until this_ancestorAdded fills a new
			// one from the chooser.
			esoPnlChooser = esoPnlChooser_ap;
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

// Initialisierungen
// -----------------------------------------------------------------------------------
	/**
	 *  Erzeugung der GUI
	*/
	private void jbInit() throws Exception
	{
		// Needs algKtxt to be set first. Every getString call below depends on it.
		res = algKtxt.res_na;
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNLDSU_STEUERUNG"));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNLDSU_STATUS"));
		// This button is never added to the layout. The loader receives it, and its action event
		// is what runs the completion handling.
		this.PUB_ThreadDummy.addActionListener(new ALG_Pnl_Lade_SU_PUB_ThreadDummy_actionAdapter(this));
		this.addAncestorListener(new ALG_Pnl_Lade_SU_this_ancestorAdapter(this));
		jPanel1.setLayout( gridLayout1 );
		PNL_Steuerung.setBorder( titledBorder1 );
		// GridLayout gives both rows equal size, so these small sizes do not shrink the control
		// row.
		PNL_Steuerung.setMinimumSize( new Dimension(  10, 10 ) );
		PNL_Steuerung.setPreferredSize( new Dimension(  10, 10 ) );
		PNL_Steuerung.setLayout( flowLayout1 );
		PNL_Status.setBorder( titledBorder2 );
		PNL_Status.setLayout( borderLayout3 );
		TXTAREA_Status.setToolTipText(res.getString("STR_PNLDSU_TTT_STATUS_LADEN_SU"));
		TXTAREA_Status.setEditable(false);
		this.setLayout( borderLayout1 );
		gridLayout1.setRows( 2 );
		gridLayout1.setColumns( 1 );
		PUB_LoadSU_Start.addActionListener(new ALG_Pnl_Lade_SU_PUB_LoadSU_Start_actionAdapter(this));
		PUB_LoadSU_Start.setText(ESO_Ui_Controller.getStrButLoad());
		PUB_LoadSU_Start.setEnabled(true);
		this.add(jPanel1, BorderLayout.CENTER);
		// Add order sets the GridLayout rows: status on top, controls below.
		jPanel1.add(PNL_Status, null);
		PNL_Status.add(jScrollPane1, BorderLayout.CENTER);
		jPanel1.add(PNL_Steuerung, null);
		PNL_Steuerung.add(PUB_LoadSU_Start, null);
		jScrollPane1.getViewport().add(TXTAREA_Status, null);
		// One slot that the loader can write an error text into; null means no error.
		strArrErrorLoadSU = new String[1];strArrErrorLoadSU[0] = null;
		repaint();

		super.setKeyBinding("F1", new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// Help is shown only if a help dialog exists.
					if (algKtxt.emuDlgHelp != null)
					{
						algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_Lade_SU");
					}
				}
			});

	} // end of jbInit()

// Ablaufsteuerung
// -----------------------------------------------------------------------------------
	/**
	 * Diese Methode loest den Ladevorgang der Servicezeiten aus. Das Laden findet in einem separaten Thread statt.
	 * @param e ActionEvent
	 */
	void PUB_LoadSU_Start_actionPerformed(ActionEvent e)
	{
		TXTAREA_Status.setText(res.getString("STR_PNLDSU_LADEN_LAEUFT")+"\r" +"\n");
		TXTAREA_Status.setBackground(Color.white);
		// Stays disabled until the completion handler turns it back on, so a second load cannot
		// start in parallel.
		PUB_LoadSU_Start.setEnabled( false );

 		// Old and new are both null, so the event is always delivered; listeners react only to its
 		// name.
 		firePropertyChange("Auslesen->Start", null,null);

		// SourceName[0] can still be null if no name was given. With a chooser, this_ancestorAdded
		// disables the button in that case.
		new ALG_Thread_AcalLoader( algKtxt, SourceName[0], strArrErrorLoadSU, PUB_ThreadDummy);

	} // end of PUB_LoadSU_Start_actionPerformed(ActionEvent)

	/**
	 * Diese Methode schliesst die Bearbeitung des aktuellen Threads ab.
	 * @param e ActionEvent
	 */
 	void PUB_ThreadDummy_actionPerformed(ActionEvent e)
	{
		// The loader's error is shown first. The missing-calendar dialog below may follow it.
		if (strArrErrorLoadSU[0] != null)
			ESO_Dlg_ErrorMsg.showError(this,strArrErrorLoadSU[0], res.getString("STR_PNLDSU_FEHLER")+ "! "+res.getString("STR_PNLDSU_VORGANG_LADEN"));

		// Success is judged only by objCalendar, not by the error slot.
		if (algKtxt.clKtxt.objCalendar == null)
		{
			// Benachrichtigung ueber Fehler
      		firePropertyChange("Auslesen->Fehler",null,null);
			ESO_Dlg_ErrorMsg.showError(this,res.getString("STR_PNLDSU_KEIN_SU_GELADEN")+"!", res.getString("STR_PNLDSU_FEHLER"));
		}
		else
			// Benachrichtigung ueber Ende
			firePropertyChange("Auslesen->Ende",null,null);

		// Turned back on whatever the outcome.
		PUB_LoadSU_Start.setEnabled( true );
		if (algKtxt.clKtxt.objCalendar == null)
		{
			TXTAREA_Status.setText(res.getString("STR_PNLDSU_LADEN_STOP_FAIL")+"\r" +"\n");
			TXTAREA_Status.setBackground(Color.red);
		} // end of if ()
		else
		{
			TXTAREA_Status.setText(res.getString("STR_PNLDSU_LADEN_STOP_OK")+"\r" +"\n");
        	TXTAREA_Status.setBackground(Color.green);
		}

	} // end of PUB_ThreadDummy_actionPerformed(ActionEvent)

	/**
	 * Diese Methode setzt den Namen der Servicezeiten-Datei.
	 * @param strSourceName_Set String
	 */
	public void setSourceName(String strSourceName_Set)
	{
		SourceName[0] = strSourceName_Set;

	} // end of setSourceName(String)

	/**
	 * Diese Methode fordert beim Aktivieren des Panels die Datei zum Einlesen der Service-Unterbrechungen an.
	 * @param e AncestorEvent
	*/
	void this_ancestorAdded(AncestorEvent e)
	{
		// Read again each time the panel is shown.
		res = algKtxt.res_na;

		if (esoPnlChooser != null)
		{
			// A new array replaces the shared one. From here on setSourceName no longer writes
			// into the array the caller passed in.
			SourceName = new String[1];
			SourceName[0] = esoPnlChooser.getChoosedFile();

			if (SourceName[0] == null || SourceName[0].length() == 0)
			{
		   		// Benachrichtigung ueber Fehler
				firePropertyChange("Auslesen->Fehler",null,null);
				ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PNLDSU_NO_SU_NAME"), res.getString("STR_PNLDSU_FEHLER"));
				PUB_LoadSU_Start.setEnabled( false );

				// Returns early, so the status text and error slot keep their old values.
				return;
			} // end of if ()
			else
			{
				PUB_LoadSU_Start.setEnabled( true );
			}
		}

		TXTAREA_Status.setText("");
		TXTAREA_Status.setBackground(Color.white);
		// Clears the error from the last run so it is not shown again.
		strArrErrorLoadSU[0] = null;
		if (algKtxt.clKtxt.strCalendar != null && algKtxt.clKtxt.objCalendar != null) // wurde bereits ein Stundenplan geladen?
		{
   			TXTAREA_Status.setText(res.getString("STR_PNLDSU_BEREITS_GEL_SU") + ":  " + "'"+algKtxt.clKtxt.strCalendar+"'");
        	TXTAREA_Status.setBackground(Color.yellow);
        } // end of if ()
        
   		// Also fires when nothing has been loaded yet, not just after a failed load.
   		if (algKtxt.clKtxt.objCalendar == null) // wurde bereits ein CalendarObj geladen?
   		{// noch kein Stundenplan geladen, Benachrichtigung ueber Fehler
    		firePropertyChange("Auslesen->Fehler",null,null);
    	} // end of if ()
		repaint();

	} // end of this_ancestorAdded(AncestorEvent)


} // end of de.aldavel.apps.alg.client.ALG_Pnl_Lade_SU
