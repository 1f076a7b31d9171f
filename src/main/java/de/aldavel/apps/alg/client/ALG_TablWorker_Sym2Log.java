/*
 * Shows a read-only five-column table built from a Vector of EAO_PropEntry objects. The cell data
 * sits in the first entry's vector value at index 2, as a Vector of String arrays: one array per
 * column, one element per row. The constructor takes the row count once, from the first array.
 * getCellAt rereads the raw string on every call and wraps it in a display field chosen by column.
 * getExportVec reads every cell back through getCellAt. Structural edits throw, and the setter and
 * change hooks do nothing.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.emu.EMU_HexTextField;
import de.pririria.pack.emu.EMU_IfaTableHandler;
import de.pririria.pack.emu.EMU_LongTextField;
import de.pririria.pack.eso.ESO_JTextField;

import java.awt.Frame;
import java.util.ResourceBundle;
import java.util.Vector;

public class ALG_TablWorker_Sym2Log implements EMU_IfaTableHandler 
{
	public static final String	RESKEY_PROF_BEZEICHNER 		= "STR_PROF_BEZEICHNER";//$NON-NLS-1$
	public static final String	RESKEY_PROF_ZST 			= "STR_PROF_ZST";//$NON-NLS-1$
	public static final String	RESKEY_PROF_STATUS			= "STR_PROF_STATUS";//$NON-NLS-1$
	public static final String	RESKEY_PROF_SEKIDX			= "STR_PROF_SEKIDX";//$NON-NLS-1$
	public static final String	RESKEY_PROF_SIGNATUR1		= "STR_PROF_SIGNATUR1";//$NON-NLS-1$
	public static final String	RESKEY_PROF_SIGNATUR2		= "STR_PROF_SIGNATUR2";//$NON-NLS-1$
	public static final String	RESKEY_PROF_BEWERTUNG 		= "EPROF_TABWORKER_TLZSPECTUPL.STR.Bewertung";//$NON-NLS-1$
	public static final String	RESKEY_PROF_OK				= "EPROF_TABWORKER_TLZSPECTUPL.STR.OK";//$NON-NLS-1$
	public static final String	RESKEY_PROF_NOTOK 			= "EPROF_TABWORKER_TLZSPECTUPL.STR.NOTOK";//$NON-NLS-1$
	public static final String	RESKEY_PRE					= "EPROF_TABWORKER_TLZSPECTUPL.STR.";//$NON-NLS-1$
	
	/**
	 * Number of columns always reported, whatever the data vector holds.
	 */
	public static final int		N_COLS  					= 5; // Anzahl Spalten
	
	private Vector				vecLog						= null;
	private int					nRows						= 0;
	private int					nCols						= 0;
	private ResourceBundle		res							= null;
	private ALG_MainKtxt		algKtxt						= null;
	
	// CONSTRUCTOR
	public ALG_TablWorker_Sym2Log(ALG_MainKtxt algKtxt_ap
			               , Vector vecLog_ap
			               , Frame frame_ap
			              )  throws Exception
	{
		EAO_PropEntry	eaoPropE_Hlp= null;
		Vector			vecHlp		= null;
		Vector			vecValue	= null;
		String[]		strArrHlp	= null;

		//--- Fehlerbehandlung
		vecLog = vecLog_ap;
		// With no data the fields keep 0 rows and 0 columns, so getCellAt and getStrHeadline
		// reject every index and return null; algKtxt and res stay null.
		if (vecLog_ap == null)
		{
			return;
		}
		
		algKtxt	= algKtxt_ap;
		// Column headlines come from this bundle, not from the static ALG_Prog bundles.
		res		= algKtxt.res_na;
		
		//--- Initialisierung der globalen Sichtweisen-Eigenschaften
		eaoPropE_Hlp= (EAO_PropEntry)(vecLog.elementAt(0));
		vecHlp		= eaoPropE_Hlp.getVectorValue();
		vecValue	= (Vector)(vecHlp.elementAt(2));
		//--- Parsen des Inhalts
		strArrHlp	= (String[])(vecValue.elementAt(0));
		// Row count comes from the first column's array only; getCellAt indexes every other column
		// with the same row range.
		nRows		= strArrHlp.length;
		nCols		= N_COLS;
	}
	
	public void insertEmptyCols(int nColBefore_ap, int nNumOfColsToInsert_ap)
			throws Exception 
	{
		// Structural changes are not supported and always throw with this message.
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}

	public void appendCells(Object[][] objNewRows_ap) throws Exception 
	{
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}

	public void insertCells(Object[][] objNewRows_ap, int nInsertposition_ap)
			throws Exception 
	{
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}

	public void deleteCols(int nColFirst_ap, int nCountToDelete_ap)
			throws Exception 
	{
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}

	public void deleteCells(int[] nSelectedRows_ap) throws Exception 
	{
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}

	public Object[][] getCells(int[] nSelectedRows_ap) throws Exception
	{
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}

	public Object getCellMetaAt(int nRow_ap, int nCol_ap) 
	{
		// No per-cell metadata is provided.
		return null;
	}

	public void insertEmptyRows(int nRowBefore_ap, int nNumOfRowsToInsert_ap)
		throws Exception 
	{
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}
	
	public void deleteRows(int nRowFirst_ap, int nCountToDelete_ap)
			throws Exception 
	{
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}
	
	public Object getCellAt(int nRow_ap, int nCol_ap) throws Exception 
	{
		//--- Variable Deklaration
		EAO_PropEntry	eaoPropE_Hlp= null;
		Vector			vecHlp		= null;
		Vector			vecValue	= null;
		String			strHlp		= null;
		Long            lHlp        = null;
		
		// FehlerAbfangen
		if ((nCol_ap < 0) || (nCol_ap > nCols - 1))
		{
			//TO BE DONE EXCEPTION speziel fuer diese Klasse definieren
			return(null);
		}
		// An out-of-range index returns null instead of throwing, for rows as well as columns.
		if ((nRow_ap < 0) || (nRow_ap > nRows - 1))
		{
			//TO BE DONE EXCEPTION speziel fuer diese Klasse definieren
			return(null);
		}
		
		//--- Lesen der Sichtweisen-Daten
		eaoPropE_Hlp= (EAO_PropEntry)(vecLog.elementAt(0));
		vecHlp		= eaoPropE_Hlp.getVectorValue();
		vecValue	= (Vector)(vecHlp.elementAt(2));
		//--- Parsen des Inhalts
		strHlp		= ((String[])(vecValue.elementAt(nCol_ap)))[nRow_ap];

		//--- nun kann dieser String noch aufbereitet werden z.B. fuer Darstellung als Double/Int usw.
		switch(nCol_ap)
		{
			case 0:{                                        //Sec.-Index
			           EMU_LongTextField emuLongTxtField = new EMU_LongTextField();
			           // Long.decode accepts decimal, a "0x" or "#" hex prefix, and a leading 0 as
			           // octal, so "0x1F" is shown as "31" and "010" as "8". A non-numeric string
			           // throws NumberFormatException to the caller.
			           lHlp = Long.decode(strHlp);
			           emuLongTxtField.setText(Long.toString(lHlp.longValue()));
			           return emuLongTxtField;
				   }
			case 1:{                                        //Status
				       EMU_HexTextField emuHexTxtField = new EMU_HexTextField();
				       lHlp = Long.decode(strHlp);
				       // The hex field receives the decoded number, not the raw string.
				       emuHexTxtField.setValue(lHlp);
				       return emuHexTxtField;
				   }
			case 2:{                                        //Sektions-Version (als text)
					   ESO_JTextField eJTextField = new ESO_JTextField();
					   // The prefix is stripped before the tooltip, so the tooltip shows only the
					   // hex digits.
					   if (strHlp.startsWith("0x"))
					   {
						   strHlp = strHlp.substring(2);
					   }
					   eJTextField.setToolTipText("HEX:  "+strHlp); //$NON-NLS-1$
					   //abschneiden evtl. nachfolgender 0x00-Bytes
					   while(strHlp.endsWith("00"))//$NON-NLS-1$
					   {
						   // Removes trailing "00" pairs, so "41420000" becomes "4142" before
						   // EAO_String.getStrFromHex turns the digits into display text.
						   strHlp = strHlp.substring(0,strHlp.length() - 2);
					   }
					   eJTextField.setText(EAO_String.getStrFromHex(strHlp));
					   return eJTextField;
				   }
			case 3:{			                            //Anzahl Verifikationen
			           EMU_LongTextField emuLongTxtField = new EMU_LongTextField();
			           lHlp = Long.decode(strHlp);
			           emuLongTxtField.setText(Long.toString(lHlp.longValue()));
			           return emuLongTxtField;
				   }
			case 4:{                                        //Sektions-Checksumme               
			           ESO_JTextField eJTextField = new ESO_JTextField();
			           if (strHlp.startsWith("0x"))//$NON-NLS-1$
			           {
			               strHlp = strHlp.substring(2);
			           }
			           // The checksum is shown as hex digits without the "0x" prefix, in both the
			           // text and the tooltip.
			           eJTextField.setText(strHlp);
			           eJTextField.setToolTipText(strHlp);
			           return eJTextField;
				   }
			// Unreachable after the range check above; it is kept for the switch's completeness.
			default: return null;
		}
	}

	/**
	 * Input is ignored, which matches isCellEditable reporting every cell as read-only.
	 */
	public void setCellAt(int nRow_ap, int nCol_ap, Object obj2Set_ap)
			throws Exception 
	{
	}

	public int getNumOfRows() 
	{
		return nRows;
	}

	public int getNumOfCols() 
	{
		return nCols;
	}

	public String getStrHeadline(int nCol_ap) throws Exception 
	{
		//--- Fehlerabfangen
		if ((nCol_ap < 0) || (nCol_ap > nCols - 1))
		{
			//TO BE DONE EXCEPTION
			return null;
		}

		//--- Entscheide nach der Spalten-Nummer und befuelle den String entsprechend
		switch(nCol_ap)
		{
			// Headline keys are looked up in the bundle taken from algKtxt.res_na; a missing key
			// throws MissingResourceException.
			case 0: return res.getString("ALG_TABLWORKER_SYM2LOG.STR.SECIDX");
			case 1: return res.getString("ALG_TABLWORKER_SYM2LOG.STR.STATUS");
			case 2: return res.getString("ALG_TABLWORKER_SYM2LOG.STR.BINARY_VERSION");
			case 3: return res.getString("ALG_TABLWORKER_SYM2LOG.STR.COUNT_VERIFY");
			case 4: return res.getString("ALG_TABLWORKER_SYM2LOG.STR.BINARY_ECC");
			default: return null;
		}
	}
	
	public void setStrHeadline(int nCol_ap, String strheadline_ap)
	throws Exception
	{
		throw new Exception("Funktion wird nicht unterst\u00fctzt");//$NON-NLS-1$
	}

	public boolean isCellEditable(int nRow_ap, int nCol_ap) 
	{
		// Every cell is read-only, and isCellNotFinal mirrors this, so no cell is ever reported as
		// pending.
		return false;
	}

	public boolean isCellNotFinal(int nRow_ap, int nCol_ap) 
	{
		// Spiegelt die EditierZustaende wieder
		// fuer noch nicht als abgeschlossen geltende finale Inhalte
		return isCellEditable(nRow_ap, nCol_ap);
	}

	/**
	 * A no-op, so isCellEditable keeps returning false after this call.
	 */
	public void setCellEditable(int nRow_ap, int nCol_ap, boolean bIsEditable_ap) 
	{
	}

	public void setCellNotFinal(int nRow_ap, int nCol_ap, boolean bIsEditable_ap) 
	{
	}

	/**
	 * Nothing can be edited, so there are no changes to apply or discard.
	 */
	public void applyChanges() 
	{
	}

	public void cancelChanges() 
	{
	}

	/**
	 * Zum Export (Uebernahme) der Daten beim Wechsel der Sichtweise.
	 * @return Vector aus Header-Vektor, Typ-Vektor und Vektor der Spalteninhalte (String-Arrays)
	 */
	public Vector getExportVec() throws Exception 
	{
		// The result holds, in order, the headlines, one type entry per column and the column
		// contents.
		Vector vecRes = new Vector(); 
		Vector vecHeader = new Vector();
		Vector vecType = new Vector();
		Vector vecElements = new Vector();
		
		int i;
		for (i=0; i<nCols; i++)
		{
			vecHeader.add(new String(getStrHeadline(i)));
		}
		
		for (i=0; i<nCols; i++)
		{
			// Every column is given the type string "1".
			vecType.add(new String(Integer.toString(1)));
		}
		
		String[] strArrHlp = new String[nRows];
		int j;
		for (j=0; j<nRows; j++)
		{
			// Each cast must match the field type getCellAt returns for that column. Changing the
			// switch there without changing these casts causes a ClassCastException here.
			EMU_LongTextField emuLongTxtField = (EMU_LongTextField)getCellAt(j, 0);
			// The export carries the display text rather than the raw data, so a raw "0x1F" in
			// column 0 is exported as "31", and column 2 carries the decoded text rather than its
			// hex form.
			strArrHlp[j] = emuLongTxtField.getText();
		}
		//add Elements to Vekotr
		vecElements.add(strArrHlp);
		
		strArrHlp = new String[nRows];
		for (j=0; j<nRows; j++)
		{
			EMU_HexTextField emuHexTxtField = (EMU_HexTextField)getCellAt(j, 1);
			strArrHlp[j] = emuHexTxtField.getText();
		}
		//add Elements to Vekotr
		vecElements.add(strArrHlp);
		
		strArrHlp = new String[nRows];
		for (j=0; j<nRows; j++)
		{
			ESO_JTextField eJTextField = (ESO_JTextField)getCellAt(j, 2);
			strArrHlp[j] = eJTextField.getText();
		}
		//add Elements to Vekotr
		vecElements.add(strArrHlp);
		
		strArrHlp = new String[nRows];
		for (j=0; j<nRows; j++)
		{
			EMU_LongTextField emuLongTxtField = (EMU_LongTextField)getCellAt(j, 3);
			strArrHlp[j] = emuLongTxtField.getText();
		}
		//add Elements to Vekotr
		vecElements.add(strArrHlp);
		
		strArrHlp= new String[nRows];
		for (j=0; j<nRows; j++)
		{
			ESO_JTextField eJTextField = (ESO_JTextField)getCellAt(j, 4);
			strArrHlp[j] = eJTextField.getText();
		}
		//add Elements to Vekotr
		vecElements.add(strArrHlp);
		
		//Make up the content
		vecRes.add(vecHeader);
		vecRes.add(vecType);
		// The content vector holds five String arrays, each nRows long, in column order 0 to 4.
		vecRes.add(vecElements);
		
		//Ergebnis ausgeben
		return vecRes;
	}

}
