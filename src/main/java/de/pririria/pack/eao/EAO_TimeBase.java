package de.pririria.pack.eao;

import java.io.Serializable;

/**
 * Klasse, um mit Timebases zu virtualisieren und Timestamps mit Versatz zu bilden
 */
public class EAO_TimeBase implements Serializable
{
  // ###############################################################################
  // >>> Lokale Attribute
  // ###############################################################################
  /**
   * Basis-Zeitstempel
   */
  private EAO_Timestamp                       eaoTsTime = null;

  /**
   * Referenz-Zeitstempel
   */
  private EAO_Timestamp                       eaoTsRef  = null;

  // ###############################################################################
  // >>> Konstruktoren
  // ###############################################################################
  /**
   * Leerer Konstruktor
   */
  public EAO_TimeBase()
  {
    super();
  }

  /**
   * Konstruktor mit Basis- und Referenz-Zeitstempel; beide muessen gueltig sein.
   * @param eaoTsNewTime
   * @param eaoTsNewRef
   */
  public EAO_TimeBase(EAO_Timestamp eaoTsNewTime, EAO_Timestamp eaoTsNewRef)
  {
    if ( ( EAO_Timestamp.isValid(eaoTsNewTime) == true ) &&
         ( EAO_Timestamp.isValid(eaoTsNewRef ) == true )    )
    {
      // Und bitte echte Kopien beider Zeitstempel anlegen ...
      this.eaoTsTime = new EAO_Timestamp(eaoTsNewTime);
      this.eaoTsRef  = new EAO_Timestamp(eaoTsNewRef);
      return;
    }
    // Ungueltige Zeitstempel werden nicht angenommen:
    throw new NullPointerException();
  }

  // ###############################################################################
  // >>> Eigenschaften
  // ###############################################################################
  /**
   * Liefert immer eine Kopie des Basis-Zeitstempels
   * @return EAO_Timestamp
   */
  public EAO_Timestamp getEaoTsTime()
  {
    return new EAO_Timestamp(eaoTsTime);
  }

  /**
   * Liefert immer eine Kopie des Referenz-Zeitstempels
   * @return EAO_Timestamp
   */
  public EAO_Timestamp getEaoTsRef()
  {
    return new EAO_Timestamp(eaoTsRef);
  }

  /**
   * Liefert eine Kopie des Basis-Zeitstempels mit addiertem Versatz
   * @param lOffsetToAdd - hochgezaehlt ODER runtergezaehlt
   * @return EAO_Timestamp
   */
  public EAO_Timestamp getEaoTsTime(long lOffsetToAdd)
  {
    EAO_Timestamp eaoTsResult = new EAO_Timestamp(eaoTsTime);
    // Aktuellen Stand holen und Versatz addieren ...
    eaoTsResult.setLTimestamp(eaoTsResult.getLTimestamp()+lOffsetToAdd);
    return( eaoTsResult );
  }

  /**
   * Liefert eine Kopie des Referenz-Zeitstempels mit addiertem Versatz
   * @param lOffsetToAdd - hochgezaehlt ODER runtergezaehlt
   * @return EAO_Timestamp
   */
  public EAO_Timestamp getEaoTsRef(long lOffsetToAdd)
  {
    EAO_Timestamp eaoTsResult = new EAO_Timestamp(eaoTsRef);
    // Aktuellen Stand holen und Versatz addieren ...
    eaoTsResult.setLTimestamp(eaoTsResult.getLTimestamp()+lOffsetToAdd);
    return( eaoTsResult );
  }

  /**
   * Bildet den Abstand des uebergebenen Zeitstempels zur Referenz auf die Basis-Zeit ab.
   * Typ 40 steht dabei fuer Zeitstempel in Sekunden.
   */
  public EAO_Timestamp getEaoTsTimeForRef(EAO_Timestamp eaoTsDelta)
  throws Exception
  {
    if ( eaoTsDelta == null)
    {
      throw new NullPointerException();
    }

    // Zuerst pruefen, ob Zeitstempel und Referenz denselben OBIS-Bezug haben ...
    if ( eaoTsDelta.getNRefAsObis() != eaoTsRef.getNRefAsObis() )
    {
      throw new Exception("EAO_TimeBase.STR.ErrRefAsObisDifferent");
    }
    // Dann auch den Typ abgleichen ...
    if ( eaoTsDelta.getNType() != eaoTsRef.getNType() )
    {
      throw new Exception("EAO_TimeBase.STR.ErrTypeDifferent");
    }

    // Abstand zur Referenz berechnen:
    long lDelta = eaoTsDelta.getLTimestamp()-eaoTsRef.getLTimestamp();
    if ( ( EAO_Finals.N_VALTYP_TLZ_SI == eaoTsDelta.getNType() ) &&
         ( EAO_Finals.N_VALTYP_TLZ_SI == eaoTsTime.getNType()  )    )
    {
      // Abstand 1:1 uebernehmen:
      return getEaoTsTime(lDelta);
    }
    else if ( ( EAO_Finals.N_VALTYP_TLZ_SI == eaoTsDelta.getNType() ) &&
              ( EAO_Finals.N_VALTYP_TLZ_SI != eaoTsTime.getNType() )   )
    {
      // Abstand von Sekunden in Millisekunden umrechnen:
      return getEaoTsTime(1000L*lDelta);
    }
    else if ( EAO_Finals.N_VALTYP_TLZ_SI != eaoTsTime.getNType() )
    {
      // Beide in Millisekunden, Abstand 1:1 uebernehmen:
      return getEaoTsTime(lDelta);
    }
    else
    {
      // Abstand von Millisekunden in Sekunden umrechnen:
      return getEaoTsTime(lDelta/1000L);
    }
  }

  /**
   * Bildet eine absolute Sekundenangabe im Bezug der Referenz auf die Basis-Zeit ab.
   */
  public EAO_Timestamp getEaoTsTimeForRef(int nSecAbsolute)
  throws Exception
  {
    EAO_Timestamp eaoTsDelta = new EAO_Timestamp(eaoTsRef);
    if ( EAO_Finals.N_VALTYP_TLZ_SI == eaoTsDelta.getNType() )
    {
      eaoTsDelta.setLTimestamp(nSecAbsolute);
    }
    else
    {
      eaoTsDelta.setLTimestamp(1000L*nSecAbsolute);
    }
    return getEaoTsTimeForRef(eaoTsDelta);
  }

  /**
   * Wie getEaoTsTimeForRef(int), liefert das Ergebnis aber in Sekunden.
   */
  public int getNTimeForRef(int nSecAbsolute)
  throws Exception
  {
    EAO_Timestamp eaoTsResult = getEaoTsTimeForRef(nSecAbsolute);
    if ( EAO_Finals.N_VALTYP_TLZ_SI == eaoTsResult.getNType() )
    {
      // Wert liegt schon in Sekunden vor:
      return( (int)eaoTsResult.getLTimestamp() );
    }
    // Millisekunden in Sekunden umrechnen:
    return( (int)(eaoTsResult.getLTimestamp()/1000L) );
  }

  /**
   * Addiert einen Versatz in Sekunden auf den Referenz-Zeitstempel.
   */
  public void addOffsetToRef(int nSecOfsToAdd)
  {
    if ( eaoTsRef.isSecIndex() == true )
    {
      // Versatz 1:1 uebernehmen:
      eaoTsRef.setNTimestamp(eaoTsRef.getNTimestamp()+nSecOfsToAdd);
    }
    else
    {
      // Versatz in Millisekunden umrechnen:
      eaoTsRef.setLTimestamp(eaoTsRef.getLTimestamp()+1000L*((long)nSecOfsToAdd));
    }
  }

  /**
   * Addiert einen Versatz in Sekunden auf den Basis-Zeitstempel.
   */
  public void addOffsetToTime(int nSecOfsToAdd)
  {
    if ( eaoTsTime.isSecIndex() == true )
    {
      // Versatz 1:1 uebernehmen:
      eaoTsTime.setNTimestamp(eaoTsTime.getNTimestamp()+nSecOfsToAdd);
    }
    else
    {
      // Versatz in Millisekunden umrechnen:
      eaoTsTime.setLTimestamp(eaoTsTime.getLTimestamp()+1000L*((long)nSecOfsToAdd));
    }
  }
}
