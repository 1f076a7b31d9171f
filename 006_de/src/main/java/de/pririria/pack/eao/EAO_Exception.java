/*
 * Carries a checked exception that is also a log entry and a tree node, so it can sit in the same
 * log trees as other EAO_LogEntry objects. The technical message goes to the superclass, while the
 * user text and the advice text start from resource defaults and are replaced only by non-null
 * constructor arguments. The creation time is captured once at construction. toString prints that
 * time, then the user text, then one indented line per child entry.
 */
package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Vector;

// ====================================================
/** EAO_Exception ... extends java.lang.Exception. <br>
 *  <br>
 */

public class EAO_Exception extends Exception implements EAO_LogEntry, Serializable {

// ------------------------------------------------------

   private String     strUsrInfo           =
	                  EAO_ResTexte.getStringMw ("EAO_Exception.STR.DefaultUsrInfo");

   private String     strUsrTodo           =
	                  EAO_ResTexte.getStringMw ("EAO_Exception.STR.DefaultUsrTodo");

   /**
    * The tree links are held directly in this class, and the parent is only stored here, never
    * followed.
    */
   private EAO_Tree   eaoParent            = null;
   private Vector     vChildren            = null;
   /**
    * Set once when the exception is built and never changed afterwards; getStrLogEntryTimestamp
    * formats this value.
    */
   private long       lLogEntryTimestamp   = System.currentTimeMillis ();
   /**
    * Nothing in this class sets this flag, so it stays false unless a subclass changes it.
    */
   protected boolean  bLogEntryTimestampAmbiguos = false;

// ------------------------------------------------------

   public EAO_Exception () {}

   public EAO_Exception (String strMessage)
   {
   super (strMessage);
   }

   public EAO_Exception (String strMessage, String strUserInfo)
   {
   super (strMessage);

   if (null != strUserInfo)
      strUsrInfo  = strUserInfo;

   }

   /**
    * A null user or advice text leaves the resource default in place, so a caller can override
    * just one of the two.
    */
   public EAO_Exception (String strMessage, String strUserInfo, String strUserTodo)
   {
   super (strMessage);

   if (null != strUserInfo)
      strUsrInfo  = strUserInfo;

   if (null != strUserTodo)
      strUsrTodo  = strUserTodo;

   }


// ------------------------------------------------------

   public String getStrUsrInfo ()
   {
   return (strUsrInfo);
   }

   public String getStrUsrTodo ()
   {
   return (strUsrTodo);
   }

// ------------------------------------------------------
   public EAO_Tree getTreeParent ()
   {
   return (eaoParent);
   }

   public void setTreeParent (EAO_Tree eaoNewParent)
   {
   eaoParent = eaoNewParent;
   }

   public Vector getTreeChildren ()
   {
   return (vChildren);
   }

   public void addTreeChild (EAO_Tree eaoChildToAdd)
   {
      // The list is created on the first call even when the child is null, so after
      // addTreeChild(null) getTreeChildren returns an empty Vector rather than null.
      if (vChildren == null)
         vChildren = new Vector ();
   
      if (eaoChildToAdd != null)
         vChildren.add (eaoChildToAdd);
   }

   public void removeTreeChild (EAO_Tree eaoChildToRemove)
   {
      // Passing null drops the whole child list instead of removing a single element.
      if (eaoChildToRemove == null)
         vChildren = null;
   
      if (vChildren != null)
         vChildren.remove (eaoChildToRemove);
   }

// ------------------------------------------------------
   public Object getObjLogEntry ()
   {
   // The exception is its own payload, and setObjLogEntry ignores its argument, so the payload
   // cannot be replaced.
   return (this);
   }

   public void setObjLogEntry (Object newObj)
   {
   }

// ------------------------------------------------------
   public long getLLogEntryTimestamp ()
   {
   return (lLogEntryTimestamp);
   }

   public String getStrLogEntryTimestamp ()
   {
   String   strResult = null;
   GregorianCalendar gCal = new GregorianCalendar ();
   int               n;

      // Formats in the default time zone as DD.MM.YYYY hh:mm:ss-mmm and pads each field to a fixed
      // width; for example, hour 7 becomes 07 and 45 ms becomes -045.
      gCal.setTimeInMillis (lLogEntryTimestamp);
      n = gCal.get (gCal.DAY_OF_MONTH);

      if (n <= 9)
         strResult = new StringBuffer ("0").append (n).toString ();
      else
         strResult = new StringBuffer ().append (n).toString ();

      n = 1 + gCal.get (gCal.MONTH);

      if (n <= 9)
         strResult = new StringBuffer (String.valueOf (strResult)).append (".0").append (n).toString ();
      else
         strResult = new StringBuffer (String.valueOf (strResult)).append (".").append (n).toString ();

      n = gCal.get (gCal.YEAR);
      strResult = new StringBuffer (String.valueOf (strResult)).append (".").append (n).toString ();
      n = gCal.get (gCal.HOUR_OF_DAY);


      if (n <= 9)
         strResult = new StringBuffer (String.valueOf (strResult)).append (" 0").append (n).toString ();
      else
         strResult = new StringBuffer (String.valueOf (strResult)).append (" ").append (n).toString ();

      n = gCal.get (gCal.MINUTE);

      if (n <= 9)
         strResult = new StringBuffer (String.valueOf (strResult)).append (":0").append (n).toString ();
      else
         strResult = new StringBuffer (String.valueOf (strResult)).append (":").append (n).toString ();

      n = gCal.get (gCal.SECOND);

      if (n <= 9)
         strResult = new StringBuffer (String.valueOf (strResult)).append (":0").append (n).toString ();
      else
         strResult = new StringBuffer (String.valueOf (strResult)).append (":").append (n).toString ();

      n = gCal.get (gCal.MILLISECOND);

      if (n <= 9)
         strResult = new StringBuffer (String.valueOf (strResult)).append ("-00").append (n).toString ();
      else if (n <= 99)
         strResult = new StringBuffer (String.valueOf (strResult)).append ("-0").append (n).toString ();
      else
         strResult = new StringBuffer (String.valueOf (strResult)).append ("-").append (n).toString ();

   return (strResult);
   }
// ------------------------------------------------------
   public boolean getBLogEntryTimestampAmbigous ()
   {
   return (bLogEntryTimestampAmbiguos);
   }

// ------------------------------------------------------
   public String getStrLogEntry ()
   {
   // The log text is the user information, not the technical message passed to the superclass.
   return (strUsrInfo);
   }

   public int getLogEntryType ()
   {
   // Always reports N_TYPE_EXCEPTION, since setLogEntryType ignores its argument;
   // EAO_LogEntryHelper.getBadResult maps this type to 0 unless a child raises it.
   return (N_TYPE_EXCEPTION);
   }

   public void setLogEntryType (int nNewType)
   {
   }
// ------------------------------------------------------
   public String toString ()
   {
   String   strHlp = null;
   // ---------
      strHlp   = new String (getStrLogEntryTimestamp () + ", " + strUsrInfo);

      if (null != strHlp)
         {

         // Each child goes on its own line indented by three spaces, and children that are not log
         // entries fail the cast and are skipped.
         Vector      vChildren   = this.getTreeChildren ();
         EAO_LogEntry   eaoLe    = null;

         if (null != vChildren)
            for (int n = 0;  n < vChildren.size (); n++)
               {
               try
                  {
                  eaoLe    = (EAO_LogEntry) vChildren.elementAt (n);
                  strHlp   += "\n   " + eaoLe.toString ();
                  }
               catch (Exception e) {}
               }

         return (strHlp);
         }

   return (super.toString ());
   }



// ------------------------------------------------------
}
