package de.pririria.pack.etc;

//=================================================================================================

public interface ETC_CsmExtValue extends ETC_CsmRegister
{

//-----------------------------------
// Konstanten
//-----------------------------------

/** Klassenidentifikator (static) */
public final static int N_CLASS_ID = 130;

/** ECHTZEIT-Klassenversionierung (static) */
public final static int N_CLASS_VER = 0;

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/** Signatur des Gerätes */
public byte[] getBytSignature ();

}

//=================================================================================================
