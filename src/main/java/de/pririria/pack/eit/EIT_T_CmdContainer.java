package de.pririria.pack.eit;

/**
 * Container zum Verschicken von EIT_C_CmdBase z.B. zwischen
 *Dienst und Client.
 * 
 */
public class EIT_T_CmdContainer {
    /**
     * Enthaelt das zu verschickende Kommando.
     */
    public EIT_C_CmdBase eitCommand = null;

    /**
     * Interessiert Rueckgabekommando (dann: true) oder nicht (dann: false))
     */
    public boolean bCallback = true;
    
    /**
     * Konstruktor
     * @param cmd Kommando, welches dann per Verschicken uebertragen werden kann.
     * @param callback True, im Client wird bei diesem Kmmando ein Rueckantwort
     * Ticket erwartet.
     */
    public EIT_T_CmdContainer(EIT_C_CmdBase cmd, boolean callback)
    {
        eitCommand = cmd;
        bCallback = callback;
    }
}
