package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

////////////////////////////////////////////////////////////////////////////////////////////////////
/// @brief	Tracks a timed command
////////////////////////////////////////////////////////////////////////////////////////////////////
public class EIT_T_Timeout {

	/*
	 * ###########  Protected Data ###########
	 */

	protected long     lDelay   = -1;
	protected long     lRefTime = -1;		// IST+SOLL-REF
	
	protected String   strTimeout = null;

	/*
	 * ###########  Public Functions ###########
	 */

	/**
	 * The Delay.
	 * @param lDelay_ is the new Delay
	 */
	public void setDelayMSec( long lDelay_, String strTimeout_ ) {
		// --------- Check integrity
		
		if(0>lDelay_)
			lDelay_ = -1;	// Dont allow negative values - Dont set to 0!
		
		EAO_System.toDebug(5, "===> Timeout '"+strTimeout_+"' is set to "+lDelay_+" [msec]"  );
		
		lDelay = lDelay_;
		strTimeout = strTimeout_;
		
		//--------Triggering
		
		trigger(); // Real Timer Start
	}
	

	/**
	 * Issues a Timeout
	 */
	public boolean isTimeout() {
		if ( lDelay < 0 ){
			EAO_System.toDebug(5, "Timeout '"+strTimeout+"' undefiniert: "+lDelay  );
			return false;
		}
		
		long lDiff = lRefTime - System.currentTimeMillis();
		if ( lDiff < 0 ) {
			EAO_System.toDebug(5, "Timeout '"+strTimeout+"' Difference: "+lDiff  );
			return true;
		}
		return false;
	}

	/**
	 * (Re-)Trigger the Timeout
	 */
	public void trigger() {
		lRefTime = System.currentTimeMillis() + lDelay;
	}
	

	/*
	 * @return the time elapsed since the last trigger
	 */
	
	public long getTimeDiff(){
		return (System.currentTimeMillis() - (lRefTime-lDelay));
	}
}
