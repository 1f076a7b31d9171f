/*
 * Shows a progress panel in a dialog and carries out the panel's property-change events on the
 * Swing event thread. The full constructor builds an EMU_Pnl_ProgBar from the texts. jbInit then
 * centers it and registers an adapter built on this dialog as the panel's listener. The public bar
 * methods delegate to the panel and give neutral results when there is none.
 */
package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

public class EMU_Dlg_ProgBar extends JDialog {
  private transient int     nMode       = EMU_Finals.PROGBAR_MODE_STD;
  private transient String  strTitle    = "";
  private transient String  strHead     = "";
  private transient String  strTodo     = "";
  private transient String  strBase     = "";
  /**
   * Abort button text for the panel; null makes the panel hide its abort button, so isAborted then
   * stays false.
   */
  private transient String  strAbo      = null;

  transient EMU_Pnl_ProgBar pnlProBar   = null;
  transient EMU_Dlg_ProgBar dlgProBar   = null;
  BorderLayout borderLayout2 = new BorderLayout();

  /**
   * Without arguments no panel is created, so jbInit only sets layout and size, and the pack()
   * call after it resizes the empty dialog to its preferred size.
   */
  public EMU_Dlg_ProgBar() {

    try {

      jbInit();
      pack();
    }
    
    catch(Exception e) {

      e.printStackTrace();
    }
  }


  public EMU_Dlg_ProgBar(Frame frParent, int nMode_asVal, String strTitl_asRef, 
                          String strHead_asRef, String strTodo_asRef, String strBase_asRef,
                          String strAbo_asRef) {

    super(frParent);

    nMode   = nMode_asVal;
    strTitle= strTitl_asRef;
    strHead = strHead_asRef;
    strTodo = strTodo_asRef;
    strBase = strBase_asRef;
    strAbo  = strAbo_asRef;

    dlgProBar = this;
    pnlProBar = new EMU_Pnl_ProgBar(nMode, strHead, strTodo, strBase, strAbo);

    if(strTitle != null) {

      setTitle(strTitle);
    }

    try {

      jbInit();
    }

    catch(Exception e) {

      e.printStackTrace();
    }
  }


  /**
   * A done event hides the dialog, and reset and set events hand their Integer value to the panel.
   * Each action is posted with invokeLater, so the components change on the event thread whichever
   * thread fired the event.
   */
  public void this_propertyChange(PropertyChangeEvent e) {

    // Progbar done
    if(true == e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_DONE)) {

      EventQueue.invokeLater(new Runnable() {

        public void run() {

          dlgProBar.hide();
        }
      });
    }

    // Progbar reset
    if(true == e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_RESET)) {

      if(null != pnlProBar) {

        // Reset and set events must carry an Integer new value; it is unwrapped here into a final
        // local so the posted Runnable can use it later.
        final int n = ((Integer) e.getNewValue()).intValue(); 

        EventQueue.invokeLater(new Runnable() {

          public void run() {

            pnlProBar.setBarReset(n);
          }
        });
      }
    }

    // Progbar SetVal
    if(true == e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_SET)) {

      if(null != pnlProBar) {

        final int n = ((Integer) e.getNewValue()).intValue(); 

        EventQueue.invokeLater(new Runnable() {

          public void run() {

            pnlProBar.setBarStatus(n);
          }
        });
      }
    }
  }


  public void setBarReset()    { if(pnlProBar != null) pnlProBar.setBarReset(0); }
  public void setBarStatus(int newBarStatus) { if(pnlProBar != null) pnlProBar.setBarStatus(newBarStatus); }
  public int  getBarStatus()   { if(pnlProBar != null) return pnlProBar.getBarStatus(); else return -1; }
  public PropertyChangeListener getPropertyChangeListener() { return new EMU_Dlg_ProgBar_this_propertyChangeAdapter(this); }
  public boolean isAborted() { if(pnlProBar != null) return pnlProBar.isAborted(); else return false; }

  private void jbInit() throws Exception {

    this.getContentPane().setLayout(borderLayout2);
    if(pnlProBar != null) {

      this.getContentPane().add(pnlProBar, BorderLayout.CENTER);
      pnlProBar.addPropertyChangeListener(new EMU_Dlg_ProgBar_this_propertyChangeAdapter(this));
    }
    // The size is set before centering so setLocationRelativeTo uses the 300x200 bounds; the full
    // constructor does not call pack, so this size stays.
    this.setSize(300,200);
    this.setLocationRelativeTo(this.getParent());
    updateScreen();
  }


  private void updateScreen() {

  }
}
