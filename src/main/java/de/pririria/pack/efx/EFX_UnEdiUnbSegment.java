/*
 * Reads the syntax name and version and the application reference at first index 6 from a UNB
 * segment, returning null on any failure.
 */
package de.pririria.pack.efx;

public class EFX_UnEdiUnbSegment extends EFX_UnEdiBaseSegment {
	
	public String getSyntaxName() {
		try { return super.getDataAtIndex(0, 0); }
		catch (Exception e) { return null; }
	}
	public String getSyntaxVersion() {
		try { return super.getDataAtIndex(0, 1); }
		catch (Exception e) { return null; }
	}
	public String getApplicationReference() {
		try { return super.getDataAtIndex(6, 0); }
		catch (Exception e) { return null; }
	}
}
