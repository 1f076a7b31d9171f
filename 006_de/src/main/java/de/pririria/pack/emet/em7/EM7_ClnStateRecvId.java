package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/**
 * Diese Klasse holt sich die MF- bzw. BaudrateID aus
 * der Identifikationsmeldung des Gerätes.
 */
public class EM7_ClnStateRecvId implements ESM_State, EM7_Finals {
   // Variablen -----------------------------------
	private EM7_ClientKtxt clnKtxt = null;

	// Konstanten ----------------------------------
	private static final int N_POS_MF = 1;
	private static final int N_ANZ_MF = 3;
	/**
	 * Layout: byte 0 is the start character, 1..3 the manufacturer, 4 the baud character, and 5 up
	 * to the trailing CR LF the identification.
	 */
	private static final int N_POS_BAUD = 4;
	private static final int N_POS_ID= 5;
	private static final int N_REV_POS_ID_END = 2;
	/**
	 * Seven bytes is the shortest layout: start, three manufacturer bytes, baud character, CR and
	 * LF, giving an empty identification.
	 */
	private static final int N_MIN_SIZE = 7;

	private static final String ERR_SIO_GLOBAL = "EM7_ClnStateRecvId.STR.0000_SioError";
	private static final String ERR_DONE_OK = "EM7_ClnStateRecvId.STR.0001_Okay";
	private static final String ERR_TO_SHORT = "EM7_ClnStateRecvId.STR.0002_RespToShort";

	// Methoden --------------------------------------
	/**
	 * Klassenkonstruktor
	 * @param cK_asR	where to gather the information
	 */
	public EM7_ClnStateRecvId (EM7_ClientKtxt cK_asR) {
		clnKtxt = cK_asR;
	}

	/**
	 * Methode zur Verarbeitung des '<i>receiving identification'</i> Zustandes des
	 * Gerätes.
	 * @param stmKtxt	Kontext-Objekt der State-Machine
	 * @return			'success' or an errStr
	 * @throws EM7_Exception		SomeError
	 */
	public String doOneStep (ESM_StateKtxt stmKtxt) throws EM7_Exception {
		clnKtxt.addLogLine ("'EM7_ClnStateRecvId ()' --> startet!");

		try {
			byte[] bytRecvId =
			    clnKtxt.sioRecv (
			        clnKtxt.lToutFirst,
			        clnKtxt.lToutNext,
			        (byte)13,	// CR
			        (byte)10,	// LF
			        true,	// Löschen
			        stmKtxt
			    );
			// Checked before any context field is written, so a short reply leaves them untouched.
			if(N_MIN_SIZE > bytRecvId.length) {
				throw new Exception (ERR_TO_SHORT);
			}
			// lese Baudrate ---------------------------------
			clnKtxt.bytQtBaudrateChr = bytRecvId[N_POS_BAUD];

			// lese Hersteller-Kennung -----------------------
			int n;
			clnKtxt.bytSrvMf = new byte [N_ANZ_MF];
			for(n=0; n<N_ANZ_MF; n++) {
				clnKtxt.bytSrvMf[n] = bytRecvId[N_POS_MF + n];
			}

			// lese Variables ---------------------------------
			n = bytRecvId.length - N_REV_POS_ID_END - N_POS_ID;
			// lese Geräte-Identifikation
			clnKtxt.bytSrvId = new byte [n];

			// Example: a 20-byte reply gives 20 - 2 - 5 = 13 identification bytes, positions 5 to
			// 17.
			for(n=0; n<clnKtxt.bytSrvId.length; n++) {
				clnKtxt.bytSrvId[n] = bytRecvId [N_POS_ID + n];
			}
		}
		catch (Exception e) {
			// The too-short exception is caught here and comes out with the SIO error prefix.
			throw new EM7_Exception (
			    new StringBuffer (ERR_SIO_GLOBAL)
			    .append(" -> ")
				.append(e.getMessage ())
			    .toString ()
			    );
		}

		clnKtxt.addLogLine ("'EM7_ClnStateRecvId ()' <-- done!");
		return ERR_DONE_OK;
	}
}
