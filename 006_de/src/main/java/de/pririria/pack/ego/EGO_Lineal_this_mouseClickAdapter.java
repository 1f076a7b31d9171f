/*
 * Relays each mouse click on the ruler, registered in its constructor, to its click handler, which
 * moves the data display to the next position.
 */
package de.pririria.pack.ego;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EGO_Lineal_this_mouseClickAdapter
	extends MouseAdapter
	{

	EGO_Lineal adaptee;

	EGO_Lineal_this_mouseClickAdapter(EGO_Lineal adaptee) 
		{
		this.adaptee = adaptee;
		}

	public void mouseClicked(MouseEvent e) 
		{
		adaptee.this_mouseClicked(e);
		}
	}
