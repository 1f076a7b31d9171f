/*
 * Swing action that shows help key STR_HLP_ALG_Dlg_Prof_Grafik through the graphic dialog's
 * context help dialog, and does nothing if the context has none.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ALG_Dlg_Prof_Grafik_HelpAction extends AbstractAction {
	
	final ALG_Dlg_Prof_Grafik grafik;

	ALG_Dlg_Prof_Grafik_HelpAction(ALG_Dlg_Prof_Grafik grafik) {
		this.grafik = grafik;
	}

	public void actionPerformed(ActionEvent e) {
		if (grafik.algKtxt.emuDlgHelp != null)
			grafik.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Prof_Grafik");
	}
}
