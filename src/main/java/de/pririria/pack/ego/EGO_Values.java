package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Sprintf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Vector;

/**
*generic superclass for value boxes: data, visual properties and
*drawing of caption/legend
*/
public abstract class EGO_Values
{
/**
*The first Y-axis is normally referenced with this index.
**/
public static final int		ID_MAIN						=0;
/**
*the relative bold line frame/border from one bar to another.
**/
public static final double	D_BALKEN					=0.9;
/**
*the amount of captions for start,middle and end in a graph if auto fit
*is not enabled.
**/
public static final int		N_CAP_ANZTP					=3;

/**
*to be used to repaint all areas
**/
public static final int  FIT_ALL						= 0;
/**
*to be used to repaint value specific areas only
**/
public static final int  FIT_VALUES						= 1;
/**
*to be used to repaint place specific areas only
**/
public static final int  FIT_PLACES						= 2;

/**
*used by &quot;fit ..&quot; methods: values with calculation bases only
**/
public static final int	COL_BASE						=0;
/**
*used by &quot;fit ..&quot; methods: values with their average
**/
public static final int	COL_AVG							=0;
/**
*used by &quot;fit ..&quot; methods: values with their minimum
**/
public static final int	COL_MIN							=1;
/**
*used by &quot;fit ..&quot; methods: values with their maximum
**/
public static final int	COL_MAX							=2;

/**
*default decimal delimiter character
**/
public static final  char	C_DEZDEL					='.';
/**
*default localized time format to use
**/
public static final String STR_TIMEFRM					="%D.%M.%Y %h:%m:%s";
/**
*default localized number format to use
**/
public static final String STR_NUMBERFRM				="%f";

/**
*a return value for method getIndexFromPlace(double).
**/
public static final int		N_NOT_FOUND					=-1;



/**
*container as main structure for all ValueBox data (like values, colors, ..)
**/
protected transient	EGO_ValuesBase egoVaBa			=new EGO_ValuesBase();



/**
*global base data
**/
protected transient EGO_Base	egoBase;
/**
*Vector of pushed EGO_ValuesBase values on the stack
**/
private transient Vector<EGO_ValuesBase> vecPushedVaBa	=null;

/**
*y-offset of the zigzag in the help line to an axis
**/
private static final int	N_DELTA_Y					=100;
/**
*x-offset of the zigzag in the help line to an axis
**/
private static final int	N_DELTA_X					=200;

/**
*default decimal delimiter character
**/
protected char		cDezDel								=C_DEZDEL;
/**
*default localized time format to use
**/
protected String	strTimeFrm							=STR_TIMEFRM;
/**
*default localized number format to use
**/
protected String	strNumberFrm						=STR_NUMBERFRM;



/**
*add "src" values to known values box
**/
public abstract int addData(Object src_asR,Object sValues_asR,Color drawCol_asRef)
throws EGO_Exception;

/**
*get the (preliminary) visual container for nID
**/
public abstract EGO_ValuesVisu getDataVisu(int nId)
throws EGO_Exception;


/**
*fill still unfilled places in visual properties
**/
public abstract void calcValProp(int nDeltaZ_asVal);
/**
*converts the values to drawing elements in drwBox_scaled,
*vecAxis is mandatory
**/
public abstract void convert2drawing(EGO_DrawingBox drwBox_scaled
,Vector vecAxis_asRef) throws EGO_Exception;

/**
*generates the Graph(s) which are represented by global visualDescriptor &quot;egoVaBa.egoVaVi&quot;;
*vecAxis_asRef and capBox_scaled ( text lines) are mandatory,
*dotToStart_asRef is position of upper left corner of textbox
**/
public void convert2caption(EGO_DrawingBox capBox_scaled
,Vector vecAxis_asRef
,EGO_Dot3d dotToStart_asRef) throws EGO_Exception
{	//########################################################

	EGO_Text		capText_1st			=null;
	EGO_Text		capText_2nd			=null;
	EGO_Dot3d[]		dotList_Graph		=null;
	EGO_Dot3d		dotText_2nd	=null;
	String			strText_2nd			=null;
	Object[]		objGraph			=(Object[])null;
	BasicStroke		bsTypLine			=null;



/**
*visible and wanted in caption ?
**/
if(this.egoVaBa.bVisible								//visible flag
&& this.egoVaBa.bCaption)								//and want labeling
	{
	// bVisible and bCaption are Boolean and are unboxed in the test above. A null set through
	// setVisible or setPartOfCaption throws NullPointerException instead of skipping the caption.
	EGO_DrawingBox	drwBox_Graph		=new EGO_DrawingBox();
	EGO_Dot3d		dotNEXT_Graph	=new EGO_Dot3d(1000,6000,0);

	double	dSteigung_X_Graph		=1.0				//diagonal by 45 degree
	,dDelta_X_Graph					=2666.			//x-distance for one step
	,dDelta_Y_Graph					=666.;			//y-distance for one step

	int	n;

	dotList_Graph				=new EGO_Dot3d[3];
/**
*generate legend part : several requests for a drawing 
**/
		for(n=0;n<3;n++)
		{
		// Three legend points step right by 2666 and up by 666 from (1000,6000,0): (1000,6000),
		// (3666,5334), (6332,4668). The step is cast to int before the multiplication.
		EGO_Dot3d dotNEXT_Graph_Hlp=new EGO_Dot3d(dotNEXT_Graph.nX+n*(int)dDelta_X_Graph
													,dotNEXT_Graph.nY-n*(int)dDelta_Y_Graph
													,dotNEXT_Graph.nZ);
			dotList_Graph[n]=dotNEXT_Graph_Hlp;
		}

/**second text with the ranges of the axes
**/
		if(this.egoBase.bAllowExtendedLeg						//global extended legend allowed
		&& ((1!=this.egoVaBa.nAxisForPlaces)			//and not the first places/values axes
		|| (2	!=this.egoVaBa.nAxisForValues)))
		{
		// The range text appears only when egoBase allows extended legends and the box is not on
		// places axis 1 together with values axis 2. egoBase must be non-null for this test. The
		// text sits at absolute y 0, with the caption's x and z.
		dotText_2nd		=new EGO_Dot3d(dotToStart_asRef.nX					//same x as caption
										,0										//back on absolute y = zero
										,dotToStart_asRef.nZ);					//same z as caption
		// This reads "(min <= X <= max [punit],   min <= Y <= max [vunit])". A null unit is
		// appended as "null".
		strText_2nd		=new StringBuffer("(")
							.append(getStrMinPlaceOnAxis(vecAxis_asRef))
							.append(" <= X <= ")
							.append(getStrMaxPlaceOnAxis(vecAxis_asRef))
							.append(" [")
							.append(egoVaBa.strPunit)
							.append("]")
							.append(",   ")
							.append(getStrMinValueOnAxis(vecAxis_asRef))
							.append(" <= Y <= ")
							.append(getStrMaxValueOnAxis(vecAxis_asRef))
							.append(" [")
							.append(egoVaBa.strVunit)
							.append("]")
							.append(")")
							.toString();
		capText_2nd		=new EGO_Text(strText_2nd,dotText_2nd				//base on next 3D-point
										,EGO_Finals.SKALTYP_REUN,EGO_Finals.SKALDIR_NORMAL
										,null,this.egoVaBa.colCaption		//same color as caption
										,null,drwBox_Graph					//use graphic box, not delivered box
										,100);
		}


/**
*first text: the caption itself
**/
	if(null==capText_2nd)
		{
		// With no range text, the caption carries drwBox_Graph. Otherwise the range text carries
		// it and the caption is built without content, so the graph box hangs on exactly one text.
		// A null caption is printed as "null: ".
		capText_1st		=new EGO_Text(new StringBuffer(String.valueOf(this.egoVaBa.strCaption))
												.append(": ").toString()	//'String', ": " postfix
												,dotToStart_asRef
												,EGO_Finals.SKALTYP_REUN,EGO_Finals.SKALDIR_NORMAL
												,null,this.egoVaBa.colCaption
												,null,drwBox_Graph			//use graphic box, not delivered box
												,100);
		}
	else
		{
		// This caption has no drawing box, because capText_2nd already holds drwBox_Graph.
		capText_1st		=new EGO_Text(new StringBuffer(String.valueOf(this.egoVaBa.strCaption))
												.append(": ").toString()	//'String', ": " postfix
												,dotToStart_asRef
												,EGO_Finals.SKALTYP_REUN,EGO_Finals.SKALDIR_NORMAL
												,null,this.egoVaBa.colCaption
												,null);						//no direct content
		}

	EGO_ValuesVisu egoVaVi			=this.egoVaBa.egoVaVi;
/**
*visual information available ?
**/
	if(null!=egoVaVi.typGraph)											//visual informationis available
		{
		// This is the base point one y step from the first legend point: (1000,6666,0).
		EGO_Dot3d	dotNull_Graph_Hlp=new EGO_Dot3d(dotNEXT_Graph.nX		//same x
															,dotNEXT_Graph.nY//same y
															+(int)dDelta_Y_Graph//one step below
															,dotNEXT_Graph.nZ);
		// Bar width is 2666 * 1.0 * 0.9 = 2399.4, truncated to 2399.
		int			nX_Graph		=(int)(dDelta_X_Graph					//long x-distance
										*dSteigung_X_Graph
										*D_BALKEN);
		EGO_Dot3d	dotDelta_Graph_Hlp=new EGO_Dot3d(nX_Graph,0,0);

/**
*line pattern or line width given ?
**/
			if(null!=egoVaVi.fTypLine
			|| 0!=egoVaVi.nWidthLine.intValue())
			{
/**
*default spezial line type required ?
**/
				if(null!=egoVaVi.fTypLine)
				{
					// A stroke is built only when a dash pattern or a non-zero width is set;
					// otherwise createGraph receives null. nWidthLine is unboxed both in the test
					// and here, so it must be non-null unless fTypLine is set. 10.0f is the
					// BasicStroke default miter limit. BasicStroke throws IllegalArgumentException
					// for a negative width, or for a dash array that is empty, has a negative
					// entry or is all zero.
					bsTypLine				=new BasicStroke(egoVaVi.nWidthLine.floatValue()
																,BasicStroke.CAP_BUTT						//different endtype
																,BasicStroke.JOIN_ROUND						//rounded join corner
																,10.0f										//miter limit
																,egoVaVi.fTypLine
																,0.0f);										//starting pos. in pattern
				}
/**
*default spezial line type NOT required
**/
				else
				{
					bsTypLine				=new BasicStroke(egoVaVi.nWidthLine.floatValue()
																,BasicStroke.CAP_BUTT						//different endtype
																,BasicStroke.JOIN_ROUND);					//rounded join corner
				}
			}

		objGraph			=egoVaVi.typGraph.createGraph(dotList_Graph
															,dotNull_Graph_Hlp
															,dotDelta_Graph_Hlp
															,bsTypLine
															,egoVaVi.typMark				//NULL,CROSS,..
															,egoVaVi.colValues);			//your choice
		}


/**text common part of caption/legend written
**/
	capBox_scaled.addText(capText_1st);
	if(null!=capText_2nd)
		{
		capBox_scaled.addText(capText_2nd);
		}
/**
*lines of the graph
**/
	if(null!=objGraph && null!=objGraph[0])
		{												//add line(s) result of graph creation
		// The createGraph result is read by slot: 0 holds EGO_Line[], 1 and 2 hold EGO_DotList[],
		// and 3 holds EGO_Plane[]. Any slot may be null. A non-null result needs at least four
		// slots, because slot 3 is read whenever the array exists. A slot of another array type
		// throws ClassCastException.
		for(n=0;n<((EGO_Line[])objGraph[0]).length;)
			{											//of the field of lines existing
			// These parts go into the same drwBox_Graph instance that was handed to a text above.
			// That text was already added to capBox_scaled, so the box must stay one object for
			// both.
			drwBox_Graph.addLine(((EGO_Line[])objGraph[0])[n++]);
			}
		}
/**
*dot lists of the graph
**/
	if(null!=objGraph && null!=objGraph[1])
		{												/*add rectangle(s) result of graph
														*creation of the field of rectangles existing*/
		for(n=0;n<((EGO_DotList[])objGraph[1]).length;)
			{
			drwBox_Graph.addDotList(((EGO_DotList[])objGraph[1])[n++]);
			}
		}
/**
*planes of the graph
**/
	if(null!=objGraph && null!=objGraph[3])
		{												/*add planes result of graph creation
														*of the field of matrix escort*/
		for(n=0;n<((EGO_Plane[])objGraph[3]).length;)
			{
			drwBox_Graph.addPlane(((EGO_Plane[])objGraph[3])[n++]);
			}
		}
/**
*further dot lists of the graph
**/
	if(null!=objGraph && null!=objGraph[2])
		{										/*add lines/planes result of graph
												*creation of the field below*/
		for(n=0;n<((EGO_DotList[])objGraph[2]).length;)
			{
			// Slot 2 is added after the planes of slot 3, not in index order. Keep this order when
			// touching the slots.
			drwBox_Graph.addDotList(((EGO_DotList[])objGraph[2])[n++]);
			}
		}
	}
}

/**
*get maximum place magnitude
**/
public double getMaxPlace()
{
return this.egoVaBa.dMaxPlace;
}

/**
*get maximum place magnitude
**/
public String getStrMaxPlace()
{
String strResult;
if(isTimeOnPlaces())
	{
	strResult=ECA_Sprintf.toString(this.egoVaBa.dMaxPlace																		//double-value
														,this.getStrPform());												//unique ValueBox format
	}
else
	{
	// Non-time results are formatted with the form, then every '.' becomes cDezDel, literal dots
	// of the form included. For example, "12.5" with ',' gives "12,5". Time results keep their
	// dots.
	strResult	=EGO_Sprintf.asSkal(this.egoVaBa.dMaxPlace
										,this.getStrPform())			//unique ValueBox format
							.replace('.',cDezDel);								//exchanging decimal delimiter
	}
return strResult;
}

/**
*get minimum place magnitude
**/
public double getMinPlace()
{
return this.egoVaBa.dMinPlace;
}

/**
*get minimum place magnitude
**/
public String getStrMinPlace()
{
String strResult;
if(isTimeOnPlaces())
	{
	strResult=ECA_Sprintf.toString(this.egoVaBa.dMinPlace																		//double-value
														,this.getStrPform());												//unique ValueBox format
	}
else
	{
	strResult	=EGO_Sprintf.asSkal(this.egoVaBa.dMinPlace
										,this.getStrPform())			//unique ValueBox format
							.replace('.',cDezDel);								//exchanging decimal delimiter
	}
return strResult;
}

/**
*get automatic place magnitude fit flag
**/
public boolean getFitPlaces()
{
return this.egoVaBa.bPautoSkal;
}

/**
*get maximum value magnitude
**/
public double getMaxValue()
{
return this.egoVaBa.dMaxValue;
}

/**
*get maximum value magnitude
**/
public String getStrMaxValue()
{
String strResult;
if(isTimeOnValues())
	{
	strResult=ECA_Sprintf.toString(this.egoVaBa.dMaxValue																		//double-value
														,this.getStrVform());												//unique ValueBox format
	}
else
	{
	// This uses the same rule with the value form: the delimiter is swapped only for non-time
	// output.
	strResult	=EGO_Sprintf.asSkal(this.egoVaBa.dMaxValue
										,this.getStrVform())			//unique ValueBox format
							.replace('.',cDezDel);						//exchanging decimal delimiter
	}
return strResult;
}

/**
*get minimum value magnitude
**/
public double getMinValue()
{
return this.egoVaBa.dMinValue;
}

/**
*get minimum value magnitude
**/
public String getStrMinValue()
{
String strResult;
if(isTimeOnValues())
	{
	strResult=ECA_Sprintf.toString(this.egoVaBa.dMinValue																		//double-value
														,this.getStrVform());												//unique ValueBox format
	}
else
	{
	strResult	=EGO_Sprintf.asSkal(this.egoVaBa.dMinValue
										,this.getStrVform())			//unique ValueBox format
							.replace('.',cDezDel);						//exchanging decimal delimiter
	}
return strResult;
}

/**
*get automatic value magnitude fit flag
**/
public boolean getFitValues()
{
return this.egoVaBa.bVautoSkal;
}

/**
*get maximum place magnitude on defined by "vecAxis_asRef" considering axis
**/
public abstract double getMaxPlaceOnAxis(Vector vecAxis_asRef);

/**
*get maximum place magnitude on defined by "vecAxis_asRef" considering axis
**/
public String getStrMaxPlaceOnAxis(Vector vecAxis_asRef)
{
String strResult;
if(isTimeOnPlaces())
	{
	strResult=ECA_Sprintf.toString(this.getMaxPlaceOnAxis(vecAxis_asRef)												//double-value
														,this.getStrPform());												//unique ValueBox format
	}
else
	{
	// The axis-dependent magnitude comes from the subclass and is then formatted like
	// getStrMaxPlace.
	strResult	=EGO_Sprintf.asSkal(this.getMaxPlaceOnAxis(vecAxis_asRef)
										,this.getStrPform())	//unique ValueBox format
							.replace('.',cDezDel);						//exchanging decimal delimiter
	}
return strResult;
}

/**
*get minimum place magnitude on defined by "vecAxis_asRef" considering axis
**/
public abstract double getMinPlaceOnAxis(Vector vecAxis_asRef);

/**
*get minimum place magnitude on defined by "vecAxis_asRef" considering axis
**/
public String getStrMinPlaceOnAxis(Vector vecAxis_asRef)
{
String strResult;
if(isTimeOnPlaces())
	{
	strResult=ECA_Sprintf.toString(this.getMinPlaceOnAxis(vecAxis_asRef)												//double-value
														,this.getStrPform());												//unique ValueBox format
	}
else
	{
	strResult	=EGO_Sprintf.asSkal(this.getMinPlaceOnAxis(vecAxis_asRef)
										,this.getStrPform())	//unique ValueBox format
							.replace('.',cDezDel);						//exchanging decimal delimiter
	}
return strResult;
}

/**
*get maximum value magnitude on defined by "vecAxis_asRef" considering axis
**/
public abstract double getMaxValueOnAxis(Vector vecAxis_asRef);

/**
*get maximum value magnitude on defined by "vecAxis_asRef" considering axis
**/
public String getStrMaxValueOnAxis(Vector vecAxis_asRef)
{
String strResult;
if(isTimeOnValues())
	{
	strResult=ECA_Sprintf.toString(this.getMaxValueOnAxis(vecAxis_asRef)												//double-value
														,this.getStrVform());												//unique ValueBox format
	}
else
	{
	strResult	=EGO_Sprintf.asSkal(this.getMaxValueOnAxis(vecAxis_asRef)
										,this.getStrVform())		//unique ValueBox format
							.replace('.',cDezDel);				//exchanging decimal delimiter
	}
return strResult;
}

/**
*get minimum value magnitude on defined by "vecAxis_asRef" considering axis
**/
public abstract double getMinValueOnAxis(Vector vecAxis_asRef);

/**
*get minimum value magnitude on defined by "vecAxis_asRef" considering axis
**/
public String getStrMinValueOnAxis(Vector vecAxis_asRef)
{
String strResult;
if(isTimeOnValues())
	{
	strResult=ECA_Sprintf.toString(this.getMinValueOnAxis(vecAxis_asRef)												//double-value
														,this.getStrVform());												//unique ValueBox format
	}
else
	{
	strResult	=EGO_Sprintf.asSkal(this.getMinValueOnAxis(vecAxis_asRef)
										,this.getStrVform())		//unique ValueBox format
							.replace('.',cDezDel);				//exchanging decimal delimiter
	}
return strResult;
}

/**
*What happens below the Y-axis ? ( in place-direction )
**/
public String getStrPform()
{
return this.egoVaBa.strPform;
}
/**
*What happens below the Y-axis ? ( in place-direction )
**/
public String getStrPunit()
{
return this.egoVaBa.strPunit;
}
/**
*What happens below the Y-axis ? ( in place-direction )
**/
public String getStrPrem()
{
return this.egoVaBa.strPrem;
}
/**
*What happens below the Y-axis ? ( in place-direction )
**/
public String getStrPname()
{
return this.egoVaBa.strPname;
}
public EGO_AxisBase getEgoPaxba()
{
return this.egoVaBa.egoPaxba;
}


/**
*What happens left of the Y-axis ? ( in value-direction )
**/
public String getStrVform()
{
return this.egoVaBa.strVform;
}
/**
*What happens left of the Y-axis ? ( in value-direction )
**/
public String getStrVunit()
{
return this.egoVaBa.strVunit;
}
/**
*What happens left of the Y-axis ? ( in value-direction )
**/
public String getStrVrem()
{
return this.egoVaBa.strVrem;
}
/**
*What happens left of the Y-axis ? ( in value-direction )
**/
public String getStrVname()
{
return this.egoVaBa.strVname;
}
public EGO_AxisBase getEgoVaxba()
{
return this.egoVaBa.egoVaxba;
}


/**
*get the specific? color of this ValueDatePlacesBox
**/
public Color getColor(int nId)
throws EGO_Exception
{
// Exceptions from getDataVisu for an unknown id propagate to the caller.
return this.getDataVisu(nId).colValues;
}
/**
*get the specific? type of this ValueDatePlacesBox
**/
public EGO_Graph getGraphTyp(int nId)
throws EGO_Exception
{
return this.getDataVisu(nId).typGraph;
}
/**
*get the specific? line type of this ValueDatePlacesBox
**/
public float[] getLineTyp(int nId)
throws EGO_Exception
{
return this.getDataVisu(nId).fTypLine;
}
/**
*get the specific? line thickness of this ValueDatePlacesBox
**/
public Integer getLineWidth(int nId)
throws EGO_Exception
{
return this.getDataVisu(nId).nWidthLine;
}
/**
*get the specific? markertype of this ValueDatePlacesBox
*/
public EGO_DotTyp getMarkTyp(int nId)
throws EGO_Exception
{
return this.getDataVisu(nId).typMark;
}
/**
*get the (central) id of ValueBox
*/
public String getName()
{
// This returns the caption, which is also the matching key in getProp and setProp.
return this.egoVaBa.strCaption;
}
/**
*get the (central) numeric id of ValueBox
*/
public int getBezug()
{
return this.egoVaBa.nBezug;
}


/**
*get id of axis assigned to this ValueBox(for places axis)
**/
public int getAxisIdForPlaces()
{
return this.egoVaBa.nAxisForPlaces;
}
/**
*get id of axis assigned to this ValueBox(for values axis)
**/
public int getAxisIdForValues()
{
return this.egoVaBa.nAxisForValues;
}


/**
*direction parameters for little axis
**/
public int getAxisDirForPlaces()
{
return this.egoVaBa.nAxisDirForPlaces;
}
/**
*direction parameters for little axis
**/
public int getAxisDirForValues()
{
return this.egoVaBa.nAxisDirForValues;
}


/**
*allow creation of new axes: if no or automatic existing axis available
**/
public boolean getNewAxisIfAuto()
{
return this.egoVaBa.bNewAxisIfAuto;
}
/**
*allow creation of new axes if no named axis available
**/
public boolean getNewAxisIfName()
{
return this.egoVaBa.bNewAxisIfName;
}


/**
*white is not visible... allow specification of perhaps better color for caption
**/
public Color getColCaption()
{
return this.egoVaBa.colCaption;
}


/**
*if false, the corresponding map ValueBox is ignored while drawing
**/
public Boolean getVisible()
{
return this.egoVaBa.bVisible;
}



/**
*If true, the corresponding map will be used
*as part of the legend
**/
public Boolean getPartOfCaption()
{
return this.egoVaBa.bCaption;
}


public int getGridFeinPlaces()
{
return this.egoVaBa.nPfeinSkalAnz;
}
public int getGridGrobPlaces()
{
return this.egoVaBa.nPgrobSkalAnz;
}
public boolean getGridAutoPlaces()
{
return this.egoVaBa.bPautoGrid;
}
public boolean getGridEnabledPlaces()
{
return this.egoVaBa.bPgridOn;
}


public int getGridFeinValues()
{
return this.egoVaBa.nVfeinSkalAnz;
}
public int getGridGrobValues()
{
return this.egoVaBa.nVgrobSkalAnz;
}
public boolean getGridAutoValues()
{
return this.egoVaBa.bVautoGrid;
}
public boolean getGridEnabledValues()
{
return this.egoVaBa.bVgridOn;
}


/**
*put the properties of this box into another document, replacing an entry
*with the same caption.
**/
public void getProp(EGO_Base egoBase_asRef)
{
EGO_ValuesBase dstVaBa_asRef	=null;	//the pure data
boolean bFound					=false;	//auxiliary flag
for(int n=0;n<egoBase_asRef.vVaBa.size();n++)
	{
	dstVaBa_asRef			=(EGO_ValuesBase)egoBase_asRef.vVaBa.elementAt(n);
	// The box is matched by caption, so strCaption must be non-null. The first match is removed
	// and this box's egoVaBa is appended at the end, which moves its position. Setting n to the
	// size stops the loop after one replacement.
	if(this.egoVaBa.strCaption.equals(dstVaBa_asRef.strCaption))
		{
		egoBase_asRef.vVaBa.removeElementAt(n);
		// The stored entry is this box's own egoVaBa object, so later changes through this box
		// show in egoBase_asRef.
		egoBase_asRef.vVaBa.add(this.egoVaBa);
		bFound						=true;
		n							=egoBase_asRef.vVaBa.size();
		}
	}
if(!bFound)
	{
	// With no caption match the data is appended, so one caption is never stored twice by this
	// method.
	egoBase_asRef.vVaBa.add(this.egoVaBa);
	}

}

/**
*get default date/time format to use if nothing more specified
**/
public String getDefaultTimeFrm()
{
return this.strTimeFrm;
}

/**
*get default number format to use if nothing more specified
**/
public String getDefaultNumberFrm()
{
return this.strNumberFrm;
}

/**
*get default decimal delimiter to use if nothing more specified
**/
public char getDefaultDezDel()
{
return this.cDezDel;
}

/**
*virtual get the index in places corresponding to a certain double place value
**/
public abstract int getIndexFromPlace(double dPlace_asRef);
/**
*tell if there are value based information for this values
**/
public abstract boolean isAxisOnValues(int nAxis_asRef);
/**
*tell if there are place based information for this values
**/
public abstract boolean isAxisOnPlaces(int nAxis_asRef);
/**
*are the values really truely time information ?
**/
public abstract boolean	isTimeOnValues();
/**
*are the places really truely time information ?
**/
public abstract boolean	isTimeOnPlaces();

/**
*set What happens below the Y-axis ? ( in place-direction )
**/
public void setStrPform(String strForm_asRef)
{
this.egoVaBa.strPform	=strForm_asRef;
}
/**
*set What happens below the Y-axis ? ( in place-direction )
**/
public void setStrPunit(String strUnit_asRef)
{
this.egoVaBa.strPunit	=strUnit_asRef;
}
/**
*set What happens below the Y-axis ? ( in place-direction )
**/
public void setStrPrem(String strRem_asRef)
{
this.egoVaBa.strPrem	=strRem_asRef;
}
/**
*set What happens below the Y-axis ? ( in place-direction )
**/
public void setStrPname(String strName_asRef)
{
this.egoVaBa.strPname	=strName_asRef;
}
public void setEgoPaxba(EGO_AxisBase egoAxBa_asRef)
{
this.egoVaBa.egoPaxba	=egoAxBa_asRef;
}


/**
*set What happens left of the Y-axis ? ( in value-direction )
**/
public void setStrVform(String strForm_asRef)
{
this.egoVaBa.strVform	=strForm_asRef;
}
/**
*set What happens left of the Y-axis ? ( in value-direction )
**/
public void setStrVunit(String strUnit_asRef)
{
this.egoVaBa.strVunit	=strUnit_asRef;
}
/**
*set What happens left of the Y-axis ? ( in value-direction )
**/
public void setStrVrem(String strRem_asRef)
{
this.egoVaBa.strVrem	=strRem_asRef;
}
/**
*set What happens left of the Y-axis ? ( in value-direction )
**/
public void setStrVname(String strName_asRef)
{
this.egoVaBa.strVname	=strName_asRef;
}
public void setEgoVaxba(EGO_AxisBase egoAxBa_asRef)
{
this.egoVaBa.egoVaxba	=egoAxBa_asRef;
}


/**
*set maximum place magnitude
**/
public void setMaxPlace(double dNew_asV)
{
this.egoVaBa.dMaxPlace=dNew_asV;
}
/**
*set minimum place magnitude
**/
public void setMinPlace(double dNew_asV)
{
this.egoVaBa.dMinPlace=dNew_asV;
}
/**
*set automatic place magnitude fit possibility
**/
public abstract void setFitPlaces(boolean bFit_asRef);


/**
*set maximum value magnitude
**/
public void setMaxValue(double dNew_asV)
{
this.egoVaBa.dMaxValue=dNew_asV;
}
/**
*set minimum value magnitude
**/
public void setMinValue(double dNew_asV)
{
this.egoVaBa.dMinValue=dNew_asV;
}
/**
*set automatic value magnitude fit possibility
**/
public abstract void setFitValues(boolean bFit_asRef);


/**
*set the specific? color of this ValueDatePlacesBox
**/
public void setColor(int nId,Color col_asRef)
throws EGO_Exception
{
// A non-ID_MAIN id changes only its own visual container. ID_MAIN also updates egoVaBa.egoVaVi,
// which convert2caption and setHelpLineToAxis read. Exceptions from getDataVisu propagate before
// anything is set.
this.getDataVisu(nId).colValues	=col_asRef;
if(nId == EGO_Values.ID_MAIN)
	{
	this.egoVaBa.egoVaVi.colValues	=col_asRef;
	}
}
/**
*set the specific? type of this ValueDatePlacesBox
**/
public void setGraphTyp(int nId,EGO_Graph graphTyp_asRef)
throws EGO_Exception
{
// The same ID_MAIN rule applies: the graph type read by convert2caption changes only for ID_MAIN.
this.getDataVisu(nId).typGraph	=graphTyp_asRef;
if(nId == EGO_Values.ID_MAIN)
	{
	this.egoVaBa.egoVaVi.typGraph	=graphTyp_asRef;
	}
}
/**
*set the specific? line type of this ValueDatePlacesBox
**/
public void setLineTyp(int nId,float[] fLineTyp_asRef)
throws EGO_Exception
{
this.getDataVisu(nId).fTypLine	=fLineTyp_asRef;
if(nId == EGO_Values.ID_MAIN)
	{
	this.egoVaBa.egoVaVi.fTypLine	=fLineTyp_asRef;
	}
}
/**
*set the specific? line thickness of this ValueDatePlacesBox
**/
public void setLineWidth(int nId,Integer nWidth_asRef)
throws EGO_Exception
{
this.getDataVisu(nId).nWidthLine	=nWidth_asRef;
if(nId == EGO_Values.ID_MAIN)
	{
	this.egoVaBa.egoVaVi.nWidthLine	=nWidth_asRef;
	}
}
/**
*set the specific? marker type of this ValueDatePlacesBox
**/
public void setMarkTyp(int nId,EGO_DotTyp dotTyp_asRef)
throws EGO_Exception
{
this.getDataVisu(nId).typMark	=dotTyp_asRef;
if(nId == EGO_Values.ID_MAIN)
	{
	this.egoVaBa.egoVaVi.typMark	=dotTyp_asRef;
	}
}
/**
*set the (central) id of ValueBox
*/
public void setName(String strName_asRef)
{
// The caption is the key getProp and setProp match on. Renaming breaks the link to an entry stored
// under the old name.
this.egoVaBa.strCaption			=strName_asRef;
}

/**
*set the (apply to) axis
*/
public void setAxisForValues(int nNew_asV)
{
this.egoVaBa.nAxisForValues		=nNew_asV;
}
/**
*set the (apply to) axis
*/
public void setAxisForPlaces(int nNew_asV)
{
this.egoVaBa.nAxisForPlaces		=nNew_asV;
}


/**
*direction parameters for little axis
**/
public void setAxisDirForValues(int nNew_asV)
{
this.egoVaBa.nAxisDirForValues	=nNew_asV;
}
/**
*direction parameters for little axis
**/
public void setAxisDirForPlaces(int nNew_asV)
{
this.egoVaBa.nAxisDirForPlaces	=nNew_asV;
}


/**
*allow creation of new axes: if no or automatic existing axis available
**/
public void setNewAxisIfAuto(boolean bNew_asV)
{
this.egoVaBa.bNewAxisIfAuto		=bNew_asV;
}
/**
*allow creation of new axes if no named axis available
**/
public void setNewAxisIfName(boolean bNew_asV)
{
this.egoVaBa.bNewAxisIfName		=bNew_asV;
}


/**
*set perhaps better color for caption different from default
**/
public void setColCaption(Color colCaption_asRef)
{
this.egoVaBa.colCaption			=colCaption_asRef;
}


/**
*set visible flag for use as structural element while drawing
**/
public void setVisible(Boolean bVisible_asVal)
{
this.egoVaBa.bVisible			=bVisible_asVal;
}
/**
*set visible flag for use of ValueBox as part of the visible caption
**/
public void setPartOfCaption(Boolean bCaption_asVal)
{
this.egoVaBa.bCaption			=bCaption_asVal;
}


public void setGridFeinPlaces(int nNew_asVal)
{
// Counts below 1 are clamped to 1, so 0 or -5 are stored as 1.
if(1>nNew_asVal)
	{
	nNew_asVal	=1;
	}
this.egoVaBa.nPfeinSkalAnz	=nNew_asVal;
}
public void setGridGrobPlaces(int nNew_asVal)
{
if(1>nNew_asVal)
	{
	nNew_asVal	=1;
	}
this.egoVaBa.nPgrobSkalAnz	=nNew_asVal;
}
public abstract void setGridAutoPlaces(boolean bAuto_asVal);
public void setGridEnabledPlaces(boolean bNew_asVal)
{
this.egoVaBa.bPgridOn		=bNew_asVal;
}


public void setGridFeinValues(int nNew_asVal)
{
// Values grid counts follow the same minimum of 1.
if(1>nNew_asVal)
	{
	nNew_asVal	=1;
	}
this.egoVaBa.nVfeinSkalAnz	=nNew_asVal;
}
public void setGridGrobValues(int nNew_asVal)
{
if(1>nNew_asVal)
	{
	nNew_asVal	=1;
	}
this.egoVaBa.nVgrobSkalAnz	=nNew_asVal;
}
public abstract void setGridAutoValues(boolean bAuto_asVal);
public void setGridEnabledValues(boolean bNew_asVal)
{
this.egoVaBa.bVgridOn		=bNew_asVal;
}


/**
*set properties of the same data as source.
**/
public void setProp()
{
EGO_ValuesBase srcVaBa_asRef	=null;	//the pure data
for(int n=0;n<this.egoBase.vVaBa.size();n++)
	{
	srcVaBa_asRef				=(EGO_ValuesBase)this.egoBase.vVaBa.elementAt(n);
	// The first entry of egoBase with the same caption replaces egoVaBa, and the two are then
	// shared. With no match the own data stays. egoBase and strCaption must be non-null.
	if(this.egoVaBa.strCaption.equals(srcVaBa_asRef.strCaption))
		{
		this.egoVaBa			=srcVaBa_asRef;
		n						=this.egoBase.vVaBa.size();
		}
	}

}

/**
*set default date/time format to use if nothing more specified
**/
public void setDefaultTimeFrm(String strNew_asR)
{
// null restores STR_TIMEFRM instead of storing null.
if(null==strNew_asR)
	{
	this.strTimeFrm		=STR_TIMEFRM;
	}
else
	{
	this.strTimeFrm		=strNew_asR;
	}
}

/**
*set default number format to use if nothing more specified
**/
public void setDefaultNumberFrm(String strNew_asR)
{
// null restores STR_NUMBERFRM.
if(null==strNew_asR)
	{
	this.strNumberFrm	=STR_NUMBERFRM;
	}
else
	{
	this.strNumberFrm	=strNew_asR;
	}
}

/**
*set default decimal delimiter to use if nothing more specified
**/
public void setDefaultDezDel(char cNew_asV)
{
// The char 0 restores the default '.' delimiter.
if(0==cNew_asV)
	{
	this.cDezDel		=C_DEZDEL;
	}
else
	{
	this.cDezDel		=cNew_asV;
	}
}

/**
*poll original (externally imported)  data series and get unambiguous result
*from it
**/
public abstract double getSrcOffset(int nIdx_asRef);

/**
*poll original (externally imported)  data series and get unambiguous result
*from it
**/
public abstract double getSrcDelta(int nIdx_asRef);


/**
*give back size of the remaining data series;
**/
public abstract int getSrcSize();
/**
*provide infos about kind of values result type
**/
public abstract boolean getSrcIsMMA();
/**
*read X-value as string
**/
public abstract String getSrcStrPlaceAt(int nIdx_asRef);
/**
*read Y-value (or one of its sub values) as string
**/
public abstract String getSrcStrValueAt(int nIdx_asRef,int nSub_asRef);

/**
*push EGO_ValuesBase on stack
**/
public void pushVaBaIfFirst()
{
// Only the first push stores a copy made with copyFrom. Later pushes do nothing while that copy is
// held, so the stack never holds more than one entry.
if(null==this.vecPushedVaBa)
	{
	this.vecPushedVaBa	=new Vector<EGO_ValuesBase>();
	EGO_ValuesBase egoVaBaHlp	=new EGO_ValuesBase();
	egoVaBaHlp.copyFrom(this.egoVaBa);
	this.vecPushedVaBa.add(egoVaBaHlp);
	}
}

/**
*pop EGO_ValuesBase from stack
**/
public void popVaBaIfAvail()
{
if(null!=this.vecPushedVaBa)
	{
	// Without a pending push this does nothing. After the pop the vector is reset to null, so the
	// next pushVaBaIfFirst captures the current data again.
	int n			=this.vecPushedVaBa.size()-1;
	if(0<=n)
		{
		// The restored data replaces egoVaBa as a whole. Changes made since the push are dropped.
		this.egoVaBa=this.vecPushedVaBa.remove(n);
		}
	if(0==this.vecPushedVaBa.size())
		{
		this.vecPushedVaBa	=null;
		}
	}
}

/**
*draw a zigzag help line from a point of the measuring column to the begin of the axis
**/
protected void setHelpLineToAxis(EGO_DrawingBox drwBox_asRef	//allowed for fruitful drawing
								,EGO_Dot3d dotFirst_asRef  //first edge of drawn rectangle
								,EGO_AxisBase egoAxBa_asRef)
								throws EGO_Exception
{
EGO_Dot3d dotLast_asRef			=null
,dotNext_asRef					=null;

/**
*fruitfull container ? data points given at all? straight connections required ?
**/
if(null!=drwBox_asRef
&& null!=dotFirst_asRef
&& null!=egoAxBa_asRef
&& (egoAxBa_asRef.nDirProp!=egoAxBa_asRef.nID))
	{
	// Nothing is drawn unless all three arguments are non-null and the axis nDirProp differs from
	// its nID. egoBase must also be set, because it is read below.
	EGO_Dot3d[] dotList_asRef								=new EGO_Dot3d[4];

/**
*first point = top of value;construct help line end point on the x of
*the axis begin, straightly left from top y-point of measured value
**/
	dotLast_asRef											=new EGO_Dot3d(egoAxBa_asRef.dotBeg.nX							//left baseline
																						,dotFirst_asRef.nY
																						,dotFirst_asRef.nZ);
	int		nDeltaY											=N_DELTA_Y;										//an enhancable auxiliary
	// Above dRaumMax_Y the zigzag is mirrored by negating dy. The int nY is widened to double for
	// this comparison.
	if(dotFirst_asRef.nY > this.egoBase.dRaumMax_Y)
	{
		nDeltaY												=-nDeltaY;										//zigzag direction flipped above the room
	}
	int		nDeltaX											=N_DELTA_X;										//an enhancable auxiliary
	// nX is halfway between the axis begin and the value column. Integer division truncates toward
	// zero, so with axis x 1000 and column x 5001 nX is 3000.
	int		nX												=egoAxBa_asRef.dotBeg.nX						//x of axis begin
											+(dotFirst_asRef.nX
											-egoAxBa_asRef.dotBeg.nX)
											/2;																//default place is half way to that column
	// The help line runs through four points: the value point, (nX-200, y+dy), (nX+200, y-dy),
	// then the axis begin x at the value's own y. For example, axis x 1000, value (5000,3000) and
	// dy 100 give nX 3000 and the points (5000,3000), (2800,3100), (3200,2900), (1000,3000).
	dotNext_asRef											=new EGO_Dot3d(nX-nDeltaX
																				,dotFirst_asRef.nY+nDeltaY
																				,dotFirst_asRef.nZ);
	dotList_asRef[0]										=dotFirst_asRef;
	dotList_asRef[1]										=dotNext_asRef;
	dotNext_asRef											=new EGO_Dot3d(nX+nDeltaX
																				,dotFirst_asRef.nY-nDeltaY
																				,dotFirst_asRef.nZ);
	dotList_asRef[2]										=dotNext_asRef;
	dotList_asRef[3]										=dotLast_asRef;
	// The line takes egoVaBa.egoVaVi.colValues, which setColor keeps current only for ID_MAIN.
	drwBox_asRef.addLine(new EGO_Line(dotList_asRef									//a list where to find coordinates
											,EGO_Finals.LINETYP_STRICH
											,0
											,this.egoVaBa.egoVaVi.colValues));				//value color

	}
}
}
