package de.pririria.pack.epos;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Link layer: frames application-layer payloads and moves them over TCP streams. The getters give
 * the times of the last send and receive, and -1 while one is unfinished.
 */
public interface EPOS_LL {
  // ------------------------------------------------- TCP Stack
  /**
   * Verpackt die übergebenen Nutzdaten in einen LL-Frame.
   * 
   * @param bytLoad
   *                Nutzdaten
   * @return zum Absenden geeignetes Array
   * @throws EPOS_Exception
   *                 bei Problemen
   */
  public byte[] createLLFromLoad(byte[] bytLoad, boolean bDebug)
    throws EPOS_Exception;

  /**
   * Extrahiert die Nutzdaten aus einem LL-Frame.
   * 
   * @param bytLLPDU
   *                LL-Frame
   * @return zu nutzendes Array aus Nutzdaten
   * @throws EPOS_Exception
   *                 bei Problemen
   */
  public byte[] extractLoadFromLL(byte[] bytLLPDU, boolean bDebug)
    throws EPOS_Exception;

  /**
   * Empfängt ein Paket an einem Streampuffer.
   * 
   * @return den empfangenen Byte-Array
   */
  public byte[] recvLL(InputStream is, int nStartTimeout, int nInterTimeout,
    boolean bDebug) throws Exception;

  /**
   * Sendet einen Byte-Array über einen Streampuffer.
   * 
   * @param os
   *                der Schreibstream
   * @param PDU
   *                die zu sendenden Daten
   */
  public void sendLL(OutputStream os, byte[] PDU, int nStartTimeout,
    int nInterTimeout, boolean bDebug) throws Exception;

  /**
   * With bBytChainsAreAL, the send and goodbye bytes are payloads to be framed and the reply is
   * unframed. Otherwise frames pass through unchanged.
   */
  public byte[] sendRecvLL(String strDstHost, int nDstPort, byte[] bytToSend,
    byte[] bytToSayGoodBye, boolean bBytChainsAreAL, int nStartTimeout,
    int nInterTimeout, boolean bDebug) throws Exception;

  public long getLLastBegSend();

  public long getLLastEndSend();

  public long getLLastBegRecv();

  public long getLLastEndRecv();

  public long getLLastBegSendRecv();

  public long getLLastEndSendRecv();
}
