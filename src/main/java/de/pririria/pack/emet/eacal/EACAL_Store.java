package de.pririria.pack.emet.eacal;

import java.io.Serializable;
import java.util.Vector;

/**
 * Diese Klasse stellt die Strukturen für die Aufnahme eines dekodierten
 * Programms (hier EVU) bereit. 
 */

public class EACAL_Store implements Serializable{
	
	/* Referenzenames */
	public String strName = "";
	public String strCharSet = "";
	public String strManuf;
	
	/* Speicherfelder */
	public EACAL_TP[] ptrTP = null;
	public EACAL_WP[] ptrWP = null;
	public EACAL_JP[] ptrJP = null;
	public EACAL_VT[] ptrVT = null;
	public EACAL_VTJ[] ptrVTJ = null;
	public EACAL_SA[] ptrSA = null;
	public EACAL_MT_P[] ptrMT = null;
	public EACAL_Cross[] ptrCross = null;
	
	/* Übersetzungsratios */
	public int nRatioCT;
	public int nRatioVT;
	
	/* Boolean Feld der im Programm verwendeten Aktionen (Index wie STR_ARRAY_ALL_ACTION) */
	public boolean[] bUsedActions;
	
	/* Start und Stoppzeit */
	public long lSuStart;
	public long lSuStop;
	
	/* Signatur */
	public String strSignature;
	public byte[] byArrSignature;
	
	/* Das EVU als Byte Array */
	public byte[] byArrSuPrg = null;
	
	/* Vektoren zu den Speicherfeldern */
	public Vector vecTP;
	public Vector vecWP;
	public Vector vecJP;
	public Vector vecVT;
	public Vector vecVTJ;
	public Vector vecSA;
	public Vector vecMT;
	public Vector vecCross;
	
	public EACAL_Store(){
		// Ratios start at 1, and start and stop times start at -1, the value they hold until
		// assigned.
		nRatioCT = 1;
		nRatioVT = 1;
		lSuStart = -1;
		lSuStop = -1;
		// bUsedActions is sized from STR_ARRAY_ALL_ACTION, so one action index addresses both
		// arrays alike.
		bUsedActions = new boolean[EACAL_Finals.STR_ARRAY_ALL_ACTION.length];
		for(int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++)
			bUsedActions[i] = false;
		strSignature = null;
		byArrSignature = null;
		// The vectors start null and are not created anywhere in this class.
		vecTP = null; vecWP = null; vecJP = null; vecVT = null; vecVTJ = null;
		vecSA = null; vecMT = null; vecCross = null;
	}
	
	
	/**
	 * Setzt alle nicht interpretierten Bytes des geparsten Programms in diese
	 * Klasse
	 * 
	 * @param byEvuBytes_ap Alle Nicht interpretierten Bytes des Programms 
	 */
	public void setEvuBytes(byte[] byEvuBytes_ap) {
		// The array is kept by reference, not copied.
		byArrSuPrg = byEvuBytes_ap;
	}
	/**
	 * Gettet alle nicht interpretierten Bytes des geparsten Programms
	 * 
	 * @return Alle Nicht interpretierten Bytes des Programms 
	 */
	public byte[] getEvuBytes() {
		return byArrSuPrg;
	}
	
	/* ------------------------------------- */
	/* Logische Funk. für das Feld ptrTP ----*/
	/* ------------------------------------- */
	
	/**
	 * Liefert die Nummer des nnTPIndex_ap-ten TP
	 * 
	 * @param  nnTPIndex_ap Index
	 * @return Die Nummer des TP an Stelle nnTPIndex_ap
	 */
	public int getTPNr( int nnTPIndex_ap )throws EACAL_Exception{
		if(nnTPIndex_ap >= ptrTP.length)
			throw new EACAL_Exception("0102_AST_TP_FIELD_NOTEXIST");
		return ptrTP[nnTPIndex_ap].nTPPrgNr;
	}
	
	/**
	 * Liefert den Index eines TP anhand der TP Nummer
	 * 
	 * @param  	nTPNr_ap Nummer des TP die Gesucht wird
	 * @return	Index des TP
	 * @throws 	EACAL_Exception
	 */
	public int getTPIndex( int nTPNr_ap )throws EACAL_Exception{
		// Numbers and indices differ. After deleting TP 2 from {1, 2, 3} the array is {1, 3}, so
		// number 3 sits at index 1.
		int nTPIndex = -1;
		// A null array means no TP exists and gives the same error as an unknown number.
		if(ptrTP == null)
			throw new EACAL_Exception("0103_AST_TP_NR_NOTEXIST");
		boolean bTPNrFound = false; 
		// The loop does not stop at the first hit, so if two entries share a number the index of
		// the last one is returned.
		for(int i = 0; i < ptrTP.length; i++)
			if(nTPNr_ap == ptrTP[i].nTPPrgNr){
				bTPNrFound = true;
				nTPIndex = i;
			}if(!bTPNrFound)
				throw new EACAL_Exception("0103_AST_TP_NR_NOTEXIST");
		return nTPIndex;
	}
	
	/**
	 * Liefert die Anzahl der im Programm enthaltenen TP
	 * 
	 * @return Anzahl der im Programm enthaltenen TP
	 */
	public int getTPCount(){
		if(ptrTP == null)
			return 0;
		else
			return ptrTP.length;
	}
	
	/**
	 * Fügt ein neues TP in das Feld ein
	 * 
	 * @return Die Identifikationsnummer (TP-Nr) des neuen TP
	 */
	public int createNewTP(){
		// New numbers are the smallest positive number not yet in use, so numbers freed by
		// deleteTP are reused. The first TP always gets number 1.
		if(ptrTP == null){
			ptrTP = new EACAL_TP[1];
			ptrTP[0] = new EACAL_TP();
			ptrTP[0].nTPPrgNr = 1;
			return 1;
		}else{
			// Every slot gets a fresh object. All but the insertion slot are overwritten below by
			// the existing entries, and the insertion slot keeps its fresh object as the new TP.
			EACAL_TP[] acal1_TP_Edit = new EACAL_TP[ptrTP.length + 1];
			for(int i = 0; i < ptrTP.length + 1; i++)
				acal1_TP_Edit[i] = new EACAL_TP();
			
			/* Suche freie TP Nummer */
			int nSearchFreeTPNr = 0;
			int nInsTPFieldNr = 0;
			boolean bFoundFreeTPNr = false;
		 	
			// Candidates 1 .. length+1 are tried. With length entries at most length of them can
			// be taken, so a free number is always found. Example: numbers {1, 2, 4} give
			// candidate 3 at i = 2, so the new TP goes to index 2.
			loop1:
				for(int i = 0; i < ptrTP.length + 1; i++){
					nSearchFreeTPNr++;
					bFoundFreeTPNr = true;
					for(int j = 0; j < ptrTP.length; j++){
						if(nSearchFreeTPNr == ptrTP[j].nTPPrgNr){
							nInsTPFieldNr = i;
							bFoundFreeTPNr = false;
						}
					}
					if(bFoundFreeTPNr){
						nInsTPFieldNr = i;
						break loop1;
					}
				}
					
			// Entries before the insertion index keep their position and later ones move up by
			// one. If ptrTP was sorted ascending without duplicates, it stays sorted: {1, 2, 4}
			// becomes {1, 2, 3, 4}.
			for(int i = 0, j = 0; i < ptrTP.length; i++, j++){
				if(nInsTPFieldNr == i)
					j++;
				acal1_TP_Edit[j] = ptrTP[i];
			}
			acal1_TP_Edit[nInsTPFieldNr].nTPPrgNr = nSearchFreeTPNr;
			acal1_TP_Edit[nInsTPFieldNr].strTPPrgName = new String("");
			ptrTP = acal1_TP_Edit;
			return nSearchFreeTPNr;							// Liefere 1. freie TP Nnummer
		}
	}
	
	/**
	 * Löscht ein TP anhand seiner Identifizierungsnummer
	 * 
	 * @param  	nTPNrToDelete_ap	Nummer des TP welches gelöscht werden soll
	 * @throws 	EACAL_Exception
	 */
	public void deleteTP(int nTPNrToDelete_ap)throws EACAL_Exception{
		int nTPIndex = 0;
		try{
			// A failed lookup is reported with a delete-specific code, and ptrTP is left
			// untouched.
			nTPIndex = getTPIndex(nTPNrToDelete_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0101_AST_DELTP_NOTEXIST");
		}
		// The copy skips index nTPIndex, so entries after it move down by one.
		EACAL_TP[] acal1_TP_Edit = new EACAL_TP[ptrTP.length - 1];
		for(int i = 0; i < ptrTP.length - 1; i++)
			acal1_TP_Edit[i] = new EACAL_TP();
		for(int i = 0, j = 0; i < acal1_TP_Edit.length; i++, j++){
			if(nTPIndex == i)
				j++;
			acal1_TP_Edit[i] = ptrTP[j];
		}
		// An emptied array becomes null rather than staying at length 0. Then getTPCount returns 0
		// and the next createNewTP restarts at number 1 through its null branch.
		if(acal1_TP_Edit.length == 0)
			acal1_TP_Edit = null;
		ptrTP = acal1_TP_Edit;
	}
	
	/**
	 * Setzt den TP Namen anhand der TP Nummer
	 * 
	 * @param  	nTPNr_ap		Nummer des TP dessen Namen gesetzt wird.
	 * @param	strTPName_ap	Name welcher gesetzt wird.
	 * @throws 	EACAL_Exception
	 */
	public void setTPName(int nTPNr_ap, String strTPName_ap) throws EACAL_Exception{
		int nnTPIndex;
		try{
			// The lookup error is replaced by a setter-specific code.
			nnTPIndex = getTPIndex( nTPNr_ap );
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0104_AST_SET_TPNAME_NOTEXIST");
		}
		ptrTP[nnTPIndex].strTPPrgName = strTPName_ap;
	}
	
	/**
	 * Ließt den TP Namen anhand der TP Nummer aus der Liste
	 * 
	 * @param  	nTPNr_ap	Nummer des TP dessen Namen aufgehohlt wird.
	 * @return 				Der TP Name welcher aufgehohlt wurde.
	 * @throws 	EACAL_Exception
	 */
	public String getTPName(int nTPNr_ap) throws EACAL_Exception{
		int nnTPIndex;
		String strNameGetTp_Int;
		try{
			// Only EACAL_Exception from the lookup is caught and remapped.
			nnTPIndex = getTPIndex(nTPNr_ap);
			strNameGetTp_Int = ptrTP[nnTPIndex].strTPPrgName;
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0107_AST_GET_TPNAME_NOTEXIST");
		}
		return strNameGetTp_Int;
	}
	
	/**
	 * Liefert die Anzahl der Tage Elemente eines Tages Programm TP
	 * 
	 * @param 	nIndexTP_ap	Index des TP dessen Tages Elemente Anzahl geliefert werden soll
	 * @return 				Anzahl der Tages Elemente des TP
	 */
	public int getTPElementCount( int nIndexTP_ap ){
		// Takes an array index, not a TP number, unlike the element methods below. A null ptrTP or
		// a null element array counts as zero elements.
		if(ptrTP == null)
			return 0;
		else if (ptrTP[nIndexTP_ap].ptrTPElement == null)
			return 0;
		else
			return ptrTP[nIndexTP_ap].ptrTPElement.length;
	
	}
	
	/**
	 * Erzeugt ein neues TP Element in TP (TP-Nr)
	 * 
	 * @param 	nTPNr_ap	Nummer des TP innerhalb das ein neues TP
	 * 						Element erzeugt wird
	 * @throws	EACAL_Exception
	 */
	public void createNewTPElement(int nTPNr_ap)throws EACAL_Exception{
		int nnTPIndex = -1;
		try{
			nnTPIndex = getTPIndex(nTPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0103_AST_TP_NR_NOTEXIST");
		}
		EACAL_TP_Element[] acal1_TP_Element_Edit;
		// Elements are appended at the end, so existing element indices stay valid.
		if(ptrTP[nnTPIndex].ptrTPElement != null){
			acal1_TP_Element_Edit = new EACAL_TP_Element[ptrTP[nnTPIndex].ptrTPElement.length + 1];
			for(int i = 0; i < ptrTP[nnTPIndex].ptrTPElement.length + 1; i++)
				acal1_TP_Element_Edit[i] = new EACAL_TP_Element();
		}else{
			acal1_TP_Element_Edit = new EACAL_TP_Element[1];
			acal1_TP_Element_Edit[0] = new EACAL_TP_Element();
		}
		// When the TP had no elements this loop runs zero times, so the null element array is
		// never read.
		for(int i = 0; i < acal1_TP_Element_Edit.length - 1; i++){
			acal1_TP_Element_Edit[i] = ptrTP[nnTPIndex].ptrTPElement[i];
		}
		ptrTP[nnTPIndex].ptrTPElement = acal1_TP_Element_Edit;
	}
	
	/**
	 * Löscht ein TP Element in TP (TP-Nr)
	 * 
	 * @param 	nTPNr_ap			Nummer des TP, BSp 1. TP
	 * @param 	nTPElementIndex_ap	Index des zu löschenden TP Elements, BSp: 1. Element
	 * @throws 	EACAL_Exception
	 */
	public void deleteTPElement(int nTPNr_ap, int nTPElementIndex_ap)throws EACAL_Exception{
		int nnTPIndex = -1;
		try{
			nnTPIndex = getTPIndex(nTPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0103_AST_TP_NR_NOTEXIST");
		}
		if(nTPElementIndex_ap >= ptrTP[nnTPIndex].ptrTPElement.length)
			throw new EACAL_Exception("0105_AST_TP_ELEMENT_NOTEXIST");
		EACAL_TP_Element[] acal1_TP_Element_Edit = new EACAL_TP_Element[ptrTP[nnTPIndex].ptrTPElement.length - 1];
		for(int i = 0; i < ptrTP[nnTPIndex].ptrTPElement.length - 1; i++)
			acal1_TP_Element_Edit[i] = new EACAL_TP_Element();
		// Entries after the deleted index move down by one.
		for(int i = 0, j = 0; i < acal1_TP_Element_Edit.length; i++, j++){
			if(i == nTPElementIndex_ap)
				j++;
			acal1_TP_Element_Edit[i] = ptrTP[nnTPIndex].ptrTPElement[j];
		}
		// An emptied element array becomes null, which getTPElementCount reports as 0.
		if(acal1_TP_Element_Edit.length == 0)
			acal1_TP_Element_Edit = null;
		ptrTP[nnTPIndex].ptrTPElement = acal1_TP_Element_Edit;
	}
	
	/**
	 * Setzt die Uhrzeit eines TP Elements in einem bestimmten TP
	 * 
	 * @param 	nTPNr_ap			Nummer des TP, BSp 1. TP
	 * @param 	nTPElementIndex_ap	Index des TP Elements, BSp: 1. Element
	 * @param 	nHour_ap			Stunde Wert 0 .. 23
	 * @param 	nMinute_ap			Minute Wert 0 .. 59
	 * @throws 	EACAL_Exception		wenn diese Werte nicht innerhalb ihrer Grenzen liegen
	 */
	public void setTPElementTime(
			int nTPNr_ap, int nTPElementIndex_ap,
			int nHour_ap, int nMinute_ap)throws EACAL_Exception{
		int nnTPIndex = -1;
		try{
			nnTPIndex = getTPIndex(nTPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0103_AST_TP_NR_NOTEXIST");
		}
		if(nTPElementIndex_ap >= ptrTP[nnTPIndex].ptrTPElement.length)
			throw new EACAL_Exception("0105_AST_TP_ELEMENT_NOTEXIST");
		// Hour and minute are both checked before either is written, so a rejected call leaves the
		// element unchanged. Ranges are inclusive: 23:59 passes, 24:00 fails.
		if(!isInRange(nHour_ap, 0, 23))
			throw new EACAL_Exception("0106_AST_TP_ELEMENT_TIME_RANGE");
		if(!isInRange(nMinute_ap, 0, 59))
			throw new EACAL_Exception("0106_AST_TP_ELEMENT_TIME_RANGE");
		ptrTP[nnTPIndex].ptrTPElement[nTPElementIndex_ap].nHour = nHour_ap;
		ptrTP[nnTPIndex].ptrTPElement[nTPElementIndex_ap].nMinute = nMinute_ap;
	}
	
	/**
	 * Setzt die Aktion eines TP Elements in einem bestimmten TP
	 * 
	 * @param 	nTPNr_ap			Nummer des TP, BSp 1. TP
	 * @param 	nTPElementIndex_ap	Index des TP Elements
	 * @param 	nAction_ap			Aktion
	 * @throws 	EACAL_Exception		wenn TP oder TP Element nicht vorhanden
	 */
	public void setTPElementAction(
			int nTPNr_ap, int nTPElementIndex_ap, int nAction_ap)
	throws EACAL_Exception{
		int nnTPIndex = -1;
		try{
			nnTPIndex = getTPIndex(nTPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0103_AST_TP_NR_NOTEXIST");
		}
		if(nTPElementIndex_ap >= ptrTP[nnTPIndex].ptrTPElement.length)
			throw new EACAL_Exception("0105_AST_TP_ELEMENT_NOTEXIST");
		// nAction is stored without a range check. updateBollArrAllAction later uses it as an
		// index into bUsedActions, so it has to be a valid index into STR_ARRAY_ALL_ACTION.
		// bUsedActions is not refreshed here.
		ptrTP[nnTPIndex].ptrTPElement[nTPElementIndex_ap].nAction = nAction_ap;
	}

	
	
	/* ------------------------------------- */
	/* Logische Funk. für das Feld ptrWP ----*/
	/* ------------------------------------- */
	
	/**
	 * Liefert die Nummer der nWPIndex_ap-ten WP
	 * 
	 * @param  	nWPIndex_ap	Index
	 * @return 				Die Nummer des WP an Stelle nWPIndex_ap
	 * @throws 	EACAL_Exception
	 */
	public int getWPNr( int nWPIndex_ap ) throws EACAL_Exception{
		if(nWPIndex_ap >= ptrWP.length)
			throw new EACAL_Exception("0202_AST_WP_FIELD_NOTEXIST");
		return ptrWP[nWPIndex_ap].nWPPrgNr;
	}
	
	/**
	 * Liefert den Index einer WP anhand der WP Nummer
	 * 
	 * @param  	nWPNr_ap	Nummer der WP
	 * @return 				Index der WP
	 * @throws 	EACAL_Exception
	 */
	public int getWPIndex( int nWPNr_ap )throws EACAL_Exception{
		int WPIndex = -1;
		if(ptrWP == null)
			throw new EACAL_Exception("0203_AST_WP_NR_NOTEXIST");
		boolean bWPNrFound = false; 
		for(int i = 0; i < ptrWP.length; i++)
			if(nWPNr_ap == ptrWP[i].nWPPrgNr){
				bWPNrFound = true;
				WPIndex = i;
			}if(!bWPNrFound)
				throw new EACAL_Exception("0203_AST_WP_NR_NOTEXIST");
		return WPIndex;
	}
	
	/**
	 * Liefert die Anzahl definierter WP
	 * 
	 * @return	Anzahl der WP
	 */
	public int getWPCount(){
		if(ptrWP == null)
			return 0;
		else
			return ptrWP.length;
	}
	
	/**
	 * Erstellt eine neue WP
	 * 
	 * @return	Nummer des erstellten WP
	 */
	public int createNewWP(){
		if(ptrWP == null){
			ptrWP = new EACAL_WP[1];
			ptrWP[0] = new EACAL_WP();
			ptrWP[0].nWPPrgNr = 1;
			return 1;
		}else{
			// Same free-number search and insertion as createNewTP.
			EACAL_WP[] acal1_WP_Edit = new EACAL_WP[ptrWP.length + 1];
			for(int i = 0; i < ptrWP.length + 1; i++)
				acal1_WP_Edit[i] = new EACAL_WP();
			
			/* Suche freie WP Nummer */
			int nSearchFreeWPNr = 0;
			int nInsWPFieldNr = 0;
			boolean bFoundFreeWPNr = false;
		 	
			loop1:
				for(int i = 0; i < ptrWP.length + 1; i++){
					nSearchFreeWPNr++;
					bFoundFreeWPNr = true;
					for(int j = 0; j < ptrWP.length; j++){
						if(nSearchFreeWPNr == ptrWP[j].nWPPrgNr){
							nInsWPFieldNr = i;
							bFoundFreeWPNr = false;
						}
					}
					if(bFoundFreeWPNr){
						nInsWPFieldNr = i;
						break loop1;
					}
				}
					
			for(int i = 0, j = 0; i < ptrWP.length; i++, j++){
				if(nInsWPFieldNr == i)
					j++;
				acal1_WP_Edit[j] = ptrWP[i];
			}
			acal1_WP_Edit[nInsWPFieldNr].nWPPrgNr = nSearchFreeWPNr;
			acal1_WP_Edit[nInsWPFieldNr].strWPPrgName = new String("");
			ptrWP = acal1_WP_Edit;
			return nSearchFreeWPNr;							// Liefere 1. freie WP Nummer
		}
	}
	
	/**
	 * Löscht eine WP
	 * 
	 * @param 	nWPNrToDelete_ap	Nummer des zu löschenden WP
	 * @throws 	EACAL_Exception
	 */
	public void deleteWP(int nWPNrToDelete_ap)throws EACAL_Exception{
		int WPIndex = 0;
		try{
			WPIndex = getWPIndex(nWPNrToDelete_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0201_AST_DELWP_NOTEXIST");
		}
		// Same removal as deleteTP; an emptied array becomes null.
		EACAL_WP[] acal1_WP_Edit = new EACAL_WP[ptrWP.length - 1];
		for(int i = 0; i < ptrWP.length - 1; i++)
			acal1_WP_Edit[i] = new EACAL_WP();
		for(int i = 0, j = 0; i < acal1_WP_Edit.length; i++, j++){
			if(WPIndex == i)
				j++;
			acal1_WP_Edit[i] = ptrWP[j];
		}
		if(acal1_WP_Edit.length == 0)
			acal1_WP_Edit = null;
		ptrWP = acal1_WP_Edit;
	}
	
	/**
	 * Setzt den Namen einer WP (WP-Nr) auf einen neuen Wert
	 * 	
	 * @param nWPNr_ap		Nummer der WP der der Name verändert werden soll
	 * @param strWPName_ap	neuer Name
	 * @throws EACAL_Exception
	 */
	public void setWPName(int nWPNr_ap, String strWPName_ap)throws EACAL_Exception{
		int nWPIndex;
		try{
			nWPIndex = getWPIndex(nWPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0203_AST_WP_NR_NOTEXIST");
		}
		ptrWP[nWPIndex].strWPPrgName = strWPName_ap;
	}
	
	/**
	 * Gettet den Namen einer WP (WP-Nr).
	 * 	
	 * @param nWPNr_ap		WP Nummer der der Name ausgelesen werden soll
	 * @return				Name der WP (WP-Nr)
	 * @throws EACAL_Exception	wenn die WP-Nr nicht vorhanden ist
	 */
	
	public String getWPName(int nWPNr_ap)throws EACAL_Exception{
		int nWPIndex;
		try{
			nWPIndex = getWPIndex(nWPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0203_AST_WP_NR_NOTEXIST");
		}
		return ptrWP[nWPIndex].strWPPrgName;
	}
	
	/**
	 * Erzeugt ein neues WP Element in WP (WP-Nr)
	 * 
	 * @param 	nWPNr_ap			Nummer der WP, BSp 1. WP
	 * @throws	EACAL_Exception
	 */
	public void createNewWPElement(int nWPNr_ap)throws EACAL_Exception{
		int nWPIndex = -1;
		try{
			nWPIndex = getWPIndex(nWPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0203_AST_WP_NR_NOTEXIST");
		}
		// A WP holds one element with seven weekday slots, all starting at -1. A second call
		// replaces the element and drops earlier assignments.
		EACAL_WP_Element acal1_WP_Element_Edit = new EACAL_WP_Element();
		int[] nArrTPNr_Edit = new int[7];
		for(int i = 0; i < 7; i++){
			nArrTPNr_Edit[i] = -1;
		}acal1_WP_Element_Edit.nTPNr = nArrTPNr_Edit;
		ptrWP[nWPIndex].ptrWPElement = acal1_WP_Element_Edit;
	}
	
	/**
	 * Veränder den Inhalt eines WP Elements einer WP.
	 * 
	 * @param 	nWPNr_ap		Nummer des WP deren WP Element verändert werden soll
	 * @param	nWeekday		Index welcher Tages-Nr angesprochen wird (0 .. 6)
	 * @param	nTPNr_ap		TP-Nr welcher in dem Tag gesetzt wird
	 * @throws	EACAL_Exception
	 */
	public void setWPElementContens(int nWPNr_ap, int nWeekday, int nTPNr_ap)
	throws EACAL_Exception{
		int nWPIndex = -1;
		try{
			nWPIndex = getWPIndex(nWPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0203_AST_WP_NR_NOTEXIST");
		}
		// createNewWPElement has to have run for this WP first.
		if(ptrWP[nWPIndex].ptrWPElement == null)
			throw new EACAL_Exception("0205_AST_WP_ELEMENT_NOTEXIST");
		if(6 < nWeekday || nWeekday < 0)
			throw new EACAL_Exception("0207_AST_WP_ELEMENT_WEEKDAY_RANGE");
		// The TP number is stored as given. Unlike setVTElementTPNr, no TP lookup is done here.
		ptrWP[nWPIndex].ptrWPElement.nTPNr[nWeekday] = nTPNr_ap;
	}
	
	/* ------------------------------------- */
	/* Logische Funk. für das Feld ptrJP ----*/
	/* ------------------------------------- */
	
	/**
	 * Liefert die Anzahl der definierten JP
	 * 
	 * @return	Anzahl der definierten JP
	 */
	public int getJPCount(){
		if(ptrJP == null)
			return 0;
		else
			return ptrJP.length;
	}
	
	/**
	 * Setzt den Namen der JP
	 * 
	 * @param strJPName_ap Der neu zu setzende Name der JP
	 */
	public void setJPName(String strJPName_ap){
		// createNewJP has to run first. Only index 0 is used because there is at most one JP.
		ptrJP[0].strJPPrgName = strJPName_ap;
	}
	
	/**
	 * Gettet den Namen der JP
	 * 
	 * @return Name der JP
	 */
	public String getJPName(){
		return ptrJP[0].strJPPrgName;
	}
	
	/**
	 * Erstellt eine neue JP (es kann nur eine geben)
	 * 
	 * @return	Nummer der JP
	 */
	public int createNewJP(){
		// At most one JP exists. A second call keeps the existing one and returns 0 instead of a
		// number.
		if(ptrJP == null){
			ptrJP = new EACAL_JP[1];
			ptrJP[0] = new EACAL_JP();
			ptrJP[0].nJPPrgNr = 1;
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Löscht die JP
	 */
	public void deleteJP(){
		// Drops the JP together with all its elements.
		ptrJP = null;
	}
	
	/**
	 * Liefert von JP (nIndexJP_ap) die Anzahl der Elemente.
	 * da es immer nur eine JP gibt müßte nIndexJP_ap = 0 sein.
	 * 
	 * @param nIndexJP_ap 		Index der JP, nur (wie immer) eine moeglich
	 * @return	Anzahl der Elemente in dieser JP
	 */
	public int getJPElementCount( int nIndexJP_ap ){
		if(ptrJP == null)
			return 0;
		else if (ptrJP[nIndexJP_ap].ptrJPElement == null)
			return 0;
		else
			return ptrJP[nIndexJP_ap].ptrJPElement.length;
	}
	
	/**
	 * Erzeugt ein neues JP Element in der JP
	 */
	public void createNewJPElement(){
		// Always works on the single JP at index 0, which createNewJP must have created.
		int nJPIndex = 0;
		EACAL_JP_Element[] acal1_JP_Element_Edit;
		if(ptrJP[nJPIndex].ptrJPElement != null){
			acal1_JP_Element_Edit = new EACAL_JP_Element[ptrJP[nJPIndex].ptrJPElement.length + 1];
			for(int i = 0; i < ptrJP[nJPIndex].ptrJPElement.length + 1; i++)
				acal1_JP_Element_Edit[i] = new EACAL_JP_Element();
		}else{
			acal1_JP_Element_Edit = new EACAL_JP_Element[1];
			acal1_JP_Element_Edit[0] = new EACAL_JP_Element();
		}
		// When the JP had no elements this loop runs zero times, so the null element array is
		// never read.
		for(int i = 0; i < acal1_JP_Element_Edit.length - 1; i++){
			acal1_JP_Element_Edit[i] = ptrJP[nJPIndex].ptrJPElement[i];
		}
		ptrJP[nJPIndex].ptrJPElement = acal1_JP_Element_Edit;
	}
	
	/**
	 * Löscht ein JP Element in der JP
	 * 
	 * @param 	nJPElementIndex_ap	Index des zu löschenden JP Elements
	 * @throws 	EACAL_Exception
	 */
	public void deleteJPElement(
			int nJPElementIndex_ap)throws EACAL_Exception{
		int nJPIndex = 0;
		
		if(nJPElementIndex_ap >= ptrJP[nJPIndex].ptrJPElement.length)
			throw new EACAL_Exception("0305_AST_JP_ELEMENT_NOTEXIST");
		EACAL_JP_Element[] acal1_JP_Element_Edit =
			new EACAL_JP_Element[ptrJP[nJPIndex].ptrJPElement.length - 1];
		for(int i = 0; i < ptrJP[nJPIndex].ptrJPElement.length - 1; i++)
			acal1_JP_Element_Edit[i] = new EACAL_JP_Element();
		for(int i = 0, j = 0; i < acal1_JP_Element_Edit.length; i++, j++){
			if(i == nJPElementIndex_ap)
				j++;
			acal1_JP_Element_Edit[i] = ptrJP[nJPIndex].ptrJPElement[j];
		}
		// An emptied element array becomes null, which getJPElementCount reports as 0.
		if(acal1_JP_Element_Edit.length == 0)
			acal1_JP_Element_Edit = null;
		ptrJP[nJPIndex].ptrJPElement = acal1_JP_Element_Edit;
	}
	
	/**
	 * Setzt die Bedingung (Datum) für ein JP Element in der JP
	 * 
	 * @param 	nJPElementIndex_ap	Index des zu editierenden JP Elements
	 * @param	nDay_ap				Datum Tag
	 * @param	nMonth_ap			Datum Monat
	 * @throws 	EACAL_Exception		wenn das JP Element nicht vorhanden ist
	 */
	public void setJPElementDate(
			int nJPElementIndex_ap,
			int nDay_ap, int nMonth_ap)
	throws EACAL_Exception{
		int nJPIndex = 0;
		
		if(nJPElementIndex_ap >= ptrJP[nJPIndex].ptrJPElement.length)
			throw new EACAL_Exception("0305_AST_JP_ELEMENT_NOTEXIST");
		ptrJP[nJPIndex].ptrJPElement[nJPElementIndex_ap].nDay = nDay_ap;
		ptrJP[nJPIndex].ptrJPElement[nJPElementIndex_ap].nMonth = nMonth_ap;
	}
	
	/**
	 * Setzt die zu aktivierende Week-Nr. 
	 * 
	 * @param 	nJPElementIndex_ap	Index des zu editierenden JP Elements
	 * @param	nWPNr_ap			die zu aktivierende Week-Nr.
	 * @throws 	EACAL_Exception		wenn diese nicht vorhanden
	 */
	public void setJPElementWPNr(int nJPElementIndex_ap, int nWPNr_ap)throws EACAL_Exception{
		int nJPIndex = 0;
		if(nJPElementIndex_ap >= ptrJP[nJPIndex].ptrJPElement.length)
			throw new EACAL_Exception("0305_AST_JP_ELEMENT_NOTEXIST");
		try{
			// Only checks that the WP exists. The returned index is not needed, because the
			// element stores the WP number.
			getWPIndex(nWPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0203_AST_WP_NR_NOTEXIST");
		}
		ptrJP[nJPIndex].ptrJPElement[nJPElementIndex_ap].nWPNr = nWPNr_ap;
	}
	
	
	/* ------------------------------------- */
	/* Logische Funk. für das Feld ptrVT ----*/
	/* ------------------------------------- */
	/**
	 * Liefert die Nummer des nVTIndex_ap-ten VT
	 * 
	 * @param 	nVTIndex_ap		Index
	 * @return					Die Nummer der VT an Stelle nVTIndex_ap
	 * @throws 	EACAL_Exception	false Index
	 */
	public int getVTNr( int nVTIndex_ap ) throws EACAL_Exception{
		if(nVTIndex_ap > ptrVT.length)
			throw new EACAL_Exception("0402_AST_VT_FIELD_NOTEXIST");
		return ptrVT[nVTIndex_ap].nVTPrgNr;
	}
	
	/**
	 * Liefert den Index der VT Nummer
	 * 
	 * @param 	nVTNr_ap		Nummer der VT deren Index geliefert werden soll
	 * @return					Index der VT
	 * @throws 	EACAL_Exception	VT nicht vorhanden
	 */
	public int getVTIndex( int nVTNr_ap ) throws EACAL_Exception{
		int nVTIndex = -1;
		if(ptrVT == null)
			throw new EACAL_Exception("0403_AST_VT_NR_NOTEXIST");
		boolean bVTNrFound = false; 
		for(int i = 0; i < ptrVT.length; i++)
			if(nVTNr_ap == ptrVT[i].nVTPrgNr){
				bVTNrFound = true;
				nVTIndex = i;
			}
		if(!bVTNrFound)
			throw new EACAL_Exception("0403_AST_VT_NR_NOTEXIST");
		return nVTIndex;
	}
	
	/**
	 * Liefert die Anzahl der im Programm enthaltenen VT
	 * 
	 * @return Anzahl der im Programm enthaltenen VT
	 */
	public int getVTCount(){
		if(ptrVT == null)
			return 0;
		else
			return ptrVT.length;
	}
	
	/**
	 * Setzt den Namen einer VT (VT-Nr)
	 * 
	 * @param 	nVTNr_ap		Nummer der VT deren Name gesetzt werden soll
	 * @param	strVTName_ap	Neuer Name der VT
	 * @throws 	EACAL_Exception	VT nicht vorhanden
	 */
	public void setVTName(int nVTNr_ap, String strVTName_ap)throws EACAL_Exception{
		int nVTIndex;
		try{
			nVTIndex = getVTIndex( nVTNr_ap );
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0403_AST_VT_NR_NOTEXIST");
		}
		ptrVT[nVTIndex].strVTPrgName = strVTName_ap;
	}
	
	/**
	 * Gettet den Namen einer VT
	 * 
	 * @param 	nVTNr_ap		Nummer der VT deren Name geliefert werden soll
	 * @return					Name der VT
	 * @throws 	EACAL_Exception	VT nicht vorhanden
	 */
	public String getVTName(int nVTNr_ap)throws EACAL_Exception{
		int nVTIndex;
		try{
			nVTIndex = getVTIndex(nVTNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0403_AST_VT_NR_NOTEXIST");
		}
		return ptrVT[nVTIndex].strVTPrgName;
	}
	
	/**
	 * Erstellt eine neue VT
	 * 
	 * @return	Nummer der erstellten VT
	 */
	public int createNewVT(){
		// Each VT owns exactly one element, created together with the VT so that the element
		// setters find it non-null.
		if(ptrVT == null){
			ptrVT = new EACAL_VT[1];
			ptrVT[0] = new EACAL_VT();
			ptrVT[0].ptrVTElement = new EACAL_VT_Element();
			ptrVT[0].nVTPrgNr = 1;
			return 1;
		}else{
			// Same free-number search and insertion as createNewTP; the new VT also gets its
			// element.
			EACAL_VT[] acal1_VT_Edit = new EACAL_VT[ptrVT.length + 1];
			for(int i = 0; i < ptrVT.length + 1; i++)
				acal1_VT_Edit[i] = new EACAL_VT();
			
			/* Suche freie VT Nummer */
			int nSearchFreeVTNr = 0;
			int nInsVTFieldNr = 0;
			boolean bFoundFreeVTNr = false;
		 	
			loop1:
				for(int i = 0; i < ptrVT.length + 1; i++){
					nSearchFreeVTNr++;
					bFoundFreeVTNr = true;
					for(int j = 0; j < ptrVT.length; j++){
						if(nSearchFreeVTNr == ptrVT[j].nVTPrgNr){
							nInsVTFieldNr = i;
							bFoundFreeVTNr = false;
						}
					}
					if(bFoundFreeVTNr){
						nInsVTFieldNr = i;
						break loop1;
					}
				}
					
			for(int i = 0, j = 0; i < ptrVT.length; i++, j++){
				if(nInsVTFieldNr == i)
					j++;
				acal1_VT_Edit[j] = ptrVT[i];
			}
			acal1_VT_Edit[nInsVTFieldNr].nVTPrgNr = nSearchFreeVTNr;
			acal1_VT_Edit[nInsVTFieldNr].strVTPrgName = new String("");
			acal1_VT_Edit[nInsVTFieldNr].ptrVTElement = new EACAL_VT_Element();
			ptrVT = acal1_VT_Edit;
			return nSearchFreeVTNr;
		}
	}
	
	/**
	 * Löscht eine VT
	 * 
	 * @param 	nVTNrToDelete_ap		Nummer der VT die gelöscht werden soll
	 * @throws 	EACAL_Exception			VT nicht vorhanden
	 */
	public void deleteVT(int nVTNrToDelete_ap)throws EACAL_Exception{
		int VTIndex = 0;
		try{
			VTIndex = getVTIndex(nVTNrToDelete_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0401_AST_DELWP_NOTEXIST");
		}
		// Same removal as deleteTP; an emptied array becomes null.
		EACAL_VT[] acal1_VT_Edit = new EACAL_VT[ptrVT.length - 1];
		for(int i = 0; i < ptrVT.length - 1; i++)
			acal1_VT_Edit[i] = new EACAL_VT();
		for(int i = 0, j = 0; i < acal1_VT_Edit.length; i++, j++){
			if(VTIndex == i)
				j++;
			acal1_VT_Edit[i] = ptrVT[j];
		}
		if(acal1_VT_Edit.length == 0)
			acal1_VT_Edit = null;
		ptrVT = acal1_VT_Edit;
	}
	
	/**
	 * Erzeugt ein neues VT Element in der VT
	 * 
	 * @param 	nVTNr_ap 			Nummer der VT, BSp 1. VT
	 * @throws	EACAL_Exception 	VT nicht vorhanden
	 */
	public void createNewVTElement(int nVTNr_ap)throws EACAL_Exception{
		int nVTIndex = -1;
		try{
			nVTIndex = getVTIndex(nVTNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0403_AST_VT_NR_NOTEXIST");
		}
		// Replaces the existing element, resetting its date and TP number.
		ptrVT[nVTIndex].ptrVTElement = new EACAL_VT_Element();
	}
	
	/**
	 * Setzt die Bedingung (Datum) für den Wechsel
	 * variablen->Sommerzeit
	 * 
	 * @param 	nVTNr_ap		VT-Nummer
	 * @param	nDay_ap			Datum Tag (1 .. 31)
	 * @param	nMonth_ap		Datum Monat (1 .. 12)
	 * @throws 	EACAL_Exception	VT nicht vorhanden, Wert außerhalb der Grenze
	 */
	public void setVTElementDate(int nVTNr_ap, int nDay_ap, int nMonth_ap)
	throws EACAL_Exception{
		int nVTIndex = -1;
		try{
			nVTIndex = getVTIndex(nVTNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0403_AST_VT_NR_NOTEXIST");
		}
		if(ptrVT[nVTIndex].ptrVTElement == null)
			throw new EACAL_Exception("0405_AST_VT_ELEMENT_NOTEXIST");
		// Day and month are checked separately, so day 31 passes for any month. Both checks run
		// before any write.
		if(!isInRange(nDay_ap,1,31))
			throw new EACAL_Exception("0407_AST_VT_ELEMENT_DATE_RANGE");
		if(!isInRange(nMonth_ap,1,12))
			throw new EACAL_Exception("0407_AST_VT_ELEMENT_DATE_RANGE");
		ptrVT[nVTIndex].ptrVTElement.nDay = nDay_ap;
		ptrVT[nVTIndex].ptrVTElement.nMonth = nMonth_ap;
	}
	
	
	/**
	 * Setzt die zum Wechsel (variable->Sommerzeit) beitragende TP-Nr.
	 * 
	 * @param 	nVTNr_ap		VT-Nummer
	 * @param	nTPNr_ap		zum Wechsel beitragende TP-Nr.
	 * @throws 	EACAL_Exception	VT oder TP nicht vorhanden
	 */
	public void setVTElementTPNr(int nVTNr_ap, int nTPNr_ap)
	throws EACAL_Exception{
		int nVTIndex = -1;
		try{
			nVTIndex = getVTIndex(nVTNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0403_AST_VT_NR_NOTEXIST");
		}
		if(ptrVT[nVTIndex].ptrVTElement == null)
			throw new EACAL_Exception("0405_AST_VT_ELEMENT_NOTEXIST");
		try{
			// Only an existence check; the TP number, not its index, is stored.
			getTPIndex(nTPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0103_AST_TP_NR_NOTEXIST");
		}
		ptrVT[nVTIndex].ptrVTElement.nTPNr = nTPNr_ap;
	}
	
	
	/* ------------------------------------- */
	/* Logische Funk. für das Feld ptrVTJ ----*/
	/* ------------------------------------- */
	/**
	 * Liefert die Nummer des nVTJIndex_ap-ten VTJ
	 * 
	 * @param 	nVTJIndex_ap	Index
	 * @return					Die Nummer des VTJ an Stelle nVTJIndex_ap
	 * @throws 	EACAL_Exception	false Index
	 */
	public int getVTJNr( int nVTJIndex_ap ) throws EACAL_Exception{
		if(nVTJIndex_ap > ptrVTJ.length)
			throw new EACAL_Exception("0502_AST_VTJ_FIELD_NOTEXIST");
		return ptrVTJ[nVTJIndex_ap].nVTJPrgNr;
	}
	
	/**
	 * Liefert den Index der VTJ-Nummer
	 * 
	 * @param 	nVTJNr_ap		Nummer der vTJ deren Index geliefert werden soll
	 * @return					Index der VTJ
	 * @throws 	EACAL_Exception	VTJ nicht vorhanden
	 */
	public int getVTJIndex( int nVTJNr_ap ) throws EACAL_Exception{
		int nVTJIndex = -1;
		if(ptrVTJ == null)
			throw new EACAL_Exception("0503_AST_VTJ_NR_NOTEXIST");
		boolean bVTJNrFound = false; 
		for(int i = 0; i < ptrVTJ.length; i++)
			if(nVTJNr_ap == ptrVTJ[i].nVTJPrgNr){
				bVTJNrFound = true;
				nVTJIndex = i;
			}
		if(!bVTJNrFound)
			throw new EACAL_Exception("0503_AST_VTJ_NR_NOTEXIST");
		return nVTJIndex;
	}

	/**
	 * Liefert die Anzahl der im Programm enthaltenen VTJ
	 * 
	 * @return Anzahl der im Programm enthaltenen VTJ
	 */
	public int getVTJCount(){
		if(ptrVTJ == null)
			return 0;
		else
			return ptrVTJ.length;
	}
	
	/**
	 * Setzt den Namen einer VTJ (VTJ-Nr)
	 * 
	 * @param 	nVTJNr_ap		Nummer der vTJ deren Name gesetzt werden soll
	 * @param	strVTJName_ap	Neuer Name der VTJ
	 * @throws 	EACAL_Exception	VTJ nicht vorhanden
	 */
	public void setVTJName(int nVTJNr_ap, String strVTJName_ap)throws EACAL_Exception{
		int nVTJIndex;
		try{
			nVTJIndex = getVTJIndex( nVTJNr_ap );
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0503_AST_VTJ_NR_NOTEXIST");
		}
		ptrVTJ[nVTJIndex].strVTJPrgName = strVTJName_ap;
	}
	
	/**
	 * Gettet den Namen einer VTJ (VTJ-Nr)
	 * 
	 * @param 	nVTJNr_ap		Nummer der VTJ deren Name geliefert werden soll
	 * @return					Name der VTJ
	 * @throws 	EACAL_Exception	VTJ nicht vorhanden
	 */
	public String getVTJName(int nVTJNr_ap)throws EACAL_Exception{
		int nVTJIndex;
		try{
			nVTJIndex = getVTJIndex(nVTJNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0503_AST_VTJ_NR_NOTEXIST");
		}
		return ptrVTJ[nVTJIndex].strVTJPrgName;
	}
	
	/**
	 * Erstellt eine neue VTJ
	 * 
	 * @return	Nummer der erstellten VTJ
	 */
	public int createNewVTJ(){
		if(ptrVTJ == null){
			ptrVTJ = new EACAL_VTJ[1];
			ptrVTJ[0] = new EACAL_VTJ();
			// Each VTJ owns exactly one element, created together with the VTJ.
			ptrVTJ[0].ptrVTJElement = new EACAL_VTJ_Element();
			ptrVTJ[0].nVTJPrgNr = 1;
			return 1;
		}else{
			// Same free-number search and insertion as createNewTP; the new VTJ also gets its
			// element.
			EACAL_VTJ[] acal1_VTJ_Edit = new EACAL_VTJ[ptrVTJ.length + 1];
			for(int i = 0; i < ptrVTJ.length + 1; i++)
				acal1_VTJ_Edit[i] = new EACAL_VTJ();
			
			/* Suche freie VTJ Nummer */
			int nSearchFreeVTJNr = 0;
			int nInsVTJFieldNr = 0;
			boolean bFoundFreeVTJNr = false;
		 	
			loop1:
				for(int i = 0; i < ptrVTJ.length + 1; i++){
					nSearchFreeVTJNr++;
					bFoundFreeVTJNr = true;
					for(int j = 0; j < ptrVTJ.length; j++){
						if(nSearchFreeVTJNr == ptrVTJ[j].nVTJPrgNr){
							nInsVTJFieldNr = i;
							bFoundFreeVTJNr = false;
						}
					}
					if(bFoundFreeVTJNr){
						nInsVTJFieldNr = i;
						break loop1;
					}
				}

			for(int i = 0, j = 0; i < ptrVTJ.length; i++, j++){
				if(nInsVTJFieldNr == i)
					j++;
				acal1_VTJ_Edit[j] = ptrVTJ[i];
			}
			acal1_VTJ_Edit[nInsVTJFieldNr].nVTJPrgNr = nSearchFreeVTJNr;
			acal1_VTJ_Edit[nInsVTJFieldNr].strVTJPrgName = new String("");
			acal1_VTJ_Edit[nInsVTJFieldNr].ptrVTJElement = new EACAL_VTJ_Element();
			ptrVTJ = acal1_VTJ_Edit;
			return nSearchFreeVTJNr;
		}
	}
	
	/**
	 * Löscht eine VTJ
	 * 
	 * @param 	nVTJNrToDelete_ap	Nummer der VTJ die gelöscht werden soll
	 * @throws 	EACAL_Exception		VTJ nicht vorhanden
	 */
	public void deleteVTJ(int nVTJNrToDelete_ap)throws EACAL_Exception{
		int VTJIndex = 0;
		try{
			VTJIndex = getVTJIndex(nVTJNrToDelete_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0501_AST_DELWP_NOTEXIST");
		}
		// Same removal as deleteTP; an emptied array becomes null.
		EACAL_VTJ[] acal1_VTJ_Edit = new EACAL_VTJ[ptrVTJ.length - 1];
		for(int i = 0; i < ptrVTJ.length - 1; i++)
			acal1_VTJ_Edit[i] = new EACAL_VTJ();
		for(int i = 0, j = 0; i < acal1_VTJ_Edit.length; i++, j++){
			if(VTJIndex == i)
				j++;
			acal1_VTJ_Edit[i] = ptrVTJ[j];
		}
		if(acal1_VTJ_Edit.length == 0)
			acal1_VTJ_Edit = null;
		ptrVTJ = acal1_VTJ_Edit;
	}
	
	/**
	 * Erzeugt ein neues VTJ Element in der VTJ
	 * 
	 * @param 	nVTJNr_ap 			Nummer der VTJ, BSp 1. VTJ
	 * @throws	EACAL_Exception 	VTJ nicht vorhanden
	 */
	public void createNewVTJElement(int nVTJNr_ap)throws EACAL_Exception{
		int nVTJIndex = -1;
		try{
			nVTJIndex = getVTJIndex(nVTJNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0503_AST_VTJ_NR_NOTEXIST");
		}
		// Replaces the existing element, resetting its date and TP number.
		ptrVTJ[nVTJIndex].ptrVTJElement = new EACAL_VTJ_Element();
	}
	
	/**
	 * Setzt die Bedingung (Datum inkl. Jahr) für den Wechsel
	 * variablen->Sommerzeit
	 * 
	 * @param 	nVTJNr_ap		Nummer der VTJ deren Bedingung gesetzt wird
	 * @param	nDay_ap			Datum Tag (1 .. 31)
	 * @param	nMonth_ap		Datum Monat (1 .. 12)
	 * @param	nYear_ap		Datum Jahr (1900 .. 2100)
	 * @throws 	EACAL_Exception	VTJ nicht vorhanden, Wert außerhalb der Grenze
	 */
	public void setVTJElementDate(int nVTJNr_ap, int nDay_ap, int nMonth_ap, int nYear_ap)
	throws EACAL_Exception{
		int nVTJIndex = -1;
		try{
			nVTJIndex = getVTJIndex(nVTJNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0503_AST_VTJ_NR_NOTEXIST");
		}
		if(ptrVTJ[nVTJIndex].ptrVTJElement == null)
			throw new EACAL_Exception("0505_AST_VTJ_ELEMENT_NOTEXIST");
		if(!isInRange(nDay_ap,1,31))
			throw new EACAL_Exception("0507_AST_VTJ_ELEMENT_DATE_RANGE");
		if(!isInRange(nMonth_ap,1,12))
			throw new EACAL_Exception("0507_AST_VTJ_ELEMENT_DATE_RANGE");
		// The year range is inclusive, so 1900 and 2100 both pass. All three values are checked
		// before any write.
		if(!isInRange(nYear_ap,1900,2100))
			throw new EACAL_Exception("0507_AST_VTJ_ELEMENT_DATE_RANGE");
		ptrVTJ[nVTJIndex].ptrVTJElement.nDay = nDay_ap;		
		ptrVTJ[nVTJIndex].ptrVTJElement.nMonth = nMonth_ap;
		ptrVTJ[nVTJIndex].ptrVTJElement.nYear = nYear_ap;
	}
	
	
	/**
	 * Setzt die zum Wechsel (variable->Sommerzeit) beitragende TP-Nr.
	 * 
	 * @param 	nVTJNr_ap		VTJ-Nummer
	 * @param	nTPNr_ap		zum Wechsel beitragende TP-Nr.
	 * @throws 	EACAL_Exception	VTJ oder TP nicht vorhanden
	 */
	public void setVTJElementTPNr(int nVTJNr_ap, int nTPNr_ap)
	throws EACAL_Exception{
		int nVTJIndex = -1;
		try{
			nVTJIndex = getVTJIndex(nVTJNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0503_AST_VTJ_NR_NOTEXIST");
		}
		if(ptrVTJ[nVTJIndex].ptrVTJElement == null)
			throw new EACAL_Exception("0505_AST_VTJ_ELEMENT_NOTEXIST");
		try{
			// Only an existence check; the TP number, not its index, is stored.
			getTPIndex(nTPNr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0103_AST_TP_NR_NOTEXIST");
		}
		ptrVTJ[nVTJIndex].ptrVTJElement.nTPNr = nTPNr_ap;
	}
	
	
	/* ------------------------------------- */
	/* Logische Funk. für das Feld ptrSA ----*/
	/* ------------------------------------- */

	/**
	 * Liefert die Nummer der nSAIndex_ap-ten SA
	 * 
	 * @param  	nSAIndex_ap	Index
	 * @return 				Die Nummer des SA an Stelle nSAIndex_ap
	 * @throws 	EACAL_Exception
	 */
	public int getSANr( int nSAIndex_ap ) throws EACAL_Exception{
		if(nSAIndex_ap > ptrSA.length)
			throw new EACAL_Exception("0602_AST_SA_FIELD_NOTEXIST");
		return ptrSA[nSAIndex_ap].nSAPrgNr;
	}
	
	/**
	 * Liefert den Index einer SA anhand der SA Nummer
	 * 
	 * @param  	nSANr_ap	Nummer der SA
	 * @return 				Index der SA
	 * @throws 	EACAL_Exception
	 */
	public int getSAIndex( int nSANr_ap )throws EACAL_Exception{
		int nSAIndex = -1;
		if(ptrSA == null)
			throw new EACAL_Exception("0603_AST_SA_NR_NOTEXIST");
		boolean bSANrFound = false; 
		for(int i = 0; i < ptrSA.length; i++)
			if(nSANr_ap == ptrSA[i].nSAPrgNr){
				bSANrFound = true;
				nSAIndex = i;
			}if(!bSANrFound)
				throw new EACAL_Exception("0603_AST_SA_NR_NOTEXIST");
		return nSAIndex;
	}
	
	/**
	 * Liefert die Anzahl definierter SA
	 * 
	 * @return	Anzahl der SA
	 */
	public int getSACount(){
		if(ptrSA == null)
			return 0;
		else
			return ptrSA.length;
	}
	
	/**
	 * Liefert die Anzahl definierter MT
	 * 
	 * @return	Anzahl der MT
	 */
	public int getMTCount(){
		if(ptrMT == null)
			return 0;
		else
			return ptrMT.length;
	}
	
	/**
	 * Liefert die Anzahl definierter Cross Elemente
	 * 
	 * @return	Anzahl der Cross Elemente
	 */
	public int getCrossCount(){
		if(ptrCross == null)
			return 0;
		else
			return ptrCross.length;
	}

	/**
	 * Setzt den Namen einer SA (SA-Nr)
	 * 	
	 * @param nSANr_ap		Nummer der SA der der Name verändert werden soll
	 * @param strSAName_ap	neuer Name
	 * @throws EACAL_Exception
	 */
	public void setSAName(int nSANr_ap, String strSAName_ap)throws EACAL_Exception{
		int nSAIndex;
		try{
			nSAIndex = getSAIndex(nSANr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0603_AST_SA_NR_NOTEXIST");
		}
		ptrSA[nSAIndex].strSAPrgName = strSAName_ap;
	}
	
	/**
	 * Gettet den Namen einer SA (SA-Nr).
	 * 	
	 * @param nSANr_ap		SA Nummer der der Name ausgelesen werden soll
	 * @return				Name der SA (SA-Nr)
	 * @throws EACAL_Exception	wenn die SA-Nr nicht vorhanden ist
	 */
	
	public String getSAName(int nSANr_ap)throws EACAL_Exception{
		int nSAIndex;
		try{
			nSAIndex = getSAIndex(nSANr_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0603_AST_SA_NR_NOTEXIST");
		}
		return ptrSA[nSAIndex].strSAPrgName;
	}
	
	/**
	 * Erstellt eine neue SA
	 * 
	 * @return	Nummer der erstellten SA
	 */
	public int createNewSA(){
		if(ptrSA == null){
			ptrSA = new EACAL_SA[1];
			ptrSA[0] = new EACAL_SA();
			ptrSA[0].nSAPrgNr = 1;
			return 1;
		}else{
			// Same free-number search and insertion as createNewTP.
			EACAL_SA[] acal1_SA_Edit = new EACAL_SA[ptrSA.length + 1];
			for(int i = 0; i < ptrSA.length + 1; i++)
				acal1_SA_Edit[i] = new EACAL_SA();
			
			/* Suche freie SA Nummer */
			int nSearchFreeSANr = 0;
			int nInsSAFieldNr = 0;
			boolean bFoundFreeSANr = false;
		 	
			loop1:
				for(int i = 0; i < ptrSA.length + 1; i++){
					nSearchFreeSANr++;
					bFoundFreeSANr = true;
					for(int j = 0; j < ptrSA.length; j++){
						if(nSearchFreeSANr == ptrSA[j].nSAPrgNr){
							nInsSAFieldNr = i;
							bFoundFreeSANr = false;
						}
					}
					if(bFoundFreeSANr){
						nInsSAFieldNr = i;
						break loop1;
					}
				}
					
			for(int i = 0, j = 0; i < ptrSA.length; i++, j++){
				if(nInsSAFieldNr == i)
					j++;
				acal1_SA_Edit[j] = ptrSA[i];
			}
			acal1_SA_Edit[nInsSAFieldNr].nSAPrgNr = nSearchFreeSANr;
			acal1_SA_Edit[nInsSAFieldNr].strSAPrgName = new String("");
			ptrSA = acal1_SA_Edit;
			return nSearchFreeSANr;
		}
	}
	
	/**
	 * Löscht eine SA
	 * 
	 * @param 	nSANrToDelete_ap	Nummer der zu löschenden SA
	 * @throws 	EACAL_Exception
	 */
	public void deleteSA(int nSANrToDelete_ap)throws EACAL_Exception{
		int SAIndex = 0;
		try{
			SAIndex = getSAIndex(nSANrToDelete_ap);
		}catch(EACAL_Exception acal_ex){
			throw new EACAL_Exception("0601_AST_DELWP_NOTEXIST");
		}
		// Same removal as deleteTP; an emptied array becomes null.
		EACAL_SA[] acal1_SA_Edit = new EACAL_SA[ptrSA.length - 1];
		for(int i = 0; i < ptrSA.length - 1; i++)
			acal1_SA_Edit[i] = new EACAL_SA();
		for(int i = 0, j = 0; i < acal1_SA_Edit.length; i++, j++){
			if(SAIndex == i)
				j++;
			acal1_SA_Edit[i] = ptrSA[j];
		}
		if(acal1_SA_Edit.length == 0)
			acal1_SA_Edit = null;
		ptrSA = acal1_SA_Edit;
	}
	
	
	
	/**
	 * Hilfsfunktion prüft ob ein Wert (probe) innerhalb der oberen und unteren Grenze liegt
	 * 
	 * @param  	probe			Wert welcher auf Grenzen geprüft wird
	 * @param 	lowerBorder		Untere Grenze
	 * @param 	upperBorder		Obere Grenze
	 * @return 					true wenn innerhalb der Grenzen ansonsten false
	 */
	public boolean isInRange( int probe, int lowerBorder, int upperBorder ){
		boolean bInRange;
		// Both borders are inclusive: isInRange(23, 0, 23) is true, and isInRange(24, 0, 23) is
		// false.
		if(probe >= lowerBorder && probe <= upperBorder)
			bInRange = true;
		else
			bInRange = false;
		return bInRange;
	}
	/**
	 * Testet mit dem Index in die Action-Array, ob es sich um einen Energietarif
	 * handelt
	 * @param nIdxAllAction_ap Index auf STR_ARRAY_ALL_ACTION
	 * @return Handelt es sich um ein Energietarif
	 */
	public static boolean isIdxEnergy(int nIdxAllAction_ap){
		String strTmp = null;
		/* Prüfe, ob im Array vorhanden */
		if(nIdxAllAction_ap+1 > EACAL_Finals.STR_ARRAY_ALL_ACTION.length){return false;}
		// The guard above returns false for any index at or past the end of STR_ARRAY_ALL_ACTION.
		// Energy status is decided by string equality with STR_ARRAY_ALL_ENERGY_TARIF_ACTION, not
		// by position.
		strTmp = EACAL_Finals.STR_ARRAY_ALL_ACTION[nIdxAllAction_ap];
		for(int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION.length; i++)
			if(EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION[i].equals(strTmp))
				return true;
		return false;
	}
	/**
	 * Testet mit dem Index in die Action-Array, ob es sich um einen 
	 * Maximaltarif handelt
	 * @param nIdxAllAction_ap Index auf STR_ARRAY_ALL_ACTION
	 * @return Handelt es sich um ein Maximaltarif
	 */
	public static boolean isIdxMaximum(int nIdxAllAction_ap){
		String strTmp = null;
		/* Prüfe, ob im Array vorhanden */
		if(nIdxAllAction_ap+1 > EACAL_Finals.STR_ARRAY_ALL_ACTION.length){return false;}
		// Same test as isIdxEnergy, against STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION.
		strTmp = EACAL_Finals.STR_ARRAY_ALL_ACTION[nIdxAllAction_ap];
		for(int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION.length; i++)
			if(EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION[i].equals(strTmp))
				return true;		
		return false;
	}
	
	/**
	 * Sucht aus der Allactionfield einen Integerwert von der 1. .. letzten Stelle
	 * und liefert diesen als Tarif. -1 wird geliefert wenn kein int gefunden wurde
	 * @param nIdxAllAction_ap Index auf STR_ARRAY_ALL_ACTION
	 * @return Integerwert. -1 wenn kein int gefunden wurde
	 */
	public static int getTarifVal(int nIdxAllAction_ap){
		// Returns -1 for an index at or past the end, and for an action found in neither the
		// energy nor the maximum list. The energy list is checked first.
		String strTmp = null;
		/* Prüfe, ob im Array vorhanden */
		if(nIdxAllAction_ap+1 > EACAL_Finals.STR_ARRAY_ALL_ACTION.length){return -1;}
		strTmp = EACAL_Finals.STR_ARRAY_ALL_ACTION[nIdxAllAction_ap];
		for(int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION.length; i++)
			if(EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION[i].equals(strTmp)){
				// Leading characters are dropped until Integer.parseInt accepts the rest, and the
				// first value that parses is returned. If nothing parses, the search goes on to
				// the maximum list.
				for(int j = 0; j < strTmp.length(); j++){
					try{
						return Integer.parseInt(strTmp.substring(j));
					}catch(Exception e){
						continue;
					}
				}
			}
		// strTmp is reloaded from STR_ARRAY_ALL_ACTION before the maximum list is searched.
		strTmp = EACAL_Finals.STR_ARRAY_ALL_ACTION[nIdxAllAction_ap];
		for(int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION.length; i++)
			if(EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION[i].equals(strTmp)){
				for(int j = 0; j < strTmp.length(); j++){
					try{
						return Integer.parseInt(strTmp.substring(j));
					}catch(Exception e){
						continue;
					}
				}
			}
		return -1;
	}
	
	
	/**
	 * Liefert zurück ob ein Programm Zeitprogramme enthält oder nicht
	 * @return Wahr wenn das Programm Zeitprogramme enthält
	 */
	public boolean isTimeTarifs(){
		// Only the six time structures count; MT and Cross are ignored. A non-null array of length
		// 0 counts as present, but the delete methods never leave one, because they set an emptied
		// array to null.
		if(	ptrTP == null 	&& ptrWP == null && ptrJP == null && ptrVT == null &&
			ptrVTJ == null 	&& ptrSA == null)
			return false;
		else
			return true;
	}
	
	
	/**
	 * Liefert zurück ob ein Programm Maximalwerte enthält oder nicht
	 * @return Wahr wenn das Programm Maximalwerte enthält
	 */
	public boolean isAmountTarifs(){
		// Any non-null ptrMT counts, even one of length 0.
		if(ptrMT != null)
			return true;
		else
			return false;
	}
	
	
	/**
	 * Liefert zurück ob ein Programm Registerstopps enthält oder nicht
	 * @return Wahr wenn das Programm Registerstopps enthält
	 */
	public boolean isRegisterTarifs(){
		// Only the first Cross entry is inspected. A program counts as having register stops when
		// that entry has at least one element.
		if(ptrCross == null)
			return false;
		if(ptrCross.length == 0)
			return false;
		if(ptrCross.length > 0 && ptrCross[0].eacalCrossElementArr == null)
			return false;
		if(ptrCross[0].eacalCrossElementArr.length > 0)
			return true;
		else
			return false;
	}
	
	
	/**
	 * Aktualisiert UsedActions (Alle Items, welche im Programm verwendet Actions)
	 */
	public void updateBollArrAllAction(){
		/* Alle auf false */
		for(int i = 0; i < bUsedActions.length; i++)
			bUsedActions[i] = false;
		/* Nur wenn verwendet true */
		if(ptrTP != null)
			for(int i = 0; i < ptrTP.length; i++)
				if(ptrTP[i] != null)
					if(ptrTP[i].ptrTPElement != null)
						for(int j = 0; j < ptrTP[i].ptrTPElement.length; j++)
							bUsedActions[ptrTP[i].ptrTPElement[j].nAction] = true;
		// SA actions are marked as well. Every SA entry needs a non-null ptrSAElement, and every
		// action from TP and SA elements must be a valid index into bUsedActions.
		if(ptrSA != null)
			for(int i = 0; i < ptrSA.length; i++)
				bUsedActions[ptrSA[i].ptrSAElement.nAction] = true;
	}
	
	/**
	 * Null stays null. The returned array is new, so reassigning its slots leaves ptrTP unchanged.
	 * Each entry comes from that entry's getClone, so none may be null.
	 */
	public EACAL_TP[] getClonePtrTp(){
        EACAL_TP[] eacalArrTp = null;
        if(ptrTP == null) return null;
    	eacalArrTp = new EACAL_TP[ptrTP.length];
    	for(int i = 0; i < ptrTP.length; i++)
    		eacalArrTp[i] = ptrTP[i].getClone();
		return eacalArrTp;
	}
	
	
	/**
	 * Same as getClonePtrTp, for ptrWP.
	 */
	public EACAL_WP[] getClonePtrWp(){
        EACAL_WP[] eacalArrWp = null;
        if(ptrWP == null) return null;
    	eacalArrWp = new EACAL_WP[ptrWP.length];
    	for(int i = 0; i < ptrWP.length; i++)
    		eacalArrWp[i] = ptrWP[i].getClone();
		return eacalArrWp;
	}
	
	
	/**
	 * Same as getClonePtrTp, for ptrJP.
	 */
	public EACAL_JP[] getClonePtrJp(){
        EACAL_JP[] eacalArrJp = null;
        if(ptrJP == null) return null;
    	eacalArrJp = new EACAL_JP[ptrJP.length];
    	for(int i = 0; i < ptrJP.length; i++)
    		eacalArrJp[i] = ptrJP[i].getClone();
		return eacalArrJp;
	}
	
	
	/**
	 * Same as getClonePtrTp, for ptrVT.
	 */
	public EACAL_VT[] getClonePtrVt(){
        EACAL_VT[] eacalArrVt = null;
        if(ptrVT == null) return null;
    	eacalArrVt = new EACAL_VT[ptrVT.length];
    	for(int i = 0; i < ptrVT.length; i++)
    		eacalArrVt[i] = ptrVT[i].getClone();
		return eacalArrVt;
	}
	
	
	/**
	 * Same as getClonePtrTp, for ptrVTJ.
	 */
	public EACAL_VTJ[] getClonePtrVtj(){
        EACAL_VTJ[] eacalArrVtj = null;
        if(ptrVTJ == null) return null;
    	eacalArrVtj = new EACAL_VTJ[ptrVTJ.length];
    	for(int i = 0; i < ptrVTJ.length; i++)
    		eacalArrVtj[i] = ptrVTJ[i].getClone();
		return eacalArrVtj;
	}
	
	
	/**
	 * Same as getClonePtrTp, for ptrSA.
	 */
	public EACAL_SA[] getClonePtrSa(){
        EACAL_SA[] eacalArrSa = null;
        if(ptrSA == null) return null;
    	eacalArrSa = new EACAL_SA[ptrSA.length];
    	for(int i = 0; i < ptrSA.length; i++)
    		eacalArrSa[i] = ptrSA[i].getClone();
		return eacalArrSa;
	}
	
	
	public void setPtrTp(EACAL_TP[] eacalTpArr_ap){
		// The array is stored as given, not copied, so later changes by the caller show up in this
		// store.
		ptrTP = eacalTpArr_ap;
		// updateBollArrAllAction reads actions only from TP and SA elements, so only this setter
		// and setPtrSa refresh bUsedActions. The element setters leave it unchanged until
		// updateBollArrAllAction is called again.
		updateBollArrAllAction();
	}
	
	public void setPtrWp(EACAL_WP[] eacalWpArr_ap){
		// Stored as given. bUsedActions is not refreshed, since WP holds no actions that
		// updateBollArrAllAction reads.
		ptrWP = eacalWpArr_ap;
	}
	
	public void setPtrJp(EACAL_JP[] eacalJpArr_ap){
		ptrJP = eacalJpArr_ap;
	}
	
	public void setPtrVt(EACAL_VT[] eacalVtArr_ap){
		ptrVT = eacalVtArr_ap;
	}
	
	public void setPtrVtj(EACAL_VTJ[] eacalVtjArr_ap){
		ptrVTJ = eacalVtjArr_ap;
	}
	
	public void setPtrSa(EACAL_SA[] eacalSaArr_ap){
		ptrSA = eacalSaArr_ap;
		// Refreshes bUsedActions because SA elements carry actions.
		updateBollArrAllAction();
	}

}
