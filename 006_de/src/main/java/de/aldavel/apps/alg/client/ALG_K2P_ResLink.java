package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ResLink;
import de.pririria.pack.eso.ESO_K2P_ResLink;
import de.pririria.pack.eso.ESO_Mtr_ListCellRenderer;
import de.pririria.pack.eso.ESO_ResTexte;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.util.Vector;

import javax.swing.JComboBox;

/***********************************
*
* The GUI of the physical res. 
*
* Implementation of a ESO ResLink for remote access.
* This new class adds the identification system and the Obis
* defaults into the GUI.
* 
*/

public class ALG_K2P_ResLink extends ESO_K2P_ResLink {

    // Variables / Attributes
    private int nSuperVecLen = 0;   // Number of entries from the super class
    /**
     * Only when true are the three private entries (system, medium, channel) appended to the
     * property vector.
     */
    private boolean bResIsLprof = false;


    /**
     * <b>ALG_K2P_ResLink</b><br/>
     * 
     * @param emuResLink
     * @param vResList
     * @param nMode
     * @param strKeyIcon
     * @param strKeyHelp
     * @param emuChooser
     * @param bResIsLprof
     */
    public ALG_K2P_ResLink (EMU_ResLink emuResLink,
                            Vector      vResList,
                            int         nMode,
                            String      strKeyIcon, 
                            String      strKeyHelp, 
                            EMU_IfaChooser emuChooser,
                            boolean bResIsLprof) {
        
        // Funktionsaufruf d. Ur-Klasse
        super(emuResLink,
              vResList,          
              nMode,
              strKeyIcon, 
              strKeyHelp, 
              emuChooser);

        // Init all local variables
        this.bResIsLprof = bResIsLprof;
    }


    public Vector getPropsFromObj() throws Exception {

        // A null result from the super class becomes an empty vector so the private entries can
        // still be appended.
        Vector vRes = super.getPropsFromObj();

        if (vRes == null) {
            vRes = new Vector();
        }
        // Marks where the private entries start; setPropsIntoObj reads them at this offset.
        nSuperVecLen = vRes.size();
        
        if (bResIsLprof) {
            // add the specific Obis items if it's a *Log-Res-Obis*
            addPrivatePropElements(vRes);
        }
        
        return vRes;
    }


    public boolean setPropsIntoObj (Vector vNewProps) throws Exception {

        int n = 0;
        
        if (!super.setPropsIntoObj (vNewProps)) {
            // Failure!
            return false;
        }
        
        // Needs the three private entries after the super entries, e.g. with nSuperVecLen 5 at
        // least 8 entries.
        if (bResIsLprof && 3 + nSuperVecLen > vNewProps.size()) {
            // Nix zu tun - zu wenig Member in Vektor!
            return false;
        }

        if (!bResIsLprof) {
            // Nix zu tun - it's a non-Lprof!
            return true;
        }

        JComboBox cBox;
        String strKzSystem;

        // The first private entry holds the combo box built by addPrivatePropElements.
        cBox = (JComboBox) ((EAO_PropEntry)
                                vNewProps.elementAt(nSuperVecLen + n++)).getObjValue();
        strKzSystem = ((EAO_PropEntry) cBox.getSelectedItem()).getStrValue();

        if (strKzSystem == null) {
            // Fehler, der verhindert werden muss
            return false;
        }

        // The selected identification code is stored as a String in objResPara.
        super.getEmuResLink().objResPara = strKzSystem;

        return true;

    }

    /**
     * Method checkPropChangeConsequences
     * Lets the super class check the change and adds the private
     * property elements to its result.
     *
     * @param vProps
     * @param objItemOld
     * @param objItemNew
     * @return the extended property vector, or null
     *
     * @throws Exception
     */
    public Vector checkPropChangeConsequences(Vector vProps, 
                                              Object objItemOld, 
                                              Object objItemNew) throws Exception {
        // Any null argument returns null without calling the super class.
        if (vProps == null ||
                objItemOld == null ||
                objItemNew == null) {
            // Nothing to do
            return null;
        }

        Vector vRes = super.checkPropChangeConsequences(
                                                    vProps, 
                                                    objItemOld, 
                                                    objItemNew);

        if (vRes == null) {
            // Nothing to extend
            return vRes;
        }
        
        // Updated so a following setPropsIntoObj finds the private entries after the new super
        // entries.
        nSuperVecLen = vRes.size();
        if (bResIsLprof) {
            addPrivatePropElements(vRes);
        }
        
        return vRes;
    }


    /**
     * Items are added in fixed order, index 0 and index 1. A null or unknown strChoosed matches
     * neither, so the box keeps the first item, which a Swing JComboBox selects when it is added.
     */
    private JComboBox getCboxKzSysteme (String strChoosed) {

        JComboBox cBox = new JComboBox();

        cBox.addItem(
              new EAO_PropEntry(
                    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.KzSystemObis"),
                    "0-128:130.0.2*0")
        );
        if ("0-128:130.0.2*0".equals(strChoosed)) {
            cBox.setSelectedIndex(0);
        }

        cBox.addItem(
              new EAO_PropEntry(
                    ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.KzSystemEdis"),
                    "0-128:130.0.1*0")
        );
        if ("0-128:130.0.1*0".equals(strChoosed)) {
            cBox.setSelectedIndex(1);
        }
        
        return cBox;
    }


    /**
     * Adds the identification system combo box and the Obis defaults.
     *
     * @param vProps
     */
    private void addPrivatePropElements(Vector vProps) {

        JComboBox jCbo = null;
        JComboBox jCboDef = null;

        // Select appropriate Combo-Box
        jCbo = getCboxKzSysteme((String) super.getEmuResLink().objResPara);
        jCbo.setRenderer(new ESO_Mtr_ListCellRenderer());

        // The default box is always preselected with the first code, index 0.
        jCboDef = getCboxKzSysteme("0-128:130.0.2*0");
        jCboDef.setRenderer(new ESO_Mtr_ListCellRenderer());

        // Order combo, medium, channel is fixed; setPropsIntoObj expects the combo at nSuperVecLen
        // and three entries in all.
        vProps.add(new EAO_PropEntry(
            ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.KzSystem"),
            jCbo, jCboDef,
            false)  // is a Cbox
        );

        vProps.add(new EAO_PropEntry(
            ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.ObisMedium"),
            ((ABA_ResLink) super.getEmuResLink()).nObisDefaultMedium)
        );
        vProps.add(new EAO_PropEntry(
            ESO_ResTexte.getStringMw("ALG_K2P_ResLink.STR.ObisKanal"),
            ((ABA_ResLink) super.getEmuResLink()).nObisDefaultChannel)
        );
    }

}
