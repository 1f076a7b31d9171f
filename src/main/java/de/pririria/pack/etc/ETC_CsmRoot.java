package de.pririria.pack.etc;

//=================================================================================================

public interface ETC_CsmRoot extends ETC_Finals
{

//-----------------------------------
// GET-Methoden der Eigenschaften
//-----------------------------------

/** Logisches Gerät des Datenobjektes gehalten in dieser Implementierung als String 
 *  ( z.B. "000186010000" ) - NICHT AKKURATE DATENSPEICHERUNG) 
 */
public String getStrLogName ();

//-----------------------------------
// SET-Methoden der Eigenschaften
//-----------------------------------

/** Zugriff auf die OBIS-Id-SetMember. */
public void setStrLogName (final String strNewLogName) throws Exception;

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
* @result Die Klassenidentifikationsnummer N_CLASS_ID
*/
public int getNClassId ();

//-----------------------------------

/**
* Return the class version number of data, identified by class ID. 
* Versions are numbered from 0 up. 
*
* @result Die Klassenversionsnummer N_CLASS_VER 
*/
public int getNClassVersion ();

}

//=================================================================================================
