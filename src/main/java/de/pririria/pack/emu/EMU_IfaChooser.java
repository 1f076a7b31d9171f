/*
 * Declares the calls a chooser uses to walk a hierarchy of EMU_ObjChooser objects: the root list,
 * subtrees, parent lookup, separators, leaf and parent-pointer tests, and the current and chosen
 * object. All but getChoosed and isSubTreeEditable may throw Exception.
 */
package de.pririria.pack.emu;

import java.util.Vector;

public interface EMU_IfaChooser {

	public Vector getSubTree(EMU_ObjChooser object_ap) throws Exception;

	public EMU_ObjChooser getParent(EMU_ObjChooser object_ap) throws Exception;

	public Vector getRootList() throws Exception;

	public String getSeparator(EMU_ObjChooser object_ap) throws Exception;

	public EMU_ObjChooser getChoosed();

	public void setChoosed(EMU_ObjChooser object_ap) throws Exception;

	public EMU_ObjChooser getCurrent() throws Exception;

	public boolean isLeaf(EMU_ObjChooser object_ap) throws Exception;

	public boolean isParentPointer(EMU_ObjChooser object_ap) throws Exception;

	public boolean isSubTreeEditable(EMU_ObjChooser object_ap);

} // interface EMU_IfaChooser  -   End
// de/pririria/pack/emu/EMU_IfaChooser
