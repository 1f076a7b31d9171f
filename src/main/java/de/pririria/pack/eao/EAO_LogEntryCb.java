package de.pririria.pack.eao;

/**
 * A single-method callback that is handed log entries (EAO_LogEntry).
 */
public interface EAO_LogEntryCb {

/**
 * Serve a log entry.
 *
 * @param   eaoLe  the log entry (timestamp, type, content)
 */
    public void serveLogEntry (EAO_LogEntry eaoLe);

} // interface EAO_LogEntryCb
