/*
 * Serves one accepted TCP connection on the master side of the IPT protocol. runJob sets the read
 * timeout, wraps the socket streams (at high debug levels with hex copies into files named after
 * lIdent) and checks that the master context holds both a command pool and an account pool. It
 * then builds the scrambling stream chain via initStreams, sets the timeouts and runs the
 * inherited runIptProcess loop. When a pool is missing, or once the loop returns,
 * closeAndLeavePool closes the streams and the socket and takes this instance out of the shared
 * pool of masters.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Ein Prozeß des IPT-Servers.
 * Diese Klasse bearbeitet den IPT-Vermittlungsserver-Inhalt.
 */
public class EIT_P_Master extends EIT_P_Base
{	

	/**
	 * Ablageort für die aktuelle Verbindungs-ID. Nur zum Bookmarking einer Verbindung.
	 */
	protected long			lIdent		= 0;
	
	/**
	 * Sammlung der zulässigen Accounts für diesen Master-Server.
	 */
	protected EIT_T_PoolOfAccounts eitAccountPool	= null;

	//--------------------------------------------------------------------------------------------------------------
	// Konstruktoren
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Konstruktor
	 * @param eitKtxtBase
	 * @param socket
	 * @param lIdent
	 */
	public EIT_P_Master( EIT_T_KoKo_BaseMaster eitKtxtBase, Socket socket, long lIdent )
	{
			// Aufruf des Basis-Konstruktors
		super( eitKtxtBase, new EIT_T_KoKo_Proc( true ), "EIT_P_Master" );

			// Bidirektionale Verlinkung zucksi vorbereiten
		eitKtxtBase.setEitMaster( this );;
		
		this.socket		= socket;

		this.lIdent		= lIdent;
	}

	//--------------------------------------------------------------------------------------------------------------
	// Implementation von EAO_Thread
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Prozeß-Methode, als Log-Bereich organisiert.
	 * @throws Exception
	 */
	@Override
	public void runJob() throws Exception
	{
		FileOutputStream dbgFileInput		= null;
		EIT_T_OutputStreamToHex hexFileInput		= null;
		EIT_T_InputStreamDebug  dbgInput		= null;

		FileOutputStream dbgFileOutput		= null;
		EIT_T_OutputStreamToHex hexFileOutput	= null;
		EIT_T_OutputStreamDebug  dbgOutput		= null;
		
		EAO_System.toDebug( 2, "EIT_P_Master: Thread starts !!!" );

		EIT_T_KoKo_BaseMaster ktxtMaster = (EIT_T_KoKo_BaseMaster) eitKtxtBase;
		
		// The read timeout makes blocked reads end with a SocketTimeoutException, which
		// runIptProcess catches to check the request and watchdog timeouts.
		socket.setSoTimeout( eitKtxtBase.nSoTimeout );
		
		EIT_T_InputStream tcpRawInput = new EIT_T_InputStream( socket );
		
		InputStream  iptRawIn = tcpRawInput;
		OutputStream iptRawOut = socket.getOutputStream( );

		InputStream  wrkInput;
		OutputStream wrkOutput;
		
		// At debug level 5 or higher each direction is mirrored as hex into its own file; the
		// server hands out lIdent starting at 0, so the fourth accepted connection writes
		// MasterInput3.dat and MasterOutput3.dat.
		if( EAO_System.nDebLevel >= 5 )
		{
			String dbgFileNameIn = "MasterInput" + lIdent + ".dat";
			
			dbgFileInput = new FileOutputStream( dbgFileNameIn );

			hexFileInput = new EIT_T_OutputStreamToHex( dbgFileInput );

			dbgInput = new EIT_T_InputStreamDebug( iptRawIn, hexFileInput );

			wrkInput = dbgInput;
			
			String dbgFileNameOut = "MasterOutput" + lIdent + ".dat";

			dbgFileOutput = new FileOutputStream( dbgFileNameOut );

			hexFileOutput = new EIT_T_OutputStreamToHex( dbgFileOutput );

			dbgOutput = new EIT_T_OutputStreamDebug( iptRawOut, hexFileOutput );

			wrkOutput = dbgOutput;
		}
		else
		{
			wrkInput  = iptRawIn;
			wrkOutput = iptRawOut;
		}
		
		// Both pools are required; if either is missing the error text is left on eitKtxtProc and
		// the connection is closed before any stream chain is built.
		if( ktxtMaster.eitPoolOfCmds == null )
		{
			eitKtxtProc.setStrLastError( this.getClass( ), "'CommandPool' unavailiable" );
			
			closeAndLeavePool( wrkInput, wrkOutput, ktxtMaster );
			
			return;
		}
		else if( ktxtMaster.eitPoolOfAccounts == null )
		{
			eitKtxtProc.setStrLastError( this.getClass( ), "'AccountPool' unavailiable" );
			
			closeAndLeavePool( wrkInput, wrkOutput, ktxtMaster );
			
			return;
		}
		
		eitKtxtProc.setPoolOfAccounts( ktxtMaster.eitPoolOfAccounts );
		
		// Must run before runIptProcess, which hands the scramble key and the switch streams
		// created here to eitKtxtProc.
		initStreams( wrkInput, wrkOutput );
		
		setEitAccountPool( ktxtMaster.eitPoolOfAccounts );
		
		setEitCmdPool( ktxtMaster.eitPoolOfCmds );
		
		// With reflection off, runIptProcess hands received payload to the local application
		// through writeLinkPayloadToAPPL instead of writing it back into the IPT output.
		setBReflection( false );

		setNRequestTimeoutMSec( ktxtMaster.nRequestTimeout );
		setWatchdogDelayMin( ktxtMaster.nReactionTime );
		// After a request or watchdog timeout, isTimedOut starts an abort delay of this length, so
		// the loop ends about one second later unless the timeout clears first.
		setLAbortDelayMSec( 1000 );

		runIptProcess( );

		closeAndLeavePool( wrkInput, wrkOutput, ktxtMaster );
		
		EAO_System.toDebug( 2, "EIT_P_Master: Thread finished !!!" );
	}
	
	//--------------------------------------------------------------------------------------------------------------
	// Hilfsfunktionen
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Schliesst Streams und Socket und meldet diesen Master aus dem Pool ab.
	 */
	private void closeAndLeavePool( InputStream wrkInput, OutputStream wrkOutput, EIT_T_KoKo_BaseMaster ktxtMaster ) throws IOException
	{
		wrkInput.close( );
		wrkOutput.close( );
		socket.close( );

		// Removing this instance keeps the pool that abortMasterThreads walks limited to
		// connections that are still open.
		ktxtMaster.poolOfMasters_remove( this );
	}
	
	/**
	 * Zusätzliche Organisation der IPT-Server-Seite
	 * @param checkAccount
	 */
	public void setEitAccountPool( EIT_T_PoolOfAccounts checkAccount )
	{
		eitAccountPool = checkAccount;
	}
}
