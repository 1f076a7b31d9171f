/*
 * Holds the display settings of one data series with their starting values, and lets one instance
 * take over another's settings through copyFrom. The settings come in two mirrored groups: a V
 * group for data values and a P group for support points. Each group has a range, an auto-scale
 * flag, format, unit, remark, name, tick counts, grid flags and an optional axis description.
 * copyFrom shares immutable values but builds fresh nested objects, and toString renders a subset
 * of the settings as an aligned German text block.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.io.Serializable;

/**
*	Für einige Daten werden Grundeinstellungen bei der Instanteerung, also hier, 
*	vorgenommen.
*
*/
//##################################################################
public		class		EGO_ValuesBase				implements	Serializable
//##################################################################
{
	public	String				strCaption			=  "No Name";
	public	Color				colCaption			=  EGO_Finals.DEFPROP_COLCAPTION;

	public	int					nBezug				=  1;
	/**
	 * These are Boolean wrappers rather than primitives, so they can hold null, and code that
	 * compares them should use equals or booleanValue.
	 */
	public	Boolean				bVisible			=  new Boolean (true);
	public	Boolean				bCaption			=  new Boolean (false);

	/**
	 * Every instance starts with its own visual settings object, and copyFrom replaces it with a
	 * fresh copy only when the source has one.
	 */
	public	EGO_ValuesVisu		egoVaVi				=  new EGO_ValuesVisu ();

	public	double				dMaxValue			=  1.0;
	public	double				dMinValue			=  0.0;
	public	boolean				bVautoSkal			=  true;
	public	double				dMaxPlace			=  1.0;
	public	double				dMinPlace			=  0.0;
	public	boolean				bPautoSkal			=  true;

	public	String				strVform			=  "%f";
	/**
	 * Unit, remark and name start as null in both groups, and copyFrom passes nulls through, so
	 * readers must expect null here.
	 */
	public	String				strVunit			=  null;
	public	String				strVrem				=  null;
	public	String				strVname			=  null;
	public	String				strPform			=  "%f";
	public	String				strPunit			=  null;
	public	String				strPrem				=  null;
	public	String				strPname			=  null;

	public	int					nVfeinSkalAnz		=  10;
	public	int					nVgrobSkalAnz		=  10;
	public	boolean				bVautoGrid			=  true;
	public	boolean				bVgridOn			=  true;
	public	EGO_AxisBase		egoVaxba			=  null;

	public	int					nPfeinSkalAnz		=  10;
	public	int					nPgrobSkalAnz		=  10;
	public	boolean				bPautoGrid			=  true;
	public	boolean				bPgridOn			=  true;
	public	EGO_AxisBase		egoPaxba			=  null;

	/**
	 * toString labels these as the axis for support points, the axis for data values and their two
	 * directions, and all of them start at 0.
	 */
	public	int					nAxisForPlaces		=  0;
	public	int					nAxisDirForPlaces	=  0;
	public	int					nAxisForValues		=  0;
	public	int					nAxisDirForValues	=  0;

	public	boolean				bNewAxisIfAuto		=  false;
	public	boolean				bNewAxisIfName		=  false;

//------------------------------------------------------------------
public		void		copyFrom			(
											EGO_ValuesBase		egoValBase_src
											)
//------------------------------------------------------------------
{
		// Strings, Color and Boolean are immutable, so sharing these references with the source
		// has no side effects.
		nAxisForPlaces		= egoValBase_src.nAxisForPlaces;
		nAxisForValues		= egoValBase_src.nAxisForValues;
		nAxisDirForPlaces	= egoValBase_src.nAxisDirForPlaces;
		nAxisDirForValues	= egoValBase_src.nAxisDirForValues;

		strCaption			= egoValBase_src.strCaption;
		colCaption			= egoValBase_src.colCaption;
		bVisible			= egoValBase_src.bVisible;
		bCaption			= egoValBase_src.bCaption;
		bNewAxisIfAuto		= egoValBase_src.bNewAxisIfAuto;
		bNewAxisIfName		= egoValBase_src.bNewAxisIfName;

		dMinValue			= egoValBase_src.dMinValue;
		dMaxValue			= egoValBase_src.dMaxValue;
		dMinPlace			= egoValBase_src.dMinPlace;
		dMaxPlace			= egoValBase_src.dMaxPlace;

		strVform			= egoValBase_src.strVform;
		strPform			= egoValBase_src.strPform;
		strVunit			= egoValBase_src.strVunit;
		strPunit			= egoValBase_src.strPunit;
		strVname			= egoValBase_src.strVname;
		strPname			= egoValBase_src.strPname;
		strVrem				= egoValBase_src.strVrem;
		strPrem				= egoValBase_src.strPrem;

		nVfeinSkalAnz		= egoValBase_src.nVfeinSkalAnz;
		nVgrobSkalAnz		= egoValBase_src.nVgrobSkalAnz;
		bVautoGrid			= egoValBase_src.bVautoGrid;
		bVautoSkal			= egoValBase_src.bVautoSkal;
		bVgridOn			= egoValBase_src.bVgridOn;

		nPfeinSkalAnz		= egoValBase_src.nPfeinSkalAnz;
		nPgrobSkalAnz		= egoValBase_src.nPgrobSkalAnz;
		bPautoGrid			= egoValBase_src.bPautoGrid;
		bPautoSkal			= egoValBase_src.bPautoSkal;
		bPgridOn			= egoValBase_src.bPgridOn;

		// Each nested object is deep-copied by creating a new instance and filling it through its
		// own copyFrom. When the source field is null, this object's field keeps its previous
		// value instead of becoming null.
		if	(	
				(null != egoValBase_src.egoPaxba) 
			)
		{
			egoPaxba = new EGO_AxisBase ();
			egoPaxba.copyFrom (egoValBase_src.egoPaxba);
		}
		if	(	
				(null != egoValBase_src.egoVaxba) 
			)
		{
			egoVaxba = new EGO_AxisBase ();
			egoVaxba.copyFrom (egoValBase_src.egoVaxba);
		}
		if	(	
				(null != egoValBase_src.egoVaVi) 
			)
		{
			egoVaVi = new EGO_ValuesVisu ();
			egoVaVi.copyFrom (egoValBase_src.egoVaVi);
		}
}	// end copyFrom ()

//------------------------------------------------------------------
public 		String		toString			()
//------------------------------------------------------------------
{
		// The leading spaces in each label right-align the names so the colons line up in a
		// column.
		String			strMessage			=  "";

		strMessage += "  "+ "EGO_ValuesBase" +"-Properties";
		strMessage += " ("+ strCaption +"):";
		strMessage += "\n............................................................";

		strMessage += "\n           "+ "Achse f\u00fcr St\u00fctzstellen"  +": "+ nAxisForPlaces;
		strMessage += "\n             "+ "Achse f\u00fcr Datenwerte"  +": "+ nAxisForValues;
		strMessage += "\n "+ "Achsen-Richtung f\u00fcr St\u00fctzstellen"  +": "+ nAxisDirForPlaces;
		strMessage += "\n   "+ "Achsen-Richtung f\u00fcr Datenwerte"  +": "+ nAxisDirForValues;

		strMessage += "\n                         "+ "Sichtbar"  +": "+ bVisible;
		strMessage += "\n                 "+ "Teil der Legende"  +": "+ bCaption;
		strMessage += "\n                    "+ "Legendenfarbe"  +": "+ colCaption;

		strMessage += "\n                     "+ "Minimum-Wert"  +": "+ dMinValue;
		strMessage += "\n                     "+ "Maximum-Wert"  +": "+ dMaxValue;
		strMessage += "\n                      "+ "Minimum-Ort"  +": "+ dMinPlace;
		strMessage += "\n                      "+ "Maximum-Ort"  +": "+ dMaxPlace;

		// Only the two format strings are printed, so units, names, remarks, tick counts and grid
		// flags do not appear in the output.
		strMessage += "\n               "+ "Formatstring-Werte"  +": "+ strVform;
		strMessage += "\n                "+ "Formatstring-Orte"  +": "+ strPform;

		return		strMessage;
}	// end toString ()

}	// end public class EGO_ValuesBase
//##################################################################
