package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

// Implementierung des abstrakten GraphTyp fuer die Darstellung von
// Punkten als "Marks"/Marker.
//
// Hier werden nur "Marks"/Marker-Graphen (ohne Verbindungs-Linie,
// Balken o.dgl.) erzeugt.


/**
 * Punkt-Darstellung durch Marks/Marker u.ae.
 */
public class EGO_GraphTypMarks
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
	 * @param typLine Linie - hier nicht verwendet!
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
		// Only slot 2 (marks) is filled. Slots 0, 1 and 3 stay null.
		Object[] objErgeb = new Object[4];
		EGO_DotList[] dotList_line = new EGO_DotList[1];

		// The point type is passed through here. The dots type fills slot 1 instead, without a
		// point type.
		EGO_DotList dotlist_graph_line = new EGO_DotList(
			dotList, typDots, colGraph, true);
		dotList_line[0] = dotlist_graph_line;
		// Konvention: Index/Reihenfolge
		int n = 2;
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
	 * Die Grafik besteht nur aus Punkt-Formen.
	 *
	 * @return true, wenn Darstellung, sonst false
	 */
	public boolean hasDots()
		{
		return true;
		}


	/**
	 * Linien-Abfrage.
	 * Die Grafik hat keine Linie.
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
