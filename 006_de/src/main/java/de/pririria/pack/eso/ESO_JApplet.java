package de.pririria.pack.eso;

import javax.swing.JApplet;

/**
 * Base "JApplet"<br>
 *
 */

public class ESO_JApplet extends JApplet implements ESO_Ui_Globals, ESO_Finals{

//	static Attributes (DBG/Color/...)
//		void

//	external Attributes
//		void

//	internal Attributes
//		void

//	object-References
//		void

//	static initialization
//		void



//	constructors
	/**
	 * Base "JApplet"<br>
	 *
	 */

	public ESO_JApplet(){
		// Registers with ESO_Ui_Controller on construction. finalize hands the object to
		// removeEsoUiObj.
		ESO_Ui_Controller.addEsoUiObj(this);
	}//eof ESO_JApplet





//	methods
	protected void finalize() throws Throwable{

		ESO_Ui_Controller.removeEsoUiObj(this);

		super.finalize();
	}//eof finalize


	/**
	 * Empty: this base applet ignores UI-change notifications.
	 */
	public void updateEsoUi(int nIdChanged,
							Object objNew){
	}//eof updateEsoUi







}//eoc ESO_JApplet
