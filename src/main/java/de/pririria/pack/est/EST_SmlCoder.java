package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_PropEntry;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Interface für SMLKodierer
 */
public interface EST_SmlCoder extends Serializable {
  // ////////////////////////////////////////////////////////
  // KONSTANTEN
  // ////////////////////////////////////////////////////////
  /**
   * Subgruppenstruktur im Byte Array - bezogen auf ein Eintrag: Name<br>
   * <ul>
   * <li>TYP</li>
   * <li>SIZE (EXTENDED oder NORMAL)
   * <li>BEGINN (DATENSTART)
   * <li>BEGINN (DATENSTART HIER)
   * <li>STOP (DATENENDE)
   * </ul>
   */
  /** Anzahl Gruppen */
  public static final int N_GRP_COUNT      = 5;
  /** Index für Gruppenindexe : Type */
  public static final int N_GRP_TYPE       = 0;
  /** Index für Gruppenindexe : Size */
  public static final int N_GRP_SIZE       = 1;
  /** Index für Gruppenindexe : Beginn */
  public static final int N_GRP_BEG        = 2;
  /** Index für Gruppenindexe : Beginn für Laufzeigerwert als Anfang */
  public static final int N_GRP_BEG_LOAD   = 3;
  /** Index für Gruppenindexe : Ende */
  public static final int N_GRP_END        = 4;
  /**
   * Index für Erreichen des Endes innerhalb der Analyse eines Messages
   * <b>als Endindex ungeeignet !!!<b>
   */
  public static final int N_END_BY_SML_MSG = -1;

  /**
   * Zusatztextliste für <b><i>ListOf</i></b>
   * <p>
   * <b>wird beschristet im Coder geführt</b>
   */
  public static final String STR_OBIS_TYPE_LIST_OF = EST_ResTexte.getStringMw("EST_Obis.STR.TypeListOf");
  /**
   * Zusatztextliste für <b><i>Octet-String</i></b>
   * <p>
   * <b>wird beschristet im Coder geführt</b>
   */
  public static final String STR_OBIS_TYPE_OSTR    = EST_ResTexte.getStringMw("EST_Obis.STR.TypeOctetString");
  /**
   * Zusatztextliste für <b><i>Boolean</i></b>
   * <p>
   * <b>wird beschristet im Coder geführt</b>
   */
  public static final String STR_OBIS_TYPE_BOOL    = EST_ResTexte.getStringMw("EST_Obis.STR.TypeBoolean");
  /**
   * Zusatztextliste für <b><i>Integer</i></b>
   * <p>
   * <b>wird beschristet im Coder geführt</b>
   */
  public static final String STR_OBIS_TYPE_INT     = EST_ResTexte.getStringMw("EST_Obis.STR.TypeInteger");
  /**
   * Zusatztextliste für <b><i>Unsigned</i></b>
   * <p>
   * <b>wird beschristet im Coder geführt</b>
   */
  public static final String STR_OBIS_TYPE_UINT    = EST_ResTexte.getStringMw("EST_Obis.STR.TypeUnsigned");
  /**
   * Zusatztextliste für <b><i>LongInteger</i></b>
   * <p>
   * <b>wird beschristet im Coder geführt</b>
   */
  public static final String STR_OBIS_TYPE_LONG    = EST_ResTexte.getStringMw("EST_Obis.STR.TypeLongInteger");
  /**
   * Zusatztextliste für <b><i>LongUnsigned</i></b>
   * <p>
   * <b>wird beschristet im Coder geführt</b>
   */
  public static final String STR_OBIS_TYPE_ULONG   = EST_ResTexte.getStringMw("EST_Obis.STR.TypeLongUnsigned");

  // ////////////////////////////////////////////////////////
  // Eintritt und Austritt des Coders
  // ////////////////////////////////////////////////////////
  /**
   * importiert einen SML-Vorgang ab einem Index
   * 
   * @param bytInput
   *          Eingabe Array
   * @param nBegIdx
   *          Startindex
   * @return SmlMessage
   * @throws Exception
   */
  public EST_SmlMsg importSmlMsg(byte[] bytInput, int nBegIdx) throws Exception;

  /**
   * exportiert ein Tree in eine in SML Struktur <br>
   * Schreibt direkt in den OutputStream
   * 
   * @param estTree
   *          Kodierungsbaum für das Daten
   * @param os
   *          OutputStream
   * @return Kodierungsarray
   * @throws Exception
   */
  public byte[] exportTree(EST_Tree estTree, OutputStream os) throws Exception;

  // ////////////////////////////////////////////////////////
  // GETTER SETTER
  // ////////////////////////////////////////////////////////
  /**
   * liefert Codepage des Coders
   * 
   * @return Kodierung
   */
  public String getStrCodepage();

  /**
   * setzt die Codepage für String Wandlungen
   * 
   * @param strCodepage
   *          Zeichenkodierung
   */
  public void setStrCodepage(String strCodepage);

  /**
   * liefert letzten aufgelaufenen Fehler
   * 
   * @return letzter Fehler
   */
  public EAO_LogEntry getLastErrorLog();

  // ////////////////////////////////////////////////////////
  // INFO SERVICES
  // ////////////////////////////////////////////////////////
  /**
   * erzeugt für eine Response die MessageId der Request
   * 
   * @param lMsgId
   *          MessageId
   * @return bereinigte MessageId
   */
  public long stripMsgIdResponse(long lMsgId);

  /**
   * liefert für eine Botschaft zurück, ob es sich um eine Request handelt oder
   * nicht
   * 
   * @param lMsgId
   * @return <b>true</b> Anfrage <br>
   *         <b>false</b> Antwort
   * @throws Exception
   */
  public boolean isRequest(long lMsgId) throws Exception;

  /**
   * setzt die MessageId für eine Request / Response
   * 
   * @param lMsgId
   *          Id
   * @param bRequest
   *          <b>true</b> Anfrage <br>
   *          <b>false</b> Antwort
   * @return neue ID
   * @throws Exception
   */
  public long setRequest(long lMsgId, boolean bRequest) throws Exception;

  /**
   * vergleicht zwei Message-Ids
   * 
   * @param bytMsgIdA
   *          MsgId
   * @param bytMsgIdB
   *          MsgId
   * @return<b>true</b> gleich<br>
   *               <b>false</b> ungleich
   * @throws Exception
   */
  public boolean isMsgIdEqual(byte[] bytMsgIdA, byte[] bytMsgIdB)
      throws Exception;

  /**
   * vergleicht zwei Message-Ids mit Beachtung, ob es sich um einen Request
   * handelt / einen Response
   * 
   * @param lMsgIdA
   *          MsgId
   * @param lMsgIdB
   *          MsgId
   * @return<b>true</b> gleich<br>
   *               <b>false</b> ungleich
   */
  public boolean isMsgIdEqual(long lMsgIdA, long lMsgIdB);

  // ////////////////////////////////////////////////////////
  // USER ACCESS
  // ////////////////////////////////////////////////////////
  /**
   * erzeugt Smlbotschaft
   * 
   * @param smlMsg
   *          Botschaft
   * @return Parsed SML Botschaft
   * @throws Exception
   */
  public EST_SmlMsg getSmlMessage(EST_SmlMsg smlMsg) throws Exception;

  // ////////////////////////////////////////////////////////
  // KONVERTIERFUNKTIONEN
  // ////////////////////////////////////////////////////////
  /**
   * konvertiert Binäroctets in Octet-String
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes (über Indexarray zugreifbar)
   * @param nIdx
   *          Index
   * @return Octets
   * @throws Exception
   *           Exception
   */
  public byte[] getValAsOctStr(byte[] bytRaw, int nIdx[]) throws Exception;

  /**
   * konvertiert Binäroctets in Boolean
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Index
   * @return Boolean
   * @throws Exception
   *           Exception
   */
  public Boolean getValAsBoolean(byte[] bytRaw, int nIdx[]) throws Exception;

  /**
   * konvertiert Binäroctets in Integer (vorzeichenbehaftete Zahl)
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Index
   * @return Long
   * @throws Exception
   *           Exception
   */
  public Long getValAsInteger(byte[] bytRaw, int nIdx[]) throws Exception;

  /**
   * konvertiert Binäroctets in Unsigned (nicht vorzeichenbehaftete Zahl)
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Index
   * @return Long
   * @throws Exception
   *           Exception
   */
  public Long getValAsUnsigned(byte[] bytRaw, int nIdx[]) throws Exception;

  // ////////////////////////////////////////////////////////
  // KONVERTIERFUNKTIONEN KOMPLEXTYPEN
  // ////////////////////////////////////////////////////////
  /**
   * konvertiert Binäroctets in EAO_PropEntry (in SML-Daten: SmlValue)
   * <p>
   * 
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          Datenarray: bytes
   * @param nIdx
   *          Indexliste
   * @return EAO_PropEntry
   * @throws Exception
   *           Exception
   */
  public EAO_PropEntry getValAsSmlValue(byte[] bytRaw, int nIdx[])
      throws Exception;

  /**
   * konvertiert Binäroctets in EST_SmlProfilePackValue
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          Datenarray: bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return EST_SmlProfilePackValue
   * @throws Exception
   *           Exception
   */
  public EST_SmlProfilePackValue getValAsSmlValueEntry(byte[] bytRaw,
      int nIdx[][], int nLfdIdx) throws Exception;

  /**
   * konvertiert Binäroctets in eine Werteliste
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          Datenarray: bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return Vector mit Werten
   * @throws Exception
   *           Exception
   */
  public Vector getValAsSmlValueList(byte[] bytRaw, int nIdx[][], int nLfdIdx)
      throws Exception;

  /**
   * konvertiert Binäroctets in eine SmlList
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          Datenarray: bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return Vector mit Listeneinträgen
   * @throws Exception
   *           Exception
   */
  public Vector getValAsSmlList(byte[] bytRaw, int nIdx[][], int nLfdIdx)
      throws Exception;

  /**
   * konvertiert Binäroctets in EST_SmlProfilePackHeader
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          Datenarray: bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return EST_SmlProfilePackHeader
   * @throws Exception
   *           Exception
   */
  public EST_SmlProfilePackHeader getValAsSmlProfHeaderEntry(byte[] bytRaw,
      int nIdx[][], int nLfdIdx) throws Exception;

  /**
   * konvertiert Binäroctets in EST_SmlProfilePackPeriod
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          Datenarray: bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return EST_SmlProfilePackPeriod
   * @throws Exception
   *           Exception
   */
  public EST_SmlProfilePackPeriod getValAsSmlProfPeriodEntry(byte[] bytRaw,
      int nIdx[][], int nLfdIdx) throws Exception;

  /**
   * konvertiert Binäroctets in EST_SmlTime (abgebildete Zeitstempel)
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return EST_SmlTime
   * @throws Exception
   *           Exception
   */
  public EST_SmlTime getValAsSmlTime(byte[] bytRaw, int nIdx[][], int nLfdIdx)
      throws Exception;

  /**
   * konvertiert Binäroctets in EST_SmlTree
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return EST_SmlTree
   * @throws Exception
   *           Exception
   */
  public EST_SmlTree getValAsSmlTree(byte[] bytRaw, int nIdx[][], int nLfdIdx)
      throws Exception;

  /**
   * konvertiert Binäroctets in Vector mit den Bestandteilen eines
   * SmlTreePath
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return Vector mit Pfadbestandteilen
   * @throws Exception
   *           Exception
   */
  public Vector getValAsSmlTreePath(byte[] bytRaw, int nIdx[][], int nLfdIdx)
      throws Exception;

  /**
   * konvertiert Binäroctets in Vector mit Octet-String - Komponenten
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return Vector mit Octet-Strings
   * @throws Exception
   *           Exception
   */
  public Vector getValAsOctStrList(byte[] bytRaw, int nIdx[][], int nLfdIdx)
      throws Exception;

  /**
   * konvertiert Binäroctets in EST_SmlProcParValue
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return EST_SmlProcParValue
   * @throws Exception
   *           Exception
   */
  public EST_SmlProcParValue getValAsSmlProcPar(byte[] bytRaw, int nIdx[][],
      int nLfdIdx) throws Exception;

  /**
   * konvertiert Binäroctets in EST_SmlTupelEntry
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return EST_SmlTupelEntry
   * @throws Exception
   *           Exception
   */
  public EST_SmlTupelEntry getValAsSmlTupEntry(byte[] bytRaw, int nIdx[][],
      int nLfdIdx) throws Exception;

  /**
   * konvertiert Binäroctets in EST_SmlPeriodEntry
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return EST_SmlPeriodEntry
   * @throws Exception
   *           Exception
   */
  public EST_SmlPeriodEntry getValAsSmlPerEntry(byte[] bytRaw, int nIdx[][],
      int nLfdIdx) throws Exception;

  // ////////////////////////////////////////////////////////
  // KONVERTIERFUNKTIONEN KOMPLEXTYPEN - LISTEN
  // ////////////////////////////////////////////////////////
  /**
   * konvertiert Binäroctets in Vector mit EST_SmlProfilePackHeader
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return Vector mit EST_SmlProfilePackHeader
   * @throws Exception
   *           Exception
   */
  public Vector getValAsSmlProfHeaderList(byte[] bytRaw, int nIdx[][],
      int nLfdIdx) throws Exception;

  /**
   * konvertiert Binäroctets in einen Vector mit EST_SmlProfilePackPeriod
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return Vector mit EST_SmlProfilePackPeriod
   * @throws Exception
   *           Exception
   */
  public Vector getValAsSmlProfPeriodList(byte[] bytRaw, int nIdx[][],
      int nLfdIdx) throws Exception;

  /**
   * konvertiert Binäroctets in Vector mit SmlPeriodList
   * <p>
   * <i>diese Funktion arbeitet direkt auf dem übergebenen Array </i>
   * 
   * @param bytRaw
   *          bytes
   * @param nIdx
   *          Indexliste
   * @param nLfdIdx
   *          aktuelles Indexarray (aktueller Betrag)
   * @return Vector mit SmlPeriodList-Entries
   * @throws Exception
   *           Exception
   */
  public Vector getValAsSmlPeriodList(byte[] bytRaw, int nIdx[][], int nLfdIdx)
      throws Exception;

  // ////////////////////////////////////////////////////////
  // DEBUG
  // ////////////////////////////////////////////////////////
  /**
   * debugfunktion
   * 
   * @return Indexzeiger
   */
  public int getNLastIdxUsed();

}
