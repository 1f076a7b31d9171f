package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ResourceBundle;

import javax.swing.JDialog;

//###################################################################
public class EGO_PanLegNat extends ESO_JPanel implements Printable
//###################################################################

{
private ResourceBundle res;
private JDialog dlgParent;
private EGO_RootNat rootNat;
private String strError;

//*******************************************************
public EGO_PanLegNat(EGO_RootNat egoRoot_asRef, JDialog dlgParent_asRef, ResourceBundle res_asRef)
//*******************************************************
{
  res = res_asRef;
  rootNat = egoRoot_asRef;
  dlgParent = dlgParent_asRef;
  setLayout(null);
}//EGO_PanLegNat

//*******************************************************
public void paintComponent(Graphics g)
//*******************************************************
{
  super.paintComponent(g);
  Graphics2D g2 = (Graphics2D)g;

  // during print preparation: neither set the Color nor draw
  if (rootNat.getProperties().bPrnPrep) {
	  return;
  }
  // The background is taken from the properties on every paint, so a colour change shows on the
  // next repaint.
  setBackground(rootNat.getProperties().colDiag);

  // Drawing errors are not thrown out of painting; the message is kept for getError.
  try {
    drawCaption(g2);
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
  // The legend fits on one page; reporting any index from 1 upward as missing ends the print job.
  if(pageIndex>=1) return nErgeb;

  /*
  When a Printable object in a PrinterJob
  calls its print() method to render its information,
  it specifies a Graphics object for its context
  and includes in its arguments the
  PageFormat object it had gotten earlier
  and its page number.
  The object uses the information
  in the PageFormat object's ImageableArea field
  to clip the Graphics object
  and returns a result to denote
  whether the page is rendered.
  */

  Graphics2D g2 = (Graphics2D)g;
  // Moves the origin to the printable corner of the page so the caption is not clipped by the
  // margins.
  g2.translate(pf.getImageableX(), pf.getImageableY());

  try {
    drawCaption(g2);
    // Reached only if drawing did not throw; after an exception the page is reported as missing.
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
private void drawCaption(Graphics2D g2) throws EGO_Exception
//*******************************************************
{
  // Without a caption nothing is drawn and strError keeps its previous value.
  if(rootNat.getCaption()==null) return;

  // An error from the root overwrites strError and stops drawing; null clears an earlier error.
  strError = rootNat.getError();
  if(strError!=null) return;

  // The caption takes the panel's current size, also when printing, so the printout follows the
  // on-screen size.
  rootNat.setCaptionSize(this.getWidth(),this.getHeight());

  // The flag is cleared before drawing, so it stays cleared even if draw throws.
  if(rootNat.bNewCaption) rootNat.bNewCaption = false;

  rootNat.getCaption().draw(g2);
}//drawCaption

}//class EGO_PanLegNat
