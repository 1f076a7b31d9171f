/*
 * Mutable holder for a raw send list with its IO properties, the next index to send, and the
 * last-send timestamp settings.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eco.ECO_Prop;

import java.util.Vector;

public class KCS_RawSendList {
    public Vector vRawSendList = null;
    public ECO_Prop ecoProp = null;
    public int nNext2send = 0;
    public long lTsLastSend = -1;
    public boolean bTsAbsolute = true;
    
    public KCS_RawSendList () {}
    }
