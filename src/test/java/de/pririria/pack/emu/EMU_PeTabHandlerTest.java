package de.pririria.pack.emu;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.Test;

import de.pririria.pack.eao.EAO_PropEntry;

/**
 * The property tree editor shows a buffer table (names, types, one array per column) through
 * EMU_PeTabHandler; an imported MSCONS load profile holds its time stamps as a long[] column.
 */
public class EMU_PeTabHandlerTest {

  @Test
  public void tableWhoseFirstColumnIsPrimitiveIsLoaded() throws Exception {
    new EMU_ResTexte();   // as the editor registers its bundles at start
    Vector vData = new Vector();
    vData.add(new Vector(Arrays.asList("Zeitstempel", "Wert")));
    vData.add(new Vector(Arrays.asList("7", "5")));
    vData.add(new Vector(Arrays.asList(new long[] {1000L, 2000L, 3000L}, new double[] {0.1, 0.2, 0.3})));
    Vector vEle = new Vector();
    vEle.add(new EAO_PropEntry("0-128:129.0.2*0", vData));
    EMU_PeTabHandler tab = new EMU_PeTabHandler(new EAO_PropEntry("0-128:129.0.1*0", vEle), false);
    assertEquals(3, tab.getNumOfRows());
    assertEquals(2, tab.getNumOfCols());
    assertEquals(Long.valueOf(3000L), tab.getCellAt(2, 0));
    assertEquals(Double.valueOf(0.2), tab.getCellAt(1, 1));
  }

  /** The colour chooser's table: a shorter or null colour list drops rows and selection past its end. */
  @Test
  public void colourTableFollowsNewListLength() throws Exception {
    EMU_Choice[] three = {new EMU_Choice("Rot", Color.red), new EMU_Choice("Gruen", Color.green),
        new EMU_Choice("Blau", Color.blue)};
    EMU_Pnl_ColorChooser_prvTabModel model =
        new EMU_Pnl_ColorChooser_prvTabModel(three, new String[] {"Name", "Farbe", "Wert", "Aendern"});
    JTable table = new JTable(model);
    table.setRowSelectionInterval(2, 2);
    model.setEmuColors(new EMU_Choice[] {three[0]});
    assertEquals(1, table.getRowCount());
    assertEquals(-1, table.getSelectedRow());
    model.setEmuColors(null);
    assertEquals(0, table.getRowCount());
  }

  /** a long field with a lower limit of 10 takes a valid value typed digit by digit */
  @Test
  public void longFieldTakesValueTypedDigitByDigit() throws Exception {
    EMU_LongTextField field = new EMU_LongTextField(EMU_LongTextField.N_POS_VAL, 10, 99);
    field.getDocument().insertString(0, "4", null);
    field.getDocument().insertString(field.getDocument().getLength(), "2", null);
    assertEquals("42", field.getText());
  }
}
