package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_IfaPropsNotifier;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
 * Interface, das den Mindestumfang an Methodenimplementierungen festlegt, die appbedingt in einer Properties-Klasse kommen.
 */
public interface ESO_PropsMeta extends EMU_IfaPropsNotifier {


  /**  Getter fuer Hilfetext
   *  @return String
   */
  public String getPropsHelp();



  /**  Getter fuer Info-Icon
   *  @return ImageIcon
   */
  public ImageIcon getPropsIcon();


  /**  Getter fuer Info-Text
   *  @return String
   */
  public String getPropsName();



  /**  Getter fuer Properties-Editor
   *  @return ESO_PropsEditor
   */
  public ESO_PropsEditor getPropsEditor();



  /**  Getter fuer Popup-Handler
   *  @return JPopupMenu
   */
  public JPopupMenu getPropsPopup();



  /**  Getter fuer Listener Properties-Edits
   *  @return ESO_PropsChangeListener
   */
  public ESO_PropsChangeListener getPropsChangeListener();



  /**  Getter fuer einen optionaen Viewer
   *  @return ESO_JPanel
   */
  public ESO_JPanel getEPnlViewer();


  /**  Getter fuer Objekt-Properties
   *  @return Object
   */
  public Object getProps();


  /**  Setter fuer Objekt-Properties
   *  @param objProps EAO_PropEntry oder Vector
   */
  public void setProps (Object objProps);






} // end of interface ESO_PropsMeta
