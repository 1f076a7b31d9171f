/*
 * Passes each mouse-press event to handleTblMousePressed of the given ALG_Pnl_RT panel, while
 * clicks, releases and other mouse events are ignored.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ALG_Pnl_RT_MousePressListener extends MouseAdapter
{
	
	final ALG_Pnl_RT rt;
	
	ALG_Pnl_RT_MousePressListener(ALG_Pnl_RT rt)
	{
		super();
		this.rt = rt;
	}
	
	public void mousePressed(MouseEvent e)
	{
		rt.handleTblMousePressed(e);
	}
}
