package de.pririria.pack.etc;

import java.util.Vector;

//=================================================================================================

public interface ETC_CsmExtProfile extends ETC_CsmRoot
{

//-----------------------------------
// Konstanten
//-----------------------------------

/** Klassenidentifikator (static) */
public final static int N_CLASS_ID = 128;

/** ECHTZEIT-Klassenversionierung (static) */
public final static int N_CLASS_VER = 0;

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/** Signatur des Gerätes */
public byte[] getBytSignature ();

/** Periode */
public long getLPeriod ();

/** Vector mit Remote-Periods */
public Vector getVecPeriods ();

}

//=================================================================================================
