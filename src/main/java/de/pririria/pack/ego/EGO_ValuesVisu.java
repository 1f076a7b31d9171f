package de.pririria.pack.ego;

import java.awt.Color;
import java.io.Serializable;
import java.util.Arrays;

// Diese Klasse kapselt die Visualisierungs-Parameter von EGO_Values-Objekten.
public class EGO_ValuesVisu implements Serializable {
    // Diese Klasse deklariert einige der zur Visualisierung noetigen Attribute von EGO_Values.
    public Color		colValues = EGO_Finals.DEFPROP_VALCOLOR;
    /**
     * The dash array is taken from EGO_Finals by reference, so every instance starts out sharing
     * one array.
     */
    public float[]  	fTypLine = EGO_Finals.LINETYP_STRICH;
    public Integer 		nWidthLine = new Integer(0);
    public EGO_DotTyp	typMark = EGO_Finals.DEFPROP_MARKTYP;
    public EGO_Graph    typGraph = EGO_Finals.DEFPROP_WERTTYP;

    /**
     * Diese Methode kopiert saemtliche Visualisierungs-Parameter von "egoValVisu_src".
     */
    public void copyFrom(EGO_ValuesVisu egoValVisu_src) {
        // Shallow copy: the dash array and the other objects are shared with the source, not
        // duplicated.
        this.colValues  = egoValVisu_src.colValues;
        this.fTypLine   = egoValVisu_src.fTypLine;
        this.nWidthLine = egoValVisu_src.nWidthLine;
        this.typMark    = egoValVisu_src.typMark;
        this.typGraph   = egoValVisu_src.typGraph;
    } // Ende der Methode copyFrom
    
    public String toString() {
            String  strMessage = new String
                ("  EGO_ValuesVisu-Properties:"
                + "\n............................................................"
                + "\n                            Farbe: " + this.colValues
                + "\n                        Linientyp: " + Arrays.toString(this.fTypLine)
                + "\n                      Liniendicke: " + this.nWidthLine
                + "\n                   Markierungstyp: " + this.typMark
                + "\n                   Graph-Grundtyp: " + this.typGraph
                );
            return strMessage;
    }
} // Ende der Klasse EGO_ValuesVisu
