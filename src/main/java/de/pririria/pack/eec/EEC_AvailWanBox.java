package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/** <p>Klasse EEC_AvailWanBox ist eine spezielle Anwendung fuer die Verfuegbarkeits-Abfrage
* einer Ladestation ueber die WAN-Box.</p>
*
* <p>Die Abfolge besteht aus OPEN, GET_PROCPAR (Knoten STR_OBIS_WAN_AVAIL_ROOT) und CLOSE.
* Die Antwort enthaelt Station-Status, Session-Type, Vertragsnummer, UTC-Zeit,
* UTC-Offset und optional einen Lade-Plan.</p>
*/
public class EEC_AvailWanBox extends EEC_MetaBox {

//**********************************************************************************************
/**
 * Standard-Werte fuer den Lade-Plan: maximale Leistung (in Watt) und Beginn des Ladens.
 */
public static final long L_EMOB_MAX_POWER = 5000;
public static final int N_EMOB_BEG_LOADING = 90;

//**********************************************************************************************
/**
 * Station-Status.
 */
public Long lStationStatus = new Long(0);

//**********************************************************************************************
/**
 * Contract-Id. Die Vertragsnummer.
 */
public byte[] bytContractId = BYT_CONTRACT_ID;

//**********************************************************************************************
/**
 * Session-Type.
 */
public Long lSessionType = new Long(1);

//**********************************************************************************************
/**
 * UTC-Zeit.
 */
public EST_SmlTime estUtcTime = null;

//**********************************************************************************************
/**
 * UTC-Offset.
 */
public Integer nUtcOffset = null;

//**********************************************************************************************
/**
 * Lade-Parameter (Lade-Plan-Baum).
 */
public EST_SmlTree etChargingPar = null;

//**********************************************************************************************
/**
 * Konstruktor der Klasse EEC_AvailWanBox.
 */
public EEC_AvailWanBox() {}

//**********************************************************************************************
/**
 * Konstruktor der Klasse EEC_AvailWanBox.
 * param estMetaBox ... die Uebergebe MetaBox dient als Informations-Traeger.
 */
public EEC_AvailWanBox(EST_MetaBox estMetaBox) {
    super(estMetaBox);
}

//**********************************************************************************************
/**
 * Konstruktor der Klasse EEC_AvailWanBox.
 * param ecoSmlPar ... SML-Parameter.
 */
public EEC_AvailWanBox(ECO_PropSML ecoSmlPar) {
    super(ecoSmlPar);
}

//**********************************************************************************************
/**
 * Die Antwort-Datei auf eine Anfrage.
 * Hier nur:
 * Nachricht OPEN bestaetigen
 * GET_PROCPAR-Anfrage abarbeiten und beantworten
 * Nachricht CLOSE bestaetigen
 *
 * param estSmlReqFile ... Anfrage-Datei
 * param lStatus_      ... Station-Status (optional)
 * param lSessionType_ ... Session-Type (optional)
 * param bytContractId_ ... Vertrags-Nummer (optional)
 * param estSmlTime_   ... UTC-Zeit (optional)
 * param nTimeOffset_  ... UTC-Offset (optional)
 * param etChargingParams_ ... Lade-Parameter (optional)
 *
 * return ... die Antwort-Datei
 *
 * throws Exception ... bei Fehlern
 */
public EST_SmlFile createResFile(EST_SmlFile estSmlReqFile, Long lStatus_, Long lSessionType_,
                                 byte[] bytContractId_, EST_SmlTime estSmlTime_, Integer nTimeOffset_,
                                 EST_SmlTree etChargingParams_)
                                 throws Exception {
int N_PATH_SIZE = 1;

    // Only non-null arguments overwrite the fields. A null keeps the value from an earlier call or
    // the field default, so values persist between calls on the same instance.
    if (lStatus_ != null)
    {
        this.lStationStatus = lStatus_;
    }
    if (bytContractId_ != null)
    {
        this.bytContractId = bytContractId_;
    }
    if (estSmlTime_ != null)
    {
        this.estUtcTime = estSmlTime_;
    }
    if (nTimeOffset_ != null)
    {
        this.nUtcOffset = nTimeOffset_;
    }
    if (etChargingParams_ != null)
    {
        this.etChargingPar = etChargingParams_;
    }
    if (lSessionType_ != null)
    {
        this.lSessionType = lSessionType_;
    }

    // Datei-Bestaetigung
    EST_SmlFile estSmlResFile = super.createResFile(estSmlReqFile);

    // The method only acts on exactly three messages on both sides (OPEN, GET, CLOSE). Any other
    // count returns the response exactly as the superclass built it.
    Vector vReqMsgs = estSmlReqFile.getReqList(true);
    Vector vResMsgs = estSmlResFile.getResList(true);
    // OPEN, GET, CLOSE
    if ((vReqMsgs != null) && (vReqMsgs.size() == 3) &&
       (vResMsgs != null) && (vResMsgs.size() == 3))
    {
        // mittlere Nachricht ermitteln
        EST_SmlProcParameterGet estPparGet = null;
        EST_SmlMsg estSmlMsg;
        estSmlMsg = (EST_SmlMsg)vReqMsgs.elementAt(1);
        // This is an exact class comparison, so a subclass of EST_SmlProcParameterGet in the
        // middle slot is treated as no GetProcPar message.
        if (EST_SmlProcParameterGet.class == estSmlMsg.getClass())
        {
            estPparGet = (EST_SmlProcParameterGet)estSmlMsg;
        }
        if (estPparGet == null)
        {   // keine GetProcPar-Nachricht ...
            return estSmlResFile;
        }
        String[] strAddrPath = estPparGet.getStrTreePath();
        if ((strAddrPath != null) && (N_PATH_SIZE == strAddrPath.length) &&
           (strAddrPath[0] != null))
        {   // hier darf nur eine Leaf- bzw. Knoten-OBIS kommen
            String strObis = strAddrPath[0];
            if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_WAN_AVAIL_ROOT, strObis))
            {   // ... und das muss die OBIS des Verfuegbarkeits-Knotens sein
                EST_SmlAttention estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR,
                                                 EEC_ResTexte.getStringMw(
                                                 "EEC_AvailWanBox.STR.ErrGetWithWrongObis"));
                // Only index 1 is replaced. The OPEN and CLOSE responses stay as the superclass
                // produced them.
                vResMsgs.set(1, estSmlAtt);
                estSmlResFile.replaceMsgs(vResMsgs);
                return estSmlResFile;
            }

            // Antwort nach GetProcPar-Anfrage ermitteln
            estPparGet = getResMsg(strAddrPath, lStationStatus, lSessionType, bytContractId,
                                   estUtcTime, nUtcOffset,
                                   etChargingPar,
                                   EAO_String.toBytArray(strCmdTransId, true),
                                   EAO_String.toBytArray(strCmdSrvId, true));
            vResMsgs.set(1, estPparGet);
            estSmlResFile.replaceMsgs(vResMsgs);
            return estSmlResFile;
        }   // von if (Pfad für GET)

        // ungueltiger Pfad
        EST_SmlAttention estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR,
                                         EEC_ResTexte.getStringMw(
                                         "EEC_AvailWanBox.STR.ErrGetWithWrongObis"));
        // A path that is null, has other than one element, or holds a null element gets the same
        // attention message as a wrong OBIS.
        vResMsgs.set(1, estSmlAtt);
        estSmlResFile.replaceMsgs(vResMsgs);
        return estSmlResFile;
    }   // von if (Meldungen zur Anfrage)

    // keine OPEN-GET-CLOSE-Nachrichten
    return estSmlResFile;
}   // createResFile(EST_SmlFile, Long, Long, byte[], EST_SmlTime, Integer, EST_SmlTree)

//**********************************************************************************************
/**
 * Interne Dateien vollstaendig imporieren. Nur ergaenzender Aufruf (um interne Referenzen
 * zu setzen).
 *
 * param bytReqFile ... Abbild der Anfrage-Datei.
 *
 * throws Exception ... bei Import-Fehlern
 */
@Override
public void importReqFile(byte[] bytReqFile) throws Exception {
    // The file is imported first, then validated by setReqFile. The returned error text is not
    // passed on here; it stays available in strErrReqFile.
    super.importReqFile(bytReqFile);

    setReqFile(super.getReqFile());
}   // importReqFile(bytReqFile)

//**********************************************************************************************
/**
 * Interne Dateien vollstaendig imporieren. Nur ergaenzender Aufruf (um interne Referenzen
 * zu setzen).
 *
 * param bytResFile ... Abbild der Antwort-Datei.
 *
 * throws Exception ... bei Import-Fehlern
 */
@Override
public void importResFile(byte[] bytResFile) throws Exception {
    super.importResFile(bytResFile);

    // Validation also stores station status, UTC time and UTC offset from the response in the
    // fields.
    setResFile(super.getResFile());
}   // importResFile(bytResFile)

//**********************************************************************************************
/**
 * Funktion getReqFile. Liefert die Anfrage-Datei dieser Anwendung.
 *
 * param ... keine
 *
 * @return  ... die Anfrage-Datei.
 *
 * throws Exception ... bei Problemen
 */
@Override
public EST_SmlFile getReqFile() throws Exception {
    // A raw imported request takes precedence. Otherwise the request is rebuilt from this
    // profile's fields on every call.
    if (bytRawRequest != null)
    {   // importierte Anfrage vorhanden
        return super.getReqFile();
    }

    // sonst aus diesem Profil konstruieren
    super.setReqOrResFile(getReqFile(this));
    return super.getReqFile();
}   // getReqFile()

//**********************************************************************************************
/**
 * Importiert <u>und validiert</u> die Standard-Anfrage gegen diese
 * Anwendung.
 * Erwartete Abfolge:
 * OPEN
 * GET_PROCPAR
 * CLOSE
 *
 * param estRequestFile ... Abruf-Datei
 *
 * @return ... eventuelle Fehler-Meldung
 *
 * throws Exception ... bei Fehlern
 */
public String setReqFile(EST_SmlFile estRequestFile) throws Exception {
EST_SmlMsg estSmlMsg = null;
EST_SmlProcParameterGet estSmlGet = null;
int N_PATH_SIZE = 1;

    // Parse failures are captured as an error text in strErrReqFile instead of being thrown.
    try {
        super.setReqOrResFile(estRequestFile);
        strErrReqFile = null;
    }
    catch (Exception e) {
        strErrReqFile = e.getMessage();
    }

    // A null file is still passed to setReqOrResFile first. Afterwards any error is cleared and
    // null is returned.
    if (estRequestFile == null)
    {   // keine Datei
        strErrReqFile = null;
        return null;
    }

    if (strErrReqFile != null)
    {   // von Parsing
        return strErrReqFile;
    }

    // lese Nachrichten
    Vector vMessages = estRequestFile.getMsgList();

    // Index 1 is only read below when no error is set, so a list shorter than three never reaches
    // elementAt(1).
    if (3 != vMessages.size())
    {
        strErrReqFile = new StringBuilder(String.valueOf(EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkReqFile_ErrSize")))
                               .append(3)
                               .append(" / ").append(vMessages.size())
                               .toString();
    }

    if (null == strErrReqFile)
    {   // Anfrage
        estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
        if (EST_SmlProcParameterGet.class != estSmlMsg.getClass())
        {   // hier darf nur eine Abruf-Msg kommen
            strErrReqFile = EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkReqFile_ErrNotProcParGet");
        }
        else
        {   // schon mal eine ProcParGet-Nachricht
            estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;

            String[] strAddrPath = estSmlGet.getStrTreePath();
            // The path must have exactly one non-null element. Deeper paths are rejected.
            if ((strAddrPath == null) || (N_PATH_SIZE != strAddrPath.length) ||
               (strAddrPath[0] == null))
            {   // hier darf nur ein Leaf-Knoten kommen
                strErrReqFile = EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkReqFile_ErrAddrPath");
                return strErrReqFile;
            }

            String strObis = strAddrPath[0];
            if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_WAN_AVAIL_ROOT, strObis))
            {   // ... und das muss die OBIS des Verfuegbarkeits-Knotens sein
                // The error text ends with the display form of the OBIS actually received.
                strErrReqFile = new StringBuilder(String.valueOf(EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkReqFile_ErrRootObis")))
                                   .append(EAO_ObisHelper.getStrObisDisplay(strObis, false, false))
                                   .toString();
                return strErrReqFile;
            }
        }   // von else if EST_SmlProcParameterGet
    }   // (null == strErrReqFile)

    return strErrReqFile;
}   // setReqFile(EST_SmlFile)

//**********************************************************************************************
/**
 * Importiert <u>und validiert</u> die Antwort gegen diese
 * Anwendung und uebernimmt Station-Status, UTC-Zeit und UTC-Offset.
 *
 * param estResponseFile ... Antwort-Datei
 *
 * @return ... eventuelle Fehler-Meldung
 *
 * throws Exception ... bei Fehlern
 */
@Override
public String setResFile(EST_SmlFile estResponseFile) throws Exception {
EST_SmlMsg estSmlMsg = null;
EST_SmlProcParameterGet estSmlGet = null;
EST_SmlAttention estSmlAtt = null;
int N_PATH_SIZE = 1;
String strErr = null;

    super.setResFile(estResponseFile);

    // Lese Meldungen
    if (estResponseFile == null)
    {   // keine Datei
        return strErrResFile;
    }

    if (strErrResFile != null)
    {   // von Parsing
        return strErrResFile;
    }

    // lese Nachrichten
    Vector vMessages = estResponseFile.getMsgList();

    if (3 != vMessages.size())
    {
        strErrResFile = new StringBuilder(String.valueOf(EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrSize")))
                               .append(3)
                               .append(" / ")
                               .append(vMessages.size())
                               .toString();
    }

    if (null == strErrResFile)
    {   // mittlere Nachricht als Attention
        estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
        // An attention in the middle slot is always an error. A non-OK attention yields its own
        // text, and an OK attention is rejected because a data response is expected.
        if (EST_SmlAttention.class == estSmlMsg.getClass())
        {
            estSmlAtt = (EST_SmlAttention)estSmlMsg;
            strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
            if (strErr != null)
            {
                strErrResFile = strErr;
            }
            else
            {
                strErrResFile = EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrAttOkNotAllowed");
            }
        }   // von if EST_SmlAttention
    }   // (null == strErrResFile)

    // mittlere Nachricht als GetProcPar-Antwort
    if (null == strErrResFile)
    {
        estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
        if (EST_SmlProcParameterGet.class != estSmlMsg.getClass())
        {   // hier darf nur eine mittlere Antwort-Msg kommen
            strErrResFile = EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrNotProcParGet");
        }
        else
        {   // schon mal eine ProcParGet-Nachricht
            estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;

            String[] strAddrPath = estSmlGet.getStrTreePath();
            if ((strAddrPath == null) || (N_PATH_SIZE != strAddrPath.length) ||
               (strAddrPath[0] == null))
            {   // hier darf nur ein Leaf-Knoten kommen
                strErrResFile = EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrAddrPath");
                return strErrResFile;
            }

            EST_SmlTree etLoad = estSmlGet.getSmlTree();
            if (etLoad == null)
            {   // keine Nutzdaten
                strErrResFile = EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrNoLoad");
                return strErrResFile;
            }

            String strObis = strAddrPath[0];
            if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_WAN_AVAIL_ROOT, strObis))
            {   // ... und das muss die OBIS des obersten Knotens sein
                strErrResFile = new StringBuilder(String.valueOf(EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrRootObis")))
                                   .append(EAO_ObisHelper.getStrObisDisplay(strObis, false, false))
                                   .toString();
                return strErrResFile;
            }

            // jetzt Station-Status ...
            EAO_PropEntry eaoPe;
            // The station status is mandatory. Fields are overwritten as parsing proceeds, so a
            // later failure leaves the status already updated.
            eaoPe = estSmlGet.getParByName(STR_OBIS_WAN_AV_CHILD_STATION_ST);
            if (eaoPe == null)
            {
                strErrResFile = EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrNoStatus");
                return strErrResFile;
            }
            try {
                lStationStatus = new Long(eaoPe.getLongValue());
            }
            catch (Exception e) {
                strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrFetchingStatus"),
                                                           e);
                return strErrResFile;
            }

            // jetzt Zeitstempel ...
            eaoPe = estSmlGet.getParByName(STR_OBIS_WAN_AV_CHILD_STATION_TIME);
            if (eaoPe == null)
            {
                strErrResFile = EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrNoTimestamp");
                return strErrResFile;
            }
            try {
                // A value of another type raises ClassCastException, which this catch turns into
                // the timestamp error.
                estUtcTime = (EST_SmlTime)eaoPe.getObjValue();
            }
            catch (Exception e) {
                strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrFetchingTimestamp"),
                                                           e);
                return strErrResFile;
            }

            // UTC-Offset ist optional
            eaoPe = estSmlGet.getParByName(STR_OBIS_WAN_AV_CHILD_STATION_TOFS);
            // When no offset is present, nUtcOffset is reset to null so no offset from an earlier
            // response remains.
            if (eaoPe != null)
            {
                try {
                    // The narrowing cast keeps only the low 32 bits, so values outside the int
                    // range wrap.
                    nUtcOffset = new Integer((int)eaoPe.getLongValue());
                }
                catch (Exception e) {
                    strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_AvailWanBox.STR.chkResFile_ErrFetchingUtcOffset"),
                                                               e);
                    return strErrResFile;
                }
            }
            else
            {
                nUtcOffset = null;
            }
        }   // von else if EST_SmlProcParameterGet
    }   // (null == strErrReqFile)

    return strErrResFile;
}   // setResFile(EST_SmlFile)

//**********************************************************************************************
/**
 * Statisch: Liefert die Anfrage-Datei (GetProcPar auf den Verfuegbarkeits-Knoten)
 * fuer das uebergebene Profil.
 *
 * param eecAvBox ... Profil der Anfrage (Abrufer).
 *
 * @return ... die Anfrage-Datei.
 *
 * throws Exception ... bei Fehlern
 */
public static EST_SmlFile getReqFile(EEC_AvailWanBox eecAvBox) throws Exception {
    // A null profile is rejected at once, before any field is read.
    if (eecAvBox == null)
    {
        throw new NullPointerException();
    }

    // Pfad: nur der Wurzel-Knoten
    String[] strAddrPath = new String[1];
    strAddrPath[0] = STR_OBIS_WAN_AVAIL_ROOT;

    EST_SmlFile estSmlFile = EST_SmlTools.getReqFile_GetProcPar(
                             eecAvBox.strReqFileId,
                             eecAvBox.strOpenClnId,
                             eecAvBox.strOpenSrvId,
                             eecAvBox.strOpenUser,
                             eecAvBox.strOpenPass,
                             eecAvBox.strCmdSrvId,
                             eecAvBox.strCmdUser,
                             eecAvBox.strCmdPass,
                             strAddrPath, (byte[])null);
    return estSmlFile;
}   // getReqFile(EEC_AvailWanBox)

//**********************************************************************************************
/**
 * Statisch: Liefert die Antwort-Datei auf eine Anfrage nach diesem Profil.
 * Diese Funktion ist eine Zusammenfassung von getResMsg und getSmlResFileWithOneMsg.
 *
 * param eecAvBox ... das Profil der bekommenen Anfrage.
 *
 * @return ... die Antwort-Datei.
 *
 * throws Exception ... bei Fehlern
 */
public static EST_SmlFile getResFile(EEC_AvailWanBox eecAvBox) throws Exception {

    if (eecAvBox == null)
    {
        throw new NullPointerException();
    }

    // Pfad: nur der Wurzel-Knoten
    String[] strAddrPath = new String[1];
    strAddrPath[0] = STR_OBIS_WAN_AVAIL_ROOT;

    EST_SmlProcParameterGet estSmlGet = getResMsg(strAddrPath,
                                                  eecAvBox.lStationStatus,
                                                  eecAvBox.lSessionType,
                                                  eecAvBox.bytContractId,
                                                  eecAvBox.estUtcTime,
                                                  eecAvBox.nUtcOffset,
                                                  eecAvBox.etChargingPar,
                                                  EAO_String.toBytArray(eecAvBox.strCmdTransId, true),
                                                  EAO_String.toBytArray(eecAvBox.strCmdSrvId, true));

    EST_SmlFile estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg(estSmlGet,
                                          EAO_String.toBytArray(eecAvBox.strOpenClnId, true),
                                          EAO_String.toBytArray(eecAvBox.strOpenSrvId, true),
                                          EAO_String.toBytArray(eecAvBox.strOpenUser, true),
                                          EAO_String.toBytArray(eecAvBox.strOpenPass, true),
                                          EAO_String.toBytArray(eecAvBox.strOpenTransId, true),
                                          EAO_String.toBytArray(eecAvBox.strCloseTransId, true),
                                          EAO_String.toBytArray(eecAvBox.strReqFileId, true));

    // nochmal komplett exportieren
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    estSmlFile.exportRes(bos);
    return estSmlFile;
}   // getResFile(EEC_AvailWanBox)

//**********************************************************************************************
/**
 * Statisch: Liefert nur den GetProcPar-Antwort-Teil auf eine Anfrage.
 *
 * param strAddrPath ... der Pfad in der Knotenstruktur (oder null fuer OBIS-Root-Knoten).
 * param lStatus     ... der Station-Status (optional).
 * param lSessionType ... der Session-Type (optional).
 * param bytContractId ... die Vertragsnummer (optional).
 * param estSmlTime  ... optional, hier die UTC-Zeit.
 * param nTimeOffset ... optional, hier der UTC-Offset.
 * param etCharging ... optional, hier der Lade-Plan.
 * param bytTransactionId ... die Transaktionsnummer.
 * param bytServerId ... die Server-Id.
 *
 * @return ... die Antwort-Nachricht.
 *
 * throws Exception ... bei Fehlern
 */
public static EST_SmlProcParameterGet getResMsg(String[] strAddrPath,
                                                Long lStatus,
                                                Long lSessionType,
                                                byte[] bytContractId,
                                                EST_SmlTime estSmlTime,
                                                Integer nTimeOffset,
                                                EST_SmlTree etCharging,
                                                byte[] bytTransactionId, byte[] bytServerId)
                                                throws Exception {

    // Transaction id and server id are mandatory. All other values may be null and are then left
    // out of the tree.
    if ((bytTransactionId == null) || (bytServerId == null))
    {   // NULL ist nicht zuzulassen
        throw new NullPointerException();
    }

    // A null path defaults to the root node, which is the only path the validators accept.
    if (strAddrPath == null)
    {
        strAddrPath = new String[1];
        strAddrPath[0] = STR_OBIS_WAN_AVAIL_ROOT;
    }

    // The root carries no value. Children are added in a fixed order: session type, contract id,
    // status, time, offset, charging plan. Each is added only if its value is non-null.
    EST_SmlTree etLoad = new EST_SmlTree(STR_OBIS_WAN_AVAIL_ROOT, null);
    if (lSessionType != null)
    {
        EST_SmlTree etHlp = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_SESSION_TYPE,
                                            lSessionType, EST_Finals.N_VALTYP_SML_UNSIGNED);
        etLoad.addTreeChild(etHlp);
    }
    if (bytContractId != null)
    {
        EST_SmlTree etHlp = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_CONTRACT_ID,
                                            bytContractId);
        etLoad.addTreeChild(etHlp);
    }
    if (lStatus != null)
    {
        EST_SmlTree etHlp = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_STATION_ST,
                                            lStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
        etLoad.addTreeChild(etHlp);
    }

    if (estSmlTime != null)
    {
        // Zeit in ein ProcParValue einpacken
        EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(estSmlTime);
        EST_SmlTree etHlp = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_STATION_TIME,
                                            estSmlPpValue);
        etLoad.addTreeChild(etHlp);
    }

    if (nTimeOffset != null)
    {
        EST_SmlTree etHlp = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_STATION_TOFS,
                                            nTimeOffset);
        etLoad.addTreeChild(etHlp);
    }

    if (etCharging != null)
    {
        // The given charging tree is attached under the root as passed in.
        etLoad.addTreeChild(etCharging);
    }

    // Antwort-Nachricht zusammenstellen (Pfad wie in der Anfrage)
    EST_SmlProcParameterGet estSmlGet = new EST_SmlProcParameterGet();
    estSmlGet.setCoder(EST_SmlTools.getEstSmlCoder());

    // false marks the message as a response.
    estSmlGet.setBRequest(false);
    estSmlGet.setBytTransactionId(bytTransactionId);
    estSmlGet.setBytServerId(bytServerId);
    estSmlGet.setSmlTree(etLoad);

    // The path is echoed back so the response addresses the same node as the request.
    estSmlGet.setStrTreePath(strAddrPath);
    return estSmlGet;
}   // getResMsg(String[], Long, Long, byte[], EST_SmlTime, Integer, EST_SmlTree, byte[], byte[])

//**********************************************************************************************
/**
 * Statisch: Liefert den Maximal-Leistungs-Parameter-Eintrag mit der Standard-Leistung.
 * In Watt.
 *
 * @return ... der Parameter.
 */
public static EST_SmlPeriodEntry getPeDefaultMaxPwr() {
    return getPeMaxPwr(L_EMOB_MAX_POWER);
}   // getPeDefaultMaxPwr()

//**********************************************************************************************
/**
 * Statisch: Liefert einen Maximal-Leistungs-Parameter-Eintrag.
 * In Watt.
 *
 * param lPwr ... die maximale Leistung.
 *
 * @return ... der Parameter (bei Fehlern ein leerer Eintrag).
 */
public static EST_SmlPeriodEntry getPeMaxPwr(long lPwr) {
// A scaler of 0 means the value is used unscaled, so 5000 stands for 5000 W.
final int N_SCALER_NOM = 0;

    try {
        EAO_PropEntry eaoPe = new EAO_PropEntry(STR_OBIS_ACTIVE_MAXPOWER, lPwr);
        eaoPe.setBIsFinal(false);

        EST_SmlPeriodEntry estPeMaxPwr = new EST_SmlPeriodEntry();
        estPeMaxPwr.setEaoPeValue(eaoPe);

        estPeMaxPwr.setNScaler(new Integer(N_SCALER_NOM));
        // Einheit Watt
        estPeMaxPwr.setNUnit(new Integer(27));

        estPeMaxPwr.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_ACTIVE_MAXPOWER));

        return estPeMaxPwr;
    } catch (Exception e) {
        // Errors are printed and swallowed. The caller receives an empty entry instead of an
        // exception.
        e.printStackTrace();
    }
    return new EST_SmlPeriodEntry();
}   // getPeMaxPwr(long)

//**********************************************************************************************
/**
 * Statisch: Liefert den Standard-Lade-Plan mit einem Eintrag.
 *
 * @return ... der Lade-Plan (bei Fehlern ein leerer Baum).
 */
public static EST_SmlTree getEtDefaultLoadPlan() {
EST_SmlTree etRoot;
EST_SmlTree etNode;
EST_SmlTree etLeaf;
EST_SmlProcParValue estSmlPpValue;
EST_SmlPeriodEntry estPeMaxPwr;

    try {
        // The default plan has exactly one parameter node holding N_EMOB_BEG_LOADING (90) as begin
        // and L_EMOB_MAX_POWER (5000 W) as max power.
        etRoot = new EST_SmlTree(STR_OBIS_WAN_AV_ROOT_LOAD_PLAN, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);
        etNode = new EST_SmlTree(STR_OBIS_WAN_AV_NODE_LOAD_PAR, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);

        // erst mal BeginLoading ...
        etLeaf = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_LOAD_BEG, new Integer(N_EMOB_BEG_LOADING));
        etNode.addTreeChild(etLeaf);

        // Leaf MaxPowerWatt
        estPeMaxPwr = getPeDefaultMaxPwr();
        // Leistung in ein ProcParValue einpacken
        estSmlPpValue = new EST_SmlProcParValue(estPeMaxPwr);

        etLeaf = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_LOAD_PWR, estSmlPpValue);
        etNode.addTreeChild(etLeaf);

        etRoot.addTreeChild(etNode);
        return etRoot;
    } catch (Exception e) {
        e.printStackTrace();
    }
    // On failure an empty tree is returned, never null.
    return new EST_SmlTree();
}   // getEtDefaultLoadPlan()

//**********************************************************************************************
/**
 * Statisch: Liefert einen detaillierten Lade-Plan.
 *
 * param lPwrAtBegPoints ... Leistungen je Eintrag
 * param nBegPoints ... Beginn-Punkte je Eintrag
 * param bNoDefaultEntry ... kein Standard-Eintrag am Ende.
 *
 * @return ... der Lade-Plan (bei ungueltigen Parametern der Standard-Lade-Plan,
 *             bei Fehlern ein leerer Baum).
 */
public static EST_SmlTree getEtLoadPlan(long[] lPwrAtBegPoints, int[] nBegPoints,
                                        boolean bNoDefaultEntry) {

    // Null arrays or arrays of different length fall back to the default plan. Equal-length empty
    // arrays pass and yield only the default entry, or a bare root when bNoDefaultEntry is set.
    if ((lPwrAtBegPoints  == null) || (nBegPoints == null) ||
       (nBegPoints.length != lPwrAtBegPoints.length))
    {
        return getEtDefaultLoadPlan();
    }

final int N_BASE_GRP = 1;

    EST_SmlTree etRoot;
    EST_SmlTree etNode;
    EST_SmlTree etLeaf;
    EST_SmlProcParValue estSmlPpValue;
    EST_SmlPeriodEntry estPeMaxPwr;

    try {
        etRoot = new EST_SmlTree(STR_OBIS_WAN_AV_ROOT_LOAD_PLAN, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);

        int nObisGroupF = N_BASE_GRP;

        for (int n = 0; n < nBegPoints.length; n++)
        {
            // Gruppen-Index (letzte zwei Stellen) ersetzen ...
            String strObis = STR_OBIS_WAN_AV_NODE_LOAD_PAR;
            // The last two characters of the node OBIS are replaced by the group index, formatted
            // by EAO_String.toHexString with width 2. The index starts at N_BASE_GRP = 1, so two
            // entries give nodes ending in 01 and 02.
            strObis = strObis.substring(0, strObis.length() - 2);
            strObis = new StringBuilder(strObis)
                             .append(EAO_String.toHexString(nObisGroupF, 2))
                             .toString();
            nObisGroupF++;
            etNode = new EST_SmlTree(strObis, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);

            // erst mal BeginLoading ...
            etLeaf = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_LOAD_BEG, new Integer(nBegPoints[n]));
            etNode.addTreeChild(etLeaf);

            // Leaf MaxPowerWatt
            estPeMaxPwr = getPeMaxPwr(lPwrAtBegPoints[n]);
            // Leistung in ein ProcParValue einpacken
            estSmlPpValue = new EST_SmlProcParValue(estPeMaxPwr);

            etLeaf = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_LOAD_PWR, estSmlPpValue);
            etNode.addTreeChild(etLeaf);

            etRoot.addTreeChild(etNode);
        }

        if (!bNoDefaultEntry)
        {
            // Gruppen-Index (letzte zwei Stellen) ersetzen ...
            String strObis = STR_OBIS_WAN_AV_NODE_LOAD_PAR;
            // The default entry continues the numbering after the last per-entry node. With two
            // entries it gets index 03, and with empty arrays it gets 01.
            strObis = strObis.substring(0, strObis.length() - 2);
            strObis = new StringBuilder(strObis)
                             .append(EAO_String.toHexString(nObisGroupF, 2))
                             .toString();
            nObisGroupF++;
            etNode = new EST_SmlTree(strObis, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);

            // erst mal BeginLoading ...
            etLeaf = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_LOAD_BEG, new Integer(N_EMOB_BEG_LOADING));
            etNode.addTreeChild(etLeaf);

            // Leaf MaxPowerWatt
            estPeMaxPwr = getPeDefaultMaxPwr();
            // Leistung in ein ProcParValue einpacken
            estSmlPpValue = new EST_SmlProcParValue(estPeMaxPwr);

            etLeaf = new EST_SmlTree(STR_OBIS_WAN_AV_CHILD_LOAD_PWR, estSmlPpValue);
            etNode.addTreeChild(etLeaf);

            etRoot.addTreeChild(etNode);
        }   // (bNoDefaultEntry)

        return etRoot;
    } catch (Exception e) {
        // Any failure discards the partly built plan and yields an empty tree below.
        e.printStackTrace();
    }

    return new EST_SmlTree();
}   // getEtLoadPlan(long[], int[], boolean)

//**********************************************************************************************
/**
 * Liefert die Log-Zeile zu einer Meldung; hier unveraendert der Eintrag der MetaBox.
 *
 * param estSmlMsg ... die Meldung, die geloggt wird
 * param n ... der Index der Meldung
 * param vMsgs ... die komplette Meldungsliste
 * param bIsRequest ... Flag, ob es sich um eine Anfrage handelte
 * param eaoLeByMetaBox ... der Eintrag, den die MetaBox generiert haette
 *
 * @return ... der LogEntry.
 */
protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int n, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox) {

    // OPEN- und CLOSE-Nachricht bzw. fehlende Daten
    if (estSmlMsg == null || eaoLeByMetaBox == null || vMsgs == null || n == 0 || n >= vMsgs.size() - 1)
    {
        return eaoLeByMetaBox;
    }

    return eaoLeByMetaBox;
}   // getContent(EST_SmlMsg, int, Vector, boolean, EAO_LogEntry)

}   // end class EEC_AvailWanBox
