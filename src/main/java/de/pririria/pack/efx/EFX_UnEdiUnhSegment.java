/*
 * Reads the message reference number and the five parts of the message identifier, all under first
 * index 1, from a UNH segment. Each getter catches any exception from getDataAtIndex and returns
 * null, so callers such as the MSCONS check must expect null for a part that is absent or
 * unreadable.
 */
package de.pririria.pack.efx;

public class EFX_UnEdiUnhSegment extends EFX_UnEdiBaseSegment {
	
	public String getMsgRefNumber() {
		try { return super.getDataAtIndex(0, 0); }
		catch (Exception e) { return null; }
	}
	public String getMsgRefTypeName() {
		try { return super.getDataAtIndex(1, 0); }
		catch (Exception e) { return null; }
	}
	public String getMsgRefTypeVersion() {
		try { return super.getDataAtIndex(1, 1); }
		catch (Exception e) { return null; }
	}
	public String getMsgRefTypeRelease() {
		try { return super.getDataAtIndex(1, 2); }
		catch (Exception e) { return null; }
	}
	public String getMsgRefTypeOrg() {
		try { return super.getDataAtIndex(1, 3); }
		catch (Exception e) { return null; }
	}
	public String getMsgRefTypeOrgVersion() {
		try { return super.getDataAtIndex(1, 4); }
		catch (Exception e) { return null; }
	}
}
