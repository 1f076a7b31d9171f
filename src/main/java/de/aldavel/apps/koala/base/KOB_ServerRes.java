package de.aldavel.apps.koala.base;

import java.io.Serializable;
import java.util.Vector;

/**
 * Serverantworten Koala-Server/Client.
 */
public class KOB_ServerRes implements Serializable {

	/**
	 * Ergebnisobjekt (wird de-/serialisiert)
	 */
	public Object objResult = null;
	/**
	 * Ergebnisbytes
	 */
	public byte[] bytResult = null;
	/**
	 * Ergebnisvector (Info-Log)
	 */
	public Vector vecLogInfo = null;
	/**
	 * Ergebnisvector (Script-Log)
	 */
	public Vector vecLogScr = null;
	/**
	 * Ergebnisvector (Com-Log)
	 */
	public Vector vecLogCom = null;
	/**
	 * String-Meldungen
	 */
	public String strResult = null;
	/**
	 * OBIS-Kennung vom Server
	 */
	public Integer nObis = null;
	/**
	 * Server meldet, dass er gerade eine Aufgabe bearbeitet
	 */
	public Boolean bTaskInProgress = null;
	/**
	 * Server meldet, dass die Aufgabe pausiert ist
	 */
	public Boolean bTaskIsPaused = null;
	/**
	 * Globale Servereigenschaften
	 */
	public KOB_Properties kobProp = null;

} // public class KOB_ServerRes
