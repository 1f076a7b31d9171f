package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.emu.EMU_BinFile;

import java.net.URL;
import java.util.Vector;

/**
 * This adaptor tries to use some of the given task to make life a little
 * bither for anyone arround. Well, as there cannot be any full adaption
 * for the Save/LOad problem - as there may be any kind of information
 * originating from every possible sorce... (means: a Persistence module
 * shouldn't normally have any clue what's inside the data it consumes
 * or produces), this adaptor should be just as complete as possible
 * while not trying to implement a full fledged converter using
 * limiting information
 */
public abstract class EFX_ExchangeAdapter
	implements
		EFX_Exchange,
		EFX_Abort
{

	/**
	 * Store the loaded objects inside the module for any
	 * use out of the Module (at least easier then using a return-argument)
	 */
	protected Vector vLoad = null;

	protected final static int NOTFOUND = -1;

	/**
	 * Set by the EAO_Abort overloads of convToByt and convToVec and never cleared. It therefore
	 * stays in effect for later calls until one of those overloads replaces it.
	 */
	private EAO_Abort obj2inform = null;

////// Public
	/**
	 * @see EFX_Exchange#setLoad
	 */
	public void setLoad( Vector vLoadNew )
	{
		vLoad = vLoadNew;
	}


	/**
	 * @see EFX_Exchange#getLoad
	 */
	public Vector getLoad()
	{
		return vLoad;
	}


	/**
	 * To avoid mayor confusions we've decided to give only
	 * one way to deliver a file-object.
	 */
	public void save( String strFile )
		throws Exception
	{
		// Saves the currently held objects with no progress listener.
		save( strFile, vLoad, null );
	}


	/**
	 * We'll use well known as routines for this, as this is renaming
	 * etc. anyway a standard situation, more or less...
	 *
	 * @see EFX_Exchange#save
	 */
	public void save( String strFile, Vector vInput, EFX_Abort objToInform )
		throws Exception
	{
		String strError = null;
		byte[] bytOutput = (byte[]) null;

		// a destination file name is required
		if( strFile == null )
		{
			if( objToInform != null )
			{
				// 101, beyond any real percentage, marks end of work; the listener gets it even
				// when the save fails early.
				objToInform.getAbort( 101 );
			}
			throw new EFX_Exception( EFX_ResTexte.getStringMw( "STR_EFXERR_DSTNULL" ) );
		}

		// first convert the argument into bytes, as errors may occur
		// it's much better to do the conversion *before* backing up
		// any uarchival information and before opening anything at
		// all
		bytOutput = convToByt( vInput, objToInform );

		// Runs only after conversion succeeded, so a failing conversion leaves the old file
		// untouched. A null result means success; otherwise it holds error text.
		strError = EMU_BinFile.makeBak (
			strFile,
			0,
			EFX_ResTexte.getStringMw( "STR_EFX_EXT_BAK" ),
			EFX_ResTexte.getStringMw( "STR_EFXERR_DELETE" ),
			EFX_ResTexte.getStringMw( "STR_EFXERR_RENAME" ),
			EFX_ResTexte.getStringMw( "STR_EFXERR_EXCEPT" ),
			EFX_ResTexte.getStringMw( "STR_EFXERR_EXCSEC" )
		);

		// now this file out ...
		if( strError == null )
		{
			// Written only if the backup step reported no error.
			strError = EMU_BinFile.write(
				bytOutput,
				strFile,
				EFX_ResTexte.getStringMw( "STR_EFXERR_OPEN" ),
				EFX_ResTexte.getStringMw( "STR_EFXERR_WRITE" ),
				EFX_ResTexte.getStringMw( "STR_EFXERR_EXCSEC" )
				);
		}

		// signalize end of work
		if( objToInform != null )
		{
			// Sent whether or not backup and write succeeded.
			objToInform.getAbort( 101 );
		}

		// The text from either the backup or the write step is appended to the general save
		// message.
		if( strError != null )
		{
			throw new EFX_Exception (
				EFX_ResTexte.getStringMw( "STR_EFXERR_SAVE" )
				+ " "
				+ strError
				);
		}
	}


	/**
	 * We try to give support for regulary reading in a object. The basics
	 * are made simple by using some utility at EMU_BinFile class.
	 *
	 * @see EFX_Exchange#load
	 * @see EMU_BinFile
	 */
	public Vector load( String strFile )
		throws Exception
	{
		String strError[] = new String[ 1 ];
		byte[] bytInput = (byte[]) null;

		// On failure the loader leaves its message in strError[0].
		bytInput = EMU_BinFile.load(
			strError,
			strFile,
			EFX_ResTexte.getStringMw( "STR_EFXERR_EXCSEC" )
			);

		// this means your class must be able to handle the conversion
		// as this is done in convToVec
		if( bytInput != null && strError[ 0 ] == null )
		{
			// Also stored in vLoad, so getLoad returns the same vector afterwards.
			vLoad = convToVec( bytInput, (EFX_Abort) null );
		}
		else
		{
			// Uses whatever text is in strError[0], which may be null when only the byte array is
			// missing.
			throw new Exception( strError[ 0 ] );
		}
		return vLoad;
	}


	/**
	 * See load( String )
	 */
	public Vector load( URL urlFile )
		throws Exception
	{
		String strError[] = new String[ 1 ];
		byte[] bytInput = (byte[]) null;

		bytInput = EMU_BinFile.load(
			strError,
			urlFile,
			EFX_ResTexte.getStringMw( "STR_EFXERR_EXCSEC" )
			);

		// this means your class must be able to handle the conversion
		// as this is done in convToVec
		if( bytInput != null && strError[ 0 ] == null )
		{
			// Same rule as for a file name: the result is also kept in vLoad.
			vLoad = convToVec( bytInput, (EFX_Abort) null );
		}
		else
		{
			throw new Exception( strError[ 0 ] );
		}
		return vLoad;
	}


	/**
	 * As long as no problems arise, the provider of this
	 * class <i>shouldn't</i> know about any kind of graphical
	 * help, as all information may reside at a higher level
	 *
	 * @return: always null, well we need otherwise an URL which
	 * should lead to nowhere
	 */
	public String getStrConvModeHelp()
	{
		return null;
	}


	/**
	 * Cannot make much out of this too, as the filename itself might
	 * do that...
	 */
	public String getStrConvModeName()
	{
		return getMode();
	}


	/**
	 * Delegates to getVecMode, so a child only has to implement
	 * getMode and getVecMode.
	 */
	public int getNConvMode()
	{
		return getVecMode();
	}


	/**
	 * In most situations we're not able to tell anything inbetween. Only
	 * the child would know.
	 */
	public boolean isBIndeterminate()
	{
		return true;
	}


	/**
	 * @see EFX_Exchange#convToByt
	 */
	public byte[] convToByt( Vector vInput, EAO_Abort objToInform )
		throws Exception
	{
		// Remembered so that this adapter's getAbort and setAbort relay to the caller's listener.
		obj2inform = objToInform;
		// The cast selects the abstract EFX_Abort overload, so the subclass's progress calls reach
		// getAbort(int) and from there obj2inform.
		return convToByt( vInput, (EFX_Abort) this );
	}


	/**
	 * @see EFX_Exchange#convToVec
	 */
	public Vector convToVec( byte[] bytInput, EAO_Abort objToInform )
		throws Exception
	{
		obj2inform = objToInform;
		// Same routing as in convToByt.
		return convToVec( bytInput, (EFX_Abort) this );
	}


	/**
	 * For model-independent conversion from a universal object vector
	 * to a byte-Array.
	 * No need for any check for valid argument here - should be done
	 * at the calling method
	 *
	 * @see #convToVec
	 * @return the bytes for the objects of the vector;
	 * it's your problem, how to implement
	 */
	public abstract byte[] convToByt( Vector vInput, EFX_Abort objToInform )
		throws Exception;

	/**
	 * For model-independent conversion from universal byte-Array to a
	 * universal object vector.
	 * No need for any check for valid argument here - should be done
	 * at the calling method
	 *
	 * @see #convToByt
	 * @return Vector the way specified in document (now: @param vLoad);
	 * it's your problem, how to implement
	 */
	public abstract Vector convToVec( byte[] bytInput, EFX_Abort objToInform )
		throws Exception;


	/**
	 * Return: true - to ask the invoker to abort
	 *         false - to tell the invoker to go ahead
	 */
	public boolean getAbort( Object objKtxt, long lPercentDone, String strJustDoing )
	{
		if( obj2inform != null )
		{
			return obj2inform.getAbort( objKtxt, lPercentDone, strJustDoing );
		}
		// With no listener, work always goes ahead.
		return false;
	}

	/**
	 * Relays the abort request to the object to inform, if any
	 *
	 * @return false if there is no object to inform
	 */
	public boolean setAbort( boolean bWait )
	{
		if( obj2inform != null )
		{
			return obj2inform.setAbort( bWait );
		}
		// Nothing to relay to, so no abort is reported.
		return false;
	}
	/**
	 * Same as above but without using the object
	 *
	 * Return: true - to ask the invoker to abort
	 *         false - to tell the invoker to go ahead
	 *
     * @param nPercentDone Done work in percent - <b>A negative value should
     * be used to drop an indeterminate message</b>
	 */
	public boolean getAbort( int nPercentDone )
	{
		if( obj2inform != null )
		{
			// The percentage is widened to long, and the context and activity text are null.
			return obj2inform.getAbort( null, nPercentDone, null );
		}
		return false;
	}
}
