/*
 * Holds one polyline to draw: its points, colour, optional stroke and a clip flag, set only by the
 * constructors and read through public fields; the point array is kept by reference, so later
 * changes by the caller show in the line.
 */
package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Liniendarstellung
 */
public class EGO_Line
{
    public EGO_Dot3d[] n3Dots; // Punkte der Linie
    public Color colLine;
    public BasicStroke typLine;
    public boolean bClip = false;

    public EGO_Line(EGO_Dot3d[] n3Dots_asRef)
    {
        n3Dots = n3Dots_asRef;
    }

    public EGO_Line(EGO_Dot3d[] n3Dots_asRef, Color colLine_asRef)
    {
        n3Dots = n3Dots_asRef;
        colLine = colLine_asRef;
    }

    public EGO_Line(EGO_Dot3d[] n3Dots_asRef, Color colLine_asRef, boolean bClip_asVal)
    {
        n3Dots = n3Dots_asRef;
        colLine = colLine_asRef;
        bClip = bClip_asVal;
    }

    /**
     * Width and optional dash pattern become a stroke with butt caps and round joins; dashes [5,3]
     * at width 2 give 5-pixel dashes with 3-pixel gaps, while null gives a solid line.
     */
    public EGO_Line(EGO_Dot3d[] n3Dots_asRef, float[] fTyp_asRef, int nBreite_asVal)
    {
        n3Dots = n3Dots_asRef;
        if (fTyp_asRef != null)
            // Mit Typ
            typLine = new BasicStroke(nBreite_asVal, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, fTyp_asRef, 0.0f);
        else
            // ohne Typ, evtl. Breite
            typLine = new BasicStroke(nBreite_asVal, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
    }

    public EGO_Line(EGO_Dot3d[] n3Dots_asRef, float[] nTyp_asVal, int nBreite_asVal, Color colLine_asRef)
    {
        this(n3Dots_asRef, nTyp_asVal, nBreite_asVal);
        colLine = colLine_asRef;
    }

    public EGO_Line(EGO_Dot3d[] n3Dots_asRef, float[] nTyp_asVal, int nBreite_asVal, Color colLine_asRef, boolean bClip_asVal)
    {
        this(n3Dots_asRef, nTyp_asVal, nBreite_asVal);
        colLine = colLine_asRef;
        bClip = bClip_asVal;
    }
}
