/*
 * Shows a tabbed dialog for editing the graph properties held by an EGO_RootNat. The constructor
 * copies the root's EGO_Base into a separate working instance and fetches the root's axis list.
 * Each time the dialog becomes visible, updateScreen rebuilds every tab from that working copy:
 * base, values, one tab per axis in list order, and extras. Übernehmen copies the working copy
 * back, hands the value and axis panels their targets, adjusts each axis and closes the dialog.
 * Verwerfen only closes it.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Ein Fenster, in dem die Eigenschaften der Grafik angezeigt werden.
 */
public class EGO_Dlg_Properties extends JDialog {
	//---------------------------------------Private Variablen-----------------
	private transient				ResourceBundle		res;
	private transient				Frame				frParent		= null;
	private transient				EGO_RootNat			egoRoot_Ori;
	/**
	 * egoBase is the working copy the panels are built on. egoBase_Ori is the root's own object
	 * and is overwritten only by the OK handler.
	 */
	private transient				EGO_Base			egoBase,
														egoBase_Ori;
	/**
	 * vecAxis_Ori holds the root's axes. vecPnlPropAxis holds one panel per axis at the same
	 * index, and stays null until the dialog has been shown.
	 */
	private transient				Vector				vecAxis_Ori,
														vecPnlPropAxis;
	private transient				EGO_Pnl_PropBase		pnlBase;
	private transient				EGO_Pnl_PropXtra		pnlXtra;
	private transient				EGO_Pnl_PropValues		pnlVal;

	//---------------------------------------Komponenten deklarieren-----------
	JPanel panelAussen = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanelKnoepfe = new JPanel();
	JPanel jPanelRegister = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JButton jButLoad = new JButton();
	JButton jButSave = new JButton();
	JButton jButOk = new JButton();
	JButton jButCancel = new JButton();
	JTabbedPane jRegister = new JTabbedPane();
	JLabel jLabTopStatus = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Konstruktor
	 */
	public EGO_Dlg_Properties(Frame frParent_asRef, EGO_RootNat egoRoot_asRef,
								 ResourceBundle res_asRef) {
		super(frParent_asRef);
		egoRoot_Ori = egoRoot_asRef;
		egoBase_Ori = egoRoot_Ori.getProperties();
		// Edits go into a fresh EGO_Base filled by copyFrom, so the base and extras panels are not
		// given the root's own properties object.
		egoBase = new EGO_Base();
		egoBase.copyFrom(egoBase_Ori);
		vecAxis_Ori = egoRoot_Ori.getAllAxis();
		res = res_asRef;
		frParent = frParent_asRef;
		// If building the layout fails, the error is only printed and the dialog is still
		// constructed.
		try {
    		jbInit();
    		pack();
    	} catch(Exception ex) {
    		ex.printStackTrace();
    	}
	}

	/**
	 * Wenn Dialog is gezeichnet
	 */
	void this_componentShown(ComponentEvent e) {
    	updateScreen();
	}

	private void jbInit() throws Exception {
    	panelAussen.setLayout(borderLayout1);
    	// This listener triggers updateScreen, so the tab pane stays empty until the dialog is
    	// first shown.
    	this.addComponentListener(
			new de.pririria.pack.ego.EGO_Dlg_Properties_this_componentAdapter(this));
    	this.getContentPane().setLayout(borderLayout2);
    	jPanelKnoepfe.setLayout(gridBagLayout1);
    	jPanelRegister.setLayout(borderLayout3);
    	jButLoad.setEnabled(false);
    	jButLoad.setMaximumSize(new Dimension(150, 27));
    	jButLoad.setMinimumSize(new Dimension(120, 27));
    	jButLoad.setPreferredSize(new Dimension(120, 27));
    	jButLoad.setActionCommand("jButLoad");
    	jButLoad.setText("Laden aus ...");
    	jButLoad.addActionListener(
			new de.pririria.pack.ego.EGO_Dlg_Properties_jButLoad_actionAdapter(this));
    	jButSave.setEnabled(false);
    	jButSave.setMaximumSize(new Dimension(150, 27));
    	jButSave.setMinimumSize(new Dimension(120, 27));
    	jButSave.setPreferredSize(new Dimension(120, 27));
    	jButSave.setActionCommand("jButSave");
    	jButSave.setText("Speichern unter ...");
    	jButSave.addActionListener(
			new de.pririria.pack.ego.EGO_Dlg_Properties_jButSave_actionAdapter(this));
    	jButOk.setMaximumSize(new Dimension(150, 27));
    	jButOk.setMinimumSize(new Dimension(120, 27));
    	jButOk.setPreferredSize(new Dimension(120, 27));
    	jButOk.setActionCommand("jButOk");
    	jButOk.setText("Übernehmen");
    	jButOk.addActionListener(
			new de.pririria.pack.ego.EGO_Dlg_Properties_jButOk_actionAdapter(this));
    	jButCancel.setMaximumSize(new Dimension(150, 27));
    	jButCancel.setMinimumSize(new Dimension(100, 27));
    	jButCancel.setPreferredSize(new Dimension(100, 27));
    	jButCancel.setActionCommand("jButCancel");
    	jButCancel.setText("Verwerfen");
    	jButCancel.addActionListener(
			new de.pririria.pack.ego.EGO_Dlg_Properties_jButCancel_actionAdapter(this));
    	jLabTopStatus.setHorizontalAlignment(SwingConstants.CENTER);
    	jLabTopStatus.setText("Derzeit eingestellte Parameter ...");
    	jPanelKnoepfe.setMinimumSize(new Dimension(12, 50));
    	jPanelKnoepfe.setPreferredSize(new Dimension(12, 50));
    	this.getContentPane().add(panelAussen, BorderLayout.CENTER);
    	panelAussen.add(jPanelRegister,  BorderLayout.CENTER);
    	jPanelRegister.add(jRegister, BorderLayout.CENTER);
    	panelAussen.add(jLabTopStatus,  BorderLayout.NORTH);
    	panelAussen.add(jPanelKnoepfe,  BorderLayout.SOUTH);
    	// Verwerfen is added last but placed in grid column 0, so the buttons read Verwerfen,
    	// Laden, Speichern, Übernehmen from left to right.
    	jPanelKnoepfe.add(jButLoad, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    	jPanelKnoepfe.add(jButSave, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    	jPanelKnoepfe.add(jButOk, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    	jPanelKnoepfe.add(jButCancel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));

	}

	private void updateScreen() {
		this.setTitle(new StringBuffer("Eigenschaften zu '")
			.append(egoBase.strTitle).append("'").toString());
		// Clearing first stops repeated showings from stacking duplicate tabs. The new panels are
		// built from the working copy, so edits already stored there carry over.
		jRegister.removeAll();
		this.pnlBase = new EGO_Pnl_PropBase(egoBase, res);
		jRegister.add(this.pnlBase);
		this.pnlVal = new EGO_Pnl_PropValues(egoBase, egoRoot_Ori.getAllValues(), res);
		jRegister.add(this.pnlVal);
		this.vecPnlPropAxis = null;
		if(vecAxis_Ori != null) {
			this.vecPnlPropAxis = new Vector();
			// Axis panels are appended in axis order, so index n in both vectors names the same
			// axis. The OK handler relies on this pairing.
			for(int n = 0; n < vecAxis_Ori.size(); n++) {
				vecPnlPropAxis.addElement(new EGO_Pnl_PropAxis(
					egoRoot_Ori, egoBase, (EGO_Axis)vecAxis_Ori.elementAt(n), res, frParent));
                ((EGO_Pnl_PropAxis)vecPnlPropAxis.elementAt(n)).getAxis();
				jRegister.add(((EGO_Pnl_PropAxis)vecPnlPropAxis.elementAt(n)));
			}
		}
		this.pnlXtra = new EGO_Pnl_PropXtra(egoBase, res, frParent);
		jRegister.add(this.pnlXtra);
	}

	/**
	 * Wenn 'Verwerfen'-Knopf gedrückt
	 */
	void jButCancel_actionPerformed(ActionEvent e) {
		// Closes without running any of the OK handler's write-back steps.
		this.dispose();
	}

	/**
	 * Wenn 'Übernehmen'-Knopf gedrückt
	 */
	void jButOk_actionPerformed(ActionEvent e) {
		int n;
		Exception ee;

		// Nothing is written back unless the tabs were built and the root supplied an axis vector.
		// The dialog is disposed in every case.
		if((vecPnlPropAxis != null) && (egoBase_Ori != null) && (vecAxis_Ori != null)) {
			// These run before the copy, so anything they store into the working copy is included.
			this.pnlBase.this_ancestorRemoved(null);
			this.pnlXtra.this_ancestorRemoved(null);
			egoBase_Ori.copyFrom(egoBase);
			this.pnlVal.setProp(egoRoot_Ori.getAllValues());
			// Axes are updated only when the two counts match. For example, with 3 axes and 3
			// panels, panel n updates axis n.
			if(vecAxis_Ori.size() == vecPnlPropAxis.size()) {
				for(n = 0; n < vecPnlPropAxis.size(); n++) {
					((EGO_Pnl_PropAxis)vecPnlPropAxis.elementAt(n)).setAxis(
						(EGO_Axis)vecAxis_Ori.elementAt(n));
				}
				// All axes are adjusted only after every setAxis call. A failing axis shows the
				// exception text in an error message, and the loop moves on to the next axis.
				for(n = 0; n < vecPnlPropAxis.size(); n++) {
					try {
						((EGO_Axis)vecAxis_Ori.elementAt(n)).adjust();
					} catch(Exception ee_asReference) {
						ee = ee_asReference;
						ESO_Dlg_ErrorMsg.showMessage(frParent,
							new StringBuffer(String.valueOf(res.getString(
							"FFFC_EGO_Exception"))).append(" ")
							.append(ee.toString()).toString(),
							"", res.getString("FFFE_EGO_Okay"), 0);
					}
				}
			}
		}
		this.dispose();
	}

	/**
	 * Wenn 'Laden aus ...'-Knopf gedrückt
	 */
	void jButLoad_actionPerformed(ActionEvent e) {

	}

	/**
	 * Wenn 'Speichern unter ...'-Knopf gedrückt
	 */
	void jButSave_actionPerformed(ActionEvent e) {

	}
}
