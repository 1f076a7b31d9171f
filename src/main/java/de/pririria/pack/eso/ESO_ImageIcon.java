/*
 * Wraps the Swing ImageIcon so that each instance, whichever constructor builds it, registers with
 * ESO_Ui_Controller once the superclass has set up the image. The finalizer unregisters it. The
 * update hook required by the shared interface ignores every notification, so icons are tracked by
 * the controller without reacting to its changes.
 */
package de.pririria.pack.eso;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ESO_ImageIcon extends ImageIcon implements ESO_Ui_Globals {

	public ESO_ImageIcon() {
		super();
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_ImageIcon( byte[] imageData ) {
		super( imageData );
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_ImageIcon( Image image ) {
		 super( image );
		 ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_ImageIcon( String filename ) {
		super( filename );
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_ImageIcon( byte[] imageData, String description ) {
		super( imageData, description );
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_ImageIcon( URL location ) {
		super( location );
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_ImageIcon( Image image, String description ) {
		 super( image, description );
		 ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_ImageIcon( String filename, String description ) {
		super( filename, description );
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_ImageIcon( URL location, String description ) {
		super( location, description );
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
    
    /**
     * Runs only when the garbage collector finalizes the icon; it removes the icon from the
     * controller before the superclass finalizer runs.
     */
    protected void finalize() throws Throwable {
    	ESO_Ui_Controller.removeEsoUiObj( this );
        super.finalize();
    }
    
	/**
	 * Controller notifications are accepted and ignored; an icon has no colours to refresh.
	 */
	public void updateEsoUi( int nIdChanged, Object objNew ) {
		return;
	}

}
