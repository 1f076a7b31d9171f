package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProfilePeriod;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Arrays;
import java.util.Vector;

/**
* ETT_Tupel - a profile period tupel with server id and OBIS code.
* It creates the checked contents of one or more tupels.
*
*
* @see ETT_Profile
*/
public class ETT_Tupel extends EST_SmlProfilePeriod {//----------------------

  private byte[] bytServerId = null;
  private byte[] bytObis = null;
  /**
   * Get valServerId - Server-ID for tupel
   * @return Server-ID
   */
  public byte[] getBytServerId() {return(this.bytServerId);}
  /**
   * Set valServerId - Server-ID for tupel
   * @param bytServerId_ bytServerId Server-ID
   */
  public void setBytServerId(byte[] bytServerId_) {
    // The array is stored as given, so later changes by the caller are visible here. A null value
    // makes getContent report a missing server id.
    this.bytServerId = bytServerId_;
  }

  /**
   * Get valObis - OBIS-code
   * @return OBIS-code
   */
  public byte[] getBytObis() {return(this.bytObis);}
  /**
   * Set valObis - OBIS-code
   * @param bytObis_ bytObis OBIS-code
   */
  public void setBytObis(byte[] bytObis_) {
    // The array is stored as given. A null value leaves the tupel without a name in the summary.
    this.bytObis = bytObis_;
  }

  /**
  * Get the content of all tupels in a vector of ETT_Tupel. Let the machine check it.
  * @param vTupel a Vector of ETT_Tupel
  * @param bytPubKey a byte[] containing the public key
  * @param eaoTimeBase an EAO_TimeBase with actual time
  * @return an EAO_LogEntry containing the result
  */
  public static EAO_LogEntry getContent(
      Vector vTupel, byte[] bytPubKey, EAO_TimeBase eaoTimeBase)
  {//------------------------------------------------------------------------
    // A null vector throws. An empty vector gives a list entry with no children. Every element
    // must be an ETT_Tupel, otherwise the cast throws.
    EAO_LogEntry eaoLeRes = null;
    if (vTupel == null){throw (new NullPointerException());}
    eaoLeRes = new EAO_LogEntryHelper(
        ETT_ResTexte.getStringMw("ETT_Tupel.STR.TitleOfTupelList"));
    for (int n=0;n<vTupel.size();n++){
      ETT_Tupel ettTupel = (ETT_Tupel)vTupel.elementAt(n);
      EAO_LogEntry eaoLeHlp = getContent(ettTupel, bytPubKey, eaoTimeBase);
      eaoLeRes.addTreeChild(eaoLeHlp);
    }
    // set result type to content of child with worst result
    eaoLeRes.setLogEntryType(EAO_LogEntryHelper.getBadResult(eaoLeRes));
    return(eaoLeRes);
  }//--------------------------------------------------------------------------

  /**
  * getContent - Get the content of one tupel.
  * Let the machine check it.
  * @param ettTupel the tupel
  * @param bytPubKey a byte[] containing the public key
  * @param eaoTimeBase an EAO_TimeBase with actual time
  * @return an EAO_LogEntry containing the result
  */
  public static EAO_LogEntry getContent(
      ETT_Tupel ettTupel, byte[] bytPubKey, EAO_TimeBase eaoTimeBase)
  {//------------------------------------------------------------------------
    EAO_LogEntry eaoLeRes = null;
    EST_SmlTime estTupelSI = null; // time when this tupel was generated
    Long lTupelStatus = null; // statusword of the tupel
    String strTupelStatus = null; // statusword of the tupel as string
    int nChannels = 0; // number of channels (profile)
    // Result types used here are 2 with ok texts, 3 with not-rated texts and 4 with errors. The
    // worst one decides the tupel.
    int N_RATING_AVAIL = 2; // at least two signature ratings expected
    int nResType = 2;
    int nRatingAvail = 0; // number of available ratings
    String strTupelSI = null;
    String strTupelTime = null;
    String strTupelName = "";
    byte[] bytTupelSrvId = null; // id of the server
    byte[] bytTupelName = null; // Obis of the tupel

    if (ettTupel == null){throw(new NullPointerException());}
    eaoLeRes = new EAO_LogEntryHelper(
        ETT_ResTexte.getStringMw("ETT_Tupel.STR.TitleOfTupel"));
    // The entry starts as type 2 and is raised as problems are found.
    eaoLeRes.setLogEntryType(nResType);
    // get values out of the original smltupel
    try {
      estTupelSI = ettTupel.getValTime();
      strTupelSI = estTupelSI.toString();
    }
    catch (Exception eAll){
      strTupelSI = null;
      estTupelSI = null;
    }
    try {
      lTupelStatus = ettTupel.getLValStatus();
      strTupelStatus = EAO_String.toHexString(lTupelStatus.longValue());
    }
    catch (Exception eAll){
      lTupelStatus = null;
      strTupelStatus = null;
    }
    try {
      nChannels = ettTupel.getNValues();
    }
    catch (Exception eAll){nChannels = 0;}
    bytTupelSrvId = ettTupel.getBytServerId();
    bytTupelName = ettTupel.getBytObis();
    // get name of tupel from its obis
    if (bytTupelName != null) {
      // Only the OBIS codes listed here give the tupel a name. Later matches overwrite earlier
      // ones, and an unknown code adds no name to the summary.
      if (Arrays.equals(bytTupelName,ETT_AllTupelBox.BYT_OBIS_TUPEL_ACT)){
        strTupelName = ETT_ResTexte.getStringMw("ETT_Tupel.STR.Name_Act");
      }
      if (Arrays.equals(bytTupelName,ETT_AllTupelBox.BYT_OBIS_TUPEL_LAST_PWR_ON)){
        strTupelName = ETT_ResTexte.getStringMw("ETT_Tupel.STR.Name_LastPwrOn");
      }
      if (Arrays.equals(bytTupelName,ETT_AllTupelBox.BYT_OBIS_TUPEL_LAST_PWR_ON_ASYNC)){
        strTupelName = ETT_ResTexte.getStringMw("ETT_Tupel.STR.Name_LastPwrOnAsync");
      }
      if (Arrays.equals(bytTupelName,ETT_AllTupelBox.BYT_OBIS_TUPEL_LAST_PWR_OFF)){
        strTupelName = ETT_ResTexte.getStringMw("ETT_Tupel.STR.Name_LastPwrOff");
      }
      if (Arrays.equals(bytTupelName,ETT_AllTupelBox.BYT_OBIS_TUPEL_LAST_SYNC)){
        strTupelName = ETT_ResTexte.getStringMw("ETT_Tupel.STR.Name_LastSync");
      }
    }

    // check tupel for completeness
    if (estTupelSI == null) { // no timestamp
      String strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrTupelHasNoTimestamp");
      nResType = 4;
      EAO_LogEntry eaoLeDet = new EAO_LogEntryHelper(strHlp);
      eaoLeDet.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeDet);
      eaoLeRes.setLogEntryType(nResType);
      return(eaoLeRes);
    }
    if (lTupelStatus == null) { //no Statusword
      String strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrTupelHasNoStatusword");
      nResType = 4;
      EAO_LogEntry eaoLeDet = new EAO_LogEntryHelper(strHlp);
      eaoLeDet.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeDet);
      eaoLeRes.setLogEntryType(nResType);
      return(eaoLeRes);
    }
    if (bytTupelSrvId == null) { //no serverId
      String strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrTupelHasNoServerId");
      nResType = 4;
      EAO_LogEntry eaoLeDet = new EAO_LogEntryHelper(strHlp);
      eaoLeDet.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeDet);
      eaoLeRes.setLogEntryType(nResType);
      return(eaoLeRes);
    }
    if (nChannels <= 0) { //no channels
      String strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrTupelHasNoEntries");
      nResType = 4;
      EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeHlp);
      eaoLeRes.setLogEntryType(nResType);
      return(eaoLeRes);
    }
    // start checking values and signatures in tupel
    Vector vPeriodEntries = null;
    // A failure to read the period values is reported with the same text as a tupel without
    // channels.
    try {
      vPeriodEntries = ettTupel.getVValues();
    }
    catch (Exception eAll){ //no period values
      String strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrTupelHasNoEntries");
      nResType = 4;
      EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeHlp);
      eaoLeRes.setLogEntryType(nResType);
      return(eaoLeRes);
    }
    // check values and signatures in tupel
    for (int n=0;n<nChannels;n++) {
      // Assumes getVValues holds at least nChannels entries. A shorter vector makes elementAt
      // throw, and that exception is not caught here.
      EST_SmlPeriodEntry estPerEntry = (EST_SmlPeriodEntry)vPeriodEntries.elementAt(n);
      // Each channel starts as type 2. Only the signature branches change it.
      nResType = 2;
      String strHlp = null;
      // An entry whose name matches none of the value or signature OBIS codes leaves strHlp null
      // and adds no child.
      byte[] bytHlp = estPerEntry.getBytObjName(); // is it a signature or a value
      if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_PA,bytHlp)) {
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrValuePA")
            +estPerEntry.getStrValue();
      }
      if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_R1,bytHlp)) {
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrValueR1")
            +estPerEntry.getStrValue();
      }
      if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_R4,bytHlp)) {
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrValueR4")
            +estPerEntry.getStrValue();
      }
      if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_MA,bytHlp)) {
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrValueMA")
            +estPerEntry.getStrValue();
      }
      if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_R2,bytHlp)) {
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrValueR2")
            +estPerEntry.getStrValue();
      }
      if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_R3,bytHlp)) {
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrValueR3")
            +estPerEntry.getStrValue();
      }
      if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_SIG_PAR1R4,bytHlp)) {
        // check signature based on values
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ResultSigNotRated");
        nResType = 3;
        try {// check signature
          // true is passed for the PA/R1/R4 signature and false for the MA/R2/R3 signature. Both
          // are checked against the server id read above.
          int nRatedSig = ETT_Profile.getRatedSig(
              ettTupel,true,bytPubKey,bytTupelSrvId);
          if (1 == nRatedSig){
            strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ResultSigFailRated");
            nResType = 4;
          }
          if (0 == nRatedSig){
            strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ResultSigOkRated");
            nResType = 2;
          }
          // Counted only when getRatedSig returns without an exception, whatever the value. A
          // value other than 0 or 1 keeps the not-rated text and type 3.
          nRatingAvail++;
        }
        catch(Exception eAll){eAll.printStackTrace();} // no rating available
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ResultTupelSigPAR1R4")+strHlp;
      }
      if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_SIG_MAR2R3,bytHlp)) {
        // check signature based on values
        strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ResultSigNotRated");
        nResType = 3;
        try {
          int nRatedSig = ETT_Profile.getRatedSig(
              ettTupel,false,bytPubKey,bytTupelSrvId);
          if (1 == nRatedSig){
            strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ResultSigFailRated");
            nResType = 4;
          }
          if (0 == nRatedSig){
            strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ResultSigOkRated");
            nResType = 2;
          }
          // add text for rating separately
          strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ResultTupelSigMAR2R3")+strHlp;
          nRatingAvail++;
        }
        catch(Exception eAll){eAll.printStackTrace();} // no rating available
      }
      if (strHlp != null) {
        EAO_LogEntry eaoLeDet = new EAO_LogEntryHelper(strHlp);
        eaoLeDet.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeDet);
      }
    } // for len(channels)
    // Both signature entries must be rated. For example, if one signature cannot be rated,
    // nRatingAvail is 1, below 2, so this error entry is added.
    if (N_RATING_AVAIL > nRatingAvail) { // fewer signature ratings than expected
      String strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.ErrTupelWithoutRating");
      nResType = 4;
      EAO_LogEntry eaoLeDet = new EAO_LogEntryHelper(strHlp);
      eaoLeDet.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeDet);
    }
    // build summary text of the tupel
    String strHlp = ETT_ResTexte.getStringMw("ETT_Tupel.STR.TupelIntro")
        +strTupelName
        +ETT_ResTexte.getStringMw("ETT_Tupel.STR.TupelIntroSI")+strTupelSI
        +ETT_ResTexte.getStringMw("ETT_Tupel.STR.TupelStatus")+strTupelStatus
        +ETT_ResTexte.getStringMw("ETT_Tupel.STR.TupelTrail");
    eaoLeRes.setObjLogEntry(strHlp);
    // nResType holds the type of the last channel, or 4 if the rating check failed.
    if (2 != nResType) {
      eaoLeRes.setLogEntryType(nResType);
    }
    // set result type to content of child with worst result
    eaoLeRes.setLogEntryType(EAO_LogEntryHelper.getBadResult(eaoLeRes));
    return(eaoLeRes);
  }//--------------------------------------------------------------------------

}//EOC
