package de.pririria.pack.etc;

import java.io.Serializable;
import java.util.Vector;

//=================================================================================================

public class ETC_CsmExtProfileAdapter
extends ETC_CsmRootAdapter
   implements ETC_CsmExtProfile, Serializable
{

//-----------------------------------
// Variablen-Definitionen
//-----------------------------------

/** Signatur des Gerätes */
private byte[] bytSignature = null;

/** Periode */
private long lPeriod = 0;

/** Vector mit Remote-Periods */
private Vector vecPeriods = null;

//-----------------------------------
// Konstruktor
//-----------------------------------

/**
* Standard-Konstruktor (Serializable)
*/
public ETC_CsmExtProfileAdapter ()
{
	// The period starts at 0, while the signature and the period list start as null.
	return;		/* Konstruktorende */
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtProfile')
//-----------------------------------

/**
* Lesen der Eigenschaft 'bytSignature'.
* 
* @return Signatur des Geräte
*/
public byte[] getBytSignature ()
{
	// The array is returned by reference, not copied.
	return bytSignature;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtProfile')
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
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtProfile')
//-----------------------------------

/**
* return the register period time
* 
* @return Register period in seconds
*/
public long getLPeriod ()
{
	// 0 until setLPeriod is called.
	return lPeriod;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtProfile')
//-----------------------------------

/**
* Register period setzen.
* 
* @param lNewPeriod the new period in seconds
*/
public void setLPeriod (final long lNewPeriod) throws Exception
{
	// No range check; zero or negative periods are stored as given.
	lPeriod = lNewPeriod;
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtProfile')
//-----------------------------------

/**
* return all profile entries - 
* 
* @return Vector mit Remote-Period enries
*/
public Vector getVecPeriods ()
{
	// Null until addVecPeriods or clrVecPeriods first runs. Returns the live Vector, so changes by
	// the caller alter this object.
	return vecPeriods;
}

//-----------------------------------
// Add-Methoden der Eigenschaften (inherited from 'ETC_CsmExtProfile')
//-----------------------------------

/**
* Add the specified period entry.
* 
* @param newPeriodEntry period entry to add
*/
public void addVecPeriods (final ETC_CsmExtPeriod newPeriodEntry) throws Exception
{
	// Created before the entry check, so adding null still leaves an empty Vector.
	if (vecPeriods == null)
		vecPeriods = new Vector ();

	// Null entries are dropped without an error.
	if (newPeriodEntry == null)
		return;

	// Entries keep insertion order and duplicates are kept.
	vecPeriods.add (newPeriodEntry);
}

//-----------------------------------
// Clear-Methoden der Eigenschaften (inherited from 'ETC_CsmExtProfile')
//-----------------------------------

/**
* Clear the all period entries.
*/
public void clrVecPeriods ()
{
	// Replaces the Vector, so a reference obtained earlier from getVecPeriods keeps its old
	// entries.
	vecPeriods = new Vector ();
}

//-----------------------------------
// Info about the class identifier
//-----------------------------------

/**
* Return the class identifier. By convention, the read accessors of this 
* class allows for versioning of their construction. That is, 
* ETC_CsmRootAdapter classes, who implement read accessors from 
* this base class, use their serial versioning ID as class 
* identifier and classes are configured with an additional versioning number 
* for construction purposes.
*
* @result The '128' as remote profile ID number.
*/
public int getNClassId ()
{
	// 128 identifies the profile; its entries report 129.
	return(ETC_CsmExtProfile.N_CLASS_ID);	/* Methodenende mit Rückgabe */
}

//-----------------------------------

/**
* Return the class version number of data, identified by class ID. Actual
* version number is initialized with '0', overwrite this member if necessary. 
*
* @result Class version number ( >= 0 )
*/
public int getNClassVersion ()
{
	// Version 0 unless a subclass overrides this method.
	return(ETC_CsmExtProfile.N_CLASS_VER);/* Methodenende mit Rückgabe */
}

//-----------------------------------
} 	/* Klassenende */
