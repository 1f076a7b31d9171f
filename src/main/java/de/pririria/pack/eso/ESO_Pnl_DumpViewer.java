package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Range;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/* 
=======
<pre>
  Class                 <b>ESO_Pnl_DumpViewer</b> 
  Description:          Panel to show dump as table with cell selection.
</pre>
 */
public class ESO_Pnl_DumpViewer extends ESO_JPanel implements PropertyChangeListener{

    //Members
    // Self reference
    private ESO_Pnl_DumpViewer thisObj = this;
    // Key components
    private byte[] bytToDump = null;
    private ESO_JPanel ePnlMessage = null;
    private ESO_JTable esoTab = null;
    private ESO_Tm_SimpleData esoTm = null;
    private JScrollPane jSrcPane = null;
    private int nColLastSelection = -1;
    private int nRowLastSelection = -1;
    private int nColSelected = -1;
    private int nRowSelected = -1;
    


    /**
     * Adapted constructor with initialization
     */
    public ESO_Pnl_DumpViewer(byte[] bytToDump)
    {
    	// Bytes are set before the table exists, so the table is built with them; the model update
    	// in the setter is skipped because esoTm is still null.
    	setBytToDump(bytToDump);
		initialize();
    }


    /**
     * Constructor with initialization
     */
    public ESO_Pnl_DumpViewer(ESO_JPanel ePnlMsg)
    {
		// The table is built first, before any bytes are set. The message panel then replaces the
		// table until non-null bytes arrive.
		initialize();
    	setEPnlMessage(ePnlMsg);
    }


    /*
     * Getter methode
     */
	public ESO_Tm_SimpleData getEsoTm() {
		return esoTm;
	}

    /*
     * Setter methode
     */
    public void setBytToDump(byte[] bytNewToDump)
    {
    	// Null is stored as an empty array, so bytToDump is never null after this setter has run.
    	if (null == bytNewToDump) {
			bytToDump = new byte[0];
		} else {
			bytToDump = bytNewToDump;
		}

    	// Only real data hides the message panel; passing null keeps the message visible.
    	if (null != ePnlMessage && null != bytNewToDump) {
        	// Remove message panel
    		this.remove(ePnlMessage);
    		ePnlMessage = null;
    		if (null != jSrcPane) { this.add(jSrcPane,BorderLayout.CENTER); }
			this.revalidate();
		}

		// esoTm is null until initialize() has run.
		if (null != this.esoTm) {
			// The selection is cleared before the model receives the new bytes, and the last
			// selection is forgotten, so selecting the same cell again fires for the new bytes.
			this.esoTab.clearSelection();
			nColLastSelection = -1;
			nRowLastSelection = -1;
			this.esoTm.setBytEntries(bytToDump);
		}
    }


    /**
     * Activates the given panel and deactivates the dump table
     * @param ePnlMsg
     */
    public void setEPnlMessage(ESO_JPanel ePnlMsg)
    {
		// Any current message panel is swapped back for the table first, so at most one of them is
		// in the CENTER slot.
		if (ePnlMessage != null) {
			this.remove(ePnlMessage);
    		if (null != jSrcPane) { this.add(jSrcPane,BorderLayout.CENTER); }
    		this.revalidate();
		}

		ePnlMessage = ePnlMsg;
		// A null panel means "show the table". The current bytes are re-applied, which also clears
		// the selection.
		if (null == ePnlMessage) {
    		setBytToDump(this.bytToDump);
    		return;
		}

		if (null != jSrcPane) { this.remove(jSrcPane); }
		this.add(ePnlMessage, BorderLayout.CENTER);
		this.revalidate();
    }
    
    
    
    /**
     * Method to invoke the selection event.
     */
    public void rowSelectionEvent(ListSelectionEvent e)
    {
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        // Evaluate source
        if (!lsm.isSelectionEmpty()) {
            nRowSelected= lsm.getMinSelectionIndex();
            fireBytToDumpSelectedEvent();
        }
    }


    public void colSelectionEvent(ListSelectionEvent e)
    {
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        // Evaluate source
        if (!lsm.isSelectionEmpty()) {
            nColSelected= lsm.getMinSelectionIndex();
            fireBytToDumpSelectedEvent();
        }
    }
    
    
    /**
     * Fires an event under the condition, that the last selection is differe from the new one.
     */
    public void fireBytToDumpSelectedEvent()
    {
        // Row and column events arrive separately, so moving to a cell in another row and column
        // can fire twice. The first event carries the new row with the old column. Nothing fires
        // until both indexes are known.
        if ((nColLastSelection != nColSelected || nRowLastSelection != nRowSelected) &&
        	nColSelected >= 0 && nRowSelected >= 0) {
            // Old and new values carry the row and column, not a before and after pair.
            fireCellSelected(new Integer(nRowSelected), new Integer(nColSelected));
            // The old value is the whole dumped array and the new value is the index of the
            // selected byte in it.
            firePropertyChange("ESO_Pnl_DumpViewer.Msg.ByteSelected", bytToDump, new Integer(esoTm.getBytArrIndex(nRowSelected, nColSelected)));
        	// Update selection
            nColLastSelection = nColSelected;
            nRowLastSelection = nRowSelected;
        }
    }


    /**
     * Delivers the cell-selected event to the listeners even when row and column are equal.
     */
    private void fireCellSelected(Integer nRow, Integer nCol)
    {
        String strName = "ESO_Pnl_DumpViewer.Msg.CellSelected";
        PropertyChangeEvent evt = new PropertyChangeEvent(this, strName, nRow, nCol);
        PropertyChangeListener[] lstListeners = getPropertyChangeListeners();
        for (int n = 0; n < lstListeners.length; n++) {
            if (lstListeners[n] instanceof PropertyChangeListenerProxy
                    && !strName.equals(((PropertyChangeListenerProxy) lstListeners[n]).getPropertyName())) {
                continue;
            }
            lstListeners[n].propertyChange(evt);
        }
    }


    /*
     * Implement PropertyChangeListener
     */
    public void propertyChange(PropertyChangeEvent e) {
    	try {
    		// Old value must be an EAO_Range and new value a Color; a wrong type lands in the
    		// outer catch.
    		if (!"ESO_Pnl_DumpViewer.Msg.MarkCells".equals(e.getPropertyName())) { return; }
			EAO_Range eaoRange = (EAO_Range) e.getOldValue();
			Color colBgHlp = (Color) e.getNewValue();
			// A null range removes all background marking.
			if (null == eaoRange) {
				//Reset background marking
				esoTm.setColBgSrc((Color[])null);
	    		return;
			}

			Color[] colBgSrc = esoTm.getColBgSrc();
			// Initialize or enlarge the array
			int nLen = eaoRange.nBeg;
			if (nLen < eaoRange.nEnd) { nLen = eaoRange.nEnd; }
			nLen++; // Last element in range is accessible
			if (null == colBgSrc || nLen > colBgSrc.length) {
				Color[] colHlp = new Color[nLen];
				if (null != colBgSrc) {
					for (int n = 0; n < colBgSrc.length; n++) {
						colHlp[n] = colBgSrc[n];
					}
				}
				colBgSrc = colHlp;
			}

			// Apply markings to the array
			try {
				// The loop does nothing when nBeg > nEnd. An index error stops the marking part
				// way, but the entries set so far are still applied.
				for(int n = eaoRange.nBeg; n <= eaoRange.nEnd; n++) { colBgSrc[n] = colBgHlp; }
			} catch (Exception e1) { }

			// Set markings
			esoTm.setColBgSrc(colBgSrc);
    	} catch (Exception ee) {
    		ee.printStackTrace();
    	}
    }



    
    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize()
    {
    	try {
    		this.setLayout(new BorderLayout());
    		this.add(getDumpContent(), BorderLayout.CENTER);
    		// Cell selection with SINGLE_SELECTION gives both the row and column models at most
    		// one index.
    		esoTab.setCellSelectionEnabled(true);
    		esoTab.setColumnSelectionAllowed(true);
    		esoTab.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    		esoTab.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Intermediate events are ignored, so only the final selection is evaluated.
					if (e.getValueIsAdjusting()) {return;}
					thisObj.rowSelectionEvent(e);
				}
    		});
    		esoTab.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (e.getValueIsAdjusting()) {return;}
					thisObj.colSelectionEvent(e);
				}
    		});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    
    

	/**
	 * Factory method to create the dump table inside a scroll pane.
	 * @return JScrollPane
	 */
	private JComponent getDumpContent() {
		// Built only once; later calls return the same scroll pane.
		if (null == esoTab) {
    		esoTab = new ESO_JTableDumpView(bytToDump, 2);
    		// The cast relies on the dump table's model being an ESO_Tm_SimpleData.
    		esoTm = (ESO_Tm_SimpleData)esoTab.getModel();
    		esoTm.setShowIndex(true);
    		esoTm.setColBgGapColumn(ESO_ResTexte.getColorMw("ESO_Pnl_DumpViewer.COL.BgGapColumn"));
    		esoTm.setColBgHeadline(ESO_ResTexte.getColorMw("ESO_Pnl_DumpViewer.COL.BgHeadline"));
    		jSrcPane = new JScrollPane(esoTab);
		}
		return jSrcPane;
	}
}
