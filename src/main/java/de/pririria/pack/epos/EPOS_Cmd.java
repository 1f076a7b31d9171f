/*
 * Declares the common accessors of command objects, namely client and server ids, a numeric
 * command id, a text, a boolean flag and a load of any type, with every getter and setter allowed
 * to throw Exception.
 */
package de.pririria.pack.epos;

/**
 * <h1>Titel:</h1><br>
 * EPOS_Cmd  - Base Info of all Payload-Cmd-Classes<p>
 */

public interface EPOS_Cmd {

/**
 * Default ids that EPOS_CmdAdapter starts with and falls back to when a setter receives null.
 */
public static final String STR_DEFAULT_CLIENT_ID = "Default-Client-Id";
public static final String STR_DEFAULT_SERVER_ID = "Default-Server-Id";

public String 	getStrClientId () 						throws Exception;
public void 	setStrClientId (String strNewClientId) 	throws Exception;

public String 	getStrServerId () 						throws Exception;
public void 	setStrServerId (String strNewServerId) 	throws Exception;

public int 		getNCmdId () 							throws Exception;
public void 	setNCmdId (int nNewCommandId) 			throws Exception;

public String 	getStrText () 							throws Exception;
public void 	setStrText (String strNewText) 			throws Exception;

public boolean 	getBFlag () 							throws Exception;
public void 	setBFlag (boolean bNewFlag) 			throws Exception;

public Object 	getObjLoad () 							throws Exception;
public void 	setObjLoad (Object objNewLoad) 			throws Exception;

} // End class
