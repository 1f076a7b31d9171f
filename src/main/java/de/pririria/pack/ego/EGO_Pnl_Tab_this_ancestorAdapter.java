/*
 * Ancestor listener that forwards only ancestorAdded events to EGO_Pnl_Tab.this_ancestorAdded;
 * removed and moved events are ignored.
 */
package de.pririria.pack.ego;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class EGO_Pnl_Tab_this_ancestorAdapter implements AncestorListener{

	EGO_Pnl_Tab adaptee;

	EGO_Pnl_Tab_this_ancestorAdapter(EGO_Pnl_Tab adaptee_asP) {
		this.adaptee = adaptee_asP;
	}
	public void     ancestorAdded(AncestorEvent e){
		    adaptee.this_ancestorAdded(e);
	}
	public void     ancestorRemoved(AncestorEvent e){};
	public void     ancestorMoved(AncestorEvent e){};
}
