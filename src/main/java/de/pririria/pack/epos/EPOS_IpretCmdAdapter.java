package de.pririria.pack.epos;

/**
* Adapter-Klasse fuer ein EPOS-Kommando
* @see EPOS_Finals
*/
public
class
   EPOS_IpretCmdAdapter
implements
   EPOS_IpretCmd
{

   /** Properties **/

   private int                nCommand       = -2097152000;
   private boolean            bResetOrDone   = false;
   private Object             objLoad        = null;
   private String             strNameOrRemark= null;
   private EPOS_IpretCmdSender   eposCmdSender  = null;    // Sender-Thread
   private EPOS_ShKtxt          shKtxt         = null;
   /**
    * A value of 0 or less makes the sender use the context's nAppsTime instead.
    */
   private int                nServerTimeout = 0;
   /**
    * Null means a direct request; a non-null host makes the sender wrap the request in a forward
    * message.
    */
   private String             strDstHost     = null;
   private int                nDstPort       = 0;

   /**
    * Defaultkonstruktor
    */
   public
   EPOS_IpretCmdAdapter()
   {
   }/* end EPOS_IpretCmdAdapter() */

   /**
    * Konstruktor for Cmd
    * @param nCommand eposCommand-Id (EPOSCMD_*)
    */
   public
   EPOS_IpretCmdAdapter(int nCommand)
   {
      setNCommand(nCommand);
   }/* end EPOS_IpretCmdAdapter(int) */

   /**
    * Fuehrt das Kommando aus
    * @param shKtxtToUse Kontext
    * @param bWaitForResult Warten auf Ergebnis
    * @throws Exception Fehler
    */
   public void
   runCmd(EPOS_ShKtxt shKtxtToUse, boolean bWaitForResult) throws Exception
   {
      // An adapter runs at most once. A call is rejected while eposCmdSender is set, and this
      // class never clears it, so a finished command cannot be started again on the same object.
      if
      (
         (shKtxtToUse == null) ||
         (eposCmdSender != null)
      )
         throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_IpretCmdAdapter.STR.CmdRunningOrKtxtNull"));
      // Both fields are set before the sender starts, because getCmdResult rejects the call while
      // either is null.
      shKtxt = shKtxtToUse;
      eposCmdSender = new EPOS_IpretCmdSender(shKtxt, this);
      // With bWaitForResult false, this returns as soon as the sender thread has begun; the result
      // is then polled through getCmdResult.
      eposCmdSender.runJob(bWaitForResult);
   }/* end runCmd(EPOS_ShKtxt, boolean) */

   /**
    * Fuehrt das Kommando in einer Weiterleitung des Auftrags aus.
    * @param shKtxtToUse Kontext
    * @param strDestHost Ziel der Weiterleitung
    * @param nDestPort Ziel-Port der Weiterleitung
    * @param nServTimeout Timeout
    * @param bWaitForResult Warten auf Ende
    * @throws Exception Fehler
    */
   public void
   runCmd(EPOS_ShKtxt shKtxtToUse, String strDestHost, int nDestPort, int nServTimeout, boolean bWaitForResult) throws Exception
   {
      // Target and timeout are stored before the shared path runs because the sender thread reads
      // them back through the getters. They stay set even when the call below is rejected.
      strDstHost    = strDestHost;
      nDstPort      = nDestPort;
      nServerTimeout = nServTimeout;
      runCmd(shKtxtToUse, bWaitForResult);
   }/* end runCmd(EPOS_ShKtxt, String, int, int, boolean) */

   /**
    * Liefert das Ergebnis oder null -> Job nicht abgeschlossen
    * @return Ergebnis
    * @throws Exception Fehler
    */
   public EPOS_Response
   getCmdResult() throws Exception
   {
      // This throws until runCmd has been called. After that it returns null until the sender
      // thread reports completion.
      if
      (
         (shKtxt == null) ||
         (eposCmdSender == null)
      )
         throw new  EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_IpretCmdAdapter.STR.NoCmdRunningOrDone"));
      if(eposCmdSender.getBDone() == false)
         return(null);
      // After completion this holds the server's response or an error response built by the
      // sender. It is null only if building that error response failed too.
      return(eposCmdSender.getResultRecvd());
   }/* end getCmdResult() */

   /**
   * Get nCommand
   * @return nCommand
   */
   public int
   getNCommand()
   {
      return(nCommand);
   }
   /**
   * Set nCommand
   * @param nNewCmd new nCommand
   */
   public void
   setNCommand(int nNewCmd)
   {
      this.nCommand = nNewCmd;
   }

   /**
   * Get bResetOrDone
   * @return bResetOrDone
   */
   public boolean
   getBResetOrDone()
   {
      return(bResetOrDone);
   }
   /**
   * Set bResetOrDone
   * @param bNewState new bResetOrDone
   */
   public void
   setBResetOrDone(boolean bNewState)
   {
      this.bResetOrDone = bNewState;
   }
   /**
   * Get objLoad
   * @return objLoad
   */
   public Object
   getObjLoad()
   {
      return(objLoad);
   }
   /**
   * Set objLoad
   * @param objNewLoad new objLoad
   */
   public void
   setObjLoad(Object objNewLoad)
   {
      this.objLoad = objNewLoad;
   }
   /**
   * Get strNameOrRemark
   * @return strNameOrRemark
   */
   public String
   getStrNameOrRemark()
   {
      return(strNameOrRemark);
   }
   /**
   * Set strNameOrRemark
   * @param strNew new strNameOrRemark
   */
   public void
   setStrNameOrRemark(String strNew)
   {
      this.strNameOrRemark = strNew;
   }
   /**
   * Get strDstHost
   * @return strDstHost
   */
   public String
   getStrDstHost()
   {
      return(strDstHost);
   }
   /**
   * Set strDstHost
   * @param strNewDstHost new strDstHost
   */
   public void
   setStrDstHost(String strNewDstHost)
   {
      this.strDstHost = strNewDstHost;
   }
   /**
   * Get nDstPort
   * @return nDstPort
   */
   public int
   getNDstPort()
   {
      return(nDstPort);
   }
   /**
   * Set nDstPort
   * @param nNewDstPort new nDstPort
   */
   public void
   setNDstPort(int nNewDstPort)
   {
      this.nDstPort = nNewDstPort;
   }

   /**
   * Get nServerTimeout
   * @return nServerTimeout
   */
   public int
   getNServerTimeout()
   {
      return(nServerTimeout);
   }
   /**
   * Set nServerTimeout
   * @param nNewTimeout new nServerTimeout
   */
   public void
   setNServerTimeout(int nNewTimeout)
   {
      this.nServerTimeout = nNewTimeout;
   }

}/* end class EPOS_IpretCmdAdapter */
