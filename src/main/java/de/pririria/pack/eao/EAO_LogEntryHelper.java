/*
 * Holds one log entry: a timestamp, a payload object and a type code, with child entries kept
 * through the inherited EAO_TreeElement. setObjLogEntry copies String, byte array and String array
 * payloads before storing them. toString tries those same three shapes in turn and otherwise falls
 * back to the payload's own text. The hex dump fields tune how bytes are rendered, and
 * getBadResult reduces a tree of entries to the worst of OK, warning and error.
 */
package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Vector;

// ====================================================
/** EAO_LogEntryHelper ... implementation of EAO_LogEntry <br>
 *  <br>
 */
public class EAO_LogEntryHelper extends EAO_TreeElement implements EAO_LogEntry, Serializable {
// ------------------------------------------------------
   public static final int    N_HEXDUMP_MAXSIZE       = 256;
   public static final int    N_HEXDUMP_LINEMODIFIER  = 16;
   public static final String STR_HEXDUMP_INTRO       = "\n";
   /**
    * Null is passed unchanged to EAO_String.toHexDump as the per-line prefix, and that method
    * decides what null means.
    */
   public static final String STR_HEXDUMP_LINEINTRO   = null;
// ------------------------------------------------------
   //  1. values used by implementation
   protected long    lLogEntryTimestamp         = 0;
   /**
    * Stays false for timestamps taken from the clock or given to a constructor; only
    * setLLogEntryTimestamp and setBLogEntryTimestampAmbiguos change it.
    */
   protected boolean bLogEntryTimestampAmbiguos = false;
   protected Object  objLogEntry                = null;
   protected int     nType                      = EAO_LogEntry.N_TYPE_UNKNOWN;
   // hexdump parameters
   protected int     nHexDumpMaxSize            = N_HEXDUMP_MAXSIZE;
   protected int     nHexDumpLineModifier       = N_HEXDUMP_LINEMODIFIER;
   protected String  strHexDumpIntro            = STR_HEXDUMP_INTRO;
   protected String  strHexDumpLineIntro        = STR_HEXDUMP_LINEINTRO;
   // alternatives
   protected boolean bToStringInclChildren      = false;

// ...................................................
public EAO_LogEntryHelper ()
   {
   lLogEntryTimestamp = System.currentTimeMillis ();
   }
// ...................................................
public EAO_LogEntryHelper (Object objToLog)
   {
   lLogEntryTimestamp = System.currentTimeMillis ();
   objLogEntry = objToLog;
   }
// ...................................................
public EAO_LogEntryHelper (Object objToLog, long lTimestamp)
   {
   lLogEntryTimestamp = lTimestamp;
   objLogEntry = objToLog;
   }
// ...................................................
public Object getObjLogEntry ()
   {
   return (objLogEntry);
   }
// ...................................................
public void setObjLogEntry (Object newObj)
   {
   // A String is copied into a new String. A null or non-String argument throws inside the try, so
   // control falls through to the byte array attempt.
   try { objLogEntry = new String ((String) newObj); return; }
   catch (Exception e) {}

   try
      {
      // The bytes are copied one by one, so later changes to the caller's array do not reach the
      // stored entry.
      byte[]   bytBuf   = new byte[((byte[]) newObj).length];

      for (int n = 0; n < bytBuf.length; n++)
         bytBuf[n] = ((byte[]) newObj)[n];

      objLogEntry = bytBuf;
      return;
      }

   catch (Exception e) {}

   // Reached for anything that is neither a String nor a byte array. If this cast fails too, the
   // object itself is stored, and a null argument ends up stored as null.
   try
      {
      String[]   strBuf   = new String[((String[]) newObj).length];

      for (int n = 0; n < strBuf.length; n++)
         {
         // A null element would make the String constructor throw, so that element is stored as
         // null instead of abandoning the whole copy.
         try
            {strBuf[n]  = new String (((String[]) newObj)[n]);}
         catch (Exception e) {strBuf[n]  = null;}
	     }
      objLogEntry = strBuf;
      return;
      }
   catch (Exception e) {}

   // keep the object itself if no copy could be made
   objLogEntry = newObj;
   }
// ...................................................
public long getLLogEntryTimestamp ()
   {
   return (lLogEntryTimestamp);
   }
// ...................................................
public void setLLogEntryTimestamp (long lNewTimestamp)
   {
   lLogEntryTimestamp      = lNewTimestamp;

   // timestamp was set explicitly, mark it as ambiguous
   bLogEntryTimestampAmbiguos = true;
   }
// ...................................................
public String getStrLogEntryTimestamp ()
   {
   String   strResult = null;
   GregorianCalendar gCal  = new GregorianCalendar ();
   int               n;

   // Uses the default time zone and pads each field to a fixed width; for example, day 5 gives 05,
   // MONTH 0 gives 01 after adding one, and 7 ms gives -007.
   gCal.setTimeInMillis (lLogEntryTimestamp);
   // format: DD.MM.YYYY hh:mm:ss-mmm
   n  = gCal.get (gCal.DAY_OF_MONTH);

   if (n <= 9)
      strResult   = new StringBuffer ("0").append (n).toString ();

   else
      strResult   = new StringBuffer ().append (n).toString ();

   n  = gCal.get (gCal.MONTH) + 1;

   if (n <= 9)
      strResult   = new StringBuffer (String.valueOf (strResult)).append (".0").append (n).toString ();

   else
      strResult   = new StringBuffer (String.valueOf (strResult)).append (".").append (n).toString ();

   n  = gCal.get (gCal.YEAR);
   strResult   = new StringBuffer (String.valueOf (strResult)).append (".").append (n).toString ();

   n  = gCal.get (gCal.HOUR_OF_DAY);

   if (n <= 9)
      strResult   = new StringBuffer (String.valueOf (strResult)).append (" 0").append (n).toString ();

   else
      strResult   = new StringBuffer (String.valueOf (strResult)).append (" ").append (n).toString ();

   n  = gCal.get (gCal.MINUTE);

   if (n <= 9)
      strResult   = new StringBuffer (String.valueOf (strResult)).append (":0").append (n).toString ();

   else
      strResult   = new StringBuffer (String.valueOf (strResult)).append (":").append (n).toString ();

   n  = gCal.get (gCal.SECOND);

   if (n <= 9)
      strResult   = new StringBuffer (String.valueOf (strResult)).append (":0").append (n).toString ();

   else
      strResult   = new StringBuffer (String.valueOf (strResult)).append (":").append (n).toString ();

   n  = gCal.get (gCal.MILLISECOND);

   if (n <= 9)
      strResult   = new StringBuffer (String.valueOf (strResult)).append ("-00").append (n).toString ();

   else if (n <= 99)
      strResult   = new StringBuffer (String.valueOf (strResult)).append ("-0").append (n).toString ();

	else
      strResult   = new StringBuffer (String.valueOf (strResult)).append ("-").append (n).toString ();

   return (strResult);
   }
// ...................................................
public String getStrLogEntry ()
   {
   if (objLogEntry != null)
      return (objLogEntry.toString ());

   return (new String ("NULL"));
   }
// ...................................................
public boolean getBLogEntryTimestampAmbigous ()
   {
   return (bLogEntryTimestampAmbiguos);
   }
// ...................................................
public void setBLogEntryTimestampAmbiguos (boolean bNewState)
   {
   bLogEntryTimestampAmbiguos = bNewState;
   }
// ...................................................
   public int getLogEntryType ()
   {
   return (nType);
   }
// ...................................................
   public void setLogEntryType (int nNewType)
   {
   nType = nNewType;
   }
// ...................................................
   public static int getBadResult (EAO_LogEntry eaoLe)
   {
   // 0..no result, 2..ok, 3..warning, 4..error
   int   nResRoot = 0;

   // Combines the entry's own type with the recursive results of its children, where error beats
   // warning and warning beats OK; every child must be an EAO_LogEntry or the cast throws. For
   // example, a root of type N_TYPE_REMARK with one OK child and one warning child returns 3,
   // while a lone N_TYPE_EXCEPTION entry returns 0.
   if (null == eaoLe)
      return (0);

   nResRoot = eaoLe.getLogEntryType ();
   Vector      vChildren   = eaoLe.getTreeChildren ();

   if (null != vChildren)
   for (int n = 0; n < vChildren.size (); n++)
      {
      EAO_LogEntry   eaoLeChild  = (EAO_LogEntry) vChildren.elementAt (n);
      // check child recursive
      int   nResChild   = EAO_LogEntryHelper.getBadResult (eaoLeChild);

      if (EAO_LogEntry.N_TYPE_ERROR == nResChild)
         nResRoot = nResChild;

      else if (EAO_LogEntry.N_TYPE_WARNING == nResChild)
         {
         if (EAO_LogEntry.N_TYPE_ERROR != nResRoot)
            nResRoot = nResChild;
         }

      else if (EAO_LogEntry.N_TYPE_OK == nResChild)
         {
         // An OK child raises only a root that is not yet warning or error, for example turning an
         // unknown root into OK.
         if ((EAO_LogEntry.N_TYPE_WARNING != nResRoot) && (EAO_LogEntry.N_TYPE_ERROR != nResRoot))
            nResRoot = nResChild;
         }
      }

   // Own types outside OK, warning and error, such as N_TYPE_EXCEPTION or N_TYPE_USR_ACTION,
   // collapse to 0 when no child has raised them.
   if ((EAO_LogEntry.N_TYPE_OK != nResRoot) &&
       (EAO_LogEntry.N_TYPE_WARNING != nResRoot) && (EAO_LogEntry.N_TYPE_ERROR != nResRoot))
      return (0);

   return (nResRoot);
   }
// ...................................................
public String toString ()
   {
   String   strHlp   = null;
   // ---------
   try
      {
      // The renderings are tried in order, and each later cast that succeeds overwrites strHlp; a
      // cast that does not match throws and leaves the earlier text in place.
      strHlp   = new String (getStrLogEntryTimestamp () + ", " + (String) objLogEntry);
      }
   catch (Exception e) {}

   try
      {
      String[] strBuf   = (String[]) objLogEntry;
      strHlp   = getStrLogEntryTimestamp ();

      for (int n = 0; n < strBuf.length; n++)
         strHlp   = new StringBuffer (String.valueOf (strHlp)).append ("\n").append (strBuf[n]).toString ();
      }
   catch (Exception e) {}

   try
      {
      byte[]   bytSrc	= (byte[]) objLogEntry;
      byte[]   bytSrc_Beg, bytSrc_End;
      // Buffers shorter than nHexDumpMaxSize are dumped whole. Otherwise only 1 + max/2 bytes from
      // each end are dumped, so with the default 256 a 300-byte buffer shows bytes 0 to 128 and
      // 171 to 299.
      if (nHexDumpMaxSize > bytSrc.length)
         strHlp   = new String (getStrLogEntryTimestamp ()
			+ strHexDumpIntro
			+ EAO_String.toHexDump (bytSrc, nHexDumpLineModifier, strHexDumpLineIntro));
      else
		 {
         // dump only beginning and end of large buffers
         int	n   = 1 + (nHexDumpMaxSize / 2);
         bytSrc_Beg   = new byte[n];
         bytSrc_End   = new byte[n];
         java.lang.System.arraycopy (bytSrc, 0, bytSrc_Beg, 0, n);
         java.lang.System.arraycopy (bytSrc, bytSrc.length - n, bytSrc_End, 0, n);
         strHlp   = new String (getStrLogEntryTimestamp ()
									+ strHexDumpIntro
									+ EAO_String.toHexDump (bytSrc_Beg, nHexDumpLineModifier, strHexDumpLineIntro)
									+ " ... "
									+ EAO_String.toHexDump (bytSrc_End, nHexDumpLineModifier, strHexDumpLineIntro));
		 }
      }
   catch (Exception e) {}

   try
      {
      // Still null only when none of the three casts produced text, for example with an Integer
      // payload, which is then shown through getStrLogEntry.
      if (strHlp == null)
         strHlp   = new String (getStrLogEntryTimestamp () + ", " + getStrLogEntry ());
      }
   catch (Exception e) {}

   if (null != strHlp)
      {

      Vector      vChildren   = this.getTreeChildren ();
      EAO_LogEntry   eaoLe    = null;

      // Children are appended only when bToStringInclChildren is set, and it is false by default.
      // Each child line is indented by three spaces, and children that are not log entries are
      // skipped.
      if ((null != vChildren) && (bToStringInclChildren == true))
         {
         for (int n = 0;  n < vChildren.size (); n++)
            {
            try
               {
               eaoLe    = (EAO_LogEntry) vChildren.elementAt (n);
               strHlp   += "\n   " + eaoLe.toString ();
               }
            catch (Exception e) {}
            }
         }
      return (strHlp);
      }

   return (super.toString ());
   }
}
