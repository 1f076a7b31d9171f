package de.pririria.pack.eao;

// ===================================================
/** EAO_LogEntry ... log entry with timestamp, content and type.
 * <br>
 */
public interface EAO_LogEntry extends EAO_Tree {
// ...................................................

   // unknown type
   public static final int N_TYPE_UNKNOWN = 0;

   // remark, debug - unimportant for users
   public static final int N_TYPE_REMARK = 1;

   // action by the system was finished OK
   public static final int N_TYPE_OK = 2;

   // action by the system or application needs ATTENTION
   public static final int N_TYPE_WARNING = 3;

   // action by the system or application finished with ERROR
   public static final int N_TYPE_ERROR = 4;

   // action by the system or application finished with EXCEPTION
   public static final int N_TYPE_EXCEPTION = 5;

   // parameter for action by the system or application
   public static final int N_TYPE_PARAMETER = 6;

   // action by the user
   public static final int N_TYPE_USR_ACTION = 50;

   // IO event
   public static final int N_TYPE_IO_EVENT = 100;

   // IO parameter used
   public static final int N_TYPE_IO_PARAMETER = 101;

   // IO data send
   public static final int N_TYPE_IO_DATA_SEND = 102;

   // IO data received
   public static final int N_TYPE_IO_DATA_RECV = 103;

   // application (external) specific values
   public static final int N_TYPE_APPLICATION = 1000;

// ...................................................
   public long getLLogEntryTimestamp ();
   /**
    * EAO_Exception and EAO_LogEntryHelper both format this as DD.MM.YYYY hh:mm:ss-mmm.
    */
   public String getStrLogEntryTimestamp ();
   /**
    * EAO_LogEntryHelper sets this when the timestamp is assigned after construction through
    * setLLogEntryTimestamp.
    */
   public boolean getBLogEntryTimestampAmbigous ();

   public String getStrLogEntry ();
   public Object getObjLogEntry ();
   /**
    * Implementations may ignore the argument, as EAO_Exception does.
    */
   public void setObjLogEntry (Object newObj);

   /**
    * Returns an N_TYPE_ code; EAO_LogEntryHelper.getBadResult ranks only OK, WARNING and ERROR.
    */
   public int getLogEntryType ();
   public void setLogEntryType (int nNewType);

// ...................................................
}
