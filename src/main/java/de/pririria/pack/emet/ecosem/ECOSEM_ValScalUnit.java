package de.pririria.pack.emet.ecosem;

import de.pririria.pack.emu.EMU_Tools;

/**
 * Holds lVal and a scaler-unit such that lVal times 10 to the scaler gives the input in the base
 * unit.
 */
public class ECOSEM_ValScalUnit{

	private long lVal;
	private ECOSEM_ScalerUnit ecosemScalerUnit;

	/**specialclass to generate COSEM object-values with scaler and unit from a double-value and a String with the unit.
	*It generate the nearest possible long-values for transfering it to the meter as usual scaler-unit with long-value.
	*/
	public ECOSEM_ValScalUnit(double dVal_ap, String strUnit_ap)throws ECOSEM_Exception{
		String strVal;
		int nNKS = 0;	//Anzahl der NKS
		int nIdxDP = -1;		//Indexposition des Dezimalpunktes

		//Test parameter
		if(strUnit_ap != null && strUnit_ap.length() != 0){
			//ok
		}else{
			// A null or empty unit fails with 030 before any lookup.
			throw new ECOSEM_Exception("030_ECOSEM_VALSCALUNIT_NO_UNIT");
		}

		//Scale und Unit scheuen anhand gesetzter Vereinbarungen
		ecosemScalerUnit = calcScalerUnit(strUnit_ap);
		if(ecosemScalerUnit == null){
			throw new ECOSEM_Exception("031_ECOSEM_VALSCALUNIT_ERROR_UNIT");
		}

		//keine Verwendung des Einheitenvorsatzes
		Object[] objArr_Tmp = new Object[1];
		objArr_Tmp[0] = new Double(dVal_ap);

		strVal= EMU_Tools.sprintf("%f", objArr_Tmp);
		//die nachfolgenen 0 wegrechnen
		while(strVal.endsWith("0")){
			strVal = strVal.substring(0,strVal.length()-1);
		}

		nIdxDP = strVal.indexOf('.');
		if(nIdxDP != -1){
			nNKS = strVal.length() -1 - nIdxDP;
		}else{
			nNKS = 0;
		}

		//der Dezimalpunkt wird entfernt
		if(nIdxDP != -1){
			strVal = strVal.substring(0, nIdxDP) + strVal.substring(nIdxDP+1);
		}
		//Wert erzeugen
		lVal = Long.parseLong(strVal);
		//Scaler um NKS verringern (Bsp. Vorkommawert um 2 NKS =0 Nachkommastellen (Bsp. 1200.45 => 120045 Scaler -2
		ecosemScalerUnit.nScaler = ecosemScalerUnit.nScaler - nNKS;
	}

	/**
	*The method answers the internaly created ECOSemScalerUnit-Object.
	*/
	public ECOSEM_ScalerUnit getScalerUnit(){
		// Returns the internal object, whose scaler the constructor has already reduced.
		return ecosemScalerUnit;
	}

	/**
	*The method answers the internaly calculated long-value.
	*/
	public long getValue(){
		return lVal;
	}

	/**
	*The method calculates from the unit string the scaler as exponent in the power of ten (3 for Kilo) and the coresponding unit code eg. unit=kW answered 27.
	*The units have to be following:
	*   Wh, kWh, MWh, GWh 	= 30
	*   VAh, kVAh, MVAh, GVAh 	= 31
	*   varh, kvarh, Mvarh, Gvarh 	= 32
	*   W, kW, MW, GW 	= 27
	*   VA, kVA, MVA, GVA 	= 28
	*   var, kvar, Mvar, Gvar	= 29
	*than the part with vorsatz are converted to int eg. kW => 3 as int value as exponent + 27 as unit code representing unit W.
	*The methode return a ECOSemScalerUnit(3, 27), or null for an unknown unit.
	*/
	public static ECOSEM_ScalerUnit calcScalerUnit(String strUnit_ap){
		// The match is exact and case-sensitive, so "kwh" gives null. A null unit throws
		// NullPointerException.
		if(strUnit_ap.equals("W")){
			return new ECOSEM_ScalerUnit(0, 27);
		}else
			if(strUnit_ap.equals("kW")){
			return new ECOSEM_ScalerUnit(3, 27);
		}else
			if(strUnit_ap.equals("MW")){
			return new ECOSEM_ScalerUnit(6, 27);
		}else
			if(strUnit_ap.equals("GW")){
			return new ECOSEM_ScalerUnit(9, 27);
		}else
			if(strUnit_ap.equals("VA")){
			return new ECOSEM_ScalerUnit(0, 28);
		}else
			if(strUnit_ap.equals("kVA")){
			return new ECOSEM_ScalerUnit(3, 28);
		}else
			if(strUnit_ap.equals("MVA")){
			return new ECOSEM_ScalerUnit(6, 28);
		}else
			if(strUnit_ap.equals("GVA")){
			return new ECOSEM_ScalerUnit(9, 28);
		}else
			if(strUnit_ap.equals("var")){
			return new ECOSEM_ScalerUnit(0, 29);
		}else
			if(strUnit_ap.equals("kvar")){
			return new ECOSEM_ScalerUnit(3, 29);
		}else
			if(strUnit_ap.equals("Mvar")){
			return new ECOSEM_ScalerUnit(6, 29);
		}else
			if(strUnit_ap.equals("Gvar")){
			return new ECOSEM_ScalerUnit(9, 29);
		}
		else if(strUnit_ap.equals("Wh")){
			return new ECOSEM_ScalerUnit(0, 30);
		}else
			if(strUnit_ap.equals("kWh")){
			return new ECOSEM_ScalerUnit(3, 30);
		}else
			if(strUnit_ap.equals("MWh")){
			return new ECOSEM_ScalerUnit(6, 30);
		}else
			if(strUnit_ap.equals("GWh")){
			return new ECOSEM_ScalerUnit(9, 30);
		}else
			if(strUnit_ap.equals("VAh")){
			return new ECOSEM_ScalerUnit(0, 31);
		}else
			if(strUnit_ap.equals("kVAh")){
			return new ECOSEM_ScalerUnit(3, 31);
		}else
			if(strUnit_ap.equals("MVAh")){
			return new ECOSEM_ScalerUnit(6, 31);
		}else
			if(strUnit_ap.equals("GVAh")){
			return new ECOSEM_ScalerUnit(9, 31);
		}else
			if(strUnit_ap.equals("varh")){
			return new ECOSEM_ScalerUnit(0, 32);
		}else
			if(strUnit_ap.equals("kvarh")){
			return new ECOSEM_ScalerUnit(3, 32);
		}else
			if(strUnit_ap.equals("Mvarh")){
			return new ECOSEM_ScalerUnit(6, 32);
		}else
			if(strUnit_ap.equals("Gvarh")){
			return new ECOSEM_ScalerUnit(9, 32);
		}
		return null;			//Einheit oder Vorsatz fehlt

	}

}
