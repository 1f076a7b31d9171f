package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Graphen-Klasse fuer Darstellung als Markierungen
 */
public class EGO_GraphTypMarks extends EGO_Graph
{
    /**
     * @param dotList: EGO_Dot3d[] = Liste der Punkte aus der in aktueller
     *   Abfragephase abzulegenden Datenliste
     * @param dotNull: EGO_Dot3d = Nullpunkt-EGO_Dot
     * @param dotDelta: EGO_Dot3d = Abstand zum vorherigen Glied der Liste
     * @param typLine: BasisStroke = hinterlegter Strich/Typ fuer Graphen
     * @param typDots: EGO_DotTyp = Typ fuer Marks-Graphen
     * @param colGraph: Color = eigegebene Farbe fuer Graphen-Objekte
     * @return Object[] = Array mit den Markierungs-Objekten aus der Dot-Liste erstellt
     */
    public Object[] createGraph(EGO_Dot3d[] dotList, EGO_Dot3d dotNull,
      EGO_Dot3d dotDelta, BasicStroke typLine, EGO_DotTyp typDots, Color colGraph)
    {
        // Only N_IDX_MARK is filled. These marks use typDots, unlike the dots type, which puts
        // plain points into N_IDX_DOT.
        Object[] objErgeb = new Object[EGO_Graph.N_IDX_ANZ>>0]; // alles, was bei Erstellung sinnvoll ist fuellen !
        EGO_DotList[] dotsToDraw = new EGO_DotList[1];
        dotsToDraw[0] = new EGO_DotList(dotList, typDots, colGraph, true);
        objErgeb[EGO_Graph.N_IDX_MARK] = dotsToDraw;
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
     * @return boolean: true für ja = spezielle Darstellung fuer diesen
     *   Basis-Graphen
     */
    public boolean hasDots()
    {
        // Reports the marks in N_IDX_MARK as dots; no line or plane is built.
        return true;
    }

    /**
     * Stellt fest, ob dieser Graph mit Flaechen zeichnet
     * @return boolean: false für nein
     */
    public boolean hasPlanes()
    {
        return false;
    }

    /**
     * Ermittelt die Bezugspositionierung
     * @return EGO_Dot3d = immer null
     */
    public EGO_Dot3d getOrigin(EGO_Dot3d dotAxis, EGO_Dot3d dotZero)
    {
        return null;
    }
}
