package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Choice;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

/**
 * Property panel "Verschiedenes" of one axis: axis colour, arrow, unit text and remark.
 * getAxis copies the axis values into the controls, and setAxis writes the control values back.
 */
public class EGO_Pnl_PropAxisMisc extends ESO_JPanel {
  private transient ResourceBundle res;
  private transient EGO_Base egoBase;
  private transient EGO_Axis egoAxis;

  TitledBorder titledBorderMisc;
  JPanel jPanMisc              = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel jLabMiscCol           = new JLabel();
  JComboBox jCboMiscCol        = new JComboBox();
  JCheckBox jChkMiscArow       = new JCheckBox();
  JCheckBox jChkMiscUnit       = new JCheckBox();
  JLabel jLabMiscUnit          = new JLabel();
  JTextField jTxtMiscUnit      = new JTextField();
  JLabel jLabMiscRem           = new JLabel();
  JTextField jTxtMiscRem       = new JTextField();

  /**
   * The panel keeps the passed references, so setAxis writes straight into the caller's EGO_Axis.
   */
  public EGO_Pnl_PropAxisMisc(EGO_Base egoBase_asRef, EGO_Axis egoAxis_asRef, ResourceBundle res_asRef) {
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

  void getAxis(EGO_RootNat egoRoot_Ori) {
    if (egoAxis!=null&&egoBase!=null) {
      EMU_Choice[] oList = egoBase.oList_Color;
      EMU_Choice.loadCbox(jCboMiscCol,oList);
      jCboMiscCol.setSelectedItem(EMU_Choice.getObj(egoAxis.colAxis,oList));
      jChkMiscArow.setSelected(egoAxis.bArow);
      jChkMiscUnit.setSelected(egoAxis.bUnit);
      jTxtMiscUnit.setText(egoAxis.strUnit);
      jTxtMiscRem.setText(egoAxis.strRem);
    };
    updateScreen();
  };

  /**
   * An empty remark is stored as null, so no remark is drawn.
   */
  void setAxis(EGO_RootNat egoRoot_Ori) {
    if (egoAxis!=null) {
      EMU_Choice oObj = (EMU_Choice)jCboMiscCol.getSelectedItem();
      if (oObj!=null) egoAxis.colAxis = (Color)oObj.objChoice;
      egoAxis.bArow = jChkMiscArow.isSelected();
      egoAxis.bUnit = jChkMiscUnit.isSelected();
      egoAxis.strUnit = jTxtMiscUnit.getText();
      String strHlp = jTxtMiscRem.getText();
      egoAxis.strRem = (strHlp == null || strHlp.length() == 0) ? null : strHlp;
    };
  };

  void this_ancestorAdded(AncestorEvent e) {
  };

  void this_ancestorRemoved(AncestorEvent e) {
  };

  private void jbInit() throws Exception {
    titledBorderMisc = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Achse");
    this.setLayout(gridBagLayout2);
    jPanMisc.setLayout(gridBagLayout1);
    jPanMisc.setBorder(titledBorderMisc);
    jPanMisc.setMinimumSize(new Dimension(360, 180));
    jPanMisc.setPreferredSize(new Dimension(360, 180));
    jLabMiscCol.setText("Farbe der Achse:");
    jCboMiscCol.setPreferredSize(new Dimension(150, 21));
    jChkMiscArow.setText("Pfeil anzeigen");
    jChkMiscUnit.setText("Einheit anzeigen");
    jChkMiscUnit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) { updateScreen(); }
    });
    jLabMiscUnit.setText("Einheit:");
    jTxtMiscUnit.setPreferredSize(new Dimension(150, 21));
    jLabMiscRem.setText("Bemerkung:");
    jTxtMiscRem.setPreferredSize(new Dimension(150, 21));
    this.addAncestorListener(new EGO_Pnl_PropAxisMisc_this_ancestorAdapter(this));
    this.add(jPanMisc, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanMisc.add(jLabMiscCol, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanMisc.add(jCboMiscCol, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanMisc.add(jChkMiscArow, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanMisc.add(jChkMiscUnit, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanMisc.add(jLabMiscUnit, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanMisc.add(jTxtMiscUnit, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanMisc.add(jLabMiscRem, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanMisc.add(jTxtMiscRem, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    updateScreen();
  }

  /**
   * The unit text can be edited only while the unit is shown.
   */
  private void updateScreen() {
    jTxtMiscUnit.setEnabled(jChkMiscUnit.isSelected());
  };
}
