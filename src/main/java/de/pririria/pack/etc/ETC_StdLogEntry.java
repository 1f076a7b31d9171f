/*
 * Log entry that stores a status word together with its timestamp and keeps the inherited
 * millisecond field lLogEntryTimestamp in step with the EAO_Timestamp eaoTs. Every constructor and
 * setEaoTs set both, and getStrLogEntry renders the entry as the hex status, " @ ", and the
 * formatted time.
 */
package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Timestamp;

/**
 * Standard Logbuch Eintrag
 */
public class ETC_StdLogEntry extends EAO_LogEntryHelper {

	private EAO_Timestamp eaoTs=null;
	private long lStatus=0;

	public ETC_StdLogEntry() {
		super();
		this.lLogEntryTimestamp = System.currentTimeMillis();
		this.eaoTs=new EAO_Timestamp(this.lLogEntryTimestamp);
	}

	public ETC_StdLogEntry(Object objToLog) {
		// Delegates to the no-argument constructor so both timestamp fields are set to the current
		// time.
		this();
		this.objLogEntry = objToLog; //irgendetwas
	}

	public ETC_StdLogEntry(Object objToLog, long lTimestamp) {
		super();
		this.lLogEntryTimestamp = lTimestamp;
		this.eaoTs=new EAO_Timestamp(lTimestamp);
		this.objLogEntry = objToLog; //irgendetwas
	}

	public ETC_StdLogEntry(Object objToLog, EAO_Timestamp eaoTimestamp, long lNewStatus) {
		super();
		// Going through setEaoTs also fills lLogEntryTimestamp from the timestamp, including the
		// current-time substitute used for null.
		this.setEaoTs(eaoTimestamp);
		this.objLogEntry = objToLog; //irgendetwas
		this.lStatus= lNewStatus;
	}

	public EAO_Timestamp getEaoTs() {
		return eaoTs;
	}

	/**
	 * @param timestamp Zeitstempel; bei null wird die aktuelle Zeit genommen
	 */
	public void setEaoTs(EAO_Timestamp timestamp) {
		if (timestamp==null){
			timestamp = new EAO_Timestamp(System.currentTimeMillis());
		}
		eaoTs = timestamp;
		this.lLogEntryTimestamp=eaoTs.getLTimestamp();
	}

	public long getLStatus() {
		return lStatus;
	}

	public void setLStatus(long l) {
		lStatus = l;
	}

	public String getStrLogEntry() {
		return EAO_String.toHexString(this.lStatus)+" @ "+this.eaoTs.getStrTimestampFormatted(false);
	}

}
