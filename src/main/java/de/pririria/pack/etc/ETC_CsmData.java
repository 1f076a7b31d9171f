package de.pririria.pack.etc;

//=================================================================================================

public interface ETC_CsmData extends ETC_CsmRoot
{

//-----------------------------------
// Konstanten
//-----------------------------------

/** Klassenidentifikator (static) */
public final static int N_CLASS_ID = 1;

/** ECHTZEIT-Klassenversionierung (static) */
public final static int N_CLASS_VER = 0;

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/** Value in den ObisId-Eigenschaften */
public Object getObjValue ();

//-----------------------------------
// SET-Methoden der Eigenschaften
//-----------------------------------

/** Value in den ObisId-Eigenschaften */
public void setObjValue (final Object objNew) throws Exception;

}

//=================================================================================================
