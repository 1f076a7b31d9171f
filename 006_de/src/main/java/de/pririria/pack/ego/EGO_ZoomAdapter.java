package de.pririria.pack.ego;

import java.util.Vector;


//##################################################################
public class EGO_ZoomAdapter
	implements	EGO_Zoom
				,
				EGO_Finals
//##################################################################
{
	/**
	 * A time axis whose fine step comes to this value or less in axis units blocks zooming in.
	 */
	final public static		double		D_MIN_TIME_RESOLUTION	=
										1.0;

	/**
	 * Fractions of the current range moved in from each side. Public and static, so a change
	 * applies to every adapter. For a range of 0..100, zooming in by 0.25 gives 25..75. Zooming
	 * out uses -0.5 and gives -50..150.
	 */
	public static			double		dZoomOut			= 0.50;
	public static			double		dZoomIn				= 0.25;
	/**
	 * Format strings given to value sets whose range was changed by a zoom.
	 */
	public static			String		strFormData			= "%f";
	public static			String		strFormTime			= "%D.%M.%Y %h:%m:%s";




//------------------------------------------------------------------
public		boolean[]		prepZoomIn				(
														EGO_RootNat		egoRoot
													)
//------------------------------------------------------------------
{
		// Returns null when the zoom is refused or fails. Otherwise it returns five flags in this
		// order: legend, everything, data repaint, data recompute, other changes.
		boolean				bRepaint;
		boolean[]			bResult;

		//  1 = hineinzoomen
		bRepaint = calcZoom (egoRoot, null, 1);

		//  DatenPANEL bei Fehler oder ohne Änderung nicht neu zeichnen
		if	(	!bRepaint	)		return		null;

		bResult = new boolean[5];

		//  LEGENDE neu zeichnen
		bResult[0] = bRepaint;
		//  ALLES neu zeichnen
		bResult[1] = bRepaint;
		//  DATEN neu zeichnen
		bResult[2] = true;
		//  DATEN neu berechnen
		bResult[3] = true;
		//  sonstige Änderungen?
		bResult[4] = bRepaint;

		return		bResult;
}	// end public boolean[] prepZoomIn ()


//------------------------------------------------------------------
public		boolean[]		prepZoomOut				(
														EGO_RootNat		egoRoot
													)
//------------------------------------------------------------------
{
		// Never returns null. Even on failure, "everything" and "other changes" are true.
		boolean				bRepaint;
		boolean[]			bResult;

		//  2 = herauszoomen
		bRepaint =  calcZoom (egoRoot, null, 2);

		bResult = new boolean[5];

		//  LEGENDE neu zeichnen
		bResult[0] = bRepaint;
		//  ALLES neu zeichnen
		bResult[1] = true;
		//  DATEN neu zeichnen
		bResult[2] = bRepaint;
		//  DATEN neu berechnen
		bResult[3] = bRepaint;
		//  sonstige Änderungen?
		bResult[4] = true;

		return		bResult;
}	// end public boolean[] prepZoomOut ()


//------------------------------------------------------------------
public		boolean[]		prepZoomAuto			(
														EGO_RootNat		egoRoot
													)
//------------------------------------------------------------------
{
		boolean				bRepaint;
		boolean[]			bResult;

		//  3 = Ausgangszustand wiederherstellen
		bRepaint = calcZoom (egoRoot, null, 3);

		//  DatenPANEL bei Fehler oder ohne Änderung nicht neu zeichnen
		if	(	!bRepaint	)		return		null;

		bResult = new boolean[5];

		//  LEGENDE neu zeichnen
		bResult[0] = bRepaint;
		//  ALLES neu zeichnen
		bResult[1] = true;
		//  DATEN neu zeichnen
		bResult[2] = false;
		//  DATEN neu berechnen
		bResult[3] = false;
		//  sonstige Änderungen?
		bResult[4] = true;

		return		bResult;
}	// end public boolean[] prepZoomAuto ()


//------------------------------------------------------------------
public		boolean[]		prepZoomManu			(
														EGO_RootNat		egoRoot,
														EGO_ZoomData	egoZoomData
													)
//------------------------------------------------------------------
{
		// With a null zoomData, the exception is caught inside calcZoomIntern and this returns
		// null.
		boolean			bRepaint;
		boolean[]		bResult;

		//  4 = auf gewähltes Rechteck zoomen
		bRepaint = calcZoom (egoRoot, egoZoomData, 4);

		//  DatenPANEL bei Fehler oder ohne Änderung nicht neu zeichnen
		if	(	!bRepaint	)		return		null;

		bResult = new boolean[5];

		//  LEGENDE neu zeichnen
		bResult[0] = bRepaint;
		//  ALLES nicht neu zeichnen
		bResult[1] = false;
		//  DATEN nicht neu zeichnen
		bResult[2] = false;
		//  DATEN neu berechnen
		bResult[3] = true;
		//  sonstige Änderungen?
		bResult[4] = true;

		return		bResult;
}	// end public boolean[] prepZoomManu ()


//------------------------------------------------------------------
public		boolean		calcZoom						(
														EGO_RootNat		egoRoot,
														EGO_ZoomData	zoomData,
														int				nZoom
													)
//------------------------------------------------------------------
{
		// nZoom: 1 zooms in, 2 zooms out, 3 restores the saved state, 4 zooms to the rectangle.
		// Any other value returns false.
		return		calcZoomIntern	(	
										egoRoot,
										zoomData,
										nZoom
									);
}	// end public boolean calcZoom ()


//------------------------------------------------------------------
public		boolean		checkResolution					(
														EGO_RootNat		egoRoot
													)
//------------------------------------------------------------------
{
		// Fine step = range / (coarse count * fine count). A time axis 0..50 with 10 * 10
		// divisions gives 0.5, which is at most 1.0, so this returns false. Any exception also
		// returns false and blocks the zoom.
		try	{

		Vector				vecVal;
		EGO_Axis			eA;
		int					nGrobAnz;
		int					nFeinAnz;
		double				dBeg;
		double				dEnd;
		double				dFull;
		double				dStep;

		// Checks the place axis and the value axis of every value set. The first one that fails
		// ends the check.
		vecVal = egoRoot.getAllValues ();

		for	(
					int n = 0;	n < vecVal.size ();	n++
			)
		{
				EGO_Values		eV;

				eV = (EGO_Values) vecVal.elementAt (n);

				eA = egoRoot.getAxis (eV.getAxisIdForPlaces ());

				nGrobAnz = eA.nGrobSkalAnz;
				nFeinAnz = eA.nFeinSkalAnz;

				dBeg = eA.getSkalMin();
				dEnd = eA.getSkalMax();
				dFull = dEnd - dBeg;

				dStep = dFull / (nGrobAnz * nFeinAnz);

			if	(	eA.bSkalIsTime  &&  D_MIN_TIME_RESOLUTION >= dStep	)
			{
				return		false;
			}

				eA = egoRoot.getAxis (eV.getAxisIdForValues ());

				nGrobAnz = eA.nGrobSkalAnz;
				nFeinAnz = eA.nFeinSkalAnz;

				dBeg = eA.getSkalMin();
				dEnd = eA.getSkalMax();
				dFull = dEnd - dBeg;

				dStep = dFull / (nGrobAnz * nFeinAnz);

			if	(	eA.bSkalIsTime  &&  D_MIN_TIME_RESOLUTION >= dStep	)
			{
				return		false;
			}
		}

		return		true;

		}	catch	(	Exception	e	)	{
					return		false;
		}
}	// end public boolean checkResolution ()


//------------------------------------------------------------------
private		boolean				calcZoomIntern		(
														EGO_RootNat		egoRoot,
														EGO_ZoomData	zoomData,
														int				nZoom
													)
//------------------------------------------------------------------
{
		boolean					bResult		= false;
		double					dZoom		= 0.0;

		EGO_Axis				eA			= null;
		EGO_Values				eV			= null;

		Vector					vecAx;
		Vector					vecVal;
		EGO_Axis				dstAxis;
		EGO_Values				dstValues;

		//=====
	try	{	//=====

		//  Nun alle Wertsätze durchlaufen und deren Ausgangszustand sichern,
		// sofern noch nicht geschehen.

			vecVal = egoRoot.getAllValues ();

		for	(
					int nN = 0;
					nN < vecVal.size ();
					nN ++
			)
		{
				dstValues = (EGO_Values) vecVal.elementAt (nN);

			// Saves each value set's starting state before its first zoom, so case 3 can restore
			// it. Errors here are swallowed and do not stop the zoom.
			dstValues.pushVaBaIfFirst ();

		}	// end for ()

		}
		//=====
	catch	(	Exception	e	)	{	}
		//=====

	switch	(	nZoom	)
	{

	// Case 1 falls through into case 2 with a positive factor. Case 2 uses the negative zoom-out
	// factor only while dZoom is still 0.0, so a dZoomIn of 0.0 would make zooming in act as
	// zooming out.
	case	1		:
		//  überprüfe Auflösung auf ZeitDaten:
		//    Liefert folgende Achsenparameter un-erreichbar kleine Schrittweite?
		//    (ggf. müssen ja nicht alles verbundenen Achsen "time" sein!)
		if	(	!checkResolution (egoRoot)	)
		{
				return		false;
		}

		//  Wert für Faktor zuweisen;
		//  note: kein Break!
		dZoom = dZoomIn;

	case	2	:
		//  Achsenbereiche um den Faktor verkleinern (hinein) bzw. vergrößern (heraus)
		if	(	dZoom == 0.0	)		dZoom = (-dZoomOut);

		//=====
	try	{	//=====

			vecAx = egoRoot.getAllAxis ();

		for	(
					int n = 0;
					n < vecAx.size ();
					n++
			)
		{
				double			dMin;
				double			dMax;
				double			dHlp;
				
				dstAxis = (EGO_Axis) vecAx.elementAt (n);

			dMin = dstAxis.getSkalMin ();
			dMax = dstAxis.getSkalMax ();

			// For a range of 10..30 and a factor of 0.25, dHlp is 5, giving 15..25.
			dHlp = (dMax - dMin) * dZoom;

			dMin += dHlp;
			dMax -= dHlp;

				// A value set bound to this axis on both sides gets both ranges set.
				vecVal = egoRoot.getAllValues ();

			for	(
						int nN = 0;
						nN < vecVal.size ();
						nN++
				)
			{
					dstValues = (EGO_Values) vecVal.elementAt (nN);

				if	(	dstValues.isAxisOnPlaces (dstAxis.nID)	)
				{
					dstValues.setMinPlace (dMin);
					dstValues.setMaxPlace (dMax);

					dstValues.setFitPlaces (false);

					if	(	dstValues.isTimeOnPlaces ()	)
					{
						dstValues.setStrPform (strFormTime);
					}
					else
					{
						dstValues.setStrPform (strFormData);
					}
				}

				if	(	dstValues.isAxisOnValues (dstAxis.nID)	)
				{
					dstValues.setMinValue (dMin);
					dstValues.setMaxValue (dMax);

					dstValues.setFitValues (false);

					if	(	dstValues.isTimeOnValues ()	)
					{
						dstValues.setStrVform (strFormTime);
					}
					else
					{
						dstValues.setStrVform (strFormData);
					}
				}
			}
		}

		// An exception midway leaves the axes handled so far already changed, and the result is
		// false.
		bResult = true;
		
		}
		//=====
	catch	(	Exception	e	)	{	bResult = false;	}
		//=====

		break;

	case	3	:
		//  gesicherten Ausgangszustand aller Wertsätze wiederherstellen

		//=====
	try	{	//=====


			vecVal = egoRoot.getAllValues ();

		for	(
					int nN = 0;
					nN < vecVal.size ();
					nN ++
			)
		{
				dstValues = (EGO_Values) vecVal.elementAt (nN);

			dstValues.popVaBaIfAvail ();

		}	// end for ()

		bResult =  true;

		
		}
		//=====
	catch	(	Exception	e	)	{	bResult = false;	}
		//=====

		break;

	case	4	:
		//  überprüfe Auflösung auf ZeitDaten:
		//    Liefert folgende Achsenparameter un-erreichbar kleine Schrittweite?
		//    (ggf. müssen ja nicht alles verbundenen Achsen "time" sein!)
		if	(	!checkResolution (egoRoot)	)
		{
				return		false;
		}

		//=====
	try	{	//=====

				vecVal = egoRoot.getAllValues ();

			for	(
						int nN = 0;
						nN < vecVal.size ();
						nN++
				)
			{
					eV = (EGO_Values) vecVal.elementAt (nN);

					eA = egoRoot.getAxis (eV.getAxisIdForPlaces ());

					///////////////////////////////////////////////////////////////////////////     
					//
					//  Begin und Ende werden auf das Raster der Grobteilung gerundet
					//
					///////////////////////////////////////////////////////////////////////////     
					

					{
						//  Achsen-Intevall:
					
						int				nGrobAnz	= eA.nGrobSkalAnz;
						// Pixel offsets are rounded to the nearest coarse tick. Take axis 0..100
						// with 10 coarse steps, so dStep is 10, and screen 50..450, so nScreen is
						// 400. A zoom from 150 to 350 maps to 25 and 75, which round to 30 and 80.
						double			dBeg		= eA.getSkalMin();
						double			dEnd		= eA.getSkalMax();
						double			dFull		= dEnd - dBeg;
						double			dStep		= dFull / nGrobAnz;
					
						int				nScreen		= zoomData.nScreenRight  - zoomData.nScreenLeft;
						int				nStart		= zoomData.nZoomLeft  - zoomData.nScreenLeft;
					
						double			dHlp		= dFull * ((double)nStart / (double)nScreen);
						// The int cast truncates toward zero, so offsets left of the screen round
						// differently from those inside it.
						int				nHlp		= (int)((dHlp + 0.5 * dStep) / dStep);
						double			dNewBegX	= ((double)(nHlp) * dStep) + dBeg;
					
						int				nEnd		= zoomData.nZoomRight  - zoomData.nScreenLeft;
							dHlp		= dFull * ((double)nEnd / (double)nScreen);
							nHlp		= (int)((dHlp + 0.5 * dStep) / dStep);
						double			dNewEndX	= ((double)(nHlp) * dStep) + dBeg;
					
						//  Begin und Ende dürfen nicht zusammenfallen:
					
					if	(	dNewBegX ==  dNewEndX	)
					{
							// Widens by half a step on each side, so 30 and 30 become 25 and 35.
							dNewBegX	-= (dStep / 2.0);
							dNewEndX	+= (dStep / 2.0);
					}
					
						//  Anm.: wichtig: Parameter "bTimeOnX"!
						int[]			nTeilung;
						
						nTeilung	= new int[2];
						nTeilung[0] =  eA.nGrobSkalAnz;
						nTeilung[1] =  eA.nFeinSkalAnz;
						double[]		dGrenzen = new double[2];
						dGrenzen[0] =  dNewBegX;
						dGrenzen[1] =  dNewEndX;
					
						EGO_Axis.calcAutoSkal 
									(
										dGrenzen,
										nTeilung,
										zoomData.bTimeOnX,
										false
									);

					
						//  Werte dem derzeitigen Wertsatz zuordnen.
					
						eV.setMinPlace (dNewBegX);
						eV.setMaxPlace (dNewEndX);
					
						eV.setFitPlaces (false);
					
						// Grid counts are read back from nTeilung because calcAutoSkal receives
						// the array and may change it.
						eV.setGridGrobPlaces (nTeilung[0]);
						eV.setGridFeinPlaces (nTeilung[1]);
					
						// The format follows zoomData.bTimeOnX, not the axis's own time flag as in
						// case 2.
						if	(	zoomData.bTimeOnX	)
						{
							eV.setStrPform (strFormTime);
						}
						else
						{
							eV.setStrPform (strFormData);
						}
					}

					eA = egoRoot.getAxis (eV.getAxisIdForValues ());

					{
						//  Achsen-Intevall:
					
						int				nGrobAnz	= eA.nGrobSkalAnz;
						double			dBeg		= eA.getSkalMin();
						double			dEnd		= eA.getSkalMax();
						double			dFull		= dEnd - dBeg;
						double			dStep		= dFull / nGrobAnz;
					
						//  Beachte:
						//  Für die untere (y-)Auswertung wird nicht ScreenBottom verlangt, sondern der
						// Rechteck-Anteil von 0 bis {ScreenBottomRechteckKoord minus ScreenTop}
					
						int				nScreen		= zoomData.nScreenBottom - zoomData.nScreenTop;
						// Screen y grows downward, so the fraction is taken from the bottom. With
						// top 0, bottom 200 and a zoom bottom of 150, the start lies at 1 - 0.75 =
						// 0.25 of the range.
						int				nStart		= zoomData.nZoomBottom - zoomData.nScreenTop;
					
						double			dHlp		= dFull * (1.0 - (double)nStart / (double)nScreen);
						int				nHlp		= (int)((dHlp + 0.5 * dStep) / dStep);
						double			dNewBegY	= ((double)(nHlp) * dStep) + dBeg;
					
						int				nEnd		= zoomData.nZoomTop - zoomData.nScreenTop;
							dHlp		= dFull * (1.0 - (double)nEnd / (double)nScreen);
							nHlp		= (int)((dHlp + 0.5 * dStep) / dStep);
						double			dNewEndY	= ((double)(nHlp) * dStep) + dBeg;
					
						//  Begin und Ende dürfen nicht zusammenfallen:
					
					if	(	dNewBegY ==  dNewEndY	)
					{
							dNewBegY	-= (dStep / 2.0);
							dNewEndY	+= (dStep / 2.0);
					}
					
						//  Anm.: wichtig: Parameter "bTimeOnY"!
					
						int[]			nTeilung;
						
						nTeilung	= new int[2];
						nTeilung[0] =  eA.nGrobSkalAnz;
						nTeilung[1] =  eA.nFeinSkalAnz;
						double[]		dGrenzen = new double[2];
						dGrenzen[0] =  dNewBegY;
						dGrenzen[1] =  dNewEndY;
					
						EGO_Axis.calcAutoSkal 
									(
										dGrenzen,
										nTeilung,
										zoomData.bTimeOnY,
										false
									);
					
						//  Werte dem derzeitigen Wertsatz zuordnen.
					
						eV.setMinValue (dNewBegY);
						eV.setMaxValue (dNewEndY);
					
						eV.setFitValues  (false);
					
						eV.setGridGrobValues (nTeilung[0]);
						eV.setGridFeinValues (nTeilung[1]);
					
						if	(	zoomData.bTimeOnY	)
						{
							eV.setStrVform (strFormTime);
						}
						else
						{
							eV.setStrVform (strFormData);
						}
					}
				}

		bResult =  true;
		
		}
		//=====
	catch	(	Exception	e	)	{	bResult = false;	}
		//=====

		break;

	// Unknown zoom codes leave bResult false.
	default	:
		break;

	}	//  end switch (nZoom)

		return		bResult;
}	// end private boolean calcZoomIntern ()

}	// end public class EGO_ZoomAdapter
//##################################################################
