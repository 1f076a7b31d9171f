package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/**
 * Diese Klasse stellt die Verarbeitung des Befehils B0 für das Gerät
 * dar.
 */
public class EM7_ClnStateSendB0 implements ESM_State, EM7_Finals {
	// Variablen -----------------------------------
	private EM7_ClientKtxt clnKtxt = null;	// hier stehen die Infos
	/**
	 * Instance array whose BCC slot is rewritten before every send.
	 */
	private byte[] bytB0Seq = {
	    (byte)1,		// Start of Header
	    (byte)'B',		// Header
	    (byte)'0',		// Befehl
	    (byte)3,		// Ende des Frames
	    (byte)0			// BCC
	 };
	/**
	 * The BCC goes into position 4, calculated from index 1 so that SOH is left out.
	 */
	private static final int N_POS_BCC = 4;
	// Konstanten der Klasse -----------------------
	private static final String ERR_SIO_GLOBAL = "EM7_ClnStateSendB0.STR.0000_SioError";
	private static final String ERR_DONE_OK = "EM7_ClnStateSendB0.STR.0001_Okay";

	// Methoden --------------------------------------
	/**
	 * Klassenkonstruktor
	 * @param cK_asR	where to gather the information
	 */
	public EM7_ClnStateSendB0 (EM7_ClientKtxt cK_asR) {
		clnKtxt = cK_asR;
	}

	/**
	 * Methode zur Verarbeitung des '<i>sending B0</i>' Zustandes des
	 * Gerätes.
	 * @param stmKtxt		Kontext-Objekt der State-Machine
	 * @return			'success' or an errStr
	 * @throws Exception		SomeError
	 */
	public String doOneStep (ESM_StateKtxt stmKtxt) throws Exception {
		clnKtxt.addLogLine ("'EM7_ClnStateSendB0 ()' --> startet!");
		// The sleep is outside the try, so an interrupt leaves as InterruptedException instead of
		// being wrapped. Zero or negative skips it.
		if(0L < clnKtxt.lWaitBeforeCmd) {
			Thread.sleep (clnKtxt.lWaitBeforeCmd);
		}

		// BCC-Zeichen berechnen ---------------------------------------
		bytB0Seq[N_POS_BCC] = EMU_Tools.calcBCC (1, bytB0Seq, true);

		// Sende Kommando  an Gerät ----------------------
		try {
			clnKtxt.sioSend (bytB0Seq);
			// The pending-B0 flag is cleared here only when no ACK follows B0, and only after the
			// send succeeded.
			if (!clnKtxt.bAckFollowsB0) {
				clnKtxt.bMeterNeedsB0 = false;
			}
		}catch (Exception e) {
			throw new EM7_Exception (
			    new StringBuffer (ERR_SIO_GLOBAL)
			    .append(" -> ")
				.append(e.getMessage ())
			    .toString ()
			    );
		}
		clnKtxt.addLogLine ("'EM7_ClnStateSendB0 ()' <-- done!");
		return ERR_DONE_OK;
	}
	//******************************************************************
}
