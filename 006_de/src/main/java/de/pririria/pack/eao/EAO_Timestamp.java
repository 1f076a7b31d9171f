/*
 * Holds a point in time as a long value with an offset and a reference code, plus a type number
 * and seven flags that switch year through milliseconds on or off. The constructors and
 * setNTimestamp fill value and reference. getStrReference turns the reference code into a resource
 * text. getStrTimestampFormatted and toString hand the object to EAO_TimeHelper for display,
 * except that the TLZ_SI reference is shown as hex. The -1 defaults of value and reference mark an
 * unset timestamp, which isValid reports.
 */
package de.pririria.pack.eao;

import java.io.Serializable;

/**
 * EAO_Timestamp
 */
public class EAO_Timestamp implements Serializable {

  public EAO_Timestamp()
  {
    // Leaves value and reference at their -1 defaults, so isValid returns false until both are
    // set.
    super();
  }

  public EAO_Timestamp(long nSegTime)
  {
    lTimestamp = nSegTime;
    // This is the code getStrReference maps to the BaseUTC text; the offset stays 0.
    nRefAsObis = -2113863424; // UTC
  }

  public EAO_Timestamp(long nSegTime, long nOffset, int nRef)
  {
    lTimestamp = nSegTime;
    lOffset = nOffset;
    nRefAsObis = nRef;
  }

  /**
   * Java picks this overload for an int argument, so new EAO_Timestamp(5) gets the TLZ_SI
   * reference, while new EAO_Timestamp(5L) gets UTC.
   */
  public EAO_Timestamp(int nSekundenindex)
  {
    setNTimestamp(nSekundenindex);
  }

  public boolean isValid()
  {
    if ((lTimestamp == -1) || (nRefAsObis == -1))
    {
      return false;
    }
    return true;
  }

  public long getLOffset() {
    return lOffset;
  }

  public void setLOffset(long l) {
    lOffset = l;
  }

  public long getLTimestamp() {
    return lTimestamp;
  }

  public void setLTimestamp(long l) {
    lTimestamp = l;
  }

  public void setNTimestamp(int n)
  {
    // Masks to the low 32 bits so the int counts as unsigned: n = -1 gives 4294967295, not -1,
    // which keeps isValid true.
    lTimestamp = (long)(n) & 0x00000000FFFFFFFFL;
    nRefAsObis = -2113862144; // TLZ_SI
  }

  public int getNRefAsObis() {
    return nRefAsObis;
  }

  public void setNRefAsObis(int n) {
    nRefAsObis = n;
  }

  /**
   * @return type of timestamp
   */
  public int getNType() {
    return nType;
  }

  /**
   * @param type is type of timestamp
   */
  public void setNType(int type) {
    nType = type;
  }

  public String getStrReference()
  {
    // Six reference codes have their own resource key; any other value, including the -1 default,
    // falls through to BaseUnknown.
    switch (nRefAsObis)
    {
    case -2113863424 : return EAO_ResTexte.getStringMw("EAO_Timestamp.STR.BaseUTC");
    case -2113863168 : return EAO_ResTexte.getStringMw("EAO_Timestamp.STR.BaseMEZ");
    case -2113862912 : return EAO_ResTexte.getStringMw("EAO_Timestamp.STR.BaseMESZ");
    case -2113862656 : return EAO_ResTexte.getStringMw("EAO_Timestamp.STR.BaseLOCAL");
    case -2113862400 : return EAO_ResTexte.getStringMw("EAO_Timestamp.STR.BaseLOCAL_PC");
    case -2113862144 : return EAO_ResTexte.getStringMw("EAO_Timestamp.STR.BaseTLZ_SI");
    default : break;
    }
    return EAO_ResTexte.getStringMw("EAO_Timestamp.STR.BaseUnknown");
  }

  public boolean isBDayEnabled() {
   return bDayEnabled;
  }

  public void setBDayEnabled(boolean b) {
   bDayEnabled = b;
  }

  public boolean isBHourEnabled() {
   return bHourEnabled;
  }

  public void setBHourEnabled(boolean b) {
   bHourEnabled = b;
  }

  public boolean isBMillisEnabled() {
   return bMillisEnabled;
  }

  public void setBMillisEnabled(boolean b) {
   bMillisEnabled = b;
  }

  public boolean isBMinuteEnabled() {
   return bMinuteEnabled;
  }

  public void setBMinuteEnabled(boolean b) {
   bMinuteEnabled = b;
  }

  public boolean isBMonthEnabled() {
   return bMonthEnabled;
  }

  public void setBMonthEnabled(boolean b) {
   bMonthEnabled = b;
  }

  public boolean isBSecondEnabled() {
   return bSecondEnabled;
  }

  public void setBSecondEnabled(boolean b) {
   bSecondEnabled = b;
  }

  public boolean isBYearEnabled() {
   return bYearEnabled;
  }

  public void setBYearEnabled(boolean b) {
   bYearEnabled = b;
  }

  public boolean equals(Object objToComp)
  {
    if (null == objToComp)
    {
      return false;
    }

    EAO_Timestamp eaoTsToComp;
    try
    {
      // An argument of another type makes the cast throw ClassCastException, which is caught and
      // reported as not equal.
      eaoTsToComp = (EAO_Timestamp)objToComp;
    }
    catch (Exception e)
    {
      return false;
    }

    if (getLTimestamp() != eaoTsToComp.getLTimestamp())
    {
      return false;
    }

    if (getLOffset() != eaoTsToComp.getLOffset())
    {
      return false;
    }

    if (getNRefAsObis() != eaoTsToComp.getNRefAsObis())
    {
      return false;
    }

    // nType is not compared, so timestamps that differ only in type count as equal.
    if (
        (isBDayEnabled() != eaoTsToComp.isBDayEnabled()) ||
        (isBHourEnabled() != eaoTsToComp.isBHourEnabled()) ||
        (isBMillisEnabled() != eaoTsToComp.isBMillisEnabled()) ||
        (isBMinuteEnabled() != eaoTsToComp.isBMinuteEnabled()) ||
        (isBMonthEnabled() != eaoTsToComp.isBMonthEnabled()) ||
        (isBSecondEnabled() != eaoTsToComp.isBSecondEnabled()) ||
        (isBYearEnabled() != eaoTsToComp.isBYearEnabled())
       )
    {
      return false;
    }

    return true;
  }

  /**
   * Hash over value, offset and reference, consistent with equals.
   */
  public int hashCode()
  {
    long lTs = getLTimestamp();
    long lOff = getLOffset();
    // Folds the 64-bit value into 32 bits by xor of its two halves, then mixes in the offset the
    // same way. The flags and nType are left out, since they only narrow equals further.
    int nHash = (int)(lTs ^ (lTs >>> 32));
    nHash = 31 * nHash + (int)(lOff ^ (lOff >>> 32));
    nHash = 31 * nHash + getNRefAsObis();
    return nHash;
  }

  /**
   * returns the formatted timestamp-string
   *
   * @return the formatted timestamp-string
   */
  public String getStrTimestampFormatted()
  {
    // The TLZ_SI reference is checked before nType. It prints the raw value through
    // EAO_String.toHexString with a width of 8.
    if (nRefAsObis == -2113862144) // TLZ_SI
    {
      return EAO_String.toHexString(getLTimestamp(), 8);
    }

    // Only types 30 to 39 go through the EDIS formatting; the default type 7 goes straight to
    // toString.
    if (nType == 38 || nType == 39 || nType == 30 || nType == 31 || nType == 32 || nType == 33 || nType == 34 || nType == 35 || nType == 36 || nType == 37)
    {
      try
      {
        return EAO_TimeHelper.getStrTimestampUsingEDIS(this);
      }
      catch (Exception e)
      {
        // A failure is printed, and the method falls through to toString instead of throwing.
        e.printStackTrace();
      }
    }

    return toString();
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return EAO_TimeHelper.getStrTimestamp(this, true);
  }

  private long lTimestamp   = -1;
  private long lOffset = 0;
  private int  nRefAsObis  = -1;
  private int  nType     = 7;
  private boolean bYearEnabled   = true;
  private boolean bMonthEnabled   = true;
  private boolean bDayEnabled   = true;
  private boolean bHourEnabled   = true;
  private boolean bMinuteEnabled   = true;
  private boolean bSecondEnabled   = true;
  private boolean bMillisEnabled   = true;
}
