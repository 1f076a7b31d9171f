package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_IfaPropsNotifier;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
 * creating an abstract interface enabling properties.
 * <br>
 * <br>
 * <b>Example</b>:
 * <br>
 * <br>
 * there are a couple of objects which contain textfields and graphics and
 * have to put such content through chars or byets into the web. Maybe
 * they are an area or just special and separate files.
 * <br>
 * Your target then might be to store those information on screen after
 * reading from the WebProvider while illustrating all datastreams as a
 * complete article on the desktop - and that means not only on the
 * desktop - so you might like to organize all dictionaries and perspectives
 * for a special layout.
 * <br>
 * <br>
 * When implementing an interface for managing e.g. listed behaviours and 
 * features with your onw extended display (extending a class that already 
 * enables a special view) you might need most elementary needs and data
 * as definded within this Interface.
 *
 * @see EMU_IfaPropsNotifier
 */

public interface ESO_PropsMeta
extends EMU_IfaPropsNotifier
{
	/**
	 * ESO_PropertySet may return null for help and icon but keeps a non-null name.
	 */
	public String getPropsHelp();

	public ImageIcon getPropsIcon();

	public String getPropsName();

	public ESO_PropsEditor getPropsEditor();

	public JPopupMenu getPropsPopup();

	public ESO_PropsChangeListener getPropsChangeListener();

	public ESO_JPanel getEPnlViewer();

	/**
	 * Returns whatever was set and may be null. Listeners must not assume that a change-support
	 * object exists.
	 */
	public PropertyChangeSupport getPropsPceSource();
	
	public Object getProps();

	public void setProps(Object objProps);

	/**
	 * ESO_PropertySet returns null here and ignores setPropsChildren.
	 */
	public Vector getPropsChildren();

	public void setPropsChildren(Vector vNewListOfChildren);

	/**
	 * ESO_PropertySet returns bApply unchanged.
	 */
	public boolean apply(boolean bApply);
}
