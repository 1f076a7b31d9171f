/*
 * Declares what an exporter can ask of its data source: a destination taken from a context object,
 * the source names, the source data as a Vector chosen by a module context, an object name and a
 * type number, and whether a destination already exists for a given name, file and type. Every
 * context parameter is a plain Object, String or int, so each implementation decides what it
 * expects to find in them.
 */
package de.pririria.pack.efx;

import java.util.Vector;

/******************************************************************************
*                                                                             *
* Programmmodul:  EFX_Export                                                  *
*                                                                             *
******************************************************************************/

public interface EFX_Export
{
/**
 * Index positions 0 for the names entry and 1 for the files entry of indexed export data.
 */
public static final int N_EFXIDX_NAMES = 0 ;
public static final int N_EFXIDX_FILES = 1 ;
/**
 * Holds 2, one more than the highest index above, so it fits as the element count for a structure
 * addressed by these two indices; adding a third index means raising this value to match.
 */
public static final int N_EFXIDX_ANZ   = 2;


/******************************************************************************
*                                                                             *
* macht einen Ziel-Parameter ermittelbar                                      *
*                                                                             *
******************************************************************************/
public Object getDstDir (Object oCtx);

/******************************************************************************
*                                                                             *
* macht die erzeugten Sourcenamen ermittelbar                                 *
*                                                                             *
******************************************************************************/
public Object getSrcNames (Object oCtx);

/******************************************************************************
*                                                                             *
* dieses Verfahren uebergibt eine interne Datenrepraesentation als            *
* Vektor an den Exporter                                                      *
*                                                                             *
******************************************************************************/
public Vector getSrcData (Object oCtxMod, String strCtxObj, int nCtxType);
 
 
/******************************************************************************
*                                                                             *
* dieses Verfahren prueft, ob eine Datei bereits existent ist                 *
*                                                                             *
******************************************************************************/
public boolean isDstExisting (Object objCtx, String strName, String strFile, String strType) ;

} // Ende von 'EFX_Export'
