package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Graphen-Klasse fuer Darstellung als Punkte
 */
public class EGO_GraphTypDots extends EGO_Graph
{
    /**
     * MethodenObjekte zum Nutzen einer speziellen Darstellung
     * @param dotList: EGO_Dot3d[] = Liste der Punkte aus der in aktueller
     *   Abfragephase abzulegenden Datenliste
     * @param dotNull: EGO_Dot3d = Nullpunkt-EGO_Dot
     * @param dotDelta: EGO_Dot3d = Abstand zum vorherigen Glied der Liste
     * @param typLine: BasisStroke = hinterlegter Strich/Typ fuer Graphen
     * @param typDots: EGO_DotTyp = Typ fuer Marks-Graphen
     * @param colGraph: Color = eigegebene Farbe fuer Graphen-Objekte
     * @return Object[] = Array mit den Punkt-Objekten aus der Dot-Liste erstellt
     */
    public Object[] createGraph(EGO_Dot3d[] dotList, EGO_Dot3d dotNull,
      EGO_Dot3d dotDelta, BasicStroke typLine, EGO_DotTyp typDots, Color colGraph)
    {
        // Only the N_IDX_DOT slot is filled, with one EGO_DotList over the whole dotList; line,
        // mark and plane slots stay null. typLine, typDots, dotNull and dotDelta are not used
        // here.
        Object[] objErgeb = new Object[EGO_Graph.N_IDX_ANZ>>0]; // alles, was bei Erstellung sinnvoll ist fuellen !
        EGO_DotList[] dotsToDraw = new EGO_DotList[1];
        dotsToDraw[0] = new EGO_DotList(dotList, colGraph, true);
        objErgeb[EGO_Graph.N_IDX_DOT] = dotsToDraw;
        return objErgeb;
    }

    /**
     * Stellt fest, ob dieser Graph mit Linien zeichnet
     * @return boolean = false für nein
     */
    public boolean hasLines()
    {
        return false;
    }

    /**
     * Stellt fest, ob dieser Graph mit Punkten zeichnet
     * @return boolean = true für ja = spezielle Darstellung fuer diesen
     *   Basis-Graphen
     */
    public boolean hasDots()
    {
        // Must match createGraph, which fills only the dot slot.
        return true;
    }

    /**
     * Stellt fest, ob dieser Graph mit Flaechen zeichnet
     * @return boolean = false für nein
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
