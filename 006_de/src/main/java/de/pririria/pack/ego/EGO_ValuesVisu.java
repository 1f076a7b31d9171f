/*
 * Holds the drawing style of a data series: color, line dash pattern, line width, marker type and
 * graph type, each starting from a shared default. copyFrom takes over all five by reference, and
 * toString lists them in German.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.io.Serializable;
import java.util.Arrays;

/**
*	Für einige Daten werden Grundeinstellungen bei der Instanteerung, also hier, 
*	vorgenommen.
*
*/
//##################################################################
public		class		EGO_ValuesVisu				implements	Serializable
//##################################################################
{
	public	Color				colValues			=  EGO_Finals.DEFPROP_VALCOLOR;
	/**
	 * Java arrays can be changed in place. copyFrom assigns this reference directly, so the
	 * source, the copy and the default constant share one array until one of them is reassigned,
	 * and editing an element shows in all of them.
	 */
	public	float[]				fTypLine			=  EGO_Finals.LINETYP_STRICH;
	public	Integer				nWidthLine			=  new Integer (0);
	public	EGO_DotTyp			typMark				=  EGO_Finals.DEFPROP_MARKTYP;
	public	EGO_Graph			typGraph			=  EGO_Finals.DEFPROP_WERTTYP;


//------------------------------------------------------------------
public		void		copyFrom			(
											EGO_ValuesVisu		egoValVisu_src
											)
//------------------------------------------------------------------
{
		colValues		= egoValVisu_src.colValues;
		fTypLine		= egoValVisu_src.fTypLine;
		nWidthLine		= egoValVisu_src.nWidthLine;
		typMark			= egoValVisu_src.typMark;
		typGraph		= egoValVisu_src.typGraph;
}	// end copyFrom ()

//------------------------------------------------------------------
public 		String		toString			()
//------------------------------------------------------------------
{
		String			strMessage			=  "";

		strMessage += "  "+ "EGO_ValuesVisu" +"-Properties";
		strMessage += ":";
		strMessage += "\n............................................................";

		strMessage += "\n                            "+ "Farbe"  +": "+ colValues;
		// Arrays.toString prints the dash values, whereas concatenating the array directly would
		// print only its type and hash.
		strMessage += "\n                        "+ "Linientyp"  +": "+ Arrays.toString (fTypLine);
		strMessage += "\n                      "+ "Liniendicke"  +": "+ nWidthLine;
		strMessage += "\n                   "+ "Markierungstyp"  +": "+ typMark;
		strMessage += "\n                   "+ "Graph-Grundtyp"  +": "+ typGraph;

		return		strMessage;
}	// end toString ()

}	// end public class EGO_ValuesVisu
//##################################################################
