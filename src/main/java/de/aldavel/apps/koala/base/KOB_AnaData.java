package de.aldavel.apps.koala.base;

import java.io.Serializable;
import java.util.Vector;

public class KOB_AnaData 
extends KOB_RuntimeData 
implements Serializable
{

	
	/**
	 * Indicates that the request message is not repeated automatically
	 * (just one request message).
	 */
	public static final int N_AUTO_REPEAT_OFF=     0;
	/**
	 * Indicates that the request message is repeated automatically
	 * without limit.
	 */
	public static final int N_AUTO_REPEAT_ON = -1;
	

	private int nRepCount=0;
	private long lRepTime=500;
	private Vector vLog=null;

	public KOB_AnaData(String strNewId)
	{
		super(strNewId);
	}
	
	/**
	 * Copy constructor: keeps the template's settings but drops its log, byte buffer, server
	 * result, error message and new-data flag, so the copy starts with no runtime results.
	 */
	public KOB_AnaData(KOB_AnaData anaDataTemplate)
	{
		super(anaDataTemplate.getStrId());
		copyFrom(anaDataTemplate);
		this.vLog=null;
		super.setBytBuf(null);
		super.setEtcSrvRes(null);
		super.setStrErrMsg(null);
		super.setBNewData(false);
	}
	
	public void copyFrom(KOB_AnaData src)
	{
		if(src==null) return;
		super.copyFrom(src);
		try
		{
			this.nRepCount= src.getNRepCount();
			this.lRepTime= src.getLRepTime();
			// The log Vector is shared with src, not duplicated, so changes to it show in both
			// objects.
			this.vLog= src.getVLog();
		}
		catch(Exception e)
		{
			// .. wird i.A. nicht auftreten
		}
	}
	
	
	/**
	 * 0 means just one request message. 
	 * -1 means no limit.
	 * Otherwise the request message should be send
	 * the given number of times.
	 */
	public int getNRepCount() {
		return nRepCount;
	}
	public void setNRepCount(int nNewRepCount) {
		this.nRepCount = nNewRepCount;
	}
	/**
	 * Returns the delay between two request messages in milli seconds.
	 */
	public long getLRepTime() {
		return lRepTime;
	}
	public void setLRepTime(long lNewRepTime) {
		this.lRepTime = lNewRepTime;
	}


	public Vector getVLog() {
		return vLog;
	}

	public void setVLog(Vector vNewLog) {
		this.vLog = vNewLog;
	}

	/**
	 * 
	 * DO NOT USE
	 */
	protected KOB_AnaData()
	{
	}
}
