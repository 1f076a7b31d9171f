/*
 * Declares the read side of a server command that has three action groups (request, get and
 * abort), each with a name code, a load object, a text, a timeout and a reset option. It also
 * carries the target server name and port and a done flag. KOB_ServerCmdAdapter implements it, and
 * its copyFrom reads every one of these getters to copy a command.
 */
package de.aldavel.apps.koala.base;

/**
 * Server-Kommando und Antwort.
 */
public interface KOB_ServerCmd {
	
	// //////////////////////////////////////////////////////////////////////////////////////////
	// Action REQUEST members
	// /////////////////////////////////////////////////////////////////////////////////////

	public int getCmdNameReqAction();

	public Object getCmdLoadReqAction();

	public String getCmdTextReqAction();

	public int getCmdToutReqAction();

	public boolean getCmdRoptReqAction();

	// //////////////////////////////////////////////////////////////////////////////////////////
	// Action GET members
	// /////////////////////////////////////////////////////////////////////////////////////
	public int getCmdNameGetAction();

	public Object getCmdLoadGetAction();

	public String getCmdTextGetAction();

	public int getCmdToutGetAction();

	public boolean getCmdRoptGetAction();

	// //////////////////////////////////////////////////////////////////////////////////////////
	// Action ABORT members
	// /////////////////////////////////////////////////////////////////////////////////////
	/** Integer der Abort-Action */
	public int getCmdNameAboAction();

	public Object getCmdLoadAboAction();

	public String getCmdTextAboAction();

	public int getCmdToutAboAction();

	public boolean getCmdRoptAboAction();

	/**
	 * Server name and port give the address the command is meant for; KOB_TestData keeps them in
	 * step through its setStrHostTS and setNPortTS setters.
	 */
	public String getCmdServerName();

	public int getCmdServerPort();

	/**
	 * Done flag acknowledging that handling of this command object is finished; copyFrom carries
	 * it over like the other values.
	 */
	public boolean getCmdDone();

} // KOB_ServerCmd
// //////////////////////////////////////////////////////////////////////////////////////////////
// Datei-Ende
// //////////////////////////////////////////////////////////////////////////////////////////////
