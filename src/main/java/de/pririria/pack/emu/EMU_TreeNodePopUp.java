/*
 * Contract for a node popup: show it over a component at a position, and take a target panel and a
 * listener.
 */
package de.pririria.pack.emu;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public interface EMU_TreeNodePopUp
   {
      public void showPopUp( Component comp, int nX, int nY  );
      public void setDestPnl(JPanel pnlDest_ap);
      public void setPCL(PropertyChangeListener pcl_ap);
   }
