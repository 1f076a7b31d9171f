/*
 * Models an SML profile request or response: header fields and a list of EST_SmlProfilePeriod
 * entries, each read lazily from the base class's raw bytes or set by the caller. Getters return a
 * cached field first and otherwise decode it through estSmlCoder with the raw index tables;
 * setters store the value and call clrRawData, so the fields act as a cache over the wire form.
 * Profiles can be copied, merged, compared, and turned into name tables, column vectors, ETC
 * profile objects, log trees or an exported request. runExportReq writes request fields in the
 * order the N_IDX_* constants read them back.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.etc.ETC_CsmExtPeriodAdapter;
import de.pririria.pack.etc.ETC_CsmExtProfile;
import de.pririria.pack.etc.ETC_CsmExtProfileAdapter;
import de.pririria.pack.etc.ETC_CsmExtValueAdapter;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.Vector;

public class EST_SmlProfile extends EST_DefaultSmlMsg {

    /**
     * All fields stay null; getters return null until a value is set or the base class holds raw
     * data with index tables.
     */
    public EST_SmlProfile() {
	// intentionally left blank
    }

    /**
     * Builds a separate profile object from a template; a null template gives an empty profile.
     * Fields are shared by reference through copyFrom, not deep-copied, so arrays, vectors and
     * period objects are the same instances as in the template.
     */
    public EST_SmlProfile(EST_SmlProfile estSmlProf)
	throws Exception {
	this();

	if (   null == estSmlProf) {
	    return;
	}

	// Basis-Inhalte uebernehmen, ohne dass die Vorlage dabei ihre RawData verliert
	try {
	    // Raw-data clearing is switched off on this object and, for the base copy only, on the
	    // template; the template's previous flag is saved in bHlp and put back after
	    // super.copyFrom.
	    bClrRawData= false;
	    boolean bHlp= estSmlProf.getBClrRawData();
	    estSmlProf.enableClrRawData(false);
	    estSmlProf.getVPayLoad();
	    super.copyFrom(estSmlProf);
	    estSmlProf.enableClrRawData(bHlp);
	} catch (Exception ex) {
	    // Fehler bei der Basis-Uebernahme werden ignoriert
	}
	// Runs even when the guarded base copy above failed, so the profile fields are always copied;
	// it repeats super.copyFrom and then assigns every profile-specific field.
	this.copyFrom(estSmlProf);
    }

    /**
     * Merges several profiles into one: element 0 supplies inherited content and header fields,
     * and every element, the first included, contributes its periods in order. Elements must be
     * EST_SmlProfile or the cast throws ClassCastException; a null vector gives an empty profile.
     */
    public EST_SmlProfile(Vector vListOfProfs)
	throws Exception {
	this();

	if (   null == vListOfProfs ) {
	    return;
	}

	for (int n= 0; n < vListOfProfs.size(); n++) {
	    EST_SmlProfile estSmlProf= (EST_SmlProfile)vListOfProfs.elementAt(n);

	    /* Das erste Profil liefert die geerbten Inhalte
	     * und die Kopf-Felder.
	     */
	    if (   0 == n) {
		// Header comes only from element 0. After the base copy, raw data is cleared and the
		// payload reset to null, so addVPayLoadEntry below creates a fresh vector instead of
		// appending to the first template's list; server id and message CRC are read through the
		// template's getters, which can decode them from its raw bytes.
		super.copyFrom(estSmlProf);

		// RawData zuruecksetzen, wir bauen unser eigenes
		this.clrRawData();

		// wichtigste Felder, die wir selbst bauen
		this.setVPayLoad(null);
		this.setBytServerId(estSmlProf.getBytServerId());
		this.setNMessageCrc(estSmlProf.getNMessageCrc());
		// getNRegPeriod reports a missing period as -1; it is skipped here because setNRegPeriod
		// masks the sign bit and would store -1 as 2147483647.
		if (   -1 != estSmlProf.getNRegPeriod()) {
		    this.setNRegPeriod(estSmlProf.getNRegPeriod());
		}
	    }

	    // Period objects are added by reference, so the merged profile shares them with its
	    // sources; a source without payload contributes nothing. Example: sources with 3 and 2
	    // periods give one profile of 5 periods in source order.
	    Vector vProfEntries= estSmlProf.getVPayLoad();

	    if (null != vProfEntries) {

		// Alle Perioden uebernehmen
		for (int nN= 0; nN < vProfEntries.size(); nN++) {

		    EST_SmlProfilePeriod estProfPeriod=
			(EST_SmlProfilePeriod)vProfEntries.elementAt(nN);

		    this.addVPayLoadEntry(estProfPeriod);
		}
	    }
	}
    }

    /**
     *  Uebernimmt alle Felder der Vorlage.
     *
     * @param estProfAsTemplate
     */
    public void copyFrom(EST_SmlProfile estProfAsTemplate)
	throws Exception {

	// Unlike the constructors, a null template is rejected here with NullPointerException.
	if (   null == estProfAsTemplate) {
	    throw new NullPointerException();
	}
	super.copyFrom(estProfAsTemplate);

	// Plain reference assignments: afterwards both objects share the same arrays, vectors, times
	// and tree, so changing a shared vector through one is visible in the other. Copied null
	// fields leave this object to decode those values from whatever raw data the base copy brought
	// over.
	this.nIdxSignature= estProfAsTemplate.nIdxSignature;
	this.nIdxRawdata= estProfAsTemplate.nIdxRawdata;
	this.bytServerId= estProfAsTemplate.bytServerId;
	this.bytUsername= estProfAsTemplate.bytUsername;
	this.bytPassword= estProfAsTemplate.bytPassword;
	this.bWithRawdata= estProfAsTemplate.bWithRawdata;
	this.estStShallEnd= estProfAsTemplate.estStShallEnd;
	this.estStShallStart= estProfAsTemplate.estStShallStart;
	this.estStActTime= estProfAsTemplate.estStActTime;
	this.lRegPeriod= estProfAsTemplate.lRegPeriod;
	this.bytRawdata= estProfAsTemplate.bytRawdata;
	this.bytSignature= estProfAsTemplate.bytSignature;
	this.vTreePath= estProfAsTemplate.vTreePath;
	this.vWishes= estProfAsTemplate.vWishes;
	this.estSmlTreeDetails= estProfAsTemplate.estSmlTreeDetails;
	this.vPayLoad= estProfAsTemplate.vPayLoad;
    }

    public static final int N_SML_SECINDEX_MINVAL= 0;
    public static final int N_SML_SECINDEX_MAXVAL= -1;

    public static final long L_SML_MSGID_PROFPACK= 0x0300;
    public static final long L_SML_MSGID_PROFLIST= 0x0400;

    /**
     * Cached field values, excluded from Java serialization by transient. A null field means not
     * yet decoded or not set; the getters then try to decode it from the raw buffer.
     */
    private transient byte[] bytServerId= null;
    private transient byte[] bytUsername= null;
    private transient byte[] bytPassword= null;
    private transient Boolean bWithRawdata= null;
    private transient EST_SmlTime estStShallStart= null;
    private transient EST_SmlTime estStShallEnd= null;

    private transient EST_SmlTime estStActTime= null;
    private transient Long lRegPeriod= null;
    private transient byte[] bytRawdata= null;

    private transient byte[] bytSignature= null;
    private transient Vector vTreePath= null;
    private transient Vector vWishes= null;
    private transient EST_SmlTree estSmlTreeDetails= null;

    /**
     * Profile periods as EST_SmlProfilePeriod. Protected and not transient, unlike the cached
     * header fields, and kept as null rather than empty when there are no periods, since the
     * remove methods set it back to null when the last entry goes.
     */
    protected Vector vPayLoad= null;

    private static final int N_IDX_MSG_PROF_BASE= 0;

    // based on MSG_PROF_BASE:
    private static final int N_IDX_SERVER_ID= N_IDX_MSG_PROF_BASE;
    /**
     * Request body positions chained from the base: server id 0, username 1, password 2,
     * with-rawdata flag 3, begin time 4, end time 5, tree path 6, object list 7, details 8.
     * runExportReq adds the request children in exactly this order.
     */
    private static final int N_IDX_USERNAME=
	N_IDX_SERVER_ID + 1;
    private static final int N_IDX_PASSWORD=
	N_IDX_USERNAME + 1;
    private static final int N_IDX_WITH_RAWDATA=
	N_IDX_PASSWORD + 1;
    private static final int N_IDX_BEG_TIME=
	N_IDX_WITH_RAWDATA + 1;
    private static final int N_IDX_END_TIME=
	N_IDX_BEG_TIME + 1;
    private static final int N_IDX_REQ_TREEPATH=
	N_IDX_END_TIME + 1;
    private static final int N_IDX_OBJLIST=
	N_IDX_REQ_TREEPATH + 1;
    private static final int N_IDX_DASDET=
	N_IDX_OBJLIST + 1;

    // RESPONSE
    protected static final int N_IDX_RES_ACT_TIME= (N_IDX_MSG_PROF_BASE + 1);
    /**
     * Response positions chain from base plus one: act time 1, registration period 2, tree path 3,
     * header list 4, period list 5, raw data 6, signature 7. getVTreePath is the only getter that
     * chooses a layout by isRequest; the others always use one fixed position.
     */
    protected static final int N_IDX_RES_REG_PERIOD= N_IDX_RES_ACT_TIME + 1;
    protected static final int N_IDX_RES_TREEPATH= N_IDX_RES_REG_PERIOD + 1;
    protected static final int N_IDX_RESP_HEADER_LIST= N_IDX_RES_TREEPATH + 1;
    protected static final int N_IDX_RESP_PERIOD_LIST= N_IDX_RESP_HEADER_LIST + 1;
    protected static final int N_IDX_RESP_RAWDATA= N_IDX_RESP_PERIOD_LIST + 1;
    protected static final int N_IDX_RESP_SIGNATURE= N_IDX_RESP_RAWDATA + 1;

    /**
     * Literal positions 4 to 8, not chained from the base index like the constants above.
     */
    protected static final int N_IDX_RESL_VAL_TIME= 4;
    protected static final int N_IDX_RESL_STATUS= 5;
    protected static final int N_IDX_RESL_PERIOD_LIST= 6;
    protected static final int N_IDX_RESL_RAWDATA= 7;
    protected static final int N_IDX_RESL_SIGNATURE= 8;

    /**
     * Body positions used by getBytRawdata and getBytSignature. Being instance fields, they can
     * differ per message; with the default 0 both read the first body slot. copyFrom carries them
     * over.
     */
    protected int nIdxRawdata= 0;
    protected int nIdxSignature= 0;


    /**
     *  liefert den gecachten Inhalt bzw. liest ihn aus den RawData
     */
    public byte[] getBytServerId()
	throws Exception {

	// Lazy getter: a cached value is returned even if raw data was replaced since; otherwise the
	// value is decoded once and cached. Without a coder, raw bytes and index list the result stays
	// null.
	if (   null != bytServerId) {
	    return bytServerId;
	}

	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {
	    // Two-step lookup: nRawIdxBody maps the body position to a position in nRawIdxList, and
	    // that list entry is passed to the coder together with the raw bytes.
	    bytServerId= estSmlCoder.getValAsOctStr
		(bytRawData,
		 nRawIdxList[nRawIdxBody[N_IDX_SERVER_ID]]);
	}
	return bytServerId;
    }
    public void setBytServerId(byte[] bytNewServerId)
	throws Exception {
	bytServerId= bytNewServerId;

	// Every setter follows this pattern: store the value, then call clrRawData so the stored raw
	// encoding no longer stands for this message; runExportReq rebuilds raw data when none is
	// held.
	super.clrRawData();
    }
    public byte[] getBytUsername()
	throws Exception {
	if (   null != bytUsername) {
	    return bytUsername;
	}
	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    bytUsername= estSmlCoder.getValAsOctStr
		(bytRawData,
		 nRawIdxList[nRawIdxBody[N_IDX_USERNAME]]);
	}
	return bytUsername;
    }
    public void setBytUsername(byte[] bytNewUsername)
	throws Exception {
	bytUsername= bytNewUsername;

	super.clrRawData();
    }
    public byte[] getBytPassword()
	throws Exception {
	if (   null != bytPassword) {
	    return bytPassword;
	}
	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    bytPassword= estSmlCoder.getValAsOctStr
		(bytRawData,
		 nRawIdxList[nRawIdxBody[N_IDX_PASSWORD]]);
	}
	return bytPassword;
    }
    public void setBytPassword(byte[] bytNewPassword)
	throws Exception {
	bytPassword= bytNewPassword;

	super.clrRawData();
    }
    public Boolean getBWithRawdata()
	throws Exception {

	if (   null != bWithRawdata) {
	    return bWithRawdata;
	}
	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    bWithRawdata= estSmlCoder.getValAsBoolean
		(bytRawData,
		 nRawIdxList[nRawIdxBody[N_IDX_WITH_RAWDATA]]);
	}
	return bWithRawdata;
    }
    public void setBWithRawdata(Boolean bNewState)
	throws Exception {
	bWithRawdata= bNewState;

	super.clrRawData();
    }
    public EST_SmlTime getShallStart()
	throws Exception {

	if (   null != estStShallStart) {
	    return estStShallStart;
	}

	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    // Times are structured values, so the coder receives the whole index list and the body
	    // position instead of a single list entry, unlike the octet-string getters.
	    estStShallStart= estSmlCoder.getValAsSmlTime
		(bytRawData,
		 nRawIdxList,
		 nRawIdxBody[N_IDX_BEG_TIME]);
	}
	return estStShallStart;
    }

    /**
     *  Setzt die Beginn-Zeit des Requests.
     * @param newStartTime
     * @throws Exception
     */
    public void setShallStart(EST_SmlTime newStartTime)
	throws Exception {
	estStShallStart= newStartTime;

	super.clrRawData();
    }
    public EST_SmlTime getShallEnd()
	throws Exception {
	if (   null != estStShallEnd) {
	    return estStShallEnd;
	}

	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    estStShallEnd= estSmlCoder.getValAsSmlTime
		(bytRawData,
		 nRawIdxList,
		 nRawIdxBody[N_IDX_END_TIME]);
	}
	return estStShallEnd;
    }

    /**
     *  Setzt die End-Zeit des Requests.
     * @param newEndTime
     * @throws Exception
     */
    public void setShallEnd(EST_SmlTime newEndTime)
	throws Exception {
	estStShallEnd= newEndTime;

	super.clrRawData();
    }
    public EST_SmlTime getActTime()
	throws Exception {

	if (   null != estStActTime) {
	    return estStActTime;
	}

	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    // Always read from the response layout, position 1, whether or not the message is a
	    // request.
	    estStActTime= estSmlCoder.getValAsSmlTime
		(bytRawData,
		 nRawIdxList,
		 nRawIdxBody[N_IDX_RES_ACT_TIME]);
	}
	return estStActTime;
    }
    public void setActTime(EST_SmlTime newTime)
	throws Exception {
	estStActTime= newTime;

	super.clrRawData();
    }
    public Long getLRegPeriod()
	throws Exception {
	if (   null != lRegPeriod) {
	    return lRegPeriod;
	}
	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    // Decoded as an unsigned value into a Long; getNRegPeriod narrows it to int.
	    lRegPeriod= estSmlCoder.getValAsUnsigned
		(bytRawData,
		 nRawIdxList[nRawIdxBody[N_IDX_RES_REG_PERIOD]]);
	}
	return lRegPeriod;
    }

    /**
     *  Liefert die Registrierperiode als positives int,
     *  -1 wenn keine Angabe vorliegt.
     *
     * @return int
     * @throws Exception
     */
    public int getNRegPeriod()
	throws Exception {

	// Worked values: a stored 900 returns 900; null or -1 returns -1; 4294967295 is not -1 as a
	// long, its intValue is -1, and masking with 0x7fffffff yields 2147483647; 4294967301 narrows
	// to 5. The result is never negative except for the -1 marker.
	Long lHlp= this.getLRegPeriod();

	if (   null == lHlp) {
	    return -1;

	} else {

	    if ( -1 != lHlp.longValue()) {
		return (0x7fffffff & lHlp.intValue());

	    } else {
		return -1;
	    }
	}
    }

    /**
     * @param nNewPeriod
     * @throws Exception
     */
    public void setNRegPeriod(int nNewPeriod)
	throws Exception {

	// The mask clears the sign bit before boxing, so any negative argument becomes a positive
	// period: -1 stores 2147483647 and -900 stores 2147482748.
	lRegPeriod= new Long( (0x7fffffff & nNewPeriod));

	super.clrRawData();
    }
    public byte[] getBytRawdata()
	throws Exception {
	if (   null != bytRawdata) {
	    return bytRawdata;
	}
	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    // Unlike the other getters, the body position comes from the field nIdxRawdata rather than
	    // a constant.
	    bytRawdata= estSmlCoder.getValAsOctStr
		(bytRawData,
		 nRawIdxList
		 [nRawIdxBody
		  [nIdxRawdata]]);
	}
	return bytRawdata;
    }
    public void setBytRawdata(byte[] bytNewRawdata)
	throws Exception {
	bytRawdata= bytNewRawdata;

	super.clrRawData();
    }
    public byte[] getBytSignature()
	throws Exception {
	if (   null != bytSignature) {
	    return bytSignature;
	}
	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    // The body position comes from nIdxSignature, the same way getBytRawdata uses nIdxRawdata.
	    bytSignature= estSmlCoder.getValAsOctStr
		(bytRawData,
		 nRawIdxList
		 [nRawIdxBody
		  [nIdxSignature]]);
	}
	return bytSignature;
    }
    public void setBytSignature(byte[] bytNewSignature)
	throws Exception {
	bytSignature= bytNewSignature;

	super.clrRawData();
    }

    public EST_SmlProfilePeriod getEstPeriod(int nRpIdx)
	throws Exception {

	// Bounds-checked access: a negative index, an index at or past the size, or no payload all
	// give null instead of an exception.
	Vector vHlp= this.vPayLoad;

	if (   null == vHlp
	    || 0 > nRpIdx
	    || nRpIdx >= vHlp.size() ) {

	    return null;

	} else {
	    return (EST_SmlProfilePeriod)vHlp.elementAt(nRpIdx);
	}
    }

    /**
     *  @return Vector mit EST_SmlProfilePeriod
     */
    public Vector getVPayLoad()
	throws Exception {
	return this.vPayLoad;
    }

    /**
     *   @param vNewPayLoad Vector mit den Werteinformationen der Perioden als EST_SmlProfilePeriod
     */
    public void setVPayLoad(Vector vNewPayLoad)
	throws Exception {
	// Replaces the list reference itself; the caller's vector becomes the payload, so later
	// changes to it alter this profile.
	this.vPayLoad= vNewPayLoad;

	// clear raw-data
	super.clrRawData();
    }

    /**
     *  Fuegt einen Perioden-Eintrag an.
     * @param estNewProfPeriod EST_SmlProfilePeriod
     * @throws Exception
     */
    public void addVPayLoadEntry(EST_SmlProfilePeriod estNewProfPeriod)
	throws Exception {

	if (   null == estNewProfPeriod) {
	    throw new NullPointerException();
	}

	// The vector is created on first add, keeping the rule that no periods are stored as null
	// rather than as an empty list.
	if (   null == this.vPayLoad) {
	    this.vPayLoad= new Vector();
	}

	this.vPayLoad.add(estNewProfPeriod);

	super.clrRawData();
    }
    public void removeVPayLoadEntry(EST_SmlProfilePeriod estDelProfPeriod)
	throws Exception {

	// Abbrechen, wenn kein Payload vorhanden ist
	if (   null == this.vPayLoad) {
	    return;
	}

	Vector vHlp= this.vPayLoad;

	// Only the first entry that equals the argument is removed, using equals of the given period.
	// A null argument drops the whole list.
	if (   null != estDelProfPeriod) {

	    for (int n= 0; n < vHlp.size(); n++) {

		EST_SmlProfilePeriod estProfPeriod=
		    (EST_SmlProfilePeriod)vHlp.elementAt(n);

		if ( estDelProfPeriod.equals(estProfPeriod)) {
		    vHlp.remove(estProfPeriod);
		    break;
		}
	    }

	} else {
	    this.vPayLoad= null;
	}

	// Checks the list held before any removal, so a list emptied by the loop is replaced by null,
	// keeping empty payloads as null.
	if (   0 == vHlp.size()) {
	    this.vPayLoad= null;
	}

	super.clrRawData();
    }

    /**
     *  Ist noch keine Objektliste hinterlegt, werden die
     *  Objektnamen der Periode uebernommen.
     *  Liefert derzeit immer true.
     *
     * @param estProfPeriod
     * @return
     * @throws Exception
     */
    public boolean chkObisByPeriod(EST_SmlProfilePeriod estProfPeriod)
  	throws Exception {

	if (   null == estProfPeriod) {
	    throw new NullPointerException();
	}

	// Reads the field directly, not through getVWishes, so object names present only in the raw
	// encoding count as no list and are replaced by the period's names.
	Vector vObisStored= this.vWishes;
	Vector vValues= estProfPeriod.getVValues();

	if (   null == vValues) {
	    return true;
	}
	// Example: with no stored list and a period holding three entries, three object names are
	// appended in entry order, with raw data cleared after each. With a non-empty list nothing is
	// checked or changed; every path returns true.
	if (    null == vObisStored
		|| 0 >= vObisStored.size() ) {

	    // noch keine Objektliste: Namen der Periode uebernehmen
	    for (int n= 0; n < vValues.size(); n++) {
		EST_SmlPeriodEntry estPerEntry=
		    (EST_SmlPeriodEntry)vValues.elementAt(n);

		this.addVWishesEntry(estPerEntry.getBytObjName());
	    }
	    return true;
	}

	return true;
    }

    /**
     *  macht aus der Objektliste eine Baum-Struktur.
     *
     * @return EST_Tree
     * @throws Exception
     */
    public EST_Tree getTreeOfWishes()
	throws Exception {
	return EST_SmlTools.getTreeOfOctStr(this.getVWishes());
    }
    public Vector getVWishes()
	throws Exception {
	if (   null != vWishes) {
	    return vWishes;
	}

	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    // Object lists are decoded as a list of octet strings starting at request position 7.
	    vWishes= estSmlCoder.getValAsOctStrList
		(bytRawData,
		 nRawIdxList,
		 nRawIdxBody[N_IDX_OBJLIST]);
	}
	return vWishes;
    }
    public void setVWishes(Vector vNewList)
	throws Exception {
	vWishes= vNewList;

	super.clrRawData();
    }
    public void addVWishesEntry(byte[] bytNewObis)
	throws Exception {

	if (   null == bytNewObis) {
	    throw new NullPointerException();
	}
	if (   null == vWishes) {
	    vWishes= new Vector();
	}
	vWishes.add(bytNewObis);

	super.clrRawData();
    }
    public void removeVWishesEntry(byte[] bytDelObis)
	throws Exception {

	if (   null == vWishes) {
	    return;
	}

	Vector vHlp= vWishes;

	// Removes the first element with equal bytes, compared by content through Arrays.equals; a
	// null argument drops the list. An emptied list is set to null, as with the payload.
	if (   null != bytDelObis) {

	    for (int n= 0; n < vHlp.size(); n++) {

		byte[] bytHlp= (byte[])vHlp.elementAt(n);

		if ( Arrays.equals( bytHlp, bytDelObis)) {
		    vHlp.remove(bytHlp);
		    break;
		}
	    }

	} else {
	    vWishes= null;
	}
	if (   0 == vHlp.size()) {
	    vWishes= null;
	}

	super.clrRawData();
    }

    /**
     *  macht aus dem Baumpfad eine Baum-Struktur.
     *
     * @return EST_Tree
     * @throws Exception
     */
    public EST_Tree getTreeOfTreePath()
	throws Exception {
	return EST_SmlTools.getTreeOfOctStr(this.getVTreePath());
    }
    public Vector getVTreePath()
	throws Exception {
	if (   null != vTreePath) {
	    return vTreePath;
	}

	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    // Tree path is the only field whose position depends on direction: request position 6 or
	    // response position 3, chosen by the base class's isRequest.
	    if (   super.isRequest()) {
		vTreePath= estSmlCoder.getValAsSmlTreePath
		    (bytRawData,
		     nRawIdxList,
		     nRawIdxBody[N_IDX_REQ_TREEPATH]);
	    } else {
		vTreePath= estSmlCoder.getValAsSmlTreePath
		    (bytRawData,
		     nRawIdxList,
		     nRawIdxBody[N_IDX_RES_TREEPATH]);
	    }
	}
	return vTreePath;
    }
    public void setVTreePath(Vector vNewTreePath)
	throws Exception {
	vTreePath= vNewTreePath;

	super.clrRawData();
    }
    public void addVTreePathEntry(byte[] bytNewPathElement)
	throws Exception {

	if (   null == bytNewPathElement) {
	    throw new NullPointerException();
	}
	if (   null == vTreePath) {
	    // Goes through setVTreePath so the new empty vector is stored and raw data cleared before
	    // the first element is added.
	    this.setVTreePath(new Vector());
	}
	vTreePath.add(bytNewPathElement);

	super.clrRawData();
    }
    public void removeVTreePathEntry(byte[] bytDelPathElement)
	throws Exception {

	if (   null == vTreePath) {
	    return;
	}

	Vector vHlp= this.vTreePath;
	if (   null != bytDelPathElement) {

	    for (int n= 0; n < vHlp.size(); n++) {

		byte[] bytHlp= (byte[])vHlp.elementAt(n);

		if ( Arrays.equals( bytHlp, bytDelPathElement)) {
		    vHlp.remove(bytHlp);
		    break;
		}
	    }
	    // Here the emptiness check sits inside the non-null branch; a null argument always drops
	    // the list in the else branch.
	    if (   0 >= vHlp.size()) {
		vTreePath= null;
	    }

	} else {
	    this.vTreePath= null;
	}

	// Rawdata loeschen.
	super.clrRawData();
    }
    public EST_SmlTree getTreeDetails()
	throws Exception {
	if (   null != estSmlTreeDetails) {
	    return estSmlTreeDetails;
	}

	if (   null != estSmlCoder
	       && null != bytRawData
	       && null != nRawIdxList ) {

	    // Details are decoded as an SML tree from request position 8.
	    estSmlTreeDetails= estSmlCoder.getValAsSmlTree
		(bytRawData,
		 nRawIdxList,
		 nRawIdxBody[N_IDX_DASDET]);
	}
	return estSmlTreeDetails;
    }
    public void setTreeDetails(EST_SmlTree estSmlNewTree)
	throws Exception {
	estSmlTreeDetails= estSmlNewTree;

	super.clrRawData();
    }

    /**
     *  Liefert die Werteanzahl der ersten Periode.
     * @return
     * @throws Exception
     */
    public int getNChannels()
	throws Exception {

	// Channel count is taken from the first period alone; later periods are not checked here,
	// while toEfxVector checks each period against this count. No payload or an empty one gives 0.
	if (   null == vPayLoad) {
	    return 0;
	}

	Vector vHlp= vPayLoad;
	if (   vHlp.size() <= 0) {
	    return 0;
	}

	return ( (EST_SmlProfilePeriod)vHlp.elementAt(0)).getNValues();
    }

    /**
     *  Liefert die Anzahl der Perioden.
     * @return int
     * @throws Exception
     */
    public int getNPeriods()
	throws Exception {
	if (   null == vPayLoad) {
	    return 0;
	}

	Vector vHlp= vPayLoad;

	return vHlp.size();
    }

    /**
     *  Header-Gleichheit wird als Summe der Config-Elemente
     *  betrachtet.
     *  NICHT ENTHALTEN sind:
     *   - Signatur
     *   - Rawdata
     *
     *  Wird nicht gecached!
     *
     * @param objToCompare
     * @return boolean
     * @throws Exception
     */
    public boolean equalsHeader(Object objToCompare) throws Exception {

	// Compares header fields only, never periods, raw data or signature, and decodes through the
	// getters on every call. Checks run in order and stop at the first difference.
	if (   null == objToCompare) {
	    return false;
	}

	try {
	    EST_SmlProfile estSmlProf= (EST_SmlProfile)objToCompare;

	    if (   this.isRequest() != estSmlProf.isRequest() ) {
		return false;
	    }

	    // A null act time on this side throws NullPointerException, which reaches the catch below
	    // and falls back to super.equals.
	    if (   !this.getActTime().equals(estSmlProf.getActTime())) {
		return false;
	    }

	    if (   this.getNRegPeriod() != estSmlProf.getNRegPeriod()) {
		return false;
	    }

	    // Arrays.equals treats two null server ids as equal and compares non-null ones by content.
	    if (   false == Arrays.equals( this.getBytServerId(),
					   estSmlProf.getBytServerId()) )
		{
		return false;
	    }

	    // Responses count as equal once direction, act time, registration period and server id
	    // match; the remaining checks apply to requests only.
	    if (   false == this.isRequest() ) {
		return true;
	    }

	    // einige request-relevante Merkmale
	    if (   this.getBWithRawdata()
		   !=
		   estSmlProf.getBWithRawdata()) {

		return false;
	    }
	    // Username and password are compared by byte content, again with two nulls counting as
	    // equal.
	    if (   false ==
		   Arrays.equals( this.getBytUsername(),
				  estSmlProf.getBytUsername())) {
		return false;
	    }

	    if (   !Arrays.equals( this.getBytPassword(),
			       estSmlProf.getBytPassword())) {
		return false;
	    }
	    return true;

	} catch (Exception ex) {
	    // Any exception, including ClassCastException for an object that is not an EST_SmlProfile,
	    // defers to the base class's equals.
	    return super.equals(objToCompare);
	}
    }

    /**
     *  Generiert eine minimale Liste von Profilen aus
     *  denen, die man uebergibt: aufeinanderfolgende Profile
     *  mit gleichem Header werden zusammengefasst.
     *
     * @param vIn Vector mit EST_SmlProfile zum Kombinieren
     * @return Liste aller jeweils kombinierten Eingabeelemente
     * @throws Exception
     */
    public static Vector
    createMinListOfProfiles(Vector vIn) throws Exception {

	// Merging covers only neighbours: headers A, A, B, A give three output profiles, the first
	// with the periods of both leading A inputs, then B, then the last A on its own. Input
	// profiles keep their own payload vectors.
	Vector vOut= new Vector();
	EST_SmlProfile estOut= null;

	if (   null == vIn ) {
	    throw new NullPointerException();
	}

	for (int nIn= 0; nIn < vIn.size(); nIn++) {

	    try {
		EST_SmlProfile estProf= (EST_SmlProfile)vIn.elementAt(nIn);

		// A header change closes the current group, so this element starts a new one below.
		if (   null != estOut
		       && false == estOut.equalsHeader(estProf)) {

		    estOut= null;
		}
		if ( null != estOut) {

		    // der gleiche Topf ...

		    Vector vPeriods= estProf.getVPayLoad();
		    // Periods of a matching profile are appended to the group by reference. An input
		    // without payload makes getVPayLoad return null, the loop throws, and the catch skips
		    // that input while the group stays open.
		    for (int n= 0; n < vPeriods.size(); n++) {
			EST_SmlProfilePeriod estPeriod=
			    (EST_SmlProfilePeriod)vPeriods.elementAt(n);
			estOut.addVPayLoadEntry(estPeriod);
		    }
		    continue;
		}

		// neuer Topf
		estOut= new EST_SmlProfile(estProf);
		// The copy constructor shares the input's payload vector; giving the copy its own vector
		// keeps later appends from changing the input profile.
		if (   null != estOut.vPayLoad) {
		    estOut.vPayLoad= new Vector(estOut.vPayLoad);
		}
		vOut.add(estOut);

	    } catch (Exception ex) {
		// fehlerhaftes Profil wird uebergangen
	    }
	}
	return vOut;
    }

    /**
     *  Baut die Namens-Tabelle der Profil-Spalten
     *  (zwei Status-Spalten und je Kanal eine Spalte).
     *
     * @return EAO_PropEntry mit der Namens-Tabelle
     * @throws Exception
     */

    public EAO_PropEntry toEaoNamesTree() throws Exception {
	int n;

	// Werte vorbereiten
	int nChannels= this.getNChannels();
	// Arrays sized by the first period's value count; with no payload nChannels is 0 and they stay
	// empty.
	String[] strListObis= new String[nChannels];
	int[] nListUnits= new int[nChannels];
	int[] nListScalers= new int[nChannels];
	Vector vProfEntries= this.getVPayLoad();
	Vector vPeriodEntries;

	if (   null != vProfEntries) {

	    // Kanal-Beschreibung aus der ersten Periode
	    EST_SmlProfilePeriod estProfPeriod=
		(EST_SmlProfilePeriod)vProfEntries.firstElement();
	    vPeriodEntries= estProfPeriod.getVValues();

	} else {

	    /* null == profiles
	     *    => getNChannels liefert 0
	     */
	    vProfEntries= new Vector();
	    vPeriodEntries= new Vector();
	}

	// Channel descriptions come from the first period only: object names as nibble strings, units
	// defaulting to -1 and scalers to 0 when absent.
	for (n= 0; n < nChannels; n++) {
	    EST_SmlPeriodEntry estPerEntry=
		(EST_SmlPeriodEntry)vPeriodEntries.elementAt(n);

	    strListObis[n]= EAO_ObisHelper.
		getStrObisNibbles(estPerEntry.getBytObjName());

	    if (   null != estPerEntry.getNUnit()) {
	    nListUnits[n]= estPerEntry.getNUnit().intValue();
	    } else {
		nListUnits[n]= -1;
	    }

	    if (   null != estPerEntry.getNScaler()) {
	    nListScalers[n]= estPerEntry.getNScaler().intValue();
	    } else {
		nListScalers[n]= 0;
	    }
	}

	// EAO-Struktur initialisieren
	Vector vNames= new Vector();

	// Two fixed status columns come first, each a group of three properties under the same keys as
	// the channel groups, with -1 and 0 in the unit and scaler slots.
	Vector vHlp= new Vector();
	EAO_PropEntry eaoPeHlp=
	    new EAO_PropEntry( "0-128:129.1.1*0",
			       "8181C7810104",
			       false);
	vHlp.add(eaoPeHlp);
	eaoPeHlp= new EAO_PropEntry( "0-128:129.1.2*0" , -1, false);
	vHlp.add(eaoPeHlp);
	eaoPeHlp= new EAO_PropEntry( "0-128:129.1.3*0", 0, false);
	vHlp.add(eaoPeHlp);
	eaoPeHlp= new EAO_PropEntry( "0-128:129.1.0*0", vHlp, false);
	vNames.add(eaoPeHlp);

	vHlp= new Vector();
	eaoPeHlp=
	    new EAO_PropEntry( "0-128:129.1.1*0", "8181C7810105", false);
	vHlp.add(eaoPeHlp);
	eaoPeHlp= new EAO_PropEntry( "0-128:129.1.2*0" , -1, false);
	vHlp.add(eaoPeHlp);
	eaoPeHlp= new EAO_PropEntry( "0-128:129.1.3*0", 0, false);
	vHlp.add(eaoPeHlp);
	eaoPeHlp= new EAO_PropEntry( "0-128:129.1.0*0", vHlp, false);
	vNames.add(eaoPeHlp);

	// je Kanal ein Eintrag
	for (n= 0; n < nChannels; n++) {
	    // One group per channel in channel order. Example: two channels give four groups in
	    // vNames, the two fixed ones followed by the channels.
	    vHlp= new Vector();
	    eaoPeHlp=
		new EAO_PropEntry( "0-128:129.1.1*0", strListObis[n], false);
	    vHlp.add(eaoPeHlp);
	    eaoPeHlp=
		new EAO_PropEntry( "0-128:129.1.2*0", nListUnits[n], false);
	    vHlp.add(eaoPeHlp);
	    eaoPeHlp=
		new EAO_PropEntry( "0-128:129.1.3*0", nListScalers[n], false);
	    vHlp.add(eaoPeHlp);
	    eaoPeHlp= new EAO_PropEntry( "0-128:129.1.0*0", vHlp, false);
	    vNames.add(eaoPeHlp);
	}

	EAO_PropEntry eaoPeResult=
	    new EAO_PropEntry( "0-128:129.0.4*0", vNames, false);

	return eaoPeResult;
    }

    /**
     *  @return Vector mit zerlegtem Profil
     *          (Kopfzeile, Typen, Daten-Spalten)
     */
    public Vector toEfxVector() throws Exception {

	// hier definieren wir uns erst mal eben den Rueckgabewert
	Vector vResult= new Vector();

	// Parameter der vorliegenden Profil-Periode ermitteln
	int nChannels= this.getNChannels();
	// Result layout: element 0 the headline, element 1 the type codes, element 2 the data columns,
	// each column an array with one string per period.
	int nRowCount= this.getNPeriods();
	int nColCount;

	Vector vProfEntries;
	Vector vPeriodEntries;

	// The first period supplies the channel names for the headline; with no periods both vectors
	// are empty and the result holds three empty vectors.
	if ( 0 < nRowCount ) {
	    vProfEntries= this.getVPayLoad();

	    EST_SmlProfilePeriod estProfPeriod=
		(EST_SmlProfilePeriod)vProfEntries.firstElement();
	    vPeriodEntries= estProfPeriod.getVValues();

	} else {
	    vProfEntries= new Vector();
	    vPeriodEntries= new Vector();
	}

	nColCount= 0;

	Vector vHeadline= new Vector();
	Vector vTypes= new Vector();

	// Columns exist only when there are periods and channels: two status columns plus one per
	// channel. Example: 3 periods with 2 channels give 4 headline entries, 4 type strings of "1",
	// and 4 data arrays of length 3.
	if (   0 < nRowCount
	       && 0  < nChannels) {

	    vHeadline.add( "8181C7810104");
	    vTypes.add( Integer.toString(1));
	    nColCount++;

	    vHeadline.add( "8181C7810105");
	    vTypes.add( Integer.toString(1));
	    nColCount++;

	    for (int n= 0; n < nChannels; n++) {

		EST_SmlPeriodEntry estPerEntry=
		    (EST_SmlPeriodEntry)vPeriodEntries.elementAt(n);

		vHeadline.add( EAO_ObisHelper.
			       getStrObisNibbles(estPerEntry.getBytObjName()));

		vTypes.add( Integer.toString(1));
		nColCount++;
	    }
	}
	String[] strListValSecIndex;
	String[] strListValStatus;
	String[][] strListValues;

	if (0 < nColCount) {
	    strListValSecIndex= new String[nRowCount];
	    strListValStatus= new String[nRowCount];
	    strListValues= new String[nChannels][nRowCount];

	} else {
	    strListValSecIndex= null;
	    strListValStatus= null;
	    strListValues= null;
	}

	// Each period contributes one row: its second index and status as 0x-prefixed hex strings,
	// then the raw string of each value.
	for (int nRow= 0; nRow < nRowCount; nRow++) {

	    EST_SmlProfilePeriod estProfPeriod=
		(EST_SmlProfilePeriod)vProfEntries.elementAt(nRow);

	    // so, wir ziehen die Parameter der Periode auf
	    String strValSecIndex=
		new StringBuffer("0x").
		append(EAO_String.toHexString(estProfPeriod.getValTime().getNSecIndex())).toString();
	    String strValStatus=
		new StringBuffer("0x").
		append(EAO_String.toHexString(estProfPeriod.getLValStatus().longValue())).toString();
	    vPeriodEntries= estProfPeriod.getVValues();

	    // A period whose value count differs from the first period's aborts the whole conversion
	    // with an exception naming the row, the expected count and the found count.
	    if (   nChannels != vPeriodEntries.size()) {
		// Fehler: Aufbau der Periode passt nicht zur ersten Periode
		throw new Exception
		    ( new StringBuffer( String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrPeriodEntriesInkonsistent"))).
		      append( nRow).append( " / ").append( nChannels).append( " / ").
		      append( vPeriodEntries.size()).toString());
	    }
	    strListValSecIndex[nRow]= strValSecIndex;
	    strListValStatus[nRow]= strValStatus;

	    // zu bearbeitende Eintraege: alle
	    for ( int n= 0; n < nChannels; n++) {

		EST_SmlPeriodEntry estPerEntry=
		    (EST_SmlPeriodEntry)vPeriodEntries.elementAt(n);

		if ( null == estPerEntry) {
		    throw new Exception
			(new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrPeriodEntryNullAtIndex"))).
			 append( nRow).append( " / ").append( n).toString());
		}

		// A value entry without a property value yields an empty string, keeping all columns the
		// same length.
		if ( null != estPerEntry.getEaoPeValue()) {
		    strListValues[n][nRow]= estPerEntry.getEaoPeValue().getStrValueRaw();
		} else {
		    strListValues[n][nRow]= "";
		}
	    }
	}

	Vector vData= new Vector();

	// Status columns always precede channel columns so data positions line up with the headline.
	if ( 0 < nColCount) {

	    // immer zuerst die Status-Felder mit einbinden
	    vData.add( strListValSecIndex);
	    vData.add( strListValStatus);
	    for (int n= 0; n < nChannels; n++) {
		vData.add( strListValues[n]);
	    }
	}

	vResult.add(vHeadline);
	vResult.add(vTypes);
	vResult.add(vData);

	return(vResult);
    }

    /**
     *  @return ETC_CsmExtProfile
     */
    public ETC_CsmExtProfile toEtcProfile() throws Exception {

	// hier definieren wir uns erst mal eben den Rueckgabewert
	ETC_CsmExtProfileAdapter etcProf= new ETC_CsmExtProfileAdapter();

	Vector vHlp;

	// Profil-Name aus dem ersten Baumpfad-Element
	if (   null != (vHlp= this.getVTreePath())
	       && 0 < vHlp.size() ) {
	    // The log name is the hex form of the first tree path element only; with no tree path it
	    // is left unset.
	    etcProf.setStrLogName
		(EAO_String.toHexString(
		    (byte[])vHlp.firstElement()));
	}
	// Period seconds become milliseconds in long arithmetic, so even the largest masked value
	// 2147483647 cannot overflow; example: 900 becomes 900000. No period gives 0.
	if (   -1 != this.getNRegPeriod()) {
	    etcProf.setLPeriod
		(1000L * // Millisekundenumsetzung
		 this.getNRegPeriod());
	} else {
	    etcProf.setLPeriod(0L);
	}

	// Anzahl der Kanaele nachziehen
	int nChannels= this.getNChannels();

	// No payload gives 0 rows, so the loop never touches the null vector.
	int nRowCount= this.getNPeriods();
	Vector vProfEntries= this.getVPayLoad();

	Vector vPeriodEntries;

	for ( int nRow= 0; nRow < nRowCount; nRow++) {

	    EST_SmlProfilePeriod estProfPeriod=
		(EST_SmlProfilePeriod)vProfEntries.elementAt(nRow);

	    vPeriodEntries= estProfPeriod.getVValues();

	    ETC_CsmExtPeriodAdapter etcPeriod=
		new ETC_CsmExtPeriodAdapter();

	    // Each period carries its own signature, status bytes and timestamp, plus the profile's
	    // server id repeated as a hex string.
	    etcPeriod.setBytSignature(estProfPeriod.getBytSignature());

	    etcPeriod.setBytStatus
		(EAO_String.toBytArray(
		    estProfPeriod.getLValStatus().longValue()));

	    // Server-Id je Periode
	    etcPeriod.setStrIdLoc(EAO_String.toHexString(this.getBytServerId()));

	    // The period time's getNTimeOrSecIndex value is used as timestamp unchanged, with no
	    // millisecond conversion unlike the period length.
	    etcPeriod.setLTimestamp(estProfPeriod.getValTime().getNTimeOrSecIndex());

	    for ( int nCol= 0; nCol < nChannels; nCol++) {

		EST_SmlPeriodEntry estPerEntry=
		    (EST_SmlPeriodEntry)vPeriodEntries.elementAt(nCol);

		ETC_CsmExtValueAdapter etcValue= new ETC_CsmExtValueAdapter();
		etcValue.setStrLogName(EAO_ObisHelper.getStrObisNibbles
				       (estPerEntry.getBytObjName()));
		if (   null != estPerEntry.getEaoPeValue()) {
		    etcValue.setObjValue(estPerEntry.getEaoPeValue().getStrValue());
		}
		// Scaler and unit are set only as a pair; if either is missing, neither is set. A missing
		// property value leaves the value object without one.
		if (   null != estPerEntry.getNUnit()
		       && null != estPerEntry.getNScaler()) {
		    etcValue.setNScalerUnit
			(estPerEntry.getNUnit().intValue(),
			 estPerEntry.getNScaler().intValue());
		}
		etcPeriod.addVecValues(etcValue);
	    }
	    etcProf.addVecPeriods(etcPeriod);
	}
	return etcProf;
    }


    public String toStringDetailed( boolean bIncludeToString) {

	String strResult;
	// With bIncludeToString the output starts with toString, and the same flag is passed to each
	// period's detailed output.
	if ( bIncludeToString) {
	    strResult= this.toString() + "\n";

	} else {
	    strResult= new String();
	}

	try {
	    strResult+= "Profilparameter: ";

	    strResult+=
		EAO_String.toHexString(this.getActTime().getNTimestamp()) + ", ";
	    strResult+=
		EAO_String.toHexString(this.getActTime().getNSecIndex()) + ", ";

	    strResult+=
		this.getNRegPeriod() + ", ";

	    strResult+= "\n" + "---------------";

	    strResult+= "\n Reg.-Perioden:\n";

	    // Perioden
	    Vector vEntries= this.getVPayLoad();

	    if (vEntries != null) {
		for (int n= 0; n < vEntries.size(); n++) {
		    EST_SmlProfilePeriod estProfPeriod=
			(EST_SmlProfilePeriod)vEntries.elementAt(n);

		    strResult+= estProfPeriod.toStringDetailed(bIncludeToString) + "\n";
		}
	    }

	} catch (Exception ex) {
	    // Errors do not propagate: the message is appended to what was built so far, so the text
	    // can stop mid-way, for example when getActTime returns null.
	    strResult+=
		"Fehler bei Zugriff auf Profil-Inhalt. Fehlermeldung: " + ex.getMessage();
	}

	return strResult;
    }

    /**
     *  Ausgabedarstellung als Baum.
     *
     * @return
     * @see EST_DefaultSmlMsg#getContent
     */
    public EAO_LogEntry getContent() {

	String strHlp;
	int nResType;
	EAO_LogEntry eaoLeHlp;

	// Builds on the base class's tree and adds one child per field, with different fields for
	// requests and responses. Read failures become text entries instead of exceptions: the request
	// server id and request-only fields get log type 2, like found values, while response fields
	// and the tree path get type 4.
	EAO_LogEntry eaoLeRes= super.getContent();

	boolean bIsRequest;
	try {
	    // If direction cannot be determined, only one entry is added and no field is shown.
	    bIsRequest= super.isRequest();
	} catch (Exception ex) {
	    strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrCheckingRequest");
	    nResType= 4;
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    eaoLeRes.addTreeChild( eaoLeHlp);
	    return eaoLeRes;
	}
	if (   bIsRequest) {
	    EAO_LogEntry eaoLeSrvId;
	    int nSrvResType;

	    // Server-Id (im Request optional)
	    String strSrvId;
	    try {
		strSrvId=
		    new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.OptServerId"))).
		    append(EST_SmlTools.toStringSrvOrClnId( this.getBytServerId(), false)).toString();
		nSrvResType= 2;
	    } catch (Exception ex) {
		strSrvId= EST_ResTexte.getStringMw("EST_SmlProfile.STR.NoServerId");
		nSrvResType= 2;
	    }
	    eaoLeSrvId= new EAO_LogEntryHelper(strSrvId);
	    eaoLeSrvId.setLogEntryType( nSrvResType);
	    eaoLeRes.addTreeChild( eaoLeSrvId);
	} else {
    	// Server-Id
	    try {
		strHlp=
		    new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.ServerId"))).
		    append(EST_SmlTools.toStringSrvOrClnId( this.getBytServerId(), false)).toString();
		nResType= 2;
	    } catch (Exception ex) {
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrServerId");
		nResType= 4;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    eaoLeRes.addTreeChild( eaoLeHlp);
	}

	if (   bIsRequest) {
	    // request-Elemente ...

	    byte[] bytHlp;

	    // als Hex und als Text dargestellt, nicht weiter interpretiert
	    try {
		// Username and password are shown as hex and as text decoded with the platform default
		// charset. A null array makes new String throw NullPointerException, so a missing value
		// produces the no-username or no-password entry.
		bytHlp= this.getBytUsername();

		strHlp= new StringBuffer( "0x").append( EAO_String.toHexString(bytHlp)).
		    append( " <'").append( new String(bytHlp)).append( "'>").toString();

		strHlp=
		    new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.Username"))).
		    append(strHlp).toString();
		nResType= 2;

	    } catch (Exception ex) {
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.NoUsername");
		nResType= 2;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    eaoLeRes.addTreeChild( eaoLeHlp);

	    try {
		bytHlp= this.getBytPassword();

		strHlp= new StringBuffer( "0x").append( EAO_String.toHexString(bytHlp)).
		    append( " <'").append( new String(bytHlp)).append( "'>").toString();

		strHlp=
		    new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.Password"))).
		    append(strHlp).toString();
		nResType= 2;
	    } catch (Exception ex) {
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.NoPassword");
		nResType= 2;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    eaoLeRes.addTreeChild( eaoLeHlp);

	    try {
		// A null flag makes toString throw, which yields the no-rawdata entry.
		strHlp= this.getBWithRawdata().toString();
		strHlp=
		    new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.WithRawdata"))).
		    append(strHlp).toString();
		nResType= 2;
	    } catch (Exception ex) {
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.NoWithRawdata");
		nResType= 2;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    eaoLeRes.addTreeChild( eaoLeHlp);

	    EAO_LogEntry eaoLeDet;
	    try {
		// A missing begin or end time throws on getContent, leaving a heading entry with the
		// no-time text and no child.
		eaoLeDet= this.getShallStart().getContent();
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.BeginTime");
		nResType= 2;
	    } catch (Exception ex) {
		eaoLeDet= null;
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.NoBeginTime");
		nResType= 2;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    if ( null != eaoLeDet) {
		eaoLeHlp.addTreeChild( eaoLeDet);
	    }
	    eaoLeRes.addTreeChild( eaoLeHlp);

	    try {
		eaoLeDet= this.getShallEnd().getContent();
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.EndTime");
		nResType= 2;
	    } catch (Exception ex) {
		eaoLeDet= null;
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.NoEndTime");
		nResType= 2;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    if ( null != eaoLeDet) {
		eaoLeHlp.addTreeChild( eaoLeDet);
	    }
	    eaoLeRes.addTreeChild( eaoLeHlp);
	}

	if (   !bIsRequest) {
	    // response-Elemente ...

	    EAO_LogEntry eaoLeDet;
	    // Response side: act time with its tree as child, then the registration period as a
	    // number, which is -1 when absent.
	    try {
		eaoLeDet= this.getActTime().getContent();
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ActTime");
		nResType= 2;
	    } catch (Exception ex) {
		eaoLeDet= null;
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrActTime");
		nResType= 4;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    if ( null != eaoLeDet) {
		eaoLeHlp.addTreeChild( eaoLeDet);
	    }
	    eaoLeRes.addTreeChild( eaoLeHlp);

	    try {
		strHlp= Integer.toString(this.getNRegPeriod());
		strHlp=
		    new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.RegPeriod"))).
		    append(strHlp).toString();
		nResType= 2;
	    } catch (Exception ex) {
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrRegPeriod");
		nResType= 4;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    eaoLeRes.addTreeChild( eaoLeHlp);
	}

	// The tree path entry is added for both directions; getVTreePath picks the position by
	// direction.
	try {
	    eaoLeHlp=
		EST_SmlTools.getContent
		(this.getVTreePath(),
		 EST_ResTexte.getStringMw("EST_SmlProfile.STR.TreePath"),
		 null, null, null);

	} catch (Exception ex) {
	    strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrTreePath");
	    nResType= 4;
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	}
	eaoLeRes.addTreeChild( eaoLeHlp);

	if (   bIsRequest) {
	    // request-Elemente ...

	    try {
		eaoLeHlp=
		    EST_SmlTools.getContent
		    (this.getVWishes(),
		     EST_ResTexte.getStringMw("EST_SmlProfile.STR.RootOfObjList"),
		     EST_ResTexte.getStringMw("EST_SmlProfile.STR.ObjListEntry"),
		     EST_ResTexte.getStringMw("EST_SmlProfile.STR.ObjListEntryErr"),
		     EST_ResTexte.getStringMw("EST_SmlProfile.STR.ObjListEmpty"));
	    } catch (Exception ex) {
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.NoObjList");
		nResType= 2;
		eaoLeHlp= new EAO_LogEntryHelper( strHlp);
		eaoLeHlp.setLogEntryType( nResType);
	    }
	    eaoLeRes.addTreeChild( eaoLeHlp);

	    EAO_LogEntry eaoLeDet;
	    try {
		// Details are shown only for requests; missing details give a type 2 entry without a
		// child.
		eaoLeDet= this.getTreeDetails().getContent();
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.DasDetails");
		nResType= 2;
	    } catch (Exception ex) {
		eaoLeDet= null;
		strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.NoDasDetails");
		nResType= 2;
	    }
	    eaoLeHlp= new EAO_LogEntryHelper( strHlp);
	    eaoLeHlp.setLogEntryType( nResType);
	    if ( null != eaoLeDet) {
		eaoLeHlp.addTreeChild( eaoLeDet);
	    }
	    eaoLeRes.addTreeChild( eaoLeHlp);
	}
	return eaoLeRes;
    }

    /**
     *  Vergleicht die Perioden-Inhalte zweier Profile.
     *
     *  @param estFirst EST_SmlProfile
     *  @param estSecond EST_SmlProfile
     *  @return EAO_LogEntry
     */
    static public EAO_LogEntry getContent
	( EST_SmlProfile estFirst, EST_SmlProfile estSecond ) {

	String strHlp;

	// Compares the periods of two profiles, not their headers. A missing profile, or an empty or
	// absent payload on either side, returns a single type 4 entry at once.
	if (   null == estFirst
	       || null == estSecond) {
	    strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrCmpProfileMissing");
	    EAO_LogEntry eaoLeRes= new EAO_LogEntryHelper( strHlp);
	    eaoLeRes.setLogEntryType( 4);
	    return eaoLeRes;
	}

	strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.Ok_CmpResult");
	EAO_LogEntry eaoLeRes= new EAO_LogEntryHelper( strHlp);
	eaoLeRes.setLogEntryType( 2);

	Vector vEntriesFirst;
	Vector vEntriesSecond;
	try {
	    vEntriesFirst= estFirst.getVPayLoad();
	    vEntriesSecond= estSecond.getVPayLoad();
	    if (   null == vEntriesFirst
		   || 0 >= vEntriesFirst.size()) {
		throw new Exception
		    ( EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrCmpProf_1_Empty"));
	    }
	    if (   null == vEntriesSecond
		   || 0 >= vEntriesSecond.size()) {
		throw new Exception
		    ( EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrCmpProf_2_Empty"));
	    }

	} catch (Exception ex) {
	    strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrCmpProfileContentMissing");
	    strHlp=
		EAO_String.getStrErrorMsg( strHlp, ex);
	    eaoLeRes= new EAO_LogEntryHelper( strHlp);
	    eaoLeRes.setLogEntryType( 4);
	    return eaoLeRes;
	}

	// Periods are compared position by position with equals; each mismatch adds an entry with the
	// index and, as children, the content of both periods labelled by their times. Different
	// period counts add one entry and compare nothing.
	if (   vEntriesFirst.size() == vEntriesSecond.size()) {

	    for ( int n= 0; n < vEntriesFirst.size(); n++) {

		// Gives the scheduler a chance to run other threads between comparisons of long profiles.
		Thread.yield();

		EST_SmlProfilePeriod estProfPerFirst=
		    (EST_SmlProfilePeriod)vEntriesFirst.elementAt(n);

		EST_SmlProfilePeriod estProfPerSecond=
		    (EST_SmlProfilePeriod)vEntriesSecond.elementAt(n);

		if (   false == estProfPerFirst.equals( estProfPerSecond)) {

		    strHlp=
			new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrCmpRpAtNotEqual"))).
			append( n).toString();

		    EAO_LogEntry eaoLeDet= new EAO_LogEntryHelper( strHlp);
		    eaoLeDet.setLogEntryType( 4);

		    eaoLeRes.addTreeChild( eaoLeDet);

		    String strTimestampFirst;
		    try {
			// A failing time lookup only costs the label; an empty string is used and the period
			// content is still shown.
			strTimestampFirst= estProfPerFirst.getValTime().toString();
		    } catch (Exception ex1) {
			strTimestampFirst= "";
		    }
		    EAO_LogEntry eaoLeHlp=
			estProfPerFirst.getContent(strTimestampFirst);
		    eaoLeDet.addTreeChild(eaoLeHlp);

		    String strTimestampSecond;
		    try {
			strTimestampSecond= estProfPerSecond.getValTime().toString();
		    } catch (Exception ex1) {
			strTimestampSecond= "";
		    }
		    eaoLeHlp=
			estProfPerSecond.getContent(strTimestampSecond);
		    eaoLeDet.addTreeChild(eaoLeHlp);
		}
	    }

	} else {

	    // unterschiedliche Anzahl Perioden
	    strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrCmpSizeNotEqual");
	    EAO_LogEntry eaoLeDet= new EAO_LogEntryHelper( strHlp);
	    eaoLeDet.setLogEntryType( 4);
	    eaoLeRes.addTreeChild( eaoLeDet);
	}

	// das Gesamtergebnis
	eaoLeRes.setLogEntryType( EAO_LogEntryHelper.getBadResult(eaoLeRes));
	// The overall type comes from the children through EAO_LogEntryHelper.getBadResult; whenever
	// it differs from 2, the ok text is replaced by the not-equal text so the root text matches
	// its type.
	if (   2
	       != eaoLeRes.getLogEntryType() ) {

	    strHlp= EST_ResTexte.getStringMw("EST_SmlProfile.STR.ErrCmpContentNotEqual");
	    eaoLeRes.setObjLogEntry( strHlp);
	}
	return eaoLeRes;
    }


    /**
     * Builds the request body as a tree of nine children in the order of the request N_IDX_*
     * constants, exports it through the coder to os, and keeps the exported bytes as raw data when
     * none are held.
     */
    protected void runExportReq(OutputStream os) throws Exception {
	// One shared empty node stands in for each missing begin time, end time or details entry, so
	// child positions stay aligned with the index layout.
	EST_Tree emptyEntry= new EST_DefaultTree();
	EST_Tree estTree= new EST_DefaultTree();
	EST_DefaultTree estDtVal=
	    new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytServerId());
	estTree.addTreeChild(estDtVal);
	estDtVal=
	    new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytUsername());
	estTree.addTreeChild(estDtVal);
	estDtVal=
	    new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytPassword());
	estTree.addTreeChild(estDtVal);
	estDtVal=
	    new EST_DefaultTree(EST_Finals.N_VALTYP_SML_BOOLEAN, this.getBWithRawdata());
	estTree.addTreeChild(estDtVal);
	if (null != this.getShallStart()) {
	    estTree.addTreeChild(this.getShallStart().getExportTree());
	} else {
	    estTree.addTreeChild(emptyEntry);
	}
	if (null != this.getShallEnd()) {
	    estTree.addTreeChild(this.getShallEnd().getExportTree());
	} else {
	    estTree.addTreeChild(emptyEntry);
	}
	// Tree path and object list are exported as list-of nodes built from their octet strings by
	// EST_SmlTools.getTreeOfOctStr.
	estDtVal=
	    new EST_DefaultTree
	    (EST_Finals.N_VALTYP_SML_LIST_OF, this.getTreeOfTreePath());
	estTree.addTreeChild(estDtVal);
	estDtVal=
	    new EST_DefaultTree
	    (EST_Finals.N_VALTYP_SML_LIST_OF, this.getTreeOfWishes());
	estTree.addTreeChild(estDtVal);
	if (null != this.getTreeDetails()) {
	    estTree.addTreeChild(this.getTreeDetails().getExportTree());
	} else {
	    estTree.addTreeChild(emptyEntry);
	}
	// super.getSmlMessageAsTree wraps the body in the message frame; exportTree writes the bytes
	// to os and also returns them.
	byte[] bytHlp= estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree), os);
	if (this.bytRawData == null) {
	    // Without raw data the exported bytes are imported again to obtain index tables, then
	    // stored with setRaw, so the lazy getters can decode from the message just written.
	    EST_SmlMsg estMsg= this.estSmlCoder.importSmlMsg( bytHlp, 0);
	    // exportierte Nachricht als RawData uebernehmen
	    super.setRaw( bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
	}
    }
}
