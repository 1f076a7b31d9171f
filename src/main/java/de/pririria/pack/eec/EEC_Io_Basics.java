package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayIO;
import de.pririria.pack.eao.EAO_CryptoCb;
import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.ecc.ECC_ECC;
import de.pririria.pack.ecc.ECC_ECC_ANSIp256r1;
import de.pririria.pack.ecc.ECC_Hash;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_ProfBox;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProcParameter;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Vector;

/**
 * <b>Diese Basisklasse zum Datenaustausch im eec-Paket
 * implementiert Methoden zum Senden und Empfangen von Requests innerhalb
 * einer MetaBox &uuml;ber I/O-Streams, das Bytearray-Interface oder TCP/IP.</b>
 */
public class EEC_Io_Basics implements EAO_CryptoCb
{
  //--------------------------------------------------------------------
  // public constants:
  //--------------------------------------------------------------------
  /**
   * Kennung des Testservers
   */
  public static final String                            STR_TEST_SERVER_ID      = "000017052001";
  /**
   * Attribut f&uuml;r Dateinamen: Transmit-Bin&auml;r-Dump
   */
  public static final String                            STR_SENDLOG_ATT         = "_SEND.SML";
  /**
   * Attribut f&uuml;r Dateinamen: Receive-Bin&auml;r-Dump
   */
  public static final String                            STR_RECVLOG_ATT         = "_RECV.SML";
  /**
   * Fehlerzeit f&uuml;r Datenempfang
   */
  public static final long                              L_TOUT_FIRST_CHR        = 15000L;
  /**
   * Fehlerzeit f&uuml;r Datenempfang
   */
  public static final long                              L_TOUT_INTER_CHR        = 1000L;
  /**
   * Debug-Schalter f&uuml;r TCP/IP-Dialoge
   */
  public static final boolean							bTcpIpDebug 			= false;
  //--------------------------------------------------------------------
  // public fields:
  //--------------------------------------------------------------------
  /**
   * Attribut f&uuml;r Dateinamen: Transmit-Bin&auml;r-Dump
   */
  public String                                         strSendLogAtt           = STR_SENDLOG_ATT;
  /**
   * Attribut f&uuml;r Dateinamen: Receive-Bin&auml;r-Dump
   */
  public String                                         strRecvLogAtt           = STR_RECVLOG_ATT;
  /**
   * Kryptographie-Kernklasse mit Schl&uuml;ssel f&uuml;r Server-Datenverkehr
   */
  public ECC_ECC                                        eccEcc                  = null;
  /**
   * &Ouml;ffentlicher Schl&uuml;ssel der Kryptographie-Kernklasse
   */
  public byte[]                                         bytPubKey               = null;
  /**
   * Verwendung von DoIP-Rahmen
   */
  public boolean                                        bUseDoIp                = true;

  //--------------------------------------------------------------------
  // private constants:
  //--------------------------------------------------------------------
  private static final int                              N_DOIP_HEADER_SIZE      = 8;
  private static final int                              N_DOIP_IDX_VERSION      = 0;

  private static final byte                             BYT_DOIP_VERSION        = (byte) 0x01;
  /**
   * This is the complement of the version byte, sent as byte 1 as a header check.
   */
  private static final byte                             BYT_DOIP_VERSION_INV    = (byte) ~BYT_DOIP_VERSION;
  /**
   * These are the type bytes used when bDirection is false.
   */
  private static final byte                             BYT_DOIP_TYPE_1_LG2EV   = (byte) 0x7F;
  private static final byte                             BYT_DOIP_TYPE_2_LG2EV   = (byte) 0x33;

  /**
   * These are the type bytes used when bDirection is true.
   */
  private static final byte                             BYT_DOIP_TYPE_1_EV2LG   = (byte) 0xFF;
  private static final byte                             BYT_DOIP_TYPE_2_EV2LG   = (byte) 0x33;

  //--------------------------------------------------------------------
  // protected fields:
  //--------------------------------------------------------------------
  /**
   * Abbruchbedingung-Callback Objekt
   */
  protected EAO_Abort                                   eaoCbAbort              = null;

  //--------------------------------------------------------------------
  // private fields:
  //--------------------------------------------------------------------
  /**
   * Verbindungsdaten bei Verwendung von IP
   */
  private ECO_PropIP                                    ecoPropIP               = null;
  /**
   * Eingangsdatenstream
   */
  private InputStream                                   is                      = null;
  /**
   * Ausgangsdatenstream
   */
  private OutputStream                                  os                      = null;
  /**
   * I/O Datenport bei Verwendung von EAO_ByteArray
   */
  private EAO_ByteArrayIO                               eaoBytArrIO             = null;

  /**
   * Zeit in msecs, wie lange auf das erste Zeichen gewartet wird
   */
  private long                                          lToutFirstChr           = L_TOUT_FIRST_CHR;
  /**
   * Zeit in msecs, wie lange auf das n&auml;chste Zeichen gewartet wird
   */
  private long                                          lToutInterChr           = L_TOUT_INTER_CHR;

  /**
   * Liste mit Log-Daten
   */
  private Vector                                        vLogger                 = null;
  /**
   * Dateiname f&uuml;r Log-Dump
   */
  private String                                        strLogFilename          = null;
  /**
   * Dateiname f&uuml;r Test-Input
   */
  private String                                        strTstFilename          = null;

  //--------------------------------------------------------------------
  // constructors:
  //--------------------------------------------------------------------
  /**
   * Konstruktor
   */
  public EEC_Io_Basics()
  {
    // Each instance creates its own key pair. bytPubKey is copied from eccEcc only here.
    eccEcc = new ECC_ECC_ANSIp256r1();
    eccEcc.createKeys();
    bytPubKey = eccEcc.getPublicKey();
  }

  //--------------------------------------------------------------------
  // public methods:
  //--------------------------------------------------------------------
  /**
   * Liefert die gesetzten Verbindungsdaten, wenn diese zu einer
   * IP-Verbindung gehoeren.<br>
   *
   * @return	<code>ECO_PropIP</code> mit den Verbindungsdaten, <b>null</b> wenn nicht gesetzt
   */
  public ECO_PropIP getIoPropsIP()
  {
    return ecoPropIP;
  }

  /**
   * Setzt die gew&uuml;nschten Verbindungsdaten auf
   * IP-Verbindung (genauer: TCP/IP-Verbindung).<br>
   * Passe Variable: <b>ecoPropIP</b>
   *
   * @param newPropIP	Neue Verbindungsdaten
   * @exception Exception Sobald bereits eine Verbindung besteht (gesetzte <code>is</code> bzw. <code>os</code> Streams)
   *                      oder wenn bereits Bytearray-Verbindungsdaten vergeben worden sind
   */
  public void setIoPropsIP(ECO_PropIP newPropIP) throws Exception
  {
    // Streams, IP data and the byte-array port exclude each other. Null is accepted and clears the
    // IP data.
    if (is != null || os != null)
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrStreamIOisNotNull"));
    }
    else
    {
      if (eaoBytArrIO != null)
      {
        throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrBytArrIOisNotNull"));
      }
    }
    ecoPropIP = newPropIP;
  }

  /**
   * Setzt I/O Streams.<br>
   * Falls genau einer der Streams gleich <b>null</b> ist, wird eine
   * <code>NullPointerException</code> geworfen.<br>
   * Passe Variablen: <b>is</b>, <b>os</b>
   *
   * @param newIS in Streams
   * @param newOS out Streams
   * @exception Exception Sobald die <code>ecoPropIP</code>-Variable nicht mehr
   *                      den Wert <code>null</code> besitzt
   */
  public void setIoStream(InputStream newIS, OutputStream newOS) throws Exception
  {
    if (ecoPropIP != null)
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrPropsIPareNotNull"));
    }
    else if ((newIS == null && newOS != null) || (newOS == null && newIS != null))
    {
      // Streams must be given as a pair; passing both as null clears them.
      throw new NullPointerException();
    }
    this.is = newIS;
    this.os = newOS;
  }

  /**
   * Liefert die gesetzten Verbindungsdaten, wenn diese zu einer
   * Verbindung &uuml;ber das Bytearray-Interface geh&ouml;ren.<br>
   *
   * @return	<code>EAO_ByteArrayIO</code> mit den Verbindungsdaten, <b>null</b> wenn keine gesetzt sind
   */
  public EAO_ByteArrayIO getIoPropsBA()
  {
    return eaoBytArrIO;
  }

  /**
   * Setzt ueber das Bytearray-Interface anzusprechende Verbindungsdaten auf .<br>
   *
   * @param newPropBA neues Bytearray-I/O-Objekt
   * @exception Exception Sobald bereits eine Verbindung besteht (gesetzte <code>is</code> bzw. <code>os</code> Streams)
   *                      oder wenn bereits IP-basierte Verbindungsdaten vergeben worden sind
   */
  public void setIoPropsBA(EAO_ByteArrayIO newPropBA) throws Exception
  {
    // The byte-array port can be set only while no streams and no IP data are set; null clears it.
    if (is != null || os != null)
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrStreamIOisNotNull"));
    }
    else if (ecoPropIP != null)
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrIP_IOisNotNull"));
    }
    else
    {
      this.eaoBytArrIO = newPropBA;
    }
  }

  /**
   * Liefert den Variablenwert.
   *
   * @return Zeit in msecs
   */
  public long getLToutFirstChr()
  {
    return lToutFirstChr;
  }

  /**
   * Setzt die Variable.<br>
   * Sollte die Variable negativ sein wird der Default-Wert
   * gesetzt.<br>
   * Passe Variable: <b>lToutFirstChr</b>
   *
   * @param lNewToutFirstChr neuer Variablenwert
   */
  public void setLToutFirstChr(long lNewToutFirstChr)
  {
    // Only negative values fall back to the default. Zero is kept and makes the receive fail after
    // the first poll without data.
    if (0 > lNewToutFirstChr)
    {
      lNewToutFirstChr = L_TOUT_FIRST_CHR;
    }
    this.lToutFirstChr = lNewToutFirstChr;
  }

  /**
   * Liefert den Variablenwert.
   *
   * @return Zeit in msecs
   */
  public long getLToutInterChr()
  {
    return lToutInterChr;
  }

  /**
   * Setzt die Variable.<br>
   * Sollte die Variable negativ sein wird der Default-Wert
   * gesetzt.<br>
   * Passe Variable: <b>lToutInterChr</b>
   *
   * @param lNewToutInterChr neuer Variablenwert
   */
  public void setLToutInterChr(long lNewToutInterChr)
  {
    // Same rule as the first-character timeout: negative gives the default, zero is kept.
    if (0 > lNewToutInterChr)
    {
      lNewToutInterChr = L_TOUT_INTER_CHR;
    }
    this.lToutInterChr = lNewToutInterChr;
  }

  /**
   * Liefert den Variablenwert.
   *
   * @return Dateiname
   */
  public String getStrLogFilename()
  {
    return strLogFilename;
  }

  /**
   * Setzt die Variable.
   *
   * @param strNewFilename neuer Variablenwert
   */
  public void setStrLogFilename(String strNewFilename)
  {
    this.strLogFilename = strNewFilename;
  }

  /**
   * Liefert den Variablenwert.
   *
   * @return Dateiname
   */
  public String getStrTstFilename()
  {
    return strTstFilename;
  }

  /**
   * Setzt die Variable.
   *
   * @param strNewFilename neuer Variablenwert
   */
  public void setStrTstFilename(String strNewFilename)
  {
    strTstFilename = strNewFilename;
  }

  /**
   * Liefert den Variablenwert.
   *
   * @return Vector mit Verarbeitungs-Daten
   */
  public Vector getVLogger()
  {
    return vLogger;
  }

  /**
   * Setzt die Variable.
   *
   * @param newVector neuer Variablenwert
   */
  public void setVLogger(Vector newVector)
  {
    this.vLogger = newVector;
  }

  //--------------------------------------------------------------------
  // public methods, Interface implementation:
  //--------------------------------------------------------------------
  /**
   * Exportiert eine Message.<br>
   * Bei Parameter-Set- bzw. Parameter-Get-Requests wird zun&auml;chst eine
   * neue Transaktions-ID als Passwort gesetzt, dann &uuml;ber den Hashwert
   * des Body-Teils eine Signatur erzeugt, als Username eingetragen und
   * die Message erneut exportiert.
   *
   * @param objToExport Message, welche in konkrete Klasse gecastet und
   *                    ihre Variablen verwendet werden sollen.
   * @param bytExportedBefore bis hierhin exportierte Daten
   * @return exportierte Message
   * @exception Exception Wenn ein Fehler bei der Verarbeitung aufgetreten ist.
   * @exception NullPointerException Wenn <code>objToExport</code>=<b>null</b>
   */
  @Override
  public byte[] cryptoExport(Object objToExport, byte[] bytExportedBefore) throws Exception
  {
    final int N_TL_IDXBODY_BEG = 2;
    final int N_TL_REV_OFS_END = 4;

    // Only EST_SmlMsg is accepted; other types fail at the cast below.
    if (objToExport == null)
    {
      throw new NullPointerException();
    }

    EST_SmlMsg   estSmlMsg = (EST_SmlMsg) objToExport;
    byte[] bytResult       = null;

    // The password must be set before the first export, because the signed range is read from that
    // export and has to contain the new transaction ID already. The exact class comparison means
    // subclasses of the two parameter classes are neither given a password nor signed.
    if (estSmlMsg.isRequest() && (EST_SmlProcParameterSet.class == estSmlMsg.getClass() || EST_SmlProcParameterGet.class == estSmlMsg.getClass()))
    {
      byte[] bytPassword = EST_SmlTools.getNextTransId();
      ((EST_SmlProcParameter)estSmlMsg).setBytPassword(bytPassword);
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    if (estSmlMsg.isRequest())
    {
      estSmlMsg.exportReq(bos);
    }
    else
    {
      estSmlMsg.exportRes(bos);
    }
    bytResult = bos.toByteArray();

    // For signed parameter requests the first export only supplies the byte range to sign. The
    // signature is then stored as the username and the message is exported again, so the returned
    // bytes carry it.
    if (estSmlMsg.isRequest() && (EST_SmlProcParameterSet.class == estSmlMsg.getClass() || EST_SmlProcParameterGet.class == estSmlMsg.getClass()))
    {
      int[] nRawIdxBody = estSmlMsg.getRawIdxBody();
      int[][] nRawIdxList = estSmlMsg.getRawIdxList();
      // The signed range starts at the offset in element 2 of the list entry named by element 2 of
      // the body entry, and stops 4 bytes before the end. Example: a 200-byte export whose body
      // starts at 60 signs bytes 60 to 195, which is 136 bytes.
      int nIdxBeg   = nRawIdxList[nRawIdxBody[N_TL_IDXBODY_BEG]][N_TL_IDXBODY_BEG];
      int nIdxEnd   = bytResult.length - N_TL_REV_OFS_END;
      byte[] bytToCrypt = new byte[nIdxEnd - nIdxBeg];
      System.arraycopy(bytResult, nIdxBeg, bytToCrypt, 0, bytToCrypt.length);

      // calculate hashcode:
      ECC_Hash eccHash = new ECC_Hash(bytToCrypt);
      byte[] bytHashed = eccHash.getHashcode(ECC_Hash.N_HTYP_SHA256);

      // build signature:
      byte[] bytUsername = eccEcc.sign(bytHashed);

      ((EST_SmlProcParameter)estSmlMsg).setBytUsername(bytUsername);

      // The second export needs a fresh stream; writing into the old one would append it behind
      // the first export.
      bos = new ByteArrayOutputStream();
      estSmlMsg.exportReq(bos);
      bytResult = bos.toByteArray();
    }
    return bytResult;
  }

  //--------------------------------------------------------------------
  // public methods:
  //--------------------------------------------------------------------
  /**
   * Pr&uuml;ft den Empf&auml;nger; liefert immer <code>true</code>.
   *
   * @param estMbox aktuelle <code>EST_MetaBox</code>
   * @return <code>true</code>
   * @exception Exception falls Fehler aufgetreten sind
   */
  public boolean pollReceiver(EST_MetaBox estMbox) throws Exception
  {
    // This always returns true; only null is rejected.
    if (estMbox == null)
    {
      throw new NullPointerException();
    }
    return true;
  }

  //--------------------------------------------------------------------
  //  Diese Methode sendet und wartet auf Empfang:
  //--------------------------------------------------------------------
  /**
   * Sendet ein Telegramm und empf&auml;ngt dessen Antwort.
   *
   * @param estMbox zu sendende Daten
   * @return empfangene Metabox
   * @exception Exception falls Fehler aufgetreten sind
   */
  public EST_MetaBox sendAndRecv(EST_MetaBox estMbox) throws Exception
  {
    if (estMbox == null)
    {
      throw new NullPointerException();
    }
    try
    {
      // Daten exportieren, transportfaehig machen:
      EST_SmlFile estSmlRequest = estMbox.getReqFile();

      // Registering this object as the crypto callback lets the export below sign parameter
      // requests through cryptoExport.
      estSmlRequest.setCryptoCb(this);

      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      estSmlRequest.exportReq(bos);
      byte[] bytRawRequest = bos.toByteArray();
      // The unframed request is stored in the box before framing.
      estMbox.putReqFile(bytRawRequest);

      if (bUseDoIp)
      {
        bytRawRequest = createTLFromLoad(bytRawRequest, true);
      }
      else
      {
        bytRawRequest = EST_SmlTools.createTLFromLoad(bytRawRequest);
      }

      // senden und empfangen:
      byte[] bytRawResponse = sendAndRecvRaw(bytRawRequest);

      // A missing or empty response becomes an exception. This includes the null returned when no
      // stream or IP transport is set or an abort occurred.
      if (bytRawResponse == null || bytRawResponse.length <= 0)
      {
        throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrNoResponse"));
      }

      if (bUseDoIp)
      {
        bytRawResponse = xtractLoadFromTL(bytRawResponse);
      }
      else
      {
        bytRawResponse = EST_SmlTools.extractLoadFromTL(bytRawResponse);
      }

      // The response payload is stored before import, so it is kept even when import fails.
      estMbox.putResFile(bytRawResponse);

      try
      {
        // Daten importieren:
        EEC_MetaBox eecMbox = (EEC_MetaBox)estMbox;
        // Import errors, and a box that is not an EEC_MetaBox, are ignored. The box is then
        // returned holding only the raw response.
        eecMbox.importResFile(bytRawResponse);
        estMbox = eecMbox;
      }
      catch (Exception e)
      {}
      return estMbox;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Every failure is wrapped in a single exception with a localized message.
      throw new Exception(EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrSendAndRecvMetaBox"), e));
    }
  }

  /**
   * Sendet ein Byte-Array aus Roh-Binärdaten und empfängt dessen Antwort.
   *
   * @param bytToSend zu sendendes Raw-Daten-Array
   * @return empfangene Roh-Daten oder <b>null</b>
   * @exception Exception falls Fehler aufgetreten sind
   */
  public byte[] sendAndRecvRaw(byte[] bytToSend) throws Exception
  {
    byte[] bytRecvd = null;
    if (bytToSend == null)
    {
      // A null input returns null here instead of switching to receive only.
      return null;
    }
    try
    {
      // Streams take priority over IP data. With neither set, including when only a byte-array
      // port is set, null is returned.
      if (is != null && os != null)
      {
        bytRecvd = sendAndRecvRaw(bytToSend, false);
      }
      else if (ecoPropIP != null)
      {
        bytRecvd = sendAndRecvRawIP(bytToSend);
      }
      return bytRecvd;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  //--------------------------------------------------------------------
  //  Diese Methode sendet und wartet nicht auf Empfang:
  //--------------------------------------------------------------------
  /**
   * Sendet ein Telegramm aus Meta-Daten.
   *
   * @param estMbox zu sendende Daten
   * @exception Exception falls Fehler aufgetreten sind
   */
  public void send(EST_MetaBox estMbox) throws Exception
  {
    if (estMbox == null)
    {
      throw new NullPointerException();
    }
    EST_SmlFile estSmlFile = estMbox.getResFile();

    estSmlFile.setCryptoCb(this);

    byte[] bytToSend = estSmlFile.getRawData(true);

    estMbox.putResFile(bytToSend);

    if (bUseDoIp)
    {
      bytToSend = createTLFromLoad(bytToSend, false);
    }
    else
    {
      bytToSend = EST_SmlTools.createTLFromLoad(bytToSend);
    }
    // This calls the private method directly, so streams or a byte-array port must be set; IP data
    // alone is not used here.
    sendAndRecvRaw(bytToSend, true);
  }

  //--------------------------------------------------------------------
  //  Diese Methode sendet nicht und wartet auf Empfang:
  //--------------------------------------------------------------------
  /**
   * Empf&auml;ngt ein Telegramm, ohne zu senden, und importiert es
   * zun&auml;chst in eine <code>EEC_MetaBox</code>. Abh&auml;ngig von
   * deren Root-Adresse wird danach eine spezifischere MetaBox erzeugt.
   * L&auml;sst sich das Telegramm nicht importieren, wird eine
   * <code>EST_MetaBox</code> bzw. <code>EST_ProfBox</code> geliefert.
   *
   * @return empfangene metabox
   * @exception Exception falls Fehler aufgetreten sind
   */
  public EST_MetaBox recv() throws Exception
  {
    EEC_MetaBox eecMbox = null;
    EST_MetaBox estMbox = null;

    try
    {
      // nur empfangen:
      byte[] bytRecvd = sendAndRecvRaw(null, false);

      if (bUseDoIp)
      {
        bytRecvd = xtractLoadFromTL(bytRecvd);
      }
      else
      {
        bytRecvd = EST_SmlTools.extractLoadFromTL(bytRecvd);
      }

      // Erst einmal pr&uuml;fen, was an Basis-FB zur Verf&uuml;gung steht:
      eecMbox = new EEC_MetaBox();
      // A generic import runs first, only to read the root address. A matching subclass is then
      // built from the box and imports the same bytes again; an unknown root address returns the
      // generic box.
      eecMbox.importReqFile(bytRecvd);
      byte[] bytRootAddr = eecMbox.getRootAddr();

      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_IDENTIFICATION_ROOT, true)))
      {
        eecMbox = new EEC_IdBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_SERV_DISC_ROOT, true)))
      {
        eecMbox = new EEC_ServDiscBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_POWER_DISC_ROOT, true)))
      {
        eecMbox = new EEC_PowerDiscBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_LINE_LOCK_ROOT, true)))
      {
        eecMbox = new EEC_LineLockBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_PWR_DELIVERY_ROOT, true)))
      {
        eecMbox = new EEC_PwrDeliveryBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_METER_STAT_ROOT, true)))
      {
        eecMbox = new EEC_MeterStatusBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_METER_RECEIPT_ROOT, true)))
      {
        eecMbox = new EEC_MeterReceiptBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_WAN_AVAIL_ROOT, true)))
      {
        eecMbox = new EEC_AvailWanBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_WAN_CT_ROOT, true)))
      {
        eecMbox = new EEC_ContractWanBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_WAN_DEVID_ROOT, true)))
      {
        eecMbox = new EEC_DevIdWanBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_WAN_FI_ROOT, true)))
      {
        eecMbox = new EEC_FiWanBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_WAN_SWITCH_ROOT, true)))
      {
        eecMbox = new EEC_SwitchWanBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      if (Arrays.equals(bytRootAddr, EAO_String.toBytArray(EEC_MetaBox.STR_OBIS_WAN_VALCONT_ROOT, true)))
      {
        eecMbox = new EEC_ValueWanBox(eecMbox);
        eecMbox.importReqFile(bytRecvd);
      }
      return eecMbox;
    }
    catch (Exception e)
    {
      // Nicht parsebare Daten als allgemeine MetaBox bzw. als Profil-Daten behandeln:
      try
      {
        // When receiving or parsing fails, the partly filled box becomes a general box, or a
        // profile box when there are more than 2 request entries. If that also fails, the first
        // exception is rethrown.
        estMbox = new EST_MetaBox(eecMbox);
        if (2 < estMbox.getReqFile().getReqList(true).size())
        {
          estMbox = new EST_ProfBox(eecMbox);
        }
        return estMbox;
      }
      catch (Exception ee)
      {
        e.printStackTrace();
        ee.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Generiert einen DoIP-Stream.
   *
   * @param bytLoad das zu umwickelnde Objekt
   * @param bDirection gibt die Richtung an (<b>true</b>: EV2LG, <b>false</b>: LG2EV)
   * @return den Stream
   */
  public static byte[] createTLFromLoad(byte[] bytLoad, boolean bDirection)
  {
    // A null payload throws; an empty payload gives an 8-byte frame with length 0.
    if (bytLoad == null)
    {
      throw new NullPointerException();
    }

    // A frame is 8 header bytes followed by the unchanged payload: the version, its bitwise
    // complement, two type bytes chosen by direction, then the payload length as 4 bytes
    // big-endian.
    byte[] bytResult = new byte[N_DOIP_HEADER_SIZE + bytLoad.length];

    int nIdx = 0;

    bytResult[nIdx++] = BYT_DOIP_VERSION;

    bytResult[nIdx++] = BYT_DOIP_VERSION_INV;

    if (bDirection)
    {
      bytResult[nIdx++] = BYT_DOIP_TYPE_1_EV2LG;
      bytResult[nIdx++] = BYT_DOIP_TYPE_2_EV2LG;
    }
    else
    {
      bytResult[nIdx++] = BYT_DOIP_TYPE_1_LG2EV;
      bytResult[nIdx++] = BYT_DOIP_TYPE_2_LG2EV;
    }
    // Example: a 300-byte payload gives length bytes 00 00 01 2C and a 308-byte frame.
    long lLength = (long) bytLoad.length;
    bytResult[nIdx++] = (byte)((lLength >> 24) & 0xFF);
    bytResult[nIdx++] = (byte)((lLength >> 16) & 0xFF);
    bytResult[nIdx++] = (byte)((lLength >> 8) & 0xFF);
    bytResult[nIdx++] = (byte)(lLength & 0xFF);

    System.arraycopy(bytLoad, 0, bytResult, nIdx, bytLoad.length);

    return bytResult;
  }

  /**
   * Analysiert einen DoIP-Stream.
   *
   * @param bytDoIP das Objekt
   * @return <b>true</b> falls es gültig ist
   */
  public static boolean hasValidTLFrame(byte[] bytDoIP)
  {
    // Null or too-short input counts as not yet complete rather than as an error. This keeps the
    // receive loop polling.
    if (bytDoIP == null || N_DOIP_HEADER_SIZE > bytDoIP.length)
    {
      return false;
    }
    else
    {
      int nIdx;
      long lLength;
      try
      {
        nIdx = N_DOIP_HEADER_SIZE;
        lLength = xtractLengthFromTL(bytDoIP);
      }
      catch (Exception e)
      {
        return false;
      }

      // Trailing bytes beyond the declared payload still count as a valid frame.
      if (lLength + nIdx > bytDoIP.length)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Liefert die Nutzlast eines DoIP-Streams.
   *
   * @param bytDoIP das Objekt
   * @return die Nutzlast
   * @exception Exception Wenn Header oder L&auml;nge ung&uuml;ltig sind
   */
  public static byte[] xtractLoadFromTL(byte[] bytDoIP) throws Exception
  {
    int nIdx = N_DOIP_HEADER_SIZE;

    long lLength = xtractLengthFromTL(bytDoIP);

    // The comparison is done in long, so a large length field cannot overflow it. Bytes after the
    // declared payload are dropped.
    if (lLength + nIdx > bytDoIP.length)
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrDoIP_Size"));
    }

    // After the check, lLength is no larger than the array length, so the int cast cannot
    // truncate.
    byte[] bytResult = new byte[(int) lLength];
    System.arraycopy(bytDoIP, nIdx, bytResult, 0, bytResult.length);

    return bytResult;
  }

  /**
   * Analysiert einen DoIP-Stream.
   *
   * @param bytDoIP das Objekt
   * @return Nutzlast-L&auml;nge
   * @exception Exception Wenn nichts Brauchbares gefunden wurde
   */
  public static long xtractLengthFromTL(byte[] bytDoIP) throws Exception
  {
    if (bytDoIP == null)
    {
      throw new NullPointerException();
    }

    if (N_DOIP_HEADER_SIZE > bytDoIP.length)
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrDoIP_HeaderSize"));
    }

    int nIdx              = N_DOIP_IDX_VERSION;

    if (BYT_DOIP_VERSION != bytDoIP[nIdx++])
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrDoIP_Version"));
    }
    // Byte 1 must be the complement of byte 0.
    if (BYT_DOIP_VERSION_INV != bytDoIP[nIdx++])
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrDoIP_VersionI"));
    }
    // Each type byte may belong to either direction. The direction is checked but not returned.
    if (BYT_DOIP_TYPE_1_EV2LG != bytDoIP[nIdx] && BYT_DOIP_TYPE_1_LG2EV != bytDoIP[nIdx])
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrDoIP_LoadType"));
    }
    nIdx++;
    if (BYT_DOIP_TYPE_2_EV2LG != bytDoIP[nIdx] && BYT_DOIP_TYPE_2_LG2EV != bytDoIP[nIdx])
    {
      throw new Exception(EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrDoIP_LoadType"));
    }
    nIdx++;
    long lLength = 0;
    // Each byte is masked with 0xFF to drop sign extension, so the result ranges from 0 to
    // 4294967295 and fits the long. Example: 00 00 01 2C gives 300.
    lLength = (lLength | (bytDoIP[nIdx++] & 0xFF)) << 8;
    lLength = (lLength | (bytDoIP[nIdx++] & 0xFF)) << 8;
    lLength = (lLength | (bytDoIP[nIdx++] & 0xFF)) << 8;
    lLength =  lLength | (bytDoIP[nIdx++] & 0xFF);

    return lLength;
  }

  //--------------------------------------------------------------------
  //  P R I V A T E   M E T H O D S :
  //--------------------------------------------------------------------
  /**
   * F&uuml;gt dem Logger einen Eintrag hinzu, falls ein Logger gesetzt ist.
   *
   * @param objToLog das Object
   * @param nType Loggertyp
   * @param lTimestamp evtl. Zeitpunkt, oder <b>-1</b>
   */
  private void addLogEntry(Object objToLog, int nType, long lTimestamp)
  {
    // Without a logger, nothing is recorded.
    if (vLogger == null || objToLog == null)
    {
      return;
    }
    // A value of -1 means "now".
    if (-1L == lTimestamp)
    {
      lTimestamp = System.currentTimeMillis();
    }
    EAO_LogEntry eaoLe = new EAO_LogEntryHelper(objToLog, lTimestamp);
    eaoLe.setLogEntryType(nType);
    vLogger.add(eaoLe);
  }

  /**
   * Sendet Daten blockweise &uuml;ber Stream oder Bytearray-Interface und
   * empf&auml;ngt die Antwort, bis ein g&uuml;ltiger Rahmen vorliegt oder
   * ein Timeout auftritt.<br>
   * Ist <code>strLogFilename</code> gesetzt, werden die Daten zus&auml;tzlich
   * in Dateien geschrieben.
   *
   * @param bytToSend zu sendende Daten (wenn gleich <b>null</b>, dann nur Empfang)
   * @param bSendOnly true, wenn nur gesendet wird, kein Empfang erwartet wird
   * @return empfangenes Datenarray oder <b>null</b>
   * @exception NullPointerException Wenn weder Stream- noch Bytearray-Verbindung vorhanden ist, oder wenn <b>bytToSend==null</b> und <b>bSendOnly==true</b>
   */
  private byte[] sendAndRecvRaw(byte[] bytToSend, boolean bSendOnly) throws Exception
  {
    EAO_ByteArray bytArrToSend = null;
    EAO_ByteArray bytArrToRecv = null;

    // Blockgroesse beim Senden
    final int  N_BLK_SIZE = 4000;
    // Zeit zwischen zwei Polls
    final long L_BLK_SLEEP = 20;

    byte[]     bytRecvd   = null;  // empfangene Daten
    byte[]     bytNew     = null;
    int        nAvail     = 0;
    int        nRead      = 0;
    int        nSumRead   = 0;

    // At least one transport must be set. A null bytToSend means receive only, which is rejected
    // together with bSendOnly.
    if (is == null && os == null && eaoBytArrIO == null)
    {
      throw new NullPointerException();
    }

    if (bytToSend == null && bSendOnly)
    {
      throw new NullPointerException();
    }

    boolean bStreamIO = true;
    // When a byte-array port is set, it is used even if streams are set as well.
    if (eaoBytArrIO != null)
    {
      bStreamIO = false;
    }

    // Errors while writing the log file are printed and ignored, so file logging never stops the
    // transfer.
    if (strLogFilename != null && bytToSend != null)
    {
      try
      {
        String strHlp = null;
        if (strSendLogAtt != null)
        {
          strHlp = strLogFilename + strSendLogAtt;
        }
        else
        {
          strHlp = strLogFilename;
        }
        EMU_BinFile.write(bytToSend, strHlp, null, null);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    if (bytToSend != null)
    {
      addLogEntry(bytToSend, 102, -1);
    }

    int nSize      = 0;
    if (bytToSend != null)
    {
      nSize = bytToSend.length;
    }
    int nBegIdx   = 0;
    int nBlkSize  = N_BLK_SIZE;

    boolean bRecvDone = bSendOnly;
    long lTimeRecvd = System.currentTimeMillis(); // Datenempfangsuhrzeit in msecs
    long lTimeRecvBeg = -1;
    String strHlp = null;
    // The loop runs while blocks remain to be sent or, unless send-only, until a complete frame
    // has arrived. With bSendOnly the receive part is skipped, and the loop ends after the last
    // block.
    while (!bRecvDone || nBegIdx < nSize)
    {
      if (nBegIdx < nSize)
      {
        // Only the last block is cut down. Example: 9500 bytes go out as 4000, 4000 and 1500.
        if (nBlkSize > nSize - nBegIdx)
        {
          nBlkSize = nSize - nBegIdx;
        }
        if (bStreamIO)
        {
          os.write(bytToSend, nBegIdx, nBlkSize);
        }
        else
        {
          byte[] bytHlp = new byte[nBlkSize];
          System.arraycopy(bytToSend, nBegIdx, bytHlp, 0, nBlkSize);
          bytArrToSend = new EAO_ByteArray(bytHlp, true);
          eaoBytArrIO.writeBytes(bytArrToSend);
        }
        nBegIdx += nBlkSize;
        strHlp = EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.Sent_Intro") + nBegIdx + EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.Sent_BytesOf") + nSize + EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.Sent_Bytes");
        addLogEntry(strHlp, 100, -1);
        if (bStreamIO)
        {
          os.flush();
        }
        // The timer restarts after every block, so the first-character timeout counts from the end
        // of sending, not from its start.
        lTimeRecvd = System.currentTimeMillis(); // Zeit zum Erhalten des ersten Zeichens
      }
      // Each pass waits 20 ms, so timeouts are checked only at that step. A timeout of zero still
      // allows exactly one poll before failing.
      Thread.sleep(L_BLK_SLEEP);
      if (eaoCbAbort != null)
      {
        // An abort ends the dialogue with null, without an exception and without writing the
        // receive log.
        if (eaoCbAbort.getAbort(this, -1, strHlp))
        { // callback for abort ...
          return null;
        }
      }

      if (!bRecvDone)
      {
        // nachsehen, ob Daten vorliegen:
        if (bStreamIO)
        {
          nAvail  = is.available();
        }
        else
        {
          bytArrToRecv = eaoBytArrIO.readBytes();
          if (bytArrToRecv == null)
          {
            nAvail = 0;
          }
          else
          {
            nAvail = bytArrToRecv.getBytPayload().length;
          }
        }
        if (nAvail > 0)
        {
          // Daten lesen:
          lTimeRecvd = System.currentTimeMillis(); // Datenempfangsuhrzeit in msecs
          if (bStreamIO)
          {
            bytNew = new byte[nAvail];
            nRead = is.read(bytNew);
          }
          else
          {
            bytNew = bytArrToRecv.getBytPayload();
            nRead  = bytNew.length;
          }
          if (-1L == lTimeRecvBeg)
          {
            lTimeRecvBeg = System.currentTimeMillis(); // Erstes Eintreffen
          }
          if (nRead > 0)
          {
            nSumRead += nRead;
            strHlp = "" + EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.Recv_Intro") + nRead + EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.Recv_BytesOf") + nSumRead + EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.Recv_Bytes");
            addLogEntry(strHlp, 100, lTimeRecvd);

            // Chunks are appended in arrival order. Each chunk reallocates the buffer and copies
            // all earlier bytes.
            if (bytRecvd == null)
            {
              bytRecvd = new byte[0];
            }
            byte[] bytHlp = bytRecvd;
            bytRecvd = new byte[bytHlp.length + nRead];
            System.arraycopy(bytHlp, 0, bytRecvd, 0, bytHlp.length);
            System.arraycopy(bytNew, 0, bytRecvd, bytHlp.length, nRead);
          }
        }

        // Completion is judged on everything received so far. Bytes arriving behind a complete
        // frame stay in the result.
        if (bUseDoIp)
        {
          bRecvDone = hasValidTLFrame(bytRecvd);
        }
        else
        {
          bRecvDone = EST_SmlTools.hasValidSmlFrame(bytRecvd);
        }

        if (!bRecvDone)
        {
          // Before the first byte, the long first-character timeout applies. After that, the gap
          // since the last received chunk is limited by the inter-character timeout.
          if (nSumRead <= 0)
          {
            if (lToutFirstChr < System.currentTimeMillis() - lTimeRecvd)
            {
              throw new Exception(EEC_ResTexte.getStringMw("ECC_Io_Basics.STR.ErrRecvToutFirstChr"));
            }
          }
          else if (lToutInterChr < System.currentTimeMillis() - lTimeRecvd)
          {
            throw new Exception(EEC_ResTexte.getStringMw("ECC_Io_Basics.STR.ErrRecvToutInterChr"));
          }
        }
      }
    }
    // The receive log entry is stamped with the time of the first arrival, not the time of
    // completion.
    if (nSumRead > 0)
    {
      addLogEntry(bytRecvd, 103, lTimeRecvBeg);
      if (strLogFilename != null)
      {
        try
        {
          if (strRecvLogAtt != null)
          {
            strHlp = strLogFilename + strRecvLogAtt;
          }
          else
          {
            strHlp = strLogFilename;
          }
          EMU_BinFile.write(bytRecvd, strHlp, null, null);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    return bytRecvd;
  }

  /**
   * Verbindet und sendet parameter&uuml;bergebene Daten.
   * <ul>
   * <li>Wenn <code>strTstFilename != null</code> ist, wird nur der Inhalt dieser
   *     Datei als Transaktionsergebnis geliefert.
   * <li>Sonst wird bei TCP (<code>nProto == 1</code>) eine Socket-Verbindung aufgebaut,
   *     gesendet, empfangen und die Verbindung wieder geschlossen.
   * </ul>
   *
   * @param bytToSend zu sendende Transaktion oder <b>null</b>
   * @return empfangenes Datenarray oder <b>null</b>
   * @exception Exception Wenn keine IP-Verbindungsdaten vorhanden sind oder der Server nicht erreichbar ist
   */
  private byte[] sendAndRecvRawIP(byte[] bytToSend) throws Exception
  {
    byte[] bytRecvd = null;

    Socket tcpSckToSrv = null;
    DataOutputStream logStream = null;
    ECO_PropIP ecoPortToUse = ecoPropIP;
    if (ecoPortToUse == null)
    {
      throw new NullPointerException();
    }
    try
    {
      addLogEntry("Logging opened", 100, -1);

      // read testfile or truly connect:
      if (strTstFilename != null)
      {
        try
        {
          // With a test file set, nothing is sent and no socket is opened. The file content serves
          // as the response, and a load error yields null.
          bytRecvd = EMU_BinFile.load(null, strTstFilename);
          addLogEntry(bytRecvd, 103, -1);
        }
        catch (Exception e)
        {
          addLogEntry("Reading testfile failed. Filename: " + strTstFilename, 4, -1);
        }
        addLogEntry("Logging closed", 100, -1);
        return bytRecvd;
      }
      else if (1 == ecoPortToUse.nProto.intValue())
      {
        // Only protocol 1 opens a socket. For other values, the send below uses whatever output
        // stream is already set.
        tcpSckToSrv = newTcpSocket(ecoPortToUse);
        if (tcpSckToSrv == null)
        {
          addLogEntry("Server via TCP unreachable", 100, -1);
          addLogEntry("Logging closed", 100, -1);
          throw new Exception(("" + EEC_ResTexte.getStringMw("EEC_Io_Basics.STR.ErrUsingIP_TCP-ServerNotResponding")) + ecoPortToUse.strOsName + ":" + ecoPortToUse.nIpSrvPort);
        }
        is = tcpSckToSrv.getInputStream();
        // The socket streams go into is and os so that the stream path of the private
        // send-and-receive method is used.
        os = tcpSckToSrv.getOutputStream();
        // The connection timeouts overwrite the instance timeouts and stay in effect for later
        // dialogues.
        lToutFirstChr = ecoPortToUse.nResponseTimeout;
        lToutInterChr = ecoPortToUse.nInterChrTimeout;
        addLogEntry("Socket via TCP-Port " + ecoPortToUse.nIpSrvPort + " at " + ecoPortToUse.strOsName + " connected", 100, -1);
      }

      // senden und empfangen:
      if (bytToSend != null)
      {
        if (os != null)
        {
          bytRecvd = sendAndRecvRaw(bytToSend, false);
        }
      }

      // close only socket, input- and output-stream:
      if (tcpSckToSrv != null)
      {
        tcpSckToSrv.shutdownInput();
        tcpSckToSrv.shutdownOutput();
        tcpSckToSrv.close();
      }
      if (is != null)
      {
        is.close();
      }
      if (os != null)
      {
        os.close();
      }
      is = null;
      // The streams are reset so that the instance again has no stream connection, which keeps
      // setIoPropsIP usable.
      os = null;
      addLogEntry("Socket closed", 100, -1);
      addLogEntry("Logging closed", 100, -1);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      try
      {
        // close only socket, input- and output-stream:
        if (tcpSckToSrv != null)
        {
          tcpSckToSrv.shutdownInput();
          tcpSckToSrv.shutdownOutput();
          tcpSckToSrv.close();
        }
        if (is != null)
        {
          is.close();
        }
        if (os != null)
        {
          os.close();
        }
        is = null;
        os = null;
      }
      catch (Exception ee)
      {
        ee.printStackTrace();
      }
      // Cleanup errors are only printed; the original exception is rethrown.
      throw e;
    }
    return bytRecvd;
  }

  /**
   * Generiert eine Socket-Verbindung zu einem Server mit Adresse und Portnummer.
   *
   * @param ecoPropIO Daten f&uuml;r die Zieladresse
   * @return Socket zu einem Server oder <b>null</b>, falls keine Verbindung aufgebaut werden konnte
   * @exception Exception falls es ein Problem gegeben hat
   */
  private Socket newTcpSocket(ECO_PropIP ecoPropIO) throws Exception
  {
    Socket sckToSrv = null;
    if (ecoPropIO == null || ecoPropIO.strOsName == null || ecoPropIO.nIpSrvPort == null)
    {
      throw new NullPointerException();
    }
    try
    {
      InetSocketAddress sckDstAdr = new InetSocketAddress(ecoPropIO.strOsName, (int)ecoPropIO.nIpSrvPort);
      sckToSrv = new Socket();
      // With bUseDetails, every socket option comes from the connection data. The boxed fields are
      // unboxed, so any null field throws.
      if (ecoPropIO.bUseDetails)
      {
        sckToSrv.setKeepAlive(ecoPropIO.bTcpKeepAlive);
        sckToSrv.setSendBufferSize(ecoPropIO.nSendBufSize);
        sckToSrv.setReceiveBufferSize(ecoPropIO.nRecvBufSize);
        sckToSrv.setSoLinger(ecoPropIO.bTcpSoLinger, ecoPropIO.nTcpSoLingerTime);
        sckToSrv.setSoTimeout(ecoPropIO.nSoTimeout);
        sckToSrv.setTcpNoDelay(ecoPropIO.bTcpNoDelay);
        sckToSrv.setTrafficClass((int)ecoPropIO.nIpToS);
      }
      else
      {
        // Without detail settings, each blocking read is limited to 2500 ms.
        sckToSrv.setSoTimeout(2500);
      }
      // connect waits at most nConnectTimeout ms; for java.net.Socket, 0 means no limit.
      sckToSrv.connect(sckDstAdr, ecoPropIO.nConnectTimeout);
    }
    catch (Exception e)
    {
      // Any failure closes the socket and returns null. The caller turns null into its own "server
      // not responding" exception.
      e.printStackTrace();
      sckToSrv.close();
      sckToSrv = null;
    }
    return sckToSrv;
  }

} /*** E N D   C L A S S ***/
