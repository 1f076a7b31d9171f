package de.pririria.pack.emu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *<li> Listener for class EMU_DLG_ProgBar
 * <p>
 */

class EMU_Dlg_ProgBar_this_propertyChangeAdapter implements PropertyChangeListener {

//.....
/* mwXxx   = (Instance-) member with write and read capability
 * m_rXxx  = (Instance-) member with exclusive write (p) capability
 * mrXxx   = (Instance-) member with read and exclusive pointer write capability
 * mnwXxx  = (Instance-) member who is neither read nor write capable
 *
 * mmwXxx  = member of subordinate member, been treated like mwXxx
 * mmrXxx  = member of subordinate membern been treated like mrXxx
 *
 * mcnwXxx = member of subordinate member instance been treated like conwXxx
 *
 * mpwXxx  = (Instance-) pointer with write capability
 * mprXxx  = (Instance-) pointer, read only
 *
 * cwXxx   = (Class-) member with write and read capability
 * cpwXxx  = (Class-) pointer with exclusiv write capability
 * csXxx   = (Class-) combo box with choice method
 * conwXxx = constant member, who cannot be changed
 *
 * als:
 * _ap  = calling parameter
 * _pd  = pointer designator
 * _rs  = result
 * _asp = calling parameter as pointer
 *        arise a huge copy overhead
 * _asv = calling parameter as value
 * _asr = calling parameter as reference
 *        sometimes desired by Java
 *
 * _ap/_rs   = Object
 * _apa/_rsa = Object-Array
 * _ph/_ph   = primitive data type (int, long, char, ...)
 * _pha      = primitive data type array
 */
//..... Members

// Object

	EMU_Dlg_ProgBar      adaptee = null;

//..... Constructors

  EMU_Dlg_ProgBar_this_propertyChangeAdapter(EMU_Dlg_ProgBar adaptee_ap) {adaptee = adaptee_ap;}

//..... Methods

  public void propertyChange(PropertyChangeEvent e) {adaptee.this_propertyChange(e);}

} // class EMU_Dlg_ProgBar_this_propertyChangeAdapter  -   End
