package de.pririria.pack.eao;

import java.util.Vector;

public interface EAO_Exchange extends EAO_Abort
{
  /**
   * <p>Konvertiert <I>vInput</I> in ein Byte-Array.</p>
   *
   * @param <b>vInput</b>  Der Container, dessen Inhalt codiert werden soll.
   *
   * @param <b>objToInform</b> Objekt, das &uuml;ber den Fortschritt informiert
   * werden kann.
   *
   * @return <b>bytResult:</b> Das sich ergebende Byte-Array.
   */
  public byte[] convToByt( Vector vInput, EAO_Abort objToInform ) throws Exception;

  /**
   * <p>Konvertiert <I>bytInput</I> in einen Container.</p>
   *
   * @param <b>bytInput</b> Daten, deren Inhalt decodiert werden soll.
   *
   * @param <b>objToInform</b> Objekt, das &uuml;ber den Fortschritt informiert
   * werden kann.
   *
   * @return <b>vResult:</b> Der sich ergebende Container.
   */
  public Vector convToVec( byte[] bytInput, EAO_Abort objToInform ) throws Exception;

  /**
   * @return Hilfetext zum Konvertierungsmodus
   */
  public String getStrConvModeHelp();

  /**
   * @return Name des Konvertierungsmodus
   */
  public String getStrConvModeName();

  /**
   * @return Kennung des Konvertierungsmodus
   */
  public int getNConvMode();

  public boolean isBIndeterminate();
}
