package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

/**
 * <p>
 * This class is a universal data class that stores a single named value of a
 * given type, optionally together with a default value. The type of the stored
 * data is returned by <code>getNType()</code>, its symbolic name by
 * <code>getStrType()</code>.
 * </p>
 * <p>
 * To access stored data use the <code>get[Typ]Value</code>-method according to
 * the type you had stored.<br>
 * To write data, use either corresponding <code>set[Typ]Value</code>, or use the
 * appropriate constructor with the needed parameters.<br>
 * Regardless what storage type you set, you will be able to retrieve a String-
 * representation by use of <code>getStrValue</code>.
 * </p>
 */
public class EAO_PropEntry
	implements Serializable, EAO_Finals
	{

		//---------------------------------------- Instance variables

	/** This <code>String</code> stores the name of this property. */
	private String strId = null;
	/** Type code of the stored value. */
	private int nType = 0;
	/** Stores the <code>String</code>-value of simple types. */
	private String strValue = null;
	/** Stores the default-<code>String</code> - Value of simple types. */
	private String strValueDefault = null;
	/** Stores the value of non-simple types (objects, timestamps, byte arrays, entries). */
	private Object objValue = null;
	/** Default value of non-simple types, may be <code>null</code>. */
	private Object objValueDefault = null;
	/** Stores the <code>Vector</code>-data */
	private Vector vecValue = null;
	/** Stores the current property default-<code>Vector</code> */
	private Vector vecValueDefault = null;
	/** If set, the typed setters refuse to change the value. */
	private boolean bIsFinal = true;
	/** Stores, if the stored data is unsigned, otherwise signed */
	private boolean bIsUnsigned = false;
	/** Control variable, if EAO_PropEntry is valid, according to EAO_PropConstraints */
	private boolean bIsValid = true;
	/** Constraints linked with this entry, not serialized. */
	private transient EAO_PropConstraints eaoConstraints = null;

		//-------------------------------------------- Constructors

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * of integer type, with the resource texts for default value and default name.
	 *
	 */
	public EAO_PropEntry()
		{
			// Unlike every other constructor, this one clears bIsFinal, so the typed setters work
			// on a default-constructed entry. Value and default are resource texts under code 19,
			// so getIntValue succeeds only if that text parses as an int.
			nType = N_VALTYP_INT;
			strValue = EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultVal");
			strValueDefault = EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultVal");
			bIsFinal = false;

			strId = EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultName");
			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as shallow copy.
	 *
	 * @param eaoPeSrc EAO_PropEntry to copy
	 * @throws NullPointerException if the given <code>EAO_PropEntry</code> is <code>null</code>
	 */
	public EAO_PropEntry(EAO_PropEntry eaoPeSrc)
		{
			// The copy is shallow. Vectors, byte arrays, nested entries, timestamps and
			// constraints are shared with the source, so a change to the contents of any shared
			// object shows in both entries.
			if (eaoPeSrc == null) throw new NullPointerException();

			bIsFinal = eaoPeSrc.bIsFinal;
			bIsUnsigned = eaoPeSrc.bIsUnsigned;
			bIsValid = eaoPeSrc.bIsValid;
			eaoConstraints = eaoPeSrc.eaoConstraints;
			nType = eaoPeSrc.nType;
			objValue = eaoPeSrc.objValue;
			objValueDefault = eaoPeSrc.objValueDefault;
			strId = eaoPeSrc.strId;
			strValue = eaoPeSrc.strValue;
			strValueDefault = eaoPeSrc.strValueDefault;
			vecValue = eaoPeSrc.vecValue;
			vecValueDefault = eaoPeSrc.vecValueDefault;
			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of
	 * <code>EAO_PropEntry</code> with the flags, constraints and id of the given
	 * <code>EAO_PropEntry</code>, but with a new given type. Value and default
	 * value are reset to the initial values of the new type.
	 *
	 * @param nType int specifies the object type
	 * @param eaoPeSrc EAO_PropEntry to take the generic fields from
	 * @throws NullPointerException if the given <code>EAO_PropEntry</code> is <code>null</code>
	 * @throws Exception if the specified type is not supported.
	 */
	public EAO_PropEntry(int nType, EAO_PropEntry eaoPeSrc)
		throws Exception
		{
			// Checked before any field is read, so a null source throws NullPointerException and
			// never the unsupported-type exception.
			if (eaoPeSrc == null) throw new NullPointerException();

			bIsFinal = eaoPeSrc.bIsFinal;
			bIsUnsigned = eaoPeSrc.bIsUnsigned;
			bIsValid = eaoPeSrc.bIsValid;
			eaoConstraints = eaoPeSrc.eaoConstraints;
			// The unsigned flag copied above may be overwritten by the switch below, so the copy
			// has to stay before the switch.
			this.nType = nType;
			strId = eaoPeSrc.strId;

			// Every supported code replaces all six value fields, so nothing of the source's value
			// survives the change; only id, flags and constraints are taken over. Codes without a
			// case here, among them 5, 6, 7, 11, 12, 18, 24 and 26, throw.
			switch(nType)
				{
				case N_VALTYP_INT:
				case N_VALTYP_SHORT:
				strValue = "0";
				strValueDefault = "0";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				// Signed numeric codes clear the unsigned flag taken from the source, and codes 27
				// to 29 set it. Boolean, double, string and time codes keep the source's flag
				// unchanged.
				bIsUnsigned = false;
				break;

				case N_VALTYP_BOOLEAN:
				strValue = "true";
				strValueDefault = "true";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				break;

				case N_VALTYP_LONG:
				strValue = "0";
				strValueDefault = "0";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				bIsUnsigned = false;
				break;

				case N_VALTYP_DOUBLE:
				case N_VALTYP_FLOAT:
				strValue = "0.0";
				strValueDefault = "0.0";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				break;

				case N_VALTYP_USHORT:
				case N_VALTYP_UINT:
				case N_VALTYP_ULONG:
				strValue = "0";
				strValueDefault = "0";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				bIsUnsigned = true;
				break;

				case N_VALTYP_STRING:
				strValue = "";
				strValueDefault = "";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				break;

				case N_VALTYP_EAO_TIMESTAMP:
				case 42:
				case 43:
				case 45:
				strValue = null;
				strValueDefault = null;
				// Codes 41 to 43 and 45 start from getEaoLocBySysTime, code 44 from
				// getEaoUtcBySysTime. For all of them strValue stays null, so their text form is
				// always derived from the timestamp object.
				objValue = EAO_TimeHelper.getEaoLocBySysTime(nType);
				objValueDefault = EAO_TimeHelper.getEaoLocBySysTime(nType);
				vecValue = null;
				vecValueDefault = null;
				break;

				case 44:
				strValue = null;
				strValueDefault = null;
				objValue = EAO_TimeHelper.getEaoUtcBySysTime(nType);
				objValueDefault = EAO_TimeHelper.getEaoUtcBySysTime(nType);
				vecValue = null;
				vecValueDefault = null;
				break;

				default:
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrTypeUnsupported")
				 );
				} //switch

				} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of
	 * <code>EAO_PropEntry</code> from the given <code>String</code>, with the
	 * given name and type. If the content is <code>null</code>, only name and
	 * type are set.
	 *
	 * @param strId String specifies the property id, must not be <code>null</code>
	 * @param nType int specifies the data type
	 * @param strContent String-Representation of the property
	 * @throws NullPointerException if the given id is <code>null</code>
	 * @throws Exception if a wrong type was given, or the given <code>String</code>
	 * can not be parsed for that type
	 */
	public EAO_PropEntry(String strId, int nType, String strContent)
		throws Exception
		{
			if (strId == null) throw new NullPointerException();
			this.nType = nType;
			this.strId = strId;

			// With null content, the value and default fields keep their initial null and bIsFinal
			// stays true. Every typed getter then reports a missing value, and every typed setter
			// refuses.
			if (strContent == null) return;
			switch(nType)
				{
				case N_VALTYP_INT:
				case N_VALTYP_SHORT:
				//Hint: do not reduce this! These two values exceed the signed long range
				if(
				 !("0xFFFFFFFFFFFFFFFF".equalsIgnoreCase(strContent))
				 && !("0xFFFFFFFFFFFFFFFE".equalsIgnoreCase(strContent))
				 )
					{
						// Long.decode accepts decimal, hex after 0x, 0X or #, and octal after a
						// leading 0, each with an optional sign. The decimal result is stored, so
						// "0x1F" becomes "31" and "010" becomes "8". Text that does not decode
						// throws NumberFormatException out of the constructor.
						strValue = (
						 Long.decode(strContent)
						 ).toString();
						} else {
							// Long.decode rejects these two texts because they exceed
							// Long.MAX_VALUE. They are stored as their 64-bit two's complement
							// values instead: 0xFFFFFFFFFFFFFFFF as "-1" and 0xFFFFFFFFFFFFFFFE as
							// "-2". Any other spelling of them, for example with an extra leading
							// zero after 0x, still reaches Long.decode and throws
							// NumberFormatException.
							if("0xFFFFFFFFFFFFFFFF".equalsIgnoreCase(strContent))
								{
									strValue = "-1";
									} else {
										strValue = "-2";
										} //if
										} //if
										// For these numeric codes the default is always reset to
										// "0"; the content only sets the current value.
										strValueDefault = "0";
				this.objValue = null;
				this.objValueDefault = null;
				this.vecValue = null;
				this.vecValueDefault = null;
				this.bIsUnsigned = false;
				break;

				case N_VALTYP_BOOLEAN:
				// Boolean.valueOf yields true only for "true" in any letter case. Any other text,
				// such as "yes" or "1", is stored as "false" without an error.
				this.strValue = (
				 Boolean.valueOf(strContent)
				 ).toString();
				this.strValueDefault = "true";
				this.objValue = null;
				this.objValueDefault = null;
				this.vecValue = null;
				this.vecValueDefault = null;
				break;

				case N_VALTYP_LONG:
				//Hint: do not reduce this! These two values exceed the signed long range
				if(
				 !("0xFFFFFFFFFFFFFFFF".equalsIgnoreCase(strContent))
				 && !("0xFFFFFFFFFFFFFFFE".equalsIgnoreCase(strContent))
				 )
					{
						strValue = (
						 Long.decode(strContent)
						 ).toString();
						} else {
							// Same two-value mapping as for the integer and short codes above: the
							// all-ones text becomes "-1" and the next lower one becomes "-2".
							if("0xFFFFFFFFFFFFFFFF".equalsIgnoreCase(strContent))
								{
									strValue = "-1";
									} else {
										strValue = "-2";
										} //if
										} //if
										strValueDefault = "0";
				this.objValue = null;
				this.objValueDefault = null;
				this.vecValue = null;
				this.vecValueDefault = null;
				this.bIsUnsigned = false;
				break;

				case N_VALTYP_DOUBLE:
				case N_VALTYP_FLOAT:
				// Double.valueOf normalises the text, so "1e3" is stored as "1000.0" and "7" as
				// "7.0". Unparseable text throws NumberFormatException.
				this.strValue = (
				 Double.valueOf(strContent)
				 ).toString();
				this.strValueDefault = "0.0";
				this.objValue = null;
				this.objValueDefault = null;
				this.vecValue = null;
				this.vecValueDefault = null;
				break;

				case N_VALTYP_USHORT:
				case N_VALTYP_UINT:
				case N_VALTYP_ULONG:
				//Hint: do not reduce this! These two values exceed the signed long range
				if(
				 !("0xFFFFFFFFFFFFFFFF".equalsIgnoreCase(strContent))
				 && !("0xFFFFFFFFFFFFFFFE".equalsIgnoreCase(strContent))
				 )
					{
						long lDecoded = Long.decode(strContent).longValue();
						strValue = (N_VALTYP_USHORT == nType) ? Short.toString((short)lDecoded)
						 : (N_VALTYP_UINT == nType) ? Integer.toString((int)lDecoded)
						 : Long.toString(lDecoded);
						} else {
							// Unsigned codes use the same mapping, so the stored text is always
							// the signed decimal form, e.g. 0xFFFFFFFFFFFFFFFF is kept as "-1"
							// with bIsUnsigned set.
							if("0xFFFFFFFFFFFFFFFF".equalsIgnoreCase(strContent))
								{
									strValue = "-1";
									} else {
										strValue = "-2";
										} //if
										} //if
										strValueDefault = "0";
				this.objValue = null;
				this.objValueDefault = null;
				this.vecValue = null;
				this.vecValueDefault = null;
				this.bIsUnsigned = true;
				break;

				case N_VALTYP_STRING:
				this.strValue = new String(strContent);
				this.strValueDefault = "";
				this.objValue = null;
				this.objValueDefault = null;
				this.vecValue = null;
				this.vecValueDefault = null;
				break;

				case N_VALTYP_EAO_TIMESTAMP:
				case 42:
				case 43:
				case 44:
				case 45:
				strValue = null;
				strValueDefault = null;
				// The value is parsed from the content by EAO_TimeHelper, while the default comes
				// from the current system time for the given code, not from the content.
				objValue = EAO_TimeHelper.getEaoTimestamp(strContent);
				objValueDefault = EAO_TimeHelper.getEaoLocBySysTime(nType);
				vecValue = null;
				vecValueDefault = null;
				break;

				default:
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrTypeUnsupported")
				 );
				} //switch

				} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as boolean type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param bValue specify a value
	 */
	public EAO_PropEntry(String strId, boolean bValue)
		{
			// bIsFinal keeps its initial true here, as in every constructor without a bIsFinal
			// parameter, so setBooleanValue throws until setBIsFinal(false) is called.
			// strValueDefault stays null, so getBooleanValueDefault throws.
			this.strId = strId;
			nType = N_VALTYP_BOOLEAN;
			strValue = new Boolean(bValue).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as boolean type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param bValue specify a value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, boolean bValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_BOOLEAN;
			this.bIsFinal = bIsFinal;
			strValue = new Boolean(bValue).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as boolean type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param bValue specify a value
	 * @param bValueDefault specify a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 boolean bValue, boolean bValueDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_BOOLEAN;
			this.bIsFinal = bIsFinal;
			strValue = new Boolean(bValue).toString();
			strValueDefault = new Boolean(bValueDefault).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>byte</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param byteValue  <code>byte</code> specify a value
	 */
	public EAO_PropEntry(String strId, byte byteValue)
		{
			this.strId = strId;
			nType = N_VALTYP_BYTE;
			// The byte is kept as hex text, which getByteValue reads back with radix 16, so writer
			// and reader have to agree on the base. Like all constructors without a flag, the
			// entry is final and has no default.
			strValue = EAO_String.toHexString(byteValue);

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>byte</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param byteValue <code>byte</code> specify a value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, byte byteValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_BYTE;
			this.bIsFinal = bIsFinal;
			strValue = EAO_String.toHexString(byteValue);

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>byte</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param byteValue  <code>byte</code> specify a value
	 * @param byteValueDefault <code>byte</code> specify a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 byte byteValue, byte byteValueDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_BYTE;
			this.bIsFinal = bIsFinal;
			strValue = EAO_String.toHexString(byteValue);
			strValueDefault = EAO_String.toHexString(byteValueDefault);

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>int</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param nValueInt  int specify a value
	 */
	public EAO_PropEntry(String strId, int nValueInt)
		{
			// No bIsFinal parameter, so the entry stays final and setIntValue throws; the default
			// stays null.
			this.strId = strId;
			nType = N_VALTYP_INT;
			strValue = new Integer(nValueInt).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>int</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param nValueInt <code>int</code> specify a value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, int nValueInt, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_INT;
			this.bIsFinal = bIsFinal;
			strValue = new Integer(nValueInt).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>int</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param nValueInt  int specify a value
	 * @param nValueIntDefault <code>int</code> specify a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 int nValueInt, int nValueIntDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_INT;
			this.bIsFinal = bIsFinal;
			strValue = new Integer(nValueInt).toString();
			strValueDefault = new Integer(nValueIntDefault).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>short</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param nValueInt  short specify a value
	 */
	public EAO_PropEntry(String strId, short nValueInt)
		{
			// Final and without default, like the other constructors that take no flag.
			this.strId = strId;
			nType = N_VALTYP_SHORT;
			strValue = new Short(nValueInt).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>short</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param nValueInt <code>short</code> specify a value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, short nValueInt, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_SHORT;
			this.bIsFinal = bIsFinal;
			strValue = new Short(nValueInt).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>short</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param nValueInt  short specify a value
	 * @param nValueIntDefault <code>short</code> specify a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 short nValueInt, short nValueIntDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_SHORT;
			this.bIsFinal = bIsFinal;
			strValue = new Short(nValueInt).toString();
			strValueDefault = new Short(nValueIntDefault).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>long</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param lValue  long specify a value
	 */
	public EAO_PropEntry(String strId, long lValue)
		{
			// Final and without default, like the other constructors that take no flag.
			this.strId = strId;
			nType = N_VALTYP_LONG;
			strValue = new Long(lValue).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>long</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param lValue <code>long</code> specify a value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, long lValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_LONG;
			this.bIsFinal = bIsFinal;
			strValue = new Long(lValue).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>long</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param lValue  long specify a value
	 * @param lValueDefault <code>long</code> specify a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 long lValue, long lValueDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_LONG;
			this.bIsFinal = bIsFinal;
			strValue = new Long(lValue).toString();
			strValueDefault = new Long(lValueDefault).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>short</code> type-compatible, signed or unsigned.
	 *
	 * @param strId String specifies a name
	 * @param nValue short specifies a value
	 * @param nValueDefault short specifies a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 * @param bIsUnsigned boolean specifies whether the value is unsigned (<code>true</code>)
	 */
	public EAO_PropEntry(
	 String strId,
	 short nValue, short nValueDefault,
	 boolean bIsFinal, boolean bIsUnsigned)
		{
			// The type code follows the flag: 27 when unsigned, 25 when signed. The value is
			// stored as signed decimal text either way, so an unsigned 0xFFFF is passed as
			// (short)-1 and stored as "-1".
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			this.bIsUnsigned = bIsUnsigned;
			strValue = new Short(nValue).toString();
			strValueDefault = new Short(nValueDefault).toString();

			if(bIsUnsigned)
				{
					nType = N_VALTYP_USHORT;
					} else {
						nType = N_VALTYP_SHORT;
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>int</code> type-compatible, signed or unsigned.
	 *
	 * @param strId String specifies a name
	 * @param nValue int specifies a value
	 * @param nValueDefault int specifies a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 * @param bIsUnsigned boolean specifies whether the value is unsigned (<code>true</code>)
	 */
	public EAO_PropEntry(
	 String strId,
	 int nValue, int nValueDefault,
	 boolean bIsFinal, boolean bIsUnsigned)
		{
			// The type code follows the flag: 28 when unsigned, 19 when signed. An unsigned
			// 0xFFFFFFFF is passed as (int)-1 and stored as "-1".
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			this.bIsUnsigned = bIsUnsigned;
			strValue = new Integer(nValue).toString();
			strValueDefault = new Integer(nValueDefault).toString();

			if(bIsUnsigned)
				{
					nType = N_VALTYP_UINT;
					} else {
						nType = N_VALTYP_INT;
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>long</code> type-compatible, signed or unsigned.
	 *
	 * @param strId String specifies a name
	 * @param nValue long specifies a value
	 * @param nValueDefault long specifies a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 * @param bIsUnsigned boolean specifies whether the value is unsigned (<code>true</code>)
	 */
	public EAO_PropEntry(
	 String strId,
	 long nValue, long nValueDefault,
	 boolean bIsFinal, boolean bIsUnsigned)
		{
			// The type code follows the flag: 29 when unsigned, 2 when signed. An unsigned value
			// above Long.MAX_VALUE arrives as its negative two's complement value and is stored
			// that way.
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			this.bIsUnsigned = bIsUnsigned;
			strValue = new Long(nValue).toString();
			strValueDefault = new Long(nValueDefault).toString();

			if(bIsUnsigned)
				{
					nType = N_VALTYP_ULONG;
					} else {
						nType = N_VALTYP_LONG;
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>short</code> type-compatible, signed or unsigned.
	 *
	 * @param strId String specifies a name
	 * @param nValue short specifies a value
	 * @param bIsFinal specify whether the value is protected against changes
	 * @param bIsUnsigned boolean specifies whether the value is unsigned (<code>true</code>)
	 */
	public EAO_PropEntry(
	 String strId,
	 short nValue,
	 boolean bIsFinal, boolean bIsUnsigned)
		{
			// Same flag-to-code rule as the five-argument short constructor, but without a
			// default, so getShortValueDefault throws.
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			this.bIsUnsigned = bIsUnsigned;
			strValue = new Short(nValue).toString();

			if(bIsUnsigned)
				{
					nType = N_VALTYP_USHORT;
					} else {
						nType = N_VALTYP_SHORT;
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>int</code> type-compatible, signed or unsigned.
	 *
	 * @param strId String specifies a name
	 * @param nValue int specifies a value
	 * @param bIsFinal specify whether the value is protected against changes
	 * @param bIsUnsigned boolean specifies whether the value is unsigned (<code>true</code>)
	 */
	public EAO_PropEntry(
	 String strId,
	 int nValue,
	 boolean bIsFinal, boolean bIsUnsigned)
		{
			// Same flag-to-code rule as the five-argument int constructor, without a default.
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			this.bIsUnsigned = bIsUnsigned;
			strValue = new Integer(nValue).toString();

			if(bIsUnsigned)
				{
					nType = N_VALTYP_UINT;
					} else {
						nType = N_VALTYP_INT;
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>long</code> type-compatible, signed or unsigned.
	 *
	 * @param strId String specifies a name
	 * @param nValue long specifies a value
	 * @param bIsFinal specify whether the value is protected against changes
	 * @param bIsUnsigned boolean specifies whether the value is unsigned (<code>true</code>)
	 */
	public EAO_PropEntry(
	 String strId,
	 long nValue,
	 boolean bIsFinal, boolean bIsUnsigned)
		{
			// Same flag-to-code rule as the five-argument long constructor, without a default.
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			this.bIsUnsigned = bIsUnsigned;
			strValue = new Long(nValue).toString();

			if(bIsUnsigned)
				{
					nType = N_VALTYP_ULONG;
					} else {
						nType = N_VALTYP_LONG;
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>double</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param dValue double specifies a value
	 */
	public EAO_PropEntry(String strId, double dValue)
		{
			// Final and without default, like the other constructors that take no flag.
			this.strId = strId;
			nType = N_VALTYP_DOUBLE;
			strValue = new Double(dValue).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>double</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param dValue double specifies a value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, double dValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_DOUBLE;
			this.bIsFinal = bIsFinal;
			strValue = new Double(dValue).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>double</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param dValueDouble double specifies a value
	 * @param dValueDoubleDefault <code>double</code> specify a default value
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 double dValueDouble, double dValueDoubleDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_DOUBLE;
			this.bIsFinal = bIsFinal;
			strValue = new Double(dValueDouble).toString();
			strValueDefault = new Double(dValueDoubleDefault).toString();

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>String</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param strValue String specifies the string to store
	 */
	public EAO_PropEntry(String strId, String strValue)
		{
			// The text is stored as given, null included, and the entry is final, so setStrValue
			// throws until the flag is cleared.
			this.strId = strId;
			nType = N_VALTYP_STRING;
			this.strValue = strValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>String</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param strValue <code>String</code> specifies the string to store
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, String strValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_STRING;
			this.bIsFinal = bIsFinal;
			this.strValue = strValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>String</code> type-compatible.
	 *
	 * @param strId String specifies a name
	 * @param strValue String specifies the string to store
	 * @param strValueDefault String specifies the default-string to store
	 * @param bIsFinal boolean specifies whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 String strValue, String strValueDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_STRING;
			this.bIsFinal = bIsFinal;
			this.strValue = strValue;
			this.strValueDefault = strValueDefault;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of
	 * <code>EAO_PropEntry</code> as <code>Object</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param objValue Object specifies the object to store
	 */
	public EAO_PropEntry(String strId, Object objValue)
		{
			// The object is stored by reference under code 11. getValueAsInt and getValueAsLong
			// try wrapper casts only for this code.
			this.strId = strId;
			nType = N_VALTYP_OBJECT;
			this.objValue = objValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of
	 * <code>EAO_PropEntry</code> as <code>Object</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param objValue Object specifies the object to store
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, Object objValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_OBJECT;
			this.bIsFinal = bIsFinal;
			this.objValue = objValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of
	 * <code>EAO_PropEntry</code> as <code>Object</code>-type compatible.
	 * <code>objValueDefault</code> may be &quot;null&quot; for this object!
	 *
	 * @param strId String specifies a name
	 * @param objValue Object specifies the object to store
	 * @param objValueDefault Object specifies the default object to store
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 Object objValue, Object objValueDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_OBJECT;
			this.bIsFinal = bIsFinal;
			this.objValue = objValue;
			this.objValueDefault = objValueDefault;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>Vector</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param vecValue Vector specifies the vector to store
	 */
	public EAO_PropEntry(String strId, Vector vecValue)
		{
			// The vector is stored by reference, so later changes to it by the caller change this
			// entry.
			this.strId = strId;
			nType = N_VALTYP_VECTOR;
			this.vecValue = vecValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>Vector</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param vecValue Vector specifies the vector to store
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, Vector vecValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_VECTOR;
			this.bIsFinal = bIsFinal;
			this.vecValue = vecValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>Vector</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param vecValue Vector specifies the vector to store
	 * @param vecValueDefault Vector specifies the default vector to store
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 Vector vecValue, Vector vecValueDefault,
	 boolean bIsFinal)
		{
			// Value and default vectors are stored by reference; if the same vector is passed
			// twice, value and default are one object.
			this.strId = strId;
			nType = N_VALTYP_VECTOR;
			this.bIsFinal = bIsFinal;
			this.vecValue = vecValue;
			this.vecValueDefault = vecValueDefault;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_PropEntry</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param objValue EAO_PropEntry specifies the object to store
	 */
	public EAO_PropEntry(String strId, EAO_PropEntry objValue)
		{
			// The nested entry is stored by reference; getStrValue and getPropEntry follow it.
			this.strId = strId;
			nType = N_VALTYP_EAO_PROPENTRY;
			this.objValue = objValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_PropEntry</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param objValue EAO_PropEntry specifies the object to store
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, EAO_PropEntry objValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_EAO_PROPENTRY;
			this.bIsFinal = bIsFinal;
			this.objValue = objValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_PropEntry</code>-type compatible.
	 * <code>objValueDefault</code> may be "null" for this object.
	 *
	 * @param strId String specifies a name
	 * @param objValue EAO_PropEntry specifies the object to store
	 * @param objValueDefault EAO_PropEntry specifies the default object to store
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 EAO_PropEntry objValue, EAO_PropEntry objValueDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_EAO_PROPENTRY;
			this.bIsFinal = bIsFinal;
			this.objValue = objValue;
			this.objValueDefault = objValueDefault;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>byte[]</code>-type compatible. The array is stored by reference.
	 *
	 * @param strId String specifies a name
	 * @param bytValue <code>byte[]</code> specifies the array of bytes
	 */
	public EAO_PropEntry(String strId, byte[] bytValue)
		{
			this.strId = strId;
			nType = N_VALTYP_BYTE_ARRAY;
			objValue = bytValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>byte[]</code>-type compatible. The array is stored by reference.
	 *
	 * @param strId String specifies a name
	 * @param bytValue byte[] specifies the array of bytes
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, byte[] bytValue, boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_BYTE_ARRAY;
			this.bIsFinal = bIsFinal;
			objValue = bytValue;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>byte[]</code>-type compatible. The arrays are stored by reference.
	 *
	 * @param strId String specifies a name
	 * @param bytValue byte[] specifies the array of bytes
	 * @param bytValueDefault byte[] specifies the array of default bytes
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 byte[] bytValue, byte[] bytValueDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			nType = N_VALTYP_BYTE_ARRAY;
			this.bIsFinal = bIsFinal;
			objValue = bytValue;
			objValueDefault = bytValueDefault;

			} //---------------------------------------------------------EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_Timestamp</code>-type compatible for the types 5, 6 and 7;
	 * any other type stores the value as <code>long</code>.
	 *
	 * @param strId String specifies a name
	 * @param lValue long specifies the <code>Timestamp</code> entity
	 * @param nValtyp int specifies the exact storage type
	 */
	public EAO_PropEntry(String strId, long lValue, int nValtyp)
		{
			this.strId = strId;
			// Only codes 5, 6 and 7 yield a timestamp entry. Every other code, including the time
			// codes 41 to 45, becomes a plain long of code 2 with the value as decimal text, and
			// nValtyp is not kept.
			if(	!(N_VALTYP_DATE == nValtyp
			 ||N_VALTYP_TIME == nValtyp
			 ||N_VALTYP_TIMESTAMP == nValtyp)
			 )
				{
					nType = N_VALTYP_LONG;
					strValue = new Long(lValue).toString();
					} else {
						nType = nValtyp;
						// Codes 5 to 7 keep strValue null; their text form comes from
						// EAO_TimeHelper.getStrTimestamp in getStrValue.
						objValue = new EAO_Timestamp(lValue);
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_Timestamp</code>-type compatible for the types 5, 6 and 7;
	 * any other type stores the value as <code>long</code>.
	 *
	 * @param strId String specifies a name
	 * @param lValue long specifies the <code>Timestamp</code> entity
	 * @param bIsFinal specify whether the value is protected against changes
	 * @param nValtyp int specifies the exact storage type
	 */
	public EAO_PropEntry(String strId, long lValue, boolean bIsFinal, int nValtyp)
		{
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			if(	!(N_VALTYP_DATE == nValtyp
			 ||N_VALTYP_TIME == nValtyp
			 ||N_VALTYP_TIMESTAMP == nValtyp)
			 )
				{
					// Same fallback as in the constructor without a flag: any code other than 5, 6
					// or 7 gives a long entry.
					nType = N_VALTYP_LONG;
					strValue = new Long(lValue).toString();
					} else {
						nType = nValtyp;
						objValue = new EAO_Timestamp(lValue);
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_Timestamp</code>-type compatible for the types 5, 6 and 7;
	 * any other type stores the values as <code>long</code>.
	 *
	 * @param strId String specifies a name
	 * @param lValue long specifies the <code>Timestamp</code> entity
	 * @param lValueDefault long specifies the <code>Timestamp</code> entity as default
	 * @param bIsFinal specify whether the value is protected against changes
	 * @param nValtyp int specifies the exact storage type
	 */
	public EAO_PropEntry(
	 String strId,
	 long lValue, long lValueDefault,
	 boolean bIsFinal, int nValtyp)
		{
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			if(	!(N_VALTYP_DATE == nValtyp
			 ||N_VALTYP_TIME == nValtyp
			 ||N_VALTYP_TIMESTAMP == nValtyp)
			 )
				{
					// In the fallback both value and default become decimal long text; the
					// timestamp objects are not created.
					nType = N_VALTYP_LONG;
					strValue = new Long(lValue).toString();
					strValueDefault = new Long(lValueDefault).toString();
					} else {
						nType = nValtyp;
						objValue = new EAO_Timestamp(lValue);
						objValueDefault = new EAO_Timestamp(lValueDefault);
						} //if
						} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_Timestamp</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param eaoValue EAO_Timestamp specifies the storage
	 */
	public EAO_PropEntry(String strId, EAO_Timestamp eaoValue)
		{
			this.strId = strId;
			// Entries built from an EAO_Timestamp always get code 41, whatever the timestamp
			// holds.
			nType = N_VALTYP_EAO_TIMESTAMP;
			objValue = eaoValue;

			} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_Timestamp</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param eaoValue EAO_Timestamp specifies the storage
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(String strId, EAO_Timestamp eaoValue, boolean bIsFinal)
		{
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			nType = N_VALTYP_EAO_TIMESTAMP;
			objValue = eaoValue;

			} //EAO_PropEntry

	/**
	 * This <code>Constructor</code> creates a new instance of <code>EAO_PropEntry</code>
	 * as <code>EAO_Timestamp</code>-type compatible.
	 *
	 * @param strId String specifies a name
	 * @param eaoValue EAO_Timestamp specifies the storage
	 * @param eaoValueDefault EAO_Timestamp specifies the default storage
	 * @param bIsFinal specify whether the value is protected against changes
	 */
	public EAO_PropEntry(
	 String strId,
	 EAO_Timestamp eaoValue, EAO_Timestamp eaoValueDefault,
	 boolean bIsFinal)
		{
			this.strId = strId;
			this.bIsFinal = bIsFinal;
			nType = N_VALTYP_EAO_TIMESTAMP;
			objValue = eaoValue;
			objValueDefault = eaoValueDefault;

			} //EAO_PropEntry

	//-----------------------------------------------------Get and Set

	/**
	 * Returns, if the value is protected against changes by the setters.
	 *
	 * @return boolean, &quot;true&quot; if the value is final
	 */
	public boolean isFinal()
		{ return bIsFinal; }

	/**
	 * Sets, if the value is protected against changes by the setters.
	 *
	 * @param bNewState state to set (<code>boolean</code>),
	 * &quot;true&quot; if the value is final
	 */
	public void setBIsFinal(boolean bNewState)
		{ bIsFinal = bNewState; }

	/**
	 * Returns, if data are stored unsigned (not signed).
	 *
	 * @return boolean, &quot;true&quot; if unsigned data are stored
	 */
	public boolean isUnsigned()
		{ return bIsUnsigned; }

	/**
	 * Returns, if <code>EAO_PropEntry</code> is valid, according to its
	 * <code>EAO_PropConstraints</code>.
	 *
	 * @return boolean, true if the <code>EAO_PropEntry</code> is valid.
	 */
	public boolean isValid()
		{ return bIsValid; }

	/**
	 * Sets, if <code>EAO_PropEntry</code> is valid, according to its
	 * <code>EAO_PropConstraints</code>.
	 *
	 * @param bNewState boolean specifies the new state to set to.
	 */
	public void setBIsValid(boolean bNewState)
		{ bIsValid = bNewState; }

	/**
	 * Returns the constraints linked with this entry.
	 *
	 * @return EAO_PropConstraints or null if none are set
	 */
	public EAO_PropConstraints getEaoConstraints()
		{ return eaoConstraints; }

	/**
	 * Sets the constraints linked with this entry.
	 *
	 * @param eaoNewConstraints EAO_PropConstraints specifies the constraints
	 * to use with this object
	 */
	public void setEaoConstraints(
	 EAO_PropConstraints eaoNewConstraints)
		{ eaoConstraints = eaoNewConstraints; }

	//-------------------------------------------- Public

	/**
	 * This method enables a generic access to the type of the underlying
	 * data object.
	 *
	 * @return int type of stored data
	 */
	public int getNType()
		{ return nType; }

	/**
	 * This method enables a generic access to the symbolic type of the
	 * underlying data object.
	 *
	 * @return String symbolic type name of stored data
	 */
	public String getStrType()
		{
			// Codes 5 and 42 share one name, as do 6 and 43. Codes without a case here, such as 11
			// and 20, get the unknown-type text.
			switch(nType)
				{
				case N_VALTYP_BOOLEAN:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeBoolean");

				case N_VALTYP_BYTE:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeByte");

				case N_VALTYP_INT:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeInteger");

				case N_VALTYP_LONG:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeLong");

				case N_VALTYP_DOUBLE:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeDouble");

				case N_VALTYP_USHORT:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeUShort");

				case N_VALTYP_UINT:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeUInteger");

				case N_VALTYP_ULONG:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeULong");

				case N_VALTYP_SHORT:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeShort");

				case N_VALTYP_STRING:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeString");

				case N_VALTYP_VECTOR:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeVector");

				case N_VALTYP_EAO_PROPENTRY:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeEaoPropEntry");

				case N_VALTYP_BYTE_ARRAY:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeByteArray");

				case 44:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeEaoTimeUtc");

				case 45:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeEaoTimeLoc");

				case N_VALTYP_EAO_TIMESTAMP:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeEaoTimestamp");

				case N_VALTYP_DATE:
				case 42:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeDate");

				case N_VALTYP_TIME:
				case 43:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeTime");

				case N_VALTYP_TIMESTAMP:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeTimestamp");

				default:
				return EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeUnknown");
				} } //getStrType

	/**
	 * Gets the property-id.
	 *
	 * @return String, name of property
	 */
	public String getStrId()
		{ return strId; }

	/**
	 * Sets the property-id.
	 *
	 * @param strNewId String id of this property
	 * @throws NullPointerException if id to set is <code>null</code>
	 */
	public void setStrId(String strNewId)
		{
			if (strNewId == null) throw new NullPointerException();
			strId = strNewId;
			} //---------------------------------------------------------setStrId

	/**
	 * Returns the data value of this object as a <code>String</code> -
	 * Representation. Unsigned types are returned as hex string, byte arrays
	 * as hex dump, vectors as their first element.
	 *
	 * @return String with a human readable representation of the value
	 */
	public String getStrValue()
		{
			// Only these codes return the stored text as is. Codes 27 to 29 are handled below
			// because their text is signed decimal and is shown in hex.
			switch(nType)
				{
				case N_VALTYP_STRING:
				case N_VALTYP_LONG:
				case N_VALTYP_DOUBLE:
				case N_VALTYP_BOOLEAN:
				case N_VALTYP_INT:
				case N_VALTYP_BYTE:
				case N_VALTYP_SHORT:
				return strValue;

				// Code 18 delegates to the nested entry, so nesting of any depth yields the
				// innermost value's text; no nested entry gives null.
				case N_VALTYP_EAO_PROPENTRY:
				return (objValue != null)
				 ?((EAO_PropEntry)objValue).getStrValue()
				 :null;

				// A vector is shown by its first element only. An empty vector shows as "[]", the
				// form Vector.toString gives.
				case N_VALTYP_VECTOR:
				return (vecValue != null)
				 ?((vecValue.size() > 0)
				 ?vecValue.elementAt(0).toString()
				 :vecValue.toString())
				 :null;

				// The column count and line prefix of the dump come from resource entries, so
				// changing those entries changes this text.
				case N_VALTYP_BYTE_ARRAY:
				return EAO_String.toHexDump((byte[])objValue
				 ,EAO_ResTexte.getIntMw("EAO_PropEntry.INT.AnzHexDumpSpalten")
				 ,EAO_ResTexte.getStringMw("EAO_PropEntry.STR.HexDumpPrefix"));

				// The stored text is signed decimal; it is parsed at the width of the type and
				// shown as "0x" followed by EAO_String's hex form. The text has to fit that width:
				// "65535" in a code 27 entry throws NumberFormatException.
				case N_VALTYP_USHORT:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Short.parseShort(strValue)
				 ))
				 .toString();

				case N_VALTYP_UINT:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Integer.parseInt(strValue)
				 ))
				 .toString();

				case N_VALTYP_ULONG:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Long.parseLong(strValue)
				 ))
				 .toString();

				case N_VALTYP_DATE:
				case N_VALTYP_TIME:
				case N_VALTYP_TIMESTAMP:
				// Codes 5 to 7 are formatted by EAO_TimeHelper with false as its flag, while codes
				// 41 to 45 use EAO_Timestamp.toString, so the two groups take different formatting
				// paths.
				return EAO_TimeHelper.getStrTimestamp(
				 (EAO_Timestamp)objValue
				 ,false);

				case N_VALTYP_EAO_TIMESTAMP:
				case 42:
				case 43:
				case 44:
				case 45:
				return (objValue != null)
				 ?((EAO_Timestamp)objValue).toString()
				 :null;

				default:
				// Objects and unknown codes use the stored object's toString, or null if none is
				// stored.
				return (objValue != null)
				 ?(objValue.toString())
				 :null;
				} } //getStrValue

	/**
	 * Sets this object&apos;s data value for the <code>String</code> type.
	 *
	 * @param strNew String to set
	 * @throws Exception if this type is not of &quot;String&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setStrValue(String strNew)
		throws Exception
		{
			// The type is checked before the final flag, as in every typed setter, so a wrong-type
			// entry reports the type error even when it is final. null is accepted and later shows
			// as a missing value.
			if (N_VALTYP_STRING != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeString")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			strValue = strNew;
			} //---------------------------------------------------------setStrValue

	/**
	 * Returns the data value of this object as a <code>String</code> -
	 * Representation. Unlike <code>getStrValue</code>, byte arrays are
	 * returned as one plain hex string.
	 *
	 * @return String with a human readable representation of the value
	 */
	public String getStrValueRaw()
		{
			switch(nType)
				{
				case N_VALTYP_STRING:
				case N_VALTYP_LONG:
				case N_VALTYP_DOUBLE:
				case N_VALTYP_BOOLEAN:
				case N_VALTYP_INT:
				case N_VALTYP_BYTE:
				case N_VALTYP_SHORT:
				return strValue;

				case N_VALTYP_VECTOR:
				return (vecValue != null)
				 ?((vecValue.size() > 0)
				 ?vecValue.elementAt(0).toString()
				 :vecValue.toString())
				 :null;

				case N_VALTYP_EAO_PROPENTRY:
				return (objValue != null)
				 ?((EAO_PropEntry)objValue).getStrValue()
				 :null;

				// This is the only case that differs from getStrValue: the array becomes one
				// "0x"-prefixed hex string instead of a dump.
				case N_VALTYP_BYTE_ARRAY:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 (byte[])objValue
				 ))
				 .toString();

				case N_VALTYP_USHORT:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Short.parseShort(strValue)
				 ))
				 .toString();

				case N_VALTYP_UINT:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Integer.parseInt(strValue)
				 ))
				 .toString();

				case N_VALTYP_ULONG:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Long.parseLong(strValue)
				 ))
				 .toString();

				case N_VALTYP_DATE:
				case N_VALTYP_TIME:
				case N_VALTYP_TIMESTAMP:
				return EAO_TimeHelper.getStrTimestamp(
				 (EAO_Timestamp)objValue
				 ,false);

				case N_VALTYP_EAO_TIMESTAMP:
				case 42:
				case 43:
				case 44:
				case 45:
				return (objValue != null)
				 ?((EAO_Timestamp)objValue).toString()
				 :null;

				default:
				return (objValue != null)
				 ?(objValue.toString())
				 :null;
				} } //getStrValueRaw

	/**
	 * Returns the data default-value of this object as a String - representation.
	 *
	 * @return String with a human readable representation of the value, null if not present
	 */
	public String getStrValueDefault()
		{
			switch(nType)
				{
				case N_VALTYP_STRING:
				case N_VALTYP_LONG:
				case N_VALTYP_DOUBLE:
				case N_VALTYP_BOOLEAN:
				case N_VALTYP_INT:
				case N_VALTYP_BYTE:
				case N_VALTYP_SHORT:
				return strValueDefault;

				case N_VALTYP_EAO_PROPENTRY:
				return (objValueDefault != null)
				 ?((EAO_PropEntry)objValueDefault).getStrValueDefault()
				 :null;

				case N_VALTYP_VECTOR:
				return (vecValueDefault != null)
				 ?((vecValueDefault.size() > 0)
				 ?vecValueDefault.elementAt(0).toString()
				 :vecValueDefault.toString())
				 :null;

				// Unsigned defaults are re-parsed and shown in hex the same way as the value in
				// getStrValue.
				case N_VALTYP_USHORT:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Short.parseShort(strValueDefault)
				 ))
				 .toString();

				case N_VALTYP_UINT:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Integer.parseInt(strValueDefault)
				 ))
				 .toString();

				case N_VALTYP_ULONG:
				return new StringBuffer("0x")
				 .append(EAO_String.toHexString(
				 Long.parseLong(strValueDefault)
				 ))
				 .toString();

				case N_VALTYP_EAO_TIMESTAMP:
				case 42:
				case 43:
				case 44:
				case 45:
				return (objValueDefault != null)
				 ?((EAO_Timestamp)objValueDefault).toString()
				 :null;

				default:
				return (objValueDefault != null)
				 ?(objValueDefault.toString())
				 :null;
				} } //getStrValueDefault

	/**
	 * Returns the boolean-value of this object.
	 *
	 * @return boolean value of this object
	 * @throws Exception if this type is not of &quot;boolean&quot;-type
	 */
	public boolean getBooleanValue()
		throws Exception
		{
			if (N_VALTYP_BOOLEAN != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeBoolean")
				 );
			// The value is missing for entries made by the String constructor with null content.
			if (strValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			// new Boolean(text) is true only for "true" in any letter case.
			return new Boolean(strValue).booleanValue();
			} //---------------------------------------------------------getBooleanValue

	/**
	 * Sets the boolean-value of this object.
	 *
	 * @param bValue boolean value of this object
	 * @throws Exception if this type is not of &quot;boolean&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setBooleanValue(boolean bValue)
		throws Exception
		{
			if (N_VALTYP_BOOLEAN != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeBoolean")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			strValue = new Boolean(bValue).toString();
			} //---------------------------------------------------------setBooleanValue

	/**
	 * Returns the boolean-default-value of this object.
	 *
	 * @return boolean default-value of this object
	 * @throws Exception if this type is not of &quot;boolean&quot;-type
	 */
	public boolean getBooleanValueDefault()
		throws Exception
		{
			if (N_VALTYP_BOOLEAN != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeBoolean")
				 );
			if (strValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return new Boolean(strValueDefault).booleanValue();
			} //---------------------------------------------------------getBooleanValueDefault

	/**
	 * Returns the byte-value of this object.
	 *
	 * @return byte value of this object
	 * @throws Exception if this type is not of &quot;byte&quot;-type
	 */
	public byte getByteValue()
		throws Exception
		{
			if (N_VALTYP_BYTE != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByte")
				 );
			if (strValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			// The text is read as hex and the cast keeps the low 8 bits, so "FF" parses to 255 and
			// is returned as -1.
			return (byte)(Integer.parseInt(strValue,16));
			} //---------------------------------------------------------getByteValue

	/**
	 * Sets the byte-value of this object.
	 *
	 * @param bytValue byte value of this object
	 * @throws Exception if this type is not of &quot;byte&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setByteValue(byte bytValue)
		throws Exception
		{
			if (N_VALTYP_BYTE != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByte")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			strValue = EAO_String.toHexString(bytValue);
			} //---------------------------------------------------------setByteValue

	/**
	 * Returns the byte-default-value of this object.
	 *
	 * @return byte default-value of this object
	 * @throws Exception if this type is not of &quot;byte&quot;-type
	 */
	public byte getByteValueDefault()
		throws Exception
		{
			if (N_VALTYP_BYTE != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByte")
				 );
			if (strValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return (byte)(Integer.parseInt(strValueDefault,16));
			} //---------------------------------------------------------getByteValueDefault

	/**
	 * Returns the short-value of this object.
	 *
	 * @return short value of this object
	 * @throws Exception if this type is not of &quot;short&quot;-type
	 */
	public short getShortValue()
		throws Exception
		{
			// Signed and unsigned shorts are both accepted. An unsigned short comes back as the
			// signed short with the same bits: a stored "-1" is returned as -1 and stands for
			// 0xFFFF.
			if ((N_VALTYP_SHORT != nType) && (N_VALTYP_USHORT != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeShort")
				 );
			if (strValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			return new Short(strValue).shortValue();
			} //---------------------------------------------------------getShortValue

	/**
	 * Sets the short-value of this object.
	 *
	 * @param nValue short value of this object
	 * @throws Exception if this type is not of &quot;short&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setShortValue(short nValue)
		throws Exception
		{
			if ((N_VALTYP_SHORT != nType) && (N_VALTYP_USHORT != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeShort")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			strValue = new Short(nValue).toString();
			} //---------------------------------------------------------setShortValue

	/**
	 * Returns the short-default-value of this object.
	 *
	 * @return short default-value of this object
	 * @throws Exception if this type is not of &quot;short&quot;-type
	 */
	public short getShortValueDefault()
		throws Exception
		{
			if ((N_VALTYP_SHORT != nType) && (N_VALTYP_USHORT != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeShort")
				 );
			if (strValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return new Short(strValueDefault).shortValue();
			} //---------------------------------------------------------getShortValueDefault

	/**
	 * Returns the integer-value of this object.
	 *
	 * @return int value of this object
	 * @throws Exception if this type is not of &quot;integer&quot;-type
	 */
	public int getIntValue()
		throws Exception
		{
			// Signed and unsigned ints are both accepted; a stored "-1" in a code 28 entry is
			// returned as -1, the bits of 0xFFFFFFFF.
			if ((N_VALTYP_INT != nType) && (N_VALTYP_UINT != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeInteger")
				 );
			if (strValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			return new Integer(strValue).intValue();
			} //---------------------------------------------------------getIntValue

	/**
	 * Sets the integer-value of this object.
	 *
	 * @param nValue int value of this object
	 * @throws Exception if this type is not of &quot;integer&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setIntValue(int nValue)
		throws Exception
		{
			if ((N_VALTYP_INT != nType) && (N_VALTYP_UINT != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeInteger")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			strValue = new Integer(nValue).toString();
			} //---------------------------------------------------------setIntValue

	/**
	 * Returns the integer-default-value of this object.
	 *
	 * @return int default-value of this object
	 * @throws Exception if this type is not of &quot;integer&quot;-type
	 */
	public int getIntValueDefault()
		throws Exception
		{
			if ((N_VALTYP_INT != nType) && (N_VALTYP_UINT != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeInteger")
				 );
			if (strValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return new Integer(strValueDefault).intValue();
			} //---------------------------------------------------------getIntValueDefault

	/**
	 * Returns the long-value of this object.
	 *
	 * @return long value of this object
	 * @throws Exception if this type is not of &quot;long&quot;-type
	 */
	public long getLongValue()
		throws Exception
		{
			// Signed and unsigned longs are both accepted; unsigned values above Long.MAX_VALUE
			// come back negative.
			if ((N_VALTYP_LONG != nType) && (N_VALTYP_ULONG != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeLong")
				 );
			if (strValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			return new Long(strValue).longValue();
			} //---------------------------------------------------------getLongValue

	/**
	 * Returns the long-value of this object.
	 *
	 * @param bAllowAllInts if set to <code>true</code>, the stored
	 * <code>String</code> is decoded as <code>long</code> regardless of the type,
	 * otherwise <code>getLongValue()</code> is used.
	 * @see de.pririria.pack.eao.EAO_PropEntry#getLongValue()
	 * @return long value of this object
	 * @throws Exception if the value can not be returned as &quot;long&quot;
	 */
	public long getLongValue(boolean bAllowAllInts)
		throws Exception
		{
			// With the flag set, the type is not checked: any entry whose text Long.decode accepts
			// is returned, e.g. "0x10" gives 16. A null text, or one that does not decode such as
			// "1.5", is reported as the not-long error because Long.decode throws and the catch
			// rewraps it.
			if(!bAllowAllInts) return getLongValue();

			try
				{
					return Long.decode(strValue).longValue();
					} catch(Exception ignore)
						{
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeLong")
							 );
							}
							} //---------------------------------------------------------getLongValue

	/**
	 * Sets the long-value of this object.
	 *
	 * @param lValue long value of this object
	 * @throws Exception if this type is not of &quot;long&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setLongValue(long lValue)
		throws Exception
		{
			if ((N_VALTYP_LONG != nType) && (N_VALTYP_ULONG != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeLong")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			strValue = new Long(lValue).toString();
			} //---------------------------------------------------------setLongValue

	/**
	 * Returns the long-default-value of this object.
	 *
	 * @return long default-value of this object
	 * @throws Exception if this type is not of &quot;long&quot;-type
	 */
	public long getLongValueDefault()
		throws Exception
		{
			if ((N_VALTYP_LONG != nType) && (N_VALTYP_ULONG != nType))
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeLong")
				 );
			if (strValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return new Long(strValueDefault).longValue();
			} //---------------------------------------------------------getLongValueDefault

	/**
	 * Returns the double-value of this object (with double precision).
	 *
	 * @return double value of this object
	 * @throws Exception if this type is not of &quot;double&quot;-type
	 */
	public double getDoubleValue()
		throws Exception
		{
			if (N_VALTYP_DOUBLE != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeDouble")
				 );
			if (strValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			return Double.parseDouble(strValue);
			} //---------------------------------------------------------getDoubleValue

	/**
	 * Sets the double-value of this object (with double precision).
	 *
	 * @param dValue double value of this object
	 * @throws Exception if this type is not of &quot;double&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setDoubleValue(double dValue)
		throws Exception
		{
			if (N_VALTYP_DOUBLE != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeDouble")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			strValue = new Double(dValue).toString();
			} //---------------------------------------------------------setDoubleValue

	/**
	 * Returns the double-default-value of this object (with double precision).
	 *
	 * @return double default-value of this object
	 * @throws Exception if this type is not of &quot;double&quot;-type
	 */
	public double getDoubleValueDefault()
		throws Exception
		{
			if (N_VALTYP_DOUBLE != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeDouble")
				 );
			if (strValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return Double.parseDouble(strValueDefault);
			} //---------------------------------------------------------getDoubleValueDefault

	/**
	 * Returns the <code>Vector</code> - value of this object.
	 *
	 * @return Vector value of this object
	 * @throws Exception if this type is not of &quot;Vector&quot;-type
	 */
	public Vector getVectorValue()
		throws Exception
		{
			if (N_VALTYP_VECTOR != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeVector")
				 );
			if (vecValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			// The stored vector itself is returned, so changes to it change this entry.
			return vecValue;
			} //---------------------------------------------------------getVectorValue

	/**
	 * Sets the <code>Vector</code> - value of this object.
	 *
	 * @param vecValue Vector value of this object
	 * @throws Exception if this type is not of &quot;Vector&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setVectorValue(Vector vecValue)
		throws Exception
		{
			if (N_VALTYP_VECTOR != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeVector")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			// null is accepted; getVectorValue then reports a missing value.
			this.vecValue = vecValue;
			} //---------------------------------------------------------setVectorValue

	/**
	 * Returns the <code>Vector</code> - default-value of this object.
	 *
	 * @return Vector default-value of this object
	 * @throws Exception if this type is not of &quot;Vector&quot;-type
	 */
	public Vector getVectorValueDefault()
		throws Exception
		{
			if (N_VALTYP_VECTOR != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeVector")
				 );
			if (vecValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return vecValueDefault;
			} //---------------------------------------------------------getVectorValueDefault

	/**
	 * Returns the value of this object as <code>Object</code>. Simple types
	 * are returned as their wrapper objects.
	 *
	 * @return Object of this object
	 * @throws Exception if no value is stored
	 */
	public Object getObjValue()
		throws Exception
		{
			// Each call builds a new wrapper from the stored text, so results are equal but not
			// identical. Vectors and objects are returned by reference. Unsigned codes return the
			// signed wrapper of the same width, e.g. code 29 gives a Long.
			switch(nType)
				{
				case N_VALTYP_STRING:
				if(strValue == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
					 );
				return strValue;

				case N_VALTYP_LONG:
				case N_VALTYP_ULONG:
				if(strValue == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
					 );
				return new Long(strValue);

				case N_VALTYP_DOUBLE:
				if(strValue == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
					 );
				return new Double(strValue);

				case N_VALTYP_BOOLEAN:
				if(strValue == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
					 );
				return new Boolean(strValue);

				case N_VALTYP_VECTOR:
				if(vecValue == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
					 );
				return vecValue;

				case N_VALTYP_INT:
				case N_VALTYP_UINT:
				if(strValue == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
					 );
				return new Integer(strValue);

				case N_VALTYP_SHORT:
				case N_VALTYP_USHORT:
				if(strValue == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
					 );
				return new Short(strValue);

				case N_VALTYP_BYTE:
				return new Byte(getByteValue());

				default:
				if(objValue == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
					 );
				return objValue;
				}
				} //---------------------------------------------------------getObjValue

	/**
	 * Sets the value of this object from an <code>Object</code>. For simple
	 * types the class of the given object must match the stored type exactly.
	 *
	 * @param obj Object value of this object
	 * @throws Exception if &quot;final&quot;-Flag is set, or the object does not match the type
	 */
	public void setObjValue(Object obj)
		throws Exception
		{
			// The final check covers every code here, including the object codes that have no
			// setter of their own.
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );

			try
				{
					switch(nType)
						{
						case N_VALTYP_INT:
						// Class objects are looked up once and kept in static fields shared by all
						// entries.
						if(classInteger == null)
							classInteger = Class.forName("java.lang.Integer");
						// The class has to match exactly. A null obj makes obj.getClass() throw
						// NullPointerException, which the catch below does not handle.
						if(classInteger != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustInteger")
							 );
						strValue = ((Integer)obj).toString();
						break;

						case N_VALTYP_LONG:
						if(classLong == null)
							classLong = Class.forName("java.lang.Long");
						if(classLong != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustLong")
							 );
						strValue = ((Long)obj).toString();
						break;

						case N_VALTYP_DOUBLE:
						if(classDouble == null)
							classDouble = Class.forName("java.lang.Double");
						if(classDouble != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustDouble")
							 );
						strValue = ((Double)obj).toString();
						break;

						case N_VALTYP_STRING:
						if(classString == null)
							classString = Class.forName("java.lang.String");
						if(classString != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustString")
							 );
						strValue = (String)obj;
						break;

						case N_VALTYP_BOOLEAN:
						if(classBoolean == null)
							classBoolean = Class.forName("java.lang.Boolean");
						if(classBoolean != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustBoolean")
							 );
						strValue = ((Boolean)obj).toString();
						break;

						case N_VALTYP_SHORT:
						if(classShort == null)
							classShort = Class.forName("java.lang.Short");
						if(classShort != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustShort")
							 );
						strValue = ((Short)obj).toString();
						break;

						case N_VALTYP_USHORT:
						if(classShort == null)
							classShort = Class.forName("java.lang.Short");
						if(classShort != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustShort")
							 );
						strValue = ((Short)obj).toString();
						break;

						case N_VALTYP_UINT:
						if(classInteger == null)
							classInteger = Class.forName("java.lang.Integer");
						if(classInteger != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustInteger")
							 );
						strValue = ((Integer)obj).toString();
						break;

						case N_VALTYP_ULONG:
						if(classLong == null)
							classLong = Class.forName("java.lang.Long");
						if(classLong != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustLong")
							 );
						strValue = ((Long)obj).toString();
						break;

						case N_VALTYP_VECTOR:
						if(classVector == null)
							classVector = Class.forName("java.util.Vector");
						// Exact match: a Stack or any other Vector subclass is rejected.
						if(classVector != obj.getClass())
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustVector")
							 );
						vecValue = (Vector)obj;
						break;

						case N_VALTYP_BYTE:
						if(!(obj instanceof Byte))
							throw new Exception(
							 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByte")
							 );
						strValue = EAO_String.toHexString(((Byte)obj).byteValue());
						break;

						default:
						// Any other code, including byte arrays, timestamps and nested entries,
						// stores obj without a type check, null included.
						objValue = obj;
						} } catch(ClassNotFoundException e)
							{
								// A missing core class is rethrown as NoClassDefFoundError, an
								// Error that callers catching Exception do not intercept.
								throw new NoClassDefFoundError(
								 e.getMessage());
								}
								} //---------------------------------------------------------setObjValue

	/**
	 * Returns the default-value of this object as <code>Object</code>. Simple
	 * types are returned as their wrapper objects.
	 *
	 * @return Object default-value of this object
	 * @throws Exception if no default value is stored
	 */
	public Object getObjValueDefault()
		throws Exception
		{
			switch(nType)
				{
				case N_VALTYP_STRING:
				if(strValueDefault == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
					 );
				return strValueDefault;

				case N_VALTYP_LONG:
				case N_VALTYP_ULONG:
				if(strValueDefault == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
					 );
				return new Long(strValueDefault);

				case N_VALTYP_DOUBLE:
				if(strValueDefault == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
					 );
				return new Double(strValueDefault);

				case N_VALTYP_BOOLEAN:
				if(strValueDefault == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
					 );
				return new Boolean(strValueDefault);

				case N_VALTYP_VECTOR:
				if(vecValueDefault == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
					 );
				return vecValueDefault;

				case N_VALTYP_INT:
				case N_VALTYP_UINT:
				if(strValueDefault == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
					 );
				return new Integer(strValueDefault);

				case N_VALTYP_SHORT:
				case N_VALTYP_USHORT:
				if(strValueDefault == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
					 );
				return new Short(strValueDefault);

				default:
				if(objValueDefault == null)
					throw new Exception(
					 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
					 );
				return objValueDefault;
				} } //---------------------------------------getObjValueDefault

	/**
	 * Returns the contained <code>EAO_PropEntry</code>.
	 *
	 * @return EAO_PropEntry value of this object
	 * @throws Exception if this type is not of &quot;PropEntry&quot;-type
	 */
	public EAO_PropEntry getPropEntryValue()
		throws Exception
		{
			if(N_VALTYP_EAO_PROPENTRY != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypePropEntry")
				 );
			// No null check here, unlike the other getters: an entry without a nested entry
			// returns null instead of throwing.
			return (EAO_PropEntry)objValue;
			} //---------------------------------------------------------getPropEntryValue

	/**
	 * Sets the contained <code>EAO_PropEntry</code>.
	 *
	 * @param objValue EAO_PropEntry value of this object
	 * @throws Exception if this type is not of &quot;PropEntry&quot;-type,
	 * or if &quot;final&quot; - flag is set
	 */
	public void setPropEntryValue(EAO_PropEntry objValue)
		throws Exception
		{
			if(N_VALTYP_EAO_PROPENTRY != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypePropEntry")
				 );
			if(bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			this.objValue = objValue;
			} //---------------------------------------------------------setPropEntryValue

	/**
	 * Returns the <code>Timestamp</code> - value of this object, as stored
	 * in this <code>EAO_PropEntry</code>.
	 *
	 * @return Timestamp value of this object
	 * @throws Exception if this type is not of &quot;Timestamp&quot;-type
	 */
	public EAO_Timestamp getTimestamp()
		throws Exception
		{
			// Codes 5 to 7 and 41 to 45 are accepted; the order of the tests does not matter.
			if ((N_VALTYP_DATE != nType)
			 && (N_VALTYP_TIME != nType)
			 && (N_VALTYP_TIMESTAMP != nType)
			 && (N_VALTYP_EAO_TIMESTAMP != nType)
			 && (42 != nType)
			 && (43 != nType)
			 && (45 != nType)
			 && (44 != nType)
			 )
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeTimestamp")
				 );
			if (objValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			return (EAO_Timestamp)objValue;
			} //---------------------------------------------------------getTimestamp

	/**
	 * Sets the <code>Timestamp</code> - value of this object.
	 *
	 * @param eaoTimestamp EAO_Timestamp value of this object
	 * @throws Exception if this type is not of &quot;Timestamp&quot;-type
	 * or if &quot;final&quot; - flag is set
	 */
	public void setTimestamp(EAO_Timestamp eaoTimestamp)
		throws Exception
		{
			if ((N_VALTYP_DATE != nType)
			 && (N_VALTYP_TIME != nType)
			 && (N_VALTYP_TIMESTAMP != nType)
			 && (42 != nType)
			 && (43 != nType)
			 && (44 != nType)
			 && (45 != nType)
			 && (N_VALTYP_EAO_TIMESTAMP != nType)
			 )
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeTimestamp")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			// null is accepted; getTimestamp then reports a missing value.
			objValue = eaoTimestamp;

			} //---------------------------------------------------------setTimestamp

	/**
	 * Returns the <code>Timestamp</code> - default-value of this object.
	 *
	 * @return Timestamp default-value of this object
	 * @throws Exception if this type is not of &quot;Timestamp&quot;-type
	 */
	public EAO_Timestamp getTimestampDefault()
		throws Exception
		{
			if ((N_VALTYP_DATE != nType)
			 && (N_VALTYP_TIME != nType)
			 && (N_VALTYP_TIMESTAMP != nType)
			 && (43 != nType)
			 && (42 != nType)
			 && (44 != nType)
			 && (45 != nType)
			 && (N_VALTYP_EAO_TIMESTAMP != nType)
			 )
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeTimestamp")
				 );
			if (objValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return (EAO_Timestamp)objValueDefault;
			} //---------------------------------------------------------getTimestampDefault

	/**
	 * Returns the byte-array - value (<code>byte[]</code>) of this object.
	 *
	 * @return byte-array of stored data
	 * @throws Exception if this type is not of &quot;byte[]&quot;-type
	 */
	public byte[] getByteArrayValue()
		throws Exception
		{
			if (N_VALTYP_BYTE_ARRAY != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByteArray")
				 );
			if (objValue == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored")
				 );
			// The stored array itself is returned, so writing into it changes this entry and any
			// entry copied from it with the copy constructor.
			return (byte[])objValue;
			} //---------------------------------------------------------getByteArrayValue

	/**
	 * Sets the byte-array - value (<code>byte[]</code>) of this object.
	 *
	 * @param bytVal byte[] value of this object
	 * @throws Exception if this type is not of &quot;byte[]&quot;-type, or if &quot;final&quot;-Flag is set
	 */
	public void setByteArrayValue(byte[] bytVal)
		throws Exception
		{
			if (N_VALTYP_BYTE_ARRAY != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByteArray")
				 );
			if (bIsFinal)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal")
				 );
			// The array is stored by reference; null is accepted and later shows as a missing
			// value.
			objValue = bytVal;
			} //---------------------------------------------------------setByteArrayValue

	/**
	 * Returns the byte-array - default-value (<code>byte[]</code>) of this object.
	 *
	 * @return byte-array default-value of this object
	 * @throws Exception if this type is not of &quot;byte[]&quot;-type
	 */
	public byte[] getByteArrayValueDefault()
		throws Exception
		{
			if (N_VALTYP_BYTE_ARRAY != nType)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByteArray")
				 );
			if (objValueDefault == null)
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored")
				 );
			return (byte[])objValueDefault;
			} //---------------------------------------------------------getByteArrayValueDefault

	/** Retrieve an EAO_PropEntry from this instance, using
	 * the search-key <code>strToSearch</code>. Vectors and contained
	 * entries are searched recursively.
	 *
	 * @param strToSearch String specifies the property to search
	 * @return EAO_PropEntry with the given id, or <code>null</code>
	 * @throws Exception if a contained entry throws one
	 */
	public EAO_PropEntry getPropEntry(String strToSearch)
		throws Exception
		{
			// The search is depth-first. This entry's id is checked first, then vector elements in
			// index order, then a nested entry; the first match wins.
			if(strToSearch == null)
				return null;
			// Ids are compared with equals, so the match is exact and case-sensitive; an entry
			// with a null id never matches.
			if(strToSearch.equals(strId))
				return this;
			try
				{
					if (N_VALTYP_VECTOR == nType)
						{
							if(vecValue == null) return null;

							for (int n = 0; n < vecValue.size(); n++)
								{
									// Elements that are not EAO_PropEntry, null elements and
									// exceptions from deeper searches all end in the catch, and
									// the search goes on with the next element.
									try
										{
											EAO_PropEntry objPe =
											 ((EAO_PropEntry)vecValue.elementAt(n))
											 .getPropEntry(strToSearch);
											if (objPe != null)
												{
													return objPe;
													} } catch(Exception ignore)
														{
															// elements that are no EAO_PropEntry are skipped
															} } }
					if(objValue == null)
						return null;

					if(classPropEntry == null)
						classPropEntry = Class.forName("de.pririria.pack.eao.EAO_PropEntry");
					// The type code is not checked, so an EAO_PropEntry held as a plain object
					// under code 11 is searched as well. The class test is exact, so a subclass
					// instance is not descended into.
					if (classPropEntry == objValue.getClass())
						{
							return((EAO_PropEntry)objValue).getPropEntry(strToSearch);
							}
					} catch(ClassNotFoundException e)
						{
							throw new NoClassDefFoundError(
							 e.getMessage());
							}
							return null;
							} //---------------------------------------------------------getPropEntry

	//--------------------------------------- getValue as ...

	/**
	 * Returns the value of this object as <code>int</code>.
	 *
	 * @param bMathRound boolean, not evaluated
	 * @return int value of this object
	 * @throws Exception if this data can&apos;t be converted into an int
	 */
	public int getValueAsInt(boolean bMathRound)
		throws Exception
		{
			switch (nType)
				{

				case N_VALTYP_STRING:
				case N_VALTYP_LONG:
				case N_VALTYP_DOUBLE:
				case N_VALTYP_INT:
				case N_VALTYP_FLOAT:
				case N_VALTYP_SHORT:
				// bMathRound is ignored. The stored text has to be a plain decimal int;
				// Integer.valueOf throws NumberFormatException otherwise, e.g. for "2.5" or for a
				// value beyond the int range. Unsigned codes 27 to 29 fall to the default branch.
				return Integer.valueOf(strValue).intValue();

				case N_VALTYP_BYTE:
				return getByteValue();

				case N_VALTYP_OBJECT:
				try
					{
						// The wrappers are tried in a fixed order, and a failed cast moves on to
						// the next. Float and Double are truncated toward zero, so 2.7 gives 2 and
						// -2.7 gives -2. A Long keeps only its low 32 bits, so 4294967297 gives 1.
						// A null object fails every cast and ends in the conversion error.
						return((Short)objValue).intValue();
						} catch(Exception ignore)
							{
								try
									{
										return((Integer)objValue).intValue();
										} catch(Exception ignore3)
											{
												try
													{
														return((Long)objValue).intValue();
														} catch(Exception ignore4)
															{
																try
																	{
																		return((Float)objValue).intValue();
																		} catch(Exception ignore5)
																			{
																				try
																					{
																						return((Double)objValue).intValue();
																						} catch(Exception ignore6)
																							{
																								throw new Exception(
																								 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ImpossibleToConvertToInt")
																								 );
																								} } } } }

				default:
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ImpossibleToConvertToInt")
				 );
				}
				} //---------------------------------------------------------getValueAsInt

	/**
	 * Returns the <code>long</code> - defined value of this object.
	 *
	 * @param bMathRound boolean, not evaluated
	 * @return long type value of this object
	 * @throws Exception if this data can&apos;t be converted into a long
	 */
	public long getValueAsLong(boolean bMathRound)
		throws Exception
		{
			switch (nType)
				{

				case N_VALTYP_STRING:
				case N_VALTYP_LONG:
				case N_VALTYP_DOUBLE:
				case N_VALTYP_INT:
				case N_VALTYP_FLOAT:
				case N_VALTYP_SHORT:
				// Long.valueOf reads decimal only, so hex or fractional text throws
				// NumberFormatException, while values beyond the int range are accepted here.
				return Long.valueOf(strValue).longValue();

				case N_VALTYP_BYTE:
				return getByteValue();

				case N_VALTYP_OBJECT:
				try
					{
						// Same cast order as getValueAsInt. Float and Double are truncated toward
						// zero and saturate at the long limits.
						return((Short)objValue).longValue();
						} catch(Exception ignore)
							{
								try
									{
										return((Integer)objValue).longValue();
										} catch(Exception ignore3)
											{
												try
													{
														return((Long)objValue).longValue();
														} catch(Exception ignore4)
															{
																try
																	{
																		return((Float)objValue).longValue();
																		} catch(Exception ignore5)
																			{
																				try
																					{
																						return((Double)objValue).longValue();
																						} catch(Exception ignore6)
																							{
																								throw new Exception(
																								 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ImpossibleToConvertToInt")
																								 );
																								} } } } }

				default:
				throw new Exception(
				 EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ImpossibleToConvertToInt")
				 );
				}
				} //---------------------------------------------------------getValueAsLong

	/**
	 * This method copies the stored default-values into the corresponding values.
	 */
	public void setDefault()
		{
			// Only defaults that are set replace the value, and bIsFinal is not checked. Vectors
			// and objects are assigned by reference, so afterwards value and default are the same
			// object and a change to one shows in the other.
			if(strValueDefault != null) strValue = strValueDefault;
			if(vecValueDefault != null) vecValue = vecValueDefault;
			if(objValueDefault != null) objValue = objValueDefault;
			} //---------------------------------------------------------setDefault

	/**
	 * This method compares the given <code>EAO_PropEntry</code> with this one:
	 * type, id, flags, presence of constraints, String value, presence of
	 * vectors and the object values.
	 *
	 * @param objToComp object to compare
	 * @return boolean returns true if both contains an equal content
	 */
	public boolean equals(Object objToComp)
		{
			if (objToComp == null) return false;

			EAO_PropEntry eaoPeToComp = null;
			try
				{
					// An argument of another class fails the cast and compares unequal.
					eaoPeToComp = (EAO_PropEntry)objToComp;
					} catch(Exception ignore)
						{
							return false;
							}

				// Compare the parameters
			if (getNType() != eaoPeToComp.getNType())
				{ return false; }
			if (!((getStrId() == null)
			 ? (eaoPeToComp.getStrId() == null)
			 : getStrId().equals(eaoPeToComp.getStrId())))
				{ return false; }
			if (
			 (isFinal() != eaoPeToComp.isFinal())
			 || (isUnsigned() != eaoPeToComp.isUnsigned())
			 || (isValid() != eaoPeToComp.isValid())
			 )
				{ return false; }

			// Constraints count only by presence, so entries with different constraint objects can
			// still be equal. A deserialized entry has no constraints and then matches only
			// entries that also have none.
			if (
			 (getEaoConstraints() == null
			 && eaoPeToComp.getEaoConstraints() == null)
			 || (getEaoConstraints() != null
			 && eaoPeToComp.getEaoConstraints() != null)
			 )
				{
					} else {
						return false;
						}

			// The text value is compared null-safely; strValueDefault and objValueDefault are not
			// compared at all.
			if (strValue != null)
				{
					if (!(strValue.equals(eaoPeToComp.strValue)))
						{
							return false;
							} } else {
								if (eaoPeToComp.strValue != null)
									{ return false; } };
								// Vectors are compared here by presence only; for code 12 their
								// contents are compared through getObjValue below.
								if (
								 (vecValue != null && eaoPeToComp.vecValue == null)
								 || (vecValue == null && eaoPeToComp.vecValue != null)
								 )
									{ return false; }
								if (
								 (vecValueDefault != null && eaoPeToComp.vecValueDefault == null)
								 || (vecValueDefault == null && eaoPeToComp.vecValueDefault != null)
								 )
									{ return false; }

								try
									{
										// For simple codes getObjValue builds wrappers from the
										// text, so e.g. code 3 values compare as Double and code 4
										// values as Boolean.
										Object objHlpVal = getObjValue();
										Object objCmpVal = eaoPeToComp.getObjValue();

										if (objHlpVal != null)
											{
												if (classByteArray == null)
													classByteArray = Class.forName("[B");

														// byte arrays are compared by content
												if (classByteArray == objHlpVal.getClass())
													{
														// Arrays inherit identity equals, so byte arrays are
														// compared element by element; a null counterpart
														// makes Arrays.equals return false.
														if (Arrays.equals((byte[])objHlpVal, (byte[])objCmpVal))
															{ return true; }
														return false; }
												if (!(objHlpVal.equals(objCmpVal)))
													{ return false; }
												return true;
												} else {
													if (objCmpVal == null)
														{ return true; }
													return false; }

								} catch (Exception ignore)
									{
										return false;
										} }

	/**
	 * Returns a hash code consistent with <code>equals</code>, built from type and id.
	 *
	 * @return int hash code of this object
	 */
	public int hashCode()
		{
			return 31 * nType + ((strId != null) ? strId.hashCode() : 0);
			} //---------------------------------------------------------hashCode

	/** This method attempts to get the identification printable string for
	 * this object. It returns <code>super.toString()</code>, if no name was set.
	 *
	 * @return String for identification
	 */
	public String toString()
		{
			// The id is used as the printable form; only an entry without an id falls back to
			// Object.toString.
			if(strId != null) return strId;
			return super.toString();
			} //---------------------------------------------------------toString

	//-------------------------------------------- static
	// cached class objects for exact class comparisons
	static Class classBoolean = null;
	static Class classLong = null;
	static Class classInteger = null;
	static Class classShort = null;
	static Class classDouble = null;
	static Class classString = null;
	static Class classVector = null;
	static Class classPropEntry = null;
	static Class classByteArray = null;

	} //----------------------------------------------------------EAO_PropEntry
