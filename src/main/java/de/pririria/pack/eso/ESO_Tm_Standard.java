package de.pririria.pack.eso;

import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Standardmodel, das auf Vektoren arbeitet.
 */
public class ESO_Tm_Standard extends ESO_TableModel{
	
	/** Vektor mit den Tabellen-Eintraegen */
	private Vector vTabEntries = null;

	/** Vektor mit den Spaltennamen */
	private Vector vColNames = null;

	/** Verweis auf das Objekt */
	private ESO_Tm_Standard thisObj = this;
	
	/**
	 * Konstruktor
	 */
	public ESO_Tm_Standard( Vector vEntries, Vector vColNames, boolean bEdit ){
		setVColNames( vColNames );
		setVTabEntries( vEntries );
		setEditable( bEdit );
	}

	public Vector getVTabEntries() {
		return vTabEntries;
	}

	/**
	 * The vector is kept by reference and the table is not notified here.
	 */
	public void setVTabEntries(Vector vector) {
		vTabEntries = vector;
	}

	public Vector getVColNames() {
		return vColNames;
	}

	public void setVColNames(Vector vector) {
		vColNames = vector;
	}

	/**
	 * Liefert die Anzahl der Spalten, die angezeigt werden sollen
	 */
	public int getColumnCount(){
		try{
			return vColNames.size();
		} catch( Exception exc ){
			return 0;
		} // try .. catch .. ohne Parameter
	} // getColumnCount

	/**
	 * Liefert die Anzahl der Reihen, die angezeigt werden sollen
	 */
	public int getRowCount(){
		try{
			return vTabEntries.size();
		} catch( Exception exc ){
			return 0;
		} // try .. catch .. ohne Parameter
	} // getRowCount

	/**
	 * Liefert den Inhalt in der Zelle (nRow,nCol).
	 */
	public Object getValueAt( int nRow, int nCol ){
		Object objRes;
		try{
			// Each row entry has to be a Vector of cell values. Null cells show as empty strings.
			Vector vHlp = (Vector)vTabEntries.elementAt( nRow );
			objRes = vHlp.elementAt( nCol );
			if( objRes == null ){
				objRes = new String();
			}
			return objRes;
		} catch( Exception exc ){
			/**
			 * @exception	ArrayIndexOutOfBounds
			 * 				Spalte ( Vektor ) ist nicht mehr vorhanden,
			 * 				bespielsweise bei Umbau Nbenspaltenindex
			 * 				oder Scrollerei
			 */
			return new String( ESO_ResTexte.getStringMw( "ESO_Tm_Standard.STR.RowColOutOfBounds" ) );
		} // try .. catch .. ohne Parameter
	} // getValueAt ( int nRow, int nCol )

	/**
	 * Diese TableModelImpl wird unterstuetzt !
	 */
	public void setValueAt( Object objValue, int nRow, int nCol ){
		// These final copies let the anonymous Runnable capture the row and column.
		final int nRowFinal = nRow;
		final int nColFinal = nCol;
		// Es werden die Daten in den Vektoren geaendert
		Vector vHlp;
		try{
			/**
			 * @exception	ArrayIndexOutOfBounds
			 * 				Reihe ist nicht mehr vorhanden,
			 * 				bespielsweise bei Wegrechnen eines Ankers
			 */
			if( nRow >= vTabEntries.size() ){
				// Any row at or past the end appends exactly one new row, whatever nRow is: with 3
				// rows, writing to row 7 creates row 3. The new row has one slot per column name,
				// all null except nCol. If nCol is not below the column count, the value is
				// dropped.
				vHlp = new Vector();
				// Alle Spalten durchlaufen
				for( int n=0; n<vColNames.size(); n++ ){
					// Wenn Eintrag vorhanden ...
					if( n == nCol ){
						vHlp.add( objValue );
					// ... sonst null
					} else {
						vHlp.add( null );
					} // wenn n==nCol
				} // fuer jede Spalte
				// Zwischenspeichern
				vTabEntries.add( vHlp );
				// Events are posted with invokeLater so listeners run on the event dispatch
				// thread. thisObj is used because this, inside the Runnable, refers to the
				// Runnable.
				SwingUtilities.invokeLater( new Runnable(){
					public void run(){
						thisObj.fireTableDataChanged();
					} // run
				} ); // runable
				return;
			} else {

				vHlp = (Vector)vTabEntries.elementAt( nRow );
				// Vector.set throws when nCol is past the row's length. The catch then drops the
				// value and no event fires.
				vHlp.set( nCol, objValue );
				// Methode, die Tabelle informiert, dass sie neu dargestellt werden muss
				SwingUtilities.invokeLater( new Runnable(){
					public void run(){
						thisObj.fireTableCellUpdated( nRowFinal, nColFinal );
					} // run
				} ); // runable
				return;
			}

		} catch( Exception exc ){
			/**
			 * @exception	ArrayIndexOutOfBounds
			 * 				eigentlich ( wenn alles ordnungesgemaes ist )
			 * 				sollte dies nicht auftreten
			 */
			return;
		} // try .. catch .. ohne Spez.
	} // setValueAt ( Object, int, int )

	/**
	 * Methode, die entscheidet, ob die entsprechende
	 * Zelle nur angezeigt oder auch editiert werden darf.
	 */
	public boolean isCellEditable( int nRow, int nCol ){
		try{
			// Abbruch, falls Reihe nicht existieren
			if( nRow >= vTabEntries.size() ){
				return false;
			} // if .. Reihenzahl
			// Abbruch, falls Spalte nicht existieren
			if( nCol >= vColNames.size() ){
				return false;
			} // if .. Reihenzahl
			return isEditable();
		} catch( Exception exc ){
			return false;
		}
	} // isCellEditable( int, int )
 
	/**
	 * Liefert den Spaltennamen an der entsprechenden Stelle
	 */
	public String getColumnName( int nCol ){
		try{
			// A heading that is not a String, or an index past the end, yields the out-of-bounds
			// text.
			if( nCol < vColNames.size() ){
				return (String)( vColNames.elementAt( nCol ) );
			}
		} catch( Exception exc ){
			/**
			 * @exception	ArrayIndexOutOfBounds
			 * 				Spalte ( Vektor ) ist nicht mehr vorhanden,
			 * 				bespielsweise bei Umbau der Verteilung
			 * 				oder Scrollerei
			 */
		} // try .. catch

		return new String( ESO_ResTexte.getStringMw( "ESO_Tm_Standard.STR.ColOutOfBounds" ) );
	} // getColumnName

}	// end of public class ESO_Tm_Standard extends ESO_TableModel

// EOF
