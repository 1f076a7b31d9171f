package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_UnitHelper;

import java.util.Arrays;
import java.util.Vector;

/**
 * Helper class to access fields of a get / set procedure parameter message.
 * <p> SML_GetProcParameter_Request ::= SEQUENCE {								<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;server 			SML_ListEntry ( -- OctetStr	<br>
 * 													 name: server id, OBIS),	<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;username		SML_ListEntry ( -- OctetStr	<br>
 * 													 name: user name),			<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;password		SML_ListEntry ( -- OctetStr	<br>
 * 													 Name: password),			<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;treePath		SML_TreePath,				<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;attribute		SML_TreePath OPTIONAL		<br>
 * }																			<br>
 * <p> SML_GetProcParameter_Response ::= SEQUENCE {								<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;serverId		SML_ListEntry ( -- OctetStr	<br>
 * 													 name: server id, OBIS),	<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;treePath		SML_TreePath,				<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;parameterTree	SML_Tree					<br>
 * }																			<br>
 * <p> SML_SetProcParameter_Request ::= SEQUENCE {								<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;server 			SML_ListEntry ( -- OctetStr	<br>
 * 													 name: server id, OBIS),	<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;username		SML_ListEntry ( -- OctetStr	<br>
 * 													 name: user name),			<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;password		SML_ListEntry ( -- OctetStr	<br>
 * 												     name: password),			<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;parameterTree	SML_Tree,					<br>
 * }																			<br>
 */
public class EST_SmlProcParameter extends EST_DefaultSmlMsg
{
	/**
	 * Message Id for SML_GetProcParameter
	 */
	public static final long L_SML_MSGID_GETPROCPAR	= 0x500;
	
	/**
	 * Message Id for SML_SetProcParameter
	 */
	public static final long L_SML_MSGID_SETPROCPAR	= 0x600;
	
	/**
	 * Base index of fields in raw message list. This class expects, that the
	 * fields server Id, user name and password are not switched.
	 */
	private static final int N_IDX_MSG_PPAR_BASE			= 0;
	
	/**
	 * Index of field serverId in raw message.
	 */
	private static final int N_IDX_SERVER_ID				= N_IDX_MSG_PPAR_BASE;
	
	/**
	 * Index of field username in raw message.
	 */
	private static final int N_IDX_USERNAME					= N_IDX_MSG_PPAR_BASE + 1;
	
	/**
	 * Index of field password in raw message.
	 */
	private static final int N_IDX_PASSWORD					= N_IDX_MSG_PPAR_BASE + 2;
	
	/**
	 * Index of field treePath in "getProcParRequest" message.
	 */
	protected static final int N_IDX_GETREQ_TP				= N_IDX_MSG_PPAR_BASE + 3;
	
	/**
	 * Index of field attribute in "getProcParRequest" message.
	 */
	protected static final int N_IDX_GETREQ_PROP			= N_IDX_MSG_PPAR_BASE + 4;
	
	/**
	 * Index of field treePath in "getProcParResponse" message.
	 */
	protected static final int N_IDX_GETRES_TP				= N_IDX_MSG_PPAR_BASE + 1;
	
	/**
	 * Index of field parameterTree in "getProcParResponse" message.
	 */
	protected static final int N_IDX_GETRES_TL				= N_IDX_MSG_PPAR_BASE + 2;
	
	/**
	 * Index of field treePath in "setProcParRequest" message.
	 */
	protected static final int N_IDX_SETREQ_TP				= N_IDX_MSG_PPAR_BASE + 3;
	
	/**
	 * Index of field parameterTree in "setProcParRequest" message.
	 */
	protected static final int N_IDX_SETREQ_TL				= N_IDX_MSG_PPAR_BASE + 4;
	
	/**
	 * Content of field SML_GetProcParameterRequest.server in byte array.
	 */
	private transient byte[] bytServerId		= null;

	/**
	 * Content of field SML_GetProcParameterRequest.username in byte array.
	 */
	private transient byte[] bytUsername		= null;
	
	/**
	 * Content of field SML_GetProcParameterRequest.password in byte array.
	 */
	private transient byte[] bytPassword		= null;
	
	/**
	 * the informational element (tree path),
	 *     identifying the element within the tree.
	 */
	private transient Vector vTreePath			= null;
	
	/**
	 * content of the informational element
	 *     (structure of the parameter tree)
	 */
	private transient EST_SmlTree estSmlTree	= null;

	/**
	 * content of the informational element
	 */
	private transient byte[] bytProperty	= null;
	
	/**
	 * Index of element treePath in raw message fields.
	 */
	protected int nIdxTreePath					= 0;
	
	/**
	 * Get value of the server id field. If the value has not been set yet,
	 * it is read from the raw data.
	 * @return	the server id as byte array or null.
	 * @throws	Exception	when the field can not be readed.
	 */
	public byte[] getBytServerId() throws Exception
	{
		// This is a lazy read, and a cached value always wins. Otherwise the field is decoded from
		// raw data only when coder, raw data and index list are all present; if not, null is
		// returned. The field position is mapped through nRawIdxBody to its entry in nRawIdxList.
		// The other getters follow the same pattern.
		if (bytServerId != null)
		{
			return bytServerId;
		} // end if
		if ((estSmlCoder != null)
		 && (bytRawData != null)
		 && (nRawIdxList != null))
		{
			bytServerId = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_SERVER_ID]]);
		} // end if
		
		return bytServerId;
	} // end getBytServerId

	/**
	 * Set value of the server id field. It set the field and clear the
	 *     raw data.
	 * @param	bytNewServerId	New value of the field.
	 * @throws	Exception		When something can not be readed or converted.
	 */
	public void setBytServerId(byte[] bytNewServerId) throws Exception
	{
		// The value is cached before the raw data is cleared, so the getter returns it and never
		// rereads the encoded field. Passing null empties the cache, and the getter then falls
		// back to raw data again if any is left.
		bytServerId = bytNewServerId;
		super.clrRawData();
	} // end setBytServerId

	/**
	 * Get value of SML_GetProcParameterRequest.username. If the value
	 *     has not set yet, then it is readed.
	 * @return	the user name as byte array or null.
	 * @throws	Exception	When the field can not be readed.
	 */
	public byte[] getBytUsername() throws Exception
	{
		if (bytUsername != null)
		{
			return bytUsername;
		} // end if
		if ((estSmlCoder != null)
		 && (bytRawData != null)
		 && (nRawIdxList != null))
		{
			// This uses the same lookup as getBytServerId, at position N_IDX_USERNAME.
			bytUsername = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_USERNAME]]);
		} // end if
		
		return bytUsername;
	} // end getBytUsername

	/**
	 * Set value of SML_GetProcParameterRequest.username. It set the field
	 *     and clear the raw data.
	 * @param	bytNewUsername	New value for user name field.
	 * @throws	Exception		When something can not be readed or converted.
	 */
	public void setBytUsername(byte[] bytNewUsername) throws Exception
	{
		bytUsername = bytNewUsername;
		super.clrRawData();
	} // end setBytUsername

	/**
	 * Get value of SML_GetProcParameterRequest.password. If the value
	 *     has not set yet, then it is readed.
	 * @return	the password as byte array or null.
	 * @throws	Exception	When the field can not be readed.
	 */
	public byte[] getBytPassword() throws Exception
	{
		if (bytPassword != null)
		{
			return bytPassword;
		} // end if
		if ((estSmlCoder != null)
		 && (bytRawData != null)
		 && (nRawIdxList != null))
		{
			bytPassword = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_PASSWORD]]);
		} // end if
		
		return bytPassword;
	} // end getBytPassword

	/**
	 * Set value of SML_GetProcParameterRequest.password. It set the field
	 *     and clear the raw data.
	 * @param	bytNewPassword	New value for password field.
	 * @throws	Exception		When something can not be readed or converted.
	 */
	public void setBytPassword(byte[] bytNewPassword) throws Exception
	{
		bytPassword = bytNewPassword;
		super.clrRawData();
	} // end setBytPassword

	/**
	 * Get the attribute of the request. It will be readed (if it is not
	 * readed and set before).
	 * @return	the property as byte array or null.
	 * @throws	Exception	when the field can not be readed.
	 */
	public byte[] getBytProperty() throws Exception
	{
		if (bytProperty != null)
		{
			return bytProperty;
		} // end if
		if ((estSmlCoder != null)
		 && (bytRawData != null)
		 && (nRawIdxList != null))
		{
			// The attribute is always read at the get-request position N_IDX_GETREQ_PROP, whatever
			// the message kind.
			bytProperty = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_GETREQ_PROP]]);
		} // end if
		
		return bytProperty;
	} // end getBytProperty

	/**
	 * Set the attribute of the request. It set the field and clear the
	 *     raw data.
	 * @param	bytNewProperty	New value of the field.
	 * @throws	Exception		When something can not be readed or converted.
	 */
	public void setBytProperty(byte[] bytNewProperty) throws Exception
	{
		bytProperty = bytNewProperty;
		super.clrRawData();
	} // end setBytProperty

	/**
	 * Get tree path as EST_Tree. It will be readed (if it is not readed
	 * and set before).
	 * @return	the tree path as EST_Tree.
	 * @throws	Exception	when the field can not be readed.
	 */
	public EST_Tree getTreeOfTreePath() throws Exception
	{
		// The path comes from getVTreePath, so a cached path wins over raw data.
		return EST_SmlTools.getTreeOfOctStr(getVTreePath());
	} // end getTreeOfTreePath

	/**
	 * the informational element (tree path),
	 * identifying the element within the tree. It will be readed (if it is not
	 * readed and set before).
	 * @return	the tree path as vector of byte arrays or null.
	 * @throws	Exception	when the field can not be readed.
	 */
	public Vector getVTreePath() throws Exception
	{
		if (vTreePath != null)
		{
			return vTreePath;
		} // end if
		if ((estSmlCoder != null)
		 && (bytRawData != null)
		 && (nRawIdxList != null))
		{
			// Requests take the position from nIdxTreePath, which starts at 0, the server id
			// position. It has to hold the tree path index of the request layout (N_IDX_GETREQ_TP
			// or N_IDX_SETREQ_TP) before the path is read. Responses always use N_IDX_GETRES_TP.
			if (super.isRequest())
			{
				vTreePath = estSmlCoder.getValAsSmlTreePath(bytRawData, nRawIdxList, nRawIdxBody[nIdxTreePath]);
			} // end if
			else
			{
				vTreePath = estSmlCoder.getValAsSmlTreePath(bytRawData, nRawIdxList, nRawIdxBody[N_IDX_GETRES_TP]);
			} // end else
		} // end if
		
		return vTreePath;
	} // end getVTreePath

	/**
	 * the informational element (tree path),
	 * identifying the element within the tree. It set the field and clear the
	 *     raw data.
	 * @param	vNewTreePath	New value of the field.
	 * @throws	Exception		When something can not be readed or converted.
	 */
	public void setVTreePath(Vector vNewTreePath) throws Exception
	{
		vTreePath = vNewTreePath;
		super.clrRawData();
	} // end setVTreePath

	/**
	 * Add an path entry to the tree path. If there is no path vector yet
	 *     then a new vector will be created and the entry will be added.
	 * @param	bytNewPathElement	the new path entry to add.
	 * @throws	NullPointerException	if the parameter is null.
	 * @throws	Exception			when the path vector can not be created.
	 */
	public void addVTreePathEntry(byte[] bytNewPathElement) throws Exception
	{
		// Null entries are rejected before anything changes.
		if (bytNewPathElement == null)
		{
			throw new NullPointerException();
		} // end if
		// Only the cached vector is checked. A path still held only in raw data is not read first,
		// so adding to an unread path starts a new one-entry path.
		if (vTreePath == null)
		{
			setVTreePath(new Vector());
		} // end if
		vTreePath.add(bytNewPathElement);
		super.clrRawData();
	} // end addVTreePathEntry

	/**
	 * Remove an entry to the tree path. If no vector exists the method we run
	 *     through without error and the path remains empty. If the parameter is
	 *     null then the whole vector will be removed. The compare operation use
	 *     the array compare operation from java (Arrays.equals()).
	 * @param	bytDelPathElement	The path entry which must be deleted. If null
	 *								then the whole tree path will be removed.
	 * @throws	Exception			when the raw data can not be cleared.
	 */
	public void removeVTreePathEntry(byte[] bytDelPathElement) throws Exception
	{
		Vector vHlp;
		byte[] bytHlp;
		
		// Without a cached vector this returns at once and leaves the raw data untouched. A path
		// not yet read from raw data is not searched.
		if (vTreePath == null)
		{
			return;
		} // end if
		vHlp = vTreePath;
		
		if (bytDelPathElement != null)
		{
			// Only the first element with equal content is removed, and later duplicates stay.
			for (int n = 0; n < vHlp.size(); n++)
			{
				bytHlp = (byte[])(vHlp.elementAt(n));
				if (Arrays.equals(bytHlp, bytDelPathElement))
				{
					// Vector.remove(Object) matches arrays by reference. This works because bytHlp
					// is the stored element itself, not the argument.
					vHlp.remove(bytHlp);
					break;
				} // end if
			} // end for
			// Removing the last element drops the vector entirely, so callers see null rather than
			// an empty path.
			if (vHlp.size() <= 0)
			{
				// empty path is not allow
				vTreePath = null;
			} // end if
		} // end if
		else
		{
			vTreePath = null;
		} // end else
		
		// Raw data is cleared even when no element matched.
		super.clrRawData();
	} // end removeVTreePathEntry

	/**
	 * Get the tree path as array of string. If the tree path is not
	 *     available or the read operation return with an exception then the
	 *     returned string array is empty. If an exception occure it will not
	 *     be forwarded. The path elements will be transformed by EAO_String
	 *     ( EAO conversion byte array => HEX-String) and a leading '0x' adapted.
	 * @return	the tree path as string array or empty array.
	 */
	public String[] getStrTreePath()
	{
		String strHlp;
		String[] strTreePath;
		byte[] bytHlp;
		Vector vTp = null;
		
		// Read errors are swallowed and treated like a missing path, which gives an empty array.
		try
		{ 
			vTp = getVTreePath();
		} // end try
		catch (Exception exc)
		{
		} // end catch
		
		if ((vTp == null) || (vTp.size() <= 0))
		{
			return new String[0];
		} // end if
		strTreePath = new String[vTp.size()];
		
		// Each element must be a byte array. The cast sits outside the try, so any other element
		// type throws ClassCastException to the caller.
		for (int n = 0; n < vTp.size(); n++)
		{
			// must be 0x...
			bytHlp = (byte[])vTp.elementAt(n);
			strHlp = "0x" + EAO_String.toHexString(bytHlp);
			strTreePath[n] = strHlp;
		} // end for
		
		return strTreePath;
	} // end getStrTreePath

	/**
	 * Set tree path by an array of string. The current path vector is always
	 *     removed first. If the parameter is null or empty nothing else is done.
	 *     In the other case the array will be converted in a byte array vector
	 *     and set to the field. Exceptions are not forwarded.
	 * @param	strNewPath	The new representation of the tree path.
	 */
	public void setStrTreePath(String[] strNewPath)
	{
		String strHlp;
		byte[] bytHlp;
		
		try
		{
			// The old path is dropped first, so a null or empty argument leaves no path at all.
			removeVTreePathEntry(null);
			if ((strNewPath == null) || (strNewPath.length <= 0))
			{
				return;
			} // end if
			
			for (int n = 0; n < strNewPath.length; n++)
			{
				strHlp = strNewPath[n];
				// If a conversion fails midway, the exception is swallowed and the path keeps the
				// entries added so far.
				bytHlp = EAO_String.toBytArray(strHlp, true);
				addVTreePathEntry(bytHlp);
			} // end for
		} // end try
		catch (Exception exc)
		{
		} // end catch
	} // end setStrTreePath

	/**
	 * Get the last entry of the tree path as byte array. The last tree path
	 *     entry is typical the name of a specific element. If the path is not
	 *     available, empty or the read operation return with an exception then
	 *     null is returned. If an exception occure it will not be forwarded.
	 * @return	the last tree path entry or null.
	 */
	public byte[] getLastTreePathEntry() throws Exception
	{
		// Although the method is declared to throw, every failure is caught. A missing path, or an
		// empty one where lastElement throws NoSuchElementException, yields null.
		byte[] bytResult = (byte[])null;
		Vector vTp = null;
		
		try
		{ 
			vTp = getVTreePath();
			if (vTp != null)
			{
				bytResult = (byte[])(vTp.lastElement());
			} // end if
		} // end try
		catch (Exception exc)
		{
		} // end catch
		
		return bytResult;
	} // end getLastTreePathEntry

	/**
	 * content of the informational element
	 * (structure of the parameter tree). It will be readed (if it is not readed
	 * before). Has the field not value after this the method tries to get it
	 * from the given list either from the "get response" sub-message or from
	 * "the set request" when it is a set request.
	 * @return	the SML_Tree as root of a tree which can be an null element.
	 * @throws	Exception	when the field can not be readed.
	 */
	public EST_SmlTree getSmlTree() throws Exception
	{
		if (estSmlTree != null)
		{
			return estSmlTree;
		} // end if
		if ((estSmlCoder != null)
		 && (bytRawData != null)
		 && (nRawIdxList != null))
		{
			// Every request, get or set, is read at the set-request position N_IDX_SETREQ_TL.
			// Responses use N_IDX_GETRES_TL.
			if (super.isRequest())
			{
				estSmlTree = estSmlCoder.getValAsSmlTree(bytRawData, nRawIdxList, nRawIdxBody[N_IDX_SETREQ_TL]);
			} // end if
			else
			{
				estSmlTree = estSmlCoder.getValAsSmlTree(bytRawData, nRawIdxList, nRawIdxBody[N_IDX_GETRES_TL]);
			} // end else
		} // end if
		
		return estSmlTree;
	} // end getSmlTree

	/**
	 * content of the informational element (structure of the parameter tree).
	 * It set the field and clear the raw data.
	 * @param	estSmlNewTree	New value of the field.
	 * @throws	Exception		When something can not be readed or converted.
	 */
	public void setSmlTree(EST_SmlTree estSmlNewTree) throws Exception
	{
		estSmlTree = estSmlNewTree;
		super.clrRawData();
	} // end setSmlTree

	/**
	 * Search the PPar value in the tree of this instance. The name should refere
	 *     to a subnode. If the node exist then its value will be returned as
	 *     EAO_PropEntry. If the tree or the node does not exist then null will
	 *     be returned. If the value entry is a SML_ProcParValue then its body
	 *     will be returned.
	 * @param	strParName	the name of the sub node of the tree which holds
	 *						the PPar.
	 * @return	the PPar as EAO_PropEntry or null.
	 * @throws	NullPointerException	if the parameter is null.
	 * @throws	Exception	when something in the sml structure or data is wrong.
	 */
	public EAO_PropEntry getParByName(String strParName) throws Exception
	{
		EAO_PropEntry eaoPe;
		
		if (strParName == null)
		{
			throw new NullPointerException();
		} // end if
		
		////////////////
		// Search the field by name.
		EST_SmlTree estHlpTree = getSmlTree();
		
		if (estHlpTree == null)
		{
			return null;
		} // end if
		
		// A missing tree or a missing child both give null rather than an exception.
		estHlpTree = estHlpTree.getChildByName(strParName);
		
		if (estHlpTree != null)
		{
			eaoPe = estHlpTree.getPayloadAsPropEntry(true);
			
			// If the payload object is an EST_SmlProcParValue, its body is returned. Any failure,
			// such as another class, a null object or a value without a body, falls back to the
			// entry itself.
			try
			{
				// Try to transform the entry and get only the base entry.
				// If this fails the entry itself will be returned.
				return ((EST_SmlProcParValue)(eaoPe.getObjValue())).getBody();
			} // end try
			catch (Exception exc)
			{
			} // end catch
			
			return eaoPe;
		} // end if
		return null;
	} // end getParByName

	/**
	 * Get the long entry of this EAO_PropEntry.
	 * @param	eaoPePar	the orignal PPar as EAO_PropEntry.
	 * @return	the long value.
	 * @throws	Exception	when eaoPar is null.
	 */
	public static long getLPparValue(EAO_PropEntry eaoPePar) throws Exception
	{
		if (eaoPePar == null)
		{
			throw new NullPointerException();
		} // end if
		return eaoPePar.getLongValue();
	} // end getLPparValue

	/**
	 * Get the boolean entry of this EAO_PropEntry.
	 * @param	eaoPePar	the orignal PPar as EAO_PropEntry.
	 * @return	the boolean value.
	 * @throws	Exception	when eaoPar is null.
	 */
	public static boolean getBPparValue(EAO_PropEntry eaoPePar) throws Exception
	{
		if (eaoPePar == null)
		{
			throw new NullPointerException();
		} // end if
		return eaoPePar.getBooleanValue();
	} // end getBPparValue

	/**
	 * Get the string entry of this EAO_PropEntry. It will be transform to a
	 *     JAVA string.
	 * @param	eaoPePar	the orignal PPar as EAO_PropEntry.
	 * @return	the string value.
	 * @throws	Exception	when eaoPar is null.
	 */
	public static String getStrPparValue(EAO_PropEntry eaoPePar) throws Exception
	{
		if (eaoPePar == null)
		{
			throw new NullPointerException();
		} // end if
		// The bytes are decoded with the platform default charset.
		return new String(eaoPePar.getByteArrayValue());
	} // end getStrPparValue

	/**
	 * Get the doubled value (the SML entry). The value will be converted to
	 *     the double value by value * 10 ^ nScaler.
	 * @param	eaoPePar	the orignal PPar as EAO_PropEntry.
	 * @return	the double value.
	 * @throws	Exception	when eaoPar is null.
	 */
	public static double getDPparValue(EAO_PropEntry eaoPePar) throws Exception
	{
		double dResult = 0.0;
		long lValue;
		int nScaler;
		EST_SmlPeriodEntry smlPerEntry;
		
		if (eaoPePar == null)
		{
			throw new NullPointerException();
		} // end if
		// The entry must wrap an EST_SmlPeriodEntry; anything else throws ClassCastException.
		smlPerEntry = (EST_SmlPeriodEntry)eaoPePar.getObjValue();
		lValue = smlPerEntry.getLValue();
		nScaler = smlPerEntry.getNScaler();
		
		// Transform the value from lValue * 10^nScaler into a double value.
		dResult = lValue;
		// For example, lValue 1234 with nScaler -2 gives about 12.34. The result is a binary
		// double, so it is not always exact.
		dResult *= Math.pow(10, nScaler);
		
		return dResult;
	} // end getDPparValue
	
	/**
	 * Creates a new PPar from a numeric (integer) value.
	 * 
	 * @param bytParName			The name (path element) of the PPar.
	 * @param lParValue				The value of the PPar.
	 * @param bIsUnsigned			The indicator for signed / unsigned values.
	 * @throws NullPointerException Name of the PPar is null.
	 * @return	The new PPar.
	 */
	public static EST_SmlTree newPparValue(byte[] bytParName,
										   long lParValue,
										   boolean bIsUnsigned) throws Exception
	{
		EST_SmlTree estSmlTree;
		
		if (bytParName == null)
		{
			throw new NullPointerException();
		} // end if
		// The type code chosen here is 29 for unsigned and 2 for signed. These are the codes
		// checked by getBodyAsUnsigned and getBodyAsInteger of EST_SmlProcParValue.
		if (bIsUnsigned)
		{
			estSmlTree = new EST_SmlTree(bytParName, new Long(lParValue), EST_Finals.N_VALTYP_SML_UNSIGNED);
		} // end if
		else
		{
			estSmlTree = new EST_SmlTree(bytParName, new Long(lParValue), EST_Finals.N_VALTYP_SML_INTEGER);
		} // end else
		
		return estSmlTree;
	} // end newPparValue(long)
	
	/**
	 * Creates a new PPar from a boolean value.
	 * 
	 * @param bytParName			The name (path element) of the PPar.
	 * @param bParValue				The value of the PPar.
	 * @throws NullPointerException Name of the PPar is null.
	 * @return	The new PPar.
	 */
	public static EST_SmlTree newPparValue(byte[] bytParName,
										   boolean bParValue) throws Exception
	{
		EST_SmlTree estSmlTree;
		
		if (bytParName == null)
		{
			throw new NullPointerException();
		} // end if
			
		// Type code 4 is the code that getBodyAsBoolean of EST_SmlProcParValue accepts.
		estSmlTree = new EST_SmlTree(bytParName, new Boolean(bParValue), EST_Finals.N_VALTYP_SML_BOOLEAN);
		
		return estSmlTree;
	} // end newPparValue(boolean)
	
	/**
	 * Creates a new PPar from a doubled value.
	 * 
	 * @param bytParName			The name (path element) of the PPar.
	 * @param bytObjName			The object name of the period entry.
	 * @param dObjValue				The value of the PPar.
	 * @param nObjUnit				The unit of the value.
	 * @throws NullPointerException Name of the PPar or object name is null.
	 * @return	The new PPar.
	 */
	public static EST_SmlTree newPparValue(byte[] bytParName,
										   byte[] bytObjName,
										   double dObjValue,
										   int nObjUnit) throws Exception
	{
		EST_SmlTree estSmlTree;
		EST_SmlProcParValue estSmlPpV;
		EAO_PropEntry eaoPeValue;
		EST_SmlPeriodEntry estSmlPe;
		int nScaler = 0;
		long lValue = 0;
		
		if ((bytParName == null) || (bytObjName == null))
		{
			throw new NullPointerException();
		} // end if
		// EAO_UnitHelper splits the double into a long value and a decimal scaler. getDPparValue
		// recomputes lValue * 10^nScaler from such an entry.
		nScaler = EAO_UnitHelper.getNormScaler(dObjValue);
		lValue = EAO_UnitHelper.getNormValue(dObjValue, nScaler);
		// The inner value entry has an empty name; only the period entry carries the object name.
		eaoPeValue = new EAO_PropEntry("", lValue);
		estSmlPe = new EST_SmlPeriodEntry();
		estSmlPe.setBytObjName(bytObjName);
		estSmlPe.setLUnit(new Long(nObjUnit));
		estSmlPe.setLScaler(new Long(nScaler));
		estSmlPe.setEaoPeValue(eaoPeValue);
		
		// The period entry is wrapped as an N_TAG_PERIOD choice and stored as the payload of a
		// node with type code 1003.
		estSmlPpV = new EST_SmlProcParValue(estSmlPe);
		estSmlTree = new EST_SmlTree(bytParName, estSmlPpV, EST_Finals.N_VALTYP_SML_PROCPARVAL);		
		
		return estSmlTree;
	} // end newPparValue(double)
} // end class EST_SmlProcParameter
