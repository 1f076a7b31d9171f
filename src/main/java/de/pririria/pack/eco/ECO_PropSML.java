package de.pririria.pack.eco;

/**
 * Das Property der bidirektionalen SML-Schnittstelle.
 * Erbt von ECO_PropProto.
 * Beinhaltet die Logindaten zum Login ans Remotedevice.
 */
public class ECO_PropSML extends ECO_PropProto{
  public String        strOpenClnId           = null;

  public String        strOpenSrvId           = null;

  public String        strOpenReqFileId       = null;

  public String        strOpenUser            = null;

  public String        strOpenPass            = null;

  public String        strCmdSrvId            = null;

  public String        strCmdUser             = null;

  public String        strCmdPass             = null;

  public String        strCmd2OpIdUser        = null;

  public String        strCmd2OpIdPass        = null;

  public byte[]        bytPubKeyGlobal        = null;
//---------------------------------------------------------

  /**
   * Standard-ClientId-String, falls noetig.
   */
  public static String strDefOpenClnId         = "CLN_ID";
  /**
   * Standardmaessig vorgeschlagener Label-Wert fuer einen SML-Import.
   */
  public static String strDefOpenFileId        = "ALDAVEL";

  /**
   * Standard-Protokoll-Typ.
   */
  public static int    nDefProto               = DEFSML_DIALECT;


/**
 * Initialisiert den SML-Prop, so dass er benutzt werden kann.
 */
  public ECO_PropSML(){
    this.strAlias             = "SML-Parameter";
    this.strRemark            = "ECO-Default, SML-Parameter";
    this.nNumOfRetries        = this.DEFSIO_NUM_OR;
    // Uses the same constant as nDefProto. Changing the static nDefProto later does not affect new
    // instances.
    this.nProto               = this.DEFSML_DIALECT;
    // SML uses longer response and inter-character timeouts than the ECO_PropProto defaults, with
    // the inter-character one the larger.
    this.nResponseTimeout     = DEFSML_RESPONSE_TOUT;
    this.nInterChrTimeout     = DEFSML_INTERCHR_TOUT;
  }
}
