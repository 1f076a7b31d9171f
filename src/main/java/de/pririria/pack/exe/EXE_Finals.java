/*
 * Constants naming the exchange package and its build label, plus the base path of its default
 * resource bundle.
 */
package de.pririria.pack.exe;



public interface EXE_Finals
{

	public static final String LASTBUILT  = " 29-Januar-2006 ",
							PACK_NAME = " EXE - Examplecorp-Xml-Exchange",
							COPYRIGHT = " (C) Examplecorp GmbH, Exampletown, 2005 ff. ";
							
	public static final String RES_DEFAULT = "de/pririria/pack/exe/EXE_Default";

}
