/*
 * Swing panel for editing one axis's scale and grid settings: linear or logarithmic division,
 * coarse and fine division counts, scale line color, grid on or off, grid color and grid line
 * style. getAxis copies values from the shared EGO_Axis into the controls and fills the combo
 * boxes from the choice lists held by EGO_Base. setAxis writes the control values back.
 * updateScreen sets which controls are enabled from the linear radio, the grid checkbox and the
 * base's bAllowUsrEditGrid flag, and the action adapters rerun it after each click. The combo
 * boxes stay empty until getAxis fills them, so calling setAxis first leaves the axis colors and
 * line style unchanged.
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
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class EGO_Pnl_PropAxisGrid extends ESO_JPanel {
  private transient ResourceBundle res;
  /**
   * Shared with the caller through the three-argument constructor. Its choice lists feed getAxis,
   * and updateScreen reads its bAllowUsrEditGrid flag, so it must not be null when jbInit runs.
   */
  private transient EGO_Base egoBase;
  /**
   * Axis whose fields are read and written here. The no-argument constructor leaves it null, which
   * makes getAxis and setAxis skip all copying.
   */
  private transient EGO_Axis egoAxis;

  TitledBorder titledBorderGrid;
  TitledBorder titledBorderGridGit;
  JPanel jPanGridRast         = new JPanel();
  GridBagLayout gridBagLayout2   = new GridBagLayout();
  GridBagLayout gridBagLayout3   = new GridBagLayout();
  JLabel jLabGridGrobAnz        = new JLabel();
  JLabel jLabGridRastCol        = new JLabel();
  JLabel jLabGridTyp            = new JLabel();
  JRadioButton jRadGridLin       = new JRadioButton();
  JTextField jTxtGridFeinAnz    = new JTextField();
  JRadioButton jRadGridLog       = new JRadioButton();
  JLabel jLabGridFeinAnz        = new JLabel();
  JComboBox jCboGridRastCol           = new JComboBox();
  JTextField jTxtGridGrobAnz    = new JTextField();
  JComboBox jCboGridGitCol            = new JComboBox();
  JComboBox jCboGridGitTyp            = new JComboBox();
  JPanel jPanGridGit          = new JPanel();
  JLabel jLabGridGitCol         = new JLabel();
  JLabel jLabGridGitTyp         = new JLabel();
  JCheckBox jChkGridOn          = new JCheckBox();
  GridBagLayout gridBagLayout1   = new GridBagLayout();
  GridBagLayout gridBagLayout4   = new GridBagLayout();
  /**
   * Makes the linear and logarithmic radios mutually exclusive; jbInit adds both buttons at its
   * very end.
   */
  ButtonGroup buttonGroupLinLog    = new ButtonGroup();

  /**
   * Creates a private EGO_Base and loads the bundle by base name for the default locale; egoAxis
   * stays null.
   */
  public EGO_Pnl_PropAxisGrid() {
    egoBase = new EGO_Base();
    // init locale with default set
    res = ResourceBundle.getBundle("EGO_Pnl_PropAxis");
    try {
      // Any exception from jbInit is printed and swallowed, so the panel may be left only partly
      // built.
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  };

  /**
   * Keeps the given references without copying them, so edits made by setAxis land directly in the
   * caller's axis object. A null egoBase makes updateScreen throw inside jbInit; that exception is
   * caught and printed.
   */
  public EGO_Pnl_PropAxisGrid(EGO_Base egoBase_asRef, EGO_Axis egoAxis_asRef, ResourceBundle res_asRef) {
    egoBase=egoBase_asRef;
    egoAxis=egoAxis_asRef;
    res=res_asRef;
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  };

  // ---------------------------------------------------------------------

  void getAxis() {
    // Copies only when both references exist, but updateScreen still runs afterwards so the
    // enabled states match whatever selections are now shown.
    if (egoAxis!=null&&egoBase!=null) {
      jRadGridLin.setSelected(!egoAxis.bLog);
      jRadGridLog.setSelected(egoAxis.bLog);
      // Counts are shown as plain decimal text, e.g. nGrobSkalAnz 5 becomes "5".
      jTxtGridGrobAnz.setText(Integer.toString(egoAxis.nGrobSkalAnz));
      jTxtGridFeinAnz.setText(Integer.toString(egoAxis.nFeinSkalAnz));

      jChkGridOn.setSelected(egoAxis.bGrid);
      // Grid-Colors
      EMU_Choice[] oList = egoBase.oList_Color;
      // Both color combos are reloaded from the same color list. getObj looks up the entry for the
      // axis color, and that entry becomes the selection.
      EMU_Choice.loadCbox(jCboGridRastCol,oList);
      EMU_Choice oObj = EMU_Choice.getObj(egoAxis.colSkal,oList);
      jCboGridRastCol.setSelectedItem(oObj);
      EMU_Choice.loadCbox(jCboGridGitCol,oList);
      oObj = EMU_Choice.getObj(egoAxis.colGrid,oList);
      jCboGridGitCol.setSelectedItem(oObj);
      // Grid-LineStyles
      oList = egoBase.oList_LINETYP;
      EMU_Choice.loadCbox(jCboGridGitTyp,oList);
      // The axis line style is a float array, passed here as a single Object to look up its list
      // entry.
      oObj = EMU_Choice.getObj((Object)egoAxis.fGridTyp,oList);
      jCboGridGitTyp.setSelectedItem(oObj);
    };
    updateScreen();
  };

  void setAxis() {
    // Each value is written only from its own control; fields whose input is unusable keep their
    // old value.
    if (egoAxis!=null) {
      // Grid-Achsenskalierungen
      egoAxis.bLog = jRadGridLog.isSelected();
      // Grid-Gitterlinien
      egoAxis.bGrid = jChkGridOn.isSelected();
      try {
        // Text that does not parse, such as "" or "abc", leaves the count unchanged. No range
        // check is made, so "-3" is stored as -3.
        egoAxis.nFeinSkalAnz = Integer.valueOf(jTxtGridFeinAnz.getText()).intValue();
      } catch (NumberFormatException e) {};
      try {
        egoAxis.nGrobSkalAnz = Integer.valueOf(jTxtGridGrobAnz.getText()).intValue();
      } catch (NumberFormatException e) {};
      // Grid-Colors
      EMU_Choice oObj;
      // getSelectedItem gives null when the combo holds nothing. The cast expects each list entry
      // to carry a Color.
      oObj = (EMU_Choice)jCboGridRastCol.getSelectedItem();
      if (oObj!=null) egoAxis.colSkal = (Color)oObj.objChoice;
      oObj = (EMU_Choice)jCboGridGitCol.getSelectedItem();
      if (oObj!=null) egoAxis.colGrid = (Color)oObj.objChoice;
      // Grid-LineStyles
      oObj = (EMU_Choice)jCboGridGitTyp.getSelectedItem();
      // The stored line style is the entry's float array itself.
      if (oObj!=null) egoAxis.fGridTyp = (float[])oObj.objChoice;
    };
  };

  /**
   * Called by the ancestor adapter when the panel gains an ancestor; the body is empty.
   */
  void this_ancestorAdded(AncestorEvent e) {
  };

  /**
   * Called by the ancestor adapter when the panel loses an ancestor; the body is empty.
   */
  void this_ancestorRemoved(AncestorEvent e) {
  };


  private void jbInit() throws Exception {
    jTxtGridGrobAnz.setHorizontalAlignment(SwingConstants.RIGHT);
    // Default texts "1" and "10" stay visible until getAxis replaces them.
    jTxtGridGrobAnz.setText("1");
    jTxtGridGrobAnz.setPreferredSize(new Dimension(56, 21));
    jTxtGridGrobAnz.setMinimumSize(new Dimension(56, 21));
    jLabGridFeinAnz.setText("Anzahl Feinraster-Teilungen:");
    // The log radio starts disabled and updateScreen never enables it, so only getAxis can select
    // logarithmic mode.
    jRadGridLog.setEnabled(false);
    jRadGridLog.setText("logarithmisch");
    jRadGridLog.addActionListener(new EGO_Pnl_PropAxisGrid_jRadGridLog_actionAdapter(this));
    jTxtGridFeinAnz.setHorizontalAlignment(SwingConstants.RIGHT);
    jTxtGridFeinAnz.setText("10");
    jTxtGridFeinAnz.setPreferredSize(new Dimension(56, 21));
    jTxtGridFeinAnz.setMinimumSize(new Dimension(56, 21));
    jRadGridLin.setSelected(true);
    jRadGridLin.setText("linear");
    jRadGridLin.addActionListener(new EGO_Pnl_PropAxisGrid_jRadGridLin_actionAdapter(this));
    jLabGridTyp.setText("Art der Achsenteilung:");
    jLabGridRastCol.setText("Farbe der Rasterlinien:");
    jLabGridGrobAnz.setText("Anzahl Grobraster-Teilungen:");
    titledBorderGrid = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Achsenteilung");
    titledBorderGridGit = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Gitterlinien");
    // The panel stacks two titled sub-panels: division settings in row 0, grid line settings in
    // row 1.
    this.setLayout(gridBagLayout4);
    jPanGridRast.setLayout(gridBagLayout3);
    jCboGridRastCol.setPreferredSize(new Dimension(150, 21));
    jPanGridRast.setBorder(titledBorderGrid);
    jPanGridRast.setMinimumSize(new Dimension(360, 152));
    jPanGridRast.setPreferredSize(new Dimension(360, 152));
    jPanGridGit.setLayout(gridBagLayout1);
    jLabGridGitCol.setText("Farbe:");
    jLabGridGitTyp.setText("Darstellung:");
    jChkGridOn.setText("... anzeigen");
    jChkGridOn.addActionListener(new EGO_Pnl_PropAxisGrid_jChkGridOn_actionAdapter(this));
    jPanGridGit.setBorder(titledBorderGridGit);
    jPanGridGit.setMinimumSize(new Dimension(360, 121));
    jPanGridGit.setPreferredSize(new Dimension(360, 121));
    this.addAncestorListener(new EGO_Pnl_PropAxisGrid_this_ancestorAdapter(this));
    this.add(jPanGridRast, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    // In the division sub-panel, labels sit right-aligned in column 0. Row 0 holds the type
    // radios, row 1 the coarse count, row 2 the fine count and row 3 the color.
    jPanGridRast.add(jLabGridTyp,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridRast.add(jRadGridLin, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridRast.add(jRadGridLog, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridRast.add(jLabGridRastCol, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridRast.add(jTxtGridFeinAnz, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridRast.add(jLabGridGrobAnz, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridRast.add(jLabGridFeinAnz, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    // Unlike its neighbors, the coarse field is centered and has no insets.
    jPanGridRast.add(jTxtGridGrobAnz, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // The scale color combo spans both radio columns and stretches horizontally.
    jPanGridRast.add(jCboGridRastCol, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jPanGridGit, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridGit.add(jChkGridOn, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridGit.add(jLabGridGitCol, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridGit.add(jCboGridGitCol, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridGit.add(jLabGridGitTyp, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanGridGit.add(jCboGridGitTyp, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    // Runs before the radios are grouped. The linear radio is already selected, so the fine count
    // field starts enabled.
    updateScreen();
    buttonGroupLinLog.add(jRadGridLin);
    buttonGroupLinLog.add(jRadGridLog);
  }

  private void updateScreen() {
    // The fine count is editable only in linear mode; with log selected, the field is disabled and
    // read-only.
    boolean bHlp = jRadGridLin.isSelected();
    jTxtGridFeinAnz.setEnabled(bHlp);
    jTxtGridFeinAnz.setEditable(bHlp);
    // Gitterlinien-Einstellungen nur bei eingeschaltetem Gitter
    bHlp = jChkGridOn.isSelected();
    jCboGridGitCol.setEnabled(bHlp);
    jCboGridGitTyp.setEnabled(bHlp);

    // Soll der Benutzer generell darf die Gitterl. editieren?
    if (!egoBase.bAllowUsrEditGrid) {
      // When the base forbids grid editing, every control except the log radio and the grid
      // checkbox is disabled, which overrides both rules above.
      jTxtGridFeinAnz.setEnabled(false);
      jTxtGridFeinAnz.setEditable(false);
      jCboGridGitCol.setEnabled(false);
      jCboGridGitTyp.setEnabled(false);
      jTxtGridGrobAnz.setEnabled(false);
      jTxtGridGrobAnz.setEditable(false);
      jRadGridLin.setEnabled(false);
      jCboGridRastCol.setEnabled(false);
    } else {
      // Otherwise only the coarse field, the linear radio and the scale color combo are
      // re-enabled. The fine field and the grid combos keep the state set above.
      jTxtGridGrobAnz.setEnabled(true);
      jTxtGridGrobAnz.setEditable(true);
      jRadGridLin.setEnabled(true);
      jCboGridRastCol.setEnabled(true);
    };
  };

  /**
   * Reruns updateScreen so the fine count field follows the new mode.
   */
  void jRadGridLin_actionPerformed(ActionEvent e) {
    updateScreen();
  };

  /**
   * Reruns updateScreen just like the linear handler.
   */
  void jRadGridLog_actionPerformed(ActionEvent e) {
    updateScreen();
  }

  /**
   * Reruns updateScreen so the grid color and style combos follow the checkbox.
   */
  void jChkGridOn_actionPerformed(ActionEvent e) {
    updateScreen();
  }
}
