/*
 * Drains a serial line and then sends a B0 sequence at falling baud rates, one small step per
 * call, under a state machine. Progress lives in instance fields across calls. While the step is
 * not finished, it moves the context's state number back by one. Each step either tries a receive
 * or, after a quiet period, switches the baud rate and sends B0. After the last rate, or once data
 * arrived before any B0 went out, it restores the settings it changed and sets the port to the
 * rate chosen by nOpenBaud.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateCleanUp
implements ESM_State, EM7_Finals
{
	/**
	 * The shared context; this state reads and writes its protected fields directly.
	 */
	private EM7_ClientKtxt	clnKtxt			= null;
	/**
	 * -1 means not started. Initialisation runs only while it holds -1, and nothing here sets it
	 * back.
	 */
	private long			lTsLastAction	= -1;
	private boolean			bDoneRecv		= false;
	private boolean			bCleanedUp		= false;
	private boolean			bOriUseWaitBeforeSendChr = false;
	/**
	 * Set when data arrives before the first B0 is sent. From then on the send phase never sends
	 * and finishes the clean-up instead.
	 */
	private boolean			bDontSendB0		= false;
	private boolean			bBeforeSendB0	= true;
	/**
	 * Index of the next rate in N_BAUDTABLE. The table has seven entries, so at most seven B0
	 * sends happen.
	 */
	private int				nNextB0Baud		= 0;

	private static final int[] N_BAUDTABLE =
								{
									19200,
									 9600,
									 4800,
									 2400,
									 1200,
									  600,
									  300
								} ;

	// SOH 'B' '0' ETX BCC
	private byte[] bytB0Seq =
						{
							0x01,
							0x42,
							0x30,
							0x03,
							(byte)0x00
						} ;
	/**
	 * Slot of the check byte. It is filled at start by EMU_Tools.calcBCC before any send.
	 */
	private static final int N_POS_BCC		= 4;


	private static final String ERR_DONE_OK		= "EM7_ClnStateCleanUp.STR.0001_Okay";
	private static final String ERR_BAUDRATE	= "EM7_ClnStateCleanUp.STR.0001_SetBaudrate";
	public EM7_ClnStateCleanUp (final EM7_ClientKtxt cK_asR)
	{
		clnKtxt	= cK_asR;
	}

	public String doOneStep (final ESM_StateKtxt	stmKtxt)
	throws EM7_Exception
	{
		// First call: reset all progress flags, compute the BCC, and switch off the per-character
		// send wait for the whole clean-up. The wait setting is saved so it can be restored at the
		// end.
		if (lTsLastAction == -1)
		{
			clnKtxt.addLogLine ("'EM7_ClnStateCleanUp ()' --> startet '1107-Clean-Up-Server'!");
			lTsLastAction				= System.currentTimeMillis ();
			bDoneRecv					= false;
			bCleanedUp					= false;
			bDontSendB0					= false;
			bBeforeSendB0				= true;
			nNextB0Baud					= 0;
			bytB0Seq [N_POS_BCC]		= EMU_Tools.calcBCC (1, bytB0Seq, true);
			bOriUseWaitBeforeSendChr	= clnKtxt.bUseWaitBeforeSendChr;
			clnKtxt.bUseWaitBeforeSendChr	= false;
		}
		if (! bDoneRecv)
		{
			try
			{
				// A non-null result means something arrived before the timeout. Receive phase
				// stays active, and the call sleeps a tenth of the timeout: 150 ms with the 1500
				// default.
				if (clnKtxt.sioRecv (
										clnKtxt.lToutCleanUpRecv,
										clnKtxt.lToutCleanUpRecv,
										CONST_ETX,
										(byte)0x00,
										false,
										stmKtxt
									) != null
					)
				{
					lTsLastAction	= System.currentTimeMillis ();
					Thread.sleep (clnKtxt.lToutCleanUpRecv / 10);
					bDontSendB0		= bBeforeSendB0;
				}
				else
				{
					// A quiet line, or any receive exception, moves the next call to the send
					// phase.
					bDoneRecv	= true;
				}
			}
			catch (Exception exp)
			{
				bDoneRecv	= true;
			}
		}
		else
		{
			try
			{
				// Sends only once lToutCleanUpSend ms have passed since the last activity (3000 by
				// default) and sending is not blocked. Each send re-enters the receive phase so
				// any reply is drained first.
				if (
						(clnKtxt.lToutCleanUpSend <= (System.currentTimeMillis () - lTsLastAction))
						&& (! bDontSendB0)
					)
				{
					lTsLastAction		= System.currentTimeMillis ();
					bBeforeSendB0		= false;
					bDoneRecv			= false;

					// Rates go 19200, 9600 and so on down to 300. After the seventh send, the next
					// eligible call sets bCleanedUp instead.
					if (N_BAUDTABLE.length > nNextB0Baud)
					{
						clnKtxt.getEcoSio ().setBaudrate (new Integer (N_BAUDTABLE [nNextB0Baud++]));

						clnKtxt.sioSend (bytB0Seq);
					}
					else
					{
						bCleanedUp	= true;
					}
				}
				else
				{
					// While waiting, sleep a tenth of the send timeout. If sending is blocked,
					// this ends the clean-up at once.
					Thread.sleep (clnKtxt.lToutCleanUpSend / 10);
					bCleanedUp	= bDontSendB0;
				}
			}
			catch (Exception exp)
			{
				bCleanedUp	= true;
			}
		}
		
		// Finished: restore the saved wait flag, pause for the full send timeout, then set the
		// rate from nOpenBaud. Values 0 and 1 both give 300, 2 to 10 give 600 to 115200, and any
		// other value throws EM7_Exception. Not finished: the state number is decremented so this
		// state runs again.
		if (bCleanedUp)
		{
			clnKtxt.addLogLine ("'EM7_ClnStateCleanUp ()' <-- done!");
			clnKtxt.bUseWaitBeforeSendChr	= bOriUseWaitBeforeSendChr;

			try
			{
				Thread.sleep (clnKtxt.lToutCleanUpSend);
			}
			catch (Exception exp)
			{
			}
			switch (clnKtxt.nOpenBaud)
			{
				case (0)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (300));
								break;
							}
				case (1)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (300));
								break;
							}
				case (2)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (600));
								break;
							}
				case (3)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (1200));
								break;
							}
				case (4)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (2400));
								break;
							}
				case (5)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (4800));
								break;
							}
				case (6)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (9600));
								break;
							}
				case (7)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (19200));
								break;
							}
				case (8)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (38400));
								break;
							}
				case (9)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (57600));
								break;
							}
				case (10)	:
							{
								clnKtxt.getEcoSio ().setBaudrate (new Integer (115200));
								break;
							}
				default		: throw new EM7_Exception (EMU_Tools.getResText (ERR_BAUDRATE, null));
			}
		}
		else		stmKtxt.setState (stmKtxt.getState () - 1);

		// Every call that does not throw returns the okay key, whether or not clean-up has
		// finished.
		return (ERR_DONE_OK);
	}

}
