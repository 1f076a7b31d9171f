/*
 * Carries out zoom in, zoom out, automatic zoom and manual zoom on all axes and series of an
 * EGO_RootNat. Each prep method runs calcZoom, which delegates to calcZoomIntern, and turns the
 * success flag into a five-slot boolean array indexed by the N_PUB_ZOOM_* constants; every prep
 * method except zoom out returns null on failure instead. Before any zoom, calcZoomIntern has
 * every series save its base settings through pushVaBaIfFirst, and automatic zoom brings them back
 * through popVaBaIfAvail. Zoom in and zoom out scale each axis span symmetrically by a static
 * factor, while manual zoom maps a pixel rectangle onto coarse grid steps.
 */
package de.pririria.pack.ego;

import java.util.Vector;

public class EGO_ZoomAdapter implements EGO_Zoom, EGO_Finals {
    /** Zu verwendende Faktoren fuer Zoom Out bzw. Zoom In
     */
    public static double dZoomOut = 0.5;
    /**
     * These are per-side fractions of the axis span. Zoom in applies dZoomIn as it is, and zoom
     * out applies dZoomOut negated, so the span shrinks or grows. Both are static, so every
     * instance shares them.
     */
    public static double dZoomIn = 0.25;
    
    /** Formatstrings, die beim Zoomen gesetzt werden */
    public static String strFormData = "%f"; // feststehender format-string fuer zahlen
    /**
     * After zooming, this is written as the place or value format for time-based scales, and
     * strFormData is written otherwise.
     */
    public static String strFormTime = "%D.%M.%Y %h:%m:%s"; // feststehender format-string fuer zeit
    /**
     * checkResolution refuses zoom in and manual zoom once a time axis's fine step is at or below
     * this value.
     */
    public static final double D_MIN_TIME_RESOLUTION = 1.0;

    public EGO_ZoomAdapter() {
    }
    /**
     * Liefert ein boolean-Array (Index gemaess N_PUB_ZOOM_*) oder "null",
     * wenn das Zoomen nicht erfolgreich war.
     */
    public boolean[] prepZoomIn(EGO_RootNat egoRoot) {
        // zoom berechn. erfolgreich? wenn ja, soll repaint erfolgen, sonst nichts
        boolean bRepaint = calcZoom(egoRoot, null, N_PUB_ZOOM_IN);
        // Failure gives null rather than an array, so callers must check for it. Because bRepaint
        // is true past this point, all five slots end up true.
        if (!bRepaint) return null;
        
        boolean[] bResult = new boolean[N_ZOOM_ARRAY_SIZE];
        bResult[N_PUB_ZOOM_REPAINT] = bRepaint;
        bResult[N_PUB_ZOOM_IN]      = bRepaint;
        bResult[N_PUB_ZOOM_OUT]     = true;
        bResult[N_PUB_ZOOM_AUTO]    = true;
        bResult[N_PUB_ZOOM_MANU]    = bRepaint;
        
        return bResult;
    }
    
    /**
     * Unlike the other prep methods, this one never returns null. On failure, only the in and
     * manual slots stay true.
     */
    public boolean[] prepZoomOut(EGO_RootNat egoRoot) {
        boolean bRepaint = calcZoom(egoRoot, null, N_PUB_ZOOM_OUT);
        
        boolean[] bResult = new boolean[N_ZOOM_ARRAY_SIZE];
        bResult[N_PUB_ZOOM_REPAINT] = bRepaint;
        bResult[N_PUB_ZOOM_IN]      = true;
        bResult[N_PUB_ZOOM_OUT]     = bRepaint;
        bResult[N_PUB_ZOOM_AUTO]    = bRepaint;
        bResult[N_PUB_ZOOM_MANU]    = true;
        return bResult;
    }
    
    public boolean[] prepZoomAuto(EGO_RootNat egoRoot) {
        // zoom berechn. erfolgreich? wenn ja, soll repaint erfolgen, sonst nichts
        boolean bRepaint = calcZoom(egoRoot, null, N_PUB_ZOOM_AUTO);
        // On success, the out and auto slots are false and the in and manual slots are true.
        if (!bRepaint) return null;
        
        boolean[] bResult = new boolean[N_ZOOM_ARRAY_SIZE];
        bResult[N_PUB_ZOOM_REPAINT] = bRepaint;
        bResult[N_PUB_ZOOM_IN]      = true;
        bResult[N_PUB_ZOOM_OUT]     = false;
        bResult[N_PUB_ZOOM_AUTO]    = false;
        bResult[N_PUB_ZOOM_MANU]    = true;

        return bResult;
    }
    
    public boolean[] prepZoomManu(EGO_RootNat egoRoot, EGO_ZoomData egoZoomData) {
        // zoom berechn. erfolgreich? wenn ja, soll repaint erfolgen, sonst nichts
        boolean bRepaint = calcZoom(egoRoot, egoZoomData, N_PUB_ZOOM_MANU);
        // On success, the in and out slots are false and the auto and manual slots are true.
        if (!bRepaint) return null;
        
        boolean[] bResult = new boolean[N_ZOOM_ARRAY_SIZE];
        bResult[N_PUB_ZOOM_REPAINT] = bRepaint;
        bResult[N_PUB_ZOOM_IN]      = false;
        bResult[N_PUB_ZOOM_OUT]     = false;
        bResult[N_PUB_ZOOM_AUTO]    = true;
        bResult[N_PUB_ZOOM_MANU]    = true;
        
        return bResult;
    }
    
    /**
     * Diese Methode führt das Zoom der Art "nZoom" (N_PUB_ZOOM_*) durch.
     * @param zoomdata gewaehlter Bereich; nur fuer "Zoom Manu" noetig
     * @return true, wenn erfolgreich; dann soll Repaint-Aktion erfolgen
     */
    public boolean calcZoom(EGO_RootNat cpSource, EGO_ZoomData zoomdata, int nZoom) {
        // Public entry point that forwards its arguments unchanged to calcZoomIntern.
        return calcZoomIntern(cpSource, zoomdata, nZoom);
    }
    
    /**
     * prueft, ob die Feinteilung aller zeitbasierten Achsen groesser als
     * D_MIN_TIME_RESOLUTION ist.
     */
    public boolean checkResolution(EGO_RootNat egoRoot) {
        // Walks every series and checks its place axis, then its value axis. The fine step is span
        // / (coarse count * fine count): a span of 60 with 6 coarse and 10 fine steps gives 1.0,
        // which already fails because the test uses >=. Only time axes can fail. An empty series
        // list gives true, and any exception, such as a missing axis, gives false.
        try {
            Vector vecVal = egoRoot.getAllValues();
            for (int n=0; n<vecVal.size(); n++) {
                EGO_Values eV = (EGO_Values) vecVal.elementAt(n);
                EGO_Axis   eA = egoRoot.getAxis( eV.getAxisIdForPlaces() );
                int nGrobAnz = eA.nGrobSkalAnz;
                int nFeinAnz = eA.nFeinSkalAnz;
                double dBeg = eA.getSkalMin();
                double dEnd = eA.getSkalMax();
                double dFull = dEnd - dBeg;
                double dStep = dFull / (nGrobAnz * nFeinAnz);
                if (eA.bSkalIsTime && D_MIN_TIME_RESOLUTION>=dStep) return false;
                
                eA = egoRoot.getAxis( eV.getAxisIdForValues() );
                nGrobAnz = eA.nGrobSkalAnz;
                nFeinAnz = eA.nFeinSkalAnz;
                dBeg = eA.getSkalMin();
                dEnd = eA.getSkalMax();
                dFull = dEnd - dBeg;
                dStep = dFull / (nGrobAnz * nFeinAnz);
                if (eA.bSkalIsTime && D_MIN_TIME_RESOLUTION>=dStep) return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    private boolean calcZoomIntern(EGO_RootNat cpSource, EGO_ZoomData zoomdata, int nZoom) {
        // Stays false for an unknown nZoom, or when a branch throws before it finishes.
        boolean bResult = false;
        double dZoom = 0.0;
        EGO_Axis   eA;
        EGO_Values eV;
        EGO_Values dstValues;
        
        eA = null;
        eV = null;
        
        try {
            // Ausgangs-Werte sichern, falls noch nicht geschehen
            Vector vecVal = cpSource.getAllValues();
            for (int nN=0; nN<vecVal.size(); nN++) {
                dstValues = (EGO_Values) vecVal.elementAt(nN);
                dstValues.pushVaBaIfFirst();
            }
        } catch (Exception e) {
            // fehler, kann ignoriert werden
        }
        
        switch (nZoom) {
        case N_PUB_ZOOM_IN:
            // A failed resolution check returns before any axis is changed, although the base
            // settings were already pushed above.
            if (!checkResolution(cpSource)) return false;
            dZoom = dZoomIn;
            // ACHTUNG: hier wird nicht "break" gemacht, damit out-routine verwendet wird!
        case N_PUB_ZOOM_OUT:
            // dZoom is still 0.0 only when the method is entered as zoom out, which then uses the
            // negated factor. Zoom in keeps its positive factor, so dZoomIn must stay nonzero, or
            // zoom in would act as zoom out.
            if (0.0==dZoom) dZoom=-dZoomOut;
            try {
                // alle Achsen werden gleichmaessig gezoomt
                Vector vecHlp = cpSource.getAllAxis();
                for (int n=0; n<vecHlp.size(); n++) {
                    EGO_Axis dstAxis = (EGO_Axis) vecHlp.elementAt(n);
                    double dMin = dstAxis.getSkalMin();
                    double dMax = dstAxis.getSkalMax();

                    // dHelp is added to the minimum and subtracted from the maximum: on an axis of
                    // 0..10, a factor of 0.25 gives 2.5..7.5, and a factor of -0.5 gives -5..15.
                    double dHelp = (dMax - dMin) * dZoom;
                    dMin += dHelp;
                    dMax -= dHelp;
                    
                    // Every series whose place or value axis id matches this axis takes the new
                    // range. A series that uses this axis in both roles gets both ranges, and the
                    // format follows the series' own time flag.
                    Vector vecVal = cpSource.getAllValues();
                    for (int nN=0; nN<vecVal.size(); nN++) {
                        dstValues = (EGO_Values) vecVal.elementAt(nN);
                        
                        if (dstValues.isAxisOnPlaces(dstAxis.nID)) {
                            // Stuetzstellen-Skala
                            dstValues.setMinPlace(dMin);
                            dstValues.setMaxPlace(dMax);
                            dstValues.setFitPlaces(false);
                            if (dstValues.isTimeOnPlaces()) dstValues.setStrPform(strFormTime);
                            else                            dstValues.setStrPform(strFormData);
                        }
                        if (dstValues.isAxisOnValues(dstAxis.nID)) {
                            // Werte-Skala
                            dstValues.setMinValue(dMin);
                            dstValues.setMaxValue(dMax);
                            dstValues.setFitValues(false);
                            if (dstValues.isTimeOnValues()) dstValues.setStrVform(strFormTime);
                            else                            dstValues.setStrVform(strFormData);
                        }
                    }
                } // for all axis
                // Reached only when all axes finish. An exception midway leaves the series changed
                // so far as they are and returns false.
                bResult = true;
                
            } catch (Exception e) {
            }
            break;
            
        case N_PUB_ZOOM_AUTO:
            try {
                // die urspruenglichen daten soll er sich wiederholen
                Vector vecVal = cpSource.getAllValues();
                for (int nN=0; nN<vecVal.size(); nN++) {
                    dstValues = (EGO_Values) vecVal.elementAt(nN);
                    // Restores the settings saved by pushVaBaIfFirst; this branch does not touch
                    // the axes directly.
                    dstValues.popVaBaIfAvail();
                }
                bResult = true;
                
            } catch (Exception e) {
            }
            break;
            
        case N_PUB_ZOOM_MANU:
            if (!checkResolution(cpSource)) return false;
            
            try {
                Vector vecVal = cpSource.getAllValues();
                for (int nN=0; nN<vecVal.size(); nN++) {
                    eV = (EGO_Values) vecVal.elementAt(nN);
                    // Step one maps the selection's horizontal pixels onto the series' place axis
                    // and rounds both ends to the nearest coarse step.
                    eA = cpSource.getAxis( eV.getAxisIdForPlaces() );
                    
                    // step one := calculate new X-Values
                    int nGrobAnz = eA.nGrobSkalAnz;
                    double dBeg = eA.getSkalMin();
                    double dEnd = eA.getSkalMax();
                    double dFull = dEnd - dBeg;
                    double dStep = dFull / nGrobAnz;
                    int nScreen = zoomdata.nScreenRight - zoomdata.nScreenLeft;
                    int nStart = zoomdata.nZoomLeft - zoomdata.nScreenLeft;
                    double dHlp = dFull * ( (double)nStart/(double)nScreen );
                    // nHlp laesst sich als "Grob-Stop" interpretieren
                    int nHlp = (int)( (dHlp + 0.5*dStep) / dStep );
                    double dNewBegX = nHlp * dStep + dBeg;

                    int nEnd = zoomdata.nZoomRight - zoomdata.nScreenLeft;
                    dHlp = dFull * ( (double)nEnd/(double)nScreen );
                    // nHlp laesst sich als "Grob-Stop" interpretieren
                    nHlp = (int)( (dHlp + 0.5*dStep) / dStep );
                    double dNewEndX = nHlp * dStep + dBeg;
                    
                    // When both ends round to the same mark, the range widens by half a step each
                    // way, so 20..20 becomes 15..25 and never has zero width.
                    if (dNewBegX==dNewEndX) {
                        dNewBegX -= (dStep/2.0);
                        dNewEndX += (dStep/2.0);
                    }
                    
                    int[] nTeilung = new int[] {eA.nGrobSkalAnz, eA.nFeinSkalAnz};
                    double[] dGrenzen = new double[] {dNewBegX, dNewEndX};
                    // The limits and the axis's coarse and fine counts go in as arrays. The counts
                    // read back from nTeilung afterwards become the series' grid, while the range
                    // set below uses dNewBegX and dNewEndX.
                    EGO_Axis.calcAutoSkal(dGrenzen,
                                 nTeilung,
                                 zoomdata.bTimeOnX,
                                 false);

                    eV.setMinPlace(dNewBegX);
                    eV.setMaxPlace(dNewEndX);
                    eV.setFitPlaces(false);
                    eV.setGridGrobPlaces(nTeilung[0]);
                    eV.setGridFeinPlaces(nTeilung[1]);

                    // Here the format follows zoomdata.bTimeOnX, not the series' own time flag as
                    // in zoom in and zoom out.
                    if (zoomdata.bTimeOnX) eV.setStrPform(strFormTime);
                    else                   eV.setStrPform(strFormData);
                    
                    eA = cpSource.getAxis( eV.getAxisIdForValues() );
                    
                    // step two := calculate new Y-Values
                    nGrobAnz = eA.nGrobSkalAnz;
                    dBeg = eA.getSkalMin();
                    dEnd = eA.getSkalMax();
                    dFull = dEnd - dBeg;
                    dStep = dFull / nGrobAnz;
                    nScreen = zoomdata.nScreenBottom - zoomdata.nScreenTop;
                    nStart = zoomdata.nZoomBottom - zoomdata.nScreenTop;
                    // Pixel y grows downward, so the fraction is measured from the bottom. With a
                    // screen of 20..420 and a selection bottom at 320, the fraction is 1 - 300/400
                    // = 0.25. On an axis of 0..100 with a step of 10, dHlp is 25 and the start
                    // rounds to 30. The selection's bottom gives the lower value and its top gives
                    // the upper one.
                    dHlp = dFull * ( 1.0 - (double)nStart/(double)nScreen );    // dHlp := 1 - Anteil
                    // nHlp laesst sich als "Grob-Stop" interpretieren
                    nHlp = (int)( (dHlp + 0.5*dStep) / dStep );
                    double dNewBegY = nHlp * dStep + dBeg;

                    nEnd = zoomdata.nZoomTop - zoomdata.nScreenTop;
                    dHlp = dFull * ( 1.0 - (double)nEnd/(double)nScreen );    // dHlp := 1 - Anteil
                    // nHlp laesst sich als "Grob-Stop" interpretieren
                    nHlp = (int)( (dHlp + 0.5*dStep) / dStep );
                    double dNewEndY = nHlp * dStep + dBeg;
                    
                    if (dNewBegY==dNewEndY) {
                        dNewBegY -= (dStep/2.0);
                        dNewEndY += (dStep/2.0);
                    }
                    
                    nTeilung = new int[] {eA.nGrobSkalAnz, eA.nFeinSkalAnz};
                    dGrenzen = new double[] {dNewBegY, dNewEndY};
                    EGO_Axis.calcAutoSkal(dGrenzen,
                                 nTeilung,
                                 zoomdata.bTimeOnY,
                                 false);

                    eV.setMinValue(dNewBegY);
                    eV.setMaxValue(dNewEndY);
                    eV.setFitValues(false);
                    eV.setGridGrobValues(nTeilung[0]);
                    eV.setGridFeinValues(nTeilung[1]);

                    if (zoomdata.bTimeOnY) eV.setStrVform(strFormTime);
                    else                   eV.setStrVform(strFormData);

                } // for all EGO_Values
                // Set only after every series has been processed.
                bResult = true;
                
            } catch (Exception e) {
            }
            break;
        
        default:
            break;
        } // switch (nZoom)
        return bResult;
    }
}
