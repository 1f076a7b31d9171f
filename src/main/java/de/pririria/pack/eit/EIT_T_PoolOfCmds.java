package de.pririria.pack.eit;

import java.util.HashMap;

/**
 *
 *	Pool fuer die Vorhaltung / Archivierung von CMDs
 *
 *
 */

public class EIT_T_PoolOfCmds extends HashMap {

    /**
     * Retour eines CMD Clones
     *
     * @param cmdId
     * @return Clone des Commands bzw. null
     */
    public EIT_C_CmdBase getCloned ( int cmdId ) throws Exception {

	// get(int) boxes the id the same way put does, so entries added through put(EIT_C_CmdBase) are
	// found.
	EIT_C_CmdBase iptCmd = get ( cmdId );

	// Callers get a clone rather than the pooled instance; clone() can throw, hence the throws
	// clause. How deep the copy goes depends on EIT_C_CmdBase.clone().
	if ( iptCmd != null )
	    iptCmd = (EIT_C_CmdBase)iptCmd.clone();

	return iptCmd;
    }

    /**
     * Retour eines Commands aus dem Pool.
     *
     * @param cmdId
     * @return Command bzw. null
     */
    public EIT_C_CmdBase get ( int cmdId ) {
	return ( EIT_C_CmdBase )super.get( new Integer( cmdId ) );
    }

    /**
     * Hinzunahme eines neuen CMD-Objects in den Pool.
     *
     * @param newCmd nimmt das Command auf.
     *
     * @return vorhandenes Objekt
     */
    public EIT_C_CmdBase put ( EIT_C_CmdBase newCmd ) {

	EIT_C_CmdBase obj;

	// Null is rejected up front because newCmd.getCmd() is needed for the key.
	if ( newCmd == null )
	    throw new NullPointerException();

	// Keyed by command id; a command whose id is already present replaces the old one, which is
	// returned (null if the id was new).
	obj = ( EIT_C_CmdBase )super.put( new Integer( newCmd.getCmd() ), newCmd );

        return obj;
    }

    /**
     * Entfernen eines CMD-Objects aus dem Pool.
     *
     * @param cmdId Identifiert das Command fuer Removing.
     *
     * @return EIT_C_CmdBase object zu Identifiation.
     */
    public EIT_C_CmdBase remove ( int cmdId ) {
	// Boxes the id to match the key type used by put; returns null if no command had this id.
	return ( EIT_C_CmdBase )super.remove( new Integer( cmdId ) );
    }

    /**
     * Genrieren der Liste von Commands welche die Basis darstellen fuer das KommunikationsProtokoll
     * innerhalb des Slaves.
     *
     * @return generiert Liste aller Commands in einer Struktur zu Schnellerkennung.
     */
    public static EIT_T_PoolOfCmds cmdPoolSlaveFactory () {
        // The slave pool omits the login, scramble login and logout requests that the master pool
        // holds.
        EIT_T_PoolOfCmds  mapCmd = new EIT_T_PoolOfCmds ();

	// Login / Logout
	mapCmd.put( new EIT_C_LoginRes() );
	mapCmd.put( new EIT_C_ScrambleLoginRes() );
	mapCmd.put( new EIT_C_LogoutRes() );
	// Watchdogs
	mapCmd.put( new EIT_C_WatchdogReq() );
	mapCmd.put( new EIT_C_WatchdogRes() );
	// Pakete Connection-Open
	mapCmd.put( new EIT_C_ConnectionOpenReq() );
	mapCmd.put( new EIT_C_ConnectionOpenRes() );
	// Pakete Connection-Close
	mapCmd.put( new EIT_C_ConnectionCloseReq() );
	mapCmd.put( new EIT_C_ConnectionCloseRes() );
	// Pakete Datenuebertrag
	mapCmd.put( new EIT_C_DataTransferReq() );
	mapCmd.put( new EIT_C_DataTransferRes() );
	// Pakete Push RegisterTarget
	mapCmd.put( new EIT_C_PushTargetRegisterReq() );
	mapCmd.put( new EIT_C_PushTargetRegisterRes() );
	// Pakete Push DeregisterTarget
	mapCmd.put( new EIT_C_PushTargetDeregisterReq() );
	mapCmd.put( new EIT_C_PushTargetDeregisterRes() );
	// Paket Push-Channel open
	mapCmd.put( new EIT_C_PushChannelOpenReq() );
	mapCmd.put( new EIT_C_PushChannelOpenRes()	);
	// Paket Push-Channel close
	mapCmd.put( new EIT_C_PushChannelCloseReq() );
	mapCmd.put( new EIT_C_PushChannelCloseRes() );
	// Pakete Push DataTransfer
	mapCmd.put( new EIT_C_PushDataTransferReq() );
	mapCmd.put( new EIT_C_PushDataTransferRes() );
	// Pakete Request Version
	mapCmd.put( new EIT_C_ProtVersionReq() );
	// Both factories include the protocol version pair, which the container pools lack.
	mapCmd.put( new EIT_C_ProtVersionRes() );

        return mapCmd;
    }

    /**
     * Genrieren der Liste von Commands welche die Basis darstellen fuer das KommunikationsProtokoll
     * innerhalb des Masters.
     *
     * @return generiert Liste aller Commands in einer Struktur zu Schnellerkennung.
     */
    public static EIT_T_PoolOfCmds cmdPoolMasterFactory () {
        // Each call creates new command instances, so two pools built this way hold separate
        // objects.
        EIT_T_PoolOfCmds  mapCmd = new EIT_T_PoolOfCmds ();

	// Login / Logout
	mapCmd.put( new EIT_C_LoginReq() );
	mapCmd.put( new EIT_C_LoginRes() );
	mapCmd.put( new EIT_C_ScrambleLoginReq() );
	mapCmd.put( new EIT_C_ScrambleLoginRes() );
	mapCmd.put( new EIT_C_LogoutReq() );
	mapCmd.put( new EIT_C_LogoutRes() );
	// Watchdogs
	mapCmd.put( new EIT_C_WatchdogReq() );
	mapCmd.put( new EIT_C_WatchdogRes() );
	// Pakete Connection-Open
	mapCmd.put( new EIT_C_ConnectionOpenReq()	 );
	mapCmd.put( new EIT_C_ConnectionOpenRes()	 );
	// Pakete Connection-Close
	mapCmd.put( new EIT_C_ConnectionCloseReq() );
	mapCmd.put( new EIT_C_ConnectionCloseRes() );
	// Pakete Datenuebertrag
	mapCmd.put( new EIT_C_DataTransferReq() );
	mapCmd.put( new EIT_C_DataTransferRes() );
	// Pakete Push RegisterTarget
	mapCmd.put( new EIT_C_PushTargetRegisterReq() );
	mapCmd.put( new EIT_C_PushTargetRegisterRes() );
	// Pakete Push DeregisterTarget
	mapCmd.put( new EIT_C_PushTargetDeregisterReq() );
	mapCmd.put( new EIT_C_PushTargetDeregisterRes() );
	// Paket Push-Channel open
	mapCmd.put( new EIT_C_PushChannelOpenReq() );
	mapCmd.put( new EIT_C_PushChannelOpenRes() );
	// Paket Push-Channel close
	mapCmd.put( new EIT_C_PushChannelCloseReq() );
	mapCmd.put( new EIT_C_PushChannelCloseRes() );
	// Pakete Push DataTransfer
	mapCmd.put( new EIT_C_PushDataTransferReq() );
	mapCmd.put( new EIT_C_PushDataTransferRes() );
	// Pakete Request Version
	mapCmd.put( new EIT_C_ProtVersionReq() );
	mapCmd.put( new EIT_C_ProtVersionRes() );

        return mapCmd;
    }

}
