/*
 * Holds a 3x3 transformation matrix as nine public fields named by row and column, which start as
 * the identity matrix. All nine are transient, so Java serialization leaves them out. cloneFrom
 * copies all nine values from another matrix and ignores null, so the copy constructor given null
 * yields the identity.
 */
package de.pririria.pack.ego;

/**
 * x-y-z Transformationsmatrix
 */

public class EGO_TransMat
{

  public transient double dTrMat_11 = 1;
  public transient double dTrMat_12 = 0;
  public transient double dTrMat_13 = 0;
  public transient double dTrMat_21 = 0;
  public transient double dTrMat_22 = 1;
  public transient double dTrMat_23 = 0;
  public transient double dTrMat_31 = 0;
  public transient double dTrMat_32 = 0;
  public transient double dTrMat_33 = 1;

  /**
   * Erzeugt ein 'Einheits-Matrix' Element.
   */
  public EGO_TransMat ()
  {
  }

  /**
   * Passing null leaves the identity in place, because cloneFrom returns early.
   */
  public EGO_TransMat (EGO_TransMat objSrc)
  {
    this.cloneFrom (objSrc);
  }

  public EGO_TransMat (
    double dTrMat_11_asV, double dTrMat_12_asV, double dTrMat_13_asV,
    double dTrMat_21_asV, double dTrMat_22_asV, double dTrMat_23_asV,
    double dTrMat_31_asV, double dTrMat_32_asV, double dTrMat_33_asV)
  {
    dTrMat_11 = dTrMat_11_asV;
    dTrMat_12 = dTrMat_12_asV;
    dTrMat_13 = dTrMat_13_asV;

    dTrMat_21 = dTrMat_21_asV;
    dTrMat_22 = dTrMat_22_asV;
    dTrMat_23 = dTrMat_23_asV;

    dTrMat_31 = dTrMat_31_asV;
    dTrMat_32 = dTrMat_32_asV;
    dTrMat_33 = dTrMat_33_asV;
  }
  /**
   * Kopiert die Werte des gelieferten Elements in das eigene Element.
   */
  public void cloneFrom (EGO_TransMat objSrc)
  {
    // A null source changes nothing.
    if (null == objSrc) return;
    dTrMat_11 = objSrc.dTrMat_11;
    dTrMat_12 = objSrc.dTrMat_12;
    dTrMat_13 = objSrc.dTrMat_13;

    dTrMat_21 = objSrc.dTrMat_21;
    dTrMat_22 = objSrc.dTrMat_22;
    dTrMat_23 = objSrc.dTrMat_23;

    dTrMat_31 = objSrc.dTrMat_31;
    dTrMat_32 = objSrc.dTrMat_32;
    dTrMat_33 = objSrc.dTrMat_33;
  }

}
