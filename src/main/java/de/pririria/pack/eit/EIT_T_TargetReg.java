/*
 * Holds the settings of one push target (name, channel, packet and window sizes, device id, a
 * usage count) and delivers data arriving for it to the application. When a receiver callback is
 * registered, each packet is wrapped with the target name and run on a single worker thread in
 * arrival order. Otherwise packets are buffered in an EIT_T_DataTransfer and polled with
 * recvDataFromIpt, hasDataFromIpt and getNAvail. Setting a receiver later only assigns the field
 * and does not hand over packets already buffered.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayNamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

////////////////////////////////////////////////////////////////////////////////////////////////////
/// @brief	Contains Targetdefinitions used by Koko-Proc
////////////////////////////////////////////////////////////////////////////////////////////////////

public class EIT_T_TargetReg {

  private EIT_Ifa_Receiver  eitReceiver       = null;
  private String            strTargetName     = null;
  private int               nMaxPacketSize    = 0;
  private short             sMaxWindowSize    = 1;
  private int               nChannel          = 0;
  private String            strDeviceId       = null;
  private long              lTargtCount        = 0;

  /**
   * Buffer for packets received while no receiver is registered.
   */
  private EIT_T_DataTransfer eitDataIptToAppl   = new EIT_T_DataTransfer();

  /**
   * Core size 0 with an unbounded queue: tasks queue up and at most one thread runs them, one
   * after another, ending after 60 seconds idle. The thread name reads strTargetName when the
   * thread is created, not when the pool is built.
   */
  private final ThreadPoolExecutor exeReceiver = new ThreadPoolExecutor( 0, 1, 60L, TimeUnit.SECONDS,
      new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        public Thread newThread( Runnable r ) {
          return new Thread( r, strTargetName + "-->runReceiver()" );
        }
      } );

  public EIT_Ifa_Receiver getDataTransferCb() {
    return eitReceiver;
  }

  public void setDataTransferCb(EIT_Ifa_Receiver eitNewReceiver) {
    eitReceiver = eitNewReceiver;
  }

  public String getStrTargetName() {
    return strTargetName;
  }

  public void setStrTargetName(String strPushTarget) {
    strTargetName = strPushTarget;
  }

  public int getNChannel() {
    return nChannel;
  }

  public void setNChannel(int nChannel) {
    this.nChannel = nChannel;
  }

  public int getNMaxPacketSize() {
    return nMaxPacketSize;
  }

  public void setNMaxPacketSize(int maxPacketSize) {
    nMaxPacketSize = maxPacketSize;
  }

  public short getNMaxWindowSize() {
    return sMaxWindowSize;
  }

  public void setNMaxWindowSize(short maxWindowSize) {
    sMaxWindowSize = maxWindowSize;
  }

  public String getStrDeviceId() {
    return strDeviceId;
  }

  public void setStrDeviceId(String strDeviceId) {
    this.strDeviceId = strDeviceId;
  }

  public long getLTargtCount() {
    return lTargtCount;
  }

  public void incrementLTargtCount() {
    lTargtCount ++;
  }

  public void decrementLTargtCount() {
      lTargtCount --;
      // Clamps at zero, so decrementing from 0 leaves 0.
      if ( 0>lTargtCount )
          lTargtCount = 0;
  }

	/**
	 * Send received to receiving Thread
	 */
	public void sendDataToAppl( final EAO_ByteArray toSend ) {
		// Null packets are dropped silently.
		if ( null == toSend )
			return;

		if ( null == eitReceiver ) {
			// Appl. did not register receiver
			eitDataIptToAppl.addToRecveiver( toSend );
			return;
		}

		// Hand over to the receiver Thread, one packet after another
		final EIT_Ifa_Receiver eitReceiverFin = eitReceiver;
		// The receiver is copied to a final local first, so a queued task still uses the receiver
		// that was set when the packet arrived.
		final EAO_ByteArrayNamed bytToSendFin = new EAO_ByteArrayNamed( toSend, strTargetName );
		exeReceiver.execute( new Runnable() {
			public void run() {
				try {
					eitReceiverFin.runReceiver( bytToSendFin );
				} catch (Exception e) {
					// Exceptions are printed and swallowed, so the worker thread keeps serving
					// later packets.
					e.printStackTrace();
				}
			}
		} );
	}

  /**
   * @return Data from IPT
   */
  public EAO_ByteArray recvDataFromIpt() {
    return eitDataIptToAppl.getFromSender();
  }

  /**
   * 
   * @return has data been sent from IPT
   */
  public boolean hasDataFromIpt()
  {
    // True when at least one buffered packet is waiting.
    if ( eitDataIptToAppl.getNAvailRecvd() > 0 )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public int getNAvail()
  {
    return eitDataIptToAppl.getNAvailRecvd();
  }
}
