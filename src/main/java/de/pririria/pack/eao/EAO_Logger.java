package de.pririria.pack.eao;

import java.io.FileOutputStream;

/**
 * Utility class used for logging purposes.
 *
 * It Can be used to print out messages to the system output,
 * and it can be used to dump system data to files.
 */
public class EAO_Logger {

/**
 * Variable of what level debug messages have to stay below in order to be logged.
 *
 * If an entry's level is lower than this level, then it will be printed,
 * else not.
 *
 * This variable can be referenced and set directly.
 */
    public static int nDebugLevel = 0;

/**
 * Add a message to the debug output.
 *
 * The message gets prepended a timestamp of the current system time.
 *
 * @param   strMessage  the message to add.
 */
    public static void addDebMsg (final String strMessage) {

        // A null message is dropped silently and never printed as text.
        if (strMessage == null) {
            return;
        }

        // Every line has the form "<timestamp> --- <message>", e.g. a message "started" becomes
        // the formatted time, then " --- started".
        final String strTemp = new StringBuffer (
            String.valueOf (EAO_TimeHelper.getEaoLocBySysTime().getStrTimestampFormatted()))
            .append  (" --- ") .append (strMessage)
            .toString             ();

        // Printing goes through EAO_System.println, which queues the line for the output thread,
        // so it shows up a little after this call returns.
        EAO_System.println (strTemp);

    } // addDebMsg


/**
 * Add a message to the debug output, depending on a message's level.
 *
 * If the level is lower than the setting of nDebugLevel is,
 * then the message is printed out:
 * <PRE>[level&lt;nDebugLevel]</PRE>
 *
 * If the level is equal or higher, then it is ignored.
 * This means in particular, if <code>nDebugLevel</code> is <i>zero (0)</i>,
 * then even <i>zero</i>-level debug messages will not get printed,
 * and nothing is printed at all.
 *
 * @param   nLevel      the level at given message is present.
 * @param   strMessage  the message to print.
 */
    public static void addDebMsg (final int nLevel, final String strMessage) {

        // The level is checked before anything else, so filtered calls build no strings. With
        // nDebugLevel 3, levels 0 to 2 print; with the default 0, no non-negative level prints.
        if (nLevel >= nDebugLevel) {
            return;
        }

        if (strMessage == null) {
            return;
        }

        addDebMsg (strMessage);

    } // addDebMsg


/**
 * Add a message to the debug output, depending on a message's level.
 *
 * If the level is lower that the setting of <code>nDebugLevel</code> is,
 * then additional information is prepended:
 * <PRE>&nbsp;&nbsp;&nbsp;&nbsp;[someString]</PRE>
 *
 * @param   nLevel      the level at given message is present.
 * @param   strIntro    an introductory string to print in front of the message.
 * @param   strMessage  the message to print.
 */
    public static void addDebMsg (final int nLevel, final String strIntro, final String strMessage) {

        if (nLevel >= nDebugLevel) {
            return;
        }

        if (strMessage == null) {
            return;
        }

        String strTemp = strMessage;

        // A null intro leaves the message bare; otherwise "Net" and "connected" give "[Net]
        // connected".
        if (strIntro != null) {
            strTemp = new StringBuffer ("[") .append (strIntro) .append ("] ") .append (strMessage) .toString ();
        }

        addDebMsg (strTemp);

    } // addDebMsg


/**
 * Add a message to the debug output, depending on a message's level.
 *
 * If the level is lower that the setting of <code>nDebugLevel</code> is,
 * then additional information is appended:
 * <PRE>&nbsp;&nbsp;&nbsp;&nbsp;--&gt; boolVal</PRE>
 *
 * @param   nLevel      the level at given message is present.
 * @param   strMessage  the message to show.
 * @param   bValue      the value to display as String.
 */
    public static void addDebMsg (final int nLevel, final String strMessage, final boolean bValue) {

        // Output is e.g. "ready --> true".
        if (nLevel >= nDebugLevel) { return; }
        if (strMessage             == null     ) { return; }

        final String strTemp = new StringBuffer (
              strMessage ) .append           (" --> ")
            .append     (Boolean.toString (bValue))
            .toString   ();

        addDebMsg (strTemp);

    } // addDebMsg


    /**
     * There is no level check here, so the suffix is always built; the three-argument overload it
     * calls does the filtering and adds the intro.
     */
    public static void addDebMsg (final int nLevel, final String strIntro, final String strMessage, final boolean bValue) {

        // StringBuffer(null) would throw, so the null check has to come before the buffer is
        // built.
        if (strMessage == null) { return; }

        final String strTemp = new StringBuffer (
              strMessage ) .append           (" --> ")
            .append     (Boolean.toString (bValue))
            .toString   ();

        addDebMsg (nLevel, strIntro, strTemp);

    } // addDebMsg


/**
 * Add a message to the debug output, depending on a message's level.
 *
 * If the level is lower that the setting of <code>nDebugLevel</code> is,
 * then additional information is appended:
 * <PRE>&nbsp;&nbsp;&nbsp;&nbsp;--&gt; 0x008 <=> 8</PRE>
 *
 * @param   nLevel      the level at given message is present.
 * @param   strMessage  the message to show.
 * @param   nValue      the value to display as 0x hex and ordinary integer.
 */
    public static void addDebMsg (final int nLevel, final String strMessage, final int nValue) {

        if (nLevel >= nDebugLevel) { return; }
        if (strMessage             == null     ) { return; }

        // With message "len" and value 255 this gives "len --> 0x", then toHexString's text for
        // 255, then " <=> 255".
        final String strTemp = new StringBuffer (
              strMessage                  ) .append ( " --> 0x" )
            .append     (EAO_String.toHexString (nValue)          )
            .append     (" <=> "                                   )
            .append     (Integer.toString       (nValue)           )
            .toString   ();

        addDebMsg (strTemp);

    } // addDebMsg


    public static void addDebMsg (final int nLevel, final String strIntro, final String strMessage, final int nValue) {

        if (strMessage == null) { return; }

        final String strTemp = new StringBuffer (
              strMessage                  ) .append ( " --> 0x" )
            .append     (EAO_String.toHexString (nValue)          )
            .append     (" <=> "                                   )
            .append     (Integer.toString       (nValue)           )
            .toString   ();

        addDebMsg (nLevel, strIntro, strTemp);

    } // addDebMsg


/**
 * Add a message to the debug output, depending on a message's level.
 *
 * If the level is lower that the setting of <code>nDebugLevel</code> is,
 * then additional information is appended:
 * <PRE>&nbsp;&nbsp;&nbsp;&nbsp;--&gt; 0x008 <=> 8</PRE>
 *
 * @param   nLevel      the level at given message is present.
 * @param   strMessage  the message to show.
 * @param   lValue      the value to display as 0x hex and ordinary long int.
 */
    public static void addDebMsg (final int nLevel, final String strMessage, final long lValue) {

        if (nLevel >= nDebugLevel) { return; }
        if (strMessage             == null     ) { return; }

        // A separate overload so the decimal part keeps all 64 bits, e.g. 4294967296 prints as
        // "<=> 4294967296" and is not cut to int.
        final String strTemp = new StringBuffer (
              strMessage         ) .append ( " --> 0x" )
            .append     (EAO_String.toHexString (lValue ))
            .append     (" <=> "                         )
            .append     (Long      .toString    (lValue ))
            .toString   ();

        addDebMsg (strTemp);

    } // addDebMsg


    public static void addDebMsg (final int nLevel, final String strIntro, final String strMessage, final long lValue) {

        if (strMessage == null) { return; }

        final String strTemp = new StringBuffer (
              strMessage         ) .append ( " --> 0x" )
            .append     (EAO_String.toHexString (lValue ))
            .append     (" <=> "                         )
            .append     (Long      .toString    (lValue ))
            .toString   ();

        addDebMsg (nLevel, strIntro, strTemp);

    } // addDebMsg


    public static void addDebMsg (final int nLevel, final String strMessage, final double dValue) {

        if (nLevel >= nDebugLevel) { return; }
        if (strMessage == null) { return; }

        // Output is e.g. "ratio --> 0.5"; Double.toString writes "NaN" or "Infinity" for those
        // values.
        final String strTemp = new StringBuffer (
              strMessage       ) .append (" --> ")
            .append     (Double.toString (dValue))
            .toString   ();

        addDebMsg (strTemp);

    } // addDebMsg


    public static void addDebMsg (final int nLevel, final String strIntro, final String strMessage, final double dValue) {

        if (strMessage == null) { return; }

        final String strTemp = new StringBuffer (
              strMessage       ) .append (" --> ")
            .append     (Double.toString (dValue))
            .toString   ();

        addDebMsg (nLevel, strIntro, strTemp);

    } // addDebMsg


    public static void addDebMsg (final int nLevel, final String strMessage, final float fValue) {

        if (nLevel >= nDebugLevel) { return; }
        if (strMessage             == null     ) { return; }

        final String strTemp = new StringBuffer (
              strMessage      ) .append (" --> ")
            .append     (Float.toString (fValue))
            .toString   ();

        addDebMsg (strTemp);

    } // addDebMsg


    public static void addDebMsg (final int nLevel, final String strIntro, final String strMessage, final float fValue) {

        if (strMessage == null) { return; }

        final String strTemp = new StringBuffer (
              strMessage      ) .append (" --> ")
            .append     (Float.toString (fValue))
            .toString   ();

        addDebMsg (nLevel, strIntro, strTemp);

    } // addDebMsg


/**
 * Write debug content to a debug file.
 *
 * The constructed name will consist of the given intro String
 * plus a time stamp expressed in hexadecimals of milliseconds,
 * plus the given filename extension.
 *
 * The created file will be stored relative to the currently active directory.
 * Errors get printed out through <code>addDebMsg(...)</code>.
 *
 * @param   strFnameIntro the intro part of the to build filename -- defaults to a resource text if null.
 * @param   strFnameExt   the extension to use as suffix of the filename -- defaults to the binary or text extension resource if null.
 * @param   objDebContent the content to write, also used to make a difference between textual or binary output.
 *
 * @return  <code>The name</code> of the new file, or null on failure.
 */
    public static String newDebFile (String strFnameIntro, final String strFnameExt, final Object objDebContent) {

        // Null content is rejected before any name is built, and the caller gets null.
        if (objDebContent == null) {
            addDebMsg (EAO_ResTexte.getStringMw ("EAO_Logger.STR.ErrNewDebFileNoContent"));
            return null;
        }

    String strExt;      // extension part of name


        if (strFnameIntro == null) {
            strFnameIntro = EAO_ResTexte.getStringMw ("EAO_Logger.STR.DefaultFnameIntro");
        }


        if (strFnameExt == null) {

            // Only an exact byte[] gets the binary extension; a String or any other object gets
            // the text extension.
            if (byte[].class == objDebContent.getClass()) {
                strExt = EAO_ResTexte.getStringMw ("EAO_Logger.STR.DefaultExtensionBIN");
            } else {
                strExt = EAO_ResTexte.getStringMw ("EAO_Logger.STR.DefaultExtensionTXT");
            }

        } else {                                        // there IS an extension

            strExt = strFnameExt;

        }


    // No separator is inserted: intro "dump_", time 0x1A2B ms and ext ".txt" give "dump_" + hex +
    // ".txt", so the extension must carry its own dot. Two calls within the same millisecond
    // produce the same name, and the second write replaces the first.
    String strDebFname = new StringBuffer (
              strFnameIntro                ) .append (
            EAO_String.toHexString (System.currentTimeMillis())) .append (
              strExt                                            )
            .toString ();

        return newDebFile (strDebFname, objDebContent);

    } // newDebFile


/**
 * Convenience method for to write debug content to a debug file with extension related to given filename.
 *
 * If both the filename and the extension are given, the extension either replaces
 * the extension of the filename, or is appended to it.
 * Else the time stamp based variant is used.
 *
 * @param   strFname            the filename to start from.
 * @param   strFnameNewExt      the extension to use as suffix of the filename.
 * @param   objDebContent       the content to write, also used to make a difference between textual or binary output.
 * @param   bReplaceExtension   a flag that tells if the extension shall replace the filename's extension (append if false).
 *
 * @return  <code>The name</code> of the new file, or null on failure.
 */
    public static String newDebFile (final String strFname, final String strFnameNewExt, final Object objDebContent, final boolean bReplaceExtension) {

        if ((strFname == null) || (strFnameNewExt == null)) {
            // If either part is null, strFname is used as the intro of a timestamped name, and a
            // null strFname falls back to the default intro.
            return newDebFile (strFname, strFnameNewExt, objDebContent);
        }
 		String strDebFname = null;
        // When appending, "log.txt" and ".bin" give "log.txt.bin".
        if (bReplaceExtension) {
			// replace extension of file strFname
            strDebFname = EAO_String.getStrFilenameWithReplacedExt (strFname, strFnameNewExt);
        } else {
			// strFnameNewExt is assumed to contain possible number suffixes etc.
            strDebFname = new StringBuffer (strFname) .append (strFnameNewExt) .toString ();
        }

		// This name has no timestamp, so FileOutputStream truncates any existing file with the
		// same name.
		return newDebFile (strDebFname, objDebContent);

    } // newDebFile


/**
 * Write debug content to a debug file.
 *
 * The created file will be stored relative to the currently active directory.
 * Errors get printed out through <code>addDebMsg(...)</code>.
 *
 * If null is given as filename, then the current time stamp expressed
 * in hexadecimals of milliseconds is used, plus the binary or text extension resource.
 *
 * @param   strDebFname   the name of the to create file.
 * @param   objDebContent the content to write, also used to make a difference between textual or binary output.
 *
 * @return  <code>The name</code> of the new file, or null on failure.
 */
    public static String newDebFile (String strDebFname, final Object objDebContent) {

        if (objDebContent == null) {
            addDebMsg (EAO_ResTexte.getStringMw ("EAO_Logger.STR.ErrNewDebFileNoContent"));
            return null;
        }


        // get filename if not present already
    String strTemp;

        // Without a name there is no intro: the name is only the hex millisecond time plus the
        // default extension.
        if (strDebFname == null) {

            if (byte[].class == objDebContent.getClass()) {

                strTemp = new StringBuffer (
                          EAO_String.toHexString (System.currentTimeMillis()))
                        .append              (EAO_ResTexte.
                          getStringMw        ("EAO_Logger.STR.DefaultExtensionBIN"))
                        .toString            ();

            } else {

                strTemp = new StringBuffer (
                          EAO_String.toHexString (System.currentTimeMillis()))
                        .append              (EAO_ResTexte.
                          getStringMw        ("EAO_Logger.STR.DefaultExtensionTXT"))
                        .toString            ();
            }     // if else

            // make filename from scratch
            strDebFname = strTemp;
        }     // if


    FileOutputStream fos = null;

        try {

            // open output stream, write to file
            fos = new FileOutputStream (strDebFname);

            // convert into bytes
            if (String.class == objDebContent.getClass()) {
                // getBytes uses the platform default charset, so the bytes for non-ASCII text
                // depend on the platform.
                fos.write (((String) objDebContent).getBytes());
            // if is string
            } else {
                if (byte[].class == objDebContent.getClass()) {
                    fos.write ((byte [])objDebContent);
                // if is byte array
                } else {
                    // Any other object is written as its toString text, with the same charset
                    // rule.
                    fos.write (objDebContent.toString().getBytes());
                }
            }     // if else

            // Close sits inside the try, so a failing close is reported and also makes the method
            // return null.
            fos.close ();

        } catch (final Exception e) {

            addDebMsg (
                EAO_String.getStrErrorMsg (
                    EAO_ResTexte.getStringMw ("EAO_Logger.STR.ErrNewDebFileWriting"),
                    e));
            // Null signals failure, though the file may already exist, empty or partly written.
            strDebFname = null;

            if (fos != null) {

                // An error on this second close is only printed; the result stays null.
                try { fos.close (); } catch (final Exception ex) { ex.printStackTrace (); }

            }     // if

        }     // catch


        return strDebFname;

    } // newDebFile


} // class EAO_Logger
