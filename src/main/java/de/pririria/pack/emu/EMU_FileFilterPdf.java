package de.pririria.pack.emu;

/**
 *<li> file filter implementation for PDF files
 *<p>
 */
public class EMU_FileFilterPdf extends EMU_LocFileChooserFilter {

//..... Constructors

  /**
	 * standard Constructor of class EMU_FileFilterPdf
	 */
  public EMU_FileFilterPdf() {super(".*\\" + EMU_Finals.STR_EXT_PDF_FILES, EMU_ResTexte.getStringMw("EMU_FileFilterPdf.STR.PDF_Files"));}

} // class EMU_FileFilterPdf  -  End
// de/pririria/pack/emu/EMU_FileFilterPdf
