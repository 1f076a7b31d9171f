package de.pririria.pack.eao;

/**
 * Stellt den Ersatz fuer die Klasse "Thread" dar.
 * Bei Uebergabe eines EAO_Thr_SimpleRunnable wird dessen runJob()-Methode
 * direkt nach der Konstruktion in einem eigenen Thread ausgefuehrt.
 * Genaue Erlaeuterungen in der Hilfsklasse EAO_Thr_SimpleAdapter !
 */
public class EAO_Thread
extends EAO_Thr_SimpleAdapter
{
  // ############################################################################
  // >>> Konstruktor(en)
  // ############################################################################
  /**
   * Nackter Thread-Konstruktor ohne eigenen Runner; es wird kein Thread gestartet.
   */
  public EAO_Thread()
  {
    super();
  }
  /**
   * Thread-Konstruktor, um
   * <b>- ohne Abbruch</b>-Object,
   * <b>- ohne Callback</b>-Object,
   * <b>- mit Zuordnung</b> des eaoRunner
   * <b>- direkt nach der Konstruktion zu starten</b>.
   * Der Thread-Name wird vom eaoRunner uebernommen.
   */
  public EAO_Thread(EAO_Thr_SimpleRunnable eaoNewRunner)
  {
    super();
    if (eaoNewRunner != null)
    {
      this.eaoRunner = eaoNewRunner;
      this.setStrThreadName(eaoNewRunner.getStrThreadName());
      super.startRunner(null,null,null,false);
      return;
    }
    throw new NullPointerException();
  }
  /**
   * Thread-Konstruktor, um
   * <b>- mit Abbruch</b>-Object,
   * <b>- ohne Callback</b>-Object,
   * <b>- mit Zuordnung</b> des eaoRunner
   * <b>- direkt nach der Konstruktion zu starten</b>.
   */
  public EAO_Thread(EAO_Thr_SimpleRunnable eaoNewRunner,
                    EAO_Abort eaoAbort)
  {
    super();
    if (eaoNewRunner != null)
    {
      this.eaoRunner = eaoNewRunner;
      super.startRunner(null,null,eaoAbort,false);
      return;
    }
    throw new NullPointerException();
  }
  /**
   * Thread-Konstruktor, um
   * <b>- mit Abbruch</b>-Object,
   * <b>- mit Callback</b>-Object,
   * <b>- mit Zuordnung</b> des eaoRunner
   * und anschliessendem Start des Befehls, ohne den Konstruktor bis zum Ende zu blockieren.
   */
  public EAO_Thread(EAO_Thr_SimpleRunnable eaoNewRunner,
                    EAO_Abort eaoAbort,
                    EAO_SimpleCb eaoCbWhenDone,
                    Object objCbParameter)
  {
    super();
    if (eaoNewRunner != null)
    {
      this.eaoRunner = eaoNewRunner;
      super.startRunner(eaoCbWhenDone,objCbParameter,eaoAbort,false);
      return;
    }
    throw new NullPointerException();
  }
  /**
   * Nackter Thread-Konstruktor, um
   * <b>- mit Thread-Name</b>
   * versehen zu werden. <b>Das fuehrt zu keinem Thread-Start.</b>
   * Der Thread kann danach mit startRunner() gestartet werden.
   */
  public EAO_Thread(String strThreadName)
  {
    super();
    this.setStrThreadName(strThreadName);
  }
  /**
   * Thread-Konstruktor, um
   * <b>- ohne Abbruch</b>-Object,
   * <b>- ohne Callback</b>-Object,
   * <b>- mit Zuordnung</b> des eaoRunner,
   * <b>- mit Thread-Name</b>
   * versehen zu werden.
   * Der eigene Thread wird sofort gestartet.
   */
  public EAO_Thread(String strThreadName,EAO_Thr_SimpleRunnable eaoNewRunner)
  {
    super();
    if(eaoNewRunner != null)
    {
      this.eaoRunner = eaoNewRunner;
      this.setStrThreadName(strThreadName);
      super.startRunner(null,null,null,false);
      return;
    }
    throw new NullPointerException();
  }
  /**
   * Thread-Konstruktor, um
   * <b>- mit Abbruch</b>-Object,
   * <b>- ohne Callback</b>-Object,
   * <b>- mit Zuordnung</b> des eaoRunner,
   * <b>- mit Thread-Name</b>
   * versehen zu werden.
   * Der eigene Thread wird sofort gestartet.
   */
  public EAO_Thread(String strThreadName,
                    EAO_Thr_SimpleRunnable eaoNewRunner,
                    EAO_Abort eaoAbort)
  {
    super();
    if (eaoNewRunner != null)
    {
      this.eaoRunner = eaoNewRunner;
      this.setStrThreadName(strThreadName);
      super.startRunner(null,null,eaoAbort,false);
      return;
    }
    throw new NullPointerException();
  }
  /**
   * Thread-Konstruktor, um
   * <b>- mit Abbruch</b>-Object,
   * <b>- mit Callback</b>-Object,
   * <b>- mit Zuordnung</b> des eaoRunner,
   * <b>- mit Thread-Name</b>
   * versehen zu werden.
   * Der eigene Thread wird sofort gestartet, ohne den Konstruktor zu blockieren.
   */
  public EAO_Thread(String strThreadName,
                    EAO_Thr_SimpleRunnable eaoNewRunner,
                    EAO_Abort eaoAbort,
                    EAO_SimpleCb eaoCbWhenDone,
                    Object objCbParameter)
  {
    super();
    if (eaoNewRunner != null)
    {
      this.eaoRunner = eaoNewRunner;
      this.setStrThreadName(strThreadName);
      super.startRunner(eaoCbWhenDone,objCbParameter,eaoAbort,false);
      return;
    }
    throw new NullPointerException();
  }
  // ############################################################################
  // >>> Metho(den)
  // ############################################################################
  /**
   * Statische Methode, um komfortabel EAO_Threads mit auszufuehrenden Job
   * starten zu lassen. Zurueckgeliefert wird die Gesamtinstanz des
   * angefertigten EAO_Threads, um bei Bedarf daran weitere Parameter anzudocken.
   * @param eaoRunner
   * @return EAO_Thread (kann fuer weitere OK-/NOK-Abfragen verwendet werden)
   */
  public static EAO_Thread invoke(EAO_Thr_SimpleRunnable eaoRunner)
  {
    return new EAO_Thread(eaoRunner);
  }

  /**
   * Fuehrt den Job des zugeordneten eaoRunner aus.
   *
   * @throws Exception
   */
  public void runJob()
  throws Exception
  {
    this.eaoRunner.runJob();
  }
}
