package de.pririria.pack.eit;

import java.util.HashMap;

/**
 *
 *	Pool fuer die Vorhaltung / Archivierung von CmdContainers,
 *	welche regelmaessig wiederverwendet werden.
 *
 *
 */

public class EIT_T_PoolOfCmdContainers extends HashMap {

    /**
     * Hinzunahme eines Cmd-Contianers in Abhaengigkeit des zu transferierenden CMD
     */
    public void put ( EIT_T_CmdContainer obj ) {
	// The key is the command id boxed as Integer, matching what get(Integer) expects; a second
	// container with the same id replaces the first.
	put ( new Integer( obj.eitCommand.getCmd() ), obj );
    }

    /**
     * Retour eines Command Container uA mit EiT-Command und String Representation des Buchstaben
     * welche es freizufegeben gilt.
     */
    public EIT_T_CmdContainer get ( Integer ref ) {
	// Overloads HashMap.get(Object) rather than overriding it; a stored value that is not a
	// container makes the cast throw ClassCastException.
	return ( EIT_T_CmdContainer )super.get( ref );
    }

    /**
     * Genrieren der Liste von Commands welche die Basis darstellen fuer das KommunikationsProtokoll
     * innerhalb des Masters.
     */
    public static EIT_T_PoolOfCmdContainers cmdPoolMasterFactory () {
        // Each call creates new command and container objects.
        EIT_T_PoolOfCmdContainers  mapCmd = new EIT_T_PoolOfCmdContainers ();

	// Login / Logout
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_LoginReq(), true ) );
	// Unlike the slave pool, the master holds both requests and responses for login, scramble
	// login and logout.
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_LoginRes(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ScrambleLoginReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ScrambleLoginRes(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_LogoutReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_LogoutRes(), true ) );
	// Watchdogs
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_WatchdogReq(), false ) );
	// Both pools pass false for the watchdog pair.
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_WatchdogRes(), false ) );
	// Pakete Verbindugnsauf- und -abbau
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ConnectionOpenReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ConnectionOpenRes(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ConnectionCloseReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ConnectionCloseRes(), true ) );
	// Pakete Datenuebertrag
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_DataTransferReq(), false ) );
	// Data transfer entries pass false here but true in the slave pool.
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_DataTransferRes(), false ) );
	// Pakete Push RegisterTarget
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushTargetRegisterReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushTargetRegisterRes(), true ) );
	// Pakete Push DeregisterTarget
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushTargetDeregisterReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushTargetDeregisterRes(), true ) );
	// Pakets Open Push-Channel
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushChannelOpenReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushChannelOpenRes(), true ) );
	// Pakets Close Push-Channel
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushChannelCloseReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushChannelCloseRes(), true ) );
	// Pakete Push DataTransfer
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushDataTransferReq(), false ) );
	// Push data transfer also passes false here and true in the slave pool.
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushDataTransferRes(), false ) );

        return mapCmd;
    }

    /**
     * Genrieren der Liste von Commands welche die Basis darstellen fuer das KommunikationsProtokoll
     * innerhalb des Slaves.
     */
    public static EIT_T_PoolOfCmdContainers cmdPoolSlaveFactory () {
        // Holds only the login, scramble login and logout responses, not their requests; neither
        // container pool has the protocol version pair that EIT_T_PoolOfCmds holds.
        EIT_T_PoolOfCmdContainers  mapCmd = new EIT_T_PoolOfCmdContainers ();

	// Login / Logout
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_LoginRes(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ScrambleLoginRes(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_LogoutRes(), true ) );
	// Watchdogs
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_WatchdogReq(), false ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_WatchdogRes(), false ) );
	// Pakete Verbindugnsauf- und -abbau
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ConnectionOpenReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ConnectionOpenRes(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ConnectionCloseReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_ConnectionCloseRes(), true ) );
	// Pakete Datenuebertrag
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_DataTransferReq(), true ) );
	// Data transfer and push data transfer pass true here, false in the master pool.
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_DataTransferRes(), true ) );
	// Pakete Push RegisterTarget
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushTargetRegisterReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushTargetRegisterRes(), true ) );
	// Pakete Push DeregisterTarget
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushTargetDeregisterReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushTargetDeregisterRes(), true ) );
	// Paket Push-Channel open
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushChannelOpenReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushChannelOpenRes(), true ) );
	// Paket Push-Channel close
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushChannelCloseReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushChannelCloseRes(), true ) );
	// Paket Push DataTransfer
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushDataTransferReq(), true ) );
	mapCmd.put( new EIT_T_CmdContainer( new EIT_C_PushDataTransferRes(), true ) );

        return mapCmd;
    }

}
