package de.pririria.pack.ego;

import java.io.Serializable;

/**
 * Ein Punkt mit ganzzahligen Koordinaten im Raum.
 */
public class EGO_Dot3d implements Serializable {
	/**
	 * Public, mutable coordinates: a change made through any holder of an instance is seen by all
	 * of them.
	 */
	public int		nX, nY, nZ;

	public EGO_Dot3d(int nX_asVal, int nY_asVal, int nZ_asVal) {
		this.nX = nX_asVal;
		this.nY = nY_asVal;
		this.nZ = nZ_asVal;
	}
}
