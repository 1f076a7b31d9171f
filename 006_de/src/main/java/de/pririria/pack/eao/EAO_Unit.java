package de.pririria.pack.eao;

/**
 * Interface of eao unit
 * 
 */
public interface EAO_Unit {

  /**
   * No Unit
   */
  public static final int N_EAO_UNIT_NO_UNIT = -1;
  
  /**
   * Unknown unit
   */
  public static final int N_EAO_UNIT_UNKNOWN = 0;
  
  /**
   * The index is the unit code. Slots not set below (56 to 253) stay null, and
   * EAO_UnitHelper.isUnit rejects those codes.
   */
  public static final String[] STR_EAO_UNIT_LIST = createStrUnitList();

  // initialization
  static String[] createStrUnitList()
  {
    String[] strList = new String[256];
    // Code 0 shows as "---" and still passes isUnit.
    strList[N_EAO_UNIT_UNKNOWN] = "---";
    strList[1] = "a"; // Jahr
    strList[2] = "mo"; // Monat
    strList[3] = "wk"; // Woche
    strList[4] = "d"; // Tag
    strList[5] = "h"; // Stunde
    strList[6] = "min."; // Minute
    strList[7] = "s"; // Sekunde
    strList[8] = "°"; // Winkelgrad
    strList[9] = "°C"; // Grad Celsius
    strList[10] = "currency"; // Geld
    // "m" is also the milli prefix, so getStrUnitWithoutPrefix reads "mm" as milli plus "m".
    strList[11] = "m"; // Meter
    strList[12] = "m/s"; // Meter pro Sekunde
    // Codes 13/14, 15/16 and 17/18 share a text. Lookup by text returns the lower code, so getUnit
    // never returns 14, 16 or 18.
    strList[13] = "m3"; // Kubikmeter
    strList[14] = "m3"; // Normkubikmeter
    strList[15] = "m3/h"; // Kubikmeter pro Stunde
    strList[16] = "m3/h"; // Normkubikmeter pro Stunde
    strList[17] = "m3/d"; // Kubikmeter pro Tag
    strList[18] = "m3/d"; // Normkubikmeter pro Tag
    strList[19] = "l"; // Liter
    strList[20] = "kg"; // Kilogramm
    strList[21] = "N"; // Newton
    strList[22] = "Nm"; // Newtonmeter
    strList[23] = "Pa"; // Pascal
    strList[24] = "bar"; // bar
    strList[25] = "J"; // Joule
    strList[26] = "J/h"; // Joule pro Stunde
    strList[27] = "W"; // Watt
    strList[28] = "VA"; // Voltampere, Scheinleistung
    strList[29] = "var"; // Blindleistung
    strList[30] = "Wh"; // Wattstunde
    strList[31] = "VAh"; // Voltampere Stunde
    strList[32] = "varh"; // Blindleistung-Stunde
    strList[33] = "A"; // Ampere
    strList[34] = "C"; // Coulomb
    strList[35] = "V"; // Volt
    strList[36] = "V/m"; // Volt pro Meter
    strList[37] = "F"; // Farad
    strList[38] = "Ohm"; // Ohm
    strList[39] = "Ohmm2/m"; // Ohmquadratmeter pro Meter
    strList[40] = "Wb"; // Weber
    strList[41] = "T"; // Tesla
    strList[42] = "A/m"; // Ampere pro Meter
    strList[43] = "H"; // Henry
    strList[44] = "Hz"; // Hertz
    strList[45] = "Rac";
    strList[46] = "Rre";
    strList[47] = "Rap";
    strList[48] = "V2h"; // Volt Quadrat Stunde
    strList[49] = "A2h"; // Ampere Quadrat Stunde
    strList[50] = "kg/s"; // Kilogramm pro Sekunde
    strList[51] = "S"; // siemens
    strList[52] = "K"; // kelvin
    strList[53] = "Ru2h";
    strList[54] = "Ra2h";
    strList[55] = "Rv";
    strList[254] = "other"; // anderes ...
    strList[255] = "count"; // Stück ...
    return strList;
  }

}
