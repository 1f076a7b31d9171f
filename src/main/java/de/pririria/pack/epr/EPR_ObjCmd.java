package de.pririria.pack.epr;

import java.awt.Graphics2D;

/** 
 * This class implements a command print object.<br>
 * A command does not draw anything; it changes the last writing position and the
 * page counter in the layout context (e.g. new line, new page, moving by an offset).
 */

public class EPR_ObjCmd implements EPR_Obj
{
	//
	// Fields

	/** This command makes a carriage return,
	 * so the next writing position moves to the line below the last; the height of this line 
	 * is the size of the last font multiplied by a factor (default 1.5).
	 * You can change this factor by using method {@link #setDistFactor(double)}. */
	public final static int N_CMD_NEWLINE = 1;
	public final static int N_CMD_NEWPAGE = 2;
	public final static int N_CMD_ADDOFFSET_XY = 3;

	private int nObjType;
	private int nCommand;

	private double dFontFactor;
	private int nStartPage=0, nEndPage=0;

	private int nParam_X_gl=0, nParam_Y_gl=0;
	
	
	/**
	 * Initialize the object with a command.
	 */
	public EPR_ObjCmd(int nCommand_ap)
	{
		// All commands share this object type, whatever nCommand is; getPrintObjType returns it
		// unchanged.
		nObjType = 6;
		this.nCommand=nCommand_ap;
		
		// set default-factor to 1.5
		this.dFontFactor=1.5;
		
		this.nParam_X_gl=0;
		this.nParam_Y_gl=0;
	}

	/**
	 * Initialize the object with a command and two additional parameters.
	 */
	public EPR_ObjCmd(int nCommand_ap, int nParam_X_ap, int nParam_Y_ap)
	{
		nObjType = 6;		
		this.nCommand=nCommand_ap;
		this.dFontFactor=1.5;		
		this.nParam_X_gl=nParam_X_ap;
		this.nParam_Y_gl=nParam_Y_ap;
	}

	/**
	 * Returns type of this printobject.
	 * @return the type of a command object.
	 *
	 */
	public int getPrintObjType()
	{
		return nObjType;
	}

	/**
	 * A EPR_ObjCmd object has no orientation to a specific page.
	 * 
	 * @return Integer.MIN_VALUE ("empty") 
	 */
	public int getPageOrientation()
	{
		return Integer.MIN_VALUE;
	}

	
	/**
	 * The context is changed in place and returned. nLastPage becomes the start page, or one page
	 * more when a new page is started; a command never advances more than one page.
	 */
	public EPR_Ktxt layoutPages(int nStartPage_ap, EPR_Ktxt eprKtxt_ar)
	{		
		nEndPage = nStartPage_ap;
		nStartPage = nStartPage_ap;
		switch (nCommand)
		{
			// The line height is the last font size times dFontFactor, truncated to int: size 12
			// with factor 1.5 gives 18. If no font was written yet, the positions stay as they
			// are.
			case N_CMD_NEWLINE:	
				// if nothing was written before return current line
				if (eprKtxt_ar.fontLastFont==null)
				{
					eprKtxt_ar.nLastPage=nStartPage_ap;
					return eprKtxt_ar;
				}	
				
				// set begin of new line to beginning of paper				
				eprKtxt_ar.nLastEndPos_X = 0;

				// get size
				int nNewLineDist = (int)(dFontFactor*(double)(eprKtxt_ar.fontLastFont.getSize()));								
				// set on (or to) next new line
				eprKtxt_ar.nLastEndPos_Y += nNewLineDist;
				
				// check if new Y is still on page					
				if (eprKtxt_ar.nLastEndPos_Y > (int)eprKtxt_ar.dImageableHeight)
				{
					// set Y to begin
					eprKtxt_ar.nLastEndPos_Y=0;
					// next page
					nEndPage++;
				}
				eprKtxt_ar.nLastPage=nEndPage;					
				return eprKtxt_ar;

			case N_CMD_NEWPAGE:	
				// set begin of new line to beginning of paper				
				eprKtxt_ar.nLastEndPos_X = 0;
				// Both positions go to the top left corner of the printable area, and the page
				// always advances by one.
				eprKtxt_ar.nLastEndPos_Y = 0;
				nEndPage++;					
				eprKtxt_ar.nLastPage=nEndPage;					
				return eprKtxt_ar;

			case N_CMD_ADDOFFSET_XY:	
				// move the last end position by the given offset, limited to the page width
				eprKtxt_ar.nLastEndPos_X += nParam_X_gl;
				// X is limited to the page width and never moves to a new line or page. Only Y can
				// push the layout to the next page.
				if (eprKtxt_ar.nLastEndPos_X > (int)eprKtxt_ar.dImageableWidth)
				{
					eprKtxt_ar.nLastEndPos_X = (int)eprKtxt_ar.dImageableWidth;
				}
				// If Y runs past the page height it restarts at 0 on the next page, and any part
				// of the offset beyond the page end is dropped.
				eprKtxt_ar.nLastEndPos_Y += nParam_Y_gl;
				// check if new Y is still on page					
				if (eprKtxt_ar.nLastEndPos_Y > (int)eprKtxt_ar.dImageableHeight)
				{
					// set Y to begin
					eprKtxt_ar.nLastEndPos_Y=0;
					// next page
					nEndPage++;
				}
				eprKtxt_ar.nLastPage=nEndPage;					
				return eprKtxt_ar;
				
			default:			
				break;
		
		} // end switch

		// An unknown command changes no position and stays on the start page.
		eprKtxt_ar.nLastPage=nStartPage_ap;					
		return eprKtxt_ar;
	}
	
	
	/**
	 * Sets the factor applied to the last font size to get the line distance
	 * of a new-line command of this instance.
	 */
	public void setDistFactor(double dFontFactor_ap)
	{
		// This only affects N_CMD_NEWLINE, and only layouts done after this call.
		this.dFontFactor=dFontFactor_ap;
	}	
	
	
	/**
	 * A EPR_ObjCmd object has no drawing action - therefore it returns the same Graphics2D-Objet, what it got.
	 *  
	 * @param g2_ap The Graphics2D-Object. 
	 * @param nPage_ap The number of the page, which is to draw of the whole print-Job.
	 * @return The same Object of Graphics2D, what it got for processing.
	 */
	public Graphics2D eprDraw(Graphics2D g2_ap, int nPage_ap)
	{
		// A command has no visible part; it acts only in layoutPages.
		return g2_ap; 
	}
	
	
}
