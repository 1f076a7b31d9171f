package de.pririria.pack.eao;

/**
 * Interface mit Konstanten fuer Zeitstempel.
 */
public interface EAO_Time
{
  /**
   * Kennwert fuer eine ungueltige Zeit (long).
   */
  public static final  long L_TIME_INVALID = -1L;

  /**
   * Kennwert fuer eine ungueltige Zeit (int).
   */
  public static final  int  N_TIME_INVALID = -1;

  /**
   * Zeitversatz der Sommerzeit (MESZ) in Millisekunden (2 Stunden).
   */
  public static final long L_TIME_OFFSET_SEASON_MESZ = 7200000L;

  /**
   * Zeitversatz der Winterzeit (MEZ) in Millisekunden (1 Stunde).
   */
  public static final long L_TIME_OFFSET_SEASON_MEZ = 3600000L;

}
