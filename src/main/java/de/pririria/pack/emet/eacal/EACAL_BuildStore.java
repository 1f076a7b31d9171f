package de.pririria.pack.emet.eacal;

import de.pririria.pack.ecc.ECC_Hash;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds a EACAL_Store object from ACAL data
 */
public class EACAL_BuildStore {

/**
   * Converts a byte array with ACAL information to a EACAL_Store object
   *
   * @param bAcalBytes ACAL information as byte array
   * @param res_ap ResourceBundle with the tokens to check the ACAL information
   * @throws EACAL_Exception raised if an error occours
   * @return EACAL_Store
   */
  public static EACAL_Store convertAcalToStorage(byte[] bAcalBytes, ResourceBundle res_ap) throws EACAL_Exception
  {
    int nByteCount = 0;
    int nLastStop  = 0;
    int nByteOneLineCount = 0;
    int nLineNumber = 0;
    byte[] bTempByteArray = null;
    String strTempString = null;
    EACAL_Store eacalStore = null;
    boolean[] bUsedActions = null;
    String strError = null;

    // One flag per entry of STR_ARRAY_ALL_ACTION. TP and SA lines set the flags for the actions
    // they use, and buildCrossTableByZT reads them.
    bUsedActions = new boolean[EACAL_Finals.STR_ARRAY_ALL_ACTION.length];
    for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++){
      bUsedActions[i] = false;
    }

    if (bAcalBytes == null){
      throw new EACAL_Exception("0001_EACAL_ATO_CATS_NULL_BARRAY");
    }

    if (bAcalBytes.length == 0){
      throw new EACAL_Exception("0002_EACAL_ATO_CATS_EMTY_BARRAY");
    }

    eacalStore = new EACAL_Store();
// split ACAL byte array to separate ACAL byte array elements
// per line
    for (nByteCount = 0; nByteCount < bAcalBytes.length; nByteCount++){
      // A line ends at CR LF (13, 10). Bytes nLastStop to nByteCount-1 form the line without its
      // CR LF, and the next line starts two bytes later. Bytes after the last CR LF are never
      // converted.
      if ((13 == bAcalBytes[nByteCount]) && (nByteCount + 1 < bAcalBytes.length) &&
          (10 == bAcalBytes[nByteCount + 1])){
        // The count also covers skipped empty and comment lines, so it follows the physical lines.
        ++nLineNumber;
// copy elements for one line from source array in own array and
// convert the elements to a Store object
        bTempByteArray = new byte[nByteCount - nLastStop];
        for (nByteOneLineCount = 0; nByteOneLineCount < (nByteCount - nLastStop); nByteOneLineCount++){
          bTempByteArray[nByteOneLineCount] = bAcalBytes[nLastStop + nByteOneLineCount];
        }
// reset last stop
        nLastStop = nByteCount + 2;
//skip, when empty line or comment line
        if ((bTempByteArray == null) || (bTempByteArray.length == 0) || (59 == bTempByteArray[0])){
          // nLastStop has already moved past this line's CR LF, so skipping here does not merge
          // the line into the next one. Empty lines and lines starting with ';' (59) carry no
          // data.
          continue;
        }
// convert line of byte array to Vectors of the corresponding
// ACAL elements (th structure of the ACAL elements are defined
// by EACAL_Store object)
        eacalStore = convertLine(eacalStore, nLineNumber, bTempByteArray, bUsedActions);
        bTempByteArray = null;
      }
    }
// set bits of used actions in store
    eacalStore.bUsedActions = bUsedActions;

    // The complete input array is handed over, comment and empty lines included.
    eacalStore.setEvuBytes(bAcalBytes);

// Build the Arrays from the Vectors in Store object
    if (eacalStore.vecTP != null){
      // A type that never appeared keeps a null Vector, so its ptr array stays null rather than
      // empty.
      eacalStore.ptrTP = new EACAL_TP[eacalStore.vecTP.size()];
      eacalStore.vecTP.copyInto(eacalStore.ptrTP);
    }
    if (eacalStore.vecWP != null){
      eacalStore.ptrWP = new EACAL_WP[eacalStore.vecWP.size()];
      eacalStore.vecWP.copyInto(eacalStore.ptrWP);
    }
    if (eacalStore.vecJP != null){
      eacalStore.ptrJP = new EACAL_JP[eacalStore.vecJP.size()];
      eacalStore.vecJP.copyInto(eacalStore.ptrJP);
    }
    if (eacalStore.vecVT != null){
      eacalStore.ptrVT = new EACAL_VT[eacalStore.vecVT.size()];
      eacalStore.vecVT.copyInto(eacalStore.ptrVT);
    }
    if (eacalStore.vecVTJ != null){
      eacalStore.ptrVTJ = new EACAL_VTJ[eacalStore.vecVTJ.size()];
      eacalStore.vecVTJ.copyInto(eacalStore.ptrVTJ);
    }
    if (eacalStore.vecSA != null){
      eacalStore.ptrSA = new EACAL_SA[eacalStore.vecSA.size()];
      eacalStore.vecSA.copyInto(eacalStore.ptrSA);
    }
    if (eacalStore.vecMT != null){
      eacalStore.ptrMT = new EACAL_MT_P[eacalStore.vecMT.size()];
      eacalStore.vecMT.copyInto(eacalStore.ptrMT);
    }
    if (eacalStore.vecCross != null){
      eacalStore.ptrCross = new EACAL_Cross[eacalStore.vecCross.size()];
      eacalStore.vecCross.copyInto(eacalStore.ptrCross);
    }

// reject ACAL, when no time or amount tarif elements
    if ((eacalStore.isTimeTarifs() == false) && (eacalStore.isAmountTarifs() == false)){
      // Every ACAL needs time or amount tariff elements, or both.
      throw new EACAL_Exception("0063_EACAL_ATO_CATS_NO_ELEMENTS");
    }
// reject ACAL, when both time and amount tarif elements, but no crosstable
    if (eacalStore.isTimeTarifs() && eacalStore.isAmountTarifs() &&
        ((eacalStore.ptrCross == null) || (eacalStore.ptrCross.length == 0))){
      // Time and amount tariffs together are only accepted with an explicit crosstable. With only
      // one kind present, a missing crosstable is generated below.
      throw new EACAL_Exception("0070_EACAL_ATO_CATS_NO_CROSSTABLE");
    }

// check ACAL time tarifs store (checkings regarding to time tarifs)
    if (eacalStore.isTimeTarifs()){
      // A non-null result is the error text and aborts conversion. These checks run before any
      // crosstable is generated, while the complete check below also covers a generated one.
      strError = EACAL_Check.checkStore(eacalStore, 50, res_ap);
      if (strError != null){
        throw new EACAL_Exception("0051_EACAL_ATO_ATO_CATS_ERROR_SU", strError);
      }
    }
// check ACAL amount tarifs store (checkings regarding to amount tarifs)
    if (eacalStore.isAmountTarifs()){
      strError = EACAL_Check.checkStore(eacalStore, 60, res_ap);
      if (strError != null){
        throw new EACAL_Exception("0051_EACAL_ATO_ATO_CATS_ERROR_SU", strError);
      }
    }
// Build crosstable if ONLY time or amount tarif elements
    if (eacalStore.isTimeTarifs() && !eacalStore.isAmountTarifs() &&
        (eacalStore.ptrCross == null)){
      // This only runs when the ACAL brought no crosstable line; an explicit crosstable is never
      // replaced.
      eacalStore = buildCrossTableByZT(eacalStore);
    }
    if (!eacalStore.isTimeTarifs() && eacalStore.isAmountTarifs() &&
        (eacalStore.ptrCross == null)){
      eacalStore = buildCrossTableByMT(eacalStore);
    }
// check ACAL complete store (checkings regarding to time and amount tarifs)
    strError = EACAL_Check.checkStore(eacalStore, 8, res_ap);
    if (strError != null){
      throw new EACAL_Exception("0051_EACAL_ATO_ATO_CATS_ERROR_SU", strError);
    }
// calc hashcode of the ACAL bytes and store it as hex string
    if (bAcalBytes != null){
      String strRes = null;
      String strHex = null;
      String[] strArrHex = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
      byte byTemp;

      try {
        ECC_Hash eccHash = new ECC_Hash(bAcalBytes);
        eacalStore.byArrSignature = eccHash.getHashcode(ECC_Hash.N_HTYP_MD160);
        if (eacalStore.byArrSignature != null){
          strRes = new String();
          // Each hash byte becomes two upper-case hex digits, high nibble first, so strSignature
          // ends up twice as long as byArrSignature.
          for (int c = 0; c < eacalStore.byArrSignature.length; c++){
            byTemp = eacalStore.byArrSignature[c];
            // Java sign-extends a negative byte on the shift, so the mask is needed to get an
            // index from 0 to 15. For byte 0xA7 (-89) the high nibble becomes 10 ("A") and the low
            // nibble 7, giving "A7".
            byTemp = (byte)((byTemp >> 4 ) & 0x0F);
            strHex = strArrHex[byTemp];
            byTemp = eacalStore.byArrSignature[c];
            byTemp = (byte)(byTemp & 0x0F);
            strHex = strHex + strArrHex[byTemp];
            strRes = strRes + strHex;
            // do on every byte
            eacalStore.strSignature = strRes;
          }
        }
        else{
          // A null hash leaves byArrSignature null and strSignature unset, and the store is
          // returned without a signature.
          return eacalStore;
        }
      }
      catch (Exception e) {
        // Any failure while hashing or converting is reported with this one code, and the cause is
        // not passed on.
        throw new EACAL_Exception("0052_ACAL_ATO_CATS_CALC_SIGNATURE");
      }
    }

    return eacalStore;
  }

// When there are only ZT elements and no crosstable
// -> build internal cross table in store
  private static EACAL_Store buildCrossTableByZT(EACAL_Store eacalStore_ap)
  {
    EACAL_Cross[] eacalCrossArr = null; //crosstable array with ZT-RT and AMT-RT-relations
    EACAL_Cross eacalCross = null;      // crosstable with ZT-RT and AMT-RT-relations
    EACAL_Cross_Element eacalCrossEl = null; // crosstable element with ZT-RT and AMT-RT-relations
    Vector vecCross = null;
    Vector vecCrossEl = null;           // vector of corosstable elements with ZT-RT and AMT-RT-relations
    String strAction = null;

    vecCrossEl = new Vector();
    // One crosstable element is built for every used action except indices 20 and 21, in action
    // index order.
    for (int nCntAct = 0; nCntAct < eacalStore_ap.bUsedActions.length; nCntAct++){
      if ((eacalStore_ap.bUsedActions[nCntAct] == true) &&
          (nCntAct != 20) &&
          (nCntAct != 21)){
        eacalCrossEl = new EACAL_Cross_Element();
        eacalCrossEl.nTarif_Amount = -1;
        eacalCrossEl.strTarif_Target = null;
        eacalCrossEl.nIdxAllTarifs = nCntAct;
        strAction = EACAL_Finals.STR_ARRAY_ALL_ACTION[nCntAct];
        for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION.length; i++){
          if (strAction.equals(EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION[i])){
                // The tariff number is the action name without its first character, parsed as int.
                // A non-numeric rest throws NumberFormatException, not EACAL_Exception. The target
                // register equals the tariff number.
                eacalCrossEl.nTarif_Time_E =
                Integer.parseInt(strAction.substring(1));
                eacalCrossEl.nTarif_Time_M = -1;
                eacalCrossEl.nTarif_Target = eacalCrossEl.nTarif_Time_E;
          }
        }
        for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION.length; i++){
          if (strAction.equals(EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION[i])){
                eacalCrossEl.nTarif_Time_M =
                Integer.parseInt(strAction.substring(1));
                eacalCrossEl.nTarif_Time_E = -1;
                eacalCrossEl.nTarif_Target = eacalCrossEl.nTarif_Time_M;
          }
        }
        vecCrossEl.addElement(eacalCrossEl);
      }
    }

    eacalCross = new EACAL_Cross();
    eacalCross.eacalCrossElementArr = new EACAL_Cross_Element[vecCrossEl.size()];
    for(int i = 0; i < vecCrossEl.size(); i++){
       eacalCross.eacalCrossElementArr[i] = (EACAL_Cross_Element) vecCrossEl.elementAt(i);
    }
    // Any previous vecCross is replaced by one EACAL_Cross holding all generated elements.
    eacalStore_ap.vecCross = new Vector();
    eacalStore_ap.vecCross.addElement(eacalCross);

// Build the Array from the Vectors in Store object
  eacalStore_ap.ptrCross = new EACAL_Cross[eacalStore_ap.vecCross.size()];
  eacalStore_ap.vecCross.copyInto(eacalStore_ap.ptrCross);

    return eacalStore_ap;
  }

// When there are only MT elements and no crosstable
// -> build internal cross table in store
  private static EACAL_Store buildCrossTableByMT(EACAL_Store eacalStore_ap)
  {
    EACAL_Cross[] eacalCrossArr = null;    //crosstable array with ZT-RT and AMT-RT-relations
    EACAL_Cross eacalCross = null;         // crosstable with ZT-RT and AMT-RT-relations
    EACAL_Cross_Element eacalCrossEl = null; // crosstable element with ZT-RT and AMT-RT-relations
    EACAL_MT_P eacalMt = null;
    EACAL_MT_P_Element eacalMtEl = null;
    Vector vecCross = null;
    Vector vecCrossEl = null;              // vector of corosstable elements with ZT-RT and AMT-RT-relations

    vecCrossEl = new Vector();
    // One element per MT program, in ptrMT order. Amount tariff and target are both the MT program
    // number, so MT program 3 maps to target 3.
    for (int nCntMt = 0; nCntMt < eacalStore_ap.ptrMT.length; nCntMt++){
      eacalMt = eacalStore_ap.ptrMT[nCntMt];
      eacalCrossEl = new EACAL_Cross_Element();
      eacalCrossEl.nTarif_Time_E = -1;
      eacalCrossEl.nTarif_Time_M = -1;
      eacalCrossEl.nIdxAllTarifs = -1;
      eacalCrossEl.strTarif_Target = null;
      eacalCrossEl.nTarif_Amount = eacalMt.nMTP_PrgNr;
      eacalCrossEl.nTarif_Target = eacalCrossEl.nTarif_Amount;
      vecCrossEl.addElement(eacalCrossEl);
    }

    eacalCross = new EACAL_Cross();
    eacalCross.eacalCrossElementArr = new EACAL_Cross_Element[vecCrossEl.size()];
    for(int i = 0; i < vecCrossEl.size(); i++){
       eacalCross.eacalCrossElementArr[i] = (EACAL_Cross_Element) vecCrossEl.elementAt(i);
    }
    eacalStore_ap.vecCross = new Vector();
    eacalStore_ap.vecCross.addElement(eacalCross);

// Build the Array from the Vectors in Store object
    eacalStore_ap.ptrCross = new EACAL_Cross[eacalStore_ap.vecCross.size()];
    eacalStore_ap.vecCross.copyInto(eacalStore_ap.ptrCross);

    return eacalStore_ap;
  }

  /**
   * Parses the line header, then adds the line's content to the store according to its program
   * type. A type's Vector is created on its first line.
   */
  private static EACAL_Store convertLine(EACAL_Store eacalStore_ap, int nLineNumber,
                                         byte[] bLine, boolean[] bUsedActions_ap) throws EACAL_Exception
  {
    String[] strManuf = new String[1];    // Manufacturer of the ACAL
    String[] strPrgTyp = new String[1];   // ACAL program type (TP, WP, JP, VT, ...)
    String[] strPrgNr = new String[1];    // program number (TP1, TP2, ...)
    String[] strPrgName = new String[1];  // program name, the section name between (...)
    String[] strTokens = null;            // tokens like sections of a line

    strTokens = checkLineUntilDP(strManuf, strPrgTyp, strPrgNr, strPrgName, bLine);

    // Each line overwrites the manufacturer, so the store keeps the one from the last converted
    // line.
    eacalStore_ap.strManuf = new String(strManuf[0]);
    // At most one branch matches, because checkLineUntilDP has already rejected every other type.
    if (strPrgTyp[0].equals("TP")){
      eacalStore_ap.vecTP = convertLineToTPVector(eacalStore_ap.vecTP,
                                                     strPrgNr, strPrgName, strTokens, bUsedActions_ap);
    }
    if (strPrgTyp[0].equals("WP")){
      eacalStore_ap.vecWP = convertLineToWPVector(eacalStore_ap.vecWP,
                                                     strPrgNr, strPrgName, strTokens);
    }
    if (strPrgTyp[0].equals("JP")){
      eacalStore_ap.vecJP = convertLineToJPVector(eacalStore_ap.vecJP,
                                                     strPrgNr, strPrgName, strTokens);
    }
    if (strPrgTyp[0].equals("VT")){
      eacalStore_ap.vecVT = convertLineToVTVector(eacalStore_ap.vecVT,
                                                     strPrgNr, strPrgName, strTokens);
    }
    if (strPrgTyp[0].equals("VTJ")){
      eacalStore_ap.vecVTJ = convertLineToVTJVector(eacalStore_ap.vecVTJ,
                                                     strPrgNr, strPrgName, strTokens);
    }
    if (strPrgTyp[0].equals("SA")){
      eacalStore_ap.vecSA = convertLineToSAVector(eacalStore_ap.vecSA,
                                                     strPrgNr, strPrgName, strTokens, bUsedActions_ap);
    }
    if (strPrgTyp[0].equals("MT")){
      eacalStore_ap.vecMT = convertLineToMTVector(eacalStore_ap.vecMT,
                                                     strPrgNr, strPrgName, strTokens);
    }
    if (strPrgTyp[0].equals("TARIF-CROSSTABLE")){
      eacalStore_ap.vecCross = convertLineToCrossVector(eacalStore_ap.vecCross, strTokens);
    }
    if ((strPrgTyp[0].equals("CT-RATIO")) &&
        (strTokens != null) &&
        (strTokens.length != 0)){
      // Only the first token is used. A CT-RATIO line without tokens leaves nRatioCT unchanged.
      eacalStore_ap.nRatioCT = convertLineToCTRatio(strTokens[0]);
    }
    if ((strPrgTyp[0].equals("VT-RATIO")) &&
        (strTokens != null) &&
        (strTokens.length != 0)){
      eacalStore_ap.nRatioVT = convertLineToVTRatio(strTokens[0]);
    }
    if ((strPrgTyp[0].equals("IDENT"))){
      // An IDENT line without tokens clears the name, and with several IDENT lines the last one
      // wins.
      eacalStore_ap.strName = null;
      if ((strTokens != null) &&
          (strTokens.length != 0)){
        eacalStore_ap.strName = strTokens[0];
      }
    }
    if ((strPrgTyp[0].equals("CHARSET"))){
      // Same rule as IDENT: no tokens clears the charset, and the last CHARSET line wins.
      eacalStore_ap.strCharSet = null;
      if ((strTokens != null) &&
          (strTokens.length != 0)){
        eacalStore_ap.strCharSet = strTokens[0];
      }
    }

    return eacalStore_ap;
  }

// check the first part of the line until the DP
// In addition put all information which is on this part of the line to result strings
  private static String[] checkLineUntilDP(String[] strManuf_ap, String[] strPrgTyp_ap,
                                                 String[] strPrgNr_ap, String[] strPrgName_ap,
                                                 byte[] bLine) throws EACAL_Exception
  {
    String strTmpPrgTyp        = "";
    String strLineLeftSide     = "";
    String strLineRightSide    = "";
    String strLine             = "";
    String[] strTokens         = null;
    int nCount1 = 0;
    int nCount2 = 0;
    int nCount4 = 0;
    int nLen = 0;                   // length of the localBytes without spaces
    int nPrgNr = 0;                 // Program number of TP, WP, VT, VTJ, SA
    byte[] bytArrPrgTyp = null;
    byte[] nTempByte1   = null;
    int nIdxName_KlaAuf = -1;
    int nIdxName_KlaZu  = -1;

    nLen = bLine.length;
    for (int nIdx = 0; nIdx < nLen; nIdx++){
      if (40 == bLine[nIdx]){
        nIdxName_KlaAuf = nIdx;
        break;
      }
    }
    for (int nIdx = 0; nIdx < nLen; nIdx++){
      if (41 == bLine[nIdx]){
        nIdxName_KlaZu = nIdx;
        break;
      }
    }
// Take spaces away from lines
    nTempByte1 = new byte[nLen];
    for (nCount1 = 0; nCount1 < nLen; nCount1++){
      if ((nCount1 > nIdxName_KlaAuf) && (nCount1 < nIdxName_KlaZu)){
        // Bytes strictly between the first '(' (40) and the first ')' (41) keep their spaces, so a
        // name like "(Day Rate)" survives. All other spaces (32) are removed. If either bracket is
        // missing, or ')' comes first, every space is removed.
        nTempByte1[nCount2] = bLine[nCount1];
        nCount2++;
      }
      else if (bLine[nCount1] != 32){
        nTempByte1[nCount2] = bLine[nCount1];
        nCount2++;
      }
    }
    bLine = nTempByte1;
    nLen = nCount2;
// build String of Byte-Array
  if ((nLen >= 2) && (13 == bLine[nLen - 2]) && (10 == bLine[nLen - 1])){
    strLine = new String(bLine, 0, nLen - 2);
  }
  else{
    strLine = new String(bLine, 0, nLen);
  }

// Take line (string) apart
    if ((-1 == strLine.indexOf("):")) &&
        (-1 == strLine.indexOf(":("))){
      throw new EACAL_Exception("0003_EACAL_ATO_CLUDP_NO_DP");
    }
// take line apart (HERDAT-HERSTELLER-PRGTYP-PRGNR-PRGNAME):-TARIFS or
// TARIFS:(HERDAT-HERSTELLER-PRGTYP-PRGNR-PRGNAME)
// left side of String with strManuf, strPrgTyp, strPrgNr, strPrgName
// right side of String with tarif strings
    if (-1 != strLine.indexOf("):")){
      // For the "):" form the left side keeps its ')' so the name can be cut out later.
      // "HERDATABCTP12(Name):(x)(y)" splits into "HERDATABCTP12(Name)" and "(x)(y)".
      strLineLeftSide = strLine.substring(0, strLine.indexOf("):") + 1);
      strLineRightSide = strLine.substring(strLine.indexOf("):") + 2, strLine.length());
    }
    else{
      strLineLeftSide = strLine.substring(0, strLine.indexOf(":("));
      // In this form the right side starts at the '(' after ':', and the left side ends before
      // ":(".
      strLineRightSide = strLine.substring(strLine.indexOf(":(") + 1, strLine.length());
    }
// check whether String contains HERDAT
    if (-1 == strLineLeftSide.indexOf("HERDAT")){
      throw new EACAL_Exception("0004_EACAL_ATO_CLUDP_NO_HERDAT");
    }
// take following Substring to HERDAT
    strLineLeftSide = strLineLeftSide.substring("HERDAT".length());
// take the Manufacturer (3 characters)
    strManuf_ap[0] = strLineLeftSide.substring(0, 3);
// take following Substring after Manufacturer
    strLineLeftSide = strLineLeftSide.substring(3);
// take the program type (TP, WP, JP, VT, VTJ, SA, MT)
// the program type is followed by a "(" in this case
    if (-1 != strLineLeftSide.indexOf("(")){
      strPrgTyp_ap[0] = strLineLeftSide.substring(0, strLineLeftSide.indexOf("("));
      bytArrPrgTyp = strPrgTyp_ap[0].getBytes();
      for (nCount4 = 0; nCount4 < (bytArrPrgTyp.length); nCount4++){
  // check all chars of ProgrammType. If they are numbers Programm Type leaves now the
  // interesting area
        if((bytArrPrgTyp[nCount4] >= 48) && (bytArrPrgTyp[nCount4] <= 57)){
          strPrgTyp_ap[0] = strLineLeftSide.substring(0, nCount4);
          strLineLeftSide = strLineLeftSide.substring(nCount4);
          break;
        }
      }
    }
    else{
// take the program type
// the program type is NOT followed by a "(" in this case
      strPrgTyp_ap[0] = strLineLeftSide;
    }
// check the following program types
    strTmpPrgTyp = strTmpPrgTyp.concat(",").concat(strPrgTyp_ap[0]);
    strTmpPrgTyp = strTmpPrgTyp.concat(",");
    // The leading and trailing commas keep a partial name from matching part of a longer entry.
    // "TARIF" becomes ",TARIF,", which is not found.
    if (-1 == ",TP,WP,JP,VT,VTJ,SA,MT,TARIF-CROSSTABLE,CT-RATIO,VT-RATIO,IDENT,CHARSET,".indexOf(strTmpPrgTyp)){
      throw new EACAL_Exception("0005_EACAL_ATO_CLUDP_NO_PRGTYP");
    }
// take program number
    if (strPrgTyp_ap[0].equals("TP") ||
        strPrgTyp_ap[0].equals("WP") ||
        strPrgTyp_ap[0].equals("VT") ||
        strPrgTyp_ap[0].equals("VTJ") ||
        strPrgTyp_ap[0].equals("SA") ||
        strPrgTyp_ap[0].equals("MT")){
      // The number runs up to '(': "12(Name)" gives "12" and leaves "(Name)".
      strPrgNr_ap[0] = strLineLeftSide.substring(0, strLineLeftSide.indexOf("("));
      strLineLeftSide = strLineLeftSide.substring(strLineLeftSide.indexOf("("));
  // check String of Program number: should be convertable as an integer
      try{
        nPrgNr = Integer.parseInt(strPrgNr_ap[0]);
      }
      catch (NumberFormatException nfe){
        throw new EACAL_Exception("0006_EACAL_ATO_CLUDP_PRGNR_NO_NUMBER");
      }
    }
    if (strPrgTyp_ap[0].equals("JP")){
      // JP has no program number, so only the part from '(' on is kept.
      strLineLeftSide = strLineLeftSide.substring(strLineLeftSide.indexOf("("));
    }
// Program Names are only contained in TP, WP, JP, VT, VTJ, SA and MT lines
    if (strPrgTyp_ap[0].equals("TP") ||
        strPrgTyp_ap[0].equals("WP") ||
        strPrgTyp_ap[0].equals("JP") ||
        strPrgTyp_ap[0].equals("VT") ||
        strPrgTyp_ap[0].equals("VTJ") ||
        strPrgTyp_ap[0].equals("SA") ||
        strPrgTyp_ap[0].equals("MT")){
      // The name is the text between the leading '(' and the first ')'. TARIF-CROSSTABLE,
      // CT-RATIO, VT-RATIO, IDENT and CHARSET lines set no name, so strPrgName[0] stays null.
      strPrgName_ap[0] = strLineLeftSide.substring(1, strLineLeftSide.indexOf(")"));
      strLineLeftSide = strLineLeftSide.substring(strLineLeftSide.indexOf(":") + 1);
    }

    // The right side is split at every '(' and ')': "(a)(b)" gives {"a", "b"}, and an empty pair
    // "()" yields no token.
    strTokens = tokenizeLine(strLineRightSide, "()");

    return strTokens;
  }

// Convert String[] with Informations of TP-Elements contained in one Line
// to an EACAL_TP object added to the Vector.
// This Vector (Element) holds a part of the EACAL_Store object
  private static Vector convertLineToTPVector(Vector vecTP_ap, String[] strPrgNr_ap,
                                                    String[] strPrgName_ap, String[] strTokens_ap,
                                                    boolean[] bUsedActions_ap) throws EACAL_Exception
  {
    int nCount3 = 0;
    String strHour = "";
    String strMinute = "";
    String strAction = "";
    String[] strTokens = null;
    EACAL_TP_Element eacalTpElement = null;
    boolean bFoundAction = false;
    Vector vecTP_Element = new Vector();

    if (vecTP_ap == null){
      vecTP_ap = new Vector();
    }
// check and complete information to EACAL_Store object
    strTokens = strTokens_ap;
    for (nCount3 = 0; nCount3 < strTokens.length; nCount3++){
      // Token layout "hh?mm<action>": characters 0-1 are the hour, 3-4 the minute, and the action
      // starts at 5. Character 2 is not checked. At least one action character is required.
      if (6 > strTokens[nCount3].length()){
        throw new EACAL_Exception("0007_EACAL_ATO_CLTPV_ELEM_LENGTH");
      }
      strHour = strTokens[nCount3].substring(0, 2);
      strMinute = strTokens[nCount3].substring(3, 5);
      strAction = strTokens[nCount3].substring(5, strTokens[nCount3].length());

      try{
        Integer.parseInt(strHour);
      }
      catch (Exception e){
        throw new EACAL_Exception("0008_EACAL_ATO_CLTPV_HOUR_NOTOK");
      }
      if (isInRange(Integer.parseInt(strHour), 0, 23) == false){
        throw new EACAL_Exception("0008_EACAL_ATO_CLTPV_HOUR_NOTOK");
      }
      try{
        Integer.parseInt(strMinute);
      }
      catch (Exception e){
        throw new EACAL_Exception("0009_EACAL_ATO_CLTPV_MINUTE_NOTOK");
      }
      if (isInRange(Integer.parseInt(strMinute), 0, 59) == false){
        throw new EACAL_Exception("0009_EACAL_ATO_CLTPV_MINUTE_NOTOK");
      }
      bFoundAction = false;
      for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++){
        if (EACAL_Finals.STR_ARRAY_ALL_ACTION[i].equals(strAction)){
          bFoundAction = true;
        }
      }
      if (bFoundAction == false){
        throw new EACAL_Exception("0010_EACAL_ATO_CLTPV_ACTION_NOTOK");
      }

// copy elements to EACAL_TP Object
      eacalTpElement = new EACAL_TP_Element();
      eacalTpElement.nHour = Integer.parseInt(strHour);
      eacalTpElement.nMinute = Integer.parseInt(strMinute);
      eacalTpElement.nAction = -1;

      // With duplicate names in STR_ARRAY_ALL_ACTION the last matching index is stored and
      // flagged.
      for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++){
        if (EACAL_Finals.STR_ARRAY_ALL_ACTION[i].equals(strAction)){
          eacalTpElement.nAction = i;
          bUsedActions_ap[i] = true;
        }
      }

      vecTP_Element.addElement(eacalTpElement);
    }

    EACAL_TP eacalTp = new EACAL_TP();
    EACAL_TP_Element[] eacalTpElementArr = new EACAL_TP_Element[vecTP_Element.size()];
    vecTP_Element.copyInto(eacalTpElementArr);
    // Elements are stored sorted by time, not in line order.
    eacalTp.ptrTPElement = EACAL_BuildStore.sortTPElements(eacalTpElementArr);
    eacalTp.nTPPrgNr = Integer.parseInt(strPrgNr_ap[0]);
    eacalTp.strTPPrgName = strPrgName_ap[0];
    vecTP_ap.addElement(eacalTp);

    return vecTP_ap;
  }

// Sort the Elements of a EACAL_TP_Element[] Object according to "Time"
  public static EACAL_TP_Element[] sortTPElements(EACAL_TP_Element[] eacalTpElement){
    // Selection sort into a new array, taking O(n²) steps; the input array keeps its order. The
    // key is hour*100+minute, so 13:05 gives 1305.
    EACAL_TP_Element[] tpElementArr_Tmp = new EACAL_TP_Element[eacalTpElement.length];
    long oldValue;
    long newValue;
    boolean[] bFound = new boolean[eacalTpElement.length];

    for (int i = 0; i < eacalTpElement.length; i++){
      // 2360 lies above the largest valid key 2359, so any unused element can be picked. Keys must
      // not exceed 2360. The hour (0 to 23) and minute (0 to 59) checks in convertLineToTPVector
      // keep them at 2359 or less.
      oldValue = 2360L;
      int k = 0;
      for (int j = 0; j < eacalTpElement.length; j++){
        newValue = (eacalTpElement[j].nHour * 100) + eacalTpElement[j].nMinute;
        // With '<=' the last unused element of equal time wins, so elements with the same time
        // come out in reverse input order.
        if ((newValue <= oldValue) &&
            (bFound[j] == false)){
          oldValue = newValue;
          k = j;
        }
      }
      tpElementArr_Tmp[i] = eacalTpElement[k];
      bFound[k] = true;
    }
    return tpElementArr_Tmp;
  }

// Sort the Elements of EACAL_TP_Element[] Objects according to "Time"
// contained in given EACAL_TP[] Object
  public static EACAL_TP[] sortTPElements(EACAL_TP[] eacalTP_ap){

    // Each TP's elements are re-sorted and the same array is returned. Null comes back as null,
    // and a TP with a null element array is left as it is.
    if (eacalTP_ap == null){
      return eacalTP_ap;
    }

    for (int i = 0; i < eacalTP_ap.length; i++){
      if (eacalTP_ap[i].ptrTPElement != null){
        eacalTP_ap[i].ptrTPElement = sortTPElements(eacalTP_ap[i].ptrTPElement);
      }
    }

    return eacalTP_ap;
  }

// Sort the Elements of a EACAL_JP_Element[] Object according to month and day
  public static EACAL_JP_Element[] sortJPElements(EACAL_JP_Element[] aEACAL_JP_Element){
    EACAL_JP_Element[] jpElementArr_Tmp = new EACAL_JP_Element[aEACAL_JP_Element.length];
    long oldValue;
    long newValue;
    boolean[] bFound = new boolean[aEACAL_JP_Element.length];

    for (int i = 0; i < aEACAL_JP_Element.length; i++){
      // 1231 is the key of month 12, day 31, the largest the month and day checks allow. As with
      // TP, equal dates come out in reverse input order.
      oldValue = 1231L;
      int k = 0;
      for (int j = 0; j < aEACAL_JP_Element.length; j++){
        newValue = (aEACAL_JP_Element[j].nMonth * 100) + aEACAL_JP_Element[j].nDay;
        if ((newValue <= oldValue) &&
            (bFound[j] == false)){
          oldValue = newValue;
          k = j;
        }
      }
      jpElementArr_Tmp[i] = aEACAL_JP_Element[k];
      bFound[k] = true;
    }
    return jpElementArr_Tmp;
  }

// Sort the Elements of EACAL_JP[] Objects according to month and day
  public static EACAL_JP[] sortJPElements(EACAL_JP[] eacalJP_ap){

    if (eacalJP_ap == null){
      return eacalJP_ap;
    }

    for (int i = 0; i < eacalJP_ap.length; i++){
      if (eacalJP_ap[i].ptrJPElement != null){
        eacalJP_ap[i].ptrJPElement = sortJPElements(eacalJP_ap[i].ptrJPElement);
      }
    }

    return eacalJP_ap;
  }

// split line to String[]-Object
  public static String[] tokenizeLine(String strLine, String strDataSeparator){
    int nElementCount = 0;
    // At most 50 tokens fit; a 51st throws ArrayIndexOutOfBoundsException. Every character of
    // strDataSeparator is a delimiter, runs of delimiters yield no empty tokens, and empty input
    // gives a zero-length array.
    String[] strTempElementBig = new String[50];       // Array held Elements
    String[] strTempElementSmall = null;

    StringTokenizer strtok1 = new StringTokenizer(strLine, strDataSeparator);
    while(strtok1.hasMoreElements()){
      strTempElementBig[nElementCount] = strtok1.nextToken();
      nElementCount++;
    }
    strTempElementSmall = new String[nElementCount];
    for (int i = 0; i < nElementCount; i++){
      strTempElementSmall[i] = strTempElementBig[i];
    }
    return strTempElementSmall;
  }

// look in string array STR_ARR_SA_FIRST_LAST to find the first/last key word
  private static int getIndxFirstLast(String strFirstLast) throws EACAL_Exception
  {
    int nIndxFirstLast = -1;
    boolean bFound = false;

    for (int i = 0; i < EACAL_Finals.STR_ARR_SA_FIRST_LAST.length; i++){
      // A keyword must stand at the start of the string, and the first matching entry wins, unlike
      // the periodical search in convertLineToSAVector.
      if (strFirstLast.indexOf(EACAL_Finals.STR_ARR_SA_FIRST_LAST[i]) == 0){
        bFound = true;
        nIndxFirstLast = i;
        break;
      }
    }
    if (bFound == false){                            // Key word not found
      throw new EACAL_Exception("0038_EACAL_ATO_CLSAV_NO_KEY_FIRST");
    }

    return nIndxFirstLast;
  }

// look in string array STR_ARR_SA_WEEKDAY to find weekday
  private static int getIndxWeekday(String strWeekday) throws EACAL_Exception
  {
    int nIndxWeekday = -1;
    boolean bFound = false;

    for (int i = 0; i < EACAL_Finals.STR_ARR_SA_WEEKDAY.length; i++){
      // Same rule as for first/last: a prefix match where the first matching entry wins.
      if (strWeekday.indexOf(EACAL_Finals.STR_ARR_SA_WEEKDAY[i]) == 0){
        bFound = true;
        nIndxWeekday = i;
        break;
      }
    }
    if (bFound == false){                            // Key word not found
      throw new EACAL_Exception("0046_EACAL_ATO_GIW_NO_KEY_WEEKDAY");
    }

    return nIndxWeekday;
  }

// checks the value of strDay, if it's a number (2 chars) and in range of 1 and 31
// critical string to check is a 2 characters string (for example "03" or "31")
  private static void getDate(String[] strDay_ap, String strDayString_ap) throws EACAL_Exception
  {
    // The output is reset to "" before validation. On success it holds the two characters as
    // given, e.g. "03".
    strDay_ap[0] = "";
// check number of characters in strDaystring
    if (2 != strDayString_ap.length()){
      throw new EACAL_Exception("0047_EACAL_ATO_GDATE_DAY_NOT_2CHARS");
    }
// check value of strDay, if it's a number and in range of 1 and 31
    try{
      if (isInRange(Integer.parseInt(strDayString_ap), 1, 31) == false){
        throw new EACAL_Exception("0041_EACAL_ATO_CLSAV_DAY_NOTOK");
      }
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0041_EACAL_ATO_CLSAV_DAY_NOTOK");
    }

// put checked value to day-String
    strDay_ap[0] = strDayString_ap;
  }

// checks the values of strDay and strMonth, if they are numbers (2 chars) and in range of 1 and 31
// critical string to check is a 5 characters string (for example "03|04" or "31|12")
  private static void getDate(String[] strDay_ap, String[] strMonth_ap,
                                    String strDayMonthString_ap) throws EACAL_Exception
  {
    strDay_ap[0] = "";
    strMonth_ap[0] = "";
// check number of characters in strDateString
    if (5 != strDayMonthString_ap.length()){
      throw new EACAL_Exception("0048_EACAL_ATO_GDATE_DAY_NOT_5CHARS");
    }

// put chars of String to corresponding variables
    strDay_ap[0] = strDayMonthString_ap.substring(0,2);        // day
    strMonth_ap[0] = strDayMonthString_ap.substring(3,5);      // month
// check value of strDay, if it's a number and in range of 1 and 31
    try{
      if (isInRange(Integer.parseInt(strDay_ap[0]), 1, 31) == false){
        throw new EACAL_Exception("0041_EACAL_ATO_CLSAV_DAY_NOTOK");
      }
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0041_EACAL_ATO_CLSAV_DAY_NOTOK");
    }
// check value of strMonth, if it's a number and in range of 1 and 31
    try{
      if (isInRange(Integer.parseInt(strMonth_ap[0]), 1, 31) == false){
        throw new EACAL_Exception("0042_EACAL_ATO_CLSAV_MONTH_NOTOK");
      }
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0042_EACAL_ATO_CLSAV_MONTH_NOTOK");
    }
  }

// checks the values of strDay, strMonth and strYear, if they are numbers and in range
// critical string to check is a 10 characters string (for example "03|04|2004" or "31|12|2005")
  private static void getDate(String[] strDay_ap, String[] strMonth_ap, String[] strYear_ap,
                                    String strDateString_ap) throws EACAL_Exception
  {
    strDay_ap[0] = "";
    strMonth_ap[0] = "";
    strYear_ap[0] = "";
// check number of characters in strDateString
    if (10 != strDateString_ap.length()){
      throw new EACAL_Exception("0049_EACAL_ATO_GDATE_DAY_NOT_10CHARS");
    }

// put chars of String to corresponding variables
    strDay_ap[0] = strDateString_ap.substring(0,2);        // day
    strMonth_ap[0] = strDateString_ap.substring(3,5);      // month
    strYear_ap[0] = strDateString_ap.substring(6,10);       // year
// check value of strDay, if it's a number and in range of 1 and 31
    try{
      if ((isInRange(Integer.parseInt(strDay_ap[0]), 1, 31)) == false){
        throw new EACAL_Exception("0041_EACAL_ATO_CLSAV_DAY_NOTOK");
      }
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0041_EACAL_ATO_CLSAV_DAY_NOTOK");
    }
// check value of strMonth, if it's a number and in range of 1 and 31
    try{
      if ((isInRange(Integer.parseInt(strMonth_ap[0]), 1, 31)) == false){
        throw new EACAL_Exception("0042_EACAL_ATO_CLSAV_MONTH_NOTOK");
      }
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0042_EACAL_ATO_CLSAV_MONTH_NOTOK");
    }
// check value of strYear, if it's a number and in range of 2000 and 2100
    try{
      if (isInRange(Integer.parseInt(strYear_ap[0]), 2000, 2100) == false){
        throw new EACAL_Exception("0043_EACAL_ATO_CLSAV_YEAR_NOTOK");
      }
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0043_EACAL_ATO_CLSAV_YEAR_NOTOK");
    }
  }

// checks the time in strTimeString_ap, if hour and minute are numbers and in range
// critical string to check is a 5 characters string (for example "01:12" or "13:38")
  private static void getTime(String[] strHour_ap, String[] strMinute_ap,
                                    String strTimeString_ap) throws EACAL_Exception
  {
    strHour_ap[0] = "";
    strMinute_ap[0] = "";
// check number of characters in strTimeString_ap
    if (5 != strTimeString_ap.length()){
      throw new EACAL_Exception("0050_EACAL_ATO_GTIME_TIME_NOT_5CHARS");
    }

// put chars of String to corresponding variables
    strHour_ap[0] = strTimeString_ap.substring(0,2);          // hour
    strMinute_ap[0] = strTimeString_ap.substring(3,5);        // min
// check value of strHour, if it's a number and in range of 0 and 23
    try{
      if (isInRange(Integer.parseInt(strHour_ap[0]), 0, 23) == false){
        throw new EACAL_Exception("0044_EACAL_ATO_CLSAV_HOUR_NOTOK");
      }
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0044_EACAL_ATO_CLSAV_HOUR_NOTOK");
    }
// check value of strMinute, if it's a number and in range of 0 and 59
    try{
      if (isInRange(Integer.parseInt(strMinute_ap[0]), 0, 59) == false){
        throw new EACAL_Exception("0045_EACAL_ATO_CLSAV_MINUTE_NOTOK");
      }
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0045_EACAL_ATO_CLSAV_MINUTE_NOTOK");
    }
  }

  /**
   * Both borders are inclusive: isInRange(23, 0, 23) is true.
   */
  private static boolean isInRange(int nVal_ap, int nLowerBorder_ap, int nUpperBorder_p)
  {
    if ((nVal_ap >= nLowerBorder_ap) && (nVal_ap <= nUpperBorder_p)){
      return true;
    }
    return false;
  }

// Convert String[] with Informations of WP-Elements contained in one Line
// to an EACAL_WP object added to the Vector.
// This Vector (Element) holds a part of the EACAL_Store object
  private static Vector convertLineToWPVector(Vector vecWP_ap, String[] strPrgNr_ap,
                                                    String[] strPrgName_ap, String[] strTokens_ap) throws EACAL_Exception
  {
    String[] strTokens = null;
    EACAL_WP_Element eacalWpElement = null;
    String strTP = "";
    String strTPNr = null;
    int[] nTPNr = null;
    EACAL_WP eacalWp = null;

    if (vecWP_ap == null){
      vecWP_ap = new Vector();
    }
    strTokens = strTokens_ap;
    nTPNr = new int[7];

    // A WP line needs exactly seven tokens, each "TP" followed by a number, e.g.
    // "(TP1)(TP1)(TP1)(TP1)(TP1)(TP2)(TP3)". The numbers go into nTPNr[0..6] in token order.
    if (strTokens.length != 7){
      throw new EACAL_Exception("0011_EACAL_ATO_CLWPV_7TP_NOTOK");
    }
    for (int nCount1 = 0; nCount1 < strTokens.length; nCount1++){
      if (3 > strTokens[nCount1].length()){
        throw new EACAL_Exception("0012_EACAL_ATO_CLWPV_ELEM_LENGTH");
      }
      strTP = strTokens[nCount1].substring(0,2);
      if (!(strTP.equals("TP"))){
        throw new EACAL_Exception("0013_EACAL_ATO_CLWPV_TP_NOTOK");
      }
      strTPNr = strTokens[nCount1].substring(2, strTokens[nCount1].length());
      try{
        nTPNr[nCount1] = Integer.parseInt(strTPNr);
      }
      catch (NumberFormatException nfe){
        throw new EACAL_Exception("0014_EACAL_ATO_CLWPV_TP_NO_NUMBER");
      }
    }
    eacalWpElement = new EACAL_WP_Element();
    eacalWpElement.nTPNr = nTPNr;
    eacalWp = new EACAL_WP();
    eacalWp.ptrWPElement = eacalWpElement;
    eacalWp.nWPPrgNr = Integer.parseInt(strPrgNr_ap[0]);
    eacalWp.strWPPrgName = strPrgName_ap[0];
    vecWP_ap.addElement(eacalWp);

    return vecWP_ap;
  }

// Convert String[] with Informations of JP-Elements contained in one Line
// to an EACAL_JP object added to the Vector.
// This Vector (Element) holds a part of the EACAL_Store object
  private static Vector convertLineToJPVector(Vector vecJP_ap, String[] strPrgNr_ap,
                                                    String[] strPrgName_ap, String[] strTokens_ap) throws EACAL_Exception
  {
    String strDay = "";
    String strMonth = "";
    String strWP = "";
    String strWPNr = null;
    String[] strTokens = null;
    EACAL_JP_Element eacalJpElement = null;
    int nWPNr = 0;
    EACAL_JP eacalJp = null;
    Vector vecJP_Element = new Vector();

    if (vecJP_ap == null){
      vecJP_ap = new Vector();
    }
    strTokens = strTokens_ap;
    for (int nCount1 = 0; nCount1 < strTokens.length; nCount1++){
      // Token layout "dd?mmWPn": "01.01WP2" gives day 1, month 1 and WP 2. Character 2 is not
      // checked, and the WP number may have several digits.
      if (8 > strTokens[nCount1].length()){
        throw new EACAL_Exception("0015_EACAL_ATO_CLJPV_ELEM_LENGTH");
      }
      strDay = strTokens[nCount1].substring(0,2);
      strMonth = strTokens[nCount1].substring(3,5);
      strWP = strTokens[nCount1].substring(5,7);
      strWPNr = strTokens[nCount1].substring(7, strTokens[nCount1].length());

      try{
        Integer.parseInt(strDay);
      }
      catch (Exception e){
        throw new EACAL_Exception("0016_EACAL_ATO_CLJPV_DAY_NOTOK");
      }
      if (isInRange(Integer.parseInt(strDay), 1, 31) == false){
        throw new EACAL_Exception("0016_EACAL_ATO_CLJPV_DAY_NOTOK");
      }
      try{
        Integer.parseInt(strMonth);
      }
      catch (Exception e){
        throw new EACAL_Exception("0017_EACAL_ATO_CLJPV_MONTH_NOTOK");
      }
      if (isInRange(Integer.parseInt(strMonth), 1, 12) == false){
        throw new EACAL_Exception("0017_EACAL_ATO_CLJPV_MONTH_NOTOK");
      }

      // Only the first token in input order must be 01.01. Later tokens may come in any order
      // because the elements are sorted afterwards, and duplicate dates are kept.
      if (!((nCount1 != 0) || (strDay.equals("01") && strMonth.equals("01")))){
        throw new EACAL_Exception("0018_EACAL_ATO_CLJPV_NO_NEWDAY");
      }
      if (!strWP.equals("WP")){
        throw new EACAL_Exception("0019_EACAL_ATO_CLJPV_WP_NOTOK");
      }
      try{
        nWPNr = Integer.parseInt(strWPNr);
      }
      catch (NumberFormatException nfe){
        throw new EACAL_Exception("0020_EACAL_ATO_CLJPV_WP_NO_NUMBER");
      }

      eacalJpElement = new EACAL_JP_Element();
      eacalJpElement.nDay = Integer.parseInt(strDay);
      eacalJpElement.nMonth = Integer.parseInt(strMonth);
      eacalJpElement.nWPNr = nWPNr;

      vecJP_Element.addElement(eacalJpElement);
    }

    eacalJp = new EACAL_JP();
    EACAL_JP_Element[] eacalJpElementArr = new EACAL_JP_Element[vecJP_Element.size()];
    vecJP_Element.copyInto(eacalJpElementArr);
    eacalJp.ptrJPElement = sortJPElements(eacalJpElementArr);
    // JP lines carry no program number, so only the name is stored.
    eacalJp.strJPPrgName = strPrgName_ap[0];
    vecJP_ap.addElement(eacalJp);

    return vecJP_ap;
  }

// Convert String[] with Informations of VT-Elements contained in one Line
// to an EACAL_VT object added to the Vector.
// This Vector (Element) holds a part of the EACAL_Store object
  private static Vector convertLineToVTVector(Vector vecVT_ap, String[] strPrgNr_ap,
                                                    String[] strPrgName_ap, String[] strTokens_ap) throws EACAL_Exception
  {
    String strDay = "";
    String strMonth = "";
    String strTP = "";
    String strTPNr = "";
    String[] strTokens = null;
    EACAL_VT eacalVt = null;
    EACAL_VT_Element eacalVtElement = null;
    int nTPNr = 0;
    int nTemp = 0;

    if (vecVT_ap == null){
      vecVT_ap = new Vector();
    }
    strTokens = strTokens_ap;
    if (strTokens == null){
      throw new EACAL_Exception("0021_EACAL_ATO_CLVTV_NO_ENTRY");
    }
    // Exactly one token is allowed, laid out as "dd?mmTPn". "15.03TP2" gives day 15, month 3 and
    // TP 2.
    if (1 < strTokens.length){
      throw new EACAL_Exception("0022_EACAL_ATO_CLVTV_MORE_1_ENTRY");
    }
    if (8 > strTokens[0].length()){
      throw new EACAL_Exception("0023_EACAL_ATO_CLVTV_ELEM_LENGTH");
    }

    strDay = strTokens[0].substring(0,2);
    strMonth = strTokens[0].substring(3,5);
    strTP = strTokens[0].substring(5,7);
    strTPNr = strTokens[0].substring(7, strTokens[0].length());

    try{
      nTemp = Integer.parseInt(strDay);
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0024_EACAL_ATO_CLVTV_DAY_NOTOK");
    }
    if (isInRange(nTemp, 1, 31) == false){
      throw new EACAL_Exception("0024_EACAL_ATO_CLVTV_DAY_NOTOK");
    }
    try{
      nTemp = Integer.parseInt(strMonth);
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0025_EACAL_ATO_CLVTV_MONTH_NOTOK");
    }
    if (isInRange(nTemp, 1, 12) == false){
      throw new EACAL_Exception("0025_EACAL_ATO_CLVTV_MONTH_NOTOK");
    }
    if (!strTP.equals("TP")){
      throw new EACAL_Exception("0026_EACAL_ATO_CLVTV_TP_NOTOK");
    }
    try{
      nTPNr = Integer.parseInt(strTPNr);
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0027_EACAL_ATO_CLVTV_TP_NR_NOTOK");
    }

    eacalVtElement = new EACAL_VT_Element();
    eacalVtElement.nDay = Integer.parseInt(strDay);
    eacalVtElement.nMonth = Integer.parseInt(strMonth);
    eacalVtElement.nTPNr = nTPNr;

    eacalVt = new EACAL_VT();
    eacalVt.nVTPrgNr = Integer.parseInt(strPrgNr_ap[0]);
    eacalVt.strVTPrgName = strPrgName_ap[0];
    eacalVt.ptrVTElement = eacalVtElement;

    vecVT_ap.addElement(eacalVt);

    return vecVT_ap;
  }

// Convert String[] with Informations of VTJ-Elements contained in one Line
// to an EACAL_VTJ object added to the Vector.
// This Vector (Element) holds a part of the EACAL_Store object
  private static Vector convertLineToVTJVector(Vector vecVTJ_ap, String[] strPrgNr_ap,
                                                     String[] strPrgName_ap, String[] strTokens_ap) throws EACAL_Exception
  {
    String strDay = "";
    String strMonth = "";
    String strYear = "";
    String strTP = "";
    String strTPNr = "";
    String[] strTokens = null;
    EACAL_VTJ eacalVtj = null;
    EACAL_VTJ_Element eacalVtjElement = null;
    int nTPNr = 0;
    int nTemp = 0;

    if (vecVTJ_ap == null){
      vecVTJ_ap = new Vector();
    }
    strTokens = strTokens_ap;
    if (strTokens == null){
      throw new EACAL_Exception("0028_EACAL_ATO_CLVTJV_NO_ENTRY");
    }
    if (1 < strTokens.length){
      throw new EACAL_Exception("0029_EACAL_ATO_CLVTJV_MORE_1_ENTRY");
    }
    // Layout "dd?mm?yyyyTPn", at least 13 characters. "15.03.2030TP2" gives day 15, month 3, year
    // 2030 and TP 2.
    if (13 > strTokens[0].length()){
      throw new EACAL_Exception("0030_EACAL_ATO_CLVTJV_ELEM_LENGTH");
    }

    strDay = strTokens[0].substring(0,2);
    strMonth = strTokens[0].substring(3,5);
    strYear = strTokens[0].substring(6,10);
    strTP = strTokens[0].substring(10,12);
    strTPNr = strTokens[0].substring(12, strTokens[0].length());

    try{
      nTemp = Integer.parseInt(strDay);
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0031_EACAL_ATO_CLVTJV_DAY_NOTOK");
    }
    if (isInRange(nTemp, 1, 31) == false){
      throw new EACAL_Exception("0031_EACAL_ATO_CLVTJV_DAY_NOTOK");
    }
    try{
      nTemp = Integer.parseInt(strMonth);
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0032_EACAL_ATO_CLVTJV_MONTH_NOTOK");
    }
    if (isInRange(nTemp, 1, 12) == false){
      throw new EACAL_Exception("0032_EACAL_ATO_CLVTJV_MONTH_NOTOK");
    }
    try{
      nTemp = Integer.parseInt(strYear);
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0033_EACAL_ATO_CLVTJV_YEAR_NOTOK");
    }
    if (isInRange(nTemp, 2000, 2100) == false){
      throw new EACAL_Exception("0033_EACAL_ATO_CLVTJV_YEAR_NOTOK");
    }
    if (!strTP.equals("TP")){
      throw new EACAL_Exception("0034_EACAL_ATO_CLVTJV_TP_NOTOK");
    }
    try{
      nTPNr = Integer.parseInt(strTPNr);
    }
    catch (NumberFormatException nfe){
      throw new EACAL_Exception("0035_EACAL_ATO_CLVTJV_TP_NR_NOTOK");
    }

    eacalVtjElement = new EACAL_VTJ_Element();
    eacalVtjElement.nDay = Integer.parseInt(strDay);
    eacalVtjElement.nMonth = Integer.parseInt(strMonth);
    eacalVtjElement.nYear = Integer.parseInt(strYear);
    eacalVtjElement.nTPNr = nTPNr;

    eacalVtj = new EACAL_VTJ();
    eacalVtj.nVTJPrgNr = Integer.parseInt(strPrgNr_ap[0]);
    eacalVtj.strVTJPrgName = strPrgName_ap[0];
    eacalVtj.ptrVTJElement = eacalVtjElement;

    vecVTJ_ap.addElement(eacalVtj);

    return vecVTJ_ap;
  }

// Convert String[] with Informations of SA-Elements contained in one Line
// to an EACAL_SA object added to the Vector.
// This Vector (Element) holds a part of the EACAL_Store object
// The first token starts with the periodical key word, followed by ON (not for index 1),
// the first/last key word and the weekday where applicable; the date, AT, the time
// and the action follow in the next tokens.
  private static Vector convertLineToSAVector(Vector vecSA_ap, String[] strPrgNr_ap,
                                                    String[] strPrgName_ap, String[] strTokens_ap,
                                                    boolean[] bUsedActions_ap) throws EACAL_Exception
  {
    int nSANr = 0;
    String[] strTokens = null;
    EACAL_SA eacalSa = null;
    EACAL_SA_Element eacalSaElement = null;
    boolean bFoundAction = false;
    String strAction = null;
    int nIndxArrAction = -1;
    String[] strDay = new String[1];
    String[] strMonth = new String[1];
    String[] strYear = new String[1];
    String[] strHour = new String[1];
    String[] strMinute = new String[1];

    if (vecSA_ap == null){
      vecSA_ap = new Vector();
    }
    // strTokens is the caller's array itself, so the keyword stripping below rewrites the caller's
    // token entries.
    strTokens = strTokens_ap;
    boolean bFound = false;
    int nIndxArrPeriodical = -1;
    int nIndxArrFirstLast = -1;
    int nIndxArrWeekday = -1;
    int nIndxTokensAT = -1;
    int nIndxTokensTime = -1;
// look in string array STR_ARR_SA_PERIODICAL to find SA-Type (the last match wins)
    for (int i = 0; i < EACAL_Finals.STR_ARR_SA_PERIODICAL.length; i++){
      // indexOf(...) == 0 means the token starts with the keyword. There is no break, so the last
      // matching entry wins.
      if (strTokens[0].indexOf(EACAL_Finals.STR_ARR_SA_PERIODICAL[i]) == 0){
        bFound = true;
        nIndxArrPeriodical = i;
      }
    }
    if (bFound == false){                            // Key word not found
      throw new EACAL_Exception("0036_EACAL_ATO_CLSAV_NO_KEY_PERIODICAL");
    }

    strTokens[0] = strTokens[0].substring(EACAL_Finals.STR_ARR_SA_PERIODICAL[nIndxArrPeriodical].length());
    if (1 != nIndxArrPeriodical){
      // The token must start with "ON", which is then removed. Periodical index 1 has no ON.
      if (!strTokens[0].startsWith("ON")){
        throw new EACAL_Exception("0037_EACAL_ATO_CLSAV_NO_KEY_ON");
      }
      strTokens[0] = strTokens[0].substring("ON".length());
    }

    switch (nIndxArrPeriodical){
// extract day, month and year
      case 0:
        // Token 1 holds the full date in the form "dd?mm?yyyy".
        getDate(strDay, strMonth, strYear, strTokens[1]);
        break;
      case 3:
      case 4:
        // For periodical 3 and 4 the first/last keyword follows ON in token 0.
        nIndxArrFirstLast = getIndxFirstLast(strTokens[0]);
        if (-1 == nIndxArrFirstLast){
          throw new EACAL_Exception("0038_EACAL_ATO_CLSAV_NO_KEY_FIRST");
        }
        strTokens[0] = strTokens[0].substring(EACAL_Finals.STR_ARR_SA_FIRST_LAST[nIndxArrFirstLast].length());
        break;
      default :
        break;
    }

    switch (nIndxArrFirstLast){
// extract day, or day and month
      case 0:
        // First/last index 0 takes a date from token 1: day only for periodical 3, day and month
        // for periodical 4. Indices 1 to 4 read a weekday from token 0 instead.
        if (3 == nIndxArrPeriodical){
          getDate(strDay, strTokens[1]);
        }
        else{
          getDate(strDay, strMonth, strTokens[1]);
        }
        break;
      case 1:
        nIndxArrWeekday = getIndxWeekday(strTokens[0]);
        strTokens[0] = strTokens[0].substring(
                        EACAL_Finals.STR_ARR_SA_WEEKDAY[nIndxArrWeekday].length());
        break;
      case 2:
        nIndxArrWeekday = getIndxWeekday(strTokens[0]);
        strTokens[0] = strTokens[0].substring(
                        EACAL_Finals.STR_ARR_SA_WEEKDAY[nIndxArrWeekday].length());
        break;
      case 3:
        nIndxArrWeekday = getIndxWeekday(strTokens[0]);
        strTokens[0] = strTokens[0].substring(
                        EACAL_Finals.STR_ARR_SA_WEEKDAY[nIndxArrWeekday].length());
        break;
      case 4:
        nIndxArrWeekday = getIndxWeekday(strTokens[0]);
        strTokens[0] = strTokens[0].substring(
                        EACAL_Finals.STR_ARR_SA_WEEKDAY[nIndxArrWeekday].length());
        break;
      default:
        break;
    }
// check whether in SA-line is a Weekday
    if (2 == nIndxArrPeriodical){
      // Periodical 2 names a weekday directly after ON.
      nIndxArrWeekday = getIndxWeekday(strTokens[0]);
      strTokens[0] = strTokens[0].substring(
                      EACAL_Finals.STR_ARR_SA_WEEKDAY[nIndxArrWeekday].length());
    }
    // AT is in token 2 when a date fills token 1, otherwise in token 0. Token 0 must then be
    // exactly "AT" once all keywords are stripped from it. The time is the token after AT.
    switch (nIndxArrPeriodical){
      case 0:
        nIndxTokensAT = 2;
        break;
      case 1:
      case 2:
        nIndxTokensAT = 0;
        break;
      case 3:
        if (nIndxArrFirstLast == 0){
          nIndxTokensAT = 2;
        }
        else{
          nIndxTokensAT = 0;
        }
        break;
      case 4:
        if (nIndxArrFirstLast == 0){
          nIndxTokensAT = 2;
        }
        else{
          nIndxTokensAT = 0;
        }
        break;
      default:
        break;
    }
    if (!(strTokens[nIndxTokensAT].equals("AT"))){
      throw new EACAL_Exception("0039_EACAL_ATO_CLSAV_NO_KEY_AT");
    }
    nIndxTokensTime = nIndxTokensAT + 1;
    getTime(strHour, strMinute, strTokens[nIndxTokensTime]);
    strAction = "";
    // The action is always the last token, wherever the time ended. A leading ':' is dropped from
    // it.
    strAction = strAction.concat(strTokens[strTokens.length - 1]);
    if (':' == strAction.charAt(0)){
      strAction = strAction.substring(1);
    }

    bFoundAction = false;
    for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++){
      if (EACAL_Finals.STR_ARRAY_ALL_ACTION[i].equals(strAction)){
        bFoundAction = true;
      }
    }
    if (bFoundAction == false){
      throw new EACAL_Exception("0040_EACAL_ATO_CLSAV_ACTION_NOTOK");
    }

// copy elements to EACAL_SA Object
    eacalSaElement = new EACAL_SA_Element();
    eacalSaElement.nIndexPeriodicalArray = nIndxArrPeriodical;
    eacalSaElement.nIndexFirstLastArray = nIndxArrFirstLast;
    eacalSaElement.nIndexWeekdayArray = nIndxArrWeekday;
    // strDay, strMonth and strYear stay null when no date was parsed, and the element then gets -1
    // for them.
    if (strDay[0] != null){
      try{
        eacalSaElement.nDay = Integer.parseInt(strDay[0]);
      }
      catch (NumberFormatException nfe){
        throw new EACAL_Exception("0041_EACAL_ATO_CLSAV_DAY_NOTOK");
      }
      if (isInRange(eacalSaElement.nDay, 1, 31) == false){
        throw new EACAL_Exception("0041_EACAL_ATO_CLSAV_DAY_NOTOK");
      }
    }
    else{
      eacalSaElement.nDay = -1;
    }
    if (strMonth[0] != null){
      try{
        eacalSaElement.nMonth = Integer.parseInt(strMonth[0]);
      }
      catch (NumberFormatException nfe){
        throw new EACAL_Exception("0042_EACAL_ATO_CLSAV_MONTH_NOTOK");
      }
      if (isInRange(eacalSaElement.nMonth, 1, 12) == false){
        throw new EACAL_Exception("0042_EACAL_ATO_CLSAV_MONTH_NOTOK");
      }
    }
    else{
      eacalSaElement.nMonth = -1;
    }
    if (strYear[0] != null){
      try{
        eacalSaElement.nYear = Integer.parseInt(strYear[0]);
      }
      catch (NumberFormatException nfe){
        throw new EACAL_Exception("0043_EACAL_ATO_CLSAV_YEAR_NOTOK");
      }
      if (isInRange(eacalSaElement.nYear, 2000, 2100) == false){
        throw new EACAL_Exception("0043_EACAL_ATO_CLSAV_YEAR_NOTOK");
      }
    }
    else{
      eacalSaElement.nYear = -1;
    }
    // getTime either sets hour and minute or throws, so in practice the -1 branches apply only to
    // day, month and year.
    if (strHour[0] != null){
      try{
        eacalSaElement.nHour = Integer.parseInt(strHour[0]);
      }
      catch (NumberFormatException nfe){
        throw new EACAL_Exception("0044_EACAL_ATO_CLSAV_HOUR_NOTOK");
      }
      if (isInRange(eacalSaElement.nHour, 0, 23) == false){
        throw new EACAL_Exception("0044_EACAL_ATO_CLSAV_HOUR_NOTOK");
      }
    }
    else{
      eacalSaElement.nHour = -1;
    }
    if (strMinute[0] != null){
      try{
        eacalSaElement.nMinute = Integer.parseInt(strMinute[0]);
      }
      catch (NumberFormatException nfe){
        throw new EACAL_Exception("0045_EACAL_ATO_CLSAV_MINUTE_NOTOK");
      }
      if (isInRange(eacalSaElement.nMinute, 0, 59) == false){
        throw new EACAL_Exception("0045_EACAL_ATO_CLSAV_MINUTE_NOTOK");
      }
    }
    else{
      eacalSaElement.nMinute = -1;
    }

      // The last matching action index is stored, and its flag is set for buildCrossTableByZT.
      for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++){
        if (EACAL_Finals.STR_ARRAY_ALL_ACTION[i].equals(strAction)){
          nIndxArrAction = i;
          bUsedActions_ap[i] = true;
        }
      }
      eacalSaElement.nAction = nIndxArrAction;

    eacalSa = new EACAL_SA();
    eacalSa.nSAPrgNr = Integer.parseInt(strPrgNr_ap[0]);
    eacalSa.strSAPrgName = strPrgName_ap[0];
    eacalSa.ptrSAElement = eacalSaElement;

    vecSA_ap.addElement(eacalSa);

    return vecSA_ap;
  }

// Convert String[] with Informations of MT-Elements contained in one Line
// to an EACAL_MT_P object added to the Vector.
// This Vector (Element) holds a part of the EACAL_Store object
  private static Vector convertLineToMTVector(Vector vecMT_ap, String[] strPrgNr_ap,
                                                    String[] strPrgName_ap, String[] strTokens_ap) throws EACAL_Exception
  {
    String[] strTokens = null;
    String[] strTokens2 = null;
    EACAL_MT_P_Element eacalMtElement = null;
    EACAL_MT_P eacalMt = null;
    int nTPNr = 0;
    int nTemp = 0;
    boolean bCheckBed2 = true;

    if (vecMT_ap == null){
      vecMT_ap = new Vector();
    }
    strTokens = strTokens_ap;
    if (strTokens == null){
      throw new EACAL_Exception("0053_EACAL_ATO_CLMTJ_NO_ENTRY");
    }
    if (1 < strTokens.length){
      throw new EACAL_Exception("0054_EACAL_ATO_CLMTV_MORE_1_ENTRY");
    }

    eacalMtElement = new EACAL_MT_P_Element();
    eacalMt = new EACAL_MT_P();

// separate the Elements of a MT-Tarif Element
    strTokens2 = tokenizeWithNull(strTokens[0], ';');
    if (7 != strTokens2.length){
      throw new EACAL_Exception("0074_EACAL_ATO_CLMTV_FORMAT_MTELEMENT");
    }
    eacalMtElement.nIdxMessGr = -1;
    for (int i = 0; i < EACAL_Finals.STRARR_MT_P_MESSGR.length; i++){
      // Field 0 must equal a first-column entry of STRARR_MT_P_MESSGR, and the first match wins.
      if (EACAL_Finals.STRARR_MT_P_MESSGR[i][0].equals(strTokens2[0])){
        eacalMtElement.nIdxMessGr = i;
        break;
      }
    }
    if (eacalMtElement.nIdxMessGr == -1){
      throw new EACAL_Exception("0055_EACAL_ATO_CLMTV_UNKN_MESSGR");
    }

    eacalMtElement.nIdxGrtrSmlr_1 = -1;
    for (int i = 0; i < EACAL_Finals.STRARR_MT_GRTRSMLR.length; i++){
      if (EACAL_Finals.STRARR_MT_GRTRSMLR[i].equals(strTokens2[1])){
        eacalMtElement.nIdxGrtrSmlr_1 = i;
        break;
      }
    }
    if (eacalMtElement.nIdxGrtrSmlr_1 == -1){
      throw new EACAL_Exception("0056_EACAL_ATO_CLMTV_UNKN_GRTSML");
    }

    try{
      eacalMtElement.dblValMin = Double.parseDouble(strTokens2[2]);
      if (eacalMtElement.dblValMin < 0){
        // Negative values are rejected. This throw is caught below and rethrown with the same
        // code.
        throw new EACAL_Exception("0057_EACAL_ATO_CLMTV_VAL_WRONG");
      }
    }
    catch (Exception e1){
      throw new EACAL_Exception("0057_EACAL_ATO_CLMTV_VAL_WRONG");
    }

    eacalMtElement.nIdxAndOr = -1;
    bCheckBed2 = true;
    // Fields 3 to 5 form an optional second condition. With field 3 empty, fields 4 and 5 must be
    // empty too, and nIdxAndOr is set to 2 directly.
    if (strTokens2[3] == null){
      if (strTokens2[4] != null ||
          strTokens2[5] != null){
        throw new EACAL_Exception("0074_EACAL_ATO_CLMTV_FORMAT_MTELEMENT");
      }
      bCheckBed2 = false;
      eacalMtElement.nIdxAndOr = 2;
    }
    else{
      bCheckBed2 = true;
    }
    if (bCheckBed2){
      for (int i = 0; i < EACAL_Finals.STRARR_MT_ANDOR.length; i++){
        if (strTokens2[3].equals(EACAL_Finals.STRARR_MT_ANDOR[i])){
          eacalMtElement.nIdxAndOr = i;
          break;
        }
      }
      if (eacalMtElement.nIdxAndOr == -1){
        throw new EACAL_Exception("0072_EACAL_ATO_CLMTV_ELEMENT_4");
      }
    }

    eacalMtElement.nIdxGrtrSmlr_2 = -1;
    if (bCheckBed2){
      for (int i = 0; i < EACAL_Finals.STRARR_MT_GRTRSMLR.length; i++){
        if (EACAL_Finals.STRARR_MT_GRTRSMLR[i].equals(strTokens2[4])){
          eacalMtElement.nIdxGrtrSmlr_2 = i;
          break;
        }
      }
        if (eacalMtElement.nIdxGrtrSmlr_2 == -1){
        throw new EACAL_Exception("0056_EACAL_ATO_CLMTV_UNKN_GRTSML");
      }
    }

    if (bCheckBed2){
      try{
        eacalMtElement.dblValMax = Double.parseDouble(strTokens2[5]);
        if (eacalMtElement.dblValMax < 0){
          throw new EACAL_Exception("0057_EACAL_ATO_CLMTV_VAL_WRONG");
        }
      }
      catch (Exception e1){
        throw new EACAL_Exception("0057_EACAL_ATO_CLMTV_VAL_WRONG");
      }
    }

    // The unit must contain the unit text in the second column of the group's STRARR_MT_P_MESSGR
    // row, and it must not end with "h".
    if ((strTokens2[6] != null) && -1 != strTokens2[6].indexOf(
            EACAL_Finals.STRARR_MT_P_MESSGR[eacalMtElement.nIdxMessGr][1])){
      eacalMtElement.strUnit = strTokens2[6];
      if (eacalMtElement.strUnit.endsWith("h")){
        throw new EACAL_Exception("0059_EACAL_ATO_CLMTV_UNIT_WRONG");
      }
    }
    else{
      throw new EACAL_Exception("0059_EACAL_ATO_CLMTV_UNIT_WRONG");
    }

    eacalMt.strMTP_Name = strPrgName_ap[0];
    eacalMt.nMTP_PrgNr = Integer.parseInt(strPrgNr_ap[0]);
    eacalMt.mtpElement = eacalMtElement;

    vecMT_ap.addElement(eacalMt);

    return vecMT_ap;
  }

// Convert String[] with Informations of Cross-Elements contained in one Line
// to EACAL_Cross_Element objects.
// Each token holds 4 ';'-separated fields: time tarif, amount tarif (MT..),
// target register tarif (RT..) and target string; empty fields are null.
// The elements are appended to the first EACAL_Cross in the Vector, or a new
// EACAL_Cross is added when the Vector is empty.
  private static Vector convertLineToCrossVector(Vector vecCross_ap, String[] strTokens_ap) throws EACAL_Exception
  {
    EACAL_Cross_Element eacalCrossElement = null;
    EACAL_Cross_Element[] eacalCrossElementArr_Tmp = null;
    EACAL_Cross eacalCross = null;
    String[] strTokensSub = null;
    Vector vecCrossElements = new Vector();

    if (vecCross_ap == null){
      vecCross_ap = new Vector();
    }

    for (int nCntTokens = 0; nCntTokens < strTokens_ap.length; nCntTokens++){
      eacalCrossElement = new EACAL_Cross_Element();
// split this CrossElement in here Subparts contained in strTokensSub
      strTokensSub = tokenizeWithNull(strTokens_ap[nCntTokens], ';');
      if (4 != strTokensSub.length){
        throw new EACAL_Exception("0073_EACAL_ATO_CLCRSSV_FORMAT_CROSSELEMENT");
      }
      if (strTokensSub[0] != null){
        // The time-tariff prefix is only required and stripped when STR_CROSSTBL_PRFX_TIMETAR is
        // non-empty.
        if ((EACAL_Finals.STR_CROSSTBL_PRFX_TIMETAR != null) &&
            (EACAL_Finals.STR_CROSSTBL_PRFX_TIMETAR.length() != 0)){
          if (!strTokensSub[0].startsWith(EACAL_Finals.STR_CROSSTBL_PRFX_TIMETAR)){
            throw new EACAL_Exception("0064_EACAL_ATO_CLCRSSV_TIMETARIF_KEYW");
          }
          strTokensSub[0] = strTokensSub[0].substring(EACAL_Finals.STR_CROSSTBL_PRFX_TIMETAR.length());
        }
        for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++){
          // Actions 20 and 21 are not allowed as time tariffs; buildCrossTableByZT leaves them out
          // as well.
          if ((EACAL_Finals.STR_ARRAY_ALL_ACTION[i].equals(strTokensSub[0])) &&
              ((i == 21) || (i == 20))){
            throw new EACAL_Exception("0060_EACAL_ATO_CLCRSSV_TIMETARIF_WRONG");
          }
        }
        for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION.length; i++){
          if (EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION[i].equals(strTokensSub[0])){
            try{
              eacalCrossElement.nTarif_Time_E =
                Integer.parseInt(strTokensSub[0].substring(1));
            }
            catch (Exception e1){
              throw new EACAL_Exception("0060_EACAL_ATO_CLCRSSV_TIMETARIF_WRONG");
            }
          }
        }
        // The maximum list is only searched while nTarif_Time_E still holds -1, so a name in the
        // energy list is taken as an energy tariff.
        if (eacalCrossElement.nTarif_Time_E == -1){
          for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION.length; i++){
            if (EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION[i].equals(strTokensSub[0])){
              try{
                eacalCrossElement.nTarif_Time_M =
                    Integer.parseInt(strTokensSub[0].substring(1));
                }
                catch (Exception e2){
                  throw new EACAL_Exception("0060_EACAL_ATO_CLCRSSV_TIMETARIF_WRONG");
                }
            }
          }
        }
        // With duplicate names in STR_ARRAY_ALL_ACTION the last matching index is kept.
        for (int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++){
          if (EACAL_Finals.STR_ARRAY_ALL_ACTION[i].equals(strTokensSub[0])){
            eacalCrossElement.nIdxAllTarifs = i;
          }
        }
      }
      if (strTokensSub[1] != null){
        if (!strTokensSub[1].startsWith("MT")){
          throw new EACAL_Exception("0065_EACAL_ATO_CLCRSSV_AMOUNTTARIF_KEYW");
        }
        // "MT3" gives amount tariff 3. The target field works the same way with "RT".
        strTokensSub[1] = strTokensSub[1].substring("MT".length());
        try{
          eacalCrossElement.nTarif_Amount = Integer.parseInt(strTokensSub[1]);
        }
        catch (Exception e2){
          throw new EACAL_Exception("0061_EACAL_ATO_CLCRSSV_AMOUNTTARIF_WRONG");
        }
      }
      if (strTokensSub[2] != null){
        if (!strTokensSub[2].startsWith("RT")){
          throw new EACAL_Exception("0066_EACAL_ATO_CLCRSSV_REGTARIF_KEYW");
        }
        strTokensSub[2] = strTokensSub[2].substring("RT".length());
        try{
          eacalCrossElement.nTarif_Target = Integer.parseInt(strTokensSub[2]);
        }
        catch (Exception e3){
          throw new EACAL_Exception("0062_EACAL_ATO_CLCRSSV_TARGETTARIF_WRONG");
        }
      }

      // The fourth field is stored as given, or null when it is empty.
      eacalCrossElement.strTarif_Target = strTokensSub[3];
      if (vecCrossElements == null){
        vecCrossElements = new Vector();
      }
      vecCrossElements.addElement(eacalCrossElement);

// Plausibility Checking of the elements
      if (((eacalCrossElement.nTarif_Time_E != -1) || (eacalCrossElement.nTarif_Time_M != -1)) &&
          (eacalCrossElement.nTarif_Target == -1)){
        // A time or amount tariff needs a target register, and a target register needs a time or
        // amount tariff. One failing element aborts the whole conversion.
        throw new EACAL_Exception("0067_EACAL_ATO_CLCRSSV_ZT_BUTNO_RT");
      }
      if ((eacalCrossElement.nTarif_Amount != -1) &&
          (eacalCrossElement.nTarif_Target == -1)){
        throw new EACAL_Exception("0068_EACAL_ATO_CLCRSSV_MT_BUTNO_RT");
      }
      if ((eacalCrossElement.nTarif_Target != -1) &&
          (eacalCrossElement.nTarif_Time_E == -1) &&
          (eacalCrossElement.nTarif_Time_M == -1) &&
          (eacalCrossElement.nTarif_Amount == -1)){
        throw new EACAL_Exception("0069_EACAL_ATO_CLCRSSV_RT_BUTNO_ZTMT");
      }
    }

// take Cross Element line together in one cross-array-element
    if (vecCross_ap.size() > 0){
// append the elements to the first EACAL_Cross of the Vector
      eacalCross = (EACAL_Cross) vecCross_ap.elementAt(0);
      eacalCrossElementArr_Tmp =
        new EACAL_Cross_Element[eacalCross.eacalCrossElementArr.length + vecCrossElements.size()];
      // existing elements first
      int i;
      for (i = 0; i < eacalCross.eacalCrossElementArr.length; i++){
        eacalCrossElementArr_Tmp[i] = eacalCross.eacalCrossElementArr[i];
      }
      // then the elements of this line
      for (int j = i; j < vecCrossElements.size() + i; j++){
        eacalCrossElementArr_Tmp[j] = (EACAL_Cross_Element) vecCrossElements.elementAt(j - i);
      }
      eacalCross.eacalCrossElementArr = eacalCrossElementArr_Tmp;
    }
    else{
      eacalCross = new EACAL_Cross();
      eacalCross.eacalCrossElementArr = new EACAL_Cross_Element[vecCrossElements.size()];
      vecCrossElements.copyInto(eacalCross.eacalCrossElementArr);
      vecCross_ap.addElement(eacalCross);
    }

    return vecCross_ap;
  }

// Convert the value of a CT-RATIO line to an int
// example: (2234)
// range of values is between 1 and 100000
 private static int convertLineToCTRatio(String strTokens_ap) throws EACAL_Exception
  {
    int nCtRatio = 0;

    try{
      nCtRatio = Integer.parseInt(strTokens_ap);
    }
    catch (Exception e){
      throw new EACAL_Exception("0075_EACAL_ATO_CL2CTR_NOT_A_NUMBER");
    }
    // Both limits are inclusive, so 1 and 100000 are accepted.
    if ((nCtRatio < 1) || (nCtRatio > 100000)){
      throw new EACAL_Exception("0076_EACAL_ATO_CL2CTR_OUT_OF_RANGE");
    }
    return nCtRatio;
  }

// Convert the value of a VT-RATIO line to an int
// example: (2234)
// range of values is between 1 and 100000
  private static int convertLineToVTRatio(String strTokens_ap) throws EACAL_Exception
  {
    int nVtRatio = 0;

    try{
      nVtRatio = Integer.parseInt(strTokens_ap);
    }
    catch (Exception e){
      throw new EACAL_Exception("0077_EACAL_ATO_CL2VTR_NOT_A_NUMBER");
    }
    if ((nVtRatio < 1) || (nVtRatio > 100000)){
      throw new EACAL_Exception("0078_EACAL_ATO_CL2VTR_OUT_OF_RANGE");
    }
    return nVtRatio;
  }

// splits the special String (with empty substrings ";ZZA;;ZZA;") to an array with null elements
  private static String[] tokenizeWithNull(String strElement_ap, char chrTrenn_ap){
    // n separators give n+1 fields, with empty fields as null. "a;;b" gives {"a", null, "b"} and
    // ";x;" gives {null, "x", null}. Null or empty input returns null, and input without a
    // separator returns a one-element array.
    String[] strArrRes = null;
    int nCntTrenn = 0;

    if ((strElement_ap == null) || (strElement_ap.length() == 0)){
      return null;
    }

// count the separators in the element
// if there is none, there is only one String field
  for (int i = 0; i < strElement_ap.length(); i++){
    if (strElement_ap.charAt(i) == chrTrenn_ap){
        nCntTrenn++;
      }
    }
    if (nCntTrenn == 0){
      strArrRes = new String[1];
      strArrRes[0] = strElement_ap;
      return strArrRes;
    }

// tokenize the String, now ;;-positions are possible
    strArrRes = new String[nCntTrenn + 1];
    for (int i = 0; i < nCntTrenn; i++){
      strArrRes[i] = null;
    }
    int nIdxRes = 0;
    int nIdxNext = 0;
    for (int i = 0; i < strElement_ap.length(); i++){
      if (strElement_ap.charAt(i) == chrTrenn_ap){
        if (nIdxNext == i){
          strArrRes[nIdxRes] = null;
        }
        else{
          strArrRes[nIdxRes] = strElement_ap.substring(nIdxNext, i);
        }
        nIdxNext = i + 1;
        nIdxRes++;
      }
    }

// check if last char is a ";"
    if (nIdxNext == strElement_ap.length()){
      strArrRes[nIdxRes] = null;
    }
    else{
      strArrRes[nIdxRes] = strElement_ap.substring(nIdxNext);
    }
    return strArrRes;
  } // private static String[] tokenizeWithNull(String element, char trenn)
} // public class EACAL_BuildStore
