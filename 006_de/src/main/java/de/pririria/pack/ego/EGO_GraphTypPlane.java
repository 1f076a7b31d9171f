package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;

// Implementierung des abstrakten GraphTyp fuer die Balken-Darstellung,
// ohne Punkte.
// Hier werden Balken-Graphen (ohne Linien, Marks o.dgl.) erzeugt.


/**
 * Balken-Darstellung der Datenpunkte.
 */
public class EGO_GraphTypPlane
	extends EGO_Graph
	{


	/**
	 * Variable fuer den jeweils gewuenschten Bezug der Balken-Basis:
	 * 0 liefert den Ursprung, alle anderen Werte die Null.<br>
	 * 1 ist Default!
	 */
	private transient int nBezug = 1; 


	/**
	 * Standard-Konstruktor
	 */
	public EGO_GraphTypPlane()
		{
		super();
		}


	/**
	 * Konstuktor
	 *
	 * @param nBezug_asV Bezug der Balken-Basis
	 */
	public EGO_GraphTypPlane(
			final int nBezug_asV)
		{
		// Only 0 selects the origin in getOrigin. Every other value, negatives included, behaves
		// like the default 1.
		nBezug = nBezug_asV;
		}


	/**
	 * Erzeugt ein Graph-Objekt mit Daten.
	 * Auch fuer diesen Typ werden (nur) die absoluten Koordinaten
	 * der Darstellung erzeugt. 
	 * Darstellung als einzelne Balken (EGO_Plane[]) von der Null-Linie
	 * bis zum jeweiligen Datenpunkt.
	 *
	 * @param dotList Die Werte-Liste.
	 * @param dotNull Der Null-Punkt des Koordinatensystems.
	 * @param dotDelta Die Zeit-Skalen-Teilung x/y.
	 * @param typLine Linie - hier nicht verwendet!
	 * @param typDots Punkt - hier nicht verwendet!
	 * @param colGraph Die Zeichenfarbe fuer die Einzel-Balken
	 */
	public Object[] createGraph(
			EGO_Dot3d[] dotList,
			EGO_Dot3d dotNull,
			EGO_Dot3d dotDelta,
			BasicStroke typLine,
			EGO_DotTyp typDots,
			Color colGraph) 
		{
		Object[] objErgeb = new Object[4];
		// One entry per data point, same index. A null data point leaves a null bar, so consumers
		// must skip null entries.
		EGO_Plane[] plane = new EGO_Plane[dotList.length];

		// Halbe Breite des Balkens: 1/2 der Skalen-Teilung in X
		int nDx = dotDelta.nX / 2;
		// nDx is truncated: dotDelta.nX = 25 gives nDx = 12, so bars are 24 wide. nX = 1 gives 0,
		// and bars collapse to a zero-width line.
		int nDy = 0;
		int nDz = 0;

		int nUx = 0;
		// Every bar ends at the null line's y. Values on the other side of it give bars with top
		// and bottom swapped, with the same corners.
		int nUy = dotNull.nY; // Null-Linie
		int nUz = 0;

		for (int n=0; n<dotList.length; n++)
			{
			/** Ein Datenpunkt (Balken-Spitze) */
			EGO_Dot3d dotInWork = dotList[n];
			if (null != dotInWork)
				{
				// Balken-Eckpunkte: oben am Datenpunkt, unten an der Null-Linie
				EGO_Dot3d[] dotBalken = new EGO_Dot3d[4];
				// Corners go top-left, top-right, bottom-right, bottom-left, so the outline is one
				// closed rectangle. Example: x = 100, nDx = 12 spans 88 to 112.
				dotBalken[0] = new EGO_Dot3d(
					dotInWork.nX - nDx, 
					dotInWork.nY, 
					dotInWork.nZ);
				dotBalken[1] = new EGO_Dot3d(
					dotInWork.nX + nDx, 
					dotInWork.nY,
					dotInWork.nZ);
				dotBalken[2] = new EGO_Dot3d(
					dotInWork.nX + nDx, 
					nUy,
					dotInWork.nZ);
				dotBalken[3] = new EGO_Dot3d(
					dotInWork.nX - nDx, 
					nUy,
					dotInWork.nZ);

				EGO_Plane planeGraph = new EGO_Plane(
					 dotBalken, true, colGraph, true);
				plane[n] = planeGraph;
				}
			}

		// Slot 3 is the planes slot. Slots 0 to 2 stay null.
		int n = 3;
		objErgeb[n] = plane;

		return objErgeb;
		}


	/**
	 * Bestimmung des Ursprungs der Balken - abhaengig von nBezug
	 * wird der Ursprung oder die Null geliefert.
	 *
	 * @return Der Bezugspunkt der Balken
	 */
	public EGO_Dot3d getOrigin(
			EGO_Dot3d dotOrigin,
			EGO_Dot3d dotZero)
		{
		// Only 0 returns dotOrigin; the default branch covers every other value.
		switch (nBezug)
			{
			case 0: 
				// Ursprung als Start
				return dotOrigin; 
			default:
				// Null als Start
				return dotZero;
			}
		}


	/**
	 * Punkt-Abfrage.
	 * Wird gebraucht, um evtl. vorhandene Punkte fuer
	 * andere Visualisierungs-Elemente zu beruecksichtigen.
	 * Bei Balken, die naturgemaess keine PUNKTE haben
	 * ist dieser immer <i>false</i>!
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
		return false;
		}


	/**
	 * Flaechen-Abfrage.
	 * Wird gebraucht, um evtl. vorhandene Flaechen fuer
	 * andere Visualisierungs-Elemente zu beruecksichtigen.
	 * Bei Balken ist dies natuerlich IMMER <b>true</b>!
	 *
	 * @return true, wenn Darstellung, sonst false
	 */
	public boolean hasPlanes()
		{
		return true;
		}


	} // Klasse
