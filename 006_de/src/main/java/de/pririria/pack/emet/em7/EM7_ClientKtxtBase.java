package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_String;

/**
 * Diese Klasse stellt die Grundlage f&uuml;r den Kontext
 * dar, in dem Zustandsobjekte aktiv sind, um ein
 * Protokoll abzuwickeln. Definiert sind die
 * Grundvariablen und die Setter-/Getter-Methoden
 * f&uuml;r alle Variablen.<br>
 */
public class EM7_ClientKtxtBase extends EM7_SioHelper implements EM7_Finals {
    // Variablen ----------------------------------
    // Zugriff auf die ersten Sequenzen von Zeichen einer Verbindung
    protected int nProto = 0;	// welches Protokoll wird verwendet
    /**
     * Offset in hours added to convert meter time to normal time during standard time. It may be
     * negative. The default comes from the shared constants.
     */
    protected int nTimeOffsetStandard = DEF1107_N_TIME_OFFSET_STANDARD; // Umrechnung Robot-Zeit in normale Z
    /**
     * Same kind of hour offset as the standard-time one, used during summer time instead.
     */
    protected int nTimeOffsetSummer = DEF1107_N_TIME_OFFSET_SUMMER; // Umrechnung Robot-Zeit in normale Z
    /**
     * The open state places this between "/?" and "!" in the opening request. With null, the
     * request goes out with no address.
     */
    protected String strGerAdr = null;			// Geräteadresse in 2101/Open-Seq
    /**
     * The command-reply state compares its BCC only when this is true. The password-reply state
     * checks its status-field BCC whatever this flag says.
     */
    protected boolean bUseBcc = true;			// Bcc i.A. verwenden?
    protected boolean bUseBreak = false;		// Break als Vorlaufzeit verwenden?
    protected boolean bSendB0AtEnd = true;		// B0-Kommando am Ende eines normalen Dialogs senden?
    protected boolean bAckFollowsB0 = true;		// Meter sendet ACK auf B0-Kommando?
    protected boolean bUseP1 = false;			// Paßwort P1 verwenden?
    protected boolean bUseP2 = false;			// Pass sonstwo verwenden?
    /**
     * Normally filled through setPassPx, which turns null into an empty array. Until that is
     * called it stays null, so getPassPx can return either.
     */
    protected byte[] bytPassPx = null;			// Paßwort bei P3, P5 verwenden?
    /**
     * Unlike the Px password, null is stored here as given.
     */
    protected byte[] bytPassP5 = null;			// Paßwort bei P5 verwenden?
    protected boolean bUseR6 = false;			// R6 verwenden fuer ACK?
    /**
     * Wait in ms for the first byte of the identification reply and of the password reply.
     */
    protected long lToutFirst = 1500L;			// Timeout des ersten Zirkelschlusses
    /**
     * Wait in ms between further bytes once a reply has started. Every receiving state passes this
     * value.
     */
    protected long lToutNext = 1500L;			// Timeout der weiteren Zirkelschlüsse
    protected long lWaitBeforeQt = 200L;		// Wartezeit vor dem Senden der QueryBlocks
    protected long lWaitBeforeSb = 50L;			// Wartezeit vor dem Senden nach SohB0-SequenZ
    /**
     * Sleep in ms before the B0 command goes out. Zero or a negative value skips the sleep,
     * because Thread.sleep rejects negatives.
     */
    protected long lWaitBeforeCmd = 2000L;		// Wartezeit vor dem Senden allgemeiner Meter-Kmmdo's
    protected long lWaitBetweenSendChrQt = 20L;	// Wartezeit zwischen gesendeten Zeichen bei Query-Blocks
    /**
     * Passed with every read of a command reply, including the single-byte BCC read. So each chunk
     * gets its own wait, not the reply as a whole.
     */
    protected long lToutCmdResp = 10000L;		// Timeout allg. Meter-Kommando
    protected long lBreakDuration =	500L;		// Zeit in ms, für die das TxD-Signal auf L liegen soll
    /**
     * With the defaults, 500 ms of break plus 1500 ms after it give 2000 ms from the start of the
     * break.
     */
    protected long lBreakTrailer = 1500L;		// Zeit die nach dem BREAK-Signal aufs Laufen des Meters gehört wird
    protected byte bytQtProtCtrlChr = 0;		// Protokoll-Kennu
    protected byte bytQtModeCtrlChr = 0;		// Modus-Kennu
    /**
     * Raw character from position 4 of the identification message, expected as ASCII '0' to '7'.
     * getStrUsedBaud maps it to text.
     */
    protected byte bytQtBaudrateChr = 0;		// Baudrate-Kennu
    protected byte[] bytP0data = null;			// Identifikationsdaten von ACK/STX ID Invert ETX bcc
    /**
     * Identification bytes from position 5 up to, but not including, the closing CR LF.
     */
    protected byte[] bytSrvId = null;			// Identifikationsdaten von ACK/STX ID Invert ETX bcc
    /**
     * Always three bytes, taken from positions 1 to 3 of the identification message.
     */
    protected byte[] bytSrvMf = null; 			// Hersteller
    /**
     * Set by the password-reply state. It is true only for a lone ACK.
     */
    protected boolean bSrvResp = false;			// Antwort (ACK oderNAK) des Gerätes
    /**
     * Set true by the password-reply state for a four-byte status field, and false for a one-byte
     * ACK or NAK.
     */
    protected boolean bSrvClose = false;		// Verbindung von Gerät weggenommen?
    /**
     * Command reply as received, BCC included, without the chunks the notifier asked to discard.
     * It is replaced only when a reply passes all checks.
     */
    protected byte[] bytSrvResp = null;			// Antworttext eines Gerätes bei QT-Blocks
    protected byte bytClnCmdChr = 0;			// Command-Kürzel
    protected byte bytClnCmdNum = 0;			// Command-Nummer für Z-Kommando's
    protected byte[] bytClnCmdAdr = null;		// Command-Adresse für W/R/Z-Kommando's
    protected byte[] bytClnCmdData = null;		// Command-Datum für W/R-Kommando's (HEX), R1,2 (BCD)
    protected byte[] bytClnCmdUnit = null;		// Command-Einheit für R-Kommando's [EinheitSep[Tarif]]
    protected boolean bSioNeedsClose = false;	// Schnittstelle ist offen geblieben, öffnen notwendig
    protected boolean bModNeedsHangUp = false;	// Modem ist noch aktiv
    /**
     * The B0 state clears this after sending, but only when no ACK is expected on B0.
     */
    protected boolean bMeterNeedsB0 = false;	// Gerät benötigt B0-Sequenz am Ende, um Sperre zu verhindern
    /**
     * Largest byte count per read while receiving a command reply. A reply may arrive in several
     * such chunks.
     */
    protected int nRecvBlkSize = 512;			// Wieviel Bytes werden maximal gleichzeitig gelesen?
    /**
     * Total time in ms for a loop before it is aborted. It is reached through setToutAbort and
     * getToutAbort.
     */
    protected long lToutAbo = 30000L;			// wie lange bis Abort bei Masterstation?
    protected long lToutCleanUpRecv = 1500L;	// wie lange bis CleanUp beim Empfang?
    protected long lToutCleanUpSend = 3000L;	// wie lange bis CleanUp beim Senden?
    protected boolean bUseCleanUp = false;		// soll ein Clean Up durchgeführt werden?

    // lokale, statische Variablen -------------------
    private static final String[] STR_BAUDTABLE = {
	    "300 Baud",
	    "600 Baud",
	    "1200 Baud",
	    "2400 Baud",
	    "4800 Baud",
	    "9600 Baud",
	    "19200 Baud",
	    "38400 Baud"
    };

   /**
    * Diese Methode liefert das aktuelle Protokoll, das
    * zum Verbindungsaufbau mit der Gegenstelle verwendet
    * wird.
    *
    * @return Code des Protokolls
    */
    public int getNProto () {
	    return nProto;
    }

    /**
     * Diese Methode erlaubt es, das zum Verbindungsaufbau
     * zu verwendende Protokoll zu setzen.
     *
     * @param nNewProto			das zu verwendende Protokoll
     */
    public void setNProto (int nNewProto) {
	    nProto = nNewProto;
    }

    /**
     * Diese Methode erlaubt es in Standard Zeit einen anderen Umrechnungsfaktor
     * von der Meterzeit auf die Normalzeit zu verwenden. Die
     * Stunden koennen positiv oder negativ sein.
     *
     * @param nNewOffset		der hinzuzurechnende Faktor
     */
    public void setNTimeOffsetStandard(int nNewOffset) {
        // Taken as given; no range check in hours.
        nTimeOffsetStandard = nNewOffset;
    }

    public int getNTimeOffsetStandard() {
        return nTimeOffsetStandard;
    }

    /**
     * Diese Methode erlaubt es in Sommer Z einen anderen Umrechnungsfaktor
     * von der Meterzeit auf die Normalzeit zu verwenden. Die
     * Stunden koennen positiv oder negativ sein.
     *
     * @param nNewOffset		der hinzuzurechnende Faktor
     */
    public void setNTimeOffsetSummer(int nNewOffset) {
        nTimeOffsetSummer = nNewOffset;
    }

    public int getNTimeOffsetSummer() {
        return nTimeOffsetSummer;
    }

    /**
     * Diese Methode erlaubt es, eine Adresse für die Einwahl
     * vorzubereiten.
     *
     * @param strNewAdr		die Adresse als ASCII-String
     * 						<br> Wird <i>null</i> übergeben,
     *							so wird keine Adresse verwendet,
     *							sonst wird eine Kopie der Adresse
     *							übernommen.
     */
    public void setGerAdr (String strNewAdr) {
	    if (strNewAdr != null) {
	        // new String gives a separate String object from the argument.
	        strGerAdr = new String (strNewAdr);
	    } else {
	        strGerAdr = null;
	    }
    }

    /**
     * Diese Methode liefert die verwendete Adresse.
     *
     * @return	Adresse des Gerätes
     * 			<br> Bei <i>null</i> ist keine Adresse gesetzt.
     */
    public String getGerAdr() {
	    return strGerAdr;
    }

    /**
     * Diese Methode liefert die zur Verfügung stehende
     * &Uuml;bertragungsrate für die Verwendung bei normalen
     * Zugriffen nach der Identfikationsphase.
     *
     * @return		Kennu f&uuml;r die Baudrate
     */
    public byte getBaudrateChr () {
	    // This is the raw character from the identification, not a rate. getStrUsedBaud turns it
	    // into text.
	    return bytQtBaudrateChr;
    }

    /**
     * Diese Methode liefert die verwendeten Einstellung für
     * die Baudrate in Klartext.
     *
     * @return		akzeptierte Baudrate in Klartext
     * 				<br> Das Ergebnis ist wie folgt aufgelistet.
     *					<table>
	 *					<tr><td></td>		<td></td>		<td></td></tr>
     *					<tr><td><b>0</b></td><td>für</td><td>300 Baud</td></tr>
	 *					<tr><td><b>1</b></td><td>für</td><td>600 Baud</td></tr>
	 *					<tr><td><b>2</b></td><td>für</td><td>1200 Baud</td></tr>
	 *					<tr><td><b>3</b></td><td>für</td><td>2400 Baud</td></tr>
	 *					<tr><td><b>4</b></td><td>für</td><td>4800 Baud</td></tr>
	 *					<tr><td><b>5</b></td><td>für</td><td>9600 Baud</td></tr>
	 *					<tr><td><b>6</b></td><td>für</td><td>19200 Baud</td></tr>
	 *					<tr><td><b>7</b></td><td>für</td><td>38400 Baud</td></tr>
     *					</table>
     *				<br> Bei anderen Kennungen wird ein Fehlertext
     *					mit der Kennung in HEX geliefert.
     */
    public String getStrUsedBaud () {
        try {
            // Baud characters are ASCII digits. For example '5' is 0x35, and minus 0x30 gives
            // index 5, "9600 Baud".
            int n = (int)bytQtBaudrateChr;
            n -= 0x30;
            return STR_BAUDTABLE[n];
        } catch (Exception e) {
            // A character outside '0'..'7', including negative byte values, indexes outside the
            // table. The resulting exception becomes the resource text followed by the raw
            // character in hex.
            return (EM7_ResTexte.getStringMw("EM7_ClientKtxtBase.STR.ErrUsedBaudOutOfRange") +
                EAO_String.toHexString(bytQtBaudrateChr));
        }
    }

    /**
     * Diese Methode dient zum Setzen eins Flags, das angibt,
     * ob ein <i>Block Check Character</i> (BCC) für das geschützte
     * Lesen verwendet werden soll.
     *
     * @param bNewMode		<i>true</i> zum Verwenden
     * 						<i>false</i> zum Nichtverwenden
     */
    public void setUseBcc (boolean bNewMode) {
	    bUseBcc = bNewMode;
    }

    /**
     * Diese Methode dient zum Holen eins Flags, das angibt,
     * ob ein <i>Block Check Character</i> (BCC) für das geschützte
     * Lesen verwendet werden soll.
     *
     * @return		<i>true</i> zum Verwenden
     * 				<i>false</i> zum Nicht-Verwenden
     */
    public boolean getUseBcc () {
	    return bUseBcc;
    }

    /**
     * Diese Methode dient zum Setzen eins Flags, das angibt,
     * ob ein <i>BREAK</i>-Signal als Vorlaufzeit zur Synch.
     * verwendet werden soll.
     *
     * @param bNewMode		<i>true</i> zum Verwenden
     * 						<i>false</i> zum Nichtverwenden
     */
    public void setUseBreak (boolean bNewMode) {
	    bUseBreak = bNewMode;
    }

    /**
     * Diese Methode dient zum Holen eins Flags, das angibt,
     * ob ein <i>BREAK</i>-Signal als Vorlaufzeit zur Synch.
     * verwendet werden soll.
     *
     * @return		<i>true</i> zum Verwenden
     * 				<i>false</i> zum Nicht-Verwenden
     */
    public boolean getUseBreak () {
	    return bUseBreak;
    }

    /**
     * Diese Methode dient zum Setzen eins Flags, das angibt,
     * ob ein <i>B0</i>-Kommando am Ende des Dialogs verwendet
     * werden soll.
     *
     * @param bNewMode		<i>true</i> zum Verwenden
     * 						<i>false</i> zum Nichtverwenden
     */
    public void setSendB0AtEnd (boolean bNewMode) {
	    bSendB0AtEnd = bNewMode;
    }

    /**
     * Diese Methode dient zum Holen eins Flags, das angibt,
     * ob ein <i>B0</i>-Kommando am Ende des Dialogs verwendet
     * werden soll.
     *
     * @return		<i>true</i> der Gegenstelle muss das
     * 				Kommando gesendet werden
     * 				<i>false</i>der Gegenstelle muss das
     * 				Kommando nicht gesendet werden
     */
    public boolean getSendB0AtEnd () {
	    return bSendB0AtEnd;
    }

    /**
     * Diese Methode dient zum Setzen eins Flags, das angibt,
     * ob nach dem Senden des <i>B0</i>-Kommandos seitens des Meters ein ACK gesendet wird.
     *
     * @param bNewMode		<i>true</i> ACK folgt auf B0
     * 						<i>false</i> ACK folgt nicht auf B0
     *
     */
    public void setAckFollowsB0 (boolean bNewMode) {
	    bAckFollowsB0 = bNewMode;
    }

    /**
     * Diese Methode dient zum Holen eins Flags, das angibt,
     * ob nach dem Senden des <i>B0</i>-Kommandos seitens des Meters ein ACK gesendet wird.
     *
     * @return		<i>true</i> ACK folgt auf B0
     * 		<i>false</i> ACK folgt nicht auf B0
     */
    public boolean getAckFollowsB0 () {
	    return bAckFollowsB0;
    }

    /**
     * Diese Methode dient zum Setzen eins Flags, das angibt,
     * ob das Password P1 verwendet werden soll.
     *
     * @param bNewMode		<i>true</i> zum Verwenden
     * 						<i>false</i> zum Nichtverwenden
     */
    public void setUseP1 (boolean bNewMode) {
	    bUseP1 = bNewMode;
    }

    /**
     * Diese Methode dient zum Holen eins Flags, das angibt,
     * ob das Password P1 verwendet werden soll.
     *
     * @return		<i>true</i> nach P1 muss das
     * 				Kommando gesendet werden
     * 				<i>false</i> nach P1 muss das
     * 				Kommando nicht gesendet werden
     */
    public boolean getUseP1 () {
	    return bUseP1;
    }

    /**
     * Diese Methode dient zum Setzen eins Flags, das angibt,
     * ob das Password P2 verwendet werden soll.
     *
     * @param bNewMode		<i>true</i> zum Verwenden
     * 						<i>false</i> zum Nichtverwenden
     */
    public void setUseP2 (boolean bNewMode) {
	    bUseP2 = bNewMode;
    }

    /**
     * Diese Methode dient zum Holen eins Flags, das angibt,
     * ob das Password P2 verwendet werden soll.
     *
     * @return		<i>true</i> nach P2 muss das
     * 				Kommando gesendet werden
     * 				<i>false</i> nach P2 muss das
     * 				Kommando nicht gesendet werden
     */
    public boolean getUseP2 () {
	    return bUseP2;
    }

    /**
     * Diese Methode dient zum Setzen eines Behelfspasswords
     * für den optischen Zugriff im Kontext mit der Befehligung
     * Px mit x = 1, 2, 5, ...
     *
     * @param bytNewPass	der Schlüssel
     * 						<br> Bei <i>null</i> wird ein leerer
     *							Schlüssel verwendet.
     */
    public void setPassPx (byte[] bytNewPass) {
        if(bytNewPass == null) {
            // null becomes an empty array. Any other array is stored by reference, so later
            // changes by the caller show through.
            bytPassPx = new byte[0];
        } else {
            bytPassPx = bytNewPass;
        }
    }

    public byte[] getPassPx () {
	    return bytPassPx;
    }

    /**
     * Diese Methode dient zum Setzen eins Behelfspasswords
     * für den optischen Zugriff im Kontext mit der Befehligung
     * P5.
     *
     * @param bytNewPass	der Schlüssel
     */
    public void setPassP5 (byte[] bytNewPass) {
	    // Stored by reference with no null check.
	    bytPassP5 = bytNewPass;
    }

    /**
     * Diese Methode dient zum Holen eins Behelfspasswords
     * für den optischen Zugriff im Kontext mit der Befehligung
     * P5.
     *
     * @return		der Schlüssel
     */
    public byte[] getPassP5 () {
	    return bytPassP5;
    }

    /**
     * Diese Methode dient zum Setzen eins Flags, das angibt,
     * ob R6 fuer den Kommandorahmen verwendet werden soll.
     *
     * @param bNewMode		<i>true</i> zum Verwenden
     * 						<i>false</i> zum Nichtverwenden
     */
    public void setUseR6 (boolean bNewMode) {
	    bUseR6 = bNewMode;
    }

    /**
     * Diese Methode dient zum Holen eins Flags, das angibt,
     * ob R6 fuer den Kommandorahmen verwendet werden soll.
     *
     * @return		<i>true</i> zum Verwenden
     * 				<i>false</i> zum Nicht-Verwenden
     */
    public boolean getUseR6 () {
	    return bUseR6;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu setzen,
     * nach dem das erwartete Ereignis ausgeblendet werden
     * soll. Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewTout		Zeit für eine Verschaltung mit einem SIO-Dev.
     */
    public void setToutFirst (long lNewTout) {
	    lToutFirst = lNewTout;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu holen,
     * nach dem das erwartete Ereignis ausgeblendet werden
     * soll. Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit für eine Verschaltung mit einem SIO-Dev.
     */
    public long getToutFirst () {
	    return lToutFirst;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu setzen,
     * der für den Fall des Warteprozesses für nicht ankommende,
     * erwartete Daten zu berücksichtigen ist. Die Meßwerte werden
     * in <i>ms</i> übergeben.
     *
     * @param lNewTout		Zeit für eine Verschaltung mit einem SIO-Dev.
     */
    public void setToutNext (long lNewTout) {
	    lToutNext = lNewTout;
    }

   /**
    * Diese Methode erlaubt es, den Zeitwert zu holen,
    * der für den Fall des Warteprozesses für nicht ankommende,
    * erwartete Daten zu berücksichtigen ist. Die Meßwerte werden
    * in <i>ms</i> angegeben.
    *
    * @return		Zeit für eine Verschaltung mit einem SIO-Dev.
    */
    public long getToutNext () {
        return lToutNext;
    }

    /**
     * Diese Methode erlaubt es den Zeitwert zu setzen, der als
     * gesamte Zeit zu einem Schleifentimeout eingeräumt
     * wird. Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewTout		Zeit bis zum Auftreten des Timeouts in Ms.
     */
    public void setToutAbort (long lNewTout) {
	// The field is named lToutAbo, while its accessors use the name ToutAbort.
	lToutAbo = lNewTout;
    }

    /**
     * Diese Methode erlaubt es den Zeitwert zu holen, der als
     * gesamte Zeit zu einem Schleifentimeout eingeräumt
     * wird. Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit bis zum Auftreten des Timeouts in Ms.
     */
    public long getToutAbort () {
	return lToutAbo;
    }

    /**
     * Diese Methode erlaubt es den Zeitwert zu setzen, der als
     * gesamte Zeit beim Receive für das Einlesen der Kommandos
     * des seriellen Ports verwendet werden soll.
     * Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewTout		Zeit in Ms.
     */
    public void setToutCleanUpRecv (long lNewTout) {
	lToutCleanUpRecv = lNewTout;
    }

    /**
     * Diese Methode erlaubt es den Zeitwert zu holen, der als
     * gesamte Zeit beim Receive für das Einlesen der Kommandos
     * des seriellen Ports verwendet werden soll.
     * Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit in Ms.
     */
    public long getToutCleanUpRecv () {
	return lToutCleanUpRecv;
    }

    /**
     * Diese Methode erlaubt es den Zeitwert zu setzen, der als
     * gesamte Zeit beim Send für das Einlesen der Kommandos
     * des seriellen Ports verwendet werden soll.
     * Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewTout		Zeit in Ms.
     */
    public void setToutCleanUpSend (long lNewTout) {
	lToutCleanUpSend = lNewTout;
    }

    /**
     * Diese Methode erlaubt es den Zeitwert zu holen, der als
     * gesamte Zeit beim Send für das Einlesen der Kommandos
     * des seriellen Ports verwendet werden soll.
     * Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit in Ms.
     */
    public long getToutCleanUpSend () {
	return lToutCleanUpSend;
    }

    /**
     * Diese Methode erlaubt es das CleanUp für die Recv/Send-Vorgänge
     * an- bzw. abzuschalten.
     *
     * @param bNewFlag		für An-/Abschalten
     */
    public void setUseCleanUp (boolean bNewFlag) {
	bUseCleanUp = bNewFlag;
    }

    /**
     * Diese Methode erlaubt es den Status des CleanUp für die
     * Recv/Send-Vorgänge in Erfahrung zu bringen.
     *
     * @return		<i>true</i> bei eingeschaltetem CleanUp
     */
    public boolean getUseCleanUp () {
	return bUseCleanUp;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu setzen,
     * der für das Warten vor dem Senden von Query-Blocks
     * gewartet werden sollte. Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewWait		Zeit für einen Wartevorgang in Ms.
     */
    public void setWaitBeforeQt (long lNewWait) {
	    lWaitBeforeQt = lNewWait;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu Liefern,
     * der für das Warten vor dem Senden von Query-Blocks
     * gewartet werden sollte. Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit für einen Wartevorgang in Ms.
     */
    public long getWaitBeforeQt () {
	    return lWaitBeforeQt;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu setzen,
     * der für das Warten zwischen dem Senden von Nutzzeichen
     * bei Query-Blocks gewartet werden sollte.
     * Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewWait		Zeit f\u00fcr einen Wartevorgang in Ms.
     */
    public void setWaitBetweenSendChrQt (long lNewWait) {
	    lWaitBetweenSendChrQt = lNewWait;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu Liefern,
     * der für das Warten zwischen dem Senden von Nutzzeichen
     * bei Query-Blocks gewartet werden sollte.
     * Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit für einen Wartevorgang in Ms.
     */
    public long getWaitBetweenSendChrQt () {
    	return lWaitBetweenSendChrQt;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu setzen,
     * der für das Warten vor dem Senden von Nachrichten,
     * die mit der B0-Sequenz abgeschlossen werden gewartet
     * werden soll. Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewWait		Zeit für einen Wartevorgang in Ms.
     */
    public void setWaitBeforeSb (long lNewWait) {
	    lWaitBeforeSb = lNewWait;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu Liefern,
     * der für das Warten vor dem Senden von Nachrichten,
     * die mit der B0-Sequenz abgeschlossen werden gewartet
     * werden soll. Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit für einen Wartevorgang in Ms.
     */
    public long getWaitBeforeSb () {
	    return lWaitBeforeSb;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu setzen,
     * der für das Warten vor dem Senden von allgemeine Kommando's
     * gewartet werden soll. Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewWait		Zeit für einen Wartevorgang in Ms.
     */
    public void setWaitBeforeCmd (long lNewWait) {
	    lWaitBeforeCmd = lNewWait;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert zu Liefern,
     * der für das Warten vor dem Senden von allgemeine
     * Kommando's gewartet werden soll. Die Meßwerte werden
     * in <i>ms</i> angegeben.
     *
     * @return		Zeit für einen Wartevorgang in Ms.
     */
    public long getWaitBeforeCmd () {
	    return lWaitBeforeCmd;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert f\u00fcr die Antwort des Meter's
     * auf ein Standard-Kommando (HEX W/R, BCD R, DCP, ...) zu setzen.
     * Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewTout	Zeit für einen Wartevorgang in Ms.
     */
    public void setToutCmdResp (long lNewTout) {
	    lToutCmdResp = lNewTout;
    }

    /**
     * Diese Methode erlaubt es, den Zeitwert für die Antwort des Meter's
     * auf ein Standard-Kommando (HEX W/R, BCD R, DCP, ...) zu holen.
     * Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit für einen Wartevorgang in Ms.
     */
    public long getToutCmdResp () {
	    return lToutCmdResp;
    }

    /**
     * Diese Methode erlaubt es, den verwendeten Wert für die Dauer des
     * Aussenden des BREAK-Signales auf den seriellen Ports einzutragen.
     * Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewTout	Zeit in ms für das Aktivieren der Leitung
     */
    public void setBreakDuration (long lNewTout) {
	    lBreakDuration = lNewTout;
    }

    /**
     * Diese Methode erlaubt es, den verwendeten Wert für die Dauer des
     * Aussenden des BREAK-Signales auf den seriellen Ports zu holen.
     * Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit in ms für das Aktivieren der Leitung
     */
    public long getBreakDuration () {
	    return lBreakDuration;
    }

    /**
     * Diese Methode erlaubt es, den verwendeten Wert für die Mindest-Wartezeit
     * zu setzen, gebraucht für einen Break zum Aufwecken eines
     * Meter.
     * Die Meßwerte werden in <i>ms</i> übergeben.
     *
     * @param lNewTout	Zeit in ms für die Hörphase des Meters
     */
    public void setBreakTrailer (long lNewTout) {
	    lBreakTrailer = lNewTout;
    }

    /**
     * Diese Methode erlaubt es, den verwendeten Wert für die Mindest-Wartezeit
     * in Erfahrung zu bringen, gebraucht für einen Break zum Aufwecken eines
     * Meter.
     * Die Meßwerte werden in <i>ms</i> angegeben.
     *
     * @return		Zeit in ms für die Hörphase des Meters
     */
    public long getBreakTrailer () {
	    return lBreakTrailer;
    }

    /**
     * Diese Methode erlaubt es, das als Folge zu sendende
     * Kommando mit der F\u00fcllphase als HEX-Zahl einzutragen.
     *
     * @param bytNewCmd		das Arbeitskommando des Meters
     */
    public void setClnCmdChr (byte bytNewCmd) {
	    bytClnCmdChr = bytNewCmd;
    }

    /**
     * Diese Methode erlaubt es, das als Folge gesendete
     * Kommando aus der F\u00fcllphase zu holen.
     *
     * @return		das Arbeitskommando des Meters
     */
    public byte getClnCmdChr () {
	    return bytClnCmdChr;
    }

    /**
     * Diese Methode erlaubt es, das im Kommandoaufbau
     * f\u00fcr notwendig gehaltene Z-Kommando vorzubereiten.
     *
     * @param bytNewCmd		Nummer des Unter-Kommandos
     */
    public void setClnCmdNum (byte bytNewCmd) {
	    bytClnCmdNum = bytNewCmd;
    }

    /**
     * Diese Methode erlaubt es, das im Kommandoaufbau
     * f\u00fcr notwendig gehaltene Z-Kommando zu holen.
     *
     * @return		Nummer des Unter-Kommandos
     */
    public byte getClnCmdNum () {
	    return bytClnCmdNum;
    }

    /**
     * Diese Methode erlaubt es, die im Kommandoaufbau
     * verwendete Adresse vorzubereiten.
     *
     * @param bytNewAdr		Adresse als BCD-/HEX-Zahl
     */
    public void setClnCmdAdr (byte[] bytNewAdr) {
	    // Stored by reference; the caller's array becomes the context's array.
	    bytClnCmdAdr = bytNewAdr;
    }

    /**
     * Diese Methode erlaubt es, die im Kommandoaufbau
     * verwendete Adresse zu holen.
     *
     * @return		Adresse als BCD-/HEX-Zahl
     */
    public byte[] getClnCmdAdr () {
	    return bytClnCmdAdr;
    }

    /**
     * Diese Methode erlaubt es, die im Kommandoaufbau
     * verwendeten Daten vorzubereiten.
     *
     * @param bytNewData	Daten f\u00fcr das Senden (HEX)
     */
    public void setClnCmdData (byte[] bytNewData) {
	    bytClnCmdData = bytNewData;
    }

    /**
     * Diese Methode erlaubt es, die im Kommandoaufbau
     * verwendeten Daten zu holen.
     *
     * @return 	    	Daten f\u00fcr das Senden (HEX)
     */
    public byte[] getClnCmdData () {
	    return bytClnCmdData;
    }

    /**
     * Diese Methode erlaubt es, die im Kommandoaufbau
     * verwendeten Einheiten-Kennzeichnungen vorzubereiten.
     *
     * @param bytNewUnit	Einheiten-Kennzeichnungen f\u00fcr das Senden (HEX)
     */
    public void setClnCmdUnit (byte[] bytNewUnit) {
	    bytClnCmdUnit = bytNewUnit;
    }

    /**
     * Diese Methode erlaubt es, die im Kommandoaufbau
     * verwendeten Einheiten-Kennzeichnungen zu holen.
     *
     * @return 	    	Einheiten-Kennzeichnungen f\u00fcr das Senden (HEX)
     */
    public byte[] getClnCmdUnit () {
	    return bytClnCmdUnit;
    }

    /**
     * Diese Methode erlaubt es, die Block-Größe f&uuml;r den
     * Empfang vorzubereiten; dieser Bereich muss nicht TPDU-Bereichen
     * entsprechen.
     *
     * @param nNewBlkSize		Größe in Bytes
     */
    public void setRecvBlkSize (int nNewBlkSize) {
	    // The value is taken as given. It becomes the upper byte count for each command-reply
	    // read.
	    nRecvBlkSize = nNewBlkSize;
    }

    /**
     * Diese Methode erlaubt es, die Block-Größe f&uuml;r den
     * Empfang von Meterantworten zu holen; dieser Bereich muss nicht
     * TPDU-Bereichen entsprechen.
     *
     * @return 	    	Größe in Bytes
     */
    public int getRecvBlkSize () {
	    return nRecvBlkSize;
    }

    // Zugriffsmethoden auf Zwischenergebnisse -----
    /**
     * Diese Methode erlaubt es, das Antworttelegramm des
     * Meters zu holen.
     *
     * @return		die Antworttelegramm in HEX
     */
    public byte[] getSrvRespLoad () {
	    // Returns the stored array itself, so changes by the caller alter the context.
	    return bytSrvResp;
    }

    /**
     * Diese Methode erlaubt es zu erfahren, ob das mit
     * R6 angesprochene oder das ohne R6 behandelte Gerät
     * ein ACK geschickt hat.
     *
     * @return		<i>true</i> bei ACK
     * 				<i>false</i> bei NAK
     */
    public boolean getSrvRespState () {
	    return bSrvResp;
    }

    /**
     * Diese Methode erlaubt es zu erfahren, ob die
     * mit BREAK und/oder R6 abgesetzte Nachricht bei
     * diesem Gerät mit der zwischendrin gesendeten Nachricht
     * quittiert wurde und dann eine physische Verbindung
     * nicht mehr besteht.
     *
     * @return		<i>true</i> bei Disconnect
     */
    public boolean getSrvClose () {
	    return bSrvClose;
    }

    /**
     * Diese Methode erlaubt es den Kennu f\u00fcr den
     * Herstellers aus der Identifikationsmeldung zu holen.
     *
     * @return 	    	Kennung des Herstellers
     */
    public byte[] getSrvMf () {
	    return bytSrvMf;
    }


    /**
     * Diese Methode erlaubt es die Identifikation des
     * Gerätes aus der Identifikationsmeldung zu holen.
     *
     * @return 	    	Identifikation des Gerätes
     */
    public byte[] getSrvId() {
	    return bytSrvId;
    }

}
