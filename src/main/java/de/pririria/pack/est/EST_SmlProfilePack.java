/*
 * Represents a profile-pack response message. Its measurement data is held as one header list plus
 * a list of periods, and each period carries one value per header. Both lists are filled lazily:
 * first by decoding held raw bytes through the coder, otherwise from the inherited payload of
 * per-period entries. getVPayLoad converts the lists back into that payload form. The constructors
 * turn a request profile or a default message into a response, getContent renders the lists as a
 * log tree, and runExportRes encodes everything in a fixed order and, when no raw bytes are held,
 * re-imports its own output to record them.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.io.OutputStream;
import java.util.Vector;

/** Spezialisierte Version von EST_SmlMsg, die ProfilePacks ermoeglicht. */
public class EST_SmlProfilePack extends EST_SmlProfile
{
    //  instance fields
    private transient Vector vHeader = null;
    /**
     * Header and period lists are built on first access by getVHeader and getVPeriod and then
     * cached, and null means not yet built. Each period's value list must be as long as the header
     * list, with value n of a period belonging to header n.
     */
    private transient Vector vPeriod = null;

    /** Konstruktor */
    public EST_SmlProfilePack()
    {
        try
        {
            // Fixed message id for this class. The index slots 6 and 7 match the positions of the
            // raw-data and signature children in the tree written by runExportRes, counting the
            // server id as position 0.
            super.setLMessageId(768L);
            nIdxRawdata = 6;
            nIdxSignature = 7;
        }
        catch (Exception e)
        {
            // A failure here is only printed and construction continues.
            e.printStackTrace();
        }
    }

    /** Konstruktor.
    @param  smlMsg  Vorlage.
    @throws java.lang.Exception  Keine Vorlage oder falscher Typ.
    * */
    public EST_SmlProfilePack(EST_SmlMsg smlMsg) throws Exception
    {
        // this() runs first, so the message id and index slots are in place before the copied
        // values below overwrite them.
        this();

        EST_SmlProfilePack smlProfPack = null;
        EST_SmlProfile smlProfile = null;
        EST_DefaultSmlMsg smlDefault = null;


        nIdxRawdata = 6;
        nIdxSignature = 7;

        try
        {
            // A failed cast is caught silently, and a pack that is not a request is dropped here,
            // so only request templates are copied.
            smlProfPack = (EST_SmlProfilePack)smlMsg;
            if (smlProfPack.isRequest()==false)
            {
                smlProfPack = null;
            }
            smlProfile = smlProfPack;
        }
        catch (Exception e) { }

        // Falls back to treating the template as a plain profile, again accepted only when it is a
        // request.
        if (smlProfile==null)
        {
            try
            {
                smlProfile = (EST_SmlProfile)smlMsg;
                if (smlProfile.isRequest()==false)
                {
                    smlProfile = null;
                }
            }
            catch (Exception e) { }
        }

        try
        {
            // The class object is looked up once and cached in the static field, and a lookup
            // failure surfaces as NoClassDefFoundError.
            if (defaultSmlMsgClass==null)
            {
                defaultSmlMsgClass = Class.forName("de.pririria.pack.est.EST_DefaultSmlMsg");
            }
        }
        catch (Exception e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }

        // This is an exact class comparison, so subclasses of EST_DefaultSmlMsg do not take the
        // raw-copy path.
        if (defaultSmlMsgClass==smlMsg.getClass())
        {
            smlDefault = (EST_DefaultSmlMsg)smlMsg;
        }

        // A request profile takes precedence over a default message, and a template that is
        // neither makes the constructor throw.
        if (smlProfile!=null)
        {
            super.setBytTransactionId(smlProfile.getBytTransactionId());
            super.setNGroupNo(smlProfile.getNGroupNo());
            super.setNAboOnErr(smlProfile.getNAboOnErr());
            super.setCoder(smlProfile.getCoder());
            super.setLMessageId(smlProfile.getLMessageId());

            setActTime(smlProfile.getActTime());
            setBytServerId(smlProfile.getBytServerId());
            setBytPassword(smlProfile.getBytPassword());
            setBytUsername(smlProfile.getBytUsername());
            setBWithRawdata(smlProfile.getBWithRawdata());
            setBytRawdata(smlProfile.getBytRawdata());
            setBytSignature(smlProfile.getBytSignature());
            // A value of -1 in the template leaves this message's own NRegPeriod unchanged.
            if (-1 != smlProfile.getNRegPeriod())
                setNRegPeriod(smlProfile.getNRegPeriod());
            setShallEnd(smlProfile.getShallEnd());
            setShallStart(smlProfile.getShallStart());
            setVTreePath(smlProfile.getVTreePath());
            setVWishes(smlProfile.getVWishes());
            setTreeDetails(smlProfile.getTreeDetails());

            setVPayLoad(smlProfile.getVPayLoad());

            // When the template is itself a pack, its header and period Vector objects are shared
            // by reference, not copied. While they are non-null, later additions through either
            // message therefore show up in both.
            if (smlProfPack!=null)
            {
                vHeader = smlProfPack.vHeader;
                vPeriod = smlProfPack.vPeriod;
            }

            // The copy becomes a response regardless of the template's own request flag.
            super.setBRequest(false);
        }
        else if (smlDefault!=null)
        {
            // Only envelope fields and the CRC are copied, and the body stays as raw bytes with
            // their index lists. getVHeader and getVPeriod later decode the lists from these.
            super.setBytTransactionId(smlDefault.getBytTransactionId());
            super.setNGroupNo(smlDefault.getNGroupNo());
            super.setNAboOnErr(smlDefault.getNAboOnErr());
            super.setCoder(smlDefault.getCoder());
            super.setLMessageId(smlDefault.getLMessageId());
            super.setNMessageCrc(smlDefault.getNMessageCrc());

            super.setRaw(smlDefault.getRawData(),
                         smlDefault.getRawIdxList(),
                         smlDefault.getRawIdxBody(),
                         true);
        }
        else
        {
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.ErrNoSuitableMsg"));
        }
    }

    /** Import.
    @return Vector mit den Nutzdaten. Elemente sind EST_SmlProfilePeriod.
    @exception Exception  Nutzdatenabruf fehlgeschlagen.
    @see EST_SmlProfile#getVPayLoad
    */
    public Vector getVPayLoad() throws Exception
    {
        // Both getters may decode or build and cache their lists here. When either stays null, an
        // empty Vector is returned and vPayLoad is left unchanged.
        Vector vHlpHeader = getVHeader();
        Vector vHlpPeriod = getVPeriod();
        Vector vRes = new Vector();

        if (vHlpHeader==null || vHlpPeriod==null)
        {
            return vRes;
        }

        int nN;
        // Read from the field, which getVHeader has just filled and which is therefore non-null
        // here.
        int nValues = vHeader.size();


        for (int n=0; n<vHlpPeriod.size(); n++)
        {
            EST_SmlProfilePackPeriod estPPPeriod = (EST_SmlProfilePackPeriod)vPeriod.elementAt(n);

            Vector vValues = estPPPeriod.getVValues();

            // Example: with 3 headers, a period holding 2 values throws instead of producing a
            // partial period.
            if (nValues!=vValues.size())
            {
                throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.ErrPeriodListInkonsistent"));
            }

            EST_SmlProfilePeriod estPp = new EST_SmlProfilePeriod(estPPPeriod.getValTime(),
                                                                  estPPPeriod.getLValStatus(),
                                                                  estPPPeriod.getBytSignature());

            // Each entry joins header n's name, scaler and unit with value n's signature and
            // value. For example, 2 headers and 3 periods give 3 periods of 2 entries each.
            for (nN=0;nN<vHlpHeader.size(); nN++)
            {
                EST_SmlProfilePackValue estPPValue = (EST_SmlProfilePackValue)vValues.elementAt(nN);
                EST_SmlProfilePackHeader estPPHeader = (EST_SmlProfilePackHeader)vHeader.elementAt(nN);
                EST_SmlPeriodEntry estPerEntry = new EST_SmlPeriodEntry();

                estPerEntry.setBytObjName(estPPHeader.getBytObjName());
                estPerEntry.setBytSignature(estPPValue.getBytSignature());
                estPerEntry.setEaoPeValue(estPPValue.getValueAsPropEntry(false));
                estPerEntry.setNScaler(estPPHeader.getNValScaler());
                estPerEntry.setNUnit(estPPHeader.getNValUnit());

                estPp.addVValuesEntry(estPerEntry);
            }

            // Each period is appended to a new list built on this call; that list replaces the
            // payload and is returned.
            vRes.add(estPp);
        }

        // The cached header and period lists are left as they are, so they and the rebuilt payload
        // agree after this call.
        vPayLoad = vRes;
        return vPayLoad;
    }

    /** Beinhaltet die gesamte Nachricht.
    @return EAO_LogEntry.
    @see EAO_LogEntry
    @see String
    */
    public EAO_LogEntry getContent()
    {
        // Starts from the superclass tree and appends the pack sections to it.
        EAO_LogEntry  eaoLeRes  = super.getContent();
        EAO_LogEntry  eaoLeHlp;
        EAO_LogEntry  eaoLeDet;
        String              strHlp;

        int                 nResType;
        boolean             bIsRequest;



        // If the request check fails, one entry of type 4 is added and every pack section is
        // skipped.
        try
        {
            bIsRequest=super.isRequest();
        }
        catch (Exception e)
        {
            strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.ErrCheckingRequest");
            nResType= 4;

            eaoLeHlp=new EAO_LogEntryHelper(strHlp);

            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp);

            return eaoLeRes;
        }

        // Only responses get header, period, raw-data and signature sections. Each section catches
        // its own failure, so one broken list does not hide the other sections.
        if (!bIsRequest)
        {

            //                  Header
            try
            {
                eaoLeDet = EST_SmlProfilePackHeader.getContent(getVHeader());
                strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.HeaderList");
                nResType = 2;
            }
            catch (Exception e)
            {
                eaoLeDet = null;
                strHlp = e.getMessage();
                // An exception without a message falls back to toString, so the entry is not left
                // with only the prefix text.
                if (strHlp==null || strHlp.length()<=0)
                {
                    strHlp = e.toString();
                }
                strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.ErrHeaderList")).append(strHlp).toString();
                nResType = 4;
            }

            eaoLeHlp=new EAO_LogEntryHelper(strHlp);

            eaoLeHlp.setLogEntryType(nResType);
            if (eaoLeDet!=null)
            {
                eaoLeHlp.addTreeChild(eaoLeDet);
            }
            eaoLeRes.addTreeChild(eaoLeHlp);


            //                  Perioden
            try
            {
                // Period content is rendered against the header list as well. getVHeader returns
                // the cached list once it has been built.
                eaoLeDet = EST_SmlProfilePackPeriod.getContent(getVPeriod(), getVHeader());
                strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.PeriodList");
                nResType = 2;
            }
            catch (Exception e)
            {
                eaoLeDet = null;
                strHlp = e.getMessage();
                if (strHlp==null || strHlp.length()<=0)
                {
                    strHlp = e.toString();
                }
                strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.ErrPeriodList")).append(strHlp).toString();
                nResType = 4;
            }

            eaoLeHlp=new EAO_LogEntryHelper(strHlp);

            eaoLeHlp.setLogEntryType(nResType);
            if (eaoLeDet!=null)
            {
                eaoLeHlp.addTreeChild(eaoLeDet);
            }
            eaoLeRes.addTreeChild(eaoLeHlp);



            //                  Rohdaten
            try
            {
                // This section reports only whether raw bytes are held and adds no child entry.
                // Both outcomes and a failure use type 2.
                byte[] bytHlp = getBytRawdata();
                if (bytHlp!=null)
                {
                    strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.Rawdata");
                    nResType = 2;
                }
                else
                {
                    eaoLeDet = null;
                    strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.NoRawdata");
                    nResType = 2;
                }
            }
            catch (Exception e)
            {
                eaoLeDet = null;
                strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.NoRawdata");
                nResType = 2;
            }

            eaoLeHlp=new EAO_LogEntryHelper(strHlp);

            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp);


            //                  Signatur
            try
            {
                byte[] bytHlp = getBytSignature();
                String strHlp2;

                // A null signature is turned into an exception so that the catch writes the
                // NoSignature text.
                if (bytHlp==null)
                {
                    throw new NullPointerException();
                }

                // The signature is rendered as hex with a 0x prefix.
                strHlp2 = new StringBuffer().append("0x").append(EAO_String.toHexString(bytHlp)).toString();
                strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.Signature")).append(strHlp2).toString();

                nResType = 2;
            }
            catch (Exception e)
            {
                strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePack.STR.NoSignature");
                nResType = 2;
            }

            eaoLeHlp=new EAO_LogEntryHelper(strHlp);

            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp);
        }

        return eaoLeRes;
    }

    /** Header im eigenen Datenformat.
    @return Vector mit den Header-Eintraegen.
    @throws java.lang.Exception  Zugriff fehlgeschlagen.
    @see EST_SmlProfilePackHeader
    */
    public Vector getVHeader() throws Exception
    {
        // Resolution order: the cached list, then decoding from raw bytes with body index slot 4,
        // then rebuilding from the first payload period. If none of these applies, null is
        // returned.
        if (vHeader!=null)
        {
            return vHeader;
        }
        else if ((estSmlCoder!=null) &&
                 (bytRawData!=null) &&
                 (nRawIdxList!=null)
                 )
        {
            // Slot 4 is the position of the header child in the tree written by runExportRes.
            vHeader = estSmlCoder.getValAsSmlProfHeaderList(bytRawData, nRawIdxList, nRawIdxBody[4]);
        }
        else if (vPayLoad!=null)
        {
            //  Erster Eintrag aus vPayLoad
            Vector vHlp = vPayLoad;
            // Only the first period is read, because getVPayLoad requires every period to hold one
            // entry per header. An empty payload, or a first period without values, leaves vHeader
            // null.
            if (vHlp.size()>0)
            {
                EST_SmlProfilePeriod estSmlProfPeriod = (EST_SmlProfilePeriod)vHlp.firstElement();
                vHlp = estSmlProfPeriod.getVValues();
                if (vHlp!=null)
                {
                    for (int n=0; n<vHlp.size(); n++)
                    {
                        EST_SmlPeriodEntry estSmlPerEntry = (EST_SmlPeriodEntry)vHlp.elementAt(n);
                        EST_SmlProfilePackHeader  estSmlPpHeader = new EST_SmlProfilePackHeader();

                        estSmlPpHeader.setBytObjName(estSmlPerEntry.getBytObjName());
                        estSmlPpHeader.setNValScaler(estSmlPerEntry.getNScaler());
                        estSmlPpHeader.setNValUnit(estSmlPerEntry.getNUnit());

                        // Each addition also goes through clrRawData in addVHeaderEntry.
                        addVHeaderEntry(estSmlPpHeader);
                    }
                }
            }
        }



        return vHeader;
    }

    /** Perioden.
    @return Vector mit den Perioden-Eintraegen.
    @throws java.lang.Exception  Kann nicht in das eigene Datenformat umgewandelt werden.
    @see EST_SmlProfilePackPeriod
    */
    public Vector getVPeriod() throws Exception
    {
        // Same resolution order as getVHeader, with body slot 5 for the raw decode.
        if (vPeriod!=null)
        {
            return vPeriod;
        }
        else if ((estSmlCoder!=null) &&
                 (bytRawData!=null) &&
                 (nRawIdxList!=null)
                 )
        {
            vPeriod = estSmlCoder.getValAsSmlProfPeriodList(bytRawData, nRawIdxList, nRawIdxBody[5]);
        }
        else if (vPayLoad!=null)
        {
            Vector vHlp = vPayLoad;
            for (int n=0; n<vHlp.size(); n++)
            {
                EST_SmlProfilePeriod        estSmlProfPeriod;
                EST_SmlProfilePackPeriod    estSmlPpPeriod;

                // Only status, time and each entry's value are copied. Names, scalers and units
                // live in the header list, and entry signatures are not carried over.
                estSmlProfPeriod = (EST_SmlProfilePeriod)vHlp.elementAt(n);
                estSmlPpPeriod = new EST_SmlProfilePackPeriod();
                estSmlPpPeriod.setLValStatus(estSmlProfPeriod.getLValStatus());
                estSmlPpPeriod.setValTime(estSmlProfPeriod.getValTime());

                Vector vEntries = estSmlProfPeriod.getVValues();

                // A period whose value list is null is skipped and never added.
                if (vEntries!=null)
                {
                    for (int nN=0; nN<vEntries.size(); nN++)
                    {
                        EST_SmlPeriodEntry estSmlPerEntry = (EST_SmlPeriodEntry)vEntries.elementAt(nN);
                        EST_SmlProfilePackValue estSmlPpValue;

                        estSmlPpValue = new EST_SmlProfilePackValue();
                        estSmlPpValue.setValue(estSmlPerEntry.getEaoPeValue());

                        estSmlPpPeriod.addVValuesEntry(estSmlPpValue);
                    }

                    addVPeriodEntry(estSmlPpPeriod);
                }
            }
        }



        return vPeriod;
    }

    /** Fuegt einen Header-Eintrag hinzu.
    @param estNewHeader  Neuer Header-Eintrag.
    @exception Exception  Hinzufuegen fehlgeschlagen.
    @see EST_SmlProfile#getVPayLoad
    */
    public void addVHeaderEntry(EST_SmlProfilePackHeader estNewHeader) throws Exception
    {
        // Null entries are rejected before the list is created, so this method never adds null to
        // the list.
        if (estNewHeader==null)
        {
            throw new NullPointerException();
        }

        if (vHeader==null)
        {
            vHeader = new Vector();
        }

        vHeader.add(estNewHeader);
        // clrRawData follows every addition, and runExportRes re-imports its encoded output only
        // when bytRawData is null.
        super.clrRawData();
    }

    /** Set-Methode fuer Perioden.
    @param estNewPeriod  Neue Periode.
    @exception Exception  Hinzufuegen fehlgeschlagen.
    @see EST_SmlProfile#getVPayLoad
    */
    public void addVPeriodEntry(EST_SmlProfilePackPeriod estNewPeriod) throws Exception
    {
        if (estNewPeriod==null)
        {
            throw new NullPointerException();
        }

        if (vPeriod==null)
        {
            vPeriod = new Vector();
        }

        vPeriod.add(estNewPeriod);
        super.clrRawData();
    }

///////////////////////////////////////////////////////////
//  protected
///////////////////////////////////////////////////////////

    /** Exportiert diese Instanz.
    @param  os  Ausgabestream.
    @exception Exception  Es ist ein Fehler bei der Kodierung aufgetreten.
    @see EST_SmlMsg
    @see EST_SmlCoder
    @see EST_Tree
    */
    protected void runExportRes(OutputStream os) throws Exception
    {
        EST_Tree estTree;
        EST_Tree estDtVal;
        EST_Tree emptyEntry;
        byte[] bytHlp;


        // One empty tree object stands in for both a missing header list and a missing period
        // list, so the same instance may be added twice.
        emptyEntry = new EST_DefaultTree();
        estTree = new EST_DefaultTree();

        // Server
        estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytServerId());
        // Children are added in a fixed order: server id 0, time 1, LRegPeriod 2, tree path 3,
        // headers 4, periods 5, raw data 6, signature 7. getVHeader, getVPeriod and the
        // constructors' index slots depend on these positions.
        estTree.addTreeChild(estDtVal);

        // Zeit
        estTree.addTreeChild(super.getActTime().getExportTree());

        // Regel-Periode
        estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, super.getLRegPeriod());
        estTree.addTreeChild(estDtVal);

        // Baumpfad
        estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_LIST_OF, super.getTreeOfTreePath());
        estTree.addTreeChild(estDtVal);

        // Header
        if (this.getVHeader()!=null)
        {
            // If the list is built from the payload here, this goes through addVHeaderEntry and
            // clrRawData, which runs before the raw-data check at the end.
            estTree.addTreeChild(EST_SmlProfilePackHeader.getExportTree(this.getVHeader()));
        }
        else
        {
            estTree.addTreeChild(emptyEntry);
        }

        // Perioden
        if (this.getVPeriod()!=null)
        {
            estTree.addTreeChild(EST_SmlProfilePackPeriod.getExportTree(this.getVPeriod()));
        }
        else
        {
            estTree.addTreeChild(emptyEntry);
        }

        // Rawdata
        estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytRawdata());
        estTree.addTreeChild(estDtVal);

        // Signatur
        estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytSignature());
        estTree.addTreeChild(estDtVal);



        // The coder wraps the body in the message envelope and writes it to os. The bytes it
        // returns are re-imported below.
        bytHlp = estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree), os);

        // evtl. Export-Bytes der akt. Nachricht und ihrer Teile ermitteln.
        // EST_SmlMsg eintragen.
        if (bytRawData==null)
        {
            EST_SmlMsg  estMsg;

            // Re-importing from offset 0 recovers the index lists, which are stored together with
            // the bytes so later reads can decode the lists from raw.
            estMsg = estSmlCoder.importSmlMsg(bytHlp, 0);
            super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
        }
    }

    //  class fields
    static Class defaultSmlMsgClass;
}
