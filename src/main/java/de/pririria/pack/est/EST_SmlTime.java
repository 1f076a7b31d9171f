package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;

import java.io.Serializable;
import java.util.Vector;

/** SML-Zeit als Choice-Element: Sekundenindex, Zeitstempel (UTC) oder
 * lokaler Zeitstempel mit Zeitzonen- und Jahreszeit-Offset.
 */
public class EST_SmlTime
    implements Serializable 
{
    /** Konstante fuer undefinierten TAG. */
    public static final int N_TAG_UNKNOWN   = -1;
    /** Konstante fuer die Sekundenindexwahl 0x01. */
    public static final int N_TAG_SECINDEX  =  1;
    /** Konstante fuer die Zeitstempelwahl 0x02. */
    public static final int N_TAG_TIMESTAMP =  2;
    /** Konstante fuer die lokale Zeitstempelwahl 0x03. */
    public static final int N_TAG_TIMELOCAL =  3;
// Tag/Choice-Element
    /** SML-Element-Tag. */
    private int      nTag        = N_TAG_UNKNOWN;
    /** Als SecondIndex-Elementinhalt oder
     * als Timestamp-Elementinhalt (in Abhaengigkeit von der verwendeten
     * Zeitbasis von z.B: einem Zaehler).
     * Im Falle der lokalen Zeit ist dies der Zeitstempel ohne Offsets.
     */
    private long     lSmlTime    = -1;
    /** Falls nTag==N_TAG_TIMELOCAL, der lokale Zeitzonen-Offset in Sekunden
     * (im SML-Baum in Minuten uebertragen).
     */
    private long     lSmlLocalOffset        = -1;
    /** Falls nTag==N_TAG_TIMELOCAL, der Winter-/Sommerzeitoffset in Sekunden
     * (im SML-Baum in Minuten uebertragen), zusaetzlich zum
     * Zeitzonenoffset.
     */
    private long     lSmlSeasonOffset       = -1;
    /** Konstante fuer die initiale (private) Groesse des treepayload-
     * Elemente-Feldes der (aus SML-eingelesenen) Zeit.
     */
    private static final int          N_TIME_TREE_SIZE            =  2;
    /** Konstante fuer den Index des TAG-Elementes im Zeit-tree-payload-
     * Elemente-Feld der (aus SML-eingelesenen) Zeit.
     */
    private static final int          N_TIME_TREE_IDX_TAG         =  0;
    /** Konstante fuer den Index des BODY-Elementes im Zeit-tree-payload-
     * Elemente-Feld der (aus SML-eingelesenen) Zeit.
     */
    private static final int          N_TIME_TREE_IDX_BODY        =  1;


// Konstruktoren *************************************************************/
    /** Konstruiert und erzeugt initialisiert ohne jegliche Instanzen
     * zuzuweisen.
     */
    public EST_SmlTime() 
    { }

    /** Konstruiert, erzeugt und initialisiert mit den Parametern;
     * wirft Exceptions.
     * @param etSmlTime Welcher Teilbaum stellt die SML-Time dar.
     * @exception Exception Invalider => wurden alle Invarianten verletzt.
     */
    public EST_SmlTime(EST_Tree etSmlTime) throws Exception 
    {
        Vector        vHlp;
        EST_Tree etTagOfChoice, etBodyOfChoice;

        if (null == etSmlTime) {
            // A null tree yields an empty object with an unknown tag and time -1, not an
            // exception.
            return;
        }
        // Die nVar-Elemente und sein payload auslesen:
        vHlp = etSmlTime.getTreeChildren();
        // A time tree must have exactly two children: the tag at index 0 and the body at index 1.
        if (null == vHlp
            ||
            N_TIME_TREE_SIZE != vHlp.size()) {
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrTreeNotTime"));
        }
        etTagOfChoice     = ((EST_Tree)vHlp.elementAt(N_TIME_TREE_IDX_TAG));
        etBodyOfChoice    = ((EST_Tree)vHlp.elementAt(N_TIME_TREE_IDX_BODY));

        // Den aktuellen TAG des Choice-Elementes ermitteln:
        try {
            nTag              = ((int)etTagOfChoice.getPayloadAsUnsigned());
        } catch (Exception e) {
            // The original exception is replaced, so only the mandatory-tag message reaches the
            // caller.
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrTagIsMandatory"));
        }
        // Den Inhalt des Elements auf den BODY des Choice-Elementes lesen:
        try {
            // The tag is not checked against the known constants. An unknown tag is kept, and its
            // body is read as an unsigned value.
            if (N_TAG_TIMELOCAL != nTag) {
                lSmlTime      = etBodyOfChoice.getPayloadAsUnsigned();
            } else {
                // Lokale Zeit: Zeitstempel und Offsets als Unterbaum
                setLocalTime
                    (etBodyOfChoice.getPayloadAsSmlTree());
            }
        } catch (Exception e) {
            // Every failure while reading the body is reported with this one message. That
            // includes the more specific messages thrown by setLocalTime.
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrBodyIsMandatory"));
        }
    }

    /** Konstruiert, erzeugt und initialisiert mit den Parametern;
     * wirft Exceptions.
     * @param etTagOfChoice Welcher TAG ist fuer den SML-Typ gueltig?
     * @param etBodyOfChoice Welcher Inhalt gehoert zu dieser Wahl.
     * @exception Exception Invalider => wurden alle Invarianten verletzt.
     */
    public EST_SmlTime
        (EST_Tree etTagOfChoice,
         EST_Tree etBodyOfChoice)
        throws Exception 
    {
        if (null == etBodyOfChoice
            ||
            null == etTagOfChoice) {
            // If either part is null, the object stays empty with an unknown tag and time -1. No
            // exception is thrown.
            return;
        }
        // Den aktuellen TAG des Choice-Elementes ermitteln:
        try {
            nTag              = ((int)etTagOfChoice.getPayloadAsUnsigned());
        } catch (Exception e) {
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrTagIsMandatory"));
        }
        // Den Inhalt des Elements auf den BODY des Choice-Elementes lesen:
        try {
            if (N_TAG_TIMELOCAL != nTag) {
                lSmlTime      = etBodyOfChoice.getPayloadAsUnsigned();
            } else {
                // Lokale Zeit: Zeitstempel und Offsets als Unterbaum
                setLocalTime
                    (etBodyOfChoice.getPayloadAsSmlTree());
            }
        } catch (Exception e) {
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrBodyIsMandatory"));
        }
    }

    /** Konstruiert, erzeugt und initialisiert mit den Parametern;
     * wirft Exceptions.
     * @param nTagOfChoice    Welcher TAG ist fuer den SML-Typ gueltig?
     * @param nTimeValue      Welcher Zeitwert (als vorzeichenloser 32-Bit-Wert).
     * @exception Exception Invalider => unbekannter TAG.
     */
    public EST_SmlTime(int nTagOfChoice,
                       int nTimeValue) throws Exception 
    {
        switch (nTagOfChoice) {
            case N_TAG_SECINDEX         :
            case N_TAG_TIMESTAMP        :
                nTag                = nTagOfChoice;
                // Non-local tags keep both offsets at -1, the same as the field defaults. This
                // lets equals compare objects from different constructors consistently.
                lSmlLocalOffset     = -1;
                lSmlSeasonOffset    = -1;
                break;
                        
            case N_TAG_TIMELOCAL        :          
                nTag                = nTagOfChoice;
                // A local time built without offsets needs zone and season offsets of 0, not -1.
                // getLTimestamp and the other getters add both offsets to the base time, so -1
                // would shift the result by two seconds.
                lSmlLocalOffset     =  0;
                lSmlSeasonOffset    =  0;
                break;
                            
            default                     :
                throw new Exception(EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrUnknownTag"));
        }
        // Masking keeps the lower 32 bits as an unsigned value. For example, an int of -1 becomes
        // 4294967295, so it never collides with the -1 marker that means "no time".
        lSmlTime            = 0xffffffffL & nTimeValue;
    }

    /** Konstruiert, erzeugt und initialisiert mit den Parametern;
     * wirft Exceptions. Fuer eine lokale Zeit wird mit zwei Offsets
     * initialisiert. (Es darf aber auch identisch Null sein).
     * @param nTagOfChoice    Welcher TAG ist fuer den SML-Typ gueltig?
     * @param nTimeValue      Welcher Zeitwert (als vorzeichenloser 32-Bit-Wert).
     * @param nLocalOffset    Welcher Abstand ist zwischen lokaler Zeit zur UTC (in Minuten)?
     * @param nSeasonOffset   Welcher Abstand ist zusaetzlich wegen der Jahreszeit (in Minuten)?
     * @exception Exception Invalider => TAG ist nicht die lokale Zeit.
     */
    public EST_SmlTime
        (int nTagOfChoice,
         int nTimeValue,
         int nLocalOffset,
         int nSeasonOffset) throws Exception 
    {
        switch (nTagOfChoice) {
            case N_TAG_TIMELOCAL        :
                nTag                = nTagOfChoice;
                // Minutes are converted to seconds in int arithmetic before the result is stored
                // as long. For example, 60 minutes becomes 3600.
                lSmlLocalOffset     = nLocalOffset * 60;
                lSmlSeasonOffset    = nSeasonOffset * 60;
                lSmlTime            = 0xffffffffL & nTimeValue;

                break;

            default                     :
                throw new Exception(EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrUnknownTag"));
        }
    }

    /** Konstruiert, erzeugt und initialisiert mit den Parametern.
     * @param nTimeToSet    Welchen Inhalt hat der SecondIndex.
     * @param bIsSecIndex   Welche "Art" hat der SecondIndex.
     */
    public EST_SmlTime(int nTimeToSet,
                       boolean bIsSecIndex) 
    {
        lSmlTime          = 0xffffffffL & nTimeToSet;
        // This constructor leaves both offsets at -1. It therefore only produces non-local tags.
        if (bIsSecIndex) {
            nTag            = N_TAG_SECINDEX;
        } else {
            nTag            = N_TAG_TIMESTAMP;
        }
    }

    /** Konstruiert, erzeugt und initialisiert mit den Parametern.
     * @param eaoTs   Woher kommt das Zeitformat.
     */
    public EST_SmlTime(EAO_Timestamp eaoTs) 
    {
        if (null == eaoTs
            ||
            !eaoTs.isValid()) {
            // A null or invalid timestamp leaves the object in its default state: unknown tag and
            // time -1.
            return;
        }
        // Typ 40 = Sekundenindex, Typ 45 = lokale Zeit
        if (40 == eaoTs.getNType()) {
            nTag              = N_TAG_SECINDEX;
            lSmlTime          = eaoTs.getLTimeWithOffset();
        } else {
            if (45 == eaoTs.getNType()) {
                nTag              = N_TAG_TIMELOCAL;
                lSmlLocalOffset   = eaoTs.getLOffsetOfTimezone();
                lSmlSeasonOffset  = eaoTs.getLOffsetOfSeason();
            } else {
                nTag              = N_TAG_TIMESTAMP;
            }
            // Only the second-index type takes the value unscaled. The other types divide by 1000,
            // which turns milliseconds into seconds. For example, 1500000 becomes 1500.
            lSmlTime = (eaoTs.getLTimeWithOffset()/1000);
        }
        
    }
    
/****************************************************************************/
// Setzen von Daten 
    /** Liest die lokale Zeit (Zeitstempel, Zeitzonen- und
     * Jahreszeit-Offset) aus dem Baum.
     * @param etSrc Welches Baumobjekt wird ausgelesen.
     * @exception Exception Invalider => wurden alle Invarianten verletzt.
     */
    public void setLocalTime
        (EST_Tree etSrc) throws Exception 
    {
        Vector vChildren;
        EST_Tree etHlp;
        final int N_CHILDREN_COUNT = 3;
        final int N_IDX_TIMESTAMP = 0;
        final int N_IDX_LOCAL_OFS = 1;
        final int N_IDX_SEASON_OFS = 2;

        if (null == etSrc) {
            // A null tree throws NullPointerException directly, without a resource text.
            throw new NullPointerException();
        }
        // Callers must set the tag to N_TAG_TIMELOCAL first, through a constructor. Otherwise the
        // tree is never read.
        if (N_TAG_TIMELOCAL != nTag) {
            throw new Exception
                (EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrLocTimeNotUsed"));
        }
        // Baum auslesen:
        vChildren = etSrc.getTreeChildren();
        // The local time subtree must have exactly three children, in this order: timestamp, zone
        // offset, season offset. getExportTree writes them in the same order.
        if (null == vChildren
            ||
            (N_CHILDREN_COUNT != vChildren.size())
            ) {
            throw new Exception
                (EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrLocTimeEleMissing"));
        }
        // nur ein Timestamp
        etHlp = (EST_Tree) vChildren.elementAt(N_IDX_TIMESTAMP);
        lSmlTime = etHlp.getPayloadAsUnsigned();
        // Zeitzonen-Offset der lokalen Zeit
        etHlp = (EST_Tree) vChildren.elementAt(N_IDX_LOCAL_OFS);
        // Integer in [min], daher hier Umrechnen *60:
        lSmlLocalOffset = (etHlp.getPayloadAsInteger()
                            * 60);
        // Jahreszeit-Offset der lokalen Zeit
        etHlp = (EST_Tree) vChildren.elementAt(N_IDX_SEASON_OFS);
        // Integer in [min], daher hier Umrechnen *60:
        lSmlSeasonOffset = ( etHlp.getPayloadAsInteger()
                              * 60);
    }

/****************************************************************************/
// Auslesen von Daten (inkl. Datenberechnen)
    /** Welches Tag wurde ermittelt.
     * @return Ob der SecIndex als Zeitrahmen eingesetzt worden ist (insb.
     * false, wenn keiner existiert).
     */
    public boolean hasSecIndex() 
    {
        if (N_TAG_SECINDEX == nTag) {
            return(true);
        }
        return(false);
    }

    /** Welches Tag wurde ermittelt.
     * @return getNTimestamp Liefert den Zeitstempel. Invalid (-1) bedeutet
     * Zeitstempel ist nicht vorhanden
     * (z.B.: derzeit wird ein Sekundenindex oder eine lokale Zeit verwendet).
     */
    public int getNTimestamp() 
    {
        // The cast to int turns stored values above Integer.MAX_VALUE negative. A stored
        // 4294967295 returns -1, the same as "not present".
        if (N_TAG_TIMESTAMP == nTag
            &&
            -1 != lSmlTime) {
            return((int) lSmlTime);
        }
        return(-1);
    }

    /** Welches Tag wurde ermittelt.
     * @return getNTimestamp Liefert den Zeitstempel in Millisekunden
     * (-1, wenn keiner vorhanden ist).
     */
    public long getLTimestamp() 
    {
        if (N_TAG_TIMESTAMP == nTag) {
            return(lSmlTime * 1000);
        } else {
            if (N_TAG_TIMELOCAL == nTag) {
                // Local time is the base seconds plus the zone and season offsets, converted to
                // milliseconds. For example, (1000 + 3600 + 3600) * 1000 = 8200000.
                return((lSmlTime + lSmlLocalOffset + lSmlSeasonOffset) * 1000);
            }
        }

        return(-1);
    }

    /** Welches Tag wurde ermittelt.
     * @return getNSecIndex Liefert den Sekundenindex. Invalid bedeutet
     * Sekundenindex ist nicht vorhanden (insb. z.B.: derzeit wird
     * ein TimeStamp verwendet).
     */
    public int getNSecIndex() 
    {
        if (N_TAG_SECINDEX == nTag
            &&
            -1 != lSmlTime) {
            return((int) lSmlTime);
        }
        return(-1);
    }

    /** Welches Tag wurde ermittelt.
     * @return getNTimeOrSecIndex Liefert den Sekundenindex oder den
     * Zeitstempel (bei lokaler Zeit inkl. Offsets). Invalid (-1) bedeutet
     * Zeit ist nicht vorhanden.
     */
    public int getNTimeOrSecIndex() 
    {
        if (N_TAG_SECINDEX == nTag
            &&
            -1 != lSmlTime) {
            return((int) lSmlTime);
        } else {
            if (N_TAG_TIMESTAMP == nTag
                &&
                -1 != lSmlTime) {
                return((int) lSmlTime);
            } else {
                if (N_TAG_TIMELOCAL == nTag
                    &&
                    -1 != lSmlTime) {
                    // The same sum as in getLTimestamp, but in seconds and truncated to int. Sums
                    // above Integer.MAX_VALUE come back negative.
                    return((int)
                            (lSmlTime + lSmlLocalOffset + lSmlSeasonOffset) );
                }
            }
        }
        return(-1);
    }

    /** Liefert den internen Zeitstempel dieses Systems zurueck, passend zur
     * verwendeten Zeitbasis (Sekundenindex, UTC oder lokale Zeit).
     * @return getEaoTimestamp Liefert den Zeitstempel als natives
     * Timestamp-Objekt, was dieses System besitzt.
     */      
    public EAO_Timestamp getEaoTimestamp() 
    {
        EAO_Timestamp eaoTs;

        if (N_TAG_SECINDEX == nTag) {
            if (-1 != lSmlTime) {
                // A second index is passed as an int, not scaled to milliseconds.
                eaoTs                = new EAO_Timestamp((int) lSmlTime);
            } else {
                eaoTs                = new EAO_Timestamp(-1);
            }
        } else {
            if (N_TAG_TIMELOCAL == nTag) {
                if (-1 != lSmlTime) {
                    // The base time goes in as milliseconds and the offsets go in separately as
                    // seconds. Unlike getLTimestamp, they are not summed here.
                    eaoTs                = new EAO_Timestamp(lSmlTime*1000,
                                                             lSmlLocalOffset,
                                                             lSmlSeasonOffset);
                } else {
                    eaoTs                = new EAO_Timestamp(-1L,
                                                             lSmlLocalOffset,
                                                             lSmlSeasonOffset);
                }
            } else {
                if (-1 != lSmlTime) {
                    eaoTs                = new EAO_Timestamp(lSmlTime*1000);
                } else {
                    eaoTs                = new EAO_Timestamp(-1L);
                }
            }
        }
        return(eaoTs);
    }

    /** Diese Methode addiert die "nOffset" zur kompletten Zeit hinzu.
     * @param nOffset Wie gross ist dieser "Korrekturwert".
     * @return true, wenn eine gueltige Zeit vorhanden war und verschoben wurde.
     */
    public boolean addNTimeOffset(int nOffset) 
    {
        // The offset uses the same unit as the stored time, which is seconds or second-index
        // steps. A time marked -1 is left unchanged.
        if (-1 != lSmlTime) {
            lSmlTime  += nOffset;    // auf den Wert
            return(true);
        } else {
            return(false);
        }
    }

    /** Berechnet, ob sich dieses Objekt bezueglich des Zeitstempels
     * zu einem anderen unterscheidet.
     * Wenn ungleiche Tags und Eigenschaften.
     * @param objToCompare Welches andere Objekt nehme ich zum Vergleichen.
     * @return true bei gleichem Tag, gleichen Offsets und gleicher Zeit.
     */
    public boolean equals(Object objToCompare) 
    {
        EST_SmlTime      estSmlTime;

        if (null == objToCompare) {
            return(false);
        }
        try {
            estSmlTime = (EST_SmlTime)objToCompare;

            if (nTag              != estSmlTime.nTag) {
                return(false);
            }
            // Offsets are compared for every tag. Two non-local times are equal only if both still
            // hold -1 offsets.
            if (lSmlLocalOffset   != estSmlTime.lSmlLocalOffset
                ||
                lSmlSeasonOffset  != estSmlTime.lSmlSeasonOffset) {
                return(false);
            }
            if (lSmlTime          != estSmlTime.lSmlTime) {
                return(false);
            }
        } catch (Exception e) {
            // An object of another type makes the cast throw. The fallback is Object.equals, which
            // here amounts to identity, so the result is false.
            return(super.equals(objToCompare));
        }
        return(true);
    }

    /** Liefert einen zu equals passenden Hashwert.
     * @return hashCode Berechnet aus Tag, Offsets und Zeit.
     */
    public int hashCode()
    {
        int nHash = nTag;
        nHash = 31 * nHash + (int) (lSmlLocalOffset ^ (lSmlLocalOffset >>> 32));
        nHash = 31 * nHash + (int) (lSmlSeasonOffset ^ (lSmlSeasonOffset >>> 32));
        nHash = 31 * nHash + (int) (lSmlTime ^ (lSmlTime >>> 32));
        return(nHash);
    }
/****************************************************************************/
// Exportieren von Daten  Daten (inkl. Datenberechnen)
    /** Liefert die Zeit als exportierbaren Baum.
     * @return exportTree Welchen Baum kann ich nach aussenhin bieten.
     */
    public EST_Tree getExportTree()
        // throws (allfaellig keine)
    {
        EST_DefaultTree   etRoot, etLeaf, etNode;

        // root
        etRoot                 = new EST_DefaultTree
            (EST_ResTexte.getStringMw("EST_Obis.STR.SmlTime"),
             EST_Finals.N_VALTYP_SML_LIST_OF,
             null);
        // Tag (as Integer)
        etLeaf                 = new EST_DefaultTree
            (EST_ResTexte.getStringMw("EST_Obis.STR.SmlTimeTag"),
             EST_Finals.N_VALTYP_SML_UNSIGNED,
             new Long((long) nTag));  // not NULL !!!
        // The tag leaf is added before the value, matching the index order that the tree
        // constructor reads.
        etRoot.addTreeChild(etLeaf);
        // Zeittakt (= eingesetzte Zeitbasis)
        if (N_TAG_TIMELOCAL != nTag) {
            etLeaf                 = new EST_DefaultTree
                (EST_ResTexte.getStringMw("EST_Obis.STR.SmlTimeVal"),
                 EST_Finals.N_VALTYP_SML_UNSIGNED,
                 new Long(lSmlTime));  // not NULL !!!
            etRoot.addTreeChild(etLeaf);
        } else {
            // A local time is exported as a nested node, so that a reader can pass it to
            // setLocalTime.
            etNode                 = new EST_DefaultTree
                (EST_ResTexte.getStringMw("EST_Obis.STR.SmlTimeNode"),
                 EST_Finals.N_VALTYP_SML_LIST_OF,
                 null);
            etLeaf                 = new EST_DefaultTree
                (EST_ResTexte.getStringMw("EST_Obis.STR.SmlTimeVal"),
                 EST_Finals.N_VALTYP_SML_UNSIGNED,
                 new Long(lSmlTime));  // not NULL !!!
            etNode.addTreeChild(etLeaf);
            etLeaf                 = new EST_DefaultTree
                (EST_ResTexte.getStringMw("EST_Obis.STR.SmlTimeVal"),
                 EST_Finals.N_VALTYP_SML_INTEGER,
                 new Long(lSmlLocalOffset/60));  // not NULL !!!
            etNode.addTreeChild(etLeaf);
            etLeaf                 = new EST_DefaultTree
                (EST_ResTexte.getStringMw("EST_Obis.STR.SmlTimeVal"),
                 EST_Finals.N_VALTYP_SML_INTEGER,
                 new Long(lSmlSeasonOffset/60));  // not NULL !!!
            etNode.addTreeChild(etLeaf);
            etRoot.addTreeChild(etNode);
        }
        return(etRoot);
    }
/****************************************************************************/
// Darstellen von Daten  Daten (inkl. Datenberechnen)
    /** Liefert eine strukturierende Aufbereitung dieses Objektes.
     * @return getContent Liefert alle wichtigen Instanz-Attribute dieses
     * Objektes und das Objekt selbst.
     */
    public EAO_LogEntry getContent() 
    {
        EAO_LogEntry eaoLeRes, eaoLeHlp;
        String                 strHlp;
        int                    nResType;

        switch (nTag) {
            case N_TAG_SECINDEX         :     
                strHlp = "0x" + EAO_String.toHexString(getNSecIndex())
                    + " <=> " + getNSecIndex();
                strHlp = EST_ResTexte.getStringMw("EST_SmlTime.STR.SecIndex")
                    + strHlp;
                nResType  = 2;
                eaoLeHlp  = new EAO_LogEntryHelper(strHlp);
                eaoLeHlp.setLogEntryType(nResType);
                break;
            case N_TAG_TIMESTAMP        :          
                strHlp    = EAO_TimeHelper.getStrTimestamp(getNTimestamp());
                strHlp    = EST_ResTexte.getStringMw("EST_SmlTime.STR.TimestampUtc")
                    + strHlp;
                nResType  = 2;
                eaoLeHlp  = new EAO_LogEntryHelper(strHlp);
                eaoLeHlp.setLogEntryType(nResType);
                break;
            case N_TAG_TIMELOCAL        :
                // The displayed local time includes both offsets, while the offsets are shown
                // separately in minutes.
                strHlp    = EAO_TimeHelper.getStrTimestamp((int) (lSmlTime + lSmlLocalOffset + lSmlSeasonOffset));
                strHlp    = (EST_ResTexte.getStringMw("EST_SmlTime.STR.TimestampLoc")
                            + strHlp
                            + EST_ResTexte.getStringMw("EST_SmlTime.STR.TimestampLocalOffset")
                            + (lSmlLocalOffset/60)
                            + EST_ResTexte.getStringMw("EST_SmlTime.STR.TimestampSeasonOffset")
                            + (lSmlSeasonOffset/60));
                nResType  = 2;
                eaoLeHlp  = new EAO_LogEntryHelper(strHlp);
                  eaoLeHlp.setLogEntryType(nResType);
                break;
            default      :
                strHlp    = (EST_ResTexte.getStringMw("EST_SmlTime.STR.UnknownType")
                            + nTag);
                // Unknown tags get a different log entry type from the three known tags.
                nResType  = 4;
                eaoLeHlp  = new EAO_LogEntryHelper(strHlp);
                eaoLeHlp.setLogEntryType(nResType);
                break;
        }
        // Ob Zeitbasis oder SecID => bin ich 1 Kind-Element
        strHlp           = EST_ResTexte.getStringMw("EST_SmlTime.STR.ContentAsSmlTime");
        nResType         = 2;
        eaoLeRes         = new EAO_LogEntryHelper(strHlp);
        eaoLeRes.setLogEntryType(nResType);
        // The per-tag entry is always the single child of the outer entry.
        eaoLeRes.addTreeChild(eaoLeHlp);
        return(eaoLeRes);
    }
/****************************************************************************/
// Implementieren von Objekt-Sturkturen
    /** Liefert eine rudimentaere Darstellung der wichtigsten Instanz-Attribute
     * dieses Objektes.
     * @return toString Die Zeit als Text mit Angabe der Zeitbasis, oder ein
     * Fehlertext bei ungueltiger Zeit bzw. ungueltigem Tag.
     */
    public String toString()
        // throws (allfaellig keine)
    {
        String      strResult;

        // The time is checked before the tag. With time -1, even an unknown tag shows the
        // invalid-time text.
        if (-1 != lSmlTime) {
            switch (nTag) {
                case N_TAG_SECINDEX:
                    // The hex text shows the int value. Stored values above Integer.MAX_VALUE show
                    // as negative numbers.
                    strResult = "0x" + EAO_String.toHexString(getNSecIndex());
                    break;
                case N_TAG_TIMESTAMP:
                    strResult = (EAO_TimeHelper.getStrTimestamp(getNTimestamp())
                                  + EST_ResTexte.getStringMw("EST_SmlTime.STR.TimebaseUTC"));
                    break;
                case N_TAG_TIMELOCAL:
                    strResult = (EAO_TimeHelper.getStrTimestamp((int) (lSmlTime
                               + lSmlLocalOffset
                               + lSmlSeasonOffset))
                                  + EST_ResTexte.getStringMw("EST_SmlTime.STR.TimebaseLocal"));
                    break;
                default:
                    strResult = EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrTagInvalid");
                    break;
            }
        } else {
            strResult = EST_ResTexte.getStringMw("EST_SmlTime.STR.ErrTimeInvalid");
        }
        return(strResult);
    }
/****************************************************************************/
}
