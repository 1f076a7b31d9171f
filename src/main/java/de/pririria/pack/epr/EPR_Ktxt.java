package de.pririria.pack.epr;

import java.awt.Font;

/**
 *
 * OBJECT: Empore-Print-Record for references inside of an print page.<br>
 * -----<br>
 */
public class EPR_Ktxt {

  // PUB: Class constants for initialisation...

  /** Marker for empty values. */
  public static final double D_EMPTY = -1.0;

  /** Marker for empty values. */
  public static final int N_EMPTY = -1;

  /** Imageable width of current printed page - or D_EMPTY if not calculated yet. */
  public double dImageableWidth = D_EMPTY;

  /** Imageable height of current printed page - or D_EMPTY if not calculated yet. */
  public double dImageableHeight = D_EMPTY;

  /** X start position of last printed string. */
  public int nLastStartPos_X = N_EMPTY;

  /** Y start position of last printed string. */
  public int nLastStartPos_Y = N_EMPTY;

  /** X end position of last printed string. */
  public int nLastEndPos_X = N_EMPTY;

  /** Y end position of last printed string. */
  public int nLastEndPos_Y = N_EMPTY;

  /** Font of last printed string. */
  public Font fontLastFont = null;

  /** Last used page. */
  public int nLastPage = 0;

} // class
