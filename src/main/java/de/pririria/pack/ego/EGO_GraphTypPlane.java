package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Graphen-Klasse fuer Darstellung als Balken-Flaechen
 */
public class EGO_GraphTypPlane extends EGO_Graph
{
    /**
     * Transient, so after deserialization it holds 0, which is N_BASE_IS_AXIS, because field
     * initializers do not run then.
     */
    private transient int nBezug = N_BASE_IS_ZERO;

    public EGO_GraphTypPlane()
    {
    }

    public EGO_GraphTypPlane(int nBezug_asV)
    {
        this.nBezug = nBezug_asV;
    }

    /**
     * @param dotList: EGO_Dot3d[] = Liste der Punkte aus der in aktueller
     *   Abfragephase abzulegenden Datenliste
     * @param dotNull: EGO_Dot3d = Nullpunkt-EGO_Dot
     * @param dotDelta: EGO_Dot3d = Abstand zum vorherigen Glied der Liste
     * @param typLine: BasisStroke = hinterlegter Strich/Typ fuer Graphen
     * @param typDots: EGO_DotTyp = Typ fuer Marks-Graphen
     * @param colGraph: Color = eigegebene Farbe fuer Graphen-Objekte
     * @return Object[] = Array mit den Flaechen-Objekten aus der Dot-Liste erstellt
     */
    public Object[] createGraph(EGO_Dot3d[] dotList, EGO_Dot3d dotNull,
      EGO_Dot3d dotDelta, BasicStroke typLine, EGO_DotTyp typDots, Color colGraph)
    {
        Object[] objErgeb = new Object[EGO_Graph.N_IDX_ANZ>>0]; // alles, was bei Erstellung sinnvoll ist fuellen !
        // dotDelta and dotNull must not be null. The half width is an integer, so odd spacing
        // loses a pixel: dotDelta.nX 11 gives 5, a bar 10 wide.
        int nDx = dotDelta.nX / 2;                              // halbe Balkenbreite
        int nDy = 0;
        int nDz = 0;
        int nUx = 0;
        // Every bar ends at the height of dotNull, whatever nBezug holds.
        int nUy = dotNull.nY;                                   // Balken reichen bis zur Nullpunkt-Hoehe
        int nUz = 0;
        EGO_Plane[] planesToDraw = new EGO_Plane[dotList.length>>0];
        for (int n = 0; n < dotList.length; n++)
        {
            EGO_Dot3d dotInWork = dotList[n];
            // A null point leaves its slot in planesToDraw null, so the result keeps one slot per
            // input point.
            if (dotInWork == null)
                continue;
            EGO_Dot3d[] dotBalken = new EGO_Dot3d[4];
            // Example: point (100, 40, 0), nDx 5 and dotNull.nY 200 give corners (95,40),
            // (105,40), (105,200), (95,200).
            dotBalken[0] = new EGO_Dot3d(dotInWork.nX - nDx, dotInWork.nY,   dotInWork.nZ);
            dotBalken[1] = new EGO_Dot3d(dotInWork.nX + nDx, dotInWork.nY,   dotInWork.nZ);
            dotBalken[2] = new EGO_Dot3d(dotInWork.nX + nDx, nUy,          dotInWork.nZ);
            dotBalken[3] = new EGO_Dot3d(dotInWork.nX - nDx, nUy,          dotInWork.nZ);
            planesToDraw[n] = new EGO_Plane(dotBalken, true, colGraph, true);
        }
        objErgeb[EGO_Graph.N_IDX_PLANE] = planesToDraw;
        return objErgeb;
    }

    /**
     * Stellt fest, ob dieser Graph mit Linien zeichnet
     * @return boolean: false für nein = in dieser Basis-Darstellung
     *   wird auch noch nichts erstellt
     */
    public boolean hasLines()
    {
        return false;
    }

    /**
     * Stellt fest, ob dieser Graph mit Punkten zeichnet
     * @return boolean: false für nein = in dieser Basis-Darstellung
     *   wird auch noch nichts erstellt
     */
    public boolean hasDots()
    {
        return false;
    }

    /**
     * Stellt fest, ob dieser Graph mit Flaechen zeichnet
     * @return boolean: true für ja = spezielle Darstellung fuer diesen
     *   Basis-Graphen
     */
    public boolean hasPlanes()
    {
        return true;
    }

    /**
     * Ermittelt die Bezugspositionierung
     * @param dotAxis EGO_Dot3d = Bezug Achse
     * @param dotZero EGO_Dot3d = Bezug Nullpunkt
     * @return EGO_Dot3d = je nach nBezug dotAxis oder dotZero
     */
    public EGO_Dot3d getOrigin(EGO_Dot3d dotAxis, EGO_Dot3d dotZero)
    {
        switch (nBezug)
        {
        case N_BASE_IS_AXIS:
            return dotAxis;
        case N_BASE_IS_ZERO:
        // Any unknown value is treated as N_BASE_IS_ZERO.
        default:
            return dotZero;
        }
    }
}
