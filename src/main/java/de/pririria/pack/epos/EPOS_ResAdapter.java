package de.pririria.pack.epos;

/**
 * Response that keeps its raw PDU and a link to the request it answers.
 */
public class EPOS_ResAdapter extends EPOS_CmdAdapter implements EPOS_Response
	{
	/** EPOS response package as byte array.*/
	private byte[]	bytResPdu	= null;
	/** Reference of the EPOS_Request that is link to by this response.*/
	private EPOS_Request	eposReq	= null;

	public	EPOS_ResAdapter()
		{	}

	/**
	 * A null command leaves all fields unset; if a setter throws, the trace is printed and the
	 * remaining fields stay unset.
	 */
	public	EPOS_ResAdapter(final EPOS_Cmd eposCmd)
		{
		if(null == eposCmd) return;
		try	{
			setBFlag(eposCmd.getBFlag());
			setNCmdId(eposCmd.getNCmdId());
			setObjLoad(eposCmd.getObjLoad());
			setStrClientId(eposCmd.getStrClientId());
			setStrServerId(eposCmd.getStrServerId());
			setStrText(eposCmd.getStrText());
			}
		catch(Exception e)
			{ e.printStackTrace(); }
		}

	@Override
	public byte[] getBytResPdu() throws Exception
		{ return bytResPdu; }


	public void setBytResPdu(final byte[] bytNewResPdu)  throws Exception
		{ bytResPdu = bytNewResPdu; }

	@Override
	public EPOS_Request getRequest()
		{ return eposReq; }

	public void setRequest(final EPOS_Request eposNewReq)
		{ eposReq = eposNewReq; }

	/**
	 * Returns the text or message inside an array of EPOS_Response object.
	 * 
	 * @param eposResList Array, that contains the requested EPOS_Response object.
	 * @param nIdx Number of the entry in <var>eposResList</var>.
	 * @return The text or message inside the requested EPOS_Response object.
	 * @throws Exception if the list is missing, the index is too large or the entry is null
	 */
    static public String getStrText(final EPOS_Response[] eposResList, final int nIdx) throws Exception
    	{
    	if(null == eposResList || nIdx >= eposResList.length)
    		throw new Exception(EPOS_ResTexte.getStringMw("EPOS_ResAdapter.STR.getStrTxt_ParaErr"));
    	EPOS_Response eposRes = eposResList[nIdx];
    	// A null entry is reported with the same message as a missing list or a too-large index.
    	if(null == eposRes) throw new Exception(EPOS_ResTexte.getStringMw("EPOS_ResAdapter.STR.getStrTxt_ParaErr"));
		return eposRes.getStrText();
    	}
	}
