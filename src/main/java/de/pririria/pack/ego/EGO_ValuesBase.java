/*
 * Holds the serializable per-series chart settings: caption text and color, visibility and legend
 * flags, value and place ranges with their auto-scale flags, format, unit, name and remark strings
 * for both directions, coarse and fine grid counts, optional axis objects, and the axis ids and
 * directions. Every field is public and starts at a default, so callers read and write the fields
 * directly. copyFrom overwrites this object from another one, sharing immutable values but
 * building fresh EGO_AxisBase and EGO_ValuesVisu objects, and toString renders a subset for
 * diagnostics.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.io.Serializable;

// Diese Klasse kapselt die Basis-Propertys von EGO_Values-Objekten.
public class EGO_ValuesBase implements Serializable {
    // Diese Klasse deklariert einige der Basis-Attribute von EGO_Values.
    public String strCaption = "No Name";
    public Color  colCaption = EGO_Finals.DEFPROP_COLCAPTION;
    public int   nBezug = 1;
    /**
     * Boxed flags; each instance gets its own Boolean object, and toString prints them as true or
     * false.
     */
    public Boolean bVisible = new Boolean(true);
    public Boolean bCaption = new Boolean(false);
    /**
     * Created per instance, so a default object already has visualization settings; copyFrom
     * replaces it only when the source's object is non-null.
     */
    public EGO_ValuesVisu egoVaVi = new EGO_ValuesVisu();
    
    /**
     * Value and place ranges default to 0.0..1.0, with both auto-scale flags set.
     */
    public double	dMaxValue = 1.0;
    public double	dMinValue = 0.0;
    public boolean  bVautoSkal = true;
    public double	dMaxPlace = 1.0;
    public double	dMinPlace = 0.0;
    public boolean	bPautoSkal = true;
    public String strVform = "%f";
    public String strVunit = null;
    public String strVrem = null;
    public String strVname = null;
    public String strPform = "%f";
    public String strPunit = null;
    public String strPrem = null;
    public String strPname = null;
    
    /**
     * Fine and coarse grid counts default to 10 for both the value and the place direction.
     */
    public int		nVfeinSkalAnz = 10;
    public int		nVgrobSkalAnz = 10;
    public boolean  bVautoGrid = true;
    public boolean  bVgridOn = true;
    /**
     * Stays null until set; copyFrom copies it only from a non-null source, so copying from a
     * source without an axis object keeps this object's current value.
     */
    public EGO_AxisBase egoVaxba = null;
    
    public int		nPfeinSkalAnz = 10;
    public int		nPgrobSkalAnz = 10;
    public boolean  bPautoGrid = true;
    public boolean  bPgridOn = true;
    public EGO_AxisBase egoPaxba = null;
    
    public int nAxisForPlaces  = 0;
    public int nAxisDirForPlaces  = 0;
    public int nAxisForValues  = 0;
    public int nAxisDirForValues  = 0;
    public boolean  bNewAxisIfAuto = false;
    public boolean  bNewAxisIfName = false;
    
    // Standard-Konstruktor; die Attribute erhalten ihre Default-Werte.
    public EGO_ValuesBase() {
    }
    
    /**
     * Diese Methode kopiert saemtliche Parameter von "egoValBase_src".
     */
    public void copyFrom(EGO_ValuesBase egoValBase_src) {
        // The source must not be null, because its fields are read at once. Numbers and flags are
        // copied by value, while the strings, the Color and the Boolean flags become shared
        // references to immutable objects.
        this.nAxisForPlaces    = egoValBase_src.nAxisForPlaces;
        this.nAxisForValues    = egoValBase_src.nAxisForValues;
        this.nAxisDirForPlaces = egoValBase_src.nAxisDirForPlaces;
        this.nAxisDirForValues = egoValBase_src.nAxisDirForValues;
        this.strCaption        = egoValBase_src.strCaption;
        this.colCaption        = egoValBase_src.colCaption;
        this.bVisible          = egoValBase_src.bVisible;
        this.bCaption          = egoValBase_src.bCaption;
        this.bNewAxisIfAuto    = egoValBase_src.bNewAxisIfAuto;
        this.bNewAxisIfName    = egoValBase_src.bNewAxisIfName;
        this.dMinValue         = egoValBase_src.dMinValue;
        this.dMaxValue         = egoValBase_src.dMaxValue;
        this.dMinPlace         = egoValBase_src.dMinPlace;
        this.dMaxPlace         = egoValBase_src.dMaxPlace;
        this.strVform          = egoValBase_src.strVform;
        this.strPform          = egoValBase_src.strPform;
        this.strVunit          = egoValBase_src.strVunit;
        this.strPunit          = egoValBase_src.strPunit;
        this.strVname          = egoValBase_src.strVname;
        this.strPname          = egoValBase_src.strPname;
        this.strVrem           = egoValBase_src.strVrem;
        this.strPrem           = egoValBase_src.strPrem;
        this.nVfeinSkalAnz     = egoValBase_src.nVfeinSkalAnz;
        this.nVgrobSkalAnz     = egoValBase_src.nVgrobSkalAnz;
        this.bVautoGrid        = egoValBase_src.bVautoGrid;
        this.bVautoSkal        = egoValBase_src.bVautoSkal;
        this.bVgridOn          = egoValBase_src.bVgridOn;
        this.nPfeinSkalAnz     = egoValBase_src.nPfeinSkalAnz;
        this.nPgrobSkalAnz     = egoValBase_src.nPgrobSkalAnz;
        this.bPautoGrid        = egoValBase_src.bPautoGrid;
        this.bPautoSkal        = egoValBase_src.bPautoSkal;
        this.bPgridOn          = egoValBase_src.bPgridOn;
        
        // Axis objects are deep-copied: a new EGO_AxisBase is filled through its own copyFrom, so
        // later edits to the source's axis do not reach this copy.
        if (egoValBase_src.egoPaxba!=null) {
            this.egoPaxba = new EGO_AxisBase();
            this.egoPaxba.copyFrom(egoValBase_src.egoPaxba);
        }
        if (egoValBase_src.egoVaxba!=null) {
            this.egoVaxba = new EGO_AxisBase();
            this.egoVaxba.copyFrom(egoValBase_src.egoVaxba);
        }
        
        // The visualization object is copied the same way, but EGO_ValuesVisu.copyFrom itself
        // shares the line-type float array with the source.
        if (egoValBase_src.egoVaVi!=null) {
            this.egoVaVi = new EGO_ValuesVisu();
            this.egoVaVi.copyFrom(egoValBase_src.egoVaVi);
        }
    } // Ende der Methode copyFrom
    
    /**
     * Shows only the axis ids and directions, the visibility and legend flags, the caption color,
     * the ranges and the two format strings; names, units, remarks, grid counts and the nested
     * objects are left out.
     */
    public String toString() {
        String  strMessage = new String
            ("  EGO_ValuesBase-Properties (" + strCaption + "):"
            + "\n............................................................"
            + "\n           Achse f\u00fcr St\u00fctzstellen: " + this.nAxisForPlaces
            + "\n             Achse f\u00fcr Datenwerte: " + this.nAxisForValues
            + "\n Achsen-Richtung f\u00fcr St\u00fctzstellen: " + this.nAxisDirForPlaces
            + "\n   Achsen-Richtung f\u00fcr Datenwerte: " + this.nAxisDirForValues
            + "\n                         Sichtbar: " + this.bVisible
            + "\n                 Teil der Legende: " + this.bCaption
            + "\n                    Legendenfarbe: " + this.colCaption
            + "\n                     Minimum-Wert: " + this.dMinValue
            + "\n                     Maximum-Wert: " + this.dMaxValue
            + "\n                      Minimum-Ort: " + this.dMinPlace
            + "\n                      Maximum-Ort: " + this.dMaxPlace
            + "\n               Formatstring-Werte: " + this.strVform
            + "\n                Formatstring-Orte: " + this.strPform);
        return strMessage;
    }

} // Ende der Klasse EGO_ValuesBase
