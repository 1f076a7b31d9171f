package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class ALG_Dlg_CheckLocTime extends ESO_Dlg_Box {

   ////////////////////////
   // class attributes
   ////////////////////////

   private ALG_Dlg_CheckLocTime thisDialog = this;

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
   private ALG_Pnl_CheckLocTime pnlToShow = null;


   ////////////////////////
   // constructors
   ////////////////////////

   /**
    * @param algKtxt_asR the MainKtxt-object
    * @param frParent_asR the related frame
    * @param strTitel_asR a title for dialog if wanted
    * <br>Keyword: Konstruktor
    */
   public ALG_Dlg_CheckLocTime(ALG_MainKtxt algKtxt_asR, Frame frParent_asR,
                               String strTitel_asR) {

      // The panel is created inside the super call, since no field can be set before it. Line 81
      // fetches it back through getPanToShow.
      super(frParent_asR, new ALG_Pnl_CheckLocTime(algKtxt_asR), strTitel_asR,
            ESO_Ui_Controller.getStrButOk(), null, ESO_Ui_Controller.getStrButHelp());

      frParent = frParent_asR;
      // The title must not be null, because new String throws a NullPointerException on a null
      // argument.
      strTitel = new String(strTitel_asR);
      // This cast holds because the panel given to super on line 76 is an ALG_Pnl_CheckLocTime.
      pnlToShow = (ALG_Pnl_CheckLocTime)super.getPanToShow();
      algKtxt = algKtxt_asR;

      // This must run after pnlToShow is set, because the listener it adds uses pnlToShow.
      initialize();

   } // Ende Konstruktor

   ////////////////////////
   // clear interfaces
   ////////////////////////

   /**
    * @return the parentframe of this dialog
    * <br>Keyword: InterfaceRead
    */
   public Frame getFrParent() {
      return this.frParent;
   }

   /**
    * @return the ksMainKtxt-object
    * <br>Keyword: InterfaceRead
    */
   public ALG_MainKtxt getAlgKtxt() {
      return this.algKtxt;
   }

   /**
    * @return the dialog-titel
    * <br>Keyword: InterfaceRead
    */
   public String getStrTitel() {
      return this.strTitel;
   }

   /**
    * @param strTitel_asR - will be dialogs new title
    * <br>Keyword: InterfaceWrite
    */
   public void setStrTitel(String strTitel_asR) {
      this.strTitel = new String(strTitel_asR);
   }

   /**
    * @return The offset of the local time to UTC
    * <br>Keyword: InterfaceRead
    */
   public long getOffsUtcLoc() {
      // The value comes from the panel, so it is read from the panel's current state.
      return pnlToShow.getOffsUtcLoc();
   }

   /**
    * @return The local time (in publishable format)
    * <br>Keyword: InterfaceRead
    */
   public String getStrTime() {
      return pnlToShow.getStrTime();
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
      // Only id 1 is handled, and objNew must then be a Color or the cast throws a
      // ClassCastException. Other ids are ignored.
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

      // Without a help dialog in the context, the Help button does nothing.
      if(algKtxt.emuDlgHelp != null) {
         algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Tlz_CkeckLocTime");
      }

   }

   /**
    * Initialisiert das Layout
    * <br>Keyword: Methode
    */
   private void initialize()
   {

      // here's initializing routines

      this.addComponentListener(new ComponentListener() {
         public void componentHidden(ComponentEvent e) {
         }
         public void componentMoved(ComponentEvent e) {
         }
         public void componentResized(ComponentEvent e) {
         }
         public void componentShown(ComponentEvent e) {
            // The panel is made visible again every time the dialog is shown.
            pnlToShow.setVisible(true);
         }
      });

   } // initialize


   ////////////////////////
   // overwritten methods
   ////////////////////////

   /**
    * If "Ok" is clicked the dialog is closed via the default abort action
    * <br>Keyword: Methode
    */
   protected void jButOk_actionPerformed(ActionEvent e) {

      // Ok applies nothing here. Callers read the results afterwards through getOffsUtcLoc and
      // getStrTime.
      super.jButAbo_actionPerformed(e);

   }

} // ALG_Dlg_CheckLocTime
