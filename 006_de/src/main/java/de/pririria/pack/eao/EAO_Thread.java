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
 * 
 * Ein 2. Szenario ist möglich:
 * Zuerst EAO_Thread ableiten, dort runJob implementieren und wenn der Thread gestartet werden soll, startRunner() verwenden
 */
public class EAO_Thread extends EAO_Thr_SimpleAdapter
{
  // === Allgemein ====================================================================================================
  private EAO_Thr_SimpleRunnable  thrRunner                           = this; /** Default: dieses */

  // === Konstruktor und Methoden =====================================================================================
  
  /**
   * Konstruktor ohne Start; der Job wird später über startRunner gestartet.
   */
  public EAO_Thread()
  {
    // This leaves the job as this object, so a subclass used this way must override runJob and
    // start it with startRunner; otherwise runJob calls itself.
    super();
  }

  /**
   * Starte ab sofort den übergebenen Job
   * 
   * @param thrNewRunner_  Job
   */
  public EAO_Thread(EAO_Thr_SimpleRunnable thrNewRunner_)
  {
    super();
    if (thrNewRunner_==null)
      throw new NullPointerException();
    // The job must be assigned before startRunner, because the new thread calls runJob right away.
    // A null job throws before any thread exists.
    thrRunner = thrNewRunner_;
    // Starts without an abort interface or a callback and returns without waiting for the end.
    startRunner(null,null,null,false);
  }

  /**
   * Starte ab sofort den übergebenen Job mit Abbruch-Oberfläche.
   */
  public EAO_Thread(EAO_Thr_SimpleRunnable thrNewRunner_, EAO_Abort eaoAbort_)
  {
    super();
    if (thrNewRunner_==null)
      throw new NullPointerException();
    thrRunner = thrNewRunner_;
    startRunner(null,null,eaoAbort_,false); // Starte Thread, ohne auf das Ende zu warten
	}

  /**
   * Verwende dieses, wenn nach Ende des Jobs ein Callback aufgerufen werden soll.
   */
  public EAO_Thread(EAO_Thr_SimpleRunnable thrNewRunner_, EAO_Abort eaoAbort_, EAO_SimpleCb eaoCbWhenDone_, Object objCbParameter_)
  {
    super();
    if (thrNewRunner_==null)
      throw new NullPointerException();
    this.thrRunner = thrNewRunner_;
    startRunner(eaoCbWhenDone_,objCbParameter_,eaoAbort_,false); // Starte Thread, ohne auf das Ende zu warten
  }
  
  // === Implementierung ==============================================================================================
  
  /**
   * Aufruf um runJob zu erledigen.
   * 
   * @param thrRunner_  Zu verwendender Job
   */
  public static EAO_Thread invoke(EAO_Thr_SimpleRunnable thrRunner_)
  {
    // Starts the job at once and returns while it may still be running. Use isRunning and
    // getEResult later to check on it.
    return new EAO_Thread(thrRunner_);
  }
  
  /**
   * Führt den gespeicherten Job aus.
   * Reserviert für Reaktion auf weitere Ausgangsbedingungen in abgeleiteten Versionen.
   */
  public void runJob() throws Exception
  {
    thrRunner.runJob();       
  }
}
