/*
 * Reads a PIA segment's qualifier and the product id with its coding from the inherited indexed
 * data; each getter turns any failure into null.
 */
package de.pririria.pack.efx;

public class EFX_UnEdiPiaSegment extends EFX_UnEdiBaseSegment {
	public String getQualifier() {
		try { return super.getDataAtIndex(0, 0); }
		catch (Exception e) { return null; }
	}
	public String getProductId() {
		try { return super.getDataAtIndex(1, 0); }
		catch (Exception e) { return null; }
	}
	public String getProductIdCoding() {
		try { return super.getDataAtIndex(1, 1); }
		catch (Exception e) { return null; }
	}

}
