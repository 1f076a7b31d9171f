/*
 * Bundles an array of integer 3D points with an optional colour, dot type and clip flag, so that
 * they can be drawn together. Each constructor sets a different subset of these. Fields it does
 * not set stay null, or false for the clip flag. The point array and colour are stored by
 * reference.
 */
package de.pririria.pack.ego;

import java.awt.Color;

/**
 * Klasse, deren Instanzen dafür stehen, daß soundsoviel Punkte,
 * dargestellt unter EGO_DotTyp, mit der angegebenen Farbe
 * dargestellt werden sollen.
 */
public class EGO_DotList {
	public					EGO_Dot3d[]			n3Dots;
	public					Color				colDots;
	public					EGO_DotTyp 			typDots;
	/**
	 * Stays false unless one of the constructors that takes a clip flag is used.
	 */
	public					boolean				bClip 			= false;


	public EGO_DotList(EGO_Dot3d[] n3Dots_asRef) {
		this.n3Dots = n3Dots_asRef;
	}


	public EGO_DotList(EGO_Dot3d[] n3Dots_asRef, Color colDots_asRef) {
		this.n3Dots = n3Dots_asRef;
		this.colDots = colDots_asRef;
	}


	public EGO_DotList(	EGO_Dot3d[] n3Dots_asRef,
						Color colDots_asRef,
						boolean bClip_asVal) {
		this.n3Dots = n3Dots_asRef;
		this.colDots = colDots_asRef;
		this.bClip = bClip_asVal;
	}


	public EGO_DotList(EGO_Dot3d[] n3Dots_asRef, EGO_DotTyp typDots_asRef) {
		this.n3Dots = n3Dots_asRef;
		this.typDots = typDots_asRef;
	}


	public EGO_DotList(	EGO_Dot3d[] n3Dots_asRef,
						EGO_DotTyp typDots_asRef,
						Color colDots_asRef,
						boolean bClip_asVal) {
		this.n3Dots = n3Dots_asRef;
		this.colDots = colDots_asRef;
		this.typDots = typDots_asRef;
		this.bClip = bClip_asVal;
	}
}
