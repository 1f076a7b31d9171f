/*
 * Presents a stored special-tuple data set as a read-only table through EMU_IfaTableHandler. The
 * constructor reads the names, units and per-column data arrays from the store. It counts the
 * columns and rows, and gathers the present measurement arrays into compact helper lists.
 * getCellAt and getStrHeadline then map each table column index onto one fixed layout. That layout
 * is identifier, second index, timestamp, the present measurements, status, optional signature
 * columns and a final evaluation column. Every structural edit throws, and setters and commit
 * calls do nothing, so the table can only be read after construction.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.emu.EMU_HexTextField;
import de.pririria.pack.emu.EMU_IfaTableHandler;
import de.pririria.pack.emu.EMU_LongTextField;
import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.eso.ESO_JTextField;
import de.pririria.pack.eso.ESO_Tf_Double;
import de.pririria.pack.eso.ESO_Tf_Timestamp;

import java.awt.Frame;
import java.util.ResourceBundle;
import java.util.Vector;

public class EPROF_TablWorker_TlzSpecTupl implements EMU_IfaTableHandler {

  public static final String RESKEY_PROF_BEZEICHNER = "STR_PROF_BEZEICHNER"; // Spaltenbezeichnung Bezeichner
  public static final String RESKEY_PROF_ZST = "STR_PROF_ZST"; // Spaltenbezeichnung Zeitstempel
  public static final String RESKEY_PROF_STATUS = "STR_PROF_STATUS"; // Spaltenbezeichnung Status
  public static final String RESKEY_PROF_SEKIDX = "STR_PROF_SEKIDX"; // Spaltenbezeichnung Sekundenindex
  public static final String RESKEY_PROF_SIGNATUR1 = "STR_PROF_SIGNATUR1"; // Spaltenbezeichnung Signatur1
  public static final String RESKEY_PROF_SIGNATUR2 = "STR_PROF_SIGNATUR2"; // Spaltenbezeichnung Signatur2
  public static final String RESKEY_PROF_BEWERTUNG = "EPROF_TABWORKER_TLZSPECTUPL.STR.Bewertung"; // Spaltenbezeichnung Bewertung
  public static final String RESKEY_PROF_OK = "EPROF_TABWORKER_TLZSPECTUPL.STR.OK"; // Bewertung OK
  public static final String RESKEY_PROF_NOTOK = "EPROF_TABWORKER_TLZSPECTUPL.STR.NOTOK"; // Bewertung NICHT OK

  public static final String RESKEY_PRE = "EPROF_TABWORKER_TLZSPECTUPL.STR.";

  /**
   * Store the constructor received; getCellAt uses its EDIS names, measurement count and decimal
   * settings to format measurement cells.
   */
  private EPROF_Store eprofStore = (EPROF_Store) null;
  /**
   * Per-column data arrays taken from element 2 of the store's special-tuple vector, indexed like
   * the OBIS name array (0 identifiers, 1 second index, 2 timestamps, 3..8 measurements, 9 status,
   * 10..13 signatures and their states, 14 evaluation codes).
   */
  private Vector vecData = (Vector) null;
  private String[] strArrObis = (String[]) null;
  private String[] strArrUnit = (String[]) null;
  /**
   * Stay 0 when the constructor's guard fails, which makes every getCellAt and getStrHeadline call
   * fall into the out-of-range branch and return null.
   */
  private int nRows = 0;
  private int nCols = 0;
  private ResourceBundle res = (ResourceBundle) null;
  /**
   * Decide which signature columns exist and at which of the positions nCols-3 and nCols-2 they
   * appear.
   */
  private boolean bTlZSignat1Avail = false;
  private boolean bTlZSignat2Avail = false;
  /**
   * Number of non-null measurement arrays among data indexes 3..8; measurement columns occupy
   * table columns 3 to 3+nCountMess-1.
   */
  private int nCountMess = 0;
  /**
   * The three helper containers are parallel: entry j holds the name, unit and double array of the
   * j-th present measurement, in ascending data index order.
   */
  private String[] strArrHlpName = (String[]) null; //nur zum speichern der Namen der vql. Messgroessen
  private String[] strArrHlpUnit = (String[]) null; //nur zum speichern der Einheiten der vql. Messgroessen
  private Vector vecHlpMess = (Vector) null; //nur zum speichern der Array Pointer auf die Daten der vql. Messgroessen

  public EPROF_TablWorker_TlzSpecTupl(EPROF_Store eprofStore_ap, Frame frame_ap) throws Exception {
    this.eprofStore = eprofStore_ap;
    int i;

    // The guard tests vecProfile, but the reads below come from vecTLZSonderTupel; when the guard
    // fails, no field beyond the store is set.
    if ((eprofStore_ap != (EPROF_Store) null) && (eprofStore_ap.vecProfile != (Vector) null)) {
          this.res = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
      this.strArrObis = (String[]) eprofStore_ap.vecTLZSonderTupel.elementAt(0);
      this.strArrUnit = (String[]) eprofStore_ap.vecTLZSonderTupel.elementAt(1);
      this.vecData = (Vector) eprofStore_ap.vecTLZSonderTupel.elementAt(2);

      // Each non-null OBIS name counts as one column, then the two signature names are subtracted
      // again, because the table shows signature columns under its own position rules.
      this.nCols = 0;
      for (i = 0; i < this.strArrObis.length; i++) {
        if (this.strArrObis[i] != (String) null) {
          this.nCols++;
        }
      }
      // Index 10 holds the first signature's name and index 12 the second's.
      if (this.strArrObis[10] != (String) null) {  //Signatur OBIS Index 10
        this.nCols--;
        this.bTlZSignat1Avail = true;
      } else {
        this.bTlZSignat1Avail = false;
      }
      if (this.strArrObis[12] != (String) null) {  //Signatur OBIS Index 12
        this.nCols--;
        this.bTlZSignat2Avail = true;
      } else {
        this.bTlZSignat2Avail = false;
      }

      // The row count comes from the identifier array alone; the other data arrays are indexed
      // with the same row numbers.
      this.nRows = ((String[]) this.vecData.elementAt(0)).length;

      this.nCountMess = 0; //Anzahl vorhandener Messgroessen im Bereich 3..8
      if (this.vecData.elementAt(3) != (double[]) null) {
        this.nCountMess++; // vql. Messgr. 3 = OBIS-Index 3 = Messgroesse 1
      }
      if (this.vecData.elementAt(4) != (double[]) null) {
        this.nCountMess++; // vql. Messgr. 4 = OBIS-Index 4 = Messgroesse 2
      }
      if (this.vecData.elementAt(5) != (double[]) null) {
        this.nCountMess++; // vql. Messgr. 5
      }
      if (this.vecData.elementAt(6) != (double[]) null) {
        this.nCountMess++; // vql. Messgr. 6
      }
      if (this.vecData.elementAt(7) != (double[]) null) {
        this.nCountMess++; // vql. Messgr. 7
      }
      if (this.vecData.elementAt(8) != (double[]) null) {
        this.nCountMess++; // vql. Messgr. 8 = OBIS-Index 8 = Messgroesse 6
      }

      // The absent measurements are skipped so that table column 3+j maps directly to helper entry
      // j. For example, if only data 3 and 6 are present, column 3 shows data 3 and column 4 shows
      // data 6.
      this.strArrHlpName = new String[this.nCountMess];
      this.strArrHlpUnit = new String[this.nCountMess];
      int nIdx = 0;
      for (i = 3; i <= 8; i++) {  // i : vql. OBIS-Index
        if (this.vecData.elementAt(i) != (double[]) null) {
          strArrHlpName[nIdx] = this.strArrObis[i];
          strArrHlpUnit[nIdx] = this.strArrUnit[i];
          // Created lazily, so it stays null when no measurement is present; the measurement
          // branch of getCellAt is then unreachable because its column range is empty.
          if (this.vecHlpMess == (Vector) null) {
            this.vecHlpMess = new Vector();
          }
          this.vecHlpMess.addElement(this.vecData.elementAt(i));
          nIdx++;
        }
      }
    }
  }

  /**
   * Every row, column and cell insertion, deletion or bulk read throws, so the table's shape is
   * fixed at construction.
   */
  public void insertEmptyCols(int nColBefore_ap, int nNumOfColsToInsert_ap) throws Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  public void appendCells(Object[][] objNewRows_ap) throws Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  public void insertCells(Object[][] objNewRows_ap, int nInsertposition_ap) throws Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  public void deleteCols(int nColFirst_ap, int nCountToDelete_ap) throws Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  public void deleteCells(int[] nSelectedRows_ap) throws Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  public Object[][] getCells(int[] nSelectedRows_ap) throws Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  /**
   * No per-cell metadata is kept, so every call returns null.
   */
  public Object getCellMetaAt(int nRow_ap, int nCol_ap) {
    return (Object) null;

  }

  public void insertEmptyRows(int nRowBefore_ap, int nNumOfRowsToInsert_ap) throws
      Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  public void deleteRows(int nRowFirst_ap, int nCountToDelete_ap) throws Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  /**
   * Builds a fresh display component for one cell. It picks the branch from the column index
   * against the layout derived from nCountMess and the signature flags. Example: two measurements
   * and both signatures give nCols 9, so the columns are 0 identifier, 1 second index, 2
   * timestamp, 3 and 4 measurements, 5 status, 6 signature 1, 7 signature 2 and 8 evaluation.
   * Indexes outside the table, and in-range columns no branch claims, return null.
   */
  public Object getCellAt(int nRow_ap, int nCol_ap) throws Exception {
    EAO_LogEntryHelper eaoLogEntryHlpr = (EAO_LogEntryHelper) null;
    EMU_LongTextField emuLongTxtField = (EMU_LongTextField) null;
    ESO_JTextField eJTextField = (ESO_JTextField) null;
    ESO_Tf_Timestamp ecaZstTxtField = (ESO_Tf_Timestamp) null;
    ESO_Tf_Double emuDblTxtField = (ESO_Tf_Double) null;
    EMU_HexTextField emuHexTxtField = (EMU_HexTextField) null;

    Object[] objArr_Tmp = (Object[]) null;
    String strDbl = (String) null;
    String strHlp = (String) null;
    int nStateSignat = -1;
    EPROF_SYM2_ErrBox eprofSym2ErrBox = (EPROF_SYM2_ErrBox) null;
    int nIdxMessgr = -1;

    if ( (nCol_ap >= 0) && (nCol_ap <= (this.nCols - 1))) { // wenn Spalte im Bereich
      if ( (nRow_ap >= 0) && (nRow_ap <= (this.nRows - 1))) { // wenn Zeile im Bereich

        //Bearbeitung der einzelnen Spaltenindizes
        if (nCol_ap == 0) { //Bezeichner
          eJTextField = new ESO_JTextField(); //Bezeichner wird als ESO_JTextField geliefert
          eJTextField.setText( ( (String[]) this.vecData.elementAt(0))[nRow_ap]);
          // The tooltip appends the resource text stored under the prefix plus the identifier;
          // ResourceBundle.getString throws MissingResourceException when no such key exists.
          eJTextField.setToolTipText(eJTextField.getText() + "(" +
                                     this.res.getString(RESKEY_PRE + eJTextField.getText()) + ")");
          return (Object) eJTextField;

        }
        else if (nCol_ap == 1) { //Sekundenindex
          emuLongTxtField = new EMU_LongTextField(); //Sekundenindex wird als EMU_LongTextField geliefert

          emuLongTxtField.setText(Long.toString( ( (long[]) this.vecData.elementAt(1))[
              nRow_ap]));
          return (Object) emuLongTxtField;
        }
        else if (nCol_ap == 2) { //Zeitstempel
          ecaZstTxtField = new ESO_Tf_Timestamp("%D.%M.%Y  %h:%m:%s", true,
                                                ( (long[]) this.vecData.elementAt(2))[nRow_ap], 0L, Long.MAX_VALUE);
          // A stored timestamp that the field reports as -1 is shown as the dashes replacement
          // instead of a date.
          if (ecaZstTxtField.getTimestamp().getLTimestamp() == -1) {
            ecaZstTxtField.setStrReplacement("-----");
            ecaZstTxtField.setBShowTimestamp(false);
          }
          return (Object) ecaZstTxtField;
        }
        // wenn nicht : nCol_ap > 2 :
        else if ( (nCol_ap >= 3) && (nCol_ap <= (3 + this.nCountMess - 1))) { //Messgroessen
          emuDblTxtField = new ESO_Tf_Double(1);
          objArr_Tmp = new Object[1];

          //nCol_ap - 3 : vql. Messgroessen Indize liegen jetzt von 0 bis this.nCountMess - 1 !!
          objArr_Tmp[0] = new Double( ( (double[]) this.vecHlpMess.elementAt(nCol_ap -
              3))[nRow_ap]);
          nIdxMessgr = -1; //Index fuer Array eprofStore.nArrDigAroundDp :
          // The number of decimals is looked up by matching this column's measurement name against
          // the store's EDIS names; if no name matches, EPROF_Exception is thrown.
          for (int k = 0; k < this.eprofStore.nCountMes; k++) {
            if (this.eprofStore.strArrEDIS[k].equals(strArrHlpName[nCol_ap - 3])) {
              nIdxMessgr = k;
              break;
            }
          }
          if (nIdxMessgr == -1) {
            throw new EPROF_Exception();
          }
          // The store's second entry for that measurement becomes the precision, for example 3
          // yields the pattern "%.3f".
          strDbl = EMU_Tools.sprintf("%." +
                                     this.eprofStore.nArrDigAroundDp[nIdxMessgr][1] + "f",
                                     objArr_Tmp);

          emuDblTxtField.setText(strDbl);
          return (Object) emuDblTxtField;
        }
        // wenn nicht : nCol_ap > 2 + this.nCountMess :
        else if (nCol_ap == (3 + this.nCountMess - 1 + 1)) { //Status
          //Behandlung EINFACH , wenn strings aus vecData nicht mehr als 8 Stellen
          //Behandlung MIT FEHLERANFÄLLIGKEIT WENN STRINGS ÜBER 8 Stellen
          emuHexTxtField = new EMU_HexTextField();
          strHlp = ( (String[]) this.vecData.elementAt(9))[nRow_ap];
          // Only the last eight characters are kept. For example, "1A2B3C4D5E" becomes "2B3C4D5E".
          // Long.valueOf with radix 16 throws NumberFormatException if the remaining text is not
          // hexadecimal.
          while (strHlp.length() > 8) {
            strHlp = strHlp.substring(1);
          }

          emuHexTxtField.setValue(Long.valueOf(strHlp, 16));
          return (Object) emuHexTxtField;
        }
        // wenn nicht :
        //  nCol_ap > 3 + this.nCountMess.
        //  Spaltenindex der Tabelle beginnt immer mit 0 !!!
        else if (nCol_ap >= (3 + this.nCountMess - 1 + 1)) { //Bewertung, sowie Signatur 1 und Signatur 2
          // The last column is always the evaluation, whichever signatures are present.
          if (nCol_ap == this.nCols - 1) { // Bewertung mit Farbe
            eaoLogEntryHlpr = new EAO_LogEntryHelper();
            strHlp = ( (String[]) this.vecData.elementAt(14))[nRow_ap];
            // The row's code counts as OK when it occurs anywhere within the resource text under
            // EPROF_Default.STR.ERRCODE_SML_OK, since indexOf checks for a substring, not an equal
            // entry. The same test is repeated below to choose entry type 2 for OK and 4
            // otherwise.
            if (this.res.getString("EPROF_Default.STR.ERRCODE_SML_OK").indexOf(strHlp) != -1) {
              eprofSym2ErrBox = new EPROF_SYM2_ErrBox(EPROF_Tools.getResText(RESKEY_PROF_OK, this.res, "OK"),
                                                      strHlp);
            } else {
              eprofSym2ErrBox = new EPROF_SYM2_ErrBox(EPROF_Tools.getResText(RESKEY_PROF_NOTOK, this.res,
                  "Abweichung"), strHlp);
            }
            eaoLogEntryHlpr.setObjLogEntry(eprofSym2ErrBox);
            // Each kind of column gets its own fixed negative timestamp value: one for the
            // evaluation, one for signature 1 and one for signature 2.
            eaoLogEntryHlpr.setLLogEntryTimestamp( -1122334455L);

            if (this.res.getString("EPROF_Default.STR.ERRCODE_SML_OK").indexOf(strHlp) != -1) {
              eaoLogEntryHlpr.setLogEntryType(2);
            } else {
              eaoLogEntryHlpr.setLogEntryType(4);
            }

            return (Object) eaoLogEntryHlpr;
          }
          else if ( (nCol_ap == this.nCols - 3) && // Signatur 1 mit Farbe
                   (this.bTlZSignat1Avail) && (this.bTlZSignat2Avail)) {
            eaoLogEntryHlpr = new EAO_LogEntryHelper();

            strHlp = ( (String[]) this.vecData.elementAt(10))[nRow_ap];
            eaoLogEntryHlpr.setObjLogEntry(strHlp);
            eaoLogEntryHlpr.setLLogEntryTimestamp( -2233445566L);

            nStateSignat = ( (int[]) this.vecData.elementAt(11))[nRow_ap];

            // The signature state sets the entry type: -1 gives 3, 0 gives 2 and 1 gives 4. Any
            // other state leaves the type unset.
            switch (nStateSignat) {
              case -1:
                eaoLogEntryHlpr.setLogEntryType(3);
                break;

              case 0:
                eaoLogEntryHlpr.setLogEntryType(2);
                break;

              case 1:
                eaoLogEntryHlpr.setLogEntryType(4);
                break;

              default:
                break;
            }
            return (Object) eaoLogEntryHlpr;
          }
          else if ( (nCol_ap == this.nCols - 2) && // Signatur 1 oder Signatur 2 mit Farbe
                   ( (this.bTlZSignat1Avail) || (this.bTlZSignat2Avail))) {
            eaoLogEntryHlpr = new EAO_LogEntryHelper();

            if (this.bTlZSignat2Avail) { //Signatur 2
              strHlp = ( (String[]) this.vecData.elementAt(12))[nRow_ap];
              eaoLogEntryHlpr.setLLogEntryTimestamp( -3344556677L);
            } else { //Signatur 1
              strHlp = ( (String[]) this.vecData.elementAt(10))[nRow_ap];
              eaoLogEntryHlpr.setLLogEntryTimestamp( -2233445566L);
            }
            eaoLogEntryHlpr.setObjLogEntry(strHlp);

            if (this.bTlZSignat2Avail) { //Signatur 2
              nStateSignat = ( (int[]) this.vecData.elementAt(13))[nRow_ap];
            } else { //Signatur 1
              nStateSignat = ( (int[]) this.vecData.elementAt(11))[nRow_ap];
            }

            switch (nStateSignat) {
              case -1:
                eaoLogEntryHlpr.setLogEntryType(3);
                break;

              case 0:
                eaoLogEntryHlpr.setLogEntryType(2);
                break;

              case 1:
                eaoLogEntryHlpr.setLogEntryType(4);
                break;

              default:
                break;
            }
            return (Object) eaoLogEntryHlpr;
          }
        }
      }
      else {
        return (Object) null;
      }
    }
    else {
      return (Object) null;
    }

    return (Object) null;
  }

  /**
   * Ignores all values, consistent with isCellEditable always returning false.
   */
  public void setCellAt(int nRow_ap, int nCol_ap, Object obj2Set_ap) throws Exception {
  }

  public int getNumOfRows() {
    return this.nRows;

  }

  public int getNumOfCols() {
    return this.nCols;

  }

  /**
   * Returns the header text for a column using the same layout tests as getCellAt, with resource
   * lookups through EPROF_Tools.getResText that carry the given default text. It returns null for
   * out-of-range columns and for columns no branch claims.
   */
  public String getStrHeadline(int nCol_ap) throws Exception {
    //Spaltenreihenfolge : Bezeichner, Sekundenindex, Zeitstempel, Messgroesse [this.nCountMess], Status,
    // [Signatur 1 [Farbe]], [Signatur 2 [Farbe]], Bewertung [sml_Err]

    if ( (nCol_ap >= 0) && (nCol_ap <= (this.nCols - 1))) { // wenn Spalte im Bereich
      //Bearbeitung der einzelnen Spaltenindizes
      if (nCol_ap == 0) { //Bezeichner
        return EPROF_Tools.getResText(RESKEY_PROF_BEZEICHNER, this.res, "Bezeichner");

      }
      else if (nCol_ap == 1) { //Sekundenindex
        return EPROF_Tools.getResText(RESKEY_PROF_SEKIDX, this.res, "Sekundenindex");

      }
      else if (nCol_ap == 2) { //Zeitstempel
        return EPROF_Tools.getResText(RESKEY_PROF_ZST, this.res, "Zeitstempel");
      }
      // wenn nicht : nCol_ap > 2 :
      else if ( (nCol_ap >= 3) && (nCol_ap <= (3 + this.nCountMess - 1))) { //Messgroessen
        // nCol_ap - 1 - 2 equals nCol_ap - 3, the same helper index getCellAt uses, giving for
        // example "name [unit]".
        return (this.strArrHlpName[nCol_ap - 1 - 2] + " [" +
                this.strArrHlpUnit[nCol_ap - 1 - 2] + "]");
      }
      // wenn nicht : nCol_ap > 2 + this.nCountMess :
      else if (nCol_ap == (3 + this.nCountMess - 1 + 1)) { //Status
        return EPROF_Tools.getResText(RESKEY_PROF_STATUS, this.res, "Status");
      }
      // wenn nicht :
      //  nCol_ap > 3 + this.nCountMess.
      //  Spaltenindex der Tabelle beginnt immer mit 0 !!!
      else if (nCol_ap >= (3 + this.nCountMess - 1 + 1)) { //Bewertung, sowie Signatur 1 und Signatur 2
        if (nCol_ap == this.nCols - 1) { //Bewertung
          return EPROF_Tools.getResText(RESKEY_PROF_BEWERTUNG, this.res, "Bewertung");
        }
        else if ( (nCol_ap == this.nCols - 3) && (this.bTlZSignat1Avail) &&
                 (this.bTlZSignat2Avail)) { //Signatur 1, wenn beide Signaturen vorhanden
          return EPROF_Tools.getResText(RESKEY_PROF_SIGNATUR1, this.res, "Signatur 1");
        }
        else if ( (nCol_ap == this.nCols - 2) && //Signatur 1 oder Signatur 2, wenn Signatur vorhanden
                 ( (this.bTlZSignat1Avail) || (this.bTlZSignat2Avail))) {
          if (this.bTlZSignat2Avail) { //Signatur 2
            return EPROF_Tools.getResText(RESKEY_PROF_SIGNATUR2, this.res, "Signatur 2");
          } else { //Signatur 1
            return EPROF_Tools.getResText(RESKEY_PROF_SIGNATUR1, this.res, "Signatur 1");
          }
        }
      }
    }
    else {
      return (String) null;
    }
    return (String) null;
  }

  /**
   * Headers come only from resources and measurement names, so renaming a column throws.
   */
  public void setStrHeadline(int nCol_ap, String strheadline_ap) throws Exception {
    throw new Exception("Funktion wird nicht unterstützt");

  }

  public boolean isCellEditable(int nRow_ap, int nCol_ap) {
    return false;
  }

  /**
   * Delegates to isCellEditable, so no cell is ever reported as not final.
   */
  public boolean isCellNotFinal(int nRow_ap, int nCol_ap) {
    return isCellEditable(nRow_ap, nCol_ap);
  }

  /**
   * Editability cannot be changed; these setters and the apply and cancel calls below have no
   * effect.
   */
  public void setCellEditable(int nRow_ap, int nCol_ap, boolean bIsEditable_ap) {
  }

  public void setCellNotFinal(int nRow_ap, int nCol_ap, boolean bIsEditable_ap) {
  }

  public void applyChanges() {
  }

  public void cancelChanges() {
  }

}
