/*
 * Carries one zoom request: the selected rectangle and the drawing area in pixels, the matching
 * axis values, time flags and coarse tick counts per direction. The rectangle-zoom case of
 * EGO_ZoomAdapter reads the pixel fields and time flags, turns each zoom edge into a fraction of
 * the screen extent, and turns that fraction into an axis value. toString prints the fields,
 * formatting the double values through ECA_Tools when the matching time flag is set.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Tools;

/**
*	Zoom-Rechteck und Schirmbereich in Pixeln sowie die zugehörigen Achsenwerte.
*
*/
//##################################################################
public class EGO_ZoomData
//##################################################################
{
	/**
	 * Zoom and screen edges share one pixel origin. For example, with nScreenLeft 100,
	 * nScreenRight 500 and nZoomLeft 200, the zoom code gets (200-100)/(500-100) = 0.25, a quarter
	 * along the x range before snapping to the coarse grid. Screen width and height must be
	 * non-zero for these fractions to be finite.
	 */
	public int				nZoomLeft;
	public int				nZoomRight;
	public int				nZoomTop;
	public int				nZoomBottom;
	public int				nScreenLeft;
	public int				nScreenRight;
	/**
	 * Y pixels grow downward from nScreenTop, so the zoom code uses one minus the fraction: a
	 * nZoomBottom at three quarters of the height maps to a quarter of the value range above its
	 * minimum.
	 */
	public int				nScreenTop;
	public int				nScreenBottom;

	public double			dZoomLeft;
	public double			dZoomRight;
	public double			dZoomTop;
	public double			dZoomBottom;

	public double			dXaxisLeft;
	public double			dXaxisRight;
	public double			dYaxisTop;
	public double			dYaxisBottom;

	public boolean			bTimeOnX;
	public boolean			bTimeOnY;
	public int				nGrobAnzX;
	public int				nGrobAnzY;

//------------------------------------------------------------------
{	//  Initialisierung
//------------------------------------------------------------------

		nZoomLeft		= 0;
		// Every field is set to zero or false, which are the same values Java assigns by default.
		nZoomRight		= 0;
		nZoomTop		= 0;
		nZoomBottom		= 0;

		nScreenLeft		= 0;
		nScreenRight	= 0;
		nScreenTop		= 0;
		nScreenBottom	= 0;

		dZoomLeft		= 0.0;
		dZoomRight		= 0.0;
		dZoomTop		= 0.0;
		dZoomBottom		= 0.0;

		dXaxisLeft		= 0.0;
		dXaxisRight		= 0.0;
		dYaxisTop		= 0.0;
		dYaxisBottom	= 0.0;
		 
		bTimeOnX		= false;
		bTimeOnY		= false;
		 
		nGrobAnzX		= 0;
		nGrobAnzY		= 0;

}	//  end Initialisierung


//------------------------------------------------------------------
public String toString ()
//------------------------------------------------------------------
{
		String			strMessage = "";

		strMessage += "===> EGO_ZoomData:";
		strMessage += "\n -->    nZoomLeft: "+ nZoomLeft;
		strMessage +=   ",   nScreenLeft: "+ nScreenLeft;
		strMessage += "\n -->   nZoomRight: "+ nZoomRight;
		strMessage +=  ",  nScreenRight: "+ nScreenRight;
		strMessage += "\n -->     nZoomTop: "+ nZoomTop;
		strMessage +=    ",    nScreenTop: "+ nScreenTop;
		strMessage += "\n -->  nZoomBottom: "+ nZoomBottom;
		strMessage +=  ", nScreenBottom: "+ nScreenBottom;
		strMessage += "\n -->    nGrobAnzX: "+ nGrobAnzX;
		strMessage +=  ",     nGrobAnzY: "+ nGrobAnzY;

		if	(	bTimeOnX	)
		{
			strMessage += "\n -->  dZoomLeft: "+ ECA_Tools.toString (dZoomLeft);
			strMessage +=   ",  dXaxisLeft: "+ ECA_Tools.toString (dXaxisLeft);
			strMessage += "\n --> dZoomRight: "+ ECA_Tools.toString (dZoomRight);
			strMessage +=  ", dXaxisRight: "+ ECA_Tools.toString (dXaxisRight);
												}
		else
		{
			strMessage += "\n -->    dZoomLeft: "+ dZoomLeft;
			strMessage +=   ",    dXaxisLeft: "+ dXaxisLeft;
			strMessage += "\n -->   dZoomRight: "+ dZoomRight;
			strMessage +=  ",   dXaxisRight: "+ dXaxisRight;
												}
		if	(	bTimeOnY	)
		{
			strMessage += "\n -->    dZoomTop: "+ ECA_Tools.toString (dZoomTop);
			strMessage +=    ",    dYaxisTop: "+ ECA_Tools.toString (dYaxisTop);
			strMessage += "\n --> dZoomBottom: "+ ECA_Tools.toString (dZoomBottom);
			strMessage += ", dYaxisBottom: "+ ECA_Tools.toString (dYaxisBottom);
												}
		else
		{
			strMessage += "\n -->     dZoomTop: "+ dZoomTop;
			strMessage +=     ",     dYaxisTop: "+ dYaxisTop;
			strMessage += "\n -->  dZoomBottom: "+ dZoomBottom;
			strMessage +=  ",  dYaxisBottom: "+ dYaxisBottom;
		}

		return		strMessage;

}	// end public String toString ()

}	// end public class EGO_ZoomData
//##################################################################
