package de.pririria.pack.eao;

/**
 * Constants interface: each code appears as a dotted string "A-B:C.D.E*F", as a twelve-digit hex
 * string (NF) with one byte per group in order A to F, and often also as a packed number.
 * Implementing classes see every field unqualified, so a new name here can clash with or hide a
 * field of those classes.
 */
public interface EAO_Obis  
  {
  //*************************************************************************************************
  // @@ Constants
  // ------------
  //*************************************************************************************************
  //
  String STR_EAO_OBIS_NaC                       = "255-255:255.255.255*255";

  /**
   * Holds the same six 0xFF bytes as BYT_EAO_OBIS_NF_NaC, written as hex. All NF strings in this
   * file use uppercase digits, so String.equals fails against lowercase hex from a caller.
   */
  String STR_EAO_OBIS_NF_NaC                    = "FFFFFFFFFFFF";
  /**
   * The casts are needed because 0xFF is above byte's maximum of 127, and each element reads back
   * as -1. The array reference is final but its elements are not, so a write into it changes the
   * value for every user.
   */
  byte   BYT_EAO_OBIS_NF_NaC[]                  = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                                                    (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                                                  }; 
  /**
   * -1 is 0xFFFFFFFF. That is the packed C.D.E.F of the not-a-code string above, where every group
   * is 255.
   */
  int N_EAO_OBIS_NaC                            = -1;
  /**
   * A group value of 255 (0xFF) marks the group as unused. Examples are the not-a-code value and
   * the trailing *255 of the standard codes further down.
   */
  int N_DIGIT_UNUSED                            = 255;
  
  //Position
  int N_DIGIT_C_ACTIVE_PWR_P                    = 1;  //Wirkenergie aktiv positiv
  //Value Group
  int N_DIGIT_D_LAST_AVG_1                      = 5;  //Letztes Intervall
  int N_DIGIT_D_MAXIMUM_1                       = 6;  //zum Zeitpunkt des Maximums
  
  //**** Universal DataTypes and Wrapper (ID 8085) ****
  //
  String STR_EAO_OBIS_NF_ASN1_UNIVERSAL         = "008085000000";
  /**
   * The NF string 00 80 85 00 00 00 reads as A=0, B=0x80=128, C=0x85=133, D=E=F=0. The int repeats
   * its last four bytes. With C at 0x80 or above, the sign bit is set and the Java int is
   * negative. Order these codes with Integer.compareUnsigned or a mask, not with < or >.
   */
  int N_EAO_OBIS_ASN1_UNIVERSAL                 = 0x85000000;

  //**** Application DataTypes and Wrapper (ID 8086)****
  //
  String STR_EAO_OBIS_NF_ASN1_APPLICATION       = "008086000000";
  int N_EAO_OBIS_ASN1_APPLICATION               = 0x86000000;

  //**** Context DataTypes and Wrapper (ID 8087)****
  //
  String STR_EAO_OBIS_NF_ASN1_CONTEXT           = "008087000000";
  int N_EAO_OBIS_ASN1_CONTEXT                   = 0x87000000;

  // Context AARQ 
  String STR_EAO_OBIS_NF_ASN1_CONTEXT_AARQ      = "008087FFFF00";
  /**
   * AARQ and AARE keep C=0x87 of the context codes and differ in D.E only: FF.FF versus FF.FE.
   */
  int N_EAO_OBIS_ASN1_CONTEXT_AARQ              = 0x87FFFF00;

  // Context AARE 
  String STR_EAO_OBIS_NF_ASN1_CONTEXT_AARE      = "008087FFFE00";
  int N_EAO_OBIS_ASN1_CONTEXT_AARE              = 0x87FFFE00;

  // Context SNRQ
  String STR_EAO_OBIS_NF_ASN1_CONTEXT_SNRQ      = "008087000005";
  /**
   * SNRQ and SNRE differ only in F: 0x05 versus 0x0C (12).
   */
  int N_EAO_OBIS_ASN1_CONTEXT_SNRQ              = 0x87000005;

  // Context SNRE
  String STR_EAO_OBIS_NF_ASN1_CONTEXT_SNRE      = "00808700000C";
  int N_EAO_OBIS_ASN1_CONTEXT_SNRE              = 0x8700000C;

  //**** Private DataTypes and Wrapper (ID 8088 / Most significant bit -> 1(MSB) / Least -> 0)****
  //
  String STR_EAO_OBIS_NF_ASN1_PRIVATE           = "008088000000";
  int N_EAO_OBIS_ASN1_PRIVATE                   = 0x88000000; //MSB is set

  //**** DLMS or ShortName Object ID Parent (ID 8089), Identify this object essentially as a ShortName mapped object WRT DLMS ****
  //
  String STR_EAO_OBIS_NF_DLMS_SHORTNAME         = "008089000000";
  int N_EAO_OBIS_DLMS_SHORTNAME                 = 0x89000000; //MSB is set

  //*** COSEM Objects ****
  //
  // COSEM Buffer
  //
  String STR_EAO_OBIS_COSEM_BUFFER              = "0-128:129.0.1*0";
  /**
   * The int form keeps only groups C, D, E and F, one byte each, from high to low. A and B are
   * dropped. Example: "0-128:129.0.1*0" has C=129=0x81, D=0, E=1 and F=0, so it packs to
   * 0x81000100. Because A and B are lost, an int identifies a code only among codes that share A
   * and B. Every int code here has A=0 and B=128.
   */
  int N_EAO_OBIS_COSEM_BUFFER                   = 0x81000100;

  String STR_EAO_OBIS_COSEM_BUFFER_DATA         = "0-128:129.0.2*0";
  int N_EAO_OBIS_COSEM_BUFFER_DATA              = 0x81000200;

  String STR_EAO_OBIS_COSEM_BUFFER_PERIOD       = "0-128:129.0.3*0";
  int N_EAO_OBIS_COSEM_BUFFER_PERIOD            = 0x81000300;

  String STR_EAO_OBIS_COSEM_BUFFER_NAMES        = "0-128:129.0.4*0";
  int N_EAO_OBIS_COSEM_BUFFER_NAMES             = 0x81000400;

  // COSEM Register
  //
  String STR_EAO_OBIS_COSEM_REGISTER            = "0-128:129.1.0*0";
  int N_EAO_OBIS_COSEM_REGISTER                 = 0x81010000;

  String STR_EAO_OBIS_COSEM_REGISTER_NAME       = "0-128:129.1.1*0";
  int N_EAO_OBIS_COSEM_REGISTER_NAME            = 0x81010100;

  String STR_EAO_OBIS_COSEM_REGISTER_UNIT       = "0-128:129.1.2*0";
  int N_EAO_OBIS_COSEM_REGISTER_UNIT            = 0x81010200;

  String STR_EAO_OBIS_COSEM_REGISTER_SCALER     = "0-128:129.1.3*0";
  int N_EAO_OBIS_COSEM_REGISTER_SCALER          = 0x81010300;

  String STR_EAO_OBIS_COSEM_LOGENTRY            = "0-128:129.1.4*0";
  int N_EAO_OBIS_COSEM_LOGENTRY                 = 0x81010400;

  // TLZ Tarif
  String STR_EAO_OBIS_COSEM_LOG_TLZ             = "0-128:129.0.5*0";
  /**
   * This entry and N_EAO_OBIS_COSEM_BUFFER_TLZ_ACT_TIME share 129.0.5 and differ only in F:
   * 0x81000500 versus 0x81000501.
   */
  int N_EAO_OBIS_COSEM_LOG_TLZ                  = 0x81000500;

  //
  // EMH Scope Objects
  //
  String STR_EAO_OBIS_EM7_DATASET               = "0-128:129.2.0*0";
  int N_EAO_OBIS_EM7_DATASET                    = 0x81020000;

  String STR_EAO_OBIS_EM7_DATASET_VALUE         = "0-128:129.2.1*0";
  int N_EAO_OBIS_EM7_DATASET_VALUE              = 0x81020100;

  String STR_EAO_OBIS_EM7_DATASET_UNIT          = "0-128:129.2.2*0";
  int N_EAO_OBIS_EM7_DATASET_UNIT               = 0x81020200;

  String STR_EAO_OBIS_EM7_DATA_BAUDRATE         = "0-128:129.2.3*0";
  /**
   * NF form 00 80 81 02 03 00 gives A=0, B=128, C=0x81=129, D=2, E=3, F=0. The int is its last
   * four bytes.
   */
  String STR_EAO_OBIS_NF_EM7_DATA_BAUDRATE      = "008081020300";
  int N_EAO_OBIS_EM7_DATA_BAUDRATE              = 0x81020300;

  //
  // SCIOS LIST
  //
  String STR_EAO_OBIS_SIO_OSNAME_LIST           = "0-128:129.3.1*0";
  String STR_EAO_OBIS_NF_SIO_OSNAME_LIST        = "008081030100";
  int N_EAO_OBIS_SIO_OSNAME_LIST                = 0x81030100;

  //
  // SCIOS LIST
  //
  String STR_EAO_OBIS_ETH_OSNAME_LIST           = "0-128:129.3.2*0";
  String STR_EAO_OBIS_NF_ETH_OSNAME_LIST        = "008081030200";
  int N_EAO_OBIS_ETH_OSNAME_LIST                = 0x81030200;

  //
  // +---------------------------------------------------------------------------------------------------------
  // +
  // + TLZ
  // + Zeitbasierte Lieferzusagen
  // +
  // +---------------------------------------------------------------------------------------------------------
  //
  //
  String STR_EAO_OBIS_COSEM_BUFFER_TLZ            = "0-128:129.0.1*1";
  /**
   * The TLZ buffer entries reuse C.D.E of the plain COSEM buffer entries and differ only in F:
   * 0x81000101 versus 0x81000100. Code that ignores or masks off the low byte would merge the two
   * sets. The entries below continue under 129.0.1 with F=2 to 6.
   */
  int N_EAO_OBIS_COSEM_BUFFER_TLZ                 = 0x81000101;

  String STR_EAO_OBIS_COSEM_BUFFER_TLZ_SRV_ID     = "0-128:129.0.2*1";
  int N_EAO_OBIS_COSEM_BUFFER_TLZ_SRV_ID          = 0x81000201;

  String STR_EAO_OBIS_COSEM_BUFFER_TLZ_REF_TIME   = "0-128:129.0.3*1";
  int N_EAO_OBIS_COSEM_BUFFER_TLZ_REF_TIME        = 0x81000301;

  String STR_EAO_OBIS_COSEM_BUFFER_TLZ_PUBKEY     = "0-128:129.0.4*1";
  int    N_EAO_OBIS_COSEM_BUFFER_TLZ_PUB_KEY      = 0x81000401;

  String STR_EAO_OBIS_COSEM_BUFFER_TLZ_ACT_TIME   = "0-128:129.0.5*1";
  int    N_EAO_OBIS_COSEM_BUFFER_TLZ_ACT_TIME    = 0x81000501;



  String STR_TLZ_EPROF                              = "0-128:129.0.1*2";
  int    N_TLZ_EPROF                               = 0x81000102;

  //
  // Name, Device-ID, Tariff-Base, PublicKey per "no more optional"
  //
  String STR_TLZ_SPECIAL_TUPEL                      = "0-128:129.0.1*3";
  /**
   * The NF string ends in 03, which is F. Its last four bytes, 81 00 01 03, form the int.
   */
  String STR_TLZ_SPECIAL_TUPEL_NF                   = "008081000103";
  int    N_TLZ_SPECIAL_TUPEL                        = 0x81000103;

  String STR_TLZ_DEVID                              = "0-128:129.0.1*4";
  String STR_TLZ_DEVID_NF                           = "008081000104";
  int    N_TLZ_DEVID                                = 0x81000104;

  String STR_TLZ_TIMEBASE                           = "0-128:129.0.1*5";
  String STR_TLZ_TIMEBASE_NF                        = "008081000105";
  int    N_TLZ_TIMEBASE                             = 0x81000105;

  String STR_TLZ_PUBKEY                             = "0-128:129.0.1*6";
  String STR_TLZ_PUBKEY_NF                          = "008081000106";
  int    N_TLZ_PUBKEY                               = 0x81000106;

  /**
   * For "129-129:199.129.1*1", 129=0x81 and 199=0xC7, so the hex is 81 81 C7 81 01 01. A is not 0
   * here, so all six groups are kept in a long instead of an int.
   */
  String STR_TLZ_RATED_PAR1R4                       = "129-129:199.129.1*1";
  String STR_TLZ_RATED_PAR1R4_NF                    = "8181C7810101";
  /**
   * 48 bits fit in a long with the sign bit clear, so unlike the int codes this value is positive.
   */
  long   L_TLZ_RATED_PAR1R4                         = 0x8181C781_0101L;
  /**
   * Holds the same six bytes in order. 0x81 and 0xC7 read back as -127 and -57 as Java bytes, so
   * mask with 0xFF before using an element as a group number. The elements are writable and shared
   * by every user.
   */
  byte   BYT_TLZ_RATED_PAR1R4[]                     = { (byte) 0x81, (byte) 0x81, (byte) 0xC7, (byte) 0x81, (byte) 0x01, (byte) 0x01
                                                      }; 

  /**
   * The RATED, VALUE, TUPEL and ERR_CODE entries all share 129-129:199.129.1 and differ only in F,
   * 1 through 7. F is also the last NF byte, the low byte of the long and the last array element.
   */
  String STR_TLZ_RATED_MAR2R3                       = "129-129:199.129.1*2";
  String STR_TLZ_RATED_MAR2R3_NF                    = "8181C7810102";
  long   L_TLZ_RATED_MAR2R3                         = 0x8181C781_0102L;
  byte   BYT_TLZ_RATED_MAR2R3[]                     = { (byte) 0x81, (byte) 0x81, (byte) 0xC7, (byte) 0x81, (byte) 0x01, (byte) 0x02
                                                      }; 

  String STR_TLZ_RATED_TIME                         = "129-129:199.129.1*3";
  String STR_TLZ_RATED_TIME_NF                      = "8181C7810103";
  long   L_TLZ_RATED_TIME                           = 0x8181C781_0103L;
  byte   BYT_TLZ_RATED_TIME[]                       = { (byte) 0x81, (byte) 0x81, (byte) 0xC7, (byte) 0x81, (byte) 0x01, (byte) 0x03
                                                      }; 

  String STR_TLZ_VALUE_SI                           = "129-129:199.129.1*4";
  String STR_TLZ_VALUE_SI_NF                        = "8181C7810104";
  long   L_TLZ_VALUE_SI                             = 0x8181C781_0104L;
  byte   BYT_TLZ_VALUE_SI[]                         = { (byte) 0x81, (byte) 0x81, (byte) 0xC7, (byte) 0x81, (byte) 0x01, (byte) 0x04
                                                      }; 

  String STR_TLZ_VALUE_STATUS                       = "129-129:199.129.1*5";
  String STR_TLZ_VALUE_STATUS_NF                    = "8181C7810105";
  long   L_TLZ_VALUE_STATUS                         = 0x8181C781_0105L;
  byte   BYT_TLZ_VALUE_STATUS[]                     = { (byte) 0x81, (byte) 0x81, (byte) 0xC7, (byte) 0x81, (byte) 0x01, (byte) 0x05
                                                      }; 

  String STR_TLZ_TUPEL_NAMES                        = "129-129:199.129.1*6";
  String STR_TLZ_TUPEL_NAMES_NF                     = "8181C7810106";
  long   L_TLZ_TUPEL_NAMES                          = 0x8181C781_0106L;
  byte   BYT_TLZ_TUPEL_NAMES[]                      = { (byte) 0x81, (byte) 0x81, (byte) 0xC7, (byte) 0x81, (byte) 0x01, (byte) 0x06
                                                      }; 

  String STR_TLZ_RATED_ERR_CODE                     = "129-129:199.129.1*7";
  String STR_TLZ_RATED_ERR_CODE_NF                  = "8181C7810107";
  long   L_TLZ_RATED_ERR_CODE                       = 0x8181C781_0107L;
  byte   BYT_TLZ_RATED_ERR_CODE[]                   = { (byte) 0x81, (byte) 0x81, (byte) 0xC7, (byte) 0x81, (byte) 0x01, (byte) 0x07
                                                      }; 




  //*************************************************************************************************
  // @@ COSEM Objects - ID Register
  // ------------------------------
  //*************************************************************************************************
  //
  //EDIS Schlüssel (ID 130/0/1)
  //
  String STR_EAO_OBIS_ID_SYSTEM_EDIS            = "0-128:130.0.1*0";
  /**
   * ID register codes use C=130 (0x82). D=0 holds identifiers and exchange formats, and D=1 holds
   * time bases. The RI NF strings further down also sit under C=0x82, with D=2.
   */
  int N_EAO_OBIS_ID_SYSTEM_EDIS                 = 0x82000100;

  // SYSTEM OBIS Key (ID 130/0/2)
  //
  String STR_EAO_OBIS_ID_SYSTEM_OBIS            = "0-128:130.0.2*0";
  int N_EAO_OBIS_ID_SYSTEM_OBIS                 = 0x82000200;

  //
  // Protokoll IEC1107 (ID 130/0/3)
  //
  String STR_EAO_OBIS_ID_PROTO_IEC_1107         = "0-128:130.0.3*0";
  int N_EAO_OBIS_ID_PROTO_IEC_1107              = 0x82000300;

  //
  // Main R/W content (ID 130/0/4/[0-8])
  //  - Used for download through IEC1107 -> in Buffer Structure
  //
  String STR_EAO_OBIS_ID_EXCHANGE_JAVA_SER      = "0-128:130.0.4*0";
  /**
   * The exchange formats share 130.0.4 and are told apart by F alone, which is the low byte of the
   * int.
   */
  int N_EAO_OBIS_ID_EXCHANGE_JAVA_SER           = 0x82000400;

  String STR_EAO_OBIS_ID_EXCHANGE_EXE_XML       = "0-128:130.0.4*1";
  int N_EAO_OBIS_ID_EXCHANGE_EXE_XML            = 0x82000401;

  String STR_EAO_OBIS_ID_EXCHANGE_EXE_XML_ZIP   = "0-128:130.0.4*2";
  int N_EAO_OBIS_ID_EXCHANGE_EXE_XML_ZIP        = 0x82000402;

  String STR_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107STDDATA
                                                = "0-128:130.0.4*3";
  int N_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107STDDATA = 0x82000403;

  String STR_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107LPROF
                                                = "0-128:130.0.4*4";
  int N_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107LPROF   = 0x82000404;

  String STR_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107LOG
                                                = "0-128:130.0.4*5";
  int N_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107LOG     = 0x82000405;

  String STR_EAO_OBIS_ID_EXCHANGE_BIN_FILE      = "0-128:130.0.4*6";
  int N_EAO_OBIS_ID_EXCHANGE_BIN_FILE           = 0x82000406;
 
  String STR_EAO_OBIS_ID_EXCHANGE_EXE_PDF       = "0-128:130.0.4*7";
  int N_EAO_OBIS_ID_EXCHANGE_EXE_PDF            = 0x82000407;

  String STR_EAO_OBIS_ID_EXCHANGE_CSV_ETCSEASONTAB
                                                = "0-128:130.0.4*8";
  int N_EAO_OBIS_ID_EXCHANGE_CSV_ETCSEASONTAB   = 0x82000408;

  String STR_EAO_OBIS_ID_EXCHANGE_CSV_KOB_TC    = "0-128:130.0.4*9";
  int N_EAO_OBIS_ID_EXCHANGE_CSV_KOB_TC         = 0x82000409;
  
  //
  // Time Base (ID 130/1)
  // 
  String STR_EAO_OBIS_ID_TIMEBASE_UTC           = "0-128:130.1.1*0";
  int N_EAO_OBIS_ID_TIMEBASE_UTC                = 0x82010100;

  String STR_EAO_OBIS_ID_TIMEBASE_MEZ           = "0-128:130.1.2*0";
  int N_EAO_OBIS_ID_TIMEBASE_MEZ                = 0x82010200;

  String STR_EAO_OBIS_ID_TIMEBASE_MESZ          = "0-128:130.1.3*0";
  int N_EAO_OBIS_ID_TIMEBASE_MESZ               = 0x82010300;

  String STR_EAO_OBIS_ID_TIMEBASE_LOCAL         = "0-128:130.1.4*0";
  int N_EAO_OBIS_ID_TIMEBASE_LOCAL              = 0x82010400; //BSM CLI / GW Zeit

  String STR_EAO_OBIS_ID_TIMEBASE_LOCAL_PC      = "0-128:130.1.5*0";
  int N_EAO_OBIS_ID_TIMEBASE_LOCAL_PC           = 0x82010500; //BSM PC Zeit

  String STR_EAO_OBIS_ID_TIMEBASE_TLZ_SI        = "0-128:130.1.6*0";
  int N_EAO_OBIS_ID_TIMEBASE_TLZ_SI             = 0x82010600;






  //*************************************************************************************************
  // @@ COSEM Objects - ShortName
  // ----------------------------
  //*************************************************************************************************
  //
  // Dummy call for trial or test purposes
  //
  String STR_EAO_OBIS_AL_CMD_DUMMY      = "0-128:131.0.0*0";
  int N_EAO_OBIS_AL_CMD_DUMMY           = 0x83000000;

  //
  // General Service Entries (ID 131/0/1)
  //
  String STR_EAO_OBIS_AL_CMD_BYE        = "0-128:131.0.1*0";
  /**
   * Commands use C=131 (0x83) with D=0. E selects the group: 1 general service, 2 calendar, 3 SML
   * requests, 4 reading and monitor, 5 dataset. F selects the command within the group.
   */
  int N_EAO_OBIS_AL_CMD_BYE             = 0x83000100;

  String STR_EAO_OBIS_AL_CMD_PING       = "0-128:131.0.1*1";
  int N_EAO_OBIS_AL_CMD_PING            = 0x83000101;

  //
  // Terminates the application
  //
  String STR_EAO_OBIS_AL_CMD_QUIT       = "0-128:131.0.1*2";
  int N_EAO_OBIS_AL_CMD_QUIT            = 0x83000102;

  //
  // Clears Cache
  //
  String STR_EAO_OBIS_AL_CMD_CLR_CACHE  = "0-128:131.0.1*3";
  int N_EAO_OBIS_AL_CMD_CLR_CACHE       = 0x83000103;

  //
  // Gets info
  //
  String STR_EAO_OBIS_AL_CMD_GET_INFO   = "0-128:131.0.1*4";
  int N_EAO_OBIS_AL_CMD_GET_INFO        = 0x83000104;

  //
  // AutoPing Self Check
  //
  String STR_EAO_OBIS_AL_CMD_IS_ALIVE   = "0-128:131.0.1*5";
  int N_EAO_OBIS_AL_CMD_IS_ALIVE        = 0x83000105;

  //
  // 0000 - Message size
  // 0000 - Message content
  //
  String STR_EAO_OBIS_AL_CMD_LICLKTXT   = "0-128:131.0.1*6";
  int N_EAO_OBIS_AL_CMD_LICLKTXT        = 0x83000106;

  //
  // 0000 - Message size
  // 0000 - Message content
  //
  String STR_EAO_OBIS_AL_CMD_LOCLKTXT   = "0-128:131.0.1*7";
  int N_EAO_OBIS_AL_CMD_LOCLKTXT        = 0x83000107;

  //
  // 0000 - Message size
  // 0000 - Message content
  //
  String STR_EAO_OBIS_AL_CMD_LOOBJECT   = "0-128:131.0.1*8";
  int N_EAO_OBIS_AL_CMD_LOOBJECT        = 0x83000108;

  //
  // 0000 - Message size
  // 0000 - Message content
  //
  String STR_EAO_OBIS_AL_CMD_SACLKTXT   = "0-128:131.0.1*9";
  int N_EAO_OBIS_AL_CMD_SACLKTXT        = 0x83000109;

  //
  // 0000 - Message size
  // 0000 - Message content
  //
  String STR_EAO_OBIS_AL_CMD_SAOBJECT   = "0-128:131.0.1*10";
  /**
   * F is written in decimal in the string and in hex in the int: *10 becomes 0x0A, giving
   * 0x8300010A. The same holds for every F above 9 below.
   */
  int N_EAO_OBIS_AL_CMD_SAOBJECT        = 0x8300010A;

  //
  // 0000 - Message size
  // 0000 - Message content
  //
  String STR_EAO_OBIS_AL_CMD_CHOICELIST = "0-128:131.0.1*11";
  int N_EAO_OBIS_AL_CMD_CHOICELIST      = 0x8300010B;

  //
  // 0000 - Message size
  // 0000 - Message content
  //
  String STR_EAO_OBIS_AL_CMD_FORWARD    = "0-128:131.0.1*12";
  int N_EAO_OBIS_AL_CMD_FORWARD         = 0x8300010C;

  //
  // 0000 - Message size
  // 0000 - Message content
  //
  String STR_EAO_OBIS_AL_CMD_ABORT      = "0-128:131.0.1*13";
  int N_EAO_OBIS_AL_CMD_ABORT           = 0x8300010D;


  //
  // Pub Calender (ID 131/0/2)
  //

  //
  // Calculate Bill
  //
  // Calculate total energy for one billing period since last reset
  //
  // 6 6 6 6 42 41 41 41 41 42  -> BerkeLey DataStream
  // 0 1 2 3 4  5  6  7  8  9
  //     Y Y Y M M  D  H  M  #
  //
  String STR_EAO_OBIS_AL_CMD_CALCBILL   = "0-128:131.0.2*0";
  int N_EAO_OBIS_AL_CMD_CALCBILL        = 0x83000200;

  //
  // Retrieve current calender
  //
  String STR_EAO_OBIS_AL_CMD_LICALENDAR = "0-128:131.0.2*1";
  int N_EAO_OBIS_AL_CMD_LICALENDAR      = 0x83000201;

  //
  // 6 6 6 6 42 41 41 41 41 42  -> BerkeLey DataStream
  // 0 1 2 3 4  5  6  7  8  9
  //     Y Y Y M M  D  H  M  #
  //
  String STR_EAO_OBIS_AL_CMD_LOCALENDAR = "0-128:131.0.2*2";
  int N_EAO_OBIS_AL_CMD_LOCALENDAR      = 0x83000202;

  //
  // 6 6 6 6 42 41 41 41 41 42  -> BerkeLey DataStream
  // 0 1 2 3 4  5  6  7  8  9
  //     Y Y Y M M  D  H  M  #
  //
  String STR_EAO_OBIS_AL_CMD_LOPROFILE  = "0-128:131.0.2*3";
  int N_EAO_OBIS_AL_CMD_LOPROFILE       = 0x83000203;

  //
  // 6 6 6 6 42 41 41 41 41 42  -> BerkeLey DataStream
  // 0 1 2 3 4  5  6  7  8  9
  //     Y Y Y M M  D  H  M  #
  //
  String STR_EAO_OBIS_AL_CMD_NEWCALENDAR = "0-128:131.0.2*4";
  int N_EAO_OBIS_AL_CMD_NEWCALENDAR      = 0x83000204;

  //
  // 6 6 6 6 42 41 41 41 41 42  -> BerkeLey DataStream
  // 0 1 2 3 4  5  6  7  8  9
  //     Y Y Y M M  D  H  M  #
  //
  String STR_EAO_OBIS_AL_CMD_SACALENDAR = "0-128:131.0.2*5";
  int N_EAO_OBIS_AL_CMD_SACALENDAR      = 0x83000205;


  //
  // Level 3 -> Scope SMLREquests (ID 131/0/3)
  //

  //
  // 40 42 0000   GetList (eigentlich Synonom)
  //
  String STR_EAO_OBIS_AL_CMD_GETIDLIST = "0-128:131.0.3*0";
  int N_EAO_OBIS_AL_CMD_GETIDLIST       = 0x83000300;

  //
  // 40 42 0000   GetMeta
  //
  String STR_EAO_OBIS_AL_CMD_GETMETA    = "0-128:131.0.3*1";
  int N_EAO_OBIS_AL_CMD_GETMETA         = 0x83000301;

  //
  // 40 42 0000   GetPlaces
  //
  String STR_EAO_OBIS_AL_CMD_GETPLACES  = "0-128:131.0.3*2";
  int N_EAO_OBIS_AL_CMD_GETPLACES       = 0x83000302;

  //
  // 40 42 0000   GetList (eigentlich Synonom)
  //
  String STR_EAO_OBIS_AL_CMD_GETSCLIST  = "0-128:131.0.3*3";
  int N_EAO_OBIS_AL_CMD_GETSCLIST       = 0x83000303;

  //
  // 40 42 0000   GetSrcInfo
  //
  String STR_EAO_OBIS_AL_CMD_GETSRCINFO = "0-128:131.0.3*4";
  int N_EAO_OBIS_AL_CMD_GETSRCINFO      = 0x83000304;

  //
  // 40 42 0000   GetList (eigentlich Synonom)
  //
  String STR_EAO_OBIS_AL_CMD_GETVALUES  = "0-128:131.0.3*5";
  int N_EAO_OBIS_AL_CMD_GETVALUES       = 0x83000305;

  //
  // Synonymous mit Publish 6B
  // 40 42 0000   GetList (eigentlich Synonom)
  //
  String STR_EAO_OBIS_AL_CMD_SETIDLIST  = "0-128:131.0.3*6";
  int N_EAO_OBIS_AL_CMD_SETIDLIST       = 0x83000306;






  //
  // Level 4 -> Scope IEC1107 STD (ID 131/0/4)
  //

  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_CS_GETIEC1107  = "0-128:131.0.4*3";
  int N_EAO_OBIS_AL_CMD_CS_GETIEC1107       = 0x83000403;

  String STR_EAO_OBIS_AL_CMD_CS_REQIEC1107  = "0-128:131.0.4*4";
  int N_EAO_OBIS_AL_CMD_CS_REQIEC1107       = 0x83000404;

  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_CS_ABOIEC1107  = "0-128:131.0.4*5";
  int N_EAO_OBIS_AL_CMD_CS_ABOIEC1107       = 0x83000405;

  //
  // Central -> SerialMonitor Nutzung
  // Listener of the SessionManager
  //
  String STR_EAO_OBIS_AL_CMD_CS_GETMONITOR  = "0-128:131.0.4*6";
  int N_EAO_OBIS_AL_CMD_CS_GETMONITOR       = 0x83000406;

  //
  // Central -> SerialMonitor Nutzung
  // Send for device
  //
  String STR_EAO_OBIS_AL_CMD_CS_REQMONITOR  = "0-128:131.0.4*7";
  int N_EAO_OBIS_AL_CMD_CS_REQMONITOR       = 0x83000407;

  //
  // Central -> SerialMonitor Nutzung
  // Abort from Responder
  //
  String STR_EAO_OBIS_AL_CMD_CS_ABOMONITOR  = "0-128:131.0.4*8";
  int N_EAO_OBIS_AL_CMD_CS_ABOMONITOR       = 0x83000408;

  //
  // Central -> SerialMonitor Nutzung
  // Invoker : Abort from Local Host if PortHandler Error and LastValue is key, usual frm remote abortet
  //
  String STR_EAO_OBIS_AL_CMD_SCR_ABOSCRIPT   = "0-128:131.0.4*9";
  int N_EAO_OBIS_AL_CMD_SCR_ABOSCRIPT        = 0x83000409;

  //
  // Central -> GetScriptState ala
  //
  String STR_EAO_OBIS_AL_CMD_SCR_GETSCRSTATE = "0-128:131.0.4*10";
  /**
   * "*10" in the string becomes 0x0A in the low byte of the int.
   */
  int N_EAO_OBIS_AL_CMD_SCR_GETSCRSTATE      = 0x8300040A;

  String STR_EAO_OBIS_AL_CMD_SCR_REQSCRIPT   = "0-128:131.0.4*11";
  int N_EAO_OBIS_AL_CMD_SCR_REQSCRIPT        = 0x8300040B;

  String STR_EAO_OBIS_AL_CMD_ETHSS_REQMONITOR  = "0-128:131.0.4*12";
  int N_EAO_OBIS_AL_CMD_ETHSS_REQMONITOR       = 0x8300040C;

  String STR_EAO_OBIS_AL_CMD_ETHSS_GETMONITOR  = "0-128:131.0.4*13";
  int N_EAO_OBIS_AL_CMD_ETHSS_GETMONITOR       = 0x8300040D;

  String STR_EAO_OBIS_AL_CMD_ETHSS_ABOMONITOR  = "0-128:131.0.4*14";
  int N_EAO_OBIS_AL_CMD_ETHSS_ABOMONITOR       = 0x8300040E;

  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_CS_GETSMLFILE  = "0-128:131.0.4*15";
  int N_EAO_OBIS_AL_CMD_CS_GETSMLFILE       = 0x8300040F;

  String STR_EAO_OBIS_AL_CMD_CS_REQSMLFILE  = "0-128:131.0.4*16";
  int N_EAO_OBIS_AL_CMD_CS_REQSMLFILE       = 0x83000410;

  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_CS_ABOSMLFILE  = "0-128:131.0.4*17";
  int N_EAO_OBIS_AL_CMD_CS_ABOSMLFILE       = 0x83000411;

  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_CS_GETIPT      = "0-128:131.0.4*18";
  int N_EAO_OBIS_AL_CMD_CS_GETIPT           = 0x83000412;

  String STR_EAO_OBIS_AL_CMD_CS_REQIPT      = "0-128:131.0.4*19";
  int N_EAO_OBIS_AL_CMD_CS_REQIPT           = 0x83000413;

  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_CS_ABOIPT      = "0-128:131.0.4*20";
  int N_EAO_OBIS_AL_CMD_CS_ABOIPT           = 0x83000414;

   
  //
  // DB Commands (ID 131/0/5)
  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_DS_CLOSE       = "0-128:131.0.5*0";
  int N_EAO_OBIS_AL_CMD_DS_CLOSE            = 0x83000500;

  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_DS_COLLIST     = "0-128:131.0.5*1";
  int N_EAO_OBIS_AL_CMD_DS_COLLIST          = 0x83000501;

  //
  // EMH Reading Tool
  //
  String STR_EAO_OBIS_AL_CMD_DS_GET_INFO    = "0-128:131.0.5*2";
  int N_EAO_OBIS_AL_CMD_DS_GET_INFO         = 0x83000502;

  String STR_EAO_OBIS_AL_CMD_DS_IDLIST      = "0-128:131.0.5*3";
  int N_EAO_OBIS_AL_CMD_DS_IDLIST           = 0x83000503;

  String STR_EAO_OBIS_AL_CMD_DS_MDLIST      = "0-128:131.0.5*4";
  int N_EAO_OBIS_AL_CMD_DS_MDLIST           = 0x83000504;

  String STR_EAO_OBIS_AL_CMD_DS_OPEN        = "0-128:131.0.5*5";
  int N_EAO_OBIS_AL_CMD_DS_OPEN             = 0x83000505;

  //
  // Main DatasetServer Command
  //
  String STR_EAO_OBIS_AL_CMD_DS_QUERY       = "0-128:131.0.5*6";
  int N_EAO_OBIS_AL_CMD_DS_QUERY            = 0x83000506;

  String STR_EAO_OBIS_AL_CMD_DS_REDUCED     = "0-128:131.0.5*7";
  int N_EAO_OBIS_AL_CMD_DS_REDUCED          = 0x83000507;

  String STR_EAO_OBIS_AL_CMD_DS_RESMETA     = "0-128:131.0.5*8";
  int N_EAO_OBIS_AL_CMD_DS_RESMETA          = 0x83000508;

  String STR_EAO_OBIS_AL_CMD_DS_RESULT      = "0-128:131.0.5*9";
  int N_EAO_OBIS_AL_CMD_DS_RESULT           = 0x83000509;

  String STR_EAO_OBIS_AL_CMD_DS_SCLIST      = "0-128:131.0.5*10";
  int N_EAO_OBIS_AL_CMD_DS_SCLIST           = 0x8300050A;

  String STR_EAO_OBIS_AL_CMD_DS_TABLIST     = "0-128:131.0.5*11";
  int N_EAO_OBIS_AL_CMD_DS_TABLIST          = 0x8300050B;

  String STR_EAO_OBIS_AL_CMD_DS_VALUES      = "0-128:131.0.5*12";
  int N_EAO_OBIS_AL_CMD_DS_VALUES           = 0x8300050C;

  String STR_EAO_OBIS_AL_CMD_DS_MDLSET      = "0-128:131.0.5*13";
  int N_EAO_OBIS_AL_CMD_DS_MDLSET           = 0x8300050D;

//
// Tentative
//

  int N_SML_GETTASKPARAMETER_REQ            = 0x8300060A;
  int N_SML_SETDASTASKSTATE_REQ             = 0x83010101;

  //*************************************************************************************************
  // @@ COSEM - EPA (DEBUG PURPOSES)
  // -------------------------------
  //*************************************************************************************************
  //
  // Public RFC/SCO Entries
  //                                    T                 L    V
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_UNKNOWN        = "008084000100"; // Bytestream
  //
  //
  // -- HDLC Frame Format Type 3 (according to ISO/IEC FDIS 13239:1999(E) ) --
  //
  //
  // Flag Field Type TLV (bytes; start of frame sequence)
  //
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_FLAGFIELD      = "008084000101"; // FE
  //
  // Format Field Type TLV (Input/Output Char -> 4 bits Type Field | 4 bits length | 11 bits Segmentation
	// Assign also Octets which are Caouse of a wrong FrameFormat
  //
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_FRAMEFORMAT    = "008084000102"; // F0 00
  //
  // DstAdress Field Type TLV (bytes, according to 6.1.3.2 [HDLC])
  //
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_DESTADR        = "008084000103"; // CD 0702
  //
  // SrcAdress Field Type TLV (bytes, according to 6.1.3.2 [HDLC])
  //
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_SRCADR         = "008084000104"; // 10
  //
  // Control field Type TLV (bytes, reflects ISO/IEC 13239, according to 6.1.3.3 [HDLC])
  //
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_CTRL           = "008084000105"; // 13
  //
  // Header Check Sequence (bytes, if present according to [HDLC], including Psi)
  //
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_HCS            = "008084000106"; // BF59
  //
  // Info Field Type TLV (bytes, contains LLC header and APDU according to 6.1.3.5 [HDLC], may not be present for certain frame types)
  //
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_INFO           = "008084000107"; // E6 E6 00 C0 01 0B 00 01 00 08 00 60 01 00 FF 0F 02 12 00 00
  //
  // Frame Check Sequence (bytes, according to 6.1.3.7 [HDLC])
  //
  String STR_EAO_OBIS_NF_EPA_DLMS_LL_FCS            = "008084000108"; // 1C93 


  //
  //
  // ***** COSEM Application Layer  (ID: 8084000200)
  //
  // Pulic acessable entries

  String STR_EAO_OBIS_NF_EPA_DLMS_AL_UNKNOWN        = "008084000200";

  //
  // ***** Service [D.2.2.2] from LLC Info Field @ COSEM
  // 
  String STR_EAO_OBIS_NF_EPA_DLMS_AL_LLC_DSTSAP     = "008084000201"; //E6 E6 00 C0 01 0B...
  /**
   * The debug entries under NF prefix 00 80 84 (C=132) have no int form. E selects the layer and F
   * selects the field within it.
   */
  String STR_EAO_OBIS_NF_EPA_DLMS_AL_LLC_SRCSAP     = "008084000202"; //E6 E6 00 C0 01 0B...
  String STR_EAO_OBIS_NF_EPA_DLMS_AL_LLC_QUALITY    = "008084000203"; //E6 E6 00 C0 01 0B...
  String STR_EAO_OBIS_NF_EPA_DLMS_AL_LLC_INFO       = "008084000204";
  String STR_EAO_OBIS_NF_EPA_COSEM_SERVICE_UNKNOWN  = "008084000205";
  //
  // ***** Transfer syntax [(D.3] based X.690] / *.bXX files
  //         Transfer Syntax, specifying the rules for mapping application layer objects and services onto APDUs. 
  //         The DLMS/COSEM transfer syntax is described in Annex D. The following subset of X.690 is used: 
  //              -Basic encoding rules, 
  //              -extended to include the encoding for the xDLMS VAS, 
  //              -employing a context name specific "current local transfer syntax". The "contents octets" part 
  //               of the encoded data include the ASN.1 based encodings combined with COSEM specific rules 
  //               described in Annex D to provide standard formats and encodings for DLMS/COSEM specific date and 
  //               time information and for accessing values by means of short names, COSEM class ids, class 
  //               identifiers and COSEM instance identifier in a secure and efficient manner. New types are
  //               encoded with the same format as the class=1 types, but with A=0, B=1, C=0 
  //         
  // Vendor Application Service objects (D.3.3)
  //
  String STR_EAO_OBIS_NF_EPA_COSEM_AXDR_VAS_SELECTOR = "008084000280";
  /**
   * F values 0x80 and 0x81 keep the vendor service entries apart from the LLC and service entries
   * at F=0x01 to 0x05 of the same E=2 group.
   */
  String STR_EAO_OBIS_NF_EPA_COSEM_AXDR_VAS_DATA     = "008084000281";

  //
  // Link Layer 
  //
  String STR_EAO_OBIS_NF_EPA_SAP_UNKNOWN            = "008084000300";
  /**
   * E=3 under C=0x84 holds the SAP entries. E=1 holds the HDLC frame fields and E=2 the
   * application layer.
   */
  String STR_EAO_OBIS_NF_EPA_SAP_COSEM_AL           = "008084000301";
  String STR_EAO_OBIS_NF_EPA_SAP_COSEM_AL_SERVICE   = "008084000302";
  String STR_EAO_OBIS_NF_EPA_SAP_COSEM_LL_HDLC      = "008084000303";
  String STR_EAO_OBIS_NF_EPA_SAP_COSEM_LL_LLC       = "008084000304";
  //
  //
  // *********************************************************************
  //
  // +-----------------------------------------------
  // + RFC/SCO Interface Objects - Request Responses
  // + IP/SCIOS & SER/SCIOS access
  // +-----------------------------------------------
  //
  // WARNING: First nested byte could be the AutoCall-State from the SCO-Interfaces

  //
  //
  // TEXT			-			Null terminated String
  //
  //
  String STR_ESO_OBIS_NF_RI_TEXT                    = "008082020101";
  //
  // NULL Object   -			RFC_STATE_OK
  //
  //
  String STR_ESO_OBIS_NF_RI_OK                      = "008082020102";
  //                    				     
  // BOOLEAN YES/NO -	Boolean: Nullbyte or Non-Zero | Not used
  //								
  //
  String STR_ESO_OBIS_NF_RI_YESNO                   = "008082020103";
  //                    				     
  // STRING[]			-	Null term Strings separated by \n (0x0A)
  //
  //
  String STR_ESO_OBIS_NF_RI_STR_LIST                = "008082020104";
  //               											
  // Properties		-	.properties by RfcProperties.getAsPropertyString( )
  //								
  //
  String STR_ESO_OBIS_NF_RI_PROPERTIES              = "008082020105";
  //                    				     
  // SCIOS Properties	-	SCIOS Config Properties
  //												
  //
  String STR_ESO_OBIS_NF_RI_PROP_SERIAL             = "008082020106";
  //                    				     
  // SCIOS Properties	-	Service->SCIOS->IEC1107 (4xC)
  //							The SCIOS Levels a load to the IEC1107
  //								
  //
  String STR_ESO_OBIS_NF_RI_PROP_1107               = "008082020107";

  //
  // ---------------------------------------------------------
  // Miscellanous
  // ---------------------------------------------------------
  //


  //
  // COSEM OBIS Timestamp
  //
  String STR_EAO_OBIS_TIMESTAMP                 = "0-0:1.0.0*255";
  /**
   * Here A and B are both 0, so the hex begins 0000: 00 00 01 00 00 FF. Packing only C.D.E.F would
   * give 0x010000FF and lose the A=0, B=0 part. This is why codes outside 0-128 carry no int form.
   */
  String STR_EAO_OBIS_NF_TIMESTAMP              = "0000010000FF";


  //
  // COSEM Selma Report
  //
  // Read the message REAL structure from Selma
  //
  // By default it's a BIT-MAP
  //
  String STR_EAO_OBIS_SELMA_PILOT_STATUS        = "0-0:96.240.12*255";
  /**
   * 96=0x60, 240=0xF0 and 12=0x0C, so "0-0:96.240.12*255" becomes 00 00 60 F0 0C FF.
   */
  String STR_EAO_OBIS_NF_SELMA_PILOT_STATUS     = "000060F00CFF";


  //
  // COSEM CONERSION Objects
  //
  //
  // Momentanverbrauch Wirkleistung positiv
  //
  String STR_EAO_OBIS_P_PLUS_NO_TARIF           = "1-0:1.5.0*255";
  /**
   * 1-0:1.5.0*255 gives 01 00 01 05 00 FF, one byte per group.
   */
  String STR_EAO_OBIS_NF_P_PLUS_NO_TARIF        = "0100010500FF";

  //
  // Gesamtverbrauch Wirkleistung positiv
  //
  String STR_EAO_OBIS_E_PLUS_NO_TARIF           = "1-0:1.8.0*255";
  String STR_EAO_OBIS_NF_E_PLUS_NO_TARIF        = "0100010800FF";

  //
  // Wirkarbeit positiv, Tarif 255
  //
  String STR_EAO_OBIS_E_PLUS_FF_TARIF           = "1-0:1.8.255*255";
  /**
   * E=255 shows as FF in the fifth byte: 01 00 01 08 FF FF.
   */
  String STR_EAO_OBIS_NF_E_PLUS_FF_TARIF        = "01000108FFFF";


  //
  // Meter State
  //
  String STR_EAO_OBIS_EHZ_STATUS                = "1-0:96.5.5*255";
  /**
   * 96.5.5 gives 60 05 05 in bytes three to five.
   */
  String STR_EAO_OBIS_NF_EHZ_STATUS             = "0100600505FF";


  //
  // Utility info from EMH_MP, currently based EAOMap -> 0
  //
  String STR_EAO_OBIS_UTILITY_NO_0              = "1-0:0.0.0*255";
  String STR_EAO_OBIS_NF_UTILITY_NO_0           = "0100000000FF";

  //
  //
  // Serial no from EMH_MP as plain ASCII
  //
  String STR_EAO_OBIS_SERIAL_NO                 = "0-0:96.1.255*255";
  /**
   * 96.1.255 gives 60 01 FF in bytes three to five.
   */
  String STR_EAO_OBIS_NF_SERIAL_NO              = "00006001FFFF";

  // Column indices of STR_EAO_OBIS_UNIT_LIST
  int N_EAO_OBIS_UNIT_LIST_COL_CODE             = 0x0;
  /**
   * These are indexes into each row of the unit table: column 0 is the NF code and column 1 is the
   * unit text.
   */
  int N_EAO_OBIS_UNIT_LIST_COL_UNIT             = 0x1;

  /**
   * Each row is {NF code, unit}. Every key has B, E and F set to 0xFF, C from 1 to 10 (0x01 to
   * 0x0A), and D equal to 8, 9 or 29 (0x1D). Example: "01FF0108FFFF" is 1-255:1.8.255*255 with
   * unit "Wh". The three blocks repeat the same C-to-unit mapping for each D, so adding a D takes
   * ten rows. Each key appears once, so row order does not affect an exact-match lookup. Rows and
   * cells are writable through the interface and shared by all users.
   */
  String STR_EAO_OBIS_UNIT_LIST[][] = 
    {
//    0123456789AB            01      uname
//    ------------------------------------------------------------------------------------------------
      {"01FF0108FFFF",  "Wh"},   //+A  Total Wirkarbeit positiv
      {"01FF0208FFFF",  "Wh"},   //-A  Total Wirkarbeit negativ
      {"01FF0308FFFF",  "varh"}, //+R  Total Blindarbeit positiv
      {"01FF0408FFFF",  "varh"}, //-R  Total Blindarbeit negativ
      {"01FF0508FFFF",  "varh"}, //QI  Total Blindarbeit Q1/I
      {"01FF0608FFFF",  "varh"}, //QII Total Blindarbeit Q2/II
      {"01FF0708FFFF",  "varh"}, //QIII Total Blindarbeit Q3/III
      {"01FF0808FFFF",  "varh"}, //QIV Total Blindarbeit Q4/IV
      {"01FF0908FFFF",  "VAh"},  //+S  Total Scheinarbeit positiv
      {"01FF0A08FFFF",  "VAh"},  //-S  Total Scheinarbeit negativ
      
      {"01FF0109FFFF",  "Wh"},   //+A  Total Wirkarbeit positiv
      {"01FF0209FFFF",  "Wh"},   //-A  Total Wirkarbeit negativ
      {"01FF0309FFFF",  "varh"}, //+R  Total Blindarbeit positiv
      {"01FF0409FFFF",  "varh"}, //-R  Total Blindarbeit negativ
      {"01FF0509FFFF",  "varh"}, //QI  Total Blindarbeit Q1/I
      {"01FF0609FFFF",  "varh"}, //QII Total Blindarbeit Q2/II
      {"01FF0709FFFF",  "varh"}, //QIII Total Blindarbeit Q3/III
      {"01FF0809FFFF",  "varh"}, //QIV Total Blindarbeit Q4/IV
      {"01FF0909FFFF",  "VAh"},  //+S  Total Scheinarbeit positiv
      {"01FF0A09FFFF",  "VAh"},  //-S  Total Scheinarbeit negativ
      
      {"01FF011DFFFF",  "Wh"},   //+A  Total Wirkarbeit positiv
      {"01FF021DFFFF",  "Wh"},   //-A  Total Wirkarbeit negativ
      {"01FF031DFFFF",  "varh"}, //+R  Total Blindarbeit positiv
      {"01FF041DFFFF",  "varh"}, //-R  Total Blindarbeit negativ
      {"01FF051DFFFF",  "varh"}, //QI  Total Blindarbeit Q1/I
      {"01FF061DFFFF",  "varh"}, //QII Total Blindarbeit Q2/II
      {"01FF071DFFFF",  "varh"}, //QIII Total Blindarbeit Q3/III
      {"01FF081DFFFF",  "varh"}, //QIV Total Blindarbeit Q4/IV
      {"01FF091DFFFF",  "VAh"},  //+S  Total Scheinarbeit positiv
      {"01FF0A1DFFFF",  "VAh"},  //-S  Total Scheinarbeit negativ
      
    };
  }
