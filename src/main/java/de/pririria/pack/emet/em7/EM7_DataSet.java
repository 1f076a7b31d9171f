package de.pririria.pack.emet.em7;

/** dient der Speicherung und Aufbereitung von Datensätzen innerhalb des EMET-Meter-Protokolls. <br>

    Ein Datensatz besteht aus Adresse, Begin-Wertefeld (x28), Wert, Wertefeld-Ende (x29), Einheiten (x2A).
  */
public class EM7_DataSet
{
// Mindestgröße und Trennzeichen im DataSet ...
  public final static int N_MIN_DATASETSIZE   = 2;
  /**
   * A record reads address, '(' value, then ')' or '*' unit, and a last byte that is dropped from
   * the unit.
   */
  public final static byte BYT_BEG_VALUE_FIELD = 0x28;
  public final static byte BYT_BEG_UNIT_FIELD  = 0x2A;
  public final static byte BYT_END_VALUE_FIELD = 0x29;

  /* interne Feldelemente */
  private byte [] bytDataSet = null;
  private byte [] bytAddress = null;
  private byte [] bytValue   = null;
  private byte [] bytUnit    = null;

  /* Fehlertexte */
  private final static String ERR_NO_BEGIN = "EM7_DataSet.STR.0001_BeginNotFound";
  private final static String ERR_NO_END   = "EM7_DataSet.STR.0002_EndNotFound";

//------------------------------------------------------------------------------------------------

/** Defaultkonstruktor. <br>
  * 
  */
 public EM7_DataSet ()
 {
 }

//------------------------------------------------------------------------------------------------

/** Konstruktor ''EM7_DataSet (byte bytDataSet[])'' belegt das Objekt mit dem übergebenen DataSet. <br>
  *
  * @param bytDataSet DataSet, das zu bearbeiten ist.
  *
  * @exception EM7_Exception im Fehlerfall kann ein Fehler geworfen werden.
  */
 public EM7_DataSet ( byte [] bytDataSet ) throws EM7_Exception
 {
 	// Can throw when '(' or the value end is missing.
 	setBytDataSet (bytDataSet);
 }
 
//------------------------------------------------------------------------------------------------

 public byte [] getBytDataSet ()
 {
   return this.bytDataSet;
 }

//------------------------------------------------------------------------------------------------

/** belegt das Objekt mit dem DataSet und zerlegt es in Adresse, Wert und Einheit. <br>
  * Ungültige oder zu kurze Daten setzen alle Felder auf <b>null</b>.
  *
  * @exception EM7_Exception falls Wertefeld-Beginn oder -Ende fehlt.
  */
 public void setBytDataSet ( byte [] bytNewDataSet ) throws EM7_Exception
 {
   // Example: "1.8.0(0012.5*kWh)" gives address "1.8.0", value "0012.5", and unit "kWh" without
   // the final ')'. "C.1(17)" gives the unit null.
   int n;
   // Null or fewer than N_MIN_DATASETSIZE bytes clears every field without an exception.
   if ((null!=bytNewDataSet) &&
       (N_MIN_DATASETSIZE<=bytNewDataSet.length))
   { // some valid data given ...
     // The caller's array is kept by reference, not copied. If an exception follows, this array is
     // already stored while some fields may still hold the previous record.
     this.bytDataSet = bytNewDataSet;
     
     n=0;
     int nHlp=0;
     for (n=0; n<this.bytDataSet.length; n++)
     { // get address etc. ...
	   if (BYT_BEG_VALUE_FIELD==this.bytDataSet [n])
       { // start char found ...
     	 break;
       }
       // Counts the bytes before '('; the address is bytDataSet[0..nHlp-1].
       nHlp++;
     }
     
     if (n>=this.bytDataSet.length)
     { // no start found ! -> quit ...
       throw new EM7_Exception (ERR_NO_BEGIN);
     }
     // '(' as the first byte leaves the address null.
     if (nHlp>0)
     { // put address into field ...
       this.bytAddress = new byte [nHlp];
       for (nHlp=0; nHlp<this.bytAddress.length; nHlp++)
       {
       	 this.bytAddress [nHlp] = this.bytDataSet [nHlp];
       }
     }
     else 
     { // null data ...
       this.bytAddress = null;
     }
     
     n++; // continue with value ...
     int nBeg = n;
     nHlp=0;
     for (n=nBeg; n<this.bytDataSet.length; n++)
     { // ... get values ...
	   // The value stops at ')' or at '*', whichever comes first.
	   if ((BYT_END_VALUE_FIELD==this.bytDataSet [n]) ||
           (BYT_BEG_UNIT_FIELD==this.bytDataSet [n])) 
       { // end char found ...
     	 break;
       }
       nHlp++;
     }
     
     if (n>=this.bytDataSet.length)
     { // no end found ! -> quit ...
       throw new EM7_Exception (ERR_NO_END);
     }
     if (nHlp>0)
     { // put values into field ...
       this.bytValue = new byte [nHlp];
       for (nHlp=0; nHlp<this.bytValue.length; nHlp++)
       {
       	 this.bytValue [nHlp] = this.bytDataSet [nBeg+nHlp];
       }
     }
     else 
     { // null data ...
       this.bytValue = null;
     }
     
     n++; // continue with unit ...
     nBeg = n;
     // Takes everything after the delimiter except the last byte. With ')' as the delimiter right
     // before the end, this is -1, so the unit is null.
     nHlp = (this.bytDataSet.length - nBeg - 1);
     if (nHlp>0)
     { // put unit into field ...
       this.bytUnit = new byte [nHlp];
       for (nHlp=0; nHlp<this.bytUnit.length; nHlp++)
       {
       	 this.bytUnit [nHlp] = this.bytDataSet [nBeg+nHlp];
       }
     }
     else 
     { // null data ...
       this.bytUnit = null;
     }
   }
   else
   {
     this.bytAddress = null;
     this.bytValue   = null;
     this.bytUnit    = null;
     this.bytDataSet = null;
   }
 }

//------------------------------------------------------------------------------------------------

 public byte [] getBytAddress ()
 {
   // Returns the internal array; changes to it alter this object.
   return this.bytAddress;
 }

//------------------------------------------------------------------------------------------------

/** liefert die Adresse aus dem DataSet als String. <br>
  *
  * @return Adresse als String, Leerstring wenn undefiniert.
  */
 public String getStrAddress ()
 {
   if (null==this.bytAddress)
   {
     return new String ();
   }
   // Decoded with the platform default charset.
   return new String (this.bytAddress);
 }

//------------------------------------------------------------------------------------------------

 public byte [] getBytValue ()
 {
   return this.bytValue;
 }

//------------------------------------------------------------------------------------------------

/** liefert die Werte aus dem DataSet als String. <br>
  *
  * @return Werte als String, Leerstring wenn undefiniert.
  */
 public String getStrValue ()
 {
   if (null==this.bytValue)
   {
     return new String ();
   }
   return new String (this.bytValue);
 }

//------------------------------------------------------------------------------------------------

 public byte [] getBytUnit ()
 {
   return this.bytUnit;
 }

//------------------------------------------------------------------------------------------------

/** liefert die Einheiten aus dem DataSet als String. <br>
  *
  * @return Einheiten als String, Leerstring wenn undefiniert.
  */
 public String getStrUnit ()
 {
   if (null==this.bytUnit)
   {
     return new String ();
   }
   return new String (this.bytUnit);
 }

//------------------------------------------------------------------------------------------------

}
