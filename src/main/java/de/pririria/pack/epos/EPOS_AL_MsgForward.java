/*
 * Serializable holder with public fields only: a host string, two ints, a byte payload and one
 * text field.
 */
package de.pririria.pack.epos;

import java.io.Serializable;

public class EPOS_AL_MsgForward implements Serializable{

	public String         strHost = null ;
	public int            nPort   = 0 ;
	public int            nTout   = 0 ; 
	public byte[]         bytLoad = null ;
	public String         strNameOrRemarkOrError = null ;
	
}
