package de.pririria.pack.esm;

/**
 * Interface for the construction of an ordered list of "states" to setup
 * a state-machine by using ESM_StateMachine. This is the model of a so called
 * "flat"-state-machine.<br>
 * While running an instance of this interface may change the current step of the
 * state-machine the instance has been called from.<br>
 */

public interface ESM_State
{
  /**
   * Performs the next performing step of the state-machine.
   * @param core The state-machine core this instance of ESM_State has been called for;
   * finally look around at ESM_StateMachine for usable stuff ...
   *
   * @return Feedback for the log-stream (if active) or ""
   * 
   * @throws Exception With message detailing this as a problem had been found
   */
  public String doOneStep(ESM_StateKtxt core) throws Exception;
}
