/*
 * Holds the tunable settings of a meter-reading client: retries, protocol number, time offsets,
 * device address, protocol flags, passwords, timeouts and waits, handshake control characters,
 * command fields and server results. Almost every method is a plain getter or setter, and
 * getStrUsedBaud turns the baud control character into readable text. The fields are protected,
 * and the state classes in this package read and write them directly (for example the clean-up
 * timeouts and bModNeedsHangUp). The setters are therefore not the only way values change.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_String;

public class EM7_ClientKtxtBase
extends EM7_SioHelper
implements EM7_Finals
{
	/**
	 * Defaults to one retry; the setter stores any int without a range check.
	 */
	protected int	nNumOfRetries				= 1;
	protected int	nProto						= 0;
	/**
	 * Both offsets default to constants from EM7_Finals, which this class implements.
	 */
	protected int	nTimeOffsetStandard			= DEF1107_N_TIME_OFFSET_STANDARD;
	protected int	nTimeOffsetSummer			= DEF1107_N_TIME_OFFSET_SUMMER;

	protected String	strGerAdr	= null;
	protected boolean		bUseBcc									= true;
	protected boolean		bUseBreak								= false;
	protected boolean		bSendB0AtEnd							= true;
	protected boolean		bAckFollowsB0							= true;

	protected boolean	bUseP1 = false;
	protected boolean	bUseP2 = false;

	/**
	 * bytPassPx starts as null, but setPassPx never stores null; it replaces null with an empty
	 * array. bytPassP5 keeps whatever it is given, null included.
	 */
	protected byte[]	bytPassPx	= null;
	protected byte[]	bytPassP5	= null;

	protected boolean	bUseR6 = false;

	protected long	lToutFirst				= 1500;
	protected long	lToutNext				= 1500;
	protected long	lWaitBeforeOpen			= 2000;
	protected long	lWaitBeforeQt			= 200;
	protected long	lWaitBeforeSb			= 50;
	protected long	lWaitBeforeCmd			= 2000;
	protected long	lWaitBetweenSendChrQt	= 20;

	protected long	lToutCmdResp	= 10000;
	protected long	lBreakDuration	= 500;
	protected long	lBreakTrailer	= 1500;

	/**
	 * All three characters default to 0x00. Traced through getStrUsedBaud, 0x00 gives index 0 -
	 * 0x30 = -48, so an unset baud character yields the out-of-range text.
	 */
	protected byte	bytQtProtCtrlChr	= 0x00;
	protected byte	bytQtModeCtrlChr	= 0x00;
	protected byte	bytQtBaudrateChr	= 0x00;

	/**
	 * No setters exist here for these fields or for the server response fields below. They are
	 * filled only by code that writes the protected fields, and their getters return null or false
	 * until then.
	 */
	protected byte[]	bytP0data	= null;
	protected byte[]	bytSrvId	= null;
	protected byte[]	bytSrvMf	= null;

	protected boolean	bSrvResp	= false;
	protected boolean	bSrvClose	= false;
	protected byte[]	bytSrvResp	= null;


	/**
	 * No initialisers: the byte fields start at 0 and the arrays at null until their setters are
	 * called.
	 */
	protected byte		bytClnCmdChr;
	protected byte		bytClnCmdNum;
	protected byte[]	bytClnCmdAdr;
	protected byte[]	bytClnCmdData;
	protected byte[]	bytClnCmdUnit;

	/**
	 * Flags read and cleared by the connection states. EM7_ClnStateModClose sets bModNeedsHangUp
	 * to false after a successful hang-up.
	 */
	protected boolean		bSioNeedsClose							= false;
	protected boolean		bModNeedsHangUp							= false;
	protected boolean		bMeterNeedsB0							= false;

	protected int	nRecvBlkSize			= 0x200;

	/**
	 * EM7_ClnStateCleanUp uses lToutCleanUpRecv as its receive timeout and lToutCleanUpSend as the
	 * required quiet gap before each B0 send and as the final pause. Both act as milliseconds
	 * there because they are passed to Thread.sleep.
	 */
	protected long	lToutAbo			= 30000;
	protected long	lToutCleanUpRecv	= 1500;
	protected long	lToutCleanUpSend	= 3000;
	protected boolean		bUseCleanUp	= false;

	/**
	 * Indexed by the baud character minus '0': '0' gives 300 Baud, and so on up to '7' giving
	 * 38400 Baud. Eight entries.
	 */
	private static final String[]	STR_BAUDTABLE	= new String [] {
																	"300 Baud",
																	"600 Baud",
																	"1200 Baud",
																	"2400 Baud",
																	"4800 Baud",
																	"9600 Baud",
																	"19200 Baud",
																	"38400 Baud"
																};
	public int getNNumOfRetries ()
	{
		return (nNumOfRetries);
	}

	public void setNNumOfRetries (final int nNewRetries)
	{
		nNumOfRetries	= nNewRetries;
	}

	public int getNProto ()
	{
		return (nProto);
	}

	public void setNProto (final int	nNewProto)
	{
		nProto	= nNewProto;
	}

	public int getNTimeOffsetStandard ()
	{
		return (nTimeOffsetStandard);
	}

	public void setNTimeOffsetStandard (final int	nNewOffset)
	{
		nTimeOffsetStandard	= nNewOffset;
	}

	public int getNTimeOffsetSummer ()
	{
		return (nTimeOffsetSummer);
	}

	public void setNTimeOffsetSummer (final int	nNewOffset)
	{
		nTimeOffsetSummer	= nNewOffset;
	}

	public String getGerAdr ()
	{
		return (strGerAdr);
	}

	/**
	 * Copies the text into a new String; null clears the address.
	 */
	public void setGerAdr (final String strNewAdr)
	{
		if (strNewAdr != null)
		{
			strGerAdr	= new String (strNewAdr);
		}
		else
		{
			strGerAdr	= null;
		}
	}

	/**
	 * Returns the raw control character, not its text; getStrUsedBaud does the mapping.
	 */
	public byte getBaudrateChr ()
	{
		return (bytQtBaudrateChr);
	}

	/**
	 * Example: character '5' (0x35) gives index 5, which is "9600 Baud". Any character outside
	 * '0'..'7' makes the array access throw. The catch then returns the resource message followed
	 * by the character in hex.
	 */
	public String getStrUsedBaud ()
	{
 		String	strReturn	= null;
 		int nIndex;
 		
		try
		{
	 		// Byte arithmetic is done in int, so a byte above 0x7F is negative and also lands in
	 		// the catch branch.
	 		nIndex	= (bytQtBaudrateChr - (byte)0x30);
			strReturn	= STR_BAUDTABLE [nIndex];
		}
		catch (Exception exp)
		{
			strReturn	= new StringBuffer (String.valueOf (EM7_ResTexte.getStringMw ("EM7_ClientKtxtBase.STR.ErrUsedBaudOutOfRange"))).append (EAO_String.toHexString (bytQtBaudrateChr)).toString ();
		}
		return (strReturn);
	}

	public boolean getUseBcc ()
	{
		return (bUseBcc);
	}

	public void setUseBcc (final boolean bNewMode)
	{
		bUseBcc	= bNewMode;
	}

	public boolean getUseBreak ()
	{
		return (bUseBreak);
	}

	public void setUseBreak (final boolean bNewMode)
	{
		bUseBreak	= bNewMode;
	}

	public boolean getSendB0AtEnd ()
	{
		return (bSendB0AtEnd);
	}

	public void setSendB0AtEnd (final boolean	bNewMode)
	{
		bSendB0AtEnd	= bNewMode;
	}

	public boolean getAckFollowsB0 ()
	{
		return (bAckFollowsB0);
	}

	public void setAckFollowsB0 (final boolean	bNewMode)
	{
		bAckFollowsB0	= bNewMode;
	}

	public boolean getUseP1 ()
	{
		return (bUseP1);
	}

	public void setUseP1 (final boolean	bNewMode)
	{
		bUseP1	= bNewMode;
	}

	public boolean getUseP2 ()
	{
		return (bUseP2);
	}

	public void setUseP2 (final boolean	bNewMode)
	{
		bUseP2	= bNewMode;
	}

	public byte [] getPassPx ()
	{
		return (bytPassPx);
	}

	/**
	 * A non-null array is kept by reference, so later changes the caller makes to it are visible
	 * here.
	 */
	public void setPassPx (final byte [] bytNewPass)
	{
		if (bytNewPass == null)
		{
			bytPassPx	= new byte [0];
		}
		else
		{
			bytPassPx	= bytNewPass;
		}
	}

	public byte [] getPassP5 ()
	{
		return (bytPassP5);
	}

	/**
	 * Stored as given, null included, unlike setPassPx.
	 */
	public void setPassP5 (final byte [] bytNewPass)
	{
		bytPassP5	= bytNewPass;
	}

	public boolean getUseR6 ()
	{
		return (bUseR6);
	}

	public void setUseR6 (final boolean	bNewMode)
	{
		bUseR6	= bNewMode;
	}

	public long getToutFirst ()
	{
		return (lToutFirst);
	}

	public void setToutFirst (final long lNewTout)
	{
		lToutFirst	= lNewTout;
	}

	public long getToutNext ()
	{
		return (lToutNext);
	}

	public void setToutNext (final long lNewTout)
	{
		lToutNext	= lNewTout;
	}

	/**
	 * The "Abort" accessors map to the field lToutAbo.
	 */
	public long getToutAbort ()
	{
		return (lToutAbo);
	}

	public void setToutAbort (final long lNewTout)
	{
		lToutAbo	= lNewTout;
	}

	public long getToutCleanUpRecv ()
	{
		return (lToutCleanUpRecv);
	}

	public void setToutCleanUpRecv (final long lNewTout)
	{
		lToutCleanUpRecv	= lNewTout;
	}

	public long getToutCleanUpSend ()
	{
		return (lToutCleanUpSend);
	}

	public void setToutCleanUpSend (final long lNewTout)
	{
		lToutCleanUpSend	= lNewTout;
	}

	public boolean getUseCleanUp ()
	{
		return (bUseCleanUp);
	}

	public void setUseCleanUp (final boolean	bNewState)
	{
		bUseCleanUp	= bNewState;
	}

	public long getWaitBeforeOpen ()
	{
		return (lWaitBeforeOpen);
	}

	public void setWaitBeforeOpen (final long lNewWait)
	{
		lWaitBeforeOpen	= lNewWait;
	}

	public long getWaitBeforeQt ()
	{
		return (lWaitBeforeQt);
	}

	public void setWaitBeforeQt (final long lNewWait)
	{
		lWaitBeforeQt	= lNewWait;
	}

	public long getWaitBetweenSendChrQt ()
	{
		return (lWaitBetweenSendChrQt);
	}

	public void setWaitBetweenSendChrQt (final long lNewWait)
	{
		lWaitBetweenSendChrQt	= lNewWait;
	}

	public long getWaitBeforeSb ()
	{
		return (lWaitBeforeSb);
	}

	public void setWaitBeforeSb (final long lNewWait)
	{
		lWaitBeforeSb	= lNewWait;
	}

	public long getWaitBeforeCmd ()
	{
		return (lWaitBeforeCmd);
	}

	public void setWaitBeforeCmd (final long lNewWait)
	{
		lWaitBeforeCmd	= lNewWait;
	}

	public long getToutCmdResp ()
	{
		return (lToutCmdResp);
	}

	public void setToutCmdResp (final long	lNewTout)
	{
		lToutCmdResp	= lNewTout;
	}

	public long getBreakDuration ()
	{
		return (lBreakDuration);
	}

	public void setBreakDuration (final long	lNewTout)
	{
		lBreakDuration	= lNewTout;
	}

	public long getBreakTrailer ()
	{
		return (lBreakTrailer);
	}

	public void setBreakTrailer (final long	lNewTout)
	{
		lBreakTrailer	= lNewTout;
	}

	public byte getClnCmdChr ()
	{
		return (bytClnCmdChr);
	}

	public void setClnCmdChr (final byte bytNewCmd)
	{
		bytClnCmdChr	= bytNewCmd;
	}

	public byte getClnCmdNum ()
	{
		return (bytClnCmdNum);
	}

	public void setClnCmdNum (final byte bytNewCmd)
	{
		bytClnCmdNum	= bytNewCmd;
	}

	public byte [] getClnCmdAdr ()
	{
		return (bytClnCmdAdr);
	}

	/**
	 * This and the other command-array setters keep the caller's array by reference, without
	 * copying.
	 */
	public void setClnCmdAdr (final byte[] bytNewAdr)
	{
		bytClnCmdAdr	= bytNewAdr;
	}

	public byte [] getClnCmdData ()
	{
		return (bytClnCmdData);
	}

	public void setClnCmdData (final byte[] bytNewData)
	{
		bytClnCmdData	= bytNewData;
	}

	public int getRecvBlkSize ()
	{
		return (nRecvBlkSize);
	}

	public void setRecvBlkSize (final int nNewBlkSize)
	{
		nRecvBlkSize	= nNewBlkSize;
	}

	public byte [] getClnCmdUnit ()
	{
		return (bytClnCmdUnit);
	}

	public void setClnCmdUnit (final byte[] bytNewUnit)
	{
		bytClnCmdUnit	= bytNewUnit;
	}

	/**
	 * Returns the response payload; getSrvRespState returns the separate flag that tells whether a
	 * response was recorded.
	 */
	public byte [] getSrvRespLoad ()
	{
		return (bytSrvResp);
	}

	public boolean getSrvRespState ()
	{
		return (bSrvResp);
	}

	public boolean getSrvClose ()
	{
		return (bSrvClose);
	}

	public byte [] getSrvMf ()
	{
		return (bytSrvMf);
	}

	public byte [] getSrvId ()
	{
		return (bytSrvId);
	}

}
