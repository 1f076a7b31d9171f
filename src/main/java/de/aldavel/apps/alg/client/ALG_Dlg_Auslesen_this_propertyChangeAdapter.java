/*
 * Relays property changes from ALG_Dlg_Auslesen and from its reading panel to this_propertyChange,
 * where start, end and error events lock or unlock closing.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Dlg_Auslesen_this_propertyChangeAdapter implements PropertyChangeListener{
  ALG_Dlg_Auslesen adaptee;

  ALG_Dlg_Auslesen_this_propertyChangeAdapter(ALG_Dlg_Auslesen adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
