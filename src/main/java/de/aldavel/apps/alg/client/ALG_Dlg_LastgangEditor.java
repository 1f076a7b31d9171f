package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.emet.eprof.EPROF_SYM2_ErrBox;
import de.pririria.pack.emet.eprof.EPROF_TablWorker;
import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JTable_Elmt;
import de.pririria.pack.eso.ESO_Pnl_TableEditor;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class ALG_Dlg_LastgangEditor extends ESO_Dlg_Box {

   ////////////////////////
   // class attributes
   ////////////////////////

   /**
    * the frame this dialog is related to
    * <br>Keyword: attribut
    */
   private Frame frParent = null;

   /**
    * a title for the dialog
    * <br>Keyword: attribut
    */
   private String strTitel = null;

   /**
    * the used objeckt with all common data
    * <br>Keyword: attribut
    */
   private ALG_MainKtxt algKtxt = null;

   /**
    * the panel to show in dialog
    * <br>Keyword: attribut
    */
   private ESO_Pnl_TableEditor esoPnlTabEdi = null;

   private ResourceBundle res = null;
   private PropertyChangeListener pcl = null;

   ////////////////////////
   // constructors
   ////////////////////////

   /**
    * @param algKtxt_asR the MainKtxt-object
    * @param frParent_asR the related frame
    * @param strTitel_asR a title for dialog if wanted
    * <br>Keyword: Konstruktor
    */
    public ALG_Dlg_LastgangEditor(ALG_MainKtxt algKtxt_asR, Frame frParent_asR,
                                    String strTitel_asR) {

       // The table panel is created inside the super call and fetched back on line 288.
       super(frParent_asR, new ESO_Pnl_TableEditor(), strTitel_asR,
             ESO_Ui_Controller.getStrButOk(),
             ESO_Ui_Controller.getStrButCancel(),
             ESO_Ui_Controller.getStrButHelp());

       this.frParent = frParent_asR;
       this.strTitel = new String(strTitel_asR);
       this.esoPnlTabEdi = (ESO_Pnl_TableEditor)super.getPanToShow();
       this.algKtxt = algKtxt_asR;
       // algKtxt must not be null, since it is dereferenced here in the constructor.
       res = this.algKtxt.res_na;

       this.initialize();

    } // Ende Konstruktor

   ////////////////////////
   // clear interfaces
   ////////////////////////

   /**
    * @return the parentframe of this dialog
    * <br>Keyword: InterfaceRead
    */
   public Frame getFrParent() {
      return frParent;
   }

   /**
    * @return the ksMainKtxt-object
    * <br>Keyword: InterfaceRead
    */
   public ALG_MainKtxt getAlgKtxt() {
      return algKtxt;
   }

   /**
    * @return the dialog-titel
    * <br>Keyword: InterfaceRead
    */
   public String getStrTitel() {
      return strTitel;
   }

   /**
    * @param strTitel_asR - will be dialogs new title
    * <br>Keyword: InterfaceWrite
    */
   public void setStrTitel(String strTitel_asR) {
      this.strTitel = new String(strTitel_asR);
   }


   /**
    * @return the panel to show in dialog
    * <br>Keyword: InterfaceRead
    */
   public ESO_Pnl_TableEditor getEsoPnlTabEdi() {
      return this.esoPnlTabEdi;
   }


   ////////////////////////
   // public methods
   ////////////////////////

   /**
    * Updates the dialog's background when the UI settings change
    * <br>Keyword: Methode
    */
   public void updateEsoUi(int nIdChanged, Object objNew) {
      switch (nIdChanged) {
      case 1:
         setBackground((Color)objNew);
         break;
      }

   }

   ////////////////////////
   // private methods
   ////////////////////////

   /**
    * Shows the online help for this dialog
    * <br>Keyword: Methode
    */
   protected void jButHelp_actionPerformed(ActionEvent e) {

      if(algKtxt.emuDlgHelp != null) {
         algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_LastgangEditor");
      }

   }

   /**
    * Initialisiert das Layout
    * <br>Keyword: Methode
    */
   private void initialize()
   {

      // here's initializing routines
      pcl = new ALG_Dlg_LastgangEditor_this_propertyChangeAdapter(this);

      // The same listener is added to the dialog and to the table panel, so events from both reach
      // this_propertyChange.
      addPropertyChangeListener(pcl);
      esoPnlTabEdi.addPropertyChangeListener(pcl);

      this.addComponentListener(new ComponentListener() {
         public void componentHidden(ComponentEvent e) {
         }
         public void componentMoved(ComponentEvent e) {
         }
         public void componentResized(ComponentEvent e) {
         }
         public void componentShown(ComponentEvent e) {

            // The table is filled only when nLdRead is not negative and a non-empty load profile
            // exists. Otherwise the panel content is cleared.
            if(algKtxt != null && algKtxt.nLdRead >= 0 &&
               algKtxt.clKtxt.objLoadProf != null &&
               algKtxt.clKtxt.objLoadProf.bIsEmpty == false) {
               try {
                  esoPnlTabEdi.setContentIntoPanel(new EPROF_TablWorker(
                        algKtxt.clKtxt.objLoadProf, algKtxt.frParent));
                  esoPnlTabEdi.setVisible(true);
               }
               catch(Exception ee) {
                  // If building the table fails, the stack trace is printed and the dialog stays
                  // open without setting the panel visible.
                  ee.printStackTrace();
               }
            } else {
               esoPnlTabEdi.setContentIntoPanel(null);
            }

            // An empty profile brings up this note on every show. A null profile shows no note.
            if(algKtxt.clKtxt.objLoadProf != null &&
               algKtxt.clKtxt.objLoadProf.bIsEmpty == true) {
               ESO_Dlg_ErrorMsg.showMessage(algKtxt.frParent,
                     res.getString("ALG_Dlg_LastgangEditor.STR.NoRPsAvail"),
                     res.getString("ALG_Dlg_LastgangEditor.STR.Note"),
                     JOptionPane.YES_OPTION, JOptionPane.INFORMATION_MESSAGE);
            }
         }
      });

      // Register online help for the table panel
      esoPnlTabEdi.setEsoHelpDlg(algKtxt.emuDlgHelp, "STR_HLP_ALG_Dlg_LastgangEditor");

   } // initialize


   ////////////////////////
   // overwritten methods
   ////////////////////////

   /**
    * If "Ok" is clicked the table changes are applied and the dialog is closed
    * <br>Keyword: Methode
    */
   protected void jButOk_actionPerformed(ActionEvent e) {

      // Changes are applied only when the panel holds content. That content is always an
      // EPROF_TablWorker, because line 401 is the only place that sets non-null content.
      if(esoPnlTabEdi != null && esoPnlTabEdi.getContentFromPanel() != null) {
         // Save changes done
         ((EPROF_TablWorker)esoPnlTabEdi.getContentFromPanel()).applyChanges();
      }

      // The dialog is closed through the abort action after the changes are applied.
      super.jButAbo_actionPerformed(e);

   } // jButOk_actionPerformed


   /**
    * Reacts on events of the table panel
    */
   void this_propertyChange(PropertyChangeEvent e) {

      ALG_Dlg_TlzShowErrCode dlg = null;
      ALG_Pnl_TlzShowErrCode pnl = null;
      PropertyChangeEvent pceHlp = null;

      // A forwarded event carries the original table event as its old value.
      if(e.getPropertyName().equals("ESO_All_Panels.ForwardedEvent") &&
         e.getOldValue() != null) {

         // The click branch needs an exact EAO_LogEntryHelper class match, so subclasses are not
         // accepted.
         pceHlp = (PropertyChangeEvent)e.getOldValue();

         // if mouse was clicked on error event (marked by a special timestamp)
         if(pceHlp.getPropertyName().equals("ESO_JTable.Mouse.Clicked") &&
            pceHlp.getNewValue() != null &&
            ((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement.getClass().equals((new EAO_LogEntryHelper()).getClass()) &&
            ((EAO_LogEntryHelper)((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement).getLLogEntryTimestamp() == -1122334455L) {
            // show dialog with errorcodes

            dlg = new ALG_Dlg_TlzShowErrCode(algKtxt, algKtxt.frParent,
                  res.getString("ALG_Dlg_TlzShowErrCode.STR.Title"));
            // This cast assumes the error-code dialog always shows an ALG_Pnl_TlzShowErrCode.
            pnl = (ALG_Pnl_TlzShowErrCode)dlg.getPanToShow();
            // The log entry's object must be an EPROF_SYM2_ErrBox, or the cast throws a
            // ClassCastException.
            pnl.setErrorCodes(((EPROF_SYM2_ErrBox)((EAO_LogEntryHelper)((ESO_JTable_Elmt)pceHlp.getNewValue()).objElement).getObjLogEntry()).getErrCode());

            // Both size entries must parse as integers, otherwise a NumberFormatException ends the
            // handler.
            dlg.showAndLocate(
                  Integer.parseInt(res.getString("ALG_Dlg_TlzShowErrCode.INT.SizeX")),
                  Integer.parseInt(res.getString("ALG_Dlg_TlzShowErrCode.INT.SizeY")));

         }

      }

      // Repaint table if value in table changed
      if("ESO_JTable.Val.Changed".equals(e.getPropertyName())) {
         // This signals that every row may have changed, so the whole table is redrawn.
         esoPnlTabEdi.getTableModel().fireTableDataChanged();
      }

   } // this_propertyChange

} // ALG_Dlg_LastgangEditor
