package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProfilePeriod;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 * Tuple response box. It runs the same three-message check as ETT_AddedValueBox and adds lookup of
 * tuples by OBIS value.
 */
public class ETT_AllTupelBox extends EST_MetaBox
{
    /**
     * Each OBIS code is read from the resource texts once, when the class loads, and is also kept
     * in byte form.
     */
    public static final String STR_OBIS_TUPEL_ACT = ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_TupelAct");
    public static final byte[] BYT_OBIS_TUPEL_ACT = EAO_ObisHelper.toBytArray(STR_OBIS_TUPEL_ACT);
    public static final String STR_OBIS_TUPEL_LAST_PWR_ON = ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_TupelLastPwrOn");
    public static final byte[] BYT_OBIS_TUPEL_LAST_PWR_ON = EAO_ObisHelper.toBytArray(STR_OBIS_TUPEL_LAST_PWR_ON);
    public static final String STR_OBIS_TUPEL_LAST_PWR_ON_ASYNC = ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_TupelLastPwrOnAsync");
    public static final byte[] BYT_OBIS_TUPEL_LAST_PWR_ON_ASYNC = EAO_ObisHelper.toBytArray(STR_OBIS_TUPEL_LAST_PWR_ON_ASYNC);
    public static final String STR_OBIS_TUPEL_LAST_PWR_OFF = ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_TupelLastPwrOff");
    public static final byte[] BYT_OBIS_TUPEL_LAST_PWR_OFF = EAO_ObisHelper.toBytArray(STR_OBIS_TUPEL_LAST_PWR_OFF);
    public static final String STR_OBIS_TUPEL_LAST_SYNC = ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_TupelLastSync");
    public static final byte[] BYT_OBIS_TUPEL_LAST_SYNC = EAO_ObisHelper.toBytArray(STR_OBIS_TUPEL_LAST_SYNC);
    /**
     * Cache for getResTupel. Being transient, it is not serialized and is rebuilt from the
     * response after deserialization.
     */
    private transient ETT_Profile tlzTupel = null;
    static Class cachedProcParamGetClass;
    static Class cachedAttentionClass;

    public ETT_AllTupelBox()
    {
    }

    /**
     * EST_MetaBox copy constructor
     */
    public ETT_AllTupelBox(EST_MetaBox estMetaBox)
    {
        super(estMetaBox);
    }

    /**
     * Construct object out of an ECO_PropSML object.
     */
    public ETT_AllTupelBox(ECO_PropSML ecoSmlPar)
    {
        super(ecoSmlPar);
    }

    /**
     * Liefere den Request als Objekt vom Typ EST_SmlFile. <br>
     * Ist noch kein Rohwert des Requests hinterlegt, wird der Request
     * ueber ETT_SmlTools erzeugt und gesetzt.
     */
    public EST_SmlFile getReqFile() throws Exception
    {
        // A stored raw request is decoded by the base class. Otherwise the request is built from
        // this box and stored first.
        if (bytRawRequest != null)
        {
            return super.getReqFile();
        }
        else
        {
            super.setReqOrResFile(ETT_SmlTools.getReqFile(this));
            return super.getReqFile();
        }
    }

    /*
     * setResFile
     * 
     * Prüfungen für eine vorhandene Response (Get, Att)
     * 
     * Die Response muss genau 3 Messages enthalten; die mittlere muss
     * GetProcPar oder Attention sein. Eine Attention gilt immer als Fehler.
     * 
     * #Rückgabe:#
     * Fehlertext oder null
     * 
     */
    public String setResFile(EST_SmlFile estResponseFile) throws Exception
    {
        EST_SmlMsg estSmlMsg = null;
        EST_SmlAttention estSmlAtt = null;
        String strErr = null;
        // Tuples cached from an earlier response are dropped.
        tlzTupel = null;
        // The base class runs first so its own error lands in strErrResFile; a null file returns
        // whatever the base class set.
        super.setResFile(estResponseFile);
        if (estResponseFile == null)
        {
            return strErrResFile;
        }
        // 1. Fehler bereits beim Setzen in der Basisklasse?
        if (strErrResFile != null)
        {
            return strErrResFile;
        }
        // 2. Anzahl der Messages?
        Vector vMessages = estResponseFile.getMsgList();
        // Element 1 is read below, so the size check must come first. For example, five messages
        // give the text followed by "3 / 5".
        if (3 != vMessages.size())
        {
            strErrResFile = new StringBuffer(String.valueOf(ETT_ResTexte.getStringMw("ETT_AllTupelBox.STR.chkResFile_ErrSize")))
                    .append(3).append(" / ")
                    .append(vMessages.size()).toString();
        }
        // 3. Mittlere Meldung pruefen
        if (strErrResFile == null)
        {
            // Die erste Meldung wird nicht geprueft.
            // Akzeptieren wir daher nur Meldungen mit entweder
            // get.Proc.Par
            // oder Attention
            estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
            if (cachedProcParamGetClass == null)
            {
                try
                {
                    cachedProcParamGetClass = Class.forName("de.pririria.pack.est.EST_SmlProcParameterGet");
                } catch (ClassNotFoundException cl)
                {
                    // Rethrown as an Error, so a missing class escapes instead of being returned
                    // as a response error text.
                    throw new NoClassDefFoundError(cl.getMessage());
                }
            }
            if (cachedProcParamGetClass != estSmlMsg.getClass())
            {
                if (cachedAttentionClass == null)
                {
                    try
                    {
                        cachedAttentionClass = Class.forName("de.pririria.pack.est.EST_SmlAttention");
                    } catch (ClassNotFoundException cl)
                    {
                        throw new NoClassDefFoundError(cl.getMessage());
                    }
                }
                if (cachedAttentionClass != estSmlMsg.getClass())
                {
                    strErrResFile = ETT_ResTexte.getStringMw("ETT_AllTupelBox.STR.chkResFile_ErrResNotGetOrAtt");
                    return strErrResFile;
                }
            }
        }
        // 4. auf Attention pruefen
        if (strErrResFile == null)
        {
            // Eine Attention ist hier immer ein Fehler.
            if (cachedAttentionClass == null)
            {
                try
                {
                    cachedAttentionClass = Class.forName("de.pririria.pack.est.EST_SmlAttention");
                } catch (ClassNotFoundException cl)
                {
                    throw new NoClassDefFoundError(cl.getMessage());
                }
            }
            // estSmlMsg is not null here, because step 3 ran under the same condition and set it.
            if (cachedAttentionClass == estSmlMsg.getClass())
            {
                estSmlAtt = (EST_SmlAttention) estSmlMsg;
                // Even an OK attention ends as an error; only the returned text differs.
                strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
                if (strErr != null)
                {
                    // Keine OK-Attention: deren Fehlertext uebernehmen
                    strErrResFile = strErr;
                }
                else
                {
                    // Auch eine OK-Attention ist hier nicht erlaubt.
                    strErrResFile = ETT_ResTexte.getStringMw("ETT_AllTupelBox.STR.chkResFile_ErrAttOkNotAllowed");
                }
            }
        }
        // null means the response passed every check.
        return strErrResFile;
    }

    /**
     * Stores new raw response bytes; tuples cached from an earlier response are dropped.
     */
    public void putResFile(byte[] bytNewRawResponse)
    {
        tlzTupel = null;
        super.putResFile(bytNewRawResponse);
    }

    /**
     * Liefere alle Tupel, die in der Antwort enthalten sind
     * (wird nach dem ersten Ermitteln zwischengespeichert).
     */
    public ETT_Profile getResTupel() throws Exception
    {
        // A null result is not cached, so each call retries until a response with tuples is
        // present.
        if (tlzTupel != null)
        {
            return tlzTupel;
        }
        // Without a response the method returns null and caches nothing.
        if (super.getResFile() != null)
        {
            Vector vMessages = super.getResFile().getMsgList();
            tlzTupel = ETT_SmlTools.getSmlMsgRespTupelAsProf(vMessages);
        }
        return tlzTupel;
    }

    /**
     * Liefere EIN bestimmtes Tupel, das anhand des OBIS-
     * Kennzeichens identifiziert wird.
     * Ein fuehrendes "0x" wird entfernt; verglichen wird ohne
     * Beachtung der Gross-/Kleinschreibung.
     *
     * @param strObis das OBIS-Kennzeichen als Hex-String
     * @return das gefundene Tupel-Objekt ODER null
     */
    public EST_SmlProfilePeriod getResTupelByName(String strObis) throws Exception
    {
        ETT_Profile ettTupel = this.getResTupel();
        if ((ettTupel == null) || (strObis == null))
        {
            return null;
        }
        // Only a lowercase "0x" is stripped, so "0X..." keeps its prefix and will not match. For
        // example, "0xAbCd" becomes "AbCd" and matches a stored value "abcd".
        if (strObis.startsWith("0x", 0))
        {
            strObis = strObis.substring(2);
        }
        Vector vTupel = ettTupel.getVPayLoad();
        if (vTupel == null)
        {
            return null;
        }
        EST_SmlProfilePeriod estProfPeriod;
        // The first period holding any entry with this value is returned; later periods are not
        // searched.
        for (int n = 0; n < vTupel.size(); n++)
        {
            estProfPeriod = (EST_SmlProfilePeriod) vTupel.elementAt(n);
            Vector vValues = estProfPeriod.getVValues();
            // Any exception inside one period skips only that period, such as a null value list, a
            // null entry value or a wrong element type. The search then goes on.
            try
            {
                for (int nN = 0; nN < vValues.size(); nN++)
                {
                    EST_SmlPeriodEntry estEntry = (EST_SmlPeriodEntry) vValues.elementAt(nN);
                    if (strObis.equalsIgnoreCase(estEntry.getEaoPeValue().getStrValue()))
                    {
                        return estProfPeriod;
                    }
                }
            } catch (Exception e)
            {
                // fehlerhafte Periode ueberspringen
            }
        }
        // Tupel nicht gefunden
        return null;
    }

    /**
     * Liefere das aktuelle Tupel (STR_OBIS_TUPEL_ACT)
     *
     * @return das Tupel-Objekt ODER null
     */
    public EST_SmlProfilePeriod getResTupelAct() throws Exception
    {
        // Returns null when no tuple in the response carries this OBIS value.
        return this.getResTupelByName(STR_OBIS_TUPEL_ACT);
    }

    // ============================================================ //
    // T O   L O G
    // ============================================================ //
    /**
     * Ergaenzt den uebergebenen EAO_LogEntry um den Inhalt der uebergebenen
     * SML-Nachricht (EST_SmlMsg). Beruecksichtigt werden nur Nachrichten
     * zwischen der ersten und der letzten Nachricht; sonst wird der
     * EAO_LogEntry unveraendert zurueckgeliefert.
     * Bei einer Attention wird der Eintragstyp auf 4 gesetzt.
     */
    protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nIdx, Vector vMsgs,
                                      boolean bIsRequest, Vector vReqMsgs,
                                      EAO_LogEntry eaoLeByMetaBox)
    {
        // wird unverändert noch eine Ebene nach oben weitergeliefert...

        if (estSmlMsg == null || eaoLeByMetaBox == null || vMsgs == null
                || nIdx == 0 || (nIdx >= (vMsgs.size() - 1)))
        {
            // Only middle messages are logged. With three messages only index 1 passes; with fewer
            // than three none does.
            return eaoLeByMetaBox;
        }
        else
        {
            eaoLeByMetaBox = super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);
            // Heraufstufen, falls Attention
            if (cachedAttentionClass == null)
            {
                try
                {
                    cachedAttentionClass = Class.forName("de.pririria.pack.est.EST_SmlAttention");
                } catch (ClassNotFoundException cl)
                {
                    throw new NoClassDefFoundError(cl.getMessage());
                }
            }
            // The type is set after the base class filled the entry, so the base class cannot
            // overwrite the value 4.
            if (cachedAttentionClass == estSmlMsg.getClass())
            {
                eaoLeByMetaBox.setLogEntryType(4);
            }
            return eaoLeByMetaBox;
        }
    }
}
