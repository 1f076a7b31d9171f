package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Cross;
import de.pririria.pack.emet.eacal.EACAL_Cross_Element;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emu.EMU_IntTextField;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTable;
import de.pririria.pack.eso.ESO_Mtr_TableCellRenderer;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableColumn;

/**
 * This panel represent the Av_Rules. It extends "ESO_JPanel" 
 * This view is a GUI of ALG
 *
 * @see de.pririria.pack.eso.ESO_JPanel
 * @see java.util.ResourceBundle
 * */

public class ALG_Pnl_RT
    extends ESO_JPanel
{

    // public constants:
    public static final int N_TBL_COLS      = 6;   //number of columns in Av-Rules Table 

  public static final int N_IDX_TBL_ZTNR   = 0;    // table-column: Aktions-Nr
  public static final int N_IDX_TBL_AND    = 1;    // table-column: Logic
  public static final int N_IDX_TBL_MTNR   = 2;    // table-column: DF-prg-Nr
  public static final int N_IDX_TBL_IS     = 3;    // table-column: sing
  public static final int N_IDX_TBL_RTNR   = 4;    // table-column: AV-Rule intervals
  public static final int N_IDX_TBL_RTNAME = 5;    // table-column: name of Av-Rule
  
  /**
   * Bit i stands for table column i: 0b110101 sets bits 0, 2, 4 and 5 (ZTNR, MTNR, RTNR, RTNAME),
   * which are exactly the columns that get a cell editor in buildRtTable; AND (1) and IS (3) stay
   * clear.
   */
  public static final int N_EDITMASK = 0b110101;
  
  // private attributes

  private ESO_JPanel pnlCenter    = null;   // container for table and buttons "New" and "Del"
  private ESO_JPanel pnlButtons   = null;   // container for buttons
  private ESO_JPanel pnlHelp      = null;   // container for button "Help"
  private ESO_JPanel pnlReject    = null;   // container for button "Cancel"
  private ESO_JPanel pnlApply     = null;   // container for button "Apply"
  private ESO_JTable tblRt        = null;   // here is Av-Rules-table (one of fragments of the view)
  private JScrollPane scrlMt      = null;   // container for table
  private ESO_JPanel pnlNewDel    = null;   // container for two buttons: "New" and "Del"
  private JButton butNew          = null;   // button "New"
  private JButton butDel          = null;   // button "Del"
  private JButton butHelp         = null;   // button "Help"
  private JButton butReject       = null;   // button "Cancel"
  private JButton butApply        = null;   // button "Apply"
  private ResourceBundle res      = null;   // resurce bundle for ALG
  private ResourceBundle res_eacal= null;   // resource bundle for eacal-package
  ALG_MainKtxt algKtxt            = null;
  private EACAL_Store [] eacalStore = null;  // eacal-representation of current ldf-file
  private EACAL_Cross_Element [] eacalRtElArr_Clone = null; //helper array for Av-Rules
  /**
   * -1 means no row is chosen. It is reset after every table rebuild, because row numbers of the
   * old table no longer match the new one.
   */
  private int nIdxRtCho_Clicked     = -1;   // row of the Av-Rule last clicked in the table
  private int nIdxRtCho_Moved       = -1;   // identificator for current Av-Rule (or interval)
                                            // on which is the cursor currently located
  
  //private static state-constants
  

  private static final int N_STATE_DEFAULT            = 0;   
  private static final int N_STATE_BUTNEW_PRESSED     = 1;   
  private static final int N_STATE_BUTDEL_PRESSED     = 2; 
  private static final int N_STATE_BUTAPPLY_PRESSED   = 3;  
   private static final int N_STATE_BUTREJECT_PRESSED = 4; 
  private static final int N_STATE_TABLE_CLICKED      = 5; 
  private static final int N_STATE_APPLY_ERROR        = 6; 

  // private static texts

  private static final String RESKEY_STR_TABLHDR_0    = "STR_PNLRT_TABLHDR_0";
  private static final String RESKEY_STR_TABLHDR_1    = "STR_PNLRT_TABLHDR_1";
  private static final String RESKEY_STR_TABLHDR_2    = "STR_PNLRT_TABLHDR_2";
  private static final String RESKEY_STR_TABLHDR_3    = "STR_PNLRT_TABLHDR_3";
  private static final String RESKEY_STR_TABLHDR_4    = "STR_PNLRT_TABLHDR_4";
  private static final String RESKEY_STR_TABLHDR_5    = "STR_PNLRT_TABLHDR_5";
  private static final String RESKEY_STR_PNLRT_RT     = "STR_PNLRT_RT";
  private static final String RESKEY_STR_PNLRT_YES    = "STR_YES";
  private static final String RESKEY_STR_PNLRT_CANCEL = "STR_CANCEL";

  private static final String RESKEY_STR_PNLRT_ASK_REALY_REJECT = "STR_PNLRT_ASK_REALY_REJECT";
  private static final String RESKEY_STR_PNLRT_AND              = "STR_PNLRT_AND";
  private static final String RESKEY_STR_PNLRT_IS               = "STR_PNLRT_IS";
  

  private static final String RESKEY_STR_PNLRT_NO_TARIF          = "STR_PNLRT_NO_TARIF";
  
  /**
    * Construct this object with parameters
    *
    * @param eacalStore_ap eacal representation of current ldf-file    
    * @param algKtxt_ap context of ALG (provides the resource bundle)
    *
    */

  public ALG_Pnl_RT(EACAL_Store [] eacalStore_ap,
                    ALG_MainKtxt algKtxt_ap)
  {
    eacalStore  = eacalStore_ap;
    algKtxt = algKtxt_ap;
    res = algKtxt_ap.res_na;
    // These texts are passed to EACAL_Check so that its error messages come from the eacal
    // package's own bundle.
    res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");
    initialize();
  }
  /**
    * Init this object
    *
    */

  private void initialize()
  {
    this.setLayout(new BorderLayout());
    this.add(getJPanel(), BorderLayout.CENTER);
    this.add(getJPanel2(), BorderLayout.SOUTH);
   
    // Showing the panel reloads the working copy from the store, and hiding it writes the working
    // copy back, so the two listeners must stay paired.
    this.addAncestorListener(
       new AncestorListener()
   {
      public void ancestorRemoved(AncestorEvent e) {handleAncestorRemoved(); }
      public void ancestorAdded(AncestorEvent e)   { handleAncestorAdded();}
      public void ancestorMoved(AncestorEvent e)   {}
    });
    super.setKeyBinding(
      "F1",
      new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        if ( algKtxt.emuDlgHelp != null )
          algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_RT");
      }
    });
  }
  
  /**
    * Handle the action to pressing button "Cancel"
    *
    */

  private void handleButReject_actionPerformed()
  {
    
    if (ESO_Dlg_ErrorMsg.showMessage(this,
        res.getString(RESKEY_STR_PNLRT_ASK_REALY_REJECT),
        res.getString(RESKEY_STR_PNLRT_RT),
        res.getString(RESKEY_STR_PNLRT_YES),
        res.getString(RESKEY_STR_PNLRT_CANCEL),1,2))
    {
      // Restore the clone from the Av-Rules in the eacal-store:
      if (eacalStore[0].ptrCross != null && eacalStore[0].ptrCross[0] != null)
      {
        // The table always edits clones, so cloning the store again drops every unapplied edit;
        // the store itself is left untouched.
        eacalRtElArr_Clone = getRtElClones(eacalStore[0].ptrCross[0].eacalCrossElementArr);
      }
      else 
        eacalRtElArr_Clone = null;
    
    // Fill the GUI wit data from cloned eacal-structure:
      
      getJScrollPane().getViewport().remove(getJTable());
      // The table is replaced rather than refreshed, because the combo items and the model are
      // fixed when it is built.
      tblRt = buildRtTable(eacalStore[0],eacalRtElArr_Clone);
      getJScrollPane().getViewport().add(tblRt,null);
      nIdxRtCho_Clicked = -1;
      nIdxRtCho_Moved   = -1;
      
      // Inform the Controller about finished work in this panel:
      
      firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig",null,null);
      setState(N_STATE_BUTREJECT_PRESSED);
    
    }
    
  }
  
  /**
    * Handle the action to pressing button "Apply"
    *
    */

  private void handleButApply_actionPerformed()
  {
// Replace not optimal yet gui-code by eacal-valid code, check inputs form GUI against eacal:

    String strErr           = null;
    Vector vecTmp           = null;
    

    boolean bFoundEmptyRt   = false;
    
    // This event is fired before pending edits are committed and before any check, so listeners
    // see it even when Apply later fails.
    firePropertyChange("PCE_ALG_APPLYPRESSED",null,null);
    
    // Ensure the cell editor not receive key events more
    
    if (tblRt != null) 
      stopCellEditing(tblRt);
    
    // Remove the Av-Rules which are not assigned at all from the clone
    
    if (eacalRtElArr_Clone != null && eacalRtElArr_Clone.length != 0)
    {
      int nIdxRt;
      // Deleting shifts later rules one place left, and the for-loop's increment would skip the
      // rule moved into nIdxRt. Each deletion therefore restarts the scan from 0 until a full pass
      // finds nothing. Example: rules [A, empty, empty, B] need two passes before they become [A,
      // B].
      do{
        nIdxRt = 0;
        bFoundEmptyRt = false;
        
        for (; nIdxRt < eacalRtElArr_Clone.length; nIdxRt++)
        {
          // A rule counts as unassigned only when all three fields are still -1; any one set field
          // keeps it.
          if ( (eacalRtElArr_Clone[nIdxRt].nIdxAllTarifs != -1) ||
               (eacalRtElArr_Clone[nIdxRt].nTarif_Amount != -1) || 
               (eacalRtElArr_Clone[nIdxRt].nTarif_Target != -1) ) 
          {
            continue;
          }
          else 
          { // if need delete this AV-rules, then all elements on right side must be move to left at least one position
            
            // delete the rule which is not assigned:
            
            eacalRtElArr_Clone = delRt(eacalRtElArr_Clone,nIdxRt);
            
            // indicate the need of re-start (to verify new elements which moved to left on place with number nIdxRt)
            bFoundEmptyRt = true;
            // delRt returns null once the last rule is gone, so the scan stops here and the
            // while-condition ends the outer loop.
            if (eacalRtElArr_Clone == null || eacalRtElArr_Clone.length == 0 )
              break;
            else
              continue;
          }
        }
      } while(bFoundEmptyRt && eacalRtElArr_Clone != null);
      // From here on the store holds the very array used as the working copy, which is why the
      // working copy is cloned again below.
      if (eacalRtElArr_Clone == null || eacalRtElArr_Clone.length == 0 )
        eacalStore[0].ptrCross = null;
      else
      {
        eacalStore[0].ptrCross = new EACAL_Cross[1];
        eacalStore[0].ptrCross[0] = new EACAL_Cross();
        eacalStore[0].ptrCross[0].eacalCrossElementArr = eacalRtElArr_Clone;
      }
    } 
    else
    {
      eacalStore[0].ptrCross = null;
    }
    
    // Now check other inputs:
    
    // update the clone content by the data from GUI-table:
   
    if (eacalStore[0].ptrCross == null)
      eacalRtElArr_Clone = null;
    else
      eacalRtElArr_Clone = getRtElClones(eacalStore[0].ptrCross[0].eacalCrossElementArr);
    
    
   // put data from the restructured eacal-table into GUI-table:
    
    getJScrollPane().getViewport().remove(getJTable());
    tblRt = buildRtTable(eacalStore[0],eacalRtElArr_Clone);
    getJScrollPane().getViewport().add(tblRt,null);
    nIdxRtCho_Clicked = -1;
    nIdxRtCho_Moved   = -1;

   // control content of cloned eacal-structure:
    
    if (eacalStore[0].ptrCross != null)
    {
      // When this check fails, the store has already been overwritten with the cleaned rules. Only
      // the error state is set; the store is not restored.
      strErr = EACAL_Check.checkStore_Cross(eacalStore[0], 8, res_eacal);
      if (strErr != null)
      {
        ESO_Dlg_ErrorMsg.showError(this,strErr,res.getString(RESKEY_STR_PNLRT_RT));
        setState(N_STATE_APPLY_ERROR);
        return;
      }
    }
    firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig",null,null);
    setState(N_STATE_BUTAPPLY_PRESSED);
    return ;
  }
  
  /**
    * Hanlde the action to  pressing button "New"
    *
    */

  private void handleButNew_actionPerformed()
  {
    eacalRtElArr_Clone = newRt(eacalRtElArr_Clone);
    nIdxRtCho_Clicked = -1;
    nIdxRtCho_Moved   = -1;
    getJScrollPane().getViewport().remove(getJTable());
    tblRt = buildRtTable(eacalStore[0],eacalRtElArr_Clone);
    getJScrollPane().getViewport().add(tblRt,null);
    // newRt always appends, so the new rule is the last row, and the table has at least one row
    // here.
    tblRt.setRowSelectionInterval(tblRt.getRowCount()-1, tblRt.getRowCount()-1);
    tblRt.showCell(tblRt.getRowCount()-1,0);
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten",null,null);
    setState(N_STATE_BUTNEW_PRESSED);
  }
  
  /**
    * Hanlder the action to pressing button "Del"
    *
    */

  private void handleButDel_actionPerformed()
  {
    // No row has been pressed since the last rebuild.
    if (nIdxRtCho_Clicked == -1)
      return;
   eacalRtElArr_Clone = delRt(eacalRtElArr_Clone,nIdxRtCho_Clicked);
   nIdxRtCho_Clicked = -1;
   nIdxRtCho_Moved   = -1;
   getJScrollPane().getViewport().remove(getJTable());
   tblRt = buildRtTable(eacalStore[0],eacalRtElArr_Clone);
   getJScrollPane().getViewport().add(tblRt,null);
   setState(N_STATE_BUTDEL_PRESSED);
  }
  
  /**
    * Handle the action to pressing button "Help"
    *
    */

  private void handleButHelp_actionPerformed()
  {
    if ( algKtxt.emuDlgHelp != null )
      algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_RT");
  }
  
  /**
    * Reset the choice and reload the clone and the table from the eacal-store each time the panel is shown
    *
    */

  private void handleAncestorAdded()
  {
    
      nIdxRtCho_Clicked = -1;
      nIdxRtCho_Moved   = -1;
      
      // When ptrCross is set, element 0 is taken as present here.
      if (eacalStore[0].ptrCross != null)
      {
        eacalRtElArr_Clone = getRtElClones(eacalStore[0].ptrCross[0].eacalCrossElementArr);
      }
      else 
        eacalRtElArr_Clone = null;
    
      // getJTable returns the current tblRt while it is non-null, so this removes the table now
      // shown, not a new one.
      getJScrollPane().getViewport().remove(getJTable());
      tblRt = buildRtTable(eacalStore[0],eacalRtElArr_Clone);
      getJScrollPane().getViewport().add(tblRt,null); 
    setState(N_STATE_DEFAULT);
  }
  
  /**
    * Write the clone-Rules and the content of GUI into the eacal-store here
    *
    */
  
  private void handleAncestorRemoved()
  {
      // Hiding the panel stores the working copy as it is, including unassigned rules and without
      // EACAL_Check. The store then shares this array until the next show clones it again.
      stopCellEditing(tblRt);
      if (eacalRtElArr_Clone == null)
        eacalStore[0].ptrCross = null;
      else
      {
        eacalStore[0].ptrCross = new EACAL_Cross[1];
        eacalStore[0].ptrCross[0] = new EACAL_Cross();
        eacalStore[0].ptrCross[0].eacalCrossElementArr = eacalRtElArr_Clone;
      }
  }

  /**
    * Monitor mouse-movement in the Av-Rule-table
    *
    */
  
  final void handleTblMouseMoved(MouseEvent me) { }
  
  /**
    * Monitor mouse-pressing in the Av-Rule-table
    *
    */
      
  final void handleTblMousePressed(MouseEvent me)
  {
    Point pt = me.getPoint();
    // rowAtPoint gives -1 below the last row. Del then stays enabled, and
    // handleButDel_actionPerformed returns without change.
    nIdxRtCho_Clicked =  tblRt.rowAtPoint(pt);
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten",null,null); 
    setState(N_STATE_TABLE_CLICKED);
  }
  
  
  // Initialisation methods:
  
  /**
    * Initialisation method
    * 
    */

  private ESO_JPanel getJPanel() {
    // All lazy getters build their component once and return the cached instance afterwards; an
    // exception thrown while building leaves the field null or partly set up.
    if (pnlCenter == null) {
      try {
        pnlCenter = new ESO_JPanel();
        pnlCenter.setLayout(new BorderLayout());
        pnlCenter.add(getJScrollPane(), BorderLayout.CENTER);
        pnlCenter.add(getJPanel4(), BorderLayout.SOUTH);
      }
      catch (java.lang.Throwable e) {
      }
    }
    return pnlCenter;
  }
  
  /**
    * Initialisation method
    * 
    */

  private ESO_JPanel getJPanel2() {
    if (pnlButtons == null)
    {
      try 
      {
        GridLayout gridLayout1 = new GridLayout();
        pnlButtons = new ESO_JPanel();
        pnlButtons.setLayout(gridLayout1);
        gridLayout1.setRows(1);
        gridLayout1.setColumns(3);
        pnlButtons.add(getJPanel3(), null);
        pnlButtons.add(getJPanel1(), null);
        pnlButtons.add(getJPanel22(), null);
      }
      catch (java.lang.Throwable e)
      {
      }
    }
    return pnlButtons;
  }
  
  /**
    * Initialisation method
    * 
    */

  private ESO_JPanel getJPanel3() {
    if (pnlHelp == null) {
      try {
        pnlHelp = new ESO_JPanel();
        pnlHelp.add(getJButton(), null);
      }
      catch (java.lang.Throwable e) {
      }
    }
    return pnlHelp;
  }
  
  /**
    * Initialisation method
    * 
    */

  private ESO_JPanel getJPanel1() {
    if (pnlReject == null) {
      try {
        pnlReject = new ESO_JPanel();
        pnlReject.add(getJButton2(), null);
      }
      catch (java.lang.Throwable e) {
      }
    }
    return pnlReject;
  }
  
  /**
    * Initialisation method
    * 
    */

  private ESO_JPanel getJPanel22() 
  {
    if (pnlApply == null) 
    {
      try 
      {
        pnlApply = new ESO_JPanel();
        pnlApply.add(getJButton1(), null);
      }
      catch (java.lang.Throwable e)
      {
      }
    }
    return pnlApply;
  }
  
  /**
    * Initialisation method
    * 
    */

  private JButton getJButton() {
    if (butHelp == null) {
      try {
        butHelp = new JButton();
        butHelp.setText(ESO_Ui_Controller.getStrButHelp());
        butHelp.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            handleButHelp_actionPerformed();
          }
        });
      }
      catch (java.lang.Throwable e) {
      }
    }
    return butHelp;
  }
  
  /**
    * Initialisation method
    * 
    */

  private JButton getJButton2() {
    if (butReject == null) {
      try {
        butReject = new JButton();
        butReject.setText(ESO_Ui_Controller.getStrButReject());
        butReject.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            handleButReject_actionPerformed();
          }
        });
      }
      catch (java.lang.Throwable e) {
      }
    }
    return butReject;
  }
  
  /**
    * Initialisation method
    * 
    */

  private JButton getJButton1() {
    if (butApply == null) {
      try {
        butApply = new JButton();
        butApply.setText(ESO_Ui_Controller.getStrButApply());
        butApply.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            handleButApply_actionPerformed();
          }
        });
      }
      catch (java.lang.Throwable e) {
      }
    }
    return butApply;
  }
  
  /**
    * Initialisation method
    * 
    */

  private ESO_JTable getJTable() {
    // This first table is only a placeholder; handleAncestorAdded replaces it each time the panel
    // is shown.
    if (tblRt == null) {
      try {
        tblRt = new ESO_JTable();
        tblRt.setShowGrid(true);
        addTblMouseMotionListener(tblRt);
        addTblMouseListener(tblRt);
      }
      catch (java.lang.Throwable e) {
      }
    }
    return tblRt;
  }
  
  /**
    * Initialisation method
    * 
    */

  private JScrollPane getJScrollPane() {
    if (scrlMt == null) {
      try {
        scrlMt = new JScrollPane();
        scrlMt.setViewportView(getJTable());
      }
      catch (java.lang.Throwable e) {
      }
    }
    return scrlMt;
  }
  
  /**
    * Initialisation method
    * 
    */

  private ESO_JPanel getJPanel4() {
    if (pnlNewDel == null) {
      try {
        pnlNewDel = new ESO_JPanel();
        pnlNewDel.add(getJButton3(), null);
        pnlNewDel.add(getJButton12(), null);
      }
      catch (java.lang.Throwable e) {
      }
    }
    return pnlNewDel;
  }
  
  /**
    * Initialisation method
    * 
    */

  private JButton getJButton3() {
    if (butNew == null) {
      try {
        butNew = new JButton();
        butNew.setText(ESO_Ui_Controller.getStrButNew());
        butNew.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            handleButNew_actionPerformed();
          }
        });
      }
      catch (java.lang.Throwable e) {
      }
    }
    return butNew;
  }
  
  /**
    * Initialisation method
    * 
    */

  private JButton getJButton12() {
    if (butDel == null) {
      try {
        butDel = new JButton();
        butDel.setText(ESO_Ui_Controller.getStrButDel());
        butDel.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            handleButDel_actionPerformed();
          }
        });
      }
      catch (java.lang.Throwable e) {
      }
    }
    return butDel;
  }
  
  //
  // table related methods
  //

  /**
    * Builds the table of Av-Rules
    * 
    * @param eacalStore_ap the eacal-representation of current ldf-file
    * @param eacalRtElArr_ap an array with Av-Rules (parts)
    */
  

  private ESO_JTable buildRtTable(EACAL_Store eacalStore_ap, EACAL_Cross_Element [] eacalRtElArr_ap)
  {
    ESO_JTable tableRT              = null;
    JComboBox comboZT               = null;
    JComboBox comboMT               = null;
    EMU_IntTextField txtIntRT       = null;  
    String [] strArrHdr             = (String[])null;
    TableColumn tblColumn           = null;

    
    //Fill Combo-box for cell-editors with items (i.e. initiate the comboboxes):
    
    // first: combo for actions:
    
    comboZT = new JComboBox();
    
    // The first item lets a rule be left without an action. Only actions flagged in bUsedActions
    // follow, so bUsedActions must be at least as long as STR_ARRAY_ALL_ACTION.
    comboZT.addItem(res.getString(RESKEY_STR_PNLRT_NO_TARIF));
    for (int i = 0; i  < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++)
    {
      // Actions 20 and 21 are not offered to the user
    
      if (i == 20 || i == 21)
        continue;
      if (eacalStore_ap.bUsedActions[i] == true)
      {
        comboZT.addItem(EACAL_Finals.STR_ARRAY_ALL_ACTION[i]);
      }
    }
    
    //then comboMT:
    
    comboMT = new JComboBox();
    
    comboMT.addItem(res.getString(RESKEY_STR_PNLRT_NO_TARIF));
    if (eacalStore[0].ptrMT != null && eacalStore[0].ptrMT.length != 0)
    {
      for (int i = 0; i < eacalStore[0].ptrMT.length; i++)
      {
        if ("MT" != null)
          comboMT.addItem(new String("MT".concat(Integer.toString(eacalStore[0].ptrMT[i].nMTP_PrgNr))));
        else
          comboMT.addItem(Integer.toString(eacalStore[0].ptrMT[i].nMTP_PrgNr ));
      }
    }
    
    // Build the table:
    
    strArrHdr = new  String[N_TBL_COLS];
    strArrHdr[N_IDX_TBL_ZTNR]   = res.getString(RESKEY_STR_TABLHDR_0);
    strArrHdr[N_IDX_TBL_AND]    = res.getString(RESKEY_STR_TABLHDR_1);
    strArrHdr[N_IDX_TBL_MTNR]   = res.getString(RESKEY_STR_TABLHDR_2);
    strArrHdr[N_IDX_TBL_IS]     = res.getString(RESKEY_STR_TABLHDR_3);
    strArrHdr[N_IDX_TBL_RTNR]   = res.getString(RESKEY_STR_TABLHDR_4);
    strArrHdr[N_IDX_TBL_RTNAME] = res.getString(RESKEY_STR_TABLHDR_5);

    tableRT = new ESO_JTable (new rtTableModel(strArrHdr,
                                               eacalRtElArr_ap,
                                               res.getString(RESKEY_STR_PNLRT_AND),
                                               res.getString(RESKEY_STR_PNLRT_IS),
                                               res.getString(RESKEY_STR_PNLRT_NO_TARIF) ));
                            
    // Every rebuilt table needs its own listeners, since they are bound to the table instance.
    addTblMouseMotionListener(tableRT);
    addTblMouseListener(tableRT);
    
     
    // An empty table gets no editors and no selection mode. After New adds a row, the table is
    // rebuilt and gets them.
    if (eacalRtElArr_ap == null || eacalRtElArr_ap.length == 0)
      return tableRT;
    // Set the cell editors
    
    // col: Aktion:
    
    tblColumn = tableRT.getColumnModel().getColumn(N_IDX_TBL_ZTNR);
    
    tblColumn.setCellEditor(new DefaultCellEditor(comboZT));
    
    tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
    
    // col: AND:
    
    tblColumn = tableRT.getColumnModel().getColumn(N_IDX_TBL_AND);
    
    // No cell-editors here: colum "AND" only for notice, that this rule has such logic prefix
        
    tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
    
    // col: MT:
    
    tblColumn = tableRT.getColumnModel().getColumn(N_IDX_TBL_MTNR);
    tblColumn.setCellEditor(new DefaultCellEditor(comboMT));
    tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
    
    // col: sing:
    
    tblColumn = tableRT.getColumnModel().getColumn(N_IDX_TBL_IS);
        
    // No cell-editor (colum "sing" only for notice, that this rule has such sing)
    
    tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
      
    // col: RT-nr:
    
    tblColumn = tableRT.getColumnModel().getColumn(N_IDX_TBL_RTNR);
    // Single-click editing overrides Swing's default of two clicks for text-field editors; the
    // combo columns already start on one click.
    tblColumn.setCellEditor(new DefaultCellEditor(new EMU_IntTextField  (1, 1, 255))); 
    ((DefaultCellEditor)tblColumn.getCellEditor()).setClickCountToStart(1);
    tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
    
    // col: RT-name:
    
    tblColumn = tableRT.getColumnModel().getColumn(N_IDX_TBL_RTNAME);
    tblColumn.setCellEditor(new DefaultCellEditor(new JTextField()));
    ((DefaultCellEditor)tblColumn.getCellEditor()).setClickCountToStart(1);
    tblColumn.setCellRenderer(new ESO_Mtr_TableCellRenderer());
    
    // Only one row can be selected, matching the single index kept in nIdxRtCho_Clicked for Del.
    tableRT.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    return tableRT;
  }
  
  /**
    * Change buttons-bar depending of state of this GUI
    * 
    * 
    * @param nState_ap state of program 
    */ 
  private void setState(int nState_ap)
  {
    // Only a click in the table enables Del. New is enabled in every state.
    switch(nState_ap)
    {
      case N_STATE_DEFAULT:
        butNew.setEnabled(true);
        butDel.setEnabled(false);
        butApply.setEnabled(false);
        butReject.setEnabled(false);
        break;
      case N_STATE_BUTNEW_PRESSED:
        butNew.setEnabled(true);
        butDel.setEnabled(false);
        butApply.setEnabled(true);
        butReject.setEnabled(true);
        break;
      case N_STATE_BUTDEL_PRESSED:
        butNew.setEnabled(true);
        butDel.setEnabled(false);
        butApply.setEnabled(true);
        butReject.setEnabled(true);
        break;
      case N_STATE_BUTAPPLY_PRESSED:
        butNew.setEnabled(true);
        butDel.setEnabled(false);
        butApply.setEnabled(false);
        butReject.setEnabled(false);
        break;
      case N_STATE_BUTREJECT_PRESSED:
        butNew.setEnabled(true);
        butDel.setEnabled(false);
        butApply.setEnabled(false);
        butReject.setEnabled(false);
        break;
      case N_STATE_TABLE_CLICKED:
        butNew.setEnabled(true);
        butDel.setEnabled(true);
        butApply.setEnabled(true);
        butReject.setEnabled(true);
        break;
      case N_STATE_APPLY_ERROR:
        butNew.setEnabled(true);
        butDel.setEnabled(false);
        butApply.setEnabled(false);
        butReject.setEnabled(false);
        break;
      default:
        butNew.setEnabled(true);
        butDel.setEnabled(false);
        butApply.setEnabled(false);
        butReject.setEnabled(false);
        break;
    }
  }
  /**
    * Monitor the mouse-movement in Av-Rules table
    * 
    * 
    * @param tabl_ap table to monitor 
    */
    
  private void addTblMouseMotionListener(JTable tabl_ap) 
  {
    tabl_ap.addMouseMotionListener(
      new MouseMotionAdapter() 
    {
      public void mouseMoved(MouseEvent e) 
      {
        handleTblMouseMoved(e);
      }
    });
  }
  
  /**
    * Monitor the mouse-pressing in Av-Rules table
    * 
    * 
    * @param tabl_ap table to monitor 
    */
  
  private void addTblMouseListener(JTable tabl_ap) 
  {
    tabl_ap.addMouseListener(
      new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        handleTblMousePressed(e);
      }
    });
  }
  
  /**
    * Return an array with clones of the given Av-Rules
    * 
    * @param eacalRtElArr_Ori_ap eacal-representation of current Av-Rules
    */
  
  private EACAL_Cross_Element[] getRtElClones(EACAL_Cross_Element[] eacalRtElArr_Ori_ap)
  {
    EACAL_Cross_Element[] eacalRtElArr_Clone = (EACAL_Cross_Element[])null;
    int nIdx;
    if (eacalRtElArr_Ori_ap == null)
      return null;
      
    // Each element is cloned, not just the array, so edits in the table never reach the store's
    // objects.
    eacalRtElArr_Clone = new EACAL_Cross_Element[eacalRtElArr_Ori_ap.length];
    for (nIdx = 0; nIdx  < eacalRtElArr_Ori_ap.length; nIdx++)
      eacalRtElArr_Clone[nIdx] = eacalRtElArr_Ori_ap[nIdx].getClone();
    
    return eacalRtElArr_Clone;
  }
  
  /**
    * Return the Av-Rules without the element with index nIdx_ap
    * 
    * @param eacalRtElArr_ap eacal-representation of curent Av-Rules
    * @param nIdx_ap element with nIdx in eacalRtElArr_ap, which must be deleted
    */
  
  private EACAL_Cross_Element[] delRt(EACAL_Cross_Element[] eacalRtElArr_ap, int nIdx_ap)
  {
   
    Vector vecTmp = null;
    int i;
    EACAL_Cross_Element [] eacalRtElArr = (EACAL_Cross_Element [])null;
    
    if (eacalRtElArr_ap == null || eacalRtElArr_ap.length == 0)
      return eacalRtElArr_ap;
    
    // An index past the end returns the same array unchanged. Example: length 3 with index 3 gives
    // 4 > 3.
    if (nIdx_ap+1 > eacalRtElArr_ap.length)
      return eacalRtElArr_ap;
    
    //Otherwise clone the array without element with nIdx = nIdx_ap     
    vecTmp = new Vector();
    for (i = 0; i  < eacalRtElArr_ap.length; i++)
      vecTmp.addElement(eacalRtElArr_ap[i]);

    vecTmp.removeElementAt(nIdx_ap);
    
    // Removing the last rule yields null, not an empty array; callers treat null and empty the
    // same.
    if (vecTmp.size() == 0)
      return null;
    
    eacalRtElArr = new EACAL_Cross_Element[vecTmp.size()];
    vecTmp.copyInto(eacalRtElArr);
    return eacalRtElArr;
  }
  
  /**
    * Return the Av-Rules with a new empty Av-Rule appended
    * 
    * @param eacalRtElArr_ap eacal-representation of curent Av-Rules
    * 
    */
  private EACAL_Cross_Element[] newRt(EACAL_Cross_Element[] eacalRtElArr_ap)
  {
    Vector vecTmp = null;
    int i;
    EACAL_Cross_Element [] eacalRtElArr = (EACAL_Cross_Element [])null;
    EACAL_Cross_Element eacalRt = null;
    

    boolean bFound = false;
    
    // With no rules yet, the result is a one-element array holding only the new empty rule.
    if (eacalRtElArr_ap == null || eacalRtElArr_ap.length == 0)
    {
      eacalRtElArr = new EACAL_Cross_Element[1];
      eacalRtElArr[0] =  new EACAL_Cross_Element();
      return eacalRtElArr;
    }
    
    vecTmp = new Vector();
    for (i = 0; i  < eacalRtElArr_ap.length; i++)
      vecTmp.addElement(eacalRtElArr_ap[i]);
    
    vecTmp.addElement( new EACAL_Cross_Element());
    
    eacalRtElArr = new EACAL_Cross_Element[vecTmp.size()];
    vecTmp.copyInto(eacalRtElArr);
    return eacalRtElArr;
  }
  
  /**
    * Finished the current cell editing in the table
    * 
    * @param tabl_ap the table where should be stop editing
    */  
    private void stopCellEditing(ESO_JTable tabl_ap)
  {
    TableColumn tblColumn = null;
    if (tabl_ap == null)
      return;
      
    for (int i = 0; i <  tabl_ap.getColumnCount(); i++)
    {
      tblColumn = tabl_ap.getColumnModel().getColumn(i);
      // AND and IS have no editor, so getCellEditor returns null for them. Every editor set in
      // buildRtTable is a DefaultCellEditor, which keeps the cast valid.
      if (((DefaultCellEditor)tblColumn.getCellEditor()) != null)
        ((DefaultCellEditor)tblColumn.getCellEditor()).stopCellEditing();
    }
  }
}
