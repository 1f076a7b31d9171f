package de.pririria.pack.eet;

/**
 * Package-wide constants. RES_DEFAULT is the ResourceBundle base name that EET_ResTexte loads.
 */
public interface EET_Finals {
    public final static String LASTBUILT = " 15-Juni-2008 ";
    public final static String PACK_NAME = " EET - Muster-Ethernet-Toolkit";
    public final static String COPYRIGHT = " (C) Muster AG, Musterstadt, 2007 ff. ";

    /** default-Einstellungen fuer das Ethernet Test Toolkit */
    public final static String RES_DEFAULT = "de/pririria/pack/eet/EET_Default";
}
