/*
 * Edits the EACAL_Store held in eacalStore[0]. The ident, manufacturer and CT/VT ratio fields
 * write into that store, and each change is rendered again through EACAL_BuildAscii into the
 * read-only text area. The New, Load, Save and Save As buttons check the store with EACAL_Check
 * and hand the actual loading and saving to ALG_Thread_AcalLoader, ALG_Thread_AcalSaver and
 * ALG_Thread_AcalSaveUnder objects. Those objects get shared error arrays and hidden dummy
 * buttons, and the listeners of those buttons handle the outcome back on this panel.
 * setPUBandTBLState sets which controls are enabled at each point, and property change events such
 * as "ALG_Pnl_xx->Busy" and "ALG_Pnl_xx->Ready" report these phases to the enclosing application.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_BuildAscii;
import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emu.EMU_IntTextField;
import de.pririria.pack.eso.ESO_Dlg_Chooser;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Ui_Controller;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class ALG_Pnl_SU extends ESO_JPanel
{
  /**
   * Longest ident that TF_Ident_keyReleased keeps; longer text is cut down to its first 32
   * characters.
   */
  private static final int       N_MAXCHAR_IDENT = 32;
  /**
   * State numbers 0 to 2 for setPUBandTBLState; states 3, 98 and 99 are passed as bare literals.
   */
  private static final int       N_TXTAREA_MODE_CLRSCR   = 0;
  private static final int       N_TXTAREA_MODE_EVUDAT   = 1;
  private static final int       N_TXTAREA_MODE_WARNING  = 2;
  
  /**
   * Main text bundle, taken from algKtxt.res_na in jbInit and again in this_ancestorAdded, so a
   * bundle replaced in the context takes effect the next time the panel is shown.
   */
  ResourceBundle res;
  
   BorderLayout borderLayout1 = new BorderLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   BorderLayout borderLayout3 = new BorderLayout();
   BorderLayout borderLayout4 = new BorderLayout();
   BorderLayout borderLayout5 = new BorderLayout();
   GridLayout gridLayout1 = new GridLayout();
   GridLayout gridLayout2 = new GridLayout();
   GridLayout gridLayout3 = new GridLayout();
   GridLayout gridLayout4 = new GridLayout();
   FlowLayout flowLayout1 = new FlowLayout();
   TitledBorder titledBorder1;
   TitledBorder titledBorder2;
   TitledBorder titledBorder3;
   TitledBorder titledBorder4;
   TitledBorder titledBorder5;
  
   ESO_JPanel PNL_North = new ESO_JPanel();
   ESO_JPanel PNL_Ansicht = new ESO_JPanel();
   ESO_JPanel PNL_Manuf = new ESO_JPanel();
   ESO_JPanel PNL_Ident = new ESO_JPanel();
   ESO_JPanel PNL_Buttons = new ESO_JPanel();
   ESO_JPanel PNL_TxtInput = new ESO_JPanel();
   ESO_JPanel PNL_CTRATIO = new ESO_JPanel();
   ESO_JPanel PNL_VTRATIO = new ESO_JPanel();
   JButton PUB_SU_Neu = new JButton();
   JButton PUB_SU_Laden = new JButton();
   JButton PUB_SU_Speichern = new JButton();
   JButton PUB_SU_SpeichernUnter = new JButton();

   JButton PUB_SU_Hilfe = new JButton();
   JScrollPane SCROLL_Ansicht = new JScrollPane();
   JTextArea TXTAREA_Ansicht = new JTextArea();
   JTextField TF_Manuf = new JTextField();
   JTextField TF_Ident = new JTextField();
   /**
    * Built in jbInit and null until then, so setPUBandTBLState must not run before jbInit has
    * finished.
    */
   EMU_IntTextField TF_CTRatio = null;
   EMU_IntTextField TF_VTRatio = null;
   /**
    * Never added to the layout; these buttons only carry listeners, and the loader or saver object
    * that receives one leads to that listener, where the result is handled.
    */
   JButton PUB_ThreadLoadDummy = new JButton();
   JButton PUB_ThreadSaveDummy = new JButton();
  
   /**
    * Array shared with the caller; only element 0 is used, holding the store being edited, or null
    * when nothing is loaded.
    */
   EACAL_Store[] eacalStore;
   ALG_MainKtxt algKtxt;
  
   /**
    * Alias of the program being loaded; set to null after New.
    */
   String strSUSourceName;
  
  
   /**
    * Caller's one-element array; jbInit puts PUB_DummyDlgReady_Temp into element 0, so outside
    * code holding the array can reach PUB_DummyDlgReady_Temp_actionPerformed.
    */
   JButton[] PUB_DummyDlgReady = new JButton[1];
   JButton PUB_DummyDlgReady_Temp = new JButton();
  
   /**
    * Changed only through setValChanged; when true, New and Load ask before discarding, and
    * this_ancestorAdded shows check errors in red.
    */
   private boolean bValChanged = false; 
  
   /**
    * One-element arrays; strTarifSourceName[0] is set to an empty string before each chooser, so
    * every chooser opens without a preset name.
    */
   String[]       strTarifSourceName;
   String[]       strTarifSourceDirName;
  
   /**
    * Out-parameters shared with the loader and saver objects. Element 0 holds an error message or
    * null, and strArrErrorSave[1] holds a status that is compared with "OK" and "FAIL". Each slot
    * is reset to null before an operation, so an old message is not reported again.
    */
   String[]       strArrErrorSave;
   String[]       strArrErrorLoad;
   JButton PUB_ThreadSaveUnderDummy = new JButton();
   /**
    * Name entered in Save As, kept so the overwrite question can use it after the save-as result
    * comes back.
    */
   String strNameSaveAs;
   /**
    * Handoff from Save As to Save: when set, PUB_SU_Speichern_actionPerformed saves under this
    * name instead of the calendar name. It is cleared after every save attempt and each time the
    * panel is shown.
    */
   String strExstingNameSaveAs;
   
   ResourceBundle res_eacal;
   

   
	/**
	 * Copied from the context's bShowTrafoFactors; it shows or hides the CT/VT panels and is
	 * passed to every EACAL_BuildAscii call.
	 */
	private boolean bUseTransformerRatio = false;


   /**
    * Builds the panel around the caller's store array and context. An exception in jbInit is only
    * printed, so the panel can end up partly built.
    */
   public ALG_Pnl_SU(EACAL_Store[] eacalStore_ap, ALG_MainKtxt algKtxt_ap, JButton PUB_DummyDlgReady_ap[])
   {
      try
      {
         eacalStore = eacalStore_ap;
         algKtxt = algKtxt_ap;
         PUB_DummyDlgReady = PUB_DummyDlgReady_ap;
         // Must be set before jbInit, which uses it to decide whether the ratio panels are
         // visible.
         bUseTransformerRatio = algKtxt_ap.bShowTrafoFactors;
         jbInit();
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
      }
   }
   private void jbInit() throws Exception
   {
      
      // Every label and tooltip below is looked up here; ResourceBundle.getString throws on a
      // missing key, and the constructor only prints that exception.
      res = algKtxt.res_na;
      res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");
      
      titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSU_HERSTELLERKENNUNG"));
      titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSU_IDENT"));
      titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSU_ANSICHT"));
      titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSU_CTRATIO"));
      titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSU_VTRATIO"));
      // Two rows: the input fields and buttons on top, the rendered text below.
      this.setLayout(gridLayout1);
      gridLayout4.setColumns(4);
      gridLayout4.setRows(1);
      PNL_North.setLayout(flowLayout1);
      flowLayout1.setAlignment(0);
      PNL_North.setBorder(BorderFactory.createEtchedBorder());
      // All four file buttons start disabled; they are enabled later through setPUBandTBLState
      // when the panel is shown or by the handlers.
      PUB_SU_Neu.setEnabled(false);
      PUB_SU_Neu.setToolTipText(res.getString("STR_PNSU_TTT_NEUES_SU_ERSTELLEN"));
      PUB_SU_Neu.setText(ESO_Ui_Controller.getStrButNew());
      PUB_SU_Neu.setPreferredSize(new Dimension(200, 27));
      PUB_SU_Neu.addActionListener(new ALG_Pnl_SU_PUB_SU_Neu_actionAdapter(this));
      PUB_SU_Laden.setEnabled(false);
      PUB_SU_Laden.setToolTipText(res.getString("STR_PNSU_TTT_SU_LADEN"));
      PUB_SU_Laden.setText(ESO_Ui_Controller.getStrButLoad());
      PUB_SU_Laden.setPreferredSize(new Dimension(200, 27));
      PUB_SU_Laden.addActionListener(new ALG_Pnl_SU_PUB_SU_Laden_actionAdapter(this));
      PUB_SU_Speichern.setEnabled(false);
      PUB_SU_Speichern.setToolTipText(res.getString("STR_PNSU_TTT_SU_SPEICHERN"));
      PUB_SU_Speichern.setText(ESO_Ui_Controller.getStrButResave());
      PUB_SU_Speichern.setPreferredSize(new Dimension(200, 27));
      PUB_SU_Speichern.addActionListener(new ALG_Pnl_SU_PUB_SU_Speichern_actionAdapter(this));
      PUB_SU_SpeichernUnter.setEnabled(false);
      PUB_SU_SpeichernUnter.setPreferredSize(new Dimension(200, 27));
      PUB_SU_SpeichernUnter.setToolTipText(res.getString("STR_PNSU_TTT_SU_SPEICHERN_NEU"));
      PUB_SU_SpeichernUnter.setText(ESO_Ui_Controller.getStrButSave());
      PUB_SU_SpeichernUnter.addActionListener(new ALG_Pnl_SU_PUB_SU_SpeichernUnter_actionAdapter(this));

      // The hidden result buttons get their listeners here, even though they are never placed on
      // the panel.
      PUB_ThreadLoadDummy.addActionListener(new ALG_Pnl_SU_PUB_ThreadLoadDummy_actionAdapter(this));
      PUB_DummyDlgReady_Temp.addActionListener(new ALG_Pnl_SU_PUB_DummyDlgReady_Temp_actionAdapter(this));
      PNL_Ansicht.setLayout(borderLayout1);
      PNL_Ansicht.setBorder(titledBorder3);
      TXTAREA_Ansicht.setLineWrap(true);
      TXTAREA_Ansicht.setToolTipText(res.getString("STR_PNSU_TTT_DARSTELLUNG_AKT_SU"));
      TXTAREA_Ansicht.setEditable(false);
      SCROLL_Ansicht.setAutoscrolls(true);
      // this_ancestorAdded rebuilds the view each time the panel becomes part of a shown
      // hierarchy.
      this.addAncestorListener(new ALG_Pnl_SU_this_ancestorAdapter(this));
      PNL_Manuf.setBorder(titledBorder1);
      PNL_Manuf.setLayout(borderLayout2);
      PNL_Ident.setBorder(titledBorder2);
      PNL_Ident.setLayout(borderLayout3);
      
      TF_Manuf.setToolTipText(res.getString("STR_PNSU_TTT_HERDAT"));
      TF_Manuf.addKeyListener(new ALG_Pnl_SU_TF_Manuf_keyAdapter(this));
      TF_Manuf.setHorizontalAlignment(SwingConstants.CENTER);
      TF_Manuf.setPreferredSize(new Dimension(200, 30));
      TF_Ident.setToolTipText(res.getString("STR_PNSU_TTT_IDENT"));
      TF_Ident.addKeyListener(new ALG_Pnl_SU_TF_Ident_keyAdapter(this));
      // The ident is committed to the store either on Enter, through the key listener, or when the
      // field loses focus.
      TF_Ident.addFocusListener(new ALG_Pnl_SU_TF_Ident_focusAdapter(this));
      TF_Ident.setHorizontalAlignment(SwingConstants.CENTER);
      PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
      PNL_TxtInput.setBorder(BorderFactory.createEtchedBorder());
      gridLayout3.setRows(4);
      gridLayout3.setColumns(1);
      PNL_TxtInput.setLayout(gridLayout3);
      gridLayout1.setRows(2);
      gridLayout1.setColumns(1);
      PUB_ThreadSaveDummy.addActionListener(new ALG_Pnl_SU_PUB_ThreadSaveDummy_actionAdapter(this));
      PUB_ThreadSaveUnderDummy.setText("jButton1");
      PUB_ThreadSaveUnderDummy.addActionListener(new ALG_Pnl_SU_PUB_ThreadSaveUnderDummy_actionAdapter(this));
      
      PUB_SU_Hilfe.setToolTipText(res.getString("STR_PNSU_TTT_HILFE"));
      PUB_SU_Hilfe.setText(ESO_Ui_Controller.getStrButHelp());
      PUB_SU_Hilfe.setBounds(new Rectangle(34, 171, 165, 27));
      PUB_SU_Hilfe.addActionListener(new ALG_Pnl_SU_PUB_SU_Hilfe_actionAdapter(this));
      this.add(PNL_North, null);
      PNL_CTRATIO.setBorder(titledBorder4);
      PNL_CTRATIO.setLayout(borderLayout4);
      // The CT ratio field gets the same setup as the VT ratio field below; both panels stay
      // hidden unless bUseTransformerRatio is true.
      TF_CTRatio = new EMU_IntTextField(1, 1, 100000);
      TF_CTRatio.setHorizontalAlignment(SwingConstants.CENTER);
      TF_CTRatio.setToolTipText(res.getString("STR_PNSU_TTT_TF_CTR"));
      TF_CTRatio.addFocusListener(new ALG_Pnl_SU_TF_CTRatio_focusAdapter(this));
      PNL_CTRATIO.add(TF_CTRatio, null);
      PNL_CTRATIO.setVisible(bUseTransformerRatio);
      
      PNL_VTRATIO.setBorder(titledBorder5);
      PNL_VTRATIO.setLayout(borderLayout5);
      TF_VTRatio = new EMU_IntTextField(1, 1, 100000); 
      TF_VTRatio.setHorizontalAlignment(SwingConstants.CENTER);
      TF_VTRatio.setToolTipText(res.getString("STR_PNSU_TTT_TF_VTR"));
      TF_VTRatio.addFocusListener(new ALG_Pnl_SU_TF_VTRatio_focusAdapter(this));
      PNL_VTRATIO.add(TF_VTRatio, null);
      PNL_VTRATIO.setVisible(bUseTransformerRatio);
      
      PNL_North.add(PNL_TxtInput, null);
      PNL_TxtInput.add(PNL_Ident, null);
      PNL_Ident.add(TF_Ident, BorderLayout.CENTER);
      PNL_TxtInput.add(PNL_Manuf, null);
      PNL_Manuf.add(TF_Manuf, BorderLayout.CENTER);
      
      PNL_TxtInput.add(PNL_CTRATIO, null);
      PNL_TxtInput.add(PNL_VTRATIO, null);
      PNL_North.add(PNL_Buttons, null);
      gridLayout2.setColumns(1);
      gridLayout2.setRows(5);
      PNL_Buttons.setLayout(gridLayout2);
      PNL_Buttons.add(PUB_SU_Laden, null);
      PNL_Buttons.add(PUB_SU_Neu, null);
      PNL_Buttons.add(PUB_SU_Speichern, null);
      PNL_Buttons.add(PUB_SU_SpeichernUnter, null);
      PNL_Buttons.add(PUB_SU_Hilfe, null);
      this.add(PNL_Ansicht, null);
      
      PNL_Ansicht.add(SCROLL_Ansicht, BorderLayout.CENTER);
      SCROLL_Ansicht.getViewport().add(TXTAREA_Ansicht, null);

      // Hands this panel's reload button to the caller through the shared array.
      PUB_DummyDlgReady[0] = PUB_DummyDlgReady_Temp;
      
      strTarifSourceName = new String[1];
      strTarifSourceDirName = new String[1];
      // Save errors use two slots, message and status; load errors use only one.
      strArrErrorSave = new String[2];
      strArrErrorSave[0] = null;
      strArrErrorSave[1] = null;
      strArrErrorLoad = new String[1];
      strArrErrorLoad[0] = null;
      
      
      // F1 opens the same help page as the Help button, bound through ESO_JPanel.setKeyBinding.
      final String HELPKEY = "F1";
      
      
      super.setKeyBinding(HELPKEY, new AbstractAction()
      {
          public void actionPerformed(ActionEvent e)
          {
            // Help is optional; when the context has no help dialog, the key does nothing.
            if(algKtxt.emuDlgHelp != null)
            {
              algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_SU");
            }
          }
      }); 
   }

	// Enables or disables buttons and input fields according to the given state number
	protected void setPUBandTBLState(int nStateNr_ap)
	{
		// Any number not listed here leaves every control as it was.
		switch(nStateNr_ap)
		{
			// Used while a save is running: all buttons and fields are disabled, and only the text
			// area stays enabled.
			case N_TXTAREA_MODE_CLRSCR:
				PUB_SU_Neu.setEnabled(false);
				PUB_SU_Laden.setEnabled(false);
				PUB_SU_Speichern.setEnabled(false);
				PUB_SU_SpeichernUnter.setEnabled(false); 
				TF_Manuf.setEnabled(false);
				TF_Ident.setEnabled(false);
				TF_CTRatio.setEnabled(false);
				TF_VTRatio.setEnabled(false);
				TXTAREA_Ansicht.setEnabled(true);
			break;

			// Fields are editable while all four file buttons stay disabled.
			case N_TXTAREA_MODE_EVUDAT: 
				PUB_SU_Neu.setEnabled(false);
				PUB_SU_Laden.setEnabled(false);
				PUB_SU_Speichern.setEnabled(false);
				PUB_SU_SpeichernUnter.setEnabled(false);
				TF_Manuf.setEnabled(true);
				TF_Ident.setEnabled(true);
				TF_CTRatio.setEnabled(true);
				TF_VTRatio.setEnabled(true);
				TXTAREA_Ansicht.setEnabled(true);
			break;

			// Used while the manufacturer code is incomplete: only TF_Manuf stays editable, and
			// the text area is disabled as well.
			case N_TXTAREA_MODE_WARNING:
				PUB_SU_Neu.setEnabled(false);
				PUB_SU_Laden.setEnabled(false);
				PUB_SU_Speichern.setEnabled(false);
				PUB_SU_SpeichernUnter.setEnabled(false);  
				TF_Manuf.setEnabled(true);
				TF_Ident.setEnabled(false);
				TF_CTRatio.setEnabled(false);
				TF_VTRatio.setEnabled(false);
				TXTAREA_Ansicht.setEnabled(false);
			break;

			// No valid program: only New and Load are enabled.
			case 3:
				PUB_SU_Neu.setEnabled(true);
				PUB_SU_Laden.setEnabled(true);
				PUB_SU_Speichern.setEnabled(false);
				PUB_SU_SpeichernUnter.setEnabled(false);  
				TF_Manuf.setEnabled(false);
				TF_Ident.setEnabled(false);
				TF_CTRatio.setEnabled(false);
				TF_VTRatio.setEnabled(false);
				TXTAREA_Ansicht.setEnabled(true);
			break;

			// Used while the calendar name equals the default name; Save stays disabled, so only
			// Save As can store the program.
			case 98:
				PUB_SU_Neu.setEnabled(false);
				PUB_SU_Laden.setEnabled(true);
				PUB_SU_Speichern.setEnabled(false);
				PUB_SU_SpeichernUnter.setEnabled(true); 
				TF_Manuf.setEnabled(true);
				TF_Ident.setEnabled(true);
				TF_CTRatio.setEnabled(true);
				TF_VTRatio.setEnabled(true);
				TXTAREA_Ansicht.setEnabled(true);
			break;

			// A named program is loaded: every control is enabled.
			case 99:
				PUB_SU_Neu.setEnabled(true);
				PUB_SU_Laden.setEnabled(true);
				PUB_SU_Speichern.setEnabled(true);
				PUB_SU_SpeichernUnter.setEnabled(true); 
				TF_Manuf.setEnabled(true);
				TF_Ident.setEnabled(true);
				TF_CTRatio.setEnabled(true);
				TF_VTRatio.setEnabled(true);
				TXTAREA_Ansicht.setEnabled(true);
			break;
		}
	}
  
   /**
    * Replaces the edited store with an empty EACAL_Store under the default name, asking for
    * confirmation first if there are pending edits, and then renders the new store.
    */
   public void PUB_SU_Neu_actionPerformed(ActionEvent e)
   {   
      // showMessage returning false means the user declined, so the current store is kept and
      // nothing is reset.
      if(bValChanged)
      {
         if(!ESO_Dlg_ErrorMsg.showMessage(this, res.getString("STR_PNSU_AKTUELLE_BEARBEITUNG_WIRKLICH_BEENDEN") + "?" + "\r\n" +
         			res.getString("STR_PNSU_NICHT_GESP_DAT_GEH_VERL") + "!", res.getString("STR_DMTP_TARIF_SCHALTPROGRAMM"), 1, 2))
         {
            return;
         } 
         // Sent only after the user has agreed to drop the changes.
         firePropertyChange("PCE_ALG_SU_NEW_OR_LOAD", null, null);
      }
      
      TXTAREA_Ansicht.setBackground(Color.white);
      TXTAREA_Ansicht.setText(new String(""));
      
      strSUSourceName = null;
      
      // Writes into the shared array, so the caller sees the new store as well.
      eacalStore[0] = new EACAL_Store();

      algKtxt.clKtxt.strCalendar = res.getString("STR_PNSU_SU_DEFAULT_NAME");
      // The context no longer points at the previously loaded object.
      algKtxt.clKtxt.objCalendar = null;
      firePropertyChange("ALG_Pnl_SU->Neuer_Name_Tarif_Schaltprogramm", null, null);
      
      firePropertyChange("PCE_ALG_PNL_SU_UPDATE_SIGNATURE", null, null);
      
      // convertStorageToAscii may return null; in that case the view is left empty.
      byte[] byEvuDaten = EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal);
      if(byEvuDaten != null)
      {
         TXTAREA_Ansicht.setText(new String(byEvuDaten));
      }
      else
      {
         TXTAREA_Ansicht.setText(new String(""));
      }
      
      // A fresh store may have null texts; the fields then fall back to "000" and an empty ident.
      if(eacalStore[0].strManuf != null)
         TF_Manuf.setText(new String(eacalStore[0].strManuf));
      else
         TF_Manuf.setText(new String("000"));
      
      if(eacalStore[0].strName != null)
         TF_Ident.setText(new String(eacalStore[0].strName));
      else
         TF_Ident.setText(new String(""));
      
      TF_CTRatio.setText(Integer.toString(eacalStore[0].nRatioCT));
      TF_VTRatio.setText(Integer.toString(eacalStore[0].nRatioVT));
      // State 98 enables Save As, but it is disabled again right away; it is enabled again when
      // TF_Manuf_keyReleased accepts a three-character code or when the panel leaves its ancestor.
      setPUBandTBLState(98);
      PUB_SU_SpeichernUnter.setEnabled(false);
   }
  
   /**
    * Lets the user pick a stored program in an ESO_Dlg_Chooser and starts an ALG_Thread_AcalLoader
    * for it; the loaded result is applied later in PUB_ThreadLoadDummy_actionPerformed.
    */
   public void PUB_SU_Laden_actionPerformed(ActionEvent e)
   {
      boolean bNameChoosed = false;
      
      // Clears any earlier load error before this attempt.
      strArrErrorLoad[0] = null;
      
      if(bValChanged)
      {
         if(!ESO_Dlg_ErrorMsg.showMessage(this, res.getString("STR_PNSU_AKTUELLE_BEARBEITUNG_WIRKLICH_BEENDEN") + "?" + "\r\n" +
         			res.getString("STR_PNSU_NICHT_GESP_DAT_GEH_VERL") + "!", res.getString("STR_DMTP_TARIF_SCHALTPROGRAMM"), 1, 2))
         {
            return;
         } 
         firePropertyChange("PCE_ALG_SU_NEW_OR_LOAD", null, null);
      }
      
      strTarifSourceName[0] = "";
      // The chooser opens with an empty preset name.
      ESO_Dlg_Chooser dlgChooser = new ESO_Dlg_Chooser(algKtxt.frParent, new ALG_SuChooser(algKtxt), strTarifSourceName[0], res.getString("STR_PNSU_LADEN"));
      dlgChooser.setLocation(100, 100);
      dlgChooser.showAndLocate();
      // Cancelling the chooser leaves the panel unchanged.
      bNameChoosed = dlgChooser.isOkay();

      if(bNameChoosed)
      {
         TXTAREA_Ansicht.setBackground(Color.white);
         TXTAREA_Ansicht.setText(new String(""));
         PUB_SU_Laden.setEnabled(false);
         
         // Pairs with the "ALG_Pnl_xx->Ready" event fired at the end of
         // PUB_ThreadLoadDummy_actionPerformed.
         firePropertyChange("ALG_Pnl_xx->Busy", null, null);
         
                     
         strSUSourceName = dlgChooser.getChoosedFile();
               
         TXTAREA_Ansicht.setText(res.getString("STR_PNSU_TARIF_SCHALTPROGRAMM") + " ' " + strSUSourceName + " ' " + res.getString("STR_PNSU_WIRD_GELADEN") + 
         				"." + res.getString("STR_PNSU_BITTE_WARTEN") + "..." );
         // paintImmediately draws the wait message at once; the event thread is still inside this
         // handler, so a normal repaint would only run after the handler returns.
         TXTAREA_Ansicht.paintImmediately(TXTAREA_Ansicht.getBounds());
         
         PUB_SU_Laden.setEnabled(false);
         PUB_SU_Laden.paintImmediately(PUB_SU_Laden.getBounds());
         new ALG_Thread_AcalLoader(algKtxt, strSUSourceName, strArrErrorLoad, PUB_ThreadLoadDummy);
         
         // Reports an error the loader may already have stored by the time its constructor
         // returns.
         if(strArrErrorLoad[0] != null)
         {
				ESO_Dlg_ErrorMsg.showError(this, strArrErrorLoad[0], res.getString("STR_PNSU_FEHLER") + "! " + 
							res.getString("STR_PNSU_VORGANG_LADEN"));
         }        
      }      
   }
  
   /**
    * Overwrites an existing stored program once EACAL_Check passes and the user confirms; Save As
    * also calls it when the chosen name already exists.
    */
   void PUB_SU_Speichern_actionPerformed(ActionEvent e)
   {
      String strTempExistName = null;
      String strError = null;
      
      // A non-null result is an error text. It is shown on red, only New and Load stay enabled,
      // and this method returns before the saver is created.
      strError = EACAL_Check.checkStore(eacalStore[0], 99, res_eacal);
      if(strError != null)
      {
       TXTAREA_Ansicht.setBackground(Color.red);
       TXTAREA_Ansicht.setText(strError);
       setPUBandTBLState(3);
         return;
      }
      strArrErrorSave[0] = null;
      
      // A name handed over from Save As takes priority over the calendar name. Example: if Save As
      // picks the existing alias "T1" while the calendar is "T0", both the question and the save
      // use "T1".
      if(strExstingNameSaveAs != null)
      {
         strTempExistName = strExstingNameSaveAs;
      }
      else
      {
         strTempExistName = algKtxt.clKtxt.strCalendar;
      }
      if(!ESO_Dlg_ErrorMsg.showMessage(this, res.getString("STR_PNSU_TARIF_SCHALTPROGRAMM") + " " + "' " + strTempExistName + " ' " + 
      					res.getString("STR_PNSU_UEBERSCHREIBEN") + "?", res.getString("STR_PNSU_SPEICHERN"), 1, 2))
      {
         // Cleared on both paths, so a later plain Save targets the calendar name again.
         strExstingNameSaveAs = null;
         return;
      }   
      strExstingNameSaveAs = null;
      
      // All controls stay disabled until PUB_ThreadSaveDummy_actionPerformed switches to state 99.
      setPUBandTBLState(N_TXTAREA_MODE_CLRSCR);
      firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
      paintImmediately(getBounds());
      
      // The ASCII bytes are built again just before saving, so the saved bytes match the current
      // fields.
      eacalStore[0].setEvuBytes(EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal));
      new ALG_Thread_AcalSaver(algKtxt, eacalStore[0], strTempExistName,
         strArrErrorSave, PUB_ThreadSaveDummy);
   }
  
    /**
     * Asks for a new name and checks it. It then either saves under that name with
     * ALG_Thread_AcalSaveUnder or, if the alias already exists, passes to the overwrite path of
     * PUB_SU_Speichern_actionPerformed.
     */
    void PUB_SU_SpeichernUnter_actionPerformed(ActionEvent e)
    {
       boolean bOverwrite = false;
       boolean bInputOK = false;
       boolean bNameChoosed = false;
       boolean bSaveUnderSameName = false;
       boolean bNameExist = false;
       boolean bFoundBadChar = false;
       ESO_Dlg_Chooser dlgChooser = null;
       String strError = null;
       
       strError = EACAL_Check.checkStore(eacalStore[0], 99, res_eacal);
       if(strError != null)
       {
          TXTAREA_Ansicht.setBackground(Color.red);
          TXTAREA_Ansicht.setText(strError);
          setPUBandTBLState(3);
          return;
       }
       strArrErrorSave[0] = null;
       strArrErrorSave[1] = null;
       
       
       // Every chooser opened in the loop below starts with this empty preset.
       strTarifSourceName[0] = "";
       
       // Ask for a name until a valid one is entered or the dialog is cancelled
       while(true)
       {
          bSaveUnderSameName = false;
          bNameExist = false;
          
          dlgChooser = new ESO_Dlg_Chooser( algKtxt.frParent, new ALG_SuChooser(algKtxt), 
          				strTarifSourceName[0], res.getString("STR_PNSU_SPEICHERN_UNTER"));
          dlgChooser.setManualEdit(true);
          dlgChooser.setLocation(100, 100);
          dlgChooser.showAndLocate();
          bNameChoosed = dlgChooser.isOkay();
          // Cancel or a null name ends Save As without saving anything.
          if((!bNameChoosed) || (dlgChooser.getChoosedFile() == null))
          {
             return;
          }
          strNameSaveAs = dlgChooser.getChoosedFile();
          bFoundBadChar = false;
          
          for(int n=0; n<strNameSaveAs.length(); n++)
          {
             // && binds more tightly than ||, so each pair forms a range: A-Z, a-z and 0-9, plus
             // '_' and '.'. Example: in "Tarif 1" the space at index 5 fails the check, and the
             // user is asked again.
             if((strNameSaveAs.charAt(n) >= 65) && (strNameSaveAs.charAt(n) <= 90)  ||
                (strNameSaveAs.charAt(n) >= 97) && (strNameSaveAs.charAt(n) <= 122) ||
                (strNameSaveAs.charAt(n) >= 48) && (strNameSaveAs.charAt(n) <= 57)  ||
                (strNameSaveAs.charAt(n) == '_')                                    ||
                (strNameSaveAs.charAt(n) == '.'))
             {
             }
             else
             {
                bFoundBadChar = true;
                break;
             }
          }
          if(bFoundBadChar)
          {
				 ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PNSU_UNERLAUBTE_ZEICHEN") + "\n" + res.getString("STR_PNSU_ERLAUBT_A_Z_USW"),
							res.getString("STR_PNSU_FEHLER") + ". " + res.getString("STR_PNSU_VORGANG_SPEICHERN_UNTER"));
             bInputOK = false;
             continue;
          }
          
          bInputOK = true;
          
          // '.' passes the character check but is rejected here, so a name such as "abc.def" also
          // leads to another prompt.
          if(strNameSaveAs.indexOf(".") <= -1)
          {
             bInputOK = true;
          }
          else
          {
				 ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PNSU_NO_DEC_POINTS"),
							res.getString("STR_PNSU_FEHLER") + ". " + res.getString("STR_PNSU_VORGANG_SPEICHERN_UNTER"));
				 bInputOK = false;
          }
          
          if(bInputOK)
          {
				 bInputOK = true;
				 bNameExist = false; 
				 // Linear search through the context's aliases; a match is not an error but
				 // switches to the overwrite path below.
				 for(int nTemp=0; nTemp<algKtxt.clKtxt.vSuProgs.size(); nTemp++)
				   {
				 	 if(strNameSaveAs.equals(((ABA_ResLink)algKtxt.clKtxt.vSuProgs.get(nTemp)).strResAlias))
				 	 {
				 		bNameExist = true;
				 		break;
					 }         	
				   }
          }
          
          // The loop only ends with bInputOK set; both failed checks show an error and open the
          // chooser again.
          if(bInputOK)
          {
             break;
          }
       }
       
       dlgChooser = null;
       
       if(bInputOK)
       {
          if(bNameExist)
          {
             strExstingNameSaveAs = strNameSaveAs;
             
             // Save runs its own check and confirmation with strExstingNameSaveAs as the target;
             // the event argument is null.
             PUB_SU_Speichern_actionPerformed(null);
             
             return;
          }
          else
          {
             strExstingNameSaveAs = null;
             setPUBandTBLState(N_TXTAREA_MODE_CLRSCR);
             firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
             paintImmediately(getBounds());
             
             // Builds the ASCII bytes again before saving, as in plain Save.
             eacalStore[0].setEvuBytes(EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal));
             // The outcome arrives in PUB_ThreadSaveUnderDummy_actionPerformed; bOverwrite is
             // false on this first attempt.
             new ALG_Thread_AcalSaveUnder(algKtxt, eacalStore[0], strNameSaveAs,
                strArrErrorSave, PUB_ThreadSaveUnderDummy, bOverwrite);
          }
       }
    }
  
   /**
    * Applies the result of a load. When nSuChoosed differs from ALG_MainFinals.EMPTY, the loaded
    * object becomes the edited store; otherwise any error is shown and the store is dropped.
    */
   void PUB_ThreadLoadDummy_actionPerformed(ActionEvent e)
   {
      if( ALG_MainFinals.EMPTY != algKtxt.nSuChoosed)     
      {
         // The store is now the context's own objCalendar object, so edits made here change that
         // object directly.
         eacalStore[0] = algKtxt.clKtxt.objCalendar;
         if(eacalStore[0].strManuf != null)
            TF_Manuf.setText(new String(eacalStore[0].strManuf));
         else
            TF_Manuf.setText(new String("000"));
         if(eacalStore[0].strName != null)
            TF_Ident.setText(new String(eacalStore[0].strName));
         else
            TF_Ident.setText(new String(""));
         
         TF_CTRatio.setText(Integer.toString(eacalStore[0].nRatioCT));
         TF_VTRatio.setText(Integer.toString(eacalStore[0].nRatioVT));
         
         // Shows the bytes held in the loaded object instead of rendering the store again.
         TXTAREA_Ansicht.setText(new String(eacalStore[0].getEvuBytes()));
         TXTAREA_Ansicht.repaint();
         
         // All controls are enabled after a successful load.
         setPUBandTBLState(99);
         
         firePropertyChange("ALG_Pnl_SU->Neuer_Name_Tarif_Schaltprogramm", null, null);
         firePropertyChange("PCE_ALG_PNL_SU_UPDATE_SIGNATURE", null, null);
      }
      else
      {
         // On failure the store is set to null, so the focus handlers, which test eacalStore[0]
         // for null, then do nothing.
         if(strArrErrorLoad[0] != null)
         {
				ESO_Dlg_ErrorMsg.showError(this, strArrErrorLoad[0], res.getString("STR_PNSU_FEHLER") + "! " +
							res.getString("STR_PNSU_VORGANG_LADEN"));
         } 
         eacalStore[0] = null;
         TXTAREA_Ansicht.setText(new String(res.getString("STR_PNSU_FEHLER") + ". " + res.getString("STR_PNSU_KEIN_SU_GELADEN")));
         setPUBandTBLState(3);
      }
      // Sent in both cases, ending the Busy phase that began before the load.
      firePropertyChange("ALG_Pnl_xx->Ready", null, null);
   }
  
  /**
   * Rebuilds the view from the current store each time the panel is shown, and picks the control
   * state from the calendar name and the check result.
   */
  void this_ancestorAdded(AncestorEvent e)
  {
    String strError = null;

    res=algKtxt.res_na;
    
    // A name pending from Save As does not carry over when the panel is hidden and shown again.
    strExstingNameSaveAs = null;
    
    TXTAREA_Ansicht.setBackground(Color.white);
    // No store: the view is blank and only New and Load are enabled.
    if(eacalStore[0] == null)
    {
      TXTAREA_Ansicht.setBackground(Color.white);
      TXTAREA_Ansicht.setText(new String(""));
      setPUBandTBLState(3);
      return;
    }
    
    byte[] byEvuDaten = EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal);
    if(byEvuDaten != null)
    {
      TXTAREA_Ansicht.setBackground(Color.white);
      TXTAREA_Ansicht.setText(new String(byEvuDaten));
      // State 98 while the calendar still has the default name, 99 otherwise.
      if(algKtxt.clKtxt.strCalendar.equals(res.getString("STR_PNSU_SU_DEFAULT_NAME")))
         setPUBandTBLState(98);
      else
         setPUBandTBLState(99);
    }
    else
    {
      TXTAREA_Ansicht.setBackground(Color.white);
      TXTAREA_Ansicht.setText(new String(""));
      setPUBandTBLState(3);
    }
    
    // A failing check forces state 3 whatever state was chosen above. The red error text appears
    // only when bValChanged is set; otherwise the normal rendering stays on white.
    strError = EACAL_Check.checkStore(eacalStore[0], 99, res_eacal);
    if(strError != null)
    {
      if(bValChanged)
      {
        TXTAREA_Ansicht.setBackground(Color.red);
        TXTAREA_Ansicht.setText(strError);
      }
      else
      {
        TXTAREA_Ansicht.setBackground(Color.white);
        TXTAREA_Ansicht.setText(byEvuDaten != null ? new String(byEvuDaten) : new String(""));
      }
      setPUBandTBLState(3);
    }    
    
    this.repaint();
  }

   
  /**
   * Enables Save As again whenever the panel leaves its ancestor hierarchy, undoing the disabling
   * done by New and by PUB_DummyDlgReady_Temp_actionPerformed.
   */
  void this_ancestorRemoved(AncestorEvent e)
  {
    
    {
      PUB_SU_SpeichernUnter.setEnabled(true);
    }
    
  }

  /**
   * Loads the program selected in the context again, or starts a new default program when
   * nSuChoosed is ALG_MainFinals.EMPTY. It is reached through the caller's PUB_DummyDlgReady array
   * and after each successful save.
   */
  void PUB_DummyDlgReady_Temp_actionPerformed(ActionEvent e)
  {
    byte[] byEvuDaten = null;
    
    TXTAREA_Ansicht.setBackground(Color.white);
    TXTAREA_Ansicht.setText(new String (""));
      
    if( ALG_MainFinals.EMPTY != algKtxt.nSuChoosed)     
    {
      firePropertyChange("ALG_Pnl_xx->Busy", null, null);
      
      
      // nSuChoosed indexes vSuProgs, and the alias at that index becomes the name to load.
      strSUSourceName = new String(((ABA_ResLink)algKtxt.clKtxt.vSuProgs.get(algKtxt.nSuChoosed)).strResAlias);
                  
      TXTAREA_Ansicht.setText(res.getString("STR_PNSU_TARIF_SCHALTPROGRAMM") + " ' " + strSUSourceName + " ' " + res.getString("STR_PNSU_WIRD_GELADEN") + 
      						"." + res.getString("STR_PNSU_BITTE_WARTEN") + "...");
      TXTAREA_Ansicht.paintImmediately(TXTAREA_Ansicht.getBounds());
      
      PUB_SU_Laden.setEnabled(false);
      PUB_SU_Neu.setEnabled(false);
      // Result handling continues in PUB_ThreadLoadDummy_actionPerformed, which also fires Ready.
      new ALG_Thread_AcalLoader(algKtxt, strSUSourceName, strArrErrorLoad, PUB_ThreadLoadDummy);
    }
    else
    {
      strSUSourceName = null;
      
      // Creates a new default store as PUB_SU_Neu does, but without the discard question and
      // without clearing objCalendar.
      eacalStore[0] = new EACAL_Store();

      algKtxt.clKtxt.strCalendar = res.getString("STR_PNSU_SU_DEFAULT_NAME");
      
      byEvuDaten = EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal);
      
      if(byEvuDaten != null)
      {
        if(eacalStore[0].strManuf == null)
          TF_Manuf.setText(new String("000"));
        else
          TF_Manuf.setText(new String(eacalStore[0].strManuf));
        TF_Ident.setText(eacalStore[0].strName);
        TF_CTRatio.setText(Integer.toString(eacalStore[0].nRatioCT));
        TF_VTRatio.setText(Integer.toString(eacalStore[0].nRatioVT));
        
        TXTAREA_Ansicht.setBackground(Color.white);
        TXTAREA_Ansicht.setText(new String(byEvuDaten));
        // strCalendar was set to this same default text just above, so this branch always picks
        // state 98.
        if(algKtxt.clKtxt.strCalendar.equals(res.getString("STR_PNSU_SU_DEFAULT_NAME")))
           setPUBandTBLState(98);
        else
           setPUBandTBLState(99);
      }
      else
      {
        TXTAREA_Ansicht.setBackground(Color.white);
        TXTAREA_Ansicht.setText(new String(""));
        setPUBandTBLState(3);
      }
      // Save As is disabled again, as after New.
      PUB_SU_SpeichernUnter.setEnabled(false);
   
      firePropertyChange("ALG_Pnl_SU->Neuer_Name_Tarif_Schaltprogramm", null, null);
    }
  }

/**
 * The only place bValChanged changes; code outside this panel decides its value.
 */
public void setValChanged(boolean bValChanged_ap)
{
   bValChanged = bValChanged_ap;
}

   /**
    * Commits the ident when the field loses focus and renders the store again; when there is no
    * store, there is nothing to update.
    */
   void TF_Ident_focusLost(FocusEvent e)
   {
     if(eacalStore[0] == null)
       return;

     eacalStore[0].strName = TF_Ident.getText();
     eacalStore[0].setEvuBytes(EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal));

     TXTAREA_Ansicht.setText(new String(eacalStore[0].getEvuBytes()));
   }
   
   void TF_CTRatio_focusLost(FocusEvent e) 
   {
      if(eacalStore[0] == null)
      {
         return;
      }
      // An empty field is reported and reset to 1 before parsing, so parseInt gets "1" rather than
      // an empty string.
      if(TF_CTRatio.getText() == null || TF_CTRatio.getText().length() == 0)
      {
    	 ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PNSU_CTRATIO") + ": " + res.getString("STR_PNSU_VALUE_NOT_SET") + "\r\n" + 
    			 		res.getString("STR_PNSU_DEFVALUE_IS_SET"), res.getString("STR_PNSU_CTRATIO"));
    	 TF_CTRatio.setText(Integer.toString(1));
      }
      eacalStore[0].nRatioCT = Integer.parseInt(TF_CTRatio.getText());
      eacalStore[0].setEvuBytes(EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal));
      TXTAREA_Ansicht.setText(new String(eacalStore[0].getEvuBytes()));
   }

   /**
    * Works like the CT handler, for the VT ratio.
    */
   void TF_VTRatio_focusLost(FocusEvent e)
   {
      if(eacalStore[0] == null)
      {
         return;
      }
      if(TF_VTRatio.getText() == null || TF_VTRatio.getText().length() == 0)
      {
    	 ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PNSU_VTRATIO") + ": " + res.getString("STR_PNSU_VALUE_NOT_SET") + "\r\n" +  
    			 		res.getString("STR_PNSU_DEFVALUE_IS_SET"), res.getString("STR_PNSU_VTRATIO"));
    	 TF_VTRatio.setText(Integer.toString(1));
      }
      eacalStore[0].nRatioVT = Integer.parseInt(TF_VTRatio.getText());
      eacalStore[0].setEvuBytes(EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal));
      TXTAREA_Ansicht.setText(new String(eacalStore[0].getEvuBytes()));
   }
   
   /**
    * Keeps TF_Manuf to at most three letters or digits, and writes it to the store only when
    * exactly three remain.
    */
   void TF_Manuf_keyReleased(KeyEvent e)
   {
     String strManuf = null;
     char chr;
     

     
     // Runs on every key release. Every character that is not a letter or digit is removed again.
     if(TF_Manuf.getText().length() > 0)
     {
       strManuf = "";
       for(int n=0; n<TF_Manuf.getText().length(); n++)
       {
         chr = TF_Manuf.getText().charAt(n);
         // Character.isLetterOrDigit also accepts non-ASCII letters such as 'Ä', unlike the
         // ASCII-only name check in Save As.
         if(Character.isLetterOrDigit(chr))
         {
           strManuf += chr;
         }
       }
       if(!strManuf.equals(TF_Manuf.getText()))
       {
         TF_Manuf.setText(strManuf);
       }
     }

     // Example: "AB-CD" becomes "ABCD" in the filter above and "ABC" here.
     if(TF_Manuf.getText().length() > 3)
     {
        TF_Manuf.setText(TF_Manuf.getText().substring(0, 3));
     }
     
     strManuf = TF_Manuf.getText();
     
     // Fewer than three characters: state 2 locks everything except this field, focus stays here,
     // and the store is left unchanged.
     if(3 != strManuf.length())
     {
       setPUBandTBLState(N_TXTAREA_MODE_WARNING);
       
       TF_Manuf.requestFocus();
       firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
       
       return; 
     }

     // Valid code: the state goes back to 98 or 99 depending on the calendar name, then the code
     // is written to the store and the view is rendered again.
     if(algKtxt.clKtxt.strCalendar.equals(res.getString("STR_PNSU_SU_DEFAULT_NAME")))
        setPUBandTBLState(98);
     else
        setPUBandTBLState(99);

     eacalStore[0].strManuf = TF_Manuf.getText();
     // Ends the "Eintr_Bearbeiten" phase announced while the code was incomplete.
     firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
     eacalStore[0].setEvuBytes(EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal));
     TXTAREA_Ansicht.setText(new String(eacalStore[0].getEvuBytes()));
   }
   
   /**
    * Cuts the ident to 32 characters on each key release and commits it to the store only on
    * Enter.
    */
   void TF_Ident_keyReleased(KeyEvent e)
   {
      // Example: after 33 typed characters only the first 32 remain.
      if(TF_Ident.getText().length() > N_MAXCHAR_IDENT && '\n' != e.getKeyChar())
      {
         TF_Ident.setText(TF_Ident.getText().substring(0, N_MAXCHAR_IDENT));
      }
      // Enter writes the ident to the store and refreshes the view; other keys only change the
      // field.
      if('\n' == e.getKeyChar())
      {
         eacalStore[0].strName = TF_Ident.getText();
         eacalStore[0].setEvuBytes(EACAL_BuildAscii.convertStorageToAscii(eacalStore[0], bUseTransformerRatio, res_eacal));
         TXTAREA_Ansicht.setText(new String(eacalStore[0].getEvuBytes()));
      }
   }

   /**
    * Handles the result of a plain save: restores state 99, then either reports the error or, on
    * success, reloads through PUB_DummyDlgReady_Temp_actionPerformed so the view shows the saved
    * program.
    */
   void PUB_ThreadSaveDummy_actionPerformed(ActionEvent e)
   {
      setPUBandTBLState(99);
      firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
      paintImmediately(getBounds());
      
      if(strArrErrorSave[0] != null)
      {
			ESO_Dlg_ErrorMsg.showError(this, strArrErrorSave[0], res.getString("STR_PNSU_FEHLER") + "! " + 
						res.getString("STR_PNSU_VORGANG_SPEICHERN"));
      }
      else
      {
         firePropertyChange("ALG_Pnl_SU->Neuer_Name_Tarif_Schaltprogramm", null, null);
            
         PUB_DummyDlgReady_Temp_actionPerformed(null);
      }       
   }
   
   /**
    * Handles the result of Save As, read from the message and status slots of strArrErrorSave.
    */
   void PUB_ThreadSaveUnderDummy_actionPerformed(ActionEvent e)
   {
      boolean bOverwrite = true;
      setPUBandTBLState(99);
      firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
      paintImmediately(getBounds());
      
      // A message together with "FAIL": the error is shown.
      if(strArrErrorSave[0] != null)
         if (strArrErrorSave[1].equals("FAIL"))
         {
				 ESO_Dlg_ErrorMsg.showError(this, strArrErrorSave[0], res.getString("STR_PNSU_FEHLER") + ". " + 
							 res.getString("STR_PNSU_VORGANG_SPEICHERN_UNTER"));
         }
      // No message and "OK": the new name is announced and the program is reloaded.
      if (strArrErrorSave[0] == null)
         if (strArrErrorSave[1].equals("OK"))
         {
            firePropertyChange("ALG_Pnl_SU->Neuer_Name_Tarif_Schaltprogramm", null, null);
            
            PUB_DummyDlgReady_Temp_actionPerformed(null);
         }
      // A message together with "OK" leads to an overwrite question for strNameSaveAs. On yes the
      // save runs again with bOverwrite true, and its result comes back to this same handler.
      if (strArrErrorSave[0] != null)
         if (strArrErrorSave[1].equals("OK"))
         {
            if(!ESO_Dlg_ErrorMsg.showMessage(this, res.getString("STR_PNSU_TARIF_SCHALTPROGRAMM") + " " + "' " + strNameSaveAs + " ' " +
            				res.getString("STR_PNSU_UEBERSCHREIBEN") + "?", res.getString("STR_PNSU_SPEICHERN"), 1, 2))
            {
               return;
            }   
            new ALG_Thread_AcalSaveUnder(algKtxt, eacalStore[0], strNameSaveAs,
               strArrErrorSave, PUB_ThreadSaveUnderDummy, bOverwrite); 
         }      
   }

   /**
    * Opens the same help page as the F1 binding.
    */
   void PUB_SU_Hilfe_actionPerformed(ActionEvent e)
   {
      if(algKtxt.emuDlgHelp != null)
      {
         algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_SU");
      }
   }
}

/**
 * Forwards clicks on the New button to the panel; each adapter class below works the same way,
 * keeping the panel and passing one event type to its handler.
 */
class ALG_Pnl_SU_PUB_SU_Neu_actionAdapter implements java.awt.event.ActionListener
{
   ALG_Pnl_SU adaptee;
  
   ALG_Pnl_SU_PUB_SU_Neu_actionAdapter (ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
   public void actionPerformed(ActionEvent e_ap)
   {
     adaptee.PUB_SU_Neu_actionPerformed(e_ap);
   }
}

class ALG_Pnl_SU_PUB_SU_Laden_actionAdapter implements java.awt.event.ActionListener
{
   ALG_Pnl_SU adaptee;
   
   ALG_Pnl_SU_PUB_SU_Laden_actionAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
   public void actionPerformed(ActionEvent e)
   {
     adaptee.PUB_SU_Laden_actionPerformed(e);
   }
}

class ALG_Pnl_SU_PUB_SU_Speichern_actionAdapter implements java.awt.event.ActionListener
{
   ALG_Pnl_SU adaptee;
  
   ALG_Pnl_SU_PUB_SU_Speichern_actionAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
   public void actionPerformed(ActionEvent e)
   {
     adaptee.PUB_SU_Speichern_actionPerformed(e);
   }
}

class ALG_Pnl_SU_PUB_SU_SpeichernUnter_actionAdapter implements java.awt.event.ActionListener
{
   ALG_Pnl_SU adaptee;
  
   ALG_Pnl_SU_PUB_SU_SpeichernUnter_actionAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
   public void actionPerformed(ActionEvent e)
   {
     adaptee.PUB_SU_SpeichernUnter_actionPerformed(e);
   }
}

/**
 * Forwards only added and removed events; moves are ignored.
 */
class ALG_Pnl_SU_this_ancestorAdapter implements AncestorListener
{
   ALG_Pnl_SU adaptee;
  
   ALG_Pnl_SU_this_ancestorAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
  public void ancestorAdded(AncestorEvent e)
  {
    adaptee.this_ancestorAdded(e);
  }

  public void ancestorRemoved(AncestorEvent e)
  {
    adaptee.this_ancestorRemoved(e);
  }

  public void ancestorMoved(AncestorEvent e){}
}

class ALG_Pnl_SU_TF_Ident_keyAdapter extends KeyAdapter
{
   ALG_Pnl_SU adaptee;
  

   ALG_Pnl_SU_TF_Ident_keyAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
   public void keyReleased(KeyEvent e)
   {
     adaptee.TF_Ident_keyReleased(e);
   }
}

class ALG_Pnl_SU_TF_Manuf_keyAdapter extends KeyAdapter
{
   ALG_Pnl_SU adaptee;
  

   ALG_Pnl_SU_TF_Manuf_keyAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
   public void keyReleased(KeyEvent e)
   {
     adaptee.TF_Manuf_keyReleased(e);
   }
}

class ALG_Pnl_SU_PUB_ThreadLoadDummy_actionAdapter implements ActionListener 
{
   ALG_Pnl_SU adaptee;
  

   ALG_Pnl_SU_PUB_ThreadLoadDummy_actionAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.PUB_ThreadLoadDummy_actionPerformed(e);
  }
}

class ALG_Pnl_SU_PUB_DummyDlgReady_Temp_actionAdapter implements ActionListener 
{
   ALG_Pnl_SU adaptee;
  

   ALG_Pnl_SU_PUB_DummyDlgReady_Temp_actionAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.PUB_DummyDlgReady_Temp_actionPerformed(e);
  }
}

/**
 * Only focus loss is forwarded, and it commits the ident.
 */
class ALG_Pnl_SU_TF_Ident_focusAdapter implements FocusListener 
{
   ALG_Pnl_SU adaptee;
  

   ALG_Pnl_SU_TF_Ident_focusAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
  public void focusGained(FocusEvent e) 
  {
  }

  public void focusLost(FocusEvent e) 
  {
    adaptee.TF_Ident_focusLost(e);
  }
}



/**
 * Listener of the hidden button that carries the result of a plain save.
 */
class ALG_Pnl_SU_PUB_ThreadSaveDummy_actionAdapter implements ActionListener 
{
   ALG_Pnl_SU adaptee;
  

   ALG_Pnl_SU_PUB_ThreadSaveDummy_actionAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.PUB_ThreadSaveDummy_actionPerformed(e);
  }
}

/**
 * Listener of the hidden button that carries the result of Save As, including the repeated
 * overwrite attempts.
 */
class ALG_Pnl_SU_PUB_ThreadSaveUnderDummy_actionAdapter implements ActionListener 
{
   ALG_Pnl_SU adaptee;
  

   ALG_Pnl_SU_PUB_ThreadSaveUnderDummy_actionAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.PUB_ThreadSaveUnderDummy_actionPerformed(e);
  }
}


class ALG_Pnl_SU_PUB_SU_Hilfe_actionAdapter implements java.awt.event.ActionListener
{
   ALG_Pnl_SU adaptee;
  
   ALG_Pnl_SU_PUB_SU_Hilfe_actionAdapter(ALG_Pnl_SU adaptee_ap)
   {
     this.adaptee = adaptee_ap;
   }
  
   public void actionPerformed(ActionEvent e)
   {
     adaptee.PUB_SU_Hilfe_actionPerformed(e);
   }
}
