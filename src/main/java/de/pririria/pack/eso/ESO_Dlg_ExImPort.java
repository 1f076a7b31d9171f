/*
 * Wraps an ESO_Pnl_ExImPort for import and export in a modal dialog whose parent is a Frame or a
 * JDialog. Each constructor sets the title, falling back to a resource text, and calls initialize.
 * initialize builds the panel once, registers the dialog as its property-change listener, packs
 * the dialog and hooks window closing. The panel's "Done" or "Closed" notice marks the outcome as
 * reported and disposes the dialog when bAutoClose is set. Closing the window first asks the panel
 * to send its close notice, and bPceSent makes sure this happens at most once.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_IfaChooserFilter;
import de.pririria.pack.emu.EMU_IfaChooserNew;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

/**
 * Modaler Dialog mit Panel ESO_Pnl_ExImport
 *
 * 
 */
public class ESO_Dlg_ExImPort extends ESO_JDialog implements ESO_Finals, PropertyChangeListener
{

   /**
    * Panel zum Bearbeiten
    *
    * 
    */
   private ESO_Pnl_ExImPort   pnlExImPort = null;



   /**
    * Automatische Rückkehr nach eigener Beendigung und damit Closen.
    * Default: true
    */
   private boolean   bAutoClose = true;

   /**
    * Gehandhabt, um Mehrfachrückmeldung auszuschließen.
    * Solch Mehrfachrückmeldung ist u.U. möglich, weil das Panel
    * auch direkt aufgerufen werden kann, das Handling solch Ausfall und
    * Meldung jedoch hier im Dialog zentral gesteuert wird.
    * 
    */
   private boolean   bPceSent = false;



   /**
    * see constructor ESO_Pnl_ExImPort
    */
   public ESO_Dlg_ExImPort(Frame frParent_asVK, 
                           String strTitle_asV, 
                           String strHelp_asV, 
                           EAO_Exchange eaoEx_asI, 
                           Object objLoad_asV, 
                           EMU_IfaChooser emuChooser_asI, 
                           Object objChooserStart_asV, 
                           EMU_IfaChooserNew emuChooserNew_asI) throws Exception {
      // The parent is handed to ESO_JDialog; initialize must run after the title is set and may
      // throw, which aborts construction.
      super(frParent_asVK);
      // A null title falls back to the resource text for this dialog.
      if (strTitle_asV != null) super.setTitle(strTitle_asV);
      else super.setTitle(ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.DlgTitle"));
      initialize(strHelp_asV, eaoEx_asI, objLoad_asV, emuChooser_asI, objChooserStart_asV, emuChooserNew_asI);
   }


   /**
    * see constructor ESO_Pnl_ExImPort
    */
   public ESO_Dlg_ExImPort(JDialog lDlgParent_asVK, 
                           String strTitle_asV, 
                           String strHelp_asV, 
                           EAO_Exchange eaoEx_asI, 
                           Object objLoad_asV, 
                           EMU_IfaChooser emuChooser_asI, 
                           Object objChooserStart_asV, 
                           EMU_IfaChooserNew emuChooserNew_asI) throws Exception {
      // Same setup as the Frame constructor, for a dialog owned by another JDialog.
      super(lDlgParent_asVK);
      if (strTitle_asV != null) super.setTitle(strTitle_asV);
      else super.setTitle(ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.DlgTitle"));
      initialize(strHelp_asV, eaoEx_asI, objLoad_asV, emuChooser_asI, objChooserStart_asV, emuChooserNew_asI);
   }


   /**
    * Try to determine correspondent constructor of: Frame or JDialog
    * 
    */
   public static ESO_Dlg_ExImPort createDialog(Component cpParent_asVK, 
                                               String strTitle_asV, 
                                               String strHelp_asV, 
                                               EAO_Exchange eaoEx_asI, 
                                               Object objLoad_asV, 
                                               EMU_IfaChooser emuChooser_asI, 
                                               Object objChooserStart_asV, 
                                               EMU_IfaChooserNew emuChooserNew_asI) throws Exception {
      ESO_Dlg_ExImPort  dlgResult;
                                                 
      // A parent that is not a Frame makes the cast throw, and the catch retries as a JDialog; if
      // that cast also fails, the exception reaches the caller. Any other exception from the Frame
      // attempt also leads to the JDialog retry.
      try {
         dlgResult = new ESO_Dlg_ExImPort((Frame)cpParent_asVK, strTitle_asV, strHelp_asV, eaoEx_asI, 
                                          objLoad_asV, emuChooser_asI, objChooserStart_asV, emuChooserNew_asI);
      } catch (Exception aixFrm) {
         dlgResult = new ESO_Dlg_ExImPort((JDialog)cpParent_asVK, strTitle_asV, strHelp_asV, eaoEx_asI, 
                                          objLoad_asV, emuChooser_asI, objChooserStart_asV, emuChooserNew_asI);
      }
      
      return dlgResult;
   }



   /**
    * When false, a "Done" or "Closed" notice from the panel leaves the dialog open, and the caller
    * must dispose it.
    */
   public boolean getBAutoClose() { return bAutoClose; }

   public void setBAutoClose(boolean bNewState_asV) { bAutoClose = bNewState_asV; }

   /**
    * <code>
    * Bekommt Referenz auf geladenes Objekt, falls was geladen wurde.
    * 
    * </code>
    */
   public Object getObjLoad() { return pnlExImPort.getObjLoad(); }

   /**
    * These accessors delegate to the panel, which initialize creates, so they need a fully
    * constructed dialog.
    */
   public String getStrChooserStart() { return pnlExImPort.getStrChooserStart(); }

   public String getStrChoosedName() { return pnlExImPort.getStrChoosedName(); }

   public void addFilter(EMU_IfaChooserFilter objNew_asR) { pnlExImPort.addFilter(objNew_asR); }

   public void setStrDefaultExtension(String strNewDefaultExt_asVK) { pnlExImPort.setStrDefaultExtension(strNewDefaultExt_asVK); }

   /**
    * <code>
    * Mal direct access anbieten
    * 
    * </code>
    */
   public ESO_Pnl_ExImPort getPnlExImPort() { return pnlExImPort; }



   /**
    * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
    */
   public void propertyChange(PropertyChangeEvent e) {
      // Only the panel's two completion notices are handled; any other property change is ignored.
      if (e.getPropertyName().equals("ESO_Pnl_ExImPort.Done") || 
          e.getPropertyName().equals("ESO_Pnl_ExImPort.Closed")) {
         bPceSent = true;   // prevent double-close on 'window-ev-fn' 
         // Disposal closes the modal dialog, so a caller blocked on showing it continues and can
         // read getObjLoad.
         if (bAutoClose) this.dispose(); 
      }
   }



   /**
    * Only WINDOW_CLOSING is handled, and only while the panel has not yet reported; afterwards
    * closing the window triggers nothing further.
    */
   void this_windowEvents(WindowEvent e) {
      if (e.getID() == WindowEvent.WINDOW_CLOSING && !bPceSent) {
         // Setting the flag before sendPceClose means a notice coming back from the panel cannot
         // start a second close request.
         bPceSent = true;
         pnlExImPort.sendPceClose();
      }
   }



   /**
    * <code>
    * Only a background change (id 1) is handled here.
    * 
    * </code>
    */
   public void updateEsoUi(int nIdChanged_asVK, Object objNew_asVK) {
      if (1 == nIdChanged_asVK) {
         // objNew_asVK must be a Color, or the cast throws ClassCastException.
         setBackground((Color)objNew_asVK);
      }
   }



   /**
    * <code>
    * Initialize the class
    * 
    * </code>
    */
   private void initialize(String strHelp_asV, 
                           EAO_Exchange eaoEx_asI, 
                           Object objLoad_asV, 
                           EMU_IfaChooser emuChooser_asI, 
                           Object objChooserStart_asV, 
                           EMU_IfaChooserNew emuChooserNew_asI) throws Exception {
      // Any Throwable here is printed and passed on to the caller as an Exception.
      try {
         // New ones
         if (pnlExImPort == null) {
            // The panel receives the dialog's owner and the dialog itself; the null check keeps an
            // existing panel if initialize runs again.
            pnlExImPort = new ESO_Pnl_ExImPort(this.getParent(), this, strHelp_asV, eaoEx_asI, 
                                               objLoad_asV, emuChooser_asI, objChooserStart_asV, emuChooserNew_asI);
            // Registering here routes the panel's completion notices to propertyChange.
            pnlExImPort.addPropertyChangeListener(this);
         }
         // pack runs after the panel is set as content pane, so the dialog is sized to the panel's
         // preferred size.
         this.setContentPane(pnlExImPort);
         this.pack();
         this.setModal(true);

         // Window closing is routed to this_windowEvents so that the panel learns about a close
         // through the title-bar button.
         this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               this_windowEvents(e);
            }
         });
      } catch (java.lang.Throwable ivjExc) {
         ivjExc.printStackTrace();
         // Checked and runtime exceptions are rethrown unchanged; Errors and other Throwables are
         // wrapped in a new Exception.
         if (ivjExc instanceof Exception) throw (Exception)ivjExc;
         throw new Exception(ivjExc);
      }
      
   }



} // end of ESO_Dlg_ExImPort
