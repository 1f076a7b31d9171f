package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayIO;
import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

/**
 * Claer text TCP/IP Server.
 */
public class EPOS_ServerTcp extends Thread
      implements EAO_ByteArrayIO,
                  EPOS_Finals {
    
    /**
     * private Socket sckLink2Client;
     * Link zum Client.
     */
    private Socket sckLink2Client = null;
    
    /**
     * private Vector vErrors;
     * Falls Fehler auftreten, Exception ist in diesem Vector enthalten.
     */
    private Vector vErrors = null;
    
    /**
     * private boolean bAbort.
     */
    private volatile boolean bAbort = false;
    
    /**
     * private int nServerNr.
     */
    private int nServerNr = 0;
    
    /**
     * private int nTimeout.
     */
    private int nTimeout = 0;
    
    /**
     * private int nPort.
     */
    private int nPort = 0;
    
    /**
     * private Vector vServer;
     * Liste der dedizierten Server-Threads in der Server Haupt-Thread Instanz.
     */
    private Vector vServer = null;
    
    /**
     * private int nIdleMax.
     */
    private int nIdleMax = 0;
    
    /**
     * private int nMaxClients.
     */
    private int nMaxClients = 1;
    
    /**
     * private Vector vReceiver;
     * Buffer fuer empfangene Daten (siehe readBytes)
     */
    private Vector vReceiver = null;
    
    /**
     * private Vector vSender:
     * Buffer fuer die Daten, die gesendet werden (siehe writeBytes).
     */
    private Vector vSender = null;
    
    /**
     * Logging mit <code>EAO_LogEntry</code>.
     * private Vector vLogger.
     */
    private Vector vLogger = new Vector();
    
    
    /**
     * public EPOS_ServerTcp: Konstruktor fuer Server, startet den Thread selbst.
     * @param nPort
     * @param nMaxConnections
     */
    public EPOS_ServerTcp(int nPort, int nMaxConnections) {
        super();
        this.nMaxClients = nMaxConnections;
        this.nPort       = nPort;
        this.start();
    } // EPOS_ServerTcp(int, int)
    
    /**
     * public int getNServerCount: Anzahl derzeitig aktiver Server.
     * @return int (>= 0)
     */
    public int getNServerCount() {
        if (null != this.vServer)
            return this.vServer.size();
        return 0;
    } // getNServerCount()
    
    /**
     * Methode immer Server[0] (falls vorhanden)
     * public synchronized EPOS_ServerTcp getFirstServer.
     * @return EPOS_ServerTcp (null wenn nicht verfuegbar)
     */
    public synchronized EPOS_ServerTcp getFirstServer() {
        if (null != this.vServer && 0 < this.vServer.size())
          return (EPOS_ServerTcp) this.vServer.firstElement();
        return null;
    } // getFirstServer()
    
    /**
     * public Vector getVLogger.
     * @return Vector, kann null sein wenn logger geloescht wurde
     */
    public Vector getVLogger() {
        return this.vLogger;
    } // Vector getVLogger()
    
    /**
     * Logger-Vector setzen.
     * public void setVLogger.
     * @param vNewLogger
     */
    public void setVLogger(Vector vNewLogger) {
        if (null != vNewLogger && null != this.vLogger)
            vNewLogger.addAll(this.vLogger);
        this.vLogger = vNewLogger;
    } // setVLogger(Vector)
    
    /*------------------------------------------------------------*/
    /* Schnittstelle zur Applikation fuer nutzdaten-verkehr, EinGänge */
    
    /**
     * <b>Achtung:</b>
     * Methode soll als Schnittstelle verwendet werden, um die in
     * <code>EPOS_ServerTcp</code> empfangenen Daten fuer weitere
     * Verarbeitung in <code>EPOS_LinkLayer</code> oder <code>EPOS_Appplication</code>
     * verfuegbar zu machen.
     * public int getNAvail.
     * @see de.pririria.pack.eao.EAO_ByteArrayIO#getNAvail()
     * @return int (Anzahl der vorhandenen Eingangs-bytes)
     */
    @Override
    public int getNAvail() throws Exception {
        if (null == this.vReceiver)
            throw new Exception(EPOS_ResTexte.getStringMw("EPOS_ServerTcp.STR.ErrReceiverNotInitialized"));
        if (0 < this.vReceiver.size())
            return ((EAO_ByteArray) this.vReceiver.firstElement()).getBytPayload().length;
        return 0;
    } // getNAvail()
    
    /**
     * <b>Achtung:</b>
     * Methode soll als Schnittstelle verwendet werden, um die in
     * <code>EPOS_ServerTcp</code> empfangenen Daten fuer weitere
     * Verarbeitung in <code>EPOS_LinkLayer</code> oder <code>EPOS_Appplication</code>
     * verfuegbar zu machen.
     * public EAO_ByteArray readBytes.
     * @throw Exception wenn vReceiver-Buffer nicht initialisiert
     * @see de.pririria.pack.eao.EAO_ByteArrayIO#readBytes()
     * @return EAO_ByteArray
     */
    @Override
    public EAO_ByteArray readBytes() throws Exception {
        if (null == this.vReceiver)
            throw new Exception(EPOS_ResTexte.getStringMw("EPOS_ServerTcp.STR.ErrReceiverNotInitialized"));
        if (0 < this.vReceiver.size())
            return (EAO_ByteArray) this.vReceiver.remove(0);
        return null;
    } // EAO_ByteArray readBytes()
    
    /*-----------------------------------------------------*/
    /* Schnittstelle zur Applikation fuer nutzdaten-verkehr AusGaenge */
    
    /**
     * <b>Achtung:</b>
     * Methode soll von <code>EPOS_LinkLayer</code> oder <code>EPOS_Application</code>
     * verwendet werden, um ueber <code>EPOS_ServerTcp</code>, an den angeschlossenen
     * Client Daten zu senden.
     * public void writeBytes.
     * @param eaoBytToSend
     * @throw Exception wenn vSender-Buffer nicht initialisiert.
     * @see de.pririria.pack.eao.EAO_ByteArrayIO#writeBytes(de.pririria.pack.eao.EAO_ByteArray)
     */
    @Override
    public void writeBytes(EAO_ByteArray eaoBytToSend) throws Exception {
        if (null == eaoBytToSend)
            return;
        if (null == this.vSender)
            throw new Exception(EPOS_ResTexte.getStringMw("EPOS_ServerTcp.STR.ErrSenderNotInitialized"));
        this.vSender.add(eaoBytToSend);
        return;
    } // void writeBytes(EAO_ByteArray)
    
    /**
     * public int getNTimeout.
     * @return int
     */
    public int getNTimeout() {
        return this.nTimeout;
    } // getNTimeout()
    
    /**
     * public void setNTimeout.
     * @param nNewTimeout
     */
    public void setNTimeout(int nNewTimeout) {
        this.nTimeout = nNewTimeout;
        if (null != this.vServer) {
            int n=0;
            for (n=0; n< this.vServer.size(); n++)
                ((EPOS_ServerTcp) this.vServer.elementAt(n)).setNTimeout(this.nTimeout);
        }
        return;
    } // void setNTimeout(int)
    
    /**
     * public int getIdleMax.
     * @return int
     */
    public int getIdleMax() {
        return this.nIdleMax;
    } // int getIdleMax()
    
    /**
     * public void setNIdleMax.
     * @param nNewIdleMax
     */
    public void setNIdleMax(int nNewIdleMax) {
        this.nIdleMax = nNewIdleMax;
        if (null != this.vServer) {
            int n=0;
            for (n=0; n< this.vServer.size(); n++)
                ((EPOS_ServerTcp) this.vServer.elementAt(n)).setNIdleMax(this.nIdleMax);
        }
        return;
    } // void setNIdleMax(int)
    
    /**
     * public int getNMaxClients.
     * @return int
     */
    public int getNMaxClients() {
        return this.nMaxClients;
    } // int getNMaxClients()
    
    /**
     * public void setNMaxClients;
     * @param nNewSize
     */
    public void setNMaxClients(int nNewSize) {
        this.nMaxClients = nNewSize;
        return;
    } // void setNMaxClients(int)
    
    /**
     * public int getNServerNr.
     * @return int
     */
    public int getNServerNr() {
        return this.nServerNr;
    } // int getNServerNr()
    
    /**
     * public Vector getVErrors.
     * @return Vector
     */
    public Vector getVErrors() {
        return this.vErrors;
    } // Vector getVErrors()
    
    /**
     * public void setAbort.
     */
    public void setAbort() {
        this.bAbort = true;
        if (null != this.vServer) {
            int n=0;
            // the dedicated servers share this vector: set their flag, no call back into the list
            synchronized (this.vServer) {
            for (n=0; n< this.vServer.size(); n++)
                ((EPOS_ServerTcp) this.vServer.elementAt(n)).bAbort = true;
            }
        }
        return;
    } // void setAbort()
    
      /**
   * Methode erzwingt Beenden des dedizierten Server-Threads. <br> 
   * public void close
   */
    public void close() {
        if (null != this.sckLink2Client)
            this.bAbort = true;
      return;
    } // void close()
    
    /*--------------------------------------------------------------*/
    /*                   Thread selbst                              */
    
    /**
     * public void run().
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        boolean bRun            = true;
        InputStream     is      = null;
        OutputStream    os      = null;
        int             nIdle   = 0;
        int             nLocalPort  = 0;
        int             nRemotePort = 0;
        
        /* EPOS_ServerTcp bei Aufruf ohne vServer ist der Master.
         * Verbindet auf bestimmten Port und startet bei Verbindungsaufbau
         * eine Instanz von sich selbst, mit initiailisiertem Vector
         * vServer. 
         */
        if (null == this.vServer) {
            try {
                this.setName("EPOS_ServerTcp-->Haupt-Instanz an: " + this.nPort);                        
                this.look4Client(this.nPort);
                return;
            } // try
            catch (Exception e) {
                if (null == this.vErrors)
                    this.vErrors = new Vector();
                this.vErrors.add(e);
                return;
            } // catch
        } // if
        /* EPOS_ServerTcp mit initialisiertem Vector vServer ist dediziert
         * fuer jeweils eine Client-Verbindung.
         */
        try {
            // remote Port bleibt auch nach Verbindungsabbruch abrufbar:
            nRemotePort = this.sckLink2Client.getPort();
            nLocalPort  = this.sckLink2Client.getLocalPort();
            this.setName("EPOS_ServerTcp-->Sub-Instanz an: " + nLocalPort + " Remote-Port " + nRemotePort);
            String strHlp = EPOS_ResTexte.getStringMw("EPOS_ServerTcp.STR.ClientConnect") + nLocalPort + " - " + nRemotePort;
            this.addLogEntry(strHlp, 100, -1);
            this.sckLink2Client.setSoTimeout(this.nTimeout);
            this.sckLink2Client.setSoLinger(true, 3);
          this.sckLink2Client.setTcpNoDelay(false);
          this.sckLink2Client.setKeepAlive(false);
          this.sckLink2Client.setReuseAddress(false);
            is = this.sckLink2Client.getInputStream();
            os = this.sckLink2Client.getOutputStream();
            while (bRun) {
                try {
                    if (0 < is.available()) {
                        byte[] bytBufRecvd = new byte[is.available()];
                        int nSize = is.read(bytBufRecvd);
                        byte[] bytHlp = new byte[nSize];
                        System.arraycopy(bytBufRecvd, 0, bytHlp, 0, nSize);
                        EAO_ByteArray eaoBytBuf = new EAO_ByteArray(bytHlp);
                        this.vReceiver.add(eaoBytBuf);
                        nIdle=0;
                    } // if
                    else {
                        // nothing there: a short read tells an idle link from one the client has closed
                        this.sckLink2Client.setSoTimeout(1);
                        try {
                            int nByte = is.read();
                            if (0 > nByte)
                                bRun = false;
                            else {
                                this.vReceiver.add(new EAO_ByteArray(new byte[] { (byte) nByte }));
                                nIdle=0;
                            } // else
                        } // try
                        catch (SocketTimeoutException e) {
                            nIdle++;
                        } // catch
                    } // else
                    
                    if (0 < this.vSender.size()) {
                        EAO_ByteArray eaoBytBuf = (EAO_ByteArray) this.vSender.remove(0);
                        byte[] bytHlp = eaoBytBuf.getBytPayload();
                        if (null != bytHlp && 0 < bytHlp.length) {
                          os.write(bytHlp);
                          os.flush();
                          nIdle=0;
                        } // if
                    } // if                       
                    else
                        nIdle++;
                      
                    if (this.bAbort)
                        bRun = false;
                } // try
                catch (Exception e) {
                    if (null == this.vErrors)
                        this.vErrors = new Vector();
                    this.vErrors.add(e);
                    bRun=false;
                } // catch
                
                if (0 < this.nIdleMax && nIdle >= this.nIdleMax)
                    bRun=false;
            } // while
            is.close();
          is = null;
            os.close();
          os = null;
            this.sckLink2Client.close();
          this.sckLink2Client = null;
        } // try
        catch (Exception e) {
            if (null == this.vErrors)
                this.vErrors = new Vector();
            this.vErrors.add(e);
        } // catch
        finally {
          this.vServer.removeElement(this);
          if (null != is) {
            try {
              is.close();                
            }
            catch (Exception e) {}
          } // if
          if (null != os) {
            try {
              os.close();                
            }
            catch (Exception e) {}
          } // if
          if (null != this.sckLink2Client) {
            try {
              this.sckLink2Client.close();                
            }
            catch (Exception e) {}
          } // if
          is=null;
          os=null;
          this.sckLink2Client=null;
        } // finally
        String strHlp = EPOS_ResTexte.getStringMw("EPOS_ServerTcp.STR.ConnectioClosed") + nLocalPort + " - " + nRemotePort;
        this.addLogEntry(strHlp, 100, -1);  
        return;
    } // void run()
    
    /*--------------------------------------------------------------*/
    /* Private Konstruktoren, FinalMethoden und sonstige Hilfsmethoden */
    
    /**
     * sub-server Instanz, wird von look4client on demand gestartet.
     * @param sckNew
     * @param nServerNrNew
     * @param nTimeoutNew
     * @param nIdleMaxNew
     * @param vServerNew
     */
    private EPOS_ServerTcp(Socket sckNew, int nServerNrNew, 
        int nTimeoutNew, int nIdleMaxNew, Vector vServerNew) {
          super();
          this.sckLink2Client = sckNew;
          this.nServerNr      = nServerNrNew;
          this.nTimeout       = nTimeoutNew;
          this.nIdleMax       = nIdleMaxNew;
          this.vServer        = vServerNew;
          this.vReceiver      = new Vector();
          this.vSender        = new Vector();
    } // EPOS_ServerTcp(Socket, int, int, int, Vector)
    
    /**
     * protected void addLogEntry
     */
    protected void addLogEntry(Object objToLog, int nType, long lTimestamp) {
        if (null == this.vLogger || null == objToLog)
            return;
        
        if (-1 == lTimestamp)
            lTimestamp = System.currentTimeMillis();
        
        // Moeglichkeit fuer internationalisierung:
        // Vor String zum Logger: Resource mittels key ersetzen
        if (String.class == objToLog.getClass())
            objToLog = EPOS_ResTexte.getStringMw((String) objToLog);
            
        EAO_LogEntry eaoLe = new EAO_LogEntryHelper(objToLog, lTimestamp);
        eaoLe.setLogEntryType(nType);
        this.vLogger.add(eaoLe);
        
        return;
    } // addLogEntry(Object, int, long)
    
    /**
     * private void look4Client: startet ServerSocket und wartet
     * auf eingehende Verbindungen.
     * Bei Verbindungseingang erzeugt er seine eigene Instanz
     * als dedizierten Server (eine Verbindung je Instanz).
     * @param nPort
     */
    private void look4Client(int nPort) throws Exception {
        ServerSocket sckBase =null;
        EPOS_ServerTcp nextServ = null;
        
        if (null != this.vServer)
            throw new Exception(
              EPOS_ResTexte.getStringMw("EPOS_ServerTcp.STR.ErrLook4ClientInsideDedicatedServer"));
        
        this.vServer = new Vector();
        
        try {
            sckBase = new ServerSocket(nPort);
            // accept kehrt periodisch zurueck, damit bAbort geprueft werden kann
            sckBase.setSoTimeout(2500);
        } // try
        catch (Exception e) {
            if (null == this.vErrors)
                this.vErrors = new Vector();
            this.vErrors.add(e);
            this.bAbort = true;
        } // catch
        
        while (!this.bAbort) {
            try {
                Socket sckIncoming = null;
                
                while (null == sckIncoming) {                                                
                    try {
                        sckIncoming = sckBase.accept();
                    } // try
                    catch (SocketTimeoutException e) {}
                    
                    if (this.bAbort) {
                        sckBase.close();
                        return;                        
                    } // if
                } // while
                this.nServerNr++;
                nextServ = new EPOS_ServerTcp(sckIncoming, this.nServerNr,
                    this.nTimeout, this.nIdleMax, this.vServer);
                this.vServer.add(nextServ);
                nextServ.start();
                // Warten, bis weniger als nMaxClients dedizierte Server aktiv sind
                while (this.vServer.size() >= this.nMaxClients) {
                    if (this.bAbort) {
                        sckBase.close();
                        return;                        
                    } // if
                    try {
                        Thread.sleep(100);
                    } // try
                    catch (Exception e) {}
                } // while
                if (this.bAbort) {
                    sckBase.close();
                    return;                        
                } // if
            } // try
            catch (Exception e) {
                if (null == this.vErrors)
                    this.vErrors = new Vector();
                this.vErrors.add(e);
                this.bAbort = true;
            } // catch
        } // while
    } // void look4Client(int)
    
} // EPOS_ServerTcp
