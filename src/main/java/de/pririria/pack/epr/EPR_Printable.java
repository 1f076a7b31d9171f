/*
 * Draws the laid-out print objects for each page the print system requests. EPR_Print makes one
 * instance per run of pages with the same orientation, sets its last page and appends it to a
 * Book. The shared static nMaxPages holds the overall page total. Each object draws its part of
 * the page, and page labels can be drawn as well.
 */
package de.pririria.pack.epr;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

/**
 * Druckt Objekte des Typs EPR_Obj
 */
class EPR_Printable implements Printable
{
	static public int nMaxPages;

	private Vector vecEprObj;
	private int nLastPage = 0;
	private boolean bPrintPageNr = false;
	private final static Font   fontPageNr  = new Font("Arial", Font.PLAIN, 10);
	private final static Color  colorPageNr = Color.black;
	private int nPosPageNr_X = 0;
	private int nPosPageNr_Y = 0;


	
	
	public EPR_Printable(Vector vec_ap, boolean bPrintPageNr_ap)
	{
		vecEprObj = vec_ap;
		bPrintPageNr = bPrintPageNr_ap;
	}




	public Font getFontPageNr()
	{
		return fontPageNr;
	}




	public void setLastPage(int nLastPage_ap)
	{
		nLastPage = nLastPage_ap;
	}




	public int print(Graphics g, PageFormat pf, int page) throws PrinterException
	{
		Graphics2D g2 = (Graphics2D)g;
		// Page indices start at zero: with nLastPage 3, index 2 prints and index 3 is refused.
		if ( page > (nLastPage-1) )
		{
			return Printable.NO_SUCH_PAGE;
		}
		printData(vecEprObj, g2, pf, nMaxPages, page);

		return Printable.PAGE_EXISTS;
	}



	
	
	private void printData(Vector vecEprObj, Graphics2D g2, PageFormat pf, int nMaxPages_ap, int page)
	{
		if (vecEprObj == null)
		{
			return;
		}

		// Moves the origin to the top-left corner of the imageable area, so objects and the label
		// use its coordinates.
		g2.translate(pf.getImageableX(), pf.getImageableY());

		nPosPageNr_X = (int)pf.getImageableWidth()/2;
		nPosPageNr_Y = (int)pf.getImageableHeight();
		
		EPR_Obj eprObj;
		String  strPageNr;
		for (int i=0 ; i < vecEprObj.size() ; i++)
		{
			eprObj = (EPR_Obj)vecEprObj.elementAt(i);
			g2 = eprObj.eprDraw(g2, page);
			
			if (bPrintPageNr)
			{
				// Page index 1 of 5 pages gives "(2/5)".
				strPageNr = new String(""+"(").concat((page+1)+"/"+nMaxPages_ap).concat(")");
				g2.setColor(this.colorPageNr);
				g2.setFont(this.fontPageNr);

				g2.drawString(strPageNr, nPosPageNr_X, nPosPageNr_Y);

			}
		}
	}



}
