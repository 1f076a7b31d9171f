package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.util.Vector;

import javax.swing.Icon;

/**
 * EAO_LogEntryHelper erbende Klasse, die weitere Log Informationen enthält bzw.
 * verwaltet. Entspricht dem Objectekonzept des Modells, d.h. Attribute deren
 * GET und SET und Methoden, keine Logik oder dnl.
 */
public class ESO_LogEntryHelper
		extends EAO_LogEntryHelper
		implements ESO_LogEntry {

// ==========
//	attributes
// ==========
	/**
	 * Ein String, den man zu diesem Log-Entry assoziiert.
	 */
	private String	strRemark    = null;

	/**
	 * Ein Icon, das man zu diesem Log-Entry assoziiert.
	 */
	private Icon	icoRemark    = null;

	/**
	 * Die Klasse des Viewers fuer diesen LogEntry.
	 */
	private Class	clViewerClass    = null;


// ==========
//	methods
// ==========

	/**
	 * Der angepasste Default Contructor.
	 *
	 */
	public ESO_LogEntryHelper( ) {
		super( );
	}	// end: ESO_LogEntryHelper( )

	
	/**
	 * Ein brauchbarer Contructor mit Herkunftsinformationen.
	 *
	 * @param objToLog das Objekt, um welches der Eintrag erzeugt wird
	 */
	public ESO_LogEntryHelper( Object objToLog ) {
		super( objToLog );
	}	// end: ESO_LogEntryHelper( ... )


	/**
	 * Ein brauchbarer Contructor, der einen vorhandenen LogEntry samt
	 * Kindern uebernimmt.
	 *
	 * @param eaoLogEntryBase das Objekt, als Basis fuer diesen LogEntry
	 */
	public ESO_LogEntryHelper( EAO_LogEntry eaoLogEntryBase ) {
		super( );

		// The timestamp is written straight into the inherited field, replacing what the default
		// constructor set, so the copy keeps the original time.
		lLogEntryTimestamp = eaoLogEntryBase.getLLogEntryTimestamp( );
		
		super.setObjLogEntry( eaoLogEntryBase.getObjLogEntry( ) );

		super.setLogEntryType( eaoLogEntryBase.getLogEntryType( ) );
		
		super.setTreeParent( eaoLogEntryBase.getTreeParent( ) );
		// Children are wrapped recursively, so the whole subtree becomes ESO_LogEntryHelper
		// instances. A null child vector simply yields no children.
		Vector vHlp = eaoLogEntryBase.getTreeChildren( );
		if( vHlp != null ) {
			for( int n = 0; n < vHlp.size( ); n++ ) {
				super.addTreeChild( new ESO_LogEntryHelper( (EAO_LogEntry)vHlp.elementAt( n ) ) );
			}	// end: for( n
		}	// end: if( vHlp !=
		
		try {
			
			// If the base is not an ESO_LogEntry, this cast throws before any remark, icon or
			// viewer class is copied, and the catch applies the default decoration instead. An
			// exception from one of the getters also lands there.
			ESO_LogEntry esoLe = (ESO_LogEntry)eaoLogEntryBase;
			
			this.setStrRemark( esoLe.getStrRemark( ) );
			this.setIcoRemark( esoLe.getIcoRemark( ) );
			this.setViewerClass( esoLe.getViewerClass( ) );
			
		} catch( Exception e ) {
//			Wenn hier jetzt was schief geht, dann ist das kein Problem,
			
//			Alos fals es sich im obiges nicht um einen ESO_LogEntry
//			handelt, kommt hier die normale Ausgabe.
			ESO_Pnl_LogEntry.setEsoLeDecoration( this );			
		}

	}	// end: ESO_LogEntryHelper( ... )


	/**
	 * Den String, den man zu diesem Log-Entry assoziiert, zurueck geben.
	 *
	 * @return String, mit zus. Info's zu diesem Objekt
	 */
	@Override
	public String getStrRemark( ) {
		return strRemark;
	}	// end: getStrRemark( )


	/**
	 * Den String, den man zu diesem Log-Entry assoziiert, setzen.
	 *
	 * @param strNewRemark Der neue strRemark Wert
	 */
	@Override
	public void setStrRemark( String strNewRemark ) {
		this.strRemark = strNewRemark;
	}	// end: setStrRemark( ... )


	
	/**
	 * Ein Icon, das man zu diesem Log-Entry assoziiert, zurueck geben.
	 *
	 * @return Icon, zu diesem Objekt
	 */
	@Override
	public Icon getIcoRemark( ) {
		return icoRemark;
	}	// end: getIcoRemark( )


	/**
	 * Ein Icon, das man zu diesem Log-Entry assoziiert, setzen.
	 *
	 * @param icoNewRemark Ein neues Icon to diesem Objekt
	 */
	@Override
	public void setIcoRemark( Icon icoNewRemark ) {
		this.icoRemark = icoNewRemark;
	}	// end: setIcoRemark( ... )


	
	/**
	 * Die Klasse des Viewers fuer diesen LogEntry zurueck geben.
	 *
	 * @return Class eines gew. Viewers fuer diesen Log Eintrag.
	 */
	@Override
	public Class getViewerClass( ) {
		return clViewerClass;
	}	// end: getViewerClass( )


	/**
	 * Die Klasse des Viewers fuer diesen LogEntry setzen.
	 *
	 * @param clNew Die neue Class
	 */
	@Override
	public void setViewerClass( Class clNew ) {
		this.clViewerClass = clNew;
	}	// end: setViewerClass( ... )


	
	/**
	 * Inhalt dieses Log-Eintrags als String zurueck geben.
	 * 
	 * Ist das Original byte[] werden hier direkt die Bytes hexadezimal
	 * dargestellt.
	 *
	 * @return   String, mit dem Inhalt dieses Log Eintrags
	 */
	@Override
    public String getStrLogEntry( ) {
		// 0 means no limit, so a byte[] is shown in full.
		return getStrLogEntry( 0 );
	}	// end: getStrLogEntry( )


	
	/**
	 * Inhalt dieses Log-Eintrags als String zurueck geben.
	 * 
	 * Ist das Original byte[] werden hier direkt die Bytes hexadezimal
	 * dargestellt, hoechstens nMaxSize Stueck; sonst die normale Ausgabe.
	 *
	 * @param    nMaxSize     Maximale Groesse des Ausgabe Inhaltes; Wenn
	 *                        groesser 0, so wird die Laenge genutzt
	 *
	 * @return   String, mit dem Inhalt dieses Log Eintrags
	 */
	@Override
    public String getStrLogEntry( int nMaxSize ) {
		
		// Only an exact byte[] takes the hex path. Other arrays and objects use the inherited
		// formatting, which ignores nMaxSize.
		if( (objLogEntry != null)
				&& (byte[]	.class == objLogEntry.getClass( )) ) {
				
				String		strResult		= new String( );
				byte[]		bytSrc			= (byte[])objLogEntry;
		
				// nMaxSize is clamped to the array. For 5 bytes, 0 or less gives 5, 3 gives 3, and
				// 10 gives 5.
				if( nMaxSize <= 0 )	nMaxSize = bytSrc.length;
				if( nMaxSize > bytSrc.length )	nMaxSize = bytSrc.length;
		
				for( int n=0; n<(nMaxSize); n++ ) {
					// Every byte, the last included, is followed by a space, so 3 bytes give three
					// hex tokens and a trailing space.
					strResult += (EAO_String.toHexString(bytSrc[n]) + " ");
				}
				
				return strResult;
		} else {
//			Auf "normale" Art und Weise
			return super.getStrLogEntry( );
		}
		
	}	// end: getStrLogEntry( ... )
	

}	// end: class ESO_LogEntryHelper
