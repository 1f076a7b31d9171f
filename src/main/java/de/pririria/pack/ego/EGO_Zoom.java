package de.pririria.pack.ego;

/**
 * Every zoom method returns a boolean[] of length N_ZOOM_ARRAY_SIZE, indexed by the N_PUB_ZOOM_*
 * constants.
 */
public interface EGO_Zoom {
    /**
     * Interface fields are implicitly final. The values 0 to 4 are array indexes, so
     * N_ZOOM_ARRAY_SIZE must stay one above the largest.
     */
    public static int N_PUB_ZOOM_REPAINT = 0;
    public static int N_PUB_ZOOM_IN      = 1;
    public static int N_PUB_ZOOM_OUT     = 2;
    public static int N_PUB_ZOOM_AUTO    = 3;
    public static int N_PUB_ZOOM_MANU    = 4;
    public static int N_ZOOM_ARRAY_SIZE  = 5;
    
    /**
     * Diese Methode führt ein "Zoom In" durch und liefert die Repaint-Flags
     * (Index gemaess N_PUB_ZOOM_*).
     */
    public boolean[] prepZoomIn(EGO_RootNat cpSource);
    
    /**
     * Diese Methode führt ein "Zoom Out" durch und liefert die Repaint-Flags
     * (Index gemaess N_PUB_ZOOM_*).
     */
    public boolean[] prepZoomOut(EGO_RootNat cpSource);
    

    /**
     * Diese Methode führt ein "Zoom Auto" durch und liefert die Repaint-Flags
     * (Index gemaess N_PUB_ZOOM_*).
     */
    public boolean[] prepZoomAuto(EGO_RootNat cpSource);

    /**
     * Diese Methode führt ein "Zoom Manu" auf den in "zoomdata" gewaehlten
     * Bereich durch und liefert die Repaint-Flags (Index gemaess N_PUB_ZOOM_*).
     */
    public boolean[] prepZoomManu(EGO_RootNat cpSource, EGO_ZoomData zoomdata);
} // Ende des Interfaces EGO_Zoom
