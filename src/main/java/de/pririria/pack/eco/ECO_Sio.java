package de.pririria.pack.eco;

import java.io.DataOutputStream;

/**
 * The usual Serial Port. Mostly mimics original javax.comm Implementation.
 * Often parameter values are NULL. These are for Java to KnowTheRightDataType.
 * So be careful if you enhance this interface.
 */
public interface ECO_Sio {

    /* ************************************************************************** */
    /* *** Public Static Variables (or better static Constants) ******************* */
    /* ************************************************************************** */

    /** The Default for the receive Buffer */
    public static final int N_RECVBUF_MAX_ENTRIES = 1000;

    /* ************************************************************************** */
    /* *** Public Methods ********************************************************* */
    /* ************************************************************************** */

    /**
     * Method to get the Alias of a Serial.
     * 
     * @return String with the Alias
     */
    public String getAlias();

    /**
     * Method to set the Alias of a Serial.
     * 
     * @param strAlias_asR String with the Alias
     */
    public void setAlias(String strAlias_asR);

    /**
     * Method to get the Remark of a Serial.
     * 
     * @return String with the Remark
     */
    public String getRemark();

    /**
     * Method to set the Remark of a Serial.
     * 
     * @param strRemark_asR String with the Remark
     */
    public void setRemark(String strRemark_asR);

    /**
     * Method to get the OS-Name of a Serial.
     * 
     * @return String with the OsName
     */
    public String getOsName();

    /**
     * Method to set the OS-Name of a Serial.
     * 
     * <P>Look at subclasses to find out valid names.
     * 
     * @param   strOsName_asR String with the OsName.
     */
    public void setOsName(String strOsName_asR);

    /**
     * Method to get the stream used for logging.
     * 
     * @return the log stream, may be null.
     */
    public DataOutputStream getLogStream();

    /**
     * Method to set the stream used for logging.
     * 
     * @param objLogStream_asR the log stream.
     */
    public void setLogStream(DataOutputStream objLogStream_asR);

    /* ************************************************************************** */
    /* *** Get / set FrameSetup *************************************************** */
    /* ************************************************************************** */

    /**
     * Method to get the current Baudrate of the Serial.
     * 
     * @return int with the Baudrate. All possible and valid Entries see in optSio_BAUD.
     */
    public Integer getBaudrate();

    /**
     * Method to set the Baudrate of the Serial.
     * 
     * @param nBaudrate_asR int with the new Baudrate. All possible and valid Entries see in
     *            optSio_BAUD.
     * @return true when Setup was succeded, else false.
     */
    public boolean setBaudrate(Integer nBaudrate_asR);

    /**
     * Method to get the current Number of DataBits
     * 
     * @return int with the Number of DataBits. All possible and valid Entries see in optSio_DATABITS.
     */
    public Integer getAnzDatBits();

    /**
     * Method to set the Number of DataBits.
     * 
     * @param nAnzDatBits_asR int with the new Number of DataBits. All possible and valid Entries see in
     *            optSio_DATABITS.
     * @return true when Setup was succeded, else false.
     */
    public boolean setAnzDatBits(Integer nAnzDatBits_asR);

    /**
     * Method to get the current Number of StopBits
     * 
     * @return int with the Number of StopBits. All possible and valid Entries see in optSio_STOPBITS.
     */
    public Integer getAnzStoBits();

    /**
     * Method to set the Number of StopBits.
     * 
     * @param nAnzStoBits_asR int with the new Number of StopBits. All possible and valid Entries see in
     *            optSio_STOPBITS.
     * @return true when Setup was succeded, else false.
     */
    public boolean setAnzStoBits(Integer nAnzStoBits_asR);

    /**
     * Method to get the Parity of the Serial.
     * 
     * @return int with the Parity. All possible and valid Entries see in optSio_PARITY.
     */
    public Integer getParity();

    /**
     * Method to set the Parity of the Serial.
     * 
     * @param nParity_asR int with the new Parity. All possible and valid Entries see in optSio_PARITY.
     * @return true when Setup was succeded, else false.
     */
    public boolean setParity(Integer nParity_asR);

    /**
     * Method to get the currently selected Handshaking
     * 
     * @return int with Number of the Handshaking. All possible and valid Entries see in
     *         optSio_HANDSHAKE.
     */
    public Integer getHandshake();

    /**
     * Method to set a new Handshaking.
     * 
     * @param nHandshake_asR int with the new Handshake. All possible and valid Entries see in
     *            optSio_HANDSHAKE.
     * @return true when Setup was succeded, else false.
     */
    public boolean setHandshake(Integer nHandshake_asR);

    /**
     * Method to get the currently defined DTR-Status.
     * 
     * @return boolean with the Status of DTR. false=DTR OFF, true=DTR ON.
     */
    public Boolean getDtrState();

    /**
     * Method to set a (new) DTR-State.
     * 
     * @param bDtrState_asR boolean with the Status of DTR. false=DTR OFF, true=DTR ON.
     * @return true when Setup was succeded, else false.
     */
    public boolean setDtrState(Boolean bDtrState_asR);

    /**
     * Method to get the currently defined DtrTime, in Milliseconds
     * 
     * @return int with the DTR-time. In Milliseconds.
     */
    public Integer getDtrTime();

    /**
     * Method to set a (new) DTR-Time.
     * 
     * @param nDtrTime_asR int with the DTR-time. In Milliseconds.
     * @return true when Setup was succeded, else false.
     */
    public boolean setDtrTime(Integer nDtrTime_asR);

    /**
     * Method to get the currently defined RTS-Status.
     * 
     * @return boolean with the Status of RTS. false=RTS OFF, true=RTS ON.
     */
    public Boolean getRtsState();

    /**
     * Method to set a (new) RTS-State.
     * 
     * @param bRtsState_asR boolean with the Status of RTS. false=RTS OFF, true=RTS ON.
     * @return true when Setup was succeded, else false.
     */
    public boolean setRtsState(Boolean bRtsState_asR);

    /**
     * Method to get the currently defined RtsTime, in Milliseconds
     * 
     * @return int with the RTS-time. In Milliseconds.
     */
    public Integer getRtsTime();

    /**
     * Method to set a (new) RTS-Time. In Milliseconds.
     * 
     * @param nRtsTime_asR Duration. Must not be negative. In Milliseconds.
     * @return true when Setup was succeded, else false.
     */
    public boolean setRtsTime(Integer nRtsTime_asR);

    /**
     * Method to get whether the DSR signal is used. It returns Boolean rather than boolean,
     * matching setBUseDsr. An implementation that stores whatever the setter received may
     * therefore return null.
     */
    public Boolean getBUseDsr();

    /**
     * Method to set whether the DSR signal is used.
     * 
     * <P>One could switch it off if there is a faulty signal.
     * 
     * @param bUseDsr_asR true to use DSR, else false.
     */
    public void setBUseDsr(Boolean bUseDsr_asR);

    /* ************************************************************************** */
    /* *** Get Communication Lines (Status) **************************************** */
    /* ************************************************************************** */

    /**
     * Method to determine the current state of the CD Carrier Detect Line.
     * 
     * <P>Depending on the OS exceptions are thrown when the Sio is closed or not communicating,
     * 
     * @return true if CD-Line is asserted, else false.
     * @throws ECO_Exception if CD-State cannot be determined.
     */
    public boolean getCdState() throws Exception;

    /**
     * Method to determine the current state of the CTS Clear To Send Line.
     * 
     * <P>Depending on the OS exceptions are thrown when the Sio is closed or not communicating,
     * 
     * @return true if CTS-Line is asserted, else false.
     * @throws ECO_Exception if CTS-State cannot be determined.
     */
    public boolean getCtsState() throws Exception;

    /**
     * Method to determine the current state of the DSR Data Set Ready Line.
     * 
     * <P>Depending on the OS exceptions are thrown when the Sio is closed or not communicating,
     * 
     * @return true if DSR-Line is asserted, else false.
     * @throws ECO_Exception if DSR-State cannot be determined.
     */
    public boolean getDsrState() throws Exception;

    /**
     * Method to determine the current state of the RI Ring Indicator Line.
     * 
     * <P>Depending on the OS exceptions are thrown when the Sio is closed or not communicating,
     * 
     * @return true if RI-Line is asserted, else false.
     * @throws ECO_Exception if RI-State cannot be determined.
     */
    public boolean getRiState() throws Exception;

    /**
     * Method to get the number of BREAK detected since the last sioOpen. Breaks issued are not counted
     * but sent ones (self send) are counted as received BRKs.
     * 
     * @return int with the actual value of received breaks.
     * @throws ECO_Exception if the number of received Breaks cannot be determiend.
     */
    public int getBrkRecvCounter() throws Exception;

    /**
     * Method to get the counter of signal changes to ACTIVE state of the Ring Indicator Line.
     * 
     * @return int with the actual value of activated lines.
     * @throws ECO_Exception if RI-Counter cannot be determined.
     */
    public int getRiRecvCounter() throws Exception;

    /**
     * Method to get the counter of signal changes to ACTIVE state of the Carrier Detect Line.
     * 
     * @return int with the actual value of activated lines.
     * @throws ECO_Exception if CD-Counter cannot be determined.
     */
    public int getCdRecvCounter() throws Exception;

    /**
     * Method to get the counter of signal changes to ACTIVE state of the Clear To Send Line.
     * 
     * @return int with the actual value of activated lines.
     * @throws ECO_Exception if CTS-Counter cannot be determined.
     */
    public int getCtsRecvCounter() throws Exception;

    /**
     * Method to get the counter of signal changes to ACTIVE state of the Data Set Ready Line.
     * 
     * @return int with the actual value of activated lines.
     * @throws ECO_Exception if DSR-Counter cannot be determined.
     */
    public int getDsrRecvCounter() throws Exception;

    /* ************************************************************************** */
    /* *** Special Commands ******************************************************* */
    /* ************************************************************************** */

    /**
     * Method to get information if some errors had occured during init, receiving and parsing
     * communication data.
     * 
     * <P>There are a combination of errors reported. All values except for
     * ECO_Finals.NO_ERROR_STATE consist of the or'ing of the support error values
     * ECO_Finals.SE_OVERRUN, ECO_Finals.SE_PARITY, ECO_Finals.SE_BREAK, ECO_Finals.SE_FRAMING. This
     * function does not support ECO_Finals.SE_OPERATION_S, ECO_Finals.SE_DEVICE_S,
     * ECO_Finals.SE_COMMUNICATION_S and ECO_Finals.SE_OVERRUN_S. This function resets the error
     * register! Must not be used when connected over multiple Layers.
     * 
     * @return int with values as described above.
     * @throws ECO_Exception if the Error state cannot be determined.
     */
    public int getErrorState() throws Exception;

    /**
     * Method to send the BREAK condition for a defined period of time (in ms). This condition interrupts
     * the usual 1 or more Stop bites.
     * 
     * @param nDuration Time Duration in ms.
     * @throws ECO_Exception if there are error on sending the break signal.
     */
    public void sioSendBreak(int nDuration) throws Exception;

    /* ************************************************************************** */
    /* *** Open / Close / available / reset **************************************** */
    /* ************************************************************************** */

    /**
     * Method to open a Serial port to make it ready for I/O or at least to initialize its I/O-device
     * 
     * @throws ECO_Exception if port cannot be opened.
     */
    public void sioOpen() throws Exception;

    /**
     * Method to close the Serial. Sets the port to accept no more reads or writes.
     * 
     * @throws ECO_Exception port is already closed or cannot be closed.
     */
    public void sioClose() throws Exception;

    /**
     * Method to figure out if the Serial accepts reads or writes or not.
     * 
     * @return true if port is open, else false.
     */
    public boolean isOpen();

    /**
     * Method to reset the Serial.
     * 
     * @throws ECO_Exception if serial reset cannot be performed.
     */
    public void sioReset() throws Exception;

    /* ************************************************************************** */
    /* *** Send & Receive Methods ************************************************* */
    /* ************************************************************************** */

    /**
     * Method to clear the Receive Buffer for this Serial.
     * 
     * <P>The Port has to open and this method does not throw an Exception if the Port is not opened or
     * some other error occurs.
     */
    public void clrRecvBuffer();

    /**
     * Method to clear the Send Buffer for this Serial.
     * 
     * <P>The Port has to open and this method does not throw an Exception if the Port is not opened or
     * some other error occurs.
     */
    public void clrSendBuffer();

    /**
     * Method to determine the Number of Bytes available in the Read Buffer.
     * 
     * @return 0 if there is none received, else an integer with the number of avaialable bytes.
     */
    public int available() throws Exception;

    /**
     * Method to receive a single Byte from the Serial.
     * 
     * @return the byte received.
     * 
     * @throws ECO_Exception if single byte cannot be received.
     */
    public byte recvByte() throws Exception;

    /**
     * Method to send a single Byte over the Serial.
     * 
     * @param bytSend the byte to send.
     * 
     * @throws ECO_Exception if the byte cannot be sent.
     */
    public void sendByte(byte bytSend) throws Exception;

    /**
     * Method to receive a number of Bytes from the Serial.
     * 
     * @param nAnzToRecv number of bytes to receive. 0 returns all available bytes.
     * 
     * @return the bytes received.
     * 
     * @throws ECO_Exception if the bytes cannot be received.
     */
    public byte[] recvBytes(int nAnzToRecv) throws Exception;

    /**
     * Method that sends all bytes in the buffer over the Serial.
     * 
     * @param bytSend byte array which contains the data.
     * 
     * @throws ECO_Exception if sending of given byte array cannot be performed.
     */
    public void sendBytes(byte[] bytSend) throws Exception;

    /**
     * Method to Send a defined number of bytes over a serial port. The position of the first byte send
     * is defined by nOffset. The numbers of bytes send is determined by nLength.
     * 
     * @param bytSend
     *            byte array which contains the data to send.
     * @param nOffset
     *            The offset of the first byte of byt[]. Usually 0.
     * @param nLength
     *            the number of bytes in byt[] beginning at the offset. in other words the length starting
     *            from the offset.
     * @throws ECO_Exception
     *             if sending of given byte array cannot be performed.
     */
    public int sendBytes(byte[] bytSend, int nOffset, int nLength) throws Exception;

    /**
     * Method to get the current Receive Timeout. These timeouts or delays are checked on SIO level only.
     * 
     * @return long with Timeout value defined. It is the time the serial waits for a byte to arrive. The
     *         timeout value is in milliseconds. A value of 0 bypasses any Timeout processing. A read
     *         waits until enough data is available and blocks.
     */
    public long getRecvTimeout();

    /**
     * Method to set the Receive Timeout.
     * 
     * @param lTimeout_asR long specifies the nTimeout in milliseconds. A nTimeout of zero instructs the port to wait
     *            until all requested data can be returned, or some exception occurs.
     * @return true if successful.
     */
    public boolean setRecvTimeout(long lTimeout_asR);

    /**
     * Method to get the current Send Timeout.
     * 
     * @return long with Timeout value defined. The timeout value is in milliseconds. A value of 0
     *         bypasses any Timeout processing.
     */
    public long getSendTimeout();

    /**
     * Method to set the Send Timeout.
     * 
     * @param lTimeout_asR long specifies the nTimeout in milliseconds. A nTimeout of zero bypasses any
     *            Timeout processing.
     * @return true if successful.
     */
    public boolean setSendTimeout(long lTimeout_asR);

    /**
     * Method to get the Timestamp of the last received Bytes. For someone who wants to know the final
     * delay he can read this value prior to reading the input and after reading the input.
     * 
     * @return long with the last timestamp or -1 if there was none so far.
     * @throws ECO_Exception if timestamp cannot be determined on recv.
     */
    public long getRecvTimestamp() throws Exception;

    /**
     * Method to get the Timestamp of the last send Bytes. For someone who wants to see if his transfer
     * was fast enough he can read this value prior to sending and after sending.
     * 
     * @return long with the last timestamp or -1 if there was none so far.
     * @throws ECO_Exception if timestamp cannot be determined on send.
     */
    public long getSendTimestamp() throws Exception;

    /**
     * Method to get the maximum number of Entries on the Receive Buffer.
     * 
     * @return int with the maximum number of entries in the buffer.
     */
    public int getRecvBufMaxEntries();

    /**
     * Method to tell how big the fifo of received elements can be.
     * 
     * @param nNewSize Max number of elements in the Receive Buffer
     */
    public void setRecvBufMaxEntries(int nNewSize);
}
