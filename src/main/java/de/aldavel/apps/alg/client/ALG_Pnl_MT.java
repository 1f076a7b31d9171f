package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_MT_P;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTable;
import de.pririria.pack.eso.ESO_Mtr_TableCellRenderer;
import de.pririria.pack.eso.ESO_Tf_Double;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableColumn;

public class ALG_Pnl_MT extends ESO_JPanel
{						
	//Spaltenkonstanten der Tabelle der Mt
		//Spaltenanzahl		
		public static final int N_TBL_COLS=9;
		
		//Spaltenindex der Tabelle
		public static final int N_IDX_TBL_MTNR=0;							//Mt Nummer
		/**
		 * These indices address both the header array and the column model in buildMtTable. They
		 * must run from 0 to N_TBL_COLS-1 in display order.
		 */
		public static final int N_IDX_TBL_MTNAME=1;							//Mt Name	
		public static final int N_IDX_TBL_MGR=2;							//Messgroesse
		public static final int N_IDX_TBL_COND1=3;							//Bedingung1
		public static final int N_IDX_TBL_VAL1=4;							//Wert1	 
		public static final int N_IDX_TBL_LOGIC=5;							//Und Oder verknuepfung
		public static final int N_IDX_TBL_COND2=6;							//Bedingung2
		public static final int N_IDX_TBL_VAL2=7;							//Wert2	
		public static final int N_IDX_TBL_UNIT=8; 							//Einheit

		//Editierbit Maske der Tabelle
		public static final int N_EDITMASK=0x1FE;							 									 
	
//	---------------------------------------------------------
//	private members
//	---------------------------------------------------------
 
 	//pannels
	private ESO_JPanel pnlCenter = null;									//Pannel zur Gestaltung des Centers
	private ESO_JPanel pnlButtons = null;									//Pannel zur Gestaltung des Buttonpannels
    private ESO_JPanel pnlHelp = null;										//Pannel für button Help
    private ESO_JPanel pnlReject = null;									//Pannel für Button Reject
    private ESO_JPanel pnlApply = null;										//Pannel für Button Apply
    
    //Tabelle der Mt
    private ESO_JTable tblMt = null;										//Tabelle mit den Mt
    private JScrollPane scrlMt = null;										//Let die Tabelle scrollen
	private ESO_JPanel pnlNewDel = null;									//neu und löschen Pannel
    private JButton butNew = null;											//Neu button
	private JButton butDel = null;											//Löschen button
    
    //button
    private JButton butHelp = null;											//Help button
    private JButton butReject = null;
    private JButton butApply = null;
    
	//Ressorced
	private ResourceBundle res = null;										//Zugriff auf die sprachabh. Texte
	private ResourceBundle res_eacal = null;
	
	//diverses
	ALG_MainKtxt algKtxt = null;									   		//der Kontext (in welchem dieses Module eingebettet ist)
	private EACAL_Store[] eacalStore = null;								//Array mit dem Datenbestand
	/**
	 * Working copy that the table edits. eacalStore[0].ptrMT changes only on apply, on reject
	 * confirmation (re-read) or when the panel is removed.
	 */
	private EACAL_MT_P[] eacalMtArr_Clone = null;							//Kopie des Originalarrays mit den Mt
	/**
	 * -1 means no row. Both indices are reset to -1 after every table rebuild.
	 */
	private int nIdxMtCho_Clicked = -1;										//der Index des Mt der angeklickter wurde
	private int nIdxMtCho_Moved = -1;										//der Index des Mt über dem Maus angehalten wurde
	private JComboBox comboUnit = null;										//Combobox für Einheiten				

	//Konstanten für die verschiedenen Bedienstadien des Panels ALG_Pnl_MT
	private static final int N_STATE_DEFAULT=0;								//Default
	private static final int N_STATE_BUTNEW_PRESSED=1;				
	private static final int N_STATE_BUTDEL_PRESSED=2;
	private static final int N_STATE_BUTAPPLY_PRESSED=3;
	private static final int N_STATE_BUTREJECT_PRESSED=4;
	private static final int N_STATE_TABLE_CLICKED=5;
	private static final int N_STATE_APPLY_ERROR=6;
	
	//Die lokalen Resourcetexte für Tabellenspalten, Bezeichner anderer Objekte
	private static final String RESKEY_STR_TABLHDR_0="STR_PNLMT_TABLHDR_0";	//Tabellenheader Mt-Nr
	private static final String RESKEY_STR_TABLHDR_1="STR_PNLMT_TABLHDR_1"; //Mt-Name
	private static final String RESKEY_STR_TABLHDR_2="STR_PNLMT_TABLHDR_2"; //Messgrösse
	private static final String RESKEY_STR_TABLHDR_3="STR_PNLMT_TABLHDR_3"; //Bedingung1
	private static final String RESKEY_STR_TABLHDR_4="STR_PNLMT_TABLHDR_4"; //Wert1
	private static final String RESKEY_STR_TABLHDR_5="STR_PNLMT_TABLHDR_5"; //logische Verknüpfung
	private static final String RESKEY_STR_TABLHDR_6="STR_PNLMT_TABLHDR_6"; //Bedingung2
	private static final String RESKEY_STR_TABLHDR_7="STR_PNLMT_TABLHDR_7"; //Wert2
	private static final String RESKEY_STR_TABLHDR_8="STR_PNLMT_TABLHDR_8"; //Einheit
	
	private static final String RESKEY_STR_PNLMT_MT="STR_PNLMT_MT";
	private static final String RESKEY_STR_PNLMT_YES="STR_YES";				//Ja
	private static final String RESKEY_STR_PNLMT_CANCEL="STR_CANCEL";		//Abbrechen
	private static final String RESKEY_STR_PNLMT_ASK_REALY_REJECT=			//Soll Bearbeitung Wirklich Verworfen werden?
	"STR_PNLMT_ASK_REALY_REJECT";	
//	---------------------------------------------------------
//	Constructor
//	---------------------------------------------------------
 
//	Bekommt das Datenarray und den Kontext der Applikation.
	public ALG_Pnl_MT(EACAL_Store[] eacalStore_ap,ALG_MainKtxt algKtxt_ap)
	{
		super();
		
		//ressource holen
		eacalStore=eacalStore_ap;
		algKtxt=algKtxt_ap;	
		res=algKtxt_ap.res_na;
		
		//die Ressource für Fehlermeldungen aus dem Package EACAL
		//im folgenden abgekürtzt res_eacal
		res_eacal=ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");
		
		//intialisieren
		this.initialize();
	}

//	---------------------------------------------------------
//	private initialization method
//	---------------------------------------------------------
	private void initialize()
	{
		//Layout aufbauen
		this.setLayout(new BorderLayout());
		this.add(this.getJPanel(), BorderLayout.CENTER);
		this.add(this.getJPanel2(), BorderLayout.SOUTH);
		
		//vorbereiten der Ereignisbehandlung beim Einfügen und Entfernen des 
		//Pannels ins Hauptfenster.
		this.addAncestorListener(new AncestorListener(){

			public void ancestorRemoved(AncestorEvent event_ap){handleAncestorRemoved();}
			public void ancestorAdded(AncestorEvent event_ap){handleAncestorAdded();}
			public void ancestorMoved(AncestorEvent event_ap){}
			
		});
		
		// Help anmelden HELP
         super.setKeyBinding("F1", new AbstractAction() {
			public void actionPerformed(ActionEvent arg0) {
				// Same help key as the help button, so F1 and the button show the same page.
				if(algKtxt.emuDlgHelp != null) algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_MT");
			}
		 });  
	}
	
	
//	Event handler für den reset button
	private void handleButReject_actionPerformed()
	{
		//den user fragen
		if(ESO_Dlg_ErrorMsg.showMessage(this,res.getString(RESKEY_STR_PNLMT_ASK_REALY_REJECT),
			  res.getString(RESKEY_STR_PNLMT_MT),res.getString(RESKEY_STR_PNLMT_YES),
			  res.getString(RESKEY_STR_PNLMT_CANCEL),1,
			  2))
		{
			//		ein reset auf den Datenbestand von eacalStore[0]
			eacalMtArr_Clone=this.getMtClones(eacalStore[0].ptrMT);
			// The table is replaced, not updated: the old one is taken out of the viewport and a
			// new one is built on the current clone. Every path that changes eacalMtArr_Clone does
			// this, and it also resets the clicked and hovered rows.
			this.getJScrollPane().getViewport().remove(this.getJTable());
			tblMt=buildMtTable(eacalMtArr_Clone);
			this.getJScrollPane().getViewport().add(tblMt,null);
			
			//und setzen des Status
			nIdxMtCho_Clicked=-1;
			nIdxMtCho_Moved=-1;	
			this.setState(N_STATE_BUTREJECT_PRESSED);
			// Listeners key on this exact property name. It is fired after a confirmed reject and
			// after an apply that passes the check.
			this.firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig",null,null);	
		}
		
	}

//	Event handler für den apply button
	private void handleButApply_actionPerformed()
	{
		String strErr=null;
		
		//Signal geben das Uebernehemn gedrückt wurde
		firePropertyChange("PCE_ALG_APPLYPRESSED",null,null);
		
		//Tabelleveraendern beenden
		this.stopCellEditing(tblMt);
		
		//Clone in Originalarray zurückschreiben
		if(eacalMtArr_Clone==null) eacalStore[0].ptrMT=null;
		else eacalStore[0].ptrMT=eacalMtArr_Clone;
				
		//dann die Tabelle neu bauen
		eacalMtArr_Clone=this.getMtClones(eacalStore[0].ptrMT);
		this.getJScrollPane().getViewport().remove(this.getJTable());
		tblMt=buildMtTable(eacalMtArr_Clone);
		this.getJScrollPane().getViewport().add(tblMt,null);
		
		//und setzen des Status
		nIdxMtCho_Clicked=-1;
		nIdxMtCho_Moved=-1;				
		
		//checken der Eingaben
		strErr=EACAL_Check.checkStore(eacalStore[0],60,res_eacal);
		// A null result means the store passed the check.
		if(strErr!=null)
		{
			ESO_Dlg_ErrorMsg.showError(this,strErr,res.getString(RESKEY_STR_PNLMT_MT));
			this.setState(N_STATE_APPLY_ERROR);
			return;
		}
		
		//andernfalls signal weitergeben
		this.firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig",null,null);	
		
		//den status setzen das der Button betactivert wurde
		this.setState(N_STATE_BUTAPPLY_PRESSED);
	}

//	Event handler für New button
	private void handleButNew_actionPerformed()
	{
		//es wird eine neue Zeile ins Clone Array eingefügt
		eacalMtArr_Clone=this.newMt(eacalMtArr_Clone);
		
		//setzen der Indizes
		nIdxMtCho_Clicked=-1;
		nIdxMtCho_Moved=-1;
		
		//Tabelle neu bauen
		this.getJScrollPane().getViewport().remove(this.getJTable());
		tblMt=buildMtTable(eacalMtArr_Clone);
		this.getJScrollPane().getViewport().add(tblMt,null);
		
		//ans Ende der tabelle poitionieren
		tblMt.setRowSelectionInterval(tblMt.getRowCount()-1,tblMt.getRowCount()-1);
		tblMt.showCell(tblMt.getRowCount()-1,0);
		// Same signal as a table click, so listeners treat a new row as an entry being edited.
		this.firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten",null,null);	
		
		
		//den state setzen, das Newgedrückt wurde
		this.setState(N_STATE_BUTNEW_PRESSED);
	}

//	Event handler für Del button
	private void handleButDel_actionPerformed()
	{
		//wenn der button ohne gueltige aktive Zeile gedrückt wurde passiert nix
		if(nIdxMtCho_Clicked==-1) return;
		
		//es werden die Daten in der Zeile entfernt las Zeile entfernt wird das neue Table Array
		//gebildet
		eacalMtArr_Clone=this.delMt(eacalMtArr_Clone,nIdxMtCho_Clicked);
		
		//setzen der indizes
		nIdxMtCho_Clicked=-1;
		nIdxMtCho_Moved=-1;
		
		//Tabelle neu bauen
		this.getJScrollPane().getViewport().remove(this.getJTable());
		tblMt=buildMtTable(eacalMtArr_Clone);
		this.getJScrollPane().getViewport().add(tblMt,null);
		
		//setzen des Zustandes
		this.setState(N_STATE_BUTDEL_PRESSED);
	}

//	Event handler für help button
	private void handleButHelp_actionPerformed()
	{
		if(algKtxt.emuDlgHelp != null) algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_MT");
	}

//	Eventhandler für den Fall, dass das Pannel der Hauptapplikation hinzugefügt wird
	private void handleAncestorAdded()
	{
		//zuerst wird die Kopie auf den Datenbestand zurückgesetzt
		eacalMtArr_Clone=this.getMtClones(eacalStore[0].ptrMT);
		nIdxMtCho_Clicked=-1;
		nIdxMtCho_Moved=-1;
		
		//Table neu bauen
		this.getJScrollPane().getViewport().remove(this.getJTable());
		tblMt=buildMtTable(eacalMtArr_Clone);
		this.getJScrollPane().getViewport().add(tblMt,null);
		
		//bisher ist nix passiert dh defaultstarte
		this.setState(N_STATE_DEFAULT);
	}

//	Eventhandler für den Fall, dass das Pannel von der Hauptapplikation 
//	entfernt wird
	private void handleAncestorRemoved()
	{							
		//die Daten werden beim Entfernen sicherheitshalber gesichert

		//Uebernehmen des aktuellen Status der Tabelle in den Datenbestand
		String strError=null;									//Fehlermeldungen beim check

		//Tabelleveraendern beenden
		this.stopCellEditing(tblMt);

		//eine ganze Struktur in den Datenbestand zurückschreiben
		eacalStore[0].ptrMT=eacalMtArr_Clone;
		
		//checken der Eingaben
		strError=EACAL_Check.checkStore(eacalStore[0],60,res_eacal);
		if(strError!=null)
		{
			ESO_Dlg_ErrorMsg.showError(this,strError,res.getString("STR_PNLMT_FEHLER_IM_MP"));
		 	// On a failed check the dialog is shown and listeners receive "ALG_Pnl_MT->ERROR". The
		 	// store keeps the data that failed.
		 	this.firePropertyChange("ALG_Pnl_MT->ERROR",null,null);
	 		return;
		}


	}

//	Updatehandler für den MausOver Effect auf Tabelle
	final void handleTblMouseMoved(MouseEvent mEvt_ap)
	{
		//Dieses Event bedeutet, dass der Mauszeiger bewegt wurde
		Point pt=mEvt_ap.getPoint();
		// Column 0 of STRARR_MT_P_MESSGR holds the names offered in the measurand combo, and
		// columns 1 to 3 hold the units loaded here. -1 means the row has no measurand yet, so the
		// unit list is emptied.
		int nIdxMgr=eacalMtArr_Clone[tblMt.rowAtPoint(pt)].mtpElement.nIdxMessGr;
		if(nIdxMgr==-1)
		{
			comboUnit.removeAllItems();
			return;
		}
		
		// One comboUnit serves as the unit editor for every row. It is refilled when the pointer
		// enters a different row or its entries differ from the units of the row's measurand, so the
		// open unit editor shows the units of the row under the mouse.
		if(tblMt.rowAtPoint(pt)!=nIdxMtCho_Moved || !isUnitComboFilled(nIdxMgr))
		{
			//alle bisherigen Einträge löschen
	    	comboUnit.removeAllItems();
	    	nIdxMtCho_Moved=tblMt.rowAtPoint(pt);
	    	//zur Combobox hinzufügen
	    	comboUnit.addItem(EACAL_Finals.STRARR_MT_P_MESSGR[nIdxMgr][1]);
	    	comboUnit.addItem(EACAL_Finals.STRARR_MT_P_MESSGR[nIdxMgr][2]);
	    	comboUnit.addItem(EACAL_Finals.STRARR_MT_P_MESSGR[nIdxMgr][3]);
		}
	}

//	Prüft ob die Combobox die Einheiten der Messgrösse enthält
	private boolean isUnitComboFilled(int nIdxMgr_ap)
	{
		if(comboUnit.getItemCount()!=3) return false;
		for(int i=0;i<3;i++)
		{
			if(!Objects.equals(EACAL_Finals.STRARR_MT_P_MESSGR[nIdxMgr_ap][i+1],comboUnit.getItemAt(i))) return false;
		}
		return true;
	}

//	Updatehandler für MausKlick auf Tabelle
	final void handleTblMousePressed(MouseEvent mEvt_ap)
	{
		//Dieses Event bedeutet, dass der Maus auf der Tabelle gedrückt wurde
		//bestimmt wird die aktive Tabellenzeile
		Point pt=mEvt_ap.getPoint();
		// rowAtPoint gives -1 for a press below the last row. The delete handler then does
		// nothing, although the clicked state enables its button.
		nIdxMtCho_Clicked=tblMt.rowAtPoint(pt);
		this.firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten",null,null);	
		
		//setzen des Zustandes
		this.setState(N_STATE_TABLE_CLICKED);
	}
//	---------------------------------------------------------
//	Services
//	---------------------------------------------------------

	private ESO_JPanel getJPanel() 
	{
		if (pnlCenter == null) 
		{
			try 
			{
				pnlCenter = new ESO_JPanel();
				pnlCenter.setLayout(new BorderLayout());
				pnlCenter.add(getJScrollPane(), BorderLayout.CENTER);
				pnlCenter.add(getJPanel4(), BorderLayout.SOUTH);
			} 
			catch (Throwable exception) 
			{}
		}
		
		return pnlCenter;
	}

	private ESO_JPanel getJPanel2() 
	{
		if (pnlButtons == null) 
		{
			try 
			{
				GridLayout gridLayout1 = new GridLayout();
				pnlButtons = new ESO_JPanel();
				pnlButtons.setLayout(gridLayout1);
				gridLayout1.setRows(1);
				gridLayout1.setColumns(3);
				// The grid shows help, reject and apply from left to right.
				pnlButtons.add(getJPanel3(), null);
				pnlButtons.add(getJPanel1(), null);
				pnlButtons.add(getJPanel22(), null);
			} 
			catch (Throwable exception) 
			{}
		}
		
		return pnlButtons;
	}
	
	private ESO_JPanel getJPanel3() 
	{
		if (pnlHelp == null) 
		{
			try 
			{
				pnlHelp = new ESO_JPanel();
				pnlHelp.add(getJButton(), null);
			} 
			catch (Throwable exception) 
			{}
		}
		
		return pnlHelp;
	}
	
	private ESO_JPanel getJPanel1() 
	{
		if (pnlReject == null) 
		{
			try 
			{
				pnlReject = new ESO_JPanel();
				pnlReject.add(getJButton2(), null);
			} 
			catch (Throwable exception) 
			{}
		}
		
		return pnlReject;
	}

	private ESO_JPanel getJPanel22() 
	{
		if (pnlApply == null) 
		{
			try 
			{
				pnlApply = new ESO_JPanel();
				pnlApply.add(getJButton1(), null);
			} 
			catch (Throwable exception) 
			{}
		}
		
		return pnlApply;
	}


	private JButton getJButton() 
    {
        if (butHelp == null) 
        {
            try 
            {
                butHelp = new JButton();
                butHelp.setText(ESO_Ui_Controller.getStrButHelp());            
                butHelp.addActionListener(new ActionListener() 
        	    {
           			public void actionPerformed(ActionEvent evt_ap) 
                	{
                	   handleButHelp_actionPerformed();                                   
                	}
                });
            } 
            catch (Throwable exception) 
    	    {}
        }
        
        return butHelp;
    }

    private JButton getJButton2() 
    {
        if (butReject == null) 
        {
            try 
            {
                butReject = new JButton();
                butReject.setText(ESO_Ui_Controller.getStrButReject());  
                butReject.addActionListener(new ActionListener() 
        	    {
           			public void actionPerformed(ActionEvent evt_ap) 
                	{
                	   handleButReject_actionPerformed();                                   
                	}
                });
            } 
            catch (Throwable exception) 
    	    {            	
            }
        }
        
        return butReject;
    }
    
     private JButton getJButton1() 
    {
        if (butApply == null) 
        {
            try 
            {
                butApply = new JButton();
                butApply.setText(ESO_Ui_Controller.getStrButApply());            
                butApply.addActionListener(new ActionListener() 
        	    {
           			public void actionPerformed(ActionEvent evt_ap) 
                	{
                	   handleButApply_actionPerformed();                                   
                	}
                });
            } 
            catch (Throwable exception) 
    	    {            	
            }
        }
        
        
        return butApply;
    }

//	Die Tabelle mit den Mt
	private ESO_JTable getJTable()
	{
		if(tblMt==null)
		{
			try
			{
				tblMt=new ESO_JTable();
				tblMt.setShowGrid(true);
				this.addTblMouseMotionListener(tblMt);
				this.addTblMouseListener(tblMt);
				
			}
			catch(Throwable t){}
		}
		return tblMt;
	}
	
//	Pannel auf dem die Tabelle liegt
	private JScrollPane getJScrollPane()
	{
		if(scrlMt==null)
		{
			try
			{
				scrlMt=new JScrollPane();
				scrlMt.setViewportView(this.getJTable());
			}
			catch(Throwable t){}
		}
		return scrlMt;
	}
	
//	Pannel für die Buttons
	private ESO_JPanel getJPanel4() 
	{
		if (pnlNewDel == null) 
		{
			try 
			{
				pnlNewDel = new ESO_JPanel();
				pnlNewDel.add(getJButton3(), null);
				pnlNewDel.add(getJButton12(), null);
			}
			catch (Throwable exception) 
			{
			}
		}	
		return pnlNewDel;
	}

//	Der NEU Button
	private JButton getJButton3() 
	{
		if (butNew == null) 
		{
			try 
			{
				butNew = new JButton();
				butNew.setText(ESO_Ui_Controller.getStrButNew());              
				
				butNew.addActionListener(new ActionListener() 
				{  
					public void actionPerformed(ActionEvent e) 
					{
						// Aktion für den Button
						handleButNew_actionPerformed();				           
					}
				});
			}
			catch (Throwable exception) 
			{
				// Dann halt nicht!
			}
		}
		
		return butNew;
	}

//	der Lösche Button
	private JButton getJButton12() 
	{
		if (butDel == null) 
		{
			try 
			{
				butDel = new JButton();
				butDel.setText(ESO_Ui_Controller.getStrButDel());             	
				
				butDel.addActionListener(new ActionListener() 
				{  
					public void actionPerformed(ActionEvent e) 
					{
						// Aktion für den Button
						handleButDel_actionPerformed();				           
					}
				});
			} 
			catch (Throwable exception) 
			{
				// Dann halt auch nicht!
			}
		}
		
		return butDel;
	}

//	---------------------------------------------------------
//	Sonstige Methoden
//	---------------------------------------------------------

//	Init die MtTabelle
	private ESO_JTable buildMtTable(EACAL_MT_P[] eacalMtArr_ap)
	{
		ESO_JTable tableMT=null;
		JComboBox 	 comboMgr=null;
		JComboBox 	 comboCond1=null;
		ESO_Tf_Double txtDblVal1=null;
		JComboBox 	 comboLogic=null;
		JComboBox 	 comboCond2=null;
		ESO_Tf_Double txtDblVal2=null;
		String[] strArrHdr=(String[])null;
		Object[][] obj2ArrData=(Object[][])null;
		TableColumn tblColumn=null;
			
		//es wird für jede Spalte eine Instanz angemeldet
		//Messgrösse
		comboMgr=new JComboBox<String>();
		// Starts at 1, so row 0 of STRARR_MT_P_MESSGR is never offered as a choice.
		for(int i=1;i<EACAL_Finals.STRARR_MT_P_MESSGR.length;i++)
		{
			comboMgr.addItem(EACAL_Finals.STRARR_MT_P_MESSGR[i][0]);	
		}
		
		//Bedingung1
		comboCond1=new JComboBox<String>();
		for(int i=0;i<EACAL_Finals.STRARR_MT_GRTRSMLR.length;i++)
		{
			comboCond1.addItem(EACAL_Finals.STRARR_MT_GRTRSMLR[i]);	
		}
	
		//Logische Verknüpfung und Oder
		comboLogic=new JComboBox<String>();
		for(int i=0;i<EACAL_Finals.STRARR_MT_ANDOR.length;i++)
		{
			comboLogic.addItem(EACAL_Finals.STRARR_MT_ANDOR[i]);	
		}
			
		//Bedingung2
		comboCond2=new JComboBox<String>();
		for(int i=0;i<EACAL_Finals.STRARR_MT_GRTRSMLR.length;i++)
		{
			comboCond2.addItem(EACAL_Finals.STRARR_MT_GRTRSMLR[i]);	
		}
		
		//Einheit
		comboUnit=new JComboBox<String>();
		comboUnit.addItem("");
				
		//Strings für die Tabellenheader
		
		strArrHdr=new String[N_TBL_COLS];
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_MTNR]=res.getString(RESKEY_STR_TABLHDR_0);
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_MTNAME]=res.getString(RESKEY_STR_TABLHDR_1);
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_MGR]=res.getString(RESKEY_STR_TABLHDR_2); 
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_COND1]=res.getString(RESKEY_STR_TABLHDR_3);
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_VAL1]=res.getString(RESKEY_STR_TABLHDR_4);
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_LOGIC]=res.getString(RESKEY_STR_TABLHDR_5);							 		
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_COND2]=res.getString(RESKEY_STR_TABLHDR_6);
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_VAL2]=res.getString(RESKEY_STR_TABLHDR_7);	
		strArrHdr[ALG_Pnl_MT.N_IDX_TBL_UNIT]=res.getString(RESKEY_STR_TABLHDR_8);
		
//		jett die eigentliche Tabelle ohne Spaltenverschiebung rendern
		tableMT=new ESO_JTable(new mtTableModel(strArrHdr,eacalMtArr_ap));
		//Set global mouse event handler for table
		this.addTblMouseMotionListener(tableMT);
		//Set global mouse listener for table
		this.addTblMouseListener(tableMT);
		
		//ohne Daten werden keine Editoren und Renderer gesetzt
		if(eacalMtArr_ap==null || eacalMtArr_ap.length==0) return tableMT;
		
		//Spalte 0 Mt Nummer
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_MTNR);
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
				
		//Für Spalte1 wird der Rederer und der editor gesetzt
		//Spalte 1 Name der Mt
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_MTNAME);
		tblColumn.setCellEditor(new DefaultCellEditor(new JTextField()));
		((DefaultCellEditor)tblColumn.getCellEditor()).setClickCountToStart(1);
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
		
		//Für Spalte2 wird der Rederer und der editor gesetzt
		//Spalte 2 Messgrösse
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_MGR);
		tblColumn.setCellEditor(new DefaultCellEditor(comboMgr));
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
		
		//Spalte 3 Für Spalte3 wird der Rederer und der editor gesetzt
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_COND1);
		tblColumn.setCellEditor(new DefaultCellEditor(comboCond1));
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
	
		//Spalte 4 Für Spalte4 wird der Rederer und der editor gesetzt
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_VAL1);
		tblColumn.setCellEditor(new DefaultCellEditor(new ESO_Tf_Double(1)));
		((DefaultCellEditor)tblColumn.getCellEditor()).setClickCountToStart(1);
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
		
		//Spalte 5 Für Spalte5 wird der Rederer und der editor gesetzt
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_LOGIC);
		tblColumn.setCellEditor(new DefaultCellEditor(comboLogic));
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
		
		//Spalte 6 Für Spalte6 wird der Rederer und der editor gesetzt
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_COND2);
		tblColumn.setCellEditor(new DefaultCellEditor(comboCond2));
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());

		//Spalte 7 Für Spalte7 wird der Rederer und der editor gesetzt
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_VAL2);
		tblColumn.setCellEditor(new DefaultCellEditor(new ESO_Tf_Double(1)));
		((DefaultCellEditor)tblColumn.getCellEditor()).setClickCountToStart(1);
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
		
		//Spalte 8 Für Spalte8 wird der Rederer und der editor gesetzt
		tblColumn=tableMT.getColumnModel().getColumn(N_IDX_TBL_UNIT);
		tblColumn.setCellEditor(new DefaultCellEditor(comboUnit));
		tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
		
		//nur Zeilenselektion erlauben
		tableMT.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		return tableMT;
	}

//	Dient dazu alle Bedienelemente freizugeben bzw zu sprerren	   
	private void setState(int nState_ap)                                               
	{
		//je nach Bedienung andere Auswahl stattfinden
		switch(nState_ap)
		{
			case N_STATE_DEFAULT:{
				
			  butNew.setEnabled(true);
			  // Delete is enabled only in the table-clicked state. Every other state follows a
			  // rebuild that cleared the clicked row.
			  butDel.setEnabled(false);
			  butApply.setEnabled(false);
			  butReject.setEnabled(false);
     
			  break;
			}
					
			case N_STATE_BUTNEW_PRESSED:{
				
			  butNew.setEnabled(true);
			  butDel.setEnabled(false);
			  butApply.setEnabled(true);
			  butReject.setEnabled(true);
		
			  break;
			}
			
			case N_STATE_BUTDEL_PRESSED:{
				
			  butNew.setEnabled(true);
			  butDel.setEnabled(false);
			  butApply.setEnabled(true);
			  butReject.setEnabled(true);
			
			  break;
			}
			
			case N_STATE_BUTAPPLY_PRESSED:{
			  
			  butNew.setEnabled(true);
			  butDel.setEnabled(false);
			  butApply.setEnabled(false);
			  butReject.setEnabled(false);
			  
			  break;
			}
			
			case N_STATE_BUTREJECT_PRESSED:{
								 
			  butNew.setEnabled(true);
			  butDel.setEnabled(false);
			  butApply.setEnabled(false);
			  butReject.setEnabled(false);
	       
			  break;
			}
			
			case N_STATE_TABLE_CLICKED:{
				
			  butNew.setEnabled(true);
			  butDel.setEnabled(true);
			  butApply.setEnabled(true);
			  butReject.setEnabled(true);
			
			  break;
			}
			
			case N_STATE_APPLY_ERROR:{
				
							  
			  butNew.setEnabled(true);
			  butDel.setEnabled(false);
			  butApply.setEnabled(false);
			  butReject.setEnabled(false);					
			
			  break;
			}
			
			default:{
				
			  butNew.setEnabled(true);
			  butDel.setEnabled(false);
			  butApply.setEnabled(false);
			  butReject.setEnabled(false);	
			  
			  break;
			}
		}
	}
    
//	Für die Tabelle wird der MouseMotionHandler als privater
//	Handler gesetzt
	private void addTblMouseMotionListener(javax.swing.JTable tabl_ap)
	{
		tabl_ap.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent mevt_ap)
			{
				handleTblMouseMoved(mevt_ap);
			}
		});
	}

//	Für die Tabelle wird der MouseListener als privater
//	Handler gesetzt
	private void addTblMouseListener(javax.swing.JTable tabl_ap)
	{
		tabl_ap.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent mevt_ap)
			{
				handleTblMousePressed(mevt_ap);
			}
		});
	}
	
//	Erzeugt ein Clone des übergebenen EACAL_MT_P Array
	private EACAL_MT_P[] getMtClones(EACAL_MT_P[] eacalMtArr_Ori_ap)
	{
		// Null in gives null out. Each element is copied with getClone, so table edits touch only
		// the copies until apply writes them back.
		EACAL_MT_P[] eacalMtArr_Clone=(EACAL_MT_P[])null;
		
		//wenn original null ist wird Method auch mit null verlassen
		if(eacalMtArr_Ori_ap==null) return null;
		
		//Anübergebenen original das Array katalog Clonen
		eacalMtArr_Clone=new EACAL_MT_P[eacalMtArr_Ori_ap.length];
		
		//die Elemente Clonen
		for(int i=0;i<eacalMtArr_Ori_ap.length;i++) eacalMtArr_Clone[i]=eacalMtArr_Ori_ap[i].getClone();	
		
		return eacalMtArr_Clone;
	}

//	Löscht ein Element in dem 	eacalMTArr_ap
	private EACAL_MT_P[] delMt(EACAL_MT_P[] eacalMtArr_ap,int nIdx_ap)
	{
		// Returns the input unchanged if it is null or empty, or if nIdx_ap is at or past its end
		// (length 3 with index 3 changes nothing). A negative index is not caught here; the delete
		// handler filters out -1 before calling.
		Vector vecTmp=null;								//hilfsvector
		EACAL_MT_P[] eacalMtArr=(EACAL_MT_P[])null;			//start und endwert der Methode
	
		//wenn eacalMtArr_ap null oder leer ist wird es unverändert zurückgegeben und Methode beendet
		if(eacalMtArr_ap==null || eacalMtArr_ap.length==0) return eacalMtArr_ap;
	
		//liegt der Index ausserhalb des Arrays wird es unverändert zurückgegeben
		if(nIdx_ap+1 > eacalMtArr_ap.length) return eacalMtArr_ap;
	
		//jett hat man ein array 
		vecTmp=new Vector();
		//jett das array in den vector koopieren
		for(int i=0;i<eacalMtArr_ap.length;i++) vecTmp.addElement(eacalMtArr_ap[i]);
		//jett das element rauslöschen
		vecTmp.removeElementAt(nIdx_ap);	
	
		//1. wenn Vector haelt leer ist wird null zurückgegeben und Methode beendet
		if(vecTmp.size()==0) return null;
	
		//2. jetzt wird der Vektor wieder in ein array copiert, mit reduzierter Anzahl an Elem
		eacalMtArr=new EACAL_MT_P[vecTmp.size()];
		vecTmp.copyInto(eacalMtArr);
	
		//Array wird zurückgegeben und 
		return eacalMtArr;
	}

//	Fügt ein neues Element mit der nächsten freien Nummer sortiert in eacalMtArr_ap ein
	private EACAL_MT_P[] newMt(EACAL_MT_P[] eacalMtArr_ap)
	{
		// Adds one entry numbered with the smallest free number from 1 to 9999. Example: numbers
		// 1,2,4 give 3, inserted at index 2 so the list reads 1,2,3,4; numbers 2,3 give 1 at index
		// 0; numbers 1,2,3 give 4 at the end. The ascending order is kept only if the input is
		// already sorted by number. Existing elements are passed on as the same references.
		Vector vecTmp=null;
		EACAL_MT_P[] eacalMtArr=(EACAL_MT_P[])null;
		EACAL_MT_P eacalMt=null;
		boolean bFound=false;
	
		//hat man ein null array wird ein neues element ein Array erzeugt
		if(eacalMtArr_ap==null || eacalMtArr_ap.length==0) 
		{
			eacalMtArr=new EACAL_MT_P[1];
			eacalMtArr[0]=new EACAL_MT_P(); 
			eacalMtArr[0].nMTP_PrgNr=1;
			// New entries get nIdxAndOr=2 both here and in the general case below; keep the two in
			// step.
			eacalMtArr[0].mtpElement.nIdxAndOr=2;						
			return eacalMtArr;
		}
	
		//hat man ein array wird erstma ein vector gebildet in den man element drin
		//hat.
		vecTmp=new Vector();
		for(int i=0;i<eacalMtArr_ap.length;i++) vecTmp.addElement(eacalMtArr_ap[i]);
	
		//und dann nen neues hinzufügen. Wieder in der Rangordnung
		//die Zahl 10000 ist einfach nur willkürlich.
		for(int i=1;i<10000;i++)
		{
			bFound=false;
			//jede Mt-Nr wird mit der Nr verglichen wird übereinstimmung gefunden ist i nicht mehr brauchbar
			for(int j=0;j<eacalMtArr_ap.length;j++)
			{
				if(eacalMtArr_ap[j].nMTP_PrgNr==i)
				{
						bFound=true;
						break;
				}
			}
			
			if(bFound==true) continue;
		
		
			//jett können daten drin gespeichert werden
			eacalMt=new EACAL_MT_P();
			eacalMt.nMTP_PrgNr=i;
			eacalMt.mtpElement.nIdxAndOr=2;
		
			//vergleichen, nummer an die richrige Stelle legen
			for(int k=0;k<eacalMtArr_ap.length;k++)
			{
				// The new entry goes in front of the first entry with a higher number; if none is
				// higher, it is appended below.
				if(i < eacalMtArr_ap[k].nMTP_PrgNr)
				{
					vecTmp.add(k,eacalMt);
					eacalMtArr=new EACAL_MT_P[vecTmp.size()];
					vecTmp.copyInto(eacalMtArr);	
					return eacalMtArr;
				}
			}
			//wurde nix gefunden muss der am Vektorende angefügt werden
			vecTmp.add(eacalMt);
			eacalMtArr=new EACAL_MT_P[vecTmp.size()];
			vecTmp.copyInto(eacalMtArr);	
		
			return eacalMtArr;	
		
		}
		 
		//keine freie Nummer gefunden: Array unverändert zurückgeben
		return eacalMtArr_ap;
	
	}

//	Stoppt das Editieren der Zelle und weiter
	private void stopCellEditing(ESO_JTable tabl_ap)
	{
		TableColumn tblColumn=null;	
		
		if(tabl_ap==null) return;
		
		for(int i=0;i<tabl_ap.getColumnCount();i++)
		{
			//Spalteninstanz holen
			tblColumn=tabl_ap.getColumnModel().getColumn(i);
			// With no rows, buildMtTable sets no editors and getCellEditor gives null, which is
			// skipped here. Every editor it does set is a DefaultCellEditor, so the cast holds.
			if((DefaultCellEditor)tblColumn.getCellEditor()==null) continue;
			((DefaultCellEditor)tblColumn.getCellEditor()).stopCellEditing();
		}
	}	
}
