/*
 * Modal help dialog that shows a help panel sized from resource values. Each constructor links the
 * panel to its parent window, and each showHelp call loads content into the panel before showing
 * the dialog.
 */
package de.pririria.pack.eso;

import java.awt.Frame;
import java.net.URL;

import javax.swing.JDialog;

public class ESO_Dlg_Help extends ESO_Dlg_Box {

	/**
	 * The panel size is read from resource text once, when the class loads, and both constructors
	 * use it.
	 */
	private static final int		N_PNL_WIDTH = ESO_ResTexte.getIntMw("ESO_Dlg_Help.INT.LayoutPnlWidth");
	private static final int		N_PNL_HEIGHT = ESO_ResTexte.getIntMw("ESO_Dlg_Help.INT.LayoutPnlHeight");

	public ESO_Dlg_Help(JDialog jDlgParent_asR, String strTitle_asR, URL urlCodeBase_asR) {
		super(jDlgParent_asR, new ESO_Pnl_Help(urlCodeBase_asR, jDlgParent_asR), strTitle_asR, ESO_Ui_Controller.getStrButOk(), null, null);
		((ESO_JPanel) getPanToShow()).setCParent(jDlgParent_asR);
		setSize(N_PNL_WIDTH, N_PNL_HEIGHT);
		setModal(true);
	}

	public ESO_Dlg_Help(Frame frParent_asR, String strTitle_asR, URL urlCodeBase_asR) {
		super(frParent_asR, new ESO_Pnl_Help(urlCodeBase_asR, frParent_asR), strTitle_asR, ESO_Ui_Controller.getStrButOk(), null, null);
		((ESO_JPanel) getPanToShow()).setCParent(frParent_asR);
		setSize(N_PNL_WIDTH, N_PNL_HEIGHT);
		setModal(true);
	}

	// Displays the help for the given key
	public void showHelp(String strKey_asR) {
		((ESO_Pnl_Help) getPanToShow()).showHelp(strKey_asR);
		// Content is loaded first, so the modal dialog opens with the requested page already in
		// place.
		showAndLocate();
	}

	// Displays the help as url
	public void showHelp(URL urlToShow_asR) {
		((ESO_Pnl_Help) getPanToShow()).showHelp(urlToShow_asR);
		showAndLocate();
	}

}
