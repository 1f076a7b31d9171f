package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Base panel that arranges up to seven content panels (north, south, center,
 * top/bottom west, top/bottom east) in nested split panes. The divider
 * positions are read from and written to the properties.
 */
public abstract
class                ESO_Pnl_BasicWf
        extends              ESO_JPanel   {

    public  final        String STR_DIVKEY_PREFIX   = "ESO_Pnl_BasicWf.INT.";
    /**
     * Property keys are a prefix followed by one of these names, e.g.
     * "ESO_Pnl_BasicWf.INT.PercentWeightNorth". The values are percent of the split pane's height
     * or width.
     */
    public  final        String STR_DIVKEY_JSP_NORTH     = "PercentWeightNorth",
                                                STR_DIVKEY_JSP_SOUTH     = "PercentWeightSouth",
                                                STR_DIVKEY_JSP_HORWEST   = "PercentWeightHorWest",
                                                STR_DIVKEY_JSP_HOREAST   = "PercentWeightHorEast",
                                                STR_DIVKEY_JSP_VERWEST   = "PercentWeightVerWest",
                                                STR_DIVKEY_JSP_VEREAST   = "PercentWeightVerEast";

    /** 
     * Panel to place in the area of this panel lying to the north (roughly from
     * west to east; top); can be <code>null</code>. 
     */
    private              ESO_JPanel                  ePnlNorth       = null,

    /** 
     * Panel to place in the area of this panel lying to the center (roughly from
     * north to south and from west (left) to east (right); middle area); can be
     * <code>null</code>. 
     */
                                                ePnlCenter      = null,

    /** 
     * Panel to place in the area of this panel lying to the south (roughly from
     * west to east; bottom); can be <code>null</code>. 
     */
                                                ePnlSouth       = null,

    /** 
     * Panels to place in the area of this panel lying to the west (roughly from
     * north to south; left), top and bottom; can be <code>null</code>. 
     */
                                                ePnlTopWest     = null,
                                                ePnlBottomWest  = null,

    /** 
     * Panels to place in the area of this panel lying to the east (roughly from
     * north to south; right), top and bottom; can be <code>null</code>. 
     */
                                                ePnlTopEast     = null,
                                                ePnlBottomEast  = null;

    /**
     * Split pane between the north panel and the rest below it; can be
     * <code>null</code> if it is not needed.
     */
    private              JSplitPane              jSpNorth     = null,
    
    /**
     * Split pane between the middle group and the south panel; can be
     * <code>null</code> if it is not needed. 
     */
                                                jSpSouth     = null,

    /**
     * Split pane between the top west and the bottom west panel; can be
     * <code>null</code> if it is not needed.
     */
                                                jSpHorWest   = null,

    /**
     * Split pane between the top east and the bottom east panel; can be
     * <code>null</code> if it is not needed. 
     */
                                                jSpHorEast   = null,

    /** 
     * Split pane between the west part and the center/east part; can be
     * <code>null</code> if it is not needed.
     */
                                                jSpVerWest   = null,

    /** 
     * Split pane between the center panel and the east part; can be
     * <code>null</code> if it is not needed. 
     */
                                                jSpVerEast   = null;

    /** Properties-key-prefix. */
    private              String                  strDivKeyPrefix      = STR_DIVKEY_PREFIX;

    /** Divider position of <code>jSpNorth</code> in percent, read from the properties. */
    private              int                     nDivJspNorth    = ESO_ResTexte.getIntMw(STR_DIVKEY_PREFIX
            + STR_DIVKEY_JSP_NORTH),

    /** Divider position of <code>jSpSouth</code> in percent, read from the properties. */
                                                nDivJspSouth    = ESO_ResTexte.getIntMw(STR_DIVKEY_PREFIX
                + STR_DIVKEY_JSP_SOUTH),

    /** Divider position of <code>jSpHorWest</code> in percent, read from the properties. */
                                                nDivJspHorWest  = ESO_ResTexte.getIntMw(STR_DIVKEY_PREFIX
                + STR_DIVKEY_JSP_HORWEST),

    /** Divider position of <code>jSpHorEast</code> in percent, read from the properties. */
                                                nDivJspHorEast  = ESO_ResTexte.getIntMw(STR_DIVKEY_PREFIX
                + STR_DIVKEY_JSP_HOREAST),

    /** Divider position of <code>jSpVerWest</code> in percent, read from the properties. */
                                                nDivJspVerWest  = ESO_ResTexte.getIntMw(STR_DIVKEY_PREFIX
                + STR_DIVKEY_JSP_VERWEST),

    /** Divider position of <code>jSpVerEast</code> in percent, read from the properties. */
                                                nDivJspVerEast  = ESO_ResTexte.getIntMw(STR_DIVKEY_PREFIX
                + STR_DIVKEY_JSP_VEREAST);


    /** Defines whether the panels added to this should be auto sized. */
    private              boolean                 bPnlAutoSize    = true;

    /**
     * Component last added by <code>revalidate()</code> successfully.
     */
    private              JComponent              jCmpLastAdded   = null;
    
    /**
     * Protection from continuing <code>initialize()</code> in case of
     * premature, non-allowed call of this class' revalidate-method.
     */
    private              boolean                 bLocalInitDone  = false;

    public
    ESO_Pnl_BasicWf() {
        
        // enforcing double buffering
        super(true);
    }
    

    public
    boolean isBPnlAutoSize() {
        
        return bPnlAutoSize;
    }

    /**
     * If switched on, the content panels set afterwards get a zero minimum and
     * preferred size, so that their geometry is determined by the split panes
     * of this class.
     */
    public
    void setBPnlAutoSize(boolean pnlAutoSize) {
        // This affects only panels passed to the setEPnl... methods afterwards, so it must be
        // called before them.
        bPnlAutoSize = pnlAutoSize;
    }
 
    /**
     * Returns the divider position of <code>jSpHorEast</code> in percent. If the
     * split pane is visible, the value is taken from it, otherwise from the
     * properties under the current prefix, falling back to the default prefix.
     */
    public
    int getNDivJspHorEast() {
        if(( jSpHorEast != null) &&
                ( jSpHorEast.isVisible())) {
            int nHlp = jSpHorEast.getDividerLocation();
            // Ratio of divider location to pane height, rounded to whole percent: a location of
            // 150 in a height of 400 gives 0.375, then 38. A negative location fails the range
            // check below, and so does a zero height, which yields infinity or NaN. In those cases
            // the last stored value is kept.
            double dHlp = (( double) nHlp) / jSpHorEast.getHeight();
            if(( 0.0d <= dHlp) &&
                    ( 1.0d >= dHlp)) {
                
                // only accept a ratio within the pane
                nDivJspHorEast = (int)(( dHlp * 100.0d) + 0.5d);
            }
        } else {

            // For a hidden or absent pane the value is re-read from the properties. A result of
            // zero or below under the current prefix is replaced by the entry under the default
            // prefix.
            nDivJspHorEast = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_HOREAST));
            if( nDivJspHorEast <= 0) {
                
                nDivJspHorEast = ESO_ResTexte.getIntMw((STR_DIVKEY_PREFIX
                        + STR_DIVKEY_JSP_HOREAST));
            }
        }
        return nDivJspHorEast;
    }

    /**
     * Stores the divider position in percent and applies it to
     * <code>jSpHorEast</code>, if present and the value is not zero.
     */
    public
    void setNDivJspHorEast( int divJspHorEast) {
        // The field is kept even without a split pane, so the resize listener and
        // writeDivPositions() use it later.
        nDivJspHorEast = divJspHorEast;
        if( jSpHorEast != null) {

            // ensure fulfillance of the required interdependent state
            int nHlp = nDivJspHorEast;
            // Zero leaves the divider where it is. Any other value outside 0..100 makes
            // JSplitPane.setDividerLocation(double) throw IllegalArgumentException. A value of 38
            // becomes the proportion 0.38.
            if( nHlp != 0) {
                double dHlp = nHlp / 100.0d;
                jSpHorEast.setDividerLocation(( double) dHlp);
            }
        }
    }

    /**
     * Returns the divider position of <code>jSpHorWest</code> in percent. If the
     * split pane is visible, the value is taken from it, otherwise from the
     * properties under the current prefix, falling back to the default prefix.
     */
    public
    int getNDivJspHorWest() {
        if(( jSpHorWest != null) &&
                ( jSpHorWest.isVisible())) {
            int nHlp = jSpHorWest.getDividerLocation();
            double dHlp = (( double) nHlp) / jSpHorWest.getHeight();
            if(( 0.0d <= dHlp) &&
                    ( 1.0d >= dHlp)) {

                // only accept a ratio within the pane
                nDivJspHorWest = (int)(( dHlp * 100.0d) + 0.5d);
            }
        } else {
     
            nDivJspHorWest = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_HORWEST));
            if( nDivJspHorWest <= 0) {

                nDivJspHorWest = ESO_ResTexte.getIntMw((STR_DIVKEY_PREFIX
                        + STR_DIVKEY_JSP_HORWEST));
            }
        }
        return nDivJspHorWest;
    }
    
    /**
     * Stores the divider position in percent and applies it to
     * <code>jSpHorWest</code>, if present and the value is not zero.
     */
    public
    void setNDivJspHorWest( int divJspHorWest) {

        nDivJspHorWest = divJspHorWest;
        if( jSpHorWest != null) {

            // ensure fulfillance of the required interdependent state
            int nHlp = nDivJspHorWest;
            if( nHlp != 0) {
                double dHlp = nHlp / 100.0d;
                jSpHorWest.setDividerLocation(( double) dHlp);
            }
        }
    }

    /**
     * Returns the divider position of <code>jSpNorth</code> in percent. If the
     * split pane is visible, the value is taken from it, otherwise from the
     * properties under the current prefix, falling back to the default prefix.
     */
    public
    int getNDivJspNorth() {
        if(( jSpNorth != null) &&
                ( jSpNorth.isVisible())) {
            int nHlp = jSpNorth.getDividerLocation();
            double dHlp = (( double) nHlp) / jSpNorth.getHeight();
            if(( 0.0d <= dHlp) &&
                    ( 1.0d >= dHlp)) {
                
                // only accept a ratio within the pane
                nDivJspNorth = (int)(( dHlp * 100.0d) + 0.5d);
            }
        } else {

            nDivJspNorth = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_NORTH));
            if( nDivJspNorth <= 0) {
                
                nDivJspNorth = ESO_ResTexte.getIntMw((STR_DIVKEY_PREFIX
                        + STR_DIVKEY_JSP_NORTH));
            }
        }
        return nDivJspNorth;
    }

    /**
     * Stores the divider position in percent and applies it to
     * <code>jSpNorth</code>, if present and the value is not zero.
     */
    public
    void setNDivJspNorth( int divJspNorth) {
        nDivJspNorth = divJspNorth;
        if( jSpNorth != null) {
            
            // ensure fulfillance of the required interdependent state
            int nHlp = nDivJspNorth;
            if( nHlp != 0) {
                double dHlp = nHlp / 100.0d;
                jSpNorth.setDividerLocation(( double) dHlp);
            }
        }
    }


    /**
     * Returns the divider position of <code>jSpSouth</code> in percent. If the
     * split pane is visible, the value is taken from it, otherwise from the
     * properties under the current prefix, falling back to the default prefix.
     */
    public
    int getNDivJspSouth() {
        if(( jSpSouth != null) &&
                ( jSpSouth.isVisible())) {
            int nHlp = jSpSouth.getDividerLocation();
            double dHlp = (( double) nHlp) / jSpSouth.getHeight();
            if(( 0.0d <= dHlp) &&
                    ( 1.0d >= dHlp)) {

                // only accept a ratio within the pane
                nDivJspSouth = ( int)(( dHlp * 100.0d) + 0.5d);
            }
        } else {

            nDivJspSouth = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_SOUTH));
            if( nDivJspSouth <= 0) {
                
                nDivJspSouth = ESO_ResTexte.getIntMw((STR_DIVKEY_PREFIX
                        + STR_DIVKEY_JSP_SOUTH));
            }
        }
        return nDivJspSouth;
    }

    /**
     * Stores the divider position in percent and applies it to
     * <code>jSpSouth</code>, if present and the value is not zero.
     */
    public
    void setNDivJspSouth( int divJspSouth) {
        nDivJspSouth = divJspSouth;
        if( jSpSouth != null) {
            
            // ensure fulfillance of the required interdependent state
            int nHlp = nDivJspSouth;
            if( nHlp != 0) {
                double dHlp = nHlp / 100.0d;
                jSpSouth.setDividerLocation(( double) dHlp);
            }
        }
    }

    /**
     * Returns the divider position of <code>jSpVerEast</code> in percent. If the
     * split pane is visible, the value is taken from it, otherwise from the
     * properties under the current prefix, falling back to the default prefix.
     */
    public
    int getNDivJspVerEast() {
        if(( jSpVerEast != null) &&
                ( jSpVerEast.isVisible())) {
            int nHlp = jSpVerEast.getDividerLocation();
            // This is a horizontal split, so the ratio is taken against the width: 300 of 800
            // pixels gives 0.375, then 38.
            double dHlp = (( double) nHlp) / jSpVerEast.getWidth();
            if(( 0.0d <= dHlp) &&
                    ( 1.0d >= dHlp)) {

                // only accept a ratio within the pane
                nDivJspVerEast = ( int)(( dHlp * 100.0d) + 0.5d);
            }
        } else {

            nDivJspVerEast = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_VEREAST));
            if( nDivJspVerEast <= 0) {
                
                nDivJspVerEast = ESO_ResTexte.getIntMw((STR_DIVKEY_PREFIX
                        + STR_DIVKEY_JSP_VEREAST));
            }
        }
        return nDivJspVerEast;
    }

    /**
     * Stores the divider position in percent and applies it to
     * <code>jSpVerEast</code>, if present and the value is not zero.
     */
    public
    void setNDivJspVerEast( int divJspVerEast) {
        nDivJspVerEast = divJspVerEast;
        if( jSpVerEast != null) {
            
            // ensure fulfillance of the required interdependent state
            int nHlp = nDivJspVerEast;
            if( nHlp != 0) {
                double dHlp = nHlp / 100.0d;
                jSpVerEast.setDividerLocation(( double) dHlp);
            }
        }
    }
    
    
    /**
     * Returns the divider position of <code>jSpVerWest</code> in percent. If the
     * split pane is visible, the value is taken from it, otherwise from the
     * properties under the current prefix, falling back to the default prefix.
     */
    public
    int getNDivJspVerWest() {
        if(( jSpVerWest != null) &&
                ( jSpVerWest.isVisible())) {
            int nHlp = jSpVerWest.getDividerLocation();
            double dHlp = (( double) nHlp) / jSpVerWest.getWidth();
            if(( 0.0d <= dHlp) &&
                    ( 1.0d >= dHlp)) {

                // only accept a ratio within the pane
                nDivJspVerWest = ( int)(( dHlp * 100.0d) + 0.5d);
            }
        } else {

            nDivJspVerWest = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_VERWEST));
            if( nDivJspVerWest <= 0) {
                
                nDivJspVerWest = ESO_ResTexte.getIntMw((STR_DIVKEY_PREFIX
                        + STR_DIVKEY_JSP_VERWEST));
            }
        }
        return nDivJspVerWest;
    }

    /**
     * Stores the divider position in percent and applies it to
     * <code>jSpVerWest</code>, if present and the value is not zero.
     */
    public
    void setNDivJspVerWest( int divJspVerWest) {
        nDivJspVerWest = divJspVerWest;
        if( jSpVerWest != null) {
            
            // ensure fulfillance of the required interdependent state
            int nHlp = nDivJspVerWest;
            if( nHlp != 0) {
                double dHlp = nHlp / 100.0d;
                jSpVerWest.setDividerLocation(( double) dHlp);
            }
        }
    }
    
    /**
     * @requires <code>true</code>
     * @ensures <code>result == strDivKeyPrefix</code>
     */
    public
    String getStrDivKeyPrefix() {
        return strDivKeyPrefix;
    }
    
    /**
     * @requires <code>strDivKeyPrefix != null</code>
     * @ensures <code>this.strDivKeyPrefix == strDivKeyPrefix</code>
     * */
    public
    void setStrDivKeyPrefix( String strDivKeyPrefix) {

        // we switch the prefix for further storing the divider positions under another key 
        this.strDivKeyPrefix = strDivKeyPrefix;
    }

    /**
     * Returns the panel to place at the bottom of the east area. If only one of
     * the east panels is set, it fills the whole east area.
     * @return panel for the bottom of the east area
     */
    public
    ESO_JPanel getEPnlBottomEast() {
        return ePnlBottomEast;
    }

    /**
     * Sets the panel to place at the bottom of the east area. If only one of
     * the east panels is set, it fills the whole east area.
     * @param pnlBottomEast panel for the bottom of the east area
     */
    public
    void setEPnlBottomEast(ESO_JPanel pnlBottomEast) {
         ePnlBottomEast = pnlBottomEast;

        // with auto sizing, let the split panes size the panel freely
        if( bPnlAutoSize &&
                ( pnlBottomEast != null)) {

            // A zero minimum and preferred size lets the split panes move the divider right up to
            // either edge, since JSplitPane stops the divider at its components' minimum sizes.
            // These sizes are not restored when auto sizing is switched off later. A null panel is
            // stored unchanged.
            Dimension dimHlp = new Dimension(0, 0);

            // pretend: minimum size = preferred size
            ePnlBottomEast.setMinimumSize(dimHlp);
            ePnlBottomEast.setPreferredSize(dimHlp);
        }
    }

    /**
     * Returns the panel to place at the bottom of the west area. If only one of
     * the west panels is set, it fills the whole west area.
     * @return panel for the bottom of the west area
     */
    public
    ESO_JPanel getEPnlBottomWest() {
        return ePnlBottomWest;
    }

    /**
     * Sets the panel to place at the bottom of the west area. If only one of
     * the west panels is set, it fills the whole west area.
     * @param pnlBottomWest panel for the bottom of the west area
     */
    public
    void setEPnlBottomWest(ESO_JPanel pnlBottomWest) {
         ePnlBottomWest = pnlBottomWest;
        
        // with auto sizing, let the split panes size the panel freely
        if( bPnlAutoSize &&
                ( pnlBottomWest != null)) {

            Dimension dimHlp = new Dimension(0, 0);

            // pretend: minimum size = preferred size
            ePnlBottomWest.setMinimumSize(dimHlp);
            ePnlBottomWest.setPreferredSize(dimHlp);
        }
    }

    
    /**
     * Returns panel to place in the area of this panel lying to the center (roughly
     * from north to south and from west (left) to east (right); middle area).
     * @return panel to place in the area of this panel lying to the center (roughly
     * from north to south and from west (left) to east (right); middle area)
     */
    public
    ESO_JPanel getEPnlCenter() {
        return ePnlCenter;
    }

    /**
     * Sets panel to place in the area of this panel lying to the center (roughly
     * from north to south and from west (left) to east (right); middle area).
     * @param pnlCenter panel to place in the area of this panel lying to the center
     * (roughly from north to south and from west (left) to east (right); middle area)
     */
    public
    void setEPnlCenter(ESO_JPanel pnlCenter) {
         ePnlCenter = pnlCenter;

        // with auto sizing, let the split panes size the panel freely
        if( bPnlAutoSize &&
                ( pnlCenter != null)) {

            Dimension dimHlp = new Dimension(0, 0);

            // pretend: minimum size = preferred size
            ePnlCenter.setMinimumSize(dimHlp);
            ePnlCenter.setPreferredSize(dimHlp);
        }
    }

    /**
     * Returns panel to place in the area of this panel lying to the north (roughly
     * from west to east; top).
     * @return panel to place in the area of this panel lying to the north (roughly
     * from west to east; top)
     */
    public
    ESO_JPanel getEPnlNorth() {
        return ePnlNorth;
    }

    /**
     * Sets panel to place in the area of this panel lying to the north (roughly
     * from west to east; top).
     * @param pnlNorth panel to place in the area of this panel lying to the north
     * (roughly from west to east; top)
     */
    public
    void setEPnlNorth(ESO_JPanel pnlNorth) {
         ePnlNorth = pnlNorth;

        // with auto sizing, let the split panes size the panel freely
        if( bPnlAutoSize &&
                ( pnlNorth != null)) {

            Dimension dimHlp = new Dimension(0, 0);

            // pretend: minimum size = preferred size
            ePnlNorth.setMinimumSize(dimHlp);
            ePnlNorth.setPreferredSize(dimHlp);
        }
    }


    /**
     * Returns panel to place in the area of this panel lying to the south (roughly
     * from west to east; bottom).
     * @return panel to place in the area of this panel lying to the south (roughly
     * from west to east; bottom)
     */
    public
    ESO_JPanel getEPnlSouth() {
        return ePnlSouth;
    }

    /**
     * Sets panel to place in the area of this panel lying to the south (roughly
     * from west to east; bottom).
     * @param pnlSouth panel to place in the area of this panel lying to the south
     * (roughly from west to east; bottom)
     */
    public
    void setEPnlSouth(ESO_JPanel pnlSouth) {
         ePnlSouth = pnlSouth;

        // with auto sizing, let the split panes size the panel freely
        if( bPnlAutoSize &&
                ( pnlSouth != null)) {

            Dimension dimHlp = new Dimension(0, 0);

            // pretend: minimum size = preferred size
            ePnlSouth.setMinimumSize(dimHlp);
            ePnlSouth.setPreferredSize(dimHlp);
        }
    }

    /**
     * Returns the panel to place at the top of the east area. If only one of
     * the east panels is set, it fills the whole east area.
     * @return panel for the top of the east area
     */
    public
    ESO_JPanel getEPnlTopEast() {
        return ePnlTopEast;
    }

    /**
     * Sets the panel to place at the top of the east area. Replacing an already
     * set panel dismantles the current split panes first.
     * @param pnlTopEast panel for the top of the east area
     */
    public
    void setEPnlTopEast(ESO_JPanel pnlTopEast) {

        // we strongly attempt to revert the things that might have been done by old panel if we so far have one
        if(( ePnlTopEast != null) &&
                ( pnlTopEast != ePnlTopEast)) {

            // The old panel is still in ePnlTopEast here. This lets unloadAll() store the
            // positions and take apart the tree it belongs to before the field changes. Of the
            // panel setters only this one takes the split panes apart. The others change only
            // their field, and the layout follows on the next revalidate().
            unloadAll();
        }
        ePnlTopEast = pnlTopEast;

        // with auto sizing, let the split panes size the panel freely
        if( bPnlAutoSize &&
                ( pnlTopEast != null)) {

            Dimension dimHlp = new Dimension(0, 0);

            // pretend: minimum size = preferred size
            ePnlTopEast.setMinimumSize(dimHlp);
            ePnlTopEast.setPreferredSize(dimHlp);
        }
    }

    
    /**
     * Returns the panel to place at the top of the west area. If only one of
     * the west panels is set, it fills the whole west area.
     * @return panel for the top of the west area
     */
    public
    ESO_JPanel getEPnlTopWest() {
        return ePnlTopWest;
    }

    /**
     * Sets the panel to place at the top of the west area. If only one of
     * the west panels is set, it fills the whole west area.
     * @param pnlTopWest panel for the top of the west area
     */
    public
    void setEPnlTopWest(ESO_JPanel pnlTopWest) {
         ePnlTopWest = pnlTopWest;

        // with auto sizing, let the split panes size the panel freely
        if( bPnlAutoSize &&
                ( pnlTopWest != null)) {

            Dimension dimHlp = new Dimension(0, 0);

            // pretend: minimum size = preferred size
            ePnlTopWest.setMinimumSize(dimHlp);
            ePnlTopWest.setPreferredSize(dimHlp);
        }
    }

    /**
     * Reads the divider positions from the properties under the current prefix,
     * if it differs from the default one. Values that are not positive fall back
     * to the default prefix.
     */
    public
    void readDivPositions() {

        // Under the default prefix the fields keep their current values, and only the fallback
        // below applies.
        if( ! STR_DIVKEY_PREFIX.equals(strDivKeyPrefix)) {

            nDivJspNorth = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_NORTH));
            nDivJspSouth = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_SOUTH));
            nDivJspHorEast = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_HOREAST));
            nDivJspHorWest = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_HORWEST));
            nDivJspVerEast = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_VEREAST));
            nDivJspVerWest = ESO_ResTexte.getIntMw(( strDivKeyPrefix + STR_DIVKEY_JSP_VERWEST));
        } 

        // A value of zero or below under a custom prefix falls back to the entry under the default
        // prefix, one split pane at a time.
        if( nDivJspNorth <= 0) {

            nDivJspNorth = ESO_ResTexte.getIntMw(( STR_DIVKEY_PREFIX + STR_DIVKEY_JSP_NORTH));
        }

        if( nDivJspSouth <= 0) {

            nDivJspSouth = ESO_ResTexte.getIntMw(( STR_DIVKEY_PREFIX + STR_DIVKEY_JSP_SOUTH));
        }

        if( nDivJspHorEast <= 0) {

            nDivJspHorEast = ESO_ResTexte.getIntMw(( STR_DIVKEY_PREFIX + STR_DIVKEY_JSP_HOREAST));
        }

        if( nDivJspHorWest <= 0) {

            nDivJspHorWest = ESO_ResTexte.getIntMw(( STR_DIVKEY_PREFIX + STR_DIVKEY_JSP_HORWEST));
        }

        if( nDivJspVerEast <= 0) {

            nDivJspVerEast = ESO_ResTexte.getIntMw(( STR_DIVKEY_PREFIX + STR_DIVKEY_JSP_VEREAST));
        }

        if( nDivJspVerWest <= 0) {

            nDivJspVerWest = ESO_ResTexte.getIntMw(( STR_DIVKEY_PREFIX + STR_DIVKEY_JSP_VERWEST));

        }
    }

    /**
     * Refreshes the divider positions and writes them to the properties under
     * the current prefix, if it differs from the default one.
     */
    public
    void writeDivPositions() {

        // refresh the nDiv.. values, whether the split panes are visible or not
        getNDivJspNorth();
        getNDivJspSouth();
        getNDivJspVerEast();
        getNDivJspVerWest();
        getNDivJspHorEast();
        getNDivJspHorWest();

        // Nothing is written under the default prefix, so its entries stay as the shared defaults.
        // Positions persist only after a different prefix has been set.
        if( ! STR_DIVKEY_PREFIX.equals(strDivKeyPrefix)) {
            
            ESO_ResTexte.updateResDyn(( strDivKeyPrefix + STR_DIVKEY_JSP_NORTH), new Integer( nDivJspNorth));
            ESO_ResTexte.updateResDyn(( strDivKeyPrefix + STR_DIVKEY_JSP_SOUTH), new Integer( nDivJspSouth));

            ESO_ResTexte.updateResDyn(( strDivKeyPrefix + STR_DIVKEY_JSP_HOREAST), new Integer( nDivJspHorEast));
            ESO_ResTexte.updateResDyn(( strDivKeyPrefix + STR_DIVKEY_JSP_HORWEST), new Integer( nDivJspHorWest));

            ESO_ResTexte.updateResDyn(( strDivKeyPrefix + STR_DIVKEY_JSP_VEREAST), new Integer( nDivJspVerEast));
            ESO_ResTexte.updateResDyn(( strDivKeyPrefix + STR_DIVKEY_JSP_VERWEST), new Integer( nDivJspVerWest));
        }
    }

    /**
     * Refills the current content of this panel with the new embracing
     * hierarchy formed by the currently published content of
     * <code>ePnl...</code>-members.
     */
    public
    void revalidate() {

        // before local initialization is finished (could be called prematurely by super class) only pass on
        if( ! bLocalInitDone) {

            // Swing may call revalidate() from the super constructor, before this class's field
            // initializers have run. At that point bLocalInitDone is still false, so the content
            // is left untouched until initialize() sets the flag.
            super.revalidate();
            return;
        }

        // reformat the content:
        if( jCmpLastAdded != null) {

            // The old tree comes off before the new one is built, so unloadAll() can still read
            // the divider positions of the existing split panes and store them.
            remove( jCmpLastAdded);
            jCmpLastAdded = null;

            unloadAll();
        }

        // The tree built here puts north above the middle row, which sits above south. The middle
        // row splits into the west pair, the center and the east pair. Each level collapses to its
        // only child when a side is empty. Null comes back only when no panel is set at all, and
        // then nothing is added.
        jCmpLastAdded = getJspNorth();
        if( jCmpLastAdded != null) {
            // Positions are read after the new split panes exist but before they are laid out.
            // Their resize listeners then apply the values of the current prefix on the first
            // layout.
            readDivPositions();
            add( jCmpLastAdded, BorderLayout.CENTER);
        } 

        super.revalidate();
    }

    protected
    void initialize() {
        
        // okay, we set it's center if there is no other content
        adjustWf();

        // set this basic layout policy
        setLayout(new BorderLayout());
        
        // no remove etc. of lastadded before calling the next line (or overwrite revalidate), maybe during initialization
        bLocalInitDone = true;
        // This is the first call that builds the content. Calls made before bLocalInitDone was set
        // only passed through.
        revalidate();
    }

    /**
     * Writes out the divider positions of the split panes of this panel.
     */
    protected
    void finalCallBack() {

        // The stored positions come from the live split panes where they are visible, and from the
        // properties otherwise.
        writeDivPositions();
    }

    /**
     * Builds the vertical split between the north panel and the rest below it.
     * @return a split pane if the north panel and the lower part are set,
     * the lower part if there is no north panel, or null if neither is set.
     */
    private
    JComponent getJspNorth() {

        // Each call builds a fresh split pane with its own listener and stores it in jSpNorth,
        // replacing any earlier one. A component has only one parent in AWT, so wrapping a panel
        // again takes it out of the pane built before.
        if((  getEPnlNorth() == null) &&
                (  getJspSouth() == null)) {

            return null;
        } else if( getEPnlNorth() == null) {

            // With no north panel the lower part becomes the outermost component.
            return getJspSouth();
        }

        // create default split panel-
        jSpNorth = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getEPnlNorth(), getJspSouth());    // vertical split divides top and bottom part
        jSpNorth.setResizeWeight(0.5d);                                           // both parts of the split are changed proportionally
        jSpNorth.setOneTouchExpandable(true);                                   // ... and we support quick expanding and collapsing

        // re-apply the stored divider position whenever the split pane is resized
        jSpNorth.addComponentListener(new ComponentListener() {
            public
            void componentResized(ComponentEvent e) {
                // setDividerLocation(double) has no effect until the pane has a size, so the
                // stored percentage is applied again on every resize. A divider the user has
                // dragged snaps back to the stored value on the next resize. This does not happen
                // if getNDivJspNorth() has been called in between and taken over the dragged
                // position.
                setNDivJspNorth( nDivJspNorth);
            }
            public
            void componentHidden(ComponentEvent e) {
            }
            public
            void componentShown(ComponentEvent e) {
            }
            public
            void componentMoved(ComponentEvent e) {
            }
        });
        return jSpNorth;
    }

    /**
     * Builds the vertical split between the middle group and the south panel.
     * @return a split pane if the middle group and the south panel are set,
     * the middle group if there is no south panel, or null if neither is set.
     */
    private
    JComponent getJspSouth() {

        if((  getJCmpGroupCenter() == null) &&
                (  getEPnlSouth() == null)) {

            return null;
        } else if( getEPnlSouth() == null) {

            // With no south panel the middle row stands alone.
            return getJCmpGroupCenter();
        }

        // create default split panel-
        jSpSouth = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getJCmpGroupCenter(), getEPnlSouth());    // vertical split divides top and bottom part
        jSpSouth.setResizeWeight(0.5d);                                           // both parts of the split are changed proportionally
        jSpSouth.setOneTouchExpandable(true);                                   // ... and we support quick expanding and collapsing

        // re-apply the stored divider position whenever the split pane is resized
        jSpSouth.addComponentListener(new ComponentListener() {
            public
            void componentResized(ComponentEvent e) {
                setNDivJspSouth( nDivJspSouth);
            }
            public
            void componentHidden(ComponentEvent e) {
            }
            public
            void componentShown(ComponentEvent e) {
            }
            public
            void componentMoved(ComponentEvent e) {
            }
        });
        return jSpSouth;
    }


    /**
     * Builds the vertical split between the top west and the bottom west panel.
     * @return a split panel if both west-top and west-bottom panel are set,
     * the west-top resp. the west-bottom panel otherwise or null if no west
     * content is set.
     */
    private
    JComponent getJspHorWest() {

        if((  getEPnlTopWest() == null) &&
                (  getEPnlBottomWest() == null)) {

            return null;
        } else if( getEPnlTopWest() == null) {

            // A single west panel fills the whole west area with no split pane, so jSpHorWest
            // stays as it was.
            return getEPnlBottomWest();
        } else if( getEPnlBottomWest() == null) {

            return getEPnlTopWest();
        }

        // create default split panel-
        jSpHorWest = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getEPnlTopWest(), getEPnlBottomWest());    // vertical split divides top and bottom part
        jSpHorWest.setResizeWeight(0.5d);                                           // both parts of the split are changed proportionally
        jSpHorWest.setOneTouchExpandable(true);                                   // ... and we support quick expanding and collapsing

        // re-apply the stored divider position whenever the split pane is resized
        jSpHorWest.addComponentListener(new ComponentListener() {
            public
            void componentResized(ComponentEvent e) {
                setNDivJspHorWest( nDivJspHorWest);
            }
            public
            void componentHidden(ComponentEvent e) {
            }
            public
            void componentShown(ComponentEvent e) {
            }
            public
            void componentMoved(ComponentEvent e) {
            }
        });
        return jSpHorWest;
    }

    /**
     * Builds the vertical split between the top east and the bottom east panel.
     * @return a split panel if both east-top and east-bottom panel are set,
     * the east-top resp. the east-bottom panel otherwise or null if no east
     * content is set.
     */
    private
    JComponent getJspHorEast() {

        if((  getEPnlTopEast() == null) &&
                (  getEPnlBottomEast() == null)) {

            return null;
        } else if( getEPnlTopEast() == null) {

            return getEPnlBottomEast();
        } else if( getEPnlBottomEast() == null) {

            return getEPnlTopEast();
        }

        // create default split panel-
        jSpHorEast = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getEPnlTopEast(), getEPnlBottomEast());    // vertical split divides top and bottom part
        jSpHorEast.setResizeWeight(0.5d);                                           // both parts of the split are changed proportionally
        jSpHorEast.setOneTouchExpandable(true);                                   // ... and we support quick expanding and collapsing

        // re-apply the stored divider position whenever the split pane is resized
        jSpHorEast.addComponentListener(new ComponentListener() {
            public
            void componentResized(ComponentEvent e) {
                setNDivJspHorEast( nDivJspHorEast);
            }
            public
            void componentHidden(ComponentEvent e) {
            }
            public
            void componentShown(ComponentEvent e) {
            }
            public
            void componentMoved(ComponentEvent e) {
            }
        });
        return jSpHorEast;
    }

    /**
     * Builds the horizontal split between the west part and the center/east part.
     * @return a split pane if the west part and the center/east part are set,
     * the center/east part if there is no west part, or null if neither is set.
     */
    private
    JComponent getJspVerWest() {

        if((  getJspHorWest() == null) &&
                (  getJspVerEast() == null)) {

            return null;
        } else if( getJspHorWest() == null) {

            // With no west content the center/east part stands alone, without a split pane.
            return getJspVerEast();
        }

        // create default split panel-
        jSpVerWest = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, getJspHorWest(), getJspVerEast());    // horizontal split divides left and right part
        jSpVerWest.setResizeWeight(0.5d);                                           // both parts of the split are changed proportionally
        jSpVerWest.setOneTouchExpandable(true);                                   // ... and we support quick expanding and collapsing

        // re-apply the stored divider position whenever the split pane is resized
        jSpVerWest.addComponentListener(new ComponentListener() {
            public
            void componentResized(ComponentEvent e) {
                setNDivJspVerWest( nDivJspVerWest);
            }
            public
            void componentHidden(ComponentEvent e) {
            }
            public
            void componentShown(ComponentEvent e) {
            }
            public
            void componentMoved(ComponentEvent e) {
            }
        });
        return jSpVerWest;
    }

    /**
     * Builds the horizontal split between the center panel and the east part.
     * @return a split pane if the east part is set, the center panel if there
     * is no east part, or null if neither is set.
     */
    private
    JComponent getJspVerEast() {

        if((  getEPnlCenter() == null) &&
                (  getJspHorEast() == null)) {

            return null;
        } else if( getJspHorEast() == null) {

            // With an east part but no center panel, the split pane below is built with an empty
            // left side.
            return getEPnlCenter();
        }

        // create default split panel-
        jSpVerEast = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, getEPnlCenter(), getJspHorEast());    // horizontal split divides left and right part
        jSpVerEast.setResizeWeight(0.5d);                                           // both parts of the split are changed proportionally
        jSpVerEast.setOneTouchExpandable(true);                                   // ... and we support quick expanding and collapsing

        // re-apply the stored divider position whenever the split pane is resized
        jSpVerEast.addComponentListener(new ComponentListener() {
            public
            void componentResized(ComponentEvent e) {
                setNDivJspVerEast( nDivJspVerEast);
            }
            public
            void componentHidden(ComponentEvent e) {
            }
            public
            void componentShown(ComponentEvent e) {
            }
            public
            void componentMoved(ComponentEvent e) {
            }
        });
        return jSpVerEast;
    }

    /**
     * Returns the middle row: the west/center/east group if available,
     * otherwise the center panel.
     */
    private
    JComponent getJCmpGroupCenter() {
        if( getJspVerWest() != null) {

            // getJspVerWest() already falls back to getJspVerEast(), and that to the center panel.
            // The later branches are reached only when west, center and east are all empty, and
            // then return null.
            return getJspVerWest();
        } else if( getJspVerEast() != null) {

            return getJspVerEast();
        }
        return getEPnlCenter();
    }
    
    /**
     * Central logic for policy of this class; add central component if
     * necessary. If all content members are <code>null</code>, the
     * <code>ePnlCenter</code> will be set.
     * Throws no exception.
     */
    protected
    void adjustWf() {
        if((  ePnlNorth == null) &&
                (  ePnlTopWest == null) &&
                (  ePnlBottomWest == null) &&
                (  ePnlCenter == null) &&
                (  ePnlTopEast == null) &&
                (  ePnlBottomEast == null) &&
                (  ePnlSouth == null)) {

            // This guarantees at least one panel, so the tree built in initialize() is not empty.
            // The panel is assigned directly and so does not get the zero sizes that the setters
            // apply under auto sizing.
            ePnlCenter = new ESO_JPanel();
        }
    }

    /**
     * Writes the divider positions if any split pane exists, then removes the
     * listeners and contents of the split panes and drops them.
     */
    protected
    void unloadAll() {

        // write divider positions, if any
        if(( jSpNorth == null) &&
                ( jSpSouth == null) &&
                ( jSpVerWest == null) &&
                ( jSpVerEast == null) &&
                ( jSpHorWest == null) &&
                ( jSpHorEast == null)) {

            // :NOOP:
        } else {

            // :NOTE: writes all divPositions regardless whether they're on display
            writeDivPositions();
        }
        
        // preventing memory leak as much as possible
        if( jSpNorth != null) {

            // Every component listener on the pane is removed, including any added by other code.
            // After this the pane holds no listener that refers back to this panel.
            ComponentListener[] cmpListeners = jSpNorth.getComponentListeners();
            for( int n = 0; n < cmpListeners.length;n++) {
                jSpNorth.removeComponentListener(cmpListeners[n]);
            }

            jSpNorth.remove(
                    jSpNorth.getBottomComponent());
            jSpNorth.remove(
                    ePnlNorth);
            
            // Dropping the reference tells the next unloadAll() and the getters that this pane is
            // gone. The steps for the other panes below follow the same order.
            jSpNorth = null;
        }

        if( jSpSouth != null) {

            ComponentListener[] cmpListeners = jSpSouth.getComponentListeners();
            for( int n = 0; n < cmpListeners.length;n++) {
                jSpSouth.removeComponentListener(cmpListeners[n]);
            }

            jSpSouth.remove(
                    jSpSouth.getTopComponent());
            jSpSouth.remove(
                    ePnlSouth);
            
            jSpSouth = null;
        }

        if( jSpVerWest != null) {

            ComponentListener[] cmpListeners = jSpVerWest.getComponentListeners();
            for( int n = 0; n < cmpListeners.length;n++) {
                jSpVerWest.removeComponentListener(cmpListeners[n]);
            }

            jSpVerWest.remove(
                    jSpVerWest.getLeftComponent());
            jSpVerWest.remove(
                    jSpVerWest.getRightComponent());
            
            jSpVerWest = null;

        }

        if( jSpVerEast != null) {
            
            ComponentListener[] cmpListeners = jSpVerEast.getComponentListeners();
            for( int n = 0; n < cmpListeners.length;n++) {
                jSpVerEast.removeComponentListener(cmpListeners[n]);
            }

            jSpVerEast.remove(
                    getEPnlCenter());
            jSpVerEast.remove(
                    jSpVerEast.getRightComponent());
            
            jSpVerEast = null;

        }

        if( jSpHorEast != null) {
            
            ComponentListener[] cmpListeners = jSpHorEast.getComponentListeners();
            for( int n = 0; n < cmpListeners.length;n++) {
                jSpHorEast.removeComponentListener(cmpListeners[n]);
            }

            jSpHorEast.remove(
                    ePnlTopEast);
            jSpHorEast.remove(
                    ePnlBottomEast);
            
            jSpHorEast = null;

        }

        if( jSpHorWest != null) {

            ComponentListener[] cmpListeners = jSpHorWest.getComponentListeners();
            for( int n = 0; n < cmpListeners.length;n++) {
                jSpHorWest.removeComponentListener(cmpListeners[n]);
            }

            jSpHorWest.remove(
                    ePnlTopWest);
            jSpHorWest.remove(
                    ePnlBottomWest);
            
            jSpHorWest = null;

        }

        return;
    }
}
