/*
 * Passes each mouse-move event to handleTblMouseMoved of the ALG_Pnl_RT panel given at
 * construction, while drag events keep the adapter's empty default.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ALG_Pnl_RT_MouseMotionListener extends MouseMotionAdapter
{
	
	final ALG_Pnl_RT rt;
	
	ALG_Pnl_RT_MouseMotionListener(ALG_Pnl_RT rt)
	{
		super();
		this.rt = rt;
	}
	
	public void mouseMoved(MouseEvent e)
	{
		rt.handleTblMouseMoved(e);
	}
}
