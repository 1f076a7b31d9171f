package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Test-Implementierung fuer Properties-Dialog
 * Traegt die von PropertiesEditoren fuer Anwender-Attribut
 * vorgesehenen Daten.
 */
public class ESO_MainDemoProperties extends ESO_PropertySet {

    //########## ATTRIBUTEN ##################################################

    private boolean  bHasHelp       = true ;
    private String   strEsoDemo       = "Ein Beispiel für einen String." ;
    private boolean  bEsoDemo        = true ;
    private int      nEsoDemo         = 37 ;

    //########## METHODEN ####################################################

    /**
    * @return java.lang.String der Hilfe- bzw. Hint-String, sofern vorhanden
    */
    public String getPropsHelp () {
        // With help switched off, null is returned instead of a text.
        if (bHasHelp)
            return "Bedienungshinweis zu 'ESO_MainDemoProperties', Instanz: "+strName+"." ;
        else
            return null ;
    }

    /**
     * Liefert die Properties-Daten aus dem Objekt
     * @return einen Vektor mit den Property-Daten.
     */
     public Vector getPropsFromObj ()
     throws Exception {
         // The order boolean, string, integer is a contract. setPropsIntoObj reads entries by
         // position 0, 1 and 2, and getPropsDefault uses the same order.
         Vector vResult = new Vector () ;
         System.out.println("ESO_MainDemoProp, 'getPropsFromObj ()' called!") ;
         vResult.add(new EAO_PropEntry("Ein Boolean-Attribut",bEsoDemo,false)) ;
         vResult.add(new EAO_PropEntry("Ein String-Attribut",strEsoDemo,false)) ;
         vResult.add(new EAO_PropEntry("Ein Integer-Attribut",nEsoDemo)) ;
         return vResult ;
     }

    /**
     * Setzt neue Properties-Daten ins Objekt
     * @param vNewProps Vektor mit den Property-Daten.
     * @return Ergebnis der Ausführung, ein boolean.
     */
     public boolean setPropsIntoObj (Vector vNewProps) 
     throws Exception {
        System.out.println("ESO_MainDemoProp, 'setPropsIntoObj ()' called!") ;
        // Only a vector of exactly three entries is applied. Null or any other size leaves all
        // fields unchanged. An entry that is not an EAO_PropEntry makes the cast throw to the
        // caller.
        if (vNewProps != null && 3 == vNewProps.size()) {
            EAO_PropEntry pe = (EAO_PropEntry) vNewProps.elementAt(0) ;
            bEsoDemo = pe.getBooleanValue () ;
            pe = (EAO_PropEntry) vNewProps.elementAt (1) ;
            strEsoDemo = pe.getStrValue () ;
            pe = (EAO_PropEntry) vNewProps.elementAt (2) ;
            // Narrowing a long to int keeps only the low 32 bits. For example, 4294967301 (2^32 +
            // 5) becomes 5.
            nEsoDemo  = (int) pe.getLongValue () ;
            return false ;
        } else {
            return false ;
        }
     }

    /**
     * Fordert die Properties-Defaultdaten an
     * @return einen Vektor mir den Property-Defaultdaten.
     */
     public Vector getPropsDefault () 
     throws Exception {
        Vector vResult = new Vector () ;
        System.out.println("MainDemoProp: getPropsDefault ()") ;
        vResult.add(new EAO_PropEntry("Ein Boolean-Attribut",false)) ;
        vResult.add(new EAO_PropEntry("Ein String-Attribut","Set to Default")) ;
        // Same order as getPropsFromObj, so the defaults line up by position with setPropsIntoObj.
        vResult.add(new EAO_PropEntry("Ein Integer-Attribut",21099)) ;
        return vResult;
    }

    //########## KONSTRUKTOREN ###############################################

    /**
     * Konstruktor
     * @param imiIcon  <b>ImageIcon</b>   zum Darstellen im Tree.
     * @param bHasHelp <b>boolean</b> Flag, das anzeigt, ob Hilfstexte vorgesehen sind.
     * @param strName  <b>String</b>  zum Darstellen im Tree.
     */
    public ESO_MainDemoProperties (String strName, ImageIcon imiIcon, boolean bHasHelp) {
        super (strName, imiIcon, null) ;
        // Field initialisers run before this line, so the name is appended once. For "Eins" this
        // gives "Ein Beispiel für einen String., Instanz: Eins".
        strEsoDemo = strEsoDemo+", Instanz: "+strName ;
        this.bHasHelp = bHasHelp ;
        // The editor is only built when help is on, and it comes after strEsoDemo is updated, so
        // it starts from current values. Without help, esoPropsEditor is left as the superclass
        // set it.
        if (bHasHelp) {
            try {
                esoPropsEditor = new ESO_Pnl_PropEditor (this.getPropsFromObj()) ;
                esoPropsEditor.setPropsMeta (this) ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
     }

} // class ESO_MainDemoProperties
