package de.pririria.pack.epos;

import de.pririria.pack.est.EST_SmlTools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Link layer whose frames are built and parsed by EST_SmlTools.
 */
public class EPOS_LL_Simple extends EPOS_LL_Base {

  // ------------------------------------------------- TCP Stack
  /**
   * Verpackt die uebergebenen Nutzdaten in einen LL-Frame.
   * 
   * @param bytNlast
   *                Nutzdaten
   * @return zum Absenden geeignetes Array
   * @throws EPOS_Exception
   *                 bei Problemen
   */
  public byte[] createLLFromLoad(byte[] bytNlast, boolean bDebug)
    throws EPOS_Exception {

    ByteArrayOutputStream bosBuf = null;

    // A null payload is rejected outright. Other failures are rethrown as EPOS_Exception with only
    // the original message.
    if (bytNlast == null) throw new NullPointerException();

    try {
      bosBuf = new ByteArrayOutputStream();
      EST_SmlTools.sendLoad(bosBuf, bytNlast);
    }
    catch (Exception e) {
      throw new EPOS_Exception(e.getMessage());
    }

    return bosBuf.toByteArray();
  }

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
    throws EPOS_Exception {
    
    ByteArrayInputStream bisBuf = null;

    if (bytLLPDU == null) throw new NullPointerException();

    try {
      bisBuf = new ByteArrayInputStream(bytLLPDU);
      // The frame is already in memory; the 10 sits where receive() passes its start timeout.
      return EST_SmlTools.recvTL(bisBuf, 10, true);
    }
    catch (Exception e) {
      throw new EPOS_Exception(e.getMessage());
    }

  }

  /**
   * Empfängt ein EPOS-Paket auf einem Streampuffer.
   * 
   * @return den empfangenen Byte-Array
   */
  public byte[] receive(InputStream is, int nStartTimeout, boolean bDebug)
    throws Exception {

    byte[] bytResult = null;

    // recvLL sets these times again around this call; its end time is the one that remains.
    lLastBegRecv = System.currentTimeMillis();
    lLastEndRecv = -1;
    bytResult = EST_SmlTools.recvTL(is, nStartTimeout, false);

    lLastEndRecv = System.currentTimeMillis();
    return bytResult;
  }

  
  /**
   * Sendet einen Frame an den Empfänger und liefert die Antwort; bei
   * bBytChainsAreAL wird vorher verpackt und danach ausgepackt.
   * 
   * @param strDstHost
   *                Empfänger-Host
   * @param bytToSend
   *                zu sendende Daten
   * @return empfangene Daten oder null, falls bytToSend null ist
   */
  public byte[] sendRecvLL(String strDstHost, int nDstPort, byte[] bytToSend,
    byte[] bytToSayGoodBye, boolean bBytChainsAreAL, int nSendTimeout,
    int nRecvTimeout, boolean bDebug) throws Exception {

    // geladener Frame
    byte[] bytResponse = (byte[]) null;
    
    // Senden von null -> null "empfangen" ...
    if (bytToSend == null) return null;

    // Konvertiere nur dann, wenn AL-Daten übergeben wurden
    if ((bytToSayGoodBye != null) && (bBytChainsAreAL))
      bytToSayGoodBye = createLLFromLoad( bytToSayGoodBye, bDebug );
    
    if (bBytChainsAreAL)
      bytToSend = createLLFromLoad( bytToSend, bDebug );
    
    // The base class handles pooling and the single retry.
    bytResponse = super.sendRecvLL( strDstHost, nDstPort, bytToSend, 
      bytToSayGoodBye, nSendTimeout, nRecvTimeout, bDebug );

    // Extrahiere die Nutzdaten aus der Antwort und übergebe diese
    // als Response-Daten
    if ((bytResponse != null) && (bBytChainsAreAL))
      bytResponse = extractLoadFromLL( bytResponse, bDebug );
    
    return bytResponse;
  }

}
