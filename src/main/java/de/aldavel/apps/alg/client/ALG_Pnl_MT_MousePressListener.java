/*
 * Passes each mouse-press event to handleTblMousePressed of the given ALG_Pnl_MT panel, while
 * clicks, releases and other mouse events are ignored.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ALG_Pnl_MT_MousePressListener extends MouseAdapter
{
	
	final ALG_Pnl_MT mt;
	
	ALG_Pnl_MT_MousePressListener(ALG_Pnl_MT mt)
	{
		super();
		this.mt = mt;
	}
	
	public void mousePressed(MouseEvent e)
	{
		mt.handleTblMousePressed(e);
	}
}
