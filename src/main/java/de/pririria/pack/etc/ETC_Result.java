package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;

import java.io.Serializable;
import java.util.Vector;

/**
 * Beschreibt ein Zwischenteilergebnis von der Performance einer Aktion.
 * Zusätzliche Ergebnis spezifische Metadaten und aggregierte Daten werden optional als Baum gehalten.
 */
public class ETC_Result extends EAO_LogEntryHelper implements Serializable {

	public static final int N_RESULT_OK = 2;
	public static final int N_RESULT_WARN = 3;
	public static final int N_RESULT_FAIL = 4;
	public static final int N_RESULT_UNKNOWN = 0;
	/**
	 * In takeBadResult and takeBadOne, a code other than OK, WARN, FAIL or UNKNOWN in the
	 * destination is never replaced. In the source, such a code replaces only UNKNOWN.
	 */
	public static final int N_RESULT_APP_BASE = 10000;

	/**
	 * Standardlogbuch Eintrag des Results
	 */
	private String strResult=ETC_ResTexte.getStringMw("ETC_Result.STR.ResultUnset");

	/*
	 * Das geerbte statische getStringMw laedt ETC_ResTexte nicht, daher hier dessen Bundle anmelden
	*/
	static {
		new ETC_ResTexte();
	}


	/*
	 * Default constructor
	*/
	public ETC_Result() {
		objLogEntry=strResult;
	}

	/**
	 * Kopiert einen EAO_LogEntry samt Kindern
	*/
	public ETC_Result(EAO_LogEntry eaoLe) {
		super();
		if (eaoLe==null){
			//nothing to copy
			return;
		}else{
			//copy
			this.bLogEntryTimestampAmbiguos=eaoLe.getBLogEntryTimestampAmbigous();
			this.lLogEntryTimestamp=eaoLe.getLLogEntryTimestamp();
			this.nType=eaoLe.getLogEntryType();
			this.objLogEntry=eaoLe.getObjLogEntry();
			if (this.objLogEntry!=null) this.strResult=eaoLe.getStrLogEntry();

			//treat children
			Vector vChildren = eaoLe.getTreeChildren();
			if (vChildren!=null) {
				for (int n = 0; n < vChildren.size(); n++) {
					EAO_LogEntry eaoLeHlp=(EAO_LogEntry) vChildren.elementAt(n);
					super.addTreeChild(new ETC_Result(eaoLeHlp));
				}
			}
		}
	}

	/**
	 * @param strNewRes	Ergebnis Text
	 * @param nNewType		Ergebnis Typ, einer der N_RESULT_ Werte
	*/
	public ETC_Result(String strNewRes, int nNewType) {
		super();
		// A null text keeps the unset default but still takes the given type. setStrResult, by
		// contrast, resets the type.
		if (strNewRes!=null) strResult=strNewRes;
		nType = nNewType;
		objLogEntry=strResult;
	}

	public int getNResult() {
		return nType;
	}

	public void setNResult(int result) {
		nType = result;
	}

	public String getStrResult() {
		return strResult;
	}

	public void setStrResult(String strResult) {
		// Null resets both the text and the type to UNKNOWN.
		if (strResult == null){
			this.strResult = ETC_ResTexte.getStringMw("ETC_Result.STR.ResultUnset");
			nType = N_RESULT_UNKNOWN;
		}else{
			this.strResult = strResult;
		}
		objLogEntry=this.strResult;
	}

	/**
	 * A null or non-ETC_Result argument throws inside the try and yields false.
	 */
	public boolean equals(Object objToCompare) {
		boolean b = false;
		try {
			ETC_Result etcResToCompare = (ETC_Result) objToCompare;
			if (!(this.strResult.equals(etcResToCompare.getStrResult()))){
				return b;
			}
			if (this.nType!=etcResToCompare.getNResult()){
				return b;
			}
			b = true;
		} catch (Exception e) {
		}
		return b;
	}

	public String toString() {
		return strResult;
	}

	/**
	 * Nimmt den negativsten ignorieren den positivsten Wert von zwei Result's
	 */
	public static void takeBadResult(ETC_Result etcDst, ETC_Result etcSrc){
		if (etcDst==null || etcSrc==null){
			return;
		}
		if (etcDst.nType==N_RESULT_FAIL){
			//max schon
		}else{
			//noch nicht max
			if (etcSrc.nType==N_RESULT_FAIL && etcDst.nType==N_RESULT_OK){
				//hier wird schlechter ersetzt
				etcDst.setNResult(etcSrc.nType);
			}else if (etcSrc.nType==N_RESULT_WARN && etcDst.nType==N_RESULT_OK){
				//hier wird schlechter ersetzt
				etcDst.setNResult(etcSrc.nType);
			}else if (etcSrc.nType==N_RESULT_FAIL && etcDst.nType==N_RESULT_WARN){
				//hier wird schlechter ersetzt
				etcDst.setNResult(etcSrc.nType);
			}else if (etcSrc.nType!=N_RESULT_UNKNOWN && etcDst.nType==N_RESULT_UNKNOWN){
				//hier wird es besser : Ergebnis was zeichnet Result aus!
				etcDst.setNResult(etcSrc.nType);
			}
		}
	}

	/**
	 * Same ranking as takeBadResult, but the text is copied too. setStrResult runs second, and
	 * because the text is non-null the new type is kept.
	 */
	public static void takeBadOne(ETC_Result etcDst, ETC_Result etcSrc){
		if (etcDst==null || etcSrc==null){
			return;
		}
		if (etcDst.nType==N_RESULT_FAIL){
			//max schon
		}else{
			//noch nicht max
			if (etcSrc.nType==N_RESULT_FAIL && etcDst.nType==N_RESULT_OK){
				//hier wird schlechter ersetzt
				etcDst.setNResult(etcSrc.nType);
				etcDst.setStrResult(new String(etcSrc.strResult));
			}else if (etcSrc.nType==N_RESULT_WARN && etcDst.nType==N_RESULT_OK){
				//hier wird schlechter ersetzt
				etcDst.setNResult(etcSrc.nType);
				etcDst.setStrResult(new String(etcSrc.strResult));
			}else if (etcSrc.nType==N_RESULT_FAIL && etcDst.nType==N_RESULT_WARN){
				//hier wird schlechter ersetzt
				etcDst.setNResult(etcSrc.nType);
				etcDst.setStrResult(new String(etcSrc.strResult));
			}else if (etcSrc.nType!=N_RESULT_UNKNOWN && etcDst.nType==N_RESULT_UNKNOWN){
				//hier wird es besser : Ergebnis was zeichnet Result aus!
				etcDst.setNResult(etcSrc.nType);
				etcDst.setStrResult(new String(etcSrc.strResult));
			}
		}
	}
}
