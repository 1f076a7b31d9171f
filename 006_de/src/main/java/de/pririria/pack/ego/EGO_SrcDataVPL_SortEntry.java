package de.pririria.pack.ego;

import java.util.Comparator;

/**
 * COMPARATOR FOR THE QSORT ACCORDING TO THE PLACE OF A VALUE.
 *
 * KOMPARATOR FÜR DAS QUICKSORT NACH DEN PLATZ EINES WERTS.
 *
 */
class EGO_SrcDataVPL_SortEntry implements Comparator {
	//**********************************************************
	//**********************************************************
	// I N S T A N C E   A T T R I B U T E S
	//**********************************************************
	//the value of the array
	public double dPlace = 0;
	//the index of the array
	public int nIndex = 0;

	EGO_SrcDataVPL_SortEntry (double dPlace_asV, int nIndex_asV) {
		dPlace = dPlace_asV;
		nIndex = nIndex_asV;
	};
	/**
	 * Orders ascending by dPlace only. nIndex is ignored, so entries at the same place compare as
	 * 0.
	 */
	public int compare (Object o1, Object o2) throws ClassCastException {
		EGO_SrcDataVPL_SortEntry objSortEntry1 = (EGO_SrcDataVPL_SortEntry) o1;
		EGO_SrcDataVPL_SortEntry objSortEntry2 = (EGO_SrcDataVPL_SortEntry) o2;
		//Order by the place, ascending
		if (objSortEntry1.dPlace == objSortEntry2.dPlace) {
			return 0;
		} else if (objSortEntry1.dPlace < objSortEntry2.dPlace) {
			return -1;
		} 
		return 1;
	}
	//gleich = wenn gleicher Platz vorliegt
	public boolean equals (Object o1)
	  throws ClassCastException {

		// Equality looks only at dPlace as well. An argument of another type throws
		// ClassCastException instead of returning false.
		EGO_SrcDataVPL_SortEntry objSortEntry1 = (EGO_SrcDataVPL_SortEntry) o1;
		if (objSortEntry1.dPlace == this.dPlace) {
			return true;
		} else { 
			return false;
		}
	}
}
