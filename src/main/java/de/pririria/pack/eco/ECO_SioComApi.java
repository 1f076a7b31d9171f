package de.pririria.pack.eco;

import de.pririria.pack.eao.EAO_Thr_SimpleRunnable;
import de.pririria.pack.eao.EAO_Thread;
import de.pririria.pack.eca.ECA_Tools;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;

/**
 * Klasse zum Senden und Empfangen von seriellen 
 * Daten mit Hilfe über das <code>ECO_SioAdapter</code> genutzt.
 * <b>Dies ist die API-Implementierung!</b><br>
 * <br>
 * Die empfangenen Daten werden von einem eigenen Empfangs-Thread
 * (<code>runJob</code>) aus dem Port gelesen und in den Empfangsbuffer
 * des <code>ECO_SioAdapter</code> geschrieben.
 */
 
public	class      ECO_SioComApi
	extends        ECO_SioAdapter
	implements     Serializable, SerialPortEventListener, EAO_Thr_SimpleRunnable, ECO_Finals
{
	//############################################################## constants
	private static final int     N_OPEN_TIMEOUT   = 2000;
	private static final int     N_PUT_BLK_SIZE   = 16384;
	private static final long    L_GET_SLEEPTIME  = 260L;
	
	//############################################################### Variables
	private   volatile EAO_Thr_SimpleRunnable  sioRecvThr       = null;
	private   String                  strThreadName    = "ECO_SioComApi";
	private   volatile boolean        bRecvThr         = false;
	private   SerialPort              sioPort          = null;
	private   CommPortIdentifier      sioPortId        = null;
	private   InputStream             sioInput         = null;
	private   OutputStream            sioOutput        = null;
	private   int                     nComBaudrate     = 9600;
	private   int                     nComDatabits     = 8;
	private   int                     nComStopbits     = 1;
	private   int                     nComParity       = 0;
	private   String                  strParity        = "None";
	private   int                     nComBrkCounter   = 0;
	private   int                     nComErrState     = 0;
	private   int                     nComCdCounter    = 0;
	private   int                     nComCtsCounter   = 0;
	private   int                     nComDsrCounter   = 0;
	private   int                     nComRiCounter    = 0;
	private   boolean                 bOutputEmpty     = true;
	private   long                    lDataAvailTime   = -1;
	private   boolean                 bCtsBlocksWrite  = false;
	private   boolean                 bComRtsState     = false;
	private   boolean                 bComDtrState     = false;
	
	//########################################################### constructores

	
	/**
	 * Defaultkonstruktor für diese Klasse. Das <b>recv-Handling</b> wird
	 * von der eigenen Klasse übernommen.
	 */
	public ECO_SioComApi ()
	{
		// Received data is put into the adapter buffer by this class's own thread in runJob.
		super.bRecvBufUsed   = true;
	}
	//************************************************************ public methods
	 
	 /**
	 * Löscht den Empfangsbuffer
	 */
	public void clrRecvBuffer()
	{
		// Bytes still in the stream are dropped before the adapter buffer is cleared. If the port
		// is not open, sioInput is null and the exception is ignored.
		try
		{   sioInput.skip( sioInput.available());
		}
		catch  (Exception e)
		{	// ignore
		}
		super.clrRecvBuffer();
	}
	
	/**
	 * Löscht den Sendebuffer
	 */
	public void clrSendBuffer()
	{
		// Only flushes: bytes already written are pushed out, not thrown away.
		try
		{   sioOutput.flush();
		}
		catch  (Exception e)
		{	// ignore
		}
		catch  (Error     r)
		{	// ignore
		}
	}
	
	/**
	 * Liest 1 Character vom Port und gibt diesen zurück.
	 * 
	 * @return Das gelesene Byte
	 * @throws Exception <code>super.recvByte()</code>
	 * 
	 * @see ECO_SioAdapter#recvByte
	 */
	public byte recvByte () throws Exception
	{   byte[] bResult = new byte[1];
            // super.recvByte takes the byte from the adapter buffer that runJob fills, not from
            // the port directly.
            writeLogLine ("Read one Byte started, available: "+ super.available(), null, -1);
		bResult[0] = super.recvByte();
            writeLogLine ("DONE read one Byte: ", bResult, super.getRecvTimestamp());
		return  bResult[0];
	}

	/**
	 * sendet 1 Byte über den Port
	 * 
	 * @param  bytToSend das zu sendente byte
	 * @throws <code>ECO_Exception</code> wenn es ein Timeout gegeben hat!
	 * 
	 * @see ECO_SioAdapter#sendByte 
	 */
	public void sendByte (byte bytToSend) throws Exception
	{   byte[] bLog = new byte[1];
		bLog[0] = bytToSend;
		if (!writeByte( bytToSend))
		{	lSendTimestamp = writeLogLine ("Send one Byte failed!", bLog, -1);
			throw new ECO_Exception ("ECO_SioComApi.STR.0205_SendTimeoutReached");
		}
		lSendTimestamp = writeLogLine ("Send one Byte", bLog, -1);
	}

	/**
	 * liest 0 bis unendlich  Byte vom Port und gibt
	 * diese als <code>byte[]</code> zurück.
	 * 
	 * @param  nAnzToRecv Anzahl der zu empfangenen Zeichen
	 * @return Das Array mit den empfangenen Zeichen
	 * @throws <code>super.recvBytes()</code>
	 * 
	 * @see ECO_SioAdapter#recvBytes
	 */
	public byte[] recvBytes (int nAnzToRecv) throws Exception
	{   byte[] bResult = (byte[]) null;
            writeLogLine ("Read "+ nAnzToRecv +" Bytes startet, available: "+ super.available(), null, -1);
		bResult = super.recvBytes (nAnzToRecv);
            writeLogLine ("DONE read "+ bResult.length +" Bytes", bResult, super.getRecvTimestamp ());
		return  bResult;
	}

	/**
	 * sendet 0 bis unendlich viele Byte über den Port
	 * 
	 * @param  listToSend das Byte-Array welches gesendet werden soll
	 * @throws <code>ECO_Exception</code> wenn es ein Timeout gegeben hat!
	 * 
	 * @see ECO_SioAdapter#sendBytes
	 */
	public void sendBytes (byte[] listToSend) throws Exception
	{   int     n     = 0;
            boolean bDone = true;			// Flag: All bytes sent?
            // Stops at the first byte that fails. n++ happens while the byte is indexed, so after
            // a failure at index 2, n is 3. On success n equals the length. An empty array logs
            // "Send 0 Bytes" and does not throw.
            for ( bDone = true, n = 0; bDone && n < listToSend.length; bDone = writeByte (listToSend[n++]));

		if (!bDone)
            {   lSendTimestamp = writeLogLine ("Send "+ n +" Bytes failed!", listToSend, -1);
                throw new ECO_Exception ("ECO_SioComApi.STR.0205_SendTimeoutReached");
            } 
		lSendTimestamp = writeLogLine ("Send "+ n +" Bytes", listToSend, -1);
    }
    
    /**
     * Sends the bytes in array at nIdxBeg up to nMaxToSend to the port.
     * @param listToSend array with bytes to send
     * @param nIdxBeg index of first byte to send
     * @param nMaxToSend max no. of bytes to send
     * @return index of last sent byte + 1
     */
    public int sendBytes (byte[] listToSend, int nIdxBeg, int nMaxToSend) throws Exception 
    {
        boolean bDone = true;			// Flag: All bytes sent?
        // Unlike the other sendBytes, a failed byte throws nothing. The returned index stays on
        // that byte, so the caller can retry from there. For example, nIdxBeg 4 and nMaxToSend 3
        // on a 5-byte array sends one byte and returns 5.
        while ( bDone && nIdxBeg < listToSend.length && nMaxToSend > 0) {
            bDone = writeByte (listToSend[nIdxBeg]);
            if (bDone) { nIdxBeg++; nMaxToSend--; }
        }
        return nIdxBeg;
    }
    
	/**
	 * Setzen der Datenrate des seriellen Ports
	 * 
	 * @param  nBaudrate_asR Die Rate in Bit/Sekunde als <code>Integer</code>
	 * 
	 * @return TRUE=erfolgreich, FALSE= Fehler beim setzen
	 * 
	 * @see ECO_SioAdapter#setBaudrate
	 */
	public boolean setBaudrate (Integer nBaudrate_asR)
	{	if (!super.setBaudrate (nBaudrate_asR))
		{	return false;
		}

		// nBaudrate is the value the superclass has just accepted.
		nComBaudrate = nBaudrate;
		// Without an open port this only stores the value and returns true. sioOpen applies it
		// later.
		return       setSioBitParams ("Baudrate");
	}

	/**
	 * Setzen der Anzahl der Datenbits in einem Zeichen 
	 * welches übertragen wird.<br>
	 * 5, 7 oder 8 dürfen hier benutzt werden.
	 * 
	 * @param  nAnzDatBits_asR Die Anzahl der Datenbits als 
	 *         <code>Integer</code> (5,7 oder 8)
	 * 
	 * @return TRUE=erfolgreich, FALSE= Fehler beim setzen
	 * 
	 * @see ECO_SioAdapter#setAnzDatBits
	 * @see #getAnzDatBits() 
	 */
	public boolean setAnzDatBits (Integer nAnzDatBits_asR)
	{	if (!super.setAnzDatBits (nAnzDatBits_asR))
		{	return  false;
		}

		// Values other than 5, 7 and 8 return false here, and the port is left unchanged.
		switch (nAnzDatBits)
		{	case 5:
				nComDatabits = SerialPort.DATABITS_5;
				break;
			case 7:
				nComDatabits = SerialPort.DATABITS_7;
				break;
			case 8:
				nComDatabits = SerialPort.DATABITS_8;
				break;
			default:
				return false;
		}

		return setSioBitParams ("Datenbits");
	}

	/**
	 * Setzen der Anzahl der Stoppbits in der seriellen Datenübertragung.<br>
	 * 1 oder 2 dürfen hier eingesetzt werden.
	 * 
	 * @param  nAnzStoBits_asR Die Anzahl der Stoppbits als <code>Integer</code> (1 oder 2)
	 * 
	 * @return TRUE=erfolgreich, FALSE= Fehler beim setzen
	 * 
	 * @see ECO_SioAdapter#setAnzStoBits
	 * @see #getAnzStoBits 
	 */
	public boolean setAnzStoBits (Integer nAnzStoBits_asR)
	{	if (!super.setAnzStoBits (nAnzStoBits_asR))
		{	return  false;
		}

		switch (nAnzStoBits)
		{	case 1:
				nComStopbits = SerialPort.STOPBITS_1;
				break;
			case 2:
				nComStopbits = SerialPort.STOPBITS_2;
				break;
			default:
				return false;
		}

		return setSioBitParams("Stoppbits");
	}

	/**
	 * Setzen des Parities
	 * 
	 * @param  nParity_asR Ein Wert aus den Konstanten <code>PARITY_nnn</code>
	 * 
	 * @return TRUE=erfolgreich, FALSE= Fehler beim setzen
	 * 
	 * @see ECO_SioAdapter#setParity
	 */
	public boolean setParity (Integer nParity_asR)
	{	if (!super.setParity (nParity_asR))
		{	return false;
		}

		// Parity codes: 0 None, 1 Even, 2 Odd, 3 Mark, 4 Space. strParity is used only in log
		// text.
		switch (nParity)
		{	case OPTSIO_PARITY_NO:
				strParity = "None";
				nComParity = SerialPort.PARITY_NONE;
				break;
			case OPTSIO_PARITY_EVEN:
				strParity = "Even";
				nComParity = SerialPort.PARITY_EVEN;
				break;
			case OPTSIO_PARITY_ODD:
				strParity = "Odd";
				nComParity = SerialPort.PARITY_ODD;
				break;
			case OPTSIO_PARITY_MARK:
				strParity = "Mark";
				nComParity = SerialPort.PARITY_MARK;
				break;
			case OPTSIO_PARITY_SPACE:
				strParity = "Space";
				nComParity = SerialPort.PARITY_SPACE;
				break;
			default:
				return false;
		}

		return setSioBitParams("Parity");
	}

	/**
	 * Setzen des Handshakes
	 * 
	 * @param  nHandshake_asR Eine Konstante aus den Konstanten (<code>HANDSHAKE_nnn</code>)
	 * 
	 * @return TRUE=erfolgreich, FALSE= Fehler beim setzen
	 * 
	 * @see ECO_SioAdapter#setHandshake
	 */
	public boolean setHandshake (Integer nHandshake_asR)
	{	int nComHandshake = 0;
		
		if (!super.setHandshake (nHandshake_asR))
		{	return false;
		}

		// Handshake codes: 0 none, 1 RTS/CTS, 2 XON/XOFF. Only RTS/CTS makes writeByte wait on
		// CTS.
		switch (nHandshake)
		{	case OPTSIO_HS_XONXOFF:
				nComHandshake = SerialPort.FLOWCONTROL_XONXOFF_IN | SerialPort.FLOWCONTROL_XONXOFF_OUT;
				bCtsBlocksWrite = false;
				break;
			case OPTSIO_HS_RTSCTS:
				nComHandshake = SerialPort.FLOWCONTROL_RTSCTS_IN | SerialPort.FLOWCONTROL_RTSCTS_OUT;
				bCtsBlocksWrite = true;
				break;
			case OPTSIO_HS_NO:
				bCtsBlocksWrite = false;
				nComHandshake = SerialPort.FLOWCONTROL_NONE;
				break;
			default:
				return false;
		}

		// Returns true with no open port. sioOpen applies the stored handshake again.
		try
		{   if (sioPort != null)
			{   sioPort.setFlowControlMode (nComHandshake);
				writeLogLine ("ECO_SioComApi->setHandshake ('"+ nComHandshake +"') -> OK", null, -1);
			}
			return  true;
		}
		catch (Exception e)
		{	try
			{	writeLogLine ("ECO_SioComApi->setHandshake ('"+ nComHandshake +"') -> ERROR: "+ e.toString(), null, -1);
			}
			catch  (Exception ee)
			{	ee.printStackTrace();
			}
			return  false;
		}
	}

	/**
	 * Setzen des DTR-Zustandes
	 * 
	 * @param  bDtrState_asR Zustand DTR-Zustand als <code>Boolean</code>
	 * 
	 * @return TRUE=erfolgreich, FALSE= Fehler beim setzen
	 * 
	 * @see ECO_SioAdapter#setDtrState
	 */
	public boolean setDtrState (Boolean bDtrState_asR)
	{	if (!super.setDtrState ( bDtrState_asR))
		{	return  false;
		}

		bComDtrState = bDtrState;
		try
		{	if (sioPort != null)
			{   sioPort.setDTR ( bComDtrState);
				writeLogLine ("ECO_SioComApi->setDtrState ('"+ bDtrState +"') -> OK", null, -1);
			}
			return  true;
		}
		catch (Exception e)
		{	try
			{	writeLogLine ("ECO_SioComApi->setDtrState ('"+ bDtrState +"') -> ERROR: "+ e.toString(), null, -1);
			}
			catch  (Exception ee)
			{	ee.printStackTrace();
			}
			return  false;
		}
	}

	/**
	 * Setzen des RTS-Zustandes
	 * 
	 * @param  bRtsState_asR Zustand RTS als <code>Boolean</code>
	 * 
	 * @return TRUE=erfolgreich, FALSE= Fehler beim setzen
	 * 
	 * @see ECO_SioAdapter#setRtsState
	 */
	public boolean setRtsState (Boolean bRtsState_asR)
	{	if ( !super.setRtsState ( bRtsState_asR))
		{	return  false;
		}

		bComRtsState = bRtsState;
		try
		{	// bei RTS/CTS-Handshake wird RTS nicht manuell gesetzt
			// Under RTS/CTS handshake the driver drives RTS, so the value is only stored.
			if (sioPort != null && ( 1 != nHandshake.intValue()))
			{	sioPort.setRTS ( bComRtsState);
				writeLogLine ("ECO_SioComApi->setRtsState ('"+ bRtsState +"') -> OK", null, -1);
			}
			return  true;
		}
		catch (Exception e)
		{	try
			{	writeLogLine ("ECO_SioComApi->setRtsState ('"+ bRtsState +"') -> ERROR: "+ e.toString(), null, -1);
			}
			catch  (Exception ee)
			{	ee.printStackTrace();
			}
			return  false;
		}
	}

	/**
	 * Abfrage des CD-Zustandes
	 * 
	 * @return TRUE=wenn CD aktiv ist
	 * @throws Exception <code>invalid port</code>
	 */
	public boolean getCdState () throws Exception
	{	
		if (sioPort != null)
		{	return  sioPort.isCD();
		}
		return  false;
	}

	/**
	 * Abfrage des CTS-Zustandes
	 * 
	 * @return TRUE=wenn CTS aktiv ist
	 * @throws Exception <code>invalid port</code>
	 */
	public boolean getCtsState () throws Exception
	{	
		if (sioPort != null)
		{	return  sioPort.isCTS();
		}
		return  false;
	}

	/**
	 * Abfrage des DSR-Zustandes
	 * 
	 * @return TRUE=wenn DSR aktiv ist
	 * @throws Exception <code>invalid port</code>
	 */
	public boolean getDsrState () throws Exception
	{	
		if (sioPort != null)
		{	return  sioPort.isDSR();
		}
		return  false;
	}
	/**
	 * Abfrage des RI-Zustandes
	 * 
	 * @return TRUE=wenn RI aktiv ist
	 * @throws Exception <code>invalid port</code>
	 */
	public boolean getRiState () throws Exception
	{	
		if (sioPort != null)
		{	return  sioPort.isRI();
		}
		return  false;
	}
	/**
	 * Abfrage der Anzahl der Break-Signale
	 * seit dem letzten Aufruf. Diese 
	 * Methode setzt den Zähler zurück auf 0!
	 * 
	 * @return BREAK-Counts seit dem letzten Aufruf
	 * @throws keine
	 */
	public synchronized int getBrkRecvCounter () throws Exception
	{
		// Read-and-reset: each call returns only the events counted since the previous call. The
		// same pattern is used by the other counters and by getErrorState.
		int  nResult = nComBrkCounter;
		
		nComBrkCounter = 0;
		return  nResult;
	}
	/**
	 * Abfrage der Anzahl der RI-Signale
	 * seit dem letzten Aufruf. Diese 
	 * Methode setzt den Zähler zurück auf 0!
	 * 
	 * @return Anzahl der RI-Signale seit dem letzten Aufruf
	 * @throws keine
	 */
	public synchronized int getRiRecvCounter () throws Exception
	{
		int  nResult = nComRiCounter;
		
		nComRiCounter = 0;
		return  nResult;
	}
	/**
	 * Abfrage der Anzahl der CD-Signale
	 * seit dem letzten Aufruf. Diese 
	 * Methode setzt den Zähler zurück auf 0!
	 * 
	 * @return Anzahl der CD-Signale seit dem letzten Aufruf
	 * @throws keine
	 */
	public synchronized int getCdRecvCounter () throws Exception
	{
		int	 nResult = nComCdCounter;
		
		nComCdCounter = 0;
		return  nResult;
	}
	/**
	 * Abfrage der Anzahl der CTS-Signale
	 * seit dem letzten Aufruf. Diese 
	 * Methode setzt den Zähler zurück auf 0!
	 * 
	 * @return Anzahl der CTS-Signale seit dem letzten Aufruf
	 * @throws keine
	 */
	public synchronized int getCtsRecvCounter () throws Exception
	{
		int	 nResult = nComCtsCounter;
		
		nComCtsCounter = 0;
		return  nResult;				
	}
	/**
	 * Abfrage der Anzahl der DSR-Signale
	 * seit dem letzten Aufruf. Diese 
	 * Methode setzt den Zähler zurück auf 0!
	 * 
	 * @return Anzahl der DSR-Signale seit dem letzten Aufruf
	 * @throws keine
	 */
	public synchronized int getDsrRecvCounter () throws Exception
	{	
		int	 nResult = nComDsrCounter;
		
		nComDsrCounter = 0;
		return  nResult;				
	}
	/**
	 * Abfrage, welche Fehler seit dem letzten Aufruf dieser Methode
	 * aufgetreten sind. Der Fehlerzustand wird dabei zurückgesetzt.
	 * 
	 * @return Fehler-Bits: 1 = Paritätsfehler, 2 = Overrun, 4 = Framing-Fehler
	 * @throws keine
	 */
	public synchronized int getErrorState () throws Exception
	{
		int  nResult = nComErrState;
		
		nComErrState = 0;
		return  nResult;
	}
	/**
	 * Sendet ein Break aus.
	 * 
	 * @param  nDuration Dauer des Breaks
	 */
	public void sioSendBreak (int nDuration) throws Exception
	{
		if  ( sioPort != null)
		{	writeLogLine("ECO_SioComApi->sioSendBreak ( "+ nDuration +") --> started!", null, -1);
			sioPort.sendBreak( nDuration);
			writeLogLine("ECO_SioComApi->sioSendBreak () <-- done!", null, -1);
		}
	}
	/**
	 * Methode zum Öffnen des Sio-Devices.
	 * 
	 * @throws <code>ECO_Exception</code> als Hinweis auf Fehler!
	 * 
	 * @see ECO_SioAdapter#sioOpen 
	 * @see #sioClose
	 */
	public void sioOpen () throws Exception
	{
		writeLogLine("ECO_SioComApi->sioOpen () --> started!", null, -1);
		// The superclass is opened first, and every failure below calls super.sioClose to undo
		// that.
		super.sioOpen();
		Enumeration       portList = CommPortIdentifier.getPortIdentifiers();
		CommPortIdentifier portId   = null;
		
		sioPortId = null;
		sioPort   = null;
		sioInput  = null;
		sioOutput = null;
		bRecvThr  = false;
		sioRecvThr = null;
		
		// seriellen Port mit dem gesuchten Namen suchen
		while (portList.hasMoreElements())
		{	portId = (CommPortIdentifier) portList.nextElement();
			// Only a serial port whose name exactly equals strOsName is used.
			if (CommPortIdentifier.PORT_SERIAL == portId.getPortType() &&
			    portId.getName ().equals (strOsName))
			{	sioPortId = portId;
				break;
			}
		}
		// PortId ermittelt?
		if  ( sioPortId == null)
		{	super.sioClose();
			throw new ECO_Exception ("ECO_SioComApi.STR.0200_PortNotFound");
		}

		// PortId oeffnen
		try
		{	sioPort = (SerialPort)sioPortId.open ( strAlias, N_OPEN_TIMEOUT);
		}
		catch (PortInUseException e)
		{
			sioPortId = null;
			super.sioClose();
			throw new ECO_Exception ("ECO_SioComApi.STR.0201_PortInUse");
		}
		
		// InStream und OutStream holen
		try
		{	sioInput  = sioPort.getInputStream();
			sioOutput = sioPort.getOutputStream();
		}
		catch (Exception e)
		{
			// The port is closed before the fields are cleared, so a failed open leaves nothing
			// held.
			sioPort.close();
			sioPort   = null;
			sioPortId = null;
			sioInput  = null;
			sioOutput = null;
			super.sioClose();
			throw new ECO_Exception ("ECO_SioComApi.STR.0202_NoInOutStream");
		}
		// Ports notifyOnxxxx setzen
		try
		{	sioPort.addEventListener ( this);
			sioPort.notifyOnBreakInterrupt   ( true);
			sioPort.notifyOnFramingError     ( true);
			sioPort.notifyOnParityError      ( true);
			sioPort.notifyOnOverrunError     ( true);
			//
			sioPort.notifyOnCarrierDetect    ( true);
			sioPort.notifyOnRingIndicator    ( true);
			sioPort.notifyOnDSR              ( true);
			sioPort.notifyOnCTS              ( true);
			//
			sioPort.notifyOnOutputEmpty      ( true);
			sioPort.notifyOnDataAvailable    ( true);
		}
		catch (Exception e)
		{	sioPort.close();
			sioPort   = null;
			sioPortId = null;
			sioInput  = null;
			sioOutput = null;
			super.sioClose();
			throw new ECO_Exception ("ECO_SioComApi.STR.0203_NoPortHandler");
		}
		
		// endlich fertig
		bRecvThr   = true;
		sioRecvThr = new EAO_Thread(this);	// lancieren!
		// Settings stored while the port was closed are applied now. The handshake comes before
		// RTS because setRtsState checks nHandshake.
		sioReset ();
		setHandshake  ( nHandshake);
		setDtrState  ( bDtrState);
		setRtsState  ( bRtsState);
		setSioBitParams("SIO-Open");

		// Die Schnittstellenparameter in die Logdatei schreiben!
		writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Input-Buffer-Size: "+ sioPort.getInputBufferSize(), null, -1);
		writeLogLine("ECO_SioComApi->sioOpen->Operating-System-Output-Buffer-Size: "+ sioPort.getOutputBufferSize(), null, -1);
		writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Receive-Framing  : "+ sioPort.isReceiveFramingEnabled(), null, -1);
		writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Recv.-Frame-Byte : "+ sioPort.getReceiveFramingByte(), null, -1);
		writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Receive-Timeout  : "+ sioPort.isReceiveTimeoutEnabled(), null, -1);
		writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Recv.-Timeout-Val: "+ sioPort.getReceiveTimeout(), null, -1);
		writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Receive-Threshold: "+ sioPort.isReceiveThresholdEnabled(), null, -1);
		writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Recv.-Thresh.-Val: "+ sioPort.getReceiveThreshold(), null, -1);
		// Some drivers do not support these queries. Throwable is caught so logging can never
		// abort the open.
		try
		{	writeLogLine("ECO_SioComApi->sioOpen->Operating-System- PORT - Name      : "+ sioPort.getName(), null, -1);
		}
		catch (Throwable r)
		{	writeLogLine("ECO_SioComApi->sioOpen->Operating-System- PORT - Name      : Function not supported", null, -1);
		}
		try
		{	writeLogLine("ECO_SioComApi->sioOpen->Operating-System- UART - Type      : "+ sioPort.getUARTType(), null, -1);
		}
		catch (Throwable r)
		{	writeLogLine("ECO_SioComApi->sioOpen->Operating-System- UART - Type      : Function not supported", null, -1);
		}
		try
		{	writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Low-Latency      : "+ sioPort.getLowLatency(), null, -1);
		}
		catch (Throwable r)
		{	writeLogLine("ECO_SioComApi->sioOpen->Operating-System- Low-Latency      : Function not supported", null, -1);
		}
		writeLogLine("ECO_SioComApi->sioOpen->internal read RingbufferTimeout-Val: "+ super.lRecvTimeout, null, -1);

		writeLogLine("ECO_SioComApi->sioOpen () <-- done!", null, -1);
	}

	/**
	 * Methode zum Schliessen des Sio-Devices.
	 * 
	 * @throws <code>ECO_Exception</code> als Hinweis auf Fehler!
	 * 
	 * @see ECO_SioAdapter#sioClose 
	 * @see #sioOpen
	 */
	public void sioClose() throws Exception
	{
		writeLogLine("ECO_SioComApi->sioClose () --> started!", null, -1);

		// The receive thread must stop before the streams close, because runJob reads sioInput.
		// This waits in 50 ms steps until runJob clears sioRecvThr itself.
		if  ( sioRecvThr != null)
		{	bRecvThr = false;
			// warte, bis Thread sich selbst das Ende gesetzt hat!
			while( sioRecvThr != null)
			{	Thread.sleep (50);
			}
		}

		if  ( sioPort != null)
		{	// Daten selbst jetzt nicht mehr ausgeben
			// Removes the listener first, so no events arrive while the streams and port are being
			// closed.
			sioPort.removeEventListener();
			
			if  ( sioInput != null)
			{	sioInput.skip( sioInput.available());
				sioInput.close();
				sioInput = null;
			}
			if  ( sioOutput != null)
			{	try {   sioOutput.flush();}
				// Exceptions sind OK Keine Ausgabe mehr weil Task schon in Ende-Sequenz!
                			catch  (Exception e)  { /* ignore */ }
                			catch  (Error     e)  { /* ignore */ }
                			sioOutput.close();
				sioOutput = null;
			}
			sioPort.close();
			sioPort   = null;
		}
		super.sioClose ();
		writeLogLine("ECO_SioComApi->sioClose () <-- done!", null, -1);
	}
	/**
	 * Methode zum Zurücksetzen der Sio-Schnittstelle:
	 * setzt Zähler und Fehlerzustand zurück und löscht
	 * Empfangs- und Sendebuffer.
	 * 
	 * Diese Methode ist <code>synchronized</code>!
	 * 
	 * @see ECO_SioAdapter#sioReset 
	 * @see #sioClose()
	 * @see #sioOpen()
	 */
	public synchronized void sioReset() throws Exception
	{
		writeLogLine("ECO_SioComApi->sioReset () --> started!", null, -1);
		lDataAvailTime = -1;
		bOutputEmpty   = true;
		nComBrkCounter = 0;
		nComCdCounter  = 0;
		nComCtsCounter = 0;
		nComDsrCounter = 0;
		nComRiCounter  = 0;
		nComErrState   = 0;
		// Puffer löschen
		clrRecvBuffer();
		clrSendBuffer();
		writeLogLine("ECO_SioComApi->sioReset () <-- done!", null, -1);
	}
	
	/**
	 * Receive all online port events.<br>
	 */
	public synchronized void serialEvent (SerialPortEvent event)
	{
		// Error events are OR-ed as bits: parity 1, overrun 2, framing 4. An overrun plus a
		// framing error gives 6.
		switch (event.getEventType())
		{	case SerialPortEvent.BI:
				nComBrkCounter = nComBrkCounter + 1;
				break;
			case SerialPortEvent.OE:
				nComErrState = nComErrState | 2;
				break;
			case SerialPortEvent.FE:
				nComErrState = nComErrState | 4;
				break;
			case SerialPortEvent.PE:
				nComErrState = nComErrState | 1;
				break;
			// Signals
			case SerialPortEvent.CD:
				nComCdCounter = nComCdCounter + 1;
				break;
			case SerialPortEvent.CTS:
				nComCtsCounter = nComCtsCounter + 1;
				break;
			case SerialPortEvent.DSR:
				nComDsrCounter = nComDsrCounter + 1;
				break;
			case SerialPortEvent.RI:
				nComRiCounter = nComRiCounter + 1;
				break;

			// Other activities
			case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
				bOutputEmpty = true;
				break;
			case SerialPortEvent.DATA_AVAILABLE:
				// This time is used by runJob as the receive timestamp of the next block.
				lDataAvailTime = System.currentTimeMillis();
				break;

			default:
				// do nothing;
		}
	}

	/**
	 * Returns  a string[]  with native port-names of this plattform.
	 *
	 * @return names of all serial ports
	 */
	public static String[] getOsPortNames() throws Exception
	{
		Enumeration        portList   = CommPortIdentifier.getPortIdentifiers();
		CommPortIdentifier portId     = null;
		int                nAnz       = 0;
		String[]           strArrResult;

		// names zählen
		while (portList.hasMoreElements())
		{	portId = (CommPortIdentifier) portList.nextElement();
			if (CommPortIdentifier.PORT_SERIAL == portId.getPortType())
			{   nAnz++;
			}
		}

		// Two passes: the first counts serial ports, the second fills the array. If there are
		// none, the result is an empty array.
		strArrResult = new String [nAnz];
		
		portList = CommPortIdentifier.getPortIdentifiers();
		portId   = null;
		int n    = 0;
		while (portList.hasMoreElements())
		{
			portId = (CommPortIdentifier) portList.nextElement();
			if (CommPortIdentifier.PORT_SERIAL == portId.getPortType())
			{   strArrResult[n++] = new String (portId.getName());
			}
		}

		return strArrResult;
	}
	 
	 /**
	 * Set the name of the back-done worker-thread.<br>
	 *
	 * @param  strNewThreadName Name of thread.<br>
	 * 
	 * @see #getStrThreadName
	 */
	public void setStrThreadName( String strNewThreadName)
	{
		strThreadName = strNewThreadName;
	}

	/**
	 * Get name of thread.<br>
	 *
	 * @return name of thread.<br>
	 *
	 * @see #setStrThreadName
	 */
	public String getStrThreadName( )
	{
		return  strThreadName;
	}

	/**
	 * Raise-up a abort-event for job in progress.<br>
	 */
	public void raiseAbort( ) throws Exception
	{
		// nothing to abort here
	}

	/**
	 * This method is only used from back-done
	 * thread SioRecvThr.<br>
	 */
	public void runJob( )
	{
		try
		{   byte[] bytRecvd;  // The read block from recv.
			long   lTimestamp;
			
			while( bRecvThr)
			{
				// Reading happens only here, by polling every 260 ms. serialEvent only records the
				// arrival time, so data can wait up to one sleep period before it reaches the
				// buffer.
				Thread.sleep (L_GET_SLEEPTIME);
				if (sioInput.available () <= 0)  continue;
				// Zeitstempel des DATA_AVAILABLE-Events übernehmen, sonst jetzt
				lTimestamp     = lDataAvailTime;
				lDataAvailTime = -1;
				if  (-1 == lTimestamp)
				{	lTimestamp = System.currentTimeMillis ();
				}
				// bis zu 100 ms lesen, damit noch nachfolgende Daten gelesen werden
				bytRecvd = readFromInStream( 100);
				if  ( bytRecvd.length > 0)
				{	if ( !super.addRecvBufEntry (bytRecvd, lTimestamp))
					{	writeLogLine("ECO_SioComApi->serialEvent (), Buffer overflow, input dropped!", bytRecvd, lTimestamp);
					}
				}
			}
		}
		catch  (Exception e)
		{	// print Stack
       		e.printStackTrace();
		}
		// Runs after the catch as well, so sioClose's wait loop ends even when the thread stops on
		// an exception.
		sioRecvThr = null;
	}
	//******************************************************* private methods

	/**
	 * Setzt Baudrate, Datenbits, Stoppbits und Parität sowie DTR
	 * und (ausser bei RTS/CTS-Handshake) RTS am geöffneten Port.
	 * 
	 * @param  strRemark - Text für die Logausgabe
	 *
	 * @return TRUE=erfolgreich, FALSE= Fehler beim setzen
	 */
	private boolean setSioBitParams(String strRemark)
	{
		try
		{	if (sioPort != null)
			{	writeLogLine("ECO_SioComApi->setSioBitParams () --> startet!", null, -1);
				sioPort.setSerialPortParams  ( nComBaudrate, nComDatabits, nComStopbits, nComParity);
				sioPort.setDTR  ( bComDtrState);
				// Same rule as in setRtsState: RTS is not set by hand under RTS/CTS handshake.
				if (1 != nHandshake.intValue())
				{	sioPort.setRTS ( bComRtsState);
				}
				writeLogLine("ECO_SioComApi->setSioBitParams ("+ nComBaudrate +", "+ nComDatabits +", "+ strParity +", "+ nComStopbits +"') -> OK, "+ strRemark +" set.", null, -1);
			}
			return  true;
		}
		catch (Exception e)
		{	if (objLogStream != null)
			{	try
				{	writeLogLine ("ECO_SioComApi->setSioBitParams ("+ nComBaudrate +", "+ nComDatabits +", "+ strParity +", "+ nComStopbits +"') -> Ziel war: "+ strRemark +", ERROR: "+ e.toString(), null, -1);
				}
				catch  (Exception ee)
				{	ee.printStackTrace();
				}
			}                                                                  return  false;
		}
	}

	/**
	 * Methode zum Senden eines Bytes ab dem
	 * Augenblick, bei welchem sich das CTS-Bit auf High <code>(1)</code> setzt.
	 * Falls das CTS-bit bereits in der Bedeutung "erlaubt zu senden"
	 * gesetzt ist, dann wird das Byte direkt ausgegeben.
	 *
	 * @param  bytToSend Das zu sendente Byte
	 *
	 * @return TRUE=Byte wurde gesendet, FALSE=Timeout erreicht und nichts gesendet
	 * 
	 * @see ECO_SioAdapter#setSendTimeout
	 */
	private boolean writeByte( byte bytToSend)
	{   long lBegTime;
		
		// Timeout beim senden jedes Byte?
		if (  bCtsBlocksWrite && 0 != lSendTimeout)
		{	// Timeout beim senden jedes Byte - Dann Sendemöglichkeit holen
            		lBegTime = System.currentTimeMillis ();
			if  (Boolean.TRUE == this.bUseDsr)
			{	// DSR/DTR wird benutzt. CTS und DSR muessen true sein!
				while  ( lSendTimeout > ( System.currentTimeMillis() - lBegTime) && !( sioPort.isDSR() && sioPort.isCTS()))
				{	try  {Thread.sleep( 30);}
						catch  (Exception e)  { /* ignore */ }
				}
				// The byte is sent only if CTS and DSR are both high at this moment. Otherwise the
				// method falls through to return false.
				if  ( sioPort.isCTS() && sioPort.isDSR())
				{	// Byte senden
                    			try
					{	sioOutput.write (bytToSend);
						try  {   sioOutput.flush ();}
							catch  (Exception e)  { /* ignore */ }
							catch  (Error     e)  { /* ignore */ }
						return  true;
					}
					catch (Exception e)
					{	return  false;
					}
				}
			}
			else
			{	// nur CTS wird ausgewertet
				// Polls CTS every 30 ms until the send timeout runs out. With a 100 ms timeout
				// that is about four checks.
				while  ( lSendTimeout > ( System.currentTimeMillis() - lBegTime) && !sioPort.isCTS())
				{	try
					{    Thread.sleep( 30);}
                    			catch  (Exception e)  { /* ignore */ }
				}
				if  ( sioPort.isCTS())
				{	// Byte senden
					try
					{	sioOutput.write (bytToSend);
						try  {   sioOutput.flush();}
							catch  (Exception e)  { /* ignore */ }
							catch  (Error     e)  { /* ignore */ }
						return  true;
					}
					catch (Exception e)
					{	return  false;
					}
				}
			}
			// Timeout reached with the lines not ready: nothing was written.
			return  false;
		}
		else
		{	// Senden ohne Timeout. Keine CTS-Abfragen
			try
			{	sioOutput.write (bytToSend);
				try  {   sioOutput.flush();}
					catch  (Exception e)  { /* ignore */ }
					catch  (Error     e)  { /* ignore */ }
					return  true;
			}
			catch (Exception e)
			{	
				return  false;
			}
		}
	}

    	/**
	 * Durch den seriellen Log mit einem kompletten Zeitstempel und 
	 * Text anreichern, <b>Dazu sollte man die OutputStream-Synchro
	 * beachten!</b><br>
	 * 
	 * Das übergebene <code>byte[]</code> wird auf Lesefähigkeit gecheckt und 
	 * dann in den entsprechenden Log geschrieben. Die Länge und der Textteil
	 * des Arrays sind frei wählbar.
	 * 
	 * @param  strMessage Kurze Meldung
	 * @param  objNlast das <code>byte[]</code> mit den Daten, die letzten waren.
	 * @param  lTimestamp gewünschter Zeitstempel. Wenn -1, Zeitstempel JETZT
	 * 
	 * @return Der Zeitstempel für die eingetragenen Infos!
	 */
	private long writeLogLine (String strMessage, byte[] objNlast, long lTimestamp)
	{
		// -1 means "now". The chosen time is returned so callers can store the same value that was
		// logged.
		if (-1 == lTimestamp)
		{	lTimestamp = System.currentTimeMillis();
		}

		if (objLogStream != null)
		{	try
			{   objLogStream.writeBytes (ECA_Tools.toString( lTimestamp) + " |---> " +strMessage);
				if (objNlast != null)
				{	objLogStream.writeBytes (" | ");
					byte[] bufHlp = new byte [objNlast.length];
					int n;
					for( n = 0; n < objNlast.length; n++)
					{   byte bytHlp = objNlast[n];
						// Java bytes are signed, so values from 0x80 up are negative and also
						// print as '.', like control characters.
						if  (' ' >  bytHlp ) bytHlp = '.';
						if  (127 < bytHlp ) bytHlp = '.';
						bufHlp[n] = bytHlp;
					}
					objLogStream.writeBytes (new String( bufHlp) + " <=> " );
					for(n = 0; n < objNlast.length; n++)
					{   String strHlp = Integer.toHexString (objNlast[n] & 0xFF);
						if (1 == strHlp.length ())
							strHlp = new String ("0" + strHlp );
						objLogStream.writeBytes (" " + strHlp );
					}
				}
				objLogStream.writeBytes ("\n");
			}
			catch (Exception e)
			{	// ignore
			}
		}
		return lTimestamp;
	}

        /**
	 * Read from stream.<br>
	 * Returns empty bytes if no data recvd.
	 *
	 * @param  lTimeout maximale Lesedauer in Millisekunden.<br>
	 *
	 * @return die gelesenen Bytes.<br>
	 */
	private synchronized byte[] readFromInStream( long lTimeout) throws Exception
	{	byte[] bytBlk;		// The read block
		byte[] bytHlp;		// Helper byte[]
		byte[] bytRecvd;   	// The read block from recv.
		long   lBegTime;
		int    n;

		bytRecvd = new byte [0];
		lBegTime = System.currentTimeMillis ();

		// alles lesen, was bisher am Port steht
		while ( bRecvThr && N_PUT_BLK_SIZE > bytRecvd.length && lTimeout > (System.currentTimeMillis () - lBegTime) && 0 < (n = sioInput.available ()))
		{	bytBlk = new byte [n];
			// The array is grown by the count read() actually returns. That count can be less than
			// available() reported.
			n      = sioInput.read (bytBlk, 0, n);
			bytHlp = bytRecvd;
			// For example, if 10 bytes are held and then 5 more arrive, the result is a new
			// 15-byte array: the old 10 first, then the new 5.
			bytRecvd = new byte [n + bytHlp.length];
			System.arraycopy ( bytHlp, 0, bytRecvd                  , 0, bytHlp.length);
			System.arraycopy ( bytBlk, 0, bytRecvd, bytHlp.length, n                  );
		}
		return bytRecvd;
	}
}
