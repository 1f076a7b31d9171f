package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JApplet;

import java.awt.Container;


/**
 * MAIN driver class of ALG (ALG_Applet).
 *
 * <pre>
 * This class places ALG's main panel into the applet's content pane.
 * </pre>
 *
 * <b>Syntax:</b>
 *
 * <pre>
 * Java Virtual Machine based.
 *
 * &lt;applet  code=ALG_Applet.class  width=xx  height=yy&gt;
 * &lt;/applet&gt;
 * </pre>
 *
 * <pre>
 * Position within a dependency hierarchy:
 * ESO_JApplet: ALG_Applet
 * </pre>
 *
 */
public
    class
    ALG_Applet
    extends
    ESO_JApplet
    {

    ///////////////////////////////////////////////////////////
    // METHODS
    ///////////////////////////////////////////////////////////

    // -------------------------
    // --- UI - Controller ---
    //--------------------------

    /**
     * [PUBLIC]
     * <pre>
     * This applet's main.
     * </pre>
     *
     */
    public void init()
    {
        // The main panel is given this applet as its owner and is the only component added to the
        // content pane; init runs once, before the applet is shown.
        Container cP = this.getContentPane();

        ALG_AppletMain this_w = new ALG_AppletMain(this);
        cP.add(this_w);
    }
}
