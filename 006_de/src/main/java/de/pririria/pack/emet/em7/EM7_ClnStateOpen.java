package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

/**
 * Diese Klasse sendet die Öffnungssequenz, ggf. mit
 * der Geräteadresse, an das Gerät.
 */
public class EM7_ClnStateOpen implements ESM_State {
   // Variablen -----------------------------------
	private EM7_ClientKtxt clnKtxt = null;
	/**
	 * The opening request is "/?", then the optional device address, then "!" CR LF. Without an
	 * address it is "/?!" CR LF.
	 */
	private String strOpenSeqBeg = "/?";
	private String strOpenSeqEnd = "!\r\n";

	// Konstanten ----------------------------------
	private static final String ERR_SIO_GLOBAL = "EM7_ClnStateOpen.STR.0000_SioError";
	private static final String ERR_DONE_OK = "EM7_ClnStateOpen.STR.0001_Okay";

	// Methoden --------------------------------------
	/**
	 * Klassenkonstruktor
	 * @param cK_asR	where to gather the information
	 */
	public EM7_ClnStateOpen (EM7_ClientKtxt cK_asR) {
		clnKtxt = cK_asR;
	}

	/**
	 * Methode zur Verarbeitung des '<i>opening'</i> Zustandes des
	 * Gerätes.
	 * @param	stmKtxt	Kontext-Objekt der State-Machine
	 * @return			'success' or an errStr
	 * @throws EM7_Exception		SomeError
	 */
	public String doOneStep (ESM_StateKtxt stmKtxt) throws EM7_Exception {
		clnKtxt.addLogLine ("'EM7_ClnStateOpen ()' --> startet '1107-Opening'!");
		String strOpenSeq;

		// Öffnungs-String ensemblieren --------------
		if(clnKtxt.strGerAdr != null) {
			strOpenSeq =
			    new String (
			        new StringBuffer (strOpenSeqBeg)
					.append(clnKtxt.strGerAdr)
					.append(strOpenSeqEnd)
			        .toString ()
			    );
		} else {
			strOpenSeq =
			    new String (
			        new StringBuffer (strOpenSeqBeg)
					.append(strOpenSeqEnd)
			        .toString ()
			    );
        }
		// Sende Adresse zu Gerät --------------------
		try {
			// getBytes uses the platform default charset, so the address has to be plain ASCII to
			// go out byte for byte.
			clnKtxt.sioSend (strOpenSeq.getBytes ());
		}
		catch (Exception e) {
			// Any send failure becomes an EM7_Exception whose text starts with the resource key,
			// followed by the original message.
			throw new EM7_Exception (
			    new StringBuffer (ERR_SIO_GLOBAL)
			    .append(" -> ")
				.append(e.getMessage ())
			    .toString ()
			    );
		}
		clnKtxt.addLogLine ("'EM7_ClnStateOpen ()' <-- done!");
		// Returns the resource key of the success text, not a translated message.
		return ERR_DONE_OK;
	}
}
