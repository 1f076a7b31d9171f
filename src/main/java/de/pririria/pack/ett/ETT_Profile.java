package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.est.EST_ResTexte;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProfile;
import de.pririria.pack.est.EST_SmlProfilePeriod;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Arrays;
import java.util.Vector;

/**
 * The specialized profile class, supporting 'rated' profiles containing additional information
 */
public class ETT_Profile extends EST_SmlProfile {
    /**
     * The rated signature value: no signature
     */
    public static final int N_RATED_SIG_NULL = -1;
    /**
     * The rated signature value: a valid signature
     */
    public static final int N_RATED_SIG_OK = 0;
    /**
     * The rated signature value: an invalid signature
     */
    public static final int N_RATED_SIG_FAIL = 1;

    /**
     * The rated error code which indicates that the SML result is OK => no attention
     */
    public static final String STR_ERRCODE_SML_OK = EST_SmlAttention.STR_ATT_OK;
    /**
     * The rated error code which indicates that no status word is available
     */
    public static final String STR_ERRCODE_NO_STATUS = ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_NoStatus");
    /**
     * The rated error code which indicates that no value is available
     */
    public static final String STR_ERRCODE_NO_VALUE = ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_NoValue");
    /**
     * The rated error code which indicates that a negative value has been received for an energy unit
     */
    public static final String STR_ERRCODE_NEG_VALUE = ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_NegValue");

    /**
     * The server public key
     * This public key is used to check the signature in all received period entries, while "rating" this profile
     */
    private byte[] bytPubKey = null;
    /**
     * The server time base
     * This base is used to derive the timestamps of all received period entries, while "rating" this profile
     */
    private EAO_TimeBase eaoTimeBase = null;
    /**
     * A flag indicating whether this profile contains 'rated' data
     */
    private boolean bIsRated = false;

    /**
     * An 'internal use' Tag for unknown OBIS codes
     */
    private static final int N_PRVTAG_UNKNOWN = -1;
    /**
     * An 'internal use' Tag for OBIS code TLZ_OBIS_VAL_PA
     */
    private static final int N_PRVTAG_VAL_PA = 1;
    /**
     * An 'internal use' Tag for OBIS code TLZ_OBIS_VAL_R1
     */
    private static final int N_PRVTAG_VAL_R1 = 2;
    /**
     * An 'internal use' Tag for OBIS code TLZ_OBIS_VAL_R4
     */
    private static final int N_PRVTAG_VAL_R4 = 3;
    /**
     * An 'internal use' Tag for OBIS code TLZ_OBIS_SIG_PAR1R4
     */
    private static final int N_PRVTAG_SIG_PAR1R4 = 4;
    /**
     * An 'internal use' Tag for OBIS code TLZ_OBIS_VAL_MA
     */
    private static final int N_PRVTAG_VAL_MA = 5;
    /**
     * An 'internal use' Tag for OBIS code TLZ_OBIS_VAL_R2
     */
    private static final int N_PRVTAG_VAL_R2 = 6;
    /**
     * An 'internal use' Tag for OBIS code TLZ_OBIS_VAL_R3
     */
    private static final int N_PRVTAG_VAL_R3 = 7;
    /**
     * An 'internal use' Tag for OBIS code TLZ_OBIS_SIG_MAR2R3
     */
    private static final int N_PRVTAG_SIG_MAR2R3 = 8;
    /**
     * An 'internal use' Tag for OBIS code TLZ_RATED_TIME
     */
    private static final int N_PRVTAG_RATED_TIME = 9;
    /**
     * An 'internal use' Tag for OBIS code TLZ_RATED_ERR_CODE
     */
    private static final int N_PRVTAG_RATED_ERR_CODE = 10;
    /**
     * An 'internal use' Tag for OBIS code TLZ_RATED_PAR1R4
     */
    private static final int N_PRVTAG_RATED_PAR1R4 = 11;
    /**
     * An 'internal use' Tag for OBIS code TLZ_RATED_MAR2R3
     */
    private static final int N_PRVTAG_RATED_MAR2R3 = 12;

    /**
     * The "dynamic link" class token to the specialized profile class de.pririria.pack.ett.ETT_Profile
     */
    static Class profileClassCache;

    /**
     * The default constructor - an empty profile is generated
     */
    public ETT_Profile() {
    }

    /**
     * An ETT_Profile from an EST_SmlProfile
     *
     * @param estSmlProf the profile to copy
     */
    public ETT_Profile(EST_SmlProfile estSmlProf) {
        try {
            // keep the raw data of the source while copying it
            bClrRawData = false;
            // The source's raw-data clearing is switched off for the payload read and the copy,
            // then reset to the saved value. Any exception is swallowed, so a failing source
            // yields a partly filled or empty profile rather than an error.
            boolean bHlp = estSmlProf.getBClrRawData();
            estSmlProf.enableClrRawData(false);
            estSmlProf.getVPayLoad();
            super.copyFrom(estSmlProf);
            estSmlProf.enableClrRawData(bHlp);

            // test if param is from class de.pririria.pack.ett.ETT_Profile

            try {
                // The class token is resolved once and kept in the static cache. A missing class
                // becomes NoClassDefFoundError, which is an Error, not an Exception, so it passes
                // both catch blocks below.
                Class profClass = ETT_Profile.profileClassCache;
                if (profClass == null) {
                    try {
                        profClass = Class.forName("de.pririria.pack.ett.ETT_Profile");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ETT_Profile.profileClassCache = profClass;
                }
                // Only an object whose runtime class is exactly ETT_Profile passes. For a subclass
                // or a plain EST_SmlProfile the key, the time base and the rated flag keep their
                // defaults of null, null and false.
                if (profClass == estSmlProf.getClass()) {
                    // The key array and the time base are taken by reference, so the copy and the
                    // source share the same instances.
                    ETT_Profile ettProf = (ETT_Profile) estSmlProf; // ref to the src Profile casted and stored to shorten code

                    // copy the rating related members
                    bytPubKey = ettProf.bytPubKey;
                    bIsRated = ettProf.bIsRated;
                    eaoTimeBase = ettProf.eaoTimeBase;
                }
            } catch (Exception e) {
                // in any case constructor must complete so profile can be generated
            }
        } catch (Exception e) {
            // we do not act on any Exception
        }
    }   // public ETT_Profile (EST_SmlProfile estSmlProf)


    /**
     * The getter for the public key member
     *
     * @return the bytPubKey
     */
    public byte[] getBytPubKey() {
        return bytPubKey;
    }


    /**
     * The setter for the public key member
     *
     * @param bytPubKey the bytPubKey to set
     */
    public void setBytPubKey(byte[] bytPubKey) {
        this.bytPubKey = bytPubKey;
    }


    /**
     * The getter for the time base member
     *
     * @return the eaoTimeBase
     */
    public EAO_TimeBase getEaoTimeBase() {
        return eaoTimeBase;
    }


    /**
     * The setter for the time base member
     *
     * @param eaoNewTimeBase the EAO_TimeBase to set
     */
    public void setEaoTimeBase(EAO_TimeBase eaoNewTimeBase) {
        eaoTimeBase = eaoNewTimeBase;
    }


    /**
     * Gain access to the real content of this profile in special EAO_PropEntry tree format
     */
    public Vector toEaoPropEntryTree() throws Exception {
        EAO_PropEntry eaoPeData = null;

        EAO_PropEntry eaoPePeriod = null,
            eaoPeNames = null,
            eaoPePubKey = null, eaoPeRefTime = null, eaoPeServId = null, eaoPeActTime = null;

        eaoPeData = new EAO_PropEntry("0-128:129.0.2*0", super.toEfxVector(), false);
        eaoPePeriod = new EAO_PropEntry("0-128:129.0.3*0", super.getNRegPeriod(), false);

        eaoPeServId = new EAO_PropEntry("0-128:129.0.2*1", super.getBytServerId(), false);
        // The time base and key may be null, as after the default constructor; the entries are
        // created anyway.
        eaoPeRefTime = new EAO_PropEntry("0-128:129.0.3*1", eaoTimeBase, false);
        eaoPePubKey = new EAO_PropEntry("0-128:129.0.4*1", bytPubKey, false);
        if (super.getActTime() != null) {
            eaoPeActTime = new EAO_PropEntry("0-128:129.0.5*1", new EAO_Timestamp(super.getActTime().getNSecIndex()), false);
        } else {
            // The cast selects the EAO_Timestamp constructor, so the entry is still a timestamp
            // entry when no activation time exists.
            eaoPeActTime = new EAO_PropEntry("0-128:129.0.5*1", (EAO_Timestamp) null, false);
        }


        eaoPeNames = super.toEaoNamesTree();


        /*
        * create the result entry
        */

        Vector vEaoPeRes = new Vector();
        // The result is a vector holding one entry, whose children appear in this fixed order.
        Vector vHlp = new Vector();
        vHlp.add(eaoPePeriod);
        vHlp.add(eaoPeNames);
        vHlp.add(eaoPeData);
        vHlp.add(eaoPeServId);
        vHlp.add(eaoPeRefTime);
        vHlp.add(eaoPePubKey);
        vHlp.add(eaoPeActTime);
        EAO_PropEntry eaoPeResult = new EAO_PropEntry("0-128:129.0.1*1", vHlp, false);
        vEaoPeRes.add(eaoPeResult);

        return vEaoPeRes;
    }   // public Vector toEaoPropEntryTree ()


    /**
     * Return a rated profile - an already rated profile is returned as it is
     */
    public ETT_Profile getAsRatedProfile() throws Exception {
        if (bIsRated) { // if profile already rated: nothing to do
            return this;
        }

        // mark the profile as rated profile
        bIsRated = true;
        // The flag is set on this profile before the copy is made, because the copy constructor
        // takes bIsRated from its source; setting it afterwards would leave the returned copy
        // unrated, and getContent would then only report it as not rated. From here on this
        // profile answers later calls with itself.
        ETT_Profile ettProf = new ETT_Profile(this);
        Vector/*<EST_SmlProfilePeriod>*/ vPeriods = ettProf.getVPayLoad();
        int nPeriods = 0, nChannels, nRP = 0;

        if (vPeriods != null) {
            nPeriods = vPeriods.size();
        }

        // the channel count of the profile is checked against every period
        nChannels = ettProf.getNChannels();
        // first get the timestamps of all periods
        int[] nRatedTimes = (vPeriods != null) ? ETT_SmlTools.getTimestamps(vPeriods, eaoTimeBase, getNRegPeriod()) : new int[]{};
        String[] strErrCodes = new String[nRatedTimes.length]; // error code for each RP
        for (nRP = 0; nRP < nPeriods; nRP++) {
            EST_SmlProfilePeriod estProfPeriod = (EST_SmlProfilePeriod) vPeriods.elementAt(nRP);

            // first retrieve and map error code
            Long lHlp = estProfPeriod.getLValStatus();
            String strErrCode;
            if (lHlp == null) {
                strErrCode = STR_ERRCODE_NO_STATUS;
            } else {
                long lStatus = lHlp.longValue();
                strErrCode = ETT_SmlTools.getStrErrCodesForStatus(lStatus);
            }

            // the number of channels must be the same in every period
            Vector vChannels = estProfPeriod.getVValues();
            // A period whose value count differs from the profile's channel count aborts the whole
            // rating with an exception; no partially rated profile is returned.
            if (nChannels != vChannels.size()) {
                throw new Exception(ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrSizeOfChannels") + nChannels + " <=> " + vChannels.size());
            }

            // check if any PE has no value or a negative energy value
            for (int nChan = 0; nChan < vChannels.size(); nChan++) {
                EST_SmlPeriodEntry estPerEntry = (EST_SmlPeriodEntry) vChannels.elementAt(nChan);

                // first value test: is value present
                if (estPerEntry.getEaoPeValue() == null) {
                    // The code is appended once per channel without a value, so two empty channels
                    // add it twice. The negative-value test is skipped for such a channel.
                    strErrCode += STR_ERRCODE_NO_VALUE;
                    continue;
                }

                // second value test: is value negative for unit 32 or 30
                try {
                    if (estPerEntry.getNUnit() != null) {
                        int nUnit = estPerEntry.getNUnit();
                        // Only units 30 and 32 are tested, and only by a leading minus sign in the
                        // value's text form; a missing unit skips the test. An exception here is
                        // printed and the channel is otherwise left alone.
                        if ((32 == nUnit || 30 == nUnit) && estPerEntry.getEaoPeValue().getStrValue().startsWith("-")) {
                            strErrCode += STR_ERRCODE_NEG_VALUE;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   // for (int nChan = 0; nChan < vChannels.size(); nChan++)

            // an unknown timestamp is an error
            int nRpTime = nRatedTimes[nRP];
            if (-1 == nRpTime) {
                strErrCode += ETT_SmlTools.STR_ERRCODE_NO_TIMESTAMP;
            }

            // remove the OK code if other error codes are present
            if (strErrCode.length() > ETT_SmlTools.STR_ERRCODE_SML_OK.length() && strErrCode.indexOf(ETT_SmlTools.STR_ERRCODE_SML_OK) >= 0) {
                // The OK code is dropped only when something else was appended. For example, the
                // OK code followed by the no-value code leaves just the no-value code, while the
                // OK code alone stays. replaceAll treats the OK code as a regular expression
                // pattern.
                strErrCode = strErrCode.replaceAll(ETT_SmlTools.STR_ERRCODE_SML_OK, "");
            }

            strErrCodes[nRP] = strErrCode;

            // next retrieve and map signatures
            int nRpSigPAR1R4 = (ettProf.bytPubKey != null) ? getRatedSig(estProfPeriod, true, ettProf.bytPubKey, super.getBytServerId()) : N_RATED_SIG_NULL;
            // Without a public key both signatures are recorded as N_RATED_SIG_NULL and
            // getRatedSig is not called; otherwise its exceptions end the rating.
            int nRpSigMAR2R3 = (ettProf.bytPubKey != null) ? getRatedSig(estProfPeriod, false, ettProf.bytPubKey, super.getBytServerId()) : N_RATED_SIG_NULL;

            //PE to add the rated time
            EST_SmlPeriodEntry estPerEntry = new EST_SmlPeriodEntry();
            // Four entries are appended to each period in this order: rated time, signature
            // PA-R1-R4, signature MA-R2-R3 and error code, each with unit 0 and scaler 0.
            // getContent finds them by object name, not by position, so each name must equal the
            // EAO_Obis.BYT_TLZ_RATED_* constant it is compared with there. A rated time of -1
            // stands for an unknown time.
            EAO_PropEntry eaoPeValue = new EAO_PropEntry("", nRpTime);
            estPerEntry.setEaoPeValue(eaoPeValue);
            estPerEntry.setNUnit(new Integer(0));
            estPerEntry.setNScaler(new Integer(0));
            estPerEntry.setBytObjName(EAO_ObisHelper.toBytArray("8181C7810103"));
            estProfPeriod.addVValuesEntry(estPerEntry);

            //PE to add the rated signature for PA-R1-R4
            estPerEntry = new EST_SmlPeriodEntry();
            eaoPeValue = new EAO_PropEntry("", nRpSigPAR1R4);
            estPerEntry.setEaoPeValue(eaoPeValue);
            estPerEntry.setNUnit(new Integer(0));
            estPerEntry.setNScaler(new Integer(0));
            estPerEntry.setBytObjName(EAO_ObisHelper.toBytArray("8181C7810101"));
            estProfPeriod.addVValuesEntry(estPerEntry);

            //PE to add the rated signature for MA-R2-R3
            estPerEntry = new EST_SmlPeriodEntry();
            eaoPeValue = new EAO_PropEntry("", nRpSigMAR2R3);
            estPerEntry.setEaoPeValue(eaoPeValue);
            estPerEntry.setNUnit(new Integer(0));
            estPerEntry.setNScaler(new Integer(0));
            estPerEntry.setBytObjName(EAO_ObisHelper.toBytArray("8181C7810102"));
            estProfPeriod.addVValuesEntry(estPerEntry);


            //PE to add the rated error code string for profile
            estPerEntry = new EST_SmlPeriodEntry();
            eaoPeValue = new EAO_PropEntry("", strErrCode);
            estPerEntry.setEaoPeValue(eaoPeValue);
            estPerEntry.setNUnit(new Integer(0));
            estPerEntry.setNScaler(new Integer(0));
            estPerEntry.setBytObjName(EAO_ObisHelper.toBytArray("8181C7810107"));
            estProfPeriod.addVValuesEntry(estPerEntry);
        }   // for (int nRP=0; nRP < nRPs; nRP++)

        // the rated profile has the same structure, plus 4 added OBIS entries per period (both signs + RP time + RP error code)
        return ettProf;
    }   // public ETT_Profile getAsRatedProfile()


    /**
     * Rate the signature of a profile period
     *
     * @param estProfPeriod the profile period containing the data AND the signature
     * @param bUsePAR1R4    if true, we rate sig_PAR1R4 else sig_MAR2R3
     * @param bytPublicKey  the public key of the server
     * @param bytSrvId      the server id
     * @return N_RATED_SIG_NULL, N_RATED_SIG_OK or N_RATED_SIG_FAIL
     * @throws Exception if the signature check fails
     */
    public static int getRatedSig(EST_SmlProfilePeriod estProfPeriod, boolean bUsePAR1R4, byte[] bytPublicKey, byte[] bytSrvId) throws Exception {
        int nRatedSig = N_RATED_SIG_NULL; // return value of method

        // A null period or server id throws. Anything that only makes a check impossible (no key,
        // no status word, a non-TLZ period or no checker installed) yields N_RATED_SIG_NULL.
        if (estProfPeriod == null || bytSrvId == null) {
            throw new NullPointerException();
        } else if (bytPublicKey == null || estProfPeriod.getLValStatus() == null || estProfPeriod.isTlzPeriod() == false || EST_SmlTools.tlzSigChecker == null) {
            return nRatedSig; // ! return sig NULL
        }

        // Exceptions from the check itself reach the caller; a completed check gives only OK or
        // FAIL.
        boolean bSigOk = estProfPeriod.isTlzSigOk(bUsePAR1R4, bytPublicKey, bytSrvId, estProfPeriod.getLValStatus(), estProfPeriod.getValTime());

        if (bSigOk) {
            nRatedSig = N_RATED_SIG_OK;
        } else {
            nRatedSig = N_RATED_SIG_FAIL;
        }

        return nRatedSig;
    }   // getRatedSig(EST_SmlProfilePeriod, bool, byte[], byte[])


    /**
     * Build the display of the rated profile data (server id, registration period and the rated periods)
     *
     * @return an EAO_LogEntry which represents the displayable object
     */
    public EAO_LogEntry getContent() {
        // Every failure that prevents rendering adds an error child, sets the whole result to type
        // 4 and returns early. In this method type 4 goes with error texts, 2 with normal ones and
        // 3 with signatures that were not rated.
        EAO_LogEntry eaoLeRes = new EAO_LogEntryHelper(ETT_ResTexte.getStringMw("ETT_Profile.STR.TitleOfContent"));
        eaoLeRes.setLogEntryType(2);
        EAO_LogEntry eaoLeHlp;
        int nResType;
        int n, nChannels = 0;

        // first we add the ServerId and regPeriod
        String strHlp;
        try {
            strHlp = EST_ResTexte.getStringMw("ETT_Profile.STR.ServerId") + EST_SmlTools.toStringSrvOrClnId(this.getBytServerId(), false);
            nResType = 2;
        } catch (Exception e) {
            strHlp = EST_ResTexte.getStringMw("ETT_Profile.STR.ErrServerId");
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp); // add the serverId on top of profile level
        try {
            strHlp = Integer.toString(this.getNRegPeriod());
            strHlp = EST_ResTexte.getStringMw("ETT_Profile.STR.RegPeriod") + strHlp;
            nResType = 2;
        } catch (Exception e) {
            strHlp = EST_ResTexte.getStringMw("ETT_Profile.STR.ErrRegPeriod");
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp); // add the RegPeriod on top of profile level

        // check if is RESPONSE
        boolean bIsResponse = false;
        try {
            // Only response profiles are rendered; an exception from the check also ends
            // rendering, with its own message.
            bIsResponse = (false == this.isRequest()); // valid profile is from type response
        } catch (Exception e) {
            strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrCheckingRequest");
            nResType = 4;
            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp); // add the Error msg
            // return with error content object
            eaoLeRes.setLogEntryType(nResType);
            return eaoLeRes;
        }
        if (bIsResponse == false) {
            strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrProfileNotResponse");
            nResType = 4;
            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp); // add the Error msg
            // return with error content object
            eaoLeRes.setLogEntryType(nResType);
            return eaoLeRes;
        }   // if (bIsResponse == false) {

        // second check if this profile is rated
        if (bIsRated == false) { // profile must be rated profile
            // Rendering needs the entries added by getAsRatedProfile, which also sets this flag on
            // the profile it returns.
            strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrProfileNotRated");
            nResType = 4;
            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp); // add the Error msg
            // return with error content object
            eaoLeRes.setLogEntryType(nResType);
            return eaoLeRes;
        }   // if (bIsRated == false)

        // retrieve the channel info from profile
        String[] strListObis = null;
        int[] nListUnits = null;
        int[] nListScalers = null;
        int[] nListTags = null;
        Vector vProfEntries = null; // control object which is tested for NULL
        try {
            // If anything here throws, vProfEntries stays null and the method reports that there
            // are no periods, even when only the channel count failed. A negative channel count
            // fails the array allocation and ends up there too.
            nChannels = this.getNChannels();
            strListObis = new String[nChannels];
            nListUnits = new int[nChannels];
            nListScalers = new int[nChannels];
            nListTags = new int[nChannels];
            vProfEntries = this.getVPayLoad();
        } catch (Exception e) {
            // vProfEntries stays null, which is checked in the next if
        }

        if (vProfEntries == null || vProfEntries.size() <= 0) {
            strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrProfileHasNoRegPeriods");
            nResType = 4;
            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp); // add the Error msg
            // return with error content object
            eaoLeRes.setLogEntryType(nResType);
            return eaoLeRes;
        } else if (nChannels <= 0) {
            strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrRegPeriodHasNoEntries");
            nResType = 4;
            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp); // add the Error msg
            // return with error content object
            eaoLeRes.setLogEntryType(nResType);
            return eaoLeRes;
        }   // if (nChannels <= 0)

        Vector vPeriodEntries;
        // retrieve the channels info from the first period
        try {
            // The channel layout, object names and tags, is taken from the first period only.
            // Every later period is assumed to have the same order, and one with a different size
            // is reported and skipped.
            EST_SmlProfilePeriod estProfPeriod = (EST_SmlProfilePeriod) vProfEntries.firstElement();
            vPeriodEntries = estProfPeriod.getVValues();
        } catch (Exception e) {
            strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrRegPeriodHasNoEntries");
            nResType = 4;
            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp); // add the Error msg
            // return with error content object
            eaoLeRes.setLogEntryType(nResType);
            return eaoLeRes;
        }
        // The first period must hold at least nChannels entries; fewer raises an exception out of
        // this method.
        for (n = 0; n < nChannels; n++) {
            EST_SmlPeriodEntry estPerEntry = (EST_SmlPeriodEntry) vPeriodEntries.elementAt(n);
            byte[] bytHlp = estPerEntry.getBytObjName();
            strListObis[n] = EAO_ObisHelper.getStrObisNibbles(bytHlp);
            nListTags[n] = N_PRVTAG_UNKNOWN; // stays unknown if no OBIS code matches
            if (estPerEntry.getNUnit() != null) {
                nListUnits[n] = estPerEntry.getNUnit();
            } else {
                // -1 marks a missing unit; a missing scaler counts as 0.
                nListUnits[n] = -1;
            }
            if (estPerEntry.getNScaler() != null) {
                nListScalers[n] = estPerEntry.getNScaler();
            } else {
                nListScalers[n] = 0;
            }
            if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_PA, bytHlp)) {
                nListTags[n] = N_PRVTAG_VAL_PA;
            } else if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_R1, bytHlp)) {
                nListTags[n] = N_PRVTAG_VAL_R1;
            } else if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_R4, bytHlp)) {
                nListTags[n] = N_PRVTAG_VAL_R4;
            } else if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_SIG_PAR1R4, bytHlp)) {
                nListTags[n] = N_PRVTAG_SIG_PAR1R4;
            } else if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_MA, bytHlp)) {
                nListTags[n] = N_PRVTAG_VAL_MA;
            } else if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_R2, bytHlp)) {
                nListTags[n] = N_PRVTAG_VAL_R2;
            } else if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_VAL_R3, bytHlp)) {
                nListTags[n] = N_PRVTAG_VAL_R3;
            } else if (Arrays.equals(EST_SmlTools.BYT_TLZ_OBIS_SIG_MAR2R3, bytHlp)) {
                nListTags[n] = N_PRVTAG_SIG_MAR2R3;
            } else if (Arrays.equals(EAO_Obis.BYT_TLZ_RATED_TIME, bytHlp)) {
                nListTags[n] = N_PRVTAG_RATED_TIME;
            } else if (Arrays.equals(EAO_Obis.BYT_TLZ_RATED_ERR_CODE, bytHlp)) {
                nListTags[n] = N_PRVTAG_RATED_ERR_CODE;
            } else if (Arrays.equals(EAO_Obis.BYT_TLZ_RATED_PAR1R4, bytHlp)) {
                nListTags[n] = N_PRVTAG_RATED_PAR1R4;
            } else if (Arrays.equals(EAO_Obis.BYT_TLZ_RATED_MAR2R3, bytHlp)) {
                nListTags[n] = N_PRVTAG_RATED_MAR2R3;
            }
        }   // for (n = 0; n < nChannels; n++)


        //
        // render the periods
        //
        for (n = 0; n < vProfEntries.size(); n++) {
            EST_SmlProfilePeriod estProfPeriod = (EST_SmlProfilePeriod) vProfEntries.elementAt(n);
            boolean bVorlBit = false; // true = the status word has the draft bit set

            // retrieve the values of the period
            try {
                vPeriodEntries = estProfPeriod.getVValues();
            } catch (Exception e) {
                vPeriodEntries = null;
            }
            EST_SmlTime estPeriodSI;    // may be NULL, so we need local copy instead of reparsing in if
            try {
                estPeriodSI = estProfPeriod.getValTime();
            } catch (Exception e) {
                estPeriodSI = null;
            }
            Long lPeriodStatus; // may be NULL, so we need local copy instead of reparsing in if
            Long lPrvPerStatus = null; // the top byte of the status word
            try {
                lPeriodStatus = estProfPeriod.getLValStatus();
                // lPrvPerStatus keeps only the top byte, bits 56 to 63, and lPeriodStatus keeps
                // the lower 56 bits; 0x2100000001000000 splits into 0x2100000000000000 and
                // 0x0000000001000000. lPrvPerStatus is non-null exactly when a status word could
                // be read, because a missing one throws before it is assigned.
                lPrvPerStatus = new Long(lPeriodStatus.longValue() & 0xFF00000000000000L); // top byte
                lPeriodStatus = new Long(lPeriodStatus.longValue() & 0x00FFFFFFFFFFFFFFL); // lower 56 bits
            } catch (Exception e) {
                lPeriodStatus = null;
            }

            String strPeriodStatus;
            String strPeriodTime = null, strPeriodSI = null; // string reps of the above RP data
            // Three items make a period count as rated: a known rated time and both rated
            // signature entries. For example, two signature entries with a rated time of -1 give
            // 2, so the without-rating line is added.
            final int N_RATING_AVAIL = 3;
            int nRatingAvail = 0; // counts the rated time and both rated signatures
            EAO_LogEntry eaoLePer = null;

            // A period whose entry count differs from the channel count, or that has no timestamp,
            // gets an error line and is skipped without a node of its own.
            if ((vPeriodEntries == null) || (nChannels != vPeriodEntries.size())) { // test validity of profile period
                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodHasNoEntries");
                nResType = 4;
                eaoLePer = new EAO_LogEntryHelper(strHlp);
                eaoLePer.setLogEntryType(nResType);
                eaoLeRes.addTreeChild(eaoLePer); // add the Error msg
                continue;
            } else if (estPeriodSI == null) { // test validity of profile period
                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodHasNoTimestamp");
                nResType = 4;
                eaoLePer = new EAO_LogEntryHelper(strHlp);
                eaoLePer.setLogEntryType(nResType);
                eaoLeRes.addTreeChild(eaoLePer); // add the Error msg
                continue;
            } else { // profile period is in proper format
                if (lPeriodStatus != null) {
                    // Only the lower 56 bits are shown as the status text.
                    strPeriodStatus = EAO_String.toHexString(lPeriodStatus.longValue());
                    nResType = 2;
                } else {
                    strPeriodStatus = EST_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodHasNoStatusword");
                    nResType = 4;
                }
                strPeriodSI = estPeriodSI.toString();
                // create a node for the period
                eaoLePer = new EAO_LogEntryHelper("");
                eaoLePer.setLogEntryType(nResType);
                eaoLeRes.addTreeChild(eaoLePer);
            }

            // iterate over all channels for per-period-entry output
            for (int nN = 0; nN < nChannels; nN++) {
                EST_SmlPeriodEntry estPerEntry = (EST_SmlPeriodEntry) vPeriodEntries.elementAt(nN);
                nResType = 2;
                int nListTag = nListTags[nN];
                strHlp = null; // no entry as default

                // Unknown names, the raw signature entries and the rated error code produce no
                // child line; the rated time goes into the period header instead.
                switch (nListTag) {
                    case N_PRVTAG_UNKNOWN:
                        break;

                    case N_PRVTAG_VAL_PA:
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodEntryValPA") + estPerEntry.getStrValue();
                        break;
                    case N_PRVTAG_VAL_R1:
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodEntryValR1") + estPerEntry.getStrValue();
                        break;
                    case N_PRVTAG_VAL_R4:
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodEntryValR4") + estPerEntry.getStrValue();
                        break;

                    case N_PRVTAG_SIG_PAR1R4:
                    case N_PRVTAG_SIG_MAR2R3:
                        break;

                    case N_PRVTAG_VAL_MA:
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodEntryValMA") + estPerEntry.getStrValue();
                        break;
                    case N_PRVTAG_VAL_R2:
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodEntryValR2") + estPerEntry.getStrValue();
                        break;
                    case N_PRVTAG_VAL_R3:
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodEntryValR3") + estPerEntry.getStrValue();
                        break;

                    case N_PRVTAG_RATED_TIME:
                        // retrieve and store the PeriodTime
                        try {
                            int nPeriodTime = estPerEntry.getEaoPeValue().getIntValue();
                            if (-1 != nPeriodTime) { // -1 marks an unknown period time
                                strPeriodTime = EAO_TimeHelper.getStrTimestamp(nPeriodTime);
                                // Only a known rated time counts toward the three rating items.
                                nRatingAvail++;
                            }
                        } catch (Exception e) {
                            // strPeriodTime stays null
                        }
                        break;

                    case N_PRVTAG_RATED_ERR_CODE:
                        break;

                    case N_PRVTAG_RATED_PAR1R4:
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ResultSigNotRated");
                        nResType = 3;
                        // The two checks are separate so that a failing read in the first does not
                        // skip the second. N_RATED_SIG_NULL, or a value that cannot be read, keeps
                        // the not-rated text with type 3. The entry counts toward the rating items
                        // whether or not it was rated.
                        try {   // try if N_RATED_SIG_FAIL state can be parsed
                            if (N_RATED_SIG_FAIL == estPerEntry.getEaoPeValue().getIntValue()) {
                                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ResultSigFailRated");
                                nResType = 4;
                            }
                        } catch (Exception e) {
                        }
                        try {   // try if N_RATED_SIG_OK state can be parsed
                            if (N_RATED_SIG_OK == estPerEntry.getEaoPeValue().getIntValue()) {
                                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ResultSigOkRated");
                                nResType = 2;
                            }
                        } catch (Exception e) {
                        }
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ResultPeriodEntrySigPAR1R4") + strHlp;
                        nRatingAvail++;
                        break;

                    case N_PRVTAG_RATED_MAR2R3:
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ResultSigNotRated");
                        nResType = 3;
                        try {   // try if N_RATED_SIG_FAIL state can be parsed
                            if (N_RATED_SIG_FAIL == estPerEntry.getEaoPeValue().getIntValue()) {
                                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ResultSigFailRated");
                                nResType = 4;
                            }
                        } catch (Exception e) {
                        }
                        try {   // try if N_RATED_SIG_OK state can be parsed
                            if (N_RATED_SIG_OK == estPerEntry.getEaoPeValue().getIntValue()) {
                                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ResultSigOkRated");
                                nResType = 2;
                            }
                        } catch (Exception e) {
                        }
                        strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ResultPeriodEntrySigMAR2R3") + strHlp;
                        nRatingAvail++;
                        break;

                }   // switch (nListTag)

                if (strHlp != null) {
                    eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                    eaoLeHlp.setLogEntryType(nResType);
                    eaoLePer.addTreeChild(eaoLeHlp);
                }
            }   // for (int nN=0; nN < nChannels; nN++)

            // check if we have rating for this RP: rated time and both rated signatures
            if (N_RATING_AVAIL != nRatingAvail) {
                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPeriodWithoutRating");
                nResType = 4;
                // Each set flag in the top byte of the status word appends one reason text, so
                // several can appear together.
                if (bytPubKey == null || lPeriodStatus == null || lPrvPerStatus != null) {
                    // give the user a hint why the period could not be rated
                    strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrReason");
                    if (bytPubKey == null) {
                        strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrPubKeyMissing");
                    }
                    if (lPeriodStatus == null) {
                        strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrStatusMissing");
                    } else if (0x1000000L == (0x1000000L & lPeriodStatus.longValue())) {
                        bVorlBit = true;
                        nResType = 2;
                    }   // if (lPeriodStatus == null)
                    if (lPrvPerStatus != null) {
                        long lHlp = lPrvPerStatus.longValue();
                        if (bVorlBit) {
                            strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.NotifyDraftBit");
                        }
                        if (0x2000000000000000L == (lHlp & 0x2000000000000000L) && !bVorlBit) {
                            strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrRpAmbigues");
                        }
                        if (0x1000000000000000L == (lHlp & 0x1000000000000000L)) {
                            strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrRpDuration");
                        }
                        if (0x0200000000000000L == (lHlp & 0x0200000000000000L)) {
                            strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrRpLonger");
                        }
                        if (0x0100000000000000L == (lHlp & 0x0100000000000000L)) {
                            strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrRpShorter");
                        }
                        if (0x0800000000000000L == (lHlp & 0x0800000000000000L)) {
                            strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrRpSiEqual");
                        }
                        if (0x0400000000000000L == (lHlp & 0x0400000000000000L)) {
                            strHlp += ETT_ResTexte.getStringMw("ETT_Profile.STR.ErrRpSiReverse");
                        }
                    }
                }
                eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                eaoLeHlp.setLogEntryType(nResType);
                eaoLePer.addTreeChild(eaoLeHlp);
            }   // if (N_RATING_AVAIL != nRatingAvail)

            // the period header text
            if (strPeriodTime != null) {
                // The header shows the rated time only when the rated-time entry held a value
                // other than -1.
                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.PeriodIntro") + strPeriodSI + ETT_ResTexte.getStringMw("ETT_Profile.STR.PeriodTime") + strPeriodTime + ETT_ResTexte.getStringMw("ETT_Profile.STR.PeriodStatus") + strPeriodStatus + ETT_ResTexte.getStringMw("ETT_Profile.STR.PeriodTrail");
            } else {
                strHlp = ETT_ResTexte.getStringMw("ETT_Profile.STR.PeriodIntro") + strPeriodSI + ETT_ResTexte.getStringMw("ETT_Profile.STR.PeriodStatus") + strPeriodStatus + ETT_ResTexte.getStringMw("ETT_Profile.STR.PeriodTrail");
            }
            eaoLePer.setObjLogEntry(strHlp);
            // nResType now holds what the last channel or the rating check left. Only a value
            // other than 2 overrides the type the node got from its status word.
            if (2 != nResType) {
                eaoLePer.setLogEntryType(nResType);
            }
        }   // for (n = 0; n < vProfEntries.size(); n++)

        // The initial type 2 is replaced by what getBadResult returns for the finished result.
        eaoLeRes.setLogEntryType(EAO_LogEntryHelper.getBadResult(eaoLeRes));

        return eaoLeRes;
    }   // public EAO_LogEntry getContent ()
}   // public class ETT_Profile extends EST_SmlProfile
