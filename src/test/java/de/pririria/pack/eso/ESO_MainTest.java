package de.pririria.pack.eso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import de.pririria.pack.eao.EAO_PropEntry;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * Job 6: ESO_Main opens its About dialog, then the property tree editor; a node's entries show in
 * the property table and can be edited there. Needs a display (the CI runs the tests under Xvfb).
 */
public class ESO_MainTest {

    private static <T> T waitForWindow(Class<T> kind) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (kind.isInstance(w) && w.isShowing()) {
                    return kind.cast(w);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static <T> List<T> all(Container c, Class<T> kind, List<T> into) {
        for (Component x : c.getComponents()) {
            if (kind.isInstance(x)) {
                into.add(kind.cast(x));
            }
            if (x instanceof Container) {
                all((Container) x, kind, into);
            }
        }
        return into;
    }

    /** the last button in the window's content that bears the text */
    private static AbstractButton button(javax.swing.RootPaneContainer w, String strText) {
        AbstractButton found = null;
        for (AbstractButton b : all(w.getContentPane(), AbstractButton.class, new ArrayList<>())) {
            if (strText.equals(b.getText())) {
                found = b;
            }
        }
        return found;
    }

    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    public void aboutThenPropertyTreeEditor() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // the constructor blocks in the modal About dialog
        Thread starter = new Thread(() -> ESO_Main.main(new String[0]));
        starter.setDaemon(true);
        starter.start();

        JDialog about = waitForWindow(ESO_Dlg_About.class);
        assertNotNull("About dialog", about);
        AbstractButton ok = button(about, ESO_Ui_Controller.getStrButOk());
        assertNotNull("Ok button", ok);
        SwingUtilities.invokeAndWait(ok::doClick);

        JFrame main = waitForWindow(ESO_Main.class);
        assertNotNull("main window", main);
        JTree tree = all(main.getContentPane(), JTree.class, new ArrayList<>()).get(0);
        // root "Eins" with the UI settings, "Zwei", "Drei" and "Acht": select "Zwei"
        int nRow = -1;
        for (int r = 0; r < tree.getRowCount(); r++) {
            if ("Zwei".equals(String.valueOf(tree.getPathForRow(r).getLastPathComponent()))) {
                nRow = r;
            }
        }
        assertTrue("node Zwei", nRow >= 0);
        final int nRowZwei = nRow;
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(nRowZwei));
        SwingUtilities.invokeAndWait(() -> { });
        JTable table = all(main.getContentPane(), JTable.class, new ArrayList<>()).get(0);
        assertEquals(3, table.getRowCount());
        assertEquals("37", String.valueOf(table.getValueAt(2, 1)));
        // the string entry is editable, the integer entry is final
        assertTrue(table.isCellEditable(1, 1));
        assertFalse(table.isCellEditable(2, 1));
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
        SwingUtilities.invokeAndWait(() -> table.setValueAt("Neuer Text", 1, 1));
        assertEquals("Neuer Text", String.valueOf(table.getValueAt(1, 1)));

        // Apply stores the edit in the node's object (its integer entry read as the int it is)
        AbstractButton apply = button(main, ESO_Ui_Controller.getStrButApply());
        SwingUtilities.invokeLater(apply::doClick);
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> { });
        for (Window w : Window.getWindows()) {
            assertFalse("error box after Apply", w instanceof JDialog && w.isShowing());
        }
        ESO_MainDemoProperties zwei = (ESO_MainDemoProperties) ((ESO_TreeModel) tree.getPathForRow(nRowZwei)
                .getLastPathComponent()).getObjPayload();
        assertEquals("Neuer Text", ((EAO_PropEntry) zwei.getPropsFromObj().elementAt(1)).getStrValue());
    }

    /**
     * A value field as the load-profile editor builds it: a lone minus may be typed first, but a
     * second minus before a negative value is refused, so the text still parses.
     */
    @Test
    public void doubleFieldRefusesSecondMinus() throws Exception {
        ESO_Tf_Double tf = new ESO_Tf_Double(ESO_Tf_Double.N_POSNEG_VAL);
        tf.getDocument().insertString(0, "-", null);
        assertEquals("-", tf.getText());
        tf.setText("-5.00");
        tf.getDocument().insertString(0, "-", null);
        assertEquals("-5.00", tf.getText());
    }

    /**
     * Under a Synth look and feel (the client takes the system one, GTK on a GNOME desktop) the
     * panel UI adds a listener while JPanel's constructor runs; an ESO panel must still build.
     */
    @Test
    public void panelUnderSynthLookAndFeel() throws Exception {
        LookAndFeel lafOld = UIManager.getLookAndFeel();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    UIManager.setLookAndFeel(new NimbusLookAndFeel());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                assertNotNull(new ESO_JPanel().getUI());
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    UIManager.setLookAndFeel(lafOld);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    /** a child added below an inner node hangs under that node, not under the node's parent */
    @Test
    public void addChildBelowInnerNode() throws Exception {
        ESO_TreeModel root = new ESO_TreeModel();
        ESO_TreeModel inner = root.addChild(this, (Object) "Zwei");
        ESO_TreeModel leaf = inner.addChild(this, (Object) "Vier");
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(inner, leaf.getEsoTreeParent());
        assertArrayEquals(new Object[] { root, inner, leaf }, leaf.getTreePath().getPath());
    }

    /** a changed node is announced as child of its parent, at its own index */
    @Test
    public void changedNodeAnnouncedUnderItsParent() throws Exception {
        ESO_TreeModel root = new ESO_TreeModel();
        root.addChild(this, (Object) "Zwei");
        ESO_TreeModel drei = root.addChild(this, (Object) "Drei");
        SwingUtilities.invokeAndWait(() -> { });
        List<TreeModelEvent> changed = new ArrayList<>();
        root.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) { changed.add(e); }
            public void treeNodesInserted(TreeModelEvent e) { }
            public void treeNodesRemoved(TreeModelEvent e) { }
            public void treeStructureChanged(TreeModelEvent e) { }
        });
        root.valueForPathChanged(drei.getTreePath(), drei);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, changed.size());
        assertEquals(root.getTreePath(), changed.get(0).getTreePath());
        assertArrayEquals(new int[] { 1 }, changed.get(0).getChildIndices());
        assertArrayEquals(new Object[] { drei }, changed.get(0).getChildren());
    }
}
