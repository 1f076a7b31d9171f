/*
 * Shows a byte array as a dump table in a scroll pane, or a message panel in its place, with only
 * one of the two in the center of the border layout at a time. setEPnlMessage swaps the message
 * in, and setBytToDump with a non-null array swaps the table back and reloads the table model. The
 * table allows a single selected cell. Its row and column selection models report separately to
 * rowSelectionEvent and colSelectionEvent, which record the index and call
 * fireBytToDumpSelectedEvent to send the CellSelected and ByteSelected property changes. Incoming
 * MarkCells property changes color byte ranges through the model's background color array.
 */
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

/**
 * Diese Klasse realisiert ein Panel, in dem eine beliebige Folge von Bytes
 * als Dump-Tabelle dargestellt werden kann. Anstelle der Tabelle kann auch
 * ein Meldungspanel angezeigt werden.
 */
public class ESO_Pnl_DumpViewer 
extends 		ESO_JPanel 
implements		PropertyChangeListener
{

  //---Attribute:----------------------------------------------------

   private ESO_Pnl_DumpViewer thisObj 				= this;

   /**
    * Holds the bytes shown; setBytToDump replaces null with an empty array, and this array is sent
    * as the old value of each ByteSelected event.
    */
   private byte[]				bytToDump					= null;
  
   /**
    * Non-null while a message panel occupies the center instead of the scroll pane.
    */
   private ESO_JPanel		ePnlMessage				= null;
   
   /**
    * Created once in getDumpContent; esoTm is its model and jSrcPane wraps it.
    */
   private ESO_JTable		esoTab					= null;

   private ESO_Tm_SimpleData	esoTm 					= null;
   
   private JScrollPane		jSrcPane 				= null;

   /**
    * The Last pair is the cell last reported to listeners; the Selected pair is the current cell,
    * each half updated by its own selection model; -1 means not set.
    */
   private int             nColLastSelection  = -1;
   private int             nRowLastSelection  = -1;
   private int             nColSelected       = -1;
   private int             nRowSelected       = -1;
   

  //---Konstruktoren:------------------------------------------------
	
	/**
	 * Diese Methode dient als expliziter Konstruktor dieser Klasse.
	 */
	public ESO_Pnl_DumpViewer(byte[] bytToDump)
	{
		super();
		// esoTm is still null here, so this only stores the array; initialize then builds the
		// table from it.
		setBytToDump(bytToDump);
		initialize();
	}

	public ESO_Pnl_DumpViewer(ESO_JPanel ePnlMsg)
	{
		super();
		// The table is built before the message is set, so setEPnlMessage can remove the scroll
		// pane that initialize just added.
		initialize();
		setEPnlMessage(ePnlMsg);
	}
  //---Methoden:-----------------------------------------------------

	public ESO_Tm_SimpleData getEsoTm() {
		return esoTm;
	}

	public void setBytToDump(byte[] bytNewToDump)
	{
	   if (bytNewToDump == null) {
	   	bytToDump = new byte[0];
	   } else {
	   	bytToDump   = bytNewToDump;
	   }
	   
	   // A null array leaves a shown message panel in place; only a real array brings the table
	   // back.
	   if (ePnlMessage != null && bytNewToDump != null) { // Darstellungsbereiche tauschen:
	   	remove(ePnlMessage);
	   	ePnlMessage = null;
	   	if (jSrcPane != null) {
	   		this.add(jSrcPane, BorderLayout.CENTER);
	   	}
			this.revalidate();
	   }
	   
	   // esoTm is null only before initialize has built the table, as in the first constructor.
	   if (esoTm != null) {
	   	// Clearing fires an empty selection, which the selection handlers ignore. The last
	   	// selection is forgotten, so selecting the same cell again fires for the new bytes.
	   	esoTab.clearSelection();
	   	nColLastSelection = -1;
	   	nRowLastSelection = -1;
	   	esoTm.setBytEntries(bytToDump);
	   }
	}

	
	public void setEPnlMessage(ESO_JPanel ePnlMsg)
	{
		// The old message is taken out and the table restored first, so a new message replaces the
		// old one instead of being added next to it.
		if (ePnlMessage != null) { // bestehende Meldung entfernen:
			remove(ePnlMessage);
	   	if (jSrcPane != null) {
   			this.add(jSrcPane, BorderLayout.CENTER);
	   	}
			this.revalidate();
		}
		ePnlMessage = ePnlMsg;
		if (ePnlMessage == null) {
			// With ePnlMessage now null, this call does not swap panels; it only reloads the model
			// with the current bytes while the table stays shown.
			setBytToDump(bytToDump);
			return;
		}
		
		if (jSrcPane != null) { // ggf. den Scrollpanel entfernen:
			remove(jSrcPane);
		}
		
		this.add(ePnlMessage, BorderLayout.CENTER);
		this.revalidate();
				
	}

	
   public void rowSelectionEvent(ListSelectionEvent e)
   {
      // Ignore extra messages.
      ListSelectionModel lsm = (ListSelectionModel)e.getSource();
      // An empty selection comes from clearSelection and is not a cell choice.
      if (lsm.isSelectionEmpty()) {
         return;
      }
      
      nRowSelected = lsm.getMinSelectionIndex();
      fireBytToDumpSelectedEvent();
   }

   public void colSelectionEvent(ListSelectionEvent e)
   {
      // Ignore extra messages.
      ListSelectionModel lsm = (ListSelectionModel)e.getSource();
      if (lsm.isSelectionEmpty()) {
         return;
      }
      
      nColSelected = lsm.getMinSelectionIndex();
      fireBytToDumpSelectedEvent();
   }

   public void fireBytToDumpSelectedEvent()
   {
      // Row and column arrive as separate events, so each one fires with the other index as last
      // recorded. Moving from row 3, column 2 to row 3, column 5 sends nothing on the row event,
      // because the pair is unchanged, and one event on the column event.
      if (nColLastSelection != nColSelected  ||  nRowLastSelection != nRowSelected) {
         if (nColSelected >= 0  &&  nRowSelected >= 0) {
            fireCellSelected(new Integer(nRowSelected), new Integer(nColSelected));
            // The new value is the cell's position in the byte array, mapped by the model; the old
            // value is the array itself, so the two never compare equal and the event is always
            // delivered.
            firePropertyChange("ESO_Pnl_DumpViewer.Msg.ByteSelected", bytToDump, new Integer(esoTm.getBytArrIndex(nRowSelected, nColSelected)));
            // Remembered only after firing, so selecting the same cell again sends nothing until
            // setBytToDump resets these.
            nColLastSelection = nColSelected;
            nRowLastSelection = nRowSelected;
         }
      }
   }

   /**
    * Diese Methode reagiert darauf, daß sich eine eventuell zu diesem Panel 
    * gehörende Eigenschaft ändert.<br />
    * Eigenschaften:<br />
    * "ESO_Pnl_DumpViewer.Msg.MarkCells" - Als alter Wert wird ein EAO_Range,
    *                          als neuer Wert eine Color übergeben. Die Bytes
    *                          von nBeg bis nEnd erhalten diese Hintergrundfarbe.
    *                          Ist der Bereich null, werden alle Markierungen
    *                          zurückgesetzt.
    * @param   e  Event, welches die Eigenschaftsänderungsmeldung darstellt
    */
   public void propertyChange(PropertyChangeEvent e)
   {
      try {
         
         /*---ESO_Pnl_DumpViewer.Msg.MarkCells----------------------------------------------------*/
         if ("ESO_Pnl_DumpViewer.Msg.MarkCells".equals(e.getPropertyName())) {
            // Values of other types throw a ClassCastException here, which the outer catch prints.
            EAO_Range eaoRange  = (EAO_Range)e.getOldValue();
            Color     colBgHlp  = (Color)e.getNewValue();
            if (eaoRange == null) {
            	esoTm.setColBgSrc(null);
            	return;
            }
            Color[]   colBgSrc  = esoTm.getColBgSrc();
            // Example: with nBeg 4, nEnd 7 and an existing array of 5 colors, nLen is 8. A new
            // array of 8 receives the 5 old colors, and slots 4 to 7 get colBgHlp. Reversed bounds
            // are sized by the larger one.
            int nLen = eaoRange.nBeg;
            if (nLen < eaoRange.nEnd) {
               nLen = eaoRange.nEnd;
            }
            nLen += 1;
            // The array only grows, so colors outside the range are kept.
            if (colBgSrc == null  || nLen > colBgSrc.length) {
               Color[] colHlp = new Color[nLen];
               if (colBgSrc != null) {
                  for (int n = 0; n < colBgSrc.length; n++) {
                     colHlp[n] = colBgSrc[n];
                  }
               }
               colBgSrc = colHlp;
            }
           
            try {
               // When nBeg is greater than nEnd the loop does not run. An index below zero throws,
               // ends the loop through the empty catch, and the colors set up to then stay.
               for (int n = eaoRange.nBeg; n <= eaoRange.nEnd; n++) {
                  colBgSrc[n] = colBgHlp; 
               }
            } catch (Exception e1) { }
           
            esoTm.setColBgSrc(colBgSrc);
            return;
         }
         
      } catch (Exception ee) {
         // Property names other than MarkCells fall through and are ignored.
         ee.printStackTrace();
      }

   }
   
  //---Hilfsmethoden:------------------------------------------------

	/**
	 * Delivers the cell-selected event to the listeners even when row and column are equal.
	 */
	private void fireCellSelected(Integer nRow, Integer nCol)
	{
		String strName = "ESO_Pnl_DumpViewer.Msg.CellSelected";
		PropertyChangeEvent evt = new PropertyChangeEvent(this, strName, nRow, nCol);
		// Listeners added for one property name come back wrapped in PropertyChangeListenerProxy.
		// Those for other names are skipped, while unnamed listeners get every event.
		PropertyChangeListener[] lstListeners = getPropertyChangeListeners();
		for (int n = 0; n < lstListeners.length; n++) {
			if (lstListeners[n] instanceof PropertyChangeListenerProxy
					&& !strName.equals(((PropertyChangeListenerProxy)lstListeners[n]).getPropertyName())) {
				continue;
			}
			lstListeners[n].propertyChange(evt);
		}
	}
	
	
	private void initialize()
	{
	   try {
            this.setLayout(new BorderLayout());
            this.add(getDumpContent(), BorderLayout.CENTER);
			
            // With single cell selection, each click changes both the row and the column selection
            // model, which the two listeners below rely on.
            esoTab.setCellSelectionEnabled(true);
            esoTab.setColumnSelectionAllowed(true);
            esoTab.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            
            // Row changes reach rowSelectionEvent only once adjusting is over, so a drag reports
            // only its final row.
            esoTab.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
               public void valueChanged(ListSelectionEvent e) {
                  //Ignore extra messages.
                  if (e.getValueIsAdjusting()) return;
                  thisObj.rowSelectionEvent(e);
               }
            });
            
            // Column selection lives in the column model's own selection model, so it needs a
            // second listener.
            esoTab.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
               public void valueChanged(ListSelectionEvent e) {
                  //Ignore extra messages.
                  if (e.getValueIsAdjusting()) return;
                  thisObj.colSelectionEvent(e);
               }
            });
            
    } catch (Exception e) {
         e.printStackTrace();
    }
	}

	private JComponent getDumpContent()
	{
		if (esoTab == null) {
			esoTab = new ESO_JTableDumpView(bytToDump, 2);
			// The model is cast to ESO_Tm_SimpleData; the index display and the colors read from
			// the resource texts are set once here.
			esoTm = (ESO_Tm_SimpleData)esoTab.getModel();
			
			esoTm.setShowIndex(true);
			esoTm.setColBgGapColumn(ESO_ResTexte.getColorMw("ESO_Pnl_DumpViewer.COL.BgGapColumn"));
			esoTm.setColBgHeadline(ESO_ResTexte.getColorMw("ESO_Pnl_DumpViewer.COL.BgHeadline"));
			
			jSrcPane = new JScrollPane(esoTab);
		}
		// Later calls return the same scroll pane without building a new table.
		return jSrcPane;
	}
	
 
	
} //class ESO_Pnl_DumpViewer
