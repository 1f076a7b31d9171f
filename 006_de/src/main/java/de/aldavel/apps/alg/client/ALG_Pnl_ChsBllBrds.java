/*
 * Swing wizard panel for choosing the billing period from two loaded data sets, the load profile
 * and the tariff switching calendar. The load profile and calendar are read from the shared
 * context held in algKtxt.clKtxt each time this_ancestorAdded runs. It shows their start and end
 * times read-only and computes the billing range as the overlap of the two, or as a preset from
 * clKtxt when that preset fits inside the overlap. Editing either timestamp field puts the panel
 * into state 99 and announces "busy". handleButApply validates the edited range and writes it back
 * to clKtxt; handleButReject restores the last accepted range, and both announce "ready".
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Tf_Timestamp;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_ChsBllBrds extends ESO_JPanel {

	private ESO_JPanel pnlCenter = null;
	
	private ESO_JPanel pnlLP = null;
	private ESO_JPanel pnlLPvon = null;
	private JLabel lblLPvon = null;
	private JTextField txtfLPvon = null;
	private ESO_JPanel pnlLPbis = null;
	private JTextField txtfLPbis = null;
	private JLabel lblLPbis = null;
	
	private ESO_JPanel pnlSU = null;
	private ESO_JPanel pnlSUvon = null;
	private JLabel lblSUvon = null;
	private JTextField txtfSUvon = null;
	private ESO_JPanel pnlSUbis = null;
	private JLabel lblSUbis = null;
	private JTextField txtfSUbis = null;

	private ESO_JPanel pnlBB = null;
	private ESO_JPanel pnlBBvon = null;
	private JLabel lblBBvon = null;
	/**
	 * Only these two timestamp fields are editable; this_ancestorAdded sets their limits to the
	 * overlap of profile and calendar, and handleButApply reads their values back.
	 */
	private ESO_Tf_Timestamp ecaZstTxtfBBvon = null;
	private ESO_JPanel pnlBBbis = null;
	private JLabel lblBBbis = null;
	private ESO_Tf_Timestamp ecaZstTxtfBBbis = null;

	private ESO_JPanel pnlButtons = null;
	private JButton butApply = null;
	private JButton butReject = null;

	
	/**
	 * Replaced from algKtxt.res_na on every this_ancestorAdded, so messages and texts follow a
	 * language change made while the panel was hidden.
	 */
	ResourceBundle res;
	/**
	 * Shared context: its clKtxt supplies the loaded profile (objLoadProf) and calendar
	 * (objCalendar), and receives the chosen range in lBillStart and lBillEnd.
	 */
	ALG_MainKtxt algKtxt;
	ALG_Dlg_Tools algDlgTools;
	EPROF_Store eprofStore;
	EACAL_Store eacalStore;
	
	/**
	 * Last accepted billing range. It is -1 until this_ancestorAdded computes it, and
	 * handleButReject resets the timestamp fields to these values.
	 */
	long lBillStartDate;
	long lBillEndDate;
	/**
	 * Bounds of the profile and the calendar, where -1 means unknown. A missing calendar bound is
	 * replaced by the matching profile bound before the overlap is computed.
	 */
	long lProfStart;
	long lProfEnd;
	long lSuStart;
	long lSuEnd;
	
	/**
	 * A single listener instance is attached to the panel itself and to both timestamp fields, so
	 * this_propertyChange sees events from all three sources.
	 */
	PropertyChangeListener pcl = null;	
	
	/**
	 * Date and time patterns passed to ECA_Sprintf. The read-only display fields use
	 * STR_FORMAT_DATETIME, and the error message in handleButApply uses the date and time parts
	 * separately.
	 */
	private final static String STR_FORMAT_DATE = "%D.%M.%Y";
	private final static String STR_FORMAT_TIME = "%h:%m:%s";	
	private final static String STR_FORMAT_DATETIME = STR_FORMAT_DATE + "  " + STR_FORMAT_TIME;		
	/**
	 * Same pattern as STR_FORMAT_DATETIME but with a wider gap. It is set on the editable
	 * timestamp fields through setStrFormat.
	 */
	private final static String STR_FORMAT_ECATXTFLD = STR_FORMAT_DATE + "   " + STR_FORMAT_TIME;	
	
	
	/**
	 * res must be assigned before initialize, because every label text comes from it. Any
	 * exception is only printed, so a failed setup leaves a partly built panel rather than
	 * aborting the caller.
	 */
	public ALG_Pnl_ChsBllBrds(ALG_MainKtxt algKtxt_ap) {
		super();
		try {
			this.algKtxt = algKtxt_ap;
			this.res = algKtxt_ap.res_na;
			initialize();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Rebuilds the whole display whenever the panel gets an ancestor. It first resets the profile
	 * and calendar bounds to -1, then loads them from clKtxt. If either data set is absent it
	 * shows an error, locks everything with setState(0) and stops, leaving fields and the bill
	 * range unchanged.
	 */
	void this_ancestorAdded(AncestorEvent e) {
		
		this.res = this.algKtxt.res_na; // refresh language

		lProfStart = -1;
		lProfEnd = -1;
		lSuStart = -1;
		lSuEnd = -1;		
		
		// The stored object is cast to EPROF_Store without a type check, so anything else stored
		// under objLoadProf raises a ClassCastException here.
		if (this.algKtxt.clKtxt.objLoadProf != null) {
			
			eprofStore = (EPROF_Store) this.algKtxt.clKtxt.objLoadProf;
			lProfStart = eprofStore.lZstStart;
			lProfEnd = eprofStore.lZstEnd;
			
			
		} else {
			eprofStore = null;
		}
		
		// The calendar is only examined after a profile exists, so with neither loaded the user
		// sees only the profile error.
		if (eprofStore == null) {
			ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PCBB_KEIN_LASTGANG_GELADEN") + "!", res.getString("STR_PCBB_FEHLER"));
			setState(0);
			return;
		}
		
		if (this.algKtxt.clKtxt.objCalendar != null) {
			
			eacalStore = (EACAL_Store) this.algKtxt.clKtxt.objCalendar;
			lSuStart = eacalStore.lSuStart;
			lSuEnd = eacalStore.lSuStop;
			
		} else {
			eacalStore = null;
		}
		
		
		if (eacalStore == null) {
			ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PCBB_KEIN_SU_GELADEN") + "!", res.getString("STR_PCBB_FEHLER"));
			setState(0);
			return;
		}
		
				
		// A bound of -1 is shown as the error text instead of a formatted date; lProfStart keeps
		// that -1 and still takes part in the overlap computation below.
		if (-1 != eprofStore.lZstStart) {
			
			txtfLPvon.setText(
					new String (
							ECA_Sprintf.toString((long) eprofStore.lZstStart, STR_FORMAT_DATETIME))); 
		} else {
			txtfLPvon.setText(
					new String (
							res.getString("STR_PCBB_FEHLER"))); 
		}


		if (-1 != eprofStore.lZstEnd) {

			txtfLPbis.setText(
					new String (
							ECA_Sprintf.toString((long) eprofStore.lZstEnd, STR_FORMAT_DATETIME)));
		} else {
			txtfLPbis.setText(
					new String (
							res.getString("STR_PCBB_FEHLER"))); 
		}


		
		// A calendar without a start falls back to the profile start, both in the display and in
		// lSuStart. For example, profile 100..900 with calendar start -1 and stop 1200 yields the
		// overlap 100..900.
		if (-1 != eacalStore.lSuStart) {
			
			txtfSUvon.setText(
					new String (
							ECA_Sprintf.toString((long) eacalStore.lSuStart, STR_FORMAT_DATETIME)));
		} else {
			
			txtfSUvon.setText(txtfLPvon.getText());
			
			lSuStart = lProfStart;
		}

		
		if (-1 != eacalStore.lSuStop) {

			txtfSUbis.setText(
					new String (
							ECA_Sprintf.toString((long) eacalStore.lSuStop, STR_FORMAT_DATETIME)));
		} else {
			
			txtfSUbis.setText(txtfLPbis.getText());
			
			lSuEnd = lProfEnd;
		}
		

		//
		// Startdatum des Abrechnungszeitraums ermitteln
		//
		if (lProfStart >= lSuStart)	lBillStartDate = lProfStart;
		else						lBillStartDate = lSuStart;
		
		//
		// Enddatum des Abrechnungszeitraums ermitteln
		//
		if (lProfEnd <= lSuEnd)	lBillEndDate = lProfEnd;
		else					lBillEndDate = lSuEnd;
		
		
		//
		// Sind bereits Start- und End-Datum des Abrechnungszeitraums vorgegeben?
		//
		long lOverlapStart = lBillStartDate;
		// The overlap is captured before the preset may overwrite lBillStartDate/lBillEndDate, so
		// the field limits below always stay the full overlap rather than the preset.
		long lOverlapEnd = lBillEndDate;
		// The preset is used only if both ends are set and it lies fully within the overlap. With
		// overlap 300..900, the preset 400..800 is kept, but 200..800 or 400..950 is dropped and
		// the overlap is used instead.
		if (		(-1 != this.algKtxt.clKtxt.lBillStart)
				&&	(-1 != this.algKtxt.clKtxt.lBillEnd)
				&&	(this.algKtxt.clKtxt.lBillStart >= lOverlapStart)
				&&	(this.algKtxt.clKtxt.lBillEnd <= lOverlapEnd)
			)	{
			
			//
			// - dann die vorgegebenen Daten benutzen
			//
			lBillStartDate = this.algKtxt.clKtxt.lBillStart;
			lBillEndDate = this.algKtxt.clKtxt.lBillEnd;
			
		}
		
		
		// From here lBillStartDate..lBillEndDate is either the overlap of the two ranges (the
		// later start and the earlier end, e.g. profile 100..900 with SU 300..1200 gives 300..900)
		// or the preset from clKtxt if it lies within that overlap.
		setState(1);
		
		
		// Format and limits are set before the value, so each field receives a value that lies
		// within its limits; both fields share the same overlap limits.
		this.ecaZstTxtfBBvon.setStrFormat(STR_FORMAT_ECATXTFLD);
		this.ecaZstTxtfBBvon.getEsoDm().setLLowerLimit(lOverlapStart);
		this.ecaZstTxtfBBvon.getEsoDm().setLUpperLimit(lOverlapEnd);		
		this.ecaZstTxtfBBvon.setLTimestamp(lBillStartDate);
		
		this.ecaZstTxtfBBbis.setStrFormat(STR_FORMAT_ECATXTFLD);
		this.ecaZstTxtfBBbis.getEsoDm().setLLowerLimit(lOverlapStart);
		this.ecaZstTxtfBBbis.getEsoDm().setLUpperLimit(lOverlapEnd);		
		this.ecaZstTxtfBBbis.setLTimestamp(lBillEndDate);

		
		//
		// Start- und End-Datum des Abrechnungszeitraums globalen Speicherbereich
		// übertragen
		//
		this.algKtxt.clKtxt.lBillStart = lBillStartDate;
		// Written back right away, so clKtxt holds the range shown in the fields even if Apply is
		// never pressed.
		this.algKtxt.clKtxt.lBillEnd = lBillEndDate;
		

	}
	
	
	/**
	 * Reacts only to value changes reported by the timestamp fields. The panel's own
	 * "Busy"/"Ready" events reach this method too, through the same listener, but fail the name
	 * test and are ignored.
	 */
	void this_propertyChange(PropertyChangeEvent e) {
		
		if (e.getPropertyName().equals("ESO_Tf_Timestamp.Val.Changed")) {
			
			// Two events with different names announce the same busy condition, one of them aimed
			// at the wizard dialog; both carry null values.
			firePropertyChange("An_ALG_Dlg_WizzMain->Busy", null, null);		
			firePropertyChange("STR_PCE_ALG_PNL_CHSBLLBRDS_BUSY", null, null);		
			// State 99 enables Apply and Reject, so the user must confirm or discard an edit
			// before the panel reports ready again.
			setState(99);
			
		}
		
	}
	
	
	/**
	 * Discards edits by restoring the last accepted range, which is the one computed in
	 * this_ancestorAdded or stored by the last successful apply. clKtxt is left untouched.
	 */
	public void handleButReject() {
		
		// Benutzereingaben verwerfen, Zeitfelder zuruecksetzen
		this.ecaZstTxtfBBvon.setLTimestamp(lBillStartDate);
		this.ecaZstTxtfBBbis.setLTimestamp(lBillEndDate);
		
		firePropertyChange("An_ALG_Dlg_WizzMain->Ready", null, null);		
		firePropertyChange("STR_PCE_ALG_PNL_CHSBLLBRDS_READY", null, null);		
		// Back to state 1: the date fields stay editable, but both buttons are disabled until the
		// next edit.
		setState(1);
	}

	
	/**
	 * Validates the two edited timestamps in a fixed order: month-end day for start, then for end,
	 * then range within the profile, then end after start, then whether both instants exist as
	 * samples. The first failure shows a message and returns, leaving the state, the stored range
	 * and clKtxt unchanged. Only when all checks pass is the range stored and "ready" announced.
	 */
	public void handleButApply() {
		
		//
		// Die Datumsfelder sollten eigentlich nur Datumseingaben
		// enthalten, die bis auf den Tag genau auf das Monatsende
		// hinauslaufen. Dies wird hier PRO FORMA zur Sicherheit
		// nochmals ueberprueft.
		// 
		
		//
		// DatumsVon
		//
		
		//
		// Tag ermitteln
		//
		int nTmpDayVon = ECA_Tools.getDay(this.ecaZstTxtfBBvon.getLTimestamp());
		//
		// Monat ermitteln
		//
		int nTmpMonthVon = ECA_Tools.getMonth(this.ecaZstTxtfBBvon.getLTimestamp());

		//
		// Jahr ermitteln
		//
		int nTmpYearVon = ECA_Tools.getYear(this.ecaZstTxtfBBvon.getLTimestamp());
		
		// The check result decides acceptance; on failure the panel beeps and keeps state 99, so
		// the user can correct the value.
		if (!ALG_Dlg_Tools.checkDateOnLastDayInMonthWithYear(nTmpDayVon, nTmpMonthVon, nTmpYearVon)) {
			
			Toolkit.getDefaultToolkit().beep();
			ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PCBB_ERR_TAGIMMONAT_VON") + "!", res.getString("STR_PCBB_FEHLER"));
			return;
		}
				
		//
		// DatumsBis
		//
		
		//
		// Tag ermitteln
		//
		int nTmpDayBis = ECA_Tools.getDay(this.ecaZstTxtfBBbis.getLTimestamp());
		//
		// Monat ermitteln
		//
		int nTmpMonthBis = ECA_Tools.getMonth(this.ecaZstTxtfBBbis.getLTimestamp());

		//
		// Jahr ermitteln
		//
		int nTmpYearBis = ECA_Tools.getYear(this.ecaZstTxtfBBbis.getLTimestamp());
				

		if (!ALG_Dlg_Tools.checkDateOnLastDayInMonthWithYear(nTmpDayBis, nTmpMonthBis, nTmpYearBis)) {
			
			Toolkit.getDefaultToolkit().beep();
			ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PCBB_ERR_TAGIMMONAT_BIS") + "!", res.getString("STR_PCBB_FEHLER"));
			return;
		}
		
		//
		// Ueberpruefung der Plausibilitaet der eingegebenen Daten
		// 
		
		long lDateTimeVon = this.ecaZstTxtfBBvon.getLTimestamp();
		// All following checks use these two snapshots, not fresh reads from the fields.
		long lDateTimeBis = this.ecaZstTxtfBBbis.getLTimestamp();

		// Plausibilitaet 1a:
		// Der Beginn des Abrechnungszeitraums muss innerhalb
		// der Grenzen des Lastgangs liegen
		if (	(lDateTimeVon < eprofStore.lZstStart) ||
				(lDateTimeVon > eprofStore.lZstEnd)
			)	{
			
			// Example with profile 100..900: a start of 50 or 950 ends here, and a start of 100 or
			// 900 passes because the bounds are inclusive.
			ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PCBB_START_ABR_ZEITR_AUSSERHALB_LP") + "!", res.getString("STR_PCBB_FEHLER"));
			return;
		}

		// Plausibilitaet 1b:
		// Das Ende des Abrechnungszeitraums muss innerhalb
		// der Grenzen des Lastgangs liegen
		if (	(lDateTimeBis > eprofStore.lZstEnd) ||
				(lDateTimeBis < eprofStore.lZstStart)
			)	{
			
			ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PCBB_ENDE_ABR_ZEITR_AUSSERHALB_LP") + "!", res.getString("STR_PCBB_FEHLER"));
			return;
		}

		// Plausibilitaet 2:
		// Ende des Abrechnungszeitraums muss hinter
		// dem Beginn liegen
		if (lDateTimeBis <= lDateTimeVon) {
			
			// Equal values are rejected too, so start 500 with end 500 fails and the range always
			// has a positive length.
			ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PCBB_ENDE_ABR_ZEITR_MUSS_HINTER_START_LIEGEN") + "!", res.getString("STR_PCBB_FEHLER"));
			return;
		}
		
		//
		// Sind Start und Ende des Abrechnungszeitraums im Lastgang
		// enthalten?
		//
		Object[] objArr = getPrevNextTimStmp(lDateTimeVon, this.eprofStore);
		// A null result (no profile, or an instant outside the scanned samples) is not treated as
		// an error here, so the check passes for that instant.
		if (objArr != null) {
			
			//
			// Der Abrechnung-Startzeitpunkt ist eventuell nicht im
			// Lastgang enthalten
			//
			if (!((Boolean)objArr[0]).booleanValue()) {
				
				// objArr[1] and objArr[2] are only filled when objArr[0] is false, which is the
				// branch here; they become the two suggested neighbouring sample times in the
				// message.
				String strTimePrev	= ECA_Sprintf.toString(((Long) objArr[1]).longValue(), STR_FORMAT_TIME);
				String strDatePrev	= ECA_Sprintf.toString(((Long) objArr[1]).longValue(), STR_FORMAT_DATE);
				String strTimeNext	= ECA_Sprintf.toString(((Long) objArr[2]).longValue(), STR_FORMAT_TIME);
				String strDateNext	= ECA_Sprintf.toString(((Long) objArr[2]).longValue(), STR_FORMAT_DATE);
				
				ESO_Dlg_ErrorMsg.showError(
						this,
						res.getString("STR_PCBB_KEIN_MESSWERT_VON_ZST") + "." + "\n" +
						res.getString("STR_PCBB_AUSWAHL") + ":" + "\n" +
						strDatePrev + ", " + strTimePrev + "  " + res.getString("STR_PCBB_ODER") + "  " + strDateNext + ", " + strTimeNext,
						res.getString("STR_PCBB_FEHLER"));
				
				return;
			}
			
		}
		objArr = getPrevNextTimStmp(lDateTimeBis, this.eprofStore);
		if (objArr != null) {
			
			//
			// Der Abrechnung-Endzeitpunkt ist eventuell nicht im
			// Lastgang enthalten
			//
			if (!((Boolean)objArr[0]).booleanValue()) {
				
				String strTimePrev	= ECA_Sprintf.toString(((Long) objArr[1]).longValue(), STR_FORMAT_TIME);
				String strDatePrev	= ECA_Sprintf.toString(((Long) objArr[1]).longValue(), STR_FORMAT_DATE);
				String strTimeNext	= ECA_Sprintf.toString(((Long) objArr[2]).longValue(), STR_FORMAT_TIME);
				String strDateNext	= ECA_Sprintf.toString(((Long) objArr[2]).longValue(), STR_FORMAT_DATE);
				
				ESO_Dlg_ErrorMsg.showError(
						this,
						res.getString("STR_PCBB_KEIN_MESSWERT_BIS_ZST") + "." + "\n" +
						res.getString("STR_PCBB_AUSWAHL") + ":" + "\n" +
						strDatePrev + ", " + strTimePrev + "  " + res.getString("STR_PCBB_ODER") + "  " + strDateNext + ", " + strTimeNext,
						res.getString("STR_PCBB_FEHLER"));
				
				return;
			}
			
		}
		
		
		lBillStartDate = lDateTimeVon;
		lBillEndDate = lDateTimeBis;
		
		//
		// Start- und End-Datum des Abrechnungszeitraums globalen Speicherbereich
		// übertragen
		//
		this.algKtxt.clKtxt.lBillStart = lBillStartDate;
		this.algKtxt.clKtxt.lBillEnd = lBillEndDate;
		

		
		// The range is stored in clKtxt before "ready" is announced, so any listener reacting to
		// the event can already read the new values.
		firePropertyChange("An_ALG_Dlg_WizzMain->Ready", null, null);		
		firePropertyChange("STR_PCE_ALG_PNL_CHSBLLBRDS_READY", null, null);		
		setState(1);
		
	}	
	
	/**
	 * Builds a BorderLayout with a three-row grid in the centre (profile, calendar, billing range)
	 * and the buttons at the bottom. It then registers the listeners, sets all bounds to -1 and
	 * binds F1 to help. No data is loaded here; that happens in this_ancestorAdded.
	 */
	private void initialize() {

		//
		// Bedienelemente
		//
		butApply = new JButton();
		butApply.setText(ESO_Ui_Controller.getStrButApply());
		butApply.addActionListener (new ActionListener() { 
			public void actionPerformed(ActionEvent e) {
				handleButApply();
			}
		});
		
		butReject = new JButton();
		butReject.setText(ESO_Ui_Controller.getStrButReject());
		butReject.addActionListener (new ActionListener() { 
			public void actionPerformed(ActionEvent e) {
				handleButReject();
			}
		});

		//
		// Panel fuer Bedienelemente
		//
		pnlButtons = new ESO_JPanel();
		// Reject is added before Apply, so the FlowLayout places it to the left.
		pnlButtons.add(butReject, null);
		pnlButtons.add(butApply, null);
		
		//**************************************************************************************
		
		
		//
		// Start- und Enddatum des Lastgangs (anzeigend)
		//
		
		//
		// - zunaechst die Startzeit
		//
		lblLPvon = new JLabel();
		// Label texts are read from res only once, here, so a later language change does not
		// relabel these labels; this_ancestorAdded only refreshes res for the messages and the
		// error text.
		lblLPvon.setText(res.getString("STR_PCBB_VON") + ":");
		lblLPvon.setPreferredSize(new Dimension(50,27));
		
		txtfLPvon = new JTextField();
		txtfLPvon.setPreferredSize(new Dimension(300,27));
		txtfLPvon.setHorizontalAlignment(SwingConstants.CENTER);
		// The profile and calendar fields only display values and cannot be edited.
		txtfLPvon.setEditable(false);
		
		//
		// Hilfspanel, um die Startzeit des Lastgangs
		// linksbuendig zu halten.
		//
		pnlLPvon = new ESO_JPanel();
		FlowLayout flowlayout1 = new FlowLayout();
		flowlayout1.setAlignment(FlowLayout.LEFT);
		pnlLPvon.setLayout(flowlayout1);
		
		pnlLPvon.add(lblLPvon, null);
		pnlLPvon.add(txtfLPvon, null);

		
		
		//
		// - nun die Endzeit
		//
		lblLPbis = new JLabel();
		lblLPbis.setText(res.getString("STR_PCBB_BIS") + ":");
		lblLPbis.setPreferredSize(new Dimension(50,27));
		
		txtfLPbis = new JTextField();
		txtfLPbis.setPreferredSize(new Dimension(300,27));
		txtfLPbis.setHorizontalAlignment(SwingConstants.CENTER);
		txtfLPbis.setEditable(false);
		
		//
		// Hilfspanel, um die Endzeit des Lastgangs
		// linksbuendig zu halten
		//
		pnlLPbis = new ESO_JPanel();
		FlowLayout flowlayout2 = new FlowLayout();
		flowlayout2.setAlignment(FlowLayout.LEFT);
		pnlLPbis.setLayout(flowlayout2);
		
		pnlLPbis.add(lblLPbis, null);
		pnlLPbis.add(txtfLPbis, null);

		
		//
		// Gruppierendes Panel, welches den Start- und Endzeitpunkt
		// des Lastgangs enthaelt
		//
		GridLayout grdlGridLP = new GridLayout();
		pnlLP = new ESO_JPanel();
		pnlLP.setLayout(grdlGridLP);
		// Each group's title comes from the resource bundle; null for the border and the font lets
		// the look-and-feel defaults apply.
		pnlLP.setBorder(BorderFactory.createTitledBorder(null, res.getString("STR_PCBB_LASTGANG"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		grdlGridLP.setRows(2);
		pnlLP.add(pnlLPvon, null);
		pnlLP.add(pnlLPbis, null);

		//**************************************************************************************

		
		
		//
		// Start- und Enddatum des Tarif-Schaltprogramms (anzeigend)
		//
		
		//
		// - zunaechst die Startzeit
		//
		lblSUvon = new JLabel();
		lblSUvon.setText(res.getString("STR_PCBB_VON") + ":");
		lblSUvon.setPreferredSize(new Dimension(50,27));
		
		txtfSUvon = new JTextField();
		txtfSUvon.setPreferredSize(new Dimension(300,27));
		txtfSUvon.setHorizontalAlignment(SwingConstants.CENTER);
		txtfSUvon.setEditable(false);
		
		//
		// Hilfspanel, um die Startzeit des Tarif-Schaltprogramms
		// linksbuendig zu halten.
		//
		pnlSUvon = new ESO_JPanel();
		FlowLayout flowlayout3 = new FlowLayout();
		flowlayout3.setAlignment(FlowLayout.LEFT);
		pnlSUvon.setLayout(flowlayout3);
		
		pnlSUvon.add(lblSUvon, null);
		pnlSUvon.add(txtfSUvon, null);

		
		
		//
		// - nun die Endzeit
		//
		lblSUbis = new JLabel();
		lblSUbis.setText(res.getString("STR_PCBB_BIS") + ":");
		lblSUbis.setPreferredSize(new Dimension(50,27));
		
		txtfSUbis = new JTextField();
		txtfSUbis.setPreferredSize(new Dimension(300,27));
		txtfSUbis.setHorizontalAlignment(SwingConstants.CENTER);
		txtfSUbis.setEditable(false);
		
		//
		// Hilfspanel, um die Endzeit des Tarif-Schaltprogramms
		// linksbuendig zu halten
		//
		pnlSUbis = new ESO_JPanel();
		FlowLayout flowlayout4 = new FlowLayout();
		flowlayout4.setAlignment(FlowLayout.LEFT);
		pnlSUbis.setLayout(flowlayout4);
		
		pnlSUbis.add(lblSUbis, null);
		pnlSUbis.add(txtfSUbis, null);

		
		//
		// Gruppierendes Panel, welches den Start- und Endzeitpunkt
		// des Tarif-Schaltprogramms enthaelt
		//
		GridLayout grdlGridSU = new GridLayout();
		grdlGridSU.setRows(2);
		pnlSU = new ESO_JPanel();
		pnlSU.setLayout(grdlGridSU);
		pnlSU.setBorder(BorderFactory.createTitledBorder(null, res.getString("STR_PCBB_TARIF-SCHALTPROGRAMM"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		pnlSU.add(pnlSUvon, null);
		pnlSU.add(pnlSUbis, null);

		//**************************************************************************************

		//
		// Start- und Enddatum des Abrechnungszeitraums
		//
		
		//
		// - zunaechst die Startzeit
		//
		lblBBvon = new JLabel();
		lblBBvon.setText(res.getString("STR_PCBB_VON") + ":");
		lblBBvon.setPreferredSize(new Dimension(50,27));
		
		ecaZstTxtfBBvon = new ESO_Tf_Timestamp();
		ecaZstTxtfBBvon.setPreferredSize(new Dimension(300,27));
		// Unlike the display fields, these accept user input, and their changes drive
		// this_propertyChange.
		ecaZstTxtfBBvon.setEditable(true);
		
		//
		// Hilfspanel, um die Startzeit des Abrechnungszeitraums
		// linksbuendig zu halten.
		//
		pnlBBvon = new ESO_JPanel();
		FlowLayout flowlayout5 = new FlowLayout();
		flowlayout5.setAlignment(FlowLayout.LEFT);
		pnlBBvon.setLayout(flowlayout5);
		
		pnlBBvon.add(lblBBvon, null);
		pnlBBvon.add(ecaZstTxtfBBvon, null);

		
		//
		// - nun die Endzeit
		//
		lblBBbis = new JLabel();
		lblBBbis.setText(res.getString("STR_PCBB_BIS") + ":");
		lblBBbis.setPreferredSize(new Dimension(50,27));
		
		ecaZstTxtfBBbis = new ESO_Tf_Timestamp();
		ecaZstTxtfBBbis.setPreferredSize(new Dimension(300,27));
		ecaZstTxtfBBbis.setEditable(true);
		
		//
		// Hilfspanel, um die Endzeit des Abrechnungszeitraums
		// linksbuendig zu halten
		//
		pnlBBbis = new ESO_JPanel();
		FlowLayout flowlayout6 = new FlowLayout();
		flowlayout6.setAlignment(FlowLayout.LEFT);
		pnlBBbis.setLayout(flowlayout6);
		
		pnlBBbis.add(lblBBbis, null);
		pnlBBbis.add(ecaZstTxtfBBbis, null);

		
		//
		// Gruppierendes Panel, welches den Start- und Endzeitpunkt
		// des Abrechnungszeitraums enthaelt.
		//
		GridLayout grdlGridBB = new GridLayout();
		pnlBB = new ESO_JPanel();
		pnlBB.setLayout(grdlGridBB);
		pnlBB.setBorder(BorderFactory.createTitledBorder(null, res.getString("STR_PCBB_ABRECHNUNGSZEITRAUM"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		grdlGridBB.setRows(2);
		pnlBB.add(pnlBBvon, null);
		pnlBB.add(pnlBBbis, null);

		// Three rows of equal height, one per group, in the order profile, calendar, billing
		// range.
		GridLayout grdlGridCenter = new GridLayout();
		pnlCenter = new ESO_JPanel();
		pnlCenter.setLayout(grdlGridCenter);
		grdlGridCenter.setRows(3);
		pnlCenter.add(pnlLP, null);
		pnlCenter.add(pnlSU, null);
		pnlCenter.add(pnlBB, null);
		
		
		//
		// Aufbau des Gesamt-Panels 
		//
		this.setLayout(new BorderLayout());
		this.add(pnlCenter ,BorderLayout.CENTER);
		this.add(pnlButtons, BorderLayout.SOUTH);
		
		
		//
		// Listener
		//
		this.addAncestorListener(new ALG_Pnl_ChsBllBrds_this_ancestorAdapter(this));
		// The adapter wraps this panel; the same instance is added to three sources below.
		pcl = new ALG_Pnl_ChsBllBrds_this_propertyChangeAdapter(this);
		this.addPropertyChangeListener(pcl);
		ecaZstTxtfBBvon.addPropertyChangeListener(pcl);
		ecaZstTxtfBBbis.addPropertyChangeListener(pcl);
		
		
		//
		// Startwerte der Zeitpunkte festlegen
		//
		lBillStartDate = -1;
		lBillEndDate = -1;
		// -1 acts as "not set" for every bound, matching the checks in this_ancestorAdded.
		lProfStart = -1;
		lProfEnd = -1;
		lSuStart = -1;
		lSuEnd = -1;
		
		
		/********************************************************************		
		 * Key Bindings definieren (F1: Online-Hilfe)
		 ********************************************************************/		    
		super.setKeyBinding("F1", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				
				// Help is shown only when a help dialog exists in the context; otherwise F1 does
				// nothing.
				if (algKtxt.emuDlgHelp != null)
					algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_ChsBllBrds");
				
			}
		});
		
		
	}
	 
	
	
	//
	// - nicht alle Bedienelemente sind zu jeder Zeit
	//   editierbar bzw. luden zu einem Druck auf einen
	//   Button ein, da dies im aktuellen Status keinen
	//   Sinn machen wuerde.
	//
	public void setState (int nStateNr) {
		
		// State 0 locks the buttons and both date fields, 1 leaves only the date fields usable,
		// and 99 enables everything. Any other number leaves the current enabled flags unchanged.
		switch (nStateNr) {
		
		case 0:	// Alles gesperrt
			
			butApply.setEnabled(false);
			butReject.setEnabled(false);
			ecaZstTxtfBBvon.setEnabled(false);
			ecaZstTxtfBBbis.setEnabled(false);
			break;
		
		case 1: // Alle wesentlichen Bedienelemente gesperrt,
				// da lediglich Datumsfelder auswaehlbar bleiben muessen
			
			butApply.setEnabled(false);
			butReject.setEnabled(false);
			ecaZstTxtfBBvon.setEnabled(true);
			ecaZstTxtfBBbis.setEnabled(true);
			
			break;
		
		case 99: // alle Bedienelemente aktiviert
			
			butApply.setEnabled(true);
			// Focus moves to Apply so that confirming an edit needs only a key press.
			butApply.requestFocus();
			butReject.setEnabled(true);
			ecaZstTxtfBBvon.setEnabled(true);
			ecaZstTxtfBBbis.setEnabled(true);
			
			break;
			
		default:
			break;
		}
	}
	
	//
	// Prueft, ob ein Timestamp im Lastgang enthalten ist.
	// Ergebnis [0]: true, wenn enthalten; sonst false und in [1] bzw. [2]
	// die unmittelbar vor bzw. hinter dem Zielzeitpunkt liegenden
	// Zeitstempel. Gibt null zurueck, wenn nichts Passendes gefunden wurde.
	//
	private Object[] getPrevNextTimStmp (long lZst_ap, EPROF_Store eprofStore_ap) {
		
		// Without a profile there is nothing to search, so the caller gets null and treats the
		// instant as acceptable.
		if (eprofStore_ap == null) return(null);
		
		Object[] objRes = new Object[3];
		
		// Only the first vector element is read; it is cast to long[] and scanned as ascending
		// sample times.
		long[] lArrZstProf = (long[]) eprofStore_ap.vecProfile.elementAt(0);

		long lTempTime;
        // The gap search starts at the profile start, so an instant between lZstStart and the
        // first sample is reported with lZstStart as its previous neighbour.
        long lPrevTime = eprofStore_ap.lZstStart;
		for (int i=0; i<lArrZstProf.length;i++) {
			
        	lTempTime = lArrZstProf[i];

        	// An exact match returns at once with only objRes[0] set; the other two slots stay
        	// null.
        	if (lTempTime == lZst_ap) {
				objRes[0] = new Boolean(true);
				return(objRes);
        		
        	}
        	
			// Both bounds are exclusive. With samples 100, 200, 300 and start 100, the instant 250
			// passes 100 and 200 and then returns [false, 200, 300].
			if (		(lZst_ap >  lPrevTime)
					&&	(lZst_ap < lTempTime)) {
				
				objRes[0] = new Boolean(false);
				objRes[1] = new Long(lPrevTime);
				objRes[2] = new Long(lTempTime);
				return(objRes);
				
			} else {
				
				lPrevTime = lTempTime;
			}
			
		}
		
		// Reached when the instant is not above the start or lies beyond the last sample. With
		// samples 100, 200, 300, both 50 and 400 give null.
		return(null);
	}	
	
} // Class END
