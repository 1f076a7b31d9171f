package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.eco.ECO_Finals;
import de.pririria.pack.eco.ECO_ModemHelper;
import de.pririria.pack.eco.ECO_SioComApi;
import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_StateKtxt;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.Vector;

/**
 * Holds the serial line settings. Setters for line parameters only store values, which sioOpen
 * applies to the port. The drop-echo and wait settings are read on every sioSend.
 */
public class EM7_SioHelper extends ECO_ModemHelper implements EM7_Finals {

    // generelle Parameter
    protected long lSetupTime = 250;  // 'SetupTime' 1/10 s
    /**
     * Baud code used as an index for OPT1107_BAUD. sioOpen accepts 0 to 10, and codes 0 and 1 both
     * give 300 baud.
     */
    protected int nOpenBaud = 0;      // der 'OpenBaudcode'

    // Parameter für die Behandlung des 'Dropecho'
    protected boolean bDropEchoAuto = true;       // ist der Modus ohne Parametrierung auf 'DROP-ECHO' zu schalten
    protected boolean bDropEcho = false;          // ist der 'Dropecho'-Modus aktiv
    /**
     * In milliseconds. Serves both as the receive timeout for each echo byte and as the settling
     * pause after a missed echo.
     */
    protected long lDropEchoTime = 50;            // 'SetupTime' 1/1000 s für den 'Dropecho'-Modus
    /**
     * Once true, sioSend skips automatic echo detection until clrDropEchoAutoChecked clears it.
     */
    protected boolean bDropEchoAutoChecked= false;// wurde bereits versucht auf DropEcho zu schalten
    // Parameter für einen 'MODEM' -Betrieb
    protected boolean bUseModem = false;          // ist ein MODEM für die Nutzung zu initialisieren


    // Parameter für die eigentliche SIO-Verwaltung (Defaultwerte)
    protected boolean bDtrState = DEF1107_DTR;    // der DTR-Status
    protected boolean bRtsState = DEF1107_RTS;    // der RTS-Status
    protected int nHandshake = DEF1107_HANDSHAKE; // der Code für den eingestellten 'Handshake-Modus'
    protected int nAnzDatBits = 7;                // die anzahl der Datenbits
    protected int nAnzStoBits = 1;                // die anzahl der Stopbits
    protected int nTypParity = 1;                 // der bestimmende 'Parity'-Code

    // Parameter für einen definierten Abstand zwischen Zeichenabgaben (d.h. 'WaitBeforeSendChr')
    protected boolean bUseWaitBeforeSendChr = false;
    /**
     * In milliseconds. Applied only while bUseWaitBeforeSendChr is set and drop-echo is off.
     */
    protected long lWaitBeforeSendChr = 0;

    // Parameter für die optionale Protokollierung aller SIO-Aktionen
    protected Vector vLoggerOutput = null;        // das Vektorobjekt in das ein SIO-Frame geschrieben wird

    // Parameter für die Behandlung von 'stdData'
    protected long lStdDataTimestamp = -1;        // optionaler Zeitstempel für alle komplett empfangenen, unbehandelten Daten

    // Globale Variablen
    private EAO_LogEntry eaoLeParent = null;      // das Vaterelement für die SIO-Aktion
    private EAO_LogEntry eaoLeChild = null;       // das Sohneelement für die SIO-Daten

    // globale Konstanten
    private int N_BLOCKSIZE = 512;                // die max. Anzahl an zu empfangenen "BlockSize" Zeichen
    /**
     * Receive timeout for each block read after the first byte in sioRecv.
     */
    private long L_BLOCKTIME = 200;               // die Zeit in [ms] für das empfangen von Daten

    // Resourcenverweise
    private static final String ERR_BAUDRATE = "EM7_SioHelper.STR.0001_SetBaudrate";// 'Fehler bei der Bestimmung der Baudrate über das OpenBaudcode'


    /**
     * Schreibt eine Zeile mit Zeitstempel in die Log-Datei der SIO (sofern vorhanden).
     *
     * @param strToLog     der zu protokollierende Text
     */
    public void addLogLine(String strToLog) {

        // Writes only when a SIO with an open log stream exists; write errors are printed and not
        // passed on.
        if (strToLog != null && getEcoSio() != null && getEcoSio().getLogStream() != null) {
            try {
                long lTime = System.currentTimeMillis();
                // Lines end with "\n\r" in that order.
                getEcoSio().getLogStream().writeBytes(new StringBuffer(String.valueOf(ECA_Tools.toString(lTime))).append(" |   > ").append(strToLog).append("\n\r").toString());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Schreibt eine Zeile mit Zeitstempel und dem Inhalt des 'bytToDump'-Buffers in die Log-Datei der SIO (sofern vorhanden).
     *
     * @param strToLog     der zu protokollierende Text
     * @param bytToDump    der zusätzlich auszugebende Buffer
     */
    public void addLogLine(String strToLog, byte[] bytToDump) {
        DataOutputStream objLogStream = null;

        if (strToLog != null && getEcoSio() != null && getEcoSio().getLogStream() != null) {
            try {
                long lTime = System.currentTimeMillis();
                objLogStream = getEcoSio().getLogStream();
                objLogStream.writeBytes(new StringBuffer(String.valueOf(ECA_Tools.toString(lTime))).append(" |   > ").append(strToLog).toString());
                // A null buffer appears as the text "null" after the message.
                objLogStream.writeBytes(toLogString(bytToDump));
                objLogStream.writeBytes("\n\r");
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Erzeugt einen String aus dem Inhalt des übergebenen 'bytToDump'-Buffers.
     *
     * @param bytToDump    der zu parsende Buffer
     * @return             der erzeugte String
     */
    public String toLogString(byte[] bytToDump) {
        // A null buffer yields the text "null". Otherwise the result is the readable characters,
        // then " <=> ", then every byte as space-prefixed two-digit lowercase hex. For example,
        // {0x41, 0x0D, 0xFF} gives "A. . <=>  41 0d ff" minus the inner space, that is "A.. <=>
        // 41 0d ff".
        String strResult = new String("null");

        if (bytToDump != null) {
            byte[] bufHlp = new byte[bytToDump.length];
            byte bytHlp;
            String strHlp;
            int n;

            for (n=0; n<bytToDump.length; n++) {
                bytHlp = bytToDump[n];
                // Java bytes are signed, so values 0x80 to 0xFF are negative and are also replaced
                // by '.' (0x2e) here.
                if (0x20 > bytHlp)
                    bytHlp = 0x2e;
                if (0x7F < bytHlp)
                    bytHlp = 0x2e;
                bufHlp[n] = bytHlp;
            }
            strResult = new String(bufHlp);

            strResult = strResult.concat(" <=> ");
            bufHlp = new byte[3*bytToDump.length];
            for (n=0; n<bytToDump.length; n++) {
                // Masking with 0xFF prevents sign extension, so 0xFF gives "ff" rather than
                // "ffffffff".
                strHlp = Integer.toHexString(bytToDump[n] & 0xFF);
                // Pads to two digits so that each byte fills exactly three slots. For example,
                // 0x0D gives "d", which becomes "0d".
                if (1 == strHlp.length())
                    strHlp = new String(new StringBuffer("0").append(strHlp).toString());
                bufHlp[3*n]     = 0x20;
                bufHlp[3*n + 1] = (byte) strHlp.charAt(0);
                bufHlp[3*n + 2] = (byte) strHlp.charAt(1);
            }
            strResult = strResult.concat(new String(bufHlp));

            return strResult;
        }

        return strResult;
    }


    /**
     * Erzeugt einen String aus dem Inhalt des übergebenen 'bytToDump'-Zeichens.
     *
     * @param bytToDump    das zu parsende Byte
     * @return             der erzeugte String
     */
    public String toLogString(byte bytToDump) {
        byte[] bufHlp = new byte[1];

        bufHlp[0] = bytToDump;
        return toLogString(bufHlp);
    }


    /**
     * Erzeugt einen String aus dem Inhalt des übergebenen 'strToDump'-Buffers.
     * Prüft dabei zunächst auf 'null'-Wert und setzt diesen ggf. um.
     *
     * @param strToDump    der zu parsende String
     * @return             der erzeugte String
     */
    public String toLogString(String strToDump) {

        if (strToDump == null)
            return new String("null");

        // getBytes uses the platform default charset, so characters outside ASCII may map to
        // several bytes in the dump.
        return toLogString(strToDump.getBytes());
    }


    /**
     * Liefert den OpenBaud als spezifischen String.
     */
    public String getStrOpenBaud() {

        // nOpenBaud is used as an index without a range check; a value outside the table throws
        // ArrayIndexOutOfBoundsException.
        return ECO_Finals.OPT1107_BAUD[nOpenBaud].strRemark;
    }


    /**
     * Liefert das Objekt welches die Liste aller Log-Daten der SIO-Verbindung enthält.<br>
     * Die Befüllung erfolgt immer zum 'Callee' hin.<br>
     *
     * @return   'Vector'-Objekt welches aus EAO_LogEntry-Objekten besteht
     */
    public Vector getVLoggerOutput()  {

        return vLoggerOutput;
    }


    /**
     * Setzt das Objekt welches die Liste aller Log-Daten der SIO-Verbindung enthält.<br>
     * Die Befüllung erfolgt immer zum 'Callee' hin.<br>
     *
     * @param   vNew      neues 'Vector'-Objekt welches aus EAO_LogEntry-Objekten besteht
     */
    public void setVLoggerOutput(Vector vNew)  {

        // Clearing both entries drops any pending parent without adding it to the old or the new
        // vector.
        vLoggerOutput = vNew;
        eaoLeChild = null;
        eaoLeParent = null;
    }


    /**
     * Liefert Zeitstempel für alle komplett empfangenen, nicht zuvor behandelten Daten.
     *
     * @return    der Zeitstempel
     */
    public long getLStdDataTimestamp() {

        return lStdDataTimestamp;
    }


    /**
     * Setzt Zeitstempel für alle komplett empfangenen, nicht zuvor behandelten Daten
     *
     * @param lNewTime    der neue Zeitstempel
     */
    public void setLStdDataTimestamp(long lNewTime) {

        lStdDataTimestamp = lNewTime;
    }


    /**
     * Liefert den aktuellen 'DTR'-Zustand der Leitung.
     *
     * @return    der 'DTR'-Zustand
     */
    public boolean getDtrState() {

        return bDtrState;
    }


    /**
     * Setzt den zukünftigen 'DTR'-Zustand der Leitung.
     *
     * @param bNewState    der neue 'DTR'-Zustand
     */
    public void setDtrState(boolean bNewState) {

        // Stored only; it reaches the port on the next sioOpen.
        bDtrState = bNewState;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setDtrState (").append(bDtrState).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert den aktuellen 'RTS'-Zustand der Leitung.
     *
     * @return    der 'RTS'-Zustand
     */
    public boolean getRtsState() {

        return bRtsState;
    }


    /**
     * Setzt den zukünftigen 'RTS'-Zustand der Leitung.
     *
     * @param bNewState    der neue 'RTS'-Zustand
     */
    public void setRtsState(boolean bNewState) {

        bRtsState = bNewState;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setRtsState (").append(bRtsState).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert den Handshake-Modus der Kommunikationsleitung.
     *
     * @return    der Handshake-Modus
     */
    public int getHandshake() {

        return nHandshake;
    }


    /**
     * Setzt den zukünftigen Handshake-Modus der Kommunikationsleitung.
     *
     * @param nNewMode    der neue Handshake-Modus
     */
    public void setHandshake(int nNewMode) {

        nHandshake = nNewMode;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setHandshake (").append(nHandshake).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert die Anzahl der in jedem Frame definierten Datenbits.<br>
     * (Ist ein Wert im Bereich von '7' und '8')
     *
     * @return    die Anzahl der Datenbits
     */
    public int getAnzDatBits() {

        return nAnzDatBits;
    }


    /**
     * Setzt die zukünftige Anzahl der in jedem Frame definierten Datenbits.<br>
     * (Ist ein Wert im Bereich von '7' und '8')
     *
     * @param nNewAnz    die neue Anzahl der Datenbits
     */
    public void setAnzDatBits(int nNewAnz) {

        nAnzDatBits = nNewAnz;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setAnzDatBits (").append(nAnzDatBits).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert die Anzahl der in jedem Frame definierten Stopbits.<br>
     * ((Ist ein Wert im Bereich von '1' bis '3')
     *
     * @return    die Anzahl der Stopbits
     */
    public int getAnzStoBits() {

        return nAnzStoBits;
    }


    /**
     * Setzt die zukünftige Anzahl der in jedem Frame definierten Stopbits.<br>
     * (Ist ein Wert im Bereich von '1' bis '3')
     *
     * @param nNewAnz    die neue Anzahl der Stopbits
     */
    public void setAnzStoBits(int nNewAnz) {

        nAnzStoBits = nNewAnz;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setAnzStoBits (").append(nAnzStoBits).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert den aktuellen Parity-Modus für die Kommunikationsleitung.
     *
     * @return    der Parity-Modus
     */
    public int getTypParity() {

        return nTypParity;
    }


    /**
     * Setzt den zukünftigen Parity-Modus für die Kommunikationsleitung.
     *
     * @param nNewTyp     der Parity-Modus
     */
    public void setTypParity(int nNewTyp) {

        nTypParity = nNewTyp;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setTypParity (").append(nTypParity).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert die eingestellte 'SetupTime' für die 'SIO_Open()'-Prozedur.
     * Diese setzt sich aus der max. Zeit für die Modemkommandos plut der max. Zeit für die Setup der SIO zusammen.<br>
     * (Die Einheit ist '1/10 s')
     *
     * @return    die gesamte SetupTime
     */
    public long getSetupTime() {

        return lSetupTime;
    }


    /**
     * Setzt die zukünftige aktuelle 'SetupTime' für die 'SIO_Open()'-Prozedur.
     *
     * @param lNewTime    die neue eingestellte SetupTime
     */
    public void setSetupTime(long lNewTime) {

        lSetupTime = lNewTime;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setSetupTime (").append(lSetupTime).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert die aktuelle 'OpenBaudRate' als Code<br>
     * (wird direkt als Index für das OPT1107_BAUD - Feld verwendet)
     *
     * @return    die 'OpenBaudRate' als Code
     */
    public int getOpenBaud() {

        return nOpenBaud;
    }


    /**
     * Setzt die zukünftig eingestellte 'OpenBaudRate' als Code<br>
     * (wird direkt als Index für das 'OPT1107_BAUD'-Feld verwendet)
     *
     * @param nNewBaud  die neue 'OpenBaudRate' als Code
     */
    public void setOpenBaud(int nNewBaud) {

        nOpenBaud = nNewBaud;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setOpenBaud (").append(nOpenBaud).append(")' -> OK").toString());
        }
    }


    /**
     * Setzt das Kennzeichen 'bDropEchoAutoChecked' wieder auf denn Ursprungswert zurück.
     */
    public void clrDropEchoAutoChecked() {

        // Rearms automatic echo detection for the next sioSend.
        bDropEchoAutoChecked = false;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->clrDropEchoAutoChecked (").append(bDropEchoAutoChecked).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert den Modus ob das Drop-Echo automatisch bestimmt werden soll.<br>
     * Aktiv ist der Modus dann, wenn das Modulfeld 'bDropEcho' im Standardmodus defaultet ist.<br>
     * (Echo ein).<br>
     * Lauert die automatisierte Bestimmung des 'DropEcho'-Modus nicht so muss im Modulfeld 'bDropEcho'<br>
     * ein Von außen bestimmter Startwert eingetragen sein (true=echo aus).<br>
     *
     * @return  'true', wenn das Drop-Echo automatisiert bestimmt werden soll
     */
     public boolean getDropEchoAuto() {

         return bDropEchoAuto;
     }


    /**
     * Setzt den Modus ob das Drop-Echo automatisch bestimmt werden soll.<br>
     *
     * @param bNewMode    'true', wenn das Drop-Echo automatisiert bestimmt werden soll
     */
    public void setDropEchoAuto(boolean bNewMode) {

        bDropEchoAuto = bNewMode;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setDropEchoAuto (").append(bDropEchoAuto).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert den Modus ob die Sendedaten auf der Kommunikationsleitung 'geechot' werden oder nicht.
     * Wahr (true), wenn JA.
     *
     * @return  der Echo-Modus ob gesendete Daten auf der Leitung 'geechot' werden
     */
     public boolean getDropEcho() {

         return bDropEcho;
     }


    /**
     * Setzt den Modus ob die Sendedaten auf der Kommunikationsleitung 'geechot' werden oder nicht.<br>
     * (Wahr, wenn JA)
     *
     * @param bNewMode    der neue Echo-Modus ob gesendete Daten auf der Leitung 'geechot' werden
     */
    public void setDropEcho(boolean bNewMode) {

        bDropEcho = bNewMode;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setDropEcho (").append(bDropEcho).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert die Wartezeit für den Empfang des Echos im 'DROP-ECHO'-Modus.<br>
     * (Die Einheit ist '1/1000 s')
     *
     * @return    die Wartezeit für den 'DROP-ECHO'-Modus
     */
    public long getDropEchoTime() {

        return lDropEchoTime;
    }


    /**
     * Setzt die zukünftige Wartezeit für den Empfang des Echos im 'DROP-ECHO'-Modus.
     *
     * @param lNewTime    die neue Wartezeit
     */
    public void setDropEchoTime(long lNewTime) {

        lDropEchoTime = lNewTime;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setDropEchoTime (").append(lDropEchoTime).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert den Modus ob die Sendedaten auf der Kommunikationsleitung 'gewartet' werden sollen oder nicht.
     *
     * @return  der Modus ob gesendete Daten auf der Leitung 'gewartet' werden
     */
     public boolean getUseWaitBeforeSendChr() {

         return bUseWaitBeforeSendChr;
     }


    /**
     * Setzt den Modus ob die Sendedaten auf der Kommunikationsleitung 'gewartet' werden sollen oder nicht.<br>
     *
     * @param bNewMode    der neue Modus ob vor jedem gesendeten Zeichen gewartet wird
     */
    public void setUseWaitBeforeSendChr(boolean bNewMode) {

        bUseWaitBeforeSendChr = bNewMode;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setUseWaitBeforeSendChr (").append(bUseWaitBeforeSendChr).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert die Zeitdauer in [ms], welche vor der Abgabe eines weiteren Zeichens zu warten ist.
     * (Ist nur von Bedeutung, wenn 'bUseWaitBeforeSendChr' gesetzt wurde.<br>
     *
     * @return    die Wartezeit 'WaitBeforeSendChr'
     */
    public long getWaitBeforeSendChr() {

        return lWaitBeforeSendChr;
    }


    /**
     * Setzt die Wartezeit in [ms] 'WaitBeforeSendChr'.<br>
     * (Ist nur von Bedeutung, wenn 'bUseWaitBeforeSendChr' gesetzt wurde.<br>
     * Negative Werte werden ignoriert.<br>
     * Der Standardmodus wird über 'bUseWaitBeforeSendChr' eingestellt.
     *
     * @param lNewWait    die neue Wartezeit 'WaitBeforeSendChr'
     */
    public void setWaitBeforeSendChr(long lNewWait) {

        // A negative value leaves the previous wait unchanged, and the log line then reports that
        // kept value.
        if (0 <= lNewWait)
            lWaitBeforeSendChr = lNewWait;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setWaitBeforeSendChr (").append(lWaitBeforeSendChr).append(")' -> OK").toString());
        }
    }


    /**
     * Liefert den Modus ob mit einem MODEM kommuniziert werden soll oder nicht.
     * Wahr (true), wenn JA.
     *
     * @return  der Modesupport ob mit einem MODEM kommuniziert werden soll
     */
     public boolean getUseModem() {

         return bUseModem;
     }


    /**
     * Setzt den Modus ob mit einem MODEM kommuniziert werden soll oder nicht.<br>
     * (Wahr, wenn JA)
     *
     * @param bNewVal    der neue Modus ob mit einem MODEM kommuniziert werden soll
     */
    public void setUseModem(boolean bNewVal) {

        bUseModem = bNewVal;

        // ist ein Log-Dokument erwünscht
        if (strModLogFileName != null) {
            addLogLine(new StringBuffer("'EM7_SioHelper-->setUseModem (").append(bUseModem).append(")' -> OK").toString());
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    //                      Implementierung ECO_ModemHelper                 //


    /**
     * Methode zum Schließen der SIO.
     * Abgeleitete Klassen müssen den 'close'-Vorgang der SIO realisieren.
     */
    public void sioClose() throws Exception {

        // Settings and the closing line are written before logStream is closed and ecoSio cleared,
        // because addLogLine reaches the stream through getEcoSio.
        if (ecoSio != null) {
            ecoSio.sioClose();

            // ist ein Log-Dokument erwünscht
            if (logStream != null) {
                addSettingsToLog();
                addLogLine("'EM7_SioHelper ()' <== Log-File closed!");
                logStream.close();
            }

             ecoSio = null;
             logStream = null;
        }

        // Loggerausg.
        addLogEntry("Logging closed", 100, true, -1);
        addLogEntry(null, 0, true, -1);
    }


    /**
     * Methode zum Öffnen der SIO.
     *
     * @throws Exception        prinzipiell bei Problemen
     */
    public void sioOpen() throws Exception {

        // Loggerausg.
        addLogEntry("Logging opened", 100, true, -1);

        // The SIO object and the log file are created only when no SIO exists. FileOutputStream
        // replaces an existing log file of the same name.
        if (ecoSio == null) {
            // wenn kein 'ecoSio' vorhanden so wird dieses
            // angelegt, geöffnet und initialisiert
            ecoSio = new ECO_SioComApi();
            ecoSio.setOsName(strPort);
            ecoSio.setAlias(strPort);

            // ist ein Log-Dokument erwünscht
            if (strModLogFileName != null) {
                logStream = new DataOutputStream(new FileOutputStream(strModLogFileName));
                ecoSio.setLogStream(logStream);
                addLogLine("'EM7_SioHelper ()' ==> Log-File created!");
                addSettingsToLog();
            }
        }

        // The port is opened only if it is not already open, but the line settings below are
        // applied on every call.
        if (!ecoSio.isOpen())
            ecoSio.sioOpen();

        // Baudrate je gem. der Tabelle auswählen
        switch (nOpenBaud) {
            case 0:
                ecoSio.setBaudrate(new Integer(300));
                break;
            case 1:
                ecoSio.setBaudrate(new Integer(300));
                break;
            case 2:
                ecoSio.setBaudrate(new Integer(600));
                break;
            case 3:
                ecoSio.setBaudrate(new Integer(1200));
                break;
            case 4:
                ecoSio.setBaudrate(new Integer(2400));
                break;
            case 5:
                ecoSio.setBaudrate(new Integer(4800));
                break;
            case 6:
                ecoSio.setBaudrate(new Integer(9600));
                break;
            case 7:
                ecoSio.setBaudrate(new Integer(19200));
                break;
            case 8:
                ecoSio.setBaudrate(new Integer(38400));
                break;
            case 9:
                ecoSio.setBaudrate(new Integer(57600));
                break;
            case 10:
                ecoSio.setBaudrate(new Integer(115200));
                break;
            default:
                // An unknown code throws after the port has already been opened, and the remaining
                // line settings are then not applied.
                throw new Exception (EMU_Tools.getResText(ERR_BAUDRATE, null));
        }

        ecoSio.setAnzDatBits(new Integer(nAnzDatBits));
        ecoSio.setAnzStoBits(new Integer(nAnzStoBits));
        ecoSio.setParity(new Integer(nTypParity));
        ecoSio.setHandshake(new Integer(nHandshake));
        ecoSio.setDtrState(new Boolean(bDtrState));
        ecoSio.setRtsState(new Boolean(bRtsState));
    }


    /**
     * Methode zum Empfangen von Daten (von der Schnittstelle) in Abhängigkeit von speziellen Sequenz-Endebytes.
     * Abgeleitete Klassen koennen die Verwaltung der SIO zum Empfangen uebernehmen.
     * Die Methode terminiert, sobald diese als 'letztes' Byte oder ein Byte mit einer 'definierten' vorgelagerten Byte<br>
     * empfangen hat.
     *
     * @param lToutFirst       (long) zu verwendender Timeout zum ersten 'CC'
     * @param lToutNext        (long) zu verwendender Timeout fuer jedes weitere Zeichen in [ms]
     * @param bytBeforeEnd     das vorgelagerte Endebyte
     * @param bytAtEnd         das tatsaechliche Endebyte
     * @param bUseBytAtEnd     ist das Absolutendezeichen 'bytAtEnd' in der Berechnung des Abbruches zu beachten
     * @param stmKtxt          Objekt zur Renderung von Zustandsmeldungen ber den Verarbeitungsfortschritt
     *                         oder NULL
     *                         (ACHTUNG: Hier ist auch auf das Abbruch-Flag ('AbortReq()') zu pr?fen)!
     * @return                 (byte[]-Array)gelesene Byte
     * @throws Exception       propagiert in der Sio-Schicht festgestellte Empfangsfehler
     */
    public byte[] sioRecv(long lToutFirst, long lToutNext, byte bytBeforeEnd, byte bytAtEnd, boolean bUseBytAtEnd, ESM_StateKtxt stmKtxt) throws Exception {

        // -1 for both limits means no minimum and no maximum length.
        return sioRecv(lToutFirst, lToutNext, bytBeforeEnd, bytAtEnd, bUseBytAtEnd, stmKtxt, -1, -1);
    }


    /**
     * Methode zum Empfangen von Daten in Abhängigkeit von speziellen Sequenz-Endebytes.
     * Abgeleitete Klassen koennen die Verwaltung der Schnittstelle zum Empfangen uebernehmen.
     * Die Methode terminiert, sobald diese als 'letztes' Byte oder ein Byte mit einer 'definierten' vorgelagerten Byte<br>
     * empfangen hat.
     *
     * @param lToutFirst       (long) zu verwendender Timeout zum ersten CC
     * @param lToutNext        (long) zu verwendender Timeout fuer jedes weitere Zeichen in [ms]
     * @param bytBeforeEnd     das vorgelagerte Endebyte
     * @param bytAtEnd         das tatsaechliche Endebyte
     * @param bUseBytAtEnd     ist das Absolutendezeichen 'bytAtEnd' in der Berechnung des Abbruches zu beachten
     * @param stmKtxt          Objekt zur Renderung von Zustandsmeldungen ber den Verarbeitungsfortschritt
     *                         oder NULL
     *                         (ACHTUNG: Hier ist auch auf das Abbruch-Flag ('AbortReq()') zu pr?fen)!
     * @param nMinToRecv       die mnimale Anzahl an zu erhaltenen Zeichen, wenn kleiner 1, dann unbeachtlich
     * @param nMaxToRecv       die maximale Anzahl an zu erhaltenen Zeichen, wenn kleiner 1 dann unbeachtlich
     * @return                 (byte[]-Array)gelesene Byte
     * @throws Exception       propagiert in der Sio-Schicht festgestellte Empfangsfehler
     */
    public byte[] sioRecv(long lToutFirst, long lToutNext, byte bytBeforeEnd, byte bytAtEnd, boolean bUseBytAtEnd, ESM_StateKtxt stmKtxt, int nMinToRecv, int nMaxToRecv) throws Exception {
        byte[] bytResult = (byte[]) null;
        byte[] bytBufHlp = (byte[]) null;
        byte[] bytBufNext = (byte[]) null;
        int n, nN;
        boolean bTeleEnd = false;
        long lBegTime = 0;
        int nBlkSize = N_BLOCKSIZE;


        // erstes Zeichen abholen und ins Ergebnis stellen
        ecoSio.setRecvTimeout(lToutFirst);
        try {
            // The first byte is awaited with lToutFirst; a timeout here is passed straight to the
            // caller.
            bytResult = ecoSio.recvBytes(1);
            if (-1L == lStdDataTimestamp)
                lStdDataTimestamp = ecoSio.getRecvTimestamp();
            // A clone goes to the logger so later changes to bytResult cannot alter the logged
            // data.
            addLogEntry(bytResult.clone(), 103, true, ecoSio.getRecvTimestamp());
        }
        catch (Exception e) {
            throw e;
        }

        // wenn nur ein Zeichen gewünscht
        if (1== nMaxToRecv)
            return bytResult;
        // wenn mind. ein Zeichen gewünscht und erstes Zeichen = 'ACK' oder 'NAK' ist
        if (1 == nMinToRecv && 1 < nMaxToRecv && (CONST_ACK == bytResult[0] || CONST_NAK == bytResult[0]))
            return bytResult;

        // restliche Zeichen abholen
        ecoSio.setRecvTimeout(L_BLOCKTIME);
        lBegTime = System.currentTimeMillis();
        while (!bTeleEnd) {
            // Bestimmen der Anzahl an zu empfangenen Zeichen
            n = bytResult.length;
            // The block size shrinks to the bytes still missing when a maximum of 2 or more is
            // set, so the last read never asks for more than the limit. For example, with
            // nMaxToRecv 10 and 4 bytes held, 6 are requested. It never grows back, which is fine
            // because the remainder only decreases.
            if (2 <= nMaxToRecv && nBlkSize > (nMaxToRecv - n))
                nBlkSize = nMaxToRecv - n;

            // Daten empfangen (ein Versagen des Empfangs führt erst nach Ablauf von 'lToutNext' zum Abbruch)
            try {
                bytBufNext = ecoSio.recvBytes(nBlkSize);
                addLogEntry(bytBufNext.clone(), 103, true, ecoSio.getRecvTimestamp());
                // Restarting the clock after every successful block makes lToutNext a gap limit
                // between data, not a limit on the whole telegram.
                lBegTime = System.currentTimeMillis();
                // Daten koppeln
                n = bytResult.length + bytBufNext.length;
                bytBufHlp = new byte[n];
                for (n=0; n<bytResult.length; n++)
                    bytBufHlp[n] = bytResult[n];
                for (nN=0; nN<bytBufNext.length; nN++)
                    bytBufHlp[n++] = bytBufNext[nN];
                bytResult = bytBufHlp;
                bytBufHlp = (byte[]) null;
                bytBufNext = (byte[]) null;

                // Endebehandlung
                n = bytResult.length;
                // The end test looks only at the last two bytes of the whole accumulated data.
                // With bUseBytAtEnd true it needs bytBeforeEnd followed by bytAtEnd. With it
                // false, bytBeforeEnd in the second-to-last position is enough and the final byte
                // may be anything.
                if (n >= 2) {
                    if (bytResult[n-1] == bytAtEnd &&
                        bytResult[n-2] == bytBeforeEnd)
                        bTeleEnd = true;

                    // wenn Absolutendebyte nicht beachtet wird
                    if (!bUseBytAtEnd && (bytResult[n-2] == bytBeforeEnd))
                        bTeleEnd = true;
                }

                // soll ein Enderegime nach der Empfangsklnge überprüft werden
                if (2 <= nMaxToRecv &&
                    n >= nMaxToRecv)
                    bTeleEnd = true;

                // An abort request ends the loop normally, so the caller gets the partial data
                // without an exception.
                if (stmKtxt != null &&
                    stmKtxt.getAbortReq())
                    bTeleEnd = true;
            }
            // wenn noch Zeit ist vorerst einmal nichts tun
            catch (Exception e) {
                // Timeout verstrichen -> dann 'Fertig'
                if (lToutNext < (System.currentTimeMillis() - lBegTime)) {
                    addLogEntry(bytResult.clone(), 103, false, -1);
                    throw e;
                }
            }
        }

        return bytResult;
    }


    /**
     * Methode zum Schreiben von Daten (auf die Schnittstelle).
     * Abgeleitete Klassen koennen die Verwaltung der SIO zum Senden uebernehmen.
     *
     * @param bytToSend          (byte[]-Array) zu sendende Byte
     * @throws Exception         propagiert in der Sio-Schicht festgestellte Fehler
     */
    public void sioSend(byte[] bytToSend) throws Exception {
        boolean bError = false;


        // nur bei Bedarf führen
        if (!bDropEchoAutoChecked &&
            bDropEchoAuto) {
            // Detection already sends the first byte, so only the remaining bytes come back. They
            // are then sent in whichever echo mode was just detected.
            bytToSend = sioSendWithAutoEchoCheck(bytToSend);
        }
        // Set unconditionally, so a first send with auto mode off also counts as checked.
        bDropEchoAutoChecked = true;

        // wenn echtes senden erwünscht
        if (bytToSend != null &&
            bytToSend.length > 0) {
            // ohne Echo und Wartemodus
            if (!bDropEcho && !bUseWaitBeforeSendChr) {
                ecoSio.sendBytes(bytToSend);
                addLogEntry(bytToSend.clone(), 102, true, ecoSio.getSendTimestamp());
            }
            // ohne Echo und mit Wartemodus
            else if (!bDropEcho) {
                // für den Fall nur eines Byte
                if (1 == bytToSend.length) {
                    Thread.sleep(lWaitBeforeSendChr);
                     ecoSio.sendByte(bytToSend[0]);
                     addLogEntry(bytToSend.clone(), 102, true, ecoSio.getSendTimestamp());
                }
                // für den Fall von mehr als einem Byte
                else {
                    ecoSio.sendByte(bytToSend[0]);
                    byte[] bytOneByteToLog = new byte[1];
                    bytOneByteToLog[0] = bytToSend[0];
                    addLogEntry(bytOneByteToLog, 102, true, ecoSio.getSendTimestamp());
                    for (int n=1; n<bytToSend.length; n++) {
                        Thread.sleep(lWaitBeforeSendChr);
                        ecoSio.sendByte(bytToSend[n]);
                        bytOneByteToLog = new byte[1];
                        bytOneByteToLog[0] = bytToSend[n];
                        addLogEntry(bytOneByteToLog, 102, true, ecoSio.getSendTimestamp());
                    }
                }
            }
            // mit Echo
            else {
                // Echo mode ignores bUseWaitBeforeSendChr. Pending input is discarded first so
                // that each recvByte below reads the echo of the byte just sent. The echo content
                // is not compared.
                ecoSio.sioReset();
                ecoSio.setRecvTimeout(lDropEchoTime);
                // Zeichenweise Senden
                for (int n=0; n<bytToSend.length; n++) {
                    ecoSio.sendByte(bytToSend[n]);
                    byte[] bytOneByteToLog = new byte[1];
                    bytOneByteToLog[0] = bytToSend[n];
                    addLogEntry(bytOneByteToLog, 102, true, ecoSio.getSendTimestamp());

                    try {
                        ecoSio.recvByte();
                    }
                    catch (Exception e) {
                        bError = true;
                    }
                }

                // If any echo was missed, waiting lDropEchoTime and resetting again discards
                // echoes that arrived late, so they do not show up as reply data.
                if (bError) {
                    Thread.sleep(lDropEchoTime);
                    ecoSio.sioReset();
                }
            }
        }
    }


    /**
     * Ermöglicht das Senden eines Breaks über die Kommunikationsverbindung.
     * Ein 'break' wird jedoch nicht durch ein leeres 'sioSend' generiert sondern vielmehr durch eine dafür ausgelegte Methode.
     *
     * @param nDuration          Dauer in [10 ms] für das Senden des Break
     * @throws Exception         propagiert ggf. festgestellte Sendefehler
     */
    public void sioSendBreak(int nDuration) throws Exception {

        // nichts gewünscht
        if (nDuration <= 0)
            return;

        ecoSio.sioSendBreak(nDuration);
    }


    /**
     * Erzeugen aller aktuellen Einstellungen in der Log-Datei (sofern gewünscht).
     *
     */
    private void addSettingsToLog() {

        addLogLine("'EM7_SioHelper ()  --> settings ...");
        addLogLine(new StringBuffer(" '...bUseModem'             =  ").append(bUseModem).toString());
        addLogLine(new StringBuffer(" '...bDropEcho'             =  ").append(bDropEcho).toString());
        addLogLine(new StringBuffer(" '...bDropEchoAuto'         =  ").append(bDropEchoAuto).toString());
        addLogLine(new StringBuffer(" '...bUseWaitBeforeSendChr' =  ").append(bUseWaitBeforeSendChr).toString());
        addLogLine(new StringBuffer(" '...lDropEchoTime'         =  ").append(lDropEchoTime).toString());
        addLogLine(new StringBuffer(" '...lWaitBeforeSendChr'    =  ").append(lWaitBeforeSendChr).toString());
        addLogLine(new StringBuffer(" '...lSetupTime'            =  ").append(lSetupTime).toString());
        addLogLine(new StringBuffer(" '...nOpenBaud'             =  ").append(nOpenBaud).toString());
        addLogLine(new StringBuffer(" '...nHandshake'            =  ").append(nHandshake).toString());
        addLogLine(new StringBuffer(" '...nAnzDatBits',          =  ").append(nAnzDatBits).toString());
        addLogLine(new StringBuffer(" '...nAnzStoBits',          =  ").append(nAnzStoBits).toString());
        addLogLine(new StringBuffer(" '...nTypParity',           =  ").append(nTypParity).toString());
        addLogLine(new StringBuffer(" '...strModLogFileName'     =  ").append(toLogString(strModLogFileName)).toString());
        addLogLine(new StringBuffer(" '...strModPar'             =  ").append(toLogString(strModPar)).toString());
        addLogLine(new StringBuffer(" '...strModTel'             =  ").append(toLogString(strModTel)).toString());
        addLogLine(new StringBuffer(" '...strPort'               =  ").append(toLogString(strPort)).toString());
        if (ecoModem != null) {
            addLogLine(new StringBuffer(" '...bModemEcho'            =  ").append(ecoModem.getModemEcho()).toString());
            addLogLine(new StringBuffer(" '...lRecvTout'             =  ").append(ecoModem.getRecvTout()).toString());
            addLogLine(new StringBuffer(" '...lSendTout'             =  ").append(ecoModem.getSendTout()).toString());
            addLogLine(new StringBuffer(" '...nBaudrate'             =  ").append(ecoModem.getBaudrate()).toString());
            addLogLine(new StringBuffer(" '...nAnzDatBits'           =  ").append(ecoModem.getAnzDatBits()).toString());
            addLogLine(new StringBuffer(" '...nAnzStoBits'           =  ").append(ecoModem.getAnzStoBits()).toString());
            addLogLine(new StringBuffer(" '...nParity'               =  ").append(ecoModem.getParity()).toString());
            addLogLine(new StringBuffer(" '...nHandshake'            =  ").append(ecoModem.getHandshake()).toString());
            addLogLine(new StringBuffer(" '...strModemPar'           =  ").append(ecoModem.getStrModemPar()).toString());
            addLogLine(new StringBuffer(" '...strModemTel'           =  ").append(ecoModem.getStrModemTel()).toString());
        }
    }


    /**
     * Erzeugt einen neuen 'Logger'-Eintrag und fgt diesen dem letzten ParentEintrag als 'Child'-Element hinzu.
     *
     * @param objToLog      das zu loggende Datenobjekt oder NULL (führt zum AuslÖsen des aktuelle Eintrages)
     * @param nType         der Eintragstyp
     * @param bIsParent     soll der Eintrag als 'Parent'-Element verwendet werden
     * @param lTimestamp    definierter Timestamp oder -1, damit gerechnet wird
     */
    private synchronized void addLogEntry(Object objToLog, int nType, boolean bIsParent, long lTimestamp) {

        // -1 stands for "use the current time".
        if (-1 == lTimestamp)
            lTimestamp = System.currentTimeMillis();

        // Without a logger vector nothing is recorded, and no parent entry is kept pending either.
        if (vLoggerOutput != null) {
            // A null object flushes the pending parent into the vector. This is the only way the
            // last parent gets out without another parent following it.
            if (objToLog == null) {
                if (eaoLeParent != null) {
                    vLoggerOutput.add(eaoLeParent);
                    eaoLeParent = null;
                     eaoLeChild = null;
                }
                return;
            }

            // Children are attached only when a parent is pending. An entry that is not meant as a
            // parent but arrives with no pending parent becomes the new parent instead.
            if (eaoLeParent != null && !bIsParent) {
                eaoLeChild = new EAO_LogEntryHelper(objToLog, lTimestamp);
                eaoLeChild.setLogEntryType(nType);
                eaoLeParent.addTreeChild(eaoLeChild);
                 eaoLeChild = null;
            }
            else {
                // A parent is added to the vector only when the next parent replaces it, so the
                // vector always lags one parent behind until a null flush.
                if (eaoLeParent != null) {
                    vLoggerOutput.add(eaoLeParent);
                    eaoLeParent = null;
                    eaoLeChild = null;
                }
                eaoLeParent = new EAO_LogEntryHelper(objToLog, lTimestamp);
                eaoLeParent.setLogEntryType(nType);
            }
        }
    }


    /**
     * Wird innerhalb des 'sioSend'-Methode optional verwendet, um ein 'Droping' der Echos vorzunehmen.
     * Bestimmt vordem senden ob ein Echo zu erwarten ist indem ein Byte aus dem Bytearray geholt und
     * gesendet wird.
     * Der Dropecho-Modus ('bDropEcho') wird automatisch gesetzt.
     *
     * @param bytToSend        (byte[]-Array) zu sendende Byte
     * @return                 (byte[]-neu) das bestimmte Byte-Array
     * @throws Exception       internes Problem mit der seriellen Kommunikationsverbindung
     */
    private byte[] sioSendWithAutoEchoCheck(byte[] bytToSend) throws Exception {

        // das Droppen des Echos ermöglichen
        if (bytToSend != null &&
            bytToSend.length > 0) {
            // Versuch der Bestimmung eines automatischen Echo-Reflects
            ecoSio.sioReset();
            // The timeout bounds how long the check waits for the echo of the first byte.
            ecoSio.setRecvTimeout(lDropEchoTime);
            ecoSio.sendByte(bytToSend[0]);
            byte[] bytToLog = new byte[1];
            bytToLog[0] = bytToSend[0];
            addLogEntry(bytToLog, 102, true, ecoSio.getSendTimestamp());
            try {
                // evtl. Echo auffangen
                if (bytToSend[0] == ecoSio.recvByte())
                    bDropEcho = true;
                else
                    bDropEcho = false;
            }
            catch (Exception e) {
                // With no echo, the line is reset so that a late echo cannot be read as reply
                // data.
                ecoSio.sioReset();
                bDropEcho = false;
            }

            // The first byte was already sent for detection and is dropped from the result. For
            // example, a 5-byte array comes back with 4 bytes, and a 1-byte array comes back
            // empty, so sioSend then sends nothing more.
            byte[] bytResult = new byte[bytToSend.length -1];
            for (int n=0; n<bytResult.length; n++)
                bytResult[n] = bytToSend[n+1];

            return bytResult;
        }

        // For null or empty input nothing is sent, bDropEcho is unchanged, and the caller receives
        // null.
        return null;
    }


}
