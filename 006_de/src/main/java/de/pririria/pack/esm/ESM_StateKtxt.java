/*
 * Holds the context a state machine shares with its steps: the ordered state list, the current
 * index, a success flag and message, and abort request and response flags. The flags are volatile
 * because a worker thread and calling threads read and write them.
 */
package de.pririria.pack.esm;

import java.util.Vector;


abstract public class ESM_StateKtxt
	implements ESM_Finals
{

	protected Vector	vecStateList = null;
	protected int		nZustd = 0;

	protected volatile boolean	bResult    = false,
						bAbortReq  = false,
						bAbortResp = false;
	protected String	strResult = null;



	public Vector getStateList()
	{
		return vecStateList;
	}


	public void setStateList ( Vector newList )
	{
		vecStateList = newList;
	}



	public int getState ()
	{
		return nZustd;
	}


	public void setState ( int newState )
	{
		nZustd = newState;
	}



	public boolean getResult ()
	{
		return bResult;
	}
	

	public void setResult ( boolean bVal )
	{
		bResult = bVal;
	}


	public String getResultMsg ()
	{
		return strResult;
	}
	

	public void setResult ( String strNew )
	{
		strResult = strNew;
	}
	


	public boolean getAbortReq()
	{
		return bAbortReq;
	}
}
