/*
 * Forwards each action event from the help button to the owning dialog's jButHelp_actionPerformed,
 * leaving the handling to the dialog.
 */
package de.pririria.pack.eso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ESO_Dlg_Box_jButHelp_actionAdapter implements ActionListener 
{

   ESO_Dlg_Box adaptee;

   ESO_Dlg_Box_jButHelp_actionAdapter(ESO_Dlg_Box adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButHelp_actionPerformed(e);
   }

}
