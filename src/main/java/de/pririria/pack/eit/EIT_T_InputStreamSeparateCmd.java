package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.SocketTimeoutException;
import java.util.Vector;

/**
 * Stream aus dem das richtige KommandoProtokoll rausfiltern.<br>
 * <br>
 * Input-Handling:<br>
 * >0-255 ................ Bytes<br>
 * -1 .................... EOF Stream<br>
 * -2 .................... next EIT Cmd<br>
 * -3 .................... no Byte readed
 */
public class EIT_T_InputStreamSeparateCmd extends PushbackInputStream
{
    protected OutputStream dataOut = null;
    protected Vector vCmds = null;
    protected boolean bIsVirgin = true;
            
    /**
     * Konstruktor. Dient fuer Eingangsdaten, die nicht bereits transparent uebertragen werden sollen,
     * sondern es wird nach richtigen Daten geschaut und wenn wird diese ins EIT-Protkoll konvertiert und-
     * und nicht weitergeleitet.
     * @param in InputStream.
     * @param dataOut OutputStream, in den dann nur Nutzdaten geschrieben werden.
     */
    public EIT_T_InputStreamSeparateCmd(InputStream in, OutputStream dataOut)
    {
        super(in,8);    
        this.dataOut = dataOut;
    }
    
    /**
     * Konstruktor. Dient fuer Eingangsdaten, die bereits transparent uebertragen werden sollen,
     * <br>==> OutputStream sollte dann 'null' sein, <br>==> Daten muessen herausgefiltert und dann geschrieben werden.<br>
     * <b>Wenn nSize < 8, dann wird 8.</b>
     * @param nSize Puffergroesse
     * @param in InputStream.
     * @param dataOut OutputStream, in den dann nur Nutzdaten geschrieben werden.
     */
    public EIT_T_InputStreamSeparateCmd(InputStream in, int nSize, OutputStream dataOut)
    {
        super(in);
        if (nSize < 8 )
            nSize = 8;
        buf = new byte[nSize];
        pos = nSize; 
        this.dataOut = dataOut;
    }
    
    /**
     * Konstruktor. Dient fuer Eingangsdaten, die bereits transparent uebertragen werden sollen.<br>
     * Bei diesem Konstruktor wird beim Lesen (read(xxx)) kein Schreiben in den Outputstream durchgefuehrt. 
     * @param in InputStream.
     */
    public EIT_T_InputStreamSeparateCmd(InputStream in)
    {
        super(in,8);
        dataOut = null;
    }

    /**
     * Sucht im unberuehrten Stream nach dem ersten Kommando-Start (HEX):<br>
     * 0x01 oder 0x02, gefolgt von 0xC0 oder 0x40.<br>
     * Wird dieser gefunden, wird 0x1B vorangestellt zurueckgeschoben und der Stream gilt
     * nicht mehr als unberuehrt.
     * @return -2 bei Kommando-Start, sonst negativer Wert von read() (z.B. -1 bei EOF).
     * @throws IOException
     */
    protected int readVirgin() throws IOException
    {
        int byte1, byte2;
        
        do 
        {         
            byte1 = super.read();
            if (0x01 == byte1 || 0x02 == byte1) 
            {
                byte2 = super.read();              
                if ((0xC0 == byte2) ||
                    (0x40 == byte2)
                    )  
                {
                    unread(byte2);
                    unread(byte1);
                    unread(0x1B);
                    bIsVirgin = false;
                    return -2;
                }                    
                // else 0x? liefen evtl. falsche Daten rein... Also pruefen,
                // ob das eigentliche Start-Zeichen (0x01 oder 0x02) als Nutz-Zeichen interpretiert hatte
                if ((0x01 == byte2) || (0x02 == byte2)) unread(byte2);              
            }            
            // sonstige Bytes werden verworfen
        } while ((-2 != byte1) && (0 <= byte1));
    
        return byte1;
    }
    
    /**
     * Methode 'read' liest pro Aufruf immer nur ein Byte. Es wird wenn notwendig gepuffert, auch wenn mal 2x
     * gelesen wird bis klar ist, ob es Daten sind oder ein Kommando.
     * 
     * @return int
     * @throws IOException
     */
    public int read()
    throws IOException, SocketTimeoutException
    {
        if (bIsVirgin) return readVirgin();
        
        int byte1 = super.read();
        if (byte1 == 0x1B)
        {
            int byte2 = super.read();
            if (byte2 < 0) return byte2;
            if (byte2 != 0x1B)
            {
                // Kommando-Start
                unread(byte2);
                unread(byte1);
                return -2;
            }
        }

        return byte1;
    }

    /**
     * Liest das Befehl EIT konformes Befehl.<br>
     * Fehlen Daten, wird kurz auf weitere gewartet, sonst abgebrochen.
     * @param ktxtProc Abarbeitungspool
     * @return Objekt vom Typ EIT_C_CmdBase oder null wenn K E I N Kommando folgt oder die Verbindung abgebrochen wurde.
     */
    public EIT_C_CmdBase readCmd(EIT_T_KoKo_Proc ktxtProc) throws IOException{
        
        int     byte1, retVal = 0, off = 0, nSize = 0;
        long    lSize = 0;
        EIT_C_CmdBase cmdData = null;
        byte[]  bytHeader = null, bytData = null;       
        
        byte1 = super.read();
        if (byte1 != 0x1B)
        {
            unread(byte1);
            return null;
        }
        
        byte1 = super.read();
        if (byte1 < 0) return null;
        if (byte1 == 0x1B)
        {
            unread(byte1);
            unread(0x1B);
            return null;
        }
        unread(byte1);
        
        // Header einlesen
        off = 0;
        nSize = 8;
        bytHeader = new byte[nSize];
        do {
            retVal = super.read(bytHeader, off, nSize);
            if (retVal < 0) return null;
            off += retVal;
            nSize -= retVal;
        } while (nSize > 0);
        
        // Absolute Größe bestimmen
        lSize = EIT_C_CmdBase.getDataSize(bytHeader);
        
        if (8 > lSize || Integer.MAX_VALUE < lSize)
        {
            ktxtProc.setStrLastError(this.getClass(), "Command Reading: datasize is out of range");
            return null;
        }
        
        // Menge zum Lesen initialisieren
        nSize = (int)lSize;
        
        // Daten werden nur in dem Umfang gepuffert, in dem sie tatsaechlich eintreffen
        ByteArrayOutputStream bytOut = new ByteArrayOutputStream();
        
        // und Header-Daten in den Puffer kopieren
        bytOut.write(bytHeader, 0, 8);
        nSize -= 8;
        byte[] bytChunk = new byte[Math.min(nSize, 4096)];
        
        do {
            retVal = super.read(bytChunk, 0, Math.min(nSize, bytChunk.length));
            if (retVal < 0) return null;
            if (retVal > 0) {
                bytOut.write(bytChunk, 0, retVal);
                nSize -= retVal;
            } 
            if (nSize > 0) {
                // kurz auf weitere Daten warten, sonst abbrechen
                try
                {
                    int available = 0;                                
                    for (int i = 0; i < 4 && available == 0; ++i) {
                        Thread.sleep(25);
                        available = super.available();
                    }
                    if (available == 0) return null;
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        while (nSize > 0);
        
        bytData = bytOut.toByteArray();
        
        cmdData = new EIT_C_CmdBase();
        cmdData.setBytRawData(bytData);
        
        return cmdData;
    }
    
    /**
     * Methode fuegt vollautomatisch in den OutputStream die richtigen Werte/Daten hinzu.
     * Ergeben:
     * <table>
     * <tr><td>-3</td><td>Non-Blocking und keine Daten</td></tr>     
     * <tr><td>-2</td><td>nect EIT Cmd</td></tr>     
     * <tr><td>-1</td><td>EOF Stream:</td></tr>     
     * <tr><td>n</td><td>Anzahl der gelesenen Bytes</td></tr>     
     * </table>
     * @return Anzahl der gelesenen Bytes bzw. negativer Status (siehe oben).
     */
    public int transferData(EIT_T_KoKo_Proc procKtxt, boolean bWithBlock)
    throws IOException, SocketTimeoutException
    {        
        int retVal = 0, countBytes = 0;
        
        do 
        {
            if (bWithBlock == false)
            {
                // Wir wollen es hier non-blocking!
                retVal = this.available();
                if (retVal == 0) return (countBytes > 0) ? countBytes : -3;
                else if (retVal < 0) return retVal;                
            }
            
            retVal = this.read();
            if (-1 == retVal) 
            {
                EAO_System.toDebug(5,"read() returns:"+retVal);
                return retVal;
            }
            
            if (retVal >= 0)
            {
                EAO_System.toDebug(5,""+retVal);            
                if (null != dataOut) 
                {            
                    dataOut.write(retVal);
                    countBytes++;
                }
            }
        }
        while (retVal >= 0);
        
        if (countBytes > 0) 
        {
            EAO_System.toDebug(5,"===> readed bytes: "+countBytes);
            return countBytes;
        }
        
        if (retVal == -2)
        {
            // Muss Kommando sein...            
            EIT_C_CmdBase cmdData = this.readCmd(procKtxt);
            if (null == this.vCmds) this.vCmds = new Vector(); 
            if (null != cmdData) this.vCmds.add(cmdData);
        }           
        
        return retVal;
    }
    
    /**
     * Holt vollautomatisch von dem im Hintergrund generiertem EIT_C_CmdBase-Objekt.<br>
     * Zum Beispiel nachdem transferData eine Kommando kommt, verzweigt 'transferData' selbstaendig
     * in die Methode 'readCmd' und ein neuer DS wird erzeugt... hier kann diese abgeholt werden.
     * readCmd liefert null bei EOF oder keinem Command
     */
    public EIT_C_CmdBase getCommand()
    {
       EIT_C_CmdBase cmdData = null;
       if (null != vCmds && vCmds.size() > 0)
           cmdData = (EIT_C_CmdBase)vCmds.remove(0);       
       return cmdData;
    }
    
    /**
     * Ob der Stream noch unberuehrt ist. D.h. er wurde noch kein einziges Mal
     * gelesen.
     * @return true non-read-stream
     */
    public boolean isVirgin() {
        return bIsVirgin;
    }

    /**
     * Stellt den Stream bzgl. "Lese-Status" (non-readed/readed) ein.
     * @param isVirgin
     */
    public void setToVirgin(boolean isVirgin) {
        this.bIsVirgin = isVirgin;
    }

    /**
     * Setzt neuen OuputStream
     * @param out
     */
    public void setOuputStream(OutputStream out){
        this.dataOut = out;
    }
}
