/*
 * Forwards OK-button clicks to the package-private ECA_Dlg_CalInput.pub_Exit_actionPerformed,
 * which disposes that dialog.
 */
package de.pririria.pack.eca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class ECA_Dlg_CalInput_pub_Exit_actionAdapter
       implements ActionListener
{
 ECA_Dlg_CalInput adaptee;

 ECA_Dlg_CalInput_pub_Exit_actionAdapter( ECA_Dlg_CalInput adaptee )
 {
  this.adaptee = adaptee;
 }

 public void actionPerformed( ActionEvent e )
 {
  adaptee.pub_Exit_actionPerformed( e );
 }
}
