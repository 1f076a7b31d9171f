package de.pririria.pack.etc;

import java.io.Serializable;

//=================================================================================================

public class ETC_CsmDataAdapter
extends ETC_CsmRootAdapter
   implements ETC_CsmData, Serializable
{

//-----------------------------------
// Modul-Variablen
//-----------------------------------

/**
* Wertbereich des entsprechenden OBIS-Wertes.
*/
private Object objValue = null;

//-----------------------------------
// Konstruktor
//-----------------------------------

/**
* Serializable default constructor
*/
public ETC_CsmDataAdapter ()
{
	// Leaves objValue null until setObjValue is called, so readers must expect a null value on a
	// new object.
	return;		/* Konstruktorende */
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmData')
//-----------------------------------

/**
* Lesen der Eigenschaft 'objValue'.
* 
* @return Der gewünschte Wert des Objektes
*/
public Object getObjValue ()
{
	// Returns the stored reference itself, not a copy.
	return objValue;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmData')
//-----------------------------------

/**
* Eigenschaft 'objValue' setzen.
*/
public void setObjValue (final Object objNew) throws Exception
{
	// Any object, including null, is stored as given; the register adapter's doReset writes null
	// back through this setter.
	objValue = objNew;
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
* @return the '1' as ID number
*/
public int getNClassId ()
{
	// Subclasses override this with their own ID, so a plain data object reports 1 and derived
	// classes report theirs.
	return(ETC_CsmData.N_CLASS_ID);	/* Methodenende mit Rückgabe */
}

//-----------------------------------

/**
* Return the class version number of data, identified by class ID. Actual
* version number is initialized with '0', overwrite this member if necessary. 
*
* @return  class version number ( >= 0 )
*/
public int getNClassVersion ()
{
	// Version 0 unless a subclass overrides this method.
	return(ETC_CsmData.N_CLASS_VER);/* Methodenende mit Rückgabe */
}

//-----------------------------------
} 	/* Klassenende */
