package de.pririria.pack.efx;

import java.util.Vector;

/**
 * Diese Klasse bietet Hilfsfunktionen an.
 *
 * @implements EFX_UnEdi
 * @see        EFX_UnEdi
 */

public class EFX_UnEdiHelper implements EFX_UnEdi
{
    /**
     * Sucht nach dem n&auml;chsten Segment, das zu einer bekannten Klasse passt.
     */
    public static int getNextSegIdx (Class classToSearch, int nStartIdx, Vector vList)
        // ---------------------------------------------
    {
        if (classToSearch == null || vList == null || nStartIdx < 0)
        { return EFX_UnEdi.N_UNEDI_IDX_NOT_FOUND; }
        // Only the exact class matches; a subclass instance does not. A null element throws.
        for (int n=nStartIdx; n<vList.size(); n++)
        {
            if (classToSearch == vList.elementAt(n).getClass())
            { return n; }
        }
        return EFX_UnEdi.N_UNEDI_IDX_NOT_FOUND;
    }

    
    /**
     * Sucht nach dem nächsten Segment, das zu einem bekannten Segment-Namen passt.
     */
    public static int getNextSegIdx (String strToSearch, int nStartIdx, Vector vList)
        // ---------------------------------------------
    {
        if (strToSearch == null || vList == null || nStartIdx < 0)
        { return EFX_UnEdi.N_UNEDI_IDX_NOT_FOUND; }
        for (int n=nStartIdx; n<vList.size(); n++)
        {
            // Every element must be an EFX_UnEdiBaseSegment or the cast throws. Names compare
            // case-sensitively.
            if (strToSearch.equals(((EFX_UnEdiBaseSegment) vList.elementAt(n)).getStrSegmentName()))
            { return n; }
        }
        return EFX_UnEdi.N_UNEDI_IDX_NOT_FOUND;
    }
}
