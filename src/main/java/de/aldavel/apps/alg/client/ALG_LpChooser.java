/*
 * Presents the client context's vLdProfs as a flat list for a chooser: getSubTree returns one leaf
 * per entry, labelled with its strResAlias. There is no parent, no root list and nothing editable.
 * Methods that receive a start object record it as the current choice, which getChoosed returns;
 * before any choice, it returns a new object named with the file separator.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ObjChooser;
import de.aldavel.apps.alg.base.ABA_ClKtxt;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.io.File;
import java.util.Vector;

public class ALG_LpChooser implements EMU_IfaChooser
{
    // Konstantendefinitionen
    
    public static final String STR_ERR_NULL = "0002_ALG_LpChooser";

    private ALG_MainKtxt  algKtxt   = null;
    private EMU_ObjChooser objChoosed = null;

    public ALG_LpChooser (ALG_MainKtxt algKtxt_asR)
    {
           algKtxt  = algKtxt_asR;
    }

    public Vector getSubTree (EMU_ObjChooser objStart) throws Exception
    {
        Vector vecResult = new Vector ();
        ABA_ClKtxt clKtxt  = algKtxt.clKtxt;
        int  nN = clKtxt.vLdProfs.size ();
        // An empty vLdProfs yields an empty vector; the start object is still recorded.
        if (1 <= nN)
           {
           // n runs from 1 to nN and reads index n-1, covering entries 0 to nN-1; with three
           // profiles it adds three leaves in list order.
           for (int n=1; n <= nN; n++)
               vecResult.add (new EMU_ObjChooser ((((ABA_ResLink)clKtxt.vLdProfs.get(n-1)).strResAlias), true));
           }
        objChoosed = objStart;
        return vecResult;
    }

    public EMU_ObjChooser getParent (EMU_ObjChooser objStart) throws Exception
    {
        objChoosed = objStart;
        return null;
    }

    public Vector getRootList () throws Exception
    {
        return new Vector ();
    }

    public String getSeparator (EMU_ObjChooser objStart) throws Exception
    {
        objChoosed = objStart;
        return File.separator;
    }

    /**
     * Creates the default choice on first request if nothing has been recorded yet.
     */
    public EMU_ObjChooser getChoosed ()
    {
        if (objChoosed == null)
            objChoosed = new EMU_ObjChooser (File.separator);
        return objChoosed;
    }

    public void setChoosed (EMU_ObjChooser objChoosed_asLcl) throws Exception
    {
        if (objChoosed_asLcl == null)
           throw new Exception (STR_ERR_NULL);
        objChoosed = objChoosed_asLcl;
    }

    public boolean isLeaf (EMU_ObjChooser objStart) throws Exception
    {
        return true;
    }

    public boolean isParentPointer (EMU_ObjChooser objStart) throws Exception
    {
        return false;
    }

    public boolean isSubTreeEditable (EMU_ObjChooser objStart)
    {
        return false;
    };

    public EMU_ObjChooser getCurrent () throws Exception
    {
        return new EMU_ObjChooser ("");
    }
}
