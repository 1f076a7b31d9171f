package de.pririria.pack.eao;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Vector;

// ###############################################################################
// #
// # Klasse EAO_Thr_Exchange
// #
// ###############################################################################
public class EAO_Thr_Exchange extends Thread implements EAO_Abort
{
  /**
   * Wartezeit in Millisekunden, in der der Start-, Abbruch- und Fertig-Status geprueft wird.
   */
  public long     lSleep                = 100;

  public static final long L_SLEEP      = 100;

  /**
   * Stellt den String bereit, der dem Dateinamen des Ziels angehaengt wird,
   * sobald zuvor schon eine Datei mit dem Namen existierte!
   */
  public String   strDstExtBak          = STR_DST_EXTENSION_BAK;

  /**
   * Konstante, die vorhaelt, wie der String lautet, der dem Dateinamen des Ziels
   * angehaengt wird, sobald dieser schon existiert. Darf nicht NULL sein!
   */
  public static final String STR_DST_EXTENSION_BAK = EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.DefaultExtensionBak");

  /**
   * Objekt, um ein Import/Export ausfuehren zu lassen. Darf NIE NULL sein!
   */
  private EAO_Exchange eaoEx             = new EAO_ExchangeByJavaSer();

  /**
   * Objekt zur Abfrage des Abbruch-Status.
   */
  private EAO_Abort eaoAbo               = null;
  /**
   * Objekt, auf dem vor der Umwandlung in Bytecode eine Callback-Routine aufgerufen wird.
   * Soll KEINE Callback-Routine aufgerufen werden, ist dieser Parameter NULL.
   */
  private EAO_ExchangeCb eaoExCb         = null;

  /**
   * InputStream mit den zu importierenden Daten.
   */
  private InputStream             isToImport      = null;
  /**
   * OutputStream fuer die zu exportierenden Daten.
   */
  private OutputStream            osToExport      = null;
  /**
   * Name der Quelldatei als String, die in einen URI gewandelt wird.
   */
  private String                  strSrcName      = null;
  /**
   * Name der Zieldatei als String, die in einen URI gewandelt wird.
   */
  private String                  strDstName      = null;
  /**
   * TRUE, sobald eine Zieldatei vor dem Ueberschreiben zunaechst
   * mit der Endung strDstExtBak umbenannt werden soll, FALSE andernfalls.
   * Default: FALSE.
   */
  private boolean                 bCreateBak      = false;

  /**
   * Vorgegebener Empfangs-Timeout.
   */
  private long                    lRecvTimeout    = 0;

  /**
   * Hilfsvariable zur Speicherung des markierten Abbruch-Auftrags.
   */
  private volatile boolean        bAbort          = false;
  /**
   * Hilfsvariable zur Abfrage, ob der Befehl schon gestartet wurde.
   */
  private volatile boolean        bStarted        = false;
  /**
   * Parameter zum Bestaetigen, dass der Thread fertig ist.
   */
  private volatile boolean        bDone           = false;
  /**
   * Parameter, um als Ergebnis eine Exception zurueck zu liefern, wenn Fehler.
   */
  private Exception               eResult         = null;
  /**
   * Zielobjekt bei Import der Daten in einen Vektor.
   */
  private Vector                  vecResult       = null;
  /**
   * Zielobjekt bei Export der Daten als ByteArray.
   */
  private byte[]                  bytResult       = null;

  /**
   * Enthaelt die bisher erledigte Verarbeitungssumme in Prozent, mit -1,
   * solange die Gesamtfortschrittanzeige deaktiviert ist.
   */
  private int                     nPercentDone    = -1;
  /**
   * Merkt sich so lange, bis ein neuer Abbruch-Status abgefragt wird,
   * den zuletzt erhaltenen Status als Wahr-Wert!
   */
  private boolean                 bGetAboResult   = false;

  /**
   * Konstruktor zum Umwandeln des uebergebenen Byte-Arrays in einen
   * Codeobjekte-Vektor. Hier darf die eaoAbo auch NULL sein, sollte aber
   * NICHT NULL sein!
   * @param eaoEx
   * @param eaoAbo
   * @param bytToImport
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx, EAO_Abort eaoAbo, byte[] bytToImport)
  {
    // Allgemeine Funktions-Parameter initialisieren:
    if (eaoEx != null)
    {
      this.eaoEx     = eaoEx;
    }
    this.eaoAbo    = eaoAbo;
    this.bytResult = bytToImport;

    // Thread starten:
    start();

    // Warten, bis der Thread wirklich gestartet wurde:
    while(bStarted == false)
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Konstruktor zum Umwandeln des uebergebenen Codeobjekte-Vektors in ein
   * Byte-Array. Hier darf die eaoAbo auch NULL sein, sollte aber NICHT NULL sein!
   * @param eaoEx
   * @param eaoAbo
   * @param vecToExport
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx, EAO_Abort eaoAbo,
                          Vector vecToExport)
  {
    // Allgemeine Funktions-Parameter initialisieren:
    if (eaoEx != null)
    {
      this.eaoEx     = eaoEx;
    }
    this.eaoAbo    = eaoAbo;
    this.vecResult = vecToExport;

    // Thread starten:
    start();

    // Warten, bis der Thread wirklich gestartet wurde:
    while(bStarted == false)
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Konstruktor zum Importieren von Codeobjekten und Nutzdaten aus dem InputStream
   * in den RAM.
   * Danach sind die Parameter eResult und vecResult von Bedeutung!
   * Hier darf die eaoAbo auch NULL sein, sollte aber NICHT NULL sein!
   * @param eaoEx
   * @param eaoAbo
   * @param isToImport
   * @param lRecvTimeout
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx, EAO_Abort eaoAbo,
                          InputStream   isToImport,
                          long          lRecvTimeout)
  {
    // Allgemeine Funktions-Parameter initialisieren:
    if (eaoEx != null)
    {
      this.eaoEx   = eaoEx;
    }
    this.eaoAbo    = eaoAbo;
    this.isToImport= isToImport;
    this.lRecvTimeout=lRecvTimeout;

    // Fortschrittsanzeige duch wirklichen Wert initialisieren:
    this.nPercentDone = 0;

    // Thread starten:
    start();

    // Warten, bis der Thread wirklich gestartet wurde:
    while(bStarted == false)
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Konstruktor zum Exportieren von Codeobjekten aus dem uebergebenen Vektor
   * in den OutputStream.
   * Hier darf die eaoAbo auch NULL sein, sollte aber NICHT NULL sein!
   * @param eaoEx
   * @param eaoAbo
   * @param vecToExport
   * @param osToExport
   */
  public EAO_Thr_Exchange(EAO_Exchange   eaoEx, EAO_Abort eaoAbo,
                          Vector          vecToExport,
                          OutputStream    osToExport)
  {
    // Allgemeine Funktions-Parameter initialisieren:
    if (eaoEx != null)
    {
      this.eaoEx     = eaoEx;
    }
    this.eaoAbo    = eaoAbo;
    this.vecResult = vecToExport;
    this.osToExport= osToExport;

    // Fortschrittsanzeige duch wirklichen Wert initialisieren:
    this.nPercentDone = 0;

    // Thread starten:
    start();

    // Warten, bis der Thread wirklich gestartet wurde:
    while(bStarted == false)
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Konstruktor, um Codeobjekte aus einer Datei in den RAM zu importieren.
   * Danach sind die Parameter eResult, bytResult und vecResult von Bedeutung!
   * Hier darf die eaoAbo auch NULL sein, sollte aber NICHT NULL sein!
   * Parameter strSrcAsUri: Ein Uniform Ressource Indicator (URI) fuer die Quelle.
   * @param eaoEx
   * @param eaoAbo
   * @param strSrcAsUri
   * @param lRecvTimeout
   */
  public EAO_Thr_Exchange(EAO_Exchange  eaoEx, EAO_Abort eaoAbo,
                          String        strSrcAsUri,
                          long          lRecvTimeout)
  {
    // Allgemeine Funktions-Parameter initialisieren:
    if (eaoEx != null)
    {
      this.eaoEx = eaoEx;
    }
    this.eaoAbo = eaoAbo;

    // String vorab pruefen und danach in URI-Darstellung wandeln:
    if (strSrcAsUri != null)
    {
      this.strSrcName = strSrcAsUri;
    }
    else
    {
      this.strSrcName = new String();
    }
    this.lRecvTimeout=lRecvTimeout;
    strSrcName = EAO_String.getStrAsUri(strSrcName);

    // Fortschrittsanzeige duch wirklichen Wert initialisieren:
    this.nPercentDone = 0;

    // Thread starten:
    start();

    // Warten, bis der Thread wirklich gestartet wurde:
    while(bStarted == false)
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Konstruktor, um Codeobjekte aus einem Vektor-Objekt im RAM in eine konventionelle
   * Datei zu exportieren.
   * Danach sind die Parameter eResult und bytResult von Bedeutung!
   * Hier darf die eaoAbo auch NULL sein, sollte aber NICHT NULL sein!
   * Parameter strDstAsUri: Ein Uniform Ressource Indicator (URI) fuer das Ziel.
   * @param eaoEx
   * @param eaoAbo
   * @param vecToExport
   * @param strDstAsUri
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx, EAO_Abort eaoAbo,
                          Vector        vecToExport,
                          String        strDstAsUri)
  {
    // Allgemeine Funktions-Parameter initialisieren:
    if (eaoEx != null)
    {
      this.eaoEx     = eaoEx;
    }
    this.eaoAbo      = eaoAbo;
    this.vecResult  = vecToExport;

    // String vorab pruefen und danach in URI-Darstellung wandeln:
    if (strDstAsUri != null)
    {
      this.strDstName = strDstAsUri;
    }
    else
    {
      this.strDstName = new String();
    }
    strDstName = EAO_String.getStrAsUri(strDstName);

    // Fortschrittsanzeige duch wirklichen Wert initialisieren:
    this.nPercentDone = 0;

    // Thread starten:
    start();

    // Warten, bis der Thread wirklich gestartet wurde:
    while(bStarted == false)
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Konstruktor, um Codeobjekte aus einem Vektor-Objekt im RAM in eine konventionelle
   * Datei zu exportieren, wahlweise mit Sicherung einer bereits vorhandenen Zieldatei.
   * Danach sind die Parameter eResult und bytResult von Bedeutung!
   * Hier darf die eaoAbo auch NULL sein, sollte aber NICHT NULL sein!
   * Parameter strDstAsUri: Ein Uniform Ressource Indicator (URI) fuer das Ziel.
   * @param eaoEx
   * @param eaoAbo
   * @param vecToExport
   * @param strDstAsUri
   * @param bCreateBackup
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx, EAO_Abort eaoAbo,
                          Vector        vecToExport,
                          String        strDstAsUri,
                          boolean       bCreateBackup)
  {
    // Allgemeine Funktions-Parameter initialisieren:
    if (eaoEx != null)
    {
      this.eaoEx     = eaoEx;
    }
    this.eaoAbo    = eaoAbo;
    this.vecResult = vecToExport;

    // String vorab pruefen und danach in URI-Darstellung wandeln:
    if (strDstAsUri != null)
    {
      this.strDstName = strDstAsUri;
    }
    else
    {
      this.strDstName = new String();
    }
    this.bCreateBak = bCreateBackup;
    strDstName = EAO_String.getStrAsUri(strDstName);

    // Fortschrittsanzeige duch wirklichen Wert initialisieren:
    this.nPercentDone = 0;

    // Thread starten:
    start();

    // Warten, bis der Thread wirklich gestartet wurde:
    while(bStarted == false)
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Konstruktor, um Codeobjekte aus einem Vektor-Objekt im RAM in eine konventionelle
   * Datei zu exportieren, wahlweise mit Sicherung einer bereits vorhandenen Zieldatei
   * und mit einer Callback-Routine, die den Vektor vor der Umwandlung vorbereitet.
   * Danach sind die Parameter eResult und bytResult von Bedeutung!
   * Hier darf die eaoAbo auch NULL sein, sollte aber NICHT NULL sein!
   * Parameter strDstAsUri: Ein Uniform Ressource Indicator (URI) fuer das Ziel.
   * @param eaoEx
   * @param eaoAbo
   * @param vecToExport
   * @param strDstAsUri
   * @param bCreateBackup
   * @param eaoExCallback
   */
  public EAO_Thr_Exchange(EAO_Exchange   eaoEx, EAO_Abort eaoAbo,
                          Vector          vecToExport,
                          String          strDstAsUri,
                          boolean         bCreateBackup,
                          EAO_ExchangeCb  eaoExCallback)
  {
    // Allgemeine Funktions-Parameter initialisieren:
    if (eaoEx != null)
    {
      this.eaoEx     = eaoEx;
    }
    this.eaoAbo    = eaoAbo;
    this.vecResult = vecToExport;

    // String vorab pruefen und danach in URI-Darstellung wandeln:
    if (strDstAsUri != null)
    {
      this.strDstName = strDstAsUri;
    }
    else
    {
      this.strDstName = new String();
    }
    this.bCreateBak = bCreateBackup;
    this.eaoExCb        = eaoExCallback;
    strDstName = EAO_String.getStrAsUri(strDstName);

    // Fortschrittsanzeige duch wirklichen Wert initialisieren:
    this.nPercentDone = 0;

    // Thread starten:
    start();

    // Warten, bis der Thread wirklich gestartet wurde:
    while(bStarted == false)
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }
  }

  /////////////////// Anfang von Funktionen fuer Thread-Steuerung

  /**
   * Funktion, um herauszufinden, ob mit diesem Objekt zusammenhaengende Befehle
   * perfekt (=NULL) oder nicht (Exception) abgearbeitet wurden.
   * @return Exception
   */
  public Exception getEResult()
  {
    return(eResult);
  }

  /**
   * Funktion, um Bytecode-Referenz (bytResult != NULL) abzufragen, auf den im
   * Anschluss an einen Befehl (z.B. IMPORT oder Daten-Umwandeln) zugegriffen werden
   * soll.
   * @return byte[]
   */
  public byte[] getBytResult()
  {
    return(bytResult);
  }

  /**
   * Funktion, um einen Codeobjekte-Vektor (vecResult != NULL) abzufragen, auf den im
   * Anschluss an einen Befehl zugegriffen werden soll.
   * @return Vector
   */
  public Vector getVecResult()
  {
    return(vecResult);
  }

  /**
   * Funktion, um festzustellen, ob ein Abbruch-Signal erfolgte (TRUE) oder nicht (FALSE).
   * Die Parameter werden an das hinterlegte Abbruch-Objekt weitergereicht; der
   * Fortschritt wird dabei ggf. mit dem Gesamtfortschritt verrechnet.
   * @param objKtxt
   * @param lPercentDone
   * @param strJustDoing
   * @return boolean
   */
  public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing)
  {
    // Wenn abzufragende Instanz vorhanden, wird mit deren Ergebnis
    // weitergearbeitet, sonst ist das Ergebnis IMMER "nicht abbrechen":
    if (eaoAbo != null)
    {
      // Solange der Gesamtfortschritt hoechstens 0 ist, wird der uebergebene
      // Fortschritt mit diesem gemittelt:
      if (nPercentDone <= 0)
      {
        // Nur gueltige Prozentwerte fuehren zu einer neuen Abfrage:
        if ((0 <= lPercentDone) && (100 >= lPercentDone))
        {
          bGetAboResult = eaoAbo.getAbort(objKtxt,
                                               (nPercentDone+lPercentDone+1)/2,
                                               strJustDoing);
        }
      }
      else
      {
        // lPercentDone wird unveraendert weitergereicht:
        bGetAboResult = eaoAbo.getAbort(objKtxt,lPercentDone,strJustDoing);
      }
    }
    else
    {
      // Ohne Instanz ist der Abbruch-Erfolg IMMER falsch:
      return false;
    }
    return bGetAboResult;
  }

  /**
   * Wenn setAbort() mit TRUE Parameter ausgefuehrt wurde, geht die
   * Kontrolle erst dann wieder an den aufrufenden Bereich zurueck,
   * wenn der Thread nicht mehr laeuft & der
   * Abbruch somit eingetreten ist.
   * @param bWait
   * @return boolean
   */
  public boolean setAbort(boolean bWait)
  {
    // Eigenen Abbruch markieren, ohne das eaoAbo-Objekt abzubrechen:
    bAbort = true;

    // Den Abbruch auch an das Import/Export-Objekt weitergeben:
    if (eaoEx != null)
    {
      while ((eaoEx.setAbort(bWait) == false) && (bWait == true))
      {
        // So wird gewartet, bis eaoEx den Abbruch bestaetigt:
        try
        {
          Thread.sleep(lSleep);
        }
        catch(Exception e)
        {
        }
      }
    }

    // Wenn gewartet werden soll, dann bis bDone gesetzt ist:
    while ((bWait == true) && (bDone == false))
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }

    // Zurueckgeben, ob der Thread bereits fertig ist:
    return bDone;
  }

  /**
   * Methode, um den Thread laufen zu lassen!
   */
  public void run()
  {
    URI      uriSrc   = null;
    URI      uriDst   = null;
    File     fileDst  = null;
    URI      uriBak   = null;
    File     fileBak  = null;
    boolean  bIsNeedClose = false;
    boolean  bOsNeedClose = false;

    // Zuruecksetzen der Abbruch-Fahne und Signalisieren, dass Befehl gestartet:
    bAbort   = false;
    bStarted = true;

    // Mit try-catch alle Exceptions auffangen:
    try
    {
      // //////////////////////////////////////////////////////////// //
      // Check, ob ein Import aus einer Quelldatei erfolgen muss:
      // //////////////////////////////////////////////////////////// //
      if (strSrcName != null)
      {
        // Quelldateiname ueberpruefen:
        if (strSrcName.length() <= 0)
        {
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.ErrSrcNameEmpty"));
        }

        // Umwandeln des Dateinamens in einen korrekten URI:
        uriSrc = new URI(strSrcName);

        // Erzeugen der File-Klasse und InputStream-Klasse zum Lesen:
        isToImport   = new FileInputStream(new java.io.File(uriSrc));
        bIsNeedClose = true;
      }

      // Funktion, um lokale Objekte einzuimportieren, falls das uebergebene
      // InputStream-Objekt ungleich NULL ist:
      if (isToImport != null)
      {
        // Abfrage des Abbruch-Status, falls ein Abbruch-Objekt vorhanden ist:
        if (eaoAbo != null)
        {
          bAbort = eaoAbo.getAbort(null,(nPercentDone+1)/2,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgSrcLoading")) || bAbort;
        }

        // Abbruch ausloesen, falls gewuenscht:
        if (bAbort == true)
        {
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.AboByUser"));
        }

        // Wenn keine Abbruchanforderung gestellt wurde, wird der InputStream ohne
        // Rueckfrage in einen ByteArray eingelesen:
        bytResult = isToImport.readAllBytes();

        // Neue Gesamt-Fortschrittsinformation:
        this.nPercentDone = 100;

        // Neuen Abbruch-Status abfragen, falls ein Abbruch-Objekt vorhanden ist:
        if (eaoAbo != null)
        {
          bAbort = eaoAbo.getAbort(null,(nPercentDone+1)/2,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgSrcLoading")) || bAbort;
        }

        // Abbruch ausloesen, falls gewuenscht:
        if (bAbort == true)
        {
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.AboByUser"));
        }
      }

      // //////////////////////////////////////////////////////////// //
      // Entweder wird ein Codeobjekte-Vektor in einen Bytecode umgewandelt,
      // oder es wird ein Bytecode in einen Codeobjekte-Vektor umgewandelt...
      // //////////////////////////////////////////////////////////// //
      // Funktion fuer die Umwandlung von Codeobjekten in einen Bytecode:
      if (vecResult != null)
      {
        // Ggf. eine Callbackfunktion aufrufen, mit der die noetigen Vorbereitungen
        // fuer eine Umwandlung von Objekten in Bytecode durchgefuehrt werden:
        if (eaoExCb != null)
        {
          vecResult = eaoExCb.getVLoadPrepared(
                             /* Vector        vecSerMain       */ vecResult,
                              /* String        strSerSecondary  */ strDstName,
                              /* EAO_Abort     eaoAbort         */ eaoAbo);
        }

        // Daten in einen Bytecode umwandeln:
        bytResult = eaoEx.convToByt(vecResult,this);
      }
      // Funktion fuer die Umwandlung von Bytecode in einen Codeobjekte-Vektor:
      else
      {
        // Daten in einen Vektor umwandeln:
        vecResult = eaoEx.convToVec(bytResult,this);
      }

      // //////////////////////////////////////////////////////////// //
      // Check, ob ein Export in eine Zieldatei erfolgen muss:
      // //////////////////////////////////////////////////////////// //
      if (strDstName != null)
      {
        // Zieldateiname ueberpruefen:
        if (strDstName.length() <= 0)
        {
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.ErrDstNameEmpty"));
        }

        // Umwandeln des Dateinamens in einen korrekten URI:
        uriDst = new URI(strDstName);
        fileDst= new File(uriDst);

        // Ggf. vorhandene Zieldatei zuvor als Sicherung umbenennen:
        if ((bCreateBak == true) && (fileDst.exists() == true))
        {
          // Umbenennen der Zieldatei in den alten Namen + strDstExtBak:
          uriBak  = new URI(strDstName+strDstExtBak);
          fileBak = new File(uriBak);
          // Eine alte Sicherung wird durch die neue ersetzt:
          if (fileBak.exists() == true)
          {
            fileBak.delete();
          }
          if (fileDst.renameTo(fileBak) == false)
          {
            throw new IOException(fileBak.getPath());
          }
        }

        // OutputStream auf die Zieldatei anlegen:
        osToExport = new FileOutputStream(fileDst);
        bOsNeedClose = true;
      }

      // //////////////////////////////////////////////////////////// //
      // Export in den OutputStream, falls dieser ungleich NULL ist.
      // Falls vorhanden, ist jetzt bytResult gefuellt ...
      // //////////////////////////////////////////////////////////// //
      if (osToExport != null)
      {
        // Abfrage des Abbruch-Status, falls ein Abbruch-Objekt vorhanden ist:
        if (eaoAbo != null)
        {
          bAbort = eaoAbo.getAbort(null,(nPercentDone+1)/2,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgDstSaving")) || bAbort;
        }

        // Abbruch ausloesen, falls gewuenscht:
        if (bAbort == true)
        {
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.AboByUser"));
        }

        // Bytecode in den OutputStream schreiben:
        if (bytResult != null)
        {
          osToExport.write(bytResult);
        }
        else
        {
          osToExport.write(new byte[0]);
        }

        // Neue Gesamt-Fortschrittsinformation:
        this.nPercentDone = 100;

        // Neuen Abbruch-Status abfragen, falls ein Abbruch-Objekt vorhanden ist:
        if (eaoAbo != null)
        {
          bAbort = eaoAbo.getAbort(null,(nPercentDone+1)/2,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgDstSaving")) || bAbort;
        }

        // Abbruch ausloesen, falls gewuenscht:
        if (bAbort == true)
        {
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.AboByUser"));
        }
      }
    }
    catch(Exception e)
    {
      // Im Fehlerfall die Exception als Ergebnis merken:
      eResult = e;
    }

    try
    {
      // Selbst geoeffneten InputStream schliessen:
      if ( bIsNeedClose == true )
      {
        isToImport.close();
        isToImport = null;
        bIsNeedClose = false;
      }
    }
    catch(Exception e)
    {
      // Bei einem Fehler wird nichts unterbrochen, er wird nur ausgegeben:
      e.printStackTrace();
    }

    try
    {
      // Selbst geoeffneten OutputStream schliessen:
      if ( bOsNeedClose == true )
      {
        osToExport.close();
        osToExport = null;
        bOsNeedClose = false;
      }
    }
    catch(Exception e)
    {
      // Bei einem Fehler wird nichts unterbrochen, er wird nur ausgegeben:
      e.printStackTrace();
    }

    // Abschlussmeldung auch in der Fortschrittsanzeige anzeigen:
    if ( eaoAbo != null )
    {
      bAbort = eaoAbo.getAbort(eResult,(long)100,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgCmdDone"));
    }

    // Signalisieren, dass Befehl erledigt ist:
    bDone = true;
  }
}
