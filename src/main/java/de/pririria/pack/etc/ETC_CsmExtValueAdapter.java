package de.pririria.pack.etc;

import java.io.Serializable;

//=================================================================================================

public class ETC_CsmExtValueAdapter
extends ETC_CsmRegisterAdapter
   implements ETC_CsmExtValue, Serializable
{

//-----------------------------------
// Variablen-Definitionen
//-----------------------------------

/** Signatur des Gerätes */
private byte[] bytSignature = null;

//-----------------------------------
// Konstruktor
//-----------------------------------

/**
* Standard-Konstruktor (Serializable)
*/
public ETC_CsmExtValueAdapter ()
{
	// Value, unit and scaler come from the register adapter; this class adds only the signature,
	// which starts as null.
	return;		/* Konstruktorende */
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmExtValue')
//-----------------------------------

/**
* Lesen der Eigenschaft 'bytSignature'.
* 
* @return Signatur des Gerätes
*/
public byte[] getBytSignature ()
{
	// The array is returned by reference, not copied.
	return bytSignature;
}

//-----------------------------------
// SET-Methoden der Eigenschaften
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
* @return The '130' as ID number
*/
public int getNClassId ()
{
	// 130 replaces the register's 3, so instances report as ExtValue even though they inherit
	// register behaviour.
	return(ETC_CsmExtValue.N_CLASS_ID);	/* Methodenende mit Rückgabe */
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
	return(ETC_CsmExtValue.N_CLASS_VER);/* Methodenende mit Rückgabe */
}

//-----------------------------------
} 	/* Klassenende */
