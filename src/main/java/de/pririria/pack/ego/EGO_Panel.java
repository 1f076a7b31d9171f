/*
 * A container that places a vertical JSplitPane in the center, with the diagram on top and the
 * legend or table below, and puts the doc panel at the south. Property change events arrive
 * through the listener from getPropertyChangeListener. "EGO_SetDrawing_Done" repaints the panel
 * and revalidates the legend; "EGO_Pnl_Doc_TabOrLeg" swaps the lower area between legend and table
 * according to bTabInsteadOfLeg. setInfoPanel swaps the split pane for another panel and hides the
 * doc panel; passing null restores both. The divider is placed proportionally on the first paint.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

//###########################
public class EGO_Panel extends ESO_JPanel
//###########################
{
private ResourceBundle res;

private JDialog dlgParent;
private EGO_RootNat rootNat;

/**
 * The anonymous Runnable in this_propertyChange uses this field to reach the outer panel.
 */
private EGO_Panel this_panel;

// content
// +-------------------------------+
// |+-----------------------------+|
// ||panDiag                      ||
// |+-----------------------------+|
// ||panBottom (panLeg/panTab)    ||
// |+-----------------------------+|
// +-------------------------------+
// |panDoc                         |
// +-------------------------------+

private JSplitPane panSplit = null; // Bereiche Diagramm und Darunter
private boolean bVirginSetSplitPane = true;
/**
 * For example, 0.90 gives the diagram 90 of every 100 pixels of split height.
 * setDividerLocation(double) needs a laid-out size, so it is applied in paintComponent rather than
 * in the constructor.
 */
private final static double D_PART_OF_DIAG = 0.90;
private JPanel panBottom = null; // Bereich unter dem Diagramm
private JPanel panDiag = null; // Bereich oberhalb dem Legende
private EGO_Pnl_LegNatNull panLeg = null; // Bereich unter dem Diagramm
private JPanel panTab = null; // Bereich unter dem Diagramm

private JPanel panDoc = null; // verdeckt Diagramm, Legende, Tab
private JPanel panInfo = null; // verdeckt alles

private static final int GAP_X = 2;
private static final int GAP_Y = 2;

//************************************************************************
public EGO_Panel(EGO_RootNat rootNat_asRef, JDialog dlgParent_asRef,
                  JPanel panDiag_asRef, EGO_Pnl_LegNatNull panLeg_asRef,
                  JPanel panDoc_asRef, JPanel panTab_asRef,
                  ResourceBundle res_asRef)
//************************************************************************
{
  res = res_asRef;
  dlgParent = dlgParent_asRef;
  rootNat = rootNat_asRef;

  panDiag = panDiag_asRef;
  panLeg = panLeg_asRef;
  panDoc = panDoc_asRef;
  panTab = panTab_asRef;

  this_panel = this;

  setLayout(new BorderLayout(GAP_X,GAP_Y));

  panBottom = new JPanel();
  panBottom.setLayout(new BorderLayout());
  // The legend is shown at first regardless of bTabInsteadOfLeg. The table only appears after an
  // "EGO_Pnl_Doc_TabOrLeg" event.
  panBottom.add(panLeg,BorderLayout.CENTER);

  panSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
  panSplit.setBottomComponent(panBottom);
  panSplit.setTopComponent(panDiag);

  this.add(panDoc,BorderLayout.SOUTH);
  this.add(panSplit,BorderLayout.CENTER);
}//EGO_Panel

//*****************************************************************
public void this_propertyChange(PropertyChangeEvent e)
//*****************************************************************
{
  if(e.getPropertyName().equals("EGO_SetDrawing_Done")){
    // invokeLater runs the repaint and the legend revalidation on the AWT event thread, after the
    // events already queued.
    EventQueue.invokeLater(
      new Runnable(){
        public void run()
        {
          this_panel.repaint(this_panel.getBounds());
          panLeg.revalidateContent(null);
        }
      }
    );
  }

  else if(e.getPropertyName().equals("EGO_Pnl_Doc_TabOrLeg")){

		// panBottom holds a single child. removeAll is called before each add so that legend and
		// table never sit there together.
		if(rootNat.getProperties().bTabInsteadOfLeg){
      panBottom.removeAll();
      panBottom.add(panTab,BorderLayout.CENTER);
    }

    else{
      panBottom.removeAll();
      panBottom.add(panLeg,BorderLayout.CENTER);
    }

    // reposition panSplit
    panSplit.setDividerLocation(panSplit.getDividerLocation());

  }
}//this_propertyChange

//************************************************************************
public EGO_RootNat getRoot()
//************************************************************************
{
  return rootNat;
}//getRoot

//************************************************************************
public void setInfoPanel(JPanel panToShow_asR)
//************************************************************************
// panToShow_asR==null for remove
//************************************************************************
{
  // Three cases follow. Null requested while no info panel is shown does nothing. The same panel
  // requested again only revalidates. Any other request removes whatever occupies the center and
  // then adds the new panel, or restores panSplit when the argument is null.
  if((panInfo==null)&&(panToShow_asR==null)) return;

  if(panInfo==panToShow_asR){
    this.revalidate();
    return;
  }

  // While no info panel is shown, the center slot is held by panSplit, so that is what gets
  // removed.
  if(panInfo==null) this.remove(panSplit);
  else{
    this.remove(panInfo);
    panInfo = null;
  }

  if(panToShow_asR!=null){
    this.add(panToShow_asR,BorderLayout.CENTER);
    panInfo = panToShow_asR;
    // The doc panel is hidden so that the info panel fills the whole area.
    panDoc.setVisible(false);
  }

  else{
    panDoc.setVisible(true);
    this.add(panSplit,BorderLayout.CENTER);
  }

  this.revalidate();
  this.repaint();

}//setInfoPanel

//******************************************************
public PropertyChangeListener getPropertyChangeListener()
//******************************************************
{
  // Each call creates a new adapter. Registering the result twice gives two listeners, and each
  // event is then handled twice.
  return new EGO_Panel_this_propertyChangeAdapter(this);
}//getPropertyChangeListener

//************************************************************************
public void paintComponent(Graphics g)
//************************************************************************
{
  super.paintComponent(g);

  // the divider can only be placed proportionally once the panel has a size
  if(bVirginSetSplitPane){
    panSplit.setDividerLocation(D_PART_OF_DIAG);
    // Clearing the flag stops later paints from resetting a divider position that has since been
    // moved.
    bVirginSetSplitPane = false;
  }

}//paintComponent

}//class EGO_Panel
