/*
 * Label that registers with ESO_Ui_Controller and takes its colours from the controller's enabled
 * or disabled palette. Each constructor applies the colours once after registering, and each
 * controller notification reapplies them, whatever changed.
 */
package de.pririria.pack.eso;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ESO_JLabel extends JLabel implements ESO_Ui_Globals, ESO_Finals {

	public ESO_JLabel() {
		super();
		ESO_Ui_Controller.addEsoUiObj( this );
		setDefaultLnF();
	}
	
	public ESO_JLabel( Icon icoImage ) {
		super( icoImage );
		ESO_Ui_Controller.addEsoUiObj( this );
		setDefaultLnF();
	}
	
	public ESO_JLabel( Icon icoImage, int nHorizAlignment ) {
		super( icoImage, nHorizAlignment );
		ESO_Ui_Controller.addEsoUiObj( this );
		setDefaultLnF();
	}
	
	public ESO_JLabel( String strText ) {
		super( strText );
		ESO_Ui_Controller.addEsoUiObj( this );
		setDefaultLnF();
	}
	
	public ESO_JLabel( String strText, Icon icoImage, int nHorizAlignment ) {
		super( strText, icoImage, nHorizAlignment );
		ESO_Ui_Controller.addEsoUiObj( this );
		setDefaultLnF();
	}
	
	public ESO_JLabel( String strText, int nHorizAlignment ) {
		super( strText, nHorizAlignment );
		ESO_Ui_Controller.addEsoUiObj( this );
		setDefaultLnF();
	}

	protected void finalize() throws Throwable {
		ESO_Ui_Controller.removeEsoUiObj( this );
		super.finalize();
	}
	
	/**
	 * The change id and value are ignored; the current palette is simply read again.
	 */
	public void updateEsoUi( int nIdChanged, Object objNew ) {
		setDefaultLnF();		
	}
	
	/**
	 * Reads the enabled state at call time; setEnabled is not overridden here, so a later enable
	 * change shows no new colours until the next notification or an explicit call.
	 */
	protected void setDefaultLnF() {
		if( isEnabled() ) {		
			setBackground( ESO_Ui_Controller.getColBgEnabled() );
			setForeground( ESO_Ui_Controller.getColFgEnabled() );					
		} else {
			setBackground( ESO_Ui_Controller.getColBgDisabled() );
			setForeground( ESO_Ui_Controller.getColFgDisabled() );
		}
	}
	
	

}
