/*
 * Builds SML request files for a fixed set of device commands and turns SML responses back into
 * profiles, time bases, timestamps and error-code strings. Each getReqFile(box) overload first
 * gives the box a request file id if it has none, then hands the box's fields to a getReqFile_X
 * helper. That helper builds an EST_SmlTree or a list of get messages and passes it to the
 * inherited getReqFile_SetProcPar, getReqFile_GetProcPar or getSmlFileWithMsgs. On the response
 * side, the getSmlMsgResp* methods scan a message Vector by exact runtime class and parameter
 * name. getTimestamps then drives getTimebaseAdjusted, getTimebaseIndex and getTimestamp to give
 * each profile period a time, writing cause flags into the period statuses. The static Class
 * caches, the default ids and lSyncRaster are shared by all callers.
 */
package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlProcParameter;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlProfile;
import de.pririria.pack.est.EST_SmlProfilePeriod;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;
import de.pririria.pack.est.EST_SmlTupelEntry;

import java.util.Arrays;
import java.util.Vector;

/**
 * Holds only static members, so every method works on its arguments plus the shared static fields
 * below.
 */
public class ETT_SmlTools extends EST_SmlTools {
	/**
	 * Not read by any method shown here. getReqFile_Timebase falls back to
	 * EST_SmlTools.strDefaultServerId, the superclass field, so changing this value does not
	 * change that fallback.
	 */
	public static String strDefaultClientId		= "0x800170501008"
			;
	public static String strDefaultServerId		= "0xFFFFFFFFFFFF"
			;
	/**
	 * Raster in seconds that getReqFile_Sync uses when it is given a delay of -1. With the value
	 * 900 and a current time of 1000 s, 1000 % 900 = 100, so the delay becomes 800 s. At an exact
	 * boundary such as 1800 s the remainder is 0, so the delay is the full 900 and never 0.
	 */
	public static long lSyncRaster					= 900 /* sec : 15 min */
			;

	/**
	 * Device status bits that getStrErrCodesForStatus tests one by one.
	 */
	public static final long L_TLZSTAT_SYNCBIT		= 0x0000000000040000L ;
	public static final long L_TLZSTAT_VORLBIT		= 0x0000000001000000L ;
	public static final long L_TLZSTAT_FILLBIT		= 0x0000000002000000L ;
	public static final long L_TLZSTAT_ASYNCBIT_1	= 0x0000000000000400L ;
	public static final long L_TLZSTAT_ASYNCBIT_2	= 0x0000000080000000L ;
	public static final long L_TLZSTAT_FFBIT_1		= 0x0000000000000100L ;
	public static final long L_TLZSTAT_FFBIT_2		= 0x0000000100000000L ;
	public static final long L_TLZSTAT_WDOGBIT_1	= 0x0000000000000200L ;
	public static final long L_TLZSTAT_WDOGBIT_2	= 0x0000000020000000L ;
	/**
	 * getTimestamp and getTimebaseAdjusted treat any set bit in this mask as a break in the
	 * profile. The mask covers ASYNC_1, ASYNC_2, FF_1, WDOG_1, WDOG_2 and VORL, plus two bits with
	 * no name here. It does not cover SYNCBIT, FILLBIT or FF_2.
	 */
	public static final long L_TLZSTAT_MASK_ASYNC	= 0x00000008a1010700L ;
	/**
	 * Covers the top byte except its highest bit. That includes all six L_PRVSTAT flags below,
	 * which getTimestamp and getTimestamps set on periods. getStrErrCodesForStatus reports the OK
	 * code only when none of these bits is set.
	 */
	public static final long L_PRVSTAT_MASK			= 0x7f00000000000000L ;
	/**
	 * OR-ed by getTimestamps into every period that ends up with no timestamp.
	 */
	public static final long L_PRVSTAT_ERROR		= 0x2000000000000000L ;
	/**
	 * Cause flags that getNoTimestamp ORs into the period status, one for each reason getTimestamp
	 * rejects a pair of periods.
	 */
	public static final long L_PRVSTAT_RP_DURATION	= 0x1000000000000000L ;
	public static final long L_PRVSTAT_SI_EQUAL		= 0x0800000000000000L ;
	public static final long L_PRVSTAT_SI_REVERSE	= 0x0400000000000000L ;
	public static final long L_PRVSTAT_RP_LONGER	= 0x0200000000000000L ;
	public static final long L_PRVSTAT_RP_SHORTER	= 0x0100000000000000L ;

	/**
	 * Byte form of the same six-byte all-0xff id as STR_TLZ_BROADCAST_SRV_ID.
	 */
	public static final byte[] BYT_TLZ_BROADCAST_SRV_ID		= {	(byte)0xff, (byte)0xff,
																	(byte)0xff, (byte)0xff,
																	(byte)0xff, (byte)0xff } ;
	public final static String STR_TLZ_BROADCAST_SRV_ID			=	"0xFFFFFFFFFFFF" ;
	public final static String STR_TLZ_BROADCAST_IP_ADR			= 	"255.255.255.255" ;
	public final static String STR_TLZ_MULTICAST_IP_1			= 	"232.0.100.0" ;
	public final static String STR_TLZ_MULTICAST_IP_2			= 	"232.0.100.1" ;

	/**
	 * OBIS names are read once from the resource texts while the class is loading. The builders
	 * use them as parameter names and tree paths, and the response scanners use them as match
	 * keys.
	 */
	public static final String STR_OBIS_TLZ_BM_ROOT_ValTupels	=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_RootOfValueTupels") ;
	public static final String STR_OBIS_TLZ_BM_GetAddedValues	=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_GetAddedValues") ;
	public static final String STR_OBIS_TLZ_BM_GetAllTupels		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_GetAllTupels") ;
	public static final String STR_OBIS_TLZ_BM_NumOfFwDlErr		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_PropCountFwTrialRejected") ;
	public static final String STR_OBIS_TLZ_BM_PubKeyFwDl		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_PropFwPubKey") ;
	public static final String STR_OBIS_TLZ_BM_Statusword		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_PropStatus") ;
	public static final String STR_OBIS_TLZ_BM_ActSI			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_PropActSI") ;
	public static final String STR_OBIS_TLZ_BM_RpTime			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_PropActRpTime") ;

	/**
	 * Command name plus the generic parameter names Par_1 and Par_2. The request builders use
	 * these as the root and child nodes of their parameter trees.
	 */
	public static final String STR_OBIS_TLZ_Cmd_Intro			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Command") ;
	public static final String STR_OBIS_TLZ_Cmd_Par_1			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_CmdPar_1") ;
	public static final String STR_OBIS_TLZ_Cmd_Par_2			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_CmdPar_2") ;
	public static final String STR_OBIS_TLZ_Cmd_SyncIn			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Cmd_SyncIn") ;

	/**
	 * Names that the device id request and getStrActiveFwVersion use to find the device id, the
	 * public key and the firmware entries.
	 */
	public static final String STR_OBIS_TLZ_GetDevId			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_GetDevId") ;
	public static final String STR_OBIS_TLZ_DEVID_CLASS			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_DevId_Class") ;
	public static final String STR_OBIS_TLZ_DEVID_VENDOR		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_DevId_Vendor") ;
	public static final String STR_OBIS_TLZ_DEVID_SERVER		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_DevId_ServerId") ;
	public static final String STR_OBIS_TLZ_DEVID_PUBKEY		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_DevId_PubKey") ;
	public static final String STR_OBIS_TLZ_DEVID_FW_PARTS		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_DevId_FwPartList") ;
	public static final String STR_OBIS_TLZ_DEVID_FW_PART		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_DevId_FwPartInfo") ;
	public static final String STR_OBIS_TLZ_DEVID_FW_NAME		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_DevId_FwPartName") ;
	public static final String STR_OBIS_TLZ_DEVID_FW_VER		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_DevId_FwPartVersion") ;

	public static final String STR_OBIS_TLZ_GetTimebase			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Cmd_GetTimebase") ;
	public static final String STR_OBIS_TLZ_TIMEBAS_RESP		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_TIMEBASE_RESP") ;

	public static final String STR_OBIS_TLZ_Cmd_SetLed			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Cmd_SetLedBase") ;

	public static final String STR_OBIS_TLZ_Cmd_ClrLog			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Cmd_ClearPtbLog") ;
	public static final String STR_OBIS_TLZ_Cmd_ClrProf			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Cmd_ClearLoadProfil") ;
	public static final String STR_OBIS_TLZ_Cmd_NewKey			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Cmd_CalcNewKeyPair") ;
	public static final String STR_OBIS_TLZ_Cmd_SetFwActiv		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Cmd_SetFwActiv") ;
	public static final String STR_OBIS_TLZ_PseudoCmd_Ping		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_PseudoCmd_Ping") ;
	public static final String STR_OBIS_TLZ_AttentionOk			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_Attention_OK") ;
	/**
	 * Parameter names that getEaoTimeBase reads from an attention message. It needs both of them
	 * before it builds a time base.
	 */
	public static final String STR_OBIS_TLZ_TIMEBASE_SI			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_TIMEBASE_SI") ;
	public static final String STR_OBIS_TLZ_TIMEBASE_TIME		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_TIMEBASE_TIME") ;

	public static final String STR_OBIS_GET_KM_LOG				=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_KM_LogBook") ;
	/**
	 * Depends on the initializer above having run already, so it has to stay after
	 * STR_OBIS_GET_KM_LOG in the static initialization order.
	 */
	public static final byte[] BYT_OBIS_GET_KM_LOG			=
			EAO_ObisHelper.toBytArray(STR_OBIS_GET_KM_LOG) ;
	public static final String STR_OBIS_TLZ_Cmd_Reset_KM		=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_KM_Cmd_Reset") ;
	public static final String STR_OBIS_TLZ_GetKmNtp			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_KM_Get_NTP") ;

	/**
	 * getStrErrCodesForStatus concatenates these codes and getStrErrCode cuts the result back into
	 * 12-character pieces. The pieces line up with the codes only if each code is exactly that
	 * long.
	 */
	public static final String STR_ERRCODE_SML_OK					=
			EST_SmlAttention.STR_ATT_OK ;
	public static final String STR_ERRCODE_NO_TIMESTAMP			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_NoTimestamp") ;
	public static final String STR_ERRCODE_FF_1					=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_FF_1") ;
	public static final String STR_ERRCODE_FF_2					=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_FF_2") ;
	public static final String STR_ERRCODE_ASYNC_1				=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_ASYNC_1") ;
	public static final String STR_ERRCODE_ASYNC_2				=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_ASYNC_2") ;
	public static final String STR_ERRCODE_WDOG_1				=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_WDOG_1") ;
	public static final String STR_ERRCODE_WDOG_2				=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_WDOG_2") ;
	public static final String STR_ERRCODE_VORL					=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_Vorl") ;
	public static final String STR_ERRCODE_FILL					=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_Filled") ;
	public static final String STR_ERRCODE_UNSPECIFIED			=
			ETT_ResTexte.getStringMw("ETT_Obis.STR.ErrCode_Unspecified") ;

	/**
	 * Filled on first use through Class.forName and then compared with getClass(). A message
	 * therefore matches only if it is of exactly that class; a subclass does not match.
	 */
	static Class clsCacheProcParSet		= null;
	static Class clsCacheProfPack		= null;
	static Class clsCacheProfList		= null;
	static Class clsCacheProcParGet		= null;
	static Class clsCacheAttention		= null;

	/**
	 * Works out the sync delay only when the modulo factor is positive. Otherwise it passes -1,
	 * and getReqFile_Sync replaces that with the time left until the next lSyncRaster boundary.
	 */
	public static EST_SmlFile getReqFile(ETT_SyncBox ettSyncBox)
	throws Exception {
		long lTsync = -1;
		if (null == ettSyncBox) {
			throw new NullPointerException();
		}
		// The generated id is written back to the box, so calling this again with the same box
		// reuses the id.
		if (null == ettSyncBox.strReqFileId) {
			ettSyncBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		if (0 < ettSyncBox.nSyncModuloFactor) {
			long
			lModFac = ettSyncBox.nSyncModuloFactor,
				lDelay = ettSyncBox.nSyncDelay,
				lOffset = ettSyncBox.nSyncOffset;
			// Worked example with factor 900, offset 0, delay 5 and a current time of 1000 s. 1000
			// % 900 = 100, so 900 - 100 = 800, and adding 5 gives 805 seconds. The offset moves
			// the raster phase; the delay is added after the boundary has been found.
			lTsync = System.currentTimeMillis() / 1000 + lOffset;
			lTsync = lModFac - (lTsync % lModFac);
			lTsync += lDelay;
		}
		return ETT_SmlTools.getReqFile_Sync( ettSyncBox.strReqFileId
			, ettSyncBox.strOpenClnId, ettSyncBox.strOpenSrvId
			, ettSyncBox.strOpenUser, ettSyncBox.strOpenPass
			, ettSyncBox.strCmdSrvId
			, ettSyncBox.strCmdUser, ettSyncBox.strCmdPass
			, lTsync
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_TimeBaseBox ettTiBaBox)
	throws Exception {
		if (null == ettTiBaBox) {
			throw new NullPointerException();
		}
		if (null == ettTiBaBox.strReqFileId) {
			ettTiBaBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		// The default time base is stored in the box, so later calls with the same box send the
		// same time and do not take a new reading of the clock.
		if (null == ettTiBaBox.estTimebase) {
			ettTiBaBox.estTimebase =
				new EST_SmlTime(
					(int)(System.currentTimeMillis() / 1000), false
					) ;
		}
		return ETT_SmlTools.getReqFile_Timebase( ettTiBaBox.strReqFileId
			, ettTiBaBox.strOpenClnId, ettTiBaBox.strOpenSrvId
			, ettTiBaBox.strOpenUser, ettTiBaBox.strOpenPass
			, ettTiBaBox.strCmdSrvId
			, ettTiBaBox.strCmdUser, ettTiBaBox.strCmdPass
			, ettTiBaBox.strProfileSrvId
			, ettTiBaBox.estTimebase, ettTiBaBox.nTimeOffset
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_SetLedBox ettSeLeBox)
	throws Exception {
		if (null == ettSeLeBox) {
			throw new NullPointerException();
		}
		if (null == ettSeLeBox.strReqFileId) {
			ettSeLeBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_SetLed( ettSeLeBox.strReqFileId
			, ettSeLeBox.strOpenClnId, ettSeLeBox.strOpenSrvId
			, ettSeLeBox.strOpenUser, ettSeLeBox.strOpenPass
			, ettSeLeBox.strCmdSrvId
			, ettSeLeBox.strCmdUser, ettSeLeBox.strCmdPass
			, ettSeLeBox.nLedBase
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_ClrLogBox ettClrLogBox)
	throws Exception {
		if (null == ettClrLogBox) {
			throw new NullPointerException();
		}
		if (null == ettClrLogBox.strReqFileId) {
			ettClrLogBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		// Only the command OBIS name is passed, with no parameter tree. The clear-profile and
		// new-key boxes below follow the same pattern.
		return ETT_SmlTools.getReqFile_SetProcPar( ettClrLogBox.strReqFileId
			, ettClrLogBox.strOpenClnId, ettClrLogBox.strOpenSrvId
			, ettClrLogBox.strOpenUser, ettClrLogBox.strOpenPass
			, ettClrLogBox.strCmdSrvId
			, ettClrLogBox.strCmdUser, ettClrLogBox.strCmdPass
			, ETT_SmlTools.STR_OBIS_TLZ_Cmd_ClrLog
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_ClrProfBox ettClrProfBox)
	throws Exception {
		if (null == ettClrProfBox) {
			throw new NullPointerException();
		}
		if (null == ettClrProfBox.strReqFileId) {
			ettClrProfBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_SetProcPar( ettClrProfBox.strReqFileId
			, ettClrProfBox.strOpenClnId, ettClrProfBox.strOpenSrvId
			, ettClrProfBox.strOpenUser, ettClrProfBox.strOpenPass
			, ettClrProfBox.strCmdSrvId
			, ettClrProfBox.strCmdUser, ettClrProfBox.strCmdPass
			, ETT_SmlTools.STR_OBIS_TLZ_Cmd_ClrProf
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_NewKeyBox ettNewKeyBox)
	throws Exception {
		if (null == ettNewKeyBox) {
			throw new NullPointerException();
		}
		if (null == ettNewKeyBox.strReqFileId) {
			ettNewKeyBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_SetProcPar( ettNewKeyBox.strReqFileId
			, ettNewKeyBox.strOpenClnId, ettNewKeyBox.strOpenSrvId
			, ettNewKeyBox.strOpenUser, ettNewKeyBox.strOpenPass
			, ettNewKeyBox.strCmdSrvId
			, ettNewKeyBox.strCmdUser, ettNewKeyBox.strCmdPass
			, ETT_SmlTools.STR_OBIS_TLZ_Cmd_NewKey
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_DevIdBox ettIdBox)
	throws Exception {
		if (null == ettIdBox) {
			throw new NullPointerException();
		}
		if (null == ettIdBox.strReqFileId) {
			ettIdBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_GetDevId( ettIdBox.strReqFileId
			, ettIdBox.strOpenClnId, ettIdBox.strOpenSrvId
			, ettIdBox.strOpenUser, ettIdBox.strOpenPass
			, ettIdBox.strCmdSrvId
			, ettIdBox.strCmdUser, ettIdBox.strCmdPass
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_AllTupelBox ettAtBox)
	throws Exception {
		if (null == ettAtBox) {
			throw new NullPointerException();
		}
		if (null == ettAtBox.strReqFileId) {
			ettAtBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_BmGetAT( ettAtBox.strReqFileId
			, ettAtBox.strOpenClnId, ettAtBox.strOpenSrvId
			, ettAtBox.strOpenUser, ettAtBox.strOpenPass
			, ettAtBox.strCmdSrvId
			, ettAtBox.strCmdUser, ettAtBox.strCmdPass
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_AddedValueBox ettAvBox)
	throws Exception {
		if (null == ettAvBox) {
			throw new NullPointerException();
		}
		if (null == ettAvBox.strReqFileId) {
			ettAvBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_BmGetAV( ettAvBox.strReqFileId
			, ettAvBox.strOpenClnId, ettAvBox.strOpenSrvId
			, ettAvBox.strOpenUser, ettAvBox.strOpenPass
			, ettAvBox.strCmdSrvId
			, ettAvBox.strCmdUser, ettAvBox.strCmdPass
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_BmInfoBox ettInfoBox)
	throws Exception {
		if (null == ettInfoBox) {
			throw new NullPointerException();
		}
		if (null == ettInfoBox.strReqFileId) {
			ettInfoBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_BmGetInfo( ettInfoBox.strReqFileId
			, ettInfoBox.strOpenClnId, ettInfoBox.strOpenSrvId
			, ettInfoBox.strOpenUser, ettInfoBox.strOpenPass
			, ettInfoBox.strCmdSrvId
			, ettInfoBox.strCmdUser, ettInfoBox.strCmdPass
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_FwActBox ettFwActBox)
	throws Exception {
		if (null == ettFwActBox) {
			throw new NullPointerException();
		}
		if (null == ettFwActBox.strReqFileId) {
			ettFwActBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_SetFwAct( ettFwActBox.strReqFileId
			, ettFwActBox.strOpenClnId, ettFwActBox.strOpenSrvId
			, ettFwActBox.strOpenUser, ettFwActBox.strOpenPass
			, ettFwActBox.strCmdSrvId
			, ettFwActBox.strCmdUser, ettFwActBox.strCmdPass
			, ettFwActBox.nFwSelector
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_FwDlBox ettFwDlBox)
	throws Exception {
		if (null == ettFwDlBox) {
			throw new NullPointerException();
		}
		if (null == ettFwDlBox.strReqFileId) {
			ettFwDlBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		// The box's firmware SML file bytes are parsed and rebuilt by the byte overload of
		// getReqFile_SetFwDl.
		return ETT_SmlTools.getReqFile_SetFwDl( ettFwDlBox.strReqFileId
			, ettFwDlBox.strOpenClnId, ettFwDlBox.strOpenSrvId
			, ettFwDlBox.strOpenUser, ettFwDlBox.strOpenPass
			, ettFwDlBox.strCmdSrvId
			, ettFwDlBox.strCmdUser, ettFwDlBox.strCmdPass
			, ettFwDlBox.getBytFwSmlFile()
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_KmNtpBox ettNtpBox)
	throws Exception {
		if (null == ettNtpBox) {
			throw new NullPointerException();
		}
		if (null == ettNtpBox.strReqFileId) {
			ettNtpBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_GetKmNtp(ettNtpBox.strReqFileId
			, ettNtpBox.strOpenClnId, ettNtpBox.strOpenSrvId
			, ettNtpBox.strOpenUser, ettNtpBox.strOpenPass
			, ettNtpBox.strCmdSrvId
			, ettNtpBox.strCmdUser, ettNtpBox.strCmdPass
			) ;
	}

	public static EST_SmlFile getReqFile(ETT_ResetBox ettResetBox)
	throws Exception {
		if (null == ettResetBox) {
			throw new NullPointerException();
		}
		if (null == ettResetBox.strReqFileId) {
			ettResetBox.strReqFileId = EST_SmlTools.getStrNextFileId();
		}
		return ETT_SmlTools.getReqFile_Reset(ettResetBox.strReqFileId
			, ettResetBox.strOpenClnId, ettResetBox.strOpenSrvId
			, ettResetBox.strOpenUser, ettResetBox.strOpenPass
			, ettResetBox.strCmdSrvId
			, ettResetBox.strCmdUser, ettResetBox.strCmdPass
			) ;
	}

	/**
	 * The String overload passes the OBIS name as text. The byte overload converts it with
	 * EAO_ObisHelper.toBytArray, but both build the same kind of single get request.
	 */
	public static EST_SmlFile getReqFile_BmGetAV(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	) throws Exception {
		return getReqFile_GetProcPar( strFileId
				, strClientId, strOpenServId, strOpenUser, strOpenPass
				, strCmdServId, strCmdUser, strCmdPass
				, ETT_SmlTools.STR_OBIS_TLZ_BM_GetAddedValues
				, null
				) ;
	}

	public static EST_SmlFile getReqFile_BmGetAV(byte[] bytFileId
	, byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser, byte[] bytOpenPass
	, byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass
	) throws Exception {
		return getReqFile_GetProcPar( bytFileId
				, bytClientId, bytOpenServId, bytOpenUser, bytOpenPass
				, bytCmdServId, bytCmdUser, bytCmdPass
				, EAO_ObisHelper.toBytArray(
						ETT_SmlTools.STR_OBIS_TLZ_BM_GetAddedValues
						) /* bytParaName */
				, null
				) ;
	}

	public static EST_SmlFile getReqFile_BmGetAT(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	) throws Exception {
		return getReqFile_GetProcPar( strFileId
			, strClientId, strOpenServId, strOpenUser, strOpenPass
			, strCmdServId, strCmdUser, strCmdPass
			, ETT_SmlTools.STR_OBIS_TLZ_BM_GetAllTupels
			, null
			) ;
	}

	public static EST_SmlFile getReqFile_BmGetAT(byte[] bytFileId
	, byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser, byte[] bytOpenPass
	, byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass
	) throws Exception {
		return getReqFile_GetProcPar( bytFileId
			, bytClientId, bytOpenServId, bytOpenUser, bytOpenPass
			, bytCmdServId, bytCmdUser, bytCmdPass
			, EAO_ObisHelper.toBytArray(
					ETT_SmlTools.STR_OBIS_TLZ_BM_GetAllTupels
					) /* bytParaName */
			, null
			) ;
	}

	public static EST_SmlFile getReqFile_BmGetInfo(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	) throws Exception {
		// Every string is converted with the flag false and then handed to the byte overload. OBIS
		// names elsewhere in this class are converted with true instead.
		return getReqFile_BmGetInfo(
				EAO_String.toBytArray(strFileId, false)
			, EAO_String.toBytArray(strClientId, false)
			, EAO_String.toBytArray(strOpenServId, false)
			, EAO_String.toBytArray(strOpenUser, false)
			, EAO_String.toBytArray(strOpenPass, false)
			, EAO_String.toBytArray(strCmdServId, false)
			, EAO_String.toBytArray(strCmdUser, false)
			, EAO_String.toBytArray(strCmdPass, false)
			) ;
	}

	public static EST_SmlFile getReqFile_BmGetInfo(byte[] bytFileId
	, byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser, byte[] bytOpenPass
	, byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass
	) throws Exception {
		// Builds one request file that holds six get messages in a fixed order: the device id
		// first, then five BM properties. Each message carries the command server, user and
		// password, while the file itself carries the open credentials.
		EST_SmlProcParameterGet smlPpGet = null;
		Vector vMessages = new Vector();
	/* six get requests in one file */
	/* DevId Wants */
		smlPpGet = ETT_SmlTools.getSmlMsgProcParGet(
				ETT_SmlTools.STR_OBIS_TLZ_GetDevId
			, bytCmdServId, bytCmdUser, bytCmdPass
			) ;
		vMessages.add(smlPpGet);
		smlPpGet = null;
	/* BM Wants */
		smlPpGet = ETT_SmlTools.getSmlMsgProcParGet(
				ETT_SmlTools.STR_OBIS_TLZ_BM_NumOfFwDlErr
			, bytCmdServId, bytCmdUser, bytCmdPass
			) ;
		vMessages.add(smlPpGet);
		smlPpGet = null;
		smlPpGet = ETT_SmlTools.getSmlMsgProcParGet(
				ETT_SmlTools.STR_OBIS_TLZ_BM_PubKeyFwDl
			, bytCmdServId, bytCmdUser, bytCmdPass
			) ;
		vMessages.add(smlPpGet);
		smlPpGet = null;
		smlPpGet = ETT_SmlTools.getSmlMsgProcParGet(
				ETT_SmlTools.STR_OBIS_TLZ_BM_Statusword
			, bytCmdServId, bytCmdUser, bytCmdPass
			) ;
		vMessages.add(smlPpGet);
		smlPpGet = null;
		smlPpGet = ETT_SmlTools.getSmlMsgProcParGet(
				ETT_SmlTools.STR_OBIS_TLZ_BM_ActSI
			, bytCmdServId, bytCmdUser, bytCmdPass
			) ;
		vMessages.add(smlPpGet);
		smlPpGet = null;
		smlPpGet = ETT_SmlTools.getSmlMsgProcParGet(
				ETT_SmlTools.STR_OBIS_TLZ_BM_RpTime
			, bytCmdServId, bytCmdUser, bytCmdPass
			) ;
		vMessages.add(smlPpGet);
		smlPpGet = null;
		EST_SmlFile smlFileReq = getSmlFileWithMsgs(
				vMessages
			, bytClientId, bytOpenServId, bytOpenUser, bytOpenPass
			, bytFileId, true /* bReq */
			) ;
		return smlFileReq;
	}

	public static EST_SmlFile getReqFile_SetFwDl(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	, byte[] bytFwBinary
	) throws Exception {
		return getReqFile_SetFwDl(
				EAO_String.toBytArray(strFileId, false)
			, EAO_String.toBytArray(strClientId, false)
			, EAO_String.toBytArray(strOpenServId, false)
			, EAO_String.toBytArray(strOpenUser, false)
			, EAO_String.toBytArray(strOpenPass, false)
			, EAO_String.toBytArray(strCmdServId, false)
			, EAO_String.toBytArray(strCmdUser, false)
			, EAO_String.toBytArray(strCmdPass, false)
			, bytFwBinary
			) ;
	}

/**
* Rebuilds the SetProcParameter requests of a firmware SML file
* with the given command server, user and password.
**/
	public static EST_SmlFile getReqFile_SetFwDl(byte[] bytFileId
	, byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser, byte[] bytOpenPass
	, byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass
	, byte[] bytFwBinary
	) throws Exception {
		long L_SLEEP = 10; /* millis */
		// The firmware binary is parsed with the shared SML coder so that its request messages can
		// be taken apart and re-addressed.
		EST_SmlFile estSmlFwFile = new EST_DefaultSmlFile();
		estSmlFwFile.setCoder(EST_SmlTools.getEstSmlCoder());
		estSmlFwFile.importReqOrRes(bytFwBinary);
		Vector vMsgsFwBin = estSmlFwFile.getReqList(false);
		// An empty or missing request list aborts the whole build. The exception message is a
		// resource key, not text meant for display.
		if ((null == vMsgsFwBin) || (0 >= vMsgsFwBin.size())) {
			throw new Exception("ETT_SmlTools.STR.ErrFwBinaryEmpty");
		}
		Vector vMessages = null;
		vMessages = new Vector();
		EST_SmlMsg estSmlMsg;
		EST_SmlProcParameterSet smlPpSet;
		int n, nN;
		for (n = 0; n < vMsgsFwBin.size(); n++) {
			estSmlMsg = null;
			estSmlMsg = (EST_SmlMsg)vMsgsFwBin.elementAt(n);
			// The cached class is loaded once and then reused on every later pass of the loop.
			if ( null == ETT_SmlTools.clsCacheProcParSet ) {
				try {
					ETT_SmlTools.clsCacheProcParSet
						 = Class.forName("de.pririria.pack.est.EST_SmlProcParameterSet");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// Compares exact classes. Any message in the binary that is not exactly a
			// SetProcParameter stops the build with an exception, and none of the messages is
			// kept.
			if (ETT_SmlTools.clsCacheProcParSet
			 != estSmlMsg.getClass()
			 ) {
				throw new Exception("ETT_SmlTools.STR.ErrFwBinaryMsgNotProcParSet");
			}
			smlPpSet = null;
			smlPpSet = (EST_SmlProcParameterSet)estSmlMsg;
			EST_SmlTree estTreeLoad;
			Vector vTreePath;
			vTreePath = smlPpSet.getVTreePath();
			estTreeLoad = smlPpSet.getSmlTree();
			smlPpSet = null;
			// Only the tree and the tree path are taken from the original message. The transaction
			// id and the command server, user and password are replaced, so the file is sent under
			// the caller's credentials.
			smlPpSet = new EST_SmlProcParameterSet();
			smlPpSet.setBytTransactionId( EST_SmlTools.getNextTransId() );
			smlPpSet.setBRequest(true);
			smlPpSet.setBytServerId(bytCmdServId);
			smlPpSet.setBytUsername(bytCmdUser);
			smlPpSet.setBytPassword(bytCmdPass);
			smlPpSet.setSmlTree(estTreeLoad);
			// Path entries are copied one by one in their original order, because the order makes
			// up the address of the parameter.
			if (null != vTreePath) {
				for (nN = 0; nN < vTreePath.size(); nN++) {
					smlPpSet.addVTreePathEntry(
						(byte[])vTreePath.elementAt(nN)
						) ;
				}
			}

			vMessages.add(smlPpSet);
			// A 10 ms pause after each message makes the build time grow with the message count.
			// For example, 500 messages take at least 5 seconds.
			Thread.sleep(L_SLEEP);
		}
		EST_SmlFile smlFileLoad;
		smlFileLoad = getSmlFileWithMsgs( vMessages
			, bytClientId, bytOpenServId, bytOpenUser, bytOpenPass
			, bytFileId, true /* bReq */
			) ;
		return smlFileLoad;
	}

	public static EST_SmlFile getReqFile_SetFwAct(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	, int nFwSelector
	) throws Exception {
	return getReqFile_SetFwAct(
			EAO_String.toBytArray(strFileId, false)
		, EAO_String.toBytArray(strClientId, false)
		, EAO_String.toBytArray(strOpenServId, false)
		, EAO_String.toBytArray(strOpenUser, false)
		, EAO_String.toBytArray(strOpenPass, false)
		, EAO_String.toBytArray(strCmdServId, false)
		, EAO_String.toBytArray(strCmdUser, false)
		, EAO_String.toBytArray(strCmdPass, false)
		, nFwSelector
		) ;
	}

	public static EST_SmlFile getReqFile_SetFwAct(byte[] bytFileId
	, byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser, byte[] bytOpenPass
	, byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass
	, int nFwSelector
	) throws Exception {
		EST_SmlTree smlTreeRoot, smlTreeHlp;
		String strTreePath[] = new String[1];
		strTreePath[0] = ETT_SmlTools.STR_OBIS_TLZ_Cmd_SetFwActiv;
		smlTreeRoot = new EST_SmlTree();
	/* One tree root for invocation with parameters */
		smlTreeRoot = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_Cmd_SetFwActiv
			, null /* parents */
			) ;
	/* Put FW selector */
		smlTreeHlp = new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_Cmd_Par_1
			, null /* no children */
			) ;
		smlTreeHlp.setPayloadAsUnsigned(nFwSelector);
		smlTreeRoot.addTreeChild(smlTreeHlp);
	/* convert TreePath to byte[] */
		byte[][] bytAddrPath = new byte[strTreePath.length][];
		for (int n = 0; n < strTreePath.length; n++) {
			bytAddrPath[n] = EAO_String.toBytArray(strTreePath[n], true);
		}
		EST_SmlFile smlFileSsf = ETT_SmlTools.getReqFile_SetProcPar( bytFileId
			, bytClientId, bytOpenServId, bytOpenUser, bytOpenPass
			, bytCmdServId, bytCmdUser, bytCmdPass
			, bytAddrPath
			, smlTreeRoot
			) ;
	return smlFileSsf;
	}

	public static EST_SmlFile getReqFile_GetDevId(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	) throws Exception {
		return getReqFile_GetProcPar( strFileId
			, strClientId, strOpenServId, strOpenUser, strOpenPass
			, strCmdServId, strCmdUser, strCmdPass
			, ETT_SmlTools.STR_OBIS_TLZ_GetDevId
			, null
			) ;
	}

	public static EST_SmlFile getReqFile_GetDevId(byte[] bytFileId
	, byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser, byte[] bytOpenPass
	, byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass
	) throws Exception {
		return getReqFile_GetProcPar( bytFileId
			, bytClientId, bytOpenServId, bytOpenUser, bytOpenPass
			, bytCmdServId, bytCmdUser, bytCmdPass
			, EAO_ObisHelper.toBytArray(
					ETT_SmlTools.STR_OBIS_TLZ_GetDevId
					) /* bytParaName */
			, null
			) ;
	}

/**
* A sync delay of -1 is replaced by the seconds up to the next lSyncRaster boundary.
**/
	public static EST_SmlFile getReqFile_Sync(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	, long lSyncDelay
	) throws Exception {
		if ( -1L == lSyncDelay ) {
			lSyncDelay = System.currentTimeMillis() / 1000;
			lSyncDelay = lSyncRaster - ( lSyncDelay % lSyncRaster );
		}
		EST_SmlTree smlTreeRoot, smlTreeHlp;
		String strTreePath[] = new String[1];
		strTreePath[0] = ETT_SmlTools.STR_OBIS_TLZ_Cmd_SyncIn;
		smlTreeRoot = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_Cmd_SyncIn
			, null /* parents */
			) ;
		smlTreeHlp = new EST_SmlTree();
		smlTreeHlp = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_Cmd_Par_1
			, null /* no children */
			) ;
		// The mask clears the sign bit, so a negative delay other than -1 is sent as a large
		// positive value. For example, -2 becomes 0x7ffffffffffffffe.
		smlTreeHlp.setPayloadAsUnsigned( 0x7fffffffffffffffL &
			lSyncDelay
			) ;
		smlTreeRoot.addTreeChild(smlTreeHlp);
		return getReqFile_SetProcPar( strFileId
			, strClientId, strOpenServId, strOpenUser, strOpenPass
			, strCmdServId, strCmdUser, strCmdPass
			, strTreePath
			, smlTreeRoot
			) ;
	}

	public static EST_SmlFile getReqFile_Timebase(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	, String strProfileSrvId
	, EST_SmlTime estTimebase, int nTimeOffset
	) throws Exception {
		if ( null == estTimebase ) {
			estTimebase = new EST_SmlTime(
				(int)(System.currentTimeMillis() / 1000), false
				) ;
		}
		// When no profile server id is given, the command server id is used first and the
		// superclass default second.
		if ( null == strProfileSrvId ) {
			if ( null != strCmdServId ) {
				strProfileSrvId = strCmdServId;
			} else {
				strProfileSrvId = EST_SmlTools.strDefaultServerId;
			}
		}
		// The offset is applied to the object returned by EAO_Toolkit.getCopy and not to
		// estTimebase itself.
		EST_SmlTime estTimebaseToUse = (EST_SmlTime)EAO_Toolkit.getCopy(estTimebase);
		estTimebaseToUse.addNTimeOffset(nTimeOffset);
		EST_SmlTree smlTreeRoot, smlTreeHlp;
		String strTreePath[] = new String[1];
		strTreePath[0] = ETT_SmlTools.STR_OBIS_TLZ_GetTimebase;
		smlTreeRoot = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_GetTimebase
			, null /* parents */
			) ;
		smlTreeHlp = new EST_SmlTree();
		smlTreeHlp = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_Cmd_Par_1
			, null /* no children */
			) ;
		// Par_1 carries the profile server id as an octet string and Par_2 carries the shifted
		// time. The device sees both as children of one root.
		smlTreeHlp.setPayloadAsOctetStr(
				EAO_String.toBytArray(strProfileSrvId, false)
				) ;
		smlTreeRoot.addTreeChild(smlTreeHlp);
		smlTreeHlp = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_Cmd_Par_2
			, null /* no children */
			) ;
		smlTreeHlp.setPayloadAsSmlTime(estTimebaseToUse);
		smlTreeRoot.addTreeChild(smlTreeHlp);
		EST_SmlFile smlFileTimebase = getReqFile_SetProcPar( strFileId
			, strClientId, strOpenServId, strOpenUser, strOpenPass
			, strCmdServId, strCmdUser, strCmdPass
			, strTreePath
			, smlTreeRoot
			) ;
		return smlFileTimebase;
	}

	public static EST_SmlFile getReqFile_SetLed(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	, int nLedBase
	) throws Exception {
		EST_SmlTree smlTreeRoot, smlTreeHlp;
		String strTreePath[] = new String[1];
		strTreePath[0] = ETT_SmlTools.STR_OBIS_TLZ_Cmd_SetLed;
		smlTreeRoot = new EST_SmlTree();
		smlTreeRoot = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_Cmd_SetLed
			, null /* parents */
			) ;
		smlTreeHlp = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_Cmd_Par_1
			, null /* no children */
			) ;
		// The LED base is sent unsigned, in the same single-child tree shape as the firmware
		// selector and the sync delay.
		smlTreeHlp.setPayloadAsUnsigned(nLedBase);
		smlTreeRoot.addTreeChild(smlTreeHlp);
		return getReqFile_SetProcPar( strFileId
			, strClientId, strOpenServId, strOpenUser, strOpenPass
			, strCmdServId, strCmdUser, strCmdPass
			, strTreePath
			, smlTreeRoot
			) ;
	}

	public static EST_SmlFile getReqFile_GetKmNtp(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	) throws Exception {
		return getReqFile_GetProcPar( strFileId
			, strClientId, strOpenServId, strOpenUser, strOpenPass
			, strCmdServId, strCmdUser, strCmdPass
			, ETT_SmlTools.STR_OBIS_TLZ_GetKmNtp
			, null
			) ;
	}

	public static EST_SmlFile getReqFile_GetKmNtp(byte[] bytFileId
	, byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser, byte[] bytOpenPass
	, byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass
	) throws Exception {
		return getReqFile_GetProcPar( bytFileId
			, bytClientId, bytOpenServId, bytOpenUser, bytOpenPass
			, bytCmdServId, bytCmdUser, bytCmdPass
			, EAO_ObisHelper.toBytArray(
					ETT_SmlTools.STR_OBIS_TLZ_GetKmNtp
					) /* bytParaName */
			, null
			) ;
	}

	public static EST_SmlFile getReqFile_Reset(String strFileId
	, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass
	, String strCmdServId, String strCmdUser, String strCmdPass
	) throws Exception {
		EST_SmlTree smlTreeRoot;
		String strTreePath[] = new String[1];
		strTreePath[0] = ETT_SmlTools.STR_OBIS_TLZ_Cmd_Reset_KM;
		smlTreeRoot = new EST_SmlTree();
		// The reset tree is only a root with no children, so the command is addressed by name
		// alone.
		smlTreeRoot = new EST_SmlTree( ETT_SmlTools.STR_OBIS_TLZ_Cmd_Reset_KM
			, null /* parents */
			) ;
		return getReqFile_SetProcPar( strFileId
			, strClientId, strOpenServId, strOpenUser, strOpenPass
			, strCmdServId, strCmdUser, strCmdPass
			, strTreePath
			, smlTreeRoot
			) ;
	}

	/**
	 * Returns null in three cases: when the message is null, when the public key property is
	 * absent, and when reading it throws. Callers cannot tell these cases apart.
	 */
	public static byte[] getBytPubKeyForTupel(
			EST_SmlProcParameter estSmlProcPar
			) {
		byte[] bytResult = (byte [])null;
		if (null == estSmlProcPar) {
			return null;
		}
		try {
			EAO_PropEntry
				eaoPeHlp = estSmlProcPar.getParByName(
						ETT_SmlTools.STR_OBIS_TLZ_DEVID_PUBKEY
						) ;
			if (null == eaoPeHlp) {
		/* not found: keep bytResult == null */
			} else {
				bytResult = eaoPeHlp.getByteArrayValue();
			}
		} catch (Exception e) {
	/* keep bytResult == null */
		}
		return bytResult;
	}

	/**
	 * Both the time parameter and the SI parameter must be present. The time base is built from
	 * the timestamp of one and the sec index of the other. If either value is not an EST_SmlTime,
	 * the cast throws and the method returns null.
	 */
	public static EAO_TimeBase getEaoTimeBase(
			EST_SmlAttention estSmlAtt
			) {
		EAO_TimeBase
			eaoTbRes = null;
		if (null == estSmlAtt) {
			return null;
		}
		try {
			EAO_PropEntry
				eaoPeSi = estSmlAtt.getParByName(
						ETT_SmlTools.STR_OBIS_TLZ_TIMEBASE_SI
						)
			,	eaoPeTime = estSmlAtt.getParByName(
						ETT_SmlTools.STR_OBIS_TLZ_TIMEBASE_TIME
						) ;
			if ((null == eaoPeSi) || (null == eaoPeTime)) {
		/* not found: keep eaoTbRes == null */
			} else {
				EST_SmlTime
					estSmlTime = (EST_SmlTime)eaoPeTime.getObjValue();
				long lTime = estSmlTime.getLTimestamp();
				EST_SmlTime
					estSmlSi = (EST_SmlTime)eaoPeSi.getObjValue();
				int nSi = estSmlSi.getNSecIndex();
				EAO_Timestamp
					eaoTsTime = new EAO_Timestamp(lTime)
				,	eaoTsSi = new EAO_Timestamp(nSi);
				eaoTbRes = new EAO_TimeBase( eaoTsTime, eaoTsSi
					) ;
			}
		} catch (Exception e) {
	/* keep eaoTbRes == null */
		}
		return eaoTbRes;
	}

/**
* Collects profile messages, a public key and a time base from the messages
* and builds a profile from the first combined profile.
**/
	public static ETT_Profile getSmlMsgRespProf(Vector vMessages)
	throws Exception {
		// Makes one pass over the messages. Profile pack and profile list messages are collected,
		// the first public key found in a ProcParameterGet is kept, and the first time base found
		// in an attention is kept. Each test uses the exact class, so a message type that is not
		// listed is ignored.
		ETT_Profile
			ettProfile = null;
		byte[] bytPubKey = (byte[])null;
		EAO_TimeBase
			eaoTimeBase = null;
		if (null == vMessages) {
			return null;
		}
		Vector vProfMsgs = new Vector();
		EST_SmlProcParameterGet
			estProcPar = null;
		EST_SmlAttention
			estAtt = null;
		for (int n = 0; n < vMessages.size(); n++) {
			if ( null == ETT_SmlTools.clsCacheProfPack ) {
				try {
					ETT_SmlTools.clsCacheProfPack
						 = Class.forName("de.pririria.pack.est.EST_SmlProfilePack");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			if (ETT_SmlTools.clsCacheProfPack
			 == vMessages.elementAt(n).getClass()
			) {
					vProfMsgs.add(vMessages.elementAt(n));
			} else {
				if ( null == ETT_SmlTools.clsCacheProfList ) {
					try {
						ETT_SmlTools.clsCacheProfList
							 = Class.forName("de.pririria.pack.est.EST_SmlProfileList");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				if (ETT_SmlTools.clsCacheProfList
				 == vMessages.elementAt(n).getClass()
				) {
					vProfMsgs.add(vMessages.elementAt(n));
				}
			}
			if ( null == ETT_SmlTools.clsCacheProcParGet ) {
				try {
					ETT_SmlTools.clsCacheProcParGet
						 = Class.forName("de.pririria.pack.est.EST_SmlProcParameterGet");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			if (ETT_SmlTools.clsCacheProcParGet
			 == vMessages.elementAt(n).getClass()
			) {
				estProcPar = null;
				estProcPar = (EST_SmlProcParameterGet)vMessages.elementAt(n);
	/* look for an attached public key ... */
				if (null == bytPubKey) {
					bytPubKey = ETT_SmlTools.getBytPubKeyForTupel(estProcPar);
				}
			}
			if ( null == ETT_SmlTools.clsCacheAttention ) {
				try {
					ETT_SmlTools.clsCacheAttention
						 = Class.forName("de.pririria.pack.est.EST_SmlAttention");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			if (ETT_SmlTools.clsCacheAttention
			 == vMessages.elementAt(n).getClass()
			) {
				estAtt = null;
				estAtt = (EST_SmlAttention)vMessages.elementAt(n);
	/* look for an attached timebase ... */
				if (null == eaoTimeBase) {
					eaoTimeBase = ETT_SmlTools.getEaoTimeBase(estAtt);
				}
			}
		}
		// The collected profile messages are merged by EST_SmlProfile.createMinListOfProfiles, and
		// only its first element becomes the result. When the merge yields nothing, null is
		// returned even if a key or time base was found.
		vProfMsgs = EST_SmlProfile.createMinListOfProfiles(
				vProfMsgs
				) ;
		if ((null == vProfMsgs) || (0 >= vProfMsgs.size())) {
			return ettProfile;
		}
		EST_SmlProfile
			estProfile = (EST_SmlProfile)vProfMsgs.firstElement();
		ettProfile = new ETT_Profile(estProfile);
		if (null != ettProfile) {
			// A null key or time base is still set on the profile, so callers must check for null
			// on the profile itself.
			ettProfile.setBytPubKey(bytPubKey);
			ettProfile.setEaoTimeBase(eaoTimeBase);
		}
		return ettProfile;
	}

	/**
	 * Returns the first ProcParameterGet whose tree parameter name is byte-for-byte equal to the
	 * all-tuples OBIS name. A message whose tree or name cannot be read throws inside the try and
	 * is skipped.
	 */
	public static EST_SmlProcParameterGet getSmlMsgRespTupel(Vector vMessages) {
	if (null == vMessages) {
		return null;
	}
	byte[] bytObisAT;
	try {
		bytObisAT = EAO_String.toBytArray(
				ETT_SmlTools.STR_OBIS_TLZ_BM_GetAllTupels
				, true
				) ;
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
	EST_SmlProcParameterGet
		estProcPar = null;
	for (int n = 0; n < vMessages.size(); n++) {
		if ( null == ETT_SmlTools.clsCacheProcParGet ) {
			try {
				ETT_SmlTools.clsCacheProcParGet
					 = Class.forName("de.pririria.pack.est.EST_SmlProcParameterGet");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		if (ETT_SmlTools.clsCacheProcParGet
		 != vMessages.elementAt(n).getClass()
		) {
			continue;
		}
		estProcPar = null;
		estProcPar = (EST_SmlProcParameterGet)vMessages.elementAt(n);
		try {
			if (!Arrays.equals(
					bytObisAT
					, estProcPar.getSmlTree().getBytParaName()
					)
			) {
				continue;
			} else {
				return estProcPar;
			}
		} catch (Exception e) {
			continue;
		}
	}
		return null;
	}

/**
* retrieve values, timestamps, statuses and scalers/units from the tree children
**/
	public static ETT_Profile getSmlMsgRespTupelAsProf (
			Vector vMessages
			) {
		EST_SmlProcParameterGet
			estProcPar = getSmlMsgRespTupel(vMessages);
		if (null == estProcPar) {
			return null;
		}
		ETT_Profile
			ettProfile = new ETT_Profile();
		try {
			// Every profile built here gets the same fixed tree path entry, which marks it as
			// coming from the tuple response.
			ettProfile.addVTreePathEntry(
					EAO_String.toBytArray(
							"008081000103"
							, true /* bytOnly */
							)
					) ;
			EST_SmlTree
				estSmlTree;
			estSmlTree = estProcPar.getSmlTree();
			Vector
				vTupel = estSmlTree.getTreeChildren();
			EST_SmlTupelEntry
				estTupel;
			ETT_Tupel
				ettTupelAsPP;
			EST_SmlPeriodEntry
				estEntry;
			int n;
			for (n = 0; n < vTupel.size(); n++) {
				estSmlTree = (EST_SmlTree)vTupel.elementAt(n);
				estTupel = estSmlTree.getPayloadAsSmlProcParValue().getBodyAsTupel();

				ettTupelAsPP = new ETT_Tupel();
	/* set status, time, server id and obis ... */
				ettTupelAsPP.setLValStatus(estTupel.getLStatus());
				ettTupelAsPP.setValTime(estTupel.getEstSecIndex());
				ettTupelAsPP.setBytServerId(estTupel.getBytServerId());
				ettTupelAsPP.setBytObis(estSmlTree.getBytParaName());
	/* add Obis as value ... */
				estEntry = new EST_SmlPeriodEntry();
				// The object name and the property name are the same fixed hex string. The value
				// is the hex text of the child's own parameter name, so the tuple's OBIS can also
				// be read back as an ordinary value.
				estEntry.setBytObjName(EAO_String.toBytArray(
						"8181C7810106"
						, true
						)
					) ;
				estEntry.setEaoPeValue(new EAO_PropEntry(
						"8181C7810106"
						, EAO_String.toHexString(estSmlTree.getBytParaName())
						)) ;
				ettTupelAsPP.addVValuesEntry(estEntry);
	/* Entry for phase a ... */
				estEntry = new EST_SmlPeriodEntry();
				estEntry.setBytObjName(ETT_SmlTools.BYT_TLZ_OBIS_VAL_PA);
				estEntry.setEaoPeValue(new EAO_PropEntry(
						EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_VAL_PA)
					,	estTupel.getLValue_pA().longValue())
					) ;
				estEntry.setNScaler(estTupel.getNScaler_pA());
				estEntry.setNUnit(estTupel.getNUnit_pA());
				ettTupelAsPP.addVValuesEntry(estEntry);
	/* Entry for Rate 1 ... */
				estEntry = new EST_SmlPeriodEntry();
				estEntry.setBytObjName(ETT_SmlTools.BYT_TLZ_OBIS_VAL_R1);
				estEntry.setEaoPeValue(new EAO_PropEntry(
						EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_VAL_R1)
					,   estTupel.getLValue_R1().longValue())
					) ;
				estEntry.setNScaler(estTupel.getNScaler_R1());
				estEntry.setNUnit(estTupel.getNUnit_R1());
				ettTupelAsPP.addVValuesEntry(estEntry);
	/* Entry for Rate 4 ... */
				estEntry = new EST_SmlPeriodEntry();
				estEntry.setBytObjName(ETT_SmlTools.BYT_TLZ_OBIS_VAL_R4);
				estEntry.setEaoPeValue(new EAO_PropEntry(
						EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_VAL_R4)
					,   estTupel.getLValue_R4().longValue())
					) ;
				estEntry.setNScaler(estTupel.getNScaler_R4());
				estEntry.setNUnit(estTupel.getNUnit_R4());
				ettTupelAsPP.addVValuesEntry(estEntry);
	/* Entry for Signature for values of phase a and rates 1+4 */
				estEntry = new EST_SmlPeriodEntry();
				estEntry.setBytObjName(ETT_SmlTools.BYT_TLZ_OBIS_SIG_PAR1R4);
				byte[] bytHlp = estTupel.getBytSig_pA_R1_R4();
				// A missing signature still gets an entry with a null byte value. This keeps every
				// tuple at nine entries in the same order, so consumers can rely on entry
				// positions.
				if (null != bytHlp) {
					estEntry.setEaoPeValue(new EAO_PropEntry(
							EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_SIG_PAR1R4)
						,   bytHlp)
						) ;
				} else {
					estEntry.setEaoPeValue(new EAO_PropEntry(
							EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_SIG_PAR1R4)
						,   (byte [])null
						)) ;
				}
				ettTupelAsPP.addVValuesEntry(estEntry);
	/* Entry for phase i ... */
				estEntry = new EST_SmlPeriodEntry();
				estEntry.setBytObjName(ETT_SmlTools.BYT_TLZ_OBIS_VAL_MA);
				estEntry.setEaoPeValue(new EAO_PropEntry(
						EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_VAL_MA)
					,   estTupel.getLValue_mA().longValue())
					) ;
				estEntry.setNScaler(estTupel.getNScaler_mA());
				estEntry.setNUnit(estTupel.getNUnit_mA());
				ettTupelAsPP.addVValuesEntry(estEntry);
	/* Entry for Rate 2 ... */
				estEntry = new EST_SmlPeriodEntry();
				estEntry.setBytObjName(ETT_SmlTools.BYT_TLZ_OBIS_VAL_R2);
				estEntry.setEaoPeValue(new EAO_PropEntry(
						EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_VAL_R2)
					,   estTupel.getLValue_R2().longValue())
					) ;
				estEntry.setNScaler(estTupel.getNScaler_R2());
				estEntry.setNUnit(estTupel.getNUnit_R2());
				ettTupelAsPP.addVValuesEntry(estEntry);
	/* Entry for Rate 3 ... */
				estEntry = new EST_SmlPeriodEntry();
				estEntry.setBytObjName(ETT_SmlTools.BYT_TLZ_OBIS_VAL_R3);
				estEntry.setEaoPeValue(new EAO_PropEntry(
						EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_VAL_R3)
					,   estTupel.getLValue_R3().longValue())
					) ;
				estEntry.setNScaler(estTupel.getNScaler_R3());
				estEntry.setNUnit(estTupel.getNUnit_R3());
				ettTupelAsPP.addVValuesEntry(estEntry);
	/* Entry for Signature for values of phase i and rates 2+3 */
				estEntry = new EST_SmlPeriodEntry();
				estEntry.setBytObjName(ETT_SmlTools.BYT_TLZ_OBIS_SIG_MAR2R3);
				bytHlp = estTupel.getBytSig_mA_R2_R3();
				if (null != bytHlp) {
					estEntry.setEaoPeValue(new EAO_PropEntry(
							EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_SIG_MAR2R3)
						,   bytHlp
						)) ;
				} else {
					estEntry.setEaoPeValue(new EAO_PropEntry(
							EAO_String.toHexString(ETT_SmlTools.BYT_TLZ_OBIS_SIG_MAR2R3)
						,   (byte [])null
						)) ;
				}
				ettTupelAsPP.addVValuesEntry(estEntry);

				ettProfile.addVPayLoadEntry(ettTupelAsPP);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ettProfile = null;
		}
		return ettProfile;
	}

	/**
	 * Works like getSmlMsgRespTupel but matches the device id OBIS name, and it also returns the
	 * first match only.
	 */
	public static EST_SmlProcParameterGet getSmlMsgRespDevId (Vector vMessages) {
		if (null == vMessages) {
			return null;
		}
		byte[] bytObisDevId;
		try {
			bytObisDevId = EAO_String.toBytArray(
					ETT_SmlTools.STR_OBIS_TLZ_GetDevId
					, true
					) ;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		EST_SmlProcParameterGet
			estProcPar = null;
		for (int n = 0; n < vMessages.size(); n++) {
			if ( null == ETT_SmlTools.clsCacheProcParGet ) {
				try {
					ETT_SmlTools.clsCacheProcParGet
						 = Class.forName("de.pririria.pack.est.EST_SmlProcParameterGet");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			if (ETT_SmlTools.clsCacheProcParGet
			 != vMessages.elementAt(n).getClass()
			) {
				continue;
			}
			estProcPar = null;
			estProcPar = (EST_SmlProcParameterGet)vMessages.elementAt(n);
			try {
				if (!Arrays.equals(
						bytObisDevId
						, estProcPar.getSmlTree()
						.getBytParaName()
						)
				) {
					continue;
				} else {
					return estProcPar;
				}
			} catch (Exception e) {
				continue;
			}
		}
		return null;
	}

/**
* Each device id entry becomes a period; entries without an octet string payload
* are treated as firmware part lists, one period per firmware part value.
**/
	public static ETT_Profile getSmlMsgRespDevIdAsProf (
			Vector vMessages
			) {
		// Index of the byte in each firmware part's OBIS name that is overwritten with the
		// firmware list position. Only the low 8 bits are kept, so position 2 writes 0x02 and
		// position 256 writes 0x00.
		final int N_IDX_FF = 5;
		EST_SmlProcParameterGet estProcPar;
		estProcPar = getSmlMsgRespDevId(vMessages);
		if (null == estProcPar) {
			return null;
		}
		ETT_Profile
			ettProfile = new ETT_Profile();
		try {
			// Marks the profile with a fixed tree path entry that is different from the one used
			// by the tuple profile.
			ettProfile.addVTreePathEntry(
					EAO_String.toBytArray(
							"008081000104"
							, true /* bytOnly */
							)
					) ;
			EST_SmlTree
				estSmlTree;
			estSmlTree = estProcPar.getSmlTree();
			Vector
				vDevId = estSmlTree.getTreeChildren();
			EST_SmlProfilePeriod
				estEntryAsPP;
			EST_SmlPeriodEntry
				estEntry;
			int n;
			for (n = 0; n < vDevId.size(); n++) {
				estSmlTree = (EST_SmlTree)vDevId.elementAt(n);
				estEntryAsPP = null;
				// Each child first gets a try as a plain octet-string entry with status 0 and an
				// empty time. If that throws, estEntryAsPP is left null, which sends the child
				// down the firmware-list path below.
				try {
					estEntryAsPP = new EST_SmlProfilePeriod();
					estEntryAsPP.setLValStatus(new Long(0L));
					estEntryAsPP.setValTime(new EST_SmlTime());
					estEntry = new EST_SmlPeriodEntry();
					estEntry.setBytObjName(estSmlTree.getBytParaName());
					estEntry.setEaoPeValue(new EAO_PropEntry(
							estSmlTree.getStrParaName()
						,   estSmlTree.getPayloadAsOctetStr()
						)) ;
					estEntryAsPP.addVValuesEntry(estEntry);
				} catch (Exception e) {
					estEntryAsPP = null;
				}
				if (null == estEntryAsPP) {
					try {
					// Two levels are walked: each child of the entry is a firmware, and each
					// grandchild is one of its parts. Every part becomes its own period. A part
					// that throws is skipped on its own. A missing part list throws in the outer
					// try, which ends the firmware walk for this entry but keeps the periods
					// already added.
					Vector vFw = estSmlTree.getTreeChildren();
					EST_SmlTree
						estSmlTreeFw;
					if (null != vFw) {
					Vector vFwPart;
					int nN, nNN;
					for (nN = 0; nN < vFw.size(); nN++) {
						estSmlTreeFw = (EST_SmlTree)vFw.elementAt(nN);
						vFwPart = estSmlTreeFw.getTreeChildren();
						for (nNN = 0; nNN < vFwPart.size(); nNN++) {
							try {
							estEntryAsPP = new EST_SmlProfilePeriod();
							estEntryAsPP.setLValStatus(new Long(0L));
							estEntryAsPP.setValTime(new EST_SmlTime());
							String strHlp;
							EST_SmlTree
								estSmlTreeFwPart = (EST_SmlTree)vFwPart.elementAt(nNN);
							EST_SmlProcParValue
								estSmlPparVal = estSmlTreeFwPart.getPayloadAsSmlProcParValue();
							byte[] bytObis = estSmlTreeFwPart.getBytParaName();
	/* mark the firmware part's index in the obis */
							bytObis[N_IDX_FF] = (byte)nN;
							try {
								// The value is decoded with the platform default charset. The hex
								// form is used only if building the string throws.
								strHlp = new String(
										estSmlPparVal.getBodyAsOctetStr()
								);
							} catch (Exception e) {
								strHlp = EAO_String.toHexString(
										estSmlPparVal.getBodyAsOctetStr()
										) ;
							}
							estEntry = new EST_SmlPeriodEntry();
							estEntry.setBytObjName(bytObis);
							estEntry.setEaoPeValue(new EAO_PropEntry(
									EAO_ObisHelper.getStrObisNibbles(bytObis)
								,   strHlp
								)) ;
							estEntryAsPP.addVValuesEntry(estEntry);
							} catch (Exception e) {
								estEntryAsPP = null;
							}
							if (null != estEntryAsPP) {
								ettProfile.addVPayLoadEntry(estEntryAsPP);
								// The variable is cleared after each add, so the check at the end
								// of the outer loop adds only the plain entry and never a firmware
								// part a second time.
								estEntryAsPP = null;
							}
						}
					}
				}
				} catch (Exception e) {
				estEntryAsPP = null;
				}
				}
				if (null != estEntryAsPP) {
				ettProfile.addVPayLoadEntry(estEntryAsPP);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ettProfile = null;
		}
		return ettProfile;
	}

	/**
	 * Returns the first attention that passes chkSmlAttention against the OK OBIS and whose detail
	 * tree is named like the time base response. Any attention for which chkSmlAttention returns
	 * non-null is skipped, whatever its name.
	 */
	public static EST_SmlAttention getSmlMsgRespTimebase (Vector vMessages) {
		if (null == vMessages) {
			return null;
		}
		byte[] bytObisTbase;
		byte[] bytObisAttOk;
		try {
			bytObisTbase = EAO_String.toBytArray(
					ETT_SmlTools.STR_OBIS_TLZ_TIMEBAS_RESP
					, true
					) ;
			bytObisAttOk = EAO_String.toBytArray(
					ETT_SmlTools.STR_OBIS_TLZ_AttentionOk
					, true
					) ;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		EST_SmlAttention
			estAtt = null;
		for (int n = 0; n < vMessages.size(); n++) {
			if ( null == ETT_SmlTools.clsCacheAttention ) {
				try {
					ETT_SmlTools.clsCacheAttention
						 = Class.forName("de.pririria.pack.est.EST_SmlAttention");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			if (ETT_SmlTools.clsCacheAttention
			 != vMessages.elementAt(n).getClass()
			) {
				continue;
			}
			estAtt = null;
			estAtt = (EST_SmlAttention)vMessages.elementAt(n);
			try {
				if (null != EST_SmlTools.chkSmlAttention( estAtt
					, bytObisAttOk
					)) {
					continue;
				}
				if (!Arrays.equals(
						bytObisTbase
						, estAtt.getTreeDetails()
						.getBytParaName()
						)
				) {
					continue;
				} else {
					return estAtt;
				}
			} catch (Exception e) {
				continue;
			}
		}
		return null;
	}

/**
* Returns one timestamp per period, -1 where none could be determined;
* periods without timestamp get the L_PRVSTAT_ERROR bit in their status.
**/
	public static int[] getTimestamps (
			 Vector vPeriods
		,	 EAO_TimeBase eaoTimeBase
		,	 int nRegPeriod
		)
	throws Exception {
		if (null == vPeriods) {
			return null;
		}
		int nRP = vPeriods.size();
		int[] nTimestamps = new int[nRP];
	// -1 : set all 'no int'
		for (nRP = 0; nRP < nTimestamps.length; nRP++) {
			nTimestamps[nRP] = -1;
		}
		if ((null == eaoTimeBase) || (0 == vPeriods.size())) {
			return nTimestamps;
		}
	// RegPeriod-value determined from 2 periods, if none is given
		if (0 == nRegPeriod) {
			if (2 > vPeriods.size()) {
				return nTimestamps;
			}
			EST_SmlProfilePeriod
				estProfPeriod;
			estProfPeriod = (EST_SmlProfilePeriod)vPeriods.elementAt(1);
			nRegPeriod = estProfPeriod.getValTime().getNSecIndex();
			estProfPeriod = (EST_SmlProfilePeriod)vPeriods.elementAt(0);
			nRegPeriod -= estProfPeriod.getValTime().getNSecIndex();
		}
		nRP = vPeriods.size();
		// The array gets two extra slots so that the first and last real periods each have a
		// neighbour. For three periods with SIs 1000, 1900 and 2800 and a period length of 900,
		// the array holds SIs 100, 1000, 1900, 2800 and 3700, with the real periods at indexes 1
		// to 3.
		EST_SmlProfilePeriod
			estPeriods[] = new EST_SmlProfilePeriod[nRP + 2];
		EST_SmlProfilePeriod
			estProfPeriod;
		EST_SmlTime
			estPerTime;
		for (nRP = 0; nRP < vPeriods.size(); nRP++) {
			estPeriods[nRP + 1] =(EST_SmlProfilePeriod)vPeriods.elementAt(nRP);
		}
	// Extend with 1 and nRp entries: surrounding list of periods
		estProfPeriod = (EST_SmlProfilePeriod)EAO_Toolkit.getCopy(
				 estPeriods[1]);
		estPerTime = estProfPeriod.getValTime();
		estPerTime.addNTimeOffset(-nRegPeriod);
		estPeriods[0] = estProfPeriod;
		estProfPeriod = (EST_SmlProfilePeriod)EAO_Toolkit.getCopy(
				 estPeriods[nRP]);
		estPerTime = estProfPeriod.getValTime();
		estPerTime.addNTimeOffset(nRegPeriod);
		estPeriods[nRP + 1] = estProfPeriod;
	// ref.Timebase !!: up-adjust TimeBase, from which all others are derivated
		EAO_TimeBase
			eaoTB = ETT_SmlTools.getTimebaseAdjusted(vPeriods,
					eaoTimeBase, nRegPeriod);
	// get Timebase-index, from which to start with number sequence ...
		int nIdxTB = ETT_SmlTools.getTimebaseIndex(estPeriods, eaoTB);
	// nIdxTB is to start here: if out of range, start with last entry ...
		if (estPeriods.length <= nIdxTB) {
			nIdxTB = estPeriods.length - 1;
		}
		if (nIdxTB <= 0) {
			nIdxTB = 1;
		}
	// go ahead, get series of times forward and backward until async is discovered
			EAO_TimeBase
				eaoTBinUse;
			EST_SmlProfilePeriod
				estProfPerLast;
		boolean bIsAsync = false;
		// Each walk starts from its own copy of the time base, because getTimestamp shifts the
		// time base it is given. Shifts made walking forward must not reach the backward walk.
		eaoTBinUse = (EAO_TimeBase)EAO_Toolkit.getCopy(eaoTB);
		for (nRP = nIdxTB;
		  (nRP < (estPeriods.length - 1)) && !bIsAsync;
		  nRP++
		) {
			estProfPerLast = estPeriods[nRP - 1];
			estProfPeriod = estPeriods[nRP];
			// The forward walk fills real index nRP - 1 using that period's own SI and stops at
			// the first -1. Any flag it sets always lands on a real period, because the current
			// period ranges over slots 1 to length - 2.
			nTimestamps[nRP - 1] = ETT_SmlTools.getTimestamp(
					estProfPeriod, estProfPerLast
					, eaoTBinUse
					, nRegPeriod, true /* use current period's Si */
					) ;
			if (-1 == nTimestamps[nRP - 1]) {
				bIsAsync = true;
			}
		}
		bIsAsync = false;
		eaoTBinUse = (EAO_TimeBase)EAO_Toolkit.getCopy(eaoTB);
		for (nRP = nIdxTB;
		  (nRP > 1) && !bIsAsync;
		  nRP--
		) {
			estProfPerLast = estPeriods[nRP - 1];
			estProfPeriod = estPeriods[nRP];
			// The backward walk fills real index nRP - 2 using the SI of the earlier period in the
			// pair, and it shifts the time base in the opposite sign. The period it flags is
			// always at slot 1 to length - 2, which is a real one.
			nTimestamps[nRP - 2] = ETT_SmlTools.getTimestamp(
					estProfPeriod, estProfPerLast
					, eaoTBinUse
					, nRegPeriod, false /* use previous period's Si */
					) ;
			// A -1 from the pair in the last or next-to-last slot does not stop the walk, so a
			// failure at the end of the list does not prevent earlier periods from getting
			// timestamps.
			if ((-1 == nTimestamps[nRP - 2]) && 
			  (nRP != (estPeriods.length - 1)) && (nRP != (estPeriods.length - 2))
		/* skip ovfl eq.: 2 last periods both has no timestamps anyway ... */ 
			) {
				bIsAsync = true;
			}
		}
	// update profiles' status...
		for (nRP = 0; nRP < vPeriods.size(); nRP++) {
			if (-1 == nTimestamps[nRP]) {
				estProfPeriod = (EST_SmlProfilePeriod)vPeriods.elementAt(nRP);
				long lStatus;
				Long lHlp = estProfPeriod.getLValStatus();
				if (null == lHlp) {
					continue;
				}
				lStatus = lHlp.longValue();
				lStatus |= L_PRVSTAT_ERROR;
				estProfPeriod.setLValStatus(new Long(lStatus));
			}
		}
		return nTimestamps;
	}

	/**
	 * Gives one timestamp from a pair of neighbouring periods, or -1 with a cause flag on one of
	 * them. A null period or time base throws. The rejection order is: a missing status, an
	 * async-mask bit on either period, a missing time or SI, an SI delta that is zero or negative,
	 * and finally a wrong period length.
	 */
	public static int getTimestamp (
			EST_SmlProfilePeriod estProfPeriod
		,	EST_SmlProfilePeriod estProfPerLast
		,	EAO_TimeBase eaoTimeBase
		,	int nRegPeriod
		,	boolean bUseProfPeriod
		) throws Exception {
		if ((null == estProfPeriod) || (null == estProfPerLast) ||
			(null == eaoTimeBase)
		) {
			NullPointerException
				e = new NullPointerException();
			throw e;
		}
		long lStatus;
		// The earlier period is checked first. Its rejection returns -1 without setting any flag,
		// unlike the SI and period-length cases further down.
		Long lHlp = estProfPerLast.getLValStatus();
		if (null == lHlp) {
			return -1;
		}
		lStatus = lHlp.longValue();
	// Profile status discontinuous?
		if (0 != (lStatus & L_TLZSTAT_MASK_ASYNC)){
			return -1;
		}
		lHlp = estProfPeriod.getLValStatus();
		if (null == lHlp) {
			return -1;
		}
		lStatus = lHlp.longValue();
	// Profile status discontinuous?
		if (0 != (lStatus & L_TLZSTAT_MASK_ASYNC)){
			return -1;
		}
		EST_SmlTime
			estTimeAct = estProfPeriod.getValTime();
		EST_SmlTime
			estTimeLast = estProfPerLast.getValTime();
		if ((null == estTimeAct) || (null == estTimeLast)) {
			return -1;
		} else {
			int nSiDelta;
	// are both Si set for calculating the time?
			if (!estTimeAct.hasSecIndex() || !estTimeLast.hasSecIndex()) {
				return -1;
			}
	// calculate: delta on Si
			nSiDelta = estTimeAct.getNSecIndex() - estTimeLast.getNSecIndex();
			if (0 == nSiDelta) {
				lStatus |= L_PRVSTAT_SI_EQUAL;
				return ETT_SmlTools.getNoTimestamp(
						bUseProfPeriod ? estProfPeriod : estProfPerLast, L_PRVSTAT_SI_EQUAL);
			} else if (0 > nSiDelta) {
				lStatus |= L_PRVSTAT_SI_REVERSE;
				return ETT_SmlTools.getNoTimestamp(
						bUseProfPeriod ? estProfPeriod : estProfPerLast, L_PRVSTAT_SI_REVERSE);
			}
			// This tests the current period's status, because lStatus was last loaded from
			// estProfPeriod.
			if (0 == (lStatus & L_TLZSTAT_SYNCBIT)) {
	/* Syncbit not set: the delta has to match the period exactly */
				if (nSiDelta != nRegPeriod) {
					lStatus |= L_PRVSTAT_RP_DURATION;
					return ETT_SmlTools.getNoTimestamp(
							bUseProfPeriod ? estProfPeriod : estProfPerLast, L_PRVSTAT_RP_DURATION);
				}
	/* SyncBit set */
			} else {
			/* a deviation of up to 1% of the period is accepted
			* and shifts the time base */
				nSiDelta = nRegPeriod - nSiDelta;
				if (!bUseProfPeriod) {
					nSiDelta = -nSiDelta;
				}
				if (0 < nSiDelta) {
					if (nSiDelta > (nRegPeriod / 100) /* 1 % */) {
						lStatus |= L_PRVSTAT_RP_LONGER;
						return ETT_SmlTools.getNoTimestamp(
								bUseProfPeriod ? estProfPeriod : estProfPerLast, L_PRVSTAT_RP_LONGER);
					}
				} else if (0 > nSiDelta) {
					if (nSiDelta < (-(nRegPeriod / 100)) /* 1 % */) {
						lStatus |= L_PRVSTAT_RP_SHORTER;
						return ETT_SmlTools.getNoTimestamp(
								bUseProfPeriod ? estProfPeriod : estProfPerLast, L_PRVSTAT_RP_SHORTER);
					}
				}
				// The accepted deviation moves the time base for every later pair in the same
				// walk, so small drifts add up along the walk.
				eaoTimeBase.addOffsetToTime(nSiDelta);
			}
			int nSi;
			if (bUseProfPeriod) {
				nSi = estTimeAct.getNSecIndex();
			} else {
				nSi = estTimeLast.getNSecIndex();
			}
			int nTimestamp;
			// The time comes from the time base at the SI of the current period when walking
			// forward, and at the SI of the earlier period when walking backward. That is the
			// period whose result slot the caller fills.
			nTimestamp = eaoTimeBase.getNTimeForRef(nSi);
			return nTimestamp;
		}
	} 

	/**
	 * ORs the cause flag into the status of the period that got no timestamp and returns -1.
	 */
	private static int getNoTimestamp(EST_SmlProfilePeriod estPeriod, long lCause) throws Exception {
		Long lHlp = estPeriod.getLValStatus();
		if (null != lHlp) {
			// A null status is left as it is, so the cause is lost and only the -1 return value is
			// left.
			estPeriod.setLValStatus(new Long(lHlp.longValue() | lCause));
		}
		return -1;
	}

/**
* returns a copy of the TimeBase, corrected by a deviation of less than 1% from the period raster
**/
	public static EAO_TimeBase getTimebaseAdjusted (
			Vector vPeriods
		,	EAO_TimeBase eaoTimeBase
		,	int nRegPeriod
		)
	throws Exception {
		if (null == eaoTimeBase) {
			throw new NullPointerException();
		}
		EAO_TimeBase
			eaoTB = (EAO_TimeBase)EAO_Toolkit.getCopy(
			 eaoTimeBase);
		// A null or empty list returns the unshifted result of EAO_Toolkit.getCopy, so callers
		// always get a separate object back to shift.
		if (null == vPeriods || 0 >= vPeriods.size()) {
			return eaoTB;
		}
		int nRP = vPeriods.size();
		EST_SmlProfilePeriod
			estPeriods[] = new EST_SmlProfilePeriod[nRP]
		,	estProfPeriod;
		for (nRP = 0; nRP < vPeriods.size(); nRP++) {
			estPeriods[nRP] =(EST_SmlProfilePeriod)vPeriods.elementAt(nRP);
		}
		// The search runs over the real periods only. If no SI reaches the reference, the last
		// period is used.
		int nIdxTB = ETT_SmlTools.getTimebaseIndex(estPeriods, eaoTB);
	// nIdxTB is to start here: if out of range, start with last entry ...
		if (estPeriods.length > nIdxTB) {
			estProfPeriod = estPeriods[nIdxTB];
		} else {
			estProfPeriod = estPeriods[estPeriods.length - 1];
		}
		// A status that is missing or has an async bit set leaves the time base unshifted, because
		// that period cannot anchor the raster.
		Long lHlp = estProfPeriod.getLValStatus();
		if (null == lHlp) {
			return eaoTB;
		}
	// Profile status discontinuous?
		long lStatus = lHlp.longValue();
		if (0 != (lStatus & L_TLZSTAT_MASK_ASYNC)){
			return eaoTB;
		}
		EST_SmlTime
			estTimeAct = estProfPeriod.getValTime();
	// Timestamp is not initialized...
		if (null == estTimeAct) {
			return eaoTB;
		}
		if (!estTimeAct.hasSecIndex()) {
	// no SecIdx to use for adjusting TimeBase: keep as old ...
			return eaoTB;
		} else {
			int nSI = estTimeAct.getNSecIndex(),
				nTimestamp = eaoTimeBase.getNTimeForRef(nSI);
			int nTimeDelta;
	/* get the raw measured delta.
	* above 1/2 Intervall: turn negative to get negative deltas above nRp/2 ... */
			nTimeDelta =  nTimestamp % nRegPeriod;
			if (nTimeDelta > (nRegPeriod / 2)) {
				nTimeDelta -= nRegPeriod;
			}
			if (0 == nTimeDelta) {
				return eaoTB;
			} else if ((0 < nTimeDelta) && (nTimeDelta < (nRegPeriod / 100)))
			{
		/* 1% diff. of RP allowed */
				eaoTB.addOffsetToTime(-nTimeDelta);
			} else if ((0 > nTimeDelta) && (nTimeDelta > (-(nRegPeriod / 100)
			/* -1% */ ))) {
		/* 1% diff. allowed ... */
				eaoTB.addOffsetToTime(-nTimeDelta);
			}
			return eaoTB;
		}
	} 

/**
* returns the index of the first period whose Si is not before the time base's reference
**/
	public static int getTimebaseIndex (
			 EST_SmlProfilePeriod[] estPerList
		,	 EAO_TimeBase eaoTimeBase
		) {
		// Returns the first index whose SI is at or after the reference SI. With a reference of
		// 1500 and SIs 100, 1000, 1900, the result is 2. If no SI qualifies, or the scan throws,
		// the result is the array length.
		if ((null != eaoTimeBase) && (null != estPerList)) {
		try {
			int nSI = eaoTimeBase.getEaoTsRef().getNTimestamp();
			for (int n = 0; n < estPerList.length; n++) {
				if (nSI <= estPerList[n].getValTime().getNSecIndex())
				return n;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return estPerList.length;
		} else {
			NullPointerException
				e = new NullPointerException();
			throw e;
		}
	}

	public static String getStrActiveFwVersion (ETT_DevIdBox ettDevIdBox) {
		String strFwVersion = null;
		if (ettDevIdBox == null) {
			return null;
		}
		try {
			// When no firmware version tree is present yet, the box's own response file is set on
			// it again, and the tree is checked a second time.
			if (null == ettDevIdBox.etFwVersions) {
				ettDevIdBox.setResFile(ettDevIdBox.getResFile());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (null == ettDevIdBox.etFwVersions) {
	/* version-list was not delivered */
			return null;
		}
		EST_SmlTree
			estSmlTree;
		try {
			estSmlTree = ettDevIdBox.etFwVersions
					.getChildByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_VER);
			// The version octets are decoded with the platform default charset. Any failure is
			// printed, and the method returns null.
			strFwVersion = new String(estSmlTree
					.getPayloadAsOctetStr());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strFwVersion;
	}

	public static String getStrErrCodesForStatus (long lStatus) {
		String strErrCode = "";
		// The OK code is the starting text only when no L_PRVSTAT_MASK bit is set. Device bit
		// codes can still follow it; for example, a status of L_TLZSTAT_FFBIT_1 alone gives the OK
		// code followed by the FF_1 code.
		if (0 == (lStatus & L_PRVSTAT_MASK)) {
			strErrCode = STR_ERRCODE_SML_OK;
		}
		// Each device bit appends its own code, in the fixed order FF_1, FF_2, ASYNC_1, ASYNC_2,
		// WDOG_1, WDOG_2, VORL, FILL. getStrErrCode splits the text in that same order.
		if (L_TLZSTAT_FFBIT_1 == (lStatus & L_TLZSTAT_FFBIT_1)) {
			strErrCode += STR_ERRCODE_FF_1;
		}
		if (L_TLZSTAT_FFBIT_2 == (lStatus & L_TLZSTAT_FFBIT_2)) {
			strErrCode += STR_ERRCODE_FF_2;
		}
		if (L_TLZSTAT_ASYNCBIT_1 == (lStatus & L_TLZSTAT_ASYNCBIT_1)) {
			strErrCode += STR_ERRCODE_ASYNC_1;
		}
		if (L_TLZSTAT_ASYNCBIT_2 == (lStatus & L_TLZSTAT_ASYNCBIT_2)) {
			strErrCode += STR_ERRCODE_ASYNC_2;
		}
		if (L_TLZSTAT_WDOGBIT_1 == (lStatus & L_TLZSTAT_WDOGBIT_1)) {
			strErrCode += STR_ERRCODE_WDOG_1;
		}
		if (L_TLZSTAT_WDOGBIT_2 == (lStatus & L_TLZSTAT_WDOGBIT_2)) {
			strErrCode += STR_ERRCODE_WDOG_2;
		}
		if (L_TLZSTAT_VORLBIT == (lStatus & L_TLZSTAT_VORLBIT)) {
			strErrCode += STR_ERRCODE_VORL;
		}
		if (L_TLZSTAT_FILLBIT == (lStatus & L_TLZSTAT_FILLBIT)) {
			strErrCode += STR_ERRCODE_FILL;
		}
	/* no known bit matched */
	if (0 >= strErrCode.length()) {
		strErrCode = STR_ERRCODE_UNSPECIFIED;
	}
	return strErrCode;
	}

/**
* Splits the concatenated error codes into codes of fixed length.
**/
	public static String[] getStrErrCode(String strErrCodes) {
		final int N_SIZE_OF_ERR_CODE = 12;
		if (null == strErrCodes) {
			return null;
		}
		Vector vHlp = new Vector();
		String strResult[];
		int nIdxBeg, nIdxEnd;
		nIdxBeg = 0;
		nIdxEnd = nIdxBeg + N_SIZE_OF_ERR_CODE;
		// Only whole 12-character pieces are kept. A 30-character input gives two pieces, and its
		// last 6 characters are dropped. An input shorter than 12 characters gives an empty array.
		while (nIdxEnd <= strErrCodes.length()) {
			vHlp.add(strErrCodes.substring( nIdxBeg
				, nIdxEnd
				)) ;
			nIdxBeg += N_SIZE_OF_ERR_CODE;
			nIdxEnd += N_SIZE_OF_ERR_CODE;
		}
		strResult = new String[vHlp.size()];
		for (int n = 0; n < vHlp.size(); n++) {
			strResult[n] = (String)vHlp.elementAt(n);
		}
		return strResult;
	}

	public static String getStrIpAdr(String str2use) {
		if (null == str2use) {
			return null;
		}
		// Splits at the first colon, so "abc:123" gives "abc". A string without a colon gives
		// null, not the whole string.
		int n = str2use.indexOf(":");
		if (0 <= n) {
			return str2use.substring(0, n);
		}
		return null;
	}

	public static String getStrPort(String str2use) {
		if (null == str2use) {
			return null;
		}
		int n = str2use.indexOf(":");
		// Returns the text after the first colon, or null when there is no colon or nothing
		// follows it; "abc:" gives null.
		if ((0 <= n) && (n + 1) < str2use.length()) {
			return str2use.substring(n + 1);
		}
		return null;
	}

/**
* Splits the request of a firmware download box into boxes
* carrying at most nMaxMessages messages each.
**/
	public static Vector getVFwDlBoxen (
			ETT_FwDlBox ettFwDlBox
		,	int nMaxMessages
		,  boolean[] bAbort
		) {
		if (null == ettFwDlBox) {
			return null;
		}
		if (0 >= nMaxMessages) {
			return null;
		}
		// A missing or empty abort array is replaced with a local flag that is never set, so the
		// split then always runs to the end.
		if ((null == bAbort) || (0 >= bAbort.length)) {
			bAbort = new boolean[1];
			bAbort[0] = false;
		}
		ETT_FwDlBox
			ettFwDlTemplate = null
		,	ettNewBox = null;
		Vector
			vResult = null
		,	vInMsgs = null
		,	vOutMsgs;
		try {
			vInMsgs = ettFwDlBox.getReqFile().getReqList(false);
			// Every chunk box is copied from this template, whose files are cleared first. Each
			// chunk box therefore starts with no request or response and keeps the request file id
			// and credentials of the original box.
			ettFwDlTemplate = (ETT_FwDlBox)EAO_Toolkit.getCopy(
				ettFwDlBox
			) ;
			ettFwDlTemplate.clrFiles();
			ettFwDlTemplate.setStrFwFilename(
				ettFwDlTemplate.getStrFwFilename(), false
			) ;
			EST_SmlFile
				estReqFile = null;
			if ((null == vInMsgs) || bAbort[0]) {
				return null;
			}
			vResult = new Vector();
			int nIn;
			nIn = 0;
			// Messages are handed out in their original order, in chunks of at most nMaxMessages.
			// For example, 25 messages with a maximum of 10 give boxes with 10, 10 and 5 messages.
			// The chunks hold the same message objects as the original request.
			while (nIn < vInMsgs.size() && !bAbort[0]) {
			vOutMsgs = new Vector();
			for (int nOut = 0; nIn < vInMsgs.size()
			  && nOut < nMaxMessages && !bAbort[0];
				nOut++, nIn++) {
				vOutMsgs.add(vInMsgs.elementAt(nIn));
			}
			ettNewBox = (ETT_FwDlBox)EAO_Toolkit.getCopy(
				ettFwDlTemplate
				) ;
			// Each chunk is wrapped in a new request file using the box's open credentials and its
			// request file id, so every chunk box carries the same file id.
			estReqFile = EST_SmlTools.getSmlFileWithMsgs( vOutMsgs
				, ettNewBox.strOpenClnId, ettNewBox.strOpenSrvId
				, ettNewBox.strOpenUser, ettNewBox.strOpenPass
				, ettNewBox.strReqFileId
				, true /* bReq */
				) ;
			ettNewBox.setReqOrResFile(estReqFile);
			vResult.add(ettNewBox);
		}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// An abort anywhere, even after some boxes were built, makes the whole result null, so
		// callers never get a partial split.
		if (bAbort[0]) {
			return null;
		}
		return vResult;
	}

}
