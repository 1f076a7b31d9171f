package de.pririria.pack.ego;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class EGO_DotTypRectOpen extends EGO_DotTyp {
	//
	private static final float F_WIDTH = 6;
	private static final float F_HEIGHT = 6;
	/**
	* Gives the dot type specific shape to the global dot shape lkt
	* @param dstGp	The glodal GeneralPath shape that is to handle/extend
	* @param srcP2d	The drawing location in physical (double) ui world
	* @return	Flag if the shape must be filled color
	*/
	public boolean toPath(GeneralPath dstGp, Point2D.Float srcP2d) {
		// Same centered 6 by 6 square as the filled type, appended unconnected.
		dstGp.append(new Rectangle2D.Float(srcP2d.x - (F_WIDTH / 2),
																	srcP2d.y - (F_HEIGHT / 2),
																	F_WIDTH, F_HEIGHT), false);
		// False means only the outline of the square is drawn.
		return false;
	}
}
