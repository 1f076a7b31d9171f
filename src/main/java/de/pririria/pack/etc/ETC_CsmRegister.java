package de.pririria.pack.etc;

//=================================================================================================

public interface ETC_CsmRegister extends ETC_CsmData
{

//-----------------------------------
// Konstanten
//-----------------------------------

/** Klassenidentifikator (static) */
public final static int N_CLASS_ID = 3;

/** ECHTZEIT-Klassenversionierung (static) */
public final static int N_CLASS_VER = 0;

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/** Zugriff auf Skaliererwert. */
public int getNScaler ();

/** Zugriff auf das Wertgewicht. */
public int getNUnit ();

/** return the basis unit of the value */
public String getStrUnit ();

/** Lesende Eigenschaften zum Zugriff auf das Wertgewicht - Grundeinheit mit Umrechnungsfaktor. */
public String getStrScalerUnit ();

//-----------------------------------
// SET-Methoden der Eigenschaften
//-----------------------------------

/** Setzende Eigenschaft zum Setzen des Wertgewichts mit Umrechnungsfaktor.
 */
public void setNScalerUnit (final int nNewUnit
							  ,final int nNewScaler) throws Exception;

/** Reset des aktuellen Objektes. */
public void doReset() throws Exception;

}

//=================================================================================================
