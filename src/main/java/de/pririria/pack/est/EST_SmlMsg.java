package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;

/**
    Interface fuer einen SML-Nachrichtencontainer.
*/
public interface EST_SmlMsg extends EST_Finals, EST_SmlIO {
    /** derzeitige Implementierungsversion */
    public static final int	N_SML_DEFAULT_VERSION= 0x0001;
    /** Laenge der Nachrichtenkennung */
    public static final int	N_SML_MSG_ID_LENGTH= 4;
    /** Unbekannte Transaktions-Id. */
    public static final byte[] BYT_UNKNOWN_TRANSACTION_ID= {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    /** Unbekannte Transaktions-Id. */
    public static final int	N_UNKNOWN_TRANSACTION_ID= -1;
    /** Unbekannte Transaktions-Id. */
    public static final long L_UNKNOWN_TRANSACTION_ID= 0xFFFFFFFFFFFFFFFFl;
    /* Kennungen der Nachrichtenmuster. */
    public static final int N_OBIS_SML_MSG_ID_GROUP				= 0x8B000000;
    /**
     * All IDs below share the top byte 0x8B, so (id & MASK) == GROUP identifies them. Because the
     * top bit is set, each ID is negative as a Java int, for example 0x8B000100. Compare them by
     * equality or mask, never with < or >.
     */
    public static final int N_OBIS_SML_MSG_ID_MASK				= 0xFF000000;
    /**
     * The second-lowest byte numbers the message kind, from 0x01 to 0x07. The lowest byte is 0x00
     * for a request and 0x01 for the matching response. For example, GET_PROCPAR_RES 0x8B000501 is
     * GET_PROCPAR_REQ 0x8B000500 with the low bit set.
     */
    public static final int N_OBIS_SML_MSG_ID_PUBOPEN_REQ		= 0x8B000100;
    public static final int N_OBIS_SML_MSG_ID_PUBOPEN_RES		= 0x8B000101;
    public static final int N_OBIS_SML_MSG_ID_CLOSE_REQ			= 0x8B000200;
    public static final int N_OBIS_SML_MSG_ID_CLOSE_RES			= 0x8B000201;
    public static final int N_OBIS_SML_MSG_ID_GET_PROFPACK_REQ	= 0x8B000300;
    public static final int N_OBIS_SML_MSG_ID_GET_PROFPACK_RES	= 0x8B000301;
    public static final int N_OBIS_SML_MSG_ID_GET_PROFLIST_REQ	= 0x8B000400;
    public static final int N_OBIS_SML_MSG_ID_GET_PROFLIST_RES	= 0x8B000401;
    public static final int N_OBIS_SML_MSG_ID_GET_PROCPAR_REQ	= 0x8B000500;
    public static final int N_OBIS_SML_MSG_ID_GET_PROCPAR_RES	= 0x8B000501;
    public static final int N_OBIS_SML_MSG_ID_SET_PROCPAR_REQ	= 0x8B000600;
    public static final int N_OBIS_SML_MSG_ID_SET_PROCPAR_RES	= 0x8B000601;
    public static final int N_OBIS_SML_MSG_ID_GET_MUC_REQ		= 0x8B000700;
    public static final int N_OBIS_SML_MSG_ID_GET_MUC_RES		= 0x8B000701;
    /**
     * The attention message has only a response ID, kind byte 0xFF with low byte 0x01, and no
     * request counterpart.
     */
    public static final int N_OBIS_SML_MSG_ID_ATTENTION_RES		= 0x8B00FF01;

/**
    Setzt einen Container mit den Daten einer Nachricht aus der Parser-Klasse.
@param      bytRawData  Zeichenfolge der kompletten Nachricht
@param      nRawIdxList von den Parsern zusammengetragene Adressen der einzelnen Elemente
@param      nRawIdxBody Adressen des Bodys
@param      nRawLength  Zahl gueltiger Zeichen fuer den Parser
@return     Anzahl korrekt gefundener Objekte
*/
public int setContent(byte[] bytRawData, int[][] nRawIdxList, int[] nRawIdxBody, int nRawLength) throws Exception;
/**
    Setzt einen Container mit den Rohdaten einer Nachricht aus der Parser-Klasse.
@param      bytRawData  Zeichenfolge der kompletten Nachricht
@param      nRawIdxList von den Parsern zusammengetragene Adressen der einzelnen Elemente
@param      nRawIdxBody Adressen des Bodys
@param      bReset True Setzt Lesepositionen zurueck
*/
public void setRaw(byte[] bytRawData, int[][] nRawIdxList, int[] nRawIdxBody, boolean bReset) throws Exception;
/**
    Liefert die Zeichenfolge der kompletten Nachricht.
@return     Zeichenfolge der kompletten Nachricht
*/
public byte[] getRawData() throws Exception;
/**
    Liefert die vom Parser eingetragenen Adressen der Elemente.
@return     von den Parsern zusammengetragene Adressen der einzelnen Elemente
*/
public int[][] getRawIdxList() throws Exception;
/**
    Liefert die Indizes des Bodys.
@return     Array mit gefundenen Indizes
*/
public int[] getRawIdxBody() throws Exception;
/**
    Liefert die Laenge der kompletten Nachricht.
@return     Zahl der gescannten Zeichen.
*/
public int getRawLength() throws Exception;

/**
    Liefert true fuer Requests, false fuer Responses.
@return true fuer Requests, false fuer Responses.
*/
public boolean isRequest() throws Exception;
/**
    Setzt das Request-Flag.
@param      bRequest true fuer Requests, false fuer Responses.
*/
public void setBRequest(boolean bRequest) throws Exception;

/**
    Liefert die Transaktions-Id.
@return Transaktions-Id
*/
public byte[] getBytTransactionId() throws Exception;
/**
    Setzt die Transaktions-Id
@param bytTransactionId Transaktions-Id
*/
public void setBytTransactionId(byte[] bytTransactionId) throws Exception;

/**
    Liefert die Gruppennummer.
@return     Gruppennummer.
*/
public int getNGroupNo() throws Exception;
/**
    Setzt die Gruppennummer.
@param      nGroupNo Gruppennummer.
*/
public void setNGroupNo(int nGroupNo) throws Exception;
/**
    Liefert das Abort-Flag.
@return     Abort flags.
*/
public int getNAboOnErr() throws Exception;
/**
    Setzt das Abort-Flag.
@param      nAboOnErr Abort flags.
*/
public void setNAboOnErr(int nAboOnErr) throws Exception;

/**
    Liefert die Nachrichtennummer.
@return Nachrichtennummer
*/
public long getLMessageId() throws Exception;
/**
    Setzt die Nachrichtennummer.
@param lMessageId Nachrichtennummer
*/
public void setLMessageId(long lMessageId) throws Exception;
/**
    Liefert eine "Pseudo-OBIS-Kennung" der Nachrichtenart.
@return     Objekt-/Befehlsart.
*/
public int getNObisMessageId() throws Exception;

/**
    Liefert die Server-Id.
@return     Server-Kennung.
*/
public byte[] getBytServerId() throws Exception;

/**
    Prueft die CRC der Nachricht.
@return     true, wenn die CRC stimmt
*/
public boolean isCrcOk() throws Exception;
/**
    Liefert den Inhalt des Objektes fuer die Logdatei als eigenen Baum.
*/
public EAO_LogEntry getContent();


}
