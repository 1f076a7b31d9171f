package de.pririria.pack.eao;

/**
 * <p>Ein solches Objekt stellt einen Algorithmus oder einen Datensatz zur Verfügung,
 * der auf Anforderung hin vorzeitig beendet werden kann.</p>
 *
 */
public interface EAO_Abort
{
  /**
   * returns whether or not the abort flag was set or not.
   * Optionally, the calling thread can be notified of the
   * amount of work concluded, provided as a percentage in
   * parameter <I>lPercentDone</I>
   *
   * @param <b>objKtxt:</b> Kontext des Aufrufers, der ggf. &uuml;ber den
   * Fortschritt informiert werden soll
   * @param <b>lPercentDone:</b> Prozentwert erbrachte Arbeit bei l&auml;ngeren
   * zeitaufw&auml;ndigeren Operationen
   * @param <b>whoToReport:</b> auf welche innere Instanz sich die
   * Prozentangabe bezieht
   *
   * @return <b>bRet:</b> Ergebnis, ob der Algorithmus abgebrochen werden soll
   * oder nicht.
   */
  public boolean getAbort( Object objKtxt, long lPercentDone, String whoToReport );

  /**
   * Fordert den Abbruch des laufenden Vorgangs an.
   *
   * @param <b>bWait:</b> Fordert Programmteil zum Warten auf dessen
   * Fertigstellung auf.
   *
   * @return <b>bDone:</b> ob der Vorgang bereits abgeschlossen ist.
   */
  public abstract boolean setAbort( boolean bWait );
}
