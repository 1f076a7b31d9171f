/*
 * A Swing panel for entering a time range as two timestamp fields, "von" and "bis", each paired
 * with a checkbox that marks an open start or end. In TLZ mode a radio pair also switches the
 * display between SI and ZST, converting through the timebase given to setTimebaseSiZst. The
 * fields report edits as property changes to this_propertyChange, which keeps eaoTs_Von and
 * eaoTs_Bis current. setTsVon and setTsBis push values in, and getTsVon and getTsBis return those
 * values or a fixed bound while the checkbox is selected. update() re-syncs the display whenever
 * the mode, the timebase or the panel's ancestor changes.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Tf_Timestamp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_LpZstInput extends ESO_JPanel {
	TitledBorder titledBorder2;
	TitledBorder titledBorder3;
	GridLayout gridLayout1 = new GridLayout();

	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();

	// Option
	ESO_JPanel pnl_LP_von = new ESO_JPanel();
	ESO_JPanel pnl_LP_bis = new ESO_JPanel();
	JCheckBox check_von = new JCheckBox();
	JCheckBox check_bis = new JCheckBox();
	JLabel lblCheck_von = new JLabel();
	JLabel lblCheck_bis = new JLabel();

	TitledBorder titledBorder4;

	// Wahl der Zeiteinheit (SI / ZST)
	ESO_JPanel pnlSiZstCho = new ESO_JPanel();
	ESO_JPanel pnlRadButSi = new ESO_JPanel();
	ESO_JPanel pnlRadButZst = new ESO_JPanel();
	ButtonGroup radGroup = new ButtonGroup();
	JRadioButton jRadButSi = new JRadioButton();
	JRadioButton jRadButZst = new JRadioButton();

	GridLayout gridLayout2 = new GridLayout();
	FlowLayout flowLayout3 = new FlowLayout();

	// Fields
	private ResourceBundle res = null;
	private ALG_MainKtxt alg_Ktxt = null;
	private ECA_Tools ecaTools = null;

	/**
	 * The text fields hold the displayed value, which in TLZ mode with the ZST view is a converted
	 * copy, not the value the getters return.
	 */
	private ESO_Tf_Timestamp ecaZstTxtField_von = null;
	private ESO_Tf_Timestamp ecaZstTxtField_bis = null;
	private String strZstFormat = null;

	/**
	 * The values returned by getTsVon and getTsBis while their checkboxes are unselected; in TLZ
	 * mode they stay unconverted even while the fields show ZST.
	 */
	private EAO_Timestamp eaoTs_Von = null;
	private EAO_Timestamp eaoTs_Bis = null;

	// Timebases for viewing
	private EAO_TimeBase eaoTb_RefSI = null; // TimeBase to view SI
	private EAO_TimeBase eaoTb_RefZST = null; // TimeBase to view ZST
	private EAO_TimeBase eaoTb_Ori = null; // Originaltimebase

	/**
	 * Passed to every field as its lower and upper bounds.
	 */
	private static final long L_ZST_LOWERLIMIT = ECA_Tools.getDate(1, 1, 1970, 0, 0, 0);
	private static final long L_ZST_UPPERLIMIT = ECA_Tools.getDate(1, 1, 2200, 0, 0, 0);

	/**
	 * Ten years in milliseconds without leap days: 10 * 365 * 24 * 3600 * 1000 = 315,360,000,000.
	 */
	private final static long L_10_YEARS = 10L * 365L * 24L * 3600L * 1000L;

	/**
	 * One listener instance is registered on both fields; this_propertyChange tells them apart by
	 * event source.
	 */
	private PropertyChangeListener thisPCL;

	/// true == show values of timebase as Si otherwise as Zst
	private boolean bSiNotZst = true;

	/// typical timelongs are shown and not SI0 etc. inTLZ-Mode
	private boolean bIsTlz = true;

	private static final String RESKEY_MSG_BISKLEINERVON = "STR_ALGPNLLPZSTINPUT__MSG_BISKLEINERVON";
	private static final String RESKEY_ERROR = "STR_ALGPNLLPZSTINPUT__ERROR";
	private static final String RESKEY_VON = "STR_ALGPNLLPZSTINPUT__VON";
	private static final String RESKEY_BIS = "STR_ALGPNLLPZSTINPUT__BIS";
	private static final String RESKEY_VONBEGINN = "STR_ALGPNLLPZSTINPUT__VONBEGINN";
	private static final String RESKEY_BISENDE = "STR_ALGPNLLPZSTINPUT__BISENDE";
	private static final String RESKEY_STR_ZST_FORMAT = "STR_ALGPNLLPZSTINPUT__STR_ZST_FORMAT";
	private static final String RESKEY_CHO_SI_ZST = "STR_ALGPNLLPZSTINPUT__CHO_SIZST";
	private static final String RESKEY_SI = "STR_ALGPNLLPZSTINPUT__SI";
	private static final String RESKEY_ZST = "STR_ALGPNLLPZSTINPUT__ZST";
	private static final String RESKEY_NOTE = "ALG_PNL_LPZSTINPUT.STR.NOTE";
	private static final String RESKEY_WARN_10YEARS = "ALG_PNL_LPZSTINPUT.STR.WARN_10YEARS";

	/**
	 * Any exception from jbInit is printed and not rethrown, so the constructor always returns.
	 */
	public ALG_Pnl_LpZstInput(ALG_MainKtxt alg_Ktxt_ap, boolean bIsTlz_ap) {
		try {
			alg_Ktxt = alg_Ktxt_ap;
			// All labels come from this bundle through getResText, which falls back to the
			// built-in German defaults.
			res = alg_Ktxt.res_na;
			bIsTlz = bIsTlz_ap;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		/* Init */
		strZstFormat = getResText(RESKEY_STR_ZST_FORMAT, res, "%D.%M.%Y  %h:%m:%s"); //$NON-NLS-1$ //$NON-NLS-2$

		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), getResText(RESKEY_VON, res, "Von") + ":"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), getResText(RESKEY_BIS, res, "Bis") + ":"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), getResText(RESKEY_CHO_SI_ZST, res, "Wahl der Zeiteinheit") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		pnl_LP_von.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnl_LP_bis.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		lblCheck_von.setText(getResText(RESKEY_VONBEGINN, res, "Von Beginn")); //$NON-NLS-1$
		check_von.addActionListener(new ALG_Pnl_LpZstInput_check_von_actionAdapter(this));
		lblCheck_bis.setText(getResText(RESKEY_BISENDE, res, "Bis Ende")); //$NON-NLS-1$
		check_bis.addActionListener(new ALG_Pnl_LpZstInput_check_bis_actionAdapter(this));
		pnl_LP_von.setBorder(titledBorder2);
		pnl_LP_bis.setBorder(titledBorder3);
		pnl_LP_von.add(check_von, null);
		pnl_LP_von.add(lblCheck_von, null);
		pnl_LP_bis.add(check_bis, null);
		pnl_LP_bis.add(lblCheck_bis, null);

		addAncestorListener(new ALG_Pnl_LpZstInput_this_ancestorAdapter(this));

		// In TLZ mode the range starts as 0 to -1 and both fields get an empty format string, the
		// same one that setTsVon and radBut_Si_actionPerformed use for the SI view.
		if (bIsTlz) {
			eaoTs_Von = new EAO_Timestamp(0);
			eaoTs_Von.setBEmptyAllowed(false);
			eaoTs_Bis = new EAO_Timestamp(-1);
			eaoTs_Bis.setBEmptyAllowed(false);

			ecaZstTxtField_von = new ESO_Tf_Timestamp("", false, eaoTs_Von, //$NON-NLS-1$
					new EAO_Timestamp(L_ZST_LOWERLIMIT), new EAO_Timestamp(L_ZST_UPPERLIMIT));
			ecaZstTxtField_bis = new ESO_Tf_Timestamp("", false, eaoTs_Bis, //$NON-NLS-1$
					new EAO_Timestamp(L_ZST_LOWERLIMIT), new EAO_Timestamp(L_ZST_UPPERLIMIT));
		} else {
			// Outside TLZ mode "von" is today at 0:00:00 from the system clock; "bis" adds
			// 86,400,000 ms (one day) before truncating, giving tomorrow at 0:00:00.
			ecaTools = new ECA_Tools(ECA_Tools.getSystemZst());
			eaoTs_Von = new EAO_Timestamp(
					ECA_Tools.getDate(ecaTools.getDay(), ecaTools.getMonth(), ecaTools.getYear(), 0, 0, 0));
			eaoTs_Von.setBEmptyAllowed(false);
			ecaTools = new ECA_Tools(ECA_Tools.getSystemZst() + 86400000L);
			eaoTs_Bis = new EAO_Timestamp(
					ECA_Tools.getDate(ecaTools.getDay(), ecaTools.getMonth(), ecaTools.getYear(), 0, 0, 0));
			eaoTs_Bis.setBEmptyAllowed(false);

			ecaZstTxtField_von = new ESO_Tf_Timestamp(strZstFormat, true, eaoTs_Von,
					new EAO_Timestamp(L_ZST_LOWERLIMIT), new EAO_Timestamp(L_ZST_UPPERLIMIT));
			ecaZstTxtField_bis = new ESO_Tf_Timestamp(strZstFormat, true, eaoTs_Bis,
					new EAO_Timestamp(L_ZST_LOWERLIMIT), new EAO_Timestamp(L_ZST_UPPERLIMIT));
		}
		// With the default texts the replacement strings read "[Von Beginn]" and "[Bis Ende]".
		ecaZstTxtField_von.setStrReplacement("[" + getResText(RESKEY_VONBEGINN, res, "Von Beginn") + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		ecaZstTxtField_bis.setStrReplacement("[" + getResText(RESKEY_BISENDE, res, "Bis Ende") + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		pnl_LP_von.add(ecaZstTxtField_von, null);
		pnl_LP_bis.add(ecaZstTxtField_bis, null);

		/**
		 * Ein PropertyChange-listener ist notwendig. Durch Ereignisse von
		 * ecaZstTxtField werden eaoTs_Von und/oder eaoTs_Bis angepasst.
		 */
		thisPCL = new ALG_Pnl_LpZstInput_this_propertyChangeAdapter(this);
		ecaZstTxtField_von.addPropertyChangeListener(thisPCL);
		ecaZstTxtField_bis.addPropertyChangeListener(thisPCL);

		// ZeitbasisCho
		ecaZstTxtField_von.setPreferredSize(new Dimension(200, 27));
		ecaZstTxtField_bis.setPreferredSize(new Dimension(200, 27));
		radGroup.add(jRadButSi);
		radGroup.add(jRadButZst);
		jRadButSi.setText(getResText(RESKEY_SI, res, "Sekundenindex (SI)")); //$NON-NLS-1$
		jRadButZst.setText(getResText(RESKEY_ZST, res, "Zeitstempel (ZST)")); //$NON-NLS-1$
		jRadButSi.addActionListener(new ALG_Pnl_LpZstInput_RadBut_Si_actionAdapter(this));
		jRadButZst.addActionListener(new ALG_Pnl_LpZstInput_RadBut_Zst_actionAdapter(this));
		pnlSiZstCho.setLayout(flowLayout3);
		pnlSiZstCho.setBorder(titledBorder4);
		pnlRadButSi.add(jRadButSi, null);
		pnlRadButZst.add(jRadButZst, null);
		pnlSiZstCho.add(pnlRadButSi, null);
		pnlSiZstCho.add(pnlRadButZst, null);

		gridLayout1.setColumns(3);
		this.setLayout(gridLayout1);

		// In TLZ mode showPnlChoSiZst(true) removes the three panels just added and adds them
		// again, then clicks the SI radio so the SI view is applied.
		if (bIsTlz) {
			add(pnlSiZstCho, null);
			add(pnl_LP_von, null);
			add(pnl_LP_bis, null);
			bSiNotZst = true;
			showPnlChoSiZst(true);
		} else {
			add(pnl_LP_von, null);
			add(pnl_LP_bis, null);
			bSiNotZst = false;
		}

		/*
		 * Einbinden checks
		 */
		check_von.setSelected(true);
		check_von.doClick();
		check_bis.setSelected(true);
		check_bis.doClick();

	}

	/**
	 * Wird ausgelöst, wenn Zeitstempel geändert wurde. Bringt m/von und/oder
	 * m/bis auf den aktuellen Stand.
	 */
	void this_propertyChange(PropertyChangeEvent e) {
		// Only value changes from the timestamp fields are handled; other property events are
		// ignored.
		if (e.getPropertyName().equals("ESO_Tf_Timestamp.Val.Changed")) { //$NON-NLS-1$
			if (e.getSource() == ecaZstTxtField_von) {
				// In the ZST view the field shows a converted time, so it is mapped back through
				// eaoTb_RefZST; if that timebase is null or the conversion fails, a
				// NullPointerException is thrown.
				if (bIsTlz && !bSiNotZst) {
					try {
						eaoTs_Von = eaoTb_RefZST.getEaoTsTimeForRef(ecaZstTxtField_von.getTimestamp());
					} catch (Exception e2) {
						throw new NullPointerException();
					}
				} else {
					eaoTs_Von = ecaZstTxtField_von.getTimestamp();
				}
				if ((bIsTlz && !bSiNotZst) || !bIsTlz) {
					ecaTools = new ECA_Tools(ECA_Tools.getSystemZst());
					if (eaoTs_Von.getLTimestamp() <= ecaTools.getTimestamp() + L_10_YEARS) {
						eaoTs_Von.getLTimestamp();
						ecaTools.getTimestamp();
					}
				}
			}
			// Same handling as for "von", applied to the "bis" field.
			if (e.getSource() == ecaZstTxtField_bis) {
				if (bIsTlz && !bSiNotZst) {
					try {
						eaoTs_Bis = eaoTb_RefZST.getEaoTsTimeForRef(ecaZstTxtField_bis.getTimestamp());
					} catch (Exception e2) {
						throw new NullPointerException();
					}
				} else {
					eaoTs_Bis = ecaZstTxtField_bis.getTimestamp();
				}
				if ((bIsTlz && !bSiNotZst) || !bIsTlz) {
					ecaTools = new ECA_Tools(ECA_Tools.getSystemZst());
					if (eaoTs_Bis.getLTimestamp() <= ecaTools.getTimestamp() + L_10_YEARS) {
						eaoTs_Bis.getLTimestamp();
						ecaTools.getTimestamp();
					}
				}
			}
		}
	}

	/**
	 * Setzt eaoTs_ap in eaoTs_Von und ecaZstTxtField_von. Ist bSiNotZst ==
	 * false, wird der Wert ueber eaoTb_RefSI umgerechnet angezeigt. Entspricht
	 * der Wert der unteren Grenze, wird die Checkbox check_von selektiert.
	 */
	public void setTsVon(EAO_Timestamp eaoTs_ap) {
		EAO_Timestamp eaoTsHlp = null;

		eaoTs_Von = new EAO_Timestamp(eaoTs_ap);
		eaoTs_Von.setBEmptyAllowed(false);
		if (bIsTlz) {
			if (bSiNotZst) {
				ecaZstTxtField_von.setTimestamp(eaoTs_Von);
				ecaZstTxtField_von.setStrFormat("");
			} else {
				// The ZST view needs a timebase; setTimebaseSiZst must be called first.
				if (eaoTb_Ori == null)
					throw new NullPointerException();
				try {
					eaoTs_Von = new EAO_Timestamp(eaoTs_ap);
					eaoTs_Von.setBEmptyAllowed(false);
					eaoTsHlp = eaoTb_RefSI.getEaoTsTimeForRef(eaoTs_ap);
					ecaZstTxtField_von.setTimestamp(eaoTsHlp);
					ecaZstTxtField_von.setStrFormat(strZstFormat);
				} catch (Exception ee) {
					throw new NullPointerException();
				}
			}
		} else {
			ecaZstTxtField_von.setTimestamp(eaoTs_Von);
			ecaZstTxtField_von.setStrFormat(strZstFormat);
		}
		// Selects the checkbox when the value is an open start: 0 when the type code is 40,
		// otherwise Long.MIN_VALUE, the same values getTsVon returns for TLZ and non-TLZ. The
		// checkbox is never cleared here.
		if (eaoTs_Von.getNType() == 40) {
			if (eaoTs_Von.getLTimestamp() == 0L)
				{
				check_von.setSelected(true);
				check_von_actionPerformed(null);
			}
		} else {
			if (eaoTs_Von.getLTimestamp() == Long.MIN_VALUE) {
				check_von.setSelected(true);
				check_von_actionPerformed(null);
			}
		}
	}

	/**
	 * A selected checkbox wins over the stored value; a new bound object is built on each call.
	 */
	public EAO_Timestamp getTsVon() {
		if (check_von.isSelected()) {
			if (bIsTlz) {
				return (new EAO_Timestamp(0));
			}
			return (new EAO_Timestamp(Long.MIN_VALUE));
		}
		return eaoTs_Von;
	}

	/**
	 * Mirrors setTsVon for the end of the range; the open-end values are 4294967295 for type code
	 * 40 and Long.MAX_VALUE otherwise.
	 */
	public void setTsBis(EAO_Timestamp eaoTs_ap) {
		EAO_Timestamp eaoTsHlp = null;

		eaoTs_Bis = new EAO_Timestamp(eaoTs_ap);
		eaoTs_Bis.setBEmptyAllowed(false);
		if (bIsTlz) {
			if (bSiNotZst) {
				ecaZstTxtField_bis.setTimestamp(eaoTs_Bis);
				ecaZstTxtField_bis.setStrFormat("");
			} else {
				if (eaoTb_Ori == null)
					throw new NullPointerException();
				try {
					eaoTs_Bis = new EAO_Timestamp(eaoTs_ap);
					eaoTs_Bis.setBEmptyAllowed(false);
					eaoTsHlp = eaoTb_RefSI.getEaoTsTimeForRef(eaoTs_ap);
					ecaZstTxtField_bis.setTimestamp(eaoTsHlp);
					ecaZstTxtField_bis.setStrFormat(strZstFormat);
				} catch (Exception ee) {
					throw new NullPointerException();
				}
			}
		} else {
			ecaZstTxtField_bis.setTimestamp(eaoTs_Bis);
			ecaZstTxtField_bis.setStrFormat(strZstFormat);
		}
		if (eaoTs_Bis.getNType() == 40) {
			if (eaoTs_Bis.getLTimestamp() == 4294967295L)
				{
				check_bis.setSelected(true);
				check_bis_actionPerformed(null);
			}
		} else {
			if (eaoTs_Bis.getLTimestamp() == Long.MAX_VALUE) {
				check_bis.setSelected(true);
				check_bis_actionPerformed(null);
			}
		}
	}

	/**
	 * A selected checkbox returns -1 in TLZ mode and Long.MAX_VALUE otherwise, so an open end
	 * compares as the largest non-TLZ value.
	 */
	public EAO_Timestamp getTsBis() {
		if (check_bis.isSelected()) {
			if (bIsTlz) {
				return (new EAO_Timestamp(-1));
			}
			return (new EAO_Timestamp(Long.MAX_VALUE));
		}
		return eaoTs_Bis;
	}

	/**
	 * Setzt die eaoTimeBase und errechnet daraus die Zeitreferenzen fuer SI und
	 * ZST.
	 */
	public void setTimebaseSiZst(EAO_TimeBase eaoTb_ap) {
		eaoTb_Ori = eaoTb_ap;
		if (eaoTb_ap != null) {
			eaoTb_RefSI = eaoTb_ap;
			eaoTb_RefZST = new EAO_TimeBase(eaoTb_ap.getEaoTsRef(), eaoTb_ap.getEaoTsTime());
		} else {
			eaoTb_RefSI = null;
			eaoTb_RefZST = null;
		}
		// With a null timebase, update() forces the SI view and disables the ZST radio.
		update();
	}

	public EAO_TimeBase getTimebaseSiZst() {
		return eaoTb_Ori;
	}

	public boolean IsSiNotZstSelected() {
		return bSiNotZst;
	}

	/**
	 * Legt fest, ob "von" und "bis" als SI (true) oder als ZST (false)
	 * angezeigt werden.
	 */
	public void setSiNotZstSelected(boolean bSi_ap) {
		bSiNotZst = bSi_ap;
		update();
	}

	/**
	 * Converts the displayed ZST back to stored values and shows them with the empty SI format.
	 */
	void radBut_Si_actionPerformed(ActionEvent e) {
		EAO_Timestamp eaoTsHlp = null;

		bSiNotZst = true;
		// Start
		eaoTsHlp = ecaZstTxtField_von.getTimestamp();
		// A "von" value of type code 40 ends the method before "bis" is touched.
		if (eaoTsHlp.getNType() == 40) {
			return;
		}
		// Without a timebase the previously stored value is shown unconverted.
		if (eaoTb_RefZST != null) {
			try {
				eaoTs_Von = eaoTb_RefZST.getEaoTsTimeForRef(ecaZstTxtField_von.getTimestamp());
				eaoTs_Von.setBEmptyAllowed(false);
			} catch (Exception e2) {
				e2.printStackTrace();
				throw new NullPointerException();
			}
		}

		ecaZstTxtField_von.setTimestamp(eaoTs_Von);
		ecaZstTxtField_von.setStrFormat("");

		// Ende
		eaoTsHlp = ecaZstTxtField_bis.getTimestamp();
		if (eaoTsHlp.getNType() == 40) {
			return;
		}
		if (eaoTb_RefZST != null) {
			try {
				eaoTs_Bis = eaoTb_RefZST.getEaoTsTimeForRef(ecaZstTxtField_bis.getTimestamp());
				eaoTs_Bis.setBEmptyAllowed(false);
			} catch (Exception e2) {
				throw new NullPointerException();
			}

		}

		ecaZstTxtField_bis.setTimestamp(eaoTs_Bis);
		ecaZstTxtField_bis.setStrFormat("");
	}

	/**
	 * Reverse of radBut_Si_actionPerformed: the field value becomes the stored value, and the
	 * display is replaced by its eaoTb_RefSI conversion.
	 */
	void radBut_Zst_actionPerformed(ActionEvent e) {
		EAO_Timestamp eaoTsHlp = null;

		bSiNotZst = false;

		// Start
		eaoTsHlp = ecaZstTxtField_von.getTimestamp();
		// Returns at once unless the field holds type code 40, and "bis" is then left unchanged as
		// well.
		if (eaoTsHlp.getNType() != 40) {
			return;
		}
		eaoTs_Von = ecaZstTxtField_von.getTimestamp();
		// The eaoTb_RefZST check also guards eaoTb_RefSI, because setTimebaseSiZst sets or clears
		// both together.
		if (eaoTb_RefZST != null) {
			try {
				eaoTsHlp = eaoTb_RefSI.getEaoTsTimeForRef(ecaZstTxtField_von.getTimestamp());
				eaoTsHlp.setBEmptyAllowed(false);
			} catch (Exception e2) {
				throw new NullPointerException();
			}

			ecaZstTxtField_von.setTimestamp(new EAO_Timestamp(eaoTsHlp));
			ecaZstTxtField_von.setStrFormat(strZstFormat);
		}

		// Ende
		eaoTsHlp = ecaZstTxtField_bis.getTimestamp();
		if (eaoTsHlp.getNType() != 40)
			return;
		eaoTs_Bis = ecaZstTxtField_bis.getTimestamp();

		if (eaoTb_RefZST != null) {
			try {
				eaoTsHlp = eaoTb_RefSI.getEaoTsTimeForRef(ecaZstTxtField_bis.getTimestamp());
				eaoTsHlp.setBEmptyAllowed(false);
			} catch (Exception e2) {
				throw new NullPointerException();
			}

			ecaZstTxtField_bis.setTimestamp(new EAO_Timestamp(eaoTsHlp));
			ecaZstTxtField_bis.setStrFormat(strZstFormat);
		}
		return;
	}

	/**
	 * Deaktiviert das Eingabefeld "von", solange check_von selektiert ist,
	 * sonst wird es aktiviert.
	 */
	void check_von_actionPerformed(ActionEvent e) {
		if (check_von.isSelected()) {
			ecaZstTxtField_von.setEnabled(false);
			ecaZstTxtField_von.setBShowTimestamp(false);
		} else {
			ecaZstTxtField_von.setEnabled(true);
			ecaZstTxtField_von.setBShowTimestamp(true);
		}
	}

	/**
	 * Deaktiviert das Eingabefeld "bis", solange check_bis selektiert ist,
	 * sonst wird es aktiviert.
	 */
	void check_bis_actionPerformed(ActionEvent e) {
		if (check_bis.isSelected()) {
			ecaZstTxtField_bis.setEnabled(false);
			ecaZstTxtField_bis.setBShowTimestamp(false);
		} else {
			ecaZstTxtField_bis.setEnabled(true);
			ecaZstTxtField_bis.setBShowTimestamp(true);
		}
	}

	/**
	 * Runs every time the panel is added to a displayed hierarchy, so the view matches a timebase
	 * or mode set before it was shown.
	 */
	void this_ancestorAdded(AncestorEvent e) {
		update();
	}

	/**
	 * Any exception, including a missing key or a null bundle, falls back to the default text, and
	 * to the key itself when the default is null.
	 */
	private String getResText(String strKey_ap, ResourceBundle res_ap, String strDefault_ap) {
		String strResult;

		try {
			strResult = res_ap.getString(strKey_ap);
		} catch (Exception e) {
			if (strDefault_ap != null) {
				strResult = strDefault_ap;
			} else {
				strResult = strKey_ap;
			}
		}
		return strResult;
	}

	/**
	 * Re-enabling never enables a field whose checkbox is selected, so the open-end state survives
	 * a disable/enable cycle.
	 */
	public void setEnabled(boolean bEnabled_ap) {
		super.setEnabled(bEnabled_ap);
		check_von.setEnabled(bEnabled_ap);
		check_bis.setEnabled(bEnabled_ap);
		jRadButSi.setEnabled(bEnabled_ap);
		jRadButZst.setEnabled(bEnabled_ap);
		// In TLZ mode the ZST radio stays disabled until a timebase is set.
		if (bIsTlz) {
			jRadButSi.setEnabled(bEnabled_ap);
			jRadButZst.setEnabled(bEnabled_ap && eaoTb_Ori != null);
		}
		if (bEnabled_ap) {
			if (!check_von.isSelected()) {
				ecaZstTxtField_von.setEnabled(true);
			}
			if (!check_bis.isSelected()) {
				ecaZstTxtField_bis.setEnabled(true);
			}
		} else {
			ecaZstTxtField_von.setEnabled(false);
			ecaZstTxtField_bis.setEnabled(false);
		}
	}

	/**
	 * Also sets bIsTlz, so this switches the whole mode, not just the visibility of the choice
	 * panel.
	 */
	public void showPnlChoSiZst(boolean bShow_ap) {
		bIsTlz = bShow_ap;

		removeAll();
		if (bShow_ap) {
			gridLayout1.setColumns(3);
			setLayout(gridLayout1);

			this.add(pnlSiZstCho, null);
			this.add(pnl_LP_von, null);
			this.add(pnl_LP_bis, null);

			// A selected radio button stays selected when clicked, so doClick only fires its
			// listener and applies the SI or ZST conversion to both fields.
			jRadButSi.setSelected(true);
			jRadButSi.doClick();
		} else {
			gridLayout1.setColumns(2);
			setLayout(gridLayout1);

			this.add(pnl_LP_von, null);
			this.add(pnl_LP_bis, null);

			jRadButZst.setSelected(true);
			jRadButZst.doClick();
		}
		// updateUI refreshes the look after the components are rebuilt.
		updateUI();
	}

	/**
	 * Erscheinung der ZeitBasis-Eingaben am Bildschirm angleichen.
	 */
	public void update() {
		EAO_Timestamp eaoTsHlp = null;

		if (bIsTlz) {
			if (eaoTb_Ori != null) {
				jRadButZst.setEnabled(true);

				if (bSiNotZst) {
					// Selbst ist schon auf si eingeleisst
				} else {
					/* Die Prozedur entspricht in etwa jRadButZst.doClick(); */
					try {
						eaoTsHlp = eaoTb_RefSI.getEaoTsTimeForRef(eaoTs_Von);
						eaoTsHlp.setBEmptyAllowed(false);
						ecaZstTxtField_von.setTimestamp(new EAO_Timestamp(eaoTsHlp));

						eaoTsHlp = eaoTb_RefSI.getEaoTsTimeForRef(eaoTs_Bis);
						eaoTsHlp.setBEmptyAllowed(false);
						ecaZstTxtField_bis.setTimestamp(new EAO_Timestamp(eaoTsHlp));
					} catch (Exception e2) {
						throw new NullPointerException();
					}
				}
			} else {
				bSiNotZst = true;
				jRadButZst.setEnabled(false);
				jRadButSi.setSelected(true);
				// Called with a null event; radBut_Si_actionPerformed does not read its argument.
				radBut_Si_actionPerformed(null);
			}

		} else {
			bSiNotZst = false;
		}
	}

	/**
	 * Prueft, ob die Angabe "bis" groesser gleich der Angabe "von" ist. Falls
	 * nicht, Fehlermeldung.
	 */
	public boolean checkData() {
		if (this.getTsBis().getLTimestamp() < this.getTsVon().getLTimestamp()) {
			Toolkit.getDefaultToolkit().beep();
			ESO_Dlg_ErrorMsg.showError(this, getResText(RESKEY_MSG_BISKLEINERVON, res, "Die Angabe 'bis' ist kleiner als die Angabe 'von'") + "!", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					getResText(RESKEY_ERROR, res, "Fehler")); //$NON-NLS-1$
			return false;
		}
		return true;
	}

}
