package de.pririria.pack.eit;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Ausgangsstrom, der alle geschriebenen Bytes zusaetzlich in einen Debug-Strom
 * (z.B. EIT_T_OutputStreamToHex auf eine Datei) kopiert.
 */
public class EIT_T_OutputStreamDebug extends FilterOutputStream
{
    protected OutputStream dbgOut = null;

    public EIT_T_OutputStreamDebug(OutputStream out, OutputStream dbgOut)
    {
        super(out);
        this.dbgOut = dbgOut;
    }

    public void write(int b) throws IOException
    {
        out.write(b);
        dbgOut.write(b);
        dbgOut.flush();
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        out.write(b, off, len);
        dbgOut.write(b, off, len);
        dbgOut.flush();
    }

    public void close() throws IOException
    {
        super.close();
        dbgOut.close();
    }
}
