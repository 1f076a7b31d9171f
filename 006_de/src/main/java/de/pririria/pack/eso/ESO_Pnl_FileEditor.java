/*
 * Shows a byte buffer as text in a JTextPane and lets the user load it from a file or save it to
 * one through an ESO_Dlg_ExImPort dialog built with EAO_ExchangeByBinFile. The button handlers
 * open the dialog and register this panel on its inner panel. propertyChange then takes the loaded
 * bytes from the "Done" event and drops the dialog reference. Every state change ends in
 * updateView, which enables buttons from bytContent and the open dialog and, once per change,
 * copies the bytes into the editor and announces them as "ESO_All_Panels.ContentChanged". The same
 * event arriving from another panel replaces the content without being announced back, and every
 * other incoming event is re-fired as "ESO_All_Panels.ForwardedEvent".
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_ExchangeByBinFile;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_IfaChooserNew;
import de.pririria.pack.emu.EMU_LocFileChooserFilterAll;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class ESO_Pnl_FileEditor
		extends ESO_JPanel
		implements PropertyChangeListener {
	private ESO_JPanel ePnlButtons = null;

	private JButton butLoad = null;
	private JButton butSave = null;
	private JButton butNew = null;
	private ESO_JLabel eLabNameInUse = null;
	/**
	 * Created in the field initializer, so it already exists when the constructor's initialize()
	 * places it in the button panel.
	 */
	private ESO_JLabel eLabNameRem = new ESO_JLabel( ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.RemNameInUse" ) );
	private ESO_Dlg_ExImPort esoDlgExim = null;
	private String strDefaultPath = null;
	private String strDefaultExt = null;
	private String strDefaultName = null;
	private EMU_IfaChooser emuChooser = null;
	private EMU_IfaChooserNew emuChooserNew = null;
	private JScrollPane jScrContent = null;
	private Component cmpLastViewed = null;
	private JTextPane jTxtEditor = null;

	/**
	 * Content currently shown; null until something is loaded, received or created with New, and
	 * Save stays disabled while it is null.
	 */
	private byte[] bytContent = null;
	/**
	 * Set by every path that replaces bytContent; updateView consumes it and resets it to false,
	 * so the editor text is rewritten and the event fired once per change.
	 */
	private boolean bContentChanged = false;
	/**
	 * Cleared only for content that arrived as a ContentChanged event, so updateView does not echo
	 * it back; updateView sets it to true again afterwards.
	 */
	private boolean bSendPCE = true;
	ESO_Dlg_Help esoHelpDlg = null;
	String strHelpSite = null;
	/**
	 * Read once, when the text pane is created, to set whether it is editable.
	 */
	private boolean bEditorEnabled = false;


	public ESO_Pnl_FileEditor() {
		super();
		// Must run before any handler, since updateView dereferences the buttons and the name
		// label that initialize creates.
		this.initialize();
	}


	/**
	 * Binds F1 only when both the dialog and the key are given. A dialog without a key returns
	 * early, and a null dialog leaves the earlier binding and fields as they were.
	 */
	public void setEsoHelpDlg( ESO_Dlg_Help esoDlg , String strKey ) {
		if ( esoDlg != null && strKey == null )
			return;
		if ( esoDlg != null ) {
			this.esoHelpDlg = esoDlg;
			this.strHelpSite = strKey;
			super.setKeyBinding( "F1" , new AbstractAction() {
				public void actionPerformed( ActionEvent e ) {
					// The fields are read at key press, not captured when the binding is made, so
					// they are checked again here.
					if ( ESO_Pnl_FileEditor.this.esoHelpDlg != null && ESO_Pnl_FileEditor.this.strHelpSite != null )
						ESO_Pnl_FileEditor.this.esoHelpDlg.showHelp( ESO_Pnl_FileEditor.this.strHelpSite );
				}
			} );
		}
	}


	public ESO_Dlg_Help getEsoHelpDlg() {
		return this.esoHelpDlg;
	}


	public String getStrHelpSite() {
		return this.strHelpSite;
	}


	public String getStrDefaultExt() {
		return this.strDefaultExt;
	}


	public void setStrDefaultExt( String strDefaultExt ) {
		this.strDefaultExt = strDefaultExt;
	}


	public String getStrDefaultName() {
		return this.strDefaultName;
	}


	public void setStrDefaultName( String strDefaultName ) {
		this.strDefaultName = strDefaultName;
	}


	public String getStrDefaultPath() {
		return this.strDefaultPath;
	}


	public void setStrDefaultPath( String strDefaultPath ) {
		this.strDefaultPath = strDefaultPath;
	}


	public boolean isBEditorEnabled() {
		return this.bEditorEnabled;
	}


	public EMU_IfaChooser getEmuChooser() {
		return this.emuChooser;
	}


	public void setEmuChooser( EMU_IfaChooser emuChooser ) {
		this.emuChooser = emuChooser;
	}
	
	public EMU_IfaChooserNew getEmuChooserNew() {
		return this.emuChooserNew;
	}


	public void setEmuChooserNew( EMU_IfaChooserNew emuChooser ) {
		this.emuChooserNew = emuChooser;
	}


	public void propertyChange( PropertyChangeEvent e ) {
		if ( "ESO_Pnl_ExImPort.Done".equals( e.getPropertyName() ) )
			if ( this.esoDlgExim != null ) {
				// The chooser's start folder is kept even if reading the result fails, so the next
				// Load or Save dialog opens where the user last was.
				this.strDefaultPath = this.esoDlgExim.getStrChooserStart();
				try {
					// The load result is a Vector whose element 0 is the byte array. A null result
					// keeps the current content, while a value of the wrong type throws and is
					// reported in the error dialog.
					Vector vHlp = (Vector)this.esoDlgExim.getObjLoad();
					if ( vHlp != null ) {
						this.bytContent = (byte[])vHlp.elementAt( 0 );
						this.eLabNameInUse.setText( this.esoDlgExim.getStrChoosedName() );
						this.bContentChanged = true;
					}
				}
				catch ( Exception ee ) {
					ESO_Dlg_ErrorMsg.showError( ESO_Ui_Controller.getCParent() , ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.MsgLoad" ) + ee.toString() + ", " + ee.getMessage() ,
							ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.MsgLoadTitle" ) );
				}
				// Clearing the dialog reference is what lets updateView enable Load and Save
				// again.
				this.esoDlgExim = null;
				this.updateView();
			}
		if ( "ESO_Pnl_ExImPort.Closed".equals( e.getPropertyName() ) )
			if ( this.esoDlgExim != null ) {
				this.esoDlgExim = null;
				this.updateView();
			}
		if ( "ESO_All_Panels.ContentChanged".equals( e.getPropertyName() ) )
			try {
				// The sender passes the new bytes as the old value; bSendPCE false keeps
				// updateView from firing the same event straight back and starting a loop between
				// panels.
				this.bytContent = (byte[])e.getOldValue();
				this.bContentChanged = true;
				this.bSendPCE = false;
				this.esoDlgExim = null;
				this.updateView();
			}
			catch ( Exception ee ) {
				ee.printStackTrace();
			}
		// Events already named ForwardedEvent are not re-fired, so a forwarded event handed back
		// to this panel stops here; the original event travels as the old value.
		if ( ! "ESO_All_Panels.ForwardedEvent".equals( e.getPropertyName() ) )
			this.firePropertyChange( "ESO_All_Panels.ForwardedEvent" , e , null );
	}


	public void updateEsoUi() {
		this.setBackground( ESO_Ui_Controller.getColBgGlobal() );
	}


	/**
	 * The button panel goes north and the scrollable editor fills the centre; updateView then sets
	 * the initial state with only Load enabled, because there is no content yet.
	 */
	private void initialize() {
		try {
			this.setLayout( new BorderLayout() );
			this.add( getEPnlButtons() , BorderLayout.NORTH );
			this.add( getJScrContent() , BorderLayout.CENTER );
			this.updateView();
		}
		catch ( Throwable e ) {
			e.printStackTrace();
		}
	}


	private ESO_JPanel getEPnlButtons() {
		if ( this.ePnlButtons == null ) {
			this.ePnlButtons = new ESO_JPanel( new BorderLayout() );
			ESO_JPanel ePnlHlp = new ESO_JPanel( new FlowLayout() );
			ePnlHlp.add( getButNew() );
			ePnlHlp.add( getButLoad() );
			ePnlHlp.add( getButSave() );
			this.ePnlButtons.add( ePnlHlp , BorderLayout.NORTH );
			ePnlHlp = new ESO_JPanel( new FlowLayout() );
			ePnlHlp.add( this.eLabNameRem );
			ePnlHlp.add( getLabNameInUse() );
			this.ePnlButtons.add( ePnlHlp , BorderLayout.SOUTH );
		}
		return this.ePnlButtons;
	}


	private ESO_JLabel getLabNameInUse() {
		if ( this.eLabNameInUse == null ) {
			this.eLabNameInUse = new ESO_JLabel();
		}
		return this.eLabNameInUse;
	}


	private JButton getButLoad() {
		if ( this.butLoad == null ) {
			this.butLoad = new JButton( ESO_Ui_Controller.getStrButLoad() );
			this.butLoad.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					ESO_Pnl_FileEditor.this.doActionCalledByButLoad();
				}
			} );
		}
		return this.butLoad;
	}


	private JButton getButSave() {
		if ( this.butSave == null ) {
			this.butSave = new JButton( ESO_Ui_Controller.getStrButSave() );
			this.butSave.setEnabled( false );
			this.butSave.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					ESO_Pnl_FileEditor.this.doActionCalledByButSave();
				}
			} );
		}
		return this.butSave;
	}


	private JButton getButNew() {
		if ( this.butNew == null ) {
			this.butNew = new JButton( ESO_Ui_Controller.getStrButNew() );
			this.butNew.setEnabled( false );
			this.butNew.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					ESO_Pnl_FileEditor.this.doActionCalledByButNew();
				}
			} );
		}
		return this.butNew;
	}


	private JScrollPane getJScrContent() {
		if ( this.jScrContent == null ) {
			this.jScrContent = new JScrollPane();
			this.jScrContent.setViewportView( getCmpContent() );
		}
		return this.jScrContent;
	}


	/**
	 * cmpLastViewed is filled once, with the text pane, so the viewport shows the editor.
	 */
	private Component getCmpContent() {
		if ( this.cmpLastViewed == null ) {
			this.cmpLastViewed = getJTxtEditor();
		}
		return this.cmpLastViewed;
	}


	private JTextPane getJTxtEditor() {
		if ( this.jTxtEditor == null ) {
			this.jTxtEditor = new ESO_JTextPane();
			this.jTxtEditor.setEditable( this.bEditorEnabled );
		}
		return this.jTxtEditor;
	}


	private void doActionCalledByButLoad() {
		try {
			// Unlike Save, no data and no emuChooserNew are passed; the loaded result arrives
			// later through propertyChange.
			this.esoDlgExim = ESO_Dlg_ExImPort.createDialog( ESO_Ui_Controller.getCParent() , ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.LoadMsgTitle" ) , null , new EAO_ExchangeByBinFile() ,
					null , this.emuChooser , this.strDefaultPath , null );
			this.esoDlgExim.addFilter( new EMU_LocFileChooserFilterAll() );
			// Listening on the dialog's inner panel is what delivers its Done and Closed events to
			// propertyChange.
			this.esoDlgExim.getPnlExImPort().addPropertyChangeListener( this );
			this.esoDlgExim.showAndLocate();
		}
		catch ( Exception e ) {
			ESO_Dlg_ErrorMsg.showError( ESO_Ui_Controller.getCParent() , ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgLoad" ) + e.getMessage() ,
					ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgTitle" ) );
		}
		// While esoDlgExim is set, updateView keeps all buttons disabled until a Done or Closed
		// event clears it.
		this.updateView();
	}


	private void doActionCalledByButSave() {
		try {
			Vector vHlp = new Vector();
			// The dialog receives the current bytes as element 0 of a Vector, the same shape
			// propertyChange reads from a load result.
			vHlp.add( this.bytContent );
			this.esoDlgExim = ESO_Dlg_ExImPort.createDialog( ESO_Ui_Controller.getCParent() , ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.SaveMsgTitle" ) , null ,
					new EAO_ExchangeByBinFile() , vHlp , this.emuChooser , this.strDefaultPath , this.emuChooserNew );
			String strHlp = this.eLabNameInUse.getText();
			// An empty name label falls back to strDefaultName as the name the dialog offers.
			if ( strHlp.length() <= 0 )
				strHlp = this.strDefaultName;
			this.esoDlgExim.getPnlExImPort().setStrDefaultExtension( this.strDefaultExt );
			this.esoDlgExim.getPnlExImPort().setStrDefaultName( strHlp );
			this.esoDlgExim.addFilter( new EMU_LocFileChooserFilterAll() );
			this.esoDlgExim.getPnlExImPort().addPropertyChangeListener( this );
			this.esoDlgExim.showAndLocate();
		}
		catch ( Exception e ) {
			// Exceptions without a message are printed and reported by their toString, so the
			// error text is never just the prefix.
			if ( e.getMessage() != null )
				ESO_Dlg_ErrorMsg.showError( ESO_Ui_Controller.getCParent() , ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgSave" ) + e.getMessage() ,
						ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgTitle" ) );
			else {
				e.printStackTrace();
				ESO_Dlg_ErrorMsg.showError( ESO_Ui_Controller.getCParent() , ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgSave" ) + e.toString() ,
						ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgTitle" ) );
			}
		}
		this.updateView();
	}


	private void doActionCalledByButNew() {
		try {
			// New uses an empty array rather than null, so after updateView the editor is cleared,
			// Save becomes enabled and listeners receive an empty buffer.
			this.bytContent = new byte[0];
			this.bContentChanged = true;
			if ( this.strDefaultName != null )
				this.eLabNameInUse.setText( this.strDefaultName );
			else
				this.eLabNameInUse.setText( "" );
		}
		catch ( Exception e ) {
			if ( e.getMessage() != null )
				ESO_Dlg_ErrorMsg.showError( ESO_Ui_Controller.getCParent() , ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgNew" ) + e.getMessage() ,
						ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgTitle" ) );
			else {
				e.printStackTrace();
				ESO_Dlg_ErrorMsg.showError( ESO_Ui_Controller.getCParent() , ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgNew" ) + e.toString() ,
						ESO_ResTexte.getStringMw( "ESO_Pnl_FileEditor.STR.ErrorMsgTitle" ) );
			}
		}
		this.updateView();
	}


	/**
	 * Starts from Load enabled and Save and New disabled, then adjusts; New stays disabled in
	 * every branch.
	 */
	private void updateView() {
		this.butLoad.setEnabled( true );
		this.butSave.setEnabled( false );
		this.butNew.setEnabled( false );
		if ( this.bytContent != null )
			this.butSave.setEnabled( true );
		// An open dialog overrides the above and disables all three buttons, so a second dialog
		// cannot be started.
		if ( this.esoDlgExim != null ) {
			this.butLoad.setEnabled( false );
			this.butSave.setEnabled( false );
			this.butNew.setEnabled( false );
		}
		if ( this.bContentChanged ) {
			this.bContentChanged = false;
			if ( this.jTxtEditor != null )
				this.jTxtEditor.setText( new String( this.bytContent ) );
			if ( this.bSendPCE )
				this.firePropertyChange( "ESO_All_Panels.ContentChanged" , this.bytContent , null );
			this.bSendPCE = true;
		}
	}
}
