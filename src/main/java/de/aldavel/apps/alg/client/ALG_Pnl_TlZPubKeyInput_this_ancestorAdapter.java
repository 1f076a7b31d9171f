/*
 * Ancestor listener that calls the panel's this_ancestorAdded, and through it update(), whenever
 * the panel joins a shown hierarchy; removal and move events do nothing.
 */
package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_TlZPubKeyInput_this_ancestorAdapter implements AncestorListener
{
	ALG_Pnl_TlZPubKeyInput adaptee;

	  ALG_Pnl_TlZPubKeyInput_this_ancestorAdapter(ALG_Pnl_TlZPubKeyInput adaptee) {
	    this.adaptee = adaptee;
	  }
	  
	  
	public void ancestorAdded(AncestorEvent e) 
	{
		adaptee.this_ancestorAdded(e);
		
	}
	
	public void ancestorRemoved(AncestorEvent e) 
	{
			
			
	}
	
	public void ancestorMoved(AncestorEvent e) 
	{
			
	}
	    
}
