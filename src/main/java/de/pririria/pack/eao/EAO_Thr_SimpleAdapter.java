package de.pririria.pack.eao;

/**
 * Hilfsklasse, die einige Methoden Standard-Implementiert.
 */
public abstract class EAO_Thr_SimpleAdapter implements Runnable,EAO_SimpleThr
{
  /**
   * Wartezeit in Millisekunden, in der der Start-, Abbruch- und Fertig-Status geprueft wird.
   */
  public long      lSleep               = 100;

  public static final long L_SLEEP      = 100;

  /**
   * Abbruch-Abfrage-Objekt.
   */
  private EAO_Abort eaoAbo              = null;
  /**
   * Callback-Routine-Objekt (darf NULL sein).
   */
  private EAO_SimpleCb eaoCb            = null;
  /**
   * Parameter, der beim Callback-Aufruf entgegengenommen wird (darf NULL sein).
   */
  private Object   eaoCbParameter       = null;

  /**
   * Hilfsvariable zur Speicherung des markierten Abbruch-Auftrags.
   */
  protected volatile boolean bAbort     = false;
  /**
   * Hilfsvariable zur Abfrage, ob der Befehl schon gestartet wurde.
   */
  private volatile boolean bStarted     = false;
  /**
   * Parameter zum Bestaetigen, dass der Thread fertig ist.
   */
  private volatile boolean bDone        = false;
  /**
   * Exception, die beim Thread-Lauf aufgetreten ist, oder NULL.
   */
  protected Exception eResult           = null;

  /**
   * Zeigt im Bereich 0...100 die Abarbeitungsfortschritte in Prozent an.
   */
  protected long   lPercentDone        = -1;

  /**
   * Merkt sich so lange, bis ein neuer Abbruch-Status abgefragt wird,
   * den zuletzt erhaltenen Status als Wahr-Wert!
   */
  private boolean  bGetAboResult       = false;

  /**
   * Name des Threads, in dem der Thread-Lauf ausgefuehrt wird.
   * Dieser Wert wird erst beim Erzeugen des Threads in startRunner() angewandt.
   */
  private String   strThreadName        = null;

  /**
   * Der Thread, der in startRunner() erzeugt und gestartet wird.
   */
  private Thread   thrRunner            = null;

  /**
   * Objekt, dessen runJob() und raiseAbort() den eigentlichen Job ausfuehren bzw.
   * abbrechen. Standardmaessig ist das dieses Objekt selbst.
   */
  protected EAO_Thr_SimpleRunnable eaoRunner  = this;

  // ####################################################################
  // >>> Metho(den)
  // ####################################################################

  /**
   * Methode, um einen Thread, der eaoRunner ausfuehrt, laufen zu lassen.
   * @param eaoCb_            Callback-Objekt (darf NULL sein).
   * @param eaoCbParameter_   Parameter, der beim Callback-Aufruf entgegengenommen wird (darf NULL sein).
   * @param eaoAbo_           Abbruch-Abfrage-Objekt.
   * @param bBlock            Bei TRUE wird gewartet, bis alles abgearbeitet wurde ...
   * @return TRUE, solange der Thread noch nicht fertig ist.
   */
  public boolean startRunner(EAO_SimpleCb  eaoCb_,
                             Object        eaoCbParameter_,
                             EAO_Abort     eaoAbo_,
                             boolean       bBlock)
  {
    // Fortschrittsanzeige zuruecksetzen, fuer geschachtelte Aufrufe notwendig:
    this.lPercentDone  = -1;

    // Rueckgabeparameter resetten:
    this.bStarted      = false;
    this.bDone         = false;
    this.bAbort        = false;
    this.eResult       = null;

    // Uebergebene Parameter annehmen:
    this.eaoAbo        = eaoAbo_;
    this.eaoCb         = eaoCb_;
    this.eaoCbParameter= eaoCbParameter_;

    // Nunmehr wirklich Thread starten:
    if (strThreadName != null)
    {
      thrRunner = new Thread(this,strThreadName);
    }
    else
    {
      thrRunner = new Thread(this);
    }
    thrRunner.start();

    // Nun warten, bis der Thread gestartet wurde ...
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

    // Bei bBlock wird gewartet, bis der Thread fertig ist:
    while((bBlock == true) && (bDone == false))
    {
      try
      {
        Thread.sleep(lSleep);
      }
      catch(Exception e)
      {
      }
    }

    // TRUE, solange der Thread noch laeuft:
    return(!bDone);
  }

  /**
   * Methode, um den Namen des zugehoerigen Threads abzufragen.
   * @return String
   */
  public String getStrThreadName()
  {
    return(strThreadName);
  }

  /**
   * Methode, um dem zugehoerigen Thread einen Namen zu geben.
   * @param strNewThreadName
   */
  public void setStrThreadName(String strNewThreadName)
  {
    this.strThreadName=strNewThreadName;
  }

  /**
   * Methode, um herauszufinden, ob mit diesem Objekt zusammenhaengende Befehle
   * eine Exception hervorriefen (ungleich NULL).
   * @return Exception
   */
  public Exception getEResult()
  {
    return(this.eResult);
  }

  /**
   * Methode, um festzustellen, ob ein Thread-Lauf ggf. noch ausgefuehrt wird.
   * @return TRUE, solange der Thread laeuft
   */
  public boolean isRunning()
  {
    if ((bDone == false) && (bStarted == true))
    {
      return true;
    }
    return false;
  }

  /**
   * Methode, um festzustellen, ob ein Abbruch-Signal erfolgte (TRUE) oder nicht (FALSE).
   * Die Parameter werden an das hinterlegte Abbruch-Objekt weitergereicht.
   * @param objKtxt_
   * @param lPercentDone_
   * @param strJustDoing_
   * @return boolean
   */
  public boolean getAbort(Object objKtxt_, long lPercentDone_, String strJustDoing_)
  {
    // Wenn abzufragende Instanz vorhanden, wird mit deren Ergebnis
    // weitergearbeitet:
    if (eaoAbo != null)
    {
      bGetAboResult = eaoAbo.getAbort(objKtxt_,lPercentDone_,strJustDoing_);
      // Ergebnis auch als eigenen Abbruch-Status merken:
      this.bAbort = this.bAbort || bGetAboResult;
      return this.bAbort;
    }
    else
    {
      // Ohne Instanz gilt der intern markierte Abbruch-Status:
      return this.bAbort;
    }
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
    // Abbruch zuallererst intern markieren - unabhaengig davon, ob
    // gewartet wird:
    bAbort = true;

    // Abbruch an den Runner weitergeben:
    if (eaoRunner != null)
    {
      try
      {
        eaoRunner.raiseAbort();
      }
      catch (Exception e)
      {
        // Fehler beim Abbrechen werden bewusst ignoriert.
      }
    }

    // Warten bis der Abbruch abgehandelt ist:
    while ((bWait == true) && (bStarted == true) && (bDone == false))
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
   * Markiert den Abbruch und gibt ihn an einen fremden Runner weiter.
   * @throws Exception
   */
  public void raiseAbort()throws Exception
  {
    bAbort = true;

    // Nur an einen anderen Runner weitergeben, um keine Endlos-Rekursion zu erzeugen:
    if ((eaoRunner != null) && (this != eaoRunner))
    {
      try
      {
        eaoRunner.raiseAbort();
      }
      catch (Exception e)
      {
        // Fehler beim Abbrechen werden bewusst ignoriert.
      }
    }
  }

  /**
   * Methode, um den Thread laufen zu lassen!
   */
  public void run()
  {
    // Zuruecksetzen der Abbruch-Fahne und Signalisieren, dass Befehl gestartet:
    bAbort   = false;
    bStarted = true;

    try
    {
    // Mit try-catch alle Exceptions auffangen:
    try
    {
      eaoRunner.runJob();
    }
    catch(Exception e)
    {
      // Im Fehlerfall die Exception als Ergebnis merken:
      eResult = e;
    }

    // Abschlussmeldung auch in der Fortschrittsanzeige anzeigen:
    bAbort = getAbort(eResult,(long)100,EAO_ResTexte.getStringMw("EAO_Thr_SimpleAdapter.STR.MsgCmdDone"));


    // Nun der Callback, auch im Fehlerfall. Die aufnehmende Routine muss
    // sich dann mit der Fehler-Auswertung befassen ...
    if (eaoCb != null)
    {
      try
      {
        // Callback ausfuehren:
        eaoCb.runCallback(eaoCbParameter);
      }
      catch(Exception e)
      {
        if (eResult == null)
        {
          eResult = e;
        }
      }
    }

    }
    finally
    {
    // Signalisieren, dass Befehl erledigt ist, auch wenn ein Error den Lauf beendet:
    bDone = true;
    }
  }
}
