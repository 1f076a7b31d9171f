/*
 * Converts objects to and from byte streams for the plugin exchange. Writing first turns the
 * object into an EXE_FieldContainer tree, then writes that tree with Java serialization or
 * XMLEncoder, optionally through GZIP or a single-entry ZIP. Reading buffers and marks the input,
 * then tries each layout in turn, rewinding between attempts, until one yields a container, and
 * rebuilds the object from it. convToByt and convToVec wrap these stream methods with byte arrays
 * and install the progress receiver. The bUseXml field is shared state: getObjFromStream switches
 * it for each attempt to steer importObj and restores it afterwards.
 */
package de.pririria.pack.exe;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_ExchangeByJavaSer;
import de.pririria.pack.eao.EAO_PluginSerializer;
import de.pririria.pack.eao.EAO_ResTexte;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class EXE_XmlSerializer implements EAO_PluginSerializer,EAO_Exchange {

    /**
     * Initial capacity of the ByteArrayOutputStream in convToByt, 1024 * 1024 = 1048576 bytes; the
     * stream grows past this if the serialized data is larger.
     */
    private static final int N_INI_BUFSIZE = 1024 * 1024;   // 1MB

    /**
     * Selects XMLEncoder/XMLDecoder instead of Java object streams in exportObj and importObj;
     * getObjFromStream also reads it on entry to decide whether the XML read attempts run at all.
     */
    private boolean bUseXml = false;
    /**
     * When true, setObjToStream compresses its output, and the mode name, help text and mode
     * number report the zipped variant.
     */
    private boolean bUseZipper = true;
    /**
     * Chooses GZIP over a ZIP archive when bUseZipper is set; it has no setter here, so it keeps
     * its initial value of true.
     */
    private boolean bUseGnuZip = true;
    /**
     * Name of the one entry written into the ZIP archive; reading does not check it and takes
     * whatever entry comes first.
     */
    private String strZipEntryName = EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ZipFileEntryName");
    /**
     * Set by setAbort and cleared at the start of each convToByt/convToVec call.
     */
    private boolean bAbort = false;
    /**
     * False while convToByt or convToVec runs and true once either returns or throws; setAbort
     * reports it.
     */
    private boolean bDone = false;
    /**
     * Receives progress percentages and step texts; when it is null, no progress is reported.
     */
    private EAO_Abort eaoAbort = null;

    public EXE_XmlSerializer() {
        super();
    }

    /**
     * Serializes the Object given as first parameter to the OutputStream
     * specified in the second parameter.
     */
    public void exportObj( Object obj,OutputStream os ) throws Exception {
        // Both arguments are required; the encoder's close also closes os, so the caller's stream
        // is finished after this call.
        if ( obj==null || os==null ) throw new NullPointerException();
        // The encoding chosen here must match what importObj is later told to use, because neither
        // format can be read by the other decoder.
        if ( bUseXml ) {
            XMLEncoder xmlEncoder = new XMLEncoder( os );
            xmlEncoder.writeObject(obj);
            xmlEncoder.close();
        }
        else {
            ObjectOutputStream objEncoder = new ObjectOutputStream( os );
            objEncoder.writeObject(obj);
            objEncoder.close();
        }
    }

    /**
     * Returns the Object read from InputStream.
     */
    public Object importObj( InputStream is ) throws Exception {
        Object objResult = null;
        if ( is==null ) throw new NullPointerException();

        if ( bUseXml )
        {
            XMLDecoder xmlDecoder = new XMLDecoder( is );
            objResult = xmlDecoder.readObject();
            xmlDecoder.close();
        }
        else
        {
            ObjectInputStream objDecoder = new ObjectInputStream(is);
            // Before anything is read, restricts which classes readObject may instantiate to the
            // pattern in EAO_ExchangeByJavaSer.STR_OBJ_INPUT_FILTER. A class outside that pattern
            // makes readObject throw an InvalidClassException.
            objDecoder.setObjectInputFilter( ObjectInputFilter.Config.createFilter( EAO_ExchangeByJavaSer.STR_OBJ_INPUT_FILTER ) );
            objResult = objDecoder.readObject();
            objDecoder.close();
            }
        return objResult;
    }


    /**
     * Method to be implemented by classes that support (de)serialization.
     * It reads from the passed InputStream and build the corresponding
     * Object instance.
     * An implementation should provide appropriate values of the
     * <code>getNConvMode</code> method and a message that can be displayed
     * to the user by the <code>getStrConvModeHelp</code> method.
     */
    public Object getObjFromStream( InputStream is ) throws Exception {
        // Remembers the configured encoding so each attempt can override bUseXml and the final
        // state can be restored.
        BufferedInputStream bufIs = null;
        boolean bXmlUsed = this.bUseXml;
        Object objResult = null;
        EXE_FieldContainer fc = null;
        GZIPInputStream gzis = null;
        ZipInputStream zis = null;
        // One slot per attempt; each failure is kept so the final error message can list why every
        // attempt that ran was rejected.
        Throwable tGZIP_BIN = null;
        Throwable tGZIP_XML = null;
        Throwable tZIP_BIN = null;
        Throwable tZIP_XML = null;
        Throwable tPur_BIN = null;
        Throwable tPur_XML = null;
        String strHlp = null;

        if ( is==null ) throw new NullPointerException();
        if ( this.eaoAbort!=null )
            this.eaoAbort.getAbort(this,5,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertBinTreeToObj"));
        try {
            // Mark with an unbounded read limit so every later attempt can reset to the first
            // byte, however far a failed attempt read. The buffer keeps all bytes read since the
            // mark.
            bufIs = new BufferedInputStream( is );
            bufIs.mark( Integer.MAX_VALUE );
            fc = null;

            /*
             *  Try binary version w/ Gzip compression:
             */
            try {
                if ( this.eaoAbort!=null )
                    this.eaoAbort.getAbort(this,10,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertGzipBinToTree"));
                bUseXml = false;
                // keepOpen stops gzis.close() from closing bufIs, which would make the later
                // resets impossible.
                gzis = new GZIPInputStream( keepOpen( bufIs ) );
                fc = (EXE_FieldContainer)importObj( gzis );
                gzis.close(); gzis = null;
                // After a successful read, bufIs is closed and nulled; the later attempts are all
                // guarded by fc==null, so they do not touch it.
                bufIs.close(); bufIs = null;
                // Restores the configured flag on success. After a failed attempt the flag may
                // stay changed, but the next attempt sets it again and the outer catch restores
                // it.
                bUseXml = bXmlUsed;
            }
            catch ( Throwable t ) {
                tGZIP_BIN = t;
                // Only the decompressor is closed on failure; bufIs stays open for the next reset.
                if ( gzis != null ) { gzis.close(); gzis = null; }
            }

            /*
             *  Try XML version w/ Gzip compression (only if this serializer uses XML):
             */
            if ( fc==null && bXmlUsed ) {
                try {
                    if ( this.eaoAbort!=null )
                        this.eaoAbort.getAbort(this,15,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertZipXmlToTree"));
                    this.bUseXml = true;
                    bufIs.reset();
                    gzis = new GZIPInputStream( keepOpen( bufIs ) );
                    fc = (EXE_FieldContainer)importObj( gzis );
                    gzis.close(); gzis = null;
                    bufIs.close(); bufIs = null;
                    this.bUseXml = bXmlUsed;
                }
                catch ( Throwable t ) {
                    tGZIP_XML = t;
                    if ( gzis != null ) { gzis.close(); gzis = null; }
                }
            }

            /*
             *  Try binary version w/ Zip compression:
             */
            if ( fc==null ) {
                try {
                    if ( this.eaoAbort!=null )
                        this.eaoAbort.getAbort(this,20,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertZipBinToTree"));
                    this.bUseXml = false;
                    bufIs.reset();
                    zis = new ZipInputStream( keepOpen( bufIs ) );
                    // Positions the stream at the first archive entry so importObj reads that
                    // entry's data. For example, output written with bUseGnuZip false fails the
                    // GZIP header check above and is read here.
                    zis.getNextEntry();
                    fc = (EXE_FieldContainer)importObj( zis );
                    zis.close(); zis = null;
                    bufIs.close(); bufIs = null;
                    this.bUseXml = bXmlUsed;
                }
                catch ( Throwable t ) {
                    tZIP_BIN = t;
                    if ( zis != null ) { zis.close(); zis = null; }
                }
            }

            /*
             *  Try XML version w/ Zip compression (only if this serializer uses XML):
             */
            if ( fc==null && bXmlUsed ) {
                try {
                    if ( this.eaoAbort!=null )
                        this.eaoAbort.getAbort(this,25,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertZipXmlToTree"));
                    this.bUseXml = true;
                    bufIs.reset();
                    zis = new ZipInputStream( keepOpen( bufIs ) );
                    zis.getNextEntry();
                    fc = (EXE_FieldContainer)importObj( zis );
                    zis.close(); zis = null;
                    bufIs.close(); bufIs = null;
                    this.bUseXml = bXmlUsed;
                }
                catch ( Throwable t ) {
                    tZIP_XML = t;
                    if ( zis != null ) { zis.close(); zis = null; }
                }
            }

            /*
             *  Try standard version:
             */
            if ( fc==null ) {
                // Uncompressed data, as written with bUseZipper false, fails both compressed
                // layouts and reaches this attempt after the reset.
                try {
                    if ( this.eaoAbort!=null )
                        this.eaoAbort.getAbort(this,30,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertBinToTree"));
                    this.bUseXml = false;
                    bufIs.reset();
                    fc = (EXE_FieldContainer)importObj( bufIs );
                    bufIs.close(); bufIs = null;
                    // Closing bufIs already closes the caller's stream through it; this call also
                    // closes it on the plain paths.
                    is.close();
                    this.bUseXml = bXmlUsed;
                }
                catch ( Throwable t ) { tPur_BIN = t; }
            }

            /*
             *  Last chance: Try if XMLEncoder written file (only if this serializer uses XML)
             */
            if ( fc==null && bXmlUsed ) {
                try {
                    if ( this.eaoAbort!=null )
                        this.eaoAbort.getAbort(this,30,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertXmlToTree"));
                    this.bUseXml = true;
                    bufIs.reset();
                    fc = (EXE_FieldContainer)importObj( bufIs );
                    bufIs.close(); bufIs = null;
                    is.close();
                    this.bUseXml = bXmlUsed;
                }
                catch ( Throwable t ) { tPur_XML = t; }
            }

            /*
             *  Exception or no result:
             */
            if ( fc==null ) {
                strHlp = EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrFileReader");
                if ( tGZIP_BIN != null )
                    strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingGZIP_BIN") + tGZIP_BIN;
                if ( tGZIP_XML != null )
                    strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingGZIP_XML") + tGZIP_XML;
                if ( tZIP_BIN != null )
                    strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingZIP_BIN") + tZIP_BIN;
                if ( tZIP_XML != null )
                    strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingZIP_XML") + tZIP_XML;
                if ( tPur_BIN != null )
                    strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingPUR_BIN") + tPur_BIN;
                if ( tPur_XML != null )
                    strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingPUR_XML") + tPur_XML;
                throw new Exception(strHlp);
            }

            /*
             *  Now create the Object from FieldContainer:
             */
            try {
                if ( this.eaoAbort!=null )
                    this.eaoAbort.getAbort(this,50,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertBinTreeToObj"));
                // The decoded tree is turned back into the object, and progress is reported in the
                // range 50 to 99. Any failure is rethrown with the converter's message, or the
                // exception text when there is no message.
                objResult = new EXE_FieldContainer().createObjFromFields( fc,this.eaoAbort,50,99 );
            }
            catch ( Exception e ) {
                strHlp = EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToObj");
                if ( e.getMessage()==null || e.getMessage().length()<=0 )
                    strHlp += e.toString();
                else
                    strHlp += e.getMessage();
                throw new Exception(strHlp);
            }
        }
        catch ( Throwable t ) {
            fc = null;
            bUseXml = bXmlUsed;
            if ( zis != null ) {
                zis.close(); zis = null;
            }
            if ( gzis != null ) {
                gzis.close(); gzis = null;
            }
            if ( bufIs != null ) {
                bufIs.close(); bufIs = null;
            }
            // Requests a garbage collection after the partly built data has been dropped.
            System.gc();
            if ( t.getMessage()==null || t.getMessage().length()<=0 )
                throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrStreamToObj") + t.toString() );
            else
                throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrStreamToObj") + t.getMessage() );
        }

        if ( this.eaoAbort!=null )
            this.eaoAbort.getAbort(this,99,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertBytDone"));
        return objResult;
    }


    /**
     * Method to be implemented by classes that support (de)serialization.
     * It writes the passed Object instance to the OutputStream.
     * An implementation should provide appropriate values of the
     * <code>getNConvMode</code> method and a message that can be displayed
     * to the user by the <code>getStrConvModeHelp</code> method.
     */
    public void setObjToStream( Object obj,OutputStream os ) throws Exception {
        EXE_FieldContainer fc = null;
        GZIPOutputStream gzos = null;
        ZipOutputStream zos = null;

        if ( os==null ) throw new NullPointerException();

        if ( this.eaoAbort!=null )
            this.eaoAbort.getAbort(this,5,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertObjToBinTree"));
        try {
            // The object is always turned into a field tree before encoding, so readers get an
            // EXE_FieldContainer, which getObjFromStream casts to.
            if (this.bUseZipper) {
                if (this.bUseGnuZip) {
                    gzos = new GZIPOutputStream( os );
                    // The cast throws ClassCastException for an object that is not Serializable;
                    // the catch below rewraps it with the ErrObjToStream prefix.
                    fc = new EXE_FieldContainer().createFieldsFromObj((Serializable)obj,this.eaoAbort,50,99);
                    if ( this.eaoAbort!=null )
                        this.eaoAbort.getAbort(this,50,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertTreeToGzip"));
                    exportObj( fc,gzos );
                    // Closing the GZIP stream writes its trailer and closes os; without it the
                    // data would be truncated.
                    gzos.close();
                }
                else {
                    zos = new ZipOutputStream( os );
                    // The entry must be opened before any data is written, because ZipOutputStream
                    // rejects writes outside an entry.
                    zos.putNextEntry( new ZipEntry(this.strZipEntryName) );
                    fc = new EXE_FieldContainer().createFieldsFromObj((Serializable)obj,this.eaoAbort,50,99);
                    if ( this.eaoAbort!=null )
                        this.eaoAbort.getAbort(this,50,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertTreeToZip"));
                    exportObj( fc,zos );
                    zos.close();

                }
            }
            else {
                fc = new EXE_FieldContainer().createFieldsFromObj((Serializable)obj,this.eaoAbort,50,99);
                if ( this.eaoAbort!=null )
                    this.eaoAbort.getAbort(this,50,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertTreeToFile"));
                exportObj( fc,os );
                // The plain branch closes os itself, so in all three layouts the caller's stream
                // is closed on success.
                os.close();
            }
        }
        catch ( Throwable t ) {
            fc = null;
            if ( zos != null ) {
                zos.close(); zos = null;
            }
            if ( gzos != null ) {
                gzos.close(); gzos = null;
            }
            System.gc();
            if ( t.getMessage()==null || t.getMessage().length()<=0 )
                throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrObjToStream") + t.toString() );
            else
                throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrObjToStream") + t.getMessage() );
        }

        if ( this.eaoAbort!=null )
            this.eaoAbort.getAbort(this,99,EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.InfoConvertObjDone"));
    }

    public boolean getBUseZipper() {
        return this.bUseZipper;
    }
    public void setBUseZipper( boolean useZipper ) {
        this.bUseZipper = useZipper;
    }
    public String getStrZipEntryName() {
        return this.strZipEntryName;
    }
    public void setStrZipEntryName( String strZipEntryName ) {
        this.strZipEntryName = strZipEntryName;
    }
    public EAO_Abort getEaoAbort() {
        return this.eaoAbort;
    }
    public void setEaoAbort( EAO_Abort eaoNewAbort ) {
        this.eaoAbort = eaoNewAbort;
    }
    /**
     * Wraps a stream so that close() does nothing while reads, mark and reset still reach the
     * wrapped stream; getObjFromStream relies on this to close decompressors without losing its
     * rewindable buffer.
     */
    private static InputStream keepOpen( InputStream is ) {
        return new FilterInputStream( is ) {
            public void close() {}
        };
    }
    /**
     * Converts the Object stored in a Vector to a byte array.
     * The mode currently set by this object is used to generate this byte array.
     * @param vInput Vector from which the byte array is to be generated.
     * @param objToInform Some object being informed about the process progress.
     * @return byte[] Converted array of bytes
     */
    public byte[] convToByt( java.util.Vector vInput, EAO_Abort objToInform )
    throws Exception {
        byte[] bytResult = (byte[])null;
        ByteArrayOutputStream bytOstream = null;

        try {
            this.bDone = false;
            this.bAbort = false;
            // The caller's progress receiver replaces any earlier one and stays installed after
            // this call returns.
            this.eaoAbort = objToInform;
            bytOstream = new ByteArrayOutputStream(N_INI_BUFSIZE);
            // Uses the configured compression layout; the Vector goes through the same field-tree
            // path as any other object.
            this.setObjToStream( vInput,bytOstream );
            // Copies the accumulated bytes; the stream has already been closed by setObjToStream,
            // which is allowed for ByteArrayOutputStream.
            bytResult = bytOstream.toByteArray();
            bytOstream = null;
            this.bDone = true;
            return( bytResult );
        }
        catch( Exception e ) {
            bytOstream = null;
            // bDone is set on failure as well, so setAbort callers learn that processing has
            // ended.
            this.bDone = true;
            // A null message leads to a stack trace and the exception's toString; otherwise only
            // the message is appended to ErrConvToBytDetails.
            if ( e.getMessage()==null )
            {
                e.printStackTrace();
                throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToBytDetails") + e.toString() );
            }
            else
                throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToBytDetails") + e.getMessage() );
        }
    }

    /**
     * Converts a byte array to the Object stored in a Vector.
     * It is up to the caller to provide byte arrays that are convertable
     * via the mode set by this object.
     * @param bytInput Byte array containing an Object in externalized form.
     * @param objToInform Some object being informed about the process progress.
     */
    public Vector convToVec( byte[] bytInput, EAO_Abort objToInform )
    throws Exception {
        Vector vResult = null;
        ByteArrayInputStream bytIstream = null;

        try {
            this.bDone = false;
            this.bAbort = false;
            this.eaoAbort = objToInform;
            // getObjFromStream detects the layout itself, so bytes written in any supported layout
            // can be read regardless of bUseZipper.
            bytIstream = new ByteArrayInputStream( bytInput );
            // The rebuilt object must be a Vector, otherwise the cast throws and the catch below
            // rewraps it with ErrConvToVecDetails.
            vResult = (Vector)this.getObjFromStream( bytIstream );
            bytIstream = null;
            this.bDone = true;
            return( vResult );
        }
        catch( Exception e ) {
            bytIstream = null;
            this.bDone = true;
            if ( e.getMessage()==null )
            {
                e.printStackTrace();
                throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToVecDetails") + e.toString() );
            }
            else
                throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToVecDetails") + e.getMessage() );
        }
    }

    /**
     * Returns a short description of the serialization method from the
     * texts resource.
    */
    public String getStrConvModeHelp()
    {
        // The text depends only on bUseZipper, not on whether GZIP or ZIP is used.
        if ( this.bUseZipper )
            return( EAO_ResTexte.getStringMw("EXE_XmlSerializer.STR.MsgConvModeHelp_ZIP") );
        else
            return( EAO_ResTexte.getStringMw("EXE_XmlSerializer.STR.MsgConvModeHelp") );
    }

    /**
     * Returns a short name of the serialization method from the
     * texts resource.
     */
    public String getStrConvModeName()
    {
        if ( this.bUseZipper )
            return( EAO_ResTexte.getStringMw("EXE_XmlSerializer.STR.MsgConvModeName_ZIP") );
        else
            return( EAO_ResTexte.getStringMw("EXE_XmlSerializer.STR.MsgConvModeName") );
    }

    /**
     * Returns an integer value specific to the serialization method used
     * in this plugin.
     */
    public int getNConvMode()
    {
        // One fixed identifier for each value of bUseZipper.
        if ( this.bUseZipper )
            return( -2113928190 );
        else
            return( -2113928191 );
    }


    /* Are the informations returned by the following functions not available
     * this variable indicates an 'indeterminate' state of progress informations
     */
    public boolean isBIndeterminate()
    {
        // Always true, so callers get no reliable percentage from this object itself.
        return( true );
    }


    /* will be called from conversion routines to get chance to abort */
    public boolean getAbort( Object objKtxt,long lPercentDone, String strJustDoing )
    {
        // Always returns false, so a conversion that polls this object is never asked to stop.
        return( false );
    }


    /* requests an abort and returns whether the conversion process
     * has finished
     */
    public boolean setAbort( boolean bWait )
    {
        // Records the abort request and reports whether the current convToByt/convToVec run has
        // finished; bWait is not used.
        this.bAbort = true;
        return( this.bDone );
    }

    public String toString()
    {
        // Shows the mode name, which follows bUseZipper.
        return( this.getStrConvModeName() );
    }

}
