/*
 * Shared string constants; ESM_Info returns them unchanged, each keeping its leading and trailing
 * space.
 */
package de.pririria.pack.esm;

/**
 * Finale Membervariablen für das ESM-Packet.
 */
public interface ESM_Finals
{
   final static String LASTBUILT = " 26-Juni-2009 ";
   final static String PACK_NAME = " ESM - Examplesoft-State-Machine";
   final static String COPYRIGHT = " (C) Examplesoft GmbH, Musterstadt, 2003 ff. ";
}
