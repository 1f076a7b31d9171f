/*
 * Keeps target connections in insertion order, with at most one entry per channel number: add
 * looks the channel up first and returns the entry already there instead of adding a second one.
 * Lookups and removals by channel or by target name scan the list from the start and act on the
 * first match, so each is linear in the pool size.
 */
package de.pririria.pack.eit;

import java.util.Vector;

public class EIT_T_PoolOfTargetsC {

    protected Vector vecTargets = new Vector();

    /**     
     * Erweitern der Collection um eine neues Element.
     * 
     * @param targetCon NetTarget-Connection Attribute
     * @return bereits vorhandener Eintrag zum Channel bzw. das hinzugefuegte Element
     */
    public EIT_T_TargetCon add ( EIT_T_TargetCon targetCon ) {
        
	// The channel alone decides duplicates; if an entry for channel 3 exists, a later add for
	// channel 3 returns that first entry and leaves the pool unchanged.
	EIT_T_TargetCon eitRef;
	eitRef = this.getByChannel( targetCon.getNChannel() );
	
	if  ( eitRef != null )
	    return eitRef;
	
	this.vecTargets.add ( targetCon );
	
	return targetCon;
    }
    
    /**     
     * Liste durchsuchen und aufloesen von vorhandenen Eintrag
     * 
     * @param Channel gesuchter Channel
     */
    public EIT_T_TargetCon  getByChannel( int Channel ) {
	
        EIT_T_TargetCon targetCon;
        
	for ( int i = 0; i < vecTargets.size(); i++ ) {
	    
	    targetCon = (EIT_T_TargetCon ) vecTargets.elementAt(i);
            
	    // Null slots are skipped, so a null in the vector never matches any channel.
	    if  ( ( targetCon != null ) && ( targetCon.getNChannel() == Channel ) )	{
		return targetCon;
	    }
	}
	
	return null;
    }
    
    public EIT_T_TargetCon removeByChannel ( int nChannel ) {
	EIT_T_TargetCon targetCon;

	targetCon = getByChannel ( nChannel );
	if ( targetCon != null ) {
	    // Vector.remove drops the first element equal to the entry just found; null comes back
	    // only when no entry had the channel.
	    if ( this.vecTargets.remove( targetCon ) )
		return targetCon;
	}
	
	return null;
    }
    
    /**     
     * Liste leeren
     */
    public void clear (){ 
    
	this.vecTargets.clear (); 
    }
   
    /**     
     * Erstellen eines KeyVectors 
     */
    public Vector keyList() {
        
	int i;
	EIT_T_TargetCon targetCon;
	Vector vecKeys;
	vecKeys = new Vector ();
	
	for ( i = 0; i < vecTargets.size(); i++ )
        {
	    targetCon = ( EIT_T_TargetCon ) vecTargets.elementAt(i);
	    // Keys come out in pool order, one Integer channel per entry.
	    vecKeys.add ( new Integer ( targetCon.getNChannel() ) );
        }
	return vecKeys;
    }
    
    public int size() {
	return this.vecTargets.size();
    }

    public EIT_T_TargetCon get ( int idx ) {
	// Negative indices and indices past the end yield null rather than an exception.
	if  ( ( idx >= 0 ) && ( idx < vecTargets.size() ) ) {
	    return ( EIT_T_TargetCon )vecTargets.elementAt( idx );
	}

	return null;
    }

    public EIT_T_TargetCon getByTargetName( String strTargetName ) {

	EIT_T_TargetCon targetCon;
	 
	for  ( int i = 0; i < vecTargets.size(); i++ ) {
	    
	    targetCon = ( EIT_T_TargetCon )vecTargets.elementAt(i);
	    
	    if ( ( targetCon != null ) && ( targetCon.getStrDestTargetName().equals( strTargetName ) ) ) 	{
		return targetCon; // Targetcon entdeckt
	    }
	}
	
	return null; // kein TargetCOnn eingetragen
    }

    public EIT_T_TargetCon removeByTargetName ( String strTargetName ) {
	EIT_T_TargetCon targetCon;
	targetCon = getByTargetName( strTargetName );
	if ( targetCon != null ) {
	    if  ( this.vecTargets.remove( targetCon ) )
		return targetCon;
	}
	
	return null;
    }

}
