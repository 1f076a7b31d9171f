package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_Timestamp;

//=================================================================================================

/**
* Constitutes a the base parameter set of mwandl 1107 summation, defined 
* by a begin- and end-time stamp and the range counts of the specified mwandl. 
*/
public class ETC_Frm1107Base
extends ETC_FrmRootAdapter 
{

//-----------------------------------
// Modul-Variablen
//-----------------------------------

/**
* Zeitobjekt anhand dessen der gesamte Mwandl begonnen wird.
*/
private EAO_Timestamp eaoTimeBeg = new EAO_Timestamp ();

/**
* Zeitobjekt anhand dessen der gesamte Mwandl beendet wird.
*/
private EAO_Timestamp eaoTimeEnd = new EAO_Timestamp ();

/**
* Anzahl der Überschreitungen der Nennspannung UN des Zählers.
*/
private int nMwUnenn = 0;

/**
* Anzahl der Überschreitungen des Nennstromes INN des Zählers.
*/
private int nMwInenn = 0;

/**
* Anzahl der Überschreitungen des Grenzstromes IGRENZ des Zählers.
*/
private int nMwIgrenz = 0;

/**
* Anzahl der Unterschreitungen des Kleinstromes IKLEIN des Zählers.
*/
private int nMwIklein = 0;

/**
* Anzahl der Überschreitungen der Meldeschwelle des Zählers mit
* positiver Leistung (Netzbezug).
*/
private int nMwMp = 0;

/**
* Anzahl der Überschreitungen der Meldeschwelle des Zählers mit
* negativer Leistung (Rückspeisung).
*/
private int nMwRp = 0;

//-----------------------------------
// Konstruktor
//-----------------------------------

/**
* Constructor
*/
public ETC_Frm1107Base ()
{

	/* nothing to do */

}

//-----------------------------------
// Copy-Constructor
//-----------------------------------

/**
* Constructor
*/
public ETC_Frm1107Base (final ETC_Frm1107Base objRef)
{
	// The base copy constructor is called even for null, before the check below.
	super (objRef);

	// With a null reference the new object keeps its field defaults: fresh timestamps and zero
	// counts.
	if (objRef == null)
		return;			/* Referenceobjekt fehlt, kein erfolgreicher Konstruktor */

	/* ----------------------------------------
	// Momentane Membervariablen übergeben */

	this.eaoTimeBeg  = objRef.eaoTimeBeg;
	// Both timestamps are shared with objRef, not copied, so changing one object's begin or end
	// time in place changes both objects.
	this.eaoTimeEnd  = objRef.eaoTimeEnd;

	// The counts are primitives and are copied by value, so later setter calls on either object
	// stay independent.
	this.nMwUnenn  = objRef.nMwUnenn;
	this.nMwInenn  = objRef.nMwInenn;
	this.nMwIgrenz = objRef.nMwIgrenz;
	this.nMwIklein = objRef.nMwIklein;
	this.nMwMp     = objRef.nMwMp;
	this.nMwRp     = objRef.nMwRp;
	
}

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/**
* Lesen der Eigenschaft 'eaoTimeBeg'.
* 
* @return die Startzeit des MA
*/
public EAO_Timestamp getEaoTimeBeg ()
{
	// Never null, because the field default and the setter always supply a timestamp object.
	return(eaoTimeBeg);
}

//-----------------------------------------------------------------------------------------------

/**
* Setzen der Eigenschaft 'eaoTimeBeg'.
* @param eaoNewBegTime Das neue Zeitobjekt
*/
public void setEaoTimeBeg (EAO_Timestamp eaoNewBegTime)
{
	// Null is replaced by a fresh default timestamp so getEaoTimeBeg never returns null.
	if (eaoNewBegTime == null)
		eaoNewBegTime = new EAO_Timestamp ();

	// Stores the caller's object by reference, without copying it.
	this.eaoTimeBeg = eaoNewBegTime;
}

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/**
* Lesen der Eigenschaft 'eaoTimeEnd'.
* 
* @return die Endzeit des MA
*/
public EAO_Timestamp getEaoTimeEnd ()
{
	// Never null, for the same reason as the begin time.
	return(eaoTimeEnd);
}

//-----------------------------------------------------------------------------------------------

/**
* Setzen der Eigenschaft 'eaoTimeEnd'.
* @param eaoNewEndTime Das neue Zeitobjekt
*/
public void setEaoTimeEnd (EAO_Timestamp eaoNewEndTime)
{
	// Null is replaced by a fresh default timestamp so getEaoTimeEnd never returns null.
	if (eaoNewEndTime == null)
		eaoNewEndTime = new EAO_Timestamp ();

	// Stores the caller's object by reference, without copying it.
	this.eaoTimeEnd = eaoNewEndTime;
}

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/**
* Lesen der Eigenschaft 'nMwUnenn'.
* 
* @return Anzahl der Überschreitungen der Nennspannung UN des Zählers.
*/
public int getNMwUnenn ()
{
	// Always at least 0, because the setter clamps negative values.
	return(nMwUnenn);
}

//-----------------------------------------------------------------------------------------------

/**
* Setzen der Eigenschaft 'nMwUnenn'.
* @param nNewUnenn Die neue Anzahl
*/
public void setNMwUnenn (int nNewUnenn)
{
	// Negative counts are clamped, so -5 is stored as 0.
	if (nNewUnenn < 0)
		nNewUnenn = 0;

	this.nMwUnenn = nNewUnenn;
}

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/**
* Lesen der Eigenschaft 'nMwInenn'.
* 
* @return Anzahl der Überschreitungen des Nennstromes INN des Zählers.
*/
public int getNMwInenn ()
{
	return(nMwInenn);
}

//-----------------------------------------------------------------------------------------------

/**
* Setzen der Eigenschaft 'nMwInenn'.
* @param nNewInenn Die neue Anzahl
*/
public void setNMwInenn (int nNewInenn)
{
	// Negative counts are clamped to 0, as for the other counters.
	if (nNewInenn < 0)
		nNewInenn = 0;

	this.nMwInenn = nNewInenn;
}

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/**
* Lesen der Eigenschaft 'nMwIgrenz'.
* 
* @return Anzahl des Überschreitungen des Grenzstromes des Zählers.
*/
public int getNMwIgrenz ()
{
	return(nMwIgrenz);
}

//-----------------------------------------------------------------------------------------------

/**
* Setzen der Eigenschaft 'nMwIgrenz'.
* @param nNewIgrenz Die neue Anzahl
*/
public void setNMwIgrenz (int nNewIgrenz)
{
	// Negative counts are clamped to 0.
	if (nNewIgrenz < 0)
		nNewIgrenz = 0;

	this.nMwIgrenz = nNewIgrenz;
}

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/**
* Lesen der Eigenschaft 'nMwIklein'.
* 
* @return Anzahl des Unterschreitungen des Kleinstromes des Zählers.
*/
public int getNMwIklein ()
{
	return(nMwIklein);
}

//-----------------------------------------------------------------------------------------------

/**
* Setzen der Eigenschaft 'nMwIklein'.
* @param nNewIklein Die neue Anzahl
*/
public void setNMwIklein (int nNewIklein)
{
	// Negative counts are clamped to 0.
	if (nNewIklein < 0)
		nNewIklein = 0;

	this.nMwIklein = nNewIklein;
}

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/**
* Lesen der Eigenschaft 'nMwMp'.
* 
* @return Anzahl der Überschreitungen der Meldeschwelle des Zählers
*	 mit positiver Leistung (Netzbezug).
*/
public int getNMwMp ()
{
	return(nMwMp);
}

//-----------------------------------------------------------------------------------------------

/**
* Setzen der Eigenschaft 'nMwMp'.
* @param nNewMp Die neue Anzahl
*/
public void setNMwMp (int nNewMp)
{
	// Negative counts are clamped to 0.
	if (nNewMp < 0)
		nNewMp = 0;

	this.nMwMp = nNewMp;
}

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/**
* Lesen der Eigenschaft 'nMwRp'.
* 
* @return Anzahl der Überschreitungen der Meldeschwelle des Zählers
*	 mit negativer Leistung (Rückspeisung).
*/
public int getNMwRp ()
{
	return(nMwRp);
}

//-----------------------------------------------------------------------------------------------

/**
* Setzen der Eigenschaft 'nMwRp'.
* @param nNewRp Die neue Anzahl
*/
public void setNMwRp (int nNewRp)
{
	// Negative counts are clamped to 0; there is no upper limit on any counter.
	if (nNewRp < 0)
		nNewRp = 0;

	this.nMwRp = nNewRp;
}

//=================================================================================================
}
