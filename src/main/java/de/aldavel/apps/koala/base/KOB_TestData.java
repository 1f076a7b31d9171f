/*
 * Runtime data for a test run, set up as a script command: the constructor fixes the request,
 * state-query and abort action codes and aims the command at the TS host and port. It holds a
 * communication log and a script log. The begin and end timestamps come from the first and last
 * script log entries, with -1 when there are none. Its TS host and port setters also update the
 * command's server name and port, so the two stay equal.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogPacked;
import de.pririria.pack.eao.EAO_Obis;

import java.util.Vector;

/**
 * KOB_TestData.
 * 
 */
public class KOB_TestData extends KOB_RuntimeData {
	
	private EAO_LogPacked eaoComLog = null;
	private EAO_LogPacked eaoScrLog = null;
	
	//#######################################################################
	/**
	 *  KOB_TestData.
	 * @param strNewId
	 */
	public KOB_TestData(String strNewId) {
		super(strNewId);
		// Fixes the three command codes to the script request, state query and abort constants;
		// callers do not set them.
		super.setCmdNameReqAction(EAO_Obis.N_EAO_OBIS_AL_CMD_SCR_REQSCRIPT);
		super.setCmdNameGetAction(EAO_Obis.N_EAO_OBIS_AL_CMD_SCR_GETSCRSTATE);
		super.setCmdNameAboAction(EAO_Obis.N_EAO_OBIS_AL_CMD_SCR_ABOSCRIPT);
		// Copies the TS host and port as they stand right after super(strNewId); later changes
		// reach the command only through the overriding setters below.
		super.setCmdServerName(super.getStrHostTS());
		super.setCmdServerPort(super.getNPortTS());
	}
	
	//#######################################################################
	/**
	 *  getEaoComLog.
	 * @return
	 */
	public EAO_LogPacked getEaoComLog() {
		return eaoComLog;
	}
	
	//#######################################################################
	/**
	 *  setEaoComLog.
	 * @param eaoNewLog
	 */
	public void setEaoComLog(EAO_LogPacked eaoNewLog) {
		eaoComLog = eaoNewLog;
	}
	
	//#######################################################################
	/**
	 *  getEaoScrLog.
	 * @return
	 */
	public EAO_LogPacked getEaoScrLog() {
		return eaoScrLog;
	}
	
	//#######################################################################
	/**
	 *  setEaoScrLog.
	 * @param eaoNewLog
	 */
	public void setEaoScrLog(EAO_LogPacked eaoNewLog) {
		eaoScrLog = eaoNewLog;
	}
	
	
	//#######################################################################
	/**
	 * getLogBeginTimestamp.
	 */
	public long getLTimestampBeg() {
		// Returns -1 when there is no script log or it has no entries; for entries stamped 100,
		// 250 and 400 this yields 100, while getLTimestampEnd yields 400.
		if (eaoScrLog == null) return (-1L);
		Vector vLogEntries = eaoScrLog.getVEntries();
		if (vLogEntries != null && vLogEntries.size() > 0) {
			EAO_LogEntry eaoLe = (EAO_LogEntry) vLogEntries.firstElement();
			return eaoLe.getLLogEntryTimestamp();
		}
		return (-1L);
	}
	
	//#######################################################################
	/**
	 * getLogEndTimestamp.
	 */
	public long getLTimestampEnd() {
		if (eaoScrLog == null) return (-1L);
		Vector vLogEntries = eaoScrLog.getVEntries();
		if (vLogEntries != null && vLogEntries.size() > 0) {
			EAO_LogEntry eaoLe = (EAO_LogEntry) vLogEntries.lastElement();
			return eaoLe.getLLogEntryTimestamp();
		}
		return (-1L);
	}
	
	//#########################################################################################
	/**
	 *  setNPortTS, setzt auch den Server-Port des Kommandos.
	 * @param portTS
	 */
	public void setNPortTS(int portTS) {
		// The TS port is stored first and then mirrored into the command; calling only the
		// superclass setter would leave the command port out of step.
		super.setNPortTS(portTS);
		super.setCmdServerPort(portTS);
	}
	//#########################################################################################
	/**
	 *  setStrHostTS, setzt auch den Server-Namen des Kommandos.
	 * @param strHostTS
	 */
	public void setStrHostTS(String strHostTS) {
		super.setStrHostTS(strHostTS);
		// Same pairing for the host: the TS value and the command's server name are set together.
		super.setCmdServerName(strHostTS);
	}
	//#######################################################################
	/**
	 * Serialisierungsmethoden.
	 */
	protected KOB_TestData() {
	}


} // KOB_TestData
////////////////////////////////////////////////////////////////////////////////////////////
// Dateiende
////////////////////////////////////////////////////////////////////////////////////////////
