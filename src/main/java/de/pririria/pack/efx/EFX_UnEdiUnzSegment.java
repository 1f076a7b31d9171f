/*
 * Subclass of the base segment class that adds no members of its own.
 */
package de.pririria.pack.efx;

public class EFX_UnEdiUnzSegment extends EFX_UnEdiBaseSegment {
}
