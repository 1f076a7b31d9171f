package de.pririria.pack.emu;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over an EMU_Choice array, with one row per entry. Columns 0 to 3 are the name, the
 * colour, the colour as text and the choice itself. The array is held by reference, so edits made
 * here change the caller's entries.
 */
class EMU_Pnl_ColorChooser_prvTabModel extends AbstractTableModel {

	/* Glo-doc: Membervariablen
	*******************************************************************************************************/
	private transient EMU_Choice[] 	emuColors	= null;
	private transient String[]     	strHeadLine	= null;
 
	/* Glo-doc: Konstanten
	*******************************************************************************************************/
	private static final int N_COL_NAME		= 0;
	private static final int N_COL_COLC		= 1;
	private static final int N_COL_COLT		= 2;
	private static final int N_COL_TODO		= 3;

	/* Glo-doc: Konstruktoren und Laufzeitmethoden
	*******************************************************************************************************/
	/* Beschreibung:
	   Ermittle den Spaltennamen
	   Ergebnisvorbereitung:
	 	Stellen eines Strings fuer den Spaltennamen
	   Verarbeitung:
	   Nichts besonderes
	*******************************************************************************************************/
	public String getColumnName(int n) {
		// n must be below strHeadLine.length, since there is no range check.
		return strHeadLine[n];
	}
	/* Beschreibung:
	   Ermittle die Anzahl der Zeilen
	   Verarbeitung:
	   Nichts besonderes
	*******************************************************************************************************/
	public int getRowCount() {
		// A null array gives an empty table rather than an exception.
		if (emuColors != null)
			return emuColors.length;
		else
			return 0;
	}
	/* Beschreibung:
	   Ermittle die Anzahl der Spalten
	   Ergebnisvorbereitung:
	 	Rueckgabe strHeadLine.length
	   Verarbeitung:
	   Nichts besonderes
	*******************************************************************************************************/
	public int getColumnCount() {
		// The header array alone sets the column count. Columns past index 3 are typed as String
		// and show null.
		return strHeadLine.length;
	}
	/* Beschreibung::
	   Ermittle die Klaasse einer Spalte
	   Verarbeitung:
	 	Je nach Spalte Klasse zurueckgeben
	*******************************************************************************************************/
	public Class getColumnClass(int nCol) {
		// The class returned here decides which default renderer and editor the JTable uses for
		// the column, unless one is set explicitly.
		switch (nCol) {
			case N_COL_NAME: 
				return new String("").getClass();
			case N_COL_COLC: 
				return Color.black.getClass();
			case N_COL_COLT: 
				return new String("").getClass();
			case N_COL_TODO: 
				// EMU_Choice ist leider kein swing component, darum muss
				// die Celle editierbar sein
				return new EMU_Choice(null).getClass();
			default: 
				return new String("").getClass();
		}
	}

	/* Beschreibung:
	   Ermittle ob eine Zelle veraenderbar ist
	   Ergebnisvorbereitung:
	 	Spalten 0 und 3 sind veraenderbar
    Verarbeitung:
	   Nichts besonderes
	*******************************************************************************************************/
	public boolean isCellEditable(int nRow, int nCol) {
		// N.B.: Korrdinaten annehmen
		if ( (nCol != N_COL_NAME) && (nCol != N_COL_TODO))
			return false;
		else
			return true;
	}
	/* Beschreibung:
	   Ermittle Objekt in Zelle
	   Ergebnisvorbereitung:
	 	Holen der Bezeichnung
	   Verarbeitung:
	 	Je nach Spalte Inhalt waehlen
	*******************************************************************************************************/
	public Object getValueAt(int nRow, int nCol){
		// N.B.: Keine Ueberpruefung, da Zurgriff nie leer...
 		switch (nCol) {
			// There is no range check, so nRow must be a valid index. For columns 1 and 2,
			// objChoice must hold a Color, or the cast throws.
			case N_COL_NAME: 
				return emuColors[nRow].strRemark;
			case N_COL_COLC: 
				return (Color)emuColors[nRow].objChoice;
			case N_COL_COLT: 
				// Column 2 shows Color.toString(); for red that is java.awt.Color[r=255,g=0,b=0].
				return ((Color)emuColors[nRow].objChoice).toString();
			case N_COL_TODO: 
				return emuColors[nRow];
			default: 
				return null;
		}
	}
	/* Beschreibung:
	   Setzen des Namens
	   Ergebnisvorbereitung:
	 	Ueberpruefen auf Wertebereich
	   Verarbeitung:
	 	Je nach Spalte Inhalt setzen
	*******************************************************************************************************/
	public  void setValueAt(Object obj, int nRow, int nCol){
		// N.B.: Koordinaten annehmen
		if (nRow < 0 || emuColors.length <= nRow)
			return;
 		// Rows outside 0..length-1 are dropped above. Columns other than 0 and 3 fall through and
 		// are ignored.
 		switch (nCol) {
			case N_COL_NAME: 
				// Stores a copy of the edited text. A null value throws here.
				emuColors[nRow].strRemark = new String((String)obj);
				break;
			case N_COL_TODO: 
				// Only the choice object is taken from the edited value, so the row keeps its own
				// EMU_Choice instance and remark.
				emuColors[nRow].objChoice = ( ( (EMU_Choice)obj ).objChoice);
				// Only a choice edit fires an update event; a name edit fires none.
				fireTableRowsUpdated(nRow, nRow);
				break;
		}
	}

	/* Glo-doc: Konstruktoren und Laufzeitmethoden
	*******************************************************************************************************/
	/* Beschreibung:
	   Systemuebergreifender Konstruktor des Models
	   Verarbeitung:
	 	Referenzen auf die Strukturen merken
	*******************************************************************************************************/
	public EMU_Pnl_ColorChooser_prvTabModel(EMU_Choice[] emuColors_asR
										,	String[]	strHead_asR) {
		// Hinweis: Referenzen merken.
		emuColors = emuColors_asR;
		// Both arrays are kept by reference, not copied.
		strHeadLine  = strHead_asR;
	}

	/* Glo-doc: Kontrollmethoden
	*******************************************************************************************************/
	/* Beschreibung:
	   Gebe die Farben zurueck.
	   Verarbeitung:
	 	Gebe die Referenz zurueck
	   Nichts besonderes.
	*******************************************************************************************************/
	public EMU_Choice[] getEmuColors() {

		// Returns the live array, not a copy, so changes made by the caller show in the table.
		return emuColors;
	}
	/* Beschreibung:
	   Setze eine neue Farbstruktur
	   eIntern: emuColors wird gesetzt.
	   Verarbeitung:
	 	Setze die Referenz
	   Nichts besonderes.
	*******************************************************************************************************/
	public void setEmuColors(EMU_Choice[] emuColors_asR) {
		// The new array replaces the old one by reference, and listeners are then told that all
		// data, row count included, changed.
		emuColors = emuColors_asR;

		// Anlagen
		fireTableDataChanged();
	}
}
