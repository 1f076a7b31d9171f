/*
 * Wraps double data as an EGO_SrcTyp. It accepts a primitive array, which it keeps by reference; a
 * boxed array, which it unboxes into a new array; or a single Double, which becomes a one-element
 * array. replaceSrc tries these three forms in the same order and reports through its return value
 * whether one fitted.
 */
package de.pririria.pack.ego;

/**
 * Datenreihe vom Typ double.
 */
class EGO_SrcTypDouble extends EGO_SrcTyp
{
  private transient double [] dSrc    = null;

  /**
   * The array is stored without a copy, so later changes by the caller show through getElementAt.
   */
  EGO_SrcTypDouble (double [] dValues_asR) throws EGO_Exception
  {
    if (null == dValues_asR) throw new EGO_Exception ("2200_EGO_SrcTyp_null");
    dSrc = dValues_asR;
  }

  EGO_SrcTypDouble (Double [] dValues_asR) throws EGO_Exception
  {
    if (null == dValues_asR) throw new EGO_Exception ("2200_EGO_SrcTyp_null");
    dSrc = new double [dValues_asR.length];
    // Unboxing throws NullPointerException if any element is null.
    for (int n=0; n<dValues_asR.length; n++) dSrc[n] = dValues_asR[n];
  }

  EGO_SrcTypDouble (Double dValue_asR) throws EGO_Exception
  {
    if (null == dValue_asR) throw new EGO_Exception ("2200_EGO_SrcTyp_null");
    dSrc = new double [1];
    dSrc [0] = dValue_asR;
  }

  public double getElementAt (int n)
  {
    return dSrc [n];
  }

  public int  getLength ()
  {
    return dSrc.length;
  }

  public Object  getSrc ()
  {
    return (Object)dSrc;
  }

  public int  getTyp    ()
  {
    return IS_DOUBLE;
  }

  /**
   * Each cast is tried in turn; if none fits, false is returned and dSrc keeps its old content.
   */
  public boolean replaceSrc (Object objNewSrc)
  throws EGO_Exception
  {
    if (null == objNewSrc) throw  new EGO_Exception ("2200_EGO_SrcTyp_null");
    try
    {
      dSrc = (double [])objNewSrc;
    } catch (Exception ex)
    {
      try
      {
        Double []  dHlpArray = (Double [])objNewSrc;
        double []  dNewSrc = new double [dHlpArray.length];
        for (int n=0; n<dHlpArray.length; n++) dNewSrc[n] = dHlpArray[n];
        dSrc = dNewSrc;
      } catch (Exception exx)
      {
        try
        {
          Double dHlpDouble = (Double)objNewSrc;
          dSrc = new double [1];
          dSrc [0] = dHlpDouble;
        } catch (Exception exxx) {return false;}
      }
    }
    return true;
  }

}
