/*
 * Plain holder that bundles a user object, a user panel and a popup menu in public, writable
 * fields; the no-argument constructor leaves all three null.
 */
package de.pririria.pack.emu;

import javax.swing.JPanel;

public class EMU_TreeNodeKtxt
{
   public  Object    objUserObject = null;
   public  JPanel    pnlUserPanel  = null;
   public  EMU_TreeNodePopUp emuTrNdPopup  = null;

   public EMU_TreeNodeKtxt(Object objUserObject_ar, JPanel pnlUserPanel_ar, EMU_TreeNodePopUp emuTrNdPopup_ar)
   {
      objUserObject = objUserObject_ar;
      pnlUserPanel = pnlUserPanel_ar;
      emuTrNdPopup = emuTrNdPopup_ar;
   }

   public EMU_TreeNodeKtxt()
   {
      objUserObject = null;
      pnlUserPanel = null;
      emuTrNdPopup = null;
   }
}
