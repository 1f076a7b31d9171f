/*
 * Adds per-column title and tooltip arrays to ESO_BasicProperties. Both start as null and are
 * stored and returned as the same array, and nothing checks that their lengths agree.
 */
package de.pririria.pack.eso;

public class ESO_TableEditorProperties
    extends ESO_BasicProperties {

    private String[] strColTitles   = null;
    private String[] strColToolTips = null;

    public String[] getStrColTitles() {
        return strColTitles;
    }

    public void setStrColTitles(String[] strColTitles) {
        this.strColTitles = strColTitles;
    }

    public String[] getStrColToolTips() {
        return strColToolTips;
    }

    public void setStrColToolTips(String[] strColToolTips) {
        this.strColToolTips = strColToolTips;
    }
}
