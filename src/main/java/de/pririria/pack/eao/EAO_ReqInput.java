package de.pririria.pack.eao;

import java.io.Serializable;

/**
 * A class that implements the request - response process between different threads.
 *
 * The process is in any case initiated by one of the participating threads.
 * One thread issues a request in the form of an EAO_PropEntry object,
 * that is interpreted by the other thread and answered with another EAO_PropEntry object.
 *
 * Both threads have to know the requested and answered entries. They repeatedly check
 * the slot in which requests are expected, or the response they are awaiting.
 *
 *
 */
public class EAO_ReqInput
implements Serializable
{
	/**
	 * One cycle runs PENDING (setRequest), RUNNING (getRequest), DONE (setResponse), READ
	 * (getResponse). UNDEF exists only before the first request.
	 */
	public static final int					N_STATE_UNDEF				= 0;
	public static final int					N_STATE_REQ_PENDING			= 1;
	public static final int					N_STATE_REQ_RUNNING			= 2;
	public static final int					N_STATE_REQ_DONE			= 3;
	public static final int					N_STATE_REQ_READ			= 4;

	private		long						lUniqueId					= EAO_Toolkit.createUniqueId (this);

	private		String						strMessage					= null;
	private	volatile	EAO_PropEntry		eaoPeLoad					= null;

	private	volatile	int					nState						= 0;
	
	private	static	final	long			L_SLEEP						= 250;			// value to wait to the next polling of the state of our processing


/**
 * Block until a request is there, or the abort object says to quit.
 *
 * The method remembers internally that the request is being served and will return the same object on other calls.
 *
 * @param	aboToCheck		the abort object which, if it sends true on check, will quit the running method.
 *
 * An exception will be thrown, if there is a request but its payload is null.
 *
 * @return	the request, if there was a request at all, <code>null</code> else.
 */
	public EAO_PropEntry getRequest (EAO_Abort aboToCheck)
	throws Exception
	{

		//	loop while we have another state
		while (	(aboToCheck != null)
			&&	(!aboToCheck.getAbort (this, 0, EAO_ResTexte.getStringMw ("EAO_ReqInput.STR.MsgWaiting")))
			&&	(N_STATE_REQ_PENDING != nState) && (N_STATE_REQ_RUNNING != nState)) {

			// Polls every 250 ms and ignores interrupts. With a null abort object the loop never
			// runs, so the call returns at once with whatever state is current.
			try { Thread.sleep (L_SLEEP); } catch (Exception e) { }

		}  // while


		// nothing to serve
		if ((N_STATE_REQ_PENDING != nState) && (N_STATE_REQ_RUNNING != nState)) {
			// Reached when aborted while no request is pending or running.
			return null;
		}

		// oops, property is null
		if (eaoPeLoad == null) {
			throw new Exception (EAO_ResTexte.getStringMw ("EAO_ReqInput.STR.ErrLoadIsNull"));
		}
		// Calling again while RUNNING returns the same payload without waiting.
		nState	= N_STATE_REQ_RUNNING;
		return eaoPeLoad;

	}	// getRequest


/**
 * Put a request to the buffer, that another tread will pick up.
 *
 * @param	eaoPeRequest	the payload to transport.
 *
 * @throws	Exception		if the given request is null.
 */
	public void setRequest (EAO_PropEntry	eaoPeRequest)
	throws Exception
	{
		if (eaoPeRequest == null) {
			throw new NullPointerException ();
		}
		eaoPeLoad    = eaoPeRequest;
		nState       = N_STATE_REQ_PENDING;

		// A fresh id per request lets both sides tell one request from the next.
		lUniqueId    = EAO_Toolkit.createUniqueId (this);		// reinitialize

	}  // setRequest


/**
 * Block until a response is there, or the abort object says to quit.
 *
 * The method remembers internally that the response has been read and will return the same object on other calls.
 *
 * @param	aboToCheck		the abort object which, if it sends true on check, will quit the running method.
 *
 * An exception will be thrown, if there is a response but its payload is null.
 *
 * @return	the answer, if there was a response at all, <code>null</code> else.
 */
	public EAO_PropEntry getResponse (EAO_Abort aboToCheck)
	throws Exception
	{

		//	loop while we have another state
		while (	(aboToCheck != null)
			&&	(!aboToCheck.getAbort (this, 0, EAO_ResTexte.getStringMw ("EAO_ReqInput.STR.MsgWaiting")))
			&&	(N_STATE_REQ_DONE != nState) && (N_STATE_REQ_READ != nState)) {

			try { Thread.sleep (L_SLEEP); } catch (Exception e) { }

		}  // while


		// request has been served
		if ((N_STATE_REQ_DONE == nState) || (N_STATE_REQ_READ == nState)) {

			// oops, property is null
			if (eaoPeLoad == null) {
				throw new Exception (EAO_ResTexte.getStringMw ("EAO_ReqInput.STR.ErrLoadIsNull"));
			}
			// Later calls return the same response again, since READ still counts as answered.
			nState	= N_STATE_REQ_READ;
			return eaoPeLoad;

		// nothing to serve
		} else {

			return null;

		}

	}	// getResponse


/**
 * Put a requested property to the buffer, that another tread will pick up.
 *
 * @param	eaoPeResponse	the payload to transport.
 */
	public void setResponse (EAO_PropEntry	eaoPeResponse)
	{
		if (eaoPeResponse == null) {
			throw new NullPointerException ();
		}
		// Request and response share one slot, so the response replaces the request payload.
		eaoPeLoad    = eaoPeResponse;
		nState       = N_STATE_REQ_DONE;

	}  // setResponse


	public String getStrMessage ()									{ return strMessage;						}
	public void   setStrMessage (String strMessage)					{ this.strMessage = strMessage;				}

	public long   getLUniqueId ()									{ return lUniqueId;							}
	public int    getNState ()										{ return nState;							}
} //class EAO_ReqInput
