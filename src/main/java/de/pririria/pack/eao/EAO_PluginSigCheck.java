package de.pririria.pack.eao;

/**
 * The abstract nature of a signature and validation.
 */
public interface EAO_PluginSigCheck
{
	
/**
 * Create a byte`s hash.
 * 
 * @param	bytData	the plain byte[] to hash
 * @return	the hash of given data
 */
	public byte []	getBytHash (byte [] bytData)
	throws Exception;

	
/**
 * Check signature of data.
 * 
 * @param	bytData	the plain byte[] passed in and signed
 * @param	bytSig	the byte[] with the signature
 * @param	bytKey	the (public) key
 * 
 * @return	if the signature matches
 */
	public boolean		isSigOk (byte [] bytData, byte [] bytSig, byte [] bytKey)
	throws Exception;

} // interface EAO_PluginSigCheck
