package de.pririria.pack.eso;

/**
 * Viewers implement this to build their content from a single untyped data object.
 */
public interface ESO_ViewerApi {

    /** <I>[EN : Create new viewer content.] [DE : Neuen Viewer-Inhalt erzeugen.]</I>
    ** @param objViewerData
    ** @throws Exception
    **/
    public abstract void initializeViewer (Object objViewerData) throws Exception;

}
