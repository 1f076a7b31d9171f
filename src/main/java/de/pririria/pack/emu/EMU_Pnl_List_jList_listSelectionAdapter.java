/*
 * Passes each list selection event, adjusting ones included, to EMU_Pnl_List.jList_valueChanged,
 * which republishes it as a property change.
 */
package de.pririria.pack.emu;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EMU_Pnl_List_jList_listSelectionAdapter implements ListSelectionListener {
  EMU_Pnl_List adaptee;

  EMU_Pnl_List_jList_listSelectionAdapter(EMU_Pnl_List adaptee) {
    this.adaptee = adaptee;
  }

  public void valueChanged(ListSelectionEvent e) {
		adaptee.jList_valueChanged(e);
		}
}
