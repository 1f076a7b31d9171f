package de.pririria.pack.epos;

/**
 * Request form of a command: the shared command fields plus one PDU byte array, which stays null
 * until setBytReqPdu is called.
 */
public class EPOS_ReqAdapter extends EPOS_CmdAdapter
         implements EPOS_Request
 {
// internal instance of variables
// ------------------------------
   private  byte bytReqPdu[] = null;


//- application interface -----------------------------------------------------

// special constructors
// --------------------
   public EPOS_ReqAdapter()
   {
    // nop
   } // end of constructor 0

   /**
    * Takes over only the shared command fields; the request PDU is not copied. A null eposCmd
    * leaves every field at its default.
    */
   public EPOS_ReqAdapter(EPOS_Cmd eposCmd)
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
     // A failing getter or setter is only printed. Fields set before it keep their values and the
     // rest stay at their defaults.
     e.printStackTrace();
    } // end of catch

   } // end of constructor with one parameter

// methods for demanded interface
// ------------------------------
/**
  * - getBytReqPdu()
  *   <p>
  *   gets the payload of the EPOS_Request
  *
  *   @param  void nothing
  *   @throws Exception no exceptions thrown otherwise
  *   @return byte[]
  */
   public byte[] getBytReqPdu()
             throws Exception
   {
    return(bytReqPdu);
    // end
   } // end of getBytReqPdu

/**
  * - setBytReqPdu()
  *   <p>
  *   sets the message to be sent to a remote instance as byte array
  *
  *   @param  byte[] message
  *   @throws Exception no exceptions thrown otherwise
  *   @return void     nothing
  */
   public void setBytReqPdu(byte[] bytNewReqPdu)
             throws Exception
   {
    // Stores the caller's array reference, so later changes to that array show up in this request.
    bytReqPdu = bytNewReqPdu;
    // end
   } // end of setBytReqPdu

 } // end of class
