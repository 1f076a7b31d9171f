package de.aldavel.apps.alg.base;

import de.pririria.pack.eco.ECO_ProtoSuite;

import java.io.Serializable;

//#######################################################################################################
//#######################################################################################################
/** Resource parameter class
 */

  public class ABA_ResPar implements Serializable {
    /**
     * Java serialization writes every field, so a non-null ecoProtoSuite must itself be
     * serializable.
     */
    public String strAlias = null; // the resource record points to own alias
    public String strKzSystem = "0-128:130.0.2*0"; // contains to the current obis kz system
    public int nProtocol = 2; // Vorbelegung des Protokolls
    public ECO_ProtoSuite ecoProtoSuite = null; // connected instance for request / response for init_mgr, req_mgr and resp_decoder
  }
