package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_Thread;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Diese Klasse bezeichnet den Basis-Prozess für das IPT-Protokoll.<br>
 * Diese kann sowohl Master- als auch Slave-Betrieb betreiben.
 */
public abstract class EIT_P_Base extends EAO_Thread
{
	/**
	 * Verbindungstyp
	 * Die Instanz dient als das Element welches die Prozeßverbindung zwischen der OUT-(ausgehende Datenstrom direkt beeinflußt dadurch den eingehender Datenstrom)-Seite und der internen IPT-Seite(IPT-Server) herstellt.
	 */
	protected EIT_T_KoKo_Proc eitKtxtProc			= null;

	/**
	 * Wird verwendet um die herausgehenden Daten an die gemeinsame Verschlüsselungsstelle für die Parallelverarbeitung weiterreichen zu können.
	 */
	protected EIT_T_ScrambleKey eitScrambleKey		= null;

	/**
	 * Wird verwendet um die einkommenden Daten an die gemeinsame Verschlüsselungsstelle für die Parallelverarbeitung weiterreichen zu können.
	 */
	protected EIT_T_InputStreamSwitch inFromTcpRaw	= null;

	/**
	 * Wird verwendet um die ausgehenen Daten, nach Durchlauf der Verschlüsselungsstelle, an den Lower-Layer aus TCP-Ebene weiterreichen zu können.
	 */
	protected EIT_T_OutputStreamSwitch outToTcpRaw	= null;

	/**
	 * Bezeichnet, nach wieviel Millisekunden die IPT-Request unterbrochen werden soll, falls die Applikation einen solchen anforderte.
	 */
	protected int nRequestTimeoutMSec				= 20000;

	/**
	 * Bezeichnet, nach wieviel Minuten die IPT-Verbindung nach dem letztem Datenaustausch unterbrochen wird.
	 */
	protected int nWatchdogDelayMin					= -1;
	
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Verbindungstyp
	 * Die Instanz dient zur Bereitstellung der benötigten Informationen über die gesamte Verbindung und dient nur als Param über die Verbindung.
	 */
	protected EIT_T_KoKo_Base eitKtxtBase			= null;

	/**
	 * Ablage um einkommende IPT-Daten zu sammeln.
	 */
	protected ByteArrayOutputStream outDataCollect	= null;

	/**
	 * Trennt die eingehenden IPT-Daten in Kommandos und Nutzdaten.
	 */
	protected EIT_T_InputStreamSeparateCmd inProcessCmd = null;

	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Bezeichnet, nach wieviel Millisekunden die IPT-Verbindung abgebrochen wird, wenn beide Seiten keinen Verbindungsaufbau durchgeführt haben.
	 */
	protected long lAbortDelay = -1;
	
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Die Verbindungs-TCP-Schnittstelle
	 */
	protected Socket socket						= null;

	/**
	 * Die Eingangsdatenquelle
	 */
	protected InputStream iptInputBase			= null;

	/**
	 * Die Ausgangsdatensenke
	 */
	protected OutputStream iptOutputBase		= null;

	/**
	 * Die Ausgangsdatensenke für die auszugebenen Daten.
	 */
	protected OutputStream outDataToIPT			= null;

	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Konstruktor
	 * @param eitKtxtBase - Basisverbindungsdaten
	 * @param eitKtxtProc - Verbindungsinstanz für den IPT-Vermittlungsserver
	 * @param strThreadName - Name des Threads.
	 */
	public EIT_P_Base( final EIT_T_KoKo_Base eitKtxtBase, final EIT_T_KoKo_Proc eitKtxtProc, final String strThreadName )
	{
		super( strThreadName );

		this.eitKtxtBase	= eitKtxtBase;

		this.eitKtxtProc	= eitKtxtProc;
	}

	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Prozeß-Methode des IPT-Servers als ThreadRunner für den Master- und Slave-Server
	 */
	public void runIptProcess( )
	{	
		EAO_System.toDebug( 2, "EIT_P_Base-->runIptServer (): IPT-Server starting ..." );

			// Einstellung der Verbindungsparamater
		eitKtxtProc.setScrambleKey	( eitScrambleKey		);
		eitKtxtProc.setInSwitch		( inFromTcpRaw			);
		eitKtxtProc.setOutSwitch	( outToTcpRaw			);
		eitKtxtProc.setRequestTimeoutMSec( nRequestTimeoutMSec );
		eitKtxtProc.setWatchdogDelayMin( nWatchdogDelayMin  );
		
		eitKtxtProc.getEitIoBasics().vLogger = eitKtxtBase.getVLogger();
		
		eitKtxtProc.getPoolOfTargetsR( ).add( eitKtxtBase.eitPoolOfTargetR );
		
		inProcessCmd = new EIT_T_InputStreamSeparateCmd(inFromTcpRaw);
		outDataCollect = new ByteArrayOutputStream( );
		
		inProcessCmd.setOuputStream( outDataCollect );
		
		if( EIT_T_KoKo_BaseMaster.class == eitKtxtBase.getClass() )
			eitKtxtProc.getEitIoBasics( ).addLogEntry( "EIT_P_Base.STR.IPT_ServerStartingMaster", 100, -1 );
		else
			eitKtxtProc.getEitIoBasics( ).addLogEntry( "EIT_P_Base.STR.IPT_ServerStartingSlave" , 100, -1 );

		try
		{
			int nRetVal		= 0;
			int nOldStatus	= 0;
			
			while( !this.isAborted( ) )
			{
					// Initialisierungen für jeden neuen Durchgang
				nRetVal = -6;
				
					// Merken des Prozeßstatus
				nOldStatus = eitKtxtProc.getNState();
				
				eitKtxtProc.getEitIoBasics().vLogger = eitKtxtBase.getVLogger();
				
				if( eitKtxtBase.bTestMode ){
					
					Thread.sleep( 250 );
					
					continue;
				}
				
					// Daten über die IPT-Verbindung lesen
				try
				{
					nRetVal = inProcessCmd.transferData(eitKtxtProc, false);
					
					if( -1 == nRetVal )
						continue;
				}
				catch( SocketTimeoutException e )
				{
					if( this.isTimedOut( ) )
					{
						EAO_System.toDebug( 2, "EIT_P_Base-->runIptServer (): Socket-Timeout bei inProcessCmd");
						
						eitKtxtProc.getEitIoBasics( ).addLogEntry( "EIT_P_Base.STR.ErrSocketTimeout", 100, -1 );
					}
					
					continue;
				}
				catch( Exception e )
				{
					String strHlp = EAO_String.getStrErrorMsg( EIT_ResTexte.getStringMw("EIT_P_Base.STR.ErrIptServerReceiver"), e );
					
					eitKtxtProc.setStrLastError( this.getClass(), strHlp );
					
					eitKtxtProc.getEitIoBasics().addLogEntry( strHlp, 4, -1);
					
					break;
				}
						
				if( outDataCollect.size() > 0 )	// es sind Daten für den lokalen IPT vorhanden
				{
					byte[] bytData = outDataCollect.toByteArray( );
					
					outDataCollect.close( );
					
					eitKtxtProc.getEitIoBasics().addLogEntry( bytData, 103, -1 );
					
						// Klären ob diese Kommandos für diesen lokalen, für die Control-Unit,  oder für die Applikation des lokalen Rechner's bestimmt sind.
					if( eitKtxtProc.isBReflection( ) )
					{
						EAO_System.toDebug( 3, "EIT_P_Base-->runIptServer (): Send received data to internal IP-T. Size: " + bytData.length );
						
						eitKtxtProc.getOutDataToIPT().write( bytData );
					}
					else
					{
						EAO_System.toDebug( 3, "EIT_P_Base-->runIptServer (): Send received data to local Application. Size: " + bytData.length );
						
						eitKtxtProc.writeLinkPayloadToAPPL( bytData );
					}
					
					outDataCollect = new ByteArrayOutputStream( );
					
					inProcessCmd.setOuputStream( outDataCollect );
				}else if( nRetVal == -2	)	// Kommando gefunden
				{
					EIT_C_CmdBase eitCmdMsg = inProcessCmd.getCommand();
					nRetVal = eitKtxtProc.runReceivedCmd( eitCmdMsg );
				
					if( nRetVal >= 0 )
					{
						if (nOldStatus != eitKtxtProc.getNState() )
						{
							EAO_System.toDebug( 3, "EIT_P_Base-->runIptServer (): Status changed from old " + nOldStatus + " to new: " + eitKtxtProc.getNState());
						}
					}
				}
						
					// Kommandos an die IPT Seite senden
				if( nRetVal == -3 )	// Zeitüberschreitung beim Lesen
				{
					if( eitKtxtProc.hasLinkPayloadFromAPPL( ) ) 
						nRetVal = eitKtxtProc.runApplToIptDataToSend( );

					if( eitKtxtProc.hasCmdsToSend( ) )
						nRetVal = eitKtxtProc.runApplToIptCmdToSend( );
					else
						nRetVal = -6;
					
					if( nRetVal == -6 )
					{
						try
						{
							Thread.sleep( 250 );
						}
						catch( Exception e ){}
					}
					
					continue;
				}
				else
				{
					if( nRetVal < 0 )
						break;
				}
			}
		}
		catch ( Exception e)
		{	
			e.printStackTrace( );
		}

		EAO_System.toDebug( 2, "EIT_P_Base-->runIptServer (): IPT-Server stopped." );

		eitKtxtProc.getEitIoBasics().addLogEntry( "EIT_P_Base.STR.IPT_ServerStopped", 100, -1 );
	}

	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Abbruch für den Prozess
	 * @return true = Abbruch des Jobs erwünscht
	 */
	protected boolean isAborted(  )
	{
		boolean bToAbort = false;
		
		if( this.bAbort )
		{
			bToAbort = true;
		}
		else if( eitKtxtProc.isError( ) )
		{
			bToAbort = true;
		}
		else
		{
			if( eitKtxtProc.getAbortDelay( ) != null )
			{
				if( eitKtxtProc.getAbortDelay( ).isTimeout( ) )
				{
					bToAbort = true;
				}
			}
		}
		
		if( bToAbort )
		{
			EAO_System.toDebug( 2, "===> AbortFlag ist aktiv" );
		}
		else
		{
			eitKtxtProc.isWithoutPeer( );
		}
		
		return bToAbort;
	}

	/**
	 * Setzten des Abort-Delays. Diese Funktion sollte nur gerufen werden wenn kein oder nicht vollständiger disconnect vorliegt.
	 */
	protected void startEitAbortDelay( )
	{
		if( eitKtxtProc.getAbortDelay( ) == null )
		{
			EAO_System.toDebug( 2, "===> AbortDelay will be startet" );
			
			eitKtxtProc.setAbortDelay( new EIT_T_Timeout( ) );
				
			eitKtxtProc.getAbortDelay( ).setDelayMSec( lAbortDelay, "Abort" );
		}
	}
	
	/**
	 * Rücksetzen des Abort-Delays. Abort-Delay ist bei korrektem disconnect im Protokoll beider Seiten nicht innerhalb der vorgesehenen Prozeßlaufzeit sinnvoll.
	 */
	protected void resetEitAbortDelay( )
	{
		if( eitKtxtProc.getAbortDelay( ) != null )
		{
			eitKtxtProc.setAbortDelay( null );
		}
	}
	
	/**
	 * Überprüft die Timout's bezüglich der "Rellen-Zeit" (Reaktionszeit = Watchdog) und der "Berechtigungs-Zeit" (Request-Timeout)
	 * @return
	 */
	protected boolean isTimedOut( )
	{
		if( eitKtxtProc == null )
		{
			return false;
		}
		
		if( eitKtxtProc.isRequestTimeout( ) )
		{
			startEitAbortDelay( );
			
			return true;
		}

		if( eitKtxtProc.isWatchdogTimeout( ) )
		{
			startEitAbortDelay( );
			
			return true;
		}
		
		if( eitKtxtProc.getAbortDelay( ) != null )
		{
			eitKtxtProc.setAbortDelay( null );
			
			EAO_System.toDebug( 5, "===> AbortDelay is set to 'null'." );
		}
		
		return false;
	}

	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Erstellen der Streams in der prozeßinternen Form, für die Kommandofilterung.
	 * @param iptInput - Zu filternder Eingangsdatenstrom
	 * @param iptOutput - Zu filternder Ausgangsdatenstrom.
	 * @throws Exception
	 */
	protected void initStreams( InputStream iptInput, OutputStream iptOutput ) throws Exception
	{
		eitScrambleKey = EIT_T_ScrambleKey.getDefaultIPTKey();

		// Grundlegende Eingangsverkettung (Socket - Verschlüsselung - Kommandoerkennung) erzeugen
		//Objekt um diesen InputStream entschlüsseln zu können wird erzeugt
		iptInputBase = iptInput;
		// Objekt zur Ver/Entschlüsselung wird erzeugt
		EIT_T_Scrambler scramblerForInput = new EIT_T_Scrambler( eitScrambleKey );
		// Objekt welches für diesen Input zuständig ist wird erzeugt
		EIT_T_InputStreamScrambling scrambleInput = new EIT_T_InputStreamScrambling( iptInputBase, scramblerForInput );		
		inFromTcpRaw = new EIT_T_InputStreamSwitch( iptInputBase, scrambleInput );

		// Grundlegende Ausgangsverkettung (Socket - Verschlüsselung - Kommandoerkennung) erzeugen
		//Objekt um diesen OutputStream verschlüsseln zu können wird erzeugt
		iptOutputBase = iptOutput;
		// Objekt zur Ver/Entschlüsselung wird erzeugt
		EIT_T_Scrambler scramblerForOutput = new EIT_T_Scrambler( eitScrambleKey );
		// Objekt welches für diesen Output zuständig ist wird erzeugt
		EIT_T_OutputStreamScrambling scrambleOutput = new EIT_T_OutputStreamScrambling( iptOutputBase, scramblerForOutput );
		outToTcpRaw = new EIT_T_OutputStreamSwitch( iptOutputBase, scrambleOutput );

			// Grundlegende Ausgangsverkettung für den Prozeß setzen
		eitKtxtProc.setOutCmdToIPT( outToTcpRaw );

		// Grundlegende Ausgangsverkettung für den Prozeß anpassen
		this.outDataToIPT = new EIT_T_OutputStreamProcessEsc( this.outToTcpRaw );
		
		eitKtxtProc.setOutDataToIPT( this.outDataToIPT );
	}
	
	//--------------------------------------------------------------------------------------------------------------
	// Getter und Setter Methoden
	//--------------------------------------------------------------------------------------------------------------
	
	/**
	 * Gemeinsame Instanz um alle relevanten Daten dieser Verbindung zu speichern.
	 * @return
	 */
	public EIT_T_KoKo_Proc getEitKtxtProc(){
		
		return eitKtxtProc;
		
	}

	/**
	 * Gemeinsame Instanz um alle relevanten Daten dieser Verbindung zu speichern.
	 * @return
	 */
	public EIT_T_KoKo_Proc getEitKtxtSlave(){
		
		return eitKtxtProc;
		
	}
	
	public void setEitCmdPool(EIT_T_PoolOfCmds mapCmd){
		
		this.eitKtxtProc.setEitPoolOfCmds( mapCmd );
		
	}

	public void setBReflection(boolean reflection){
		
		eitKtxtProc.setBReflection(reflection);
		
	}
	/**
	 * Setzen der Abort-Verzögerungszeit
	 * @param abortDelay - delay in milliseconds
	 */
	public void setLAbortDelayMSec( long abortDelay )
	{
		this.lAbortDelay = abortDelay;
	}
	
	/**
	 * Setzen der Request-Timeout-Zeit
	 * @param timeoutMSec - delay in milliseconds
	 */
	public void setNRequestTimeoutMSec( int timeoutMSec )
	{
		this.nRequestTimeoutMSec = timeoutMSec;
	}

	/**
	 * Setzen der Watchdog-Zeit
	 * @param watchdogDelayMin - delay in minutes
	 */
	public void setWatchdogDelayMin( int watchdogDelayMin )
	{
		this.nWatchdogDelayMin = watchdogDelayMin;
	}
}
