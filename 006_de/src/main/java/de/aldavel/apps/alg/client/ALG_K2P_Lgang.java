package de.aldavel.apps.alg.client;

import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.emu.EMU_NewName;
import de.pririria.pack.emu.EMU_ResLink;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JTree;
import de.pririria.pack.eso.ESO_K2P_Prop1107;
import de.pririria.pack.eso.ESO_PropertySetAdapter;
import de.pririria.pack.eso.ESO_PropsChangeListener;
import de.pririria.pack.eso.ESO_PropsMeta;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_TreeModel;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/***********************************
*
* The data model for the Property-Set of the logical ports.
*
* Verwaltung der logischen Ports. 
* AEnderungen wirken direkt auf die Liste der Ressourcen und 
* als Folge auf die Profile.
*
*/

public class ALG_K2P_Lgang extends ESO_PropertySetAdapter
            implements ActionListener, ESO_PropsChangeListener {

    // Variables / Attributes
    private ALG_MainKtxt algKtxt = null;
    /**
     * Stays null until getEsoTreeModel runs; actionPerformed and adjustTreeModel use it without a
     * check, so the tree must be built first.
     */
    private ESO_TreeModel esoTmMain = null;
    private ESO_JTree esoTree = null;
    /**
     * Same order as algKtxt.clKtxt.vLdProfs: the constructor builds it from that list, and new
     * entries are appended to both.
     */
    private Vector vResDefLgang = new Vector();     // Vector of ALG_K2P_ResLink 
    private Vector vResDefCport = new Vector();     // Vector of ESO_K2P_Prop1107
    private JPopupMenu jPopupNew = null;
    private JMenuItem jMenItemNew = null;
    private JPopupMenu jPopupDel = null;
    private JMenuItem jMenItemDel = null;


    // Constructors
    public ALG_K2P_Lgang (ALG_MainKtxt algKtxt, ESO_JTree esoTree) {

        // Funktionsaufruf d. Ur-Klasse
        super(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.PropsName"),    // Name im Frame d. Prop-Set
              ESO_ResTexte.getIconMw("ALG_K2P_Lgang.STR.PropsIcon"),      // Icon at the left side of Vector
              ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.PropsHelp"));   // Baloon Help at Tree-Panel

        int n;
        Vector vHlp = null;
        ALG_K2P_ResLink algK2pRl = null;
        ESO_K2P_Prop1107 esoK2pCp = null;

        // Init all local variables
        this.algKtxt = algKtxt;
        this.esoTree = esoTree;

        // New-PopUp-Menu - only new res.
        this.jPopupNew = new JPopupMenu();
        jMenItemNew = new JMenuItem(
                              ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.PopUpEntry_New"));
        jPopupNew.add(jMenItemNew);
        jMenItemNew.addActionListener(this);

        // Del-PopUp-Menu - only del all res.
        this.jPopupDel = new JPopupMenu();
        jMenItemDel = new JMenuItem(
                              ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.PopUpEntry_Del"));
        jPopupDel.add(jMenItemDel);
        jMenItemDel.addActionListener(this);

        // The set's own node offers only the New popup; each existing entry gets the Del popup
        // instead, so delete always starts from an entry node.
        setPropsPopup(jPopupNew);       // *this* is the last element, only new

        // vHlp --> das var. Ziel vektor in die ESO_K2P_PropsMeta zu uebertragen...
        // vHlp an dieser stelle enthaelt Vector-of-emuResLink
        vHlp = algKtxt.clKtxt.vLdProfs;     
        // Each wrapper gets vLdProfs as its owner list and this object as change listener, so
        // edits come back through doneCall_setPropsIntoObj.
        for (n = 0; n < vHlp.size(); n++) {
            algK2pRl = new ALG_K2P_ResLink((EMU_ResLink) vHlp.elementAt(n),
                                                   vHlp,        // owner is L-Res-List
                                                   0,
                                                   "ALG_K2P_Lgang.STR.IconPerLgang",
                                                   "ALG_K2P_Lgang.STR.HelpTextPerLgang",
                                                   new ALG_RemFileChooser(algKtxt, null, 
                                                      ((EMU_ResLink) vHlp.elementAt(n)).getStrResName() ),
                                                   true);
            algK2pRl.setPropsPopup(jPopupDel);      // ...or del, only existing res.
            algK2pRl.setPropsChangeListener(this);
            vResDefLgang.add(algK2pRl);
        }

        // vHlp --> das var. Ziel vektor in die ESO_K2P_PropsMeta zu uebertragen...
        vHlp = algKtxt.clKtxt.vComDefs;     // C-Port-Defs
        // Wraps each C-Port definition with vComDefs as its owner; linkCportListOnLgangList later
        // trims and extends this list.
        for (n = 0; n < vHlp.size(); n++) {
            esoK2pCp = new ESO_K2P_Prop1107((ECO_Prop1107) vHlp.elementAt(n),
                                            vHlp, // owner is C-Port-List
                                            "ALG_K2P_Lgang.STR.IconPerCport",
                                            "ALG_K2P_Lgang.STR.HelpTextPerCport");
            vResDefCport.add(esoK2pCp);
        }

    }


    public void actionPerformed(ActionEvent e) {
        
        String strHlp = null;
        int nUniqueNo;
        ESO_TreeModel eTmNode = null;
        ALG_K2P_ResLink esoTheObj = null;
        Vector vLgang = null;

        if (jMenItemNew == e.getSource()) {

            vLgang = algKtxt.clKtxt.vLdProfs;

            // New name for new items - ABA_ResLink
            nUniqueNo = EMU_NewName.nNewNameUniqueNo;
            // The shared EMU_NewName prefix and counter are swapped for this panel's prefix, with
            // the counter starting at 1, only while the name is made. They are restored right
            // after so other users of EMU_NewName keep their own settings.
            EMU_NewName.nNewNameUniqueNo = 1;
            strHlp = EMU_NewName.strNewNamePrefix;
            EMU_NewName.strNewNamePrefix = ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.NewNamePrefix");
            ABA_ResLink abaResLink = new ABA_ResLink(
                            EMU_NewName.getStrNewNameUnique(vLgang),
                            true, // file, true
                            new String(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.NewSrc_DefaultFile")),
                            0);
            EMU_NewName.strNewNamePrefix = strHlp;
            EMU_NewName.nNewNameUniqueNo = nUniqueNo;

            // Now insert into EMU and App
            algKtxt.clKtxt.newResEntry(abaResLink, vLgang);

            // Create:    L-Pro from abaLink
            ALG_K2P_ResLink esoK2pRl = 
                     new ALG_K2P_ResLink(abaResLink,
                                                vLgang,                  // owner is L-Res-List
                                                0,
                                                "ALG_K2P_Lgang.STR.IconPerLgang",
                                                "ALG_K2P_Lgang.STR.HelpTextPerLgang",
                                                new ALG_RemFileChooser(algKtxt, null,
                                                       abaResLink.getStrResName()),
                                                true);
            esoK2pRl.setPropsPopup(jPopupDel);      // ...or del.
            esoK2pRl.setPropsChangeListener(this);
            vResDefLgang.add(esoK2pRl);         // insert in var. vector

            // Create a node for the tree and update the tree itself
            eTmNode = esoTmMain.addChild(this, esoK2pRl); // table for prop
            esoTree.setSelectionPath(eTmNode.getTreePath());

        }


        if (jMenItemDel == e.getSource()) {

            // Remove the corresponding node (res) and its table
            eTmNode = (ESO_TreeModel) esoTree.getSelectionPath().getLastPathComponent();
            esoTheObj = (ALG_K2P_ResLink) eTmNode.getObjPayload();

            strHlp = esoTheObj.getPropsName();        // fuer UW-Box

            if (ESO_Dlg_ErrorMsg.showQuestion(
                    algKtxt.frParent,
                    new StringBuffer(String.valueOf(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.DelEntry_Abfrage_Beg")))
                            .append(strHlp)
                            .append(ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.DelEntry_Abfrage_End"))
                            .toString(),
                    ESO_ResTexte.getStringMw("ALG_K2P_Lgang.STR.DelEntry_Abfrage_Title"))) {

                // Order matters: drop the wrapper, then the clKtxt entry, then the tree node, and
                // only then resync the C-Ports so a C-Port used only by this entry is dropped.
                vResDefLgang.remove(esoTheObj);             // aus ResDefs

                // Now delete from EMU and App
                vLgang = algKtxt.clKtxt.vLdProfs;
                algKtxt.clKtxt.delResEntry(
                         (ABA_ResLink) esoTheObj.getEmuResLink(), vLgang);

                esoTmMain.removeChild(this, eTmNode);

                linkCportListOnLgangList();         // Sync to C-Port-List
            }
        }

        return;
    }


    public void prepareCall_getPropsFromObj(ESO_PropsMeta ePm) {
        // Empty implementation - do nothing
    }


    /**
     * An edit may change an entry's alias or file flag, so the C-Port list is resynced after every
     * property write.
     */
    public void doneCall_setPropsIntoObj(ESO_PropsMeta ePm) {
        
        // Die Liste der Konstanten wird an die Liste der Logischen Profile
        // angepasst, damit keine nicht benutzten Einträge mehr drin stehen.
        linkCportListOnLgangList();
    }

    /**
     * <b>getEsoTreeModel</b><br/>
     * Local implementation of getEsoTreeModel because each non-file
     * logical profile gets its C-Port node as a child.
     */
    public ESO_TreeModel getEsoTreeModel(ESO_TreeModel eTmParent) {

        int n;
        int nN;
        Vector vHlpLgang = null;    // Vector of eTmCport
        ALG_K2P_ResLink algK2pRl = null;
        ESO_K2P_Prop1107 esoK2pCp = null;
        ESO_K2P_Prop1107 esoK2p07 = null;
        ECO_Prop1107 eco07 = null;
        ESO_TreeModel eTmLgang = null;
        ESO_TreeModel eTmCport = null;
        EMU_ResLink emuRl = null;

        // A new tree is built on every call and kept in esoTmMain; later adds, removes and
        // adjustTreeModel work on this instance.
        esoTmMain = new ESO_TreeModel();
        esoTmMain.setEsoTreeParent(eTmParent);
        esoTmMain.setObjPayload(this);          // the data provider

        Vector vHlpMain = new Vector();                   // Vector of eTmLgang

        for (n = 0; n < vResDefLgang.size(); n++) {

            // now the new entries - files as well as serial
            algK2pRl = (ALG_K2P_ResLink) vResDefLgang.elementAt(n);
            emuRl = algK2pRl.getEmuResLink( );
            // Create eTmLgang (node of the special res)
            eTmLgang = new ESO_TreeModel();
            eTmLgang.setObjPayload(algK2pRl);
            eTmLgang.setEsoTreeParent(esoTmMain);

            // File entries get null children rather than an empty vector.
            if (emuRl.bResIsFile) {
                // File - nothing to do - eTmLgang
                vHlpLgang = null;
            } else {
                // Not a file - check the current Cport usage
                // Ressource is H/W or serial

                // Link emuRl and eco07
                esoK2p07 = null;
                // Stops at the first C-Port whose alias equals the entry's alias; later duplicates
                // are not shown here.
                for (nN = 0; nN < vResDefCport.size(); nN++) {
                    esoK2pCp = (ESO_K2P_Prop1107) vResDefCport.elementAt(nN);
                    eco07 = esoK2pCp.getEcoProp1107();
                    if (emuRl.strResAlias.equals(eco07.strAlias)) {
                        esoK2p07 = esoK2pCp;
                        break;          // the right EcoProp1107 is found
                    }
                }

                // Create eTmCport (node of the available Cport)
                eTmCport = new ESO_TreeModel();
                eTmCport.setObjPayload(esoK2p07);
                eTmCport.setEsoTreeParent(eTmLgang);
                // vHlpLgang an dieser stelle enthaelt Vector-of-eTmCport
                vHlpLgang = new Vector();
                if (esoK2p07 != null) {
                    vHlpLgang.add(eTmCport);
                }
            }

            // Finally - eTmLgang in eTmMain
            eTmLgang.setVChildren(vHlpLgang);   // Vector of eTmCport or null
            vHlpMain.add(eTmLgang);         // Vector of eTmLgang
        }

        esoTmMain.setVChildren(vHlpMain);   // Vector of eTmLgang

        return esoTmMain;
    }


    /**
     * <b>linkCportListOnLgangList</b><br/>
     * Syncs the C-Port list to the non-file entries of the logical profiles
     * and adjusts the tree model.
     */
    private void linkCportListOnLgangList() {

        // These are the wrapper lists, not the clKtxt lists, so removals here change vResDefLgang
        // and vResDefCport directly.
        Vector vLdProfs = vResDefLgang;
        Vector vComDefs = vResDefCport;

        int nLdProfs = vResDefLgang.size();
        int nComDefs = vResDefCport.size();
        int nCom;

        int n;
        // Now *vComDefs* is limited to the used names!
        
        
        // first - count how many no-file method
        int nLdNoFile = 0;
        for (n = 0; n < nLdProfs; n++) {
            if (! ((ALG_K2P_ResLink) vLdProfs.elementAt(n))
                               .getEmuResLink( ).bResIsFile ) {
                nLdNoFile++;
            }
        }


        // With no non-file entry no C-Port is needed: both lists are emptied in place and the tree
        // drops all C-Port nodes.
        if (nLdNoFile == 0) {
            // no more non-file methods in the list
            vComDefs.removeAllElements();
            algKtxt.clKtxt.vComDefs.removeAllElements();
            adjustTreeModel();  // Baum ist "geleert"
            return;
        }
        // hereafter at least one non-file method exists


        boolean[] bIsOkay = new boolean[nComDefs];
        // bIsOkay is indexed by C-Port position and bIsMissed by profile position; file entries
        // stay false in bIsMissed.
        boolean[] bIsMissed = new boolean[nLdProfs];

        // First mark the used Cport entries and the missed ones
        for (n = 0; n < nLdProfs; n++) {
            if (! ((ALG_K2P_ResLink) vLdProfs.elementAt(n))
                    .getEmuResLink( ).bResIsFile ) {
                //  a non-file dev
                bIsMissed[n] = true;
                for (nCom = 0; nCom < nComDefs; nCom++) {
                    if (((ALG_K2P_ResLink) vLdProfs.elementAt(n))
                            .getEmuResLink( ).strResAlias.equals(
                            ((ESO_K2P_Prop1107) vComDefs.elementAt(nCom)).getEcoProp1107( ).strAlias)) {
                        // this one is okay - DON'T delete from vComDefs
                        bIsOkay[nCom] = true;
                        // The remark is "@ " + resource name + ":" + port, e.g. name Meter1 on
                        // port 3 gives "@ Meter1:3".
                        bIsMissed[n] = false;
                        ((ESO_K2P_Prop1107) vComDefs.elementAt(nCom)).getEcoProp1107( ).strRemark = 
                                        new StringBuffer("@ ")
                                        .append(((ALG_K2P_ResLink) vLdProfs.elementAt(n)).getEmuResLink( ).getStrResName())
                                        .append(":")
                                        .append(((ALG_K2P_ResLink) vLdProfs.elementAt(n)).getEmuResLink( ).nResPort)
                                        .toString();
                        // Ends the inner loop at the first match, so each entry marks at most one
                        // C-Port; entries sharing an alias mark the same one.
                        nCom = nComDefs;
                    }
                }
            }
        }
        
        // So now
        // * bIsOkay[] has the first *n* of (!file) entries that the appropriate
        //             vComDef-entry has an alias.
        //             When there are comes more than one log port with the same
        //             comm alias - that's bad but admitted in the means that
        //             there is just one bIsOkay[] and hence litte nonsense happens.
        
        // * bIsMissed[] has the first *n* of (!file) entries that does NOT
        //               find an appropriate vComDef-entry.
        
        // now remove from the var const list (vComDefs) the const items which
        // are not longer used
        for (n = nComDefs; n > 0; n--) {
            // Walks backwards so removing an element does not shift the entries still to be
            // checked.
            if (! bIsOkay[n - 1]) {
                // not longer used - remove this entry
                vComDefs.removeElementAt(n - 1);
            }
        }

        // finally insert the missed resource description as var const info
        for (n = 0; n < nLdProfs; n++) {
            // New C-Ports for entries with no matching alias are appended after the kept ones, in
            // entry order.
            if (bIsMissed[n]) {
                ECO_Prop1107 ecoProp1107 = new ECO_Prop1107();
                ecoProp1107.strAlias = 
                    ((ALG_K2P_ResLink) vLdProfs.elementAt(n)).getEmuResLink( ).strResAlias;
                ecoProp1107.strRemark = new StringBuffer("@ ")
                                            .append(((ALG_K2P_ResLink) vLdProfs.elementAt(n)).getEmuResLink( ).getStrResName())
                                            .append(":")
                                            .append(((ALG_K2P_ResLink) vLdProfs.elementAt(n)).getEmuResLink( ).nResPort)
                                            .toString();
        
                vComDefs.add(new ESO_K2P_Prop1107(ecoProp1107, algKtxt.clKtxt.vComDefs,
                                       "ALG_K2P_Lgang.STR.IconPerCport",
                                       "ALG_K2P_Lgang.STR.HelpTextPerCport"));
            }
        }

        // now vComDefs is assigned to the clKtxt-list
        Vector vCport = new Vector();
        // clKtxt.vComDefs is replaced by a new Vector in the same order as vResDefCport;
        // references held to the previous vector are not updated.
        for (n = 0; n < vComDefs.size(); n++) {
            vCport.add(((ESO_K2P_Prop1107) vComDefs.elementAt(n)).getEcoProp1107( ));
        }
        algKtxt.clKtxt.vComDefs = vCport;
        
        // The tree is adjusted last, after both C-Port lists agree.
        adjustTreeModel();

        return;

    }
    
    
    /**
     * <b>adjustTreeModel</b><br/>
     * Passt den Baum an <i>vComDefs</i> an. Reagiert auf Veraenderungen von <i>vComDefs</i>.
     */
    private void adjustTreeModel() {
        
        Vector vComDefs = vResDefCport;
        int nComDefs = vResDefCport.size();
        Vector vChildren;
        Vector vHlp;

        // Needs esoTmMain from getEsoTreeModel; each child is one logical-port node.
        vChildren = esoTmMain.getVChildren(); //Vector of eTmLgang
        for (int n = 0; n < vChildren.size(); n++) {
            ESO_TreeModel eTmHlp = (ESO_TreeModel) vChildren.elementAt(n);
            EMU_ResLink emuRl = ((ALG_K2P_ResLink) eTmHlp.getObjPayload()).getEmuResLink( );

            // Non-file entries get a child for every C-Port whose alias matches, unlike
            // getEsoTreeModel, which takes only the first.
            if (! emuRl.bResIsFile) {
                // possible new entry in the tree model
                vHlp = new Vector();                // new holding vector
                for (int nCom = 0; nCom < vComDefs.size(); nCom++) {
                    // Find intern Name in vector of possible Cport-Defs
                    // now check name
                    if (emuRl.strResAlias.equals(
                        ((ESO_K2P_Prop1107) vComDefs.elementAt(nCom)).getEcoProp1107( ).strAlias)) {
                        // it's an available Cport - SYNC Tree
                        ESO_TreeModel eTmNewPort = new ESO_TreeModel();
                        eTmNewPort.setEsoTreeParent(eTmHlp);
                        eTmNewPort.setObjPayload(vComDefs.elementAt(nCom)); // the observed object
                        vHlp.add(eTmNewPort);
                    }
                    eTmHlp.setVChildren(vHlp);
                }
            } else {
                // delete the current entry
                if (eTmHlp.getVChildren( ) != null) {
                    // File entries lose any C-Port child left over from before a change of the
                    // file flag.
                    eTmHlp.setVChildren(null);
                }
            }
        }
        return;

    }
    

}
