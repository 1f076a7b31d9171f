/*
 * Holds only static final constants and has no methods, so nothing here runs or keeps state beyond
 * class initialisation. The values fall into groups: padded build and package strings, numeric
 * codes for the EDIS and OBIS systems, COSEM class ids, element defaults, media, measurement
 * quantities and Messart, and resource and error keys of the form STR_COSEM_ or a numbered prefix.
 * Numeric codes and text keys are tied together by position: STR_ARR_MESSGROESSE and
 * STR_ARR_MESSART are indexed directly by a code to yield a key. The group tables are read row by
 * row, with the INT_IDX_*_GROUP_E_P constants selecting the column.
 */
package de.pririria.pack.emet.ecosem;

/***
 *  Aufzählung aller globalen Konstanten in 
 *  ECOSEM
 */

public class ECOSEM_Finals {
    /**
     * ECOSEM_Info.getLastbuilt returns this value unchanged, including the spaces at both ends, so
     * any text built from it contains that padding.
     */
    public static final String LASTBUILT = " 12-Oktober-2005 ";
    /**
     * ECOSEM_Info.getPackName returns this padded label. It is unrelated to
     * ECOSEM_Info.getJavaName, which reads the real Java package name from the loaded class.
     */
    public static final String PACK_NAME = " ECOSEM ";
    /**
     * ECOSEM_Info.getCopyright returns this string unchanged, padding included.
     */
    public static final String COPYRIGHT = " (C) Beispiel Firma AG, Musterstadt, 2003 ff ";
  
    public static final boolean B_PRINTSTACKTRACE = true;
    /**
     * Has the value -1, the same as N_DEFAULT_F and the last entry of each BYARR_EDIS_ array
     * below.
     */
    public static final int INT_EMPTY = -1;

    // Kennzeichen des Bezeichnungssystems (EDIS/OBIS)
    public static final int N_KZ_SYSTEM_EDIS = 1;
    /**
     * Differs from N_KZ_SYSTEM_EDIS (1). The tables further down come in matching _EDIS and _OBIS
     * pairs, one set for each of these two systems.
     */
    public static final int N_KZ_SYSTEM_OBIS = 2;

    // Konstanten für Data Objekte
    public static final int INT_CLASSID_DATA = 1;
    /**
     * Each class id in this block is paired with a version constant. Data, Register and Demand
     * Register use the odd ids 1, 3 and 5, all with version 0.
     */
    public static final int INT_VERSION_DATA = 0;
    
    // Konstanten für Register Objekte
    public static final int INT_CLASSID_REGISTER = 3;
    public static final int INT_VERSION_REGISTER = 0;

    // Konstanten für Demand Register Objekte
    public static final int INT_CLASSID_DEMANDREGISTER = 5;
    public static final int INT_VERSION_DEMANDREGISTER = 0;
  
    // Konstanten für die EDIS-Registerobjekte -----------------------------------------------
    // Der Record eines geberEDIS-Registers besteht hat 6 Elemente: A,B,C,D,E,F
    // Default-Werte für die Elemente A...F.
    public static final int N_DEFAULT_A = 0;          // System 
    public static final int N_DEFAULT_B = 0;          // Version
    /**
     * C, D and E default to -2 rather than -1, so a defaulted element stays distinguishable from
     * the INT_EMPTY marker that F defaults to.
     */
    public static final int N_DEFAULT_C = -2;         // Kanal-Defaultwert
    public static final int N_DEFAULT_D = -2;         // Default Meas-Type
    /**
     * The value -2 lies outside the build mode codes N_BUILD_MAX_1 to N_BUILD_MAX_123_VERS2 (1 to
     * 3), so a defaulted build mode never equals a real mode.
     */
    public static final int N_DEFAULT_E = -2;         // Buildmode
    public static final int N_DEFAULT_F = -1;
    // statische EDIS-Defaultwerte ----------------------------------------------------------
    public static final int INT_INDEX_NO_UNIT = 0;
    public static final String STR_EDIS_MED_EL_CH_1 = "1.1.";
    public static final String STR_EDIS_COUNTER_VV = "0.1.0"; //Count
    /**
     * The six entries give the elements A to F in order, matching N_LEN_LOGNAME. The three dotted
     * numbers of STR_EDIS_COUNTER_VV reappear at C, D and E, A and B are 0, and F is -1. The ZST
     * and REG_PERIOD pairs below follow the same layout.
     */
    public static final byte[] BYARR_EDIS_COUNTER_VV = {0,0,0,1,0,-1};
    public static final String STR_EDIS_ZST_VV = "0.1.2";
    public static final byte[] BYARR_EDIS_ZST_VV = {0,0,0,1,2,-1};
    public static final String STR_EDIS_REG_PERIOD = "0.8.4"; //Regisperi
    public static final byte[] BYARR_EDIS_REG_PERIOD = {0,0,0,8,4,-1};
    /**
     * A literal unit text, not an STR_COSEM_ resource key, unlike most strings in this class.
     */
    public static final String STR_UNIT_REG_PERIOD = "min";
    //--------------------------------------------------------------------------------------

    //BuildModes des geberEDIS Registerobjekts
    public static final int N_BUILD_MAX_1 = 1;
    public static final int N_BUILD_MAX_123_VERS1 = 2;
    /**
     * Modes 2 and 3 are two variants of the same build named 123. Together with N_BUILD_MAX_1 they
     * form the range 1 to 3, and N_DEFAULT_E lies outside it.
     */
    public static final int N_BUILD_MAX_123_VERS2 = 3;
    //--------------------------------------------------------------------------------------

    // Resourcebundle und Resource-Keys für das geberEDIS-Registerobjekt.
    public static final String RES_TEXTE = "de/pririria/pack/emet/ecosem/ECOSEM_Texte";
    /**
     * EDIS and OBIS are plain labels, not keys with the STR_COSEM_ prefix used by the other
     * strings in this block.
     */
    public static final String STR_EDIS = "EDIS";
    public static final String STR_OBIS = "OBIS";
    public static final String STR_MEDIUM = "STR_COSEM_MEDIUM";
    public static final String STR_KANAL = "STR_COSEM_KANAL";
    public static final String STR_MESSGROESSE = "STR_COSEM_MESSGROESSE";
    public static final String STR_MESSART = "STR_COSEM_MESSART";
    public static final String STR_TARIF = "STR_COSEM_TARIF";
    public static final String STR_VORWERT = "STR_COSEM_VORWERT";

    // Resource-Keys für die OBIS-Elemente
    public static final String STR_OBIS_M = "STR_COSEM_MEDIUM";
    /**
     * The STR_OBIS_ constants hold exactly the same key strings as STR_MEDIUM through STR_VORWERT,
     * so the OBIS elements M, C, GG, AA, T and VV resolve to the same texts as the EDIS element
     * labels. Each constant is a separate literal, so editing one set leaves the other unchanged.
     */
    public static final String STR_OBIS_C = "STR_COSEM_KANAL";
    public static final String STR_OBIS_GG = "STR_COSEM_MESSGROESSE";
    public static final String STR_OBIS_AA = "STR_COSEM_MESSART";
    public static final String STR_OBIS_T = "STR_COSEM_TARIF";
    public static final String STR_OBIS_VV = "STR_COSEM_VORWERT";


    /**
     * The key for an element or value with no definition. Lookups that find no matching key can
     * fall back to it.
     */
    public static final String STR_NOTDEF = "STR_COSEM_NOT_DEFINED";
    // Verwendete Medien ---------------------------------------------------------------------
    // Konstante Parameter der verwendeten Medien
    public static final int INT_M_1 = 1;
    /**
     * Codes 2 to 5 and 10 carry the Fremdmedium remark. Only the remaining codes 1, 6, 7, 8 and 9
     * have an STR_M_ resource key below.
     */
    public static final int INT_M_2 = 2;        // Fremdmedium
    public static final int INT_M_3 = 3;        // Fremdmedium
    public static final int INT_M_4 = 4;        // Fremdmedium
    public static final int INT_M_5 = 5;        // Fremdmedium
    public static final int INT_M_6 = 6;
    public static final int INT_M_7 = 7;
    public static final int INT_M_8 = 8;
    public static final int INT_M_9 = 9;
    public static final int INT_M_10 = 10;      // Fremdmedium
    // Resource-Keys für die gültigen Medien, z.B. "ELEKTRIZITÄT"
    public static final String STR_M_1 = "STR_COSEM_ELEKTRIZITAET";
    // Die gültigen Medien
    public static final String STR_M_6 = "STR_COSEM_WAERME";
    /**
     * The name suffixes follow the INT_M_ codes. STR_M_7 belongs to INT_M_7, and no key exists for
     * the Fremdmedium codes.
     */
    public static final String STR_M_7 = "STR_COSEM_GAS";
    public static final String STR_M_8 = "STR_COSEM_KALTWASSER";
    public static final String STR_M_9 = "STR_COSEM_WARMWASSER";
    //---------------------------------------------------------------------------------------

   //---------------------------------------------------------------------------------------
    // Konstantes-------------------------------------------------------------------------------
    public static final String STR_PLUS_A = "STR_COSEM_PLUS_A";
    /**
     * None of the PLUS/MINUS keys or the plain STR_Q1 to STR_Q4 keys appear in
     * STR_ARR_MESSGROESSE. That table is built from the POS/NEG and BLIND keys further down.
     */
    public static final String STR_MINUS_A = "STR_COSEM_MINUS_A";
    public static final String STR_PLUS_R = "STR_COSEM_PLUS_R";
    public static final String STR_MINUS_R = "STR_COSEM_MINUS_R";
    public static final String STR_PLUS_ST = "STR_COSEM_PLUS_ST";
    public static final String STR_MINUS_ST = "STR_COSEM_MINUS_ST";
    public static final String STR_PLUS_P = "STR_COSEM_PLUS_P";
    public static final String STR_MINUS_P = "STR_COSEM_MINUS_P";
    public static final String STR_PLUS_Q = "STR_COSEM_PLUS_Q";
    public static final String STR_MINUS_Q = "STR_COSEM_MINUS_Q";
    public static final String STR_Q1 =  "STR_COSEM_Q1";
    public static final String STR_Q2 =  "STR_COSEM_Q2";
    public static final String STR_Q3 =  "STR_COSEM_Q3";
    public static final String STR_Q4 =  "STR_COSEM_Q4";
    public static final String STR_PLUS_S = "STR_COSEM_PLUS_S";
    public static final String STR_MINUS_S = "STR_COSEM_MINUS_S";
    /**
     * These keys, together with the Q BLIND keys, fill positions 1 to 10 of STR_ARR_MESSGROESSE.
     */
    public static final String STR_POS_WIRK = "STR_COSEM_POS_WIRK";
    public static final String STR_NEG_WIRK = "STR_COSEM_NEG_WIRK";
    public static final String STR_POS_BLIND = "STR_COSEM_POS_BLIND";
    public static final String STR_NEG_BLIND = "STR_COSEM_NEG_BLIND";
    public static final String STR_POS_SCHEIN= "STR_COSEM_POS_SCHEIN";
    public static final String STR_NEG_SCHEIN= "STR_COSEM_NEG_SCHEIN";
    /**
     * The texts differ from STR_Q1 to STR_Q4 (STR_COSEM_BLIND_Q1 against STR_COSEM_Q1), so the two
     * sets resolve to separate resource entries.
     */
    public static final String STR_Q1_BLIND =  "STR_COSEM_BLIND_Q1";
    public static final String STR_Q2_BLIND =  "STR_COSEM_BLIND_Q2";
    public static final String STR_Q3_BLIND =  "STR_COSEM_BLIND_Q3";
    public static final String STR_Q4_BLIND =  "STR_COSEM_BLIND_Q4";

    // Resource-Keys der Messgrößen, gültige Indizes
    // INT_MESSGROESSE_MIN bis INT_MESSGROESSE_MAX
    public static final int INT_MESSGROESSE_MIN = 1;
    /**
     * Equals the last index of the eleven-entry STR_ARR_MESSGROESSE, whose slot 0 is null, so MIN
     * to MAX covers exactly the non-null slots.
     */
    public static final int INT_MESSGROESSE_MAX = 10;
    /**
     * Indexed directly by the quantity code. Code 3 yields STR_POS_BLIND, 9 yields STR_POS_SCHEIN,
     * 0 yields null, and 11 or any negative code throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] STR_ARR_MESSGROESSE = {
         null, STR_POS_WIRK, STR_NEG_WIRK, STR_POS_BLIND,
         STR_NEG_BLIND, STR_Q1_BLIND, STR_Q2_BLIND, STR_Q3_BLIND,
         STR_Q4_BLIND,  STR_POS_SCHEIN, STR_NEG_SCHEIN
    };
    //---------------------------------------------------------------------------------------

    // Konstanten für die logischen Gruppenobjekte ------------------------------------------
    // Literale der logischen Gruppenobjekte
    public static final int INT_GLOBAL_POWER = 1000;    // Gruppenobjekt Leistung
    /**
     * Group codes start at 1000, well above the largest Messart code (30), so a group code and a
     * Messart code held in the same int never coincide.
     */
    public static final int INT_GLOBAL_ENERGY_ABS = 1001;// Gruppenobjekt Energie abs.
    public static final int INT_GLOBAL_ENERGY_REL = 1002;// Gruppenobjekt Energie rel

    // Parameter für das Gruppenobjekt für EDIS
    // Typen der unteren Gruppenobjekte 3.Dimension
    public final static int[] INT_ARR_MEMBER_POWER_EDIS = {4, 5, 14, 15, 24, 25, 27,28  };
    /**
     * The members are Messart codes from this class. Power takes 4, 5, 14, 15, 24, 25, 27 and 28
     * (current and last mean values of each series), absolute energy takes INT_ENERGIE (8), and
     * relative energy takes 9, 29 and 30.
     */
    public final static int[] INT_ARR_MEMBER_ENERGY_ABS_EDIS = {8 };
    public final static int[] INT_ARR_MEMBER_ENERGY_REL_EDIS = {9, 29, 30};

    // Parameter für das Gruppenobjekt für OBIS
    // Typen der unteren Gruppenobjekte 3.Dimension
    public final static int[] INT_ARR_MEMBER_POWER_OBIS = {4, 5, 14, 15, 24, 25, 27,28  };
    /**
     * Power members match the EDIS list. Code 9 (INT_ENERGIE_REL) moves from the relative to the
     * absolute group, so OBIS relative energy holds only the time integrals 29 and 30.
     */
    public final static int[] INT_ARR_MEMBER_ENERGY_ABS_OBIS = {8, 9 };
    public final static int[] INT_ARR_MEMBER_ENERGY_REL_OBIS = {29, 30};

    // Spalten je Zeile: siehe INT_IDX_ORI/POW/EN_ABS/EN_REL_GROUP_E_P
    public final static int[][] INT_ARR2_GROUP_E_P_EDIS = {
            {4, 5, 8, 9},{5, 5, 8, 9},{8, 5, 8, 9},{9, 5, 8, 9},{14, 5, 8, 9},{15, 5, 8, 9},{24, 5, 8, 9},{25, 5, 8, 9}
    };
    /**
     * Each row holds a Messart code followed by its power, absolute energy and relative energy
     * group codes. In the OBIS table, rows starting with 28 or 30 map to power 28 and relative 30,
     * and every other row maps to 27 and 29. The EDIS table maps every row to 5, 8 and 9 and has
     * no rows for codes 27 to 30.
     */
    public final static int[][] INT_ARR2_GROUP_E_P_OBIS = {
            {4,27,8,29},{5,27,8,29},{8,27,8,29},{9,27,8,29},{14,27,8,29},{15,27,8,29},{24,27,8,29},{25,27,8,29},{27,27,8,29},{28,28,8,30},{29,27,8,29},{30,28,8,30}
    };

    /**
     * Column indexes into the INT_ARR2_GROUP_E_P tables. For example, INT_ARR2_GROUP_E_P_OBIS[9]
     * is {28,28,8,30}, so reading it at INT_IDX_POW_GROUP_E_P gives 28 and at
     * INT_IDX_EN_REL_GROUP_E_P gives 30.
     */
    public static final int INT_IDX_ORI_GROUP_E_P = 0;
    public static final int INT_IDX_POW_GROUP_E_P = 1;
    public static final int INT_IDX_EN_ABS_GROUP_E_P = 2;
    public static final int INT_IDX_EN_REL_GROUP_E_P = 3;

    // Literale der Messart in OBIS Notation.
    public static final int INT_KUM_MINIMUM = 1;
    public static final int INT_KUM_MAXIMUM = 2;
    public static final int INT_MINIMUM = 3;
    public static final int INT_AKT_LEISTUNG = 4;
    public static final int INT_LETZT_MITTWERT = 5;
    public static final int INT_MAXIMUM= 6;
    /**
     * The codes skip 7, which is why STR_ARR_MESSART holds null at position 7.
     */
    public static final int INT_ENERGIE = 8;
    public static final int INT_ENERGIE_REL = 9;
    public static final int INT_ZEIT_INTEGRAL_3 = 10;
    public static final int INT_KUM_MINIMUM_2 = 11;
    public static final int INT_KUM_MAXIMUM_2 = 12;
    public static final int INT_MINIMUM_2 = 13;
    /**
     * The second series is the first series plus 10 (4 to 14, 6 to 16), and the third series
     * further below is the first plus 20 (1 to 21, 6 to 26).
     */
    public static final int INT_AKT_LEISTUNG_2 = 14;
    public static final int INT_LETZT_MITTWERT_2 = 15;
    public static final int INT_MAXIMUM_2  = 16;
    /**
     * The codes skip 17 to 20, matching the four null slots in STR_ARR_MESSART.
     */
    public static final int INT_KUM_MINIMUM_3  = 21;
    public static final int INT_KUM_MAXIMUM_3  = 22;
    public static final int INT_MINIMUM_3 = 23;
    public static final int INT_AKT_LEISTUNG_3= 24;
    public static final int INT_LETZT_MITTWERT_3 = 25;
    public static final int INT_MAXIMUM_3 = 26;
    /**
     * Codes 27 to 30 are the last four positions of STR_ARR_MESSART, so 30 is the highest index it
     * accepts.
     */
    public static final int INT_LETZT_MITTWERT_5 = 27;
    public static final int INT_LETZT_MITTWERT_6 = 28;
    public static final int INT_ZEIT_INTEGRAL_5 = 29;
    public static final int INT_ZEIT_INTEGRAL_6 = 30;

    // Resource-Keys für die OBIS-Messarten
    public static final String STR_KUM_MINIMUM = "STR_COSEM_KUMULATIV_MINIMUM";
    public static final String STR_KUM_MAXIMUM = "STR_COSEM_KUMULATIV_MAXIMUM";
    public static final String STR_MINIMUM = "STR_COSEM_MINIMUM";
    /**
     * Sits at position 4 of STR_ARR_MESSART, the slot for INT_AKT_LEISTUNG, so the code name and
     * the key name differ there.
     */
    public static final String STR_AKT_MITTELWERT = "STR_COSEM_AKTUELLER_MITTELWERT";
    public static final String STR_LETZTER_MITTELWERT = "STR_COSEM_LETZTER_MITTELWERT";
    public static final String STR_MAXIMUM = "STR_COSEM_MAXIMUM";
    public static final String STR_ENERGIE = "STR_COSEM_ENDERGIE";
    public static final String STR_ENERGIE_REL = "STR_COSEM_ENERGIE_REL";
    /**
     * Occupies position 10, the only code between the first series (1 to 9) and the second (11 to
     * 16).
     */
    public static final String STR_ZEIT_INTEGRAL_3 = "STR_COSEM_ZEIT_INTEGRAL_3";
    public static final String STR_KUM_MINIMUM_2 = "STR_COSEM_KUM_MINIMUM_2";
    public static final String STR_KUM_MAXIMUM_2 = "STR_COSEM_KUM_MAXIMUM_2";
    public static final String STR_MINIMUM_2 = "STR_COSEM_MINIMUM_2";
    public static final String STR_AKT_MITTELWERT_2 = "STR_COSEM_AKTUELLER_MITTELWERT_2";
    public static final String STR_LETZTER_MITTELWERT_2 = "STR_COSEM_LETZTER_MITTELWERT_2";
    public static final String STR_MAXIMUM_2 = "STR_COSEM_MAXIMUM_2";
    public static final String STR_KUM_MINIMUM_3 = "STR_COSEM_KUM_MINIMUM_3";
    public static final String STR_KUM_MAXIMUM_3 = "STR_COSEM_KUM_MAXIMUM_3";
    public static final String STR_MINIMUM_3= "STR_COSEM_MINIMUM_3";
    public static final String STR_AKT_MITTELWERT_3 = "STR_COSEM_AKTUELLER_MITTELWERT_3";
    public static final String STR_LETZTER_MITTELWERT_3 = "STR_COSEM_LETZTER_MITTELWERT_3";
    public static final String STR_MAXIMUM_3 = "STR_COSEM_MAXIMUM_3";
    /**
     * Keys for the series 5 and 6 fill positions 27 to 30 of STR_ARR_MESSART.
     */
    public static final String STR_AKT_MITTELWERT_5 = "STR_COSEM_AKTUELLER_MITTELWERT_5";
    public static final String STR_AKT_MITTELWERT_6 = "STR_COSEM_AKTUELLER_MITTELWERT_6";
    public static final String STR_ZEIT_INTEGRAL_5 = "STR_COSEM_ZEIT_INTEGRAL_5";
    public static final String STR_ZEIT_INTEGRAL_6 = "STR_COSEM_ZEIT_INTEGRAL_6";

    /**
     * The trailing comments give each position. Positions 0, 7 and 17 to 20 hold null, so a lookup
     * there yields null, and any index above 30 throws ArrayIndexOutOfBoundsException. From 0 to 30
     * the position equals the matching INT_ Messart value, e.g. 8 is INT_ENERGIE and holds
     * STR_ENERGIE.
     */
    public static final String[] STR_ARR_MESSART = {
           null,                                    //0
           STR_KUM_MINIMUM,                         //1
           STR_KUM_MAXIMUM,                         //2
           STR_MINIMUM,                             //3
           STR_AKT_MITTELWERT,                      //4
           STR_LETZTER_MITTELWERT,                  //5
           STR_MAXIMUM,                             //6
           null,                                    //7
           STR_ENERGIE,                             //8
           STR_ENERGIE_REL,                         //9
           STR_ZEIT_INTEGRAL_3,                     //10
           STR_KUM_MINIMUM_2,                       //11
           STR_KUM_MAXIMUM_2,                       //12
           STR_MINIMUM_2,                           //13
           STR_AKT_MITTELWERT_2,                    //14
           STR_LETZTER_MITTELWERT_2,                //15
           STR_MAXIMUM_2,                           //16
           null,                                    //17
           null,                                    //18
           null,                                    //19
           null,                                    //20
           STR_KUM_MINIMUM_3,                       //21
           STR_KUM_MAXIMUM_3,                       //22
           STR_MINIMUM_3,                           //23
           STR_AKT_MITTELWERT_3,                    //24
           STR_LETZTER_MITTELWERT_3,                //25
           STR_MAXIMUM_3,                           //26
           STR_AKT_MITTELWERT_5,                    //27
           STR_AKT_MITTELWERT_6,                    //28
           STR_ZEIT_INTEGRAL_5,                     //29
           STR_ZEIT_INTEGRAL_6                      //30
    };
    //---------------------------------------------------------------------------------------

    // Konstanten für die Objekte des geberEDIS-Registers ------------------------------------
    // Resource-Keys für die Kommentare der EDIS-Objekte 0.1.0, 0.1.2 und 0.8.4
    public static final String STR_EDIS_0_1_0 = "STR_COSEM_STAND_DES_VORWERTZAEHLERS";
    /**
     * The three object codes here are the same as STR_EDIS_COUNTER_VV, STR_EDIS_ZST_VV and
     * STR_EDIS_REG_PERIOD, so each fixed EDIS object has its own comment key.
     */
    public static final String STR_EDIS_0_1_2 = "STR_COSEM_ZEITPUNKT_DES_VORWERTES";
    public static final String STR_EDIS_0_8_4= "STR_COSEM_REGISTRIERPERIODE";
    /**
     * The shared comment key for any object other than the three fixed ones above.
     */
    public static final String STR_EDIS_NO_COMMENT= "STR_COSEM_EDIS_NO_COMMENT"; //for other object
    //---------------------------------------------------------------------------------------

    // Default-Längen der Werte für Energie und Leistung
    public static final int N_DEFAULT_LEN_VALUE_ENERGY= 8;
    public static final int N_DEFAULT_LEN_VALUE_POWER= 6;

    // Länge eines logischen Namens ---------------------------------------------------------
    public static final int N_LEN_LOGNAME = 6;
   
    
    // Fehlertext ECOSEM -----------------------------------------------------------------------------------
    public static final String ERR_UNKNOWN= "FFFF_COSEM_Error_Unkown";
    /**
     * Each key starts with a running number. The first two use four digits, later ones use three,
     * and the unknown error uses FFFF. Numbers 005, 007 to 009 and 020 to 023 have no constant
     * here.
     */
    public static final String ERR_VALUEOBJECT_NOTEXIST= "0001_COS_OBJ_VALUEOBJECT_NOTEXIST";
    public static final String ERR_SCALERUNIT_NOTEXIST= "0002_COS_REG_SCALERUNIT_NOTEXIST";
    public static final String ERR_ECOSEM_NO_OBISOBJECTS= "003_ECOSEM_EXP_GEV_NO_OBJETS";
    public static final String ERR_ECOSEM_EXPORT_GEV_NO_STDDATA = "004_ECOSEM_EXPORT_GEV_NO_STDDATA";
    public static final String ERR_ECOSEM_EXPORT_GEV_UNKNOWN_TYPE = "006_ECOSEM_EXPORT_GEV_UNKNOWN_TYPE";
    
    /**
     * Errors from building a logical name. The byte form must be non-null with exactly six
     * elements (N_LEN_LOGNAME), like the BYARR_EDIS_ arrays.
     */
    public static final String ERR_COSEM_LOGNAME_KONSTR_BYARR_NULL               = "010_COSEM_LOGNAME_KONSTR_BYARR_NULL";
    public static final String ERR_COSEM_LOGNAME_KONSTR_BYARR_NO_6_ELEMENTS      = "011_COSEM_LOGNAME_KONSTR_BYARR_NO_6_ELEMENTS";
    public static final String ERR_COSEM_LOGNAME_KONSTR_STRING_NULL              = "012_COSEM_LOGNAME_KONSTR_STRING_NULL";
    /**
     * The string form of a logical name has its own null and length errors, separate from those
     * for the byte array.
     */
    public static final String ERR_COSEM_LOGNAME_KONSTR_STRINGLEN_ERR            = "013_COSEM_LOGNAME_KONSTR_STRINGLEN_ERR";
    public static final String ERR_COSEM_LOGNAME_SLNXX_OUTOFRANGE                = "014_COSEM_LOGNAME_SLNXX_OUTOFRANGE";
    public static final String ERR_COSEM_LOGNAME_GIXX_NULL                       = "015_COSEM_LOGNAME_GIXX_NULL";
    public static final String ERR_COSEM_LOGNAME_GIXX_UNKNOWN_ELEMENT            = "016_COSEM_LOGNAME_GIXX_UNKNOWN_ELEMENT";
    public static final String ERR_COSEM_LOGNAME_CTIA_NO_TRENN                   = "017_COSEM_LOGNAME_CTIA_NO_TRENN";
    public static final String ERR_COSEM_LOGNAME_CTIA_UNKNOWN_LOGNAME            = "018_COSEM_LOGNAME_CTIA_UNKNOWN_LOGNAME";
    public static final String ERR_COSEM_LOGNAME_GIXX_OUTOFRANGE                 = "019_COSEM_LOGNAME_GIXX_OUTOFRANGE";

    /**
     * From this point the prefixes switch to the ECTOOLS, ECTABLE and ECOSEM tool areas, and
     * numbering continues from 024.
     */
    public static final String ERR_ECTOOLS_CZST2L_PARSE_ZSTXX                    = "024_ECTOOLS_CZST2L_PARSE_ZSTXX";
    public static final String ERR_ECTOOLS_CUM_UNKNOWNCUMRULE                    = "025_ECTOOLS_CUM_UNKNOWNCUMRULE";
    public static final String ERR_ECTABLE_GTTBLSTD_ERROR                        = "026_ECTABLE_GTTBLSTD_ERROR";
    public static final String ERR_ECTABLE_GTTBLEORP_ERROR                       = "027_ECTABLE_GTTBLEORP_ERROR";
    public static final String ERR_ECOSEM_EXPORT_GEV_ERROR                       = "028_ECOSEM_EXPORT_GEV_ERROR";
    public static final String ERR_ECOSEM_REGISTER_GC_ERROR                      = "029_ECOSEM_REGISTER_GC_ERROR";
    public static final String ERR_ECOSEM_VALSCALUNIT_NO_UNIT                    = "030_ECOSEM_VALSCALUNIT_NO_UNIT";
    public static final String ERR_ECOSEM_VALSCALUNIT_ERROR_UNIT                 = "031_ECOSEM_VALSCALUNIT_ERROR_UNIT";
    public static final String ERR_ECOSEM_CUM_CUM_ERROR                          = "032_ECOSEM_CUM_CUM_ERROR";
    public static final String ERR_ECOSEM_TOOLS_GIIELN_ERROR                     = "033_ECOSEM_TOOLS_GIIELN_ERROR";        
    public static final String ERR_ECOSEM_TOOLS_GCO_ERROR                        = "034_ECOSEM_TOOLS_GCO_ERROR";        
    public static final String ERR_ECOSEM_TOOLS_AE_ERROR                         = "035_ECOSEM_TOOLS_AE_ERROR";       
    public static final String ERR_ECOSEM_TOOLS_AE_REG_NULL                      = "036_ECOSEM_TOOLS_REG_NULL";       
    public static final String ERR_ECOSEM_TOOLS_SIM_ERROR                        = "037_ECOSEM_TOOLS_SIM_ERROR";
    public static final String ERR_ECOSEM_TOOLS_SIM_REG_NULL                     = "038_ECOSEM_TOOLS_SIM_REG_NULL";
    /**
     * Covers a build mode outside the N_BUILD_MAX_ codes 1 to 3, for example the default -2 from
     * N_DEFAULT_E.
     */
    public static final String ERR_ECOSEM_TOOLS_SIM_UNKNWN_BUILDMODE             = "039_ECOSEM_TOOLS_SIM_UNKNWN_BUILDMODE";
    /**
     * The highest-numbered error key, 040.
     */
    public static final String ERR_ECOSEM_TOOLS_DCO_ERROR                        = "040_ECOSEM_TOOLS_DCO_ERROR";
  
}
