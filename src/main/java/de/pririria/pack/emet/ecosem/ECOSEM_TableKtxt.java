package de.pririria.pack.emet.ecosem;

/**
 * Die Klasse ECOSEM_TableKtxt ist ein Container bestehend aus Elementen fuer die Rueckgabe von Tabellenelementen.<br>
 * Elemente:<br>
 * nDataTyp: Saemtliche Daten werde als Objekte uebergeben (Festlegung ueber Vorschrift)<br>
 * 			Felddefinition fuer die Rueckgabeoptionen<br>
 * objData: .... Datenfeld der Tabellendaten fuer die Standard Kenngroessen Tabelle<br>
 * objHeader:... 1-Zeiliges String feld fuer die Di-Bezeichnungen<br>
 * objData: .... Datenfeld der Tabellendaten fuer verschiedene Kenngroessen Gruppen <br>
 */
public class ECOSEM_TableKtxt {

	/**
	 * objHeader and nDataTyp have one entry per column, and objData is indexed [column][row].
	 */
	public Object[] objHeader = null;	//Feld fuer die Di-Bezeichnungen
	public Object[][] objData = null;	//Datenfeld der Tabellendaten
	public int[] nDataTyp = null; //Saemtliche Daten werde als Objekte uebergeben (Festlegung ueber Vorschrift);
																//Felddefinition fuer die Rueckgabeoptionen

	/**
	*Die Methode liefert ein gedrehtes Objekt[][] der Spalten/Zeilen von objData zurueck.
	*objData ist als [Spalte][Zeile] abgelegt, das Ergebnis als [Zeile][Spalte].
	*/
	public Object[][] getSwapedDataColsAndRows(){
		Object[][] objRes = null;
		if(objData == null){
			return null;
		}
		// Assumes every column is as long as column 0. If objData has no columns, this throws
		// ArrayIndexOutOfBoundsException. Example: 5 columns of 3 rows become 3 rows of 5 columns.
		objRes = new Object[objData[0].length][objData.length];
		for(int i=0; i<objData.length; i++){
			for(int j=0; j<objData[0].length; j++){
				objRes[j][i]= objData[i][j];
			}
		}
		return objRes;
	}

}
