package de.pririria.pack.eso;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;

/**
 * Tree cell editor that hands every request to the table cell editor, passing a null table and
 * column 0. The expanded and leaf flags are ignored.
 */
public class ESO_Mte_TreeCellEditor extends ESO_Mte_TableCellEditor implements TreeCellEditor {

	public ESO_Mte_TreeCellEditor () {
	}

	// Implement the one method defined by TreeCellEditor.    
	public Component getTreeCellEditorComponent (JTree jTree,
			Object objValue,
			boolean bIsSelected,
			boolean bIsExpanded,
			boolean bIsLeaf,
			int nRow) {
		// Die eigentliche Arbeit macht der TableCellEditor
		return super.getTableCellEditorComponent (null, objValue, bIsSelected, nRow, 0);		// !! Absicht: null für Table
	}
}
