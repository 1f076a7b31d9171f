/*
 * Builds the Swing panel that edits how one axis is scaled: whether the axis adapts itself,
 * whether labels use a modulo factor, and the values at the axis start and end, shown as plain
 * numbers or as date-time text. getAxis copies the settings from the EGO_Axis and from the
 * matching axis in a passed EGO_RootNat into the controls, and setAxis writes them back.
 * updateScreen sets each control's enabled and editable state from the check boxes, the value
 * radio button and egoBase.bAllowUsrEditSkal; it runs at the end of construction, after getAxis
 * and on each check box click through the adapter classes. In timestamp mode, focusing a start or
 * end field opens a modal calendar dialog and writes the chosen date back as text.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Dlg_CalInput;
import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class EGO_Pnl_PropAxisSkal extends ESO_JPanel {

	/**
	 * Passed unchanged to the calendar dialog.
	 */
	private transient ResourceBundle res;

	/**
	 * Owner frame of the calendar dialog.
	 */
	private transient Frame frParent;

	/**
	 * Supplies bAllowUsrEditSkal and the dialog title; it must be non-null, because updateScreen
	 * reads it without a check.
	 */
	private transient EGO_Base egoBase;

	/**
	 * Axis whose bAuto, bModulo, dModulo and nID are read and written; getAxis and setAxis return
	 * at once when it is null.
	 */
	private transient EGO_Axis egoAxis;

	TitledBorder titledBorderSkal;

	TitledBorder titledBorderSkalStd;

	TitledBorder titledBorderSkalZus;

	TitledBorder titledBorderSkalZahl;

	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * When selected, the start and end fields are disabled and setAxis leaves the stored limits
	 * unchanged.
	 */
	JCheckBox jChkSkalAuto = new JCheckBox();

	JPanel jPanSkalZus = new JPanel();

	/**
	 * Holds a decimal number, or "D.M.Y h:m:s" text when jRadSkalTime is selected; the end field
	 * follows the same rule.
	 */
	JTextField jTxtSkalZahlBeg = new JTextField();

	JPanel jPanSkalZahl = new JPanel();

	JPanel jPanSkalStd = new JPanel();

	JPanel jPanSkal = new JPanel();

	JComboBox jCboSkalZusIpr = new JComboBox();

	JLabel jLabSkalZahlEnd = new JLabel();

	JTextField jTxtSkalZahlEnd = new JTextField();

	JLabel jLabSkalZahlBeg = new JLabel();

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	GridBagLayout gridBagLayout2 = new GridBagLayout();

	GridBagLayout gridBagLayout3 = new GridBagLayout();

	GridBagLayout gridBagLayout4 = new GridBagLayout();

	JCheckBox jChkSkalStdMod = new JCheckBox();

	JCheckBox jChkSkalZusMod = new JCheckBox();

	/**
	 * Modulo factor text; setAxis parses it with Double.valueOf.
	 */
	JTextField jTxtSkalStdMod = new JTextField();

	JTextField jTxtSkalZusMod = new JTextField();

	/**
	 * Both radio buttons are disabled in jbInit, so only getAxis sets them, from the axis's
	 * bSkalIsTime flag.
	 */
	JRadioButton jRadSkalWerte = new JRadioButton();

	JRadioButton jRadSkalTime = new JRadioButton();

	JLabel jLabSkalWerte = new JLabel();

	ButtonGroup butGroupWertefole = new ButtonGroup();

	/**
	 * The references are stored before jbInit because its final updateScreen call reads egoBase;
	 * an exception from jbInit is printed and swallowed, so the constructor always returns a
	 * panel.
	 */
	public EGO_Pnl_PropAxisSkal(EGO_Base egoBase_asRef,
			EGO_Axis egoAxis_asRef, ResourceBundle res_asRef,
			Frame frParent_asRef) {
		this.egoBase = egoBase_asRef;
		this.egoAxis = egoAxis_asRef;
		this.res = res_asRef;
		this.frParent = frParent_asRef;

		try {
			jbInit();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Fills the controls from egoAxis and from the axis with the same nID in egoRoot_Ori. Each
	 * lookup has its own try, so an absent axis or a null egoRoot_Ori gives the fallbacks: the
	 * time flag is false, a timestamp limit is 0 and numeric fields show "Achse unbekannt!".
	 */
	void getAxis(EGO_RootNat egoRoot_Ori) {
		boolean bHlp = false;
		long lTime = (long) 0;
		String strBeg;
		String strEnd;

		if (this.egoAxis != null && this.egoBase != null) {

			this.jChkSkalAuto.setSelected(this.egoAxis.bAuto);

			this.jChkSkalStdMod.setSelected(this.egoAxis.bModulo);

			this.jTxtSkalStdMod.setText(Double.toString(this.egoAxis.dModulo));

			/**
			 * Feststellen, ob Zeitstempel
			 */
			try {
				// A failed lookup counts as a value axis, so the numeric branch below runs and
				// shows the unknown-axis text.
				bHlp = egoRoot_Ori.getAxis(this.egoAxis.nID).bSkalIsTime;

			} catch (Exception efEx) {
				bHlp = false;
			}

			this.jRadSkalWerte.setSelected(!bHlp);
			this.jRadSkalTime.setSelected(bHlp);

			if (bHlp) {
				//
				// Zeitstempel auslesen
				//
				try {
					// The cast drops any fraction, and the limit is taken as seconds: a stored
					// 86400.7 becomes 86400, then 86400000 ms before formatting.
					long lInt = (long) egoRoot_Ori.getAxis(this.egoAxis.nID)
							.getSkalMin();
					lTime = lInt;

				} catch (Exception efEx) {
					lTime = (long) 0;
				}
				lTime = lTime * (long) 1000; // Zeitstempel in Millisekunden
				// formatiert in String
				this.jTxtSkalZahlBeg.setText(ECA_Sprintf.toString(lTime,
						"%D.%M.%Y %h:%m:%s"));

				try {
					long lInt = (long) egoRoot_Ori.getAxis(this.egoAxis.nID)
							.getSkalMax();
					lTime = lInt;

				} catch (Exception efEx) {
					lTime = (long) 0;
				}
				lTime = lTime * (long) 1000; // Zeitstempel in Millisekunden
				// formatiert in String
				this.jTxtSkalZahlEnd.setText(ECA_Sprintf.toString(lTime,
						"%D.%M.%Y %h:%m:%s"));

			} else {
				//
				// Werte auslesen
				//
				try {
					// Both reads share one try, so one failure sets both fields to the marker;
					// Double.toString gives, for example, "2.0" or "1.0E7".
					strBeg = Double.toString(egoRoot_Ori
							.getAxis(this.egoAxis.nID).getSkalMin());
					strEnd = Double.toString(egoRoot_Ori
							.getAxis(this.egoAxis.nID).getSkalMax());

				} catch (Exception efEx) {
					// Keine Achse im egoRoot_Ori adressiert !!!
					strBeg = "Achse unbekannt!";
					strEnd = "Achse unbekannt!";
				}
				this.jTxtSkalZahlBeg.setText(strBeg);
				this.jTxtSkalZahlEnd.setText(strEnd);
			}

			// Brings the enabled states in line with the check boxes just set.
			this.updateScreen();
		}

	}

	/**
	 * Writes the panel back: first the modulo factor, then the two flags on egoAxis, then, only
	 * without auto-scaling, the limits on the matching egoRoot_Ori axis.
	 */
	void setAxis(EGO_RootNat egoRoot_Ori) {
		boolean bHlp = false;

		if (this.egoAxis == null) {
			return;
		}

		// This parse is outside any try. Non-numeric modulo text throws NumberFormatException to
		// the caller before any setting or limit is written.
		double dModNew = Double.valueOf(this.jTxtSkalStdMod.getText())
				.doubleValue();

		this.egoAxis.bAuto = this.jChkSkalAuto.isSelected();

		this.egoAxis.bModulo = this.jChkSkalStdMod.isSelected();

		this.egoAxis.dModulo = dModNew;

		/**
		 * Feststellen, ob Zeitstempel
		 */
		try {
			// Uses the root axis's flag, not the radio buttons, to choose how the text is parsed;
			// a failed lookup means numeric.
			bHlp = egoRoot_Ori.getAxis(this.egoAxis.nID).bSkalIsTime;

		} catch (Exception efEx) {
			bHlp = false;
		}

		// With auto-scaling selected, the limits in egoRoot_Ori keep their old values.
		if (!this.egoAxis.bAuto) {
			// Start and end have separate try blocks, so text that fails to parse for one limit
			// still lets the other be written; a failed limit silently keeps its old value. The
			// separators '.', ':' and ' ' match the text layout that getAxis and the dialog
			// produce.
			try {
				if (bHlp) {
					egoRoot_Ori.getAxis(this.egoAxis.nID).setSkalMin(
							ECA_Tools.parseTimestamp(this.jTxtSkalZahlBeg.getText(), '.', ':', ' '));

				} else {
					egoRoot_Ori.getAxis(this.egoAxis.nID).setSkalMin(
							Double.valueOf(this.jTxtSkalZahlBeg.getText()));
				}

			} catch (Exception efEx) {
			}

			try {
				if (bHlp) {
					egoRoot_Ori.getAxis(this.egoAxis.nID).setSkalMax(
							ECA_Tools.parseTimestamp(this.jTxtSkalZahlEnd.getText(), '.', ':', ' '));

				} else {
					egoRoot_Ori.getAxis(this.egoAxis.nID).setSkalMax(
							Double.valueOf(this.jTxtSkalZahlEnd.getText()));
				}

			} catch (Exception efEx) {
			}
		}
	}

	/**
	 * Does nothing; neither ancestor event changes the panel.
	 */
	void this_ancestorAdded(AncestorEvent e) {

	}

	void this_ancestorRemoved(AncestorEvent e) {

	}

	/**
	 * Creates the borders, texts, listeners and grid layout. The defaults "0", "1" and "10" stay
	 * visible only until getAxis overwrites them.
	 */
	private void jbInit() throws Exception {
		this.jPanSkalZus.setLayout(this.gridBagLayout3);
		this.jChkSkalAuto.setText("... automatisch anpassen");
		this.jChkSkalAuto
				.addActionListener(new EGO_Pnl_PropAxisSkal_jChkSkalAuto_actionAdapter(
						this));
		// Every titled border uses the same etched border, white highlight with a grey shadow.
		this.titledBorderSkal = new TitledBorder(BorderFactory
				.createEtchedBorder(Color.white, new Color(148, 145, 140)),
				"Skalierung");
		this.titledBorderSkalStd = new TitledBorder(BorderFactory
				.createEtchedBorder(Color.white, new Color(148, 145, 140)),
				"Werte-Interpretation f\u00FCr Standard-Beschriftung");
		this.titledBorderSkalZus = new TitledBorder(BorderFactory
				.createEtchedBorder(Color.white, new Color(148, 145, 140)),
				"Werte-Interpretation f\u00FCr Zusatz-Beschriftung");
		this.titledBorderSkalZahl = new TitledBorder(BorderFactory
				.createEtchedBorder(Color.white, new Color(148, 145, 140)),
				"Zahlenwerte");
		this.setLayout(this.borderLayout1);
		this.jTxtSkalZahlBeg.setText("0");
		this.jTxtSkalZahlBeg.setHorizontalAlignment(SwingConstants.RIGHT);
		this.jTxtSkalZahlBeg
				.addFocusListener(new EGO_Pnl_PropAxisSkal_jTxtSkalZahlBeg_focusAdapter(
						this));
		this.jPanSkalZahl.setLayout(this.gridBagLayout2);
		this.jPanSkalStd.setLayout(this.gridBagLayout1);
		this.jPanSkal.setMinimumSize(new Dimension(12, 12));
		this.jPanSkal.setLayout(this.gridBagLayout4);
		this.jLabSkalZahlEnd.setText("Pfeilende der Achse:");
		this.jTxtSkalZahlEnd.setText("1");
		this.jTxtSkalZahlEnd.setHorizontalAlignment(SwingConstants.RIGHT);
		this.jTxtSkalZahlEnd
				.addFocusListener(new EGO_Pnl_PropAxisSkal_jTxtSkalZahlEnd_focusAdapter(
						this));
		this.jLabSkalZahlBeg.setText("Fu\u00DFpunkt der Achse:");
		this.jPanSkalZus.setBorder(this.titledBorderSkalZus);
		this.jPanSkalZus.setMinimumSize(new Dimension(360, 100));
		this.jPanSkalZus.setPreferredSize(new Dimension(360, 100));
		this.jPanSkalZahl.setBorder(this.titledBorderSkalZahl);
		this.jPanSkalZahl.setMinimumSize(new Dimension(360, 100));
		this.jPanSkalZahl.setPreferredSize(new Dimension(360, 100));
		this.jPanSkalStd.setBorder(this.titledBorderSkalStd);
		this.jPanSkalStd.setMinimumSize(new Dimension(360, 100));
		this.jPanSkalStd.setPreferredSize(new Dimension(360, 100));
		this.jCboSkalZusIpr.setEnabled(false);
		this.jCboSkalZusIpr.setMinimumSize(new Dimension(125, 21));
		this.jChkSkalStdMod.setText("Modulo-Beschriftung mit Faktor:");
		this.jChkSkalStdMod
				.addActionListener(new EGO_Pnl_PropAxisSkal_jChkSkalStdMod_actionAdapter(
						this));
		this.jChkSkalZusMod.setEnabled(false);
		this.jChkSkalZusMod.setText("Modulo-Beschriftung mit Faktor:");
		this.jChkSkalZusMod
				.addActionListener(new EGO_Pnl_PropAxisSkal_jChkSkalZusMod_actionAdapter(
						this));
		this.jTxtSkalStdMod.setText("10");
		this.jTxtSkalStdMod.setHorizontalAlignment(SwingConstants.RIGHT);
		this.jTxtSkalZusMod.setEnabled(false);
		this.jTxtSkalZusMod.setText("10");
		this.jTxtSkalZusMod.setHorizontalAlignment(SwingConstants.RIGHT);
		// The interpretation cannot be switched by the user here.
		this.jRadSkalTime.setEnabled(false);
		this.jRadSkalTime.setText("Zeitstempel");
		this.jRadSkalWerte.setEnabled(false);
		this.jRadSkalWerte.setText("Wertefolge");
		this.jLabSkalWerte.setText("... erfolgt als:");
		this
				.addAncestorListener(new EGO_Pnl_PropAxisSkal_this_ancestorAdapter(
						this));
		// Placed in NORTH, the inner panel keeps its preferred height and does not stretch.
		this.add(this.jPanSkal, BorderLayout.NORTH);
		this.jPanSkal.add(this.jChkSkalAuto, new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalZus.add(this.jCboSkalZusIpr, new GridBagConstraints(0, 0,
				2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalZus.add(this.jChkSkalZusMod, new GridBagConstraints(0, 1,
				1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
		this.jPanSkalZus.add(this.jTxtSkalZusMod, new GridBagConstraints(1, 1,
				1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		// The number panel sits in row 3 and the standard panel in row 1; GridBagLayout gives the
		// empty row 2 no height, so no gap appears.
		this.jPanSkal.add(this.jPanSkalZahl, new GridBagConstraints(0, 3, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		// Labels sit right-aligned in column 0, fields left-aligned in column 1; only the end
		// field fills its cell horizontally.
		this.jPanSkalZahl.add(this.jLabSkalZahlBeg, new GridBagConstraints(0, 0,
				1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalZahl.add(this.jTxtSkalZahlBeg, new GridBagConstraints(1, 0,
				1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalZahl.add(this.jLabSkalZahlEnd, new GridBagConstraints(0, 1,
				1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalZahl.add(this.jTxtSkalZahlEnd, new GridBagConstraints(1, 1,
				1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkal.add(this.jPanSkalStd, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		// Row 0 holds the label and the two radio buttons; row 1 holds the modulo check box across
		// two columns and the factor field in column 2.
		this.jPanSkalStd.add(this.jChkSkalStdMod, new GridBagConstraints(0, 1,
				2, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalStd.add(this.jTxtSkalStdMod, new GridBagConstraints(2, 1,
				1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalStd.add(this.jRadSkalTime, new GridBagConstraints(2, 0, 1,
				1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalStd.add(this.jRadSkalWerte, new GridBagConstraints(1, 0, 1,
				1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		this.jPanSkalStd.add(this.jLabSkalWerte, new GridBagConstraints(0, 0, 1,
				1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		this.jTxtSkalZusMod.setMinimumSize(new Dimension(120, 21));
		this.jTxtSkalZusMod.setPreferredSize(new Dimension(120, 21));
		this.jTxtSkalStdMod.setMinimumSize(new Dimension(120, 21));
		this.jTxtSkalStdMod.setPreferredSize(new Dimension(120, 21));
		this.jTxtSkalZahlBeg.setMinimumSize(new Dimension(150, 21));
		this.jTxtSkalZahlBeg.setPreferredSize(new Dimension(150, 21));
		this.jTxtSkalZahlEnd.setMinimumSize(new Dimension(150, 21));
		this.jTxtSkalZahlEnd.setPreferredSize(new Dimension(150, 21));

		// RadioButtons
		this.butGroupWertefole.add(this.jRadSkalWerte);
		this.butGroupWertefole.add(this.jRadSkalTime);

		// Anzeige aktualisieren
		this.updateScreen();

	}

	/**
	 * The order matters: each control first gets its state from the check boxes and radio button,
	 * then the permission check switches editing off and wins. Example: modulo selected but
	 * bAllowUsrEditSkal false, so the factor field ends disabled. When editing is allowed, only
	 * jChkSkalAuto is enabled explicitly; the others keep the states set above.
	 */
	private void updateScreen() {
		boolean bHlp = this.jChkSkalStdMod.isSelected();
		this.jTxtSkalStdMod.setEnabled(bHlp);
		this.jTxtSkalStdMod.setEditable(bHlp);

		bHlp = this.jChkSkalZusMod.isSelected();
		this.jTxtSkalZusMod.setEnabled(bHlp);
		this.jTxtSkalZusMod.setEditable(bHlp);

		bHlp = !this.jChkSkalAuto.isSelected();
		this.jTxtSkalZahlBeg.setEnabled(bHlp);
		this.jTxtSkalZahlBeg.setEditable(bHlp);
		this.jTxtSkalZahlEnd.setEnabled(bHlp);
		this.jTxtSkalZahlEnd.setEditable(bHlp);

		// In timestamp mode the modulo check box is disabled, but it keeps its selection, and its
		// factor field stays enabled if that selection is on.
		bHlp = this.jRadSkalWerte.isSelected();
		this.jChkSkalStdMod.setEnabled(bHlp);

		// Wenn nicht erlaubt, Editierung abschalten
		if (!egoBase.bAllowUsrEditSkal) {
			this.jTxtSkalStdMod.setEnabled(false);
			this.jTxtSkalStdMod.setEditable(false);
			this.jTxtSkalZusMod.setEnabled(false);
			this.jTxtSkalZusMod.setEditable(false);

			this.jTxtSkalZahlBeg.setEnabled(false);
			this.jTxtSkalZahlBeg.setEditable(false);
			this.jTxtSkalZahlEnd.setEnabled(false);
			this.jTxtSkalZahlEnd.setEditable(false);

			this.jChkSkalStdMod.setEnabled(false);
			this.jChkSkalAuto.setEnabled(false);

		} else {
			this.jChkSkalAuto.setEnabled(true);
		}

	}

	/**
	 * Reached through the adapter classes; each click handler just reruns updateScreen.
	 */
	void jChkSkalStdMod_actionPerformed(ActionEvent e) {
		this.updateScreen();
	}

	void jChkSkalZusMod_actionPerformed(ActionEvent e) {
		this.updateScreen();
	}

	void jChkSkalAuto_actionPerformed(ActionEvent e) {
		this.updateScreen();
	}

	/**
   * Bei Zeitstempel-Skalierung den Achsenanfang per Kalenderdialog eingeben.
   */
	void jTxtSkalZahlBeg_focusGained(FocusEvent e) {
		// Only in timestamp mode; in value mode the field is typed as normal text.
		if (this.jRadSkalTime.isSelected()) {
			ECA_Dlg_CalInput ecaDlg;
			// The field text is parsed back to seconds and then scaled to milliseconds, the unit
			// the date split functions and the formatter use.
			long lTimeStamp = (long) ECA_Tools.parseTimestamp(this.jTxtSkalZahlBeg
					.getText(), '.', ':', ' ');
			lTimeStamp = lTimeStamp * (long) 1000; // Zeitstempel in Millisek.
			// wandeln

			int nTimeStamp[] = new int[7];
			// Slots: day, month, year, hour, minute, second, week. After the dialog closes, slots
			// 0 to 5 are read back and the week is left out of the result.
			nTimeStamp[0] = ECA_Tools.getDay(lTimeStamp); // Tag
			nTimeStamp[1] = ECA_Tools.getMonth(lTimeStamp); // Monat
			nTimeStamp[2] = ECA_Tools.getYear(lTimeStamp); // Jahr
			nTimeStamp[3] = ECA_Tools.getHour(lTimeStamp); // Stunde
			nTimeStamp[4] = ECA_Tools.getMinute(lTimeStamp); // Minuten
			nTimeStamp[5] = ECA_Tools.getSecond(lTimeStamp); // Sekunden
			nTimeStamp[6] = ECA_Tools.getWeek(lTimeStamp); // Woche

			// ECA_Dlg_CalInput
			ecaDlg = new ECA_Dlg_CalInput(this.frParent, this.egoBase.strTitle,
					"%D . %M . %Y    %h : %m : %s",
					2, 1,
					nTimeStamp, this.res);
			ecaDlg.setSize(400, 120);
			ecaDlg.setLocationRelativeTo(this);
			// Modal is set before show, so show blocks until the dialog closes; reading the array
			// afterwards relies on that.
			ecaDlg.setModal(true); // Hintergrundbearbeitung verhindern!!!
			ecaDlg.show();
			// Umwandeln in Zeitstempel
			long lTimeNew = ECA_Tools.getDate(nTimeStamp[0],
					nTimeStamp[1], nTimeStamp[2], nTimeStamp[3],
					nTimeStamp[4], nTimeStamp[5]);
			// The text is rewritten only when the date changed; getDate's result goes straight to
			// the formatter, in the same milliseconds unit as lTimeStamp.
			if (lTimeNew != lTimeStamp) {
				this.jTxtSkalZahlBeg.setText(ECA_Sprintf.toString(lTimeNew,
						"%D.%M.%Y %h:%m:%s"));
			}
			// Moves focus from the field to the check box, so in timestamp mode the field does not
			// keep focus after the dialog.
			this.jChkSkalAuto.requestFocus();
		}
	}

	/**
   * Bei Zeitstempel-Skalierung das Achsenende per Kalenderdialog eingeben.
   */
	void jTxtSkalZahlEnd_focusGained(FocusEvent e) {
		// Same steps as the start handler, applied to the end field.
		if (this.jRadSkalTime.isSelected()) {
			ECA_Dlg_CalInput ecaDlg;
			long lTimeStamp = (long) ECA_Tools.parseTimestamp(this.jTxtSkalZahlEnd
					.getText(), '.', ':', ' ');
			lTimeStamp = lTimeStamp * (long) 1000; // Zeitstempel in Millisek.
			// wandeln
			int nTimeStamp[] = new int[7];
			nTimeStamp[0] = ECA_Tools.getDay(lTimeStamp); // Tag
			nTimeStamp[1] = ECA_Tools.getMonth(lTimeStamp); // Monat
			nTimeStamp[2] = ECA_Tools.getYear(lTimeStamp); // Jahr
			nTimeStamp[3] = ECA_Tools.getHour(lTimeStamp); // Stunde
			nTimeStamp[4] = ECA_Tools.getMinute(lTimeStamp); // Minuten
			nTimeStamp[5] = ECA_Tools.getSecond(lTimeStamp); // Sekunden
			nTimeStamp[6] = ECA_Tools.getWeek(lTimeStamp); // Woche

			// ECA_Dlg_CalInput
			ecaDlg = new ECA_Dlg_CalInput(this.frParent, this.egoBase.strTitle,
					"%D . %M . %Y    %h : %m : %s",
					2, 1,
					nTimeStamp, this.res);
			ecaDlg.setSize(400, 120);
			ecaDlg.setLocationRelativeTo(this);
			ecaDlg.setModal(true); // Hintergrundbearbeitung verhindern!!!
			ecaDlg.show();
			// Umwandeln in Zeitstempel
			long lTimeNew = ECA_Tools.getDate(nTimeStamp[0],
					nTimeStamp[1], nTimeStamp[2], nTimeStamp[3],
					nTimeStamp[4], nTimeStamp[5]);
			if (lTimeNew != lTimeStamp) {
				this.jTxtSkalZahlEnd.setText(ECA_Sprintf.toString(lTimeNew,
						"%D.%M.%Y %h:%m:%s"));
			}
			this.jChkSkalAuto.requestFocus();
		}
	}

}
