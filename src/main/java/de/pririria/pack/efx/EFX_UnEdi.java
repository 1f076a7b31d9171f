package de.pririria.pack.efx;

public interface EFX_UnEdi
{
    // Konstanten
    public static final int N_UNEDI_IDX_NOT_FOUND = -1; // kein Index zu einem Suchbegriff gefunden

    // Zeitformat in der DTM Definition
    public static final int N_UNEDI_TIMEFORMAT_JJJJMMTTHHmm = 203;
    /**
     * DTM segments compare these with the format code read by parseInt.
     */
    public static final int N_UNEDI_TIMEFORMAT_JJJJMMTTHHmmZZZ = 303;
    public static final int N_UNEDI_TIMEFORMAT_mm = 806;
}
