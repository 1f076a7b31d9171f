/*
 * Holds one entry of an SML list and converts it three ways. The tree constructor reads a
 * fixed-order list of seven elements: object name, status, value time, unit, scaler, value and
 * signature. getExportTree writes the same seven slots back in that order, and getContent renders
 * them as a log-entry tree. Optional fields are null when the source element has no valid payload.
 * The string helpers combine value, unit and scaler, so scaled output and setStrValue need all
 * three to be set.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_UnitHelper;

import java.io.Serializable;
import java.util.Vector;

/**
    Container fuer einen Eintrag einer SML-Liste.<br>
    Entspricht den Elementen:<br>
    obj_name - OCTET_STRING<br>
    status? - Unsigned<br>
    val_time? - SmlTime<br>
    unit? - Unsigned<br>
    scaler? - Integer<br>
    value - Integer, Unsigned, Bool oder OCTET_STRING<br>
    value_signature? - OCTET_STRING
*/
public class EST_SmlListEntry implements Serializable{

    /**
     * Starts as EAO_Obis.BYT_EAO_OBIS_NF_NaC, so a default-constructed entry still has a non-null
     * name; the tree constructor overwrites it with the first list element.
     */
    private byte[] bytObjName= EAO_Obis.BYT_EAO_OBIS_NF_NaC;
    /** Bitcodierter Status, wird nur als Long gelesen. */
    private Long lStatus= null;
	/** Zeitstempel des Wertes. */
    private EST_SmlTime estValTime= null;
    /** Die Einheit. */
    private Long lUnit= null;
    /** Der Skalierer. */
    private Long lScaler= null;
    /** Der Messwert. */
    private EAO_PropEntry eaoPeValue= null;
    /** Die Signatur des Wertes. */
    private byte[] bytSignature= null;

/**
    Defaultkonstruktor.
*/
public EST_SmlListEntry() {
    super();
}
/**
    Konstruktor aus einem EST_Tree.
*/
public EST_SmlListEntry(EST_Tree etListEntry) throws Exception {
    super();
    // A null tree leaves every field at its default instead of failing.
    if(etListEntry == null)    return;

    // Reihenfolge: obj_name, status?, val_time?, unit?, scaler?, value, value_signature?
    Vector vEle= etListEntry.getPayloadAsListOf();
    // Only a list payload is accepted; any other payload shape aborts construction here.
    if(vEle == null)	throw new Exception(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrTreeNotAListOf"));

    // Running position in the element list; each block below consumes exactly one slot, so an
    // absent optional field must still be present as an element without a valid payload. With
    // fewer than seven elements, elementAt throws, and the field-specific catch rewraps the error,
    // even for the trailing signature slot.
    int n= 0;

//    obj_name - OCTET_STRING
    try {
        // A cast failure or missing element lands in the catch below, like a bad octet string
        // does.
        EST_Tree etEle= (EST_Tree) vEle.elementAt(n++);
        this.bytObjName= etEle.getPayloadAsOctetStr();
    } catch(Exception e) {
        e.printStackTrace();
        // The cause is kept in the message through EAO_String.getStrErrorMsg, and the stack trace
        // is printed before rethrowing.
        throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrObjNameIsMandatory"), e));
    }
//        status? - Unsigned
    try {
        EST_Tree etEle= (EST_Tree) vEle.elementAt(n++);
        // An invalid payload maps to null, so an absent status stays distinguishable from a status
        // of 0.
        if(etEle.isPayloadValid())    lStatus= new Long(etEle.getPayloadAsUnsigned());
        else                        lStatus= null;
    } catch(Exception e) {
        e.printStackTrace();
        throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingStatus"), e));
    }
//        val_time?
     try {
        EST_Tree etEle= (EST_Tree) vEle.elementAt(n++);
        if(etEle.isPayloadValid())    estValTime= etEle.getPayloadAsSmlTime();
        else                        estValTime= null;
    } catch(Exception e) {
        e.printStackTrace();
        throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingValTime"), e));
    }
//        unit?
    try {
        EST_Tree etEle= (EST_Tree) vEle.elementAt(n++);
        if(etEle.isPayloadValid())    lUnit= new Long(etEle.getPayloadAsUnsigned());
        else                        lUnit= null;
    } catch(Exception e) {
        e.printStackTrace();
        throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingUnit"), e));
    }
//        scaler?
     try {
        EST_Tree etEle= (EST_Tree) vEle.elementAt(n++);
        // The scaler is read as a signed integer, unlike status and unit, which are read as
        // unsigned.
        if(etEle.isPayloadValid())    lScaler= new Long(etEle.getPayloadAsInteger());
        else                        lScaler= null;
    } catch(Exception e) {
        e.printStackTrace();
        throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingScaler"), e));
    }
//        value
    try {
        EST_Tree etEle= (EST_Tree) vEle.elementAt(n++);
        // The value is mandatory and has no isPayloadValid check; any failure of
        // getPayloadAsPropEntry aborts construction.
        eaoPeValue= etEle.getPayloadAsPropEntry(true);    
    } catch(Exception e) {
        e.printStackTrace();
        throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrValueIsMandatory"), e));
    }
//        value_signature? - OCTET_STRING
    try {
        EST_Tree etEle= (EST_Tree) vEle.elementAt(n++);
        if(etEle.isPayloadValid())
            bytSignature= etEle.getPayloadAsOctetStr();
        else
            bytSignature= null;
    } catch(Exception e) {
        e.printStackTrace();
        throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingSignature"), e));
    }	
}
/**
    liefert den Objektnamen.
*/
public byte[] getBytObjName() {
    // Returns the stored array itself, so changes by the caller alter this entry.
    return this.bytObjName;
}
/**
    setzt den Objektnamen.
*/
public void setBytObjName(byte[] bytNewName) {
    this.bytObjName= bytNewName;
}
/**
    liefert den Zeitstempel.
*/
public EST_SmlTime getValTime() throws Exception {
    return estValTime;
}
/**
    setzt den Zeitstempel.
*/
public void setValTime(EST_SmlTime newValTime) throws Exception {
    estValTime=  newValTime;
}
/**
    liefert den Status.
*/
public Long getLStatus() throws Exception {
    return this.lStatus;
}
/**
    setzt den Status.
*/
public void setLStatus(Long lNewStatus) throws Exception {
    this.lStatus=  lNewStatus;
}
/**
    liefert die Signatur.
*/
public byte[] getBytSignature() {
    return this.bytSignature;
}
/**
    setzt die Signatur.
*/
public void setBytSignature(byte[] bytNewSig) {
    this.bytSignature=  bytNewSig;
}
/**
    liefert die Einheit.
*/
public Integer getNUnit() {
	// Narrows the stored Long with intValue; a unit outside int range would be truncated.
	if(lUnit != null)	return new Integer(lUnit.intValue());
	else				return null;
}
/**
    setzt die Einheit.
*/
public void setNUnit(Integer unit) {
	// Stores the Integer widened to Long; null clears the unit.
	if(unit != null)    lUnit= new Long(unit.intValue());
	else				lUnit= null;
}
/**
    setzt die Einheit.
*/
public void setLUnit(Long unit) {
    lUnit= unit;
}
/**
    Liefert den String fuer die Einheit, wahlweise mit Skalierung.
*/
public String getStrUnit(boolean bUseScaler) {
    // Scaled output needs both unit and scaler, while unscaled output needs only the unit;
    // otherwise the text for unit code 0 is returned. For example, bUseScaler true with lUnit 30
    // and lScaler null yields getStrUnitWithoutPrefix(0).
    if((bUseScaler && (lScaler == null || lUnit == null)) || (!bUseScaler && lUnit == null))
        return EAO_UnitHelper.getStrUnitWithoutPrefix(0);
    if(bUseScaler)
        return EAO_UnitHelper.getStrUnit((int)lUnit.longValue(), (int)lScaler.longValue());
    // else
    return EAO_UnitHelper.getStrUnitWithoutPrefix(lUnit.intValue());
}
/**
    liefert den Zaehlerwert.
*/
public EAO_PropEntry getEaoPeValue() {
    return this.eaoPeValue;
}
/**
    setzt den Zaehlerwert.
*/
public void setEaoPeValue(EAO_PropEntry eaoPeNewVal) {
    this.eaoPeValue=  eaoPeNewVal;
}
/**
    liefert den Zaehlerwert.
*/
public Long getLValue() throws Exception {
    // Delegates to getLongValue of the property entry, which may throw for value types it cannot
    // express as a long.
    if(eaoPeValue != null)    return new Long(eaoPeValue.getLongValue());
    else                    return null;
}
/**
    liefert den String fuer den Messwert.
*/
public String getStrValue() {
    // If any of the three fields is missing, returns an error text followed by the string forms of
    // value, unit and scaler, where a null prints as "null".
    if(eaoPeValue == null || lUnit == null || lScaler == null)
        return EST_ResTexte.getStringMw("EST_SmlList.STR.ErrValue_FieldNull") + eaoPeValue + lUnit + lScaler;

    return EAO_UnitHelper.getStrValUnit(eaoPeValue, (int)lUnit.longValue(), (int)lScaler.longValue());
}
/**
    Liefert den String fuer den Messwert.
@param      nLeadingDecimals Zahl der mindestens belegten Stellen vor dem Komma
@param      nTrailingDecimals Zahl der mindestens belegten Stellen hinter dem Komma
@return     Textdarstellung fuer den Messwert
*/
public String getStrValue(int nLeadingDecimals, int nTrailingDecimals) {
    if(eaoPeValue == null || lUnit == null || lScaler == null)
        return EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrValue_FieldNull") + eaoPeValue + lUnit + lScaler;

    // Builds the same value-and-unit text as getStrValue(), then pads it to the requested minimum
    // digits before and after the decimal point.
    return EAO_String.getStrFormatted(EAO_UnitHelper.getStrValUnit(eaoPeValue, (int)lUnit.longValue(), (int)lScaler.longValue()), nLeadingDecimals, nTrailingDecimals, false);
}
/**
    Schreibt einen String als ganze Zahl zurueck in den Messwert.
    Die Einheiten werden dabei nicht geprueft.
*/
public boolean setStrValue(String strToSet) {
    // Writing is refused unless value, unit and scaler are all set, although only the value is
    // changed.
    if(eaoPeValue == null || lUnit == null || lScaler == null) {
		return false;
	}
    try {
		if(strToSet == null || strToSet.length() <= 0) {
			return false;
		}
        // The input is first passed through getStrFormatted with zero trailing digits. Long.decode
        // then accepts decimal, "0x"/"#" hex and leading-zero octal, so "0x1F" stores 31. Any
        // parse failure returns false before setLongValue, leaving the old value in place.
        strToSet= EAO_String.getStrFormatted(strToSet, -1, 0, false);
        long lHlp= Long.decode(strToSet).longValue();
        eaoPeValue.setLongValue(lHlp);
    } catch(Exception e) {
		return false;
    }
	return true;
}
/**
    liefert den Skalierer.
*/
public Integer getNScaler() {
	// Casts the long scaler to int, so values outside int range are truncated.
	if(lScaler != null)	return new Integer((int)lScaler.longValue());
	else				return null;
}
/**
    setzt den Skalierer.
*/
public void setNScaler(Integer scaler) {
	if(scaler != null)  this.lScaler= new Long(scaler.intValue());
	else				this.lScaler= null;
}
/**
    setzt den Skalierer.
*/
public void setLScaler(Long scaler) {
    this.lScaler= scaler;
}
/**
    Liefert einen baum fuer den Export.
*/
public EST_Tree getExportTree() throws Exception {
	// The export root is a list node whose children are added in the same seven-slot order the
	// tree constructor reads.
	EST_DefaultTree estRes= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlListEntryExportRoot"), EST_Finals.N_VALTYP_SML_LIST_OF, null);
        EST_Tree estHlp;
    // Reihenfolge: obj_name, status?, val_time?, unit?, scaler?, value, value_signature?
    //    obj_name - OCTET_STRING
        estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlListEntryExportObjName"), EST_Finals.N_VALTYP_SML_OCTET_STRING, this.bytObjName);
        // Each slot is added even when its field is null, so the position of later slots never
        // shifts.
        estRes.addTreeChild(estHlp);
    //        status?
        estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlListEntryExportStatus"), EST_Finals.N_VALTYP_SML_UNSIGNED, this.lStatus);
        estRes.addTreeChild(estHlp);
    //        val_time?
        estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlListEntryExportValTime"), EST_Finals.N_VALTYP_SML_TIME, this.estValTime);
        estRes.addTreeChild(estHlp);
    //        unit
        estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlListEntryExportUnit"), EST_Finals.N_VALTYP_SML_UNSIGNED, this.lUnit);
        estRes.addTreeChild(estHlp);
    //        scaler?
    	estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlListEntryExportScaler"), EST_Finals.N_VALTYP_SML_INTEGER, this.lScaler);
        estRes.addTreeChild(estHlp);		
    //        value - Integer, Boolean, OCTET_STRING, Unsigned
    	switch(this.eaoPeValue.getNType()) {
        // The value type code picks the SML element type: 2 becomes integer, 4 boolean, 26 octet
        // string and 29 unsigned. Any other code throws with the code shown in hex, so export
        // fails for values of other types.
        case 2:
        	estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_INTEGER, new Long(this.eaoPeValue.getLongValue()));
        	break;
        case 4:
            estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_BOOLEAN, new Boolean(this.eaoPeValue.getBooleanValue()));
            break;
        case 26:
            estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_OCTET_STRING, this.eaoPeValue.getByteArrayValue());
            break;
        case 29:
            estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), EST_Finals.N_VALTYP_SML_UNSIGNED, new Long(this.eaoPeValue.getLongValue()));
            break;
        default:
            throw new Exception(EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrUnsupportedSmlValueContent") + EAO_String.toHexString(eaoPeValue.getNType()));
        }
        // The value is added as the sixth child, after the scaler and before the signature.
        estRes.addTreeChild(estHlp);
    //        value_signature - OCTET_STRING
        if(this.bytSignature != null)    estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlListEntryExportSignature"), EST_Finals.N_VALTYP_SML_OCTET_STRING, this.bytSignature);
        else                            estHlp= new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlListEntryExportSignature"), EST_Finals.N_VALTYP_SML_OCTET_STRING, new byte[0]);
        // A null signature is written as an empty octet string, so the signature slot is always
        // present.
        estRes.addTreeChild(estHlp);
    return estRes;
}
/**
    Liefert den Inhalt des Objektes fuer die Logdatei als eigenen Baum.
*/
public EAO_LogEntry getContent() {
    // Builds a log tree with a root entry and one child per field in slot order. Each field is
    // handled in its own try block, so a failure marks only that child with type 4 and the
    // remaining fields are still rendered. Children that succeed get type 2.
    EAO_LogEntry eaoLeRes, eaoLeDet, eaoLeHlp;	int nResType;
    String strRoot= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ContentAsSmlListEntry");
    String strHlp;
//    obj_name - OCTET_STRING
    try {
        byte[] bytHlp= this.getBytObjName();
        if(EAO_ObisHelper.isObisLike(bytHlp)) {
            strHlp= EAO_ObisHelper.toString(bytHlp, false);
            // Only a name that looks like OBIS is appended to the root title; any other name is
            // shown as hex plus raw characters in the child only.
            strRoot= strRoot + strHlp;
        } else {
            strHlp= "0x" + EAO_String.toHexString(bytHlp) + " <'" + new String(bytHlp) + "'>";
        }
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ObjName") + strHlp;
        nResType= 2;
    } catch(Exception e) {
        strHlp= e.getMessage();
        if(strHlp == null || strHlp.length() <= 0)    strHlp= e.toString();
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrObjNameIsMandatory") + strHlp;
        nResType= 4;
    }
    eaoLeRes= new EAO_LogEntryHelper(strRoot);
    eaoLeRes.setLogEntryType(2);
    eaoLeHlp= new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);
//        status?
    try {
        if(this.getLStatus() != null)	{
            // The status is shown in hex, with 16 passed as the width argument to toHexString.
            strHlp= "0x" + EAO_String.toHexString(this.getLStatus().longValue(), 16);
            strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.OptStatus") + strHlp;
        } else {
            strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.NoStatus");
        }
        nResType= 2;
    } catch(Exception e) {
        strHlp= e.getMessage();
        if(strHlp == null || strHlp.length() <= 0)    strHlp= e.toString();
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingStatus") + strHlp;
        nResType= 4;
    }
    eaoLeHlp= new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);
//        val_time?
    eaoLeDet= null;
    try {
        // A present value time contributes its own content subtree, which is hung beneath this
        // child entry.
        EST_SmlTime estSmlTime= this.getValTime();
        if(estSmlTime != null) {
            eaoLeDet= estSmlTime.getContent();
            strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.OptValTime");
        } else {
            strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.NoValTime");
        }
        nResType= 2;
    } catch(Exception e) {
        eaoLeDet= null;
        strHlp= e.getMessage();
        if(strHlp == null || strHlp.length() <= 0)    strHlp= e.toString();
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingValTime") + strHlp;
        nResType= 4;
    }
    eaoLeHlp= new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    // The detail subtree is attached only when reading the time succeeded and a time exists.
    if(eaoLeDet != null)    eaoLeHlp.addTreeChild(eaoLeDet);
    eaoLeRes.addTreeChild(eaoLeHlp);
//        unit?
    try {
        if(this.getNUnit() != null)	{
            // Shows the unit code in hex, with width argument 2, alongside its unit name without
            // prefix.
            strHlp= "0x" + EAO_String.toHexString(this.getNUnit().intValue(), 2) + " <=> " + EAO_UnitHelper.getStrUnitWithoutPrefix(this.getNUnit().intValue());
            strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.OptUnit") + strHlp;
        } else {
        	strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.NoUnit");
        }
        nResType= 2;
    } catch(Exception e) {
        strHlp= e.getMessage();
        if(strHlp == null || strHlp.length() <= 0)    strHlp= e.toString();
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingUnit") + strHlp;
        nResType= 4;
    }
    eaoLeHlp= new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);
//        scaler?
     try {
        if(this.getNScaler() != null)	{
        	// The scaler is printed as a signed decimal.
        	strHlp= Integer.toString(this.getNScaler().intValue());
            strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.OptScaler") + strHlp;
        } else {
        	strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.NoScaler");
        }
        nResType= 2;
    } catch(Exception e) {
        strHlp= e.getMessage();
        if(strHlp == null || strHlp.length() <= 0)    strHlp= e.toString();
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingScaler") + strHlp;
        nResType= 4;
    }
    eaoLeHlp= new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);
//        value
    try {
        // With value, unit and scaler all present, the scaled value-and-unit text is used.
        // Otherwise the value is shown as bytes, and if getByteArrayValue throws, its plain string
        // is used instead. A null value makes both inner calls throw, which ends in the
        // mandatory-value error child.
        if(this.eaoPeValue != null && this.lScaler != null && this.lUnit != null) {
            strHlp= this.getStrValue();
        } else {
            // ohne Einheit/Skalierer als Oktettfolge darstellen, sonst als Text
            try {
                byte[] bytHlp= eaoPeValue.getByteArrayValue();
                if(EAO_ObisHelper.isObisLike(bytHlp))
                    strHlp= EAO_ObisHelper.toString(bytHlp, false);
                else
                    strHlp= "0x" + EAO_String.toHexString(bytHlp) + " <'" + new String(bytHlp) + "'>";
            } catch(Exception ei) {
                strHlp= eaoPeValue.getStrValue();
            }
        }
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.Value") + strHlp;
        nResType= 2;
    } catch(Exception e) {
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrValueIsMandatory");
        nResType= 4;
    }
    eaoLeHlp= new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);
//        value_signature? - OCTET_STRING
    try {
        // The signature is shown only as hex, without the raw-character form used for names and
        // values.
        byte[] bytHlp= this.getBytSignature();
        if(bytHlp != null) {
            strHlp= "0x" + EAO_String.toHexString(bytHlp);
            strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.OptSignature") + strHlp;
        } else {
            strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.NoSignature");
        }
        nResType= 2;
    } catch(Exception e) {
        strHlp= EST_ResTexte.getStringMw("EST_SmlListEntry.STR.ErrReadingSignature");
        nResType= 4;
    }
    eaoLeHlp= new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);
    // The root always has exactly seven children, one per slot, whatever errors occurred.
    return eaoLeRes;
}
}
