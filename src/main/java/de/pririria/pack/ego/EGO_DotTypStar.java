/*
 * Appends a star of four separate strokes to the path, centred on the point, and returns false.
 * The strokes are horizontal, vertical and both diagonals. Each reaches 4 units from the centre,
 * so the star fits in an 8 by 8 box.
 */
package de.pririria.pack.ego;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class EGO_DotTypStar extends EGO_DotTyp {
	private static final float			F_WIDTH		= 4.0f,
										F_HEIGHT	= 4.0f;


	public boolean toPath(GeneralPath dstGp, Point2D.Float p2dSrc_asR) {
		GeneralPath			pgStar;

		// Jetzt die Figur draufpappen ...
		pgStar = new GeneralPath();
		// Each moveTo starts a new subpath, so the four strokes are not joined to each other.
		pgStar.moveTo(p2dSrc_asR.x - 4f, p2dSrc_asR.y);
		pgStar.lineTo(p2dSrc_asR.x + 4f, p2dSrc_asR.y);
		pgStar.moveTo(p2dSrc_asR.x, p2dSrc_asR.y - 4f);
		pgStar.lineTo(p2dSrc_asR.x, p2dSrc_asR.y + 4f);
		pgStar.moveTo(p2dSrc_asR.x - 4f, p2dSrc_asR.y - 4f);
		pgStar.lineTo(p2dSrc_asR.x + 4f, p2dSrc_asR.y + 4f);
		pgStar.moveTo(p2dSrc_asR.x + 4f, p2dSrc_asR.y - 4f);
		pgStar.lineTo(p2dSrc_asR.x - 4f, p2dSrc_asR.y + 4f);
		dstGp.append(pgStar, false);

		return false;
	}
}
