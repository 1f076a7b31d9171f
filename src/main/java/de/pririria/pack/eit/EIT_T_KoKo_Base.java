package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;

import java.util.Vector;

public class EIT_T_KoKo_Base
implements EIT_Finals
{
    // Ob es ein Test ist
    public boolean bTestMode = false;
    
    // IP-Host
    public String strIptHost = "localhost";
    
    // Welcher Port
    public int nIptPort = 11111;
        
    // Welcher soll-Timeout nach der Schreib/Lies-Aktion
    public int    nSoTimeout = 5000;
    
    /** Pool der Kommandos */
    public EIT_T_PoolOfCmds eitPoolOfCmds = null;   
    
    // Pool der Ziele
    public EIT_T_PoolOfTargetsR eitPoolOfTargetR = null;
    
    /** Wie lange ein Kommando gueltig ist. */
    public int nRequestTimeout = 20000;
    
    /** Wie lange es dauert, bis Kommando abgesetzt wird. */
    public int nReactionTime = 20;
    
    /** Zeitfenster fuer die Reaktion. */
    public int nReactionTimeWindow = 15;   
    
    private Vector vLogger = null;
    
    /**
     * Hinzufuegen von Logabeintraegen.
     * @param objToLog Inhalt.
     * @param nType Typ des Eintrags.
     * @param lTimestamp Zeitstempel, wird bei -1: "System.currentTimeMillis()".
     */
    public void addLogEntry(Object objToLog, int nType, long lTimestamp)
    {
        if ((null == vLogger) || (null == objToLog)) return;
        if (-1 == lTimestamp) lTimestamp = System.currentTimeMillis();
        
        if (String.class == objToLog.getClass())
            objToLog = EIT_ResTexte.getStringMw((String) objToLog);
        
        EAO_LogEntry eaoLe = new EAO_LogEntryHelper(objToLog, lTimestamp);
        eaoLe.setLogEntryType(nType);
        vLogger.add(eaoLe);
    }

    /**
     * holt Vektor zum Loggen von Daten auf der KoKo.<br>
     * @return logger vector
     */
    public Vector getVLogger() {
        return vLogger;
    }

    /**
     * Setzt den neuen Vektor fuer die Logdaten.
     * @param newLogger
     */
    public void setVLogger(Vector newLogger) {
        vLogger = newLogger;
    }
}
