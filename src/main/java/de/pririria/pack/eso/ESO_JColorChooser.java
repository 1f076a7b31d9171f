/*
 * Plain JColorChooser subclass; unlike its siblings it neither registers with ESO_Ui_Controller
 * nor receives its updates.
 */
package de.pririria.pack.eso;

import javax.swing.JColorChooser;

public class ESO_JColorChooser extends JColorChooser {

	public ESO_JColorChooser() {
		super();
	}

}
