package de.pririria.pack.eao;

/**
 * Thread-Ersatz mit Start/Stop und Wartemöglichkeit.
 * 
 * Die Aufgabe ist für alle Jobs, die endlich sind und eine Exception hinterlassen sollen.
 * Solche sind wie folgt zu bedienen:
 * - setAbort - liefert true wenn erfolgreich beendet oder im runJob nach jedem Script-Befehl ein Abbruch möglich ist.
 * - getEResult - liefert NULL oder die aufgetretene Exception
 * - run kann von der abgeleiteten Klasse komplett überladen werden
 * - an runJob kann der Benutzer in aller Seelenruhe seinen Job entwickeln!
 * 
 * Anleitung, wie man diesen Code verwendet
 * - alle von EAO_Thr_SimpleRunnable benötigten Daten/Hilfsdaten müssen "eingepackt" werden und sind daher immer als Konstruktor-Parameter vorher vorhanden
 * - die abzuarbeitenden Befehle: in einer Methode EAO_Thr_SimpleRunnable.runJob implementieren
 * - die benötigten Daten werden einfach klassenlokal (lokale Variablen) in einer "Daten-Klasse" deklariert
 * - man hat keine Lese- oder Schreib-Routine mehr als Werte hereinzuholen und sie nach der Bearbeitung wieder herzugeben
 * - nur Klassen-Daten aus der "Daten-Klasse" verwenden!!!
 */
public abstract class EAO_Thr_SimpleAdapter implements Runnable, EAO_SimpleThr
{
  // === Allgemein ====================================================================================================
  public long          lSleep                              = 100;                 /** Schlafenszeit beim Warten. */
  public static final long L_SLEEP                         = 100;                 /** Default-Schlafenszeit beim Warten. */
  
  // === Daten ========================================================================================================
  private EAO_Abort    eaoAbo                              = null;                /** Oberfläche für Abbruch. */
  private EAO_SimpleCb eaoCb                               = null;                /** Callback, wenn Job beendet, und Fehler gemerkt bzw. Job-Auswertung abzugeben. */
  private Object       eaoCbParameter                      = null;                /** Objekt, welches an CallBack als Parameter übergeben wird. */
  private volatile boolean bAbort                          = false;               /** Instanzabbruch. */
  private volatile boolean bStarted                        = false;               /** Start signalisieren um Warten zu ermöglichen. */
  private volatile boolean bDone                           = false;               /** Ende signalisieren um Warten zu ermöglichen. */
  protected Exception  eResult                             = null;                /** Das Ergebnis muss immer gemerkt werden. */
  protected long       lPercentDone                        = -1;                  /** % geschrieben, wird auch von Thread-Job verwendet. */
 
  private boolean      bGetAboResult                       = false;               /** Merker. */
  private Thread       thrRunner                           = null;                /** Eigentlicher Thread, wo Job gerechnet wird. */

  // === Konstruktor und Methoden =====================================================================================

  /**
   * Starte den Thread mit dem Job, der abzuarbeiten ist.
   * 
   * @param eaoCb_           Callback, wenn der Job beendet ist, oder null.
   * @param eaoCbParameter_  Parameter für den Callback.
   * @param eaoAbo_          Oberfläche für Abbruch oder null.
   * @param bBlock           Warte, bis auch das Ergebnis fertig ist?
   * @return true, wenn der Job noch läuft.
   */
  public boolean startRunner(EAO_SimpleCb eaoCb_, Object eaoCbParameter_, EAO_Abort eaoAbo_, boolean bBlock)
  {
    // All state is reset and a new Thread is created on every call, so the object can run a job
    // again after the previous one ended. The wait for bStarted keeps run's reset of bAbort from
    // undoing an early setAbort. With bBlock the result is always false, because the job has then
    // ended.
    lPercentDone = -1;
    bStarted     = false;
    bDone        = false;
    bAbort       = false;
    eResult      = null;
    thrRunner    = new Thread(this);
    
    eaoAbo = eaoAbo_;
    eaoCb  = eaoCb_;
    eaoCbParameter = eaoCbParameter_;
    thrRunner.start();
    // Warten bis der Thread überhaupt läuft, sonst ist abort sofort am Anfang!
    while (!this.bStarted) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
    }
    while (bBlock && !bDone) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
    }
    
    return bDone==false;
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
   * Prüft, ob der Job gerade aktiv ist.
   * 
   * @return true wenn noch ein Job aktiv ist.
   */
  public boolean isRunning()
  {
    // True only from the start of run until its end, and false before the first startRunner.
    if (bDone==false && bStarted==true)
      return true;
    else
      return false;
  }
  
  // === Interface =============================================================================
  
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
      bGetAboResult = eaoAbo.getAbort(objKtxt_,lPercentDone_,strJustDoing_);
      return bGetAboResult;
    }
    else {
      return false;
    }
  }
  
  /**
   * Versuche Thread zu stoppen, oder wenigstens Abort am Empfang zu setzen.
   */
  public boolean setAbort(boolean bWaitForThrEnd_)
  {
    // Only the flag is set and the job is not interrupted, so it has to end on its own, for
    // instance by asking getAbort. Without waiting, the result tells whether it has already ended.
    bAbort   = true;        // Für Prüfroutine

    // Warten auf Ende
    while (bWaitForThrEnd_ && !this.bDone) {
    	try { Thread.sleep(lSleep); } catch (Exception e0) {}
      }
    return bDone;
  }
  
  // ====== Implementierung ===========================================================================================

  /**
   * Threat wird gestartet!
   */
  public void run()
  {
    bAbort   = false;
    bStarted = true;

    try {
    try {
      // An exception from runJob is stored in eResult rather than thrown. The end is then reported
      // with eResult as context and 100 percent.
      runJob();
    }
    catch (Exception e) {
      eResult = e;
    }

    // Ende mit dem Ergebnis an die Abbruch-Oberfläche melden.
    bAbort = getAbort(this.eResult,100,EAO_ResTexte.getStringMw("EAO_Thr_SimpleAdapter.STR.MsgCmdDone"));

    // Aufruf einer Callback-Funktion mit dem Parameter des Aufrufers.
    if (eaoCb!=null) {
      // Exceptions from the callback are discarded and never reach eResult.
      try { eaoCb.runCallback(eaoCbParameter); }
      catch (Exception e) {}
    }
    
    // Set last, after the report and the callback, so a blocking startRunner and setAbort(true)
    // return only after both have run.
    }
    finally {
      bDone = true;
    }
  }
}
