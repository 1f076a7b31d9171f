/*
 * Response to an EPOS command, exposing its raw response package and the request it answers.
 */
package de.pririria.pack.epos;

public interface EPOS_Response extends EPOS_Cmd
	{
	public byte[]	getBytResPdu() throws Exception;
	public EPOS_Request getRequest();
	}
