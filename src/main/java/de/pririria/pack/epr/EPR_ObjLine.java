package de.pririria.pack.epr;

import java.awt.Color;
import java.awt.Graphics2D;

/** 
 * This class implements the specific part of a EPR_PrintObject for handling 
 * lines.<br>
 * All informations needed for printing are hold in fields of this class.
 */
public class EPR_ObjLine implements EPR_Obj
{
	//
	// private attributes
	
	/**
	 *  The number which type of print objekt this object is.
	 */
	private int nObjType;

	
	/**
	 * The numeric coordinates of the start and the end point of the line.
	 */
	private int nStart_X_gl=0, nStart_Y_gl=0, nEnd_X_gl=Integer.MAX_VALUE, nEnd_Y_gl=Integer.MAX_VALUE;
	/**
	 * The offsets move both points. They are added after the markers are resolved and before the
	 * positions are limited to the page.
	 */
	private int nOffs_X_gl=0, nOffs_Y_gl=0;
	private boolean bPosInPercent=false;
	private java.awt.Color color=Color.black;
	private int nDrawPage=0;
	/**
	 * These values are set by calcPos and read by eprDraw, so they are only meaningful after
	 * layoutPages.
	 */
	private int nStart_X, nStart_Y, nEnd_X, nEnd_Y;
	private boolean bErrorCalcPos = false;
	
	/**
	 *  Informprint-Objectmanager about a coding-Orientation in portrait or landscape orientation.<br>
	 *  Default is on Value = -1.
	 */
	private int nPageOrientation=-1;

	
	/** 
	 * To save private graphic state attributes.
	 */
	private Color colorSave;	
	
	//
	// private methods (used by eprDraw or by setXX or getXX)
	
	/**
	 * Calculates start and end position of the line and stores them in the given context.
	 * Sets the error flag if a position is unknown.
	 * 
	 * @return the given context with updated last positions.
	 */
	public EPR_Ktxt calcPos(EPR_Ktxt eprKtxt)
	{
		// Reset result
		bErrorCalcPos = false;
		
		// Pre-actions: Init some fields
		nStart_X = nStart_X_gl;
		// The start is resolved and checked before the end. An unknown start returns before the
		// end markers are looked at.
		nStart_Y = nStart_Y_gl;
		nEnd_X = nEnd_X_gl;
		nEnd_Y = nEnd_Y_gl;
		
		// if given coordinates are in percent, calculate position in pixel
		if (bPosInPercent==true)
		{
			nStart_X = (int)(eprKtxt.dImageableWidth*(double)this.nStart_X_gl/100.0);
			nStart_Y = (int)(eprKtxt.dImageableHeight*(double)this.nStart_Y_gl/100.0);
			// With the default end of Integer.MAX_VALUE, the product saturates at the int maximum;
			// it is replaced at the end of calcPos.
			nEnd_X = (int)(eprKtxt.dImageableWidth*(double)this.nEnd_X_gl/100.0);
			nEnd_Y = (int)(eprKtxt.dImageableHeight*(double)this.nEnd_Y_gl/100.0);
		}
		
		// if given coordinates are either last start or end position repair it with last known 
		// position
		if (nStart_X_gl==-2) nStart_X = eprKtxt.nLastStartPos_X;
		// -2 and -4 take X from the last start or end position in the context, and -3 and -5 take
		// Y.
		if (nStart_Y_gl==-3) nStart_Y = eprKtxt.nLastStartPos_Y;
		if (nStart_X_gl==-4) nStart_X = eprKtxt.nLastEndPos_X;
		if (nStart_Y_gl==-5) nStart_Y = eprKtxt.nLastEndPos_Y;

		// if unknown start position return unknown position 
		if ((nStart_X_gl==-1) || (nStart_Y_gl==-1) || (nStart_X==-1) || (nStart_Y==-1)) 
		{
			// set this report global into the object
			bErrorCalcPos=true;
			// On error the context keeps the previous object's positions, and layoutPages keeps
			// the earlier draw page.
			return eprKtxt;
		}

		
		// if given end coordinates are either last start or end position repair it with last known 
		// position
		if (nEnd_X_gl==-2) nEnd_X = eprKtxt.nLastStartPos_X;
		if (nEnd_Y_gl==-3) nEnd_Y = eprKtxt.nLastStartPos_Y;
		if (nEnd_X_gl==-4) nEnd_X = eprKtxt.nLastEndPos_X;
		if (nEnd_Y_gl==-5) nEnd_Y = eprKtxt.nLastEndPos_Y;

		// if unknown end position return error  
		if ((nEnd_X_gl==-1) || (nEnd_Y_gl==-1) || (nEnd_X==-1) || (nEnd_Y==-1)) 
		{
			// set this report global into the object
			bErrorCalcPos=true;
			return eprKtxt;
		}

		// change given (calculated by given offset) coordinates
		nStart_X+=nOffs_X_gl;
		// The offsets also apply to positions taken from the context. For example, a start X of 10
		// with an offset of 5 gives 15.
		nStart_Y+=nOffs_Y_gl;
		nEnd_X+=nOffs_X_gl;
		nEnd_Y+=nOffs_Y_gl;

		// check every position on dimensions, set them to dimensions if outside of dimensions
		if (nStart_X>(int)eprKtxt.dImageableWidth) nStart_X = (int)eprKtxt.dImageableWidth;
		// Only the upper bounds are limited, so negative coordinates reach drawLine unchanged.
		if (nStart_Y>(int)eprKtxt.dImageableHeight) nStart_Y = (int)eprKtxt.dImageableHeight;
		if (nEnd_X>(int)eprKtxt.dImageableWidth) nEnd_X = (int)eprKtxt.dImageableWidth;
		if (nEnd_Y>(int)eprKtxt.dImageableHeight) nEnd_Y = (int)eprKtxt.dImageableHeight;

		
		// replace maximum end position with the page dimension
		if (nEnd_X_gl == Integer.MAX_VALUE) nEnd_X = (int)eprKtxt.dImageableWidth;
		if (nEnd_Y_gl == Integer.MAX_VALUE) nEnd_Y = (int)eprKtxt.dImageableHeight;
		
		
		// store the last positions in the context
		eprKtxt.nLastStartPos_X = nStart_X; 
		// Following objects can start at these points through the markers -2 to -5.
		eprKtxt.nLastStartPos_Y = nStart_Y; 
		eprKtxt.nLastEndPos_X = nEnd_X; 
		eprKtxt.nLastEndPos_Y = nEnd_Y; 
		
		return eprKtxt;
	}

	/** 
	 * Saves some graphic-state-parameters from current Graphicobjekt to thisobjekt;
	 * we need this for restore the values later.
	 * See restoreGraphicProps.
	 * @param g2_ap Graphicobject which graphic parameters are to save for change 
	 * and restore later.
	 */
	private void saveGraphicProps(Graphics2D g2_ap)
	{
		// Only the color is saved and restored. The Graphics2D object keeps any other state set
		// while drawing.
		colorSave=g2_ap.getColor();
	}
	
	/** 
	 * Restore some graphic-state-parameters to current Graphicobjekt from this
	 * saved values. See saveGraphicProps.
	 * @param g2_ap Graphicobject which graphic parameters are to set.
	 */
	private void restoreGraphicProps(Graphics2D g2_ap)
	{
		g2_ap.setColor(colorSave);
	}
	
	/**
	 * Creates a line from a start to an end position.<br> 
	 * Positions may be given in percent of the printable area or in pixels (bPosInPercent_ap).
	 *  
	 * @param nStart_X_ap Startposition in x-direction
	 * @param nStart_Y_ap Startposition in y-direction
	 * @param nEnd_X_ap Endposition in x-direction
	 * @param nEnd_Y_ap Endposition in y-direction
	 * @param bPosInPercent_ap Insert here true, if the parameters are to interprete in percent,
	 * otherwise the parameters are interpreted in intrinsic dimension/resolution of the 
	 * internal printer
	 * @param color_ap Color of the line
	 * @param nPageOrientation_ap Page orientation of this object
	 */
	public EPR_ObjLine(int nStart_X_ap, int nStart_Y_ap, 
					int nEnd_X_ap, int nEnd_Y_ap, 
					boolean bPosInPercent_ap,
					java.awt.Color color_ap,
					int nPageOrientation_ap)
	{
		// set ObjectType for line objects
		this.nObjType=3;
		// This form of constructor uses no offset.
		this.nStart_X_gl=nStart_X_ap;
		this.nStart_Y_gl=nStart_Y_ap;
		this.nEnd_X_gl=nEnd_X_ap;
		this.nEnd_Y_gl=nEnd_Y_ap;
		this.nOffs_X_gl=0;
		this.nOffs_Y_gl=0;
		this.bPosInPercent=bPosInPercent_ap;
		this.color=color_ap;
		this.nPageOrientation=nPageOrientation_ap;
	}	

	/**
	 * Same constructor as {@link #EPR_ObjLine(int, int, int, int, boolean, java.awt.Color, int)}
	 * but in addition you can specify offset parameters which move the start and end point.
	 *  
	 * @param nOffs_X_ap Move the absolute x-position of start and end point by this value
	 * @param nOffs_Y_ap Move the absolute y-position of start and end point by this value 
	 */
	public EPR_ObjLine(int nStart_X_ap, int nStart_Y_ap, 
					int nEnd_X_ap, int nEnd_Y_ap, 
					boolean bPosInPercent_ap,
					int nOffs_X_ap, int nOffs_Y_ap,
					java.awt.Color color_ap,
					int nPageOrientation_ap)
	{
		// set ObjectType for line objects
		this.nObjType=3;
		this.nStart_X_gl=nStart_X_ap;
		this.nStart_Y_gl=nStart_Y_ap;
		this.nEnd_X_gl=nEnd_X_ap;
		this.nEnd_Y_gl=nEnd_Y_ap;
		this.nOffs_X_gl=nOffs_X_ap;
		this.nOffs_Y_gl=nOffs_Y_ap;
		this.bPosInPercent=bPosInPercent_ap;
		this.color=color_ap;
		this.nPageOrientation=nPageOrientation_ap;
	}	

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
	 * the page it is drawn on. The line needs only one page.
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
		// A failed calculation leaves the page unchanged and keeps nDrawPage at its earlier value.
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
	 * Prints the line in its color if the given page is the page of this object.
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
			// Layout page numbers are one higher than the page index passed here, so the line is
			// drawn only on page index nDrawPage - 1.
			return g2_ap;
		}
	
		// save graphic parameters
		saveGraphicProps(g2_ap);

		// set new graphicparameters
		g2_ap.setColor(color);
		
		// draw the line
		g2_ap.drawLine(nStart_X, nStart_Y, nEnd_X, nEnd_Y);
		
		// set the same graphiccontext back to the object
		restoreGraphicProps(g2_ap);

		// return graphics to next drawings
		return g2_ap;
	}


}
