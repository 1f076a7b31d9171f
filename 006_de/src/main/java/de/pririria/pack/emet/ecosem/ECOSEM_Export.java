/*
 * Repacks the standard table data that ECOSEM_Table builds from the given object list into a
 * Vector of three Vectors: column headers, type codes as strings, and one String array of row
 * values per column. Only string columns (type 1) are accepted.
 */
package de.pririria.pack.emet.ecosem;

import java.util.ResourceBundle;
import java.util.Vector;

public class ECOSEM_Export 
{
    public static Vector getExportVec(Vector vecCosemObj_ap, ResourceBundle res_ap)  throws ECOSEM_Exception {
    						
        // Local Variable
        ECOSEM_TableKtxt data = null;

        // Checked outside the try, so this exception reaches the caller unwrapped.
        if (vecCosemObj_ap == null) {	// *** Exception
            throw new ECOSEM_Exception("028_ECOSEM_EXPORT_GEV_ERROR", 
                "003_ECOSEM_EXP_GEV_NO_OBJETS");
        }
    
        Vector			vResult		= new Vector();
        Vector			vName		= new Vector();
        Vector			vDataTyp	= new Vector();
        Vector			vData		= new Vector();
         
        // The order is fixed: names, types, data.
        vResult.addElement(vName);
        vResult.addElement(vDataTyp);
        vResult.addElement(vData);

    	try {
	        data = ECOSEM_Table.getTable_StdData(vecCosemObj_ap, 8, 
						6, res_ap); 

			if(data != null && data.objData != null && data.objHeader != null && data.nDataTyp != null) {
	        	int i;
	        	for(i = 0; i < data.objHeader.length; i++)
	        		vName.addElement(data.objHeader[i]);
	        	for(i = 0; i < data.nDataTyp.length; i++)
	        		vDataTyp.addElement(new String(new Integer(data.nDataTyp[i]).toString()));
	        	// objData is indexed [column][row], so rows are counted in column 0.
	        	int nRowsTotal = data.objData[0].length;//counts the rows(entries) of the data-object
	        	int nColsTotal = data.objData.length;//counts the columns(properties) of the data-object
	        	for(i = 0; i < nColsTotal; i++) {
	        		switch(data.nDataTyp[i]) {
						case 1:	{	// string column
														String[] strArrVal = new String[nRowsTotal];
														for(int j = 0; j < nRowsTotal; j++)
														{
															// Null cells export as empty strings.
															if(data.objData[i][j]==null)
																strArrVal[j] = new String("");
															else strArrVal[j] = (String)data.objData[i][j];
														}
														vData.addElement(strArrVal);
														break;
														}
        							default: throw new ECOSEM_Exception("006_ECOSEM_EXPORT_GEV_UNKNOWN_TYPE"); 
	        		}
        		}				
			} else throw new ECOSEM_Exception("004_ECOSEM_EXPORT_GEV_NO_STDDATA");
    	} catch (Exception e) {throw new ECOSEM_Exception("028_ECOSEM_EXPORT_GEV_ERROR",e.toString()); 
    	}
    	
        return vResult;	// *** Done
      }
}
