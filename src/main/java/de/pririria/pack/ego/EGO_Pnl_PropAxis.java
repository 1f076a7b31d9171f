package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;
import javax.swing.event.AncestorEvent;

/**
 *  Das Panel enthaelt die einzelnen Panels zu den Einstellungen der Achsen
 */
public class EGO_Pnl_PropAxis extends ESO_JPanel {

  /**
   * Set only by the full constructor. The default constructor builds just the empty tab pane and
   * leaves the tab panels null, so setAxis needs the full constructor.
   */
  private boolean                bIsLife      = false; // Sind alle Resourcen da
  private transient ResourceBundle      res          ;
  private transient Frame               frParent      ;
  private transient EGO_RootNat         egoRoot_Ori   ;
  private transient EGO_Base            egoBase       ;
  private transient EGO_Axis            egoAxis       ;

  private transient EGO_Pnl_PropAxisSkal egoPanSkal    ;
  private transient EGO_Pnl_PropAxisText egoPanText    ;
  private transient EGO_Pnl_PropAxisGrid egoPanGrid    ;
  private transient EGO_Pnl_PropAxisMisc egoPanMisc     ;

  BorderLayout borderLayout1                  = new BorderLayout();
  ButtonGroup  buttonGroupTextZus              = new ButtonGroup();
  JTabbedPane  jRegister = new JTabbedPane();

  /**
   *  Standard Constructor
   */
  public EGO_Pnl_PropAxis() {
    try {
      jbInit();
    }catch( Exception ex ) {
      ex.printStackTrace();
    }
  }


  /**
   *  Constructor
   *
   *@param  egoRootNat_asR  Root Object
   *@param  egoBase_asR  base des aktuellen Koordinatensystem
   *@param  egoAxis_asR  Achse, deren Kopie bearbeitet wird
   *@param res_asR -> Resourcen
   *@param  frParent_asR  Vaterfenster
   */


  public EGO_Pnl_PropAxis( EGO_RootNat egoRootNat_asR, EGO_Base egoBase_asR, EGO_Axis egoAxis_asR,
  												 ResourceBundle res_asR, Frame frParent_asR ) {
  	egoRoot_Ori = egoRootNat_asR;
    egoBase     = egoBase_asR;
    // Edits work on this copy. An axis changes only when setAxis copies the copy into the given
    // destination.
    egoAxis     = new EGO_Axis();
    egoAxis.copyFrom( egoAxis_asR );
    res         = res_asR;
    frParent    = frParent_asR;

    bIsLife   = true;


    try {
      jbInit();
    }catch( Exception ex ) {
      ex.printStackTrace();
    }
  }


  /**
   *  Wird aufgerufen, wenn das Panel angezeigt wird
   *
   *@param  e  Das Event
   */
  void this_ancestorAdded( AncestorEvent e ) {
  }


  /**
   *  Wird aufgerufen, wenn das Panel entfernt wird
   *
   *@param  e  Das Event
   */
  void this_ancestorRemoved( AncestorEvent e ) {
  }


  /**
   *  holt die Achse aus dem Panel
   */
  void getAxis(){
    // Without an edited axis the tab panels are skipped, but updateScreen still runs.
    if( egoAxis != null ) {
      setName( egoAxis.strName );

    	egoPanSkal.getAxis( egoRoot_Ori );
    	egoPanText.getAxis( egoRoot_Ori );
    	egoPanGrid.getAxis();
    	egoPanMisc.getAxis( egoRoot_Ori );
    }
		updateScreen();
  }


  /**
   *  uebernimmt die Werte in die Achse und verknuepft Plaetze und Werte neu
   *
   *@param  egoAxis_Dst  Zielachse
   */
  void setAxis( EGO_Axis egoAxis_Dst  ) {

    // The tab panels are handled first; only then does the edited copy go into egoAxis_Dst.
    egoPanSkal.setAxis( egoRoot_Ori );
    egoPanText.setAxis( egoRoot_Ori );
    egoPanGrid.setAxis();
    egoPanMisc.setAxis( egoRoot_Ori );

    // A null destination skips the copy, but the relinking below still runs.
    if( egoAxis_Dst != null &&  egoAxis  != null )
    	egoAxis_Dst.copyFrom( egoAxis   );


//--------Setze, falls vorhanden, alle Plaetze und Werte neu ------------------------
    Vector vecValues = egoRoot_Ori.getAllValues();
    Vector vecAxis   = egoRoot_Ori.getAllAxis();

    // Without values or axes nothing is relinked; the copy above has already taken place.
    if( vecValues == null || vecAxis   == null )
    	return;
		// Every axis is relinked against all values, not only the edited one: places first, then
		// values.
		for( int n = 0; n < vecAxis.size(); n++ ){
      EGO_Axis  hlpAxis;
  		hlpAxis  = (EGO_Axis )vecAxis.elementAt(n);
      // A failure on one axis is ignored so that the remaining axes are still relinked.
      try{
	      EGO_Axis.linkPlacesOnAxis( hlpAxis, vecValues );
  	    EGO_Axis.linkValuesOnAxis( hlpAxis, vecValues );
      }catch(Exception  e){
      }
    }
  }


  /**
   *  Initialisiert die Komponenten des Panels
   */
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.addAncestorListener(new EGO_Pnl_PropAxis_this_ancestorAdapter(this));
    this.add( jRegister, BorderLayout.CENTER);
    if( bIsLife ){
//----Erzeuge Registerkarten-----------------------------------------------
			egoPanMisc = new EGO_Pnl_PropAxisMisc( egoBase, egoAxis, res );
    	egoPanMisc.setName( "Verschiedenes" );
    	jRegister.add( egoPanMisc );

    	egoPanSkal = new EGO_Pnl_PropAxisSkal( egoBase, egoAxis, res, frParent );
      egoPanSkal.setName( "Skalierung" );
      jRegister.add( egoPanSkal );

      egoPanText = new EGO_Pnl_PropAxisText( egoBase, egoAxis, res );
      egoPanText.setName( "Beschriftung" );
      jRegister.add( egoPanText );

      egoPanGrid = new EGO_Pnl_PropAxisGrid( egoBase, egoAxis, res );
      egoPanGrid.setName( "Teilung / Gitter" );
      jRegister.add( egoPanGrid );

	    updateScreen();
    }
  }

  private void updateScreen(){
  }
}
