package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_String;

/**
 * Diese Klasse erhält die spezifischen Parameter eines Zählers.
 *
 * Klasse: KOB_DevPar1107<br>
 * <br>
 */
public class KOB_DevPar1107 extends KOB_DevPar
{

   /** true ==> R6, false ==> R5. */
   private boolean bIec1107useR6 = false;

   /** true ==> Cleanup SOP + EOP, false ==> IGNORE SOP + EOP. */
   private boolean bIec1107useCleanUp = false;

   /** Initialer Baudratenwert. Eintrag 0 == max. Baudrate des Interfaces. */
   private Integer nIec1107baud = new Integer( 0 );

   /**
    * Mode
    */
   private Integer nIec1107mode = new Integer( 0 );

   /** Adresse des Zählers */
   private String strIec1107adr = "";

   /** Passwort P0 */
   private String strIec1107pwP0 = "";

   /** Passwort P5 */
   private String strIec1107pwP5 = "";

   /** Kommando für Kumulierung */
   private String strIec1107kumCmd = "";

   /** Adresse des Zählers für Kumlierung */
   private String strIec1107kumAdr = "";

   /** Auswertungslänge für Kumulierung Zählerstand */
   private String strIec1107kumVal = "";

   /** Formeleinheit mit der Auswertung für Kumulierung */
   private String strIec1107kumUnit = "";

   /** Kommando für Lesen der Uhrzeit */
   private String strIec1107clockCmd = "";

   /** Adresse des Zählers für Lesen Uhrzeit */
   private String strIec1107clockAdr = "";

   /** Auswertungslänge der Uhrzeit */
   private String strIec1107clockVal = "";

   /** Formeleinheit mit der Auswertung */
   private String strIec1107clockUnit = "";

  /**
   * KLASSENKonstruktor
   */
  public KOB_DevPar1107()
  {
    // The constructor only passes a fixed code on to KOB_DevPar; all fields start at false, zero
    // or the empty string.
    super( KOB_Prop.N_ID_AL_1107 );
  }

  /**
   *	Liefert, ob R6 zur Auswertung verwendet werden soll.
   *
   * @return bIec1107useR6         true  ==> R6
   *                               false ==> R5
   */
  public boolean getBIec1107useR6()
  {
    return bIec1107useR6;
  }

  /**
   *	Setzt, ob R6 zur Auswertung verwendet werden soll.
   *
   * @param bNewState              true  ==> R6
   */
  public void setBIec1107useR6( boolean bNewState )
  {
    bIec1107useR6 = bNewState;
  }

  /**
   *	Liefert, ob SOP + EOP zur Auswertung ignoriert werden sollen.
   *
   * @return bIec1107useCleanUp    true  ==> Cleanup SOP + EOP
   *                               false ==> IGNORE SOP + EOP
   */
  public boolean getBIec1107useCleanUp()
  {
    return bIec1107useCleanUp;
  }

  /**
   *	Setzt, ob SOP + EOP zur Auswertung ignoriert werden sollen.
   *
   * @param bNewState              true  ==> Cleanup SOP + EOP
   */
  public void setBIec1107useCleanUp( boolean bNewState )
  {
    bIec1107useCleanUp = bNewState;
  }
  /**
   *	Liefert den Mode.
   *
   * @return Mode
   */
  public Integer getNIec1107mode()
  {
    return nIec1107mode;
  }

  /**
   *	Setzt den Mode.
   *
   * @param iec1107mode            Mode
   */
  public void setNIec1107mode( Integer iec1107mode )
  {
    // Unlike the baud setter, null is stored as given, so getNIec1107mode may return null after
    // this call.
    nIec1107mode = iec1107mode;
  }

  /**
   *	Setzt den Mode.
   *
   * @param iec1107mode            Mode
   */
  public void setNIec1107mode( int iec1107mode )
  {
    // Any int is accepted; there is no range check on the mode.
    nIec1107mode = new Integer( iec1107mode );
  }

  /**
   *	Liefert den initialen Baudratenwert.<br>
   * Eintrag 0 bedeutet maximale Baudrate des Interfaces.
   *
   * @return Initialer Baudratenwert
   */
  public Integer getNIec1107baud()
  {
    return nIec1107baud;
  }

  /**
   *	Setzt den initialen Baudratenwert.
   *
   * @param iec1107baud            Initialer Baudratenwert
   */
  public void setNIec1107baud( Integer iec1107baud )
  {
    // A null baud rate falls back to 0, the value the field starts with, so getNIec1107baud never
    // returns null.
    if( iec1107baud != null )
    {
      nIec1107baud = iec1107baud;
    }
    else
    {
      nIec1107baud = new Integer(0);
    }
  }

  /**
   *	Setzt den initialen Baudratenwert.
   *
   * @param iec1107baud            Initialer Baudratenwert
   */
  public void setNIec1107baud( int iec1107baud )
  {
    // No range check: negative values are stored as given.
    nIec1107baud = new Integer( iec1107baud );
  }

  /**
   * Liefert die Adresse des Zählers.
   *
   * @return      String
   */
  public String getStrIec1107adr()
  {
    return strIec1107adr;
  }

  /**
   * Setzt die Adresse des Zählers.
   *
   * @param strIec1107adr Adresse
   */
  public void setStrIec1107adr( String strIec1107adr )
  {
    this.strIec1107adr = strIec1107adr;
  }

  /**
   * Liefert das Passwort P0.
   *
   * @return      String
   */
  public String getStrIec1107pwP0()
  {
    return strIec1107pwP0;
  }

  /**
   * Setzt das Passwort P0.
   *
   * @param strIec1107pwP0 Passwort P0
   */
  public void setStrIec1107pwP0( String strIec1107pwP0 )
  {
    // Null and "" both make getBytIec1107pwP0 return null, so callers must treat both as no
    // password.
    this.strIec1107pwP0 = strIec1107pwP0;
  }

  /**
   * Liefert das Passwort P0 für die interne Verwendung.
   *
   * @return      byte[]
   */
  public byte[] getBytIec1107pwP0()
  {
    // Converted on every call from the current string; nothing is cached, so a later setter call
    // is seen at once.
    return getBytFromStrPw(strIec1107pwP0);
  }

  /**
   * Liefert das Passwort P5.
   *
   * @return      String
   */
  public String getStrIec1107pwP5()
  {
    return strIec1107pwP5;
  }

  /**
   * Setzt das Passwort P5.
   *
   * @param strIec1107pwP5 Passwort P5
   */
  public void setStrIec1107pwP5( String strIec1107pwP5 )
  {
    this.strIec1107pwP5 = strIec1107pwP5;
  }

  /**
   * Liefert das Passwort P5 für die interne Verwendung.
   *
   * @return      byte[]
   */
  public byte[] getBytIec1107pwP5()
  {
    // Same conversion as for P0; a null or empty P5 yields null, never an empty array.
    return getBytFromStrPw(strIec1107pwP5);
  }

  /**
   * Liefert das Kumulierungskommando.
   *
   * @return      String
   */
  public String getStrIec1107kumCmd()
  {
    return strIec1107kumCmd;
  }

  /**
   * Setzt das Kumulierungskommando.
   *
   * @param strIec1107kumCmd Kommando
   */
  public void setStrIec1107kumCmd( String strIec1107kumCmd )
  {
    this.strIec1107kumCmd = strIec1107kumCmd;
  }

  /**
   * Liefert die Adresse für Kumulierung.
   *
   * @return      String
   */
  public String getStrIec1107kumAdr()
  {
    return strIec1107kumAdr;
  }

  /**
   * Setzt die Adresse für Kumulierung.
   *
   * @param strIec1107kumAdr Adresse
   */
  public void setStrIec1107kumAdr( String strIec1107kumAdr )
  {
    this.strIec1107kumAdr = strIec1107kumAdr;
  }

  /**
   * Liefert die Auswertungslänge.
   *
   * @return      String
   */
  public String getStrIec1107kumVal()
  {
    // The evaluation length is kept as text; it is neither parsed nor checked here.
    return strIec1107kumVal;
  }

  /**
   * Setzt die Auswertungslänge.
   *
   * @param strIec1107kumVal Auswertungslänge
   */
  public void setStrIec1107kumVal( String strIec1107kumVal )
  {
    this.strIec1107kumVal = strIec1107kumVal;
  }

  /**
   * Liefert die Formeleinheit mit der Auswertung
   *
   * @return      String
   */
  public String getStrIec1107kumUnit()
  {
    return strIec1107kumUnit;
  }

  /**
   * Setzt die Formeleinheit mit der Auswertung
   *
   * @param strIec1107kumUnit Formeleinheit
   */
  public void setStrIec1107kumUnit( String strIec1107kumUnit )
  {
    this.strIec1107kumUnit = strIec1107kumUnit;
  }

  /**
   * Liefert das Kommando um die Uhrzeit zu lesen.
   *
   * @return      String
   */
  public String getStrIec1107clockCmd()
  {
    return strIec1107clockCmd;
  }

  /**
   * Setzt das Kommando um die Uhrzeit zu lesen.
   *
   * @param strIec1107clockCmd Kommando
   */
  public void setStrIec1107clockCmd( String strIec1107clockCmd )
  {
    this.strIec1107clockCmd = strIec1107clockCmd;
  }

  /**
   * Liefert die Adresse für Uhrzeit lesen.
   *
   * @return      String
   */
  public String getStrIec1107clockAdr()
  {
    return strIec1107clockAdr;
  }

  /**
   * Setzt die Adresse für Uhrzeit lesen.
   *
   * @param strIec1107clockAdr Adresse
   */
  public void setStrIec1107clockAdr( String strIec1107clockAdr )
  {
    this.strIec1107clockAdr = strIec1107clockAdr;
  }

  /**
   * Liefert die Auswertungslänge.
   *
   * @return      String
   */
  public String getStrIec1107clockVal()
  {
    return strIec1107clockVal;
  }

  /**
   * Setzt die Auswertungslänge.
   *
   * @param strIec1107clockVal Auswertungslänge
   */
  public void setStrIec1107clockVal( String strIec1107clockVal )
  {
    this.strIec1107clockVal = strIec1107clockVal;
  }

  /**
   * Liefert die Formeleinheit mit der Auswertung
   *
   * @return      String
   */
  public String getStrIec1107clockUnit()
  {
    return strIec1107clockUnit;
  }

  /**
   * Setzt die Formeleinheit mit der Auswertung
   *
   * @param strIec1107clockUnit Formeleinheit
   */
  public void setStrIec1107clockUnit( String strIec1107clockUnit )
  {
    this.strIec1107clockUnit = strIec1107clockUnit;
  }

  /**
   * Erzeugt aus einem String, mit dem das Passwort verwaltet wird, ein byte-Feld.
   * @param strPw der String mit dem Passwort
   * @return byte-Feld mit dem Passwort, null bei fehlendem oder leerem Passwort
   */
  private byte[] getBytFromStrPw(String strPw)
  {
    if(strPw == null)
    {
      return null;
    }
    // The empty string is treated like null, so callers see a single "no password" case instead of
    // a zero-length array.
    if(strPw.length() == 0)
    {
      return null;
    }
    // getBytes() uses the platform default charset, so non-ASCII characters in a password can give
    // different bytes on different systems.
    return EAO_String.getStrFromInputStr(strPw).getBytes();

  } // PRIVATE getBytFromStrPw(String strPw)

} // public class KOB_DevPar1107
