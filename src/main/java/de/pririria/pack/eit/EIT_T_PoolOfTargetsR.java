/*
 * Holds registered targets in a plain list that add never deduplicates, so the same name or
 * channel may appear more than once. Lookups by name or channel return the first match in
 * insertion order, and each removal takes out only that one entry.
 */
package de.pririria.pack.eit;

import java.util.Vector;

public class EIT_T_PoolOfTargetsR {

    protected Vector vecTargets = new Vector();

    /**     
     * Erweitern der Collection um eine neues Element.
     * 
     * @param targetReg registriertes Target
    */
    public void add ( EIT_T_TargetReg targetReg ) 
    {	
	this.vecTargets.add ( targetReg );
    }
    
    public EIT_T_TargetReg getByTargetName ( String strTargetName ) {
	EIT_T_TargetReg targetReg;
	 
	for ( int i = 0; i < vecTargets.size(); i++ ) {
	    
	    targetReg = ( EIT_T_TargetReg ) vecTargets.elementAt(i);
	    
	    if ( ( targetReg != null ) && ( targetReg.getStrTargetName().equals( strTargetName ) ) )
	    {
		return targetReg;
	    }
	}
	
	return null;
    }

    public EIT_T_TargetReg removeByTargetName ( String strTargetName ) {
	EIT_T_TargetReg targetReg;

	targetReg = getByTargetName( strTargetName );
	if  ( this.vecTargets.remove( targetReg ) )
	    return targetReg;

	return null;
    }
    
    public void clear ()
    { 
	this.vecTargets.clear (); 
    }
   
    public int size()
    {
	return this.vecTargets.size();
    }

    public void add ( EIT_T_PoolOfTargetsR eitPoolOfTargetRegistered ) {
	// Entries of the other pool are appended as the same objects, so both pools then refer to
	// them; a null pool is ignored.
	if ( eitPoolOfTargetRegistered != null ) 
	    vecTargets.addAll ( eitPoolOfTargetRegistered.vecTargets );
    }

    public EIT_T_TargetReg getByChannel ( int nChannel ) {
	
        EIT_T_TargetReg targetReg;
        
	for ( int i = 0; i < vecTargets.size(); i++ ) {
	    
	    targetReg = (EIT_T_TargetReg ) vecTargets.elementAt(i); 
            
	    if ( ( targetReg != null ) && ( targetReg.getNChannel() == nChannel ) ) {
		return targetReg;
	    }
	}
	
	return null;
    }
    
    public EIT_T_TargetReg removeByChannel ( int nChannel ) {
	EIT_T_TargetReg targetReg;
	targetReg = getByChannel( nChannel );
	if ( targetReg != null ) {
	    if  ( this.vecTargets.remove( targetReg ) )
		return targetReg;
	}
	
	return null;
    }

    public EIT_T_TargetReg get ( int idx ) {
	// Unlike the lookups by name or channel, an index outside 0 to size-1 throws from Vector.get
	// instead of returning null.
	return ( EIT_T_TargetReg )vecTargets.get( idx );
    }

}
