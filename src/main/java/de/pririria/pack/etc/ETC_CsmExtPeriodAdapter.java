package de.pririria.pack.etc;

import java.io.Serializable;
import java.util.Vector;

//=================================================================================================

public class ETC_CsmExtPeriodAdapter
extends ETC_CsmRootAdapter
   implements ETC_CsmExtPeriod, Serializable
{

//-----------------------------------
// Variablen-Definitionen
//-----------------------------------

/** Signatur des Gerätes */
private byte[] bytSignature = null;

/** Meldungsstatus */
private byte[] bytStatus = null;

/** Übersetzten Timestamp */
private long lTimestamp = -1;

/** Übersetzten MetaTime */
private long lTimeMeta = -1;

/** Quellenadresse */
private String strIdSrc = null;

/** Zieladresse */
private String strIdLoc = null;

/** Vector mit Remote-Values */
private Vector vecValues = null;

//-----------------------------------
// Konstruktor
//-----------------------------------

/**
* Standard-Konstruktor (Serializable)
*/
public ETC_CsmExtPeriodAdapter ()
{
	// References start as null and both time values as -1, so readers must handle these defaults
	// before any setter has run.
	return;		/* Konstruktorende */
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Lesen der Eigenschaft 'bytSignature'.
* 
* @return Signatur des Gerätes
*/
public byte[] getBytSignature ()
{
	// The array is returned by reference; changes to it by the caller show up in this object.
	return bytSignature;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Eigenschaft 'bytSignature' setzen.
* 
* @param bytNewSignature so many bits of the signature.
*/
public void setBytSignature (final byte[] bytNewSignature) throws Exception
{
	// Stores the caller's array without copying it; null is accepted.
	bytSignature = bytNewSignature;
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Lesen der Eigenschaft 'bytStatus'.
* 
* @return Meldungsstatus
*/
public byte[] getBytStatus ()
{
	// Null until setBytStatus is called.
	return bytStatus;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Eigenschaft 'bytStatus' setzen.
*/
public void setBytStatus (final byte[] bytNewStatus) throws Exception
{
	// Stores the caller's array without copying it; null is accepted.
	bytStatus = bytNewStatus;
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Lesen der Eigenschaft 'strIdSrc'.
* 
* @return Quellenadresse als String
*/
public String getStrIdSrc ()
{
	// Null until setStrIdSrc is called.
	return strIdSrc;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Eigenschaft 'strIdSrc' setzen.
* 
* @param strNewId Remote-Logical device address to set
*/
public void setStrIdSrc (final String strNewId) throws Exception
{
	// No format check; any string or null is stored.
	strIdSrc = strNewId;
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Lesen der Eigenschaft 'strIdLoc'.
* 
* @return Ziel der Anfrage als String
*/
public String getStrIdLoc ()
{
	// Null until setStrIdLoc is called.
	return strIdLoc;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Eigenschaft 'strIdLoc' setzen.
*/
public void setStrIdLoc (final String strNewId) throws Exception
{
	// No format check; any string or null is stored.
	strIdLoc = strNewId;
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Lesen der Eigenschaft 'lTimestamp'.
* 
* @return Übersetzten Timestamp
*/
public long getLTimestamp ()
{
	// -1 means the timestamp has not been set.
	return lTimestamp;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Eigenschaft 'lTimestamp' setzen.
*/
public void setLTimestamp (final long lNewTimestamp) throws Exception
{
	// No range check; negative values are stored as given, including -1, which then reads as
	// unset.
	lTimestamp = lNewTimestamp;
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* LEsen der Eigenschaft 'lTimeMeta'.
* 
* @return Übersetzten MetaTime
*/
public long getLTimeMeta ()
{
	// -1 means the meta time has not been set.
	return lTimeMeta;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Eigenschaft 'lTimeMeta' setzen.
*/
public void setLTimeMeta (final long lNewTimeMeta) throws Exception
{
	// No range check; the value is stored as given.
	lTimeMeta = lNewTimeMeta;
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Lesen der Eigenschaft 'vecValues'.
* 
* @return Vector mit Remote-Values
*/
public Vector getVecValues ()
{
	// Null until addVecValues or clrVecValues first runs. Returns the live Vector, so changes by
	// the caller alter this object.
	return vecValues;
}

//-----------------------------------
// Add-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Add the specified remote value entry.
* 
* @param newValueEntry Remote value entry to add
*/
public void addVecValues (final ETC_CsmExtValue newValueEntry) throws Exception
{
	// The Vector is created before the entry check, so even a call with null leaves an empty
	// Vector instead of null.
	if (vecValues == null)
		vecValues = new Vector ();

	// Null entries are dropped without an error.
	if (newValueEntry == null)
		return;

	// Entries keep insertion order and duplicates are kept.
	vecValues.add (newValueEntry);
}

//-----------------------------------
// Clear-Methoden der Eigenschaften (inherited from 'ETC_CsmExtPeriod')
//-----------------------------------

/**
* Lösche den gesamten Vector mit Remote-Values.
*/
public void clrVecValues ()
{
	// Replaces the Vector instead of emptying it, so a reference obtained earlier from
	// getVecValues keeps its old entries.
	vecValues = new Vector ();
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
* @return The '129' as ID number.
*/
public int getNClassId ()
{
	// 129 identifies this class; the profile uses 128 and the single value uses 130.
	return(ETC_CsmExtPeriod.N_CLASS_ID);	/* Methodenende mit Rückgabe */
}

//-----------------------------------

/**
* Return the class version number of data, identified by class ID. Actual
* version number is initialized with '0', overwrite this member if necessary. 
*
* @return Class version number ( >= 0 )
*/
public int getNClassVersion ()
{
	// Version 0 unless a subclass overrides this method.
	return(ETC_CsmExtPeriod.N_CLASS_VER);/* Methodenende mit Rückgabe */
}

//-----------------------------------
} 	/* Klassenende */
