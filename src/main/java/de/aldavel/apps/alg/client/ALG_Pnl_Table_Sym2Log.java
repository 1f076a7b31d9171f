/*
 * Panel that shows the context's log book as a table inside ESO_Pnl_TableEditor, with an info line
 * above naming the log and an export button below. The table is filled each time the panel joins a
 * visible hierarchy: separate adapter classes forward ancestor, property and button events to the
 * package-private methods here. If a log book is present, it is wrapped in ALG_TablWorker_Sym2Log
 * and export is enabled; otherwise a "no log loaded" text appears and export stays disabled. F1 is
 * bound to a help action.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Pnl_TableEditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;

/**
*	ALG_Pnl_Table_Sym2Log.java - zeigt Tabelle des Logbooks
*/
public class ALG_Pnl_Table_Sym2Log extends ESO_JPanel
{
	BorderLayout 	borderLayout1 = new BorderLayout();
	BorderLayout 	borderLayout2 = new BorderLayout();
	BorderLayout 	borderLayout3 = new BorderLayout();
	BorderLayout 	borderLayout4 = new BorderLayout();
	FlowLayout 	flowLayout1 = new FlowLayout();
	ESO_JPanel	jPanel1 = new ESO_JPanel();
	ESO_JPanel   	jPanel3 = new ESO_JPanel();
	ESO_Pnl_TableEditor PNL_Table=null;
	JButton 		PUB_Export = new JButton();
	JButton		PUB_DummyThreadReady = new JButton();
	JButton		PUB_DummyThreadWaitReady = new JButton();
	JTextField	TF_Info = new JTextField();
	JLabel  		LBL_Info = new JLabel();


/** Haupt-Anwendungskontext */
ALG_MainKtxt	algKtxt;

/** Logbook */
	Vector	vecLog;

/** Resources */
	ResourceBundle	res;

/**
 * Adapter whose target this_propertyChange has an empty body; it is registered on this panel and
 * on the table editor.
 */
private PropertyChangeListener 	thisPCL = null;


	public ALG_Pnl_Table_Sym2Log(ALG_MainKtxt algKtxt_ap)
	{
		// Exceptions from jbInit are printed and swallowed, leaving the panel partly built.
		try {
			algKtxt=algKtxt_ap;		// local Var. setzen
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The dialog argument is not stored; setup is the same as in the one-argument constructor.
	 */
	public ALG_Pnl_Table_Sym2Log(ALG_MainKtxt algKtxt_ap, JDialog dialogParent_ap)
	{
		try {
			algKtxt=algKtxt_ap;		// local Var. setzen
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		// Must run before any label is set, because every text comes from this bundle.
		res = algKtxt.res_na;
	
		// Listeners
		thisPCL = new ALG_Pnl_Table_Sym2Log_this_propertyChangeAdapter(this);
		this.setLayout(borderLayout1);
		
		this.addPropertyChangeListener(thisPCL);
		
		PNL_Table = new ESO_Pnl_TableEditor();
		// Starts empty; content is set in this_ancestorAdded.
		PNL_Table.setContentIntoPanel(null);
		PNL_Table.setEsoHelpDlg(algKtxt.emuDlgHelp, "STR_HLP_ALG_Dlg_Table_Sym2Log");

		PUB_Export.setText(res.getString("ALG_PNL_TABLE_SYM2LOG.STR.EXPORT"));		
		PUB_Export.addActionListener(new ALG_Pnl_Table_Sym2Log_PUB_Export_actionAdapter(this));
		// Disabled until a log book is found on display.
		PUB_Export.setEnabled(false);
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setLayout(flowLayout1);
		TF_Info.setBorder(BorderFactory.createEtchedBorder());
		TF_Info.setEditable(false);
		jPanel3.setLayout(borderLayout3);
		LBL_Info.setText(res.getString("ALG_PNL_TABLE_SYM2LOG.STR.SRCLOG")+": ");
		jPanel3.setBorder(BorderFactory.createEtchedBorder());

		this.addAncestorListener(new ALG_Pnl_Table_Sym2Log_this_ancestorAdapter(this));
		this.add(PNL_Table, BorderLayout.CENTER);
		this.add(jPanel1, BorderLayout.SOUTH);
		this.add(jPanel3, BorderLayout.NORTH);
		jPanel1.add(PUB_Export, null);
		jPanel3.add(TF_Info, BorderLayout.CENTER);
		jPanel3.add(LBL_Info, BorderLayout.WEST);

		// Hilfe-Event:Bindung
		super.setKeyBinding("F1", new ALG_Pnl_Table_Sym2Log_HelpAction(this));
	}

	void this_ancestorAdded(AncestorEvent e)
	{
		// The log book is read fresh on each display, so a log loaded later appears the next time
		// the panel is shown.
		if( algKtxt.objLogBook != null )
		{
			vecLog = (Vector)algKtxt.objLogBook;
			try {
				PNL_Table.setContentIntoPanel(new ALG_TablWorker_Sym2Log(algKtxt, vecLog, algKtxt.frParent));
				// Removing before adding keeps repeated displays from registering the same
				// listener more than once.
				PNL_Table.removePropertyChangeListener(thisPCL);	// sonst dauernd
				PNL_Table.addPropertyChangeListener(thisPCL);
				}
			catch (Exception ee)	{
				// On failure the table is cleared, yet the log name and the enabled export below
				// are still applied.
				PNL_Table.setContentIntoPanel(null);
				ee.printStackTrace();
				}
			TF_Info.setText("  "+algKtxt.strLogName);
			PUB_Export.setEnabled(true);
		} 
		else	{
			TF_Info.setText("  "+res.getString("ALG_PNL_TABLE_SYM2LOG.STR.NOLOGLOADED"));
			PUB_Export.setEnabled(false);
		}
	}

	
	void this_propertyChange(PropertyChangeEvent e) 
	{
	}

	/**
	 * Each click runs a new ALG_Export of the Sym2Log kind over the context's data.
	 */
	void PUB_Export_actionPerformed(ActionEvent e) {
		new ALG_Export(algKtxt).runExport(ALG_Export.N_EXPORT_SYM2LOG);
		}
	void this_ancestorRemoved(AncestorEvent e) {
		}

}
