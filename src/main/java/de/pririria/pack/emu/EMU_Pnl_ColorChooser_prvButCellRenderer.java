/*
 * Renders every cell of its column as a new centered JButton captioned with the owning
 * color-chooser panel's strChangeBut text. Value, selection, focus, row and column are ignored, so
 * all cells of the column look alike.
 */
package de.pririria.pack.emu;

import java.awt.Component;
import java.awt.event.ComponentAdapter;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class EMU_Pnl_ColorChooser_prvButCellRenderer extends ComponentAdapter implements TableCellRenderer {

	/* Glo-doc: Membervariablen
	*******************************************************************************************************/
	protected transient EMU_Choice[] 	emuColors	= null;
	/**
	 * Panel whose strChangeBut supplies the caption. It is read on each render, so a null panel
	 * makes rendering throw a NullPointerException.
	 */
	protected transient EMU_Pnl_ColorChooser emuPnlCol = null;

	/* Glo-doc: Konstruktoren und Laufzeitmethoden
	*******************************************************************************************************/
	public Component getTableCellRendererComponent(	JTable jTab_asR
												, 	Object objVal_asR
												, 	boolean bIsSelected_asV
												, 	boolean bHasFocus_asV
												, 	int nRow_asV
												, 	int nCol_asV) {
		// Parameter werden nicht beachtet
		JButton jBut = null;

		// Anlagen
		jBut = new JButton();

		// Ausrichtung
		jBut.setHorizontalAlignment(AbstractButton.CENTER);

		// Inhalt
		jBut.setText(emuPnlCol.strChangeBut);

		// A fresh button per call, so no state carries over between cells.
		return jBut;
	}

	public EMU_Pnl_ColorChooser_prvButCellRenderer(	EMU_Choice[] emuColors_asR
												,	EMU_Pnl_ColorChooser emuPnlCol_asR) {
		super();
		emuColors = emuColors_asR;
		emuPnlCol = emuPnlCol_asR;
	}
}
