/*
 * Swing panel that shows and edits the label settings of one axis: a standard block with font,
 * colour, format and direction combos and an additional block with font, format and direction.
 * getAxis fills the combos from the option lists of the shared EGO_Base and from the axis, setAxis
 * copies the standard selections back, and updateScreen enables controls from the two check boxes
 * and the base's edit permission. The base, axis and bundle are references handed in by the
 * caller. getAxis must run before setAxis, because the combos start empty.
 */
package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Choice;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class EGO_Pnl_PropAxisText extends ESO_JPanel
{
  /**
   * Transient, so none of these three references is serialized with the panel.
   */
  private transient ResourceBundle res;
  private transient EGO_Base egoBase;
  /**
   * Axis being edited; it stays null with the no-argument constructor, and then setAxis returns at
   * once.
   */
  private transient EGO_Axis egoAxis;

  TitledBorder titledBorderText;

  TitledBorder titledBorderTextStd;

  TitledBorder titledBorderTextZus;

  GridBagLayout gridBagLayout1 = new GridBagLayout();

  JLabel jLabTextZusForm = new JLabel();

  JLabel jLabTextZusFont = new JLabel();

  JCheckBox jChkTextZus = new JCheckBox();

  GridBagLayout gridBagLayout3 = new GridBagLayout();

  JComboBox jCboTextZusForm = new JComboBox();

  JComboBox jCboTextZusFont = new JComboBox();

  JPanel jPanTextZus = new JPanel();

  JLabel jLabTextStdForm = new JLabel();

  JLabel jLabTextStdFont = new JLabel();

  GridBagLayout gridBagLayout4 = new GridBagLayout();

  JLabel jLabTextStdCol = new JLabel();

  JPanel jPanTextStd = new JPanel();

  JCheckBox jChkTextStd = new JCheckBox();

  JComboBox jCboTextStdForm = new JComboBox();

  JComboBox jCboTextStdCol = new JComboBox();

  JComboBox jCboTextStdFont = new JComboBox();

  JLabel jLabTextZusDir = new JLabel();

  JComboBox jCboTextZusDir = new JComboBox();

  JLabel jLabTextStdDir = new JLabel();

  JComboBox jCboTextStdDir = new JComboBox();

  public EGO_Pnl_PropAxisText()
  {
    // egoBase is set before jbInit because jbInit ends with updateScreen, which reads
    // egoBase.bAllowUsrEditText.
    egoBase = new EGO_Base();

    res = ResourceBundle.getBundle("EGO_Pnl_PropAxis");
    // Any exception from jbInit is only printed, so the constructor can return a partly laid out
    // panel.
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Shares the caller's base, axis and bundle instead of creating its own.
   */
  public EGO_Pnl_PropAxisText(EGO_Base egoBase_asRef, EGO_Axis egoAxis_asRef, ResourceBundle res_asRef)
  {
    egoBase = egoBase_asRef;
    egoAxis = egoAxis_asRef;
    res = res_asRef;
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Loads the widgets and then refreshes enabled states. Check boxes, direction and colour come
   * from egoAxis; the time flag and format string come from the axis of egoRoot_Ori with the same
   * nID.
   */
  void getAxis(EGO_RootNat egoRoot_Ori)
  {
    boolean bHlp = false;

    // With either reference missing, loading is skipped and only updateScreen runs.
    if (egoAxis == null || egoBase == null)
    {
      updateScreen();
      return;
    }


    jChkTextStd.setSelected(egoAxis.bTxtStd);

    jChkTextZus.setSelected(egoAxis.bTxtZus);


    // Any exception from this lookup, a null egoRoot_Ori included, counts as a non-time axis, so
    // the general format list is used.
    try
    {
      bHlp = egoRoot_Ori.getAxis(egoAxis.nID).bSkalIsTime;
    }
    catch (Exception e)
    {
      bHlp = false;
    }


    EMU_Choice[] optList = egoBase.oList_SKALDIR;

    // Both direction combos get the same list and the same selected choice, looked up from
    // egoAxis.nSkalDir.
    EMU_Choice.loadCbox(jCboTextStdDir, optList);
    EMU_Choice.loadCbox(jCboTextZusDir, optList);

    EMU_Choice egoChoice = EMU_Choice.getObj(egoAxis.nSkalDir, optList);

    jCboTextStdDir.setSelectedItem(egoChoice);
    jCboTextZusDir.setSelectedItem(egoChoice);

    optList = egoBase.oList_Color;

    // Only the standard block has a colour combo; its selection is matched against
    // egoAxis.colText.
    EMU_Choice.loadCbox(jCboTextStdCol, optList);

    egoChoice = EMU_Choice.getObj(egoAxis.colText, optList);

    jCboTextStdCol.setSelectedItem(egoChoice);

    optList = egoBase.oList_Font;

    // Both font combos are filled, but no entry is selected here.
    EMU_Choice.loadCbox(jCboTextStdFont, optList);
    EMU_Choice.loadCbox(jCboTextZusFont, optList);


    String strHlp;

    // A time axis gets oList_ZEITFRM with fallback "%h:%m"; any other axis gets oList_Formate with
    // fallback "%f". Example: with a null egoRoot_Ori, bHlp is false, oList_Formate is loaded and
    // the choice for "%f" is looked up.
    if (bHlp)
    {
      optList = egoBase.oList_ZEITFRM;

      EMU_Choice.loadCbox(jCboTextStdForm, optList);
      EMU_Choice.loadCbox(jCboTextZusForm, optList);

      try
      {
        strHlp = egoRoot_Ori.getAxis(egoAxis.nID).strSkalFrm;
      }
      catch (Exception e)
      {
        strHlp = "%h:%m";
      }
    }
    else
    {
      optList = egoBase.oList_Formate;

      EMU_Choice.loadCbox(jCboTextStdForm, optList);
      EMU_Choice.loadCbox(jCboTextZusForm, optList);

      try
      {
        strHlp = egoRoot_Ori.getAxis(egoAxis.nID).strSkalFrm;
      }
      catch (Exception e)
      {
        strHlp = "%f";
      }
    }


    // Only the standard format combo gets a selection; the additional one keeps whatever loadCbox
    // left.
    egoChoice = EMU_Choice.getObj(strHlp, optList);

    jCboTextStdForm.setSelectedItem(egoChoice);


    updateScreen();
  }

  /**
   * Writes the check states, colour and direction into egoAxis and the format string into the
   * root's axis with the same nID. The additional block's combos and both font combos are not
   * read.
   */
  void setAxis(EGO_RootNat egoRoot_Ori)
  {
    if (egoAxis == null)
      return;

    egoAxis.bTxtStd = jChkTextStd.isSelected();

    egoAxis.bTxtZus = jChkTextZus.isSelected();


    EMU_Choice egoChoice = (EMU_Choice) jCboTextStdForm.getSelectedItem();

    // A null selection, as when getAxis never filled the combo, leaves the stored format
    // unchanged; a failed root lookup or cast is silently ignored.
    if (egoChoice != null)
      try
      {
        egoRoot_Ori.getAxis(egoAxis.nID).strSkalFrm = (String) egoChoice.objChoice;
      }
      catch (Exception e)
      {}


    egoChoice = (EMU_Choice) jCboTextStdCol.getSelectedItem();

    // The colour list's objChoice values are cast to Color, while direction takes the choice's
    // nChoice number instead of objChoice.
    if (egoChoice != null)
      egoAxis.colText = (Color) egoChoice.objChoice;


    egoChoice = (EMU_Choice) jCboTextStdDir.getSelectedItem();

    if (egoChoice != null)
      egoAxis.nSkalDir = egoChoice.nChoice;
  }

  /**
   * Empty; called by the ancestor adapter registered in jbInit when the panel or an ancestor is
   * added.
   */
  void this_ancestorAdded(AncestorEvent e)
  {

  }

  /**
   * Empty counterpart, called when the panel or an ancestor is removed.
   */
  void this_ancestorRemoved(AncestorEvent e)
  {

  }

  /**
   * Builds the fixed layout: the standard panel in row 0 and the additional panel in row 1, each
   * with its check box in row 0 and label and combo pairs below. Labels are right-aligned in
   * column 0 and combos stretch horizontally in column 1. Border titles and label texts are
   * hard-coded German strings, not taken from res.
   */
  private void jbInit() throws Exception
  {
    titledBorderText = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "Beschriftung");

    titledBorderTextStd = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "Standard-Beschriftung");

    titledBorderTextZus = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "Zusatz-Beschriftung");

    this.setLayout(gridBagLayout1);

    jLabTextZusForm.setText("Darstellungsart / Formatierung:");

    jLabTextZusFont.setText("Zeichensatz / Schriftart:");

    // Starts disabled, but updateScreen at the end of this method enables it again when
    // egoBase.bAllowUsrEditText is true.
    jChkTextZus.setEnabled(false);
    jChkTextZus.setText("... verwenden");
    jChkTextZus.addActionListener(new EGO_Pnl_PropAxisText_jChkTextZus_actionAdapter(this));

    jPanTextZus.setLayout(gridBagLayout3);

    jLabTextStdForm.setText("Darstellungsart / Formatierung:");

    jLabTextStdFont.setText("Zeichensatz / Schriftart:");

    jLabTextStdCol.setText("Farbe:");

    jPanTextStd.setLayout(gridBagLayout4);

    jChkTextStd.setText("... verwenden");
    jChkTextStd.addActionListener(new EGO_Pnl_PropAxisText_jChkTextStd_actionAdapter(this));

    jPanTextZus.setBorder(titledBorderTextZus);
    // Both sub-panels use the same 480 by 222 minimum and preferred size, so the two blocks line
    // up.
    jPanTextZus.setMinimumSize(new Dimension(480, 222));
    jPanTextZus.setPreferredSize(new Dimension(480, 222));

    jLabTextZusDir.setText("Orientierung:");

    jPanTextStd.setBorder(titledBorderTextStd);
    jPanTextStd.setMinimumSize(new Dimension(480, 222));
    jPanTextStd.setPreferredSize(new Dimension(480, 222));

    jLabTextStdDir.setText("Orientierung:");

    // The adapter forwards ancestor added and removed events to the two empty handlers above.
    this.addAncestorListener(new EGO_Pnl_PropAxisText_this_ancestorAdapter(this));
    jPanTextZus.add(jChkTextZus, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextZus.add(jLabTextZusFont, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextZus.add(jCboTextZusFont, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextZus.add(jLabTextZusForm, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextZus.add(jCboTextZusForm, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextZus.add(jLabTextZusDir, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextZus.add(jCboTextZusDir, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanTextStd, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanTextStd.add(jChkTextStd, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextStd.add(jLabTextStdFont, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextStd.add(jCboTextStdFont, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextStd.add(jLabTextStdCol, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextStd.add(jCboTextStdCol, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextStd.add(jLabTextStdForm, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextStd.add(jCboTextStdForm, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextStd.add(jLabTextStdDir, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanTextStd.add(jCboTextStdDir, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanTextZus, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // Both check boxes start unselected, so every combo begins disabled.
    updateScreen();
  }

  /**
   * Derives enabled states. When egoBase.bAllowUsrEditText is false, every check box and combo is
   * disabled. Otherwise both check boxes are enabled and each block's combos follow its own check
   * box. Example: editing allowed, standard checked and additional unchecked gives four enabled
   * standard combos and three disabled additional ones.
   */
  private void updateScreen()
  {
    boolean bHlp = jChkTextStd.isSelected();

    jCboTextStdCol.setEnabled(bHlp);
    jCboTextStdDir.setEnabled(bHlp);
    jCboTextStdFont.setEnabled(bHlp);
    jCboTextStdForm.setEnabled(bHlp);


    bHlp = jChkTextZus.isSelected();

    jCboTextZusDir.setEnabled(bHlp);
    jCboTextZusFont.setEnabled(bHlp);
    jCboTextZusForm.setEnabled(bHlp);


    if (! egoBase.bAllowUsrEditText)
    {
      jChkTextStd.setEnabled(false);
      jChkTextZus.setEnabled(false);

      jCboTextStdCol.setEnabled(false);
      jCboTextStdDir.setEnabled(false);
      jCboTextStdFont.setEnabled(false);
      jCboTextStdForm.setEnabled(false);
      jCboTextZusDir.setEnabled(false);
      jCboTextZusFont.setEnabled(false);
      jCboTextZusForm.setEnabled(false);
    }
    else
    {
      jChkTextStd.setEnabled(true);
      jChkTextZus.setEnabled(true);

      jCboTextStdCol.setEnabled(jChkTextStd.isSelected());
      jCboTextStdDir.setEnabled(jChkTextStd.isSelected());
      jCboTextStdFont.setEnabled(jChkTextStd.isSelected());
      jCboTextStdForm.setEnabled(jChkTextStd.isSelected());
      jCboTextZusDir.setEnabled(jChkTextZus.isSelected());
      jCboTextZusFont.setEnabled(jChkTextZus.isSelected());
      jCboTextZusForm.setEnabled(jChkTextZus.isSelected());
    }
  }

  /**
   * Reached through the action adapter each time the standard check box is toggled, so its combos
   * are enabled or disabled at once.
   */
  void jChkTextStd_actionPerformed(ActionEvent e)
  {
    updateScreen();
  }

  /**
   * Same for the additional check box and its three combos.
   */
  void jChkTextZus_actionPerformed(ActionEvent e)
  {
    updateScreen();
  }
}
