package de.pririria.pack.eao;

/**
 * Data class to simply transport a range from one method call to the other.
 *
 * The object keeps information about beginning and end of a range,
 * that can be passed to external objects in order to directly set the values there,
 * both ways.
 *
 */
public class EAO_Range
{
	/**
	 * No order between nBeg and nEnd is enforced.
	 */
	public int		nBeg					= 0;
	public int		nEnd					= 0;
} // EAO_Range
