package de.pririria.pack.eao;

import java.io.Serializable;

/**Objects of this class store an PririRia Universal Property in its own rights.
 * It consists of an identifier (text) and possible values and default
 * values. The value to be stored is parametrizable.
 */

public class EAO_PropEntry implements Serializable, EAO_Finals {

	// Member variables
	private String strId = null;
	private int nType = 0;
	/**
	 * Types 1, 2, 3, 4, 19, 20, 24, 25, 27, 28 and 29 keep their value as text in strValue.
	 * Vectors live in vecValue. Objects, nested entries, byte arrays and timestamps live in
	 * objValue. Each field has its own default field, and a getter reads only the field that
	 * belongs to its type.
	 */
	private String strValue = null, strValueDefault = null;
	private Object objValue = null, objValueDefault = null;
	private java.util.Vector vecValue = null, vecValueDefault = null;
	/**
	 * Entries are final unless a constructor says otherwise. The two-argument constructors keep
	 * true, so their value can only be read and every setter throws ErrValIsFinal. The default
	 * constructor clears the flag, and the copy constructors take it from the source.
	 */
	private boolean bIsFinal = true;
	private boolean bIsUnsigned = false;
	private boolean bIsValid = true;
	/**
	 * Transient, so after Java deserialization the constraints are null even when the serialized
	 * entry had some.
	 */
	private transient EAO_PropConstraints eaoConstraints = null;
    /**
     * Class objects for the exact-class checks in setObjValue and getPropEntry. They are resolved
     * on first use and shared by all instances.
     */
    private static java.lang.Class classBoolean;
    private static java.lang.Class classLong;
    private static java.lang.Class classInteger;
    private static java.lang.Class classShort;
    private static java.lang.Class classDouble;
    private static java.lang.Class classString;
    private static java.lang.Class classVector;
    private static java.lang.Class classPropEntry;

	/**Initializes an object with default values.
	 */
	public EAO_PropEntry()
	{
		super();

		// Set up a default with the localized default value and name
		// (type code 19).
		nType = 19;
		// Type 19 entry whose value and default are both the localized default text, and which is
		// not final.
		strValue = EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultVal");
		strValueDefault = EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultVal");
		bIsFinal = false;
		strId = EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultName");

	} // EAO_PropEntry

	/**Copies all attributes of the given object.
	 *
	 * @param eaoPeSrc Object which contains valid default values.
	 */
	public EAO_PropEntry(final EAO_PropEntry eaoPeSrc)
	{
		super();
		// A null source fails here, before any field is copied.
		if (null == eaoPeSrc)  throw new NullPointerException();

		// Copies references, not contents. The Vector, objValue (a byte array, timestamp or nested
		// entry) and the constraints are shared with the source, so an in-place change shows in
		// both entries.
		bIsFinal = eaoPeSrc.bIsFinal;
		this.bIsUnsigned = eaoPeSrc.bIsUnsigned;
		this.bIsValid = eaoPeSrc.bIsValid;
		eaoConstraints = eaoPeSrc.eaoConstraints;
		nType = eaoPeSrc.nType;
		objValue = eaoPeSrc.objValue;
		objValueDefault = eaoPeSrc.objValueDefault;
		strId = eaoPeSrc.strId;
		strValue = eaoPeSrc.strValue;
		strValueDefault = eaoPeSrc.strValueDefault;
		vecValue = eaoPeSrc.vecValue;
		vecValueDefault = eaoPeSrc.vecValueDefault;

	} // EAO_PropEntry

	/**Creates a default value with a new target value type of an existing object.
	 *
	 * @param nType Desired target type.
	 * @param eaoPeSrc Object which contains valid default values.
	 *
	 * @exception NullPointerException Object to convert doesn't exist.
	 * @exception Exception type not supported
	 */
	public EAO_PropEntry(int nType, final EAO_PropEntry eaoPeSrc) throws Exception
	{
		super();

		// A null source fails before any field is copied.
		if (null == eaoPeSrc)  throw new NullPointerException();

		// Id, flags and constraints come from the source; the values are reset for the target type
		// and never taken from the source. Vector and object fields always end up null.
		bIsFinal = eaoPeSrc.bIsFinal;
		this.bIsUnsigned = eaoPeSrc.bIsUnsigned;
		this.bIsValid = eaoPeSrc.bIsValid;
		eaoConstraints = eaoPeSrc.eaoConstraints;
		this.nType = nType;
		strId = eaoPeSrc.strId;

		switch (nType)
		{
			case 1:
				strValue = "";
				strValueDefault = "";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				break;
			case 2:
			case 19:
			case 25:
				strValue = "0";
				strValueDefault = "0";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				break;
			case 3:
			case 20:
				strValue = "0.0";
				strValueDefault = "0.0";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				break;
			case 4:
				strValue = "true";
				strValueDefault = "true";
				objValue = null;
				objValueDefault = null;
				vecValue = null;
				vecValueDefault = null;
				break;
		   // Every type without a case here throws, for example 11, 12, 18, 24, 26 and the
		   // timestamp types, and no entry is created.
		   default:
	   		throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrTypeUnsupported"));

		}

	} // EAO_PropEntry


	/**Constructs a boolean prop with a strId only.
	 */
	public EAO_PropEntry(String strId, boolean bValue)
	{
		super();

		this.strId = strId;
		this.nType = 4;
		// Only the value is set. strValueDefault stays null, so getBooleanValueDefault throws
		// DefaultNotStored. Every constructor without a default argument behaves this way for its
		// type.
		this.strValue = new Boolean(bValue).toString();

	} // EAO_PropEntry


	/**Constructs a boolean prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, boolean bValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 4;
		this.bIsFinal = bIsFinal;
		this.strValue = new Boolean(bValue).toString();

	} // EAO_PropEntry


	/**Constructs a boolean prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, boolean bValue, boolean bValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 4;
		this.bIsFinal = bIsFinal;
		this.strValue = new Boolean(bValue).toString();
		this.strValueDefault = new Boolean(bValueDefault).toString();

	} // EAO_PropEntry


	/**Constructs a byte prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, byte bytValue)
	{
		super();

		this.strId = strId;
		this.nType = 24;
		// Stored as hex text through EAO_String; getByteValue parses it back in base 16.
		this.strValue = EAO_String.toHexString(bytValue);

	} // EAO_PropEntry


	/**Constructs a byte prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, byte bytValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 24;
		this.bIsFinal = bIsFinal;
		this.strValue = EAO_String.toHexString(bytValue);

	} // EAO_PropEntry


	/**Constructs a byte prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, byte bytValue, byte bytValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 24;
		this.bIsFinal = bIsFinal;
		this.strValue = EAO_String.toHexString(bytValue);
		this.strValueDefault = EAO_String.toHexString(bytValueDefault);

	} // EAO_PropEntry


	/**Constructs a integer prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, int nValue)
	{
		super();

		this.strId = strId;
		this.nType = 19;
		this.strValue = new Integer(nValue).toString();

	} // EAO_PropEntry


	/**Constructs a integer prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, int nValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 19;
		this.bIsFinal = bIsFinal;
		this.strValue = new Integer(nValue).toString();

	} // EAO_PropEntry


	/**Constructs a integer prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, int nValue, int nValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 19;
		this.bIsFinal = bIsFinal;
		this.strValue = new Integer(nValue).toString();
		this.strValueDefault = new Integer(nValueDefault).toString();

	} // EAO_PropEntry


	/**Constructs a short integer prop with a strId and value.
	 */
	public EAO_PropEntry(String strId, short nValue)
	{
		super();

		this.strId = strId;
		this.nType = 25;
		this.strValue = new Short(nValue).toString();

	} // EAO_PropEntry


	/**Constructs a short integer prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, short nValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 25;
		this.bIsFinal = bIsFinal;
		this.strValue = new Short(nValue).toString();

	} // EAO_PropEntry


	/**Constructs a short integer prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, short nValue, short nValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 25;
		this.bIsFinal = bIsFinal;
		this.strValue = new Short(nValue).toString();
		this.strValueDefault = new Short(nValueDefault).toString();

	} // EAO_PropEntry


	/**Constructs a long int prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, long lValue)
	{
		super();

		this.strId = strId;
		this.nType = 2;
		this.strValue = new Long(lValue).toString();

	} // EAO_PropEntry


	/**Constructs a long int prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, long lValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 2;
		this.bIsFinal = bIsFinal;
		this.strValue = new Long(lValue).toString();

	} // EAO_PropEntry


	/**Constructs a long int prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, long lValue, long lValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 2;
		this.bIsFinal = bIsFinal;
		this.strValue = new Long(lValue).toString();
		this.strValueDefault = new Long(lValueDefault).toString();

	} // EAO_PropEntry


	/**Constructs a short unsigned integer prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, short nValue, short nValueDefault, boolean bIsFinal, boolean bIsUnsigned)
	{
		super();

		this.strId = strId;
		this.bIsFinal = bIsFinal;
		this.bIsUnsigned = bIsUnsigned;
		this.strValue = new Short(nValue).toString();
		this.strValueDefault = new Short(nValueDefault).toString();
		// Unsigned entries keep the signed decimal text. A short passed as -1 is stored as "-1",
		// getShortValue returns -1, and only getStrValue shows it in hex.
		if (bIsUnsigned)  {
			this.nType = 27;
		}
		else  {
			this.nType = 25;
		}

	} // EAO_PropEntry


	/**Constructs a unsigned integer prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, int nValue, int nValueDefault, boolean bIsFinal, boolean bIsUnsigned)
	{
		super();

		this.strId = strId;
		this.bIsFinal = bIsFinal;
		this.bIsUnsigned = bIsUnsigned;
		this.strValue = new Integer(nValue).toString();
		this.strValueDefault = new Integer(nValueDefault).toString();
		// Type 28 is read by getIntValue and getObjValue like type 19.
		if (bIsUnsigned)  {
			this.nType = 28;
		}
		else  {
			this.nType = 19;
		}

	} // EAO_PropEntry


	/**Constructs a unsigned long integer prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, long nValue, long nValueDefault, boolean bIsFinal, boolean bIsUnsigned)
	{
		super();

		this.strId = strId;
		this.bIsFinal = bIsFinal;
		this.bIsUnsigned = bIsUnsigned;
		this.strValue = new Long(nValue).toString();
		this.strValueDefault = new Long(nValueDefault).toString();
		// Type 29 is read by getLongValue and getObjValue like type 2.
		if (bIsUnsigned)  {
			this.nType = 29;
		}
		else  {
			this.nType = 2;
		}

	} // EAO_PropEntry


	/**Constructs a double prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, double dValue)
	{
		super();

		this.strId = strId;
		this.nType = 3;
		this.strValue = new Double(dValue).toString();

	} // EAO_PropEntry


	/**Constructs a double prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, double dValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 3;
		this.bIsFinal = bIsFinal;
		this.strValue = new Double(dValue).toString();

	} // EAO_PropEntry


	/**Constructs a double prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, double dValue, double dValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 3;
		this.bIsFinal = bIsFinal;
		this.strValue = new Double(dValue).toString();
		this.strValueDefault = new Double(dValueDefault).toString();

	} // EAO_PropEntry


	/**Constructs a string prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, String strValue)
	{
		super();

		this.strId = strId;
		this.nType = 1;
		this.strValue = strValue;

	} // EAO_PropEntry


	/**Constructs a string prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, String strValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 1;
		this.bIsFinal = bIsFinal;
		this.strValue = strValue;

	} // EAO_PropEntry


	/**Constructs a string prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, String strValue, String strValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 1;
		this.bIsFinal = bIsFinal;
		this.strValue = strValue;
		this.strValueDefault = strValueDefault;

	} // EAO_PropEntry


	/**Constructs an object prop with a strId and an object value.
	 */
	public EAO_PropEntry(String strId, Object objValue)
	{
		super();

		this.strId = strId;
		this.nType = 11;
		this.objValue = objValue;

	} // EAO_PropEntry


	/**Constructs an object prop with a strId and an object value.
	 */
	public EAO_PropEntry(String strId, Object objValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 11;
		this.bIsFinal = bIsFinal;
		this.objValue = objValue;

	} // EAO_PropEntry


	/**Constructs an object prop with a strId and an object value.
	 */
	public EAO_PropEntry(String strId, Object objValue, Object objValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 11;
		this.bIsFinal = bIsFinal;
		this.objValue = objValue;
		this.objValueDefault = objValueDefault;

	} // EAO_PropEntry


	/**Constructs a vector prop with a strId and a vector value.
	 */
	public EAO_PropEntry(String strId, java.util.Vector vecValue)
	{
		super();

		this.strId = strId;
		this.nType = 12;
		this.vecValue = vecValue;

	} // EAO_PropEntry


	/**Constructs a vector prop with a strId and a vector value.
	 */
	public EAO_PropEntry(String strId, java.util.Vector vecValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 12;
		this.bIsFinal = bIsFinal;
		this.vecValue = vecValue;

	} // EAO_PropEntry


	/**Constructs a vector prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, java.util.Vector vecValue, java.util.Vector vecValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 12;
		this.bIsFinal = bIsFinal;
		this.vecValue = vecValue;
		this.vecValueDefault = vecValueDefault;

	} // EAO_PropEntry


	/**Constructs a EAO_PropEntry prop with a strId and a EAO_PropEntry value.
	 */
	public EAO_PropEntry(String strId, EAO_PropEntry objValue)
	{
		super();

		this.strId = strId;
		this.nType = 18;
		this.objValue = objValue;

	} // EAO_PropEntry


	/**Constructs a EAO_PropEntry prop with a strId and a EAO_PropEntry value.
	 */
	public EAO_PropEntry(String strId, EAO_PropEntry objValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 18;
		this.bIsFinal = bIsFinal;
		this.objValue = objValue;

	} // EAO_PropEntry


	/**Constructs a EAO_PropEntry prop with a strId and a EAO_PropEntry value.
	 */
	public EAO_PropEntry(String strId, EAO_PropEntry objValue, EAO_PropEntry objValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 18;
		this.bIsFinal = bIsFinal;
		this.objValue = objValue;
		this.objValueDefault = objValueDefault;

	} // EAO_PropEntry


	/**Constructs a bytearray prop with a strId and byte value.
	 */
	public EAO_PropEntry(String strId, byte[] bytValue)
	{
		super();

		this.strId = strId;
		this.nType = 26;
		this.objValue = bytValue;

	} // EAO_PropEntry


	/**Constructs a bytearray prop with a strId and byte value.
	 */
	public EAO_PropEntry(String strId, byte[] bytValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 26;
		this.bIsFinal = bIsFinal;
		this.objValue = bytValue;

	} // EAO_PropEntry


	/**Constructs a bytearray prop with a strId and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, byte[] bytValue, byte[] bytValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.nType = 26;
		this.bIsFinal = bIsFinal;
		this.objValue = bytValue;
		this.objValueDefault = bytValueDefault;

	} // EAO_PropEntry


	/**Constructs a long int prop with a strId, timestamp-type and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, long lValue, int nValtyp)
	{
		super();

		this.strId = strId;
		// Types 5, 6 and 7 store a timestamp object, everything else a long.
		if (7 != nValtyp && 6 != nValtyp && 5 != nValtyp) {
			this.nType = 2;
			this.strValue = new Long(lValue).toString();
		}
		else  {
			// The given code is kept as the type, so getTimestamp accepts the entry and
			// getStrValue formats it through EAO_TimeHelper.
			this.nType = nValtyp;
			this.objValue = new EAO_Timestamp(lValue);
		}

	} // EAO_PropEntry


	/**Constructs a long int prop with a strId, timestamp-type and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, long lValue, boolean bIsFinal, int nValtyp)
	{
		super();

		this.strId = strId;
		this.bIsFinal = bIsFinal;
		if (7 != nValtyp && 6 != nValtyp && 5 != nValtyp) {
			this.nType = 2;
			this.strValue = new Long(lValue).toString();
		}
		else  {
			this.nType = nValtyp;
			this.objValue = new EAO_Timestamp(lValue);
		}

	} // EAO_PropEntry


	/**Constructs a long int prop with a strId, timestamp-type and value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, long lValue, long lValueDefault, boolean bIsFinal, int nValtyp)
	{
		super();

		this.strId = strId;
		this.bIsFinal = bIsFinal;
		// The default goes into the same kind of field as the value, so getLongValueDefault or
		// getTimestampDefault fits whichever branch ran.
		if (7 != nValtyp && 6 != nValtyp && 5 != nValtyp) {
			this.nType = 2;
			this.strValue = new Long(lValue).toString();
			this.strValueDefault = new Long(lValueDefault).toString();
		}
		else  {
			this.nType = nValtyp;
			this.objValue = new EAO_Timestamp(lValue);
			this.objValueDefault = new EAO_Timestamp(lValueDefault);
		}

	} // EAO_PropEntry


	/**Constructs a PropEntry prop with a strId and a Timestamp value.
	 */
	public EAO_PropEntry(String strId, EAO_Timestamp eaoValue)
	{
		super();

		this.strId = strId;
		this.nType = 41;
		this.objValue = eaoValue;

	} // EAO_PropEntry


	/**Constructs a PropEntry prop with a strId and a Timestamp value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, EAO_Timestamp eaoValue, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.bIsFinal = bIsFinal;
		this.nType = 41;
		this.objValue = eaoValue;

	} // EAO_PropEntry


	/**Constructs a PropEntry prop with a strId and a Timestamp value, default value and bIsFinal.
	 */
	public EAO_PropEntry(String strId, EAO_Timestamp eaoValue, EAO_Timestamp eaoValueDefault, boolean bIsFinal)
	{
		super();

		this.strId = strId;
		this.bIsFinal = bIsFinal;
		this.nType = 41;
		this.objValue = eaoValue;
		this.objValueDefault = eaoValueDefault;

	} // EAO_PropEntry


	/**Gets the current state of vulnerability against changing attributes.
	 * Some attributes of this prop cannot be changed after its creation.
	 * They have to be protected by a permanent state.
	 *
	 * @return Attributes are protected or cannot be changed.
	 */
	public boolean isFinal()
	{
		return(bIsFinal);

	} // isFinal


	/**Sets the final state.
	 */
	public void setBIsFinal(boolean bNewState)
	{
		bIsFinal = bNewState;

	} // setBIsFinal


	/**Gets the unsigned state of this value: signed or unsigned?
	 *
	 * @return Unsigned state.
	 */
	public boolean isUnsigned()
	{
		return(bIsUnsigned);

	} // isUnsigned


	/**Gets the valid state of this PropEntry.
	 *
	 * @return Valid state.
	 * @see #setBIsValid
	 */
	public boolean isValid()
	{
		return(bIsValid);

	} // isValid


	/**Sets the valid state.
	 */
	public void setBIsValid(boolean bNewState)
	{
		bIsValid = bNewState;

	} // setBIsValid


	/**Gets the constraints bound to the PropEntry and its various attributes.
	 *
	 * @return Current propentry's constraints. Null when nothing has been bound.
	 */
	public EAO_PropConstraints getEaoConstraints()
	{
		return(eaoConstraints);

	} // getEaoConstraints


	/**Sets a new set of constraints to prop entry.
	 *
	 * @param eaoNewConstraints Constraints to set to propentry.
	 */
	public void setEaoConstraints(EAO_PropConstraints eaoNewConstraints)
	{
		eaoConstraints = eaoNewConstraints;

	} // setEaoConstraints


	/**Gets the type identifier of this property.
	 *
	 * @return Returns the type in conjunction with the prop identifier.
	 * @see #getStrId
	 */
	public int getNType()
	{
		return(nType);

	} // getNType


	/**Gets the type identifier of this property in a string.
	 *
	 * @return Type as string.
	 */
	public String getStrType()
	{
		// Codes not listed here, such as 11 and 20, get the unknown-type text.
		switch (nType)
		{
			case 1:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeString"));
			case 2:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeLong"));
			case 3:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeDouble"));
			case 4:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeBoolean"));
			case 12:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeVector"));
			case 5:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeDate"));
			case 6:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeTime"));
			case 7:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeTimestamp"));
			case 41:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeEaoTimestamp"));
			case 18:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeEaoPropEntry"));
			case 19:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeInteger"));
			case 24:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeByte"));
			case 25:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeShort"));
			case 26:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeByteArray"));
			case 27:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeUShort"));
			case 28:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeUInteger"));
			case 29:
				return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeULong"));
		}

		// Any other type is unknown
		return(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.TypeUnknown"));

	} // getStrType


	/**Get the id (name) of this property, only the id without the type.
	 *
	 * @return ID.
	 * @see #getNType
	 */
	public String getStrId()
	{
		return(strId);

	} // getStrId


	/**Sets the id of this property.
	 *
	 * @param strNewId New id of this prop entry.
	 * @see #getStrId
	 */
	public void setStrId(String strNewId)
	{
		// Rejects null, although the constructors accept a null id.
		if (null == strNewId)  throw new NullPointerException();
		strId = strNewId;

	} // setStrId


	/**Gets the value of this property.
	 *
	 * @return Value as string.
	 * @see #setStrValue
	 */
	public String getStrValue()
	{
		switch (nType)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 19:
			case 25:
			case 24:
				// A byte entry (24) returns its stored hex text unchanged.
				return(strValue);
			case 7:
			case 5:
			case 6:
				// Types 5, 6 and 7 are formatted by EAO_TimeHelper, while type 41 below uses the
				// timestamp's own toString.
				return(EAO_TimeHelper.getStrTimestamp((EAO_Timestamp)objValue, false));
			case 12:
				// A vector is rendered as its first element only. An empty vector is rendered as
				// "[]" through Vector.toString.
				if(null != vecValue)  {
					if(vecValue.size() > 0)  {
						return(vecValue.elementAt(0).toString());
					}
					else  {
						return(vecValue.toString());
					}
				}
				else  {
					return(null);
				}
			case 41:
				if (null != objValue)  {
					return(((EAO_Timestamp)objValue).toString());
				}
				else  {
					return(null);
				}
			case 18:
				if (null != objValue)  {
					// Recurses into the nested entry, so nested entries must not form a cycle here
					// either.
					return(((EAO_PropEntry)objValue).getStrValue());
				}
				else  {
					return(null);
				}
			case 26:
				// Hex dump with the column count and prefix read from the resource texts.
				return(EAO_String.toHexDump((byte[])objValue,
					EAO_ResTexte.getIntMw("EAO_PropEntry.INT.AnzHexDumpSpalten"),
					EAO_ResTexte.getStringMw("EAO_PropEntry.STR.HexDumpPrefix")));
			// The unsigned types keep signed decimal text and show it in hex. A null strValue
			// makes the parse throw NumberFormatException.
			case 27:
				return(EAO_String.toHexString(Short.parseShort(strValue)));
			case 28:
				return(EAO_String.toHexString(Integer.parseInt(strValue)));
			case 29:
				return(EAO_String.toHexString(Long.parseLong(strValue)));
			default:
				if (null != objValue)  {
					return(objValue.toString());
				}
				else  {
					return(null);
				}
		}

	} // getStrValue


	/**Sets the value in string representation of this property.
	 * This is equal to setObjValue for a string object.
	 *
	 * @param strNew New value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getStrValue
	 * @see #setObjValue
	 */
	public void setStrValue(String strNew) throws Exception
	{
		// The type check comes before the final check, so a final entry of another type reports
		// the type mismatch.
		if (1 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeString"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		strValue = strNew;

	} // setStrValue


	/**Gets the default-value in string representation of this property.
	 *
	 * @return Default-value as string.
	 */
	public String getStrValueDefault()
	{
		switch (nType)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 19:
			case 24:
			case 25:
				return(strValueDefault);
			case 12:
				if(null != vecValueDefault)  {
					if(vecValueDefault.size() > 0)  {
						return(vecValueDefault.elementAt(0).toString());
					}
					else  {
						return(vecValueDefault.toString());
					}
				}
				else  {
					return(null);
				}
			case 41:
				if (null != objValueDefault)  {
					return(((EAO_Timestamp)objValueDefault).toString());
				}
				else  {
					return(null);
				}
			case 18:
				if (null != objValueDefault)  {
					return(((EAO_PropEntry)objValueDefault).getStrValueDefault());
				}
				else  {
					return(null);
				}
			// Same hex rendering as getStrValue; a null default makes the parse throw
			// NumberFormatException.
			case 27:
				return(EAO_String.toHexString(Short.parseShort(strValueDefault)));
			case 28:
				return(EAO_String.toHexString(Integer.parseInt(strValueDefault)));
			case 29:
				return(EAO_String.toHexString(Long.parseLong(strValueDefault)));
			default:
				if (null != objValueDefault)  {
					return(objValueDefault.toString());
				}
				else  {
					return(null);
				}
		}

	} // getStrValueDefault


	/**Gets the value of this property as a boolean value.
	 *
	 * @return Value as boolean.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #setBooleanValue
	 */
	public boolean getBooleanValue() throws Exception
	{
		if (4 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeBoolean"));
		}
		if (null == strValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		// new Boolean(String) is true only for "true" in any letter case; every other text gives
		// false.
		return(new Boolean(strValue).booleanValue());

	} // getBooleanValue


	/**Sets the value of this property as a boolean value.
	 *
	 * @param bValue Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getBooleanValue
	 */
	public void setBooleanValue(boolean bValue) throws Exception
	{
		if (4 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeBoolean"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		strValue = new Boolean(bValue).toString();

	} // setBooleanValue


	/**Gets the default-value of this property as a boolean value.
	 *
	 * @return Default-value as boolean.
	 * @exception Exception Default-value can't fetched (type mismatch).
	 * @see #getBooleanValue
	 */
	public boolean getBooleanValueDefault() throws Exception
	{
		if (4 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeBoolean"));
		}
		if (null == strValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		return(new Boolean(strValueDefault).booleanValue());

	} // getBooleanValueDefault


	/**Gets the value of this property as a signed byte value.
	 *
	 * @return Value as signed byte.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #setByteValue
	 */
	public byte getByteValue() throws Exception
	{
		if (24 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByte"));
		}
		if (null == strValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		// The byte is kept as hexadecimal text, parsed in base 16 and narrowed. The text "ff"
		// parses to 255, which becomes the byte -1.
		return((byte)Integer.parseInt(strValue, 16));

	} // getByteValue


	/**Sets the value of this property as a byte value.
	 *
	 * @param bytValue Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getByteValue
	 */
	public void setByteValue(byte bytValue) throws Exception
	{
		if (24 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByte"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		strValue = EAO_String.toHexString(bytValue);

	} // setByteValue


	/**Gets the default-value of this property as a signed byte value.
	 *
	 * @return Default-value as signed byte.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #getByteValue
	 */
	public byte getByteValueDefault() throws Exception
	{
		if (24 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByte"));
		}
		if (null == strValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		// Same base 16 parsing and narrowing as getByteValue.
		return((byte)Integer.parseInt(strValueDefault, 16));

	} // getByteValueDefault


	/**Gets the value of this property as a signed short value.
	 *
	 * @return Value as signed short.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #setShortValue
	 */
	public short getShortValue() throws Exception
	{
		if (25 != nType && 27 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeShort"));
		}
		if (null == strValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		// Parses decimal text. Text outside -32768..32767 or not numeric throws
		// NumberFormatException. For type 27 this returns the signed value as given to the
		// constructor.
		return(new Short(strValue).shortValue());

	} // getShortValue


	/**Sets the value of this property as a short value.
	 *
	 * @param nValue Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getShortValue
	 */
	public void setShortValue(short nValue) throws Exception
	{
		if (25 != nType && 27 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeShort"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		strValue = new Short(nValue).toString();

	} // setShortValue


	/**Gets the default-value of this property as a signed short value.
	 *
	 * @return Default-value as signed short.
	 * @exception Exception Default-value can't fetched (type mismatch).
	 * @see #getShortValue
	 */
	public short getShortValueDefault() throws Exception
	{
		if (25 != nType && 27 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeShort"));
		}
		if (null == strValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		return(new Short(strValueDefault).shortValue());

	} // getShortValueDefault


	/**Gets the value of this property as a signed integer value.
	 *
	 * @return Value as signed integer.
	 * @exception Exception Value can't be fetched (type mismatch).
	 * @see #setIntValue
	 */
	public int getIntValue() throws Exception
	{
		if (19 != nType && 28 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeInteger"));
		}
		if (null == strValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		// Decimal parse. Text outside the int range throws NumberFormatException; for type 28 the
		// signed value comes back.
		return(new Integer(strValue).intValue());

	} // getIntValue


	/**Sets the value of this property as an integer value.
	 *
	 * @param nValue Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getIntValue
	 */
	public void setIntValue(int nValue) throws Exception
	{
		if (19 != nType && 28 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeInteger"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		strValue = new Integer(nValue).toString();

	} // setIntValue


	/**Gets the default-value of this property as a signed int value.
	 *
	 * @return Default-value as signed int.
	 * @exception Exception Default-value can't fetched (type mismatch).
	 * @see #getIntValue
	 */
	public int getIntValueDefault() throws Exception
	{
		if (19 != nType && 28 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeInteger"));
		}
		if (null == strValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		return(new Integer(strValueDefault).intValue());

	} // getIntValueDefault


	/**Gets the value of this property as a signed long value.
	 *
	 * @return Value as signed long.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #setLongValue
	 */
	public long getLongValue() throws Exception
	{
		if (2 != nType && 29 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeLong"));
		}
		if (null == strValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		// Decimal parse. For type 29 the signed long comes back.
		return(new Long(strValue).longValue());

	} // getLongValue


	/**Sets the value of this property as a long value.
	 *
	 * @param lValue Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getLongValue
	 */
	public void setLongValue(long lValue) throws Exception
	{
		if (2 != nType && 29 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeLong"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		strValue = new Long(lValue).toString();

	} // setLongValue


	/**Gets the default-value of this property as a signed long value.
	 *
	 * @return Default-value as signed long.
	 * @exception Exception Default-value can't fetched (type mismatch).
	 * @see #getLongValue
	 */
	public long getLongValueDefault() throws Exception
	{
		if (2 != nType && 29 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeLong"));
		}
		if (null == strValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		return(new Long(strValueDefault).longValue());

	} // getLongValueDefault


	/**Gets the value of this property as a double value.
	 *
	 * @return Value as double.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #setDoubleValue
	 */
	public double getDoubleValue() throws Exception
	{
		if (3 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeDouble"));
		}
		if (null == strValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

        return(Double.parseDouble(strValue));

	} // getDoubleValue


	/**Sets the value of this property as a double value.
	 *
	 * @param dValue Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getDoubleValue
	 */
	public void setDoubleValue(double dValue) throws Exception
	{
		if (3 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeDouble"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		strValue = new Double(dValue).toString();

	} // setDoubleValue


	/**Gets the default-value of this property as a double value.
	 *
	 * @return Default-value as double.
	 * @exception Exception Default-value can't fetched (type mismatch).
	 * @see #getDoubleValue
	 */
	public double getDoubleValueDefault() throws Exception
	{
		if (3 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeDouble"));
		}
		if (null == strValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

        return(Double.parseDouble(strValueDefault));

	} // getDoubleValueDefault


	/**Gets the value of this property as a vector.
	 *
	 * @return Value as vector.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #setVectorValue
	 */
	public java.util.Vector getVectorValue() throws Exception
	{
		if (12 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeVector"));
		}
		if (null == vecValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		// Returns the stored Vector itself, so changes made through it reach this entry without
		// the final check.
		return(vecValue);

	} // getVectorValue


	/**Sets the value of this property as a vector.
	 *
	 * @param vecValue Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getVectorValue
	 */
	public void setVectorValue(java.util.Vector vecValue) throws Exception
	{
		if (12 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeVector"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		// Stores the reference, so the caller's Vector stays shared with this entry.
		this.vecValue = vecValue;

	} // setVectorValue


	/**Gets the default-value of this property as a vector.
	 *
	 * @return Default-value as vector.
	 * @exception Exception Default-value can't fetched (type mismatch).
	 * @see #getVectorValue
	 */
	public java.util.Vector getVectorValueDefault() throws Exception
	{
		if (12 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeVector"));
		}
		if (null == vecValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		// Returns the stored default Vector itself, not a copy.
		return(vecValueDefault);

	} // getVectorValueDefault


	/**Gets the value of this property. For some types only a subclass of object
	 * can be returned.
	 *
	 * @return Value as object.
	 * @exception Exception Value can't be fetched (also type mismatch).
	 * @see #setObjValue
	 */
	public Object getObjValue() throws Exception
	{
		switch (nType)
		{
			// Text-backed types return a new wrapper built from the text on each call, so changing
			// the result does not change the entry. A parse failure throws NumberFormatException.
			case 1:
				if (null == strValue)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
				}
				return(strValue);
			case 2:
			case 29:
				if (null == strValue)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
				}
				return(new Long(strValue));
			case 3:
				if (null == strValue)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
				}
				return(new Double(strValue));
			case 4:
				if (null == strValue)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
				}
				return(new Boolean(strValue));
			case 12:
				if (null == vecValue)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
				}
				return(vecValue);
			case 19:
			case 28:
				if (null == strValue)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
				}
				return(new Integer(strValue));
			case 25:
			case 27:
				if (null == strValue)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
				}
				return(new Short(strValue));
		}
		// The remaining types return objValue as stored, not a copy.
		if (null == objValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		return(objValue);
        
	} // getObjValue


	/**Sets the value of this property as an object.
	 *
	 * @param obj Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getObjValue
	 */
	public void setObjValue(Object obj) throws Exception
	{
		// The final check comes before the type switch, so a final entry throws ErrValIsFinal even
		// when obj has the wrong class. For the text-backed types below, obj must not be null
		// because obj.getClass() is called. It must also have exactly the wrapper class, and it is
		// stored as its toString text.
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		switch (nType)
		{
			case 1:
				if (classString == null)  {
					try  {
						classString = Class.forName("java.lang.String");
					}
					catch (ClassNotFoundException e)  {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				if (classString != obj.getClass())  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustString"));
				}
				strValue = (String)obj;
				break;
			case 2:
			case 29:
				if (classLong == null)  {
					try  {
						classLong = Class.forName("java.lang.Long");
					}
					catch (ClassNotFoundException e)  {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				if (classLong != obj.getClass())  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustLong"));
				}
				strValue = ((Long)obj).toString();
				break;
			case 3:
				if (classDouble == null)  {
					try  {
						classDouble = Class.forName("java.lang.Double");
					}
					catch (ClassNotFoundException e)  {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				if (classDouble != obj.getClass())  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustDouble"));
				}
				strValue = ((Double)obj).toString();
				break;
			case 4:
				if (classBoolean == null)  {
					try  {
						classBoolean = Class.forName("java.lang.Boolean");
					}
					catch (ClassNotFoundException e)  {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				if (classBoolean != obj.getClass())  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustBoolean"));
				}
				strValue = ((Boolean)obj).toString();
				break;
			case 12:
				if (classVector == null)  {
					try  {
						classVector = Class.forName("java.util.Vector");
					}
					catch (ClassNotFoundException e)  {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				// Exact match, so a subclass of Vector is rejected.
				if (classVector != obj.getClass())  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustVector"));
				}
				vecValue = (java.util.Vector)obj;
				break;
			case 19:
			case 28:
				if (classInteger == null)  {
					try  {
						classInteger = Class.forName("java.lang.Integer");
					}
					catch (ClassNotFoundException e)  {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				if (classInteger != obj.getClass())  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustInteger"));
				}
				strValue = ((java.lang.Integer)obj).toString();
				break;
			case 25:
			case 27:
				if (classShort == null)  {
					try  {
						classShort = Class.forName("java.lang.Short");
					}
					catch (ClassNotFoundException e)  {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				if (classShort != obj.getClass())  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNewTypeMustShort"));
				}
				strValue = ((java.lang.Short)obj).toString();
				break;
			// All other types take obj as given, null included, with no class check. getTimestamp,
			// getByteArrayValue, getPropEntryValue and getStrValue later cast objValue to the
			// class their constructors store.
			default:
				objValue = obj;
				break;
		}

	} // setObjValue


	/**Gets the default-value of this property. For some types only a subclass of object
	 * can be returned.
	 *
	 * @return Default-value as object.
	 * @exception Exception Default-value can't fetched (also type mismatch).
	 * @see #setObjValue
	 */
	public Object getObjValueDefault() throws Exception
	{
		switch (nType)
		{
			case 1:
				if (null == strValueDefault)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
				}
				return(strValueDefault);
			case 2:
			case 29:
				if (null == strValueDefault)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
				}
				return(new Long(strValueDefault));
			case 3:
				if (null == strValueDefault)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
				}
				return(new Double(strValueDefault));
			case 4:
				if (null == strValueDefault)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
				}
				return(new Boolean(strValueDefault));
			case 12:
				if (null == vecValueDefault)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
				}
				return(vecValueDefault);
			case 19:
			case 28:
				if (null == strValueDefault)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
				}
				return(new Integer(strValueDefault));
			case 25:
			case 27:
				if (null == strValueDefault)  {
					throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
				}
				return(new Short(strValueDefault));
		}
		// The remaining types return objValueDefault as stored.
		if (null == objValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		return(objValueDefault);

	} // getObjValueDefault


	/**Gets a property entry value of this property.
	 *
	 * @return Value as EAO_PropEntry.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #setPropEntryValue
	 */
	public EAO_PropEntry getPropEntryValue() throws Exception
	{
		// Returns null when nothing is stored, unlike the other getters, which throw.
		if (18 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypePropEntry"));
		}
		else  {
			// EAO_PropEntry found.
			return((EAO_PropEntry)objValue);
		}

	} // getPropEntryValue


	/**Sets a property entry value of this property.
	 *
	 * @param objValue PropEntry value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getPropEntryValue
	 */
	public void setPropEntryValue(EAO_PropEntry objValue) throws Exception
	{
		if (18 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypePropEntry"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		this.objValue = objValue;

	} // setPropEntryValue


	/**Gets the value of this property in object representation.
	 *
	 * @return Value as timestamp object.
	 * @exception Exception Value can't fetched (type mismatch).
	 * @see #setTimestamp
	 * @see #getTimestampDefault
	 */
	public EAO_Timestamp getTimestamp() throws Exception
	{
		// Accepts the three EAO_TimeHelper-formatted types and type 41.
		if (5 != nType && 6 != nType && 7 != nType && 41 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeTimestamp"));
		}
		if (null == objValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		return((EAO_Timestamp)objValue);

	} // getTimestamp


	/**Sets the value of this property in object formatation.
	 *
	 * @param eaoTimestamp Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getTimestamp
	 * @see #getTimestampDefault
	 */
	public void setTimestamp(final EAO_Timestamp eaoTimestamp) throws Exception
	{
		if (5 != nType && 6 != nType && 7 != nType && 41 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeTimestamp"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		// A null timestamp is accepted; getTimestamp then throws ValueNotStored.
		objValue = eaoTimestamp;

	} // setTimestamp


	/**Gets the default-value of this property in object representation.
	 *
	 * @return Default-value as timestamp object.
	 * @exception Exception Default-value can't fetched (type mismatch).
	 * @see #setTimestamp
	 * @see #getTimestamp
	 */
	public EAO_Timestamp getTimestampDefault() throws Exception
	{
		if (5 != nType && 6 != nType && 7 != nType && 41 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeTimestamp"));
		}
		if (null == objValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		return((EAO_Timestamp)objValueDefault);

	} // getTimestampDefault


	/**Gets the value of this property as a bytearray value.
	 *
	 * @return Value as bytearray.
	 * @exception Exception Value can't be fetched (type mismatch).
	 * @see #setByteArrayValue
	 */
	public byte[] getByteArrayValue() throws Exception
	{
		if (26 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByteArray"));
		}
		if (null == objValue)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ValueNotStored"));
		}

		return((byte[])objValue);

	} // getByteArrayValue


	/**Sets the value of this property as an byte array.
	 *
	 * @param bytValue Value to store.
	 * @exception Exception Value can't changed (type mismatch).
	 * @see #getByteArrayValue
	 */
	public void setByteArrayValue(byte[] bytValue) throws Exception
	{
		if (26 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByteArray"));
		}
		if (bIsFinal)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrValIsFinal"));
		}

		// Stores the array reference, so later changes to the caller's array show in this entry.
		objValue = bytValue;

	} // setByteArrayValue


	/**Gets the default-value of this property as a bytearray value.
	 *
	 * @return Default-value as byte array.
	 * @exception Exception Default-value can't fetched (type mismatch).
	 * @see #getByteArrayValue
	 */
	public byte[] getByteArrayValueDefault() throws Exception
	{
		if (26 != nType)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ErrNotOfTypeByteArray"));
		}
		if (null == objValueDefault)  {
			throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.DefaultNotStored"));
		}

		return((byte[])objValueDefault);

	} // getByteArrayValueDefault


	/**Gets a requested property from a proplist, structlist, struct or property.
	 * Recursive.
	 *
	 * @param strToSearch Property identifier to search for.
	 * @return Requested property or null if property has't been found.
	 * @exception Exception Type mismatch.
	 * @see #getPropEntryValue
	 */
	public EAO_PropEntry getPropEntry(String strToSearch) throws Exception
	{
		// The search tries this entry's own id first, then the elements of a vector value, then a
		// nested entry held in objValue. The nesting must not contain a cycle: an entry that
		// reaches itself again recurses until the stack overflows. An entry with a null id never
		// matches, because equals(null) is false.
		if (null == strToSearch)  {
			return(null);
		}
		// Check for myself.
		if (strToSearch.equals(strId))  {
			// found.
			return(this);
		}

		// Whom is a proplist or a structlist (type vector) ?
		if (12 == nType)  {
			if (null == vecValue)  {
				// Nothing to work with.
				return(null);
			}
			// Handle the whole vector.
			for (int n=0; n<vecValue.size(); n++)  {
				// Each element is taken to be an EAO_PropEntry. An element of another class throws
				// ClassCastException here, the catch below swallows it, and the search moves on to
				// the next element. Exceptions from a nested search are dropped the same way. The
				// first match in vector order wins, searched depth first.
				try  {
					// EAO_PropEntry found?
					EAO_PropEntry objPe = ((EAO_PropEntry)vecValue.elementAt(n)).getPropEntry(strToSearch);
					if (null == objPe)  {
						// nope. continue search loop.
						continue;
					}
					// yep, returning.
					return(objPe);
				}
				catch (Exception e)  {
					// nothing to do here.
				}
			}
		}

		// Whom is a struct (type eaoPropEntry) ?
		if (null == objValue)  {
			// Nothing to work with.
			return(null);
		}
		Class c = classPropEntry;
		if (c == null)  {
			try  {
				c = Class.forName("de.pririria.pack.eao.EAO_PropEntry");
			}
			catch (ClassNotFoundException e)  {
				throw new NoClassDefFoundError(e.getMessage());
			}
			classPropEntry = c;
		}
		// The class comparison is exact, so an objValue whose class is a subclass of EAO_PropEntry
		// is not searched into.
		if (c == objValue.getClass())  {
			// Let the struct handle it.
			return(((EAO_PropEntry)objValue).getPropEntry(strToSearch));
		}
		else  {
			// Must have found none.
			return(null);
		}

	} // getPropEntry

	/**Gets a value of an integer or long property.
	 *
	 * @return Value as integer.
	 * @param bMathRound Not evaluated.
	 * @exception Exception Type mismatch or maybe representation range mismatch.
	 */
	public int getValueAsInt(boolean bMathRound) throws Exception
	{
		switch (nType)
		{
			// These types are parsed as decimal integer text. Text with a fraction, text outside
			// the int range, or a null strValue throws NumberFormatException.
			case 1:
			case 2:
			case 3:
			case 19:
			case 20:
			case 25:
				return(new Integer(strValue).intValue());
			case 24:
				return(getByteValue());
			// A cast that does not fit throws ClassCastException, and a null objValue throws
			// NullPointerException. Both are caught and the next wrapper is tried. Long and Double
			// are narrowed: 4294967297L gives 1, 2.9 gives 2 and -2.9 gives -2. bMathRound does
			// not change this.
			case 11:
				// Check each possible object type.
				try  {
					return(((Short) objValue).intValue());
				}
				catch (Exception e) {};
				try  {
					return(((Integer) objValue).intValue());
				}
				catch (Exception e) {};
				try  {
					return(((Long) objValue).intValue());
				}
				catch (Exception e) {};
				try {
					return(((Float) objValue).intValue());
				}
				catch (Exception e) {};
				try {
					return(((Double) objValue).intValue());
				}
				catch (Exception e) {};

				// No object type matched.
				throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ImpossibleToConvertToInt"));
			default:
				// No way.
				throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ImpossibleToConvertToInt"));
		}

	} // getValueAsInt

	/**Gets a value of an integer or long property.
	 *
	 * @return Value as long.
	 * @param bMathRound Not evaluated.
	 * @exception Exception Type mismatch or maybe representation range mismatch.
	 */
	public long getValueAsLong(boolean bMathRound) throws Exception
	{
		switch (nType)
		{
			// Decimal long parse. Text with a fraction or a null strValue throws
			// NumberFormatException.
			case 1:
			case 2:
			case 3:
			case 19:
			case 20:
			case 25:
				return(new Long(strValue).longValue());
			case 24:
				return(getByteValue());
			// Same cascade as getValueAsInt. Float and Double truncate toward zero, so 2.9 gives
			// 2.
			case 11:
				// Check each possible object type.
				try  {
					return(((Short) objValue).longValue());
				}
				catch (Exception e) {};
				try  {
					return(((Integer) objValue).longValue());
				}
				catch (Exception e) {};
				try  {
					return(((Long) objValue).longValue());
				}
				catch (Exception e) {};
				try {
					return(((Float) objValue).longValue());
				}
				catch (Exception e) {};
				try {
					return(((Double) objValue).longValue());
				}
				catch (Exception e) {};

				// No object type matched.
				throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ImpossibleToConvertToInt"));
			default:
				// No way.
				throw new Exception(EAO_ResTexte.getStringMw("EAO_PropEntry.STR.ImpossibleToConvertToInt"));
		}

	} // getValueAsLong

	/**Sets back everything to default values.
	 *
	 */
	public void setDefault()
	{
		// Restores by reference and ignores bIsFinal. Each part is restored only when its default
		// is set, so a null default leaves the current value in place. Afterwards the value and
		// the default share one Vector or object, so changing the restored vector in place also
		// changes the default.
		if (null != strValueDefault)  {
			strValue = strValueDefault;
		}
		if (null != vecValueDefault)  {
			vecValue = vecValueDefault;
		}
		if (null != objValueDefault)  {
			objValue = objValueDefault;
		}

	} // setDefault


	/**Compares everything in/from the objects.
	 *
	 * @param objToComp Object to compare with this.
	 * @return Equality of both objects as boolean.
	 */
	public boolean equals(final Object objToComp)
	{
		EAO_PropEntry eaoPeToComp;

		// A null argument gives false. An object of another class fails the cast below and also
		// gives false.
		if (null == objToComp)  return(false);

		try  {
			eaoPeToComp = (EAO_PropEntry)objToComp;
		}
		catch (Exception e)  {
			return(false);
		}

		// Step 1: Compare type, id and some helper variables.
		if (getNType() != eaoPeToComp.getNType())  {
			return(false);
		}
		if (null == getStrId() ? null != eaoPeToComp.getStrId() : !getStrId().equals(eaoPeToComp.getStrId()))  {
			return(false);
		}
		if (isFinal() != eaoPeToComp.isFinal())  {
			return(false);
		}
		if (isUnsigned() != eaoPeToComp.isUnsigned())  {
			return(false);
		}
		if (isValid() != eaoPeToComp.isValid())  {
			return(false);
		}
		// Constraints are compared only by presence, not by content.
		if (!((null == getEaoConstraints() && null == eaoPeToComp.getEaoConstraints())
			|| (null != getEaoConstraints() && null != eaoPeToComp.getEaoConstraints()))) {
			return(false);
		}

		// Step 2: Compare values.
		if (null != getStrValue()) {
			if (getStrValue().equals(eaoPeToComp.getStrValue()))  {
			}
			else  {
				return(false);
			}
		}
		else  {
			if (null != eaoPeToComp.getStrValue())  {
				return(false);
			}
		}

		if (null != getStrValueDefault()) {
			if (getStrValueDefault().equals(eaoPeToComp.getStrValueDefault()))  {
			}
			else  {
				return(false);
			}
		}
		else  {
			if (null != eaoPeToComp.getStrValueDefault())  {
				return(false);
			}
		}

		// Exceptions thrown by the getters are ignored here.
		try  {
			if (null != getVectorValue())  {
				if (getVectorValue().equals(eaoPeToComp.getVectorValue()))  {
				}
				else  {
					return(false);
				}
			}
			else  {
				if (null != eaoPeToComp.getVectorValue())  {
					return(false);
				}
			}
		}
		catch (Exception e)  {
			// nothing to do here. Fallthrough.
		}

		try  {
			if (null != getVectorValueDefault())  {
				if (getVectorValueDefault().equals(eaoPeToComp.getVectorValueDefault()))  {
				}
				else  {
					return(false);
				}
			}
			else  {
				if (null != eaoPeToComp.getVectorValueDefault())  {
					return(false);
				}
			}
		}
		catch (Exception e)  {
			// nothing to do here. Fallthrough.
		}

		try  {
			// getObjValue builds new wrappers from text-backed values, so those compare by value.
			// A byte array compares by reference here.
			if (null != getObjValue())  {
				if (getObjValue().equals(eaoPeToComp.getObjValue()))  {
				}
				else  {
					return(false);
				}
			}
			else  {
				if (null != eaoPeToComp.getObjValue())  {
					return(false);
				}
			}
		}
		catch (Exception e)  {
			// nothing to do here. Fallthrough.
		}

		try  {
			if (null != getObjValueDefault())  {
				if (getObjValueDefault().equals(eaoPeToComp.getObjValueDefault()))  {
				}
				else  {
					return(false);
				}
			}
			else  {
				if (null != eaoPeToComp.getObjValueDefault())  {
					return(false);
				}
			}
		}
		catch (Exception e)  {
			// nothing to do here. Fallthrough.
		}

		// When code arrives here, everything is fine.
		return(true);

	} // equals


	/**Returns a hash code built from the type and the id, consistent with equals.
	 *
	 * @return Hash code of this property.
	 */
	public int hashCode()
	{
		return(nType * 31 + (null == strId ? 0 : strId.hashCode()));

	} // hashCode


	/**Returns the name (id) of the property.
	 *
	 * @return Name of this property as id string.
	 */
	public String toString()
	{
		// Falls back to Object.toString when no id is set, as after a constructor that received a
		// null id.
		if (null != strId)  return strId;
        else {
              return super.toString();
        }

	} // toString

} // EAO_PropEntry
