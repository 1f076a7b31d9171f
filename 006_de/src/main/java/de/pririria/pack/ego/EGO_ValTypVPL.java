package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Sprintf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * EGO_Typ for VPL-Data [Value-Place-Line]<BR>
 */
public class EGO_ValTypVPL extends EGO_Values
{

/**
 * Main-Constructor<BR>
 * @param resMsg_asR ResourceBundle for messages
 * @param egoBase_asR Base values of Drawing
 * @param nBezug_asV type of EGO_Value-Object
 * values: (for more Information see class "EGO_Finals")<BR>
 * - the low nibble selects the relation, a set high nibble [0xf0] marks Min/Avg/Max data<BR>
 * @param objValues_asR Values for CoordinateSystem [will cast to Double]
 * @param bVaIsTime_asV for the user set this to true if the Values are the Time-Base
 * @param strVaUnit_asR Unit of Value-Coordinate
 * @param strVaForm_asR Format of Value-Coordinate
 * @param nAxisDirVa_asV direction of Value-Axis [ see EGO_Axis ]
 * @param objPlaces_asR Places for CoordinateSystem [will cast to Double]
 * @param bPlIsTime_asV for the user set this to true if the Places are the Time-Base
 * @param strPlUnit_asR Unit of Place-Coordinate
 * @param strPlForm_asR Format of Place-Coordinate
 * @param nAxisDirPl_asV direction of Place-Axis [ see EGO_Axis ]
 * @exception EGO_Exception Values or Places are not given as double[] or Double[]
 */
public EGO_ValTypVPL(ResourceBundle resMsg_asR,EGO_Base egoBase_asR,int nBezug_asV,
		     Object objValues_asR,boolean bVaIsTime_asV,String strVaUnit_asR,String strVaForm_asR,
		     int nAxisDirVa_asV,Object objPlaces_asR,boolean bPlIsTime_asV,String strPlUnit_asR,
		     String strPlForm_asR,int nAxisDirPl_asV) throws EGO_Exception
  {
  // The attribute-setting constructor must run first, because addData reads egoVaBa.nBezug and
  // egoVaBa.egoVaVi.
  this(resMsg_asR,egoBase_asR,nBezug_asV,bVaIsTime_asV,strVaUnit_asR,strVaForm_asR,nAxisDirVa_asV,
       bPlIsTime_asV,strPlUnit_asR,strPlForm_asR,nAxisDirPl_asV);

  // bIsMain=true builds a new objData, so this source always gets id 0.
  addData(objValues_asR,objPlaces_asR,null,true); // This is the first data in the Typ!
  // The ranges can only be computed once objData exists. Passing 0 computes both values and
  // places.
  calcValProp(0);
  }

/**
 * Actually the Constructor for this Object, but the main Constructor is calling this one to set the
 * Attributes (watch the indirect use of the attributes in return in the Object to pass references !)<BR>
 */
private EGO_ValTypVPL(ResourceBundle resMsg_asR,EGO_Base egoBase_asR,int nBezug_asV,
		      boolean bVaIsTime_asV,String strVaUnit_asR,String strVaForm_asR,
		      int nAxisDirVa_asV,boolean bPlIsTime_asV,String strPlUnit_asR,
		      String strPlForm_asR,int nAxisDirPl_asV)
  {
  this.resMsg=resMsg_asR;

  this.egoBase=egoBase_asR;
  this.egoVaBa.nBezug=nBezug_asV;
  this.egoVaBa.strVunit=strVaUnit_asR;
  this.egoVaBa.strVform=strVaForm_asR;
  this.egoVaBa.strPunit=strPlUnit_asR;
  this.egoVaBa.strPform=strPlForm_asR;
  this.bPlIsTime=bPlIsTime_asV;
  this.bVaIsTime=bVaIsTime_asV;
  this.egoVaBa.nAxisDirForPlaces=nAxisDirPl_asV;
  this.egoVaBa.nAxisDirForValues=nAxisDirVa_asV;
  }

/**
 * The following means have no meaning in this EGO_Typ <BR> (call of method will get 0 / null)<BR>
 * @see de.pririria.pack.ego.EGO_Typ
 */
public int addData(Object objValues_asR,Object objPlaces_asR,Color colValues_asR) throws EGO_Exception
  {
  // This public overload adds nothing and always returns 0.
  return(0);
  }

/**
 * see EGO_SrcDataVPL
 */
public EGO_ValuesVisu getDataVisu(int nId_asV) throws EGO_Exception
  {
  return(objData.getSrcVisu(nId_asV));
  }

/**
 * Method to calculate the Minimum and Maximum of Values and Places.<BR>
 * @param nToFit set which Minimum and Maximum of Values and Places should be calculated<BR>
 * 0: calculate both; 1: calculate only Values; 2: calculate only Places<BR>
 */
public void calcValProp(int nToFit)
  {
  int nValueLength;

  if(objData==null)
    {
    egoVaBa.dMaxValue=1.0D;
    egoVaBa.dMinValue=0.0D;
    return;
    }

  nValueLength=objData.getLength();
  // With no data or no entries, the value range defaults to 0..1 and the place range is left
  // unchanged.
  if(1>nValueLength)
    {
    egoVaBa.dMaxValue=1.0D;
    egoVaBa.dMinValue=0.0D;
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

/**
 * @see de.pririria.pack.ego.EGO_Values#convert2drawing
 */
public void convert2drawing(EGO_DrawingBox drwBox,Vector vecAxis) throws EGO_Exception
  {
  if(!egoVaBa.bVisible)
    {
    return;
    }

  // A set high nibble of nBezug selects the Min/Avg/Max layout. Otherwise each entry is drawn as
  // one point.
  if((egoVaBa.nBezug&0xf0)==0)
    {
    convert2drawingStd(drwBox,vecAxis);
    }
  else
    {
    convert2drawingMMM(drwBox,vecAxis);
    }
  }

/**
 * @see de.pririria.pack.ego.EGO_Typ#getIndexFromPlace(double)
 */
public int getIndexFromPlace(double dBezug)
  {
  // -1 signals that no data is present.
  if(objData==null)
    {
    return(-1);
    }
  else
    {
    return(objData.getIndexFromPlace(dBezug,false));
    }
  }

/**
 * see parent getMaxPlaceOnAxis<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public double getMaxPlaceOnAxis(Vector vecAxis)
  {
  EGO_Axis egoAxis;

  egoAxis=EGO_Axis.getAxisForPlaces(vecAxis,this);
  if(null!=egoAxis)
    {
    // Returns the scale of the linked place axis, or 0.0 when no axis is linked.
    return(egoAxis.getSkalMax());
    }

  return(0.0D);
  }

/**
 * see parent getMinPlaceOnAxis<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public double getMinPlaceOnAxis(Vector vecAxis)
  {
  EGO_Axis egoAxis;

  egoAxis=EGO_Axis.getAxisForPlaces(vecAxis,this);
  if(null!=egoAxis)
    {
    return(egoAxis.getSkalMin());
    }

  return(0.0D);
  }

/**
 * see parent getMaxValueOnAxis<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public double getMaxValueOnAxis(Vector vecAxis)
  {
  EGO_Axis egoAxis;

  egoAxis=EGO_Axis.getAxisForValues(vecAxis,this);
  if(null!=egoAxis)
    {
    return(egoAxis.getSkalMax());
    }

  return(0.0D);
  }

/**
 * see parent getMinValueOnAxis<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public double getMinValueOnAxis(Vector vecAxis)
  {
  EGO_Axis egoAxis;

  egoAxis=EGO_Axis.getAxisForValues(vecAxis,this);
  if(null!=egoAxis)
    {
    return(egoAxis.getSkalMin());
    }

  return(0.0D);
  }

/**
 * see parent isAxisOnValues<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public boolean isAxisOnValues(int nAxis)
  {
  // Only relation 1 in the low nibble ties this object to an axis. Every other relation answers
  // false.
  int nHlp=egoVaBa.nBezug&0xf;

  switch(nHlp)
    {
    case 1:
      {
      if(egoVaBa.nAxisForValues==nAxis)
	{
	return(true);
	}
      break;
      }
    default:
      {
      break;
      }
    }
  return(false);
  }

/**
 * see parent isAxisOnPlaces<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public boolean isAxisOnPlaces(int nAxis)
  {
  int nHlp=egoVaBa.nBezug&0xf;

  switch(nHlp)
    {
    case 1:
      {
      if(egoVaBa.nAxisForPlaces==nAxis)
	{
	return(true);
	}
      break;
      }
    default:
      {
      break;
      }
    }

  return(false);
  }

/**
 * see parent isTimeOnValues<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public boolean isTimeOnValues()
  {
  // Time handling on values applies only for relation 1. The flag is ignored otherwise.
  int nHlp=egoVaBa.nBezug&0xf;

  switch(nHlp)
    {
    case 1:
      {
      if(bVaIsTime) return(true);
      break;
      }
    default:
      {
      break;
      }
    }

  return(false);
  }

/**
 * see parent isTimeOnPlaces<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public boolean isTimeOnPlaces()
  {
  int nHlp=egoVaBa.nBezug&0xf;

  switch(nHlp)
    {
    case 1:
      {
      if(bPlIsTime) return(true);
      break;
      }
    default:
      {
      break;
      }
    }

  return(false);
  }

/**
 * see parent setGridAutoPlaces<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public void setGridAutoPlaces(boolean bAuto)
  {
  egoVaBa.bPautoGrid=bAuto;
  }

/**
 * see parent setGridAutoValues<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public void setGridAutoValues(boolean bAuto)
  {
  egoVaBa.bVautoGrid=bAuto;
  }

/**
 * see parent setFitPlaces<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public void setFitPlaces(boolean bAuto)
  {
  // The place range is recomputed only when auto scaling switches from off to on, and this happens
  // before the flag is stored.
  if(!egoVaBa.bPautoSkal && bAuto) calcValProp(2);
  egoVaBa.bPautoSkal=bAuto;
  }

/**
 * see parent setFitValues<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public void setFitValues(boolean bAuto)
  {
  // The value range is recomputed only when auto scaling switches from off to on.
  if(!egoVaBa.bVautoSkal && bAuto) calcValProp(1);
  egoVaBa.bVautoSkal=bAuto;
  }

/**
 * see parent getSrcDelta<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public double getSrcDelta(int nId)
  {
  if(objData!=null)
    {
    return(objData.getSrcDelta(nId));
    }
  else
    {
    return(0.0D);
    }
  }

/**
 * see parent getSrcOffset<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public double getSrcOffset(int nId)
  {
  if(objData!=null)
    {
    return(objData.getSrcOffset(nId));
    }
  else
    {
    return(0.0D);
    }
  }

/**
 * see parent getSrcSize<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public int getSrcSize()
  {
  if(objData==null)
    {
    return(0);
    }
  else
    {
    if(getSrcIsMMA())
      {
      // Each MMA row uses three entries, so a length of 12 gives 4 rows. Row bounds checks
      // elsewhere rely on this count.
      return(objData.getLength()/3);
      }
    else
      {
      return(objData.getLength());
      }
    }
  }

/**
 * see parent getSrcIsMMA<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public boolean getSrcIsMMA()
  {
  if((egoVaBa.nBezug&0xf0)==0)
    {
    return(false);
    }
  else
    {
    return(true);
    }
  }

/**
 * see parent getSrcStrPlaceAt<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public String getSrcStrPlaceAt(int nRow)
  {
  String strResult=null;
  double dV;

  if(objData==null)
    {
    return("---");
    }

  // The row limit is the row count, which for MMA data is the number of triples.
  if(nRow<0 || nRow>=getSrcSize())
    {
    return("-?-");
    }

  dV=objData.getPlaceFromIndex(nRow);

  if(isTimeOnPlaces())
    {
    strResult=ECA_Sprintf.toString(dV,strTimeFrm);
    }
  else
    {
    // Numbers are formatted first, and then the point is replaced by the decimal delimiter
    // cDezDel.
    strResult=(EGO_Sprintf.asSkal(dV,strNumberFrm)).replace('.',cDezDel);
    }
  return(strResult);
  }

/**
 * see parent getSrcStrValueAt<BR>
 * see EGO_SrcDataVPL / EGO_SrcTyp
 */
public String getSrcStrValueAt(int nCol,int nRow)
  {
  String strResult=null;
  double dV;

  if(objData==null)
    {
    return("---");
    }

  if(nRow<0 || nRow>=getSrcSize())
    {
    return("-?-");
    }

  switch(nCol)
    {
    case 0: // ) No-MMA
	    { // ) Avg-Value
      if(getSrcIsMMA())
	{
	// MMA rows hold three values each: Min at 3*row, Avg at 3*row+1, Max at 3*row+2. Row 2 reads
	// indices 6, 7 and 8.
	dV=objData.getValueFromIndex(3*nRow+1);
	}
      else
	{
	dV=objData.getValueFromIndex(nRow);
	}
      break;
      }
    case 1: // ) MMA
      {     // ) Min-Value
      if(getSrcIsMMA())
	{
	dV=objData.getValueFromIndex(3*nRow);
	}
      else
	{
	// Min and Max columns exist only for MMA data.
	return("???");
	}
      break;
      }
    case 2: // ) MMA
      {     // ) Max-Value
      if(getSrcIsMMA())
	{
	dV=objData.getValueFromIndex(3*nRow+2);
	}
      else
	{
	return("???");
	}
      break;
      }
    default:
      {
      return("?-?");
      }
    }

  if(isTimeOnValues())
    {
    strResult=ECA_Sprintf.toString(dV,strTimeFrm);
    }
  else
    {
    strResult=(EGO_Sprintf.asSkal(dV,strNumberFrm)).replace('.',cDezDel);
    }
  return(strResult);
  }

/**
 * The attributes (non visible only)<BR>
 */
protected transient ResourceBundle resMsg;
/**
 * collects the visible attributes and all given data sources.
 * see details at: "EGO_SrcDataVPL"
 */
protected transient EGO_SrcDataVPL objData;
/**
 * if this Definition is true, the Place-Axis is handled as a Time-Axis
 */
protected transient boolean bPlIsTime;
/**
 * if this Definition is true, the Value-Axis is handled as a Time-Axis
 */
protected transient boolean bVaIsTime;

/**
 * @see #EGO_ValTypVPL
 */
protected EGO_ValTypVPL()
  {
  }

/* Internal to create the Arrays to Draw */
private void convert2drawingStd(EGO_DrawingBox drwBox,Vector vecAxis) throws EGO_Exception
  {
  int nSizePart, nIdxAll=0, n;
  double dSteigung_X;
  double dOffset_X;
  double dSteigung_Y;
  double dOffset_Y;
  double dPlace;
  double dValue;
  double dDynDelta=0.0, dStepPart=0.0;
  int nX;
  int nY;
  int nZ;
  int nId=0;
  double dBegOrt=0.0D;
  double dEndOrt=0.0D;
  double dBegVal=0.0D;
  double dEndVal=0.0D;
  boolean bXclip,bYclip,bZclip;
  EGO_Dot3d[] dotList;
  EGO_AxisBase egoAxBa=null;
  EGO_Dot3d dotFirst=null;
  EGO_Dot3d dotNext;
  EGO_Dot3d dotNull;
  EGO_Dot3d dotDelta;
  BasicStroke bsTypLine=null;
  EGO_Line[] linesToDraw;
  EGO_DotList[] dotsToDraw;
  EGO_Plane[] planesToDraw;

  if(vecAxis==null || vecAxis.size()<=0) throw new EGO_Exception("2100_EGO_Values_noAxis");

  for(n=0;n<vecAxis.size();n++)
    {
    egoAxBa=(EGO_AxisBase)vecAxis.elementAt(n);
    if(this.egoVaBa.nAxisForPlaces == egoAxBa.nID)
      {
      dBegOrt = egoAxBa.dBeg;
      dEndOrt = egoAxBa.dEnd;
      break;
      }
    }
  // The loop leaves n equal to the size only when no axis ID matched. Both the place axis and the
  // value axis must be present.
  if(n==vecAxis.size()) throw new EGO_Exception("2100_EGO_Values_noAxis");

  for(n=0;n<vecAxis.size();n++)
    {
    egoAxBa=(EGO_AxisBase)vecAxis.elementAt(n);
    if(this.egoVaBa.nAxisForValues == egoAxBa.nID)
      {
      dBegVal = egoAxBa.dBeg;
      dEndVal = egoAxBa.dEnd;
      break;
      }
    }
  if(n==vecAxis.size()) throw new EGO_Exception("2100_EGO_Values_noAxis");

  // X maps places linearly onto the usable width. Example: nNutzBegX=20, nNutzEndX=220, dBegOrt=0,
  // dEndOrt=100 gives a slope of 2 and an offset of 20, so place 50 maps to 120. If dBeg equals
  // dEnd, the slope becomes infinite or NaN in double arithmetic.
  dSteigung_X = ((double)egoBase.nNutzEndX - egoBase.nNutzBegX) / (dEndOrt - dBegOrt);
  dOffset_X = (double)egoBase.nNutzBegX - dBegOrt*dSteigung_X;
  // The Y slope divides by (dBegVal - dEndVal), not (dEndVal - dBegVal), so larger values get
  // smaller screen Y. Example: nNutzBegY=10, nNutzEndY=110, dBegVal=0, dEndVal=50 gives a slope of
  // 100/(0-50) = -2 and an offset of 110, so value 0 maps to 110 and value 50 maps to 10.
  dSteigung_Y = ((double)egoBase.nNutzEndY - egoBase.nNutzBegY) / (dBegVal - dEndVal); // - for invert!
  dOffset_Y = (double)egoBase.nNutzEndY - dBegVal*dSteigung_Y; // - for invert!
  nZ=egoBase.nNutzBegZ;
  bXclip=egoBase.bXclip;
  bYclip=egoBase.bYclip;
  bZclip=egoBase.bZclip;
  for(nId=0;nId<objData.getIdCount();nId++)
    {
    nSizePart=objData.getSubLengthFromId(nId);
    dStepPart=objData.getSrcDelta(nId);
    dotList=new EGO_Dot3d[nSizePart];
    for(n=0;n<nSizePart;n++)
      {
      dotNext=null;
      dValue=objData.getValueFromIndex(nIdxAll);
      // nIdxAll is never reset between ids, so each id's entries must follow the previous id's
      // entries in objData. The value is read before the post-increment, so value and place come
      // from the same index.
      dPlace=objData.getPlaceFromIndex(nIdxAll++);
      nX=(int)(dOffset_X+(dPlace*dSteigung_X));
      if(bXclip)
	{
	if(nX<egoBase.nNutzBegX)
	  {
	  nX=egoBase.nNutzBegX;
	  }
	else
	  {
	  if(nX>egoBase.nNutzEndX) nX=egoBase.nNutzEndX;
	  }
	}
      nY=(int)(dOffset_Y+(dValue*dSteigung_Y));
      if(bYclip)
	{
	if(nY<egoBase.nNutzBegY)
	  {
	  nY=egoBase.nNutzBegY;
	  }
	else
	  {
	  if(nY>egoBase.nNutzEndY) nY=egoBase.nNutzEndY;
	  }
	}
      // dotFirst is the first point lying inside the usable area. Points pushed outside by
      // disabled clipping never qualify.
      if(dotFirst==null && nX>=egoBase.nNutzBegX && nX<=egoBase.nNutzEndX && nY>=egoBase.nNutzBegY && nY<=egoBase.nNutzEndY)
	{
	dotFirst=new EGO_Dot3d(nX,nY,nZ);
	}
      dotNext=new EGO_Dot3d(nX,nY,nZ);
      dotList[n]=dotNext;
      }
    EGO_ValuesVisu egoVaVi=objData.getSrcVisu(nId);
    if(egoVaVi.typGraph!=null)
      {
      dotNull=new EGO_Dot3d(egoBase.nXkreuz,egoBase.nYkreuz,egoBase.nZkreuz);
      dDynDelta=dStepPart;
      nX=(int)(dDynDelta*dSteigung_X*0.9);
      dotDelta=new EGO_Dot3d(nX,0,0);
      if(egoVaVi.fTypLine!=null || egoVaVi.nWidthLine.intValue()!=0)
	{
	if(egoVaVi.fTypLine!=null)
	  {
	  // This uses a miter limit of 10 and a dash phase of 0, with butt caps and round joins.
	  bsTypLine=new BasicStroke(egoVaVi.nWidthLine.floatValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND,10.0F,egoVaVi.fTypLine,0.0F);
	  }
	else
	  {
	  bsTypLine=new BasicStroke(egoVaVi.nWidthLine.floatValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND);
	  }
	}
      Object[] objGraph=egoVaVi.typGraph.createGraph(dotList,dotNull,dotDelta,bsTypLine,egoVaVi.typMark,egoVaVi.colValues);
      if(objGraph[0]!=null)
	{
	n=0;
	linesToDraw=(EGO_Line[])objGraph[0];
	while(n<linesToDraw.length)
	  {
	  drwBox.addLine(linesToDraw[n++]);
	  }
	drwBox.addLine(null);
	}
      if(objGraph[1]!=null)
	{
	n=0;
	dotsToDraw=(EGO_DotList[])objGraph[1];
	while(n<dotsToDraw.length)
	  {
	  drwBox.addDotList(dotsToDraw[n++]);
	  }
	}
      // Planes (index 3) are handed over before the dot lists at index 2, not in array order.
      if(objGraph[3]!=null)
	{
	n=0;
	planesToDraw=(EGO_Plane[])objGraph[3];
	while(n<planesToDraw.length)
	  {
	  drwBox.addPlane(planesToDraw[n++]);
	  }
	}
      if(objGraph[2]!=null)
	{
	n=0;
	dotsToDraw=(EGO_DotList[])objGraph[2];
	while(n<dotsToDraw.length)
	  {
	  drwBox.addDotList(dotsToDraw[n++]);
	  }
	}
      // At this point egoAxBa holds the value axis, because the value-axis search ran last and
      // stopped on its match. dotFirst is not reset per id, so it may come from an earlier id or
      // be null.
      if(egoBase.bAllowHelpLines && nId==0) setHelpLineToAxis(drwBox,dotFirst,egoAxBa);
      }
    }
  }

/* Internal to create the Arrays to Draw */
private void convert2drawingMMM(EGO_DrawingBox drwBox,Vector vecAxis) throws EGO_Exception
  {
  EGO_Dot3d[] dotList, dotAvg;
  double dBegOrt=0.0D;
  double dEndOrt=0.0D;
  double dBegVal=0.0D;
  double dEndVal=0.0D;
  double dSteigung_X;
  double dOffset_X;
  double dSteigung_Y;
  double dOffset_Y;
  double dPlace;
  double dValMin,dValMax,dValAvg;
  double dStepPart=0.0;
  int nX;
  int nY_Min, nY_Max;
  int nZ;
  int nY_Avg;
  int nId=0;
  int nSizePart;
  boolean bXclip,bYclip,bZclip;
  int n;
  EGO_AxisBase egoAxBa=null;
  EGO_Dot3d dotFirst=null;
  BasicStroke bsTypLine=null;

  if(vecAxis==null || vecAxis.size()<=0) throw new EGO_Exception("2100_EGO_Values_noAxis");

  for(n=0;n<vecAxis.size();n++)
    {
    egoAxBa=(EGO_AxisBase)vecAxis.elementAt(n);
    if(this.egoVaBa.nAxisForPlaces == egoAxBa.nID)
      {
      dBegOrt = egoAxBa.dBeg;
      dEndOrt = egoAxBa.dEnd;
      break;
      }
    }
  if(n==vecAxis.size()) throw new EGO_Exception("2100_EGO_Values_noAxis");

  for(n=0;n<vecAxis.size();n++)
    {
    egoAxBa=(EGO_AxisBase)vecAxis.elementAt(n);
    if(this.egoVaBa.nAxisForValues == egoAxBa.nID)
      {
      dBegVal = egoAxBa.dBeg;
      dEndVal = egoAxBa.dEnd;
      break;
      }
    }
  if(n==vecAxis.size()) throw new EGO_Exception("2100_EGO_Values_noAxis");

  dSteigung_X = ((double)egoBase.nNutzEndX - egoBase.nNutzBegX) / (dEndOrt - dBegOrt);
  dOffset_X = (double)egoBase.nNutzBegX - dBegOrt*dSteigung_X;
  dSteigung_Y = ((double)egoBase.nNutzEndY - egoBase.nNutzBegY) / (dBegVal - dEndVal);
  dOffset_Y = (double)egoBase.nNutzEndY - dBegVal*dSteigung_Y;
  nZ=egoBase.nNutzBegZ;
  bXclip=egoBase.bXclip;
  bYclip=egoBase.bYclip;
  bZclip=egoBase.bZclip;
  for(nId=0;nId<objData.getIdCount();nId++)
    {
    // Sub length counts single entries, and dividing by 3 gives the number of triples for this id.
    nSizePart=(objData.getSubLengthFromId(nId))/3;
    dStepPart=objData.getSrcDelta(nId);
    EGO_ValuesVisu egoVaVi=objData.getSrcVisu(nId);
    if(egoVaVi.typGraph!=null && (egoVaVi.fTypLine!=null || egoVaVi.nWidthLine.intValue()!=0))
      {
      if(egoVaVi.fTypLine!=null)
	{
	bsTypLine=new BasicStroke(egoVaVi.nWidthLine.floatValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND,10.0F,egoVaVi.fTypLine,0.0F);
	}
      else
	{
	bsTypLine=new BasicStroke(egoVaVi.nWidthLine.floatValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND);
	}
      }
    for(n=0;n<nSizePart;n++)
      {
      dValMin=objData.getValueFromIndex(3*n);
      dValAvg=objData.getValueFromIndex(3*n+1);
      dValMax=objData.getValueFromIndex(3*n+2);
      // There is only one place per Min/Avg/Max triple, so places are indexed by n and not by 3*n.
      dPlace=objData.getPlaceFromIndex(n);
      nX=(int)(dOffset_X+(dPlace*dSteigung_X));
      if(bXclip)
	{
	if(nX<egoBase.nNutzBegX)
	  {
	  nX=egoBase.nNutzBegX;
	  }
	else
	  {
	  if(nX>egoBase.nNutzEndX) nX=egoBase.nNutzEndX;
	  }
	}
      else
	{
	// Without X clipping, MMA points outside the usable width are skipped entirely. The standard
	// path keeps such points in its list.
	if(nX<egoBase.nNutzBegX || nX>egoBase.nNutzEndX)
	  {
	  continue;
	  }
	}
      nY_Min=(int)(dOffset_Y+(dValMin*dSteigung_Y));
      if(bYclip)
	{
	if(nY_Min<egoBase.nNutzBegY)
	  {
	  nY_Min=egoBase.nNutzBegY;
	  }
	else
	  {
	  if(nY_Min>egoBase.nNutzEndY) nY_Min=egoBase.nNutzEndY;
	  }
	}
      nY_Max=(int)(dOffset_Y+(dValMax*dSteigung_Y));
      if(bYclip)
	{
	if(nY_Max<egoBase.nNutzBegY)
	  {
	  nY_Max=egoBase.nNutzBegY;
	  }
	else
	  {
	  if(nY_Max>egoBase.nNutzEndY) nY_Max=egoBase.nNutzEndY;
	  }
	}
      nY_Avg=(int)(dOffset_Y+(dValAvg*dSteigung_Y));
      if(bYclip)
	{
	if(nY_Avg<egoBase.nNutzBegY)
	  {
	  nY_Avg=egoBase.nNutzBegY;
	  }
	else
	  {
	  if(nY_Avg>egoBase.nNutzEndY) nY_Avg=egoBase.nNutzEndY;
	  }
	}
      if(dotFirst==null && nX>=egoBase.nNutzBegX && nX<=egoBase.nNutzEndX && nY_Avg>=egoBase.nNutzBegY && nY_Avg<=egoBase.nNutzEndY)
	{
	dotFirst=new EGO_Dot3d(nX,nY_Avg,nZ);
	}
      dotList=new EGO_Dot3d[2];
      dotAvg=new EGO_Dot3d[1];
      dotList[0]=new EGO_Dot3d(nX,nY_Min,nZ);
      dotList[1]=new EGO_Dot3d(nX,nY_Max,nZ);
      if(bsTypLine!=null)
	{
	// The stroke width is truncated to int, so 1.5 becomes 1.
	drwBox.addLine(new EGO_Line(dotList,bsTypLine.getDashArray(),(int)bsTypLine.getLineWidth(),egoVaVi.colValues,true));
	}
      else
	{
	drwBox.addLine(new EGO_Line(dotList,egoVaVi.colValues,true));
	}
      dotAvg[0]=new EGO_Dot3d(nX,nY_Avg,nZ);
      // The average is drawn as a filled rectangle marker on the Min-Max line.
      drwBox.addDotList(new EGO_DotList(dotAvg,EGO_Finals.MARKTYP_F_RECT,egoVaVi.colValues,true));
      }
    if(egoBase.bAllowHelpLines && nId==0) setHelpLineToAxis(drwBox,dotFirst,egoAxBa);
    drwBox.addLine(null);
    }
  }

/**
 * The following means have NO public access in this EGO_Typ <BR>
 * @see de.pririria.pack.ego.EGO_Typ
 */
private int addData(Object objValues_asR,Object objPlaces_asR,Color colValues_asR,boolean bIsMain) throws EGO_Exception
  {
  int nId;
  EGO_SrcTyp objValues=null, objPlaces=null;

  objValues=null; // ) Values
  try
    {
    // Any exception from the cast or constructor falls through to the Double[] attempt. If both
    // attempts fail, 2101 is thrown.
    objValues=new EGO_SrcTypDouble((double[])objValues_asR);
    }
  catch(Exception ignore)
    {
    objValues=null;
    }
  if(objValues==null)
    {
    try
      {
      objValues=new EGO_SrcTypDouble((Double[])objValues_asR);
      }
    catch(Exception ignore)
      {
      objValues=null;
      }
    }
  if(objValues==null) throw new EGO_Exception("2101_EGO_Values_SrcTyp");

  objPlaces=null; // ) Places
  try
    {
    objPlaces=new EGO_SrcTypDouble((double[])objPlaces_asR);
    }
  catch(Exception ignore)
    {
    objPlaces=null;
    }
  if(objPlaces==null)
    {
    try
      {
      objPlaces=new EGO_SrcTypDouble((Double[])objPlaces_asR);
      }
    catch(Exception ignore)
      {
      objPlaces=null;
      }
    }
  if(objPlaces==null) throw new EGO_Exception("2101_EGO_Values_SrcTyp");
 
  if(bIsMain)
    {
    objData=new EGO_SrcDataVPL(objValues,objPlaces,this.egoVaBa.egoVaVi,this.egoVaBa.nBezug);
    nId=0;
    }
  else
    {
    // Further sources are appended and get the id returned by objData. A given colour overrides
    // that source's colour only when it is not null.
    nId=objData.addData(objValues,objPlaces,this.egoVaBa.egoVaVi,this.egoVaBa.nBezug);
    if(colValues_asR!=null)
      {
      EGO_ValuesVisu egoVaVi=objData.getSrcVisu(nId);
      egoVaVi.colValues=colValues_asR;
      }
    }

  return(nId);
  }

}
