/*
 * Holds the settings of one diagram and the pixel layout derived from them. The editable part
 * covers colors, title fonts and positions, axis-crossing fractions, zoom defaults and two Vectors
 * of per-axis and per-value setting objects. It is serialized, while the transient part is not.
 * adjust() turns the relative margins and the room size into integer coordinates and a screen
 * rectangle scaled by the view/room ratio. cloneFrom() copies the settings field by field,
 * building new colors, dots, matrices and list elements, and the copy constructor runs cloneFrom()
 * before adjust().
 */
package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Choice;
import de.pririria.pack.emu.EMU_Pnl_ColorChooser;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/** Basis-Objekt, in dem alle Eigenschaften des EGO_Graph-Objekts 
 *  gespeichert werden.
 */
public class EGO_Base implements Serializable {
 /* Variablen-Deklaration -----------------------------------------------------------------------
  */
  //Editierbare Attribute: 
  //---------------------------------------------------------------------------------------------- 
    public int     nDiagTyp       = 1;
    //Allgemein: 
    public Color   colDiag        = EGO_Finals.DEFPROP_DIAGCOL;
    public Color   colBgInfoPnl   = EGO_Finals.DEFPROP_COL_INFO; // Color für Infopanel
    public Color   colFgLineal    = EGO_Finals.DEFPROP_COL_LINEAL;
    public boolean bAllowHelpLines= false;
    public boolean bAllowExtendedLeg= true;
    public boolean bTabInsteadOfLeg = false;
    public boolean bCutLineOnHoles = true;
    public boolean bAutoZoomSetLtyp= false;
    /**
     * Zoom defaults; cloneFrom assigns these four by reference, so the line-type array and the
     * mark and value-type objects are shared between copies.
     */
    public EGO_DotTyp zoomMarkTyp    = EGO_Finals.MARKTYP_DOT;
    public float      zoomLineTyp []  = EGO_Finals.LINETYP_STRICH;
    public int        zoomLineWidth   = 0;
    public EGO_Graph  zoomWertTyp     = EGO_Finals.WERTTYP_LISTAR;
    //Für Meldung in Work Graphics:
      public Color   colFntMsgInWork  = EGO_Finals.DEFPROP_COL_MSGINWORK;
      public String   strFntMsgInWork = "Dialog";
      public int     nSizeFntMsgInWork= 20;  
      public int     nPropFntMsgInWork= 0;  
    //Allgemeine Erlaubnis zur Verwendung des X, Y oder Z-ebenen Clippers:
    public Vector  vAxBa       = new Vector();
    public Vector  vVaBa       = new Vector();
    public boolean bXclip          = false; 
    public boolean bYclip          = false; 
    public boolean bZclip          = false; 
  //Übergreifend: 
    public String  strTitle       = "Acme-Graphic-Objects";
    public boolean bPrnTitle      = true;
    public int     nDirPrnTitle   = EGO_Finals.SKALDIR_NORMAL;
    public int     nTypPrnTitle   = EGO_Finals.SKALTYP_MIUN;
    public Color   colFntPrnTitle = EGO_Finals.DEFPROP_COL_PRNTITLE;
    public String  strFntPrnTitle = "Dialog";
    public int     nSizeFntPrnTitle=16;
    public int     nPropFntPrnTitle = 0;
    public EGO_Dot3d  dotPrnTitle=null;
    public boolean bScrTitle      = true;
    public int     nDirScrTitle   = EGO_Finals.SKALDIR_NORMAL;
    public int     nTypScrTitle   = EGO_Finals.SKALTYP_MIUN;
    public Color   colFntScrTitle = EGO_Finals.DEFPROP_COL_SCRTITLE;
    public String  strFntScrTitle = "Dialog";
    public int     nSizeFntScrTitle=16;  
    public int     nPropFntScrTitle = 0;  
    public EGO_Dot3d  dotScrTitle=null;
  //Koordinaten:
    public double dXkreuz        = 0.01;
    public double dYkreuz        = 0.99;
    public double dZkreuz        = 0.05;         
    public boolean bPrnPrep      = false;            
    public boolean bAllowUsrEditSkal = true;
    public boolean bAllowUsrEditGrid = true;
    public boolean bAllowUsrEditText = true;
    public boolean bAllowUsrEditNames= true;
    /**
     * Not transient, so it is serialized; cloneFrom replaces it with per-element copies, but keeps
     * this instance's list when the source list is null.
     */
    public EMU_Choice []oList_Color    = EMU_Pnl_ColorChooser.getDefaultColors(); 

  //Nicht editierbare Attribute:
  //----------------------------------------------------------------------------------------------  
    //Messgrößen: 
    public transient double dRaumMax_X       = EGO_Finals.MAX_RAUMKANTE;
    public transient double dRaumMax_Y       = EGO_Finals.MAX_RAUMKANTE;
    public transient double dRaumMax_Z       = EGO_Finals.MAX_RAUMKANTE;
    /**
     * View size in screen units; while it stays 0 the drawing scale in adjust is 0 and the
     * computed screen rectangle collapses to zero.
     */
    public transient double dViewMax_X       = 0;
    public transient double dViewMax_Y       = 0;
    public transient int    nViewLast_X      = 0;
    public transient int    nViewLast_Y      = 0;
    public transient int    nScreenWidth     = 0;
    public transient int    nScreenHeigth    = 0;
    public transient int    nScreenLeft      = 0;
    public transient int    nScreenTop       = 0;
    /**
     * Margins as fractions of the room edge; left and top are measured from the origin, right and
     * bottom from the far edge, as (1 - fraction) in adjust.
     */
    public transient double dLiRand    = 0.005;
    public transient double dReRand    = 0.005;
    public transient double dObRand    = 0.005;
    public transient double dUnRand    = 0.005;
    public transient double dHiRand          = 0.05;
    public transient double dVoRand          = 0.05;
    public transient double dPfLaen          = 0.013;
    public transient double dPfBrei          = 0.006;
    public transient double dFeLaen          = 0.005;
    public transient double dGrLaen          = 0.01;
    public transient double dSkRand    = 0.02;
    public transient double dTxRand    = 0.005;
    /**
     * Integer results of adjust; they are stale after any change to the fractions or room size
     * until adjust runs again.
     */
    public transient int    nLiRand    = 0;
    public transient int    nReRand    = 0;
    public transient int    nObRand    = 0;
    public transient int    nUnRand    = 0;
    public transient int    nHiRand          = 0;
    public transient int    nVoRand          = 0;
    /**
     * Extra space added inside the left and top margins and subtracted from the right and bottom
     * ones by adjust; adjust only reads these values and never computes them.
     */
    public transient int    nSpaceOnBottom   = 0;
    public transient int    nSpaceAtLeft     = 0;
    public transient int    nSpaceOnTop      = 0;
    public transient int    nSpaceAtRight    = 0;
    public transient int    nXkreuz          = 0;
    public transient int    nYkreuz          = 0;
    public transient int    nZkreuz          = 0;
    //Fixe Größen: 
    public transient int    nPfLaen          = 0;
    public transient int    nPfBrei          = 0;
    public transient int    nFeLaen          = 0;
    public transient int    nGrLaen          = 0;
    public transient int    nSkRand    = 0;
    public transient int    nTxRand    = 0;
    //Zeichenbereich (X, Y, Z dynamisch):
    public transient int    nNutzBegX        = 0;
    public transient int    nNutzBegY        = 0;
    public transient int    nNutzBegZ        = 0;
    public transient int    nNutzEndX        = 0;
    public transient int    nNutzEndY        = 0;
    public transient int    nNutzEndZ        = 0;
  //Transformationsmatrizen: 
    public transient EGO_TransMat trmDrw = new EGO_TransMat(); 
    public transient EGO_TransMat trmCap = new EGO_TransMat();
    public transient EGO_TransMat trmOri = new EGO_TransMat();
  //Auswahllisten fuer EGO-Eigenschaften
  //----------------------------------------------------------------------------------------------
    public transient EMU_Choice []oList_DIAGTYP   = new EMU_Choice[] { 
      new EMU_Choice("2-D, X-Y-Darstellung ", 1) 
    };
    public transient EMU_Choice []oList_WERTTYP = new EMU_Choice[] { 
      new EMU_Choice("Linie",                    EGO_Finals.WERTTYP_LINE),
      new EMU_Choice("Punkte",                   EGO_Finals.WERTTYP_DOTS),
      new EMU_Choice("Markierungen",             EGO_Finals.WERTTYP_STARS),
      new EMU_Choice("Verbundene Mark.",         EGO_Finals.WERTTYP_LISTAR),
      new EMU_Choice("Balken, auf Achse stehend",EGO_Finals.WERTTYP_BALKEN),
      new EMU_Choice("Balken auf Nullinie stehend",EGO_Finals.WERTTYP_BALKEN_NULL)
    };
    public transient EMU_Choice []oList_MARKTYP   = new EMU_Choice[] { 
      new EMU_Choice("Kleiner Punkt",           EGO_Finals.MARKTYP_DOT),
      new EMU_Choice("Sternchen",               EGO_Finals.MARKTYP_STAR),
      new EMU_Choice("Pixel",                   EGO_Finals.MARKTYP_PIXEL),
      new EMU_Choice("Rechteck offen",          EGO_Finals.MARKTYP_O_RECT),
      new EMU_Choice("Rechteck gefüllt",        EGO_Finals.MARKTYP_F_RECT)
    };
    public transient EMU_Choice []oList_SKALDIR   = new EMU_Choice[] {
      new EMU_Choice("Normal",EGO_Finals.SKALDIR_NORMAL),
      new EMU_Choice("Kopfüber",EGO_Finals.SKALDIR_KOPF),
      new EMU_Choice("Links-Hochkant",EGO_Finals.SKALDIR_LINKS),
      new EMU_Choice("Rechts-Hochkant",EGO_Finals.SKALDIR_RECHTS)
    };
    public transient EMU_Choice []oList_ZEITFRM   = new EMU_Choice[] { 
      new EMU_Choice("hh:mm",               "%h:%m"),
      new EMU_Choice("hh:mm:ss",            "%h:%m:%s"),
      new EMU_Choice("Tage",                "%D"),
      new EMU_Choice("Tage : Monate",       "%D.%M"),
      new EMU_Choice("Datum, 2-stellig",    "%D.%M.%y"),
      new EMU_Choice("Datum, 4-stellig",    "%D.%M.%Y"),
      new EMU_Choice("Wochen",              "%W"),
      new EMU_Choice("TT:MM hh:mm",         "%D.%M %h:%m"),
      new EMU_Choice("TT:MM:JJ hh:mm:ss",   "%D.%M.%y %h:%m:%s"),
      new EMU_Choice("TT:MM:JJJJ hh:mm:ss", "%D.%M.%Y %h:%m:%s")
    }; 
    public transient EMU_Choice []oList_LINETYP   = new EMU_Choice[] { 
      new EMU_Choice("Strich",                  EGO_Finals.LINETYP_STRICH),
      new EMU_Choice("Punktiert",               EGO_Finals.LINETYP_PUNKTE),
      new EMU_Choice("Gestrichelt",             EGO_Finals.LINETYP_STRICHEL)
    };
    /**
     * A single default font entry whose value is null.
     */
    public transient EMU_Choice []oList_Font      = new EMU_Choice[] { 
      new EMU_Choice("Standard",                null)
    };
    /**
     * Number formats as percent patterns for value labels, from the plain default to fixed point
     * with one to three decimals.
     */
    public transient EMU_Choice []oList_Formate   = new EMU_Choice[] {
      new EMU_Choice("Standard",                "%f"), 
      new EMU_Choice("Ganzzahl",                "%d"), 
      new EMU_Choice("Festpunkt-1",             "%.1f"), 
      new EMU_Choice("Festpunkt-2",             "%.2f"), 
      new EMU_Choice("Festpunkt-3",             "%.3f"), 
      new EMU_Choice("Gleitpunkt",              "%G")
    };
 /* Konstruktoren -------------------------------------------------------------------------------
  */
   //Konstruktor mit Defaultbelegnungen
   //---------------------------------------------------------------------------------------------
    public EGO_Base( ) {
      // Field initializers have already run, so adjust derives the integer layout from the
      // defaults; with dViewMax_X and dViewMax_Y at 0 the screen fields come out 0.
      adjust();
    }   
   //Kopier-Konstruktor
   //---------------------------------------------------------------------------------------------
    public EGO_Base( EGO_Base objSrc ) {
      // Copying first lets adjust work on the source's fractions and room size; adjust then
      // overwrites the copied integer layout and replaces the copied title dots. A null source
      // leaves every field at its initializer default.
      cloneFrom( objSrc );
      adjust( );    
    } 
 /* adjust()-Funktion: berechnet die absoluten Größen aus den relativen Angaben
  * -----------------------------------------------------------------------------------------------
  */
    public void adjust( ) {
      // Example with a room edge of 1000, margin 0.005 and no extra space: nLiRand = 5 and nReRand
      // = (int)(1000*0.995) = 995.
      nLiRand      = (int)(dRaumMax_X*dLiRand) + nSpaceAtLeft ; 
      nReRand      = (int)(dRaumMax_X*(1-dReRand)) - nSpaceAtRight ;
      nObRand      = (int)(dRaumMax_Y*dObRand) + nSpaceOnTop ;
      nUnRand      = (int)(dRaumMax_Y*(1-dUnRand)) - nSpaceOnBottom ;
      nHiRand      = (int)(dRaumMax_Z*dHiRand);
      nVoRand      = (int)(dRaumMax_Z*(1-dVoRand));
      // Linear interpolation between the margins: with the example margins 5 and 995 and dXkreuz
      // 0.01, nXkreuz = (int)(990*0.01) + 5 = 14; likewise nYkreuz = (int)(990*0.99) + 5 = 985.
      nXkreuz      = (int)(((double)nReRand-nLiRand)*dXkreuz) + nLiRand;
      nYkreuz      = (int)(((double)nUnRand-nObRand)*dYkreuz) + nObRand;
      nZkreuz      = (int)(((double)nVoRand-nHiRand)*dZkreuz) + nHiRand; 
      // Fixed sizes scale with the room edge: an edge of 1000 gives nPfLaen 13, nGrLaen 10 and
      // nSkRand 20.
      nPfLaen      = (int)(dRaumMax_X*dPfLaen);
      nPfBrei      = (int)(dRaumMax_Y*dPfBrei);
      nFeLaen      = (int)(dRaumMax_X*dFeLaen);
      nGrLaen      = (int)(dRaumMax_X*dGrLaen);
      nSkRand      = (int)(dRaumMax_X*dSkRand);
      nTxRand      = (int)(dRaumMax_X*dTxRand);  
      // Both titles are centred horizontally between the left and right margins on the top margin;
      // because this runs on every adjust, title positions copied by cloneFrom do not survive the
      // copy constructor.
      dotPrnTitle  = new EGO_Dot3d(nLiRand+(nReRand-nLiRand)/2,nObRand,0);
      dotScrTitle  = new EGO_Dot3d(nLiRand+(nReRand-nLiRand)/2,nObRand,0);
      // cloneFrom sets trmDrw to null when the source has none, and deserialization leaves
      // transient fields null, so the matrix is recreated before its entries are written.
      if( trmDrw == null )  trmDrw = new EGO_TransMat();
      // Drawing scale from room units to view units; a view of 500 over a room of 1000 gives 0.5.
      // These two lines must precede the screen computations below, which read them.
      trmDrw.dTrMat_11 = dViewMax_X / dRaumMax_X;
      trmDrw.dTrMat_22 = dViewMax_Y / dRaumMax_Y;  
      // The screen area runs from the axis crossing to the right margin, less the scale margin:
      // (995 - 14 - 20) * 0.5 = 480.5, truncated to 480.
      nScreenWidth = (int)( ((double)nReRand - nXkreuz - nSkRand)  *  trmDrw.dTrMat_11 );
      // Vertically it runs from the top margin down to the crossing, less the scale margin: (985 -
      // 5 - 20) * 0.5 = 480.
      nScreenHeigth= (int)( ((double)nYkreuz - nObRand - nSkRand)  *  trmDrw.dTrMat_22 );
      nScreenLeft  = (int)( (nXkreuz                   )  *  trmDrw.dTrMat_11 );
      // The top edge is the scaled crossing minus the height: (int)(985 * 0.5) - 480 = 12, so the
      // rectangle sits above and to the right of the axis crossing.
      nScreenTop   = (int)( (nYkreuz                   )  *  trmDrw.dTrMat_22 ) - nScreenHeigth;
    }
    /**
     * Unlike the copy constructor, no adjust follows, so the derived integers, title dots and
     * matrices stay exactly as copied from the source.
     */
    public void copyFrom( EGO_Base egoBase) {
      cloneFrom( egoBase );  
    }
    /**
     * The integer size is divided by the double room edge in floating point, so 800 over 1000
     * yields 0.8; the screen fields computed by adjust are left unchanged.
     */
    public void setCaptionSize( int nMax_X_asVal, int nMax_Y_asVal ) {
      if( trmCap == null )   trmCap = new EGO_TransMat();
      trmCap.dTrMat_11 = nMax_X_asVal / dRaumMax_X;
      trmCap.dTrMat_22 = nMax_Y_asVal / dRaumMax_Y;    
    }
    /**
     * Same scaling as setCaptionSize but for the origin matrix; the matrix is recreated first when
     * cloneFrom or deserialization left it null.
     */
    public void setOriginSize( int nMax_X_asVal, int nMax_Y_asVal ) {
      if( trmOri == null )  trmOri = new EGO_TransMat();
      trmOri.dTrMat_11 = nMax_X_asVal / dRaumMax_X;
      trmOri.dTrMat_22 = nMax_Y_asVal / dRaumMax_Y;      
    }
 /* Clone-Funktion
  * -----------------------------------------------------------------------------------------------
  */
    public void cloneFrom( EGO_Base objSrc ) {
      // A null source makes the whole copy a no-op, so the target keeps its current values.
      if( objSrc == null ) {
        return;
      }
      bCutLineOnHoles  =  objSrc.bCutLineOnHoles ; 
      bTabInsteadOfLeg =  objSrc.bTabInsteadOfLeg; 
      bAllowHelpLines  =  objSrc.bAllowHelpLines ; 
      bAllowExtendedLeg=  objSrc.bAllowExtendedLeg; 
      bAutoZoomSetLtyp =  objSrc.bAutoZoomSetLtyp;
      zoomMarkTyp      =  objSrc.zoomMarkTyp     ;   
      zoomLineTyp      =  objSrc.zoomLineTyp     ;  
      zoomLineWidth    =  objSrc.zoomLineWidth   ;  
      zoomWertTyp      =  objSrc.zoomWertTyp     ;  
      bPrnPrep         = objSrc.bPrnPrep         ;  
      bPrnTitle        = objSrc.bPrnTitle        ;  
      bScrTitle        = objSrc.bScrTitle        ;  
      bAllowUsrEditSkal= objSrc.bAllowUsrEditSkal;
      bAllowUsrEditGrid= objSrc.bAllowUsrEditGrid;
      bAllowUsrEditText= objSrc.bAllowUsrEditText;
      bAllowUsrEditNames=objSrc.bAllowUsrEditNames;
      bXclip           =  objSrc.bXclip; 
      bYclip           =  objSrc.bYclip; 
      bZclip           =  objSrc.bZclip; 
      // Each color is rebuilt from its red, green and blue components so that source and target
      // hold separate Color objects; a null source color yields null.
      if( objSrc.colDiag != null)       
        colDiag          = new Color(objSrc.colDiag.getRed(),         objSrc.colDiag.getGreen(),         objSrc.colDiag.getBlue() );        else colDiag         = null;
      if( objSrc.colBgInfoPnl != null)  
        colBgInfoPnl     = new Color(objSrc.colBgInfoPnl.getRed(),    objSrc.colBgInfoPnl.getGreen(),    objSrc.colBgInfoPnl.getBlue() );   else colBgInfoPnl    = null;
      if( objSrc.colFgLineal != null)        
        colFgLineal      = new Color(objSrc.colFgLineal.getRed(),    objSrc.colFgLineal.getGreen(),    objSrc.colFgLineal.getBlue() );   else colFgLineal    = null;
      if( objSrc.colFntPrnTitle != null)
        colFntPrnTitle   = new Color(objSrc.colFntPrnTitle.getRed(),  objSrc.colFntPrnTitle.getGreen(),  objSrc.colFntPrnTitle.getBlue() ); else colFntPrnTitle  = null;
      if( objSrc.colFntScrTitle != null)
        colFntScrTitle   = new Color(objSrc.colFntScrTitle.getRed(),  objSrc.colFntScrTitle.getGreen(),  objSrc.colFntScrTitle.getBlue() ); else colFntScrTitle  = null;
      if( objSrc.colFntMsgInWork != null)
        colFntMsgInWork  = new Color(objSrc.colFntMsgInWork.getRed(), objSrc.colFntMsgInWork.getGreen(), objSrc.colFntMsgInWork.getBlue() ); else colFntMsgInWork = null;  
      dFeLaen          = objSrc.dFeLaen         ;  
      dGrLaen          = objSrc.dGrLaen         ;  
      dHiRand          = objSrc.dHiRand         ; 
      dVoRand          = objSrc.dVoRand         ; 
      dLiRand          = objSrc.dLiRand   ; 
      dReRand          = objSrc.dReRand   ; 
      dObRand          = objSrc.dObRand   ; 
      dUnRand          = objSrc.dUnRand   ; 
      dSkRand          = objSrc.dSkRand   ; 
      dTxRand          = objSrc.dTxRand   ; 
      // Title dots are rebuilt from their three coordinates rather than shared.
      if( objSrc.dotPrnTitle != null )
        dotPrnTitle    = new EGO_Dot3d( objSrc.dotPrnTitle.nX,objSrc.dotPrnTitle.nY,objSrc.dotPrnTitle.nZ ); 
      else dotPrnTitle = null;
      if( objSrc.dotScrTitle != null )
        dotScrTitle    = new EGO_Dot3d( objSrc.dotScrTitle.nX,objSrc.dotScrTitle.nY,objSrc.dotScrTitle.nZ );      
      else dotScrTitle = null;
      dPfBrei          =  objSrc.dPfBrei        ; 
      dPfLaen          =  objSrc.dPfLaen        ;
      // Room, view and screen values are copied as well, so that after copyFrom, which skips
      // adjust, the target's layout matches the source's.
      dRaumMax_X       = objSrc.dRaumMax_X      ;
      dRaumMax_Y       = objSrc.dRaumMax_Y      ;
      dRaumMax_Z       = objSrc.dRaumMax_Z      ;
      dViewMax_X       = objSrc.dViewMax_X      ;
      dViewMax_Y       = objSrc.dViewMax_Y      ;
      nViewLast_X      = objSrc.nViewLast_X     ;
      nViewLast_Y      = objSrc.nViewLast_Y     ;
      nScreenWidth     = objSrc.nScreenWidth    ;
      nScreenHeigth    = objSrc.nScreenHeigth   ;
      nScreenLeft      = objSrc.nScreenLeft     ;
      nScreenTop       = objSrc.nScreenTop      ;
      dXkreuz          = objSrc.dXkreuz         ;
      dYkreuz          = objSrc.dYkreuz         ;
      dZkreuz          = objSrc.dZkreuz         ;
      // Font names are assigned by reference.
      strFntPrnTitle   = objSrc.strFntPrnTitle  ;
      nSizeFntPrnTitle = objSrc.nSizeFntPrnTitle;
      nPropFntPrnTitle = objSrc.nPropFntPrnTitle;
      strFntScrTitle   = objSrc.strFntScrTitle  ;
      nSizeFntScrTitle = objSrc.nSizeFntScrTitle;
      nPropFntScrTitle = objSrc.nPropFntScrTitle;
      strFntMsgInWork  = objSrc.strFntMsgInWork  ;
      nSizeFntMsgInWork= objSrc.nSizeFntMsgInWork;
      nPropFntMsgInWork= objSrc.nPropFntMsgInWork;
      nDiagTyp         =  objSrc.nDiagTyp       ;        
      nFeLaen          = objSrc.nFeLaen         ; 
      nGrLaen          = objSrc.nGrLaen         ; 
      nHiRand          = objSrc.nHiRand         ;
      nVoRand          = objSrc.nVoRand         ;
      nLiRand          = objSrc.nLiRand   ;
      nReRand          = objSrc.nReRand   ;
      nObRand          = objSrc.nObRand   ;
      nUnRand          = objSrc.nUnRand   ;
      nSkRand          = objSrc.nSkRand   ;
      nTxRand          = objSrc.nTxRand   ;
      nSpaceOnTop      = objSrc.nSpaceOnTop    ;
      nSpaceOnBottom   = objSrc.nSpaceOnBottom ;
      nSpaceAtLeft     = objSrc.nSpaceAtLeft   ;
      nSpaceAtRight    = objSrc.nSpaceAtRight  ;
      nNutzBegX        = objSrc.nNutzBegX       ;
      nNutzEndX        = objSrc.nNutzEndX       ;
      nNutzBegY        = objSrc.nNutzBegY       ;
      nNutzEndY        = objSrc.nNutzEndY       ;
      nNutzBegZ        = objSrc.nNutzBegZ       ;
      nNutzEndZ        = objSrc.nNutzEndZ       ;
      nPfBrei          = objSrc.nPfBrei         ;         
      nPfLaen          = objSrc.nPfLaen         ;         
      nTypPrnTitle     = objSrc.nTypPrnTitle    ;
      nTypScrTitle     = objSrc.nTypScrTitle    ;
      nDirPrnTitle     = objSrc.nDirPrnTitle    ;
      nDirScrTitle     = objSrc.nDirScrTitle    ;
      nXkreuz          = objSrc.nXkreuz         ;
      nYkreuz          = objSrc.nYkreuz         ;
      nZkreuz          = objSrc.nZkreuz         ;
      // The title gets a new String when present and becomes null when the source title is null.
      if( objSrc.strTitle != null ) 
           strTitle = new String(objSrc.strTitle);   else strTitle = null;         
      // Matrices are duplicated through the EGO_TransMat copy constructor; a null source matrix
      // makes the target's null too, which adjust and the size setters later replace.
      if( objSrc.trmCap != null ) trmCap = new EGO_TransMat(objSrc.trmCap); else trmCap = null;
      if( objSrc.trmDrw != null ) trmDrw = new EGO_TransMat(objSrc.trmDrw); else trmDrw = null;
      if( objSrc.trmOri != null ) trmOri = new EGO_TransMat(objSrc.trmOri); else trmOri = null;
      // Each color choice is duplicated through getCopy into a new array of the same length.
      if( objSrc.oList_Color != null ) {
        oList_Color = new EMU_Choice[objSrc.oList_Color.length];
        for( int n = 0; n < objSrc.oList_Color.length; n++ ) {
          oList_Color[n] = objSrc.oList_Color[n].getCopy();        
        }
      }
      // Each axis entry is rebuilt as a new EGO_AxisBase filled by copyFrom, in the same order;
      // any element of another type fails the cast. A null source Vector makes this one null.
      if( objSrc.vAxBa != null ) {
        vAxBa = new Vector();
        for( int n = 0; n < objSrc.vAxBa.size(); n++ ) {
          EGO_AxisBase newAxBa = new EGO_AxisBase();
          EGO_AxisBase srcAxBa = (EGO_AxisBase)objSrc.vAxBa.elementAt(n);
          newAxBa.copyFrom( srcAxBa );
          vAxBa.add( newAxBa );
        }
      } else vAxBa = null;
      // The value entries are rebuilt the same way as EGO_ValuesBase objects, and a null source
      // Vector likewise gives null.
      if( objSrc.vVaBa != null ) {
        vVaBa = new Vector();
        for( int n = 0; n < objSrc.vVaBa.size(); n++ ) {
          EGO_ValuesBase newVaBa = new EGO_ValuesBase();
          EGO_ValuesBase srcVaBa = (EGO_ValuesBase)objSrc.vVaBa.elementAt(n);
          newVaBa.copyFrom( srcVaBa );
          vVaBa.add( newVaBa );
        } 
      } else vVaBa = null;
    }
 /* toString-Funktion
  */
     public String toString( ) {
       // Lists only a selection of the settings; the remaining fields are not printed.
       String strMessage 
       =          "  EGO_Base-Properties ("+strTitle+"):"
               +"\n----------------------------------------------------------------------------"
               +"\n     nDiagTyp: "+nDiagTyp
               +"\n      colDiag: "+colDiag
               +"\n       bXclip: "+bXclip
               +"\n       bYclip: "+bYclip
               +"\n       bZclip: "+bZclip
               +"\n    bPrnTitle: "+bPrnTitle
               +"\n  colPrnTitle: "+colFntPrnTitle
               +"\n  fntPrnTitle: "+strFntPrnTitle
               +"\n  fntScrTitle: "+strFntScrTitle
               +"\n nDirPrnTitle: "+nDirPrnTitle;    
       // Appends each axis and value entry through its own toString, one entry per line; both
       // Vectors must be non-null here.
       for( int n = 0; n < vAxBa.size(); n++ )   
           strMessage += ((EGO_AxisBase)vAxBa.elementAt(n)) + "\n";
       for( int n = 0; n < vVaBa.size(); n++ )
         strMessage += ((EGO_ValuesBase)vVaBa.elementAt(n)) + "\n";
       return strMessage;
     }
}
