package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArray;

////////////////////////////////////////////////////////////////////////////////////////////////////
/// @brief	Tracks an Com. connection
///
public class EIT_T_TargetCon {

	/*
	 * ########### Types ###########
	 */
	protected class Data {
		public String strAccount = null;
		public String strAddress = null;
		public String strVersion = null;
		public String strDeviceId = null;
	}

	/*
	 * ########### Protected Data ###########
	 */
	protected EIT_T_KoKo_Proc eitktxtProc = null;

	// A EIT_C_PushChannelOpenReq as received from Targets
	protected EIT_C_PushChannelOpenReq eitCmdOpenReq = null;

	// The EIT_C_PushChannelOpenRes of the opened channel
	protected EIT_C_PushChannelOpenRes eitCmdOpenRes = null;

	// Target Counters
	protected short nBlockNumber = 0;

	/*
	 * ########### Public Functions ###########
	 */

	/**
	 * Tie to an EIT_T_KoKo_Proc
	 */
	public EIT_T_TargetCon( EIT_T_KoKo_Proc ktxtProc_ ) {
		eitktxtProc = ktxtProc_;
	}

	/**
	 * Get the ack timeout
	 */
	public int getNAckTimeout() {
		return eitCmdOpenReq.getNAckTimeout();
	}

	/**
	 * Get Assigned Account
	 */
	public String getStrAccount() {
		return eitCmdOpenReq.getStrAccount();
	}

	public String getStrAddress() {
		return eitCmdOpenReq.getStrAddress();
	}

	public String getStrDeviceId() {
		return eitCmdOpenReq.getStrDeviceId();
	}

	public String getStrVersion() {
		return eitCmdOpenReq.getStrVersion();
	}

	/**
	 * @return connection a DataSource ID as long
	 */
	public long getLDataSourceId() {
		if ( null == eitCmdOpenReq )
			return 0;
		return eitCmdOpenReq.hashCode();
	}

	public int getNChannel() {
		return eitCmdOpenRes.getNChannel();
	}

	public String getStrDestTargetName() {
		return eitCmdOpenReq.getStrDestTargetName();
	}

	/**
	 * Creating an EIT message and insert into iterator to calling eitSender
	 */
	public EIT_MetaBox sendDataToIPT( EAO_ByteArray eaoData ) {
		EIT_C_PushDataTransferReq cmdDataReq = new EIT_C_PushDataTransferReq();

		cmdDataReq.setByPushChannelOpen( eitCmdOpenRes );
		cmdDataReq.setNBlockNumber( nBlockNumber++ );
		cmdDataReq.setBytPayload( eaoData.getBytPayload() );

		EIT_MetaBox metaBox = new EIT_MetaBox();
		metaBox.setEitRequest( cmdDataReq );

		// Insert into entry of sender
		eitktxtProc.addCmdToSender( metaBox );
		return metaBox;
	}

	public void setEitCmdOpenRes( EIT_C_PushChannelOpenRes eitCmdOpenRes ) {
		this.eitCmdOpenRes = eitCmdOpenRes;
	}

	public void setEitCmdOpenReq( EIT_C_PushChannelOpenReq eitCmdOpenReq ) {
		this.eitCmdOpenReq = eitCmdOpenReq;
	}

	/**
	 * Creating an EIT message and insert into iterator to calling eitSender
	 */
	public EIT_MetaBox sendDataToIPT( byte[] bytToSendToIPT ) {
		EIT_C_PushDataTransferReq cmdDataReq = new EIT_C_PushDataTransferReq();

		cmdDataReq.setByPushChannelOpen( eitCmdOpenRes );
		cmdDataReq.setNBlockNumber( nBlockNumber++ );
		cmdDataReq.setBytPayload( bytToSendToIPT );

		EIT_MetaBox metaBox = new EIT_MetaBox();
		metaBox.setEitRequest( cmdDataReq );

		// Insert into entry of sender
		eitktxtProc.addCmdToSender( metaBox );
		return metaBox;
	}

}
