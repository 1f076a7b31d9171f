package de.pririria.pack.etc;

//=================================================================================================

/**
* Interface mit den Modul-Konstanten (Finals).
*/
public interface ETC_Finals 
{
//-----------------------------------
// Defaultwerte
//-----------------------------------

/** Kopfdefinitionen */
public final static String LASTBUILT = " 23-September-2007 "; /* Letztes Compilerdatum */
/**
 * The leading blank is part of the value, as in the neighbouring label strings.
 */
public final static String PACK_NAME = " ETC - EXAMPLESOFT-Transfer-Container";
public final static String COPYRIGHT = " (C) EXAMPLESOFT, Sampletown, 2005 ff. ";

/** Steuerdeklarationen fuer Resourcen */
public final static String RES_DEFAULT    = "de/pririria/pack/etc/ETC_Default";	/* ETC.Default.Werte */

/** Standard-Wartezeit */
public final static int N_STD_SLEEP = 20;

//=================================================================================================
}
