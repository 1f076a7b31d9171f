package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 *  Panel mit den Werten aller Datenreihen an einem Bezugswert
 */
public class EGO_Pnl_LinealData extends ESO_JPanel{
  private transient ResourceBundle res;
  private transient EGO_RootNat egoRoot                   = null;
  private transient double           dBezug                     = 0.0;   // ms seit 1.1.1970
  private transient boolean          bBezugIsTime               = false;   // EZEIT oder EDATA
  private transient int              nDir                       = 0;     // 1: x-dir, 2: y-dir, 3: z-dir



  //Hintergrund bei opaque
	private transient Color            colBground             = null;
  private static final String     STR_TIME_FRM               = "%D.%M.%Y  %h:%m:%s";  // Siehe de.pririria.pack.eca.ECA_Sprintf

  private boolean             bIsLife                    = false;
  private static final String RESKEY_TITLE               = "STR_EGO_PNL_LIN_TITLE";
  protected static final String RESKEY_COL_PLACE           = "STR_EGO_PNL_LIN_PLACE";
  protected static final String RESKEY_COL_VALUE           = "STR_EGO_PNL_LIN_VALUE";

  private transient String[]         strHeadLine  = { "Bezug"};
  private transient EGO_Pnl_LinealData_prvTabModel tmValues         = null;
  BorderLayout borderLayout1 = new BorderLayout();
  TitledBorder titledBorder1;
  JPanel jPanContent = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JTable jTableValues = new JTable();
  JScrollPane jScrollValues = new JScrollPane();


  /**
   *  Constructor
   *
   *@param  res_asR    Sprachbundle fuer Texte
   *@param  egoRoot_asR  Rootobject mit allen Daten
   *@param  nDir_asV   Richtung
   */

  public EGO_Pnl_LinealData( ResourceBundle res_asR, EGO_RootNat egoRoot_asR, int nDir_asV ){
    egoRoot = egoRoot_asR;
    res     = res_asR;
    nDir    = nDir_asV;
    // Must be set before jbInit. Only then are the column titles, the table model and the bound
    // table built; otherwise tmValues stays null and setBezug, setDir and updateScreen cannot be
    // used.
    bIsLife = true;

    // Stays hidden until the first updateScreen call, which makes it visible and puts the table
    // into the scroll pane.
    this.setVisible( false );

		// egoRoot must not be null here. The colour is applied to the panel, table, header and
		// viewport by setColBground at the end of jbInit.
		colBground  = egoRoot.getProperties().colBgInfoPnl;

    try {
      jbInit();
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }
  }


  /**
   *  Gets the value of bBezugIsTime
   *
   *@return    The bBezugIsTime value
   */
  boolean isBezug() {
    return bBezugIsTime;
  }


  /**
   *  Liefert den Bezug
   *
   *@return    bezug
   */
  double getBezug() {
    return dBezug;
  }


  /**
   *  Liefert die Hintergrundfarbe
   *
   *@return    Hintergrund
   */
  Color getColBground() {
    return colBground;
  }


  /**
   *  Liefert die Richtung
   *
   *@return    Richtung
   */
  int getDir() {
    return nDir;
  }


  /**
   *  Erneuert die Ansicht
   */

  public void updateScreen(){
    setVisible( true );

    // The reference is passed again before the values so the model recomputes its screen position
    // against the current axis scaling.
    tmValues.setBezug( dBezug, bBezugIsTime );
    tmValues.setValues( egoRoot.getAllValues() );

    if( bBezugIsTime ){
      // A time reference is formatted with STR_TIME_FRM; any other reference is appended as the
      // plain double.
      titledBorder1.setTitle( res.getString( RESKEY_TITLE ) + ECA_Sprintf.toString( dBezug, STR_TIME_FRM ) );
		}
    else{
      titledBorder1.setTitle( res.getString( RESKEY_TITLE ) +dBezug );
		}
    // This is the only place the table is put into the scroll pane.
    jScrollValues.setViewportView( jTableValues );
  }


  /**
   *  setzt die Hintergrundfarbe des Panels
   *
   *@param  colNew_asR  Farbe
   */
  void setColBground( Color colNew_asR ){
  	colBground = colNew_asR;
    setBackground( colBground );
    jPanContent.setBackground( colBground );
    jTableValues.setBackground( colBground );
    // Every column reports String as its class, so this one shared renderer colours and centres
    // both columns alike.
    DefaultTableCellRenderer defTabCR = (DefaultTableCellRenderer)jTableValues.getDefaultRenderer( jTableValues.getColumnClass( 0 ) );
    defTabCR.setBackground( colBground );
    defTabCR.setHorizontalAlignment( SwingConstants.CENTER );
    JTableHeader jTabHeader = jTableValues.getTableHeader();
    jTabHeader.setBackground( colBground );
    jScrollValues.getViewport().setBackground( colBground );
  }


  /**
   *  Setzt den Bezug
   *
   *@param  dBezug_asV    Wert
   *@param  bBezugIsTime_asV  Ist es ein Zeitbezug
   */
  void setBezug( double dBezug_asV, boolean bBezugIsTime_asV ){
    dBezug     = dBezug_asV;    // ms seit 1.1.1970 ; kann die Returngroesse von anderen Dimensionen Sein -> double
    bBezugIsTime = bBezugIsTime_asV;
    tmValues.setBezug( dBezug, bBezugIsTime );
  }


  /**
   *  Setzt die Richtung
   *
   *@param  nDir_asV  The new dir value
   */
  void setDir( int nDir_asV ) {
    nDir = nDir_asV;
    tmValues.setDir( nDir );
  }


  /**
   *  Component initialization
   */
  void jbInit() throws Exception {
  	// The title given here shows only until updateScreen replaces it with the resource title and
  	// the reference.
  	titledBorder1 = new TitledBorder( BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140 ) ), "Bezugswert:" );
    this.setLayout(borderLayout1);
    jPanContent.setLayout( borderLayout2 );
    jPanContent.setBorder( titledBorder1 );
    jScrollValues.setBorder( null );
    this.add( jPanContent, BorderLayout.CENTER );
    jPanContent.add( jScrollValues, BorderLayout.CENTER );

    if( bIsLife ){
      strHeadLine = new String[2];
      strHeadLine[0] = res.getString( RESKEY_COL_PLACE );
      strHeadLine[1] = res.getString( RESKEY_COL_VALUE );

      tmValues  = new EGO_Pnl_LinealData_prvTabModel( res, egoRoot, nDir, dBezug, bBezugIsTime,
                                                      strHeadLine );
      // Replaces the table created by the field initializer.
      jTableValues = new JTable( tmValues );

	    setColBground( colBground );
   }
  }
}
