package de.pririria.pack.esm;

/**
 * State-machine running in a thread ... ;-)<br>
 * <br>
 * @see #getResult
 */
public class ESM_StateMachine
   extends ESM_StateKtxt
   implements Runnable
{
  /**
   * Own thread in which run() will be running to proceed the tasks.
   */
  private Thread thrWorker = null; 

  /**
   * Sleeptime when stopping the machine.
   */
  private final static int N_SLEEP_ABO = 250;

   /**
    * Streem for all steps done to log.
    */
   private java.io.DataOutputStream logStream = null;


  /**
   * Strings to display some in GUI (e.g.) ...
   */
  private static final String ERR_PARAMETER = "ESM_StateMachine.STR.0001_StartParameter";
  /**
   * These are resource keys, not display text; getResultMsg and ESM_Exception.getMessage hand them
   * back as they are.
   */
  private static final String ERR_ABO_DONE = "ESM_StateMachine.STR.0002_AbortDone";
  private static final String ERR_ABO_NOTHRD = "ESM_StateMachine.STR.0003_AbortNoThread";
  /**
   * run() appends " -> " and the failing state's exception message to this key.
   */
  private static final String ERR_FROM_STATE = "ESM_StateMachine.STR.0004_LastResultFromState";
  
  /**
   * Constructor.
   */
  public ESM_StateMachine()
  { super();
  }


  /**
   * Constructor. 
   * @param vec All states of machine (must consist of ESM_State)
   */
  public ESM_StateMachine(java.util.Vector vec)
  { super();
    vecStateList = vec;
  }


  /**
   * Constructor.
   * @param vec All states of machine (must consist of ESM_State) 
   * @param nSteps2Run Steps after which the run shall end  
   */
  public ESM_StateMachine(java.util.Vector vec, int nSteps2Run)
  { super();
    vecStateList = vec;
    // A positive value stops each run after that many steps; 0 or negative runs until the list
    // ends.
    nStepsToRun = nSteps2Run;
  }
  /**
   * @return Stream to which the steps done in the machine will be logged
   */
  public java.io.DataOutputStream getLogStream()
  {
    return logStream;
  }
  
  /**
   *  Sets a new outputstream for the steps done in the machine.
   *  @param newLog new "logger"
   */
  public void setLogStream(java.io.DataOutputStream newLog)
  {
    logStream = newLog;
  }
  
  /**
   * Returns the result (success?) of the last run or the current run.
   * According to that there may be more information delivered by 
   * getResultMsg().
   * @return Result of last executed step
   * @see #getResultMsg
   */
  public boolean getResult()
  {
    return bResult;
  }



  /**
   * Message for result from last running/or new result of current running
    * @return Message if result of getResult was <code>false</code> ...
   */
  public String getResultMsg()
  {
    return strResult;
  }


  /**
   * Start the state-machine.
   * @param nStart State from which the machine should start
   * @throws Exception If some problem had been found
   */
   public void startMachine(int nStart)
     throws Exception
   {
     // Reset before the worker starts, so main reads success with no message until a state or
     // run() changes them.
     nZustd = nStart;
     bResult = true;
     strResult = null;
     bAbortReq = false;      // new run -> earlier abort-request obsolete
     bAbortResp = false;
     // A Thread can only be started once, so a finished worker is replaced by a new one.
     if ((null == thrWorker) || !thrWorker.isAlive())
      thrWorker = new Thread(this);
     thrWorker.start();
   }


   /**
    * Force the state-machine to stop.
    * @param lTimeout Maximum time allowed for the stopping of the machine.
    * @return Whether stopping of machine has been successfull
    * @throws Exception If some problem had been found
    */
   public boolean abortMachine(long lTimeout)
     throws Exception
   {
     if (null == thrWorker)
     {
       // Only an instance whose startMachine has been called has a worker to signal.
       throw new ESM_Exception(ERR_ABO_NOTHRD);
     }
     // The response is cleared before the request so an earlier true cannot end this wait at once.
     bAbortResp = false;
     bAbortReq = true;

     // Wait for worker to abort ...
     long lBegTime = System.currentTimeMillis();
     // Polls every N_SLEEP_ABO ms, so the wait can overrun; e.g. a timeout of 600 ends at the
     // check after 750 ms. A timeout of 0 or less returns at once.
     while ( (lTimeout > (System.currentTimeMillis()-lBegTime))
     && (!bAbortResp) )
     {
        Thread.sleep(N_SLEEP_ABO);
     }
     // A run that ended normally or by step limit never sets the response, so aborting a finished
     // machine waits out the timeout and returns false.
     return bAbortResp;
   }

   
   /**
    * Is the state-machine still running and able to receive more steps.
    * @return True if there is a current thread running for the state-machine
    * @throws Exception If some problem had been found
    */
   public boolean isRunning()
   throws java.lang.Exception
   { if (null == thrWorker)
     {
       return false;
     }
     return thrWorker.isAlive();
   }

/**
   * Runner running the states at ESM-state-machine ...
   */
   public void run()
   {
    if ( (null == vecStateList)
    || (0 > nZustd)
    || (nZustd >= vecStateList.size()) )
    {
     // An invalid list or start index ends the run before any step, with no abort response set.
     bResult = false;
     strResult = ERR_PARAMETER;
     return;
    }  /* End of checking parameter */


    int nSteps = 0; // Number of steps done so far in this run

   /**
    * Loop controlled by:
    * =================== 
    * (a) Failure/Result from a state .
    * (b) End of state-table.
    * (c) Abort-request from main.
    */
    while ( ( bResult  )
    && (!bAbortReq)
    && (null != vecStateList)
    && (0 <= nZustd)
    && (nZustd < vecStateList.size()))
    {

      // State machine: execute one step and look for result
      try
      {
        // Every element must implement ESM_State; any other object throws ClassCastException,
        // which the catch below turns into a failed run.
        String strMsg = ((ESM_State)vecStateList.elementAt(nZustd)).doOneStep(this);
        if (null != logStream)
        {
            // writeBytes keeps only the low eight bits of each char. An IOException here is caught
            // like a step failure, after the step ran and before the index moves on.
            logStream.writeBytes("###> "+nZustd+", Message: "+strMsg+"\n");
        }
        // Advanced after the step, so a jump a state sets with setState lands one past its target.
        ++nZustd;
      }
      catch (java.lang.Exception e)
      { e.printStackTrace();
        bResult = false;
        strResult = ERR_FROM_STATE+" -> "+e.getMessage();

        // Can't go any further -> abort
        bAbortResp = true;
        // A failed step also sets the abort response, so a concurrent abortMachine returns true.
        return;
      } /* End of check result */


      // Perhaps we have to stop because of a breakpoint?
      if (0 < nStepsToRun)
      { ++nSteps;
        // Counts this run only: a limit of 3 starting at state 2 runs states 2, 3 and 4, leaves
        // the index at 5 and bResult true.
        if (nSteps >= nStepsToRun)
        { return;
        }
      } /* End of breakpoint-checking */
      
      // Perhaps we have to drop down/sleep for a while?
      if (0 <= lSleepPerStep)
      {
      	if (0 == lSleepPerStep)	
        {
        	Thread.yield();
        }	
      	else
        {
          try
          {
            // An interrupt only ends this pause early; the loop carries on.
            Thread.sleep(lSleepPerStep);
          }
          catch (Exception e)
          {}
        }	
      } /* End of sleep/yield */


    } /* End of running through steps */



   // Machine ended because of abort-request?
   if (bAbortReq)
   { // Set flag for abort-response and report that by result
     bAbortResp = true;
     // Cleared so getResult tells an abort apart from a normal end, where it stays true.
     bResult = false;
     strResult = ERR_ABO_DONE;
     return;
   } /* End of running through table */

   // Machine ended because of ending of interpreter-"code" ...
   return;
  } // end of run()
}
