package de.aldavel.apps.alg.client;

/**
 * Ticker, der in gewissen Abständen einen bestimmten Event auslöst.
 * 
 */
public class ALG_Thread_Ticker extends Thread
{
	//-- member --------------------------------------------------------------
	
	/** Zeit zwischen zwei tick */
	private int nIntervall = -1;
	
	/** Element, das timen soll */
	private ALG_Ifc_Ticker objCallback = null;
	
	/** Flag, ob loopen oder nicht */
	private volatile boolean bRun = true;
	
	//-- c'tor ---------------------------------------------------------------
	
	/**
	 * Konstruktor.
	 * @param nIntervall_ap Zeit zwischeb den Events bzw. de Aufrufen von 
	 * ALG_Ifc_Ticker.tick()
	 * @param objCallback_ap Aufzurufendes Objekt
	 */
	public ALG_Thread_Ticker (int nIntervall_ap,
							  ALG_Ifc_Ticker objCallback_ap)
	{
		// With an interval below 1 or a null callback the constructor returns without starting, so
		// tick is never called.
		if (nIntervall_ap < 1)
		{
			return;
		}//if
		
		if (null == objCallback_ap)
		{
			return;
		}//if
		
		this.nIntervall = nIntervall_ap;
		this.objCallback = objCallback_ap;
		
		this.start();
	}//ALG_Thread_Ticker
	
	//-- public --------------------------------------------------------------
	
	/**
	 * Vom Threadkontext gerufen
	 */
	@Override
	public void run()
	{
		// run keeps the flag as it is, so a kill issued before the thread was scheduled takes effect.
		try
		{
			while (this.bRun)
			{
				Thread.sleep(this.nIntervall);
				// Checked again after the sleep, so a kill during the sleep suppresses the pending
				// tick.
				if (this.bRun)
				{
					this.objCallback.tick();
				}//if 
			}//while 
		}//try
		catch (Exception e)
		{
			// An exception from tick or from sleep ends the loop for good.
			e.printStackTrace();
		}//catch
	}//run
	
	/**
	 * Anderer Thread zum Beenden des Threads
	 */
	public void kill()
	{
		// Takes effect after the current sleep, up to one interval later.
		this.bRun = false;
	}//kill
	
}//ALG_Thread_Ticker
