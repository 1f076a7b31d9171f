/*
 * Edits a copy of an EAO_Timestamp in a Swing panel and hands the edited copy back through
 * getEaoTs or getEaoTsToEdit. When initialize runs, the timestamp's reference value picks one of
 * two editors: a calendar input that reads and writes the shared nArrTs array, or a text field
 * holding a plain number. setEaoTs is the single path that loads a timestamp into the working copy
 * and refreshes whichever editor exists. The reset checkbox and the buttons change the working
 * copy and then go through setEaoTs. The constructors call setEaoTsToEdit before initialize, so
 * nArrTs and lTimestamp are filled before the editors read them.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Finals;
import de.pririria.pack.eao.EAO_String;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel to edit an EAO_Timestamp
 *
 */
public class ESO_Pnl_Timestamp extends ESO_JPanel {

	/**
	 * Timestamp handed in by the caller, which setEaoTsToEdit rejects when null; its reference and
	 * type are reused when the working copy is rebuilt empty.
	 */
	private EAO_Timestamp eaoTsToEdit = null;
	/**
	 * Working copy created by setEaoTs through EAO_Toolkit.getCopy; the buttons, the checkbox and
	 * getEaoTs change this object, not the one passed to setEaoTsToEdit.
	 */
	private EAO_Timestamp eaoTs = null;

	/**
	 * Array for {day,month,year,hour,minute,second,week}
	 */
	private int nArrTs[] = new int[7];

	/**
	 * hold latest long Si value
	 */
	private long lTimestamp = 0;

	// editors...
	private ECA_Pnl_CalInput ePnlCalEditor = null;
	/**
	 * These SI editor fields stay null in calendar mode, so getEaoTs and setEaoTs test eTfSiEditor
	 * to tell which editor is active.
	 */
	private ESO_JPanel ePnlSiEditor = null;
	private ESO_JTextField eTfSiEditor = null;
	private ESO_JLabel eLabSiEditor = null;
	/**
	 * Whichever editor initialize placed in the center; the reset checkbox hides and shows it.
	 */
	private Component ePnlEditorInUse = null;

	// ui parts
	private ESO_JPanel ePnlCtrl = null;
	/**
	 * Created lazily, possibly by setEaoTs before initialize adds it to the control panel, and
	 * visible only when the working copy allows an empty timestamp.
	 */
	private JCheckBox jCbxTsReset = null;
	private JButton jButSetSysTime = null;
	private JButton jButSetSiToBeg = null;
	private JButton jButSetSiToEnd = null;

	/**
	 * Optional extra receiver of the "ESO_Dlg_Box.But.Ok" event, in addition to listeners
	 * registered on the panel itself.
	 */
	private PropertyChangeListener pceListener = null;

	/**
	 * Hex digit count for the SI label; 8 nibbles span the 32 bits that getEaoTs accepts from the
	 * text field.
	 */
	private final static int N_SI_NIBBLE = 8;

	/**
	 * @param eaoTs2Edit_
	 */
	public ESO_Pnl_Timestamp(EAO_Timestamp eaoTs2Edit_) {
		// Must run before initialize, because it fills nArrTs and lTimestamp, which the editors
		// read when they are built.
		setEaoTsToEdit(eaoTs2Edit_);
		initialize();
	}

	/**
	 * @param eaoTs2Edit_
	 * @param pceListener_
	 */
	public ESO_Pnl_Timestamp(EAO_Timestamp eaoTs2Edit_, PropertyChangeListener pceListener_) {
		setEaoTsToEdit(eaoTs2Edit_);
		pceListener = pceListener_;
		initialize();
	}

	/**
	 * @return PropertyChangeListener
	 */
	public PropertyChangeListener getPceListener() {
		return pceListener;
	}

	/**
	 * @param pceListener
	 */
	public void setPceListener(PropertyChangeListener pceListener) {
		this.pceListener = pceListener;
	}

	/**
	 * @return updated eaoTs
	 */
	public EAO_Timestamp getEaoTs() {

		// With the reset box ticked the editors are ignored and the timestamp is set to -1.
		if (!jCbxTsReset.isSelected()) {
			// take values from ui components

			if (ePnlCalEditor != null)
				eaoTs.setLTimestamp(ECA_Tools.getDate(nArrTs[0], nArrTs[1], nArrTs[2], nArrTs[3], nArrTs[4], nArrTs[5]));

			// Long.decode accepts decimal, "0x" or "#" hex and leading-zero octal, so "0x10"
			// yields 16. Unparsable text leaves -1, which fails the range check below like any
			// value outside 0..0xFFFFFFFF, for example 4294967296.
			if (eTfSiEditor != null) {
				long lHlp = -1;
				try {
					lHlp = Long.decode(eTfSiEditor.getText()).longValue();
				} catch (Exception e) {
				}
				if ((0x00000000L <= lHlp) && (lHlp <= 0xFFFFFFFFL))
					eaoTs.setLTimestamp(lHlp);
				else {
					// After a rejected value the working copy keeps its previous timestamp and is
					// still returned once the error dialog closes.
					String strMsg = new StringBuilder(String.valueOf(ESO_ResTexte.getStringMw("ESO_Pnl_Timestamp.STR.ErrSiInputMsg")))
							.append(eTfSiEditor.getText()).toString();
					ESO_Dlg_ErrorMsg.showMessage(
							this,
							strMsg,
							ESO_ResTexte.getStringMw("ESO_Pnl_Timestamp.STR.ErrSiInputMsgTitle"),
							JOptionPane.ERROR_MESSAGE, JOptionPane.OK_OPTION);
				}
			}
		} else
			// reset Ts
			eaoTs.setLTimestamp(-1);

		return eaoTs;
	}

	/**
	 * get edited ts
	 * 
	 * @return edited EAO_Timestamp
	 */
	public EAO_Timestamp getEaoTsToEdit() {
		// After this call both fields refer to the same working object.
		eaoTsToEdit = getEaoTs();

		return eaoTsToEdit;
	}

	/**
	 * set ts to edit
	 * 
	 * @param eaoTs2Edit
	 * @throws NullPointerException
	 */
	public void setEaoTsToEdit(EAO_Timestamp eaoTs2Edit) {
		if (eaoTs2Edit == null)
			throw new NullPointerException();

		eaoTsToEdit = eaoTs2Edit;
		setEaoTs(eaoTsToEdit);
	}

	/**
	 * This method initializes this
	 */
	protected void initialize() {
		// Any failure while building is only printed, which can leave the panel without an editor.
		try {
			// handled area(s)
			this.setLayout(new BorderLayout());

			// The second test is the exact negation of the first, so exactly one branch runs: any
			// other reference gets the calendar editor with the system time button, and this one
			// gets the SI text field with the begin and end buttons.
			if (eaoTsToEdit.getNRefAsObis() != -2113862144) {
				// add ctrl stuff with the set system time button
				this.add(getEPnlCtrl(true, false), BorderLayout.NORTH);

				// get calendar editor
				ePnlEditorInUse = getEPnlCalEditor();
				this.add(ePnlEditorInUse, BorderLayout.CENTER);
			} else if (eaoTsToEdit.getNRefAsObis() == -2113862144) {
				// add ctrl stuff with the set si buttons
				this.add(getEPnlCtrl(false, true), BorderLayout.NORTH);

				// get si editor
				ePnlEditorInUse = getEPnlSiEditor();
				this.add(ePnlEditorInUse, BorderLayout.CENTER);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return JPanel
	 */
	private JPanel getEPnlCalEditor() {
		// The array is shared, not copied: the calendar editor writes edits into nArrTs, getEaoTs
		// builds the date from it, and setEaoTs refills it before calling setValues.
		if (ePnlCalEditor == null) {
			// nArrTs works as in/out values
			ePnlCalEditor = new ECA_Pnl_CalInput("%D-%M-%Y/%h:%m:%s", 2, 1, nArrTs);
		}
		return ePnlCalEditor;
	}

	/**
	 * @return ESO_JPanel
	 */
	private JPanel getEPnlSiEditor() {
		if (ePnlSiEditor == null) {
			ePnlSiEditor = new ESO_JPanel(new BorderLayout());

			eTfSiEditor = new ESO_JTextField();
			// Starts with the value setEaoTs last stored.
			eTfSiEditor.setText(Long.toString(lTimestamp));
			eTfSiEditor.setHorizontalAlignment(SwingConstants.CENTER);
			// RETURN in the text field confirms the input
			eTfSiEditor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					doActionCalledByTfSiEditor();
				}
			});

			eLabSiEditor = new ESO_JLabel();
			eLabSiEditor.setText(new StringBuilder(String.valueOf(ESO_ResTexte.getStringMw("ESO_Pnl_Timestamp.STR.LabSi"))).append("0x")
					.append(EAO_String.toHexString(lTimestamp, N_SI_NIBBLE)).append(" <=> ")
					.append(Long.toString(lTimestamp)).toString());
			eLabSiEditor.setHorizontalAlignment(SwingConstants.CENTER);

			ePnlSiEditor.add(eTfSiEditor, BorderLayout.CENTER);
			ePnlSiEditor.add(eLabSiEditor, BorderLayout.SOUTH);
		}
		return ePnlSiEditor;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @param bShowButSetSysTime
	 * @param bShowButSetSi
	 * @return javax.swing.JPanel
	 */
	private JPanel getEPnlCtrl(boolean bShowButSetSysTime, boolean bShowButSetSi) {
		// Built only once, so the flags passed on later calls have no effect. The checkbox sits at
		// row 0, column 0 with the system time button beside it, and the SI buttons go below on
		// row 1.
		if (ePnlCtrl == null) {
			ePnlCtrl = new ESO_JPanel(new GridBagLayout());

			GridBagConstraints gridBagCo = new GridBagConstraints();
			gridBagCo.fill = GridBagConstraints.HORIZONTAL;
			gridBagCo.weightx = 0.8;
			gridBagCo.gridx = 0;
			gridBagCo.gridy = 0;
			gridBagCo.insets = new Insets(0, 0, 5, 5);
			gridBagCo.anchor = GridBagConstraints.WEST;
			ePnlCtrl.add(getJCbxTsReset(), gridBagCo);

			if (bShowButSetSysTime) {
				gridBagCo = new GridBagConstraints();
				gridBagCo.fill = GridBagConstraints.HORIZONTAL;
				gridBagCo.weightx = 0.8;
				gridBagCo.gridx = 1;
				gridBagCo.gridy = 0;
				gridBagCo.insets = new Insets(0, 0, 5, 5);
				gridBagCo.anchor = GridBagConstraints.EAST;
				ePnlCtrl.add(getJButSetSysTime(), gridBagCo);
			}

			if (bShowButSetSi) {
				gridBagCo = new GridBagConstraints();
				gridBagCo.fill = GridBagConstraints.HORIZONTAL;
				gridBagCo.weightx = 0.8;
				gridBagCo.gridx = 0;
				gridBagCo.gridy = 1;
				gridBagCo.insets = new Insets(0, 0, 5, 5);
				gridBagCo.anchor = GridBagConstraints.WEST;
				ePnlCtrl.add(getJButSetSiToBeg(), gridBagCo);

				gridBagCo = new GridBagConstraints();
				gridBagCo.fill = GridBagConstraints.HORIZONTAL;
				gridBagCo.weightx = 0.8;
				gridBagCo.gridx = 1;
				gridBagCo.gridy = 1;
				gridBagCo.insets = new Insets(0, 0, 5, 5);
				gridBagCo.anchor = GridBagConstraints.EAST;
				ePnlCtrl.add(getJButSetSiToEnd(), gridBagCo);
			}
		}

		return ePnlCtrl;
	}

	/**
	 * This method initializes jCbxTsReset
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCbxTsReset() {
		if (jCbxTsReset == null) {
			jCbxTsReset = new JCheckBox();
			jCbxTsReset.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					doActionCalledByCbxTsReset();
				}
			});
			jCbxTsReset.setSelected(false);
			jCbxTsReset.setText(ESO_ResTexte.getStringMw("ESO_Pnl_Timestamp.STR.CbxTsReset"));
		}
		return jCbxTsReset;
	}

	/**
	 * This method hooks the ButSetSysTime's.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButSetSysTime() {
		if (jButSetSysTime == null) {
			jButSetSysTime = new JButton();
			jButSetSysTime.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					doActionCalledByButSetSysTime();
				}
			});
			jButSetSysTime.setSelected(false);
			jButSetSysTime.setText(ESO_ResTexte.getStringMw("ESO_Pnl_Timestamp.STR.ButSetSysTime"));
		}
		return jButSetSysTime;
	}

	/**
	 * This method hooks the ButSetSiToBeg's.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButSetSiToBeg() {
		if (jButSetSiToBeg == null) {
			jButSetSiToBeg = new JButton();
			jButSetSiToBeg.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					doActionCalledByButSetSiToBeg();
				}
			});
			jButSetSiToBeg.setSelected(false);
			jButSetSiToBeg.setText(ESO_ResTexte.getStringMw("ESO_Pnl_Timestamp.STR.ButSetSiToBeg"));
		}
		return jButSetSiToBeg;
	}

	/**
	 * This method hooks the ButSetSiToEnd's.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButSetSiToEnd() {
		if (jButSetSiToEnd == null) {
			jButSetSiToEnd = new JButton();
			jButSetSiToEnd.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					doActionCalledByButSetSiToEnd();
				}
			});
			jButSetSiToEnd.setSelected(false);
			jButSetSiToEnd.setText(ESO_ResTexte.getStringMw("ESO_Pnl_Timestamp.STR.ButSetSiToEnd"));
		}
		return jButSetSiToEnd;
	}

	/**
	 * fires "ESO_Dlg_Box.But.Ok" when RETURN key is pressed
	 */
	private void doActionCalledByTfSiEditor() {
		// Pressing RETURN reaches both the panel's own listeners and pceListener, each with the
		// same property name and null old and new values.
		firePropertyChange("ESO_Dlg_Box.But.Ok", null, null);
		if (pceListener != null)
			pceListener.propertyChange(new PropertyChangeEvent(this, "ESO_Dlg_Box.But.Ok", null, null));
	}

	/**
	 * shows or hides the editor depending on the reset checkbox
	 */
	private void doActionCalledByCbxTsReset() {
		// Ticking the box replaces the working copy with a fresh timestamp that keeps only the
		// reference and type of eaoTsToEdit, then hides the editor and any buttons that exist.
		if (jCbxTsReset.isSelected()) {
			// Ts shall be empty and ui shall disappear...
			setEaoTs(null);
			if (ePnlEditorInUse != null)
				ePnlEditorInUse.setVisible(false);

			if (jButSetSysTime != null)
				jButSetSysTime.setVisible(false);
			if (jButSetSiToBeg != null)
				jButSetSiToBeg.setVisible(false);
			if (jButSetSiToEnd != null)
				jButSetSiToEnd.setVisible(false);
		} else {
			// restore a default value
			if (eaoTsToEdit.getNRefAsObis() == -2113862144)
				eaoTs.setNTimestamp(0);
			else // get system time
				eaoTs.setLTimestamp(System.currentTimeMillis());
			// Unticking the box puts a default into the working copy (0 in SI mode, otherwise the
			// current system time in milliseconds); setEaoTs then copies it and refreshes the
			// editor before it is shown again.
			setEaoTs(eaoTs);
			if (ePnlEditorInUse != null)
				ePnlEditorInUse.setVisible(true);
			if (jButSetSysTime != null)
				jButSetSysTime.setVisible(true);
			if (jButSetSiToBeg != null)
				jButSetSiToBeg.setVisible(true);
			if (jButSetSiToEnd != null)
				jButSetSiToEnd.setVisible(true);
		}
	}

	private void doActionCalledByButSetSysTime() {
		// filter in case reset ts mode is on
		if (!jCbxTsReset.isSelected()) {
			// Also forces the reference to -2113862400, which differs from the value that selects
			// the SI editor.
			eaoTs.setLTimestamp(EAO_TimeHelper.getLLocBySysTime());
			// reference OBIS of the calendar timestamp
			eaoTs.setNRefAsObis(-2113862400);
			setEaoTs(eaoTs);
		}
	}

	private void doActionCalledByButSetSiToBeg() {
		// filter in case reset ts mode is on
		if (!jCbxTsReset.isSelected()) {
			// Each button acts only while the reset box is clear, and then reloads the editors
			// through setEaoTs.
			eaoTs.setNTimestamp(0);
			setEaoTs(eaoTs);
		}
	}

	private void doActionCalledByButSetSiToEnd() {
		// filter in case reset ts mode is on
		if (!jCbxTsReset.isSelected()) {
			eaoTs.setNTimestamp(-1);
			setEaoTs(eaoTs);
		}
	}

	/**
	 * Copies eaoTsNew into the working copy, fills in defaults, toggles the reset checkbox, then
	 * updates nArrTs, lTimestamp and whichever editor exists. Passing null builds an empty
	 * timestamp that keeps the reference and type of eaoTsToEdit.
	 */
	private void setEaoTs(EAO_Timestamp eaoTsNew) {
		if (eaoTsNew == null) {
			// eaoTs to edit was/is null, rebuild it
			eaoTsNew = new EAO_Timestamp();
			eaoTsNew.setNRefAsObis(eaoTsToEdit.getNRefAsObis());
			eaoTsNew.setNType(eaoTsToEdit.getNType());
		}

		// take update...
		try {
			// If copying throws, the stack trace is printed and eaoTs keeps whatever object it
			// held before.
			eaoTs = (EAO_Timestamp) EAO_Toolkit.getCopy(eaoTsNew);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// defaults for unknown reference and type
		if (eaoTs.getNRefAsObis() == -1)
			eaoTs.setNRefAsObis(-2113862400);

		if (eaoTs.getNType() == EAO_Finals.N_VALTYP_UNKNOWN)
			eaoTs.setNType(EAO_Finals.N_VALTYP_TIMESTAMP);

		if (!eaoTs.isBEmptyAllowed())
			// remove "allow ts reset" checkbox
			getJCbxTsReset().setVisible(false);
		else
			getJCbxTsReset().setVisible(true);

		// Indexes follow the field's layout of day, month, year, hour, minute, second and week;
		// getEaoTs reads back only the first six.
		nArrTs[0] = ECA_Tools.getDay(eaoTs.getLTimestamp());
		nArrTs[1] = ECA_Tools.getMonth(eaoTs.getLTimestamp());
		nArrTs[2] = ECA_Tools.getYear(eaoTs.getLTimestamp());
		nArrTs[3] = ECA_Tools.getHour(eaoTs.getLTimestamp());
		nArrTs[4] = ECA_Tools.getMinute(eaoTs.getLTimestamp());
		nArrTs[5] = ECA_Tools.getSecond(eaoTs.getLTimestamp());
		nArrTs[6] = ECA_Tools.getWeek(eaoTs.getLTimestamp());

		lTimestamp = eaoTs.getLTimestamp();

		// During the constructor both editors are still null, so only the fields are set; later
		// calls push the new values into the editor that was built.
		if (ePnlCalEditor != null)
			// update all children
			ePnlCalEditor.setValues();

		if (eTfSiEditor != null) {
			eTfSiEditor.setText(Long.toString(lTimestamp));
			eLabSiEditor
					.setText(new StringBuilder(String.valueOf(ESO_ResTexte.getStringMw("ESO_Pnl_Timestamp.STR.LabSi"))).append("0x")
							.append(EAO_String.toHexString(lTimestamp, N_SI_NIBBLE)).append(" <=> ")
							.append(Long.toString(lTimestamp)).toString());
		}
	}
}
