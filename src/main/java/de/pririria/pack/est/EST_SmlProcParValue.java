package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;

import java.io.Serializable;

/**
 * Helper class to get / set the value CHOICE part of an OBIS entry. The name is
 * a bit misleading because this class is not a subclass of EST_DefaultSmlTreeEntry.
 *
 * <p> SML_ProcParValue ::= CHOICE {										<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;tpPparValue			[1] SML_Value,		<br>
 * 			&nbsp;&nbsp;&nbsp;&nbsp;tpPeriodEntry		[2] SML_UnitValue	<br>
 * }																		<br>
 * </p>
 */
public class EST_SmlProcParValue implements EST_Finals, Serializable
{
	/**
	 * cTag value for unset body
	 */
	public static final int N_TAG_UNKNOWN		= -1;
	/**
	 * cTag for single simple values (normal PPar)
	 */
	public static final int N_TAG_VALUE			= 1;
	/**
	 * cTag for a period entry
	 */
	public static final int N_TAG_PERIOD		= 2;
	/**
	 * cTag for a tupel entry
	 */
	public static final int N_TAG_TUPEL			= 3;
	/**
	 * cTag for a time entry
	 */
	public static final int N_TAG_TIME			= 4;
	
	/**
	 * cTag of this instance, one of the N_TAG_* values.
	 */
	private int nTag							= N_TAG_UNKNOWN;
	
	/**
	 * Body of the CHOICE of this instance.
	 */
	private EAO_PropEntry eaoPeBody				= null;
	
	/**
	 * Default constructor. Class in undefined state.
	 */
	public EST_SmlProcParValue()
	{
	} // end EST_SmlProcParValue()
	
	/**
	 * Create instance by SML tree structure. The cTag of the CHOICE is read
	 * as unsigned value.
	 * @param	etTagOfChoice	Tag of the CHOICE part.
	 * @param	etBodyOfChoice	Body of the CHOICE part.
	 * @throws	Exception		if the parameters do not reflect a valid
	 *							SML_ProcParValue CHOICE.
	 */
	public EST_SmlProcParValue(EST_Tree etTagOfChoice,
							   EST_Tree etBodyOfChoice) throws Exception
	{
		// If either tree is missing, the instance stays as the default constructor leaves it: tag
		// N_TAG_UNKNOWN and no body. getBody then throws, and getExportTree rejects the tag.
		if ((etBodyOfChoice == null) || (etTagOfChoice == null))
		{
			return;
		} // end if
		// The cast narrows the unsigned payload to int and keeps only its low 32 bits. The switch
		// below accepts only 1 to 4.
		nTag = (int)(etTagOfChoice.getPayloadAsUnsigned());
		
		switch (nTag)
		{
			case N_TAG_VALUE:
				// A plain value stores the payload entry of the body tree directly as the body,
				// without wrapping it.
				eaoPeBody = etBodyOfChoice.getPayloadAsPropEntry(true);
				break;
				
			case N_TAG_PERIOD:
				// Structured choices are parsed into their own objects and wrapped under a type
				// label. The getBodyAs* accessors and getExportTree cast the wrapped object back,
				// so the class stored here must match the tag.
				EST_SmlPeriodEntry smlPeriodEntry = new EST_SmlPeriodEntry(etBodyOfChoice);
				eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlPeriodEntry"), smlPeriodEntry);
				break;
				
			case N_TAG_TUPEL:
				EST_SmlTupelEntry smlTupelEntry = new EST_SmlTupelEntry(etBodyOfChoice);
				eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlTupelEntry"), smlTupelEntry);
				break;
			
			case N_TAG_TIME:
				EST_SmlTime smlTimeEntry = new EST_SmlTime(etBodyOfChoice);
				eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlTimeEntry"), smlTimeEntry);
				break;
			
			default:
				// Any other tag aborts construction, and the message shows the tag in hex.
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ErrUnsupportedTag") + EAO_String.toHexString(nTag));
		} // end switch
	} // end EST_SmlProcParValue(EST_Tree, EST_Tree)

	/**
	 * Create instance from simple boolean use a cTag of N_TAG_VALUE.
	 * @param	bNewVal		New simple value.
	 */
	public EST_SmlProcParValue(boolean bNewVal)
	{
		nTag = N_TAG_VALUE;
		eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlValue"), bNewVal);
	} // end EST_SmlProcParValue(boolean)

	/**
	 * Create instance from numeric value as long and flag for signed or
	 * unsigned. Use a cTag of N_TAG_VALUE.
	 * @param	lNewVal		New simple value.
	 * @param	bIsUnsigned	flag for unsigned value.
	 */
	public EST_SmlProcParValue(long lNewVal, boolean bIsUnsigned)
	{
		nTag = N_TAG_VALUE;
		eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlValue"), lNewVal, true, bIsUnsigned);
	} // end EST_SmlProcParValue(long)

	/**
	 * Create instance from option octet string. Use a cTag of N_TAG_VALUE.
	 * @param	bytNewVal	New option value.
	 */
	public EST_SmlProcParValue(byte[] bytNewVal)
	{
		nTag = N_TAG_VALUE;
		eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlValue"), bytNewVal);
	} // end EST_SmlProcParValue(byte[])

	/**
	 * Create instance from SML_Time entry. Use a cTag of N_TAG_TIME.
	 * @param	estNewVal	New time value.
	 */
	public EST_SmlProcParValue(EST_SmlTime estNewVal)
	{
		nTag = N_TAG_TIME;
		eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlTime"), estNewVal);
	} // end EST_SmlProcParValue(EST_SmlTime)
	
	/**
	 * Create instance from SML_PeriodEntry. Use a cTag of N_TAG_PERIOD.
	 * @param	estNewVal	New period entry.
	 */
	public EST_SmlProcParValue(EST_SmlPeriodEntry estNewVal)
	{
		nTag = N_TAG_PERIOD;
		eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlPeriodEntry"), estNewVal);
	} // end EST_SmlProcParValue(EST_SmlPeriodEntry)
	
	/**
	 * Create instance from SML_TupelEntry. Use a cTag of N_TAG_TUPEL.
	 * @param	estNewVal	New tupel entry.
	 */
	public EST_SmlProcParValue(EST_SmlTupelEntry estNewVal)
	{
		nTag = N_TAG_TUPEL;
		eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlTupelEntry"), estNewVal);
	} // end EST_SmlProcParValue(EST_SmlTupelEntry)
	
	/**
	 * Create instance from EAO_PropEntry and use a cTag of N_TAG_VALUE.
	 * @param	eaoPeNewVal	New value.
	 */
	public EST_SmlProcParValue(EAO_PropEntry eaoPeNewVal)
	{
		nTag = N_TAG_VALUE;
		
		// A null argument is wrapped into a new entry under the value label, so the body is never
		// null here. A non-null entry is stored by reference, so later changes to it show through
		// this instance.
		if (eaoPeNewVal == null)
		{
			eaoPeBody = new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlValue"), eaoPeNewVal);
		} // end if
		else
		{
			eaoPeBody = eaoPeNewVal;
		} // end else
	} // end EST_SmlProcParValue(EAO_PropEntry)
	
	/**
	 * Get body of the CHOICE as EAO_PropEntry.
	 * @return	the CHOICE as EAO_PropEntry.
	 * @throws	Exception	if body is not set.
	 */
	public EAO_PropEntry getBody() throws Exception
	{
		// Unlike the typed getters, this returns the body whatever its type code.
		if (eaoPeBody != null)
		{
			return eaoPeBody;
		} // end if
		else
		{
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ErrBodyIsNull"));
		} // end else
	} // end getBody

	/**
	 * Get body of the CHOICE as boolean.
	 * @return	the CHOICE as boolean.
	 * @throws	Exception	if body is not set or not a boolean.
	 */
	public boolean getBodyAsBoolean() throws Exception
	{
		// Only a body with type code 4 passes. A missing body or any other code throws.
		if ((eaoPeBody != null)
		  && (4 == eaoPeBody.getNType()))
		{
			return eaoPeBody.getBooleanValue();
		} // end if
		else
		{
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ErrBodyNotABoolean"));
		} // end else
	} // end getBodyAsBoolean
	
	/**
	 * Get body of the CHOICE as long.
	 * @return	the CHOICE as long.
	 * @throws	Exception	if body is not set or not an integer.
	 */
	public long getBodyAsInteger() throws Exception
	{
		// Only type code 2 passes. A body with code 29 fails here even though it is also read as a
		// long; such bodies need getBodyAsUnsigned.
		if ((eaoPeBody != null)
		  && (2 == eaoPeBody.getNType()))
		{
			return eaoPeBody.getLongValue();
		} // end if
		else
		{
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ErrBodyNotAnInteger"));
		} // end else
	} // end getBodyAsInteger
	
	/**
	 * Get body of the CHOICE as long.
	 * @return	the CHOICE as long.
	 * @throws	Exception	if body is not set or not an unsigned.
	 */
	public long getBodyAsUnsigned() throws Exception
	{
		// This is the counterpart of getBodyAsInteger for type code 29.
		if ((eaoPeBody != null)
		  && (29 == eaoPeBody.getNType()))
		{
			return eaoPeBody.getLongValue();
		} // end if
		else
		{
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ErrBodyNotAnUnsigned"));
		} // end else
	} // end getBodyAsUnsigned
	
	/**
	 * Get body of the CHOICE as byte array.
	 * @return	the CHOICE as byte array or null.
	 * @throws	Exception	if body can not be represented as octet string.
	 */
	public byte[] getBodyAsOctetStr() throws Exception
	{
		EAO_PropEntry eaoPeHlp;
		
		// Two forms are accepted. A body of type code 26 is returned directly. Otherwise, under
		// N_TAG_VALUE, the body is taken as wrapping a nested entry, and that entry's bytes are
		// returned.
		if ((eaoPeBody != null)
		  && (26 == eaoPeBody.getNType()))
		{
			// body holds the octet string directly
			return eaoPeBody.getByteArrayValue();
		} // end if
		else if (N_TAG_VALUE == nTag)
		{
			// body wraps the octet string in a nested entry
			eaoPeHlp = eaoPeBody.getPropEntryValue();
			// A missing nested entry gives null rather than an exception.
			if (eaoPeHlp == null)
			{
				return null;
			} // end if
			return eaoPeHlp.getByteArrayValue();
		} // end else if
		else
		{
			// This is reached for period, tupel, time and unknown tags whenever the body is not
			// type code 26.
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ErrBodyNotAnOctetStr"));
		} // end else
	} // end getBodyAsOctetStr

	/**
	 * Get period entry of body. Return null if body is not a period entry.
	 * @return	the period entry or null.
	 */
	public EST_SmlPeriodEntry getBodyAsPeriod()
	{
		EST_SmlPeriodEntry estRes;
		
		// Any failure, including a null body or a body holding another class, becomes a null
		// result. getBodyAsTupel and getBodyAsSmlTime behave the same way.
		try
		{
			estRes = (EST_SmlPeriodEntry)(eaoPeBody.getObjValue());
		} // end try
		catch (Exception exc)
		{
			return null;
		} // end catch
		
		return estRes;
	} // end getBodyAsPeriod

	/**
	 * Get tupel entry of body. Return null if body is not a tupel entry.
	 * @return	the tupel entry or null.
	 */
	public EST_SmlTupelEntry getBodyAsTupel()
	{
		EST_SmlTupelEntry estRes;
		
		try
		{
			estRes = (EST_SmlTupelEntry)(eaoPeBody.getObjValue());
		} // end try
		catch (Exception exc)
		{
			return null;
		} // end catch
		
		return estRes;
	} // end getBodyAsTupel
	
	/**
	 * Get SML time entry of body. Return null if body is not a time entry.
	 * @return	the time entry or null.
	 */
	public EST_SmlTime getBodyAsSmlTime()
	{
		EST_SmlTime estRes;
		
		try
		{
			estRes = (EST_SmlTime)(eaoPeBody.getObjValue());
		} // end try
		catch (Exception exc)
		{
			return null;
		} // end catch
		
		return estRes;
	} // end getBodyAsSmlTime
	
	/**
	 * Get class content as SML tree representation. The tag of the CHOICE is
	 * stored as unsigned payload, the body of the CHOICE is stored according
	 * to its type and the SML_ProcParValue will be stored as node without
	 * payload.
	 * @return	The content of this class as SML_Tree.
	 * @throws	Exception	if tag can not be converted to SML_Tree tag.
	 */
	public EST_Tree getExportTree() throws Exception
	{
		// The result is a payload-less node with type code 12. Its first child is the tag as an
		// unsigned Long, and the body child is appended after it, so the child order is always
		// tag, then body.
		EST_DefaultTree estRes = new EST_DefaultTree(
			EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportRoot"), EST_Finals.N_VALTYP_SML_LIST_OF, null);
		EST_Tree estHlp = new EST_DefaultTree(
			EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportTag"), EST_Finals.N_VALTYP_SML_UNSIGNED, new Long(nTag));
		
		estRes.addTreeChild(estHlp);
		
		switch (nTag)
		{
			case N_TAG_VALUE:
				// Value bodies are re-exported under their own type code, so a body with a code
				// not listed below throws here.
				switch (eaoPeBody.getNType())
				{
					case 26:
						estHlp = new EST_DefaultTree(
							EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_OCTET_STRING, eaoPeBody.getByteArrayValue());
						estRes.addTreeChild(estHlp);
						break;

					case 4:
						estHlp = new EST_DefaultTree(
							EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_BOOLEAN, new Boolean(eaoPeBody.getBooleanValue()));
						estRes.addTreeChild(estHlp);
						break;

					case 18:
						estHlp = new EST_DefaultTree(
							EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_OCTET_STRING, null);
						estRes.addTreeChild(estHlp);
						break;

					case 2:
						estHlp = new EST_DefaultTree(
							EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_INTEGER, new Long(eaoPeBody.getLongValue()));
						estRes.addTreeChild(estHlp);
						break;

					case 29:
						estHlp = new EST_DefaultTree(
							EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_UNSIGNED, new Long(eaoPeBody.getLongValue()));
						estRes.addTreeChild(estHlp);
						break;

					default:
						throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ErrUnsupportedSmlValueContent") + EAO_String.toHexString(eaoPeBody.getNType()));
				} // end inner switch
				break;

			case N_TAG_PERIOD:
				// Structured bodies export their own subtree. A body whose object does not match
				// the tag fails with ClassCastException.
				estHlp = ((EST_SmlPeriodEntry)(eaoPeBody.getObjValue())).getExportTree();
				estRes.addTreeChild(estHlp);
				break;

			case N_TAG_TUPEL:
				estHlp = ((EST_SmlTupelEntry)(eaoPeBody.getObjValue())).getExportTree();
				estRes.addTreeChild(estHlp);
				break;

			case N_TAG_TIME:
				estHlp = ((EST_SmlTime)(eaoPeBody.getObjValue())).getExportTree();
				estRes.addTreeChild(estHlp);
				break;

			default:
				// This is reached for N_TAG_UNKNOWN, so an instance from the default constructor
				// cannot be exported.
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ErrUnsupportedTag") + EAO_String.toHexString(nTag));
		} // end switch
		
		return estRes;
	} // end getExportTree
	
	/**
	 * Get element content as EAO_LogEntry.
	 * @return	Content of this class as EAO_LogEntry
	 */
	public EAO_LogEntry getContent()
	{
		EAO_LogEntry eaoLeRes;
		String strHlp;
		
		// Unlike getExportTree, an unknown tag does not throw here. It yields a log entry of type
		// 4 that shows the tag in decimal.
		switch (nTag)
		{
			case N_TAG_VALUE:
				eaoLeRes = EST_SmlTools.getContent(eaoPeBody);
				break;
				
			case N_TAG_PERIOD:
				eaoLeRes = getBodyAsPeriod().getContent();
				break;
				
			case N_TAG_TUPEL:
				eaoLeRes = getBodyAsTupel().getContent();
				break;
				
			case N_TAG_TIME:
				eaoLeRes = getBodyAsSmlTime().getContent();
				break;
				
			default:
				strHlp = EST_ResTexte.getStringMw("EST_SmlProcParValue.STR.ContentIsUnknown") + nTag;
				eaoLeRes = new EAO_LogEntryHelper(strHlp);
				eaoLeRes.setLogEntryType(4);
				break;
		} // end switch nTag
		
		return eaoLeRes;
	} // end getContent
	
	/**
	 * Compare this instance with the passed object.		<br>
	 * @param objToComp The second object for comparison.
	 * @return true if parameter is a EST_SmlProcParValue
	 *         and both are equal
	 *         otherwise false
	 */
	public boolean equals(Object objToComp)
	{
		EST_SmlProcParValue estSmlPpValToComp;
		
		if (objToComp == null)
		{
			return false;
		} // end if
		
		// Any object that is not an EST_SmlProcParValue fails the cast and compares unequal.
		try
		{
			estSmlPpValToComp = (EST_SmlProcParValue)objToComp;
		} // end try
		catch (Exception exc)
		{
			return false;
		} // end catch
		
		// Tags are compared first, so equal bodies under different tags still differ.
		if (nTag != estSmlPpValToComp.nTag)
		{
			// different CHOICE tags
			return false;
		} // end if
		
		// Two instances without a body are equal when their tags match, for example two
		// default-constructed ones.
		if (eaoPeBody != null)
		{
			if (!eaoPeBody.equals(estSmlPpValToComp.eaoPeBody))
			{
				// different contents
				return false;
			} // end if
		} // end if
		else if (estSmlPpValToComp.eaoPeBody != null)
		{
			// other one is set and this one not
			return false;
		} // end else if
		
		return true;
	} // end equals
	
	/**
	 * Hash code consistent with equals, based on the CHOICE tag.
	 * @return hash code of this instance
	 */
	public int hashCode()
	{
		return nTag;
	} // end hashCode
	
} // end class EST_SmlProcParValue
