/*
 * Reads qualifier, quantity and unit, all under first index 0, from a QTY segment; each getter
 * returns null instead of throwing.
 */
package de.pririria.pack.efx;

public class EFX_UnEdiQtySegment extends EFX_UnEdiBaseSegment {
	public String getQualifier() {
		try { return super.getDataAtIndex(0, 0); }
		catch (Exception e) { return null; }
	}
	public String getQuantity() {
		try { return super.getDataAtIndex(0, 1); }
		catch (Exception e) { return null; }
	}
	public String getUnit() {
		try { return super.getDataAtIndex(0, 2); }
		catch (Exception e) { return null; }
	}
}
