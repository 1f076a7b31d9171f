package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.ecosem.ECOSEM_ValScalUnit;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * EPROF_Check contains methods which perform consistency checks on a profile store.<br>
 * Exceptions are thrown, if a check fails or if reading of the store results in an error.<br>
 */
public class EPROF_Check {

	/**
	 * EPROF_Check.checkOnDiffObisAB checks the obis code a- and b- components on equality.<br>
	 * The first extracted obis code serves as a reference value for the other obis codes.<br>
	 * @param eprofStore_ap the eprofStore information object, which contains the obis codes of the profiles
	 * @exception EPROF_Exception thrown in case of an error.<br>
	 */
	public static void checkOnDiffObisAB(EPROF_Store eprofStore_ap)
	throws EPROF_Exception {

		ECOSEM_LogName ecosemLogName = null;
		int nIdxObis = -1;
		int nObis_A_Comp = -1;
		int nObis_B_Comp = -1;

		// A null store passes every check in this class without an exception.
		if (eprofStore_ap == null) {
			return;
		}

		try {

			// Iteration ueber all Obis-Codes
			for (nIdxObis = 0; nIdxObis < eprofStore_ap.strArrEDIS.length; nIdxObis++) {

				// A string that cannot be parsed lands in the catch below and is reported as 0082.
				ecosemLogName = new ECOSEM_LogName(eprofStore_ap.strArrEDIS[nIdxObis]);

				// The first code is the reference, so an empty array or a single code always
				// passes.
				if (nIdxObis == 0) {
					// der erste Obis-Code dient als Referenz
					nObis_A_Comp = ecosemLogName.get_A();
					nObis_B_Comp = ecosemLogName.get_B();
				} else {

					// alle anderen Komponenten werden
					// mit der des ersten verglichen

					// a-Komponente muss gleich sein
					if (nObis_A_Comp != ecosemLogName.get_A()) {
						// This is thrown inside the try. If EPROF_Exception is an Exception, the
						// catch below rewraps it as 0082 and keeps this key in the detail text.
						throw new EPROF_Exception("0083_EPROFCHECK_DIFFERENT_OBIS_A_ERROR");
					}

					// b-Komponente muss gleich sein
					if (nObis_B_Comp != ecosemLogName.get_B()) {
						throw new EPROF_Exception("0084_EPROFCHECK_DIFFERENT_OBIS_B_ERROR");
					}

				}
			} // Ende, for (nIdxObis = 0; nIdxObis < eprofStore_ap.strArrEDIS.length; nIdxObis++) {

		} catch (Exception e) {
			// Zusammenbau der Fehlerausgabe mit passendem Ort

			throw new EPROF_Exception("0082_EPROFCHECK_CHECK_OBIS_AB_ERROR", e.toString());

		}

		return;
	}

	/**
	 * EPROF_Check.checkOnEqulObisCD checks, if the obis-code c- and d- components contain a combination, which occurs twice.<br>
	 * @param eprofStore_ap the eprofStore information object, which contains the obis codes of the profiles
	 * @exception EPROF_Exception thrown in case of an error.<br>
	 */
	public static void checkOnEqulObisCD(EPROF_Store eprofStore_ap)
	throws EPROF_Exception {

		ECOSEM_LogName ecosemLogName = null;
		int nIdxObis = -1;
		Vector vecObis_C_Comp = null;
		Vector vecObis_D_Comp = null;

		if (eprofStore_ap == null) {
			return;
		}

		/*
		  Die C- und D-Komponenten aller bisherigen Obis-Codes werden in zwei
		  Vectoren mit gleichem Index gesammelt.

		  Ist fuer einen Index C gleich und D gleich,
		  so liegt Exception vor
		*/

		// pruefe jeden Obis-Code
		try {

			// Iteration ueber all Obis-Codes
			for (nIdxObis = 0; nIdxObis < eprofStore_ap.strArrEDIS.length; nIdxObis++) {

				ecosemLogName = new ECOSEM_LogName(eprofStore_ap.strArrEDIS[nIdxObis]);

				// The C and D vectors stay index-aligned: entry n of each belongs to the same
				// earlier code.
				if (nIdxObis != 0) {

					// Vergleich : C-Liste gleicher Index = D-Liste desselben Index
					//             dann Exception
					for (int n=0; n<vecObis_C_Comp.size(); n++) {

						// Only a pair equal in both C and D fails. For (C,D) = (1,8), (2,8),
						// (1,8), the third matches entry 0 and throws, while (1,8), (1,9) passes.
						if (ecosemLogName.get_C() == ((Integer)(vecObis_C_Comp.elementAt(n))).intValue()) {
							if (ecosemLogName.get_D() == ((Integer)(vecObis_D_Comp.elementAt(n))).intValue()) {
								throw new EPROF_Exception("0087_EPROFCHECK_EQUAL_OBIS_CD_ERROR");
							}

						}

					}
					// The pair is added after the comparison, so a code is never compared with
					// itself.
					vecObis_C_Comp.addElement(new Integer(ecosemLogName.get_C()));
					vecObis_D_Comp.addElement(new Integer(ecosemLogName.get_D()));

				} else {

					// der erste Obis-Code legt die Listen an
					vecObis_C_Comp = new Vector();
					vecObis_C_Comp.addElement(new Integer(ecosemLogName.get_C()));
					vecObis_D_Comp = new Vector();
					// Index 0 only creates the lists; there is nothing earlier to compare with.
					vecObis_D_Comp.addElement(new Integer(ecosemLogName.get_D()));

				}
			} // Ende, for (nIdxObis = 0; nIdxObis < eprofStore_ap.strArrEDIS.length; nIdxObis++) {

		} catch (Exception e) {
			// Zusammenbau der Fehlerausgabe mit passendem Ort

			throw new EPROF_Exception("0086_EPROFCHECK_CHECK_OBIS_CD_ERROR", e.toString());

		}

		return;
	}

	/**
	 * EPROF_Check.checkOnValidUnits checks the profiles units on validity.<br>
	 * This check iterates over all units of the profiles and checks each unit on validity.<br>
	 * @param eprofStore_ap the eprofStore information object, which contains the units of the profiles
	 * @param res_ap the language-dependent resource of the properties of the emet-appl
	 * @exception EPROF_Exception thrown in case of an error.<br>
	 * @see ECOSEM_ValScalUnit.calcScalerUnit(String)
	 */
	public static void checkOnValidUnits(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
	throws EPROF_Exception {

		int nIdxUnit = - 1;

		if (eprofStore_ap == null) {
			return;
		}

		// Iteration ueber allen Units
		for (nIdxUnit = 0; nIdxUnit < eprofStore_ap.strArrUnit.length; nIdxUnit++) {

			// A null result means the unit is unknown. This is outside any try, so the exception
			// reaches the caller unwrapped. res_ap is read only here, and a null bundle then gives
			// a NullPointerException.
			if (ECOSEM_ValScalUnit.calcScalerUnit(eprofStore_ap.strArrUnit[nIdxUnit]) == null) {
				throw new EPROF_Exception("0088_EPROFCHECK_CHECK_VALID_UNITS_ERROR",
									 new String(res_ap.getString("0089_EPROFCHECK_UNKNOWN_UNIT") + ":\r\n" + eprofStore_ap.strArrUnit[nIdxUnit]));
			}

		} // Ende, for (nIdxUnit = 0; nIdxUnit < eprofStore_ap.strArrUnit.length; nIdxUnit++) {

		return;
	}


	/**
	 * EPROF_Check.checkOnClockBack checks, whether one of the timestamps set back by a clock change
	 * lies before the start timestamp of the profiles.<br>
	 * @param eprofStore_ap the information details of the profiles
	 * @param res_ap the language-dependent resource of the properties of the emet-appl
	 * @exception EPROF_Exception thrown in case of an error.<br>
	 */
	public static void checkOnClockBack(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
	throws EPROF_Exception {

		if (eprofStore_ap == null) {
			return;
		}

		// A null or empty array means there was no clock change.
		if ((eprofStore_ap.lArrZstNew_ClockBack == null) || (eprofStore_ap.lArrZstNew_ClockBack.length == 0)) {
			// no clock change, return
			return;
		}

		for (int nIdxClockBack = 0; nIdxClockBack < eprofStore_ap.lArrZstNew_ClockBack.length; nIdxClockBack++) {

			// The comparison is strict, so a new timestamp equal to the start timestamp passes.
			if (eprofStore_ap.lArrZstNew_ClockBack[nIdxClockBack] < eprofStore_ap.lZstStart) {
				throw new EPROF_Exception("0090_EPROFCHECK_CHECK_CLOCKBACK_ERROR", new String(res_ap.getString("0091_EPROFCHECK_CLOCKBACK_1") + ":\r\n" +
																								res_ap.getString("0092_EPROFCHECK_GEW_STARTZST") + ": " +
																								ECA_Tools.toString(eprofStore_ap.lZstStart) + "\r\n" +
																								res_ap.getString("0093_EPROFCHECK_CLOCKBACK_NEW_ZST") + ": " +
																								ECA_Tools.toString(eprofStore_ap.lArrZstNew_ClockBack[nIdxClockBack])));
			}

		}

		return;
	}


}
