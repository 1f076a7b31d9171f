package de.pririria.pack.ego;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class EGO_DotTypStar extends EGO_DotTyp {
	//
	private static final float F_WIDTH = 4;
	private static final float F_HEIGHT = 4;
	/**
	* Gives the dot type specific shape to the global dot shape lkt
	* @param dstGp	The glodal GeneralPath shape that is to handle/extend
	* @param srcP2d	The drawing location in physical (double) ui world
	* @return	Flag if the shape must be filled color
	*/
	public boolean toPath(GeneralPath dstGp, Point2D.Float srcP2d) {
		// Unlike the square types, F_WIDTH and F_HEIGHT are half extents here, so each stroke runs
		// 4 to each side and the star covers 8 by 8.
		GeneralPath pgStar = new GeneralPath();
		//Horizontal
		pgStar.moveTo(srcP2d.x - F_WIDTH, srcP2d.y);
		pgStar.lineTo(srcP2d.x + F_WIDTH, srcP2d.y);
		//Vertical
		pgStar.moveTo(srcP2d.x, srcP2d.y - F_HEIGHT);
		pgStar.lineTo(srcP2d.x, srcP2d.y + F_HEIGHT);
		//Diagonal
		pgStar.moveTo(srcP2d.x - F_WIDTH,	srcP2d.y - F_HEIGHT);
		pgStar.lineTo(srcP2d.x + F_WIDTH,	srcP2d.y + F_HEIGHT);
		//Diagonal
		pgStar.moveTo(srcP2d.x + F_WIDTH,
														srcP2d.y - F_HEIGHT);
		pgStar.lineTo(srcP2d.x - F_WIDTH,	srcP2d.y + F_HEIGHT);
		//Append to original
		dstGp.append(pgStar, false);
		// False means nothing is filled, since the star consists only of line strokes.
		return false;
	}
}
