package de.pririria.pack.eso;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;

/**
 * Modellknoteneditor für ESO-Baumanwendungen
 * Fast identisch mit der Tabllenvariante, außer, dass die Initialisierungsmethode geringfügig anders aufgerufen wird.
 */

public class ESO_Mte_TreeCellEditor
extends ESO_Mte_TableCellEditor
implements TreeCellEditor {

    //############## INTERFACE-METHODEN #########################################

    public Component getTreeCellEditorComponent
      (JTree jTree, Object objValue, boolean bIsSelected, boolean bIsExpanded, boolean bIsLeaf, int nRow) {

        // Delegates to the table editor with no table and column 0. The tree row is passed as
        // table row, and the tree, expansion and leaf flags are ignored.
        return super.getTableCellEditorComponent (null, objValue, bIsSelected, nRow, 0);

    } // getTreeCellEditorComponent

} // class ESO_Mte_TreeCellEditor
