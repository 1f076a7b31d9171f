/*
 * An EGO_ValTypVPL whose series carry no values: each one has zero values and two places, both at
 * 1. The constructor copies its settings into the inherited fields and then builds objData with
 * the main series. The public addData ignores any data it is given, prints a warning for non-null
 * arguments, and appends another empty series with an optional colour of its own.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.util.ResourceBundle;

/**
 * Leeres Hilfselement, das mit leeren Datenreihen arbeitet.
 */
public class EGO_ValTypEmpty extends EGO_ValTypVPL
{

  /**
   * The egoVaBa fields must be set before addData(null, true), because that call reads nBezug and
   * egoVaVi.
   */
  public EGO_ValTypEmpty (ResourceBundle resMsg_asR,
                      EGO_Base egoBase_asR,
                      int nBezug_asV,
                      boolean bVaIsTime_asV,
                      String  strVaUnit_asR,
                      String  strVaForm_asR,
                      int     nAxisDirVa_asV,
                      boolean bPlIsTime_asV,
                      String  strPlUnit_asR,
                      String  strPlForm_asR,
                      int     nAxisDirPl_asV) throws EGO_Exception
  {
    resMsg           = resMsg_asR;
    egoBase          = egoBase_asR;
    egoVaBa.nBezug   = nBezug_asV;
    egoVaBa.strVunit = strVaUnit_asR;
    egoVaBa.strVform = strVaForm_asR;
    egoVaBa.strPunit = strPlUnit_asR;
    egoVaBa.strPform = strPlForm_asR;
    bPlIsTime        = bPlIsTime_asV;
    bVaIsTime        = bVaIsTime_asV;
    egoVaBa.nAxisDirForPlaces = nAxisDirPl_asV;
    egoVaBa.nAxisDirForValues = nAxisDirVa_asV;
    addData (null, true);

  }

  /**
   * Fuegt eine leere Datenreihe zum Element hinzu.
   * Gelieferte Werte und Plaetze werden ignoriert.
   * @param objValues_asR wird nicht verwendet, sollte null sein.
   * @param objPlaces_asR wird nicht verwendet, sollte null sein.
   */
  public int addData (Object objValues_asR, Object objPlaces_asR, Color colValues_asR) throws EGO_Exception
  {

    // These are only warnings on standard output; the empty series is added anyway.
    if (null != objValues_asR) System.out.println ("DEBUG-WARNING from EGO_ValTypEmpty: Method 'addData ()' called with 'objValues_asR' not null!");
    if (null != objPlaces_asR) System.out.println ("DEBUG-WARNING from EGO_ValTypEmpty: Method 'addData ()' called with 'objPlaces_asR' not null!");

    int nId = addData (colValues_asR, false);

    return nId;
  }

  /**
   * Fuegt eine leere Datenreihe samt Stuetzstellen zum Element hinzu.
   */
  private int addData (Color colValues_asR, boolean bIsMain) throws EGO_Exception
  {
    EGO_SrcTyp            objValues       = null;
    double []             dValues         = (double [])null;
    EGO_SrcTyp            objPlaces       = null;
    double []             dPlaces         = (double [])null;
    // An offset of 1 and a delta of 0 give the places {1, 1}, so getSrcDelta later returns 0 for
    // these series.
    double                dInitOffset     = 1;                      //Offset+Delta immer festsetzen
    double                dInitDelta      = 0;

    dPlaces = new double[2];
    dPlaces[0] = dInitOffset;
    dPlaces[1] = dInitOffset + dInitDelta;
    objPlaces = new EGO_SrcTypDouble (dPlaces);

    // Zero values: in the 256 mode this also means zero places are generated, since the place
    // count is taken from the value count.
    dValues = new double[0];
    objValues = new EGO_SrcTypDouble (dValues);

    // The main path replaces objData with a new EGO_SrcDataVPL, dropping any earlier series.
    if (bIsMain)
    {
      objData    = new EGO_SrcDataVPL (objValues, objPlaces, egoVaBa.egoVaVi, egoVaBa.nBezug);
      return EGO_SrcDataVPL.ID_MAIN;
    }
    int nId = objData.addData (objValues, objPlaces, egoVaBa.egoVaVi, egoVaBa.nBezug);
    // The colour goes onto the series' own visualisation object, so other series keep theirs.
    if (null != colValues_asR) // eigene Farbe fuer die Datenreihe
    {
      EGO_ValuesVisu egoVaVi  = objData.getSrcVisu (nId);
      egoVaVi.colValues       = colValues_asR;
    }
    return nId;
  }
}
