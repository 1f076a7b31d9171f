/*
 * Holds the Ethernet interface settings on top of ECO_PropProto; the constructor replaces the
 * inherited alias, remark, retry count and protocol.
 */
package de.pririria.pack.eco;

/**
 * Das Property der Ethernet-Schnittstelle.
 * Erbt von ECO_PropProto.
 */
public class ECO_PropEther extends ECO_PropProto{
  public String        strOsName              = null;
  /**
   * getCopy uses Object.clone, which is shallow, so a copy shares this array.
   */
  public byte[]        bytMacAdr              = null;
  public String        strPara                = null;
//---------------------------------------------------------


/**
 * Start a new ETH-Prop.
 */
  public ECO_PropEther(){
    this.strAlias             = "Ethernet-Interface";
    this.strRemark            = "ECO-Default, Ethernet-Schnittstelle";
    this.nNumOfRetries        = this.DEFSIO_NUM_OR;
    this.nProto               = this.DEFETH_INIT;
  }
}
