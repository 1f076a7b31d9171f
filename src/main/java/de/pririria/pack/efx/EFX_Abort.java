package de.pririria.pack.efx;

/**
 * Kept free of the eao package on purpose; EFX_ExchangeAdapter bridges it to an EAO_Abort through
 * getAbort(int).
 */
public interface EFX_Abort
{
	/**
	 * Same as de.pririria.pack.eao.EAO_Abort.getAbort(int nPercentDone) but
	 * as EFX_Exchange should't have any further dependencies and as
	 * this would introduce dependencies they replicate this
	 * as simple as possible
	 *
	 * Return: true - to ask the invoker to abort
	 *         false - to tell the invoker to go ahead
     *
     * @param nPercentDone Done work in percent - <b>A negative value should
     * be used to drop an indeterminate message</b>
	 */
	boolean getAbort( int nPercentDone );
}
