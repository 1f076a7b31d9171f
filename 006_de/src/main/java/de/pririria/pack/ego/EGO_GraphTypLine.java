package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

// Implementierung des abstrakten GraphTyp fuer die Linien-Darstellung,
// ohne Punkte.
// Hier werden nur Linien-Graphen (ohne Marks, Balken o.dgl.) erzeugt.


/**
 * Daten-Punkte-Anzeige durch eine Linie.
 */
public class EGO_GraphTypLine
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
	 * @param typDots Punkt - hier nicht verwendet!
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
		// Only slot 0 (lines) is filled. Slots 1 to 3 stay null, and consumers must skip null
		// slots.
		Object[] objErgeb = new Object[4];
		EGO_Line[] line = new EGO_Line[1];

		EGO_Line lineGraph;
		// A null stroke selects the solid default line. Any stroke given takes the dashed
		// constructor, even a solid one.
		if (null == typLine)
			{ // Standard solid
			lineGraph = new EGO_Line(
				dotList, colGraph, true);
			}
		else
			{ // Custom dashes
			// BasicStroke returns a null dash array for a stroke without dashes. The width is
			// truncated by the cast, so 1.5f gives 1 and 0.5f gives 0.
			lineGraph = new EGO_Line(
				dotList,
				typLine.getDashArray(), // Strich-Muster
				(int) typLine.getLineWidth(), // Strich-Staerke
				colGraph, true);
			}

		line[0] = lineGraph;
		// Konvention: Index/Reihenfolge
		int n = 0;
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
	 * Punkt-Abfrage.
	 * Wird gebraucht, um evtl. vorhandene Punkte fuer
	 * andere Visualisierungs-Elemente zu beruecksichtigen.
	 * Bei Lines ist dieser naturgemaess immer <i>false</i>!
	 *
	 * @return true, wenn Darstellung, sonst false
	 */
	public boolean hasDots()
		{
		return false;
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
	 * Bei Lines, die naturgemaess keine Flaechen haben
	 * ist dieser immer <i>false</i>!
	 *
	 * @return true, wenn Darstellung, sonst false
	 */
	public boolean hasPlanes()
		{
		return false;
		}


	} // Klasse
