/*
 * Runs one automatic read-out in a Swing panel. When the panel is shown it starts a delayed run,
 * asks for a read-out time range in a modal dialog, and loads the load profile in a loader thread.
 * Only if that load yields a profile does it start a second thread for the tariff switching
 * program. Buttons that are never placed in the layout link the steps: each loader receives one,
 * and the panel's action listener on it checks the results the loader left in the shared context
 * and in a one-element error array. Progress shows in a progress bar, coloured source fields, a
 * status text and the property-change events 'Auslesen->Start', 'Auslesen->Fehler' and
 * 'Auslesen->Ende'.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emu.EMU_Pnl_ProgBar;
import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Pnl_Chooser;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

/**
 * Panel fuer das Auslesen jeweils einer Quelle fuer Lastgang und Tarif-Schaltprogramm.
 * <P>Zeigt Quellen, Signaturen, Fortschritt und Status des Ladevorgangs an und erlaubt
 * anschliessend die Eingabe von Ersatzwerten.
 */
public class ALG_Pnl_Auto1 extends ESO_JPanel
{
	/**
	 * Layout managers for the nested panels; jbInit sets their row and column counts before the
	 * panels are filled.
	 */
	GridLayout gridLayout1 = new GridLayout();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout4 = new GridLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	/**
	 * Etched, titled frames whose captions come from the resource bundle when jbInit runs.
	 */
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	TitledBorder titledBorder3;
	TitledBorder titledBorder4;
	TitledBorder titledBorder5;
	TitledBorder titledBorder6;

	ESO_JPanel jPanel1 = new ESO_JPanel();
	ESO_JPanel jPanel2 = new ESO_JPanel();
	ESO_JPanel jPanel3 = new ESO_JPanel();
	/**
	 * Holds the scrolling status text; it sits below the replacement-value button panel inside
	 * PNL_Stat_ErsWert.
	 */
	ESO_JPanel PNL_Status = new ESO_JPanel();
	ESO_JPanel PNL_Fortschritt = new ESO_JPanel();
	ESO_JPanel pnl_LP_Quelle = new ESO_JPanel();
	ESO_JPanel pnl_LP_Signatur = new ESO_JPanel();
	ESO_JPanel pnl_SU_Quelle = new ESO_JPanel();
	ESO_JPanel pnl_SU_Signatur = new ESO_JPanel();

	ESO_JPanel PNL_ButErsWerte = new ESO_JPanel();

	ESO_JPanel PNL_Stat_ErsWert = new ESO_JPanel();

	/**
	 * Status log: each load step appends a line ending in CRLF, and a new run clears it.
	 */
	JTextArea TXTAREA_Status = new JTextArea();
	JScrollPane SCROLL_Status = new JScrollPane();
	JLabel lbl_LP_Quelle = new JLabel();
	JLabel lbl_LP_Signatur = new JLabel();
	JLabel lbl_SU_Quelle = new JLabel();
	JLabel lbl_SU_Signatur = new JLabel();
	JTextField TF_LP_Quelle = new JTextField();
	JTextField TF_LP_Signatur = new JTextField();
	JTextField TF_SU_Quelle = new JTextField();
	JTextField TF_SU_Signatur = new JTextField();
	/**
	 * Opens the load-profile editor; it is enabled only while a load profile is present in the
	 * context.
	 */
	JButton PUB_ErsWerte = new JButton();
	/**
	 * Never shown; the delayed start after the panel is displayed arrives as an action on this
	 * button, so the read-out runs in its listener.
	 */
	JButton PUB_DummyThread = new JButton();

	/**
	 * Resource keys for the caption and OK text of the time-range dialog.
	 */
	private final static String RESKEY_OK = "STR_TAURUS_CLN_OK";
	private final static String RESKEY_VORGERFZSTS = "STR_PAUT1_VORGERFZSTS";

	//The Main Configuration
	ResourceBundle res;
	/**
	 * Shared context that supplies the resource bundle, the display options, the source lists, the
	 * loaded profile and calendar, and the read index.
	 */
	ALG_MainKtxt algKtxt;

	/**
	 * Aliases of the sources in use for the current run, shown in the source fields and status
	 * text after each load.
	 */
	String strLpSourceName;
	String strSuSourceName;

	/**
	 * Completion signals for the two loader threads; they are not added to any container, and
	 * their listeners continue the sequence.
	 */
	JButton PUB_ThreadLoadProfReady = new JButton();
	JButton PUB_ThreadLoadSuReady = new JButton();

	/**
	 * Two flags passed to the profile loader together with the progress bar; this class only
	 * resets them to false.
	 */
	private boolean[] bArrAbort = new boolean[ 2];
	/**
	 * One-element arrays give each loader thread a slot for an error message, and the ready
	 * handlers read slot 0. The slots are cleared before each run, so a null means no error was
	 * reported.
	 */
	String[] strArrErrorLoadAcal;
	String[] strArrErrorLoadProf;

	/**
	 * Modal dialog and its panel for the read-out start and end times; both are rebuilt on every
	 * run.
	 */
	ESO_Dlg_Box dlgLpZstInput;
	ALG_Pnl_LpZstInput algPnl_LpZstInput;

	PropertyChangeListener pcl;
	Date date;
	EMU_Pnl_ProgBar emu_Pnl_ProgBar;

	/**
	 * False until the first run starts. After that, each new display of the panel first asks
	 * whether to read the data again.
	 */
	private boolean bAskForReadOut = false;
	/**
	 * Owner of the time-range dialog; it may be null when the short constructor passes null.
	 */
	private JDialog jdlgOwner = null;

	/**
	 * Source choosers; when null, the first entry of the context's source list is used instead.
	 */
	private ESO_Pnl_Chooser esoPnlChooserLP = null;
	private ESO_Pnl_Chooser esoPnlChooserSU = null;
	/**
	 * Created on first use and reused afterwards with a new waste list.
	 */
	ALG_Dlg_AuslWaste algDlgAuslWaste = null;


	/**
	 * Construktor
	 */
	public ALG_Pnl_Auto1( ALG_MainKtxt algKtxt_ap, JDialog jdlgOwner_ap)
	{
		// Without choosers, every run takes the first load-profile and tariff source from the
		// context.
		this( algKtxt_ap, null, null, jdlgOwner_ap);

	}  // public ALG_Pnl_Auto1()


	/**
	 * Construktor
	 * @param algKtxt_ap
	 *    Konfigurationsparameter
	 * @param esoPnlChooserLP_ap
	 *    die Auswahlboxhandle fuer Lastgangquellen
	 * @param esoPnlChooserSU_ap
	 *    die Auswahlboxhandle fuer Tarifschaltprogrammquellen
	 */
	public
			ALG_Pnl_Auto1( ALG_MainKtxt algKtxt_ap, ESO_Pnl_Chooser esoPnlChooserLP_ap, ESO_Pnl_Chooser esoPnlChooserSU_ap, JDialog jdlgOwner_ap)
	{
		// Any failure while building the UI is printed and swallowed, so the panel may come out
		// only partly built.
		try
		{
			algKtxt = algKtxt_ap;
			this.esoPnlChooserLP = esoPnlChooserLP_ap;
			this.esoPnlChooserSU = esoPnlChooserSU_ap;
			this.jdlgOwner = jdlgOwner_ap;
			this.bAskForReadOut = false;
			// The fields must be assigned before jbInit, because jbInit reads the resource bundle
			// and display options from algKtxt.
			jbInit();
		}  // try

		catch(Exception ex)
		{
			ex.printStackTrace();
		}  // catch

	}  // public ALG_Pnl_Auto1()


	//--------------------------------------------------------------------------
	/**
	 * Hilfsmethode: Objektinitialisierung.
	 */
	private void jbInit() throws Exception
	{
		// The error slots, abort flags and progress bar are also created here, so each
		// construction starts with empty state.
		res = algKtxt.res_na;

		strLpSourceName = null;
		strSuSourceName = null;

		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new
				Color(134, 134, 134)),res.getString("STR_PAUT1_DATENQUELLEN"));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new
				Color(134, 134, 134)),res.getString("STR_PAUT1_STATUS"));
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new
				Color(134, 134, 134)),res.getString("STR_PAUT1_LASTGANG"));
		titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new
				Color(134, 134, 134)),res.getString("STR_PAUT1_TARIF_SCHALTPROGRAMM"));
		titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new
				Color(134, 134, 134)),res.getString("STR_PAUT1_FORTSCHRITT"));
		titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new
				Color(134, 134, 134)),res.getString("STR_PAUT1_ERSWERTE"));
		// Two rows: the sources panel on top, and the replacement-value button plus status below.
		gridLayout1.setRows(2);
		gridLayout1.setColumns( 1);
		this.setLayout( gridLayout1);
		// Showing the panel triggers this_ancestorAdded, which starts the read-out.
		this.addAncestorListener( new ALG_Pnl_Auto1_this_ancestorAdapter(this));
		// These listeners link the profile loader to the tariff loader, and the tariff loader to
		// the end of the run.
		PUB_ThreadLoadProfReady.addActionListener( new ALG_Pnl_Auto1_PUB_ThreadLoadProfReady_actionAdapter( this));
		PUB_ThreadLoadSuReady.addActionListener( new ALG_Pnl_Auto1_PUB_ThreadLoadSuReady_actionAdapter( this));

		jPanel1.setBorder( titledBorder1);
		jPanel1.setLayout( gridLayout2);
		gridLayout2.setRows(3);
		gridLayout2.setColumns( 1);
		jPanel2.setBorder( titledBorder3);
		jPanel2.setLayout( gridLayout3);
		jPanel3.setBorder( titledBorder4);
		jPanel3.setLayout( gridLayout4);
		TXTAREA_Status.setBorder(BorderFactory.createEtchedBorder());
		TXTAREA_Status.setToolTipText(res.getString("STR_PAUT1_TTT_AKTUELLER_STATUS_AUTOPILOT"));
		PNL_Status.setBorder( titledBorder2);
		PNL_Status.setLayout( borderLayout1);
		gridLayout3.setRows(2);
		gridLayout3.setColumns( 1);
		gridLayout4.setRows(2);
		gridLayout4.setColumns( 1);
		pnl_LP_Quelle.setLayout( borderLayout2);
		TF_LP_Quelle.setBorder(BorderFactory.createEtchedBorder());
		TF_LP_Quelle.setToolTipText(res.getString("STR_PAUT1_TTT_AKTUELLE_LASTGANGQUELLE"));
		TF_LP_Quelle.setEditable( false);
		// A fixed label width of 150 pixels keeps the four label/field rows aligned.
		lbl_LP_Quelle.setPreferredSize(new Dimension(150, 17));
		lbl_LP_Quelle.setText(res.getString("STR_PAUT1_QUELLE"));
		pnl_LP_Signatur.setLayout( borderLayout3);
		lbl_LP_Signatur.setPreferredSize(new Dimension(150, 17));
		lbl_LP_Signatur.setText( res.getString("STR_PAUT1_SIGNATUR"));
		TF_LP_Signatur.setBorder(BorderFactory.createEtchedBorder());
		TF_LP_Signatur.setEditable( false);
		pnl_SU_Quelle.setLayout( borderLayout4);
		TF_SU_Quelle.setBorder(BorderFactory.createEtchedBorder());
		TF_SU_Quelle.setToolTipText(res.getString("STR_PAUT1_TTT_AKTUELLES_TARIF_SCHALTPROGRAMM"));
		TF_SU_Quelle.setEditable( false);
		lbl_SU_Quelle.setPreferredSize(new Dimension(150, 17));
		lbl_SU_Quelle.setText( res.getString("STR_PAUT1_QUELLE"));
		pnl_SU_Signatur.setLayout( borderLayout5);
		lbl_SU_Signatur.setPreferredSize(new Dimension(150, 17));
		lbl_SU_Signatur.setText( res.getString("STR_PAUT1_SIGNATUR"));
		TF_SU_Signatur.setBorder(BorderFactory.createEtchedBorder());
		TF_SU_Signatur.setEditable( false);

		// The listener forwards to this_propertyChange, so the panel also receives its own
		// Auslesen events.
		pcl = new ALG_Pnl_Auto1_this_propertyChangeAdapter( this);
		addPropertyChangeListener( pcl);

		PUB_DummyThread.addActionListener( new ALG_Pnl_Auto1_PUB_DummyThread_actionAdapter( this));

		this.add(jPanel1, null);

		jPanel1.add(jPanel2, null);
		jPanel2.add( pnl_LP_Quelle, null);
		pnl_LP_Quelle.add( TF_LP_Quelle, BorderLayout.CENTER);
		pnl_LP_Quelle.add( lbl_LP_Quelle, BorderLayout.WEST);

		// The signature rows are still filled below and updated later, but they are only visible
		// when bShowSignature is set.
		if( algKtxt.bShowSignature)
			jPanel2.add( pnl_LP_Signatur, null);

		pnl_LP_Signatur.add( lbl_LP_Signatur, BorderLayout.WEST);
		pnl_LP_Signatur.add( TF_LP_Signatur, BorderLayout.CENTER);

		jPanel1.add(jPanel3, null);
		jPanel3.add( pnl_SU_Quelle , null);
		pnl_SU_Quelle.add( TF_SU_Quelle, BorderLayout.CENTER);
		pnl_SU_Quelle.add( lbl_SU_Quelle, BorderLayout.WEST);

		if( algKtxt.bShowSignature)
			jPanel3.add(pnl_SU_Signatur, null);

		pnl_SU_Signatur.add( lbl_SU_Signatur, BorderLayout.WEST);
		pnl_SU_Signatur.add( TF_SU_Signatur, BorderLayout.CENTER);

		jPanel1.add(PNL_Fortschritt, null);

		// Index 0 of each array is the only slot a loader can write an error into.
		strArrErrorLoadAcal = new String[ 1];
		strArrErrorLoadAcal[ 0] = null;
		strArrErrorLoadProf = new String[ 1];
		strArrErrorLoadProf[ 0] = null;
		bArrAbort[ 0] = false;
		bArrAbort[ 1] = false;
		// Progress bar for the data transfer, handed to the profile loader and reset to 0 at the
		// start of each run.
		emu_Pnl_ProgBar = new EMU_Pnl_ProgBar( 0, null, res.getString("STR_PAUT1_FORTSCHRITT_DATENUEBERTRAGUNG"), null, null);

		PNL_Fortschritt.setLayout( flowLayout1);
		PNL_Fortschritt.setBorder( titledBorder5);
		PNL_Fortschritt.add( emu_Pnl_ProgBar, null);
		emu_Pnl_ProgBar.setBarStatus( 0);

		// Replaces the button created in the field initializer, so the listener and disabled state
		// belong to this instance.
		PUB_ErsWerte = new JButton();
		PUB_ErsWerte.setText(res.getString("STR_PAUTO1_BUT_ERSWERTE_EINGEBEN"));
		PUB_ErsWerte.addActionListener( new ALG_Pnl_Auto1_PUB_ErsWerte_actionAdapter( this));
		PUB_ErsWerte.setEnabled( false);

		PNL_ButErsWerte.add( PUB_ErsWerte, null);
		PNL_ButErsWerte.setBorder( titledBorder6);
		PNL_ButErsWerte.setLayout( flowLayout2);

		PNL_Status.add( SCROLL_Status, BorderLayout.CENTER);
		SCROLL_Status.getViewport().add( TXTAREA_Status, null);

		PNL_Stat_ErsWert.setLayout( borderLayout6);
		PNL_Stat_ErsWert.add( PNL_ButErsWerte, BorderLayout.NORTH);
		PNL_Stat_ErsWert.add( PNL_Status, BorderLayout.CENTER);

		this.add( PNL_Stat_ErsWert, null);

	}  // private void jbInit()


	//---------------------------------------------------------------------------
	/**
	 * Beim Einblenden: Ressourcen aktualisieren und den Auslesevorgang verzoegert anstossen.
	 */
	synchronized void this_ancestorAdded( AncestorEvent e) {

		// Reloads the bundle reference from the context, in case it changed while the panel was
		// hidden.
		res = algKtxt.res_na;
		// The method is synchronized, so two ancestor events cannot overlap while the delayed
		// start is being set up.
		new ALG_Thread_Wait( 10, PUB_DummyThread); //verzoegert ueber 'PUB_DummyThread' rueckmelden

	}  // void this_ancestorAdded( AncestorEvent e)


	//---------------------------------------------------------------------------
	/**
	 * Oeffnet den Lastgangeditor zur Eingabe von Ersatzwerten.
	 */
	void PUB_ErsWerte_actionPerformed(ActionEvent e) {

		// Does nothing if the context holds no editor dialog; -1, -1 is passed through to
		// showAndLocate.
		if( algKtxt.algDlgLgEditor != null)
			algKtxt.algDlgLgEditor.showAndLocate(-1, -1);

	}  // void PUB_ErsWerte_actionPerformed(ActionEvent e)


	//---------------------------------------------------------------------------
	/**
	 * Startet den Auslesevorgang: Quellen pruefen, Zustandsdialog anzeigen und
	 * den Lastgang laden.
	 */
	void PUB_DummyThread_actionPerformed(ActionEvent e) {

		ABA_ResLink reslinkLp = null;

		// The button state first reflects any profile left from an earlier run; the later steps of
		// this run may change it.
		if( algKtxt.clKtxt.objLoadProf == null)
			PUB_ErsWerte.setEnabled( false);
		else
			PUB_ErsWerte.setEnabled( true);

		// Both values are null, so listeners have to go by the property name alone; this first
		// event marks the run as not yet successful.
		firePropertyChange( "Auslesen->Fehler", null, null);

		//----- LASTGANG
		if( (esoPnlChooserLP != null)
				// Fehlerabfrage
				&& (((esoPnlChooserLP.getChoosedFile() == null)
				|| (esoPnlChooserLP.getChoosedFile().length() == 0)))) {

			// With a chooser present, an empty or null selection stops the run before anything is
			// reset or loaded.
			ESO_Dlg_ErrorMsg.showError( this,
					res.getString("STR_PAUT1_NO_LP_NAME"),
					res.getString("STR_PAUT1_FEHLER")+"! "+res.getString("STR_PAUT1_VORGANG_LADEN"));
			PUB_ErsWerte.setEnabled( false);
			firePropertyChange( "Auslesen->Fehler", null, null);
			return;

		}

		//----- TARIF SCHALTPROGRAMM
		if( (esoPnlChooserSU != null)
				// Fehlerabfrage
				&& (((esoPnlChooserSU.getChoosedFile() == null)
				|| (esoPnlChooserSU.getChoosedFile().length() == 0)))) {

			ESO_Dlg_ErrorMsg.showError( this,
					res.getString("STR_PAUT1_NO_SU_NAME"),
					res.getString("STR_PAUT1_FEHLER")+"! "+res.getString("STR_PAUT1_VORGANG_LADEN"));
			PUB_ErsWerte.setEnabled( false);
			firePropertyChange( "Auslesen->Fehler", null, null);
			return;

		}

		// On a repeat display, a no answer keeps the old data. If both profile and calendar are
		// present, 'Auslesen->Ende' fires again so that listeners can go on.
		if( bAskForReadOut
				&& ! ESO_Dlg_ErrorMsg.showMessage( this, res.getString("STR_PAUT1_DATEN_NOCHMAL_LESEN")+"?",
					res.getString("STR_PAUT1_FRAGE"), 1, 2)) {

			TXTAREA_Status.setText( "\r\n"+res.getString("STR_PAUT1_BITTE_TASTE_WEITER_BETAETIGEN")+" ...");
			if( (algKtxt.clKtxt.objLoadProf != null)
					&& (algKtxt.clKtxt.objCalendar != null))
				firePropertyChange( "Auslesen->Ende", null, null);

			return;

		}  // if( bAskForReadOut && ...)

		// Set before the dialog and loader run, so even a run that fails later causes the question
		// on the next display.
		bAskForReadOut = true;

		// In this branch reslinkLp is always the first list entry, so the chosen time range is
		// written to it below.
		if( esoPnlChooserLP == null) {

			// nimm den ersten von algKtxt
			reslinkLp = (ABA_ResLink)algKtxt.clKtxt.vLdProfs.get( 0);
			strLpSourceName = reslinkLp.strResAlias;
			algKtxt.nLdRead = 0;

		} else {

			strLpSourceName = esoPnlChooserLP.getChoosedFile();

			// passenden Eintrag zum gewaehlten Alias suchen
			if( (strLpSourceName != null)
					// Fehlerabfrage
					&& (strLpSourceName.length() != 0)) {

				// Linear search by alias. For example, with aliases A and B and a choice of B,
				// index 0 sets reslinkLp to null and nLdRead to EMPTY, then index 1 matches and
				// nLdRead becomes 1. If nothing matches, reslinkLp stays null and nLdRead is
				// EMPTY.
				for( int nIxdVldProfs = 0
						; nIxdVldProfs < algKtxt.clKtxt.vLdProfs.size()
						; nIxdVldProfs++) {

					reslinkLp = (ABA_ResLink)algKtxt.clKtxt.vLdProfs.get( nIxdVldProfs);

					if( reslinkLp.strResAlias.equals( strLpSourceName)) {

						algKtxt.nLdRead = nIxdVldProfs;
						break;

					}  // if( reslinkLp.strResAlias.equals( strLpSourceName))
					// Resetting after every miss means that a search ending without a match leaves
					// no stale entry behind.
					reslinkLp = null;
					algKtxt.nLdRead = ALG_MainFinals.EMPTY;

				}  // for( int nIxdVldProfs = 0; nIxdVldProfs < algKtxt.clKtxt.vLdProfs.size(); nIxdVldProfs++)

			}  // if( (strLpSourceName != null) && (strLpSourceName.length() != 0))

		}  // if( esoPnlChooserLP == null)

		// Clears what the previous run displayed before the new run starts.
		TF_LP_Quelle.setText( strLpSourceName);
		TF_LP_Quelle.setBackground( Color.white);
		TF_LP_Signatur.setText( "");
		TF_SU_Quelle.setText( "");
		TF_SU_Quelle.setBackground( Color.white);
		TF_SU_Signatur.setText( "");
		TXTAREA_Status.setText( "");

		// Dialog so lange anzeigen, bis die Eingaben gueltig sind
		algPnl_LpZstInput = new ALG_Pnl_LpZstInput( algKtxt, false); // Lastprofil, keine TLZ
		// A new panel on each run, opened for a load profile; the second constructor argument is
		// false.
		dlgLpZstInput = new ESO_Dlg_Box( jdlgOwner, algPnl_LpZstInput, res.getString( RESKEY_VORGERFZSTS), res.getString( RESKEY_OK), null, null);
		dlgLpZstInput.setModal( true);

		// The modal dialog is shown again until checkData accepts the input, so the run cannot go
		// on with an invalid time range.
		do
			dlgLpZstInput.showAndLocate();

		while( ! algPnl_LpZstInput.checkData());
		// The range is stored only on a matching source entry; without a match the loader starts
		// without this range being set.
		if( reslinkLp != null) {
			reslinkLp.eaoTsReadStart = algPnl_LpZstInput.getTsVon();
			reslinkLp.eaoTsReadEnd   = algPnl_LpZstInput.getTsBis();
		}

		strArrErrorLoadAcal[ 0] = null;
		strArrErrorLoadProf[ 0] = null;
		// Announces the start only after the error slots are cleared and the time range is stored.
		firePropertyChange( "Auslesen->Start", null, null);

		TXTAREA_Status.setText( res.getString("STR_PAUT1_LASTGANGQUELLE")+" '"+strLpSourceName+"' "
				+res.getString("STR_PAUT1_WIRD_GELADEN")+". "+res.getString("STR_PAUT1_BITTE_WARTEN")+" ...\r\n");

		emu_Pnl_ProgBar.setBarStatus( 0);

		// Runs the profile load off the event thread; the result is read in
		// PUB_ThreadLoadProfReady_actionPerformed.
		new ALG_Thread_ProfileLoader( algKtxt, strLpSourceName, strArrErrorLoadProf, PUB_ThreadLoadProfReady, bArrAbort, emu_Pnl_ProgBar);

	}  // void PUB_DummyThread_actionPerformed(ActionEvent e)


	//---------------------------------------------------------------------------
	/**
	 * R&uuml;ckmeldung nach vollzogenem Lade(para)vorgang.
	 */
	void PUB_ThreadLoadProfReady_actionPerformed(ActionEvent e) {

		// The leading space matches the display used after each load.
		TF_LP_Quelle.setText( " "+strLpSourceName);

		// An error message does not end the handling by itself; the outcome depends on whether the
		// context now holds a profile.
		if( strArrErrorLoadProf[ 0] != null)
			ESO_Dlg_ErrorMsg.showError( this,
					strArrErrorLoadProf[ 0],
					res.getString("STR_PAUT1_FEHLER")+"! "+res.getString("STR_PAUT1_VORGANG_LADEN"));

		// No profile: the read index and profile name are cleared, the tariff program is never
		// loaded, and the run ends with 'Auslesen->Fehler'.
		if( algKtxt.clKtxt.objLoadProf == null) {

			algKtxt.nLdRead = ALG_MainFinals.EMPTY;
			algKtxt.clKtxt.strLoadProf = null;
			TF_LP_Quelle.setBackground( Color.red);
			TF_LP_Signatur.setText( "");
			TXTAREA_Status.setText( TXTAREA_Status.getText()+res.getString("STR_PAUT1_FEHLER")
					+": "+res.getString("STR_PAUT1_KEIN_LASTGANG_GELADEN")+"\r\n");
			PUB_ErsWerte.setEnabled( false);
			firePropertyChange( "Auslesen->Fehler", null, null);

		} else {

			// Records which source produced the loaded profile before the optional waste check.
			algKtxt.clKtxt.strLoadProf = strLpSourceName;
			TF_LP_Quelle.setBackground( Color.green);
			TF_LP_Signatur.setText(algKtxt.clKtxt.objLoadProf.strProfSignature);
			TXTAREA_Status.setText( TXTAREA_Status.getText()+res.getString("STR_PAUT1_LASTGANGQUELLE")+" '"
					+strLpSourceName+"' "+res.getString("STR_PAUT1_ERFOLGREICH_GELADEN")+"\r\n");

			// A non-null waste list leads to a prompt. Only when showMessage returns true is the
			// waste dialog opened, with its size taken from the resources.
			if( algKtxt.clKtxt.objLoadProf.vecCleanWaste != null)

				if( ESO_Dlg_ErrorMsg.showMessage( this,
						res.getString("STR_PAUT1_WASTEFOUND"), res.getString("STR_PAUT1_HINWEIS"),
						res.getString("STR_PAUT1_DETAILS"), res.getString("STR_PAUT1_OKANDCLOSE"),
						1, 1)) {

					if( algDlgAuslWaste == null)
						algDlgAuslWaste = new ALG_Dlg_AuslWaste(
								algKtxt,
								algKtxt.clKtxt.objLoadProf.vecCleanWaste);

					else
						algDlgAuslWaste.setVecWaste( algKtxt.clKtxt.objLoadProf.vecCleanWaste);

					int nSize_x;
					int nSize_y;

					// A missing or non-numeric size entry falls back to 600 by 300.
					try {

						nSize_x = Integer.parseInt(res.getString("INT_DlgAuslWaste_SizeX"));
						nSize_y = Integer.parseInt(res.getString("INT_DlgAuslWaste_SizeY"));

					} catch( Exception ee) {

						nSize_x = 600;
						nSize_y = 300;

					}  // catch( Exception ee)

					// Modal, so the tariff load below starts only after the waste dialog is
					// closed.
					algDlgAuslWaste.setSize( new Dimension( nSize_x, nSize_y));
					algDlgAuslWaste.setLocationRelativeTo( this);
					algDlgAuslWaste.setModal( true);
					algDlgAuslWaste.show();

				}  // if( ((EPROF_Store) algKtxt.clKtxt.objLoadProf).vecCleanWaste != null)

			// Same source rule as for the load profile: first context entry without a chooser,
			// otherwise the chooser's selection.
			if( esoPnlChooserSU == null)

				// Choisiere den Ersten von algKtxt
				strSuSourceName = ((ABA_ResLink)algKtxt.clKtxt.vSuProgs.get( 0)).strResAlias;
			else
				// Dann aus der Auswahlbox
				strSuSourceName = esoPnlChooserSU.getChoosedFile();

			TXTAREA_Status.setText( TXTAREA_Status.getText()+res.getString("STR_PAUT1_TARIF_SCHALTPROGRAMM")+" '"
					+strSuSourceName+"' "+res.getString("STR_PAUT1_WIRD_GELADEN")+". "
					+res.getString("STR_PAUT1_BITTE_WARTEN")+" ...\r\n");
			// Second step of the chain; it signals through PUB_ThreadLoadSuReady.
			new ALG_Thread_AcalLoader( algKtxt, strSuSourceName, strArrErrorLoadAcal, PUB_ThreadLoadSuReady);

		}  // if( algKtxt.clKtxt.objLoadProf == null)

	}  // void PUB_ThreadLoadProfReady_actionPerformed(ActionEvent e)


	//---------------------------------------------------------------------------
	/**
	 * R&uuml;ckmeldung nach vollzogenem Lade(tarif)vorgang.
	 */
	void PUB_ThreadLoadSuReady_actionPerformed(ActionEvent e) {

		// Reached only after a profile was loaded, because the tariff loader is started only in
		// that case.
		TF_SU_Quelle.setText( " "+strSuSourceName);

		if( strArrErrorLoadAcal[ 0] != null)
			ESO_Dlg_ErrorMsg.showError( this,
					strArrErrorLoadAcal[ 0],
					res.getString("STR_PAUT1_FEHLER")+"! "+res.getString("STR_PAUT1_VORGANG_LADEN"));

		// No calendar: the chosen tariff index and calendar name are cleared, and the run reports
		// 'Auslesen->Fehler'.
		if( algKtxt.clKtxt.objCalendar == null) {

			algKtxt.nSuChoosed = ALG_MainFinals.EMPTY;
			algKtxt.clKtxt.strCalendar = null;
			TF_SU_Quelle.setBackground( Color.red);
			TF_SU_Signatur.setText( "");
			TXTAREA_Status.setText( TXTAREA_Status.getText()+res.getString("STR_PAUT1_FEHLER")+": "
					+res.getString("STR_PAUT1_KEIN_TARIF_SCHALTPROGRAMM_GELADEN")+"\r\n");
			PUB_ErsWerte.setEnabled( false);
			firePropertyChange( "Auslesen->Fehler", null, null);

		} else {

			// Success path: green field, signature, and a prompt to press the continue key.
			TF_SU_Quelle.setBackground( Color.green);
			TF_SU_Signatur.setText( algKtxt.clKtxt.objCalendar.strSignature);
			TXTAREA_Status.setText( TXTAREA_Status.getText()+res.getString("STR_PAUT1_TARIF_SCHALTPROGRAMM")
					+" '"+strSuSourceName+"' "+res.getString("STR_PAUT1_ERFOLGREICH_GELADEN")+"\r\n");
			TXTAREA_Status.setText( TXTAREA_Status.getText()+"\r\n"+res.getString("STR_PAUT1_BITTE_TASTE_WEITER_BETAETIGEN")+" ...");
			// The replacement-value button is enabled only here, once profile and calendar have
			// both loaded, and 'Auslesen->Ende' follows.
			PUB_ErsWerte.setEnabled( true);

			// (also ausgelesen)
			firePropertyChange( "Auslesen->Ende", null, null);

		}  // if( algKtxt.clKtxt.objCalendar == null)

	}  // void PUB_ThreadLoadSuReady_actionPerformed(ActionEvent e)


	//---------------------------------------------------------------------------
	/**
	 * Reaktion auf Property-Aenderungen; derzeit ohne Funktion.
	 */
	void this_propertyChange( PropertyChangeEvent e) {

	}  // void this_propertyChange(PropertyChangeEvent e)


}  // public class ALG_Pnl_Auto1 extends ESO_JPanel


//<EOF>
