/*
 * Holds the display data for one tree entry: a name, an optional icon, tooltip and panel, and a
 * Vector of child data. Every shorter constructor passes null for the omitted parts to the
 * five-argument one, and only icon and tooltip can change afterwards.
 */
package de.pririria.pack.emu;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;

public class EMU_TreeNode {
 
  private String strName = null;
  private Icon icoIcon = null;
  private String strToolTip = null;
  private JPanel pnlUserPanel = null;
  /**
   * getSubNodes returns this same Vector reference, so changes made through it are seen by the
   * node.
   */
  private Vector vecData = null;

  
  public EMU_TreeNode(String strName_asVal, Icon icoIcon_asVal, String strToolTip_asVal,
                       JPanel pnlUserPanel_asVal, Vector vecData_asVal) {
    
    strName = strName_asVal;  
    icoIcon = icoIcon_asVal;  
    strToolTip = strToolTip_asVal;  
    pnlUserPanel = pnlUserPanel_asVal;  
    vecData = vecData_asVal;  
  }

  public EMU_TreeNode(String strName_asVal, Icon icoIcon_asVal,
                       JPanel pnlUserPanel_asVal, Vector vecData_asVal) { this(strName_asVal, icoIcon_asVal, null, pnlUserPanel_asVal, vecData_asVal); }
  public EMU_TreeNode(String strName_asVal, Icon icoIcon_asVal, Vector vecData_asVal) { this(strName_asVal, icoIcon_asVal, null, null, vecData_asVal); }
  public EMU_TreeNode(String strName_asVal, Vector vecData_asVal) { this(strName_asVal, null, null, null, vecData_asVal); }
  public EMU_TreeNode(String strName_asVal, Icon icoIcon_asVal) { this(strName_asVal, icoIcon_asVal, null, null, null); }
  public EMU_TreeNode(String strName_asVal) { this(strName_asVal, null, null, null, null); }

  /**
   * Returns the name, so components that display objects via toString show it; a null name yields
   * null.
   */
  public String toString() { return strName; }
  public String getName() { return strName; }
  public void setIcon(Icon icoIcon_asVal) { icoIcon = icoIcon_asVal; }
  public Icon getIcon() { return icoIcon; }
  public void setToolTip(String strToolTip_asVal) { strToolTip = strToolTip_asVal; }
  public String getToolTip() { return strToolTip; }
  public JPanel getUserPanel() { return pnlUserPanel; }
  public Vector getSubNodes() { return vecData; }
}
