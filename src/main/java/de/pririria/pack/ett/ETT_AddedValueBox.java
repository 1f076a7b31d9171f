package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 * Meta box whose response must hold exactly three messages with a GetProcPar in the middle; an
 * Attention in that slot is always reported as an error.
 */
public class ETT_AddedValueBox extends EST_MetaBox
{
    /**
     * Loaded lazily and compared by identity with getClass(), so only these exact classes match
     * and subclasses are rejected.
     */
    static Class cachedProcParamGetClass;
    static Class cachedAttentionClass;

    public ETT_AddedValueBox()
    {
    }

    /**
     * Copy-Konstruktor der Klasse EST_MetaBox ...
     */
    public ETT_AddedValueBox(EST_MetaBox estMetaBox)
    {
        super(estMetaBox);
    }

    /**
     * Liefere den Request als Objekt vom Typ EST_SmlFile. <br>
     * Ist noch kein Rohwert des Requests hinterlegt, wird der Request
     * ueber ETT_SmlTools erzeugt und gesetzt.
     */
    public EST_SmlFile getReqFile() throws Exception
    {
        // A stored raw request is decoded by the base class. Otherwise the request is built from
        // this box and stored first, so later calls take this branch.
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
        // Element 1 is read below, so the size check must come first. Once an error is set, steps
        // 3 and 4 are skipped. For example, four messages yield the text followed by "3 / 4".
        if (3 != vMessages.size())
        {
            strErrResFile = new StringBuffer(String.valueOf(ETT_ResTexte.getStringMw("ETT_AddedValueBox.STR.chkResFile_ErrSize")))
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
                    strErrResFile = ETT_ResTexte.getStringMw("ETT_AddedValueBox.STR.chkResFile_ErrResNotGetOrAtt");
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
                    strErrResFile = ETT_ResTexte.getStringMw("ETT_AddedValueBox.STR.chkResFile_ErrAttOkNotAllowed");
                }
            }
        }
        // null means the response passed every check.
        return strErrResFile;
    }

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
            // than three none does. In all other cases the entry comes back untouched.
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
