/*
 * Runs a KCS_Ifa_BasicRunner job on its own thread, keeping its result string and a done flag for
 * callers to poll. Stopping is cooperative: abort raises a shared flag that the job is expected to
 * check.
 */
package de.aldavel.apps.koala.comserv;

public class KCS_Thr_BasicRunner extends Thread {

    private KCS_KoKo kcsKtxt = null;
    private KCS_Ifa_BasicRunner ifaBasicRunner = null;
    private String strResult = null;
    private long lSleep = L_SLEEP;
    /**
     * One-element array passed to runJob, so the job sees the flag that abort sets later.
     */
    private boolean [] bAbort = new boolean [1];
    private volatile boolean bStarted = false;
    private volatile boolean bDone = false;
    
    private final static long L_SLEEP = 50L;
    
    /**
     * Starts the thread and blocks, polling every 50 ms, until run has begun, so an abort right
     * after construction finds a started runner.
     */
    public KCS_Thr_BasicRunner ( KCS_KoKo kcsKtxt, KCS_Ifa_BasicRunner ifaCallback ) {
        this.kcsKtxt = kcsKtxt;
        this.ifaBasicRunner = ifaCallback;
        this.start();
		try { // check Start	
			while ( bStarted == false ) Thread.sleep( L_SLEEP );
			}
		catch ( Exception e ) {}
        }

    
    public String getStrResult () { return strResult; }
    
    public boolean getBDone () { return bDone; }
    
    /**
     * Returns true at once if the thread is no longer alive or not started; otherwise it raises
     * the flag and, if asked, polls every 50 ms until the job returns, then reports bDone.
     */
    public boolean abort ( boolean bWaitUntilDone ) { 
        if ( isAlive() && ( bStarted == true ) ) {
            bAbort[0] = true; 
            if ( bWaitUntilDone ) {
                try { while ( bDone == false ) Thread.sleep( L_SLEEP ); }
                catch ( Exception e ) {}
                }
            return bDone; 
            }
        else { return true; }
        }
    
    public void run () { 
        bStarted = true;
        strResult = ifaBasicRunner.runJob ( bAbort, lSleep );
        bDone = true;
        }
    }
