package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArrayNamed;

/**
 * Callback interface to receive any server response
 */
public interface EIT_Ifa_Receiver
{
  
  /**
   * Notify new response on request.
   * 
   * @param eaoByteArr response container
   */
  public void runReceiver( final EAO_ByteArrayNamed eaoByteArr);
  
}
