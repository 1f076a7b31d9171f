package de.pririria.pack.eao;

/**
 * Job, der auf dem errechneten Thread ablaufen wird.
 */
public interface EAO_Thr_SimpleRunnable
{
  /**
   * Starte Job.
   */
  public abstract void runJob()  throws Exception;
}
