package de.pririria.pack.eco;

import de.pririria.pack.efx.EFX_ExchangeCsv;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.emu.EMU_Tools;

import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
**  objects of this class will contain all
**  attributes and description of a modem
**/

public class ECO_Modem implements Serializable, ECO_Finals {
  private String strModemPar = "STANDARD.CSV";    // name of PAR-File
  private String strModemTel = "0";               // tel. no.
  private boolean bModemEcho = false;             // echo ON/OFF
  private int     nAnzDatBits = 8;                // number of databits
  private int     nAnzStoBits = 1;                // number of stopbits
  private int     nParity = 0;                    // parity (none)
  private int     nHandshake = 1;                 // handshake = RTS/CTS
  private int     nBaudrate = 38400;              // baudrate
  private long    lRecvTout = 1000L;              // timeout for receive [ms]
  private long    lSendTout = 1000L;              // timeout for send    [ms]
  private String  strInitSend[] = null;           // init send's
  private String  strInitResp[] = null;           // init responses
  private long    lInitTout[] = null;             // timeouts for those stuff
  private String  strDialSend[] = null;           // dialing send's
  private String  strDialResp[] = null;           // dialing responses
  private long    lDialTout[] = null;             // timeouts for those stuff
  private String  strHupSend[] = null;            // hangup send's
  private String  strHupResp[] = null;            // hangup responses
  private long    lHupTout[] = null;              // timeouts for those stuff
  /**
   * Column indices into row 3 of the parameter file; N_COL_TOUT requires at least four columns.
   */
  private final int N_COL_TYP = 0;                // COL 0 references TYPE
  private final int N_COL_SEND = 1;               // COL 1 references SND
  private final int N_COL_RESP = 2;               // COL 2 references RESPONSE
  private final int N_COL_TOUT = 3;               // COL 3 references TIMEOUT
  private final String STR_TYP_INIT = "I";        // references init-cmd
  private final String STR_TYP_DIAL = "D";        // references dialing
  private final String STR_TYP_HUP = "H";         // references hangup
  private final String STR_TYP_GLOBALS = "G";     // references global values
  private final String STR_TYP_BITFORM = "B";     // references bitformat (Bits/Parity)
  private final String STR_TYP_TIMEOUT = "T";     // references timeout (SEND/RECV)
  private final String STR_KEY_ECHO_ON = "<";     // references echo ON
  private final String STR_KEY_ECHO_OFF = ">";    // references echo OFF
  private final String STR_KEY_DELIMTER = "<>";   // references delimiter
  private final String STR_KEY_NUMBER = "NUMBER"; // references dialing number
  private final String STR_KEY_CR = "CR";         // references CR
  private final String STR_KEY_LF = "LF";         // references LF
  private final String STR_KEY_WAIT = "<WAIT>";   // references WAIT -> sleeps for the timeout
  private final String STR_KEY_ECHO = "TRUE";     // references ECHO == TRUE
  private final String STR_KEY_RTSCTS = "RTSCTS"; // references handshake
  private final String STR_KEY_XONXOFF = "XONXOFF"; // references handshake
  private final String STR_KEY_EVEN = "E";        // references parity EVEN
  private final String STR_KEY_ODD = "O";         // references parity ODD
  private final String STR_KEY_MARK = "M";        // references parity MARK
  private final String STR_KEY_SPACE = "S";       // references parity SPACE

  public final static byte BYTE_CR = (byte)'\r';
  public final static byte BYTE_LF = (byte)'\n';
  public final static int N_LASTSTART_OF_RESULT = 10;
  // highest position in the received data, at which the
  // expected "response" may start
  public final static int N_MIN_RECV_CHR = 3;
  // number of received bytes (from modem) before CR or LF
  // may be received and processing of recv-routine may finish
  public final static int N_MIN_ECHO_CHR = 3;
  // number of received bytes (from modem) before CR or LF
  // may be received to avoid ECHO OFF-experience

  // ressource bundel delivered by creating constructor
  private ResourceBundle res = null;
  // keys to the text blocks of the csv errors
  private final static String RESKEY_CSVERR_MAIN = "STR_ECO_MODEM_NLAST";
  private final static String RESKEY_CSVERR_NAME = "STR_ECO_MODEM_COLNAME";
  private final static String RESKEY_CSVERR_TYPE = "STR_ECO_MODEM_NOSTR";
  private final static String RESKEY_CSVERR_DATA = "STR_ECO_MODEM_NOLINES";

  /**
  **  creates the modem description; the parameter file
  **  is read by setStrModemPar()
  **/

  public ECO_Modem (ResourceBundle resIn) {
    res = resIn;
  }  /**  instance of object will be created with the resource bundle  **/

  /**
  **  accessor methods 
  **/

  public long getRecvTout() {return lRecvTout;}       // delivers timeout for recv access [ms]
  public long getSendTout() {return lSendTout;}       // delivers timeout for send access [ms]
  public int  getBaudrate() {return nBaudrate;}       // delivers baudrate for sio
  public int  getAnzDatBits() {return nAnzDatBits;}   // delivers number of databits
  public int  getAnzStoBits() {return nAnzStoBits;}   // delivers number of stopbits
  public int  getHandshake() {return nHandshake;}     // delivers index of handshake
  public int  getParity() {return nParity;}           // delivers index of parity
  public boolean getModemEcho() {return bModemEcho;}  // delivers ECHO-state of modem

  /**
  **  sends the DIAL strings to the modem and checks the responses
  **  @param objSioToUse sio-object from class "ECO_Sio" connected to the modem
  **/

  public void runConnect (ECO_Sio objSioToUse) throws Exception {
    int nI = 0;                 // loop variable for DIAL segment

    // Drains whatever the port already holds so leftover bytes are not taken as the echo or answer
    // of the first command.
    try { objSioToUse.recvBytes(0); } catch ( Exception e ) {}
    // nonbuffered clean. ignore if any error

    for ( nI = 0; nI < strDialSend.length; nI++ ) {
      // Steps run in CSV row order and stop at the first failing one, so later DIAL strings are
      // never sent; strDialSend is null until a parameter file has been read.
      if ( sendRecv (objSioToUse, strDialSend[nI], strDialResp[nI], lDialTout[nI]) != null )
        throw new ECO_Exception("ECO_Modem.STR.0302_ConnectFails");
    }  // for outer loop : DIAL's
  }  /**  connects modem to end device (line)  **/

  /**
  **  sends the INIT strings to the modem and checks the responses
  **  @param objSioToUse sio-object from class "ECO_Sio" connected to the modem
  **/

  public void runInit (ECO_Sio objSioToUse) throws Exception {
    int nI = 0;                 // loop variable for INIT segment

    try { objSioToUse.recvBytes(0); } catch ( Exception e ) {}
    // nonbuffered clean. ignore if any error

    for ( nI = 0; nI < strInitSend.length; nI++ ) {
      // Steps run in CSV row order and stop at the first failing one; strInitSend is null until a
      // parameter file has been read.
      if ( sendRecv (objSioToUse, strInitSend[nI], strInitResp[nI], lInitTout[nI]) != null )
        throw new ECO_Exception("ECO_Modem.STR.0301_InitFails");
    }  // for loop : INIT's
  }  /**  initializes modem  **/

  /**
  **  sends the HANGUP strings to the modem and checks the responses
  **  @param objSioToUse sio-object from class "ECO_Sio" connected to the modem
  **/

  public void runHangUp (ECO_Sio objSioToUse) throws Exception {
    int nI = 0;                 // loop variable for HANGUP segment

    try { objSioToUse.recvBytes(0); } catch ( Exception e ) {}
    // nonbuffered clean. ignore if any error

    for ( nI = 0; nI < strHupSend.length; nI++ ) {
      // Steps run in CSV row order and stop at the first failing one; strHupSend is null until a
      // parameter file has been read.
      if ( sendRecv (objSioToUse, strHupSend[nI], strHupResp[nI], lHupTout[nI]) != null )
        throw new ECO_Exception("ECO_Modem.STR.0303_HangupFails");
    }  // for outer loop : HANGUP's
  }  /**  hangs up the modem line  **/


  /**
  **  accessor methods
  **/

  public String getStrModemPar() {return strModemPar;}  // getter-method
  public void setStrModemPar(String strNewModemPar) throws Exception {
    // A null name falls back to the default parameter file.
    if ( strNewModemPar == null )
      strNewModemPar = "STANDARD";
    // strModemPar is overwritten before the checks, so a rejected name is still stored in the
    // field while the previously read step arrays remain in place.
    strModemPar = EMU_BinFile.setFilename(strNewModemPar, 1, null, ".CSV");
    if ( strModemPar == null )
      throw new ECO_Exception("ECO_Modem.STR.0304_ErrorParFileName");
    if ( !EMU_BinFile.exists(strModemPar) )
      throw new ECO_Exception("ECO_Modem.STR.0305_ParFileNotExisting");
    // Only a name that resolves and names an existing file triggers the read; all steps and line
    // settings then come from that file.
    readCsvFile();
  }  // setter-method (reads the file *.CSV and initializes object)
  public String getStrModemTel() {return strModemTel;}  // getter-method
  public void setStrModemTel(String strNewModemTel) {strModemTel = strNewModemTel;}


  /**
  **  delivers reference string to this object
  **  @return string, containing the main id's of this object
  **/

  public String toString() {
    return ( new String( "ECO_Modem->"+strModemPar+", Zielnummer: "+
      strModemTel) );
  }  // toString()


  /**
  **  delivers debug string to this object
  **  @return string, containing all values of this object
  **/

  public String toStringDebug() {
    String strMessage = new String( "ECO_Modem->"+strModemPar+", Zielnummer: "+strModemTel+"\n"+

      "ECO_Modem->"+"strInitSend: "+strInitSend+"\n"+
      "ECO_Modem->"+"strInitResp: "+strInitResp+"\n"+
      "ECO_Modem->"+"strDialSend: "+strDialSend+"\n"+
      "ECO_Modem->"+"strDialResp: "+strDialResp+"\n"+
      "ECO_Modem->"+" strHupSend: "+strHupSend+"\n"+
      "ECO_Modem->"+" strHupResp: "+strHupResp+"\n"+
      "ECO_Modem->"+"  nBaudrate: "+nBaudrate+"\n"+
      "ECO_Modem->"+" bModemEcho: "+bModemEcho+"\n"+
      "ECO_Modem->"+" nHandshake: "+nHandshake+"\n"+
      "ECO_Modem->"+"nAnzDatBits: "+nAnzDatBits+"\n"+
      "ECO_Modem->"+"nAnzStoBits: "+nAnzStoBits+"\n"+
      "ECO_Modem->"+"    nParity: "+nParity+"\n"+
      "ECO_Modem->"+"  lRecvTout: "+lRecvTout+"\n"+
      "ECO_Modem->"+"  lSendTout: "+lSendTout+"\n"
    );  // constant part of result message

    // The step arrays print as references above; this loop lists their contents. The timeout
    // arrays have the same length because readCsvFile creates all three together.
    if ( strInitSend != null && strInitResp != null ) {
      strMessage +=
        "==============================================================\n";
      for ( int nI = 0; nI < strInitSend.length; nI++ ) {
        strMessage += "Init.-Send: "+strInitSend[nI]+", "+
                      "Init.-Resp: "+strInitResp[nI]+", "+
                      "Init.-Tout: "+lInitTout[nI]+"\n";
      }  // for outer loop : INIT's
    }  // if Init values exist

    if ( strDialSend != null && strDialResp != null ) {
      strMessage += 
        "--------------------------------------------------------------\n";
      for ( int nI = 0; nI < strDialSend.length; nI++ ) {
        strMessage += " Dial-Send: "+strDialSend[nI]+", "+
                      " Dial-Resp: "+strDialResp[nI]+", "+
                      "Dial.-Tout: "+lDialTout[nI]+"\n";
      }  // for outer loop : DIAL's
    }  // if Dial values exist

    if ( strHupSend != null && strHupResp != null ) {
      strMessage += 
        "--------------------------------------------------------------\n";
      for ( int nI = 0; nI < strHupSend.length; nI++ ) {
        strMessage += "  Hup-Send: "+strHupSend[nI]+", "+
                      "  Hup-Resp: "+strHupResp[nI]+", "+
                      " Hup.-Tout: "+lHupTout[nI]+"\n";
      }  // for loop : HANGUP's
    }  // if Hangup values exist

    return ( strMessage );
  }  // toStringDebug()


  /**
  **  interpretes objects generated from csv-reader
  **  <br> and sets up strings and values
  **  @exception ECO_Exception if the file content is not usable
  **/

  private void readCsvFile()
  	throws Exception {
    EFX_ExchangeCsv efxFileIn = null;  // reader for comma separated variables
    Vector vMpar = null;        // complete File
    Object objToTst = null;     // temporary reference
    Vector vNames = null;       // names in 1st row
    Vector vNlast = null;       // columns in 3rd row
    String strTyp[] = (String[])null;   // references Type-Col.
    String strSend[] = (String[])null;  // references Send-Col.
    String strResp[] = (String[])null;  // references Resp-Col.
    String strTout[] = (String[])null;  // references Tout-Col.
    int nCol = 0;                 // number of columns
    int nRow = 0;                 // number of elements in Arrays per Column
    int nI = 0, nU = 0, nD = 0, nH = 0, nG = 0, nB = 0, nT = 0;

    // read the file with CSV-reader
    efxFileIn = new EFX_ExchangeCsv();
    vMpar = efxFileIn.load(strModemPar);
    // At least three rows are needed: row 1 holds column names, row 3 holds one String array per
    // column; row 2 is not used here.
    if ( vMpar != null && 2 < vMpar.size() ) {
      // try to get vector of names
      vNames = (Vector)vMpar.elementAt(0);
      if ( vNames != null ) {
        // number of columns
        nCol = vNames.size();
        // try to get vector with the columns of row 3
        vNlast = (Vector)vMpar.elementAt(2);
        if ( vNlast != null ) {
          // all containers are OK -> read values from row 3
          for ( nI = 0; nI < nCol; nI++ ) {
            objToTst = vNlast.elementAt(nI);
            // Every column of row 3 must be a String array; a null entry fails here with a
            // NullPointerException rather than the resource-text error.
            if ( String[].class != objToTst.getClass() )
              throw new ECO_Exception(EMU_Tools.getResText(RESKEY_CSVERR_TYPE, res));
          }  // for every column: test type
          // get number of entries in columns (for arrays)
          strTyp = (String[])vNlast.elementAt(0);
          // The type column's length sets the row count; the send, response and timeout columns
          // are indexed up to the same length.
          nRow = strTyp.length;
          // initialize arrays for every typ (init, dial, hangup, globals)
          strTyp = (String[])vNlast.elementAt(0);
          nI = 0; nD = 0; nH = 0; nG = 0; nB = 0; nT = 0;  // reset number of elements in arrays!!!
          // The first pass only counts rows per type so each array gets its exact size. Example:
          // types I, I, D, H, G give two INIT, one DIAL and one HANGUP step. Rows of any other
          // type are ignored in both passes.
          for ( nU = 0; nU < nRow; nU++ ) {
            if ( STR_TYP_INIT.equals(strTyp[nU]) )
              nI++;
            else if ( STR_TYP_DIAL.equals(strTyp[nU]) )
              nD++;
            else if ( STR_TYP_HUP.equals(strTyp[nU]) )
              nH++;
            else if ( STR_TYP_GLOBALS.equals(strTyp[nU]) )
              nG++;
            else if ( STR_TYP_BITFORM.equals(strTyp[nU]) )
              nB++;
            else if ( STR_TYP_TIMEOUT.equals(strTyp[nU]) )
              nT++;
          }  // for every row: count types
          // The old step arrays are replaced here, so a parse error further down leaves new arrays
          // that are only partly filled.
          strInitSend = new String[nI]; // init required String-arrays
          strInitResp = new String[nI];
          lInitTout = new long[nI];
          strDialSend = new String[nD]; // dial required String-arrays
          strDialResp = new String[nD];
          lDialTout = new long[nD];
          strHupSend = new String[nH];  // hangup required String-arrays
          strHupResp = new String[nH];
          lHupTout = new long[nH];
          // temp. init the temporary arrays
          strSend = (String[])vNlast.elementAt(N_COL_SEND);
          strResp = (String[])vNlast.elementAt(N_COL_RESP);
          strTout = (String[])vNlast.elementAt(N_COL_TOUT);
          // reset loop variables
          nI = 0; nD = 0; nH = 0; nG = 0; nB = 0; nT = 0;
          // easy transfer now
          for ( nU = 0; nU < nRow; nU++ ) {
            if ( STR_TYP_INIT.equals(strTyp[nU]) ) {
              // send: respond
              strInitSend[nI] = new String(strSend[nU]);
              strInitResp[nI] = new String(strResp[nU]);
              // Timeouts must be plain decimal numbers; otherwise NumberFormatException propagates
              // out of setStrModemPar.
              lInitTout[nI] = Long.parseLong(strTout[nU]);
              nI++;
            }  // if INIT
            else if ( STR_TYP_DIAL.equals(strTyp[nU]) ) {
              // DIAL: send: respond
              strDialSend[nD] = new String(strSend[nU]);
              strDialResp[nD] = new String(strResp[nU]);
              lDialTout[nD] = Long.parseLong(strTout[nU]);
              nD++;
            }  // if DIAL
            else if ( STR_TYP_HUP.equals(strTyp[nU]) ) {
              // HANGUP: send: respond
              strHupSend[nH] = new String(strSend[nU]);
              strHupResp[nH] = new String(strResp[nU]);
              lHupTout[nH] = Long.parseLong(strTout[nU]);
              nH++;
            }  // if HANGUP
            else if ( STR_TYP_GLOBALS.equals(strTyp[nU]) ) {
              // GLOBALS: baudrate, echo, handshake
              nBaudrate = Integer.parseInt(strSend[nU]);
              // Only "TRUE", in any case, turns echo on; any other text turns it off.
              if ( strResp[nU].equalsIgnoreCase(STR_KEY_ECHO) )
                bModemEcho = true;
              else
                bModemEcho = false;
              // Handshake codes: RTSCTS 1, XONXOFF 2, anything else 0. The default of 1 matches
              // RTSCTS.
              if ( strTout[nU].equalsIgnoreCase(STR_KEY_RTSCTS) )
                nHandshake = 1;
              else if ( strTout[nU].equalsIgnoreCase(STR_KEY_XONXOFF) )
                nHandshake = 2;
              else
                nHandshake = 0;
              nG++;
            }  // if GLOBALS
            else if ( STR_TYP_BITFORM.equals(strTyp[nU]) ) {
              // BITFORMAT: databits, parity, stopbits
              nAnzDatBits = Integer.parseInt(strSend[nU]);
              // Parity codes: E 1, O 2, M 3, S 4, anything else 0 (none).
              if ( strResp[nU].equalsIgnoreCase(STR_KEY_EVEN) )
                nParity = 1;
              else if ( strResp[nU].equalsIgnoreCase(STR_KEY_ODD) )
                nParity = 2;
              else if ( strResp[nU].equalsIgnoreCase(STR_KEY_MARK) )
                nParity = 3;
              else if ( strResp[nU].equalsIgnoreCase(STR_KEY_SPACE) )
                nParity = 4;
              else
                nParity = 0;
              nAnzStoBits = Integer.parseInt(strTout[nU]);
              nG++;
            }  // if BITFORMAT
            else if ( STR_TYP_TIMEOUT.equals(strTyp[nU]) ) {
              // TIMEOUT: send: recv
              lSendTout = Long.parseLong(strSend[nU]);
              lRecvTout = Long.parseLong(strResp[nU]);
              nT++;
            }  // if TIMEOUT's
          }  // for loop : find the segments (INIT, DIAL, ...)
        }  // if export answer vector (row 3) is valid
        else
          throw new ECO_Exception(EMU_Tools.getResText(RESKEY_CSVERR_DATA, res));
      }  // if name vector is valid
      else
        throw new ECO_Exception(EMU_Tools.getResText(RESKEY_CSVERR_NAME, res));
    }  // if export file was found
    else
      throw new ECO_Exception(EMU_Tools.getResText(RESKEY_CSVERR_MAIN, res));
  }  /**  deletes all values and reads all strings new from stored file  **/


  /**
  **  INIT or DIAL or HANGUP and receive the answer
  **  of the send string.
  **  @param objSioToUse modem driver
  **  @param strSend string to send
  **  @param strRecv string to receive as verification
  **  @param lTout timeout in [ms]
  **  @return null if all is OK, otherwise string is returnend
  **/

  private String sendRecv (ECO_Sio objSioToUse, String strSend, String strRecv, long lTout)
  	throws Exception {
    String strResult = null;    // return String if exception
    byte bRecv[] = new byte[0]; // temporary buffer to hold current
                                // answer of modem
    byte bNew[] = (byte[])null; // temp. buffer for addition
    byte bHlp[] = (byte[])null; // temp. buffer for current bytes
    int nLen = 0;               // number of read/valid bytes from buffer "bNew"
    boolean bEnough = false;    // if "true", responsetext was received,...
    boolean bEcho = bModemEcho; // temporary variable for ECHO-state
    long lBegTime = 0L;         // first time for receive operation
    String strHlp = null;       // temp-buffer for modifying string
    int nSend = 0;              // number of bytes to send down to modem
    int nMin = 0;               // minimum number of bytes, which have
                                // to be received
    int nI = 0;                 // loop and index variable

    // A WAIT step sends nothing and checks no answer; it only sleeps for the step's own timeout
    // and always succeeds.
    if ( strSend.startsWith(STR_KEY_WAIT) ) { // if substring "<WAIT>"
      Thread.sleep(lTout);
      return (null);
    }  // if WAIT

    // The placeholders are replaced before the echo prefix is tested, so a leading CR token is
    // already a carriage return and cannot be taken as the echo-on marker.
    strHlp = EMU_Tools.strReplaceInclDelimiter (strSend, STR_KEY_NUMBER,
                  strModemTel, STR_KEY_DELIMTER, false);
    strHlp = EMU_Tools.strReplaceInclDelimiter (strHlp, STR_KEY_CR,
                  "\r", STR_KEY_DELIMTER, false);
    strHlp = EMU_Tools.strReplaceInclDelimiter (strHlp, STR_KEY_LF,
                  "\n", STR_KEY_DELIMTER, false);
    // special character might be, which may activate ECHO on/off

    if ( strHlp.startsWith(STR_KEY_ECHO_ON) ) { // if substring "<"
      bEcho = true;
      strHlp = strHlp.substring(STR_KEY_ECHO_ON.length());
    }
    if ( strHlp.startsWith(STR_KEY_ECHO_OFF) ) { // if substring ">"
      bEcho = false;
      strHlp = strHlp.substring(STR_KEY_ECHO_OFF.length());
    }

    // ISO-8859-1 gives exactly one byte per character, so nSend is the character count that the
    // echo read below is measured against.
    bHlp = strHlp.getBytes("ISO-8859-1");
    // convert back to bytes
    nSend = bHlp.length;

    // send bytes to modem
    objSioToUse.sendBytes(bHlp);

////////////////////////// receive response

    echoRead: {
      // With echo on, this block is left only through the break; running into the timeout throws
      // instead.
      if ( bEcho ) { // if ECHO state is ON
        // read the ECHO until first CR [0xd=\r] or LF [0xa=\n]
        lBegTime = System.currentTimeMillis();
        // get current time
        bEnough = false;
        bHlp = new byte[1];
        nMin = N_MIN_ECHO_CHR;
        nLen = 0;
        // Echo is complete after at least N_MIN_ECHO_CHR bytes ending in CR or LF, or once as many
        // bytes as were sent have come back. Read errors are swallowed so polling continues until
        // lTout has elapsed.
        do { // while not enough echo received
          if ( bEnough )
            break echoRead; // echo read, continue with the response
          try {
            // read internal buffer
            bHlp[0] = objSioToUse.recvByte();
            nLen++;
            if ( nLen >= nMin )
              if ( BYTE_CR == bHlp[0] || BYTE_LF == bHlp[0] )
                bEnough = true;
            if ( nLen >= nSend )
              bEnough = true;
          } catch ( Exception e ) {}
          // ignore all errors !!!
        } while ( bEnough || lTout >= System.currentTimeMillis() - lBegTime );
        // while not timeout, read the bytes
  
        // timeout has finished if process has not escaped previously
        throw new ECO_Exception("ECO_Modem.STR.0300_NoAnswer");
      }  // if ECHO active
    }

    // An empty expected response skips the answer check entirely; the echo, if on, has still been
    // consumed above.
    if ( strRecv == null || strRecv.length() <= 0 )
      strResult = null;       // wants no answer, fine.
    else {

      // receive and compare incoming answer with generated expr.

      lBegTime = System.currentTimeMillis(); // get current time
      bEnough = false;
      nMin = N_MIN_RECV_CHR;
      do { // while not enough response received
        if ( bEnough ) {
          // Bytes are decoded with the platform default charset here, not ISO-8859-1 as on the
          // send side.
          strResult = new String(bRecv);
          strResult = strResult.toUpperCase();
          // search expected response in modem data
          nI = strResult.indexOf( strRecv.toUpperCase() );
          // The match ignores case and must start within the first N_LASTSTART_OF_RESULT bytes.
          // Example: "\r\nOK\r\n" with expected "ok" matches at index 2 and succeeds; a match at
          // index 11 or none at all returns the received text, which the run methods treat as
          // failure.
          if ( N_LASTSTART_OF_RESULT >= nI && nI >= 0 )
            strResult = null;                 // OK, everything is fine
          return ( strResult );
        }  // if enough bytes were received

        // normal path of receive
        try {
          // read internal buffer
          bHlp = objSioToUse.recvBytes( 100 );
          nLen = bHlp.length;
        } catch ( Exception e ) {
          bHlp = (byte[])null;
          nLen = 0;
        }
        if ( 1 <= nLen ) {
          // The buffer grows by exactly the new chunk each time; all received bytes are kept for
          // the final search.
          bNew = new byte[bRecv.length + nLen];
          // generate temp. buffer with exactly required size
          for ( nI = 0; nI < bRecv.length; nI++ )
            bNew[nI] = bRecv[nI];
          for ( nI = 0; nI < nLen; nI++ )
            bNew[nI + bRecv.length] = bHlp[nI];
          // copy contents of bRecv und bHlp -> bNew
          bRecv = bNew;
          bNew = (byte[])null;  // larger buffer stored in bRecv
          // nMin of at least 2 keeps nI-1 a valid index; with 3 the last index is at least 2.
          if ( nMin <= bRecv.length ) {
            nI = bRecv.length - 1;   // length-1 stored ONCE
            // The answer counts as complete when a CR or LF is the last or second-to-last byte,
            // the second-to-last only past index 1, so a leading CR LF does not count.
            if ( ( BYTE_CR == bRecv[nI] || BYTE_LF == bRecv[nI] ) ||
                 ( 2 < nI && ( BYTE_CR == bRecv[nI-1] || BYTE_LF == bRecv[nI-1] ) ) )
            // if last bytes are CR or LF, finish receive
              bEnough = true;
          }  // if MIN bytes received
        }  // if some new data received
      } while ( bEnough || lTout >= System.currentTimeMillis() - lBegTime );
      // while not timeout, read the bytes
  
      // timeout has finished if process has not escaped previously
      throw new ECO_Exception("ECO_Modem.STR.0300_NoAnswer");
    }  // if bytes should be received

    return ( strResult );
  }  /**  sends the string and receives the response from modem  **/


} // ECO_Modem
