package de.pririria.pack.eit;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Eingangsstrom, der alle gelesenen Bytes zusaetzlich in einen Debug-Strom
 * (z.B. EIT_T_OutputStreamToHex auf eine Datei) kopiert.
 */
public class EIT_T_InputStreamDebug extends FilterInputStream
{
    protected OutputStream dbgOut = null;

    public EIT_T_InputStreamDebug(InputStream in, OutputStream dbgOut)
    {
        super(in);
        this.dbgOut = dbgOut;
    }

    public int read() throws IOException
    {
        int b = in.read();
        if (b >= 0)
        {
            dbgOut.write(b);
            dbgOut.flush();
        }
        return b;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        int nRead = in.read(b, off, len);
        if (nRead > 0)
        {
            dbgOut.write(b, off, nRead);
            dbgOut.flush();
        }
        return nRead;
    }

    public boolean markSupported()
    { return false; }

    public void close() throws IOException
    {
        super.close();
        dbgOut.close();
    }
}
