/*
 * Serializable request with an object payload, a string payload, an nObis value, and abort and
 * pause flags.
 */
package de.aldavel.apps.koala.base;

import java.io.Serializable;

public class KOB_ClientReq implements Serializable
{
    public      Object          objLoad = null;
    public      String          strLoad = null;
    public      Integer         nObis   = null;
    public      Boolean         bTaskReqAbort = null;
    public      Boolean         bTaskReqPause = null;
}
