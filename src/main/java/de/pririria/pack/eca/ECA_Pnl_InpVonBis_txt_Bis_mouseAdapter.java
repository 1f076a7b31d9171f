/*
 * Forwards mouse releases on the end-value field to the panel, which opens the dialog unless the
 * panel is disabled.
 */
package de.pririria.pack.eca;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ECA_Pnl_InpVonBis_txt_Bis_mouseAdapter extends MouseAdapter {
    ECA_Pnl_InpVonBis adaptee;

    ECA_Pnl_InpVonBis_txt_Bis_mouseAdapter(ECA_Pnl_InpVonBis adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseReleased(MouseEvent e) {
        adaptee.txt_Bis_mouseReleased(e);
    }
}
