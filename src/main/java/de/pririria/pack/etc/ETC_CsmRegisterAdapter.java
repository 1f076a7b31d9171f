package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_UnitHelper;

import java.io.Serializable;

//=================================================================================================

public class ETC_CsmRegisterAdapter
extends ETC_CsmDataAdapter
   implements ETC_CsmRegister, Serializable
{

//-----------------------------------
// Modul-Variablen
//-----------------------------------

/** Zugewiesenes Gewicht ( -1 = UNIT_UNDEF). */
private int nUnit = -1;

/** Zugewiesener Umrechenfaktor (Zehnerpotenz, int). */
private int nScaler = 0;

//-----------------------------------
// Konstruktor
//-----------------------------------

/**
* Serializable Zeugs
*/
public ETC_CsmRegisterAdapter ()
{
	// The unit starts at -1 (undefined) and the scaler at 0, the same values doReset restores.
	return;		/* Konstruktorende */
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegister')
//-----------------------------------

/**
* Zugriff auf Skaliererwert (normal '0').
* 
* @return Zehnerpotenz, dieser Wert ist skaliert
*/
public int getNScaler ()
{
	// The scaler is a power of ten, so 3 means the value is scaled by 10^3.
	return(nScaler);
}

//-----------------------------------

/**
* Zugriff auf das Wertgewicht (normal '-1' für undefiniert).
* 
* @return numeric prefix unit for base unit.
*/
public int getNUnit ()
{
	return(nUnit);
}

//-----------------------------------

/**
* Lesende Eigenschaften zum Zugriff auf das Wertgewicht - Grundeinheit.
* 
* @result Die Grundeinheit als String (z.B. "W" für skaliert 12E3).
*/
public String getStrUnit ()
{
	// Returns only the base unit, without any prefix for the scaler.
	String strResult = EAO_UnitHelper.getStrUnitWithoutPrefix (nUnit);

	// A null result from the helper becomes an empty string, so this method never returns null.
	if (strResult == null)
		return(new String ());		/* Kein Objekt als Ergebnis */
	else
		return(strResult);			/* Methodenende mit Ergebnis-String */
}

//-----------------------------------

/**
* Lesende Eigenschaften zum Zugriff auf das Wertgewicht - Grundeinheit.
* 
* @result Die Grundeinheit als String (z.B. "kW" für 12E3).
*/
public String getStrScalerUnit ()
{
	// Combines the unit and the scaler; per the method description, a W-based unit with scaler 3
	// gives "kW".
	String strResult = EAO_UnitHelper.getStrUnit (nUnit
													 ,nScaler);

	// A null result from the helper becomes an empty string, so this method never returns null.
	if (strResult == null)
		return(new String ());		/* Kein Objekt als Ergebnis */
	else
		return(strResult);			/* Methodenende mit Ergebnis-String */
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegister')
//-----------------------------------

/**
* Setzende Eigenschaft zum Setzen des Wertgewichts mit Umrechnungsfaktor.
* @param nNewUnit neue Einheit der bestehenden OBIS-Id
* @param nNewScaler neuer umrechnungsfaktor in Zehner-Potenz
*/
public void setNScalerUnit (final int nNewUnit, final int nNewScaler) throws Exception
{
	/* Nur gültige Einheiten zulassen */
	if (EAO_UnitHelper.isUnit (nNewUnit) == false)
		throw new Exception (ETC_ResTexte.getStringMw("ETC_CsmRegisterAdapter.STR.UnitOutOfRange"));

	// Assigned only after the unit check passes, so a rejected call leaves both unit and scaler
	// unchanged.
	this.nUnit   = nNewUnit;
	// The scaler itself is not range-checked.
	this.nScaler = nNewScaler;
}

//-----------------------------------
// Reset-Methoden der Eigenschaften (inherited from 'ETC_CsmRegister')
//-----------------------------------

/**
* Reset des aktuellen Objektes - Wird gelöscht.
*/
public void doReset() throws Exception
{
	// Restores the construction defaults: unit -1 (undefined) and scaler 0.
	nUnit   = -1;
	nScaler =  0;
	// Uses the data adapter's setter directly, so an override of setObjValue in a subclass is
	// skipped here.
	super.setObjValue(null);
}

//-----------------------------------
// Information über die Klassenversionierung
//-----------------------------------

/**
* Return the class identifier. By convention, the read accessors of this 
* class allows for versioning of their construction. That is, 
* ETC_CsmRootAdapter classes, who implement read accessors from 
* this base class, use their serial versioning ID as class 
* identifier and classes are configured with an additional versioning number 
* for construction purposes.
*
* @return The '3' as ID number
*/
public int getNClassId ()
{
	// 3 is reported by this class and by any subclass that does not override this method.
	return(ETC_CsmRegister.N_CLASS_ID);	/* Methodenende mit Rückgabe */
}

//-----------------------------------

/**
* Return the class version number of data, identified by class ID. 
*
* @return  class version number ( >= 0 )
*/
public int getNClassVersion ()
{
	// Version 0 unless a subclass overrides this method.
	return(ETC_CsmRegister.N_CLASS_VER);/* Methodenende mit Rückgabe */
}

//-----------------------------------
} 	/* Klassenende */
