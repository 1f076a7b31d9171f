package de.pririria.pack.emu;

/**
 *<li> file filter implementation for CSV files
 *<p>
 */
public class EMU_FileFilterCsv extends EMU_LocFileChooserFilter {

//..... Constructors

  /**
	 * standard Constructor of class EMU_FileFilterCsv
	 */
  public EMU_FileFilterCsv() {super(".*\\" + EMU_Finals.STR_EXT_CSV_FILES, EMU_ResTexte.getStringMw("EMU_FileFilterCsv.STR.CSV_Files"));}

} // class EMU_FileFilterCsv  -  End
// de/pririria/pack/emu/EMU_FileFilterCsv
