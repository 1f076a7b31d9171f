/*
 * Runs in one step: if the context says the modem needs hanging up, it calls runHangUp(false) and
 * clears that flag. Otherwise it returns the no-hang-up key without touching the line. A hang-up
 * failure is rethrown as EM7_Exception carrying the error key and the cause message. The flag then
 * stays set, so running this step again repeats the attempt.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateModClose
implements ESM_State
{
	private EM7_ClientKtxt	clnKtxt	= null;
	private static final String ERR_SIO_GLOBAL	= "EM7_ClnStateModClose.STR.0000_SioError";
	private static final String ERR_DONE_OK		= "EM7_ClnStateModClose.STR.0001_Okay";
	private static final String ERR_DONE_NO_HUP	= "EM7_ClnStateModClose.STR.0002_NoHangUp";

	public EM7_ClnStateModClose (final EM7_ClientKtxt cK_asR)
	{
		clnKtxt	= cK_asR;
	}

	public String doOneStep (final ESM_StateKtxt	stmKtxt)
	throws EM7_Exception
	{
		clnKtxt.addLogLine ("'EM7_ClnStateModClose ()' --> startet!");

		if (clnKtxt.bModNeedsHangUp)
		{
			try
			{
				clnKtxt.runHangUp (false);

				clnKtxt.bModNeedsHangUp	= false;
			}
			catch (Exception exp)
			{
				throw new EM7_Exception (new StringBuffer (ERR_SIO_GLOBAL).append (" -> ").append (exp.getMessage ()).toString ());
			}
		}
		else
		{
			clnKtxt.addLogLine ("'EM7_ClnStateModClose ()' <-- nothing to do!");

			return (ERR_DONE_NO_HUP);
		}
		clnKtxt.addLogLine ("'EM7_ClnStateModClose ()' <-- done!");

		return (ERR_DONE_OK);
	}

}
