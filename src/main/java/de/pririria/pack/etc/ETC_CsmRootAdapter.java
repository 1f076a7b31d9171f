package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_ObisHelper;

import java.io.Serializable;
import java.util.Vector;

//=================================================================================================

public abstract class ETC_CsmRootAdapter
   implements ETC_CsmRoot, Serializable
{

//-----------------------------------
// Modul-Variablen
//-----------------------------------

/** Client/Server - Logisches Geraet ( 6 Byte as "004156013B12" or "ffffffffffff" ). */
private String strLogName = "FFFFFFFFFFFF";

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmRoot')
// 
// Hinweis: Aktuelle Implementierung speichert den NF-Wert, ist
//          aber nicht akkurat in der Datenhaltung 
//-----------------------------------

/**
* Client/Server - Logisches Gerät des Datenobjektes gehalten in dieser Implementierung als String 
*( z.B. "000186010000" )
* 
* @return Das logische Gerät als String
*/
public String getStrLogName ()
{
	// Never null, because the setter rejects null and the field has a default.
	return strLogName;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmRoot')
// 
// Hinweis: Aktuelle Implementierung speichert den NF-Wert, ist
//          aber nicht akkurat in der Datenhaltung 
//-----------------------------------

/**
* Client/Server - Logisches Geraet des Datenobjektes gehalten in dieser Implementierung 
* als String mit 6 Byte, als ASCII - hexa ( z.B. "000186010000", 
* default is "FFFFFFFFFFFF" )
*
* @param strNewLogName a 12 byte string, hex formatted: "004156013b12"
*/
public void setStrLogName (final String strNewLogName) throws Exception
{
	// Null is rejected so getCsmRootByObis can compare names without a null check; the length and
	// hex format are not checked.
	if (strNewLogName == null)
		throw new NullPointerException ();
	else
		this.strLogName = strNewLogName;
}

//-----------------------------------
// Statische Auswahl eines ETC_CsmRoot-Elements aus einem Vector
//-----------------------------------

/**
* Eines der Objekte in diesem Vector mit passender OBIS-Deklaration auswählen.
* @param strObis die OBIS-Deklaration als A.B.C.D.E.F oder als Byte-Folge
* @param vecSrc der zu durchsuchende Vector
* @result Das gewünschte Objekt oder <b>null</b>
*/
public static ETC_CsmRoot getCsmRootByObis (String strObis
											 ,final Vector vecSrc)
{
	// Missing arguments give null, the same result as no match.
	if ((strObis == null) || (vecSrc == null))
		return(null);			/* Keine gültigen Argumente */

	// A dot marks dotted OBIS notation, which is converted to the nibble string form; input
	// without dots is compared as is.
	if (strObis.indexOf (".") >= 0)
	{
		strObis = EAO_ObisHelper.getStrObisNibbles (strObis);
					/* OBIS-Deklaration umrechnen in 12 byte as string */
	}

	/* ------------------------------------------------------
	// Passendes Objekt suchen */

	for (int n=0; n<vecSrc.size () ; n++)
	{
		// Every element must be an ETC_CsmRoot, or the cast throws ClassCastException.
		final ETC_CsmRoot csmHlp =
			 (ETC_CsmRoot)vecSrc.elementAt (n); 

		// Matches against each element's logical name. The first match wins, so later duplicates
		// are never returned.
		if (EAO_ObisHelper.isEqualNf (strObis
										,csmHlp.getStrLogName()))
			return(csmHlp);		/* Methodenende mit Fundobjekt */
	}

	/* ------------------------------------------------------
	// Nichts gefunden - null-Objekt zurückgeben */

	return(null); /* Methodenende ohne Fundobjekt */
}

//-----------------------------------
} 	/* Klassenende */
