package de.pririria.pack.ego;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * Klasse, deren Subklassen dafür stehen, daß ein einzelner
 * Punkt so und soviel Pixel groß sein soll oder ein Zeichen
 * anstelle des Punktes gesetzt werden soll.
 */
public abstract class EGO_DotTyp implements Serializable {
	/**
	 * Appends the dot's shape at the given point to dstGp. RectFill and TinyRect return true,
	 * RectOpen and Star false.
	 */
	public abstract boolean toPath(GeneralPath dstGp, Point2D.Float p2dDst_asR);


	/**
	 * Does nothing here, since the types shown keep no per-instance state.
	 */
	public void cloneFrom(EGO_DotTyp objSrc) {
	}
}
