package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

// Implementierung des abstrakten GraphTyp fuer die Punkt-Darstellung,
// ohne Verbindungslinien.
//
// Hier werden Punkte-Graphen (ohne Linie-, Balken- o.dgl.) erzeugt.


/**
 * Punkt-Darstellung der Datenpunkte ohne Verbindungslinien.
 */
public class EGO_GraphTypDots
	extends EGO_Graph
	{


	/**
	 * Erzeugt ein Graph-Objekt mit Daten.
	 * Auch fuer diesen Typ werden (nur) die absoluten Koordinaten
	 * der Darstellung erzeugt.
	 *
	 * @param dotList Die Werte-Liste.
	 * @param dotNull Der Null-Punkt des Koordinatensystems.
	 * @param dotDelta Die Zeit-Skalen-Teilung x/y.
	 * @param typLine Linie - Nicht verwendet!
	 * @param typDots Punkt-Typ - Nicht verwendet!
	 * @param colGraph Die Farbe der Darstellung
	 */
	public Object[] createGraph(
			EGO_Dot3d[] dotList,
			EGO_Dot3d dotNull,
			EGO_Dot3d dotDelta,
			BasicStroke typLine,
			EGO_DotTyp typDots,
			Color colGraph) 
		{
		// The result always has four slots, indexed by element kind: 0 lines, 1 plain point lists,
		// 2 mark point lists, 3 planes. This type fills only slot 1, so the other three stay null.
		Object[] objErgeb = new Object[4];
		EGO_DotList[] dotList_line = new EGO_DotList[1];

		// Unlike the marks types, this is built without typDots, so the caller's point type has no
		// effect here.
		EGO_DotList dotlist_graph_line = new EGO_DotList(
			dotList, colGraph, true);
		dotList_line[0] = dotlist_graph_line;
		// Konvention: Index/Reihenfolge
		int n = 1;
		// Slot 1 is used only by this type, so consumers can tell plain points from marks by index
		// alone.
		objErgeb[n] = dotList_line;

		return objErgeb;
		}


	/**
	 * Bestimmung des Ursprungs - (wird) nicht verwendet
	 *
	 * @return Eine leere Datenstruktur
	 */
	public EGO_Dot3d getOrigin(
			EGO_Dot3d dotOrigin,
			EGO_Dot3d dotZero)
		{
		// Keine Verschiebungen, weil nur Data
		return null;
		}


	/**
	 * Punkt-Abfrage.
	 * Wird gebraucht, um evtl. vorhandene Punkte fuer
	 * andere Visualisierungs-Elemente zu beruecksichtigen.
	 * Bei Dots ist dies naturgemaess immer <i>true</i>!
	 *
	 * @return true, wenn Darstellung, sonst false
	 */
	public boolean hasDots()
		{
		return true;
		}


	/**
	 * Linien-Abfrage
	 *
	 * @return true, wenn Darstellung, sonst false
	 */
	public boolean hasLines()
		{
		return false;
		}


	/**
	 * Flaechen-Abfrage.
	 * Wird gebraucht, um evtl. vorhandene Flaechen fuer
	 * andere Visualisierungs-Elemente zu beruecksichtigen.
	 * Bei Dots, die naturgemaess keine Flaechen haben
	 * ist dieser immer <i>false</i>!
	 *
	 * @return true, wenn Darstellung, sonst false
	 */
	public boolean hasPlanes()
		{
		return false;
		}


	} // Klasse
