/*
 * Extends the settings holder with a notifier reference and a method that writes the current
 * protocol settings to the log. The notifier is only stored and returned here. addSettingsToLog
 * reads the inherited protected fields directly and emits one labelled line per setting.
 */
package de.pririria.pack.emet.em7;

public class EM7_ClientKtxt
extends EM7_ClientKtxtBase
{
	/**
	 * Starts as null and stays null until setIfNotifier is called, so callers of getIfNotifier
	 * must be ready for null.
	 */
	protected EM7_IfNotifier	em7IfNotifier	= null;

	public EM7_IfNotifier getIfNotifier ()
	{
		return (em7IfNotifier);
	}

	/**
	 * Stores the reference as given; passing null clears it.
	 */
	public void setIfNotifier (final EM7_IfNotifier	newNotifier)
	{
		em7IfNotifier	= newNotifier;
	}

	/**
	 * Writes a header line and then one line per setting in a fixed, padded label format. Not
	 * every field is listed: nNumOfRetries and lWaitBeforeOpen from the base class do not appear.
	 * A new setting therefore needs its own line here to show up in the log.
	 */
	public void addSettingsToLog ()
	{
		addLogLine ("'EM7_ClientKtxt () --> settings ...");
		// Booleans and numbers go through StringBuffer.append, so they print as true/false or as
		// plain decimal.
		addLogLine (new StringBuffer (" '...bAckFollowsB0'         =  ").append (bAckFollowsB0).toString ());
		addLogLine (new StringBuffer (" '...bMeterNeedsB0'         =  ").append (bMeterNeedsB0).toString ());
		addLogLine (new StringBuffer (" '...bModNeedsHangUp'       =  ").append (bModNeedsHangUp).toString ());
		addLogLine (new StringBuffer (" '...bSendB0AtEnd'          =  ").append (bSendB0AtEnd).toString ());
		addLogLine (new StringBuffer (" '...bSioNeedsClose'        =  ").append (bSioNeedsClose).toString ());
		addLogLine (new StringBuffer (" '...bUseBcc'               =  ").append (bUseBcc).toString ());
		addLogLine (new StringBuffer (" '...bUseBreak'             =  ").append (bUseBreak).toString ());
		addLogLine (new StringBuffer (" '...bUseCleanUp'           =  ").append (bUseCleanUp).toString ());
		addLogLine (new StringBuffer (" '...bUseP1'                =  ").append (bUseP1).toString ());
		addLogLine (new StringBuffer (" '...bUseP2'                =  ").append (bUseP2).toString ());
		addLogLine (new StringBuffer (" '...bUseR6'                =  ").append (bUseR6).toString ());
		addLogLine (new StringBuffer (" '...bSrvClose'             =  ").append (bSrvClose).toString ());
		addLogLine (new StringBuffer (" '...bSrvResp'              =  ").append (bSrvResp).toString ());
		// Single bytes, byte arrays and the address string are routed through toLogString instead
		// of being appended raw. A raw byte would append as a signed decimal, and a raw array
		// would print only its object identity.
		addLogLine (new StringBuffer (" '...bytClnCmdAdr'          =  ").append (toLogString (bytClnCmdAdr)).toString ());
		addLogLine (new StringBuffer (" '...bytClnCmdChr'          =  ").append (toLogString (bytClnCmdChr)).toString ());
		addLogLine (new StringBuffer (" '...bytClnCmdData'         =  ").append (toLogString (bytClnCmdData)).toString ());
		addLogLine (new StringBuffer (" '...bytClnCmdNum'          =  ").append (toLogString (bytClnCmdNum)).toString ());
		addLogLine (new StringBuffer (" '...bytClnCmdUnit'         =  ").append (toLogString (bytClnCmdUnit)).toString ());
		addLogLine (new StringBuffer (" '...bytP0data'             =  ").append (toLogString (bytP0data)).toString ());
		addLogLine (new StringBuffer (" '...bytPassP5'             =  ").append (toLogString (bytPassP5)).toString ());
		addLogLine (new StringBuffer (" '...bytPassPx'             =  ").append (toLogString (bytPassPx)).toString ());
		addLogLine (new StringBuffer (" '...bytQtBaudrateChr'      =  ").append (toLogString (bytQtBaudrateChr)).toString ());
		addLogLine (new StringBuffer (" '...bytQtModeCtrlChr'      =  ").append (toLogString (bytQtModeCtrlChr)).toString ());
		addLogLine (new StringBuffer (" '...bytQtProtCtrlChr'      =  ").append (toLogString (bytQtProtCtrlChr)).toString ());
		// Here and in the next two lines, the label says "Serv" while the fields are bytSrvId,
		// bytSrvMf and bytSrvResp. Search the log using the label spelling.
		addLogLine (new StringBuffer (" '...bytServId'             =  ").append (toLogString (bytSrvId)).toString ());
		addLogLine (new StringBuffer (" '...bytServMf'             =  ").append (toLogString (bytSrvMf)).toString ());
		addLogLine (new StringBuffer (" '...bytServResp'           =  ").append (toLogString (bytSrvResp)).toString ());
		// Timing values are printed raw, with no unit attached.
		addLogLine (new StringBuffer (" '...lBreakDuration'        =  ").append (lBreakDuration).toString ());
		addLogLine (new StringBuffer (" '...lBreakTrailer'         =  ").append (lBreakTrailer).toString ());
		addLogLine (new StringBuffer (" '...lToutAbo'              =  ").append (lToutAbo).toString ());
		addLogLine (new StringBuffer (" '...lToutCleanUpRecv'      =  ").append (lToutCleanUpRecv).toString ());
		addLogLine (new StringBuffer (" '...lToutCleanUpSend'      =  ").append (lToutCleanUpSend).toString ());
		addLogLine (new StringBuffer (" '...lToutCmdResp'          =  ").append (lToutCmdResp).toString ());
		addLogLine (new StringBuffer (" '...lToutFirst'            =  ").append (lToutFirst).toString ());
		addLogLine (new StringBuffer (" '...lToutNext'             =  ").append (lToutNext).toString ());
		addLogLine (new StringBuffer (" '...lWaitBeforeCmd'        =  ").append (lWaitBeforeCmd).toString ());
		addLogLine (new StringBuffer (" '...lWaitBeforeQt'         =  ").append (lWaitBeforeQt).toString ());
		addLogLine (new StringBuffer (" '...lWaitBeforeSb'         =  ").append (lWaitBeforeSb).toString ());
		addLogLine (new StringBuffer (" '...lWaitBetweenSendChrQt' =  ").append (lWaitBetweenSendChrQt).toString ());
		addLogLine (new StringBuffer (" '...nProto'                =  ").append (nProto).toString ());
		// Printed in decimal, so the default 0x200 appears as 512.
		addLogLine (new StringBuffer (" '...nRecvBlkSize'          =  ").append (nRecvBlkSize).toString ());
		addLogLine (new StringBuffer (" '...nTimeOffsetStandard'   =  ").append (nTimeOffsetStandard).toString ());
		addLogLine (new StringBuffer (" '...nTimeOffsetSummer'     =  ").append (nTimeOffsetSummer).toString ());
		// strGerAdr is null until setGerAdr is given a non-null address.
		addLogLine (new StringBuffer (" '...strGerAdr'             =  ").append (toLogString (strGerAdr)).toString ());
	}

}
