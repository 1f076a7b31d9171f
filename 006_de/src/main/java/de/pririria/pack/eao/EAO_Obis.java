/*
 * Defines OBIS-style identifiers in up to three linked forms: a text form "A-B:C.D.E*F" with six
 * decimal fields, an "NF" form of twelve hex digits giving the same six fields as one byte each,
 * and an int form that keeps only C, D, E and F, one byte each, from high to low. Most constants
 * with an A-B prefix of 0-128 come as a text/int pair; a few groups have only NF strings or only
 * ints. A closing table maps NF codes of one family to unit names. The interface holds no methods
 * or state of its own beyond these constants.
 */
package de.pririria.pack.eao;

/**
 * Every field here is implicitly public, static and final, so a class that implements this
 * interface can use the names unqualified; the explicit modifiers change nothing.
 */
public interface EAO_Obis
{
	/**
	 * All six fields are 255, so the NF form below is twelve F digits and the int form, which
	 * keeps four of those bytes, is 0xFFFFFFFF.
	 */
	public static final String STR_EAO_OBIS_NaC = "255-255:255.255.255*255" ;
	public static final String STR_EAO_OBIS_NF_NaC            = "FFFFFFFFFFFF" ;
	/**
	 * As a signed Java int this literal equals -1. Every int constant here whose top byte is 0x80
	 * or above is negative, so ordering them with < or > gives signed results; equality checks are
	 * unaffected.
	 */
	public static final int    N_EAO_OBIS_NaC                 = 0xFFFFFFFF ;
	/**
	 * For each NF/int pair in this file the int is the last eight hex digits of the NF string read
	 * as an unsigned 32-bit value. Here "008085000000" drops its leading "0080" to leave 85000000,
	 * which is this int.
	 */
	public static final String STR_EAO_OBIS_NF_ASN1_UNIVERSAL = "008085000000" ;
	public static final int    N_EAO_OBIS_ASN1_UNIVERSAL      = 0x85000000 ;
	public static final String STR_EAO_OBIS_NF_ASN1_APPLICATION = "008086000000" ;
	public static final int    N_EAO_OBIS_ASN1_APPLICATION      = 0x86000000 ;
	public static final String STR_EAO_OBIS_NF_ASN1_CONTEXT = "008087000000" ;
	public static final int    N_EAO_OBIS_ASN1_CONTEXT      = 0x87000000 ;
	/**
	 * These two keep C at 0x87, like the base context entry above, but set D and E to 0xFF and
	 * 0xFE. They therefore share their top byte with the plain 0x87000000 value and differ from it
	 * only in the middle bytes.
	 */
	public static final String STR_EAO_OBIS_NF_ASN1_CONTEXT_AARQ = "008087FFFF00" ;
	public static final int    N_EAO_OBIS_ASN1_CONTEXT_AARQ      = 0x87FFFF00 ;
	public static final String STR_EAO_OBIS_NF_ASN1_CONTEXT_AARE = "008087FFFE00" ;
	public static final int    N_EAO_OBIS_ASN1_CONTEXT_AARE      = 0x87FFFE00 ;
	/**
	 * Request and response differ only in the last byte, F: 0x05 versus 0x0C. In the NF string
	 * that byte is the final two digits, "05" or "0C".
	 */
	public static final String STR_EAO_OBIS_NF_ASN1_CONTEXT_SNRQ = "008087000005" ;
	public static final int    N_EAO_OBIS_ASN1_CONTEXT_SNRQ      = 0x87000005 ;
	public static final String STR_EAO_OBIS_NF_ASN1_CONTEXT_SNRE = "00808700000C" ;
	public static final int    N_EAO_OBIS_ASN1_CONTEXT_SNRE      = 0x8700000C ;
	public static final String STR_EAO_OBIS_NF_ASN1_PRIVATE = "008088000000" ;
	public static final int    N_EAO_OBIS_ASN1_PRIVATE      = 0x88000000 ;
	/**
	 * Next C byte after the ASN1 entries (0x85 to 0x88), with D, E and F all zero, so the NF
	 * string again ends in "000000".
	 */
	public static final String STR_EAO_OBIS_NF_DLMS_SHORTNAME = "008089000000" ;
	public static final int    N_EAO_OBIS_DLMS_SHORTNAME      = 0x89000000 ;
	/**
	 * Pairs from here on are consistent field by field: "0-128:129.0.1*0" has C=129 (0x81), D=0,
	 * E=1, F=0, giving 0x81000100. A and B (0 and 128) do not appear in the int, so the int alone
	 * cannot tell prefixes apart.
	 */
	public static final String STR_EAO_OBIS_COSEM_BUFFER      = "0-128:129.0.1*0" ;
	public static final int    N_EAO_OBIS_COSEM_BUFFER        = 0x81000100 ;
	public static final String STR_EAO_OBIS_COSEM_BUFFER_DATA = "0-128:129.0.2*0" ;
	public static final int    N_EAO_OBIS_COSEM_BUFFER_DATA   = 0x81000200 ;
	public static final String STR_EAO_OBIS_COSEM_BUFFER_PERIOD = "0-128:129.0.3*0" ;
	public static final int    N_EAO_OBIS_COSEM_BUFFER_PERIOD = 0x81000300 ;
	public static final String STR_EAO_OBIS_COSEM_BUFFER_NAMES = "0-128:129.0.4*0" ;
	public static final int    N_EAO_OBIS_COSEM_BUFFER_NAMES = 0x81000400 ;
	/**
	 * Same C byte as the buffer group but D=1; E runs 0 to 3 for the register entries, and the log
	 * entry continues the same D with E=4.
	 */
	public static final String STR_EAO_OBIS_COSEM_REGISTER      = "0-128:129.1.0*0" ;
	public static final int    N_EAO_OBIS_COSEM_REGISTER        = 0x81010000 ;
	public static final String STR_EAO_OBIS_COSEM_REGISTER_NAME = "0-128:129.1.1*0" ;
	public static final int    N_EAO_OBIS_COSEM_REGISTER_NAME   = 0x81010100 ;
	public static final String STR_EAO_OBIS_COSEM_REGISTER_UNIT = "0-128:129.1.2*0" ;
	public static final int    N_EAO_OBIS_COSEM_REGISTER_UNIT   = 0x81010200 ;
	public static final String STR_EAO_OBIS_COSEM_REGISTER_SCALER = "0-128:129.1.3*0" ;
	public static final int    N_EAO_OBIS_COSEM_REGISTER_SCALER = 0x81010300 ;
	public static final String STR_EAO_OBIS_COSEM_LOGENTRY      = "0-128:129.1.4*0" ;
	public static final int    N_EAO_OBIS_COSEM_LOGENTRY        = 0x81010400 ;
	/**
	 * C=129 again with D=2. E counts 0 to 2 for the data-set entries and 3 for the baud-rate entry
	 * below.
	 */
	public static final String STR_EAO_OBIS_EM7_DATASET       = "0-128:129.2.0*0" ;
	public static final int    N_EAO_OBIS_EM7_DATASET         = 0x81020000 ;
	public static final String STR_EAO_OBIS_EM7_DATASET_VALUE = "0-128:129.2.1*0" ;
	public static final int    N_EAO_OBIS_EM7_DATASET_VALUE   = 0x81020100 ;
	public static final String STR_EAO_OBIS_EM7_DATASET_UNIT  = "0-128:129.2.2*0" ;
	public static final int    N_EAO_OBIS_EM7_DATASET_UNIT    = 0x81020200 ;
	/**
	 * One of the few entries given in all three forms. "0-128:129.2.3*0" becomes the bytes 00 80
	 * 81 02 03 00, hence "008081020300", and its last four bytes give 0x81020300.
	 */
	public static final String STR_EAO_OBIS_EM7_DATA_BAUDRATE = "0-128:129.2.3*0" ;
	public static final String STR_EAO_OBIS_NF_EM7_DATA_BAUDRATE = "008081020300" ;
	public static final int    N_EAO_OBIS_EM7_DATA_BAUDRATE   = 0x81020300 ;
	/**
	 * D=3, E=1 under C=129; the NF string "008081030100" and the int 0x81030100 match the text
	 * form byte for byte.
	 */
	public static final String STR_EAO_OBIS_SIO_OSNAME_LIST    = "0-128:129.3.1*0" ;
	public static final String STR_EAO_OBIS_NF_SIO_OSNAME_LIST = "008081030100" ;
	public static final int    N_EAO_OBIS_SIO_OSNAME_LIST      = 0x81030100 ;
	/**
	 * C moves to 130 (0x82) for this identifier group, and D=0 is shared by the system, protocol
	 * and exchange entries that follow.
	 */
	public static final String STR_EAO_OBIS_ID_SYSTEM_EDIS     = "0-128:130.0.1*0" ;
	public static final int    N_EAO_OBIS_ID_SYSTEM_EDIS       = 0x82000100 ;
	public static final String STR_EAO_OBIS_ID_SYSTEM_OBIS     = "0-128:130.0.2*0" ;
	public static final int    N_EAO_OBIS_ID_SYSTEM_OBIS       = 0x82000200 ;
	public static final String STR_EAO_OBIS_ID_PROTO_IEC_1107      = "0-128:130.0.3*0" ;
	public static final int    N_EAO_OBIS_ID_PROTO_IEC_1107        = 0x82000300 ;
	/**
	 * All exchange entries share 130.0.4 and differ only in F, 0 to 7, which becomes the lowest
	 * byte of the int: "*7" gives 0x82000407.
	 */
	public static final String STR_EAO_OBIS_ID_EXCHANGE_JAVA_SER   = "0-128:130.0.4*0" ;
	public static final int    N_EAO_OBIS_ID_EXCHANGE_JAVA_SER     = 0x82000400 ;
	public static final String STR_EAO_OBIS_ID_EXCHANGE_EXE_XML    = "0-128:130.0.4*1" ;
	public static final int    N_EAO_OBIS_ID_EXCHANGE_EXE_XML      = 0x82000401 ;
	public static final String STR_EAO_OBIS_ID_EXCHANGE_EXE_XML_ZIP= "0-128:130.0.4*2" ;
	public static final int    N_EAO_OBIS_ID_EXCHANGE_EXE_XML_ZIP  = 0x82000402 ;
	public static final String STR_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107STDDATA= "0-128:130.0.4*3" ;
	public static final int    N_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107STDDATA  = 0x82000403 ;
	public static final String STR_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107LPROF= "0-128:130.0.4*4" ;
	public static final int    N_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107LPROF  = 0x82000404 ;
	public static final String STR_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107LOG= "0-128:130.0.4*5" ;
	public static final int    N_EAO_OBIS_ID_EXCHANGE_CSV_ETC1107LOG  = 0x82000405 ;
	public static final String STR_EAO_OBIS_ID_EXCHANGE_BIN_FILE   = "0-128:130.0.4*6" ;
	public static final int    N_EAO_OBIS_ID_EXCHANGE_BIN_FILE     = 0x82000406 ;
	public static final String STR_EAO_OBIS_ID_EXCHANGE_EXE_PDF   = "0-128:130.0.4*7" ;
	public static final int    N_EAO_OBIS_ID_EXCHANGE_EXE_PDF     = 0x82000407 ;
	/**
	 * D=1 under C=130, with E counting 1 to 6 and F fixed at 0, so the ints step by 0x100:
	 * 0x82010100, 0x82010200 and so on.
	 */
	public static final String STR_EAO_OBIS_ID_TIMEBASE_UTC        = "0-128:130.1.1*0" ;
	public static final int    N_EAO_OBIS_ID_TIMEBASE_UTC          = 0x82010100 ;
	public static final String STR_EAO_OBIS_ID_TIMEBASE_MEZ        = "0-128:130.1.2*0" ;
	public static final int    N_EAO_OBIS_ID_TIMEBASE_MEZ          = 0x82010200 ;
	public static final String STR_EAO_OBIS_ID_TIMEBASE_MESZ       = "0-128:130.1.3*0" ;
	public static final int    N_EAO_OBIS_ID_TIMEBASE_MESZ         = 0x82010300 ;
	public static final String STR_EAO_OBIS_ID_TIMEBASE_LOCAL      = "0-128:130.1.4*0" ;
	public static final int    N_EAO_OBIS_ID_TIMEBASE_LOCAL        = 0x82010400 ;
	public static final String STR_EAO_OBIS_ID_TIMEBASE_LOCAL_PC   = "0-128:130.1.5*0" ;
	public static final int    N_EAO_OBIS_ID_TIMEBASE_LOCAL_PC     = 0x82010500 ;
	public static final String STR_EAO_OBIS_ID_TIMEBASE_TLZ_SI     = "0-128:130.1.6*0" ;
	public static final int    N_EAO_OBIS_ID_TIMEBASE_TLZ_SI       = 0x82010600 ;
	/**
	 * C=131 (0x83) for the command group. E picks a subgroup (0 to 5 below) and F numbers the
	 * commands within it.
	 */
	public static final String STR_EAO_OBIS_AL_CMD_DUMMY       = "0-128:131.0.0*0" ;
	public static final int    N_EAO_OBIS_AL_CMD_DUMMY         = 0x83000000 ;
	/**
	 * Within E=1, F runs 0 to 13. The text form writes F in decimal and the int in hex, so "*10"
	 * pairs with 0x0A in the low byte and "*13" with 0x0D.
	 */
	public static final String STR_EAO_OBIS_AL_CMD_BYE         = "0-128:131.0.1*0" ;
	public static final int    N_EAO_OBIS_AL_CMD_BYE           = 0x83000100 ;
	public static final String STR_EAO_OBIS_AL_CMD_PING        = "0-128:131.0.1*1" ;
	public static final int    N_EAO_OBIS_AL_CMD_PING          = 0x83000101 ;
	public static final String STR_EAO_OBIS_AL_CMD_QUIT        = "0-128:131.0.1*2" ;
	public static final int    N_EAO_OBIS_AL_CMD_QUIT          = 0x83000102 ;
	public static final String STR_EAO_OBIS_AL_CMD_CLR_CACHE   = "0-128:131.0.1*3" ;
	public static final int    N_EAO_OBIS_AL_CMD_CLR_CACHE     = 0x83000103 ;
	public static final String STR_EAO_OBIS_AL_CMD_GET_INFO    = "0-128:131.0.1*4" ;
	public static final int    N_EAO_OBIS_AL_CMD_GET_INFO      = 0x83000104 ;
	public static final String STR_EAO_OBIS_AL_CMD_IS_ALIVE    = "0-128:131.0.1*5" ;
	public static final int    N_EAO_OBIS_AL_CMD_IS_ALIVE      = 0x83000105 ;
	public static final String STR_EAO_OBIS_AL_CMD_LICLKTXT    = "0-128:131.0.1*6" ;
	public static final int    N_EAO_OBIS_AL_CMD_LICLKTXT      = 0x83000106 ;
	public static final String STR_EAO_OBIS_AL_CMD_LOCLKTXT    = "0-128:131.0.1*7" ;
	public static final int    N_EAO_OBIS_AL_CMD_LOCLKTXT      = 0x83000107 ;
	public static final String STR_EAO_OBIS_AL_CMD_LOOBJECT    = "0-128:131.0.1*8" ;
	public static final int    N_EAO_OBIS_AL_CMD_LOOBJECT      = 0x83000108 ;
	public static final String STR_EAO_OBIS_AL_CMD_SACLKTXT    = "0-128:131.0.1*9" ;
	public static final int    N_EAO_OBIS_AL_CMD_SACLKTXT      = 0x83000109 ;
	public static final String STR_EAO_OBIS_AL_CMD_SAOBJECT    = "0-128:131.0.1*10" ;
	public static final int    N_EAO_OBIS_AL_CMD_SAOBJECT      = 0x8300010A ;
	public static final String STR_EAO_OBIS_AL_CMD_CHOICELIST  = "0-128:131.0.1*11" ;
	public static final int    N_EAO_OBIS_AL_CMD_CHOICELIST    = 0x8300010B ;
	public static final String STR_EAO_OBIS_AL_CMD_FORWARD     = "0-128:131.0.1*12" ;
	public static final int    N_EAO_OBIS_AL_CMD_FORWARD       = 0x8300010C ;
	public static final String STR_EAO_OBIS_AL_CMD_ABORT       = "0-128:131.0.1*13" ;
	public static final int    N_EAO_OBIS_AL_CMD_ABORT         = 0x8300010D ;
	/**
	 * Subgroup E=2, F running 0 to 5; each int is 0x830002 followed by F as one byte.
	 */
	public static final String STR_EAO_OBIS_AL_CMD_CALCBILL    = "0-128:131.0.2*0" ;
	public static final int    N_EAO_OBIS_AL_CMD_CALCBILL      = 0x83000200 ;
	public static final String STR_EAO_OBIS_AL_CMD_LICALENDAR  = "0-128:131.0.2*1" ;
	public static final int    N_EAO_OBIS_AL_CMD_LICALENDAR    = 0x83000201 ;
	public static final String STR_EAO_OBIS_AL_CMD_LOCALENDAR  = "0-128:131.0.2*2" ;
	public static final int    N_EAO_OBIS_AL_CMD_LOCALENDAR    = 0x83000202 ;
	public static final String STR_EAO_OBIS_AL_CMD_LOPROFILE   = "0-128:131.0.2*3" ;
	public static final int    N_EAO_OBIS_AL_CMD_LOPROFILE     = 0x83000203 ;
	public static final String STR_EAO_OBIS_AL_CMD_NEWCALENDAR = "0-128:131.0.2*4" ;
	public static final int    N_EAO_OBIS_AL_CMD_NEWCALENDAR   = 0x83000204 ;
	public static final String STR_EAO_OBIS_AL_CMD_SACALENDAR  = "0-128:131.0.2*5" ;
	public static final int    N_EAO_OBIS_AL_CMD_SACALENDAR    = 0x83000205 ;
	/**
	 * Subgroup E=3, F 0 to 6, following the same rule: 131.0.3*6 gives 0x83000306.
	 */
	public static final String STR_EAO_OBIS_AL_CMD_GETIDLIST   = "0-128:131.0.3*0" ;
	public static final int    N_EAO_OBIS_AL_CMD_GETIDLIST     = 0x83000300 ;
	public static final String STR_EAO_OBIS_AL_CMD_GETMETA     = "0-128:131.0.3*1" ;
	public static final int    N_EAO_OBIS_AL_CMD_GETMETA       = 0x83000301 ;
	public static final String STR_EAO_OBIS_AL_CMD_GETPLACES   = "0-128:131.0.3*2" ;
	public static final int    N_EAO_OBIS_AL_CMD_GETPLACES     = 0x83000302 ;
	public static final String STR_EAO_OBIS_AL_CMD_GETSCLIST   = "0-128:131.0.3*3" ;
	public static final int    N_EAO_OBIS_AL_CMD_GETSCLIST     = 0x83000303 ;
	public static final String STR_EAO_OBIS_AL_CMD_GETSRCINFO  = "0-128:131.0.3*4" ;
	public static final int    N_EAO_OBIS_AL_CMD_GETSRCINFO    = 0x83000304 ;
	public static final String STR_EAO_OBIS_AL_CMD_GETVALUES   = "0-128:131.0.3*5" ;
	public static final int    N_EAO_OBIS_AL_CMD_GETVALUES     = 0x83000305 ;
	public static final String STR_EAO_OBIS_AL_CMD_SETIDLIST   = "0-128:131.0.3*6" ;
	public static final int    N_EAO_OBIS_AL_CMD_SETIDLIST     = 0x83000306 ;
	/**
	 * Subgroup E=4 runs F from 0 to 11 without a gap. The names change prefix at F=9, but the
	 * numbers keep counting inside the same E.
	 */
	public static final String STR_EAO_OBIS_AL_CMD_CS_GETPROF  = "0-128:131.0.4*0" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_GETPROF    = 0x83000400 ;
	public static final String STR_EAO_OBIS_AL_CMD_CS_REQPROF  = "0-128:131.0.4*1" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_REQPROF    = 0x83000401 ;
	public static final String STR_EAO_OBIS_AL_CMD_CS_ABOPROF   = "0-128:131.0.4*2" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_ABOPROF     = 0x83000402 ;
	public static final String STR_EAO_OBIS_AL_CMD_CS_GETSTDDATA  = "0-128:131.0.4*3" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_GETSTDDATA     = 0x83000403 ;
	public static final String STR_EAO_OBIS_AL_CMD_CS_REQSTDDATA = "0-128:131.0.4*4" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_REQSTDDATA   = 0x83000404 ;
	public static final String STR_EAO_OBIS_AL_CMD_CS_ABOSTDDATA  = "0-128:131.0.4*5" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_ABOSTDDATA    = 0x83000405 ;
	public static final String STR_EAO_OBIS_AL_CMD_CS_GETMONITOR  = "0-128:131.0.4*6" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_GETMONITOR    = 0x83000406 ;
	public static final String STR_EAO_OBIS_AL_CMD_CS_REQMONITOR = "0-128:131.0.4*7" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_REQMONITOR   = 0x83000407 ;
	public static final String STR_EAO_OBIS_AL_CMD_CS_ABOMONITOR  = "0-128:131.0.4*8" ;
	public static final int    N_EAO_OBIS_AL_CMD_CS_ABOMONITOR    = 0x83000408 ;
	public static final String STR_EAO_OBIS_AL_CMD_SCR_ABOSCRIPT   = "0-128:131.0.4*9" ;
	public static final int    N_EAO_OBIS_AL_CMD_SCR_ABOSCRIPT     = 0x83000409 ;
	public static final String STR_EAO_OBIS_AL_CMD_SCR_GETSCRSTATE = "0-128:131.0.4*10" ;
	public static final int    N_EAO_OBIS_AL_CMD_SCR_GETSCRSTATE   = 0x8300040A ;
	public static final String STR_EAO_OBIS_AL_CMD_SCR_REQSCRIPT   = "0-128:131.0.4*11" ;
	public static final int    N_EAO_OBIS_AL_CMD_SCR_REQSCRIPT     = 0x8300040B ;
	/**
	 * Subgroup E=5, F 0 to 13: 131.0.5*13 gives 0x8300050D, the highest F in this file.
	 */
	public static final String STR_EAO_OBIS_AL_CMD_DS_CLOSE   = "0-128:131.0.5*0" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_CLOSE     = 0x83000500 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_COLLIST   = "0-128:131.0.5*1" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_COLLIST     = 0x83000501 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_GET_INFO  = "0-128:131.0.5*2" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_GET_INFO    = 0x83000502 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_IDLIST = "0-128:131.0.5*3" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_IDLIST   = 0x83000503 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_MDLIST  = "0-128:131.0.5*4" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_MDLIST    = 0x83000504 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_OPEN    = "0-128:131.0.5*5" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_OPEN      = 0x83000505 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_QUERY   = "0-128:131.0.5*6" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_QUERY     = 0x83000506 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_REDUCED = "0-128:131.0.5*7" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_REDUCED   = 0x83000507 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_RESMETA = "0-128:131.0.5*8" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_RESMETA   = 0x83000508 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_RESULT  = "0-128:131.0.5*9" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_RESULT    = 0x83000509 ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_SCLIST  = "0-128:131.0.5*10" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_SCLIST    = 0x8300050A ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_TABLIST = "0-128:131.0.5*11" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_TABLIST   = 0x8300050B ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_VALUES = "0-128:131.0.5*12" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_VALUES   = 0x8300050C ;
	public static final String STR_EAO_OBIS_AL_CMD_DS_MDLSET = "0-128:131.0.5*13" ;
	public static final int    N_EAO_OBIS_AL_CMD_DS_MDLSET   = 0x8300050D ;
	/**
	 * Int form only, with no text or NF partner. Read by the same byte rule it is 131.0.6*10, a
	 * subgroup no other constant uses.
	 */
	public static final int   N_SML_GETTASKPARAMETER_REQ     = 0x8300060A ;
	/**
	 * Also int only; by the byte rule this is 131.1.1*1, the only command value here with D other
	 * than 0.
	 */
	public static final int   N_SML_SETDASTASKSTATE_REQ      = 0x83010101 ;

	/**
	 * NF strings only, with no int form. All share A=0, B=128, C=0x84 and D=0. E=1 marks this
	 * block and F numbers its entries 0 to 8.
	 */
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_UNKNOWN  = "008084000100" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_FLAGFIELD= "008084000101" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_FRAMEFORMAT= "008084000102" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_DESTADR  = "008084000103" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_SRCADR   = "008084000104" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_CTRL     = "008084000105" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_HCS      = "008084000106" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_INFO     = "008084000107" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_LL_FCS      = "008084000108" ;
	/**
	 * Same prefix with E=2; F counts 0 to 4 here.
	 */
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_AL_UNKNOWN      = "008084000200" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_AL_LLC_DSTSAP   = "008084000201" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_AL_LLC_SRCSAP   = "008084000202" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_AL_LLC_QUALITY  = "008084000203" ;
	public static final String STR_EAO_OBIS_NF_EPA_DLMS_AL_LLC_INFO     = "008084000204" ;

	/**
	 * Still E=2: F=5 continues the run above, and the two entries that follow jump to F=0x80 and
	 * 0x81, which is 128 and 129.
	 */
	public static final String STR_EAO_OBIS_NF_EPA_COSEM_SERVICE_UNKNOWN= "008084000205" ;
	public static final String STR_EAO_OBIS_NF_EPA_COSEM_AXDR_VAS_SELECTOR = "008084000280" ;
	public static final String STR_EAO_OBIS_NF_EPA_COSEM_AXDR_VAS_DATA     = "008084000281" ;

	/**
	 * E=3 block of the same prefix, F 0 to 4.
	 */
	public static final String STR_EAO_OBIS_NF_EPA_SAP_UNKNOWN          = "008084000300" ;
	public static final String STR_EAO_OBIS_NF_EPA_SAP_COSEM_AL         = "008084000301" ;
	public static final String STR_EAO_OBIS_NF_EPA_SAP_COSEM_AL_SERVICE = "008084000302" ;
	public static final String STR_EAO_OBIS_NF_EPA_SAP_COSEM_LL_HDLC    = "008084000303" ;
	public static final String STR_EAO_OBIS_NF_EPA_SAP_COSEM_LL_LLC     = "008084000304" ;

	/**
	 * These text/NF pairs use A-B prefixes other than 0-128 and mostly F=255. Each NF string is
	 * the six fields in hex: "0-0:1.0.0*255" gives 00 00 01 00 00 FF. They have no int form, and
	 * one would lose the A and B fields.
	 */
	public static final String STR_EAO_OBIS_TIMESTAMP                 = "0-0:1.0.0*255" ;
	public static final String STR_EAO_OBIS_NF_TIMESTAMP              = "0000010000FF" ;
	/**
	 * Fields above 9 turn into two hex digits each: 96, 240 and 12 become 60, F0 and 0C, giving
	 * "000060F00CFF".
	 */
	public static final String STR_EAO_OBIS_SELMA_PILOT_STATUS       = "0-0:96.240.12*255" ;
	public static final String STR_EAO_OBIS_NF_SELMA_PILOT_STATUS    = "000060F00CFF" ;
	public static final String STR_EAO_OBIS_P_PLUS_NO_TARIF          = "1-0:1.5.0*255" ;
	public static final String STR_EAO_OBIS_NF_P_PLUS_NO_TARIF       = "0100010500FF" ;
	public static final String STR_EAO_OBIS_E_PLUS_NO_TARIF          = "1-0:1.8.0*255" ;
	public static final String STR_EAO_OBIS_NF_E_PLUS_NO_TARIF       = "0100010800FF" ;
	/**
	 * Here E is 255 as well as F, so the NF string ends in "FFFF", unlike the entry just above it,
	 * which ends in "00FF".
	 */
	public static final String STR_EAO_OBIS_E_PLUS_FF_TARIF          = "1-0:1.8.255*255" ;
	public static final String STR_EAO_OBIS_NF_E_PLUS_FF_TARIF       = "01000108FFFF" ;
	/**
	 * A=1, B=0, C=96: 1-0:96.5.5*255 gives 01 00 60 05 05 FF.
	 */
	public static final String STR_EAO_OBIS_EHZ_STATUS               = "1-0:96.5.5*255" ;
	public static final String STR_EAO_OBIS_NF_EHZ_STATUS            = "0100600505FF" ;
	public static final String STR_EAO_OBIS_UTILITY_NO_0             = "1-0:0.0.0*255" ;
	public static final String STR_EAO_OBIS_NF_UTILITY_NO_0          = "0100000000FF" ;
	/**
	 * E=255 as in the tariff entry above; "0-0:96.1.255*255" gives "00006001FFFF".
	 */
	public static final String STR_EAO_OBIS_SERIAL_NO                = "0-0:96.1.255*255" ;
	public static final String STR_EAO_OBIS_NF_SERIAL_NO             = "00006001FFFF" ;
	
	/**
	 * Column indexes into each row of the unit table below: index 0 holds the NF code, index 1 the
	 * unit text.
	 */
	public static final int N_EAO_OBIS_UNIT_LIST_COL_CODE = 0 ;
	public static final int N_EAO_OBIS_UNIT_LIST_COL_UNIT = 1 ;
	/**
	 * Thirty rows, each a two-element row of NF code and unit, read with these column indexes.
	 * Every code has A=1, B=255, E=255 and F=255. D is 0x08, 0x09 or 0x1D (29), one block of ten
	 * rows each, and C runs 1 to 10 in each block. The unit follows C alone: C 1 and 2 give "Wh",
	 * C 3 to 8 give "varh", C 9 and 10 give "VAh". For example, "01FF0609FFFF" has C=6 and maps to
	 * "varh". Rows are not sorted, so a lookup has to compare codes. final fixes only the array
	 * reference: its elements can still be written, and every user of the interface shares them.
	 */
	public static final String STR_EAO_OBIS_UNIT_LIST[][] = {
			{ "01FF0108FFFF",      "Wh" }
		/*                          1*/,{ "01FF0208FFFF",      "Wh" }
		/*                          2*/,{ "01FF0308FFFF",      "varh" }
		/*                          3*/,{ "01FF0408FFFF",      "varh" }
		/*                          4*/,{ "01FF0508FFFF",      "varh" }
		/*                          5*/,{ "01FF0608FFFF",      "varh" }
		/*                          6*/,{ "01FF0708FFFF",      "varh" }
		/*                          7*/,{ "01FF0808FFFF",      "varh" }
		/*                          8*/,{ "01FF0908FFFF",      "VAh" }
		/*                          9*/,{ "01FF0A08FFFF",      "VAh" }
		/*                         10*/,{ "01FF0109FFFF",      "Wh" }
		/*                         11*/,{ "01FF0209FFFF",      "Wh" }
		/*                         12*/,{ "01FF0309FFFF",      "varh" }
		/*                         13*/,{ "01FF0409FFFF",      "varh" }
		/*                         14*/,{ "01FF0509FFFF",      "varh" }
		/*                         15*/,{ "01FF0609FFFF",      "varh" }
		/*                         16*/,{ "01FF0709FFFF",      "varh" }
		/*                         17*/,{ "01FF0809FFFF",      "varh" }
		/*                         18*/,{ "01FF0909FFFF",      "VAh" }
		/*                         19*/,{ "01FF0A09FFFF",      "VAh" }
		/*                         20*/,{ "01FF011DFFFF",      "Wh" }
		/*                         21*/,{ "01FF021DFFFF",      "Wh" }
		/*                         22*/,{ "01FF031DFFFF",      "varh" }
		/*                         23*/,{ "01FF041DFFFF",      "varh" }
		/*                         24*/,{ "01FF051DFFFF",      "varh" }
		/*                         25*/,{ "01FF061DFFFF",      "varh" }
		/*                         26*/,{ "01FF071DFFFF",      "varh" }
		/*                         27*/,{ "01FF081DFFFF",      "varh" }
		/*                         28*/,{ "01FF091DFFFF",      "VAh" }
		/*                         29*/,{ "01FF0A1DFFFF",      "VAh" }
	} ;

}
