package de.pririria.pack.eit;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Eingangsstrom, der jedes gelesene Byte mit dem EIT_T_Scrambler entschluesselt
 * (XOR mit dem Schluessel, daher gleiche Operation wie beim Verschluesseln).
 */
public class EIT_T_InputStreamScrambling extends FilterInputStream
{
    protected EIT_T_Scrambler scrambler = null;

    public EIT_T_InputStreamScrambling(InputStream in, EIT_T_Scrambler scrambler)
    {
        super(in);
        this.scrambler = scrambler;
    }

    public int read() throws IOException
    {
        return scrambler.scramble(in.read());
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        int nRead = in.read(b, off, len);
        if (nRead > 0)
        {
            for (int i = off; i < off + nRead; i++)
                b[i] = (byte) scrambler.scramble(0xFF & b[i]);
        }
        return nRead;
    }

    public long skip(long n) throws IOException
    {
        long nSkipped = in.skip(n);
        // uebersprungene Bytes verbrauchen trotzdem Schluesselpositionen
        scrambler.setOffset(nSkipped);
        return nSkipped;
    }

    public boolean markSupported()
    { return false; }
}
