/*
 * Forwards each hyperlink event from the help dialog's HTML pane to
 * EMU_DlgHelp.htmlPane_hyperlinkUpdate, which is package-private and shares this package.
 */
package de.pririria.pack.emu;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class EMU_DlgHelp_htmlPane_hyperlinkAdapter implements HyperlinkListener
{
  EMU_DlgHelp  adaptee;

  EMU_DlgHelp_htmlPane_hyperlinkAdapter( EMU_DlgHelp adaptee) { this.adaptee = adaptee; }
  public void  hyperlinkUpdate( HyperlinkEvent event )         { adaptee.htmlPane_hyperlinkUpdate( event ); }

} // of  class EMU_DlgHelp_htmlPane_hyperlinkAdapter
