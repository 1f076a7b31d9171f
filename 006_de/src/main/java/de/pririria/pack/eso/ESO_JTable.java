package de.pririria.pack.eso;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class ESO_JTable extends JTable implements ESO_Ui_Globals, ESO_TableModelListener, MouseListener{

	/**
	 * Read once when the class loads, then added to the font size for the row height.
	 */
	private static final int N_ADDER_FOR_ROW_HEIGHT = ESO_ResTexte.getIntMw("ESO_JTable.INT.RowHeightAdder");

	/**
	 * Decides, whether a changed cell is scrolled into the visible viewport.
	 * <p>
	 * Note: applied only for changes of a single row
	 * </p>
	 */
	private boolean bAutoScrolling = false;

	/**
	 * Popup to become visible by mouse-click on a tables cell...
	 */
	private JPopupMenu jPopupCell = null;



	// constructors

	public ESO_JTable(){
		super();
		ESO_Ui_Controller.addEsoUiObj(this);
		// Row height is fitted to the label font on construction.
		adjustCellHeight(ESO_Ui_Controller.getFntLabel());
	}//eof ESO_JTable


	public ESO_JTable(TableModel tm){
		super(tm);
		ESO_Ui_Controller.addEsoUiObj(this);
		adjustCellHeight(ESO_Ui_Controller.getFntLabel());
	}//eof ESO_JTable


	public ESO_JTable(TableModel tm, JPopupMenu jPopupCell){
		super(tm);
		ESO_Ui_Controller.addEsoUiObj(this);
		adjustCellHeight(ESO_Ui_Controller.getFntLabel());
		this.jPopupCell = jPopupCell;
		if(jPopupCell != null){
			// The mouse listener is added only when a popup is given, so a null popup means no
			// popups.
			addMouseListener(this);
		}
	}//eof ESO_JTable


	public ESO_JTable(Vector vColNames){
		super(new Vector(), vColNames);
		ESO_Ui_Controller.addEsoUiObj(this);
		adjustCellHeight(ESO_Ui_Controller.getFntLabel());
	}//eof ESO_JTable





	// methods

	protected void finalize() throws Throwable{
		ESO_Ui_Controller.removeEsoUiObj(this);
		super.finalize();
	}//eof finalize



	/**
	 * Trigerred by cell-selection, ua by scrolling
	 * <p>
	 * Overwritten for property.change notification.
	 * </p>
	 *
     * @param e Parameter formatted as <ListSelectionEvent>
     *
     */

	public void valueChanged(ListSelectionEvent e){
		super.valueChanged(e);
		// Intermediate events while the selection is still changing are skipped; only the final
		// one fires.
		if(e.getValueIsAdjusting()){
			return;
		}
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if(lsm.isSelectionEmpty()){
			return;
		}
		int nFirstSelRow = getSelectedRow();
		int nFirstSelCol = getSelectedColumn();

		// Without a selected column the value stays null; the selection is still announced.
		Object objFirstSelected = null;
		if(nFirstSelRow >= 0 && nFirstSelCol >= 0){
			objFirstSelected = getValueAt(nFirstSelRow, nFirstSelCol);
		}
        // The cell value is sent as the old value with null as new. Listeners must read
        // getOldValue().
        firePropertyChange("ESO_JTable.Val.Changed", objFirstSelected, null);
	}//eof valueChanged



	/**
	 * Creates an ESO_JTableHeader instance.
	 */
	protected JTableHeader createDefaultTableHeader(){
		return	(new ESO_JTableHeader(getColumnModel()));
	}



	/**
	 * Provides an adjustment for cell/row-height to the current font adapted by an adder, by default:
	 * <b>ESO_JTable.INT.RowHeightAdder</b>
	 * @param fntLabel JTable or renderer font
	 */
	public void adjustCellHeight(Font fntLabel){
		if(fntLabel != null){
			// Example: a 12-point font and an adder of 4 give rows 16 pixels high.
			int nH = fntLabel.getSize() + N_ADDER_FOR_ROW_HEIGHT;
			setRowHeight(nH);
		}//endif
	}//eof adjustCellHeight



	public boolean isAutoScrolling() {
		return this.bAutoScrolling;
	}//eof isAutoScrolling



	public void setAutoScrolling(boolean bNew) {
		this.bAutoScrolling = bNew;
	}//eof setAutoScrolling



	/**
	 * Make the given cell visible if it's not.
	 * @param nRow int
	 * @param nCol int
	 */
	public void showCell(int nRow, int nCol){
		try{
			// Scrolling errors are printed, not passed on.
			scrollRectToVisible(getCellRect(nRow, nCol, false));
		}catch(Exception e){
			e.printStackTrace();
		}//endtry
	}//eof showCell



	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		if(bAutoScrolling){
			int nCol = e.getColumn();
			int nRow = e.getFirstRow();
			/*
			 * Note: only for single rows...
			 */
			if(nRow >= 0 && nRow == e.getLastRow()){
				showCell(nRow, Math.max(nCol, 0));
			}//endif
		}//endif
	}//eof tableChanged



	public void mouseClicked(MouseEvent e) {
	}//eof mouseClicked

	public void mouseEntered(MouseEvent e) {
	}//eof mouseEntered

	public void mouseExited(MouseEvent e) {
	}//eof mouseExited

	public void mousePressed(MouseEvent e) {
		// The popup trigger comes on press on some platforms and on release on others, so both are
		// checked.
		maybeShowPopup(e);
	}//eof mousePressed

	public void mouseReleased(MouseEvent e) {
		maybeShowPopup(e);
	}//eof mouseReleased



	public void updateEsoUi(int nIdChanged,
							Object objNew){
	}//eof updateEsoUi



	private void maybeShowPopup(MouseEvent e){
		if((jPopupCell == null) || ((e == null) || (e.getComponent() == null))){
			return;
		}
		if (e.isPopupTrigger()) {
			/*
			 * Just make me visible!!!
			 */
			jPopupCell.show(e.getComponent(), e.getX(), e.getY());
		}//endif
	}//eof maybeShowPopup







}//eoc ESO_JTable
