package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/**
 * Diese Klasse stellt die Verarbeitung der Kommando's
 * für die Passwort-Verarbeitung dar.
 * Nach den R6 und dem Behelfspasswort ist ACK/NAK
 * zu erwarten, nach dem Standard-Passwort das
 * Einloggstatus-Feld oder ACK/NAK.
 */
public class EM7_ClnStateRecvPx implements ESM_State, EM7_Finals {
	// Variablen -----------------------------------
	private EM7_ClientKtxt clnKtxt = null; 	// hier sammeln wir Infos

	// Konstanten ----------------------------------
	private static final int N_MINTORECV = 1;
	/**
	 * A reply is either a lone ACK or NAK, or a four-byte status field ending in its BCC.
	 */
	private static final int N_MAXTORECV = 4;

	// Konstanten der Klasse -----------------------
	private static final String ERR_SIO_GLOBAL = "EM7_ClnStateRecvPx.STR.0000_SioError";
	private static final String ERR_DONE_OK = "EM7_ClnStateRecvPx.STR.0001_Okay";
	private static final String ERR_BCC = "EM7_ClnStateRecvPx.STR.0002_BccError";


	// Methoden --------------------------------------
	/**
	 * Klassenkonstruktor.
	 *
	 * @param cK_asR	where to gather the information
	 */
	public EM7_ClnStateRecvPx (
	    EM7_ClientKtxt cK_asR
	    ) {
		clnKtxt = cK_asR;
	}

	/**
	 * Methode zur Verarbeitung des '<i>receiving Px-reply'</i> Zustandes des
	 * Gerätes.
	 * @param stmKtxt	Kontext-Objekt der State-Machine
	 * @return			'success' or an errStr
	 * @throws EM7_Exception		SomeError
	 */
	public String doOneStep (ESM_StateKtxt stmKtxt) throws EM7_Exception {
		clnKtxt.addLogLine ("'EM7_ClnStateRecvPx ()' --> startet!");
		try {
			byte[] bytRecvPx =
			    clnKtxt.sioRecv (
			        clnKtxt.lToutFirst,
			        clnKtxt.lToutNext,
			        (byte)3,		// ETX ist Endmarker
			        (byte)0,		// keine Endemarkierung
			        false,		// noch nicht löschen
			        stmKtxt,
					N_MINTORECV,
					N_MAXTORECV
			    );
			// Replies of 2 or 3 bytes match neither branch below and leave bSrvResp and bSrvClose
			// as they were.
			int n = bytRecvPx.length;
			// Four bytes means a status field. It is taken as a refusal with the device dropping
			// the connection.
			if(n == N_MAXTORECV) {
				// Status-Feld gefunden --> BCC checken
				byte bytBCC_Ori = bytRecvPx[n-1];
				// Zeroed so the received BCC does not count toward the new one. It is not restored
				// afterwards.
				bytRecvPx[n-1] = 0;
				byte bytBCC_New = EMU_Tools.calcBCC (1, bytRecvPx, true);
				if(bytBCC_Ori != bytBCC_New) {
					throw new Exception (ERR_BCC);
				}
				clnKtxt.bSrvResp = false;
				clnKtxt.bSrvClose = true;
			}
			// Any single byte other than ACK counts as NAK.
			if(n == N_MINTORECV) {
				// alle Autorisationsprobleme werden als simples NAK oder ACK hoch gereicht
				if(0x06 == bytRecvPx[0]) {
					clnKtxt.bSrvResp = true;
				} else {
					// NAK --> "normaler" Weg
					clnKtxt.bSrvResp = false;
				}
				clnKtxt.bSrvClose = false;
			}
		}
		catch (Exception e) {
			// The BCC mismatch thrown above also ends up here with the SIO error prefix.
			throw new EM7_Exception (
			    new StringBuffer (ERR_SIO_GLOBAL)
			    .append(" -> ")
				.append(e.getMessage ())
			    .toString ()
			    );
		}
		clnKtxt.addLogLine ("'EM7_ClnStateRecvPx ()' <-- done!");
		return ERR_DONE_OK;
	}
	//******************************************************************
}
