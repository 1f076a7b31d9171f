package de.pririria.pack.epr;

/**
 * OBJECT: Sammlung von Konstanten für Paketinformationen.<br>
 * -----<br>
 * == Die Werte muessen selbstverständlich für jedes Produkt individuell ueberschrieben werden! ==
 *
 * Beachte: Interface wegen "final static" !
 *
 */
public interface EPR_Finals {

  /** Erstellungsdatum, für jedes Paket unterschiedlich.  */
  static final String LASTBUILT = " 25-März-2003 ";

  /** Paketname, für jedes Paket unterschiedlich.  */
  static final String PACK_NAME = " Examplesoft-Druck ";

  /** Copyright Hinweis, für jedes Paket unterschiedlich.  */
  static final String COPYRIGHT = " (C) Examplesoft Ltd., Sampletown, 2002 ff. ";

} // class
