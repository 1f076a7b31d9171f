/*
 * Holds lists of dot lists, lines, planes and texts and paints them onto a Graphics2D in that
 * order. Each 3D point becomes 2D by scaling x and y with the diagonal of a matrix that draw
 * copies from trm. Texts are anchored, optionally rotated, and drawn over a cleared rectangle; a
 * text that overlaps the previously drawn one is skipped, and a text may carry a nested drawing
 * box painted to its right in a child graphics. The color methods record each element's color in
 * parallel vectors, overwrite or XOR-invert them, and restore them; restoreCol only works after a
 * matching saveCol.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ResourceBundle;
import java.util.Vector;

//*************************************************************************

public class EGO_DrawingBox {

//*************************************************************************

	public transient boolean 		bIsChanging				= false;
	/**
	 * Passed to EGO_Exception when a text has an unknown anchor type, and handed on to nested
	 * boxes before they draw.
	 */
	public transient ResourceBundle resMsg					= null;
	/**
	 * Supplies the diagram background for clearRect, the two corners of the clip rectangle, and
	 * the room extents that scale nested boxes; draw dereferences it without a null check.
	 */
	public transient EGO_Base   	egoBase					= null;
	/**
	 * Matrix whose entries draw copies into the dTrMat fields at the start of every call, so
	 * changes to it take effect on the next draw.
	 */
	public transient EGO_TransMat   trm						= null;

	// DataSet:
	private transient Vector		vecTexte				= null;	// with objects type of EGO_Text
	private transient Vector		vecDots					= null;	// with objects type of EGO_DotList
	private transient Vector		vecLines				= null; // with objects type of EGO_Line
	private transient Vector		vecPlanes				= null;	// with objects type of EGO_Plane
	private transient Vector		vecLiPlas				= null;

	/**
	 * Flips the low 24 bits of getRGB, which are the red, green and blue channels; for example
	 * 0x102030 becomes 0xEFDFCF, and new Color(int, false) makes the result opaque.
	 */
	private static final int     	N_COL_XOR_MASK     		= 0xFFFFFF;
	private static final double		D_TXTFRAME_W			= 8.0;
	private static final double		D_TXTFRAME_H			= 2.0;
		
	// trm in 3 dim:
	public transient double     dTrMat_11                = 1;
	/**
	 * getTransformedDot reads only dTrMat_11 and dTrMat_22, so x and y are scaled independently
	 * with no rotation, offset or z contribution.
	 */
	public transient double     dTrMat_12                = 0;
	public transient double     dTrMat_13                = 0;
	public transient double     dTrMat_21                = 0;
	public transient double     dTrMat_22                = 1;
	public transient double     dTrMat_23                = 0;
	public transient double     dTrMat_31                = 0;
	public transient double     dTrMat_32                = 0;
	public transient double     dTrMat_33                = 1;	

	/**
	 * Text foreground colors recorded by saveCol at the same index as vecTexte, with null
	 * placeholders for null texts; restoreCol consumes and clears it.
	 */
	private transient Vector 	vecSavedColTexte		= null; 
	
	/**
	 * Saved dot-list colors, index-aligned with vecDots.
	 */
	private transient Vector 	vecSavedColDots 		= null; 
	
	/**
	 * Saved line colors, index-aligned with vecLines.
	 */
	private transient Vector 	vecSavedColLines		= null; 
	
	/**
	 * Saved plane colors, index-aligned with vecPlanes.
	 */
	private transient Vector 	vecSavedColPlanes		= null; 

	private transient Vector 	vecSavedColLiPlas		= null; 

//*************************************************************************

public EGO_DrawingBox() {
//*************************************************************************

	// mainly empty;

}
//*************************************************************************

public EGO_DrawingBox(  EGO_Base   				egoBase_asRef
					  , EGO_TransMat  			trm_asRef
                      , ResourceBundle     		resMsg_asRef ) {
//*************************************************************************

	resMsg        	= resMsg_asRef;
	// The references are kept as passed, without null checks; a box built with the no-argument
	// constructor needs egoBase and trm assigned before draw, as draw itself does for nested
	// boxes.
	egoBase       	= egoBase_asRef;
	trm             = trm_asRef;

}
//*************************************************************************

public void addLine(EGO_Line newLine) {
//*************************************************************************
	
	if ( vecLines == null ) vecLines = new Vector();
	// The vector is created on first use; null entries are accepted here and skipped by draw.
	vecLines.addElement(newLine);
}
//*************************************************************************

public void addDotList(EGO_DotList newDotList) {
//*************************************************************************
	
	if ( vecDots == null ) vecDots = new Vector();
	// Null dot lists are accepted and later skipped by draw.
	vecDots.addElement(newDotList);
}
//*************************************************************************

public void addPlane(EGO_Plane newPlane) {
//*************************************************************************
	
	if ( vecPlanes == null ) vecPlanes = new Vector();
	// Null planes are skipped by draw, but each plane's point array must be non-empty and free of
	// nulls, since draw does not check it.
	vecPlanes.addElement(newPlane);
}
//*************************************************************************

public void addText(EGO_Text newText) {
//*************************************************************************
	
	if ( vecTexte == null ) vecTexte = new Vector();
	// Unlike the other kinds, a null text is not skipped by draw or by the setColOfAll methods and
	// causes a NullPointerException there.
	vecTexte.addElement(newText);
}
//*************************************************************************

public void draw(Graphics2D g2) throws EGO_Exception { 
//*************************************************************************

 	Font 				defFont   	= null; 
 	Stroke				defStroke  	= null;
 	AffineTransform 	defTrForm 	= null;
 	Shape 				defClip    	= null;
 	Rectangle2D			rectClip	= null;
 	Color				defBgCol  	= null;

  	Rectangle2D 		rectTxtBounds 	= null;
  	Rectangle2D 		rectHlpBounds 	= null;
  	
	// Für die dot-Listen
	boolean 			bFill			= false;
	
	// Die TrfoM übergeben ...
	dTrMat_11 = trm.dTrMat_11; dTrMat_12 = trm.dTrMat_12; dTrMat_13 = trm.dTrMat_13;
	dTrMat_21 = trm.dTrMat_21; dTrMat_22 = trm.dTrMat_22; dTrMat_23 = trm.dTrMat_23;
	dTrMat_31 = trm.dTrMat_31; dTrMat_32 = trm.dTrMat_32; dTrMat_33 = trm.dTrMat_33;
		
	// get "default" environment:
	defStroke  = g2.getStroke();
	defTrForm = g2.getTransform();
	defClip    = g2.getClip();
	defFont   = g2.getFont();
	defBgCol  = g2.getBackground();		

	// background used by clearRect:
	g2.setBackground(egoBase.colDiag);


	// Parameter für die Clip-Regionen holen:
 	
 	EGO_Dot3d d3D;
 	Point2D.Float p2D;
 	
 	// pos1
 	d3D = new EGO_Dot3d(egoBase.nNutzBegX,egoBase.nNutzBegY,egoBase.nNutzBegZ);
 	// The clip rectangle spans the transformed begin and end corners of the usable area; for
 	// example begin x 10 and end x 60 with dTrMat_11 of 2 give nClipX 20 and nClipW 100, each
 	// value truncated to int.
 	p2D = getTransformedDot(d3D);
 	int nClipX = (int)p2D.x;
 	int nClipY = (int)p2D.y;
	
	// pos2
 	d3D = new EGO_Dot3d(egoBase.nNutzEndX,egoBase.nNutzEndY,egoBase.nNutzEndZ);
 	p2D = getTransformedDot(d3D);
	int nClipW = (int)p2D.x - nClipX;	// pos2
	int nClipH = (int)p2D.y - nClipY;	// pos2
	
		
	// data-set of "dots-lists" (points):
	if ( vecDots != null ) {
		int nDot 		  = 0;
		int nSize = vecDots.size();
		// The index advances inside the loop body; runs of null entries are skipped, and if only
		// nulls remain the break ends the loop.
		for ( int n = 0; n < nSize; ) {
			EGO_DotList egoDots = (EGO_DotList)vecDots.elementAt(n++);
			if ( egoDots == null ) {
				while ( n < nSize && egoDots == null ) 
				  egoDots = (EGO_DotList)vecDots.elementAt(n++);
			}
			if ( egoDots == null ) break;
			
			// A null color leaves the color of the previous element in effect.
			if ( egoDots.colDots != null ) g2.setColor(egoDots.colDots);
			
			// draw "dots" (points):
			GeneralPath dotsPath = new GeneralPath();
			// Null points are skipped. Without a dot type each point becomes a zero-length
			// subpath, moveTo and lineTo on the same spot, which the stroke renders as a dot; a
			// dot type appends its own shape and returns whether to fill.
			for (nDot=0; nDot<egoDots.n3Dots.length; nDot++) {
				if ( egoDots.n3Dots[nDot] != null ) {
					p2D = getTransformedDot( egoDots.n3Dots[nDot] );
					if ( egoDots.typDots == null ) {
						dotsPath.moveTo(p2D.x, p2D.y);
						dotsPath.lineTo(p2D.x, p2D.y);
						bFill = false;
					}
					else bFill = egoDots.typDots.toPath(dotsPath, p2D);
				}
			}
			if ( egoDots.bClip ) {
				g2.setClip(nClipX, nClipY,  nClipW,  nClipH);
			}
			// bFill comes from the last non-null point of this list; a list with no non-null
			// points reuses the value left by the previous list or plane.
			if ( bFill ) g2.fill(dotsPath);
			else         g2.draw(dotsPath);
			g2.setClip(defClip); // reset for further processing
		}
	}

	// data-set of "lines":
	if ( vecLines != null ) {
		EGO_Line    egoLine        = null;
		int nSize = vecLines.size();
		// As with dots, nulls are skipped; reaching a null also resets the stroke, otherwise a
		// line without its own stroke inherits the previous line's stroke.
		for ( int n = 0; n < nSize; ) {
			egoLine = (EGO_Line)vecLines.elementAt(n++);
			if ( egoLine == null ) {
				g2.setStroke(defStroke); // reset for further processing
				while ( n < nSize && egoLine == null ) 
				  egoLine = (EGO_Line)vecLines.elementAt(n++);
			}
			if ( egoLine == null ) break;
			
			// Lines with fewer than two point slots are skipped without drawing.
			if ( !( 1 < egoLine.n3Dots.length ) ) continue;
			
			// draw "lines":
			GeneralPath linePath = new GeneralPath();
			// A null point ends the current polyline and the next non-null point starts a new
			// subpath; for points A, B, null, C, D the path holds the segments A-B and C-D.
			boolean bNext = false;
			for (int nDot=0; nDot<egoLine.n3Dots.length; nDot++) {
				if ( egoLine.n3Dots[nDot] != null ) {
					p2D = getTransformedDot( egoLine.n3Dots[nDot] );
					if ( !bNext ) {
						bNext = true;
						linePath.moveTo(p2D.x, p2D.y);
					}
					else {
						linePath.lineTo(p2D.x, p2D.y);
					}
				}
				else bNext = false;
			}
			// Color and stroke are applied only when set, so unset values carry over from earlier
			// elements.
			if ( egoLine.colLine != null ) g2.setColor(egoLine.colLine);
			if ( egoLine.typLine != null ) g2.setStroke(egoLine.typLine);
			if ( egoLine.bClip   ) {
				g2.setClip(nClipX, nClipY,  nClipW,  nClipH);
			}
			g2.draw(linePath);
			g2.setClip(defClip); // reset for further processing
		}
	}

	// data-set of "planes":
	if ( vecPlanes != null ) {
		EGO_Plane    egoPlane        = null;
		int nSize = vecPlanes.size();
		for ( int n = 0; n < nSize; ) {
			egoPlane = (EGO_Plane)vecPlanes.elementAt(n++);
			if ( egoPlane == null ) {
				g2.setStroke(defStroke); // reset for further processing
				while ( n < nSize && egoPlane == null ) 
				  egoPlane = (EGO_Plane)vecPlanes.elementAt(n++);
			}
			if ( egoPlane == null ) break;
			
			if ( egoPlane.colPlane != null ) g2.setColor(egoPlane.colPlane);
			if ( egoPlane.typPlane != null ) g2.setStroke(egoPlane.typPlane);
			
			// draw "plane" as closed polygon:
			GeneralPath rectPath = new GeneralPath();
			int nDot = 0;
			p2D = getTransformedDot( egoPlane.n3Dots[nDot++] );
			rectPath.moveTo(p2D.x, p2D.y);
			while ( nDot < egoPlane.n3Dots.length ) {
				p2D = getTransformedDot( egoPlane.n3Dots[nDot++] );
				rectPath.lineTo(p2D.x, p2D.y);
			}
			p2D = getTransformedDot( egoPlane.n3Dots[0] );
			rectPath.lineTo(p2D.x, p2D.y); // close
			if ( egoPlane.bClip   ) {
				g2.setClip(nClipX, nClipY,  nClipW,  nClipH);
			}
			// Unlike dot lists, the fill decision comes directly from the plane.
			bFill = egoPlane.bFill;
			if ( bFill ) g2.fill(rectPath);
			else         g2.draw(rectPath);
			g2.setClip(defClip); // reset for further processing
		 }
	}

	// data-set of "texts":
	if ( vecTexte != null ) {
		EGO_Text  egoText     = null;
		float     fPosX, fPosY;
		int       nSize       = vecTexte.size();
		int       nWidth;
		
		// metrics are taken from the font in effect for each text:
		FontMetrics foMet = g2.getFontMetrics();
		int 	  nMaxAsc      = foMet.getMaxAscent();
		int 	  nMaxDes      = foMet.getMaxDescent();
		int 	  nHeight      = foMet.getAscent();
		
		for ( int n = 0; n < nSize; ) {
			egoText = (EGO_Text)vecTexte.elementAt(n++);
			// The font is applied before the metrics are read so the anchor offsets match this
			// text; it stays in effect for later texts that have no font of their own.
			if ( egoText.fntText     != null ) g2.setFont(egoText.fntText);
			foMet        = g2.getFontMetrics();
			nMaxAsc      = foMet.getMaxAscent();
			nMaxDes      = foMet.getMaxDescent();
			nHeight      = foMet.getAscent();

			// define orientation:
			p2D = getTransformedDot( egoText.dotPos );
			// The anchor shifts the transformed position to the baseline start; for top center
			// with x 100, width 40 and max ascent 12 the text starts at x 80 with its baseline 12
			// below y. The middle rows use a third of the ascent as the vertical offset.
			nWidth       = foMet.stringWidth(egoText.strText);
			switch ( egoText.nTxtTyp ) {	
				case EGO_Finals.SKALTYP_LIOB: // top left
					fPosX = p2D.x;
					fPosY = p2D.y + nMaxAsc;
					break;
				case EGO_Finals.SKALTYP_LIMI: // center left
					fPosX = p2D.x;
					fPosY = p2D.y + ((float)nHeight)/3;
					break;
				case EGO_Finals.SKALTYP_LIUN: // bottom left
					fPosX = p2D.x;
					fPosY = p2D.y - nMaxDes;
					break;
				case EGO_Finals.SKALTYP_MIOB: // top center
					fPosX = p2D.x - ((float)nWidth)/2;
					fPosY = p2D.y + nMaxAsc;
					break;
				case EGO_Finals.SKALTYP_MIUN: // bottom center
					fPosX = p2D.x - ((float)nWidth)/2;
					fPosY = p2D.y - nMaxDes;
					break;
				case EGO_Finals.SKALTYP_REOB: // top right
					fPosX = p2D.x - nWidth;
					fPosY = p2D.y + nMaxAsc;
					break;
				case EGO_Finals.SKALTYP_REMI: // center right
					fPosX = p2D.x - nWidth;
					fPosY = p2D.y + ((float)nHeight)/3;
					break;
				case EGO_Finals.SKALTYP_REUN: // bottom right
					fPosX = p2D.x - nWidth;
					fPosY = p2D.y - nMaxDes;
					break;
				// An unknown anchor type aborts the whole draw with this message key, leaving the
				// stroke, clip, font, background and transform changes made so far in place.
				default: {
					throw new EGO_Exception( resMsg
										   , "3002_EGO_DrwBox_TOrigin" );
				}
			}
			if ( egoText.colFground != null ) g2.setColor(egoText.colFground);
			if ( egoText.fntText     != null ) g2.setFont(egoText.fntText);

			// draw text:
			g2.setTransform(defTrForm);
			switch ( egoText.nTxtDir ) {	
				case EGO_Finals.SKALDIR_KOPF:
					g2.rotate(Math.PI, fPosX, fPosY);
					break;
				case EGO_Finals.SKALDIR_LINKS:
					g2.rotate(Math.PI / 2, fPosX, fPosY);
					break;
				case EGO_Finals.SKALDIR_RECHTS:
					g2.rotate(-Math.PI / 2, fPosX, fPosY);
					break;
				default: {
				}
			}
			
			// Bounds are measured with the metrics of the font this text is drawn in.
			// They are relative to the baseline origin, so getY is the negative ascent.
			rectHlpBounds = foMet.getStringBounds( egoText.strText, g2 );
			
			// A text whose raw y coordinate is 0 ignores its anchor's y and is stacked: its
			// baseline becomes the previous box's top plus twice its height plus 2, e.g. top 10
			// and height 15 give 42, or height plus 2 for the first text.
			if ( egoText.dotPos.nY == 0 ) {
				if ( rectTxtBounds != null ) {
					fPosY = (float)(rectTxtBounds.getY())+((float)rectTxtBounds.getHeight())*2+2;
				}
				else {
					fPosY = (float)(rectHlpBounds.getHeight())+2;
				}
			}
			
			// skip texts overlapping the previously drawn one:
			if (    rectTxtBounds == null 
				 || ( ! rectTxtBounds.intersects( fPosX + rectHlpBounds.getX()
									  			, fPosY + rectHlpBounds.getY()
									  			, rectHlpBounds.getWidth()
									  			, rectHlpBounds.getHeight() ) ) ) {
				// Only reached when no text has been drawn yet or the new box does not intersect
				// the last drawn one; the box is erased with the background color before the
				// string is drawn.
				g2.clearRect(  (int)( fPosX + rectHlpBounds.getX() )
								 , (int)( fPosY + rectHlpBounds.getY() )
								 , (int)rectHlpBounds.getWidth()
								 , (int)rectHlpBounds.getHeight() 
								 );
				g2.drawString(  egoText.strText
					 	 	  , fPosX
					  		  , fPosY );
			
				// Only drawn texts update this rectangle, so each overlap test compares against
				// the most recently drawn text, not all earlier ones.
				rectTxtBounds = new Rectangle2D.Double( fPosX + rectHlpBounds.getX()
							   				          , fPosY + rectHlpBounds.getY()
							  					      ,rectHlpBounds.getWidth()
							  					      ,rectHlpBounds.getHeight() );
				// draw private drawing box right of the text:
				if ( egoText.objPrivatDrwBox   != null 
					 && egoText.nPrivatDrwBox > 0 ) {
					// A nested box is drawn only when one is attached and its width is positive;
					// it starts at the right edge and top of the text box.
					fPosX = (float)(rectTxtBounds.getX() + rectTxtBounds.getWidth());
					fPosY = (float)rectTxtBounds.getY();
					EGO_DrawingBox drwBoxHlp = (EGO_DrawingBox)egoText.objPrivatDrwBox;
					drwBoxHlp.resMsg = resMsg;
					drwBoxHlp.egoBase = egoBase;
					// A new matrix maps the nested box's room extents onto the child area; width
					// 30 with dRaumMax_X 300 gives an x scale of 0.1. The nested box shares
					// egoBase and resMsg.
					drwBoxHlp.trm = new EGO_TransMat();
					drwBoxHlp.trm.dTrMat_11 = (double)egoText.nPrivatDrwBox / egoBase.dRaumMax_X;
					drwBoxHlp.trm.dTrMat_22 = rectTxtBounds.getHeight() / egoBase.dRaumMax_Y;
				    // Graphics2D.create with bounds translates the origin to the given corner and
				    // clips to the given width and height, so the nested drawing cannot spill
				    // outside; the child is disposed after drawing.
				    Graphics2D g2Hlp = (Graphics2D)g2.create( (int)fPosX
				    					 						, (int)fPosY
				    					 						, egoText.nPrivatDrwBox
				    					 						, (int)rectTxtBounds.getHeight() );
					drwBoxHlp.draw(g2Hlp);
					g2Hlp.dispose();
				}
			} 
			
		}
	}
		
	// reset environment:
	g2.setStroke(defStroke);
	// Stroke, transform, clip, font and background are restored; color is not.
	g2.setTransform(defTrForm);
	g2.setClip(defClip);
	g2.setFont(defFont);
	g2.setBackground(defBgCol);
}
//*************************************************************************

public void saveColAndSet(Color colToSet) {
//*************************************************************************

	saveCol();
	if ( colToSet == null ) return;
	setColOfAll(colToSet);
}
//*************************************************************************

public void restoreCol() {
//*************************************************************************

	// restore all colors ...
	if ( vecDots != null && vecSavedColDots != null && vecDots.size() == vecSavedColDots.size() ) {
		for ( int n = 0; n < vecDots.size(); n++ ) {
			EGO_DotList egoDotList = (EGO_DotList)vecDots.elementAt(n);
			if ( egoDotList != null ) egoDotList.colDots = (Color)vecSavedColDots.elementAt(n);
		}
	}
	// Every saved list is cleared even when not applied, so a second restoreCol changes nothing.
	vecSavedColDots   = null;	
	if ( vecLines != null && vecSavedColLines != null && vecLines.size() == vecSavedColLines.size() ) {
		for ( int n = 0; n < vecLines.size(); n++ ) {
			EGO_Line egoLine = (EGO_Line)vecLines.elementAt(n);
			if ( egoLine != null ) egoLine.colLine = (Color)vecSavedColLines.elementAt(n);
		}
	}
	vecSavedColLines   = null;	
	if ( vecPlanes != null && vecSavedColPlanes != null && vecPlanes.size() == vecSavedColPlanes.size() ) {
		for ( int n = 0; n < vecPlanes.size(); n++ ) {
			EGO_Plane egoPlane = (EGO_Plane)vecPlanes.elementAt(n);
			if ( egoPlane != null ) egoPlane.colPlane = (Color)vecSavedColPlanes.elementAt(n);
		}
	}
	vecSavedColPlanes = null;
	if ( vecTexte != null && vecSavedColTexte != null && vecTexte.size() == vecSavedColTexte.size() ) {
		for ( int n = 0; n < vecTexte.size(); n++ ) {
			EGO_Text egoText = (EGO_Text)vecTexte.elementAt(n);
			if ( egoText != null ) {
				egoText.colFground = (Color)vecSavedColTexte.elementAt(n);
				// restore colors of the private frame
				EGO_DrawingBox hlpDrwBox = (EGO_DrawingBox)egoText.objPrivatDrwBox;
				if ( hlpDrwBox != null ) hlpDrwBox.restoreCol();
			}
		}
	}
	vecSavedColTexte  = null;
}
//*************************************************************************

public void saveColAndSetText(Color colToSet) {
//*************************************************************************

	saveCol();
	if ( colToSet == null ) return;
	setColOfAllText(colToSet);
}
//*************************************************************************

public void saveCol() {
//*************************************************************************

	// store all colors ...
	if ( vecDots != null ) {
		vecSavedColDots = new Vector();
		for ( int n = 0; n < vecDots.size(); n++ ) {
			EGO_DotList egoDotList = (EGO_DotList)vecDots.elementAt(n);
			if ( egoDotList != null ) vecSavedColDots.add(egoDotList.colDots);
			else                      vecSavedColDots.add(null);
		}
	}
	if ( vecLines != null ) {
		vecSavedColLines = new Vector();
		for ( int n = 0; n < vecLines.size(); n++ ) {
			EGO_Line egoLine = (EGO_Line)vecLines.elementAt(n);
			if ( egoLine != null ) vecSavedColLines.add(egoLine.colLine);
			else                   vecSavedColLines.add(null);
		}
	}
	if ( vecPlanes != null ) {
		vecSavedColPlanes = new Vector();
		for ( int n = 0; n < vecPlanes.size(); n++ ) {
			EGO_Plane egoPlane = (EGO_Plane)vecPlanes.elementAt(n);
			if ( egoPlane != null ) vecSavedColPlanes.add(egoPlane.colPlane);
			else                    vecSavedColPlanes.add(null);
		}
	}
	if ( vecTexte != null ) {
		vecSavedColTexte = new Vector();
		for ( int n = 0; n < vecTexte.size(); n++ ) {
			EGO_Text egoText = (EGO_Text)vecTexte.elementAt(n);
			if ( egoText != null ) {
				vecSavedColTexte.add(egoText.colFground);
				// save private colors 
				EGO_DrawingBox hlpDrwBox = (EGO_DrawingBox)egoText.objPrivatDrwBox;
				if ( hlpDrwBox != null ) hlpDrwBox.saveCol();
			}
			else                    vecSavedColTexte.add(null);
		}
	}
}
//*************************************************************************

public void setColOfAllText(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	// Only text foregrounds change, including texts in nested boxes.
	if ( vecTexte != null ) {
		// Null text entries are not checked here and throw.
		for ( int n = 0; n < vecTexte.size(); n++ ) {
			EGO_Text egoText 	= (EGO_Text)vecTexte.elementAt(n);
			egoText.colFground  = colToSet;
			EGO_DrawingBox hlpDrwBox = (EGO_DrawingBox)egoText.objPrivatDrwBox;
			if ( hlpDrwBox != null ) hlpDrwBox.setColOfAllText(colToSet);
		}
	}
}
//*************************************************************************

public void setColOfAllLines(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	if ( vecLines != null ) {
		for ( int n = 0; n < vecLines.size(); n++ ) {
			EGO_Line egoLine 	= (EGO_Line)vecLines.elementAt(n);
			if ( egoLine != null ) egoLine.colLine = colToSet;
		}
	}
}
//*************************************************************************

public void setColOfAllDots(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	if ( vecDots != null ) {
		for ( int n = 0; n < vecDots.size(); n++ ) {
			EGO_DotList egoDotList = (EGO_DotList)vecDots.elementAt(n);
			if ( egoDotList != null ) egoDotList.colDots = colToSet;
		}
	}
}
//*************************************************************************

public void setColOfAllPlanes(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	if ( vecPlanes != null ) {
		for ( int n = 0; n < vecPlanes.size(); n++ ) {
			EGO_Plane egoPlane = (EGO_Plane)vecPlanes.elementAt(n);
			if ( egoPlane != null ) egoPlane.colPlane = colToSet;
		}
	}
}
//*************************************************************************

public void setColOfAllLiPlas(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
}
//*************************************************************************

public void setColOfAll(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	// Unlike setColOfAllText, nested boxes receive the full setColOfAll, so their dots, lines and
	// planes change too.
	setColOfAllDots(colToSet);		 
	setColOfAllLines(colToSet); 	 
	setColOfAllPlanes(colToSet);	 
	setColOfAllLiPlas(colToSet);
	if ( vecTexte != null ) {
		for ( int n = 0; n < vecTexte.size(); n++ ) {
			EGO_Text egoText 	= (EGO_Text)vecTexte.elementAt(n);
			egoText.colFground  = colToSet;
			// define all colors (private) for sub frames:
			EGO_DrawingBox hlpDrwBox = (EGO_DrawingBox)egoText.objPrivatDrwBox;
			if ( hlpDrwBox != null ) hlpDrwBox.setColOfAll(colToSet);
		}
	}
}
//*************************************************************************

public void setColOfAllTextXorIfEqual(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	if ( vecTexte != null ) {
		for ( int n = 0; n < vecTexte.size(); n++ ) {
			EGO_Text egoText 	= (EGO_Text)vecTexte.elementAt(n);
			// Color.equals compares the full RGB and alpha value, so only an exact match is
			// inverted; a null foreground never matches. White 0xFFFFFF becomes opaque black.
			if ( colToSet.equals(egoText.colFground) ) {
				// The inverted color is opaque regardless of the alpha of colToSet.
				egoText.colFground = new Color( colToSet.getRGB() ^ N_COL_XOR_MASK, false );
			} 
			EGO_DrawingBox hlpDrwBox = (EGO_DrawingBox)egoText.objPrivatDrwBox;
			if ( hlpDrwBox != null ) hlpDrwBox.setColOfAllTextXorIfEqual(colToSet);
		}
	}
}
//*************************************************************************

public void setColOfAllLinesXorIfEqual(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	if ( vecLines != null ) {
		for ( int n = 0; n < vecLines.size(); n++ ) {
			EGO_Line egoLine 	= (EGO_Line)vecLines.elementAt(n);
			if ( egoLine != null ) {
				if ( colToSet.equals(egoLine.colLine) ) {
					egoLine.colLine = new Color( colToSet.getRGB() ^ N_COL_XOR_MASK, false );
				} 
			}
		}
	}
}
//*************************************************************************

public void setColOfAllDotsXorIfEqual(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	if ( vecDots != null ) {
		for ( int n = 0; n < vecDots.size(); n++ ) {
			EGO_DotList egoDotList = (EGO_DotList)vecDots.elementAt(n);
			if ( egoDotList != null ) {
				if ( colToSet.equals(egoDotList.colDots) ) {
					egoDotList.colDots = new Color( colToSet.getRGB() ^ N_COL_XOR_MASK, false );
				} 
			}
		}
	}
}
//*************************************************************************

public void setColOfAllPlanesXorIfEqual(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	if ( vecPlanes != null ) {
		for ( int n = 0; n < vecPlanes.size(); n++ ) {
			EGO_Plane egoPlane = (EGO_Plane)vecPlanes.elementAt(n);
			if ( egoPlane != null ) {
				if ( colToSet.equals(egoPlane.colPlane) ) {
					egoPlane.colPlane = new Color( colToSet.getRGB() ^ N_COL_XOR_MASK, false );
				} 
			}
		}
	}
}
//*************************************************************************

public void setColOfAllLiPlasXorIfEqual(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
}
//*************************************************************************

public void setColOfAllXorIfEqual(Color colToSet) {
//*************************************************************************

	if ( colToSet == null ) return;
	// Each kind is inverted only where it equals colToSet; other colors are left unchanged.
	setColOfAllDotsXorIfEqual(colToSet);
	setColOfAllLinesXorIfEqual(colToSet); 		 
	setColOfAllPlanesXorIfEqual(colToSet);		 
	setColOfAllLiPlasXorIfEqual(colToSet);		 
	if ( vecTexte != null ) {
		for ( int n = 0; n < vecTexte.size(); n++ ) {
			EGO_Text egoText 	= (EGO_Text)vecTexte.elementAt(n);
			// Texts are handled here directly and nested boxes get the full recursive treatment,
			// including their lines, dots and planes.
			if ( colToSet.equals(egoText.colFground) ) {
				egoText.colFground = new Color( colToSet.getRGB() ^ N_COL_XOR_MASK, false );
			} 
			EGO_DrawingBox hlpDrwBox = (EGO_DrawingBox)egoText.objPrivatDrwBox;
			if ( hlpDrwBox != null ) hlpDrwBox.setColOfAllXorIfEqual(colToSet);
		}
	}
}
//*************************************************************************

// only scales x and y; z is ignored
private Point2D.Float getTransformedDot(EGO_Dot3d d3D) {

	Point2D.Float p2D = new Point2D.Float(); 
	double dDstX = 0;
	double dDstY = 0;
	double dSrcX = d3D.nX;
	double dSrcY = d3D.nY;
	double dSrcZ = d3D.nZ;

	// For nX 50 and dTrMat_11 0.5 the x result is 25; y is scaled by dTrMat_22 without flip or
	// offset, and both are narrowed to float.
	dDstX = dSrcX * dTrMat_11 * 1;
	dDstY = dSrcY * dTrMat_22 * 1;

	p2D.setLocation(dDstX, dDstY);
	return p2D;
}


//*************************************************************************

} // End of class
