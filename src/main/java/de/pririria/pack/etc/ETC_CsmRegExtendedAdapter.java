package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_Timestamp;

import java.io.Serializable;

//=================================================================================================

public class ETC_CsmRegExtendedAdapter
extends ETC_CsmRegisterAdapter
   implements ETC_CsmRegExtended, Serializable
{

//-----------------------------------
// Modul-Variablen
//-----------------------------------

/** Variable zur Aufnahme des OBIS Registerstatus */
private String strStatus = null;

/** Capture-Time des Registerwertes */
private EAO_Timestamp eaoCaptureTime = new EAO_Timestamp (-1L);

//-----------------------------------
// Konstruktor
//-----------------------------------

/**
* Serializable Zeugs
*/
public ETC_CsmRegExtendedAdapter ()
{
	// The status starts as null, and the capture time starts as a timestamp built from -1.
	return;		/* Konstruktorende */
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegExtended')
//-----------------------------------

/**
* Lesen der Eigenschaft 'strStatus'.
* 
* @return aktueller Status des Registerwertes
*/
public String getStrStatus ()
{
	// Null until setStrStatus is called.
	return strStatus;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegExtended')
//-----------------------------------

/**
* Eigenschaft 'strStatus' setzen.
* 
* @param strNew der zu setzende Status
*/
public void setStrStatus (final String strNew) throws Exception
{
	// No check on the status; any string or null is stored.
	strStatus = strNew;
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegExtended')
//-----------------------------------

/**
* Lesen der Eigenschaft 'lCaptureTime'.
* 
* @return Capture-Zeit in GMT
*/
public long getLCaptureTime ()
{
	// Reads from whichever timestamp object the last setEaoCaptureTime call stored.
	return eaoCaptureTime.getLTimestamp ();
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegExtended')
//-----------------------------------

/**
* Capture-Zeit Eigenschaft setzen.
* 
* @param lNewTime neuer GMT Wert
*/
public void setLCaptureTime (final long lNewTime) throws Exception
{
	// Changes the held timestamp in place, so anyone holding the object from getEaoCaptureTime
	// sees the new time.
	this.eaoCaptureTime.setLTimestamp (lNewTime);
}

//-----------------------------------
// GET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegExtended')
//-----------------------------------

/**
* Lesen der Eigenschaft 'eaoCaptureTime'.
* 
* @return Timestamp-Wert mit Capture-Zeit als GMT
*/
public EAO_Timestamp getEaoCaptureTime ()
{
	// Returns the held object, not a copy, so changes through it alter this register.
	return eaoCaptureTime;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegExtended')
//-----------------------------------

/**
* Capture-Zeit Eigenschaft setzen.
* 
* @param eaoNewTime neue GMT Werte verwaltend
*/
public void setEaoCaptureTime (final EAO_Timestamp eaoNewTime) throws Exception
{
	// Null is rejected because getLCaptureTime and setLCaptureTime dereference this field without
	// checking it.
	if (eaoNewTime == null)
		throw new NullPointerException ();
	else
		this.eaoCaptureTime = eaoNewTime;
}

//-----------------------------------
// SET-Methoden der Eigenschaften (inherited from 'ETC_CsmRegExtended')
//-----------------------------------

/**
* Capture-Zeit Eigenschaft setzen.
* 
* @param lNewTime Zeitwert in GMT-millisekunden
* @param lNewOffset Offset in GMT-millisekunden
* @param nRefAsObis Referenz in OBIS Notation A-B:C.D.E.F welche der Zeit zugrunde liegt.
*/
public void setEaoCaptureTime (final long lNewTime
					  ,final long lNewOffset
					  ,final int  nRefAsObis) throws Exception
{
	// Builds a new object instead of changing the old one, so timestamps handed out earlier by
	// getEaoCaptureTime keep their values.
	this.eaoCaptureTime = new EAO_Timestamp (lNewTime,lNewOffset,nRefAsObis);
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
* @return The '4' as ID number
*/
public int getNClassId ()
{
	// 4 replaces the register's 3 for this class.
	return(ETC_CsmRegExtended.N_CLASS_ID);	/* Methodenende mit Rückgabe */
}

//-----------------------------------

/**
* Return the class version number of data, identified by class ID. 
* Class version meanings:
* <BR> 0: Class version 0.0 (ECHTZEIT). 
*
* @return  Class version number ( >= 0 )
*/
public int getNClassVersion ()
{
	// Version 0 unless a subclass overrides this method.
	return(ETC_CsmRegExtended.N_CLASS_VER);/* Methodenende mit Rückgabe */
}

//-----------------------------------
} 	/* Klassenende */
