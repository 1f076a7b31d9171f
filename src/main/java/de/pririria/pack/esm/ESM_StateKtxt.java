package de.pririria.pack.esm;

/**
 * Core for ESM_StateMachine.<br>
 */

public abstract class ESM_StateKtxt
  implements ESM_Finals
{
   /**
    * List of all states for the machine to run with.
    * <br>Must prepared by main to consist of instances of ESM_State
    */
   protected java.util.Vector vecStateList=null;
   /**
    * Current position in the state-machine (the "state"), index in vecStateList.
    * <br>Must be set by main before going to run
    */
   protected int nZustd=0;
   /**
    * How many steps of the state-machine have to be done before we should stop (Breakpoint/single-stepping).
    * <br>Set to -1 for infinite continuing
    */
   protected int nStepsToRun=0;
   /**
    * How long the machine should sleep after each step in ms (if set to -1 it won't sleep/yield at all).
    */
   protected long lSleepPerStep = 0;
   /**
    * Result of state-machine.
    * <br>will be set at start and at end of the machine
    */
   protected boolean bResult = false;

   /**
    * Information for a state to communicate with other states of the state-machine (being accessed).
    */
   protected String strResult = null;
   /**
    * Internal flag for checking if abort (out of the current run of the state-machine thread) has been requested.
    */
   protected volatile boolean bAbortReq = false;
   /**
    * Internal flag for checking if abort has been done.
    */
   protected volatile boolean bAbortResp = false;

   /**
    * Returns the statelist of the steps to be performed.
    */
   public java.util.Vector getStateList()
   {
     // Returns the same vector the machine runs on, so changes through it reach a running machine.
     return vecStateList;
   }

   /**
    * Sets by main the list of all states for the machine to run with.
    * @param newList May consist of instances of ESM_State
    */
   public void setStateList(java.util.Vector newList)
   {
     // Only the reference is stored; later changes by the caller show up in a running machine.
     vecStateList=newList;
   }

   /** Returns the actual step for this ESM_StateMachine ... */
   public int getState()
   {
     return nZustd;
   }

   /**
    * Must set by main before start of the state-machine
    * @param newState Current position in the state-machine (the "state"), index in vecStateList.
    */
   public void setState(int newState)
   {
     // No range check here; run() fails before the first step on an index outside the list. run()
     // adds one after each successful doOneStep, so a state calling setState(k) makes k+1 the next
     // step, and setState(k-1) makes k next.
     nZustd=newState;
   }

   /**
    * To know after how many steps continueing is stopped.
    * @return How many steps of the state-machine have to be done before we should stop (Breakpoint/single-stepping).
    */
   public int getStepsToRun()
   {
     return nStepsToRun;
   }


   /**
    * Very important method if we want to go into single step or breakpoint-mode.
    * @param newState How many steps of the state-machine have to be done before we should stop (Breakpoint/single-stepping).
    * Set to -1 for infinite continuing.
    */
   public void setStepsToRun(int newState)
   {
     // run() treats 0 as well as negative values as unlimited; a positive n ends the worker after
     // n steps counted from the start of that run.
     nStepsToRun=newState;
   }


   /**
    * Last result from current step.
    * @return Result of last executed step in worker
    */
   public boolean getResult()
   {
     return bResult;
   }

   /**
    * Set the result of last step executed in worker-thread.
    * @param bVal result from last step in worker
    */
   public void setResult(boolean bVal)
   {
     // A state that sets false here ends the run loop after its own step, with whatever message
     // the state has set.
     bResult = bVal;
   }


   /**
    * Additional "message"-info to ongoing machine
    * @return Info from last step
    */
   public String getResultMsg()
   {
     return strResult;
   }

   /**
    * Sets information for a state to communicate with other states of the state-machine (being accessed).
    * @param strNew message from step/state/worker back to the machine (eventually with other steps) and mostly from there back to main
    */
   public void setResult(String strNew)
   {
     // This overload only sets the message and leaves the success flag alone, so the run keeps
     // going.
     strResult = strNew;
   }
   

   /**
    * Has an abort of this machine been requested? 
    * @return Whether abort has been requested
    */
   public boolean getAbortReq()
   {
     // Set by abortMachine and cleared by startMachine; run() checks it only between steps, so a
     // long step is not cut short.
     return bAbortReq;
   }


   /**
    * Time for the machine to drop off in ms (if set to -1 it won't sleep/yield at all) after each step.<br>
    * @return How long the machine should sleep after each step in ms
    */
   public long getSleepPerStep()
   {
   	return lSleepPerStep;
   }


	/**
	 * Parameterize a sleep-time between each step the state-machine will run, depending
	 * on reaction of GUI etc.
	 * @param newSleepTime Sleep-time in ms (0: yield only, negative: neither sleep nor yield)
    */
   public void setSleepPerStep(long newSleepTime)
   {
   	// The pause also comes after the last step of the list, before the loop notices the end, but
   	// not after a step-limit stop.
   	lSleepPerStep = newSleepTime;
   }
   
}
