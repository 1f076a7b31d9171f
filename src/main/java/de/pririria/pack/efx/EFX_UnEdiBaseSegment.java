package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_String;

import java.util.Vector;

/**
 * Instanzen dieser Klasse stellen ein EDIFACT-Segment dar.
 * Sie extrahiert die Informationen aus einem zu interpretierenden Datenstream,
 * legt sie intern entsprechend der Syntax ab und bietet einen konsistenten
 * Zugriff auf die Daten.
 */

public class EFX_UnEdiBaseSegment implements EFX_UnEdi
{
    // Konstanten
    public static final char CHR_DOUBLE_DOT = '.'; // Punkt '.'

    /**
     * These defaults apply until a UNA segment supplies other characters through prvInit or
     * setContent.
     */
    public static final char CHR_UNA_SEP_GROUP = ':'; // Trennzeichen der Unterelementen
    public static final char CHR_UNA_SEP_DATA = '+'; // Trennzeichen der Elementen
    public static final char CHR_UNA_SEP_DOT = '.'; // Decimal-Zeichen, typisch ",", hier "."
    public static final char CHR_UNA_SEP_ESC = '?'; // Escape-Zeichen, ist selbst zu escapen
    public static final char CHR_UNA_SEP_RESERVED = ' '; // reservierter Platz
    public static final char CHR_UNA_SEP_EOS = '\''; // Ende des Segments

    public static final String STR_TAG_UNA = "UNA";
    /**
     * A UNA segment is exactly the tag plus six service characters. They sit at indices 3 to 8 in
     * the order group, data, decimal, escape, reserved, terminator.
     */
    public static final int N_UNA_SEG_LEN = 9;
    public static final int N_UNA_SEG_IDX_GROUP = 3;
    public static final int N_UNA_SEG_IDX_DATA = 4;
    public static final int N_UNA_SEG_IDX_DOT = 5;
    public static final int N_UNA_SEG_IDX_ESC = 6;
    public static final int N_UNA_SEG_IDX_RESERVED = 7;
    public static final int N_UNA_SEG_IDX_EOS = 8;

    public static final String STR_TAG_UNS = "UNS"; // Specialmarker abgesetzter Sum.satz
    /**
     * isUnsSegmentWithSepHeadToPos compares this case-sensitively with the first value of the
     * first group.
     */
    public static final String STR_UNS_SEPARATOR_HEAD_TO_POS = "D";

    // evtl. erzeugte Fehlermeldungen [siehe getStrLastErrorDetails()]
    protected String strLastErrorDetails = null;

    // markante Punkte in diesem Segment
    private char chrUnaSepGroup = CHR_UNA_SEP_GROUP;
    private char chrUnaSepData = CHR_UNA_SEP_DATA;
    private char chrUnaSepDot = CHR_UNA_SEP_DOT;
    private char chrUnaSepEsc = CHR_UNA_SEP_ESC;
    private char chrUnaSepReserved = CHR_UNA_SEP_RESERVED;
    private char chrUnaSepEos = CHR_UNA_SEP_EOS;

    // Segmentname, bspw. 'NAD', 'LIN', etc.
    private String strSegmentName = null;

    // Das interpretierte Segment hat beliebig viele Gruppen;
    // jede Gruppe ist durch ein Element vom Typ Vector repräsentien
    // und enthält einen oder mehr Elemente
    private Vector vGroup = new Vector();

    /**
     * Line breaks after a terminator are skipped by stripCrLf and counted into the bytes read.
     */
    private static final byte BYT_CR = 13;
    private static final byte BYT_LF = 10;


   /**
    * Der Standardkonstruktor: Der Parser wird initialisiert
    * mit den Standard EDIFACT Trennzeichen bzw. Endezeichen.
    */
   public EFX_UnEdiBaseSegment ()
      // --------------------------------------
   {
      super();
      prvInit(null);
   }


   /**
    * Der Konstruktor mit Vector als Parameter: Der Parser wird initialisiert
    * mit den Trennzeichen bzw. Endezeichen des Vectorelements 0.
    *
    * @param vSegments Ein Vector vieler EFX_UnEdiBaseSegment.
    *                  Es wird das Element 0 herangezogen.
    */
   public EFX_UnEdiBaseSegment (Vector vSegments)
      // --------------------------------------
   {
      super();
      try
      {
            // A null or empty vector, or a first element of another type, throws here and falls
            // back to the defaults. A first element that is not UNA also leaves the defaults.
            prvInit( (EFX_UnEdiBaseSegment) vSegments.elementAt(0));
      }
      catch (Exception e)
      {
            prvInit(null); // Default also, falls vSegments nicht belegt ist
      }
   }


   /**
    * Der Konstruktor mit EFX_UnEdiBaseSegment als Parameter: Der Parser wird initialisiert
    * mit den Trennzeichen bzw. Endezeichen des Parameters.
    *
    * @param efxUnEdiSegUna Referenz auf das z.B. Syntax-Segment UNA.
    */
   public EFX_UnEdiBaseSegment (EFX_UnEdiBaseSegment efxUnEdiSegUna)
      // --------------------------------------
   {
      super();
      prvInit(efxUnEdiSegUna);
   }


   /**
    * Prüft, ob es zum Segment(namen) eine Spezialisierung gibt und liefert diese ggf. zurück.
    * Anderenfalls wird eine Referenz auf diese Basisklasse zurückgeliefert.<br>
    * <br>
    * Beispiel: für ein Segment mit dem Namen 'NAD' könnte eine Klasse mit dem Namen
    *           'EFX_UnEdiNadSegment' existieren.<br>
    *           Der Klassenname wird aus strPrefix, dem Segmentnamen (z.B. "Nad") und
    *           strSuffix zusammengesetzt.
    *
    * @param strPrefix das Präfix des Klassennamens, bei <code>null</code>
    *        "de.pririria.pack.efx.EFX_UnEdi".
    * @param strSuffix das Suffix des Klassennamens, bei <code>null</code> "Segment".
    *        In obigem Beispiel also "de.pririria.pack.efx.EFX_UnEdiNadSegment".
    *
    */
   public EFX_UnEdiBaseSegment createSpecialization(String strPrefix, String strSuffix)
      // --------------------------------------
   {
       Object objHlp = null;
       String strChildClassName;
       EFX_UnEdiBaseSegment efxUnEdiBaseSegObj = null;

       // Segmentname ist vorhanden
       if (this.strSegmentName == null || 3 > this.strSegmentName.length())
       {
           return this;
       }
       // Default für strPrefix
       if (strPrefix == null)
       {
           strPrefix = "de.pririria.pack.efx.EFX_UnEdi";
       }
       // Default für strSuffix
       if (strSuffix == null)
       {
           strSuffix = "Segment";
       }
       // Aufbereiten des Segmentnames für Klassenauswahl
       String strHlp = this.strSegmentName.toLowerCase();
       // Only the first letter is upper case. For example "NAD" becomes "Nad", which with the
       // default prefix and suffix gives "de.pririria.pack.efx.EFX_UnEdiNadSegment".
       String strHlpHlp = strHlp.substring(0,1);
       strHlpHlp = strHlpHlp.toUpperCase();
       strHlp = strHlpHlp+strHlp.substring(1);

       // ergo: Setzen des Klassennames z.B. auf "de.pririria.pack.efx.EFX_UnEdiNadSegment"
       strChildClassName = strPrefix + strHlp + strSuffix;

       // A missing class, a failing no-argument constructor or a linkage error is swallowed, and
       // this instance is returned unchanged. The loaded class must extend this class, since the
       // cast below is outside the try and throws ClassCastException otherwise.
       try
       {
           // die Klasse soll einen Namespace-Bezug besitzen
           objHlp = Class.forName(strChildClassName).newInstance();
       }
       catch (Exception e) {} // schlucke Ex ...
       catch (Error e) {}

       // die Spezialisierungsklasse entspricht objHlp
       if (objHlp != null)
       {
           // ok, die gewünschte Spezialisierung konnte erzeugt werden
           efxUnEdiBaseSegObj = (EFX_UnEdiBaseSegment) objHlp;
           // und jetzt die Werte der Basisklasse in die Spezialisierung 'kopieren'
           efxUnEdiBaseSegObj.chrUnaSepData = this.chrUnaSepData;
           efxUnEdiBaseSegObj.chrUnaSepDot = this.chrUnaSepDot;
           efxUnEdiBaseSegObj.chrUnaSepEos = this.chrUnaSepEos;
           efxUnEdiBaseSegObj.chrUnaSepEsc = this.chrUnaSepEsc;
           efxUnEdiBaseSegObj.chrUnaSepGroup = this.chrUnaSepGroup;
           efxUnEdiBaseSegObj.chrUnaSepReserved = this.chrUnaSepReserved;
           efxUnEdiBaseSegObj.strSegmentName = this.strSegmentName;
           // The group vector is shared, not copied, so the specialization and this instance see
           // the same groups afterwards.
           efxUnEdiBaseSegObj.vGroup = this.vGroup;

           return efxUnEdiBaseSegObj;
       }

       return this;
   }


   /**
    * Liefert nach einem vorherigen Methodenaufruf evtl. vorhandene detaillierte
    * Fehlerinformationen zurück.
    *
    * @return Der Text zur letzten Fehlermeldung oder <code>null</code>, falls es
    *         keine Ausführungsfehler gab.
    */
   public String getStrLastErrorDetails()
      // --------------------------------------
   {
      // Reading the message also clears it, so a second call returns null.
      String strResult = strLastErrorDetails;
      strLastErrorDetails = null;

      return strResult;
   }

   /**
    * Liefert einen Dateninhalt zurück. Die Segmentelemente werden dabei als
    * durchlaufende Folge von Dateninhalten betrachtet. Das rechnen über Gruppengrenzen
    * hinweg ist möglich.
    *
    * @return den Dateninhalt. Dieser wird unverändert
    *         übernommen. Die Daten sind bereits entescaped.
    */
   public String getDataAtIndex (int nIndex)
      // --------------------------------------
         throws Exception
   {
      Vector vHlp;
      int n = 0; // allgemeiner Zähler
      int nOld = 0; // Stand vor Addition

      if (nIndex < 0)
      { return null; }

      if (this.vGroup == null)
      { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.internalError_vGroup_Null")); }

      // Indices count across groups. With group sizes 2 and 3, index 3 lies past the first group
      // (n becomes 2, then 5) and yields element 3 - 2 = 1 of the second group. Indices at or past
      // the total return null.
      for (int nGroup = 0; nGroup < this.vGroup.size(); nGroup++)
      {
          nOld = n;
          vHlp = (Vector) this.vGroup.elementAt(nGroup);
          n += vHlp.size();
          // der Index liegt in dieser Gruppe
          if (n > nIndex)
          {
              return (String) vHlp.elementAt(nIndex-nOld);
          }
      }
      return null;
   }


   /**
    * Liefert einen Dateninhalt zurück. Die Segmentgruppe und der Index innerhalb
    * der Gruppe werden angegeben.
    *
    * @return den Dateninhalt. Dieser wird unverändert
    *         übernommen. Die Daten sind bereits entescaped.
    */
   public String getDataAtIndex (int nIdxGroup, int nIdxData)
      // --------------------------------------
         throws Exception
   {
      Vector vHlp;

      if (this.vGroup == null)
      { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.internalError_vGroup_Null")); }
      // Out-of-range indices return null; only a missing group vector throws.
      if (nIdxGroup < 0 || nIdxGroup >= this.vGroup.size())
      { return null; }
      vHlp = (Vector) this.vGroup.elementAt(nIdxGroup);
      if (nIdxData < 0 || nIdxData >= vHlp.size())
      { return null; }
      return (String) vHlp.elementAt(nIdxData);
   }


   /**
    * Ermittelt die Anzahl der Dateninhalte im Segment und in allen Segmentgruppen.
    *
    * @return die Anzahl oder 0, falls es keine Elemente gibt!
    */
   public int getDataCount ()
      // --------------------------------------
         throws Exception
   {
      int n = 0; // allgemeiner Zähler
      Vector vHlp;

      if (this.vGroup == null)
      { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.internalError_vGroup_Null")); }

      for (int nGroup = 0; nGroup < this.vGroup.size(); nGroup++)
      {
          vHlp = (Vector) this.vGroup.elementAt(nGroup);
          n += vHlp.size();
      }
      return n;
   }


    /**
     * Ermittelt die Anzahl der Dateninhalte in einer der Segmentgruppen.
     *
     * @return die Anzahl oder 0 falls es keine Elemente oder die Gruppe nicht gibt.
     */
    public int getDataCount (int nIdxGroup)
        // --------------------------------------
        throws Exception
    {
        Vector vHlp;

        if (this.vGroup == null)
        { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.internalError_vGroup_Null")); }
        // A missing group counts as 0, the same as an empty one.
        if (nIdxGroup < 0 || nIdxGroup >= this.vGroup.size())
        { return 0; }
        vHlp = (Vector) this.vGroup.elementAt(nIdxGroup);
        return vHlp.size();
    }


    /**
     * Liefert eine Groupe, aufgefasst als Vector von zusammengesetzter Daten des
     * Segments.
     *
     * @return Die angeforderte Gruppe als Vector oder <code>null</code>. Der Vector
     *         enthält die Inhalte als String-Objekte. Die Daten sind bereits entescaped.
     */
    public Vector getGroupAtIndex (int nIndex)
        // --------------------------------------
        throws Exception
    {
        if (this.vGroup == null)
        { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.internalError_vGroup_Null")); }
        if (nIndex < 0 || nIndex >= this.vGroup.size())
        { return null; }
        // This returns the internal vector itself, so changes by the caller alter this segment.
        return (Vector) this.vGroup.elementAt(nIndex);
    }


    /**
     * Liefert die Anzahl der Gruppen dieses Segments.
     *
     * @return Die Anzahl der Gruppen dieses Segments oder die Anzahl 0.
     */
    public int getGroupCount ()
        // --------------------------------------
        throws Exception
    {
        if (this.vGroup == null)
        { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.internalError_vGroup_Null")); }
        return this.vGroup.size();
    }


    /**
     * Teste, ob es sich um ein UNA-Segment handelt.
     */
    public boolean isUnaSegment ()
        // ----------------------------
    {
        if (this.strSegmentName == null)
        { return false; }
        return this.strSegmentName.equalsIgnoreCase (STR_TAG_UNA);
    }


    /**
     * Teste, ob es sich um ein UNS-Segment mit nachfolgendem 'D' handelt.
     */
    public boolean isUnsSegmentWithSepHeadToPos ()
        // ----------------------------
    {
        if (this.strSegmentName == null)
        { return false; }
        if (!this.strSegmentName.equalsIgnoreCase (STR_TAG_UNS))
        { return false; }
        try
        {
            // The name is matched ignoring case, but the "D" value must match exactly. A missing
            // first value gives false.
            return STR_UNS_SEPARATOR_HEAD_TO_POS.equals (this.getDataAtIndex(0, 0));
        }
        catch (Exception ex)
        {
        }
        return false;
    }


    /**
     * @return Liefert den Segmentnamen zurück
     */
    public String getStrSegmentName ()
        // --------------------------------------
    {
        return this.strSegmentName;
    }


    /**
     * internally used
     */
    public void setStrSegmentName (String strNew)
        // --------------------------------------
    {
        if (strNew == null)
        { this.strSegmentName = null; }
        else
        { this.strSegmentName = new String (strNew); }
    }


    /**
     * @return Liefert das Trennzeichen für Gruppen zurück.
     */
    public char getUnaSepGroup ()
        // --------------------------------------
    {
        return this.chrUnaSepGroup;
    }


    /**
     * internally used
     */
    public void setChrUnaSepGroup (char chrNew)
        // --------------------------------------
    {
        this.chrUnaSepGroup = chrNew;
    }


    /**
     * @return Liefert das Trennzeichen für die Datenelemente zurück.
     */
    public char getUnaSepData ()
        // --------------------------------------
    {
        return this.chrUnaSepData;
    }


    /**
     * internally used
     */
    public void setChrUnaSepData (char chrNew)
        // --------------------------------------
    {
        this.chrUnaSepData = chrNew;
    }


    /**
     * @return Liefert das Punktzeichen zurück
     */
    public char getUnaSepDot ()
        // --------------------------------------
    {
        return this.chrUnaSepDot;
    }


    /**
     * internally used
     */
    public void setChrUnaSepDot (char chrNew)
        // --------------------------------------
    {
        this.chrUnaSepDot = chrNew;
    }


    /**
     * @return Liefert das für 'reserviert' vorgesehene Zeichen zurück.
     */
    public char getUnaSepReserved ()
        // --------------------------------------
    {
        return this.chrUnaSepReserved;
    }


    /**
     * internally used
     */
    public void setChrUnaSepReserved (char chrNew)
        // --------------------------------------
    {
        this.chrUnaSepReserved = chrNew;
    }


    /**
     * @return Liefert das Escape-Zeichen zurück.
     */
    public char getUnaSepEsc ()
        // --------------------------------------
    {
        return this.chrUnaSepEsc;
    }


    /**
     * internally used
     */
    public void setChrUnaSepEsc (char chrNew)
        // --------------------------------------
    {
        this.chrUnaSepEsc = chrNew;
    }


    /**
     * @return Liefert das End of Segment zurück.
     */
    public char getUnaSepEos ()
        // --------------------------------------
    {
        return this.chrUnaSepEos;
    }


    /**
     * internally used
     */
    public void setChrUnaSepEos (char chrNew)
        // --------------------------------------
    {
        this.chrUnaSepEos = chrNew;
    }


   /**
    * Ermittelt aus einem Bytestrom den internen Segment-Content.
    * Typischerweise ist der Inhalt (als byte-Feld) eine Zeile aus einer UNEDIFACT-Datei.
    * Zu beachten sind die Trennzeichen dieser Instanz!<br>
    *
    * @param bytInp ist der Stream der Eingangsdaten als byte-Array.
    * @param nBytIdx Index, bei dem die Ermittlung beginnen soll.
    * @return Anzahl der gelesenen Bytes (ggf. inkl. bereits folgender CRLF).
    *         Ist das Segment noch nicht komplett ergänzbar, wird eine Exception geworfen.
    */
   public int setContent (byte[] bytInp, int nBytIdx)
      // --------------------------------------
      throws Exception
   {
       int nBytesRead = 0;
       boolean bStartNewData = true;
       Vector vData = null;
       // The first part is the segment name, or at index 0 the nine raw UNA bytes.
       byte[] bytHlp = this.parseNextPart(bytInp, nBytIdx);

       // null means no separator or terminator was found after nBytIdx, or the input begins with
       // UNA but is shorter than nine bytes.
       if (bytHlp == null || bytHlp.length <= 0)
       {
           throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.setContent_noName"));
       }
       // The extra byte is the separator that ended the name.
       nBytesRead = bytHlp.length + 1; // immerhin "enttrennen"
       nBytIdx += nBytesRead;

       // genau UNA -> standardisiere das Segment, d.h. Trennzeichen setzen, Endezeichen setzen usw.
       if (9 == bytHlp.length)
       {
           // wir haben UNA!
           try
           {
               // Da die Daten auch ersetzt werden, so ist ein String hier ok
               vData = new Vector();
               // The UNA group holds the six service characters as one-character strings, in UNA
               // order. This instance uses them from now on, and segments built with this one take
               // them over via prvInit.
               this.vGroup.add(vData);

               // an Position 4 liegt das GroupSeparator
               String strHlp = new String(bytHlp, N_UNA_SEG_IDX_GROUP, 1);
               char chrHlp = strHlp.charAt(0);
               this.chrUnaSepGroup = chrHlp;
               vData.add(strHlp);

               // an Position 5 liegt jetzt das neue DataSeparator
               strHlp = new String(bytHlp, N_UNA_SEG_IDX_DATA, 1);
               chrHlp = strHlp.charAt(0);
               this.chrUnaSepData = chrHlp;
               vData.add(strHlp);

               // an Position 6 liegt jetzt z.B. "."
               strHlp = new String(bytHlp, N_UNA_SEG_IDX_DOT, 1);
               chrHlp = strHlp.charAt(0);
               this.chrUnaSepDot = chrHlp;
               vData.add(strHlp);

               strHlp = new String(bytHlp, N_UNA_SEG_IDX_ESC, 1);
               chrHlp = strHlp.charAt(0);
               this.chrUnaSepEsc = chrHlp;
               vData.add(strHlp);

               strHlp = new String(bytHlp, N_UNA_SEG_IDX_RESERVED, 1);
               chrHlp = strHlp.charAt(0);
               this.chrUnaSepReserved = chrHlp;
               vData.add(strHlp);

               strHlp = new String(bytHlp, N_UNA_SEG_IDX_EOS, 1);
               chrHlp = strHlp.charAt(0);
               this.chrUnaSepEos = chrHlp;
               vData.add(strHlp);
               // renaming auf "UNA"
               this.strSegmentName = STR_TAG_UNA;

               nBytesRead += this.stripCrLf (bytInp, nBytIdx - 1);

               // The nine UNA bytes already end with the terminator, so the separator byte added
               // above is taken back.
               return nBytesRead - 1;
           }
           catch (Exception e) { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.setContent_UnaError")); }
       }

       // Control characters and bytes outside the ASCII range are dropped from the name.
       this.strSegmentName = this.getStrStripped (bytHlp);

       // Segment besteht nur aus dem Namen
       if (this.chrUnaSepEos == (char) bytInp[nBytIdx-1])
       {
           nBytesRead += this.stripCrLf (bytInp, nBytIdx);
           return nBytesRead;
       }

       // arbeite weiter (Parser)
       // Ermittle Gruppen, Daten, Unterdaten bis zum EOS bzw. zum Ende der Eingangsdaten
       while (bytHlp != null && nBytIdx < bytInp.length)
       {
            bytHlp = this.parseNextPart(bytInp, nBytIdx);
            if (bytHlp == null)
            {
            }
            else
            {
                // entescape den Array, setze das Ergebnis als Daten (‚Only semantically significant
                // COMPONENT DATA ELEMENTS separated by the component data element separator shall be
                // escaped. Non-significant spaces shall not be escaped.
                String strHlp = EAO_String.getStrWithoutEsc (bytHlp, this.chrUnaSepEsc);
                // erst mal simpel
                strHlp = this.getStrStripped (strHlp.getBytes());

                // A part after the data separator opens a new group, and a part after the group
                // separator joins the current one. The first part after the name always opens a
                // group. Example: "NAD+BY+123::9'" gives groups [BY] and [123, "", 9], so an empty
                // part stays as an empty string.
                if (bStartNewData == true)
                {
                    // lege eine neue Instanz des Vectors an und fülle damit Daten ...
                    vData = new Vector();
                    vData.add(strHlp);
                    this.vGroup.add (vData);
                }
                else
                {
                    vData.add(strHlp);
                }

                // immerhin "enttrennen"
                int n = 1 + bytHlp.length;
                nBytIdx += n;
                nBytesRead += n;

                // gab es am Ende einen Gruppenwechsel bzw. ein Wechsel der Elements
                // oder das Segmentende
                //
                if (this.chrUnaSepData == (char) bytInp[nBytIdx-1])
                { bStartNewData = true; }
                else
                { bStartNewData = false; }

                if (this.chrUnaSepEos == (char) bytInp[nBytIdx-1])
                {
                    // Trailing CR and LF count as read, so the caller's next index starts at the
                    // next segment. Example: "LIN+1'\r\n" returns 8: 4 for the name with
                    // separator, 2 for "1" with terminator, 2 for the line break.
                    nBytesRead += this.stripCrLf (bytInp, nBytIdx);
                    return nBytesRead;
                }
            }
       }
       // Reached when the input ends before a terminator.
       throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.setContent_noEos"));
   }


   /**
    * Decodiert einen String als double-Wert entsprechend der Definitionen
    * (Dezimaltrennzeichen!) des Segments.
    *
    * @param strToParse ist der zu decodierende String.
    * @exception Exception decodieren fehlgeschlagen.
    * @return der double-Wert.
    */
   public double parseStr2Double (String strToParse)
      // --------------------------------------
      throws Exception
   {
      try
      {
         // The segment's decimal character is turned into '.' first; with ',' as decimal
         // character, "12,5" parses to 12.5. A null or unparsable value throws with the value
         // appended to the message.
         return Double.parseDouble (strToParse.replace (this.chrUnaSepDot, CHR_DOUBLE_DOT));
      }
      catch (Exception ex)
      { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiBaseSegment.STR.parseDoubleError")+" "+strToParse); }
   }


   /**
    * Für Debug, Kurzausgabe des Inhalts.
    *
    * @return den Segmentname
    */
   public String toString ()
      // --------------------------------------
   {
      return this.strSegmentName;
   }


   /**
    * Für Debug, Langausgabe des Inhalts.
    *
    * @return ein String mit dem Segmentname und den Daten
    */
   public String toStringDebug ()
      // --------------------------------------
   {
      String strResult = this.strSegmentName;
      Vector vHlp;

      for (int n = 0; n < this.vGroup.size(); n++)
      {
          strResult += "\n ... Gruppe: " + n;
          vHlp = (Vector) this.vGroup.elementAt(n);
          for (int nN = 0; nN < vHlp.size(); nN++)
          {
              if (nN > 0)
              { strResult += " | " + (String) vHlp.elementAt(nN); }
              else
              { strResult += (String) vHlp.elementAt(nN); }
          }
      }
      return strResult;
   }



    // private Methoden
    // ----------------

   /**
    * Initialisiert den Kontext des Parsers,
    * d.h. die Segmenttrennzeichen.
    *
    * @param efxUnEdiSegUna Das UNA-Segment mit den Trennzeichen. Ist das Segment NULL
    *                  oder kein UNA-Segment, so wird mit den Standardvorgaben gearbeitet.
    */
    private void prvInit(EFX_UnEdiBaseSegment efxUnEdiSegUna)
        // --------------------------------------
    {
        // Separators are taken over only from a UNA segment. Any other segment, even one with
        // changed separators, leaves the defaults.
        if (efxUnEdiSegUna == null)
        {
            return;
        }
        if (!efxUnEdiSegUna.isUnaSegment())
        {
            return;
        }
        // die im UNA-Segment gesetzten Trennzeichen übernehmen
        this.chrUnaSepData = efxUnEdiSegUna.getUnaSepData();
        this.chrUnaSepDot = efxUnEdiSegUna.getUnaSepDot();
        this.chrUnaSepEos = efxUnEdiSegUna.getUnaSepEos();
        this.chrUnaSepEsc = efxUnEdiSegUna.getUnaSepEsc();
        this.chrUnaSepGroup = efxUnEdiSegUna.getUnaSepGroup();
        this.chrUnaSepReserved = efxUnEdiSegUna.getUnaSepReserved();

        return;
    }


   /**
    * Sucht den nächsten Teil des Segments, beginnend an einer bestimmten Position
    * im Strom der Eingangsdaten,
    * d.h. entweder endet der Teil mit einem Segmenttrennzeichen
    * (Gruppe, Data) oder mit dem Endzeichen des Segments.
    * Als gefundener Teil ist eine Gruppe, ein Wert bzw. die Segmentbezeichnung
    * zu verstehen udn entsprechend abzuspeichern.<br>
    *
    * @param bytInput ist der Stream der Eingangsdaten als byte-Array.
    * @param nBytIdx Index, bei dem die Ermittlung beginnen soll.
    * @return Bytestrom ohne die Start/Endezeichen.
    *         Ist der Teil nicht abgeschlossen, wird <code>null</code> zurückgegeben.
    */
    private byte[] parseNextPart (byte[] bytInput, int nBytIdx)
        // --------------------------------------
    {
        char chrToChk; // als char, da char mit Einschränkung vergleichbar sein soll
        byte[] bytResult = null;

        if (bytInput == null)
        {
            return null;
        }
        // Die Prüfung auf UNA-Segment gehört zum Segmentanfang; damit wird nicht
        // generell die Auswertung der Segmenttrennzeichen verdorben.
        if (nBytIdx == 0 && STR_TAG_UNA.equalsIgnoreCase(new String (bytInput, 0, STR_TAG_UNA.length())))
        {
            // ok, jetzt kopieren wir UNA-Segment und überspringen damit dieses Segment
            if (N_UNA_SEG_LEN > bytInput.length)
            {
                // wir haben UNA! aber nicht im standardformat. Es wird zumindest N_UNA_SEG_LEN benötigt!
                return null;
            }
            bytResult = new byte[N_UNA_SEG_LEN];
            for (int n=0; n<N_UNA_SEG_LEN; n++)
            {
                bytResult[n] = bytInput[n];
            }
            return bytResult;
        }
        // Arbeite die anderen Fälle ab ...
        // Suche ESCaping oder die Eos
        
        int n = nBytIdx;
        bytesearch: for (; n<bytInput.length; n++)
        {
            chrToChk = (char) bytInput[n]; // es ist doch immer noch int bzw. byte

            // Together with the loop increment, this skips the escaped byte, so an escaped
            // separator does not end the part. An escape as the last byte leaves no end and gives
            // null.
            if (this.chrUnaSepEsc == chrToChk)
            {
                // wir haben ESCape, dann direkt nächstes Zeichen überspringen
                n++;
            }
            // prüfe, ob Endmarke des Segments
            else if (this.chrUnaSepGroup == chrToChk ||
                     this.chrUnaSepData == chrToChk ||
                     this.chrUnaSepEos == chrToChk)
            {
                // dort hört es auf; das betrachten wir als Teilsegment
                break bytesearch;
            }
        }
        // Ende der Schleife:
        // Wir erzeugen bytResult.
        if (n < bytInput.length)
        {
            bytResult = new byte[n-nBytIdx];
            for (n=0; n<bytResult.length; n++)
            {
                bytResult[n] = bytInput[nBytIdx+n];
            }
            return bytResult;
        }
        // wenn wir hier kommen, so hat das Ganze an sich kein Segmentende gehabt
        return null;
    }
        
        
    /**
     * Ein Bytestrom wird in Zeichen konvertiert und daraus ein String erzeugt.
     * Steuerzeichen und Zeichen außerhalb von ' ' bis '\u007f' werden entfernt.
     * Aber auch Leerstring sind denkbar.<br>
     *
     * @param bytInput ist der Stream der Eingangsdaten als byte-Array.
     * @return stripped String.
     *         Es können auch "Leer" Daten sein.
     */
    private String getStrStripped (byte[] bytInput)
        // --------------------------------------
    {
        char chrToChk; // als char, da char mit Einschränkung vergleichbar sein soll
        String strResult = new String();

        if (bytInput == null)
        {
            return null;
        }

        for (int n = 0; n<bytInput.length; n++)
        {
            chrToChk = (char) bytInput[n];
            if (' ' <= chrToChk && '\u007f' >= chrToChk)
            {
                // wenn es sich um 'nicht negative' Zeichen handelt, so ist ok ...
                strResult += chrToChk;
            }
        }

        return strResult;
    }


    /**
     * Entfernt und zählt die direkt folgenden CRLF im Bytestrom.<br>
     *
     * @param bytInput ist der Stream der Eingangsdaten als byte-Array.
     * @param nBytIdx Index, bei dem die Ermittlung beginnen soll (das erste Zeichen beginnt bei 0).
     * @return Anzahl der direkt folgenden CRLF.
     */
    private int stripCrLf (byte[] bytInput, int nBytIdx)
        // --------------------------------------
    {
        int n = 0;
        byte bytToChk;

        if (bytInput == null || nBytIdx >= bytInput.length)
        {
            return 0;
        }

        // entferne CR LF CR LF CR LF ...
        while (nBytIdx<bytInput.length)
        {
            bytToChk = bytInput[nBytIdx++];
            // Any mix of CR and LF counts, e.g. CR LF CR LF gives 4; counting stops at the first
            // other byte.
            if (BYT_CR == bytToChk || BYT_LF == bytToChk)
            {
                n++; // wir haben ein derartig gutes Zeichen erkannt
            }
            else
            {
                break;
            }
        }

        return n;
    }
}
