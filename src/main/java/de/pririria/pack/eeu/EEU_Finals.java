/*
 * Shared string constants; classes implementing this interface, such as EEU_Info, use them as
 * unqualified names.
 */
package de.pririria.pack.eeu;

/**
 * Interface for central constants
 * 
 *
 */
public interface EEU_Finals {

	/**
	 * EEU_Info.getLastbuilt returns a new String copy of this value.
	 */
	public String LASTBUILT = " 06-Juli-2010 ";
	
	public String PACK_NAME = " EEU - Acmetron-Ehz-Utilities";
	
	public String COPYRIGHT = " (C) Acmetron GmbH, Sampletown, 2009 ff. ";
	
	public String RES_DEFAULT = "de/pririria/pack/eeu/EEU_Default";
	
	public String STR_DEFAULT_SRV_ID = "0xFFFFFFFFFFFF";

}
