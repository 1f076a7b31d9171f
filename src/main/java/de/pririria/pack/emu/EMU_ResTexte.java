package de.pririria.pack.emu;

import de.pririria.pack.eao.EAO_ResTexte;

import java.util.ResourceBundle;

/**
 * Loading the class registers the EMU_Default bundle once. If the bundle is missing, class
 * initialisation fails.
 */
public class EMU_ResTexte extends EAO_ResTexte implements EMU_Finals
{
  //===========================================================================
  // Converts external String 'label keys' to the identific 'values'
  // Registers the EMU default bundle.
  //===========================================================================

  private static ResourceBundle resDefEmu =
    addBundle(ResourceBundle.getBundle("de/pririria/pack/emu/EMU_Default"));

  //---------------------------------------------------------------------------
}
