package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayIO;
import de.pririria.pack.eao.EAO_SimpleFrame;
import de.pririria.pack.eco.ECO_Modem;
import de.pririria.pack.eco.ECO_PropSerial;
import de.pririria.pack.eco.ECO_SioComApi;

import java.io.DataOutputStream;
import java.io.FileOutputStream;

/**************************************************************************************
 * These input/output commands builds the SML-Frames to send and the received frames
 * through the ECO Layer tho the SML-tool.
 * Sending and receiving input- and output-files are received / delivered from / 
 * to the handling class: 
 * i.e. the received frames before parsing must be passed back for  
 * further transformations and treatment like print-out, htm ...
 *************************************************************************************/

public class EST_Io_Driver extends EST_Io_Basics implements EAO_ByteArrayIO {

	/** 
	 *  master-instance for defining and/or patching the serial-parameters
	 */
	private ECO_PropSerial ecoPropSerial = null;

	/**
	 * communicator / connector
	 */
	protected ECO_SioComApi ecoSio = null;
	/**
	 * Set only when the serial props ask for a modem. Reset to null by closeLink.
	 */
	protected ECO_Modem ecoModem = null;

	/**************************************************************************************
	 *  Getter for the serial-parameters.
	 *************************************************************************************/

	public ECO_PropSerial getIoPropsSerial () {
		return this.ecoPropSerial;
	} // getIoPropsSerial

	/**************************************************************************************
	 *  Setter for the serial-parameters, closes the link if they differ from the previous.
	 *************************************************************************************/

	public void setIoPropsSerial (ECO_PropSerial newPropSerial) {
		// On the first assignment there is no link to close.
		if (this.ecoPropSerial == null) { // 1st assignment -> nothing to close
			this.ecoPropSerial = newPropSerial;
			return;
		} // if no previous assign

		// Compares instances, not contents. Another object with equal values still closes the
		// link, while changing the held object in place does not.
		if (this.ecoPropSerial != newPropSerial) { // don't use changed props
			this.closeLink(false);
		} // else no changes

		this.ecoPropSerial = newPropSerial;
	} // setIoPropsSerial

	/**************************************************************************************
	 *  Sends the data (send and/or receive), closes the connection or not, depending on
	 *  the request.
	 * @param EAO_ByteArray eaoBaToSend: data to be sent, may be null (works only if some
 * 	           data where sent before, useful if handshake request happen ... )
	 * @param boolean bSendOnly: 
	 *            TRUE: send the data directly withot checking for receive
	 *            FALSE: send the data and wait for a response
	 * @param EAO_SimpleFrame eaoFrame:
	 *            the receiver-object returning the length of the message
	 *            - null: data to be exactly sent ... e.g. reset or something
	 * @param boolean bKeepLink:
	 *            if TRUE, the link remains open after the receiving data
	 * @return: the readed data of NULL, if sending only   
	 **************************************************************************************/

	public EAO_ByteArray sendAndRecv (EAO_ByteArray eaoBaToSend, boolean bSendOnly, EAO_SimpleFrame eaoFrame, boolean bKeepLink)
	throws Exception {
		EAO_ByteArray eaoBaRecvd = null;
		Exception eCaptured = null;
		// Send-only without data does nothing and leaves the link as it is.
		if (eaoBaToSend == null && bSendOnly) return null;

		// Throws NullPointerException when no serial props are set.
		try {
			this.openLink(this.ecoPropSerial); 
		} // try
		catch (Exception e) {
			this.closeLink(false);
			throw e;
		} // catch

		try {
			if (bSendOnly) super.sendRaw(eaoBaToSend);
			else { // send + recv
				// With null data and a receive requested, it only reads what comes in.
				if (eaoBaToSend == null) eaoBaRecvd = super.recvRaw();
				else eaoBaRecvd = super.sendAndRecvRaw(eaoBaToSend, true);
			} // else send + recv
		} // try
		catch (Exception e) {
			// Held so the link is closed before the failure is rethrown.
			eCaptured = e;
		} // catch

		// Closes even after a failure unless bKeepLink is set. closeLink itself does not throw.
		this.closeLink(bKeepLink);
		if (eCaptured != null) throw eCaptured;
		return eaoBaRecvd;
	} // sendAndRecv

	/**************************************************************************************
	 *  Reading data until a correct SML-end-message is reached.
	 * @param EAO_SimpleFrame eaoFrame:
	 *            EAO_SimpleFrame to determine the end of the frame, e.g. EST_SmlEoFrame
	 * @param long lTimeout:
	 *            <= 0: no timeout => function runs forever
	 *            > 0: time-out is measured ...
	 **************************************************************************************/

	public EAO_ByteArray recvUntilEnd (EAO_SimpleFrame eaoFrame, long lTimeout) 
	throws Exception {
		// Leaves the link open afterwards.
		this.openLink(this.ecoPropSerial); 
		return super.recvUntilEnd(eaoFrame, lTimeout);
	} // recvUntilEnd

	/*************************************************************************************
	 *  Returns the amount of bytes actually stored in the receiver-buffer (which are not
	 *  read until now ...)., throws exception on IO-level
	 ************************************************************************************/

	public int getNAvail () 
	throws Exception{
		// ecoSio is null before the first openLink and after every closeLink.
		if (this.ecoSio == null) throw new Exception(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ErrIoNotInitialized"));
		return this.ecoSio.available();
	} // getNAvail

	/*************************************************************************************
	 *  Reads the complete receiver-buffer and returns it to the caller.
	 * @return the readed bytes or null, if there are no bytes available
	 ************************************************************************************/

	public EAO_ByteArray readBytes ()
	throws Exception {
		EAO_ByteArray eaoBaResult = null;
		if (this.ecoSio == null) throw new Exception(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ErrIoNotInitialized"));
		// No waiting: only bytes already buffered are read.
		int nAnzToRecv = this.ecoSio.available();
		if (nAnzToRecv > 0) {
			eaoBaResult = new EAO_ByteArray(this.ecoSio.recvBytes(nAnzToRecv), this.ecoSio.getRecvTimestamp());
		} // if read some data
		return eaoBaResult;
	} // readBytes

	/*************************************************************************************
	 *  Writes the data (if any) to the line.
	 * @param EAO_ByteArray eaoBaToSend data to send
	 ************************************************************************************/

	public void writeBytes (EAO_ByteArray eaoBaToSend)
	throws Exception {
		byte[] bytToSend = null;
		if (this.ecoSio == null) throw new Exception(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ErrIoNotInitialized"));
		if (eaoBaToSend != null) {
			bytToSend = eaoBaToSend.getBytPayload(true);
			// An empty or null payload sends nothing.
			if (bytToSend != null && bytToSend.length > 0) this.ecoSio.sendBytes(bytToSend);
		} // if anything given to s
	} // writeBytes

	/**************************************************************************************
	 *  Closes the serial link.
	 **************************************************************************************/

	public void closeLink () {
		this.closeLink(false); 
	} // closeLink

	/**************************************************************************************
	 *  Closes the serial link (if so).
	 *  @param boolean bKeepLink: TRUE: link remains open 
	 **************************************************************************************/

	public void closeLink (boolean bKeepLink) {
		String strHlp = null;
		if (bKeepLink) return;
		// Hang-up goes over ecoSio, so it runs before the port is closed. Failures are only
		// printed, so the port is still closed.
		if (this.ecoModem != null) try {
			strHlp = EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemHangUpIntro");
			this.addLogEntry(strHlp, 100, -1L);
			this.ecoModem.runHangUp(this.ecoSio);
			strHlp = new StringBuffer()
			.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemCmdSentIntro"))
			.append(this.ecoModem.getStrLastSendRequest())
			.toString();
			this.addLogEntry(strHlp, 100, -1L);
			strHlp = new StringBuffer()
			.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemCmdRecvdIntro"))
			.append(this.ecoModem.getStrLastRecvdResponse())
			.toString();
			this.addLogEntry(strHlp, 100, -1L);	
		} // try
		catch (Exception e) {
			e.printStackTrace();
		} // catch


		if (this.ecoSio != null) try {
			this.ecoSio.sioClose();
			strHlp = new StringBuffer()
			.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.SioClosedIntro"))
			.append(this.ecoSio.getOsName())
			.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.SioClosedTrailer"))
			.toString();
			this.addLogEntry(strHlp, 100, -1L);
		} // try
		catch (Exception e) {
			e.printStackTrace();
		} // catch
		// Both are dropped so the next openLink rebuilds them from the current props.
		this.ecoModem = null;
		this.ecoSio = null;
	} // closeLink

	/**************************************************************************************
	 *  Opens the serial-link with the properties: if the properties have been changed
	 *  after the last call (or at all), creates a new conection before or opens it only.
	 * @param ECO_PropSerial newPropSerial: props to use for opening the link
	 **************************************************************************************/

	public void openLink (ECO_PropSerial newPropSerial)
	throws Exception {
		String strHlp = null;
		DataOutputStream logStream = null;
		// Null props are rejected before anything is closed or replaced.
		if (newPropSerial == null) throw new NullPointerException();
		// Instance comparison: a new props object closes the link and forces a new ECO_SioComApi
		// below.
		if (this.ecoPropSerial != newPropSerial) { // don't use changed props 
			this.closeLink(false);
		} // else no changes
		this.ecoPropSerial = newPropSerial;

		if (this.ecoPropSerial != null) { // not closed yet
			// init modem ... ?
			if (this.ecoPropSerial.bUseModem != null  // only then there is a modem
					&& this.ecoPropSerial.bUseModem.booleanValue()) { // yes
				strHlp = new StringBuffer()
				.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemPrepartion"))
				.append(this.ecoPropSerial.strModemPar)
				.toString();
				this.addLogEntry(strHlp, 100, -1L);
				// A new modem object is made on every call. Init and dial below run only when
				// the port was not already open.
				this.ecoModem = new ECO_Modem(EST_ResTexte.resDefaultMw);
				this.ecoModem.setStrModemPar(this.ecoPropSerial.strModemPar);
				this.ecoModem.setStrModemTel(this.ecoPropSerial.strModemTel);
			} // only then there is a modem - if yes
			else {
				this.ecoModem = null;
			} // else modem - no

			// init sio ...
			boolean bWasOpen = this.ecoSio != null && this.ecoSio.isOpen();
			if (this.ecoSio == null) { // recreate 
				this.ecoSio = new ECO_SioComApi();
				this.ecoSio.setOsName(this.ecoPropSerial.strOsName);
				this.ecoSio.setAnzDatBits(this.ecoPropSerial.nAnzDatBits);
				this.ecoSio.setAnzStoBits(this.ecoPropSerial.nAnzStoBits);
				this.ecoSio.setBaudrate(this.ecoPropSerial.nBaud);
				this.ecoSio.setHandshake(this.ecoPropSerial.nHandshake);
				this.ecoSio.setParity(this.ecoPropSerial.nTypParity);
				this.ecoSio.setDtrState(this.ecoPropSerial.bDtrState);
				this.ecoSio.setRtsState(this.ecoPropSerial.bRtsState);
				this.ecoSio.setRecvTimeout(this.ecoPropSerial.nInterChrTimeout);
				this.ecoSio.setSendTimeout(this.ecoPropSerial.nSendChrTimeout);
				if (this.strLogFilename != null) { // there is a logfile
					// FileOutputStream truncates, so each recreated port starts a new log file.
					logStream = new DataOutputStream(new FileOutputStream(this.strLogFilename) );
					this.ecoSio.setLogStream(logStream);
				} // if there is a logfile
			} // if recreate 

			if (!this.ecoSio.isOpen()) { // just open
				this.ecoSio.sioOpen();
				strHlp = new StringBuffer()
				.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.SioOpened"))
				.append(this.ecoPropSerial.toString())
				.toString();
				this.addLogEntry(strHlp, 100, -1L);
				// The DTR time is taken as milliseconds, the unit of Thread.sleep.
				if (this.ecoSio.getDtrTime() != null && this.ecoSio.getDtrTime().intValue() > 0) { // init delay
					Thread.sleep(this.ecoSio.getDtrTime().longValue()); 
				} // if init delay
			} // if just open

			// exec init string, if any:
			if (this.eaoCbAbort != null && this.eaoCbAbort.getAbort(this, -1L, strHlp)) {
				// The link is closed before throwing, so an abort never leaves the port open.
				this.closeLink(false);
				throw new Exception(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ErrAbortedByUsrAction"));
			} // if user interrupt
			// Modem order: init, abort check, dial, abort check, then a fixed three-second pause.
			if (this.ecoModem != null && !bWasOpen) {
				strHlp = EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemInit");
				this.addLogEntry(strHlp, 100, -1L);
				this.ecoModem.runInit(this.ecoSio);
				strHlp = new StringBuffer()
				.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemCmdSentIntro"))
				.append(this.ecoModem.getStrLastSendRequest())
				.toString();
				this.addLogEntry(strHlp, 100, -1L);
				strHlp = new StringBuffer()
				.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemCmdRecvdIntro"))
				.append(this.ecoModem.getStrLastRecvdResponse())
				.toString();
				this.addLogEntry(strHlp, 100, -1L);

				if (this.eaoCbAbort != null && this.eaoCbAbort.getAbort(this, -1L, strHlp)) {
					this.closeLink(false);
					throw new Exception(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ErrAbortedByUsrAction"));
				} // if user interrupt

				// do dial:
				strHlp = new StringBuffer()
				.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemConnectIntro"))
				.append(this.ecoPropSerial.strModemTel)
				.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemConnectTrailer"))
				.toString();
				this.addLogEntry(strHlp, 100, -1L);
				this.ecoModem.runConnect(this.ecoSio);

				// only the commands are logged, not the strings sent or recvd:
				strHlp = new StringBuffer()
				.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemCmdSentIntro"))
				.append(this.ecoModem.getStrLastSendRequest())
				.toString();
				this.addLogEntry(strHlp, 100, -1L);
				strHlp = new StringBuffer()
				.append(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ModemCmdRecvdIntro"))
				.append(this.ecoModem.getStrLastRecvdResponse())
				.toString();
				this.addLogEntry(strHlp, 100, -1L);
				if (this.eaoCbAbort != null && this.eaoCbAbort.getAbort(this, -1L, strHlp)) {
					this.closeLink(false);
					throw new Exception(EST_ResTexte.getStringMw("EST_Io_Driver.STR.ErrAbortedByUsrAction"));
				} // if user interrupt
				Thread.sleep(3000L); // wait after connect
			} // exec init string, if any   
		} // not closed yet
	} // openLink

} // class EST_Io_Driver
