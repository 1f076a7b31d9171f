package de.aldavel.apps.koala.comserv;

/** 
 * Schnittstelle für Jobs, die von einem {@link KCS_Thr_BasicRunner} ausgeführt werden.
 */
public interface KCS_Ifa_BasicRunner
{
    /** 
     * <b>RUNNER-Job ausführen</b>
     *
     * @param abSuspend - Steuer-Flags des Runners
     * @param lForceDelayMsec - Verzögerung in Millisekunden
     * @return textuelle Zusammenfassung des Jobs
     */
    abstract public String runJob(boolean[] abSuspend, long lForceDelayMsec);
    
}
