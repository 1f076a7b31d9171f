package de.pririria.pack.eao;

// ====================================================
/** EAO_Finals ... package wide FINAL definitions of EAO classes <br>
 *  <br>
 */

public interface EAO_Finals {

// ------------------------------------------------------

   /** Last built Info */
   public static final String LASTBUILT   = " 10-März-2007 ";
   /**
    * Returned as is by EAO_Info.getPackName; the leading and trailing blanks are part of the
    * value.
    */
   public static final String PACK_NAME   = " EAO - ACMECORP-Atomic-Objects";
   public static final String COPYRIGHT   = " (C) ACMECORP Ltd, Exampletown, 2004 ff. ";
   /**
    * Resource path in slash form, relative to the classpath root, given without file extension.
    */
   public static final String RES_DEFAULT = "de/pririria/pack/eao/EAO_Default";

// ------------------------------------------------------

   public static final int N_KEY = 0;
   /**
    * N_KEY and N_VAL index a two-element key/value array.
    */
   public static final int N_VAL = 1;
   /**
    * Length of that key/value array; it must stay one larger than the highest of N_KEY and N_VAL.
    */
   public static final int N_SIZE_KEY_VAL_ARRAY = 2;

   /**
    * Integer encoding of booleans; any other value is neither of these two constants.
    */
   public static final int N_BOOLEAN_TRUE = 1;
   public static final int N_BOOLEAN_FALSE = 0;

   // InputDataInfo - ValueType ----- BEG

   /** ValueType: application specific ...  */
  public static final int N_VALTYP_APPL          = 1000;

   /** ValueType: unknown data type  */
   public static final int N_VALTYP_UNKNOWN       = 0;

   /** ValueType: data type string  */
   public static final int N_VALTYP_STRING        = 1;

   /** ValueType: data type long */
   public static final int N_VALTYP_LONG          = 2;

   /** ValueType: data type double */
   public static final int N_VALTYP_DOUBLE        = 3;

   /** ValueType: data type boolean */
   public static final int N_VALTYP_BOOLEAN       = 4;

   /** ValueType: data type date */
   public static final int N_VALTYP_DATE          = 5;

   /** ValueType: data type time */
   public static final int N_VALTYP_TIME          = 6;

   /** ValueType: data type timestamp */
   public static final int N_VALTYP_TIMESTAMP     = 7;

   /** ValueType: data type string-representation of complex date */
   public static final int N_VALTYP_STR_DATE      = 8;

   /** ValueType: data type string-representation of complex time */
   public static final int N_VALTYP_STR_TIME      = 9;

   /** ValueType: data type string-representation of complex timestamp */
   public static final int N_VALTYP_STR_TIMESTAMP = 10;

   /** ValueType: data type object */
   public static final int N_VALTYP_OBJECT        = 11;

   /** ValueType: data type Vector, Object (Container) */
   public static final int N_VALTYP_VECTOR        = 12;

   /** ValueType: data type color */
   public static final int N_VALTYP_COLOR        = 13;

   /** ValueType: data type java.awt.Font (Font) */
   public static final int N_VALTYP_FONT         = 14;

   /** ValueType: data type javax.swing.JButton (EAO_JButton) */
   public static final int N_VALTYP_BUTTON       = 15;

   /** ValueType: data type javax.swing.JCheckBox (EAO_JCheckBox) */
   public static final int N_VALTYP_CHECKBOX     = 16;

   /** ValueType: data type javax.swing.JComboBox (EAO_JComboBox) */
   public static final int N_VALTYP_COMBOBOX     = 17;

   /** ValueType: data type EAO PropEntry (EAO_PropEntry) */
   public static final int N_VALTYP_EAO_PROPENTRY = 18;

   /** ValueType: data type int (int32)  */
   public static final int N_VALTYP_INT           = 19;

   /** ValueType: data type float  */
   public static final int N_VALTYP_FLOAT         = 20;

   /** ValueType: data type EMU interface chooser  */
   public static final int N_VALTYP_EMU_IFACHOOSER = 21;

   /** ValueType: data type javax.swing.JLabel (EAO_JLabel) */
   public static final int N_VALTYP_LABEL         = 22;

   /** ValueType: data type javax.swing.JTextField (EAO_JTextField) */
   public static final int N_VALTYP_TEXTFIELD     = 23;

   /** ValueType: data type byte (int8) */
   public static final int N_VALTYP_BYTE          = 24;

   /** ValueType: data type short (int16)  */
   public static final int N_VALTYP_SHORT         = 25;

   /** ValueType: data type byte-array  */
   public static final int N_VALTYP_BYTE_ARRAY    = 26;

   /** ValueType: data type unsigned short (uint16) */
   public static final int N_VALTYP_USHORT        = 27;

   /** ValueType: data type unsigned int (uint32) */
   public static final int N_VALTYP_UINT          = 28;

   /** ValueType: data type unsigned long (uint64) */
   public static final int N_VALTYP_ULONG         = 29;

   /** ValueType: data type EDIS z4 */
   public static final int N_VALTYP_EDIS_Z4       = 30;
   /** ValueType: data type EDIS zs5 */
   public static final int N_VALTYP_EDIS_ZS5      = 31;
   /** ValueType: data type EDIS z6 */
   public static final int N_VALTYP_EDIS_Z6       = 32;
   /** ValueType: data type EDIS zs7 */
   public static final int N_VALTYP_EDIS_ZS7      = 33;
   /** ValueType: data type EDIS zst10 */
   public static final int N_VALTYP_EDIS_ZST10    = 34;
   /** ValueType: data type EDIS zsts11 */
   public static final int N_VALTYP_EDIS_ZSTS11   = 35;
   /** ValueType: data type EDIS zst12 */
   public static final int N_VALTYP_EDIS_ZST12    = 36;
   /** ValueType: data type EDIS zsts13 */
   public static final int N_VALTYP_EDIS_ZSTS13   = 37;

   /** ValueType: data type EDIS d6 */
   public static final int N_VALTYP_EDIS_D6       = 38;
   /** ValueType: data type EDIS ds7 */
   public static final int N_VALTYP_EDIS_DS7      = 39;

   /** ValueType: data type TLZ Standard-Info */
   public static final int N_VALTYP_TLZ_SI        = 40;

   /** ValueType: data type EAO timestamp (decomposed) */
   public static final int N_VALTYP_EAO_TIMESTAMP = 41;

   // InputDataInfo - ValueType ----- END

// ------------------------------------------------------

   public static final int N_PETAB_IDX_NLAST_NAME = 0;  // [0][0]: Name
   /**
    * Second index into a property table row, as in [0][1]; the three indices must stay distinct
    * and below 3.
    */
   public static final int N_PETAB_IDX_NLAST_TYPE = 1;  // [0][1]: Type
   /**
    * With NAME 0 and TYPE 1, DATA at 2 makes each row three elements long.
    */
   public static final int N_PETAB_IDX_NLAST_DATA = 2;  // [0][2]: Data

// ------------------------------------------------------
}
