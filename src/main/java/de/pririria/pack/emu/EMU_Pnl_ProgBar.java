package de.pririria.pack.emu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * <p>Titel: Addition ProgBar Panel</p>
 * <p>Description: Enhancement of ProgBar for special features </p>
 *
 */
public class EMU_Pnl_ProgBar extends JPanel
{
  private transient int    nMode    = EMU_Finals.PROGBAR_MODE_STD;     // not used
  private transient String strHead  = "";    // Default: ever created
  private transient String strTodo  = "";    // Default: ever created
  private transient String strBase  = "";    // Default: ever created
  /**
   * A null abort text keeps the button out of the layout and invisible, so isAborted then always
   * returns false; the other texts default to empty, so the default constructor adds their labels.
   */
  private transient String strAbort = null;  // Default: never created if null

  /**
   * Set by the first setAutoBar call only; while it is non-null, setBarStatus refuses to move a
   * status of 100 or more back below 100.
   */
  private transient EMU_Pnl_ProgBarAuto thrdAuto = null; // Worker

  // Special feature
  private transient Color colBaseTxtFg = Color.white;
  /**
   * Alarm colours for setBarBaseTxtCol(false); the Ori pair holds the label's own colours,
   * captured at the end of jbInit, for setBarBaseTxtCol(true).
   */
  private transient Color colBaseTxtBg = Color.red;
  private transient Color colBaseTxtFgOri = null;
  private transient Color colBaseTxtBgOri = null;

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLab_Head = new JLabel();
  JLabel jLab_Todo = new JLabel();
  JProgressBar jProBar_Bar = new JProgressBar();
  JLabel jLab_Base = new JLabel();
  JButton jPub_Abort = new JButton();
  /**
   * Raw status, starting at 0 so updateScreen shows the texts during construction; JProgressBar
   * clamps what it displays to its range, but this field keeps the number as given.
   */
  private int nProBar;
  JLabel jLabBar_Bar = new JLabel();

  /**
   * EMU_Pnl_ProgBar
   *
   */
  public EMU_Pnl_ProgBar()
  {
    try { jbInit(); } catch (Exception ex) { ex.printStackTrace(); }
  }

  /**
   * EMU_Pnl_ProgBar
   *
   * @param nMode_asVal int
   * @param strHead_asRef String
   * @param strTodo_asRef String
   * @param strBase_asRef String
   * @param strAbo_asRef String
   */
  public EMU_Pnl_ProgBar(int nMode_asVal,String strHead_asRef,String strTodo_asRef,String strBase_asRef,String strAbo_asRef)
  {
    this.nMode    = nMode_asVal;
    this.strHead  = strHead_asRef;
    this.strTodo  = strTodo_asRef;
    this.strBase  = strBase_asRef;
    this.strAbort = strAbo_asRef;

    try { jbInit(); } catch (Exception ex) { ex.printStackTrace(); }
  }

  /**
   * jPub_Abort_actionPerformed
   *
   * @param e ActionEvent
   */
  void jPub_Abort_actionPerformed(ActionEvent e)
  {
    // Both values are null, so the event is not dropped as an unchanged value and every listener
    // on this name is notified.
    firePropertyChange("EMU_Pnl_ProgBar_Done",null,null);

    // Set to 'user abort status'
    jPub_Abort.setEnabled(false);
    // The disabled state is what isAborted reads; the size read here is applied again after the
    // text becomes "---" so the button keeps its width.
    int nW = jPub_Abort.getWidth();
    int nH = jPub_Abort.getHeight();
    jPub_Abort.setText("---");
    jPub_Abort.setForeground(Color.red);
    jPub_Abort.setSize(nW,nH);
  }
  //===========================================================================
  // jbInit
  //===========================================================================
  private void jbInit() throws Exception {
    this.setLayout(this.gridBagLayout1);
    jPub_Abort.addActionListener(new EMU_Pnl_ProgBar_jPub_Abort_actionAdapter(this));
    this.setMinimumSize(new Dimension(330, 220));
    jLabBar_Bar.setHorizontalAlignment(SwingConstants.CENTER);
    jLabBar_Bar.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabBar_Bar.setText(">  >  >  >  >  >  >  >  >  >  >  >  >  >  ");
    jLabBar_Bar.setFont(new Font("Monospaced", Font.BOLD, 16));
    jLabBar_Bar.setForeground(Color.BLUE);
    jLabBar_Bar.setVisible(false);
    jLabBar_Bar.setBorder(BorderFactory.createLineBorder(Color.black));

    this.add(jProBar_Bar,     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jLabBar_Bar,    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    if (strHead!=null) this.add(jLab_Head, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    if (strTodo!=null) this.add(jLab_Todo, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    if (strBase!=null) this.add(jLab_Base, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    if (strAbort!=null) this.add(jPub_Abort, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    if (strAbort==null) jPub_Abort.setVisible(false);

    // Erst NACH Konstruktion (msg adds): Init und
    //           ersten Text anzeigen
    updateScreen();
    // Captured once here; setBarBaseTxtCol(true) restores exactly these colours.
    colBaseTxtFgOri = jLab_Base.getForeground();
    colBaseTxtBgOri = jLab_Base.getBackground();
  }
  //===========================================================================
  // updateScreen
  //===========================================================================
  private void updateScreen()
  {
    // Texts are applied only while the status lies inside the bar's range (0..100 by default);
    // otherwise the panel reports itself done under the same property name the abort button uses.
    if (jProBar_Bar.getMinimum() <= nProBar
      && jProBar_Bar.getMaximum() >= nProBar)
    {
      jProBar_Bar.setPreferredSize(new Dimension(250, 16));
      jProBar_Bar.setValue(nProBar);

      jLab_Head.setText(strHead);
      jLab_Todo.setText(strTodo);
      jLab_Base.setText(strBase);

      jPub_Abort.setText(strAbort);
    }
    else
    {
      firePropertyChange("EMU_Pnl_ProgBar_Done",null,null);
    }
  }
  //===========================================================================
  // Manager Objekt: Set/Reset Progress bar optional automatic
  //===========================================================================

  public void setAutoBar(long nTime100, double dFactor, String strBase )
  {
    // Only the first call creates the worker, which starts its thread at once; later calls with
    // other timings are ignored.
    if (thrdAuto==null)
      thrdAuto = new EMU_Pnl_ProgBarAuto(this,nTime100,dFactor,strBase);
  }

  /**
   * setBarReset
   *
   * @param newBarStatus int
   */
  public void setBarReset(int newBarStatus)
  {
    // Bypasses the worker guard of setBarStatus, so the status can drop below 100 again, and
    // enabling the button clears the aborted state.
    nProBar = newBarStatus;
    jPub_Abort.setEnabled(true);
    jProBar_Bar.setValue(nProBar);
  }

  /**
   * setBarBaseTxt
   *
   * @param strNew String
   */
  public void setBarBaseTxt(String strNew)
  {
    strBase = strNew;
    jLab_Base.setText(strBase);
  }

  /**
   * setBarBaseTxtCol
   *
   * @param bColor boolean
   */
  public void setBarBaseTxtCol(boolean bColor)
  {
    // true restores the original colours on a transparent label; false paints white on red, which
    // needs setOpaque(true) because a JLabel draws its background only when opaque.
    if (bColor)
    {
      jLab_Base.setForeground(colBaseTxtFgOri);
      jLab_Base.setBackground(colBaseTxtBgOri);
      jLab_Base.setOpaque(false);
    }
    else
    {
      jLab_Base.setForeground(colBaseTxtFg);
      jLab_Base.setBackground(colBaseTxtBg);
      jLab_Base.setOpaque(true);
    }
  }

  /**
   * setBarArrowMode
   *
   * @param bMode boolean
   */
  public void setBarArrowMode(boolean bMode)
  {
    if (!bMode)
    {
      jProBar_Bar.setVisible(true);
      jLabBar_Bar.setVisible(false);
    }
    else
    {
      jProBar_Bar.setVisible(false);
      jLabBar_Bar.setVisible(true);
      // Each call moves the last character to the front, shifting the pattern one column right:
      // "ab " becomes " ab".
      StringBuffer strBuf = new StringBuffer(jLabBar_Bar.getText());
      char chrBuf = strBuf.charAt(strBuf.length()-1);
      strBuf.deleteCharAt(strBuf.length()-1);
      strBuf.insert(0,chrBuf);
      jLabBar_Bar.setText(strBuf.toString());
    }
  }

  /**
   * setBarStatus
   *
   * @param newBarStatus int
   */
  public void setBarStatus(int newBarStatus)
  {
    // With a worker present, a status of 100 or more cannot be lowered: from 100, setBarStatus(50)
    // is ignored while setBarStatus(120) is taken.
    if (thrdAuto!=null && 100 <= nProBar && 100 > newBarStatus) return;
    nProBar = newBarStatus;
    jProBar_Bar.setValue(nProBar);
  }

  /**
   * getBarStatus
   *
   * @return int
   */
  public int getBarStatus() { return nProBar; }

  /**
   * isAborted
   *
   * @return boolean
   */
  public boolean isAborted()
  {
    // A hidden button never counts as aborted; a visible one counts as aborted exactly while it is
    // disabled.
    if (jPub_Abort.isVisible()) return !jPub_Abort.isEnabled();
    else return false;
  }
}
