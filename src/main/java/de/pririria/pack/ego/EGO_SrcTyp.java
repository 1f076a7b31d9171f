package de.pririria.pack.ego;

/**
 * Beinhaltet die gelieferten Datenreihen. Dabei werden verschiedene
 * Typen unterschieden, 'IS_INT' bis 'IS_BOOLEAN'.
 */
abstract class EGO_SrcTyp
{

  // Datenreihentypen
  public static final int   IS_INT                        = 1;
  /**
   * Every subtype reads out through getElementAt as double, so EGO_SrcDataVPL can merge series of
   * any of these types; the codes are what getTyp returns.
   */
  public static final int   IS_LONG                       = 2;
  public static final int   IS_FLOAT                      = 3;
  public static final int   IS_DOUBLE                     = 4;
  public static final int   IS_BOOLEAN                    = 5;
  /**
   * Ersetzt die aktuellen Quelldaten durch die Gelieferten.
   * Wenn der Typ nicht passt, wird false returniert; bei null wird eine Exception geworfen!
   */
  public abstract boolean replaceSrc (Object objNewSrc) throws EGO_Exception;

  /**
   * Gibt die Quelldatenreihe originell zurueck.
   */
  public abstract Object  getSrc ();

  /**
   * Gibt das Element am Index als double zurueck.
   */
  public abstract double  getElementAt (int nIdx);

  /**
   * Gibt die Anzahl der Elemente in der Datenreihe zurueck.
   */
  public abstract int     getLength ();

  /**
   * Gibt den Datenreihentyp zurueck, einer von:
   * ' IS_INT | IS_LONG | IS_FLOAT | IS_DOUBLE | IS_BOOLEAN '.
   */
  public abstract int     getTyp    ();
}
