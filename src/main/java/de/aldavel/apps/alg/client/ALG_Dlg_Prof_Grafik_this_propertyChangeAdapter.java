/*
 * Forwards every PropertyChangeEvent to this_propertyChange on the ALG_Dlg_Prof_Grafik passed in.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Dlg_Prof_Grafik_this_propertyChangeAdapter implements PropertyChangeListener{
  ALG_Dlg_Prof_Grafik adaptee;

  ALG_Dlg_Prof_Grafik_this_propertyChangeAdapter(ALG_Dlg_Prof_Grafik adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * No filtering by property name here; this_propertyChange must pick the properties it handles.
   */
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
