package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Tools;

/**
 * Diese Klasse kapselt die Daten, die i.d.R. das Zoomen erlauben.
 */
public class EGO_ZoomData {
    /** die tatsächlich ausgewählten Grenzen in x-Richtung auf dem Bildschirm
     */
    public int nZoomLeft = 0;
    /**
     * Pixel coordinates; Zoom Manu measures them as offsets from nScreenLeft.
     */
    public int nZoomRight = 0;
    
    /** die tatsächlich ausgewählten Grenzen in y-Richtung auf dem Bildschirm
     * "Top" --> kleineres y-Pixel
     * "Bottom" --> groesseres y-Pixel
     */
    public int nZoomTop = 0;
    /**
     * Must be the larger pixel y, because it maps to the lower data value and so becomes the range
     * start.
     */
    public int nZoomBottom = 0;
    
    /** diese 4 Koordinaten beschreiben die Ecken des Darstellungs-Rechteckes
     */
    public int nScreenLeft = 0;
    /**
     * nScreenRight - nScreenLeft is the divisor for the x fractions, so the two must differ.
     */
    public int nScreenRight = 0;
    public int nScreenTop = 0;
    /**
     * "Top" --> kleineres y-Pixel - entspricht dem Max.Y-Wert!
     * "Bottom" --> groesseres y-Pixel - entspricht dem Min.Y-Wert!
     */
    public int nScreenBottom = 0;
    
    /** die Grenzen des Auswahl-Rechtecks in echten Daten-Zahlen auf der x-Achse
     */
    public double dZoomLeft = 0.0;
    public double dZoomRight = 0.0;
    
    /** die Grenzen des Auswahl-Rechtecks in echten Daten-Zahlen auf der y-Achse
     */
    public double dZoomTop = 0.0;
    public double dZoomBottom = 0.0;
    
    /** diese 2 Zahlen legen den Plotbereich in echten Daten-Zahlen auf der x-Achse fest.
     */
    public double dXaxisLeft = 0.0;
    public double dXaxisRight = 0.0;
    
    /** diese 2 Zahlen legen den Plotbereich in echten Daten-Zahlen auf der y-Achse fest.
     */
    public double dYaxisTop = 0.0;
    public double dYaxisBottom = 0.0;
    
    /** diese 2 booleans definieren, ob x- bzw. y-Achse zeitbasiert ist
     */
    public boolean bTimeOnX = false;
    /**
     * Selects the time or the number format and is passed to EGO_Axis.calcAutoSkal for the
     * matching axis.
     */
    public boolean bTimeOnY = false;
    
    /** diese 2 Zahlen geben die grob. axis-anzahl in x- bzw. y-richtung an
     */
    public int nGrobAnzX = 0;
    public int nGrobAnzY = 0;
    
    public String toString() {
        String strMessage = new String
        ("===> EGO_ZoomData:"
         + "\n -->    nZoomLeft: " + nZoomLeft + ",   nScreenLeft: " + nScreenLeft
         + "\n -->   nZoomRight: " + nZoomRight + ",  nScreenRight: " + nScreenRight
         + "\n -->     nZoomTop: " + nZoomTop + ",    nScreenTop: " + nScreenTop
         + "\n -->  nZoomBottom: " + nZoomBottom + ", nScreenBottom: " + nScreenBottom
         + "\n -->    nGrobAnzX: " + nGrobAnzX + ",     nGrobAnzY: " + nGrobAnzY);
        
        // Time-based values are printed through ECA_Tools.toString; all other values are printed
        // as raw doubles.
        if (bTimeOnX) {
            strMessage += new String
                ("\n -->  dZoomLeft: " + ECA_Tools.toString(dZoomLeft) + ",  dXaxisLeft: " + ECA_Tools.toString(dXaxisLeft)
                 + "\n --> dZoomRight: " + ECA_Tools.toString(dZoomRight) + ", dXaxisRight: " + ECA_Tools.toString(dXaxisRight));
        } else {
            strMessage += new String
                ("\n -->    dZoomLeft: " + dZoomLeft + ",    dXaxisLeft: " + dXaxisLeft
                 + "\n -->   dZoomRight: " + dZoomRight + ",   dXaxisRight: " + dXaxisRight);
        }
        
        if (bTimeOnY) {
            strMessage += new String
                ("\n -->    dZoomTop: " + ECA_Tools.toString(dZoomTop) + ",    dYaxisTop: " + ECA_Tools.toString(dYaxisTop)
                 + "\n --> dZoomBottom: " + ECA_Tools.toString(dZoomBottom) + ", dYaxisBottom: " + ECA_Tools.toString(dYaxisBottom));
        } else {
            strMessage += new String
                ("\n -->     dZoomTop: " + dZoomTop + ",     dYaxisTop: " + dYaxisTop
                 + "\n -->  dZoomBottom: " + dZoomBottom + ",  dYaxisBottom: " + dYaxisBottom);
        }
        
        return strMessage;
    }
}
