/*
 * Turns a stored profile into column-oriented export data. getLpExportVec and
 * getTlzSondTuplExportVec each check the store and their own source field, build a table through
 * EPROF_Table or EPROF_Table_TlzSpecTupl, then pass it to getExportVecHlpr. That helper converts
 * each table column into a typed array chosen by its type code. Failures in either stage surface
 * as 0043, while getExportBin just returns the store's raw byte field.
 */
package de.pririria.pack.emet.eprof;

import java.util.ResourceBundle;
import java.util.Vector;

public class EPROF_Export {

	/**
	 * Any failure while building the table or the export vector is rethrown as 0043, with the
	 * cause's text appended.
	 */
	public static Vector getLpExportVec(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
			throws EPROF_Exception {
		
		EPROF_TableKtxt eprofTableKtxt = null;
		
		// A null store and a store without profile lines both raise 0044 before any table is
		// built.
		if(eprofStore_ap==null){
			throw new EPROF_Exception("0044_EPROF_EXPORT_GEV_NO_PROFILE");
		}
		if(eprofStore_ap.vecProfile==null){
			throw new EPROF_Exception("0044_EPROF_EXPORT_GEV_NO_PROFILE");
		}

		try{
			eprofTableKtxt = EPROF_Table.getTable(eprofStore_ap, false, res_ap);
			
			return getExportVecHlpr( eprofTableKtxt, res_ap);
			
		}catch(Exception exce){
			// The helper already throws 0043, so a helper failure arrives here wrapped a second
			// time, with the inner 0043 text as the cause.
			throw new EPROF_Exception( "0043_EPROF_EXPORT_GEV_ERROR", exce.toString() );
		}

	}

	/**
	 * Same steps as getLpExportVec, but this requires vecTLZSonderTupel and builds the table from
	 * EPROF_Table_TlzSpecTupl.
	 */
	public static Vector getTlzSondTuplExportVec(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
			throws EPROF_Exception {
		

		EPROF_TableKtxt eprofTableKtxt = null;
		
		if(eprofStore_ap==null){
			throw new EPROF_Exception("0044_EPROF_EXPORT_GEV_NO_PROFILE");
		}
		if(eprofStore_ap.vecTLZSonderTupel==null){
			throw new EPROF_Exception("0044_EPROF_EXPORT_GEV_NO_PROFILE");
		}

		try{

			eprofTableKtxt = EPROF_Table_TlzSpecTupl.getTable(eprofStore_ap, res_ap);
			
			return getExportVecHlpr( eprofTableKtxt, res_ap);
			
		}catch(Exception exce){
			throw new EPROF_Exception( "0043_EPROF_EXPORT_GEV_ERROR", exce.toString() );
		}
		
	}

	/**
	 * The result holds three vectors: column names, type codes as strings, and one typed array per
	 * column.
	 */
	public static Vector getExportVecHlpr(EPROF_TableKtxt eprofTableKtxt_ap, ResourceBundle res_ap)
			throws EPROF_Exception {

		Vector vecResult = null;
		
		Vector vecName 		= new Vector();
		Vector vecDataTyp	= new Vector(); 		
		Vector vecData 		= new Vector();

		// The three vectors go into the result before they are filled, so adding to vecName,
		// vecDataTyp and vecData fills the result directly.
		vecResult 		= new Vector();
		vecResult.addElement(vecName);
		vecResult.addElement(vecDataTyp);
		vecResult.addElement(vecData);

		try{
		
			// If the table or any of its three arrays is null, 0046 is thrown and the catch below
			// turns it into 0043.
			if(eprofTableKtxt_ap!=null && eprofTableKtxt_ap.objData != null && eprofTableKtxt_ap.objHeader != null && eprofTableKtxt_ap.nDataTyp != null){
				

				for (int i=0; i<eprofTableKtxt_ap.objHeader.length; i++){
					vecName.addElement(eprofTableKtxt_ap.objHeader[i]);
				}
				
				for (int i=0; i<eprofTableKtxt_ap.nDataTyp.length; i++){
					// Type codes are stored as decimal strings, e.g. 3 becomes "3".
					vecDataTyp.addElement(new String((new Integer(eprofTableKtxt_ap.nDataTyp[i])).toString()));
				}
				
							
				// The row count comes from column 0, so every column must have at least that many
				// entries.
				int nRows = eprofTableKtxt_ap.objData[0].length;
				int nCols = eprofTableKtxt_ap.objData.length;
				
				// nDataTyp is indexed per data column, so it needs at least as many entries as
				// objData has columns, or the index error is rewrapped as 0043.
				for(int i=0; i<nCols; i++){
					// Code 1 gives String[], 2 and 7 give long[], 3 gives double[], 19 gives
					// int[]. A cell whose wrapper type does not match its code fails the cast and
					// is rewrapped as 0043.
					switch(eprofTableKtxt_ap.nDataTyp[i]){
						case 1 :
							 
							String[] strArrTemp = new String[nRows];
							for(int j=0; j<nRows; j++){
								// Null text cells become empty strings. In the numeric cases
								// below, null cells stay 0.
								if(eprofTableKtxt_ap.objData[i][j] == null){
									strArrTemp[j] = new String("");
								}else{
									strArrTemp[j] = ((String)eprofTableKtxt_ap.objData[i][j]);
								}
							}
							vecData.addElement(strArrTemp);
							
							break;
	
						case 2 :case 7 :	
							long[] lArrTemp = new long[nRows]; 
							for(int j=0; j<nRows; j++){
								if(eprofTableKtxt_ap.objData[i][j] != null){
									lArrTemp[j] = ((Long)(eprofTableKtxt_ap.objData[i][j])).longValue();
								}
							}
							vecData.addElement(lArrTemp);
							break;
							
						case 3 :
							
							double[] dArrTemp = new double[nRows];  
							for(int j=0; j<nRows; j++){
								if(eprofTableKtxt_ap.objData[i][j] != null){
									dArrTemp[j] = ((Double)eprofTableKtxt_ap.objData[i][j]).doubleValue();
								}
							}
							vecData.addElement(dArrTemp);
							break;
	
						case 19 :
							
							int[] nArrTemp = new int[nRows];
							for(int j=0; j<nRows; j++){
								if(eprofTableKtxt_ap.objData[i][j] != null){
									nArrTemp[j] = ((Integer)eprofTableKtxt_ap.objData[i][j]).intValue();
								}
							}
							vecData.addElement(nArrTemp);
							
							break;
							
						default :
							// This exception is caught below and rewrapped as 0043, so callers
							// never see 0045 or 0046 directly.
							throw new EPROF_Exception("0045_EPROF_EXPORT_GEV_UNKNOWN_TYPE");
					}
				}
	
				return vecResult;
				
			}else{
				throw new EPROF_Exception("0046_EPROF_EXPORT_GEV_NO_TABLE");
			}

		}catch(Exception exce){
			throw new EPROF_Exception( "0043_EPROF_EXPORT_GEV_ERROR", exce.toString() );
		}
	}

	public static byte[] getExportBin(EPROF_Store eprofStore_ap) 
		throws EPROF_Exception{
		
		if(eprofStore_ap==null){
			throw new EPROF_Exception("0029_PROF_TOOLS_GEB_NO_PROFILE");
		}

		// Returns the store's own array reference, which may be null.
		return eprofStore_ap.byArrProfRawData;
	}
	
}
