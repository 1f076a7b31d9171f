package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_System;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

/**
 * Link-layer base with a per-instance socket pool. The thread itself is the pool cleaner.
 */
public abstract class EPOS_LL_Base extends Thread implements EPOS_LL {

  public static final boolean B_USE_SCK_POOL = true;

  public volatile boolean bUseSckPool = B_USE_SCK_POOL;

  /**
   * Pool lifetime in ms: the cleaner closes pooled sockets older than 40 s.
   */
  public static final long L_SCK_LIFETIME = 40000;

  public long lSckLifetime = L_SCK_LIFETIME;

  /**
   * send() writes at most this many bytes per write and then sleeps lSendBlkWait ms.
   */
  public static final int N_SEND_BLKSIZE = 65000;

  public int nSendBlkSize = N_SEND_BLKSIZE;

  public static final long L_SEND_BLKWAIT = 50;
  
  public long lSendBlkWait = L_SEND_BLKWAIT;
  
  /**
   * The cleaner checks the pool every 10 s.
   */
  public static final long L_CLEANUP_PERIOD = 10000;
  
  private Vector vSckPool = new Vector();

  // Immer wenn ein Send- oder Recvvorgang unternommen wird,
  // werden diese Felder besetzt (-1 = noch nicht beendet).
  protected long lLastBegSend = -1; // Beginnsendzeit
  protected long lLastEndSend = -1; // Endezeit Send
  protected long lLastBegRecv = -1; // Beginnempfangzeit
  protected long lLastEndRecv = -1; // Endezeit Empfang
  // die beiden Gesamt-Transaktions-Zeiten
  protected long lLastBegSendRecv = -1; // Beginn Gesamt-Sende-Empfangs-Zeit
  protected long lLastEndSendRecv = -1; // Endzeit Gesamt-Sende-Empfangs-Zeit

  /**
   * @return Returns the lLastBegSend.
   */
  public long getLLastBegSend() {
    return lLastBegSend;
  }

  /**
   * @return Returns the lLastEndSend.
   */
  public long getLLastEndSend() {
    return lLastEndSend;
  }

  /**
   * @return Returns the lLastBegRecv.
   */
  public long getLLastBegRecv() {
    return lLastBegRecv;
  }

  /**
   * @return Returns the lLastEndRecv.
   */
  public long getLLastEndRecv() {
    return lLastEndRecv;
  }

  /**
   * @return Returns the lLastBegSendRecv.
   */
  public long getLLastBegSendRecv() {
    return lLastBegSendRecv;
  }

  /**
   * @return Returns the lLastEndSendRecv.
   */
  public long getLLastEndSendRecv() {
    return lLastEndSendRecv;
  }

  // Fehlermeldungen
  private static final String TXTMSG_LL_EXCEP = EPOS_ResTexte
    .getStringMw("EPOS_LL_Base.STR.SocketException");
  private static final String TXTMSG_LL_RECV = EPOS_ResTexte
    .getStringMw("EPOS_LL_Base.STR.ReadSocketFails");
  private static final String TXTMSG_LL_SOCKET = EPOS_ResTexte
    .getStringMw("EPOS_LL_Base.STR.OpenSocketFails");

  /**
   * Schließt alle Sockets im Pool; stoppt auf Wunsch den Aufräum-Thread.
   */
  public void cleanUp(boolean bDestroyThread) {

    EPOS_Socket eposSck = null;
    Socket sckHlp = null;
    OutputStream os = null;
    byte[] bytMsgBye = null;

    // Thread sofort stoppen ?
    // wenn ja zuerst stoppen und DANN erst alle noch
    // erreichbaren Sockets schließen
    if (bDestroyThread)
      bUseSckPool = false;

    if (vSckPool == null) return;

    // alle Sockets aus dem Pool abmelden
    for (eposSck = removeSckFromPool(0); eposSck != null; eposSck = removeSckFromPool(0)) {
      try {
        sckHlp = eposSck.sckToDst;
        os = null;
        try {
          os = sckHlp.getOutputStream();
          bytMsgBye = eposSck.bytMsgBye;
          if (bytMsgBye != null)
            sendLL(os, bytMsgBye, eposSck.nSckTimeout, eposSck.nSckTimeout,
              false);
          os.close();
          sckHlp.close();
        }
        catch (Exception e) {
          // Probleme beim Aufräumen werden ignoriert
          try {
            if (os != null)
              os.close();
            if (sckHlp != null)
              sckHlp.close();
          }
          catch (Exception f) {
          }
        }
      }
      catch (Exception e) {
        // Probleme beim Aufräumen werden ignoriert
      }
    }
  }

  /**
   * Socket-Müllmann - räumt die nicht mehr benötigten Sockets
   * periodisch weg ...
   *
   */
  public void run() {

    EPOS_Socket eposSck = null;
    Socket sckHlp = null;
    OutputStream os = null;
    byte[] bytMsgBye = null;
    long lBegTime = -1;

    try {

    // solange der Pool verwendet wird
    while (bUseSckPool) {

      // 10 Sek. schlafen
      lBegTime = System.currentTimeMillis() + L_CLEANUP_PERIOD;
      // Sleeps in 50 ms steps so that switching pooling off ends the wait within about 50 ms
      // instead of 10 s.
      while ((bUseSckPool) && (lBegTime > System.currentTimeMillis())) {
        Thread.sleep(50);
      }

      // Pool wurde inzwischen abgeschaltet -> beenden
      if (!bUseSckPool)
        break;

      // abgelaufene Sockets aus dem Pool nehmen und schließen
      for (int n = 0; n < vSckPool.size(); n++) {

        // Removes the entry only if pooling is off or it is older than lSckLifetime; fresh sockets
        // stay.
        eposSck = removeUnusedSckFromPool(n);

        // leer?
        if (eposSck == null)
          continue;
        n--;

        sckHlp = eposSck.sckToDst;
        os = null;

        try {

          os = sckHlp.getOutputStream();

          // vor dem Trennen sollte immer eine PDU mit
          // Byebye-Inhalt gesendet werden
          bytMsgBye = eposSck.bytMsgBye;

          // keine Byebye-Botschaft -> Sudden Break
          if (bytMsgBye != null)
            sendLL(os, bytMsgBye, eposSck.nSckTimeout, eposSck.nSckTimeout,
              false);

          os.close();
          sckHlp.close();
        }
        catch (Exception e) {
          // egal was ist, wir gehen auf Nummer sicher
          try {

            sckHlp.close();
            os.close();

          }
          catch (Exception f) {
          }
        }
      }
    }

    }
  catch(Exception e) {
    e.printStackTrace();
  }
  
  }

  /**
   * Versendet die Daten bytToSend blockweise auf besagtem Stream.
   * Schreibt keine Meldung.
   * 
   * @param os
   *                Stream
   * @param bytToSend
   *                zu sendende Daten
   */
  public void send(OutputStream os, byte[] bytToSend, int nTimeout,
    boolean bDebug) throws IOException {

    // (im wortwoertlichen Sinne) blockweises Versenden
    // von Daten

    // dazu wird hergenommen
    int n = 0;
    // Example: 150000 bytes go out as 65000, 65000 and 20000, with a 50 ms pause after each write,
    // including the last.
    int nBlkSize = nSendBlkSize;
    // und verwendet
    while (n < bytToSend.length) {

      // letzt Ladung oder im Laufe
      if (nBlkSize > ((bytToSend.length) - n))
        nBlkSize = (bytToSend.length) - n;

      // und senden
      os.write(bytToSend, n, nBlkSize);

      // hochzählen
      n += nBlkSize;

      try {
        Thread.sleep(lSendBlkWait);
      }
      catch (Exception e) {
      }
    }
  }

  /**
   * Sendet die Daten und merkt sich Beginn- und Endezeit.
   * 
   * @param os
   *                OutputStream für Senden
   * @param bytToSend
   *                zu sendende Daten
   */
  public void sendLL(OutputStream os, byte[] bytToSend, int nStartTimeout,
    int nInterTimeout, boolean bDebug) throws Exception {

    // The end time is reset to -1 first, so it stays -1 if send() throws.
    lLastBegSend = System.currentTimeMillis();
    lLastEndSend = -1;
    send(os, bytToSend, nStartTimeout, bDebug);

    lLastEndSend = System.currentTimeMillis();
  }

  /**
   * Empfängt ein Paket vom übergebenen Stream.
   * 
   * @param is
   *                InputStream für Lesen
   * @return empfangene Daten
   */
  public abstract byte[] receive(InputStream is, int nStartTimeout,
    boolean bDebug) throws Exception;

  /**
   * Empfängt ein Paket und merkt sich Beginn- und Endezeit.
   * 
   * @param is
   *                InputStream für Lesen
   * @return empfangene Daten
   */
  public byte[] recvLL(InputStream is, int nStartTimeout, int nInterTimeout,
    boolean bDebug) throws Exception {

    byte[] bytResult = null;

    // The end time stays -1 if receive() throws.
    lLastBegRecv = System.currentTimeMillis();
    lLastEndRecv = -1;
    bytResult = receive(is, nStartTimeout, bDebug);

    lLastEndRecv = System.currentTimeMillis();
    return bytResult;
  }

  /**
   * Sendet einen Frame an den Empfänger und liefert die Antwort.
   * 
   * @param strDstHost
   *                Empfänger-Host
   * @param nDstPort
   *                Empfänger-Port
   * @param bytToSend
   *                zu sendender Frame
   * @return empfangener Frame oder null, falls bytToSend null ist
   */
  public byte[] sendRecvLL(String strDstHost, int nDstPort, byte[] bytToSend,
    byte[] bytToSayGoodBye, int nSendTimeout,
    int nRecvTimeout, boolean bDebug) throws Exception {

    // Ergebnisfeld
    String strResult = null;

    // Socket zum Server
    Socket sckAs = null;

    // geladener Frame
    byte[] bytFrame = null;

    // Senden von null -> null "empfangen" ...
    if (bytToSend == null)
      return null;
      
    // Keine Identifikation des Empfängers existiert -> Exception und Rückzug!!
    if (strDstHost == null) throw new NullPointerException();

    // The transaction end time stays -1 whenever this method throws.
    lLastBegSendRecv = System.currentTimeMillis();
    lLastEndSendRecv = -1;
    
    // Pooled sockets are taken out of the pool while in use, so no other caller gets the same
    // socket.
    sckAs = pullSocket(strDstHost, nDstPort, nSendTimeout, bytToSayGoodBye);

    if (sckAs != null) {
      try {

        // erster Versuch auf der (evtl. aus dem Pool stammenden) Socket

        try {
          // A pooled socket may have been closed by the peer. A failed send or receive, or a null
          // reply, leads to exactly one more attempt on a socket from pullSocket.
          sendLL(sckAs.getOutputStream(), bytToSend, nSendTimeout,
            nSendTimeout, bDebug);
          bytFrame = recvLL(sckAs.getInputStream(), nRecvTimeout, nRecvTimeout,
            bDebug);

          if (bytFrame == null)
            throw new Exception();

        } catch (Exception e) {
          // Fehlschlag -> Socket verwerfen und mit einer neuen
          // noch einmal senden
          removeSckFromPool(sckAs);
          try {
            sckAs.close();
          }
          catch (Exception f) {
          }
          sckAs = pullSocket(strDstHost, nDstPort, nSendTimeout, bytToSayGoodBye);

          // Only the send is retried here. bytFrame is still null, so the reply is read below on
          // the new socket.
          sendLL(sckAs.getOutputStream(), bytToSend, nSendTimeout,
            nSendTimeout, bDebug);
        }

        // nach dem zweiten Sendeversuch die Antwort lesen
        if (bytFrame == null)
          bytFrame = recvLL(sckAs.getInputStream(), nRecvTimeout, nRecvTimeout,
            bDebug);

        // A null reply after the retry is reported as a read failure.
        if (bytFrame == null)
          strResult = TXTMSG_LL_RECV;

      }
      catch (Exception ee) {
        if (bDebug) {
          EAO_System.println(TXTMSG_LL_EXCEP + "Stacktrace ...");
          ee.printStackTrace();
        }
        strResult = TXTMSG_LL_EXCEP + ee.getMessage();
      }
      // After success the socket goes back to the pool, or is closed; after a failure it is closed.
      if (strResult == null)
        pushSocket(strDstHost, nDstPort, nSendTimeout, bytToSayGoodBye, sckAs);
      else if (sckAs != null) {
        try {
          sckAs.close();
        }
        catch (Exception f) {
        }
      }
    }
    else
      strResult = TXTMSG_LL_SOCKET;

    // Auftreten eines Fehlers ....
    if (strResult != null) {
      if (bDebug)
        EAO_System.println(strResult);
      // Every failure reaches the caller as an EPOS_Exception carrying the text.
      throw new EPOS_Exception(strResult);
    }

    lLastEndSendRecv = System.currentTimeMillis();
    
    // gibt das Ergebnis zurueck
    return bytFrame;
  }

  /**
   * Holt eine Socket zum Senden - aus dem Pool, falls vorhanden,
   * sonst eine neue.
   * 
   * @param strDstHost
   * @param nDstPort
   * @param nSckTimeout
   * @param bytMsgBye
   * @return
   */
  protected Socket pullSocket(String strDstHost, int nDstPort, int nSckTimeout,
    byte[] bytMsgBye) throws Exception {

    Socket sckResult = null;

    if (strDstHost == null) throw new NullPointerException();

    // Socket-Pool eingeschaltet -> passende Socket daraus holen
    if (bUseSckPool) {
      sckResult = removeSckFromPool(strDstHost, nDstPort);
      // Aufräum-Thread starten
      synchronized (this) {
        if (!this.isAlive())
          start();
      }
    }

    // keine Socket aus dem Pool -> neue erzeugen
    if (sckResult == null)
      sckResult = EPOS_SockClient.newSockClient(strDstHost, nDstPort,
        nSckTimeout);

    return sckResult;
  }

  /**
   * Gibt eine Socket zurück: in den Pool, oder sie wird geschlossen.
   * 
   * @param strDstHost
   * @param nDstPort
   * @param nSckTimeout
   * @param bytMsgBye
   * @param sckToPool
   */
  protected void pushSocket(String strDstHost, int nDstPort, int nSckTimeout,
    byte[] bytMsgBye, Socket sckToPool) throws Exception {

    // With pooling on, the socket stays open and its goodbye message is kept for when it is closed
    // later. Otherwise the goodbye is sent and the socket closed now.
    if (bUseSckPool)
      vSckPool.add(new EPOS_Socket(strDstHost, nDstPort, nSckTimeout,
        sckToPool, bytMsgBye));
    else {

      OutputStream os = sckToPool.getOutputStream();
      try {
        if (bytMsgBye != null)
          sendLL(os, bytMsgBye, nSckTimeout, nSckTimeout, false);
        os.close();
      }
      finally {
        sckToPool.close();
      }
    }
  }

  /**
   * Takes the first pooled socket for exactly this host and port out of the pool. Returns null if
   * there is none.
   */
  private synchronized Socket removeSckFromPool(String strDstHost, int nDstPort) {

    Socket sckResult = null;
    EPOS_Socket eposSck = null;

    // Suchen ...
    for (int n = 0; n < vSckPool.size(); n++) {
      eposSck = (EPOS_Socket) vSckPool.elementAt(n);
      // es ist dieselbe
      if ((eposSck.strDstHost.equals(strDstHost))
        && (nDstPort == eposSck.nDstPort)) {
        vSckPool.remove(n);
        return eposSck.sckToDst;
      }
    }
    return sckResult;
  }

  protected synchronized void removeSckFromPool(Socket sckToRemove) {

    EPOS_Socket eposSck = null;

    // Matched by identity, not by host and port.
    if (sckToRemove == null) return;
    
    // Suchen ...
    for (int n = 0; n < vSckPool.size(); n++) {
      eposSck = (EPOS_Socket) vSckPool.elementAt(n);
      // es ist dieselbe
      if (eposSck.sckToDst == sckToRemove) {
        vSckPool.remove(n);
        return;
      }
    }
  }

  /**
   * An index out of range yields null, which is what ends cleanUp's drain loop.
   */
  private synchronized EPOS_Socket removeSckFromPool(int nToRemove) {

    // null wird zurückgegeben, wenn der Index nicht passt
    if (nToRemove >= vSckPool.size() || nToRemove < 0) 
      return null;
    else
      return (EPOS_Socket) vSckPool.remove(nToRemove);
  }

  /**
   * Returns the removed entry, or null if it is still fresh or the index no longer exists.
   */
  private synchronized EPOS_Socket removeUnusedSckFromPool(int nPoolIdx) {

    EPOS_Socket eposSck = null;
    long lActTime = 0;

    // mal sehn wie alt er ist
    try {
      eposSck = (EPOS_Socket) vSckPool.elementAt(nPoolIdx);

      lActTime = System.currentTimeMillis();

      // Pool abgeschaltet oder Lebensdauer überschritten -> entfernen
      if ((!bUseSckPool) || (lSckLifetime < (lActTime - eposSck.lInitTimestamp)))
        vSckPool.remove(nPoolIdx);
      // sie ist noch frisch
      else
        eposSck = null;
    }
    catch (Exception e) {
      eposSck = null;
    }

    return eposSck;
  }
}
