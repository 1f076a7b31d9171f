/*
 * Modal Swing dialog that hosts an EMU_Pnl_ProgBar and sizes itself to fit its texts. Both
 * constructors set the owner and then call mwInit, which stores the texts, creates the panel and
 * makes the dialog modal. jbInit then adds the panel, registers a property change adapter on it
 * and computes the width. Property events named by the PCL_PNLPROGBAR constants are carried out
 * later on the event-dispatch thread, while the public setters call the panel directly on the
 * caller's thread.
 */
package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

public class EMU_Dlg_ProgBar extends JDialog
{
  /**************************************************************************************************************************************************************************************************************/
  /************            L C L        M E M B E R             ************/
  /**************************************************************************************************************************************************************************************************************/
  private transient int                            nMode           = 0;
  private transient String                         strTitle        = "";
  private transient String                         strHead         = "";
  private transient String                         strTodo         = "";
  private transient String                         strBase         = "";
  /**
   * Default null; passed to the panel unchanged.
   */
  private transient String                         strAbo          = null;
  private transient EMU_Pnl_ProgBar                pnlProBar       = null;
  /**
   * Set to this in mwInit; the Runnable in this_propertyChange calls hide() through it.
   */
  private transient EMU_Dlg_ProgBar                dlgProBar       = null;

          /**************************************************************************************************************************************************************************************************************/
          /************           E X T       C O M P O N E N T E N          ************/
          /**************************************************************************************************************************************************************************************************************/
  BorderLayout borderLayout2 = new BorderLayout();

  /**************************************************************************************************************************************************************************************************************/
  /************                    K O N S T R U K T O R      E N                    ************/
  /**************************************************************************************************************************************************************************************************************/
  public EMU_Dlg_ProgBar(Frame frParent, int nMode_asVal, String strTitl_asRef, String strHead_asRef, String strTodo_asRef, String strBase_asRef, String strAbo_asRef)
  {
    // The owner must be set before mwInit, because jbInit centres the dialog over getParent().
    super(frParent);

    mwInit(nMode_asVal, strTitl_asRef, strHead_asRef, strTodo_asRef, strBase_asRef, strAbo_asRef);
  }

  public EMU_Dlg_ProgBar(JDialog jDlgParent, int nMode_asVal, String strTitl_asRef, String strHead_asRef, String strTodo_asRef, String strBase_asRef, String strAbo_asRef)
  {
    super(jDlgParent);

    mwInit(nMode_asVal, strTitl_asRef, strHead_asRef, strTodo_asRef, strBase_asRef, strAbo_asRef);
  }

  /**************************************************************************************************************************************************************************************************************/
  /************                EVENTHANDLER         S E C T I O N                 ************/
  /**************************************************************************************************************************************************************************************************************/
  public void this_propertyChange(PropertyChangeEvent e) {
    // The three name checks are separate ifs rather than else-ifs. Each matching action is queued
    // with invokeLater, so this handler may be called from any thread.
    if ( e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_DONE) ) {
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          // Dieser Programmcode wird im Eventdispatching-Thread ausgeführt!
          dlgProBar.hide();
        }
      });
    }

    if ( e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_RESET)  &&  pnlProBar != null ) {
      // The new value must be an Integer, otherwise a ClassCastException is thrown on the calling
      // thread. It is unboxed into a final local so that the Runnable can capture it.
      final int n = ((Integer)e.getNewValue()).intValue();

      EventQueue.invokeLater(new Runnable() {
        public void run() {
          // Dieser Programmcode wird im Eventdispatching-Thread ausgeführt!
          pnlProBar.setBarReset(n);
        }
      });
    }

    if ( e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_SET)  &&  pnlProBar != null ) {
      final int n = ((Integer)e.getNewValue()).intValue();

      EventQueue.invokeLater(new Runnable() {
        public void run() {
          // Dieser Programmcode wird im Eventdispatching-Thread ausgeführt!
          pnlProBar.setBarStatus(n);
        }
      });
    }
  }

  /**************************************************************************************************************************************************************************************************************/
  /************                   M E T H O D E N   S E C T I O N                  ************/
  /**************************************************************************************************************************************************************************************************************/
  public void setAutoBar(long nTime100, double dFactor, String strBase) {
    pnlProBar.setAutoBar(nTime100, dFactor, strBase);
  }

  public void setBarReset() {
    if ( pnlProBar != null ) {
      // Resets the panel with 0; the RESET event instead passes the value carried by the event.
      pnlProBar.setBarReset(0);
    }
  }

  public void setBarStatus(int newBarStatus) {
    if ( pnlProBar != null ) {
      pnlProBar.setBarStatus(newBarStatus);
    }
  }

  public int getBarStatus() {
    if ( pnlProBar != null ) {
      return pnlProBar.getBarStatus();
    }
    else {
      // -1 signals that no panel exists.
      return -1;
    }
  }

  public PropertyChangeListener getPropertyChangeListener() {
    // Each call returns a new adapter, distinct from the one jbInit registered on the panel.
    return new EMU_Dlg_ProgBar_this_propertyChangeAdapter(this);
  }

  public boolean isAborted() {
    return pnlProBar.isAborted();
  }
  /**************************************************************************************************************************************************************************************************************/
  /**************          I N I T I A L I S I E R U N G S B E R E I C H      U N D         H I L F S R O U T I N E N        ************/
  /**************************************************************************************************************************************************************************************************************/
  private void mwInit(int nMode_asVal, String strTitl_asRef, String strHead_asRef, String strTodo_asRef, String strBase_asRef, String strAbo_asRef) {
    nMode    = nMode_asVal;
    strTitle = strTitl_asRef;
    strHead  = strHead_asRef;
    strTodo  = strTodo_asRef;
    strBase  = strBase_asRef;
    strAbo   = strAbo_asRef;

    // The panel must exist before jbInit, which adds it to the content pane.
    dlgProBar = this;
    pnlProBar = new EMU_Pnl_ProgBar(nMode, strHead, strTodo, strBase, strAbo);

    // Because the dialog is modal, showing it blocks the caller until it is hidden, for example by
    // the DONE event.
    setModal(true);

    if ( strTitle != null ) {
      setTitle( strTitle );
    }

    // An exception from jbInit is only printed, and the dialog stays constructed.
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    FontRenderContext foReKtxt = null;
    Font              fo       = null;
    Rectangle2D       re2      = null;
    int               n        = 0;
    // Starts at 330 pixels and grows to fit the widest text, measured in a bold italic 14-point
    // Dialog font.
    int               nWidth   = 330; // Basisbreite

    getContentPane().setLayout(borderLayout2);
    getContentPane().add( pnlProBar, BorderLayout.CENTER );

    pnlProBar.addPropertyChangeListener(new EMU_Dlg_ProgBar_this_propertyChangeAdapter(this));

    // Identity transform, no antialiasing and no fractional metrics; the measured widths are
    // estimates for the sizing only.
    foReKtxt = new FontRenderContext(null, false, false);
    fo = new Font("Dialog", Font.BOLD | Font.ITALIC, 14);

    if ( foReKtxt != null ) {
      if ( strTitle != null ) {
        re2 = fo.getStringBounds(strTitle, foReKtxt);
        n   = (int)re2.getWidth();

        // Padding is added only to a text wider than the current width. Example: head 400 gives
        // 420; a base of 410 is then below 420 and changes nothing.
        if ( n > nWidth ) {
          nWidth = n + 20;
        }
      }

      re2 = fo.getStringBounds(strHead, foReKtxt);
      n   = (int)re2.getWidth();

      if ( n > nWidth ) {
        nWidth = n + 20;
      }

      re2 = fo.getStringBounds(strBase, foReKtxt);
      n   = (int)re2.getWidth();

      if ( n > nWidth ) {
        nWidth = n + 20;
      }

      re2 = fo.getStringBounds(strTodo, foReKtxt);
      n   = (int)re2.getWidth();

      if ( n > nWidth ) {
        nWidth = n + 20;
      }

      // Caps the width at screen width minus 10; for example, a 1100-pixel text on a 1024-pixel
      // screen gives 1014.
      n = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();

      if ( nWidth > n ) {
        nWidth = n - 10;
      }
    }

    // The height is fixed at 230 whatever the texts measure.
    setSize(nWidth, 230);
    setLocationRelativeTo(getParent());

    updateScreen();
  }

  private void updateScreen() {
  }
}
