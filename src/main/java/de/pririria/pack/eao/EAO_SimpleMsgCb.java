package de.pririria.pack.eao;

/**
 * A single-method callback that reports an error as text only.
 */
public interface EAO_SimpleMsgCb {

/**
 * Serve an error message.
 *
 * @param   strMessage  the message, describing what went wrong
 */
    public void serveErrMsg (String strMessage);

} // interface EAO_SimpleMsgCb
