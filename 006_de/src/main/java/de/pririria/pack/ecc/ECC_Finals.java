package de.pririria.pack.ecc;

/**
 * Every value keeps a leading and a trailing space, so callers receive padded text.
 */
public interface ECC_Finals {
  /** The date the last build was made. */                    String LASTBUILT    = " 09-Februar-2004 ";
  /** The name of the package. */                             String PACK_NAME    = " Musterfirma-Crypto-Code ";
  /** The owner of the package. */                            String COPYRIGHT    = " (C) Musterfirma, Musterstadt, 2002 ff. ";
} // interface ECC_Finals
