/*
 * Runs a list of state objects in order on its own worker thread, and passes itself to each step
 * as the shared context. startMachine resets the result and abort flags and starts the thread.
 * abortMachine raises the abort request and polls until run confirms it or a timeout passes. An
 * optional log stream gets one line per step.
 */
package de.pririria.pack.esm;

import java.io.DataOutputStream;
import java.util.Vector;



public class ESM_StateMachine
	extends ESM_StateKtxt
	implements Runnable
{

	private	Thread		thrWorker  = null;
	
	private	static final int N_SLEEP_ABO = 250;

	private	DataOutputStream logStream = null;


	private static final String ERR_STATE_INDEX = "ESM_StateMachine.STR.0001_NoStateForIndex";
	private static final String ERR_STATE_NULL = "ESM_StateMachine.STR.0002_NoStateList";

	private static final String ERR_PARAMETER = "ESM_StateMachine.STR.0003_StartParameter";
	private static final String ERR_ABO_DONE = "ESM_StateMachine.STR.0003_AbortDone";
	
	private static final String ERR_ABO_NOTHRD = "ESM_StateMachine.STR.0004_AbortNoThread";
		
	private static final String ERR_FROM_STATE = "ESM_StateMachine.STR.0005_LastResultFromState";


	public ESM_StateMachine()
	{
	}


	public ESM_StateMachine ( Vector vec )
	{
		vecStateList = vec;
	}



	public DataOutputStream getLogStream()
	{
		return logStream;
	}


	public void setLogStream ( DataOutputStream newLog )
	{
		logStream = newLog;
	}


	public boolean getResult ()
	{
		return bResult;
	}
	


	public String getResultMsg ()
	{
		return strResult;
	}


	public void startMachine ( int nStart )
		throws Exception
	{

		nZustd  = nStart;
		bResult = true;
		strResult = null;
		bAbortReq  = false;
		bAbortResp = false;
		
		// A finished thread cannot be restarted, so a new one is made unless the current one is
		// alive; calling this while it is alive makes Thread.start throw
		// IllegalThreadStateException.
		if(thrWorker == null || ! thrWorker.isAlive())
			thrWorker = new Thread(this);
		
		thrWorker.start();
	}


	public boolean abortMachine( long lTimeout )
		throws Exception
	{
		long lBegTime = 0L;
		
		if(thrWorker == null)
			throw new ESM_Exception(ESM_StateMachine.ERR_ABO_NOTHRD);
			
		lBegTime = System.currentTimeMillis();
		
		
		// Example: with lTimeout 1000 the loop sleeps 250 ms about four times unless run confirms
		// earlier; if the worker already ended without an abort, no confirmation comes and false
		// is returned after the full wait.
		bAbortResp    = false;
		bAbortReq     = true;
	
		// wait until the worker confirms the abort or the timeout runs out
		while(lTimeout > System.currentTimeMillis()
				- lBegTime && ! bAbortResp )
		{
			Thread.sleep(N_SLEEP_ABO);
		}
		
		return bAbortResp;
		
	}




	public boolean isRunning()
		throws Exception
	{
		if(thrWorker == null)
			return false;
	
		return thrWorker.isAlive();
	}


	public void run ()
	{

		if( vecStateList == null
				||  nZustd < 0
				|| nZustd >= vecStateList.size() )
		{
			bResult = false;
			strResult   = ERR_PARAMETER;

			return;
		}
		

		
		while ( bResult
				&& ! bAbortReq
				&& vecStateList != null
				&& nZustd  >=  0
				&& nZustd  <    vecStateList.size() )
		{
			try
			{
				String strMsg = ((ESM_State)vecStateList.elementAt(nZustd)).doOneStep(this);

	
				if ( logStream != null )
				{
					logStream.writeBytes("###> " + nZustd + ", Message: " + strMsg + "\n");
				}
	
				// The index advances after the step, so a step that calls setState(k) continues at
				// index k+1, and a step that sets the result to false ends the loop before the
				// next step.
				nZustd ++;
			}
			catch(Exception exep)
			{
				exep.printStackTrace();
				
				bResult = false;
				strResult   = ERR_FROM_STATE+" -> "+exep.getMessage();
				bAbortResp	= true;
				
				return;
			}
		}

	
		// Also reached when the list is exhausted; only an abort request changes the result here,
		// so a normal run ends with the result still true.
		if(bAbortReq)
		{
			bAbortResp = true;
			bResult		= false;
			strResult	= ERR_ABO_DONE;
		}
		

	}
}
