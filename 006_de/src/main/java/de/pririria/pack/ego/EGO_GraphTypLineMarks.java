package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

// Implementierung des abstrakten GraphTyp fuer die Linien-Darstellung
// mit Punkten (Marks).


/**
 * Punkte (Marks) mit Verbindungs-Linie.
 */
public class EGO_GraphTypLineMarks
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
	 * @param typLine Linienart
	 * @param typDots Punkt-Typ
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
		// Fills slot 0 (line) and slot 2 (marks). Slots 1 and 3 stay null.
		Object[] objErgeb = new Object[4];
		EGO_DotList[] dotList_line = new EGO_DotList[1];
		EGO_Line[] line = new EGO_Line[1];

		//
		// Punkte wie beim Marks-Graph-Typ
		//

		EGO_DotList dotlist_graph_line = new EGO_DotList(
			dotList, typDots, colGraph, true);
		dotList_line[0] = dotlist_graph_line;
		// Konvention: Index/Reihenfolge
		int n = 2;
		// Slot 2, as in EGO_GraphTypMarks, so consumers treat these points as marks with a point
		// type, not as plain dots.
		objErgeb[n] = dotList_line;

		//
		// Linien identisch zum Linien-Graph-Typ !!
		//

		EGO_Line lineGraph;
		// This branch matches EGO_GraphTypLine exactly; keep the two in step so both types draw
		// the same line.
		if (null == typLine)
			{ // Standard solid
			lineGraph = new EGO_Line(
				dotList, colGraph, true);
			}
		else
			{ // Custom dashes
			// The width cast truncates, as in the line type: a stroke of 2.9f is drawn 2 wide.
			lineGraph = new EGO_Line(
				dotList,
				typLine.getDashArray(), // Strich-Muster
				(int) typLine.getLineWidth(), // Strich-Staerke
				colGraph, true);
			}

		line[0] = lineGraph;
		// Konvention: Index/Reihenfolge
		n = 0;
		objErgeb[n] = line;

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
	 * Punkt-Abfrage - hier immer <i>true</i>!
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
		return true;
		}


	/**
	 * Flaechen-Abfrage.
	 * Wird gebraucht, um evtl. vorhandene Flaechen fuer
	 * andere Visualisierungs-Elemente zu beruecksichtigen.
	 * Bei Lines/Dots, die naturgemaess keine Flaechen haben
	 * ist dieser immer <i>false</i>!
	 *
	 * @return true, wenn Darstellung, sonst false
	 */
	public boolean hasPlanes()
		{
		return false;
		}


	} // Klasse
