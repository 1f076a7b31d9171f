package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;

import java.util.Vector;

/**
 * Element of the type {@link EST_SmlProfilePackPeriod}, which represents one value of the value-list.
 */
public class EST_SmlProfilePackValue {
	
	/**
	 * Both fields start null, and null means not set; the getters return null and the exporters
	 * write empty nodes in that case.
	 */
	private transient EAO_PropEntry	eaoPeValue		= null;				/* the value itself */
	private transient byte[] 					bytSignature = null;
	
	
	public EST_SmlProfilePackValue() {
		super();
	}// EST_SmlProfilePackValue
	
	/**
	 * Initializes a SmlProfilePackValue with the given values.
	 * @param eaoPeVal the value in the EAO_PropEntry-Form
	 * @param bytSig   Optional: the signature of the values.
	 * @exception Exception declared for callers, not thrown by the assignments themselves
	 */
	public EST_SmlProfilePackValue(final EAO_PropEntry  eaoPeVal,
									final byte[] bytSig)
										throws Exception {
		
		super();

		eaoPeValue = eaoPeVal;
		bytSignature = bytSig;

	}// EST_SmlProfilePackValue

	
	/**
	 * Parses a given tree to create a profil-pack-value. It's assumed that the given 
	 * tree is representing an element of a value-list.
	 * @param etValueEntry the element of a value-list
	 * @exception Exception if there go some wrong with parsing the tree of one value-entry.
	 */
	public EST_SmlProfilePackValue(EST_Tree etValueEntry)
										throws Exception {
		super();						 							
		
		if (etValueEntry != null) {
			
			Vector<EST_Tree>	vTree		= null;
			EST_Tree			estTreeEle 	= null;
			int				treeIndex	= 0; 										// for run over all leafs of the tree
	
			// Children are read by position: 0 is the value and 1 the signature. With fewer than
			// two children, elementAt throws ArrayIndexOutOfBoundsException, and that exception is
			// not wrapped in a resource message.
			vTree =  etValueEntry.getTreeChildren();
			
			/*
			 * Create the value
			 */
			estTreeEle = vTree.elementAt(treeIndex++);
			// Conversion errors from the value are not caught here and reach the caller unchanged.
			// Only signature errors are replaced by a resource message.
			setValue(estTreeEle);
			
			/*
			 * Create the signature
			 */
			estTreeEle = vTree.elementAt(treeIndex++);
			try {
				// An invalid signature payload leaves bytSignature null, because the signature is
				// optional.
				if (estTreeEle.isPayloadValid()) {
					setBytSignature(estTreeEle.getPayloadAsOctetStr());
				}// if
			}// try
			catch (Exception e) {
				e.printStackTrace();
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ErrElementSignatureNotAnOctStr"));
			}// catch
			
		} //if
		
	}//EST_SmlProfilePackValue
	
	// ******************************************************** Attributes ****************************************************
	
	/** 
	 * Returns a copy of the value in the format of a EAO_PropEntry
	 * @param bIsFinal the final-flag to be set on the returned copy
	 * @return the value as a EAO_PropEntry-Element or <code>null</code> if not defined
     * @exception Exception if the returned value is possibly not as expected.
	 */
	public EAO_PropEntry getValueAsPropEntry(boolean bIsFinal) throws Exception {
		
		EAO_PropEntry 	eaoPeResult = null;
		
		if (eaoPeValue == null) {
			return null;
		}//if
		
		// The final flag is set on this new entry, not on eaoPeValue.
		eaoPeResult = new EAO_PropEntry(eaoPeValue);         // makeCopy
		eaoPeResult.setBIsFinal(bIsFinal);
		
		return eaoPeResult;

	}//getValueAsPropEntry
    	

	/** 
	 * Returns the value of the EST_SmlProfilePackValue in a EST_Tree-form
	 * @return the value as a EST_Tree or <code>null</code> if not defined
	 * @exception Exception if the returned value is possibly not as expected.
	 */
	public EST_Tree getValue() throws Exception {
		if (eaoPeValue == null) {
			return null;
		}// if
		else {
			// A new tree with an empty name is built around the stored entry on every call.
			return new EST_DefaultTree("", eaoPeValue );
		}// else
		
	}//getValue
	 
	/** 
	 * Sets the value of the EST_SmlProfilePackValue
	 * @param 	eaoPeNewValue	the value
	 * @exception Exception if the given value is invalid
	 */
	public void setValue(EAO_PropEntry eaoPeNewValue) throws Exception {
		eaoPeValue = eaoPeNewValue;
	}//setValue
	 
	/** 
	 * Sets the value of the EST_SmlProfilePackValue as a EST_Tree
	 * @param 	estTreeNewValue	the value as a EST_Tree or null
	 * @exception Exception if the given value is invalid
	 */
	public void setValue(EST_Tree estTreeNewValue) throws Exception {
		if (estTreeNewValue == null) {
			eaoPeValue = null;
			return;
		}// if
		// The payload is stored with the flag false. getValueAsPropEntry sets the requested flag
		// later on the entry it returns.
		eaoPeValue = estTreeNewValue.getPayloadAsPropEntry(false);
	}//setValue

	/** 
	 * Returns the signature of the value
	 * @return the signature of the value or <code>null</code> if not defined
	 * @exception Exception if the returned value is possibly not as expected.
	 */
	public byte[] getBytSignature() throws Exception {
		return bytSignature;
	}//getBytSignature
	 
	/** 
	 * Sets the signature of the value
	 * @param 	bytNewSignature	the signature of the value
	 * @exception Exception if the given value is invalid
	 */
	public void setBytSignature(byte[] bytNewSignature) throws Exception {
		bytSignature = bytNewSignature;
	}//setBytSignature

	
	// ******************************************************* Serialisation **************************************************
	/**
	 * Creates a tree structure filled with the content of 
	 * all values in the parameter vListToExport. The returned tree 
	 * will contain one entry for each value.
	 * @param vListToExport a Vector containing the profil-pack-values
	 * @return the tree
	 * @exception Exception if the returned value is possibly not as expected.
	 */
	public static EST_Tree getExportTree(Vector vListToExport) throws Exception{
		EST_Tree 		etRoot 		= null;
		
		// A null list is rejected; an empty list yields a list root with no children.
		if (vListToExport == null) {
			throw new NullPointerException();
		}// if
			
		etRoot = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_OBIS.STR.SmlProfPackValueList"), EST_Finals.N_VALTYP_SML_LIST_OF, null);
		EST_Tree etLeaf = null;
				
		for (int index = 0; index < vListToExport.size(); index++) {
			// Every element must be an EST_SmlProfilePackValue, otherwise the cast throws
			// ClassCastException.
			etLeaf = ((EST_SmlProfilePackValue) vListToExport.elementAt(index)).getExportTree();
			etRoot.addTreeChild(etLeaf);
		}// for
			
		return etRoot;

	}// getExportTree
	
	/**
	 * Returns a tree structure filled with the content of the
	 * local object
	 *@return the tree with root-element.
	 * @exception Exception if the type of the value is not supported.
	 */
	public EST_Tree getExportTree() throws Exception {
		
		EST_DefaultTree 	estDtVal	 = null;	
		EST_DefaultTree 	estRoot 	 = null;
		
		estRoot = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_OBIS.STR.SmlProfPackValue"), EST_Finals.N_VALTYP_SML_LIST_OF, null);

		/*
		 * Create the Value
		 */
		
		if ((eaoPeValue == null)) {
			// A missing value keeps its slot as an empty type-26 node. This leaves the signature
			// at position 1, where the parsing constructor expects it.
			estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, null);
		}// if
		else {
			
			// Only types 2, 4, 26 and 29 can be exported, and each output node keeps the type
			// number of the value. Any other type fails the whole export, with the type shown in
			// hex in the message.
			switch (eaoPeValue.getNType()) {
			
				case 2: 
					estDtVal = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_INTEGER, new Long(eaoPeValue.getLongValue()));
					break;
				case 4:
					estDtVal = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_BOOLEAN, new Boolean(eaoPeValue.getBooleanValue()));
					break;
				case 26:
					estDtVal = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_OCTET_STRING, eaoPeValue.getByteArrayValue());
					break;
				case 29:
					estDtVal = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_UNSIGNED, new Long(eaoPeValue.getLongValue()));
					break;
				default:		
					throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ErrUnsupportedSmlValueContent") + EAO_String.toHexString(eaoPeValue.getNType()));
			}// switch
			
		}// else
		estRoot.addTreeChild(estDtVal);
		
		/*
		 * Create the signature
		 */
		estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, bytSignature);
		// The signature node is always written, with a null payload when there is none, so every
		// value exports exactly two children.
		estRoot.addTreeChild(estDtVal);

		return estRoot;

	}// getExportTree
	
	/**
	 * Creates a content of the current EST_SmlProfilePackValue-object in EAO_LogEntry-structure 
	 * representing the current entry. The return EAO_logEntry will contain a set of entries representing the PackValue in 
	 * this way:<BR>
	 * - headline   (with the ValueName, if bytObjName is set)<BR>
	 * - Value<BR>
	 * - signatureField   (or a note that there is none)<BR>
	 * 
	 * @param bytObjName        the Name of the object or <code>null</code>
	 * @return the logEntry filled with the content of the EST_SmlProfilePackValue.
	 */
	public EAO_LogEntry getContent(byte[] bytObjName) {
		EAO_LogEntry		eaoLeRes		= null;
		EAO_LogEntry		eaoLeHlp		= null;
		String				strHlp			= null;
		int					nResType		= 0;
		

		/**********************************************************************************************
		 * Create head-line
		 ***********************************************************************************************/
		
		if (bytObjName == null) {
		
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ContentAsValueEntry");
			nResType = 2;
			eaoLeRes = new EAO_LogEntryHelper(strHlp);
			eaoLeRes.setLogEntryType(nResType);
			
		}// if
		else {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ContentAsValueName_A");
			strHlp += EAO_ObisHelper.toString(bytObjName, false);
			strHlp += EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ContentAsValueName_B");
			nResType = 2;
			eaoLeRes = new EAO_LogEntryHelper(strHlp);
			eaoLeRes.setLogEntryType(nResType);
		}// else
		
		/**********************************************************************************************
		 * Create value
		 ***********************************************************************************************/
		
		try {
			// A null value makes getValue return null, so this call throws and the catch writes an
			// ErrValue line instead.
			eaoLeHlp = EST_SmlTools.getContent(getValue().getPayloadAsPropEntry(true));
		}// try
		catch (Exception e) {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ErrValue");
			nResType = 4;
			eaoLeHlp = new EAO_LogEntryHelper(strHlp);
			eaoLeHlp.setLogEntryType(nResType);
		}//catch
		eaoLeRes.addTreeChild(eaoLeHlp);
		
		/**********************************************************************************************
		 * Create the signature of the value
		 ***********************************************************************************************/
		
		try {
			byte[] bytHlp = getBytSignature();
			if (bytHlp == null) {
				// Thrown on purpose so that a missing signature takes the NoSignature branch.
				throw new NullPointerException();
			}// if
			strHlp  = "0x";
			strHlp += EAO_String.toHexString(bytHlp);
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.Signature") + strHlp;
			nResType = 2;
		}// try
		catch (Exception e) {
			// this error may occur and is no error itself
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.NoSignature");
			nResType = 2;
		}// catch
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);
		
		return eaoLeRes;
	}// getContent

	/**
	 * Creates a content of a list of EST_SmlProfilePackValue-objects in EAO_LogEntry-structure 
	 * which are representing the list of ProfilePack-values.
	 * @param vValueList the list of {@link EST_SmlProfilePackValue}
	 * @param vObjNames a Vector containing the ObjNames for the current values in the same order than the
	 *                  order of the values. Each entry is a byte[]
	 * @return the logEntry filled with the content of the list.
	 */
	public static EAO_LogEntry getContent(Vector vValueList, Vector vObjNames) {
		EAO_LogEntry	eaoLeRes		= null;
		EAO_LogEntry	eaoLeHlp		= null;
		String			strHlp			= null;
		int				nResType		= 0;
		
		// A null list is rejected with NullPointerException. The period formatter catches it and
		// records ErrValueList instead.
		if (vValueList == null) {
			throw new NullPointerException();
		}// if
		
		/**********************************************************************************************
		 * Create head-line
		 ***********************************************************************************************/
		
		strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ContentAsValueList");
		nResType = 2;
		eaoLeRes = new EAO_LogEntryHelper(strHlp);
		eaoLeRes.setLogEntryType(nResType);

		/**********************************************************************************************
		 * Check that the ObjNames fit the values
		 ***********************************************************************************************/
		if (vObjNames != null) {
			// Names are used only when there is exactly one per value. On a mismatch, such as 3
			// values and 2 names, an error line is added and the list headline itself becomes type
			// 4. All values are then shown unnamed.
			if (vValueList.size() != vObjNames.size()) {
				strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ContentErrNameList");
				nResType = 4;
				eaoLeHlp = new EAO_LogEntryHelper(strHlp);
				eaoLeHlp.setLogEntryType(nResType);
				eaoLeRes.addTreeChild(eaoLeHlp);
				eaoLeRes.setLogEntryType(nResType);
				vObjNames = null;
			}// if
		}// if
		
		/**********************************************************************************************
		 * Create every Values in the list based on the vObjNames
		 ***********************************************************************************************/
		try {
			// A failure stops the loop. Entries already added stay, and the rest are replaced by
			// one WrongValueEntry line with the exception message.
			if (vObjNames != null) {
				
				byte[] bytHlp = null;
				for (int index = 0; index < vValueList.size(); index++) {
					// Names are paired with values by index, and a null name gives that value the
					// unnamed headline.
					bytHlp = (byte[]) vObjNames.elementAt(index);
					eaoLeHlp = ((EST_SmlProfilePackValue) vValueList.elementAt(index)).getContent(bytHlp);
					eaoLeRes.addTreeChild(eaoLeHlp);
				}// for
			}// if
			else {
				for (int index = 0; index < vValueList.size(); index++) {
					eaoLeHlp = ((EST_SmlProfilePackValue) vValueList.elementAt(index)).getContent(null);
					eaoLeRes.addTreeChild(eaoLeHlp);
				}// for
			}// else
		}// try
		catch (Exception e) {
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.WrongValueEntry");
			strHlp += e.getMessage();
			nResType = 4;
			eaoLeHlp = new EAO_LogEntryHelper(strHlp);
			eaoLeHlp.setLogEntryType(nResType);
			eaoLeRes.addTreeChild(eaoLeHlp);
		}// catch

		/**********************************************************************************************
		 * Create an error, if the list is empty
		 ***********************************************************************************************/
		if (vValueList.size() <= 0) {
			// An empty list still gets its headline, followed by a ValueListEmpty line of type 4.
			strHlp  = EST_ResTexte.getStringMw("EST_SmlProfilePackValue.STR.ValueListEmpty");
			nResType = 4;
			eaoLeHlp = new EAO_LogEntryHelper(strHlp);
			eaoLeHlp.setLogEntryType(nResType);
			eaoLeRes.addTreeChild(eaoLeHlp);
		}// if
				
		return eaoLeRes;
	}// getContent
}//class EST_SmlProfilePackValue
