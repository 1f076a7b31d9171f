/*
 * Paints a color cell as an opaque JLabel whose background is the cell value, which must be a
 * java.awt.Color. The table, selection, focus and cell position are ignored, and a null value
 * yields null instead of a label.
 */
package de.pririria.pack.emu;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class EMU_Pnl_ColorChooser_prvColCellRen implements TableCellRenderer {

	/* Beschreibung:
	   Renderer fuer die Spalte, welche die Farben anzeigt.
	*******************************************************************************************************/

	/* Glo-doc: Membervariablen
	*******************************************************************************************************/
	protected transient EMU_Choice[] 	emuColors	= null;
	protected transient EMU_Pnl_ColorChooser emuPnlCol = null;

	/* Glo-doc: Konstruktoren und Laufzeitmethoden
	*******************************************************************************************************/
	public Component getTableCellRendererComponent(	JTable jTab_asR
												, 	Object objVal_asR
												, 	boolean bIsSelected_asV
												, 	boolean bHasFocus_asV
												, 	int nRow_asV
												, 	int nCol_asV) {
		// Beachtet wird lediglich objVal_asR
		JLabel jLab = null;

		// Sicherheit
		if (objVal_asR == null)
			return null;

		// Anlagen
		jLab = new JLabel();

		// Hintergrund
		jLab.setBackground((Color)objVal_asR);
		// JLabel is not opaque by default; without this its background is not painted and the
		// color would not show.
		jLab.setOpaque(true);

		// A new label is made per call, so nothing carries over between cells; a value that is not
		// a Color has already failed at the cast with a ClassCastException.
		return jLab;
	}

	public EMU_Pnl_ColorChooser_prvColCellRen(	EMU_Choice[] emuColors_asR
											,	EMU_Pnl_ColorChooser emuPnlCol_asR) {
		super();
		emuColors = emuColors_asR;
		emuPnlCol = emuPnlCol_asR;
	}
}
