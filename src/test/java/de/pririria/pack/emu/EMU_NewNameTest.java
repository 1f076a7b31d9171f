package de.pririria.pack.emu;

import static org.junit.Assert.assertEquals;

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
}
