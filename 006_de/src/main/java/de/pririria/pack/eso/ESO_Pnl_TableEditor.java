/*
 * Swing panel that shows an ESO_Tm_TableEditor in a scrolling ESO_JTable and, when line
 * cut-and-paste is enabled, edits whole rows through a popup menu with add, delete, copy, cut,
 * paste and append. Each constructor either reuses the handler as the model, when it already is an
 * ESO_Tm_TableEditor, or wraps it. initialize then builds the scroll pane and table and registers
 * the panel as the model's listener, and setTabEdiAndRenderer installs a renderer and an editor in
 * every column. Content moves as raw bytes in "ESO_All_Panels.ContentChanged" property events:
 * local model changes are sent out, incoming ones are loaded into the handler, and the bSendPCE
 * flag keeps a load from being echoed back. Copied rows wait in objCaPCopied between menu
 * commands.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_IfaTableHandler;
import de.pririria.pack.emu.EMU_PeTabHandler;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 *	GUI Panel zur Manipulation von Tabelleninhalten
 *
 */
public class ESO_Pnl_TableEditor extends ESO_JPanel
                                implements PropertyChangeListener,
                                           TableModelListener,
                                           ActionListener,
                                           PopupMenuListener {

	/**
	 * Model behind jTable; it holds the handler that getContentFromPanel returns.
	 */
	private ESO_Tm_TableEditor eTmTabEdi         = null;
    /**
     * Affects only the model that the four-argument constructor builds when it has to wrap the
     * handler.
     */
    private boolean        bShowLineNo         = false;
    /**
     * Decides in getJTable whether the table gets the popup menu.
     */
    private boolean        bUseLineCaP         = false;  // use Cut&Paste for lines
    /**
     * False only from the moment propertyChange loads external content until the next
     * tableChanged.
     */
    private boolean        bSendPCE            = true;
    /**
     * Stays null in the no-argument constructor, and then ContentChanged events are not loaded.
     */
    private EMU_IfaTableHandler emuTabHandler      = null;
    private ESO_JTable     jTable              = null;
    private JScrollPane    jScrollPane         = null;
    
    // Zugriff über Super-Panel zum Setzen von Key Action für Hilfe-Aufruf:
    ESO_Dlg_Help esoHelpDlg = null;
    String strHelpSite = null;
    
	private JPopupMenu jPopupCell        = null;
	/**
	 * Menu items are created with the panel so their texts come from resources once; getJTable
	 * wires them.
	 */
	private JMenuItem  jMenuItemAdd      = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Add"));
	private JMenuItem  jMenuItemDel      = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Del"));
	private JMenuItem  jMenuItemAppend   = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Append"));
	private JMenuItem  jMenuItemCopy     = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Copy"));
	private JMenuItem  jMenuItemCut      = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Cut"));
	private JMenuItem  jMenuItemPaste    = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Paste"));
	/**
	 * Rows taken by copy or cut; paste and append clear it, so each paste needs a new copy or cut.
	 */
	private Object[][] objCaPCopied      = null;

   	// Lokale Wertdefinitionen für Menükommandos :
	protected final String STR_CMD_ADD    = "KOC_Pnl_Navigator.CMD.Add";
    protected final String STR_CMD_DEL    = "KOC_Pnl_Navigator.CMD.Del";
	protected final String STR_CMD_ENABLE = "KOC_Pnl_Navigator.CMD.Enable";
	protected final String STR_CMD_APPEND = "KOC_Pnl_Navigator.CMD.Append";
	protected final String STR_CMD_COPY   = "KOC_Pnl_Navigator.CMD.Copy";
	protected final String STR_CMD_CUT    = "KOC_Pnl_Navigator.CMD.Cut";
	protected final String STR_CMD_PASTE  = "KOC_Pnl_Navigator.CMD.Paste";

    public ESO_Pnl_TableEditor() {
        super();
        // The model gets a null handler, and no renderers or editors are installed.
        this.eTmTabEdi = new ESO_Tm_TableEditor(null);
        initialize();
        this.updateEsoUi();
    }

    public ESO_Pnl_TableEditor( EMU_IfaTableHandler emuTabHandler_asR) {
		super();

		// try to cast
		try {
		  // The cast succeeds only when the handler is itself a model; otherwise the
		  // ClassCastException leads to wrapping it.
		  this.eTmTabEdi = ((ESO_Tm_TableEditor) emuTabHandler_asR);
		}
		catch (Exception te) {
		  this.eTmTabEdi = new ESO_Tm_TableEditor(emuTabHandler_asR);
		}
        this.emuTabHandler = emuTabHandler_asR;
        initialize();
        this.updateEsoUi();
		this.setTabEdiAndRenderer();
    }

	public ESO_Pnl_TableEditor( EAO_PropEntry eaoPeData_asR, boolean bEditorEnabled_asV ) throws Exception {
		super();
		// Failures in building the handler reach the caller through the declared Exception.
		emuTabHandler = new EMU_PeTabHandler( eaoPeData_asR, bEditorEnabled_asV );
		this.eTmTabEdi = new ESO_Tm_TableEditor( emuTabHandler );
        initialize();
        this.updateEsoUi();
		this.setTabEdiAndRenderer();
    }

    public ESO_Pnl_TableEditor( EMU_IfaTableHandler emuTabHandler_asR, boolean bShowLineNumbers_asV, boolean bUseLineCutAndPaste_asV) throws Exception {
		super();

		// try to cast
		try {
		  this.eTmTabEdi = ((ESO_Tm_TableEditor) emuTabHandler_asR);
		}
		catch (Exception te) {
		  // Unlike the two-argument form, the wrapping model here is also told whether to show
		  // line numbers.
		  this.eTmTabEdi = new ESO_Tm_TableEditor(emuTabHandler_asR, bShowLineNumbers_asV);
		}

        this.emuTabHandler = emuTabHandler_asR;
        // Both flags are set before initialize, because getJTable reads bUseLineCaP while building
        // the table.
        this.bShowLineNo = bShowLineNumbers_asV;
        this.bUseLineCaP = bUseLineCutAndPaste_asV;
        initialize();
        this.updateEsoUi();
		this.setTabEdiAndRenderer();
    }

    
    /** Lesemethode (extern <-> intern) für emuTabHandler
     */
    public EMU_IfaTableHandler getEmuTabHandler() {
        return emuTabHandler;
    }

    /**
	  Optionales Setzen einer ESO_Dlg_Help
	  sowie ein Keybinding (wenn Key != null) zur HilfeAnzeige im Panel.
      */
	public void setEsoHelpDlg( ESO_Dlg_Help esoDlg_arg, String strKey_arg) {
		// The F1 binding is made only when both the dialog and the key are non-null; every other
		// combination leaves the fields unchanged.
		if (esoDlg_arg != null && strKey_arg == null)
			return;
		if (esoDlg_arg != null) {
			esoHelpDlg = esoDlg_arg;
			strHelpSite = strKey_arg;
			super.setKeyBinding("F1", new AbstractAction() {
				public void actionPerformed(ActionEvent evt) {
				  // The fields are read when the key is pressed, not when the binding is made.
				  if (esoHelpDlg != null && strHelpSite != null)
					esoHelpDlg.showHelp(strHelpSite);
				}
			});
		}
	}

	public ESO_Dlg_Help getEsoHelpDlg() {
		return esoHelpDlg;
	}

	public String getStrHelpSite() {
		return strHelpSite;
	}
    
    /** Zugriffsmethode (extern <-- intern) für emuTabHandler inkl. dessen Veränderungen
     */
    public EMU_IfaTableHandler getContentFromPanel() {
        // Reads from the model, whose handler setContentIntoPanel may have replaced, so it can
        // differ from getEmuTabHandler.
        return eTmTabEdi.getEmuTabHandler();
    }

    /**
      * Zugriffsmethode (extern --> intern) zum Setzen (neuer) externer Daten (emuTabHandler)
      * im Panel. Sollte alle davon abhängigen Komponenten initialisieren.
      */
    public void setContentIntoPanel(EMU_IfaTableHandler newContent_asR) {
        eTmTabEdi.setEmuTabHandler(newContent_asR);
        // On a standard JTable a structure change rebuilds the columns, so renderers and editors
        // are installed again afterwards.
        eTmTabEdi.fireTableStructureChanged();
		setTabEdiAndRenderer();
    }
    
    /** 
      * Zugriffsmethode ( --- intern) 
      * Liefert das TableModel
      * für eventuelle GUI Aktionen (CutAndPasteButton, ColumnHeaderVerwaltung ...)
      * @return ESO_Tm_TableEditor
      */
    public ESO_Tm_TableEditor getTableModel() {
        return eTmTabEdi;
    }

    public void tableChanged(TableModelEvent evt) {
        try {
            // Only an EMU_PeTabHandler can supply raw bytes; with any other handler the cast fails
            // in silence and no event is sent.
            if (this.bSendPCE == true)   // Changed-Event nur verschicken, wenn die Änderung nicht von extern kam
                try {
					byte[] bytRawData = ((EMU_PeTabHandler)emuTabHandler).getBytRawContent();
                    // The bytes travel as the old value with null as the new one, which is the
                    // form propertyChange expects.
                    this.firePropertyChange("ESO_All_Panels.ContentChanged", bytRawData, null);
                }
                catch (Exception cast) {}
            // Reset after every model event, so only the first event after an external load is
            // held back.
            this.bSendPCE = true;
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if ("ESO_All_Panels.ContentChanged".equals(evt.getPropertyName()) && emuTabHandler != null) {
            try {
                // Cleared before loading because the structure change below calls tableChanged at
                // once. Order: flag false, bytes loaded, tableChanged sends nothing and sets the
                // flag back to true.
                this.bSendPCE = false;
                ((EMU_PeTabHandler)emuTabHandler).setBytRawContent((byte[]) evt.getOldValue());  // old=alter Wert=neuer Wert
                eTmTabEdi.fireTableStructureChanged();
				setTabEdiAndRenderer();
            }
            catch (Exception ee) {
                // Restored on failure so that later local edits are still sent out.
                this.bSendPCE = true;
                ee.printStackTrace();
            }
        }
		// Every other event is sent on again wrapped as the old value of a ForwardedEvent, and
		// already forwarded events are not wrapped a second time.
		if (!"ESO_All_Panels.ForwardedEvent".equals(evt.getPropertyName()))
			this.firePropertyChange("ESO_All_Panels.ForwardedEvent", evt, null);
    }

    public void actionPerformed(ActionEvent evt) {
        // The selection is read before the command is known; -1 and an empty array mean no row is
        // selected.
        int nRowSelected = jTable.getSelectedRow();
        int[] nRowsSelected = jTable.getSelectedRows();
        try {
           String strCmd = evt.getActionCommand();
           // The first matching command runs and returns; delete needs at least one selected row.
           if (this.STR_CMD_DEL.equals(strCmd) && nRowsSelected.length > 0 ) {
              eTmTabEdi.removeRows(nRowsSelected);
			  setTabEdiAndRenderer();
              return;
           }
           // Append adds the copied rows through the model and then clears the buffer.
           if (this.STR_CMD_APPEND.equals(strCmd) && objCaPCopied != null ) {
              eTmTabEdi.appendRows(objCaPCopied);
			  setTabEdiAndRenderer();
			  this.objCaPCopied = null;
              return;
           }
           // Paste inserts at the lead selected row and needs both copied rows and a selection.
           if (this.STR_CMD_PASTE.equals(strCmd) && objCaPCopied != null && nRowSelected >= 0) {
			  eTmTabEdi.insertRows( objCaPCopied, nRowSelected);
			  setTabEdiAndRenderer();
			  this.objCaPCopied = null;
              return;
           }
           if (this.STR_CMD_COPY.equals(strCmd)) {
              // Copy also runs with an empty selection and stores whatever getRows returns for it.
              objCaPCopied = eTmTabEdi.getRows(nRowsSelected);
              return;
            }
           if (this.STR_CMD_CUT.equals(strCmd)) {
           	  // Cut stores the rows before removing them, so they can be pasted later.
           	  objCaPCopied = eTmTabEdi.getRows(nRowsSelected);
              eTmTabEdi.removeRows(nRowsSelected);
			  setTabEdiAndRenderer();
              return;
            }
           if (this.STR_CMD_ADD.equals(strCmd)) {
              // Inserts at position getRowCount, that is after the last row; what a null row list
              // creates is up to the model.
              eTmTabEdi.insertRows(null, eTmTabEdi.getRowCount());
			  setTabEdiAndRenderer();
              return;
            }
        }
        catch (Exception ee) {
          ee.printStackTrace();
        }
    }

	public void popupMenuCanceled(PopupMenuEvent evt) {
		// Cancelling is treated as closing, and closing needs no action.
		popupMenuWillBecomeInvisible(evt);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {}

	/**
	 * Every item is disabled first, then enabled again from the ESO_CutAndPasteProp of the
	 * selected cell. Without such properties, all items except add are allowed. Delete, copy and
	 * cut also need a selected row, and paste and append need copied rows. Example: no properties,
	 * two rows selected and nothing copied enable delete, copy and cut only.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
		//  Je nach Spalte und Zelldaten Menu Enable machen
		boolean bNew = false;
		boolean bDel = false;
		boolean bCut = false;
		boolean bCopy = false;
		boolean bPaste = false;
		boolean bAppend = false;
        jMenuItemAdd.setEnabled(false);
		jMenuItemDel.setEnabled(false);
		jMenuItemAppend.setEnabled(false);
		jMenuItemCopy.setEnabled(false);
		jMenuItemCut.setEnabled(false);
		jMenuItemPaste.setEnabled(false);
		ESO_CutAndPasteProp esoCPP = eTmTabEdi.getCutAndPasteProperties(jTable.getSelectedRow(), jTable.getSelectedColumn());
		if (esoCPP != null) {
			bNew = esoCPP.isBNewEnabled();
			bDel = esoCPP.isBDelEnabled();
			bCut = esoCPP.isBCutEnabled();
			bCopy = esoCPP.isBCopyEnabled();
			bPaste = esoCPP.isBPasteEnabled();
			bAppend = esoCPP.isBAppendEnabled();
		}
		else {
			bNew = false;
			bDel = true;
			bCut = true;
			bCopy = true;
			bPaste = true;
			bAppend = true;
		}
        jMenuItemAdd.setEnabled(bNew);
		if (jTable.getSelectedRowCount() > 0) {
			jMenuItemDel.setEnabled(bDel);
			jMenuItemCopy.setEnabled(bCopy);
			jMenuItemCut.setEnabled(bCut);
        }
		if ( this.objCaPCopied != null ) {
			jMenuItemAppend.setEnabled(bAppend);
			jMenuItemPaste.setEnabled(bPaste);
		}
	}

	public void updateEsoUi() {
    	this.setBackground(ESO_Ui_Controller.getColBgGlobal());
	}

	//----------- private Definitionen ------------------------------------
	private void initialize() {
		this.setLayout(new BorderLayout());
		// A starting size only; the parent's layout manager may override it.
		this.setSize(300, 200);
		this.add(getJScrollPane(), BorderLayout.CENTER);
		// Registered after the model exists so that its changes reach tableChanged.
		eTmTabEdi.addTableModelListener(this);
	}

  private JTable getJTable() {
	// The popup is built once even when bUseLineCaP is false; in that case the table never
	// receives it.
	if (jPopupCell == null) {
	  // Eigenanteile mit Popup-Menu-Entries
	  jPopupCell = new JPopupMenu();
	  jMenuItemAdd.setEnabled(false);
	  jMenuItemAdd.addActionListener(this);
	  jMenuItemAdd.setActionCommand(this.STR_CMD_ADD);
	  jMenuItemDel.setEnabled(false);
	  jMenuItemDel.addActionListener(this);
	  jMenuItemDel.setActionCommand(this.STR_CMD_DEL);
	  jPopupCell.add(jMenuItemAdd);
	  jPopupCell.add(jMenuItemDel);

	  // Popup-Menu für CutAndPaste
	  jMenuItemCopy.setEnabled(false);
	  jMenuItemCopy.addActionListener(this);
	  jMenuItemCopy.setActionCommand(this.STR_CMD_COPY);
	  jMenuItemCut.setEnabled(false);
	  jMenuItemCut.addActionListener(this);
	  jMenuItemCut.setActionCommand(this.STR_CMD_CUT);
	  jMenuItemPaste.setEnabled(false);
	  jMenuItemPaste.addActionListener(this);
	  jMenuItemPaste.setActionCommand(this.STR_CMD_PASTE);
	  jMenuItemAppend.setEnabled(false);
	  jMenuItemAppend.addActionListener(this);
	  jMenuItemAppend.setActionCommand(this.STR_CMD_APPEND);

	  jPopupCell.addSeparator();
	  jPopupCell.add(jMenuItemCopy);
	  jPopupCell.add(jMenuItemCut);
	  jPopupCell.add(jMenuItemPaste);
	  jPopupCell.add(jMenuItemAppend);
		  
	  jPopupCell.addPopupMenuListener(this);
	}
	if (jTable == null) {
	  try {
		// The popup variant is needed so that row commands can be reached by right-click.
		if ( bUseLineCaP )  // Neuanlage einer zeilenorientierten JTable (erf. Popup-Menu)
		  jTable = new ESO_JTable(eTmTabEdi, jPopupCell);
		else
		  jTable = new ESO_JTable(eTmTabEdi);
	  }
	  catch (Throwable t) {
		t.printStackTrace();
	  }
	}
    return jTable;
  }

  private JScrollPane getJScrollPane() {
	if (jScrollPane == null) {
	  try {
        jScrollPane = new JScrollPane();
		jScrollPane.setViewportView(getJTable());
	  }
	  catch (Throwable t) {
        t.printStackTrace();
      }
	}
      return jScrollPane;
  }


	private void setTabEdiAndRenderer() {
    // jTable is null if creating it failed, and then nothing is installed.
    if (jTable != null) {
	  try {
		int n = 0;
		// Every column gets its own fresh renderer and an editor bound to this panel.
		while (	n < jTable.getModel().getColumnCount() ) {
		  jTable.getColumnModel().getColumn(n).setCellRenderer(new ESO_Mtr_TableCellRenderer() );
		  jTable.getColumnModel().getColumn(n).setCellEditor(new ESO_Mte_TableCellEditor( this ) );
		  n++;
		}
      }
      catch (Throwable t) {
		t.printStackTrace();
      }
	}
   }   

}
