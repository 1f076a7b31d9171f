/*
 * Holds one log line (timestamp, source, status text, a list of ETC_Value readings and an optional
 * signature), and in the static createEaoPeLog turns a whole Vector of such lines into one nested
 * EAO_PropEntry tree. That method first checks that all lines share one column layout and builds
 * column descriptions from the first line. It then builds parallel vectors of column names, type
 * codes and value arrays. Errors in either phase are printed and rethrown with a localized prefix.
 */
package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;

import java.util.Vector;

public class ETC_LogLine {
	/**
	 * Defaults to the time of construction, so a line has a timestamp even before setEaoTimestamp
	 * is called.
	 */
	private EAO_Timestamp eaoTimestamp = new EAO_Timestamp(System.currentTimeMillis());
	private String strSrc=null;
	private String strStatus=null;
	/**
	 * Holds ETC_Value objects in column order; getVValues hands out this same Vector, so changes a
	 * caller makes to it show up in the line.
	 */
	private Vector vValues=new Vector();
	private byte[] bytSignature=null;

	public byte[] getBytSignature() {
		return bytSignature;
	}

	public void setBytSignature(byte[] bs) {
		bytSignature = bs;
	}

	public EAO_Timestamp getEaoTimestamp() {
		return eaoTimestamp;
	}

	public String getStrTimestamp(boolean bShowMillis) {
		return EAO_TimeHelper.getStrTimestamp( eaoTimestamp, bShowMillis );
	}

	/**
	 * @param newEaoTimestamp Zeitstempel; bei null wird die aktuelle Zeit genommen
	 */
	public void setEaoTimestamp(EAO_Timestamp newEaoTimestamp) {
		if (newEaoTimestamp==null){
			newEaoTimestamp = new EAO_Timestamp(System.currentTimeMillis());
		}
		eaoTimestamp = newEaoTimestamp;
	}

	public String getStrSrc() {
		return strSrc;
	}

	public void setStrSrc(String string) {
		strSrc = string;
	}

	public String getStrStatus() {
		return strStatus;
	}

	public void setStrStatus(String string) {
		strStatus = string;
	}

	public Vector getVValues() {
		return vValues;
	}

	public void clrVValues() {
		// Replaces the Vector instead of emptying it, so a Vector fetched earlier through
		// getVValues keeps its old contents.
		vValues = new Vector();
	}

	public void addVValues(ETC_Value etcNewValue){
		// Nulls are refused here so that createEaoPeLog can cast each element and call getStrId on
		// it without checking.
		if (etcNewValue==null){
			throw new NullPointerException();
		}
		vValues.add(etcNewValue);
	}


	/**
	 * Erstellt ein EAO_PropEntry Objekt aus einem Vector von ETC_LogLine
	 * Objekten
	 *
	 */
	public static EAO_PropEntry createEaoPeLog(Vector vLogLines) throws Exception{
		Vector vValues=new Vector();
		Vector vColMeta;	// Vector of ETC_Value

		int nAnzCol=0;
		boolean bSimple=true;		//Flag beschreibt ob die Tabelle der Logline-Daten simple ist;
									//Dies geht nur wenn jede Logline gleich aufgebaut ist

		if (vLogLines==null){
			throw new NullPointerException();
		}

		Vector vDescription=new Vector();
		// The result's value is vDescription, which receives the period, names and data entries in
		// that order; the names and data vectors are filled later through the references kept
		// here.
		EAO_PropEntry eaoPeResult=new EAO_PropEntry("0-128:129.0.1*0", vDescription);

		//Die generelle Beschreibung
		//Create eaoPePeriod
		EAO_PropEntry eaoPePeriod=new EAO_PropEntry("0-128:129.0.3*0", 0); //Number of Periods
		vDescription.add(eaoPePeriod);

		//Create eaoPeNames
		Vector vNames=new Vector();
		EAO_PropEntry eaoPeNames=new EAO_PropEntry("0-128:129.0.4*0", vNames);
		vDescription.add(eaoPeNames);

		//Create eaoPeData
		Vector vData=new Vector();
		EAO_PropEntry eaoPeData=new EAO_PropEntry("0-128:129.0.2*0", vData);
		vDescription.add(eaoPeData);

		try{
			//Vorbereitungen
			for (int n=0 ; n < vLogLines.size() ; n++ ){
				ETC_LogLine etcLL=(ETC_LogLine) vLogLines.elementAt(n);
				if (n==0){
					//Erste Iteration
					vValues=etcLL.getVValues();
					nAnzCol=vValues.size();
				}else{
					//Weitere Iterationen
					Vector vHlp=etcLL.getVValues();
					if (bSimple){
						//Simple bedeutet die Logline-Daten sind als Tabelle darstellbar
						//und die Tabelle (colCount) ist derzeit noch immer in Ordnung
						if (vHlp.size()==nAnzCol){
								//Die Daten für jede Spalte sind da
								for (int nCol=0 ; nCol < vValues.size() ; nCol++ ){
									ETC_Value etcValue1=(ETC_Value) vValues.elementAt(nCol);
									ETC_Value etcValue2=(ETC_Value) vHlp.elementAt(nCol);
									// Ids are compared by position and ignoring case, so lines
									// holding the same ids in another order also clear bSimple;
									// once it is cleared, later lines are no longer compared.
									if (! etcValue1.getStrId().equalsIgnoreCase(etcValue2.getStrId())){
										bSimple=false;
									}
								}
						}else{
							//Die Spaltenanzahl passt nicht
							bSimple=false;
						}
					}
					int nCol=vHlp.size();
					if (nCol>nAnzCol){
						nAnzCol=nCol;
					}
				}
			}
			if (bSimple){
				//Die Spaltenbeschreibung holen
				vColMeta = vValues;
				nAnzCol=vValues.size();
				for (int nCol=0 ; nCol< nAnzCol ; nCol++ ){
					// Each column gets a group of three entries, its id, its unit and its scaler,
					// all taken from the first line.
					Vector vHlp=new Vector();
					{
						//MeasurementId
						EAO_PropEntry eaoPeHlp=new EAO_PropEntry("0-128:129.1.1*0", ((ETC_Value) vColMeta.elementAt(nCol)).getStrId());
						vHlp.add(eaoPeHlp);
						//Unit
						eaoPeHlp=new EAO_PropEntry("0-128:129.1.2*0",((ETC_Value) vColMeta.elementAt(nCol)).getStrUnit(false));
						vHlp.add(eaoPeHlp);
						//Skalierung
						eaoPeHlp=new EAO_PropEntry("0-128:129.1.3*0",((ETC_Value) vColMeta.elementAt(nCol)).getNScaler());
						vHlp.add(eaoPeHlp);
					}
					EAO_PropEntry eaoPeHlp=new EAO_PropEntry("0-128:129.1.0*0", vHlp);
					vNames.add(eaoPeHlp);
				}
			}else{
				throw new Exception("ETC_LogLine->createEaoPeLog (): Complex Log not implemented!");
			}
		} catch (Exception e){
			e.printStackTrace();
			// Only the cause's message survives the wrapping, behind the localized structure error
			// text; the stack trace is printed just above.
			throw new Exception(ETC_ResTexte.getStringMw("ETC_LogLine.STR.ErrInterpretingLogLineStructure")+e.getMessage());
		}


		//Data Tabelle vorbereiten
		int nAnzRow=vLogLines.size();
		try{
			//Create eaoPeData
			Vector vColData=new Vector();
			// These three vectors grow in step, one element per column: timestamps first, status
			// words second, then one per value column, so index i in each describes the same
			// column.
			Vector vColType=new Vector();			//Array of String
			Vector vColName=new Vector();			//Array of String
			{
				//Row 1 -- Timestamps
				{
					String strHeadline=ETC_ResTexte.getStringMw("ETC_LogLine.STR.HeadlineTimestamps");
					int nType=1;	//Datum/Zeit
					String[] strValues=new String[nAnzRow];
					for (int nRow=0; nRow < nAnzRow; nRow++){
						ETC_LogLine etcLL=(ETC_LogLine) vLogLines.elementAt(nRow);
						strValues[nRow]=etcLL.getStrTimestamp(false);
					}
					vColType.add(Integer.toString(nType));
					vColName.add(strHeadline);
					vColData.add(strValues);
				}

				//Row 2 -- Statuswords
				{
					String strHeadline=ETC_ResTexte.getStringMw("ETC_LogLine.STR.HeadlineStatuswords");
					int nType=1;
					String[] strValues=new String[nAnzRow];
					for (int nRow=0; nRow < nAnzRow; nRow++){
						ETC_LogLine etcLL=(ETC_LogLine) vLogLines.elementAt(nRow);
						strValues[nRow]=etcLL.getStrStatus();
					}
					vColType.add(Integer.toString(nType));
					vColName.add(strHeadline);
					vColData.add(strValues);
				}

				for (int nCol=0 ; nCol< nAnzCol ; nCol++ ){
					ETC_Value etcVal=(ETC_Value) vColMeta.elementAt(nCol);
					// The first line's value type decides the column kind: the listed codes become
					// type 3 and are stored as Double, codes 5, 6 and 7 become type 1 with a date
					// or time suffix and are stored as String, and any other code is kept and
					// stored as String. Example: type 19 with unit V gives the headline of the
					// id's display form plus " [V]" and the type "3".
					int nType=etcVal.getNType();
					String strHeadline;
					switch (nType){
						case 2:
						case 3:
						case 19:
						case 20:
						case 24:
						case 25:
						case 27:
						case 28:
						case 29:
							nType= 3;	//Doppel
							strHeadline=" ["+etcVal.getStrUnit(false)+"]";
							break;
						case 5:
							nType= 1;	//Datum/Zeit
							strHeadline=" [Datum]";
							break;
						case 6:
						case 7:
							nType=1;	//Datum/Zeit
							strHeadline=" [Zeit]";
							break;
						default:
							strHeadline=" ["+etcVal.getStrUnit(false)+"]";
					}
					strHeadline=EAO_ObisHelper.getStrObisDisplay(etcVal.getStrId(),true,false)+strHeadline;
					vColName.add(strHeadline);
					vColType.add(Integer.toString(nType));
					switch (nType){
						case 3:		//Doppel
							{
								Double[] dValues=new Double[nAnzRow];
								for (int nRow=0; nRow < nAnzRow; nRow++){
									ETC_LogLine etcLL=(ETC_LogLine) vLogLines.elementAt(nRow);
									Vector vHlp=etcLL.getVValues();
									// A row with fewer values than this column index stops the
									// whole build, with the row index appended to the localized
									// column count message.
									if (vHlp!=null && nCol < vHlp.size() ){
										etcVal=(ETC_Value) vHlp.elementAt(nCol);
										dValues[nRow]= new Double(etcVal.getDValue(true));
									}else{
										throw new Exception(ETC_ResTexte.getStringMw("ETC_LogLine.STR.ErrColCount")+nRow);
									}
								}
								vColData.add(dValues);
							}
							break;
						default:	//String
							{
								String[] strValues=new String[nAnzRow];
								for (int nRow=0; nRow < nAnzRow; nRow++){
									ETC_LogLine etcLL=(ETC_LogLine) vLogLines.elementAt(nRow);
									Vector vHlp=etcLL.getVValues();
									if (vHlp!=null && nCol < vHlp.size() ){
										etcVal=(ETC_Value) vHlp.elementAt(nCol);
										strValues[nRow]=etcVal.getStrValue(true);
									}else{
										throw new Exception(ETC_ResTexte.getStringMw("ETC_LogLine.STR.ErrColCount")+nRow);
									}
								}
								vColData.add(strValues);
							}
					}
				}
			}

			// The data entry's value holds the three vectors in the order names, types, data.
			vData.add(vColName);
			vData.add(vColType);
			vData.add(vColData);

		}catch (Exception e){
			e.printStackTrace();
			// A separate localized prefix tells errors in this data phase apart from those in the
			// structure phase.
			throw new Exception(ETC_ResTexte.getStringMw("ETC_LogLine.STR.ErrInterpretingLogLineData")+e.getMessage());
		}

		return eaoPeResult;
	}
}
