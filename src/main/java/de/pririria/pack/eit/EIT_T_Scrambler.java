/*
 * Scrambles bytes by XOR with key bytes of an EIT_T_ScrambleKey, walking a key position that wraps
 * at the key length. The scrambler registers with its key on construction and deregisters in
 * finalize. XOR undoes itself, so bytes run through again from the same position come back
 * unchanged.
 */
package de.pririria.pack.eit;

import java.io.IOException;

////////////////////////////////////////////////////////////////////////////////////////////////////
/// @brief	Scramble Stream using an EIT_T_ScrambleKey
///
public class EIT_T_Scrambler {

    /**
     * Index of the key byte for the next data byte, kept in the range 0 to key length minus one.
     */
    private int    nPos         = 0;
    private EIT_T_ScrambleKey scrambleKey  = null;
    
    ///
    /// @brief  Constructor
    ///
    public EIT_T_Scrambler( EIT_T_ScrambleKey scrambleKey_ ) {
        if ( null == scrambleKey_ ) {
            throw new NullPointerException();
        }
        scrambleKey = scrambleKey_;
        scrambleKey.addScrambler( this );
    }

    ///
    /// @brief  Get a new key positon
    ///
    public int getNewKeyPos() {
        int nValue = nPos;
        // Returns the current index and moves on by one with wrap-around: with length 4, position
        // 3 yields 3 and the next call yields 0.
        nPos = ++nPos %scrambleKey.getLength();
        return nValue;
    }
    
    ///
    /// @brief  Adjust Offset 
    ///
    public void setOffset( long lOffset ) {
        int nLength = scrambleKey.getLength();
        
        // Save Sign
        int nSign = 0 > lOffset ? -1 : 1;
        
        // Uses the offset's magnitude reduced modulo the key length and applies it in the saved
        // direction, wrapping around. Length 10, position 2: offset -13 gives 3, and since 2 < 3
        // the position becomes 10+2-3 = 9; offset +13 gives 2+3 = 5.
        lOffset = nSign*lOffset%nLength;
        if ( 0 > nSign ) {
            if ( nPos < lOffset ) {
                nPos = nLength +nPos -(int) lOffset;
            }else {
                nPos = (int) (nPos -lOffset);
            }
        }else {
            nPos = (int) (nPos +lOffset);
            nPos = nPos%nLength;
        }
    }
    
    public int getPos() {
    	return nPos;
    }
    
    /**
     * Scrambles every byte of bData in place ( Is using scramble( int )!)
     *              
     * @throws Exception 
     */
    public byte[] scramble( byte[] bData) throws Exception {

        // Masks each byte to 0..255 so a signed byte never reaches scramble(int) as -1; each byte
        // uses up one key position.
        for ( int i=0; i<bData.length; i++ )
            bData[i] = (byte) scramble( 0xFF&bData[i]);
        return bData;
    }
    
    ///
    /// Scrambles one byte. Integer is returned, because its 
    /// required for -1 at EOF.
    ///
    public int scramble( int nData ) throws IOException {
    	
    	// EOF passes through without using up a key position.
    	if ( -1 == nData )
    		return -1;
    	
    	int nNewPos = getNewKeyPos();
    	
    	int nKey = scrambleKey.getByte( nNewPos );
    	int nRes = nKey^nData;
    	
    	// A negative result raises an IOException instead of being masked.
    	if ( 0 > nRes ) 
    		throw new IOException( "Scrambling is negative - key:"+nKey+" data:"+nData+" value:"+nRes);
    	
    	return nRes&0xFF;
    }
    
    /**
     * Scrambles an byte array ( Is using scramble( int )!)
     */
    public int scramble( byte[] bData, int nOffset, int nSize )
      throws Exception {
        int nEnd = nOffset +nSize;
        
        // Handles only the range from nOffset up to nOffset+nSize and returns nSize, not the
        // number of bytes changed.
        for ( int nSt=nOffset; nSt<nEnd; nSt++ )
        	bData[nSt] = (byte) scramble( 0xFF&bData[nSt]);
        return nSize;
    }

    public void reset() {
        // The next byte is XORed with key byte 0 again.
        nPos = 0;
    }
    
    public static EIT_T_Scrambler getDefaultIPTKey() throws Exception {
    	// A new scrambler over the default key, starting at position 0.
    	return new EIT_T_Scrambler( EIT_T_ScrambleKey.getDefaultIPTKey());
    }
    
    @Override
    protected void finalize() throws Throwable {
    	// Removes this scrambler from its key's registrations when it is collected.
    	scrambleKey.delScrambler( this );
    	super.finalize();
    }
}
