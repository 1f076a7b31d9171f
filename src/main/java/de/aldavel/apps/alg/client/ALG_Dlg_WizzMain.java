/*
 * A modal wizard dialog that steps the user through content panels picked from a fixed pool of
 * nine, with Back, Help, Info, Close and Next in a bottom button bar. The constructor builds the
 * button bar and a first panel pool. Each time the dialog is shown, componentShown picks a step
 * list by wizard id, rebuilds the pool, maps steps to pool panels and shows a hello page. Next and
 * Back swap the centre panel and move nStepState, where -1 means the hello page. Panels report
 * progress through property change events whose names switch the buttons on and off.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Pnl_Chooser;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ALG_Dlg_WizzMain extends JDialog
{
    private ResourceBundle res;

    private BorderLayout borderLayout2 = new BorderLayout();

    private JButton     PUB_Next        = new JButton();
    private JButton     PUB_Back        = new JButton();
    private JButton     PUB_Exit        = new JButton();
    private JButton     PUB_Help        = new JButton();
    private JLabel      LBL_Info        = new JLabel();
    private JTextField  TF_Info1        = new JTextField();
    private ESO_JPanel  jPanel1         = new ESO_JPanel();
    private ESO_JPanel  jPanel2         = new ESO_JPanel();
    
    private ESO_Pnl_Chooser esoPnlCho_Profile = null;
    private ESO_Pnl_Chooser esoPnlCho_Tarif   = null;
    private ALG_Pnl_WizzHello jPanelHello;     
                           
    /**
     * Forwards every property change to this_propertyChange; it is registered on the dialog itself
     * and on each pooled panel, so panel events drive the button states.
     */
    private PropertyChangeListener myPCL = new PropertyChangeListener(){
    	
        public void propertyChange(PropertyChangeEvent e){
        	this_propertyChange(e);
        }
    };

	ALG_MainKtxt algKtxt;

	/**
	 * jPanelStep maps a step index to its panel, and jPanelStore holds the pool indexed by panel
	 * number; nStepState is the current step, with -1 meaning the hello page.
	 */
	private ESO_JPanel[] jPanelStep;
	private ESO_JPanel[] jPanelStore;
	private int nStepState;	
    	
	/**
	 * byShowList holds pool indexes in step order, while strPanelTitles and strHelpKey are indexed
	 * by step rather than by pool slot.
	 */
	private byte [] byShowList;
	private String [] strPanelTitles;
	private String [] strHelpKey;
	private int nMaxAvailPanels;
	private int nMaxUsedPanels;

    private String [] strProfSourceName;
    private String [] strProfSourceDirName;
	private String [] strTarifSourceName;
	private String [] strTarifSourceDirName;
	/**
	 * Current and previous profile-source info text, so a failed read can put the previous text
	 * back.
	 */
	private String [] strProfTableInfoNew;
	private String [] strProfTableInfoOld;

    /**
     * Dialog constructor
     * @param alg_Ktxt
     */
    public ALG_Dlg_WizzMain(ALG_MainKtxt alg_Ktxt)
    {
        // The parent frame comes from the context object; the super call must come before the try
        // block.
        super(alg_Ktxt.frParent);
        
        // An exception from jbInit is only printed, which leaves the dialog partly built.
        try
        {
            algKtxt = alg_Ktxt;
            jbInit();                    
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Methode to design and initialize the dialog.
     * @param NONE
     */
    private void jbInit() throws Exception
    {
        res = algKtxt.res_na;
        
        // Nine matches the cases 0 to 8 in loadPanels.
        nMaxAvailPanels = 9;
        byShowList = ALG_Dlg_Finals.BYTE_ARRAY_SHOW_ALL;
        strPanelTitles = ALG_Dlg_Finals.STRING_ARRAY_SHOW_TITEL_ALL;
        strHelpKey = ALG_Dlg_Finals.STRING_ARRAY_HELP_KEY_ALL;
        // These defaults are replaced in componentShown according to the wizard id.
        nMaxUsedPanels = ALG_Dlg_Finals.BYTE_ARRAY_SHOW_ALL.length;
        
        strProfSourceName = new String[1];
        strProfSourceDirName = new String[1]; 
        strTarifSourceName = new String[1]; 
        strTarifSourceDirName = new String[1]; 
        
		// Starting with "" means the first "Auslesen->Ende" event copies an empty string, not
		// null, into the old info.
		strProfTableInfoNew = new String[1];
		strProfTableInfoNew[0] = "";
		strProfTableInfoOld = new String[1]; 
		strProfTableInfoOld[0] = "";

        PUB_Next.setNextFocusableComponent(PUB_Back);
        PUB_Next.setText(res.getString("STR_DWZM_WEITER_>"));
        PUB_Next.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PUB_Next_actionPerformed(e);
            }
        });
        
        getContentPane().setLayout(borderLayout2);
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(null);
        PUB_Back.setNextFocusableComponent(PUB_Next);
        PUB_Back.setText(res.getString("STR_DWZM_<_ZURUECK"));
        PUB_Back.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PUB_Back_actionPerformed(e);
            }
        });
        TF_Info1.setPreferredSize(new Dimension(250, 27));
        TF_Info1.setToolTipText(res.getString("STR_DWZM_TTT_INFORMATION"));
        TF_Info1.setEditable(false);
        LBL_Info.setText(res.getString("STR_DWZM_INFO") + ":");
        PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
        PUB_Exit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PUB_Exit_actionPerformed(e);
            }
        });
        PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
        PUB_Help.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PUB_Help_actionPerformed(e);
            }
        });
        addComponentListener(new ComponentAdapter()
        {
            public void componentShown(ComponentEvent e)
            {
                this_componentShown(e);
            }
        });
        // Closing is left to processWindowEvent, which asks for confirmation before disposing.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        setModal(true);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                this_windowClosed(e);
            }
        });
        
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        
        // Add this dialog as a PropertyChangeListener!
        this.addPropertyChangeListener(myPCL);
       
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(PUB_Back, null);
        jPanel2.add(PUB_Help, null);
        jPanel2.add(LBL_Info, null);
        jPanel2.add(TF_Info1, null);
        jPanel2.add(PUB_Exit, null);
        jPanel2.add(PUB_Next, null);
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // The pool always has nine slots, and the step array is sized to the current show list.
        jPanelStore = new ESO_JPanel[nMaxAvailPanels];
        jPanelStep = new ESO_JPanel[nMaxUsedPanels];
        nStepState = -1;
        
        // This fills the pool, but jPanelStep stays empty until setPanels runs in componentShown.
        loadPanels();
        
		PUB_Next.setEnabled(true);
		PUB_Back.setEnabled(false);
    }
    
    /**
     * Slot 0 is never filled and stays null. The loop order matters: case 2 needs the profile
     * chooser built in case 1, case 5 needs the tarif chooser from case 4, and case 8 needs both.
     */
    private void loadPanels() {           
        for (int i=0; i<nMaxAvailPanels; i++) {
        	switch (i) {
        		case 0: {

        			break;
        		}
        		case 1: {            
        			// The chooser starts from an empty directory name.
        			strProfSourceDirName[0] = new String ();
        			esoPnlCho_Profile = new ESO_Pnl_Chooser(strProfSourceDirName[0], new ALG_LpChooser(algKtxt));
        	        esoPnlCho_Profile.setShowStart(false);
        	        jPanelStore[i] = esoPnlCho_Profile;        	        
        	        jPanelStore[i].addPropertyChangeListener(myPCL);
        			setF1Help(jPanelStore[i], "STR_HLP_ALG_Pnl_Chooser");
        			break;
        		}
        		case 2: {
          			jPanelStore[i] = new ALG_Pnl_Auslesen(algKtxt, esoPnlCho_Profile);
          			jPanelStore[i].addPropertyChangeListener(myPCL);
          			setF1Help(jPanelStore[i], "STR_HLP_ALG_Pnl_Auslesen");
        			break;
        		}
        		case 3: {
            		jPanelStore[i] = new ALG_Pnl_ProfileTable(algKtxt, this);
            		jPanelStore[i].addPropertyChangeListener(myPCL);
           			setF1Help(jPanelStore[i], "STR_HLP_ALG_Pnl_ProfileTable");
        			break;
        		}
        		case 4: {
                    strTarifSourceDirName[0] = new String ();       			
            		esoPnlCho_Tarif = new ESO_Pnl_Chooser(strTarifSourceDirName[0], new ALG_SuChooser(algKtxt));
        			esoPnlCho_Tarif.setShowStart(false);
        			jPanelStore[i] = esoPnlCho_Tarif;        	        
        			jPanelStore[i].addPropertyChangeListener(myPCL);
          			setF1Help(jPanelStore[i], "STR_HLP_ALG_Pnl_Chooser");
        			break;
        		}
        		case 5: {
         			jPanelStore[i] = new ALG_Pnl_Lade_SU(algKtxt, esoPnlCho_Tarif);
          			jPanelStore[i].addPropertyChangeListener(myPCL);
          			setF1Help(jPanelStore[i], "STR_HLP_ALG_Pnl_Lade_SU");
        			break;
        		}
        		case 6: {
           			jPanelStore[i] = new ALG_Pnl_ChsBllBrds(algKtxt);
          			jPanelStore[i].addPropertyChangeListener(myPCL);
         			setF1Help(jPanelStore[i], "STR_HLP_ALG_Pnl_ChsBllBrds");
        			break;
        		}
        		case 7: {
           			jPanelStore[i] = new ALG_Pnl_BillDataTable(algKtxt);
          			jPanelStore[i].addPropertyChangeListener(myPCL);
         			setF1Help(jPanelStore[i], "STR_HLP_ALG_Pnl_BillDataTable");
        			break;
        		}
        		case 8: {
            		jPanelStore[i] = new ALG_Pnl_Auto1(algKtxt, esoPnlCho_Profile, esoPnlCho_Tarif, this);
            		jPanelStore[i].addPropertyChangeListener(myPCL);
           			setF1Help(jPanelStore[i], "STR_HLP_ALG_Pnl_Auto1");

        			break;
        		}
        	}        
        }
    }

    /**
     * Use this method to set the help key for an associated panel
     * @param esoJPanel_ap - the panel to add the KeyBinding to
     * @param strHelpKey_ap - the help key to retrieve the according text
     */
    private void setF1Help(final ESO_JPanel esoJPanel_ap, final String strHelpKey_ap) {
        // F1 on the panel shows the given help key, but only when the context has a help dialog.
        esoJPanel_ap.setKeyBinding("F1",new AbstractAction(){
            public void actionPerformed(ActionEvent e){
                if(algKtxt.emuDlgHelp != null)
                    algKtxt.emuDlgHelp.showHelp(strHelpKey_ap);
            }
        });
    }    
    
    /**
     * Example: if byShowList[2] is 5, step 2 shows jPanelStore[5], the ALG_Pnl_Lade_SU panel built
     * in loadPanels.
     */
    private void setPanels() {           
        for (int i=0; i<nMaxUsedPanels; i++) {
          jPanelStep[i] = jPanelStore[byShowList[i]];
        }
    }
    
    /**
     * Used to switch the panels!
     * @param aPanel
     */ 
    private void addNewPanel(ESO_JPanel aPanel)
    {
        // Each panel shown gets the same etched border and bounds before being placed in the
        // centre.
        aPanel.setBorder(BorderFactory.createEtchedBorder());
        aPanel.setBounds(new Rectangle(6, 5, 468, 320));
        getContentPane().add(aPanel, BorderLayout.CENTER);
        this.setVisible(true);
        this.repaint();
    }   
    
    /**
     * Advances one step from the current centre panel, or from the hello page to step 0.
     */
    void PUB_Next_actionPerformed(ActionEvent e)
    {
    	ESO_JPanel jPanOld = null;
    	
    	PUB_Back.setEnabled(true);
		jPanOld = jPanel1;
        
        // Leaving a chooser panel needs a chosen file: a null or empty name shows an error and
        // returns with the step unchanged. Back has already been enabled before this check.
        if ((esoPnlCho_Profile != null) &&
        (jPanOld.equals(esoPnlCho_Profile))) {
          if ( (esoPnlCho_Profile.getChoosedFile() == null) ||
            ((esoPnlCho_Profile.getChoosedFile() != null) && (esoPnlCho_Profile.getChoosedFile().equals("")))) {
            String askStrg = res.getString("STR_DWZM_NO_LP_NAME");
            String msgStrg = res.getString("STR_DWZM_FEHLER") + "! " + res.getString("STR_DWZM_VORGANG_LADEN");
            ESO_Dlg_ErrorMsg.showError(this,  askStrg, msgStrg);
            return;
          } 
        }
        if ((esoPnlCho_Tarif != null) &&
        (jPanOld.equals(esoPnlCho_Tarif))) {
          if ((esoPnlCho_Tarif.getChoosedFile() == null) ||
             ((esoPnlCho_Tarif.getChoosedFile() != null) && (esoPnlCho_Tarif.getChoosedFile().equals("")))) 
          {
            String askStrg = res.getString("STR_DWZM_NO_SU_NAME");
            String msgStrg = res.getString("STR_DWZM_FEHLER") + "! " + res.getString("STR_DWZM_VORGANG_LADEN");
            ESO_Dlg_ErrorMsg.showError(this,  askStrg, msgStrg);
            return;
          } 
        }

        // The step never passes the last index. Example: with 5 steps, Next moves -1 to 0, and at
        // 3 it moves to 4 and disables Next.
        if (nMaxUsedPanels - 1 > nStepState) {
          nStepState ++;
        }  
                                         	
        if (nMaxUsedPanels - 1 == nStepState) PUB_Next.setEnabled(false);
        getContentPane().remove(jPanel1);      
        
        // The title shows the step as 1-based, e.g. step index 2 of 5 reads "3 of 5" followed by
        // the translated title.
        super.setTitle(res.getString("STR_DWZM_SCHRITT") + " " + (nStepState+1) + " " + res.getString("STR_DWZM_VON") + " " + nMaxUsedPanels + " : " + res.getString(strPanelTitles[nStepState]));
                 
        jPanel1 = jPanelStep[nStepState];
        
        addNewPanel(jPanel1); 
    }
    
    /**
     * The step never drops below 0, and Back is disabled at step 0, so the hello page can't be
     * reached again this way.
     */
    void PUB_Back_actionPerformed(ActionEvent e)
    {
        PUB_Next.setEnabled(true);
        if (nStepState > 0) {
          nStepState --;
        }  
        
        if (nStepState == 0) PUB_Back.setEnabled(false);

        getContentPane().remove(jPanel1);      
        
        super.setTitle(res.getString("STR_DWZM_SCHRITT") + " " + (nStepState+1) + " " + res.getString("STR_DWZM_VON") + " " + nMaxUsedPanels + " : " + res.getString(strPanelTitles[nStepState]));
         
        jPanel1 = jPanelStep[nStepState];
        
        addNewPanel(jPanel1);
    }  
    
    void PUB_Exit_actionPerformed(ActionEvent e)
    {
    	askRealyClose();
    }  
    
    /**
     * Each event name is checked by its own if, so each name triggers only its own block.
     */
    void this_propertyChange(PropertyChangeEvent e){

    	if(e.getPropertyName().equals("Auslesen->Start")){
    		PUB_Next.setEnabled(false);
    		PUB_Back.setEnabled(false);
    		PUB_Exit.setEnabled(false);
    		PUB_Help.setEnabled(false);
    	}
    	
    	if(e.getPropertyName().equals("Auslesen->Ende")){

    		// Next comes back only if a later step exists; Back is enabled past the first step,
    		// but is not disabled here otherwise.
    		if (nMaxUsedPanels - 1 > nStepState) {
    			PUB_Next.setEnabled(true);
    		} else PUB_Next.setEnabled(false);
    			if (nStepState > 0) {
    				PUB_Back.setEnabled(true);
    			}
    			PUB_Exit.setEnabled(true);
    			PUB_Help.setEnabled(true);
    			// The new info moves into old, and the new text is built from the profile source
    			// name.
    			strProfTableInfoOld[0] = strProfTableInfoNew[0];
    			strProfTableInfoNew[0] = res.getString("STR_DWZM_QUELLE_DER_LASTGANGDATEN") + ": " + strProfSourceName[0];     
    	}
    	
    	if(e.getPropertyName().equals("Auslesen->Fehler")){

    		// A read error puts the previous info back and leaves Next off, so the user can't
    		// advance past a failed read.
    		strProfTableInfoNew[0] = strProfTableInfoOld[0];
    		PUB_Next.setEnabled(false);
    		if (nStepState > 0) {
    			PUB_Back.setEnabled(true);
    		}
    		PUB_Exit.setEnabled(true);
    		PUB_Help.setEnabled(true);         	                    		       		
    	}    	
    	
    	// Auto-advance goes through the normal Next handler, including its chooser checks.
    	if(e.getPropertyName().equals("Vorgang->Fertig")){
    		PUB_Next.doClick();
    	}
    	
    	if((e.getPropertyName().equals("An_ALG_Dlg_WizzMain->Busy"))||
    	(e.getPropertyName().equals("Buttons disablen"))){
      		PUB_Next.setEnabled(false);
      		PUB_Back.setEnabled(false);
      		PUB_Exit.setEnabled(false);
      		PUB_Help.setEnabled(false);
    	}
    	
    	if((e.getPropertyName().equals("An_ALG_Dlg_WizzMain->Ready"))||
    	(e.getPropertyName().equals("Buttons enablen"))){
      		PUB_Exit.setEnabled(true);
      		PUB_Help.setEnabled(true);
    		if (nMaxUsedPanels - 1 > nStepState) {
    			PUB_Next.setEnabled(true);
    		} else PUB_Next.setEnabled(false);
    			if (nStepState > 0) {
    				PUB_Back.setEnabled(true);
    			}        		
    	}
    }
    
    /**
     * Runs on each show: it rebuilds the step list for the wizard id, makes fresh panel instances
     * and resets to the hello page.
     */
    synchronized void this_componentShown(ComponentEvent e)
    {
    	String[] strArrInfo = null;
   	
    	// Re-read the ResourceBundle
    	res = algKtxt.res_na;
    	
    	// Wizard id 1 selects the LM lists, and any other id gets the full lists.
    	switch (algKtxt.nWizardId) {
    		case 0: {
    			byShowList = ALG_Dlg_Finals.BYTE_ARRAY_SHOW_ALL;
    			strPanelTitles = ALG_Dlg_Finals.STRING_ARRAY_SHOW_TITEL_ALL;
    			strHelpKey = ALG_Dlg_Finals.STRING_ARRAY_HELP_KEY_ALL;
    			nMaxUsedPanels = ALG_Dlg_Finals.BYTE_ARRAY_SHOW_ALL.length;
    			strArrInfo = ALG_Dlg_Finals.STRING_ARRAY_INFO_KEY_ALL;
    			break;
    		}
    		case 1: {
    			byShowList = ALG_Dlg_Finals.BYTE_ARRAY_SHOW_LM;
    			strPanelTitles = ALG_Dlg_Finals.STRING_ARRAY_SHOW_TITEL_LM;
    			strHelpKey = ALG_Dlg_Finals.STRING_ARRAY_HELP_KEY_LM;
    			nMaxUsedPanels = ALG_Dlg_Finals.BYTE_ARRAY_SHOW_LM.length;
    			strArrInfo = ALG_Dlg_Finals.STRING_ARRAY_INFO_KEY_LM;
    			break;
    		}
    		default: {
    			byShowList = ALG_Dlg_Finals.BYTE_ARRAY_SHOW_ALL;
    			strPanelTitles = ALG_Dlg_Finals.STRING_ARRAY_SHOW_TITEL_ALL;
    			strHelpKey = ALG_Dlg_Finals.STRING_ARRAY_HELP_KEY_ALL;
    			nMaxUsedPanels = ALG_Dlg_Finals.BYTE_ARRAY_SHOW_ALL.length;
    			strArrInfo = ALG_Dlg_Finals.STRING_ARRAY_INFO_KEY_ALL;
    			break;
    		}
    	}
    	
    	// The step array is resized to the chosen list before setPanels fills it.
    	jPanelStep = new ESO_JPanel[nMaxUsedPanels];    	
    	 
    	loadPanels();
    	setPanels();
        
        // Puts the state back to the hello page, so the first Next shows step 0.
        nStepState = -1;
        PUB_Back.setEnabled(false);
        PUB_Next.setEnabled(true);
        
        // Removes whatever panel was left in the centre from the last use.
        getContentPane().remove(jPanel1); 
        
        // The hello panel is built again on each show with the info keys for the chosen wizard.
        jPanelHello = new ALG_Pnl_WizzHello(algKtxt, strArrInfo);
   		setF1Help(jPanelHello, "STR_HLP_ALG_Pnl_WizzHello");                   
        jPanel1 = jPanelHello; 
        super.setTitle(res.getString("STR_DWZM_AUTOPILOT"));
        
        addNewPanel(jPanel1);
        PUB_Next.setEnabled(true);        
    }
    
    /**
     * If the user declines, the method returns and the dialog stays open; otherwise it shakes the
     * dialog and disposes it.
     */
    private void askRealyClose() {
      String askStrg = res.getString("STR_DWZM_BEARBEITUNG_WIRKLICH_BEENDEN") + "?";
      String msgStrg = res.getString("STR_DWZM_AUTOPILOT");   
      
      if (!ESO_Dlg_ErrorMsg.showMessage(this, askStrg, msgStrg, 1, 2)) {return;}
      
      ALG_Dlg_Tools.shakeDialog(this);
      this.dispose();	
    }
         
    
    /**
     * The default handling runs first; a closing request then goes through the same confirmation
     * as the Close button.
     */
    protected void processWindowEvent(WindowEvent e)
    {
    	super.processWindowEvent(e);
    	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
    		askRealyClose(); 
    	}
    }
    
    /**
     * At step -1 the hello page help is shown; otherwise the step's own help key is used.
     */
    void PUB_Help_actionPerformed(ActionEvent e) {
      if(algKtxt.emuDlgHelp != null)
          if (-1 == nStepState)
              algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_WizzHello");
          else 
              algKtxt.emuDlgHelp.showHelp(strHelpKey[nStepState]);        	                    		       		    		
    }

    /**
     * Removes the current centre panel when the dialog has been closed.
     */
    void this_windowClosed(WindowEvent e)
    {
    	getContentPane().remove(jPanel1); 
    }
}
