/*
 * Forwards every hyperlink event from the help panel's editor pane to
 * ESO_Pnl_Help.htmlPane_hyperlinkUpdate, which decides whether to navigate.
 */
package de.pririria.pack.eso;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

 class  ESO_Pnl_Help_htmlPane_hyperlinkAdapter
    implements HyperlinkListener
{
  ESO_Pnl_Help adaptee;

  ESO_Pnl_Help_htmlPane_hyperlinkAdapter(ESO_Pnl_Help adaptee)
  {
    this.adaptee = adaptee;
    return;
  }

  public void hyperlinkUpdate(HyperlinkEvent e)
  {
    adaptee.htmlPane_hyperlinkUpdate(e);
  }
}
