/*
 * Validates one value-and-unit field given as raw bytes against a configured expectation and
 * reports the outcome through the base class result. The setters store the expected type, value
 * pattern, unit pattern and digit limits. validate() splits the bytes at the first '*' into
 * strValueFound and strUnitFound, runs the check chosen by nValType, then applies the value and
 * unit pattern checks. The type is held twice, as nValType and strValType, and validate() first
 * re-derives nValType from strValType, so the text form decides. Each failed check adds its own
 * entry, so one value can yield several errors, and the result is stored only at the end of
 * validate().
 */
package de.pririria.pack.etc;

public class ETC_Frm1107Value extends ETC_FrmRootAdapter {
// Begin - Statics -----------------------------------------------------------	
	public static final byte BYT_STR_CHK_EXACT = (byte)'!';
	/**
	 * The '!' above marks an expected value as an exact literal when it is its first character, so
	 * "!12.5" must equal "12.5", while a value without it is used as a regular expression. The '*'
	 * here separates value from unit in the raw data, and only its first occurrence splits.
	 */
	public static final byte BYT_1107_STAR     = (byte)'*';
	/**
	 * Kept as int for String.indexOf(int), which finds the decimal point when counting digits
	 * before and after it in FLOAT values.
	 */
	public static final int CHR_DEC_DOT = (int)'.';
	/**
	 * Marks a digit limit as unset; for STRING the length check runs only when both pre-dot limits
	 * differ from it.
	 */
	public static final int N_LEN_NOT_SET = -1;
	/**
	 * Both patterns go through String.matches, so they must cover the whole value: "12" is an INT,
	 * while "-12" and "12.0" are not.
	 */
	public static final String STR_REGEXP_INT   = "[0-9]+";
	/**
	 * Needs at least one digit, exactly one dot, then any number of digits: "12." and "0.5" match,
	 * ".5" and "12" do not.
	 */
	public static final String STR_REGEXP_FLOAT = "[0-9]+[.]{1}[0-9]*";
	public static final int N_TYPE_UNKNOWN = 1;
	public static final int N_TYPE_STRING = 1;
	public static final int N_TYPE_LONGINT = 2;
	public static final int N_TYPE_DOUBLE = 3;
	/**
	 * Numeric codes of the fixed-length time and date formats, each paired with a keyword below
	 * and a length constant further down.
	 */
	public static final int N_TYPE_EDIS_Z4     = 30;
	public static final int N_TYPE_EDIS_ZS5    = 31;
	public static final int N_TYPE_EDIS_Z6     = 32;
	public static final int N_TYPE_EDIS_ZS7    = 33;
	public static final int N_TYPE_EDIS_ZST10  = 34;
	public static final int N_TYPE_EDIS_ZSTS11 = 35;
	public static final int N_TYPE_EDIS_ZST12  = 36;
	public static final int N_TYPE_EDIS_ZSTS13 = 37;
	public static final int N_TYPE_EDIS_D6     = 38;
	public static final int N_TYPE_EDIS_DS7    = 39;
	/**
	 * Keywords accepted by setStrValType(), ignoring case; setNValType() writes the matching one
	 * back into strValType.
	 */
	public static final String STR_TYPE_STRING = "STRING";
	public static final String STR_TYPE_UNKNOWN = "UNKNOWN";
	public static final String STR_TYPE_LONGINT = "INT";
	public static final String STR_TYPE_DOUBLE = "FLOAT";
	public static final String STR_TYPE_EDIS_Z4     = "EDIS_Z4";
	public static final String STR_TYPE_EDIS_ZS5    = "EDIS_ZS5";
	public static final String STR_TYPE_EDIS_Z6     = "EDIS_Z6";
	public static final String STR_TYPE_EDIS_ZS7    = "EDIS_ZS7";
	public static final String STR_TYPE_EDIS_ZST10  = "EDIS_ZST10";
	public static final String STR_TYPE_EDIS_ZSTS11 = "EDIS_ZSTS11";
	public static final String STR_TYPE_EDIS_ZST12  = "EDIS_ZST12";
	public static final String STR_TYPE_EDIS_ZSTS13 = "EDIS_ZSTS13";
	public static final String STR_TYPE_EDIS_D6     = "EDIS_D6";
	public static final String STR_TYPE_EDIS_DS7    = "EDIS_DS7";
// End - Statics -------------------------------------------------------------

/**
 * Raw data, which will be validated.
 */
  protected byte[] bytRawData = null;

	/**
	 * May carry the leading "!" marker, which getStrValue() hides for STRING type but which
	 * validate() honours for every type.
	 */
	private String strValue = null;  // Expected value
  /**
   * Kept in step with strValType by both setters; validate() re-derives it from strValType before
   * using it.
   */
  private int nValType = ETC_Frm1107Value.N_TYPE_UNKNOWN; // Expected type format
	private String strValType = ETC_Frm1107Value.STR_TYPE_STRING; // Expected type in text format
  private int nValOption = 0;  // Expected option value format
  
  /**
   * Used as a regular expression that must match the whole found unit.
   */
  private String strUnit = null; // Expected unit. Must match, if not null and not empty
  private int nUnitOption = 0; // Not used

  /**
   * Limits on digits before the decimal point (Vk) and after it (Nk). FLOAT uses all four; INT and
   * STRING use only the Vk pair, as bounds on the whole value length.
   */
  private int nMinVkStellen = ETC_Frm1107Value.N_LEN_NOT_SET;
  private int nMaxVkStellen = ETC_Frm1107Value.N_LEN_NOT_SET;
  private int nMinNkStellen = ETC_Frm1107Value.N_LEN_NOT_SET;
  private int nMaxNkStellen = ETC_Frm1107Value.N_LEN_NOT_SET;

	/**
	 * Results of the last validate(): the part before the first '*' and the part after it. An
	 * empty value becomes "", and the unit stays null when no '*' was found.
	 */
	private String strValueFound = null;
	private String strUnitFound = null;

// Supported field length
	private static final int N_LEN_EDIS_Z4     = 4;
	/**
	 * Exact lengths each EDIS format must have. Z6 and D6 share 6 and ZS7 and DS7 share 7, and
	 * each variant with a leading S is one longer for the season digit.
	 */
	private static final int N_LEN_EDIS_ZS5    = 5;
	private static final int N_LEN_EDIS_Z6     = 6;
	private static final int N_LEN_EDIS_ZS7    = 7;
	private static final int N_LEN_EDIS_ZST10  = 10;
	private static final int N_LEN_EDIS_ZSTS11 = 11;
	private static final int N_LEN_EDIS_ZST12  = 12;
	private static final int N_LEN_EDIS_ZSTS13 = 13;
	private static final int N_LEN_EDIS_D6     = 6;
	private static final int N_LEN_EDIS_DS7    = 7;

	/**
	 * Sets only the base class default OK message from resources; all expectations start unset,
	 * with strValType STRING.
	 */
	public ETC_Frm1107Value() {
		super();
		super.strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ValidateOk");
	}
	
  public byte[] getBytRawData() {
    return bytRawData;
  }
  
  /**
   * Stores the array itself, not a copy; validate() overwrites this field with its own input.
   */
  public void setBytRawData(byte[] bytNewRawData) {
    this.bytRawData = bytNewRawData;
    // Each setter calls the base class invalidate() after changing a setting.
    super.invalidate();
  }

  public int getNUnitOption() {
    return nUnitOption;
  }
  
  public void setNUnitOption(int unitOption) {
    nUnitOption = unitOption;
    super.invalidate();
  }
  
  public int getNValOption() {
    return nValOption;
  }

  public void setNValOption(int valOption) {
    nValOption = valOption;
    super.invalidate();
  }

  public int getNValType() {
    return nValType;
  }

  /**
   * Also rewrites strValType from the code. Any code not listed yields "UNKNOWN", which
   * setStrValType() then rejects, so the next validate() throws.
   */
  public void setNValType(int valType) {
    nValType = valType;
    super.invalidate();
		// Also set the strValType automatically
		switch (nValType) {
			case N_TYPE_STRING:
				strValType = STR_TYPE_STRING;
				break;
			case N_TYPE_DOUBLE:
				strValType = STR_TYPE_DOUBLE;
				break;
			case N_TYPE_LONGINT:
				strValType = STR_TYPE_LONGINT;
				break;
			case N_TYPE_EDIS_Z4:
				strValType = STR_TYPE_EDIS_Z4;
				break;
			case N_TYPE_EDIS_ZS5:
				strValType = STR_TYPE_EDIS_ZS5;
				break;
			case N_TYPE_EDIS_Z6:
				strValType = STR_TYPE_EDIS_Z6;
				break;
			case N_TYPE_EDIS_ZS7:
				strValType = STR_TYPE_EDIS_ZS7;
				break;
			case N_TYPE_EDIS_ZST10:
				strValType = STR_TYPE_EDIS_ZST10;
				break;
			case N_TYPE_EDIS_ZSTS11:
				strValType = STR_TYPE_EDIS_ZSTS11;
				break;
			case N_TYPE_EDIS_ZST12:
				strValType = STR_TYPE_EDIS_ZST12;
				break;
			case N_TYPE_EDIS_ZSTS13:
				strValType = STR_TYPE_EDIS_ZSTS13;
				break;
			case N_TYPE_EDIS_D6:
				strValType = STR_TYPE_EDIS_D6;
				break;
			case N_TYPE_EDIS_DS7:
				strValType = STR_TYPE_EDIS_DS7;
				break;
			default:
				strValType = STR_TYPE_UNKNOWN;
				break;
		} // End switch
  }

	public String getStrValType() {
		return strValType;
	}

	/**
	 * Maps the keyword to nValType, ignoring case. An unrecognized keyword throws after strValType
	 * has already been overwritten and invalidate() called, while nValType keeps its old code.
	 * Null stores "UNKNOWN", which a later validate() sends back through here and which then
	 * throws as unrecognized.
	 */
	public void setStrValType(String strNewValType) throws Exception {
		strValType = strNewValType;
    super.invalidate();
		if (null == strValType) {
			strValType = STR_TYPE_UNKNOWN;
      nValType = N_TYPE_UNKNOWN;
			return;
		} // End if
		if (strValType.equalsIgnoreCase(STR_TYPE_STRING)) {
      nValType = N_TYPE_STRING;
		}
		else {
			if (strValType.equalsIgnoreCase(STR_TYPE_LONGINT)) {
      	nValType = N_TYPE_LONGINT;
			}
			else {
				if (strValType.equalsIgnoreCase(STR_TYPE_DOUBLE)) {
      		nValType = N_TYPE_DOUBLE;
				}
				else {
					if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_Z4)) {
      			nValType = N_TYPE_EDIS_Z4;
					}
					else {
						if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_ZS5)) {
      				nValType = N_TYPE_EDIS_ZS5;
						}
						else {
							if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_Z6)) {
      					nValType = N_TYPE_EDIS_Z6;
							}
							else {
								if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_ZS7)) {
      						nValType = N_TYPE_EDIS_ZS7;
								}
								else {
									if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_ZST10)) {
      							nValType = N_TYPE_EDIS_ZST10;
									}
									else {
										if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_ZSTS11)) {
      								nValType = N_TYPE_EDIS_ZSTS11;
										}
										else {
											if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_ZST12)) {
      									nValType = N_TYPE_EDIS_ZST12;
											}
											else {
												if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_ZSTS13)) {
      										nValType = N_TYPE_EDIS_ZSTS13;
												}
												else {
													if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_D6)) {
      											nValType = N_TYPE_EDIS_D6;
													}
													else {
														if (strValType.equalsIgnoreCase(STR_TYPE_EDIS_DS7)) {
      												nValType = N_TYPE_EDIS_DS7;
														}
														else {
														  throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrTypeKeyword") + strValType);
														}
													} // if D6
												} // if ZSTS13
											} // if ZST12
										} // if ZSTS11
									} // if ZST10
								} // if ZS7
							} // if Z6
						} // if ZS5
					} // if Z4
				} // if DOUBLE
			} // if LONGINT
		} // if STRING
	}

  /**
   * For STRING type, strips one leading "!", so "!abc" is returned as "abc". Other types return
   * the stored text unchanged, marker included.
   */
  public String getStrValue() {
		if (ETC_Frm1107Value.N_TYPE_STRING == nValType) {
			if ((null != strValue) && (strValue.length() > 0) && (ETC_Frm1107Value.BYT_STR_CHK_EXACT == strValue.charAt(0))) {
				return strValue.substring(1);
			}
		}
    return strValue;
  }

  /**
   * Stores the text as given; a leading "!" switches validate() to exact comparison.
   */
  public void setStrValue(String strNewValue) {
    this.strValue = strNewValue;
    super.invalidate();
  }

	// Prüfsteuerzeichen nur bei Stringtypen
	public void setStrValue(String strNewValue, boolean bUseCtrlInfo) {
		// With the flag set, a STRING value that already starts with "!" keeps that marker, so
		// stored "!abc" plus new "xyz" gives "!xyz". A null value or a false flag falls through to
		// the plain setter, which replaces the marker too.
		if ((null != strNewValue) && bUseCtrlInfo) {
			// Prüfsteuerzeichen "!" bei Strings beachten
			if ((ETC_Frm1107Value.N_TYPE_STRING == nValType) && (null != strValue) && (strValue.length() > 0) && (ETC_Frm1107Value.BYT_STR_CHK_EXACT == strValue.charAt(0))) {
				strValue = strValue.substring(0, 1) + strNewValue;
			}
			else {
				strValue = strNewValue;
			}
			super.invalidate();
		}
		else {
			this.setStrValue(strNewValue);
		}
	}

  public int getNMaxNkStellen() {
    return nMaxNkStellen;
  }

  /**
   * The limit setters do not compare min against max; validate() simply reports an error when a
   * count lies outside [min, max].
   */
  public void setNMaxNkStellen(int maxNkStellen) {
    nMaxNkStellen = maxNkStellen;
    super.invalidate();
  }

  public int getNMaxVkStellen() {
    return nMaxVkStellen;
  }

  public void setNMaxVkStellen(int maxVkStellen) {
    nMaxVkStellen = maxVkStellen;
    super.invalidate();
  }

  public int getNMinNkStellen() {
    return nMinNkStellen;
  }

  public void setNMinNkStellen(int minNkStellen) {
    nMinNkStellen = minNkStellen;
    super.invalidate();
  }

  public int getNMinVkStellen() {
    return nMinVkStellen;
  }

  public void setNMinVkStellen(int minVkStellen) {
    nMinVkStellen = minVkStellen;
    super.invalidate();
  }

  public String getStrUnit() {
    return strUnit;
  }

  public void setStrUnit(String strUnit) {
    this.strUnit = strUnit;
    super.invalidate();
  }
	
	public String getStrValueFound() {
		return strValueFound;
	}

	public String getStrUnitFound() {
		return strUnitFound;
	}
	
  /**
   * Copies this class's fields from etcSrc into etcDst, or into a new instance when etcDst is
   * null, and returns the target. A null etcSrc returns null even when etcDst is given. A null
   * array or string in the source is skipped, so the target keeps its previous value for that
   * field. Unlike the setters, it does not call invalidate().
   */
  public static ETC_Frm1107Value copy(ETC_Frm1107Value etcSrc, ETC_Frm1107Value etcDst) {
    if (null == etcSrc) {
      return null;
    }
    
    ETC_Frm1107Value etcCopy = etcDst;
    if (null == etcCopy) {
      etcCopy = new ETC_Frm1107Value();
    }
    
    if (null != etcSrc.bytRawData) {
      // clone() gives the target its own array, so later changes to either array do not reach the
      // other.
      etcCopy.bytRawData = etcSrc.bytRawData.clone();
    }
    
    etcCopy.nMaxNkStellen = etcSrc.nMaxNkStellen;
    etcCopy.nMaxVkStellen = etcSrc.nMaxVkStellen;
    etcCopy.nMinNkStellen = etcSrc.nMinNkStellen;
    etcCopy.nMinVkStellen = etcSrc.nMinVkStellen;
    etcCopy.nUnitOption = etcSrc.nUnitOption;
    etcCopy.nValOption = etcSrc.nValOption;
    // nValType and strValType are copied together so the pair stays consistent.
    etcCopy.nValType = etcSrc.nValType;
		if (null != etcSrc.strValType) {
			etcCopy.strValType = new String(etcSrc.strValType);
		}
    if (null != etcSrc.strUnit) {
      etcCopy.strUnit = new String(etcSrc.strUnit);
    }
    if (null != etcSrc.strUnitFound) {
      etcCopy.strUnitFound = new String(etcSrc.strUnitFound);
    }
    if (null != etcSrc.strValue) {
      etcCopy.strValue = new String(etcSrc.strValue);
    }
    if (null != etcSrc.strValueFound) {
      etcCopy.strValueFound = new String(etcSrc.strValueFound);
    }
    
    return etcCopy;
  }
  
  /**
   * Runs one full check and stores the result via setEtcResult(). The result is cleared first, so
   * if any exception escapes, such as a bad type keyword, a null or non-byte[] input, or an
   * unknown type code, the base class holds null.
   */
  public void validate(Object objToValidate) throws Exception {
  	super.setEtcResult(null);
		// Must precede the switch, which reads nValType; an unrecognized strValType makes
		// validate() throw here, before the input is touched.
		this.setStrValType(strValType); // Send through set to get consistency between strValType and nValType
  	if (null == objToValidate) {
  		// Checked before the cast, because casting null succeeds and the length access would
  		// otherwise be reported by the catch below as a wrong type.
  		throw new NullPointerException();
  	}
  	
    int nRawLength = 0;
    
    try {
		  // A non-byte[] object fails the cast with ClassCastException, which becomes an Exception
		  // naming the object. The array is kept by reference in bytRawData.
		  bytRawData = (byte[])objToValidate;
      nRawLength = bytRawData.length;
    }
    catch (Exception exc) {
			// Exception, not NPO (Nullpointer Object), Null cannot happen here!		
			throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateNotAllowedFor") + objToValidate);
		}

    // Cleared so the results of an earlier call never leak into this one.
    strValueFound = null;
    strUnitFound = null;
    // "12.5*kWh" gives value "12.5" and unit "kWh", and "12*" gives an empty unit. Without a '*'
    // the whole input is the value and strUnitFound stays null. Bytes are decoded with the
    // platform default charset.
    if (nRawLength > 0) {
    	int nActIndex = 0;
    	byte[] bytHlp = null;
    	// Value and unit are separated by '*'
    	while ((nActIndex < nRawLength) && (BYT_1107_STAR != bytRawData[nActIndex])) {
    		nActIndex ++;
    	} // End while
    	// A '*' at index 0 gives an empty array here, so the value becomes "" rather than null.
    	bytHlp = new byte[nActIndex];
    	System.arraycopy(this.bytRawData, 0, bytHlp, 0, bytHlp.length);
    	strValueFound = new String(bytHlp);
    	// True only when a '*' was found. The unit starts one byte after it, so its length is
    	// nRawLength - nActIndex - 1, which is 8 - 4 - 1 = 3 in the example.
    	if (nActIndex < nRawLength) {
    		bytHlp = new byte[nRawLength - (nActIndex + 1)];
    		System.arraycopy(this.bytRawData, (nActIndex + 1), bytHlp, 0, bytHlp.length);
    		strUnitFound = new String(bytHlp);
    	} // End if
		} // End if 
		
		String strErr = null;
		String strHlp = null;
		ETC_Result etcResult = null;
		
		// The OK text always goes in first, showing the found value or the empty-value text. A
		// missing value is normalised to "" so the later checks can call length() and matches() on
		// it.
		if ((null != strValueFound) && (strValueFound.length() > 0)) {
			strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ValidateOk") + strValueFound;
		}
		else {
		  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ValidateOk") + ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ValidateEmpty");
			strValueFound = new String();
		} // End if
		strHlp = strUnitFound;
    // The unit is appended only when non-empty, giving the OK text plus "12.5 * kWh". The OK entry
    // goes in with code 2 and every failure below with code 4; each addError() call receives the
    // current etcResult, and its return value replaces it.
    if ((null != strHlp) && (strHlp.length() > 0)) {
      strErr = strErr + " * " + this.getStrUnitFound();
    } // End if
		// Build Ok message
		etcResult = addError(strErr, 2, etcResult);
    // Get the values 
    int nLen = strValueFound.length();
    // Set by INT, and by STRING when both Vk limits are set, to run the shared length check after
    // the switch. nLen counts chars of the decoded string, not raw bytes.
    boolean bChkLen = false;
    switch (nValType) {
      case ETC_Frm1107Value.N_TYPE_STRING:
        // Length is only checked, if both limits are set
        if (    (nMinVkStellen != ETC_Frm1107Value.N_LEN_NOT_SET)
                && (nMaxVkStellen != ETC_Frm1107Value.N_LEN_NOT_SET)
           ) {
          bChkLen = true;
        }
        break;
      case ETC_Frm1107Value.N_TYPE_LONGINT:
        bChkLen = true;
        break;
      // Digit counting needs the float shape, so a non-matching value gets one error and skips the
      // limit checks.
      case ETC_Frm1107Value.N_TYPE_DOUBLE:
        // Check number of digits
				if (!strValueFound.matches(ETC_Frm1107Value.STR_REGEXP_FLOAT)) {
				  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateNotAFloat") + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
          break;
				} // End if not float
				// For "12.345", nLen is 6 and the dot at index 2 gives 2 digits before it and 6 -
				// 2 - 1 = 3 after it. Each side is checked against its own min and max and
				// reported separately.
				int nLenVk = strValueFound.indexOf(ETC_Frm1107Value.CHR_DEC_DOT);
				int nLenNk = nLen - nLenVk - 1;
				if ((nMinVkStellen > nLenVk) || (nMaxVkStellen < nLenVk)) {
					// Error not fulfilled
				  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateVkMinMax") + nMinVkStellen + " / " + nLenVk + " / " + nMaxVkStellen;
					etcResult = addError(strErr, 4, etcResult);
				}
				if ((nMinNkStellen > nLenNk) || (nMaxNkStellen < nLenNk)) {
					// Error not fulfilled
				  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateNkMinMax") + nMinNkStellen + " / " + nLenNk + " / " + nMaxNkStellen;
					etcResult = addError(strErr, 4, etcResult);
				}
        break;
      // The EDIS cases share one pattern. A wrong length gives a single length error, and an
      // all-zero value of the right length is accepted unchecked. Otherwise each field is checked
      // on its own, so "2561" gets both an hour and a minute error.
      case ETC_Frm1107Value.N_TYPE_EDIS_Z4:
				if (ETC_Frm1107Value.N_LEN_EDIS_Z4 == nLen) {
					if (!"0000".equals(strValueFound)) { // Ok
						// Prüfen auf Uhrzeit HH/MM
						if (!this.chkHour(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateHour") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Stunde
						if (!this.chkMinute(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMinute") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Minute
					} // if 0 Format?
					// Available format 0000 = Ok
				}
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisZ4") + ETC_Frm1107Value.N_LEN_EDIS_Z4 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if
    		break;
      case ETC_Frm1107Value.N_TYPE_EDIS_ZS5:
  			if (ETC_Frm1107Value.N_LEN_EDIS_ZS5 == nLen) {
					// Position 0 holds the season digit checked by chkSaison(). Dropping it lets
					// chkHour() and chkMinute() read the time at their fixed offsets 0-1 and 2-3,
					// so "11230" is checked as time "1230".
					if (!"00000".equals(strValueFound)) { // Ok
							// Saisonkennung bei Pos.0 überspringen
							strHlp = strValueFound.substring(1);
							// Prüfen auf Uhrzeit HH/MM
							if (!this.chkHour(strHlp)) {
							  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateHour") + strValueFound;
								etcResult = addError(strErr, 4, etcResult);
						} // End if Stunde
						if (!this.chkMinute(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMinute") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Minute
						// Prüfen der Winter/Sommer/Übergangszeit Kennung bei Pos 1 (0/1/2)
						if (!this.chkSaison(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSaison") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Saison
					} // if not Format 00000
				} 
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisZS5") + ETC_Frm1107Value.N_LEN_EDIS_ZS5 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if Len ZS5
    		break;
      case ETC_Frm1107Value.N_TYPE_EDIS_Z6:
				if (ETC_Frm1107Value.N_LEN_EDIS_Z6 == nLen) {
					// Layout HHMMSS: chkSecond() reads offsets 4-5, so "235960" fails only the
					// second check.
					if (!"000000".equals(strValueFound)) { // Ok
						// Prüfen auf Uhrzeit HH/MM/SS
						if (!this.chkHour(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateHour") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Stunde
						if (!this.chkMinute(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMinute") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Minute
						if (!this.chkSecond(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSecond") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Sekunde
					} // if 0 Format?
					// Available format 000000 = Ok
				}
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisZ6") + ETC_Frm1107Value.N_LEN_EDIS_Z6 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if
				break;
      case ETC_Frm1107Value.N_TYPE_EDIS_ZS7:
				if (ETC_Frm1107Value.N_LEN_EDIS_ZS7 == nLen) {
					// The season digit is followed by HHMMSS, so "0123045" is checked as time
					// "123045".
					if (!"0000000".equals(strValueFound)) { // Ok
						// Saisonkennung bei Pos.0 überspringen
						strHlp = strValueFound.substring(1);
						// Prüfen auf Uhrzeit HH/MM/SS
						if (!this.chkHour(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateHour") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Stunde
						if (!this.chkMinute(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMinute") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Minute
						if (!this.chkSecond(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSecond") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Sekunde
						// Prüfen der Winter/Sommer/Übergangszeit Kennung bei Pos 1 (0/1/2)
						if (!this.chkSaison(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSaison") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Saison
					} // if not Format 0000000
				} 
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisZS7") + ETC_Frm1107Value.N_LEN_EDIS_ZS7 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if Len ZS7
				break;
      case ETC_Frm1107Value.N_TYPE_EDIS_ZST10:
				if (ETC_Frm1107Value.N_LEN_EDIS_ZST10 == nLen) {
					// Layout YYMMDDhhmm: offset 6 starts the time, while the date checks read
					// offsets 0-5 of the whole value. "2402291230" passes, because 24 counts as a
					// leap year in chkDay().
					if (!"0000000000".equals(strValueFound)) { // Ok
						// Datum JJMMTT überspringen
						strHlp = strValueFound.substring(6);
						// Prüfen auf Uhrzeit HH/MM
						if (!this.chkHour(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateHour") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Stunde
						if (!this.chkMinute(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMinute") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Minute
						// Prüfen auf Datum JJMMTT
						if (!this.chkYear(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateYear") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Jahr
						if (!this.chkMonth(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMonth") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Monat
						if (!this.chkDay(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateDay") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Tag
					} // if not all 0
					// Available format 0000000000 = Ok
				}
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisZST10") + ETC_Frm1107Value.N_LEN_EDIS_ZST10 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if
				break;
      case ETC_Frm1107Value.N_TYPE_EDIS_ZSTS11:
				if (ETC_Frm1107Value.N_LEN_EDIS_ZSTS11 == nLen) {
					// Layout is a season digit, then YYMMDD, then hhmm. The time starts at offset
					// 7 and the date at offset 1, while chkSaison() reads offset 0 of the whole
					// value.
					if (!"00000000000".equals(strValueFound)) { // Ok
						// Saisonkennung und Datum überspringen
						strHlp = strValueFound.substring(7);
						// Prüfen auf Uhrzeit HH/MM
						if (!this.chkHour(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateHour") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Stunde
						if (!this.chkMinute(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMinute") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Minute
						// Prüfen auf Datum JJMMTT nach der Saisonkennung (Pos.0)
						strHlp = strValueFound.substring(1);
						if (!this.chkYear(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateYear") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Jahr
						if (!this.chkMonth(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMonth") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Monat
						if (!this.chkDay(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateDay") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Tag
						// Prüfen der Winter/Sommer/Übergangszeit Kennung bei Pos 1 (0/1/2)
						if (!this.chkSaison(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSaison") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Saison
					} // if not all 0
					// Available format 00000000000 = Ok
				}
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisZSTS11") + ETC_Frm1107Value.N_LEN_EDIS_ZSTS11 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if
				break;
      case ETC_Frm1107Value.N_TYPE_EDIS_ZST12:
				if (ETC_Frm1107Value.N_LEN_EDIS_ZST12 == nLen) {
					// Layout YYMMDDhhmmss, with the same offsets as the ten-character form plus
					// seconds at time offsets 4-5.
					if (!"000000000000".equals(strValueFound)) { // Ok
						// Datum JJMMTT überspringen
						strHlp = strValueFound.substring(6);
						// Prüfen auf Uhrzeit HH/MM/SS
						if (!this.chkHour(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateHour") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Stunde
						if (!this.chkMinute(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMinute") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Minute
						if (!this.chkSecond(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSecond") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Sekunde
						// Prüfen auf Datum JJMMTT
						if (!this.chkYear(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateYear") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Jahr
						if (!this.chkMonth(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMonth") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Monat
						if (!this.chkDay(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateDay") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Tag
					} // if not all 0
					// Available format 000000000000 = Ok
				}
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisZST12") + ETC_Frm1107Value.N_LEN_EDIS_ZST12 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if
				break;
      case ETC_Frm1107Value.N_TYPE_EDIS_ZSTS13:
				if (ETC_Frm1107Value.N_LEN_EDIS_ZSTS13 == nLen) {
					// Layout is a season digit, then YYMMDDhhmmss, with the time at offset 7 and
					// the date at offset 1.
					if (!"0000000000000".equals(strValueFound)) { // Ok
						// Saisonkennung und Datum überspringen
						strHlp = strValueFound.substring(7);
						// Prüfen auf Uhrzeit HH/MM/SS
						if (!this.chkHour(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateHour") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Stunde
						if (!this.chkMinute(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMinute") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Minute
						if (!this.chkSecond(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSecond") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Sekunde
						// Prüfen auf Datum JJMMTT nach der Saisonkennung (Pos.0)
						strHlp = strValueFound.substring(1);
						if (!this.chkYear(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateYear") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Jahr
						if (!this.chkMonth(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMonth") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Monat
						if (!this.chkDay(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateDay") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Tag
						// Prüfen der Winter/Sommer/Übergangszeit Kennung bei Pos 1 (0/1/2)
						if (!this.chkSaison(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSaison") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Saison
					} // if not all 0
					// Available format 0000000000000 = Ok
				}
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisZSTS13") + ETC_Frm1107Value.N_LEN_EDIS_ZSTS13 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if
				break;
      case ETC_Frm1107Value.N_TYPE_EDIS_D6:
				if (ETC_Frm1107Value.N_LEN_EDIS_D6 == nLen) {
					// Date only, YYMMDD. It has the same length as Z6, so only the configured type
					// tells the two apart.
					if (!"000000".equals(strValueFound)) { // Ok
						// Prüfen auf Datum JJMMTT
						if (!this.chkYear(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateYear") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Jahr
						if (!this.chkMonth(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMonth") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Monat
						if (!this.chkDay(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateDay") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Tag
					} // if not all 0
					// Available format 000000 = Ok
				}
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisD6") + ETC_Frm1107Value.N_LEN_EDIS_D6 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if
				break;
      case ETC_Frm1107Value.N_TYPE_EDIS_DS7:
				if (ETC_Frm1107Value.N_LEN_EDIS_DS7 == nLen) {
					// A season digit followed by YYMMDD; the date is read from offset 1.
					if (!"0000000".equals(strValueFound)) { // Ok
						// Saisonkennung bei Pos.0 überspringen
						strHlp = strValueFound.substring(1);
						// Prüfen auf Datum JJMMTT
						if (!this.chkYear(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateYear") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Jahr
						if (!this.chkMonth(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateMonth") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Monat
						if (!this.chkDay(strHlp)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateDay") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Tag
						// Prüfen der Winter/Sommer/Übergangszeit Kennung bei Pos 1 (0/1/2)
						if (!this.chkSaison(strValueFound)) {
						  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateSaison") + strValueFound;
							etcResult = addError(strErr, 4, etcResult);
						} // End if Saison
					} // if not all 0
					// Available format 0000000 = Ok
				}
				else {
					strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateLenNotEdisDS7") + ETC_Frm1107Value.N_LEN_EDIS_DS7 + " / " + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
				} // End if
				break;
      default:
        // The message is built from the literal key text and the code, without a resource lookup.
        throw new Exception("ETC_Frm1107Value.STR.ErrUnknownValType" + nValType);
    } // End switch

    // Shared check for INT, and for STRING with both limits set: the whole value length must lie
    // in [nMinVkStellen, nMaxVkStellen]. "12345" with limits 1 and 4 fails with "1 / 5 / 4".
    if (bChkLen) {
      if ((nMinVkStellen > nLen) || (nMaxVkStellen < nLen)) {
				// Error not fulfilled
			  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateVkMinMax") + nMinVkStellen + " / " + nLen + " / " + nMaxVkStellen;
				etcResult = addError(strErr, 4, etcResult);
      } // End if Length
      if (ETC_Frm1107Value.N_TYPE_LONGINT == nValType) {
        // Digits only, so a sign or a decimal point fails. This runs in addition to the length
        // check, so "-12" with limits 1 to 3 gets only the format error.
        if (!strValueFound.matches(ETC_Frm1107Value.STR_REGEXP_INT)) {
				  strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateNotAnInt") + strValueFound;
					etcResult = addError(strErr, 4, etcResult);
        } // End if nan Int
      } // End if Strtype
    } // End if

    // Check the value against the expected pattern, or exactly if prefixed with "!"
    if ((null != strValueFound) && (null != strValue) && (strValue.length() > 0)) {
    	// Without "!", the expected value is a whole-string regular expression; for example,
    	// "12[.][0-9]+" accepts "12.5". With "!", the rest is compared literally, for every type
    	// and not only STRING.
    	if (ETC_Frm1107Value.BYT_STR_CHK_EXACT != strValue.charAt(0)) {
    		if (!strValueFound.matches(strValue)) {
    			strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateValueNotAsRequired") + strValueFound + " / " + strValue;
    			etcResult = addError(strErr, 4, etcResult);
    		} // End if
    	} // End if
      if (ETC_Frm1107Value.BYT_STR_CHK_EXACT == strValue.charAt(0)) {
    		if (!strValue.substring(1).equals(strValueFound)) {
    			strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateValueNotAsRequired") + strValueFound + " / " + strValue.substring(1);
    			etcResult = addError(strErr, 4, etcResult);
    		} // End if
    	} // End if
    } // End if
    // Another one - The unit
    if (    (                   (null != strUnit)
                        && (strUnit.length() > 0)
             )
           && (    (null == strUnitFound) || !strUnitFound.matches(strUnit)
              )
       ) {
 			// Reached when a unit is expected and the found unit is missing or does not match it as a
 			// whole-string regular expression. A null or empty strUnit skips this check.
 			strErr = ETC_ResTexte.getStringMw("ETC_Frm1107Value.STR.ErrValidateUnitNotAsRequired") + strUnitFound + " / " + strUnit;
			// The message shows the found unit, printed as "null" when no '*' was present,
			// followed by the expected pattern.
			etcResult = addError(strErr, 4, etcResult);
    }
    // Stored only here, after all checks, so the base class sees either null, when an exception
    // escaped, or the complete list of entries.
    super.setEtcResult(etcResult);
  }

	/**
	 * True when the first character is 0, 1 or 2; null or empty input gives false. Callers pass
	 * the whole value, so this reads position 0 of the field.
	 */
	private boolean chkSaison(String strToChk) {
		if ((null == strToChk) || !(1 <= strToChk.length())) {
			return false;
		}
		if ((('0' == strToChk.charAt(0)) || ('1' == strToChk.charAt(0)) || ('2' == strToChk.charAt(0)))) {
			// Ok
		}
		else {
			return false;
		} // if
		return true;
	}
	
	/**
	 * Reads the two characters at offsets 0-1 as an hour from 00 to 23. A parseInt failure such as
	 * "1a" is caught and gives false, as does a string shorter than 2.
	 */
	private boolean chkHour(String strToChk) {
		if ((null == strToChk) || !(2 <= strToChk.length())) {
			return false;
		}
		try {
			int nVal = Integer.parseInt(strToChk.substring(0, 2));
			if ((nVal < 0) || (nVal > 23)) {
				return false;
			} 
		}
		catch (Exception exc) {
			return false;
		} // End try
		return true;
	}
	
	/**
	 * Minute at offsets 2-3, from 00 to 59; the string needs at least 4 characters.
	 */
	private boolean chkMinute(String strToChk) {
		if ((null == strToChk) || !(4 <= strToChk.length())) {
			return false;
		}
		try {
			int nVal = Integer.parseInt(strToChk.substring(2, 4));
			if ((nVal < 0) || (nVal > 59)) {
				return false;
			} 
		}
		catch (Exception exc) {
			return false;
		} // End try
		return true;
	}
	
	/**
	 * Second at offsets 4-5, from 00 to 59; the string needs at least 6 characters.
	 */
	private boolean chkSecond(String strToChk) {
		if ((null == strToChk) || !(6 <= strToChk.length())) {
			return false;
		}
		try {
			int nVal = Integer.parseInt(strToChk.substring(4, 6));
			if ((nVal < 0) || (nVal > 59)) {
				return false;
			} 
		}
		catch (Exception exc) {
			return false;
		} // End try
		return true;
	}
	
	/**
	 * Year at offsets 0-1. Any two digits fall within the range, so in effect only non-numeric
	 * text fails.
	 */
	private boolean chkYear(String strToChk) {
		if ((null == strToChk) || !(2 <= strToChk.length())) {
			return false;
		}
		try {
			int nVal = Integer.parseInt(strToChk.substring(0, 2));
			if ((nVal < 0) || (nVal > 99)) {
				return false;
			} 
		}
		catch (Exception exc) {
			return false;
		} // End try
		return true;
	}
	
	/**
	 * Month at offsets 2-3, from 01 to 12.
	 */
	private boolean chkMonth(String strToChk) {
		if ((null == strToChk) || !(4 <= strToChk.length())) {
			return false;
		}
		try {
			int nVal = Integer.parseInt(strToChk.substring(2, 4));
			if ((1 > nVal) || (12 < nVal)) {
				return false;
			} 
		}
		catch (Exception exc) {
			return false;
		} // End try
		return true;
	}
	
	/**
	 * Checks the day at offsets 4-5 against the month length and reads year and month again
	 * itself. A month outside 1-12 indexes past nMonTab; that exception is caught and gives false,
	 * so a bad month also yields a day error.
	 */
	private boolean chkDay(String strToChk) {
		if ((null == strToChk) || !(6 <= strToChk.length())) {
			return false;
		}
		try {
			// Built per call because February is patched below; a shared table would keep 29 for
			// later calls.
			int[] nMonTab = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
			int nYear = Integer.parseInt(strToChk.substring(0, 2));
			int nMonth = Integer.parseInt(strToChk.substring(2, 4));
			int nVal = Integer.parseInt(strToChk.substring(4, 6));
			// Leap rule applied to the two-digit year: "24" is leap, "23" is not, and "00" counts
			// as leap through the % 400 branch. So "240229" passes and "230229" fails.
			if (((nYear % 4) == 0) && ((nYear % 100) != 0) || ((nYear % 400) == 0)) {
				// Schaltjahr
				nMonTab[1] = 29;
			}
			int nMaxDayInMonth = nMonTab[nMonth - 1];
			if ((1 > nVal) || (nMaxDayInMonth < nVal)) {
				return false;
			} 
		}
		catch (Exception exc) {
			return false;
		} // End try
		return true;
	}

}
