package de.pririria.pack.emu;

import java.util.Vector;

import javax.swing.JPanel;

/*<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

Name:		EMU_TreeAction

Purpose:	Interface für einen EMU_Tree

>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/

public interface EMU_TreeAction
{
	/*
     * Liefert das Action Objekt zurück
     * @return		Object
     */
	public Object getTreeActionUserObject() ;	
	
	/**
	 * Takes and returns a raw Vector; implementations set the element types.
	 */
	public Vector getTreeActionSubTree(Vector srcNode) ;
	
	public JPanel getTreeActionUserPanel();
	
	public EMU_TreeNodePopUp getTreeActionPopupMenu();


}
