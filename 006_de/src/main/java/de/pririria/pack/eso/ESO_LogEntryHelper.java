package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.util.Vector;

import javax.swing.Icon;

/**
 * Hilfsobjekt für einen Protokolleintrag, der in der ESO-Welt
 * erhalten und selbst Träger von Zusatzinformationen wie
 * z.B. dem Viewer-Panel etc. sein kann.
 *
 * @see     EAO_LogEntryHelper
 */

public class ESO_LogEntryHelper
extends    EAO_LogEntryHelper
implements ESO_LogEntry {


  //############## ATTRIBUTEN ################################################

    private String strRemark      = null ;
    private Icon   icoRemark      = null ;
    private Class  clViewerClass  = null ;

    //############## METHODEN ##################################################

    /**
     * Liefert den allfälligen Remarktext, der für diesen Knoten angezeigt werden soll.
     *
     * @return  Eigentlichen Inhalt als String.
     */
    public String getStrRemark () {
        return this.strRemark;
    }

    /**
     * Setzt einen allfälligen Remarktext, der für diesen Knoten angezeigt werden soll.
     *
     * @param   strNewRemark der neue Inhalr
     */
    public void setStrRemark (String strNewRemark) {
        this.strRemark = strNewRemark;
    }

    /**
     * Liefert das allfällige Remark-Icon, das für diesen
     * Knoten angezeigt werden soll.
     *
     * @return  ein Icon.
     */
    public Icon getIcoRemark () {
        return this.icoRemark;
    }

    /**
     * Setzt ein Remark-Icon, das für diesen
     * Knoten angezeigt werden soll.
     *
     * @param   icoNewRemark das neue Icon.
     */
    public void setIcoRemark (Icon icoNewRemark) {
        this.icoRemark = icoNewRemark;
    }

    /**
     * Liefert den eventuellen Klassenzeiger auf ein Panel, das diesen
     * LogEntry anzeigen kann.
     *
     * @return  die Panel-Klasse
     */
    public Class getViewerClass () {
        return this.clViewerClass;
    }

    /**
     * Setzt einen Klassenzeiger auf ein Panel, das diesen
     * LogEntry anzeigen kann.
     *
     * @param   newClass  der neue Viewer
     */
    public void setViewerClass (Class newClass) {
        this.clViewerClass = newClass;
    }

    /**
     * Liefert einen String mit beliebigem Inhalt.
     * Implemntierung für diesen Typ von LogEntry.
     *
     * @return   Logeintrag als String.
     */
    public String getStrLogEntry () {
        // Byte-array payloads are shown as hex. Each byte is passed through EAO_String.toHexString
        // and followed by a space, so a three-byte array gives three tokens and a trailing blank.
        // Null and every other payload type use the superclass text.
        if ( null != this.objLogEntry ) {
            // Erweiterung für Byte-Array
            if ( byte[].class == this.objLogEntry.getClass()) {
                String strResult = new String ();
                byte[] bytSrc    = (byte[])objLogEntry;
                for (int n=0; n < bytSrc.length; n++)
                    strResult = strResult + EAO_String.toHexString(bytSrc[n])+" ";
                return strResult;
            }
        }
        return super.getStrLogEntry ();
    }

    //############## KONSTRUKTOREN #############################################

    /**
     * oS-Konstruktor
     */
    public ESO_LogEntryHelper () {
        super  ();
    }

    /**
     * Konstruktor für einen Logentry, der auf einem Zeiger/ObjectReference/Objekt basiert
     *
     * @param  objToLog  Objektreferenz, deren Inhalt für diesen Eintrag gelten soll.
     */
    public ESO_LogEntryHelper (Object objToLog) {
        super (objToLog);
    }

    /**
     * Konstruktor für einen Logentry, der von einem anderen abgeleitet wird.
     *
     * @param  eaoLogEntryBase  der Zeiger auf das Basisobjekt, das zur Deduktion verwendet wurde.
     */
    public ESO_LogEntryHelper (EAO_LogEntry eaoLogEntryBase) {
        // Copy constructor. It takes over the timestamp, payload, type and parent of the base
        // entry, then rebuilds the children.
        super ();
        this.lLogEntryTimestamp = eaoLogEntryBase.getLLogEntryTimestamp ();
        this.setObjLogEntry     (eaoLogEntryBase.getObjLogEntry    ());
        this.setLogEntryType    (eaoLogEntryBase.getLogEntryType   ());
        this.setTreeParent      (eaoLogEntryBase.getTreeParent     ());
        // Children are wrapped recursively in new ESO_LogEntryHelper objects, so the whole subtree
        // below becomes this type. Every child must be an EAO_LogEntry, or the uncaught cast
        // fails.
        Vector vHlp = eaoLogEntryBase.getTreeChildren   ();
        if ( null != vHlp) {
            for ( int n=0; n < vHlp.size (); n++)
                this.addTreeChild (new ESO_LogEntryHelper ((EAO_LogEntry)vHlp.elementAt (n)));
        } //.. if ( null != vHlp)
        // A base that is only an EAO_LogEntry fails this cast. Then no remark, icon or viewer
        // class is copied, and ESO_Pnl_LogEntry applies its default decoration. An exception from
        // one of the getters leads to the same path, possibly after some values were already set.
        try {
            ESO_LogEntry esoLe = (ESO_LogEntry)eaoLogEntryBase;
            this.setStrRemark     (esoLe.getStrRemark      ());
            this.setIcoRemark     (esoLe.getIcoRemark      ());
            this.setViewerClass   (esoLe.getViewerClass    ());
        } catch (Exception e) {
            // Übergeordnetes Panel setzen Standard-Wert für diesen Knoten
            ESO_Pnl_LogEntry.setEsoLeDecoration (this);
        }
    }

}// Class ESO_LogEntryHelper
