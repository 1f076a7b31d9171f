/*
 * Bundles a connected Socket with its destination host and port, its timeout, a closing message
 * and its creation time in public fields.
 */
package de.pririria.pack.epos;

import java.net.Socket;

// -----------------------------------------------------------------------------------------------------
//
// Public part
//
// -----------------------------------------------------------------------------------------------------


public class EPOS_Socket {

    public Socket sckToDst       = null;
    public String strDstHost     = null;
    public int    nDstPort       = 0;
    public int    nSckTimeout    = 0;
    public long   lInitTimestamp = 0;
    public byte[] bytMsgBye      = null;

    public EPOS_Socket( String _strDstHost, int _nDstPort, int _nSckTimeout, Socket _sckToDst, byte[] _bytMsgBye ) {

      // Host and socket are required. The closing message may be null.
      if ( _strDstHost == null || _sckToDst == null ) {

        throw new NullPointerException();

      }

      strDstHost  = _strDstHost;
      nDstPort    = _nDstPort;
      nSckTimeout = _nSckTimeout;
      sckToDst    = _sckToDst;
      bytMsgBye   = _bytMsgBye;

      // The creation time is recorded in milliseconds since the epoch when the object is built.
      lInitTimestamp = System.currentTimeMillis();

    }
 }
