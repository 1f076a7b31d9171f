package de.pririria.pack.eso;

public class ESO_JTable_Elmt extends Exception {
  // Element der Tabelle mit Zeilen-, Spaltennr. und Objekt
  public int nRow = -1;
  public int nCol = -1;
  public Object objElement = null;

  }
