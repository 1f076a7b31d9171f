/*
 * Appends a 3 by 3 square centred on the point and returns true. For example, point (10,10) yields
 * the square from (8.5,8.5) to (11.5,11.5).
 */
package de.pririria.pack.ego;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class EGO_DotTypTinyRect extends EGO_DotTyp {
	private static final float			F_WIDTH		= 3.0f,
										F_HEIGHT	= 3.0f;


	public boolean toPath(GeneralPath dstGp, Point2D.Float p2dSrc_asR) {
		dstGp.append(new Rectangle2D.Float(
			p2dSrc_asR.x - 1.5f, p2dSrc_asR.y - 1.5f, F_WIDTH, F_HEIGHT),false);
		return true;
	}
}
