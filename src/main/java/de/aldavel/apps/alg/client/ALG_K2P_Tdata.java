/*
 * Acts as a property-tree node for the context list vSuProgs. It wraps each list entry in an
 * ALG_K2P_ResLink child, offers a "new" popup on itself and a shared "delete" popup on each child,
 * and keeps three things in step: the tree model, its own list vResDef and vSuProgs.
 * getEsoTreeModel must run before any menu action, because the actions use the model it stores in
 * esoTm. The node has no editable properties of its own: the getters return empty vectors and
 * setPropsIntoObj reports false.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emu.EMU_NewName;
import de.pririria.pack.emu.EMU_ResLink;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JTree;
import de.pririria.pack.eso.ESO_PropertySet;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_TreeModel;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ALG_K2P_Tdata extends    ESO_PropertySet
                             implements ActionListener
{
    private ALG_MainKtxt  algKtxt   = null;
    private ESO_TreeModel esoTm     = null;
    private ESO_JTree     esoTree   = null;
    private Vector        vResDef   = new Vector ();
    private JPopupMenu    jPopupNew = null;
    private JMenuItem     jMenItemNew = null;
    private JPopupMenu    jPopupDel = null;
    private JMenuItem     jMenItemDel = null;

    /**
     * Builds both popups once; the "new" popup belongs to this node, and every child, existing or
     * added later, shares the single "delete" popup.
     */
    public ALG_K2P_Tdata (ALG_MainKtxt algKtxt_asR, ESO_JTree esoTree_asR)
    {
        super (ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.PropsName"),
               ESO_ResTexte.getIconMw   ("ALG_K2P_Tdata.STR.PropsIcon"),
               ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.PropsHelp"));

               algKtxt            = algKtxt_asR;
               esoTree            = esoTree_asR;
        // New Item-Popup
               jPopupNew          = new JPopupMenu ();
               jMenItemNew        = new JMenuItem (ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.PopUpEntry_New"));
               jPopupNew.add       (jMenItemNew);
               jMenItemNew.addActionListener (this);
        // Del Item-Popup
               jPopupDel          = new JPopupMenu ();
               jMenItemDel        = new JMenuItem (ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.PopUpEntry_Del"));
               jPopupDel.add       (jMenItemDel);
               jMenItemDel.addActionListener (this);
        // setPropsPopup
               setPropsPopup       (jPopupNew);
        // fill Vector 
        Vector vTdata = algKtxt.clKtxt.vSuProgs;
        // One child per vSuProgs entry, in list order, so vResDef starts parallel to vSuProgs.
        for (int n=0; n < vTdata.size (); n++)
            {
            // Each child gets its own remote file chooser seeded with that entry's resource name.
            ALG_K2P_ResLink algK2pRl = new ALG_K2P_ResLink ((EMU_ResLink) vTdata.elementAt (n), vTdata, 1,
                                                            "ALG_K2P_Tdata.STR.IconPerTprog",
                                                            "ALG_K2P_Tdata.STR.HelpTextPerTprog",
                                                            new ALG_RemFileChooser (algKtxt, null, ((EMU_ResLink) vTdata.elementAt (n)).getStrResName ()),
                                                            false);
            algK2pRl.setPropsPopup (jPopupDel);
            vResDef.add (algK2pRl);
            }
    }

    public void actionPerformed (ActionEvent e)
    {
        // The two menu checks are independent ifs; each compares the event source to its own menu
        // item.
        if (jMenItemNew == e.getSource ())
           {
           Vector vTdata = algKtxt.clKtxt.vSuProgs;
           // EMU_NewName keeps its counter and prefix in shared static fields. They are saved, set
           // to 1 and this node's prefix to build a name unique within vTdata, then restored so
           // other users of EMU_NewName see their old values.
           int    nUniqueNo   = EMU_NewName.nNewNameUniqueNo;
                EMU_NewName.nNewNameUniqueNo = 1;
           String strHlp  = EMU_NewName.strNewNamePrefix;
                  EMU_NewName.strNewNamePrefix = ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.NewNamePrefix");
           ABA_ResLink abaResLink = new ABA_ResLink (EMU_NewName.getStrNewNameUnique (vTdata), true,
                                                      new String (ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.NewSrc_DefaultFile")), 0);
                  EMU_NewName.strNewNamePrefix = strHlp;
                  EMU_NewName.nNewNameUniqueNo = nUniqueNo;
           // The entry is registered in the client context first, then wrapped in a child exactly
           // as the constructor does.
           algKtxt.clKtxt.newResEntry (abaResLink, vTdata);
           ALG_K2P_ResLink algK2pRl = new ALG_K2P_ResLink (abaResLink, vTdata, 1,
                                                            "ALG_K2P_Tdata.STR.IconPerTprog",
                                                            "ALG_K2P_Tdata.STR.HelpTextPerTprog",
                                                            new ALG_RemFileChooser (algKtxt, null, abaResLink.getStrResName ()),
                                                            false);
           algK2pRl.setPropsPopup (jPopupDel);
           vResDef.add (algK2pRl);
           // Adds the child under this node in the stored model and selects it so the new entry is
           // shown at once.
           ESO_TreeModel eTmNode = esoTm.addChild (this, algK2pRl);
           esoTree.setSelectionPath (eTmNode.getTreePath ());
           }
        if (jMenItemDel == e.getSource ())
           {
           // Assumes the current selection is one of this node's children, which is where the
           // delete popup is attached; its payload is then an ALG_K2P_ResLink.
           ESO_TreeModel eTmNode = (ESO_TreeModel) esoTree.getSelectionPath ().getLastPathComponent ();
           ALG_K2P_ResLink algK2pRl = (ALG_K2P_ResLink) eTmNode.getObjPayload ();
           String strHlp = algK2pRl.getPropsName ();
           // Nothing is removed unless the user confirms; the question text wraps the entry's
           // display name between two resource strings.
           if (ESO_Dlg_ErrorMsg.showQuestion (algKtxt.frParent, ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.DelEntry_Abfrage_Beg") + strHlp
                                                                                          + ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.DelEntry_Abfrage_End"),
                                              ESO_ResTexte.getStringMw ("ALG_K2P_Tdata.STR.DelEntry_Abfrage_Title")))
               {
               // Removal runs in this order: own list, then tree model, then the client context,
               // so all three stay consistent.
               vResDef.remove (algK2pRl);
               esoTm.removeChild (this, eTmNode);
               Vector vTdata = algKtxt.clKtxt.vSuProgs;
               algKtxt.clKtxt.delResEntry ((ABA_ResLink) algK2pRl.getEmuResLink (), vTdata);
               }
           }
    }

    public Vector getPropsFromObj () throws Exception
    {
        return new Vector ();
    }

    public boolean setPropsIntoObj (Vector vNewProps) throws Exception
    {
    	return false;
    }

    public Vector getPropsDefault () throws Exception 
    {
        return new Vector ();
    }

    /**
     * Builds a fresh model each call, whose children wrap the current vResDef elements. esoTm is
     * overwritten with the new root, so later menu actions act on the most recently built model.
     */
    public ESO_TreeModel getEsoTreeModel (ESO_TreeModel eTmParent)
    {
        ESO_TreeModel eTmResult = new ESO_TreeModel ();
        Vector        vHlp      = new Vector ();
        for (int n=0; n < vResDef.size (); n++)
            {
            ESO_TreeModel eTmHlp = new ESO_TreeModel ();
            eTmHlp.setObjPayload   (vResDef.elementAt (n));
            eTmHlp.setEsoTreeParent (eTmResult);
            vHlp.add (eTmHlp);
            }
        eTmResult.setEsoTreeParent (eTmParent);
        eTmResult.setVChildren     (vHlp);
        eTmResult.setObjPayload    (this);
        esoTm = eTmResult;
        return eTmResult;
    }
}
