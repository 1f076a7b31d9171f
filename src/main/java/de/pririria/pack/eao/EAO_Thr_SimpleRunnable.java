package de.pririria.pack.eao;

/**
 * Vorschrift, um Thread-Laeufe mit wirklich einfach zu gestaltenden Aufgaben auszufuehren.
 * Die gewuenschten Aktionen werden durch Implementieren der runJob-Methode realisiert,
 * die im Thread-Lauf ausgefuehrt wird.
 */
public interface EAO_Thr_SimpleRunnable
{
  // ############################################################################
  // >>> Kommandos
  // ############################################################################

  /**
   * Fuehrt den eigentlichen Job im Thread-Lauf aus.
   * @throws Exception bei Fehlern im Job
   */
  public void runJob() throws Exception;

  /**
   * Veranlasst, dass die runJob-Methode sich, sobald wie moeglich, beendet. Das kann man
   * zum Beispiel durch eine while()-Schleife realisieren, die ein Abbruchflag abfragt.
   * @throws Exception alles Moegliche ...
   */
  public void raiseAbort() throws Exception;

  // ############################################################################
  // >>> Eigenschaften
  // ############################################################################

  /**
   * Methode, um den Namen des zugehoerigen Threads abzufragen.
   * @return String
   */
  public String getStrThreadName();

  /**
   * Methode, um dem zugehoerigen Thread einen Namen zu geben.
   * @param strNewThreadName
   */
  public void setStrThreadName(String strNewThreadName);

}
