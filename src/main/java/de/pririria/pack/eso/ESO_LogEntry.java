package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;

import javax.swing.Icon;

/**
 * EAO_LogEntry erweiternde Schnittstelle, die weitere Log Informationen
 * enthält bzw. verwaltet. Entspricht dem Objectekonzept des Modells, d.h.
 * Attribute deren GET und SET und Methoden, keine Logik oder dnl.
 */
public interface ESO_LogEntry
		extends EAO_LogEntry {


// ==========
//	methods
// ==========

	/**
	 * Den String, den man zu diesem Log-Entry assoziiert, zurueck geben.
	 *
	 * @return String, mit zus. Info's zu diesem Objekt
	 */
	public String getStrRemark( );

	/**
	 * Den String, den man zu diesem Log-Entry assoziiert, setzen.
	 *
	 * @param strNewRemark Der neue strRemark Wert
	 */
	public void setStrRemark( String strNewRemark );

	
	/**
	 * Ein Icon, das man zu diesem Log-Entry assoziiert, zurueck geben.
	 *
	 * @return Icon, zu diesem Objekt
	 */
	public Icon getIcoRemark( );

	/**
	 * Ein Icon, das man zu diesem Log-Entry assoziiert, setzen.
	 *
	 * @param icoNewRemark Ein neues Icon to diesem Objekt
	 */
	public void setIcoRemark( Icon icoNewRemark );

	
	/**
	 * Die Klasse des Viewers fuer diesen LogEntry zurueck geben.
	 *
	 * @return Class eines gew. Viewers fuer diesen Log Eintrag.
	 */
	public Class getViewerClass( );

	/**
	 * Die Klasse des Viewers fuer diesen LogEntry setzen.
	 *
	 * @param clNew Die neue Class
	 */
	public void setViewerClass( Class clNew );
	

	/**
	 * Inhalt dieses Log-Eintrags als String zurueck geben.
	 *
	 * @param    nMaxSize    Maximale Groesse des Ausgabe Inhaltes; Wenn
	 *                       groesser 0, so wird die Laenge genutzt
	 *
	 * @return   String, mit dem Inhalt dieses Log Eintrags
	 */
	public String getStrLogEntry( int nMaxSize );
	

}	// end: interface ESO_LogEntry
