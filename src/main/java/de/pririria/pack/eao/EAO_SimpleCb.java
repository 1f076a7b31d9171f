package de.pririria.pack.eao;

/**
 * Minimal interface for threaded or non-threaded callback facility used when splitting classes into a runner and a processor.
 *
 *
 */
public interface EAO_SimpleCb {

/**
 * CB method intended to be called from a runner.
 *
 * @param   objToProcess        the parameter coming from the runner.
 *
 * @return  The processed parameter, for further use by the runner.
 *
 * @throws	Exception			when the object fails to run properly.
 */
    public Object runCallback (Object objToProcess)
    throws Exception;

} // interface EAO_SimpleCb
