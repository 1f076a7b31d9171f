package de.pririria.pack.eco;

import de.pririria.pack.emu.EMU_Choice;

import java.io.DataOutputStream;

/**
 * Class that is a pure skeletion of Sio. Makes implementation easy.
 * 
 * <P>This is the skeletion of a SerialPort. It only caches some choice arrays for serial to do a
 * given Speed and so on. Furthermore it has methods that warp the low level access to these values.
 * Based on this skeletion one can write an implementation of a real wired SerialPort or even an IP
 * implementation of that or what you like.
 */
public abstract class ECO_SioAdapter implements ECO_Finals, ECO_Sio {

    /* ************************************************************************** */
    /* *** Instance Variables ***************************************************** */
    /* ************************************************************************** */

    /**
     * Choices for each Handshaking-Mode available.
     */
    protected EMU_Choice[]   optSio_HS     = OPTSIO_HS;

    /**
     * Choices for each Baudrate available.
     */
    protected EMU_Choice[]   optSio_BAUD   = OPTSIO_BAUD;

    /**
     * Choices for each Number of DataBits available.
     */
    protected EMU_Choice[]   optSio_DATBIT = OPTSIO_DATBIT;

    /**
     * Choices for each Number of StopBits available.
     */
    protected EMU_Choice[]   optSio_STOBIT = OPTSIO_STOBIT;

    /**
     * Choices for each Parity-Mode available.
     */
    protected EMU_Choice[]   optSio_PARITY = OPTSIO_PARITY;

    // --------------------------------------------------------------------------
    // Communication Parameters
    // --------------------------------------------------------------------------
    /**
     * Internal Alias Name of the Serial-Class. Usually it is COM-1, COM-2, COM-3 or COM-4 in Win or
     * /dev/ttyS0 ... /dev/ttyS3 in Unix. Or it could be also defined by the user.
     */
    protected String         strAlias      = "COM-1";

    /**
     * Remark for this Serial. Just for Info of the User.
     */
    protected String         strRemark     = "ECO-Default-Sio";

    /**
     * Internal OS-Name (real Port Name) of the selected Serial. Usually it is COM1, COM2, COM3 or COM4
     * in Win or /dev/ttyS[0..3] in Unix.
     */
    protected String         strOsName     = "COM1";

    /**
     * Stream used for logging.
     */
    protected DataOutputStream objLogStream  = null;

    // --------------------------------------------------------------------------
    // Line Disciplines
    // --------------------------------------------------------------------------
    /**
     * Current used Baudrate of the selected serial Port.
     */
    protected Integer        nBaudrate     = DEFSIO_BAUD;

    /**
     * Current used DataBitCount of the selected serial Port.
     */
    protected Integer        nAnzDatBits   = DEFSIO_BITANZ;

    /**
     * Current used StopBitCount of the selected serial Port.
     */
    protected Integer        nAnzStoBits   = DEFSIO_STOANZ;

    /**
     * Current used Parity of the selected serial Port.
     */
    protected Integer        nParity       = DEFSIO_PARITY;

    // --------------------------------------------------------------------------
    // Line Settings
    // --------------------------------------------------------------------------
    /**
     * Current used Handshake of the selected serial Port.
     */
    protected Integer        nHandshake    = DEFSIO_HS;

    /**
     * Specifies if the serial usually checks the DSR-Signal (true) or not (false).
     */
    protected Boolean        bUseDsr       = DEFSIO_USE_DSR;

    /**
     * Tells if DTR is asserted or not on establishing Serial I/O.
     */
    protected Boolean        bDtrState     = DEFSIO_DTR;

    /**
     * Time duration the DTR line should be asserted, in milliseconds.
     */
    protected Integer        nDtrTime      = DEFSIO_DTR_TIME;

    /**
     * Tells if RTS is asserted or not on establishing Serial I/O.
     */
    protected Boolean        bRtsState     = DEFSIO_RTS;

    /**
     * Time duration the RTS line should be asserted, in milliseconds.
     */
    protected Integer        nRtsTime      = DEFSIO_RTS_TIME;

    /**
     * Value for the timeout of receives in milliseconds. These timeouts or delays are checked on SIO
     * level only. Works as default-Timeout for the 'recvBytes'-method.
     */
    protected long           lRecvTimeout  = 0;

    /**
     * Value for the timeout of sends in milliseconds. These timeouts are checked on SIO level only.
     */
    protected long           lSendTimeout  = 0;

    /**
     * Tells whether the port is open. Set by sioOpen and reset by sioClose.
     */
    private boolean          bIsOpen       = false;

    /**
     * Timestamp of the last received bytes. Is set to -1 on sioOpen, sioClose.
     */
    protected long           lRecvTimestamp = -1;

    /**
     * Timestamp of the last sent bytes. Is set to -1 on sioOpen, sioClose.
     */
    protected long           lSendTimestamp = -1;

    // --------------------------------------------------------------------------
    // receive object Cache
    // --------------------------------------------------------------------------
    /**
     * Maximum number of entries in the receive Buffer. The buffer is allocated on sioOpen, so a change
     * takes effect on the next open.
     */
    private int              nRecvBufMaxEntries = N_RECVBUF_MAX_ENTRIES;

    /**
     * Ring buffer that caches up Receive objects from the stream. Its size is given by
     * nRecvBufMaxEntries.
     */
    private byte[][]         bytRecvBuf    = null;

    /**
     * Timestamp of the receive Buffer-Entries. Is synched with bytRecvBuf such that the indexes
     * correspond.
     */
    private long[]           lRecvBufTime  = null;

    /**
     * Index of the next free fifo entry in the receive Buffer. New Items are added at this position.
     */
    private int              nRecvBufNextFree = 0;

    /**
     * Index of the next entry of the receive Buffer which will be read and thereby removed.
     */
    private int              nRecvBufNextRead = 0;

    /**
     * Tells which byte of the head element to read next. After reading an element completely it is set
     * to 0.
     */
    private int              nRecvBufPartIdx = 0;

    /**
     * true if the write index has wrapped around the end of the buffer while the read index has not.
     */
    private boolean          bRecvBufTurned = false;

    /**
     * Number of bytes of all entries in the receive Buffer. Used internally only.
     */
    private int              nRecvBufAvail = 0;

    /**
     * Variable to decide wether there is a buffer used by the Sio. It can be set by subclasses.
     * Without the buffer the receive methods of this class are not implemented.
     * @see #addRecvBufEntry(byte[], long)
     */
    protected boolean        bRecvBufUsed = false;

    /* ************************************************************************** */
    /* *** Public Methods ********************************************************* */
    /* ************************************************************************** */

    /* ************************************************************************** */
    /* *** Get / set Names of Sio ************************************************* */
    /* ************************************************************************** */

    /**
     * Method to get the Alias of this Serial.
     * 
     * @return String with the Alias.
     */
    public String getAlias() {
        return strAlias;
    }

    /**
     * Method to set the Alias of this Serial. A null value is ignored.
     * 
     * @param strAlias_asR String with the Alias.
     */
    public void setAlias(String strAlias_asR) {
        // A null alias is ignored and the previous one is kept. With the "COM-1" default, toString
        // therefore stays non-null unless a subclass writes strAlias directly.
        if (strAlias_asR != null) {
            this.strAlias = strAlias_asR;
        }
    }

    // --------------------------------------------------------------------------
    // Remark to this one
    // --------------------------------------------------------------------------

    /**
     * Method to get the Remark of the Serial.
     * 
     * @return String with the Remark.
     */
    public String getRemark() {
        return strRemark;
    }

    /**
     * Method to Set the Remark to the Serial.
     * 
     * @param strRemark_asR String with the Remark.
     */
    public void setRemark(String strRemark_asR) {
        // Unlike setAlias and setOsName, a null remark is stored as given.
        this.strRemark = strRemark_asR;
    }

    // --------------------------------------------------------------------------
    // OS-Name
    // --------------------------------------------------------------------------

    /**
     * Method to get the OS-Name of the selected Serial. Usually it is COM1, COM2, COM3 or COM4 in
     * Win or /dev/ttyS0 ... /dev/ttyS3 in Unix.
     * 
     * @return String with the OsName.
     */
    public String getOsName() {
        return strOsName;
    }

    /**
     * Method to set the OS-Name of the serial device which should be used. One has to open the interface
     * seperatly via sioOpen(). A null value is ignored.
     * 
     * <P>Look at subclasses to find out valid names.
     * 
     * @param   strOsName_asR String with the OsName.
     */
    public void setOsName(String strOsName_asR) {
        if (strOsName_asR != null) {
            this.strOsName = strOsName_asR;
        }
    }

    /**
     * Method to get the stream used for logging.
     */
    public DataOutputStream getLogStream() {
        return objLogStream;
    }

    /**
     * Method to set the stream used for logging.
     */
    public void setLogStream(DataOutputStream objLogStream_asR) {
        this.objLogStream = objLogStream_asR;
    }

    /* ************************************************************************** */
    /* *** Get / set FrameSetup *************************************************** */
    /* ************************************************************************** */

    /**
     * Method to get the Receive Timeout. These timeouts or delays are checked on SIO level only.
     * 
     * @return long with Timeout value defined. It is the time the serial waits for a byte to arrive. The
     *         timeout value is in milliseconds. A value of 0 bypasses any Timeout processing.
     */
    public long getRecvTimeout() {
        return lRecvTimeout;
    }

    /**
     * Method to set the Receive Timeout.
     * 
     * @param lTimeout_asR long specifies the timeout in milliseconds. A Timeout of zero instructs the
     *            port to wait until all requested data can be returned, or some exception occurs.
     * @return true if successful.
     */
    public boolean setRecvTimeout(long lTimeout_asR) {
        // Any value is accepted, including negative ones. A negative timeout never enters a
        // waiting loop. recvByte and recvBytes then throw at once when no data is buffered.
        this.lRecvTimeout = lTimeout_asR;
        return true;
    }

    /**
     * Method to get the Send Timeout. These timeouts or delays are checked on SIO level only.
     * 
     * @return long with Timeout value defined. The timeout value is in milliseconds. A value of 0
     *         bypasses any Timeout processing.
     */
    public long getSendTimeout() {
        return lSendTimeout;
    }

    /**
     * Method to set the Send Timeout.
     * 
     * @param lTimeout_asR long specifies the timeout in milliseconds.
     * @return true if successful.
     */
    public boolean setSendTimeout(long lTimeout_asR) {
        this.lSendTimeout = lTimeout_asR;
        return true;
    }

    // --------------------------------------------------------------------------
    // Line Disciplines
    // --------------------------------------------------------------------------

    /**
     * Method to get the current Baudrate of the Serial.
     * 
     * @return int with the Baudrate. All possible and valid Entries see in optSio_BAUD.
     */
    public Integer getBaudrate() {
        return nBaudrate;
    }

    /**
     * Method to set the Baudrate of the Serial.
     * 
     * @param nBaudrate_asR int with the new Baudrate. All possible and valid Entries see in
     *            optSio_BAUD.
     * @return true when Setup was succeded, else false.
     */
    public boolean setBaudrate(Integer nBaudrate_asR) {
        // The new value is kept only if EMU_Choice.getStr finds an entry for it in optSio_BAUD. A
        // rejected value leaves the previous baudrate in place and returns false. The other
        // line-discipline setters below follow the same rule with their own choice arrays.
        if (EMU_Choice.getStr(nBaudrate_asR, this.optSio_BAUD) == null) {
            return false;
        }

        this.nBaudrate = nBaudrate_asR;
        return true;
    }

    /**
     * Method to get the current Number of DataBits
     * 
     * @return int with the Number of DataBits. All possible and valid Entries see in optSio_DATBIT.
     */
    public Integer getAnzDatBits() {
        return nAnzDatBits;
    }

    /**
     * Method to set the Number of DataBits.
     * 
     * @param nAnzDatBits_asR int with the new Number of DataBits. All possible and valid Entries see in
     *            optSio_DATBIT.
     * @return true when Setup was succeded, else false.
     */
    public boolean setAnzDatBits(Integer nAnzDatBits_asR) {
        if (EMU_Choice.getStr(nAnzDatBits_asR, this.optSio_DATBIT) == null) {
            return false;
        }

        this.nAnzDatBits = nAnzDatBits_asR;
        return true;
    }

    /**
     * Method to get the current Number of StopBits
     * 
     * @return int with the Number of StopBits. All possible and valid Entries see in optSio_STOBIT.
     */
    public Integer getAnzStoBits() {
        return nAnzStoBits;
    }

    /**
     * Method to set the Number of StopBits.
     * 
     * @param nAnzStoBits_asR int with the new Number of StopBits. All possible and valid Entries see in
     *            optSio_STOBIT.
     * @return true when Setup was succeded, else false.
     */
    public boolean setAnzStoBits(Integer nAnzStoBits_asR) {
        if (EMU_Choice.getStr(nAnzStoBits_asR, this.optSio_STOBIT) == null) {
            return false;
        }

        this.nAnzStoBits = nAnzStoBits_asR;
        return true;
    }

    /**
     * Method to get the Parity of the Serial.
     * 
     * @return int with the Parity. All possible and valid Entries see in optSio_PARITY.
     */
    public Integer getParity() {
        return nParity;
    }

    /**
     * Method to set the Parity of the Serial.
     * 
     * @param nParity_asR int with the new Parity. All possible and valid Entries see in optSio_PARITY.
     * @return true when Setup was succeded, else false.
     */
    public boolean setParity(Integer nParity_asR) {
        if (EMU_Choice.getStr(nParity_asR, this.optSio_PARITY) == null) {
            return false;
        }

        this.nParity = nParity_asR;
        return true;
    }

    // --------------------------------------------------------------------------
    // Line Settings
    // --------------------------------------------------------------------------

    /**
     * Method to get the currently selected Handshaking
     * 
     * @return int with Number of the Handshaking. All possible and valid Entries see in
     *         optSio_HS.
     */
    public Integer getHandshake() {
        return nHandshake;
    }

    /**
     * Method to set a new Handshaking.
     * 
     * @param nHandshake_asR int with the new Handshake. All possible and valid Entries see in
     *            optSio_HS.
     * @return true when Setup was succeded, else false.
     */
    public boolean setHandshake(Integer nHandshake_asR) {
        if (EMU_Choice.getStr(nHandshake_asR, this.optSio_HS) == null) {
            return false;
        }

        this.nHandshake = nHandshake_asR;
        return true;
    }

    /**
     * Method to get the currently defined DTR-Status.
     * 
     * @return boolean with the Status of DTR. false=DTR OFF, true=DTR ON.
     */
    public Boolean getDtrState() {
        return bDtrState;
    }

    /**
     * Method to set a (new) DTR-State.
     * 
     * @param bDtrState_asR boolean with the Status of DTR. false=DTR OFF, true=DTR ON.
     * @return true when Setup was succeded, else false.
     */
    public boolean setDtrState(Boolean bDtrState_asR) {
        // No check against a choice array: every value, null included, is stored and true is
        // returned.
        this.bDtrState = bDtrState_asR;
        return true;
    }

    /**
     * Method to get the currently defined DtrTime, in Milliseconds
     * 
     * @return int with the DTR-time. In Milliseconds.
     */
    public Integer getDtrTime() {
        return nDtrTime;
    }

    /**
     * Method to set a (new) DTR-Time.
     * 
     * @param nDtrTime_asR int with the DTR-time. In Milliseconds.
     * @return true when Setup was succeded, else false.
     */
    public boolean setDtrTime(Integer nDtrTime_asR) {
        this.nDtrTime = nDtrTime_asR;
        return true;
    }

    /**
     * Method to get the currently defined RTS-Status.
     * 
     * @return boolean with the Status of RTS. false=RTS OFF, true=RTS ON.
     */
    public Boolean getRtsState() {
        return bRtsState;
    }

    /**
     * Method to set a (new) RTS-State.
     * 
     * @param bRtsState_asR boolean with the Status of RTS. false=RTS OFF, true=RTS ON.
     * @return true when Setup was succeded, else false.
     */
    public boolean setRtsState(Boolean bRtsState_asR) {
        this.bRtsState = bRtsState_asR;

        // The new RTS state has already been stored at this point. A false result with handshake
        // value 1 does not undo the assignment; it only tells the caller the state may not take
        // effect.
        if (OPTSIO_HS_RTSCTS == this.nHandshake.intValue()) {
            // With this handshake RTS depends on the communication.
            return false;
        }
        return true;
    }

    /**
     * Method to get the currently defined RtsTime, in Milliseconds
     * 
     * @return int with the RTS-time. In Milliseconds.
     */
    public Integer getRtsTime() {
        return this.nRtsTime;
    }

    /**
     * Method to set a (new) RTS-Time. In Milliseconds.
     * 
     * @param nRtsTime_asR Duration. Must not be negative. In Milliseconds.
     * @return true when Setup was succeded, else false.
     */
    public boolean setRtsTime(Integer nRtsTime_asR) {
        // Stored as given; the non-negative rule from the interface is left to the caller.
        this.nRtsTime = nRtsTime_asR;
        return true;
    }

    /**
     * Method to get whether the DSR signal is used.
     */
    public Boolean getBUseDsr() {
        return this.bUseDsr;
    }

    /**
     * Method to set whether the DSR signal is used.
     */
    public void setBUseDsr(Boolean bUseDsr_asR) {
        this.bUseDsr = bUseDsr_asR;

    }

    /* ************************************************************************** */
    /* *** Get Communication Lines (Status) **************************************** */
    /* ************************************************************************** */

    /**
     * Method to determine the current state of the CD Carrier Detect Line.
     * 
     * <P>Depending on the OS exceptions are thrown when the Sio is closed or not communicating,
     * 
     * @return true if CD-Line is asserted, else false.
     * @throws ECO_Exception If incorrect.
     */
    public boolean getCdState() throws Exception {
        // This and the other line-status, counter, break and reset methods always throw here. A
        // subclass that can reach the hardware overrides the ones it supports.
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to determine the current state of the CTS Clear To Send Line.
     * 
     * <P>Depending on the OS exceptions are thrown when the Sio is closed or not communicating,
     * 
     * @return true if CTS-Line is asserted, else false.
     * @throws ECO_Exception If incorrect.
     */
    public boolean getCtsState() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to determine the current state of the DSR Data Set Ready Line.
     * 
     * <P>Depending on the OS exceptions are thrown when the Sio is closed or not communicating,
     * 
     * @return true if DSR-Line is asserted, else false.
     * @exception ECO_Exception is in Case of incorrect
     *                internal state or some internal problems.
     */
    public boolean getDsrState() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to determine the current state of the RI Ring Indicator Line.
     * 
     * <P>Depending on the OS exceptions are thrown when the Sio is closed or not communicating,
     * 
     * @return true if RI-Line is asserted, else false.
     * @throws ECO_Exception If incorrect.
     */
    public boolean getRiState() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to get the number of BREAK detected since the last sioOpen. Breaks issued are not counted
     * but sent ones (self send) are counted as received BRKs.
     * 
     * @return int with the actual value of received breaks.
     * @throws ECO_Exception If incorrect.
     */
    public int getBrkRecvCounter() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to get the counter of signal changes to ACTIVE state of the Ring Indicator Line.
     * 
     * @return int with the actual value of activated lines.
     * @throws ECO_Exception If incorrect.
     */
    public int getRiRecvCounter() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to get the counter of signal changes to ACTIVE state of the Carrier Detect Line.
     * 
     * @return int with the actual value of activated lines.
     * @throws ECO_Exception If incorrect.
     */
    public int getCdRecvCounter() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to get the counter of signal changes to ACTIVE state of the Clear To Send Line.
     * 
     * @return int with the actual value of activated lines.
     * @throws ECO_Exception If incorrect.
     */
    public int getCtsRecvCounter() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to get the counter of signal changes to ACTIVE state of the Data Set Ready Line.
     * 
     * @return int with the actual value of activated lines.
     * @throws ECO_Exception If incorrect.
     */
    public int getDsrRecvCounter() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /* ************************************************************************** */
    /* *** Special Commands ******************************************************* */
    /* ************************************************************************** */

    /**
     * Method to get information if some errors had occurred during init, receiving and parsing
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
     * @throws ECO_Exception If incorrect.
     */
    public int getErrorState() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /**
     * Method to clear the Receive Buffer by removing all its entries, if the buffer is used.
     */
    public void clrRecvBuffer() {
        // Entries are removed one by one and the part index is reset. Each removal updates lRecvTimestamp, so it ends at
        // -1. After sioClose the indexes are 0 and not turned, so the loop ends at once without
        // touching the released arrays.
        if (bRecvBufUsed) {
            while (removeRecvBufEntry() != null) {
            }
            nRecvBufPartIdx = 0;
        }
    }

    /**
     * Method to send the BREAK condition for a defined period of time (in ms). This condition interrupts
     * the usual 1 or more Stop bites.
     * 
     * @param nDuration Time nDuration in ms
     * @throws ECO_Exception If incorrect.
     */
    public void sioSendBreak(int nDuration) throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /* ************************************************************************** */
    /* *** Open / Close / available / reset **************************************** */
    /* ************************************************************************** */

    /**
     * Method to open a Serial port to make it ready for I/O or at least to initialize its I/O-device.
     * 
     * On success all buffers and internal variables are reset. If the Port is already open throw the
     * usual exception.
     * 
     * @throws ECO_Exception If incorrect.
     */
    public void sioOpen() throws Exception {
        // Opening twice without a close in between throws and leaves the current buffer untouched.
        if (true == bIsOpen) {
            /* already open */
            throw new ECO_Exception("ECO_SioAdapter.STR.0100_PortIsOpen");
        }

        // do at least an internal Initializing
        bytRecvBuf = new byte[nRecvBufMaxEntries][];
        // The buffer size is read here, so setRecvBufMaxEntries affects only the next open. A
        // negative size makes the allocation throw NegativeArraySizeException before bIsOpen is
        // set, so the port stays closed.
        lRecvBufTime = new long[nRecvBufMaxEntries];
        nRecvBufNextFree = 0;
        nRecvBufNextRead = 0;
        nRecvBufPartIdx = 0;
        nRecvBufAvail = 0;
        bRecvBufTurned = false;
        lRecvTimestamp = -1;
        lSendTimestamp = -1;

        /* set status to open */
        bIsOpen = true;
    }

    /**
     * Method to close the Serial. Sets the port to accept no more reads or writes.
     * 
     * @throws ECO_Exception If incorrect.
     */
    public void sioClose() throws Exception {
        // The arrays are released here. Subclasses must not call addRecvBufEntry until the next
        // sioOpen has allocated them again.
        if (false == bIsOpen) {
            /* already closed */
            throw new ECO_Exception("ECO_SioAdapter.STR.0101_PortIsClosed");
        }

        // do at least an internal release
        bytRecvBuf = null;
        lRecvBufTime = null;
        nRecvBufNextFree = 0;
        nRecvBufNextRead = 0;
        nRecvBufPartIdx = 0;
        nRecvBufAvail = 0;
        bRecvBufTurned = false;
        lRecvTimestamp = -1;
        lSendTimestamp = -1;

        /* set status to closed */
        bIsOpen = false;
    }

    /**
     * Method to figure out if the Serial accepts reads or writes or not.
     * 
     * @return true if port is open, else false.
     */
    public boolean isOpen() {
        return bIsOpen;
    }

    /**
     * Method to reset the Serial.
     * 
     * @throws ECO_Exception If incorrect.
     */
    public void sioReset() throws Exception {
        throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
    }

    /* ************************************************************************** */
    /* *** Send & Receive Methods ************************************************* */
    /* ************************************************************************** */

    /**
     * Method to get the count of bytes available in the Receive Buffer.
     * 
     * @return int with the available of bytes ready to be read.
     * @throws ECO_Exception If incorrect.
     */
    public synchronized int available() throws Exception {
        int nResult;
        if (this.bRecvBufUsed == false) {
            throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
        }

        // This is the total bytes of all queued entries minus the bytes already read from the head
        // entry. Example: entries of 5 and 3 bytes, 2 read from the first, gives 8 - 2 = 6.
        nResult = this.nRecvBufAvail - this.nRecvBufPartIdx;
        // A negative result means nRecvBufAvail and nRecvBufPartIdx are out of step. It is
        // reported rather than returned.
        if (nResult < 0)
            throw new ECO_Exception("ECO_SioAdapter.STR.0206_Internal_NumOfAvailNegative___" + nResult);

        return nResult;
    }

    /**
     * Method to receive a byte from the Receive Buffer.
     * 
     * <P>If no byte is available it waits up to the receive timeout for one to arrive.
     * 
     * @throws ECO_Exception If incorrect or if no data is available.
     */
    public byte recvByte() throws Exception {
        long lBegTime = 0;
        int nAnzAvail = 0;
        byte bytResult[] = null;

        if (this.bRecvBufUsed == false) {
            throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
        }

        // Set up for wait
        nAnzAvail = this.available();
        // Polls every 30 ms until data arrives or lRecvTimeout elapses. With a timeout of 0 or
        // less the loop never runs, so an empty buffer throws immediately. This differs from
        // recvBytes, which blocks when the timeout is 0.
        if (nAnzAvail == 0) {
            lBegTime = System.currentTimeMillis();
            while (this.lRecvTimeout > (System.currentTimeMillis() - lBegTime)
                    && 1 > nAnzAvail) {
                Thread.sleep(30L);
                nAnzAvail = this.available();
            }

            if (nAnzAvail == 0) {
                throw new ECO_Exception("ECO_SioComApi.STR.0204_NoDataAvailable");
            }
        }

        // Safe to ask for one byte: at least one byte was counted as available above.
        bytResult = this.getBytesFromRecvBuf(1);
        return bytResult[0];
    }

    /**
     * Method to read a defined number of bytes from the Receive Buffer.
     * 
     * <P>If the receive timeout is zero the method blocks until data is available. Otherwise an
     * Exception is thrown if no data arrives within the timeout.
     * 
     * @param nAnzToRecv_asR
     *            <type>int</type> with the number of bytes to read. Set it to 0 to tell that all
     *            available bytes shall be returned. If more than available are requested, only the
     *            available ones are returned.
     * 
     * @return byte[] Read data.
     * 
     * @throws ECO_Exception If incorrect.
     */
    public byte[] recvBytes(int nAnzToRecv_asR) throws Exception {
        long lBegTime = 0;
        int nAnzAvail = 0;

        if (this.bRecvBufUsed == false) {
            throw new ECO_Exception("ECO_Finals.STR.0000_FunctionNotImplemented");
        }

        // Set up for wait
        nAnzAvail = this.available();

        // Data already present skips both waits. A timeout of exactly 0 polls every 30 ms with no
        // limit, and a negative timeout takes the other branch. There the loop does not run and an
        // empty buffer throws at once.
        if (0 == this.lRecvTimeout || nAnzAvail != 0) {
            // wait without timeout until data is available
            while (1 > nAnzAvail) {
                Thread.sleep(30L);
                nAnzAvail = this.available();
            }

        } else {
            // wait at most the receive timeout
            lBegTime = System.currentTimeMillis();
            // The limit is checked only between 30 ms sleeps, so the real wait can overrun.
            // Example: timeout 100 checks at about 0, 30, 60, 90 and 120 ms, so the last check
            // comes about 20 ms late.
            while (this.lRecvTimeout > (System.currentTimeMillis() - lBegTime)
                    && 1 > nAnzAvail) {
                Thread.sleep(30L);
                nAnzAvail = this.available();
            }

            if (nAnzAvail == 0) {
                throw new ECO_Exception("ECO_SioComApi.STR.0204_NoDataAvailable");
            }
        }

        // Example: 10 bytes available. A request for 0 or 25 returns 10, and a request for 4
        // returns 4 and leaves 6 buffered. A negative request is not clamped and makes
        // getBytesFromRecvBuf throw ArrayIndexOutOfBoundsException.
        if (nAnzToRecv_asR == 0 || nAnzToRecv_asR > nAnzAvail) {
            nAnzToRecv_asR = nAnzAvail;
        }

        return this.getBytesFromRecvBuf(nAnzToRecv_asR);
    }

    /**
     * Method to get the actual Timestamp of received Bytes. For someone who wants to know the final
     * delay he can read this value prior to reading the input and after reading the input.
     * 
     * @return long with the last timestamp or -1 if there was none so far.
     * @throws ECO_Exception If incorrect.
     */
    public long getRecvTimestamp() throws Exception {
        return this.lRecvTimestamp;
    }

    /**
     * Method to get the actual Timestamp of sent Bytes. For someone who wants to see if his transfer was
     * fast enough he can read this value prior to sending and after sending.
     * 
     * @return long with the last timestamp or -1 if there was none so far.
     * @throws ECO_Exception If incorrect.
     */
    public long getSendTimestamp() throws Exception {
        return this.lSendTimestamp;
    }

    /**
     * Method to get the maximum number of Entries on the Receive Buffer.
     * 
     * @return int with the maximum number of entries in the Receive Buffer.
     */
    public int getRecvBufMaxEntries() {
        return nRecvBufMaxEntries;
    }

    /**
     * Method to tell how big the fifo of received elements can be.
     * 
     * @param nNewSize Max number of elements in the Receive Buffer
     */
    public void setRecvBufMaxEntries(int nNewSize) {
        nRecvBufMaxEntries = nNewSize;
    }

    // ----------------------------------------------------------------------------------------------------------------------------
    // Buffer-Metods
    // ----------------------------------------------------------------------------------------------------------------------------

    /**
     * Method appends the given receive Object to the end of receive Communication Buffer.
     * 
     * @param bytRecvd ByteArray received by lower layer.
     * @param lTimestamp Timestamp of the received array
     * @return true if the receive-Object was added to the buffer, false if the buffer is full.
     */
    protected synchronized boolean addRecvBufEntry(byte[] bytRecvd,
            long lTimestamp) {
        // Null is rejected up front because its length is added to nRecvBufAvail.
        if (bytRecvd == null) {
            throw new NullPointerException();
        }

        // The turned flag tells a full ring from an empty one when both indexes are equal. Not
        // turned: room from NextFree to the end. Turned: room only below NextRead. Example with 4
        // slots: after 4 adds NextFree wraps to 0 and turned is set. NextFree == NextRead == 0
        // then means full, and this check fails.
        if ((bRecvBufTurned == false && nRecvBufNextFree >= nRecvBufNextRead)
                || (bRecvBufTurned == true && nRecvBufNextFree < nRecvBufNextRead)) {

            this.bytRecvBuf[nRecvBufNextFree] = bytRecvd;
            this.lRecvBufTime[nRecvBufNextFree] = lTimestamp;
            // The whole entry length is counted even though part of the head may already have been
            // read. available() subtracts nRecvBufPartIdx for that.
            this.nRecvBufAvail += bytRecvd.length;
            nRecvBufNextFree++;

            // The wrap uses the allocated array length rather than nRecvBufMaxEntries. A size
            // change between opens therefore cannot push the index past the end.
            if (lRecvBufTime.length <= nRecvBufNextFree) {
                bRecvBufTurned = true;
                nRecvBufNextFree = 0;
            }
            return true;
        }
        // A full buffer drops nothing and changes no state. The caller gets false and decides what
        // to do with the rejected bytes.
        return false;
    }

    /**
     * Method retrieves a receive-Object from the head of receive Communication Buffer without removing
     * it.
     * @return byte[] which is a single readout of the communications, or null if the buffer is empty.
     */
    protected synchronized byte[] getRecvBufEntry() {
        // Peek only: the head entry stays queued. lRecvTimestamp is set to the head's timestamp,
        // or to -1 when empty, so getRecvTimestamp follows the last peek or removal.
        if ((bRecvBufTurned == false && nRecvBufNextRead < nRecvBufNextFree)
                || (bRecvBufTurned == true && nRecvBufNextRead >= nRecvBufNextFree)) {
            lRecvTimestamp = lRecvBufTime[nRecvBufNextRead];
            return bytRecvBuf[nRecvBufNextRead];
        }

        lRecvTimestamp = -1;
        // No element available
        return null;
    }

    /**
     * Method retrieves and removes a receive-Object from the head of receive Communication Buffer.
     * When the end of the buffer is reached the read index wraps around to 0.
     * <P>If there is no element in the buffer <CODE>null</CODE> is returned.
     */
    protected synchronized byte[] removeRecvBufEntry() {
        byte[] bytResult = null;

        if ((bRecvBufTurned == false && nRecvBufNextRead < nRecvBufNextFree)
                || (bRecvBufTurned == true && nRecvBufNextRead >= nRecvBufNextFree)) {

            lRecvTimestamp = lRecvBufTime[nRecvBufNextRead];
            bytResult = bytRecvBuf[nRecvBufNextRead];
            // The full entry length is subtracted. getBytesFromRecvBuf resets nRecvBufPartIdx to 0
            // before removing a head, which keeps available() equal to the unread bytes.
            nRecvBufAvail -= bytResult.length;
            nRecvBufNextRead++;

            // Reaching the end wraps the read index to 0 and clears turned, so the write and read
            // indexes are back in the same pass.
            if (lRecvBufTime.length <= nRecvBufNextRead) {
                bRecvBufTurned = false;
                nRecvBufNextRead = 0;
            }

            return bytResult;
        }

        lRecvTimestamp = -1;
        // No element available
        return null;
    }

    // --------------------------------------------------------------------------
    // Local Miscellaneous
    // --------------------------------------------------------------------------

    /**
     * @return the Alias of this Serial.
     */
    public String toString() {
        // Only the alias identifies the instance here. Two ports with the same alias print the
        // same text.
        return strAlias;
    }

    /* ************************************************************************** */
    /* *** Private Methods for internal use only ********************************** */
    /* ************************************************************************** */

    /**
     * Method to get nAnz number of bytes from the recvBuffer. This reconstructs the single recvd
     * byte-blocks.
     * 
     * @param nAnz Number of bytes to fetch.
     * @return byt[] that contains the requested bytes
     * @throws ArrayIndexOutOfBoundsException if nAnz is not positive.
     */
    private synchronized byte[] getBytesFromRecvBuf(int nAnz) throws Exception {
        byte[] bytRecvd, bytResult;
        int nFetched = 0;

        // Zero or negative counts are rejected before allocating the result array.
        if (nAnz <= 0) {
            throw new ArrayIndexOutOfBoundsException();
        }

        bytResult = new byte[nAnz];
        // Precondition: nAnz must not exceed available(). Otherwise getRecvBufEntry returns null
        // once the buffer runs dry and bytRecvd.length throws a NullPointerException. Both callers
        // keep to this.
        while (nFetched < nAnz) {
            /* read the head entry */
            bytRecvd = this.getRecvBufEntry();

            // Example: head of 5 bytes with 2 already read, 4 bytes wanted. Since 4 >= 3, all 3
            // remaining head bytes are copied and the head is removed. The next 3-byte entry
            // supplies 1 byte, leaving nRecvBufPartIdx at 1.
            if ((nAnz - nFetched) >= (bytRecvd.length - nRecvBufPartIdx)) {
                /* req. more than availabe in that entry, fetch complete entry */
                System.arraycopy(bytRecvd, nRecvBufPartIdx, bytResult,
                        nFetched, (bytRecvd.length - nRecvBufPartIdx));
                nFetched = nFetched + (bytRecvd.length - nRecvBufPartIdx);
                // nRecvBufPartIdx always refers to the current head entry, so it must return to 0
                // when that head is removed.
                nRecvBufPartIdx = 0;
                this.removeRecvBufEntry();
            } else {
                /* req. a part of the entry, so fetch part and remember the position */
                System.arraycopy(bytRecvd, nRecvBufPartIdx, bytResult,
                        nFetched, (nAnz - nFetched));
                // The head stays queued. available() still drops by the bytes taken, because
                // nRecvBufPartIdx grows by the same amount.
                nRecvBufPartIdx = nRecvBufPartIdx + (nAnz - nFetched);
                nFetched = nAnz;
            }
        }

        return bytResult;
    }
}
