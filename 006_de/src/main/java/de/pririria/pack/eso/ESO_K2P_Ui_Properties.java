package de.pririria.pack.eso;

import java.util.Vector;

/**
 * Container für MetaUI-Einstellungen
 */
public class ESO_K2P_Ui_Properties extends ESO_PropertySet {
    //############## ATTRIBUTEN ###############################################
    
    private ESO_K2P_Ui_PropColors esoEdiCol = new ESO_K2P_Ui_PropColors();
    private ESO_K2P_Ui_PropFonts  esoEdiFnt = new ESO_K2P_Ui_PropFonts();
    private ESO_K2P_Ui_PropText   esoEdiStr = new ESO_K2P_Ui_PropText();
    
    //############## METHODEN ##################################################
    
    /**
     * Liefert die Properties-Daten aus dem Objekt
     * @return einen Vektor mit den Property-Daten.
     */
     public Vector getPropsFromObj ()
     throws Exception {
         return null ;
     }
     
    /**
     * Setzt neue Properties-Daten ins Objekt
     * @param vNewProps - Vektor mit den Property-Daten.
     * @return Ergebnis der Ausführung, ein boolean.
     */
     public boolean setPropsIntoObj (Vector vNewProps) 
     throws Exception { 
         return false ;
     }
     
    /**
     * Fordert die Properties-Defaultdaten an
     * @return einen Vektor mir den Property-Defaultdaten.
     */
     public Vector getPropsDefault ()
     throws Exception {
         return null;
     }

    
    /**
     * Liefert einen Baum von UI-Settings-Objekten
     * @return Baum von UI-Settings-Objekten.
     */
    public ESO_TreeModel getEsoTreeModel (ESO_TreeModel eTmParent) {
        // Builds a two-level subtree. A new node carries this object and gets three children for
        // the colour, font and text settings, always in that order. Each child gets the new node
        // as its parent.
        ESO_TreeModel eTmResult = new ESO_TreeModel ();
        Vector        vHlp      = new Vector ();
        ESO_TreeModel eTmHlp    = new ESO_TreeModel ();
        eTmHlp.setObjPayload (esoEdiCol);
        eTmHlp.setEsoTreeParent (eTmResult);
        vHlp.add (eTmHlp);
        eTmHlp = new ESO_TreeModel ();
        eTmHlp.setObjPayload (esoEdiFnt);
        eTmHlp.setEsoTreeParent (eTmResult);
        vHlp.add (eTmHlp);
        eTmHlp = new ESO_TreeModel ();
        eTmHlp.setObjPayload (esoEdiStr);
        eTmHlp.setEsoTreeParent (eTmResult);
        vHlp.add (eTmHlp);
        // The new node is hung under the given parent, which may be null for a root.
        eTmResult.setEsoTreeParent (eTmParent);
        eTmResult.setVChildren (vHlp);
        eTmResult.setObjPayload (this);
        return eTmResult;
    }

    //############## KONSTRUKTOR ###############################################

    /**
     * oS-DefaultKonstruktor
     */
    public ESO_K2P_Ui_Properties () {
        super ( ESO_ResTexte.getStringMw("ESO_K2P_Ui_Properties.STR.TreeTextColorAndMore"), 
                ESO_ResTexte.getIconMw  ("ESO_K2P_Ui_Properties.STR.TreeIconColorAndMore"), 
                ESO_ResTexte.getStringMw("ESO_K2P_Ui_Properties.STR.MessageColorAndMore")) ;
        // If creating or linking the editor panel fails, the stack trace is printed and
        // construction still completes. esoPropsEditor may then be unset or not linked to this
        // object.
        try {
            esoPropsEditor = new ESO_Pnl_PropEditor () ;
            esoPropsEditor.setPropsMeta (this) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
