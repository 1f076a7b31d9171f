/*
 * Holds one tagged value for an application-layer-05 message: a meaning byte chosen by the caller
 * and a content object whose constructors accept Boolean, Byte, Short, Integer, Long or String.
 * Each primitive constructor boxes its argument, so it ends up with the same content class as the
 * matching boxed constructor. getObjContentAsBytes turns the content into a type tag followed by
 * its value, which EPOS_AppLayer05 writes right after the meaning byte. setObjContent keeps the
 * content class fixed while a non-null value is stored.
 */
package de.pririria.pack.epos;

public class EPOS_AppLayer05_Payload
{

private byte bytMeaning = 0x00;
/**
 * Stays null when a boxed constructor receives null; such a payload then encodes to null.
 */
private Object objContent = null; 

public EPOS_AppLayer05_Payload (byte bytMeaning,boolean bContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = new Boolean (bContent);
}

public EPOS_AppLayer05_Payload (byte bytMeaning,Boolean bContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = bContent;
}

public EPOS_AppLayer05_Payload (byte bytMeaning,byte bytContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = new Byte (bytContent);
}

public EPOS_AppLayer05_Payload (byte bytMeaning,Byte bytContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = bytContent;
}

public EPOS_AppLayer05_Payload (byte bytMeaning,short sContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = new Short (sContent);
}

public EPOS_AppLayer05_Payload (byte bytMeaning,Short sContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = sContent;
}

public EPOS_AppLayer05_Payload (byte bytMeaning,int nContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = new Integer (nContent);
}

public EPOS_AppLayer05_Payload (byte bytMeaning,Integer nContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = nContent;
}

public EPOS_AppLayer05_Payload (byte bytMeaning,long lContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = new Long (lContent);
}

public EPOS_AppLayer05_Payload (byte bytMeaning,Long lContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = lContent;
}

public EPOS_AppLayer05_Payload (byte bytMeaning,String strContent) {
	this.bytMeaning = bytMeaning;
	this.objContent = strContent;
}

public byte getBytMeaning () {
	return this.bytMeaning;
}

public void setBytMeaning (byte bytMeaning) {
	this.bytMeaning = bytMeaning;
}

public Object getObjContent () {
	return this.objContent;
}

/**
 * @param objContent - muß vom gleichen Typ wie der bereits gefüllte sein!! (null darf übergeben werden)
 */
public void setObjContent (Object objContent) throws EPOS_Exception {
	//----------------------------------------------------------------Validator:
	if (this.objContent != null) {
		// Classes must match exactly; null is always accepted and, since the check needs a
		// non-null current value, lets the next call store any class.
		if ((objContent != null) && (objContent.getClass () != this.objContent.getClass ()))
			throw new EPOS_Exception ("0200_EPOS_A05_PAYLOAD","0201_EPOS_A05_PAYLOAD_DIFF_TYPE");
	}
	this.objContent = objContent;
}

public byte[] getObjContentAsBytes () throws EPOS_Exception
{
	// Null content gives null, not an empty array.
	if (objContent == null) return null;
	//----------------------------------------------------------------Element:
	if (Boolean.class == objContent.getClass ()) {
		byte[] bytResult = new byte[2];
		bytResult[0] = 0x04;
		// true encodes as 04 01, false as 04 00.
		bytResult[1] = ((Boolean) objContent).booleanValue ()?(byte) 0x01:(byte) 0x00;
		return bytResult;
	}
	//----------------------------------------------------------------Element:
	if (Byte.class == objContent.getClass ()) {
		byte[] bytResult = new byte[2];
		bytResult[0] = 0x18;
		bytResult[1] = ((Byte) objContent).byteValue ();
		return bytResult;
	}
	//----------------------------------------------------------------Element:
	if (Short.class == objContent.getClass ()) {
		byte[] bytResult = new byte[3];
		bytResult[0] = 0x19;
		short sHlp = ((Short) objContent).shortValue ();
		// Big-endian: 0x1234 gives 19 12 34 and -2 gives 19 FF FE, since the shift keeps the sign
		// and the cast keeps only the low eight bits.
		bytResult[1] = (byte) (sHlp >> 8);
		bytResult[2] = (byte) (sHlp);
		return bytResult;
	}
	//----------------------------------------------------------------Element:
	if (Long.class == objContent.getClass ()) {
		byte[] bytResult = new byte[9];
		// Tag 0x02 with eight bytes, most significant first; 1L gives 02 00 00 00 00 00 00 00 01.
		bytResult[0] = 0x02;
		long lHlp = ((Long) objContent).longValue ();
		bytResult[1] = (byte) (lHlp >> 56);
		bytResult[2] = (byte) (lHlp >> 48);
		bytResult[3] = (byte) (lHlp >> 40);
		bytResult[4] = (byte) (lHlp >> 32);
		bytResult[5] = (byte) (lHlp >> 24);
		bytResult[6] = (byte) (lHlp >> 16);
		bytResult[7] = (byte) (lHlp >> 8);
		bytResult[8] = (byte) (lHlp);
		return bytResult;
	}
	//----------------------------------------------------------------Element:
	if (Integer.class == objContent.getClass ()) {
		byte[] bytResult = new byte[5];
		bytResult[0] = 0x13;
		int nHlp = ((Integer) objContent).intValue ();
		// Same big-endian layout in four bytes; 258 encodes as 13 00 00 01 02.
		bytResult[1] = (byte) (nHlp >> 24);
		bytResult[2] = (byte) (nHlp >> 16);
		bytResult[3] = (byte) (nHlp >> 8);
		bytResult[4] = (byte) (nHlp);
		return bytResult;
	}
	//----------------------------------------------------------------Element:
	if (String.class == objContent.getClass ()) {
		// Uses the platform default charset, so non-ASCII text can take more bytes than it has
		// characters.
		byte[] bytHlp = ((String)objContent).getBytes ();
		byte[] bytResult = new byte[2+bytHlp.length];
		bytResult[0] = 0x01;
		// The length is a single byte: 300 bytes of text are written with length 44 (300 minus
		// 256), while lengths 128 to 255 keep their bit pattern as negative Java bytes.
		bytResult[1] = (byte) bytHlp.length;
		for (int n=0; n<bytHlp.length; ++n) {
			bytResult[n+2] = bytHlp[n];
		} // End for
		return bytResult;
	}
	//----------------------------------------------------------------ERROR!!!:
	throw new EPOS_Exception ("0200_EPOS_A05_PAYLOAD","0201_EPOS_A05_PAYLOAD_TYPE_UNKNOWN");	
}

} // End class
