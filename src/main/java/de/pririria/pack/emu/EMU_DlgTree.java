/*
 * Shows a caller-supplied panel above a bar with Abort and OK buttons, in a dialog that either
 * button closes. The constructor puts the given panel into PNL_1 before jbInit, so jbInit sets
 * that panel's layout and places it in the center of PNL_Base. Enter in the database field prints
 * its text to standard output.
 */
package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EMU_DlgTree extends JDialog {
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  JPanel PNL_Base = new JPanel();
  JPanel PNL_1 = new JPanel();
  JPanel PNL_Buttons = new JPanel();
  JButton PUB_Abort = new JButton();
  JButton PUB_OK = new JButton();
  JPanel PNL_InputDB = new JPanel();
  JLabel LBL_Datenbank = new JLabel();
  JTextField TXTFIELD_Datenbank = new JTextField();

  public EMU_DlgTree(Frame frame, String title, boolean modal, JPanel panelTree) {

    super(frame, title, modal);
    // This replaces the default panel before jbInit runs, and jbInit then calls setLayout on it.
    // The panel passed in must therefore be non-null, and its own layout is replaced by
    // gridLayout1.
    PNL_1 = panelTree;

    try {

      jbInit();
      pack();
    }
    
    catch(Exception e) {

      e.printStackTrace();
    }
  }


  /**
   * Creates a dialog with no owner, an empty title and no modality.
   */
  public EMU_DlgTree(JPanel panelTree) {

    this(null, "", false, panelTree);
  }


  void jbInit()
    throws Exception {
    
    PNL_Base.setLayout(borderLayout1);
    PNL_1.setLayout(gridLayout1);
    gridLayout1.setColumns(2);
    PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
    PNL_Buttons.setLayout(borderLayout4);
    PUB_Abort.setText("Abort");
    PUB_Abort.addActionListener(new EMU_DlgTree_PUB_Abort_actionAdapter(this));
    PUB_OK.setText("OK");
    PUB_OK.addActionListener(new EMU_DlgTree_PUB_OK_actionAdapter(this));
    LBL_Datenbank.setText("Datenbank: ");
    TXTFIELD_Datenbank.setPreferredSize(new Dimension(150, 21));
    TXTFIELD_Datenbank.addKeyListener(new EMU_DlgTree_TXTFIELD_Datenbank_keyAdapter(this));
    this.getContentPane().add(PNL_Base);
    PNL_Base.add(PNL_1, BorderLayout.CENTER);
    PNL_Base.add(PNL_Buttons, BorderLayout.SOUTH);
    PNL_Buttons.add(PUB_Abort, BorderLayout.WEST);
    PNL_Buttons.add(PUB_OK, BorderLayout.EAST);
    PNL_Buttons.add(PNL_InputDB, BorderLayout.CENTER);
  }


  void PUB_Abort_actionPerformed(ActionEvent e) {

    this.dispose();
  }


  /**
   * OK does the same as Abort here: it only disposes the dialog.
   */
  void PUB_OK_actionPerformed(ActionEvent e) {

    this.dispose();
  }


  void TXTFIELD_Datenbank_keyPressed(KeyEvent e) {

    if(KeyEvent.VK_ENTER == e.getKeyCode()) {

      System.out.println("TXTFIELD_Datenbank: " + TXTFIELD_Datenbank.getText());
    }
  }
}
