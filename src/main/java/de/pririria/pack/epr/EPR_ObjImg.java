package de.pririria.pack.epr;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/** 
 * This class implements the specific part of a EPR_PrintObject for handling 
 * images.<br>
 * All informations needed for printing are hold in fields of this class.
 */
public class EPR_ObjImg implements EPR_Obj
{
	//
	// private attributes
	
	/**
	 *  The object of the image.
	 */
	private Image imgPrintObj;
	

	/**
	 *  The number which type of print objekt this object is.
	 */
	private int nObjType;

	/**
	 * The numeric coordinates of the start point of the image.
	 */
	private int nStart_X_gl=0, nStart_Y_gl=0;
	private boolean bPosInPercent=false;
	private int nDrawPage=0;
	private int nStart_X, nStart_Y;
	private int nEnd_X, nEnd_Y;
	private boolean bErrorCalcPos = false;
	
	/**
	 *  Informprint-Objectmanager about a coding-Orientation in portrait or landscape orientation.<br>
	 *  Default is on Value = -1.
	 */
	private int nPageOrientation=-1;

	
	/**
	 * The start values may be pixels, percent of the printable area, or the markers -1 to -5 and
	 * the large alignment values handled in calcPos. A null image is allowed and draws nothing.
	 */
	public EPR_ObjImg(Image imgPrintObj_ap, 
						int nStart_X_ap, int nStart_Y_ap, 
						boolean bPosInPercent_ap,
						int nPageOrientation_ap)
	{
		this.imgPrintObj=imgPrintObj_ap;
		this.nObjType=N_PRINTTYP_IMAGE;

		this.nStart_X_gl=nStart_X_ap;
		this.nStart_Y_gl=nStart_Y_ap;
		this.bPosInPercent=bPosInPercent_ap;	

		this.nPageOrientation=nPageOrientation_ap;
	}

	/**
	 * Calculates the position of the image and stores it in the given context.
	 * Sets the error flag if the position is unknown.
	 * 
	 * @return the given context with updated last positions.
	 */
	public EPR_Ktxt calcPos(EPR_Ktxt eprKtxt)
	{
		// Reset result
		bErrorCalcPos = false;
		
		// Pre-actions: Init some fields
		nStart_X = nStart_X_gl;
		nStart_Y = nStart_Y_gl;
		
		// if no image return the context unchanged
		if (imgPrintObj==null)
		{	
			// This is not flagged as an error, so layoutPages still records the draw page; eprDraw
			// then skips the null image.
			return eprKtxt;
		}
		
		// init fields by reading image
		ImageIcon ico = new ImageIcon(this.imgPrintObj);
		
		// if given coordinates are in percent, calculate position in pixel
		if (bPosInPercent==true)
		{
			// Percent is applied first, so the markers and alignment values below still override
			// it. For example, 20 percent of a width of 500 gives 100.
			nStart_X = (int)(eprKtxt.dImageableWidth*(double)this.nStart_X_gl/100.0);
			nStart_Y = (int)(eprKtxt.dImageableHeight*(double)this.nStart_Y_gl/100.0);
		}
		
		// if given coordinates are either last start or end position repair it with last known 
		// position
		if (nStart_X_gl==-2) nStart_X = eprKtxt.nLastStartPos_X;
		// -2 and -4 take X from the last start or end position, and -3 and -5 take Y. This lets an
		// image follow the previous object.
		if (nStart_Y_gl==-3) nStart_Y = eprKtxt.nLastStartPos_Y;
		if (nStart_X_gl==-4) nStart_X = eprKtxt.nLastEndPos_X;
		if (nStart_Y_gl==-5) nStart_Y = eprKtxt.nLastEndPos_Y;

		// if unknown position return unknown position 
		if ((nStart_X_gl==-1) || (nStart_Y_gl==-1) || (nStart_X==-1) || (nStart_Y==-1)) 
		{
			// set this report global into the object
			bErrorCalcPos=true;
			// The context is returned unchanged, so its last positions still belong to the
			// previous object.
			return eprKtxt;
		}


		// replace special position values (centered or aligned to the maximum) with dimension aligned position
		if (nStart_X_gl==N_LEFT_X) nStart_X = 0; 
		// Centered: a width of 500 and an icon width of 100 give a start X of 200. The
		// right-aligned value gives 400.
		if (nStart_X_gl == N_CENTER_X) nStart_X = ((int)eprKtxt.dImageableWidth - ico.getIconWidth())/2;
		if (nStart_X_gl == N_RIGHT_X) nStart_X = (int)eprKtxt.dImageableWidth - ico.getIconWidth(); 
		if (nStart_Y_gl==N_TOP_Y) nStart_Y = 0;
		if (nStart_Y_gl == N_CENTER_Y) nStart_Y = ((int)eprKtxt.dImageableHeight - ico.getIconHeight())/2;
		if (nStart_Y_gl == N_BOTTOM_Y) nStart_Y = (int)eprKtxt.dImageableHeight - ico.getIconHeight();


		// check position on dimensions, set them to dimension if outside of dimension
		if (nStart_X>(int)eprKtxt.dImageableWidth) nStart_X = (int)eprKtxt.dImageableWidth;
		// Only the upper bound is limited. A negative start stays, and the end below may lie past
		// the page edge.
		if (nStart_Y>(int)eprKtxt.dImageableHeight) nStart_Y = (int)eprKtxt.dImageableHeight;

		
		// calculate bottom right position of image
		this.nEnd_X = nStart_X + ico.getIconWidth();		 						// calculate end position
		// The end is the start plus the icon size; following objects can refer to it with -4 and
		// -5.
		this.nEnd_Y = nStart_Y + ico.getIconHeight();						// calculate end position

		// store the last positions in the context
		eprKtxt.nLastStartPos_X = nStart_X; 
		eprKtxt.nLastStartPos_Y = nStart_Y; 
		eprKtxt.nLastEndPos_X = nEnd_X; 
		eprKtxt.nLastEndPos_Y = nEnd_Y; 

		return eprKtxt;
	}

	
	//
	// Overwritten and implemented methods


	/**
	 * Returns type of this printobject.
	 * @return the type of this object.
	 *
	 */
	public int getPrintObjType()
	{
		return nObjType;
	}

	/** 
	 * Returns a page-orientation for this object. 
	 * 
	 * @return the page orientation given in the constructor.
	 */
	public int getPageOrientation()
	{
		return nPageOrientation;
	}
	
	/**
	 * Makes the layout of this print object: calculates its position and
	 * the page it is drawn on. The image needs only one page.
	 *  
	 * @param nStartPage_ap
	 * @return The context with the last page and positions, or null if no context is given.
	 */
	public EPR_Ktxt layoutPages(int nStartPage_ap, EPR_Ktxt eprKtxt_ap)
	{		
		// verify arguments
		if (eprKtxt_ap==null) return null;
				
		// calculate and verify position
		eprKtxt_ap=calcPos(eprKtxt_ap);
		// After a failed position calculation nDrawPage keeps its earlier value and the page does
		// not advance.
		if (bErrorCalcPos)
		{
			// repair pagenumber
			eprKtxt_ap.nLastPage=nStartPage_ap;
			// return the same page as passed
			return eprKtxt_ap;
		}
				
		// remember the page to draw on
		this.nDrawPage=nStartPage_ap;
		
		// set the old page (thats reqesting only one page:-)		
		eprKtxt_ap.nLastPage=nStartPage_ap;
		
		return eprKtxt_ap;
	}

	/** 
	 * Prints the image at its calculated position if the given page is the page of this object.
	 * 
	 * @param g2_ap The Graphics2D-Object. 
	 * @param nPage_ap The number of the page, which is to draw of the whole print-Job.
	 * @return The same Object of Graphics2D, what it got for processing.
	 */ 
	public Graphics2D eprDraw(Graphics2D g2_ap, int nPage_ap)
	{
		// verify args
		if (g2_ap == null) return null;
		
		// if this object is not needed at the passed page give it back untouched
		if (nDrawPage!=nPage_ap+1)
		{
			// Layout page numbers are one higher than the page index passed here, so the image is
			// drawn only on page index nDrawPage - 1.
			return g2_ap;
		}

		// nothing to draw without an image
		if (imgPrintObj==null)
		{
			return g2_ap;
		}
	
		// observer of the image used while drawing
		ImageIcon ico = new ImageIcon(imgPrintObj);
		ImageObserver imgObserver = ico.getImageObserver();

		// ImageIcon waits for loading, so an image that did not load completely is skipped
		if (ico.getImageLoadStatus()!=MediaTracker.COMPLETE)
		{
			return g2_ap;
		}

		// the image is loaded, so one drawing call suffices
		g2_ap.drawImage(imgPrintObj, nStart_X, nStart_Y, imgObserver);
		
		// return graphics to next drawings
		return g2_ap;
	}

}
