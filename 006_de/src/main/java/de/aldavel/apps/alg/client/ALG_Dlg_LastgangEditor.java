/*
 * Dialog for editing the EPROF_Store held in algKtxt.clKtxt.objLoadProf as a table. The
 * constructor passes a new ESO_Pnl_TableEditor to the ESO_Dlg_Box superclass, takes it back
 * through getPanToShow, and then initialize attaches the listeners. Each time the dialog is shown,
 * the panel is refilled through a new EPROF_TablWorker, or emptied when no profile is available.
 * OK calls applyChanges on that worker and then runs the superclass closing handler.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.eprof.EPROF_TablWorker;
import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Pnl_TableEditor;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ALG_Dlg_LastgangEditor extends ESO_Dlg_Box {

	private ALG_Dlg_LastgangEditor thisDialog = this;

	private ESO_Pnl_TableEditor esoPnlTabEdi = null;
	private Frame frParent = null;
	private String strTitel = null;
	private ALG_MainKtxt algKtxt = null;

	public ALG_Dlg_LastgangEditor(ALG_MainKtxt algKtxt_asR, Frame frParent_asR,
			String strTitel_asR) {
		// The panel has to be created inside the super call because that call must come first; it
		// is fetched back below through getPanToShow and cast to its known type.
		super(frParent_asR, new ESO_Pnl_TableEditor(), strTitel_asR,
				ESO_Ui_Controller.getStrButOk(), ESO_Ui_Controller
						.getStrButCancel(), ESO_Ui_Controller.getStrButHelp());

		frParent = frParent_asR;
		// new String throws NullPointerException on a null title, here and in setStrTitel.
		strTitel = new String(strTitel_asR);
		esoPnlTabEdi = (ESO_Pnl_TableEditor) super.getPanToShow();
		algKtxt = algKtxt_asR;
		initialize();
	}

	/**
	 * getFrParent
	 * 
	 * @return Frame
	 */
	public Frame getFrParent() {
		return frParent;
	}

	/**
	 * getAlgKtxt
	 * 
	 * @return ALG_MainKtxt
	 */
	public ALG_MainKtxt getAlgKtxt() {
		return algKtxt;
	}

	/**
	 * getStrTitel
	 * 
	 * @return Returns the strTitel.
	 */
	public String getStrTitel() {
		return strTitel;
	}

	/**
	 * setStrTitel
	 * 
	 * @param strTitel
	 *            The strTitel to set.
	 */
	public void setStrTitel(String strTitel) {
		this.strTitel = new String(strTitel);
	}

	/**
	 * getEsoPnlTabEdi
	 * 
	 * @return ESO_Pnl_TableEditor
	 */
	public ESO_Pnl_TableEditor getEsoPnlTabEdi() {
		return esoPnlTabEdi;
	}

	/**
	 * updateEsoUi
	 * 
	 * @param nIdChanged
	 *            int
	 * @param objNew
	 *            Object
	 */
	public void updateEsoUi(int nIdChanged, Object objNew) {

		// Only id 1 is handled, and then objNew must be a Color or the cast throws
		// ClassCastException; every other id is ignored.
		if (1 == nIdChanged) {
			setBackground((Color) objNew);
		}

	}

	/**
	 * jButHelp_actionPerformed
	 * 
	 * @param e
	 *            ActionEvent
	 */
	protected void jButHelp_actionPerformed(ActionEvent e) {
		if (algKtxt.emuDlgHelp != null) {
			algKtxt.emuDlgHelp
					.showHelp("STR_HLP_ALG_Dlg_LastgangEditor");
		}
	}

	/**
	 * initialize
	 */
	private void initialize() {

		esoPnlTabEdi.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// Each edited cell value re-fires the table model's data-changed event, so every
				// view on that model refreshes.
				if ("ESO_JTable.Val.Changed".equals(e.getPropertyName())) {
					esoPnlTabEdi.getTableModel().fireTableDataChanged();
				}
			}
		});

		addComponentListener(new ComponentListener() {

			public void componentHidden(ComponentEvent e) {
			}

			public void componentMoved(ComponentEvent e) {
			}

			public void componentResized(ComponentEvent e) {
			}

			public void componentShown(ComponentEvent e) {

				// The panel is rebuilt on every showing from the store's current state; when
				// algKtxt is null, nLdRead is negative or there is no profile object, the panel
				// gets null content instead.
				if ((algKtxt != null) && (algKtxt.nLdRead >= 0)
						&& algKtxt.clKtxt.objLoadProf != null) {
					try {
						esoPnlTabEdi
								.setContentIntoPanel(new EPROF_TablWorker(
										(EPROF_Store) (algKtxt.clKtxt.objLoadProf),
										algKtxt.frParent));
						esoPnlTabEdi.setVisible(true);
					}

					catch (Exception ee) {
						ee.printStackTrace();
					}
				} else {
					esoPnlTabEdi.setContentIntoPanel(null);
				}

			}

		});

		// Unlike componentShown, this line reads algKtxt without a null check, so a null context
		// fails during construction with NullPointerException.
		esoPnlTabEdi.setEsoHelpDlg(algKtxt.emuDlgHelp,
				"STR_HLP_ALG_Dlg_LastgangEditor");

	}

	/**
	 * jButOk_actionPerformed
	 * 
	 * @param e
	 *            ActionEvent
	 */
	protected void jButOk_actionPerformed(ActionEvent e) {

		// The cast relies on the content being the EPROF_TablWorker set in componentShown; with
		// null content, as when no profile was present, nothing is applied.
		if (esoPnlTabEdi != null
				&& esoPnlTabEdi.getContentFromPanel() != null) {
			((EPROF_TablWorker) esoPnlTabEdi.getContentFromPanel())
					.applyChanges();
		}

		// Closing goes through the superclass handler whether or not any changes were applied.
		super.jButAbo_actionPerformed(e);
	}
}
