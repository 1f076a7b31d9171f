/*
 * Table model listener that can also be told to show one cell.
 */
package de.pririria.pack.eso;

import javax.swing.event.TableModelListener;

public interface ESO_TableModelListener
		extends TableModelListener
{
	public void showCell(int nRow, int nCol);
}
