package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_Thread;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Dies bezeichnet die Eingangsdatenlogik für die IPT-Protokollschnittstelle.
 * Diese Klasse dient als statische Einstiegsklasse um die globale IPT-Server-Instanz einrichten(erstellen) und ausführen zu können.
 * <br> Verarbeitet alle Aufträge die von der TCP-Schnittstelle kommen.
 * <br> Für jeden TCP-Socket wird ein Log-Threaded erstellt um die Aufträge serialisiert, in eigenen Threads, ausführen zu können.
 */
public class EIT_P_MasterServer extends EAO_Thread
{
	/**
	 * Verbindungstyp
	 * Die Instanz dient zur Bereitstellung der benötigten Informationen über die gesamte Verbindung und nur als Verbindungsparameter.
	 */
	protected EIT_T_KoKo_BaseMaster eitKtxtBase = null;
	
	//--------------------------------------------------------------------------------------------------------------
	// Konstruktoren
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Die Server-Einstiegsklasse
	 * Diese Klasse wird in einem Prozeß gestartet.
	 * @param eitKtxt - Die Verbindungsdatenstruktur für den IPT-Server
	 */
	public static EAO_Thread MasterServerFactory( final EIT_T_KoKo_BaseMaster eitKtxt )
	{
		if( eitKtxt == null )
			throw new NullPointerException( );
		
		// Thread-Instanz erzeugen und starten
		EAO_Thread thrResult = new EIT_P_MasterServer( eitKtxt );
		thrResult.startRunner( null, null, null, false );
		
		return thrResult;
	}

	/**
	 * Konstruktor
	 * @param eitKtxt - die Verbindunsgsspezifischen Daten
	 */
	protected EIT_P_MasterServer( final EIT_T_KoKo_BaseMaster eitKtxt )
	{
		super( "EIT_P_MasterServer" );

		eitKtxtBase = eitKtxt;
	}

	//--------------------------------------------------------------------------------------------------------------
	// Implementation von EAO_Thread
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Prozeß-Methode
	 * @throws Exception
	 */
	@Override
	public void runJob( ) throws Exception
	{
		long lIdent 					= 0;
		
		EAO_System.toDebug( 2, "EIT_P_MasterServer: Thread started !!!" );
		
		ServerSocket serverSocket;

		try
		{
			EAO_System.toDebug( 2, "EIT_P_MasterServer: open server socket at port:" + this.eitKtxtBase.nIptPort );
			
			serverSocket = new ServerSocket( this.eitKtxtBase.nIptPort );

				// Setzen des Timeouts für die ServerSocket (Basis eitKtxtBase.nSoTimeout --> Application Block ist nicht länger blockierend)
			serverSocket.setSoTimeout( this.eitKtxtBase.nSoTimeout );
		}
		catch( IOException e )
		{
			e.printStackTrace( );
			
			EAO_System.toDebug( 2, "EIT_P_MasterServer: open server socket failed with: '" + e.getMessage( ) + "'" );
			
			return;
		}

		EAO_System.toDebug( 2, "EIT_P_MasterServer: ServerSocket initialized - start listen !!!" );

		while( !this.isAborted( ) )
		{
			Socket socket = null;
			
			try
			{	
				socket = serverSocket.accept( );
			}
			catch( SocketTimeoutException e )
			{
				continue;
			}
			catch( Exception e )
			{
				e.printStackTrace( );
				
				EAO_System.toDebug( 2, "EIT_P_MasterServer: accept on server socket failed with: '" + e.getMessage() + "'" );
				
				break;
			}

			try
			{
				EAO_System.toDebug( 2, "EIT_P_MasterServer: setup new Master-Thread" );
				
				EIT_P_Master masterInstance = new EIT_P_Master( this.eitKtxtBase, socket, lIdent++ );

				EAO_Thread masterThread = masterInstance;
				
				masterThread.startRunner( null, null, null, false );
				
				Thread.sleep( 50 );
				
				if( masterThread.isRunning( ) )
				{
					this.eitKtxtBase.poolOfMasters_add( masterInstance );
					
					EAO_System.toDebug( 2, "EIT_P_MasterServer: active Master-Thread's:" + this.eitKtxtBase.poolOfMasters_size( ) );
				}
			}
			catch( Exception e )
			{
				e.printStackTrace( );
				
				EAO_System.toDebug( 2, "EIT_P_MasterServer: setup new Master-Thread failed with: '" + e.getMessage( ) + "'" );
				
				try
				{
					socket.close( );
				}
				catch( IOException eClose )
				{
					eClose.printStackTrace( );
				}
				
				continue;
			}
		}
		
		this.abortMasterThreads( false );
		
		serverSocket.close( );
		
		this.eitKtxtBase.poolOfMasters_clear( );
		
		EAO_System.toDebug( 2, "EIT_P_MasterServer: Thread finished !!!" );
	}

	//--------------------------------------------------------------------------------------------------------------
	// Eigene Methoden
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Abbruch für den Prozess
	 * @return
	 */
	protected boolean isAborted( )
	{
		boolean bToAbort = false;

		if( this.bAbort )
		{
			bToAbort = true;

			EAO_System.toDebug( 2, "===> AbortFlag ist aktiv" );

			this.abortMasterThreads( false );
		}

		return bToAbort;
	}

	/**
	 * Aufräumen der Master-Threads
	 * @param bToWait - Wenn true dann wird bis zum Ende der Threads gewartet.
	 */
	protected void abortMasterThreads( boolean bToWait )
	{
		int iMax = this.eitKtxtBase.poolOfMasters_size( );
		
		for( int i = 0; i < iMax; i++ )
		{
			EIT_P_Master masterThread = this.eitKtxtBase.poolOfMasters_get( i );
			
			masterThread.setAbort( bToWait );
		}
	}
}
