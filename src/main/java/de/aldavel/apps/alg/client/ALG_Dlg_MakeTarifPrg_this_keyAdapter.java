/*
 * Routes key presses on the dialog to this_keyPressed of ALG_Dlg_MakeTarifPrg, where F1 opens
 * context help.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Dlg_MakeTarifPrg_this_keyAdapter extends KeyAdapter
{
  ALG_Dlg_MakeTarifPrg adaptee;

  ALG_Dlg_MakeTarifPrg_this_keyAdapter(ALG_Dlg_MakeTarifPrg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e)
  {
    adaptee.this_keyPressed(e);
  }
}
