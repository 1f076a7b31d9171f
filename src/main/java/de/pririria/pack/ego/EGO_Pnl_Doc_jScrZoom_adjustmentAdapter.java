/*
 * Forwards every zoom scrollbar value change to EGO_Pnl_Doc, which updates the info dialog and
 * records settled values.
 */
package de.pririria.pack.ego;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class EGO_Pnl_Doc_jScrZoom_adjustmentAdapter implements AdjustmentListener {
  EGO_Pnl_Doc adaptee;

  EGO_Pnl_Doc_jScrZoom_adjustmentAdapter(EGO_Pnl_Doc adaptee) {
    this.adaptee = adaptee;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    adaptee.jScrZoom_adjustmentValueChanged(e);
  }
}
