/*
 * Runs a conversion on its own worker thread that moves a vector of value objects and a vector of
 * axis objects into three drawing boxes, and reports progress and completion to listeners through
 * property-change events. The constructor marks the drawing box as changing and creates the worker
 * thread without starting it. start() launches the thread. run() first scans the values for their
 * bounds, then converts each value into the drawing and caption boxes, then adds each axis to the
 * origin box. The normal, abort and conversion-error returns each clear the changing flag and
 * bIsAlive and fire the done events. Callers poll isAlive and getPercentDone, request an abort
 * through setAbort, and read the outcome through getError.
 */
package de.pririria.pack.ego;

import java.util.Vector;

import javax.swing.JComponent;

/*#################################################################*\
 * Diese Klasse ist eine Hilfsklasse für die Klasse EGO_DrawingBox *
\*#################################################################*/

class EGO_ConvertThread extends JComponent implements Runnable {

	/***********************************************/
	// Datenelemente
	/***********************************************/
	// Lokale Referenzen
	private EGO_DrawingBox	drwBox		= null;
	private EGO_DrawingBox	capBox		= null;
	private EGO_DrawingBox	oriBox		= null;
	/**
	 * run casts each element of vecVal to EGO_Values and each element of vecAxis to EGO_Axis, so
	 * the vectors must hold only those types.
	 */
	private Vector 			vecVal		= null;
	private Vector 			vecAxis		= null;

	// Weitere Daten
	private volatile boolean	bAbort		= false;
	/**
	 * start() sets this true before the thread exists as running, and run clears it on its
	 * returns. isAlive therefore follows the conversion rather than the Thread object, and
	 * volatile makes the change visible to polling threads.
	 */
	private volatile boolean	bIsAlive	= false;
	private volatile int		nPercentDone= 0;
	/**
	 * Stays null on success and on the null-input return. It is otherwise set to the abort code or
	 * the conversion-error code.
	 */
	private String			strRes		= null;
	private String			strErr 		= null;
	private Thread			thrWorker	= null;

	// Konstant
	private static final int 	N_SLEEP 	= 100; 


	/*************************************************/
	// Konstruktoren
	/*************************************************/
	EGO_ConvertThread(	EGO_DrawingBox 	drwBox_asRef,
						EGO_DrawingBox 	capBox_asRef,
						EGO_DrawingBox 	oriBox_asRef,
						Vector		  	vecVal_asRef,
						Vector		  	vecAxis_asRef ) {
		drwBox	 	= drwBox_asRef;
		// Drawing-Status zunächst auf "changing" setzen!
		drwBox.bIsChanging	= true;
		capBox		= capBox_asRef;
		oriBox		= oriBox_asRef;
		vecVal		= vecVal_asRef;
		vecAxis		= vecAxis_asRef;
		// Weitere Variablen initialisieren
		bAbort		= false;
		strRes		= null;
		strErr 		= null;
		// Neuer lokaler Thread zum ausführen der Aktionen (Daten berechnen)
		thrWorker	= new Thread(this);
	}	
	

	
	/*************************************************/
	// "run"
	/*************************************************/
	public void run() {
		// Indizes für Schleife
		int n 			= 0;
		EGO_Values egoValues = null;
		// Zur Berechnung des Bounding-Boxes
		EGO_Dot3d dotStart = null;
		// The minimums start at positive infinity and the maximums at negative infinity, so the
		// first element always replaces them. With an empty vecVal they keep these infinite
		// values.
		double dMinVal		= Double.POSITIVE_INFINITY;
		double dMinVal_Hlp	= 0.0;		
		double dMaxVal		= Double.NEGATIVE_INFINITY;		
		double dMaxVal_Hlp	= 0.0;
		double dMinOrt		= Double.POSITIVE_INFINITY;
		double dMinOrt_Hlp	= 0.0;		
		double dMaxOrt		= Double.NEGATIVE_INFINITY;		
		double dMaxOrt_Hlp	= 0.0;
		

		/***********************************************/
		// Fehlerhänger
		/***********************************************/
		if ( drwBox == null || capBox == null || oriBox == null ||
			 vecVal == null || vecAxis == null ) {
			strRes = null;
			drwBox.bIsChanging = false;
			bIsAlive = false;
			// Progressbar beenden
			firePropertyChange("EMU_Pnl_ProgBar_Done", null, new Integer(101));
			// DrawingPnl Status setzen
			firePropertyChange("EGO_SetDrawing_Done", null, null);
			return;
		}
		
		/***********************************************/
		// 1. Run : Bounding-Box von vecVal ermitteln
		/***********************************************/
		strRes = null;
		//Progressbar zurücksetzen
		nPercentDone = 0;
		firePropertyChange("EMU_Pnl_ProgBar_Reset", null, new Integer(nPercentDone));
		n = 0;
		// bAbort is checked before each element, so an abort request takes effect between elements
		// rather than in the middle of one.
		while ( bAbort == false && n < vecVal.size() ) {
			egoValues = (EGO_Values)(vecVal.elementAt( n++ ));
			dMinVal_Hlp = egoValues.getMinValue();
			dMaxVal_Hlp = egoValues.getMaxValue();
			dMinOrt_Hlp = egoValues.getMinPlace();
			dMaxOrt_Hlp = egoValues.getMaxPlace();
			if ( dMinVal_Hlp < dMinVal )
				dMinVal = dMinVal_Hlp;
			if ( dMaxVal_Hlp > dMaxVal )
				dMaxVal = dMaxVal_Hlp;
			if ( dMinOrt_Hlp < dMinOrt )
				dMinOrt = dMinOrt_Hlp;
			if ( dMaxOrt_Hlp > dMaxOrt )
				dMaxOrt = dMaxOrt_Hlp;
		}	
		if ( bAbort == true ) {
			strRes = new String( "2001_EGO_CoThread_abort" );
			drwBox.bIsChanging = false;
			bIsAlive = false;
			// Progressbar beenden
			firePropertyChange("EMU_Pnl_ProgBar_Done", null, new Integer(101));
			// DrawingPnl Status setzen
			firePropertyChange("EGO_SetDrawing_Done", null, null);
			return;
		}
					
		/***********************************************/
		// 2. Run : Werte durchlaufen
		/***********************************************/
		//Progressbar auf 10%
		nPercentDone = 10;
		firePropertyChange("EMU_Pnl_ProgBar_Set", null, new Integer(nPercentDone));
		n = 0;
		while ( bAbort == false && n < vecVal.size() ) {
			egoValues = (EGO_Values)(vecVal.elementAt( n++ ));
		}	
		if ( bAbort == true ) {
			strRes = new String( "2001_EGO_CoThread_abort" );
			drwBox.bIsChanging = false;
			bIsAlive = false;
			// Progressbar beenden
			firePropertyChange("EMU_Pnl_ProgBar_Done", null, new Integer(101));
			// DrawingPnl Status setzen
			firePropertyChange("EGO_SetDrawing_Done", null, null);
			return;
		}
			
		/***********************************************/
		// 3. Run : Daten in Drawingbox übernehmen
		/***********************************************/
		//Progressbar auf 20%
		nPercentDone = 20;
		firePropertyChange("EMU_Pnl_ProgBar_Set", null, new Integer(nPercentDone));
		n = 0;
		// One start point object is passed to every convert2caption call in this loop.
		dotStart = new EGO_Dot3d( 8000, 0, 0 );
		while ( bAbort == false && n < vecVal.size() ) {
			try {
				egoValues = (EGO_Values)(vecVal.elementAt( n++ ));
				egoValues.convert2drawing( drwBox, vecAxis );
				egoValues.convert2caption( capBox, vecAxis, dotStart );
			}
			catch ( Exception e ) {
				// Conversion errors stop at the first failing element.
				endOnConvertError( e );
				return;
			}
			// Kleinen Moment warten
			try { Thread.sleep( N_SLEEP ); }
			catch (Exception e) {}
			// Progressbar erhöhen
				//Progressbar "von hier bis da" immer neu auf 50%
			nPercentDone++;	
			// Progress starts at 20 and rises by one per element. The 71st element lifts it to 91,
			// which wraps it back to 50, and from there it cycles between 50 and 90 without ever
			// reaching 100.
			if ( nPercentDone > 90 )
				nPercentDone = 50;
			firePropertyChange("EMU_Pnl_ProgBar_Set", null, new Integer(nPercentDone));
		}
		if ( bAbort == true ) {
			strRes = new String( "2001_EGO_CoThread_abort" );
			drwBox.bIsChanging = false;
			bIsAlive = false;
			// Progressbar beenden
			firePropertyChange("EMU_Pnl_ProgBar_Done", null, new Integer(101));
			// DrawingPnl Status setzen
			firePropertyChange("EGO_SetDrawing_Done", null, null);
			return;
		}
	
		/***********************************************/
		// 4. RUN : Achsen in Drawingbox übernehmen. 
		/***********************************************/
		n = 0;
		dotStart = new EGO_Dot3d( 500, 0, 0 );
		try {
			// An abort here only ends the loop. run then falls through to step 5 and finishes like
			// a success, with strRes still null.
			while ( bAbort == false && n < vecAxis.size() ) 
				((EGO_Axis)(vecAxis.elementAt( n++ ))).addToOrigin( oriBox, dotStart );
		}
		catch ( Exception e ) {
			endOnConvertError( e );
			return;
		}
	
		/***********************************************/
		// 5. Run : Abschluss
		/***********************************************/
		//Progressbar auf 101%
		nPercentDone = 101;
		// DrawingBox frei
		drwBox.bIsChanging = false;
		bIsAlive = false;
		// 101 rather than 100 is the value this class sends with every done event.
		firePropertyChange("EMU_Pnl_ProgBar_Done", null, new Integer(nPercentDone));
		// DrawingPnl "Fertig"
		firePropertyChange("EGO_SetDrawing_Done", null, null);
	}// RUN

	/**
	 * Ends the run after a conversion error: getError(true) returns the code "2002_EGO_CoThread_cvert"
	 * and getError(false) the exception text.
	 */
	private void endOnConvertError( Exception e ) {
		strRes = new String( "2002_EGO_CoThread_cvert" );
		strErr = new String( e.toString() );
		// Clears the same flags as the other returns, so pollers see the run as finished even
		// though it failed.
		drwBox.bIsChanging = false;
		bIsAlive = false;
		// Progressbar beenden
		firePropertyChange("EMU_Pnl_ProgBar_Done", null, new Integer(101));
		// DrawingPnl Status setzen
		firePropertyChange("EGO_SetDrawing_Done", null, null);
	}



	/***********************************************/
	// "setAbort"
	/***********************************************/
	public void setAbort( boolean bWait ) {
		// With bWait true, the caller blocks and polls the real Thread state every 100 ms until
		// run has returned. If start() was never called, isAlive() is false and the method returns
		// at once.
		if ( bWait == true ) {
			bAbort = true;
			while ( thrWorker.isAlive() ) {
				try { Thread.sleep( N_SLEEP ); }
				catch ( Exception e ) {}
			}
		}
		else
			bAbort = true;	
	}
	
	

	/***********************************************/
	// "isAlive"
	/***********************************************/
	public boolean isAlive() {
		// Without a worker thread this is always false. Otherwise it returns the flag that start()
		// sets and run clears.
		if ( thrWorker != null )
			return bIsAlive;
		else 
			return false;
	}
	
	
	
	/***********************************************/
	// "start"
	/***********************************************/
	public void start() {
		if ( thrWorker != null ) {
			// Thread starten
			bIsAlive = true;
			thrWorker.start();
		}
	}
	
	

	/***********************************************/
	// "getError"
	/***********************************************/
	public String getError( boolean bDirekt ) {
		// true returns the outcome code. false returns the exception text, which only
		// endOnConvertError sets and which stays null otherwise.
		if ( bDirekt == true )
			return strRes;
		else 
			return strErr;
	}
	
	

	/***********************************************/
	// "getPercentDone"
	/***********************************************/
	public int getPercentDone( boolean bAbort_asVal ) {
		//Abortzustand setzen
		bAbort = bAbort_asVal;
		// This also overwrites bAbort. A poller passing false clears an abort requested through
		// setAbort that run has not yet seen, while passing true requests an abort.
		return nPercentDone;
	}
	
	

} // Class EGO_ConvertThread
