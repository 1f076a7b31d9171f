/*
 * Merges one or more pairs of value and place series into combined flat arrays, appending each
 * pair after the ones before it. Each add stores the two source objects and a per-series
 * visualisation object in three parallel vectors, so a series' position in those vectors is its
 * id, and the constructor's series gets id 0. After every add, the combined arrays, the value and
 * place extremes and a sorted copy of the places with back-references are rebuilt in full.
 * getIndexFromPlace searches that sorted copy. The index lookups map a combined position back to
 * an id by summing series lengths.
 */
package de.pririria.pack.ego;

import java.util.Arrays;
import java.util.Vector;

/**
 * Internes Datenarray fuer Darstellungen mit x Wertereihen von Plotreihen.
 */
class EGO_SrcDataVPL
{
  /**
   * Id of the series added by the constructor, because ids are vector positions and the
   * constructor adds first.
   */
  public static final int ID_MAIN          = 0;
  /**
   * Same value Vector.indexOf returns for a missing element, so the id lookups can pass its result
   * through.
   */
  public static final int NOT_FOUND        = -1;

  private Vector vecDataVa             = new Vector ();  // Die Ursprungsdaten der Werte mit einer Id fuer die Zuordnung (array)
  private Vector vecDataPl             = new Vector ();  // Die Ursprungsdaten der Plaetze mit einer Id fuer die Zuordnung (array)
  private Vector vecVisu               = new Vector ();  // Die vermerkten Visualisierungsdaten pro 'add' fuer die Ursprungsdaten
  private double []  dValues               = null;           // Das kombinierte Datenarray der Werte (Plaetze siehe 'dPlaces')
  private double []  dPlaces               = null;           // Das kombinierte Datenarray der Plaetze
  private double []  dPlacesSorted         = null;           // Das kombinierte Datenarray der Plaetze sortiert
  private int []     nPlacesSorted         = null;           // Das kombinierte Datenarray der Plaetzverweis-Indizes bezogen auf 'dValues'
  /**
   * Extremes over all combined places; nMinPlace and nMaxPlace hold the combined index of the
   * first place reaching each extreme, since the updates use strict comparisons.
   */
  private double dMinPlace             = 0;
  private int    nMinPlace             = 0;
  private double dMaxPlace             = 0;
  private int    nMaxPlace             = 0;
  private double dMinValue             = 0;
  private double dMaxValue             = 0;
  /**
   * Mode flags fixed by the constructor; addData refuses any other value, and the bits under 0xf00
   * and 0xf0 decide how many places a series gets.
   */
  private int    nBezug                = 0;

  /**
   * nBezug is stored before the first add because addDataInternal reads it to size and fill the
   * places.
   */
  EGO_SrcDataVPL (EGO_SrcTyp egoSrcVa_asR, EGO_SrcTyp egoSrcPl_asR, EGO_ValuesVisu egoVaVi_asR, int nBezug_asV)
  throws EGO_Exception
  {
    nBezug = nBezug_asV;
    addDataInternal (egoSrcVa_asR,egoSrcPl_asR,egoVaVi_asR);
  }

  /**
   * Returns the new series id, one more than the previous one, or throws if nBezug differs from
   * the constructor's value.
   */
  public int addData (EGO_SrcTyp egoSrcVa_asR, EGO_SrcTyp egoSrcPl_asR, EGO_ValuesVisu egoVaVi_asR, int nBezug_asV)
  throws EGO_Exception
  {
    if (nBezug != nBezug_asV) throw new EGO_Exception ("2251_EGO_SrcData_Typ");
    return addDataInternal (egoSrcVa_asR,egoSrcPl_asR,egoVaVi_asR);
  }

  /**
   * Vector.indexOf uses equals, which EGO_SrcTypDouble does not override, so for that type only
   * the very same object is found, not one with equal content.
   */
  public int getIdFromValues (EGO_SrcTyp egoSrcVa_asR)
  {
    int n = vecDataVa.indexOf (egoSrcVa_asR);
    if (NOT_FOUND == n) return NOT_FOUND;
    return n;
  }

  public int getIdFromPlaces (EGO_SrcTyp egoSrcPl_asR)
  {
    int n = vecDataPl.indexOf (egoSrcPl_asR);
    if (NOT_FOUND == n) return NOT_FOUND;
    return n;
  }

  /**
   * Out-of-range ids give null instead of throwing; the same holds for places and visualisation
   * below.
   */
  public EGO_SrcTyp getSrcValues (int nId)
  {
    if ((0 <= nId) && (nId < vecDataVa.size ())) return (EGO_SrcTyp)vecDataVa.elementAt (nId);
    return null;
  }

  public EGO_SrcTyp getSrcPlaces (int nId)
  {
    if ((0 <= nId) && (nId < vecDataPl.size ())) return (EGO_SrcTyp)vecDataPl.elementAt (nId);
    return null;
  }

  public EGO_ValuesVisu getSrcVisu (int nId)
  {
    if ((0 <= nId) && (nId < vecVisu.size ())) return (EGO_ValuesVisu)vecVisu.elementAt (nId);
    return null;
  }

  public int getLength ()
  {
    return dValues.length;
  }

  /**
   * Counts the values left in the owning series from nIdx on. Example: series lengths 4 and 3,
   * nIdx 5 gives id 1, nStart 4, result 3-(5-4)=2.
   */
  public int getSubLengthFromIndex (int nIdx)
  {
    int nResult = 0;
    int nId = getIdFromValuesIndex (nIdx);
    EGO_SrcTyp egoSrc = (EGO_SrcTyp)vecDataVa.elementAt (nId);
    int nStart = 0;
    for (int n=0; n<nId; n++) nStart += ((EGO_SrcTyp)vecDataVa.elementAt (n)).getLength ();
    nResult = egoSrc.getLength () - (nIdx - nStart);
    return nResult;
  }

  public int getSubLengthFromId (int nId)
  {
    return ((EGO_SrcTyp)vecDataVa.elementAt (nId)).getLength ();
  }

  public double getValueFromIndex (int n)
  {
    return dValues [n];
  }

  public double getMaxPlace ()
  {
    return dMaxPlace;
  }

  public double getMinPlace ()
  {
    return dMinPlace;
  }

  public double getMaxValue ()
  {
    return dMaxValue;
  }

  public double getMinValue ()
  {
    return dMinValue;
  }
  /*
   *  Gibt den Index zum naechstgelegenen Platz zu dBezug zurueck!
   */
  public int getIndexFromPlace (double dBezug, boolean bLog)
  {
    // Returns the combined index of the place nearest to dBezug, or -1 when there are no places or
    // the lookup fails.
    int    nResult        = -1;
    double dLeftVal       = Double.POSITIVE_INFINITY;
    double dNextVal       = Double.POSITIVE_INFINITY;

    if (dPlaces == null)              return -1;
    if (dPlaces.length  <= 0)         return -1;
    // Requests at or beyond the extremes return the stored extreme index and skip the search.
    if (dBezug <= dMinPlace) return nMinPlace;
    if (dBezug >= dMaxPlace) return nMaxPlace;

    try {
      // An exact hit keeps the found position; a miss yields -(insertion point)-1.
      int nIdx = Arrays.binarySearch (dPlacesSorted, dBezug);
      if (nIdx < 0)
      {
        // Example with sorted places 1, 2, 4: dBezug 3.2 gives -3, nIdx 2, left 2, next 4,
        // midpoint 3, so nIdx stays 2 (place 4); dBezug 2.9 drops to 1 (place 2).
        nIdx = -nIdx -1;
        if (nIdx >= dPlacesSorted.length) return  nPlacesSorted[dPlacesSorted.length-1];

        if (nIdx > 0) dLeftVal = dPlacesSorted[nIdx-1];
        else          dLeftVal = dPlacesSorted[0];

        if (nIdx < dPlacesSorted.length) dNextVal        = dPlacesSorted[nIdx];
        else                             dNextVal        = dPlacesSorted[dPlacesSorted.length-1];

        // A value exactly on the midpoint is not less than it, so it goes to the right neighbour.
        if (dBezug < dLeftVal + ((dNextVal-dLeftVal) /2)) nIdx--;
        if (nIdx<0) nIdx=0;
      }
      // Maps the sorted position back to the index in dPlaces and dValues.
      nResult = nPlacesSorted[nIdx];
    }
    catch (Exception ex) {
      return -1;
    }
    return nResult;
  }

  public double getPlaceFromIndex (int n)
  {
    return dPlaces [n];
  }

  /**
   * Step between the first two places of series nId, or 0 when it has fewer than two places.
   */
  public double getSrcDelta (int nId)
  {
    EGO_SrcTyp egoSrc = (EGO_SrcTyp)vecDataPl.elementAt (nId);
    if (2 <= egoSrc.getLength ()) return egoSrc.getElementAt (1) - egoSrc.getElementAt (0);
    return 0;
  }

  public double getSrcDeltaFromIndex (int n)
  {
    return getSrcDelta (getIdFromValuesIndex (n));
  }

  /**
   * Offset is the first place of series nId.
   */
  public double getSrcOffset (int nId)
  {
    EGO_SrcTyp egoSrc = (EGO_SrcTyp)vecDataPl.elementAt (nId);
    return egoSrc.getElementAt (0);
  }

  /**
   * Walks the cumulative value lengths. With lengths 4 and 3: index 3 gives 0, index 4 gives 1,
   * and any larger index also gives the last id, 1.
   */
  public int getIdFromValuesIndex (int nIndex)
  {
    int nResult = 0;
    int nIdex   = 0;

    for (int n=1; n<vecDataVa.size (); n++)
    {
      nIdex += ((EGO_SrcTyp)vecDataVa.elementAt (n-1)).getLength ();
      if (nIndex < nIdex) return n-1;
      nResult = n;
    }

    return nResult;
  }

  /**
   * Same walk as getIdFromValuesIndex, but in the 256 mode each count comes from the value length
   * (divided by 3 when the 16 bit is set), the way addDataInternal sized those places.
   */
  public int getIdFromPlacesIndex (int nIndex)
  {
    int nResult = 0;
    int nIdex   = 0;

    for (int n=1; n<vecDataPl.size (); n++)
    {
      if (256 == (nBezug & 0xf00))
      {
        int nLenHlp = ((EGO_SrcTyp)vecDataVa.elementAt (n-1)).getLength ();
        if (16 == (nBezug & 0xf0)) nLenHlp /= 3;
        nIdex += nLenHlp;
      } else nIdex += ((EGO_SrcTyp)vecDataPl.elementAt (n-1)).getLength ();
      if (nIndex < nIdex) return n-1;
      nResult = n;
    }

    return nResult;
  }

  public int getIdCount ()
  {
    return vecDataVa.size ();
  }

  /**
   * Appends one series and rebuilds every combined structure; the return value is the new id.
   */
  private int addDataInternal (EGO_SrcTyp egoSrcVa_asR, EGO_SrcTyp egoSrcPl_asR, EGO_ValuesVisu egoVaVi_asR)
  throws EGO_Exception
  {
    double []        dHlpVa          = (double [])null;
    double []        dHlpPl         = (double [])null;
    int              nLenVa         = 0;
    int              nLenPl         = 0;
    int              nLenHlp        = 0;
    EGO_ValuesVisu   egoVaVi;
    Object []                objSort         = (Object [])null;

    // Null arguments are rejected before any vector changes, so the three vectors stay the same
    // length.
    if ((null == egoSrcVa_asR) || (null == egoSrcPl_asR) || (null == egoVaVi_asR))
      throw new EGO_Exception ("2250_EGO_SrcData_null");
    // Each series gets its own fresh EGO_ValuesVisu, filled from the caller's object by copyFrom;
    // getSrcVisu hands out this per-series object.
    egoVaVi = new EGO_ValuesVisu ();
    egoVaVi.copyFrom (egoVaVi_asR);
    vecVisu.add (egoVaVi);
    vecDataVa.add (egoSrcVa_asR);
    vecDataPl.add (egoSrcPl_asR);

    // The old arrays are kept so their contents can be copied to the front of the enlarged ones.
    dHlpVa         = dValues;
    dHlpPl         = dPlaces;

    if (dHlpVa != null) nLenVa = dHlpVa.length;
    else                nLenVa = 0;

    if (dHlpPl != null) nLenPl = dHlpPl.length;
    else                nLenPl = 0;

    nLenVa += egoSrcVa_asR.getLength ();
    dValues         = new double[nLenVa];

    int n;
    int nDst = 0;
    if (dHlpVa != null)
    {
      for (n=0; n<dHlpVa.length; n++) {dValues[n] = dHlpVa[n];}
      nDst = n;
    }
    for (n=0; n<egoSrcVa_asR.getLength (); n++) dValues[n+nDst] = egoSrcVa_asR.getElementAt (n);

    // Plaetze werden aus Offset und Delta der Stuetzstellen berechnet
    if (256 == (nBezug & 0xf00))
    {
      // In this mode the place count comes from the value count, using integer division when the
      // 16 bit is set; for example, 10 values give 3 places.
      nLenHlp = egoSrcVa_asR.getLength ();
      if (16 == (nBezug & 0xf0)) nLenHlp /= 3;
      nLenPl += nLenHlp;
    } else nLenPl += egoSrcPl_asR.getLength ();

    dPlaces         = new double[nLenPl];

    nDst = 0;
    if (dHlpPl != null)
    {
      for (n=0; n<dHlpPl.length; n++) {dPlaces[n] = dHlpPl[n];}
      nDst = n;
    }
    if (256 == (nBezug & 0xf00))
    {
      // Offset and delta come from the series just appended, the last in vecDataPl. With places
      // {1, 1.5} and 4 places needed, this generates 1, 1.5, 2, 2.5.
      double dStart = getSrcOffset (vecDataPl.size ()-1);
      double dStep  = getSrcDelta  (vecDataPl.size ()-1);
      for (n=0; n<nLenHlp; n++)
      {
        if (nLenPl < n+nDst + 1) throw new EGO_Exception ("2252_EGO_SrcData_Size");
        dPlaces [n+nDst]  = dStart + (dStep * n);
      }
    } else
    {
      // Otherwise the places are copied as given, so their count may differ from the value count.
      for (n=0; n<egoSrcPl_asR.getLength (); n++) dPlaces [n + nDst] = egoSrcPl_asR.getElementAt (n);
    }

    //Werte-MIN/MAX
    dMaxValue =  Double.NEGATIVE_INFINITY;
    // Extremes are recomputed over all combined data on each add. With no values at all, min stays
    // +infinity and max -infinity.
    dMinValue =  Double.POSITIVE_INFINITY;
    dMaxPlace =  Double.NEGATIVE_INFINITY;
    dMinPlace =  Double.POSITIVE_INFINITY;

    for (n=0; n<dValues.length; n++)
    {
      double dValue = dValues[n];
      if (dValue > dMaxValue) dMaxValue = dValue;
      if (dValue < dMinValue) dMinValue = dValue;
    }
    //Plaetze-MIN/MAX bzw. sort
    objSort  = new Object[dPlaces.length];
    // Each entry pairs a place with its combined index, so the order can be mapped back after
    // sorting.
    for (n=0; n<dPlaces.length; n++)
    {
      double dValue = dPlaces[n];
      objSort[n]  = (Object)new EGO_SrcDataVPL_SortEntry (dValue, n);
      if (dValue > dMaxPlace)
      {
        dMaxPlace = dValue;
        nMaxPlace = n;
      }
      if (dValue < dMinPlace)
      {
        dMinPlace = dValue;
        nMinPlace = n;
      }
    }
    // Arrays.sort on objects is stable, so equal places keep ascending index order, and
    // binarySearch then hits one of them.
    Arrays.sort (objSort, new EGO_SrcDataVPL_SortEntry (0,0));
    dPlacesSorted = new double[objSort.length];
    nPlacesSorted = new int   [objSort.length];
    for (n=0; n<objSort.length; n++)
    {
      dPlacesSorted[n] = ((EGO_SrcDataVPL_SortEntry)objSort[n]).dPlace;
      nPlacesSorted[n] = ((EGO_SrcDataVPL_SortEntry)objSort[n]).nIndex;
    }

    // The new series is the last vector element, so its id is size-1.
    return (vecDataVa.size ()-1);
  }

}
