/*
 * Gathers the shared constants of a charting package in one interface. It holds packed integer
 * codes for value layout, view mode and storage type, small enumerations for diagram kind, axis
 * direction, label position and text direction, and format strings for scale and time labels. Most
 * of it pairs a KEYPROP string key with a DEFPROP default of matching type, grouped per feature
 * and often repeated for the X, Y and Z axes. Some fields hold object instances built once when
 * the interface initialises (graph and mark types, colors, dash arrays), so every user reads the
 * same object.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.awt.Font;

/**
 * Every field of an interface is implicitly public, static and final, so the explicit modifiers
 * change nothing, and an implementing class can use the names without qualification.
 */
public interface EGO_Finals {
//===========================================================================
// Allgemein
//===========================================================================
	public final static String LASTBUILT =  " 20-Oktober-2005 ";
	/**
	 * The leading and trailing blanks are part of these strings, so any caller that needs the bare
	 * text must trim it.
	 */
	public final static String PACK_NAME =  " Examplesoft-Graphic-Objects ";
	public final static String COPYRIGHT = " (C) Examplesoft AG, Musterstadt, 2002 ff. ";

	/**
	 * Slash-separated path inside the package directory, without a file extension; whatever loads
	 * it has to add any suffix itself.
	 */
	public final static String RES_DEFAULT = "de/pririria/pack/ego/EGO_Default";

	// Für Größenangaben, falls Größe undefiniert
	public final static int N_UNUSED = 0x7FFFFFFF;	
	
	// Größte Raumkante
	public final static int MAX_RAUMKANTE = 10000;	
	// Darstellung
	public final static int N_DEF_VIEW_WIDTH = 800;   	// Grundbreite für Ansichtsfenster
	/**
	 * Together with the width, the default view is 800 by 600, a 4:3 aspect ratio.
	 */
	public final static int N_DEF_VIEW_HEIGHT = 600;  	// Grundhöhe für Ansichtsfenster
	/**
	 * A fraction rather than a percentage: 0.15 of the 800-pixel default width is 120 pixels.
	 */
	public final static double D_DEF_VIEW_RESIZE = 0.15;  	// 15% Mindestabstand bei Größenwahl
	
	// Für Darstellungstypen in Kalkulation und Plotbox
	public final static int N_MAXVAL =      0x0020;	// Maximale Anzahl, gleichzeitig darstellbarer Werte
	/**
	 * One int packs three fields: bits 0 to 3 hold the base layout, bits 4 to 7 the view mode and
	 * bits 8 to 11 the storage type. For example, VALTYP_VL | VL_VIEW_MMM | VL_LIN_XY is 0x0111,
	 * and 0x0111 & VL_BASE_MASK gives 0x0001.
	 */
	public final static int VL_BASE_MASK =  0x000F;	// Nulldimensionale Basistypen (zeit- bzw. wertverteilt)
	/**
	 * The base layouts are the counted values 1 to 6, not single bits. Compare the masked value
	 * with ==; an AND test misreads them, because VL_LIN_YX (3) & VL_LIN_XY (1) is nonzero.
	 */
	public final static int VL_LIN_XY =     0x0001;	// 0-D Lineare Gleichverteilung in x und y
	public final static int VL_LIN_XZ =     0x0002;	// Zeitische Gleichverteilung auf XZ Koordinate
	public final static int VL_LIN_YX =     0x0003;	// 0-D Lineare Verteilung in y und x
	public final static int VL_LIN_YZ =     0x0004;	// Zeitische Gleichverteilung auf YZ Koordinate
	public final static int VL_LIN_ZX =     0x0005;	// Matrixfelder
	public final static int VL_LIN_ZY =     0x0006;	// Matrixfelder
	/**
	 * Masking 0x0111 with 0x00F0 leaves 0x0010, which is VL_VIEW_MMM.
	 */
	public final static int VL_VIEW_MASK = 	0x00F0;	// Darstellungsart
	/**
	 * NORMAL is zero, so it means no view bit is set. Detect it with (code & VL_VIEW_MASK) ==
	 * VL_VIEW_NORMAL, never with a bit test.
	 */
	public final static int VL_VIEW_NORMAL = 0x00;	// Keine Modifikation (Ermittelte Werte)
	public final static int VL_VIEW_MMM = 0x0010;	// Werte als min - max - median - nullpunkt
	
	/**
	 * Masking 0x0111 with 0x0F00 leaves 0x0100, which is VALTYP_VL.
	 */
	public final static int VALTYP_MASK = 	0x0F00;				// Art der Wert-Speicherung
	/**
	 * A code with no storage bits set reads as unknown.
	 */
	public final static int VALTYP_UNKNOWN = 0x0000;			// Um void, undefined zu kompensieren
	/**
	 * The storage types are the counted values 1 to 4 in the third hex digit. VALTYP_VPL (0x0300)
	 * & VALTYP_VL (0x0100) is nonzero, so compare the masked value with ==.
	 */
	public final static int VALTYP_VL = 	0x0100;				// Zeitverteilte Instanzen des IF_ValLinear
	public final static int VALTYP_PL = 	0x0200;				// Punktlinie von IF-Point3D
	public final static int VALTYP_VPL = 	0x0300;				// Vektorpunktlinie von IF_Vector3D_Point3D
	public final static int VALTYP_EMPTY =  0x0400;				// Kodierung von Werteinstanz
	
	/**
	 * These values 1 to 3 overlap numerically with VL_LIN_* and AXISDIR_*, so the meaning of a
	 * bare int depends on which property or parameter it came from.
	 */
	public final static int DIAGTYP_2D = 1;					// Werte in xy
	public final static int DIAGTYP_2W = 2;					// Werte in zy
	public final static int DIAGTYP_3D = 3;					// Allgemeine Diagramtype über z

	/**
	 * Each graph type object is created once when the interface initialises and is shared by every
	 * user. Identity checks such as value == WERTTYP_LINE work because no copies are made here.
	 */
	public final static EGO_Graph WERTTYP_LINE =  new EGO_GraphTypLine();  // Typ für Linie
	public final static EGO_Graph WERTTYP_DOTS =  new EGO_GraphTypDots();  // Typ für Punkte
	public final static EGO_Graph WERTTYP_STARS = new EGO_GraphTypMarks(); // Typ für Punktmarkierungen
	public final static EGO_Graph WERTTYP_LISTAR =new EGO_GraphTypLineMarks(); // Typ für (Linie mit Punktmarkierungen)
	/**
	 * Both bar variants use the same class and differ only in the constructor argument, 0 versus
	 * 1.
	 */
	public final static EGO_Graph WERTTYP_BALKEN = new EGO_GraphTypPlane(0);
	public final static EGO_Graph WERTTYP_BALKEN_NULL = new EGO_GraphTypPlane(1);

	/**
	 * The pixel mark is represented by null. Code that takes an EGO_DotTyp therefore has to accept
	 * null as a valid choice, and it cannot tell that choice apart from a field that was never
	 * set.
	 */
	public final static EGO_DotTyp MARKTYP_PIXEL =  null;
	public final static EGO_DotTyp MARKTYP_DOT =  new EGO_DotTypTinyRect();
	public final static EGO_DotTyp MARKTYP_STAR =  new EGO_DotTypStar();
	public final static EGO_DotTyp MARKTYP_O_RECT =  new EGO_DotTypRectOpen();
	public final static EGO_DotTyp MARKTYP_F_RECT =  new EGO_DotTypRectFill();

	// Arten der Achsen und Ausrichtungen, ggf. für einzelnen Sinn belegt
	public final static int AXISDIR_X = 1;
	public final static int AXISDIR_Y = 2;
	public final static int AXISDIR_Z = 3;
	/**
	 * Each inverted direction is the negation of its axis code. Math.abs gives the axis and the
	 * sign gives the orientation, so -2 means the Y axis inverted.
	 */
	public final static int AXISDIR_X_INV = -1;
	public final static int AXISDIR_Y_INV = -2;
	public final static int AXISDIR_Z_INV = -3;

	// Arten der Skaloptionen
	public final static int SKALTYP_LIOB = 0; 		// Links obere Textbox
	/**
	 * The eight positions run from 0 to 7 without gaps: left, middle and right, each with top and
	 * bottom, plus left-middle and right-middle. There is no centre-centre entry.
	 */
	public final static int SKALTYP_LIMI = 1; 		// Links Mitte
	public final static int SKALTYP_LIUN = 2; 		// Links untere Textbox
	public final static int SKALTYP_MIOB = 3; 		// Mitte obere Textbox
	public final static int SKALTYP_MIUN = 4; 		// Mitte untere Textbox
	public final static int SKALTYP_REOB = 5; 		// Rechts obere Textbox
	public final static int SKALTYP_REMI = 6; 		// Rechts Mitte
	public final static int SKALTYP_REUN = 7; 		// Rechts untere Textbox

	/**
	 * The four text orientations are the consecutive values 0 to 3. NORMAL is 0, so a
	 * zero-initialised int already selects it.
	 */
	public final static int SKALDIR_NORMAL = 0; 	// Text nach üblicher Ausrichtung
	public final static int SKALDIR_KOPF = 1; 	// Text nach oben ausgerichtet
	public final static int SKALDIR_LINKS = 2; 	// Text nach links ausgerichtet
	public final static int SKALDIR_RECHTS = 3; 	// Text nach rechts ausgerichtet
	       
	// Standardformate für Skalen
	public final static String SKALFRM_NORMAL =  "%f"; // Standardgleitkomma, 6 Stellen
	/**
	 * In printf-style notation this conversion needs an integral argument, while the other SKALFRM
	 * strings format floating-point values.
	 */
	public final static String SKALFRM_INTEGER = "%d"; 
	/**
	 * The FIX formats set a fixed number of decimals: 2.5 prints as 2.5, 2.50 and 2.500 under
	 * FIX_1, FIX_2 and FIX_3.
	 */
	public final static String SKALFRM_FIX_1 =   "%.1f";
	public final static String SKALFRM_FIX_2 =   "%.2f";
	public final static String SKALFRM_FIX_3 =   "%.3f";	
	/**
	 * In printf-style formatting, %G switches to scientific notation with an upper-case E for very
	 * large or very small magnitudes and uses fixed notation otherwise.
	 */
	public final static String SKALFRM_FLOAT =   "%G";

	/**
	 * These placeholders follow their own scheme, as the sample outputs show: %h hour, %m minute,
	 * %s second, %D day, %M month, %y and %Y the two- and four-digit year. They are not
	 * java.util.Formatter conversions, where %h prints a hash code, so dedicated time-label code
	 * must expand them.
	 */
	public final static String ZEITFRM_NORMAL = "%h:%m";			// "01:20"
	public final static String ZEITFRM_HMS =    "%h:%m:%s";		// "01:20:05"
	public final static String ZEITFRM_T =      "%D";				// "05"
	public final static String ZEITFRM_TM =     "%D.%M"; 			// "05.06"
	public final static String ZEITFRM_TMJ =    "%D.%M.%y"; 		// "05.06.04"
	public final static String ZEITFRM_TMJJ =   "%D.%M.%Y"; 		// "05.06.2004"
	public final static String ZEITFRM_W =      "%W"; 				// 04
	public final static String ZEITFRM_TM_HM =  "%D.%M %h:%m"; 		// "05.06 01:20"
	/**
	 * Compare with the next line: only the year placeholder differs, %y giving "04" and %Y giving
	 * "2004".
	 */
	public final static String ZEITFRM_TMJ_HMS ="%D.%M.%y %h:%m:%s"; // "05.06.04 01:20:05"
	public final static String ZEITFRM_TMJJ_HMS = "%D.%M.%Y %h:%m:%s"; // "05.06.2004 01:20:05"
	
	// Linientypen
	public final static float [] LINETYP_STRICH = 	null;
	/**
	 * Arrays in the java.awt.BasicStroke dash style, alternating drawn and skipped lengths, so
	 * {2,2} draws 2 units and leaves 2 units blank. LINETYP_STRICH is null, which BasicStroke
	 * treats as a solid line. Only the array reference is final: writing an element changes the
	 * pattern for every user, including the DEFPROP_TYPGRID defaults that point at LINETYP_PUNKTE.
	 */
	public final static float [] LINETYP_PUNKTE = 	new float[] {2.0f, 2.0f};
	public final static float [] LINETYP_STRICHEL = new float[] {10.0f, 10.0f};
	
	// Unit-Flags für nicht intelligente Skalen
	public final static int SKALIPR_NORMAL = 0; // Keine Aktion
	/**
	 * Like the SKALDIR values, these flags start at 0, so an unset int means no special handling.
	 */
	public final static int SKALIPR_STUNDE = 1; // Stellen und Unit extra (wie 00:00)
	
	/**
	 * From here on, each KEYPROP name is the lookup key and the DEFPROP with the same suffix is
	 * its default. A lookup that misses falls back to the DEFPROP value of the matching type.
	 */
	public final static String KEYPROP_DIAGTYP = "DIAGTYP";
	public final static int DEFPROP_DIAGTYP = DIAGTYP_2D; 
	public final static String KEYPROP_DIAGCOL = "DIAGCOL";
	/**
	 * RGB 100, 100, 200 is a grey-blue, matching the trailing note.
	 */
	public final static Color DEFPROP_DIAGCOL = new Color(100, 100, 200); // Graublau

	// Diagrammkopf
	public final static String KEYPROP_DIAGTIT_STR = "STR_DIAGTITLE";
	public final static String DEFPROP_DIAGTIT_STR = "Examplesoft-Graphic-Objects";
			
	// Drucktitel
	public final static String KEYPROP_USE_PRNTITLE = "USE_PRNTITLE";
	/**
	 * The print title settings come as a group of five properties: on/off, color, font family,
	 * size and style. "Dialog" is a logical font name that every Java runtime provides.
	 */
	public final static boolean DEFPROP_USE_PRNTITLE = true;
	public final static String KEYPROP_COL_PRNTITLE = "COL_PRNTITLE";
	public final static Color DEFPROP_COL_PRNTITLE = Color.yellow;
	public final static String KEYPROP_FNT_PRNTITLE = "FNT_PRNTITLE";
	public final static String DEFPROP_FNT_PRNTITLE = "Dialog";
	public final static String KEYPROP_FSI_PRNTITLE = "FSI_PRNTITLE";
	public final static int DEFPROP_FSI_PRNTITLE = 16;
	public final static String KEYPROP_FTY_PRNTITLE = "FTY_PRNTITLE";
	/**
	 * The style is a java.awt.Font style int: PLAIN is 0, and BOLD | ITALIC combine to 3.
	 */
	public final static int DEFPROP_FTY_PRNTITLE = Font.PLAIN;

	// Bildschirmtitel
	public final static String KEYPROP_USE_SCRTITLE = "USE_SCRTITLE";
	/**
	 * The screen title has the same default values as the print title, but its own keys let the
	 * two be set independently.
	 */
	public final static boolean DEFPROP_USE_SCRTITLE = true;
	public final static String KEYPROP_COL_SCRTITLE = "COL_SCRTITLE";
	public final static Color DEFPROP_COL_SCRTITLE = Color.yellow;
	public final static String KEYPROP_FNT_SCRTITLE = "FNT_SCRTITLE";
	public final static String DEFPROP_FNT_SCRTITLE = "Dialog";
	public final static String KEYPROP_FSI_SCRTITLE = "FSI_SCRTITLE";
	public final static int DEFPROP_FSI_SCRTITLE = 16;
	public final static String KEYPROP_FTY_SCRTITLE = "FTY_SCRTITLE";
	public final static int DEFPROP_FTY_SCRTITLE = Font.PLAIN;
	
	// Statusanzeige "Bitte warten"
	public final static String KEYPROP_COL_MSGINWORK = "COL_MSGINWORK";
	public final static Color DEFPROP_COL_MSGINWORK = Color.yellow;
	public final static String KEYPROP_FNT_MSGINWORK = "FNT_MSGINWORK";
	public final static String DEFPROP_FNT_MSGINWORK = "Dialog";
	public final static String KEYPROP_FSI_MSGINWORK = "FSI_MSGINWORK";
	/**
	 * At 20 points, the busy message defaults larger than both titles, which use 16.
	 */
	public final static int DEFPROP_FSI_MSGINWORK = 20;
	public final static String KEYPROP_FTY_MSGINWORK = "FTY_MSGINWORK";
	public final static int DEFPROP_FTY_MSGINWORK = Font.PLAIN;

	
	public final static String KEYPROP_WERTTYP = "WERTTYP";
	/**
	 * This default is the same object as WERTTYP_LINE, so an identity comparison against
	 * WERTTYP_LINE holds for an unconfigured value.
	 */
	public final static EGO_Graph DEFPROP_WERTTYP = WERTTYP_LINE;
	public final static String KEYPROP_MARKTYP = "MARKTYP";
	/**
	 * The default mark is the small-rectangle object, not the null pixel mark, so an unconfigured
	 * value is never null.
	 */
	public final static EGO_DotTyp DEFPROP_MARKTYP = MARKTYP_DOT;   // Das "normale Zeichen"
	public final static String KEYPROP_VALNAME = "VALNAME";
	public final static String DEFPROP_VALNAME = "No Name";   
	public final static String KEYPROP_VALCOLOR = "VALCOLOR";
	public final static Color DEFPROP_VALCOLOR = Color.magenta;

	// Achsenspezifische Parameter
	
	public final static String KEYPROP_GRID_X = "GRID_X"; 
	/**
	 * The axis groups repeat in triples that differ only in the _X, _Y and _Z suffix of both key
	 * and constant. A new per-axis setting needs all three pairs to stay symmetric.
	 */
	public final static boolean DEFPROP_GRID_X = true;   
	public final static String KEYPROP_GRID_Y = "GRID_Y"; 
	public final static boolean DEFPROP_GRID_Y = true;   
	public final static String KEYPROP_GRID_Z = "GRID_Z"; 
	public final static boolean DEFPROP_GRID_Z = true;   

	public final static String KEYPROP_CLIP_X = "CLIP_X"; 
	/**
	 * Clipping is the only per-axis boolean in this stretch that defaults to false on all three
	 * axes.
	 */
	public final static boolean DEFPROP_CLIP_X = false;   
	public final static String KEYPROP_CLIP_Y = "CLIP_Y"; 
	public final static boolean DEFPROP_CLIP_Y = false;   
	public final static String KEYPROP_CLIP_Z = "CLIP_Z"; 
	public final static boolean DEFPROP_CLIP_Z = false;   

	public final static String KEYPROP_AUTOSKAL_X = "AUTOSKAL_X";
	public final static boolean DEFPROP_AUTOSKAL_X = true;
	public final static String KEYPROP_AUTOSKAL_Y = "AUTOSKAL_Y"; 
	public final static boolean DEFPROP_AUTOSKAL_Y = true;
	public final static String KEYPROP_AUTOSKAL_Z = "AUTOSKAL_Z"; 
	public final static boolean DEFPROP_AUTOSKAL_Z = true;

	public final static String KEYPROP_AUTOUNIT_X = "AUTOUNIT_X";
	public final static boolean DEFPROP_AUTOUNIT_X = true;
	public final static String KEYPROP_AUTOUNIT_Y = "AUTOUNIT_Y"; 
	public final static boolean DEFPROP_AUTOUNIT_Y = true;
	public final static String KEYPROP_AUTOUNIT_Z = "AUTOUNIT_Z"; 
	public final static boolean DEFPROP_AUTOUNIT_Z = true;

	public final static String KEYPROP_AUTOUNIT_X_SIZE = "AUTOUNIT_X_SIZE";
	/**
	 * All three axes default to the same unit size of 3.
	 */
	public final static int DEFPROP_AUTOUNIT_X_SIZE = 3;
	public final static String KEYPROP_AUTOUNIT_Y_SIZE = "AUTOUNIT_Y_SIZE"; 
	public final static int DEFPROP_AUTOUNIT_Y_SIZE = 3;
	public final static String KEYPROP_AUTOUNIT_Z_SIZE = "AUTOUNIT_Z_SIZE"; 
	public final static int DEFPROP_AUTOUNIT_Z_SIZE = 3;

	
	/**
	 * The key text "ZUSACHSEN_X" differs from the constant name ZUSAXIS, and stored properties
	 * must use the text, not the field name.
	 */
	public final static String KEYPROP_ZUSAXIS_X = "ZUSACHSEN_X"; 
	public final static boolean DEFPROP_ZUSAXIS_X = true;   
	public final static String KEYPROP_ZUSAXIS_Y = "ZUSACHSEN_Y"; 
	public final static boolean DEFPROP_ZUSAXIS_Y = true;   
	public final static String KEYPROP_ZUSAXIS_Z = "ZUSACHSEN_Z"; 
	public final static boolean DEFPROP_ZUSAXIS_Z = true;   

	// Raumkantenabstände rechts, links, ober, unter, vorne, hinten
	public final static String KEYPROP_LIRAND = "LIRAND";
	/**
	 * All margins are stored as doubles below 1. The front and back margins (VORAND, HIRAND)
	 * default to 0.05, ten times the 0.005 used on the four sides.
	 */
	public final static double DEFPROP_LIRAND = 0.005d;
	
	public final static String KEYPROP_RERAND = "RERAND";
	public final static double DEFPROP_RERAND = 0.005d;
	
	public final static String KEYPROP_OBRAND = "OBRAND";
	public final static double DEFPROP_OBRAND = 0.005d;
	
	public final static String KEYPROP_UNRAND = "UNRAND";
	public final static double DEFPROP_UNRAND = 0.005d;
	
	public final static String KEYPROP_VORAND = "VORAND";
	public final static double DEFPROP_VORAND = 0.05d;
	
	public final static String KEYPROP_HIRAND = "HIRAND";	
	public final static double DEFPROP_HIRAND = 0.05d;
	
	// Lage des Kreuzes
	public final static String KEYPROP_XKREUZ = "XKREUZ";
	public final static double DEFPROP_XKREUZ = 0.01d;
	
	public final static String KEYPROP_YKREUZ = "YKREUZ";
	/**
	 * The X and Y crossing defaults sit at opposite ends of the range, 0.01 and 0.99, while Z uses
	 * 0.05.
	 */
	public final static double DEFPROP_YKREUZ = 0.99d;
	
	public final static String KEYPROP_ZKREUZ = "ZKREUZ";
	public final static double DEFPROP_ZKREUZ = 0.05d;
			
	// Pfeillänge und -breite
	public final static String KEYPROP_PFLAEN = "PFLAEN";
	/**
	 * The default arrow length of 0.013 is a little over twice the width of 0.006.
	 */
	public final static double DEFPROP_PFLAEN = 0.013d;
			
	public final static String KEYPROP_PFBREI = "PFBREI";
	public final static double DEFPROP_PFBREI = 0.006d;
			
	// WAHRE Größe von schwebenden Feldern
	public final static String KEYPROP_FELAEN = "FELAEN";
	public final static double DEFPROP_FELAEN = 0.005d;
	
	// WAHRE Längen von durchgehenden Feldern, nur nachrangige Bedeutuing
	public final static String KEYPROP_GRLAEN = "GRLAEN";
	public final static double DEFPROP_GRLAEN = 0.01d;
	
	// Untergrenze für Minimum Skalenabstand
	public final static String KEYPROP_SKRAND = "SKRAND";
	public final static double DEFPROP_SKRAND = 0.02d;
	
	// Sicheres, akzeptables Rändchen für Text
	public final static String KEYPROP_TXRAND = "TXRAND";
	public final static double DEFPROP_TXRAND = 0.005d;

	// Größe der Skalenabteilungen bei Intelligenter Skalierung
	
	// Grobe Skalierung
	public final static String KEYPROP_GROBSK_X = "GROBSK_X";
	/**
	 * Coarse division counts are ints. Y defaults to 5 while X and Z use 10, and the fine counts
	 * are 10 on every axis.
	 */
	public final static int DEFPROP_GROBSK_X = 10;	
		
	public final static String KEYPROP_GROBSK_Y = "GROBSK_Y";
	public final static int DEFPROP_GROBSK_Y = 5;
		
	public final static String KEYPROP_GROBSK_Z = "GROBSK_Z";	
	public final static int DEFPROP_GROBSK_Z = 10;

	// Feine Skalierung
	public final static String KEYPROP_FEINSK_X = "FEINSK_X";
	public final static int DEFPROP_FEINSK_X = 10;		
		
	public final static String KEYPROP_FEINSK_Y = "FEINSK_Y";
	public final static int DEFPROP_FEINSK_Y = 10;
		
	public final static String KEYPROP_FEINSK_Z = "FEINSK_Z";	
	public final static int DEFPROP_FEINSK_Z = 10;	
	
	public final static String KEYPROP_SKALTYP_X = "SKALTYP_X";
	/**
	 * The defaults select positions from the SKALTYP list: X uses MIOB (3), Y uses REMI (6) and Z
	 * uses REUN (7).
	 */
	public final static int DEFPROP_SKALTYP_X = SKALTYP_MIOB;	
	public final static String KEYPROP_SKALTYP_Y = "SKALTYP_Y";
	public final static int DEFPROP_SKALTYP_Y = SKALTYP_REMI;	
	public final static String KEYPROP_SKALTYP_Z = "SKALTYP_Z";
	public final static int DEFPROP_SKALTYP_Z = SKALTYP_REUN;	

	public final static String KEYPROP_SKALDIR_X = "SKALDIR_X";
	public final static int DEFPROP_SKALDIR_X = SKALDIR_NORMAL;	
	public final static String KEYPROP_SKALDIR_Y = "SKALDIR_Y";
	public final static int DEFPROP_SKALDIR_Y = SKALDIR_NORMAL;	
	public final static String KEYPROP_SKALDIR_Z = "SKALDIR_Z";
	public final static int DEFPROP_SKALDIR_Z = SKALDIR_NORMAL;	

	public final static String KEYPROP_SKALFRM_X = "SKALFRM_X";
	/**
	 * These defaults reuse the SKALFRM_NORMAL string, so every axis starts with "%f".
	 */
	public final static String DEFPROP_SKALFRM_X = SKALFRM_NORMAL;	
	public final static String KEYPROP_SKALFRM_Y = "SKALFRM_Y";
	public final static String DEFPROP_SKALFRM_Y = SKALFRM_NORMAL;	
	public final static String KEYPROP_SKALFRM_Z = "SKALFRM_Z";
	public final static String DEFPROP_SKALFRM_Z = SKALFRM_NORMAL;	

	public final static String KEYPROP_ZEITFRM_X = "ZEITFRM_X"; 
	/**
	 * Every axis starts with the hour and minute format "%h:%m".
	 */
	public final static String DEFPROP_ZEITFRM_X = ZEITFRM_NORMAL;	
	public final static String KEYPROP_ZEITFRM_Y = "ZEITFRM_Y"; 
	public final static String DEFPROP_ZEITFRM_Y = ZEITFRM_NORMAL;	
	public final static String KEYPROP_ZEITFRM_Z = "ZEITFRM_Z"; 
	public final static String DEFPROP_ZEITFRM_Z = ZEITFRM_NORMAL;	
	
	/**
	 * The key text is spelled out, as "USE_MODULO_X", unlike the shortened constant name.
	 */
	public final static String KEYPROP_USEMOD_X = "USE_MODULO_X"; 
	public final static boolean DEFPROP_USEMOD_X = false;	
	public final static String KEYPROP_USEMOD_Y = "USE_MODULO_Y"; 
	public final static boolean DEFPROP_USEMOD_Y = false;	
	public final static String KEYPROP_USEMOD_Z = "USE_MODULO_Z"; 
	public final static boolean DEFPROP_USEMOD_Z = false;	

	public final static String KEYPROP_FACMOD_X = "FACTOR_MODULO_X"; 
	/**
	 * The factor is a double of 24.0 on each axis. It is paired with USE_MODULO flags that are
	 * false by default.
	 */
	public final static double DEFPROP_FACMOD_X = 24.0d;	
	public final static String KEYPROP_FACMOD_Y = "FACTOR_MODULO_Y"; 
	public final static double DEFPROP_FACMOD_Y = 24.0d;	
	public final static String KEYPROP_FACMOD_Z = "FACTOR_MODULO_Z"; 
	public final static double DEFPROP_FACMOD_Z = 24.0d;	

	public final static String KEYPROP_ZOOMOUT_X = "ZOOMOUT_X"; 
	/**
	 * Zoom-out defaults to 0.5 and zoom-in to 0.25, the same on all three axes.
	 */
	public final static double DEFPROP_ZOOMOUT_X = 0.5;	
	public final static String KEYPROP_ZOOMOUT_Y = "ZOOMOUT_Y"; 
	public final static double DEFPROP_ZOOMOUT_Y = 0.5;	
	public final static String KEYPROP_ZOOMOUT_Z = "ZOOMOUT_Z"; 
	public final static double DEFPROP_ZOOMOUT_Z = 0.5;	

	public final static String KEYPROP_ZOOMIN_X = "ZOOMIN_X"; 
	public final static double DEFPROP_ZOOMIN_X = 0.25;	
	public final static String KEYPROP_ZOOMIN_Y = "ZOOMIN_Y"; 
	public final static double DEFPROP_ZOOMIN_Y = 0.25;	
	public final static String KEYPROP_ZOOMIN_Z = "ZOOMIN_Z"; 
	public final static double DEFPROP_ZOOMIN_Z = 0.25;	

	// Hauptbezeichnung der Achse, Dimension, Richtung, Bedeutung
	public final static String KEYPROP_AXISNAME_X = "AXISNAME_X";
	/**
	 * The default axis names are German display strings, and a configured AXISNAME value replaces
	 * them.
	 */
	public final static String DEFPROP_AXISNAME_X = "Basis-X-Achse";
	public final static String KEYPROP_AXISNAME_Y = "AXISNAME_Y";
	public final static String DEFPROP_AXISNAME_Y = "Basis-Y-Achse";
	public final static String KEYPROP_AXISNAME_Z = "AXISNAME_Z";
	public final static String DEFPROP_AXISNAME_Z = "Basis-Z-Achse";
	
	/**
	 * The key text has an extra underscore, "NAME_DIR_X", compared with the constant name NAMEDIR.
	 */
	public final static String KEYPROP_NAMEDIR_X = "NAME_DIR_X";
	public final static int DEFPROP_NAMEDIR_X = SKALDIR_NORMAL;	
	public final static String KEYPROP_NAMEDIR_Y = "NAME_DIR_Y"; 
	public final static int DEFPROP_NAMEDIR_Y = SKALDIR_NORMAL;	
	public final static String KEYPROP_NAMEDIR_Z = "NAME_DIR_Z"; 
	public final static int DEFPROP_NAMEDIR_Z = SKALDIR_NORMAL;	
		
	public final static String KEYPROP_AXIS_LOG_X = "AXIS_LOG_X"; 
	public final static boolean DEFPROP_AXIS_LOG_X = false;	
	public final static String KEYPROP_AXIS_LOG_Y = "AXIS_LOG_Y"; 
	public final static boolean DEFPROP_AXIS_LOG_Y = false;	
	public final static String KEYPROP_AXIS_LOG_Z = "AXIS_LOG_Z"; 
	public final static boolean DEFPROP_AXIS_LOG_Z = false;		
		

	public final static String KEYPROP_AXISSKAL_X = "AXISSKAL_X"; 
	
	public final static String KEYPROP_AXISAROW_X = "AXISAROW_X";
	public final static boolean DEFPROP_AXISAROW_X = true;	
	public final static String KEYPROP_AXISAROW_Y = "AXISAROW_Y";
	public final static boolean DEFPROP_AXISAROW_Y = true; 
	public final static String KEYPROP_AXISAROW_Z = "AXISAROW_Z";	
	public final static boolean DEFPROP_AXISAROW_Z = true;	
		
	public final static String KEYPROP_AXISUNIT_X = "AXISUNIT_X";
	public final static boolean DEFPROP_AXISUNIT_X = true;	
	public final static String KEYPROP_AXISUNIT_Y = "AXISUNIT_Y";
	public final static boolean DEFPROP_AXISUNIT_Y = true; 
	public final static String KEYPROP_AXISUNIT_Z = "AXISUNIT_Z";	
	public final static boolean DEFPROP_AXISUNIT_Z = true;

	public final static String KEYPROP_UNITTYP_X = "UNITTYP_X";
	/**
	 * Unit labels reuse the SKALTYP position codes: X and Z default to MIOB (3), Y to LIUN (2).
	 */
	public final static int DEFPROP_UNITTYP_X = SKALTYP_MIOB;	
	public final static String KEYPROP_UNITTYP_Y = "UNITTYP_Y";
	public final static int DEFPROP_UNITTYP_Y = SKALTYP_LIUN;	
	public final static String KEYPROP_UNITTYP_Z = "UNITTYP_Z";
	public final static int DEFPROP_UNITTYP_Z = SKALTYP_MIOB;	

	public final static String KEYPROP_UNITDIR_X = "UNITDIR_X";
	/**
	 * Unit text directions reuse the SKALDIR codes and default to NORMAL (0) on every axis.
	 */
	public final static int DEFPROP_UNITDIR_X = SKALDIR_NORMAL;	
	public final static String KEYPROP_UNITDIR_Y = "UNITDIR_Y";
	public final static int DEFPROP_UNITDIR_Y = SKALDIR_NORMAL;	
	public final static String KEYPROP_UNITDIR_Z = "UNITDIR_Z";
	public final static int DEFPROP_UNITDIR_Z = SKALDIR_NORMAL;	
	
	/**
	 * The stored key is the German text "BESCHRIFTUNG_STD_X", not the constant name.
	 */
	public final static String KEYPROP_AXISSTD_X = "BESCHRIFTUNG_STD_X";
	public final static boolean DEFPROP_AXISSTD_X = true;	
	public final static String KEYPROP_AXISSTD_Y = "BESCHRIFTUNG_STD_Y";
	public final static boolean DEFPROP_AXISSTD_Y = true;	
	public final static String KEYPROP_AXISSTD_Z = "BESCHRIFTUNG_STD_Z";
	public final static boolean DEFPROP_AXISSTD_Z = true;	

	public final static String KEYPROP_AXISZUS_X = "BESCHRIFTUNG_ZUS_X";
	/**
	 * The standard labels are on by default and the additional labels (ZUS) are off.
	 */
	public final static boolean DEFPROP_AXISZUS_X = false;	
	public final static String KEYPROP_AXISZUS_Y = "BESCHRIFTUNG_ZUS_Y";
	public final static boolean DEFPROP_AXISZUS_Y = false;	
	public final static String KEYPROP_AXISZUS_Z = "BESCHRIFTUNG_ZUS_Z";
	public final static boolean DEFPROP_AXISZUS_Z = false;	
					
	public final static String KEYPROP_COLAXIS_X = "ACHSENFARBE_X";
	/**
	 * java.awt.Color objects are immutable, so sharing one Color constant among all users cannot
	 * leak changes between them, unlike the shared float arrays.
	 */
	public final static Color DEFPROP_COLAXIS_X = Color.white;

	public final static String KEYPROP_COLAXIS_Y = "ACHSENFARBE_Y";
	public final static Color DEFPROP_COLAXIS_Y = Color.white;

	public final static String KEYPROP_COLAXIS_Z = "ACHSENFARBE_Z";
	public final static Color DEFPROP_COLAXIS_Z = Color.white;

	public final static String KEYPROP_COLTEXT_X = "SCHRIFTFARBE_X";
	public final static Color DEFPROP_COLTEXT_X = Color.yellow;
	
	public final static String KEYPROP_COLTEXT_Y = "SCHRIFTFARBE_Y";
	public final static Color DEFPROP_COLTEXT_Y = Color.yellow;
	
	public final static String KEYPROP_COLTEXT_Z = "SCHRIFTFARBE_Z";
	public final static Color DEFPROP_COLTEXT_Z = Color.yellow;

	public final static String KEYPROP_COLSKAL_X = "RASTERFARBE_X";
	/**
	 * The trailing notes say the RASTER colors apply only to floating grids, while GITTER colors
	 * and types below serve continuous grids.
	 */
	public final static Color DEFPROP_COLSKAL_X = Color.lightGray; // Nur für schwebende Raster	
	
	public final static String KEYPROP_COLSKAL_Y = "RASTERFARBE_Y";
	public final static Color DEFPROP_COLSKAL_Y = Color.lightGray; // Nur für schwebende Raster	
	
	public final static String KEYPROP_COLSKAL_Z = "RASTERFARBE_Z";
	public final static Color DEFPROP_COLSKAL_Z = Color.lightGray; // Nur für schwebende Raster	

	public final static String KEYPROP_COLGRID_X = "GITTERFARBE_X";
	public final static Color DEFPROP_COLGRID_X = Color.lightGray; 
	
	public final static String KEYPROP_COLGRID_Y = "GITTERFARBE_Y";
	public final static Color DEFPROP_COLGRID_Y = Color.lightGray; 
	
	public final static String KEYPROP_COLGRID_Z = "GITTERFARBE_Z";
	public final static Color DEFPROP_COLGRID_Z = Color.lightGray; 
	
	public final static String KEYPROP_TYPGRID_X = "GITTERTYP_X";
	/**
	 * This default is the LINETYP_PUNKTE array itself, not a copy.
	 */
	public final static float [] DEFPROP_TYPGRID_X = LINETYP_PUNKTE; // Nur für durchgehende Raster

	public final static String KEYPROP_TYPGRID_Y = "GITTERTYP_Y";
	public final static float [] DEFPROP_TYPGRID_Y = LINETYP_PUNKTE; // Nur für durchgehende Raster
	
	public final static String KEYPROP_TYPGRID_Z = "GITTERTYP_Z";
	public final static float [] DEFPROP_TYPGRID_Z = LINETYP_PUNKTE; // Nur für durchgehende Raster

	// Legendenfarbe, nicht Legendenfeld
	public final static String KEYPROP_COLCAPTION = "LEGENDEN_FARBE";
	public final static Color DEFPROP_COLCAPTION = Color.yellow;

	// Zusätzliche Farben für Controls und Geräte
	public final static String KEYPROP_COL_INFO = "INFO_FARBE";
	/**
	 * RGB 255, 255, 128 is a yellowish white.
	 */
	public final static Color DEFPROP_COL_INFO = new Color(255, 255, 128); // Gelblichweiß
	
	public final static String KEYPROP_COL_LINEAL = "LIN_FARBE";
	/**
	 * These RGB values equal Color.red but this is a separate instance, so compare with equals
	 * rather than ==.
	 */
	public final static Color DEFPROP_COL_LINEAL = new Color(255, 0, 0); // Rot

	// Suffixes (!!!INTERN!!!) für Properties
	public final static String PCL_PNLDOC_NEXT = "EGO_Pnl_Doc_Next";		         
	public final static String PCL_PNLDOC_BACK = "EGO_Pnl_Doc_Back"; 
	public final static String PCL_PNLDOC_TABORLEG = "EGO_Pnl_Doc_TabOrLeg"; 
	public final static String PCL_PNLDOC_SLIDER = "EGO_Pnl_Doc_Slider";
	public final static String PCL_PNLNAT_DONE = "EGO_PanNat_Done";
	public final static String PCL_SETDRAWING_DONE = "EGO_SetDrawing_Done";
	
	
	/**
	 * The base line width is one unit, an int.
	 */
	public final static int LWIDTH_HAIR = 1; // Grundlinienstärke
	
// Fehlerschlüssel
	public final static String ERR_UNKNOWN =     "FFFF_EGO_Error_Unkown";		// Generell
	/**
	 * The success result is also a key in this list, so a caller checks it by comparing strings,
	 * much as JOptionPane results are compared with option constants.
	 */
	public final static String ERR_OK_OPTION =   "FFFE_EGO_Okay";		// Vergleiche mit JOptionPane
	public final static String ERR_INTRO_EXCEPTION = "FFFC_EGO_Exception";
	public final static String ERR_NOT_IMPLEMENTED = "0000_EGO_NotImplemented";
	
	/**
	 * These four keys end in the same text and differ only in their leading code.
	 */
	public final static String ERR_ROOT_SETVAL = "1001_EGO_RootNat_setVal";
	public final static String ERR_ROOT_SETVAL_VAR = "1002_EGO_RootNat_setVal";
	public final static String ERR_ROOT_SETVAL_TYP = "1003_EGO_RootNat_setVal";
	public final static String ERR_ROOT_SETVAL_DTYP = "1004_EGO_RootNat_setVal";

	public final static String ERR_ROOT_ADDVAL = "1011_EGO_RootNat_addVal";
	public final static String ERR_ROOT_ADDVAL_VAR = "1012_EGO_RootNat_setVal";
	public final static String ERR_ROOT_ADDVAL_TYP = "1013_EGO_RootNat_addVal";
	public final static String ERR_ROOT_ADDVAL_NAME = "1014_EGO_RootNat_addVal";

	public final static String ERR_ROOT_GETDRW = "1020_EGO_RootNat_getDrw";
	public final static String ERR_ROOT_GETCAP = "1021_EGO_RootNat_getCap";
	public final static String ERR_ROOT_ISCONV = "1022_EGO_RootNat_isConv";
	
	public final static String ERR_ROOT_SETDEF = "1023_EGO_RootNat_setDef";
	public final static String ERR_ROOT_GETORI = "1024_EGO_RootNat_getOri";
	public final static String ERR_ROOT_GETAXIS = "1025_EGO_RootNat_getAxi";
	public final static String ERR_ROOT_GETVAL = "1026_EGO_RootNat_getVal";

	/**
	 * The CoThread keys cover the abort and conversion failures.
	 */
	public final static String ERR_COTHREAD_ABORT = "2001_EGO_CoThread_abort";
	public final static String ERR_COTHREAD_COVERT = "2002_EGO_CoThread_cvert";

	public final static String ERR_VALUES_C2D_AXIS = "2100_EGO_Values_noAxis";
	public final static String ERR_VALTYP_SRCTYP = "2101_EGO_Values_SrcTyp";

	public final static String ERR_AXIS_NO_DIR     = "2150_EGO_Axis_noDir";
	
	public final static String ERR_SRCTYP_NULL =		"2200_EGO_SrcTyp_null";

	/**
	 * The source-data keys separate three failures: null data, wrong type and wrong size.
	 */
	public final static String ERR_SRCDATA_NULL = "2250_EGO_SrcData_null";
	public final static String ERR_SRCDATA_TYP = "2251_EGO_SrcData_Typ";
	public final static String ERR_SRCDATA_SIZE = "2252_EGO_SrcData_Size";

	/**
	 * The drawing-box keys cover a too-short value, a bad label position code and a bad text
	 * direction code.
	 */
	public final static String ERR_DRWBOX_L2SHORT =   "3001_EGO_DrwBox_L2Short";
	public final static String ERR_DRWBOX_SKALTYP =   "3002_EGO_DrwBox_TOrigin";
	public final static String ERR_DRWBOX_SKALDIR =   "3003_EGO_DrwBox_TxtDir";

}
