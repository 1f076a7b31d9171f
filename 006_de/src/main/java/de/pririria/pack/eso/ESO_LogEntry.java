package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;

import javax.swing.Icon;

/**
 * Interface für einen Protokolleintrag, der in der ESO-Welt
 * erhalten und selbst Träger von Zusatzinformationen wie
 * z.B. dem Viewer-Panel etc. sein kann.
 *
 * @see     EAO_LogEntryHelper
 */

public interface ESO_LogEntry extends EAO_LogEntry {

    //############## METHODEN ##################################################

    /**
     * Liefert den allfälligen Remarktext, der für diesen Knoten angezeigt werden soll.
     *
     * @return  Eigentlichen Inhalt als String.
     */
    public String getStrRemark ();

    /**
     * Setzt einen allfälligen Remarktext, der für diesen Knoten angezeigt werden soll.
     *
     * @param   strNewRemark der neue Inhalr
     */
    public void setStrRemark (String strNewRemark) ;

    /**
     * Liefert das allfällige Remark-Icon, das für diesen
     * Knoten angezeigt werden soll.
     *
     * @return  ein Icon.
     */
    public Icon getIcoRemark ();

    /**
     * Setzt ein Remark-Icon, das für diesen
     * Knoten angezeigt werden soll.
     *
     * @param   icoNewRemark das neue Icon.
     */
    public void setIcoRemark (Icon icoNewRemark);

    /**
     * Liefert den eventuellen Klassenzeiger auf ein Panel, das diesen
     * LogEntry anzeigen kann.
     *
     * @return  die Panel-Klasse
     */
    public Class getViewerClass () ;

    /**
     * Setzt einen Klassenzeiger auf ein Panel, das diesen
     * LogEntry anzeigen kann.
     *
     * @param   clNewClass  der neue Viewer
     */
    public void setViewerClass (Class clNewClass);

} // interface ESO_LogEntry
