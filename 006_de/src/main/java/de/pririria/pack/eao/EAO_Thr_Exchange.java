package de.pririria.pack.eao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Vector;

/**
 * Umgewandeltes EAO_Exchange (void run())
 */
public class EAO_Thr_Exchange extends Thread implements EAO_Abort
{
  // === Allgemein ====================================================================================================
  public long       lSleep                   = 100;                 /** Schlafenszeit beim Warten. */
  public static final long L_SLEEP           = 100;                 /** Default-Schlafenszeit beim Warten. */
  
  // Daten zur Bearbeitung
  public String     strDstExtBak             = STR_DST_EXTENSION_BAK;/** Zu verwendende Ergänzung für Backup-Datei. */
  /**
   * The public field strDstExtBak starts with this value. It is appended to the destination URI
   * string to name the backup.
   */
  public static final String STR_DST_EXTENSION_BAK         = EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.DefaultExtensionBak");
  
  // === Daten ========================================================================================================
  private EAO_Exchange eaoEx                = new EAO_ExchangeByJavaSer();/** Konvertiermodul. */
  private EAO_Abort    eaoAbo               = null;                /** Oberfläche für Abbruch. */
  private InputStream  isToImport           = null;                /** Eingabe-Stream. */
  private OutputStream osToExport           = null;                /** Ausgabe-Stream. */
  private String       strSrcName           = null;                /** oder Quell-Datei, wenn leer, dann verwende Stream. */
  private String       strDstName           = null;                /** oder Ziel = Quell-Datei. */
  private boolean      bCreateBak           = false;               /** Wenn Ziel = Quelldatei, dann erstelle Kopie! */
  private long         lRecvTimeout         = 0;                   /** Warte Zeit auf Eingabe vom InputStream. */
  private volatile boolean   bAbort         = false;               /** Instanzabbruch. */
  private volatile boolean   bStarted       = false;               /** Start signalisieren um Warten zu ermöglichen. */
  private volatile boolean   bDone          = false;               /** Ende signalisieren um Warten zu ermöglichen. */
  private volatile Exception eResult        = null;                /** Das Ergebnis muss immer gemerkt werden. */
  private volatile Vector    vecResult      = null;
  private volatile byte[]    bytResult      = null;

  /**
   * Starts at -1 for the byte and Vector constructors and at 0 for the stream and file ones. It is
   * set to 100 once the input is read or the output written. getAbort uses it to decide whether to
   * scale progress.
   */
  private int          nPercentDone         = -1;                  /** % geschrieben */
  private boolean      bGetAboResult        = false;               /** Merker. */

  // === Konstruktor und Methoden =====================================================================================
  
  /**
   * Konstruktor bekommt das zu importierende Byte-Array.
   *
   * @param eaoEx_   Austauschmodul oder null für Standard.
   * @param bytToImport_  Zu importierende Daten als Byte und nicht InputStream.
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx_, EAO_Abort eaoAbo_, byte[] bytToImport_)
  {
    if (eaoEx_!=null)
      eaoEx = eaoEx_;
    eaoAbo   = eaoAbo_;
    bytResult= bytToImport_;
    // Every constructor starts the thread immediately. run resets bAbort first, so the constructor
    // waits for bStarted to keep a later setAbort from being undone by that reset. Here the bytes
    // are decoded into vecResult.
    this.start();
    
    // Warten bis der Thread überhaupt läuft, sonst ist abort sofort am Anfang!
    while (!this.bStarted) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
  }
  
  /**
   * Konstruktor für den Export eines Vector.
   *
   * @param eaoEx_   Austauschmodul oder null für Standard.
   * @param vecToExport_  Zu exportierender Vector.
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx_, EAO_Abort eaoAbo_, Vector vecToExport_)
  {
    if (eaoEx_!=null)
      eaoEx      = eaoEx_;
    eaoAbo   = eaoAbo_;
    vecResult= vecToExport_;
    this.start();
    
    // Warten bis der Thread überhaupt läuft, sonst ist abort sofort am Anfang!
    while (!this.bStarted) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
  }
  
  /**
   * Konstruktor für den Import eines obj oder liste über einen InputStream.
   *
   * @param eaoEx_   Austauschmodul oder null für Standard.
   * @param isToImport_  Wo hole ich die Daten?
   * @param lRecvTimeout_  Warte Zeit auf Eingabe vom InputStream.
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx_, EAO_Abort eaoAbo_, InputStream isToImport_, long lRecvTimeout_)
  {
    if (eaoEx_!=null)
      eaoEx      = eaoEx_;
    eaoAbo    = eaoAbo_;
    isToImport= isToImport_;
    lRecvTimeout = lRecvTimeout_;
    nPercentDone = 0;
    this.start();
   
    // Warten bis der Thread überhaupt läuft, sonst ist abort sofort am Anfang!
    while (!this.bStarted) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
  }
  
  /**
   * Konstruktor für den Export eines Vector über einen OutputStream.
   *
   * @param eaoEx_   Austauschmodul oder null für Standard.
   * @param vecToExport_  Zu exportierender Vector.
   * @param osToExport_  Wohin sollen die Daten geschrieben werden?
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx_, EAO_Abort eaoAbo_, Vector vecToExport_, OutputStream osToExport_)
  {
    if (eaoEx_!=null)
      eaoEx      = eaoEx_;
    eaoAbo    = eaoAbo_;
    vecResult = vecToExport_;
    osToExport= osToExport_;
    nPercentDone = 0;
    this.start();
   
    // Warten bis der Thread überhaupt läuft, sonst ist abort sofort am Anfang!
    while (!this.bStarted) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
  }
  
  /**
   * Konstruktor für den Import eines obj oder liste von Datei in den eigenen Byte-Speicher.
   *
   * @param eaoEx_   Austauschmodul oder null für Standard.
   * @param strSrcAsUri_  Name der zu holenden Datei in URI-Darstellung.
   * @param lRecvTimeout_  Warte Zeit auf Eingabe.
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx_, EAO_Abort eaoAbo_, String strSrcAsUri_, long lRecvTimeout_)
  {
    if (eaoEx_!=null)
      eaoEx      = eaoEx_;
    eaoAbo       = eaoAbo_;
    if (strSrcAsUri_!=null)
      strSrcName = strSrcAsUri_;
    else
      strSrcName = new String();
    lRecvTimeout = lRecvTimeout_;
    // A null or empty name stays empty here. run then fails with ErrSrcNameEmpty, which is stored
    // in eResult. A plain file path is turned into a file: URI.
    strSrcName= EAO_String.getStrAsUri(strSrcName);
    nPercentDone = 0;
    this.start();
   
    // Warten bis der Thread überhaupt läuft, sonst ist abort sofort am Anfang!
    while (!this.bStarted) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
  }
  
  /**
   * Konstruktor für den Export eines Vector in eine Datei.
   * 
   * @param eaoEx_   Austauschmodul oder null für Standard.
   * @param vecToExport_  Zu exportierender Vector.
   * @param strDstAsUri_  Wohin soll der Vector geschrieben werden
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx_, EAO_Abort eaoAbo_, Vector vecToExport_, String strDstAsUri_)
  {
    if (eaoEx_!=null)
      eaoEx      = eaoEx_;
    eaoAbo    = eaoAbo_;
    vecResult = vecToExport_;
    if (strDstAsUri_!=null)
      strDstName = strDstAsUri_;
    else
      strDstName = new String();
    strDstName = EAO_String.getStrAsUri(strDstName);
    nPercentDone = 0;
    this.start();
   
    // Warten bis der Thread überhaupt läuft, sonst ist abort sofort am Anfang!
    while (!this.bStarted) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
  }
  
  /**
   * Konstruktor für den Export eines Vector in eine Datei.
   * 
   * @param eaoEx_   Austauschmodul oder null für Standard.
   * @param vecToExport_  Zu exportierender Vector.
   * @param strDstAsUri_  Wohin soll der Vector geschrieben werden
   * @param bCreateBackup_  Vorhandenes Ziel vorher als Backup umbenennen?
   */
  public EAO_Thr_Exchange(EAO_Exchange eaoEx_, EAO_Abort eaoAbo_, Vector vecToExport_, String strDstAsUri_, boolean bCreateBackup_)
  {
    if (eaoEx_!=null)
      eaoEx      = eaoEx_;
    eaoAbo    = eaoAbo_;
    vecResult = vecToExport_;
    if (strDstAsUri_!=null)
      strDstName = strDstAsUri_;
    else
      strDstName = new String();
    // With bCreateBak, an existing destination is renamed before it is overwritten.
    bCreateBak = bCreateBackup_;
    strDstName = EAO_String.getStrAsUri(strDstName);
    nPercentDone = 0;
    this.start();

    // Warten bis der Thread überhaupt läuft, sonst ist abort sofort am Anfang!
    while (!this.bStarted) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
  }
  
  /**
   * Ziehe eine eventuell aufgetretene Exception ab.
   * 
   * @return Fehler oder null.
   */
  public Exception getEResult()
  {
    return(this.eResult);
  }

  /**
   * Ziehe das importierte Byte-Array ab.
   * 
   * @return Bytes oder null.
   */
  public byte[] getBytResult()
  {
    // Final only once run has finished; until then the worker thread may still replace it.
    return(this.bytResult);
  }
  
  /**
   * Ziehe das exportierte Vec ab.
   * 
   * @return Vector oder null.
   */
  public Vector getVecResult()
  {
    return(this.vecResult);
  }

  /**
   * Abfrage, ob die Bearbeitung unterbrochen werden soll; leitet an die Abbruch-Oberfläche weiter.
   * 
   * @param objKtxt_             Kontext, wird weitergereicht.
   * @param lPercentDone_        Bearbeitungsstand in %.
   * @param strJustDoing_        wird als Text angezeigt.
   * @return                     Abbruch? yes=true.
   */
  public boolean getAbort(Object objKtxt_, long lPercentDone_, String strJustDoing_)
  {
    if (eaoAbo!=null) {
      // While nPercentDone is not positive, converter progress is scaled as (nPercentDone + p + 1)
      // / 2. With 0 and p = 60 the interface sees 30, and with -1 it also sees 30. Values outside
      // 0 to 100 are not forwarded, and the previous answer is returned.
      if (nPercentDone<=0) {
        if (0<=lPercentDone_&& 100>=lPercentDone_) {  // Falsche Daten nicht berücksichtigen!
          long lPercentUsing = (nPercentDone+lPercentDone_+1)/2;
          bGetAboResult = eaoAbo.getAbort(objKtxt_,lPercentUsing,strJustDoing_);
        }
        return bGetAboResult;
      }
      else {
        // Once nPercentDone is positive, progress is forwarded unchanged.
        bGetAboResult = eaoAbo.getAbort(objKtxt_,lPercentDone_,strJustDoing_);
        return bGetAboResult;
      }
    }
    else {
      return false;
    }
  }
  
  /**
   * Versuche Thread zu stoppen, oder wenigstens Interrupt am Empfang zu setzen.
   */
  public boolean setAbort(boolean bWaitForThrEnd)
  {
    // Without an abort interface, the checks in run see this flag. With one, each check replaces
    // the flag with the interface's answer.
    bAbort   = true;        // Für Prüfroutine
    if (eaoEx!=null) {      // Wenn eine Klasse gesetzt ist, versuche dort abzubrechen.
    	// Without waiting, the converter's setAbort is not called at all and the current bDone is
    	// returned. With waiting, the converter is asked repeatedly until it confirms.
    	while (bWaitForThrEnd && !eaoEx.setAbort(bWaitForThrEnd)) {
        try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
    }
    // Auf Ende warten.
    while (bWaitForThrEnd && !this.bDone) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
    return bDone;
  }
  
  /**
   * Import eines obj oder liste über einen InputStream oder einen Byte-Vector
   */
  public void run()
  {
    URI uriSrc = null;
    URI uriDst = null;
    File fileDst = null;
    URI uriBak = null;
    File fileBak = null;
    boolean bIsNeedClose = false;
    boolean bOsNeedClose = false;
    
    bAbort   = false;
    bStarted = true;
    
    try {
      // The steps run in this order: open the source file, read the input into bytResult, convert,
      // then open the destination and write. Any exception ends the sequence and is stored in
      // eResult, never thrown.
      if (strSrcName!=null) {
        if (strSrcName.length()>0) {
          uriSrc = new URI(strSrcName);
          isToImport= new FileInputStream(new File(uriSrc));
          bIsNeedClose = true;
        }
        else
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.ErrSrcNameEmpty"));
      }

      if (isToImport!=null) {
        if (eaoAbo!=null)
          bAbort = eaoAbo.getAbort(null,(nPercentDone+1)/2,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgSrcLoading"));
        if (bAbort)
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.AboByUser"));
        // The stream is read up to its end. The reports before and after this map nPercentDone 0
        // and 100 to 0 and 50.
        bytResult = isToImport.readAllBytes();
        nPercentDone = 100;
        if (eaoAbo!=null)
          bAbort = eaoAbo.getAbort(null,(nPercentDone+1)/2,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgSrcLoading"));
        if (bAbort)
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.AboByUser"));
      }
      // The direction depends on which data was supplied. A Vector is encoded into bytes;
      // otherwise the bytes are decoded into a Vector. The converter gets this object and reports
      // progress through getAbort.
      if (vecResult!=null)
        bytResult = eaoEx.convToByt(vecResult,this);
      else
        vecResult = eaoEx.convToVec(bytResult,this);

      if (strDstName!=null) {
        if (strDstName.length()>0) {
          uriDst = new URI(strDstName);
          fileDst = new File(uriDst);
          // Wenn Backup und Datei existiert, dann erstelle Backup-Datei.
          if (bCreateBak==true && fileDst.exists()==true) {
            // The backup name is the destination URI string with strDstExtBak appended, so the
            // backup sits beside the destination.
            uriBak = new URI(strDstName+strDstExtBak);
            fileBak= new File(uriBak);
            if (fileBak.exists())
              fileBak.delete();
            if (!fileDst.renameTo(fileBak))
              throw new IOException(fileBak.getPath());
          }
          osToExport= new FileOutputStream(fileDst);
          bOsNeedClose = true;
        }
        else
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.ErrDstNameEmpty"));
      }

      if (osToExport!=null) {
        if (eaoAbo!=null)
          bAbort = eaoAbo.getAbort(null,(nPercentDone+1)/2,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgDstSaving"));
        if (bAbort)
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.AboByUser"));
        // A null result writes nothing extra, but a file destination has already been created
        // empty.
        if (bytResult!=null)
          osToExport.write(bytResult);
        else
          osToExport.write(new byte[0]);
        nPercentDone = 100;
        if (eaoAbo!=null)
          bAbort = eaoAbo.getAbort(null,(nPercentDone+1)/2,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgDstSaving"));
        if (bAbort)
          throw new Exception(EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.AboByUser"));
      }
    }
    catch (Exception e) {
      eResult = e;
    }
    // In jedem Fall: wenn Streams selbst geöffnet, dann schliesse sie!
    try {
      // Only streams opened here from file names are closed. Streams passed to a constructor are
      // left open for the caller.
      if (bIsNeedClose) {
        isToImport.close();
        isToImport=null;
        bIsNeedClose = false;
      }
    }
    catch (Exception e2) {
      e2.printStackTrace();
    }
    try {
      if (bOsNeedClose) {
        osToExport.close();
        osToExport = null;
        bOsNeedClose = false;
      }
    }
    catch (Exception e2) {
      e2.printStackTrace();
    }

    // In jedem Fall abgeben Meldung, dass der Job erledigt ist.
    if (eaoAbo!=null)
      bAbort = eaoAbo.getAbort(this.eResult,100,EAO_ResTexte.getStringMw("EAO_Thr_Exchange.STR.MsgCmdDone"));

    // bDone is set last, after the final report that passes eResult as context with 100 percent.
    // setAbort(true) waits for it.
    bDone = true;
  }
}
