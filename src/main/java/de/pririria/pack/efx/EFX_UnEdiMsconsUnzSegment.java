/*
 * Subclass of the UNZ segment class that adds no members of its own.
 */
package de.pririria.pack.efx;

public class EFX_UnEdiMsconsUnzSegment extends EFX_UnEdiUnzSegment {
}
