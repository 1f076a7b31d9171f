/*
 * Appends a 6 by 6 square centred on the point to the path and returns true. For example, point
 * (10,10) yields the square from (7,7) to (13,13).
 */
package de.pririria.pack.ego;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class EGO_DotTypRectFill extends EGO_DotTyp {
	private static final float			F_WIDTH				= 6.0f,
										F_HEIGHT			= 6.0f;


	public boolean toPath(GeneralPath dstGp, Point2D.Float p2dSrc_asR) {
		dstGp.append(new Rectangle2D.Float(
			p2dSrc_asR.x - 3f, p2dSrc_asR.y - 3f, F_WIDTH, F_HEIGHT), false);
		return true;
	}
}
