package de.aldavel.apps.koala.base;

import de.pririria.pack.eco.ECO_Finals;

/**
 * Diese Klasse erhält die spezifischen Parameter eines seriellen Puffers
 * für einen Puffer. Diese Daten sind somit nur für diesen Puffer gültig.
 *
 * Klasse: KOB_DevParSerial<br>
 * <br>
 */
public class KOB_DevParSerial extends KOB_DevPar {

  /** der Name des Interfaces z.B. 'COM1' */
  private String strOsName = "COM1";

  /** Geschwindigkeit der Schnittstelle */
  private Integer nBaud = ECO_Finals.DEFSIO_BAUD;

  /** Zustand RTS Leitung */
  private Boolean bRtsState = ECO_Finals.DEFSIO_RTS;

  /** Zustand DTR Leitung */
  private Boolean bDtrState = ECO_Finals.DEFSIO_DTR;

  /** Art der Hardwarefluskontrolle */
  private Integer nHandshake = ECO_Finals.DEFSIO_HANDSHAKE;

  /** Anzahl der Datenbits 7 oder 8 */
  private Integer nAnzDatBits = ECO_Finals.DEFSIO_BITANZ;

  /** Anzahl der Stopbits */
  private Integer nAnzStoBits = ECO_Finals.DEFSIO_STOANZ;

  /** Art der Parit&auml;t */
  private Integer nTypParity = ECO_Finals.DEFSIO_PARITY;

  /** Flag, ob ein Modem benutzt werden soll */
  private Boolean bUseModem = ECO_Finals.DEFSIO_MOD_USE;

  /** Modemparametername */
  private String strModemPar = "STANDARD";

  /** Telefonnummer bei CLIENT-Dials oder Dienste bei SERVER-Dials */
  private String strModemTel = "0";

  /**
   * Liefert den Namen der Schnittstelle.
   *
   * @return Name der Schnittstelle
   */
  public String getStrOsName()
  {
    return strOsName;
  }

  /**
   * Setzt den Namen der Schnittstelle.
   *
   * @param _strOsName   Name der Schnittstelle
   */
  public void setStrOsName(String _strOsName)
  {
    // Null restores "COM1", the initial value, so getStrOsName never returns null.
    if( _strOsName==null )
      strOsName = "COM1";
    else
      strOsName = _strOsName;
  }

  /**
   * Liefert die initiale Baudrate
   *
   * @return initiale Baudrate
   */
  public Integer getNBaud()
  {
    return nBaud;
  }

  /**
   * Setzt die initiale Baudrate
   *
   * @param _nBaud initiale Baudrate
   */
  public void setNBaud(Integer _nBaud)
  {
    // Null falls back to ECO_Finals.DEFSIO_BAUD, the same default the field starts with.
    if( _nBaud==null )
      nBaud = ECO_Finals.DEFSIO_BAUD;
    else
      nBaud = _nBaud;
  }

  /**
   * Liefert den Zustand der RTS Leitung
   *
   * @return  Zustand der RTS Leitung
   */
  public Boolean getBRtsState()
  {
    return bRtsState;
  }

  /**
   * Setzt den Zustand der RTS Leitung
   *
   * @param _bRtsState  Zustand der RTS Leitung
   */
  public void setBRtsState(Boolean _bRtsState)
  {
    // Null restores DEFSIO_RTS, the field's initial value.
    if( _bRtsState==null )
      bRtsState = ECO_Finals.DEFSIO_RTS;
    else
      bRtsState = _bRtsState;
  }

  /**
   * Liefert den Zustand der DTR Leitung
   *
   * @return  Zustand der DTR Leitung
   */
  public Boolean getBDtrState()
  {
    return bDtrState;
  }

  /**
   * Setzt den Zustand der DTR Leitung
   *
   * @param _bDtrState  Zustand der DTR Leitung
   */
  public void setBDtrState(Boolean _bDtrState)
  {
    // Null restores DEFSIO_DTR, the field's initial value.
    if( _bDtrState==null )
      bDtrState = ECO_Finals.DEFSIO_DTR;
    else
      bDtrState = _bDtrState;
  }

  /**
   * Liefert die Art der Hardwarefluskontrolle<br>
   *
   * @return Art der Hardwarefluskontrolle
   */
  public Integer getNHandshake()
  {
    return nHandshake;
  }

  /**
   * Setzt die Art der Hardwarefluskontrolle<br>
   *
   * @param _nHandshake Art der Hardwarefluskontrolle
   */
  public void setNHandshake(Integer _nHandshake)
  {
    if( _nHandshake==null )
      nHandshake = ECO_Finals.DEFSIO_HANDSHAKE;
    else
      nHandshake = _nHandshake;
  }

  /**
   * Liefert die Anzahl der Datenbits<br>
   *
   * @return Anzahl der Datenbits
   */
  public Integer getNAnzDatBits()
  {
    return nAnzDatBits;
  }

  /**
   * Setzt die Anzahl der Datenbits<br>
   *
   * @param _nAnzDatBits Anzahl der Datenbits
   */
  public void setNAnzDatBits(Integer _nAnzDatBits)
  {
    // Null restores DEFSIO_BITANZ; other values such as 6 or 9 are stored without a check against
    // 7 or 8.
    if( _nAnzDatBits==null )
      nAnzDatBits = ECO_Finals.DEFSIO_BITANZ;
    else
      nAnzDatBits = _nAnzDatBits;
  }

  /**
   *	Liefert die Anzahl der Stopbits
   *
   * @return Anzahl der Stopbits
   */
  public Integer getNAnzStoBits()
  {
    return nAnzStoBits;
  }

/**
 * Setzt die Anzahl der Stopbits
 *
 * @param _nAnzStoBits Anzahl der Stopbits
 */
  public void setNAnzStoBits(Integer _nAnzStoBits)
  {
    // Null restores DEFSIO_STOANZ; any other value is stored unchecked.
    if( _nAnzStoBits==null )
      nAnzStoBits = ECO_Finals.DEFSIO_STOANZ;
    else
      nAnzStoBits = _nAnzStoBits;
  }

  /**
   * Liefert die Parittätseigenschaft
   *
   * @return Parittätseigenschaft
   */
  public Integer getNTypParity()
  {
    return nTypParity;
  }

  /**
   * Setzt die Parittätseigenschaft
   *
   * @param _nTypParity Parittätseigenschaft
   */
  public void setNTypParity(Integer _nTypParity)
  {
    // Null restores DEFSIO_PARITY; any other value is stored unchecked.
    if( _nTypParity==null )
      nTypParity = ECO_Finals.DEFSIO_PARITY;
    else
      nTypParity = _nTypParity;
  }

  /**
   * Liefert den Parameternamen für das Modem
   *
   * @return Name des Parametersatzes für das Modem
   */
  public String getStrModemPar()
  {
    return strModemPar;
  }

  /**
   * Setzt den Parameternamen für das Modem
   *
   * @param _strModemPar Name des Parametersatzes für das Modem
   */
  public void setStrModemPar(String _strModemPar)
  {
    // Null restores "STANDARD", the initial parameter set name.
    if( _strModemPar==null )
      strModemPar = "STANDARD";
    else
      strModemPar = _strModemPar;
  }

  /**
   * Liefert die Modemtelefonnummer
   *
   * @return Modemtelefonnummer
   */
  public String getStrModemTel()
  {
    return strModemTel;
  }

  /**
   * Setzt die Modemtelefonnummer
   *
   * @param _strModemTel Modemtelefonnummer
   */
  public void setStrModemTel(String _strModemTel)
  {
    // Null restores "0"; the number is kept as text, so leading zeros and other characters remain.
    if( _strModemTel==null )
      strModemTel = "0";
    else
      strModemTel = _strModemTel;
  }

  /**
   * Liefert, ob ein Modem benutzt werden soll
   *
   * @return Flag, ob Modem benutzt werden soll
   */
  public Boolean getBUseModem()
  {
    return bUseModem;
  }

  /**
   * Setzt die, ob ein Modem benutzt werden soll
   *
   * @param _bUseModem   Flag, ob ein Modem benutzt werden soll
   */
  public void setBUseModem(Boolean _bUseModem)
  {
    // Null restores DEFSIO_MOD_USE, the field's initial value.
    if( _bUseModem==null )
      bUseModem = ECO_Finals.DEFSIO_MOD_USE;
    else
      bUseModem = _bUseModem;
  }

  /**
   * Klassenkonstruktor
   */
  public KOB_DevParSerial() {
    // Only the fixed code is passed on; each field starts at its ECO_Finals default or its listed
    // string.
    super(KOB_Prop.N_ID_LL_SERIAL);
  }

} // PUBLIC KOB_DevParSerial.java
