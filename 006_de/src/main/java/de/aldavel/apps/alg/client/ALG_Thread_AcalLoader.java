/*
 * Loads a calendar from the application server on a background thread and hands the outcome back
 * to the Swing side. The constructor starts the thread. run waits until algKtxt has finished
 * relinking its client context, clears billing and tariff state, and fetches the store through
 * getACALStore. It then records the store and its index in vSuProgs, and clicks the dummy button
 * on the event thread so that button's listener can pick up the result. Errors travel back in the
 * first slot of strArrError.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.net.Socket;
import java.util.ResourceBundle;

import javax.swing.JButton;

class ALG_Thread_AcalLoader extends Thread {
	ResourceBundle res ;

	// - Objekte aus "aufrufendem Framework"
	ALG_MainKtxt algKtxt    = null ;
	String       strSourceName  = null ;
	/**
	 * Caller's error holder; slot 0 receives the first error text, and the caller sees that text
	 * only if it passed a non-null array.
	 */
	String[]     strArrError    = null ;
	/**
	 * Clicked on the event dispatch thread when loading ends, which serves as the completion
	 * signal.
	 */
	JButton      PUB_ThreadDummy ;

	ALG_Thread_AcalLoader( ALG_MainKtxt algKtxt_ap
	,   String          strSourceName_ap
	,   String[]        strArrError_ap
	,   JButton         PUB_ThreadDummy_ap
	) {
		algKtxt         = algKtxt_ap ;
		strSourceName   = strSourceName_ap ;
		strArrError     = strArrError_ap ;
		PUB_ThreadDummy = PUB_ThreadDummy_ap ;

		res = algKtxt.res_na ;

		// The thread starts as soon as the object is built, so all fields must be assigned before
		// this call.
		start() ;
	}

	public void run() {
		// -> Kalender von Applications-Läufer laden <-
		int nFound = -1 ;
		int n      = -1 ;

		if ( strArrError == null ) {
			strArrError = new String[ 1 ] ;
		}
		// Clears any message from an earlier load, so an old error is not taken as this load's.
		strArrError[ 0 ] = null ;
		algKtxt.linkClKtxt( false ) ;
		// Polls every 100 ms until bClKtxtLinking turns false after linkClKtxt(false);
		// interruptions are ignored and polling goes on.
		while ( algKtxt.bClKtxtLinking ) {
			try {
				sleep( 100 ) ;
			}
			catch( InterruptedException ee ) {
			} ;
		}
		// The billing range and tariff storage are reset to -1 and null before the new calendar is
		// stored.
		algKtxt.clKtxt.lBillStart   = -1 ;
		algKtxt.clKtxt.lBillEnd     = -1 ;
		algKtxt.clKtxt.objTarifStorage = null ;
		algKtxt.clKtxt.objCalendar = this.getACALStore( algKtxt
		,   strSourceName
		,   strArrError
		) ;
		algKtxt.clKtxt.strCalendar = strSourceName ;
		if ( algKtxt.clKtxt.objCalendar != null ) {
			nFound = -1 ;
			// Finds the loaded name among the aliases; on a match, n is set to the size to end the
			// loop. For example, a match at index 2 of 5 sets nFound to 2, and the assignment
			// below copies it before the loop exits.
			for ( n = 0 ; n < algKtxt.clKtxt.vSuProgs.size() ; n++ ) {
				if ( strSourceName.equals( (( ABA_ResLink )algKtxt.clKtxt.vSuProgs.get( n ) ).strResAlias ) ) {
					nFound = n ;
					n = algKtxt.clKtxt.vSuProgs.size() ;
				}
				algKtxt.nSuChoosed = nFound ;
			}
		}
		else {
			// No calendar means no entry is selected.
			algKtxt.nSuChoosed = -1 ;
		}
		// invokeLater runs doClick on the Swing event thread, because this code runs on the loader
		// thread.
		javax.swing.SwingUtilities.invokeLater( PUB_ThreadDummy::doClick ) ;
	}

	// **************************************************************************
	// *                             getACALStore                               *
	// **************************************************************************
	protected EACAL_Store getACALStore( ALG_MainKtxt alg_MainKtxt
	,   String     strMySourceName
	,   String[] strArrError_ap
	) {
		Socket sckServer = null ;
		EACAL_Store eacalStore = null ;

		if ( strArrError_ap == null ) {
			strArrError_ap = new String[ 1 ] ;
		}

		if ( sckServer == null ) {
			sckServer = EPOS_SockClient.newSockClient( alg_MainKtxt.clKtxt.strAppsHost
			,   alg_MainKtxt.clKtxt.nAppsPort
			,   alg_MainKtxt.clKtxt.nAppsTime
			) ;
		}
		if ( sckServer != null ) {
			try {
				// - "Datenpacket" zusammenbauen
				byte[] bytFrame = EPOS_AppLayer04.setMessage_req( alg_MainKtxt.clKtxt.bDebugEpos
				,   ( byte )-1
				,   alg_MainKtxt.strKtxtId
				,   alg_MainKtxt.strServId
				,   strMySourceName
				,   ( byte )8
				,   null
				) ;
				// The request carries the calendar name with code byte 8, and the reply is decoded
				// with code byte -120.
				EPOS_LinkLayer.send( sckServer.getOutputStream()
				,   bytFrame
				,   alg_MainKtxt.clKtxt.nAppsTime
				,   alg_MainKtxt.clKtxt.bDebugEpos
				) ;
				// - Empfang
				bytFrame = EPOS_LinkLayer.receive( sckServer.getInputStream()
				,   alg_MainKtxt.clKtxt.nAppsTime
				,   alg_MainKtxt.clKtxt.bDebugEpos
				) ;
				// A null first reply gets one more receive with ten times the timeout.
				if ( bytFrame == null ) {
					bytFrame = EPOS_LinkLayer.receive( sckServer.getInputStream()
					,   10 * alg_MainKtxt.clKtxt.nAppsTime
					,   alg_MainKtxt.clKtxt.bDebugEpos
					) ;
				}
				// - "Datenpacket" "entpacken"
				Object objResult = EPOS_AppLayer04.getMessage_res( strArrError_ap
				,   alg_MainKtxt.clKtxt.bDebugEpos
				,   alg_MainKtxt.strKtxtId
				,   alg_MainKtxt.strServId
				,   ( byte )-120
				,   true
				,   bytFrame
				) ;
				// Only a non-null decode is cast to EACAL_Store. Otherwise null is returned, and
				// any error text is in strArrError_ap[0].
				if( objResult != null ) {
					eacalStore = ( EACAL_Store )objResult ;
				}
			}
			catch ( Exception ee ) {
				System.out.println( "ALG_Thread_AcalLoader-->getACALStore: Fehler: " + ee ) ;
				// Only the first error is kept: a message already in slot 0, for example one from
				// getMessage_res, is not overwritten.
				if ( strArrError_ap[ 0 ] == null ) {
					strArrError_ap[ 0 ] = new String( "ALG_Thread_AcalLoader-->getACALStore: "
					+ ee
					) ;
				}
			}
			// BYE and close run whether or not the exchange succeeded. They sit in their own try,
			// so a failure there is recorded without losing an already decoded store.
			try {
				// - Gegenseitigen Verbindungsabbau einleiten
				EPOS_LinkLayer.send( sckServer.getOutputStream()
				,   EPOS_Finals.ALG_LL_PACKET_BYE
				,   alg_MainKtxt.clKtxt.nAppsTime
				,   alg_MainKtxt.clKtxt.bDebugEpos
				) ;
				// - Kommunikationssockt freigeben
				sckServer.close() ;
			}
			catch ( Exception eee ) {
				System.out.println( "ALG_Thread_AcalLoader-->getACALStore: Fehler: " + eee ) ;
				if ( strArrError_ap[ 0 ] == null ) {
					strArrError_ap[ 0 ] = new String( "ALG_Thread_AcalLoader-->getACALStore:"
					+ eee
					) ;
				}
			}
			sckServer = null ;
		}
		else {
			System.out.println( "ALG_Thread_AcalLoader-->getACALStore: Keine Verbindung zum Server" ) ;
			if ( strArrError_ap[ 0 ] == null ) {
				// Uses the resource bundle taken from algKtxt.res_na in the constructor.
				strArrError_ap[ 0 ] = new String( res.getString( "STR_THRAL_KEINE_SERVERVERBINDUNG" )
				+   "!"
				) ;
			}
		}
		return eacalStore ;
	}
}
