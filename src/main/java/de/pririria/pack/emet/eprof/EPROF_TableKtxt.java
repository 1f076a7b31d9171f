/*
 * Holds a built table as column-major cell arrays with one header and one type code per column,
 * and turns it into row-major or string forms for display.
 */
package de.pririria.pack.emet.eprof;

public class EPROF_TableKtxt {
    public Object[]                 objHeader   = null;         // Ueberschriften Messstellen
    public Object[][]               objData     = null;         // Daten Profile
    public int[]                    nDataTyp    = null;         // Datentypen der Spalten

    /**
     * Transposes objData into rows; the row count comes from column 0, so every column needs at
     * least that many cells, and an empty column list throws.
     */
    public Object[][] getSwapedDataColsAndRows () {
        int i = 0, j = 0;
        Object[][] objRes = (Object[][]) null;

        if (objData == null) {
            return null;
        }

        objRes = new Object [objData [0].length][objData.length];

        for (i = 0; i < objData.length; i++) {
            for (j = 0; j < objData[0].length; j++) {
                objRes [j][i] = objData[i][j];
            }
        }

        return objRes;
    }

    public String[][] getSwapedDataColsAndRows_AsStrings () {
        int i = 0, j = 0;
        String[][] str2ArrRes = (String[][]) null;

        if (objData == null) {
            return null;
        }

        str2ArrRes = new String [objData [0].length][objData.length];

        for (i = 0; i < objData.length; i++) {
            for (j = 0; j < objData[0].length; j++) {
                try {
                    // A null cell throws on toString and is written as an empty string instead.
                    str2ArrRes [j][i] = objData[i][j].toString();
                }
                catch (Exception e) {
                    str2ArrRes [j][i] = new String ("");
                }
            }
        }
        return str2ArrRes;
    }

    public String[] getObjHeader_AsStrings () {
        int i = 0;
        String[] strArrRes = (String[]) null;

        if (objHeader == null) {
            return null;
        }

        strArrRes = new String [objHeader.length];

        for (i = 0; i < objHeader.length; i++) {
            try {
                // Null headers, such as those of measurements without rows, become empty strings.
                strArrRes [i] = objHeader[i].toString();
            }
            catch (Exception e) {
                strArrRes [i] = new String ("");
            }
        }
        return strArrRes;
    }
}
