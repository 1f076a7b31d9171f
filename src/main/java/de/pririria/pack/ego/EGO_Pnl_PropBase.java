/*
 * Shows and edits the general settings of a shared EGO_Base diagram object: the title, whether the
 * title is printed, the background colour and the base diagram type. jbInit builds a fixed grid
 * and registers an ancestor listener. Through that listener, this_ancestorAdded copies the
 * EGO_Base fields into the controls when the panel is added to a hierarchy or shown.
 * this_ancestorRemoved writes the controls back into the same fields. Nothing changes EGO_Base in
 * between, so edits take effect only when the panel is removed. With the no-argument constructor
 * egoBase stays null, and both handlers leave the controls unsynchronised.
 */
package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Choice;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;

// Diagramm-Grundeinstellungen
//****************************************************************************

public class EGO_Pnl_PropBase extends ESO_JPanel {
  /**
   * Set to true only by the constructor that receives an EGO_Base; jbInit checks it to decide
   * whether to call updateScreen.
   */
  private boolean                      bIsLife = false;
  private transient ResourceBundle     res = null;

  /**
   * The panel reads and writes this object's public fields directly rather than keeping its own
   * copy of the settings.
   */
  private transient EGO_Base           egoBase;                   // Referenz -- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLabDiagTitle = new JLabel();
  JTextField jTxtDiagTitle = new JTextField();
  JLabel jLabBgroundCol = new JLabel();
  JComboBox jCboBgroundCol = new JComboBox();
  JLabel jLabDiagTyp = new JLabel();
  JLabel jLabZusAxis = new JLabel();
  JComboBox jCboDiagTyp = new JComboBox();
  JCheckBox jChkZusAxisX = new JCheckBox();
  JCheckBox jChkZusAxisY = new JCheckBox();
  JCheckBox jChkZusAxisZ = new JCheckBox();
  JCheckBox jChkPrintTitle = new JCheckBox();
  JLabel jLabVersion = new JLabel();
  JTextField jTxtVersion = new JTextField();


  //____________________________________________
  // Standard-Konstruktor
  public EGO_Pnl_PropBase() {
    // Builds the layout only; egoBase stays null, so the ancestor handlers load and save nothing.
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  //____________________________________________
  public EGO_Pnl_PropBase(EGO_Base egoBase_asRef, ResourceBundle res_asRef) {
    // These fields are assigned before jbInit, because jbInit calls updateScreen, which needs
    // egoBase already set.
    egoBase        = egoBase_asRef;
    res            = res_asRef;
    bIsLife        = true;

    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  //____________________________________________
  // Diagrammbasis: Externe Einstellung starten
  void this_ancestorAdded(AncestorEvent e) {
    if(egoBase != null) {
      // Allgemeine Einstellungen
      jChkPrintTitle.setSelected( egoBase.bPrnTitle);
      jTxtDiagTitle.setText( egoBase.strTitle);

      EMU_Choice[] optList;
      EMU_Choice egoChoice;
      // Hintergrundfarbe
      optList = egoBase.oList_Color;
      // loadCbox fills the combo from the colour choice list; getObj then finds the entry for the
      // stored colour so that entry is preselected.
      EMU_Choice.loadCbox( jCboBgroundCol, optList);
      egoChoice = EMU_Choice.getObj( egoBase.colDiag, optList);
      jCboBgroundCol.setSelectedItem( egoChoice);

      // Diagramm -Grundtyyp
      optList = egoBase.oList_DIAGTYP;
      EMU_Choice.loadCbox( jCboDiagTyp, optList);
      egoChoice = EMU_Choice.getObj( egoBase.nDiagTyp, optList);
      jCboDiagTyp.setSelectedItem( egoChoice);

      // The extra-axis checkboxes are cleared and disabled on every showing, and
      // this_ancestorRemoved never reads them, so they carry no value back to EGO_Base.
      jChkZusAxisX.setSelected( false);
      jChkZusAxisY.setSelected( false);
      jChkZusAxisZ.setSelected( false);
      jChkZusAxisX.setEnabled( false);
      jChkZusAxisY.setEnabled( false);
      jChkZusAxisZ.setEnabled( false);

      // This replaces the shorter version text set in jbInit each time the panel is shown.
      jTxtVersion.setText( " Contoso-Graphic-Objects , Stand:  20-Oktober-2005 ");
    }
    // This runs even without egoBase; updateScreen then returns at once.
    updateScreen();
  }

  //____________________________________________
  // Diagrammbasis: Externe Einstellung beenden
  void this_ancestorRemoved(AncestorEvent e) {
    if(egoBase != null) {
      // bScrTitle is copied from bPrnTitle, so the single checkbox controls both the screen title
      // and the printed title.
      egoBase.bPrnTitle = jChkPrintTitle.isSelected();
      egoBase.bScrTitle = egoBase.bPrnTitle;
      egoBase.strTitle  = jTxtDiagTitle.getText();

      // Hintergrundfarbe
      EMU_Choice egoChoice = (EMU_Choice)jCboBgroundCol.getSelectedItem();
      // If nothing is selected, the previous colour is kept; the cast requires each colour entry's
      // objChoice to be a Color.
      if(egoChoice != null)
        egoBase.colDiag = (Color)egoChoice.objChoice;
  
      // Diagramm -Grundtyyp
      egoChoice          = (EMU_Choice)jCboDiagTyp.getSelectedItem();
      // For the diagram type the int code nChoice is stored, not objChoice.
      if(egoChoice != null)
        egoBase.nDiagTyp = egoChoice.nChoice;
    }
  }

  //****************************************************************************

  private void jbInit() throws Exception {
    // Verschiedenes
    jLabDiagTitle.setText("Diagramm-Überschrift:");
    // Column 0 holds right-aligned labels and columns 1 to 3 hold the inputs; rows 0 to 5 are
    // title, print checkbox, background, type, axis checkboxes and version.
    this.setLayout(gridBagLayout1);
    this.setName("Allgemeines");
    // The listener is registered here, so panels from both constructors react to being added or
    // removed.
    this.addAncestorListener(new EGO_Pnl_PropBase_this_ancestorAdapter(this));
    jTxtDiagTitle.setMinimumSize(new Dimension(300, 21));
    jTxtDiagTitle.setPreferredSize(new Dimension(300, 21));
    jLabBgroundCol.setText("Hintergrundfarbe:");
    jLabDiagTyp.setText("Diagramm-Grundtyp:");
    jLabZusAxis.setText("Zusatzachsen erlauben:");
    jChkZusAxisX.setText("X-Richtung");
    jChkZusAxisY.setText("Y-Richtung");
    jChkZusAxisZ.setEnabled(false);
    jChkZusAxisZ.setText("Z-Richtung");
    jChkPrintTitle.setText("Diagramm-Überschrift mit ausdrucken?");
    jLabVersion.setText("Version:");

    // The version field is disabled and read-only; the blue disabled-text colour keeps it
    // readable.
    jTxtVersion.setEnabled(false);
    jTxtVersion.setDisabledTextColor(Color.blue);
    jTxtVersion.setEditable(false);
    jTxtVersion.setText("Contoso-Graphic-Objects");

    // Each input such as the title field uses gridwidth 3 to span columns 1 to 3, matching the
    // width of the three axis checkboxes in row 4.
    this.add(jLabDiagTitle,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
    this.add(jTxtDiagTitle,   new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jLabBgroundCol,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    this.add(jCboBgroundCol,  new GridBagConstraints(1, 2, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
    this.add(jLabDiagTyp,     new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
    this.add(jLabZusAxis,     new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    this.add(jCboDiagTyp,     new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jChkZusAxisX,    new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jChkZusAxisY,    new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jChkZusAxisZ,    new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jChkPrintTitle,  new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jLabVersion,  new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(jTxtVersion,  new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

    // Only the constructor that has an EGO_Base calls updateScreen at this point.
    if(bIsLife)
      updateScreen();
  }
  //**************************************************************
  private void updateScreen(){
    // The title field's editable and enabled states both follow bAllowUsrEditNames, so a locked
    // title appears greyed out as well as read-only.
    if(egoBase == null)
      return;
    jTxtDiagTitle.setEditable( egoBase.bAllowUsrEditNames);
    jTxtDiagTitle.setEnabled( egoBase.bAllowUsrEditNames);
  }//..........................................................
}
