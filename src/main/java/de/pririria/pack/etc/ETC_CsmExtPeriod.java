package de.pririria.pack.etc;

import java.util.Vector;

//=================================================================================================

public interface ETC_CsmExtPeriod extends ETC_CsmRoot
{

//-----------------------------------
// Konstanten
//-----------------------------------

/** Klassenidentifikator (static) */
public final static int N_CLASS_ID = 129;

/** ECHTZEIT-Klassenversionierung (static) */
public final static int N_CLASS_VER = 0;

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/** Signatur des Gerätes */
public byte[] getBytSignature ();

/** Meldungsstatus */
public byte[] getBytStatus ();

/** Übersetzten Timestamp */
public long getLTimestamp ();

/** Übersetzten MetaTime */
public long getLTimeMeta ();

/** Quellenadresse */
public String getStrIdSrc ();

/** Zieladresse */
public String getStrIdLoc ();

/** Vector mit Remote-Values */
public Vector getVecValues ();

}

//=================================================================================================
