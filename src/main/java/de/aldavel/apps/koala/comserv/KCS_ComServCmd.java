/*
 * Collects the log entries of a COM-server command and hands them out in batches. The notifier
 * callbacks openDone, dataReceived and dataSend append entries to vStepDone, but only when a
 * subclass has set it to a vector. The xtract methods copy every entry from the marker to the end,
 * then delete those entries and everything before them, and store the remaining count as the new
 * marker. The two vectors are handled the same way, each with its own marker.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.emet.em7.EM7_ClientKtxtBase;
import de.pririria.pack.emet.em7.EM7_IfNotifier;
import de.pririria.pack.epos.EPOS_IpretTodoAdapter;

import java.util.Vector;

public abstract class KCS_ComServCmd extends EPOS_IpretTodoAdapter implements KCS_Finals, EM7_IfNotifier
{
  public static final String TXTMSG_INTRO_BEG = KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.DebugIntroBeg");

  public static final String TXTMSG_INTRO_END = KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.DebugIntroEnd");
  
  public static final String TXTMSG_INTRO_CMD = KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.DebugIntroCmd");

  public static final String TXTMSG_EXCEPTION = KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.GotException");

  /** Abbruch von außerhalb */
  public static final String TXTMSG_ERR_USER_ABORT = KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.ErrAbortedByUser");

  public static final String TXTMSG_ERR_PROTO = KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.ErrProtocolNotSup");

  public static final String TXTMSG_ERR_RESET = KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.ErrResetInfoMissing");

  
  protected KCS_KoKo kcsKtxt = null;

  /** Vektor, in dem die erledigten Schritte als Log-Einträge eingetragen werden. <p>
   *  Ist dieser <tt>null</tt>, so erfolgen keine Einträge.
   */
  protected Vector vStepDone = null;

  /** Eine Markierung, über die angegeben wird, welches Element in
   *  <tt>vStepDone</tt> als nächstes zu liefern ist.
   */
  protected int nNextEleAtVstepDone = 0;

  /** Vektor mit Log-Einträgen.
   */
  protected Vector vLog = null;

  /** Eine Markierung, über die angegeben wird, welches Element in
   *  <tt>vLog</tt> als nächstes zu liefern ist.
   */
  protected int nNextEleAtVlog = 0;

  /**
   * The command number goes to the superclass; the context is kept for subclasses.
   */
  public KCS_ComServCmd(KCS_KoKo kcsKtxt,int nCommand)
  {
   super(nCommand);
   this.kcsKtxt = kcsKtxt;
   return;
  }

  /**
   * Deletes the first nIndex entries and returns how many remain, or 0 without a vector.
   */
  public synchronized int removeElementsFromVstepDone(int nIndex)
  {
   if(vStepDone != null)
   { return(removeElementsFromV(nIndex,vStepDone)); }
   return(0);
  }

  /**
   * Example: size 5, marker 2 copies entries 2 to 4, removes the first 2+3=5 entries and sets the
   * marker to 0. Without new entries the result is null and the marker is kept.
   */
  public synchronized Vector xtractNextElementsFromVstepDone()
  { 
   Vector vResult = null;
   if(vStepDone != null)
   {
    // Vector.add also locks the vector, so no callback entry can be added between the copy and the
    // removal and then be deleted undelivered.
    synchronized(vStepDone)
    {
     vResult = getNextElementsFromV(vStepDone,nNextEleAtVstepDone);
     if(vResult != null)
     { nNextEleAtVstepDone = removeElementsFromVstepDone(nNextEleAtVstepDone + vResult.size()); }
    }
    return(vResult);
   }
   else { return(null); }
  }

  public synchronized int removeElementsFromVlog(int nIndex)
  {
   if(vLog != null)
   { return(removeElementsFromV(nIndex,vLog)); }
   return(0);
  }
  
  /**
   * Same procedure as for vStepDone, applied to vLog and its marker.
   */
  public synchronized Vector xtractNextElementsFromVlog()
  { 
   Vector vResult = null;
   if(vLog != null)
   {
    synchronized(vLog)
    {
     vResult = getNextElementsFromV(vLog,nNextEleAtVlog);
     if(vResult != null)
     { nNextEleAtVlog = removeElementsFromVlog(nNextEleAtVlog + vResult.size()); }
    }
    return(vResult);
   }
   else { return(null); }
  }

  public void openDone(EM7_ClientKtxtBase em7Cl) throws Exception
  {
   if(vStepDone != null)
   { vStepDone.add(new EAO_LogEntryHelper(KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.LogEntry_1107_OpenDone"))); }
   return;
  }

  /**
   * The entry gets a child holding the raw bytes with the same timestamp; the result is false in
   * every case.
   */
  public boolean dataReceived(EM7_ClientKtxtBase em7Cl,byte[] bytLoad) throws Exception
  {
   if(vStepDone != null)
   {
    long lTimestamp = System.currentTimeMillis();
    EAO_LogEntryHelper eaoLe = new EAO_LogEntryHelper(KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.LogEntry_1107_DataReceived"),lTimestamp);
    eaoLe.addTreeChild(new EAO_LogEntryHelper(bytLoad,lTimestamp));
    vStepDone.add(eaoLe);
   }
   return(false);
  }
  
  /**
   * Like dataReceived, but for sent bytes and without a return value.
   */
  public void dataSend(EM7_ClientKtxtBase em7Cl,byte[] bytLoad) throws Exception
  {
   if(vStepDone != null)
   {
    long lTimestamp = System.currentTimeMillis();
    EAO_LogEntryHelper eaoLe = new EAO_LogEntryHelper(KCS_ResTexte.getStringMw("KCS_ComServCmd.STR.LogEntry_1107_DataSent"),lTimestamp);
    eaoLe.addTreeChild(new EAO_LogEntryHelper(bytLoad,lTimestamp));
    vStepDone.add(eaoLe);
   }
   return;
  }

  
  private synchronized int removeElementsFromV(int nIndex,Vector vToUse)
  {
   if(vToUse != null)
   { 
    // Einen zu groß übergebenen Index auf die Vektorgröße begrenzen.
    if(nIndex > vToUse.size())
    { nIndex = vToUse.size(); }
    // Removing from the back keeps the lower indices valid; for a size of 3 and nIndex 7, the
    // clamp gives 3 and indices 2, 1, 0 go. A negative nIndex removes nothing.
    for(int n=nIndex-1;n >= 0;n--)
    { vToUse.removeElementAt(n); }
    return(vToUse.size());
   }
   return(0);
  }

  private synchronized Vector getNextElementsFromV(Vector vToUse,int nNextEleAtV)
  {
   Vector vResult = null;
   int nLastEle;
   if(vToUse != null)
   { 
    nLastEle = vToUse.size()-1;
    // For size 3 and marker 3, nLastEle is 2 and the result stays null.
    if(nLastEle >= nNextEleAtV)
    {
     vResult = new Vector();
     for(int n=nNextEleAtV;n <= nLastEle;n++)
     { vResult.add(vToUse.elementAt(n)); }
    }
   }
   return(vResult);
  }
  
}
