/*
 * Builds application-layer-05 messages as bytes: a leading 0x05 type byte, then for each payload
 * its meaning byte and its tagged content from EPOS_AppLayer05_Payload, all wrapped by addFrame in
 * the link-layer frame selected by bytTypLL. The response builder can put a result-text payload in
 * front of the caller's payloads. The two readers take a packet, can strip its link layer through
 * EPOS_LinkLayer.getAuto, and check the 0x05 type byte. Failures found by the code are raised as
 * EPOS_Exception with an id looked up in the EPOS_Texte bundle.
 */
package de.pririria.pack.epos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class EPOS_AppLayer05
{

public static byte[] setMessage_req (	boolean bDebug,
										byte bytTypLL,
										Vector vecPayload) throws EPOS_Exception
{
	// A null payload vector yields null instead of a message, while an empty vector still yields
	// the framed 0x05 byte alone.
	if (vecPayload == null) return null;

	ByteArrayOutputStream bytOstream = new ByteArrayOutputStream ();

	try {
		// Single type byte; both readers reject a packet whose first byte differs from 0x05.
		bytOstream.write (0x05);
		//---------------------------------------------------------------Payload: 
		for (int n=0; n<vecPayload.size (); ++n) {
			EPOS_AppLayer05_Payload payLoad = (EPOS_AppLayer05_Payload) vecPayload.elementAt(n);
			// Null entries are skipped and leave no bytes in the message.
			if (payLoad != null) {
				bytOstream.write (payLoad.getBytMeaning ());
				bytOstream.write (payLoad.getObjContentAsBytes ());
			} // End if
		} // End for
	} catch (Exception e) {	
		// Encoding errors, including an EPOS_Exception for an unsupported content type, are
		// rewrapped here with their toString() as the detail text, so the original id survives
		// only inside that text.
		throw new EPOS_Exception ("0160_EPOS_A05_SMQ_WRITE",e.toString());
	} // End try/catch
	return addFrame (bytOstream,bytTypLL,bDebug);	
}
	
public static Vector getMessage_req (	boolean bDebug,
										boolean bStripLL,
										byte[] bytPacket)	throws EPOS_Exception
{
	byte[] bytNlast = null;
	// With bStripLL the packet is first unwrapped by EPOS_LinkLayer.getAuto; without it the packet
	// must already start with the 0x05 type byte.
	if (bStripLL)
		bytNlast = EPOS_LinkLayer.getAuto (bytPacket,bDebug);
    else
		bytNlast = bytPacket;
	//
	Vector vecPayload = null;
	ByteArrayInputStream bytIstream = new ByteArrayInputStream (bytNlast);
	// An empty input makes read() return -1, which casts to byte 0xFF and so also fails this check
	// with 0162.
	if (0x05 != (byte) bytIstream.read ()) throw new EPOS_Exception ("0162_EPOS_A05_GMQ_TYP");
	try {
//		Place for more!!!
		throw new Exception ("EPOS_AppLayer05->getMessage_req (): Nicht implementiert!");
	} catch (Exception e) {
		throw new EPOS_Exception ("0161_EPOS_A05_GMQ_READ",e.toString());
	} // End try/catch 
}

public static byte[] setMessage_res (	boolean bDebug,
										byte bytTypLL,
										String strResult,
										Vector vecPayload) throws EPOS_Exception
{
	ByteArrayOutputStream bytOstream = new ByteArrayOutputStream ();

	// Anything thrown below, including from a null vecPayload reaching the payload loop, ends as a
	// 0170 exception.
	try {
		bytOstream.write (0x05);
		//---------------------------------------------------------------Exception-Payload: 
		if (strResult != null) {
			// The result text travels as a string payload with meaning 0xFF ahead of all others;
			// for "OK" it adds FF 01 02 4F 4B after the 05, with the text encoded in the platform
			// default charset.
			EPOS_AppLayer05_Payload payLoad = new EPOS_AppLayer05_Payload((byte)0xFF,strResult);
			bytOstream.write (payLoad.getBytMeaning ());
			bytOstream.write (payLoad.getObjContentAsBytes ());
		} // End if
		//---------------------------------------------------------------Payload: 
		for (int n=0; n<vecPayload.size (); ++n) {
			EPOS_AppLayer05_Payload payLoad = (EPOS_AppLayer05_Payload) vecPayload.elementAt(n);
			if (payLoad != null) {
				bytOstream.write (payLoad.getBytMeaning ());
				bytOstream.write (payLoad.getObjContentAsBytes ());
			} // End if
		} // End for
	} catch (Exception e) {	
		throw new EPOS_Exception ("0170_EPOS_A05_SMS_WRITE",e.toString());
	} // End try/catch
	return addFrame (bytOstream,bytTypLL,bDebug);	
}

public static Object getMessage_res (	String[] strResult,
										boolean bDebug,
										boolean bStripLL,
										byte[] bytPacket)	throws EPOS_Exception
{
	byte[] bytNlast = null;
	if (bStripLL)
		bytNlast = EPOS_LinkLayer.getAuto (bytPacket,bDebug);
    else
		bytNlast = bytPacket;
	//
	Vector vecPayload = null;
	ByteArrayInputStream bytIstream = new ByteArrayInputStream (bytNlast);
	// Same type-byte check as the request reader, reported under its own id 0172.
	if (0x05 != (byte) bytIstream.read ()) throw new EPOS_Exception ("0172_EPOS_A05_GMS_TYP");
	try {
//		Place for more!!!  If strResult != null: strResult[0] = fill it
		throw new Exception ("EPOS_AppLayer05->getMessage_res (): Nicht implementiert!");
	} catch (Exception e) {
		throw new EPOS_Exception ("0171_EPOS_A05_GMS_READ",e.toString());
	} // End try/catch 
}

//########################################################################################
//##
//##			private Hilfsfunktionen
//##
//########################################################################################

//---------------------------------------------------------------------------------------
/**
 * @param bytOstream	- durch new ByteArrayOutputStream () vorinitialisiert!
 */
private static byte[] addFrame (ByteArrayOutputStream bytOstream,byte bytTypLinkLayer,boolean bDebug) throws EPOS_Exception {
	// Link-Layer-Typ: -1 = Auto, 0 = ohne Rahmen, 1 = Small, 2 = Medium, 3 = Large
	switch (bytTypLinkLayer) {
		case -1:	return EPOS_LinkLayer.setAuto 	(bytOstream.toByteArray (),bDebug);
		// Type 0 returns the bare application bytes, for example 05 FF 01 02 4F 4B, with no
		// link-layer frame.
		case 0:		return 					   	   		bytOstream.toByteArray ();
		case 1:		return EPOS_LinkLayer.setSmall 	(bytOstream.toByteArray (),bDebug);
		case 2:		return EPOS_LinkLayer.setMedium	(bytOstream.toByteArray (),bDebug);
		case 3:		return EPOS_LinkLayer.setLarge 	(bytOstream.toByteArray (),bDebug);
		// Any other bytTypLL value, such as 4, rejects the message with 0150 only after all
		// payloads have been written.
		default:	throw new EPOS_Exception ("0150_EPOS_A05_SCL_FRAME");
	} // End switch
}

} // End class
