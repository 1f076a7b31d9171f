/*
 * Sends every action of the close button to PUB_Exit_actionPerformed on the ALG_Dlg_MakeTarifPrg
 * it was built with.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_MakeTarifPrg_PUB_Exit_actionAdapter implements ActionListener
{
  ALG_Dlg_MakeTarifPrg adaptee;

  ALG_Dlg_MakeTarifPrg_PUB_Exit_actionAdapter(ALG_Dlg_MakeTarifPrg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.PUB_Exit_actionPerformed(e);
  }
}
