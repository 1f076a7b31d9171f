package de.pririria.pack.eit;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Ausgangsstrom fuer Nutzdaten: jedes 0x1B (Kommando-Start) wird verdoppelt,
 * damit die Gegenseite (EIT_T_InputStreamSeparateCmd) Nutzdaten und Kommandos trennen kann.
 */
public class EIT_T_OutputStreamProcessEsc extends FilterOutputStream
{
    public EIT_T_OutputStreamProcessEsc(OutputStream out)
    {
        super(out);
    }

    public void write(int b) throws IOException
    {
        if ((b & 0xFF) == 0x1B)
            out.write(0x1B);
        out.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        java.io.ByteArrayOutputStream bytOut = new java.io.ByteArrayOutputStream(len + 8);
        for (int i = off; i < off + len; i++)
        {
            if (b[i] == 0x1B)
                bytOut.write(0x1B);
            bytOut.write(b[i]);
        }
        bytOut.writeTo(out);
        out.flush();
    }
}
