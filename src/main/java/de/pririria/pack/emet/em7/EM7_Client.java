package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_Sio;
import de.pririria.pack.eco.ECO_SioComApi;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.esm.ESM_StateMachine;

import java.io.FileInputStream;
import java.util.Vector;

//
// EM7_Client
//   CLass EMEt for 7th generation
//
public class EM7_Client extends EM7_ClientKtxt {
private String    strTstFileStdData        = null;
private String    strTstFileProf           = null;
private String    strTstFileLog            = null;
private String    strTstFileRegRead     = null;
private String    strTstFileRegWrite     = null;
private String    strTstFileCmdE2          = null;
/**
 * true while at least one test file is set; changed only by setTestMode.
 */
private boolean   bTestMode                = false;
//***
                  // setClock mit Save-Mode (zuerst Default-Uhrzeit schreiben)
private boolean   bSetClockUsingSaveMode   = false;
//***
private String    strFrmGetLp              = "0%y%M%D%h%m";
//***
// Minimale Groessen fuer stripCtrlBytes
private static final int MIN_LPRECVD       = 10;
/**
 * A response is control-stripped only when it is longer than its minimum here.
 */
private static final int MIN_R5RECVD       = 5;
private static final int MIN_W5RECVD       = 5;
private static final int MIN_SDRECVD       = 5;

//***
                  // Run (P.01) ...load profile
                  // align   -> <STX>P.01()<ETX><BCC>
private static final byte[] BYT_CMD_GET_LP = new byte[] { 
                                                   0x50,        //                            .P
                                                   0x2E,        //                             .
                                                   0x30,        //                             0
                                                   0x31 };      //                             1
                  // Run (P.98) ...logbook
                  // align   -> <STX>P.98()<ETX><BCC>
private static final byte[] BYT_CMD_GET_LOG = new byte[] {
                                                   0x50,        //                            .P
                                                   0x2E,        //                             .
                                                   0x39,        //                             9
                                                   0x38 };      //                             8
/**
 * Sent directly, without the state machine, when setClock closes the link itself.
 */
private static final byte[] BYT_B0_SEQ = new byte[] {
                                                   0x01,        //                           SOH
                                                   0x42,        //                             B
                                                   0x30,        //                             0
                                                   0x03,        //                           ETX
                                                   0x71 };      //                             q
/**
 * Poll interval in ms for all wait loops and for abort().
 */
private static final int   N_SLEEP_DURING_IO      = 100;
//***
                  // Default-OBIS fuer setClock/getClock
private static final String STR_OBIS_DATE  = "0.9.2";
private static final String STR_OBIS_TIME  = "0.9.1";
/**
 * Default times written first in save mode; the one whose length matches the new time is chosen.
 */
private static final byte[] BYT_DEF_TIME_Z6  = "120000".getBytes();
private static final byte[] BYT_DEF_TIME_ZS7 = "0120000".getBytes();
private ESM_StateMachine stm               = null;
/**
 * bAbortReq is set by abort() from another thread and read by the I/O wait loops; bAbortResp is
 * set by those loops and read by abort().
 */
private volatile boolean   bAbortReq                = false;
private volatile boolean   bAbortResp               = false;
private boolean   bStripCtrlBytes          = true;
/**
 * System-clock instants recorded at the last clock read and the last set. The set instant is null
 * when the last set wrote nothing.
 */
private EAO_Timestamp  eaoTsSysAtLastGetClock = null;
private EAO_Timestamp  eaoTsSysAtLastSetClock = null;
private boolean   bNoDebug                 = false;
/**
 * Last exception from a read, a command or abort(); it is cleared at the start of each attempt.
 */
private Exception eLastThrown              = null;
private static final String ERR_ABO_NO_STM = "EM7_Client.STR.0001_AbortNoStmRunning";
private static final String ERR_ABO_NORESP = "EM7_Client.STR.0002_AbortNoResponseFromStm";
private static final String ERR_FROM_STATE = "EM7_Client.STR.0003_ErrorInsideState";

// Constructors
public EM7_Client() {
   super();
} 

/**
 * Every numeric field read through intValue or longValue, and strPw_P0, must be non-null, or a
 * NullPointerException is thrown partway through the setters.
 */
public EM7_Client(ECO_Prop1107 ecoProp) throws Exception {
   super();

   setPort(ecoProp.strOsName);
   setNProto(ecoProp.nProto);
   setGerAdr(ecoProp.strGerAdr);
   setDropEchoAuto(ecoProp.bEchoAutomatik);
   setDropEcho(ecoProp.bEchoFilter);
   setDropEchoTime(ecoProp.nEchoTime.intValue());
   setSetupTime(ecoProp.nDtrTime.intValue());
   setOpenBaud(ecoProp.nBaud);
   setUseBcc(ecoProp.bUseBcc);
   setSendB0AtEnd(ecoProp.bUseB0);
   setAckFollowsB0(ecoProp.bAckB0);
   setUseBreak(ecoProp.bUseBreak);
   setBreakDuration(ecoProp.nBreakDuration.intValue());
   setBreakTrailer(ecoProp.nBreakTrailer.intValue());
   setUseP1(ecoProp.bUsePw_P0);
   setPassPx(ecoProp.strPw_P0.getBytes());
   setToutFirst(ecoProp.nToutFirst.intValue());
   setToutNext(ecoProp.nToutNext.intValue());
   setWaitBeforeQt(ecoProp.nWaitBeforeQt.intValue());
   setWaitBeforeSb(ecoProp.nWaitBeforeSb.intValue());
   setWaitBeforeCmd(ecoProp.nWaitBeforeCmd.intValue());
   setToutCmdResp(ecoProp.nToutResp.intValue());
   setToutAbort(ecoProp.nToutAbo.longValue());
   setDtrState(ecoProp.bDtrState);
   setRtsState(ecoProp.bRtsState);
   setWaitBetweenSendChrQt(ecoProp.nWaitBetweenSendChrQt.intValue());
   setUseWaitBeforeSendChr(ecoProp.bUseWaitBeforeSendChr);
   setWaitBeforeSendChr(ecoProp.nWaitBeforeSendChr.intValue());
   setUseCleanUp(ecoProp.bUseCleanUp);
   setToutCleanUpRecv(ecoProp.nToutCleanUpRecv.intValue());
   setToutCleanUpSend(ecoProp.nToutCleanUpSend.intValue());
   setNTimeOffsetStandard(ecoProp.nTimeOffsetStandard);
   setNTimeOffsetSummer(ecoProp.nTimeOffsetSummer);
   setHandshake(ecoProp.nHandshake);
   setAnzDatBits(ecoProp.nAnzDatBits);
   setAnzStoBits(ecoProp.nAnzStoBits);
   setTypParity(ecoProp.nTypParity);
}

// Getter
public EAO_Timestamp getEaoTsSysAtLastGetClock() {
   return eaoTsSysAtLastGetClock;
}

public EAO_Timestamp getEaoTsSysAtLastSetClock() {
   return eaoTsSysAtLastSetClock;
}

public boolean getTestMode() {
   return bTestMode;
}

// Setzt oder löscht den Test-Modus. Der Test-Modus wird gesetzt wenn 
// mind. 1 Testfile gesetzt ist, sonst wird er gelöscht
public void setTestMode(String strTestFileStdData  // wenn ungleich Null -> Testfilename für 'getStdData ()'
                       ,String strTestFileProf     // wenn ungleich Null -> Testfilename für 'getLprof ()'
                       ,String strTestFileLog      // wenn ungleich Null -> Testfilename für 'getLog ()'
                       ,String strTestFileRegRead  // wenn ungleich Null -> Testfilename für 'getRegByOBIS ()'
                       ,String strTestFileRegWrite  // wenn ungleich Null -> Testfilename für 'setRegByOBIS ()'
                       ,String strTestFileCmdE2 ) {   // wenn ungleich Null -> Testfilename für 'runE2cmd ()'

   this.strTstFileStdData = strTestFileStdData;
   this.strTstFileProf    = strTestFileProf;
   this.strTstFileLog     = strTestFileLog;
   this.strTstFileRegRead = strTestFileRegRead;
   this.strTstFileRegWrite = strTestFileRegWrite;
   this.strTstFileCmdE2   = strTestFileCmdE2;

   // One non-null file switches every command to test mode. Commands whose own file is null then
   // fail when they read it.
   if( this.strTstFileStdData   == null && 
       this.strTstFileProf      == null && 
       this.strTstFileLog       == null &&
       this.strTstFileRegRead   == null &&
       this.strTstFileRegWrite   == null &&
       this.strTstFileCmdE2     == null ) {

      this.bTestMode = false;
   }
   else {
      this.bTestMode = true;
   }
}

public String getFrmGetLp () {
   return this.strFrmGetLp;
}

// Setzt die Formatierung für das Auslesen des Lastprofiles bzw. der
// Logbuchdaten
public void setFrmGetLp (String strNewFrm) {
   // null restores the default format.
   if(strNewFrm == null) {
      this.strFrmGetLp = "0%y%M%D%h%m";
   }
   else {
      this.strFrmGetLp = new String(strNewFrm);
   }
}

// Wenn true, dann werden keine Debug-Daten gespeichert
public boolean getNoDebug () {
   return this.bNoDebug;
}

public void setNoDebug (boolean bNewMode) {
   this.bNoDebug = bNewMode;
}

// Wenn true, dann werden führende und abschliessende Steuerbytes
// vor dem Retournieren entfernt
public boolean getStripCtrlBytes () {
   return this.bStripCtrlBytes;
}

public void setStripCtrlBytes (boolean bNewMode) {
   this.bStripCtrlBytes = bNewMode;
}

// Liefert, wenn einer der GET-Befehle einen Fehler lieferte, die gemeldete Exception
// retour. Ansonsten wird NULL retourniert.
public Exception getLastThrownException () {
   return this.eLastThrown;
}

//
// Befehle zum Auslesen und Programmieren der Uhr(en) im Zähler
//

// Liest die Uhr(en) ein. Dazu wird zweimal zuerst das Datum (<= 0.9.2) und dann die
// Uhrzeit (<= 0.9.1) gelesen.
// Mit bOpen wird die Verbindung vor dem ersten Lesen geöffnet, mit bClose
// nach dem letzten Lesen geschlossen.
public EAO_Timestamp getClock (String strObisDate  // Obis-Nummer für Datum
                              ,String strObisTime  // Obis-Nummer für Zeit
                              ,boolean bOpen
                              ,boolean bClose) throws Exception {

   long L_TIME_OFFSET = 320;

   if(strObisDate == null) {
      strObisDate = this.STR_OBIS_DATE;
   }
   if(strObisTime == null) {
      strObisTime = this.STR_OBIS_TIME;
   }
   // All four reads form one session. Only the first read may open the connection and only the
   // last may close it.
   byte[] byt1stDate = getRegByOBIS (strObisDate, bOpen, false);  // Datum zweimal lesen
   byte[] byt1stTime = getRegByOBIS (strObisTime, false, false);
   // The system instant is taken right after each date/time pair and moved back by 320 ms. It is
   // kept in eaoTsSysAtLastGetClock next to the returned meter time.
   long lSysAt1st    = System.currentTimeMillis() - L_TIME_OFFSET;
   byte[] byt2ndDate = getRegByOBIS (strObisDate, false, false);
   byte[] byt2ndTime = getRegByOBIS (strObisTime, false, bClose); // wenn geschlossen wird, dann hier
   long lSysAt2nd    = System.currentTimeMillis() - L_TIME_OFFSET;

   // Bei gleichem 1. und 2. Datum das 1. Paar verwenden
   String str1stDate = new EM7_DataSet(stripCtrlBytes (byt1stDate, 4)).getStrValue ();
   // These replies are stripped with a minimum of 4 whatever bStripCtrlBytes is set to. If
   // getRegByOBIS has already stripped them, this second pass sees data without control bytes.
   String str1stTime = new EM7_DataSet(stripCtrlBytes (byt1stTime, 4)).getStrValue ();
   String str2ndDate = new EM7_DataSet(stripCtrlBytes (byt2ndDate, 4)).getStrValue ();
   String str2ndTime = new EM7_DataSet(stripCtrlBytes (byt2ndTime, 4)).getStrValue ();
   EAO_Timestamp eaoTsDate;
   EAO_Timestamp eaoTsTime;
   // Two different date readings mean the meter's date changed between the reads, so the first
   // time reading cannot be matched to a date. The second pair, read after the change, is used
   // together with its own system instant.
   if( str1stDate.equals(str2ndDate)) {
      eaoTsDate = EAO_TimeHelper.getEaoTimestampUsingEDIS (str1stDate, true);
      eaoTsTime = EAO_TimeHelper.getEaoTimestampUsingEDIS (str1stTime, false);
      this.eaoTsSysAtLastGetClock = new EAO_Timestamp (lSysAt1st, true);
   }
   else { // 2. Datum und zugehörige Zeit verwenden
      eaoTsDate = EAO_TimeHelper.getEaoTimestampUsingEDIS (str2ndDate, true);
      eaoTsTime = EAO_TimeHelper.getEaoTimestampUsingEDIS (str2ndTime, false);
       this.eaoTsSysAtLastGetClock = new EAO_Timestamp (lSysAt2nd, true);
   }
   // The date and time-of-day values are added, and the sum is written back into the date object,
   // which is returned.
   long lClock     = eaoTsDate.getLTimestamp() + eaoTsTime.getLTimestamp();
   eaoTsDate.setLTimestamp(lClock);

   return eaoTsDate;
}

// Stellt die Uhr mit einem einzelnen Befehl (Datum und Uhrzeit gemeinsam).
// Mit bOpen wird die Verbindung geöffnet, mit bClose geschlossen.
public Object setClock (String strClockCmd  // ... command
                              ,String strClockAdr  // ... adress
                              ,String strClockVal  // ... value
                              ,String strClockUnit // ... unit
                              ,boolean bOpen
                              ,boolean bClose
                              ,EAO_Timestamp eaoTsNew
                              ,int nTypeDaTi) throws Exception {

   String    strDaTi;
   long L_TIME_OFFSET = 5000;
   
   // Wenn kein Timestamp uebergeben wurde, dann ist der Timestamp jetzt + 5 Sekunden
   if(eaoTsNew == null || -1 == eaoTsNew.getLTimestamp()) {
      // A missing timestamp, or one holding -1, means now: local system time plus 5000 ms, with
      // the current OBIS reference.
      eaoTsNew = new EAO_Timestamp (EAO_TimeHelper.getLLocBySysTime() + L_TIME_OFFSET);
      eaoTsNew.setNRefAsObis(EAO_TimeHelper.getNRefAsObis());
   }

   if(nTypeDaTi == 0) {
      // Type 0 selects type 36. The type is set on eaoTsNew, so a caller's timestamp is changed by
      // this call.
      nTypeDaTi = 36;
   }

   // Parameter aktualisieren
   eaoTsNew.setNType(nTypeDaTi);
   // Daten- und Uhrzeit im Reg.
   strDaTi = EAO_TimeHelper.getStrTimestampUsingEDIS (eaoTsNew);   
   
   // Date and time go out together as the value of one command.
   return setClock (strClockCmd, strClockAdr, strClockVal, strClockUnit, bOpen, bClose, strDaTi);
}

// Stellt die Uhr mit einem einzelnen Befehl (Datum und Uhrzeit gemeinsam).
// Wert und Einheit werden für die Dauer des Befehls als P5-Passwort verwendet.
public Object setClock (String strClockCmd  // ... command
                              ,String strClockAdr  // ... adress
                              ,String strClockVal  // ... value
                              ,String strClockUnit // ... unit
                              ,boolean bOpen
                              ,boolean bClose
                              ,String strNewDaTi) throws Exception {

   EAO_Timestamp eaoTs    = null;
   String    strResult  = null;
   String    strHlp;
   byte[] bytResDaTi  = null;
   long L_TIME_OFFSET = 1500;

   // The current P5 password is saved and restored after the command. Value and unit both null
   // clear it; a value alone is used as is, and a unit alone gets a leading "*". Example: "12" and
   // "h" give "12*h", and unit "h" alone gives "*h".
   byte[] bytP5 = this.bytPassP5;
   
   // Parameter aktualisieren
   if (strClockVal == null && strClockUnit == null) {
      this.bytPassP5 = null;
   }
   else {
      if (strClockVal != null && strClockUnit != null) {
         strHlp = strClockVal + "*" + strClockUnit;
      }
      else if (strClockVal != null) {
         strHlp = strClockVal;
      }
      else {
         strHlp = "*" + strClockUnit;
      }
      this.bytPassP5 = strHlp.getBytes();
   }
   
   // strNewDaTi is sent as the command value, and the unit is always null.
   try {
      bytResDaTi = runCmd (strClockCmd, strClockAdr, strNewDaTi, null, bOpen, bClose);
   }
   finally {
      this.bytPassP5 = bytP5;
   }
   // The set instant is recorded 1500 ms back, right after the reply, whatever the reply contains.
   this.eaoTsSysAtLastSetClock  = new EAO_Timestamp (System.currentTimeMillis() - L_TIME_OFFSET, true);

   // Parameter zuruecksetzen
   this.bytPassP5 = bytP5;
   // A value that fails to parse has still been sent; the parse result only changes what is
   // returned.
   try {
      eaoTs = EAO_TimeHelper.getEaoTimestampUsingEDIS(strNewDaTi);
   }
   catch(Exception e) {
      strResult      = strNewDaTi;
   }

   // Rueckgabe-Parameter zusamenstellen
   if(bytResDaTi != null && isResponseNak (bytResDaTi)) { // <NAK>
      // A single NAK byte, or any reply that is not OK, is returned raw. A single ACK returns the
      // parsed timestamp, which is null if strNewDaTi did not parse. Any other case, a null reply
      // included, returns the timestamp or else strNewDaTi itself.
      return bytResDaTi;
   }
   else if(bytResDaTi != null && isResponseAck (bytResDaTi)) { // <ACK> Und neuer Timestamp ist OK
      return eaoTs;
   }
   else if(bytResDaTi != null && !isResponseOk (bytResDaTi)) { // (ER.)ror
      return bytResDaTi;
   }
   else if(eaoTs != null) { // <STX>OK()<ETX>
      return eaoTs;   
   }
   else {
      return strResult;
   }
}

// Stellt die Uhr(en). Dazu wird zuerst das Datum und dann die
// Uhrzeit gestellt.
public Object setClock (String strObisDate //  Obis-Nummer für Datum
                              ,String strObisTime  // Obis-Nummer für Zeit
                              ,boolean bOpen
                              ,boolean bClose
                              ,EAO_Timestamp eaoTsNew
                              ,int nTypeDate
                              ,int nTypeTime) throws Exception {

   String    strDate;
   String    strTime;
   long L_TIME_OFFSET = 5000;
   
   // Wenn kein Timestamp uebergeben wurde, dann ist der Timestamp jetzt + 5 Sekunden
   if(eaoTsNew == null || -1 == eaoTsNew.getLTimestamp()) {
      // Same rule as above: a missing timestamp or -1 becomes local time plus 5000 ms.
      eaoTsNew = new EAO_Timestamp (EAO_TimeHelper.getLLocBySysTime() + L_TIME_OFFSET);
      eaoTsNew.setNRefAsObis(EAO_TimeHelper.getNRefAsObis());
   }

   // The same eaoTsNew is formatted twice, once per type, so each format must directly follow its
   // setNType. A caller's timestamp is left with nTypeTime.
   if(nTypeDate == 0) {
      // Type 0 selects the defaults: 38 for the date and 32 for the time.
      nTypeDate = 38;
   }
   if(nTypeTime == 0) {
      nTypeTime = 32;
   }

   // Parameter aktualisieren
   eaoTsNew.setNType(nTypeDate);
   // Datum im Reg.
   strDate = EAO_TimeHelper.getStrTimestampUsingEDIS (eaoTsNew);
   // Parameter aktualisieren
   eaoTsNew.setNType(nTypeTime);
   //  Uhrzeit im Reg.
   strTime = EAO_TimeHelper.getStrTimestampUsingEDIS (eaoTsNew);   
   
   return setClock (strObisDate, strObisTime, bOpen, bClose, strDate, strTime);
}

// Stellt die Uhr(en). Dazu wird zuerst das Datum und dann die
// Uhrzeit gestellt.
public Object setClock (String strObisDate //  Obis-Nummer für Datum
                              ,String strObisTime  // Obis-Nummer für Zeit
                              ,boolean bOpen
                              ,boolean bClose
                              ,String strNewDate
                              ,String strNewTime) throws Exception {

   EAO_Timestamp eaoTs    = null;
   String    strResult  = null;
   byte[] bytResDate  = null;
   byte[] bytResTime  = null;
   byte[] bytDate;
   byte[] bytTime;
   long lSysAtSet     = 0;
   boolean bLocalClose  = false;
   long L_TIME_OFFSET = 2500;
   if(strObisDate == null) {
      strObisDate = this.STR_OBIS_DATE;
   }
   if(strObisTime == null) {
      strObisTime = this.STR_OBIS_TIME;
   }

   if (strNewDate != null) {
      bytDate = strNewDate.getBytes();
   }
   else {
      bytDate = null;
   }
   if (strNewTime != null) {
      bytTime = strNewTime.getBytes();
   }
   else {
      bytTime = null;
   }
   // With both values present the date is written before the time. The time is only written after
   // the date was answered with a single ACK byte; any other reply skips the time and marks the
   // link for a local close.
   if (bytDate != null && bytTime != null) {
      if (this.bSetClockUsingSaveMode) {
         // als ersten Befehl die Default-Uhrzeit schreiben
         if (this.BYT_DEF_TIME_ZS7.length == bytTime.length) {
            // In save mode a default time is written first. The 7-byte default is used when the
            // new time has 7 bytes, the 6-byte default otherwise. Example: "1234567" selects
            // BYT_DEF_TIME_ZS7 and "123456" selects BYT_DEF_TIME_Z6. In this path only this write
            // passes bOpen.
            bytResTime = setRegByOBIS(strObisTime, this.BYT_DEF_TIME_ZS7, bOpen, false); 
         }
         else {
            bytResTime = setRegByOBIS(strObisTime, this.BYT_DEF_TIME_Z6, bOpen, false); 
         }
      }
      else {
         bytResTime = null;
      }
      // If the default time is not acknowledged, neither the date nor the time is written.
      if (this.bSetClockUsingSaveMode && (bytResTime == null || !isResponseAck (bytResTime))) {
         bLocalClose = true; 
      }
      else {
         
         // jetzt normal Datum und Zeit senden
         bytResDate =  setRegByOBIS(strObisDate, bytDate,  bOpen && !this.bSetClockUsingSaveMode, false); 

         if (bytResDate != null && isResponseAck (bytResDate)) {
            // In the two-value path the set instant is recorded only after a date ACK, moved back
            // by 2500 ms, and before the time is sent.
            lSysAtSet         = System.currentTimeMillis() - L_TIME_OFFSET; 
            bytResTime = setRegByOBIS(strObisTime, bytTime, false, bClose); 
         }
         else {
            bLocalClose = true;
         }
      }
   }
   else {
      // Datum im Reg.
      if (strNewDate != null) {
         // With only one value, that register is written alone with the caller's bOpen and bClose.
         // The set instant is recorded whatever the reply.
         bytResDate = setRegByOBIS (strObisDate, bytDate,  bOpen, bClose);
         lSysAtSet         = System.currentTimeMillis() - L_TIME_OFFSET; 
      }
      // Uhrzeit im Reg.
      if (strNewTime != null) {
         bytResTime = setRegByOBIS (strObisTime, bytTime, bOpen, bClose);
         lSysAtSet         = System.currentTimeMillis() - L_TIME_OFFSET; 
      }
   }
   // 0 means no instant was recorded, and the last-set instant is then cleared. With both values
   // null nothing is sent and the method returns null.
   if (0 != lSysAtSet) {
      this.eaoTsSysAtLastSetClock  = new EAO_Timestamp (lSysAtSet, true);
   }
   else {
      this.eaoTsSysAtLastSetClock  = null;
   }
   try {
      // A local close only happens when the caller asked to close. The B0 sequence is sent and the
      // port closed directly, without the state machine. Errors are ignored so that the result
      // below is still returned.
      if(bLocalClose && bClose) {
         sioSend (this.BYT_B0_SEQ);
         this.ecoSio.sioClose();
         this.ecoSio    = null;
      }
   }
   catch(Exception e) {}
   
   if(strNewTime != null && strNewDate != null) {
      // Beides ist vorhanden, ein Timestamp daraus formen
      try {
         // The combined value is time plus its offset plus date plus its offset, and the new
         // timestamp takes the reference of the date. If either string fails to parse, both are
         // returned joined by a space.
         eaoTs = EAO_TimeHelper.getEaoTimestampUsingEDIS(strNewTime, false);
         // Zeit für Timestamp verwenden
         long lHlp = eaoTs.getLTimestamp() + eaoTs.getLOffset();
         eaoTs = EAO_TimeHelper.getEaoTimestampUsingEDIS(strNewDate, true);
         // Datum und Reference fuer Timestamp verwenden
         int nTimeRef = eaoTs.getNRefAsObis();
         lHlp += (eaoTs.getLTimestamp() + eaoTs.getLOffset());
         eaoTs = new EAO_Timestamp(lHlp);
         // Reference des Datums setzen
         eaoTs.setNRefAsObis(nTimeRef);
      }
      catch(Exception eParse) {
         strResult      = strNewDate + " " + strNewTime; 
      }
   }
   else {
              // Ist die Uhrzeit gesetzt?
              // Dann eine mögliche Uhrzeit retournieren
              if(strNewTime != null) {
                 try {
                    eaoTs = EAO_TimeHelper.getEaoTimestampUsingEDIS(strNewTime, false);
                 }
                 catch(Exception eParse) {
                    strResult      = strNewTime; 
                 }
              }
              // Ist das Datum gesetzt?
              // Dann ein mögliches Datum retournieren
              if(strNewDate != null) {
                 try {
                    eaoTs = EAO_TimeHelper.getEaoTimestampUsingEDIS(strNewDate, true);
                 }
                 catch(Exception eParse) {
                    strResult      = strNewDate; 
                 }
              }
   }

   // Rueckgabe-Parameter zusamenstellen, ACK und NAK zuerst
   if(bytResDate != null && isResponseNak (bytResDate)) { // <NAK>
      // Order matters. A NAK for the date, then for the time, is returned raw. Next, an ACK for
      // the registers written returns the timestamp, which is null if it did not parse. Next, a
      // date or time reply that is not OK is returned raw. Otherwise the timestamp or the unparsed
      // string is returned.
      return bytResDate;
   }
   else if(bytResTime != null && isResponseNak (bytResTime)) { // <NAK>
      return bytResTime;
   }
   else if(bytResTime == null && bytResDate != null && isResponseAck (bytResDate)) { // <ACK> Und neuer Timestamp ist OK
      return eaoTs;
   }
   else if(bytResDate == null && bytResTime != null && isResponseAck (bytResTime)) { // <ACK> Und neuer Timestamp ist OK
      return eaoTs;
   }
   else if(bytResDate != null && isResponseAck (bytResDate) && bytResTime != null && isResponseAck (bytResTime)) { // <ACK> Und neuer Timestamp ist OK
      return eaoTs;
   }
   else if(bytResDate != null && !isResponseAck (bytResDate) && !isResponseOk (bytResDate)) { // (ER.)ror
      return bytResDate;
   }
   else if(bytResTime != null && !isResponseOk (bytResTime)) { // (ER.)ror
      return bytResTime;
   }
   else if(eaoTs != null) { // Timestamp
      return eaoTs;
   }
   else { // nicht lesbarer Wert als String
      return strResult;
   }
}

//
// Befehle zum Auslesen von Lastprofilen bzw. Logbüchern
//

// Liest das gesamte Lastprofil aus.
public byte[] getLprof (boolean bOpen
                             ,boolean bClose) throws Exception {
   // Long.MIN_VALUE and Long.MAX_VALUE mark open ends; they become empty start and end strings.
   return getLprof (Long.MIN_VALUE, Long.MAX_VALUE, bOpen, bClose);
}

// Liest aus dem Lastprofil ab einem bestimmten Zeitstempel aus auf einen
// bestimmten Zeitstempel aus. Die Zeitstempel werden in 'nStart' und
// 'nEnde' als Millisekunden-Timestamps angegeben.
// Wenn der Zeitstempel nStart Long.MIN_VALUE bzw. nEnde Long.
// MAX_VALUE ist. dann wird vom Beginn bzw. bis zum Ende
// des Lastprofiles ausgelesen.
public byte[] getLprof (long nStart, long nEnde
                            ,boolean bOpen
                             ,boolean bClose) throws Exception {
   byte[] bytRecvd = null;

   // In test mode the time range is ignored. The file is returned NUL-stripped, without control
   // stripping and without a debug copy.
   if(this.bTestMode) {
      bytRecvd = getTstFile (this.strTstFileProf);
      bytRecvd = stripNulBytes (bytRecvd);
   }
   else {
      bytRecvd = getLogOrProf (nStart, nEnde, bOpen, bClose, false);
   }

   return bytRecvd;
}

// Liest aus dem Lastprofil ab einem bestimmten Zeitstempel aus auf einen
// bestimmten Zeitstempel aus. Die Zeitstempel sind Text-Strings.
// Wenn strStart null ist, wird vom Beginn des Lastprofiles, bzw. wenn
// strEnde null ist bis zum Ende ausgelesen.
public byte[] getLprof (String strStart, String strEnde
                            ,boolean bOpen
                            ,boolean bClose) throws Exception {
   byte[] bytRecvd = null;

   if(this.bTestMode) {
      bytRecvd = getTstFile (this.strTstFileProf);
      bytRecvd = stripNulBytes (bytRecvd);
   }
   else {
      bytRecvd = getLogOrProf (strStart, strEnde, bOpen, bClose, false);
   }

   return bytRecvd;
}

//
// Befehle zum Auslesen von Logbüchern bzw. Lastprofilen
//

// Liest das gesamte Logbuch aus.
public byte[] getLog (boolean bOpen
                           ,boolean bClose) throws Exception {
   return getLog (Long.MIN_VALUE, Long.MAX_VALUE, bOpen, bClose);
}

// Liest aus dem Logbuch ab einem bestimmten Zeitstempel aus auf einen
// bestimmten Zeitstempel aus. Die Zeitstempel werden in 'nStart' und
// 'nEnde' als Millisekunden-Timestamps angegeben.
// Wenn der Zeitstempel nStart Long.MIN_VALUE bzw. nEnde Long.
// MAX_VALUE ist. dann wird vom Beginn bzw. bis zum Ende
// des Logbuchs ausgelesen.
public byte[] getLog (long nStart, long nEnde
                            ,boolean bOpen
                            ,boolean bClose) throws Exception {
   byte[] bytRecvd = null;

   if(this.bTestMode) {
      bytRecvd = getTstFile (this.strTstFileLog);
      bytRecvd = stripNulBytes (bytRecvd);
   }
   else {
      bytRecvd = getLogOrProf (nStart, nEnde, bOpen, bClose, true);
   }

   return bytRecvd;
}

// Liest aus dem Logbuch ab einem bestimmten Zeitstempel aus auf einen
// bestimmten Zeitstempel aus. Die Zeitstempel sind Text-Strings.
// Wenn strStart null ist, wird vom Beginn des Logbuchs, bzw. wenn
// strEnde null ist bis zum Ende ausgelesen.
public byte[] getLog (String strStart, String strEnde
                            ,boolean bOpen
                            ,boolean bClose) throws Exception {
   byte[] bytRecvd = null;

   if(this.bTestMode) {
      bytRecvd = getTstFile (this.strTstFileLog);
      bytRecvd = stripNulBytes (bytRecvd);
   }
   else {
      bytRecvd = getLogOrProf (strStart, strEnde, bOpen, bClose, true);
   }

   return bytRecvd;
}

//
// Befehle zum Auslesen von Registern des COSEM Servers
//

// Liest ein Register mittels der OBIS-Adresse aus (COSEM-Adress-
// Raum)
public byte[] getRegByOBIS (String strOBIS
                             ,boolean bOpen
                             ,boolean bClose) throws Exception {

   String strFilename = null;
   byte[] bytRecvd    = null;

   // The command fields are set before the test-mode branch, so they always describe the last
   // command, even when it comes from a test file.
   this.bytClnCmdChr  = 82;  // letter R
   this.bytClnCmdNum  = 53;  // digit 5
   this.bytClnCmdAdr  = strOBIS.getBytes();
   this.bytClnCmdData = null;
   this.bytClnCmdUnit = null;
   
   if(this.bTestMode) {
      // Im Test-Modus wird das Testfile der Form '<Basisname>_<OBIS>.<Ext>'
      // gelesen
      if(this.strTstFileRegRead != null) {
         // Filename zusamenbauen
         strFilename = EAO_String.getStrPathname (EAO_System.STR_FILE_SEPARATOR, this.strTstFileRegRead) +
                               EAO_System.STR_FILE_SEPARATOR +
                               EAO_String.getStrFilename (EAO_System.STR_FILE_SEPARATOR, ".", this.strTstFileRegRead) +
                               "_" +
                               EAO_ObisHelper.getStrObisNibbles(strOBIS) +
                               "." +
                               EAO_String.getStrFileExt(".", this.strTstFileRegRead);
      }
      else {
         // Without a read test file the name stays null and getTstFile throws.
         strFilename = this.strTstFileRegRead;
      }
      // Lesen
      runProgCmdTstFileGet (strFilename);
   }
   else {
      // Senden und empfangen
      runProgCmd (bOpen, bClose);
   }
   // bytSrvResp is shared state, filled either by runProgCmd or by the test-file reader, and it is
   // read right after the call.
   bytRecvd = bytSrvResp;

   if(!this.bNoDebug) {
      // The debug copy is the raw response, saved before stripping.
      EMU_BinFile.write(bytRecvd, "EM7_DONE.R5", null, null);
   }
   
   if(this.bStripCtrlBytes) {
      bytRecvd = stripCtrlBytes (bytRecvd, MIN_R5RECVD);
   }

   return bytRecvd;
}

// Schreibt ein Register mittels der OBIS-Adresse (COSEM-Adress-
// Raum).
public byte[] setRegByOBIS (String strOBIS
                            ,byte[] bytData
                             ,boolean bOpen
                             ,boolean bClose) throws Exception {

   String strFilename = null;
   byte[] bytRecvd    = null;

   // Same flow as getRegByOBIS, but with 'W' and with bytData as the command value.
   this.bytClnCmdChr  = 87;  // letter W
   this.bytClnCmdNum  = 53;  // digit 5
   this.bytClnCmdAdr  = strOBIS.getBytes();
   this.bytClnCmdData = bytData;
   this.bytClnCmdUnit = null;
   
   if(this.bTestMode) {
      // Im Test-Modus wird das Testfile der Form '<Basisname>_<OBIS>.<Ext>'
      // gelesen
      if(this.strTstFileRegWrite != null) {
         // Filename zusamenbauen
         strFilename = EAO_String.getStrPathname (EAO_System.STR_FILE_SEPARATOR, this.strTstFileRegWrite) +
                               EAO_System.STR_FILE_SEPARATOR +
                               EAO_String.getStrFilename (EAO_System.STR_FILE_SEPARATOR, ".", this.strTstFileRegWrite) +
                               "_" +
                               EAO_ObisHelper.getStrObisNibbles(strOBIS) +
                               "." +
                               EAO_String.getStrFileExt(".", this.strTstFileRegWrite);
      }
      else {
         strFilename = this.strTstFileRegWrite;
      }
      // Lesen
      runProgCmdTstFileSet (strFilename);
   }
   else {
      // Senden und empfangen
      runProgCmd (bOpen, bClose);
   }
   bytRecvd = bytSrvResp;
  
   if(!this.bNoDebug) {
      EMU_BinFile.write(bytRecvd, "EM7_DONE.W5", null, null);
   }

   if(this.bStripCtrlBytes) {
      bytRecvd = stripCtrlBytes (bytRecvd, MIN_W5RECVD);
   }

   return bytRecvd;
}

//
// Befehls zum Auslesen der Standard-Daten
//

// Liest die Standardadaten aus.
public byte[] getStdData () throws Exception{

   //
   byte[] bytRecvd     = null;
   // nNumOfRetries counts extra attempts: 2 means up to three tries. Zero or a negative value
   // gives a single try.
   int nRetries        = this.nNumOfRetries;
   // zum Abspeichern fuer das Ruecksetzen, da die Variable
   // fuer die Retries "veraendert" wird.
   boolean bUseCleanUpOri = this.bUseCleanUp;

 
   do{ 
       try {
        bytRecvd = tryToGetStdData();
        nRetries = 0;
       }
       catch (Exception Err) {
          // After a failed try the port is closed and dropped so that the next try reopens it, and
          // cleanup stays on for the remaining tries. The original flag is restored after the
          // loop.
          this.bUseCleanUp = true;
         // Bei Fehler Sio schliessen, naechster Versuch mit CleanUp
         if(this.ecoSio != null && this.ecoSio.isOpen()) {
            this.ecoSio.sioClose();
         }
         this.ecoSio = null;
       }
   }while (nRetries-- > 0);

   this.bUseCleanUp = bUseCleanUpOri;

   // eLastThrown is cleared at the start of each try, so a later success hides earlier failures. A
   // null result without an exception is turned into one.
   if (null != this.eLastThrown || null == bytRecvd) {

      // Fehlermeldung, wenn keine Daten und keine Exception
      if (null == this.eLastThrown && null == bytRecvd) {
         this.eLastThrown = new Exception (EM7_ResTexte.getStringMw("EM7_Client.STR.ErrGetStdDataNull"));
      }
      throw this.eLastThrown;
   }
                                                                 
   return bytRecvd;
}

// Liest die Standardadaten im Mode-D aus.
public byte[] getStdDataByModeD() throws Exception {
   //
   byte[] bytRecvd     = null;
   Vector vecSL        = null;
   boolean bStateSioOpen = false;
   boolean bStateModOpen = false;

   try {

      this.eLastThrown = null;

      this.bSrvClose     = false;
      this.bSrvResp      = false;
      this.bytSrvResp    = null;
   
      if(this.bTestMode) {
         // In Mode D the test file is returned exactly as read, with neither NUL nor control bytes
         // stripped.
         return getTstFile (this.strTstFileStdData);
      }
      
      this.ecoSio           = this.getEcoSio();

      // ESM fuellen
      vecSL                 = new Vector();

                             // Open Sio wenn nötig
      if(this.ecoSio == null || !this.ecoSio.isOpen()) {
         // The machine opens and closes the port only when it was not already open, so a port
         // opened by the caller stays open.
         vecSL.addElement(new EM7_ClnStateSioOpen(this));
         bStateSioOpen      = true;
      }

      vecSL.addElement(new EM7_ClnStateSetHighPriority(this));
      this.clrDropEchoAutoChecked ();

      if(this.bUseModem) {  
                             // Open Modem wenn nötig
         vecSL.addElement(new EM7_ClnStateModOpen(this));
         bStateModOpen = true;
      }

      this.bytSrvResp    = null;
   
      if(this.bUseBreak) {
         vecSL.addElement(new EM7_ClnStateSendBreak(this));
      }

      if(this.bUseCleanUp) {
         vecSL.addElement(new EM7_ClnStateCleanUp(this));
      }

      vecSL.addElement(new EM7_ClnStateRecvModeD(this));
   
      if(bStateModOpen) {
                             // Close Modem wenn nötig
         vecSL.addElement(new EM7_ClnStateModClose(this));
      }

      if(bStateSioOpen) {
                             // Close Sio (nur wenn lokal geöffnet)
         vecSL.addElement(new EM7_ClnStateSioClose(this));
      }

      this.stm              = new ESM_StateMachine();

      this.stm.setStateList( vecSL);
      this.stm.setLogStream( this.logStream);

      this.bAbortReq           = false;
      this.bAbortResp          = false;

      this.stm.startMachine(0);

      // Polls every N_SLEEP_DURING_IO ms until the machine stops or abort() sets bAbortReq.
      // abort() in turn waits for the bAbortResp set below.
      while(this.stm.isRunning() && !this.bAbortReq) {
         Thread.sleep(this.N_SLEEP_DURING_IO);
      }
      if(this.bAbortReq) {
         // Timeout zum Abbruch ist 4/5 der Gesamt-Abbruchzeit
         try {
            // The machine gets 4/5 of lToutAbo to stop, leaving a margin inside abort()'s own wait
            // of lToutAbo. Example: lToutAbo 10000 gives 8000 ms. The cast applies to lToutAbo
            // alone, so the product uses int arithmetic.
            this.bAbortResp   = this.stm.abortMachine((int)this.lToutAbo * 4 / 5);
         }
         catch(Exception e) {
            this.bAbortResp   = false;
         }
         this.addLogLine("'EM7_Client->getStdDataByModeD ()'" + " --> " +
                                   "User break accepted, result: " + this.bAbortResp);
      }
   
      // The result message is read before the cleanup steps run on the same machine. Each step has
      // its own try, so a failing break or modem close does not skip closing the port.
      if(!this.stm.getResult() || this.bAbortReq) {
         String strHlp = this.stm.getResultMsg ();
         
         // Aufräumen und Schliessen
         try {
            if(this.bUseBreak) {
               new EM7_ClnStateSendBreak(this).doOneStep (this.stm);
            }
         }
         catch(Exception eBreak) {
            // ...ignore
         }
                                // Close Modem wenn nötig
         try {
            if(this.bModNeedsHangUp) {
               new EM7_ClnStateModClose(this).doOneStep (this.stm);
            }
         }
         catch(Exception eMClose) {
            // ...ignore
         }

                                // Close Sio wenn nötig
         try {
            if(this.bSioNeedsClose) {
               new EM7_ClnStateSioClose(this).doOneStep (this.stm);
            }
         }
         catch(Exception eSClose) {
            // ...ignore
         } 

         throw new EM7_Exception (ERR_FROM_STATE + " -> " + strHlp); 
      }

   
      // Rückgabe aufbereiten
      if(!this.bNoDebug) {
         String strHlp = " EM7_Client - Meter-Header (Standarddaten Mode-D)\n" +
                               "======================================================\n" +
                               "  Auslesung: " + ECA_Sprintf.toString(System.currentTimeMillis(), "%D.%M.%Y %h:%m:%s") + "\n" +
                               " Hersteller: " + new String(this.bytSrvMf) + "\n" +
                               "      Gerät: " + new String(this.bytSrvId) + "\n" +
                               "   Baudrate: " + this.bytQtBaudrateChr     + "\n";
     byte[] byt = strHlp.getBytes();
         EMU_BinFile.write(byt, "EM7_DONE.HD", null, null);
      }
      bytRecvd = this.bytSrvResp;

      if(!this.bNoDebug) {  
         EMU_BinFile.write(bytRecvd, "EM7_DONE.SD", null, null);
      }

      bytRecvd = stripNulBytes (bytRecvd);
      if(this.bStripCtrlBytes) {
         bytRecvd = stripCtrlBytes (bytRecvd, MIN_SDRECVD);
      }
   }
   catch(Exception eAll) {
      // Merken einer eventuellen Exception
      this.eLastThrown   = eAll;

      // Throwen
      throw eAll;
   }
   return bytRecvd;
}

// Führt den Befehl E2 mit der angegebenen Adresse aus
public byte[] runE2cmd (String strAdr, boolean bOpen, boolean bClose) throws Exception {
   return runCmd ("E2", strAdr, null, null, bOpen, bClose);
}

// Führt einen beliebigen Befehl (2 Zeichen, z.B. "E2") mit Adresse,
// optionalem Wert und optionaler Einheit aus
public byte[] runCmd (String strCmd
                     ,String strAdr
                     ,String strVal
                     ,String strUnit
                     ,boolean bOpen
                     ,boolean bClose) throws Exception {

   byte[] bytRecvd    = null;

   // strCmd needs at least two characters. Only the first two are used, each cast to a byte;
   // strAdr must not be null.
   this.bytClnCmdChr  = (byte) strCmd.charAt(0);
   this.bytClnCmdNum  = (byte) strCmd.charAt(1);
   this.bytClnCmdAdr  = strAdr.getBytes();
   if(strVal != null) {
      this.bytClnCmdData = strVal.getBytes();
   }
   else {
      this.bytClnCmdData = null;
   }
   if(strUnit != null) {
      this.bytClnCmdUnit = strUnit.getBytes();
   }
   else {
      this.bytClnCmdUnit = null;
   }

   if(this.bTestMode) {
      // In test mode every command reads the E2 test file, whatever strCmd is.
      runProgCmdTstFileCmdE2 (this.strTstFileCmdE2);
   }
   else {
      // Senden und empfangen
      runProgCmd (bOpen, bClose);
   }
   bytRecvd = bytSrvResp;

   if(!this.bNoDebug) {
      EMU_BinFile.write(bytRecvd, "EM7_DONE.E2", null, null);
   }

   if(this.bStripCtrlBytes) {
      // The minimum size here is 10, the same as for profile reads and larger than the 5 used for
      // registers.
      return stripCtrlBytes (bytRecvd, 10);
   }

   return bytRecvd;
}

//
// Befehle zum Abbruch eines ablaufenden Jobs
//

// Bricht (synchron, blockierend!) eine Operation ab. Dabei wird versucht
// die IO-stm zu stoppen.
public void abort () throws Exception {
   try {
      this.eLastThrown = null;

      this.addLogLine("'EM7_Client->abort ()'" + " --> " +
                                "User break received!");
      // stm is cleared after each programming command, so abort() throws at once between commands.
      // After a finished standard-data read the machine is still referenced, and abort() waits the
      // full lToutAbo before it throws.
      if(this.stm == null) {
         throw new EM7_Exception(ERR_ABO_NO_STM);
      }

      long lBegTime      = 0L;
      this.bAbortResp    = false;

      this.bAbortReq     = true;
      lBegTime           = System.currentTimeMillis();

      // Blocks the calling thread for up to lToutAbo ms, polling every 100 ms, until a running I/O
      // wait loop sets bAbortResp.
      while(this.lToutAbo > System.currentTimeMillis() - lBegTime && !this.bAbortResp) {
         Thread.sleep(this.N_SLEEP_DURING_IO);
      }
   
      if(!this.bAbortResp) {
         throw new EM7_Exception(ERR_ABO_NORESP);
      }
   }
   catch(Exception eAll) {
      // Merken einer eventuellen Exception
      this.eLastThrown   = eAll;
      // Throwen
      throw eAll;
   }
}

// Hinzufuegen der Settings zum LogStream (auch von aussen zugaenglich).
public void addSettingsToLog () {
   super.addSettingsToLog();
}

//
// statische Helfersuff
//

// Liefert true zurück, wenn das ein OK-Retourcode vom Server ist
public static boolean isResponseOk (byte[] bytRecvd) {

   try {
      String strToTest = new String (bytRecvd);
      // A missing '(' gives -1, and substring then throws, so the method returns false. A null
      // array, or fewer than four characters from '(' on, also returns false. Only the first '('
      // is checked.
      int n = strToTest.indexOf('(');
      strToTest       = strToTest.substring (n, n + 4);
      if(strToTest.equalsIgnoreCase("( OK")) {
         return true;
      }
      // "( OK" with one space and "(OK" both count, in any letter case. Example: "(ok)" matches on
      // this second test.
      strToTest       = strToTest.substring (0, 3);
      if(strToTest.equalsIgnoreCase("(OK")) {
         return true;
      }
      else {
         return false;
      }
   }
   catch(Exception e) {
      return false;  
   }
}

// Liefert true zurück, wenn das ein Error-Retourcode vom Server ist
public static boolean isResponseError (byte[] bytRecvd) {

   try {
      String strToTest = new String (bytRecvd);
      int n = strToTest.indexOf('(');
      // Same rules as isResponseOk, with "( ER" and "(ER", including the minimum of four
      // characters from '(' on.
      strToTest       = strToTest.substring (n, n + 4);
      if(strToTest.equalsIgnoreCase("( ER")) {
         return true;
      }
      strToTest       = strToTest.substring (0, 3);
      if(strToTest.equalsIgnoreCase("(ER")) {
         return true;
      }
      else {
         return false;
      }
   }
   catch(Exception e) {
      return false;
   }
}

// Liefert true zurück, wenn das ein ACK-Retourcode vom Server ist
public static boolean isResponseAck (byte[] bytRecvd) {

   // Only a reply of exactly one byte counts; a longer reply starting with ACK does not.
   if(bytRecvd != null && 1 == bytRecvd.length && 6 == bytRecvd[0]) {
      return true;
   }
   else {
      return false;
   }
}

// Liefert true zurück, wenn das ein NAK-Retourcode vom Server ist
public static boolean isResponseNak (byte[] bytRecvd) {

   if(bytRecvd != null && 1 == bytRecvd.length && CONST_NAK == bytRecvd[0]) {
      return true;
   }
   else {
      return false;
   }
}

// Liefert true zurück, wenn das ein EMPTY-Retourcode vom Server ist
public static boolean isResponseEmpty (byte[] bytRecvd) {
   try {
      String strToTest = new String (bytRecvd);
      int n = strToTest.indexOf('(');
      // Three characters from '(' on are needed, so "()" as the last two characters returns false.
      strToTest       = strToTest.substring (n, n + 3);
      if(strToTest.equalsIgnoreCase("( )")) {
         return true;
      }
      strToTest       = strToTest.substring (0, 2);
      if(strToTest.equalsIgnoreCase("()")) {
         return true;
      }
      else {
         return false;
      }
   }
   catch(Exception e) {
      return false;  
   }
}

// Entfernt die einleitenden und beendenden Control-Charakter-Bytes (alle Bytes die kleiner
// oder gleich <ETX>) sind aus bytRecvd. Sind nicht mehr als 'nMinSize' Bytes
// vorhanden, bleibt alles in bytRecvd enthalten.
public static byte[] stripCtrlBytes (byte[] bytRecvd, int nMinSize) { 
   byte[] bytResult = null;

   // A null response passes through as null, so callers can strip without checking first.
   if(bytRecvd == null) {
      return null;
   }

   boolean bSearch   = true;
   int     nRecvd    = bytRecvd.length;
   int     n         = 0;

   // Stripping only happens when the array is strictly longer than nMinSize; otherwise the whole
   // input is copied unchanged. Example: {STX,'1','2','3','4','5',ETX,BCC} with nMinSize 5 has 8
   // bytes. It loses ETX and BCC, keeps '5' as the last byte, drops the leading STX and returns
   // "12345".
   if(nMinSize < nRecvd) {
      // <ETX> mit nachfolgendem BCC entfernen
      if(3 >= bytRecvd[nRecvd - 2]) {
         // Only the byte before the last is tested. If it is a control byte, it is taken as <ETX>,
         // and it and the following BCC are cut, whatever the BCC value is. Java bytes are signed,
         // so values 0x80 to 0xFF are negative and also pass the 3 >= test, here and in both loops
         // below.
         nRecvd      -= 2;
      }

      // Anhängende Bytes, wenn anhängend, entfernen
      while(nRecvd >1 && bSearch) {

         // The trailing loop always leaves at least one byte, while the leading loop below may
         // consume every remaining byte and yield an empty array.
         if(3 >= bytRecvd[nRecvd - 1]) {
            nRecvd--;
         }
         else {
            bSearch = false;
         }
      }
   
      bSearch = true;

      // Führende Bytes, wenn führend, entfernen
      while(n < nRecvd && bSearch) {

         if(3 >= bytRecvd[n]) {
            n++;
         }
         else {
            bSearch = false;
         }
      }
   }

   // For non-null input a new array is always returned, even when nothing was stripped.
   bytResult = new byte[nRecvd - n];

   for (int nN = 0; nN < nRecvd - n; nN++) {
      bytResult[nN] = bytRecvd[n + nN];
   }
   return bytResult;
}

public static void main (String args[]) { 

   System.out.println(" TEST der Klasse 'EM7_Client' mit Stand 02.12.04 gestartet ...");
   System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

   ECO_Sio ecoSio    = new ECO_SioComApi();
   try {
      // Sio
   
      ecoSio.setBaudrate        (new Integer(6));
      ecoSio.setAnzDatBits      (new Integer(8));
      ecoSio.setParity          (new Integer(0));
      ecoSio.setOsName       ("COM1");

      ecoSio.sioOpen();

      EM7_Client em7Cl   = new EM7_Client();

      em7Cl.setEcoSio(ecoSio);
      em7Cl.getStdDataByModeD ();

      System.out.println(EM7_StdData.getStrValue(new EM7_StdData(em7Cl.getSrvRespLoad()).getStdDataLineByAddress("1-0:0.0.0*255")));
   }
   catch(Exception Err) {
      Err.printStackTrace();
   }
   finally {
      try { ecoSio.sioClose(); } catch(Exception Err) { Err.printStackTrace(); }
   }

   System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
   System.out.println(" TEST der Klasse 'EM7_Client' beendet!");
}

//
// private
//

//
// Helfersuff
//

// Führt eine Programmier-Kommunikation mit dem Zähler durch
private void runProgCmd (boolean bOpen, boolean bClose) throws Exception {
   byte[] bytRecvd     = null;
   
   int nRetries        = this.nNumOfRetries;
 
   // zum Abspeichern fuer das Ruecksetzen, da die Variable
   // fuer die Retries "veraendert" wird.
   boolean bUseCleanUpOri = this.bUseCleanUp;

   do {
       
       try {
        this.tryToRunProgCmd(bOpen, bClose);
        nRetries = 0;
       }
       catch (Exception Err) {
          // The port was just closed, so the next try is forced to open again with the full
          // sign-on, and with cleanup on.
          this.bUseCleanUp = true;
          // Beim naechsten Versuch die Verbindung neu oeffnen
          bOpen = true;
         // Bei Fehler Sio schliessen
         if(this.ecoSio != null && this.ecoSio.isOpen()) {
            this.ecoSio.sioClose();
         }
         this.ecoSio = null;
       }
   }while (nRetries-- > 0);

   this.bUseCleanUp = bUseCleanUpOri;

   bytRecvd = this.bytSrvResp;
 
   // Same result rule as in getStdData: a stored exception is rethrown, and a null response
   // becomes an error.
   if (null != this.eLastThrown || null == bytRecvd) {

      if (null == this.eLastThrown && null == bytRecvd) {
         this.eLastThrown = new Exception (EM7_ResTexte.getStringMw("EM7_Client.STR.ErrRunProgCmdNull"));
      }
      throw this.eLastThrown;
   }
}

// Liest aus dem Lastprofil bzw. Logbuch ab einem bestimmten Zeitstempel aus auf einen
// bestimmten Zeitstempel aus. Die Zeitstempel werden in 'nStart' und
// 'nEnde' als Millisekunden-Timestamps angegeben.
// Wenn der Zeitstempel nStart Long.MIN_VALUE bzw. nEnde Long.
// MAX_VALUE ist. dann wird vom Beginn bzw. bis zum Ende ausgelesen.
private byte[] getLogOrProf (long nStart, long nEnde, boolean bOpen, boolean bClose, boolean bGetLog)
                                                                          throws Exception {
   
   String    strStart;
   String    strEnde;

   strStart = null;
   strEnde  = null;

   // Only the two extreme values mean open. Any other value, 0 included, is formatted with
   // strFrmGetLp as a real bound.
   if(nStart != Long.MIN_VALUE) {
      strStart   = ECA_Sprintf.toString (nStart, this.strFrmGetLp);
   }
   else {
      strStart = "";    // from begin
   }
   if(nEnde != Long.MAX_VALUE) { 
      strEnde    = ECA_Sprintf.toString (nEnde,  this.strFrmGetLp);
   }
   else {
      strEnde = ""; // to end
   }

   return getLogOrProf (strStart, strEnde, bOpen, bClose, bGetLog);
}

// Liest aus dem Lastprofil bzw. Logbuch ab einem bestimmten Zeitstempel aus auf einen
// bestimmten Zeitstempel aus. Die Zeitstempel sind Text-Strings.
// Wenn strStart null ist, wird vom Beginn, bzw. wenn
// strEnde null ist bis zum Ende ausgelesen.
private byte[] getLogOrProf (String strStart, String strEnde, boolean bOpen, boolean bClose, boolean bGetLog)
                                                                          throws Exception {

   byte[] bytRecvd    = null;
   String    strData     = null;

   if(strStart == null) {
      strStart = "";    // from begin
   }
   if(strEnde == null) {
      strEnde = ""; // to end
   }
   // The command data is "start;end", so a fully open range sends ";".
   strData = strStart + ";" + strEnde;
   
   this.bytClnCmdChr  = 82;  // letter R
   this.bytClnCmdNum  = 53;  // digit 5
   // Log and profile reads differ only in the address sent with the R5 command and in the debug
   // file name.
   if (!bGetLog) {
         this.bytClnCmdAdr  = BYT_CMD_GET_LP;   
   }
   else {
         this.bytClnCmdAdr  = BYT_CMD_GET_LOG;   
   }
   this.bytClnCmdData = strData.getBytes();
   this.bytClnCmdUnit = null;

   runProgCmd (bOpen, bClose);
   bytRecvd = this.bytSrvResp;

   if(!this.bNoDebug) {
      if (!bGetLog) { 
         EMU_BinFile.write(bytRecvd, "EM7_DONE.LP", null, null);
      }
      else {
         EMU_BinFile.write(bytRecvd, "EM7_DONE.LB", null, null);
      }               
   }

   // NULs are removed first, so the <ETX><BCC> test in stripCtrlBytes sees the real last two
   // bytes.
   bytRecvd = stripNulBytes (bytRecvd);

   if(this.bStripCtrlBytes) {
      bytRecvd = stripCtrlBytes (bytRecvd, MIN_LPRECVD);
   }

   return bytRecvd;
}


// Liefert den Inhalt eines Testfiles retour.
private byte[] getTstFile (String strFilename) throws Exception {

   byte[] bytResult   = null;

   // Each test file may be null; a command whose file is null fails here.
   if(strFilename == null) {
      throw new Exception(EM7_ResTexte.getStringMw("EM7_Client.STR.ErrTstFileNameNull"));
   }

   FileInputStream fis = null;
   try {
      fis = new FileInputStream(strFilename);
      bytResult = new byte[fis.available()];
      fis.read(bytResult);
      fis.close();
   } 
   catch (Exception e) {
      throw new Exception(EM7_ResTexte.getStringMw("EM7_Client.STR.ErrReadFileName") + e.getMessage());
   }
   finally {
      if (fis != null) {
         try { fis.close(); } catch (Exception eClose) {}
      }
   }

   return bytResult;
}

// Liest ein Test-Register mittels der OBIS-Adresse aus
private void runProgCmdTstFileGet (String strFilename) throws Exception {

   bytSrvResp = getTstFile (strFilename);
   bytSrvResp = stripNulBytes (bytSrvResp);
}

// Schreibt ein Test-Register mittels der OBIS-Adresse aus
private void runProgCmdTstFileSet (String strFilename) throws Exception {

   bytSrvResp = getTstFile (strFilename);
   bytSrvResp = stripNulBytes (bytSrvResp);
}

// Liest die Test-Antwort für einen Befehl (z.B. E2)
private void runProgCmdTstFileCmdE2 (String strFilename) throws Exception {

   bytSrvResp = getTstFile (strFilename);
   bytSrvResp = stripNulBytes (bytSrvResp);
}

// Entfernt alle NUL-Bytes aus dem Array; ein BCC mit dem Wert 0
// nach <ETX> bleibt als letztes Byte erhalten.
private byte[] stripNulBytes (byte[] bytRecvd) {
   byte[] bytResult   = null;
   int    nNulBytes   = 0;

   if(bytRecvd == null) {
      return null;
   }

   // Arrays of two bytes or fewer come back as the same instance, NULs included; longer input is
   // always copied.
   if(2 >= bytRecvd.length) {
      return bytRecvd;
   }

   // Wieviel NUL's im Bereich sind...
   for(int n = 0; n < bytRecvd.length; n++) {
      if(0 == bytRecvd[n]) {
         nNulBytes++;
      }
   }
   // <ETX><NUL>: der BCC-Wert 0 wird nicht entfernt
   if(3 == bytRecvd[bytRecvd.length - 2] && 0 == bytRecvd[bytRecvd.length - 1] &&
      1 <= nNulBytes) {
      // When the array ends in <ETX><NUL>, one NUL is left out of the count, so the result is one
      // byte longer than the number of non-NUL bytes. The copy loop below still skips that NUL,
      // and the spare last slot keeps its default 0, which restores the zero BCC. Example:
      // {STX,'A',NUL,ETX,NUL} counts 2 NULs, reduced to 1, and gives the 4-byte result
      // STX,'A',ETX,0.
      nNulBytes--;
   }

   // Neuen Byte-Array
   bytResult = new byte[bytRecvd.length - nNulBytes];
   // Index im neuen Array
   int nN      = 0;

   // Every zero byte is dropped here, including any inside the payload; only the spare trailing
   // slot can hold a 0.
   for(int n = 0; n < bytRecvd.length; n++) {
      if(0 != bytRecvd[n]) {
         bytResult[nN++] = bytRecvd[n];
      }
   }
   return bytResult;
}

// Stellt eine Verbindung her und versucht STD-Daten zu empfangen
private byte[] tryToGetStdData () throws Exception {
   //
   byte[] bytRecvd     = null;
   Vector vecSL        = null;
   boolean bStateSioOpen = false;
   boolean bStateModOpen = false;

                             // Protokoll Mode-D
   if(this.nProto == 1) {
      // With nProto 1 the whole read is delegated, including its own test mode. The catch below,
      // which closes the port, does not run for that path.
      return getStdDataByModeD();
   }

 
   try {
      this.eLastThrown = null;

      this.bSrvClose     = false;
      this.bSrvResp      = false;
      this.bytSrvResp    = null;
   
      if(this.bTestMode) {
         // The test file is NUL-stripped here but not control-stripped, unlike the live path
         // below.
         return stripNulBytes (getTstFile (this.strTstFileStdData));
      }
      
      this.ecoSio           = this.getEcoSio();

      // ESM fuellen
      vecSL                 = new Vector();

                             // Open Sio wenn nötig
      if(this.ecoSio == null || !this.ecoSio.isOpen()) {
         vecSL.addElement(new EM7_ClnStateSioOpen(this));
         bStateSioOpen      = true;
      }

      vecSL.addElement(new EM7_ClnStateSetHighPriority(this));
      this.clrDropEchoAutoChecked ();

      if(this.bUseModem) {    
                             // Open Modem wenn nötig
         vecSL.addElement(new EM7_ClnStateModOpen(this));
         bStateModOpen = true;
      }

      // Both characters are '0' here; programming commands send '0' and '1'.
      this.bytQtProtCtrlChr   = 48;
      this.bytQtModeCtrlChr   = 48;

      this.bytSrvResp         = null;
   
      if(this.bUseBreak) {
         vecSL.addElement(new EM7_ClnStateSendBreak(this));
      }

      if(this.bUseCleanUp) {
         vecSL.addElement(new EM7_ClnStateCleanUp(this));
      }

      vecSL.addElement(new EM7_ClnStateOpen(this));
      vecSL.addElement(new EM7_ClnStateRecvId(this));
      vecSL.addElement(new EM7_ClnStateSendQt(this));
      // The baud-switch state is added only when nOpenBaud is 0.
      if(this.nOpenBaud == 0) {
         vecSL.addElement(new EM7_ClnStateSwBaud(this));
      }
      vecSL.addElement(new EM7_ClnStateRecvCmd(this));
   
      if(bStateModOpen) {
                             // Close Modem wenn nötig
         vecSL.addElement(new EM7_ClnStateModClose(this));
      }

      if(bStateSioOpen) {
                             // Close Sio (nur wenn lokal geöffnet)
         vecSL.addElement(new EM7_ClnStateSioClose(this));
      }

      this.stm              = new ESM_StateMachine();

      this.stm.setStateList(vecSL);

      this.bAbortReq           = false;
      this.bAbortResp          = false;

      this.stm.startMachine(0);

      while(this.stm.isRunning() && !this.bAbortReq) {
         Thread.sleep(this.N_SLEEP_DURING_IO);
      }
      if(this.bAbortReq) {
         // Timeout zum Abbruch ist 4/5 der Gesamt-Abbruchzeit
         try {
            this.bAbortResp   = this.stm.abortMachine((int)this.lToutAbo * 4 / 5);
         }
         catch(Exception e) {
            this.bAbortResp   = false;
         }
         this.addLogLine("'EM7_Client->getStdData ()'" + " --> " +
                                   "User break accepted. IO-Thread-Result: " + this.bAbortResp);
      }
   
      if(!this.stm.getResult() || this.bAbortReq) {
         String strHlp = this.stm.getResultMsg ();
         
         // Aufräumen und Schliessen
         try {
            if(this.bUseBreak) {
               new EM7_ClnStateSendBreak(this).doOneStep (this.stm);
            }
         }
         catch(Exception eBreak) {
            // ...ignore
         }
         // Close Modem wenn nötig
         try {
            if(this.bModNeedsHangUp) {
               new EM7_ClnStateModClose(this).doOneStep (this.stm);
            }
         }
         catch(Exception eMClose) {
            // ...ignore
         }
         // Close Sio wenn nötig
         try {
            if(this.bSioNeedsClose) {
               new EM7_ClnStateSioClose(this).doOneStep (this.stm);
            }
         }
         catch(Exception eSClose) {
            // ...ignore
         } 

         throw new EM7_Exception (ERR_FROM_STATE + " -> " + strHlp); 
      }
      // Rückgabe aufbereiten
      if(!this.bNoDebug) {
         String strHlp = " EM7_Client - Meter-Header (Standarddaten Mode-C)\n" +
                               "======================================================\n" +
                               "  Auslesung: " + ECA_Sprintf.toString(System.currentTimeMillis(), "%D.%M.%Y %h:%m:%s") + "\n" +
                               " Hersteller: " + new String(this.bytSrvMf) + "\n" +
                               "      Gerät: " + new String(this.bytSrvId) + "\n" +
                               "   Baudrate: " + this.bytQtBaudrateChr                 + "\n";

         byte[] byt = strHlp.getBytes();
         EMU_BinFile.write(byt, "EM7_DONE.HD", null, null);
         
      }
      bytRecvd = this.bytSrvResp;

      if(!this.bNoDebug) {
         EMU_BinFile.write(bytRecvd, "EM7_DONE.SD", null, null);
      }

      bytRecvd = stripNulBytes (bytRecvd);

      if(this.bStripCtrlBytes) {
         bytRecvd = stripCtrlBytes (bytRecvd, MIN_SDRECVD);
      }
   }
   catch(Exception eAll) {
      // Merken einer eventuellen Exception
      this.eLastThrown   = eAll;
      // Any failure closes and drops the port, even one the caller had opened, so the next use
      // reopens it.
      if(this.ecoSio != null) {
         this.ecoSio.sioClose();
         this.ecoSio = null;
      }

      // Throwen
      throw eAll;
   }
   return bytRecvd;
}

// Führt eine Programmier-Kommunikation mit dem Zähler durch
// (ein Versuch)
private void tryToRunProgCmd (boolean bOpen, boolean bClose) throws Exception {
   Vector vecSL        = null;
   boolean bStateSioOpen = false;
   boolean bStateModOpen = false;

   try {
      this.eLastThrown = null;

      this.bSrvClose     = false;
      this.bSrvResp      = false;
      this.bytSrvResp    = null;
   
      this.ecoSio           = this.getEcoSio();

      // ESM fuellen
      vecSL                 = new Vector();

      if(this.ecoSio == null || !this.ecoSio.isOpen()) {    // Open Sio wenn nötig
         vecSL.add(new EM7_ClnStateSioOpen(this));
         // A port opened here is closed at the end only when bClose is set; otherwise it stays
         // open for the following commands.
         bStateSioOpen      = bClose;
      }

      vecSL.add(new EM7_ClnStateSetHighPriority(this));

      // The modem and the whole sign-on (break, cleanup, open, ID, Qt, baud switch, P0, password)
      // only run when bOpen is set. A later command with bOpen false reuses the running session.
      if(this.bUseModem && bOpen) {                        // Open Modem wenn nötig
         vecSL.add(new EM7_ClnStateModOpen(this));
         bStateModOpen = true;
      }

      this.bytQtProtCtrlChr   = 48;
      // 49 is the character '1'; the standard-data read uses '0' for both characters.
      this.bytQtModeCtrlChr   = 49;

      this.bytSrvResp         = null;
   
      if(bOpen) {    
         this.clrDropEchoAutoChecked ();
         if(this.bUseBreak) {
            vecSL.add(new EM7_ClnStateSendBreak(this));
         }

         if(this.bUseCleanUp) {
            vecSL.addElement(new EM7_ClnStateCleanUp(this));
         }

         vecSL.add(new EM7_ClnStateOpen(this));
         vecSL.add(new EM7_ClnStateRecvId(this));
         vecSL.add(new EM7_ClnStateSendQt(this));
         if(this.nOpenBaud == 0) {
            vecSL.add(new EM7_ClnStateSwBaud(this));
         }
         vecSL.add(new EM7_ClnStateRecvP0(this));
         // The password exchange is added only when P1 or P2 is in use.
         if(this.bUseP1 || this.bUseP2) {
            vecSL.add(new EM7_ClnStateSendPx(this));
            vecSL.add(new EM7_ClnStateRecvPx(this));
         }

         this.bMeterNeedsB0   = false;
      }

      vecSL.add(new EM7_ClnStateSendCmd(this));
      vecSL.add(new EM7_ClnStateRecvCmd(this));

      // bClose ends the session with B0. When the meter acknowledges B0, the machine also waits
      // for that reply.
      if(bClose) {
         vecSL.add(new EM7_ClnStateSendB0(this));

         if(this.bAckFollowsB0) {
            vecSL.add(new EM7_ClnStateRecvClose(this));
         }
      }
   
      if(bStateModOpen) {                   // Close Modem wenn nötig
         vecSL.add(new EM7_ClnStateModClose(this));
      }

      if(bStateSioOpen || bClose) {                   // Close Sio
         vecSL.add(new EM7_ClnStateSioClose(this));
      }

      this.stm              = new ESM_StateMachine();

      this.stm.setStateList(vecSL);

      this.bAbortReq           = false;
      this.bAbortResp          = false;

      // Besides normal end and abort, the wait also stops as soon as the meter answers with a
      // single NAK or with B0 (bSrvClose).
      this.stm.startMachine(0);

      // während Empfang im State wird das Flag bSrvClose gesetzt...
      while(   this.stm.isRunning() && !this.bAbortReq && 
                                                    !this.bSrvClose && !isResponseNak (this.bytSrvResp)) {
         Thread.sleep(this.N_SLEEP_DURING_IO);
      }
      // In all three early-exit cases the machine is stopped with 4/5 of lToutAbo.
      if(isResponseNak (this.bytSrvResp) || this.bSrvClose || this.bAbortReq) {
         // Timeout zum Abbruch ist 4/5 der Gesamt-Abbruchzeit
         try {
            this.bAbortResp   = this.stm.abortMachine((int)this.lToutAbo * 4 / 5);
         }
         catch(Exception e) {
            this.bAbortResp   = false;
         }
         if(this.bAbortReq) {
            this.addLogLine("'EM7_Client->runProgCmd ()'" + " --> " +
                                      "User break accepted. IO-Thread-Result: " + this.bAbortResp);
         }
         if(this.bSrvClose) {
            this.addLogLine("'EM7_Client->runProgCmd ()'" + " --> " +
                                      "Meter sends B0. IO-Thread-Result: " + this.bAbortResp);
         }
         if(isResponseNak (this.bytSrvResp)) {
            this.addLogLine("'EM7_Client->runProgCmd ()'" + " --> " +
                                      "Meter sends NAK. IO-Thread-Result: " + this.bAbortResp);
         }
      }
   
      if(!this.stm.getResult() || this.bAbortReq || this.bSrvClose || isResponseNak (this.bytSrvResp)) {
         String strHlp = this.stm.getResultMsg ();

      // Bei Fehler zuerst B0 senden, danach Aufräumen und Schliessen
         try {
            // B0 goes out first so the meter leaves the session before break, modem hang-up and
            // port close. Each step has its own try, so one failing step does not skip the others.
            new EM7_ClnStateSendB0(this).doOneStep (this.stm);
         }
         catch(Exception eB0) {
                             // ...ignore
         }
         try {
            if(this.bUseBreak) {
               new EM7_ClnStateSendBreak(this).doOneStep (this.stm);
            }
         }
         catch(Exception eBreak) {
                             // ...ignore
         }
         // Close Modem wenn nötig
         try {
            if(this.bModNeedsHangUp) {
               new EM7_ClnStateModClose(this).doOneStep (this.stm);
            }
         }
         catch(Exception eMClose) {
            // ...ignore
         }
         // Close Sio wenn nötig
         try {
            if(this.bSioNeedsClose) {
               new EM7_ClnStateSioClose(this).doOneStep (this.stm);
            }
         }
         catch(Exception eSClose) {
            // ...ignore
         }
         // stm is cleared on every path, so abort() finds no machine once a programming command
         // has ended.
         this.stm  = null;
         
         // A NAK or a close sent by the meter is not thrown. The response stays in bytSrvResp for
         // the caller to test with isResponseNak. A failed run with no result message does not
         // throw either; only other failures with a message do.
         if(strHlp != null && !isResponseNak (this.bytSrvResp) && !this.bSrvClose) {
            throw new EM7_Exception (ERR_FROM_STATE + " -> " + strHlp); 
         }
      }
   
      this.stm  = null;

      if(this.bytSrvResp != null) {
         this.bytSrvResp = this.stripNulBytes (this.bytSrvResp);
      }
      
      if(!this.bNoDebug) { 
         String strHlp = " EM7_Client - Meter-Header (Programming Mode-C)\n" +
                               "======================================================\n" +
                               "  Auslesung: " + ECA_Sprintf.toString(System.currentTimeMillis(), "%D.%M.%Y %h:%m:%s") + "\n" +
                               " Hersteller: " + new String(this.bytSrvMf) + "\n" +
                               "      Gerät: " + new String(this.bytSrvId) + "\n" +
                               "   Baudrate: " + this.bytQtBaudrateChr                        + "\n";
         byte[] byt = strHlp.getBytes();
         EMU_BinFile.write(byt, "EM7_DONE.HD", null, null);
      }
   }  
   catch(Exception eAll) {
      // Merken einer eventuellen Exception
      this.eLastThrown   = eAll;
      if(this.ecoSio != null) {
         this.ecoSio.sioClose();
         this.ecoSio = null;
      }

      // Throwen
      throw eAll;
   }

}

}
