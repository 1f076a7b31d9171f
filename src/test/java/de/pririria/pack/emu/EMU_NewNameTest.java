package de.pririria.pack.emu;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The client's new sources and tariffs take their names from EMU_NewName: a name already in the
 * list is counted, with the shipped (empty) suffix as with a suffix.
 */
public class EMU_NewNameTest {

  @Test
  public void existingNamesAreCounted() {
    new EMU_ResTexte();   // as the client registers its bundles at start
    String strPrefix = EMU_NewName.strNewNamePrefix;
    String strFirst = EMU_NewName.getStrNewNameUnique(new Vector());
    assertEquals(strPrefix + "2" + EMU_NewName.strNewNameSuffix,
        EMU_NewName.getStrNewNameUnique(new Vector(Arrays.asList(strFirst))));

    EMU_NewName.strNewNamePrefix = "P";
    EMU_NewName.strNewNameSuffix = "S";
    assertEquals("P8S", EMU_NewName.getStrNewNameUnique(new Vector(Arrays.asList("P7S", "P9", "PS", "Q12S"))));
  }

  /** a whole path typed as the file name keeps its own directory, not the one picked in the tree */
  @Test
  public void typedPathKeepsItsDirectory() throws Exception {
    File dirTree = Files.createTempDirectory("chooser").toFile();
    EMU_Pnl_LocFileChooser chooser = new EMU_Pnl_LocFileChooser("Pfad", "Name", "Typ", "OK", dirTree);
    String strDir = File.separator + "daten" + File.separator;
    chooser.TXT_FIELD_Dateiname.setText(strDir + "zaehler.txt");
    chooser.PUB_OK_actionPerformed(null);
    Field fldPath = EMU_Pnl_LocFileChooser.class.getDeclaredField("strPathName");
    fldPath.setAccessible(true);
    assertEquals(strDir, fldPath.get(chooser));
    dirTree.delete();
  }
}
