package de.aldavel.apps.alg.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ALG_Pnl_SU_TF_VTRatio_focusAdapter extends FocusAdapter {
  ALG_Pnl_SU adaptee;

  ALG_Pnl_SU_TF_VTRatio_focusAdapter(ALG_Pnl_SU adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.TF_VTRatio_focusLost(e);
  }
}
