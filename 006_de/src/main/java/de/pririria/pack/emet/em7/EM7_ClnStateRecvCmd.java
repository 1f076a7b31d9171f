package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/**
 * Diese Klasse stellt die Verarbeitung des gesendeten Teleograms im Rahmen
 * des Protokolls dar.
 */
public class EM7_ClnStateRecvCmd implements ESM_State, EM7_Finals {
	// Variablen -----------------------------------
	private EM7_ClientKtxt clnKtxt = null;	// hier sammeln wir die Infos

	// Konstanten aus dem Protokoll ----------------
	private static final int N_MIN_RECVD = 4;

	// Konstanten der Klasse -----------------------
	private static final String ERR_SIO_GLOBAL = "EM7_ClnStateRecvCmd.STR.0000_SioError";
	private static final String ERR_DONE_OK = "EM7_ClnStateRecvCmd.STR.0001_Okay";
	private static final String ERR_TO_SHORT = "EM7_ClnStateRecvCmd.STR.0002_RespToShort";
	private static final String ERR_BCC = "EM7_ClnStateRecvCmd.STR.0003_BccError";
	private static final String ERR_ABORT = "EM7_ClnStateRecvCmd.STR.0004_AbortReq";

	// Methoden --------------------------------------
	/**
	 * Klassenkonstruktor
	 * @param cK_asR	where to gather the information
	 */
	public EM7_ClnStateRecvCmd (EM7_ClientKtxt cK_asR) {
		clnKtxt = cK_asR;
	}

	/**
	 * Methode zur Verarbeitung des '<i>recvd command answer'</i> Zustandes des
	 * Gerätes.
	 * @param stmKtxt		Kontext-Objekt der State-Machine
	 * @return			'success' or an errStr
	 * @throws EM7_Exception	SomeError
	 */
	public String doOneStep (ESM_StateKtxt stmKtxt) throws EM7_Exception {
		// Lokale Variablen
		byte[] bytRecvCmd = new byte [0];
		byte[] bytRead;
		boolean bOnlyBCC = false;
		boolean bGotEnd = false;
		boolean bGotAckOrNak = false;
		// First chunk starts at index 1, skipping the leading frame character. Later chunks
		// continue the same frame and start at 0.
		int nStartCalcBcc = 1;	// erster Rahme enthält SOH in Bcc-Berechnung
		byte bytBccOri = 0;
		byte bytBccCalc = 0;
		int nReceived = 0;

		int n;
		boolean bDiscard = false;
		boolean bRestoreBcc = false;

		clnKtxt.addLogLine ("'EM7_ClnStateRecvCmd ()' --> startet!");
		try {
			// Each pass reads either a chunk up to ETX or, after a chunk that ended exactly on
			// ETX, the single BCC byte that follows.
			while(!bGotEnd) {
				if(bOnlyBCC) {
					// einfacher Block --> jetzt das BCC einlesen
					bytRead =
					    clnKtxt.sioRecv (
					        clnKtxt.lToutCmdResp,
					        clnKtxt.lToutNext,
					        (byte)0,	// NUL ist Endmarker von uns
					        (byte)0,	// keine Endemarkierung
					        false,		// noch nicht löschen
					        stmKtxt,
							1,		// min 1 Zeichen zurck
							1		// max 1 Zeichen zurck
					    );
					bGotEnd = true;
					bytBccOri = bytRead[0];
				} else {
					bytRead =
					    clnKtxt.sioRecv (
					        clnKtxt.lToutCmdResp,
					        clnKtxt.lToutNext,
					        (byte)3,		// ETX ist Endmarker
					        (byte)0,		// keine Endemarkierung
					        false,		// noch nicht löschen
					        stmKtxt,
							1,
							clnKtxt.nRecvBlkSize
					    );
					n = bytRead.length;
					if(n > 0) {
						if(0x03 == bytRead[n-1]) {
							// ETX ended this chunk, so the BCC has not arrived yet. The next pass
							// reads exactly one byte.
							bOnlyBCC = true;
						}
					}
					if(1 < n) {
						// ETX followed by one byte means that byte is the BCC and the frame is
						// complete.
						if(0x03 == bytRead[n-2]) {
							// ich habe mehr als SohB0 als Inhalt
							bGotEnd = true;
							bytBccOri = bytRead[n-1];
							// Zeroed so it adds nothing to the XOR. It is restored below so the
							// notifier and the buffer see the bytes as received.
							bytRead[n-1] = 0;
							bRestoreBcc = true;
						}
					}
					// Chunk results are XORed together, which matches one calculation over the
					// whole frame as long as the BCC is a plain XOR. For example, chunks giving
					// 0x12 and 0x34 combine to 0x26.
					bytBccCalc ^= EMU_Tools.calcBCC (nStartCalcBcc, bytRead, false);
					nStartCalcBcc = 0;	// wird nur für ersten Datenblock benötigt!
					if(bRestoreBcc) {
						// BCC zurückkopieren in die Liste
						bytRead[n-1] = bytBccOri;
					}
				}
				// 'data received' ist an die Konsole zu senden ...
				if(clnKtxt.em7IfNotifier != null) {
					// A true return keeps this chunk out of the stored reply, but its bytes still
					// count toward the length check.
					bDiscard = clnKtxt.em7IfNotifier.dataReceived (clnKtxt, bytRead);
				}

				// A first chunk starting with ACK (0x06) or NAK (0x15) ends reception. The length
				// and BCC checks are then skipped.
				if((nReceived == 0) &&
				    (1 <= bytRead.length) &&
				    ((0x06 == bytRead[0]) || (0x15 == bytRead[0]))) {
					// ACK / NAK als kurze Melder erkannt, nicht weiter warten
					bGotEnd = true;
					bGotAckOrNak = true;
				}

				// lese weiter und puffere vorerst
				nReceived += bytRead.length;
				// The buffer grows by copying the old content and the new chunk into a fresh
				// array.
				if(!bDiscard) {
					int nN = 0;
					n = bytRecvCmd.length + bytRead.length;
					byte[] bytHlp = new byte [n];

					for(n=0; n<bytRecvCmd.length; n++) {
						bytHlp[nN++] = bytRecvCmd[n];
					}
					for(n=0; n<bytRead.length; n++) {
						bytHlp[nN++] = bytRead[n];
					}
					bytRecvCmd = bytHlp;
				}
			}
			// evtl. ACK/NAK doch abfangen ----------------------------------------
			if(!bGotAckOrNak) {
				// Counts every received byte, discarded or not. Fewer than 4 is rejected.
				if(N_MIN_RECVD > nReceived) {
					throw new EM7_Exception (ERR_TO_SHORT);
				}
				if(clnKtxt.bUseBcc) {
					if(bytBccCalc != bytBccOri) {
						throw new EM7_Exception (ERR_BCC);
					}
				}
			}
		}
		catch (Exception e) {
			// The length and BCC exceptions thrown above are caught here too and get the SIO error
			// prefix.
			throw new EM7_Exception (
			    new StringBuffer (ERR_SIO_GLOBAL)
			    .append(" -> ")
				.append(e.getMessage ())
			    .toString ()
			    );
		}

		// bytSrvResp is replaced only on this path. After any exception it keeps the previous
		// reply.
		clnKtxt.addLogLine ("'EM7_ClnStateRecvDone ()' <-- done!");
		// jetzt aber noch das ausgeloggte zurueck --------------------------------------
		clnKtxt.bytSrvResp = bytRecvCmd;

		return ERR_DONE_OK;
	}
	//******************************************************************
}
