/*
 * Lets a chooser dialog browse a listing held on the remote application server. getSubTree opens a
 * socket using the host, port and timeout in algKtxt.clKtxt, sends the start node as a request,
 * and turns the returned string array into leaf entries, optionally filtered by file ending. The
 * other interface methods describe a flat, read-only list of leaves with no parent navigation.
 * objChoosed is the only shared state: getSubTree, getParent and setChoosed overwrite it, and
 * getChoosed and toString read it, falling back to the platform separator.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ObjChooser;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_ResTexte;

import java.io.File;
import java.net.Socket;
import java.util.Vector;

public class ALG_RemFileChooser implements EMU_IfaChooser {

	/***************************************************************************
	 *              Interne Variable f. ALG_RemFileChooser                     *
	 ***************************************************************************
	 */
	private ALG_MainKtxt algKtxt = null ;
	/**
	 * Tested in the exception handler of getSubTree: at 1 a failed request is repeated, and at any
	 * other value it is reported. It starts at 0 and is not changed in this class.
	 */
	private int nRekursion = 0 ;
	/**
	 * File ending that returned names must have; null keeps every name.
	 */
	private String strExtension = null ;
	/**
	 * Node last browsed or set; it stays null until a call stores one, and getChoosed then
	 * replaces null by a separator node.
	 */
	private EMU_ObjChooser objChoosed = null ;

	/***************************************************************************
	 *                              Konstruktor Eintrag                        *
	 ***************************************************************************
	 */
	public ALG_RemFileChooser( ALG_MainKtxt algKtxt_asR
	) {
		algKtxt = algKtxt_asR ;
	}

	/***************************************************************************
	 *                              Konstruktor Eintrag                        *
	 ***************************************************************************
	 */
	public ALG_RemFileChooser( ALG_MainKtxt algKtxt_asR
	,   String          strExtension_asR
	) {
		algKtxt = algKtxt_asR ;
		strExtension = strExtension_asR ;
	}

	/***************************************************************************
	 *                              Konstruktor Eintrag                        *
	 ***************************************************************************
	 */
	public ALG_RemFileChooser( ALG_MainKtxt algKtxt_asR
	,   String          strExtension_asR
	,   String          strChoosed_asR
	) {
		algKtxt       = algKtxt_asR ;
		strExtension  = strExtension_asR ;
		// Seeds the current selection, so getChoosed returns this path instead of the separator
		// default.
		objChoosed    = new EMU_ObjChooser( strChoosed_asR ) ;
	}

	/***************************************************************************
	 *                                   getSubTree                            *
	 ***************************************************************************
	 * - Ermittelt einen Teilbaum.
	 *
	 * @param objStart - Root des Teilbaumes
	 */
	public Vector getSubTree ( EMU_ObjChooser objStart
	) throws Exception {
		// Stays empty on the failure paths handled below, so callers get an empty list instead of
		// an exception for server and protocol errors.
		Vector    vecResult  = new Vector() ;

		String[]    strList    = ( String[] )null ;
		// One-element holder that getMessage_res fills with the server's error text; it is read
		// only when no list comes back.
		String[]	  strResult  = { "" } ;
		Socket     sckServer  = null ;

		String     strAppsHost  = "" ;
		int        nAppsPort    = 0 ;
		int        nAppsTime    = 0 ;

		// - Vorbereitung
		strAppsHost  = algKtxt.clKtxt.strAppsHost ;
		nAppsPort    = algKtxt.clKtxt.nAppsPort ;
		nAppsTime    = algKtxt.clKtxt.nAppsTime ;

		// A null socket means no connection could be made and leads to the ErrorNoServer dialog
		// further down.
		sckServer = EPOS_SockClient.newSockClient( strAppsHost
		,   nAppsPort
		,   nAppsTime
		) ;
		if ( sckServer != null ) {
			try {
				// - "Datenpacket" zusammenbauen
				byte[] bytFrame = EPOS_AppLayer04.setMessage_req( algKtxt.clKtxt.bDebugEpos
				,   ( byte )-1
				,   algKtxt.strKtxtId
				,   algKtxt.strServId
				,   objStart.toString()
				,   ( byte )1
				,   null
				) ;
				// The request built above carries the start node's text with code byte 1, and the
				// reply is decoded further down with code byte -127.
				EPOS_LinkLayer.send( sckServer.getOutputStream()
				,   bytFrame
				,   nAppsTime
				,   algKtxt.clKtxt.bDebugEpos
				) ;
				// - Empfang
				bytFrame = EPOS_LinkLayer.receive( sckServer.getInputStream()
				,   nAppsTime
				,   algKtxt.clKtxt.bDebugEpos
				) ;
				// A first receive that returns null gets one more attempt with twice the timeout,
				// e.g. a timeout of 30 becomes 60. If that also yields null, the null frame is
				// still passed on to decoding.
				if ( bytFrame == null ) {
					bytFrame = EPOS_LinkLayer.receive( sckServer.getInputStream()
					,   2 * nAppsTime
					,   algKtxt.clKtxt.bDebugEpos
					) ;
				}
				// - Gegenseitigen Verbindungsabbau einleiten
				EPOS_LinkLayer.send( sckServer.getOutputStream()
				,   EPOS_Finals.ALG_LL_PACKET_BYE
				,   nAppsTime
				,   algKtxt.clKtxt.bDebugEpos
				) ;
				// - Kommunikationssockt freigeben
				sckServer.close() ;
				// BYE and close happen before decoding, so the connection is released even when
				// the reply proves unusable. Nulling the reference makes the else branch of the
				// handler below skip a second close.
				sckServer = null ;

				// - "Datenpacket" "entpacken"
				strList = ( String[] )EPOS_AppLayer04.getMessage_res(
				strResult
				,   algKtxt.clKtxt.bDebugEpos
				,   algKtxt.strKtxtId
				,   algKtxt.strServId
				,   ( byte )-127
				,   true
				,   bytFrame
				) ;
				// When there is no list, strResult[0] separates an error without text from one the
				// server described; a described error has its text appended after an arrow.
				if ( strList == null ) {
					if ( strResult[ 0 ] == null ) {
						ESO_Dlg_ErrorMsg.showError(
						algKtxt.frParent
						,   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.RemoteError" )
						+   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.RemoteErrorNull" )
						, ESO_ResTexte.getStringPd( "STR_ProgName" )
						+   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.TitleFollowingProductName" )
						) ;
					}
					else {
						ESO_Dlg_ErrorMsg.showError(
						algKtxt.frParent
						,   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.RemoteError" )
						+   " -> " + strResult[ 0 ]
						, ESO_ResTexte.getStringPd( "STR_ProgName" )
						+   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.TitleFollowingProductName" )
						) ;
					}
				}
			}
			catch ( Exception ee ) {
				// At nRekursion 1 the socket is closed quietly and the same start node is
				// requested again through a recursive call, and a failure of that call is shown in
				// a dialog. Otherwise the socket is closed if still open and the exception message
				// is shown.
				if ( nRekursion == 1 ) {
					try {
						sckServer.close() ;
					}
					catch ( Exception e ) {
					} ;
					sckServer = null ;
					try {
						this.getSubTree( objStart ) ;
					}
					catch ( Exception eee ) {
						ESO_Dlg_ErrorMsg.showError(
						algKtxt.frParent
						,   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.ErrorGetSubTreeNoAnswer" )
						+   " -> " + eee.getMessage()
						, ESO_ResTexte.getStringPd( "STR_ProgName" )
						+   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.TitleFollowingProductName" )
						) ;
					}
				}
				else {
					if ( sckServer != null ) {
						try {
							sckServer.close() ;
						}
						catch ( Exception e ) {
						} ;
						sckServer = null ;
					}
					ESO_Dlg_ErrorMsg.showError(
					algKtxt.frParent
					,   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.ErrorGetSubTreeNoAnswer" )
					+   " -> " + ee.getMessage()
					, ESO_ResTexte.getStringPd( "STR_ProgName" )
					+   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.TitleFollowingProductName" )
					) ;
				}
			}
		}
		else {
			ESO_Dlg_ErrorMsg.showError(
			algKtxt.frParent
			,   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.ErrorNoServer" )
			, ESO_ResTexte.getStringPd( "STR_ProgName" )
			+   ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.TitleFollowingProductName" )
			) ;
		}
		// - Vektor mit Resultat füllen
		if ( strList != null ) {
			// Names are kept as leaf entries. With an extension set, a name passes only if it ends
			// with that text, e.g. with ".txt" the name "a.txt" is kept and "b.dat" is dropped;
			// the match is case sensitive.
			if ( strExtension == null ) {
				for ( int n = 0 ; n < strList.length ; n++ ) {
					vecResult.add( new EMU_ObjChooser( strList[ n ]
					,   true
					) ) ;
				}
			}
			else {
				for ( int n = 0 ; n < strList.length ; n++ ) {
					if ( strList[ n ].endsWith( strExtension ) ) {
						vecResult.add( new EMU_ObjChooser( strList[ n ]
						,   true
						) ) ;
					}
				}
			}
			// The start node becomes the selection only when a list was decoded, even if the
			// filter left the list empty.
			objChoosed = objStart ;
		}
		return vecResult ;
	}

	/***************************************************************************
	 *                                   getParent                             *
	 ***************************************************************************
	 */
	public EMU_ObjChooser getParent( EMU_ObjChooser objStart
	) throws Exception {
		// Records the node but returns null, so the chooser has no parent to step up to.
		objChoosed = objStart ;
		return null ;
	}

	/***************************************************************************
	 *                                   getRootList                           *
	 ***************************************************************************
	 */
	public Vector getRootList() throws Exception {
		// An empty root list; entries come only from getSubTree.
		return new Vector() ;
	}

	/***************************************************************************
	 *                                   getSeparator                          *
	 ***************************************************************************
	 */
	public String getSeparator( EMU_ObjChooser objStart
	) throws Exception {
		// Uses the local platform separator regardless of the node or the remote host.
		return File.separator ;
	}

	/***************************************************************************
	 *                                   getChoosed / setChoosed               *
	 ***************************************************************************
	 * - Setzt den markierten Resultatsbaum fest.
	 */
	public EMU_ObjChooser getChoosed(
	) {
		// Lazily falls back to a node holding the platform separator, so callers and toString
		// never see null.
		if ( objChoosed == null ) {
			objChoosed = new EMU_ObjChooser( File.separator ) ;
		}
		return  objChoosed ;
	}
	public void setChoosed( EMU_ObjChooser objChoosed
	) throws Exception {
		// Null is rejected with a localized message, and objChoosed keeps its previous value.
		if ( objChoosed == null ) {
			throw new Exception( ESO_ResTexte.getStringMw( "ALG_RemFileChooser.STR.NullParameter" ) ) ;
		}
		this.objChoosed = objChoosed ;
	}

	/***************************************************************************
	 *                                   is...()                               *
	 ***************************************************************************
	 */
	public boolean isLeaf( EMU_ObjChooser obj
	) throws Exception {
		// Every entry is a leaf, so no entry can be opened as a further level.
		return true ;
	}

	public boolean isParentPointer( EMU_ObjChooser obj
	) throws Exception {
		return false ;
	}

	public boolean isSubTreeEditable( EMU_ObjChooser obj
	) {
		return false ;
	}

	/***************************************************************************
	 *                                   getCurrent                            *
	 ***************************************************************************
	 */
	public EMU_ObjChooser getCurrent(
	) throws Exception {
		// Starting node built from the data path held in algKtxt.
		return new EMU_ObjChooser( algKtxt.strPathData ) ;
	}

	/***************************************************************************
	 *                                   toString                              *
	 ***************************************************************************
	 */
	public String toString(
	) {
		// Goes through getChoosed, so an unset chooser prints the alias of the separator default.
		return ( this.getChoosed()).strAlias ;
	}
}
