package de.pririria.pack.emu;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Standard-Implementierung eines [Datei-] Filters für Swing-Controls.
 */
public class EMU_LocFileChooserFilter implements EMU_IfaChooserFilter {
    //** Enthält den Filter-String, wird für jeden Eintrag im Dialog verwendet. */
    private String strFilter = null;
    //** Repräsentiert den Namen/Bezeichner dieses Filters, wird nur einmal je Filter in Auswahldialog verwendet. */
    private String strName = null;

    /**
     * Konstruiert einen Filter aus 2 statischen Strings.
     * @param strFilterPattern Pattern, kann ein regulärer Ausdruck sein
     * @param strNameIn Bezeichnung dieses Filters (erscheint im Auswahl Listbox)
     */
    public EMU_LocFileChooserFilter(String strFilterPattern, String strNameIn) {
        // The name is required because toString() returns it for the chooser list. The pattern may
        // be null, and then every entry passes.
        if (strNameIn == null) throw new NullPointerException();
    	strFilter = strFilterPattern;
        strName = strNameIn;
    }

    //* Ueberschriebene Methoden für Implementation von EMU_IfaChooserFilter

    public Vector getVFiltered(Vector vToFilter) {
        Pattern patRegex;
        Matcher matRegex;
        //** Rückgabe, wird gefüllt */
        Vector vResult = new Vector();
        //** Prüfungen auf gültigkeit von Parametern */
        if (vToFilter == null) return null;
        // With no pattern the same vector instance is returned, not a copy.
        if (strFilter == null) return vToFilter; //* kein definierter Filterausdruck, lasse alles durch */

        try {
            //** Pattern kompilieren und alle Eintraege von vToFilter durchgehen */
            patRegex = Pattern.compile(strFilter);
            for (int n=0; n<vToFilter.size(); n++) {
                String strToCheck = vToFilter.elementAt(n).toString(); //* Schreibe element(n) in einen String */
                matRegex = patRegex.matcher(strToCheck);
                // find() accepts a match anywhere in the text, so "txt" also lets "a.txt.bak"
                // through; anchor the pattern with ^ and $ to test the whole entry.
                if (matRegex.find())
                    vResult.add(vToFilter.elementAt(n));
            }
            return vResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vResult;
    }

    public String getStrName() {
        return strName;
    }

    //* Sonstige Implemtation bedingter Methoden */

    public boolean equals(Object obj2cmp) {
        try {
            //** Casting für den Vergleich */
            EMU_LocFileChooserFilter emuFilter = (EMU_LocFileChooserFilter)obj2cmp;
            //** zum Vergleich werden nur Name und Filter-String herangezogen */
            if (!(strName.equals(emuFilter.strName)))
                return false;
            if (strFilter == null ? emuFilter.strFilter != null : !(strFilter.equals(emuFilter.strFilter)))
                return false;
            return true;
        } catch (Exception e) {
            //** Falscher Typ oder null-Objekt */
            return false;
        }
    }

    /**
     * Gib den Namen des Filters zurueck.
     * @return String
     */
    public String toString() {
        return getStrName();
    }


}
