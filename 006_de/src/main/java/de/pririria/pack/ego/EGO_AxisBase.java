/*
 * Holds the display settings of one chart axis (direction, name, colours, tick counts, scale
 * format, grid, unit text) together with transient layout values: begin/end points, grid and tick
 * coordinates, text positions. The direction constructor fills in direction-specific defaults for
 * 1, 2 or 3, taking colours and grid dash patterns from EGO_Finals. copyFrom transfers the
 * settings and the axis value range from another axis but leaves the computed layout fields alone.
 * toString dumps settings and layout values for inspection. Only non-transient fields survive
 * serialization; everything marked transient comes back at its Java default.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.io.Serializable;

/*	EGO_AxisBase.java
	Basisklasse, in der die gemeinsamen Properties der Achsen-Objekte zusammengefasst sind.
	Der Konstruktor mit Richtungsangabe initialisiert fast identische Objekte, jeweils auf
	die X-, Y- bzw. Z-Achse abgestimmt.
*/

public class EGO_AxisBase implements Serializable {
	
	/* 1. Propertywerte */
	
		/* 1.1 Contiguous-Properties */
	public int 			nDirProp;		/* Richtung der Achse (1 = X, 2 = Y, 3 = Z) */
	/**
	 * Not set by either constructor, so it stays 0 until assigned; copyFrom copies it and toString
	 * prints it in the header line.
	 */
	public int			nID;			/* zur eindeutigen Identifikation */
	public String		strName;
	public int			nNameDir; 			
	public Color 		colAxis; 		/* Farbe der Achse */
	public boolean 		bArow;
	public int 			nFeinSkalAnz; 	/* Feinteilung */
	public int 			nGrobSkalAnz; 	/* Grobteilung */
	public boolean 		bAuto;			/* Auto-Scaling der Skala bzgl. Div. */
	public boolean 		bAutoUnit; 		/* Automatik der Einheit bzgl. Div. */
	public int 			nSkalSizeMant; 	/* Anzahl der Vorkommastellen */
	public boolean 		bLog; 			/* logarithmische Skala */
	public boolean 		bTxtStd;
	public boolean 		bTxtZus;
	public Color 		colText;
	public int 			nSkalDir;
	public Color 		colSkal; 		/* Farbe der Skalierung */
	public int 			nSkalTyp;
	public String 		strSkalFrm; 	/* Format der Skalentexte */
	public boolean 		bSkalIsTime; 	/* Skala als Zeit */
	public boolean		bModulo;
	public double			dModulo;
	public boolean 		bGrid;
	public Color 		colGrid;
	/**
	 * copyFrom shares this array rather than cloning it, so changing an element on one axis
	 * changes it on every axis copied from it, including the EGO_Finals default array itself.
	 */
	public float [] 	fGridTyp;
	public int 			nUnitTxtDir;
	public boolean 		bUnit;
	public int 			nUnitTxtTyp;
	public String 		strUnit;
	public boolean 		bUnitAuto;
	public String		strRem;					/* Kommentarzeile */
		
		
		// 1.2 Abstaende und Ursprungs-Offsets
	public transient int nSpaceX_Left;				
	/**
	 * Transient, so lost on serialization; unlike the four space values, copyFrom does not copy
	 * the offsets, and toString prints them as L,B and R,T pairs.
	 */
	public transient int nOfsX_Left; 		/* Ursprung vs. 0, die Einrückung entlang der X-Achse */
	public transient int nSpaceX_Right;
	public transient int nOfsX_Right; 		/* Ursprung vs. 0, die Einrückung entlang der X-Achse */ 
	public transient int nSpaceY_Bottom;
	public transient int nOfsY_Bottom;
	public transient int nSpaceY_Top;
	public transient int nOfsY_Top;
	
		// 1.3.1 Achsenpunkte, keine Properties
	protected transient EGO_Dot3d dotBeg;	/* Startpunkt der Achse */
	/**
	 * Begin starts at positive and end at negative infinity, an empty range until assigned. Field
	 * initializers do not run when a Serializable object is deserialized, so a restored axis has
	 * 0.0 for both instead. Not-yet-set values print as Infinity and -Infinity in toString.
	 */
	protected transient double dBeg = java.lang.Double.POSITIVE_INFINITY;		/* rel. Anfangswert der Achse i.d.Wld. */
	protected transient EGO_Dot3d dotEnd;
	protected transient double dEnd = java.lang.Double.NEGATIVE_INFINITY;		/* rel. Endwert der Achse i.d.Wld. */
	
	protected transient EGO_Dot3d dotPfBeg;
	protected transient EGO_Dot3d dotPfEnd;

		// 1.3.2 Hilfsvariablen fuer die Rasterberechnung
	protected transient int nGrobSkalDeltaX; 			/* Differenzgrobteilung */
	protected transient int nGrobSkalDeltaY; 			/* Differenzgrobteilung */
	protected transient int nGrobSkalDeltaZ; 			/* Differenzgrobteilung */
	protected transient int nFeinSkalDeltaX; 			/* Differenzfeinteilung */
	protected transient int nFeinSkalDeltaY; 			/* Differenzfeinteilung */
	protected transient int nFeinSkalDeltaZ;	 		/* Differenzfeinteilung */
	
	protected transient int nGrobSkalBegX; 			/* x-Koord, 1. Grobteilung */
	protected transient int nGrobSkalBegY; 			/* y-Koord, 1. Grobteilung */
	protected transient int nGrobSkalBegZ; 			/* z-Koord, 1. Grobteilung */

	protected transient int nGrobSkalEndX; 			/* x-Koord, letzte Grobteilung */
	protected transient int nGrobSkalEndY; 			/* y-Koord, letzte Grobteilung */
	protected transient int nGrobSkalEndZ; 			/* z-Koord, letzte Grobteilung */

	protected transient int nGridBegX; 				/* x-Koord, erste Rasterlinie */
	protected transient int nGridBegY; 				/* y-Koord, erste Rasterlinie */
	protected transient int nGridBegZ; 				/* z-Koord, erste Rasterlinie */

	protected transient int nGridEndX; 				/* x-Koord, letzte Rasterlinie */
	protected transient int nGridEndY; 				/* y-Koord, letzte Rasterlinie */
	protected transient int nGridEndZ; 				/* z-Koord, letzte Rasterlinie */
	
	protected transient int nFeinSkalBegX; 			/* x-Koord, erste Feinteilung */
	protected transient int nFeinSkalBegY; 			/* y-Koord, erste Feinteilung */
	protected transient int nFeinSkalBegZ; 			/* z-Koord, erste Feinteilung */

	protected transient int nFeinSkalEndX; 			/* x-Koord, letzte Feinteilung */
	protected transient int nFeinSkalEndY; 			/* y-Koord, letzte Feinteilung */
	protected transient int nFeinSkalEndZ; 			/* z-Koord, letzte Feinteilung */

	/**
	 * Printed by toString as the axis crossing point but neither assigned nor copied here.
	 */
	protected transient int nXkreuz;				/* Kreuzungspunkt der Achsen */
	protected transient int nYkreuz;
	protected transient int nZkreuz;

	/* 1.3.3 Texte */
	protected transient String strSkalTxt; 
	/**
	 * Text positions and the scale text type are neither set, copied nor printed in this class.
	 */
	protected transient EGO_Dot3d dotSkalTxt;
	protected transient int	  nSkalTxtTyp;
	
	protected transient EGO_Dot3d dotUnitTxt;
	protected transient EGO_Dot3d dotNameTxt;
	protected transient EGO_Dot3d dotRemTxt;
	
/*--------------------------------------------------------------------------------------------------
	DEFAULT-Konstruktor
	ohne Vorbelegung der Properties
--------------------------------------------------------------------------------------------------*/
public EGO_AxisBase(){
};

/*--------------------------------------------------------------------------------------------------
	Konstruktor mit Richtung
	setzt die Default-Werte fuer die X-, Y- bzw. Z-Achse; andere Richtungen bleiben unbelegt
--------------------------------------------------------------------------------------------------*/
public EGO_AxisBase(int nDir_asVal){
	// Stored before the switch, so a direction outside 1..3 still records its value but falls
	// through every case and otherwise ends up like the default constructor.
	nDirProp = nDir_asVal;
	
	// The three cases set the same fields and differ only in name, unit text type, scale type,
	// format, time flag, coarse tick count and the EGO_Finals colour and grid constants. strUnit,
	// bUnitAuto, strRem and nID are set by no case and stay null, false or 0.
	switch (this.nDirProp){
	
		case 1 :
			this.bGrid = true;
			this.fGridTyp = EGO_Finals.DEFPROP_TYPGRID_X;
			this.strName = "Basis-X-Achse";

			this.nNameDir = 0; 
			this.bLog = false;
			this.bArow = true;
			
			this.bUnit = true;
			this.nUnitTxtDir = 0;	
			this.nUnitTxtTyp = 5;
			this.bAuto = true;
			this.bAutoUnit = true;
			
			this.nSkalSizeMant = 3; 
			this.nSkalDir = 0;	
			this.nSkalTyp = 3;		
			// X is the only direction whose scale is marked as time; its format string differs
			// from the "%f" used by Y and Z.
			this.strSkalFrm = "%h:%m";
			this.bSkalIsTime = true;
			this.nGrobSkalAnz = 10;
			this.nFeinSkalAnz = 10;
			this.bModulo = false;
			// dModulo is preset to 24 in every case, but bModulo is false, so the modulo value is
			// configured yet switched off by default.
			this.dModulo = 24;

			this.bTxtStd = true;
			this.bTxtZus = false;
			
			this.colAxis = EGO_Finals.DEFPROP_COLAXIS_X;	
			this.colSkal = EGO_Finals.DEFPROP_COLSKAL_X;	
			this.colGrid = EGO_Finals.DEFPROP_COLGRID_X;	
			this.colText = EGO_Finals.DEFPROP_COLTEXT_X;	
			break;

		case 2 :
			this.bGrid = true;
			this.fGridTyp = EGO_Finals.DEFPROP_TYPGRID_Y;
			this.strName = "Basis-Y-Achse";

			this.nNameDir = 0; 
			this.bLog = false;
			this.bArow = true;
			
			this.bUnit = true;
			this.nUnitTxtDir = 0;	
			this.nUnitTxtTyp = 4;
			this.bAuto = true;
			this.bAutoUnit = true;
				
			this.nSkalSizeMant = 3; 
			this.nSkalDir = 0;	
			this.nSkalTyp = 6;		
			this.strSkalFrm = "%f";
			this.bSkalIsTime = false;
			// Y is the only direction with 5 coarse divisions; X and Z use 10, and all three use
			// 10 fine divisions.
			this.nGrobSkalAnz = 5;
			this.nFeinSkalAnz = 10;
			this.bModulo = false;
			this.dModulo = 24;
			
			this.bTxtStd = true;
			this.bTxtZus = false;

			this.colAxis = EGO_Finals.DEFPROP_COLAXIS_Y;	
			this.colSkal = EGO_Finals.DEFPROP_COLSKAL_Y;	
			this.colGrid = EGO_Finals.DEFPROP_COLGRID_Y;	
			this.colText = EGO_Finals.DEFPROP_COLTEXT_Y;
			break;
			
		case 3 :
			this.bGrid = true;
			this.fGridTyp = EGO_Finals.DEFPROP_TYPGRID_Z;
			this.strName = "Basis-Z-Achse";

			this.nNameDir = 0; 
			this.bLog = false;
			this.bArow = true;
			
			this.bUnit = true;
			this.nUnitTxtDir = 0;	
			this.nUnitTxtTyp = 3;
			this.bAuto = true;
			this.bAutoUnit = true;
				
			this.nSkalSizeMant = 3; 
			this.nSkalDir = 0;	
			this.nSkalTyp = 7;		
			this.strSkalFrm = "%f";
			this.bSkalIsTime = false;
			this.nGrobSkalAnz = 10;
			this.nFeinSkalAnz = 10;
			this.bModulo = false;
			this.dModulo = 24;
	
			this.bTxtStd = true;
			this.bTxtZus = false;

			this.colAxis = EGO_Finals.DEFPROP_COLAXIS_Z;	
			this.colSkal = EGO_Finals.DEFPROP_COLSKAL_Z;	
			this.colGrid = EGO_Finals.DEFPROP_COLGRID_Z;	
			this.colText = EGO_Finals.DEFPROP_COLTEXT_Z;
			break;
	}
};

/*--------------------------------------------------------------------------------------------------
	copyFrom()
	bestimmte Properties, die nich von den orts- und groess.abh. Berechnungen betroffen sind.
--------------------------------------------------------------------------------------------------*/
public void copyFrom(EGO_AxisBase egoAxisBase_src){

	this.strName = egoAxisBase_src.strName;
	this.strRem = egoAxisBase_src.strRem;
	// Direction and ID are copied too, so the target becomes the same kind of axis as the source
	// regardless of the constructor it was built with.
	this.nDirProp = egoAxisBase_src.nDirProp;
	this.nID = egoAxisBase_src.nID;	
	
	this.nNameDir = egoAxisBase_src.nNameDir;	
	this.colText = egoAxisBase_src.colText;	
	this.colAxis = egoAxisBase_src.colAxis;	
	this.nFeinSkalAnz = egoAxisBase_src.nFeinSkalAnz; 	
	this.nGrobSkalAnz = egoAxisBase_src.nGrobSkalAnz; 	
	this.bAuto = egoAxisBase_src.bAuto;	
	this.bAutoUnit = egoAxisBase_src.bAutoUnit;
	this.nSkalSizeMant = egoAxisBase_src.nSkalSizeMant; 
	// The value range is copied although it is transient, so an unset source (infinities) or a
	// deserialized source (0.0, 0.0) passes that state on.
	this.dBeg = egoAxisBase_src.dBeg;
	this.dEnd = egoAxisBase_src.dEnd;
	this.bModulo = egoAxisBase_src.bModulo;
	this.dModulo = egoAxisBase_src.dModulo;
	this.bLog = egoAxisBase_src.bLog;
	this.bArow = egoAxisBase_src.bArow;
	this.bSkalIsTime = egoAxisBase_src.bSkalIsTime;
	this.bTxtStd = egoAxisBase_src.bTxtStd;
	this.bTxtZus = egoAxisBase_src.bTxtZus;
	
	this.nSkalDir = egoAxisBase_src.nSkalDir;	
	this.nSkalTyp = egoAxisBase_src.nSkalTyp;	
	this.strSkalFrm = egoAxisBase_src.strSkalFrm;
	this.colSkal = egoAxisBase_src.colSkal;	

	this.bGrid = egoAxisBase_src.bGrid;	
	this.colGrid = egoAxisBase_src.colGrid;	
	this.fGridTyp = egoAxisBase_src.fGridTyp;					// Direkte Referenz auf das Array!

	this.nUnitTxtDir = egoAxisBase_src.nUnitTxtDir;	
	this.nUnitTxtTyp = egoAxisBase_src.nUnitTxtTyp;	
	this.bUnit = egoAxisBase_src.bUnit;
	this.strUnit = egoAxisBase_src.strUnit;	
	this.bUnitAuto = egoAxisBase_src.bUnitAuto;
	
	// The spaces are copied but the matching nOfs offsets are not, so the target keeps its
	// previous offsets until they are recomputed.
	this.nSpaceY_Bottom = egoAxisBase_src.nSpaceY_Bottom;
	this.nSpaceY_Top = egoAxisBase_src.nSpaceY_Top;
	this.nSpaceX_Left = egoAxisBase_src.nSpaceX_Left;
	this.nSpaceX_Right = egoAxisBase_src.nSpaceX_Right;
};

/*--------------------------------------------------------------------------------------------------
	toString()
--------------------------------------------------------------------------------------------------*/
public String toString(){
	// Builds one multi-line report with StringBuffer; null name or unit appears as the text null,
	// and colours use Color's own toString. Example: a fresh X axis shows DIR == 1, ID == 0,
	// Einheit: null, Skal.-Startwert: Infinity.
	String strMessage = new StringBuffer(""). 
		append("  EGO_AxisBase-Properties (DIR == ").append(this.nDirProp).append(", ID == ").append(this.nID).append("):").
		append("\n...........................................................................").
		append("\n                Name: ").append(this.strName). 
		append("\n             Einheit: ").append(this.strUnit).
		append("\n               Farbe: ").append(this.colAxis). 
		append("\n     Skal.-Automatik: ").append(this.bAuto). 
		append("\n Einheiten-Automatik: ").append(this.bAutoUnit).append(", Vorkommastellen: ").append(this.nSkalSizeMant).
		append("\n     Skal.-Startwert: ").append(this.dBeg). 
		append("\n     Skal.-Ende-Wert: ").append(this.dEnd).
		append("\n      Skal. als Zeit: ").append(this.bSkalIsTime).
		append("\n          Text-Farbe: ").append(this.colText). 
		append("\n   Orientierung-Text: ").append(this.nNameDir).  
		append("\n   Anzahl-Grobraster: ").append(this.nGrobSkalAnz).
		append("\n   Anzahl-Feinraster: ").append(this.nFeinSkalAnz).
		append("\n                Grid: ").append(this.bGrid). 
		append("\n Achsenkreuz (X,Y,Z): ").append(this.nXkreuz).append(", ").append(this.nYkreuz).append(", ").append(this.nZkreuz). 
		append("\n Ursprung-Offset L,B: ").append(this.nOfsX_Left).append(", ").append(this.nOfsY_Bottom).
		append("\n Ursprung-Offset R,T: ").append(this.nOfsX_Right).append(", ").append(this.nOfsY_Top).
		append("\n Beg. Grid   (X,Y,Z): ").append(this.nGridBegX).append(", ").append(this.nGridBegY).append(", ").append(this.nGridBegZ).
		append("\n Ende Grid   (X,Y,Z): ").append(this.nGridEndX).append(", ").append(this.nGridEndY).append(", ").append(this.nGridEndZ).
		append("\n Beg. Grobr. (X,Y,Z): ").append(this.nGrobSkalBegX).append(", ").append(this.nGrobSkalBegY).append(", ").append(this.nGrobSkalBegZ).
		append("\n Deltagrobr. (X,Y,Z): ").append(this.nGrobSkalDeltaX).append(", ").append(this.nGrobSkalDeltaY).append(", ").append(this.nGrobSkalDeltaZ).
		append("\n Ende Grobr. (X,Y,Z): ").append(this.nGrobSkalEndX).append(", ").append(this.nGrobSkalEndY).append(", ").append(this.nGrobSkalEndZ). 
		append("\n Beg. Feinr. (X,Y,Z): ").append(this.nFeinSkalBegX).append(", ").append(this.nFeinSkalBegY).append(", ").append(this.nFeinSkalBegZ). 
		append("\n Deltafeinr. (X,Y,Z): ").append(this.nFeinSkalDeltaX).append(", ").append(this.nFeinSkalDeltaY).append(", ").append(this.nFeinSkalDeltaZ). 
		append("\n Ende Feinr. (X,Y,Z): ").append(this.nFeinSkalEndX).append(", ").append(this.nFeinSkalEndY).append(", ").append(this.nFeinSkalEndZ). 
		append("\n        Log.-Teilung: ").append(this.bLog). 
		append("\n Pfeil am Achsenende: ").append(this.bArow). 
		toString();
	return strMessage;
	}; // toString()

}
