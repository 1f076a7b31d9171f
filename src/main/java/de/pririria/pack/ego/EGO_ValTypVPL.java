/*
 * Plots one series of values against places, where values can also be stored as min/avg/max
 * triples, and turns the data into lines, marker lists and planes in an EGO_DrawingBox. The public
 * constructor stores units, formats and axis directions in egoVaBa, loads the two arrays into
 * objData through the private addData, then sets the value and place ranges through
 * calcValProp(0). convert2drawing reads nBezug and sends drawing to convert2drawingStd or
 * convert2drawingMMM. Both map data to pixels linearly, from the matching axis ranges onto
 * egoBase's usable area. The getSrc* methods expose the same objData as table rows of formatted
 * strings.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Sprintf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ResourceBundle;
import java.util.Vector;

public class EGO_ValTypVPL extends EGO_Values
{
	protected transient ResourceBundle resMsg;
	/**
	 * Holds the places, the values and one visual style per id; null only after the protected
	 * no-arg constructor, in which case the readers below return "---", 0, -1 or the default 0..1
	 * range.
	 */
	protected transient EGO_SrcDataVPL objData;
	protected transient boolean bPlIsTime;
	protected transient boolean bVaIsTime;

	public EGO_ValTypVPL(ResourceBundle resMsg, EGO_Base egoBase,int nBezug
							,Object objValues,boolean bVaIsTime, String strVaUnit, String strVaForm,int nAxisDirVa
							,Object objPlaces,boolean bPlIsTime, String strPlUnit, String strPlForm,int nAxisDirPl)
						throws EGO_Exception
	{
		// Stores the settings before loading data, because the private addData passes
		// egoVaBa.nBezug and egoVaBa.egoVaVi on to the new EGO_SrcDataVPL.
		this(resMsg, egoBase,nBezug,bVaIsTime,strVaUnit,strVaForm,nAxisDirVa,bPlIsTime,strPlUnit,strPlForm,nAxisDirPl);
		addData(objValues,objPlaces,null,true);
		calcValProp(0);
	}


	/**
	 * Takes no data and returns 0 for any input; only the private four-argument overload below
	 * fills objData.
	 */
	public int addData(Object objValues,Object objPlaces,Color colVals) throws EGO_Exception
	{	return 0; }

	public EGO_ValuesVisu getDataVisu(int nId) throws EGO_Exception
	{	return objData.getSrcVisu(nId); }

	/**
	 * nToFit chooses what is refitted from objData: 0 refits values and places, 1 refits values
	 * only, 2 refits places only.
	 */
	public void calcValProp(int nToFit)
	{
		if(objData==null)
		{
			egoVaBa.dMaxValue=1.0;
			egoVaBa.dMinValue=0.0;
			return;
		}

		int nValueLength=objData.getLength();
		// With no data, or an empty series, the value range becomes 0..1 so that an axis still has
		// a nonzero span; the place range is left as it was.
		if(1>nValueLength)
		{
			egoVaBa.dMaxValue=1.0;
			egoVaBa.dMinValue=0.0;
			return;
		}

		if(0==nToFit || 1==nToFit)
		{
			egoVaBa.dMinValue=objData.getMinValue();
			egoVaBa.dMaxValue=objData.getMaxValue();
		}

		if(0==nToFit || 2==nToFit)
		{
			egoVaBa.dMinPlace=objData.getMinPlace();
			egoVaBa.dMaxPlace=objData.getMaxPlace();
		}
	}

	public void convert2drawing(EGO_DrawingBox drwBox,Vector vecAxis) throws EGO_Exception
	{
		// A hidden series adds nothing to the drawing box.
		if( !egoVaBa.bVisible) return;

		// upper nibble set: values are stored as min/avg/max triples
		if( 0 == (egoVaBa.nBezug & 0xf0))
			convert2drawingStd(drwBox,vecAxis);
		else
			convert2drawingMMM(drwBox,vecAxis);
	}

	public int getIndexFromPlace(double dBezug)
	{
		if( objData == null)
			return -1;

		// Returns -1 when there is no data; otherwise the lookup is done by objData, called with
		// false as its second argument.
		return objData.getIndexFromPlace(dBezug,false);
	}

	public double getMaxPlaceOnAxis(Vector vecAxis)
	{
		// Returns the scale limits of the axis that EGO_Axis assigns to this series, or 0 when no
		// such axis is in the vector; the three methods below work the same way.
		EGO_Axis egoAxis=EGO_Axis.getAxisForPlaces(vecAxis,this);

		if( egoAxis != null ) return egoAxis.getSkalMax();
		return 0.;
	}

	public double getMinPlaceOnAxis(Vector vecAxis)
	{
		EGO_Axis egoAxis=EGO_Axis.getAxisForPlaces(vecAxis,this);

		if( egoAxis != null ) return egoAxis.getSkalMin();
		return 0.;
	}

	public double getMaxValueOnAxis(Vector vecAxis)
	{
		EGO_Axis egoAxis=EGO_Axis.getAxisForValues(vecAxis,this);

		if( egoAxis != null ) return egoAxis.getSkalMax();
		return 0.;
	}

	public double getMinValueOnAxis(Vector vecAxis)
	{
		EGO_Axis egoAxis=EGO_Axis.getAxisForValues(vecAxis,this);

		if( egoAxis != null ) return egoAxis.getSkalMin();
		return 0.;
	}

	public boolean isAxisOnValues(int nAxis)
	{
		int nHlp=0;
		// Only a low nibble of 1 binds the series to its place and value axes, so any other
		// reference mode answers false here and in the three methods below.
		nHlp = egoVaBa.nBezug & 0xf;

		switch(nHlp)
		{
			case 1:
				{
					if(egoVaBa.nAxisForValues == nAxis) return true;
					break;
				}
			default:
				{ break; }
		}
		return false;
	}

	public boolean isAxisOnPlaces(int nAxis)
	{
		int nHlp=0;
		nHlp = egoVaBa.nBezug & 0xf;

		switch(nHlp)
		{
			case 1:
				{
					if(egoVaBa.nAxisForPlaces == nAxis) return true;
					break;
				}
			default:
				{ break; }
		}
		return false;
	}

	public boolean isTimeOnValues()
	{
		int nHlp=0;
		nHlp = egoVaBa.nBezug & 0xf;

		switch(nHlp)
		{
			case 1:
				{
					if(bVaIsTime) return true;
					break;
				}
			default:
				{ break; }
		}
		return false;
	}

	public boolean isTimeOnPlaces()
	{
		int nHlp;
		nHlp = egoVaBa.nBezug & 0xf;

		switch(nHlp)
		{
			case 1:
				{
					if(bPlIsTime) return true;
					break;
				}
			default:
				{ break; }
		}
		return false;
	}

	public void setGridAutoPlaces(boolean bAuto)
	{	egoVaBa.bPautoGrid=bAuto; }

	public void setGridAutoValues(boolean bAuto)
	{	egoVaBa.bVautoGrid=bAuto; }


	public void setFitPlaces(boolean bAuto)
	{
		// Refits only when auto-scaling turns from off to on, so calling this again with true
		// keeps any range set since; the refit happens before the flag changes.
		if(!egoVaBa.bPautoSkal && bAuto) calcValProp(2);
		egoVaBa.bPautoSkal=bAuto;
	}

	public void setFitValues(boolean bAuto)
	{
		if(!egoVaBa.bVautoSkal && bAuto) calcValProp(1);
		egoVaBa.bVautoSkal=bAuto;
	}

	public double getSrcDelta(int nId)
	{
		if( objData != null)
			return objData.getSrcDelta(nId);
		return 0.0;
	}

	public double getSrcOffset(int nId)
	{
		if( objData != null)
			return objData.getSrcOffset(nId);
		return 0.0;
	}

	public int getSrcSize()
	{
		if( objData == null) return 0;
		// In min/avg/max mode each row holds three values, so for example 12 stored values give 4
		// rows.
		if(getSrcIsMMA()) return (objData.getLength())/3;
		else return objData.getLength();
	}

	public boolean getSrcIsMMA()
	{
		if( 0 == (egoVaBa.nBezug & 0xf0))
			return false;
		return true;
	}

	public String getSrcStrPlaceAt(int nRow)
	{
		String strResult=null;
		double dValue=-1.;

		if( objData == null)
			return "---";

		// Rows outside 0..getSrcSize()-1 give the marker "-?-" instead of throwing.
		if( nRow < 0 || nRow >= getSrcSize())
			return "-?-";

		dValue = objData.getPlaceFromIndex(nRow);

		// Time places use the time format; numbers are scaled with strNumberFrm, then every '.' is
		// replaced by the decimal separator cDezDel.
		if( isTimeOnPlaces()) strResult = ECA_Sprintf.toString(dValue,strTimeFrm);
		else strResult = (EGO_Sprintf.asSkal(dValue,strNumberFrm)).replace('.',cDezDel);

		return strResult;
	}

	public String getSrcStrValueAt(int nCol,int nRow)
	{
		String strResult=null;
		double dValue=-1.;

		if( objData == null)
			return "---";

		if( nRow < 0 || nRow >= getSrcSize())
			return "-?-";

		// Column 0 is the main value, which in triple mode is the avg at 3*row+1; columns 1 and 2
		// are the min at 3*row and the max at 3*row+2, which plain mode does not have ("???"); any
		// other column gives "?-?".
		switch(nCol)
		{
			case 0:
				{
					if(getSrcIsMMA()) dValue = objData.getValueFromIndex((3*nRow)+1);
					else dValue = objData.getValueFromIndex(nRow);
					break;
				}
			case 1:
				{
					if(getSrcIsMMA()) dValue = objData.getValueFromIndex((3*nRow));
					else return"???";
					break;
				}
			case 2:
				{
					if(getSrcIsMMA()) dValue = objData.getValueFromIndex((3*nRow)+2);
					else return"???";
					break;
				}
			default:
				return"?-?";
		}

		if( isTimeOnValues()) strResult = ECA_Sprintf.toString(dValue,strTimeFrm);
		else strResult = (EGO_Sprintf.asSkal(dValue,strNumberFrm)).replace('.',cDezDel);

		return strResult;
	}


	protected EGO_ValTypVPL()
	{	super(); }


	/**
	 * Only copies the settings; it loads no data and computes no ranges, which the public
	 * constructor does afterwards.
	 */
	private EGO_ValTypVPL(ResourceBundle resMsg, EGO_Base egoBase,int nBezug
							,boolean bVaIsTime,String strVaUnit,String strVaForm,int nAxisDirVa
							,boolean bPlIsTime,String strPlUnit,String strPlForm,int nAxisDirPl)
	{
		this.resMsg=resMsg;
		this.egoBase=egoBase;
		egoVaBa.nBezug=nBezug;
		egoVaBa.strVunit=strVaUnit;
		egoVaBa.strVform=strVaForm;
		egoVaBa.strPunit=strPlUnit;
		egoVaBa.strPform=strPlForm;
		this.bPlIsTime=bPlIsTime;
		this.bVaIsTime=bVaIsTime;
		egoVaBa.nAxisDirForPlaces=nAxisDirPl;
		egoVaBa.nAxisDirForValues=nAxisDirVa;
	}

	private void convert2drawingStd(EGO_DrawingBox drwBox,Vector vecAxis) throws EGO_Exception
	{
		int nIdxAll=0;
		double dDynDelta=0.;
		double dStepPart=0.;
		int nId=0;
		double dBegOrt=0.0,dEndOrt=0.0;
		double dBegVal=0.0;
		double dEndVal=0.0;
		EGO_AxisBase egoAxBa=null;
		EGO_Dot3d dotFirst=null;
		BasicStroke bsTypLine=null;

		if( vecAxis==null || vecAxis.size()<=0)
			throw new EGO_Exception("2100_EGO_Values_noAxis");

		// Looks up the place axis by nID; if the loop runs off the end, no axis matched and the
		// method throws.
		int n=0; for(;n<vecAxis.size();n++)
		{
			egoAxBa= (EGO_AxisBase)vecAxis.elementAt(n);
			if( egoVaBa.nAxisForPlaces  == egoAxBa.nID)
			{
				dBegOrt=egoAxBa.dBeg;
				dEndOrt=egoAxBa.dEnd;
				break;
			}
		}
		if( n == vecAxis.size()) throw new EGO_Exception("2100_EGO_Values_noAxis");

		// After this loop egoAxBa is the value axis, and the help lines at the end are drawn to
		// that axis.
		n=0; for(;n<vecAxis.size();n++)
		{
			egoAxBa= (EGO_AxisBase)vecAxis.elementAt(n);
			if( egoVaBa.nAxisForValues==egoAxBa.nID)
			{
				dBegVal=egoAxBa.dBeg;
				dEndVal=egoAxBa.dEnd;
				break;
			}
		}
		if( n == vecAxis.size()) throw new EGO_Exception("2100_EGO_Values_noAxis");

		// Maps the place axis range linearly onto the usable X span; e.g. usable X 100..500 and
		// axis 0..10 give slope 40 and offset 100, so place 2.5 lands at x=200.
		double dSteigung_X=( (double)egoBase.nNutzEndX-(double)egoBase.nNutzBegX) / (dEndOrt-dBegOrt);
		double dOffset_X=egoBase.nNutzBegX-(dBegOrt*dSteigung_X);
		// Y is inverted: the axis start maps to nNutzEndY; e.g. usable Y 50..250 and values 0..100
		// give slope -2 and offset 250, so 0 lands at y=250 and 100 at y=50.
		double dSteigung_Y=( (double)egoBase.nNutzEndY-(double)egoBase.nNutzBegY) / (dBegVal-dEndVal);
		double dOffset_Y=egoBase.nNutzEndY-(dBegVal*dSteigung_Y);

		double dValue=0.,dPlace=0.;
		boolean bDot;
		int nX=0,nY=0,nZ=egoBase.nNutzBegZ;
		EGO_Dot3d dotNext=null;
		final boolean bXclip=egoBase.bXclip;
		final boolean bYclip=egoBase.bYclip;
		final boolean bZclip=egoBase.bZclip;
		EGO_ValuesVisu egoVaVi=null;

		// nIdxAll runs on across all ids, because objData stores the parts one after another and
		// indexes them as a single flat list.
		for(nId=0; nId<objData.getIdCount(); nId++)
		{
			final int nSizePart=objData.getSubLengthFromId(nId);
			dStepPart=objData.getSrcDelta(nId);
			EGO_Dot3d[] dotList=new EGO_Dot3d[nSizePart];
			for(n=0; n<nSizePart; n++)
			{
				bDot=true;
				dValue=objData.getValueFromIndex(nIdxAll);
				dPlace=objData.getPlaceFromIndex(nIdxAll++);

				nX=(int)(dOffset_X+(dPlace*dSteigung_X));
				// With clipping on, coordinates are clamped to the usable area; with it off, they
				// may lie outside it and are still kept in dotList.
				if(bXclip)
				{
					if(nX<egoBase.nNutzBegX) { nX=egoBase.nNutzBegX; }
					else if(nX>egoBase.nNutzEndX) { nX=egoBase.nNutzEndX; }
				}
				nY=(int)(dOffset_Y+(dValue*dSteigung_Y));
				if(bYclip)
				{
					if(nY<egoBase.nNutzBegY) { nY=egoBase.nNutzBegY; }
					else if(nY>egoBase.nNutzEndY) { nY=egoBase.nNutzEndY; }
				}

				// dotFirst is the first point that lies inside the usable area, counted across all
				// ids; it stays null if no point does, and it anchors the help lines.
				if(dotFirst==null)
					if(!(nX<egoBase.nNutzBegX || nX>egoBase.nNutzEndX || nY<egoBase.nNutzBegY || nY>egoBase.nNutzEndY))
						dotFirst=new EGO_Dot3d(nX,nY,nZ);

				if(bDot) { dotNext=new EGO_Dot3d(nX,nY,nZ); }
				else { dotNext=null; }

				dotList[n]=dotNext;
			}

			egoVaVi=objData.getSrcVisu(nId);
			if(egoVaVi.typGraph!=null)
			{
				dDynDelta=dStepPart;
				// The graph's step width is 90% of the place step in pixels; e.g. step 0.5 at
				// slope 40 gives 18 px.
				int nRastTmp=(int)(dDynDelta*dSteigung_X*0.9);
				EGO_Dot3d dotNull=new EGO_Dot3d(egoBase.nXkreuz,egoBase.nYkreuz,egoBase.nZkreuz);
				EGO_Dot3d dotDelta=new EGO_Dot3d(nRastTmp,0,0);

				// A stroke is built only when the style has a dash pattern or a nonzero width;
				// dashed strokes use miter limit 10 and phase 0.
				if(!(egoVaVi.fTypLine==null && egoVaVi.nWidthLine.intValue()==0))
				{
					if(egoVaVi.fTypLine!=null) bsTypLine=new BasicStroke(egoVaVi.nWidthLine.floatValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,egoVaVi.fTypLine,0.0f);
					else bsTypLine=new BasicStroke(egoVaVi.nWidthLine.floatValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
				}

				// From the shown use, createGraph returns a four-slot array: lines at 0, dot lists
				// at 1 and 2, planes at 3; a null slot means nothing of that kind.
				Object[] objGraph=egoVaVi.typGraph.createGraph(dotList,dotNull,dotDelta,bsTypLine,egoVaVi.typMark,egoVaVi.colValues);
				if(objGraph[0]!=null)
				{
					n=0;
					EGO_Line[] linesToDraw=(EGO_Line[])objGraph[0];
					while(n<linesToDraw.length)
						drwBox.addLine(linesToDraw[n++]);
					// A null line is added after each id's lines, marking the end of that group in
					// the drawing box.
					drwBox.addLine(null);
				}

				if(objGraph[1]!=null)
				{
					n=0;
					EGO_DotList[] dotsToDraw=(EGO_DotList[])objGraph[1];
					while(n<dotsToDraw.length)
						drwBox.addDotList(dotsToDraw[n++]);
				}

				if(objGraph[3]!=null)
				{
					n=0;
					EGO_Plane[] planesToDraw=(EGO_Plane[])objGraph[3];
					while(n<planesToDraw.length)
						drwBox.addPlane(planesToDraw[n++]);
				}

				// Slot 2 dot lists are added only after the planes, so they come after them in the
				// drawing box.
				if(objGraph[2]!=null)
				{
					n=0;
					EGO_DotList[] dotsToDraw=(EGO_DotList[])objGraph[2];
					while(n<dotsToDraw.length)
						drwBox.addDotList(dotsToDraw[n++]);
				}

				// Help lines are drawn only once, while handling the first id.
				if( egoBase.bAllowHelpLines && nId == 0 )
					this.setHelpLineToAxis(drwBox,dotFirst,egoAxBa);
			}
		}
	}

	private void convert2drawingMMM(EGO_DrawingBox drwBox,Vector vecAxis) throws EGO_Exception
	{
		double dBegOrt=0.0,dEndOrt=0.0;
		double dBegVal=0.0;
		double dEndVal=0.0;
		EGO_AxisBase egoAxBa=null;
		EGO_Dot3d dotFirst=null;
		double dStepPart=0.;
		int nRowBase=0;
		int nId=0;
		BasicStroke bsTypLine=null;

		if( vecAxis==null || vecAxis.size()<=0)
			throw new EGO_Exception("2100_EGO_Values_noAxis");

		int n=0; for(;n<vecAxis.size();n++)
		{
			egoAxBa= (EGO_AxisBase)vecAxis.elementAt(n);
			if( egoVaBa.nAxisForPlaces  == egoAxBa.nID)
			{
				dBegOrt=egoAxBa.dBeg;
				dEndOrt=egoAxBa.dEnd;
				break;
			}
		}
		if( n == vecAxis.size()) throw new EGO_Exception("2100_EGO_Values_noAxis");

		n=0; for(;n<vecAxis.size();n++)
		{
			egoAxBa= (EGO_AxisBase)vecAxis.elementAt(n);
			if( egoVaBa.nAxisForValues==egoAxBa.nID)
			{
				dBegVal=egoAxBa.dBeg;
				dEndVal=egoAxBa.dEnd;
				break;
			}
		}
		if( n == vecAxis.size()) throw new EGO_Exception("2100_EGO_Values_noAxis");

		double dValMin=0.,dValAvg=0.,dValMax=0.,dPlace=0.;
		int nX=0,nY_Min=0,nY_Max=0,nY_Avg=0,nZ=egoBase.nNutzBegZ;
		double dSteigung_X=( (double)egoBase.nNutzEndX-(double)egoBase.nNutzBegX) / (dEndOrt-dBegOrt);
		double dOffset_X=egoBase.nNutzBegX-(dBegOrt*dSteigung_X);
		double dSteigung_Y=( (double)egoBase.nNutzEndY-(double)egoBase.nNutzBegY) / (dBegVal-dEndVal);
		double dOffset_Y=egoBase.nNutzEndY-(dBegVal*dSteigung_Y);
		final boolean bXclip=egoBase.bXclip;
		final boolean bYclip=egoBase.bYclip;
		final boolean bZclip=egoBase.bZclip;
		EGO_ValuesVisu egoVaVi=null;

		for(nId=0; nId<objData.getIdCount(); nId++)
		{
			// Each row stores three values, so the row count of a part is its length divided by 3.
			final int nSizePart=(objData.getSubLengthFromId(nId)/3);
			dStepPart=objData.getSrcDelta(nId);

			egoVaVi=objData.getSrcVisu(nId);
			// Unlike the plain path, the stroke is built here only when a graph type is set; the
			// rows below are drawn whether or not it is.
			if(egoVaVi.typGraph!=null && !(egoVaVi.fTypLine==null&&egoVaVi.nWidthLine.intValue()==0))
			{
				if(egoVaVi.fTypLine!=null) bsTypLine=new BasicStroke(egoVaVi.nWidthLine.floatValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,egoVaVi.fTypLine,0.0f);
				else bsTypLine=new BasicStroke(egoVaVi.nWidthLine.floatValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
			}

			for(n=0; n<nSizePart; n++)
			{
				// Row r reads min, avg and max at 3r, 3r+1 and 3r+2, but its place at index r,
				// since places are kept once per row.
				dValMin=objData.getValueFromIndex(3*(nRowBase+n));
				dValAvg=objData.getValueFromIndex((3*(nRowBase+n))+1);
				dValMax=objData.getValueFromIndex((3*(nRowBase+n))+2);
				dPlace=objData.getPlaceFromIndex(nRowBase+n);

				nX=(int)(dOffset_X+(dPlace*dSteigung_X));
				if(bXclip)
				{
					if(nX<egoBase.nNutzBegX) { nX=egoBase.nNutzBegX; }
					else if(nX>egoBase.nNutzEndX) { nX=egoBase.nNutzEndX; }
				}
				else
					if(nX<egoBase.nNutzBegX || nX>egoBase.nNutzEndX) continue;

				nY_Min=(int)(dOffset_Y+(dValMin*dSteigung_Y));
				if(bYclip)
				{
					if(nY_Min<egoBase.nNutzBegY) { nY_Min=egoBase.nNutzBegY; }
					else if(nY_Min>egoBase.nNutzEndY) { nY_Min=egoBase.nNutzEndY; }
				}
				nY_Max=(int)(dOffset_Y+(dValMax*dSteigung_Y));
				if(bYclip)
				{
					if(nY_Max<egoBase.nNutzBegY) { nY_Max=egoBase.nNutzBegY; }
					else if(nY_Max>egoBase.nNutzEndY) { nY_Max=egoBase.nNutzEndY; }
				}
				nY_Avg=(int)(dOffset_Y+(dValAvg*dSteigung_Y));
				if(bYclip)
				{
					if(nY_Avg<egoBase.nNutzBegY) { nY_Avg=egoBase.nNutzBegY; }
					else if(nY_Avg>egoBase.nNutzEndY) { nY_Avg=egoBase.nNutzEndY; }
				}

				if(dotFirst==null)
					if(!(nX<egoBase.nNutzBegX || nX>egoBase.nNutzEndX || nY_Avg<egoBase.nNutzBegY || nY_Avg>egoBase.nNutzEndY))
						dotFirst=new EGO_Dot3d(nX,nY_Avg,nZ);

				// Each row is drawn as a vertical line from min to max, plus a filled square
				// marker at the avg.
				EGO_Dot3d[] dotList=new EGO_Dot3d[2];
				EGO_Dot3d[] dotAvg =new EGO_Dot3d[1];
				dotList[0]=new EGO_Dot3d(nX,nY_Min,nZ);
				dotList[1]=new EGO_Dot3d(nX,nY_Max,nZ);
				if(bsTypLine!=null) drwBox.addLine(new EGO_Line(dotList,bsTypLine.getDashArray(),(int)bsTypLine.getLineWidth(),egoVaVi.colValues,true));
				else
					drwBox.addLine(new EGO_Line(dotList,egoVaVi.colValues,true));
				dotAvg[0]=new EGO_Dot3d(nX,nY_Avg,nZ);
				drwBox.addDotList(new EGO_DotList(dotAvg,EGO_Finals.MARKTYP_F_RECT,egoVaVi.colValues,true));

			}

			if( egoBase.bAllowHelpLines && nId == 0 )
				this.setHelpLineToAxis(drwBox,dotFirst,egoAxBa);

			// The null line closes this id's group of lines, and nRowBase moves past its rows so
			// that the next id reads its own triples.
			drwBox.addLine(null);
			nRowBase+=nSizePart;
		}
	}

	private int addData(Object values,Object places,Color colValues,boolean bIsMain) throws EGO_Exception
	{
		EGO_SrcTyp srcValues=null;
		EGO_SrcTyp srcPlaces=null;

		srcValues=null;
		// Tries a primitive double[] first, then a boxed Double[]; a failed cast is caught and
		// leaves null, and if neither type fits an EGO_Exception is thrown.
		try{ srcValues=new EGO_SrcTypDouble((double[])values); } catch(Exception e){ srcValues=null; }
		if(srcValues==null) try{ srcValues=new EGO_SrcTypDouble((Double[])values); } catch(Exception e){ srcValues=null; }
		if(srcValues==null) throw new EGO_Exception("2101_EGO_Values_SrcTyp");


		srcPlaces=null;
		try{ srcPlaces=new EGO_SrcTypDouble((double[])places); } catch(Exception e){ srcPlaces=null; }
		if(srcPlaces==null) try{ srcPlaces=new EGO_SrcTypDouble((Double[])places); } catch(Exception e){ srcPlaces=null; }
		if(srcPlaces==null) throw new EGO_Exception("2101_EGO_Values_SrcTyp");


		int nResult=0;
		// The main call replaces objData and returns id 0; any later call appends a new id to
		// objData, returns that id, and, when a color is given, overrides the color in that id's
		// style.
		if(bIsMain) objData=new EGO_SrcDataVPL(srcValues,srcPlaces,egoVaBa.egoVaVi,egoVaBa.nBezug);
		else
		{
			nResult=objData.addData(srcValues,srcPlaces,egoVaBa.egoVaVi,egoVaBa.nBezug);
			if(colValues!=null)
			{
				EGO_ValuesVisu egoVaVi=objData.getSrcVisu(nResult);
				egoVaVi.colValues=colValues;
			}
		}
		return nResult;
	}


}
