/*
 * Forwards the owning dialog's componentShown event to its handleComponentShown method; the other
 * component events keep ComponentAdapter's empty defaults.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ALG_Dlg_AuslWaste_this_componentAdapter extends ComponentAdapter {
   final ALG_Dlg_AuslWaste owner;

   ALG_Dlg_AuslWaste_this_componentAdapter(ALG_Dlg_AuslWaste waste) {
      this.owner = waste;
   }

   public void componentShown(ComponentEvent e) {
      this.owner.handleComponentShown();
   }
}
