/*
 * A timeout tagged with a response command code. trigger(int) restarts the timer only for a
 * matching code, so other responses do not extend it. setDelayMSec(int, long) sets the code and
 * delay, labels it in hex (0x1A gives "Response 0x1a") and starts the timer.
 */
package de.pririria.pack.eit;

////////////////////////////////////////////////////////////////////////////////////////////////////
/// @brief	Tracks a timed response
////////////////////////////////////////////////////////////////////////////////////////////////////
public class EIT_T_TimeoutRes extends EIT_T_Timeout {

  /*
   * #########  Protected Data
   */
  protected int     nResCmd = -1;

  /*
   * ############  Public Functions
   */

  public void setResCmd( int nNewResCmd_ ){
    nResCmd = nNewResCmd_;
  }

  /**
   * (Re-)Trigger the Timeout
   */
  public void trigger( int nNewResCmd_ ) {
    if( nNewResCmd_ == nResCmd ){
      super.trigger();
    }
  }

  public int getResCmd(){
    return nResCmd;
  }

  public void setDelayMSec( int nResCmd_, long lDelay_ ){
    nResCmd = nResCmd_;
    super.setDelayMSec( lDelay_, "Response 0x"+Integer.toHexString( nResCmd_ ));
  }
}
