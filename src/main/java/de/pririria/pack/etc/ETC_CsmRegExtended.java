package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_Timestamp;

//=================================================================================================

public interface ETC_CsmRegExtended extends ETC_CsmRegister
{

//-----------------------------------
// Konstanten
//-----------------------------------

/** Klassenidentifikator (static) */
public final static int N_CLASS_ID = 4;

/** ECHTZEIT-Klassenversionierung (static) */
public final static int N_CLASS_VER = 0;

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/** Status of register value */
public String getStrStatus ();

/** Capture time of register value */
public long getLCaptureTime ();

/** Capture time of register value as timestamp class */
public EAO_Timestamp getEaoCaptureTime ();

//-----------------------------------
// SET-Methoden der Eigenschaften
//-----------------------------------

/** Set the status of register value */
public void setStrStatus (String strNew) throws Exception;

/** Capture time of register value */
public void setLCaptureTime (final long lNewTime) throws Exception;

/** Capture time of register value as timestamp class */
public void setEaoCaptureTime (EAO_Timestamp eaoNewTime) throws Exception;

/** Capture time of register value as timestamp class setzen (einzelne Werte) */
public void setEaoCaptureTime (long lNewTime, long lNewOffset, int nRefAsObis) throws Exception;
}

//=================================================================================================
