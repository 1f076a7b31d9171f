package de.pririria.pack.emet.ecosem;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Erzeugt Anzeigetabellen aus COSEM-Objekten.
 */
public class ECOSEM_Table 
{
	/**
	 * Each choice value equals the OBIS D group it selects in getTable_EorP. The choices 6, 16 and
	 * 26 are read as demand registers with a capture time.
	 */
	public static final int		N_CH_TABL_E		=  8;
	public static final int		N_CH_TABL_M1	=  6;
	public static final int 	N_CH_TABL_M2	= 16;
	public static final int		N_CH_TABL_M3	= 26;

// Anzahl der Spalten der Datentablle
	private static final int	N_COUNT_COL_STDDATA		= 5;
// Spalten (Kolumnen) innerhalb der Repraesentation aller Standarddaten
// 0. Spalte: Kennziffer (OBIS-Code-Darstellung)
// 1. Spalte: Wert
// 2. Spalte: Einheit zum Wert
// 3. Spalte: Zeitstempel zum Wert (nur bei manchen Objekten)
// 4. Spalte: Kommentar zu den Objekten
	private static final int	N_POS_OBIS_STDDATA		= 0;
	private static final int	N_POS_VALUE_STDDATA		= 1;
	private static final int	N_POS_UNIT_STDDATA		= 2;
	private static final int	N_POS_ZST_STDDATA		= 3;
	private static final int	N_POS_COMMENT_STDDATA	= 4;

	/**
	 * Tabelle aller Standarddaten
	 * 
	 * @param vecCosemObj_ap		COSEM-Objekte
	 * @param nLenEnValue_ap		Stellenzahl fuer Energiewerte
	 * @param nLenPowValue_ap		Stellenzahl fuer Leistungswerte
	 * @param res_ap				Ressourcen fuer die Texte
	 * 
	 * @return						Tabelle oder null
	 * 
	 */
	public static ECOSEM_TableKtxt getTable_StdData(Vector vecCosemObj_ap, int nLenEnValue_ap, int nLenPowValue_ap,ResourceBundle res_ap) throws ECOSEM_Exception
	{
		String[]		strArrTemp			= (String[])null;
		String			strTemp = null;

// Check parameter
		if( vecCosemObj_ap == null || vecCosemObj_ap.size() == 0)
			return null;

		ECOSEM_TableKtxt ecosemTabKtxt = new ECOSEM_TableKtxt();

// Stellt sicher, dass die Tabelle nach dem OBIS-Code sortiert ist.
		vecCosemObj_ap = ECOSEM_SortObj.sortObjects(vecCosemObj_ap);

// Anzahl der Spalten der Datentablle
		int	nDataRows	= vecCosemObj_ap.size();
		int	nDataCols	= N_COUNT_COL_STDDATA;

// Bereitstellung des String-Array fuer die Kopfzeile
		String[] strArrHeader = new String[nDataCols];
// Bereitstellung des String-Array fuer die Daten der Tabelle
		String[][] strArrData = new String[nDataCols][nDataRows];

		try
		{
			// Rows follow the sorted order, not the order the caller passed.
			for(int i=0;i<vecCosemObj_ap.size();i++)
			{
				ECOSEM_Object ecosemObject = (ECOSEM_Object)vecCosemObj_ap.elementAt(i);
// einheitliches Ermitteln des Logischen Geraetenamens
				byte[] byArrLogName = ecosemObject.getLogicalName();
				ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(byArrLogName);
				strArrData[N_POS_OBIS_STDDATA][i] = ecosemLogName.getLogNameString(3);
				strArrData[N_POS_COMMENT_STDDATA][i] = ecosemLogName.getTxtComment(63,res_ap);

// spezifische Behandlung fuer die einzelnen Objekt-Klassen
				switch(ecosemObject.getClassId())
				{
					case 1 : // Data
						ECOSEM_Data ecosemData = (ECOSEM_Data)ecosemObject;
						// Compares bytes 2 to 4 of the logical name, so the name must hold at
						// least five bytes. A shorter one ends in the ECOSEM_Exception below.
						if( byArrLogName[2] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[2]
							&& byArrLogName[3] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[3]
							&& byArrLogName[4] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[4] )
						{
							int nTemp = ecosemData.getValueInt();
							strTemp = Integer.toString(nTemp);
							strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
						}

						if( byArrLogName[2] == ECOSEM_Finals.BYARR_EDIS_ZST_VV[2]
							&& byArrLogName[3] == ECOSEM_Finals.BYARR_EDIS_ZST_VV[3]
							&& byArrLogName[4] == ECOSEM_Finals.BYARR_EDIS_ZST_VV[4] )
						{
							long lTemp = ecosemData.getValueLong();
							strTemp = ECOSEM_Tools.convertLongToZST12(lTemp);
							strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
						}

						if( byArrLogName[2] == ECOSEM_Finals.BYARR_EDIS_REG_PERIOD[2]
							&& byArrLogName[3] == ECOSEM_Finals.BYARR_EDIS_REG_PERIOD[3]
							&& byArrLogName[4] == ECOSEM_Finals.BYARR_EDIS_REG_PERIOD[4] )
						{
							int nTemp = ecosemData.getValueInt();
							strTemp = Integer.toString(nTemp);
							strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
							strArrData[N_POS_UNIT_STDDATA][i] = "min";
						}
						break;

					case 3 : // Register
						ECOSEM_Register ecosemRegister;
						ecosemRegister = (ECOSEM_Register)ecosemObject;
						long lTemp = ecosemRegister.getValueLong();
						ECOSEM_ScalerUnit ecosemScalerUnit = ecosemRegister.getScalerUnit();
						strArrTemp = ecosemScalerUnit.getValueAndUnitAsString(lTemp);

						if(strArrTemp != null ) {

							// D 8 and 9 are padded to the energy width, and D 2, 4, 5 and 6 to the
							// power width.
							strTemp = strArrTemp[0];
							if(ecosemLogName.get_D() == 8 ||
								ecosemLogName.get_D() == 9) {

								strTemp = ECOSEM_Tools.formatValue(strArrTemp[0], nLenEnValue_ap, '0');
							}

							if(ecosemLogName.get_D() == 2 ||
								ecosemLogName.get_D() == 4 ||
								ecosemLogName.get_D() == 5 ||
								ecosemLogName.get_D() == 6) {

								strTemp = ECOSEM_Tools.formatValue(strArrTemp[0], nLenPowValue_ap, '0');
							}

            				strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
            				strArrData[N_POS_UNIT_STDDATA][i] = strArrTemp[1];
						}
						break;

					case 5 : // Demand Register
						ECOSEM_DemandRegister ecosemDemRegister = (ECOSEM_DemandRegister)ecosemObject;
// 1. die aktuelle Durchschnittsleistung
						lTemp = ecosemDemRegister.getValueLong();
						ecosemScalerUnit = ecosemDemRegister.getScalerUnit();
						strArrTemp = ecosemScalerUnit.getValueAndUnitAsString(lTemp);

						if(strArrTemp != null ) {
							strTemp = ECOSEM_Tools.formatValue(strArrTemp[0], nLenPowValue_ap, '0');
							strArrData[N_POS_VALUE_STDDATA][i] = strTemp;
							strArrData[N_POS_UNIT_STDDATA][i]  = strArrTemp[1];
						}
// 2. der Zeitstempel der Erfassung
						lTemp = ecosemDemRegister.getCaptureTime();
						// -1 marks a missing capture time, and the time stamp cell then stays
						// null.
						if(lTemp != -1) {
							strTemp = ECOSEM_Tools.convertLongToZST12(lTemp);
							strArrData[N_POS_ZST_STDDATA][i] = strTemp;
						}
						break;

				} // end of switch
			} // end of for

// Bereitstellung des String-Array fuer die Kopfzeile
			strArrHeader[N_POS_OBIS_STDDATA]	= res_ap.getString("STR_COSEM_KENNZIFFER");
			strArrHeader[N_POS_VALUE_STDDATA]	= res_ap.getString("STR_COSEM_WERT");
			strArrHeader[N_POS_UNIT_STDDATA]	= res_ap.getString("STR_COSEM_EINHEIT");
			strArrHeader[N_POS_ZST_STDDATA]		= res_ap.getString("STR_COSEM_ZEITSTEMPEL");
			strArrHeader[N_POS_COMMENT_STDDATA]	= res_ap.getString("STR_COSEM_KOMMENTAR");
			ecosemTabKtxt.objHeader = strArrHeader;
			ecosemTabKtxt.objData = strArrData;
			ecosemTabKtxt.nDataTyp = new int[N_COUNT_COL_STDDATA];
			ecosemTabKtxt.nDataTyp[N_POS_OBIS_STDDATA]		= 1;
			ecosemTabKtxt.nDataTyp[N_POS_VALUE_STDDATA]		= 1;
			ecosemTabKtxt.nDataTyp[N_POS_UNIT_STDDATA]		= 1;
			ecosemTabKtxt.nDataTyp[N_POS_ZST_STDDATA]		= 1;
			ecosemTabKtxt.nDataTyp[N_POS_COMMENT_STDDATA]	= 1;

			return ecosemTabKtxt;
		}
		catch (Exception e)
		{
			// Every failure in the loop or in the header lookups is wrapped into ECOSEM_Exception
			// with this message key. This includes a class cast when getClassId does not match the
			// Java type, and a missing resource key.
			e.printStackTrace();
			throw new ECOSEM_Exception("026_ECTABLE_GTTBLSTD_ERROR", e.toString());
		}
	}

	/**
	 * Tabelle der Tarifregister
	 * 
	 * @param vecCosemObj_ap 		COSEM-Objekte
	 * @param nChoice_EorP_ap 		Auswahl der Tabelle (N_CH_TABL_...)
	 * @param nLenValue_ap 			Stellenzahl der Werte
	 * @param res_ap				Ressourcen fuer die Texte
	 * 
	 * @return 						Tabelle oder null
	 * 
	 */
	public static ECOSEM_TableKtxt getTable_EorP(Vector vecCosemObj_ap,
													int nChoice_EorP_ap,
													int nLenValue_ap,
													ResourceBundle res_ap) throws ECOSEM_Exception
	{
// Check parameter
		if( vecCosemObj_ap == null || vecCosemObj_ap.size() == 0)
			return null;

		String[]		strArrTemp = (String[])null;
		String			strTemp = null;

// Hilfsvariablen
//----------------------------------------------------------------------
// vecTab fuehrt die folgenden Daten in 2 ineinander geschachtelten Vektorstrukturen:
// Speicher fuer alle Objekte mit dem gleichen Logischen Namen in einem Vektor-Objekt, das im vector VecCol klassifiziert wird
// ergibt dimensionell ein "Hafenbecken": der Inhalt des vecCosemObj_ap wird ins vecTab gefuellt
	Vector	vecTab	= null,
// vector, in den Tabellenspalten eingetragen werden
			vecCol	= null,
			vecRow	= null,
			vecTarif = null;

// hier wird die Tabellenspalte(Tarifnr) nach dem Einsortieren beckenweise dem vecTarif-Inhalt gleichgesetzt
		int	nCho_D = 0;
		boolean bIsUsed = false;
		int[] nArrTarifNr = (int[])null;
//----------------------------------------------------------------------

// Check first parameter
		switch(nChoice_EorP_ap)
		{
			case N_CH_TABL_M1	: nCho_D = 6; break;
			case N_CH_TABL_E	: nCho_D = 8; break;
			case N_CH_TABL_M2	: nCho_D = 16; break;
			case N_CH_TABL_M3	: nCho_D = 26; break;
			// Any other choice returns null before the list is sorted.
			default					: return null;
		}

// Stellt sicher, dass die Tabelle nach dem OBIS-Code sortiert ist.
		vecCosemObj_ap = ECOSEM_SortObj.sortObjects(vecCosemObj_ap);
		ECOSEM_TableKtxt ecosemTabKtxt = new ECOSEM_TableKtxt();

		try
		{
			vecTab = new Vector();

			// -2 never equals a C value in 1..10, so the first matching object always opens a new
			// group.
			int nCompMessgr = -2, nCompTarif = -2;
			for(int i=0;i<vecCosemObj_ap.size();i++)
			{
				ECOSEM_Object ecosemObject = (ECOSEM_Object)vecCosemObj_ap.elementAt(i);
// einheitliches Ermitteln des Buchungsnamens
				byte[] byArrLogName = ecosemObject.getLogicalName();
				ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(byArrLogName);
				// D is compared as a byte, and F of -1 is the byte 255. Objects with C outside
				// 1..10 are ignored.
				if( ecosemLogName.get_D() == (byte)nCho_D
					&& ecosemLogName.get_C() >= 1 && ecosemLogName.get_C() <= 10
// nur Objekte mit f=255
					&& ecosemLogName.get_F() == -1 )

				{
					// Only neighbours are merged. This relies on the sort placing equal C values
					// next to each other; a C that appears again after another C opens a second
					// column.
					if(ecosemLogName.get_C() == nCompMessgr)
					{
// hier wird ein Element eines Buchungsfeldes dem Vektor beigefuegt
						vecRow.addElement(ecosemObject);
					}
					else
					{
// ein anderes Buchungsfeld (C) hat begonnen, daher beckenweise Anlage und Befuellung
						nCompMessgr = ecosemLogName.get_C();
// Anlage einer neuen vector-Spalte in einem anderen Becken
						vecCol = new Vector();
						// Each vecCol only ever holds one vecRow, so later code reads only element
						// 0.
						vecTab.addElement(vecCol);
// Anlage der Datenspalte in diesem Becken
						vecRow = new Vector();
						vecRow.addElement(ecosemObject);
// hier in die vector-Spalte eintragen
						vecCol.addElement(vecRow);
					}
				} // endof if
			} // endof 

// ermitteln von Buchungsfeldern und Tarifnr.
			int nCountMessgr = 0, nCountTarif = 0;
			nCountMessgr = vecTab.size();
			if(vecTab.size()>0)
			{
				for(int i=0;i<vecTab.size();i++)
				{
					vecCol = (Vector)vecTab.elementAt(i);
					vecRow = (Vector)vecCol.elementAt(0);
					for(int j=0; j<vecRow.size(); j++)
					{
						ECOSEM_Object ecosemObject = (ECOSEM_Object)vecRow.elementAt(j);
// einheitliches Ermitteln des Buchungsnamens
						ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(ecosemObject.getLogicalName());
						// Collects each distinct E (tariff number) over all groups. The Integer is
						// unboxed, so == compares values.
						if(vecTarif != null)
						{
							bIsUsed = false;
							for(int k=0; k<vecTarif.size(); k++)
							{
								if((Integer)vecTarif.elementAt(k)==(int)ecosemLogName.get_E())
									bIsUsed = true;
							}
							if(!bIsUsed)
							{
								vecTarif.addElement(new Integer(ecosemLogName.get_E()));
							}
						}
						else
						{
							vecTarif = new Vector();
							vecTarif.addElement(new Integer(ecosemLogName.get_E()));
						}
					}
				}
			}
// keine Tarife gefunden
			if(vecTarif == null) {
				return null;
			}

// wegen Nichteinheitlichkeit der Buchungsfeld(Spalten)Kriterien werden die Tarifnr. nicht direkt in Tabellenzeilen ueberetragen
// hier wird die richtige Folge (0, 2, 5, ...) ins Array geschrieben
			nCountTarif = vecTarif.size();
			nArrTarifNr = new int[nCountTarif];
			for(int i=0; i<nCountTarif; i++) {
				nArrTarifNr[i] = -1;
			}
			// Fills the array from the end with descending maxima, each below the previous one,
			// which gives ascending order: {2, 0, 5} yields [0, 2, 5]. The search starts above -1,
			// so only non-negative tariff numbers are placed.
			int nTarifNr_Ref = Integer.MAX_VALUE;
			for(int i=0; i<nCountTarif; i++)
			{
				int nTarifNr = -1;
				for(int j=0; j<vecTarif.size(); j++)
					if((Integer)vecTarif.elementAt(j)	> nTarifNr
					// hier wird die naechst niedrigere Tarifnr. bestimmt
					&& (Integer)vecTarif.elementAt(j) < nTarifNr_Ref ) {
						nTarifNr = (Integer)vecTarif.elementAt(j);
					}
				nTarifNr_Ref = nTarifNr;
				nArrTarifNr[nCountTarif-1-i] = nTarifNr;
			}

// Anlage der Tabelle ...
			if(nCountMessgr == 0 || nCountTarif == 0) {
				return null;
			}

// hier wird die darzustellende Tabelle definiert ...
			String[][] strArrData = new String[nCountMessgr+1][nCountTarif];
			for(int i=0; i<nCountMessgr+1; i++)
			{
				for(int j=0; j<nCountTarif; j++)
				{
					strArrData[i][j] = new String();
				}
			}

// ... und beschreibungsspaltenweise befuellt
			String[] strArrHeader = new String[nCountMessgr+1];

// Eintrag der Spaltennamten in die Kopfzeile
			strArrHeader[0] = res_ap.getString("STR_COSEM_TARIF");
			int x = 0, y = 0;

			for(x=0; x<nCountMessgr; x++)
			{
				vecCol = (Vector)vecTab.elementAt(x);
				vecRow = (Vector)vecCol.elementAt(0);
				// All filtered objects are cast to ECOSEM_Register, and for D 6, 16 and 26 further
				// to ECOSEM_DemandRegister. Any other class ends in the ECOSEM_Exception below.
				ECOSEM_Register ecosemRegister = (ECOSEM_Register)vecRow.elementAt(0);

// einheitliches Ermitteln des Buchungsnamens
				byte[] byArrLogName = ecosemRegister.getLogicalName();
				ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(byArrLogName);
// Komment vom Tarifbuchungsfeld wird mit jeweils diesem Lesenamen belegt
				strArrHeader[x+1] = ecosemLogName.getTxtComment(12,res_ap);
			}

// Eintrag der Tarifnummern (0-x)
			for(y=0; y<nCountTarif; y++) {
				strArrData[0][y] = Integer.toString(nArrTarifNr[y]);
			}

            for(x=0; x<nCountMessgr; x++)
			{
				vecCol = (Vector)vecTab.elementAt(x);
				vecRow = (Vector)vecCol.elementAt(0);
				for(y=0; y<vecRow.size(); y++)
				{
					ECOSEM_Register ecosemRegister = (ECOSEM_Register)vecRow.elementAt(y);
					byte[] byArrLogName = ecosemRegister.getLogicalName();
					ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(byArrLogName);
					int i;
					// Finds the row of this tariff. Every non-negative E was collected above, so
					// for such E the index stays inside the array.
					for (i = 0; i < nCountTarif; i++)
					{
						if (nArrTarifNr[i] == ecosemLogName.get_E())
						{
							break;
						}
					}

					long lTemp = ecosemRegister.getValueLong();
					ECOSEM_ScalerUnit ecosemScalerUnit = ecosemRegister.getScalerUnit();
            		strArrTemp = ecosemScalerUnit.getValueAndUnitAsString(lTemp);
            		if(strArrTemp != null )
					{
						strTemp = ECOSEM_Tools.formatValue(strArrTemp[0], nLenValue_ap, '0');
            			strTemp = new StringBuffer(String.valueOf(strTemp)).append(" ").append(strArrTemp[1]).toString();
            		}

// bei Maximumregistern den Erfassungszeitpunkt anhaengen
					if(nCho_D == 6
						|| nCho_D == 16
						|| nCho_D == 26)
					{

						ECOSEM_DemandRegister ecosemDemRegister = (ECOSEM_DemandRegister)ecosemRegister;
						lTemp = ecosemDemRegister.getCaptureTime();
						if(lTemp != -1) {
							strTemp =	new StringBuffer(String.valueOf(strTemp)).append("  (").append(res_ap.getString("STR_COSEM_ZST")).append(":")
											.append("  ").append(ECOSEM_Tools.convertLongToZST12(lTemp)).append(")").toString();
						}
					}
					// Two objects of one group with the same E share a cell, and the later one
					// overwrites it.
					strArrData[x+1][i] = strTemp;
				}
			}

// eigentliche Tabelle in desen Container ablegen
			ecosemTabKtxt.objHeader = strArrHeader;
			ecosemTabKtxt.objData = strArrData;
			// Every column, including the tariff column, gets data type 1.
			ecosemTabKtxt.nDataTyp = new int[nCountMessgr+1];
			for(int a=0; a<ecosemTabKtxt.nDataTyp.length; a++)
			{
				ecosemTabKtxt.nDataTyp[a] = 1;
			}
			return ecosemTabKtxt;
		} // end of try
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ECOSEM_Exception("027_ECTABLE_GTTBLEORP_ERROR", e.toString());
		}
	} // end of method getTable_EorP
} // end of class ECOSEM_Table
