/*
 * Shows one table row per data series (EGO_Values), with the series' name, caption colour,
 * visibility, graph form, colour, markers, line type and line width. When the panel gets an
 * ancestor, this_ancestorAdded copies each series into eight parallel Vectors. The table model
 * tmValProp holds those same Vector references, so it shows whatever they contain. The same method
 * installs combo-box editors built from the EGO_Base choice lists. Edits stay in the Vectors until
 * a caller passes a destination list to setProp, which writes row n back into element n.
 * this_ancestorRemoved is empty, so removing the panel saves nothing.
 */
package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Choice;
import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.AncestorEvent;
import javax.swing.event.TableModelEvent;

// Datenwerte
//****************************************************************************

public class EGO_Pnl_PropValues extends ESO_JPanel {
  private boolean                      bIsLife = false;
  private transient ResourceBundle     res = null;

  private transient EGO_Base           egoBase;                   //  - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  /**
   * This is the caller's list of EGO_Values, kept as a reference; this_ancestorAdded rereads it on
   * every showing.
   */
  private transient Vector             vecValProp;
  /**
   * These Vectors are parallel: element n of each belongs to series n and table row n. The model
   * shares these same objects, so refilling them changes the table without creating a new model.
   */
  private transient Vector vecVal_strName =    new Vector();
  private transient Vector vecVal_colName =    new Vector();
  private transient Vector vecVal_bVisible =   new Vector();
  private transient Vector vecVal_colGraph =   new Vector();
  private transient Vector vecVal_typGraph =   new Vector();
  private transient Vector vecVal_fTypLine =   new Vector();
  private transient Vector vecVal_nWidthLine = new Vector();
  private transient Vector vecVal_typMark =    new Vector();
  /**
   * The position of each heading is the column index used later for the editor and width calls,
   * for example 4 for the curve colour and 7 for the line width.
   */
  private transient String[] strHeadLine =
       {"Bezeichner",     // 0
        "Legendenfarbe",  // 1
        "Sichtbar",       // 2
        "Grundform",      // 3
        "Farbe",          // 4
        "Markierungen",   // 5
        "Linientyp",      // 6
        "Liniendicke"     // 7
       };
       // zu  0:- Name, zu 1:- Farbe für den Namen in der Beschriftung (Legende)
       //         zu 2:- 'Sichtbarkeit' der Darstellung auf dem Bildschirm, zu 3:- Grundform der Kurve
       //         zu 4:- Kurvenfarbe,   zu 5:- Markierung der Kurve
       //         zu 6:- Linientyp      zu 7:- bLiniendicke in Pixeln!
  private final int                    N_COLUMN =   strHeadLine.length;
  private final int                    N_MAXVAL =   32;
  /**
   * Its size comes from the two constants above: 32 rows by 8 columns, one column per heading.
   */
  private transient Object[][]         objValProp =  new Object[N_MAXVAL][N_COLUMN];
  private transient EGO_Pnl_PropValues_prvTabModel tmValProp = null;
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrPanVal = new JScrollPane();
  JTable jTabVal = new JTable();
  Border border3;
  JScrollPane jScrPanTop = new JScrollPane();
  JScrollPane jScrPanBottom = new JScrollPane();
  JTextArea jTxtAreaTop = new JTextArea();
  JTextArea jTxtAreaBottom = new JTextArea();

  //____________________________________________
  // Standard-Konstruktor
  public EGO_Pnl_PropValues() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  //____________________________________________
  public EGO_Pnl_PropValues(EGO_Base egoBase_asRef, Vector vecVal_asRef, ResourceBundle res_asRef) {
    egoBase        = egoBase_asRef;
    vecValProp     = vecVal_asRef;
    res            = res_asRef;
    bIsLife        = true;
                                                 // Objektdaten holen im Ancestor...
    tmValProp = new EGO_Pnl_PropValues_prvTabModel(egoBase,
                                               vecVal_strName, vecVal_colName,  vecVal_bVisible,
                                               vecVal_typGraph, vecVal_colGraph,
                                               vecVal_typMark, vecVal_fTypLine, vecVal_nWidthLine,
                                               strHeadLine);
    // The model-backed table replaces the field's default JTable; this must happen before jbInit,
    // which places the current jTabVal into the scroll pane.
    jTabVal           = new JTable( tmValProp);
    // One row at a time can be selected, and single cells are not selectable as columns.
    jTabVal.setColumnSelectionAllowed(false);
    jTabVal.setSelectionMode(
    ListSelectionModel.SINGLE_SELECTION);
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  //_______________________________________________________________________
  // Externe Methode - schreibt die Tabellendaten in die Objektdaten zurück
  void setProp(Vector vecVal_Dst){
    // With no destination list, nothing is written.
    if(vecVal_Dst == null || vecVal_strName == null)
      return;
    // The loop follows the destination's size and writes row n into element n, so the destination
    // must be in the same order as vecValProp was at loading. An exception, such as n beyond the
    // row Vectors' length, ends that series' updates; setters already applied stay, and the loop
    // goes on with the next series.
    for(int n=0; n<vecVal_Dst.size(); n++) {
      try {
        ((EGO_Values)vecVal_Dst.elementAt(n)).setName(      (String)vecVal_strName.elementAt(n));
        ((EGO_Values)vecVal_Dst.elementAt(n)).setVisible(  (Boolean)vecVal_bVisible.elementAt(n));
        ((EGO_Values)vecVal_Dst.elementAt(n)).setLineWidth( 0, (Integer)vecVal_nWidthLine.elementAt(n));
        // A null choice, stored when getObj found no match at loading, leaves that property of the
        // series unchanged.
        EMU_Choice egoChoice = (EMU_Choice) vecVal_colGraph.elementAt(n);
        if(egoChoice != null)
          ((EGO_Values)vecVal_Dst.elementAt(n)).setColor( 0, (Color) egoChoice.objChoice);
        egoChoice = (EMU_Choice) vecVal_colName.elementAt(n);
        if(egoChoice != null)
          ((EGO_Values)vecVal_Dst.elementAt(n)).setColCaption( (Color) egoChoice.objChoice);
        // Grundform der Kurve
        egoChoice = (EMU_Choice) vecVal_typGraph.elementAt(n);
        if(egoChoice != null)
          ((EGO_Values)vecVal_Dst.elementAt(n)).setGraphTyp( 0, (EGO_Graph) egoChoice.objChoice);
        // Linientyp
        egoChoice = (EMU_Choice) vecVal_fTypLine.elementAt(n);
        if(egoChoice != null)
          ((EGO_Values)vecVal_Dst.elementAt(n)).setLineTyp( 0, (float[]) egoChoice.objChoice);
        egoChoice = (EMU_Choice) vecVal_typMark.elementAt(n);
        if(egoChoice != null)
          ((EGO_Values)vecVal_Dst.elementAt(n)).setMarkTyp( 0, (EGO_DotTyp) egoChoice.objChoice);
      }
      catch(Exception e) {}
    }
  }

  //____________________________________________
  // Datenwerte: Externe Einstellung starten
  void this_ancestorAdded(AncestorEvent e) {
    // New combo boxes are made on each showing, so the editors always reflect the current EGO_Base
    // choice lists.
    JComboBox jCboColor = new JComboBox();
    JComboBox jCboColText = new JComboBox();
    JComboBox jCboWertTyp = new JComboBox();
    JComboBox jCboMarkTyp = new JComboBox();
    JComboBox jCboLineTyp = new JComboBox();

    // Without both references the Vectors, editors and table keep whatever they held before.
    if(vecValProp != null && egoBase != null) {
                                     // Datenfelder verwalten:
      vecVal_strName.removeAllElements();
      vecVal_bVisible.removeAllElements();
      vecVal_colGraph.removeAllElements();
      vecVal_typGraph.removeAllElements();
      vecVal_nWidthLine.removeAllElements();
      vecVal_fTypLine.removeAllElements();
      vecVal_typMark.removeAllElements();
      vecVal_colName.removeAllElements();
      for(int n = 0; n < vecValProp.size(); n++) {
        try {
          vecVal_strName.addElement( ((EGO_Values)vecValProp.elementAt(n)).getName());
          vecVal_bVisible.addElement( ((EGO_Values)vecValProp.elementAt(n)).getVisible());
          vecVal_nWidthLine.addElement( ((EGO_Values)vecValProp.elementAt(n)).getLineWidth(0));

          // Each stored object is turned into its EMU_Choice entry so the combo editors can
          // display and select it. Colours use oList_Color, graph form uses oList_WERTTYP, markers
          // use oList_MARKTYP and line type uses oList_LINETYP.
          EMU_Choice egoChoice =
                  EMU_Choice.getObj( ((EGO_Values)vecValProp.elementAt(n)).getColor(0),
                                              egoBase.oList_Color);
          vecVal_colGraph.addElement( egoChoice);
          // Karbe der Beschriftung/Namen
          egoChoice =
                  EMU_Choice.getObj( ((EGO_Values)vecValProp.elementAt(n)).getColCaption(),
                                              egoBase.oList_Color);
          vecVal_colName.addElement( egoChoice);
          // Kurventyp = Grundform der Zeichnung
          egoChoice =
                  EMU_Choice.getObj( ((EGO_Values)vecValProp.elementAt(n)).getGraphTyp(0),
                                              egoBase.oList_WERTTYP);
          vecVal_typGraph.addElement( egoChoice);
          // Markierungstyp
          egoChoice =
                  EMU_Choice.getObj( ((EGO_Values)vecValProp.elementAt(n)).getMarkTyp(0),
                                              egoBase.oList_MARKTYP);
          vecVal_typMark.addElement( egoChoice);
          // Linientyp
          egoChoice =
                  EMU_Choice.getObj( (Object)((EGO_Values)vecValProp.elementAt(n)).getLineTyp(0),
                                              egoBase.oList_LINETYP);
          vecVal_fTypLine.addElement( egoChoice);
        }
        catch(Exception e1) {}
      }

      // Curve colour and caption colour load the same list into separate combo boxes, one editor
      // component per column.
      EMU_Choice[] optList;
      // Kurvenfarbe
      optList = egoBase.oList_Color;
      EMU_Choice.loadCbox( jCboColor, optList);
      // Farbe für die Beschriftung
      optList = egoBase.oList_Color;
      EMU_Choice.loadCbox( jCboColText, optList);
      // Liste der Kurventypen
      optList = egoBase.oList_WERTTYP;
      EMU_Choice.loadCbox( jCboWertTyp, optList);
      // Liste der Markierungstypen
      optList = egoBase.oList_MARKTYP;
      EMU_Choice.loadCbox( jCboMarkTyp, optList);
      // Liste der Linentypen
      optList = egoBase.oList_LINETYP;
      EMU_Choice.loadCbox( jCboLineTyp, optList);

      // The indices follow strHeadLine: 1 caption colour, 3 graph form, 4 curve colour, 5 markers,
      // 6 line type. Columns 0, 2 and 7 keep the table's default editors.
      jTabVal.getColumnModel().getColumn(  1).setCellEditor(new DefaultCellEditor(jCboColText));
      jTabVal.getColumnModel().getColumn(  4).setCellEditor(new DefaultCellEditor(jCboColor));
      jTabVal.getColumnModel().getColumn(  3).setCellEditor(new DefaultCellEditor(jCboWertTyp));
      jTabVal.getColumnModel().getColumn(  5).setCellEditor(new DefaultCellEditor(jCboMarkTyp));
      jTabVal.getColumnModel().getColumn(  6).setCellEditor(new DefaultCellEditor(jCboLineTyp));

      // Each column's width comes from the EMU_Tools helper, which measures that column in
      // jTabVal.
      jTabVal.getColumnModel().getColumn(  4).setWidth(
        EMU_Tools.getWithToFitTableColumn( jTabVal, 4));
      jTabVal.getColumnModel().getColumn(  3).setWidth( EMU_Tools.getWithToFitTableColumn( jTabVal, 3));
      jTabVal.getColumnModel().getColumn(  5).setWidth( EMU_Tools.getWithToFitTableColumn( jTabVal, 5));
      jTabVal.getColumnModel().getColumn(  6).setWidth( EMU_Tools.getWithToFitTableColumn( jTabVal, 6));

      jTabVal.getColumnModel().getColumn(  0).setWidth( EMU_Tools.getWithToFitTableColumn( jTabVal, 0));
      jTabVal.getColumnModel().getColumn(  2).setWidth( EMU_Tools.getWithToFitTableColumn( jTabVal, 2));
      jTabVal.getColumnModel().getColumn(  7).setWidth( EMU_Tools.getWithToFitTableColumn( jTabVal, 7));

      // sizeColumnsToFit is called once for each column whose width was just set, in the same
      // order.
      jTabVal.sizeColumnsToFit(  4   );
      jTabVal.sizeColumnsToFit(  3   );
      jTabVal.sizeColumnsToFit(  5   );
      jTabVal.sizeColumnsToFit(  6   );
      jTabVal.sizeColumnsToFit(  0  );
      jTabVal.sizeColumnsToFit(  2   );
      jTabVal.sizeColumnsToFit(  7   );

      // A TableModelEvent with only a source reports every row as changed, so the table rereads
      // the refilled Vectors.
      tmValProp.fireTableChanged( new javax.swing.event.TableModelEvent(tmValProp));
    }
  }

  //____________________________________________
  // Datenwerte: Externe Einstellung beenden
  void this_ancestorRemoved(AncestorEvent e) {
  }



  //****************************************************************************
  private void jbInit() throws Exception {
    // A lowered bevel border with white highlights and grey shadows frames the table's scroll
    // pane.
    border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(148, 145, 140),new Color(103, 101, 98));
    this.setLayout(borderLayout1);
    this.setName("Datenwerte");
    // The listener is added in jbInit, so both constructors get the load behaviour.
    this.addAncestorListener(new EGO_Pnl_PropValues_this_ancestorAdapter(this));
    jScrPanVal.setBorder(border3);
    jTxtAreaTop.setLineWrap(true);
    jTxtAreaTop.setText("Jede Tabellenzeile ist einer Teilkurve (einem Graphen) zugeordnet.");
    jTxtAreaTop.setForeground(Color.blue);
    // The hint areas take the panel background and are read-only, so they look like labels but
    // still wrap long text.
    jTxtAreaTop.setBackground(UIManager.getColor("Panel.background"));
    jTxtAreaTop.setEditable(false);
    jTxtAreaBottom.setLineWrap(true);
    jTxtAreaBottom.setText("Hinweise:\n (1) Der Name wird nur als Bezeichner in der Legende verwendet.\n (2) Über den Schalter 'sichtbar' kann die Anzeige des Graphen unterdrückt werden.\n (3) Die Liniendicke wird in Pixeln angegeben; '0' bedeutet eine 'Haarline'.\n (4) Durch 'Klicken' auf ein Tabellenelement können die Einstellungen geändert werden.");
    jTxtAreaBottom.setForeground(Color.blue);
    jTxtAreaBottom.setBackground(UIManager.getColor("Panel.background"));
    jTxtAreaBottom.setEditable(false);
    // The table fills the centre, with the intro text above and the hints below.
    this.add(jScrPanVal, BorderLayout.CENTER);
    this.add(jScrPanTop, BorderLayout.NORTH);
    jScrPanTop.getViewport().add(jTxtAreaTop, null);
    this.add(jScrPanBottom, BorderLayout.SOUTH);
    jScrPanBottom.getViewport().add(jTxtAreaBottom, null);
    // This adds whatever jTabVal holds at this moment: the model-backed table for the full
    // constructor, or the plain default one otherwise.
    jScrPanVal.getViewport().add(jTabVal, null);

    // updateScreen has no body, so this call changes nothing.
    updateScreen();
  }
  //............................................
  private void updateScreen(){
  }
}//===========================================================
