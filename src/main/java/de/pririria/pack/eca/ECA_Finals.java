package de.pririria.pack.eca;


public interface ECA_Finals
{

 public static final String LASTBUILT    = " 05-Januar-2007 ";
 public static final String PACK_NAME    = " ECA - Sample-Calendar-Objects ";
 public static final String COPYRIGHT    = " (C) Sample GmbH, Musterstadt, 2002 ff. ";

 public static final long L_STRIP2D    = 1000L;

 public static final boolean DEBUG        = true;

 /**
  * INT_EMPTY and NOT_FOUND both use -1.
  */
 public static final int INT_EMPTY = -1;

 public static final char CHAR_DP = '.';
 public static final String STR_DP = ".";


 public static final char CHR_TRENNER_DATE_DE        = '.';
 public static final char CHR_TRENNER_TIME_DE        = ':';
 public static final char CHR_TRENNER_GROUP          = ' ';


 /**
  * Resource base name, written as a path.
  */
 public static final String RES_TEXTE = "de/pririria/pack/eca/ECA_Texte";


  /**
   * Mode codes: 0 for timestamp, 1 for time, 2 for date.
   */
  public static final int N_MODE_TIMESTAMP = 0;
  public static final int N_MODE_TIME      = 1;

  public static final int N_MODE_DATE      = 2;


  public static final int NOT_FOUND = -1;

  public static final int N_WEEKDAYS = 7;

  /**
   * Weekday indices run from 0 to 6, so N_WEEKDAYS is also the array length needed to index them.
   */
  public static final int N_MO_TAG  = 0;
  public static final int N_DI_TAG  = 1;
  public static final int N_MI_TAG  = 2;
  public static final int N_DO_TAG  = 3;
  public static final int N_FR_TAG  = 4;
  public static final int N_SA_TAG  = 5;
  public static final int N_SO_TAG  = 6;


  public static final int N_MONTH  = 12;

  /**
   * Month indices run from 0 to 11, within N_MONTH.
   */
  public static final int N_JAN  = 0;
  public static final int N_FEB  = 1;
  public static final int N_MAR  = 2;
  public static final int N_APR  = 3;
  public static final int N_MAI  = 4;
  public static final int N_JUN  = 5;
  public static final int N_JUL  = 6;
  public static final int N_AUG  = 7;
  public static final int N_SEP  = 8;
  public static final int N_OKT  = 9;
  public static final int N_NOV  = 10;
  public static final int N_DEZ  = 11;

  public static final int N_CHANGE_2000_TO_1900 = 90;

}
