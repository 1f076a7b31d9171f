package de.pririria.pack.efx;

/**
 * Wraps a LIN segment in cases of MSCONS parsing.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiMsconsLinSegment extends EFX_UnEdiLinSegment {

}
