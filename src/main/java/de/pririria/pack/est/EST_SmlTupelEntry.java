/*
 * Holds one tuple entry of meter data: a ServerId, a seconds index, a status word and six
 * unit/scaler/value triples. The triples come in two groups of three (pA, R1, R4 and then mA, R2,
 * R3), and each group is followed by an optional signature. The EST_Tree constructor fills the
 * fields by reading a list payload strictly by position. getExportTree writes the same 23
 * positions back into an EST_DefaultTree. getContent renders every field as a child EAO_LogEntry,
 * typed 2 on success and 4 on failure. The only call-order need is that getExportTree requires a
 * non-null seconds index.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_UnitHelper;

import java.io.Serializable;
import java.util.Vector;

/**
 * Die Klasse EST_SmlTupelEntry bildet den Eintrag eines Tupel ab.
 * Die Klasse nutzt EST_Tree als Input und liefert EAO_LogEntry bzw.
 * EST_Tree als Output.
 */
public class EST_SmlTupelEntry
implements Serializable {
    /**
     * Optionales Feld (wird beim Einlesen nicht gesetzt, dann NULL)
     */
    private byte[] bytServerId  = null;

    /**
     * Zeitindex
     */
    private EST_SmlTime estSecIndex  = null;


    /**
     * Statuswort
     */
    private Long lStatus  = null;

    /**
     * Einheit Prozessanschluss
     */
    private Long lUnit_pA  = null;
    /**
     * Skalierer fuer Prozessanschluss 10^lScaler_pA
     */
    private Long lScaler_pA  = null;
    /**
     * Wert des Prozessanschluss
     */
    private Long lValue_pA  = null;

    /**
     * Einheit Registerwert 1
     */
    private Long lUnit_R1  = null;
    /**
     * Skalierer fuer Register Wert 1 10^lScaler_R1
     */
    private Long lScaler_R1  = null;
    /**
     * Registerwert 1
     */
    private Long lValue_R1  = null;

    /**
     * Einheit Registerwert 4
     */
    private Long lUnit_R4  = null;
    /**
     * Skalierer fuer Register Wert 4 10^lScaler_R4
     */
    private Long lScaler_R4  = null;
    /**
     * Registerwert 4
     */
    private Long lValue_R4  = null;

    /**
     * Signatur ueber Prozessanschluss, Registerwert 1 und 4 (optional)
     */
    private byte[] bytSig_pA_R1_R4  = null;


    /**
     * Einheit Zaehlerstand
     */
    private Long lUnit_mA  = null;
    /**
     * Skalierer fuer Zaehlerstand 10^lScaler_mA
     */
    private Long lScaler_mA  = null;
    /**
     * Wert des Zaehlerstandes
     */
    private Long lValue_mA  = null;

    /**
     * Einheit Registerwert 2
     */
    private Long lUnit_R2  = null;
    /**
     * Skalierer fuer Registerwert 2 10^lScaler_R2
     */
    private Long lScaler_R2  = null;
    /**
     * Wert des Registerwertes 2
     */
    private Long lValue_R2  = null;

    /**
     * Einheit Registerwert 3
     */
    private Long lUnit_R3  = null;
    /**
     * Skalierer fuer Registerwert 3 10^lScaler_R3
     */
    private Long lScaler_R3  = null;
    /**
     * Wert des Registerwertes 3
     */
    private Long lValue_R3  = null;

    /**
     * Signatur ueber Zaehlerstand, Registerwert 2 und 3 (optional)
     */
    private byte[] bytSig_mA_R2_R3  = null;


    /**
     * Leerer Standardkonstruktor
     *
     */
    public EST_SmlTupelEntry() {
    }

    /**
     * Erzeugt ein TupelEntry aus der Feldliste eines EST_Tree
     *      ^ServerId
     *      ^SecondsIndex
     *      ^Status
     *      ^Unit, Scaler, Value fuer pA, R1, R4, Signatur
     *      ^Unit, Scaler, Value fuer mA, R2, R3, Signatur
     *
     * @param etTupelEntry Quelldaten
     * @throws Exception Fehler erzeugt Exceptiontext
     */
    public EST_SmlTupelEntry(EST_Tree etTupelEntry) throws Exception {
        // n is the read cursor into the payload list, and each block below post-increments it
        // exactly once, so every field's position is fixed by block order. ServerId is at 0,
        // seconds index at 1 and status at 2. The pA triple sits at 3 to 5, R1 at 6 to 8, R4 at 9
        // to 11 and the first signature at 12. The mA triple sits at 13 to 15, R2 at 16 to 18, R3
        // at 19 to 21 and the second signature at 22. Reordering or inserting a block shifts every
        // later field, so getExportTree must change in step.
        int n = 0;

        // A null tree yields an object whose fields are all still null, the same as the empty
        // constructor, and no exception is raised.
        if (etTupelEntry == null) {
            return;
        }

        // The tree must carry a list payload; a null list stops parsing before any field is read.
        // Elements after index 22 are never touched, so a longer list is accepted and its tail is
        // ignored.
        Vector vEle = etTupelEntry.getPayloadAsListOf();
        if (vEle == null) {
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrTreeNotAListOf"));
        }

        // etEle is reused by every block and only ever holds the element just fetched.
        EST_Tree etEle;

        // The first element is fetched only to move the cursor past it. Its payload is not stored,
        // so bytServerId stays null after parsing and can only be filled through setBytServerId.
        // This block fails only if the list is empty or element 0 is not an EST_Tree.
        try { //Dies stellt Serverid dar, nicht optional
            etEle = (EST_Tree)vEle.elementAt(n++);
        }
        catch (Exception eEle) {
            // Every catch prints the original stack trace and then throws a plain Exception built
            // from a field-specific resource text. The caller learns which field failed but gets
            // no cause attached, because the constructor used takes only a message.
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrServerIdNoOctStr"));
        }

        // Parsing of the seconds index is delegated to EST_SmlTime. Anything that constructor
        // throws, as well as a missing element or a failed cast, ends in the
        // mandatory-seconds-index text.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            estSecIndex = new EST_SmlTime(etEle);
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrSecIndexIdIsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            // Status and all unit fields use getPayloadAsUnsigned, while scalers and values use
            // getPayloadAsInteger. Whatever either getter throws for an unexpected payload is
            // turned into that field's error text.
            lStatus = new Long(etEle.getPayloadAsUnsigned());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrStatusIdIsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            // The pA group starts at index 3: unit, then scaler, then value. Each later triple
            // keeps this inner order.
            lUnit_pA = new Long(etEle.getPayloadAsUnsigned());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnitPAIsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            // The scaler is a base-ten exponent and may be negative, which is why the signed
            // getter is used. For example, scaler -1 with value 1234 stands for 123.4 in the given
            // unit.
            lScaler_pA = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScalerPAIsMandatory"));
        }

        // Worked example of the cursor: with a list of exactly five elements, indices 0 to 4
        // succeed. elementAt(5) then throws ArrayIndexOutOfBoundsException, so the reported error
        // is the pA-value text, even though everything after it is missing too.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            // The stored Long is the raw unscaled number; scaling is applied only when
            // getStrValue_pA formats it.
            lValue_pA = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValuePAIsMandatory"));
        }

        // The R1 triple occupies indices 6 to 8 with the same unsigned-unit and
        // signed-scaler/value reading.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lUnit_R1 = new Long(etEle.getPayloadAsUnsigned());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnitR1IsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lScaler_R1 = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScalerR1IsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lValue_R1 = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValueR1IsMandatory"));
        }

        // The R4 triple at indices 9 to 11 closes the first group, ahead of the signature that
        // covers pA, R1 and R4.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lUnit_R4 = new Long(etEle.getPayloadAsUnsigned());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnitR4IsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lScaler_R4 = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScalerR4IsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lValue_R4 = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValueR4IsMandatory"));
        }

        // Index 12 must exist even though the signature is optional. isPayloadValid only decides
        // whether the octet string is taken. An invalid payload leaves bytSig_pA_R1_R4 null while
        // the cursor still advances, so the mA group always starts at index 13.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            if (etEle.isPayloadValid() == true) {
                bytSig_pA_R1_R4 = etEle.getPayloadAsOctetStr();
            } //optional
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrValueSigPAR1R4NotAnOctetString"));
        }

        // The second group mirrors the first: the mA, R2 and R3 triples are read at indices 13 to
        // 21, again as unsigned unit, then signed scaler and value.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lUnit_mA = new Long(etEle.getPayloadAsUnsigned());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnitMAIsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lScaler_mA = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScalerMAIsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            // Like the pA value, this is kept unscaled; getStrValue_mA combines it with lUnit_mA
            // and lScaler_mA only for display.
            lValue_mA = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValueMAIsMandatory"));
        }

        // The R2 triple occupies indices 16 to 18.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lUnit_R2 = new Long(etEle.getPayloadAsUnsigned());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnitR2IsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lScaler_R2 = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScalerR2IsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lValue_R2 = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValueR2IsMandatory"));
        }

        // The R3 triple occupies indices 19 to 21, the last mandatory fields.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lUnit_R3 = new Long(etEle.getPayloadAsUnsigned());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnitR3IsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lScaler_R3 = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScalerR3IsMandatory"));
        }

        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            lValue_R3 = new Long(etEle.getPayloadAsInteger());
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValueR3IsMandatory"));
        }

        // Index 22 is the last element read and gets the same optional handling as the first
        // signature. A list of only 22 elements fails here anyway, because the element itself is
        // still required even when its payload may be invalid.
        try {
            etEle = (EST_Tree)vEle.elementAt(n++);
            if (etEle.isPayloadValid() == true) {
                bytSig_mA_R2_R3 = etEle.getPayloadAsOctetStr();
            } //optional
        }
        catch (Exception eEle) {
            eEle.printStackTrace();
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrValueSigMAR2R3NotAnOctetString"));
        }
    }


    /**
     * Gibt ServerId zurueck
     * @return null, wenn nicht gesetzt
     */
    public byte[] getBytServerId() {
        // Returns the held array itself, so changes the caller makes to its bytes show up in this
        // entry and in later exports.
        return bytServerId;
    }
    /**
     * Biegt Daten auf bytServerId
     *
     * @param bytNewServId byt zur Uebernahme
     */
    public void setBytServerId(byte[] bytNewServId) {
        // Stored as given, including null. getContent reports a null ServerId as a type 4 child,
        // and getExportTree hands the value unchanged to the octet-string child at index 0.
        bytServerId = bytNewServId;
    }
    /**
     * Gibt bytSig_mA_R2_R3 zurueck
     *
     * @return byt
     */
    public byte[] getBytSig_mA_R2_R3() {
        return bytSig_mA_R2_R3;
    }
    /**
     * Biegt Daten auf bytSig_mA_R2_R3
     *
     * @param bytNewSig byt
     */
    public void setBytSig_mA_R2_R3(byte[] bytNewSig) {
        // Passing null marks the second signature as absent. getContent then always logs it as an
        // error child.
        bytSig_mA_R2_R3 = bytNewSig;
    }
    /**
     * Gibt bytSig_pA_R1_R4 zurueck
     *
     * @return byt
     */
    public byte[] getBytSig_pA_R1_R4() {
        return bytSig_pA_R1_R4;
    }
    /**
     * Biegt Daten auf bytSig_pA_R1_R4
     *
     * @param bytNewSig byt
     */
    public void setBytSig_pA_R1_R4(byte[] bytNewSig) {
        // The first signature is handled the same way: null is accepted here and later reported by
        // getContent as type 4.
        bytSig_pA_R1_R4 = bytNewSig;
    }
    /**
     * Gibt lStatus als Long zurueck
     * @return lStatus
     */
    public Long getLStatus() {
        // May be null if the entry came from the empty or null-tree constructor. getContent's
        // status line then fails on longValue and is logged as an error.
        return lStatus;
    }
    /**
     * Biegt Daten auf lStatus
     */
    public void setLStatus(Long status) {
        // Accepts any Long, including null. No range check is applied although the constructor
        // reads the status as unsigned.
        lStatus = status;
    }
    /**
     * Gibt UnitId als Integer zurueck. Null, wenn nicht gesetzt.
     *
     */
    public Integer getNUnit_mA() {
        if (lUnit_mA != null) {
            // intValue keeps only the low 32 bits of the Long; for example 4294967297 becomes 1. A
            // unit parsed outside the int range is therefore narrowed here and wherever this
            // getter is used, including getExportTree.
            return new Integer(lUnit_mA.intValue());
        }
        return null;
    }
    /**
     * Biegt Inhalt UnitId auf lUnit_mA
     *
     * @param unit_mA
     */
    public void setNUnit_mA(Integer unit_mA) {
        if (unit_mA != null) {
            // Widening from int to Long is exact, so a unit set here reads back unchanged through
            // getNUnit_mA. A null argument clears the field instead of throwing.
            lUnit_mA = new Long(unit_mA.intValue());
        }
        else {
            lUnit_mA = null;
        }
    }
    /**
     * Biegt Daten auf lUnit_mA
     *
     * @param unit_mA lUnit_mA
     */
    public void setLUnit_mA(Long unit_mA) {
        // Unlike setNUnit_mA, this keeps the full long range; a later getNUnit_mA narrows it to
        // int.
        this.lUnit_mA = unit_mA;
    }
    /**
     * getScaler_mA
     *
     * @return 10er Exponent, null wenn nicht gesetzt
     */
    public Integer getNScaler_mA() {
        if (lScaler_mA != null) {
            // Same 32-bit narrowing as the unit getter; typical small exponents such as -3 pass
            // through unchanged.
            return new Integer(lScaler_mA.intValue());
        }
        return null;
    }
    /**
     * setScaler_mA
     *
     * @param scaler_mA 10er Exponent
     */
    public void setNScaler_mA(Integer scaler_mA) {
        if (scaler_mA != null) {
            lScaler_mA = new Long(scaler_mA.intValue());
        }
        else {
            lScaler_mA = null;
        }
    }
    /**
     * Biegt Daten auf lScaler_mA
     *
     * @param scaler_mA lScaler_mA
     */
    public void setLScaler_mA(Long scaler_mA) {
        // Stored without narrowing; the narrowing happens only when getNScaler_mA or
        // getStrValue_mA read it.
        this.lScaler_mA = scaler_mA;
    }
    /**
     * Gibt lValue_mA zurueck.
     *
     */
    public Long getLValue_mA() {
        return lValue_mA;
    }
    /**
     * Biegt Daten auf lValue_mA
     *
     * @param value_mA lValue_mA
     */
    public void setLValue_mA(Long value_mA) {
        // null is allowed and leads getStrValue_mA to its fallback text instead of a formatted
        // value.
        this.lValue_mA = value_mA;
    }
    /**
     * getStrValue_mA
     *
     * @return String mit hypothetisch korrekt formatierter Repraesentation der enthalten Daten
     */
    public String getStrValue_mA() {
        // All three of value, unit and scaler are needed for formatting. If any one is null, the
        // method does not throw but returns the resource error text followed by the three raw
        // fields. For example, value 1234, unit null and scaler -1 give the text plus
        // "1234null-1".
        if ((lValue_mA != null) && (lUnit_mA != null) && (lScaler_mA != null)) {
            // The EAO_PropEntry carries only the raw value with an empty first argument. Unit and
            // scaler go to EAO_UnitHelper.getStrValUnit as ints, narrowed through intValue.
            EAO_PropEntry eaoPe = new EAO_PropEntry("", lValue_mA);
            return EAO_UnitHelper.getStrValUnit(eaoPe, lUnit_mA.intValue(),
                lScaler_mA.intValue());
        }
        else {
            // String concatenation renders null fields as "null" without a NullPointerException.
            // This is why getContent's value lines stay type 2 even when parts of a triple are
            // missing.
            return EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_mA_FieldNull") + lValue_mA + lUnit_mA + lScaler_mA;
        }
    }
    /**
     * Gibt UnitId als Integer zurueck. Null, wenn nicht gesetzt.
     *
     */
    public Integer getNUnit_pA() {
        // Same narrowing as for mA. A null unit gives null here, and getContent turns that into a
        // type 4 unit line.
        if (lUnit_pA != null) {
            return new Integer(lUnit_pA.intValue());
        }
        return null;
    }
    /**
     * Biegt Inhalt UnitId auf lUnit_pA
     *
     * @param unit_pA
     */
    public void setNUnit_pA(Integer unit_pA) {
        if (unit_pA != null) {
            // Null clears the field; otherwise the int is widened exactly to Long.
            lUnit_pA = new Long(unit_pA.intValue());
        }
        else {
            lUnit_pA = null;
        }
    }
    /**
     * Biegt Daten auf lUnit_pA
     *
     * @param unit_pA lUnit_pA
     */
    public void setLUnit_pA(Long unit_pA) {
        this.lUnit_pA = unit_pA;
    }
    /**
     * getScaler_pA
     *
     * @return 10er Exponent, null wenn nicht gesetzt
     */
    public Integer getNScaler_pA() {
        if (lScaler_pA != null) {
            // Returns a narrowed copy of the stored exponent, or null when none is stored.
            return new Integer(lScaler_pA.intValue());
        }
        return null;
    }
    /**
     * setScaler_pA
     *
     * @param scaler_pA 10er Exponent
     */
    public void setNScaler_pA(Integer scaler_pA) {
        if (scaler_pA != null) {
            lScaler_pA = new Long(scaler_pA.intValue());
        }
        else {
            lScaler_pA = null;
        }
    }
    /**
     * Biegt Daten auf lScaler_pA
     *
     * @param scaler_pA lScaler_pA
     */
    public void setLScaler_pA(Long scaler_pA) {
        // Keeps the value as a full Long; the narrowing to int happens only in getNScaler_pA and
        // getStrValue_pA.
        this.lScaler_pA = scaler_pA;
    }
    /**
     * Gibt lValue_pA zurueck.
     *
     */
    public Long getLValue_pA() {
        return lValue_pA;
    }
    /**
     * Biegt Daten auf lValue_pA
     *
     * @param value_pA lValue_pA
     */
    public void setLValue_pA(Long value_pA) {
        this.lValue_pA = value_pA;
    }
    /**
     * getStrValue_pA
     *
     * @return String mit hypothetisch korrekt formatierter Repraesentation der enthalten Daten
     */
    public String getStrValue_pA() {
        // Same three-field rule as for mA. For example, value 50, unit 30 and scaler null skip the
        // formatter and return the error text plus "5030null".
        if ((lValue_pA != null) && (lUnit_pA != null) && (lScaler_pA != null)) {
            EAO_PropEntry eaoPe = new EAO_PropEntry("", lValue_pA);
            // The scaler is handed over as the exponent together with the unit id, both narrowed
            // to int; the formatting itself is done entirely by EAO_UnitHelper.
            return EAO_UnitHelper.getStrValUnit(eaoPe, lUnit_pA.intValue(),
                lScaler_pA.intValue());
        }
        else {
            return EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_pA_FieldNull") + lValue_pA + lUnit_pA + lScaler_pA;
        }
    }
    /**
     * Gibt UnitId als Integer zurueck. Null, wenn nicht gesetzt.
     *
     */
    public Integer getNUnit_R1() {
        // A null unit for R1 gives null here; callers that unbox it, as getContent does, will
        // throw.
        if (lUnit_R1 != null) {
            return new Integer(lUnit_R1.intValue());
        }
        return null;
    }
    /**
     * Biegt Inhalt UnitId auf lUnit_R1
     *
     * @param unit_R1
     */
    public void setNUnit_R1(Integer unit_R1) {
        if (unit_R1 != null) {
            // Widening is exact, so any int set here survives a round trip through getNUnit_R1.
            lUnit_R1 = new Long(unit_R1.intValue());
        }
        else {
            lUnit_R1 = null;
        }
    }
    /**
     * Biegt Daten auf lUnit_R1
     *
     * @param unit_R1 lUnit_R1
     */
    public void setLUnit_R1(Long unit_R1) {
        this.lUnit_R1 = unit_R1;
    }
    /**
     * getScaler_R1
     *
     * @return 10er Exponent, null wenn nicht gesetzt
     */
    public Integer getNScaler_R1() {
        if (lScaler_R1 != null) {
            // Narrowed like every scaler getter; null stays null.
            return new Integer(lScaler_R1.intValue());
        }
        return null;
    }
    /**
     * setScaler_R1
     *
     * @param scaler_R1 10er Exponent
     */
    public void setNScaler_R1(Integer scaler_R1) {
        if (scaler_R1 != null) {
            lScaler_R1 = new Long(scaler_R1.intValue());
        }
        else {
            lScaler_R1 = null;
        }
    }
    /**
     * Biegt Daten auf lScaler_R1
     *
     * @param scaler_R1 lScaler_R1
     */
    public void setLScaler_R1(Long scaler_R1) {
        this.lScaler_R1 = scaler_R1;
    }
    /**
     * Gibt lValue_R1 zurueck.
     *
     */
    public Long getLValue_R1() {
        return lValue_R1;
    }
    /**
     * Biegt Daten auf lValue_R1
     *
     * @param value_R1 lValue_R1
     */
    public void setLValue_R1(Long value_R1) {
        this.lValue_R1 = value_R1;
    }
    /**
     * getStrValue_R1
     *
     * @return String mit hypothetisch korrekt formatierter Repraesentation der enthalten Daten
     */
    public String getStrValue_R1() {
        // R1 is formatted only when value, unit and scaler are all present. With only the value 7
        // set, the result is the error text plus "7nullnull".
        if ((lValue_R1 != null) && (lUnit_R1 != null) && (lScaler_R1 != null)) {
            EAO_PropEntry eaoPe = new EAO_PropEntry("", lValue_R1);
            return EAO_UnitHelper.getStrValUnit(eaoPe, lUnit_R1.intValue(),
                lScaler_R1.intValue());
        }
        else {
            return EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_R1_FieldNull") + lValue_R1 + lUnit_R1 + lScaler_R1;
        }
    }
    /**
     * Gibt UnitId als Integer zurueck. Null, wenn nicht gesetzt.
     *
     */
    public Integer getNUnit_R2() {
        // Same narrowing and null handling as the other unit getters, applied to R2.
        if (lUnit_R2 != null) {
            return new Integer(lUnit_R2.intValue());
        }
        return null;
    }
    /**
     * Biegt Inhalt UnitId auf lUnit_R2
     *
     * @param unit_R2
     */
    public void setNUnit_R2(Integer unit_R2) {
        if (unit_R2 != null) {
            lUnit_R2 = new Long(unit_R2.intValue());
        }
        else {
            lUnit_R2 = null;
        }
    }
    /**
     * Biegt Daten auf lUnit_R2
     *
     * @param unit_R2 lUnit_R2
     */
    public void setLUnit_R2(Long unit_R2) {
        this.lUnit_R2 = unit_R2;
    }
    /**
     * getScaler_R2
     *
     * @return 10er Exponent, null wenn nicht gesetzt
     */
    public Integer getNScaler_R2() {
        if (lScaler_R2 != null) {
            // A stored exponent of 2 returns Integer 2; values beyond the int range would wrap.
            return new Integer(lScaler_R2.intValue());
        }
        return null;
    }
    /**
     * setScaler_R2
     *
     * @param scaler_R2 10er Exponent
     */
    public void setNScaler_R2(Integer scaler_R2) {
        if (scaler_R2 != null) {
            lScaler_R2 = new Long(scaler_R2.intValue());
        }
        else {
            lScaler_R2 = null;
        }
    }
    /**
     * Biegt Daten auf lScaler_R2
     *
     * @param scaler_R2 lScaler_R2
     */
    public void setLScaler_R2(Long scaler_R2) {
        this.lScaler_R2 = scaler_R2;
    }
    /**
     * Gibt lValue_R2 zurueck.
     *
     */
    public Long getLValue_R2() {
        return lValue_R2;
    }
    /**
     * Biegt Daten auf lValue_R2
     *
     * @param value_R2 lValue_R2
     */
    public void setLValue_R2(Long value_R2) {
        this.lValue_R2 = value_R2;
    }
    /**
     * getStrValue_R2
     *
     * @return String mit hypothetisch korrekt formatierter Repraesentation der enthalten Daten
     */
    public String getStrValue_R2() {
        // R2 formatting follows the same all-three-present rule. An entry built by the empty
        // constructor returns the error text plus "nullnullnull".
        if ((lValue_R2 != null) && (lUnit_R2 != null) && (lScaler_R2 != null)) {
            EAO_PropEntry eaoPe = new EAO_PropEntry("", lValue_R2);
            return EAO_UnitHelper.getStrValUnit(eaoPe, lUnit_R2.intValue(),
                lScaler_R2.intValue());
        }
        else {
            return EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_R2_FieldNull") + lValue_R2 + lUnit_R2 + lScaler_R2;
        }
    }
    /**
     * Gibt UnitId als Integer zurueck. Null, wenn nicht gesetzt.
     *
     */
    public Integer getNUnit_R3() {
        // R3 unit narrowed to Integer, or null when unset.
        if (lUnit_R3 != null) {
            return new Integer(lUnit_R3.intValue());
        }
        return null;
    }
    /**
     * Biegt Inhalt UnitId auf lUnit_R3
     *
     * @param unit_R3
     */
    public void setNUnit_R3(Integer unit_R3) {
        if (unit_R3 != null) {
            lUnit_R3 = new Long(unit_R3.intValue());
        }
        else {
            lUnit_R3 = null;
        }
    }
    /**
     * Biegt Daten auf lUnit_R3
     *
     * @param unit_R3 lUnit_R3
     */
    public void setLUnit_R3(Long unit_R3) {
        this.lUnit_R3 = unit_R3;
    }
    /**
     * getScaler_R3
     *
     * @return 10er Exponent, null wenn nicht gesetzt
     */
    public Integer getNScaler_R3() {
        if (lScaler_R3 != null) {
            // R3 scaler narrowed to Integer, or null when unset.
            return new Integer(lScaler_R3.intValue());
        }
        return null;
    }
    /**
     * setScaler_R3
     *
     * @param scaler_R3 10er Exponent
     */
    public void setNScaler_R3(Integer scaler_R3) {
        if (scaler_R3 != null) {
            lScaler_R3 = new Long(scaler_R3.intValue());
        }
        else {
            lScaler_R3 = null;
        }
    }
    /**
     * Biegt Daten auf lScaler_R3
     *
     * @param scaler_R3 lScaler_R3
     */
    public void setLScaler_R3(Long scaler_R3) {
        this.lScaler_R3 = scaler_R3;
    }
    /**
     * Gibt lValue_R3 zurueck.
     *
     */
    public Long getLValue_R3() {
        return lValue_R3;
    }
    /**
     * Biegt Daten auf lValue_R3
     *
     * @param value_R3 lValue_R3
     */
    public void setLValue_R3(Long value_R3) {
        this.lValue_R3 = value_R3;
    }
    /**
     * getStrValue_R3
     *
     * @return String mit hypothetisch korrekt formatierter Repraesentation der enthalten Daten
     */
    public String getStrValue_R3() {
        // Same rule for R3. Once all three fields are set, the result depends only on
        // EAO_UnitHelper.getStrValUnit.
        if ((lValue_R3 != null) && (lUnit_R3 != null) && (lScaler_R3 != null)) {
            EAO_PropEntry eaoPe = new EAO_PropEntry("", lValue_R3);
            return EAO_UnitHelper.getStrValUnit(eaoPe, lUnit_R3.intValue(),
                lScaler_R3.intValue());
        }
        else {
            return EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_R3_FieldNull") + lValue_R3 + lUnit_R3 + lScaler_R3;
        }
    }
    /**
     * Gibt UnitId als Integer zurueck. Null, wenn nicht gesetzt.
     *
     */
    public Integer getNUnit_R4() {
        // R4 unit narrowed to Integer, or null when unset.
        if (lUnit_R4 != null) {
            return new Integer(lUnit_R4.intValue());
        }
        return null;
    }
    /**
     * Biegt Inhalt UnitId auf lUnit_R4
     *
     * @param unit_R4
     */
    public void setNUnit_R4(Integer unit_R4) {
        if (unit_R4 != null) {
            lUnit_R4 = new Long(unit_R4.intValue());
        }
        else {
            lUnit_R4 = null;
        }
    }
    /**
     * Biegt Daten auf lUnit_R4
     *
     * @param unit_R4 lUnit_R4
     */
    public void setLUnit_R4(Long unit_R4) {
        this.lUnit_R4 = unit_R4;
    }
    /**
     * getScaler_R4
     *
     * @return 10er Exponent, null wenn nicht gesetzt
     */
    public Integer getNScaler_R4() {
        if (lScaler_R4 != null) {
            // R4 scaler narrowed to Integer, or null when unset.
            return new Integer(lScaler_R4.intValue());
        }
        return null;
    }
    /**
     * setScaler_R4
     *
     * @param scaler_R4 10er Exponent
     */
    public void setNScaler_R4(Integer scaler_R4) {
        if (scaler_R4 != null) {
            lScaler_R4 = new Long(scaler_R4.intValue());
        }
        else {
            lScaler_R4 = null;
        }
    }
    /**
     * Biegt Daten auf lScaler_R4
     *
     * @param scaler_R4 lScaler_R4
     */
    public void setLScaler_R4(Long scaler_R4) {
        this.lScaler_R4 = scaler_R4;
    }
    /**
     * Gibt lValue_R4 zurueck.
     *
     */
    public Long getLValue_R4() {
        return lValue_R4;
    }
    /**
     * Biegt Daten auf lValue_R4
     *
     * @param value_R4 lValue_R4
     */
    public void setLValue_R4(Long value_R4) {
        this.lValue_R4 = value_R4;
    }
    /**
     * getStrValue_R4
     *
     * @return String mit hypothetisch korrekt formatierter Repraesentation der enthalten Daten
     */
    public String getStrValue_R4() {
        // R4 closes the first group, and its formatting uses the same three-field check as the
        // other triples.
        if ((lValue_R4 != null) && (lUnit_R4 != null) && (lScaler_R4 != null)) {
            EAO_PropEntry eaoPe = new EAO_PropEntry("", lValue_R4);
            return EAO_UnitHelper.getStrValUnit(eaoPe, lUnit_R4.intValue(),
                lScaler_R4.intValue());
        }
        else {
            return EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_R4_FieldNull") + lValue_R4 + lUnit_R4 + lScaler_R4;
        }
    }
    /**
     * Gibt SecondsIndex zurueck, Quelle muss das Feld SecondsIndex sein.
     *
     * @return <Wertzulaessig> | -1  wenn nicht gesetzt
     */
    public int getNSecIndex() {
        // -1 is returned when no EST_SmlTime is held, for example after the null-tree constructor.
        // Otherwise the value comes from estSecIndex.getNSecIndex.
        if (estSecIndex == null) {
            return -1;
        }
        else {
            return estSecIndex.getNSecIndex();
        }
    }

    /**
     * Biegt Daten auf nSecIndex
     *
     * @param secIndex SecIndex
     */
    public void setNSecIndex(int secIndex) {
        // Always replaces the held EST_SmlTime with a new one built from the int and the flag
        // true, so any other content of the previous object is dropped.
        estSecIndex = new EST_SmlTime(secIndex, true);
    }

    /**
     * Gibt estSecIndex zurueck.
     *
     * @return Feld estSecIndex
     */
    public EST_SmlTime getEstSecIndex() {
        return estSecIndex;
    }
    /**
     * Biegt Daten auf estSecIndex
     *
     * @param estSecIndex estSecIndex
     */
    public void setEstSecIndex(EST_SmlTime estSecIndex) {
        // null is accepted here but makes getExportTree throw and getContent log a type 4
        // seconds-index child.
        this.estSecIndex = estSecIndex;
    }
    /**
     * Hier wird ein EST_Tree erzeugt, der sich exportieren laesst.
     *
     * @return EST_DefaultTree
     */
    public EST_Tree getExportTree() throws Exception {
        // The root is a list node without its own payload. The children below are added in the
        // same order the EST_Tree constructor reads them, so positions 0 to 22 line up with its
        // cursor.
        EST_DefaultTree estRes = new EST_DefaultTree(EST_ResTexte.getStringMw(
                "EST_Obis.STR.SmlTupelEntryExportRoot"),
            EST_Finals.N_VALTYP_SML_LIST_OF, null);

        // Index 0 is the ServerId as an octet string, null unless setBytServerId was called,
        // because the parsing constructor does not store it.
        EST_Tree estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw(
                "EST_Obis.STR.SmlTupelEntryExportSrvId"),
            EST_Finals.N_VALTYP_SML_OCTET_STRING, getBytServerId());
        estRes.addTreeChild(estHlp);

        // Index 1 is whatever the seconds index object exports. estSecIndex must be non-null here,
        // or a NullPointerException leaves this method.
        estRes.addTreeChild(getEstSecIndex().getExportTree());

        // Index 2 is the status, passed as a Long with the unsigned type, matching the unsigned
        // getter used when parsing.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportStatus"),
                                     EST_Finals.N_VALTYP_SML_UNSIGNED,
                                     getLStatus());
        estRes.addTreeChild(estHlp);

        // Units are passed as narrowed Integer, scalers as Integer and values as Long. The type
        // constants, unsigned for units and integer for scalers and values, match the getters the
        // constructor uses.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportUnit_pA"),
                                     EST_Finals.N_VALTYP_SML_UNSIGNED,
                                     getNUnit_pA());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportScaler_pA"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getNScaler_pA());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportValue_pA"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getLValue_pA());
        estRes.addTreeChild(estHlp);

        // The R1 triple follows at indices 6 to 8 in unit, scaler, value order.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportUnit_R1"),
                                     EST_Finals.N_VALTYP_SML_UNSIGNED,
                                     getNUnit_R1());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportScaler_R1"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getNScaler_R1());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportValue_R1"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getLValue_R1());
        estRes.addTreeChild(estHlp);

        // The R4 triple follows at indices 9 to 11.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportUnit_R4"),
                                     EST_Finals.N_VALTYP_SML_UNSIGNED,
                                     getNUnit_R4());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportScaler_R4"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getNScaler_R4());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportValue_R4"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getLValue_R4());
        estRes.addTreeChild(estHlp);

        // Index 12 is added even when the signature is null, so the child count stays fixed and
        // the mA group keeps index 13.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportSig_pAR1R4"),
                                     EST_Finals.N_VALTYP_SML_OCTET_STRING,
                                     getBytSig_pA_R1_R4());
        estRes.addTreeChild(estHlp);

        // The second group, mA at 13 to 15, is exported exactly like the first.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportUnit_mA"),
                                     EST_Finals.N_VALTYP_SML_UNSIGNED,
                                     getNUnit_mA());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportScaler_mA"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getNScaler_mA());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportValue_mA"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getLValue_mA());
        estRes.addTreeChild(estHlp);

        // The R2 triple is exported at indices 16 to 18.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportUnit_R2"),
                                     EST_Finals.N_VALTYP_SML_UNSIGNED,
                                     getNUnit_R2());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportScaler_R2"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getNScaler_R2());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportValue_R2"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getLValue_R2());
        estRes.addTreeChild(estHlp);

        // The R3 triple is exported at indices 19 to 21.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportUnit_R3"),
                                     EST_Finals.N_VALTYP_SML_UNSIGNED,
                                     getNUnit_R3());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportScaler_R3"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getNScaler_R3());
        estRes.addTreeChild(estHlp);

        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportValue_R3"),
                                     EST_Finals.N_VALTYP_SML_INTEGER,
                                     getLValue_R3());
        estRes.addTreeChild(estHlp);

        // Index 22 is the second signature, again added even when null.
        estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlTupelEntryExportSig_mAR2R3"),
                                     EST_Finals.N_VALTYP_SML_OCTET_STRING,
                                     getBytSig_mA_R2_R3());
        estRes.addTreeChild(estHlp);

        // The root now has 23 children whatever fields were null, except when the seconds index
        // was missing, in which case the method threw earlier.
        return estRes;
    }


    /**
     * Gibt den Inhalt der enthaltenen Daten als EAO_LogEntry zurueck.
     * Log-Typen: 2 = Text, 4 = Fehler.
     *
     * @return EAO_LogEntry  Baumcontainer
     */
    public EAO_LogEntry getContent() {
        String strHlp;
        // nResType is reassigned in every block, 2 on success and 4 in the catch, so each child's
        // type depends only on its own block.
        int nResType = 2;
        // The root entry is typed 2 once and is not changed when children fail, so errors show
        // only on the children.
        EAO_LogEntry eaoLeRes = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ContentAsSmlTupel"));
        eaoLeRes.setLogEntryType(nResType);
        try {
            // The line holds a hex dump plus the bytes read as a string in the platform default
            // charset. new String on a null array throws NullPointerException, so an unset
            // ServerId always lands in the catch branch.
            strHlp = "0x" + EAO_String.toHexString(getBytServerId()) + " <\'" + new String(getBytServerId()) + '\'' + '>';
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ServerId") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            // Fallback for exceptions with a null or empty message: toString is used so the error
            // line still names the exception.
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrServerId") + strHlp;
            nResType = 4;
        }
        // The child is added on success and on error alike, so the root gets exactly one direct
        // child per field, 23 in all, in the same order as the export.
        EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        EAO_LogEntry eaoLeDet;
        try {
            // If estSecIndex is null, this call throws NullPointerException and the catch below
            // produces an error child.
            eaoLeDet = estSecIndex.getContent();
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.SecIndex");
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            // On failure the detail subtree is cleared, so the error child has no children of its
            // own.
            eaoLeDet = null;
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrSecIndex") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        // On success the seconds index's own log tree is nested one level deeper, under the
        // labelled child.
        if (eaoLeDet != null) {
            eaoLeHlp.addTreeChild(eaoLeDet);
        }
        eaoLeRes.addTreeChild(eaoLeHlp);



        try {
            // A null status throws in longValue and gives a type 4 line. Otherwise the status is
            // shown in hex, for example 0x followed by the hex text for 8.
            strHlp = "0x" + EAO_String.toHexString(getLStatus().longValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Status") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrStatus") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);

        try {
            // The unit is shown twice: as hex via toHexString with 2 as second argument, and as
            // text from getStrUnitWithoutPrefix. A null unit throws at the first intValue.
            strHlp = "0x" + EAO_String.toHexString(getNUnit_pA().intValue(), 2) + " <=> " + EAO_UnitHelper.getStrUnitWithoutPrefix(getNUnit_pA().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Unit_pA") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnit_pA") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // The scaler is printed in decimal with its sign, so an exponent of -2 appears as
            // "-2". A null scaler gives a type 4 line.
            strHlp = Integer.toString(getNScaler_pA().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Scaler_pA") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScaler_pA") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // The raw value and the formatted text are joined. Null fields do not throw here, so a
            // missing value yields "null <=> " plus getStrValue_pA's fallback text and the line
            // stays type 2.
            strHlp = getLValue_pA() + " <=> " + getStrValue_pA();
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Value_pA") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_pA") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);



        try {
            // The R1 unit line follows the same pattern as pA: hex form, then unit text, with type
            // 4 only when the unit is null or a helper throws.
            strHlp = "0x" + EAO_String.toHexString(getNUnit_R1().intValue(), 2) + " <=> " + EAO_UnitHelper.getStrUnitWithoutPrefix(getNUnit_R1().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Unit_R1") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnit_R1") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // The R1 scaler is shown as a plain signed decimal.
            strHlp = Integer.toString(getNScaler_R1().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Scaler_R1") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScaler_R1") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // For R1, a complete triple shows the raw Long and the formatter output; an incomplete
            // one shows the raw Long and the error text.
            strHlp = getLValue_R1() + " <=> " + getStrValue_R1();
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Value_R1") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_R1") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);



        try {
            // The R4 unit is formatted exactly like the other units.
            strHlp = "0x" + EAO_String.toHexString(getNUnit_R4().intValue(), 2) + " <=> " + EAO_UnitHelper.getStrUnitWithoutPrefix(getNUnit_R4().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Unit_R4") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnit_R4") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            strHlp = Integer.toString(getNScaler_R4().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Scaler_R4") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScaler_R4") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // The R4 value line, like all value lines, is marked 4 only if formatting itself
            // throws.
            strHlp = getLValue_R4() + " <=> " + getStrValue_R4();
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Value_R4") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_R4") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // A null signature is turned into an explicit NullPointerException, so an absent
            // optional signature becomes a type 4 child. That exception has no message, so the
            // catch falls back to toString, giving "java.lang.NullPointerException" after the
            // error label.
            byte bytHlp[] = getBytSig_pA_R1_R4();
            if (bytHlp != null) {
                strHlp = "0x" + EAO_String.toHexString(bytHlp);
            }
            else {
                throw new java.lang.NullPointerException();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Signature_pA_R1_R4") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrSignature_pA_R1_R4") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);



        try {
            // The mA unit line uses the same hex-plus-text form as every other unit line.
            strHlp = "0x" + EAO_String.toHexString(getNUnit_mA().intValue(), 2) + " <=> " + EAO_UnitHelper.getStrUnitWithoutPrefix(getNUnit_mA().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Unit_mA") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnit_mA") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // The mA scaler is printed in decimal, or logged as an error when null.
            strHlp = Integer.toString(getNScaler_mA().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Scaler_mA") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScaler_mA") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // For mA, value 1234 with unit and scaler set shows "1234 <=> " followed by
            // EAO_UnitHelper's formatted text.
            strHlp = getLValue_mA() + " <=> " + getStrValue_mA();
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Value_mA") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_mA") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // The R2 unit is formatted like the other units.
            strHlp = "0x" + EAO_String.toHexString(getNUnit_R2().intValue(), 2) + " <=> " + EAO_UnitHelper.getStrUnitWithoutPrefix(getNUnit_R2().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Unit_R2") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnit_R2") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            strHlp = Integer.toString(getNScaler_R2().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Scaler_R2") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScaler_R2") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);

        try {
            // For R2, as for every value line, missing parts are reported inside the text rather
            // than through the error type.
            strHlp = getLValue_R2() + " <=> " + getStrValue_R2();
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Value_R2") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_R2") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // The R3 unit is formatted like the other units.
            strHlp = "0x" + EAO_String.toHexString(getNUnit_R3().intValue(), 2) + " <=> " + EAO_UnitHelper.getStrUnitWithoutPrefix(getNUnit_R3().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Unit_R3") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrUnit_R3") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            strHlp = Integer.toString(getNScaler_R3().intValue());
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Scaler_R3") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrScaler_R3") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);


        try {
            // The R3 value is formatted like the other values.
            strHlp = getLValue_R3() + " <=> " + getStrValue_R3();
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Value_R3") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrValue_R3") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);



        try {
            // The second signature is treated like the first: present bytes are shown as 0x plus
            // hex, and null becomes a type 4 entry.
            byte bytHlp[] = getBytSig_mA_R2_R3();
            if (bytHlp != null) {
                strHlp = "0x" + EAO_String.toHexString(bytHlp);
            }
            else {
                throw new java.lang.NullPointerException();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.Signature_mA_R2_R3") + strHlp;
            nResType = 2;
        }
        catch (Exception eHlp) {
            strHlp = eHlp.getMessage();
            if ((strHlp == null) || (strHlp.length() <= 0)) {
                strHlp = eHlp.toString();
            }
            strHlp = EST_ResTexte.getStringMw("EST_SmlTupelEntry.STR.ErrSignature_mA_R2_R3") + strHlp;
            nResType = 4;
        }
        eaoLeHlp = new EAO_LogEntryHelper(strHlp);
        eaoLeHlp.setLogEntryType(nResType);
        eaoLeRes.addTreeChild(eaoLeHlp);

        // Returns the root holding the 23 per-field children. Nothing is thrown from this method,
        // because every block catches its own exceptions.
        return eaoLeRes;
    }
}
