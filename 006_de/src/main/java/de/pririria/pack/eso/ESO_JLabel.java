package de.pririria.pack.eso;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Erzeugt ein "ESO_JLabel"<br>
 */

public class ESO_JLabel extends JLabel implements ESO_Ui_Globals, ESO_Finals{

//	static Attributes (DBG/Color/...)
		//void

//	external Attributes
		//void

//	internal Attributes
		//void

//	object-references
		//void

//	static initialization
		//void



//	constructors
	/**
	 * Erzeugt ein "ESO_JLabel"<br>
	 */

	public ESO_JLabel(){
		super();
		ESO_Ui_Controller.addEsoUiObj(this);
		// Colours are applied right after registration, so they come from ESO_Ui_Controller from
		// construction on.
		setDefaultLnF();
	}//eof ESO_JLabel



	/**
	 * Erzeugt ein "ESO_JLabel"<br>
	 * *L*ade Parameter<br>
	 *
	 * @param icoImage Parameter formatted as <Icon>
	 *
	 */

	public ESO_JLabel(Icon icoImage){
		super(icoImage);
		ESO_Ui_Controller.addEsoUiObj(this);
		setDefaultLnF();
	}//eof ESO_JLabel



	/**
	 * Erzeugt ein "ESO_JLabel"<br>
	 * *L*ade Parameter<br>
	 *
	 * @param icoImage Parameter formatted as <Icon>
	 * @param nHorizAlignment Parameter formatted as <int>
	 *
	 */

	public ESO_JLabel(Icon icoImage,
					  int nHorizAlignment){
		super(icoImage, nHorizAlignment);
		ESO_Ui_Controller.addEsoUiObj(this);
		setDefaultLnF();
	}//eof ESO_JLabel



	/**
	 * Erzeugt ein "ESO_JLabel"<br>
	 * *L*ade Parameter<br>
	 *
	 * @param strText Parameter formatted as <String>
	 *
	 */

	public ESO_JLabel(String strText){
		super(strText);
		ESO_Ui_Controller.addEsoUiObj(this);
		setDefaultLnF();
	}//eof ESO_JLabel



	/**
	 * Erzeugt ein "ESO_JLabel"<br>
	 * *L*ade Parameter<br>
	 *
	 * @param strText Parameter formatted as <String>
	 * @param icoImage Parameter formatted as <Icon>
	 * @param nHorizAlignement Parameter formatted as <int>
	 *
	 */

	public ESO_JLabel(String strText,
					  Icon icoImage,
					  int nHorizAlignement){
		super(strText, icoImage, nHorizAlignement);
		ESO_Ui_Controller.addEsoUiObj(this);
		setDefaultLnF();
	}//eof ESO_JLabel



	/**
	 * Erzeugt ein "ESO_JLabel"<br>
	 * *L*ade Parameter<br>
	 *
	 * @param strText Parameter formatted as <String>
	 * @param nHorizAlignement Parameter formatted as <int>
	 *
	 */

	public ESO_JLabel(String strText,
					  int nHorizAlignement){
		super(strText, nHorizAlignement);
		ESO_Ui_Controller.addEsoUiObj(this);
		setDefaultLnF();
	}//eof ESO_JLabel





//	methods
	protected void finalize() throws Throwable{

		ESO_Ui_Controller.removeEsoUiObj(this);

		super.finalize();
	}//eof finalize


	public void updateEsoUi(int nIdChanged,
							Object objNew){
		// Every change id reapplies the colours. objNew is not used.
		setDefaultLnF();
	}//eof updateEsoUi


	/**
	 * Colours follow the enabled state only at the moment this runs: in the constructors and on
	 * updateEsoUi.
	 */
	protected void setDefaultLnF(){

		if(isEnabled()){
			setBackground(ESO_Ui_Controller.getColBgEnabled());
			setForeground(ESO_Ui_Controller.getColFgEnabled());
		}else{
			setBackground(ESO_Ui_Controller.getColBgDisabled());
			setForeground(ESO_Ui_Controller.getColFgDisabled());
		}

	}//eof setDefaultLnF



}//eoc ESO_JLabel
