package de.pririria.pack.emu;

/**The filter accepting everything and never filtering out any element
 */
public class EMU_LocFileChooserFilterAll extends EMU_LocFileChooserFilter
{
  public EMU_LocFileChooserFilterAll()
	{
		// ".*" matches every string, so nothing is removed. The name is read from a resource key.
		super(".*", EMU_ResTexte.getStringMw("EMU_LocFileChooserFilterAll.STR.AllFiles"));
	}
}
/**EOF*/
