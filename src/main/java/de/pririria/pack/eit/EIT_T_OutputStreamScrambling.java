package de.pririria.pack.eit;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Ausgangsstrom, der jedes geschriebene Byte mit dem EIT_T_Scrambler verschluesselt.
 */
public class EIT_T_OutputStreamScrambling extends FilterOutputStream
{
    protected EIT_T_Scrambler scrambler = null;

    public EIT_T_OutputStreamScrambling(OutputStream out, EIT_T_Scrambler scrambler)
    {
        super(out);
        this.scrambler = scrambler;
    }

    public void write(int b) throws IOException
    {
        out.write(scrambler.scramble(0xFF & b));
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        // Kopie, damit der Puffer des Aufrufers unveraendert bleibt
        byte[] bytHlp = new byte[len];
        for (int i = 0; i < len; i++)
            bytHlp[i] = (byte) scrambler.scramble(0xFF & b[off + i]);
        out.write(bytHlp, 0, len);
    }
}
