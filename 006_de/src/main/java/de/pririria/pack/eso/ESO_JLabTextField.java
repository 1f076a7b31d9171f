package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Same as the name&#146;s telling...<br>
 */

public class ESO_JLabTextField extends ESO_JPanel{


//	static Attributes

//	external Attributes
	/**
	 * Says per default: true == editor-button visible
	 */
	private boolean	bShowDlgStartButton = true;
	/**
	 * False by default, so a new field shows not-editable colours and a disabled editor button.
	 */
	private boolean	bEditable = false;


//	internal Attributes
//		void


//	object-references
	private ESO_JLabel	esoLab = null;
	private JButton		jButStartEditor = null;


//	methods
//	static methods
	/**
	 * The name&#146;s telling...
	 *
	 */
	public ESO_JLabTextField(){
		super();
		// The label must exist before initialize(), which lays it out and colours it.
		esoLab = new ESO_JLabel();
		initialize();
	}


	/**
	 * The name&#146;s telling...
	 *
	 *
	 * @param icoImage Parameter formatted as <Icon>
	 *
	 */

	public ESO_JLabTextField(Icon icoImage){
		super();
		esoLab = new ESO_JLabel(icoImage);
		initialize();
	}//eof ESO_JLabTextField


	/**
	 * The name&#146;s telling...
	 *
	 *
	 * @param icoImage          Parameter formatted as <Icon>
	 * @param nHorizAlignment   Parameter formatted as <int>
	 *
	 */

	public ESO_JLabTextField(Icon icoImage,
							 int nHorizAlignment){
		super();
		esoLab = new ESO_JLabel(icoImage, nHorizAlignment);
		initialize();
	}//eof ESO_JLabTextField



	/**
	 * The name&#146;s telling...
	 *
	 *
	 * @param strText           Parameter formatted as <String>
	 */

	public ESO_JLabTextField(String strText){
		super();
		esoLab = new ESO_JLabel(strText);
		initialize();
	}//eof ESO_JLabTextField


	/**
	 * The name&#146;s telling...
	 *
	 *
	 * @param strText           Parameter formatted as <String>
	 * @param icoImage          Parameter formatted as <Icon>
	 * @param nHorizAlignment   Parameter formatted as <int>
	 *
	 */

	public ESO_JLabTextField(String strText,
							 Icon icoImage,
							 int nHorizAlignment){
		super();
		esoLab = new ESO_JLabel(strText, icoImage, nHorizAlignment);
		initialize();
	}//eof ESO_JLabTextField



	/**
	 * The name&#146;s telling...
	 *
	 *
	 * @param strText
	 * @param nHorizAlignment int; for Alignement see javax.swing.SwingConstants.
	 */
	public ESO_JLabTextField(String strText, int nHorizAlignment){
		super();
		esoLab = new ESO_JLabel(strText, nHorizAlignment);
		initialize();
	}


	/**
	 * Editable or not?
	 * @return boolean bEditable
	 */

	public boolean isEditable() {
		return this.bEditable;
	}

	/**
	 * Editable or not?
	 */
	public void setEditable(boolean bNew) {
		this.bEditable = bNew;
		setDefaultLnF();
	}

	/**
	 * @param b enabled
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// setDefaultLnF uses both the label and the button, so colouring is skipped until both
		// exist.
		if((this.esoLab != null) && (this.jButStartEditor != null)){
			setDefaultLnF();
		}
	}



	public boolean isBShowDlgStartButton() {
		return this.bShowDlgStartButton;
	}

	public void setBShowDlgStartButton(boolean showDlgStartButton) {
		this.bShowDlgStartButton = showDlgStartButton;
		// Throws NullPointerException if button creation failed in initialize().
		this.jButStartEditor.setVisible(this.bShowDlgStartButton);
	}


	public String getText(){
		return esoLab.getText();
	}//eof getText


	public void setText(String strText){
		esoLab.setText(strText);
	}//eof setText



	public int getHorizontalAlignment() {
		return esoLab.getHorizontalAlignment();
	}//eof getHorizontalAlignment


	public void setHorizontalAlignment(int nAlignment) {
		esoLab.setHorizontalAlignment(nAlignment);
	}//eof setHorizontalAlignment



	public int getHorizontalTextPosition() {
		return esoLab.getHorizontalTextPosition();
	}//eof getHorizontalTextPosition


	public void setHorizontalTextPosition(int nAlignment) {
		esoLab.setHorizontalTextPosition(nAlignment);
	}//eof setHorizontalTextPosition


	/**
	 * Called on any mouse action or button click.
	 * <p>
	 * <b>NOTE:</b> mouse-action is only notified while editable!!!
	 * </p>
	 * @param strJustDisplayed the String which is displayed now
	 * @return String to display
	 */
	protected String editorInvoked(final String strJustDisplayed) {
		// The default returns the text unchanged. Subclasses override this to edit it and return
		// the text to show.
		return strJustDisplayed;
	}

	private void initialize(){
		try {
			esoLab.setBorder(BorderFactory.createLoweredBevelBorder());

			esoLab.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			esoLab.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			esoLab.setOpaque(true);

			/*
			 * Layout with all the extra components:
			 */
			setLayout(new BorderLayout());
			add(esoLab, BorderLayout.CENTER);
			// This creates the button. It must come before setDefaultLnF, which enables or
			// disables it.
			add(getJButStartEditor(), BorderLayout.EAST);

			/*
			 * MouseAdapter for Icon-display... (only used by display, thats why not above...)
			 */
			this.addMouseListener(new MouseAdapter(){
				public void mouseReleased(MouseEvent e) {
					doActionCalledByMouse(e);
				}
			});

			setDefaultLnF();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private JButton getJButStartEditor(){
		if(this.jButStartEditor == null){
			try {
				this.jButStartEditor = new JButton();
				this.jButStartEditor.setText(ESO_ResTexte.getStringMw("ESO_JLabTextField.STR.ButStartEditor"));
				this.jButStartEditor.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						doActionButStartEditor();
					}
				});
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return this.jButStartEditor;
	}//eof getJButStartEditor



	/**
	 * While editable, passes the displayed text to editorInvoked().
	 * <p>
	 * The result is used to replace the text to display
	 * </p>
	 */
	private void doActionButStartEditor(){
		if(bEditable){
			// The returned text replaces the display. A null return sets the label text to null.
			esoLab.setText(editorInvoked(esoLab.getText()));
		}
	}//eof doActionButStartEditor


    /**
     * Not overridable, called by the mouse listener on mouse release
     * @param e Parameter formatted as <MouseEvent>
     */
    final void doActionCalledByMouse(MouseEvent e){
        System.out.println("ESO_JLabTextField, MouseAction: " + e);
		if(bEditable){
			esoLab.setText(editorInvoked(esoLab.getText()));
		}
    }//eof doActionCalledByMouse



	/**
	 * Disabled wins over editable. Enabled and editable gives editable colours and an enabled
	 * button. Otherwise not-editable colours are used and the button is disabled. The panel
	 * background always matches the label.
	 */
	protected void setDefaultLnF(){
		if(isEnabled()){
			if(isEditable()){
				setBackground(ESO_Ui_Controller.getColBgEditable());
				esoLab.setBackground(ESO_Ui_Controller.getColBgEditable());
				esoLab.setForeground(ESO_Ui_Controller.getColFgEditable());
				jButStartEditor.setEnabled(true);
			}else{
				setBackground(ESO_Ui_Controller.getColBgNotEditable());
				esoLab.setBackground(ESO_Ui_Controller.getColBgNotEditable());
				esoLab.setForeground(ESO_Ui_Controller.getColFgNotEditable());
				jButStartEditor.setEnabled(false);
			}
		}else{
			setBackground(ESO_Ui_Controller.getColBgDisabled());
			esoLab.setBackground(ESO_Ui_Controller.getColBgDisabled());
			esoLab.setForeground(ESO_Ui_Controller.getColFgDisabled());
			jButStartEditor.setEnabled(false);
		}
	}//eof setDefaultLnF



}//eoc ESO_JLabTextField
