package de.pririria.pack.eso;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
* <code>ESO_ImageIcon</code> registers the regular JAVA-ImageIcons at the <code>ESO_Ui_Controller</code>.
*
*<br/>
*
*/
public class ESO_ImageIcon
extends ImageIcon
implements ESO_Ui_Globals
 {
  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon()
   {
    super();
    // Java requires the super call first, so every constructor registers the icon with the
    // controller only after the image is set up.
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon( byte[] imageData )
   {
    super( imageData );
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon( Image image )
   {
    super( image );
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon( String filename )
   {
    super( filename );
    // ImageIcon does not throw when the file cannot be read, so an icon that failed to load is
    // still registered.
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon( byte[] imageData, String description )
   {
    super( imageData, description );
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon( URL location )
   {
    super( location );
    // As with a filename, an unreadable URL is still registered.
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon( Image image, String description )
   {
    super( image, description );
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon( String filename, String description )
   {
    super( filename, description );
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Add-on at the inherited constructor.
  */
  public ESO_ImageIcon( URL location, String description )
   {
    super( location, description );
    ESO_Ui_Controller.addEsoUiObj( this );
   }




  /** Free up the 'reactive' listener-references.
  */
  protected void finalize()
  throws Throwable
   {
    // Unregistering comes before the inherited finalize, so the controller drops this icon even if
    // super.finalize() throws.
    ESO_Ui_Controller.removeEsoUiObj( this );
    super.finalize();
   }




  /** For {@link ESO_Ui_Globals}-stuff, which is not done here, nothing happens.
  * <br>Part of the {@link ESO_Ui_Globals}-package.
  */
  public void updateEsoUi( int nIdChanged, Object objNew )
   {
    // nothing to do atm.
   }

 }
