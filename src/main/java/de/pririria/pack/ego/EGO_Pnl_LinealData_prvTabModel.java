package de.pririria.pack.ego;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only model with one row per data series: its place and value at the reference position.
 */
class EGO_Pnl_LinealData_prvTabModel extends AbstractTableModel{
  private transient ResourceBundle res            ;
  private transient EGO_RootNat egoRoot        ;
  private transient int              nDir          ;     // 1: x-dir, 2: y-dir, 3: z-dir
  private transient Vector           vecValues     ;
  private transient double           dBezug        ;   // ms seit 1.1.1970
  private transient boolean          bIsTime       ;   // true = EZEIT, false = EDATA
  private transient String[]         strHeadLine   ;
  /**
   * Screen position of the reference on axis 1; -1 means there is none, and then every cell is
   * empty.
   */
  private transient int              nScreenPos = -1 ;

  private static final int    N_INVALID            = -1;
  private static final int    N_COL_PLACE          = 0;
  private static final int    N_COL_VALUE              = 1;

	/**
   *  Setzt den Bezug
   *
	 *@param  dBezug_asV    neuer Bezug ( ms )
	 *@param  bIsTime_asV  Es ist ein Zeitbezug
	 */
  public void setBezug( double dBezug_asV, boolean bIsTime_asV ){
    dBezug  = dBezug_asV;
    bIsTime = bIsTime_asV;

    revalidateInternal();
  }

  /**
   *  Setzt die anzuzeigenden Datenreihen
   *
   *@param  vecVal_asR  The new values value
   */
  public void setValues( Vector vecVal_asR ) {
    // Kept by reference, so getRowCount follows the vector's current size. The screen position is
    // not recomputed here.
    vecValues  = vecVal_asR;
  }


  /**
   *  Setzt die Richtung
   *
   *@param  nDir_asV  The new dir value
   */
  void setDir( int nDir_asV ) {
    nDir = nDir_asV;
    revalidateInternal();
  }

  /**
   *  gibt den Spaltennamen zurueck
   *
   *@param  n     Spalte 0..1
   */
  public String getColumnName( int n ) {
    // n must lie within the head line array passed to the constructor, whose length is also the
    // column count.
    return strHeadLine[ n ];
  }


  public int getRowCount(){
    if( vecValues!= null ){
      return vecValues.size();
    }
    else{
      return 0;
    }
  }


  /**
   *  Liefert die Anzahl der Spalten
   *
   *@return    The columnCount value
   */
  public int getColumnCount() {
    return strHeadLine.length;
  }

  /**
   *  gibt die Klasse zurueck
   *
   *@param  nCol  Hat hier keine Bedeutung
   */
  public Class getColumnClass( int nCol ) {
    return (new String( "" )).getClass();
  }


  /**
   *  Alle Spalten sind nur lesend
   *
   *@param  nRow  Hat hier keine Bedeutung
   *@param  nCol  The column
   *@return       immer false
   */
  public boolean isCellEditable( int nRow, int nCol ) {
    return false;
  }


  /**
   *  Liefert einen Wert an der Bezugsposition:
   *  Spalte 0: der Platz, Spalte 1: der Wert ( bei MMA: Wert 1 / Wert 0 / Wert 2 )
   *
   *@param  nRow  Zeile 0..n
   *@param  nCol  Spalte 0..1
   *@return       Der Wert
   */
  public Object getValueAt( int nRow, int nCol ){
    EGO_Values egoVal = null;
    int        nIndex = 0;
    EGO_Axis   egoAxis = null;
    double     dHlp    = 0.0;

    // Cells stay empty while the source is not stable.
    if( !egoRoot.isSrcStable() ) return null;

    if( vecValues == null ) return null;
    if( nRow    >= vecValues.size() ) return null;

    if( -1 == nScreenPos ) return null;

    egoVal   = ( EGO_Values )vecValues.elementAt( nRow );
    if( egoVal == null )    return null;

    try{
	    // The reference reaches each row through a screen position. Each series maps that pixel
	    // back to a value on its own place axis, so series with differently scaled axes are read
	    // at the same spot on screen.
	    nIndex   = egoVal.getAxisIdForPlaces();
  	  egoAxis  = egoRoot.getAxis( nIndex );
    	dHlp     = egoAxis.getSkalVal( nScreenPos );
      nIndex   = egoVal.getIndexFromPlace( dHlp );

      // "-0-" marks a series with no place at that value; "-E-" below marks any failure while
      // reading the cell.
      if( -1 == nIndex ) return "-0-";

	    if( !egoVal.getSrcIsMMA() ){
  	    switch( nCol ){
  		    case N_COL_PLACE :    return egoVal.getSrcStrPlaceAt(             nIndex );
    	    case N_COL_VALUE:     return egoVal.getSrcStrValueAt(         0,  nIndex );
	      }
    	}else{
      	switch( nCol ){
        	case N_COL_PLACE:     return egoVal.getSrcStrPlaceAt(             nIndex );
					// For MMA sources the cell joins value 1, value 0 and value 2 in that order,
					// separated by " / ".
					case N_COL_VALUE:     return ( new String(              egoVal.getSrcStrValueAt( 1, nIndex  )
          																		 + " / "
                                              + egoVal.getSrcStrValueAt( 0, nIndex  )
                                              + " / "
                                              + egoVal.getSrcStrValueAt( 2, nIndex  ) ) );
				}
      }
      return null;
    }catch(Exception e){
      return "-E-";
    }
  }

  public void setValueAt( Object obj, int nRow, int nCol ) {//!NOP
  }

  /**
   *  Constructor
   *
   *@param  res_asR    ResourceBundle
   *@param  egoRoot_asR  EGO_RootObj
   */
  public EGO_Pnl_LinealData_prvTabModel( ResourceBundle res_asR, EGO_RootNat egoRoot_asR,
  							int nDir_asV, double dBezug_asV, boolean bIsTime_asV, String[] strHead_asR ){
    egoRoot  = egoRoot_asR;
    nDir     = nDir_asV;
    dBezug   = dBezug_asV;
    bIsTime  = bIsTime_asV;

    res        = res_asR;

	  strHeadLine = strHead_asR;

    revalidateInternal();
  }

  /**
   *  Berechnet die Bildschirmposition des Bezugs neu; nur fuer die y-Richtung
   *  wird eine gueltige Position ermittelt.
   */
  private void revalidateInternal(){
    EGO_Axis egoAxis = null;

    // Only direction 2 gets a position. For 1, 3 or any other value it stays -1, and a failure on
    // axis 1 also gives -1.
    nScreenPos = -1;
    if( 1 == nDir )    nScreenPos = -1;
    if( 2 == nDir ){
      try{
      	egoAxis = egoRoot.getAxis( 1 );
    	  nScreenPos = egoAxis.getSkalScreen( dBezug );
      }catch(Exception e){
          nScreenPos = -1;
      }
    }
    if( 3 == nDir )    nScreenPos = -1;

  }
}
