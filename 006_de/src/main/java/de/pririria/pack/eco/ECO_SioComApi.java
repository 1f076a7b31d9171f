/*
 * Drives one serial port through the javax.comm API on top of the ECO_SioAdapter base class.
 * sioOpen finds the serial port whose name equals strOsName, opens it, gets its streams, registers
 * this object as the event listener and then applies the stored line parameters, handshake, DTR
 * and RTS. Incoming bytes are read by serialEvent on each DATA_AVAILABLE event and passed to
 * addRecvBufEntry; recvByte and recvBytes read them back through the superclass. Line and error
 * events raise counters and bits that the synchronized getters return and clear, and every step is
 * logged through writeLogLine.
 */
package de.pririria.pack.eco;

import de.pririria.pack.eca.ECA_Tools;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 * Each setter lets the superclass check the value first, then maps it to javax.comm terms and
 * applies it to sioPort. Before sioOpen, sioPort is null and the call throws inside a try, so the
 * setter returns false.
 */
public class ECO_SioComApi extends ECO_SioAdapter
   implements Serializable, SerialPortEventListener, ECO_Finals {

/**
 * Timeout passed to CommPortIdentifier.open, which javax.comm measures in milliseconds.
 */
private static final int    N_OPEN_TIMEOUT = 2000;


/**
 * Non-null only between a successful sioOpen and sioClose.
 */
private SerialPort         sioPort      = null  ;
private CommPortIdentifier sioPortId              ;
private InputStream        sioInput              ;
private OutputStream       sioOutput             ;
/**
 * Line parameters in javax.comm units. setSioBitParams always sends all four together, so changing
 * one setting resends the other three as stored here.
 */
private int                 nComBaudrate   = 9600    ,
                            nComDatabits   = 8       ,
                            nComStopbits   = 1       ,
                            nComParity     = 0       ;
/**
 * Readable parity name, used only in log text.
 */
private String              strParity      = "None"  ;
/**
 * Written by serialEvent on the port's event thread and read-and-cleared by the getters; both
 * sides lock on this. nComErrState is a bit mask: 1 parity, 2 overrun, 4 framing error.
 */
private int                 nComBrkCounter = 0       ,
                            nComErrState   = 0       ,
                            nComCdCounter  = 0       ,
                            nComCtsCounter = 0       ,
                            nComDsrCounter = 0       ,
                            nComRiCounter  = 0       ;
/**
 * Set by serialEvent and put back to these start values by sioReset.
 */
private boolean             bOutputEmpty   = true    ;
private boolean             bDataAvailable = false   ;
private long                lDataAvailTime = -1      ;
/**
 * True only for handshake 1 (RTS/CTS); makes writeByte wait for CTS and DSR before each byte.
 */
private boolean             bCtsBlocksWrite= false   ;

/**
 * Sets the inherited bRecvBufUsed flag; bytes reach this class only through addRecvBufEntry in
 * serialEvent, never by reading sioInput here.
 */
public ECO_SioComApi(){
   super.bRecvBufUsed = true;
}


/**
 * Wraps the superclass read in log lines. The one-element array lets the byte go through
 * writeLogLine, and the second log line carries the receive timestamp from getRecvTimestamp
 * instead of the current time.
 */
public byte recvByte() throws Exception {
    byte[]          bResult    =  new byte[ 1 ]   ;

    writeLogLine( "Read one Byte started, available: " + available(), null, -1 );

    bResult[ 0 ]   = super.recvByte();

    writeLogLine( "DONE read one Byte: ", bResult, super.getRecvTimestamp() );

    return  bResult[ 0 ]  ;
}

/**
 * A false from writeByte becomes an ECO_Exception. lSendTimestamp gets the current time that
 * writeLogLine returns, even when nothing is logged.
 */
public void sendByte( byte bytToSend ) throws Exception {
    byte[]    bLog                 =  new byte[ 1 ]  ;
    bLog[ 0 ]      =  bytToSend                      ;

    if( ! writeByte( bytToSend ) ){
        lSendTimestamp = writeLogLine( "Send one Byte failed!",   bLog, -1 );
        throw  new ECO_Exception( "ECO_SioComApi.STR.0205_SendTimeoutReached"     );
    }

    lSendTimestamp = writeLogLine( "Send one Byte", bLog, -1  );
}

/**
 * Logs the requested count and what is available, then the bytes the superclass actually returned
 * together with their receive timestamp.
 */
public byte[] recvBytes( int nAnzToRecv ) throws Exception {
    byte[]    bResult                  = ( byte[] )null                    ;

    writeLogLine(   "Read "+   nAnzToRecv  +   " Bytes startet, available: " +
                    available(), null, -1 );

    bResult    =  super.recvBytes( nAnzToRecv )  ;

    writeLogLine(   "DONE read "   +   bResult.length   + " Bytes",   bResult,
                    super.getRecvTimestamp() );

    return  bResult  ;
}

/**
 * Sends byte by byte and stops at the first byte writeByte rejects. Bytes before it have already
 * gone out. Example: with 5 bytes and the third failing, n is 3 and "Send 3 Bytes failed!" is
 * logged with the whole array. An empty array sends nothing and logs "Send 0 Bytes".
 */
public void sendBytes( byte[] listToSend ) throws Exception {
    boolean   bDone                        =  true                    ;
    int       n                            =  0                       ;

    while( bDone  &&  n < listToSend.length ){
        bDone  =   writeByte( listToSend[ n++ ] )  ;
    }

    if( ! bDone ){

        lSendTimestamp =   writeLogLine( "Send "  +  n  +  " Bytes failed!",
                                         listToSend,  -1 );
        throw  new ECO_Exception( "ECO_SioComApi.STR.0205_SendTimeoutReached" );
    }

    lSendTimestamp = writeLogLine( "Send "  +  n  +  " Bytes", listToSend, -1 );
}


public boolean setBaudrate( Integer  nBaudrate_asR ){
    if( ! super.setBaudrate( nBaudrate_asR ) ){
        return  false  ;
    }

    // The value the superclass accepted is taken as it is; javax.comm takes the baud rate as a
    // plain number.
    nComBaudrate = nBaudrate  ;

    return  setSioBitParams( "Baudrate" )  ;
}

public boolean setAnzDatBits( Integer  nAnzDatBits_asR ){
    if( ! super.setAnzDatBits( nAnzDatBits_asR ) ){
        return  false  ;
    }

    // Only 5, 7 and 8 are accepted here, even if the superclass accepted another value; a rejected
    // value returns false without touching the port. javax.comm DATABITS_5..8 equal 5..8, so the
    // literal is passed on unchanged.
    switch( nAnzDatBits ){
    case  5:
        nComDatabits  =  5  ;
        break  ;

    case  7:
        nComDatabits  =  7  ;
        break  ;

    case  8:
        nComDatabits  =  8  ;
        break  ;

    default:
        return  false  ;
    }

    return  setSioBitParams( "Datenbits" )  ;
}

public boolean setAnzStoBits( Integer  nAnzStoBits_asR ){
    if( ! super.setAnzStoBits( nAnzStoBits_asR ) ){
        return  false  ;
    }

    // 1 and 2 match javax.comm STOPBITS_1 and STOPBITS_2; 1.5 stop bits cannot be chosen.
    switch( nAnzStoBits ){
    case  1:
        nComStopbits  =  1  ;
        break  ;

    case  2:
        nComStopbits  =  2  ;
        break  ;

    default:
        return  false  ;
    }

    return  setSioBitParams( "Stoppbits" )  ;
}

public boolean setParity( Integer  nParity_asR ){
    if( ! super.setParity( nParity_asR ) ){
        return  false  ;
    }

    // The numbering here differs from javax.comm, so each case maps explicitly: for example, 1 is
    // Even and becomes PARITY_EVEN, although javax.comm's own value 1 means odd.
    switch( nParity ){
    case  0:
        strParity    =  "None"   ;
        nComParity   =  SerialPort.PARITY_NONE  ;
        break  ;

    case  1:
        strParity    =  "Even"   ;
        nComParity   =  SerialPort.PARITY_EVEN  ;
        break  ;

    case  2:
        strParity    =  "Odd"   ;
        nComParity   =  SerialPort.PARITY_ODD  ;
        break  ;

    case  3:
        strParity    =  "Mark"   ;
        nComParity   =  SerialPort.PARITY_MARK ;
        break  ;

    case  4:
        strParity    =  "Space"   ;
        nComParity   =  SerialPort.PARITY_SPACE  ;
        break  ;

    default:
        return  false  ;
    }

    return  setSioBitParams( "Parity" )  ;
}

public boolean setHandshake( Integer  nHandshake_asR ) {
    int  nComHandshake   =  SerialPort.FLOWCONTROL_NONE ;

    if( ! super.setHandshake( nHandshake_asR ) )
        return( false );

    // 0 is no flow control, 1 is RTS/CTS both ways, 2 is XON/XOFF both ways. bCtsBlocksWrite
    // changes here even if setFlowControlMode fails below.
    switch( nHandshake ){
    case  0:
        nComHandshake  =  SerialPort.FLOWCONTROL_NONE      ;
        bCtsBlocksWrite=  false                            ;
        break  ;

    case  1:
        nComHandshake  =  SerialPort.FLOWCONTROL_RTSCTS_IN |
                          SerialPort.FLOWCONTROL_RTSCTS_OUT;
        bCtsBlocksWrite=  true                             ;
        break  ;

    case  2:
        nComHandshake  =  SerialPort.FLOWCONTROL_XONXOFF_IN|
                          SerialPort.FLOWCONTROL_XONXOFF_OUT;
        bCtsBlocksWrite=  false                            ;
        break  ;

    default:
        return  false  ;
    }

    try {
        // The log shows the OR-ed javax.comm mask as a number, not the 0..2 code.
        sioPort.setFlowControlMode( nComHandshake );
        writeLogLine( "ECO_SioComApi->setHandshake ('" +
                           nComHandshake  +  "') -> OK", null, -1 );
    } catch( Exception e ) {
        try {
            writeLogLine( "ECO_SioComApi->setHandshake ('" +
                               nComHandshake  +  "') -> ERROR: " +
                               e.toString(), null, -1 );
        } catch( Exception ee ) {
            ee.printStackTrace();
        }

        return( false );
    }

    return( true  );
}

public boolean setDtrState( Boolean bDtrState_asR ) {
    boolean                 bComDtrState  =  false       ;

    if( ! super.setDtrState( bDtrState_asR ) )
        return( false );

    // Copies the inherited bDtrState into a plain boolean for setDTR; any failure, including a
    // port that is not open, is logged and returns false.
    if( bDtrState )
          bComDtrState  =  true  ;

    try {
        sioPort.setDTR( bComDtrState );
        writeLogLine( "ECO_SioComApi->setDtrState ('" +
                           bDtrState  +    "') -> OK", null, -1 );
    } catch( Exception e ) {
        try {
            writeLogLine( "ECO_SioComApi->setDtrState ('" +
                     bDtrState  + "') -> ERROR: " + e.toString(), null, -1 );
        } catch( Exception ee ) {
            ee.printStackTrace();
        }

        return( false );
    }

    return( true  );
}

public boolean setRtsState( Boolean bRtsState_asR ) {
    boolean                 bComRtsState  =  false       ;

    if( ! super.setRtsState( bRtsState_asR ) )
        return( false );

    // Same pattern as setDtrState, applied to the RTS line.
    if( bRtsState )
          bComRtsState  =  true  ;

    try {
        sioPort.setRTS( bComRtsState );
        writeLogLine( "ECO_SioComApi->setRtsState ('" +
                           bRtsState  +  "') -> OK", null, -1 );
    } catch( Exception e ) {
        try {
            writeLogLine( "ECO_SioComApi->setRtsState ('" +
                      bRtsState + "') -> ERROR: " + e.toString(), null, -1 );
        } catch( Exception ee ) {
            ee.printStackTrace();
        }

        return( false );
    }

    return( true  );
}

/**
 * Reads the current line level straight from the port, unlike the counters, which count changes.
 */
public boolean  getCdState() throws Exception {
  return( sioPort.isCD() );
}

public boolean  getCtsState() throws Exception {
  return( sioPort.isCTS() );
}

public boolean  getDsrState() throws Exception {
  return( sioPort.isDSR() );
}

public boolean  getRiState() throws Exception {
  return( sioPort.isRI() );
}

/**
 * Return-and-clear: the result is the number of events since the last call. Example: three break
 * events give 3, and an immediate second call gives 0.
 */
public synchronized int getBrkRecvCounter() throws Exception{
    int                 nResult      =  nComBrkCounter  ;

    nComBrkCounter =  0        ;

    return  nResult  ;
}

public synchronized int getRiRecvCounter() throws Exception{
    int                 nResult      =  nComRiCounter   ;

    nComRiCounter  =  0       ;

    return  nResult  ;
}

public synchronized int getCdRecvCounter() throws Exception{
    int                 nResult      =  nComCdCounter   ;

    nComCdCounter  =  0   ;

    return  nResult  ;
}

public synchronized int getCtsRecvCounter() throws Exception{
    int                 nResult      =  nComCtsCounter  ;

    nComCtsCounter =  0        ;

    return  nResult  ;
}

public synchronized int getDsrRecvCounter() throws Exception{
    int                 nResult      =  nComDsrCounter  ;

    nComDsrCounter =  0        ;

    return  nResult  ;
}

/**
 * Returns the bits OR-ed since the last call: a parity error followed by a framing error gives 1 |
 * 4 = 5, then the state is cleared to 0.
 */
public synchronized int getErrorState() throws Exception{
    int                 nResult      =  nComErrState    ;

    nComErrState   =  0        ;

    return  nResult  ;
}

/**
 * javax.comm takes the break duration in milliseconds.
 */
public void sioSendBreak( int nDuration ) throws Exception {
    writeLogLine( "ECO_SioComApi->sioSendBreak ( "   +  nDuration   +
                  ") --> started!", null, -1 );
    sioPort.sendBreak( nDuration );
    writeLogLine( "ECO_SioComApi->sioSendBreak () <-- done!", null, -1 );
}

public void sioOpen() throws Exception {
Enumeration        portList                   ;
CommPortIdentifier portId             =  null ;

    writeLogLine( "ECO_SioComApi->sioOpen () --> started!", null, -1 );

    // The base class is opened first; every failure path below calls super.sioClose so the base
    // state is undone before throwing.
    super.sioOpen();

    portList  =  CommPortIdentifier.getPortIdentifiers();

    // Clears handles left from an earlier session so a failed search leaves nothing stale behind.
    sioPortId     =  null  ;
    sioPort       =  null  ;
    sioInput      =  null  ;
    sioOutput     =  null  ;

    while( portList.hasMoreElements() ) {
        portId  =   (CommPortIdentifier)portList.nextElement();
        // The first port that is serial and whose name equals strOsName exactly is taken.
        if( CommPortIdentifier.PORT_SERIAL==portId.getPortType() &&
            portId.getName().equals( strOsName )        ){
            sioPortId    =  portId  ;
            break      ;
        }
    }

    if( sioPortId == null ) {
        super.sioClose();
        throw new ECO_Exception( "ECO_SioComApi.STR.0200_PortNotFound"   );
    }

    try {
        // strAlias is passed as the owner name.
        sioPort  =  (SerialPort)sioPortId.open( strAlias,
                                                N_OPEN_TIMEOUT );
        // Threshold 1 and timeout 1 ms let a read return as soon as one byte is there, or after
        // about 1 ms, so reads in serialEvent don't hang.
        sioPort.enableReceiveThreshold( 1 );
        sioPort.enableReceiveTimeout  ( 1 );
    } catch( UnsupportedCommOperationException e ) {
        sioPort.close()        ;
        sioPort      = null;
        sioPortId    = null  ;
        super.sioClose();
        throw e;
    } catch( PortInUseException e ) {
        sioPortId = null  ;
        super.sioClose();
        throw new  ECO_Exception( "ECO_SioComApi.STR.0201_PortInUse"  );
    }

    try {
        sioInput       =  sioPort.getInputStream() ;
        sioOutput      =  sioPort.getOutputStream();
    } catch ( Exception e ) {
        sioPort.close()        ;
        sioPort      = null;
        sioPortId    = null  ;
        sioInput     = null  ;
        sioOutput    = null  ;
        super.sioClose();
        throw new ECO_Exception( "ECO_SioComApi.STR.0202_NoInOutStream"  );
    }

    try {
        // Enables every event type that serialEvent handles; without a notifyOn call, javax.comm
        // does not deliver that event.
        sioPort.addEventListener( this );
        sioPort.notifyOnBreakInterrupt ( true );
        sioPort.notifyOnFramingError   ( true );
        sioPort.notifyOnParityError    ( true );
        sioPort.notifyOnOverrunError   ( true );
        sioPort.notifyOnCarrierDetect  ( true );
        sioPort.notifyOnRingIndicator  ( true );
        sioPort.notifyOnDSR            ( true );
        sioPort.notifyOnCTS            ( true );
        sioPort.notifyOnOutputEmpty    ( true );
        sioPort.notifyOnDataAvailable  ( true );
    } catch  ( Exception e ) {
        sioPort.close()        ;
        sioPort      = null;
        sioPortId    = null  ;
        sioInput     = null  ;
        sioOutput    = null  ;
        super.sioClose();
        throw new ECO_Exception( "ECO_SioComApi.STR.0203_NoPortHandler"  );
    }

    // Discards input from before the open and zeroes counters and error bits left from an earlier
    // session.
    sioReset();

    // Return values are ignored here, so a bad setting is only logged and does not abort the open.
    // Handshake is switched to 0 while DTR and RTS are set, then restored; nHandshake is saved
    // first because setHandshake(0) changes it.
    setSioBitParams( "SIO-Open" );
    Integer nOldHandshake = nHandshake;
    setHandshake(new Integer( 0 ) );
    setDtrState( bDtrState );
    setRtsState( bRtsState );
    setHandshake( nOldHandshake );

    // Logs the buffer sizes and read settings the driver actually uses.
    writeLogLine( "ECO_SioComApi->sioOpen->Operating-System-"+
                  " Input-Buffer-Size: "  +
                  sioPort.getInputBufferSize(), null, -1 );
    writeLogLine( "ECO_SioComApi->sioOpen->Operating-System-"+
                  "Output-Buffer-Size: "  +
                  sioPort.getOutputBufferSize(), null, -1 );

    writeLogLine( "ECO_SioComApi->sioOpen->Operating-System-"+
                  " Receive-Framing  : "  +
                  sioPort.isReceiveFramingEnabled(), null, -1 );
    writeLogLine( "ECO_SioComApi->sioOpen->Operating-System-"+
                  " Recv.-Frame-Byte : "  +
                  sioPort.getReceiveFramingByte(), null, -1 );

    writeLogLine( "ECO_SioComApi->sioOpen->Operating-System-"+
                  " Receive-Timeout  : "  +
                  sioPort.isReceiveTimeoutEnabled(), null, -1 );
    writeLogLine( "ECO_SioComApi->sioOpen->Operating-System-"+
                  " Recv.-Timeout-Val: "  +
                  sioPort.getReceiveTimeout(), null, -1 );
    writeLogLine( "ECO_SioComApi->sioOpen->Operating-System-"+
                  " Receive-Threshold: "  +
                  sioPort.isReceiveThresholdEnabled(), null, -1 );
    writeLogLine( "ECO_SioComApi->sioOpen->Operating-System-"+
                  " Recv.-Thresh.-Val: "  +
                  sioPort.getReceiveThreshold(), null, -1 );
    writeLogLine( "ECO_SioComApi->sioOpen () <-- done!", null, -1 );
}

/**
 * Removes the listener first, so no serialEvent reads from a stream being closed. Unread input is
 * skipped and output is flushed before closing. If the port is not open, only the base close and
 * the log lines run.
 */
public void sioClose() throws Exception {
	writeLogLine ( "ECO_SioComApi->sioClose () --> started!", null, -1 );

	if( sioPort != null ){
		sioPort.removeEventListener();
		if( null != sioInput ){
			sioInput.skip( sioInput.available() );
			sioInput.close();
			sioInput=null;
		}
		if (null != sioOutput){
			sioOutput.flush();
			sioOutput.close();
			sioOutput=null;
		}
		sioPort.close()      ;
		sioPort = null;
	}
	super.sioClose();
	writeLogLine ( "ECO_SioComApi->sioClose () <-- done!", null, -1 );
}

/**
 * Needs open streams: sioInput and sioOutput are used without null checks. Synchronized so it does
 * not interleave with the counter getters or the counter updates.
 */
public synchronized void sioReset() throws Exception {
	writeLogLine ("ECO_SioComApi->sioReset () --> started!", null, -1);
	bDataAvailable = false;
	lDataAvailTime = -1;
	bOutputEmpty   = true;
	nComBrkCounter = 0;
	nComCdCounter  = 0;
	nComCtsCounter = 0;
	nComDsrCounter = 0;
	nComRiCounter  = 0;
	nComErrState   = 0;
	// Drops bytes that arrived but were not yet taken by serialEvent.
	sioInput.skip( sioInput.available() );
	sioOutput.flush();
	writeLogLine ("ECO_SioComApi->sioReset () <-- done!", null, -1);
}

/**
 * Called by javax.comm on its own event thread, so shared counters are updated under the same lock
 * the getters use.
 */
public void serialEvent (javax.comm.SerialPortEvent event) {
	switch( event.getEventType() ) {
	case SerialPortEvent.DATA_AVAILABLE:
		lDataAvailTime = System.currentTimeMillis();
		bDataAvailable = true;
		try {
			// Reads exactly what available() reports. If addRecvBufEntry refuses the entry, the
			// bytes are only logged and then lost. Exceptions are printed, not rethrown, because
			// the listener cannot throw.
			byte[] bytRecvd = new byte[ sioInput.available() ];
			sioInput.read( bytRecvd );
			if( ! super.addRecvBufEntry( bytRecvd, lDataAvailTime ) ){
				writeLogLine( "ECO_SioComApi->serialEvent (), Buffer overflow, input dropped!",
						      bytRecvd, lDataAvailTime );
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}
		break;
	case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
		bOutputEmpty = true;
		break               ;
	// Each line change counts once, whatever the new level; getCtsState and the others give the
	// level.
	case SerialPortEvent.CTS:
		synchronized( this ){ nComCtsCounter += 1; }
		break;
	case SerialPortEvent.DSR:
		synchronized( this ){ nComDsrCounter += 1; }
		break;
	case SerialPortEvent.RI:
		synchronized( this ){ nComRiCounter  += 1; }
		break;
	case SerialPortEvent.CD:
		synchronized( this ){ nComCdCounter  += 1; }
		break;
	// Bits accumulate until getErrorState clears them: overrun 2, parity 1, framing 4.
	case SerialPortEvent.OE:
		synchronized( this ){ nComErrState |= 2; }
		break;
	case SerialPortEvent.PE:
		synchronized( this ){ nComErrState |= 1; }
		break;
	case SerialPortEvent.FE:
		synchronized( this ){ nComErrState |= 4; }
		break;
	case SerialPortEvent.BI:
		synchronized( this ){ nComBrkCounter += 1; }
		break;
	default:
		break;
	}
}

/**
 * Static, so it needs no open port. It makes two passes because the enumeration cannot be reread:
 * the first counts the serial ports to size the array, the second fills it. With no serial ports
 * it returns an empty array.
 */
public static String[] getOsPortNames() throws Exception {
	String[]               strArrResult                = null         ;
	Enumeration            portList                    ;
	CommPortIdentifier     portId               = null                ;
	int                    nAnz                 = 0                   ;

	portList  =  CommPortIdentifier.getPortIdentifiers();

	while (portList.hasMoreElements()) {
		portId  =  (CommPortIdentifier)portList.nextElement();
		if (CommPortIdentifier.PORT_SERIAL == portId.getPortType()) {
			nAnz += 1;
		}
	}

	strArrResult  =  new String[ nAnz ]            ;
	portList      =  CommPortIdentifier.getPortIdentifiers();
	portId        =  null                           ;

	// n advances only on serial ports, so it matches the count from the first pass.
	for (int n=0; portList.hasMoreElements();) {
		portId  =  (CommPortIdentifier)portList.nextElement() ;
		if (CommPortIdentifier.PORT_SERIAL == portId.getPortType()) {
			strArrResult[ n++ ]  =  new String(portId.getName());
		}
	}

	return strArrResult;
}

/**
 * Sends all four stored parameters in one call. strRemark names what caused the change and appears
 * only in the log. Any exception, including one from a port that is not open, gives false.
 */
private boolean setSioBitParams( String strRemark ) {

    try {
        writeLogLine ("ECO_SioComApi->setSioBitParams () --> startet!",
                            null, -1);

        sioPort.setSerialPortParams( nComBaudrate,
                                     nComDatabits,
                                     nComStopbits,
                                     nComParity  );
        writeLogLine ( "ECO_SioComApi->setSioBitParams (" +
                                nComBaudrate  +  ", "     +
                                nComDatabits  +  ", "     +
                                strParity     +  ", "     +
                                nComStopbits  +  "') -> OK, "+
                                strRemark     +  " set.", null, -1 );

        return( true  );
    } catch( Exception e ) {
        if( objLogStream != null ){
            try {
                writeLogLine ( "ECO_SioComApi->setSioBitParams (" +
                                nComBaudrate  +  ", "     +
                                nComDatabits  +  ", "     +
                                strParity     +  ", "     +
                                nComStopbits  +  "') -> Ziel war: " +
                                strRemark     +
                             ", ERROR: " + e.toString(), null, -1 );
            } catch( Exception ee ){
                ee.printStackTrace();
            }
        }
    }

    return  false  ;
}

/**
 * Reports failure as false instead of throwing; sendByte and sendBytes turn it into an exception.
 * Each byte is flushed right after it is written.
 */
private boolean writeByte( byte bytToSend ) {
    long		lBegTime = 0;

    // With RTS/CTS and a nonzero lSendTimeout, polls every 30 ms until CTS and DSR are both set.
    // Example: a 100 ms timeout gives checks near 0, 30, 60 and 90 ms, then gives up. A zero
    // timeout writes at once, even with RTS/CTS.
    if( bCtsBlocksWrite  &&  0 != lSendTimeout ){
        lBegTime  =  System.currentTimeMillis()  ;

        // wait until CTS and DSR are both set or the send timeout expires
        while( ( lSendTimeout > ( System.currentTimeMillis() - lBegTime ) )&&
               ! ( sioPort.isDSR()  &&  sioPort.isCTS() )  ){
            try                      { Thread.sleep( 30 )  ; }
            catch( Exception e) { }
        }

        // Checked again after the loop, so the byte is written only if both lines are up at that
        // moment; otherwise it returns false.
        if( sioPort.isCTS()  &&  sioPort.isDSR() ){
            try {
                sioOutput.write( bytToSend );
                sioOutput.flush();

                return  true;
            } catch( Exception e ) {
            }
        }
    }else{
        try {
            sioOutput.write( bytToSend );
            sioOutput.flush();

            return  true;
        } catch( Exception e ) {
        }
    }

    return  false  ;
}

// writes a log line, optionally followed by the bytes as printable text and as hex
private long writeLogLine( String  strMessage,
                              byte   bNlast[], long  lTimestamp ) {
byte  bufHlp[]  ;
byte  bytHlp    ;
int   n         ;

    // -1 means "now". The returned time is what callers store, and it is returned even when no log
    // stream is set.
    if( -1 == lTimestamp ){
        lTimestamp  =  System.currentTimeMillis()  ;
    }
    if( objLogStream != null ) {
        try {
            objLogStream.writeBytes( ECA_Tools.toString( lTimestamp ) + " |---> " +
                                                         strMessage         );

            if( null != bNlast) {
                objLogStream.writeBytes( " | " );
                bufHlp  =  new byte[ bNlast.length ]  ;
                for(   n = 0                       ;
                       n < bNlast.length           ;
                       n++             ){
                    bytHlp = ( byte )bNlast[ n ]       ;
                    // Control bytes become '.'. Java bytes are signed, so 0x80..0xFF are negative
                    // and also fall under the first test. Example: 0x0D shows as '.', 0x41 as 'A'.
                    if( ' ' >  bytHlp )
                        bytHlp =  '.'                  ;
                    if( 127 <  bytHlp )
                        bytHlp =  '.'                  ;
                    bufHlp[  n ]    =  bytHlp              ;
                }

                objLogStream.writeBytes( new String( bufHlp ) + " <=> " );

                for(   n = 0                       ;
                       n < bNlast.length           ;
                       n++             ){
                    // The mask keeps negative bytes from printing as ffffff.., and single digits
                    // get a leading zero: 0x0A prints "0a", 0xFF prints "ff".
                    String strHlp = Integer.toHexString( bNlast[ n ] & 0xFF );
                    if( 1 == strHlp.length() )
                        strHlp = new String( "0"+ strHlp );

                    objLogStream.writeBytes( ( " " + strHlp ) );
                }
            }
            // Ends the entry. Write errors are swallowed, so logging never breaks port operations.
            objLogStream.writeBytes( "\n" );
        } catch( Exception e) {
        }
    }

    return  lTimestamp  ;
}

}
