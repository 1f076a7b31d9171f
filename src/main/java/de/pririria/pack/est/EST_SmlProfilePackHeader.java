/*
 * Holds one header column of a profile pack: an object name as bytes plus a unit and a scaler,
 * kept internally as Long and exposed as Integer. Instances are read from and written to a
 * three-child tree in the same order (name as octet string, unit as unsigned, scaler as integer),
 * so a header exported by getExportTree can be rebuilt by the tree constructor. The content
 * methods turn one header, or a list of them, into log entries, and each field that cannot be
 * rendered becomes a type 4 entry instead of an exception.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_UnitHelper;

import java.util.Vector;

/** Header-Eintrag eines ProfilePacks. */
public class EST_SmlProfilePackHeader
{
    //  instance fields
    private transient byte[] bytObjName = null;
    /**
     * Null means unset. Both values are stored as Long but narrowed through int on every get, so
     * values outside the int range are truncated.
     */
    private transient Long lValUnit = null;
    private transient Long lValScaler = null;


    /** Konstruktor */
    public EST_SmlProfilePackHeader()
    {
    }

    /** Konstruktor.
    @param  bytObjectName  Name des Objektes.
    @param  lUnit          Einheit.
    @param  lScaler        Skalierung.
    @exception Exception  Daten ungueltig.
    @see EST_SmlProfilePackHeader#setBytObjName
    @see EST_SmlProfilePackHeader#setNValUnit
    @see EST_SmlProfilePackHeader#setNValScaler
    */
    public EST_SmlProfilePackHeader(byte[] bytObjectName, Long lUnit, Long lScaler) throws Exception
    {
        // The array and the Long objects are stored as given, without copying or range checks.
        bytObjName = bytObjectName;
        lValUnit   = lUnit;
        lValScaler = lScaler;
    }

    /** Konstruktor.
    @param  etHeaderEntry  Vorlage.
    @exception Exception  Daten ungueltig.
    @see EST_SmlProfilePackHeader#setBytObjName
    @see EST_SmlProfilePackHeader#setNValUnit
    @see EST_SmlProfilePackHeader#setNValScaler
    */
    public EST_SmlProfilePackHeader(EST_Tree etHeaderEntry) throws Exception
    {
        // A null tree leaves all three fields null.
        if (etHeaderEntry!=null)
        {
            EST_Tree estTreeEle;
            Vector vTree = etHeaderEntry.getTreeChildren();

            int n = 0;

            // Children are read by position, so a tree with fewer than three children throws from
            // elementAt.
            estTreeEle = (EST_Tree)vTree.elementAt(n++);
            setBytObjName(estTreeEle.getPayloadAsOctetStr());
            estTreeEle = (EST_Tree)vTree.elementAt(n++);
            // The unsigned and integer payloads are narrowed to int before being stored as Long.
            setNValUnit(new Integer((int)estTreeEle.getPayloadAsUnsigned()));
            estTreeEle = (EST_Tree)vTree.elementAt(n++);
            setNValScaler(new Integer((int)estTreeEle.getPayloadAsInteger()));
        }
    }

    /** Liefert den Objektenamen.
    @return Objektenamen als Byteliste.
    @see EST_SmlProfilePackHeader#bytObjName
    */
    public byte[] getBytObjName() throws Exception
    {
        return bytObjName;
    }

    /** Setzt den Objektenamen.
    @param  bytNewObjName  Neuer Objektenamen.
    @see EST_SmlProfilePackHeader#bytObjName
    */
    public void setBytObjName(byte[] bytNewObjName) throws Exception
    {
        bytObjName = bytNewObjName;
    }

    /** Liefert den Wert der Messeinheit.
    @return Messeinheit.
    @see EST_SmlProfilePackHeader#lValUnit
    */
    public Integer getNValUnit() throws Exception
    {
        if (lValUnit==null)
        {
            return null;
        }

        // Narrowed with intValue; for example, a stored 4294967297 is returned as 1.
        return new Integer(lValUnit.intValue());
    }

    /** Setzt den Wert der Messeinheit.
    @param  nNewUnit  Messeinheit.
    @see EST_SmlProfilePackHeader#lValUnit
    */
    public void setNValUnit(Integer nNewUnit) throws Exception
    {

        if (nNewUnit==null)
        {
            lValUnit=null;
            return;
        }
        lValUnit = new Long(nNewUnit.longValue());
    }


    /** Liefert den Wert des Scalers.
    @return Scaler.
    @see EST_SmlProfilePackHeader#lValScaler
    */
    public Integer getNValScaler() throws Exception
    {
        if (lValScaler==null)
        {
            return null;
        }

        return new Integer(lValScaler.intValue());
    }

    /** Setzt den Wert des Scalers.
    @param  nNewScaler  Scaler.
    @see EST_SmlProfilePackHeader#lValScaler
    */
    public void setNValScaler(Integer nNewScaler) throws Exception
    {
        if (nNewScaler==null)
        {
            lValScaler=null;
            return;
        }

        lValScaler = new Long(nNewScaler.longValue());
    }

    /** Exportiert eine Liste mit Header-Eintraegen.
    @param  vListToExport  Parameter-Liste.
    @return EST_Tree
    @exception Exception  Es ist ein Fehler bei der Kodierung aufgetreten.
    @see EST_SmlProfilePackHeader
    @see EST_Tree
    @see EST_SmlProfilePackHeader#getExportTree()
    */
    public static EST_Tree getExportTree(Vector vListToExport) throws Exception
    {
        // A null list throws, while an empty list yields a root with no children.
        if (vListToExport==null)
        {
            throw new NullPointerException();
        }

        EST_DefaultTree etRoot = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_OBIS.STR.SmlProfPackHeaderList"),
                                                     EST_Finals.N_VALTYP_SML_LIST_OF,
                                                     null);
        EST_Tree etLeaf;

        for (int n=0; n<vListToExport.size(); n++)
        {
            // Each element must be an EST_SmlProfilePackHeader, or the cast throws.
            etLeaf = ((EST_SmlProfilePackHeader)vListToExport.elementAt(n)).getExportTree();

            etRoot.addTreeChild(etLeaf);
        }

        return etRoot;
    }

    /** Exportiert diesen Parameter.
    @return EST_Tree
    @exception Exception  Es ist ein Fehler bei der Kodierung aufgetreten.
    @see EST_SmlProfilePackHeader
    @see EST_Tree
    */
    public EST_Tree getExportTree() throws Exception
    {
        EST_DefaultTree estRoot = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_OBIS.STR.SmlProfPackHeader"),
                                                       EST_Finals.N_VALTYP_SML_LIST_OF,
                                                       null);
        EST_DefaultTree estDtVal;

        // The child order must stay name, unit, scaler to match the tree constructor. Null fields
        // are passed into the tree as they are.
        estDtVal= new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, bytObjName);
        estRoot.addTreeChild(estDtVal);

        estDtVal= new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, lValUnit);
        estRoot.addTreeChild(estDtVal);

        estDtVal= new EST_DefaultTree(EST_Finals.N_VALTYP_SML_INTEGER, lValScaler);
        estRoot.addTreeChild(estDtVal);

        return estRoot;
    }

    /** Beinhaltet den Header-Eintrag.
    @return EAO_LogEntry.
    @see EAO_LogEntry
    @see String
    */
    public EAO_LogEntry getContent()
    {
        String strObjName = null;
        String strHlp     = null;

        int nResType;

        EAO_LogEntry  eaoLeRes;
        EAO_LogEntry  eaoLeHlp;


        // Name ermitteln bzw. validieren
        try
        {
            // The name is rendered only when isObisLike accepts it. Any failure leaves strObjName
            // null, which turns both the title and the name line into type 4 entries.
            if (EAO_ObisHelper.isObisLike(getBytObjName()))
            {
                strObjName = EAO_ObisHelper.toString(getBytObjName(), true);
            }
        }
        catch (Exception e)
        {
        }

        if (strObjName==null)
        {
            strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ContentAsHeaderEntry");
            nResType = 4;
        }
        else
        {
            strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ContentAsHeaderName_A"))
                     .append(strObjName).append(EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ContentAsHeaderName_B"))
                     .toString();
            nResType = 2;
        }

        eaoLeRes = new EAO_LogEntryHelper(strHlp);
        eaoLeRes.setLogEntryType(nResType);


        // Objektname
        if (strObjName!=null)
        {
            strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ObjName")).append(strObjName).toString();
            nResType = 2;
        }
        else
        {
            try
            {
                // A name that is present but not rendered is shown as hex after the details text,
                // while a missing name gets only the error text.
                if (getBytObjName()==null)
                {
                    strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ErrObjName");
                }
                else
                {
                    strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ErrObjName"))
                             .append(EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ErrDetails")).append("0x")
                             .append(EAO_String.toHexString(getBytObjName())).toString();
                }
            }
            catch (Exception e)
            {
                strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ErrObjName");
            }

            nResType = 4;
        }

        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);



        // Einheit
        try
        {
            // A null unit makes intValue throw, so the catch writes the ErrUnit text. Otherwise
            // the unit code is shown in hex next to its text form.
            strHlp = new StringBuffer().append("0x").append(EAO_String.toHexString(getNValUnit().intValue(), 2)).append(" <=> ")
                     .append(EAO_UnitHelper.getStrUnitWithoutPrefix(getNValUnit().intValue())).toString();
            strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.Unit")).append(strHlp).toString();
            nResType = 2;
        }
        catch (Exception e)
        {
            strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ErrUnit");
            nResType = 4;
        }

        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);



        // Scaler
        try
        {
            // Same pattern for the scaler: a null value ends in the ErrScaler entry.
            strHlp = Integer.toString(getNValScaler().intValue());
            strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.Scaler")).append(strHlp).toString();
            nResType = 2;
        }
        catch (Exception e)
        {
            strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ErrScaler");
            nResType = 4;
        }

        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);



        return eaoLeRes;
    }

    /** Beinhaltet die gesamte Header-Liste.
    @param  vHeaderList  Liste der Header-Eintraege.
    @return EAO_LogEntry.
    @see EAO_LogEntry
    @see String
    @see Vector
    @see EST_SmlProfilePackHeader#getContent()
    */
    public static EAO_LogEntry getContent(Vector vHeaderList)
    {
        // A null list throws NullPointerException rather than producing an error entry.
        if (vHeaderList==null)
        {
            throw new NullPointerException();
        }

        EAO_LogEntry  eaoLeHlp;
        String        strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.ContentAsHeaderList");
        int           nResType = 2;

        EAO_LogEntry eaoLeRes = new EAO_LogEntryHelper(strHlp);
        eaoLeRes.setLogEntryType(nResType);

        // The loop shares one try, so the first failing element stops the rest of the list and
        // adds a single type 4 entry with the exception message.
        try
        {
            for (int n=0; n<vHeaderList.size(); n++)
            {
                eaoLeHlp = ((EST_SmlProfilePackHeader)vHeaderList.elementAt(n)).getContent();
                eaoLeRes.addTreeChild(eaoLeHlp);
            }
        }
        catch (Exception e)
        {
            strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.WrongHeaderEntry"))
                     .append(e.getMessage()).toString();
            nResType = 4;

            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp);
        }


        // An empty list still returns the title entry, followed by a type 4 HeaderListEmpty child.
        if (vHeaderList.size()<=0)
        {
            strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePackHeader.STR.HeaderListEmpty");
            nResType = 4;

            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp);
        }


        return eaoLeRes;
    }
}
