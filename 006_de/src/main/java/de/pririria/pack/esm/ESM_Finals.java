/*
 * Holds constant label strings, each beginning with a space, that implementing classes can use
 * unqualified.
 */
package de.pririria.pack.esm;


public interface ESM_Finals
{

	public static final String LASTBUILT = " 29-Oktober-2004 ";
	public static final String PACK_NAME = " ESM - Examplecorp-State-Machine";
	public static final String COPYRIGHT = " (C) Examplecorp GmbH, Exampletown, 2003 ff. ";
	
}
