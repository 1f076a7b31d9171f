/*
 * Info panel showing two bordered groups of read-only text fields: the full available X range and
 * the currently visible section. Each group shows a begin and an end, formatted with the same
 * ECA_Sprintf date-time pattern. The values come from egoRoot. revalidateInfo shifts the visible
 * section to a new slider position while keeping its width, and each time the panel is shown the
 * ancestor handler rereads all four values from egoRoot. updateScreen writes only the two
 * visible-section fields, so the full-range fields change only on that ancestor event.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class EGO_Pnl_SliderInfo extends ESO_JPanel {

  private transient ResourceBundle res;
  private transient EGO_RootNat           egoRoot;

  /**
   * Bounds of the visible section and of the full range, as the doubles egoRoot reports; they stay
   * 0 when the no-argument constructor is used.
   */
  private transient double dViewBeg;
  private transient double dViewEnd;
  /**
   * Width of the visible section; revalidateInfo keeps it fixed, and it is recomputed only when
   * the values are reread from egoRoot.
   */
  private transient double dViewDelta;
  private transient double dFullBeg;
  private transient double dFullEnd;

  /**
   * Background for the panel, both groups and the two full-range fields; null when the no-argument
   * constructor is used.
   */
  private transient Color colBground = null;

  JLabel jLabDummy    = new JLabel();
  JPanel jPanFullSize = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  TitledBorder titledBorder1;
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JTextField jTxtFullBeg = new JTextField();
  JTextField jTxtFullEnd = new JTextField();
  JLabel jLabFullBeg = new JLabel();
  JLabel jLabFullEnd = new JLabel();
  JPanel jPanViewSize = new JPanel();
  TitledBorder titledBorder2;
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JTextField jTxtViewBeg = new JTextField();
  JTextField jTxtViewEnd = new JTextField();
  JLabel jLabViewBeg = new JLabel();
  JLabel jLabViewEnd = new JLabel();

  public EGO_Pnl_SliderInfo() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public EGO_Pnl_SliderInfo(EGO_RootNat egoRoot_asR, ResourceBundle res_asR)
  {
    egoRoot = egoRoot_asR;
    res     = res_asR;

    // Values are read before jbInit because jbInit already formats the view bounds and applies
    // colBground.
    dFullBeg  =egoRoot.getMinFullX();
    dFullEnd  =egoRoot.getMaxFullX();
    dViewBeg  =egoRoot.getMinPartX();
    dViewEnd  =egoRoot.getMaxPartX();
    dViewDelta=dViewEnd-dViewBeg;
    colBground=egoRoot.getProperties().colBgInfoPnl;

    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  };


  /**
   * Moves the visible section to start at the slider position and keeps its width: with a section
   * of 100 to 160 the delta is 60, and a new position of 250 gives 250 to 310.
   */
  void   revalidateInfo(double dNewSliderPos)
  {
    dViewBeg  =dNewSliderPos;
    dViewEnd  =dViewBeg+dViewDelta;
    updateScreen();
  };
  /**
   * Recolors the same components that jbInit colors; the two visible-section fields keep their own
   * background.
   */
  void   setColBground (Color colNew_asR)
  {
    colBground=colNew_asR;

    setBackground   (colBground);
    jPanFullSize.setBackground(colBground);
    jPanViewSize.setBackground(colBground);
    jTxtFullEnd .setBackground(colBground);
    jTxtFullBeg .setBackground(colBground);
  };
  Color  getColBground ()
  {
    return colBground;
  };

  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Verfügbarer Diagramm-Bereich");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Sichtbarer Diagramm-Ausschnitt");
    this.setLayout(borderLayout2);

    jLabDummy.setBackground(Color.red);
    jLabDummy.setMinimumSize(new Dimension(150, 5));
    jLabDummy.setOpaque(true);
    jLabDummy.setPreferredSize(new Dimension(150, 5));
    jLabDummy.setHorizontalAlignment(SwingConstants.CENTER);
    jLabDummy.setText(" ");

    this.addAncestorListener(new EGO_Pnl_SliderInfo_this_ancestorAdapter(this));
    jPanFullSize.setLayout(gridBagLayout1);
    jPanFullSize.setBorder(titledBorder1);
    // The full-range fields are disabled as well as non-editable, so their text is drawn in the
    // disabled color, which is set to black to stay readable. The view fields stay enabled but are
    // not editable.
    jTxtFullBeg.setEnabled(false);
    jTxtFullBeg.setMinimumSize(new Dimension(150, 24));
    jTxtFullBeg.setPreferredSize(new Dimension(150, 24));
    jTxtFullBeg.setDisabledTextColor(Color.black);
    jTxtFullBeg.setEditable(false);
    jTxtFullBeg.setHorizontalAlignment(SwingConstants.CENTER);
    jTxtFullEnd.setEnabled(false);
    jTxtFullEnd.setMinimumSize(new Dimension(150, 24));
    jTxtFullEnd.setPreferredSize(new Dimension(150, 24));
    jTxtFullEnd.setDisabledTextColor(Color.black);
    jTxtFullEnd.setEditable(false);
    jTxtFullEnd.setHorizontalAlignment(SwingConstants.CENTER);
    jLabFullBeg.setText("Von:");
    jLabFullEnd.setText("Bis:");
    jPanViewSize.setBorder(titledBorder2);
    jPanViewSize.setLayout(gridBagLayout2);
    jTxtViewBeg.setMinimumSize(new Dimension(150, 24));
    jTxtViewBeg.setPreferredSize(new Dimension(150, 24));
    jTxtViewBeg.setEditable(false);
    jTxtViewBeg.setHorizontalAlignment(SwingConstants.CENTER);
    jTxtViewEnd.setMinimumSize(new Dimension(150, 24));
    jTxtViewEnd.setPreferredSize(new Dimension(150, 24));
    jTxtViewEnd.setEditable(false);
    jTxtViewEnd.setHorizontalAlignment(SwingConstants.CENTER);
    jLabViewBeg.setText("Von:");
    jLabViewEnd.setText("Bis:");

    // Both groups use a two-by-two grid with labels in column 0 and fields in column 1, begin in
    // row 0 and end in row 1. The full range sits at the top and the visible section at the
    // bottom.
    this.add(jPanFullSize, BorderLayout.NORTH);
    jPanFullSize.add(jTxtFullEnd,   new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanFullSize.add(jTxtFullBeg,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanFullSize.add(jLabFullBeg,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanFullSize.add(jLabFullEnd,     new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

    this.add(jPanViewSize,    BorderLayout.SOUTH);
    jPanViewSize.add(jTxtViewBeg, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanViewSize.add(jTxtViewEnd,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanViewSize.add(jLabViewBeg,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanViewSize.add(jLabViewEnd,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

    updateScreen();

    setBackground   (colBground);
    jPanFullSize.setBackground(colBground);
    jPanViewSize.setBackground(colBground);
    jTxtFullEnd .setBackground(colBground);
    jTxtFullBeg .setBackground(colBground);

  };

  /**
   * Refreshes only the visible-section fields, which are the ones revalidateInfo changes.
   */
  private void updateScreen()
  {
    String strViewBeg=ECA_Sprintf.toString(dViewBeg, "%D-%M-%Y %h:%m:%s");
    String strViewEnd=ECA_Sprintf.toString(dViewEnd, "%D-%M-%Y %h:%m:%s");

    jTxtViewBeg.setText(strViewBeg);
    jTxtViewEnd.setText(strViewEnd);
  };

  /**
   * Rereads every bound from egoRoot whenever the panel is shown, so a slider position set earlier
   * through revalidateInfo is replaced by the root's current section.
   */
  void this_ancestorAdded(AncestorEvent e)
  {
    // Vorbereitung: alle Parameter holen
    dFullBeg  =egoRoot.getMinFullX();
    dFullEnd  =egoRoot.getMaxFullX();
    dViewBeg  =egoRoot.getMinPartX();
    dViewEnd  =egoRoot.getMaxPartX();
    dViewDelta=dViewEnd-dViewBeg;

    String strViewBeg=ECA_Sprintf.toString(dViewBeg, "%D-%M-%Y %h:%m:%s");
    String strViewEnd=ECA_Sprintf.toString(dViewEnd, "%D-%M-%Y %h:%m:%s");
    String strFullBeg=ECA_Sprintf.toString(dFullBeg, "%D-%M-%Y %h:%m:%s");
    String strFullEnd=ECA_Sprintf.toString(dFullEnd, "%D-%M-%Y %h:%m:%s");

    jTxtFullBeg.setText(strFullBeg);
    jTxtFullEnd.setText(strFullEnd);
    jTxtViewBeg.setText(strViewBeg);
    jTxtViewEnd.setText(strViewEnd);
  };
}
