/*
 * Lays out heading, task label, progress bar, footer label and an optional abort button in one
 * GridBag column, and reports completion to listeners as a property change. Clicking abort fires
 * the done property and disables the button, which isAborted reads back as the abort flag.
 * setBarReset re-enables the button, while setBarStatus only moves the bar; nProBar keeps the last
 * value given.
 */
package de.pririria.pack.emu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class EMU_Pnl_ProgBar extends JPanel {
  private transient int     nMode       = EMU_Finals.PROGBAR_MODE_STD;
  private transient String  strHead     = "";
  private transient String  strTodo     = "";
  private transient String  strBase     = "";
  private transient String  strAbort    = null;

  java.awt.GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLab_Head = new JLabel();
  JLabel jLab_Todo = new JLabel();
  JProgressBar jProBar_Bar = new JProgressBar();
  JLabel jLab_Base = new JLabel();
  JButton jPub_Abort = new JButton();

  public EMU_Pnl_ProgBar() {

    try {

      jbInit();
    }
    
    catch(Exception e) {

      e.printStackTrace();
    }
  }


  public EMU_Pnl_ProgBar(int nMode_asVal, String strHead_asRef, String strTodo_asRef,
                          String strBase_asRef, String strAbo_asRef) {

    nMode   = nMode_asVal;
    strHead = strHead_asRef;
    strTodo = strTodo_asRef;
    strBase = strBase_asRef;
    strAbort= strAbo_asRef;

    try {

      jbInit();
    }
    
    catch(Exception e) {

      e.printStackTrace();
    }
  }


  /**
   * The last value passed in, kept unclamped: after setBarStatus(150) on a 0 to 100 bar, the bar
   * model shows 100 while getBarStatus returns 150.
   */
  private int nProBar;

  /**
   * Disabling the button stops repeated clicks and also records the abort, since isAborted treats
   * a visible, disabled button as aborted.
   */
  void jPub_Abort_actionPerformed(ActionEvent e) {

    // signal done and disable the abort button
    firePropertyChange(EMU_Finals.PCL_PNLPROGBAR_DONE, null, null);
    jPub_Abort.setEnabled(false);
  }


  private void jbInit() throws Exception {

    setLayout(gridBagLayout1);
    jPub_Abort.addActionListener(new EMU_Pnl_ProgBar_jPub_Abort_actionAdapter(this));
    this.setMinimumSize(new Dimension(330, 220));

    this.add(jLab_Head, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jLab_Todo, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jProBar_Bar, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0, 0));
    this.add(jLab_Base, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPub_Abort, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

    // With a null abort text the button is hidden, which keeps isAborted false.
    if(strAbort == null) {

      jPub_Abort.setVisible(false);
    }

    updateScreen();
  }


  /**
   * Runs once from jbInit; with nProBar starting at 0 and the bar's default range of 0 to 100, the
   * check passes there and the labels get their texts.
   */
  private void updateScreen() {

    if(jProBar_Bar.getMinimum() <= nProBar  &&
       jProBar_Bar.getMaximum() >= nProBar) {

      jProBar_Bar.setPreferredSize(new Dimension(250, 16));
      jProBar_Bar.setValue(nProBar);

      jLab_Head.setText(strHead);
      jLab_Todo.setText(strTodo);
      jLab_Base.setText(strBase);
      jPub_Abort.setText(strAbort);
    }

    else {

      // sicherstellen, dass sich das Popup schließt
      firePropertyChange(EMU_Finals.PCL_PNLPROGBAR_DONE, null, null);
    }
  }


  /**
   * Unlike setBarStatus, this re-enables the abort button, so isAborted returns false again after
   * a reset.
   */
  public void setBarReset(int newBarStatus) {

    nProBar = newBarStatus;

    // re-enable the abort button
    jPub_Abort.setEnabled(true);
    jProBar_Bar.setValue(nProBar);
  }


  public void setBarStatus(int newBarStatus) {

    nProBar = newBarStatus;
    jProBar_Bar.setValue(nProBar);
  }


  public int getBarStatus() {return nProBar; }
  /**
   * Returns true only while the button is visible and disabled; a button hidden because of a null
   * abort text always yields false.
   */
  public boolean isAborted() {

    boolean bIsAborted =  false;

    if(true == jPub_Abort.isVisible()) {

      bIsAborted = ! (jPub_Abort.isEnabled());
    }

    return bIsAborted;
  }
}
