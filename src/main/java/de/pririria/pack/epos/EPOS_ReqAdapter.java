package de.pririria.pack.epos;

/**
 * Implementation eines EPOS_Request mit einem Puffer für die formatierte EPOS-Nachricht.<br><br><br>
 */

public class EPOS_ReqAdapter extends EPOS_CmdAdapter implements EPOS_Request {

  private byte[] bytReqPdu = null;  //Puffer für eine formatierte EPOS-Nachricht


  /**
  * Konstruktor
  */
  public EPOS_ReqAdapter () {
  }

  /**
   * Erstellt ein ReqAdapter als Kopie vom Cmd.<br>Die Nachricht liegt aber nicht im vormatierten Puffer bytReqPdu, vor.
   * @param eposCmd EPOS_Cmd
   */
  public EPOS_ReqAdapter(EPOS_Cmd eposCmd) {
    if (null == eposCmd) return;

    try {

      setBFlag       (eposCmd.getBFlag()                  );
      setNCmdId      (eposCmd.getNCmdId      ()           );
      setObjLoad     (eposCmd.getObjLoad     ()           );
      setStrClientId (eposCmd.getStrClientId ()           );
      setStrServerId (eposCmd.getStrServerId ()           );
      setStrText     (eposCmd.getStrText     ()           );

    } catch (Exception eCreate) {
      eCreate.printStackTrace();
    } //try-catch

  }


//PUBLIC======================================================


  /**
  * Vormatierte EPOS-Nachricht abrufen.<br>
  * @throws Exception
  * @return byte[]
  */
  @Override
  public byte[] getBytReqPdu       () throws Exception  {
    return bytReqPdu;
  }

  /**
  * Vormatierte EPOS-Nachricht setzen.<br>
  * @param bytNewReqPdu byte[]
  * @throws Exception
  */
  public void setBytReqPdu       (byte[] bytNewReqPdu) throws Exception  {
    bytReqPdu = bytNewReqPdu;
  }




} //EPOS_ReqAdapter
