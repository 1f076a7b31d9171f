package de.pririria.pack.epos;

/**
 * Erweitertes Interface für EPOS_Cmd.<br><br><br>
 *
 */
public interface EPOS_Request extends EPOS_Cmd {

  //PUBLIC======================================================

  /**
   * Liefert EPOS_Message im Protocol Data Unit Puffer (bytReqPdu) der Nachricht
   * @throws Exception
   * @return byte[]
   */
  public byte[] getBytReqPdu() throws Exception;



} //EPOS_Request
