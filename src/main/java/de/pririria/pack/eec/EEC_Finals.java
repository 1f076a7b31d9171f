package de.pririria.pack.eec;

/**
 * Paketuebergreifende Konstanten der EEC-Klassen.
 */
public interface EEC_Finals {

	/**
	 * Datum des letzten Builds.
	 */
	public static final String LASTBUILT = " 16-Dez.-2009 ";

	/**
	 * Lesbare Paketbezeichnung (zB. f&uuml;r GUIs).
	 */
	public static final String PACK_NAME = " EEC - Examplecorp-Emobility-Classes";

	/**
	 * Copyright-Vermerk.
	 */
	public static final String COPYRIGHT = " (C) Examplecorp GmbH, Musterstadt, 2009 ff. ";
	
	/**
	 * Ressource im Classpath mit den Defaultvalues.<br>
	 */
	public static final String RES_DEFAULT = "de/pririria/pack/eec/EEC_Default";
	
	/**
	 * Standard-Port des Servers.
	 */
	public static final int N_DEFAULT_PORT = 7259;
	
	/**
	 * Standard-Server-ID: FF-FF-FF-FF-FF-FF.
	 */
	public static final String STR_DEFAULT_SRV_ID = "0xFFFFFFFFFFFF";
}
