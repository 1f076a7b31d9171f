package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayIO;
import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ProgressInfo;
import de.pririria.pack.eao.EAO_SimpleFrame;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emu.EMU_BinFile;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Dieses Objekt ist ein Wrapper für die Kommunikation mit einem beliebigen
 * SML-Frame Endpunkt. Die Objektimplementation verwaltet daher
 * keine eigenen Threads für Sender und Empfänger, sondern nutzt ausschließlich
 * lesende und schreibende Methoden eines in einer beliebigen anderen Klasse
 * zugrundeliegenden EAO_ByteArrayIO - Objektes. Die Beschreibung
 * zulässiger Parameter erfolgt unter der entsprechenden get- bzw. set-Methode.
 */
public class EST_Io_Basics implements EAO_SimpleFrame {
  /** Dies ist der Default-Anhang für zu sendende Dateinamenlogs. */
  public static final String  STR_SENDLOG_ATT   = "_SEND.SML";
  /** Dies ist der Default-Anhang für Dateinamenlogs empfangener Protokolldaten. */
  public static final String  STR_RECVLOG_ATT   = "_RECV.SML";
  /** Dies ist die Default-Timeout für das erste Zeichen. */
  public static final long    L_TOUT_FIRST_CHR  = 15000L;
  /** Dies ist die Default-Timeout für das jedes weitere Zeichen. */
  public static final long    L_TOUT_INTER_CHR  = 1000L;
  // ************************************************************* Logfile-Anhänge
  /** Optional: Dies ist der Anhang für zu sendende Dateinamenlogs. Wird nur
   *  verwendet, wenn der Logfilename gesetzt ist. Bei null wird der
   *  Logfilename ohne Anhang verwendet. */
  public String           strSendLogAtt   = STR_SENDLOG_ATT;
  /** Optional: Dies ist der Anhang für Dateinamenlogs der empfangenen Daten. Wird
   *  nur verwendet, wenn der Logfilename gesetzt ist. Bei null wird der
   *  Logfilename ohne Anhang verwendet. */
  public String           strRecvLogAtt   = STR_RECVLOG_ATT;

  // ***************************************************** lokale Objektreferenzen
  /** Referenz auf das Objekt für die Ein/Ausgabe. */
  protected EAO_ByteArrayIO  eaoBytArrIO = null;
  /** Referenz auf das Objekt für die Analyse von Frames. */
  protected EAO_SimpleFrame  eaoFrame = this;
  /** Referenz auf das Objekt für Fortschrittsinfos der Übertragung. */
  private EAO_ProgressInfo    eaoIoInfoReceiver = null;
  /** Optional: Callback-Abbruchanforderungshandler. */
  protected EAO_Abort        eaoCbAbort = null;

  // ********************************************************* lokale primitive
  /** Timeout in Millisekunden zwischen dem Senden eines Kommandos und dem ersten
   *  Zeichen der Antwort. */
  private long                lToutFirstChr = L_TOUT_FIRST_CHR;
  /** Timeout in Millisekunden zwischen dem Empfangen von zwei Zeichen der
   *  Antwort. */
  private long                lToutInterChr = L_TOUT_INTER_CHR;

  // ********************************************************* lokale Referenzen
  /** Dies ist die Referenz auf den Logvektor. */
  private Vector              vLogger = null;
  /** Optional: Der Basisname des Logfiles. Wenn dieses Feld nicht null
   *  enthält, dann werden die ausgehenden und empfangenen Daten in
   *  Binärfiles geschrieben. */
  protected String            strLogFilename = null;
  /** Optional: Der Name des Testfiles. Wenn dieses nicht null enthält, dann werden
   *  anstatt der Daten von der Schnittstelle direkt die Daten aus diesem File
   *  gelesen. */
  protected String            strTstFilename = null;

  // *************************************************************** Constructor(s)
  /** Default Constructor. Hier wird eine Referenz auf ein bereits existierendes
    * EAO_ByteArrayIO - Implementierungsobjekt erhalten. Ein
    * Abbruchanforderungshandler ist hier nicht gesetzt.
    */
  public EST_Io_Basics ( EAO_ByteArrayIO eaoBytArrIO_ ) {
    // The I/O object is required, because all I/O methods dereference it without further checks.
    if ( eaoBytArrIO_ == null ) {
      throw ( new NullPointerException() );
    }
    eaoBytArrIO = eaoBytArrIO_;
  }

  /** Hier wird eine Referenz auf ein bereits existierendes EAO_ByteArrayIO -
    * Implementierungsobjekt erhalten. Außerdem ist der Empfänger der
    * Abbruchanforderung angegeben.
    */
  public EST_Io_Basics ( EAO_ByteArrayIO eaoBytArrIO_, EAO_Abort eaoAbort_ ) {
    if ( eaoBytArrIO_ == null ) {
      throw ( new NullPointerException() );
    }
    eaoBytArrIO = eaoBytArrIO_;
    eaoCbAbort = eaoAbort_;
  }

  // *************************************************** Grundeinstellungen holen
  /** Die Info-Referenz wird geliefert. */
  public EAO_ProgressInfo getInfoReceiver () {
    return ( eaoIoInfoReceiver );
  }

  /** Eine neue Info-Referenz wird gesetzt. Bei null wird diese Funktionalität
    * desaktiviert.
    */
  public void setInfoReceiver ( EAO_ProgressInfo newInfoReceiver ) {
    eaoIoInfoReceiver = newInfoReceiver;
  }

  /** Der Erste-Zeichen-Timeout wird geliefert. */
  public long    getLToutFirstChr  () {
    return ( lToutFirstChr );
  }

  /** Der Erste-Zeichen-Timeout wird gesetzt. Erlaubt sind alle Werte von 0 bis
    * Unendlich. Fehlerhafte Eingaben werden auf die Defaultwerte zurückgesetzt.
    */
  public void setLToutFirstChr ( long lNewToutFirstChr ) {
    // Negative values fall back to the default of 15000 ms. 0 is accepted as is.
    if ( 0 > lNewToutFirstChr ) {
      lNewToutFirstChr = L_TOUT_FIRST_CHR;
    }
    lToutFirstChr = lNewToutFirstChr;
  }

  /** Der Zwischen-Zeichen-Timeout wird geliefert. */
  public long    getLToutInterChr  () {
    return ( lToutInterChr );
  }

  /** Der Zwischen-Zeichen-Timeout wird gesetzt. Erlaubt sind alle Werte von 0 bis
    * Unendlich. Fehlerhafte Eingaben werden auf die Defaultwerte zurückgesetzt.
    */
  public void setLToutInterChr ( long lNewToutInterChr ) {
    // Negative values fall back to the default of 1000 ms. 0 is accepted as is.
    if ( 0 > lNewToutInterChr ) {
      lNewToutInterChr = L_TOUT_INTER_CHR;
    }
    lToutInterChr = lNewToutInterChr;
  }

  /** Der Logfilename wird geliefert. */
  public String   getStrLogFilename () {
    return ( strLogFilename );
  }

  /** Der Logfilename wird gesetzt. Bei null wird kein Logfile geschrieben.
    */
  public void setStrLogFilename ( String strNewFilename ) {
    strLogFilename = strNewFilename;
  }

  /** Der Name des Testfiles wird geliefert. */
  public String   getStrTstFilename () {
    return ( strTstFilename );
  }

  /** Der Name des Testfiles wird gesetzt. Wenn dieser null enthält, werden
    * keine Test-Daten gelesen.
    */
  public void setStrTstFilename ( String strNewFilename ) {
    strTstFilename = strNewFilename;
  }

  /** Das Logarray wird geliefert. */
  public Vector getVLogger () {
    return ( vLogger );
  }

  /** Das Logarray wird gesetzt. Bei null wird nicht geloggt.
    */
  public void setVLogger ( Vector newVector ) {
    vLogger = newVector;
  }

  // **************************************************************** SendAndRecv
  /** Sendet die Daten TL-verpackt und empfängt nMaxToRecv Antworten. Ist
    * nMaxToRecv nicht positiv, wird nur gesendet.
    */
  public Vector sendAndRecv( byte[]  bytToSend, byte[]  bytDstSrvId
                           , boolean bIsRequest, int     nMaxToRecv    )
      throws Exception {
    Vector    vResult   = null;
    boolean   bSendOnly = true;
    // Only the case of nothing to send and zero replies is rejected here. Null data with a
    // negative count fail with the same exception inside the send-only call.
    if ( bytToSend == null && nMaxToRecv == 0 ) {
	    throw ( new NullPointerException() );
    }

    try {
      if ( bytToSend != null ) {
        // The payload is wrapped into TL form before sending, and each reply is unwrapped before
        // it is stored.
        bytToSend = EST_SmlTools.createTLFromLoad( bytToSend );
      }
      if ( nMaxToRecv > 0 ) {
        bSendOnly = false;
        vResult   = new Vector();
        while ( nMaxToRecv > 0 ) {
          // Only the first pass sends; later passes only receive. A null reply, as after an abort,
          // is not counted and ends the loop. A timeout ends the loop with an exception.
          byte[] bytRecvd = sendAndRecvRaw( bytToSend, false );
          bytToSend       = null;
          if ( bytRecvd != null ) {
          vResult.add( EST_SmlTools.extractLoadFromTL( bytRecvd ) );
            --nMaxToRecv;
          } else {
            break;
          }
        }
      } else {
        sendAndRecvRaw( bytToSend, true );
      }
      if ( !bSendOnly && ( vResult == null || vResult.size() <= 0 ) ) {
        throw ( new Exception( EST_ResTexte.getStringMw(
            "EST_Io_Basics.STR.ErrNoResponse" ) ) );
      }
      // The method returns null in send-only mode, otherwise the unwrapped replies in arrival
      // order.
      return ( vResult );
    }
    catch ( Exception e ) {
      throw ( e );
    }
  }

  /** Es wird eine komplette Metabox gesendet und die Response gefüllt. Die Box
    * wird zurückgeliefert. Es wird kein zusätzlicher Thread gestartet - die
    * Methode kehrt erst nach dem Kommunikationsabschluss wieder zurück. Die
    * TL-Verpackung ist hier integriert.
    */
  public EST_MetaBox sendAndRecv( EST_MetaBox estMbox ) throws Exception {
    if ( estMbox == null ) {
	    throw ( new NullPointerException() );
    }

    try {
      EST_SmlFile         estSmlRequest = estMbox.getReqFile();
      ByteArrayOutputStream bos         = new ByteArrayOutputStream();
      byte[]              bytRawRequest = null;
      byte[]              bytRawResponse= null;

      // Request exportieren
      estSmlRequest.exportReq( bos );
      // The request is stored back in the box unwrapped, before TL wrapping. The box thus holds
      // the request bytes without the transport layer.
      bytRawRequest = bos.toByteArray();
      // Wieder wegstellen (FDX!)
      estMbox.putReqFile( bytRawRequest );
      // In TL-Verpackung umwandeln
      bytRawRequest = EST_SmlTools.createTLFromLoad( bytRawRequest );
      // Senden
      bytRawResponse= sendAndRecvRaw( bytRawRequest, false );
      // An empty reply is an error. The catch below rethrows it inside the general error message.
      if ( bytRawResponse == null || bytRawResponse.length <= 0 ) {
        throw ( new Exception( EST_ResTexte.getStringMw(
            "EST_Io_Basics.STR.ErrNoResponse" ) ) );
      }
      // Wieder auspacken und einstellen
      bytRawResponse = EST_SmlTools.extractLoadFromTL( bytRawResponse );
      estMbox.putResFile( bytRawResponse );
      return ( estMbox );
    }
    catch ( Exception e ) {
      e.printStackTrace();
      // Every failure, including a missing response, surfaces as one new exception whose message
      // includes the original error.
      throw ( new Exception( EAO_String.getStrErrorMsg(
          EST_ResTexte.getStringMw(
          "EST_Io_Basics.STR.ErrSendAndRecvMetaBox" ), e ) ) );
    }
  }

  /** Es wird eine komplette Metabox gesendet und keine Response erwartet. Die
    * TL-Verpackung ist hier integriert.
    */
  public void send( EST_MetaBox estMbox ) throws Exception {
    if ( estMbox == null ) {
	    throw ( new NullPointerException() );
    }

    // This sends the response file of the box, not its request, and waits for no reply.
    EST_SmlFile         estSmlFile  = estMbox.getResFile();
    byte[]              bytToSend   = estSmlFile.getRawData();

    // Wieder wegstellen (FDX!)
    estMbox.putResFile( bytToSend );
    // In TL-Verpackung umwandeln
    bytToSend = EST_SmlTools.createTLFromLoad( bytToSend );
    // Senden
    sendAndRecvRaw( bytToSend, true );
  }

  /** Es wird eine komplette Metabox erwartet und wieder geliefert. Die
    * TL-Verpackung ist hier integriert.
    */
  public EST_MetaBox recv() throws Exception {
    EST_MetaBox eaoBox  = null;
    // Empfangen
    EAO_ByteArray eaoBaRecvd = sendAndRecvRaw( (EAO_ByteArray) null, false );
    // Null means no byte arrived before the first-character timeout or an abort. A non-null result
    // may hold data whose frame end was not found; it is still imported.
    if ( eaoBaRecvd == null ) {
      throw ( new Exception( EST_ResTexte.getStringMw(
          "EST_Io_Basics.STR.ErrRecvToutFirstChr" ) ) );
    }
    byte[] bytRecvd = eaoBaRecvd.getBytPayload();
    if ( bytRecvd == null ) {
      throw ( new Exception( EST_ResTexte.getStringMw(
          "EST_Io_Basics.STR.ErrRecvToutFirstChr" ) ) );
    }
    // Neue Box bauen
    bytRecvd = EST_SmlTools.extractLoadFromTL( bytRecvd );
    // The received data are imported into a fresh SML file using the coder from EST_SmlTools.
    EST_SmlFile estSmlFile = new EST_DefaultSmlFile();
    estSmlFile.setCoder( EST_SmlTools.getEstSmlCoder() );
    estSmlFile.importReqOrRes( bytRecvd );
    eaoBox = new EST_MetaBox();
    eaoBox.setReqOrResFile( estSmlFile );
    // fertig
    return ( eaoBox );
  }

  /**
   * Es wird empfangen, bis die empfangenen Daten mit einer gültigen
   * Frameendekennung abschließen oder seit dem letzten Empfang lTimeout
   * Millisekunden vergangen sind. Ist eaoFrame null, wird die SML-Frameprüfung
   * verwendet. Liefert null, wenn kein vollständiger Frame empfangen wurde.
   */
  public EAO_ByteArray recvUntilEnd ( EAO_SimpleFrame eaoFrame, long lTimeout )
                                                      throws Exception {
    EAO_ByteArray             eaoBaRecvd  = null;
    byte[]                    bytRecvd    = new byte[0];

////////////////////////////////////////////////////////////////////////////////
// Variablen, Vorbedingungen etc.

    EAO_ByteArray             eaoBaTmp;
    byte[]                    bytHlp;
    byte[]                    bytInTmp;
    long                      lBegTime    = System.currentTimeMillis();
    long                      lBegOfRecv  = -1L;
    int                       nBegIndex   = 0;
    int                       nEndIndex   = 0;
    int                       nHlp;
    String                    strHlp;

////////////////////////////////////////////////////////////////////////////////
// Hauptschleife

    while ( eaoBaRecvd == null
            &&  lTimeout > System.currentTimeMillis() - lBegTime ) {

      // Nachsehen, ob wir was empfangen haben
      if ( eaoBytArrIO.getNAvail() > 0 ) {
        eaoBaTmp  = eaoBytArrIO.readBytes();
        bytInTmp  = eaoBaTmp.getBytPayload();
        if ( bytInTmp != null && bytInTmp.length > 0 ) {
          // Wir haben was empfangen
          lBegTime  = System.currentTimeMillis();
          bytHlp    = bytRecvd;
          bytRecvd  = new byte[bytHlp.length + bytInTmp.length];
          System.arraycopy( bytHlp, 0, bytRecvd, 0, bytHlp.length );
          System.arraycopy(  bytInTmp, 0, bytRecvd, bytHlp.length
                           , bytInTmp.length );
          // The timestamp of the first chunk stamps the returned frame, not the timestamp of the
          // chunk that completed it.
          if ( lBegOfRecv == -1L ) {
            // Dies ist die Anfangszeit für alle
            lBegOfRecv = eaoBaTmp.getEaoTimestamp().getLTimestamp();
          }
          // Info-Zeug
          strHlp  =
              EST_ResTexte.getStringMw( "EST_Io_Basics.STR.Recv_Intro" )
              + bytInTmp.length
              + EST_ResTexte.getStringMw(
              "EST_Io_Basics.STR.Recv_BytesOf" )
              + bytRecvd.length
              + EST_ResTexte.getStringMw(
              "EST_Io_Basics.STR.Recv_Bytes" );
          addLogEntry( strHlp, 100
                     , eaoBaTmp.getEaoTimestamp().getLTimestamp() );
          // Prüfen, ob es jetzt vollständig ist
          while ( nBegIndex >= nEndIndex
                  && nBegIndex < bytRecvd.length
                  && eaoBaRecvd == null ) {
            // Ende vorhanden ??
	          if ( eaoFrame != null ) {
	          	// The parameter eaoFrame hides the field of the same name. Null selects the SML
	          	// end check here, not the field.
	          	nEndIndex = eaoFrame.indexOfValidEnd( bytRecvd, nBegIndex );
	          } else {
	          	nEndIndex = EST_SmlTools.indexOfValidSmlFrameEnd( bytRecvd
	          																									, nBegIndex );
	          }
	          // No end was found from nBegIndex. The end index is pulled up to the begin index so
	          // the loop condition nBegIndex >= nEndIndex holds again. The search then resumes at
	          // the same position once more bytes arrive.
	          if ( nBegIndex > nEndIndex ) {
              nEndIndex = nBegIndex;
	            break;
	          }

	          // Letztes Byte?
	          if ( eaoFrame != null ) {
	          	nHlp = eaoFrame.indexOfValidEndLastByte( bytRecvd, nEndIndex );
	          } else {
	          	nHlp = EST_SmlTools.indexOfValidSmlFrameEndLastByte( bytRecvd
	          																										, nEndIndex );
	          }
	          // A frame counts as complete only when the reported last end byte closes the whole
	          // buffer. Example: with 10 bytes buffered, an end found at 4 and a last-byte index
	          // of 8, the search continues from 5 instead of returning a frame with trailing
	          // bytes.
	          if ( nHlp == bytRecvd.length ) {
              // Erfolg !!!
              eaoBaRecvd = new EAO_ByteArray( bytRecvd, lBegOfRecv );
            } else {
	            // weiterkämpfen u.U. ab dem nächsten Byte
              nBegIndex = nEndIndex + 1;
            }
          }
        }
      }
    }
    if ( bytRecvd.length > 0 ) {
      // Received bytes are logged even when no complete frame was found and null is returned.
      addLogEntry( bytRecvd, 103, lBegOfRecv );
    }
    return ( eaoBaRecvd );
  }


  /**
   * Es wird nur gesendet. Keine Warteschleife und keine Kombination aus
   * mehreren Daten.
   */
  public void sendRaw ( EAO_ByteArray eaoBaToSend ) throws Exception {
    if ( eaoBaToSend == null ) {
      // Null means nothing to send and is ignored.
      return;
    }
    eaoBytArrIO.writeBytes( eaoBaToSend );
    // Logeintrag machen
    addLogEntry( eaoBaToSend.getBytPayload(), 102
               , eaoBaToSend.getEaoTimestamp().getLTimestamp() );
  }

  /**
   * Es wird nur empfangen, bis ein Frame vollständig ist oder der Timeout
   * abläuft. Im Gegensatz zu sendAndRecvRaw(byte[], boolean) liefert diese
   * Funktion auch den Timestamp des empfangenen Paketes zurück.
   */
  public EAO_ByteArray recvRaw () throws Exception {
    // Empfangen
    return ( sendAndRecvRaw( null ) );
  }

  /**
   * Es wird gesendet / empfangen. Bei Vollduplex wird während des Empfangs
   * gesendet, sonst erst gesendet und danach empfangen. Im Gegensatz zu
   * sendAndRecvRaw(byte[], boolean) liefert diese Funktion auch den Timestamp
   * des empfangenen Paketes zurück.
   */
  public EAO_ByteArray sendAndRecvRaw ( EAO_ByteArray eaoBaToSend
  																		, boolean bUseFullDuplex ) throws Exception {
    // Senden
    if ( eaoBaToSend != null && bUseFullDuplex ) {
      // Full duplex is used only when there is something to send. Otherwise the data are written
      // first and a receive-only pass follows. With null data sendRaw does nothing.
      return ( sendAndRecvRaw( eaoBaToSend ) );
    } else {
      sendRaw( eaoBaToSend );
      return ( recvRaw() );
    }
  }

  /**
   * Es wird gesendet / empfangen, bis ein Frame vollständig ist, der Timeout
   * abläuft oder ein Abbruch angefordert wird. Im Gegensatz zu
   * sendAndRecvRaw(byte[], boolean) liefert diese Funktion auch den Timestamp
   * des empfangenen Paketes zurück. Ohne empfangene Daten wird null geliefert.
   */
  public EAO_ByteArray sendAndRecvRaw ( EAO_ByteArray eaoBaToSend )
                                                      throws Exception {

    EAO_ByteArray eaoBaTmp, eaoBaResult   = null;
    byte[]        bytHlp, bytInTmp;
    byte[]        bytRecvd;
    boolean       bBegOfMsgRecvd, bEndOfMsgRecvd;
    long          lTimeout;
    long          lTmpTime;
    int           nBegIndex, nEndIndex;
    EAO_Timestamp eaoTimeOfFirst, eaoTimeOfBeg, eaoTimeOfEnd;
    byte[]        bytToSend;
    int           nSndIndex;
    EAO_Timestamp eaoTimeOfSnd;
    String        strHlp, strMsg;

////////////////////////////////////////////////////////////////////////////////
// Variablen und Initialisierungen

    bBegOfMsgRecvd  = false;
    bEndOfMsgRecvd  = false;
    eaoTimeOfFirst  = null;
    eaoTimeOfBeg    = null;
    eaoTimeOfEnd    = null;
    bytToSend       = null;
    nSndIndex       = 0;
    eaoTimeOfSnd    = null;
    if ( eaoBaToSend != null ) {
      bytToSend       = eaoBaToSend.getBytPayload();
    }
    // Grundtimeouts zur Allgemeinheit
    lTmpTime        = System.currentTimeMillis();
    // With lToutFirstChr set to 0 the loop body never runs, so nothing is sent and null is
    // returned.
    lTimeout        = lToutFirstChr;
    // Initiale Empfangspuffer
    bytRecvd        = new byte[0];
    nBegIndex       = -1;
    nEndIndex       = -1;
    strMsg          = EST_ResTexte.getStringMw(
                      "EST_Io_Basics.STR.LookingForFrameBeg" );

////////////////////////////////////////////////////////////////////////////////
// Die Warteschleife

    while (    lTimeout > System.currentTimeMillis() - lTmpTime
            && !bEndOfMsgRecvd
            && ( eaoCbAbort == null || !eaoCbAbort.getAbort( this
                   , -1L, strMsg ) ) ) {

      // Daten Senden ?
      if (    bytToSend != null
           && nSndIndex < bytToSend.length ) {
          // The whole array is written in one call on the first pass. Setting nSndIndex to the
          // full length keeps later passes from writing it again.
          eaoBytArrIO.writeBytes( eaoBaToSend );
          nSndIndex = bytToSend.length;
          // Logeintrag machen
          addLogEntry(  bytToSend, 102
                      , eaoBaToSend.getEaoTimestamp().getLTimestamp() );
      }

      // Nachsehen, ob wir was empfangen haben
      if ( eaoBytArrIO.getNAvail() > 0 ) {
        // Wir haben was empfangen, daher Timestamp des ersten Zeichens
        eaoBaTmp  = eaoBytArrIO.readBytes();
        bytInTmp  = eaoBaTmp.getBytPayload();
        if ( eaoTimeOfFirst == null ) {
          eaoTimeOfFirst = eaoBaTmp.getEaoTimestamp();
        }
        // Before a valid beginning is seen, incoming bytes do not restart the timer. lToutFirstChr
        // thus bounds the time from the call until the frame beginning, not until the first byte.
        if ( bBegOfMsgRecvd ) {
          lTmpTime = System.currentTimeMillis();
        }
        if ( bytInTmp != null ) {
          // Info zeug
          strHlp  =
              EST_ResTexte.getStringMw( "EST_Io_Basics.STR.Recv_Intro" )
              + bytInTmp.length
              + EST_ResTexte.getStringMw(
              "EST_Io_Basics.STR.Recv_BytesOf" )
              + ( bytInTmp.length + bytRecvd.length )
              + EST_ResTexte.getStringMw(
              "EST_Io_Basics.STR.Recv_Bytes" );
          addLogEntry( strHlp, 100
                     , eaoBaTmp.getEaoTimestamp().getLTimestamp() );
        }
      } else {
        // Nix empfangen
        bytInTmp  = null;
        eaoBaTmp  = null;
      }
      if ( bytInTmp != null && bytInTmp.length > 0 ) {
        // Wir haben was empfangen
        bytHlp    = bytRecvd;
        bytRecvd  = new byte[bytHlp.length + bytInTmp.length];
        System.arraycopy( bytHlp, 0, bytRecvd, 0, bytHlp.length );
        System.arraycopy(  bytInTmp, 0, bytRecvd, bytHlp.length
                         , bytInTmp.length );
      }

      // Wir suchen das Begin
      if ( !bBegOfMsgRecvd && eaoBaTmp != null ) {
        // Begin and end are only searched in a pass that read something. eaoFrame defaults to this
        // object and so to the SML checks.
        nBegIndex = eaoFrame.indexOfValidBeg( bytRecvd );
        if ( nBegIndex >= 0 ) {
          bBegOfMsgRecvd = true;
          // From here the inter-character timeout applies, measured from the last received chunk.
          lTimeout = lToutInterChr;
          lTmpTime = System.currentTimeMillis();
          // Hier das Korrekte Begin holen
          eaoTimeOfBeg = eaoBaTmp.getEaoTimestamp();
          // Mitteilung ändern
          strMsg = EST_ResTexte.getStringMw(
                                         "EST_Io_Basics.STR.LookingForFrameEnd" );
        }
      }

      // Wenn wir das Begin haben, dann bitte das Ende
      if ( bBegOfMsgRecvd && !bEndOfMsgRecvd && eaoBaTmp != null ) {
        // The end is searched from the beginning index, so bytes before the frame start cannot
        // supply the end.
        nEndIndex = eaoFrame.indexOfValidEnd( bytRecvd, nBegIndex );
        if ( nEndIndex >= 0 ) {
          // Erfolg
          bEndOfMsgRecvd  = true;
          // Hier das Korrekte Ende holen
          eaoTimeOfEnd = eaoBaTmp.getEaoTimestamp();
        }
      }

      // Kurz warten
      if ( eaoBaTmp == null ) {
        // Only passes without a read pause, so queued data is drained without delay.
        Thread.sleep( 50 );
      }
    }
////////////////////////////////////////////////////////////////////////////////
// Kopieren

    if ( eaoTimeOfFirst == null ) {
      // Nichts empfangen
      return ( null );
    }

////////////////////////////////////////////////////////////////////////////////
// Ergebnisse lassen sich wegschreiben

    eaoBaResult = new EAO_ByteArray( bytRecvd, eaoTimeOfFirst );
    // When the beginning or end was not found before the timeout or abort, the indexes stay -1 and
    // the timestamps null. The caller still gets the partial buffer.
    eaoBaResult.setNBegIndex( nBegIndex );
    eaoBaResult.setEaoTsBeg( eaoTimeOfBeg );
    eaoBaResult.setNEndIndex( nEndIndex );
    eaoBaResult.setEaoTsEnd( eaoTimeOfEnd );

////////////////////////////////////////////////////////////////////////////////
// Logschreiben

    if ( bytRecvd.length > 0 ) {
      // Ohne gefundenen Frameanfang gilt der Zeitpunkt des ersten Empfangs
      addLogEntry( bytRecvd, 103
                 , eaoTimeOfBeg != null ? eaoTimeOfBeg.getLTimestamp()
                                        : eaoTimeOfFirst.getLTimestamp() );
    }

////////////////////////////////////////////////////////////////////////////////
// Rückkehr

    return ( eaoBaResult );
  }

  /**
   * Nachsehen, ob das Paket einen als validen Anfangstring prüfbar ist.
   * Dies wird hier generalisiert.
   *
   * @param   bytToCheck  Array, das geprüft werden soll.
   *
   * @return  Einen Wahrheitswert, ob die Prüfung im aktuellen Fall bestand.
   */
  public boolean hasValidBeg ( byte[] bytToCheck ) {
    // These delegations make this object the default frame checker held in eaoFrame. A subclass
    // changes frame detection by overriding them or by setting eaoFrame.
    return( EST_SmlTools.hasValidSmlFrameBeg( bytToCheck ) );
  }

  /**
   * Nachsehen, ob das Paket einen als validen Endstring prüfbar ist.
   * Dies wird hier generalisiert.
   *
   * @param   bytToCheck  Array, das geprüft werden soll.
   *
   * @return  Einen Wahrheitswert, ob die Prüfung im aktuellen Fall bestand.
   */
  public boolean hasValidEnd ( byte[] bytToCheck ) {
    return( EST_SmlTools.hasValidSmlFrameEnd( bytToCheck ) );
  }

  /**
   * Nachsehen, ob das Paket einen als Frame prüfbar ist.
   * Dies wird hier generalisiert.
   *
   * @param   bytToCheck  Array, das geprüft werden soll.
   *
   * @return  Einen Wahrheitswert, ob die Prüfung im aktuellen Fall bestand.
   */
  public boolean hasValidFrame ( byte[] bytToCheck ) {
    return( EST_SmlTools.hasValidSmlFrame( bytToCheck ) );
  }

  /**
   * Finde das erste gültige Byte des Frames oder scheitere mit -1, wenn keines
   * gefunden wird.
   * Dies wird hier generalisiert.
   *
   * @param   bytToCheck  Array, in das nach einem Anfangsindex geprüft wird.
   *
   * @return  Id des ersten gefundenen gültigen Anfangbyte sonst -1
   */
  public int indexOfValidBeg ( byte[] bytToCheck ) {
    return( EST_SmlTools.indexOfValidSmlFrameBeg( bytToCheck ) );
  }

  /**
   * Finde das zum als Anfang gültigen Bereich korrespondierende letzte byte
   * heraus. Dies ist für komplexe Anfangsdefinitionen notwendig.
   * Dies wird hier generalisiert.
   *
   * @param   bytToCheck   Array, das geprüft werden soll.
   * @param   nStartOfBeg  Index, an dem der Anfangsbereich beginnt.
   *
   * @return  Index des letzten zum Anfang gehörenden Bytes.
   */
  public int indexOfValidBegLastByte ( byte[] bytToCheck, int nStartOfBeg ) {
    return( EST_SmlTools.indexOfValidSmlFrameBegLastByte( bytToCheck
    																		, nStartOfBeg ) );
  }

  /**
   * Finde das erste gültige Ende-Byte des Frames oder scheitere mit -1, wenn keines
   * gefunden wird.
   * Dies wird hier generalisiert.
   *
   * @param   bytToCheck  Array, in das nach einem Endindex geprüft wird.
   * @param   nBegIndex   Startpunkt der Ende-Prüfung im Array.
   *
   * @return  Id des ersten gefundenen gültigen Endbyte sonst -1
   */
  public int indexOfValidEnd ( byte[] bytToCheck, int nBegIndex ) {
    return( EST_SmlTools.indexOfValidSmlFrameEnd( bytToCheck, nBegIndex ) );
  }

  /**
   * Finde das zum als Ende gültigen Bereich korrespondierende letzte byte
   * heraus. Dies ist für komplexe Endedefinitionen notwendig.
   * Dies wird hier generalisiert.
   *
   * @param   bytToCheck   Array, das geprüft werden soll.
   * @param   nStartOfEnd  Index, an dem der Endbereich beginnt.
   *
   * @return  Index des letzten zum Ende gehörenden Bytes.
   */
  public int indexOfValidEndLastByte ( byte[] bytToCheck, int nStartOfEnd ) {
    return( EST_SmlTools.indexOfValidSmlFrameEndLastByte( bytToCheck
                                                        , nStartOfEnd ) );
  }

  /**
   * Finde die fixe Länge des Anfangsbereiches.
   * Dies wird hier generalisiert.
   *
   * @return  Fixe Länge des Anfangbereiches in Bytes.
   */
  public int getFixSizeOfBeg () {
    return( EST_SmlTools.getFixSizeOfSmlFrameBeg() );
  }

  /**
   * Finde die fixe Länge des Endbereiches.
   * Dies wird hier generalisiert.
   *
   * @return  Fixe Länge des Endbereiches in Bytes.
   */
  public int getFixSizeOfEnd () {
    return( EST_SmlTools.getFixSizeOfSmlFrameEnd() );
  }

  /** Leerer protected Constructor. */
  protected EST_Io_Basics () { }

////////////////////////////////////////////////////////////////////////////////
// Logging

  /**
   * Methode zum Loggen, wenn ein Log verfügbar ist.
   *
   * @param objToLog    Ein Objekt, das sich irgendwie in einen Puffer umsetzen
   *                     lässt. Kann null sein, dann wird kein Log gemacht.
   * @param nType       Ein Logtyp analog EAO_LogEntry.java.
   * @param lTimestamp  Ein Zeitstempel in Millisekunden seit 1970. Wenn dieser
   *                     -1 ist, wird der aktuelle Zeitstempel genommen.
   */
  protected void addLogEntry( Object objToLog, int nType, long lTimestamp ) {
    // Wenn ein Logger gesetzt ist
    if ( vLogger == null || objToLog == null ) {
      // Without a log vector, or with nothing to log, the call does nothing.
      return;
    }
    // Wenn Timestamp == -1 ist, dann den aktuellen
    if ( -1L == lTimestamp ) {
      lTimestamp = System.currentTimeMillis();
    }
    // Einfache Behandlung mit Hilfe von EAO_LogEntryHelper
    EAO_LogEntry  eaoLe = new EAO_LogEntryHelper( objToLog, lTimestamp );
    // This class uses type 100 for progress texts, 102 for sent bytes, 103 for received bytes and
    // 4 for the test file read error.
    eaoLe.setLogEntryType( nType );
    vLogger.add( eaoLe );
  }

////////////////////////////////////////////////////////////////////////////////
// Sendestatus

  /**
   * Interne Methode zur Informationsversorgung des Receivers.
   *
   * @param  nBytesReceived  Anzahl bereits empfangener Bytes (keine Schätzung).
   * @param  nBytesSent      Anzahl bereits an die Schicht übergebene Bytes.
   * @param  nBytesToSend    Anzahl Bytes, die laut Vorgabe in Summe gesendet
   *                         werden sollen.
   */
  private synchronized void setInfoStatus( int nBytesReceived
                                         , int nBytesSent
                                         , int nBytesToSend ) {
    if ( eaoIoInfoReceiver == null ) {
      return;
    }
    eaoIoInfoReceiver.nTaskRunning = nBytesReceived;
    eaoIoInfoReceiver.nBegOfTasks  = nBytesSent;
    eaoIoInfoReceiver.nEndOfTasks  = nBytesToSend;
    String strMessage  =
        EST_ResTexte.getStringMw( "EST_Io_Basics.STR.InfoMsgReceiver" )
        + nBytesReceived
        + EST_ResTexte.getStringMw( "EST_Io_Basics.STR.InfoMsgSender" )
        + nBytesSent + " / " + nBytesToSend; 
    eaoIoInfoReceiver.strTaskRunning = strMessage;
  }

  // ******************************************************************* Sendemeth
  /**
   * Diese Methode schickt das übergebene Bytearray blockweise zum Port und
   * empfängt anschließend, bis ein gültiger Frame vorliegt. Sie ist die Basis
   * Sendemethode. Die Auswertung findet nur dann statt, wenn ein Abbruch
   * nicht vorliegt.
   *
   * @param   bytToSend   Die zu sendenden Daten. Wenn dieser Zeiger null ist,
   *                      wird nur empfangen und nicht gesendet.
   * @param   bSendOnly   Wenn gesetzt, wird nur gesendet und nichts empfangen.
   *
   * @return  Die empfangenen Bytes, null bei Abbruch oder ohne Empfang.
   */
  private byte[] sendAndRecvRaw( byte[] bytToSend, boolean bSendOnly )
      throws Exception {

  // Konstanten
    final int   N_BLK_SIZE    = 4000;
    final long  L_BLK_SLEEP   = 20L;

  // ************************************************************** Variablen
    byte[]          bytRecvd    = null;
    EAO_ByteArray   eaoBytArr;
    int             nSumRead    = 0;

    // Send-only without data is rejected. Receive-only with null data is allowed.
    if ( bytToSend == null && bSendOnly ) {
	    throw ( new NullPointerException() );
    }

  // **************************************** Oberste Prüfung: Simulationsfile ?
    if ( null != strTstFilename ) {
      // A set test file replaces the whole exchange. Nothing is sent, the send log file is not
      // written, and the file content is returned even in send-only mode.
      try {
        bytRecvd = EMU_BinFile.load( null, strTstFilename );
        // Bytes in den Logger
        addLogEntry( bytRecvd, 103, -1L );
        setInfoStatus( bytRecvd.length, 0, 0 );
        return ( bytRecvd );
      }
      catch (Exception e) {
        addLogEntry( EST_ResTexte.getStringMw(
            "EST_Io_Basics.STR.ErrReadingTestfile" ) + strTstFilename
            , 4, -1L );
        throw ( e );
      }
    }

  // ****************************************** Sendelog schreiben, sofern Daten vorhanden
    if ( null != strLogFilename && bytToSend != null ) {
      try {
        String strHlp;
        if ( strSendLogAtt != null ) {
          strHlp = new StringBuffer().append( strLogFilename )
                                     .append( strSendLogAtt ).toString();
        } else {
          strHlp = strLogFilename;
        }
        // A failure writing the send log file is printed and otherwise ignored, so it never stops
        // the transfer.
        EMU_BinFile.write( bytToSend, strHlp, null, null );
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

  // ************************************** Bytes in den Logger
    if ( bytToSend != null ) {
      addLogEntry(bytToSend, 102, -1L );
      setInfoStatus( 0, 0, bytToSend.length );
    }
  // ***************************************************** Daten in Blöcken senden
    int         nSize     = bytToSend != null ? bytToSend.length : 0;
    int         nBegIdx   = 0;
    byte[]      bytHlp;
    byte[]      bytNew;
    int         nBlkSize  = N_BLK_SIZE;
    boolean     bRecvDone = bSendOnly;
    long        lTimeRecvd= System.currentTimeMillis();
    long        lTimeRecvBeg= -1L;
    int         nAvail, nRead;
    String      strHlp    = null;

    // The loop runs until all blocks are written and, unless send-only, a valid frame is buffered.
    // In send-only mode bRecvDone starts true, so only the send condition keeps the loop going.
    while ( !bRecvDone || nBegIdx < nSize ) {
      if ( nBegIdx < nSize ) {
        // Einen Block senden
        if ( nBlkSize > nSize - nBegIdx ) {
          // Only the last block is shortened. Example: 9500 bytes go out as 4000, 4000 and 1500.
          nBlkSize = nSize - nBegIdx;
        }
        bytHlp = new byte[ nBlkSize ];
        System.arraycopy( bytToSend, nBegIdx, bytHlp, 0, nBlkSize );
        eaoBytArr = new EAO_ByteArray( bytHlp, true );
        // Block senden
        eaoBytArrIO.writeBytes( eaoBytArr );
        strHlp = EST_ResTexte.getStringMw( "EST_Io_Basics.STR.Sent_Intro" )
                 + nBegIdx
                 + EST_ResTexte.getStringMw( "EST_Io_Basics.STR.Sent_BytesOf" )
                 + nSize
                 + EST_ResTexte.getStringMw( "EST_Io_Basics.STR.Sent_Bytes" );
        addLogEntry( strHlp, 100, -1L );
        // After each block the receive timer restarts, so the first-character timeout counts from
        // the last block written, not from the start of the call.
        nBegIdx+= nBlkSize;
        // Beim Senden local Empfangstimeout neu setzen
        lTimeRecvd= System.currentTimeMillis();
      }
      // Every pass waits 20 ms, both between blocks and while polling. The abort check that
      // follows returns null at once and drops anything already received.
      Thread.sleep( L_BLK_SLEEP );
      // Status aktualisieren
      setInfoStatus( nSumRead, nBegIdx, nSize );

      // Einen möglichen Abbruch feststellen
      if (
           eaoCbAbort != null && eaoCbAbort.getAbort( this, -1L
                                                    , strHlp )
          ) {
          // sofort signalisieren
          return ( null );
      }

      // Nur dann : Empfangen
      if ( !bSendOnly && !bRecvDone ) {
        // Wenn etwas wartet
        nAvail  = eaoBytArrIO.getNAvail();
        if ( nAvail > 0 ) {
          lTimeRecvd= System.currentTimeMillis();
          // Einen Block lesen
          bytNew    = null;
          nRead     = 0;
          eaoBytArr = eaoBytArrIO.readBytes();
          if ( eaoBytArr != null ) {
            bytNew  = eaoBytArr.getBytPayload();
            nRead   = bytNew.length;
          }
          // The receive start is taken when data are first reported available, even if the read
          // then yields no bytes. It becomes the timestamp of the received-data log entry.
          if ( -1 == lTimeRecvBeg ) {
            lTimeRecvBeg = System.currentTimeMillis();
          }
          if ( nRead > 0 ) {
            // Pro Block
            nSumRead += nRead;
            strHlp = EST_ResTexte.getStringMw( "EST_Io_Basics.STR.Recv_Intro" )
                     + nRead
                     + EST_ResTexte.getStringMw( "EST_Io_Basics.STR.Recv_BytesOf" )
                     + nSumRead
                     + EST_ResTexte.getStringMw( "EST_Io_Basics.STR.Recv_Bytes" );
            addLogEntry( strHlp, 100, lTimeRecvd );
            // Block anhängen
            if ( bytRecvd == null ) {
              bytRecvd = new byte[0];
            }
            bytHlp    = bytRecvd;
            bytRecvd  = new byte[ bytHlp.length + bytNew.length ];
            System.arraycopy( bytHlp, 0, bytRecvd, 0, bytHlp.length );
            // The destination offset equals bytHlp.length, so the new block follows the old data
            // directly.
            System.arraycopy( bytNew, 0, bytRecvd, bytRecvd.length - bytNew.length
                            , bytNew.length );
          }
        }

        // Prüfen, ob die Empfangsdaten vollständig sind
        bRecvDone = eaoFrame.hasValidFrame( bytRecvd );
        // Timeouts here throw instead of returning null, unlike sendAndRecvRaw(EAO_ByteArray).
        // Which timeout applies depends only on whether any byte has been read yet.
        if ( !bRecvDone ) {
          if ( nSumRead <= 0 ) {
            // Receive bisher noch nicht angefangen
            // Ist der Timeout überschritten ?
            if ( lToutFirstChr < System.currentTimeMillis() - lTimeRecvd ) {
              throw ( new Exception( EST_ResTexte.getStringMw(
                  "EST_Io_Basics.STR.ErrRecvToutFirstChr" ) ) );
            }
          } else {
            // Empfang hat begonnen
            if ( lToutInterChr < System.currentTimeMillis() - lTimeRecvd ) {
              throw ( new Exception( EST_ResTexte.getStringMw(
                  "EST_Io_Basics.STR.ErrRecvToutInterChr" ) ) );
            }
          }
        }
      }
    }
    // Letzte Infos setzen
    setInfoStatus( nSumRead, nBegIdx, nSize );

    // *************************************** Loggen, sofern wir was empfangen
    if ( nSumRead > 0 ) {
      // The receive log is written only when bytes were read. In send-only mode the method returns
      // null.
      addLogEntry( bytRecvd, 103, lTimeRecvBeg );
      if ( null != strLogFilename ) {
        try {
          if ( strRecvLogAtt != null ) {
            strHlp = new StringBuffer().append( strLogFilename )
                                       .append( strRecvLogAtt )
                                       .toString();
          } else {
            strHlp = strLogFilename;
          }
          EMU_BinFile.write( bytRecvd, strHlp, null, null );
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Fertig
    return ( bytRecvd );
  }

}
