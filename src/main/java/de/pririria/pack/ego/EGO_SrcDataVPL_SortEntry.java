/*
 * Pairs a place with its index in the combined place array. The same class also serves as the
 * Comparator that orders such entries by ascending place, so any instance, like the one built with
 * (0,0), can drive Arrays.sort.
 */
package de.pririria.pack.ego;

import java.util.Comparator;

class EGO_SrcDataVPL_SortEntry implements Comparator
{
  public double dPlace               = 0;
  public int    nIndex                = 0;

  EGO_SrcDataVPL_SortEntry (double dPlace_asV, int nIndex_asV)
  {
    dPlace = dPlace_asV;
    nIndex = nIndex_asV;
  }

  /**
   * Orders by place alone; the index plays no part.
   */
  public int compare (Object o1, Object o2)
  throws ClassCastException
  {
    EGO_SrcDataVPL_SortEntry objSortEntry1 = (EGO_SrcDataVPL_SortEntry)o1;
    EGO_SrcDataVPL_SortEntry objSortEntry2 = (EGO_SrcDataVPL_SortEntry)o2;

    if (objSortEntry1.dPlace == objSortEntry2.dPlace) return 0;
    else if (objSortEntry1.dPlace < objSortEntry2.dPlace)
    {
      return -1;
    }
    return 1;
  }

  /**
   * Equality likewise looks only at the place.
   */
  public boolean equals (Object o1)
  throws ClassCastException
  {
    EGO_SrcDataVPL_SortEntry objSortEntry1 = (EGO_SrcDataVPL_SortEntry)o1;
    if (objSortEntry1.dPlace == this.dPlace) return true;
    return false;
  }
}
