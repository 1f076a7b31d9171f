package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Stream aus dem eingelesen wird. Es wird dabei eine Blockade verhindert!
 * 
 */
public class EIT_T_InputStream extends PushbackInputStream
{
    protected Socket sock = null;

    /**
     * Bei Fehler wird IOException geworfen (z.B. bei Verbindungsabbruch)
     * @param socket
     */
    public EIT_T_InputStream(Socket socket) throws IOException
    {
        super(socket.getInputStream());
        sock = socket;
    }
    
    /**
     * Liefert die Anzahl ohne Blockieren lesbarer Bytes.
     */
    public synchronized int available() throws IOException {
        
        int avail = 0;
        int oneByte = -1;
        int timeout = 0;
        
        
        avail = super.available();
        if (avail > 0) return avail;
        if (avail > 0) return avail;
        
        // Liegt uns ein Timeout vor, ist nichts gelesen... wie gebe ich dem Konsumenten
        // weiter, wie verhindern, dass er blockiert?
        try
        {
            timeout = sock.getSoTimeout();
            sock.setSoTimeout(1);
            oneByte = read();
            if (oneByte < 0) {
                avail = -1;
                EAO_System.toDebug(3,"######> Socket-State:"
                        +"\n------> Connected   : " + sock.isConnected() 
                        +"\n------> Bound       : " + sock.isBound() 
                        +"\n------> Closed      : " + sock.isClosed()
                        +"\n------> Input       : " + sock.isInputShutdown() 
                        +"\n------> Output      : " + sock.isOutputShutdown());
            } else { 
                unread(oneByte);
                avail = super.available();
            }
        } catch (SocketTimeoutException e)
        { 
            avail = 0; 
        } finally {
            if (sock.isClosed() == false) 
                sock.setSoTimeout(timeout);
        }
        
        return avail;
    }
    
    /**
     * Hier wird die Stream selbst gelesen, keinerlei Konvertierung
     */    
    public int read(byte[] b) throws IOException {
        return super.read(b, 0, b.length);
    }
}
