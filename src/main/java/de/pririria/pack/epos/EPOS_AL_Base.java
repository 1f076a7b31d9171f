/*
 * Keeps the eight timing fields and getters shared by EPOS_AL implementations. It leaves every
 * protocol method to subclasses, which write the fields directly around each create and extract
 * step.
 */
package de.pririria.pack.epos;

public abstract class EPOS_AL_Base implements EPOS_AL {
	
	/**
	 * Start at -1. EPOS_AL_Sml sets a begin time from System.currentTimeMillis, resets the paired
	 * end time to -1 and sets the end only on success, so an end of -1 after a run marks a
	 * failure.
	 */
	protected long lLastBegCreateReq = -1 ;
	protected long lLastEndCreateReq = -1 ;
	protected long lLastBegCreateRes = -1 ;
	protected long lLastEndCreateRes = -1 ;
	protected long lLastBegXtractReq = -1 ;
	protected long lLastEndXtractReq = -1 ;
	protected long lLastBegXtractRes = -1 ;
	protected long lLastEndXtractRes = -1 ;
	
	
	public long getLLastBegCreateReq() {
		return lLastBegCreateReq;
	}
		
	public long getLLastEndCreateReq() {
		return lLastEndCreateReq;
	}
		
	public long getLLastBegCreateRes() {
		return lLastBegCreateRes;
	}
		
	public long getLLastEndCreateRes() {
		return lLastEndCreateRes;
	}
		
	public long getLLastBegXtractReq() {
		return lLastBegXtractReq;
	}
		
	public long getLLastEndXtractReq() {
		return lLastEndXtractReq;
	}
		
	public long getLLastBegXtractRes() {
		return lLastBegXtractRes;
	}
		
	public long getLLastEndXtractRes() {
		return lLastEndXtractRes;
	}
		
}
