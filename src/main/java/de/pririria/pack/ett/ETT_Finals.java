/*
 * Shared constants for the package: build and text strings, a resource path, network defaults, the
 * two operating modes and index positions. The box classes read the mode constants as the bounds
 * of the range they accept.
 */
package de.pririria.pack.ett;

public interface ETT_Finals {

//Package-specific Data
	public static final String LASTBUILT =
								" 25-Feb.-2010 ";


//Text Resources
	public static final String PACK_NAME =
								" ETT - SampleCorp-tLZ-Tools";
	public static final String COPYRIGHT =
								" (C) SampleCorp Ltd, Sampletown, 2007 ff. ";


//Value Defaults
	public static final String RES_DEFAULT	= "de/pririria/pack/ett/ETT_Default";

	public static final int N_DEFAULT_PORT		= 7259;
	public static final int N_DEFAULT_PORT_SRC	= 17501;

	public static final String STR_DEFAULT_MCIP_ALL= "232.0.100.1";
	public static final String STR_DEFAULT_MCIP_IW= "232.0.100.0";

	public static final String STR_LOCALHOST_IPv4_ADR	= "0.0.0.0";
	public static final String STR_BROADCAST_IP_ADR	= "255.255.255.255";

	/**
	 * These two MAC values follow the standard IPv4 multicast-to-Ethernet mapping of the two
	 * multicast IP defaults above.
	 */
	public static final String STR_DEFAULT_MCMAC_ALL	= "01:00:5e:00:64:01";
	public static final String STR_DEFAULT_MCMAC_IW	= "01:00:5e:00:64:00";

	public static final String STR_DEFAULT_SRV_ID	= "0xFFFFFFFFFFFF";
	public static final String STR_DEFAULT_CLN_ID	= "0x800170501008";


//Operational Modes
	public static final int N_MODE_TLZ_BM			=	0;
	/**
	 * Upper bound of the mode range. A box constructor keeps a given mode only if it lies from
	 * N_MODE_TLZ_BM to this value inclusive.
	 */
	public static final int N_MODE_TLZ_KM			=	1;


//General Indices
	public static final int N_IDX_IP_ADR				= 0;
	public static final int N_IDX_SRV_ID				= 1;
}
