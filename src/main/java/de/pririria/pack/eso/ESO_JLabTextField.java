package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Label with an edit button on its east side. Editing passes the shown text to editorInvoked and
 * displays the result. The button and a mouse release on the panel both do this, and only while
 * editable.
 */
public class ESO_JLabTextField extends ESO_JPanel {
	
	private boolean bShowDlgStartButton = true;
	private boolean bEditable = false;
	private ESO_JLabel esoLab = null;
	private JButton jButStartEditor = null;
	
	/**
	 * This is a constructor method.
	 */
	public ESO_JLabTextField() {
		// esoLab must exist before initialize(), which lays it out and colours it.
		esoLab = new ESO_JLabel();
		initialize();
	}
	
	/**
	 * This is a constructor method.
	 * @param icoImage
	 */
	public ESO_JLabTextField( Icon icoImage ) {
		esoLab = new ESO_JLabel( icoImage );
		initialize();
	}
	
	/**
	 * This is a constructor method.
	 * @param icoImage
	 */
	public ESO_JLabTextField( Icon icoImage, int nHorizAlignment ) {
		esoLab = new ESO_JLabel( icoImage, nHorizAlignment );
		initialize();
	}
	
	/**
	 * This is a constructor method.
	 * @param strText
	 */
	public ESO_JLabTextField( String strText ) {
		esoLab = new ESO_JLabel( strText );
		initialize();
	}
	
	/**
	 * This is a constructor method.
	 * @param strText
	 */
	public ESO_JLabTextField( String strText, Icon icoImage, int nHorizAlignment ) {
		esoLab = new ESO_JLabel( strText, icoImage, nHorizAlignment );
		initialize();
	}
	
	/**
	 * This is a constructor method.
	 * @param strText
	 */
	public ESO_JLabTextField( String strText, int nHorizAlignment ) {
		esoLab = new ESO_JLabel( strText, nHorizAlignment );
		initialize();
	}

	/**
	 * This method returns whether text field may be edited.
	 * @return bEditable
	 */
	public boolean isEditable() {
		return bEditable;
	}
	
	/**
	 * This method sets whether text field may be edited.
	 * @param bNew
	 */
	public void setEditable( boolean bNew ) {
		bEditable = bNew;
		// Recolours at once, since colours and the button's enabled state follow the editable
		// flag.
		setDefaultLnF();
	}
	
	/* (nicht-Javadoc)
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean bNew) {
		super.setEnabled(bNew);
		// esoLab and the button are null until a constructor has set them, and setDefaultLnF
		// dereferences both.
		if( esoLab != null && jButStartEditor != null ) {
			setDefaultLnF();
		}
	}

	public boolean isBShowDlgStartButton() {
		return bShowDlgStartButton;
	}
	
	public void setBShowDlgStartButton(boolean showDlgStartButton) {
		bShowDlgStartButton = showDlgStartButton;
		// Only hides or shows the button; its enabled state still follows setDefaultLnF.
		jButStartEditor.setVisible( bShowDlgStartButton );
	}
	
	public String getText() {
		return esoLab.getText();
	}

	public void setText( String strText ) {
		esoLab.setText( strText );
	}
	
	/**
	 * This method returns horizontal text alignment concerning label text.
	 * @return
	 */
	public int getHorizontalAlignment() {
		return esoLab.getHorizontalAlignment();
	}
	
	/**
	 * This method sets horizontal text alignment concerning label text.<br/>
	 * note: do not confuse with setHorizontalTextPosition(...) !
	 * @param nAlignment Allowed values are, i.e.:<br/>
	 * SwingConstants.LEFT, .CENTER, .RIGHT, .LEADING or .TRAILING
	 */
	public void setHorizontalAlignment( int nAlignment ) {
		esoLab.setHorizontalAlignment( nAlignment );
	}
	
	/**
	 * This method returns horizontal text position beside an icon.
	 * @return One of SwingConstants.LEFT/CENTER/RIGHT/LEADING/TRAILING
	 */
	public int getHorizontalTextPosition() {
		return esoLab.getHorizontalTextPosition();
	}
	
	/**
	 * This method sets horizontal text position beside an icon.
	 * @param nAlignment One of SwingConstants.LEFT/CENTER/RIGHT/LEADING/TRAILING
	 */
	public void setHorizontalTextPosition( int nAlignment ) {
		esoLab.setHorizontalTextPosition( nAlignment );
	}
	
	/**
	 * Hook called when editing is requested; returns the text to display afterwards.
	 * @param strJustDisplayed
	 * @return
	 */
	protected String editorInvoked( String strJustDisplayed ) {
		// Subclasses override this to run an editor; the default returns the text unchanged, so
		// nothing changes.
		return strJustDisplayed;
	}
	
	private void initialize() {
		// Any failure is only printed, leaving the component partly built.
		try {
			esoLab.setBorder( BorderFactory.createLoweredBevelBorder() );
			esoLab.setHorizontalTextPosition( SwingConstants.CENTER );
			esoLab.setHorizontalAlignment( SwingConstants.CENTER );
			esoLab.setOpaque( true );
			setLayout( new BorderLayout() );
			add( esoLab, BorderLayout.CENTER );
			add( getJButStartEditor(), BorderLayout.EAST );
			addMouseListener( new MouseAdapter () {
				@Override
				public void mouseReleased(MouseEvent e) {
					doActionCalledByMouse( e );
				}
			});
			setDefaultLnF();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private JButton getJButStartEditor() {
		// Created once; later calls return the same button.
		if( jButStartEditor == null ) {
			try {
				jButStartEditor = new JButton();
				jButStartEditor.setText( ESO_ResTexte.getStringMw("ESO_JLabTextField.STR.ButStartEditor") );
				jButStartEditor.addActionListener( new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						doActionButStartEditor();
					}
				});
			} catch(Throwable e) {
				e.printStackTrace();
			}
		}
		
		return jButStartEditor;
	}
	
	private void doActionButStartEditor() {
		if( bEditable ) {
			esoLab.setText(
				editorInvoked( esoLab.getText() )
			);
		}
	}
	
	private void doActionCalledByMouse( MouseEvent e ) {
		if( bEditable ) {
			esoLab.setText(
				editorInvoked( esoLab.getText() )
			);
		}
	}
	
	/**
	 * Disabled overrides editable. The button is enabled only when the component is both enabled
	 * and editable, and the panel background always matches the label.
	 */
	protected void setDefaultLnF() {
		if( isEnabled() ) {
			if( isEditable() ) {
				setBackground( ESO_Ui_Controller.getColBgEditable() );			
				esoLab.setBackground( ESO_Ui_Controller.getColBgEditable() );			
				esoLab.setForeground( ESO_Ui_Controller.getColFgEditable() );
				jButStartEditor.setEnabled( true );
			} else {
				setBackground( ESO_Ui_Controller.getColBgNotEditable() );
				esoLab.setBackground( ESO_Ui_Controller.getColBgNotEditable() );	
				esoLab.setForeground( ESO_Ui_Controller.getColFgNotEditable() );
				jButStartEditor.setEnabled( false );
			}
		} else {
			setBackground( ESO_Ui_Controller.getColBgDisabled() );
			esoLab.setBackground( ESO_Ui_Controller.getColBgDisabled() );
			esoLab.setForeground( ESO_Ui_Controller.getColFgDisabled() );
			jButStartEditor.setEnabled( false );
		}
	}

}
