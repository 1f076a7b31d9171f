package de.pririria.pack.eso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.DefaultTableModel;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_LogPacked;
import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * ESO_Main opens its About dialog, then the property tree editor; a node's entries show in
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

    /** a visible row deleted while a detail entry is hidden before it removes that row's entry */
    @Test
    public void propEditorDeletesVisibleRowBehindHiddenEntry() throws Exception {
        EAO_PropEntry detail = new EAO_PropEntry("Detail", "1");
        EAO_PropConstraints pc = new EAO_PropConstraints();
        pc.setBIsDetail(true);
        detail.setEaoConstraints(pc);
        EAO_PropEntry b = new EAO_PropEntry("B", "2");
        EAO_PropEntry c = new EAO_PropEntry("C", "3");
        Vector<Object> vProps = new Vector<>(Arrays.asList(detail, b, c));
        ESO_Tm_PropEditor tm = new ESO_Tm_PropEditor(vProps);
        tm.deleteRows(0, 1);
        assertEquals(Arrays.asList(detail, c), vProps);
    }

    /** after rows are inserted before existing ones, an edit of a lower row reaches its own entry */
    @Test
    public void propEditorEditsRightEntryAfterInsertBefore() throws Exception {
        EAO_PropEntry x = new EAO_PropEntry("X", "1", false);
        EAO_PropEntry y = new EAO_PropEntry("Y", "2", false);
        Vector<Object> vProps = new Vector<>(Arrays.asList(x, y));
        ESO_Tm_PropEditor tm = new ESO_Tm_PropEditor(vProps);
        tm.insertCells(new Object[][] { { "N", "neu" } }, 0);
        tm.setCellAt(2, ESO_Tm_PropEditor.N_COL_VALUES, "geaendert");
        assertEquals("1", x.getStrValue());
        assertEquals("geaendert", y.getStrValue());
    }

    /** an editor built without a callback inserts default entries as its empty rows */
    @Test
    public void propEditorWithoutCallbackInsertsEmptyRows() throws Exception {
        Vector<Object> vProps = new Vector<>(Arrays.asList(new EAO_PropEntry("X", "1")));
        ESO_Tm_PropEditor tm = new ESO_Tm_PropEditor(vProps, false);
        tm.insertEmptyRows(0, 2);
        assertEquals(3, vProps.size());
        assertEquals("X", ((EAO_PropEntry) vProps.get(2)).getStrId());
    }

    /** text that is no number leaves a numeric cell at its old value */
    @Test
    public void cellEditorKeepsNumberOnInvalidText() throws Exception {
        ESO_Mte_TableCellEditor ed = new ESO_Mte_TableCellEditor();
        JTextField tf = (JTextField) ed.getTableCellEditorComponent(new JTable(), Integer.valueOf(5), false, 0, 1);
        tf.setText("abc");
        assertEquals(Integer.valueOf(5), ed.getCellEditorValue());
    }

    /** an entry that gets no editor leaves no wrapper behind for the next cell's edit */
    @Test
    public void cellEditorForgetsEntryWithoutEditor() throws Exception {
        ESO_Mte_TableCellEditor ed = new ESO_Mte_TableCellEditor();
        EAO_PropEntry inner = new EAO_PropEntry("Innen", "1");
        EAO_PropEntry outer = new EAO_PropEntry("Aussen", (Object) inner, false);
        JTable table = new JTable();
        assertEquals(null, ed.getTableCellEditorComponent(table, outer, false, 0, 1));
        JTextField tf = (JTextField) ed.getTableCellEditorComponent(table, "abc", false, 1, 1);
        tf.setText("xyz");
        assertEquals("xyz", ed.getCellEditorValue());
        assertSame(inner, outer.getObjValue());
    }

    /** a combo box cell with nothing selected is still rendered */
    @Test
    public void tableRendererShowsComboWithoutSelection() throws Exception {
        ESO_Mtr_TableCellRenderer r = new ESO_Mtr_TableCellRenderer();
        assertNotNull(r.getTableCellRendererComponent(new JTable(), new JComboBox<Object>(), false, false, 0, 0));
    }

    /** a child inserted before a deeper node is announced under that node's parent */
    @Test
    public void insertBeforeDeeperNodeAnnouncedUnderItsParent() throws Exception {
        ESO_TreeModel root = new ESO_TreeModel();
        ESO_TreeModel inner = root.addChild(this, (Object) "Zwei");
        ESO_TreeModel leaf = inner.addChild(this, (Object) "Vier");
        SwingUtilities.invokeAndWait(() -> { });
        List<TreeModelEvent> inserted = new ArrayList<>();
        root.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) { }
            public void treeNodesInserted(TreeModelEvent e) { inserted.add(e); }
            public void treeNodesRemoved(TreeModelEvent e) { }
            public void treeStructureChanged(TreeModelEvent e) { }
        });
        ESO_TreeModel neu = root.insertChild(this, (Object) "Neu", leaf.getTreePath());
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, inserted.size());
        assertEquals(inner.getTreePath(), inserted.get(0).getTreePath());
        assertArrayEquals(new int[] { 0 }, inserted.get(0).getChildIndices());
        assertArrayEquals(new Object[] { neu }, inserted.get(0).getChildren());
    }

    /** a row selected in code, with no column selected, is announced without a value instead of failing */
    @Test
    public void tableRowSelectedWithoutColumn() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ESO_JTable table = new ESO_JTable(new DefaultTableModel(2, 2));
            table.setRowSelectionInterval(1, 1);
            assertEquals(1, table.getSelectedRow());
        });
    }

    /** the colour settings report that they took over a full set of colours */
    @Test
    public void colourSettingsReportApplied() throws Exception {
        ESO_K2P_Ui_PropColors colors = new ESO_K2P_Ui_PropColors();
        assertTrue(colors.setPropsIntoObj(colors.getPropsFromObj()));
    }

    /** a box with a panel hands the focus on to the button its caller chose (the licence box: Abort) */
    @Test
    public void dialogBoxFocusesChosenButton() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        ESO_Dlg_Box[] box = new ESO_Dlg_Box[1];
        SwingUtilities.invokeAndWait(() -> {
            box[0] = new ESO_Dlg_Box((Frame) null, new JPanel(), "Titel", "Ok", "Abbruch", null);
            box[0].setCompForFocusButAbo();
        });
        SwingUtilities.invokeLater(box[0]::showAndLocate);
        Component target = box[0].getCompForFocus();
        for (int i = 0; i < 100 && !target.isFocusOwner(); i++) {
            Thread.sleep(50);
        }
        assertTrue("focus on the chosen button", target.isFocusOwner());
    }

    /** a second window listener of a panel does not attach the first one to the same window again */
    @Test
    public void panelWindowListenersAttachedOnce() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            ESO_JPanel panel = new ESO_JPanel();
            frame.getContentPane().add(panel);
            int nBefore = frame.getWindowListeners().length;
            WindowAdapter first = new WindowAdapter() { };
            panel.addWindowListener(first);
            panel.addWindowListener(new WindowAdapter() { });
            assertEquals(nBefore + 2, frame.getWindowListeners().length);
            panel.removeWindowListener(first);
            assertFalse(Arrays.asList(frame.getWindowListeners()).contains(first));
        });
    }

    /** the screen size class found when the controller loads stays in force, with its default fonts */
    @Test
    public void screenSizeDetectedAtLoadIsKept() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        int nSzAtLoad = ESO_Ui_Controller.getUiScreenSize();
        Font fntAtLoad = ESO_Ui_Controller.getFntLabelDefault();
        ESO_Ui_Controller.initUiScreenSize(ESO_Finals.SZ_AUTO, false);
        assertEquals(ESO_Ui_Controller.getUiScreenSize(), nSzAtLoad);
        assertEquals(ESO_Ui_Controller.getFntLabelDefault(), fntAtLoad);
    }

    /** after new bytes are set, selecting the same cell as before announces the byte again */
    @Test
    public void dumpViewerAnnouncesSameCellForNewBytes() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ESO_Pnl_DumpViewer viewer = new ESO_Pnl_DumpViewer(new byte[] { 1, 2, 3, 4 });
            JTable table = all(viewer, JTable.class, new ArrayList<>()).get(0);
            List<Object> selected = new ArrayList<>();
            viewer.addPropertyChangeListener("ESO_Pnl_DumpViewer.Msg.ByteSelected", e -> selected.add(e.getNewValue()));
            table.changeSelection(1, 1, false, false);
            assertEquals(1, selected.size());
            viewer.setBytToDump(new byte[] { 5, 6, 7, 8 });
            table.changeSelection(1, 1, false, false);
            assertEquals(2, selected.size());
        });
    }

    /** a registered object that was garbage collected is passed over when a setting is sent out */
    @Test
    public void uiSettingPassesOverCollectedObject() throws Exception {
        ESO_Ui_Globals obj = new ESO_Ui_Globals() {
            public void updateEsoUi(int nElementId, Object objValue) { }
        };
        WeakReference<Object> probe = new WeakReference<>(obj);
        // the class lock holds back the finalizers of other ESO objects, whose deregistration
        // would drop the collected entry before the setting is sent
        synchronized (ESO_Ui_Controller.class) {
            ESO_Ui_Controller.addEsoUiObj(obj);
            obj = null;
            for (int i = 0; i < 50 && probe.get() != null; i++) {
                System.gc();
                Thread.sleep(20);
            }
            ESO_Ui_Controller.setColBgEditable(ESO_Ui_Controller.getColBgEditable());
        }
    }

    /** a packed log set in place of another on a tree side shows only the new log's entries */
    @Test
    public void packedLogReplacedOnTreeShowsOnlyNewEntries() throws Exception {
        ESO_Pnl_Logger pnl = new ESO_Pnl_Logger();
        pnl.setEsoTrmLeft("Log", null);
        ESO_TreeModel trm = pnl.getEsoTrmLeft();
        for (int nEntries : new int[] { 2, 1 }) {
            EAO_LogPacked log = new EAO_LogPacked();
            for (int n = 0; n < nEntries; n++) {
                log.addLogEntry(new EAO_LogEntryHelper("Eintrag " + n));
            }
            pnl.setEaoLoggerInLeft(log);
            pnl.startLog();
            pnl.stopLog();
        }
        assertEquals(1, trm.getChildCount(trm.getRoot()));
    }
}
