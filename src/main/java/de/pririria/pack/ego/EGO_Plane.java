/*
 * A data holder for a plane made of an array of EGO_Dot3d points, along with a colour, a stroke, a
 * fill flag and a clip flag. The constructors differ only in which of these they set. Fields a
 * constructor leaves out stay null or false, and no constructor sets typPlane.
 */
package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

//***********************
public class EGO_Plane
//***********************
{
/**
 * The array is stored by reference, so any later change the caller makes to its elements shows
 * through here.
 */
public EGO_Dot3d[] n3Dots;
public Color colPlane;
public BasicStroke typPlane;
public boolean bFill;
public boolean bClip = false;

//***********************************************************
public EGO_Plane(EGO_Dot3d[] n3Dots_asRef)
//***********************************************************
{
	n3Dots = n3Dots_asRef;
}

//***********************************************************
public EGO_Plane(EGO_Dot3d[] n3Dots_asRef, Color colPlane_asRef)
//***********************************************************
{
	n3Dots = n3Dots_asRef;
	colPlane = colPlane_asRef;
}

//***********************************************************
public EGO_Plane(EGO_Dot3d[] n3Dots_asRef, Color colPlane_asRef, boolean bClip_asVal)
//***********************************************************
{
	n3Dots = n3Dots_asRef;
        colPlane = colPlane_asRef;
	bClip = bClip_asVal;
}

//***********************************************************
public EGO_Plane(EGO_Dot3d[] n3Dots_asRef, boolean bFill_asVal, Color colPlane_asRef)
//***********************************************************
{
	// Here the boolean comes before the colour and sets bFill. In the three-argument overload with
	// the colour first, the boolean sets bClip instead.
	n3Dots = n3Dots_asRef;
	colPlane = colPlane_asRef;
	bFill = bFill_asVal;
}

//***********************************************************
public EGO_Plane(EGO_Dot3d[] n3Dots_asRef, boolean bFill_asVal, Color colPlane_asRef, boolean bClip_asVal)
//***********************************************************
{
	n3Dots = n3Dots_asRef;
	colPlane = colPlane_asRef;
	bFill = bFill_asVal;
	bClip = bClip_asVal;
}


}//class EGO_Plane
