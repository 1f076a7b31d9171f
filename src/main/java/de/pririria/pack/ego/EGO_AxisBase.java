/*
 * Holds the settings of one diagram axis together with transient layout values: range, begin, end
 * and step of the scale marks and grid per coordinate, and text anchor points. The constructor
 * fills direction-specific defaults for X, Y or Z, copyFrom takes over the settings and a few
 * layout values from another axis, and toString prints both groups for debugging. Only
 * non-transient fields are serialized, so after an axis is read back its layout values start from
 * zero.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.io.Serializable;

public class EGO_AxisBase implements Serializable {

//----------------------------------------------------------
//-- Variablen
//----------------------------------------------------------

/*------ persistente Daten ------*/

  // Achsen-Properties
  public String strName;
  public String strRem;
  /**
   * Axis direction as given to the constructor, which compares it with the EGO_Finals AXISDIR
   * constants; toString prints it as DIR.
   */
  public int nDirProp;
  public int nID;
  public int nNameDir;
  public Color colAxis;

  public boolean bArow;

  public int nFeinSkalAnz;
  public int nGrobSkalAnz;
  public boolean bAuto;
  public boolean bAutoUnit;
  public int nSkalSizeMant;

  // bLog: 0(false)=lineare Teilung, oder 1(true)=logarithmische Teilung
  public boolean bLog;

  // bTxtStd: false=keine Text, oder true=alle Gitterzahlen
  public boolean bTxtStd;
  public boolean bTxtZus;
  public Color colText;
  public int nSkalDir;

  public int nSkalTyp;
  public String strSkalFrm;
  public boolean bSkalIsTime;

  public boolean bModulo;
  public double dModulo;

  // bGrid: 0(false)=keine Gitterlinien, oder1(true)=Gitterlinien
  public boolean bGrid;
  public Color colSkal;
  public Color colGrid;
  /**
   * The constructor assigns the per-direction default array from EGO_Finals by reference and
   * copyFrom copies the reference, so several axes and the default can hold one and the same float
   * array; replacing the array affects one axis, while writing into its elements affects every
   * holder.
   */
  public float[] fGridTyp;

  public int nUnitTxtDir;
  public boolean bUnit;
  public int nUnitTxtTyp;
  public String strUnit;
  public boolean bUnitAuto;

  /**
   * Although public, these space and offset values are transient and come back as 0 after
   * deserialization; copyFrom takes over the four space values but not the offsets.
   */
  public transient int nSpaceX_Left;
  public transient int nOfsX_Left;
  public transient int nSpaceX_Right;
  public transient int nOfsX_Right;

  public transient int nSpaceY_Bottom;
  public transient int nOfsY_Bottom;
  public transient int nSpaceY_Top;
  public transient int nOfsY_Top;

/*------ nicht-persistente Daten ------*/

  protected transient EGO_Dot3d dotBeg;
  /**
   * The infinities mark a range not yet set; a new axis prints them as Infinity and -Infinity in
   * toString. Field initializers do not run when a Serializable object is read back, so a
   * deserialized axis holds 0.0 for both dBeg and dEnd.
   */
  protected transient double dBeg = Double.POSITIVE_INFINITY;  // "ungültiger" Begin-Wert!
  protected transient EGO_Dot3d dotEnd;
  protected transient double dEnd = Double.NEGATIVE_INFINITY;  // "ungültiger" End-Wert!

  protected transient EGO_Dot3d dotPfBeg;//dotPfBeg und dotPfEnd
  protected transient EGO_Dot3d dotPfEnd;//spannen das Pfeilviereck auf

  /**
   * Step values per coordinate for the Grob marks; the Fein steps and the begin and end values of
   * Grob marks, grid and Fein marks follow, all transient and printed by toString but not copied
   * by copyFrom.
   */
  protected transient int nGrobSkalDeltaX;
  protected transient int nGrobSkalDeltaY;
  protected transient int nGrobSkalDeltaZ;

  protected transient int nFeinSkalDeltaX;
  protected transient int nFeinSkalDeltaY;
  protected transient int nFeinSkalDeltaZ;

  protected transient int nGrobSkalBegX;
  protected transient int nGrobSkalBegY;
  protected transient int nGrobSkalBegZ;
  protected transient int nGrobSkalEndX;
  protected transient int nGrobSkalEndY;
  protected transient int nGrobSkalEndZ;

  protected transient int nGridBegX;
  protected transient int nGridBegY;
  protected transient int nGridBegZ;
  protected transient int nGridEndX;
  protected transient int nGridEndY;
  protected transient int nGridEndZ;

  protected transient int nFeinSkalBegX;
  protected transient int nFeinSkalBegY;
  protected transient int nFeinSkalBegZ;
  protected transient int nFeinSkalEndX;
  protected transient int nFeinSkalEndY;
  protected transient int nFeinSkalEndZ;

  protected transient int nXkreuz;
  protected transient int nYkreuz;
  protected transient int nZkreuz;

  /**
   * Scale label text, its anchor and type, plus the anchors of unit, name and remark text; all
   * transient, neither copied by copyFrom nor printed by toString.
   */
  protected transient String strSkalTxt;
  protected transient EGO_Dot3d dotSkalTxt;
  protected transient int nSkalTxtTyp;

  protected transient EGO_Dot3d dotUnitTxt;

  protected transient EGO_Dot3d dotNameTxt;

  protected transient EGO_Dot3d dotRemTxt;

//----------------------------------------------------------
//-- Konstrukoren
//----------------------------------------------------------

  public EGO_AxisBase() {
  }


  // nDir_asVal: 1 = X-Achse, 2 = Y-Achse, 3 = Z-Achse
  public EGO_AxisBase(int nDir_asVal) {

    // Only the three AXISDIR constants select defaults; any other value stores the direction and
    // leaves every other field at its Java default or initializer, that is null name, colors and
    // format, false flags and zero counts.
    nDirProp = nDir_asVal;

    // The branches differ in grid pattern, name, colors, unit text type, scale type and format,
    // and Grob mark count: X gets the time format %h:%m with bSkalIsTime true and 10 marks, Y the
    // numeric format %f with 5, Z %f with 10.
    switch ( nDirProp ) {
      case EGO_Finals.AXISDIR_X:
        bGrid = true;
        fGridTyp = EGO_Finals.DEFPROP_TYPGRID_X;
        strName = "Basis-X-Achse";
        nNameDir = EGO_Finals.SKALDIR_NORMAL;
        bLog = false;
        bArow = true;
        bUnit = true;
        nUnitTxtDir = EGO_Finals.SKALDIR_NORMAL;
        nUnitTxtTyp = EGO_Finals.SKALTYP_REOB;
        bAuto = true;
        bAutoUnit = true;
        nSkalSizeMant = 3;
        nSkalDir  = EGO_Finals.SKALDIR_NORMAL;
        nSkalTyp  = EGO_Finals.SKALTYP_MIOB;
        strSkalFrm = "%h:%m";
        bSkalIsTime = true;
        nGrobSkalAnz = 10;
        nFeinSkalAnz = 10;
        bModulo = false;
        // dModulo is set to 24.0 in every branch while bModulo stays false.
        dModulo = 24.0;
        bTxtStd = true;
        bTxtZus = false;
        colAxis = EGO_Finals.DEFPROP_COLAXIS_X;
        colSkal = EGO_Finals.DEFPROP_COLSKAL_X;
        colGrid = EGO_Finals.DEFPROP_COLGRID_X;
        colText = EGO_Finals.DEFPROP_COLTEXT_X;
        break;

      case EGO_Finals.AXISDIR_Y:
        bGrid = true;
        fGridTyp = EGO_Finals.DEFPROP_TYPGRID_Y;
        strName = "Basis-Y-Achse";
        nNameDir = EGO_Finals.SKALDIR_NORMAL;
        bLog = false;
        bArow = true;
        bUnit = true;
        nUnitTxtDir = EGO_Finals.SKALDIR_NORMAL;
        nUnitTxtTyp = EGO_Finals.SKALTYP_MIUN;
        bAuto = true;
        bAutoUnit = true;
        nSkalSizeMant = 3;
        nSkalDir  = EGO_Finals.SKALDIR_NORMAL;
        nSkalTyp  = EGO_Finals.SKALTYP_REMI;
        strSkalFrm = "%f";
        bSkalIsTime = false;
        nGrobSkalAnz = 5;
        nFeinSkalAnz = 10;
        bModulo = false;
        dModulo = 24.0;
        bTxtStd = true;
        bTxtZus = false;
        colAxis = EGO_Finals.DEFPROP_COLAXIS_Y;
        colSkal = EGO_Finals.DEFPROP_COLSKAL_Y;
        colGrid = EGO_Finals.DEFPROP_COLGRID_Y;
        colText = EGO_Finals.DEFPROP_COLTEXT_Y;
        break;

      case EGO_Finals.AXISDIR_Z:
        bGrid = true;
        fGridTyp = EGO_Finals.DEFPROP_TYPGRID_Z;
        strName = "Basis-Z-Achse";
        nNameDir = EGO_Finals.SKALDIR_NORMAL;
        bLog = false;
        bArow = true;
        bUnit = true;
        nUnitTxtDir = EGO_Finals.SKALDIR_NORMAL;
        nUnitTxtTyp = EGO_Finals.SKALTYP_MIOB;
        bAuto = true;
        bAutoUnit = true;
        nSkalSizeMant = 3;
        nSkalDir  = EGO_Finals.SKALDIR_NORMAL;
        nSkalTyp  = EGO_Finals.SKALTYP_REUN;
        strSkalFrm = "%f";
        bSkalIsTime = false;
        nGrobSkalAnz = 10;
        nFeinSkalAnz = 10;
        bModulo = false;
        dModulo = 24.0;
        bTxtStd = true;
        bTxtZus = false;
        colAxis = EGO_Finals.DEFPROP_COLAXIS_Z;
        colSkal = EGO_Finals.DEFPROP_COLSKAL_Z;
        colGrid = EGO_Finals.DEFPROP_COLGRID_Z;
        colText = EGO_Finals.DEFPROP_COLTEXT_Z;
        break;
    }
  }


//----------------------------------------------------------
//-- public-Methoden
//----------------------------------------------------------

  public void copyFrom(EGO_AxisBase egoAxisBase_src) {
    // Copies field by field, so strings, colors and the fGridTyp array end up shared with the
    // source, and a null source throws NullPointerException here. Besides every persistent setting
    // it takes over the transient range and space values, but leaves this axis's offsets, Dot3d
    // anchors and computed mark positions as they were.
    strName = egoAxisBase_src.strName;
    strRem = egoAxisBase_src.strRem;
    nDirProp = egoAxisBase_src.nDirProp;
    nID = egoAxisBase_src.nID;
    nNameDir = egoAxisBase_src.nNameDir;
    colText = egoAxisBase_src.colText;
    colAxis = egoAxisBase_src.colAxis;

    nFeinSkalAnz  = egoAxisBase_src.nFeinSkalAnz;
    nGrobSkalAnz  = egoAxisBase_src.nGrobSkalAnz;
    bAuto     = egoAxisBase_src.bAuto;
    bAutoUnit = egoAxisBase_src.bAutoUnit;
    nSkalSizeMant = egoAxisBase_src.nSkalSizeMant ;
    // A source whose range was never set passes its infinities on to this axis.
    dBeg = egoAxisBase_src.dBeg;
    dEnd = egoAxisBase_src.dEnd;

    bModulo = egoAxisBase_src.bModulo;
    dModulo = egoAxisBase_src.dModulo;

    bLog      = egoAxisBase_src.bLog;
    bArow     = egoAxisBase_src.bArow;
    bSkalIsTime = egoAxisBase_src.bSkalIsTime;

    bTxtStd   = egoAxisBase_src.bTxtStd;
    bTxtZus   = egoAxisBase_src.bTxtZus;
    nSkalDir  = egoAxisBase_src.nSkalDir;
    nSkalTyp  = egoAxisBase_src.nSkalTyp;

    strSkalFrm  = egoAxisBase_src.strSkalFrm;

    colSkal   = egoAxisBase_src.colSkal;

    bGrid     = egoAxisBase_src.bGrid;
    colGrid   = egoAxisBase_src.colGrid;

    fGridTyp = egoAxisBase_src.fGridTyp;

    nUnitTxtDir  = egoAxisBase_src.nUnitTxtDir;
    nUnitTxtTyp  = egoAxisBase_src.nUnitTxtTyp;
    bUnit        = egoAxisBase_src.bUnit;
    strUnit      = egoAxisBase_src.strUnit;
    bUnitAuto    = egoAxisBase_src.bUnitAuto;

    nSpaceY_Bottom = egoAxisBase_src.nSpaceY_Bottom;
    nSpaceY_Top   = egoAxisBase_src.nSpaceY_Top;
    nSpaceX_Left    = egoAxisBase_src.nSpaceX_Left;
    nSpaceX_Right  = egoAxisBase_src.nSpaceX_Right;

  }

  /**
   * Builds a multi-line German debug listing of settings and current layout values; doubles print
   * in Java notation, so an unset range shows as Infinity and -Infinity, and values never computed
   * show as 0.
   */
  public String toString() {
    String strMessage =
      "  EGO_AxisBase-Properties (DIR == " + nDirProp + ", ID == " + nID + "):" +
      "\n..........................................................................." +
      "\n                Name: " + this.strName +
      "\n             Einheit: " + this.strUnit +
      "\n               Farbe: " + this.colAxis +
      "\n     Skal.-Automatik: " + this.bAuto +
      "\n Einheiten-Automatik: " + this.bAutoUnit + ", Vorkommastellen: " + this.nSkalSizeMant +
      "\n     Skal.-Startwert: " + this.dBeg +
      "\n     Skal.-Ende-Wert: " + this.dEnd +
      "\n      Skal. als Zeit: " + this.bSkalIsTime +
      "\n          Text-Farbe: " + this.colText +
      "\n   Orientierung-Text: " + this.nNameDir +
      "\n   Anzahl-Grobraster: " + this.nGrobSkalAnz +
      "\n   Anzahl-Feinraster: " + this.nFeinSkalAnz +
      "\n                Grid: " + this.bGrid +
      "\n Achsenkreuz (X,Y,Z): " + this.nXkreuz + ", " + this.nYkreuz + ", " + this.nZkreuz +
      "\n Ursprung-Offset L,B: " + this.nOfsX_Left + ", " + this.nOfsY_Bottom +
      "\n Ursprung-Offset R,T: " + this.nOfsX_Right + ", " + this.nOfsY_Top +
      "\n Beg. Grid   (X,Y,Z): " + this.nGridBegX + ", " + this.nGridBegY + ", " + this.nGridBegZ +
      "\n Ende Grid   (X,Y,Z): " + this.nGridEndX + ", " + this.nGridEndY + ", " + this.nGridEndZ +
      "\n Beg. Grobr. (X,Y,Z): " + this.nGrobSkalBegX + ", " + this.nGrobSkalBegY + ", " + this.nGrobSkalBegZ +
      "\n Deltagrobr. (X,Y,Z): " + this.nGrobSkalDeltaX + ", " + this.nGrobSkalDeltaY + ", " + this.nGrobSkalDeltaZ +
      "\n Ende Grobr. (X,Y,Z): " + this.nGrobSkalEndX + ", " + this.nGrobSkalEndY + ", " + this.nGrobSkalEndZ +
      "\n Beg. Feinr. (X,Y,Z): " + this.nFeinSkalBegX + ", " + this.nFeinSkalBegY + ", " + this.nFeinSkalBegZ +
      "\n Deltafeinr. (X,Y,Z): " + this.nFeinSkalDeltaX + ", " + this.nFeinSkalDeltaY + ", " + this.nFeinSkalDeltaZ +
      "\n Ende Feinr. (X,Y,Z): " + this.nFeinSkalEndX + ", " + this.nFeinSkalEndY + ", " + this.nFeinSkalEndZ +
      "\n        Log.-Teilung: " + this.bLog +
      "\n Pfeil am Achsenende: " + this.bArow;
    return strMessage;
  }

//----------------------------------------------------------
//-- Ende von EGO_AxisBase (BASIS-AchsenKlasse)
//----------------------------------------------------------
}
