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
 * One SML period entry, read from or written to a tree whose list holds five elements in a fixed
 * order: object name, unit, scaler, value and signature.
 */
public class EST_SmlPeriodEntry implements Serializable {

	//Instanzendefinitionen
	/** class fields begin */
	private byte[]  										bytObjName	= EAO_Obis.BYT_EAO_OBIS_NF_NaC;
	private Long 												lUnit			= null;
	private Long												lScaler		= null;
	private EAO_PropEntry								eaoPeValue	= null;
    private byte[] bytSignature= null;
	/** class fields end */	
    
    public EST_SmlPeriodEntry() { };
    
    /** conctructor begin */	
	public EST_SmlPeriodEntry(EST_Tree etPeriodEntry) throws Exception {
		super();
		
		//Test auf wirklich übergeben wurden
		if (etPeriodEntry == null) return;
		
		//Tree-Daten prüfen/übernehmen
		Vector vEle = etPeriodEntry.getPayloadAsListOf();
		if (vEle == null) throw new Exception(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrTreeNotAListOf"));
		// n walks the list by position, so the order of the five reads below must match the export
		// order. A short list fails with an index exception, which is caught and turned into the
		// message for the missing field.
		int n = 0;
		
		//Objektname lesen
		try {
			EST_Tree etEle = (EST_Tree)vEle.elementAt(n++);
			bytObjName = etEle.getPayloadAsOctetStr();
		} catch (Exception e) {
			e.printStackTrace();
			// The cause is only printed. The rethrown exception carries just the resource text.
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrObjNameIsMandatory"));
		}
		
		//Einheit lesen
		try {
			EST_Tree etEle = (EST_Tree)vEle.elementAt(n++);
			// The unit is read as unsigned and the scaler as signed. Both are kept as Long even
			// though the N-accessors work with Integer.
			lUnit = new Long(etEle.getPayloadAsUnsigned());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrUnitIsMandatory"));
		}
		
		//Skalierung lesen
		try {
			EST_Tree etEle = (EST_Tree)vEle.elementAt(n++);
			lScaler = new Long(etEle.getPayloadAsInteger());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrScalerIsMandatory"));
		}
		
		//Value lesen/übernehmen
		try {
			EST_Tree etEle = (EST_Tree)vEle.elementAt(n++);
			eaoPeValue = etEle.getPayloadAsPropEntry(true);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrValueIsMandatory"));
		}
		
		//Signatur lesen
		try {
			EST_Tree etEle = (EST_Tree)vEle.elementAt(n++);
			// The fifth element must exist, but an invalid payload leaves bytSignature null
			// instead of failing.
			if (etEle.isPayloadValid()) bytSignature = etEle.getPayloadAsOctetStr();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrValueSignatureNotAnOctetString"));
		}
		
	} //eof SmlPeriodEntry-Konstruktor
	/** conctructor end */	
	/** class field getter & setter begin */
	public byte[] getBytObjName() {return this.bytObjName;}
	public void setBytObjName(byte[] bytNewName) { this.bytObjName = bytNewName; }
    /**
  	 * @return Returns the bytSignature.
  	 */
  	public byte[] getBytSignature() {
  		return bytSignature;
  	}
  	/**
  	 * @param bytSignature The bytSignature to set.
  	 */
  	public void setBytSignature(byte[] bytSignature) {
  		this.bytSignature = bytSignature;
  	}
	public Integer getNUnit() {
		// intValue keeps only the low 32 bits of the stored Long.
		if (lUnit != null) return new Integer(lUnit.intValue()); 
		else return null;
	}
	public void setNUnit(Integer unit) {
		if (unit != null) {
            lUnit = new Long(unit.intValue());
        } else {
            lUnit = null;
        }
	}
	public void setLUnit(Long unit) {
			this.lUnit = unit;
	}

	/**
	 * Liefert einen String (unter Berücksichtigung des Scalers) der Einheit
	 * @param bUseScaler - Falls vorhanden Scaler beachten, oder nicht
	 * @return - Textuelle Entsprechnung der Einheit
	 */
	public String getStrUnit(boolean bUseScaler) {
		//Sanity
        if (bUseScaler && ((lScaler == null) || (lUnit == null))) return EAO_UnitHelper.getStrUnitWithoutPrefix(0);
        // A missing unit, or a missing scaler when one is requested, falls back to the text for
        // unit code 0.
        if (!bUseScaler && (lUnit == null)) return EAO_UnitHelper.getStrUnitWithoutPrefix(0);
        
        //ggfs. Scaler beachten
        if (bUseScaler) return EAO_UnitHelper.getStrUnit(lUnit.intValue(), lScaler.intValue());
        //oder auch nicht
        else return EAO_UnitHelper.getStrUnitWithoutPrefix(lUnit.intValue());
	}
	public EAO_PropEntry getEaoPeValue() {return this.eaoPeValue;}
	public void setEaoPeValue(EAO_PropEntry eaoPeNewVal) { this.eaoPeValue = eaoPeNewVal; }
	/**
	 * Liefert den numerischen Wert
	 * @return
	 * @throws Exception
	 */
	public Long getLValue() throws Exception {
        // Returns null only when no value is set. Exceptions from the value itself are passed on.
        if (eaoPeValue != null) return new Long(eaoPeValue.getLongValue()); 
        else return null;
	}
	/**
	 * Liefert den Wert eines Registrierperioden-Eintrags als formatierter String. Der beinhaltete Wert ist gleitkommagewandelt. Daher wurden zusätzlich - falls vorhanden - die Darstellungsregeln - Scaler und die SML_Unit - des Eintrags berücksichtigt. 
	 * @return - Default-Formatierter String
	 */
	public String getStrValue() {
        
        //Sanity
        if ((eaoPeValue == null) || (lUnit == null) || (lScaler == null)) return new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrValue_FieldNull"))).append(eaoPeValue).append(lUnit).append(lScaler).toString();
        
        //Und liefere zurück - Mathe-Routinen kümmern sich um den Restm
        else return EAO_UnitHelper.getStrValUnit(eaoPeValue, lUnit.intValue(), lScaler.intValue());
	}

	/**
	 * Liefert den Wert eines Registrierperioden-Eintrags als formatierter String. Wie getStrValue(), aber formatiert. Durch Parameter lässt sich steuern, wie die Wandlung der Kommastellen sattifinden soll.
	 * @param nLeadingDecimals - Anzahl der Vorkomma-Stellen nach denen abgeschnitten werden soll. (Die Länge des Strings wird IMMER eingehalten, wobei dann natürlich nicht wissenschaftlicher Datentyp als String geliefert werden kann.)
	 * @param nTrailingDecimals - Anzahl der Nachkommastellen nach denen abgeschnitten werden soll. (Hier gibt's keinen Überlauf-Effekt. Also Obacht!)
	 * @return - nach vorgaben formatierter Wert-String
	 */
	public String getStrValue(int nLeadingDecimals, int nTrailingDecimals) {
        
        //Sanity
        if ((eaoPeValue == null) || (lUnit == null) || (lScaler == null)) return new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrValue_FieldNull"))).append(eaoPeValue).append(lUnit).append(lScaler).toString();
        
        //Formatiere nach Wunsch
        return EAO_String.getStrFormatted (
                EAO_UnitHelper.getStrValUnit(eaoPeValue, lUnit.intValue(), lScaler.intValue())
                , nLeadingDecimals, nTrailingDecimals, false);
	}

	/**
	 * Only the long value is replaced; unit and scaler stay as they are. The method returns false
	 * when any of value, unit or scaler is null, or when the string is null or empty.
	 */
	public boolean setStrValue(String strToSet) {
        
        //Sanity
        if ((eaoPeValue == null) || (lUnit == null) || (lScaler == null)) return false;
        
        //Ggfs mal hex-wandeln
        if ((strToSet == null) || (strToSet.length() <= 0)) return false; 
        
        try {
            strToSet = EAO_String.getStrFormatted(strToSet, -1, 0, false);
            // Long.decode accepts decimal, hex and octal forms, for example "0x1F" gives 31 and
            // "010" gives 8. A parse failure returns false and leaves the value unchanged.
            long lHlp = Long.decode(strToSet).longValue();
            eaoPeValue.setLongValue(lHlp);
            return true;
        } catch (Exception e) {
            return false;
        }
	}

	public Integer getNScaler() {
		if (lScaler != null) return new Integer(lScaler.intValue()); 
		else return null;
	}
	public void setNScaler(Integer scaler) {
		if (scaler != null) {
            lScaler = new Long(scaler.intValue());
        } else {
            lScaler = null;
        }
	}
	public void setLScaler(Long scaler) {
			this.lScaler = scaler;
	}
    
    /** class field getter & setter end */
    
	/** class action methods begin */
	/**
	 * Liefert den FullTree für den Export
	 * @return
	 * @throws Exception
	 */
	public EST_Tree getExportTree() throws Exception {
		int nTType;

		//Root erzeugen 
		EST_DefaultTree estRes = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlPeriodEntryExportRoot"), EST_Finals.N_VALTYP_SML_LIST_OF, null);

		/**	SML_PeriodEntry order begin */		

		//objbect name -> entsp. ist OBIS
		EST_Tree estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlPeriodEntryExportObjName"), EST_Finals.N_VALTYP_SML_OCTET_STRING, bytObjName);
		// Children must be added in this order. The constructor reads them back by position.
		estRes.addTreeChild(estHlp);

		//unit
		estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlPeriodEntryExportUnit"), EST_Finals.N_VALTYP_SML_UNSIGNED, lUnit);
		estRes.addTreeChild(estHlp);
		
		//scaler
		estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlPeriodEntryExportScaler"), EST_Finals.N_VALTYP_SML_INTEGER, lScaler);
		estRes.addTreeChild(estHlp);
		
		//value
		switch (eaoPeValue.getNType()) {
			// The value's own type code is reused unchanged as the tree type. Only these four
			// codes are exported; any other code throws with the code in hex. A null value fails
			// here with a NullPointerException.
			case 2:
				nTType = 2;
				estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), nTType, new Long(eaoPeValue.getLongValue()));
				break;
		
			case 29:
				nTType = 29;
				estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), nTType, new Long(eaoPeValue.getLongValue()));
				break;
		
			case 4:
				nTType = 4;
				estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), nTType, new Boolean(eaoPeValue.getBooleanValue()));
				break;
		
			case 26:
				nTType = 26;
				estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlProcParValExportBody"), nTType, eaoPeValue.getByteArrayValue());
				break;
		
			default:
				//so schön, wie toss ist, theoretisch nicht nötig
				throw new Exception(new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrUnsupportedSmlValueContent"))).append(EAO_String.toHexString(eaoPeValue.getNType())).toString());
		} //eos
		
		// The signature child is always added, using an empty array when there is none. The export
		// therefore always has five children, matching the five positional reads in the
		// constructor.
		estRes.addTreeChild(estHlp);
		
		/** signature (may be empty) */
		if (bytSignature != null) estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlPeriodEntryExportSignature"), EST_Finals.N_VALTYP_SML_OCTET_STRING, bytSignature);
		else estHlp = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlPeriodEntryExportSignature"), EST_Finals.N_VALTYP_SML_OCTET_STRING, new byte[0]);
		estRes.addTreeChild(estHlp);

		/**	SML_PeriodEntry order end */
		return estRes;

	} //eof getExportTree()
	
	/**
	 * Vergleichsmethode
	 * @param obj2compare
	 * @return
	 */
	public boolean equals(Object obj2compare) {
		// A null argument or one of another class throws inside the try and yields false. All five
		// fields are compared null-aware.
		try {
			//Initialisierung
			EST_SmlPeriodEntry est2compare = (EST_SmlPeriodEntry)obj2compare;
				
			//Tests
			if (this.lUnit == null ? est2compare.lUnit != null : !this.lUnit.equals(est2compare.lUnit)) return false;
			if (this.lScaler == null ? est2compare.lScaler != null : !this.lScaler.equals(est2compare.lScaler)) return false;
			if (!java.util.Arrays.equals(this.bytObjName, est2compare.bytObjName)) return false;
			if (this.eaoPeValue == null) {
				if (est2compare.eaoPeValue != null) return false;
			} else { //eo if annullity & else contains
				if (!this.eaoPeValue.equals(est2compare.eaoPeValue)) return false;
			} //eos
			if (this.bytSignature == null) {
				if (est2compare.bytSignature != null) return false;
			} else { //eo if annullity & else contains
				if (!java.util.Arrays.equals(this.bytSignature, est2compare.bytSignature)) return false;
			} //eos
			
			//so, alle equals gecheckt - passt!
			return true;
		} catch (Exception e) {
			return false;
		} 
	} //eof equals
	/**
	 * Detaillierte textuelle Darstellung des Eintrags
	 * @param  bIncludeToString - Steuerungs-Parameter, ob der Text mit der Basis-toString-Methode anfangen soll
	 */
	public String toStringDetailed(boolean bIncludeToString) {
		// Any failure appends an error text to whatever was already built instead of throwing, so
		// a partial result is possible.
		String strResult;
		
		//ggfs. ctomy-Info mit dranhängen
		if (bIncludeToString) strResult = toString() + " ||| ";
		else strResult = new String();
		
		//Und versuche mal alle Infos zu extrahieren
		try {
			strResult += EAO_ObisHelper.getStrObisNibbles(getBytObjName())  + ", ";
			strResult += getEaoPeValue().getStrValue() + " ";
			strResult += EAO_UnitHelper.getStrUnit(getNUnit().intValue(), getNScaler().intValue());

		}
		catch (Exception e) {strResult += "Fehler bei Zugriff auf Registrierperioden-Eintrag. Fehlermeldung: " + e.getMessage();}
		
		return strResult;
	} //eof toStringDetailed()


	/**
	 * Liefere einen EAO-Content
	 * @return
	 */
	public EAO_LogEntry getContent() {
		
		//Initialisieren
		String strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ContentAsSmlPeriod");
		// Each child entry gets type 2 when its part can be shown and 4 when it fails. One failing
		// part never stops the remaining parts from being listed.
		int nResType = 2;
		EAO_LogEntry eaoLeRes = new EAO_LogEntryHelper (strHlp);
		eaoLeRes.setLogEntryType(nResType);
		EAO_LogEntry eaoLeHlp;
		byte[] bytHlp;

		/**	Einheit begin */
		
		// object name testen
		try {
			//block und Ergebnis-Typ festlegen. Bei Erfolg ist beides üblicherweise INFO(ABLK), bei Misserfolg NOTOK(ABLK)
			bytHlp = getBytObjName();

			// versuche zunächst obis-helfer heranzuziehen, dann hex-und-string-standard
			if (EAO_ObisHelper.isObisLike(bytHlp)) strHlp = EAO_ObisHelper.toString(bytHlp, false);
			else strHlp = new StringBuffer("0x").append(EAO_String.toHexString(bytHlp)).append(" <'").append(new String(bytHlp)).append("'>").toString();  
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ObjName") + strHlp;
			nResType = 2;
		} catch (Exception e) {
			strHlp = e.getMessage();
			// getMessage may be null or empty, for example for a NullPointerException from a
			// missing unit, so toString is used to still give some text.
			if ((strHlp == null) || (strHlp.length() <= 0)) strHlp = e.toString();
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrObjName") + strHlp;
			nResType = 4;
		}
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);
		
		
		// test unit
		try {
			//block und Ergebnis-Typ festlegen. Bei Erfolg ist beides üblicherweise INFO(ABLK), bei Misserfolg NOTOK(ABLK)
			strHlp = new StringBuffer("0x").append(EAO_String.toHexString(getNUnit().intValue(), 2)).append(" <=> ").append(EAO_UnitHelper.getStrUnitWithoutPrefix(getNUnit().intValue())).toString();
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.Unit") + strHlp;
			nResType = 2;
		} catch (Exception e) {
			strHlp = e.getMessage();
			if ((strHlp == null) || (strHlp.length() <= 0)) strHlp = e.toString();
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrUnit") + strHlp;
			nResType = 4;
		}
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);

		/**	Einheit end */
		
		/**	Scaler begin */
		
		// test scaler
		try {
			//block und Ergebnis-Typ festlegen. Bei Erfolg ist beides üblicherweise INFO(ABLK), bei Misserfolg NOTOK(ABLK)
			strHlp = Integer.toString(getNScaler().intValue());
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.Scaler") + strHlp;
			nResType = 2;
		} catch (Exception e) {
			strHlp = e.getMessage();
			if ((strHlp == null) || (strHlp.length() <= 0)) strHlp = e.toString();
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.ErrScaler") + strHlp;
			nResType = 4;
		}
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);

		/**	@scaler end */
		
		/**	Value begin */

		try {
			//block und Ergebnis-Typ festlegen. Bei Erfolg ist beides üblicherweise INFO(ABLK), bei Misserfolg NOTOK(ABLK)
			strHlp = new StringBuffer().append(getLValue()).append(" <=> ").append(getStrValue()).toString();
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.Value") + strHlp;
			nResType = 2;
		} catch (Exception e) {
			// As in the other blocks, a failure here shows the label followed by the exception
			// text.
			strHlp = e.getMessage();
			if ((strHlp == null) || (strHlp.length() <= 0)) strHlp = e.toString();
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.Value") + strHlp;
			nResType = 4;
		}
		eaoLeHlp = new EAO_LogEntryHelper (strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);

		/**	@value end */

		/**	signature begin */

		try {
			//ohne Signatur geht es in den "keine Signatur"-Zweig
			bytHlp = getBytSignature();
			// Throwing here sends a null signature into the no-signature branch in the catch.
			if ((bytHlp == null)) throw new NullPointerException();

			//Jetzt, jetzt, bei diesem string, weil er katastrophal unhandlich werden kann, muss kompliziert darstellen
			//Am besten liefert man einen hex-string und last gut sein
			strHlp = new StringBuffer("0x").append(EAO_String.toHexString(bytHlp)).toString();
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.Signature") + strHlp;
			
			nResType = 2;
		} catch (Exception e) {
			strHlp = EST_ResTexte.getStringMw("EST_SmlPeriodEntry.STR.NoSignature");
			nResType = 2;
		}
		eaoLeHlp = new EAO_LogEntryHelper (strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);

		/*	@ signature end */

		
		return eaoLeRes;

	} //eof getContent();
	
	/**
	 * This overload is chosen at compile time whenever the argument's static type is
	 * EST_SmlPeriodEntry, so it runs instead of equals(Object). It also compares the unit, and it
	 * compares signatures with Arrays.equals, where two nulls are equal.
	 */
	public boolean equals(EST_SmlPeriodEntry estSmlEntry) {
		
		//sanity
		if (estSmlEntry == null) return false;
		
		try {
			//1. bytarry
			if (!java.util.Arrays.equals(this.getBytObjName(), estSmlEntry.getBytObjName())) return false;
			
			//2. signature
			if (!java.util.Arrays.equals(this.getBytSignature(), estSmlEntry.getBytSignature())) return false;
			
			//objekt equality
			this.getEaoPeValue().setBIsFinal(false);
			// Both values stay non-final after this call, even when the comparison fails. If
			// either value is null, the NullPointerException is caught and the result is false,
			// even when both are null.
			estSmlEntry.getEaoPeValue().setBIsFinal(false);
			if (!this.getEaoPeValue().equals(estSmlEntry.getEaoPeValue())) return false;
			
			//ohne scaler gleicher Wert ist besser
			if (this.getNScaler() != null) {
				// The scaler comparison is null-aware: two null scalers are equal, and one null
				// scaler against a set one is not.
				if (!this.getNScaler().equals(estSmlEntry.getNScaler())) return false;
			} else if (estSmlEntry.getNScaler() != null) return false;
			if (this.lUnit == null ? estSmlEntry.lUnit != null : !this.lUnit.equals(estSmlEntry.lUnit)) return false;
			return true;
		} catch (Exception e) {return false;}
		
	} //eof equals-Routine

	/** class action methods end */
}
