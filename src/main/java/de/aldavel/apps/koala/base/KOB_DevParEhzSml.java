package de.aldavel.apps.koala.base;

/**
 * Diese Klasse enthält die zum Betrieb notwendigen Parameter.<br>
 * <br>
 * Klasse: KOB_DevParEhzSml<br>
 * <br>
 */

public class KOB_DevParEhzSml extends KOB_DevPar {

  /** Wartezeit, bis die Anfrage wiederholt wird, nachdem die Antwort angekommen war (in ms). */
  private int nReqWindow = 100;

  /** Endlosbetrieb, d.h. Anfragen ohne zeitliche Begrenzung. */
  private boolean bInfiniteRun = true;

  /** Anzahl von Antworten, die ausgewertet werden. */
  private int nReceiveCount = 1;


  /** Konstruktor, der den Zählertypen angibt */
  public KOB_DevParEhzSml() {
    // Only the fixed code is passed on; the fields keep their defaults: a 100 ms wait, an
    // unlimited run and one evaluated answer.
    super(KOB_Prop.N_ID_AL_SML_EHZ);
  } // PUBLIC KOB_DevParEhzSml()


  /**
   * Liefert Wartezeit (in ms) bis zur nächsten Abfrage.
   * @return Wartezeit (in ms) bis zur nächsten Abfrage.
   */
  public int getNReqWindow() {
    return nReqWindow;
  } // PUBLIC getNReqWindow()


  /**
   * Setzt Wartezeit (in ms) bis zur nächsten Abfrage.
   * @param nNewReqWindow neue Wartezeit (in ms) bis zur nächsten Abfrage.
   */
  public void setNReqWindow(int nNewReqWindow) {
    // No range check: zero or negative waits are stored as given.
    nReqWindow = nNewReqWindow;
  } // PUBLIC setNReqWindow(int nNewReqWindow)


  /**
   * Liefert Anzahl der Antworten auf die Anfrage.
   * @return Anzahl der Antworten auf die Anfrage.
   */
  public int getNReceiveCount() {
    return nReceiveCount;
  } // PUBLIC getNReceiveCount()


  /**
   * Setzt Anzahl der Antworten auf die Anfrage.
   * @param nNewRecvCount neue Anzahl der Antworten auf die Anfrage.
   */
  public void setNReceiveCount(int nNewRecvCount) {
    // Stored unchecked; a count of 0 or less is accepted.
    nReceiveCount = nNewRecvCount;
  } // PUBLIC setNReceiveCount(int nNewRecvCount)


  /**
   * Liefert, ob keine Begrenzung der Anzahl der Anfragen gewünscht ist.
   * @return true, wenn keine Begrenzung der Anzahl der Anfragen gewünscht ist.
   */
  public boolean getBInfiniteRun() {
    return bInfiniteRun;
  } // PUBLIC getBInfiniteRun()


  /**
   * Setzt, ob keine Begrenzung der Anzahl der Anfragen gewünscht ist.
   * @param bNewState true, wenn keine Begrenzung der Anzahl der Anfragen gewünscht ist.
   */
  public void setBInfiniteRun(boolean bNewState) {
    bInfiniteRun = bNewState;
  } // PUBLIC setBInfiniteRun(boolean bNewState)

} // PUBLIC KOB_DevParEhzSml
