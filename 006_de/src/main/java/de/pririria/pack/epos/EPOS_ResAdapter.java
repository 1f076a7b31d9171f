package de.pririria.pack.epos;

public class EPOS_ResAdapter extends EPOS_CmdAdapter
         implements EPOS_Response
 {
// internal instance of variables
// ------------------------------
   private  byte bytResPdu[] = null;
   /**
    * The request this response answers; it stays null until setRequest is called.
    */
   private  EPOS_Request eposReq = null;


//- application interface -----------------------------------------------------

// special constructors
// --------------------
   public EPOS_ResAdapter()
   {
    // nop
   } // end of constructor 0

   /**
    * Takes over only the shared command fields. Neither the response PDU nor the linked request
    * comes from eposCmd.
    */
   public EPOS_ResAdapter(EPOS_Cmd eposCmd)
   {
// If no cmd has been given, return
// --------------------------------
    if(null == eposCmd)
    {
     // nop
     return;
    } // end

    try
    {
     setBFlag(eposCmd.getBFlag());
     setNCmdId(eposCmd.getNCmdId());
     setObjLoad(eposCmd.getObjLoad());
     setStrClientId(eposCmd.getStrClientId());
     setStrServerId(eposCmd.getStrServerId());
     setStrText(eposCmd.getStrText());
    } // end of try
    catch(Exception e)
    {
     // A failure is only printed and leaves the object partly filled, as in the request adapter.
     e.printStackTrace();
    } // end of catch

   } // end of constructor

// methods for demanded interface
// ------------------------------
/**
  * - getBytResPdu()
  *   <p>
  *   gets the payload of the EPOS_Response
  *
  *   @param  void nothing
  *   @throws Exception no exceptions thrown otherwise
  *   @return byte[]
  */
   public byte[] getBytResPdu()
             throws Exception
   {
    return(bytResPdu);
    // end
   } // end of getBytResPdu

/**
  * - setBytResPdu()
  *   <p>
  *   sets the message to be sent to a remote instance as byte array
  *
  *   @param  byte[] message
  *   @throws Exception no exceptions thrown otherwise
  *   @return void     nothing
  */
   public void setBytResPdu(byte[] bytNewResPdu)
             throws Exception
   {
    bytResPdu = bytNewResPdu;
    // end
   } // end of setBytResPdu

/**
  * - getRequest()
  *   <p>
  *   gets the EPOS_Request object if set in EPOS_Response
  *
  *   @param  void nothing
  *   @return EPOS_Request
  */
   public EPOS_Request getRequest()
   {
    return(eposReq);
    // end
   } // end of getRequest

/**
  * - setRequest()
  *   <p>
  *   sets the EPOS_Request param to this EPOS_Response
  *
  *   @param  EPOS_Request The param to be set
  *   @return void
  */
   public void setRequest(EPOS_Request eposNewReq)
   {
    eposReq = eposNewReq;
    // end
   } // end of setRequest

/**
  * - static method getStrText(EPOS_Response[],int)
  *   <p>
  *   outputs the strText from an EPOS_Response
  *
  *   @param  EPOS_Response[],int
  *   @throws Exception Error
  *   @return String strText
  */
   public static String getStrText(EPOS_Response[] eposResList, int nIdx)
                         throws Exception
   {
// check parameters first
// ----------------------
    if(null == eposResList || nIdx >= eposResList.length)
    {
     // A null list and an index at or past the end raise the same message text, so callers cannot
     // tell the two cases apart.
     throw new Exception(EPOS_ResTexte.getStringMw("EPOS_ResAdapter.STR.getStrTxt_ParaErr"));
    } // end

    EPOS_Response eposRes = eposResList[nIdx];
    if(null == eposRes)
    {
     // A null slot in the list is reported with the same text as a bad index.
     throw new Exception(EPOS_ResTexte.getStringMw("EPOS_ResAdapter.STR.getStrTxt_ParaErr"));
    } // end

    // Returns whatever text the response holds, which may itself be null.
    return(eposRes.getStrText());
    // end
   } // end of getStrText(ResponseList,int)

 } // end of class
