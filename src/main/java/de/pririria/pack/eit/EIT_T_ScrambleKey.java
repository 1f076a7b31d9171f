/*
 * Wraps a byte-array key and notifies registered scramblers when it changes: each setKey call
 * stores the new array and calls reset on every scrambler added through addScrambler. Keys come
 * from bytes, from a string via EAO_String, from a fixed 32-byte default, or from 32 fresh
 * SecureRandom bytes.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_String;

import java.security.SecureRandom;
import java.util.Random;
import java.util.Vector;

/**
 * Default implementierung eines TschifrierKeys basierend auf dem Radom-Generator und dem
 * generellen Tschifrier-Algortihmus;
 * Es defaultet in diesem Falle wil die GrundLaenge des Keys auf 32 Bytes.
 *
 */
public class EIT_T_ScrambleKey {
    
    /**
     * This one array is shared by every caller of getBytDefaultScrambleKey and by every key built
     * with getDefaultIPTKey.
     */
    public static final byte[] BYT_DEFAULT_SCRAMBLE_KEY;
    static {
        // Default-Schluessel mit 32 Bytes (Platzhalterwerte)
        byte[] bytScrambleKey = new byte[32];
        
        BYT_DEFAULT_SCRAMBLE_KEY = bytScrambleKey;
    }
    
    private byte[] bKey = null;
    
    private Vector vScramblers = null;
    
    public EIT_T_ScrambleKey ( byte[] bytKey ) {
        
	if  ( bytKey == null )
            throw new NullPointerException();
        
        setKey( bytKey );
    }
    
    public EIT_T_ScrambleKey ( String strKey ) throws Exception {
        if  ( strKey == null )
            throw new NullPointerException();
        
        setKey( strKey );
    }
    
    /**
     * retourniert den Schluessel
     */
    public byte[] getKey () {
	return this.bKey;
    }
    
    public int getByte( int pos ) {
	// Masking gives an unsigned value from 0 to 255; a stored byte of -1 returns 255.
	return (int)this.bKey[pos] & 0xFF;
    }

    public void setKey ( byte[] key ) {
	
	// The caller's array is stored as is, not copied, and getKey hands back this same reference.
	this.bKey = key;
	
	// The scrambler list stays null until the first addScrambler, so setting the key from a
	// constructor resets nothing.
	if  ( this.vScramblers != null ) {
	    for ( int i = 0; i < this.vScramblers.size(); i++ ) {
		((EIT_T_Scrambler)this.vScramblers.elementAt( i )).reset(); 
	    }
	}
    }

    public void setKey( String strKey ) throws Exception {
	setKey ( EAO_String.toBytArray( strKey ) );
    }
    
    public int getLength () {
	return this.bKey.length;
    }
    
    public void addScrambler ( EIT_T_Scrambler obj ) {
	
	if  ( this.vScramblers == null )
	    this.vScramblers = new Vector();
	
	this.vScramblers.add( obj );
    }
    
    public void delScrambler ( EIT_T_Scrambler obj ) {
	if ( this.vScramblers != null ) {
	    this.vScramblers.remove ( obj );
	}
    }
    
    public String toString ( ) {
	return EAO_String.toHexDump( this.bKey,120,"0x" );
    }
    
    public static EIT_T_ScrambleKey getDefaultIPTKey() {        
       return new EIT_T_ScrambleKey ( getBytDefaultScrambleKey() ) ;
    }
    
    public static byte[] getBytDefaultScrambleKey() {
        return BYT_DEFAULT_SCRAMBLE_KEY;
    }
    
    public static byte[] getBytRandomScrambleKey() {
        
        // Each call fills a new 32-byte array, so two calls give independent keys.
        byte[] bytResult = new byte[32];
        
        Random randomGenerator = new SecureRandom();
        randomGenerator.nextBytes( bytResult );

        return bytResult;
    }
}
