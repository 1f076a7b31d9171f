package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.io.OutputStream;
import java.util.Vector;

/**
 * This is the list implementation of the class EST_SmlProfile.
 *
 */
public class EST_SmlProfileList extends EST_SmlProfile
{
	/* Member Variables */
	/** timestamp for the current value */
	private transient EST_SmlTime estStValTime = null;
	/** status of the interval */
	private transient Long lValStatus = null;
	/** list of periods */
	private transient Vector vPeriod = null;
	/** cached class object of EST_DefaultSmlMsg */
	static Class cachedDefaultMsgClass;


	
	/* Constructors */
	/**
	 * This Constructor creates a dummy message.
	 */
	public EST_SmlProfileList()
	{
		try
		{
			super.setLMessageId(1024L);
			// Indices 7 and 8 follow the child order written by runExportRes: 0 server id, 1 act
			// time, 2 reg period, 3 tree path, 4 value time, 5 status, 6 period list, 7 raw data,
			// 8 signature.
			nIdxRawdata = 7;
			nIdxSignature = 8;
		}
		catch (Exception ex)
		{ 
			ex.printStackTrace();
		}
	}


	/**
	 * This constructor creates the message from an incoming message.
	 *
	 * @param	smlMsg			The message as received by the communication entity
	 *
	 * @throws	Exception		If the incoming message isn't a suitable one.
	 *							If a conversion error occures.
	 */
	public EST_SmlProfileList(EST_SmlMsg smlMsg) throws Exception
	{
		this();
			EST_SmlProfileList smlProfList = null;
			EST_SmlProfile smlProfile = null;
			EST_DefaultSmlMsg smlDefault = null;
			nIdxRawdata = 7;
			nIdxSignature = 8;
				
			try
			{ // try to get a Request message out of this type
				// A failed cast or a non-request leaves smlProfile null, so the message gets the
				// next chance as a plain EST_SmlProfile below.
				smlProfList = (EST_SmlProfileList)smlMsg;
				if (!smlProfList.isRequest()) smlProfList = null;
				smlProfile = smlProfList;
			}
			catch (Exception ex) { } // not an alternative
			
			if (null == smlProfile)
			{ // try to get a Request message out of this type
				try
				{ // try to get a Request message out of this type
					// A profile list that is not a request also fails here, so only requests are
					// copied as profiles.
					smlProfile = (EST_SmlProfile)smlMsg;
					if (!smlProfile.isRequest()) smlProfile = null;
				}
				catch (Exception ex) { } // not an alternative
			}

			// The class is looked up once and kept in a static field shared by all instances.
			Class cls = cachedDefaultMsgClass;

	 		if (null == cls)
			{// nothing cached yet
					try
					{
						cls = Class.forName("de.pririria.pack.est.EST_DefaultSmlMsg");
					}
					catch(ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage()); //this should never happen
				}
				cachedDefaultMsgClass = cls; // cache for later
			}

			// Only the exact class matches, so subclasses of EST_DefaultSmlMsg do not take the
			// raw-data branch.
			if (smlMsg.getClass() == cls)
			{
					smlDefault = (EST_DefaultSmlMsg)smlMsg;
			}

			if (smlProfile != null)
			{ // copy base values from smlProfile
				super.setBytTransactionId(smlProfile.getBytTransactionId());
				super.setNGroupNo(smlProfile.getNGroupNo());
				super.setNAboOnErr(smlProfile.getNAboOnErr());
				super.setCoder(smlProfile.getCoder());

				// copy extended content from smlProfile
				super.setLMessageId(smlProfile.getLMessageId());

				setActTime(smlProfile.getActTime());
				setBytServerId(smlProfile.getBytServerId());
				setBytPassword(smlProfile.getBytPassword());
				setBytUsername(smlProfile.getBytUsername());
				setBWithRawdata(smlProfile.getBWithRawdata());
				setBytRawdata(smlProfile.getBytRawdata());
				setBytSignature(smlProfile.getBytSignature());
				if (-1 != smlProfile.getNRegPeriod())
					setNRegPeriod(smlProfile.getNRegPeriod());
				setShallEnd(smlProfile.getShallEnd());
				setShallStart(smlProfile.getShallStart());
				setVTreePath(smlProfile.getVTreePath());
				setVWishes(smlProfile.getVWishes());
				setTreeDetails(smlProfile.getTreeDetails());
				setVPayLoad(smlProfile.getVPayLoad());
			
				if( null != smlProfList )
				{ // copy the private part 
					// The references are shared, not copied, so the period vector is the same
					// object in both messages.
					vPeriod = smlProfList.vPeriod;
					estStValTime = smlProfList.estStValTime;
					lValStatus = smlProfList.lValStatus;
				}
				// the new one is no request any more
				super.setBRequest(false);
			}
			else if (smlDefault != null)
			{ // copy the base values and the raw data
				super.setBytTransactionId(smlDefault.getBytTransactionId());
				super.setNGroupNo(smlDefault.getNGroupNo());
				super.setNAboOnErr(smlDefault.getNAboOnErr());
				super.setCoder( smlDefault.getCoder());
				super.setLMessageId(smlDefault.getLMessageId());
				super.setNMessageCrc(smlDefault.getNMessageCrc()); 
				// Only raw data and index tables are taken over; value time, status and periods
				// are decoded lazily from them by the getters.
				super.setRaw(smlDefault.getRawData(), smlDefault.getRawIdxList(), smlDefault.getRawIdxBody(), true);
			} 
			else
			{ // neither a ProfileList/Profile request nor a default message
				// Any other message, including a profile list or profile that is not a request, is
				// rejected.
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfileList.STR.ErrNoSuitableMsg"));
			}
	}


	/* Access Methods */
	/**
	 * Get the timestamp for the period of values.
	 *
	 * @return		The timestamp for the period of values, or null if not available.
	 * 
	 * @throws		Exception		If there was an error during the conversion of the 
	 *								raw data representation to the normal one.
	 */
	public EST_SmlTime getValTime() throws Exception
		{
		final int nEXT_VALTIME = 4;

		if( null != estStValTime )
			{
				return estStValTime;
		}
		// Without a coder or raw data nothing is decoded and null is returned; a decoded value is
		// cached until setValTime replaces it.
		if( estSmlCoder != null
			&&  bytRawData != null
			&&  nRawIdxList != null)
			{
				estStValTime = estSmlCoder.getValAsSmlTime(bytRawData, nRawIdxList, nRawIdxBody[nEXT_VALTIME]);
			}
  
        return estStValTime;
		}



	/**
	 * Set the timestamp for the period of values.
	 *
	 * @param		newValTime		The timestamp for the period of values.
	 *
	 * @throws		Exception		If a memory exception occures.
	 */
	public void setValTime(EST_SmlTime newValTime) throws Exception
		{
		estStValTime = newValTime;
		// Raw data is cleared so that the next export re-encodes the message with the new value.
		super.clrRawData();
		}



	/**
	 * Get the status of the interval.
	 *
	 * @return		The status of the interval, or -1 if not available.
	 *
	 * @throws		Exception		If a conversion error occures.
	 */
	public long getLValStatus() throws Exception
		{
		final int nEXT_STATUS = 5;

		if( null != lValStatus )
			{
				return lValStatus.longValue();
		}
		if( estSmlCoder != null
			&& bytRawData != null
			&&  nRawIdxList != null )
			{
				// Unlike the other getters, this one passes a single position taken from the raw
				// index list for body child 5.
				lValStatus = estSmlCoder.getValAsUnsigned(bytRawData, nRawIdxList[nRawIdxBody[nEXT_STATUS]]);
			}
  
        // A missing status yields -1.
        return (null != lValStatus) ? lValStatus.longValue() : -1;
		}



	/**
	 * Set the status of the interval.
	 *
	 * @param	lNewStatus		The new status of the interval.
	 *
	 * @throws	Exception		If a memory exception occures.
	 */
	public void setLValStatus(long lNewStatus) throws Exception
		{
		lValStatus = new Long(lNewStatus);
		super.clrRawData();
		}



	/**
	 * Get the payload presented as a vector holding one EST_SmlProfilePeriod.
	 *
	 * @return		The payload as vector.
	 *
	 * @throws		Exception		If a conversion error occures.
	 */
	public Vector getVPayLoad(  ) throws Exception
		{
		// The period list is fetched first so it is decoded from raw data before the payload is
		// built.
		Vector vHlp = getVPeriod();

		// The payload is built only once; setVPeriod drops it, but changes made inside the period
		// list do not reach an existing payload.
		if( vPayLoad == null
			&& vHlp != null)
			{ // build the payload from the period list
				// All period entries go into one EST_SmlProfilePeriod, so the payload always holds
				// exactly one element.
				EST_SmlProfilePeriod  estPpList = new EST_SmlProfilePeriod();

				estPpList.setBytSignature( getBytSignature() );
				estPpList.setLValStatus( new Long(getLValStatus()) );
				estPpList.setValTime(getValTime());
				for( int n=0; n < vHlp.size(); n++)
				{
					estPpList.addVValuesEntry((EST_SmlPeriodEntry)vHlp.elementAt(n));
				}

				vPayLoad = new Vector();
				vPayLoad.add(estPpList);
		}

        return vPayLoad;
		}



	/**
	 * Method to get the content of the instance as a displayable
	 * representation.
	 *
	 * @return	EAO_LogEntry with the Content.
	 */
	public EAO_LogEntry getContent()
		{
		String strPeriodTime = null;
		EAO_LogEntry eaoLeRes = super.getContent();
		EAO_LogEntry eaoLeDet;
		EAO_LogEntry eaoLeHlp;
		boolean      bIsRequest;
		String       strHlp;
		int          nResType;

		try 
			{
			bIsRequest = super.isRequest();
		}	
		catch (Exception ex) 
			{
				strHlp = EST_ResTexte.getStringMw("EST_SmlProfileList.STR.ErrCheckingRequest");
				nResType = 4;
				eaoLeHlp = new EAO_LogEntryHelper( strHlp );
				eaoLeHlp.setLogEntryType( nResType );
				eaoLeRes.addTreeChild( eaoLeHlp );
				return eaoLeRes;
		}

		// Requests show only the base content.
		if(  bIsRequest == false)
			{

				try
		{
					// A null value time ends up here as an exception and is reported as an error
					// entry.
					strPeriodTime = getValTime().toString();
					eaoLeDet  = getValTime().getContent();
					strHlp    = EST_ResTexte.getStringMw("EST_SmlProfileList.STR.ValTime");
					nResType  = 2;
		}
				catch( Exception ex )
				{
					eaoLeDet = null;
					strHlp = EST_ResTexte.getStringMw("EST_SmlProfileList.STR.ErrValTime");
					nResType = 4;
		}

				eaoLeHlp = new EAO_LogEntryHelper( strHlp );
				eaoLeHlp.setLogEntryType( nResType );
				if( null != eaoLeDet ) eaoLeHlp.addTreeChild( eaoLeDet );
				eaoLeRes.addTreeChild( eaoLeHlp );
				
				try
			{
					strHlp = new StringBuffer( "0x" ).append( EAO_String.toHexString(getLValStatus()) ).toString();
					strHlp = new StringBuffer( String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfileList.STR.Status"))).append( strHlp ).toString();
					nResType = 2;
			}
				catch( Exception ex )
			{
					strHlp = EST_ResTexte.getStringMw("EST_SmlProfileList.STR.ErrStatus");
					nResType = 4;
			}

				eaoLeHlp = new EAO_LogEntryHelper( strHlp );
				eaoLeHlp.setLogEntryType( nResType );
				eaoLeRes.addTreeChild( eaoLeHlp );

				try
				{
					// strPeriodTime stays null when reading the value time failed above.
					eaoLeHlp = ((EST_SmlProfilePeriod)getVPayLoad().elementAt(0)).getContent(strPeriodTime);
					strHlp    = EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.PeriodList");
					nResType  = 2;
				}
				catch( Exception ex )
				{
					strHlp = ex.getMessage();
					// Falls back to the exception's toString when it has no message or an empty
					// one.
					strHlp = ((null == strHlp) || (0 >= strHlp.length())) ? ex.toString() : strHlp;
					strHlp = new StringBuffer( String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfileList.STR.ErrPeriodList"))).append( strHlp ).toString();
					nResType  = 4;
					eaoLeHlp = new EAO_LogEntryHelper( strHlp );
					eaoLeHlp.setLogEntryType( nResType );
		}

				eaoLeRes.addTreeChild( eaoLeHlp );

				try
			{
					byte[] bytHlp = getBytRawdata();

					if( null == bytHlp)
					{
						eaoLeDet = null;
						strHlp   = EST_ResTexte.getStringMw("EST_SmlProfileList.STR.NoRawdata");
						nResType = 2;
					}
					else
					{
						strHlp    = EST_ResTexte.getStringMw("EST_SmlProfileList.STR.RawData");
						nResType  = 2;
					}
				}
				catch( Exception ex )
				{
					eaoLeDet = null;
					strHlp = EST_ResTexte.getStringMw("EST_SmlProfileList.STR.NoRawdata");
					nResType = 2;
			}
		
				eaoLeHlp = new EAO_LogEntryHelper( strHlp );
				eaoLeHlp.setLogEntryType( nResType );
				eaoLeRes.addTreeChild( eaoLeHlp );

				try
			{
					byte[] bytHlp = getBytSignature();

					if( null == bytHlp)
					{
						// Thrown so that a missing signature is reported through the same path as
						// a failure to read it.
						throw new NullPointerException();
					}
					strHlp = new StringBuffer( "0x" ).append( EAO_String.toHexString(bytHlp) ).toString();
					strHlp = new StringBuffer( String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfileList.STR.Signature"))).append( strHlp ).toString();
					nResType = 2;
				}
				catch( Exception ex )
				{
					strHlp = EST_ResTexte.getStringMw("EST_SmlProfileList.STR.NoSignature");
					nResType = 2;
		}

				eaoLeHlp = new EAO_LogEntryHelper( strHlp );
				eaoLeHlp.setLogEntryType( nResType );
				eaoLeRes.addTreeChild( eaoLeHlp );
			}

			return eaoLeRes;
		}

	/**
	 * Get the list of entries.
	 *
	 * @return		The list.
	 *
	 * @throws		Exception		If a conversion error occures.
	 */
	 public Vector getVPeriod() throws Exception
		{
		final int nEXTIDX_VALUES = 6;
		if( null != vPeriod )
			{
				return  vPeriod;
		}
            
		if( estSmlCoder != null
			&& bytRawData != null
			&& nRawIdxList != null )
			{
				vPeriod = estSmlCoder.getValAsSmlPeriodList(bytRawData, nRawIdxList, nRawIdxBody[nEXTIDX_VALUES]);
			}
		return vPeriod;
		}



	/**
	 * Set the list of entries.
	 *
	 * @param		vecPeriod_	The list.
	 *
	 * @throws		Exception		If a memory exception occures.
	 */
	public void setVPeriod(Vector vecPeriod_ ) throws Exception
		{
		vPeriod = vecPeriod_;
		vPayLoad = null;
		super.clrRawData();
		}



	/**
	 * This is the method which gets overridden for creating the data of 
	 * a special version of the message
	 */
	protected void runExportRes(OutputStream os) throws Exception
		{
		byte[] bytHlp;
		EST_Tree estTree = new EST_DefaultTree();
		EST_DefaultTree estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytServerId());

		estTree.addTreeChild(estDtVal);
		estTree.addTreeChild(super.getActTime().getExportTree());
		estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, super.getLRegPeriod());
		estTree.addTreeChild(estDtVal);
		estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_LIST_OF, super.getTreeOfTreePath());
		estTree.addTreeChild(estDtVal);
		estTree.addTreeChild(getValTime().getExportTree());
		estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, new Long(getLValStatus()));
		estTree.addTreeChild(estDtVal);

		Vector vPayload = getVPayLoad();

		// Any payload other than exactly one period is written as an empty tree, so raw data and
		// signature keep positions 7 and 8.
		if( vPayload != null && 1 == vPayload.size() )
		{
		EST_SmlProfilePeriod estProfPeriod = (EST_SmlProfilePeriod)vPayload.firstElement();
		
		if( estProfPeriod != null )
		{
		estTree.addTreeChild(estProfPeriod.getExportTree());
		}
		else
		{
		estTree.addTreeChild(new EST_DefaultTree());
		}
		}
		else
		{
			estTree.addTreeChild(new EST_DefaultTree());
		}
		estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytRawdata());
		estTree.addTreeChild(estDtVal);
		estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytSignature());
		estTree.addTreeChild(estDtVal);

		// The full message is written to the stream, and the encoded bytes are returned as well.
		bytHlp = estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree), os);
		if( bytRawData == null )
			{ // exported now, so set new Raw data
				// The fresh bytes are imported again to get their index tables, so later getters
				// can decode from the new raw data.
				EST_SmlMsg  estMsg  = estSmlCoder.importSmlMsg(bytHlp, 0);
				super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
		}
	}

}
