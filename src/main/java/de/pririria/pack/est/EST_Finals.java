package de.pririria.pack.est;

import de.pririria.pack.emu.EMU_Choice;

/**
 * Constants of the SML transformer.<br>
 */
public interface EST_Finals
{

  /**
   * the overall owner pack name of all classes of this package<br>
   */
  public static final String PACK_NAME = " ACME-SML-Transformer ";
  /**
   * the overall copyright message<br>
   */
  public static final String COPYRIGHT = " (C) Acme Metering Ltd, Springfield, 2006 ff. ";
  /**
   * the last built date of the current version<br>
   */
  public static final String LASTBUILT = " 15-Juli-2010 ";
  /**
   * the default resource names<br>
   */
  public static final String RES_DEFAULT = "de/pririria/pack/est/EST_Default";

  /**
   * the index of the SML_Choice component carrying the tag<br>
   */
  public static final int N_IDX_CHOICE_TAG = 0;
  /**
   * the index of the SML_Choice component carrying the body<br>
   */
  public static final int N_IDX_CHOICE_BODY = 1;

  /**
   * the SML value types (internal use!)<br>
   */
  public static final int N_VALTYP_SML_OCTET_STRING = 0x1A;
  /**
   * Every value must stay distinct, since EST_DefaultTree switches on them. 0 must stay unused, as
   * it stands there for no known type.
   */
  public static final int N_VALTYP_SML_LIST_OF = 0x0C;
  public static final int N_VALTYP_SML_BOOLEAN = 0x04;
  public static final int N_VALTYP_SML_INTEGER = 0x02;
  public static final int N_VALTYP_SML_UNSIGNED = 0x1D;
  /**
   * From 1001 on, the values name payload classes of this package rather than SML value types.
   */
  public static final int N_VALTYP_SML_TIME = 1001; // non-SML-protocol tag
  public static final int N_VALTYP_SML_TREE = 1002; // non-SML-protocol tag
  public static final int N_VALTYP_SML_PROCPARVAL = 1003; // non-SML-protocol tag
  public static final int N_VALTYP_SML_PENTRY = 1004; // non-SML-protocol tag
  public static final int N_VALTYP_SML_TENTRY = 1005; // non-SML-protocol tag

  /**
   * SML defaults<br>
   */
  public static final byte[] BYT_SML_BROADCAST = new byte[ 0 ];
  public static final String STR_SML_BROADCAST = "";
  public static final int N_SML_RESPONSE_TOUT = 15000; // 15 sec maximum for a
                                                       // response
  public static final int N_SML_INTERCHR_TOUT = 500; // 500ms maximum for
                                                     // interchr delay

  public static final Boolean DEFAULT_SML_BOOLEAN = new Boolean( false );
  public static final Long DEFAULT_SML_INTEGER = new Long( 0 );
  public static final Long DEFAULT_SML_UNSIGNED = new Long( 0 );
  /**
   * These arrays and boxed values are single instances shared by all users; writing into an array
   * changes it everywhere.
   */
  public static final byte[] DEFAULT_SML_OCTSTR = new byte[ 0 ];

  /**
   * SML dialects (options)<br>
   */
  public static final int OPT_DIALECT_GENERIC = 0;
  public static final int OPT_DIALECT_TLZ = 1;
  /**
   * Each entry's array index equals its option value, 0 and 1.
   */
  public static final EMU_Choice[] OPT_DIALECTS = {
      new EMU_Choice( "SML 1.02", OPT_DIALECT_GENERIC ),
      new EMU_Choice( "SML 1.02 bei tLZ", OPT_DIALECT_TLZ ) };

  /**
   * the 6-byte broadcast addresse for tLZ devices<br>
   */
  public static final byte[] BYT_TLZ_BROADCAST = {
      (byte) 0xFF,
      (byte) 0xFF,
      (byte) 0xFF,
      (byte) 0xFF,
      (byte) 0xFF,
      (byte) 0xFF };
  public static final String STR_TLZ_BROADCAST = "0xFFFFFFFFFFFF";

}
