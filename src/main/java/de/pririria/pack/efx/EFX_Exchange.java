package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_Exchange;

import java.net.URL;
import java.util.Vector;

/**
 * EFX_ExchangeAdapter supplies most of this contract. A subclass needs only getMode, getVecMode
 * and the two EFX_Abort overloads of convToByt and convToVec, as EFX_ExchangeBin shows. getMode
 * and getVecMode must not clash with other exchangers, since EFX_ExchangeAdapter also reports them
 * as the conversion mode name and number.
 */
public interface EFX_Exchange
	extends
		EFX_Finals,
		EAO_Exchange
{
	/**
	 * Get the mode of this exchanger. The mode in most cases just
	 * tells the user the dominant modell of the underlying file-format,
	 * such as e.g. text/binary/graphics etc. But nevertheless this string
	 * <b>must be</b> unique! If you implemented an exchanger, make sure
	 * that your own exchanger is different from already present ones at least
	 * in this abstract aspect.
	 *
	 * @return mode of the module
	 * @see EFX_Finals
	 * @see #getVecMode
	 */
	public String getMode();

	/**
	 * Same story as with {@link #getMode() getMode} but here the formal
	 * task in the vector will be provided. Again Make sure that those
	 * values are all unique in your application
	 */
	public int getVecMode();

	/**
	 * Save the actual data from the module and rename the old file, if it
	 * existed to "filename" + <i>EXT_EXC_BAK</i> (i.e. filename.bak).
	 * No check against overwriting any data is performed.
	 * The name must not be "null", in contrary case an exception
	 * with <i>STR_EFXERR_DSTNULL</i> will be thrown
	 *
	 * @param strFile The complete filename ("c:/data1/test.geo")
	 * @exception Exception with usable message-string
	 */
	public abstract void save( String strFile )
		throws Exception;

	/**
	 * Same story as {{@link #save( String ) save(&nbsp;"c:/data1/test.geo")}
	 * but saves the given objects and informs objToInform about the progress
	 */
	public abstract void save( String strFile, Vector vLoad, EFX_Abort objToInform )
		throws Exception;

	/**
	 * Load a file inside the exchange module, which is therefor open
	 * for conversion - well as long as this is able to handle this kind of
	 * notation, but <b>It's capable of handling own needs and where e.g.
	 * a task does not fit into the generally defined -</b>
	 *
	 * @param strFile The complete filename ("c:/data1/test.geo")
	 * @return vector with converted objects
	 * @exception Exception with usable message-string
	 */
	public abstract Vector load( String strFile )
		throws Exception;

	/**
	 * Same story as {{@link #load( String ) load(&nbsp;"c:/data1/test.geo")}
	 * as well as any use of an URL
	 */
	public abstract Vector load( URL urlFile )
		throws Exception;

	/**
	 * Store the loaded objects inside the task for any use in the
	 * upper layer
	 */
	public abstract void setLoad( Vector vLoad );

	/**
	 * Get back the inside loaded objects.
	 */
	public abstract Vector getLoad();
}
