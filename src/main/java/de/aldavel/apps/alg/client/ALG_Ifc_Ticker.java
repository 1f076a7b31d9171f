package de.aldavel.apps.alg.client;

/**
 * Callback invoked on each tick of a ticker.
 */
public interface ALG_Ifc_Ticker {

	/**
	 * Called once for each tick of the ticker holding this callback.
	 */
	public void tick();

} // --- end of interface ALG_Ifc_Ticker
