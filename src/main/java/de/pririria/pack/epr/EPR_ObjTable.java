package de.pririria.pack.epr;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Printable table. The constructor stores the caller's arrays and fonts. layoutPages splits the
 * rows into one vecPageInfo entry per page, and eprDraw paints the entries whose page matches.
 * Both fonts must be non-null and the data must have at least one row.
 */
public class EPR_ObjTable implements EPR_Obj {
	/*	All members need to be initialized on first page.
		At the moment all user defined data needs to be set before the
		first page is printed, else it will not be used!!!!!!!
Hier muss zwischen benutzerdefinierten und
internen data unterschieden werden, nur die benutzerdefinierten
duerfen sich nicht veraendern!!!!!!!!!!!!!!!!!!!!!!!!*/
private int					nObjType;

private String[]			strPrintObjHeader;
private Font				fontData = null;
private Color				colorData = Color.black;
private String[][]			strPrintObjData;
private Font				fontHeader = null;
private Color				colorHeader = Color.black;
private Color				colorGrid = Color.black;
private int					nStart_X_gl = 0;
private int					nStart_Y_gl = 0;
private boolean				bPosInPercent = false;

private int					nDrawPage = 0;

/*	This start coordinates will be used, if the table is placed on
	a continuing page entry. In that case the class does not calculate
	it from given start coordinates!
	*/
private int					nStart_X;
private int					nStart_Y;

private boolean				bErrorCalcPos = false;

private Vector				vecPageInfo = null;
private int[]				nArrPageInfo = null;

/**
 * Layout of each int[] in vecPageInfo: page number, start x, header baseline y, bottom y, first
 * row, last row. Both row indices are inclusive.
 */
private static final int N_PINFO_MAXELEMENTS = 6;
private static final int N_PINFO_PAGE = 0;
private static final int N_PINFO_STARTPOS_X = 1;
private static final int N_PINFO_STARTPOS_Y = 2;
private static final int N_PINFO_ENDPOS_Y = 3;
private static final int N_PINFO_STARTROW = 4;
private static final int N_PINFO_ENDROW = 5;

private int					nPageOrientation = -1;

// save variables
private Font				fontSave = null;
private Color				colorSave = null;

////////////////////////////////////////////////////////////////////////
public EPR_ObjTable(String[] strArrHeader_ap, Font fontHeader_ap, Color colorHeader_ap,
					String[][] str2ArrData_ap, Font fontData_ap, Color colorData_ap,
					Color colorGrid_ap, int nStart_X_ap, int nStart_Y_ap,
					boolean bPosInPercent_ap, int nPageOrientation_ap) {
	// object type of a table
	nObjType = 2;

	strPrintObjHeader = strArrHeader_ap;
	fontHeader = fontHeader_ap;
	colorHeader = colorHeader_ap;

	strPrintObjData = str2ArrData_ap;
	fontData = fontData_ap;
	colorData = colorData_ap;

	colorGrid = colorGrid_ap;

	nStart_X_gl = nStart_X_ap;
	nStart_Y_gl = nStart_Y_ap;

	bPosInPercent = bPosInPercent_ap;
	nPageOrientation = nPageOrientation_ap;

	// vecPageInfo is never cleared, so each layoutPages call appends further entries.
	vecPageInfo = new Vector();
}	// end constructor

/*	Function calculates the start position of the table in the current layout
	run.*/
public EPR_Ktxt calcPos(EPR_Ktxt eprKtxt) {
	// Resolved from the user values on every call, so repeated layout runs start from the same
	// input.
	nStart_X = nStart_X_gl;
	nStart_Y = nStart_Y_gl;
	bErrorCalcPos = false;

	if(bPosInPercent) {
		// Percent values are relative to the imageable area. For example, width 500 and
		// nStart_X_gl 20 give x = 100.
		nStart_X = (int)(eprKtxt.dImageableWidth*nStart_X_gl/100);
		nStart_Y = (int)(eprKtxt.dImageableHeight*nStart_Y_gl/100);
	}

	// special values take the position from the last drawn object
	if(nStart_X_gl == -2)
		nStart_X = eprKtxt.nLastStartPos_X;
	if(nStart_Y_gl == -3)
		nStart_Y = eprKtxt.nLastStartPos_Y;
	if(nStart_X_gl == -4)
		nStart_X = eprKtxt.nLastEndPos_X;
	if(nStart_Y_gl == -5)
		nStart_Y = eprKtxt.nLastEndPos_Y;

	// -1 is the position-error marker. It can also come from a previous object's stored position
	// through the special values.
	if((nStart_X_gl == -1) || (nStart_Y_gl == -1) || (nStart_X == -1) || (nStart_Y == -1))
		bErrorCalcPos = true;

	return eprKtxt;
}	// end calcPos

/*	Generate int[] of column width based on table header and data
	 and the table fonts.
	 Different fonts for header and data are possible.
	 ATTENTION: Do not use a different font for data or header if
	 that string is displayed in the same column.
	 Otherwise this height of the relevant column will not be calculated
	 correctly and it can happen that rows overlap each other.
	 BUG: If the header font is bigger than the data font, the table
	 vertical grid lines will be displayed wrong!*/
private int[] getColWidths(String[] strArrHeader_ap, Font fontHeader_ap,
								   String[][] str2ArrData_ap, Font fontData_ap) {
	int[] nArrRes = (int[])null;

	// Null transform, with no antialiasing and no fractional metrics, so widths are measured in
	// unscaled points.
	FontRenderContext frc = new FontRenderContext(null, false, false);
	Rectangle2D rect2D;

	int nRows = str2ArrData_ap.length;
	// The column count comes from row 0. Every data row and the header need at least that many
	// entries.
	int nCol = str2ArrData_ap[0].length;
	nArrRes = new int[nCol];

	for(int i = 0; i < nCol; i++) {
		nArrRes[i] = 0;

		// loop through data
		for(int j = 0; j < nRows; j++) {
			if(str2ArrData_ap != null) {
				if(str2ArrData_ap[j][i] != null) {
					rect2D = fontData_ap.getStringBounds(str2ArrData_ap[j][i], frc);
					// Truncated to whole points. The widest data cell or header text sets the
					// column width.
					int nStrLen = (int) rect2D.getWidth();
					if(nArrRes[i] < nStrLen) nArrRes[i] = nStrLen;
				}
			}

			// check for header
			if(strArrHeader_ap != null) {
				if(strArrHeader_ap[i] != null) {
					rect2D = fontHeader_ap.getStringBounds(strArrHeader_ap[i], frc);
					int nStrLen = (int) rect2D.getWidth();
					if(nArrRes[i] < nStrLen) nArrRes[i] = nStrLen;
				}
			}	// if(tableheader != null)
		}	// end for
	}	// end for

	return nArrRes;
}	// end getColWidths

////////////////////////////////////////////////////////////////////////
/*	Copy the values of the current font and color into two variables.
	At the end of eprDraw(...) these values are copied back to the given
	graphics object.*/
private void saveGraphicProps(Graphics2D g2_ap) {
	// Only font and color are saved. Any other Graphics2D state changed while drawing is not
	// restored.
	fontSave = g2_ap.getFont();
	colorSave= g2_ap.getColor();
	}	// end saveGraphicProps

/*	Reset the font and color to the old values before the drawing
	of the table was started.*/
private void restoreGraphicProps(Graphics2D g2_ap) {
	g2_ap.setFont(fontSave);
	g2_ap.setColor(colorSave);
	}	// end restoreGraphicProps
// end graphics functions
////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////
// get/set functions
/*	This function returns the type of the current object.
	The type is needed for recognizing the object by the main printing
	class EPR. */
public int getPrintObjType() {
	return nObjType;
	}

/*	Returns the orientation the current page has. On default all pages
	have the pageformat which is set in EPR but the user can set a special
	pageorientation for each object which can change the default one.
	A value of -1 means that the default pageformat is used.*/
public int getPageOrientation() {
	return nPageOrientation;
	}

// end get/set
////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////
// layout engine of the object
/*	The start page for the relevant object will be handed over
with the parameter nStartPage */

/*	DOKU: ordner intern einfach durch vecPageInfo dahingehend durch,
		ob ein vektor startet bis /falls bis /falls ein letzter drinsteht,
		wenn ja, dann fuer alle eintraege zwischen dem ersten unde dem
		von mir aus letzten durchaddieren. aber zu beginn ist es leer!*/
public EPR_Ktxt layoutPages(int nStartPage_ap, EPR_Ktxt eprKtxt_ap) {
	nDrawPage = nStartPage_ap;

	int nFontSize_Data = fontData.getSize();
	int nHalfFontSize_Data = fontData.getSize()/2;
	int nThirdFontSize_Data = fontData.getSize()/3;

	int nFontSize_Header = fontHeader.getSize();
	int nHalfFontSize_Header = fontHeader.getSize()/2;
	int nThirdFontSize_Header = fontHeader.getSize()/3;

	// that is needed for displaying the actual header
	int nOffsHeaderToTopTable = nFontSize_Header + nThirdFontSize_Header;

	/*	Set position of object. A object (text, shape, image) can
		either set its position or get it from the last drawn object. */
	eprKtxt_ap = calcPos(eprKtxt_ap);

	/*	if the position can not be set correctly, no pages are laid out */
	if(bErrorCalcPos) {
		// Nothing is laid out, and the next object continues on the start page.
		eprKtxt_ap.nLastPage = nStartPage_ap;
		return eprKtxt_ap;
		}	// end if(bErrorCalcPos)

	eprKtxt_ap.nLastStartPos_X = nStart_X;
	eprKtxt_ap.nLastStartPos_Y = nStart_Y;

	int nRows = strPrintObjData.length;
	int nCol = strPrintObjData[0].length;
	/*	There are only these 3 possibles sitations in which a table can be drawn.
		 * 1. The table fits fully on the same page.
		 xxxxxxxxxxREST
		           x
		         x
		REST   x
		     x
		   x
		   x
		 x
		x
		 * 2. The table starts on one page and is continued on the following.
		 xxxxxxxxxxREST
		           x
		           x
		           x
		         x
		REST   x
		     x
		   x
		_____x____
		 * 3. The complete table fits on 2+n pages
		 xxxxxxxxxxNACH
		           x
		           x
		         x
		REST   x
		     x
		   x
		_____x____
		      x
		       x
		    NACH
		*/

	// calculate height of the table
	int nHeight_Header;
	if(strPrintObjHeader != null) {
		nHeight_Header = nFontSize_Header;
		nHeight_Header += nThirdFontSize_Header;
		}	// end if(tableheader != null)
	else
		nHeight_Header = 0;
	int nHeight_DataLine;
	if(strPrintObjData != null) {
		/*	The height of a row consists of the font height, a third
			of the font height + a third of the font height.
			Overlapping can be avoided!*/
		nHeight_DataLine = nFontSize_Data+nThirdFontSize_Data+nThirdFontSize_Data;
		}	// end if(theText != null)
	else
		nHeight_DataLine = 0;

	// calculate number of rows per page
	int nHeightToUse = (int)eprKtxt_ap.dImageableHeight - nStart_Y;
	int nCountDataLines;
	int nIdxLastDataLine;

	// generate vecPageInfo-entries
	if((nHeight_Header+nHeight_DataLine) < nHeightToUse) {
		// page 1
		nCountDataLines = (nHeightToUse-nHeight_Header) / nHeight_DataLine;
		if(nCountDataLines > nRows)
			nCountDataLines = nRows;
		nIdxLastDataLine = nCountDataLines - 1;
		// calculate array for vecPageInfo
		nArrPageInfo = new int[EPR_ObjTable.N_PINFO_MAXELEMENTS];
		nArrPageInfo[EPR_ObjTable.N_PINFO_PAGE] = nStartPage_ap;
		nArrPageInfo[EPR_ObjTable.N_PINFO_STARTPOS_X] = nStart_X;
		// drawString places text by its baseline, so this is the header baseline, not the table
		// top.
		nArrPageInfo[EPR_ObjTable.N_PINFO_STARTPOS_Y] = nStart_Y+nOffsHeaderToTopTable;
		nArrPageInfo[EPR_ObjTable.N_PINFO_ENDPOS_Y] = nStart_Y+nOffsHeaderToTopTable
				 + nThirdFontSize_Data + nCountDataLines*nHeight_DataLine;
		// Overwritten by every page entry, so after layout it holds the bottom of the last page.
		eprKtxt_ap.nLastEndPos_Y = nArrPageInfo[EPR_ObjTable.N_PINFO_ENDPOS_Y];

		nArrPageInfo[EPR_ObjTable.N_PINFO_STARTROW] = 0;
		nArrPageInfo[EPR_ObjTable.N_PINFO_ENDROW] = nIdxLastDataLine;
		vecPageInfo.addElement(nArrPageInfo);
	}	// end if((tableheader+tablecontent) < nHeightToUse)
	else {
		// next page 1
		nDrawPage ++;

		// A continuation page starts at y 0 and can use the full imageable height.
		nCountDataLines =(((int)eprKtxt_ap.dImageableHeight-nHeight_Header)/nHeight_DataLine);
		if(nCountDataLines > nRows)
			nCountDataLines = nRows;
		nIdxLastDataLine = nCountDataLines - 1;
		// calculate array for vecPageInfo
		nArrPageInfo = new int[EPR_ObjTable.N_PINFO_MAXELEMENTS];
		nArrPageInfo[EPR_ObjTable.N_PINFO_PAGE] = nDrawPage;
		nArrPageInfo[EPR_ObjTable.N_PINFO_STARTPOS_X] = nStart_X;
		nArrPageInfo[EPR_ObjTable.N_PINFO_STARTPOS_Y] = nOffsHeaderToTopTable;
		nArrPageInfo[EPR_ObjTable.N_PINFO_ENDPOS_Y] = nOffsHeaderToTopTable +
				nThirdFontSize_Data + nCountDataLines*nHeight_DataLine;
		eprKtxt_ap.nLastEndPos_Y = nArrPageInfo[EPR_ObjTable.N_PINFO_ENDPOS_Y];
System.out.print("TP 2  ");
System.out.println("eprKtxt_ap.nLastEndPos_Y: "+eprKtxt_ap.nLastEndPos_Y);
		nArrPageInfo[EPR_ObjTable.N_PINFO_STARTROW] = 0;
		nArrPageInfo[EPR_ObjTable.N_PINFO_ENDROW] = nIdxLastDataLine;
		vecPageInfo.addElement(nArrPageInfo);
	}	// end (tableheader+tablecontent) > nHeightToUse

	// Rows per full continuation page. Example: (700 - 16) / 20 = 34.
	int nMaxDataLines = (((int)eprKtxt_ap.dImageableHeight-nHeight_Header)/nHeight_DataLine);
	// Rows still to place after the first page. Example: 100 rows with 29 on page 1 leaves 71.
	nCountDataLines = nRows - nCountDataLines;
	if(nCountDataLines > 0) {
		// more pages
		for(int i = 0; i < nCountDataLines/nMaxDataLines; i++) {
			// next page 1
			nDrawPage++;

			// calculate array for vecPageInfo(n)
			nArrPageInfo = new int[EPR_ObjTable.N_PINFO_MAXELEMENTS];
			nArrPageInfo[EPR_ObjTable.N_PINFO_PAGE] = nDrawPage;
			nArrPageInfo[EPR_ObjTable.N_PINFO_STARTPOS_X] = nStart_X;
			nArrPageInfo[EPR_ObjTable.N_PINFO_STARTPOS_Y] = nOffsHeaderToTopTable;
			nArrPageInfo[EPR_ObjTable.N_PINFO_ENDPOS_Y] = nOffsHeaderToTopTable +
					nThirdFontSize_Data + nMaxDataLines*nHeight_DataLine;
			eprKtxt_ap.nLastEndPos_Y = nArrPageInfo[EPR_ObjTable.N_PINFO_ENDPOS_Y];

			nArrPageInfo[EPR_ObjTable.N_PINFO_STARTROW] = nIdxLastDataLine + 1;
			// compute end index
			nIdxLastDataLine += nMaxDataLines;
			nArrPageInfo[EPR_ObjTable.N_PINFO_ENDROW] = nIdxLastDataLine;
			vecPageInfo.addElement(nArrPageInfo);
		}	//	end of loop for nCountDataLines/nMaxDataLines

		// Example: 71 % 34 = 3 rows, 97-99, go on one more page.
		int nRestDataLine = nCountDataLines%nMaxDataLines;
		if(nRestDataLine > 0) {
			// next page last one
			nDrawPage ++;
			// compute last page
			// calculate array for vecPageInfo(n+1)
			nArrPageInfo = new int[EPR_ObjTable.N_PINFO_MAXELEMENTS];
			nArrPageInfo[EPR_ObjTable.N_PINFO_PAGE] = nDrawPage;
			nArrPageInfo[EPR_ObjTable.N_PINFO_STARTPOS_X] = nStart_X;
			nArrPageInfo[EPR_ObjTable.N_PINFO_STARTPOS_Y] = nOffsHeaderToTopTable;
			nArrPageInfo[EPR_ObjTable.N_PINFO_ENDPOS_Y] = nOffsHeaderToTopTable +
					nThirdFontSize_Data + nRestDataLine*nHeight_DataLine;
			eprKtxt_ap.nLastEndPos_Y = nArrPageInfo[EPR_ObjTable.N_PINFO_ENDPOS_Y];

			nArrPageInfo[EPR_ObjTable.N_PINFO_STARTROW] = nIdxLastDataLine + 1;
			// The last page always ends at the final row, whatever the running index holds.
			nArrPageInfo[EPR_ObjTable.N_PINFO_ENDROW] = nRows - 1;
			vecPageInfo.addElement(nArrPageInfo);
		}	// end if(nRestDataLine > 0)
	}	// end if(nCountDataLines > 0)

	// calculate x position of end of table
	int[] nArrColWidth = getColWidths(strPrintObjHeader, fontHeader, strPrintObjData, fontData);
	int nTableWidth = 0;
	if(nArrColWidth != null) {
		for(int i = 0; i < nArrColWidth.length; i++) {
			nTableWidth += nArrColWidth[i];
			// Each column gets a gap of one data font size. The last column gets only half,
			// matching the line end computed in drawTable. Example: widths 50 and 80 at 12 pt give
			// 50+12+80+12-6 = 148.
			nTableWidth += fontData.getSize();
			if(i == nArrColWidth.length-1)
				nTableWidth -= (fontData.getSize()/2);
			}	// end for
		}	// if(nArrColWidth != null)
	eprKtxt_ap.nLastEndPos_X = nStart_X + nTableWidth;

	// set last page number in eprKtxt
	eprKtxt_ap.nLastPage = nDrawPage;

	return eprKtxt_ap;
	}	// end layoutPages

/*	Now it comes down to really display the table on the given page!!!
	The graphics2d of the current page is copied from the EPR class.
	The table can have two different size types:
	First: The complete table fits on the same page.
	Second:	Each of the pages on which the tabele will be displayed can hold
	as much table-rows as possible.
	ATTENTION: This function is called from the currently given EPR
	object so every this has to be set correctly before using!!!!!		*/
public Graphics2D eprDraw(Graphics2D g2_ap, int nPage_ap) {
	// do not print empty tables
	if(g2_ap == null) return null;
	if(strPrintObjData == null) return g2_ap;
	if(vecPageInfo == null) return g2_ap;

	// drawTable changes font and color, so the previous values are saved first and put back
	// afterwards.
	saveGraphicProps(g2_ap);

	// go through all elements
	for(int i = 0; i < vecPageInfo.size(); i++) {
		int[] nArrPageInfo_Temp = (int[])vecPageInfo.elementAt(i);

		// nPage_ap is one lower than the page numbers stored by layoutPages. Every entry for that
		// page is drawn.
		if(nArrPageInfo_Temp[EPR_ObjTable.N_PINFO_PAGE] == (nPage_ap + 1)) {

			g2_ap = drawTable(nArrPageInfo_Temp, g2_ap);
			}	// if(nArrPageInfo_Temp[EPR_ObjTable.N_PINFO_PAGE] ...)
		}	// for(int i = 0; i < vecPageInfo.size(); i++ )

	restoreGraphicProps(g2_ap);

	return g2_ap;
	}	// end eprDraw

/*	Draws the table by the from vecPageInfo given starting row and it's start coordinates*/
private Graphics2D drawTable(int[] nArrPageInfo_ap, Graphics2D g2_ap) {

	if(strPrintObjData == null) return g2_ap;

	int nPos_Y;

	// calculate some needed values
	nPos_Y = nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTPOS_Y];
	int nFontSize_Data = fontData.getSize();
	int nHalfFontSize_Data = fontData.getSize()/2;
	int nThirdFontSize_Data = fontData.getSize()/3;

	// that is needed for displaying the actual header
	int nFontSize_Header = fontHeader.getSize();
	int nHalfFontSize_Header = fontHeader.getSize()/2;
	int nThirdFontSize_Header = fontHeader.getSize()/3;

	// Horizontal gap between columns, equal to the data font size.
	int nSpace_X = fontData.getSize();

	// start drawing of table content
	int nRows = strPrintObjData.length;
	int nCol = strPrintObjData[0].length;

	// Get an array which holds the relevant column widths
	int[] nArrColWidth = getColWidths(strPrintObjHeader, fontHeader, strPrintObjData, fontData);

	// generate x-ending position of lines and header
	int nEnd_TableLine_X = nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTPOS_X];
	// Right end of the horizontal lines: the same sum as the table width in layoutPages.
	for(int i = 0; i < nArrColWidth.length; i++)
		nEnd_TableLine_X += (nArrColWidth[i] + nSpace_X);
	// correct End_TableLine_X
	nEnd_TableLine_X -= (nSpace_X/2);

	// display line position variables
	// The first display line x-position needs only be modified from the
	// initial x-postion when the vertical grid lines are displayed.
	int nPosString_X;
	int nPosColLine_Right;

	// Print header
	if(strPrintObjHeader != null) {
		nPosColLine_Right = nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTPOS_X];
		nPosString_X = nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTPOS_X];
		for(int i = 0; i < nCol; i++) {
			// display header column

			g2_ap.setColor(colorHeader);
			g2_ap.setFont(fontHeader);
			// drawString throws on a null string, so every header entry up to nCol must be
			// non-null.
			g2_ap.drawString(strPrintObjHeader[i], nPosString_X, nPos_Y);

			// set x for next column
			nPosString_X = nPosString_X + nArrColWidth[i]+ nSpace_X;

			// display vertical grid lines
			if(i != nCol-1) {
				// Places the vertical line in the middle of the gap; the second half-step follows
				// the line. Lines appear only between columns, never on the outer edges.
				nPosColLine_Right = nPosColLine_Right + nArrColWidth[i] + nHalfFontSize_Data;
				g2_ap.setColor(colorGrid);
				g2_ap.drawLine(nPosColLine_Right, nPos_Y-(nFontSize_Header +
							   nThirdFontSize_Header), nPosColLine_Right, nPos_Y+
							   nThirdFontSize_Header);
				nPosColLine_Right += nHalfFontSize_Data;
				}	// if(i != nCol - 1)
			}	// end for

		//set new line for contentdata and header-underline
		nPos_Y += (nThirdFontSize_Header);
		// display header underline
		g2_ap.setColor(colorGrid);
		g2_ap.drawLine(nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTPOS_X], nPos_Y,
					   nEnd_TableLine_X, nPos_Y);
		// set line for first data row
		nPos_Y += (nFontSize_Data + nThirdFontSize_Data);
		}	// end if(tableheader != null)

	// print table content
	int nCountFrom = nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTROW];
	int nCountTo = nArrPageInfo_ap[EPR_ObjTable.N_PINFO_ENDROW];
	for(int i = nCountFrom; i <= nCountTo; i++) {
		nPosString_X = nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTPOS_X];
		nPosColLine_Right = nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTPOS_X];
		for(int j = 0; j < nCol; j++) {
			// display data content of the table
			g2_ap.setColor(colorData);
			g2_ap.setFont(fontData);

			//test if string is null if it is set an empty string
			if(strPrintObjData[i][j] != null) {
				g2_ap.drawString(strPrintObjData[i][j], nPosString_X, nPos_Y);
				}	// end if
			else {
				g2_ap.drawString(new String(""), nPosString_X, nPos_Y);
				}	// end else

			// Modify starting position for next column
			nPosString_X = nPosString_X + nArrColWidth[j]+ nSpace_X;

			// display vertical grid lines
			if(j != (nCol - 1)) {
				nPosColLine_Right = nPosColLine_Right + nArrColWidth[j] + nHalfFontSize_Data;
				g2_ap.setColor(colorGrid);
				g2_ap.drawLine(nPosColLine_Right, nPos_Y-(nFontSize_Data+nThirdFontSize_Data),
							   nPosColLine_Right, nPos_Y+nThirdFontSize_Data);
				nPosColLine_Right +=  nHalfFontSize_Data;
				}	// end if(j !=(nCol - 1))
			}	// end for

		// set new line for next data row
		nPos_Y += nThirdFontSize_Data;
		// display horizontal grid line
		g2_ap.setColor(colorGrid);
		g2_ap.drawLine(nArrPageInfo_ap[EPR_ObjTable.N_PINFO_STARTPOS_X], nPos_Y,
					   nEnd_TableLine_X, nPos_Y);
		//set location for content row
		nPos_Y += (fontData.getSize() + nThirdFontSize_Data);
		}	// end for

	return g2_ap;
	}	// end drawTable

} // end class EPR_ObjTable
