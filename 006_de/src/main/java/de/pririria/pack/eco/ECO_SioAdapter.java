package de.pririria.pack.eco;

import de.pririria.pack.emu.EMU_Choice;

import java.io.DataOutputStream;

/**
 * Basis-Adapter für die ECO-Module die von der seriellen Schnittstelle lesen,
 * oder auf die serielle Schnittstelle schreiben.
 */
public abstract class ECO_SioAdapter implements ECO_Finals, ECO_Sio {

  /**
   *
   * Eigene Choice-Objects damit auch eine lokale Uebersetzung
   * der Choice-Infos moeglich bleibt. Der Usr soll mit der Liste
   * arbeiten koennen.
   *
   * !! WICHTIG: In der Liste duerfen richts geloescht oder
   * veraendert werden oder anden Finals!
   *
   **/


  protected EMU_Choice[] optSio_HS    = OPTSIO_HS;
  /**
   * These fields refer to the same array objects as the ECO_Finals constants, so changing an
   * element changes the list for every adapter.
   */
  protected EMU_Choice[] optSio_BAUD  = OPTSIO_BAUD;
  protected EMU_Choice[] optSio_DATBIT= OPTSIO_DATBIT;
  protected EMU_Choice[] optSio_STOBIT= OPTSIO_STOBIT;
  protected EMU_Choice[] optSio_PARITY= OPTSIO_PARITY;


  protected String           strAlias                = "COM-1";
  protected String           strRemark               = "ECO-Default-Sio";
  protected String           strOsName               = "COM1";
  protected DataOutputStream objLogStream            = null;

  // Default-Parameter die der Sio-Adapter vorgibt.
  // 'null': Parameter ist vom Sio-Adapter nicht gesetzt.

  protected Integer          nBaudrate               = DEFSIO_BAUD;
  protected Integer          nAnzDatBits             = DEFSIO_BITANZ;
  protected Integer          nAnzStoBits             = DEFSIO_STOANZ;
  protected Integer          nParity                 = DEFSIO_PARITY;
  protected Integer          nHandshake              = DEFSIO_HS;
  protected Boolean          bDtrState               = DEFSIO_DTR;
  protected Integer          nDtrTime                = DEFSIO_DTR_TIME;
  protected Boolean          bRtsState               = DEFSIO_RTS;
  protected Integer          nRtsTime                = DEFSIO_RTS_TIME;

  // Timeout-Zeit im Empfangspuffer (in Millisekunden)
  // 0 ==> Kein Empfangstimeout.
  protected long             lRecvTimeout            = 0;

  // Timeout-Zeit im Sende-Puffer (in Millisekunden)
  protected long             lSendTimeout            = 0;

  // Status der Schnittstelle
  private boolean            bIsOpen                 = false;


  protected long lRecvTimestamp     = -1; // Timestamp des letzten empf. Bytes
  protected long lSendTimestamp     = -1; // Timestamp des letzten gesendeten Bytes



  // Maximale Anzahl der Eintraege im Empfangspuffer.
  private int                  nRecvBufMaxEntries    = ECO_Sio.N_RECVBUF_MAX_ENTRIES;
  /**
   * Ring of received chunks and their time stamps, allocated in sioOpen. NextFree is the write
   * slot and NextRead the head entry. bRecvBufTurned is true while the writer has wrapped and the
   * reader has not.
   */
  private byte[][]             bytRecvBuf            = null;
  private long[]               lRecvBufTime          = null;
  private int                  nRecvBufNextFree      = 0;
  private int                  nRecvBufNextRead      = 0;
  private int                  nRecvBufPartIdx       = 0;  // Index des nächsten zu lesenden Bytes in bytRecvBuf[nRecvBufNextRead]
  private boolean              bRecvBufTurned        = false;
  private int                  nRecvBufAvail         = 0;  // Anz. verfügbarer Bytes (also nicht Buffers!).


  protected boolean            bRecvBufUsed          = false;



  /**
   * Um den aktuellen Alias (den symbolischen Namen) des Objektes
   * abzufragen.
   *
   *
   * @return                    == aktueller, menschenlesbarer Aliasname el-Objekts
   **/
  public String getAlias()
  {
    return(strAlias);
  }  // END: getAlias


  /**
   * Um den aktuellen Alias (den symbolischen Namen) des Objektes
   * zu setzten.
   *
   *
   * @param alias               == ab jetzt gültiger Alias der Schnittstelle
   **/
  public void setAlias(String alias)
  {
    // null keeps the previous alias, so this setter never stores null.
    if(null != alias)
    {
      strAlias = alias;
    }
  }  // END: setAlias


  /**
   * Um den aktuellen Kommentar bzw. eine ausführliche Beschreibung des Objektes
   * zu bekommen, sendet ein Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @return                    == ausführlicher, menschenlesbarer Name bzw.
   *                               Kommentar der Kommunikationsschnitstelle
   **/
  public String getRemark()
  {
    return(strRemark);
  }  // END: getRemark


  /**
   * Um den aktuellen Kommentar bzw. eine ausführliche Beschreibung des Objektes
   * zu setzen, sendet ein Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @param remark              == ab jetzt gültiger Kommentar bzw. Beschrei-
   *                               bung der Schnittstelle
   **/
  public void setRemark(String remark)
  {
    // Unlike alias and OS name, null is stored here.
    strRemark = remark;
  }  // END: setRemark


  /**
   * Um den aktuellen OS-Namen bzw. der Schnittstelle zu bekommen, sendet ein
   * Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @return                    == aktueller OS-Name der Schnitstelle
   **/
  public String getOsName()
  {
    return(strOsName);
  }  // END: getOsName


  /**
   * Um den aktuellen OS-Namen bzw. der Schnittstelle zu setzen, sendet ein
   * Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @param osName              == ab jetzt gültiger OS-Name der Schnitstelle
   **/
  public void setOsName(String osName)
  {
    // null keeps the previous OS name.
    if(null != osName)
    {
      strOsName = osName;
    }  // END: If: osName !=null
  }


  /**
   * Um den OutputStream des Sio-Loggers zu bekommen,
   * sendet ein Sio-Objekt einfach diese Funktion an sich selber.
   *
   * Wird aktuell nicht geloggt, so liefert diese Funktion 'null' zurueck.
   *
   *
   * @return                    == DataOutputStream des Sio-Loggers
   **/
  public DataOutputStream getLogStream()
  {
    return(objLogStream);
  }  // END: getLogStream


  /**
   * Um den OutputStream zum schreibelogging der Sio-Daten zu setzen,
   * sendet ein Sio-Objekt einfach diese Funktion an sich selber.
   *
   *
   * @param logStream           == DataOutputStream des Sio-Loggers
   **/
  public void setLogStream(DataOutputStream logStream)
  {
    objLogStream = logStream;
  }


  /**
   * Empfragt die Timeoutzeit des Recv-Port-Puffers.
   *
   *
   * @return                    == Timeoutzeit des Recv-Puffers in ms.
   **/
  public long getRecvTimeout()
  {
    return(lRecvTimeout);
  }


  /**
   * Setzt die Timeoutzeit des Recv-Port-Puffers.
   *
   * Achtung !!! Die Default-Methode ist ganz einfach.<br>
   * Die diese Funktion muss ueberschrieben werden, falls die
   * Timeoutzeit getestet werden soll?!
   *
   *
   * @param  lTimeout           == neue Timeoutzeit des Recv-Puffers in ms.
   *
   * @return                    == Ergebnis
   **/
  public boolean setRecvTimeout(long lTimeout)
  {
    // Only stored. recvByte and recvBytes read it as the receive wait limit in ms.
    lRecvTimeout = lTimeout;  // Irgendwo muss der Wert hin!
    return(true);

  }  // END: setRecvTimeout


  /**
   * Empfragt die Timeoutzeit des Send-Port-Puffers.
   *
   *
   * @return                    == Timeoutzeit des Send-Puffers in ms.
   **/
  public long getSendTimeout()
  {
    return(lSendTimeout);
  }


  /**
   * Setzt die Timeoutzeit des Send-Port-Puffers.
   *
   * Achtung !!! Die Default-Methode ist ganz einfach.<br>
   * Die diese Funktion muss ueberschrieben werden, falls die
   * Timeoutzeit getestet werden soll?!
   *
   *
   * @param  lTimeout           == neue Timeoutzeit des Send-Puffers in ms.
   *
   * @return                    == Ergebnis
   **/
  public boolean setSendTimeout(long lTimeout)
  {
    // Only stored. Nothing in this class reads it.
    lSendTimeout = lTimeout;
    return(true);

  }  // END: setSendTimeout


  /**
   * Frägt die aktuelle Baudrate der seriellen Schnittstelle ab und liefert
   * sie als Integer (aus Integer.parseInt()) zurück.
   *
   *
   * @return                    == Baudrate
   * @see ECO_SioCom#getBaudrate()
   **/
  public Integer getBaudrate()
  {
    return(nBaudrate);
  }



  /**
   * Option: Setzt die Baudrate der seriellen Schnittstelle auf den mit
   * dem Integer-Parameter angegebenen Wert.
   *
   *
   * @param i_baudrate          == Baudrate
   * @see ECO_SioCom#setBaudrate(Integer)
   **/
  public boolean setBaudrate(Integer i_baudrate)
  {
    // A value is accepted only if EMU_Choice.getStr finds it in the option list. A rejected value
    // leaves the old setting unchanged. The data bit, stop bit, parity and handshake setters
    // follow the same rule with their own lists.
    if((EMU_Choice.getStr(i_baudrate, optSio_BAUD) == null))
    {
      return(false);

    } else {
      nBaudrate = i_baudrate;
      return(true);
    }
  }


  /**
   * Frägt die aktuelle Anzahl der Datenbits der seriellen Schnittstelle
   * ab und liefert den Wert zurück.
   *
   *
   * @return                    == Anzahl Datenbits
   * @see ECO_SioCom#getAnzDatBits()
   **/
  public Integer getAnzDatBits()
  {
    return(nAnzDatBits);
  }


  /**
   * Option: Setzt die Anzahl der Datenbits der seriellen Schnittstelle.
   *
   *
   * @param i_anzbits           == Anzahl Datenbits
   * @see ECO_SioCom#setAnzDatBits(Integer i_anzbits)
   **/
  public boolean setAnzDatBits(Integer i_anzbits)
  {
    if((EMU_Choice.getStr(i_anzbits, optSio_DATBIT) == null))
    {
      return(false);

    } else {
      nAnzDatBits = i_anzbits;
      return(true);
    }
  }


  /**
   * Frägt die aktuelle Anzahl der Stopbits der seriellen Schnittstelle
   * ab und liefert den Wert zurück.
   *
   *
   * @return                    == Anzahl Stop-Bits
   * @see ECO_SioCom#getAnzStopBits()
   **/
  public Integer getAnzStoBits()
  {
    return(nAnzStoBits);
  }


  /**
   * Option: Setzt die Anzahl der Stopbits der seriellen Schnittstelle.
   *
   *
   * @param i_anzstops          == Anzahl Stop-Bits
   * @see ECO_SioCom#setAnzStoBits(Integer i_anzstops)
   **/
  public boolean setAnzStoBits(Integer i_anzstops)
  {
    if((EMU_Choice.getStr(i_anzstops, optSio_STOBIT) == null))
    {
      return(false);

    } else {
      nAnzStoBits = i_anzstops;
      return(true);
    }
  }


  /**
   * Frägt die aktuelle Parität der seriellen Schnittstelle ab und liefert
   * den Wert zurück.
   *
   *
   * @return                    == Parität
   * @see ECO_SioCom#getParity(Integer i_parity)
   **/
  public Integer getParity()
  {
    return(nParity);
  }


  /**
   * Option: Setzt die Parität der seriellen Schnittstelle.
   *
   *
   * @param i_parity            == Paritaet
   * @see ECO_SioCom#setParity(Integer i_parity)
   **/
  public boolean setParity(Integer i_parity)
  {
    if((EMU_Choice.getStr(i_parity, optSio_PARITY) == null))
    {
      return(false);

    } else {
      nParity = i_parity;
      return(true);
    }
  }


  /**
   * Frägt das aktuelle Handshake der seriellen Schnittstelle ab und liefert
   * den Wert zurück.
   *
   *
   * @return                    == Handshake
   * @see ECO_SioCom#getHandshake()
   **/
  public Integer getHandshake()
  {
    return(nHandshake);
  }


  /**
   * Option: Setzt das Handshake der seriellen Schnittstelle.
   *
   *
   * @param i_handshake         == Handshake
   * @see ECO_SioCom#setHandshake(Integer i_handshake)
   **/
  public boolean setHandshake(Integer i_handshake)
  {
    if((EMU_Choice.getStr(i_handshake, optSio_HS) == null))
    {
      return(false);

    } else {
      nHandshake = i_handshake;
      return(true);
    }
  }


  /**
   * Frägt das aktuelle DTR Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück. Ist "true", so ist das DTR-Signal
   * Low-aktiv geschaltet.
   *
   *
   * @return                    == DTR Signal
   * @see ECO_SioCom#getDtrState()
   **/
  public Boolean getDtrState()
  {
    return(bDtrState);
  }


  /**
   * Option: Setzt das DTR-Signal der seriellen Schnittstelle.
   *
   *
   * @param b_dtr               == DTR Signal
   * @see ECO_SioCom#setDtrState(Boolean b_dtr)
   **/
  public boolean setDtrState(Boolean b_dtr)
  {
    // DTR and RTS states and times are taken as given, with no option-list check, and the result
    // is always true.
    bDtrState = b_dtr;

    return(true);
  }


  /**
   * Liefert die Wartezeit fuer den Dtr-Pin bei \"Dtr-Handshake\"
   *
   *
   * @return                    == Wartezeit fuer den Dtr-Pin bei \"Dtr-Handshake\" in Millisekunden
   * @see ECO_SioCom#getDtrTime()
   **/
  public Integer getDtrTime()
  {
    return(nDtrTime);
  }


  /**
   * Option: Setzt die Wartezeit fuer den Dtr-Pin bei \"Dtr-Handshake\"
   *
   *
   * @param nDtrTimeIn          == Wartezeit fuer den Dtr-Pin bei \"Dtr-Handshake\" in Millisekunden
   * @see ECO_SioCom#setDtrTime(Integer i_dtr)
   **/
  public boolean setDtrTime(Integer nDtrTimeIn)
  {
    nDtrTime = nDtrTimeIn;

    return(true);
  }


  /**
   * Frägt das aktuelle RTS Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück. Ist "true", so ist das RTS-Signal
   * geschaltet.
   *
   *
   * @return                    == RTS Signal
   * @see ECO_SioCom#getRtsState()
   **/
  public Boolean getRtsState()
  {
    return(bRtsState);
  }


  /**
   * Option: Setzt das RTS-Signal der seriellen Schnittstelle.
   *
   *
   * @param b_rts               == RTS Signal
   * @see ECO_SioCom#setRtsState(Boolean b_rts)
   **/
  public boolean setRtsState(Boolean b_rts)
  {
    bRtsState = b_rts;

    // The new RTS state is stored before this test, so a false result still leaves it set.
    // nHandshake must not be null here, or intValue throws NullPointerException.
    if(1 == nHandshake.intValue())
    {
      return(false);
    }
    return(true);
  }


  /**
   * Liefert die Wartezeit fuer den Rts-Pin bei \"Rts-Handshake\"
   *
   *
   * @return                    == Wartezeit fuer den Rts-Pin bei \"Rts-Handshake\" in Millisekunden
   * @see ECO_SioCom#getRtsTime()
   **/
  public Integer getRtsTime()
  {
    return(nRtsTime);
  }


  /**
   * Option: Setzt die Wartezeit fuer den Rts-Pin bei \"Rts-Handshake\"
   *
   *
   * @param nTtsTimeIn          == Wartezeit fuer den Rts-Pin bei \"Rts-Handshake\" in Millisekunden
   * @see ECO_SioCom#setRtsTime(Integer i_dtr)
   **/
  public boolean setRtsTime(Integer nTtsTimeIn)
  {
    nRtsTime = nTtsTimeIn;

    return(true);
  }


  /**
   * Frägt das aktuelle CD Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == CD Signal
   **/
  public boolean getCdState()
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Frägt das aktuelle CTS Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == CTS Signal
   **/
  public boolean getCtsState()
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Frägt das aktuelle DSR Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == DSR Signal
   **/
  public boolean getDsrState()
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Frägt das aktuelle RI Signal der seriellen Schnittstelle ab und liefert
   * den Zustand des Signals zurück.
   *
   *
   * @return                    == RI Signal
   **/
  public boolean getRiState()
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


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
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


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
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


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
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Frägt das aktuelle CtsRecv-Event der seriellen Schnittstelle ab.
   *
   * Wurde wärend der aktuelle Execzeit das Event, Cts umgeschaltet,
   * hochgezählt, so wird resettet.
   *
   * Bei jedem Aufruf wird das Event resettet!
   *
   *
   * @return                    == Anzahl der CtsR-Events im letzten Zyklus
   **/
  public int getCtsRecvCounter()
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Frägt das aktuelle DsrRecv-Event der seriellen Schnittstelle ab.
   *
   * Wurde wärend der aktuelle Execzeit das Event, Dsr umgeschaltet,
   * hochgezählt, so wird resettet.
   *
   * Bei jedem Aufruf wird das Event resettet!
   *
   *
   * @return                    == Anzahl der DsrR-Events im letzten Zyklus
   **/
  public int getDsrRecvCounter()
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Frägt den aktuellen Fehlerstatus der seriellen Schnittstelle ab.
   *
   * Bei jedem Aufruf werden die Fehler resettet!
   *
   *
   * @return                    == Fehler-Bitfeld
   **/
  public int getErrorState()
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Setzt einen Breake der seriellen Schnittstelle
   *
   *
   * @param nDuration           == Dauer in Millisekunden
   **/
  public void sioSendBreak(int nDuration)
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Öffnet die serielle Schnittstelle.
   * Alle Daten werden mit den mit set*() eingestellten Parametern direkt
   * übertragen!
   *
   **/
  public void sioOpen()
    throws Exception
  {
    if(bIsOpen)
    {
      // A second open is rejected, so the queue of an open port is not reallocated and emptied.
      throw new ECO_Exception("ECO_SioAdapter.STR.0100_PortIsOpen");
    }  // END: If: schon offen

    // Sioapi-Steuerelemente initialisieren
    bytRecvBuf       = new byte[nRecvBufMaxEntries][];
    // The arrays are sized from nRecvBufMaxEntries at open time, and the wrap tests use
    // lRecvBufTime.length. A negative size makes this throw NegativeArraySizeException.
    lRecvBufTime     = new long[nRecvBufMaxEntries];
    nRecvBufNextFree = 0;
    nRecvBufNextRead = 0;
    nRecvBufPartIdx  = 0;
    nRecvBufAvail    = 0;  // Anz. verfügbarer Bytes (also nicht Buffers!).
    bRecvBufTurned   = false;

    // -1 marks "no time stamp yet".
    lRecvTimestamp = -1;
    lSendTimestamp = -1;

    bIsOpen        = true;

  }  // END: sioOpen()


  /**
   * Schließt die serielle Schnittstelle.
   *
   **/
  public void sioClose()
    throws Exception
  {
    if(!bIsOpen)
    {
      throw new ECO_Exception("ECO_SioAdapter.STR.0101_PortIsClosed");
    }  // END: If: bereits geschlossen

    // Sioapi-Steuerelemente deallocieren
    bytRecvBuf       = null;
    // Queued, unread data is dropped here. The arrays exist only between sioOpen and sioClose, and
    // addRecvBufEntry and the read methods need them.
    lRecvBufTime     = null;
    nRecvBufNextFree = 0;
    nRecvBufNextRead = 0;
    nRecvBufPartIdx  = 0;
    nRecvBufAvail    = 0;  // Anz. verfügbarer Bytes (also nicht Buffers!).
    bRecvBufTurned   = false;

    lRecvTimestamp = -1;
    lSendTimestamp = -1;

    bIsOpen        = false;

  }  // END: sioClose()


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
  public boolean isOpen()
  {
    return(bIsOpen);

  }  // END: isOpen()


  /**
   * Reset der Empfangsdaten der seriellen Schnittstelle
   *
   *
   **/
  public void sioReset()
    throws Exception
  {
    // Wird von abgeleiteten Klassen ueberschrieben, falls dieses Feature
    // unterstuetzt wird.
    throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
  }


  /**
   * Frägt die Anzahl der Bytes im Empfangspuffer ab.
   *
   *
   * @return                     == Anzahl Bytes im Empfangspuffer
   **/
  public synchronized int available()
    throws Exception
  {
    int  nResult;


    // Buffered receive works only when a subclass sets bRecvBufUsed. Otherwise available, recvByte
    // and recvBytes all report the function as not implemented.
    if(!bRecvBufUsed)
    {
      throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }  // END: If: Es wird nicht gepuffert empangen

    // nRecvBufAvail counts every byte of every queued entry, including the part of the head entry
    // already handed out, so the read offset is subtracted. Example: entries of 5 and 3 bytes with
    // nRecvBufPartIdx 2 give 8 - 2 = 6.
    nResult = nRecvBufAvail - nRecvBufPartIdx;

    if(0<=nResult)
    {
      return(nResult);
    } else {
      // A negative count means the read offset ran past the queued bytes. It is reported with its
      // value instead of being returned.
      throw new ECO_Exception("ECO_SioAdapter.STR.0206_Internal_NumOfAvailNegative___" + nResult);
    }  // END: If: NumOfAvailNeg.

  }  // END: available()


  /**
   * Empfängt ein Byte von der seriellen Schnittstelle und liefert es als
   * Funktionsergebnis zurück.
   *
   *
   * @return  byte              == das empfangene 8-Bit-Word
   **/
  public byte recvByte()
    throws Exception
  {
    long            lBegTime     =  0;
    int             nAnzAvail    =  0;
    byte[]          bytResult;

    if(!bRecvBufUsed)
    {
      throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }  // END: If: Es wird nicht gepuffert empangen

    nAnzAvail = available();

    // With lRecvTimeout 0 the wait loop never runs, so an empty buffer fails at once. A positive
    // timeout is polled in 30 ms steps and can overrun by up to one step. Example: 100 ms sleeps
    // after 0, 30, 60 and 90 ms, about 120 ms in all.
    if(0==nAnzAvail)
    {
      // Startzeit merken
      lBegTime  = System.currentTimeMillis();

      while((lRecvTimeout > (System.currentTimeMillis() - lBegTime))
            && (1>nAnzAvail))
      {
        // Warte fuer 30 Mili-Sekunden
        Thread.sleep(30);

        nAnzAvail = available();

      }  // END: While: ...

      if(0==nAnzAvail)
      {
        throw new ECO_Exception("ECO_SioComApi.STR.0204_NoDataAvailable");
      }  // END: If: No data available

    }  // END: If: no data available

    // Dieses eine Byte jetzt aus dem Buffer holen
    bytResult = getBytesFromRecvBuf(1);

    // Exactly one byte was requested, so the array has length 1.
    return(bytResult[0]);
  }


  /**
   * Empfängt die angeforderte Anzahl Bytes und liefert dieses/diese als
   * Funktionsergebnis zurück.
   *
   *
   * @param  nAnzToRecvIn       == maximale Anzahl der zu empfangenen Bytes
   *
   * @return byte[]             == die 'nAnzToRecvIn' empfangenen 8-Bit-Words
   **/
  public byte[] recvBytes(int nAnzToRecvIn)
    throws Exception
  {
    long            lBegTime     =  0;
    int             nAnzAvail    =  0;
    int             nAnzToRecv   =  0;
    byte[]          bytResult;


    if(!bRecvBufUsed)
    {
      throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }  // END: If: Es wird nicht gepuffert empangen


    nAnzAvail  = available();
    nAnzToRecv = nAnzToRecvIn;

    // Unlike recvByte, a timeout of 0 here waits without limit until at least one byte arrives. If
    // data is already there, no wait happens at all.
    if((0L==lRecvTimeout) || (0!=nAnzAvail))
    {
      while(1>nAnzAvail)
      {
        // Warte fuer 30 Mili-Sekunden
        Thread.sleep(30);

        nAnzAvail = available();

      }  // END: While: ...

    } else {
      // Startzeit merken
      lBegTime  = System.currentTimeMillis();

      while((lRecvTimeout > (System.currentTimeMillis() - lBegTime)) && (1>nAnzAvail))
      {
        // Warte fuer 30 Mili-Sekunden
        Thread.sleep(30);

        nAnzAvail = available();

      }  // END: While: ...

      if(0==nAnzAvail)
      {
        throw new ECO_Exception("ECO_SioComApi.STR.0204_NoDataAvailable");
      }  // END: If: No data available

    }  // END: If: No timeout On / No data available

    // 0 requests everything available, and a larger request is cut to what is there, so the result
    // may be shorter than asked. A negative request passes unchanged, and getBytesFromRecvBuf
    // throws ArrayIndexOutOfBoundsException.
    if(0==nAnzToRecv)
    {
      // read entire Buffer?
      nAnzToRecv = nAnzAvail;

    } else if(nAnzToRecv>nAnzAvail) {
      // Not enough chunks in Buffer available

      // limit Number of Bytes to read
      nAnzToRecv = nAnzAvail;

    }  // END: If: Determine number of bytes to read

    // Jetzt die geforderte Anzahl Bytes aus dem Buffer holen
    bytResult = getBytesFromRecvBuf(nAnzToRecv);
    return(bytResult);
  }


  /**
   * Erfragt dem Timestamp des Empfangenen Bytes
   *
   *
   * @return                    == Timestamp
   **/
  public long getRecvTimestamp()
    throws Exception
  {
   return(lRecvTimestamp);

  }  // END: getRecvTimestamp()


  /**
   * Erfragt dem Timestamp des gesendeten Bytes
   *
   *
   * @return                    == Timestamp
   **/
  public long getSendTimestamp()
    throws Exception
  {
   return(lSendTimestamp);

  }  // END: getSendTimestamp()


  /**
   * Liefert die aktuelle maximale Anzahl von Einträgen im Recv-Puffer
   * der seriellen Schnittstelle.
   *
   *
   * @return                    == Anzahl Einträge im Empfangspuffer
   **/
  public int getRecvBufMaxEntries()
  {
    return(nRecvBufMaxEntries);

  }  // END: getRecvBufMaxEntries()


  /**
   * Setzt die aktuelle maximale Anzahl von Einträgen im Recv-Puffer
   * der seriellen Schnittstelle.
   *
   *
   * @param nNewSize            == Anzahl Einträge im Empfangspuffer
   **/
  public void setRecvBufMaxEntries(int nNewSize)
  {
    // Only stored. A port already open keeps its ring size until the next sioOpen.
    nRecvBufMaxEntries = nNewSize;

  }  // END: setRecvBufMaxEntries()


  //========================================================
  // Einen Buffer in die Liste der im Empfang bereit
  // stehenden Daten einhängen.
  //========================================================
  protected synchronized boolean addRecvBufEntry(byte[] bytRecvd, long lTimestamp)
  {
    if(null==bytRecvd)
    {
      throw new NullPointerException();
    }  // END: If: Kein Wert

    // Free-space test for the ring. Equal indices alone would be ambiguous, so the turn flag
    // decides. Unturned with equal indices means empty, and turned with equal indices means full,
    // so every slot can hold an entry. Example with 3 slots: after three adds NextFree wraps to 0
    // and the flag is set. NextFree (0) < NextRead (0) then fails, and the fourth add returns
    // false without queuing anything.
    if( (    (false==bRecvBufTurned) && (nRecvBufNextFree>=nRecvBufNextRead))
        || ((true==bRecvBufTurned)  && (nRecvBufNextFree<nRecvBufNextRead)) )
    {
      // Platz ist verfügbar
    } else {
      // Die Liste ist voll
      return(false);
    }  // END: If: Die Liste ist voll

    // Eintrag einhängen
    bytRecvBuf[nRecvBufNextFree]   = bytRecvd;
    // The array is queued by reference, not copied, so the caller must not refill it after handing
    // it over.
    lRecvBufTime[nRecvBufNextFree] = lTimestamp;
    // An empty array still takes a slot but adds no bytes.
    nRecvBufAvail += bytRecvd.length;

    // Nächster freier Eintrag
    nRecvBufNextFree++;

    // Umlauf des Ringpuffers
    if(lRecvBufTime.length<=nRecvBufNextFree)
    {
      // The writer's wrap sets the flag that lets NextFree fall behind NextRead.
      bRecvBufTurned   = true;
      nRecvBufNextFree = 0;
    }  // END: If: Der nächste freie Eintrag wäre Nummer Null

    return(true);

  }  // END: addRecvBufEntry


  //========================================================
  // Nächsten Entry aus der Liste holen, ohne ihn
  // zu entfernen.
  //========================================================
  protected synchronized byte[] getRecvBufEntry()
  {
    // An entry exists when the unturned reader is behind the writer, or when the ring is turned
    // and the reader is at or past the writer. On an empty ring the receive time stamp goes back
    // to -1 and null is returned.
    if( ((false==bRecvBufTurned) && (nRecvBufNextRead<nRecvBufNextFree))
        || ((true==bRecvBufTurned) && (nRecvBufNextRead>=nRecvBufNextFree)))
    {
      // Eintrag vorhanden
    } else {
      // Keine Einträge vorhanden
      lRecvTimestamp = -1;
      return(null);
    }  // END: If: Die Liste ist leer

    // The receive time stamp follows the head entry. After a read it holds the stamp of the last
    // entry bytes were taken from.
    lRecvTimestamp = lRecvBufTime[nRecvBufNextRead];
    return(bytRecvBuf[nRecvBufNextRead]);

  }  // END: getRecvBufEntry


  //========================================================
  // Nächsten Entry aus der Liste entnehmen.
  //========================================================
  protected synchronized byte[] removeRecvBufEntry()
  {
    byte[]  bytResult = (byte[])null;

    if( ((false==bRecvBufTurned) && (nRecvBufNextRead<nRecvBufNextFree))
        || ((true==bRecvBufTurned) && (nRecvBufNextRead>=nRecvBufNextFree)))
    {
      // Eintrag vorhanden
    } else {
      // Keine Einträge vorhanden
      lRecvTimestamp = -1;
      return(null);
    }  // END: If: Die Liste ist leer

    lRecvTimestamp = lRecvBufTime[nRecvBufNextRead];
    bytResult      = bytRecvBuf[nRecvBufNextRead];
    // nRecvBufPartIdx is not touched here. A caller that removes the head entry must reset it
    // itself, as getBytesFromRecvBuf does before calling this.
    nRecvBufAvail  -= bytResult.length;

    // Nächster zu lesender Eintrag
    nRecvBufNextRead++;

    // Umlauf des Ringpuffers
    if(lRecvBufTime.length<=nRecvBufNextRead)
    {
      // Only the reader's wrap clears the flag. So it is true exactly while the writer has wrapped
      // once more than the reader.
      bRecvBufTurned   = false;
      nRecvBufNextRead = 0;
    }  // END: If: Der nächste zu lesende Eintrag wäre Nummer Null
    
    return(bytResult);

  }  // END: removeRecvBufEntry


  /**
   * Um das Objekt als String darstellen zu lassen, sendet ein Objekt
   * einfach diese Funktion an sich selber.
   *
   *
   * @return Alias
   **/
  public String toString()
  {
    // The alias also serves as the display text.
    return(strAlias);
  }


  //========================================================
  // Daten aus der Liste der verfügbaren Daten herauslesen
  // und als ein einzelners Chunk in einem Array 
  // zur Verfunng stellen.
  //========================================================
  private synchronized byte[] getBytesFromRecvBuf(int nAnz)
    throws Exception
  {
    byte[]   bytResult;

   
    // Zero or negative counts are refused, so "read all" has to be turned into a positive count
    // before calling.
    if(nAnz<=0)
    {
      throw new ArrayIndexOutOfBoundsException(); // Idx out of bounds.
    }  // END: If: Unsinniges Verlangen

    bytResult = new byte[nAnz];

    byte[]  bytRecvd;
    int     nFetched = 0;

    // getRecvBufEntry returns null on an empty ring, so nAnz must not exceed available(). Both
    // callers cap it by a count taken from available() first.
    while(nFetched<nAnz)
    {
      // Nächster Entry aus der Liste
      bytRecvd = getRecvBufEntry();

      // An exact fit also takes this branch, so the entry is removed and the offset returns to 0.
      // Example: entries of 5 and 3 bytes, offset 0, nAnz 6. All 5 bytes of the first entry are
      // copied and it is removed. Then 1 byte comes from the second entry, leaving the offset at 1
      // and 2 bytes available.
      if(nAnz-nFetched>=bytRecvd.length-nRecvBufPartIdx)
      {
       // Der Rest des Eintrags wird vollständig benötigt.
       // Also den ganzen Intern-Buffer kopieren und
       // Intern-Buffer vom Recv-Buffer löschen

       System.arraycopy(bytRecvd,nRecvBufPartIdx,bytResult,nFetched,bytRecvd.length-nRecvBufPartIdx);

       // Effektiv geholte Bytes
       nFetched += bytRecvd.length-nRecvBufPartIdx;

       // Alle Werte des Blockes überspulen
       nRecvBufPartIdx = 0;

       // Und Internbuffer vom RecvBuf löschen
       removeRecvBufEntry();

      } else {
       // Der Eintrag enthält mehr als benötigt.
       // Also soviel holen wie vom Host-App gewünscht.
       System.arraycopy(bytRecvd,nRecvBufPartIdx,bytResult,nFetched,nAnz-nFetched);

       // Alle geholten Bytes merken
       nRecvBufPartIdx += nAnz-nFetched;

       // Ingesamt geholte Bytes
       nFetched = nAnz;
      }  // END: If: Eintrag ganz oder teilweise übernehmen
    }  // END: While: Schrittweise aus den Einträgen in das Ergebnis-Array kopieren

    return(bytResult);
 
  }  // END: getBytesFromRecvBuf

}
