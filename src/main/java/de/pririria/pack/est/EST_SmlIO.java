package de.pririria.pack.est;

import java.io.OutputStream;
import java.io.Serializable;

/**
 * Interface für SMLIO
 */
public interface EST_SmlIO extends Serializable {
  // ////////////////////////////////////////////////////////
  // GETTER SETTER
  // ////////////////////////////////////////////////////////
  /**
   * liefert objekteigenen Kodierer
   * 
   * @return Kodierer
   */
  public EST_SmlCoder getCoder();

  /**
   * setzt Kodierer
   * 
   * @param estSmlCoder
   *          Kodierer
   */
  public void setCoder(EST_SmlCoder estSmlCoder) throws Exception;

  // ////////////////////////////////////////////////////////
  // Import und Export
  // ////////////////////////////////////////////////////////
  /**
   * importiert Botschaft
   * 
   * @param bytInput
   *          byteOctet (SML FILE)
   * @throws Exception
   */
  public void importReqOrRes(byte[] bytInput) throws Exception;

  /**
   * exportirt SML
   * 
   * @param os
   * @throws Exception
   */
  public void exportReq(OutputStream os) throws Exception;

  /**
   * exportirt SML
   * 
   * @param os
   * @throws Exception
   */
  public void exportRes(OutputStream os) throws Exception;
}
