/*
 * Holds a timestamp lZST and its calendar fields taken from ECA_Tools; the no-argument constructor
 * sets lZST and six fields to N_NOT_INIT, and nWeek is set by neither constructor nor setDateTime.
 */
package de.pririria.pack.eca;

import java.io.Serializable;




public class ECA_DaTi
       implements Serializable
{
  public final static int N_NOT_INIT = -1;

  public long lZST;

  public int nYear;

  public int nMonth;

  public int nDay;

  public int nHour;

  public int nMinute;

  public int nSecond;

  public int nWeek;


  public ECA_DaTi()
  {
    lZST    = N_NOT_INIT;

    nYear   = N_NOT_INIT;
    nMonth  = N_NOT_INIT;
    nDay    = N_NOT_INIT;
    nHour   = N_NOT_INIT;
    nMinute = N_NOT_INIT;
    nSecond = N_NOT_INIT;
  }


  public ECA_DaTi( long lZST_ap )
  {
    setDateTime( lZST_ap );
  }


  /**
   * The fields are public and independent, so call this after changing lZST to keep the others in
   * step.
   */
  public void setDateTime( long lZst_ap
                          )
  {
    lZST  = lZst_ap;

    nYear   = ECA_Tools.getYear( lZst_ap );
    nMonth  = ECA_Tools.getMonth( lZst_ap );
    nDay    = ECA_Tools.getDay( lZst_ap );
    nHour   = ECA_Tools.getHour( lZst_ap );
    nMinute = ECA_Tools.getMinute( lZst_ap );
    nSecond = ECA_Tools.getSecond( lZst_ap );

  }
}
