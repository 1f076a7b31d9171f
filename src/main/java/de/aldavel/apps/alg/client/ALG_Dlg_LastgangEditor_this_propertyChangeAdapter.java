/*
 * Passes each property change event to ALG_Dlg_LastgangEditor.this_propertyChange; the editor
 * registers one instance on itself and on its table panel, so both sources reach one handler.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Dlg_LastgangEditor_this_propertyChangeAdapter implements PropertyChangeListener {
   ALG_Dlg_LastgangEditor adaptee;

   ALG_Dlg_LastgangEditor_this_propertyChangeAdapter(ALG_Dlg_LastgangEditor adaptee) {
      this.adaptee = adaptee;
   }
   public void propertyChange(PropertyChangeEvent e) {
      adaptee.this_propertyChange(e);
   }
}
