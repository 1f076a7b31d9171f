package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Dlg_ProgBar;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Contains all base data and properties to aid diagram creation. It also
 * recives all setter calls during diagram and axis definition.
 */
public class EGO_RootNat {
    //-------------------------------------------------------------------------
    // public constants
    //-------------------------------------------------------------------------
    public static final int NOT_FOUND = -1;

    //-------------------------------------------------------------------------
    // public attributes
    //-------------------------------------------------------------------------
    protected transient boolean bNewDrawing = true;
    protected transient boolean bNewCaption = true;
    protected transient boolean bNewOrigin  = true;
    protected transient boolean bInternZoom = true;

    //-------------------------------------------------------------------------
    // private data members
    //-------------------------------------------------------------------------
    private transient ResourceBundle resMsg;
    private transient ResourceBundle resProp;
    private transient Vector         vecValues;
    private transient Vector         vecAxis;
    private transient EGO_Base       egoBase;
    private transient EGO_ConvertThread coThread;

    private transient EMU_Dlg_ProgBar dlgProgBar;
    private transient PropertyChangeListener pclToInform;

    private transient EGO_DrawingBox drwBox;
    private transient EGO_DrawingBox capBox;
    private transient EGO_DrawingBox oriBox;

    /**
     * The full range is the overall X extent, and the part range is the extent shown in this
     * diagram. Positive infinity for the minimum and negative infinity for the maximum mean not
     * set.
     */
    private transient double dMinFullX = Double.POSITIVE_INFINITY;
    private transient double dMaxFullX = Double.NEGATIVE_INFINITY;
    private transient double dMinPartX = Double.POSITIVE_INFINITY;
    private transient double dMaxPartX = Double.NEGATIVE_INFINITY;

    private transient boolean bSrcStable = true;
    private transient boolean bSrcIsNew = true;

    //-------------------------------------------------------------------------
    // private constants
    //-------------------------------------------------------------------------
    private static final String RESKEY_TO_SMALL =
        "STR_EGO_VIEW_TO_SMALL";


    //-------------------------------------------------------------------------
    // public methods
    //-------------------------------------------------------------------------

    /**
     * Setup internal structures
     */
    public EGO_RootNat( ResourceBundle resProp_asRef,
                        ResourceBundle resMsg_asRef) {
        // The constructor takes the property bundle first and the message bundle second. Only the
        // message bundle is used for error texts.
        this.resMsg  = resMsg_asRef;
        this.resProp = resProp_asRef;
        this.egoBase = new EGO_Base();
    }


    /**
     * Clear all values and reset the x ranges
     */
    public void clrValues() {

        // The infinity sentinels mark the X ranges as unset. setDrawing fills unset full ranges
        // from the part range.
        this.vecValues = null;
        this.bSrcIsNew = true;
        this.dMinFullX = Double.POSITIVE_INFINITY;
        this.dMaxFullX = Double.NEGATIVE_INFINITY;
        this.dMinPartX = Double.POSITIVE_INFINITY;
        this.dMaxPartX = Double.NEGATIVE_INFINITY;

        // The axes are dropped together with the values they were built from. They are rebuilt
        // only by the next setDrawing.
        this.vecAxis = null;   // clear axis selections
    }


    //-------------------------------------------------------------------------
    // public getter methods
    //-------------------------------------------------------------------------

    /**
     * Return and clear source-is-new info
     */
    public boolean getAndClrSrcIsNew() {

        // The result is true once after construction or clrValues, and false on later calls until
        // the next clrValues.
        boolean bResult = this.bSrcIsNew;

        this.bSrcIsNew = false;

        return bResult;
    }

    /**
     * This method returns all axis used in this diagram.
     */
    public Vector getAllAxis() {

        return this.vecAxis;
    }


    /**
     * This method returns the axis with the given ID. An
     * <U><CODE>EGO_Exception</CODE></U> is thrown if no such axis exists.
     */
    public EGO_Axis getAxis(int nAxis_asV)
                    throws EGO_Exception {

        EGO_Axis dstAxis = null;

        // This throws 1025 both when no axes exist yet and when no axis has this nID. The first
        // match wins.
        if (this.vecAxis != null) {

            // try to find the specif axis with this ID

            for (int n = 0; n < this.vecAxis.size(); n++) {
                dstAxis = (EGO_Axis) this.vecAxis.elementAt(n);

                if (dstAxis.nID == nAxis_asV)  {
                    break;
                }
                dstAxis = null;
            }
            if (null == dstAxis)  {
                throw new EGO_Exception("1025_EGO_RootNat_getAxi");
            }
        }
        else {
            throw new EGO_Exception("1025_EGO_RootNat_getAxi");
        }
        return dstAxis;
    }


    /**
     * This method returns all values used in this diagram.
     */
    public Vector getAllValues() {

        return this.vecValues;
    }


    /**
     * This method <U>returns</U> the appropriate values, a specified value set already
     * inserted into this diagram. To identify the values we use the unique
     * name that should also described the values in plain text.
     */
    public EGO_Values getValues(String strValName_asR)
                      throws EGO_Exception {

        // A null name or missing values return null. A name that is not found throws 1026. The
        // first set with an equal name wins.
        if (this.vecValues != null && strValName_asR != null) {

            for (int n = 0; n < this.vecValues.size(); n++) {

                if (strValName_asR.equals(
                    ((EGO_Values) this.vecValues.elementAt(n)).getName())) {

                    return (EGO_Values) this.vecValues.elementAt(n);
                }
            }
            throw new EGO_Exception("1026_EGO_RootNat_getVal");
        }
        return null;
    }


    /**
     * This method <U>returns</U> the prepared drawing to copy them during
     * paint to display as a diagram. Please use
     * <U><CODE>EGO_RootNat</CODE></U> methods
     * <U><CODE>getCaption()</CODE></U> and
     * <U><CODE>getOrigin()</CODE></U>
     * too. They return additional informations about your diagram and may
     * possibly drawn too.
     *
     * <BR><B>This method returns immediately, but the return value maybe <CODE>null</CODE>
     * in case that the drawing is still changing.</B>
     */
    public EGO_DrawingBox getDrawing()
                          throws EGO_Exception {

        // This throws before the first setDrawing. Afterwards, null means the conversion is still
        // changing the box, and the caller should ask again later.
        if (this.coThread != null && this.drwBox != null) {

            if (this.drwBox.bIsChanging) {
                return null;
            }
            return this.drwBox;
        }
        throw new EGO_Exception(this.resMsg, "1020_EGO_RootNat_getDrw");
    }


    /**
     * This method <U>returns</U> a prepared caption to copy them during
     * paint.
     */
    public EGO_DrawingBox getCaption()
                          throws EGO_Exception {

        if (this.coThread != null && this.capBox != null) {

            // Caption and origin are withheld while the drawing box, not their own box, is marked
            // as changing.
            if (this.drwBox.bIsChanging) {
                return null;
            }
            return this.capBox;
        }
        throw new EGO_Exception(this.resMsg, "1021_EGO_RootNat_getCap");
    }


    /**
     * This method <U>returns</U> the origin of the current diagram.
     */
    public EGO_DrawingBox getOrigin()
                          throws EGO_Exception {

        if (this.coThread != null && this.oriBox != null) {

            if (this.drwBox.bIsChanging) {
                return null;
            }
            return this.oriBox;
        }
        throw new EGO_Exception(this.resMsg, "1024_EGO_RootNat_getOri");
    }


    /**
     * This method <U>returns</U> an indicator if anything was going wrong
     * during the diagram creation.
     */
    public String getError() {

        // A message key from the thread is looked up in the message bundle. A missing key falls
        // back to the raw key. A detail text is appended as "text --> detail". If there is no key,
        // the result is null even when a detail exists.
        String strErr = null;
        String strRes = null;
        String strErgeb = null;

        if (this.coThread != null && this.drwBox != null) {

            strRes  = this.coThread.getError(true);
            strErr  = this.coThread.getError(false);

            if (strRes != null) {

                try {
                    strErgeb = this.resMsg.getString(strRes);
                }
                catch (Exception e) {
                    strErgeb = strRes;
                }

                if (strErr != null) {
                    strErgeb = strErgeb + " --> " + strErr;
                }
            }
            return strErgeb;
        }
        return null;
    }

    /**
     * This returns a reference to a structure with all attributes responsible for the
     * whole appearance of your diagram. Feel free to change this data
     * yourself. Once completed you have to use <U><CODE>revalidate()</CODE></U> to
     * incorporate them. <U><CODE>revalidateInternal()</CODE></U> may be necessary
     * in the contrary case.
     */
    public EGO_Base getProperties() {

        return this.egoBase;
    }

    /**
     * Returns minimum overall x value
     */
    public double getMinFullX() {

        return this.dMinFullX;
    }
    public double getMaxFullX() {

        return this.dMaxFullX;
    }
    public double getMinPartX() {

        return this.dMinPartX;
    }
    public double getMaxPartX() {

        return this.dMaxPartX;
    }

    /**
     * This method <U>returns</U> the progress of the current conversion in
     * percent, as reported by the conversion thread.
     */
    public int getPercentDone(boolean bAbort)
                           throws EGO_Exception {

        // This throws before the first setDrawing. bAbort is passed to the conversion thread
        // unchanged.
        if (this.coThread != null && this.drwBox != null) {

            return this.coThread.getPercentDone(bAbort);
        }

        throw new EGO_Exception(this.resMsg, "1022_EGO_RootNat_isConv");
    }


    /**
     * This method <U>returns</U> whether the conversion thread is still
     * running.
     */
    public boolean isConverting()
                   throws EGO_Exception {

        // This throws before the first setDrawing. It reports only whether the current thread is
        // alive.
        if (this.coThread != null && this.drwBox != null) {

            return this.coThread.isAlive();
        }

        throw new EGO_Exception(this.resMsg, "1022_EGO_RootNat_isConv");
    }


    /**
     * Returns the source-stable indication
     */
    public boolean isSrcStable() {

        return this.bSrcStable;
    }

    //-------------------------------------------------------------------------
    // public setter methods
    //-------------------------------------------------------------------------

    /**
     * This method must called at least once to <U>incorporate</U> all
     * <U>inserted values</U> individually and create the correct axis. A
     * currently running conversion is aborted and a new conversion thread
     * is started.
     */
    public void setDrawing( int nViewWidth, int nViewHeight)
                throws EGO_Exception {

        EGO_Values egoValues;
        EGO_Axis egoAxis;
        EGO_Text txtTitle;    // may contain your title information
        Font fntHlp;          // help object for title structure
        int n;
        int nID;
        int nAxisIdValues;
        int nAxisIdPlaces;
        boolean bViewTooSmall;

        // setDrawing is a silent no-op until at least one value set exists.
        if (this.vecValues == null || this.vecValues.size() <= 0) {
            return;
        }

        // stop currently running thread

        if (this.coThread != null && this.coThread.isAlive()) {
            // The old thread is only flagged to abort, not waited for. A new thread replaces it
            // below.
            this.coThread.setAbort(true);
        }

        // setup size for drawing

        if (nViewWidth  <= 0) {
            // Non-positive sizes fall back to 800 x 600.
            nViewWidth  = EGO_Finals.N_DEF_VIEW_WIDTH;
        }
        if (nViewHeight <= 0) {
            nViewHeight = EGO_Finals.N_DEF_VIEW_HEIGHT;
        }

        setSize(nViewWidth, nViewHeight);

        this.egoBase.nViewLast_X = nViewWidth;
        this.egoBase.nViewLast_Y = nViewHeight;

        // prepare and define the required axis

        this.egoBase.nSpaceAtLeft  = 0;
        this.egoBase.nSpaceAtRight = 0;
        this.egoBase.nSpaceOnBottom = 0;
        this.egoBase.nSpaceOnTop    = 0;

        this.egoBase.adjust();

        try {
            this.vecAxis = new Vector();

            egoValues = (EGO_Values) this.vecValues.elementAt(0);

            switch (this.egoBase.nDiagTyp) {

                case 1:

                    // The first value set is linked to axes 1 and 2 right here, so the loop over
                    // additional sets starts at index 1.
                    n = 1;   // avoid adding the 1st value twice

                    // ------------ first axis on places ! -----------

                    nAxisIdPlaces = 1;

                    egoAxis = new EGO_Axis( EGO_Finals.AXISDIR_X,
                                            egoValues.getStrPname(),
                                            this.egoBase);
                    egoAxis.nID = nAxisIdPlaces;

                    EGO_Axis.linkAxisOnPlaces( egoAxis,
                                               egoValues);
                    this.vecAxis.addElement(egoAxis);

                    // ---------- second axis for calculated values ----------

                    nAxisIdValues = 2;

                    egoAxis = new EGO_Axis( EGO_Finals.AXISDIR_Y,
                                            egoValues.getStrVname(),
                                            this.egoBase);
                    egoAxis.nID = nAxisIdValues;

                    EGO_Axis.linkAxisOnValues( egoAxis,
                                               egoValues);
                    this.vecAxis.addElement(egoAxis);
                    egoValues.setAxisForValues(nAxisIdValues);
                    egoValues.setAxisForPlaces(nAxisIdPlaces);
                    break;

                default:
                    throw new EGO_Exception("1003_EGO_RootNat_setVal");
            }   // end of the switch
        }
        catch (EGO_Exception e) {
            // The partly built axis list is dropped so that getAxis and revalidate never see it.
            this.vecAxis = null;
            throw e;
        }

        // check for additional values and insert them into existing axis

        for (; n < this.vecValues.size(); n++) {
            egoValues = (EGO_Values) this.vecValues.elementAt(n);     // get all additional

            nID = EGO_Axis.getIdForValuesOrNew( this.vecAxis,
                                                egoValues,
                                                this.egoBase);
            egoValues.setAxisForValues(nID);

            nID = EGO_Axis.getIdForPlacesOrNew( this.vecAxis,
                                                egoValues,
                                                this.egoBase);
            egoValues.setAxisForPlaces(nID);
        }

        // create the correct tick labels and calculate the bounds

        for (n = 0; n < this.vecAxis.size(); n++) {
            egoAxis = (EGO_Axis) this.vecAxis.elementAt(n);
            egoAxis.setValues(this.vecValues);

            switch (egoAxis.nDirProp) {

                case EGO_Finals.AXISDIR_Y:
                    // Axes of the same direction are stacked. Each one is offset by the space the
                    // earlier ones used. For example, left bounds of 40 and 30 give offsets 0 and
                    // 40, and a left margin of 70.
                    egoAxis.nOfsX_Left   = this.egoBase.nSpaceAtLeft;
                    egoAxis.nOfsX_Right  = 0;
                    egoAxis.nOfsY_Bottom = 0;
                    egoAxis.nOfsY_Top    = this.egoBase.nSpaceOnTop;

                    this.egoBase.nSpaceAtLeft = this.egoBase.nSpaceAtLeft +
                                                egoAxis.calcBoundsX_Left();

                    this.egoBase.nSpaceOnTop = this.egoBase.nSpaceOnTop +
                                               egoAxis.calcBoundsY_Top();
                    break;

                case EGO_Finals.AXISDIR_X:
                    egoAxis.nOfsX_Left   = 0;
                    egoAxis.nOfsX_Right  = 0;
                    // Direction 1 axes are stacked on the bottom margin only.
                    egoAxis.nOfsY_Bottom = this.egoBase.nSpaceOnBottom + 0;
                    egoAxis.nOfsY_Top    = 0;

                    this.egoBase.nSpaceOnBottom = this.egoBase.nSpaceOnBottom +
                                                  egoAxis.calcBoundsY_Bottom();
                    break;
            }
        }  // end of for

        // setup min/max and other attributes

        this.egoBase.nSpaceAtLeft   = this.egoBase.nSpaceAtLeft - 2*this.egoBase.nGrLaen;
        this.egoBase.nSpaceOnBottom = this.egoBase.nSpaceOnBottom - 2*this.egoBase.nGrLaen;

        this.egoBase.adjust();

        // The boxes are created after the second adjust(), so they are built from the final
        // margins.
        this.drwBox = new EGO_DrawingBox( this.egoBase,
                                          this.egoBase.trmDrw,
                                          this.resMsg);
        this.capBox = new EGO_DrawingBox( this.egoBase,
                                          this.egoBase.trmCap,
                                          this.resMsg);
        this.oriBox = new EGO_DrawingBox( this.egoBase,
                                          this.egoBase.trmOri,
                                          this.resMsg);
        // temporary limit the diagram, calculation will become extremly
        // long. First of all you need to resize your application due to to
        // small dimension.

        bViewTooSmall =    50 > this.egoBase.nScreenWidth
                        || 50 > this.egoBase.nScreenHeigth;

        // Below 50 screen units in either direction, only the size hint text at (5000, 5000) is
        // drawn, and axes and title are skipped.
        if (bViewTooSmall) {

            txtTitle = new EGO_Text( this.resMsg.getString
                                               (this.RESKEY_TO_SMALL),
                                     new EGO_Dot3d(5000,5000,0),
                                     this.egoBase.nTypScrTitle,
                                     this.egoBase.nDirScrTitle,
                                     this.egoBase.colFntScrTitle);

            this.drwBox.addText(txtTitle);
        }
        else {
            egoValues = (EGO_Values)(this.vecValues.elementAt(0));

            // The part range comes from the first set's places if they are on axis 1, or else from
            // its values if those are on axis 1. Otherwise the full range is used.
            if (egoValues.isAxisOnPlaces(1)) {             // time/place axis already set?

                this.dMinPartX = egoValues.getMinPlace();
                this.dMaxPartX = egoValues.getMaxPlace();
            }
            else {
                if (egoValues.isAxisOnValues(1)) {         // time/place axis already set?

                    this.dMinPartX = egoValues.getMinValue();
                    this.dMaxPartX = egoValues.getMaxValue();
                }
                else {
                    this.dMinPartX = this.dMinFullX;
                    this.dMaxPartX = this.dMaxFullX;
                }
            }
            // A full range still at its infinity sentinel, because setMinFullX and setMaxFullX
            // were not called, takes the part range.
            if (Double.POSITIVE_INFINITY == this.dMinFullX) {  // not set ?

                this.dMinFullX = this.dMinPartX;
            }
            if (Double.NEGATIVE_INFINITY == this.dMaxFullX) {  // not set ?

                this.dMaxFullX = this.dMaxPartX;
            }

            // create the axis lines and labels

            n = 0;

            while (n < this.vecAxis.size()) {
                egoAxis = (EGO_Axis)this.vecAxis.elementAt(n++);
                egoAxis.addToDrawing(this.drwBox);
            }

            // add the title for screen representation

            if (this.egoBase.bPrnPrep    // print preview ?

                && this.egoBase.bPrnTitle) {  // print title indication ?

                // The print title wins over the screen title whenever print preview and print
                // title are both set.
                fntHlp = new Font(this.egoBase.strFntPrnTitle,
                                  this.egoBase.nPropFntPrnTitle,
                                  this.egoBase.nSizeFntPrnTitle);

                txtTitle = new EGO_Text(this.egoBase.strTitle,
                                        this.egoBase.dotPrnTitle,
                                        this.egoBase.nTypPrnTitle,
                                        this.egoBase.nDirPrnTitle,
                                        fntHlp,
                                        this.egoBase.colFntPrnTitle);
                this.drwBox.addText(txtTitle);
            }
            else {
                if (this.egoBase.bScrTitle) {

                    fntHlp = new Font(this.egoBase.strFntScrTitle,
                                      this.egoBase.nPropFntScrTitle,
                                      this.egoBase.nSizeFntScrTitle);

                    txtTitle = new EGO_Text(this.egoBase.strTitle,
                                            this.egoBase.dotScrTitle,
                                            this.egoBase.nTypScrTitle,
                                            this.egoBase.nDirScrTitle,
                                            fntHlp,
                                            this.egoBase.colFntScrTitle);

                    this.drwBox.addText(txtTitle);
                }
            }
        }  // end of else from internal size conflict

        // The flags are raised only after all three boxes have been rebuilt.
        this.bNewDrawing = true;
        this.bNewCaption = true;
        this.bNewOrigin  = true;

        // In the too-small case, only the drawing box is handed over, with no caption, origin,
        // values or axes.
        if (bViewTooSmall) {

            // only the size hint is drawn, nothing else to convert

            this.coThread = new EGO_ConvertThread( this.drwBox,
                                                   null,
                                                   null,
                                                   null,
                                                   null);
        }
        else {
            this.coThread = new EGO_ConvertThread( this.drwBox,
                                                   this.capBox,
                                                   this.oriBox,
                                                   this.vecValues,
                                                   this.vecAxis);
        }
        // The listeners are registered before start(), so they are already attached when the
        // thread begins.
        if (this.pclToInform != null) {
            this.coThread.addPropertyChangeListener(this.pclToInform);
        }
        if (this.dlgProgBar != null) {
            coThread.addPropertyChangeListener(this.dlgProgBar.getPropertyChangeListener());
            this.dlgProgBar.show();
        }
        this.coThread.start();
    }


    /**
     * Enable or disable clipping in all directions
     */
    public void setClip(boolean bClip_asVal) {

        this.egoBase.bXclip = bClip_asVal;
        this.egoBase.bYclip = bClip_asVal;
        this.egoBase.bZclip = bClip_asVal;
    }


    /**
     * Set size of diagram and related stuff
     */
    public void setSize( int nMax_X_asVal, int nMax_Y_asVal) {

        // adjust() runs again here, so every size change is applied to the derived base data
        // immediately.
        this.egoBase.dViewMax_X = nMax_X_asVal;
        this.egoBase.dViewMax_Y = nMax_Y_asVal;

        this.egoBase.adjust();
    }

    public void setCaptionSize( int nMax_X_asVal, int nMax_Y_asVal) {

        this.egoBase.setCaptionSize( nMax_X_asVal, nMax_Y_asVal);
    }

    public void setOriginSize( int nMax_X_asVal, int nMax_Y_asVal) {

        this.egoBase.setOriginSize( nMax_X_asVal, nMax_Y_asVal);
    }

    /**
     * Set minimum overall x value
     */
    public void setMinFullX(double dValue_asV) {

        this.dMinFullX = dValue_asV;
    }
     /**
     * Set maximum overall x value
     */
    public void setMaxFullX(double dValue_asV) {

        this.dMaxFullX = dValue_asV;
    }

    /**
     * Set minimum x value of this diagram
     */
    public void setMinPartX(double dValue_asV) {

        this.dMinPartX = dValue_asV;
    }
     /**
     * Set maximum x value of this diagram
     */
    public void setMaxPartX(double dValue_asV) {

        this.dMaxPartX = dValue_asV;
    }

    /**
     * Set what progress dialog should be displayed
     */
    public void setProgBar(EMU_Dlg_ProgBar dlgProgBar_asRef) {

        this.dlgProgBar = dlgProgBar_asRef;
    }

    /**
     * Add property change listener for diagram status
     */
    public void setPropHandler(PropertyChangeListener pcl_asRef) {

        this.pclToInform = pcl_asRef;
    }
    /**
     * Set the source-stable indication
     */
    public void setSrcStable(boolean bNew_asV) {

        this.bSrcStable = bNew_asV;
    }

    /**
     * Set scale of all axis that have the screen axis dir
     */
    public void setAxisSkalScreen( int nAxisDir,
                                   int nBegPixel,
                                   int nEndPixel) {

        EGO_Axis dstAxis;
        double dMin;
        double dMax;
        double dHlp;
        int    nBegAxis;
        int    nEndAxis;
        int    nNutzBeg;
        int    nNutzEnd;

        // This method does nothing before the first setDrawing, because the axes only exist after
        // it. Unknown directions are also ignored.
        if (this.vecAxis == null) {
            return;
        }

        // convert the pixel range into drawing units

        switch (nAxisDir) {

            case EGO_Finals.AXISDIR_X:
                // The pixel is divided by the diagonal transform entry for that direction, and the
                // cast truncates toward zero.
                nBegAxis = (int)(nBegPixel/this.egoBase.trmDrw.dTrMat_11);
                nEndAxis = (int)(nEndPixel/this.egoBase.trmDrw.dTrMat_11);
                nNutzBeg = this.egoBase.nNutzBegX;
                nNutzEnd = this.egoBase.nNutzEndX;
                break;
            case EGO_Finals.AXISDIR_Y:
                nBegAxis = (int)(nBegPixel/this.egoBase.trmDrw.dTrMat_22);
                nEndAxis = (int)(nEndPixel/this.egoBase.trmDrw.dTrMat_22);
                nNutzBeg = this.egoBase.nNutzBegY;
                nNutzEnd = this.egoBase.nNutzEndY;
                break;
            case EGO_Finals.AXISDIR_Z:
                nBegAxis = (int)(nBegPixel/this.egoBase.trmDrw.dTrMat_33);
                nEndAxis = (int)(nEndPixel/this.egoBase.trmDrw.dTrMat_33);
                nNutzBeg = this.egoBase.nNutzBegZ;
                nNutzEnd = this.egoBase.nNutzEndZ;
                break;
            default:
                return;
        }

        // find all axis with selected axis dir and modify scale

        for (int n = 0; n < this.vecAxis.size(); n++) {
            dstAxis = (EGO_Axis) this.vecAxis.elementAt(n);

            if (nAxisDir == dstAxis.nDirProp)  {

                dMin = dstAxis.getSkalMin();
                dMax = dstAxis.getSkalMax();
                dHlp = (dMax - dMin);
                // Each bound is shifted by the pixel offset from the usable range, as a fraction
                // of that range times the current scale span. For example, with a usable range of
                // 100..500, scale 0..10 and axis range 200..400, dHlp is 10. dMin becomes 0 +
                // 100/400*10 = 2.5, and dMax becomes 10 + (-100)/400*10 = 7.5. The usable begin
                // and end must differ.
                dMin = dMin + (double)(nBegAxis - nNutzBeg)
                                /(double)(nNutzEnd - nNutzBeg)
                                *dHlp;
                dMax = dMax + (double)(nEndAxis - nNutzEnd)
                                /(double)(nNutzEnd - nNutzBeg)
                                *dHlp;
                dstAxis.setSkalMin(dMin);
                dstAxis.setSkalMax(dMax);
            }
        }
    }

    /**
     * This method defines the <U>first set</U> of values of this diagram.
     * Values and places may be given as <CODE>double[]</CODE> or
     * <CODE>long[]</CODE>; if both are <CODE>null</CODE> an empty set is
     * created.
     */
    public void setValues(
            String  strName_asR,
            int     nBezug_asV,
            Object  objValues_asR,
            boolean bVaIsTime_asV,
            String  strVaUnit_asR,
            String  strVaForm_asR,
            Object  objPlaces_asR,
            boolean bPlIsTime_asV,
            String  strPlUnit_asR,
            String  strPlForm_asR)
            throws EGO_Exception {


        int       nAxisDirVa = 0;
        int       nAxisDirPl = 0;

        // setValues works only on an empty diagram: after construction or after clrValues. A
        // second call throws 1001.
        if (null == this.vecValues &&
            null != strVaUnit_asR  &&
            null != strPlUnit_asR) {

            this.vecValues = new Vector();

            switch (egoBase.nDiagTyp) {

                case 1:

                    // ------------ first axis on places ! -----------

                    nAxisDirPl = 1;

                    // ---------- second axis for calculated values ----------

                    nAxisDirVa = 2;

                    try  {
                        this.addValues( nBezug_asV,
                                        objValues_asR,
                                        bVaIsTime_asV,
                                        strVaUnit_asR,
                                        strVaForm_asR,
                                        nAxisDirVa,
                                        objPlaces_asR,
                                        bPlIsTime_asV,
                                        strPlUnit_asR,
                                        strPlForm_asR,
                                        nAxisDirPl);
                    }
                    catch (EGO_Exception e)  {
                        // The vector is reset on failure so that setValues can be called again.
                        this.vecValues = null;
                        throw e;
                    }

                    ((EGO_Values) this.vecValues.elementAt(0)).setName(strName_asR);
                    ((EGO_Values) this.vecValues.elementAt(0)).setPartOfCaption(new Boolean(true));
                    break;

                default:
                    throw new EGO_Exception("1003_EGO_RootNat_setVal");
            }
            return;
        }
        throw new EGO_Exception( this.resMsg,
                                 "1001_EGO_RootNat_setVal");

    }


    /**
     * This method add one set of values to an existing value vector. The
     * reference type of the new values must match the one of the first set.
     */
    public int addValues(
            String  strName_asR,
            int     nBezug_asV,
            Object  objValues_asR,
            boolean bVaIsTime_asV,
            String  strVaUnit_asR,
            String  strVaForm_asR,
            Object  objPlaces_asR,
            boolean bPlIsTime_asV,
            String  strPlUnit_asR,
            String  strPlForm_asR)
            throws EGO_Exception {

        int       nAxisDirVa = 0;
        int       nAxisDirPl = 0;

        // addValues requires an earlier setValues, since the vector must exist, and both unit
        // strings must be non-null. Otherwise it throws 1011.
        if (vecValues != null &&
            strVaUnit_asR  != null &&
            strPlUnit_asR   != null) {

            EGO_Values egoVal = (EGO_Values) vecValues.elementAt(0);
            if (egoVal == null){
                throw new EGO_Exception( this.resMsg,
                                         "1011_EGO_RootNat_addVal");
            }
            int nBezug;
            switch (egoBase.nDiagTyp) {

                case 1:

                    // ------------ first axis on places ! -----------

                    nAxisDirPl = 1;

                    // ---------- second axis for calculated values ----------

                    nAxisDirVa = 2;
                    nBezug = egoVal.getBezug();

                    // check if type form entry is consistant with old one

                    if ((0x000f & nBezug) != (0x000f & nBezug_asV)) {
                        throw new EGO_Exception("1013_EGO_RootNat_addVal");
                    }

                    try  {
                        this.addValues( nBezug_asV,
                                        objValues_asR,
                                        bVaIsTime_asV,
                                        strVaUnit_asR,
                                        strVaForm_asR,
                                        nAxisDirVa,
                                        objPlaces_asR,
                                        bPlIsTime_asV,
                                        strPlUnit_asR,
                                        strPlForm_asR,
                                        nAxisDirPl);
                    }
                    catch (EGO_Exception e)  {
                        throw e;
                    }

                    ((EGO_Values) this.vecValues.elementAt(this.vecValues.size() - 1))
                        .setName(strName_asR);

                    ((EGO_Values) this.vecValues.elementAt(this.vecValues.size() - 1))
                        .setPartOfCaption(new Boolean(true));
                    break;

                default:
                    throw new EGO_Exception("1003_EGO_RootNat_setVal");
            }
            return 0;
        }
        throw new EGO_Exception( this.resMsg,
                                 "1011_EGO_RootNat_addVal");

    }


    /**
     * This method adds data to the already inserted value set with the given
     * name. Values and places may be given as <CODE>double[]</CODE> or
     * <CODE>long[]</CODE>.
     */
    public int addValues(
            String  strName_asR,
            Object  objValues_asR,
            Object  objPlaces_asR,
            Color   colValues_asR)
            throws EGO_Exception {

        int    nId = 0;
        EGO_Values egoValues = null;


        double[] dValues = (double[]) null;
        double[] dPlaces = (double[]) null;

        long[] lValues = (long[]) null;
        long[] lPlaces = (long[]) null;

        Object[] objPlaces = (Object[]) null;

        int nValues = 0;
        int nPlaces = 0;

        Double dPlStart = new Double(0.0);
        Long   lPlStart = new Long(0);
        Object objPlStart = null;   // of currently used type

        Double dPlDelta = new Double(0.0);
        Long   lPlDelta = new Long(0);
        Object objPlDelta = null;   // of currently used type

        Double dVaStart = new Double(0.0);
        Long   lVaStart = new Long(0);
        Object objVaStart = null;   // of currently used type

        Double dVaDelta = new Double(0.0);
        Long   lVaDelta = new Long(0);
        Object objVaDelta = null;   // of currently used type

        // getValues returns null only when there is no value vector or the name is null. An
        // unknown name already throws 1026 inside it.
        egoValues = this.getValues(strName_asR);

        if (egoValues == null) {
            throw new EGO_Exception("1014_EGO_RootNat_addVal");
        }

        // try to cast on values as double

        try  {
            // Unlike the internal variant, a null array here ends in the 1002 exception, because
            // the failed long[] attempt throws. Both values and places must be a non-null double[]
            // or long[].
            dValues = (double[]) objValues_asR;
            nValues = dValues.length;

            if (1 < nValues) {
                dVaStart = new Double(dValues[0]);
                dVaDelta = new Double(dValues[1] - dValues[0]);
                objVaStart = dVaStart;
                objVaDelta = dVaDelta;
            }
        }
        catch (Exception e) {}

        if (dValues == null) {

            // try to cast on values as long

            try  {
                lValues = (long[]) objValues_asR;
                nValues = lValues.length;

                if (1 < nValues) {
                    lVaStart = new Long(lValues[0]);
                    lVaDelta = new Long(lValues[1] - lValues[0]);
                    objVaStart = lVaStart;
                    objVaDelta = lVaDelta;
                }
            }
            catch (Exception e) {
                throw new EGO_Exception( this.resMsg,
                                         "1002_EGO_RootNat_setVal");
            }
        }

        // try to cast on places as double[]

        try  {
            dPlaces = (double[]) objPlaces_asR;
            nPlaces = dPlaces.length;

            if (1 < nPlaces) {
                dPlStart = new Double(dPlaces[0]);
                dPlDelta = new Double(dPlaces[1] - dPlaces[0]);
                objPlStart = dPlStart;
                objPlDelta = dPlDelta;
            }
        }
        catch (Exception e) {}

        if (dPlaces == null) {

            // try to cast on values as long[]

            try  {
                lPlaces = (long[]) objPlaces_asR;
                nPlaces = lPlaces.length;

                if (1 < nPlaces) {
                    lPlStart = new Long(lPlaces[0]);
                    lPlDelta = new Long(lPlaces[1] - lPlaces[0]);
                    objPlStart = lPlStart;
                    objPlDelta = lPlDelta;
                }
            }
            catch (Exception e) {
                throw new EGO_Exception( this.resMsg,
                                         "1002_EGO_RootNat_setVal");
            }
        }

        // The value type bits stored when the set was created decide how the new data is passed
        // on. For start/delta sets, only the first two places are used. For 768 and 1024, the
        // places go through unchanged.
        int nValTyp = 0x000F00 & egoValues.getBezug();

        switch (nValTyp) {

            case 256:

                // sequence: places are passed as start and delta

                objPlaces = new Object[2];
                // With fewer than two places, start and delta are both null here.
                objPlaces[0] = objPlStart;
                objPlaces[1] = objPlDelta;

                nId = egoValues.addData(objValues_asR, objPlaces, colValues_asR);

                break;

            case 768:
            case 1024:

                nId = egoValues.addData(objValues_asR, objPlaces_asR, colValues_asR);
                break;

            default:

                throw new EGO_Exception( this.resMsg,
                                         "1002_EGO_RootNat_setVal");
        }
        return nId;
    }


    //-------------------------------------------------------------------------
    // public re-validation methods for change properties after completion
    //-------------------------------------------------------------------------

    /**
     * Use this method to prepare changes for the next diagram creation. The
     * properties are adjusted and passed on to all axis and values by
     * <U><CODE>setProp()</CODE></U>.
     */
    public void revalidate() {

        // The base is adjusted before it is passed to the axes and values, so they receive the
        // adjusted properties.
        this.egoBase.adjust();


        if (this.vecAxis != null) {
            for (int n = 0; n < this.vecAxis.size(); n++) {

                ((EGO_Axis) this.vecAxis.elementAt(n)).setProp();
            }
        }

        if (this.vecValues != null) {
            for (int n = 0; n < this.vecValues.size(); n++) {

                ((EGO_Values) this.vecValues.elementAt(n)).setProp();
            }
        }
    }


    /**
     * These method works in the opposite direction to
     * <U><CODE>revalidate()</CODE></U>: the properties of all axis and values
     * are read back into the base structure, which is adjusted afterwards.
     */
    public void revalidateInternal() {

        // The direction is the reverse of revalidate: axes first, then values write into the base,
        // and adjust() runs last on the combined result.
        if (this.vecAxis != null) {
            for (int n = 0; n < this.vecAxis.size(); n++) {

                ((EGO_Axis) this.vecAxis.elementAt(n)).getProp(this.egoBase);
            }
        }

        if (this.vecValues != null) {
            for (int n = 0; n < this.vecValues.size(); n++) {

                ((EGO_Values) this.vecValues.elementAt(n)).getProp(this.egoBase);
            }
        }

        this.egoBase.adjust();

    }


    //-------------------------------------------------------------------------
    // private setter methods to initialize the values to a defined value
    //-------------------------------------------------------------------------

    /**
     * Currently without function.
     */
    private void setDefProp(EGO_RootNat dst, String strKey)
                 throws EGO_Exception {
    }


    /**
     * Internally called from each method.
     */
    private void addValues( int nBezug_asV,
                            Object objValues_asR,
                            boolean bVaIsTime_asV,
                            String strVaUnit_asR,
                            String strVaForm_asR,
                            int nAxisDirVa_asR,
                            Object objPlaces_asR,
                            boolean bPlIsTime_asV,
                            String strPlUnit_asR,
                            String strPlForm_asR,
                            int nAxisDirPl_asR)
                throws EGO_Exception {

        int  nValTyp = 0;

        double[] dValues = (double[]) null;
        double[] dPlaces = (double[]) null;

        long[] lValues = (long[]) null;
        long[] lPlaces = (long[]) null;

        int nValues = 0;
        int nPlaces = 0;

        Double dPlStart = new Double(0.0);
        Long   lPlStart = new Long(0);
        Object objPlStart = null;   // of currently used type

        Double dPlDelta = new Double(0.0);
        Long   lPlDelta = new Long(0);
        Object objPlDelta = null;   // of currently used type

        Double dVaStart = new Double(0.0);
        Long   lVaStart = new Long(0);
        Object objVaStart = null;   // of currently used type

        Double dVaDelta = new Double(0.0);
        Long   lVaDelta = new Long(0);
        Object objVaDelta = null;   // of currently used type

        int nBezug = nBezug_asV;

        // try to cast on values as double

        try  {
            // Casting null to double[] succeeds, and the NullPointerException from .length is
            // swallowed, so a null array leaves both typed arrays null without any error here. A
            // wrong array type is caught the same way and only rejected by the check after the
            // long[] attempt.
            dValues = (double[]) objValues_asR;
            nValues = dValues.length;

            if (1 < nValues) {
                dVaStart = new Double(dValues[0]);
                dVaDelta = new Double(dValues[1] - dValues[0]);
                objVaStart = dVaStart;
                objVaDelta = dVaDelta;
            }
        }
        catch (Exception e) {}

        // Values and places are cast independently, so double values may be paired with long
        // places.
        if (dValues == null) {

            // try to cast on values as long

            try  {
                lValues = (long[]) objValues_asR;
                nValues = lValues.length;

                if (1 < nValues) {
                    lVaStart = new Long(lValues[0]);
                    lVaDelta = new Long(lValues[1] - lValues[0]);
                    objVaStart = lVaStart;
                    objVaDelta = lVaDelta;
                }
            }
            catch (Exception e) {}
        }

        // check for not castable value array

        if (objValues_asR != null && dValues == null && lValues == null) {
            throw new EGO_Exception( this.resMsg,
                                     "1004_EGO_RootNat_setVal");
        }

        // try to cast on places as double[]

        try  {
            dPlaces = (double[]) objPlaces_asR;
            nPlaces = dPlaces.length;

            if (1 < nPlaces) {
                dPlStart = new Double(dPlaces[0]);
                dPlDelta = new Double(dPlaces[1] - dPlaces[0]);
                objPlStart = dPlStart;
                objPlDelta = dPlDelta;
            }
        }
        catch (Exception e) {}

        if (dPlaces == null) {

            // try to cast on values as long[]

            try  {
                lPlaces = (long[]) objPlaces_asR;
                nPlaces = lPlaces.length;

                if (1 < nPlaces) {
                    lPlStart = new Long(lPlaces[0]);
                    lPlDelta = new Long(lPlaces[1] - lPlaces[0]);
                    objPlStart = lPlStart;
                    objPlDelta = lPlDelta;
                }
            }
            catch (Exception e) {}
        }

        // check for not castable places array

        if (objPlaces_asR != null && dPlaces == null && lPlaces == null) {
            throw new EGO_Exception( this.resMsg,
                                     "1004_EGO_RootNat_setVal");
        }

        // Passing null for both values and places is the only way to get an empty set (type 1024).
        // Exactly one null is rejected just below.
        if (objValues_asR == null && objPlaces_asR == null) {
            lValues = new long[0];
            nValues = 0;
            lPlaces = new long[0];
            nPlaces = 0;
            nValTyp = 1024;
        }
        else {
            if ((dPlaces == null && lPlaces == null)
                || (dValues == null && lValues == null)) {

                throw new EGO_Exception( this.resMsg,
                                         "1002_EGO_RootNat_setVal");
            }
        }

        // try to calculate the nessecary bezug form

        if ((nPlaces == 0) && (nValues == 0) && (nValTyp == 0)) {
            // Both arrays given but empty also select type 256. Start and delta then stay null
            // because they are only taken from arrays longer than one.
            nValTyp = 256;
        }

        // Exactly two places together with at least one value select the start/delta form 256
        // (0x100). The places then become start = p[0] and delta = p[1] - p[0]. For example,
        // places {10, 12} give start 10 and delta 2, whatever the number of values. Two places
        // with two values therefore become 256, not 768.
        if ((2 == nPlaces) && (nValues > 0) && (nValTyp == 0)) {
            nValTyp = 256;
        }

        // Only a full place list of more than two entries, with exactly as many places as values,
        // selects type 768 (0x300). For example, 3 places with 4 values matches no rule, leaves
        // nValTyp at 0 and ends in the 1002 exception below.
        if ((2 < nPlaces) && (2 < nValues) && (nPlaces == nValues) && (nValTyp == 0)) {
            nValTyp = 768;
        }
        // The type bits are ORed into the caller's reference code, so the caller's other bits are
        // kept.
        nBezug = nBezug | nValTyp;

        switch (nValTyp) {

            case 256:

                this.vecValues.addElement(
                    new EGO_ValTypVL( this.resMsg,
                                      this.egoBase,
                                      nBezug,
                                      objValues_asR,
                                      bVaIsTime_asV,
                                      strVaUnit_asR,
                                      strVaForm_asR,
                                      nAxisDirVa_asR,
                                      objPlStart,
                                      objPlDelta,
                                      bPlIsTime_asV,
                                      strPlUnit_asR,
                                      strPlForm_asR,
                                      nAxisDirPl_asR));
                break;

            case 768:

                this.vecValues.addElement(
                    new EGO_ValTypVPL(this.resMsg,
                                      this.egoBase,
                                      nBezug,
                                      objValues_asR,
                                      bVaIsTime_asV,
                                      strVaUnit_asR,
                                      strVaForm_asR,
                                      nAxisDirVa_asR,
                                      objPlaces_asR,
                                      bPlIsTime_asV,
                                      strPlUnit_asR,
                                      strPlForm_asR,
                                      nAxisDirPl_asR));
                break;

            case 1024:

                this.vecValues.addElement(
                    new EGO_ValTypEmpty( this.resMsg,
                                         this.egoBase,
                                         nBezug,
                                         bVaIsTime_asV,
                                         strVaUnit_asR,
                                         strVaForm_asR,
                                         nAxisDirVa_asR,
                                         bPlIsTime_asV,
                                         strPlUnit_asR,
                                         strPlForm_asR,
                                         nAxisDirPl_asR));
                break;

            default:

                throw new EGO_Exception( this.resMsg,
                                         "1002_EGO_RootNat_setVal");
        }
    }

}
