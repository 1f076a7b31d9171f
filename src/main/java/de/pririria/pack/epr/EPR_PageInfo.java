package de.pririria.pack.epr;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.Serializable;

public class EPR_PageInfo implements Serializable {
	/*	This is the most used constant. The Printing-grafics2D object uses 1/72
		of an inch as drawing mesurement. 1 inch is 25,4 mm and so we need
		72/25.4 as values for points. That is a simple calculation because for this
		calculation 1 inch is used. If there would be something like 2/5 inch
		the calculation would not be that simple ant real inch would be needed.
		*/
	private static final double D_DOTS_PER_MM = 72/25.4;
	/**
	 * Marker for a value that has not been set. Margins are held in whole millimetres.
	 */
	public static final int N_NOT_INIT = Integer.MIN_VALUE;

	/*	orientation as in PageFormat:
		0 landscape
		1 portrait */
	public int nOrientation = EPR_PageInfo.N_NOT_INIT;

	public int nMarginLeft = EPR_PageInfo.N_NOT_INIT;
	public int nMarginRight = EPR_PageInfo.N_NOT_INIT;
	public int nMarginTop = EPR_PageInfo.N_NOT_INIT;
	public int nMarginBottom = EPR_PageInfo.N_NOT_INIT;

	private static final boolean bTest = false;

	public EPR_PageInfo() {
		}

	public EPR_PageInfo(int nOrientation_ap) {
		nOrientation = nOrientation_ap;
		}

	public EPR_PageInfo(int nOrientation_ap, int nMarginLeft_ap, int nMarginRight_ap,
								int nMarginTop_ap, int nMarginBottom_ap) {
		nOrientation = nOrientation_ap;
		nMarginLeft = nMarginLeft_ap;
		nMarginRight = nMarginRight_ap;
		nMarginTop = nMarginTop_ap;
		nMarginBottom = nMarginBottom_ap;
		}

	/*	The given PageInfo-Object will be cloned into the current*/
	public EPR_PageInfo(EPR_PageInfo eprPageInfoOrg_ap) {
		cloneFrom(eprPageInfoOrg_ap);
		}

	/*	Copy all values from the current object to the PageFormat-object*/
	public void setPageinfoToPageformat(PageFormat pf_ap) {
		if(pf_ap == null) return;

		// set orientation
		if(nOrientation != EPR_PageInfo.N_NOT_INIT) {
			// These are the PageFormat values LANDSCAPE and PORTRAIT. Any other value leaves the
			// orientation unchanged.
			if(nOrientation == PageFormat.LANDSCAPE)
				pf_ap.setOrientation(PageFormat.LANDSCAPE);
			else if(nOrientation == PageFormat.PORTRAIT)
				pf_ap.setOrientation(PageFormat.PORTRAIT);
			}

		// set margin
		if((EPR_PageInfo.N_NOT_INIT != nMarginLeft) &&
		  (EPR_PageInfo.N_NOT_INIT != nMarginRight) &&
		  (EPR_PageInfo.N_NOT_INIT != nMarginTop) &&
		  (EPR_PageInfo.N_NOT_INIT != nMarginBottom)) {
			// getPaper returns a copy, so setPaper below is required for the change to take
			// effect.
			Paper paper = pf_ap.getPaper();
			double dPaperWidth = paper.getWidth();
			double dPaperHeight = paper.getHeight();
			double dOldImgWidth = paper.getImageableWidth();
			double dOldImgHeight = paper.getImageableHeight();

			// setze neue Weite und Hoehe
			if(pf_ap.getOrientation() == PageFormat.PORTRAIT) {
				paper.setImageableArea(nMarginLeft*D_DOTS_PER_MM, nMarginTop*D_DOTS_PER_MM,
								   dPaperWidth - nMarginLeft*D_DOTS_PER_MM - nMarginRight*D_DOTS_PER_MM,
								   dPaperHeight - nMarginTop*D_DOTS_PER_MM - nMarginBottom*D_DOTS_PER_MM);
				}	// end if(pf_ap.getOrientation() == PageFormat.PORTRAIT)
			/*	In LANDSCAPE mode the margins are rotated onto the paper.*/
			if(pf_ap.getOrientation() == PageFormat.LANDSCAPE) {
				// Paper coordinates are always portrait. In landscape, top maps to paper x, right
				// to paper y, bottom to the far x edge and left to the far y edge.
				paper.setImageableArea(nMarginTop*D_DOTS_PER_MM, nMarginRight*D_DOTS_PER_MM,
								   dPaperWidth - nMarginBottom*D_DOTS_PER_MM - nMarginTop*D_DOTS_PER_MM,
								   dPaperHeight - nMarginLeft*D_DOTS_PER_MM - nMarginRight*D_DOTS_PER_MM);
				}	// end if(pf_ap.getOrientation() == PageFormat.LANDSCAPE)

			pf_ap.setPaper(paper);
			}	// end if margins set
		}	// end setPageinfoToPageformat

	/*	Copy all values from the PageFormat object into the current PageInfo
		object. The PageFormat contains all information about the current page
		but not all information of the format is interesting for the user like
		the orientation or the margins. Other values are only used for internal
		calculation.*/
	public void getPageinfoFromPageformat(PageFormat pf_ap) {
		if(pf_ap == null) {
			nOrientation = EPR_PageInfo.N_NOT_INIT;

			nMarginLeft = EPR_PageInfo.N_NOT_INIT;
			nMarginRight = EPR_PageInfo.N_NOT_INIT;
			nMarginTop = EPR_PageInfo.N_NOT_INIT;
			nMarginBottom = EPR_PageInfo.N_NOT_INIT;
			return;
			}	// end if(pf_ap == null)

		// set orientation
		nOrientation = pf_ap.getOrientation();

		// set margin
		Paper paper = pf_ap.getPaper();
		// Inverse of setPageinfoToPageformat, rounded to whole millimetres. For REVERSE_LANDSCAPE,
		// none of the margin branches runs and the margins keep their earlier values.
		if(nOrientation == PageFormat.PORTRAIT) {
			nMarginLeft = (int)Math.round(paper.getImageableX()/D_DOTS_PER_MM);
			nMarginTop = (int)Math.round(paper.getImageableY()/D_DOTS_PER_MM);
			nMarginRight = (int)Math.round((paper.getWidth()-paper.getImageableWidth()-paper.getImageableX())/D_DOTS_PER_MM);
			nMarginBottom =
				(int)Math.round((paper.getHeight()-paper.getImageableHeight()-paper.getImageableY())/D_DOTS_PER_MM);
			}	// end if(nOrientation == PageFormat.PORTRAIT)
		if(nOrientation == PageFormat.LANDSCAPE) {
			nMarginTop = (int)Math.round(paper.getImageableX()/D_DOTS_PER_MM);
			nMarginRight = (int)Math.round(paper.getImageableY()/D_DOTS_PER_MM);
			nMarginBottom = (int)Math.round((paper.getWidth()-paper.getImageableWidth()-paper.getImageableX())/D_DOTS_PER_MM);
			nMarginLeft =
				(int)Math.round((paper.getHeight()-paper.getImageableHeight()-paper.getImageableY())/D_DOTS_PER_MM);
			}	// end if(nOrientation == PageFormat.LANDSCAPE)
		}	// end getPageinfoFromPageformat

	public void cloneFrom(EPR_PageInfo objOrg_ap) {
		// Copies all five values. A null source throws NullPointerException.
		nOrientation = objOrg_ap.nOrientation;

		nMarginLeft = objOrg_ap.nMarginLeft;
		nMarginRight = objOrg_ap.nMarginRight;
		nMarginTop = objOrg_ap.nMarginTop;
		nMarginBottom = objOrg_ap.nMarginBottom;
		}	// end clone

	}	// end EPR_PageInfo
