package de.pririria.pack.eao;

/**
 * Minimal interface for threaded runner used when splitting classes into a runner and a processor.
 *
 *
 */
public interface EAO_SimpleThr
extends	java.lang.Runnable,
		EAO_Abort,
		EAO_Thr_SimpleRunnable
{

/**
 * Start or restart the runner in its own thread.
 *
 * @param   eaoCb				callback facility for the runner.
 * @param   objCbParam			the parameter used when the callback is requested.
 * @param   aboRequester		the object acting as controller of the runner.
 * @param   bDaemon				flag setting of the thread daemon flag.
 *
 * @return  The flag set after any restart of thread
 */
	public boolean startRunner (EAO_SimpleCb eaoCb, Object objCbParam, EAO_Abort aboRequester, boolean bDaemon);

/**
 * After the runner ran his task, it can install any exception that happened in its running method.
 *
 * @return  the Exception that occurred during the last run, or null.
 */
	public Exception getEResult ();


/**
 * Test, if the runner is running.
 *
 * @return  true if running, false if not.
 */
	public boolean isRunning ();

} // interface EAO_SimpleThr
