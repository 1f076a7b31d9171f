/*
 * Implements EPOS_Cmd by keeping each property in a plain field with no further checks. Only the
 * two id setters treat null specially, replacing it by the interface's default id, so the id
 * getters never return null, while text and load accept and return null.
 */
package de.pririria.pack.epos;

/**
 * <h1>Titel:</h1><br>
 * EPOS_CmdAdapter  - Base Info of all Payload-Cmd-Classes<p>
 */

public class EPOS_CmdAdapter implements EPOS_Cmd {
/**
 * Same text as STR_DEFAULT_CLIENT_ID and STR_DEFAULT_SERVER_ID, so a new instance matches one
 * whose ids were set to null.
 */
private String 	strClientId	= "Default-Client-Id";
private String 	strServerId	= "Default-Server-Id";
/**
 * Starts at -1 until setNCmdId is called.
 */
private int 	nCmdId		= -1;
private String 	strText		= null;
private boolean bFlag		= false;
private Object  objLoad		= null;

public String getStrClientId () 						throws Exception 			{ return this.strClientId; }
public void setStrClientId (String strNewClientId) 		throws Exception 			{if (strNewClientId == null) this.strClientId = STR_DEFAULT_CLIENT_ID;			else this.strClientId =strNewClientId;	}

public String getStrServerId () 						throws Exception 			{ return this.strServerId; }
public void setStrServerId (String strNewServerId) 		throws Exception 			{if (strNewServerId == null) this.strServerId = STR_DEFAULT_SERVER_ID;			else this.strServerId =strNewServerId;	}

public int getNCmdId () 								throws Exception 			{ return this.nCmdId; }
public void setNCmdId (int nNewCommandId) 				throws Exception 			{ this.nCmdId = nNewCommandId; }

public String getStrText () 							throws Exception 			{ return this.strText; }
public void setStrText (String strNewText) 				throws Exception 			{ this.strText = strNewText; }

public boolean getBFlag () 								throws Exception 			{ return this.bFlag; }
public void setBFlag (boolean bNewFlag) 				throws Exception 			{ this.bFlag = bNewFlag; }

public Object getObjLoad () 							throws Exception 			{ return this.objLoad; }
public void setObjLoad (Object objNewLoad) 				throws Exception 			{ this.objLoad = objNewLoad; }

} // End class
