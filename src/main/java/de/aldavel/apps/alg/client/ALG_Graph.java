package de.aldavel.apps.alg.client;

import java.awt.Color;
import java.util.Vector;

/**
 * Die Klasse ALG_Graph nimmt alle zu einem visualisierenden Graphen gehoerigen Daten auf <br>
 */
class ALG_Graph {

    /**
     * Konstante: Kennwert fuer "nicht gesetzt" <br>
     */
    public static final long L_EMPTY_NOTSET = -1;

    // Daten des Graphen
    private String strGraphName = null; // Name des Graphen

    private Color colorGraph = null; // Farbe des Graphen

    /**
     * vecData, vecStartZst and vecStep grow together, one entry per part. Index i in each of them
     * belongs to the same part.
     */
    private Vector vecData = null;
    // Daten, wird als Vector<double[]> genutzt

    private Vector vecStartZst = null;
    // Startzeitpunkte, je Datenteil einer (als Long)

    private Vector vecStep = null;
    // Schrittweiten, je Datenteil eine (als Long)

    // Originalkurve oder nicht
    private boolean bIsMotherGraph = false;

    /**
     * gibt an, ob aus dem Graphen schon einmal Daten verarbeitet wurden - dann ist das Feld auf
     * TRUE <br>
     */
    private boolean bIsGraphStarted = false;

    /**
     * Kontrolle ueber schon entnommene Werte <br>
     */
    private int nIdxPartGrph_Data = -1;

    /**
     * Kontrolle ueber schon entnommene startzst's <br>
     */
    private int nIdxPartGrph_Zst = -1;

    /**
     * Kontrolle ueber schon entnommene Stepwerte <br>
     */
    private int nIdxPartGrph_Step = -1;

    /**
     * Konstruktor <br>
     * 
     * @param strGraphName_ap String: Name des Graphen
     * @param colorGraph_ap Color: Farbe des Graphen
     * @param bisMotherGraph_ap boolean: <br>
     *        TRUE: Graphendaten, FALSE: synthetische Kurven
     */
    public ALG_Graph(String strGraphName_ap, Color colorGraph_ap, boolean bisMotherGraph_ap) {

        // Name und Farbe merken
        strGraphName = strGraphName_ap;
        colorGraph = colorGraph_ap;

        // Originalkurve oder nicht
        bIsMotherGraph = bisMotherGraph_ap;

        // Lese-Cursor zuruecksetzen
        nIdxPartGrph_Data = -1;
        // A cursor of -1 means its vector does not exist yet. The cursor becomes 0 when addValue
        // creates the vector.
        nIdxPartGrph_Zst = -1;
        nIdxPartGrph_Step = -1;

        // bei Farbe NULL sich eine normal Farbe nehmen
        if( colorGraph == null) {
            // A null colour falls back to black, so getColorGraph never returns null.
            colorGraph = Color.black;
        }
    }

    /**
     * Name des Graphen ...
     * 
     * @return String
     */
    public String toString() {

        return strGraphName;
    }

    /**
     * Uebernahme eines Datenteils in die modul-internen Vektoren <br>
     */
    public void addValue(Vector vecPartVal_ap, long lStartZst_ap, long lStep_ap) {

        double[] dblArr = (double[]) null;

        // wenn Daten reinkommen, dann
        // Vektor anlegen, wenn der nicht existiert
        if( vecData == null) {

            vecData = new Vector();
            // vecData is created before the empty check. An empty first part therefore leaves
            // vecData non-null but empty, and hasData returns false.
            nIdxPartGrph_Data = 0;
        }

        // An empty or null part is dropped completely. Its start and step are not stored either,
        // which keeps the three vectors aligned.
        if( vecPartVal_ap == null || vecPartVal_ap.size() == 0) {
            return;
        }
        // Vector -> double[] -> vecData
        dblArr = new double[vecPartVal_ap.size()];
        // Vector->double[]
        for( int nIdx = 0; nIdx < vecPartVal_ap.size(); nIdx++) {
            // Every element must be a Double. Any other type throws a ClassCastException, and a
            // null element throws a NullPointerException.
            dblArr[nIdx] = ((Double) vecPartVal_ap.elementAt(nIdx)).doubleValue();
        }
        vecData.addElement(dblArr);

        // wenn Daten reinkommen, dann
        // Vektor anlegen, wenn der nicht existiert
        if( vecStartZst == null) {

            vecStartZst = new Vector();
            nIdxPartGrph_Zst = 0;
        }
        vecStartZst.addElement(new Long(lStartZst_ap));

        // wenn Daten reinkommen, dann
        // Vektor anlegen, wenn der nicht existiert
        if( vecStep == null) {

            vecStep = new Vector();
            nIdxPartGrph_Step = 0;
        }
        vecStep.addElement(new Long(lStep_ap));
    } // addValue(...)

    /**
     * Liefert die Daten eines Graphen part-wise zurueck <br>
     * 
     * @return double-Vektor, wenn vorhanden oder sonst NULL
     */
    public double[] getPartData() {

        double[] dblArrRes = (double[]) null;

        // bei jedem Aufruf wird immer der naechste Datenteil
        // des Graphen zurueckgeliefert
        // wenn nix da, dann nix...
        if( vecData == null) {
            return null;
        }
        if( nIdxPartGrph_Data >= vecData.size()) {
            return null;
        }
        dblArrRes = (double[]) ((vecData.elementAt(nIdxPartGrph_Data)));
        // Each getter advances only its own cursor. Callers must read data, start and step once
        // per part, or the three go out of step.
        nIdxPartGrph_Data++;

        // Graph als begonnen markieren
        if( !bIsGraphStarted) {
            // This is set on the first part handed out. Nothing here clears it.
            bIsGraphStarted = true;
        }
        return dblArrRes;
    }

    /**
     * wie oben, nun nur startzst's liefern <br>
     * 
     * @return long, im Fehlerfall -1
     */
    public long getPartZst() {

        // -1 is the end marker, the same value as L_EMPTY_NOTSET. A stored start of -1 therefore
        // reads the same as "no more parts".
        long lZstRes = (long) -1;

        // bei jedem Aufruf wird immer der naechste Startzeitpunkt
        // zurueckgeliefert
        // wenn nix da, dann nix...
        if( vecStartZst == null) {
            return (long) -1;
        }
        if( nIdxPartGrph_Zst >= vecStartZst.size()) {
            return (long) -1;
        }
        lZstRes = ((Long) ((vecStartZst.elementAt(nIdxPartGrph_Zst)))).longValue();
        nIdxPartGrph_Zst++;

        return lZstRes;
    }

    /**
     * wie oben, nun nur stepwerte liefern <br>
     * 
     * @return long, im Fehlerfall -1
     */
    public long getPartStep() {

        long lStepRes = (long) -1;

        // bei jedem Aufruf wird immer der naechste Stepwert
        // zurueckgeliefert
        // wenn nix da, dann nix...
        if( vecStep == null) {
            return (long) -1;
        }
        if( nIdxPartGrph_Step >= vecStep.size()) {
            return (long) -1;
        }
        lStepRes = ((Long) ((vecStep.elementAt(nIdxPartGrph_Step)))).longValue();
        nIdxPartGrph_Step++;

        return lStepRes;
    }

    /**
     * naechsten Startzeitpunkt und Startzeitpunkt plus Step liefern <br>
     * 
     * @return long[2]: startzst, startzst + step; im Fehlerfall NULL
     */
    public long[] getPartStartStartPlus1() {

        long[] lStartStepRes = (long[]) null;

        // Both cursors advance even if one of the reads fails. Example: start 1000, step 15 gives
        // {1000, 1015}.
        long lStartZst = getPartZst();
        long lStep = getPartStep();

        // nix geht
        if( lStartZst == (long) -1 || lStep == (long) -1) {
            return null;
        }
        lStartStepRes = new long[2];

        lStartStepRes[0] = lStartZst;
        lStartStepRes[1] = lStartZst + lStep;

        return lStartStepRes;
    }

    /**
     * GraphenStart ?! <br>
     * 
     * @return boolean
     */
    public boolean isGraphStarted() {

        return bIsGraphStarted;
    }

    /**
     * IstOriginalKurve ? <br>
     * 
     * @return boolean
     */
    public boolean isMotherGraph() {

        return bIsMotherGraph;
    }

    /**
     * Graph nicht bis zum bitteren Ende betrachtet? <br>
     * 
     * @return boolean
     */
    public boolean hasData() {

        if( vecData == null) {
            return false;
        }
        // Only the data cursor is checked here. The start and step cursors can be at a different
        // position.
        if( nIdxPartGrph_Data < vecData.size()) {
            return true;
        }
        return false;
    }

    /**
     * Graph-Farbe ... <br>
     * 
     * @return Color
     */
    public Color getColorGraph() {

        return colorGraph;
    }
}
