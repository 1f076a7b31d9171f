/*
 * A BorderLayout panel that holds one EGO_Pnl_LinealData in its center and keeps a reference value
 * plus a time flag of its own. setBezug stores these values here, and updateScreen passes them to
 * the inner panel and redraws it. setDir and getDir pass straight through to the inner panel.
 * drawLinData renders the inner panel onto a Graphics2D supplied by the caller.
 */
package de.pririria.pack.ego;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

//##########################################################################
public class EGO_LinealData extends JPanel
{
public transient Color colBground = EGO_Finals.DEFPROP_COL_INFO;

private transient ResourceBundle res;
private transient EGO_RootNat egoRoot = null;

/**
 * dBezug and bBezugIsTime are only stored here until updateScreen runs, so a setBezug call without
 * a following updateScreen leaves the inner panel showing the old values.
 */
private transient double dBezug = 0.0;
private transient boolean bBezugIsTime = false;

/**
 * Only the first constructor creates the inner panel. An instance built by the copy constructor
 * keeps it null, which is why drawLinData checks it before use.
 */
private transient EGO_Pnl_LinealData pnlLin = null;
private transient BorderLayout brdLayout = new BorderLayout();

//***************************************************
public EGO_LinealData(ResourceBundle res_asR, EGO_RootNat egoRoot_asR, int nDir_asV)
//***************************************************
{
    res = res_asR;
    egoRoot = egoRoot_asR;

    setLayout(brdLayout);

    pnlLin = new EGO_Pnl_LinealData(res,egoRoot,nDir_asV);
    this.add(pnlLin,BorderLayout.CENTER);
}//EGO_LinealData

//***************************************************
public EGO_LinealData(EGO_LinealData objSrc)
//***************************************************
{
    // Any panel state set by the JPanel superclass stays at its defaults, and no inner panel or
    // layout is created here.
    cloneFrom(objSrc);

}//EGO_LinealData

//***************************************************
public void cloneFrom(EGO_LinealData objSrc)
//***************************************************
{
    // A null source leaves every field at its declared default. Otherwise res and egoRoot are
    // shared by reference with the source, and the two reference values are copied.
    if(objSrc==null) return;

    res = objSrc.res;
    egoRoot = objSrc.egoRoot;

    dBezug = objSrc.dBezug;
    bBezugIsTime = objSrc.bBezugIsTime;

}//cloneFrom

//***************************************************
void setBezug(double dBezug_asV, boolean bBezugIsTime_asV)
//***************************************************
{
    dBezug = dBezug_asV;
    bBezugIsTime = bBezugIsTime_asV;
}

//***************************************************
double getBezug()
//***************************************************
{
    return dBezug;
}

//***************************************************
boolean isBezug()
//***************************************************
{
    // Returns the time flag set by setBezug. It does not report whether a reference value has been
    // set.
    return bBezugIsTime;
}

//***************************************************
void setDir(int nDir_asV)
//***************************************************
{
    pnlLin.setDir(nDir_asV);
}

//***************************************************
int getDir()
//***************************************************
{
    return pnlLin.getDir();
}

//***************************************************
public void updateScreen()
//***************************************************
{
    // The values must be pushed before updateScreen so that the redraw uses the current reference
    // rather than the previous one.
    pnlLin.setBezug(dBezug,bBezugIsTime);
    pnlLin.updateScreen();
}

//***************************************************
public void drawLinData(Graphics2D g2)
//***************************************************
{
    if(pnlLin!=null){
        // temporary DoubleBuffering off
        RepaintManager curRepMan = RepaintManager.currentManager(pnlLin);
        // Turning off the RepaintManager buffer for pnlLin makes paint draw directly into g2
        // instead of an offscreen image. It is switched back on right after paint returns.
        curRepMan.setDoubleBufferingEnabled(false);
        pnlLin.paint(g2);
        curRepMan.setDoubleBufferingEnabled(true);
    }
}
}//class EGO_LinealData
