/*
 * Routes the Details button's action events to the panel, which shows the stored check result text
 * in an error message dialog.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_Table_TlzSpecTupel_PUB_Details_actionAdapter
	implements ActionListener
{
  ALG_Pnl_Table_TlzSpecTupel adaptee;

  ALG_Pnl_Table_TlzSpecTupel_PUB_Details_actionAdapter(ALG_Pnl_Table_TlzSpecTupel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.PUB_Details_actionPerformed(e);
  }
}
