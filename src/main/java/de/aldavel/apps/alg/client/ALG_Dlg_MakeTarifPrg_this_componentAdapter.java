/*
 * Hands component-shown events to this_componentShown of its ALG_Dlg_MakeTarifPrg, so that setup
 * runs on every show. Other component events do nothing.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ALG_Dlg_MakeTarifPrg_this_componentAdapter extends ComponentAdapter
{
  ALG_Dlg_MakeTarifPrg adaptee;

  ALG_Dlg_MakeTarifPrg_this_componentAdapter(ALG_Dlg_MakeTarifPrg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }
}
