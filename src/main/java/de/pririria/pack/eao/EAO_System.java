package de.pririria.pack.eao;

/**
 * Utility methods to the System class.
 *
 * In particular, it can be used to print out messages to the system output.
 *
 * This class ist mainly used to either prevent that somebody makes use
 * of <b>System.out.println (...)</b> and such, or if so,
 * to delay the actual writing to the System`s output stream,
 * in order for the program to work with minimal delays due to printing output.
 *
 *  
 */
public class EAO_System extends EAO_Thr_SimpleAdapter {
public static final String STR_DEFAULT_THR_NAME    = "EAO_System";
public static final int        N_STRBUF_SIZE        = 1000;         // size of system output buffer
public static final String STR_PATH_SEPARATOR = System.getProperty     ( "path.separator");
public static final String STR_FILE_SEPARATOR = System.getProperty     ( "file.separator");
public static final String STR_FEXT_SEPARATOR = ".";

public static String strSysThreadName = STR_DEFAULT_THR_NAME; // name of the output thread


private static EAO_System eaoSysThread = null; // the object that handles printing asynchron
/**
 * Shared ring buffer of 1000 lines; nStrBufIndices holds the two positions EAO_Toolkit's ring
 * functions keep for it.
 */
private static String[]        strBufSysOut = new String [N_STRBUF_SIZE];
private static int[]            nStrBufIndices = new int [2];


/**
 * All messages with level lower than nDebLevel will be printed to the EAO_System`s output device.
 *
 * @see EAO_System#toDebug (int, String)
 *
 * @see #println (String)
 */
    public static int nDebLevel = 1;


/**
 * Print out information on System.out.
 *
 * The String will be printed to the System.out, given that the specified level lower than nDebLevel.
 *
 * @param   nLevel      denotes the level of the printed message, only printed if {@code <} nDebLevel
 * @param   strToShow   the String to print out to System.out
 */
    public static void toDebug (final int nLevel, final String strToShow) {

        // Null and empty strings are dropped here, while println prints a resource text for null.
        if ((strToShow == null) || (strToShow.length() < 1)) {
            return;
        }

        // check level
        if (nLevel < nDebLevel) {
            // With the default nDebLevel of 1, only level 0 and negative levels are printed.
            println (strToShow);
        }


    } // toDebug


/**
 * Print out information to the asynchron EAO_System`s System.out writing thread.
 *
 * This method starts the internal output thread always, before getting to process the call.
 *
 * @param   strToPrint   the String to print out to System.out
 */
public static void println (final String strToPrint) {

    String strCopyToPrint;

        if (strToPrint == null) {
            // A null argument still prints a line, using this resource text.
            strCopyToPrint = EAO_ResTexte.getStringMw ("EAO_System.STR.Println_Null");
        } else {
            strCopyToPrint = new String (strToPrint);
        }

        // start the runnable if we need to
        startPrvRunner();

        // The runner is started before queuing, so the first message already has a consumer.
        try {
            EAO_Toolkit.addRingBufObj (strBufSysOut, nStrBufIndices, strCopyToPrint, true);
        } catch (final Exception e) {
            e.printStackTrace ();
        }

} // println


public void runJob ()
throws Exception {

    // bDone is never set, so the loop ends only by an exception, such as an interrupt during
    // sleep.
    boolean bDone = false;

    String    strSysOut;

        while (!bDone) {

            strSysOut = (String)EAO_Toolkit.removeRingBufObj (strBufSysOut, nStrBufIndices);

            if (strSysOut != null) {

                System.out.println (strSysOut);

            } else {

                // The runner waits 50 ms only when the buffer is empty, so queued lines are
                // written one after another without delay.
                Thread.sleep (50);

            }

        } // while

} // runJob


/**
 * Ensure that the private runner is running.
 *
 * Call method startRunner if necessary.
 */
private static synchronized void startPrvRunner () {

        // A stopped runner is replaced by a new instance and thread; the old instance is no longer
        // referenced.
        if ((eaoSysThread == null) || (!(eaoSysThread.isRunning()))) {          // make up some runnable

            eaoSysThread = new EAO_System ();

            eaoSysThread.setStrThreadName (strSysThreadName);
            eaoSysThread.startRunner (null, null, null, false);

        } // if

} // startPrvRunner

} // class EAO_System
