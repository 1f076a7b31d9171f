/*
 * Turns a list of meter objects into export data: a vector of three vectors holding names, data
 * types as decimal strings, and one String array per data column. The table comes from
 * ECOSEM_Table.getTable_StdData, given the objects, the two long arrays and the resource bundle.
 * Its header and type arrays are copied over, and each column is converted cell by cell. Every
 * failure after the null check leaves as ECOSEM_Exception with key 028.
 */
package de.pririria.pack.emet.ecosem;

import java.util.ResourceBundle;
import java.util.Vector;

public class ECOSEM_Export
{
    // Liefert einen Vector mit drei Vectoren: Namen, Datentypen und Daten (als String-Arrays)
    //
    public static Vector getExportVec(Vector vecCosemObj_ap, long[] lArrZst_ap, long[] lArrSi_ap, ResourceBundle res_ap)  throws ECOSEM_Exception
    {
        ECOSEM_TableKtxt    ecosemTableKtxt = null;
        Vector  vecResult = null;
        Vector  vecName = null;
        Vector  vecDataTyp = null;
        Vector  vecData = null;
        String[]    strArrTemp = null;
        int     nDataColumns = 0;
        int     nDataRows = 0;
    
        // This check lies outside the try, so it is not rewrapped; the second key is passed as
        // plain extra text, not looked up.
        if (vecCosemObj_ap == null)
        {
            // KEINE EXPORTDATEN
            throw new ECOSEM_Exception("028_ECOSEM_EXPORT_GEV_ERROR", "003_ECOSEM_EXP_GEV_NO_OBJETS");
        }
        
        vecResult = new Vector();
        vecName = new Vector();
        vecDataTyp = new Vector();
        vecData = new Vector();
        
        // The three vectors are placed first and filled afterwards, so the order is fixed at
        // names, types, data.
        vecResult.addElement(vecName);
        vecResult.addElement(vecDataTyp);
        vecResult.addElement(vecData);
        
        try
        {
            ecosemTableKtxt = ECOSEM_Table.getTable_StdData(vecCosemObj_ap,
                                            8,
                                            6,
                                            lArrZst_ap,
                                            lArrSi_ap,
                                            res_ap);
                                            
            // Missing parts throw here, and the catch below rewraps the exception under key 028.
            if (ecosemTableKtxt == null || ecosemTableKtxt.objData == null || ecosemTableKtxt.objHeader == null || ecosemTableKtxt.nDataTyp == null)
            {
                // KEINE EXPORTDATEN
                throw new ECOSEM_Exception("004_ECOSEM_EXPORT_GEV_NO_STDDATA");
            }
                
            // Namen beschaffen (1. Spalte)
            //
            for (int i = 0; i < ecosemTableKtxt.objHeader.length; i++) vecName.addElement(ecosemTableKtxt.objHeader[i]);
            
            // Datentyp beschaffen (2. Spalte)
            //
            for (int i = 0; i < ecosemTableKtxt.nDataTyp.length; i++) vecDataTyp.addElement(new String((new Integer(ecosemTableKtxt.nDataTyp[i])).toString()));
            
            // Daten beschaffen und in String Arrays konvertieren, dann in Vector packen
            //
            nDataRows = ecosemTableKtxt.objData[0].length;
            // objData is indexed by column and then by row, and the row count is taken from column
            // 0. With zero columns, objData[0] throws and the exception is rewrapped as 028.
            nDataColumns = ecosemTableKtxt.objData.length;
            
            for (int i = 0; i < nDataColumns; i++)
            {
                // nDataTyp is indexed by data column, so it needs at least as many entries as
                // objData has columns.
                switch (ecosemTableKtxt.nDataTyp[i])
                {
                    // Type 1 is the only accepted type: each cell is cast to String and null cells
                    // become empty strings.
                    case 1:
                        strArrTemp = new String[nDataRows];
                        
                        for (int j = 0; j < nDataRows; j++)
                        {
                            if (ecosemTableKtxt.objData[i][j] == null) strArrTemp[j] = new String("");
                            else strArrTemp[j] = (String)ecosemTableKtxt.objData[i][j];
                        }
                        
                        vecData.addElement(strArrTemp);
                        
                        break;
                        
                    default:
                        // Any other type code aborts the whole export instead of skipping that
                        // column.
                        throw new ECOSEM_Exception("006_ECOSEM_EXPORT_GEV_UNKNOWN_TYPE");
                }
            }
        }
        catch (Exception ex)
        {
            throw new ECOSEM_Exception("028_ECOSEM_EXPORT_GEV_ERROR", ex.toString());
        }
            
        return vecResult;
    }
}
