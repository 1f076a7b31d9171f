/*
 * Client side of the IPT protocol. SlaveFactory builds the slave, starts it through
 * EAO_Thread.invoke and stores the returned thread in the process context so the connection can be
 * ended from there. runJob connects to the configured host and port, or creates an unconnected
 * socket in test mode. It wraps the streams, optionally with hex debug copies, and falls back to
 * the master command pool when none is configured. It then builds the stream chain, sets the
 * timeouts, runs runIptProcess and closes everything. Unlike the master it sets no account pool
 * and keeps no pool membership.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_Thread;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Ein Prozess des IPT-Servers als IPT-Client.
 * Dieser IPT-Slave meldet sich am IPT-Vermittlungsserver an und leitet die Requests an den lokalen Computer weiter.
 */
public class EIT_P_Slave extends EIT_P_Base
{	
	/**
	 * Erzeugt und startet den Slave-Thread
	 * @param eitKtxt - Verbindungsdaten
	 */
	public static EAO_Thread SlaveFactory( final EIT_T_KoKo_BaseSlave eitKtxt )
	{
			// Thread-Instanz erzeugen
		EIT_P_Slave slave 	 = new EIT_P_Slave( eitKtxt );
		
			// Thread starten
		EAO_Thread  thread	 = EAO_Thread.invoke( slave );
		
			// Diese Verlinkung dient dem Beenden der IPT-Verbindung
		slave.getEitKtxtProc( ).setIptThread( thread );
		
		return thread;
	}
	
	/**
	 * Konstruktor
	 * @param eitKtxtBase - dazugehörige Verbindungsverwaltungsinfos
	 */
	public EIT_P_Slave( EIT_T_KoKo_BaseSlave eitKtxtBase )
	{
			// Aufruf des Basis-Konstruktors
		super( eitKtxtBase, new EIT_T_KoKo_Proc( false ), "EIT_P_Slave" );
		
			// Bidirektionale Verlinkung zucksi vorbereiten
		eitKtxtBase.setEitSlave( this );
	}
	
	//--------------------------------------------------------------------------------------------------------------
	// Implementation von EAO_Thread
	//--------------------------------------------------------------------------------------------------------------
	/**
	 * Prozeß-Methode als Log-Bereich organisiert.
	 * @throws Exception
	 */
	@Override
	public void runJob() throws Exception
	{
		FileOutputStream dbgFileInput			= null;
		EIT_T_OutputStreamToHex hexFileInput		= null;
		EIT_T_InputStreamDebug  dbgInput		= null;
		
		FileOutputStream dbgFileOutput		= null;
		EIT_T_OutputStreamToHex hexFileOutput		= null;
		EIT_T_OutputStreamDebug  dbgOutput		= null;
		
		EAO_System.toDebug( 3, "EIT_P_Slave: Thread starts!" );
		
		try
		{	
			EAO_System.toDebug( 2, "EIT_P_Slave: open socket at port:" + this.eitKtxtBase.nIptPort );
			
			// In test mode no network connection is made; runIptProcess then only sleeps 250 ms
			// per pass, so the dummy streams below are never read.
			if( !this.eitKtxtBase.bTestMode )
			{
				socket = new Socket( this.eitKtxtBase.strIptHost, this.eitKtxtBase.nIptPort );
				
				// Same purpose as on the master: reads return with a SocketTimeoutException so
				// runIptProcess can check request and watchdog timeouts.
				socket.setSoTimeout( this.eitKtxtBase.nSoTimeout );
				
				EAO_System.toDebug( 2, "#######> Socket-Parameter: \n-------> Keep-Alive      : " + socket.getKeepAlive( )         + "\n" +
						                                               "-------> Traffic-Class   : " + socket.getTrafficClass( )      + "\n" +
						                                               "-------> OOBInline       : " + socket.getOOBInline( )          + "\n" +
						                                               "-------> SO-Timeout      : " + socket.getSoTimeout( )          + "\n" +
						                                               "-------> SO-Linger       : " + socket.getSoLinger( )           + "\n" +
						                                               "-------> TCP-No-Delay    : " + socket.getTcpNoDelay( )         + "\n" + 
						                                               "-------> Reuse-Address   : " + socket.getReuseAddress( )       + "\n" +
						                                               "-------> Send-Buffer     : " + socket.getSendBufferSize( )     + "\n" +
						                                               "-------> Recv-Buffer     : " + socket.getReceiveBufferSize( )    );
			}
			else
			{
				socket = new Socket( );
			}
		}
		catch( IOException e )
		{	
			e.printStackTrace( );
			
			// A failed connect ends the job here, before streams or the process loop exist, and
			// leaves no error text on eitKtxtProc.
			EAO_System.toDebug( 2, "EIT_P_Slave: open server socket failed with: '" + e.getMessage() + "'" );
			
			return;
		}
		
		EAO_System.toDebug( 2, "EIT_P_Slave: Socket initialized - start!" );

		InputStream  iptRawIn;
		OutputStream iptRawOut;
		
		if( !this.eitKtxtBase.bTestMode )
		{
			EIT_T_InputStream tcpRawInput = new EIT_T_InputStream( socket );
			
			iptRawIn  = tcpRawInput;
			iptRawOut = socket.getOutputStream( );
		}
		else
		{
			// An empty input and an in-memory output stand in for the socket streams, so
			// initStreams can still build its full chain in test mode.
			iptRawIn  = new ByteArrayInputStream( new byte[0] );
			iptRawOut = new ByteArrayOutputStream( );
			
			EAO_System.toDebug( 2, "EIT_P_Slave: Using DUMMY-SOCKET in Testmode!" );
		}
		
		InputStream  wrkInput;
		OutputStream wrkOutput;
		
		if( EAO_System.nDebLevel >= 5 )
		{
			// These file names carry no connection id, and FileOutputStream truncates an existing
			// file, so each start of a slave rewrites the same two debug files.
			String dbgFileNameIn = "SlaveInput.dat";

			dbgFileInput = new FileOutputStream( dbgFileNameIn );

			hexFileInput = new EIT_T_OutputStreamToHex( dbgFileInput );

			dbgInput = new EIT_T_InputStreamDebug( iptRawIn, hexFileInput );

			wrkInput = dbgInput;
			
			String dbgFileNameOut = "SlaveOutput.dat";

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
		
			// Wenn kein Kommandopool initialisiert wurde, so wird der Master-Kommandopool verwendet
		if( this.eitKtxtBase.eitPoolOfCmds == null )
			this.eitKtxtBase.eitPoolOfCmds = de.pririria.pack.eit.EIT_T_PoolOfCmds.cmdPoolMasterFactory( );
		
		// Must precede runIptProcess, which passes the scramble key and the switch streams created
		// here to eitKtxtProc.
		initStreams( wrkInput, wrkOutput );

		setEitCmdPool( eitKtxtBase.eitPoolOfCmds );
		
		setBReflection( false );

		setNRequestTimeoutMSec( eitKtxtBase.nRequestTimeout );
		setWatchdogDelayMin( eitKtxtBase.nReactionTime );
		// One second of abort delay after a request or watchdog timeout, as on the master side.
		setLAbortDelayMSec( 1000 );
		
		runIptProcess( );
		
		// Reached once runIptProcess returns, after an abort, a receive error or a negative result
		// from command processing.
		wrkInput.close( );
		wrkOutput.close( );
		socket.close( );
		
		EAO_System.toDebug( 2, "EIT_P_Slave: Thread finished!" );
	}

}
