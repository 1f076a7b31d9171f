package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * <p>ETC_StdSeasonTable</p>
 * Represents a simple table with (summer) season dates associated with times of 
 * change.<BR>
 * Content can be imported from a Vector or from a file, using a converter.
 */
public class ETC_StdSeasonTable implements EAO_Exchange {
	/***********************************************************************************
	 *                                  Attributes                                     *
	 ***********************************************************************************/ 
	
	/**
	 * Converter shared among all instances of this class; taken over by an instance
	 * when setLocalConverter is called with null.
	 */
	public static EAO_Exchange globalConverter = null;

	// to describe LocalImport - format
	public final static int N_IDX_VECIMP_HEADER      = 0; //containing "nYear"
	/**
	 * The type of the years column must be "2", matching the long[] cast used for it during
	 * import.
	 */
	public final static int N_IDX_VECIMP_TYPES       = 1; //type of each column as string
	/**
	 * This row holds one array per column, all indexed by the same row number.
	 */
	public final static int N_IDX_VECIMP_CONTENT     = 2;
	
	public final static int N_IDX_VECIMP_COL_YEARS   = 0;

	/**
	 * Column 0 of the header must carry exactly this name, otherwise the import is rejected.
	 */
	public final static String STR_VECIMP_COL_YEARS   = "nYear";

	/***********************************************************************************
	 * To be described (personality instance)                                          *
	 ***********************************************************************************/
	/**
	 * The converter to use with any instance held.<br>
	 * Calling setLocalConverter with null makes this instance use the globalConverter.
	 */
	protected EAO_Exchange localConverter = null;
	
	/**
	 * Holds ETC_StdSeasonEntry objects only; addVSeasonTab rejects null, so lookups cast without a
	 * null check.
	 */
	private Vector vSeasonTab = new Vector();
	
	private String strImportPath = null;

	

	/***********************************************************************************
	 *                                Public Get / Set                                 *
	 ***********************************************************************************/
	/**
	 * Retrieves the timestamp of the season change for the year given as offset to
	 * the current year, shifted by the entry's offset in seconds.
	 * @param nOffsetToNowYr - year offset to the current year  
	 * @param bSu2Wi - change from sommer to winter y/n?  
	 * @throws Exception - if no appropriate values were found
	 * @return EAO_Timestamp 
	 */
	public EAO_Timestamp getEaoTsForSeasonChange(int nOffsetToNowYr, boolean bSu2Wi)
			  throws Exception {
		EAO_Timestamp eaoTsResult = null;
		ETC_StdSeasonEntry etcSE = null;
		
		// Year taken from the calendar at call time: with current year Y, offset 1 looks up Y+1
		// and offset -1 looks up Y-1.
		int nYear = new GregorianCalendar().get(Calendar.YEAR) + nOffsetToNowYr;
		
		// The first entry matching year and direction wins; later duplicates are never reached.
		for (int n=0; n < vSeasonTab.size(); n++) {
			etcSE = (ETC_StdSeasonEntry)vSeasonTab.elementAt(n);
			
			if (    (nYear == etcSE.getNYear()) 
				 && (bSu2Wi == etcSE.isBSu2Wi()))
			{
				break;
			}
			// Reset on every miss so that a loop ending without a match leaves null for the check
			// below.
			etcSE = null;
		}
		if (null != etcSE) {
			// Built from year, month, day and hour only; minutes, seconds and milliseconds are
			// passed as zero.
			eaoTsResult = new EAO_Timestamp(
				EAO_TimeHelper.getLTimestampUtc(
			   		 etcSE.getNYear	()
					,etcSE.getNMonth()
					,etcSE.getNDay	()
					,etcSE.getNHour	()
					,0,0,0)
			);
			// nOffset is in seconds, e.g. 3600 adds 3,600,000 ms; the 1000L keeps the product in
			// long range.
			eaoTsResult.setLTimestamp(
				eaoTsResult.getLTimestamp() + etcSE.getNOffset() * 1000L );
			// Same reference value as set by getEaoTsForSeasonChangedTo.
			eaoTsResult.setNRefAsObis	  ( -2113862656);
		}
		// With no match, the message carries the searched year and direction.
		if (null == eaoTsResult) {
			throw new Exception(ETC_ResTexte.getStringMw("ETC_StdSeasonTable.STR.ErrNoSuitableEntryFor") + nYear +
								", " + bSu2Wi);
		}
		return eaoTsResult;
	}

	/**
	 * Retrieves the timestamp of the season change for the year given as offset to
	 * the current year, shifted by the entry's adjustment in minutes.
	 * @param nOffsetToNowYr - year offset to the current year  
	 * @param bSu2Wi - change from sommer to winter y/n?  
	 * @throws Exception - if no appropriate values were found
	 * @return EAO_Timestamp 
	 */
	public EAO_Timestamp getEaoTsForSeasonChangedTo(int nOffsetToNowYr, boolean bSu2Wi)
			  throws Exception {
		EAO_Timestamp eaoTsResult = null;
		ETC_StdSeasonEntry etcSE = null;
		
		// Same lookup as getEaoTsForSeasonChange; only the shift applied below differs.
		int nYear = new GregorianCalendar().get(Calendar.YEAR) + nOffsetToNowYr;
		
		for (int n=0; n < vSeasonTab.size(); n++) {
			etcSE = (ETC_StdSeasonEntry)vSeasonTab.elementAt(n);
			
			if (    (nYear == etcSE.getNYear()) 
				 && (bSu2Wi == etcSE.isBSu2Wi()))
			{
				break;
			}
			etcSE = null;
		}
		if (null != etcSE) {
			eaoTsResult = new EAO_Timestamp(
				EAO_TimeHelper.getLTimestampUtc(
			   		 etcSE.getNYear	()
					,etcSE.getNMonth()
					,etcSE.getNDay	()
					,etcSE.getNHour	()
					,0,0,0)
			);
			// nAdjust is in minutes, e.g. 60 adds 60 * 60 * 1000 = 3,600,000 ms; the long literals
			// keep the product in long range.
			eaoTsResult.setLTimestamp(
				eaoTsResult.getLTimestamp() + (etcSE.getNAdjust() * 60l * 1000l) );
			eaoTsResult.setNRefAsObis	  ( -2113862656);
		}
		if (null == eaoTsResult) {
			throw new Exception(ETC_ResTexte.getStringMw("ETC_StdSeasonTable.STR.ErrNoSuitableEntryFor") + nYear +
								", " + bSu2Wi);
		}
		return eaoTsResult;
	}
	
	
	/**
	 * get reference directory for import files used by impVSeasonTab(String)
	 * @return String - name including complete path reference  
	 */
	public String getStrImportPath() {
		return strImportPath;
	}

	/**
	 * set reference directory for import files used by impVSeasonTab(String)
	 * @param String strImportPath - name including complete path reference  
	 */
	public void setStrImportPath(String strImportPath) {
		this.strImportPath = strImportPath;
	}

	/**
	 * Returns the table Vector itself, not a copy.
	 */
	public Vector getVSeasonTab() {
		return vSeasonTab;
	}

	/**
	 * add a seasonEntry to vSeasonTab.
	 * @param ETC_StdSeasonEntry - seasonEntry to add  
	 */
	public void addVSeasonTab(ETC_StdSeasonEntry seasonEntryToAdd) {
		if (null == seasonEntryToAdd) {
			throw new NullPointerException();
		}
		this.vSeasonTab.add(seasonEntryToAdd);
	}


	/**
	 * clear vSeasonTab.
	 */
	public void clrVSeasonTab() {
		// A new Vector replaces the old one, so a Vector obtained earlier from getVSeasonTab keeps
		// its old entries.
		vSeasonTab = new Vector();
	}


	/**
	 * import vSeasonTab from a Vector containing a csvArray.
	 * This Vector will be accepted if the years column is found as described by
	 * N_IDX_VECIMP_XXX.<br>
	 * vSeasonTab will be cleared before the Vector is checked.
	 * May throw Exceptions, if data is not completely available or of wrong type!
	 * @param Vector vToImport - the structure, converted from a csv-file. 
	 */
	public void impVSeasonTab(Vector vToImport)
			  throws Exception {
		Vector vNames = null;
		Vector vTypes = null;
		Vector vContent = null;
		
		Object objHlp= null;
		String strHlp = null;
		ETC_StdSeasonEntry etcSE = null;
		long[] longYears = (long[])null;
		
		if (null == vToImport) {
			throw new NullPointerException();
		}
		// Cleared before any check, so a failed import leaves the table empty rather than keeping
		// the previous content.
		clrVSeasonTab();

		// A missing row or a row that is not a Vector ends up as the same structure error.
		try {
			vNames	 = (Vector)vToImport.elementAt	(N_IDX_VECIMP_HEADER);
			vTypes	 = (Vector)vToImport.elementAt	(N_IDX_VECIMP_TYPES);
			vContent = (Vector)vToImport.elementAt	(N_IDX_VECIMP_CONTENT);
		}
		catch (Exception e) {
			throw new Exception(
				ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImpVecStructure"));
		}

		//check Y E A R S
		if ((null == vNames) || (1 > vNames.size())) {
			throw new Exception(
				ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImpVecNames"));
		}
		try {
			strHlp = (String)vNames.elementAt(N_IDX_VECIMP_COL_YEARS);
			if (!STR_VECIMP_COL_YEARS.equals(strHlp)) {
				throw new Exception(
					ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImpVecYears"));
			}
		}
		catch (Exception e) {
			// This also catches the exception thrown just above, so callers only ever see this
			// message.
			throw new Exception(
				ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImpVecCommands"));
		}
		try {
			strHlp = (String)vTypes.elementAt(N_IDX_VECIMP_COL_YEARS);
			// The years column must be typed "2" (long), otherwise the long[] cast below would
			// fail.
			if (!Integer.toString(2).equals(strHlp)) {
				throw new Exception(
					ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImpVecNoYears"));
			}
			longYears = (long[])vContent.elementAt(N_IDX_VECIMP_COL_YEARS);
		}
		catch (Exception e) {
			// Replaces the message thrown above, and also covers a null vTypes or vContent.
			throw new Exception(
				ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImpVecNoCommands"));
		}

		//size
		int nColSize = vNames.size();
		// The row count comes from the years array; every other column array must be at least this
		// long.
		int nRowSize = longYears.length;

		for (int nRow=0; nRow<nRowSize; nRow++) {
			etcSE = new ETC_StdSeasonEntry();
			
			// Every header column is visited, including the years; vTypes and vContent need at
			// least as many elements as vNames.
			for (int nCol=0; nCol<nColSize; nCol++) {
				objHlp = getObjFromContent(
					(String)vTypes.elementAt(nCol), vContent.elementAt(nCol),nRow);
				// Columns of unknown type yield null and leave that attribute of the entry unset.
				if (null != objHlp) {
					etcSE.setAttribute((String)vNames.elementAt(nCol), objHlp);
				}
			}
			// Entries keep file row order, which is also the lookup order.
			addVSeasonTab(etcSE);
		}
	}

	/**
	 * import vSeasonTab from a file in the import path.
	 * The file content is handed to the converter, which returns a vector that is
	 * then imported by impVSeasonTab(Vector).
	 * May throw Exceptions, if data is not completely available or and of wrong type!
	 * @param String strFileToImport - name of the file to import. 
	 */
	public void impVSeasonTab(String strFileToImport)
			  throws Exception {
		byte[] bytInput  = null;

		if (null == strFileToImport) {
			throw new NullPointerException();
		}
		try {
			FileInputStream fis =
				new FileInputStream(
					EAO_String.getStrAsPath(File.separator, strImportPath, strFileToImport));
			// The array is sized by available() and filled by a single read.
			try {
				bytInput = new byte[fis.available()];
				fis.read(bytInput);
			}
			finally {
				fis.close();
			}
		}
		catch (Exception e) {
			// Falls back to toString when there is no message, so the exception class still shows.
			if ((null != e.getMessage()) && (e.getMessage().length() > 0)) {
				throw new Exception(ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImportFile")
									+ strFileToImport
									+ "\n" + ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImportFile_ErrMsg")
									+ e.getMessage());
			} else {
				throw new Exception(ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImportFile")
									+ strFileToImport
									+ "\n" + ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrImportFile_ErrMsg")
									+ e.toString());
			}
		}
		// This instance is handed over as abort target, and the conversion throws if no local
		// converter is set.
		impVSeasonTab(this.convToVec(bytInput, this));
	}

	/***********************************************************************************
	 *  interface EAO_Exchange: delegated to the local converter                       *
	 ***********************************************************************************/
	
	/**
	 * Each instance can be configured with an appropriate converter.
	 * @return EAO_Exchange - the converter to use with any instance held.
	 */
	public EAO_Exchange getLocalConverter() {
		return localConverter;
	}


	/**
	 * Each instance can be configured with an appropriate converter.<br>
	 * If set to parameter==null, converter to use will be set to the current 
	 * globalConverter. 
	 * @param EAO_Exchange - the converter to use with any instance held.
	 */
	public void setLocalConverter(EAO_Exchange eaoExNewConverter) {
		if (null == eaoExNewConverter) {
			// Copies the current globalConverter, possibly null; assigning globalConverter later
			// does not change this instance.
			localConverter = globalConverter;
		} else {
			localConverter = eaoExNewConverter; 
		}
	}


	/**
	 * converts a byte array into a vector structure.
	 * @param byte[]     bytInput    - the byte array to convert.
	 * @param EAO_Abort  objToInform - the abort-class that can be used to inform the
	 *                     caller in case of an abort-situation.
	 * @throws Exception - if no local converter is set or the conversion fails
	 */
	public Vector convToVec(byte[] bytInput, EAO_Abort objToInform)
			  throws Exception {
		
		// localConverter starts as null, so conversion fails here until setLocalConverter has been
		// called.
		if (null == localConverter) {
			throw new Exception(ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrCsvConverterInMissing"));
		}
		return localConverter.convToVec(bytInput, objToInform);
	}


	/**
	 * converts a vector structure into a byte array.
	 * @param Vector     vInput      - the vector to convert.
	 * @param EAO_Abort  objToInform - the abort-class that can be used to inform the
	 *                     caller in case of an abort-situation.
	 * @throws Exception - if no local converter is set or the conversion fails
	 */
	public byte[] convToByt(Vector vInput, EAO_Abort objToInform)
			  throws Exception {
		
		if (null == localConverter) {
			throw new Exception(ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.ErrCsvConverterOutMissing"));
		}
		return localConverter.convToByt(vInput, objToInform);
	}


	/**
	 * returns the mode's usage description.
	 * @return String  returned value.
	 */
	public String getStrConvModeHelp() {
		return ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.CsvConvModeHelp");
	}


	/**
	 * returns the mode's name.
	 * @return String  returned value.
	 */
	public String getStrConvModeName() {
		return ETC_ResTexte.getStringMw("ETC_StdSeasonTab.STR.CsvConvModeName");
	}


	/**
	 * Returns the mode this converter will handle.
	 * @return int  returned value.
	 */
	public int getNConvMode() {
		return -2113928184;
	}

	/**
	 * Returns true if the task's duration cannot be calculated or no local converter
	 * is set.
	 * @return boolean  returned value.
	 */
	public boolean isBIndeterminate() {
		// Without a converter the duration is reported as indeterminate.
		if (null == localConverter) {
			return true;
		}
		return localConverter.isBIndeterminate();
	}


	/**
	 * Returns value of abort-flag as reported by the local converter; false if no
	 *   local converter is set.
	 * @param Object  objKtxt      - related object represented by strJustDoing.
	 * @param long    lPercentDone - process's progress in percent 0..100 or anything >100
	 *                             if this value is not available.
	 * @param String  strJustDoing - process's progress in a textual form as a message
	 *                             animating the progress meter.
	 * @return boolean - the abort-flag's value.
	 */
	public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing) {
		if (null == localConverter) {
			return false;
		}
		return localConverter.getAbort(objKtxt, lPercentDone, strJustDoing);
	}


	/**
	 * Sets value of abort-flag at the local converter; false if no local converter
	 *   is set.
	 * @param boolean bWait - if 'true' the new value does not overwrite a yet unanswered
	 *                       old-in-time value setting. If 'false' the values will be
	 *                       overwritten regardless what was set before a time ago.
	 * @return boolean - the value as requested.
	 */
	public boolean setAbort(boolean bWait) {
		if (null == localConverter) {
			return false;
		}
		return localConverter.setAbort(bWait);
	}
	
	/**
	 * Returns the object contained in the given column at the given row, depending on
	 * the column's type.
	 * @param strType - the column's type as number string
	 * @param objArrSrc - the source where content will be retrieved 
	 * @param nRow - the row to retrieve from     
	 * @return Object - either Long, Integer or String; null for other types
	 * @throws Exception
	 */
	private Object getObjFromContent(String strType, Object objArrSrc, int nRow) 
		throws Exception {
		Object objResult = null;
		
		
		if (null == objArrSrc) {
			throw new NullPointerException();
		}

		// A null or non-numeric type string throws NumberFormatException.
		int nType = Integer.parseInt(strType);
		
		switch(nType) {
			//1 - String
			case 1	:
				// The array class must match the type code, else ClassCastException; nRow past the
				// array end throws as well.
				objResult = ((String[])objArrSrc)[nRow];
				break;

			//2 - Long
			case 2:
				objResult = new Long((((long[])objArrSrc)[nRow]));
				break;

			//19 - Integer
			case 19:
				objResult = new Integer((((int[])objArrSrc)[nRow]));
				break;

			//else - any other types are ignored
			default:
				break;
		}
		return objResult;
	}

	
}
