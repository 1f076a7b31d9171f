package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;
import java.io.Serializable;

/*
 * Basisklasse aller Graphen-Typen: erstellt die zu zeichnenden Linien-, Punkt-,
 * Markierungs- und Flaechen-Objekte der jeweiligen Darstellungs-Art.
 */
public abstract class EGO_Graph implements Serializable
{
    /**
     * Slot indices into the array returned by createGraph; a graph type leaves every slot it does
     * not draw as null.
     */
    public static final int N_IDX_LINE = 0;                                     // EGO_Line-Array
    public static final int N_IDX_DOT = 1;                                      // EGO_Dot-Array
    public static final int N_IDX_MARK = 2;                                     // EGO_DotList-Array
    public static final int N_IDX_PLANE = 3;                                    // EGO_Plane-Array
    /**
     * Length of every createGraph result; must stay one above the highest slot index.
     */
    public static final int N_IDX_ANZ = 4;                                      // Anzahl der Eintraege

    /**
     * Reference choice read by getOrigin; the bar type starts with N_BASE_IS_ZERO.
     */
    public static final int N_BASE_IS_AXIS = 0;                         // Normal
    public static final int N_BASE_IS_ZERO = 1;                         // Balken

    /**
     * Picks the reference point for drawing; the shown types other than bars return null.
     */
    public abstract EGO_Dot3d getOrigin(EGO_Dot3d dotOrigin, EGO_Dot3d dotZero);

    /**
     * Erstellt ein vollstaendiges Array von Graphen-Objekten und gibt dieses
     *   mit Nulls oder Daten gefuellt zurueck.
     * @param dotList: EGO_Dot3d[] = Liste der Punkte aus der in aktueller
     *   Abfragephase abzulegenden Datenliste
     * @param dotNull: EGO_Dot3d = Nullpunkt-EGO_Dot
     * @param dotDelta: EGO_Dot3d = Abstand zum vorherigen Glied der Liste
     * @param typLine: BasisStroke = hinterlegter Strich/Typ fuer Graphen
     * @param typDots: EGO_DotTyp = Typ fuer Marks-Graphen
     * @param colGraph: Color = eigegebene Farbe fuer Graphen-Objekte
     * @return Object[] = Array mit den Linien-, Punkt- und Flaechen-Objekten aus
     *   der Dot-Liste erstellt, fuellt alles, was bei Erstellung sinnvoll ist
     */
    public abstract Object[] createGraph(EGO_Dot3d[] dotList, EGO_Dot3d dotNull, EGO_Dot3d dotDelta,
      BasicStroke typLine, EGO_DotTyp typDots, Color colGraph);

    /**
     * Uebernahme der Attribute aus einem anderen Graphen
     * @param objSrc EGO_Graph
     */
    public void cloneFrom(EGO_Graph objSrc)
    {
    }

    /**
     * Stellt fest, ob dieser Graph mit Linien zeichnet, je nach Implementation
     * der verschiedenen Graphen durch ueberschreiben anpassen.
     * @return boolean: true für ja
     */
    public abstract boolean hasLines();

    /**
     * Stellt fest, ob dieser Graph mit Punkten zeichnet, je nach Implementation
     * der verschiedenen Graphen durch ueberschreiben anpassen.
     * @return boolean: true für ja
     */
    public abstract boolean hasDots();

    /**
     * Stellt fest, ob dieser Graph mit Flaechen zeichnet, je nach Implementation
     * der verschiedenen Graphen durch ueberschreiben anpassen.
     * @return boolean: true für ja
     */
    public abstract boolean hasPlanes();
}
