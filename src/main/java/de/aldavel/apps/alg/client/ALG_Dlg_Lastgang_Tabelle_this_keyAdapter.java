/*
 * Relays each key press to this_keyPressed of the given ALG_Dlg_Lastgang_Tabelle. Key releases and
 * typed keys fall to KeyAdapter's empty methods.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Dlg_Lastgang_Tabelle_this_keyAdapter extends KeyAdapter
{
  ALG_Dlg_Lastgang_Tabelle adaptee;

  ALG_Dlg_Lastgang_Tabelle_this_keyAdapter(ALG_Dlg_Lastgang_Tabelle adaptee)
  {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e)
  {
    adaptee.this_keyPressed(e);
  }
}
