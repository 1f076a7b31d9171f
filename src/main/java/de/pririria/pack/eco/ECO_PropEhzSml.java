package de.pririria.pack.eco;

/**
 * Das Property der EHZ-SML-Schnittstelle.
 * Erbt von ECO_PropSerial.
 */
public class ECO_PropEhzSml extends ECO_PropSerial{
  /**
   * The constructor sets nothing, so alias, remark and protocol keep the ECO_PropSerial defaults.
   */
  public int           nReqWindow             = DEF_EHZ_SML_REQWINDOW;

  public boolean       bInfiniteRun           = true;

  public int           nReceiveCount          = DEF_EHZ_SML_RECEIVECOUNT;
//---------------------------------------------------------





/**
 * Start a new EHZ-SML-Prop.
 */
  public ECO_PropEhzSml(){
  }
}
