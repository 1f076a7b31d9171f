/*
 * Draws the origin object held by EGO_RootNat, on screen through paintComponent and on paper
 * through Printable.print. Both paths go through drawOrigin. That method does nothing when the
 * root has no origin or reports an error; otherwise it passes this panel's current size to the
 * root, clears the root's bNewOrigin flag and draws. Exceptions from drawing are caught, and their
 * text is kept for getError.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ResourceBundle;

import javax.swing.JDialog;

//#########################################################################
public class EGO_PanLegOri extends ESO_JPanel implements Printable
//#########################################################################

{
private ResourceBundle res;
private JDialog dlgParent;

private EGO_RootNat rootNat;
private String strError;

//*******************************************************
public EGO_PanLegOri(EGO_RootNat egoRoot_asRef, JDialog dlgParent_asRef, ResourceBundle res_asRef)
//*******************************************************
{
  res = res_asRef;
  rootNat = egoRoot_asRef;
  dlgParent = dlgParent_asRef;

  setLayout(null);
}//EGO_PanLegOri

//*******************************************************
public void paintComponent(Graphics g)
//*******************************************************
{
  super.paintComponent(g);

  // super.paintComponent has already filled with the previous colour. JComponent.setBackground
  // schedules a repaint when the colour changes, so a new diagram colour shows up on the next
  // paint.
  setBackground(rootNat.getProperties().colDiag);

  Graphics2D g2 = (Graphics2D)g;

  try {
    drawOrigin(g2);
  }
  catch(Exception e){
    strError = e.toString();
  }

}//paintComponent

//*******************************************************
public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
//*******************************************************
{
  int nErgeb = Printable.NO_SUCH_PAGE;
  // Only page index 0 exists, so a print job always stops after one page.
  if(pageIndex>=1) return nErgeb;

  Graphics2D g2 = (Graphics2D)g;
  // Moving the origin to the imageable area makes drawing at (0,0) land inside the printer
  // margins.
  g2.translate(pf.getImageableX(), pf.getImageableY());

  try {
    drawOrigin(g2);
    // PAGE_EXISTS is returned whenever drawOrigin finishes without throwing, including when it
    // returns early because there is no origin. An exception leaves NO_SUCH_PAGE and stores the
    // message.
    nErgeb = Printable.PAGE_EXISTS;
  }
  catch(Exception e){
    strError = e.toString();
  }

  return nErgeb;
}//print

//*******************************************************
public String getError()
//*******************************************************
{
  return strError;
}//getError

//*******************************************************
private void drawOrigin(Graphics2D g2) throws EGO_Exception
//*******************************************************
{
  if(rootNat.getOrigin()==null) return;

  // strError is overwritten with the root's error on every draw. After a successful draw, getError
  // therefore returns the root's value, which is null when the root has no error.
  strError = rootNat.getError();
  if(strError!=null) return;

  // The size comes from this panel's width and height even while printing, so printed output
  // follows the on-screen panel size rather than the page size.
  rootNat.setOriginSize(this.getWidth(),this.getHeight());

  if(rootNat.bNewOrigin) rootNat.bNewOrigin = false;

  rootNat.getOrigin().draw(g2);
}//drawOrigin

}//class EGO_PanLegOri
