package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Graphen-Klasse fuer Darstellung als Linie
 */
public class EGO_GraphTypLine extends EGO_Graph
{
    /**
     * @param dotList: EGO_Dot3d[] = Liste der Punkte aus der in aktueller
     *   Abfragephase abzulegenden Datenliste
     * @param dotNull: EGO_Dot3d = Nullpunkt-EGO_Dot
     * @param dotDelta: EGO_Dot3d = Abstand zum vorherigen Glied der Liste
     * @param typLine: BasisStroke = hinterlegter Strich/Typ fuer Graphen
     * @param typDots: EGO_DotTyp = Typ fuer Marks-Graphen
     * @param colGraph: Color = eigegebene Farbe fuer Graphen-Objekte
     * @return Object[] = Array mit den Linien-Objekten aus der Dot-Liste erstellt
     */
    public Object[] createGraph(EGO_Dot3d[] dotList, EGO_Dot3d dotNull,
      EGO_Dot3d dotDelta, BasicStroke typLine, EGO_DotTyp typDots, Color colGraph)
    {
        // Only N_IDX_LINE is filled, with a single EGO_Line over all points.
        Object[] objErgeb = new Object[EGO_Graph.N_IDX_ANZ>>0]; // alles, was bei Erstellung sinnvoll ist fuellen !
        EGO_Line[] linesToDraw = new EGO_Line[1];
        // Without a stroke the line keeps a null typLine. Otherwise the width is cut to int, so
        // 1.7f becomes 1, and a null dash array from a solid stroke gives a solid line.
        if (typLine == null)
            linesToDraw[0] = new EGO_Line(dotList, colGraph, true);
        else
            linesToDraw[0] = new EGO_Line(dotList, typLine.getDashArray(),
              (int)typLine.getLineWidth(), colGraph, true);
        objErgeb[EGO_Graph.N_IDX_LINE] = linesToDraw;
        return objErgeb;
    }

    /**
     * Stellt fest, ob dieser Graph mit Linien zeichnet
     * @return boolean: true für ja = spezielle Darstellung fuer diesen
     *   Basis-Graphen
     */
    public boolean hasLines()
    {
        return true;
    }

    /**
     * Stellt fest, ob dieser Graph mit Punkten zeichnet
     * @return boolean: false für nein
     */
    public boolean hasDots()
    {
        return false;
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
