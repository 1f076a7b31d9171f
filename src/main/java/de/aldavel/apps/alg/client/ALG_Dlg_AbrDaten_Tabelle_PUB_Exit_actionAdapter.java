/*
 * Routes the Close button's action event to PUB_Exit_actionPerformed, which shakes and then
 * disposes the table dialog.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_AbrDaten_Tabelle_PUB_Exit_actionAdapter implements ActionListener
{
  ALG_Dlg_AbrDaten_Tabelle adaptee;

  ALG_Dlg_AbrDaten_Tabelle_PUB_Exit_actionAdapter(ALG_Dlg_AbrDaten_Tabelle adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.PUB_Exit_actionPerformed(e);
  }
}
