/*
 * Shows one log entry in a viewer panel with a single OK button. The four constructors differ only
 * in the parent window type and in whether the title comes from resource text or from the caller.
 */
package de.pririria.pack.eso;

import java.awt.Frame;

import javax.swing.JDialog;

public class ESO_Dlg_LogEntryViewer extends ESO_Dlg_Box {
	// Constructor with frame parent
	public ESO_Dlg_LogEntryViewer(Frame frParent, ESO_LogEntry esoLe) {
		// The default title is looked up in resource text.
		super(frParent, new ESO_Pnl_LogEntryViewer(esoLe), ESO_ResTexte
				.getStringMw("ESO_Dlg_LogEntryViewer.STR.Title"),
				ESO_Ui_Controller.getStrButOk(), null, null);
		initialize();
	}

	// Constructor with dialog parent
	public ESO_Dlg_LogEntryViewer(JDialog jDlgParent, ESO_LogEntry esoLe) {
		super(jDlgParent, new ESO_Pnl_LogEntryViewer(esoLe), ESO_ResTexte
				.getStringMw("ESO_Dlg_LogEntryViewer.STR.Title"),
				ESO_Ui_Controller.getStrButOk(), null, null);
		initialize();
	}

	// Constructor with frame parent and title
	public ESO_Dlg_LogEntryViewer(Frame frParent, ESO_LogEntry esoLe,
			String strTitle) {
		super(frParent, new ESO_Pnl_LogEntryViewer(esoLe), strTitle,
				ESO_Ui_Controller.getStrButOk(), null, null);
		initialize();
	}

	// Constructor with dialog parent and title
	public ESO_Dlg_LogEntryViewer(JDialog jDlgParent, ESO_LogEntry esoLe,
			String strTitle) {
		super(jDlgParent, new ESO_Pnl_LogEntryViewer(esoLe), strTitle,
				ESO_Ui_Controller.getStrButOk(), null, null);
		initialize();
	}

	/**
	 * Empty step that every constructor calls after the base dialog is built.
	 */
	private void initialize() {
	}
}
