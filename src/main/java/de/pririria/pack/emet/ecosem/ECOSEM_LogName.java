package de.pririria.pack.emet.ecosem;

import java.io.Serializable;
import java.util.ResourceBundle;

/**
 *   Die Klasse beschreibt die Logische Geraetebenennung
 *   (Logical Name) eines COSEM Objektes mithilfe von OBIS OBject IdentificationS
 *   <BR>
 *   Bekannte Konstruktoren <B>ECOSEM_LogName(byte[])</B>, <B>ECOSEM_LogName(String)</B>.
 *   Der Standardkonstruktor setzt die Elemente mit Defaultwerten.
 */
public class ECOSEM_LogName implements Serializable {

   /**
    * Darstellung Stringfomat nur Bereiche C-D, A-B und E-F nur wenn belegt
    */
	public final static int  N_TOSTRING_HIDE_ALLSIDES		= 0x00;
   /**
    * These flags have the same values as the private masks N_MASK_SHOWLEFT and N_MASK_SHOWRIGHT,
    * which getLogNameString tests against. Keep both pairs equal.
    */
   public final static int  N_TOSTRING_SHOW_LEFTSIDE		= 0x01;  // show Bereiche A-D
   public final static int  N_TOSTRING_SHOW_RIGHTSIDE		= 0x02;  // show Bereich E-F

   /**
     * Darstellung in Stringfomat A-F
     */
   public final static int  N_TOSTRING_SHOW_ALLSIDES		= 0x03;     //  N_TOSTRING_SHOW_LEFTSIDE + N_TOSTRING_SHOW_RIGHTSIDE

   /**
    * Kommentar Bereich A
    */
   public final static int N_MASK_COMMENT_A = 0x01;
   /**
    * Kommentar Bereich B
    */
   public final static int N_MASK_COMMENT_B = 0x02;
   /**
    * Kommentar Bereich C
    */
   public final static int N_MASK_COMMENT_C = 0x04;
   /**
    * Kommentar Bereich D
    */
   public final static int N_MASK_COMMENT_D = 0x08;
   /**
    * Kommentar Bereich E
    */
   public final static int N_MASK_COMMENT_E = 0x10;
   /**
    * Kommentar Bereich F
    */
   public final static int N_MASK_COMMENT_F = 0x20;

   /**
    * Fuer den Aufruf vollstaendiger Kommentar
    */
   public final static int N_MASK_COMMENT_ALL = 0x3f;

   /**
    * der erste Oktett eines Obis Codes
    */
   private int    nA;
   /**
    * der zweite Oktett eines Obis Codes
    */
   private int    nB;
   /**
    * der dritte Oktett eines Obis Codes
    */
   private int    nC;
   /**
    * der vierte Oktett eines Obis Codes
    */
   private int    nD;
   /**
    * der fuenfte Oktett eines Obis Codes
    */
   private int    nE;
   /**
    * der sechste Oktett eines Obis Codes
    */
   private int    nF;

   /**
    * String mit Klartext Kommentar zum ersten Feld des Obis Codes
    */
   private String strA;
   /**
    * String mit Klartext Kommentar zum zweiten Feld des Obis Codes
    */
   private String strB;
   /**
    * String mit Klartext Kommentar zum dritten Feld des Obis Codes
    */
   private String strC;
   /**
    * String mit Klartext Kommentar zum vierten Feld des Obis Codes
    */
   private String strD;
   /**
    * String mit Klartext Kommentar zum fuenften Feld des Obis Codes
    */
   private String strE;
   /**
    * String mit Klartext Kommentar zum sechsten Feld des Obis Codes
    */
   private String strF;

   /**
    * Format des Lognamens.
    * Zulaessig:     N_TOSTRING_HIDE_ALLSIDES, N_TOSTRING_SHOW_LEFTSIDE, N_TOSTRING_SHOW_RIGHTSIDE, N_TOSTRING_SHOW_ALLSIDES
    */
   private int nStringFormat;

   //  ###################################
   // 1. Begin  Bitmasken zur Formatsbehandlung des LogNamens.

   /**
    * Bereiche A und B immer anzeigen
    * Format:  A-B:C.D
    */
   private final static int N_MASK_SHOWLEFT = 0x01;
   /**
    * Bereiche E und F immer anzeigen
    * Format:  .E*F
    */
   private final static int N_MASK_SHOWRIGHT = 0x02;

   //  1. Ende Bitmasken zur Formatsbehandlung des LogNamens.
   // ###################################



   /**
    * Default Konstruktor.
    * Legt Obis Code mit Standardwerten an.
    *
    */
   public ECOSEM_LogName()
   {
      // Defaultwerte
      nA = 0x00;
      nB = 0x00;
      // C, D and E start at -2, meaning "not set". F starts at -1, the filler that becomes 0xFF as
      // a byte. convertToIntArray applies the same defaults to any element that is missing from
      // the string.
      nC = -2;
      nD = -2;
      nE = -2;
      nF = -1;
      strA = null;
      strB = null;
      strC = null;
      strD = null;
      strE = null;
      strF = null;
      nStringFormat = N_TOSTRING_HIDE_ALLSIDES;
   }

   /**
    * Konstruktor um den LogName direkt aus einem COSEM Obis code heraus erstellen zu koennen.
    *
    * @param byArray_ap  Byte Array mit Oktetten des Obis Codes
    * @throws Exception
    */
   public ECOSEM_LogName(byte[] byArray_ap) throws Exception
   {
      if (byArray_ap == null) throw new ECOSEM_Exception("010_COSEM_LOGNAME_KONSTR_BYARR_NULL");

      // Exactly six octets are required, one per field A..F.
      if (6 != byArray_ap.length) throw new ECOSEM_Exception("011_COSEM_LOGNAME_KONSTR_BYARR_NO_6_ELEMENTS");

      // Each byte is sign-extended, so 0x80..0xFF become -128..-1. An F byte of 0xFF therefore
      // equals the -1 filler, and an E byte of 0xFE equals the -2 "unset" marker tested by
      // getLogNameString and getTxtComment_E.
      nA = (int) byArray_ap[0];
      nB = (int) byArray_ap[1];
      nC = (int) byArray_ap[2];
      nD = (int) byArray_ap[3];
      nE = (int) byArray_ap[4];
      nF = (int) byArray_ap[5];

      nStringFormat = N_TOSTRING_HIDE_ALLSIDES;
   }


   /**
    * Erzeugt den LogName anhand eines Strings.
    * Format:  A-B:C.D.E*F
    *           A.B.C.D.E.F
    *           AABBCCDDEEFF (12 Hex-Zeichen)
    *
    * A wird genutzt um die verschiedenen Medien, also Energie bzw. Verbrauchszaehler
    * zu  unterscheiden.<p>
    * B steht fuer LDN-physikalisches Geraet, oder Energiezaehler Kanal <p>
    *
    * C-F    beinhalten den jeweils niederwertigstes Byte der entsprechenden Obis Register<p>
    *
    * Beispiele<p>
    *
    * <pre>
    * 1-2:C.6
    * 1:C.6
    * C.6
    * 1-2:L.F
    * 1:L.F
    * L.F
    * 1-2:97.0.5*99
    * 1:97.0.5*99
    * 97.0.5*99
    * 0100010800FF
    *</pre>
    *<p>
    * Spezielle Buchstaben   Wert
    * C      0x60    96
    * F      0x61    97
    * L      0x62    98
    * P      0x63    99
    *
    * @param strLogName_ap
    * @throws Exception
    */
   public ECOSEM_LogName(String strLogName_ap) throws Exception {

      // nur fuer einen Katch
      try {
         // The fields are assigned only after the whole string has been parsed, so a parse error
         // never leaves values half set.
         int[] nArrRes = convertToIntArray(strLogName_ap);
         nA = nArrRes[0];
         nB = nArrRes[1];
         nC = nArrRes[2];
         nD = nArrRes[3];
         nE = nArrRes[4];
         nF = nArrRes[5];
      }
      catch (Exception e) {
         throw e;
      }

      // es hier also nicht abgebrochen ist alles ok

      nStringFormat = N_TOSTRING_HIDE_ALLSIDES;
   }

   // ##########################################################
   // Set Methods
   // ##########################################################

   /**
    * Setzt Wert des ersten Feldes.<p>
    * <p>
    * Entspricht Medium Kennzahl
    *
    * @param nA_ap
    * @throws ECOSEM_Exception   Der uebergebene Wert ist kleiner 0 oder groesser als 255
    */
   public void set_A(int nA_ap) throws Exception
   {
      // The setters accept only 0..255, so the -2 and -1 markers cannot be set back through them.
      if ((nA_ap <= 0xff) && (nA_ap >= 0x00))
         nA = nA_ap;
      else
         throw new ECOSEM_Exception("014_COSEM_LOGNAME_SLNXX_OUTOFRANGE");
   }


   /**
    * Setzt Wert des zweiten Feldes.<p>
    * <p>
    * Entspricht Kanalnummer
    *
    * @param nB_ap
    * @throws ECOSEM_Exception   Der uebergebene Wert ist kleiner 0 oder groesser als 255
    */
   public void set_B(int nB_ap) throws ECOSEM_Exception
   {
      if ((nB_ap <= 0xff) && (nB_ap >= 0x00))
         nB = nB_ap;
      else
         throw new ECOSEM_Exception("014_COSEM_LOGNAME_SLNXX_OUTOFRANGE");
   }

   /**
    * Setzt Wert des dritten Feldes.<p>
    * <p>
    * Entspricht C des Obiscodes
    *
    * @param nC_ap
    * @throws ECOSEM_Exception   Der uebergebene Wert ist kleiner 0 oder groesser als 255
    */
   public void set_C(int nC_ap) throws ECOSEM_Exception
   {
      if ((nC_ap <= 0xff) && (nC_ap >= 0x00))
         nC = nC_ap;
      else
         throw new ECOSEM_Exception("014_COSEM_LOGNAME_SLNXX_OUTOFRANGE");
   }


   /**
    * Setzt Wert des vierten Feldes.<p>
    * <p>
    * Entspricht D des Obiscodes
    *
    * @param nD_ap
    * @throws ECOSEM_Exception   Der uebergebene Wert ist kleiner 0 oder groesser als 255
    */
   public void set_D(int nD_ap) throws ECOSEM_Exception
   {
      if ((nD_ap <= 0xff) && (nD_ap >= 0x00))
         nD = nD_ap;
      else
         throw new ECOSEM_Exception("014_COSEM_LOGNAME_SLNXX_OUTOFRANGE");
   }


   /**
    * Setzt Wert des fuenften Feldes.<p>
    *
    * Entspricht E des Obiscodes
    *
    * @param nE_ap
    * @throws ECOSEM_Exception   Der uebergebene Wert ist kleiner 0 oder groesser als 255
    */
   public void set_E(int nE_ap) throws ECOSEM_Exception {
      if ((nE_ap <= 0xff) && (nE_ap >= 0x00))
         nE = nE_ap;
      else
         throw new ECOSEM_Exception("014_COSEM_LOGNAME_SLNXX_OUTOFRANGE");
   }


   /**
    * Setzt Wert des sechsten Feldes.<p>
    *
    * Entspricht F des Obiscodes
    *
    * @param nF_ap
    * @throws ECOSEM_Exception   Der uebergebene Wert ist kleiner 0 oder groesser als 255
    */
   public void set_F(int nF_ap) throws ECOSEM_Exception
   {
      if ((nF_ap <= 0xff) && (nF_ap >= 0x00))
         nF = nF_ap;
      else
         throw new ECOSEM_Exception("014_COSEM_LOGNAME_SLNXX_OUTOFRANGE");
   }


   // ##########################################################
   // Get Methods
   // ##########################################################

   /**
    * Gibt den Wert des ersten Feldes zurueck.
    *
    * @return Wert des ersten Feldes
    */
   public int get_A()
   {
      return nA;
   }

   /**
    * Gibt den Wert des zweiten Feldes zurueck.
    *
    * @return Wert des zweiten Feldes
    */
   public int get_B()
   {
      return nB;
   }

   /**
    * Gibt den Wert des dritten Feldes zurueck.
    *
    * @return Wert des dritten Feldes
    */
   public int get_C()
   {
      return nC;
   }


   /**
    * Gibt den Wert des vierten Feldes zurueck.
    *
    * @return Wert des vierten  Feldes
    */
   public int get_D()
   {
      return nD;
   }


   /**
    * Gibt den Wert des fuenften Feldes zurueck.
    *
    * @return Wert des fuenften Feldes
    */
   public int get_E()
   {
      return nE;
   }


   /**
    * Gibt den Wert des sechsten Feldes zurueck.
    *
    * @return Wert des sechsten Feldes
    */
   public int get_F()
   {
      return nF;
   }


   /**
    * Gibt Obis Code als Byte Array zurueck.
    *
    * @return Obis Code als Byte Array
    */
   public byte[] getByteArray()
   {
      byte[]  byRes = new byte[6];

      // The (byte) cast keeps the low 8 bits: 255 and -1 both give 0xFF, and -2 gives 0xFE. A
      // default object therefore yields 00 00 FE FE FE FF. A new array is returned on every call.
      byRes[0] = (byte) nA;
      byRes[1] = (byte) nB;
      byRes[2] = (byte) nC;
      byRes[3] = (byte) nD;
      byRes[4] = (byte) nE;
      byRes[5] = (byte) nF;
      return byRes;
   }

   /**
    * Gibt LogName - ohne Kommentar - in Stringform zurueck.
    * Das uebergebene Format wird am Objekt gesetzt.
    *
    * @param nStringFormat_ap   Kombination aus N_TOSTRING_SHOW_LEFTSIDE und N_TOSTRING_SHOW_RIGHTSIDE
    * @return Obis Code im Stringformat {ohne Kommentar}.
    */
   public String getLogNameString(int nStringFormat_ap)
   {
      // The format is stored on the object, not just used for this call, so it stays in effect for
      // every later call to getLogNameString().
      nStringFormat = nStringFormat_ap;
      return getLogNameString();
   }

   /**
    * Liefert LogName als String und nutzt den Wert welcher als Format am Object gesetzt wurde
    *
    * @return Zeichenkette mit Obis Code als String
    */
   public String getLogNameString()
   {
      // Without the left mask, A and B are left out when they are 0. With it, the form is always
      // "A-B:C.D".
      String strRes = new String("");
      // 1.er Teil: Bereiche A-D
      if ((nStringFormat & N_MASK_SHOWLEFT) > 0)  // Bereiche A und B immer anzeigen
      {
         // also dezimale Darstellung mit Bereichen A und B
         strRes = new StringBuffer(String.valueOf(nA)).append("-").append(nB).append(":").append(nC).append(".").append(nD).toString();
      }
      else  // Bereiche A und B nur wenn ungleich 0
      {
         // If A is nonzero, B is printed as well, even when B is 0. If only B is set, it is
         // printed as "B:". Example: A=0, B=0, C=1, D=8 gives "1.8".
         if (nA != 0)
            strRes = new StringBuffer(String.valueOf(nA)).append("-").append(nB).append(":").toString();
         else
            if (nB != 0)
               strRes = new StringBuffer(String.valueOf(nB)).append(":").toString();

         strRes = new StringBuffer(String.valueOf(strRes)).append(nC).append(".").append(nD).toString();
      }

      // show Bereich E-F mit * Trennzeichen
      if ((nStringFormat & N_MASK_SHOWRIGHT) > 0)
      {
         // 2.er Teil: E und F werden immer angezeigt, als vorzeichenlose Bytewerte
         int nTmp_E;
         int nTmp_F;
         // Normierung der Bytes auf ein int um diese vorzeichenlos darstellen zu koennen
         if (nE < 0)
            nTmp_E = 256 + nE;
         else
            nTmp_E = nE;
         if (nF < 0)
            nTmp_F = 256 + nF;
         else
            nTmp_F = nF;

         // E and F are printed unsigned here. For example, E=-2 gives 256-2=254 and F=-1 gives
         // 255, so the unset markers appear as ".254*255".
         strRes = new StringBuffer(String.valueOf(strRes)).append(".").append(nTmp_E).append("*").append(nTmp_F).toString();
      }
      else    //   (nStringFormat & N_MASK_SHOWRIGHT) == 0)   // 0 bedeutet nicht markiert
      {
         // E nur wenn belegt, also ungleich -2 (Standardwert nicht belegt)
         if (nE != -2) // Abweichend von F kein Leading 0
         {
            // also belegter 5. wert
            strRes = new StringBuffer(String.valueOf(strRes)).append(".").append(nE).toString();

            // wenn der 6.er Wert nicht der Fuellwert dann
            if ((nF != -1) && (nF != 0xff))  // Fuellwert 255 vom byte
            {
               // Only F gets a leading zero. E=5, F=5 gives ".5*05".
               if (nF < 10)   // einstellige Werte mit fuehrender 0
                  strRes = new StringBuffer(String.valueOf(strRes)).append("*").append("0").append(nF).toString();
               else
                  strRes = new StringBuffer(String.valueOf(strRes)).append("*").append(nF).toString();
            }
         }
      }
      return strRes;
   }

   /**
    * Setzt das Stringformat des LogName in welchem er diversen Methoden zurueckgegeben wird.
    *
    * @param nStringFormat_ap
    */
   public void setStringFormat(int nStringFormat_ap)
   {
      // Only bits 0x01 and 0x02 are tested; any other bits are ignored.
      nStringFormat = nStringFormat_ap;
   }


   // ##########################################################
   // Erweiterungsmethoden - mit Kommentar
   // ##########################################################

   /**
    * Liefert einen Definierten Kommentar im Resourcebundle,
    * zum A-Wert im LogName,
    * passend zum Gesamtpaket C.
    *
    * @param  res_ap   die Resource mit den Codeausschnitten
    * @return Kommentar zum A-Wert im LogName
    */
   public String getTxtComment_A(ResourceBundle res_ap)
   {
      // When C is 0 (general purpose data), the A text is suppressed, as it is in all per-field
      // methods except getTxtComment_C.
      String strCommentKey = null;

      // abhaengig von c-Wert, da dieser auch die genutzten Werte definiert
      if (nC == 0)
         return null;

      if (nA != 0)
      {
         // Unknown medium codes map to the NOT_DEFINED key. ResourceBundle.getString throws
         // MissingResourceException if a key is absent from the bundle.
         switch (nA)
         {
            case 1:
               strCommentKey="STR_COSEM_ELEKTRIZITAET";
               break;
            case 6:
               strCommentKey="STR_COSEM_WAERME";
               break;
            case 7:
               strCommentKey="STR_COSEM_GAS";
               break;
            case 8:
               strCommentKey="STR_COSEM_KALTWASSER";
               break;
            case 9:
               strCommentKey="STR_COSEM_WARMWASSER";
               break;
            default:
               strCommentKey="STR_COSEM_NOT_DEFINED";
               break;
         } // close:switch
      } // close: if != 0
      else
         return null;

      return res_ap.getString(strCommentKey);
   }


   /**
    * Liefert Kommentar zum B-Wert im LogName.
    * Passend zum Gesamtpaket C.
    *
    * @param  res_ap   die Resource mit den Codeausschnitten
    * @return Kommentar zum B-Wert im LogName
    */
   public String getTxtComment_B(ResourceBundle res_ap)
   {
      // --- b ---------------------------------------------------------

      // abhaengig von c-Wert, da dieser auch die genutzten Werte definiert
      if (nC == 0)
         return null;

      // An output such as "<Kanal>: 2" is built from the bundle text plus the raw B value.
      if (nB != 0)
         return new StringBuffer(String.valueOf(res_ap.getString("STR_COSEM_KANAL"))).append(": ").append(Integer.toString(nB)).toString();
      else
         return null;
   }



   /**
    * Liefert einen Definierten Kommentar im Resourcebundle,
    * zum C-Wert im LogName.
    * Inkl. Bystimmten Codewerten,
    * welche die anderen Elemente des LogNames definieren und das Gesamtpaket.
    *
    * @param  res_ap   die Resource mit den Codeausschnitten
    * @return Kommentar zum C-Wert im LogName
    */
   public String getTxtComment_C(ResourceBundle res_ap)
   {
      String strCommentKey = null;

      // C equal to 0 is handled before the -2 check, and only getTxtGenPurpData gives text for it.
      if (nC == 0)
         // Paket 0: General Purpose Data
         return getTxtGenPurpData( res_ap );

      if (nC != -2)
      {
         // switch abhaengig von c-Wert, da dieser auch die anderen Elemente des LogNames definiert
         // und das Gesamtpaket darstellt

         switch (nC)
         {
            // For C 1..4, 9 and 10 the text depends on D. D=8 selects the energy key; D in 2..6,
            // 12..16 or 22..26 selects the power key; any other D returns null, not NOT_DEFINED.
            case 1:
               // +A Wirkenergie Bezug
               // +P Leistungswerte Bezug

               if (8 == nD)
                  strCommentKey="STR_COSEM_PLUS_A";
               else if ((2 <= nD && 6 >= nD) || (12 <= nD && 16 >= nD) || (22 <= nD && 26 >= nD))
                  strCommentKey="STR_COSEM_PLUS_P";
               else return null;
               break;

            case 2:
               // -A Wirkenergie Lieferung
               // -P Leistungswerte Lieferung

               if (8 == nD)
                  strCommentKey="STR_COSEM_MINUS_A";
               else if ((2 <= nD && 6 >= nD) || (12 <= nD && 16 >= nD) || (22 <= nD && 26 >= nD))
                  strCommentKey="STR_COSEM_MINUS_P";
               else return null;
               break;

            case 3:
               // +R Blindenergie Bezug
               // +Q Blindleistungswerte Bezug
               if (8 == nD)
                  strCommentKey="STR_COSEM_PLUS_R";
               else if ((2 <= nD && 6 >= nD) || (12 <= nD && 16 >= nD) || (22 <= nD && 26 >= nD))
                  strCommentKey="STR_COSEM_PLUS_Q";
               else return null;
               break;

            case 4:
               // -R Blindenergie Lieferung
               // -Q Blindleistungswerte Lieferung
               if (8 == nD)
                  strCommentKey="STR_COSEM_MINUS_R";
               else if ((2 <= nD && 6 >= nD) || (12 <= nD && 16 >= nD) || (22 <= nD && 26 >= nD))
                  strCommentKey="STR_COSEM_MINUS_Q";
               else return null;
               break;

            // The quadrant keys for C 5..8 do not depend on D.
            case 5:
               //              Blindenergie Quadrant 1
               strCommentKey="STR_COSEM_Q1";
               break;

            case 6:
               //              Blindenergie Quadrant 2
               strCommentKey="STR_COSEM_Q2";
               break;

            case 7:
               //              Blindenergie Quadrant 3
               strCommentKey="STR_COSEM_Q3";
               break;

            case 8:
               //              Blindenergie Quadrant 4
               strCommentKey="STR_COSEM_Q4";
               break;

            case 9:
               // Scheinwerte Bezug

               if (8 == nD)
                  strCommentKey="STR_COSEM_PLUS_ST";
               else if ((2 <= nD && 6 >= nD) || (12 <= nD && 16 >= nD) || (22 <= nD && 26 >= nD))
                  strCommentKey="STR_COSEM_PLUS_S";
               else return null;
               break;

            case 10:
               // Scheinwerte Lieferung
               if (8 == nD)
                  strCommentKey="STR_COSEM_MINUS_ST";
               else if ((2 <= nD && 6 >= nD) || (12 <= nD && 16 >= nD) || (22 <= nD && 26 >= nD))
                  strCommentKey="STR_COSEM_MINUS_S";
               else return null;
               break;

            // Any other C, including the negative values produced by the byte constructor, maps to
            // NOT_DEFINED.
            default:
               strCommentKey="STR_COSEM_NOT_DEFINED";
               break;
         } // Ende:switch
      } // Ende: 'if nC != -2
      else // aber wenn dann doch -2
         return null;

      return res_ap.getString(strCommentKey);
   }


   /**
    * Liefert einen Definierten Kommentar im Resourcebundle,
    * zum D-Wert im LogName.
    * Inkl. Bystimmten Codewerten,
    * welche die anderen Elemente des LogNames definieren und das Gesamtpaket.
    * 
    * @param  res_ap         die Resource mit den Codeausschnitten
    * @return String Kommentar fuer D-Element
    */
   public String getTxtComment_D(ResourceBundle res_ap)
   {
      String strCommentKey = null;

      // abhaengig von c-Wert, da dieser auch die genutzten Werte definiert
      if (nC == 0)
         return null;

      if (nD != -2)
      {
         // D is interpreted without regard to C, except for the C==0 check above.
         switch (nD)
         {
            case 2:
               // kumulatives Maximum
               strCommentKey="STR_COSEM_KUMULATIV_MAXIMUM";
               break;

            case 4:
               // Aktueller Durchschnitt
               strCommentKey="STR_COSEM_AKTUELLER_MITTELWERT";
               break;

            case 5:
               // Letzter Durchschnitt
               strCommentKey="STR_COSEM_LETZTER_MITTELWERT";
               break;
            case 6:
               // Maximum
               strCommentKey="STR_COSEM_MAXIMUM";
               break;
            case 8:
               // Energie
               strCommentKey="STR_COSEM_ENDERGIE";
               break;
            case 9:
               // Energie rel
               strCommentKey="STR_COSEM_ENERGIE_REL";
               break;

            case 16:
               // Maximum
               strCommentKey="STR_COSEM_MAXIMUM_2";
               break;

            case 26:
               // Maximum
               strCommentKey="STR_COSEM_MAXIMUM_3";
               break;

            default:
               strCommentKey="STR_COSEM_NOT_DEFINED";
               break;
         } // close:switch
      } // close: if ... (nD != -2)
      else
         return null;

      return res_ap.getString(strCommentKey);
   }


   /**
    * Liefert einen Definierten Kommentar im Resourcebundle,
    * zum E-Wert im LogName,
    * passend zum Gesamtpaket C.
    * 
    * @param  res_ap   die Resource mit den Codeausschnitten
    * @return Kommentar zum E-Wert im LogName
    */
   public String getTxtComment_E(ResourceBundle res_ap)
   {
      // abhaengig von c-Wert, da dieser auch die genutzten Werte definiert
      if (nC == 0)
         return null;

      // E is appended as a raw int, for example "<Tarif>: 1".
      if (nE != -2)
         return new StringBuffer(String.valueOf(res_ap.getString("STR_COSEM_TARIF"))).append(": ").append(nE).toString();
      else
         return null;
   }


   /**
    * Liefert einen Definierten Kommentar im Resourcebundle,
    * zum F-Wert im LogName.
    * 
    * @param  res_ap   die Resource mit den Codeausschnitten
    * @return Kommentar zum F-Wert im LogName
    */
   public String getTxtComment_F(ResourceBundle res_ap)
   {
      // abhaengig von c-Wert, da dieser auch die genutzten Werte definiert
      if (nC == 0)
         return null;

      // F is reported whenever it is not the filler (-1 or 255).
      if ((nF != -1) && (nF != 0xff))
         return new StringBuffer(String.valueOf(res_ap.getString("STR_COSEM_VORWERT"))).append(": ").append(nF).toString();
      else
         return null;
   }


   /**
    * Liefert definierten Kommentar laut Resourcebundle zurueck.
    * Kommentar zu den einzelnen Bytes nach Maske einstellbar.
    * 
    * @param  nMask_ap       Maske mit gegewuenschtem Kommantaren
    * @param  res_ap   die Resource mit den Codeausschnitten
    * @return                Liefert den Kommentar als Zeichenkette zurueck
    */
   public String getTxtComment(int nMask_ap, ResourceBundle res_ap)
   {
      // An empty string is returned when the mask selects nothing or every selected part is null.
      // ", " is added only once something precedes it.
      String strRes = new String("");
      String strTmp = null;

      // 1. A  ----------------------------------------------------
      if ((nMask_ap & N_MASK_COMMENT_A) > 0)
      {
         strTmp = getTxtComment_A(res_ap);
         if (strTmp != null)
            strRes = new StringBuffer(String.valueOf(strRes)).append(strTmp).toString();
      }

      // 2. B ----------------------------------------------------
      if ((nMask_ap & N_MASK_COMMENT_B) > 0)
      {
         strTmp = getTxtComment_B(res_ap);
         if (strTmp != null)
         {
            if (strRes.length() != 0)
               strRes = new StringBuffer(String.valueOf(strRes)).append(", ").toString();

            strRes = new StringBuffer(String.valueOf(strRes)).append(strTmp).toString();
         }
      }

      // 3. D //---------------------------------------------------------------------------------------------
      //                   D vor C, also nicht nach Byte-Position

      if ((nMask_ap & N_MASK_COMMENT_D) > 0)
      {
         // D is appended before C so that its text reads as a qualifier in front of the C text.
         strTmp = getTxtComment_D(res_ap);

         if (strTmp != null)
         {
            if (strRes.length() != 0)
               strRes = new StringBuffer(String.valueOf(strRes)).append(", ").toString();

            strRes = new StringBuffer(String.valueOf(strRes)).append(strTmp).toString();
         }
      }

      // 4. C ----------------------------------------------------
      if ((nMask_ap & N_MASK_COMMENT_C) > 0)
      {
         strTmp = getTxtComment_C(res_ap);

         if (strTmp != null)
         {
            // C is joined with a single space rather than ", ", so that D and C read as one
            // phrase, for example "<D text> <C text>, <E text>".
            if (strRes.length() != 0)
               strRes = new StringBuffer(String.valueOf(strRes)).append(" ").toString();

            strRes = new StringBuffer(String.valueOf(strRes)).append(strTmp).toString();
         }
      }



      // 5. E ----------------------------------------------------
      if ((nMask_ap & N_MASK_COMMENT_E) > 0)
      {
         strTmp = getTxtComment_E(res_ap);

         if (strTmp != null)
         {
            if (strRes.length() != 0)
               strRes = new StringBuffer(String.valueOf(strRes)).append(", ").toString();

            strRes = new StringBuffer(String.valueOf(strRes)).append(strTmp).toString();
         }
      }

      // 6. F ----------------------------------------------------
      if ((nMask_ap & N_MASK_COMMENT_F) > 0)
      {
         strTmp = getTxtComment_F(res_ap);

         if (strTmp != null)
         {
            if (strRes.length() != 0)
               strRes = new StringBuffer(String.valueOf(strRes)).append(", ").toString();

            strRes = new StringBuffer(String.valueOf(strRes)).append(strTmp).toString();
         }
      }

      return strRes;
   }


   /**
    * Prueft, ob byArrLogName_ap  den selben Namen, wie der ECOSEM_LogName besitzt.
    *
    * @param byArrLogName_ap
    * @return True, wenn sie gleich sind
    */
   public boolean isEqual(byte[] byArrLogName_ap) {
      // Compares the six bytes from getByteArray, so int fields are compared as their low 8 bits.
      return isEqual(getByteArray(), byArrLogName_ap);
   }

   /**
    * Prueft, ob byArrLogName_1_ap  den selben Namen, wie byArrLogName_2_ap besitzt
    *
    * @param byArrLogName_1_ap
    * @param byArrLogName_2_ap
    * @return True, wenn sie gleich sind
    */
   public static boolean isEqual(byte[] byArrLogName_1_ap, byte[] byArrLogName_2_ap) {
      // Neither array may be null. The second array must have at least as many elements as the
      // first; elements beyond the first array's length are not compared.
      for (int i = 0; i < byArrLogName_1_ap.length; i++) {
         if (byArrLogName_1_ap[i] != byArrLogName_2_ap[i])
            return false;
      }

      return true;
   }


   // ##########################################################
   // Hilfsmethoden
   // ##########################################################

   /**
    * Wandelt einen String in ein Intarray um.
    *
    * @param strLogName_ap  String
    * @return            Wandelt einen String in ein Intarray um.
    * @throws Exception
    */
   private int[] convertToIntArray(String strLogName_ap) throws Exception {
      // zum speichern und weiterverarbeiten.
      // Hilfsvariablen zum Speichern der String-Elemente
      // Begin

      String strLogNameElementA = null;
      String strLogNameElementB = null;
      String strLogNameElementC = null;
      String strLogNameElementD = null;
      String strLogNameElementE = null;
      String strLogNameElementF = null;
      byte[] byArrStrHex = (byte[])null; // fuer HEX Darstellung, initialisiert auf null
      // Ende

      if (strLogName_ap == null) throw new ECOSEM_Exception("012_COSEM_LOGNAME_KONSTR_STRING_NULL");

      if (strLogName_ap.length() == 0) throw new ECOSEM_Exception("013_COSEM_LOGNAME_KONSTR_STRINGLEN_ERR");

      int[]  nArrRes = new int[6];
      byte   byTmp;

      String strTemp = new String(strLogName_ap);

      // Any string without a '.' is taken as the 12-character hex form, so a string that has '-'
      // or ':' but no '.' is also held to the 12-character rule.
      if (-1 == strTemp.indexOf(".")) //  ohne Punkt: HEX Darstellung mit 12 Zeichen
      {
         if (12 != strTemp.length()) throw new ECOSEM_Exception("013_COSEM_LOGNAME_KONSTR_STRINGLEN_ERR");

         strTemp = strTemp.toUpperCase();
         byArrStrHex = strTemp.getBytes();

         // nur fuer A-F und 0-9

         for (int i = 0, j = 0; j < 6; j++) {
            if (!isHexByte(byArrStrHex[i]) || !isHexByte(byArrStrHex[i+1])) throw new ECOSEM_Exception("018_COSEM_LOGNAME_CTIA_UNKNOWN_LOGNAME");
            byTmp = byArrStrHex[i];

            // ASCII 'A' is 65, and 65 - 55 = 10; '0' is 48. Example "0100010800FF" gives A=1, B=0,
            // C=1, D=8, E=0, F=15*16+15=255. Lowercase digits work only because of the toUpperCase
            // call above.
            if (byTmp >= 'A') nArrRes[j] = (byTmp - (byte)55) * (byte)16;
            else nArrRes[j] = (byTmp - (byte)48) * (byte)16;

            byTmp = byArrStrHex[i+1];

            if (byTmp >= 'A') nArrRes[j] += (byTmp - (byte)55);
            else nArrRes[j] += (byTmp - (byte)48);

            // i walks the string two characters per byte, so 12 characters fill exactly six result
            // elements.
            i += 2;
         }
         return nArrRes;
      }

      // also Dezimaldarstellung - kein - : *, nur . als Trennzeichen

      if ((-1 == strTemp.indexOf("-")) && (-1 == strTemp.indexOf(":")) && (-1 == strTemp.indexOf("*"))) {
         // also nur Trennzeichen . in Verwendung
         // Anzahl ermitteln -- danach gleich die verwendung
         int nCountDots = getDots(strTemp);
         // wenn keiner eintrag  Trennzeichen fehlen
         // wenn 1. nur C und D belegen
         // wenn 2. C-D-E belegen
         // wenn 3. C-D-E-F belegen
         // wenn 4. A-B-C-D-E belegen
         // wenn 5. A-B-C-D-E-F belegen
         switch (nCountDots) {
            // With dots only: 1 dot means C.D, 2 means C.D.E, 3 means C.D.E.F, 4 means A.B.C.D.E,
            // 5 means A.B.C.D.E.F. Example: "1.8.0" gives C=1, D=8, E=0, and F keeps -1.
            case 0: throw new ECOSEM_Exception("017_COSEM_LOGNAME_CTIA_NO_TRENN");

            case 1: strLogNameElementC = strTemp.substring(0, strTemp.indexOf('.'));
               strLogNameElementD = strTemp.substring(strTemp.indexOf('.') + 1);
               break;

            case 2: strLogNameElementC = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementD = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementE = strTemp;
               break;

            case 3: strLogNameElementC = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementD = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementE = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementF = strTemp;
               break;

            case 4: strLogNameElementA = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementB = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementC = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementD = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementE = strTemp;
               break;

            case 5: strLogNameElementA = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementB = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementC = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementD = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementE = strTemp.substring(0,strTemp.indexOf('.'));
               strTemp = strTemp.substring(strTemp.indexOf('.') + 1);

               strLogNameElementF = strTemp;
               break;

            // More than five dots are rejected.
            default: throw new ECOSEM_Exception("018_COSEM_LOGNAME_CTIA_UNKNOWN_LOGNAME");
         }
      }

      // Darstellung per Trennzeichen
      // also dezimale Darstellung mit Trennzeichen
      // 1.er Teil
      else {
         int nStrPos;

         //  Zuweisung vom 1.er Teil mit Bereichen A und B nur bei vorhandensein eines -

         nStrPos = strTemp.indexOf('-');   // wurde nicht gefunden   also - nicht in strTemp,  dann -1
         // A is read only when a '-' is present. "1:97.0.5*99" therefore leaves A at 0 and sets
         // B=1.
         if (-1 != nStrPos)
         {
            strLogNameElementA = strTemp.substring(0,nStrPos);
            strTemp = strTemp.substring(nStrPos + 1);
         }
            // Zuweisung vom Bereich B nur bei vorhandensein eines :
         nStrPos = strTemp.indexOf(':');
         if (-1 != nStrPos)
         {
            strLogNameElementB = strTemp.substring(0, nStrPos);
                  strTemp = strTemp.substring(nStrPos + 1);
         }
         // 2.er Teil
         // Zuweisung vom Bereich C nur bei vorhandensein eines .
         nStrPos = strTemp.indexOf('.');
         // Example "1-2:97.0.5*99" gives A=1, B=2, C=97, D=0, E=5, F=99. A '*' is looked for only
         // after D has been split off.
         if (-1 != nStrPos) {
            strLogNameElementC = strTemp.substring(0,nStrPos);
            strTemp = strTemp.substring(nStrPos + 1);

            nStrPos = strTemp.indexOf('.');
            if (-1 != nStrPos) {
               strLogNameElementD = strTemp.substring(0,nStrPos);
               strTemp = strTemp.substring(nStrPos + 1);


               // 3.er Teil - Zuweisung vom Bereich F nur bei vorhandensein eines *
               nStrPos = strTemp.indexOf('*');
               if (-1 != nStrPos) {
                  strLogNameElementE = strTemp.substring(0,nStrPos);
                  strTemp = strTemp.substring(nStrPos + 1);

                  strLogNameElementF = strTemp;
               }
               else  //  also E war letztes Element
               strLogNameElementE = strTemp;
             // Ende 3.er Teil mit *
            }
            else  // also D war letztes Element
            strLogNameElementD = strTemp;
         } // ende 2.er Teil
      }
      // ende Darstellung per Trennzeichen
      //
      // Elemente in int umwandeln, fehlende mit Defaultwerten belegen

      try {
         // Missing elements get the same defaults as the default constructor: A and B 0, C, D and
         // E -2, F -1.
         if (strLogNameElementA != null)
         nArrRes[0] = getInt_XX(strLogNameElementA);
         else
            nArrRes[0] = 0x00;

         if (strLogNameElementB != null)
         nArrRes[1] = getInt_XX(strLogNameElementB);
         else
            nArrRes[1] = 0x00;

         if (strLogNameElementC != null)
         nArrRes[2] = getInt_XX(strLogNameElementC);
         else
         {
            nArrRes[2] = -2;
         }

         if (strLogNameElementD != null)
         nArrRes[3] = getInt_XX(strLogNameElementD);
         else
         {
            nArrRes[3] = -2;
         }

         if (strLogNameElementE != null)
         nArrRes[4] = getInt_XX(strLogNameElementE);
         else
         {
            nArrRes[4] = -2;
         }

         if (strLogNameElementF != null)
         nArrRes[5] = getInt_XX(strLogNameElementF);
         else
            nArrRes[5] = -1;

         return nArrRes;
      } // ende 1.er try
      catch (Exception ce)
      {
         throw ce;
      }
   } // convertToIntArray



   /**
     * Wandelt ein Wert aus der Stringdarstellung in einen Integer um.
     *
     * @param strLogNameElement_ap   String, der den Bestandteil des LogNames enthaelt.
     * @return            Integerwert des Elements
     * @throws Exception  sollte ein Fehler auftreten
     */
   private int getInt_XX(String strLogNameElement_ap) throws Exception {
      int nRes = -1;

      if (strLogNameElement_ap == null) throw new ECOSEM_Exception("015_COSEM_LOGNAME_GIXX_NULL");

      try {
         // Only 0..255 is accepted here, so a parsed element can never become one of the -2/-1
         // markers.
         nRes = Integer.parseInt(strLogNameElement_ap);

         // es folgen die Fehlerabfragen zulaessig Werte 0 - 255
         if (nRes <= 0xff && nRes >= 0x00) return nRes;
         else throw new ECOSEM_Exception("019_COSEM_LOGNAME_GIXX_OUTOFRANGE");
      }
      catch (ECOSEM_Exception ce) {
         // The range error is rethrown here first so that the letter fallback below does not
         // handle it. The order of these two catch blocks matters.
         throw ce;
      }
      catch (Exception e1) {
         // keine Zahl: einzelne Sonderbuchstaben auswerten
         if (strLogNameElement_ap.length() == 1) {
            // Only a single uppercase letter is accepted: "C"=96, "F"=97, "L"=98, "P"=99. In
            // "L.F", for example, C=98 and D=97. Lowercase letters and longer words throw 016.
            char chTemp = strLogNameElement_ap.charAt(0);   // Charterwert (Buchstabe)

            if (chTemp == 'C') return 0x60;   // Spezial Wert 96
            else if (chTemp == 'F') return 0x61;   // Spezial Wert 97
            else if (chTemp == 'L') return 0x62;   // Spezial Wert 98
            else if (chTemp == 'P') return 0x63;   // Spezial Wert 99
            else throw new ECOSEM_Exception("016_COSEM_LOGNAME_GIXX_UNKNOWN_ELEMENT");
         }
         else throw new ECOSEM_Exception("016_COSEM_LOGNAME_GIXX_UNKNOWN_ELEMENT");
      }
   }  //  getInt_XX



   /**
    * Liefert den Kommentar bei Paket 0.
    *
    * @param  res_ap   die Resource mit den Codeausschnitten
    * @return Kommentar bei Paket 0
    * Achtung nur für Kommentar zum C-Element
    */
   private String getTxtGenPurpData(ResourceBundle res_ap) // General Purpose Data
   {
      // abhaengig von c-Wert, da dieser auch die genutzten Werte definiert
      if (nC == 0)
      {
         // also Paket 0 General Purpose Data  hier
         switch (nD)
         {
            // Every inner branch returns, so case 1 never falls through into case 8.
            case 1:
               // also Paket 0 General Purpose Data   Vorwerte
               switch (nE)
               {
                  case 0:
                     // also:  Stand des Vorwertzaehlers  0.1.0
                     return res_ap.getString("STR_COSEM_STAND_DES_VORWERTZAEHLERS");
                  case 2:
                     // also:  Zeitpunkt  0.1.2
                     return res_ap.getString("STR_COSEM_ZEITPUNKT_DES_VORWERTES");
                  default:
                     return res_ap.getString("STR_COSEM_NOT_DEFINED");
               }

            case 8:
               // also Paket 0 General Purpose Data   Zeit
               switch (nE)
               {
                  case 4:
                     // also:  Registrierperiode 0.8.4
                     return  res_ap.getString("STR_COSEM_REGISTRIERPERIODE");

                  default:
                     return res_ap.getString("STR_COSEM_NOT_DEFINED");
               }

            default:
               return res_ap.getString("STR_COSEM_NOT_DEFINED");
         }
      }
      else
         return null;
   }


   private static boolean isHexByte(byte by_ap) {
      return (by_ap >= '0' && by_ap <= '9') || (by_ap >= 'A' && by_ap <= 'F');
   }

   /**
    * Methode bestimmt die Anzahl der in str enthaltenen Punkte.
    * 
    * @param str_ap    zu untersuchender String
    * @return Anzahl der Punkte
    */
   private int getDots(String str_ap) {
      // return Anzahl der Punkte im Uebergebenen String
      int nCount = 0;

      // A null string counts as zero dots.
      if (str_ap != null) {
         for (int i = 0; i < str_ap.length(); i++) {
            if (str_ap.charAt(i) == '.')
               nCount++;
         }
         return nCount;
      }
      else
         return 0;
   }





}
