package de.pririria.pack.emet.eprof;

import de.pririria.pack.emet.ecosem.ECOSEM_Finals;
import de.pririria.pack.emu.EMU_Tools;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Hilfsklasse für die Arbeit mit dem EPROF-Paket
 */
public class EPROF_Tools
	{

	/**
	 * Zerlegt einen mit Klammern versehenen String in seine Einzelelemente. Mögliche Klammern sind "(" und ")"
	 * 
	 * @param strLine_ap Der Eingabe String
	 * @return Das Array der Einzelelemente
	 */
	public static String[] tokenizeLine(String strLine_ap)
		{
		// The buffer holds at most 50 tokens; a longer line throws ArrayIndexOutOfBoundsException.
		int nElementCount = 0;
		StringTokenizer strtok1 = null;
		String[] strTempElementBig = new String[50];

		// Both brackets act as delimiters, and adjacent ones yield no empty tokens, so
		// "(1.8.0)(12.5*kWh)" gives ["1.8.0", "12.5*kWh"]. Text outside brackets becomes a token
		// too. A null line throws NullPointerException.
		strtok1 = new StringTokenizer(strLine_ap, "()");

		while (strtok1.hasMoreElements() == true)
			{
			strTempElementBig[nElementCount] = strtok1.nextToken();
			nElementCount += 1;
			}
		// The copy trims the array to the token count, so an empty line gives an empty array.
		String[] strTempElementSmall = new String[nElementCount];

		for (int i = 0; i < nElementCount; i++)
			{
			strTempElementSmall[i] = strTempElementBig[i];
			}

		return strTempElementSmall;
		}

	/**
	 * Ermittelt die Zahl der um einen Dezimalpunkt angeordneten Anzahl von Ziffer n einer Zahl (im String-Format)
	 * 
	 * @param strVal_ap Der Eingabewert. String mit einem Dezimal(Fest)punkt wie ein Double mit Punkt-Dezimalpunkt
	 *        erstellt wird
	 * @return Das Integer Array mit Anzahl der Ziffern [0: vor dem Dezimalpunkt, 1: nach dem Dezimalpunkt] oder
	 *         null falls der Eingabewert null oder leer ist
	 */
	public static int[] getCountDigitsAroundDp(String strVal_ap)
		{
		// Anzahl Digits vor und nach dem Dezimalpunkt ermitteln
		int nCountDigitsLeft = 0;
		int nCountDigitsRight = 0;
		int[] nArrRes = new int[2];
		if (strVal_ap == null || strVal_ap.length() == 0)
			{
			return null;
			}
		// Only the first '.' counts, and the left count includes every character before it, such
		// as a minus sign. "-12.345" gives [3, 3] and "42" gives [2, 0].
		int nIdxDP = strVal_ap.indexOf(".");
		if (-1 != nIdxDP)
			{
			nArrRes[0] = nIdxDP;
			nArrRes[1] = strVal_ap.length() - 1 - nIdxDP;
			}
		else
			{
			nArrRes[0] = strVal_ap.length();
			nArrRes[1] = 0;
			}
		return nArrRes;
		}

	/**
	 * Wandelt einen Double-Wert mit "sprintf" in einen String um. Um eine bestimmte Anzahl von Ziffern links und
	 * rechts vom Dezimalpunkt sicherzustellen werden die überschüssigen Nullen rechts des Dezimalpunktes entfernt
	 * und der String dann links und rechts mit Nullen bis zur geforderten Stellenzahl aufgefüllt. Längere Teile
	 * werden nicht gekürzt.
	 * 
	 * @param dblVal_ap Der Eingabewert
	 * @param nDigitsLeft_ap Die von der Ausgabezahl geforderten Anzahl von Ziffern links des Dezimalpunktes
	 * @param nDigitsRight_ap Die von der Ausgabezahl geforderten Anzahl von Ziffern rechts des Dezimalpunktes
	 * @return Der Ausgabewert als String oder null falls nDigitsLeft_ap und nDigitsRight_ap 0 sind
	 */
	public static String convertDblVal2String(double dblVal_ap, int nDigitsLeft_ap, int nDigitsRight_ap)
		{
		int nDiffDigitsLeft = 0;
		int nDiffDigitsRight = 0;
		String strRes = null;

		// Null is returned only when both counts are zero; a zero on one side just means no
		// padding on that side.
		if (nDigitsLeft_ap == 0 && nDigitsRight_ap == 0)
			{
			return null;
			}

		Object[] objArr_Tmp = new Object[1];
		objArr_Tmp[0] = new Double(dblVal_ap);
		String strDbl = EMU_Tools.sprintf("%f", objArr_Tmp);

		// This relies on the sprintf result containing a '.'; without one, substring(0, -1)
		// throws.
		int nIdxDP = strDbl.indexOf('.');
		String strDbl_Left = strDbl.substring(0, nIdxDP);
		String strDbl_Right = strDbl.substring(nIdxDP + 1);
		// den rechten Teil noch von ggf. überflüssigen rechten Nullen befreien!
		while (strDbl_Right.endsWith("0"))
			{
			// Trailing zeros are stripped before padding. For example, "3.140000" leaves right
			// part "14", and with 2 left and 4 right digits the result is "03.1400".
			strDbl_Right = strDbl_Right.substring(0, strDbl_Right.length() - 1);
			}
		// Die Stellenzahl der einzelnen (vor dem Dezimalpunkt) wird auf die gewünschte Anzahl von nDigitsLeft
		// gebracht
		if (strDbl_Left.length() != nDigitsLeft_ap)
			{
			if (strDbl_Left.length() < nDigitsLeft_ap)
				{
				while (strDbl_Left.length() < nDigitsLeft_ap)
					{
					strDbl_Left = "0" + strDbl_Left;
					}
				}
			}

		// Die Stellenzahl der einzelnen (nach dem Dezimalpunkt) wird auf die gewünschte Anzahl von
		// nDigitsRight gebracht
		if (strDbl_Right.length() != nDigitsRight_ap)
			{
			if (strDbl_Right.length() < nDigitsRight_ap)
				{
				while (strDbl_Right.length() < nDigitsRight_ap)
					{
					strDbl_Right = strDbl_Right + "0";
					}
				}
			}

		// When no fraction digits remain the point is omitted, so 3.0 with 0 right digits gives
		// "3".
		strRes = strDbl_Left;
		// Der Dezimalpunkt wird nun nur noch eingefügt wenn nach dem
		// Komma noch Ziffern vorhanden sind.
		if (strDbl_Right.length() > 0)
			{
			strRes += "." + strDbl_Right;
			}

		return strRes;
		}

	/**
	 * Gibt den Ressourcetext entsprechend an der übergebenen Stelle zurück. Falls der Text ggf. nicht gefunden wird
	 * wird der übergebene Default Text-String verwendet. Falls auch der Default-String nicht vorhanden ist wird das
	 * strKey_ap übergeben
	 * 
	 * @param strKey_ap Die Position des gesuchten Textes im Ressourcebundle (txt)
	 * @param res_ap Das anzuwendende Ressoucebundle
	 * @param strDefault_ap Ein Default-String falls der gesuchte String nicht gefunden wird
	 * @return Der Ressourcetext bzw. der Defaulttext oder der übergebene Schlüsselstring
	 */
	public static String getResText(String strKey_ap, ResourceBundle res_ap, String strDefault_ap)
		{
		String strResult = null;

		try
			{
			// Any failure falls back to the default and then to the key, whether a missing key, a
			// null bundle or a non-string value. The result is null only when key and default are
			// both null.
			strResult = res_ap.getString(strKey_ap);
			}
		catch (Exception e)
			{
			if (strDefault_ap != null)
				{
				strResult = strDefault_ap;
				}
			else
				{
				// Im schlimmsten Falle wird der Schlüssel-string result
				strResult = strKey_ap;
				}

			}
		return strResult;
		}
	
	/**
	 * Untersucht anhand des übergebenen Feldes D, ob die Messgröße eine Messgröße des 
	 * übergebenen Typs ist. Eine Messgröße ist vom übergebenen Typ  wenn in dem Feld D ein 
	 * Wert steht, der in dem entsprechenden Array aus ECOSEM_Finals vorkommt.
	 *  
	 * @param nField_D_ap Die Auszuwertende Messgröße
	 * @param nMessArt_ap Die zu überprüfende Messgrößenart 
	 * (1000: Leistung, 1001: Energie absolut, 1002: Energie relativ)
	 * @param nKzSystem_ap Das Kennzeichen des embedded Messsystems 
	 * (1: EDIS, 2: OBIS)
	 * @return Ob die Messgrößenart vom Typ nMessArt_ap ist
	 * @throws EPROF_Exception falls Fehler auftreten
	 */
	public static boolean isMessArt (int nField_D_ap,int nMessArt_ap, int nKzSystem_ap) 
		throws EPROF_Exception
		{
		int[] nArrMemberPower = null;
		int[] nArrMemberEnergyAbs = null;
		int[] nArrMemberEnergyRel = null;
		
		// The exception for an unknown system is thrown inside this try, so the catch re-wraps it.
		// Callers then see key "0081_EPROF_TOOLS_IMA_ERROR" with the original text as message.
		try
			{
			// Die relevanten Listen besorgen aus ECOSEM_Finals kommen
			switch (nKzSystem_ap)
				{
				case 1 :
					nArrMemberPower = ECOSEM_Finals.INT_ARR_MEMBER_POWER_EDIS;
					nArrMemberEnergyAbs = ECOSEM_Finals.INT_ARR_MEMBER_ENERGY_ABS_EDIS;
					nArrMemberEnergyRel =ECOSEM_Finals.INT_ARR_MEMBER_ENERGY_REL_EDIS;
					break;
				case 2 :
					nArrMemberPower = ECOSEM_Finals.INT_ARR_MEMBER_POWER_OBIS; 
					nArrMemberEnergyAbs = ECOSEM_Finals.INT_ARR_MEMBER_ENERGY_ABS_OBIS;
					nArrMemberEnergyRel = ECOSEM_Finals.INT_ARR_MEMBER_ENERGY_REL_OBIS;
					break;
				default:
					throw new EPROF_Exception("0077_EPROF_MDATA_IMA_UNKN_KZSYSTEM");
				}
			int nD = nField_D_ap;
			// An unknown nMessArt_ap matches no block and returns false. A miss for 1000 or 1001
			// also reaches the final else and returns false.
			if (nMessArt_ap == 1000)
				{
				// d ist eine Messgröße zur Messung von Anschlussnutzungssleistung?
				for (int i = 0; i < nArrMemberPower.length; i += 1)
					{
					if (nD == nArrMemberPower[i])
						{
						return true;
						}
					}	
				}
			if (nMessArt_ap == 1001)
				{
				// d ist eine Messgröße zur Messung von Anschlussnutzungswerten absolut?
				for (int i = 0; i < nArrMemberEnergyAbs.length; i += 1)
					{
					if (nD == nArrMemberEnergyAbs[i])
						{
						return true;
						}
					}
				}
			if (nMessArt_ap == 1002)
				{
				// d ist eine Messgröße zur Messung von Anschlussnutzungswerten relativ?
				for (int i = 0; i < nArrMemberEnergyRel.length; i += 1)
					{
					if (nD == nArrMemberEnergyRel[i])
						{
						return true;
						}
					}
				return false;
				}
			else
				{
				return false;
				}
			}
		catch (Exception e)
			{
			throw new EPROF_Exception("0081_EPROF_TOOLS_IMA_ERROR",e.toString());
			}
		}
}
