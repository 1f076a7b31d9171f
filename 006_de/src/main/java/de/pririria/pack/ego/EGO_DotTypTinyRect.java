package de.pririria.pack.ego;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class EGO_DotTypTinyRect extends EGO_DotTyp {
	//
	private static final float F_WIDTH = 3.0F;
	private static final float F_HEIGHT = 3.0F;
	/**
	* Gives the dot type specific shape to the global dot shape lkt
	* @param dstGp	The glodal GeneralPath shape that is to handle/extend
	* @param srcP2d	The drawing location in physical (double) ui world
	* @return	Flag if the shape must be filled color
	*/
	public boolean toPath(GeneralPath dstGp, Point2D.Float srcP2d) { 
		// Centered 3 by 3 square: 1.5 to each side of the point, appended unconnected.
		dstGp.append(new Rectangle2D.Float(srcP2d.x - (F_WIDTH / 2.0F),
																	srcP2d.y - (F_HEIGHT / 2.0F),
																	F_WIDTH, F_HEIGHT), false);
		// True means the tiny square is filled.
		return true;
	}
}
