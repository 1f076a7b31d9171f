package de.pririria.pack.ecc;

/**
 * Constants only. Interface fields are implicitly public, static and final, and ECC_Info reads
 * them.
 */
public interface ECC_Finals {

    /** Datum des letzten Builds                  */
    static final String LASTBUILT=             " 25-Jun.-2010 ";
    /** Name des Paketes                          */
    static final String PACK_NAME=             " Examplesoft-Crypto-Code ";
    /** Copyright-Text                            */
    final static String COPYRIGHT= " (C) Examplesoft, Sampletown, 2002 ff. ";

}
