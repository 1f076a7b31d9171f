package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.util.Vector;

/**
 * Element of the type {@link EST_SmlProfilePack}, which represents one period of values of the value-list.
 */
public class EST_SmlProfilePackPeriod {
	
	/**
	 * Every field starts null, and null means not set; each getter returns null in that case.
	 */
	private transient EST_SmlTime	estValTime = null;
	private transient Long 		lValStatus = null;
	private transient Vector<EST_SmlProfilePackValue>	vValues = null;
	private transient byte[] 		bytSignature = null;
	
	/**
	 * Constructor for an empty profile. Every field uses default-values
	 */
	public EST_SmlProfilePackPeriod() {
		super();
	}// EST_SmlProfilePackPeriod
	
	/**
	 * Initializes a SmlProfilePackPeriod with the given Values.
	 * @param estNewValTime the period-begin-time
	 * @param lNewStatus	the status of the period
	 * @param vNewValues	a Vector containing values. The Vector-entries
	 *					are elements of the Type {@link EST_SmlProfilePackValue}
	 * @param bytNewSignature an byte-Array containing the signatureField
	 * @exception Exception declared for callers, not thrown by the assignments themselves
	 */
	public EST_SmlProfilePackPeriod(EST_SmlTime		estNewValTime, 
					Long		lNewStatus,
					Vector	vNewValues,
					byte[]		bytNewSignature)
							throws Exception {
		
		super();
		
		estValTime	= estNewValTime;
		lValStatus	= lNewStatus;
		
		// The Vector and the signature array are stored by reference. Changes the caller makes to
		// them afterwards show up in this period.
		vValues 	= vNewValues;
	  
	  	bytSignature = bytNewSignature;
		
	}// EST_SmlProfilePackPeriod
	
	
	/**
	 * Parses a given tree to create a profil-packperiodentry. It's assumed that the given 
	 * tree is representing an element of a period-list in the order val-time, status,
	 * value-list and signature.
	 * @param etPeriodEntry the element of a period-list
	 * @exception Exception if there go some wrong with parsing the tree of one period-entry.
	 */
	public EST_SmlProfilePackPeriod(EST_Tree etPeriodEntry)
										throws Exception {

		super();
		
		if (etPeriodEntry != null) {
			
			Vector<EST_Tree>		vTree			 = null; 
			EST_Tree				estTreeEle		 = null;
			Vector<EST_Tree>		vList			 = null;
			EST_Tree				estTreeEleTag	 = null;
			EST_Tree				estTreeEleBody	 = null;
			int						treeIndex		 = 0;											// for run over all leafs of the tree
			int						entryIndex		 = 0;

			// Children are read by fixed position: 0 is the val-time, 1 the status, 2 the
			// value-list and 3 the signature. With fewer than four children, elementAt throws
			// ArrayIndexOutOfBoundsException, and that exception is not wrapped in a resource
			// message.
			vTree =  etPeriodEntry.getTreeChildren();
			
			/*
			 * Create the val-time
			 */
			estTreeEle = vTree.elementAt(treeIndex++);
			try {
				// The val-time payload must be a list with the tag at index 0 and the body at
				// index 1. Any failure here, including a list that is too short, is replaced by
				// one resource message, and the original cause is only printed.
				vList = estTreeEle.getPayloadAsListOf();
				estTreeEleTag = vList.elementAt(0);
				estTreeEleBody = vList.elementAt(1);
				setValTime(new EST_SmlTime(estTreeEleTag, estTreeEleBody));		
			}// try
			catch (Exception e) {
				e.printStackTrace();
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ErrElementValTimeNoSmlTime"));
			}// catch
			
			/*
			 * Create the profil-pack-value-status
			 */
			estTreeEle = vTree.elementAt(treeIndex++);
			// The status is the only child whose failure is not caught. A bad status payload
			// therefore reaches the caller with its own exception, not a resource message.
			setLValStatus(new Long(estTreeEle.getPayloadAsUnsigned()));
			
			/*
			 * Create the profil-pack-value-list.
			 */
			estTreeEle = vTree.elementAt(treeIndex++);
			try {
				Vector<EST_Tree>		vEntries 		= null;
				EST_Tree				etHlp			= null;
				EST_SmlProfilePackValue		estPPValue 		= null;
				
				vEntries = estTreeEle.getTreeChildren();
				// Entries go through addVValuesEntry, so an empty value-list child leaves vValues
				// null rather than an empty Vector. The first entry that fails aborts the whole
				// period, and its message is appended to the resource text.
				for (entryIndex = 0; entryIndex < vEntries.size(); entryIndex++) {
					etHlp = vEntries.elementAt(entryIndex);
					estPPValue = new EST_SmlProfilePackValue(etHlp);
					addVValuesEntry(estPPValue);
				}// for
			}// try
			catch (Exception e) {
				e.printStackTrace();
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ErrGetValueList") + e.getMessage());
			}// catch
			
			/*
			 * Create the signature
			 */
			estTreeEle = vTree.elementAt(treeIndex++);
			try {
				// The signature is optional. An invalid payload leaves bytSignature null instead
				// of failing the parse.
				if (estTreeEle.isPayloadValid()) {
					setBytSignature(estTreeEle.getPayloadAsOctetStr());
				}// if
			}// try
			catch (Exception e) {
				e.printStackTrace();
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ErrElementSignatureNotAnOctStr"));
			}// catch
			
		}// if

	}//EST_SmlProfilePackPeriod
	
	// ******************************************************** Attributes ****************************************************
	
	/** 
	 * Returns the period-begin-time
	 * @return the period-begin-time as a {@link EST_SmlTime}-Element or <code>null</code> if not defined
	 * @exception Exception if the returned value is possibly not as expected.
	 */
	public EST_SmlTime getValTime() throws Exception {
		
		return estValTime;
	}//getValTime
	 
	/** 
	 * Sets the period-begin-time
	 * @param 	newValTime	the period-begin-time
	 * @exception Exception if the given value is invalid
	 */
	public void setValTime(EST_SmlTime newValTime) throws Exception {
		
		estValTime = newValTime;
	}//setValTime

	/** 
	 * Returns the status of the value
	 * @return the status of the value or <code>null</code> if not defined
	 * @exception Exception if the returned value is possibly not as expected.
	 */
	public Long getLValStatus() throws Exception {
		return lValStatus;
	}//getLValStatus
	 
	/** 
	 * Sets the status of the value
	 * @param 	lNewStatus	the status of the value
	 * @exception Exception if the given value is invalid
	 */
	public void setLValStatus(Long lNewStatus) throws Exception {
		lValStatus = lNewStatus;
	}//setLValStatus

	/** 
	 * Returns the signature of the value-set
	 * @return the signature of the value-set or <code>null</code> if not defined
	 * @exception Exception if the returned value is possibly not as expected.
	 */
	public byte[] getBytSignature() throws Exception {
		return bytSignature;
	}//getBytSignature
	 
	/** 
	 * Sets the signature of the value-set
	 * @param 	bytNewSignature	the signature of the value-set
	 * @exception Exception if the given value is invalid
	 */
	public void setBytSignature(byte[] bytNewSignature) throws Exception {
		bytSignature = bytNewSignature;
	}//setBytSignature

	/** 
	 * Returns the list of values (set of period-values)
	 * 
	 * @return the list as a Vector of Type {@link EST_SmlProfilePackValue} or <code>null</code> if not defined
	 * 
	 * @exception Exception if the returned value is possibly not as expected.
	 */
	public Vector getVValues() throws Exception {
		// This returns the stored Vector itself, so changes made through it alter this period.
		return vValues;
	}//getVValues

	/** 
	 * Sets the values of the list (set of period-values)
	 * @param vNewValues a Vector-List of values of the type {@link EST_SmlProfilePackValue}
	 * @exception Exception if the given value is invalid
	 */
	public void setVValues(Vector vNewValues) throws Exception {
		vValues = vNewValues;
	}//setVValues

	/** 
	 * adds a single {@link EST_SmlProfilePackValue} to the internal storage list
	 * @param estNewValue   the {@link EST_SmlProfilePackValue} to be added.
	 * @exception Exception NullPointerException if the given value is <code>null</code>.
	 */
	public void addVValuesEntry(final EST_SmlProfilePackValue estNewValue) throws Exception {
		
		if (estNewValue == null) {
			throw new NullPointerException();
		}// if
		
		// The list is created lazily, so vValues stays null until the first entry is added.
		if (vValues == null) {
			vValues = new Vector<EST_SmlProfilePackValue>();
		}//if (vValues)
		
		vValues.add(estNewValue);
	}// addVValuesEntry
	
	/** 
	 * Removes a {@link EST_SmlProfilePackValue} from the internal storage list.
	 * If the list becomes empty, it is set to <code>null</code>.
	 * @param estDelValEntry the {@link EST_SmlProfilePackValue} to be deleted, compared by equals.
	 *                      If <code>null</code>, the whole list is removed.
	 * @exception Exception if the given value is invalid.
	 */
	public void removeVValueEntry(final EST_SmlProfilePackValue estDelValEntry) throws Exception {
		
		if (vValues == null) {
			return;
		}// if
		
				
		// vHlp is the stored Vector itself, so removing from it changes vValues directly.
		Vector<EST_SmlProfilePackValue> vHlp = vValues;
		EST_SmlProfilePackValue estValEntry = null;
		
		if (estDelValEntry != null) {
			for (int index = 0; index < vHlp.size(); index++) {
				estValEntry = vHlp.elementAt(index);
				// Only the first equal entry is removed. Later duplicates stay, and an entry that
				// is not found leaves the list unchanged.
				if (estDelValEntry.equals(estValEntry)) {
					vHlp.remove(estValEntry);
					// Removing the last entry sets vValues back to null, so a removal never leaves
					// an empty Vector behind.
					if (vHlp.size() <= 0) {
						vValues = null;
					}// if
					return;
				}// if
			}// for
		}// if 
		else {
			// A null argument clears all values at once.
			vValues = null;
		}// else

	}// removeVValueEntry


	// ******************************************************* Serialisation **************************************************
	
	
	/**
	 * Calls getExportTree() for every profile-pack-period and adds all trees to a common root.
	 * 
	 * @param vListToExport the Vector where to find the elements
	 * @return the export tree
	 * @exception Exception if the return tree is not as expected.
	 */
	public static EST_Tree getExportTree(Vector vListToExport) throws Exception {
		EST_Tree 		etRoot 		= null;
		
		// A null list is rejected; an empty list yields a list root with no children.
		if (vListToExport == null) {
			throw new NullPointerException();
		}// if
			
		etRoot = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_OBIS.STR.SmlProfPackPeriodList"), EST_Finals.N_VALTYP_SML_LIST_OF, null);
		EST_Tree etLeaf = null;
				
		for (int index = 0; index < vListToExport.size(); index++) {
			// Every element must be an EST_SmlProfilePackPeriod, otherwise the cast throws
			// ClassCastException.
			etLeaf = ((EST_SmlProfilePackPeriod) vListToExport.elementAt(index)).getExportTree();
			etRoot.addTreeChild(etLeaf);
		}// for
			
		return etRoot;
	}// getExportTree
	
	/**
	 * Creates a tree representing the current profil-pack-period
	 * @return a tree representing the current profil-pack-period
	 * @exception Exception if the return tree is not as expected.
	 */
	public EST_Tree getExportTree() throws Exception {
		EST_DefaultTree 	estDtVal	 = null;	
		EST_DefaultTree 	estRoot 			 = null;
		
		// Children are added in the same order the parsing constructor reads them, so an exported
		// period can be read back position by position.
		estRoot = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_OBIS.STR.SmlProfPackPeriod"), EST_Finals.N_VALTYP_SML_LIST_OF, null);
		
		/*
		 * Create the valTime
		 */
		if (estValTime != null) {
			estDtVal = (EST_DefaultTree) estValTime.getExportTree();
		}// if
		else {
			// A missing val-time still takes its slot as an empty type-26 node. This keeps the
			// status, values and signature at positions 1 to 3.
			estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, null);
		}// else
		estRoot.addTreeChild(estDtVal);
		
		/*
		 * Create the valStatus
		 */
		estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, lValStatus);
		estRoot.addTreeChild(estDtVal);
		
		/*
		 * Create the values
		 */
		estRoot.addTreeChild(EST_SmlProfilePackValue.getExportTree(vValues));

		/*
		 * Create the signature
		 */
		estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, bytSignature);
		// The signature node is always added, with a null payload when there is none, so every
		// period exports exactly four children.
		estRoot.addTreeChild(estDtVal);
		
		return estRoot;
	}// getExportTree

	/**
	 * Creates a content of the current EST_SmlProfilePackPeriod-object in EAO_LogEntry-structure representing 
	 * the current entry. The return EAO_logEntry will contain a set of entries representing the PackPeriod in 
	 * this way:<BR>
	 * - valTime   (the time, when this period starts)<BR>
	 * - status<BR>
	 * - list of values<BR>
	 * - signatureField   (or a note that there is none)<BR>
	 *<BR>
	 * @param vObjNames a Vector containing the ObjNames for the current values in the same order than the
	 *                  order of the values. Each entry is a byte[]. 
	 * @return the logEntry filled with the content of the EST_SmlProfilePackPeriod.
	 */
	public EAO_LogEntry getContent(Vector vObjNames) {
		EAO_LogEntry		eaoLeRes		= null;
		EAO_LogEntry		eaoLeHlp		= null;
		String				strHlp			= null;
		String				strPeriodTime	= null;
		int					nResType		= 0;
		

		/**********************************************************************************************
		 * Create head-line
		 ***********************************************************************************************/
		try {
			// With no val-time this call throws NullPointerException. The catch leaves
			// strPeriodTime null, which selects the generic headline below.
			strPeriodTime = getValTime().toString();
		}// try
		catch( Exception e) {
			// already initialized
		}// catch
		
		if (strPeriodTime == null) {
		
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ContentAsPeriodEntry");
			// In this file type 4 is paired with the error texts and type 2 with the regular ones.
			// A period without a time gets type 4 on its headline.
			nResType = 4;
			eaoLeRes = new EAO_LogEntryHelper(strHlp);
			eaoLeRes.setLogEntryType(nResType);
			
		}// if
		else {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ContentAsPeriodEntry_A");
			strHlp += strPeriodTime;
			strHlp += EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ContentAsPeriodEntry_B");
			nResType = 2;
			eaoLeRes = new EAO_LogEntryHelper(strHlp);
			eaoLeRes.setLogEntryType(nResType);
		}// else

		/**********************************************************************************************
		 * Create the valTime of the packPeriod
		 ***********************************************************************************************/
		try {
			// A missing val-time produces an ErrValTime child here instead of stopping the output.
			eaoLeHlp = getValTime().getContent();
		}// try
		catch (Exception e) {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ErrValTime");
			nResType = 4;
			eaoLeHlp = new EAO_LogEntryHelper(strHlp);
			eaoLeHlp.setLogEntryType(nResType);
		}
		eaoLeRes.addTreeChild(eaoLeHlp);
		
		/**********************************************************************************************
		 * Create status
		 ***********************************************************************************************/
		try {
			strHlp  = "0x";
			// A null status makes longValue throw, and the catch turns that into an ErrStatus
			// line.
			strHlp += EAO_String.toHexString(getLValStatus().longValue(), 16);
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.Status") + strHlp;
			nResType = 2;
		}// try
		catch (Exception e) {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ErrStatus");
			nResType = 4;
		}// catch
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);
		
		/**********************************************************************************************
		 * Create List of values
		 ***********************************************************************************************/
		try {
			// A null value list makes the list formatter throw NullPointerException, so an
			// ErrValueList line is recorded instead.
			eaoLeHlp = EST_SmlProfilePackValue.getContent(getVValues(), vObjNames);
			eaoLeRes.addTreeChild(eaoLeHlp);
		}// try
		catch (Exception e) {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ErrValueList");
			nResType = 4;
			eaoLeHlp = new EAO_LogEntryHelper(strHlp);
			eaoLeHlp.setLogEntryType(nResType);
			eaoLeRes.addTreeChild(eaoLeHlp);
		}// catch
		
		/**********************************************************************************************
		 * Create signature
		 ***********************************************************************************************/
		try {
			byte[] bytHlp = getBytSignature();
			if (bytHlp == null) {
				// Thrown on purpose so that a missing signature takes the same NoSignature branch
				// as any other failure to format it.
				throw new NullPointerException();
			}// if
			strHlp  = "0x";
			strHlp += EAO_String.toHexString(bytHlp);
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.Signature") + strHlp;
			nResType = 2;
		}// try
		catch (Exception e) {
			// this error may occur and is no error itself
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.NoSignature");
			nResType = 2;
		}// catch
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);
		
		
		return eaoLeRes;
	}// getContent

	/**
	 * Creates a content of a list of EST_SmlProfilePackPeriod-objects in EAO_LogEntry-structure 
	 * which are representing the list of ProfilePack-periods.
	 * @param vPeriodList the list of {@link EST_SmlProfilePackPeriod}
	 * @param vHeaderList the list of {@link EST_SmlProfilePackHeader}
	 * @return the logEntry filled with the content of the list.
	 */
	public static EAO_LogEntry getContent(Vector vPeriodList, Vector vHeaderList) {
		EAO_LogEntry	eaoLeRes	= null;
		EAO_LogEntry	eaoLeHlp	= null;
		String			strHlp		= null;
		int				nResType	= 0;
		Vector<byte[]>	vObjNames	= null;
		
		if (vPeriodList == null) {
			throw new NullPointerException();
		}// if
		
		/**********************************************************************************************
		 * Create head-line
		 ***********************************************************************************************/
		strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.ContentAsPeriodList");
		nResType = 2;
		eaoLeRes = new EAO_LogEntryHelper(strHlp);
		eaoLeRes.setLogEntryType(nResType);
		
		/**********************************************************************************************
		 * Collect the ObjNames from the header list
		 ***********************************************************************************************/
		if (vHeaderList != null) {
			// One name is collected per header, in header order. The value formatter pairs names
			// with values by index and ignores them if the counts differ.
			try {
				vObjNames = new Vector<byte[]>();
				for (int index = 0; index < vHeaderList.size(); index++) {
					vObjNames.add(((EST_SmlProfilePackHeader) vHeaderList.elementAt(index)).getBytObjName());
				}// for
			}// try
			catch (Exception e) {
				// If any header fails, all names are dropped. The values are then shown unnamed
				// rather than with a partial name list.
				vObjNames = null;
			}// catch
		}// if
		
		/**********************************************************************************************
		 * create every period-entry in the list
		 ***********************************************************************************************/
		try {
			// A failure stops the loop. Periods already added stay, and the rest are replaced by a
			// single WrongPeriodEntry line with the exception message.
			for (int index = 0; index < vPeriodList.size(); index++) {
				EST_SmlProfilePackPeriod estPack = (EST_SmlProfilePackPeriod) vPeriodList.elementAt(index);
				eaoLeHlp = estPack.getContent(vObjNames);
				eaoLeRes.addTreeChild(eaoLeHlp);
			}// for
		}// try
		catch (Exception e) {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.WrongPeriodEntry");
			strHlp += e.getMessage();
			nResType = 4;
			eaoLeHlp = new EAO_LogEntryHelper(strHlp);
			eaoLeHlp.setLogEntryType(nResType);
			eaoLeRes.addTreeChild(eaoLeHlp);
		}// catch

		// An empty list still gets its headline, followed by a PeriodListEmpty line of type 4.
		if (vPeriodList.size() <= 0) {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackPeriod.STR.PeriodListEmpty");
			nResType = 4;
			eaoLeHlp = new EAO_LogEntryHelper(strHlp);
			eaoLeHlp.setLogEntryType(nResType);
			eaoLeRes.addTreeChild(eaoLeHlp);
		}// if
				
		return eaoLeRes;
	}// getContent

	
}//class EST_SmlProfilePackPeriod
