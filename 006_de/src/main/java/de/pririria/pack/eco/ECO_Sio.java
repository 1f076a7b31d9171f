package de.pririria.pack.eco;

import java.io.DataOutputStream;

/**
 * Interface für alle ECO-Module die von der seriellen Schnittstelle lesen,
 * oder auf die serielle Schnittstelle schreiben.
 */
public interface ECO_Sio {


  /**
   * Um den aktuellen Alias (den symbolischen Namen) der Schnittstelle zu
   * bekommen, sendet ein Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @return                    == kurzer, menschenlesbarer Schnitstellenname
   **/
  public String getAlias();


  /**
   * Um den aktuellen Alias (den symbolischen Namen) der Schnittstelle zu
   * setzen, sendet ein Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @param alias               == ab jetzt gültiger Alias der Schnittstelle
   **/
  public void setAlias(String alias);


  /**
   * Um den aktuellen Kommentar bzw. eine ausführliche Beschreibung des Sio-
   * Objektes zu bekommen, sendet ein Sio-Objekt einfach diese Funktion an
   * sich selber.
   *
   *
   * @return                    == ausführlicher, menschenlesbarer Name bzw.
   *                               Kommentar der Kommunikationsschnitstelle
   **/
  public String getRemark();


  /**
   * Um den aktuellen Kommentar bzw. eine ausführliche Beschreibung des Sio-
   * Objektes zu setzen, sendet ein Sio-Objekt einfach diese Funktion an
   * sich selber.
   *
   *
   * @param remark              == ab jetzt gültiger Kommentar bzw. Beschrei-
   *                               bung der Schnittstelle
   **/
  public void setRemark(String remark);


  /**
   * Um den OS-Namen der Schnittstelle als String zu bekommen, sendet ein
   * Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @return                    == Name der Schnitstelle als vom Betriebs-
   *                               system vergebener Name
   **/
  public String getOsName();


  /**
   * Um den OS-Namen der Schnittstelle als String zu setzen, sendet ein
   * Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @param osName              == ab jetzt gültiger OS-Name der
   *                               Schnitstelle
   **/
  public void setOsName(String osName);


  /**
   * Um den OutputStream des Sio-Loggers zu bekommen,
   * sendet ein Sio-Objekt einfach diese Funktion an sich selber.
   *
   * Wird aktuell nicht geloggt, so liefert diese Funktion 'null' zurueck.
   *
   *
   * @return                    == DataOutputStream des Sio-Loggers
   **/
  public DataOutputStream getLogStream();


  /**
   * Um den OutputStream zum schreibelogging der Sio-Daten zu setzen,
   * sendet ein Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @param logStream           == DataOutputStream des Sio-Loggers
   **/
  public void setLogStream(DataOutputStream logStream);


  /**
   * Empfängt ein Byte von der seriellen Schnittstelle und liefert es als
   * Funktionsergebnis zurück.
   *
   *
   * @return  byte              == das empfangene 8-Bit-Word
   **/
  public byte recvByte()
    throws Exception;


  /**
   * Sendet genau ein Byte über die serielle Schnittstelle.
   *
   *
   * @param  b                  == 8-Bit-Wort das gesendet werden soll
   **/
  public void sendByte(byte b)
    throws Exception;


  /**
   * Empfängt die angeforderte Anzahl Bytes und liefert dieses/diese als
   * Funktionsergebnis zurück.
   *
   *
   * @param  nNumOfBytes        == maximale Anzahl der zu empfangenen Bytes
   *
   * @return byte[]             == die 'nNumOfBytes' empfangenen 8-Bit-Words
   **/
  public byte[] recvBytes(int nNumOfBytes)
    throws Exception;


  /**
   * Sendet ein oder mehr Bytes über die serielle Schnittstelle.
   *
   *
   * @param  bytBuf             == Datenbuffer der gesendet werden soll
   **/
  public void sendBytes(byte[] bytBuf)
    throws Exception;


  /**
   * Empfragt die Timeoutzeit des Recv-Port-Puffers.
   *
   *
   * @return                    == Timeoutzeit des Recv-Puffers in ms.
   **/
  public long getRecvTimeout();


  /**
   * Setzt die Timeoutzeit des Recv-Port-Puffers.
   *
   *
   * @param  lTimeout           == neue Timeoutzeit des Recv-Puffers in ms.
   *
   * @return                    == Ergebnis
   **/
  public boolean setRecvTimeout(long lTimeout);


  /**
   * Empfragt die Timeoutzeit des Send-Port-Puffers.
   *
   *
   * @return                    == Timeoutzeit des Send-Puffers in ms.
   **/
  public long getSendTimeout();


  /**
   * Setzt die Timeoutzeit des Send-Port-Puffers.
   *
   *
   * @param  lTimeout           == neue Timeoutzeit des Send-Puffers in ms.
   *
   * @return                    == Ergebnis
   **/
  public boolean setSendTimeout(long lTimeout);


  /**
   * Frägt die aktuelle Baudrate der seriellen Schnittstelle ab und liefert
   * sie als Integer (aus Integer.parseInt()) zurück.
   *
   *
   * @return                    == Baudrate
   * @see ECO_SioCom#getBaudrate()
   **/
  public Integer getBaudrate();


  /**
   * Option: Setzt die Baudrate der seriellen Schnittstelle auf den mit
   * dem Integer-Parameter angegebenen Wert.
   *
   *
   * @param i_baudrate          == Baudrate
   * @see ECO_SioCom#setBaudrate(Integer)
   **/
  public boolean setBaudrate(Integer i_baudrate);


  /**
   * Frägt die aktuelle Anzahl der Datenbits der seriellen Schnittstelle
   * ab und liefert den Wert zurück.
   *
   *
   * @return                    == Anzahl Datenbits
   * @see ECO_SioCom#getAnzDatBits()
   **/
  public Integer getAnzDatBits();


  /**
   * Option: Setzt die Anzahl der Datenbits der seriellen Schnittstelle.
   *
   *
   * @param i_anzbits           == Anzahl Datenbits
   * @see ECO_SioCom#setAnzDatBits(Integer i_anzbits)
   **/
  public boolean setAnzDatBits(Integer i_anzbits);


  /**
   * Frägt die aktuelle Anzahl der Stopbits der seriellen Schnittstelle
   * ab und liefert den Wert zurück.
   *
   *
   * @return                    == Anzahl Stop-Bits
   * @see ECO_SioCom#getAnzStopBits()
   **/
  public Integer getAnzStoBits();


  /**
   * Option: Setzt die Anzahl der Stopbits der seriellen Schnittstelle.
   *
   *
   * @param i_anzstops          == Anzahl Stop-Bits
   * @see ECO_SioCom#setAnzStoBits(Integer i_anzstops)
   **/
  public boolean setAnzStoBits(Integer i_anzstops);


  /**
   * Frägt die aktuelle Parität der seriellen Schnittstelle ab und liefert
   * den Wert zurück.
   *
   *
   * @return                    == Parität
   * @see ECO_SioCom#getParity(Integer i_parity)
   **/
  public Integer getParity();


  /**
   * Option: Setzt die Parität der seriellen Schnittstelle.
   *
   *
   * @param i_parity            == Paritaet
   * @see ECO_SioCom#setParity(Integer i_parity)
   **/
  public boolean setParity(Integer i_parity);


  /**
   * Frägt das aktuelle Handshake der seriellen Schnittstelle ab und liefert
   * den Wert zurück.
   *
   *
   * @return                    == Handshake
   * @see ECO_SioCom#getHandshake()
   **/
  public Integer getHandshake();


  /**
   * Option: Setzt das Handshake der seriellen Schnittstelle.
   *
   *
   * @param i_handshake         == Handshake
   * @see ECO_SioCom#setHandshake(Integer i_handshake)
   **/
  public boolean setHandshake(Integer i_handshake);


  /**
   * Frägt das aktuelle DTR Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück. Ist "true", so ist das DTR-Signal
   * Low-aktiv geschaltet.
   *
   *
   * @return                    == DTR Signal
   * @see ECO_SioCom#getDtrState()
   **/
  public Boolean getDtrState();


  /**
   * Option: Setzt das DTR-Signal der seriellen Schnittstelle.
   *
   *
   * @param b_dtr               == DTR Signal
   * @see ECO_SioCom#setDtrState(Boolean b_dtr)
   **/
  public boolean setDtrState(Boolean b_dtr);


  /**
   * Liefert die Wartezeit fuer den Dtr-Pin bei \"Dtr-Handshake\"
   *
   *
   * @return                    == Wartezeit fuer den Dtr-Pin bei \"Dtr-Handshake\" in Millisekunden
   * @see ECO_SioCom#getDtrTime()
   **/
  public Integer getDtrTime();


  /**
   * Option: Setzt die Wartezeit fuer den Dtr-Pin bei \"Dtr-Handshake\"
   *
   *
   * @param nDtrTime            == Wartezeit fuer den Dtr-Pin bei \"Dtr-Handshake\" in Millisekunden
   * @see ECO_SioCom#setDtrTime(Integer i_dtr)
   **/
  public boolean setDtrTime(Integer nDtrTime);


  /**
   * Frägt das aktuelle RTS Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == RTS Signal
   * @see ECO_SioCom#getRtsState()
   **/
  public Boolean getRtsState();


  /**
   * Option: Setzt das RTS-Signal der seriellen Schnittstelle.
   *
   *
   * @param b_rts               == RTS Signal
   * @see ECO_SioCom#setRtsState(Boolean b_rts)
   **/
  public boolean setRtsState(Boolean b_rts);


  /**
   * Liefert die Wartezeit fuer den Rts-Pin bei \"Rts-Handshake\"
   *
   *
   * @return                    == Wartezeit fuer den Rts-Pin bei \"Rts-Handshake\" in Millisekunden
   * @see ECO_SioCom#getRtsTime()
   **/
  public Integer getRtsTime();


  /**
   * Option: Setzt die Wartezeit fuer den Rts-Pin bei \"Rts-Handshake\"
   *
   *
   * @param nRtsTime            == Wartezeit fuer den Rts-Pin bei \"Rts-Handshake\" in Millisekunden
   * @see ECO_SioCom#setRtsTime(Integer i_dtr)
   **/
  public boolean setRtsTime(Integer nRtsTime);
   

  /**
   * Frägt das aktuelle CD Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == CD Signal
   **/
  public boolean getCdState()
    throws Exception;


  /**
   * Frägt das aktuelle CTS Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == CTS Signal
   **/
  public boolean getCtsState()
    throws Exception;


  /**
   * Frägt das aktuelle DSR Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == DSR Signal
   **/
  public boolean getDsrState()
    throws Exception;


  /**
   * Frägt das aktuelle RI Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == RI Signal
   **/
  public boolean getRiState()
    throws Exception;


  /**
   * Frägt das aktuelle Brk-Empfangs-Event der seriellen Schnittstelle ab.
   *
   * Wurde wärend der aktuelle Execzeit das Event, Brk empfangen, hochgezählt,
   * so wird resettet.
   *
   * Bei jedem Aufruf wird das Event resettet!
   *
   *
   * @return                    == Anzahl der Brk-Events im letzten Zyklus
   **/
  public int getBrkRecvCounter()
    throws Exception;


  /**
   * Frägt das aktuelle RiRecv-Event der seriellen Schnittstelle ab.
   *
   * Wurde wärend der aktuelle Execzeit das Event, Ri umgeschaltet, hochgezählt,
   * so wird resettet.
   *
   * Bei jedem Aufruf wird das Event resettet!
   *
   *
   * @return                    == Anzahl der RiRecv-Events im letzten Zyklus
   **/
  public int getRiRecvCounter()
    throws Exception;


  /**
   * Frägt das aktuelle CdRecv-Event der seriellen Schnittstelle ab.
   *
   * Wurde wärend der aktuelle Execzeit das Event, Cd umgeschaltet, hochgezählt,
   * so wird resettet.
   *
   * Bei jedem Aufruf wird das Event resettet!
   *
   *
   * @return                    == Anzahl der CdR-Events im letzten Zyklus
   **/
  public int getCdRecvCounter()
    throws Exception;


  /**
   * Frägt das aktuelle CtsRecv-Event der seriellen Schnittstelle ab.
   *
   * Wurde wärend der aktuelle Execzeit das Event, Cts umgeschaltet, hochgezählt,
   * so wird resettet.
   *
   * Bei jedem Aufruf wird das Event resettet!
   *
   *
   * @return                    == Anzahl der CtsR-Events im letzten Zyklus
   **/
  public int getCtsRecvCounter()
    throws Exception;


  /**
   * Frägt das aktuelle DsrRecv-Event der seriellen Schnittstelle ab.
   *
   * Wurde wärend der aktuelle Execzeit das Event, Dsr umgeschaltet, hochgezählt,
   * so wird resettet.
   *
   * Bei jedem Aufruf wird das Event resettet!
   *
   *
   * @return                    == Anzahl der DsrR-Events im letzten Zyklus
   **/
  public int getDsrRecvCounter()
    throws Exception;


  /**
   * Frägt den aktuellen Fehlerstatus der seriellen Schnittstelle ab.<br>
   * Es können folgende Fehler auftreten:
   * <UL>
   *   <LI>ECO_SioCom.SIO_BREAK<BR>
   *     Es wird ein hoch/tief Signal empfangen, das als ein 'break' interpretiert
   *     werden kann. Dieser Fehler bleibt sofort nach dem Aufruf bestehen,
   *     solange ein 'break' anliegt.<br>
   *     Ereignis: "break"
   *   </LI>
   *   <LI>ECO_SioCom.SIO_FRAME<BR>
   *     Ein Zeichen wurde empfangen, der letzte Zeichenrahmen war jedoch nicht
   *     in Ordnung.<br>
   *     Ereignis: "framingError"
   *   </LI>
   *   <LI>ECO_SioCom.SIO_OVERRUN<BR>
   *     Ein Zeichen wurde verloren, da die Lesegeschwindigkeit zu gering war.
   *     Ein oder mehr Zeichen, die noch nicht ausgelesen wurden,
   *     wurde durch andere, empfangene Zeichen überschrieben.<br>
   *     Ereignis: "overrunError"
   *   </LI>
   *   <LI>ECO_SioCom.SIO_PAR<BR>
   *   <LI>ECO_SioCom.SIO_OVERFLOW<BR>
   *   <LI>ECO_SioCom.SIO_INVALID<BR>
   *   <LI>ECO_SioCom.SIO_DNE<BR>
   *   <LI>ECO_SioCom.SIO_ROVERRUN<BR>
   * </UL>
   *
   * Beispiel:
   * <CODE>int error = getErrorState();
   *       if (error &amp; ECO_SioCom.SIO_BREAK) ...
   *       if (error &amp; ECO_SioCom.SIO_FRAME) ...
   *       if (error &amp; ECO_SioCom.SIO_OVERRUN) ...
   * </CODE>
   *
   * Bei jedem Aufruf werden die Fehler resettet!
   *
   *
   * @return                    == Fehler-Bitfeld
   **/
  public int getErrorState()
    throws Exception;


  /**
   * Setzt einen Breake der seriellen Schnittstelle
   *
   *
   * @param nDuration           == Dauer in Millisekunden
   **/
  public void sioSendBreak(int nDuration)
    throws Exception;


  /**
   * Öffnet die serielle Schnittstelle.
   * Alle Daten werden mit den mit set*() eingestellten Parametern direkt
   * übertragen!
   *
   **/
  public void sioOpen()
    throws Exception;


  /**
   * Schließt die serielle Schnittstelle.
   *
   **/
  public void sioClose()
    throws Exception;


  /**
   * Ist liefert die serielle Schnittstelle geoeffnet?
   *
   * Falls geoeffnet: true,
   * Sonst: false
   *
   *
   * @return                    == Ist Interface liefert geoeffnet?
   *                               true/false
   **/
  public boolean isOpen();


  /**
   * Reset der Empfangsdaten der seriellen Schnittstelle
   *
   *
   **/
  public void sioReset()
    throws Exception;


  /**
   * Frägt die Anzahl der Bytes im Empfangspuffer ab.
   *
   *
   * @return                     == Anzahl Bytes im Empfangspuffer
   **/
  public int available()
    throws Exception;


  /**
   * Erfragt dem Timestamp des Empfangenen Bytes
   *
   *
   * @return                    == Timestamp
   **/
  public long getRecvTimestamp()
    throws Exception;


  /**
   * Erfragt dem Timestamp des gesendeten Bytes
   *
   *
   * @return                    == Timestamp
   **/
  public long getSendTimestamp()
    throws Exception;


  // Standardwert fuer die maximale Anzahl der Eintraege im Empfangspuffer.
  public static final int      N_RECVBUF_MAX_ENTRIES = 1000;


  /**
   * Liefert die aktuelle maximale Anzahl von Einträgen im Recv-Puffer
   * der seriellen Schnittstelle.
   *
   *
   * @return                    == Anzahl Einträge im Empfangspuffer
   **/
  public int getRecvBufMaxEntries();


  /**
   * Setzt die aktuelle maximale Anzahl von Einträgen im Recv-Puffer
   * der seriellen Schnittstelle.
   *
   *
   * @param nNewSize            == Anzahl Einträge im Empfangspuffer
   **/
  public void setRecvBufMaxEntries(int nNewSize);

}
