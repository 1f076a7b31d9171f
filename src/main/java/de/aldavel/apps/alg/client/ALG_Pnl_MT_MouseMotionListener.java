/*
 * Passes each mouse-move event to handleTblMouseMoved of the ALG_Pnl_MT panel given at
 * construction, while drag events keep the adapter's empty default.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ALG_Pnl_MT_MouseMotionListener extends MouseMotionAdapter
{
	
	final ALG_Pnl_MT mt;
	
	ALG_Pnl_MT_MouseMotionListener(ALG_Pnl_MT mt)
	{
		super();
		this.mt = mt;
	}
	
	public void mouseMoved(MouseEvent e)
	{
		mt.handleTblMouseMoved(e);
	}
}
