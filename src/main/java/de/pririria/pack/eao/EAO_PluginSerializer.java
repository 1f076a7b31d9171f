package de.pririria.pack.eao;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The abstract nature of the handling of serialized data.
 *
 */
public interface EAO_PluginSerializer {
	
/**
 * Put the passed object to the constructed stream.
 * 
 * @param 	objToWrite	the object to serialize.
 * @param	outStream	the OutputStream set by the caller
 * 
 * @throws	Exception	if transformation to bytes runs into trouble
 */
	public void setObjToStream (Object objToWrite, OutputStream outStream)
	throws Exception;

/**
 * Obtain said object.
 * 
 * @param	inStream the stream where to fetch from
 * 
 * @return	the recreated object
 * 
 * @throws	Exception	if transformation from bytes runs into trouble
 */
	public Object getObjFromStream (InputStream inStream)
	throws Exception;

} // interface EAO_PluginSerializer
