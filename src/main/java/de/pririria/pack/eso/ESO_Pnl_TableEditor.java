/*
 * Shows a table model in a scrolled table and can offer a popup menu for adding, deleting,
 * copying, cutting and pasting whole rows. Each constructor first picks or builds the
 * ESO_Tm_TableEditor model, then initialize() creates the scroll pane and table, and
 * setTabEdiAndRenderer() gives every column its own renderer and editor. Each model change reaches
 * tableChanged(), which fires "ESO_All_Panels.ContentChanged" with the handler's raw bytes. An
 * incoming event of that name loads bytes back into the handler, and bSendPCE stops that reload
 * from being echoed. Copy and Cut fill the shared objCaPCopied buffer, which Paste and Append use
 * up.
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

public class ESO_Pnl_TableEditor extends ESO_JPanel
  implements PropertyChangeListener, TableModelListener, ActionListener, PopupMenuListener
{
  /**
   * Either the handler itself, when it already is a model, or a new model that wraps the handler.
   */
  private ESO_Tm_TableEditor eTmTabEdi = null;
  /**
   * Assigned only by the four-argument constructor; it reaches the model only when that
   * constructor builds a new one.
   */
  private boolean            bShowLineNo = false;
  /**
   * Decides whether the table gets the row popup menu; it must be set before initialize(), because
   * getJTable() reads it.
   */
  private boolean            bUseLineCaP = false;
  /**
   * One-shot suppression flag: propertyChange() clears it before reloading content, so the next
   * tableChanged() fires nothing and then sets it back to true.
   */
  private boolean            bSendPCE    = true;

  private EMU_IfaTableHandler emuTabHandler = null;
  private ESO_JTable          jTable        = null;
  private JScrollPane         jScrollPane   = null;

  private ESO_Dlg_Help        esoHelpDlg  = null;
  private String              strHelpSite = null;

  // Für Line-Cut-And-Paste:
  private JPopupMenu jPopupCell = null;
  private JMenuItem  jMenuItemAdd = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Add"));
  private JMenuItem  jMenuItemDel = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Del"));
  private JMenuItem  jMenuItemAppend = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Append"));
  private JMenuItem  jMenuItemCopy   = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Copy"));
  private JMenuItem  jMenuItemCut    = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Cut"));
  private JMenuItem  jMenuItemPaste  = new JMenuItem(ESO_ResTexte.getStringMw("ESO_Pnl_TableEditor.STR.PopupEntry_Paste"));

  /**
   * Rows taken by Copy or Cut. A successful Paste or Append sets it back to null, so each block is
   * pasted once, and only a non-null buffer enables those two menu entries.
   */
  private Object[][] objCaPCopied = null;

  /**
   * Action commands set on the menu items and compared in actionPerformed().
   */
  protected final String STR_CMD_ADD    = "KOC_Pnl_Navigator.CMD.Add";
  protected final String STR_CMD_DEL    = "KOC_Pnl_Navigator.CMD.Del";
  protected final String STR_CMD_ENABLE = "KOC_Pnl_Navigator.CMD.Enable";

  protected final String STR_CMD_APPEND = "KOC_Pnl_Navigator.CMD.Append";
  protected final String STR_CMD_COPY   = "KOC_Pnl_Navigator.CMD.Copy";
  protected final String STR_CMD_CUT    = "KOC_Pnl_Navigator.CMD.Cut";
  protected final String STR_CMD_PASTE  = "KOC_Pnl_Navigator.CMD.Paste";


  /**
   * This is the default constructor
   */
  public ESO_Pnl_TableEditor()
  {
    super();
    // No handler is given, so setTabEdiAndRenderer() is not called and the columns keep the
    // table's default renderers and editors.
    eTmTabEdi = new ESO_Tm_TableEditor( null );
    initialize();
    updateEsoUi();
  }


  /**
   * Startet den Editor ohne IF-Daten.
   */
  public ESO_Pnl_TableEditor( EMU_IfaTableHandler emuTabHandler_asR )
  {
    super();

    /*
     * Sind IFA und Model identisch?
     */
    try
    {
      // The cast succeeds when the handler is itself a model; otherwise the ClassCastException is
      // caught and a wrapping model is built.
      eTmTabEdi = (ESO_Tm_TableEditor) emuTabHandler_asR;
    }
    catch( Exception e )
    {
      eTmTabEdi = new ESO_Tm_TableEditor( emuTabHandler_asR );
    }
    emuTabHandler = emuTabHandler_asR;
    initialize();
    updateEsoUi();
    // Must follow initialize(), because it works only once jTable exists.
    setTabEdiAndRenderer();
  }


  /**
   * Startet den Editor mit Daten aus dem Property-Entry, wobei es nicht wichtig ist, ob der echte
   * Property Manager mitgeliefert wurde.<br>
   * Der Dateneditor ist ge-/deaktiviert, je nach Belieben.<br>
   * Daten werden via Unmarshalling generiert und können danach entnommen werden.
   *
   * @param eaoPeData_asR EAO_PropEntry-Objekt mit den Daten für den Editor.
   * @param bEditorEnabled_asV Bearbeitungsmodus.
   * @throws Exception Bei Marshalling-Problemen.
   */
  public ESO_Pnl_TableEditor( EAO_PropEntry eaoPeData_asR, boolean bEditorEnabled_asV )
    throws Exception
  {
    super();
    // The handler is built from the property entry and may throw, which aborts construction.
    emuTabHandler = new EMU_PeTabHandler( eaoPeData_asR, bEditorEnabled_asV );
    eTmTabEdi     = new ESO_Tm_TableEditor( emuTabHandler);
    initialize();
    updateEsoUi();
    setTabEdiAndRenderer();
  }


  /**
   * Startet den Editor ohne IF-Daten.
   *
   * @param emuTabHandler_asR IFA-Tabelleninterface.
   * @param bShowLineNumbers_asV Now or not!
   * @param bUseLineCutAndPaste_asV Now or not!
   * @throws Exception Bei Marshalling-Problemen.
   */
  public ESO_Pnl_TableEditor( EMU_IfaTableHandler emuTabHandler_asR,
    boolean bShowLineNumbers_asV, boolean bUseLineCutAndPaste_asV )
    throws Exception
  {
    super();

    /*
     * Sind IFA und Model identisch?
     */
    try
    {
      eTmTabEdi = (ESO_Tm_TableEditor) emuTabHandler_asR;
    }
    catch( Exception e )
    {
      eTmTabEdi = new ESO_Tm_TableEditor( emuTabHandler_asR, bShowLineNumbers_asV );
    }
    emuTabHandler   = emuTabHandler_asR;
    bShowLineNo     = bShowLineNumbers_asV;
    // Stored before initialize(), which decides through getJTable() whether to attach the popup.
    bUseLineCaP     = bUseLineCutAndPaste_asV;
    initialize();
    updateEsoUi();
    setTabEdiAndRenderer();
  }


  public void setEnabled( boolean bNewState )
  {
    super.setEnabled( bNewState );
    jTable.setEnabled( bNewState );
  }


  /**
   * @return the emuTabHandler
   */
  public EMU_IfaTableHandler getEmuTabHandler()
  {
    return emuTabHandler;
  }


  public void setEsoHelpDlg( final ESO_Dlg_Help esoDlg_asV, String strKey_asV )
  {
    // A dialog without a key changes nothing, and a null dialog changes nothing either, so the F1
    // binding is installed only when both are given.
    if( esoDlg_asV != null && strKey_asV == null )
      return;

    if( esoDlg_asV != null )
    {
      esoHelpDlg  = esoDlg_asV;
      strHelpSite = strKey_asV;
      super.setKeyBinding( "F1", new AbstractAction()
        {
          public void actionPerformed( ActionEvent e )
          {
            // The fields are read when F1 is pressed, so a later call with a new dialog or key
            // takes effect for this binding too.
            if( esoHelpDlg != null && strHelpSite != null )
              esoHelpDlg.showHelp( strHelpSite );
          }
        }
      );
    }
  }


  public ESO_Dlg_Help getEsoHelpDlg()
  {
    return esoHelpDlg;
  }


  public String getStrHelpSite()
  {
    return strHelpSite;
  }


  /**
   * Holt sich den modifizierten Inhalt aus diesem Panel, der nun von
   * anderen Programmteilen weiter verwendet werden kann.
   *
   * @return modifizierter Inhalt
   */
  public EMU_IfaTableHandler getContentFromPanel()
  {
    // Asks the model rather than returning emuTabHandler, so it reflects content set through
    // setContentIntoPanel().
    return eTmTabEdi.getEmuTabHandler();
  }


  /**
   * Übergibt einen IFA-Content in den Editor.<br>
   * Warnung: Das übergebene Objekt wird nicht geklont, sondern direkt referenziert!
   *
   * @param newContent_asR IFA
   */
  public void setContentIntoPanel( EMU_IfaTableHandler newContent_asR )
  {
    eTmTabEdi.setEmuTabHandler( newContent_asR );
    // The structure event can rebuild the table's columns, so the per-column renderers and editors
    // are reapplied afterwards.
    eTmTabEdi.fireTableStructureChanged();
    setTabEdiAndRenderer();
  }


  public ESO_Tm_TableEditor getTableModel()
  {
    return eTmTabEdi;
  }


  /**
   * This method initializes this
   */
  private void initialize()
  {
    this.setLayout( new BorderLayout() );
    this.setSize( 300, 200 );
    this.add( getJScrollPane(), BorderLayout.CENTER );

    eTmTabEdi.setEditable( true );
    // Registering here routes every model change, including edits, row operations and reloads,
    // through tableChanged().
    eTmTabEdi.addTableModelListener( this );
  }


  public void tableChanged( TableModelEvent e )
  {
    try
    {
      if( bSendPCE )
			{
				try
				{
					// Raw bytes exist only for an EMU_PeTabHandler; any other handler causes a
					// ClassCastException, and null causes a NullPointerException, so no event is
					// fired.
					byte[] bytRawData = ( (EMU_PeTabHandler) emuTabHandler ).getBytRawContent();
					// The bytes travel as the old value with null as the new value;
					// propertyChange() reads them from the old value as well.
					firePropertyChange( "ESO_All_Panels.ContentChanged", bytRawData, null );
				}
				catch( Exception ex )    // Fängt auch emuTabHandler==null ab.
				{
					// Ignoriere Exceptions.
				}
			}
      
      // Resetting here limits the suppression to the single model event that follows a reload.
      bSendPCE = true;
    }
    catch( Exception ee )
    {
      ee.printStackTrace();
    }
  }


  public void propertyChange( PropertyChangeEvent e )
  {
    if( "ESO_All_Panels.ContentChanged".equals( e.getPropertyName() ) && emuTabHandler != null )
    {
      try
      {
        // Cleared before the reload, because the structure event below would otherwise reach
        // tableChanged() and send the same content straight back out; it is restored if the reload
        // fails.
        bSendPCE = false;
        ( (EMU_PeTabHandler) emuTabHandler ).setBytRawContent( (byte[]) e.getOldValue() );
        eTmTabEdi.fireTableStructureChanged();
        setTabEdiAndRenderer();
      }
      catch( Exception ee )
      {
        bSendPCE = true;
        ee.printStackTrace();
      }
    }

    // Every event, including ContentChanged, is re-fired with the original event as old value;
    // ForwardedEvent itself is not wrapped again, so forwarding cannot nest endlessly.
    if( ! "ESO_All_Panels.ForwardedEvent".equals( e.getPropertyName() ) )
      firePropertyChange( "ESO_All_Panels.ForwardedEvent", e, null );
  }


  /**
	 * This method initializes jTable
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTable()
	{
    // The popup is built once with all entries disabled; popupMenuWillBecomeVisible() enables the
    // allowed ones each time it opens.
    if( jPopupCell == null )
    {
      jPopupCell = new JPopupMenu();
      jMenuItemAdd.setEnabled( false );
      jMenuItemAdd.addActionListener( this );
      jMenuItemAdd.setActionCommand( STR_CMD_ADD );
      jMenuItemDel.setEnabled( false );
      jMenuItemDel.addActionListener( this );
      jMenuItemDel.setActionCommand( STR_CMD_DEL );
      jPopupCell.add( jMenuItemAdd );
      jPopupCell.add( jMenuItemDel );

      jMenuItemCopy.setEnabled( false );
      jMenuItemCopy.addActionListener( this );
      jMenuItemCopy.setActionCommand( STR_CMD_COPY );
      jMenuItemCut.setEnabled( false );
      jMenuItemCut.addActionListener( this );
      jMenuItemCut.setActionCommand( STR_CMD_CUT );
      jMenuItemPaste.setEnabled( false );
      jMenuItemPaste.addActionListener( this );
      jMenuItemPaste.setActionCommand( STR_CMD_PASTE );
      jMenuItemAppend.setEnabled( false );
      jMenuItemAppend.addActionListener( this );
      jMenuItemAppend.setActionCommand( STR_CMD_APPEND );
      jPopupCell.addSeparator();
      jPopupCell.add( jMenuItemCopy );
      jPopupCell.add( jMenuItemCut );
      jPopupCell.add( jMenuItemPaste );
      jPopupCell.add( jMenuItemAppend );

      jPopupCell.addPopupMenuListener( this );
    }

		if( jTable == null )
		{
			try
			{
        // The popup is attached only when line cut-and-paste was requested.
        if( bUseLineCaP )
          jTable = new ESO_JTable( eTmTabEdi, jPopupCell );
        else
          jTable = new ESO_JTable( eTmTabEdi );
        // Property changes of the table are fed into propertyChange() and are forwarded from
        // there.
        jTable.addPropertyChangeListener( this );
			}
			catch( Throwable e )
			{
				e.printStackTrace();
			}
		}
		return jTable;
	}


	/**
	 * Initialisiert jScrollPane.
	 *
	 * @return javax.swing.JScrollPane jScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if( jScrollPane == null )
		{
			try
			{
				jScrollPane = new JScrollPane();
				// The table is created through this call when the scroll pane is first requested.
				jScrollPane.setViewportView( getJTable() );
			}
			catch( Throwable e )
			{
				e.printStackTrace();
			}
		}
		return jScrollPane;
	}


  /**
   * Übergibt an den TableEditor jeweils separate CellEditors.
   */
  private void setTabEdiAndRenderer()
  {
    if( jTable != null )
    {
      try
      {
        for( int n = 0; n < jTable.getModel().getColumnCount(); n++ )
        {
          // Each column gets a fresh renderer and a fresh editor; the editor receives this panel.
          jTable.getColumnModel().getColumn( n ).setCellRenderer( new ESO_Mtr_TableCellRenderer() );
          jTable.getColumnModel().getColumn( n ).setCellEditor( new ESO_Mte_TableCellEditor( this ) );
        }
      }
      catch( Throwable e )
      {
        e.printStackTrace();
      }
    }
  }


  public void updateEsoUi()
  {
    setBackground( ESO_Ui_Controller.getColBgGlobal() );
  }

  // ***************** Event-Handling
  public void actionPerformed( ActionEvent e )
  {
    // Read before dispatching: with no selection the row is -1 and the array is empty.
    int   nRowSelected  = jTable.getSelectedRow();
    int[] nRowsSelected = jTable.getSelectedRows();

    try
    {
      String strCmd = e.getActionCommand();

      // Each branch has its own condition. Copy and Cut run even with an empty selection and then
      // pass an empty index array to the model.
      if( STR_CMD_DEL.equals( strCmd ) && nRowsSelected.length > 0 )
      { // Löschen
        eTmTabEdi.removeRows( nRowsSelected );
        setTabEdiAndRenderer();
      }
      else if( STR_CMD_APPEND.equals( strCmd ) && objCaPCopied != null )
      { // Paste-Append
        eTmTabEdi.appendRows( objCaPCopied );
        setTabEdiAndRenderer();
        objCaPCopied = null;
      }
      else if( STR_CMD_PASTE.equals( strCmd ) && objCaPCopied != null && nRowSelected >= 0 )
      { // Paste-Insert
        eTmTabEdi.insertRows( objCaPCopied, nRowSelected );
        setTabEdiAndRenderer();
        objCaPCopied = null;
      }
      else if( STR_CMD_COPY.equals( strCmd ) )
      { // Copy
        objCaPCopied = eTmTabEdi.getRows( nRowsSelected );
      }
      else if( STR_CMD_CUT.equals( strCmd ) )
      { // Cut
        objCaPCopied = eTmTabEdi.getRows( nRowsSelected );
        eTmTabEdi.removeRows( nRowsSelected );
        setTabEdiAndRenderer();
      }
      else if( STR_CMD_ADD.equals( strCmd ) )
      {
        // The new row goes after the last one: with 5 rows the index passed is 5, and null means
        // no copied content.
        eTmTabEdi.insertRows( null, eTmTabEdi.getRowCount() );
        setTabEdiAndRenderer();
      }
    }
    catch( Exception ee )
    {
      ee.printStackTrace();
    }
  }


  /**
   * Ein abgebrochenes Menü wird wie ein geschlossenes behandelt.
   *
   * @param e PopupMenuEvent
   */
  public void popupMenuCanceled( PopupMenuEvent e )
  {
    // The close handler is empty, so a cancelled popup needs no cleanup.
    popupMenuWillBecomeInvisible( e );
  }


  public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
  { }


  /**
   * Aktiviert/deaktiviert zulässige Optionen vor dem Anzeigen.
   *
   * @param e PopupMenuEvent
   */
  public void popupMenuWillBecomeVisible( PopupMenuEvent e )
  {
    // All entries are reset first, so enabling from an earlier showing cannot carry over.
    jMenuItemAdd.setEnabled( false );
    jMenuItemDel.setEnabled( false );
    jMenuItemAppend.setEnabled( false );
    jMenuItemCopy.setEnabled( false );
    jMenuItemCut.setEnabled( false );
    jMenuItemPaste.setEnabled( false );

    // With no selection both indexes are -1; the model returns per-cell permissions, or null when
    // it has none.
    ESO_CutAndPasteProp esoCPP = eTmTabEdi.getCutAndPasteProperties( jTable.getSelectedRow(), jTable.getSelectedColumn() );
    boolean             bNew   = false;
    boolean             bDel   = false;
    boolean             bCut   = false;
    boolean             bCopy  = false;
    boolean             bPaste = false;
    boolean             bAppend = false;

    if( esoCPP != null )
    { // Es gibt Spezifikationen.
      bNew    = esoCPP.isBNewEnabled();
      bDel    = esoCPP.isBDelEnabled();
      bCut    = esoCPP.isBCutEnabled();
      bCopy   = esoCPP.isBCopyEnabled();
      bPaste  = esoCPP.isBPasteEnabled();
      bAppend = esoCPP.isBAppendEnabled();
    }
    else
    { // Sonst alles außer "Neu" erlauben.
      bNew    = false;
      bDel    = true;
      bCut    = true;
      bCopy   = true;
      bPaste  = true;
      bAppend = true;
    }
    // Jetzt noch Status beachten.
    jMenuItemAdd.setEnabled( bNew );

    // Delete, Copy and Cut need selected rows, and Paste and Append need a filled buffer. Paste
    // can still be enabled with no row selected, but actionPerformed() ignores it when the row
    // index is -1.
    if( jTable.getSelectedRowCount() > 0 )
    {
      jMenuItemDel.setEnabled( bDel );
      jMenuItemCopy.setEnabled( bCopy );
      jMenuItemCut.setEnabled( bCut );
    }

    if( objCaPCopied != null )
    {
      jMenuItemAppend.setEnabled( bAppend );
      jMenuItemPaste.setEnabled( bPaste );
    }
  }

}
