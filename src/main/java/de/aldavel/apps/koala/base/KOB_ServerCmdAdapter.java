/*
 * Holds every KOB_ServerCmd value in its own field, with one plain setter per getter. It is
 * serializable so that a whole command can be stored or sent as one object. Until set, action
 * names are -1, timeouts and port 0, flags false, and texts, loads and server name null. copyFrom
 * takes a snapshot of any other KOB_ServerCmd in one call.
 */
package de.aldavel.apps.koala.base;

import java.io.Serializable;

/**
 * Server-Kommando und Antwort.
 */
public class KOB_ServerCmdAdapter implements KOB_ServerCmd, Serializable {

	/** Action name. */
	private int nCmdReqAction = (-1);
	private int nCmdGetAction = (-1);
	private int nCmdAboAction = (-1);
	/** Action load. */
	private Object objLoadReqAction = null;
	private Object objLoadGetAction = null;
	private Object objLoadAboAction = null;
	/** Action text. */
	private String strTextReqAction = null;
	private String strTextGetAction = null;
	private String strTextAboAction = null;
	/**
	 * Action timeout.
	 */
	private int nToutReqAction = 0;
	private int nToutGetAction = 0;
	private int nToutAboAction = 0;
	/**
	 * Action reset option.
	 */
	private boolean bRoptReqAction = false;
	private boolean bRoptGetAction = false;
	private boolean bRoptAboAction = false;
	/** Adressaten-/Serverstring */
	private String strServerNameToUse = null;
	/** Adressaten-/ServerPORT */
	private int nServerPortToUse = 0;
	/** ACK: Handling mit diesem Objekt ist abgeschlossen */
	private boolean bCmdDone = false;

	// //////////////////////////////////////////////////////////////////////////////////////////
	
	/** Uebernimmt alle Werte aus src; Texte werden kopiert. */
	public void copyFrom(KOB_ServerCmd src) {
		
		// A null source leaves every field unchanged.
		if(null == src) return;
		
		// Any exception from a getter of src ends the copy silently, so fields assigned before
		// that point hold the new values and the rest keep their old ones.
		try {
			nCmdReqAction = src.getCmdNameReqAction();
			nCmdGetAction = src.getCmdNameGetAction();
			nCmdAboAction = src.getCmdNameAboAction();
			
			nToutReqAction = src.getCmdToutReqAction();
			nToutGetAction = src.getCmdToutGetAction();
			nToutAboAction = src.getCmdToutAboAction();
			
			bRoptReqAction = src.getCmdRoptReqAction();
			bRoptGetAction = src.getCmdRoptGetAction();
			bRoptAboAction = src.getCmdRoptAboAction();

			// Load objects are assigned by reference, so both commands share the same load
			// instances.
			objLoadReqAction = src.getCmdLoadReqAction();
			objLoadGetAction = src.getCmdLoadGetAction();
			objLoadAboAction = src.getCmdLoadAboAction();
			
			// new String(null) throws a NullPointerException, so a null text stays null here; a
			// non-null text is stored as a new String instance.
			try {strTextReqAction = new String(src.getCmdTextReqAction());} catch (Exception ex) {strTextReqAction = null;}
			try {strTextGetAction = new String(src.getCmdTextGetAction());} catch (Exception ex) {strTextGetAction = null;}
			try {strTextAboAction = new String(src.getCmdTextAboAction());} catch (Exception ex) {strTextAboAction = null;}

			bCmdDone = src.getCmdDone();
			
			nServerPortToUse = src.getCmdServerPort();
			// Server name is copied last, after the port, with the same null handling as the
			// texts.
			try {strServerNameToUse = new String(src.getCmdServerName());} catch (Exception ex) {strServerNameToUse = null;}
		} catch (Exception ex) {}
	}
	
	/** Action Name. */
	public int getCmdNameReqAction() {
		return nCmdReqAction;
	}

	/**
	 * None of the setters check their argument; any int, including -1 and negative values, is
	 * stored as given.
	 */
	public void setCmdNameReqAction(int nNewCmd) {
		nCmdReqAction = nNewCmd;
	}

	/** Action Name. */
	public int getCmdNameGetAction() {
		return nCmdGetAction;
	}

	public void setCmdNameGetAction(int nNewCmd) {
		nCmdGetAction = nNewCmd;
	}

	/** Action Name. */
	public int getCmdNameAboAction() {
		return nCmdAboAction;
	}

	public void setCmdNameAboAction(int nNewCmd) {
		nCmdAboAction = nNewCmd;
	}

	/** Action Load Object */
	public Object getCmdLoadReqAction() { 
		return objLoadReqAction;
	}

	public void setCmdLoadReqAction(Object objNewLoad) {
		objLoadReqAction = objNewLoad;
	}

	/** Action Load Object */
	public Object getCmdLoadGetAction() {
		return objLoadGetAction;
	}

	public void setCmdLoadGetAction(Object objNewLoad) {
		objLoadGetAction = objNewLoad;
	}

	/** Action Load Object */
	public Object getCmdLoadAboAction() { 
		return objLoadAboAction;
	}

	public void setCmdLoadAboAction(Object objNewLoad) {
		objLoadAboAction = objNewLoad;
	}

	/** Action Text */
	public String getCmdTextReqAction() {
		return strTextReqAction;
	}

	/**
	 * Stores the given reference as it is, unlike copyFrom, which copies texts into new String
	 * instances.
	 */
	public void setCmdTextReqAction(String strNewText) {
		strTextReqAction = strNewText;
	}

	/** Action Text */
	public String getCmdTextGetAction() {
		return strTextGetAction;
	}

	public void setCmdTextGetAction(String strNewText) {
		strTextGetAction = strNewText;
	}

	/** Action Text */
	public String getCmdTextAboAction() {
		return strTextAboAction;
	}

	public void setCmdTextAboAction(String strNewText) {
		strTextAboAction = strNewText;
	}

	/** Action time out */
	public int getCmdToutReqAction() {
		return nToutReqAction;
	}

	/**
	 * Timeout is stored as given; this class does not interpret it.
	 */
	public void setCmdToutReqAction(int nNewTout) {
		nToutReqAction = nNewTout;
	}

	/** Action time out */
	public int getCmdToutGetAction() {
		return nToutGetAction;
	}

	public void setCmdToutGetAction(int nNewTout) {
		nToutGetAction = nNewTout;
	}

	/** Action time out */
	public int getCmdToutAboAction() {
		return nToutAboAction;
	}

	public void setCmdToutAboAction(int nNewTout) {
		nToutAboAction = nNewTout;
	}

	/** Action's ResetOption */
	public boolean getCmdRoptReqAction() { 
		return bRoptReqAction;
	}

	public void setCmdRoptReqAction(boolean bNewResetOption) {
		bRoptReqAction = bNewResetOption;
	}

	/** Action's ResetOption */
	public boolean getCmdRoptGetAction() { 
		return bRoptGetAction;
	}

	public void setCmdRoptGetAction(boolean bNewResetOption) {
		bRoptGetAction = bNewResetOption;
	}

	/** Action's ResetOption */
	public boolean getCmdRoptAboAction() { 
		return bRoptAboAction;
	}

	public void setCmdRoptAboAction(boolean bNewResetOption) {
		bRoptAboAction = bNewResetOption;
	}

	public String getCmdServerName() {
		return strServerNameToUse;
	}

	public void setCmdServerName(String strNewText) {
		strServerNameToUse = strNewText;
	}

	public int getCmdServerPort() {
		return nServerPortToUse;
	}

	/** 
	 * Setzt den Remote-Prozess-Port 
	 * */
	public void setCmdServerPort(int nNewPort) {
		nServerPortToUse = nNewPort;
	}

	public boolean getCmdDone() {
		return bCmdDone;
	}

	public void setCmdDone(boolean bNewState) {
		bCmdDone = bNewState;
	}

} // KOB_ServerCmdAdapter
// //////////////////////////////////////////////////////////////////////////////////////////////
// Datei-Ende
// //////////////////////////////////////////////////////////////////////////////////////////////
