package de.pririria.pack.emet.ecosem;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * In der Klasse ECOSEM_Table werden die Tabellen fuer verschiedene Kenngroessen Guppen erstellt und zurueck gegeben. <br>
 * Attribute:<br>
 * N_CH_TABL_E,M1,M2,M3 ...zur Festlegung der Kenngroessen Gruppe fuer das enstprechende StromTarif Register (E: n=8; M1: n=6, M2: n=16; M3:n=26)<br>
 * Methoden:<br>
 * getTable_StdData(...) ...liefert ein Objekt mit Tabellendaten(Kenngroessen, Wert, Einheit, Zeitstempel, Kommentar) fuer den Standard Kenngroessen Satz zurueck<br>
 * getTable_EorP(...) ...liefert ein Objekt mit Tabellendaten fuer die Gruppe (parameter: E=8 fuer Energie und P=6,16,26 fuer Maximum)<br>
 */
public class ECOSEM_Table{

	/**
	 * E selects D = 8 in getTable_EorP, while M1, M2 and M3 are used directly as the D value they
	 * filter on. Changing them changes which objects a table shows.
	 */
	public final static int N_CH_TABL_E = 8;	//Energie
	public final static int N_CH_TABL_M1 = 6;	//Maximum
	public final static int N_CH_TABL_M2 = 16;	//Maximum
	public final static int N_CH_TABL_M3 = 26;	//Maximum

	//Konstanten fuer den Tabellenaufbau
	private final static int N_COUNT_COL_STDDATA = 5; 		//Anzahl der Tabellenspalten
	private final static int N_POS_OBIS_STDDATA = 0; 		//Position von OBIS in der Tabelle)
	private final static int N_POS_VALUE_STDDATA = 1; 		//Position von Wert + Einheit in der Tabelle)
	private final static int N_POS_UNIT_STDDATA = 2; 		//Position von Einheit in der Tabelle)
	private final static int N_POS_ZST_STDDATA = 3; 		//Position von Zeitstempel in der Tabelle)
	private final static int N_POS_COMMENT_STDDATA = 4; 		//Position von Kommentar in der Tabelle)

	/**
	 * Liefert ein Objekt mit Daten fuer die Standard Kenngroessen Tabelle
	 */
	public static ECOSEM_TableKtxt getTable_StdData(
		Vector vecCosemObj_ap,
		int nLenEnValue_ap,
		int nLenPowValue_ap,
		long[] lArrZst_ap,
		long[] lArrSi_ap,
		ResourceBundle res_ap)
		throws ECOSEM_Exception{

		ECOSEM_TableKtxt ecosemTabKtxt = null;
		String[] strArrTemp = null;
		String strTemp = null;

		// Null or empty input gives null, not an empty table, so callers must test for null.
		if(vecCosemObj_ap == null || (vecCosemObj_ap.size() == 0)){
			return null;
		}

		vecCosemObj_ap = ECOSEM_SortObj.sortObjects(vecCosemObj_ap);
		ecosemTabKtxt = new ECOSEM_TableKtxt();
		int nDataRows = vecCosemObj_ap.size();
		int nDataCols = N_COUNT_COL_STDDATA;
		String [] strArrHeader = new String [nDataCols];
		// Data is stored as [column][row], with one row per object. Cells no branch fills stay
		// null, including the rows of unhandled class ids.
		String [][] strArrData = new String [nDataCols][nDataRows];
		try{
			for(int i=0; i<vecCosemObj_ap.size();i++){
				//Objekt lesen
				ECOSEM_Object ecosemObject = (ECOSEM_Object)vecCosemObj_ap.elementAt(i);
				byte[] byArrLogName = ecosemObject.getLogicalName();
				ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(byArrLogName);
				strArrData[N_POS_OBIS_STDDATA][i] = ecosemLogName.getLogNameString(3);
				strArrData[N_POS_COMMENT_STDDATA][i] = ecosemLogName.getTxtComment(63, res_ap);
				switch(ecosemObject.getClassId()){
					case 1:		//Data
						ECOSEM_Data ecosemData = (ECOSEM_Data)ecosemObject;
						//Zaehlerstandstag
						if( byArrLogName[2] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[2] && byArrLogName[3] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[3] && byArrLogName[4] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[4]){
							int nTemp = ecosemData.getValueInt();
							strTemp = Integer.toString(nTemp);
							strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
						}
						//Zeitstempel
						if( byArrLogName[2] == ECOSEM_Finals.BYARR_EDIS_ZST_VV[2] && byArrLogName[3] == ECOSEM_Finals.BYARR_EDIS_ZST_VV[3] && byArrLogName[4] == ECOSEM_Finals.BYARR_EDIS_ZST_VV[4]){
								long lTemp = ecosemData.getValueLong();
								strTemp = ECOSEM_Tools.convertLongToZST12(lTemp);
								// The SI code is appended only if this timestamp is found in
								// lArrZst_ap.
								strArrData[N_POS_VALUE_STDDATA][i] = strTemp + getSiAsString(lTemp, lArrZst_ap, lArrSi_ap);

						}
						//Registerperiode
						if( byArrLogName[2] == ECOSEM_Finals.BYARR_EDIS_REG_PERIOD[2] && byArrLogName[3] == ECOSEM_Finals.BYARR_EDIS_REG_PERIOD[3] && byArrLogName[4] == ECOSEM_Finals.BYARR_EDIS_REG_PERIOD[4]){
							int nTemp = ecosemData.getValueInt();
							strTemp = Integer.toString(nTemp);
							strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
							strArrData[N_POS_UNIT_STDDATA][i] = "min";
						}
						break;
					case 3:		//Register
						// An object with class id 3 must be an ECOSEM_Register. A failing cast is
						// rethrown below as code 026.
						ECOSEM_Register ecosemRegister= (ECOSEM_Register)ecosemObject;
						long lTemp = ecosemRegister.getValueLong();
						ECOSEM_ScalerUnit ecosemScalerUnit = ecosemRegister.getScalerUnit();
						strArrTemp = ecosemScalerUnit.getValueAndUnitAsString(lTemp);
						// A null result leaves the value and unit cells null.
						if(strArrTemp != null){
							strTemp = strArrTemp[0];
							//Energiewerte
							if(ecosemLogName.get_D() == 8 || ecosemLogName.get_D() == 9 ){
								strTemp = ECOSEM_Tools.formatValue(strArrTemp[0], nLenEnValue_ap,'0');
							}
							//Leistungswerte
							if(ecosemLogName.get_D() == 2 || ecosemLogName.get_D() == 4 || ecosemLogName.get_D() == 5 || ecosemLogName.get_D() == 6){
								strTemp = ECOSEM_Tools.formatValue(strArrTemp[0], nLenPowValue_ap,'0');
							}
							strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
							strArrData[N_POS_UNIT_STDDATA][i] = strArrTemp[1];
						}
						break;
					case 5:		//Demand Register
						ECOSEM_DemandRegister ecosemDemRegister = (ECOSEM_DemandRegister)ecosemObject;
						lTemp = ecosemDemRegister.getValueLong();
						ecosemScalerUnit = ecosemDemRegister.getScalerUnit();
						strArrTemp = ecosemScalerUnit.getValueAndUnitAsString(lTemp);
						if(strArrTemp != null){
							strTemp = ECOSEM_Tools.formatValue(strArrTemp[0], nLenPowValue_ap,'0');
							strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
							strArrData[N_POS_UNIT_STDDATA][i] = strArrTemp[1];
						}
						lTemp = ecosemDemRegister.getCaptureTime();
						// -1 means no capture time, and the timestamp cell then stays null.
						if(lTemp != -1){
							strTemp = ECOSEM_Tools.convertLongToZST12(lTemp);
							strArrData[N_POS_ZST_STDDATA][i] = strTemp + getSiAsString(lTemp, lArrZst_ap, lArrSi_ap);
						}
						break;
					default:
						break;
				}

			}
			//def. Table Request
			strArrHeader[N_POS_OBIS_STDDATA] = res_ap.getString("STR_COSEM_KENNZIFFER"); //Kennziffer
			strArrHeader[N_POS_VALUE_STDDATA] = res_ap.getString("STR_COSEM_WERT"); //Wert
			strArrHeader[N_POS_UNIT_STDDATA] = res_ap.getString("STR_COSEM_EINHEIT"); //Einheit
			strArrHeader[N_POS_ZST_STDDATA] = res_ap.getString("STR_COSEM_ZEITSTEMPEL"); //Zeitstempel
			strArrHeader[N_POS_COMMENT_STDDATA] = res_ap.getString("STR_COSEM_KOMMENTAR"); //Kommentar

			ecosemTabKtxt.objHeader = strArrHeader;
			ecosemTabKtxt.objData = strArrData;
			ecosemTabKtxt.nDataTyp = new int[N_COUNT_COL_STDDATA];
			//alle Spalten als String
			ecosemTabKtxt.nDataTyp[N_POS_OBIS_STDDATA] = 1;
			ecosemTabKtxt.nDataTyp[N_POS_VALUE_STDDATA] = 1;
			ecosemTabKtxt.nDataTyp[N_POS_UNIT_STDDATA] = 1;
			ecosemTabKtxt.nDataTyp[N_POS_ZST_STDDATA] = 1;
			ecosemTabKtxt.nDataTyp[N_POS_COMMENT_STDDATA] = 1;
		}
		catch(Exception e){
			e.printStackTrace();
			throw new ECOSEM_Exception("026_ECTABLE_GTTBLSTD_ERROR", e.toString());
		}
		return ecosemTabKtxt;
	}

	/**
	 * Liefert ein Objekt mit Daten fuer verschiedene Kenngroessen Gruppen<br>
	 */
	public static ECOSEM_TableKtxt getTable_EorP(Vector vecCosemObj_ap, int nChoice_EorP_ap, int nLenValue_ap, long[] lArrZst_ap, long[] lArrSi_ap, ResourceBundle res_ap)throws ECOSEM_Exception{

		ECOSEM_TableKtxt ecosemTabKtxt = null;
		String[] strArrTemp = null;
		String strTemp = null;
		Vector vecTab = null;	//Vector mit einem Vector pro Messgroesse
		Vector vecRow =null;	//Vector mit allen Objekten (Tarifen) einer Messgroesse
		Vector vecCol = null;	//Vector fuer eine Spalte (Messgroesse) der Tabelle
		Vector vecTarif = null;
		int nCho_D = 0;
		boolean bIsUsed= false;
		int[] nArrTarifNr = null;

		if(vecCosemObj_ap == null || (vecCosemObj_ap.size() == 0)){
			return null;
		}

		//Auswahl der Messgroesse (E oder P) nach def. Konstanten
		switch(nChoice_EorP_ap){
			case N_CH_TABL_E:
				nCho_D = 8;
				break;
			case N_CH_TABL_M1:
			case N_CH_TABL_M2:
			case N_CH_TABL_M3:
				nCho_D = nChoice_EorP_ap;
				break;
			default:
				return null;
		}

		// The grouping below compares C only with the previous match. Objects with the same C must
		// therefore be adjacent after this sort, or one measurement would get two columns.
		vecCosemObj_ap = ECOSEM_SortObj.sortObjects(vecCosemObj_ap);
		ecosemTabKtxt = new ECOSEM_TableKtxt();
		try{

			//Ablegen der Objekte in einen zweidimensionalen Vector
			vecTab = new Vector();
			// -2 never equals a C from 1 to 10, so the first match always opens a new column.
			int nCompMessgr = -2;
			int nCompTarif =  -2;
			for( int i=0; i<vecCosemObj_ap.size();i++){
				//Objekt lesen
				ECOSEM_Object ecosemObject = (ECOSEM_Object)vecCosemObj_ap.elementAt(i);
				byte[] byArrLogName = ecosemObject.getLogicalName();
				ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(byArrLogName);
				if(ecosemLogName.get_D() == nCho_D){
					// Only objects with C from 1 to 10 and F reading -1 are taken; all others are
					// dropped.
					if(ecosemLogName.get_C() >= 1 && ecosemLogName.get_C() <= 10 && ecosemLogName.get_F() == -1) {
						if(ecosemLogName.get_C() == nCompMessgr){
							//wenn Messgr bereits vorhanden
							vecRow.addElement(ecosemObject);
						}else{
							//ansonsten neu ablegen
							nCompMessgr = ecosemLogName.get_C();
							// Each column vector holds exactly one row vector with all tariff
							// objects of that C. Later code reads only its element 0.
							vecCol = new Vector();
							vecTab.addElement(vecCol);
							vecRow = new Vector();
							vecRow.addElement(ecosemObject);
							vecCol.addElement(vecRow);
						}
					}
				}
			}
			//Pruefen, ob Objekt vorhanden (ansonsten return null
			int nCountMessgr = 0;		//Grunddefinition wenn nichts gefuellt wird
			int nCountTarif = 0;		//Grunddefinition wenn nichts gefuellt wird
			nCountMessgr = vecTab.size();
			if(vecTab.size() > 0){
				for(int i=0; i<vecTab.size(); i++){ //ueber Messgroessen
					vecCol = (Vector)vecTab.elementAt(i);
					vecRow= (Vector)vecCol.elementAt(0);	//nur einmal, da nur eine Zeile pro Spalte
					for(int j=0; j<vecRow.size(); j++){	//ueber Tarife
						ECOSEM_Object ecosemObject = (ECOSEM_Object)vecRow.elementAt(j);
						ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(ecosemObject.getLogicalName());
						//Suche jeden Tarif im Vector, wenn nicht schon vorhanden
						if(vecTarif != null){
							bIsUsed = false;
							for(int k=0; k<vecTarif.size(); k++){
								if(((Integer)(vecTarif.elementAt(k))).intValue() == ecosemLogName.get_E()){
									bIsUsed = true;
								}
							}
							if(bIsUsed == false){
								vecTarif.addElement( new Integer(ecosemLogName.get_E()) );
							}
						}else{
							vecTarif = new Vector();
							vecTarif.addElement( new Integer(ecosemLogName.get_E()));
						}
					}
				}
			}
			if(vecTarif == null){return null;}
			//Umsortieren der Tarife aufsteigend
			nCountTarif = vecTarif.size();
			int nTarifNr;
			nArrTarifNr = new int[nCountTarif];
			for(int i=0; i<nCountTarif; i++){nArrTarifNr[i] = -1;}
			// Each pass takes the largest E below the previous pick and stores it from the end, so
			// the array ends ascending. Example: E 2, 0, 1 gives picks 2, 1, 0 stored at indexes
			// 2, 1, 0, i.e. [0, 1, 2]. E values must be distinct and not below 0, since -1 is the
			// start value of each pass.
			int nTarifNr_Ref = Integer.MAX_VALUE;
			for(int i=0; i<nCountTarif; i++){
				nTarifNr = -1;
				for(int j=0; j<vecTarif.size(); j++){
					if(((Integer)vecTarif.elementAt(j)).intValue() > nTarifNr
						&& ((Integer)vecTarif.elementAt(j)).intValue() < nTarifNr_Ref){
						nTarifNr = ((Integer)vecTarif.elementAt(j)).intValue();
					}
				}
				nTarifNr_Ref = nTarifNr;
				nArrTarifNr[nCountTarif-1-i] = nTarifNr;
			}
			if(nCountMessgr == 0 || nCountTarif == 0){
				return null;
			}
			//Tabelle: erste Spalte mit den Tarifen, danach eine Spalte pro Messgroesse
			String [][] strArrData = new String [nCountMessgr+1][nCountTarif];
			for(int i= 0; i<nCountMessgr+1; i++){
				for(int j= 0; j< nCountTarif; j++){
					strArrData[i][j] = new String();
				}
			}
			String[] strArrHeader = new String[nCountMessgr + 1];			//eine Spalte mit Tarief und die Spalten fuer die Messgr.
			strArrHeader[0] = res_ap.getString("STR_COSEM_TARIF");
			for(int x=0; x<nCountMessgr; x++){
				vecCol = (Vector)vecTab.elementAt(x);				//entspricht einer Messgr mit den verschiedenen Tarifen
				vecRow = (Vector)vecCol.elementAt(0);				//es reicht eine Zeile (Spaltenbezeichnug)
				// The header comes from the first object of the column. Every matched object must
				// be an ECOSEM_Register, or the cast fails and code 027 is thrown.
				ECOSEM_Register ecosemRegister = (ECOSEM_Register)vecRow.elementAt(0);
				byte[] byArrLogName = ecosemRegister.getLogicalName();
				ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(byArrLogName);
				strArrHeader[x + 1] = ecosemLogName.getTxtComment(12, res_ap);
			}
			//Spalte mit den Tarifnummern
			for(int y=0; y<nCountTarif; y++){
				strArrData[0][y] = Integer.toString(nArrTarifNr[y]);
			}
			//Daten fuellen
			for(int x=0; x<nCountMessgr; x++){
				vecCol = (Vector)vecTab.elementAt(x);				//entspricht einer Messgr mit den verschiedenen Tarifen
				vecRow = (Vector)vecCol.elementAt(0);
				for(int y=0; y<vecRow.size(); y++){
					ECOSEM_Register ecosemRegister = (ECOSEM_Register)vecRow.elementAt(y);
					byte[] byArrLogName = ecosemRegister.getLogicalName();
					ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(byArrLogName);
					//Tarifnummer suchen
					int i;
					// i ends at the row of this E. It is always found, because nArrTarifNr was
					// built from these same objects.
					for(i=0; i<nCountTarif; i++){
						if(nArrTarifNr[i] == ecosemLogName.get_E()){
							break;
						}
					}
					long lTemp = ecosemRegister.getValueLong();
					ECOSEM_ScalerUnit ecosemScalerUnit = ecosemRegister.getScalerUnit();
					strTemp = "";
					strArrTemp = ecosemScalerUnit.getValueAndUnitAsString(lTemp);
					if(strArrTemp != null){
						strTemp = ECOSEM_Tools.formatValue(strArrTemp[0], nLenValue_ap,'0');
						strTemp += " " + strArrTemp[1];
					}
					if(nCho_D == N_CH_TABL_M1 || nCho_D == N_CH_TABL_M2 || nCho_D == N_CH_TABL_M3 ){
						// For maximum tables the object must also be a demand register. The
						// capture time and its SI code are appended after value and unit.
						ECOSEM_DemandRegister ecosemDemRegister = (ECOSEM_DemandRegister)ecosemRegister;
						lTemp = ecosemDemRegister.getCaptureTime();
						if(lTemp != -1){
							strTemp+= "  (" + res_ap.getString("STR_COSEM_ZST") + ":" + "  " + ECOSEM_Tools.convertLongToZST12(lTemp) + ")";
							strTemp += getSiAsString(lTemp, lArrZst_ap, lArrSi_ap);
						}
					}
					strArrData[x+1][i] = strTemp;
				}
			}
			ecosemTabKtxt.objHeader = strArrHeader;
			ecosemTabKtxt.objData = strArrData;
			ecosemTabKtxt.nDataTyp = new int[1+nCountMessgr];
			//alle Spalten als String
			for(int i= 0; i< ecosemTabKtxt.nDataTyp.length; i++){
				ecosemTabKtxt.nDataTyp[i] = 1;
			}
		}
		catch(Exception e){
			// Every failure is printed and rethrown as ECOSEM_Exception 027.
			e.printStackTrace();
			throw new ECOSEM_Exception("027_ECTABLE_GTTBLEORP_ERROR", e.toString());
		}
		return ecosemTabKtxt;
	}

	/**
	 * Zu einer Zeitstempel als long-Wert wird der zugeh. SI-Code(als Strint) zurueck gegeben (der Formatierung bis auf ZSt d. Aufrufer)<br>
	 * lZstRef_ap ...Zeistempel als long-Wert<br>
	 * lArrZst_ap ...Array mit Zeitstempeln<br>
	 * lArrSi_ap ...zugeh. Array mit SI-Code Zeitstempel<br>
	 * return ...Rueckgabe des SI-Code als String (in Klammern mit dem Text "SI: "), sonst Leerstring<br>
	 */
	private static String getSiAsString(long lZstRef_ap, long[] lArrZst_ap, long[] lArrSi_ap){
		String strRes = null;
		int i = 0;
		int nIdxZst = -1;
		long lSi  = -1;
		if(lArrZst_ap== null || lArrSi_ap== null){
			return new String("");
		}
		strRes = new String("");
		//Suchen des Zeitstempels und zurueckgeben des Codes Si
		nIdxZst = -1;
		// If a timestamp occurs more than once, the first match wins.
		for(i=0; i< lArrZst_ap.length; i++ ){
			if(lArrZst_ap[i] == lZstRef_ap){
				nIdxZst = i;
				break;
			}
		}
		if(nIdxZst != -1){
			lSi = lArrSi_ap[nIdxZst];
			// Example: SI 42 gives " (SI: 0000000042)".
			strRes = new String(" (SI: " + formatLong2String(lSi, 10, '0') + ")");
		}
		return strRes;
	}

	/**
	 * Pads on the left with chFillChar up to nLength. Values already that long or longer are
	 * returned unchanged.
	 */
	private static String formatLong2String(long lValue, int nLength, char chFillChar){
		String strResult = new String(String.valueOf(lValue));
		for(int i=strResult.length(); i< nLength; i++){
			strResult = String.valueOf(chFillChar) + strResult;
		}
		return strResult;
	}

}
