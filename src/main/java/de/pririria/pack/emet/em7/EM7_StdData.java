package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eao.EAO_UnitHelper;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.etc.ETC_CsmData;
import de.pririria.pack.etc.ETC_CsmDataAdapter;
import de.pririria.pack.etc.ETC_CsmRegExtended;
import de.pririria.pack.etc.ETC_CsmRegExtendedAdapter;
import de.pririria.pack.etc.ETC_CsmRegister;
import de.pririria.pack.etc.ETC_CsmRegisterAdapter;
import de.pririria.pack.etc.ETC_TlzResStdData;
import de.pririria.pack.etc.ETC_TlzResStdDataAdapter;

import java.util.Vector;

/**
 * Verantwortlich f&uuml;r das Parsen der u.U. empfangenen seriellen Daten (Komponenten wie Zeiten, Adressen, Werte).<br><br>
 */

public class EM7_StdData
{

/** Standard-Adresse für die berechnete Leistung */
public String strObisEhzPower = "0100010500FF";
/** Standard-Adresse für Zählerstand Energie */
public String strObisEhzEnergy = "01000108FFFF";
/** Standard-Adresse für Statusbits */
public String strObisEhzStatus = "0100600505FF";

/** Mindestlänge des Standard-Data-Telegramms */
public static final int N_MIN_STDDATASIZE   = 5;

/** Einstellung StdData_size_of_def, kleinster ASCII-Wert */
public static final byte BYT_MIN_ASCII = ' ';
/** Einstellung StdData_size_of_def, Carriage Return */
public static final byte BYT_CR = (byte)13;
/** Einstellung StdData_size_of_def, Line Feed */
public static final byte BYT_LF = (byte)10;


/** Einstellung StdData_size_of_def, Mode D, erstes Zeichen */
public static final byte BYT_STDDATA_MODE_D_BEG = (byte)'/';
/** Einstellung StdData_size_of_def, Mode D, Index, wo der Baudratenschlüssel steht */
public static final int IDX_STDDATA_MODE_D_BAUD = 4;
/** Einstellung StdData_size_of_def, Mode D, Länge des FLAG-Codes */
public static final int N_FLAGCODE_LEN = 3;
/** Einstellung StdData_size_of_def, Mode D, max. Länge des Zähler-Typs */
public static final int N_MAX_METER_TYP_LEN = 32;

/** Einstellung StdData_size_of_def, END des StdData */
public static final byte BYT_STDDATA_END_1 = (byte)'!';
/** Einstellung StdData_size_of_def, END des StdData */
public static final byte BYT_STDDATA_END_2 = BYT_CR;
/** Einstellung StdData_size_of_def, END des StdData */
public static final byte BYT_STDDATA_END_3 = BYT_LF;


/** Empfangene StdData-Daten als Byte-Array */
private byte[] bytStdData = null;
/** Empfangene StdData-Daten, geparst als Vector */
private Vector vecStdData = new Vector();
/** Empfangene StdData-Daten, Position, wo der Text beginnt */
private int nBegIdx = -1;
/** Empfangene StdData-Daten, Position, wo der Text endet */
private int nEndIdx = -1;

/** Empfangene StdData-Daten, falls Mode = D, Flag-Code */
private byte[] bytFlagCode = null;
/** Empfangene StdData-Daten, falls Mode = D, Zählertyp */
private byte[] bytMeterTyp = null;
/** Empfangene StdData-Daten, falls Mode = D, Baudrate */
private byte bytBaudrate = 0;

/** Falls Energie vorhanden: berechnete Leistung */
private String strPowerEhz = null;


// Fehlertexte
private static final int N_NOT_FOUND = -1;
private static final String ERR_NO_BEGIN = "EM7_StdData.STR.0001_BeginNotFound";
private static final String ERR_NO_END = "EM7_StdData.STR.0002_EndNotFound";


/** 
 */
public EM7_StdData() { }


/** 
 * @param bytNewStdData
 * @throws Exception
 */
public EM7_StdData( byte[] bytNewStdData) throws Exception
	{
	// Throws EM7_Exception when no '(' or no closing '!' CR LF is found.
	setBytStdData( bytNewStdData);
	}


/** 
 * @return bytStdData
 */
public byte[] getBytStdData() { return bytStdData; }


/** 
 * Die neuen StdData-Daten setzen und parsen.
 * 
 * @param bytNewStdData
 * @throws EM7_Exception
 */
public void setBytStdData( byte[] bytNewStdData)
	throws EM7_Exception
	{
	byte[] bytHlp = null;
	
	// Derived fields are cleared first so nothing from an earlier telegram survives, even when the
	// new input is rejected below.
	strPowerEhz = null;
	bytBaudrate = 0;
	bytFlagCode = null;
	bytMeterTyp = null;
	
	// Null or fewer than five bytes clears the result without an exception. Five bytes also keep
	// the Mode D header reads at indices 1 to 4 in range.
	if ((bytNewStdData == null)
		|| (bytNewStdData.length < N_MIN_STDDATASIZE))
		{
		vecStdData.removeAllElements();
		bytStdData = null;
		return;
		}
	
	bytStdData = bytNewStdData;
	int nHlp = 0;
	
	// ERSTMAL DEN FLAG-CODE UND DIE BAUDRATE ERMITTELN
	if (bytStdData[0] == BYT_STDDATA_MODE_D_BEG)
		{
		// The Mode D header is '/', then three flag-code bytes at 1..3 and the baud key at 4. The
		// meter type runs from 5 up to the first CR or LF.
		bytFlagCode = new byte[N_FLAGCODE_LEN];
		
		for (nHlp = 0; nHlp < N_FLAGCODE_LEN; nHlp++)
			{
			bytFlagCode[nHlp] = bytStdData[nHlp + 1];
			}
		
		bytBaudrate = bytStdData[IDX_STDDATA_MODE_D_BAUD];
		
		// Zeilenende ermitteln, davor steht der Zählertyp
		for (nHlp = IDX_STDDATA_MODE_D_BAUD + 1;
			nHlp < bytStdData.length;
			nHlp++)
			{
			if ((bytStdData[nHlp] == BYT_CR)
				|| (bytStdData[nHlp] == BYT_LF))
				{
				break;
				}
			}
		
		// Nur soweit den Zählertyp extrahieren, wie der ZählerTyp-Buffer ist
		nHlp = (nHlp - IDX_STDDATA_MODE_D_BAUD - 1);
		// The length runs from index 5 to the line end, capped at 32. With no CR/LF the rest of
		// the telegram counts. For example, a line end at 17 gives 12 bytes.
		if (nHlp > N_MAX_METER_TYP_LEN)
			nHlp = N_MAX_METER_TYP_LEN;
		
		bytMeterTyp = new byte[nHlp];
		for (nHlp = 0; nHlp < bytMeterTyp.length; nHlp++)
			{
			bytMeterTyp[nHlp] = bytStdData[nHlp + IDX_STDDATA_MODE_D_BAUD + 1];
			}
		}
	
	
	// Beginn der Daten suchen: erste Klammer AUF
	nBegIdx = -1;
	nEndIdx = -1;
	for (nHlp = 0; nHlp < bytStdData.length; nHlp++)
		{
		if (bytStdData[nHlp] == '(')		// immer ein Klammer AUF!
			{
			nBegIdx = nHlp;
			break;
			}
		}
	if (nBegIdx == N_NOT_FOUND)
		throw new EM7_Exception( ERR_NO_BEGIN);
	
	// jetzt zurück zur Adresse des Begins hangeln
	for (nHlp = nBegIdx; nHlp >= 0; nHlp--)
		{
		// Walk back from '(' while bytes are at least a space, so the address in front of it
		// belongs to the block. Java bytes are signed, so bytes from 0x80 up stop the walk as
		// well.
		if (bytStdData[nHlp] >= BYT_MIN_ASCII)
			nBegIdx = nHlp;
		else
			break;
		}
	
	// zum Abschluss das Ende '!' CR LF ermitteln
	for (nHlp = nBegIdx; nHlp < bytStdData.length; nHlp++)
		{
		// The end marker is '!' followed by CR LF, and the index check keeps both look-ahead reads
		// in range. nEndIdx ends at the byte before '!'.
		if (bytStdData[nHlp] == BYT_STDDATA_END_1)
			{
			if ((nHlp < bytStdData.length - 2)
				&& (bytStdData[nHlp + 1] == BYT_STDDATA_END_2)
				&& (bytStdData[nHlp + 2] == BYT_STDDATA_END_3))
				{
				nEndIdx = nHlp - 1;			// ohne Ausrufezeichen
				break;
				}
			}
		}
	if (nEndIdx == N_NOT_FOUND)
		throw new EM7_Exception( ERR_NO_END);
	
	
	// jetzt nur die Daten mitnehmen und gleich parsen
	nHlp = 0;
	// The first pass counts bytes at or above space and the second copies them. Line breaks drop
	// out and the data sets lie back to back.
	for (int n = nBegIdx; n <= nEndIdx; n++)
		{
		if (bytStdData[n] >= BYT_MIN_ASCII)
			nHlp++;
		}
	bytHlp = new byte[nHlp];
	nHlp = 0;
	for (int n = nBegIdx; n <= nEndIdx; n++)
		{
		if (bytStdData[n] >= BYT_MIN_ASCII)
			bytHlp[nHlp++] = bytStdData[n];
		}
	// The vector is only replaced after both markers are found. On an exception the previous sets
	// stay, while bytStdData already holds the new telegram.
	vecStdData.removeAllElements();
	// Each data set runs up to and including the next ')', and n then jumps past it. For example,
	// "1.8.0(12.3*kWh)C.1(0)" yields "1.8.0(12.3*kWh)" and "C.1(0)".
	for (int n = 0; n < bytHlp.length; n++)
		{
		for (nHlp = n; nHlp < bytHlp.length; nHlp++)
			{
			if (bytHlp[nHlp] == (byte)')')		// immer ein Klammer zu
				break;
			}
		
		byte[] bytDataSet = new byte[Math.min( nHlp, bytHlp.length - 1) - n + 1];
		for (nHlp = 0; nHlp < bytDataSet.length; nHlp++)
			{
			bytDataSet[nHlp] = bytHlp[n + nHlp];
			}
		n += (bytDataSet.length - 1);
		vecStdData.add( new EM7_DataSet( bytDataSet));
		}
	}


/** 
 * Die Datenzeile(n) zu einer Adresse holen, inkl. der folgenden Zeilen ohne eigene Adresse.
 * 
 * @param strAdr  zu suchende Adresse
 * @return gefundene Daten
 */
public EAO_PropEntry getStdDataLineByAddress( String strAdr)
	{
	EAO_PropEntry eaoPeMain = null;
	EM7_DataSet em7DataSet = null;
	
	if (strAdr == null)
		return null;
	
	// Both the wanted address and each set's address go through getStrObisNibbles before
	// comparison.
	strAdr = EAO_ObisHelper.getStrObisNibbles( strAdr);
	
	if (vecStdData != null)
		{
		int nLine = 0;
		for (nLine = 0; nLine < vecStdData.size(); nLine++)
			{
			em7DataSet = (EM7_DataSet)vecStdData.elementAt( nLine);
			if (EAO_ObisHelper.isEqualNf( strAdr,
				EAO_ObisHelper.getStrObisNibbles( em7DataSet.getStrAddress())))
				break;
			}
		
		// No match, or an empty vector, gives null.
		if (nLine >= vecStdData.size())
			return null;
		
		Vector vecMain = new Vector();
		// The result's id is the found address and its value is a vector of rows. Each row holds
		// the value at element 0 and the unit at element 1, which is where getStrValue and
		// getStrUnit read them.
		eaoPeMain = new EAO_PropEntry( em7DataSet.getStrAddress(), vecMain);
		int n = nLine;
		while (n < vecStdData.size())
			{
			Vector vecHlp = new Vector();
			EAO_PropEntry eaoPeHlp = new EAO_PropEntry( "0-128:129.2.0*0", vecHlp);
			vecMain.add( eaoPeHlp);
			
			eaoPeHlp = new EAO_PropEntry( "0-128:129.2.1*0", em7DataSet.getStrValue());
			vecHlp.add( eaoPeHlp);
			eaoPeHlp = new EAO_PropEntry( "0-128:129.2.2*0", em7DataSet.getStrUnit());
			vecHlp.add( eaoPeHlp);
			
			
			n++;
			if (n >= vecStdData.size())
				break;
			em7DataSet = (EM7_DataSet)vecStdData.elementAt( n);
			// Following sets without their own address add further rows to the same entry. The
			// next set with an address ends it.
			if (em7DataSet.getBytAddress() != null)
				break;
			}
		
		return eaoPeMain;
		}
	else
		return null;
	}


/** 
 * @return bytFlagCode
 */
public String getStrFlagCode()
	{
	if (bytFlagCode == null)
		return null;
	return new String( bytFlagCode);
	}


/** 
 * @param bytNewFlagCode
 */
public void setStrFlagCode( byte[] bytNewFlagCode) { bytFlagCode = bytNewFlagCode; }


/** 
 * @return bytBaudrate, nur falls ein Flag-Code vorhanden ist
 */
public String getStrBaudrate()
	{
	byte[] bytHlp = new byte[1];
	if (bytFlagCode == null)
		return null;
	bytHlp[0] = bytBaudrate;
	return new String( bytHlp);
	}


/** 
 * @param bytNewBaudrate
 */
public void setStrBaudrate( byte bytNewBaudrate) { bytBaudrate = bytNewBaudrate; }


/** 
 * @return bytMeterTyp
 */
public String getStrMeterTyp()
	{
	if (bytMeterTyp == null)
		return null;
	return new String( bytMeterTyp);
	}


/** 
 * @param bytNewMeterTyp
 */
public void setStrMeterTyp( byte[] bytNewMeterTyp) { bytMeterTyp = bytNewMeterTyp; }


/** 
 * @return strPowerEhz
 */
public String getStrPowerEhz() { return strPowerEhz; }


/** 
 * Allg. Routine zum Ermitteln der Leistung aus dem Energie-Delta und der Zeit-Differenz, und Rückgabe der neuen
 * Energie. In <code>strPowerEhz</code> steht anschließend die berechnete Leistung.
 * 
 * @param strEnergyOld  Energie des letzten Ausleseintervalls
 * @param lDiffTime  Zeitdifferenz seit der letzten Auslesung
 * @param bAllowNull  auch bei unveränderter Energie eine Leistung berechnen
 * @param bUseStatus  bei Status "00" die Leistung auf 0 setzen
 * @return neue Energie
 */
public String setStrPowerEhz( String strEnergyOld, long lDiffTime, boolean bAllowNull, boolean bUseStatus)
	{
	double dEnergyNew = 0;
	double dPower = 0;
	String strStatus = null;
	String strEnergyNew = null;
	
	try
		{
		// Any exception is swallowed. The new energy string is still returned if parsing fails,
		// and strPowerEhz then keeps its last value.
		strStatus = getStrValue( getStdDataLineByAddress( strObisEhzStatus));

		strEnergyNew = getStrValue( getStdDataLineByAddress( strObisEhzEnergy));
		if ((strEnergyNew != null)
			&& (strEnergyOld != null)
			&& (lDiffTime > 0))
			{
			dEnergyNew = Double.parseDouble( strEnergyNew);
			dEnergyNew *= 1000;				// von kWh in Wh
			
			double dEnergyOld = Double.parseDouble( strEnergyOld);
			dEnergyOld *= 1000;				// von kWh in Wh
			
			double dDiffZstd = dEnergyNew - dEnergyOld;
			// If the energy is unchanged and bAllowNull is false, the method returns before
			// strPowerEhz is touched. With bAllowNull the power becomes 0.
			if ((bAllowNull == false) && (dDiffZstd == 0))
				{
				return strEnergyNew;
				}
			
			if (dDiffZstd != 0)
				{
				// lDiffTime counts as milliseconds: Wh per ms times 3,600,000 gives W. For
				// example, 12.345 against 12.340 kWh over 60000 ms gives 5 / 60000 * 3600000 =
				// 300.
				dPower = dDiffZstd / lDiffTime;
				dPower = dPower * 3600 * 1000;
				}
			
			if (strStatus != null)
				{
				// Status "00" zeroes the power only when bUseStatus is set.
				if (strStatus.equals( "00")
					&& (bUseStatus == true))
					{
					dPower = 0;
					}
				}
			
			// Adding 0.5 before the cast rounds non-negative values half up. Negative values
			// truncate toward zero, so -2.7 gives -2.
			int nPower = (int)(dPower + 0.5);
			strPowerEhz = Integer.toString( nPower);
			}
		}
	catch (Exception e)
		{
		}
	return strEnergyNew;
	}


/** 
 * @param eaoPeMain
 * @return Adresse (Id) des Eintrags
 */
public static String getStrAddress( EAO_PropEntry eaoPeMain)
	{
	if (eaoPeMain == null)
		return null;
	return eaoPeMain.getStrId();
	}

/**
 * @param eaoPeMain
 * @return String
 */
public static String getStrValue( EAO_PropEntry eaoPeMain)
	{
	EAO_PropEntry eaoPeHlp = null;
	
	if (eaoPeMain == null)
		return null;

	try
		{
		// Only the first row is read. If it is missing, the exception is caught and the result is
		// null.
		eaoPeHlp = (EAO_PropEntry)eaoPeMain.getVectorValue().elementAt( 0);
		eaoPeHlp = (EAO_PropEntry)eaoPeHlp.getVectorValue().elementAt( 0);
		return eaoPeHlp.getStrValue();
		}
	catch (Exception e)
		{
		e.printStackTrace();
		}
	return null;
	}


/** 
 * @param eaoPeMain
 * @return String
 */
public static String getStrUnit( EAO_PropEntry eaoPeMain)
	{
	EAO_PropEntry eaoPeHlp = null;
	
	if (eaoPeMain == null)
		return null;

	try
		{
		eaoPeHlp = (EAO_PropEntry)eaoPeMain.getVectorValue().elementAt( 0);
		eaoPeHlp = (EAO_PropEntry)eaoPeHlp.getVectorValue().elementAt( 1);
		return eaoPeHlp.getStrValue();
		}
	catch (Exception e)
		{
		e.printStackTrace();
		}
	return null;
	}


	/** 
	 * Aktuelle Daten als ETC_TlzResStdData darstellen.
	 * 
	 * @param ecoProp 
	 * @return ETC_TlzResStdData
	 * @throws Exception
	 */
	public ETC_TlzResStdData getThisAsEtcTlz( ECO_Prop1107 ecoProp)
		throws Exception
		{
		// A default ECO_Prop1107 supplies the time offsets when none are given.
		if (ecoProp == null)
			ecoProp = new ECO_Prop1107();
		
		ETC_TlzResStdData tlzStdData = new ETC_TlzResStdDataAdapter();
		tlzStdData.setBytRawData( bytStdData);
		tlzStdData.setNProtocol( -2113928448);
		tlzStdData.setStrDevVendor( getStrFlagCode());
		tlzStdData.setStrDevType( getStrMeterTyp());
		
		// jetzt alle Datensätze in COSEM-Objekte umwandeln
		if (vecStdData != null)
			{
			Vector vCosem = new Vector();
			for (int n = 0; n < vecStdData.size(); n++)
				{
				EM7_DataSet em7DataSet = (EM7_DataSet)vecStdData.elementAt( n);
				ETC_CsmData csmHlp = null;
				// Only a unit that EAO_UnitHelper recognises produces a register with scaler and
				// unit. Anything else becomes plain data.
				if (em7DataSet.getStrUnit() != null)
					{
					int nUnit = EAO_UnitHelper.getUnit( em7DataSet.getStrUnit());
					int nScaler = EAO_UnitHelper.getScaler( em7DataSet.getStrUnit());
					if (EAO_UnitHelper.isUnit( nUnit))
						{
						csmHlp = new ETC_CsmRegisterAdapter();
						((ETC_CsmRegister)csmHlp).setNScalerUnit( nUnit, nScaler);
						}
					}
				
				// ggfs. reines Datum
				if (csmHlp == null)
					{
					csmHlp = new ETC_CsmDataAdapter();
					}
				
				try
					{
					csmHlp.setObjValue( em7DataSet.getStrValue());
					csmHlp.setStrLogName( EAO_ObisHelper.getStrObisNibbles( em7DataSet.getStrAddress()));
					}
				catch (Exception e)
					{
					throw new Exception( EM7_ResTexte.getStringMw( "EM7_StdData.STR.ErrConvertingLine")
						+ n + ", "
						+ em7DataSet.getStrAddress() + ", "
						+ em7DataSet.getStrValue());
					}
				
				// Ohne gültige Log-Adresse ist der Wert der Zeitstempel des Vorgängerelements,
				// das dann als ETC_CsmRegExtended abgelegt wird.
				if ((csmHlp.getStrLogName() == null)
					|| (csmHlp.getStrLogName().length() <= 0)
					|| "255-255:255.255.255*255".equalsIgnoreCase( csmHlp.getStrLogName()))
					{
					// A timestamp line with no preceding element is dropped. A timestamp line is
					// never added itself.
					ETC_CsmData csmLast = vCosem.isEmpty() ? null : (ETC_CsmData)vCosem.lastElement();
					if (csmLast != null)
						{
						try
							{
							String strStatus = null;
							EAO_Timestamp eaoTimestamp = null;

							try
								{
								eaoTimestamp = EM7_Tools.getEaoTimestamp( em7DataSet.getStrValue(),
									ecoProp.nTimeOffsetStandard, ecoProp.nTimeOffsetSummer);
								}
							catch (Exception e)
								{
								e.printStackTrace();
								// An unparsable timestamp still converts the previous element,
								// with capture time -1.
								eaoTimestamp = new EAO_Timestamp( -1L);
								}

							
							ETC_CsmRegExtended csmExt = new ETC_CsmRegExtendedAdapter();
							try
								{ // erst mal ob das ein Register war
								// The cast fails for plain data, and then only name and value are
								// carried over.
								ETC_CsmRegister csmReg = (ETC_CsmRegister)csmLast;
								csmExt.setStrLogName( csmReg.getStrLogName());
								csmExt.setObjValue( csmReg.getObjValue());
								csmExt.setNScalerUnit( csmReg.getNUnit(), csmReg.getNScaler());
								}
							catch (Exception e)
								{ // nö, dann wohl einfach ein 'normales' Objekt
								csmExt.setStrLogName( csmLast.getStrLogName());
								csmExt.setObjValue( csmLast.getObjValue());
								}
							
							csmExt.setEaoCaptureTime( eaoTimestamp);
							// strStatus is always null at this point.
							csmExt.setStrStatus( strStatus);
							
							// The previous element is last in vCosem, so replacing it keeps the
							// order.
							vCosem.remove( csmLast);
							vCosem.add( csmExt);
							}
						catch (Exception e)
							{
							e.printStackTrace();
							}
						}
					}
				else
					{
					vCosem.add( csmHlp);
					}
				}
			tlzStdData.setVecStdData( vCosem);
			}
		
		// Extended data exists only when a flag code was parsed, because getStrBaudrate needs one.
		// The power is only added in that case.
		if (null != getStrBaudrate())
			{
			Vector vCosem = new Vector();
			ETC_CsmData csmHlp = new ETC_CsmDataAdapter();
			csmHlp.setObjValue( getStrBaudrate());
			csmHlp.setStrLogName( "008081020300");
			vCosem.add( csmHlp);

			// zusätzlich die berechnete Leistung
			if (null != getStrPowerEhz())
				{
				csmHlp = new ETC_CsmRegisterAdapter();
				csmHlp.setObjValue( getStrPowerEhz());
				csmHlp.setStrLogName( strObisEhzPower);
				((ETC_CsmRegister)csmHlp).setNScalerUnit( EAO_UnitHelper.getUnit( "W"), 0);
				vCosem.add( csmHlp);
				}
			
			tlzStdData.setVecExtData( vCosem);
			}
		
		return tlzStdData;
		}

	}
