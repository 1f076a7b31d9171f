package de.pririria.pack.eco;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.efx.EFX_ExchangeCsv;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.emu.EMU_Tools;

import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

/*******************************************************************************************************************************

    ECO_Modem

    Klasse zur Definition u.Ausführung von Initialisierungen/Verbindungsaufbau/Verbindungsabbau für und vom Modem
    Diese Daten befinden sich in CSV-Files

*******************************************************************************************************************************/

public class ECO_Modem implements Serializable, ECO_Finals
{

     private String      strModemPar   = "STANDARD.CSV";     // Fullname der Parameterfile-- dabei sind Initialisierung/Connect/HangUp enthalten ...
     private String      strModemTel   = "0";        // Telefonnummer, ersetzt den Platzhalter <NUMBER> im Sendestring

     private String      strLastSendRequest= null; // alle seit dem letzten Run gesendeten Strings
     private String      strLastRecvdResponse= null; // alle seit dem letzten Run empfangenen Antworten

     private boolean     bModemEcho       = false;             // Soll ECHO erzwingen werden

     private int         nAnzDatBits   = 8;           // Anzahl der Datenbits des Modems (5/6/7/8), Defaultwerte der ECO-SIO-Klasse
     private int         nAnzStoBits   = 1;           // Anzahl der Stopbits  des Modems (0/1/2)  , Defaultwerte der ECO-SIO-Klasse
     private int         nParity       = 0;           // zu verwendende Parity (0-kein/1-gerade/2-ungerade/3-marker/4-space)
     private int         nHandshake    = 1;           // zu verwendender Handshake (0-kein / 1-RTSCTS / 2-XONXOFF)
     private int         nBaudrate     = 38400;       // zu verwendende Baudrate
     /**
      * In milliseconds. This value and lSendTout are only handed out through the getters and are
      * not used for the command steps.
      */
     private long        lRecvTout= 1000;            // Timeout-Wert bei Receive
     private long        lSendTout= 1000;

     /**
      * Send, response and timeout arrays of one group always have the same length. Index n of each
      * belongs to the same CSV row.
      */
     private String[]    strInitSend   = null;        // Veränderbare Modem-Initialisierungsstringarray
     private String[]    strInitResp   = null;        // Erwarteter Modem-Retourstringarray zur (siehe oben) Modem-Initialisierung
     private long[]      lInitTout     = null;        // Zughöriges Timeout (msec) auf Retourstring

     private String[]    strDialSend   = null;        // Veränderbarer Telefonstring zum Verbindungsaufbau
     private String[]    strDialResp   = null;        // Erwarteter Modem-Retourstring zum Verbindingsaufbau
     private long[]      lDialTout     = null;        // Zughöriges Timeout (msec) auf Retourstring

     private String[]    strHupSend    = null;        // Veränderbarer Hangup-String zum Verbindungsabbau
     private String[]    strHupResp    = null;        // Erwarteter Retourstring zum Verbindingsabbau
     private long[]      lHupTout      = null;        // Zughöriges Timeout (msec) auf Retourstring

     private final int   N_COL_TYP   = 0;           // Spalte Zeilentyp
     private final int   N_COL_SEND  = 1;           // Spalte Sendestring
     private final int   N_COL_RESP  = 2;           // Spalte erwartete Antwort
     private final int   N_COL_TOUT  = 3;           // Spalte Timeout

     private final String STR_TYP_INIT       = "I";        // Initialisierung
     private final String STR_TYP_DIAL       = "D";        // Verbindungsaufbau
     private final String STR_TYP_HUP        = "H";        // Verbindungsabbau
     private final String STR_TYP_GLOBALS    = "G";        // Baudrate, Echo, Handshake
     private final String STR_TYP_BITFORM    = "B";        // Datenbits, Parity, Stopbits
     private final String STR_TYP_TIMEOUT    = "T";        // SendTout, RecvTout

     private final String STR_KEY_ECHO_ON    = "<";        // am Anfang des Sendestrings: Echo erwarten
     private final String STR_KEY_ECHO_OFF   = ">";        // am Anfang des Sendestrings: kein Echo erwarten

     private final String STR_KEY_DELIMTER   = "<>";        // Begrenzer der Platzhalter

     private final String STR_KEY_NUMBER     = "NUMBER";        // in Send wird dadurch die Telefonnummer ersetzt
     private final String STR_KEY_CR         = "CR";            // in Send wird das CR ersetzt
     private final String STR_KEY_LF         = "LF";            // in Send wird das LF ersetzt
     private final String STR_KEY_WAIT       = "<WAIT>";        // nur Warten, nichts senden

     private final String STR_KEY_ECHO       = "TRUE";           // G-Zeile: Echo an
     private final String STR_KEY_RTSCTS     = "RTSCTS";         // G-Zeile: Handshake RTSCTS
     private final String STR_KEY_XONXOFF    = "XONXOFF";        // G-Zeile: Handshake XONXOFF

     private final String STR_KEY_EVEN       = "E";              // B-Zeile: Parity gerade
     private final String STR_KEY_ODD        = "O";              // B-Zeile: Parity ungerade
     private final String STR_KEY_MARK       = "M";              // B-Zeile: Parity Mark
     private final String STR_KEY_SPACE      = "S";              // B-Zeile: Parity Space

     public static final byte    BYTE_CR    = (byte)13;
     public static final byte    BYTE_LF    = (byte)10;

     /**
      * sendRecv writes this limit as the literal 10.
      */
     public static final int     N_LASTSTART_OF_RESULT    = 10;

     /**
      * Besides setting the minimum, this value must stay at least 2, because the end test in
      * sendRecv reads the last two bytes.
      */
     public static final int     N_MIN_RECV_CHR    = 3;             // Minzahl von Bytes die rein müssen
     public static final int     N_MIN_ECHO_CHR    = 3;            // Minzahl von Bytes die rein müssen, kann abbrechen

    private ResourceBundle res = null;

    private static final String RESKEY_CSVERR_MAIN = "STR_ECO_MODEM_NLAST";
    private static final String RESKEY_CSVERR_NAME = "STR_ECO_MODEM_COLNAME";
    private static final String RESKEY_CSVERR_TYPE = "STR_ECO_MODEM_NOSTR";
    private static final String RESKEY_CSVERR_DATA = "STR_ECO_MODEM_NOLINES";

/** Konstruktor, übernimmt das ResourceBundle für die Fehlertexte */

    public ECO_Modem(ResourceBundle resIn)
    {
        res = resIn;
    }

/** Zugriffsmethode: liefert strKommandosequenz mit dem, was bis zum letzten Send tatsächlich rausging */

    public String getStrLastSendRequest()
    {
        return EAO_String.getStrNN(strLastSendRequest);
    }

/** Zugriffsmethode: liefert strKommandosequenz mit dem, was bis zum letzten Recvd an Daten reinkam */

    public String getStrLastRecvdResponse()
    {
        return EAO_String.getStrNN(strLastRecvdResponse);
    }

/* Zugriffsmethode: liefert den aktuell gesetzten Timeout-Wert für Recv-Zugriff */

    public long getRecvTout()
    {
        return( lRecvTout );
    }

/* Zugriffsmethode: liefert den aktuell gesetzten Timeout-Wert für Send-Zugriff */

    public long getSendTout()
    {
        return( lSendTout );
    }

/* Zugriffsmethode: liefert die aktuell gesetzte Baudrate */

    public int getBaudrate()
    {
        return( nBaudrate );
    }

/* Zugriffsmethode: liefert die aktuell gesetzte Bits-Konstelation */

    public int getAnzDatBits()
    {
        return( nAnzDatBits );     // Anzahl der Datenbits (5/6/7/8)
    }

    public int getAnzStoBits()
    {
        return( nAnzStoBits );     // Anzahl der Stopbits  (0/1/2)
    }

    public int getHandshake()
    {
        return( nHandshake );      // Handshake (0-None / 1-RtsCts / 2-XonXoff)
    }

    public int getParity()
    {
        return( nParity );         // Parity zu verwendende (0-kein/1-gerade/2-ungerade/3-marker/4-space)
    }

    public boolean getModemEcho()
    {
        return( bModemEcho );
    }

    // *****************************************  method-group INIT *******************************
    // *****************************************************************************************

    // IF-Methode: führt Verbindungsaufbau durch, bekommt dabei SIO zugewiesen

    public void runConnect( final ECO_Sio    objSioToUse )
    throws Exception
    {

        String  strErr = null;

        try
        {
            // Bytes that are already waiting are dropped so that stale modem output is not taken
            // for the echo or reply of the first step. Errors while doing this are ignored.
            int n= objSioToUse.available();

            if ( 0<n) objSioToUse.recvBytes(n);
        }
        catch (Exception ex)
        {}

        // The logs collect only the steps of this run, each step appended after " || ".
        strLastSendRequest= null; // bei Connect zurücksetzen
        strLastRecvdResponse= null; // bei Connect zurücksetzen

        // setStrModemPar must have succeeded first, because the arrays stay null until a file has
        // been read. An empty dial list sends nothing and succeeds. The first failing step stops
        // the sequence.
        for (int n=0; n<strDialSend.length; n++)
        {
            strErr= sendRecv(objSioToUse,strDialSend[n],strDialResp[n],lDialTout[n]);

            if (strErr != null)
            {

                throw new ECO_Exception( "ECO_Modem.STR.0302_ConnectFails"+" ("+strErr+")" );
            }
        }

    } // Ende Methode runConnect
    // *****************************************  method-group INIT *******************************
    // LOCP-IF-Methode: führt Modem-Initzialisierung durch, bekommt dabei SIO zugewiesen

    public void runInit( final ECO_Sio objSioToUse )
    throws Exception
    {

        String      strErr= null;                  // Fehlertext aus sendRecv

        try
        {
            int n= objSioToUse.available();

            if ( 0<n) objSioToUse.recvBytes(n);
        }
        catch (Exception ex)
        {}

        strLastSendRequest= null; // bei Init zurücksetzen
        strLastRecvdResponse= null; // bei Init zurücksetzen

        // Same rules as runConnect: a file must have been read, and the first failing step throws.
        for (int n=0; n<strInitSend.length; n++)
        {
            strErr= sendRecv(objSioToUse,strInitSend[n],strInitResp[n],lInitTout[n]);

            if (strErr != null)
            {

                throw new ECO_Exception( "ECO_Modem.STR.0301_InitFails"+" ("+strErr+")" );
            }
        }

    } // Ende IF-Methode runInit

    // *****************************************  method-group INIT *******************************

    // LOCP-IF-Methode: führt Verbindungsabbau durch, bekommt dabei SIO zugewiesen

    public void runHangUp( final ECO_Sio    objSioToUse ) throws Exception
    {

        String      strErr = null;                  // Fehlertext aus sendRecv

        try
        {
            int n= objSioToUse.available();

            if ( 0<n ) objSioToUse.recvBytes(n);
        }
        catch (Exception ex)
        {}

        strLastSendRequest= null; // bei HangUp zurücksetzen
        strLastRecvdResponse= null; // bei HangUp zurücksetzen

        // Same rules as runConnect: a file must have been read, and the first failing step throws.
        for (int n=0; n<strHupSend.length; n++)
        {
            strErr= sendRecv(objSioToUse,strHupSend[n],strHupResp[n],lHupTout[n]);

            if (strErr != null)
            {

                throw new ECO_Exception( "ECO_Modem.STR.0303_HangupFails"+" ("+strErr+")" );
            }
        }

    } // Ende IF-Methode runHangUp();


    // *****************************************  method-group IF *********************************
    // IF-Methode-Set: holt bzw. setzt Dateiname für Parameterdatei dieses Modems (ggf. ohne Extension, immer .CSV)
    // nimmt auch ein NULL an, verwendet dann 'STANDARD.CSV'

    public String getStrModemPar()
    {
        return strModemPar;
    }

    public void setStrModemPar (String strNewModemPar) throws Exception
    {

        // A null name falls back to the standard parameter file.
        if (strNewModemPar ==null) strNewModemPar= "STANDARD";

        // The new name is stored before it is checked. After an exception getStrModemPar returns
        // the rejected name, while the command arrays still come from the last file that was read.
        strModemPar= EMU_BinFile.setFilename(strNewModemPar, 1, null, ".CSV");

        if (strModemPar ==null) throw new ECO_Exception("ECO_Modem.STR.0304_ErrorParFileName");
        if( ! EMU_BinFile.exists(strModemPar) ) throw new ECO_Exception("ECO_Modem.STR.0305_ParFileNotExisting");

        readCsvFile( );

    } // Ende IF-Methode getStrModemPar()/setStrModemPar()
    // *****************************************  method-group IF *********************************
    // IF-Methodes : holt oder setzt Telefonnummer

    public String getStrModemTel()
    {
        return strModemTel;
    }

    public void   setStrModemTel( String strNewModemTel)
    {
        strModemTel= strNewModemTel;
    }

    // *****************************************  method-group PUB TOS *********************************

    public String toString()
    {
        String strMessage;

        strMessage= new String( "ECO_Modem->"+strModemPar+", "+
                                "Zielnummer: "+strModemTel );
        return( strMessage );

    } // Ende ECO_Modem - Methode toString()

    // *****************************************  method-group PUB TOS *********************************

    public String toStringDebug()
    {
        String strMessage;

        strMessage= ( "ECO_Modem->"+strModemPar+", "+
                      "Zielnummer: "+strModemTel       +"\n"+
                      "ECO_Modem->"+"strInitSend: "+strInitSend         +"\n"+
                      "ECO_Modem->"+"strInitResp: "+strInitResp         +"\n"+
                      "ECO_Modem->"+"strDialSend: "+strDialSend         +"\n"+
                      "ECO_Modem->"+"strDialResp: "+strDialResp         +"\n"+
                      "ECO_Modem->"+" strHupSend: "+strHupSend          +"\n"+
                      "ECO_Modem->"+" strHupResp: "+strHupResp          +"\n"+
                      "ECO_Modem->"+"  nBaudrate: "+nBaudrate           +"\n"+
                      "ECO_Modem->"+" bModemEcho: "+bModemEcho          +"\n"+
                      "ECO_Modem->"+" nHandshake: "+nHandshake          +"\n"+
                      "ECO_Modem->"+"nAnzDatBits: "+nAnzDatBits         +"\n"+
                      "ECO_Modem->"+"nAnzStoBits: "+nAnzStoBits         +"\n"+
                      "ECO_Modem->"+"    nParity: "+nParity             +"\n"+
                      "ECO_Modem->"+"  lRecvTout: "+lRecvTout           +"\n"+
                      "ECO_Modem->"+"  lSendTout: "+lSendTout           +"\n"
                       );
        // Before a file is read the arrays are null, so the row lists are only printed once a file
        // has been loaded.
        if( strInitSend != null && strInitResp != null )
        {
        strMessage= strMessage + ( "=============================================================="+"\n" );

        for (int n=0; n<strInitSend.length; n++)
        {
        strMessage= strMessage +( "Init.-Send: "+strInitSend[n]+", "+
                                  "Init.-Resp: "+strInitResp[n]+", "+
                                  "Init.-Tout: "+lInitTout[n]     +   "\n"
              );
        }}

        if( strDialSend != null && strDialResp != null )
        {
        strMessage= strMessage + ( "--------------------------------------------------------------"+"\n" );

        for (int n=0; n<strDialSend.length; n++)
        {
        strMessage= strMessage +( " Dial-Send: "+strDialSend[n]+", "+
                                  " Dial-Resp: "+strDialResp[n]+", "+
                                  "Dial.-Tout: "+lDialTout[n]     +   "\n"
              );
        }}

        if( strHupSend != null && strHupResp != null )
        {
        strMessage= strMessage +"--------------------------------------------------------------"+"\n";

        for (int n=0; n<strHupSend.length; n++)
        {
        strMessage= strMessage +( "  Hup-Send: "+strHupSend[n]+", "+
                                  "  Hup-Resp: "+strHupResp[n]+", "+
                                  " Hup.-Tout: "+lHupTout[n]   +   "\n"
              );
        }}

        return( strMessage );

    } // Ende ECO_Modem - Methode toStringDebug()


 // *****************************************  method-group IO *********************************

    private void readCsvFile( ) throws Exception
    {

            EFX_ExchangeCsv     efxFileIn= null;
            Vector              vMpar    = null;

            Object              objToTst = null;
            Vector              vNames   = null;

            Vector              vNlast   = null;
            String[]            strTyp   = (String[])null;

            String[]            strSend  = (String[])null;
            String[]            strResp  = (String[])null;

            String[]            strTout  = (String[])null;

            int                 nCol     = 0;
            int                 nRow     = 0;

            efxFileIn= new EFX_ExchangeCsv( );

            vMpar= efxFileIn.load( strModemPar );

            // The load result must have more than two entries. Entry 0 is the names row, and entry
            // 2 holds the data as one String[] per column.
            if( vMpar == null || 2>=vMpar.size() )
            {
                throw new ECO_Exception(EMU_Tools.getResText(RESKEY_CSVERR_MAIN,res));     // Format-Fehler, Datenzeilen fehlen
            }

            vNames= (Vector)vMpar.elementAt(0);               // Namenszeile
            if( vNames != null )
            {
                nCol= vNames.size();                          // Anzahl Spalten
            }
            else throw new ECO_Exception(EMU_Tools.getResText(RESKEY_CSVERR_NAME,res)); // Namenszeile nicht da

            vNlast= (Vector)vMpar.elementAt(2);               // Datenspalten
            if( vNlast == null )
            {
                throw new ECO_Exception(EMU_Tools.getResText(RESKEY_CSVERR_DATA,res)); // Datenzeilen nicht da
            }

            // alle Spalten müssen String-Arrays sein

            for( int n= 0; n<nCol; n++ )
            {
                // The check needs exactly String[], not a subclass. It covers only as many columns
                // as the names row lists, while the columns from type to timeout (0 to 3) are
                // always read.
                objToTst= vNlast.elementAt(n);
                if( String[].class != objToTst.getClass() )
                {
                    throw new ECO_Exception(EMU_Tools.getResText(RESKEY_CSVERR_TYPE,res)); // Spalte ist kein String-Array
                }
            }

            strTyp   = (String[])vNlast.elementAt(N_COL_TYP);
            nRow     = strTyp.length;

            int     nI=0;
            int     nD=0;
            int     nH=0;
            int     nG=0;

            int     nB=0;
            int     nT=0;

            strTyp = (String [])vNlast.elementAt(N_COL_TYP);

            // erster Durchlauf: Zeilen je Typ zählen
            for (int n=0; n<nRow; n++)
            {
                // Type letters are compared case-sensitively. Rows with any other type are skipped
                // in both passes.
                if     ( STR_TYP_INIT.equals(strTyp[n]) )   nI=nI+1;
                else if( STR_TYP_DIAL.equals(strTyp[n]) )   nD=nD+1;
                else if( STR_TYP_HUP.equals(strTyp[n])  )   nH=nH+1;
                else if( STR_TYP_GLOBALS.equals(strTyp[n]) )   nG=nG+1;
                else if( STR_TYP_BITFORM.equals(strTyp[n]) )   nB=nB+1;
                else if( STR_TYP_TIMEOUT.equals(strTyp[n]) )   nT=nT+1;
            }

            // The arrays are replaced before the second pass. A number that fails to parse there
            // leaves them partly filled, with null strings and zero timeouts in the slots not yet
            // reached.
            strInitSend= new  String[nI];             // Veränderbare Modem-Initialisierungsstringarray
            strInitResp= new  String[nI];             // Erwarteter Modem-Retourstringarray zur (siehe oben) Modem-Initialisierung
            lInitTout  = new  long[nI];               // Zughöriges Timeout (msec) auf Retourstring

            strDialSend= new  String[nD];             // Veränderbarer Telefonstring zum Verbindungsaufbau
            strDialResp= new  String[nD];             // Erwarteter Modem-Retourstring zum Verbindingsaufbau
            lDialTout  = new  long[nD];               // Zughöriges Timeout (msec) auf Retourstring

            strHupSend = new  String[nH];             // Veränderbarer Hangup-String zum Verbindungsabbau
            strHupResp = new  String[nH];             // Erwarteter Retourstring zum Verbindingsabbau
            lHupTout   = new  long[nH];               // Zughöriges Timeout (msec) auf Retourstring

            strSend= (String [])vNlast.elementAt(N_COL_SEND);
            strResp= (String [])vNlast.elementAt(N_COL_RESP);
            strTout= (String [])vNlast.elementAt(N_COL_TOUT);

            nI=0;
            nD=0;
            nH=0;
            nG=0;
            nB=0;
            nT=0;

            // zweiter Durchlauf: Werte übernehmen
            for (int n=0; n<nRow; n++)
            {
                // Rows keep their file order within each type, and that order is the order in
                // which the run methods send them.
                if( STR_TYP_INIT.equals(strTyp[n]) )
                {
                    strInitSend[nI]     = new String(strSend[n]);
                    strInitResp[nI]     = new String(strResp[n]);
                    lInitTout[nI]       = Long.parseLong(strTout[n]) ;
                    nI=nI+1;
                }
                else if( STR_TYP_DIAL.equals(strTyp[n]) )
                {
                    strDialSend[nD]     = new String(strSend[n]);
                    strDialResp[nD]     = new String(strResp[n]);
                    lDialTout[nD]       = Long.parseLong(strTout[n]) ;

                    nD=nD+1;
                }
                else if( STR_TYP_HUP.equals(strTyp[n]) )
                {
                    strHupSend[nH]      = new String(strSend[n]);
                    strHupResp[nH]      = new String(strResp[n]);
                    lHupTout[nH]        = Long.parseLong(strTout[n]) ;

                    nH=nH+1;
                }
                else if( STR_TYP_GLOBALS.equals(strTyp[n]) )
                {
                    // G row: the send column holds the baud rate, the response column holds "TRUE"
                    // for echo, and the timeout column holds the handshake name. An unknown name
                    // means no handshake. A later G row overwrites an earlier one.
                    nBaudrate= Integer.parseInt(strSend[n]);

                    if( strResp[n].equalsIgnoreCase( STR_KEY_ECHO ) )
                    {
                        bModemEcho=true;
                    }
                    else bModemEcho= false;

                    if( strTout[n].equalsIgnoreCase( STR_KEY_RTSCTS ) )
                    {
                        nHandshake = OPTSIO_HS_RTSCTS; // RTSCTS
                    }
                    else
                    if( strTout[n].equalsIgnoreCase( STR_KEY_XONXOFF ) )
                    {
                        nHandshake = OPTSIO_HS_XONXOFF; // XONXOFF
                    }
                    else nHandshake= OPTSIO_HS_NO; // NONE

                    nG=nG+1;
                }
                else if( STR_TYP_BITFORM.equals(strTyp[n]) )
                {
                    // B row: the send column holds the data bits, the response column holds the
                    // parity letter (any other value means none), and the timeout column holds the
                    // stop bits. This row also counts in nG.
                    nAnzDatBits= Integer.parseInt(strSend[n]);

                    if( strResp[n].equalsIgnoreCase( STR_KEY_EVEN ) )
                    {
                        nParity=OPTSIO_PARITY_EVEN; // EVEN
                    }
                    else
                    if( strResp[n].equalsIgnoreCase( STR_KEY_ODD ) )
                    {
                        nParity=OPTSIO_PARITY_ODD; // ODD
                    }
                    else
                    if( strResp[n].equalsIgnoreCase( STR_KEY_MARK ) )
                    {
                        nParity=OPTSIO_PARITY_MARK; // MARK
                    }
                    else
                    if( strResp[n].equalsIgnoreCase( STR_KEY_SPACE ) )
                    {
                        nParity=OPTSIO_PARITY_SPACE; // SPACE
                    }
                    else nParity=OPTSIO_PARITY_NO; // NONE

                    nAnzStoBits= Integer.parseInt(strTout[n]);

                    nG=nG+1;
                }
                else if( STR_TYP_TIMEOUT.equals(strTyp[n]) )
                {
                    // T row: the timeout column is not read. These two values only feed the
                    // getters; sendRecv uses the timeout of each row.
                    lSendTout= Long.parseLong(strSend[n]);
                    lRecvTout= Long.parseLong(strResp[n]);
                    nT=nT+1;
                 }
            }

        return; // Ende von Methode readCsvFile

    }

    // *****************************************  method-group INIT *******************************
    // sendet einen String, wartet ggf. auf Echo und Antwort; liefert null bei Erfolg, sonst die empfangene Antwort

    private String sendRecv( final ECO_Sio    objSioToUse,
                             final String     strSend,
                             final String     strRecv,
                             final long       lTout
                           ) throws Exception
    {

            String      strResult = null;                 // Herholen/Retournieren von Ergebnissen bei Empfang
            byte[]      bRecv     = new byte[0];          // Puffer für Ankunfts-Data

            byte[]      bNew      = (byte[])null;         // Umlager-Puffer

            byte[]      bHlp;                             // Sendedaten bzw. von der Sio empfangene Daten

            int         nLen      = 0;                    // Anzahl empfangener Bytes

            boolean     bEnough   = false;                // True, wenn man soviel hat

            boolean    bEcho= bModemEcho; // Default aus der G-Zeile des CSV-Files

            // The test is on the raw string, before any placeholder is expanded. lTout serves as
            // the pause length, nothing is sent or logged, and the step always succeeds.
            if (strSend.startsWith( STR_KEY_WAIT )) //Option: strSend enthält <WAIT>, bewirkt nur Warten
            {
                Thread.sleep(lTout);      // nur warten, nichts senden
                return null;              // kein Fehler
            }

            // The placeholders are expanded before the "<" and ">" echo markers are checked.
            // Because of this, a leading "<NUMBER>", "<CR>" or "<LF>" is never taken for an echo
            // marker.
            String strHlp  = EMU_Tools.strReplaceInclDelimiter( strSend, STR_KEY_NUMBER, strModemTel, STR_KEY_DELIMTER, false ); // Key wird nicht mit(um)gesendet

            strHlp  = EMU_Tools.strReplaceInclDelimiter( strHlp, STR_KEY_CR, "\r", STR_KEY_DELIMTER, false ); // Key wird nicht mit(um)gesendet
            strHlp  = EMU_Tools.strReplaceInclDelimiter( strHlp, STR_KEY_LF, "\n", STR_KEY_DELIMTER, false ); // Key wird nicht mit(um)gesendet

            // The log gets the expanded string before the echo marker is removed, so a leading "<"
            // or ">" still shows in getStrLastSendRequest.
            if( strLastSendRequest == null )
            {
                strLastSendRequest= strHlp;
            }
            else strLastSendRequest= strLastSendRequest + " || "+strHlp;

            // Both markers are tested one after the other. A string starting with "<>" loses both
            // characters and ends with echo off.
            if( strHlp.startsWith( STR_KEY_ECHO_ON ) )   // muss am Anfang des Strings stehen
            {
                bEcho= true;
                strHlp= strHlp.substring( STR_KEY_ECHO_ON.length() );
            }

            if( strHlp.startsWith( STR_KEY_ECHO_OFF ) )  // muss am Anfang des Strings stehen
            {
                bEcho= false;
                strHlp= strHlp.substring( STR_KEY_ECHO_OFF.length() );
            }

            // ISO-8859-1 gives exactly one byte per character, so nSend equals the character count
            // of strHlp. Characters outside Latin-1 are sent as '?'.
            bHlp= strHlp.getBytes( "ISO-8859-1" );

            // Jetzt Senden durchführen

            int nSend= bHlp.length;
            // nSend is taken from the converted bytes, which is why the echo loop can stop after
            // that many bytes.
            objSioToUse.sendBytes( bHlp );

            // Auf Echo warten, bei Bedarf

            if( bEcho )
            {
                long ltmCurrent=0;
                long ltmMax    = lTout;
                long lBegTime  = System.currentTimeMillis();

                bEnough= false;
                bHlp= new byte[1];
                int nMinEcho = N_MIN_ECHO_CHR;
                nLen=0;

                // Echo bytes are read one at a time and thrown away without comparing them to what
                // was sent. A failed recvByte counts as "nothing yet", and polling goes on until
                // the timeout.
                do
                {
                    if( bEnough )
                    {
                        break;
                    }

                    try
                    {

                        bHlp[0]= objSioToUse.recvByte( );
                        nLen++;

                        if( nLen >= nMinEcho ) // wenns genug Byte sind
                        {
                            if( BYTE_CR == bHlp[0] || BYTE_LF == bHlp[0] ) // CR/LF beendet das Echo erst nach der Mindestzahl
                            {
                                bEnough= true;
                            }
                        }

                        // Commands shorter than N_MIN_ECHO_CHR bytes, or with no CR/LF, end the
                        // echo after exactly nSend bytes. For example "AT" ends after 2 bytes.
                        if( nLen >= nSend ) bEnough=true; // alle gesendeten Zeichen als Echo empfangen
                    }

                    catch( Exception ex )
                    {
                    }

                    ltmCurrent= System.currentTimeMillis();
                }
                while( ltmMax >= ( ltmCurrent-lBegTime )  );

                // The loop leaves either by the break or by running out of time. It throws only
                // when the time ran out before the echo was complete.
                if( !bEnough && ltmMax < ( ltmCurrent-lBegTime )  ) throw new ECO_Exception( "ECO_Modem.STR.0300_NoAnswer");

            }

            // Auf Antwort warten und dann vergleichen, bei Bedarf

            if( strRecv != null  && strRecv.length() > 0 )
            {
                // The echo phase and the reply phase each get the full lTout. With a timeout of
                // 1000 one step can take about 2000 ms before it fails.
                long ltmCurrent= 0;
                long ltmMax    = lTout;
                long lBegTime  = System.currentTimeMillis();
                int  nMin = N_MIN_RECV_CHR;     // Mindestanzahl, sonst wird verglichen, bevor etwas angekommen ist

                bEnough= false;

                do
                {
                    if( bEnough ) break;

                    try
                    {
                        // A failed read counts as zero bytes, not as an error. Only the elapsed
                        // time ends the wait.
                        bHlp = objSioToUse.recvBytes( 100 );
                        nLen = bHlp.length;
                    }
                    catch( Exception exc)
                    {
                         bHlp = null;
                         nLen = 0;
                    }

                    if( 1 <= nLen )
                    {
                        bNew= new byte[ bRecv.length+nLen ];

                        int n;

                        for( n=0; n<bRecv.length; n++ )
                        {
                            bNew[n]= bRecv[n];
                        }

                        for( n=0; n<nLen; n++ )
                        {
                            bNew[n+bRecv.length]= bHlp[n];
                        }

                        bRecv= bNew;
                        bNew= null;

                        // At least nMin bytes must be in before the end test, which also keeps
                        // index n-1 valid. Reading stops as soon as either of the last two bytes
                        // is CR or LF, the second-to-last only past index 1, so a leading CR LF does
                        // not count. "OK\r\n" stops on its final LF, and a first chunk of "\r\nO" waits.
                        if( nMin <= bRecv.length )
                        {
                            n= bRecv.length-1;
                            // fertig, wenn eines der beiden letzten Bytes CR oder LF ist
                            if  (  (BYTE_CR == bRecv[n]) || (BYTE_LF == bRecv[n])  ||
                                   ( 2<n && ( (BYTE_CR == bRecv[n-1]) || (BYTE_LF == bRecv[n-1]) ) )
                                 )
                            {
                                bEnough= true;
                            }
                        }

                    }//aus If, nLen

                    ltmCurrent= System.currentTimeMillis();
                }
                while( ltmMax >= ( ltmCurrent-lBegTime )  );

                if( !bEnough && ltmMax < ( ltmCurrent-lBegTime )  ) throw new ECO_Exception( "ECO_Modem.STR.0300_NoAnswer");

                strResult= new String( bRecv );

                if( strLastRecvdResponse == null )
                {
                    strLastRecvdResponse= strResult;
                }
                else strLastRecvdResponse= strLastRecvdResponse + " || "+strResult;

                // Only the returned text is upper-cased; strLastRecvdResponse keeps the bytes as
                // they were received.
                strResult= strResult.toUpperCase();
                int n= strResult.indexOf( strRecv.toUpperCase() );

                // The reply counts as correct only if the expected text occurs, ignoring case,
                // starting at index 0 to 10; this is the same number as N_LASTSTART_OF_RESULT. For
                // example "\r\nOK\r\n" finds "OK" at 2 and succeeds. An echoed command that was
                // not read as echo pushes the answer back: "ATE1V1&F\r\r\nOK" puts "OK" at 11, so
                // the step fails. On failure the whole upper-cased reply is returned as the error
                // text.
                if( 10>=n && n>=0 ) strResult= null; // erwartete Antwort spätestens ab Position 10 gefunden: kein Fehler
            }
            else strResult= null;

        return( strResult );

    } // Ende sendRecv, Methode, private

} // ende Klasse ECO_Modem
