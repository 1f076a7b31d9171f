package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_Finals;
import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Timestamp;

import java.util.Vector;

/**
 * <p>Titel: KOB_Device</p>
 * <p>Beschreibung: Beschreibt ein DLMS/COSEM Gerät eines Energieversorgungsunternehmen (Stromzähler/Gaszähler ...)</p>
 * @see KOB_ResLink
 */
public class KOB_Device extends KOB_ResLink {

    /** Zeit in Millisekunden, die benötigt wird um ein DLMS-Gereät nach dem Einschalten der Versorgungsspannung "anzuwählen" **/
    public static final long    L_POWER_UP_TIME     = 10000;
    /** Zeit in Millisekunden, die benötigt wird um ein DLMS-Gereät nach dem Ausschalten der Versorgungsspannung zu "deselektieren" **/
    public static final long    L_POWER_DOWN_TIME   = 2000;
    /** Zeit in Millisekunden, die ein Magnetfeld an einen DLMS-Gereät anliegen muss um einen Eingriff zu verursachen **/
    public static final long L_MR_PULS_DURATION = 4000;


    /** Version des Objektes **/
    private static final int N_OBJ_VERSION  = 1;

    /** Version des Objektes, stammt das Objekt noch von einer älteren Version, muss es upgegraded werden **/
    private int nObjVersion         = -2;

    /** Vector aller spezifischen Parameter eines Devices (Gerätes) **/
    private Vector vDevPar          = new Vector();


    /** unterer Grenzwert (Stunde, Minute, Sekunde) **/
    private EAO_Timestamp eaoTimeBeg = new EAO_Timestamp();
    /** oberer Grenzwert (Stunde, Minute, Sekunde) **/
    private EAO_Timestamp eaoTimeEnd = new EAO_Timestamp();
    /** Typ der Zeitstempel, siehe Konstanten in EAO_Timestamp **/
    private int nTypeOfTimestamps       = EAO_Finals.N_VALTYP_EDIS_ZST10;
    /** Typ des Datums **/
    private int nTypeOfDate         = EAO_Finals.N_VALTYP_EDIS_D6;
    /** Typ des Zeitpunktes **/
    private int nTypeOfTime         = EAO_Finals.N_VALTYP_EDIS_Z6;

    /** Zeit, die benötigt wird um ein DLMS-Gereät nach dem Einschalten der Versorgungsspannung "anzuwählen" **/
    private long    lPowerUpTime    = L_POWER_UP_TIME;
    /** Zeit in Millisekunden, die benötigt wird um ein DLMS-Gereät nach dem Ausschalten der Versorgungsspannung zu "deselektieren" **/
    private long    lPowerDownTime      = L_POWER_DOWN_TIME;
    /** Zeit in Millisekunden, die ein Magnetfeld an einen DLMS-Gereät anliegen muss um einen Eingriff zu verursachen **/
    private long lMrPulsDuration    = L_MR_PULS_DURATION;

    /** Bei Transfermode 1107 wird R6 (Testmode=0x72 0x36) benötigt **/
    private boolean bIec1107useR6 = false;
    /** Bei Transfermode 1107 wird CleanUp benötigt **/
    private boolean bIec1107useCleanUp = false;

    /** Baudrate in Bit pro Sekunde 0=unbenutzt, 1=300Baud, 2=600Baud, 3=1200Baud, 4=2400Baud, 5=4800Baud, 6=9600Baud, 7=19200Baud, 8=38400Baud, 9=57600Baud, 10=115200Baud **/
    private Integer nIec1107baud        = new Integer( 0 );
    /** Mode; 0=unbenutzt, 1=ASCII, 2=Binär, 3=COSEM **/
    private Integer nIec1107mode        = new Integer( 0 );
    /** Parameter Adresse-Wort **/
    private String strIec1107adr        = "";
    /** Parameter P0-Wort **/
    private String strIec1107pwP0       = "";
    /** Parameter P5-Wort **/
    private String strIec1107pwP5       = "";
    /** Parameter Power Kumulative cmd **/
    private String strIec1107kumCmd     = "";
    /** Parameter Power Kumulative OBIS Adresse **/
    private String strIec1107kumAdr     = "";
    /** Parameter Power Kumulative Dezimal-Stellen **/
    private String strIec1107kumVal     = "";
    /** Parameter Power Kumulative Einheit **/
    private String strIec1107kumUnit    = "";
    /** Parameter Clock Effektiv cmd **/
    private String strIec1107clockCmd   = "";
    /** Parameter Clock Effektiv OBIS Adresse **/
    private String strIec1107clockAdr   = "";
    /** Parameter Clock Effektiv Dezimal-Stellen **/
    private String strIec1107clockVal   = "";
    /** Parameter Clock Effektiv Einheit **/
    private String strIec1107clockUnit  = "";




    /**
     * Konstruktor der Klasse, nicht öffentlich nutzbar.
     * Initialisiert alle Objektvariablen mit Standardwerten.
     * Revalidiert gleich zu Beginn.
     * @see KOB_Device#revalidate()
     */
    protected KOB_Device() {
        // Pushes the initial type 34 into both timestamps before revalidate may change it.
        setNTypeOfTimestamps( nTypeOfTimestamps );

        // nObjVersion still holds -2 here, so this upgrade always runs and vDevPar ends up with
        // exactly one KOB_DevPar1107.
        upgrade( false );

        // With only the 1107 parameter present, revalidate keeps type 34 and sets both timestamps
        // to type 7.
        revalidate();
    }


    /**
     * Konstruktor der Klasse. Neue Insanz kann erzeugt werden. Alle Objektvariablen werden mit Standardwerten
     * initialisiert.
     * @param strAlias Alias (Nickname) für dieses Device
     * @param strUriIco URI für das Icon dieses Device
     * @param strUriRes URI für die Ressource eines Device ob Online oder im MIB
     */
    public KOB_Device(  String strAlias,
                        String strUriIco,
                        String strUriRes ) throws Exception {
        super( strAlias, strUriIco, strUriRes );

        setNTypeOfTimestamps( nTypeOfTimestamps );
        // No upgrade or revalidate here. vDevPar starts empty, and marking the version current
        // keeps a later upgrade(false) from filling it.
        nObjVersion = N_OBJ_VERSION;
    }


    /**
     * Konstruktor der Klasse. Neue Insanz kann erzeugt werden. Alle Objektvariablen werden mit Standardwerten
     * initialisiert.
     * @param strAlias Alias (Nickname) für dieses Device
     * @param strUriIco URI für das Icon dieses Devices
     */
    public KOB_Device(  String strAlias,
                        String strUriIco ) throws Exception {
        super( strAlias, strUriIco );

        setNTypeOfTimestamps( nTypeOfTimestamps );
        // Same as the three-argument constructor: vDevPar stays empty and the version is marked
        // current.
        nObjVersion = N_OBJ_VERSION;
    }


    /**
     * Neuen Parameter in den Vektor Device Parameter einfügen
     * @see KOB_DevPar
     * @see #revalidate()
     * @param newDpar Neuer gerätespezifischer Parameter
     */
    public void addDevPar( KOB_DevPar newDpar ) {
        // Each add revalidates. Adding an SML parameter can change nTypeOfTimestamps and reset
        // both timestamps at once.
        vDevPar.add( newDpar );
        revalidate();
    }


    /**
     * Vektor mit Gerätespezifischen Parametern löschen
     * @see KOB_DevPar
     * @see #revalidate()
     */
    public void clrVDevPar() {
        vDevPar.removeAllElements();
        // With the vector empty, revalidate changes nothing, so the timestamp type and both
        // timestamps keep their last values.
        revalidate();
    }


    /**
     * Auf gewünschtes Vektorelement zugreifen
     * @param nEleIndex gewünschte Position im Vektor
     * @see KOB_DevPar
     * @return gewünschter gerätespezifischer Parameter
     */
    public KOB_DevPar getDevParElementAt( int nEleIndex ) {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
        return (KOB_DevPar)vDevPar.elementAt( nEleIndex );
    }


    /**
     * Wie groß ist der Vektor der Gerätespezifischen Parameter
     * @see KOB_DevPar
     * @return Anzahl der Gerätespezifischen Parameter
     */
    public int getDevParSize() {
        return vDevPar.size();
    }


    /**
     * Übernimm Device Parameter Uri aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return Parameter Uri
     */
    public KOB_DevParUri getDevParUri() {
        KOB_DevPar kDp;
        // Matches the exact class, so subclasses of KOB_DevParUri are not found. With several
        // entries of this class the first in vector order is returned; with none, null.
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevParUri.class == kDp.getClass() ) {
                return (KOB_DevParUri)kDp;
            }
        }
        return null;
    }


    /**
     * Übernimm Device Parameter Serial Link aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return Serial Link Parameter
     */
    public KOB_DevParSerial getDevParSerial() {
        KOB_DevPar kDp;
        // Same exact-class, first-match rule as getDevParUri; null when none is present.
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevParSerial.class == kDp.getClass() ) {
                return (KOB_DevParSerial)kDp;
            }
        }
        return null;
    }


    /**
     * Übernimm Device Parameter 1107 aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return DevPar 1107 Parameter
     */
    public KOB_DevPar1107 getDevPar1107() {
        KOB_DevPar kDp;
        // Same exact-class, first-match rule. A null result here is what the 1107 getters turn
        // into their resource-text exception.
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevPar1107.class == kDp.getClass() ) {
                return (KOB_DevPar1107)kDp;
            }
        }
        return null;
    }


    /**
     * Übernimm Device Parameter EhzSml aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return EhzSml Parameter
     */
    public KOB_DevParEhzSml getDevParEhzSml() {
        KOB_DevPar kDp;
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevParEhzSml.class == kDp.getClass() ) {
                return (KOB_DevParEhzSml)kDp;
            }
        }
        return null;
    }


    /**
     * Übernimm Device Parameter IP aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return IP Parameter
     */
    public KOB_DevParIp getDevParIp() {
        KOB_DevPar kDp;
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevParIp.class == kDp.getClass() ) {
                return (KOB_DevParIp)kDp;
            }
        }
        return null;
    }


    /**
     * Übernimm Device IPT Client Parameter aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return IPT Client Parameter
     */
    public KOB_DevParIptM getDevParIptM() {
        KOB_DevPar kDp;
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevParIptM.class == kDp.getClass() ) {
                return (KOB_DevParIptM)kDp;
            }
        }
        return null;
    }


    /**
     * Übernimm Device IPT Server Parameter aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return IPT Server Parameter
     */
    public KOB_DevParIptS getDevParIptS() {
        KOB_DevPar kDp;
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevParIptS.class == kDp.getClass() ) {
                return (KOB_DevParIptS)kDp;
            }
        }
        return null;
    }


    /**
     * Übernimm Device Parameter SML aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return SML Parameter
     */
    public KOB_DevParSml getDevParSml() {
        KOB_DevPar kDp;
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevParSml.class == kDp.getClass() ) {
                return (KOB_DevParSml)kDp;
            }
        }
        return null;
    }


    /**
     * Übernimm Device Parameter Ethernet aus dem Vektor der Device Parameter
     * @see KOB_DevPar
     * @return Ethernet Parameter
     */
    public KOB_DevParEther getDevParEther() {
        KOB_DevPar kDp;
        for( int n = 0; n<vDevPar.size(); n++ ) {
            kDp = (KOB_DevPar)vDevPar.elementAt( n );
            if( KOB_DevParEther.class == kDp.getClass() ) {
                return (KOB_DevParEther)kDp;
            }
        }
        return null;
    }


    /**
     * Beginn des internen time Frame ohne Datum
     * @return Beginn des internen time Frame ohne Datum
     */
    public EAO_Timestamp getEaoTimeBeg() {
        return this.eaoTimeBeg;
    }


    /**
     * Beginn des internen time Frame ohne Datum
     * @param eaoNewBegTime neuer Beginn des internen time Frame ohne Datum
     */
    public void setEaoTimeBeg( EAO_Timestamp eaoNewBegTime ) {
        // der neue Parameter ist nicht gesetzt, erzeuge Instanz und setze alles ...
        if( null == eaoNewBegTime ) {
            // A null argument is replaced by a new timestamp of the current type. A non-null one
            // is stored as given, and its type is not aligned to nTypeOfTimestamps.
            eaoNewBegTime = new EAO_Timestamp();
            eaoNewBegTime.setNType( nTypeOfTimestamps );
        }

        eaoTimeBeg = eaoNewBegTime;
    }


    /**
     * Ende des internen time Frame ohne Datum
     * @return Ende des internen time Frame ohne Datum
     */
    public EAO_Timestamp getEaoTimeEnd() {
        return eaoTimeEnd;
    }


    /**
     * Ende des internen time Frame ohne Datum
     * @param eaoNewEndTime neues Ende des internen time Frame ohne Datum
     */
    public void setEaoTimeEnd( EAO_Timestamp eaoNewEndTime ) {
        // der neue Parameter ist nicht gesetzt, erzeuge Instanz und setze alles ...
        if( null == eaoNewEndTime ) {
            // Same null handling as setEaoTimeBeg; a non-null argument keeps its own type.
            eaoNewEndTime = new EAO_Timestamp();
            eaoNewEndTime.setNType( nTypeOfTimestamps );
        }

        eaoTimeEnd = eaoNewEndTime;
    }


    /**
     * Type of Timestamp
     * @return Type of Timestamp
     */
    public int getNTypeOfTimestamps() {
        return nTypeOfTimestamps;
    }


    /**
     * Type of Timestamp
     * @param nNewType neuer Typ für die internen Zeitstempel (Beginn und Ende)
     */
    public void setNTypeOfTimestamps( int nNewType ) {
        // The value is stored in both timestamps and the field without any check. Revalidate is
        // not called, so the SML and 1107 rules apply only on the next add or clear.
        eaoTimeBeg.setNType( nNewType );
        eaoTimeEnd.setNType( nNewType );

        nTypeOfTimestamps = nNewType;
    }


    public int getNTypeOfDate() {
	return nTypeOfDate;
    }


    /**
     * Stored on its own. Unlike setNTypeOfTimestamps, this does not touch the begin and end
     * timestamps.
     */
    public void setNTypeOfDate( int nNewType ) {
	nTypeOfDate = nNewType;
    }


    public int getNTypeOfTime() {
	return nTypeOfTime;
    }


    public void setNTypeOfTime( int nNewType ) {
	nTypeOfTime = nNewType;
    }


    /**
     * Zeit in Millisekunden die das Device nach dem Einschalten braucht
     * @return Zeit in Millisekunden die das Device nach dem Einschalten braucht
     */
    public long getLPowerUpTime() {
        return lPowerUpTime;
    }


    /**
     * Zeit in Millisekunden die das Device nach dem Einschalten braucht
     * @param lNewPowerUpTime Zeit in Millisekunden die das Device nach dem Einschalten braucht
     */
    public void setLPowerUpTime( long lNewPowerUpTime ) {
        // Only negative values fall back to the default; zero is accepted. E.g. -1 gives 10000 ms,
        // 0 stays 0.
        if( 0 > lNewPowerUpTime )
            lNewPowerUpTime = L_POWER_UP_TIME;

        lPowerUpTime = lNewPowerUpTime;
    }


    /**
     * Zeit in Millisekunden die das Device nach dem Ausschalten braucht um sich zu seklectieren.
     * @return Zeit in Millisekunden die das Device nach dem Ausschalten braucht
     */
    public long getLPowerDownTime() {
        return lPowerDownTime;
    }


    /**
     * Zeit in Millisekunden die das Device nach dem Ausschalten braucht
     * @param lNewPowerDownTime Zeit in Millisekunden die das Device nach dem Ausschalten braucht
     */
    public void setLPowerDownTime( long lNewPowerDownTime ) {
        // Only negative values fall back to the default. E.g. -1 gives 2000 ms, 0 stays 0.
        if( 0 > lNewPowerDownTime )
            lNewPowerDownTime = L_POWER_DOWN_TIME;

        lPowerDownTime = lNewPowerDownTime;
    }


    /**
     * Zeit in Millisekunden die das magnetische Feld anliegen muss um den Stromzähler zu (de)selektieren
     * @return Zeit in Millisekunden die das magnetische Feld anliegen muss um den Stromzähler zu (de)selektieren
     */
    public long getLMrPulsDuration() {
        return lMrPulsDuration;
    }


    /**
     * Zeit in Millisekunden die das magnetische Feld anliegen muss um den Stromzähler zu (de)selektieren
     * @param lNewMrPulsDuration Zeit in Millisekunden die das magnetische Feld anliegen muss um den Stromzähler zu (de)selektieren
     */
    public void setLMrPulsDuration( long lNewMrPulsDuration ) {
        // Only negative values fall back to the default. E.g. -1 gives 4000 ms, 0 stays 0.
        if( 0 > lNewMrPulsDuration )
            lNewMrPulsDuration = L_MR_PULS_DURATION;

        lMrPulsDuration = lNewMrPulsDuration;
    }


    /**
     * Bei Transfermode 1107 wird R6 (Testmode=0x72 0x36) benötigt
     * @return Bei Transfermode 1107 wird R6 (Testmode=0x72 0x36) benötigt
     */
    public boolean getBIec1107useR6() throws Exception {
        try {
            // getDevPar1107 returns null when no 1107 parameter is present. The resulting
            // NullPointerException, like any exception from the delegate, is replaced by one
            // carrying the resource text, and the original cause is not kept.
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getBIec1107useR6();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Bei Transfermode 1107 wird CleanUp benötigt.
     * @return Bei Transfermode 1107 wird CleanUp benötigt
     */
    public boolean getBIec1107useCleanUp() throws Exception {
        try {
            // Same fallback as getBIec1107useR6: a missing 1107 parameter ends in the
            // resource-text exception.
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getBIec1107useCleanUp();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter 1107 mode; 0=unbenutzt, 1=ASCII, 2=Binär, 3=COSEM
     * @return Mode; 0=unbenutzt, 1=ASCII, 2=Binär, 3=COSEM
     */
    public Integer getNIec1107mode() throws Exception {
        try {
            // Same fallback as getBIec1107useR6.
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getNIec1107mode();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter 1107 baud rate in bit per seconds; 0=unbenutzt, 1=300Baud, 2=600Baud, 3=1200Baud, 4=2400Baud, 5=4800Baud, 6=9600Baud, 7=19200Baud, 8=38400Baud, 9=57600Baud, 10=115200Baud
     * @return Baudrate in Bit pro Sekunde 0=unbenutzt, 1=300Baud, 2=600Baud, 3=1200Baud, 4=2400Baud, 5=4800Baud, 6=9600Baud, 7=19200Baud, 8=38400Baud, 9=57600Baud, 10=115200Baud
     */
    public Integer getNIec1107baud() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getNIec1107baud();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - Adresse-Wort
     * @return Parameter Adresse-Wort, Format: 123456789abcde
     */
    public String getStrIec1107adr() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107adr();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - P0-Wort
     * @return Parameter P0-Wort
     */
    public String getStrIec1107pwP0() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107pwP0();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - P0-Wort
     * @return Parameter P0-Wort als byte[], null wenn 1107 passwort nicht initialisiert ist
     */
    public byte[] getBytIec1107pwP0() throws Exception {
        // A null or empty P0 word gives null. A missing 1107 parameter still throws from
        // getStrIec1107pwP0.
        return getBytFromStrPw( getStrIec1107pwP0() );
    }


    /**
     * Device Paramewter - P5-Wort
     * @return Parameter P5-Wort
     */
    public String getStrIec1107pwP5() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107pwP5();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - P5-Wort
     * @return Parameter P5-Wort
     */
    public byte[] getBytIec1107pwP5() throws Exception {
        // Same as getBytIec1107pwP0: a null or empty P5 word gives null.
        return getBytFromStrPw( getStrIec1107pwP5() );
    }


    /**
     * Device Parameter - Power Kumulative cmd
     * @return Power Kumulative cmd
     */
    public String getStrIec1107kumCmd() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107kumCmd();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - Power Kumulative OBIS Adresse
     * @return Parameter Power Kumulative OBIS Adresse
     */
    public String getStrIec1107kumAdr() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107kumAdr();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - Power Kumulative Dezimal-Stellen
     * @return Parameter Power Kumulative Dezimal-Stellen
     */
    public String getStrIec1107kumVal() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107kumVal();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - Power Kumulative Einheit
     * @return Parameter Power Kumulative Einheit
     */
    public String getStrIec1107kumUnit() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107kumUnit();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - Clock Effektiv cmd
     * @return Parameter Clock Effektiv cmd
     */
    public String getStrIec1107clockCmd() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107clockCmd();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - Clock Effektiv OBIS Adresse
     * @return Parameter Clock Effektiv OBIS Adresse
     */
    public String getStrIec1107clockAdr() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107clockAdr();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - Clock Effektiv Dezimal-Stellen (einfach nur ein Anzeigeformat)
     * @return Parameter Clock Effektiv Dezimal-Stellen
     */
    public String getStrIec1107clockVal() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107clockVal();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Device Parameter - Clock Effektiv Einheit (Zeit)
     * @return Parameter Clock Effektiv Einheit
     */
    public String getStrIec1107clockUnit() throws Exception {
        try {
            KOB_DevPar1107 kDp = getDevPar1107();
            return kDp.getStrIec1107clockUnit();
        }
        catch( Exception e ) {
            throw new Exception( KOB_ResTexte.getStringMw( "KOB_Device.STR.ErrNo1107Parameter" ) );
        }
    }


    /**
     * Run upgrade of Object.
     * @param bForceUpgrade Upgrade erzwingen
     * @return true=upgrade made, false=upgrade not required
     */
    public boolean upgrade( boolean bForceUpgrade ) {
        // Runs whenever the stored version differs from N_OBJ_VERSION, or when forced. It rebuilds
        // vDevPar from scratch, so every parameter already in it, of any type, is dropped and a
        // single KOB_DevPar1107 remains. It does not revalidate, so after a direct call the
        // timestamp types are not adjusted to the new parameter.
        boolean bResult = false;

        /** Version 1 benötigt Transfermode 1107 Device Parameter **/
        if( (N_OBJ_VERSION != nObjVersion ) ||
            ( true == bForceUpgrade ) ) {

            /** Übernehme Parameter aus bekannten Membervariablen **/
            KOB_DevPar1107 kDp = new KOB_DevPar1107();
            // The legacy fields are copied as they stand. In an object built by a public
            // constructor they still hold their initial values, so a forced upgrade there yields a
            // 1107 parameter with baud 0, mode 0 and empty strings.
            kDp.setBIec1107useCleanUp( bIec1107useCleanUp );
            kDp.setBIec1107useR6( bIec1107useR6 );
            kDp.setNIec1107baud( nIec1107baud );
            kDp.setNIec1107mode( nIec1107mode );
            kDp.setStrIec1107adr( strIec1107adr );
            kDp.setStrIec1107clockAdr( strIec1107clockAdr );
            kDp.setStrIec1107clockCmd( strIec1107clockCmd );
            kDp.setStrIec1107clockUnit( strIec1107clockUnit );
            kDp.setStrIec1107clockVal( strIec1107clockVal );
            kDp.setStrIec1107kumAdr( strIec1107kumAdr );
            kDp.setStrIec1107kumCmd( strIec1107kumCmd );
            kDp.setStrIec1107kumUnit( strIec1107kumUnit );
            kDp.setStrIec1107kumVal( strIec1107kumVal );
            kDp.setStrIec1107pwP0( strIec1107pwP0 );
            kDp.setStrIec1107pwP5( strIec1107pwP5 );

            /** Init vDevPar **/
            vDevPar = new Vector();

            /** Hinzufügen **/
            vDevPar.add( kDp );

            bResult = true;
            // With the version now current, a later upgrade(false) returns false and leaves
            // vDevPar alone.
            nObjVersion = N_OBJ_VERSION;
        }

        return bResult;
    }


    private byte[] getBytFromStrPw( String strPw ) {
        // Null and empty input both map to null, never to an empty array.
        if( null == strPw ) {
            return null;
        }
        else {
            if( 0 == strPw.length() ) {
                return null;
            }
            else {
                // Other input is passed through EAO_String.getStrFromInputStr first. It is then
                // encoded with the platform default charset of String.getBytes(), so non-ASCII
                // text can give different bytes on different systems.
                return EAO_String.getStrFromInputStr( strPw ).getBytes();
            }
        }
    }


    /**
     * Prüfe Klassenobjekt auf interne Konsistenz
     */
    private void revalidate() {
        /** Prüfe für Device Parameter SML **/
        KOB_DevParSml dParSml = getDevParSml();
        // Only entered when an SML parameter is present. Without SML or 1107 parameters,
        // revalidate leaves nTypeOfTimestamps and both timestamps untouched.
        if(null != dParSml ) {

            /** Für SML sind nur die Zeitstempel-Typen 7 und 40 gültig **/
            if( ( EAO_Finals.N_VALTYP_TIMESTAMP != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_TLZ_SI != nTypeOfTimestamps ) ) {

                /** Dialekt 1 verwendet Typ 40, alle anderen Typ 7 **/
                if ( 1 == dParSml.getNDialect() ) {
                    nTypeOfTimestamps = EAO_Finals.N_VALTYP_TLZ_SI;
                }
                else {
                    nTypeOfTimestamps = EAO_Finals.N_VALTYP_TIMESTAMP;
                }
            }


            /** Begin- und End-Zeitstempel an den Typ anpassen **/
            if( EAO_Finals.N_VALTYP_TIMESTAMP == nTypeOfTimestamps ) {
                // A type that was already 7 or 40 on entry is kept, but both timestamps are still
                // reset. Type or reference values set on them directly are overwritten here.
                eaoTimeBeg.setNType( EAO_Finals.N_VALTYP_TIMESTAMP );
                eaoTimeBeg.setNRefAsObis( EAO_Obis.N_EAO_OBIS_ID_TIMEBASE_UTC );
                eaoTimeEnd.setNType( EAO_Finals.N_VALTYP_TIMESTAMP );
                eaoTimeEnd.setNRefAsObis( EAO_Obis.N_EAO_OBIS_ID_TIMEBASE_UTC );
            }

            /** Begin- und End-Zeitstempel an den Typ anpassen **/
            if( EAO_Finals.N_VALTYP_TLZ_SI == nTypeOfTimestamps ) {
                eaoTimeBeg.setNType( EAO_Finals.N_VALTYP_TLZ_SI );
                eaoTimeBeg.setNRefAsObis( EAO_Obis.N_EAO_OBIS_ID_TIMEBASE_TLZ_SI );
                eaoTimeEnd.setNType( EAO_Finals.N_VALTYP_TLZ_SI );
                eaoTimeEnd.setNRefAsObis( EAO_Obis.N_EAO_OBIS_ID_TIMEBASE_TLZ_SI );
            }
        }


        /** Prüfe für Device Parameter DevPar1107 **/
        KOB_DevPar1107 dPar1107 = getDevPar1107();
        // Runs after the SML block. When both an SML and a 1107 parameter are present, this block
        // decides last: the SML choice of 7 or 40 lies outside 30 to 39, so it is reset to 34, and
        // both timestamps end as type 7.
        if(null != dPar1107 ) {

            /** Wenn der Provider per Zeit 1107 kommuniziert ist dies der TimeStamp-Typ  **/
            if( ( EAO_Finals.N_VALTYP_EDIS_ZST10 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_ZSTS11 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_ZST12 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_ZSTS13 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_D6 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_DS7 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_Z4 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_ZS5 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_Z6 != nTypeOfTimestamps ) &&
                ( EAO_Finals.N_VALTYP_EDIS_ZS7 != nTypeOfTimestamps ) ) {

                // Any value outside 30 to 39 falls back to 34, the field's initial value. E.g. 7
                // or 40 becomes 34, while 31 is kept.
                nTypeOfTimestamps = EAO_Finals.N_VALTYP_EDIS_ZST10;
            }

            /** Begin- und End-Zeitstempel setzen **/
            eaoTimeBeg.setNType( EAO_Finals.N_VALTYP_TIMESTAMP );
            // Here the timestamps get type 7 whatever nTypeOfTimestamps holds. After revalidate
            // the field and the timestamp types may differ, e.g. field 34 with both timestamps of
            // type 7.
            eaoTimeBeg.setNRefAsObis( EAO_Obis.N_EAO_OBIS_ID_TIMEBASE_UTC );
            eaoTimeEnd.setNType( EAO_Finals.N_VALTYP_TIMESTAMP );
            eaoTimeEnd.setNRefAsObis( EAO_Obis.N_EAO_OBIS_ID_TIMEBASE_UTC );
        }
    }
}
